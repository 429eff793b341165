package org.jruby.truffle.language.locals;

import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/** Reads a local variable of the current frame; a slot never written reads as nil. */
public class ReadLocalVariableNode extends RubyNode {

    private final FrameSlot frameSlot;

    public ReadLocalVariableNode(RubyContext context, SourceSection sourceSection, FrameSlot frameSlot) {
        super(context, sourceSection);
        this.frameSlot = frameSlot;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final Object value = frame.getValue(frameSlot);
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
