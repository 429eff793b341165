package org.jruby.truffle.core.format.exceptions;

/** A value that cannot be converted at all: TypeError with the message. */
public class CantConvertException extends FormatException {

    private static final long serialVersionUID = 1L;

    /**
     * The message becomes the TypeError's text unchanged.
     */
    public CantConvertException(String message) {
        super(message);
    }

}
