package org.jruby.truffle.core.format.exceptions;

/** A format string that cannot be compiled or a value a directive refuses: ArgumentError. */
public class InvalidFormatException extends FormatException {

    private static final long serialVersionUID = 1L;

    /**
     * The message becomes the ArgumentError's text.
     */
    public InvalidFormatException(String message) {
        super(message);
    }

}
