/*
 * Implements the Ruby methods of Bignum as Truffle nodes. Most operators have specializations for
 * long operands, doubles and other bignums. The BigInteger work goes through BigOps so that it
 * stays out of compiled code, and integer results are passed through fixnumOrBignum before they
 * are returned. Operands of other types are coerced in one of two ways: a snippet that calls a
 * math_coerce variant, or a fallback that sends math_coerce and then the operator again. Integer
 * division and modulo round toward negative infinity, correcting BigInteger's truncation toward
 * zero.
 */
package org.jruby.truffle.core.numeric;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.CoreMethodBodyNode;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.builtins.Primitive;
import org.jruby.truffle.core.array.ArrayOperations;
import org.jruby.truffle.core.cast.ToIntNode;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.SnippetNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.dispatch.DispatchOperations;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * The methods of Bignum, the big form of Integer: arithmetic, comparison, bit operations and
 * shifts with small, big and Float operands. Results that fit in a long come back in the small
 * form (int or long). Operands of other classes are handed to Ruby code (a snippet) that coerces
 * them.
 */
@CoreClass("Bignum")
public abstract class BignumNodes {

    /** The base of the Bignum methods: big-integer helpers and the result normalisation. */
    public abstract static class BignumCoreMethodNode extends CoreMethodArrayArgumentsNode {

        /**
         * A single child serves both fixnumOrBignum overloads.
         */
        @Child private FixnumOrBignumNode fixnumOrBignumNode = new FixnumOrBignumNode();

        /**
         * Reads the BigInteger out of the receiver through the layout, which asserts that the
         * object is a bignum.
         */
        protected static BigInteger value(DynamicObject bignum) {
            return Layouts.BIGNUM.getValue(bignum);
        }

        protected Object fixnumOrBignum(BigInteger value) {
            return fixnumOrBignumNode.fixnumOrBignum(value);
        }

        /**
         * Double overload, used where a floored Float quotient must become an integer, as in div
         * and divmod.
         */
        protected Object fixnumOrBignum(double value) {
            return fixnumOrBignumNode.fixnumOrBignum(value);
        }

        /**
         * Returns the exception rather than throwing it, so callers write throw zeroDivision() and
         * the Java compiler sees the throw. transferToInterpreter keeps building the exception out
         * of compiled code.
         */
        protected RaiseException zeroDivision() {
            CompilerDirectives.transferToInterpreter();
            return new RaiseException(coreExceptions().zeroDivisionError(this));
        }

        @TruffleBoundary
        protected static BigInteger floorDivide(BigInteger a, BigInteger b) {
            // BigInteger division truncates toward zero. When the remainder is non-zero and its
            // sign differs from the divisor's, the floored quotient is one lower. Example: -7
            // divided by 2 gives quotient -3 and remainder -1; since -1 and 2 differ in sign, the
            // result is -4.
            final BigInteger[] quotientAndRemainder = a.divideAndRemainder(b);
            if (quotientAndRemainder[1].signum() != 0 && quotientAndRemainder[1].signum() != b.signum()) {
                return quotientAndRemainder[0].subtract(BigInteger.ONE);
            }
            return quotientAndRemainder[0];
        }

        @TruffleBoundary
        protected static BigInteger floorModulo(BigInteger a, BigInteger b) {
            // Applies the same sign correction to the remainder. For -7 mod 2 the remainder is -1,
            // and adding the divisor gives 1, so the result takes the divisor's sign.
            final BigInteger remainder = a.remainder(b);
            if (remainder.signum() != 0 && remainder.signum() != b.signum()) {
                return remainder.add(b);
            }
            return remainder;
        }

        protected static double floatModulo(double a, double b) {
            // Java's % on doubles takes the dividend's sign, and adding b when the signs differ
            // gives the divisor's sign. Example: -7.5 % 2.0 is -1.5, which is corrected to 0.5.
            final double mod = a % b;
            if (mod != 0 && (b < 0) != (mod < 0)) {
                return mod + b;
            }
            return mod;
        }

        /** The order of a big integer and a double that is not NaN (an infinity is beyond every integer). */
        @TruffleBoundary
        protected static int compare(BigInteger a, double b) {
            // Infinities are handled first because new BigDecimal(double) rejects them. For
            // example, +Infinity gives -1 whatever a is.
            if (Double.isInfinite(b)) {
                return b > 0 ? -1 : 1;
            }
            // Both sides become exact BigDecimals, so no precision is lost, as it would be by
            // rounding a huge integer to double.
            return new BigDecimal(a).compareTo(new BigDecimal(b));
        }

