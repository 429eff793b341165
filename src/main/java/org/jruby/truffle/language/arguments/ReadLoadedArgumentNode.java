package org.jruby.truffle.language.arguments;

import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/**
 * Element {@code index} of the values a {@link LoadUserArgumentsNode} (or a multiple assignment)
 * put in a hidden local: a required parameter before any optional or splat one, or a target of a
 * multiple assignment; nil if missing (blocks).
 */
public class ReadLoadedArgumentNode extends RubyNode {

    private final FrameSlot argumentsSlot;
    private final int index;

    public ReadLoadedArgumentNode(RubyContext context, FrameSlot argumentsSlot, int index) {
        super(context, null);
        this.argumentsSlot = argumentsSlot;
        this.index = index;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final Object[] arguments = LoadUserArgumentsNode.getUserArguments(frame, argumentsSlot);
        // An index past the end gives nil, never an error, so short block arguments just leave
        // parameters nil.
        if (index < arguments.length) {
            return arguments[index];
        }
        return nil();
    }

}
