/*
 * Converts a Ruby value to a Java double for numeric library code. Plain ints, longs and doubles
 * widen directly. Booleans raise TypeError. Other objects go through coerceObject: Bignums convert
 * in place, nil raises, and only Numeric objects are sent to_f, whose answer must be a Java
 * Double. Every failure raises TypeError with a "can't convert X into Float" message, or with the
 * shared can't-convert-to message when to_f answers wrongly.
 */
package org.jruby.truffle.core.cast;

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
 * Converts a value to a Java double the way Math functions take their arguments: Integers and
 * Floats directly, other Numerics through {@code to_f}; nil, true, false and non-numeric objects
 * raise TypeError ("can't convert String into Float").
 */
@NodeChild(value = "child", type = RubyNode.class)
public abstract class ToFNode extends RubyNode {

    public static ToFNode create() {
        return ToFNodeGen.create(null);
    }

    /**
     * Every specialization either answers a double or raises, so this unboxing cast cannot fail on
     * a normal return.
     */
    public double doDouble(VirtualFrame frame, Object value) {
        return (double) executeDouble(frame, value);
    }

    public abstract Object executeDouble(VirtualFrame frame, Object value);

    @Specialization
    public double coerceInt(int value) {
        return value;
    }

    @Specialization
    public double coerceLong(long value) {
        return value;
    }

    @Specialization
    public double coerceDouble(double value) {
        return value;
    }

    @Specialization
    public double coerceBoolean(VirtualFrame frame, boolean value, BranchProfile errorProfile) {
        errorProfile.enter();
        // The message names the literal value, for example "can't convert true into Float".
        throw new RaiseException(cantConvert(Boolean.toString(value)));
    }

    @Specialization
    public double coerceDynamicObject(VirtualFrame frame, DynamicObject object, BranchProfile errorProfile) {
        if (Layouts.BIGNUM.isBignum(object)) {
            // A Bignum becomes a double through BigInteger.doubleValue, so a value too large for a
            // double turns into Infinity rather than raising.
            return Layouts.BIGNUM.getValue(object).doubleValue();
        }
        return coerceObject(object);
    }

    @TruffleBoundary
    private double coerceObject(DynamicObject object) {
        // The nil check comes first because nil is a DynamicObject too, and the message should say
        // "nil" rather than the name of nil's class.
        if (isNil(object)) {
            throw new RaiseException(cantConvert("nil"));
        }
        final DynamicObject logicalClass = coreLibrary().getLogicalClass(object);
        // The class check runs before to_f. A String has to_f but is not Numeric, so it is
        // rejected here with "can't convert String into Float" and to_f is never called.
        if (!ModuleOperations.assignableTo(logicalClass, coreLibrary().getNumericClass())) {
            throw new RaiseException(cantConvert(Layouts.MODULE.getFields(logicalClass).getName()));
        }
        final Object result = DispatchOperations.send(getContext(), object, "to_f", null);
        // Only a Java Double is accepted from to_f. An Integer or any other answer falls through
        // to the TypeError below.
        if (result instanceof Double) {
            return (double) result;
        }
        throw new RaiseException(coreExceptions().typeErrorCantConvertTo(object, "Float", "to_f", result, this));
    }

    @TruffleBoundary
    private DynamicObject cantConvert(String what) {
        return coreExceptions().typeError(String.format("can't convert %s into Float", what), this);
    }

}
