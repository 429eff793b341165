/*
 * Reads a local variable through getFrame, which ReadLevelVariableNode overrides to reach an
 * enclosing declaration frame, so both classes share these specializations. The typed reads are
 * tried in the order boolean, int, long, double, object. Each one is discarded when the frame's
 * accessor throws FrameSlotTypeException, and the generic doValue, which contains them all, can
 * end up as the only one left.
 */
package org.jruby.truffle.language.locals;

import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.FrameSlotTypeException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/**
 * Reads a local variable of the current frame, typed while the frame holds the slot as that type;
 * a slot never written reads as nil. Create with {@code ReadLocalVariableNodeGen.create(...)}.
 */
public abstract class ReadLocalVariableNode extends RubyNode {

    private final FrameSlot frameSlot;

    public ReadLocalVariableNode(RubyContext context, SourceSection sourceSection, FrameSlot frameSlot) {
        super(context, sourceSection);
        this.frameSlot = frameSlot;
    }

    /** The frame that holds the variable. */
    protected Frame getFrame(VirtualFrame frame) {
        return frame;
    }

    @Specialization(rewriteOn = FrameSlotTypeException.class)
    public boolean doBoolean(VirtualFrame frame) throws FrameSlotTypeException {
        return getFrame(frame).getBoolean(frameSlot);
    }

    @Specialization(rewriteOn = FrameSlotTypeException.class)
    public int doFixnum(VirtualFrame frame) throws FrameSlotTypeException {
        return getFrame(frame).getInt(frameSlot);
    }

    @Specialization(rewriteOn = FrameSlotTypeException.class)
    public long doLongFixnum(VirtualFrame frame) throws FrameSlotTypeException {
        return getFrame(frame).getLong(frameSlot);
    }

    @Specialization(rewriteOn = FrameSlotTypeException.class)
    public double doFloat(VirtualFrame frame) throws FrameSlotTypeException {
        return getFrame(frame).getDouble(frameSlot);
    }

    /**
     * Only this read and doValue can see null, since a Java primitive slot cannot hold it, and
     * both map null to nil.
     */
    @Specialization(rewriteOn = FrameSlotTypeException.class)
    public Object doObject(VirtualFrame frame) throws FrameSlotTypeException {
        return nilIfNull(getFrame(frame).getObject(frameSlot));
    }

    /**
     * For example, a slot read first as an int and later holding a String drops doFixnum for
     * doObject. If it then holds an int again, getObject throws as well, which leaves this boxed
     * read as the only one.
     */
    @Specialization(contains = { "doBoolean", "doFixnum", "doLongFixnum", "doFloat", "doObject" })
    public Object doValue(VirtualFrame frame) {
        return nilIfNull(getFrame(frame).getValue(frameSlot));
    }

    private Object nilIfNull(Object value) {
        return value == null ? nil() : value;
    }

    @Override
    public Object isDefined(VirtualFrame frame) {
        return coreStrings().createString("local-variable");
    }

    public FrameSlot getFrameSlot() {
        return frameSlot;
    }

}
