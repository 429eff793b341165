package org.jruby.truffle.language.locals;

import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyArguments;

/**
 * Reads a local variable of an enclosing scope from inside a block: {@code level} declaration
 * frames out. Create with {@code ReadLevelVariableNodeGen.create(...)}.
 */
public abstract class ReadLevelVariableNode extends ReadLocalVariableNode {

    /**
     * The level is fixed when the node is built. The frame walk repeats on every read.
     */
    private final int level;

    public ReadLevelVariableNode(RubyContext context, SourceSection sourceSection, FrameSlot frameSlot, int level) {
        super(context, sourceSection, frameSlot);
        this.level = level;
    }

    @Override
    protected Frame getFrame(VirtualFrame frame) {
        // The inherited reads of the slot use this declaration frame instead of the current one.
        // The slot must belong to that frame's descriptor.
        return RubyArguments.getDeclarationFrame(frame, level);
    }

}
