package org.jruby.truffle.language.control;

import com.oracle.truffle.api.nodes.ControlFlowException;

/**
 * Thrown by {@code next}: ends the current block call (or loop iteration) with its value.
 */
public final class NextException extends ControlFlowException {

    private static final long serialVersionUID = 1L;

    /**
     * The value the ended block call gives back; WhileNode discards it when ending a loop
     * iteration.
     */
    private final Object result;

    public NextException(Object result) {
        this.result = result;
    }

    public Object getResult() {
        return result;
    }

}
