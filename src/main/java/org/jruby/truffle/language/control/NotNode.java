/*
 * Reduces the child to truthiness through a TruthyNode and inverts it; executeBoolean lets callers
 * that want a Java boolean take one without boxing.
 */
package org.jruby.truffle.language.control;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/** {@code not a} / {@code !a} where no {@code !} method is called: the negated truthiness. */
public class NotNode extends RubyNode {

    @Child private TruthyNode child;

    public NotNode(RubyContext context, SourceSection sourceSection, RubyNode child) {
        super(context, sourceSection);
        this.child = new TruthyNode(child);
    }

    @Override
    public boolean executeBoolean(VirtualFrame frame) {
        return !child.executeBoolean(frame);
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // The generic path reuses executeBoolean and returns the result boxed as a Boolean.
        return executeBoolean(frame);
    }

}
