package org.jruby.truffle.language.control;

import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyNode;

/**
 * {@code break value}: leaves the loop or the call that the block was given to, which catches the
 * BreakException by its BreakID and, for a block, by the marker of the call's activation (kept in
 * {@code markerSlot} of the block's declaration frame). LocalJumpError when that call has returned.
 */
public class BreakNode extends RubyNode {

    private final BreakID breakID;
    private final FrameSlot markerSlot;

    @Child private RubyNode value;

    public BreakNode(RubyContext context, SourceSection sourceSection, BreakID breakID, FrameSlot markerSlot, RubyNode value) {
        super(context, sourceSection);
        this.breakID = breakID;
        this.markerSlot = markerSlot;
        this.value = value;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // The value is evaluated before the marker check, so its side effects happen even when
        // LocalJumpError is raised.
        final Object result = value.execute(frame);
        // With no marker slot, as for a loop's break, the marker is null. That matches a catcher
        // that also has none.
        final FrameOnStackMarker marker = markerSlot == null ? null
                : (FrameOnStackMarker) RubyArguments.getDeclarationFrame(frame).getValue(markerSlot);
        // The call the block was given to has already returned and cleared its marker, so no
        // catcher could match this break.
        if (marker != null && !marker.isOnStack()) {
            throw new RaiseException(coreExceptions().breakFromProcClosure(this));
        }
        throw new BreakException(breakID, marker, result);
    }

}
