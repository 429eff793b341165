package org.jruby.truffle.language.control;

import com.oracle.truffle.api.nodes.ControlFlowException;

/**
 * Thrown by {@code return} with its value; caught by the construct that {@link ReturnID} names.
 */
public final class ReturnException extends ControlFlowException {

    private static final long serialVersionUID = 1L;

    private final ReturnID returnID;
    private final Object value;

    public ReturnException(ReturnID returnID, Object value) {
        this.returnID = returnID;
        this.value = value;
    }

    public ReturnID getReturnID() {
        return returnID;
    }

    public Object getValue() {
        return value;
    }

}
