package org.jruby.truffle.language.defined;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;

/**
 * {@code defined?(expression)}: a String naming what the expression is ("method",
 * "local-variable", "constant", "expression", ...), or nil when it is not defined. The expression
 * itself is not run; its node answers through {@link RubyNode#isDefined}.
 */
public class DefinedNode extends RubyNode {

    @Child private RubyNode child;

    public DefinedNode(RubyContext context, SourceSection sourceSection, RubyNode child) {
        super(context, sourceSection);
        this.child = child;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        try {
            // Any Ruby exception raised while the child answers gives nil instead of propagating;
            // other control flow still passes through.
            return child.isDefined(frame);
        } catch (RaiseException e) {
            return nil();
        }
    }

}
