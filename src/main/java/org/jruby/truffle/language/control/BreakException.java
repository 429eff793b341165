package org.jruby.truffle.language.control;

import com.oracle.truffle.api.nodes.ControlFlowException;

/**
 * Thrown by {@code break} with its value; caught by the construct that {@link BreakID} names, in
 * the activation its {@link FrameOnStackMarker} marks (a loop's break has none).
 */
public final class BreakException extends ControlFlowException {

    private static final long serialVersionUID = 1L;

    /**
     * A catcher takes the exception only when both the ID and the marker match. The ID alone would
     * match every activation of the same call site, for example under recursion.
     */
    private final BreakID breakID;
    private final FrameOnStackMarker frameOnStackMarker;
    private final Object value;

    public BreakException(BreakID breakID, FrameOnStackMarker frameOnStackMarker, Object value) {
        this.breakID = breakID;
        this.frameOnStackMarker = frameOnStackMarker;
        this.value = value;
    }

    public BreakID getBreakID() {
        return breakID;
    }

    /** The marker of the activation the break leaves (null where there is none). */
    public FrameOnStackMarker getFrameOnStackMarker() {
        return frameOnStackMarker;
    }

    public Object getValue() {
        return value;
    }

}
