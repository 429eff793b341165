package org.jruby.truffle.language.control;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyNode;

/**
 * {@code return value}: throws a ReturnException with the ReturnID of the method (or lambda) the
 * return leaves and the marker of its activation (a proc's is the one it was made in); a
 * {@link CatchReturnNode} at that activation's root catches it. LocalJumpError when that
 * activation has returned.
 */
public class ReturnNode extends RubyNode {

    private final ReturnID returnID;

    @Child private RubyNode value;

    public ReturnNode(RubyContext context, SourceSection sourceSection, ReturnID returnID, RubyNode value) {
        super(context, sourceSection);
        this.returnID = returnID;
        this.value = value;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // The value runs first; if it raises, no return happens and the marker is never checked.
        final Object result = value.execute(frame);
        final FrameOnStackMarker marker = RubyArguments.getFrameOnStackMarker(frame);
        // A proc whose defining activation has already returned has nowhere to return to, which
        // gives LocalJumpError. A null marker skips this check.
        if (marker != null && !marker.isOnStack()) {
            throw new RaiseException(coreExceptions().unexpectedReturn(this));
        }
        throw new ReturnException(returnID, marker, result);
    }

}
