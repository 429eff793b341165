/*
 * Turns any child value into a Java boolean for conditions. The profile lets compiled code keep
 * only the branch it has seen. execute boxes the same answer, and isTruthy repeats the test for
 * callers that have no node.
 */
package org.jruby.truffle.language.control;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.language.RubyNode;

/** A condition: its child's value as Ruby sees it, false for {@code nil} and {@code false}, true for anything else. */
public class TruthyNode extends RubyNode {

    @Child private RubyNode child;

    private final ConditionProfile booleanProfile = ConditionProfile.createBinaryProfile();

    public TruthyNode(RubyNode child) {
        super(child.getContext(), child.getSourceSection());
        this.child = child;
    }

    @Override
    public boolean executeBoolean(VirtualFrame frame) {
        final Object value = child.execute(frame);
        // Booleans are read directly; any other value, such as 0 or an empty string, is truthy
        // unless it is the nil object, compared by identity.
        if (booleanProfile.profile(value instanceof Boolean)) {
            return (boolean) value;
        }
        return value != nil();
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return executeBoolean(frame);
    }

    public static boolean isTruthy(Object value, Object nil) {
        if (value instanceof Boolean) {
            return (boolean) value;
        }
        return value != nil;
    }

}
