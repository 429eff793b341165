/*
 * Reads one user argument by position directly from the frame arguments. When the caller passed
 * too few arguments, the result depends on the MissingArgumentBehavior fixed at construction.
 */
package org.jruby.truffle.language.arguments;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyNode;

/** Reads user argument {@code index} (0 is the first after self). */
public class ReadPreArgumentNode extends RubyNode {

    private final int index;
    private final MissingArgumentBehavior missingArgumentBehavior;
    private final ConditionProfile argumentMissingProfile = ConditionProfile.createBinaryProfile();

    public ReadPreArgumentNode(int index, MissingArgumentBehavior missingArgumentBehavior) {
        this.index = index;
        this.missingArgumentBehavior = missingArgumentBehavior;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // The argument is missing when index is not below the count. For example, index 2 with two
        // arguments given is missing, while index 1 is read normally.
        if (argumentMissingProfile.profile(index >= RubyArguments.getArgumentsCount(frame))) {
            switch (missingArgumentBehavior) {
                case UNDEFINED:
                    return NotProvided.INSTANCE;
                case NIL:
                    return nil();
                // Only RUNTIME_ERROR reaches here. It raises a Java IndexOutOfBoundsException, not
                // a Ruby error.
                default:
                    throw new IndexOutOfBoundsException("missing argument " + index);
            }
        }
        return RubyArguments.getArgument(frame, index);
    }

    public int getIndex() {
        return index;
    }

}
