package org.jruby.truffle.language.control;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.profiles.BranchProfile;
import org.jruby.truffle.language.RubyNode;

/** The body of a method or lambda: a {@code return} aimed at it ends the body with its value. */
public class CatchReturnNode extends RubyNode {

    private final ReturnID returnID;

    @Child private RubyNode body;

    private final BranchProfile returnProfile = BranchProfile.create();

    public CatchReturnNode(ReturnID returnID, RubyNode body) {
        super(body.getContext(), body.getSourceSection());
        this.returnID = returnID;
        this.body = body;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        try {
            return body.execute(frame);
        } catch (ReturnException e) {
            if (e.getReturnID() == returnID) {
                returnProfile.enter();
                return e.getValue();
            }
            throw e;
        }
    }

}
