/*
 * Writes a local variable of an enclosing scope by pointing the inherited writes at the
 * declaration frame that lies level scopes out.
 */
package org.jruby.truffle.language.locals;

import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyArguments;

/**
 * Writes a local variable of an enclosing scope from inside a block: {@code level} declaration
 * frames out. Create with {@code WriteLevelVariableNodeGen.create(...)}.
 */
public abstract class WriteLevelVariableNode extends WriteLocalVariableNode {

    private final int level;

    public WriteLevelVariableNode(RubyContext context, SourceSection sourceSection, FrameSlot frameSlot, int level) {
        super(context, sourceSection, frameSlot);
        this.level = level;
    }

    @Override
    protected Frame getFrame(VirtualFrame frame) {
        // Every inherited write calls getFrame, so this single override redirects all of them.
        return RubyArguments.getDeclarationFrame(frame, level);
    }

    /**
     * Adds a boolean write with the same guard. It calls the boolean overload named doFixnum,
     * which stores the value into the frame returned by getFrame.
     */
    @Specialization(guards = "isBooleanKind(frame)")
    public boolean doBoolean(VirtualFrame frame, boolean value) {
        return doFixnum(frame, value);
    }

}
