/*
 * Implements the BigDecimal core methods as Truffle DSL nodes, each a class whose @Specialization
 * methods are chosen by their guards at the call site. Most guards split on whether each operand
 * is a normal number (isNormal) or one of the special values kept as a BigDecimalType. Results go
 * through createBigDecimal, which here takes either a java.math.BigDecimal or a BigDecimalType.
 * Calls into java.math sit in small @TruffleBoundary helpers so they stay out of partial
 * evaluation. Condition and branch profiles record which paths run. Some methods call back into
 * Ruby for floor, sign or coerce.
 */
package org.jruby.truffle.stdlib.bigdecimal;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.core.array.ArrayOperations;
import org.jruby.truffle.core.cast.IntegerCastNode;
import org.jruby.truffle.core.numeric.FixnumOrBignumNode;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.SnippetNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Truffle::BigDecimal (BigDecimal once stdlib/bigdecimal.rb is required): decimal numbers of
 * any precision over java.math.BigDecimal, with the special values NaN, +/-Infinity and -0
 * (see {@link BigDecimalCoreMethodNode} for their arithmetic).
 */
@CoreClass("Truffle::BigDecimal")
public abstract class BigDecimalNodes {

    /**
     * Fills an object already made by allocate. lowerFixnum = 1 lets the optional digit count
     * arrive as an int. That gives the two specializations: digits absent or an int.
     */
    @CoreMethod(names = "initialize", required = 1, optional = 1, lowerFixnum = 1)
    public abstract static class InitializeNode extends BigDecimalCoreMethodArrayArgumentsNode {

        /**
         * Passed null children because it is never run as a tree child; it is driven only through
         * executeInitialize with explicit arguments.
         */
        @Child private CreateBigDecimalNode createBigDecimal = CreateBigDecimalNodeFactory.create(null, null, null);

        /**
         * Passes self so CreateBigDecimalNode writes the parsed value into the receiver rather
         * than making a new object.
         */
        @Specialization
        public Object initialize(VirtualFrame frame, DynamicObject self, Object value, NotProvided digits) {
            return createBigDecimal.executeInitialize(frame, value, self, digits);
        }

        @Specialization
        public Object initialize(VirtualFrame frame, DynamicObject self, Object value, int digits) {
            return createBigDecimal.executeInitialize(frame, value, self, digits);
        }

    }

    // Addition

    @CoreMethod(names = "+", required = 1)
    public abstract static class AddOpNode extends BigDecimalOpNode {

        /**
         * Both specializations call addValues with an unlimited context, so a normal sum is exact.
         * The split keeps call sites that have only seen normal pairs apart from those that have
         * met NaN, an infinity or negative zero.
         */
        @Specialization(guards = { "isNormal(a)", "isNormalRubyBigDecimal(b)" })
        public Object add(VirtualFrame frame, DynamicObject a, DynamicObject b) {
            return createBigDecimal(frame, addValues(a, b, MathContext.UNLIMITED));
        }

        /**
         * Taken when either side is special. The special-value rules are applied inside addValues,
         * not here.
         */
        @Specialization(guards = { "isRubyBigDecimal(b)", "!isNormal(a) || !isNormal(b)" })
        public Object addSpecial(VirtualFrame frame, DynamicObject a, DynamicObject b) {
            return createBigDecimal(frame, addValues(a, b, MathContext.UNLIMITED));
        }

    }

    /**
     * add(value, digits): lowerFixnum = 1 turns the digit count into an int.
     * digitsContext(precision) then limits the sum, so 1.234 + 5 with 2 digits is rounded to two
     * significant digits rather than kept exact.
     */
    @CoreMethod(names = "add", required = 2, lowerFixnum = 1)
    @NodeChild(value = "precision", type = RubyNode.class)
    public abstract static class AddNode extends BigDecimalOpNode {

        @Specialization(guards = { "isNormal(a)", "isNormalRubyBigDecimal(b)" })
        public Object add(VirtualFrame frame, DynamicObject a, DynamicObject b, int precision) {
            return createBigDecimal(frame, addValues(a, b, digitsContext(precision)));
        }

        @Specialization(guards = { "isRubyBigDecimal(b)", "!isNormal(a) || !isNormal(b)" })
        public Object addSpecial(VirtualFrame frame, DynamicObject a, DynamicObject b, int precision) {
            return createBigDecimal(frame, addValues(a, b, digitsContext(precision)));
        }

    }

    // Subtraction

    @CoreMethod(names = "-", required = 1)
    public abstract static class SubOpNode extends BigDecimalOpNode {

        /**
         * Same as +, with subValues in place of addValues, and exact through
         * MathContext.UNLIMITED.
         */
        @Specialization(guards = { "isNormal(a)", "isNormalRubyBigDecimal(b)" })
        public Object subNormal(VirtualFrame frame, DynamicObject a, DynamicObject b) {
            return createBigDecimal(frame, subValues(a, b, MathContext.UNLIMITED));
        }

        @Specialization(guards = { "isRubyBigDecimal(b)", "!isNormal(a) || !isNormal(b)" })
        public Object subSpecial(VirtualFrame frame, DynamicObject a, DynamicObject b) {
            return createBigDecimal(frame, subValues(a, b, MathContext.UNLIMITED));
        }

    }

    /**
     * sub(value, digits): the difference rounded by digitsContext(precision), with the same
     * normal/special split as add.
     */
    @CoreMethod(names = "sub", required = 2, lowerFixnum = 1)
    @NodeChild(value = "precision", type = RubyNode.class)
    public abstract static class SubNode extends BigDecimalOpNode {

        @Specialization(guards = { "isNormal(a)", "isNormalRubyBigDecimal(b)" })
        public Object subNormal(VirtualFrame frame, DynamicObject a, DynamicObject b, int precision) {
            return createBigDecimal(frame, subValues(a, b, digitsContext(precision)));
        }

        @Specialization(guards = { "isRubyBigDecimal(b)", "!isNormal(a) || !isNormal(b)" })
        public Object subSpecial(VirtualFrame frame, DynamicObject a, DynamicObject b, int precision) {
            return createBigDecimal(frame, subValues(a, b, digitsContext(precision)));
        }

    }

    /**
     * Unary minus. Java's BigDecimal has no negative zero, so zero and the special values are
     * mapped by hand instead of through negate.
     */
    @CoreMethod(names = "-@")
    public abstract static class NegNode extends BigDecimalCoreMethodArrayArgumentsNode {

        @TruffleBoundary
        private static BigDecimal negate(BigDecimal value) {
            return value.negate();
        }

        /**
         * Excludes zero because negating a normal zero must give the special NEGATIVE_ZERO type,
         * which BigDecimal.negate cannot express.
         */
        @Specialization(guards = { "isNormal(value)", "!isNormalZero(value)" })
        public Object negNormal(VirtualFrame frame, DynamicObject value) {
            return createBigDecimal(frame, negate(Layouts.BIG_DECIMAL.getValue(value)));
        }

        /**
         * A normal zero is positive zero, so its negation is the stored NEGATIVE_ZERO type.
         */
        @Specialization(guards = { "isNormal(value)", "isNormalZero(value)" })
        public Object negNormalZero(VirtualFrame frame, DynamicObject value) {
            return createBigDecimal(frame, BigDecimalType.NEGATIVE_ZERO);
        }

        /**
         * NaN stays NaN, -0 becomes a normal positive zero, and +Infinity becomes -Infinity. The
         * final return is reached only for -Infinity, which gives +Infinity.
         */
        @Specialization(guards = "!isNormal(value)")
        public Object negSpecial(VirtualFrame frame, DynamicObject value,
                                 @Cached("createBinaryProfile()") ConditionProfile nanProfile,
                                 @Cached("createBinaryProfile()") ConditionProfile negZeroProfile,
                                 @Cached("createBinaryProfile()") ConditionProfile infProfile) {
            final BigDecimalType type = type(value);
            if (nanProfile.profile(type == BigDecimalType.NAN)) {
                return createBigDecimal(frame, BigDecimalType.NAN);
            }
            if (negZeroProfile.profile(type == BigDecimalType.NEGATIVE_ZERO)) {
                return createBigDecimal(frame, BigDecimal.ZERO);
            }
            if (infProfile.profile(type == BigDecimalType.POSITIVE_INFINITY)) {
                return createBigDecimal(frame, BigDecimalType.NEGATIVE_INFINITY);
            }
            return createBigDecimal(frame, BigDecimalType.POSITIVE_INFINITY);
        }

    }