        /** Runs Ruby code with the receiver bound to {@code a} and the operand to {@code b} (coercion). */
        protected Object coerced(VirtualFrame frame, SnippetNode snippetNode, String expression, DynamicObject a, Object b) {
            // The expression refers to the operands by the names a and b bound here.
            return snippetNode.execute(frame, expression, "a", a, "b", b);
        }

        /** For the operators without a coercing specialization: {@code x, y = a.math_coerce(b); x operator y}. */
        @TruffleBoundary
        protected Object coerced(Object a, String operator, Object b) {
            // math_coerce must return a Ruby array. Its first two elements become the new receiver
            // and operand, and the operator is then sent again on them.
            final Object[] pair = ArrayOperations.toObjectArray((DynamicObject) DispatchOperations.send(getContext(), a, "math_coerce", null, b));
            return DispatchOperations.send(getContext(), pair[0], operator, null, pair[1]);
        }

    }

    @CoreMethod(names = "-@")
    public abstract static class NegNode extends BignumCoreMethodNode {

        @Specialization
        public Object neg(DynamicObject value) {
            // Negation can bring the value into long range: negating 2^63 gives Long.MIN_VALUE,
            // which is why the result is normalised.
            return fixnumOrBignum(negate(value(value)));
        }

        @TruffleBoundary
        private static BigInteger negate(BigInteger value) {
            return value.negate();
        }

    }

    @CoreMethod(names = "+", required = 1)
    public abstract static class AddNode extends BignumCoreMethodNode implements CoreMethodBodyNode.Fallback {

        /** Another kind of operand, which no specialization takes: coerced. */
        @Override
        public Object fallback(VirtualFrame frame, Object[] arguments) {
            return coerced(arguments[0], "+", arguments[1]);
        }

        @Specialization
        public Object add(DynamicObject a, long b) {
            // The sum can fall back into long range: 2^63 + (-1) is Long.MAX_VALUE.
            return fixnumOrBignum(BigOps.add(value(a), BigInteger.valueOf(b)));
        }

        @Specialization
        public double add(DynamicObject a, double b) {
            // The bignum is rounded to a double first, so the Float result can lose precision, or
            // be Infinity when the bignum exceeds double range.
            return value(a).doubleValue() + b;
        }

        /**
         * The guard is needed because every Ruby object is a DynamicObject; other objects do not
         * match and go to fallback.
         */
        @Specialization(guards = "isRubyBignum(b)")
        public Object add(DynamicObject a, DynamicObject b) {
            return fixnumOrBignum(BigOps.add(value(a), value(b)));
        }

    }

    @CoreMethod(names = "-", required = 1)
    public abstract static class SubNode extends BignumCoreMethodNode implements CoreMethodBodyNode.Fallback {

        /** Another kind of operand, which no specialization takes: coerced. */
        @Override
        public Object fallback(VirtualFrame frame, Object[] arguments) {
            return coerced(arguments[0], "-", arguments[1]);
        }

        @Specialization
        public Object sub(DynamicObject a, long b) {
            return fixnumOrBignum(BigOps.subtract(value(a), BigInteger.valueOf(b)));
        }

        @Specialization
        public double sub(DynamicObject a, double b) {
            return value(a).doubleValue() - b;
        }

        @Specialization(guards = "isRubyBignum(b)")
        public Object sub(DynamicObject a, DynamicObject b) {
            // Two bignums can subtract to a small value; equal ones give 0.
            return fixnumOrBignum(BigOps.subtract(value(a), value(b)));
        }

    }

    @CoreMethod(names = "*", required = 1)
    public abstract static class MulNode extends BignumCoreMethodNode {

        @Specialization
        public Object mul(DynamicObject a, long b) {
            return fixnumOrBignum(BigOps.multiply(value(a), BigInteger.valueOf(b)));
        }

        @Specialization
        public double mul(DynamicObject a, double b) {
            return value(a).doubleValue() * b;
        }

        @Specialization(guards = "isRubyBignum(b)")
        public Object mul(DynamicObject a, DynamicObject b) {
            return fixnumOrBignum(BigOps.multiply(value(a), value(b)));
        }

        /**
         * The guards exclude every type handled above, so only other objects reach the snippet.
         * Here * coerces through a snippet, whereas + and - use a fallback.
         */
        @Specialization(guards = { "!isInteger(b)", "!isLong(b)", "!isDouble(b)", "!isRubyBignum(b)" })
        public Object mul(VirtualFrame frame, DynamicObject a, Object b, SnippetNode snippetNode) {
            return coerced(frame, snippetNode, "x, y = a.math_coerce(b); x * y", a, b);
        }

    }

