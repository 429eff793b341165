package org.jruby.truffle.language.locals;

import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/** Writes a local variable of the current frame; the value of the expression is the value written. */
public class WriteLocalVariableNode extends RubyNode {

    private final FrameSlot frameSlot;

    @Child private RubyNode valueNode;

    public WriteLocalVariableNode(RubyContext context, SourceSection sourceSection, FrameSlot frameSlot, RubyNode valueNode) {
        super(context, sourceSection);
        this.frameSlot = frameSlot;
        this.valueNode = valueNode;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final Object value = valueNode.execute(frame);
        frame.setObject(frameSlot, value);
        return value;
    }

    @Override
    public Object isDefined(VirtualFrame frame) {
        return coreStrings().createString("assignment");
    }

    public FrameSlot getFrameSlot() {
        return frameSlot;
    }

}
