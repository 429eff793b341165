package org.jruby.truffle.language.control;

import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.profiles.BranchProfile;
import org.jruby.truffle.language.RubyNode;

/**
 * A call with a literal block: {@code break} in the block ends this activation of the call with
 * the break's value. The activation's marker is kept in {@code markerSlot} while the call runs
 * (a lambda's body, which catches its own break, has no slot).
 */
public class CatchBreakNode extends RubyNode {

    private final BreakID breakID;
    private final FrameSlot markerSlot;

    @Child private RubyNode body;

    private final BranchProfile breakProfile = BranchProfile.create();

    public CatchBreakNode(BreakID breakID, FrameSlot markerSlot, RubyNode body) {
        super(body.getContext(), body.getSourceSection());
        this.breakID = breakID;
        this.markerSlot = markerSlot;
        this.body = body;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // A fresh marker per activation keeps a break from a block of another, possibly recursive,
        // activation of the same call from matching this one.
        final FrameOnStackMarker marker = markerSlot == null ? null : new FrameOnStackMarker();
        if (marker != null) {
            frame.setObject(markerSlot, marker);
        }
        try {
            return body.execute(frame);
        } catch (BreakException e) {
            // The marker is compared by identity; when there is no slot, both sides are null.
            if (e.getBreakID() == breakID && e.getFrameOnStackMarker() == marker) {
                breakProfile.enter();
                return e.getValue();
            }
            throw e;
        } finally {
            // The marker is cleared however the body ends. A proc that outlives this call then
            // gets LocalJumpError from break.
            if (marker != null) {
                marker.setNoLongerOnStack();
            }
        }
    }

}
