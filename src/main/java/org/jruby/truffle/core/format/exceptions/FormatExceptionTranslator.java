/*
 * Maps each format-engine exception to the matching Ruby exception object and wraps it in a
 * RaiseException. The mapping is chosen by the exception's class.
 */
package org.jruby.truffle.core.format.exceptions;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.CoreExceptions;
import org.jruby.truffle.language.control.RaiseException;

/** Turns a {@link FormatException} into the Ruby exception it stands for. */
public abstract class FormatExceptionTranslator {

    @TruffleBoundary
    public static RaiseException translate(RubyContext context, Node currentNode, FormatException exception) {
        final CoreExceptions coreExceptions = context.getCoreExceptions();
        final DynamicObject rubyException;
        if (exception instanceof NoImplicitConversionException) {
            final NoImplicitConversionException e = (NoImplicitConversionException) exception;
            // The object and target are handed to the core helper, so the Ruby message is built
            // from the object's class and the target rather than from this exception's own
            // message.
            rubyException = coreExceptions.typeErrorNoImplicitConversion(e.getObject(), e.getTarget(), currentNode);
        } else if (exception instanceof CantConvertException) {
            rubyException = coreExceptions.typeError(exception.getMessage(), currentNode);
        } else if (exception instanceof RangeException) {
            rubyException = coreExceptions.rangeError(exception.getMessage(), currentNode);
        } else {
            // All other subclasses, including InvalidFormatException and TooFewArgumentsException,
            // become ArgumentError.
            rubyException = coreExceptions.argumentError(exception.getMessage(), currentNode);
        }
        return new RaiseException(rubyException);
    }

}
