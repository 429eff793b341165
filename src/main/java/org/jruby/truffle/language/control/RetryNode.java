package org.jruby.truffle.language.control;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/** {@code retry} in a rescue clause: runs the protected body of the begin again. */
public class RetryNode extends RubyNode {

    public RetryNode(RubyContext context, SourceSection sourceSection) {
        super(context, sourceSection);
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // TryNode catches this around its rescue handling, and the protected body runs again from
        // the start.
        throw new RetryException();
    }

}
