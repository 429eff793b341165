/*
 * Evaluates the value and throws it in a NextException, which a CatchNextNode around the block
 * body turns into the block call's result.
 */
package org.jruby.truffle.language.control;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/** {@code next value}: ends the current block call or loop iteration. */
public class NextNode extends RubyNode {

    @Child private RubyNode value;

    public NextNode(RubyContext context, SourceSection sourceSection, RubyNode value) {
        super(context, sourceSection);
        this.value = value;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // The throw is the node's only outcome; it never returns normally.
        throw new NextException(value.execute(frame));
    }

}
