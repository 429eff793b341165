/*
 * Converts a Ruby value implicitly to a Java int or long, returned boxed from executeIntOrLong.
 * doInt narrows that result to int. Plain ints and longs pass through unchanged. Doubles are
 * truncated toward zero, and Bignums raise RangeError. Other objects must define to_int, whose
 * answer must fit in a long. nil, booleans and objects without to_int raise TypeError, and NaN or
 * infinite floats raise FloatDomainError.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.dispatch.DispatchOperations;

/**
 * Converts a value to a Java int or long the way Ruby converts arguments implicitly to Integer:
 * Integers directly, Floats by truncation, other objects through {@code to_int}. Big integers
 * raise RangeError; nil, true, false and objects without {@code to_int} raise TypeError.
 */
@NodeChild(value = "child", type = RubyNode.class)
public abstract class ToIntNode extends RubyNode {

    public static ToIntNode create() {
        return ToIntNodeGen.create(null);
    }

    public static ToIntNode create(RubyNode child) {
        return ToIntNodeGen.create(child);
    }

    /**
     * Used where the result must fit in a Java int. For example, 2147483648 comes back from
     * executeIntOrLong as a Long, so this method raises RangeError rather than truncating it.
     */
    public int doInt(VirtualFrame frame, Object object) {
        final Object value = executeIntOrLong(frame, object);
        if (value instanceof Integer) {
            return (int) value;
        }
        CompilerDirectives.transferToInterpreter();
        throw new RaiseException(coreExceptions().rangeError((long) value, "int", this));
    }

    public abstract Object executeIntOrLong(VirtualFrame frame, Object object);

    @Specialization
    public int coerceInt(int value) {
        return value;
    }

    @Specialization
    public long coerceLong(long value) {
        return value;
    }

    @Specialization(guards = "isRubyBignum(value)")
    public DynamicObject coerceRubyBignum(DynamicObject value) {
        CompilerDirectives.transferToInterpreter();
        throw new RaiseException(coreExceptions().rangeError("bignum too big to convert into `long'", this));
    }

    @Specialization
    public Object coerceDouble(VirtualFrame frame, double value) {
        // NaN and the infinities have no integer value. The message names which one was seen:
        // "NaN", "Infinity" or "-Infinity".
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            CompilerDirectives.transferToInterpreter();
            throw new RaiseException(coreExceptions().floatDomainError(Double.isNaN(value) ? "NaN"
                    : (value > 0 ? "Infinity" : "-Infinity"), this));
        }
        // Truncates toward zero: -2.7 becomes -2.0 through ceil, and 2.7 becomes 2.0 through
        // floor.
        final double truncated = value < 0 ? Math.ceil(value) : Math.floor(value);
        // Results inside the int range come back as an Integer, so doInt can accept them.
        if (truncated >= Integer.MIN_VALUE && truncated <= Integer.MAX_VALUE) {
            return (int) truncated;
        }
        // The upper bound is exclusive 2^63 because Long.MAX_VALUE rounds up to 2^63 as a double.
        // For example, 1e10 becomes the long 10000000000, while 1e19 fails this test and raises
        // RangeError.
        if (truncated >= Long.MIN_VALUE && truncated < 0x1p63) {
            return (long) truncated;
        }
        CompilerDirectives.transferToInterpreter();
        throw new RaiseException(coreExceptions().rangeError(String.format("float %s out of range of integer",
                Double.toString(value)), this));
    }

    @Specialization
    public Object coerceBoolean(VirtualFrame frame, boolean value, BranchProfile errorProfile) {
        errorProfile.enter();
        // The message embeds the boolean itself, for example "no implicit conversion of false into
        // Integer".
        throw new RaiseException(coreExceptions().typeError(String.format("no implicit conversion of %s into Integer", value), this));
    }

    @Specialization(guards = "!isRubyBignum(object)")
    public Object coerceBasicObject(VirtualFrame frame, DynamicObject object, BranchProfile errorProfile) {
        return coerceObject(object);
    }

    @TruffleBoundary
    private Object coerceObject(DynamicObject object) {
        if (isNil(object)) {
            throw new RaiseException(coreExceptions().typeError("no implicit conversion from nil to integer", this));
        }
        // The method is looked up on the object's metaclass before any call. An object without
        // to_int therefore gets a "no implicit conversion" TypeError instead of a NoMethodError
        // from dispatch.
        if (ModuleOperations.lookupMethod(coreLibrary().getMetaClass(object), "to_int") == null) {
            throw new RaiseException(coreExceptions().typeErrorNoImplicitConversion(object, "Integer", this));
        }
        final Object result = DispatchOperations.send(getContext(), object, "to_int", null);
        // The answer of to_int is passed through only if it is an Integer or a Long. A Bignum
        // raises RangeError, and anything else raises TypeError.
        if (result instanceof Integer || result instanceof Long) {
            return result;
        }
        if (Layouts.BIGNUM.isBignum(result)) {
            throw new RaiseException(coreExceptions().rangeError("bignum too big to convert into `long'", this));
        }
        throw new RaiseException(coreExceptions().typeErrorCantConvertTo(object, "Integer", "to_int", result, this));
    }

}
