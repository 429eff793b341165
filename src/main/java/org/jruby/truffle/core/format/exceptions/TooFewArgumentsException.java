package org.jruby.truffle.core.format.exceptions;

/** More directives than values: ArgumentError "too few arguments". */
public class TooFewArgumentsException extends FormatException {

    private static final long serialVersionUID = 1L;

    /**
     * This exception carries no value; translation sends it to ArgumentError.
     */
    public TooFewArgumentsException() {
        super("too few arguments");
    }

}
