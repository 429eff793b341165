/*
 * Builds the Ruby Array for a splat parameter from the argument array that LoadUserArgumentsNode
 * stored in the hidden local.
 */
package org.jruby.truffle.language.arguments;

import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/** The splat parameter: an Array of the arguments between the pre/optional and the post ones. */
public class ReadRestArgumentNode extends RubyNode {

    private final FrameSlot argumentsSlot;
    private final int startIndex;
    private final int postCount;

    public ReadRestArgumentNode(RubyContext context, FrameSlot argumentsSlot, int startIndex, int postCount) {
        super(context, null);
        this.argumentsSlot = argumentsSlot;
        this.startIndex = startIndex;
        this.postCount = postCount;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final Object[] arguments = LoadUserArgumentsNode.getUserArguments(frame, argumentsSlot);
        // With 5 arguments, startIndex 2 and postCount 1, length is 2, so arguments[2] and
        // arguments[3] are copied. With 2 arguments the result is -1, which gives an empty Array.
        final int length = arguments.length - startIndex - postCount;
        if (length <= 0) {
            return createArray(new Object[]{}, 0);
        }
        // A fresh array is used so the Array does not share storage with the stored arguments.
        final Object[] rest = new Object[length];
        System.arraycopy(arguments, startIndex, rest, 0, length);
        return createArray(rest, length);
    }

}
