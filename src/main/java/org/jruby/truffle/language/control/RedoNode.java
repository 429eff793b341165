/*
 * Throws a fresh RedoException that a CatchRedoNode around the body catches and answers by running
 * that body again in the same frame.
 */
package org.jruby.truffle.language.control;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/** {@code redo}: runs the loop body or block body again. */
public class RedoNode extends RubyNode {

    public RedoNode(RubyContext context, SourceSection sourceSection) {
        super(context, sourceSection);
    }

    @Override
    public Object execute(VirtualFrame frame) {
        throw new RedoException();
    }

}
