/*
 * Evaluates receiver then value and defines the field on the receiver with flags 0; define adds
 * the field when it is missing.
 */
package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;

/** {@code @name = value} on the receiver object; the value of the expression is the value. */
public class WriteInstanceVariableNode extends RubyNode {

    private final String name;

    @Child private RubyNode receiver;
    @Child private RubyNode value;

    public WriteInstanceVariableNode(RubyContext context, SourceSection sourceSection, String name, RubyNode receiver, RubyNode value) {
        super(context, sourceSection);
        this.name = name;
        this.receiver = receiver;
        this.value = value;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final Object object = receiver.execute(frame);
        // The value is evaluated before the receiver's type is checked, so its side effects happen
        // even when the write then raises.
        final Object newValue = value.execute(frame);
        if (object instanceof DynamicObject) {
            write((DynamicObject) object, newValue);
            return newValue;
        }
        // Any receiver that is not a DynamicObject, such as an int or boolean, cannot hold fields
        // and gets the frozen error.
        throw new RaiseException(coreExceptions().frozenError(object, this));
    }

    @TruffleBoundary
    private void write(DynamicObject object, Object newValue) {
        object.define(name, newValue, 0);
    }

    @Override
    public Object isDefined(VirtualFrame frame) {
        // Always answers "assignment", without evaluating either child.
        return coreStrings().createString("assignment");
    }

}