    @CoreMethod(names = "/", required = 1)
    public abstract static class DivNode extends BignumCoreMethodNode implements CoreMethodBodyNode.Fallback {

        /** Another kind of operand, which no specialization takes: coerced. */
        @Override
        public Object fallback(VirtualFrame frame, Object[] arguments) {
            return coerced(arguments[0], "/", arguments[1]);
        }

        /**
         * Entry point that IDivNode uses to run these specializations on operands it has already
         * evaluated.
         */
        public abstract Object executeDiv(VirtualFrame frame, Object a, Object b);

        @Specialization
        public Object div(DynamicObject a, long b) {
            // Only the long divisor is checked for zero here. A double divisor of zero goes to the
            // Float path, where Java division yields Infinity or NaN.
            if (b == 0) {
                throw zeroDivision();
            }
            // Floors rather than truncates: -(2^64+1) divided by 2 gives -(2^63+1), not -(2^63).
            return fixnumOrBignum(floorDivide(value(a), BigInteger.valueOf(b)));
        }

        @Specialization
        public double div(DynamicObject a, double b) {
            return value(a).doubleValue() / b;
        }

        @Specialization(guards = "isRubyBignum(b)")
        public Object div(DynamicObject a, DynamicObject b) {
            return fixnumOrBignum(floorDivide(value(a), value(b)));
        }

    }

    @CoreMethod(names = "div", required = 1)
    public abstract static class IDivNode extends BignumCoreMethodNode {

        /**
         * Created lazily and inserted as a child on first use. transferToInterpreterAndInvalidate
         * discards compiled code that was built while the field was null.
         */
        @Child private DivNode divNode;

