package org.jruby.truffle.language.control;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/**
 * {@code break value}: leaves the loop or the call that the block was given to, which catches the
 * BreakException by its BreakID.
 */
public class BreakNode extends RubyNode {

    private final BreakID breakID;

    @Child private RubyNode value;

    public BreakNode(RubyContext context, SourceSection sourceSection, BreakID breakID, RubyNode value) {
        super(context, sourceSection);
        this.breakID = breakID;
        this.value = value;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        throw new BreakException(breakID, value.execute(frame));
    }

}