    // Multiplication

    @CoreMethod(names = "*", required = 1)
    public abstract static class MultOpNode extends BigDecimalOpNode {

        /**
         * The four specializations differ only in guards (normal or special on each side). Each
         * one calls multValues with an unlimited context, so a product of normal values is exact,
         * and the special-value rules live in multValues.
         */
        @Specialization(guards = { "isNormal(a)", "isNormalRubyBigDecimal(b)" })
        public Object mult(VirtualFrame frame, DynamicObject a, DynamicObject b) {
            return createBigDecimal(frame, multValues(a, b, MathContext.UNLIMITED));
        }

        @Specialization(guards = { "isNormal(a)", "isSpecialRubyBigDecimal(b)" })
        public Object multNormalSpecial(VirtualFrame frame, DynamicObject a, DynamicObject b) {
            return createBigDecimal(frame, multValues(a, b, MathContext.UNLIMITED));
        }

        @Specialization(guards = { "!isNormal(a)", "isNormalRubyBigDecimal(b)" })
        public Object multSpecialNormal(VirtualFrame frame, DynamicObject a, DynamicObject b) {
            return createBigDecimal(frame, multValues(a, b, MathContext.UNLIMITED));
        }

        @Specialization(guards = { "!isNormal(a)", "isSpecialRubyBigDecimal(b)" })
        public Object multSpecial(VirtualFrame frame, DynamicObject a, DynamicObject b) {
            return createBigDecimal(frame, multValues(a, b, MathContext.UNLIMITED));
        }

    }

    /**
     * mult(value, digits): the product rounded to the given significant digits by
     * digitsContext(precision).
     */
    @CoreMethod(names = "mult", required = 2, lowerFixnum = 1)
    @NodeChild(value = "precision", type = RubyNode.class)
    public abstract static class MultNode extends BigDecimalOpNode {

        @Specialization(guards = { "isNormal(a)", "isNormalRubyBigDecimal(b)" })
        public Object mult(VirtualFrame frame, DynamicObject a, DynamicObject b, int precision) {
            return createBigDecimal(frame, multValues(a, b, digitsContext(precision)));
        }

        @Specialization(guards = { "isNormal(a)", "isSpecialRubyBigDecimal(b)" })
        public Object multNormalSpecial(VirtualFrame frame, DynamicObject a, DynamicObject b, int precision) {
            return createBigDecimal(frame, multValues(a, b, digitsContext(precision)));
        }

        @Specialization(guards = { "!isNormal(a)", "isNormalRubyBigDecimal(b)" })
        public Object multSpecialNormal(VirtualFrame frame, DynamicObject a, DynamicObject b, int precision) {
            return createBigDecimal(frame, multValues(a, b, digitsContext(precision)));
        }

        @Specialization(guards = { "!isNormal(a)", "isSpecialRubyBigDecimal(b)" })
        public Object multSpecial(VirtualFrame frame, DynamicObject a, DynamicObject b, int precision) {
            return createBigDecimal(frame, multValues(a, b, digitsContext(precision)));
        }

    }

    // Division

    @CoreMethod(names = { "/", "quo" }, required = 1)
    public abstract static class DivOpNode extends BigDecimalOpNode {

        // Shared by all four specializations. divisionContext picks the precision from both
        // operands and the current rounding mode, because an exact quotient such as 1/3 does not
        // exist in BigDecimal.
        protected Object divide(VirtualFrame frame, DynamicObject a, DynamicObject b) {
            return createBigDecimal(frame, divValues(a, b, divisionContext(a, b, getRoundMode())));
        }

        // The guard pairs split normal and special operands only to keep call-site specializations
        // apart. Every branch ends in the same divide.
        @Specialization(guards = { "isNormal(a)", "isNormalRubyBigDecimal(b)" })
        public Object div(VirtualFrame frame, DynamicObject a, DynamicObject b) {
            return divide(frame, a, b);
        }

        @Specialization(guards = { "isNormal(a)", "isSpecialRubyBigDecimal(b)" })
        public Object divNormalSpecial(VirtualFrame frame, DynamicObject a, DynamicObject b) {
            return divide(frame, a, b);
        }

        @Specialization(guards = { "!isNormal(a)", "isNormalRubyBigDecimal(b)" })
        public Object divSpecialNormal(VirtualFrame frame, DynamicObject a, DynamicObject b) {
            return divide(frame, a, b);
        }

        @Specialization(guards = { "!isNormal(a)", "isSpecialRubyBigDecimal(b)" })
        public Object divSpecialSpecial(VirtualFrame frame, DynamicObject a, DynamicObject b) {
            return divide(frame, a, b);
        }

    }

    /**
     * div(value): the quotient rounded toward negative infinity, as an Integer (ZeroDivisionError
     * for a zero divisor, FloatDomainError for a NaN or infinite quotient); div(value, digits):
     * the quotient to that many significant digits (0: as /).
     */
    @CoreMethod(names = "div", required = 1, optional = 1, lowerFixnum = 1)
    @NodeChild(value = "precision", type = RubyNode.class)
    public abstract static class DivNode extends BigDecimalOpNode {

        /**
         * Created on first use, so specializations that never reach integerQuotient's floor call
         * do not carry a dispatch node.
         */
        @Child private CallDispatchHeadNode floorCall;

        /**
         * Integer quotient for cases that may involve special values. The order of checks sets
         * precedence: a zero divisor raises ZeroDivisionError even when the dividend is NaN, NaN
         * or an infinite dividend raises FloatDomainError next, and only then do the cases that
         * give 0 apply.
         */
        private Object integerQuotient(VirtualFrame frame, DynamicObject a, DynamicObject b) {
            // zero(b) also covers a negative zero divisor, so NaN.div(-0) raises
            // ZeroDivisionError, not FloatDomainError.
            if (zero(b)) {
                throw zeroDivision();
            }
            // The error carries a BigDecimal built from dividing the operands in DECIMAL128 (34
            // digits), so the message shows the NaN or infinity the division would have produced.
            if (nan(a) || nan(b) || infinite(a)) {
                throw floatDomainError(createBigDecimal(frame, divValues(a, b, MathContext.DECIMAL128)));
            }
            // A finite value divided by an infinity, or a zero dividend over a nonzero divisor,
            // truncates to the Integer 0. Examples are 5.div(Infinity) and (-0).div(3).
            if (infinite(b) || zero(a)) {
                return 0;
            }
            // Adding a child node changes the AST that compiled code was built from. The call
            // therefore first returns to the interpreter and invalidates that code before insert.
            if (floorCall == null) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                floorCall = insert(CallDispatchHeadNode.createMethodCall());
            }
            // floorQuotient gives a BigDecimal. Ruby's floor on it produces the Integer result,
            // and the trailing null is the absent block.
            return floorCall.call(frame, createBigDecimal(frame, floorQuotient(num(a), num(b))), "floor", null);
        }

        /**
         * precision 0 means the same context as /, so div(b, 0) equals a / b. Any other count,
         * such as 3, rounds the quotient to three significant digits.
         */
        private Object quotient(VirtualFrame frame, DynamicObject a, DynamicObject b, int precision) {
            final MathContext mc = precision == 0 ? divisionContext(a, b, getRoundMode()) : digitsContext(precision);
            return createBigDecimal(frame, divValues(a, b, mc));
        }

