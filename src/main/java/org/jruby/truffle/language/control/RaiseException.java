/*
 * Carries a Ruby exception object through Java frames as a Truffle control-flow exception, and
 * gives Java code the Ruby message as its message string.
 */
package org.jruby.truffle.language.control;

import com.oracle.truffle.api.nodes.ControlFlowException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;

/**
 * A raised Ruby exception travelling up the Java stack: wraps the Ruby exception object.
 */
public class RaiseException extends ControlFlowException {

    private static final long serialVersionUID = 1L;

    private final DynamicObject exception;

    public RaiseException(DynamicObject exception) {
        this.exception = exception;
    }

    public DynamicObject getException() {
        return exception;
    }

    @Override
    public String getMessage() {
        // A Ruby message may be any object or absent; a null message stays null and anything else
        // is converted with toString.
        final Object message = Layouts.EXCEPTION.getMessage(exception);
        return message == null ? null : message.toString();
    }

}
