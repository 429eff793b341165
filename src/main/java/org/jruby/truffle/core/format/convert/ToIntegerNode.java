/*
 * Converts a format argument to an Ruby Integer for sprintf's integer directives. Values that fit
 * an int come back as int; anything wider becomes a Bignum, even when it would fit a long. Floats
 * are truncated, Strings are parsed as signed numbers with an optional radix prefix, and other
 * objects go through to_int or else to_i. The result of that call runs through executeToInteger
 * again, so it is narrowed the same way.
 */
package org.jruby.truffle.core.format.convert;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.format.FormatGuards;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.exceptions.CantConvertException;
import org.jruby.truffle.core.format.exceptions.InvalidFormatException;
import org.jruby.truffle.core.format.exceptions.RangeException;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * A value as an Integer the way sprintf's integer directives take it ({@code Integer(value)}):
 * an int, or a Bignum when it does not fit an int; a Float truncated; a String parsed strictly
 * (with a 0x/0b/0o/0 prefix); other objects through {@code to_int} or {@code to_i}.
 */
@NodeChildren({
        @NodeChild(value = "value", type = FormatNode.class),
})
public abstract class ToIntegerNode extends FormatNode {

    // Created on first use and shared by to_int and to_i calls.
    @Child private CallDispatchHeadNode toIntegerNode;

    // Entry point for nodes holding a value already; it also re-dispatches conversion results back
    // through the specializations.
    public abstract Object executeToInteger(VirtualFrame frame, Object object);

    @Specialization
    public int toInteger(int value) {
        return value;
    }

    @Specialization
    public Object toInteger(long value) {
        if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
            return (int) value;
        }
        // A long outside the int range becomes a Bignum, e.g. 2^31 becomes a Bignum holding
        // 2147483648.
        return bignum(BigInteger.valueOf(value));
    }

    @Specialization(guards = "isRubyBignum(value)")
    public DynamicObject toInteger(DynamicObject value) {
        return value;
    }

    @Specialization
    public Object toInteger(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            CompilerDirectives.transferToInterpreter();
            // NaN and the infinities have no integer value, so they raise RangeError naming the
            // value.
            throw new RangeException(Double.isNaN(value) ? "NaN" : (value < 0 ? "-Infinity" : "Infinity"));
        }
        if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
            // The cast truncates toward zero, e.g. -2.7 gives -2.
            return (int) value;
        }
        // Out-of-range doubles are truncated exactly, e.g. 2.5e9 becomes the Bignum 2500000000.
        return bignum(truncate(value));
    }

    // Catches Strings, Floats and any other objects; Integers, longs and Bignums are handled by
    // the specializations above.
    @Specialization(guards = { "!isInteger(value)", "!isLong(value)", "!isRubyBignum(value)" })
    public Object toInteger(VirtualFrame frame, Object value) {
        if (value instanceof Double) {
            // A boxed Double that reaches this generic path is handled the same way as the double
            // specialization.
            return toInteger((double) value);
        } else if (RubyGuards.isRubyString(value)) {
            return narrow(parse(StringOperations.getString((DynamicObject) value)));
        }

        final String method;
        // nil and booleans are refused outright, so they never reach to_int or to_i.
        if (isNil(value) || value instanceof Boolean) {
            method = null;
        } else if (respondTo(value, "to_int")) {
            method = "to_int";
        } else if (respondTo(value, "to_i")) {
            method = "to_i";
        } else {
            method = null;
        }
        if (method == null) {
            CompilerDirectives.transferToInterpreter();
            throw new CantConvertException("can't convert " + getClassName(value) + " into Integer");
        }

        if (toIntegerNode == null) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            toIntegerNode = insert(CallDispatchHeadNode.createMethodCallOnSelf());
        }
        final Object result = toIntegerNode.call(frame, value, method, null);
        if (FormatGuards.isInteger(result) || FormatGuards.isLong(result) || FormatGuards.isRubyBignum(result)) {
            // Re-executing narrows the result, so a to_int that returns a long within int range
            // yields an int.
            return executeToInteger(frame, result);
        }
        CompilerDirectives.transferToInterpreter();
        // A result that is not an integer, e.g. a Float returned from to_i, raises TypeError.
        throw new CantConvertException("can't convert " + getClassName(value) + " into Integer");
    }

    @TruffleBoundary
    private DynamicObject bignum(BigInteger value) {
        return Layouts.BIGNUM.createBignum(coreLibrary().getBignumFactory(), value);
    }

    @TruffleBoundary
    private static BigInteger truncate(double value) {
        // BigDecimal holds the double exactly, and toBigInteger drops the fraction toward zero.
        return new BigDecimal(value).toBigInteger();
    }

    @TruffleBoundary
    private Object narrow(BigInteger value) {
        // bitLength excludes the sign bit, so anything below 32 fits an int, from -2^31 to 2^31 -
        // 1; 2^31 has bitLength 32 and becomes a Bignum.
        if (value.bitLength() < 32) {
            return value.intValue();
        }
        return bignum(value);
    }

    @TruffleBoundary
    private static BigInteger parse(String string) {
        String digits = string.trim();
        boolean negative = false;
        // One leading sign is consumed and applied after parsing.
        if (digits.startsWith("-") || digits.startsWith("+")) {
            negative = digits.startsWith("-");
            digits = digits.substring(1);
        }
        int radix = 10;
        final String lower = digits.toLowerCase();
        // Prefixes are matched case-insensitively, but the digits keep their case, which
        // BigInteger accepts in either form.
        if (lower.startsWith("0x")) {
            radix = 16;
            digits = digits.substring(2);
        } else if (lower.startsWith("0b")) {
            radix = 2;
            digits = digits.substring(2);
        } else if (lower.startsWith("0o")) {
            radix = 8;
            digits = digits.substring(2);
        } else if (lower.startsWith("0d")) {
            // "0d" marks decimal explicitly, so the radix stays 10.
            digits = digits.substring(2);
        } else if (digits.length() > 1 && digits.startsWith("0")) {
            radix = 8;
            digits = digits.substring(1);
        }
        // Underscores are checked after the prefix is removed, so "1_0" is 10 but "_1", "1_",
        // "1__0" and a bare "0x" are rejected.
        if (digits.isEmpty() || digits.startsWith("_") || digits.endsWith("_") || digits.contains("__")) {
            throw new InvalidFormatException("invalid value for Integer(): \"" + string + "\"");
        }
        try {
            final BigInteger value = new BigInteger(digits.replace("_", ""), radix);
            return negative ? value.negate() : value;
        } catch (NumberFormatException e) {
            throw new InvalidFormatException("invalid value for Integer(): \"" + string + "\"");
        }
    }

}