        /**
         * Both operands are normal here, so only a zero divisor or a zero dividend needs handling
         * before the floor call.
         */
        @Specialization(guards = { "isNormal(a)", "isNormalRubyBigDecimal(b)" })
        public Object div(VirtualFrame frame, DynamicObject a, DynamicObject b, NotProvided precision,
                          @Cached("createBinaryProfile()") ConditionProfile bZeroProfile,
                          @Cached("createMethodCall()") CallDispatchHeadNode floorNode) {
            if (bZeroProfile.profile(isNormalZero(b))) {
                throw zeroDivision();
            }
            // A zero dividend over a nonzero divisor gives the Integer 0 directly, with no
            // BigDecimal built and no floor dispatch.
            if (isNormalZero(a)) {
                return 0;
            }
            return floorNode.call(frame, createBigDecimal(frame, floorQuotient(num(a), num(b))), "floor", null);
        }

        /**
         * A normal pair with a digit count. This inlines the same choice as quotient, with the
         * zero check profiled.
         */
        @Specialization(guards = { "isNormal(a)", "isNormalRubyBigDecimal(b)" })
        public Object div(VirtualFrame frame, DynamicObject a, DynamicObject b, int precision,
                          @Cached("createBinaryProfile()") ConditionProfile zeroPrecisionProfile) {
            if (zeroPrecisionProfile.profile(precision == 0)) {
                return createBigDecimal(frame, divValues(a, b, divisionContext(a, b, getRoundMode())));
            }
            return createBigDecimal(frame, divValues(a, b, digitsContext(precision)));
        }

        /**
         * b is special. Negative zero and NaN divisors are caught here, and the remaining infinite
         * divisor reaches integerQuotient, which returns 0.
         */
        @Specialization(guards = { "isNormal(a)", "isSpecialRubyBigDecimal(b)" })
        public Object divNormalSpecial(VirtualFrame frame, DynamicObject a, DynamicObject b, NotProvided precision,
                                       @Cached("createBinaryProfile()") ConditionProfile negativeZeroProfile,
                                       @Cached("createBinaryProfile()") ConditionProfile nanProfile) {
            // A negative zero divisor counts as division by zero, like a normal zero.
            if (negativeZeroProfile.profile(type(b) == BigDecimalType.NEGATIVE_ZERO)) {
                throw zeroDivision();
            }
            if (nanProfile.profile(nan(b))) {
                throw floatDomainError(b);
            }
            return integerQuotient(frame, a, b);
        }

        /**
         * Any special operand with a digit count goes through quotient, so NaN and the infinities
         * come out of divValues as BigDecimals rather than raising.
         */
        @Specialization(guards = { "isNormal(a)", "isSpecialRubyBigDecimal(b)" })
        public Object divNormalSpecial(VirtualFrame frame, DynamicObject a, DynamicObject b, int precision) {
            return quotient(frame, a, b, precision);
        }

        /**
         * a is special and b normal. After the checks only a negative zero dividend is left, which
         * integerQuotient turns into 0.
         */
        @Specialization(guards = { "!isNormal(a)", "isNormalRubyBigDecimal(b)" })
        public Object divSpecialNormal(VirtualFrame frame, DynamicObject a, DynamicObject b, NotProvided precision,
                                       @Cached("createBinaryProfile()") ConditionProfile zeroDivisionProfile,
                                       @Cached("createBinaryProfile()") ConditionProfile nanProfile,
                                       @Cached("createBinaryProfile()") ConditionProfile infinityProfile) {
            if (zeroDivisionProfile.profile(isNormalZero(b))) {
                throw zeroDivision();
            }
            // The FloatDomainError carries a itself, the NaN or infinity being divided.
            if (nanProfile.profile(nan(a)) || infinityProfile.profile(infinite(a))) {
                throw floatDomainError(a);
            }
            return integerQuotient(frame, a, b);
        }

        @Specialization(guards = { "!isNormal(a)", "isNormalRubyBigDecimal(b)" })
        public Object divSpecialNormal(VirtualFrame frame, DynamicObject a, DynamicObject b, int precision) {
            return quotient(frame, a, b, precision);
        }

        /**
         * Both operands are special. Checks run in order: a -0 divisor, then NaN on either side,
         * whose error names the NaN operand and a first. The rest (infinities against infinities
         * or -0) goes through integerQuotient.
         */
        @Specialization(guards = { "!isNormal(a)", "isSpecialRubyBigDecimal(b)" })
        public Object divSpecialSpecial(VirtualFrame frame, DynamicObject a, DynamicObject b, NotProvided precision,
                                        @Cached("createBinaryProfile()") ConditionProfile negZeroProfile,
                                        @Cached("createBinaryProfile()") ConditionProfile nanProfile) {
            if (negZeroProfile.profile(type(b) == BigDecimalType.NEGATIVE_ZERO)) {
                throw zeroDivision();
            }
            if (nanProfile.profile(nan(a) || nan(b))) {
                throw floatDomainError(nan(a) ? a : b);
            }
            return integerQuotient(frame, a, b);
        }

