/*
 * Evaluates the left operand once and evaluates the right one only when the left is truthy under
 * TruthyNode.isTruthy against nil, so the right side's effects never happen after a falsy left.
 */
package org.jruby.truffle.language.control;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/** {@code a && b}: the left value if it is falsy, else the right value. */
public class AndNode extends RubyNode {

    @Child private RubyNode left;
    @Child private RubyNode right;

    /**
     * A counting profile records how often each branch is taken, which lets the compiler weigh the
     * two paths.
     */
    private final ConditionProfile conditionProfile = ConditionProfile.createCountingProfile();

    public AndNode(RubyContext context, SourceSection sourceSection, RubyNode left, RubyNode right) {
        super(context, sourceSection);
        this.left = left;
        this.right = right;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final Object leftValue = left.execute(frame);
        if (conditionProfile.profile(TruthyNode.isTruthy(leftValue, nil()))) {
            return right.execute(frame);
        }
        return leftValue;
    }

}
