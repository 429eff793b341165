/*
 * Evaluates the receiver child and looks the name up on the receiver's current shape, both for
 * reading the value and for answering defined?.
 */
package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/** {@code @name}: the instance variable of the receiver object; nil if it was never set. */
public class ReadInstanceVariableNode extends RubyNode {

    private final String name;

    @Child private RubyNode receiver;

    public ReadInstanceVariableNode(RubyContext context, SourceSection sourceSection, String name, RubyNode receiver) {
        super(context, sourceSection);
        this.name = name;
        this.receiver = receiver;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final Object object = receiver.execute(frame);
        // A receiver that is not a DynamicObject, such as an int, long or boolean, has no fields,
        // so the read yields nil rather than raising.
        if (object instanceof DynamicObject) {
            return read((DynamicObject) object);
        }
        return nil();
    }

    @TruffleBoundary
    private Object read(DynamicObject object) {
        return object.get(name, nil());
    }

    @Override
    public Object isDefined(VirtualFrame frame) {
        final Object object = receiver.execute(frame);
        // defined?(@x) answers only from the shape, so a field that exists reports
        // "instance-variable" even when it holds nil; otherwise the answer is nil.
        if (object instanceof DynamicObject && has((DynamicObject) object)) {
            return coreStrings().createString("instance-variable");
        }
        return nil();
    }

    @TruffleBoundary
    private boolean has(DynamicObject object) {
        return object.getShape().hasProperty(name);
    }

}