        @Specialization(guards = { "!isNormal(a)", "isSpecialRubyBigDecimal(b)" })
        public Object divSpecialSpecial(VirtualFrame frame, DynamicObject a, DynamicObject b, int precision) {
            return quotient(frame, a, b, precision);
        }

    }

    /** divmod(value): [quotient rounded toward negative infinity, modulo], both BigDecimals. */
    @CoreMethod(names = "divmod", required = 1)
    public abstract static class DivModNode extends BigDecimalOpNode {

        /**
         * Wraps both parts as BigDecimals in a two-element Ruby Array, in [quotient, modulo]
         * order.
         */
        private DynamicObject pair(VirtualFrame frame, Object quotient, Object modulo) {
            return ArrayOperations.createArray(getContext(),
                    new Object[] { createBigDecimal(frame, quotient), createBigDecimal(frame, modulo) }, 2);
        }

        /**
         * The modulo is a - b * q with the floored q, so it takes the sign of b. For -7 divmod 2,
         * q = -4 and the modulo is -7 - 2 * -4 = 1.
         */
        @TruffleBoundary
        private static BigDecimal[] floorDivmod(BigDecimal a, BigDecimal b) {
            final BigDecimal quotient = floorQuotient(a, b);
            return new BigDecimal[] { quotient, a.subtract(b.multiply(quotient)) };
        }

        /**
         * Zero operands are excluded so that zero dividends and divisors take the specializations
         * below.
         */
        @Specialization(guards = { "isNormal(a)", "isNormalRubyBigDecimal(b)", "!isNormalZero(a)", "!isNormalZero(b)" })
        public Object divmod(VirtualFrame frame, DynamicObject a, DynamicObject b) {
            final BigDecimal[] result = floorDivmod(num(a), num(b));
            return pair(frame, result(result[0], false), result(result[1], false));
        }

        /**
         * 0 divmod b, for any nonzero normal b, is [0, 0] without any division.
         */
        @Specialization(guards = { "isNormal(a)", "isNormalRubyBigDecimal(b)", "isNormalZero(a)", "!isNormalZero(b)" })
        public Object divmodZeroDividend(VirtualFrame frame, DynamicObject a, DynamicObject b) {
            return pair(frame, BigDecimal.ZERO, BigDecimal.ZERO);
        }

        /**
         * Only the divisor matters here, so a normal zero divisor raises ZeroDivisionError
         * whatever the dividend.
         */
        @Specialization(guards = { "isNormal(a)", "isNormalRubyBigDecimal(b)", "isNormalZero(b)" })
        public Object divmodZeroDivisor(DynamicObject a, DynamicObject b) {
            throw zeroDivision();
        }

        /**
         * Gets each side's sign code from Ruby's sign method and decides on those numbers alone.
         * signIntegerCast turns the Ruby result into an int so the checks below are plain int
         * comparisons.
         */
        @Specialization(guards = { "isRubyBigDecimal(b)", "!isNormal(a) || !isNormal(b)" })
        public Object divmodSpecial(VirtualFrame frame, DynamicObject a, DynamicObject b,
                                    @Cached("createMethodCall()") CallDispatchHeadNode signCall,
                                    @Cached("createIntegerCastNode()") IntegerCastNode signIntegerCast,
                                    @Cached("createBinaryProfile()") ConditionProfile nanProfile,
                                    @Cached("createBinaryProfile()") ConditionProfile normalNegProfile,
                                    @Cached("createBinaryProfile()") ConditionProfile negNormalProfile,
                                    @Cached("createBinaryProfile()") ConditionProfile infinityProfile) {
            // BigDecimal#sign: 0 NaN, +/-1 zero, +/-2 finite, +/-3 infinite
            final int signA = signIntegerCast.executeCastInt(signCall.call(frame, a, "sign", null));
            final int signB = signIntegerCast.executeCastInt(signCall.call(frame, b, "sign", null));
            // NaN on either side, or infinity against infinity, gives [NaN, NaN]. This runs before
            // the zero check, so NaN divmod 0 also gives [NaN, NaN].
            if (nanProfile.profile(signA == 0 || signB == 0 || (Math.abs(signA) == 3 && Math.abs(signB) == 3))) {
                return pair(frame, BigDecimalType.NAN, BigDecimalType.NAN);
            }
            // A code of +/-1 is a zero divisor; here it can only be negative zero or a normal zero
            // paired with a special dividend.
            if (Math.abs(signB) == 1) {
                throw zeroDivision();
            }
            // An infinite dividend over a finite nonzero divisor. The product of the sign codes
            // picks the infinity, e.g. +Infinity divmod -2 passes 3 * -2 = -6.
            if (infinityProfile.profile(Math.abs(signA) == 3)) {
                return pair(frame, infinity(signA * signB), BigDecimalType.NAN);
            }
            // A zero dividend (normal or negative) over a finite or infinite divisor gives [0, 0].
            if (Math.abs(signA) == 1) {
                return pair(frame, BigDecimal.ZERO, BigDecimal.ZERO);
            }
            // a finite, b infinite
            if (normalNegProfile.profile(signA > 0 && signB < 0) || negNormalProfile.profile(signA < 0 && signB > 0)) {
                // Opposite signs floor the tiny quotient down to -1, and the modulo is the
                // infinite divisor. For example, 5 divmod -Infinity gives [-1, -Infinity].
                return pair(frame, BigDecimal.ONE.negate(), type(b));
            }
            // Same signs: the quotient floors to 0 and the dividend is the modulo. For example, 5
            // divmod Infinity gives [0, 5].
            return pair(frame, BigDecimal.ZERO, num(a));
        }

    }

    /** remainder(value): a - value * (a / value truncated). */
    @CoreMethod(names = "remainder", required = 1)
    public abstract static class RemainderNode extends BigDecimalOpNode {

        /**
         * Java's remainder truncates, so the result takes the sign of a. -7 remainder 2 gives -1,
         * whereas -7 % 2 gives 1.
         */
        @TruffleBoundary
        private static BigDecimal remainderOf(BigDecimal a, BigDecimal b) {
            return a.remainder(b);
        }

        /**
         * Zero divisors are split off because BigDecimal.remainder throws ArithmeticException on
         * zero.
         */
        @Specialization(guards = { "isNormal(a)", "isNormalRubyBigDecimal(b)", "!isNormalZero(b)" })
        public Object remainder(VirtualFrame frame, DynamicObject a, DynamicObject b) {
            return createBigDecimal(frame, result(remainderOf(num(a), num(b)), false));
        }

        /**
         * Unlike % and divmod, a zero divisor gives NaN here, not ZeroDivisionError.
         */
        @Specialization(guards = { "isNormal(a)", "isNormalRubyBigDecimal(b)", "isNormalZero(b)" })
        public Object remainderZero(VirtualFrame frame, DynamicObject a, DynamicObject b) {
            return createBigDecimal(frame, BigDecimalType.NAN);
        }

        /**
         * The NaN cases come first, including a zero divisor. A zero dividend (the negative-zero
         * case) then gives positive 0. What is left is a finite a over an infinite b.
         */
        @Specialization(guards = { "isRubyBigDecimal(b)", "!isNormal(a) || !isNormal(b)" })
        public Object remainderSpecial(VirtualFrame frame, DynamicObject a, DynamicObject b,
                                       @Cached("createBinaryProfile()") ConditionProfile zeroProfile) {
            if (nan(a) || nan(b) || infinite(a) || zero(b)) {
                return createBigDecimal(frame, BigDecimalType.NAN);
            }
            if (zeroProfile.profile(zero(a))) {
                return createBigDecimal(frame, BigDecimal.ZERO);
            }
            // A finite value divided by an infinity truncates to 0, so the remainder is a itself,
            // whatever the signs.
            return createBigDecimal(frame, num(a));
        }

    }

    /** % / modulo(value): a - value * (a / value rounded toward negative infinity). */
    @CoreMethod(names = { "%", "modulo" }, required = 1)
    public abstract static class ModuloNode extends BigDecimalOpNode {

        // Uses a floored quotient, so the result takes the sign of b. For 7 % -2, the quotient is
        // -4 and the result is 7 - (-2 * -4) = -1.
        @TruffleBoundary
        private static BigDecimal moduloOf(BigDecimal a, BigDecimal b) {
            return a.subtract(b.multiply(floorQuotient(a, b)));
        }

        // Zero divisors are excluded because moduloOf would divide by zero.
        @Specialization(guards = { "isNormal(a)", "isNormalRubyBigDecimal(b)", "!isNormalZero(b)" })
        public Object modulo(VirtualFrame frame, DynamicObject a, DynamicObject b) {
            return createBigDecimal(frame, result(moduloOf(num(a), num(b)), false));
        }

        // A normal zero divisor raises ZeroDivisionError for any normal dividend, including zero.
        @Specialization(guards = { "isNormal(a)", "isNormalRubyBigDecimal(b)", "isNormalZero(b)" })
        public Object moduloZero(DynamicObject a, DynamicObject b) {
            throw zeroDivision();
        }

        // Order matters. NaN on either side or an infinite dividend gives NaN before the
        // zero-divisor check, so NaN % 0 is NaN rather than an error.
        @Specialization(guards = { "isRubyBigDecimal(b)", "!isNormal(a) || !isNormal(b)" })
        public Object moduloSpecial(VirtualFrame frame, DynamicObject a, DynamicObject b,
                                    @Cached("createBinaryProfile()") ConditionProfile nanProfile,
                                    @Cached("createBinaryProfile()") ConditionProfile normalNegProfile,
                                    @Cached("createBinaryProfile()") ConditionProfile negNormalProfile,
                                    @Cached("createBinaryProfile()") ConditionProfile posNegInfProfile,
                                    @Cached("createBinaryProfile()") ConditionProfile negPosInfProfile) {
            if (nanProfile.profile(nan(a) || nan(b) || infinite(a))) {
                return createBigDecimal(frame, BigDecimalType.NAN);
            }
            // Reached with a finite a and a zero b (normal or negative zero), which raise the same
            // as the normal case.
            if (zero(b)) {
                throw zeroDivision();
            }
            if (zero(a)) {
                return createBigDecimal(frame, BigDecimal.ZERO);
            }
            // a finite and not zero, b infinite
            if (normalNegProfile.profile(sign(a) > 0 && sign(b) < 0) || negNormalProfile.profile(sign(a) < 0 && sign(b) > 0)
                    || posNegInfProfile.profile(false) || negPosInfProfile.profile(false)) {
                // With opposite signs the floored quotient is -1, so the modulo is the infinite
                // divisor. For example, 5 % -Infinity gives -Infinity.
                return createBigDecimal(frame, type(b));
            }
            // Same signs: the quotient floors to 0, so the dividend is the modulo. For example, -5
            // % -Infinity gives -5.
            return createBigDecimal(frame, num(a));
        }

    }

    /** ** / power(n, digits = nil) for an Integer n. */
    @CoreMethod(names = { "**", "power" }, required = 1, optional = 1, lowerFixnum = { 0, 1 })
    @NodeChildren({
            @NodeChild(value = "self", type = RubyNode.class),
            @NodeChild(value = "exponent", type = RubyNode.class),
            @NodeChild(value = "precision", type = RubyNode.class) })
    public abstract static class PowerNode extends BigDecimalCoreMethodNode {

        // The DSL dispatches to the matching specialization with the three child values.
        // lowerFixnum {0, 1} delivers exponent and digits as ints.
        public abstract Object executePower(VirtualFrame frame, Object self, Object exponent, Object precision);

        // Returns either a BigDecimal or a BigDecimalType, both of which createBigDecimal accepts.
        // It is an instance method because it needs getRoundMode.
        @TruffleBoundary
        private Object pow(BigDecimal value, int exponent, MathContext mc) {
            // For a non-negative exponent, pow uses mc directly. With MathContext.UNLIMITED the
            // power is exact, e.g. 1.5 ** 3 = 3.375.
            if (exponent >= 0) {
                return value.pow(exponent, mc);
            }
            if (value.signum() == 0) {
                return exponent % 2 != 0 && value.signum() < 0 ? BigDecimalType.NEGATIVE_INFINITY : BigDecimalType.POSITIVE_INFINITY;
            }
            // A negative exponent is done as 1 / value**n, and the exact positive power comes
            // first.
            final BigDecimal positive = value.pow(-exponent);
            // An unlimited context has precision 0 and would make the division fail on a
            // non-terminating quotient. It is replaced by at least 18 digits, 9 more than the
            // power has. For 3 ** -1 the power 3 has one digit, so the precision is max(18, 10) =
            // 18.
            final MathContext divisionMc = mc.getPrecision() == 0
                    ? new MathContext(Math.max(18, positive.precision() + 9), getRoundMode()) : mc;
            // Trailing zeros are stripped so exact results stay short. 2 ** -3 comes out as 0.125,
            // while 3 ** -1 keeps its 18 threes.
            return BigDecimal.ONE.divide(positive, divisionMc).stripTrailingZeros();
        }

        // Without digits the context is unlimited. pow then fixes a precision itself only for
        // negative exponents.
        @Specialization(guards = "isNormal(self)")
        public Object power(VirtualFrame frame, DynamicObject self, int exponent, NotProvided precision) {
            return createBigDecimal(frame, pow(num(self), exponent, MathContext.UNLIMITED));
        }

        // The two checks run before pow: x ** 0 is 1 even for zero, and 0 raised to a positive
        // power is 0 while a negative power gives +Infinity.
        @Specialization(guards = "isNormal(self)")
        public Object power(VirtualFrame frame, DynamicObject self, int exponent, int precision,
                            @Cached("createBinaryProfile()") ConditionProfile positiveExponentProfile,
                            @Cached("createBinaryProfile()") ConditionProfile zeroProfile,
                            @Cached("createBinaryProfile()") ConditionProfile zeroExponentProfile) {
            if (zeroExponentProfile.profile(exponent == 0)) {
                return createBigDecimal(frame, BigDecimal.ONE);
            }
            if (zeroProfile.profile(isNormalZero(self))) {
                return createBigDecimal(frame, positiveExponentProfile.profile(exponent > 0)
                        ? BigDecimal.ZERO : BigDecimalType.POSITIVE_INFINITY);
            }
            return createBigDecimal(frame, pow(num(self), exponent, digitsContext(precision)));
        }

        // The special values follow fixed tables. The precision argument is taken as Object and
        // never read, so digits make no difference here.
        @Specialization(guards = "!isNormal(self)")
        public Object power(VirtualFrame frame, DynamicObject self, int exponent, Object precision,
                            @Cached("create()") BranchProfile nanProfile,
                            @Cached("create()") BranchProfile posInfinityProfile,
                            @Cached("create()") BranchProfile negInfinityProfile,
                            @Cached("create()") BranchProfile negZeroProfile) {
            // Java's % keeps the dividend's sign, so -3 % 2 is -1 and negative odd exponents are
            // still detected as odd.
            final boolean odd = exponent % 2 != 0;
            switch (type(self)) {
                case NAN:
                    nanProfile.enter();
                    return createBigDecimal(frame, BigDecimalType.NAN);
                // +Infinity raised to a positive power stays +Infinity, and to a negative power it
                // becomes 0.
                case POSITIVE_INFINITY:
                    posInfinityProfile.enter();
                    return createBigDecimal(frame, exponent == 0 ? BigDecimal.ONE
                            : (exponent > 0 ? BigDecimalType.POSITIVE_INFINITY : BigDecimal.ZERO));
                // The sign of -Infinity survives only odd powers. (-Infinity) ** 3 is -Infinity
                // and ** 2 is +Infinity, while negative powers give a zero with the matching sign
                // through signedZero.
                case NEGATIVE_INFINITY:
                    negInfinityProfile.enter();
                    return createBigDecimal(frame, exponent == 0 ? BigDecimal.ONE
                            : (exponent > 0 ? infinity(odd ? -1 : 1) : signedZero(odd)));
                // The value is treated as negative zero here. Positive powers give a signed zero
                // and negative powers a signed infinity, e.g. (-0) ** -1 is -Infinity and (-0) **
                // -2 is +Infinity.
                default:
                    negZeroProfile.enter();
                    return createBigDecimal(frame, exponent == 0 ? BigDecimal.ONE
                            : (exponent > 0 ? signedZero(odd) : infinity(odd ? -1 : 1)));
            }
        }

    }

    /** sqrt(n): the square root to n significant digits (n = 0: to the digits of the value, at least 16). */
    @CoreMethod(names = "sqrt", required = 1, lowerFixnum = 0)
    @NodeChildren({
            @NodeChild(value = "self", type = RubyNode.class),
            @NodeChild(value = "precision", type = RubyNode.class) })
    public abstract static class SqrtNode extends BigDecimalCoreMethodNode {

        // The entry point the zero-precision case uses to dispatch again with a computed positive
        // digit count.
        public abstract Object executeSqrt(VirtualFrame frame, DynamicObject value, int precision);

        // Guards on precision come first, so a negative count raises ArgumentError even for NaN or
        // an infinity.
        @Specialization(guards = "precision < 0")
        public Object sqrtNegativePrecision(VirtualFrame frame, DynamicObject value, int precision) {
            throw new RaiseException(coreExceptions().argumentError("negative precision", this));
        }

        // Doubles the digits of the value, with a floor of 16. A 4-digit 12.34 gets 16 digits and
        // a 10-digit value gets 20. The call goes back through dispatch, so the precision > 0
        // specializations handle it.
        @Specialization(guards = "precision == 0")
        public Object sqrtZeroPrecision(VirtualFrame frame, DynamicObject value, int precision) {
            return executeSqrt(frame, value, Math.max(16, num(value).precision() * 2));
        }

        // Only a positive normal value reaches squareRoot. Zero and negative values are handled
        // without it.
        @Specialization(guards = { "isNormal(value)", "precision > 0" })
        public Object sqrt(VirtualFrame frame, DynamicObject value, int precision,
                           @Cached("createBinaryProfile()") ConditionProfile positiveValueProfile) {
            final BigDecimal number = num(value);
            if (positiveValueProfile.profile(number.signum() > 0)) {
                return createBigDecimal(frame, squareRoot(number, precision));
            }
            // The square root of a normal zero is 0, whatever the requested digits.
            if (number.signum() == 0) {
                return createBigDecimal(frame, BigDecimal.ZERO);
            }
            // A negative normal value has no real square root, which is reported as
            // FloatDomainError and not as NaN.
            throw new RaiseException(coreExceptions().floatDomainError("sqrt of negative value", this));
        }

        // NaN and -Infinity raise FloatDomainError. +Infinity gives +Infinity, and the remaining
        // case gives NEGATIVE_ZERO back.
        @Specialization(guards = { "!isNormal(value)", "precision > 0" })
        public Object sqrtSpecial(VirtualFrame frame, DynamicObject value, int precision,
                                  @Cached("create()") BranchProfile nanProfile,
                                  @Cached("create()") BranchProfile posInfProfile,
                                  @Cached("create()") BranchProfile negInfProfile,
                                  @Cached("create()") BranchProfile negZeroProfile) {
            switch (type(value)) {
                case NAN:
                    nanProfile.enter();
                    throw new RaiseException(coreExceptions().floatDomainError("sqrt of 'NaN'(Not a Number)", this));
                case POSITIVE_INFINITY:
                    posInfProfile.enter();
                    return createBigDecimal(frame, BigDecimalType.POSITIVE_INFINITY);
                case NEGATIVE_INFINITY:
                    negInfProfile.enter();
                    throw new RaiseException(coreExceptions().floatDomainError("sqrt of negative value", this));
                // The value is treated as negative zero here, and its square root is itself.
                default:
                    negZeroProfile.enter();
                    return createBigDecimal(frame, BigDecimalType.NEGATIVE_ZERO);
            }
        }

    }

    /** <=>: -1, 0 or 1; nil when either side is NaN or the other side is not a number. */
    @CoreMethod(names = "<=>", required = 1)
    public abstract static class CompareNode extends BigDecimalCoreMethodArrayArgumentsNode {

        /**
         * compareTo ignores scale, so 1.0 and 1.00 compare equal.
         */
        @TruffleBoundary
        private static int compareValues(BigDecimal a, BigDecimal b) {
            return a.compareTo(b);
        }

        /** The order of a value that is not NaN: infinities beyond every finite value. */
        private static int compareOrdered(DynamicObject a, BigDecimal b) {
            // sign(a) on an infinity puts it above or below every finite b. Negative zero falls
            // through and is compared by its number.
            if (infinite(a)) {
                return sign(a);
            }
            return compareValues(num(a), b);
        }

        /**
         * A Fixnum b converts exactly through BigDecimal.valueOf, so no rounding affects the
         * order.
         */
        @Specialization(guards = "isNormal(a)")
        public int compare(DynamicObject a, long b) {
            return compareValues(num(a), BigDecimal.valueOf(b));
        }

        /**
         * Infinite Floats are ordered by hand because new BigDecimal(double) throws
         * NumberFormatException for them and for NaN.
         */
        @Specialization(guards = "isNormal(a)")
        public int compare(DynamicObject a, double b) {
            // +Infinity is above every finite value, so a compares as -1. Against -Infinity, a
            // compares as 1.
            if (Double.isInfinite(b)) {
                return b > 0 ? -1 : 1;
            }
            if (Double.isNaN(b)) {
                // no order with NaN; an int result has no nil, so NaN sorts above every value
                return -1;
            }
            // new BigDecimal(double) uses the exact binary value of b. The Float 0.1 is
            // 0.1000000000000000055511151231257827021181583404541015625, so BigDecimal 0.1 <=> 0.1
            // gives -1.
            return compareValues(num(a), new BigDecimal(b));
        }

        /**
         * A Bignum converts exactly through its BigInteger.
         */
        @Specialization(guards = { "isNormal(a)", "isRubyBignum(b)" })
        public int compare(DynamicObject a, DynamicObject b) {
            return compareValues(num(a), new BigDecimal(Layouts.BIGNUM.getValue(b)));
        }

        @Specialization(guards = { "isNormal(a)", "isNormalRubyBigDecimal(b)" })
        public int compareNormal(DynamicObject a, DynamicObject b) {
            return compareValues(num(a), num(b));
        }

        /**
         * a is special and b a Fixnum. NaN has no order and gives nil; otherwise compareOrdered
         * places the infinity or compares negative zero numerically.
         */
        @Specialization(guards = "!isNormal(a)")
        public Object compareSpecial(VirtualFrame frame, DynamicObject a, long b) {
            if (nan(a)) {
                return nil();
            }
            return compareOrdered(a, BigDecimal.valueOf(b));
        }

        @Specialization(guards = "!isNormal(a)")
        public Object compareSpecial(VirtualFrame frame, DynamicObject a, double b) {
            // A Float NaN on either side gives nil here, because this specialization returns
            // Object and can carry nil.
            if (nan(a) || Double.isNaN(b)) {
                return nil();
            }
            if (Double.isInfinite(b)) {
                // Two infinities are equal only when both are the same infinity. Otherwise b's
                // infinity decides, e.g. -0 <=> Float::INFINITY gives -1.
                return infinite(a) && sign(a) == (b > 0 ? 1 : -1) ? 0 : (b > 0 ? -1 : 1);
            }
            return compareOrdered(a, new BigDecimal(b));
        }

        /**
         * The Bignum version of the special case above, reached directly or through
         * compareCoerced.
         */
        @Specialization(guards = { "!isNormal(a)", "isRubyBignum(b)" })
        public Object compareSpecialBignum(VirtualFrame frame, DynamicObject a, DynamicObject b) {
            if (nan(a)) {
                return nil();
            }
            return compareOrdered(a, new BigDecimal(Layouts.BIGNUM.getValue(b)));
        }

        /**
         * A NaN receiver gives nil against any object, before any look at b.
         */
        @Specialization(guards = { "!isNormal(a)", "isNan(a)" })
        public Object compareSpecialNan(DynamicObject a, DynamicObject b) {
            return nil();
        }

        /**
         * The last guard keeps a NaN receiver out, since compareSpecialNan handles it. a and b are
         * both BigDecimals with at least one special.
         */
        @Specialization(guards = { "isRubyBigDecimal(b)", "!isNormal(a) || !isNormal(b)", "isNormal(a) || !isNan(a)" })
        public Object compareSpecial(DynamicObject a, DynamicObject b) {
            if (nan(b)) {
                return nil();
            }
            if (infinite(b)) {
                // For an infinite b, the result is the opposite of b's sign unless a is that same
                // infinity, e.g. 5 <=> -Infinity gives 1.
                return infinite(a) && sign(a) == sign(b) ? 0 : -sign(b);
            }
            return compareOrdered(a, num(b));
        }

        /**
         * nil has no order, so the result is nil rather than an error.
         */
        @Specialization(guards = "isNil(b)")
        public Object compareNil(DynamicObject a, DynamicObject b) {
            return nil();
        }

        /** Another object: through its coerce. A big integer, which this case also takes once it is in use, as above. */
        @Specialization(guards = { "!isRubyBigDecimal(b)", "!isNil(b)" })
        public Object compareCoerced(VirtualFrame frame, DynamicObject a, DynamicObject b,
                                     @Cached("new()") SnippetNode snippetNode) {
            // The Bignum goes to the same methods its dedicated specializations use, with no
            // coerce.
            if (RubyGuards.isRubyBignum(b)) {
                return isNormal(a) ? compare(a, b) : compareSpecialBignum(frame, a, b);
            }
            // Runs a Ruby snippet with value and other bound. If other has no coerce, the if has
            // no else and yields nil.
            return snippetNode.execute(frame,
                    "if other.respond_to?(:coerce); x, y = other.coerce(value); x <=> y; end",
                    "value", a, "other", b);
        }

    }

    /**
     * Negative zero counts as zero alongside the normal zero; NaN and the infinities do not.
     */
    @CoreMethod(names = "zero?")
    public abstract static class ZeroNode extends BigDecimalCoreMethodArrayArgumentsNode {

        @Specialization(guards = "isNormal(value)")
        public boolean zeroNormal(DynamicObject value) {
            return isNormalZero(value);
        }

        @Specialization(guards = "!isNormal(value)")
        public boolean zeroSpecial(DynamicObject value) {
            // Among the special values only NEGATIVE_ZERO is zero.
            return type(value) == BigDecimalType.NEGATIVE_ZERO;
        }

    }

    /** sign: the BigDecimal::SIGN_* value (0 NaN, +/-1 zero, +/-2 finite, +/-3 infinite). */
    @CoreMethod(names = "sign")
    public abstract static class SignNode extends BigDecimalCoreMethodArrayArgumentsNode {

        /**
         * A normal zero is positive zero, so its code is 1.
         */
        @Specialization(guards = { "isNormal(value)", "isNormalZero(value)" })
        public int signNormalZero(VirtualFrame frame, DynamicObject value) {
            return 1;
        }

        @Specialization(guards = { "isNormal(value)", "!isNormalZero(value)" })
        public int signNormal(VirtualFrame frame, DynamicObject value,
                              @Cached("createBinaryProfile()") ConditionProfile positiveProfile) {
            // A normal nonzero value is a finite number, so its code is +/-2 by the sign of the
            // stored BigDecimal.
            return positiveProfile.profile(Layouts.BIG_DECIMAL.getValue(value).signum() > 0) ? 2 : -2;
        }

        /**
         * The default branch covers -Infinity once NaN, negative zero and +Infinity are matched.
         */
        @Specialization(guards = "!isNormal(value)")
        public int signSpecial(VirtualFrame frame, DynamicObject value) {
            switch (type(value)) {
                case NAN: return 0;
                case NEGATIVE_ZERO: return -1;
                case POSITIVE_INFINITY: return 3;
                default: return -3;
            }
        }

    }

    /**
     * A normal value is never NaN, so only special values are checked.
     */
    @CoreMethod(names = "nan?")
    public abstract static class NanNode extends BigDecimalCoreMethodArrayArgumentsNode {

        @Specialization(guards = "isNormal(value)")
        public boolean nanNormal(DynamicObject value) {
            return false;
        }

        @Specialization(guards = "!isNormal(value)")
        public boolean nanSpecial(DynamicObject value) {
            return nan(value);
        }

    }

    /** exponent: n for a value 0.xxx * 10**n (0 for zero and the special values). */
    @CoreMethod(names = "exponent")
    public abstract static class ExponentNode extends BigDecimalCoreMethodArrayArgumentsNode {

        /**
         * precision minus scale gives the n in 0.xxx * 10**n. For 12.34 (precision 4, scale 2) n
         * is 2, and for 0.001 (precision 1, scale 3) n is -2.
         */
        @Specialization(guards = { "isNormal(value)", "!isNormalZero(value)" })
        public long exponent(DynamicObject value) {
            final BigDecimal number = Layouts.BIG_DECIMAL.getValue(value);
            // The cast to long before subtracting avoids int overflow when the scale is near
            // Integer.MIN_VALUE or MAX_VALUE.
            return (long) number.precision() - number.scale();
        }

        /**
         * Zero is excluded above because its precision and scale would not give 0.
         */
        @Specialization(guards = { "isNormal(value)", "isNormalZero(value)" })
        public int exponentZero(DynamicObject value) {
            return 0;
        }

        @Specialization(guards = "!isNormal(value)")
        public int exponentSpecial(DynamicObject value) {
            return 0;
        }

    }

    /**
     * abs with special values: both infinities give +Infinity, -0 gives a normal 0, and NaN stays
     * NaN.
     */
    @CoreMethod(names = "abs")
    public abstract static class AbsNode extends BigDecimalCoreMethodArrayArgumentsNode {

        @TruffleBoundary
        private static BigDecimal abs(BigDecimal value) {
            return value.abs();
        }

        /**
         * BigDecimal.abs keeps the scale, so -1.50 gives 1.50.
         */
        @Specialization(guards = "isNormal(value)")
        public Object abs(VirtualFrame frame, DynamicObject value) {
            return createBigDecimal(frame, abs(Layouts.BIG_DECIMAL.getValue(value)));
        }

        @Specialization(guards = "!isNormal(value)")
        public Object absSpecial(VirtualFrame frame, DynamicObject value,
                                 @Cached("create()") BranchProfile negInfProfile,
                                 @Cached("create()") BranchProfile negZeroProfile,
                                 @Cached("create()") BranchProfile posInfProfile) {
            switch (type(value)) {
                case NEGATIVE_INFINITY:
                    negInfProfile.enter();
                    return createBigDecimal(frame, BigDecimalType.POSITIVE_INFINITY);
                case NEGATIVE_ZERO:
                    negZeroProfile.enter();
                    return createBigDecimal(frame, BigDecimal.ZERO);
                case POSITIVE_INFINITY:
                    posInfProfile.enter();
                    return createBigDecimal(frame, BigDecimalType.POSITIVE_INFINITY);
                // The value is treated as NaN here, and its absolute value stays NaN.
                default:
                    return createBigDecimal(frame, BigDecimalType.NAN);
            }
        }

    }

    /**
     * round: an Integer (by BigDecimal.mode(ROUND_MODE)); round(n): a BigDecimal with n digits
     * after the point (before it for a negative n); round(n, mode) with a ROUND_* mode.
     */
    @CoreMethod(names = "round", optional = 2, lowerFixnum = { 0, 1 })
    public abstract static class RoundNode extends BigDecimalCoreMethodArrayArgumentsNode {

        // setScale places the rounding at digits after the point. For 1.25 with 1 and HALF_UP it
        // gives 1.3. A negative count rounds left of the point, so 1234 with -2 gives 1.2E+3.
        @TruffleBoundary
        private static BigDecimal round(BigDecimal value, int digits, RoundingMode mode) {
            return value.setScale(digits, mode);
        }

        // Rounding to scale 0 leaves no fraction, so toBigIntegerExact cannot throw here.
        @TruffleBoundary
        private static BigInteger roundToInteger(BigDecimal value, RoundingMode mode) {
            return value.setScale(0, mode).toBigIntegerExact();
        }

        // With no arguments the result is an Integer, a Fixnum or a Bignum chosen by
        // fixnumOrBignum.
        @Specialization(guards = "isNormal(value)")
        public Object round(VirtualFrame frame, DynamicObject value, NotProvided digits, NotProvided roundingMode,
                            @Cached("new()") FixnumOrBignumNode fixnumOrBignumNode) {
            // Uses the rounding mode in effect at call time, as set through BigDecimal.mode.
            return fixnumOrBignumNode.fixnumOrBignum(roundToInteger(num(value), getRoundMode()));
        }

        @Specialization(guards = "isNormal(value)")
        public Object round(VirtualFrame frame, DynamicObject value, int digits, NotProvided roundingMode) {
            // The flag passed to result is whether the input was negative. A BigDecimal result
            // rounded from a negative value is then built from both the rounded number and that
            // flag.
            return createBigDecimal(frame, result(round(num(value), digits, getRoundMode()), sign(value) < 0));
        }

        @Specialization(guards = "isNormal(value)")
        public Object round(VirtualFrame frame, DynamicObject value, int digits, int roundingMode) {
            // The third argument is a Ruby ROUND_* constant that toRoundingMode turns into a
            // java.math.RoundingMode.
            return createBigDecimal(frame, result(round(num(value), digits, toRoundingMode(roundingMode)), sign(value) < 0));
        }

        // Rounding a special value to an Integer: only negative zero has one, 0. NaN and the
        // infinities raise FloatDomainError.
        @Specialization(guards = "!isNormal(value)")
        public Object roundSpecial(DynamicObject value, NotProvided digits, Object roundingMode,
                                   @Cached("new()") FixnumOrBignumNode fixnumOrBignumNode,
                                   @Cached("create()") BranchProfile negInfinityProfile,
                                   @Cached("create()") BranchProfile posInfinityProfile,
                                   @Cached("create()") BranchProfile negZeroProfile,
                                   @Cached("create()") BranchProfile nanProfile) {
            switch (type(value)) {
                case NEGATIVE_INFINITY:
                    negInfinityProfile.enter();
                    throw floatDomainError(value);
                case POSITIVE_INFINITY:
                    posInfinityProfile.enter();
                    throw floatDomainError(value);
                case NEGATIVE_ZERO:
                    negZeroProfile.enter();
                    // Negative zero rounds to the Integer 0, since Integers have no sign for zero.
                    return fixnumOrBignumNode.fixnumOrBignum(BigInteger.ZERO);
                default:
                    nanProfile.enter();
                    throw floatDomainError(value);
            }
        }

        // With a digit count a special value cannot be rounded further, so the receiver is
        // returned as it is.
        @Specialization(guards = { "!isNormal(value)", "wasProvided(digits)" })
        public Object roundSpecial(DynamicObject value, Object digits, Object roundingMode) {
            return value;
        }

    }

    /** finite?: neither NaN nor infinite. */
    @CoreMethod(names = "finite?")
    public abstract static class FiniteNode extends BigDecimalCoreMethodArrayArgumentsNode {

        /**
         * Every normal value is finite.
         */
        @Specialization(guards = "isNormal(value)")
        public boolean finiteNormal(DynamicObject value) {
            return true;
        }

        @Specialization(guards = "!isNormal(value)")
        public boolean finiteSpecial(DynamicObject value) {
            // Negative zero is the only finite special value.
            return type(value) == BigDecimalType.NEGATIVE_ZERO;
        }

    }

    /** infinite?: 1 or -1 for an infinity, nil otherwise. */
    @CoreMethod(names = "infinite?")
    public abstract static class InfiniteNode extends BigDecimalCoreMethodArrayArgumentsNode {

        /**
         * A normal value is finite, so the answer is nil rather than false.
         */
        @Specialization(guards = "isNormal(value)")
        public Object infiniteNormal(DynamicObject value) {
            return nil();
        }

        /**
         * The default branch gives nil for NaN and negative zero.
         */
        @Specialization(guards = "!isNormal(value)")
        public Object infiniteSpecial(DynamicObject value) {
            switch (type(value)) {
                case POSITIVE_INFINITY: return 1;
                case NEGATIVE_INFINITY: return -1;
                default: return nil();
            }
        }

    }

    /**
     * precs: [significant digits, maximum digits], counted in words of 9 decimal digits as the
     * value would be stored (the integer part and the fraction each in whole words, plus one spare word).
     */
    @CoreMethod(names = "precs")
    public abstract static class PrecsNode extends BigDecimalCoreMethodArrayArgumentsNode {

        /**
         * The maximum is the significant count plus one spare 9-digit word.
         */
        private DynamicObject precs(int significant) {
            return ArrayOperations.createArray(getContext(), new Object[] { significant, significant + 9 }, 2);
        }

        /**
         * Counts the 9-digit words for the integer part and the fraction separately, with each
         * rounded up. 12.34 takes one word for 12 and one for .34, so it needs 2 words. precs then
         * gives [18, 27].
         */
        @TruffleBoundary
        private static int words(BigDecimal value) {
            // The sign does not matter, and trailing zeros are stripped so 1.50 and 1.5 count the
            // same words.
            final BigDecimal number = value.abs().stripTrailingZeros();
            // A negative scale after stripping adds digits to the integer part. 1E+20 has
            // precision 1 and scale -20, so it has 21 integer digits and (21 + 8) / 9 = 3 words.
            final int integerDigits = Math.max(0, number.precision() - number.scale());
            final int fractionDigits = Math.max(0, number.scale());
            // The floor of 1 applies when both parts round to 0 words, so every value reports at
            // least one word.
            return Math.max(1, (integerDigits + 8) / 9 + (fractionDigits + 8) / 9);
        }

        @Specialization(guards = "isNormal(value)")
        public Object precsNormal(DynamicObject value) {
            // Words are turned into digits here, so the array entries are multiples of 9.
            return precs(words(num(value)) * 9);
        }

        @Specialization(guards = "!isNormal(value)")
        public Object precsSpecial(DynamicObject value) {
            // Each special value reports one word, giving [9, 18].
            return precs(9);
        }

    }

    /**
     * Converts to a Ruby Float. The special values map to the matching double values, so -0 gives
     * -0.0.
     */
    @CoreMethod(names = "to_f")
    public abstract static class ToFNode extends BigDecimalCoreMethodArrayArgumentsNode {

        /**
         * The boundary is on the specialization itself because doubleValue is library code that
         * should not be partially evaluated. A value beyond the double range converts to an
         * infinity.
         */
        @TruffleBoundary
        @Specialization(guards = "isNormal(value)")
        public double toFNormal(DynamicObject value) {
            return Layouts.BIG_DECIMAL.getValue(value).doubleValue();
        }

        /**
         * Each special type has a direct double counterpart, so no conversion runs.
         */
        @Specialization(guards = "!isNormal(value)")
        public double toFSpecial(DynamicObject value,
                                 @Cached("create()") BranchProfile negInfinityProfile,
                                 @Cached("create()") BranchProfile posInfinityProfile,
                                 @Cached("create()") BranchProfile negZeroProfile,
                                 @Cached("create()") BranchProfile nanProfile) {
            switch (type(value)) {
                case NEGATIVE_INFINITY:
                    negInfinityProfile.enter();
                    return Double.NEGATIVE_INFINITY;
                case POSITIVE_INFINITY:
                    posInfinityProfile.enter();
                    return Double.POSITIVE_INFINITY;
                case NEGATIVE_ZERO:
                    negZeroProfile.enter();
                    return -0.0;
                default:
                    nanProfile.enter();
                    return Double.NaN;
            }
        }

    }

    /**
     * unscaled: the significant digits of the absolute value as a String ("1234" for -12.34, "0"
     * for zero); the special values give "NaN", "Infinity", "-Infinity" or "0". bigdecimal.rb
     * builds to_s from it with sign and exponent.
     */
    @CoreMethod(names = "unscaled")
    public abstract static class UnscaledNode extends BigDecimalCoreMethodArrayArgumentsNode {

        /**
         * Gives only the significant digits. Scale and sign are left to the Ruby side.
         */
        @TruffleBoundary
        private static String digits(BigDecimal value) {
            // Zero is handled first, so every zero, whatever its scale, gives "0".
            if (value.signum() == 0) {
                return "0";
            }
            // abs drops the sign and stripTrailingZeros moves the zeros into the scale. -12.34
            // gives "1234", and 1200 (1.2E+3) gives "12".
            return value.abs().stripTrailingZeros().unscaledValue().toString();
        }

        @Specialization(guards = "isNormal(value)")
        public Object unscaled(DynamicObject value) {
            // createString wraps the Java String as a Ruby String.
            return createString(digits(num(value)));
        }

        /**
         * The default branch covers negative zero, which gives "0" like a normal zero.
         */
        @Specialization(guards = "!isNormal(value)")
        public Object unscaledSpecial(DynamicObject value) {
            final String text;
            switch (type(value)) {
                case NAN: text = "NaN"; break;
                case POSITIVE_INFINITY: text = "Infinity"; break;
                case NEGATIVE_INFINITY: text = "-Infinity"; break;
                default: text = "0"; break;
            }
            return createString(text);
        }

    }

    /**
     * to_i/to_int: a normal value becomes a Fixnum or Bignum through toBigInteger, so the result
     * can be as large as the value needs.
     */
    @CoreMethod(names = { "to_i", "to_int" })
    public abstract static class ToINode extends BigDecimalCoreMethodArrayArgumentsNode {

        @Specialization(guards = "isNormal(value)")
        public Object toINormal(DynamicObject value, @Cached("new()") FixnumOrBignumNode fixnumOrBignumNode) {
            return fixnumOrBignumNode.fixnumOrBignum(toBigInteger(num(value)));
        }

        // Negative zero becomes the Integer 0. NaN and the infinities have no integer value and
        // raise FloatDomainError with the receiver.
        @Specialization(guards = "!isNormal(value)")
        public int toISpecial(DynamicObject value) {
            if (type(value) == BigDecimalType.NEGATIVE_ZERO) {
                return 0;
            }
            throw floatDomainError(value);
        }

    }

    /**
     * Allocation for BigDecimal.new, run before initialize fills in the value.
     */
    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends BigDecimalCoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject allocate(DynamicObject bigDecimalClass) {
            // The new object starts as a normal zero. initialize replaces both the number and the
            // type later.
            return Layouts.BIG_DECIMAL.createBigDecimal(Layouts.CLASS.getInstanceFactory(bigDecimalClass),
                    BigDecimal.ZERO, BigDecimalType.NORMAL);
        }

    }

}
