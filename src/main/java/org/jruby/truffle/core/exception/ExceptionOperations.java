package org.jruby.truffle.core.exception;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.backtrace.Backtrace;

/**
 * Making Ruby exception objects with a backtrace taken at the current node.
 */
public abstract class ExceptionOperations {

    /** A new exception of {@code exceptionClass} with {@code message} (a Ruby value or null). */
    @TruffleBoundary
    public static DynamicObject createRubyException(RubyContext context, DynamicObject exceptionClass, Object message, Node currentNode) {
        // The backtrace is taken at currentNode when the exception is made.
        final Backtrace backtrace = context.getBacktraceFormatter().getBacktrace(currentNode);
        return Layouts.EXCEPTION.createException(Layouts.CLASS.getInstanceFactory(exceptionClass), message, backtrace);
    }

    @TruffleBoundary
    public static DynamicObject createRubyException(RubyContext context, DynamicObject exceptionClass, String message, Node currentNode) {
        // Converts the Java string to a Ruby string before storing it as the message.
        return createRubyException(context, exceptionClass, StringOperations.createString(context, message), currentNode);
    }

    /** The message of an exception as a Java string ({@code null} when it has none). */
    @TruffleBoundary
    public static String messageToString(RubyContext context, DynamicObject exception) {
        final Object message = Layouts.EXCEPTION.getMessage(exception);
        // Both a Java null, meaning no message was set, and Ruby nil count as no message.
        if (message == null || message == context.getCoreLibrary().getNilObject()) {
            return null;
        }
        if (Layouts.STRING.isString(message)) {
            return StringOperations.getString((DynamicObject) message);
        }
        // Any other message falls back to Java toString, not Ruby's to_s.
        return message.toString();
    }

}