        @Specialization
        public Object idiv(VirtualFrame frame, Object a, Object b, ConditionProfile zeroProfile) {
            // Zero is checked up front for int, long and double divisors, including 0.0, so div
            // raises ZeroDivisionError where / would return a Float.
            if (zeroProfile.profile((b instanceof Integer && (int) b == 0) || (b instanceof Long && (long) b == 0)
                    || (b instanceof Double && (double) b == 0.0))) {
                throw zeroDivision();
            }
            if (divNode == null) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                divNode = insert(BignumNodesFactory.DivNodeFactory.create(new RubyNode[]{}));
            }
            final Object quotient = divNode.executeDiv(frame, a, b);
            // Integer quotients are already floored. A Float quotient is floored and turned into
            // an integer, so 7.5 gives 7 and -7.5 gives -8.
            if (quotient instanceof Double) {
                return fixnumOrBignum(Math.floor((double) quotient));
            }
            return quotient;
        }

    }

    @CoreMethod(names = { "%", "modulo" }, required = 1)
    public abstract static class ModNode extends BignumCoreMethodNode {

        @Specialization
        public Object mod(DynamicObject a, long b) {
            // A zero long divisor raises. A double zero takes the Float path below, where Java's %
            // gives NaN and the sign correction leaves it NaN.
            if (b == 0) {
                throw zeroDivision();
            }
            return fixnumOrBignum(floorModulo(value(a), BigInteger.valueOf(b)));
        }

        @Specialization(guards = "isRubyBignum(b)")
        public Object mod(DynamicObject a, DynamicObject b) {
            return fixnumOrBignum(floorModulo(value(a), value(b)));
        }

        // This specialization catches doubles as well as other objects: a Double uses floor modulo
        // directly, and anything else is coerced.
        @Specialization(guards = { "!isInteger(b)", "!isLong(b)", "!isRubyBignum(b)" })
        public Object mod(VirtualFrame frame, DynamicObject a, Object b, SnippetNode snippetNode) {
            if (b instanceof Double) {
                return floatModulo(value(a).doubleValue(), (double) b);
            }
            return coerced(frame, snippetNode, "x, y = a.math_coerce(b); x % y", a, b);
        }

    }

    @CoreMethod(names = "<", required = 1)
    public abstract static class LessNode extends BignumCoreMethodNode {

        @Specialization
        public boolean less(DynamicObject a, long b) {
            return BigOps.compare(value(a), BigInteger.valueOf(b)) < 0;
        }

        @Specialization
        public boolean less(DynamicObject a, double b) {
            // A NaN operand makes the answer false and is never passed to compare, whose
            // BigDecimal conversion would reject it.
            return !Double.isNaN(b) && compare(value(a), b) < 0;
        }

        @Specialization(guards = "isRubyBignum(b)")
        public boolean less(DynamicObject a, DynamicObject b) {
            return BigOps.compare(value(a), value(b)) < 0;
        }

        @Specialization(guards = { "!isRubyBignum(b)", "!isInteger(b)", "!isLong(b)", "!isDouble(b)" })
        public Object lessCoerced(VirtualFrame frame, DynamicObject a, Object b, SnippetNode snippetNode) {
            // The ordering operators coerce through math_coerce_compared rather than math_coerce.
            return coerced(frame, snippetNode, "x, y = a.math_coerce_compared(b); x < y", a, b);
        }

    }

    @CoreMethod(names = "<=", required = 1)
    public abstract static class LessEqualNode extends BignumCoreMethodNode {

        @Specialization
        public boolean lessEqual(DynamicObject a, long b) {
            return BigOps.compare(value(a), BigInteger.valueOf(b)) <= 0;
        }

        @Specialization
        public boolean lessEqual(DynamicObject a, double b) {
            return !Double.isNaN(b) && compare(value(a), b) <= 0;
        }

        @Specialization(guards = "isRubyBignum(b)")
        public boolean lessEqual(DynamicObject a, DynamicObject b) {
            return BigOps.compare(value(a), value(b)) <= 0;
        }

        @Specialization(guards = { "!isRubyBignum(b)", "!isInteger(b)", "!isLong(b)", "!isDouble(b)" })
        public Object lessEqualCoerced(VirtualFrame frame, DynamicObject a, Object b, SnippetNode snippetNode) {
            return coerced(frame, snippetNode, "x, y = a.math_coerce_compared(b); x <= y", a, b);
        }

    }

    @CoreMethod(names = { "==", "===" }, required = 1)
    public abstract static class EqualNode extends BignumCoreMethodNode {

        // Equality has its own int specialization, which the ordering operators do not.
        @Specialization
        public boolean equal(DynamicObject a, int b) {
            return BigOps.compare(value(a), BigInteger.valueOf(b)) == 0;
        }

        @Specialization
        public boolean equal(DynamicObject a, long b) {
            return BigOps.compare(value(a), BigInteger.valueOf(b)) == 0;
        }

        @Specialization
        public boolean equal(DynamicObject a, double b) {
            // A NaN operand is never equal.
            return !Double.isNaN(b) && compare(value(a), b) == 0;
        }

        @Specialization(guards = "isRubyBignum(b)")
        public boolean equal(DynamicObject a, DynamicObject b) {
            return BigOps.compare(value(a), value(b)) == 0;
        }

        /** Another object: asks it ({@code b == a}), as Integer#== does. */
        @Specialization(guards = "!isRubyBignum(b)")
        public boolean equal(VirtualFrame frame, DynamicObject a, DynamicObject b) {
            return reverseEqual(a, b);
        }

        @TruffleBoundary
        private boolean reverseEqual(DynamicObject a, DynamicObject b) {
            // Sent outside compiled code. The operand's own == decides, and its answer is reduced
            // to Ruby truthiness, so only nil and false count as unequal.
            return coreLibrary().isTruthy(DispatchOperations.send(getContext(), b, "==", null, a));
        }

    }

    @CoreMethod(names = ">=", required = 1)
    public abstract static class GreaterEqualNode extends BignumCoreMethodNode {

        @Specialization
        public boolean greaterEqual(DynamicObject a, long b) {
            return BigOps.compare(value(a), BigInteger.valueOf(b)) >= 0;
        }

        @Specialization
        public boolean greaterEqual(DynamicObject a, double b) {
            // As with <, a NaN operand makes the answer false.
            return !Double.isNaN(b) && compare(value(a), b) >= 0;
        }

        @Specialization(guards = "isRubyBignum(b)")
        public boolean greaterEqual(DynamicObject a, DynamicObject b) {
            return BigOps.compare(value(a), value(b)) >= 0;
        }

        @Specialization(guards = { "!isRubyBignum(b)", "!isInteger(b)", "!isLong(b)", "!isDouble(b)" })
        public Object greaterEqualCoerced(VirtualFrame frame, DynamicObject a, Object b, SnippetNode snippetNode) {
            return coerced(frame, snippetNode, "x, y = a.math_coerce_compared(b); x >= y", a, b);
        }

    }

    @CoreMethod(names = ">", required = 1)
    public abstract static class GreaterNode extends BignumCoreMethodNode {

        @Specialization
        public boolean greater(DynamicObject a, long b) {
            return BigOps.compare(value(a), BigInteger.valueOf(b)) > 0;
        }

        @Specialization
        public boolean greater(DynamicObject a, double b) {
            return !Double.isNaN(b) && compare(value(a), b) > 0;
        }

        @Specialization(guards = "isRubyBignum(b)")
        public boolean greater(DynamicObject a, DynamicObject b) {
            return BigOps.compare(value(a), value(b)) > 0;
        }

        @Specialization(guards = { "!isRubyBignum(b)", "!isInteger(b)", "!isLong(b)", "!isDouble(b)" })
        public Object greaterCoerced(VirtualFrame frame, DynamicObject a, Object b, SnippetNode snippetNode) {
            return coerced(frame, snippetNode, "x, y = a.math_coerce_compared(b); x > y", a, b);
        }

    }

    @CoreMethod(names = "~")
    public abstract static class ComplementNode extends BignumCoreMethodNode {

        @Specialization
        public Object complement(DynamicObject value) {
            // ~x equals -x-1; for example, ~(2^63) is -(2^63)-1.
            return fixnumOrBignum(BigOps.not(value(value)));
        }

    }

    @CoreMethod(names = "&", required = 1)
    public abstract static class BitAndNode extends BignumCoreMethodNode {

        @Specialization
        public Object bitAnd(DynamicObject a, long b) {
            // Masking with a small operand can shrink the result into long range: (2^64 + 5) & 7
            // is 5.
            return fixnumOrBignum(BigOps.and(value(a), BigInteger.valueOf(b)));
        }

        @Specialization(guards = "isRubyBignum(b)")
        public Object bitAnd(DynamicObject a, DynamicObject b) {
            return fixnumOrBignum(BigOps.and(value(a), value(b)));
        }

        /**
         * Doubles are not excluded by these guards, so a Float operand is also passed to
         * math_coerce_bitwise.
         */
        @Specialization(guards = { "!isInteger(b)", "!isLong(b)", "!isRubyBignum(b)" })
        public Object bitAnd(VirtualFrame frame, DynamicObject a, Object b, SnippetNode snippetNode) {
            return coerced(frame, snippetNode, "x, y = a.math_coerce_bitwise(b); x & y", a, b);
        }

    }

    @CoreMethod(names = "|", required = 1)
    public abstract static class BitOrNode extends BignumCoreMethodNode {

        @Specialization
        public Object bitOr(DynamicObject a, long b) {
            // A negative small operand fills the high bits: 2^64 | -1 is -1.
            return fixnumOrBignum(BigOps.or(value(a), BigInteger.valueOf(b)));
        }

        @Specialization(guards = "isRubyBignum(b)")
        public Object bitOr(DynamicObject a, DynamicObject b) {
            return fixnumOrBignum(BigOps.or(value(a), value(b)));
        }

        @Specialization(guards = { "!isInteger(b)", "!isLong(b)", "!isRubyBignum(b)" })
        public Object bitOr(VirtualFrame frame, DynamicObject a, Object b, SnippetNode snippetNode) {
            return coerced(frame, snippetNode, "x, y = a.math_coerce_bitwise(b); x | y", a, b);
        }

    }

    @CoreMethod(names = "^", required = 1)
    public abstract static class BitXOrNode extends BignumCoreMethodNode {

        @Specialization
        public Object bitXOr(DynamicObject a, long b) {
            return fixnumOrBignum(BigOps.xor(value(a), BigInteger.valueOf(b)));
        }

        @Specialization(guards = "isRubyBignum(b)")
        public Object bitXOr(DynamicObject a, DynamicObject b) {
            // Equal high bits cancel: (2^64 + 3) ^ 2^64 gives 3.
            return fixnumOrBignum(BigOps.xor(value(a), value(b)));
        }

        @Specialization(guards = { "!isInteger(b)", "!isLong(b)", "!isRubyBignum(b)" })
        public Object bitXOr(VirtualFrame frame, DynamicObject a, Object b, SnippetNode snippetNode) {
            return coerced(frame, snippetNode, "x, y = a.math_coerce_bitwise(b); x ^ y", a, b);
        }

    }

    @CoreMethod(names = "<<", required = 1)
    public abstract static class LeftShiftNode extends BignumCoreMethodNode {

        /**
         * Re-entry point for the shift count produced by the conversion in the last
         * specialization.
         */
        public abstract Object executeLeftShift(VirtualFrame frame, DynamicObject a, Object b);

        @Specialization
        public Object leftShift(DynamicObject a, int b, ConditionProfile bPositive) {
            // A negative count shifts the other way, so x << -3 equals x >> 3, which can bring the
            // value back into long range.
            if (bPositive.profile(b >= 0)) {
                return fixnumOrBignum(BigOps.shiftLeft(value(a), b));
            } else {
                return fixnumOrBignum(BigOps.shiftRight(value(a), -b));
            }
        }

        /** A big shift count: to the left it cannot be done, to the right only the sign remains. */
        @Specialization(guards = "isRubyBignum(b)")
        public Object leftShift(VirtualFrame frame, DynamicObject a, DynamicObject b, ToIntNode toIntNode) {
            // A negative bignum count is a huge right shift, which leaves 0 for non-negative
            // values and -1 for negative ones, the sign fill.
            if (value(b).signum() < 0) {
                return value(a).signum() < 0 ? -1 : 0;
            }
            CompilerDirectives.transferToInterpreter();
            throw new RaiseException(coreExceptions().rangeError("shift width too big", this));
        }

        @Specialization(guards = { "!isRubyBignum(b)", "!isInteger(b)", "!isLong(b)" })
        public Object leftShift(VirtualFrame frame, DynamicObject a, Object b, ToIntNode toIntNode) {
            // Other objects are converted to int by ToIntNode, and the shift is dispatched again
            // on that int.
            return executeLeftShift(frame, a, toIntNode.doInt(frame, b));
        }

    }

    @CoreMethod(names = ">>", required = 1)
    public abstract static class RightShiftNode extends BignumCoreMethodNode {

        public abstract Object executeRightShift(VirtualFrame frame, DynamicObject a, Object b);

        @Specialization
        public Object rightShift(DynamicObject a, int b, ConditionProfile bPositive) {
            // Mirror of <<: a negative count shifts left, so x >> -3 equals x << 3.
            if (bPositive.profile(b >= 0)) {
                return fixnumOrBignum(BigOps.shiftRight(value(a), b));
            } else {
                return fixnumOrBignum(BigOps.shiftLeft(value(a), -b));
            }
        }

        /** A count beyond int: to the right only the sign remains; to the left it cannot be done. */
        @Specialization
        public Object rightShift(VirtualFrame frame, DynamicObject a, long b) {
            if (b > 0) {
                // An arithmetic right shift fills with the sign bit, hence -1 for negative values
                // and 0 otherwise.
                return value(a).signum() < 0 ? -1 : 0;
            }
            CompilerDirectives.transferToInterpreter();
            throw new RaiseException(coreExceptions().rangeError("shift width too big", this));
        }

        @Specialization(guards = "isRubyBignum(b)")
        public int rightShift(DynamicObject a, DynamicObject b) {
            if (value(b).signum() > 0) {
                return value(a).signum() < 0 ? -1 : 0;
            }
            CompilerDirectives.transferToInterpreter();
            throw new RaiseException(coreExceptions().rangeError("shift width too big", this));
        }

        @Specialization(guards = { "!isRubyBignum(b)", "!isInteger(b)", "!isLong(b)" })
        public Object rightShift(VirtualFrame frame, DynamicObject a, Object b, ToIntNode toIntNode) {
            // executeIntOrLong lets a converted count beyond int range reach the long
            // specialization above.
            return executeRightShift(frame, a, toIntNode.executeIntOrLong(frame, b));
        }

    }

    @CoreMethod(names = { "abs", "magnitude" })
    public abstract static class AbsNode extends BignumCoreMethodNode {

        @Specialization
        public Object abs(DynamicObject value) {
            return fixnumOrBignum(BigOps.abs(value(value)));
        }

    }

    @CoreMethod(names = "bit_length")
    public abstract static class BitLengthNode extends BignumCoreMethodNode {

        @Specialization
        public int bitLength(DynamicObject value) {
            // bitLength excludes the sign bit and measures negative values in two's complement
            // form: 2^64 gives 65 and -(2^64) gives 64.
            return BigOps.bitLength(value(value));
        }

    }

    @CoreMethod(names = "divmod", required = 1)
    public abstract static class DivModNode extends BignumCoreMethodNode implements CoreMethodBodyNode.Fallback {

        /** Another kind of operand, which no specialization takes: coerced. */
        @Override
        public Object fallback(VirtualFrame frame, Object[] arguments) {
            return coerced(arguments[0], "divmod", arguments[1]);
        }

        @Specialization
        public DynamicObject divMod(DynamicObject a, long b) {
            if (b == 0) {
                throw zeroDivision();
            }
            return divMod(value(a), BigInteger.valueOf(b));
        }

        @Specialization
        public DynamicObject divMod(DynamicObject a, double b) {
            // Unlike /, divmod raises ZeroDivisionError for a zero Float divisor.
            if (b == 0.0) {
                throw zeroDivision();
            }
            final double x = value(a).doubleValue();
            final double mod = floatModulo(x, b);
            // The quotient is the floored double division, turned into an integer. The remainder
            // stays a Float and takes the divisor's sign.
            return createArray(new Object[]{ fixnumOrBignum(Math.floor(x / b)), mod });
        }

        @Specialization(guards = "isRubyBignum(b)")
        public DynamicObject divMod(DynamicObject a, DynamicObject b) {
            return divMod(value(a), value(b));
        }

        private DynamicObject divMod(BigInteger a, BigInteger b) {
            // floorDivide and floorModulo apply the same flooring, so quotient * b + remainder
            // equals a; each part is normalised separately.
            return createArray(new Object[]{ fixnumOrBignum(floorDivide(a, b)), fixnumOrBignum(floorModulo(a, b)) });
        }

    }

    @CoreMethod(names = "even?")
    public abstract static class EvenNode extends BignumCoreMethodNode {

        @Specialization
        public boolean even(DynamicObject value) {
            // Bit 0 is read from the two's complement form, so parity is also correct for negative
            // values.
            return !BigOps.testBit(value(value), 0);
        }

    }

    @CoreMethod(names = "hash")
    public abstract static class HashNode extends BignumCoreMethodNode {

        @Specialization
        public int hash(DynamicObject value) {
            // Uses BigInteger's hash, so equal bignum values hash alike.
            return BigOps.hashCode(value(value));
        }

    }

    @CoreMethod(names = "odd?")
    public abstract static class OddNode extends BignumCoreMethodNode {

        @Specialization
        public boolean odd(DynamicObject value) {
            return BigOps.testBit(value(value), 0);
        }

    }

    @CoreMethod(names = "size")
    public abstract static class SizeNode extends BignumCoreMethodNode {

        /** Bytes of the machine words that hold the magnitude (8-byte words). */
        @Specialization
        public int size(DynamicObject value) {
            // Adding 63 rounds the word count up. Example: 2^64 has bitLength 65, and (65 + 63) /
            // 64 gives 2 words, so the size is 16.
            return ((BigOps.bitLength(BigOps.abs(value(value))) + 63) / 64) * 8;
        }

    }

    @CoreMethod(names = "to_f")
    public abstract static class ToFNode extends BignumCoreMethodNode {

        @Specialization
        public double toF(DynamicObject value) {
            // Values beyond double range become Infinity; others round to the nearest double.
            return value(value).doubleValue();
        }

    }

    @CoreMethod(names = { "to_s", "inspect" }, optional = 1)
    public abstract static class ToSNode extends BignumCoreMethodNode {

        @Specialization
        public DynamicObject toS(DynamicObject value, NotProvided base) {
            return createString(BigOps.toString(value(value), 10));
        }

        @Specialization
        public DynamicObject toS(DynamicObject value, int base) {
            // 2 to 36 is the radix range that BigInteger.toString accepts; outside it, toString
            // would quietly use base 10. Checking here raises ArgumentError instead.
            if (base < 2 || base > 36) {
                CompilerDirectives.transferToInterpreter();
                throw new RaiseException(coreExceptions().argumentError("invalid radix " + base, this));
            }
            return createString(BigOps.toString(value(value), base));
        }

    }

    @CoreMethod(names = "allocate", constructor = true)
    @NodeChild(value = "operand", type = RubyNode.class)
    public abstract static class AllocateNode extends CoreMethodNode {

        public abstract RubyNode getOperand();

        @Specialization
        public DynamicObject allocate(DynamicObject rubyClass) {
            CompilerDirectives.transferToInterpreter();
            // Every call raises TypeError, so Bignum.allocate never returns an instance.
            throw new RaiseException(coreExceptions().typeError("allocator undefined for Bignum", this));
        }

    }

    @CoreMethod(names = "<=>", required = 1)
    public abstract static class BignumCompareNode extends BignumCoreMethodNode {

        @Specialization
        public int compare(DynamicObject a, long b) {
            return BigOps.compare(value(a), BigInteger.valueOf(b));
        }

        /** NaN has no order; its comparisons are answered with 1 (this form has no nil). */
        @Specialization(guards = "!isInfinity(b)")
        public int compare(DynamicObject a, double b) {
            if (Double.isNaN(b)) {
                return 1;
            }
            return compare(value(a), b);
        }

        /**
         * Infinities are matched by this guard before the double path, so compare's BigDecimal
         * conversion never sees them. -Infinity is below every bignum, which gives 1.
         */
        @Specialization(guards = "isInfinity(b)")
        public int compareInfinity(DynamicObject a, double b) {
            return b < 0 ? 1 : -1;
        }

        @Specialization(guards = "isRubyBignum(b)")
        public int compare(DynamicObject a, DynamicObject b) {
            return BigOps.compare(value(a), value(b));
        }

        /** Not a number this method knows: coerced if it has {@code coerce}, else nil (Ruby's "cannot compare"). */
        @TruffleBoundary
        @Specialization(guards = "!isRubyBignum(b)")
        public Object compareFallback(DynamicObject a, DynamicObject b) {
            // The operand's metaclass is only searched for coerce here, without calling it; the
            // coercion itself goes through math_coerce in coerced.
            if (ModuleOperations.lookupMethod(coreLibrary().getMetaClass(b), "coerce") == null) {
                return nil();
            }
            return coerced(a, "<=>", b);
        }

    }

    /**
     * {@code bignum_pow(a, b)}: a Bignum to a power. A whole power from 1 up gives a Bignum, a Float
     * power a Float; a zero, negative or too big whole power is left to the Ruby code after the
     * primitive (it answers null, the primitive's failure).
     */
    @Primitive(name = "bignum_pow")
    public abstract static class BignumPowPrimitiveNode extends BignumCoreMethodNode {

        @Specialization
        public DynamicObject pow(DynamicObject a, int b) {
            if (b <= 0) {
                return null;
            }
            // Built directly as a bignum, without fixnumOrBignum. Raising to a power of 1 or more
            // does not shrink the magnitude.
            return Layouts.BIGNUM.createBignum(coreLibrary().getBignumFactory(), BigOps.pow(value(a), b));
        }

        @Specialization
        public DynamicObject pow(DynamicObject a, long b) {
            // BigInteger.pow takes an int, so a long power is narrowed only when it fits; larger
            // powers return null.
            if (b > 0 && b <= Integer.MAX_VALUE) {
                return pow(a, (int) b);
            }
            return null;
        }

        @Specialization
        public double pow(DynamicObject a, double b) {
            // Computed on the double form of the bignum: 2^64 to the power 0.5 gives 4294967296.0.
            return Math.pow(value(a).doubleValue(), b);
        }

        @Specialization(guards = "isRubyBignum(b)")
        public double pow(DynamicObject a, DynamicObject b) {
            // A bignum exponent goes through Math.pow on doubles; results beyond double range
            // become Infinity.
            return Math.pow(value(a).doubleValue(), value(b).doubleValue());
        }

    }

    /** BigInteger operations behind boundaries (they allocate and loop). */
    static final class BigOps {

        @TruffleBoundary
        static BigInteger add(BigInteger a, BigInteger b) {
            return a.add(b);
        }

        @TruffleBoundary
        static BigInteger subtract(BigInteger a, BigInteger b) {
            return a.subtract(b);
        }

        @TruffleBoundary
        static BigInteger multiply(BigInteger a, BigInteger b) {
            return a.multiply(b);
        }

        @TruffleBoundary
        static int compare(BigInteger a, BigInteger b) {
            // Returns -1, 0 or 1, which <=> hands straight back to Ruby.
            return a.compareTo(b);
        }

        @TruffleBoundary
        static BigInteger not(BigInteger a) {
            return a.not();
        }

        @TruffleBoundary
        static BigInteger and(BigInteger a, BigInteger b) {
            return a.and(b);
        }

        @TruffleBoundary
        static BigInteger or(BigInteger a, BigInteger b) {
            return a.or(b);
        }

        @TruffleBoundary
        static BigInteger xor(BigInteger a, BigInteger b) {
            return a.xor(b);
        }

        @TruffleBoundary
        static BigInteger shiftLeft(BigInteger a, int n) {
            return a.shiftLeft(n);
        }

        @TruffleBoundary
        static BigInteger shiftRight(BigInteger a, int n) {
            // An arithmetic shift that rounds toward negative infinity: -5 shifted right by 1
            // gives -3.
            return a.shiftRight(n);
        }

        @TruffleBoundary
        static BigInteger abs(BigInteger a) {
            return a.abs();
        }

        @TruffleBoundary
        static int bitLength(BigInteger a) {
            return a.bitLength();
        }

        @TruffleBoundary
        static boolean testBit(BigInteger a, int n) {
            return a.testBit(n);
        }

        @TruffleBoundary
        static int hashCode(BigInteger a) {
            return a.hashCode();
        }

        @TruffleBoundary
        static String toString(BigInteger a, int radix) {
            return a.toString(radix);
        }

        @TruffleBoundary
        static BigInteger pow(BigInteger a, int n) {
            // BigInteger.pow throws for a negative n. The only caller here has already returned
            // null for powers of zero or below.
            return a.pow(n);
        }

    }

}
