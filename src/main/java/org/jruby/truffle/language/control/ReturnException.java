package org.jruby.truffle.language.control;

import com.oracle.truffle.api.nodes.ControlFlowException;

/**
 * Thrown by {@code return} with its value; caught by the construct that {@link ReturnID} names, in
 * the activation its {@link FrameOnStackMarker} marks.
 */
public final class ReturnException extends ControlFlowException {

    private static final long serialVersionUID = 1L;

    /**
     * ReturnID defines no equals, so two IDs match only when they are the same object.
     */
    private final ReturnID returnID;
    private final FrameOnStackMarker frameOnStackMarker;
    /**
     * Evaluated before the throw; the activation that catches the exception returns this value.
     */
    private final Object value;

    public ReturnException(ReturnID returnID, FrameOnStackMarker frameOnStackMarker, Object value) {
        this.returnID = returnID;
        this.frameOnStackMarker = frameOnStackMarker;
        this.value = value;
    }

    public ReturnID getReturnID() {
        return returnID;
    }

    /** The marker of the activation the return leaves (null where there is none). */
    public FrameOnStackMarker getFrameOnStackMarker() {
        return frameOnStackMarker;
    }

    public Object getValue() {
        return value;
    }

}
