/*
 * Carries no data: catching it alone tells the handler to rerun its body.
 */
package org.jruby.truffle.language.control;

import com.oracle.truffle.api.nodes.ControlFlowException;

/**
 * Thrown by {@code redo}.
 */
public final class RedoException extends ControlFlowException {

    private static final long serialVersionUID = 1L;

}
