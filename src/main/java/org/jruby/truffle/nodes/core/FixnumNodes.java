/*
 * Implements Ruby's Integer operators and conversions for small integers held as a Java int or
 * long, with a node class for each Ruby method and one method per pair of operand types. Where a
 * result can outgrow its operands' width, an exact method throws ArithmeticException or
 * UnexpectedResultException on overflow, and a companion WithOverflow or EdgeCase method computes
 * the same result wider. BaseNode holds what the nodes share: big() lifts values into BigInteger,
 * and fixnumOrBignum() and narrow() shrink results back to the smallest of int, long or Bignum.
 * Operands of other kinds go through coerced(), which sends a coercing method to self and then the
 * operator to the returned pair. Division and modulo follow Ruby's floor rules rather than Java's
 * truncation.
 */
package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodBodyNode;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.core.array.ArrayOperations;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.dispatch.DispatchOperations;
import org.jruby.truffle.runtime.UndefinedPlaceholder;
import org.jruby.truffle.runtime.core.RubyBasicObject;
import org.jruby.truffle.runtime.core.RubyBignum;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * The Integer arithmetic and comparison of Fixnum (int and long values), with big integers
 * (Bignum objects) on overflow. Written for the older generated {@code FixnumNodesFactory}.
 */
@CoreClass(name = "Fixnum")
public abstract class FixnumNodes {

    /** Shared helpers: big-integer conversions and rational detection. */
    public abstract static class BaseNode extends CoreMethodNode {

        public BaseNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        protected static BigInteger big(long value) {
            return BigInteger.valueOf(value);
        }

        /**
         * Reads the BigInteger stored in the Bignum, so Bignum operands can join BigInteger
         * arithmetic with values lifted by big(long).
         */
        protected static BigInteger big(RubyBignum value) {
            return Layouts.BIGNUM.getValue(value);
        }

        /** A BigInteger result as an int, long or Bignum, whichever fits. */
        @TruffleBoundary
        protected Object fixnumOrBignum(BigInteger value) {
            // bitLength leaves out the sign bit, so a value below 64 fits a long. For example,
            // 2^63 has bitLength 64 and becomes a Bignum, while -2^63 has bitLength 63 and stays a
            // long.
            if (value.bitLength() < 64) {
                final long longValue = value.longValue();
                // Narrows further to int where it can, so 5 comes back as Integer 5 and 2^40 comes
                // back as Long.
                if (longValue >= Integer.MIN_VALUE && longValue <= Integer.MAX_VALUE) {
                    return (int) longValue;
                }
                return longValue;
            }
            // A Bignum is created only for values outside long range. EqualNode relies on this
            // when it answers false for a Bignum.
            return Layouts.BIGNUM.createBignum(getContext().getCoreLibrary().getBignumFactory(), value);
        }

        /**
         * Makes the same int-or-long choice as fixnumOrBignum, for a result already known to fit a
         * long. 2147483648L stays a Long, and 7L becomes Integer 7.
         */
        protected static Object narrow(long value) {
            if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
                return (int) value;
            }
            return value;
        }

        /**
         * Compares the name of the object's logical class (not any singleton class) with
         * "Rational".
         */
        public boolean isRational(RubyBasicObject object) {
            return "Rational".equals(Layouts.MODULE.getFields(getContext().getCoreLibrary().getLogicalClass(object)).getName());
        }

        /**
         * Type guards for the argument kinds that the specializations take: Integer for int, Long
         * for long, Double for Float and RubyBignum for Bignum.
         */
        public boolean isInteger(Object value) {
            return value instanceof Integer;
        }

        public boolean isLong(Object value) {
            return value instanceof Long;
        }

        public boolean isDouble(Object value) {
            return value instanceof Double;
        }

        public boolean isRubyBignum(Object value) {
            return value instanceof RubyBignum;
        }

        /** {@code x, y = self.math_coerce(other)} (other.coerce(self), else TypeError), then {@code x operator y}. */
        protected Object coerced(Object self, String operator, Object other) {
            return coerced("math_coerce", self, operator, other);
        }

        /** As {@link #coerced(Object, String, Object)}, through the given coercing method of Integer. */
        @TruffleBoundary
        protected Object coerced(String coerce, Object self, String operator, Object other) {
            // The coercing method's reply is read as an Array. Its first element receives the
            // operator and its second is passed as the argument, so for 1 + x the call ends as
            // pair[0] + pair[1], with both values in one common type.
            final Object[] pair = ArrayOperations.toObjectArray((DynamicObject) DispatchOperations.send(getContext(), self, coerce, null, other));
            return DispatchOperations.send(getContext(), pair[0], operator, null, pair[1]);
        }

        /**
         * Returns rather than throws, so callers write throw zeroDivision() and the compiler sees
         * that the branch ends. transferToInterpreter keeps the building of the Ruby exception out
         * of compiled code.
         */
        protected RaiseException zeroDivision() {
            CompilerDirectives.transferToInterpreter();
            return new RaiseException(coreExceptions().zeroDivisionError(this));
        }

        /**
         * Builds a TypeError saying that other can't be coerced into Fixnum, and leaves compiled
         * code first, as zeroDivision does.
         */
        protected RaiseException coerceError(Object other) {
            CompilerDirectives.transferToInterpreter();
            return new RaiseException(coreExceptions().typeErrorCantBeCoercedInto(other, "Fixnum", this));
        }

        /** Floor division, as Ruby's Integer#/ (rounds toward negative infinity). */
        protected static long floorDiv(long a, long b) {
            // Example: floorDiv(-7, 2) is -4, where Java's / would give -3.
            // Math.floorDiv(Long.MIN_VALUE, -1) wraps to Long.MIN_VALUE, so the long callers check
            // that pair first.
            return Math.floorDiv(a, b);
        }

        /** Floor modulo, as Ruby's Integer#% (sign of the divisor). */
        protected static long floorMod(long a, long b) {
            // Example: floorMod(-7, 2) is 1 and floorMod(7, -2) is -1. floorMod(Long.MIN_VALUE,
            // -1) is 0, so modulo needs no overflow case.
            return Math.floorMod(a, b);
        }

