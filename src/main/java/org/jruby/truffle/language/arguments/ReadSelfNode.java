/*
 * Yields the receiver of the current call, taken from the self slot of the frame arguments.
 */
package org.jruby.truffle.language.arguments;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyNode;

/** Reads self from the frame arguments. */
public class ReadSelfNode extends RubyNode {

    public ReadSelfNode() {
    }

    /**
     * This constructor passes the context and source section to RubyNode; the one above sets
     * neither.
     */
    public ReadSelfNode(RubyContext context, SourceSection sourceSection) {
        super(context, sourceSection);
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return RubyArguments.getSelf(frame);
    }

}
