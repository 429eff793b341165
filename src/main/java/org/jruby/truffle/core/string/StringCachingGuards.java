package org.jruby.truffle.core.string;

import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.util.ByteList;

/**
 * Guards for nodes that cache on the content of a string argument (format strings, names).
 */
public abstract class StringCachingGuards {

    /**
     * The string's content, to be cached: ropes are immutable, so the rope itself. Null for a value
     * that is not a String (a generated guard chain asks before it tests for a String).
     */
    public static Rope privatizeRope(DynamicObject string) {
        // This check must come first: getRope below asserts that the object is a String.
        if (!Layouts.STRING.isString(string)) {
            return null;
        }
        return Layouts.STRING.getRope(string);
    }

    /**
     * The caller must pass a String, since getRope assumes one.
     */
    public static boolean ropesEqual(DynamicObject string, Rope cachedRope) {
        return Layouts.STRING.getRope(string).equals(cachedRope);
    }

    /**
     * This is the length in bytes, not in characters.
     */
    public static int ropeLength(Rope rope) {
        return rope.byteLength();
    }

    /** A private copy of the string's bytes, to be cached. Null for a value that is not a String. */
    public static ByteList privatizeByteList(DynamicObject string) {
        if (!Layouts.STRING.isString(string)) {
            return null;
        }
        final Rope rope = Layouts.STRING.getRope(string);
        // The copy carries the rope's encoding, which byteListsEqual compares along with the
        // bytes.
        return new ByteList(rope.getBytes(), rope.getEncoding());
    }

    public static boolean byteListsEqual(DynamicObject string, ByteList cachedByteList) {
        final Rope rope = Layouts.STRING.getRope(string);
        // Encodings are compared by identity and bytes by content. The same bytes in another
        // encoding do not match.
        return rope.getEncoding() == cachedByteList.getEncoding() && java.util.Arrays.equals(rope.getBytes(), cachedByteList.bytes());
    }

}
