package org.jruby.truffle.language.arguments;

import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/**
 * An optional parameter: argument {@code index} when enough arguments were given to fill the
 * required parameters ({@code minimum}) and this one; else its default expression, evaluated in the
 * method's frame after the earlier parameters are set.
 */
public class ReadOptionalArgumentNode extends RubyNode {

    private final FrameSlot argumentsSlot;
    private final int index;
    private final int minimum;

    @Child private RubyNode defaultValue;

    private final ConditionProfile givenProfile = ConditionProfile.createBinaryProfile();

    public ReadOptionalArgumentNode(RubyContext context, FrameSlot argumentsSlot, int index, int minimum, RubyNode defaultValue) {
        super(context, null);
        this.argumentsSlot = argumentsSlot;
        this.index = index;
        this.minimum = minimum;
        this.defaultValue = defaultValue;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final Object[] arguments = LoadUserArgumentsNode.getUserArguments(frame, argumentsSlot);
        // This relies on minimum > index. For example, two required parameters and this one at
        // index 2 give minimum 3, so with three or more arguments index 2 exists.
        if (givenProfile.profile(arguments.length >= minimum)) {
            return arguments[index];
        }
        // Evaluated only when the argument is absent, and then every time.
        return defaultValue.execute(frame);
    }

}
