package org.jruby.truffle.language.control;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.profiles.BranchProfile;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyNode;

/**
 * The body of a method or lambda: a {@code return} aimed at this activation ends the body with its
 * value. Each activation has its own marker (procs made in it take it), no longer on the stack
 * once the body is left.
 */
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
        // A new marker for each activation is stored in the frame's arguments, so procs made here
        // can tell whether this activation is still on the stack.
        final FrameOnStackMarker marker = new FrameOnStackMarker();
        RubyArguments.setFrameOnStackMarker(frame, marker);
        try {
            return body.execute(frame);
        } catch (ReturnException e) {
            // The ID and marker must both match, so a return aimed at another activation of the
            // same method passes through.
            if (e.getReturnID() == returnID && e.getFrameOnStackMarker() == marker) {
                returnProfile.enter();
                return e.getValue();
            }
            throw e;
        } finally {
            // The marker is cleared on every exit, including exceptions, so a later return from a
            // proc made here raises LocalJumpError.
            marker.setNoLongerOnStack();
        }
    }

}
