/*
 * Runs its child nodes one after another in the same frame: all but the last run for effect only.
 * The last child's value and its defined? answer stand for the whole sequence.
 */
package org.jruby.truffle.language.control;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/** Statements in order; the value is the last one's. */
public class SequenceNode extends RubyNode {

    @Children private final RubyNode[] body;

    public SequenceNode(RubyContext context, SourceSection sourceSection, RubyNode... body) {
        super(context, sourceSection);
        this.body = body;
    }

    /**
     * The unrolling holds because the array is fixed once the node is built.
     */
    @ExplodeLoop
    @Override
    public Object execute(VirtualFrame frame) {
        // Expects at least one child; with none, body[body.length - 1] throws
        // ArrayIndexOutOfBoundsException.
        for (int n = 0; n < body.length - 1; n++) {
            body[n].executeVoid(frame);
        }
        return body[body.length - 1].execute(frame);
    }

    /**
     * When the value is not wanted, even the last child runs through executeVoid.
     */
    @ExplodeLoop
    @Override
    public void executeVoid(VirtualFrame frame) {
        for (int n = 0; n < body.length; n++) {
            body[n].executeVoid(frame);
        }
    }

    /**
     * Only the last statement is asked; the earlier ones are neither run nor checked.
     */
    @Override
    public Object isDefined(VirtualFrame frame) {
        return body[body.length - 1].isDefined(frame);
    }

    public RubyNode[] getSequence() {
        return body;
    }

}
