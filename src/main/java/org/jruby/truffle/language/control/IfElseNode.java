/*
 * Evaluates the condition through a TruthyNode to a Java boolean and runs exactly one of the two
 * bodies, returning its value; the other body is never evaluated.
 */
package org.jruby.truffle.language.control;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/** {@code if cond then a else b end}, also {@code unless} and the ternary operator. */
public class IfElseNode extends RubyNode {

    @Child private TruthyNode condition;
    @Child private RubyNode thenBody;
    @Child private RubyNode elseBody;

    private final ConditionProfile conditionProfile = ConditionProfile.createCountingProfile();

    public IfElseNode(RubyContext context, SourceSection sourceSection, RubyNode condition, RubyNode thenBody, RubyNode elseBody) {
        super(context, sourceSection);
        // Wrapping the raw condition here reduces any Ruby value, not only booleans, to truthiness
        // by the shared TruthyNode rules.
        this.condition = new TruthyNode(condition);
        this.thenBody = thenBody;
        this.elseBody = elseBody;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        if (conditionProfile.profile(condition.executeBoolean(frame))) {
            return thenBody.execute(frame);
        } else {
            return elseBody.execute(frame);
        }
    }

}
