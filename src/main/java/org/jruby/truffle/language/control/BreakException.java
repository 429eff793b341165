package org.jruby.truffle.language.control;

import com.oracle.truffle.api.nodes.ControlFlowException;

/**
 * Thrown by {@code break} with its value; caught by the construct that {@link BreakID} names.
 */
public final class BreakException extends ControlFlowException {

    private static final long serialVersionUID = 1L;

    private final BreakID breakID;
    private final Object value;

    public BreakException(BreakID breakID, Object value) {
        this.breakID = breakID;
        this.value = value;
    }

    public BreakID getBreakID() {
        return breakID;
    }

    public Object getValue() {
        return value;
    }

}
