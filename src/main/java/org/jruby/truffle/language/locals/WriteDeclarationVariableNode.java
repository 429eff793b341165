package org.jruby.truffle.language.locals;

import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.MaterializedFrame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyNode;

/**
 * Writes a local variable of an enclosing scope from inside a block: {@code depth} declaration
 * frames out.
 */
public class WriteDeclarationVariableNode extends RubyNode {

    private final int depth;
    private final FrameSlot frameSlot;

    @Child private RubyNode valueNode;

    public WriteDeclarationVariableNode(RubyContext context, SourceSection sourceSection, int depth, FrameSlot frameSlot, RubyNode valueNode) {
        super(context, sourceSection);
        this.depth = depth;
        this.frameSlot = frameSlot;
        this.valueNode = valueNode;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final Object value = valueNode.execute(frame);
        final MaterializedFrame declarationFrame = RubyArguments.getDeclarationFrame(frame, depth);
        declarationFrame.setObject(frameSlot, value);
        return value;
    }

    @Override
    public Object isDefined(VirtualFrame frame) {
        return coreStrings().createString("assignment");
    }

}
