package org.jruby.truffle.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Fallback;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.core.cast.ToFNode;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.dispatch.DispatchOperations;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * The module functions of Math. Arguments may be Integers (small or big), Floats or other Numerics
 * (converted with {@code to_f}); anything else raises TypeError, and arguments outside a
 * function's domain raise Math::DomainError.
 */
@CoreClass("Math")
public abstract class MathNodes {

    /**
     * needsSelf = false keeps the receiver out of the node's arguments, so the inherited
     * specializations receive only the one required argument.
     */
    @CoreMethod(names = "acos", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class ACosNode extends SimpleMonadicMathNode {

        @Override
        protected double doFunction(double a) {
            // acos is defined only on [-1, 1]. NaN fails both comparisons, so it reaches Math.acos
            // and comes back as NaN rather than raising.
            if (a < -1.0 || a > 1.0) {
                throw domainError("acos");
            }
            return Math.acos(a);
        }

    }

    @CoreMethod(names = "acosh", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class ACosHNode extends SimpleMonadicMathNode {

        @Override
        protected double doFunction(double a) {
            // acosh needs a >= 1. NaN also passes this test, because comparisons with NaN are
            // false.
            if (a < 1.0) {
                throw domainError("acosh");
            }
            // Only positive infinity gets here, since negative infinity fails the test above, and
            // it is returned as is.
            if (Double.isInfinite(a)) {
                return a;
            }
            // Computes log(a + sqrt(a*a - 1)). For example, a = 1 gives log(1 + 0) = 0.
            return Math.log(a + Math.sqrt(a * a - 1.0));
        }

    }

    @CoreMethod(names = "asin", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class ASinNode extends SimpleMonadicMathNode {

        @Override
        protected double doFunction(double a) {
            if (a < -1.0 || a > 1.0) {
                throw domainError("asin");
            }
            return Math.asin(a);
        }

    }

    @CoreMethod(names = "asinh", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class ASinHNode extends SimpleMonadicMathNode {

        @Override
        protected double doFunction(double a) {
            // Zeros keep their sign, so asinh(-0.0) is -0.0. Infinities map to themselves and NaN
            // passes through.
            if (a == 0.0 || Double.isInfinite(a) || Double.isNaN(a)) {
                return a;
            }
            // Works on the magnitude and restores the sign with copySign. With a = -1e10 taken
            // directly, a + sqrt(a*a + 1) cancels to 0 and the log becomes -Infinity; on the
            // magnitude it gives about 23.7, and the result is then negated.
            final double magnitude = Math.abs(a);
            return Math.copySign(Math.log(magnitude + Math.sqrt(magnitude * magnitude + 1.0)), a);
        }

    }

    @CoreMethod(names = "atan", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class ATanNode extends SimpleMonadicMathNode {

        @Override
        protected double doFunction(double a) {
            return Math.atan(a);
        }

    }

    @CoreMethod(names = "atan2", isModuleFunction = true, needsSelf = false, required = 2)
    public abstract static class ATan2Node extends SimpleDyadicMathNode {

        @Override
        protected double doFunction(double a, double b) {
            // The first argument is the y coordinate and the second the x coordinate, so atan2(1,
            // -1) is 3*pi/4 (second quadrant).
            return Math.atan2(a, b);
        }

    }

    @CoreMethod(names = "atanh", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class ATanHNode extends SimpleMonadicMathNode {

        @Override
        protected double doFunction(double a) {
            // atanh is defined only on [-1, 1].
            if (a < -1.0 || a > 1.0) {
                throw domainError("atanh");
            }
            // At the end points the formula below would divide by zero, so a signed infinity is
            // returned directly: atanh(1) is +Infinity and atanh(-1) is -Infinity.
            if (a == 1.0 || a == -1.0) {
                return Math.copySign(Double.POSITIVE_INFINITY, a);
            }
            // Computes 0.5 * log((1 + a) / (1 - a)). For example, a = 0.5 gives 0.5 * log(3),
            // about 0.549.
            return 0.5 * Math.log((1.0 + a) / (1.0 - a));
        }

    }

    @CoreMethod(names = "cbrt", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class CbRtNode extends SimpleMonadicMathNode {

        @Override
        protected double doFunction(double a) {
            // Unlike sqrt, a negative argument is valid here: cbrt(-8.0) is -2.0.
            return Math.cbrt(a);
        }

    }

    @CoreMethod(names = "cos", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class CosNode extends SimpleMonadicMathNode {

        @Override
        protected double doFunction(double a) {
            return Math.cos(a);
        }

    }

    @CoreMethod(names = "cosh", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class CosHNode extends SimpleMonadicMathNode {

        @Override
        protected double doFunction(double a) {
            return Math.cosh(a);
        }

    }

    @CoreMethod(names = "erf", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class ErfNode extends SimpleMonadicMathNode {

        @Override
        protected double doFunction(double a) {
            return erf(a);
        }

    }

    @CoreMethod(names = "erfc", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class ErfcNode extends SimpleMonadicMathNode {

        @Override
        protected double doFunction(double a) {
            return erfc(a);
        }

    }

    @CoreMethod(names = "exp", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class ExpNode extends SimpleMonadicMathNode {

        @Override
        protected double doFunction(double a) {
            return Math.exp(a);
        }

    }

    @CoreMethod(names = "frexp", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class FrExpNode extends CoreMethodArrayArgumentsNode {

        /**
         * Stays null until the fallback first runs, so the node carries no converter while only
         * doubles arrive.
         */
        @Child private ToFNode toFNode;

        /** [fraction, exponent] with {@code a == fraction * 2**exponent} and 0.5 <= |fraction| < 1. */
        @Specialization
        public DynamicObject frexp(double a) {
            // Zeros, NaN and infinities come back as [a, 0]; for example frexp(0.0) is [0.0, 0].
            if (a == 0.0 || Double.isNaN(a) || Double.isInfinite(a)) {
                return createArray(new Object[]{ a, 0 });
            }
            // getExponent gives e with 1 <= |a| / 2^e < 2, and adding one puts the fraction in
            // [0.5, 1). For a = 8.0, e is 3, the exponent is 4 and the fraction is 8 / 16 = 0.5.
            int exponent = Math.getExponent(a) + 1;
            double fraction;
            // Every subnormal reports getExponent = MIN_EXPONENT - 1 whatever its value, so the
            // true exponent can be read only after scaling by 2^54 into the normal range.
            if (Math.getExponent(a) < Double.MIN_EXPONENT) {
                // Subnormal: scale up into the normal range first.
                final double scaled = a * 0x1p54;
                // Takes back the 2^54 scaling in the reported exponent.
                exponent = Math.getExponent(scaled) + 1 - 54;
                // Scales by 2^-(exponent + 54), which undoes the earlier multiplication by 2^54
                // and then divides by 2^exponent, so the fraction equals a / 2^exponent exactly.
                fraction = Math.scalb(scaled, -(exponent + 54));
            } else {
                fraction = Math.scalb(a, -exponent);
            }
            return createArray(new Object[]{ fraction, exponent });
        }

        /**
         * Any argument that is not a double lands here, including Integer and big integer values,
         * which ToFNode converts.
         */
        @Fallback
        public DynamicObject frexp(Object a) {
            if (toFNode == null) {
                // Invalidates compiled code before the tree changes, because that code assumed no
                // child was present.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                toFNode = insert(ToFNode.create());
            }
            return frexp(toFNode.doDouble(null, a));
        }

    }

    @CoreMethod(names = "gamma", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class GammaNode extends SimpleMonadicMathNode {

        @Override
        protected double doFunction(double a) {
            // Gamma has poles at the negative whole numbers, which raise DomainError, as does
            // -Infinity. Both zeros fail a < 0 and reach gamma, which returns an infinity with the
            // zero's sign.
            if (a == Double.NEGATIVE_INFINITY || (a < 0 && a == Math.floor(a))) {
                throw domainError("gamma");
            }
            return gamma(a);
        }

    }

    @CoreMethod(names = "hypot", isModuleFunction = true, needsSelf = false, required = 2)
    public abstract static class HypotNode extends SimpleDyadicMathNode {

        @Override
        protected double doFunction(double a, double b) {
            // Math.hypot computes sqrt(a*a + b*b) without overflow or underflow in the
            // intermediate squares.
            return Math.hypot(a, b);
        }

    }

    @CoreMethod(names = "ldexp", isModuleFunction = true, needsSelf = false, required = 2)
    public abstract static class LdexpNode extends CoreMethodArrayArgumentsNode {

        @Child private ToFNode toFNode;

        @Specialization
        public double ldexp(double a, int b) {
            return Math.scalb(a, b);
        }

        /**
         * Handles a fraction that is not a double, or an exponent that is not an int.
         */
        @Fallback
        public double ldexp(Object a, Object b) {
            if (toFNode == null) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                toFNode = insert(ToFNode.create());
            }
            final double fraction = toFNode.doDouble(null, a);
            final int exponent;
            if (b instanceof Integer) {
                exponent = (int) b;
            } else if (b instanceof Long) {
                // A long exponent is clamped to the int range. Past that range scalb already gives
                // infinity or zero for any finite nonzero fraction, so the clamp does not change
                // the result.
                exponent = (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, (long) b));
            } else if (b instanceof Double) {
                // A Float exponent is truncated toward zero, so 3.9 becomes 3.
                exponent = (int) (double) (Double) b;
            } else {
                CompilerDirectives.transferToInterpreter();
                throw new RaiseException(coreExceptions().typeErrorNoImplicitConversion(b, "Integer", this));
            }
            return ldexp(fraction, exponent);
        }

    }

    @CoreMethod(names = "lgamma", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class LGammaNode extends CoreMethodArrayArgumentsNode {

        @Child private ToFNode toFNode;

        /**
         * Integer arguments are widened to double and share the double path below.
         */
        @Specialization
        public DynamicObject lgamma(int a) {
            return lgamma((double) a);
        }

        @Specialization
        public DynamicObject lgamma(long a) {
            return lgamma((double) a);
        }

        @Specialization(guards = "isRubyBignum(a)")
        public DynamicObject lgamma(DynamicObject a) {
            // A big integer past the double range converts to Infinity here.
            return lgamma(Layouts.BIGNUM.getValue(a).doubleValue());
        }

        /** [log(|gamma(a)|), sign of gamma(a)]. */
        @Specialization
        public DynamicObject lgamma(double a) {
            // -Infinity is the only input that raises. +Infinity and the poles return values
            // below.
            if (a == Double.NEGATIVE_INFINITY) {
                CompilerDirectives.transferToInterpreter();
                throw new RaiseException(coreExceptions().mathDomainError("lgamma", this));
            }
            // NaN gives [NaN, 1].
            if (Double.isNaN(a)) {
                return createArray(new Object[]{ a, 1 });
            }
            // At zero and the negative whole numbers gamma has a pole, so the result is [Infinity,
            // 1].
            if (a <= 0 && a == Math.floor(a)) {
                return createArray(new Object[]{ Double.POSITIVE_INFINITY, 1 });
            }
            // gamma is positive for a > 0. For negative non-integers it is positive when floor(a)
            // is even: a = -1.5 has floor -2, sign 1 (gamma is about 2.363), while a = -0.5 has
            // floor -1, and since -1 % 2 is -1 in Java the sign is -1 (gamma is about -3.545).
            final int sign = (a > 0 || ((long) Math.floor(a)) % 2 == 0) ? 1 : -1;
            return createArray(new Object[]{ logGamma(a), sign });
        }

        @Fallback
        public DynamicObject lgamma(VirtualFrame frame, Object a) {
            if (toFNode == null) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                toFNode = insert(ToFNode.create());
            }
            return lgamma(toFNode.doDouble(frame, a));
        }

    }

    /**
     * With one argument the second arrives as NotProvided and picks the specializations below.
     * With two arguments the dyadic base's specializations apply.
     */
    @CoreMethod(names = "log", isModuleFunction = true, needsSelf = false, required = 1, optional = 1)
    public abstract static class LogNode extends SimpleDyadicMathNode {

        @Specialization
        public double function(int a, NotProvided b) {
            return doFunction(a);
        }

        @Specialization
        public double function(long a, NotProvided b) {
            return doFunction(a);
        }

        /**
         * A big integer beyond the double range is shifted right to fit, and the shifted-out
         * factor is added back as shift * ln 2. For 2^2000 (bit length 2001), the shift is 1948,
         * leaving 2^52, so the result is 52 ln 2 + 1948 ln 2 = 2000 ln 2.
         */
        @Specialization(guards = "isRubyBignum(a)")
        public double function(DynamicObject a, NotProvided b) {
            final int shift = bigShift(Layouts.BIGNUM.getValue(a));
            return doFunction(Layouts.BIGNUM.getValue(a).shiftRight(shift).doubleValue()) + shift * Math.log(2.0);
        }

        @Specialization
        public double function(double a, NotProvided b) {
            return doFunction(a);
        }

        /**
         * Any other single argument is converted by a ToFNode that is cached per node.
         */
        @Specialization
        public double function(VirtualFrame frame, Object a, NotProvided b, @Cached("create()") ToFNode toFNode) {
            return doFunction(toFNode.doDouble(frame, a));
        }

        private double doFunction(double a) {
            // A negative argument raises. Zero gives -Infinity and NaN passes through.
            if (a < 0) {
                throw domainError("log");
            }
            return Math.log(a);
        }

        @Override
        protected double doFunction(double a, double b) {
            // The two-argument form is log(a) / log(b), so log(8, 2) is 3.0 up to rounding. Base 1
            // divides by log(1) = 0 and gives an infinity or NaN.
            if (a < 0 || b < 0) {
                throw domainError("log");
            }
            return Math.log(a) / Math.log(b);
        }

        /** log(a) / log(b), a big integer's log taken as the one-argument form does. */
        @Override
        protected double doBigFunction(Object a, Object b) {
            // The dyadic base routes here whenever either side is a big integer. Such a side goes
            // through the shift in the big integer specialization instead of doubleValue, which
            // would be Infinity past the double range.
            return log(a) / log(b);
        }

        private double log(Object value) {
            if (RubyGuards.isRubyBignum(value)) {
                return function((DynamicObject) value, NotProvided.INSTANCE);
            }
            return doFunction(toDouble(this, value));
        }

    }

    @CoreMethod(names = "log10", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class Log10Node extends SimpleMonadicMathNode {

        @Override
        protected double doFunction(double a) {
            // A negative argument raises. Zero gives -Infinity.
            if (a < 0) {
                throw domainError("log10");
            }
            return Math.log10(a);
        }

        @Override
        public double function(DynamicObject a) {
            // Takes the same shifted log as Math.log, adding back shift * log10(2).
            final int shift = bigShift(Layouts.BIGNUM.getValue(a));
            return doFunction(Layouts.BIGNUM.getValue(a).shiftRight(shift).doubleValue()) + shift * Math.log10(2.0);
        }

    }

    @CoreMethod(names = "log2", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class Log2Node extends SimpleMonadicMathNode {

        @Override
        protected double doFunction(double a) {
            // A negative argument raises. Zero gives -Infinity through log2.
            if (a < 0) {
                throw domainError("log2");
            }
            return log2(a);
        }

        @Override
        public double function(DynamicObject a) {
            final int shift = bigShift(Layouts.BIGNUM.getValue(a));
            // log2(2^shift) is exactly shift, so the shifted-out part is added as a whole number.
            return doFunction(Layouts.BIGNUM.getValue(a).shiftRight(shift).doubleValue()) + shift;
        }

    }

    @CoreMethod(names = "sin", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class SinNode extends SimpleMonadicMathNode {

        @Override
        protected double doFunction(double a) {
            return Math.sin(a);
        }

    }

    @CoreMethod(names = "sinh", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class SinHNode extends SimpleMonadicMathNode {

        @Override
        protected double doFunction(double a) {
            return Math.sinh(a);
        }

    }

    @CoreMethod(names = "tan", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class TanNode extends SimpleMonadicMathNode {

        @Override
        protected double doFunction(double a) {
            return Math.tan(a);
        }

    }

    @CoreMethod(names = "tanh", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class TanHNode extends SimpleMonadicMathNode {

        @Override
        protected double doFunction(double a) {
            return Math.tanh(a);
        }

    }

    @CoreMethod(names = "sqrt", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class SqrtNode extends SimpleMonadicMathNode {

        @Override
        protected double doFunction(double a) {
            // A negative argument raises, but -0.0 is not below 0.0 and returns -0.0.
            if (a < 0.0) {
                throw domainError("sqrt");
            }
            return Math.sqrt(a);
        }

    }

    /**
     * The base of the one-argument functions: converts the argument to a double and calls
     * {@link #doFunction(double)}.
     */
    public abstract static class SimpleMonadicMathNode extends CoreMethodArrayArgumentsNode {

        /**
         * Each subclass that uses the typed specializations overrides this.
         */
        protected double doFunction(double a) {
            throw new UnsupportedOperationException();
        }

        @Specialization
        public double function(int a) {
            // int and long widen to double. A long above 2^53 rounds to the nearest double.
            return doFunction(a);
        }

        @Specialization
        public double function(long a) {
            return doFunction(a);
        }

        @Specialization(guards = "isRubyBignum(a)")
        public double function(DynamicObject a) {
            // A big integer past the double range becomes Infinity here. The log nodes override
            // this to shift first.
            return doFunction(Layouts.BIGNUM.getValue(a).doubleValue());
        }

        @Specialization
        public double function(double a) {
            return doFunction(a);
        }

        @Fallback
        public double function(VirtualFrame frame, Object a) {
            return doFunction(toDouble(this, a));
        }

        protected RaiseException domainError(String method) {
            // Moves execution to the interpreter so exception construction is never compiled. It
            // returns the exception rather than throwing, so callers write throw domainError(...)
            // and the path visibly ends.
            CompilerDirectives.transferToInterpreter();
            return new RaiseException(coreExceptions().mathDomainError(method, this));
        }

    }

    /**
     * The base of the two-argument functions: converts both arguments to doubles and calls
     * {@link #doFunction(double, double)}.
     */
    public abstract static class SimpleDyadicMathNode extends CoreMethodArrayArgumentsNode {

        protected double doFunction(double a, double b) {
            throw new UnsupportedOperationException();
        }

        /**
         * int, long and double pairs go straight to doFunction. Every pair with a big integer on
         * either side goes to doBigFunction, which Math.log overrides.
         */
        @Specialization
        public double function(int a, int b) {
            return doFunction(a, b);
        }

        @Specialization
        public double function(int a, long b) {
            return doFunction(a, b);
        }

        @Specialization(guards = "isRubyBignum(b)")
        public double function(int a, DynamicObject b) {
            return doBigFunction(a, b);
        }

        @Specialization
        public double function(int a, double b) {
            return doFunction(a, b);
        }

        @Specialization
        public double function(long a, int b) {
            return doFunction(a, b);
        }

        @Specialization
        public double function(long a, long b) {
            return doFunction(a, b);
        }

        @Specialization(guards = "isRubyBignum(b)")
        public double function(long a, DynamicObject b) {
            return doBigFunction(a, b);
        }

        @Specialization
        public double function(long a, double b) {
            return doFunction(a, b);
        }

        @Specialization(guards = "isRubyBignum(a)")
        public double function(DynamicObject a, int b) {
            return doBigFunction(a, b);
        }

        @Specialization(guards = "isRubyBignum(a)")
        public double function(DynamicObject a, long b) {
            return doBigFunction(a, b);
        }

        @Specialization(guards = { "isRubyBignum(a)", "isRubyBignum(b)" })
        public double function(DynamicObject a, DynamicObject b) {
            return doBigFunction(a, b);
        }

        @Specialization(guards = "isRubyBignum(a)")
        public double function(DynamicObject a, double b) {
            return doBigFunction(a, b);
        }

        @Specialization
        public double function(double a, int b) {
            return doFunction(a, b);
        }

        @Specialization
        public double function(double a, long b) {
            return doFunction(a, b);
        }

        @Specialization(guards = "isRubyBignum(b)")
        public double function(double a, DynamicObject b) {
            return doBigFunction(a, b);
        }

        @Specialization
        public double function(double a, double b) {
            return doFunction(a, b);
        }

        @Fallback
        public double function(VirtualFrame frame, Object a, Object b) {
            // Each argument is converted separately, so either one can raise TypeError.
            return doFunction(toDouble(this, a), toDouble(this, b));
        }

        /** With a big integer on either side: both as doubles. */
        protected double doBigFunction(Object a, Object b) {
            return doFunction(toDouble(this, a), toDouble(this, b));
        }

        protected RaiseException domainError(String method) {
            CompilerDirectives.transferToInterpreter();
            return new RaiseException(coreExceptions().mathDomainError(method, this));
        }

    }

    // Conversions

    /** A Math argument that no typed path took: a Numeric through {@code to_f}, else TypeError. */
    @TruffleBoundary
    private static double toDouble(org.jruby.truffle.language.RubyNode node, Object value) {
        // Integer, Float and big integer values are checked first, because callers such as
        // doBigFunction and Math.log pass already-typed values here.
        final CoreLibrary coreLibrary = node.getContext().getCoreLibrary();
        if (value instanceof Integer) {
            return (int) value;
        } else if (value instanceof Long) {
            return (long) value;
        } else if (value instanceof Double) {
            return (double) value;
        } else if (RubyGuards.isRubyBignum(value)) {
            return Layouts.BIGNUM.getValue((DynamicObject) value).doubleValue();
        }
        final String description;
        // nil and booleans get fixed names in the message, so Math.sqrt(nil) raises "can't convert
        // nil into Float".
        if (value == coreLibrary.getNilObject()) {
            description = "nil";
        } else if (value instanceof Boolean) {
            description = value.toString();
        } else {
            final DynamicObject logicalClass = coreLibrary.getLogicalClass(value);
            // Other Numerics are sent to_f, and the result must be a Float; any other result
            // raises a TypeError naming to_f.
            if (ModuleOperations.assignableTo(logicalClass, coreLibrary.getNumericClass())) {
                final Object result = DispatchOperations.send(node.getContext(), value, "to_f", null);
                if (result instanceof Double) {
                    return (double) result;
                }
                throw new RaiseException(node.getContext().getCoreExceptions().typeErrorCantConvertTo(value, "Float", "to_f", result, node));
            }
            // A non-Numeric is described by its class name, so a String argument raises "can't
            // convert String into Float".
            description = Layouts.MODULE.getFields(logicalClass).getName();
        }
        throw new RaiseException(node.getContext().getCoreExceptions().typeError(
                String.format("can't convert %s into Float", description), node));
    }

    // Special functions

    /** How far a big integer past the doubles is shifted right to keep its top 53 bits for a log. */
    private static int bigShift(BigInteger value) {
        // Values of 1023 bits or fewer are not shifted. Longer ones keep exactly 53 bits, which is
        // as many as a double's significand holds, so the discarded low bits could not have
        // changed the converted value beyond rounding.
        return value.bitLength() > Double.MAX_EXPONENT ? value.bitLength() - 53 : 0;
    }

    private static double log2(double a) {
        // Zero gives -Infinity, +Infinity gives Infinity, and NaN or -Infinity give NaN, all
        // through Math.log.
        if (a == 0.0 || Double.isInfinite(a) || Double.isNaN(a)) {
            return Math.log(a);
        }
        // Exact for powers of two: split off the binary exponent first.
        final int exponent = Math.getExponent(a);
        // For a normal number a = m * 2^e with m in [1, 2), log2(a) = e + log2(m). For a = 8.0, e
        // is 3 and m is 1.0, so the result is exactly 3.0. Subnormals fall back to log(a) /
        // log(2).
        if (exponent >= Double.MIN_EXPONENT) {
            final double mantissa = Math.scalb(a, -exponent);
            return exponent + Math.log(mantissa) / Math.log(2.0);
        }
        return Math.log(a) / Math.log(2.0);
    }

    /** Exact factorials up to 22!, as doubles: gamma of a small whole number. */
    private static final double[] FACTORIALS = new double[23];

    static {
        // Index n holds n!, built once when the class loads by multiplying up from 0! = 1.
        FACTORIALS[0] = 1.0;
        for (int n = 1; n < FACTORIALS.length; n++) {
            FACTORIALS[n] = FACTORIALS[n - 1] * n;
        }
    }

    /**
     * The nine coefficients of the Lanczos series that gamma sums. They go with the offset of 7.5
     * used for t below and are used only for x >= 0.5.
     */
    private static final double[] LANCZOS = {
            0.99999999999980993, 676.5203681218851, -1259.1392167224028, 771.32342877765313,
            -176.61502916214059, 12.507343278686905, -0.13857109526572012, 9.9843695780195716e-6,
            1.5056327351493116e-7 };

    @TruffleBoundary
    static double gamma(double x) {
        // gamma(n) = (n - 1)!, so whole x from 1 through 23 is looked up directly. For example,
        // gamma(5) reads FACTORIALS[4] = 24.
        if (x == Math.floor(x) && x >= 1 && x <= FACTORIALS.length) {
            return FACTORIALS[(int) x - 1];
        }
        // gamma(+0.0) is +Infinity and gamma(-0.0) is -Infinity.
        if (x == 0.0) {
            return Math.copySign(Double.POSITIVE_INFINITY, x);
        }
        // gamma reaches Double.MAX_VALUE near x = 171.62, so everything above 171.7 overflows.
        if (x > 171.7) {
            return Double.POSITIVE_INFINITY;
        }
        // The reflection formula maps x below 0.5 to 1 - x, which is above 0.5, so the recursion
        // goes only one level deep. For example, x = -1.5 uses gamma(2.5).
        if (x < 0.5) {
            return Math.PI / (Math.sin(Math.PI * x) * gamma(1.0 - x));
        }
        // With z = x - 1, gamma(z + 1) = sqrt(2 pi) * t^(z + 0.5) * e^-t * sum, where t = z + 7.5.
        final double z = x - 1.0;
        double sum = LANCZOS[0];
        for (int i = 1; i < LANCZOS.length; i++) {
            sum += LANCZOS[i] / (z + i);
        }
        final double t = z + 7.5;
        // Split the power so that large arguments do not overflow before the division.
        final double power = Math.pow(t, (z + 0.5) / 2.0);
        return Math.sqrt(2.0 * Math.PI) * power * (power * Math.exp(-t)) * sum;
    }

    /** log(|gamma(x)|) for x not a whole number <= 0. */
    @TruffleBoundary
    static double logGamma(double x) {
        // gamma(1) = gamma(2) = 1, so the log is exactly 0.
        if (x == 1.0 || x == 2.0) {
            return 0.0;
        }
        if (x < 0.5) {
            // The reflection formula in log form: log|gamma(x)| = log(pi / |sin(pi x)|) -
            // log|gamma(1 - x)|.
            return Math.log(Math.PI / Math.abs(Math.sin(Math.PI * x))) - logGamma(1.0 - x);
        }
        if (x < 100.0) {
            // Below 100, gamma(x) stays far inside the double range (gamma(100) is about 9.3e157),
            // so its log is taken directly.
            return Math.log(Math.abs(gamma(x)));
        }
        // Stirling's series for large x.
        final double inverse = 1.0 / x;
        final double inverseSquared = inverse * inverse;
        final double series = inverse * (1.0 / 12 - inverseSquared * (1.0 / 360 - inverseSquared * (1.0 / 1260 - inverseSquared / 1680)));
        // Computes (x - 0.5) ln x - x + ln(2 pi) / 2 + 1/(12x) - 1/(360x^3) + 1/(1260x^5) -
        // 1/(1680x^7), with the correction nested in 1/x^2.
        return (x - 0.5) * Math.log(x) - x + 0.5 * Math.log(2.0 * Math.PI) + series;
    }

    /** The error function, from its Taylor series summed in decimal arithmetic and rounded once. */
    @TruffleBoundary
    static double erf(double x) {
        // NaN and both signed zeros are returned unchanged.
        if (Double.isNaN(x)) {
            return x;
        }
        if (x == 0.0) {
            return x;
        }
        // erfc(6) is about 2e-17, which is below half an ulp of 1.0, so erf rounds to exactly plus
        // or minus one from here on.
        if (Math.abs(x) >= 6.0) {
            return Math.copySign(1.0, x);
        }
        // The alternating terms grow to about e^(x^2) before they shrink. Below |x| = 6 that is at
        // most about e^36, or 16 digits lost to cancellation, which leaves about 44 good digits
        // out of 60 for a result that needs 17.
        final MathContext context = new MathContext(60, RoundingMode.HALF_EVEN);
        // new BigDecimal(double) takes the double's exact binary value, so the argument is not
        // rounded.
        return erfSeries(new BigDecimal(x), context).doubleValue();
    }

    /** The complementary error function, 1 - erf(x), without losing the small values for large x. */
    @TruffleBoundary
    static double erfc(double x) {
        if (Double.isNaN(x)) {
            return x;
        }
        // At 27.3 and above, erfc is smaller than half the smallest subnormal double, so it rounds
        // to 0.0.
        if (x >= 27.3) {
            return 0.0;
        }
        // At -6 and below, erfc(x) = 1 + erfc(|x|) rounds to 2.0.
        if (x <= -6.0) {
            return 2.0;
        }
        // The series' terms grow to about e^(x^2) before they shrink, and the result is about e^(-x^2):
        // carry enough more digits for both.
        final int digits = 60 + (int) (2.0 * x * x / Math.log(10.0));
        final MathContext context = new MathContext(digits, RoundingMode.HALF_EVEN);
        return BigDecimal.ONE.subtract(erfSeries(new BigDecimal(x), context), context).doubleValue();
    }

    /** erf(x) = 2/sqrt(pi) * sum (-1)^n x^(2n+1) / (n! (2n+1)), to the given precision. */
    private static BigDecimal erfSeries(BigDecimal x, MathContext context) {
        // power holds (-1)^n x^(2n+1) / n!, and each term divides it by 2n + 1.
        final BigDecimal xSquared = x.multiply(x, context);
        // The loop stops once a term's magnitude falls below 10^-(precision + 5).
        final BigDecimal epsilon = BigDecimal.ONE.movePointLeft(context.getPrecision() + 5);
        BigDecimal power = x;
        BigDecimal sum = BigDecimal.ZERO;
        for (int n = 0; ; n++) {
            final BigDecimal term = power.divide(BigDecimal.valueOf(2L * n + 1), context);
            sum = sum.add(term, context);
            // The n > 0 test makes the loop add at least the n = 0 and n = 1 terms, even when x
            // itself is below epsilon.
            if (term.abs().compareTo(epsilon) < 0 && n > 0) {
                break;
            }
            // Steps power to the next n by multiplying by x^2 and dividing by -(n + 1): x, then
            // -x^3, then x^5 / 2.
            power = power.multiply(xSquared, context).divide(BigDecimal.valueOf(-(n + 1L)), context);
        }
        // Scales the sum by 2 / sqrt(pi).
        return sum.multiply(BigDecimal.valueOf(2), context).divide(sqrtPi(context), context);
    }

    private static BigDecimal sqrtPi(MathContext context) {
        // Ten extra digits absorb rounding in pi and in the Newton steps.
        final MathContext wider = new MathContext(context.getPrecision() + 10, RoundingMode.HALF_EVEN);
        final BigDecimal pi = pi(wider);
        // Newton's step r = (r + pi / r) / 2 roughly doubles the correct digits on each pass.
        // Starting from the double's 16 digits, 20 passes go far past the largest precision erfc
        // asks for, about 700 digits near x = 27.
        BigDecimal root = new BigDecimal(Math.sqrt(Math.PI));
        final BigDecimal two = BigDecimal.valueOf(2);
        for (int i = 0; i < 20; i++) {
            root = root.add(pi.divide(root, wider), wider).divide(two, wider);
        }
        // Rounds the wider result back to the caller's precision.
        return root.round(context);
    }

    /** pi = 16 atan(1/5) - 4 atan(1/239). */
    private static BigDecimal pi(MathContext context) {
        // Both arctangents are summed at the caller's precision and then combined.
        return arctanInverse(5, context).multiply(BigDecimal.valueOf(16), context)
                .subtract(arctanInverse(239, context).multiply(BigDecimal.valueOf(4), context), context);
    }

    /**
     * Returns atan(1/k) = sum over n of (-1)^n / ((2n + 1) k^(2n + 1)), for k = inverse.
     */
    private static BigDecimal arctanInverse(int inverse, MathContext context) {
        final BigDecimal epsilon = BigDecimal.ONE.movePointLeft(context.getPrecision() + 5);
        final BigDecimal inverseSquared = BigDecimal.valueOf((long) inverse * inverse);
        // power starts at 1/k and is divided by k^2 on each pass until it drops to epsilon. At 70
        // digits, epsilon is 10^-75, which takes about 54 terms for k = 5 and about 16 for k =
        // 239.
        BigDecimal power = BigDecimal.ONE.divide(BigDecimal.valueOf(inverse), context);
        BigDecimal sum = BigDecimal.ZERO;
        for (int n = 0; power.compareTo(epsilon) > 0; n++) {
            final BigDecimal term = power.divide(BigDecimal.valueOf(2L * n + 1), context);
            // Even n adds its term and odd n subtracts it, which gives the series its alternating
            // signs.
            sum = (n % 2 == 0) ? sum.add(term, context) : sum.subtract(term, context);
            power = power.divide(inverseSquared, context);
        }
        return sum;
    }

}
