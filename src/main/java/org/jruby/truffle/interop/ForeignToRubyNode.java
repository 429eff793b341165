/*
 * Converts a value from another language to its Ruby form through three specializations. A Java
 * string is first served from up to LIMIT cached pairs of string and rope, and each hit makes a
 * Ruby String from the stored rope. Once a further distinct string arrives, convertStringUncached
 * replaces the cached case and builds a rope on every call. Every other value goes through
 * convert.
 */
package org.jruby.truffle.interop;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.rope.RopeOperations;
import org.jruby.truffle.language.RubyNode;

/**
 * A value coming from another language as a Ruby value: a Java string becomes a Ruby String, the
 * small Java number types the Ruby ones, a char a one-character String; anything else is kept.
 */
@NodeChild(value = "value", type = RubyNode.class)
public abstract class ForeignToRubyNode extends RubyNode {

    /**
     * At most eight distinct strings are cached per node before the uncached form takes over.
     */
    private static final int LIMIT = 8;

    public static ForeignToRubyNode create() {
        return ForeignToRubyNodeGen.create(null);
    }

    public abstract Object executeConvert(VirtualFrame frame, Object value);

    @Specialization(guards = "stringsEquals(cachedValue, value)", limit = "getLimit()")
    public DynamicObject convertStringCached(String value,
                                             @Cached("value") String cachedValue,
                                             @Cached("getRope(value)") Rope cachedRope) {
        // Only the rope is reused; createString still runs on every call.
        return createString(cachedRope);
    }

    @Specialization(contains = "convertStringCached")
    public DynamicObject convertStringUncached(String value) {
        // A new rope is built each time, for example after a ninth distinct string has been seen.
        return createString(getRope(value));
    }

    @Specialization(guards = "!isString(value)")
    public Object convert(Object value) {
        if (value instanceof Byte || value instanceof Short) {
            // For example a Short of 7 becomes the Integer 7; Integer, Long and Double values fall
            // through unchanged.
            return ((Number) value).intValue();
        } else if (value instanceof Float) {
            // A Float is widened to a double.
            return ((Float) value).doubleValue();
        } else if (value instanceof Character) {
            // The char 'a' becomes the one-character Ruby String "a".
            return createString(getRope(value.toString()));
        }
        return value;
    }

    @TruffleBoundary
    protected boolean stringsEquals(String a, String b) {
        return a.equals(b);
    }

    @TruffleBoundary
    protected Rope getRope(String value) {
        return RopeOperations.create(value);
    }

    protected int getLimit() {
        return LIMIT;
    }

}
