/*
 * Evaluates the rhs child, stores its result in a slot of the frame from getFrame and returns the
 * value stored. Each typed write needs both the matching Java type and the slot's current kind.
 * isObjectKind always passes and widens any other kind to Object, so a mismatch ends in the boxed
 * write. WriteLevelVariableNode overrides getFrame to reach an enclosing scope.
 */
package org.jruby.truffle.language.locals;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.FrameSlotKind;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/**
 * Writes a local variable of the current frame, typed while the slot's kind allows it; the value
 * of the expression is the value written. Create with {@code WriteLocalVariableNodeGen.create(...)}.
 */
@NodeChild(value = "rhs", type = RubyNode.class)
public abstract class WriteLocalVariableNode extends RubyNode {

    private final FrameSlot frameSlot;

    public WriteLocalVariableNode(RubyContext context, SourceSection sourceSection, FrameSlot frameSlot) {
        super(context, sourceSection);
        this.frameSlot = frameSlot;
    }

    /** The frame that holds the variable. */
    protected Frame getFrame(VirtualFrame frame) {
        return frame;
    }

    /**
     * Despite its name, this overload stores booleans; the DSL selects it by its boolean
     * parameter, not by its name.
     */
    @Specialization(guards = "isBooleanKind(frame)")
    public boolean doFixnum(VirtualFrame frame, boolean value) {
        getFrame(frame).setBoolean(frameSlot, value);
        return value;
    }

    @Specialization(guards = "isFixnumKind(frame)")
    public int doFixnum(VirtualFrame frame, int value) {
        getFrame(frame).setInt(frameSlot, value);
        return value;
    }

    @Specialization(guards = "isLongFixnumKind(frame)")
    public long doLongFixnum(VirtualFrame frame, long value) {
        getFrame(frame).setLong(frameSlot, value);
        return value;
    }

    @Specialization(guards = "isFloatKind(frame)")
    public double doFloat(VirtualFrame frame, double value) {
        getFrame(frame).setDouble(frameSlot, value);
        return value;
    }

    @Specialization(guards = "isObjectKind(frame)")
    public Object doObject(VirtualFrame frame, Object value) {
        getFrame(frame).setObject(frameSlot, value);
        return value;
    }

    /**
     * The guards take the frame only for the DSL; the kind they read belongs to the shared
     * FrameSlot.
     */
    protected boolean isBooleanKind(VirtualFrame frame) {
        return frameSlot.getKind() == FrameSlotKind.Boolean;
    }

    protected boolean isFixnumKind(VirtualFrame frame) {
        return frameSlot.getKind() == FrameSlotKind.Int;
    }

    protected boolean isLongFixnumKind(VirtualFrame frame) {
        return frameSlot.getKind() == FrameSlotKind.Long;
    }

    protected boolean isFloatKind(VirtualFrame frame) {
        return frameSlot.getKind() == FrameSlotKind.Double;
    }

    /** Any value may go into an object slot; a slot of another kind becomes one. */
    protected boolean isObjectKind(VirtualFrame frame) {
        // For example, a slot of kind Int assigned a String matches no typed write, so its kind
        // becomes Object here. The invalidation drops compiled code built for the Int kind, and
        // all later writes to this slot, ints included, go to doObject.
        if (frameSlot.getKind() != FrameSlotKind.Object) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            frameSlot.setKind(FrameSlotKind.Object);
        }
        return true;
    }

    @Override
    public Object isDefined(VirtualFrame frame) {
        // An assignment such as defined?(a = 1) answers "assignment", the same as
        // MultipleAssignmentNode.
        return coreStrings().createString("assignment");
    }

    public FrameSlot getFrameSlot() {
        return frameSlot;
    }

}
