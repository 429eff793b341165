package org.jruby.truffle.language.locals;

import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.MaterializedFrame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyNode;

/**
 * Reads a local variable of an enclosing scope from inside a block: {@code depth} declaration
 * frames out.
 */
public class ReadDeclarationVariableNode extends RubyNode {

    private final int depth;
    private final FrameSlot frameSlot;

    public ReadDeclarationVariableNode(RubyContext context, SourceSection sourceSection, int depth, FrameSlot frameSlot) {
        super(context, sourceSection);
        this.depth = depth;
        this.frameSlot = frameSlot;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final MaterializedFrame declarationFrame = RubyArguments.getDeclarationFrame(frame, depth);
        final Object value = declarationFrame.getValue(frameSlot);
        return value == null ? nil() : value;
    }

    @Override
    public Object isDefined(VirtualFrame frame) {
        return coreStrings().createString("local-variable");
    }

}
