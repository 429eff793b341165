/*
 * Helpers that make strings with the core library's string factory and reach their ropes through
 * Layouts.STRING. createString and createFrozenString differ only in the frozen flag. rope and
 * setRope read and replace a string's rope, and getString decodes that rope to a Java string.
 */
package org.jruby.truffle.core.string;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.rope.RopeOperations;

/**
 * Making Ruby strings and reading them as Java strings.
 */
public abstract class StringOperations {

    /** A new (unfrozen) UTF-8 Ruby string of a Java string. */
    public static DynamicObject createString(RubyContext context, String string) {
        // RopeOperations.create builds the rope from the Java string, and the rope overload then
        // makes the unfrozen string.
        return createString(context, RopeOperations.create(string));
    }

    public static DynamicObject createString(RubyContext context, Rope rope) {
        return Layouts.STRING.createString(context.getCoreLibrary().getStringFactory(), rope, false);
    }

    public static DynamicObject createFrozenString(RubyContext context, String string) {
        return Layouts.STRING.createString(context.getCoreLibrary().getStringFactory(), RopeOperations.create(string), true);
    }

    public static Rope rope(DynamicObject string) {
        return Layouts.STRING.getRope(string);
    }

    public static void setRope(DynamicObject string, Rope rope) {
        Layouts.STRING.setRope(string, rope);
    }

    /** The Ruby string's characters as a Java string. */
    @TruffleBoundary
    public static String getString(DynamicObject string) {
        // Decoding sits behind a TruffleBoundary, so compiled code calls out to it instead of
        // inlining it.
        return RopeOperations.decodeRope(Layouts.STRING.getRope(string));
    }

}
