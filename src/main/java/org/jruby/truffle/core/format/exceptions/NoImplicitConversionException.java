package org.jruby.truffle.core.format.exceptions;

/** A value of the wrong kind: TypeError "no implicit conversion of X into Target". */
public class NoImplicitConversionException extends FormatException {

    private static final long serialVersionUID = 1L;

    private final Object object;
    private final String target;

    public NoImplicitConversionException(Object object, String target) {
        // This generic text is only the Java message. The Ruby message is built from object and
        // target when the exception is translated.
        super("no implicit conversion into " + target);
        this.object = object;
        this.target = target;
    }

    public Object getObject() {
        return object;
    }

    public String getTarget() {
        return target;
    }

}
