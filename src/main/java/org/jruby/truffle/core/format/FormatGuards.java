/*
 * Static type tests for the format nodes' specializations, which call them by name in their guard
 * expressions through the import of this class; two of them defer to the Ruby-level checks in
 * RubyGuards.
 */
package org.jruby.truffle.core.format;

import org.jruby.truffle.language.RubyGuards;

import java.math.BigInteger;

/** The guards of the format nodes' specializations. */
public abstract class FormatGuards {

    public static boolean isNull(Object value) {
        return value == null;
    }

    /**
     * True only for MissingValue instances, the marker a read gives once the source has run out.
     */
    public static boolean isMissingValue(Object value) {
        return value instanceof MissingValue;
    }

    public static boolean isBoolean(Object value) {
        return value instanceof Boolean;
    }

    public static boolean isInteger(Object value) {
        return value instanceof Integer;
    }

    public static boolean isLong(Object value) {
        return value instanceof Long;
    }

    public static boolean isBigInteger(Object value) {
        return value instanceof BigInteger;
    }

    /**
     * Bignum and String here mean Ruby objects, unlike isBigInteger, which tests for a plain Java
     * BigInteger.
     */
    public static boolean isRubyBignum(Object value) {
        return RubyGuards.isRubyBignum(value);
    }

    public static boolean isRubyString(Object value) {
        return RubyGuards.isRubyString(value);
    }

}
