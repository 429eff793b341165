package org.jruby.truffle.language.control;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/**
 * {@code return value}: throws a ReturnException with the ReturnID of the method (or lambda) the
 * return leaves; a {@link CatchReturnNode} at that method's root catches it.
 */
public class ReturnNode extends RubyNode {

    private final ReturnID returnID;

    @Child private RubyNode value;

    public ReturnNode(RubyContext context, SourceSection sourceSection, ReturnID returnID, RubyNode value) {
        super(context, sourceSection);
        this.returnID = returnID;
        this.value = value;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        throw new ReturnException(returnID, value.execute(frame));
    }

}
