/*
 * Implements Exception's Ruby methods over the two slots of the exception layout, a message and a
 * backtrace. allocate starts an exception with a nil message and no backtrace; initialize and
 * message= write the message, and exception_message reads it back with null turned into nil.
 * capture_backtrace! records the current activations into the backtrace slot. backtrace formats
 * them into Ruby strings on each call unless a @custom_backtrace ivar is set.
 * exception_errno_error passes errno and message text on to the core exceptions.
 */
package org.jruby.truffle.core.exception;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.Primitive;
import org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.backtrace.Backtrace;

import java.util.List;

/**
 * The Ruby methods of Exception: allocation, initialize with a message, backtraces, and the
 * primitives for the message and for SystemCallError subclasses by errno.
 */
@CoreClass("Exception")
public abstract class ExceptionNodes {

    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject allocateNameError(DynamicObject rubyClass) {
            // No backtrace yet, so backtrace answers nil until capture_backtrace! runs.
            return Layouts.EXCEPTION.createException(Layouts.CLASS.getInstanceFactory(rubyClass), nil(), null);
        }

    }

    @CoreMethod(names = "initialize", optional = 1)
    public abstract static class InitializeNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject initialize(DynamicObject exception, NotProvided message) {
            // Without an argument the message is reset to nil, so calling initialize again clears
            // an earlier message.
            Layouts.EXCEPTION.setMessage(exception, nil());
            return exception;
        }

        /**
         * wasProvided keeps this disjoint from the case above; the message may be any object, not
         * only a string.
         */
        @Specialization(guards = "wasProvided(message)")
        public DynamicObject initialize(DynamicObject exception, Object message) {
            Layouts.EXCEPTION.setMessage(exception, message);
            return exception;
        }

    }

    @CoreMethod(names = "backtrace")
    public abstract static class BacktraceNode extends CoreMethodArrayArgumentsNode {

        /** A backtrace set by {@code set_backtrace} (the {@code @custom_backtrace} ivar) wins. */
        @Specialization
        public Object backtrace(DynamicObject exception,
                @Cached("createBinaryProfile()") ConditionProfile hasCustomBacktraceProfile,
                @Cached("createBinaryProfile()") ConditionProfile hasBacktraceProfile) {
            // A missing ivar reads as the null default, which falls through to the stored
            // backtrace.
            final Object customBacktrace = exception.get("@custom_backtrace", null);
            // Binary profiles record which branches have run so compiled code can drop the ones
            // never taken.
            if (hasCustomBacktraceProfile.profile(customBacktrace != null)) {
                return customBacktrace;
            } else if (hasBacktraceProfile.profile(Layouts.EXCEPTION.getBacktrace(exception) != null)) {
                // Formatting is redone on every call, so each call returns a fresh array.
                return backtraceAsArray(Layouts.EXCEPTION.getBacktrace(exception));
            } else {
                return nil();
            }
        }

        @TruffleBoundary
        private DynamicObject backtraceAsArray(Backtrace backtrace) {
            final List<String> lines = getContext().getBacktraceFormatter().formatBacktrace(backtrace);
            final Object[] strings = new Object[lines.size()];
            for (int n = 0; n < strings.length; n++) {
                // One Ruby string per formatted line, in the formatter's order.
                strings[n] = StringOperations.createString(getContext(), lines.get(n));
            }
            return createArray(strings);
        }

    }

    @CoreMethod(names = "capture_backtrace!", optional = 1, lowerFixnumParameters = 0)
    public abstract static class CaptureBacktraceNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject captureBacktrace(DynamicObject exception, NotProvided offset) {
            // Without an offset, one innermost activation is dropped.
            return captureBacktrace(exception, 1);
        }

        /** Takes the backtrace here, leaving out {@code offset} innermost lines. */
        @TruffleBoundary
        @Specialization
        public DynamicObject captureBacktrace(DynamicObject exception, int offset) {
            final Backtrace backtrace = getContext().getBacktraceFormatter().getBacktrace(this);
            final List<org.jruby.truffle.language.backtrace.Activation> activations = backtrace.getActivations();
            // The offset is clamped to 0..size: with 4 activations, -3 becomes 0 and keeps all, 1
            // keeps the last three, and 10 becomes 4 and leaves an empty backtrace.
            final int from = Math.min(Math.max(offset, 0), activations.size());
            Layouts.EXCEPTION.setBacktrace(exception,
                    new Backtrace(new java.util.ArrayList<>(activations.subList(from, activations.size()))));
            return nil();
        }

    }

    @Primitive(name = "exception_message")
    public abstract static class MessagePrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization
        public Object message(DynamicObject exception) {
            final Object message = Layouts.EXCEPTION.getMessage(exception);
            // A message stored as null, which createRubyException accepts, is read as nil.
            return message == null ? nil() : message;
        }

    }

    @CoreMethod(names = "message=", required = 1)
    public abstract static class MessageSetNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public Object setMessage(DynamicObject error, Object message) {
            Layouts.EXCEPTION.setMessage(error, message);
            // Returns the assigned value, as Ruby setters do.
            return message;
        }

    }

    @Primitive(name = "exception_errno_error", needsSelf = false)
    public abstract static class ExceptionErrnoErrorPrimitiveNode extends PrimitiveArrayArgumentsNode {

        /** The SystemCallError for {@code errno}, with the message (a Ruby string) appended to its description. */
        @TruffleBoundary
        @Specialization
        public DynamicObject exceptionErrnoError(DynamicObject message, int errno, DynamicObject location) {
            // A message that is not a Ruby string, such as nil, passes null instead of text.
            final String extra = Layouts.STRING.isString(message) ? StringOperations.getString(message) : null;
            return coreExceptions().errnoError(errno, extra, this);
        }

    }

}
