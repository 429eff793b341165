/*
 * Normalises the value returned by a comparison into a Java int sign. Fixnum and Bignum results
 * take their sign directly. A nil result raises an ArgumentError whose message names both
 * operands. Any other object is asked, through Ruby dynamic dispatch, whether it is > 0 and then
 * whether it is < 0. receiver and other are used only to build the error message.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.dispatch.DispatchOperations;

/**
 * Turns the result of a {@code <=>} call into -1, 0 or 1 (the sign of the value); a nil result
 * means the operands could not be compared, which raises ArgumentError.
 */
@NodeChildren({
        @NodeChild(value = "value", type = RubyNode.class),
        @NodeChild(value = "receiver", type = RubyNode.class),
        @NodeChild(value = "other", type = RubyNode.class)
})
public abstract class CmpIntNode extends RubyNode {

    // cmpResult is the comparison's answer, and a and b are the two compared operands, used only
    // for the error message.
    public abstract int executeCmpInt(VirtualFrame frame, Object cmpResult, Object a, Object b);

    @Specialization
    public int cmpInt(int value, Object receiver, Object other) {
        // For example, a result of 42 gives 1, 0 gives 0 and -7 gives -1.
        return Integer.signum(value);
    }

    @Specialization
    public int cmpLong(long value, Object receiver, Object other) {
        return Long.signum(value);
    }

    @Specialization(guards = "isRubyBignum(value)")
    public int cmpBignum(DynamicObject value, Object receiver, Object other) {
        return Layouts.BIGNUM.getValue(value).signum();
    }

    @Specialization(guards = "isNil(nil)")
    public int cmpNil(Object nil, Object receiver, Object other) {
        // Leaves compiled code before building the exception, because raising is the rare slow
        // path.
        CompilerDirectives.transferToInterpreter();
        throw new RaiseException(coreExceptions().argumentError(comparisonFailedMessage(receiver, other), this));
    }

    // The guards exclude every type handled above, so a Float or any other object reaches the Ruby
    // calls below. For 0.5, 0.5 > 0 is truthy and the result is 1.
    @Specialization(guards = { "!isInteger(value)", "!isLong(value)", "!isRubyBignum(value)", "!isNil(value)" })
    public int cmpObject(VirtualFrame frame, Object value, Object receiver, Object other) {
        if (greaterThanZero(value)) {
            return 1;
        }
        // Reached only when > 0 was falsy. If < 0 is also falsy the result is 0, so a value that
        // is neither counts as equal.
        if (lessThanZero(value)) {
            return -1;
        }
        return 0;
    }

    @TruffleBoundary
    private boolean greaterThanZero(Object value) {
        // Sends value > 0 with no block outside compiled code and reads the answer by Ruby
        // truthiness.
        return coreLibrary().isTruthy(DispatchOperations.send(getContext(), value, ">", null, 0));
    }

    @TruffleBoundary
    private boolean lessThanZero(Object value) {
        return coreLibrary().isTruthy(DispatchOperations.send(getContext(), value, "<", null, 0));
    }

    /** "comparison of Foo with Bar failed": simple values are shown inspected, others by class. */
    @TruffleBoundary
    private String comparisonFailedMessage(Object receiver, Object other) {
        final String otherDescription;
        // For these kinds the other operand is shown by its inspect output, e.g. "comparison of
        // String with 5 failed". Any other object is shown by its class name.
        if (isNil(other) || other instanceof Boolean || RubyGuards.isInteger(other) || RubyGuards.isLong(other)
                || RubyGuards.isDouble(other)) {
            otherDescription = StringOperations.getString((DynamicObject) DispatchOperations.send(getContext(), other, "inspect", null));
        } else {
            otherDescription = className(other);
        }
        return String.format("comparison of %s with %s failed", className(receiver), otherDescription);
    }

    private String className(Object value) {
        // The name comes from the module fields of the value's logical class.
        return Layouts.MODULE.getFields(coreLibrary().getLogicalClass(value)).getName();
    }

}
