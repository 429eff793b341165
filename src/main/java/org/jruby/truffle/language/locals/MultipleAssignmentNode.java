package org.jruby.truffle.language.locals;

import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;
import org.jruby.truffle.language.literal.ArrayHelper;

/**
 * {@code a, (b, c), *d, e = value} (also a destructuring parameter): the value's elements (an
 * Array's, or those of its {@code to_ary}; any other value is one element) go to a hidden local
 * as an {@code Object[]}, from which each target's assignment reads its element (the translator
 * builds those reads). The value of the expression is the right-hand side.
 */
public class MultipleAssignmentNode extends RubyNode {

    @Child private RubyNode value;
    private final FrameSlot elementsSlot;
    @Children private final RubyNode[] assignments;

    @Child private CallDispatchHeadNode toAryNode;

    public MultipleAssignmentNode(RubyContext context, SourceSection sourceSection, RubyNode value, FrameSlot elementsSlot, RubyNode[] assignments) {
        super(context, sourceSection);
        this.value = value;
        this.elementsSlot = elementsSlot;
        this.assignments = assignments;
    }

    @ExplodeLoop
    @Override
    public Object execute(VirtualFrame frame) {
        // The right-hand side is evaluated exactly once. Its original value, not the element
        // array, is what the whole expression returns.
        final Object rhs = value.execute(frame);
        // The elements are stored before any assignment runs, because each assignment reads its
        // element from this slot.
        frame.setObject(elementsSlot, elements(frame, rhs));
        for (RubyNode assignment : assignments) {
            assignment.executeVoid(frame);
        }
        return rhs;
    }

    private Object[] elements(VirtualFrame frame, Object rhs) {
        if (RubyGuards.isRubyArray(rhs)) {
            return ArrayHelper.toObjectArray((DynamicObject) rhs);
        }
        // nil, Strings and values that are not DynamicObjects never get a to_ary call. Each of
        // them becomes a single element.
        if (rhs instanceof DynamicObject && rhs != nil() && !RubyGuards.isRubyString(rhs) && respondsToToAry(rhs)) {
            // The dispatch node is created only when a to_ary call is first needed. Invalidating
            // compiled code first lets the new child be seen.
            if (toAryNode == null) {
                com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
                toAryNode = insert(CallDispatchHeadNode.createMethodCallOnSelf());
            }
            final Object converted = toAryNode.call(frame, rhs, "to_ary", null);
            // If to_ary returns something that is not an Array, control falls through, and the
            // original value becomes the single element.
            if (RubyGuards.isRubyArray(converted)) {
                return ArrayHelper.toObjectArray((DynamicObject) converted);
            }
        }
        return new Object[]{ rhs };
    }

    /**
     * The method lookup stays out of compiled code and runs on every call that reaches it.
     */
    @com.oracle.truffle.api.CompilerDirectives.TruffleBoundary
    private boolean respondsToToAry(Object rhs) {
        return org.jruby.truffle.core.module.ModuleOperations.lookupMethod(coreLibrary().getMetaClass(rhs), "to_ary") != null;
    }

    @Override
    public Object isDefined(VirtualFrame frame) {
        return coreStrings().createString("assignment");
    }

}
