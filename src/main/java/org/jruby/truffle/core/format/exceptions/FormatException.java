package org.jruby.truffle.core.format.exceptions;

import com.oracle.truffle.api.nodes.ControlFlowException;

/**
 * An error found while compiling or running a format (sprintf, pack or unpack); the
 * {@link org.jruby.truffle.core.format.FormatRootNode} and the compilers' callers turn it into the
 * Ruby exception with {@link FormatExceptionTranslator}.
 */
public abstract class FormatException extends ControlFlowException {

    private static final long serialVersionUID = 1L;

    private final String message;

    public FormatException(String message) {
        this.message = message;
    }

    /**
     * The translator uses this text for TypeError, RangeError and ArgumentError, except for
     * NoImplicitConversionException.
     */
    @Override
    public String getMessage() {
        return message;
    }

}
