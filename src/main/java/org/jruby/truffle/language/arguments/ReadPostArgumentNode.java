package org.jruby.truffle.language.arguments;

import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/**
 * A required parameter after the optional or splat ones: counted from the end of the arguments
 * (with fewer arguments than required parameters, as blocks allow, right after the pre ones).
 */
public class ReadPostArgumentNode extends RubyNode {

    private final FrameSlot argumentsSlot;
    private final int preCount;
    private final int postCount;
    private final int postIndex;

    public ReadPostArgumentNode(RubyContext context, FrameSlot argumentsSlot, int preCount, int postCount, int postIndex) {
        super(context, null);
        this.argumentsSlot = argumentsSlot;
        this.preCount = preCount;
        this.postCount = postCount;
        this.postIndex = postIndex;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final Object[] arguments = LoadUserArgumentsNode.getUserArguments(frame, argumentsSlot);
        final int index;
        // Enough arguments: count from the end. For example, pre 1, post 2, postIndex 1 with 5
        // arguments gives 5 - 2 + 1 = 4, the last.
        if (arguments.length >= preCount + postCount) {
            index = arguments.length - postCount + postIndex;
        } else {
            // Too few: take the slots right after the pre ones. With the same counts and 2
            // arguments, index 2 is past the end, which gives nil.
            index = preCount + postIndex;
        }
        if (index < arguments.length) {
            return arguments[index];
        }
        return nil();
    }

}
