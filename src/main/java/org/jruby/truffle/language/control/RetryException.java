/*
 * Carries no data; TryNode catches it and runs its protected body again.
 */
package org.jruby.truffle.language.control;

import com.oracle.truffle.api.nodes.ControlFlowException;

/**
 * Thrown by {@code retry}.
 */
public final class RetryException extends ControlFlowException {

    private static final long serialVersionUID = 1L;

}
