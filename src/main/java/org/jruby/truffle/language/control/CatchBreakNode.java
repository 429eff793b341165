package org.jruby.truffle.language.control;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.profiles.BranchProfile;
import org.jruby.truffle.language.RubyNode;

/** A call with a literal block: {@code break} in the block ends the call with the break's value. */
public class CatchBreakNode extends RubyNode {

    private final BreakID breakID;

    @Child private RubyNode body;

    private final BranchProfile breakProfile = BranchProfile.create();

    public CatchBreakNode(BreakID breakID, RubyNode body) {
        super(body.getContext(), body.getSourceSection());
        this.breakID = breakID;
        this.body = body;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        try {
            return body.execute(frame);
        } catch (BreakException e) {
            if (e.getBreakID() == breakID) {
                breakProfile.enter();
                return e.getValue();
            }
            throw e;
        }
    }

}
