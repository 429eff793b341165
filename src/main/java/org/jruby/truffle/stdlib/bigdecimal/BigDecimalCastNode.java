/*
 * Converts a Ruby number to a java.math.BigDecimal, choosing a specialization by the argument's
 * runtime type. Longs and Bignums convert exactly, a Float goes through its Double.toString text,
 * and a normal BigDecimal yields its stored value. Other objects are tested for being a Rational
 * by a Ruby snippet and then divided. Whatever cannot be converted comes back unchanged, so
 * callers of executeObject must check whether the result is a BigDecimal.
 */
package org.jruby.truffle.stdlib.bigdecimal;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Fallback;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.SnippetNode;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * A number as a java.math.BigDecimal: Integers exactly, Floats by their shortest decimal form,
 * Rationals as numerator / denominator (to 40 digits); anything else (and NaN or infinite Floats)
 * is answered as it is.
 */
@NodeChildren({ @NodeChild(value = "value", type = RubyNode.class), @NodeChild(value = "roundingMode", type = RubyNode.class) })
public abstract class BigDecimalCastNode extends RubyNode {

    public abstract BigDecimal executeBigDecimal(VirtualFrame frame, Object value, RoundingMode roundingMode);

    public abstract Object executeObject(VirtualFrame frame, Object value, RoundingMode roundingMode);

    @Specialization
    public BigDecimal doInt(long value, Object roundingMode) {
        return BigDecimal.valueOf(value);
    }

    @TruffleBoundary
    @Specialization
    public Object doDouble(double value, Object roundingMode) {
        // NaN and the infinities have no BigDecimal form, so the Double itself is returned for the
        // caller to handle.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        // Going through the string gives the shortest decimal that reads back as the double, e.g.
        // 0.1 becomes 0.1 rather than the long binary expansion that new BigDecimal(0.1) would
        // give.
        return new BigDecimal(Double.toString(value));
    }

    @TruffleBoundary
    @Specialization(guards = "isRubyBignum(value)")
    public BigDecimal doBignum(DynamicObject value, Object roundingMode) {
        return new BigDecimal(Layouts.BIGNUM.getValue(value));
    }

    // Special BigDecimals (NaN, the infinities, -0) fail this guard and doOther's guard too, so
    // they reach the fallback and come back unchanged.
    @Specialization(guards = "isNormalRubyBigDecimal(value)")
    public BigDecimal doBigDecimal(DynamicObject value, Object roundingMode) {
        return Layouts.BIG_DECIMAL.getValue(value);
    }

    @Specialization(guards = { "!isRubyBignum(value)", "!isRubyBigDecimal(value)" })
    public Object doOther(VirtualFrame frame, DynamicObject value, Object roundingMode,
                          @Cached("new()") SnippetNode isRationalSnippet,
                          @Cached("createMethodCall()") CallDispatchHeadNode numeratorCallNode,
                          @Cached("createMethodCall()") CallDispatchHeadNode denominatorCallNode,
                          @Cached("createMethodCall()") CallDispatchHeadNode toFCallNode) {
        // The defined? test keeps the snippet from raising NameError when Rational is not defined;
        // only an exact Boolean.TRUE counts as a Rational.
        final Object isRational = isRationalSnippet.execute(frame, "defined?(Rational) && value.is_a?(Rational)", "value", value);
        if (isRational == Boolean.TRUE) {
            final Object numerator = numeratorCallNode.call(frame, value, "numerator", null);
            final Object denominator = denominatorCallNode.call(frame, value, "denominator", null);
            final BigDecimal n = toBigDecimal(numerator);
            final BigDecimal d = toBigDecimal(denominator);
            // If either part is not an Integer, Long or Bignum, the Rational is returned
            // unconverted.
            if (n != null && d != null) {
                return divide(n, d);
            }
        }
        return value;
    }

    @TruffleBoundary
    private static BigDecimal divide(BigDecimal n, BigDecimal d) {
        // Forty significant digits rounded half up, e.g. 2/3 gives
        // 0.6666666666666666666666666666666666666667.
        return n.divide(d, new MathContext(40, RoundingMode.HALF_UP));
    }

    private static BigDecimal toBigDecimal(Object integer) {
        // A numerator or denominator may arrive as an Integer, a Long or a Bignum depending on its
        // size; null stands for any other kind of value.
        if (integer instanceof Integer) {
            return BigDecimal.valueOf((int) integer);
        } else if (integer instanceof Long) {
            return BigDecimal.valueOf((long) integer);
        } else if (Layouts.BIGNUM.isBignum(integer)) {
            return new BigDecimal(Layouts.BIGNUM.getValue((DynamicObject) integer));
        }
        return null;
    }

    @Fallback
    public Object doBigDecimalFallback(Object value, Object roundingMode) {
        return value;
    }

    protected static boolean isNormalRubyBigDecimal(DynamicObject value) {
        return BigDecimalCoreMethodNode.isNormalRubyBigDecimal(value);
    }

}
