/*
 * A Numeric check picks the path. If the value's logical class descends from Numeric, the
 * configured method is sent through dynamic dispatch, and its result must be a Java Double.
 * Otherwise the fallback raises a TypeError that names the value. The class check, the conversion
 * call and the error text all run outside compiled code.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Fallback;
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
 * Casts a Numeric object (not an int, long or double: those have their own paths) to a Java
 * double by calling a conversion method on it (for example {@code to_f}), which must give a Float.
 */
@NodeChild(value = "value", type = RubyNode.class)
public abstract class NumericToFloatNode extends RubyNode {

    /**
     * The name of the Ruby method sent to convert the value, given at construction.
     */
    private final String method;

    public NumericToFloatNode(String method) {
        this.method = method;
    }

    public abstract double executeDouble(VirtualFrame frame, DynamicObject value);

    protected boolean isNumeric(VirtualFrame frame, Object value) {
        // Guard for castNumeric, which hands the class check to a boundary method.
        return isNumericClass(value);
    }

    @TruffleBoundary
    private boolean isNumericClass(Object value) {
        return ModuleOperations.assignableTo(coreLibrary().getLogicalClass(value), coreLibrary().getNumericClass());
    }

    @Specialization(guards = "isNumeric(frame, value)")
    public double castNumeric(VirtualFrame frame, DynamicObject value,
            @Cached("create()") BranchProfile errorProfile) {
        final Object result = callConversion(value);
        // Only a boxed Double is accepted. A conversion that answers with, say, an Integer raises
        // a TypeError naming the method and the result.
        if (result instanceof Double) {
            return (double) result;
        }
        errorProfile.enter();
        throw new RaiseException(coreExceptions().typeErrorCantConvertTo(value, "Float", method, result, this));
    }

    @TruffleBoundary
    private Object callConversion(DynamicObject value) {
        return DispatchOperations.send(getContext(), value, method, null);
    }

    /**
     * Takes every value the Numeric guard rejects, including values that are not DynamicObjects,
     * and always raises.
     */
    @Fallback
    public double fallback(Object value) {
        CompilerDirectives.transferToInterpreter();
        throw new RaiseException(coreExceptions().typeError(String.format("can't convert %s into Float",
                describe(value)), this));
    }

    @TruffleBoundary
    private String describe(Object value) {
        // nil and booleans are named by value, e.g. "can't convert true into Float"; any other
        // value is named by its class, e.g. "can't convert String into Float".
        if (isNil(value)) {
            return "nil";
        }
        if (value instanceof Boolean) {
            return value.toString();
        }
        return Layouts.MODULE.getFields(coreLibrary().getLogicalClass(value)).getName();
    }

}