        /**
         * Java's % keeps the sign of the dividend. When a nonzero remainder and the divisor differ
         * in sign, adding b moves the remainder to the divisor's sign: 7 % -3.0 gives 1.0, then
         * 1.0 + -3.0 = -2.0. With b = 0.0 the remainder is NaN and is returned unchanged.
         */
        protected static double floatMod(double a, double b) {
            final double mod = a % b;
            if (mod != 0 && (b < 0) != (mod < 0)) {
                return mod + b;
            }
            return mod;
        }

    }

    /**
     * Unary minus. For an int or a long, the only value whose negation doesn't fit the same width
     * is MIN_VALUE.
     */
    @CoreMethod(names = "-@")
    public abstract static class NegNode extends BaseNode {

        public NegNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /**
         * Math.negateExact throws ArithmeticException only for Integer.MIN_VALUE. negWithOverflow
         * then gives the long 2147483648.
         */
        public int neg(int value) {
            return Math.negateExact(value);
        }

        public long negWithOverflow(int value) {
            return -((long) value);
        }

        public long neg(long value) {
            return Math.negateExact(value);
        }

        /**
         * Negates Long.MIN_VALUE through BigInteger, which gives the Bignum 2^63.
         */
        public Object negWithOverflow(long value) {
            return fixnumOrBignum(big(value).negate());
        }

    }

    /**
     * Addition with an exact method and a WithOverflow method for each pair of integer operands.
     * The exact one throws ArithmeticException from Math.addExact, and its partner computes the
     * sum wider.
     */
    @CoreMethod(names = "+", required = 1)
    public abstract static class AddNode extends BaseNode implements CoreMethodBodyNode.Fallback {

        public AddNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /** Another kind of operand, which no specialization takes: coerced. */
        @Override
        public Object fallback(VirtualFrame frame, Object[] arguments) {
            // arguments[0] is the receiver and arguments[1] is the operand.
            return coerced(arguments[0], "+", arguments[1]);
        }

        public int add(int a, int b) {
            return Math.addExact(a, b);
        }

        /**
         * Two ints added as longs give a sum within ±2^32, so this cannot overflow and needs no
         * Bignum.
         */
        public long addWithOverflow(int a, int b) {
            return (long) a + (long) b;
        }

        /**
         * Java widens the int to double, so the result is a Float: 1 + 0.5 = 1.5.
         */
        public double add(int a, double b) {
            return a + b;
        }

        /**
         * The int is widened and Math.addExact(long, long) is used, so overflow is judged against
         * long range.
         */
        public long add(int a, long b) {
            return Math.addExact(a, b);
        }

        /**
         * Past long range the sum goes through BigInteger: Long.MAX_VALUE + 1 becomes the Bignum
         * 2^63, while a sum that fits comes back narrowed.
         */
        public Object addWithOverflow(int a, long b) {
            return fixnumOrBignum(big(a).add(big(b)));
        }

        /**
         * A Bignum plus a small value can fall back into long range. For example, -1 plus the
         * Bignum 2^63 gives Long.MAX_VALUE as a long.
         */
        public Object add(int a, RubyBignum b) {
            return fixnumOrBignum(big(a).add(big(b)));
        }

        /**
         * Any other object operand goes through math_coerce.
         */
        public Object add(VirtualFrame frame, int a, RubyBasicObject b) {
            return coerced(a, "+", b);
        }

        public long add(long a, int b) {
            return Math.addExact(a, b);
        }

        public Object addWithOverflow(long a, int b) {
            return fixnumOrBignum(big(a).add(big(b)));
        }

        public long add(long a, long b) {
            return Math.addExact(a, b);
        }

        public Object addWithOverflow(long a, long b) {
            return fixnumOrBignum(big(a).add(big(b)));
        }

        public double add(long a, double b) {
            return a + b;
        }

        public Object add(long a, RubyBignum b) {
            return fixnumOrBignum(big(a).add(big(b)));
        }

        public Object add(VirtualFrame frame, long a, RubyBasicObject b) {
            return coerced(a, "+", b);
        }

    }

    @CoreMethod(names = "-", required = 1)
    public abstract static class SubNode extends BaseNode implements CoreMethodBodyNode.Fallback {

        public SubNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /** Another kind of operand, which no specialization takes: coerced. */
        @Override
        public Object fallback(VirtualFrame frame, Object[] arguments) {
            return coerced(arguments[0], "-", arguments[1]);
        }

        public int sub(int a, int b) {
            return Math.subtractExact(a, b);
        }

        /**
         * Two ints subtracted as longs give a difference within ±2^32, so this cannot overflow.
         */
        public long subWithOverflow(int a, int b) {
            return (long) a - (long) b;
        }

        public double sub(int a, double b) {
            return a - b;
        }

        public long sub(int a, long b) {
            return Math.subtractExact(a, b);
        }

        public Object subWithOverflow(int a, long b) {
            return fixnumOrBignum(big(a).subtract(big(b)));
        }

        /**
         * The difference can come back inside long range: 0 minus the Bignum 2^63 is
         * Long.MIN_VALUE, returned as a long.
         */
        public Object sub(int a, RubyBignum b) {
            return fixnumOrBignum(big(a).subtract(big(b)));
        }

        public Object sub(VirtualFrame frame, int a, RubyBasicObject b) {
            return coerced(a, "-", b);
        }

        public long sub(long a, int b) {
            return Math.subtractExact(a, b);
        }

        public Object subWithOverflow(long a, int b) {
            return fixnumOrBignum(big(a).subtract(big(b)));
        }

        public long sub(long a, long b) {
            return Math.subtractExact(a, b);
        }

        public Object subWithOverflow(long a, long b) {
            return fixnumOrBignum(big(a).subtract(big(b)));
        }

        public double sub(long a, double b) {
            return a - b;
        }

        public Object sub(long a, RubyBignum b) {
            return fixnumOrBignum(big(a).subtract(big(b)));
        }

        public Object sub(VirtualFrame frame, long a, RubyBasicObject b) {
            return coerced(a, "-", b);
        }

    }

    /**
     * Multiplication, with the same pairing of exact and WithOverflow methods as AddNode.
     */
    @CoreMethod(names = "*", required = 1)
    public abstract static class MulNode extends BaseNode implements CoreMethodBodyNode.Fallback {

        public MulNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /** Another kind of operand, which no specialization takes: coerced. */
        @Override
        public Object fallback(VirtualFrame frame, Object[] arguments) {
            return coerced(arguments[0], "*", arguments[1]);
        }

        public int mul(int a, int b) {
            return Math.multiplyExact(a, b);
        }

        /**
         * A product of two ints has magnitude at most 2^62 ((-2^31)^2), which is below
         * Long.MAX_VALUE, so the long product is exact.
         */
        public long mulWithOverflow(int a, int b) {
            return (long) a * (long) b;
        }

        public double mul(int a, double b) {
            return a * b;
        }

        public long mul(int a, long b) {
            return Math.multiplyExact(a, b);
        }

        /**
         * Example: 2 * 2^62 = 2^63 leaves long range and becomes a Bignum.
         */
        public Object mulWithOverflow(int a, long b) {
            return fixnumOrBignum(big(a).multiply(big(b)));
        }

        /**
         * 0 times any Bignum comes back as Integer 0 through fixnumOrBignum.
         */
        public Object mul(int a, RubyBignum b) {
            return fixnumOrBignum(big(a).multiply(big(b)));
        }

        public Object mul(VirtualFrame frame, int a, RubyBasicObject b) {
            return coerced(a, "*", b);
        }

        public long mul(long a, int b) {
            return Math.multiplyExact(a, b);
        }

        public Object mulWithOverflow(long a, int b) {
            return fixnumOrBignum(big(a).multiply(big(b)));
        }

        public long mul(long a, long b) {
            return Math.multiplyExact(a, b);
        }

        public Object mulWithOverflow(long a, long b) {
            return fixnumOrBignum(big(a).multiply(big(b)));
        }

        public double mul(long a, double b) {
            return a * b;
        }

        public Object mul(long a, RubyBignum b) {
            return fixnumOrBignum(big(a).multiply(big(b)));
        }

        public Object mulRational(VirtualFrame frame, long a, RubyBasicObject b) {
            return coerced(a, "*", b);
        }

    }

    /**
     * Integer division that rounds toward negative infinity. Integer divisors are checked for zero
     * first and raise ZeroDivisionError.
     */
    @CoreMethod(names = {"/", "__slash__"}, required = 1)
    public abstract static class DivNode extends BaseNode implements CoreMethodBodyNode.Fallback {

        public DivNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /** Another kind of operand, which no specialization takes: coerced. */
        @Override
        public Object fallback(VirtualFrame frame, Object[] arguments) {
            return coerced(arguments[0], "/", arguments[1]);
        }

        /** The quotient; the one case that overflows an int (MIN / -1) rewrites to the edge case. */
        public int div(int a, int b) throws UnexpectedResultException {
            if (b == 0) {
                throw zeroDivision();
            }
            // The UnexpectedResultException carries the true quotient, 2147483648, as a long.
            if (a == Integer.MIN_VALUE && b == -1) {
                throw new UnexpectedResultException(-(long) a);
            }
            // floorDiv works in long, so once MIN / -1 is excluded the cast back is exact: (int)
            // floorDiv(-7, 2) is -4.
            return (int) floorDiv(a, b);
        }

        // Does the same floor division in long and narrows the result, so Integer.MIN_VALUE / -1
        // gives Long 2147483648 and 7 / 2 gives Integer 3.
        public Object divEdgeCase(int a, int b) {
            if (b == 0) {
                throw zeroDivision();
            }
            return narrow(floorDiv(a, b));
        }

        // The dividend is at least -2^31, so no quotient leaves long range and no MIN_VALUE check
        // is needed. Zero is the only divisor rejected.
        public long div(int a, long b) throws UnexpectedResultException {
            if (b == 0) {
                throw zeroDivision();
            }
            return floorDiv(a, b);
        }

        public Object divEdgeCase(int a, long b) {
            if (b == 0) {
                throw zeroDivision();
            }
            return narrow(floorDiv(a, b));
        }

        // Float division with no zero check, per IEEE 754: 1 / 0.0 is Infinity and 0 / 0.0 is NaN.
        public double div(int a, double b) {
            return a / b;
        }

        // Floor division in BigInteger is exact for any pair, and a quotient that fits is
        // narrowed. For example, 5 / 2^63 gives 0 and -5 / 2^63 gives -1.
        public Object div(int a, RubyBignum b) {
            return fixnumOrBignum(floorDivBig(big(a), big(b)));
        }

        public Object div(VirtualFrame frame, int a, RubyBasicObject b) {
            return coerced(a, "/", b);
        }

        public long div(long a, int b) throws UnexpectedResultException {
            if (b == 0) {
                throw zeroDivision();
            }
            // Math.floorDiv would wrap this quotient to Long.MIN_VALUE. The true quotient, 2^63,
            // is built in BigInteger and carried as a Bignum.
            if (a == Long.MIN_VALUE && b == -1) {
                throw new UnexpectedResultException(fixnumOrBignum(big(a).negate()));
            }
            return floorDiv(a, b);
        }

        public Object divEdgeCase(long a, int b) {
            if (b == 0) {
                throw zeroDivision();
            }
            // Same overflow pair as in div(long, int), returned here as the Bignum 2^63 rather
            // than thrown.
            if (a == Long.MIN_VALUE && b == -1) {
                return fixnumOrBignum(big(a).negate());
            }
            return narrow(floorDiv(a, b));
        }

        public long div(long a, long b) throws UnexpectedResultException {
            if (b == 0) {
                throw zeroDivision();
            }
            if (a == Long.MIN_VALUE && b == -1) {
                throw new UnexpectedResultException(fixnumOrBignum(big(a).negate()));
            }
            return floorDiv(a, b);
        }

        public Object divEdgeCase(long a, long b) {
            if (b == 0) {
                throw zeroDivision();
            }
            if (a == Long.MIN_VALUE && b == -1) {
                return fixnumOrBignum(big(a).negate());
            }
            return narrow(floorDiv(a, b));
        }

        // The long is widened to double, and IEEE division applies, as with an int dividend.
        public double div(long a, double b) {
            return a / b;
        }

        public Object div(long a, RubyBignum b) {
            return fixnumOrBignum(floorDivBig(big(a), big(b)));
        }

        @TruffleBoundary
        private BigInteger floorDivBig(BigInteger a, BigInteger b) {
            if (b.signum() == 0) {
                throw zeroDivision();
            }
            // divideAndRemainder truncates toward zero. When the remainder is nonzero and its sign
            // differs from the divisor's, the quotient is one too high for floor division.
            // Example: -7 and 2 give q = -3 and r = -1, so the result is -4.
            final BigInteger[] qr = a.divideAndRemainder(b);
            if (qr[1].signum() != 0 && (qr[1].signum() != b.signum())) {
                return qr[0].subtract(BigInteger.ONE);
            }
            return qr[0];
        }

    }

    /**
     * Modulo whose result takes the divisor's sign, for both names % and modulo.
     */
    @CoreMethod(names = {"%", "modulo"}, required = 1)
    public abstract static class ModNode extends BaseNode implements CoreMethodBodyNode.Fallback {

        public ModNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /** Another kind of operand, which no specialization takes: coerced. */
        @Override
        public Object fallback(VirtualFrame frame, Object[] arguments) {
            return coerced(arguments[0], "%", arguments[1]);
        }

        public int mod(int a, int b) {
            if (b == 0) {
                throw zeroDivision();
            }
            // The floor modulo has the divisor's sign and a magnitude below |b|, so an int divisor
            // always leaves an int result and the cast is exact.
            return (int) floorMod(a, b);
        }

        public double mod(int a, double b) {
            // Goes through floatMod, so 5 % -2.0 is -1.0 and 5 % 0.0 is NaN, with no
            // ZeroDivisionError.
            return floatMod(a, b);
        }

        public Object mod(int a, long b) {
            if (b == 0) {
                throw zeroDivision();
            }
            // An int modulo a long can exceed int range: -1 % 2^40 is 2^40 - 1, which stays a
            // Long. narrow shrinks the other results.
            return narrow(floorMod(a, b));
        }

        public Object mod(int a, RubyBignum b) {
            return modBig(big(a), big(b));
        }

        public Object mod(long a, int b) {
            if (b == 0) {
                throw zeroDivision();
            }
            return narrow(floorMod(a, b));
        }

        public Object mod(long a, long b) {
            if (b == 0) {
                throw zeroDivision();
            }
            // Long.MIN_VALUE % -1 is 0 under floorMod, so unlike division there is no overflow
            // case.
            return narrow(floorMod(a, b));
        }

        public double mod(long a, double b) {
            return floatMod(a, b);
        }

        public Object mod(long a, RubyBignum b) {
            return modBig(big(a), big(b));
        }

        @TruffleBoundary
        private Object modBig(BigInteger a, BigInteger b) {
            if (b.signum() == 0) {
                throw zeroDivision();
            }
            // BigInteger.mod needs a positive modulus and returns a value in [0, |b|). For a
            // negative divisor, a nonzero result is shifted by b into (b, 0). Example: 7 and -3
            // give 7 mod 3 = 1, then 1 + -3 = -2.
            BigInteger mod = a.mod(b.abs());
            if (b.signum() < 0 && mod.signum() != 0) {
                mod = mod.add(b);
            }
            return fixnumOrBignum(mod);
        }

    }

    /**
     * Returns [quotient, modulo] as a two-element Array. Both parts follow floor rules, so q * b +
     * r equals a.
     */
    @CoreMethod(names = "divmod", required = 1)
    public abstract static class DivModNode extends BaseNode implements CoreMethodBodyNode.Fallback {

        public DivModNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /** Another kind of operand, which no specialization takes: coerced. */
        @Override
        public Object fallback(VirtualFrame frame, Object[] arguments) {
            return coerced(arguments[0], "divmod", arguments[1]);
        }

        private DynamicObject pair(Object a, Object b) {
            return createArray(new Object[]{a, b});
        }

        /**
         * The int and long pairs are widened and handled by divMod(long, long).
         */
        public DynamicObject divMod(int a, int b) {
            return divMod((long) a, (long) b);
        }

        public DynamicObject divMod(int a, long b) {
            return divMod((long) a, b);
        }

        public DynamicObject divMod(int a, double b) {
            return divMod((double) a, b);
        }

        public DynamicObject divMod(int a, RubyBignum b) {
            return divModBig(big(a), big(b));
        }

        public DynamicObject divMod(long a, int b) {
            return divMod(a, (long) b);
        }

        public DynamicObject divMod(long a, long b) {
            if (b == 0) {
                throw zeroDivision();
            }
            // The one long quotient that overflows, 2^63. Through BigInteger the result is [2^63
            // as a Bignum, 0].
            if (a == Long.MIN_VALUE && b == -1) {
                return divModBig(big(a), big(b));
            }
            // Example: -7 divmod 2 is [-4, 1]. Each part is narrowed separately.
            return pair(narrow(floorDiv(a, b)), narrow(floorMod(a, b)));
        }

        public DynamicObject divMod(long a, double b) {
            return divMod((double) a, b);
        }

        public DynamicObject divMod(long a, RubyBignum b) {
            return divModBig(big(a), big(b));
        }

        /** As Float#divmod: by an infinity the quotient is 0 or -1 (the modulo then the infinity), by NaN FloatDomainError. */
        private DynamicObject divMod(double a, double b) {
            // The comparison also matches -0.0.
            if (b == 0) {
                throw zeroDivision();
            }
            if (Double.isNaN(b)) {
                throw new RaiseException(coreExceptions().floatDomainError("NaN", this));
            }
            // The quotient is the floor of (a - mod) / b. For 7 divmod 2.5: mod is 2.0, and (7 -
            // 2.0) / 2.5 = 2.0, so the quotient is 2. With b infinite, mod equals a when a is 0 or
            // shares b's sign, which gives 0; otherwise floatMod returned a + b, the infinity
            // itself, and the quotient is -1.
            final double mod = floatMod(a, b);
            final double div = Double.isInfinite(b) ? (mod == a ? 0 : -1) : Math.floor((a - mod) / b);
            // The double quotient becomes an exact integer through BigDecimal, so a large whole
            // quotient can come back as a Bignum, while the modulo stays a Float.
            return pair(fixnumOrBignum(new BigDecimal(div).toBigInteger()), mod);
        }

        @TruffleBoundary
        private DynamicObject divModBig(BigInteger a, BigInteger b) {
            // Same zero guard as floorDivBig, ahead of divideAndRemainder.
            if (b.signum() == 0) {
                throw zeroDivision();
            }
            final BigInteger[] qr = a.divideAndRemainder(b);
            BigInteger q = qr[0];
            BigInteger r = qr[1];
            // The same floor correction as floorDivBig, applied to both parts: -7 divmod 2 starts
            // as q = -3, r = -1 and ends as q = -4, r = 1.
            if (r.signum() != 0 && r.signum() != b.signum()) {
                q = q.subtract(BigInteger.ONE);
                r = r.add(b);
            }
            return pair(fixnumOrBignum(q), fixnumOrBignum(r));
        }

    }

    @CoreMethod(names = "<", required = 1)
    public abstract static class LessNode extends BaseNode implements CoreMethodBodyNode.Fallback {

        public LessNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /** Another kind of operand, which no specialization takes: coerced. */
        @Override
        public Object fallback(VirtualFrame frame, Object[] arguments) {
            // Ordering nodes send Integer's math_coerce_compared here rather than math_coerce.
            return coerced("math_coerce_compared", arguments[0], "<", arguments[1]);
        }

        public boolean less(int a, int b) {
            return a < b;
        }

        public boolean less(int a, long b) {
            return a < b;
        }

        /**
         * The int is widened to double, and any comparison with NaN is false.
         */
        public boolean less(int a, double b) {
            return a < b;
        }

        /**
         * Comparison in BigInteger orders a Bignum on either side of long range correctly: 5 <
         * 2^63 is true and 5 < -2^63 - 1 is false.
         */
        public boolean less(int a, RubyBignum b) {
            return big(a).compareTo(big(b)) < 0;
        }

        public boolean less(long a, int b) {
            return a < b;
        }

        public boolean less(long a, long b) {
            return a < b;
        }

        public boolean less(long a, double b) {
            return a < b;
        }

        public boolean less(long a, RubyBignum b) {
            return big(a).compareTo(big(b)) < 0;
        }

    }

    @CoreMethod(names = "<=", required = 1)
    public abstract static class LessEqualNode extends BaseNode implements CoreMethodBodyNode.Fallback {

        public LessEqualNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /** Another kind of operand, which no specialization takes: coerced. */
        @Override
        public Object fallback(VirtualFrame frame, Object[] arguments) {
            return coerced("math_coerce_compared", arguments[0], "<=", arguments[1]);
        }

        public boolean lessEqual(int a, int b) {
            return a <= b;
        }

        public boolean lessEqual(int a, long b) {
            return a <= b;
        }

        public boolean lessEqual(int a, double b) {
            return a <= b;
        }

        public boolean lessEqual(int a, RubyBignum b) {
            return big(a).compareTo(big(b)) <= 0;
        }

        public boolean lessEqual(long a, int b) {
            return a <= b;
        }

        public boolean lessEqual(long a, long b) {
            return a <= b;
        }

        public boolean lessEqual(long a, double b) {
            return a <= b;
        }

        public boolean lessEqual(long a, RubyBignum b) {
            return big(a).compareTo(big(b)) <= 0;
        }

    }

    /**
     * Equality for both == and ===. The typed methods cover numbers, and the Object, Object method
     * takes everything else.
     */
    @CoreMethod(names = {"==", "==="}, required = 1)
    public abstract static class EqualNode extends BaseNode {

        public EqualNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        public boolean equal(int a, int b) {
            return a == b;
        }

        public boolean equal(int a, long b) {
            return a == b;
        }

        public boolean equal(int a, double b) {
            return a == b;
        }

        // fixnumOrBignum creates a Bignum only for values outside long range, so such a Bignum
        // never equals an int or a long.
        public boolean equal(int a, RubyBignum b) {
            return false;
        }

        public boolean equal(long a, int b) {
            return a == b;
        }

        public boolean equal(long a, long b) {
            return a == b;
        }

        public boolean equal(long a, double b) {
            return a == b;
        }

        public boolean equal(long a, RubyBignum b) {
            return false;
        }

        /** With another kind of value, asks it ({@code b == a}); a Float, which this case also takes once it is in use, by value. */
        @TruffleBoundary
        public Object equal(VirtualFrame frame, Object a, Object b) {
            if (b instanceof Double) {
                // Compares by numeric value: 1 == 1.0 is true.
                return ((Number) a).doubleValue() == (double) b;
            }
            // A value that is neither a Double nor a DynamicObject is never equal.
            if (!(b instanceof DynamicObject)) {
                return false;
            }
            // The reply of b's == is reduced to a Java boolean by Ruby truthiness, so nil counts
            // as false.
            return getContext().getCoreLibrary().isTruthy(DispatchOperations.send(getContext(), b, "==", null, a));
        }

    }

    /**
     * Returns -1, 0 or 1, or nil when the two values can't be ordered.
     */
    @CoreMethod(names = "<=>", required = 1)
    public abstract static class CompareNode extends BaseNode {

        public CompareNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        public int compare(int a, int b) {
            return Integer.compare(a, b);
        }

        public int compare(int a, long b) {
            return Long.compare(a, b);
        }

        /**
         * The int is widened to long and handled by compare(long, double), which covers NaN.
         */
        public Object compare(int a, double b) {
            return compare((long) a, b);
        }

        /**
         * BigInteger.compareTo returns exactly -1, 0 or 1, as <=> needs.
         */
        public int compare(int a, RubyBignum b) {
            return big(a).compareTo(big(b));
        }

        public int compare(long a, int b) {
            return Long.compare(a, b);
        }

        public int compare(long a, long b) {
            return Long.compare(a, b);
        }

        public Object compare(long a, double b) {
            if (Double.isNaN(b)) {
                return nil();
            }
            // The result comes from < and >, which keeps it within -1..1. With NaN excluded above,
            // when neither test holds the values are equal.
            return a < b ? -1 : (a > b ? 1 : 0);
        }

        public int compare(long a, RubyBignum b) {
            return big(a).compareTo(big(b));
        }

        /** Another kind of value: coerced if it has {@code coerce}, else nil. */
        @TruffleBoundary
        public Object compare(Object a, Object b) {
            // coerce is looked up on b's metaclass, so singleton methods count. Without one, <=>
            // answers nil rather than raising.
            if (ModuleOperations.lookupMethod(getContext().getCoreLibrary().getMetaClass(b), "coerce") == null) {
                return nil();
            }
            // Uses math_coerce, unlike the ordering nodes.
            return coerced(a, "<=>", b);
        }

    }

    @CoreMethod(names = ">=", required = 1)
    public abstract static class GreaterEqualNode extends BaseNode implements CoreMethodBodyNode.Fallback {

        public GreaterEqualNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /** Another kind of operand, which no specialization takes: coerced. */
        @Override
        public Object fallback(VirtualFrame frame, Object[] arguments) {
            return coerced("math_coerce_compared", arguments[0], ">=", arguments[1]);
        }

        public boolean greaterEqual(int a, int b) {
            return a >= b;
        }

        public boolean greaterEqual(int a, long b) {
            return a >= b;
        }

        public boolean greaterEqual(int a, double b) {
            return a >= b;
        }

        public boolean greaterEqual(int a, RubyBignum b) {
            return big(a).compareTo(big(b)) >= 0;
        }

        public boolean greaterEqual(long a, int b) {
            return a >= b;
        }

        public boolean greaterEqual(long a, long b) {
            return a >= b;
        }

        public boolean greaterEqual(long a, double b) {
            return a >= b;
        }

        public boolean greaterEqual(long a, RubyBignum b) {
            return big(a).compareTo(big(b)) >= 0;
        }

    }

    @CoreMethod(names = ">", required = 1)
    public abstract static class GreaterNode extends BaseNode implements CoreMethodBodyNode.Fallback {

        public GreaterNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /** Another kind of operand, which no specialization takes: coerced. */
        @Override
        public Object fallback(VirtualFrame frame, Object[] arguments) {
            return coerced("math_coerce_compared", arguments[0], ">", arguments[1]);
        }

        public boolean greater(int a, int b) {
            return a > b;
        }

        public boolean greater(int a, long b) {
            return a > b;
        }

        public boolean greater(int a, double b) {
            return a > b;
        }

        public boolean greater(int a, RubyBignum b) {
            return big(a).compareTo(big(b)) > 0;
        }

        public boolean greater(long a, int b) {
            return a > b;
        }

        public boolean greater(long a, long b) {
            return a > b;
        }

        public boolean greater(long a, double b) {
            return a > b;
        }

        public boolean greater(long a, RubyBignum b) {
            return big(a).compareTo(big(b)) > 0;
        }

    }

    @CoreMethod(names = "~")
    public abstract static class ComplementNode extends BaseNode {

        public ComplementNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /**
         * ~n is -n - 1 and never leaves the width of n: ~0 is -1, and ~Integer.MIN_VALUE is
         * Integer.MAX_VALUE.
         */
        public int complement(int n) {
            return ~n;
        }

        public long complement(long n) {
            return ~n;
        }

    }

    /**
     * Bitwise operators work on two's complement values. When an int meets a long, the int is
     * sign-extended first.
     */
    @CoreMethod(names = "&", required = 1)
    public abstract static class BitAndNode extends BaseNode {

        public BitAndNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        public int bitAnd(int a, int b) {
            return a & b;
        }

        /**
         * Example: 5 & (2^40 + 3) is 1, which narrow returns as Integer.
         */
        public Object bitAnd(int a, long b) {
            return narrow(a & b);
        }

        /**
         * BigInteger treats negatives as an endless two's complement, so -1 & 2^64 is 2^64 and
         * stays a Bignum.
         */
        public Object bitAnd(int a, RubyBignum b) {
            return fixnumOrBignum(big(a).and(big(b)));
        }

        public Object bitAnd(long a, int b) {
            return narrow(a & b);
        }

        public Object bitAnd(long a, long b) {
            return narrow(a & b);
        }

        public Object bitAnd(long a, RubyBignum b) {
            return fixnumOrBignum(big(a).and(big(b)));
        }

    }

    @CoreMethod(names = "|", required = 1)
    public abstract static class BitOrNode extends BaseNode {

        public BitOrNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        public int bitOr(int a, int b) {
            return a | b;
        }

        /**
         * Example: -1 | 2^40 is -1, since the sign-extended int has every bit set; narrow returns
         * it as Integer.
         */
        public Object bitOr(int a, long b) {
            return narrow(a | b);
        }

        public Object bitOr(int a, RubyBignum b) {
            return fixnumOrBignum(big(a).or(big(b)));
        }

        public Object bitOr(long a, int b) {
            return narrow(a | b);
        }

        public Object bitOr(long a, long b) {
            return narrow(a | b);
        }

        public Object bitOr(long a, RubyBignum b) {
            return fixnumOrBignum(big(a).or(big(b)));
        }

    }

    @CoreMethod(names = "^", required = 1)
    public abstract static class BitXOrNode extends BaseNode {

        public BitXOrNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        public int bitXOr(int a, int b) {
            return a ^ b;
        }

        /**
         * Example: 5 ^ (2^40 + 5) is 2^40, which stays a Long.
         */
        public Object bitXOr(int a, long b) {
            return narrow(a ^ b);
        }

        public Object bitXOr(int a, RubyBignum b) {
            return fixnumOrBignum(big(a).xor(big(b)));
        }

        public Object bitXOr(long a, int b) {
            return narrow(a ^ b);
        }

        public Object bitXOr(long a, long b) {
            return narrow(a ^ b);
        }

        public Object bitXOr(long a, RubyBignum b) {
            return fixnumOrBignum(big(a).xor(big(b)));
        }

    }

    @CoreMethod(names = "<<", required = 1)
    public abstract static class LeftShiftNode extends BaseNode {

        public LeftShiftNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        public abstract Object executeLeftShift(VirtualFrame frame, Object a, Object b);

        /**
         * isPositive includes zero, so a zero count takes the non-negative path.
         */
        public static boolean isPositive(int value) {
            return value >= 0;
        }

        public static boolean isPositive(long value) {
            return value >= 0;
        }

        public static boolean isStrictlyNegative(int value) {
            return value < 0;
        }

        public static boolean isStrictlyNegative(long value) {
            return value < 0;
        }

        public static boolean canShiftIntoInt(int a, int b) {
            // numberOfLeadingZeros of a, or of ~a when a is negative, counts the bits that only
            // copy the sign. One of them must stay as the sign, so this count is the largest shift
            // that keeps the value in an int. Example: a = 3 gives 30 - 1 = 29, and 3 << 29 =
            // 1610612736 fits while 3 << 30 would not. For a = -4, ~a is 3, which also allows 29
            // and gives Integer.MIN_VALUE.
            return Integer.numberOfLeadingZeros(a < 0 ? ~a : a) - 1 >= b;
        }

        public static boolean canShiftIntoInt(int a, long b) {
            return Integer.numberOfLeadingZeros(a < 0 ? ~a : a) - 1 >= b;
        }

        /**
         * The same count on 64 bits. ~(long) a keeps the int's sign extended, so a = 1 allows
         * counts up to 62.
         */
        public static boolean canShiftIntoLong(int a, int b) {
            return Long.numberOfLeadingZeros(a < 0 ? ~(long) a : a) - 1 >= b;
        }

        public static boolean canShiftIntoLong(long a, int b) {
            return Long.numberOfLeadingZeros(a < 0 ? ~a : a) - 1 >= b;
        }

        /**
         * Correct only under canShiftIntoInt, where no significant bit is shifted out.
         */
        public int leftShift(int a, int b) {
            return a << b;
        }

        public int leftShift(int a, long b) {
            return a << b;
        }

        /**
         * The int is widened before the shift, so bits above 31 are kept: 1 << 40 is 1099511627776
         * as a long.
         */
        public long leftShiftToLong(int a, int b) {
            return ((long) a) << b;
        }

        public long leftShiftToLong(long a, int b) {
            return a << b;
        }

        /**
         * Exact shift for counts beyond the long guard: 1 << 64 becomes the Bignum 2^64.
         */
        public Object leftShiftWithOverflow(int a, int b) {
            return fixnumOrBignum(big(a).shiftLeft(b));
        }

        public Object leftShiftWithOverflow(long a, int b) {
            return fixnumOrBignum(big(a).shiftLeft(b));
        }

        /**
         * A negative count shifts right by its magnitude, so 8 << -2 is 2. 1 << -70 is 0 because
         * rightShiftValue fills with the sign past 63 bits.
         */
        public Object leftShiftNeg(int a, int b) {
            return narrow(rightShiftValue(a, -b));
        }

        public Object leftShiftNeg(long a, int b) {
            return narrow(rightShiftValue(a, -b));
        }

        /** A shift count that is not an int: converted with to_int. */
        @TruffleBoundary
        public Object leftShiftFallback(VirtualFrame frame, Object a, Object b) {
            // to_int turns the count into an integer. A Long that fits an int is narrowed so it
            // can be resent as an int.
            Object count = DispatchOperations.send(getContext(), b, "to_int", null);
            if (count instanceof Long) {
                count = narrow((long) count);
            }
            // A count outside int range can't fit any shift, so leftShiftWide settles it by its
            // sign.
            if (count instanceof Long || count instanceof RubyBignum) {
                return leftShiftWide(a, count);
            }
            // Otherwise the converted count is resent as a << count, which reaches the typed
            // methods.
            return DispatchOperations.send(getContext(), a, "<<", null, count);
        }

        private Object leftShiftWide(Object a, Object count) {
            // a is read as a long, so it must be an Integer or a Long. A huge negative count is a
            // right shift past every bit, giving -1 for a negative a and 0 otherwise. A huge
            // positive count works only for 0; any other value raises RangeError.
            final int sign = count instanceof Long ? Long.signum((long) count) : big((RubyBignum) count).signum();
            final long value = ((Number) a).longValue();
            if (sign < 0) {
                return value < 0 ? -1 : 0;
            }
            if (value == 0) {
                return 0;
            }
            throw new RaiseException(coreExceptions().rangeError("shift width too big", this));
        }

    }

    /**
     * Java uses only the low six bits of a long shift count, so a >> 64 would return a unchanged.
     * Counts of 64 or more therefore get the sign fill instead: -5 >> 100 is -1 and 5 >> 100 is 0.
     * Smaller counts use the arithmetic shift, which rounds toward negative infinity: -5 >> 1 is
     * -3.
     */
    static long rightShiftValue(long a, long b) {
        if (b >= 64) {
            return a < 0 ? -1 : 0;
        }
        return a >> b;
    }

    @CoreMethod(names = ">>", required = 1)
    public abstract static class RightShiftNode extends BaseNode {

        public RightShiftNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /**
         * A count of 0 or more shifts right with the sign fill. Because a is widened to long, 1 >>
         * 40 is 0 rather than the masked int shift 1 >> 8. A negative count shifts left by its
         * magnitude in BigInteger, so 1 >> -3 is 8 and 1 >> -64 is the Bignum 2^64.
         */
        @TruffleBoundary
        public Object rightShift(VirtualFrame frame, int a, int b) {
            if (b >= 0) {
                return narrow(rightShiftValue(a, b));
            }
            return fixnumOrBignum(big(a).shiftLeft(-b));
        }

        @TruffleBoundary
        public Object rightShift(VirtualFrame frame, long a, int b) {
            if (b >= 0) {
                return narrow(rightShiftValue(a, b));
            }
            return fixnumOrBignum(big(a).shiftLeft(-b));
        }

        public int rightShift(int a, RubyBignum b) {
            return big(b).signum() < 0 || a >= 0 ? (a < 0 ? -1 : 0) : -1;
        }

        public int rightShift(long a, RubyBignum b) {
            return a < 0 ? -1 : 0;
        }

        @TruffleBoundary
        public Object rightShiftFallback(VirtualFrame frame, Object a, Object b) {
            // Same conversion as leftShiftFallback: to_int, then narrowing, then either
            // rightShiftWide or a resend of >> with the converted count.
            Object count = DispatchOperations.send(getContext(), b, "to_int", null);
            if (count instanceof Long) {
                count = narrow((long) count);
            }
            if (count instanceof Long || count instanceof RubyBignum) {
                return rightShiftWide(a, count);
            }
            return DispatchOperations.send(getContext(), a, ">>", null, count);
        }

        private Object rightShiftWide(Object a, Object count) {
            // Mirrors leftShiftWide with the roles of the signs swapped. A huge positive count
            // gives -1 or 0 from a's sign, and a huge negative one, which is a left shift, works
            // only for 0 and otherwise raises RangeError.
            final int sign = count instanceof Long ? Long.signum((long) count) : big((RubyBignum) count).signum();
            final long value = ((Number) a).longValue();
            if (sign > 0) {
                return value < 0 ? -1 : 0;
            }
            if (value == 0) {
                return 0;
            }
            throw new RaiseException(coreExceptions().rangeError("shift width too big", this));
        }

    }

    @CoreMethod(names = {"abs", "magnitude"})
    public abstract static class AbsNode extends BaseNode {

        public AbsNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        public Object abs(int n) {
            // The (Object) cast keeps the branches apart; without it, Java would promote
            // Math.abs(n) to long and box every result as Long. Integer.MIN_VALUE gives Long
            // 2147483648.
            return n == Integer.MIN_VALUE ? -(long) n : (Object) Math.abs(n);
        }

        public Object abs(long n) {
            // Long.MIN_VALUE has no positive long, so it goes through BigInteger and becomes the
            // Bignum 2^63.
            return n == Long.MIN_VALUE ? fixnumOrBignum(big(n).negate()) : (Object) Math.abs(n);
        }

    }

    @CoreMethod(names = "bit_length")
    public abstract static class BitLengthNode extends BaseNode {

        public BitLengthNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /**
         * Counts the bits needed without the sign, measuring a negative n through ~n. Examples: 5
         * gives 3, 0 and -1 give 0, and -8 gives 3 (since ~-8 = 7).
         */
        public int bitLength(int n) {
            return 32 - Integer.numberOfLeadingZeros(n < 0 ? ~n : n);
        }

        /**
         * The same count on 64 bits, so an int and a long of equal value agree.
         */
        public int bitLength(long n) {
            return 64 - Long.numberOfLeadingZeros(n < 0 ? ~n : n);
        }

    }

    @CoreMethod(names = "floor")
    public abstract static class FloorNode extends BaseNode {

        public FloorNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /**
         * An integer is its own floor.
         */
        public int floor(int n) {
            return n;
        }

        public long floor(long n) {
            return n;
        }

    }

    @CoreMethod(names = "inspect")
    public abstract static class InspectNode extends BaseNode {

        public InspectNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @TruffleBoundary
        public DynamicObject inspect(int n) {
            // Decimal text of the value: -42 gives "-42".
            return createString(Integer.toString(n));
        }

        @TruffleBoundary
        public DynamicObject inspect(long n) {
            return createString(Long.toString(n));
        }

    }

    @CoreMethod(names = "size", needsSelf = false)
    public abstract static class SizeNode extends BaseNode {

        public SizeNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /**
         * needsSelf = false, so the method takes no receiver; it reports 8 as the size for any
         * Fixnum.
         */
        public int size() {
            return 8;
        }

    }

    @CoreMethod(names = "to_f")
    public abstract static class ToFNode extends BaseNode {

        public ToFNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        public double toF(int n) {
            return n;
        }

        /**
         * Widening to double is exact up to 2^53 in magnitude. Larger longs round to the nearest
         * double.
         */
        public double toF(long n) {
            return n;
        }

    }

    /**
     * Registers both to_s and inspect, with an optional base argument.
     */
    @CoreMethod(names = {"to_s", "inspect"}, optional = 1, lowerFixnumParameters = 0)
    public abstract static class ToSNode extends BaseNode {

        public ToSNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @TruffleBoundary
        public DynamicObject toS(int n, UndefinedPlaceholder undefined) {
            return createString(Integer.toString(n));
        }

        @TruffleBoundary
        public DynamicObject toS(long n, UndefinedPlaceholder undefined) {
            return createString(Long.toString(n));
        }

        @TruffleBoundary
        public DynamicObject toS(int n, int base) {
            // Widened to long so one method handles the base check and formatting.
            return toS((long) n, base);
        }

        @TruffleBoundary
        public DynamicObject toS(long n, int base) {
            // Long.toString falls back to base 10 for a radix outside 2..36, so the range is
            // checked here to raise ArgumentError instead. Example: 255.to_s(16) is "ff", and
            // 255.to_s(1) raises.
            if (base < 2 || base > 36) {
                throw new RaiseException(coreExceptions().argumentError("invalid radix " + base, this));
            }
            return createString(Long.toString(n, base));
        }

    }

    @CoreMethod(names = "zero?")
    public abstract static class ZeroNode extends BaseNode {

        public ZeroNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /**
         * Only the value 0 answers true, in int or long form alike.
         */
        public boolean zero(int n) {
            return n == 0;
        }

        public boolean zero(long n) {
            return n == 0;
        }

    }

}
