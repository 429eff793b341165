package org.jruby.truffle.language.arguments;

import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.literal.ArrayHelper;

/**
 * First node of a method or block body: copies the user arguments out of the frame arguments into
 * a hidden local, where the parameter reads find them. For a proc (not a lambda) whose parameters
 * take more than one value, a single Array argument is spread over the parameters.
 */
public class LoadUserArgumentsNode extends RubyNode {

    private final FrameSlot argumentsSlot;
    private final boolean spreadSingleArray;

    private final ConditionProfile spreadProfile = ConditionProfile.createBinaryProfile();

    public LoadUserArgumentsNode(RubyContext context, FrameSlot argumentsSlot, boolean spreadSingleArray) {
        super(context, null);
        this.argumentsSlot = argumentsSlot;
        this.spreadSingleArray = spreadSingleArray;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        Object[] arguments = RubyArguments.getArguments(frame);
        // For example, proc { |a, b| } called with [1, 2] gives a = 1, b = 2. A single non-Array
        // argument, or any count other than one, is stored unchanged.
        if (spreadSingleArray && spreadProfile.profile(arguments.length == 1 && RubyGuards.isRubyArray(arguments[0]))) {
            arguments = ArrayHelper.toObjectArray((DynamicObject) arguments[0]);
        }
        // This must run before any node that reads argumentsSlot, since they all cast what is
        // stored here to Object[].
        frame.setObject(argumentsSlot, arguments);
        return nil();
    }

    public static Object[] getUserArguments(VirtualFrame frame, FrameSlot argumentsSlot) {
        return (Object[]) frame.getValue(argumentsSlot);
    }

}
