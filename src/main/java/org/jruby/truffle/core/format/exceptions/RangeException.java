package org.jruby.truffle.core.format.exceptions;

/** A value out of the range a directive can write: RangeError. */
public class RangeException extends FormatException {

    private static final long serialVersionUID = 1L;

    /**
     * The message is the RangeError's text, for example "NaN" from ToIntegerNode.
     */
    public RangeException(String message) {
        super(message);
    }

}
