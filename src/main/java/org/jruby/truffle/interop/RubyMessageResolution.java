/*
 * Answers the interop messages sent to Ruby objects. Check claims any Ruby basic object, and each
 * @Resolve node handles one message: it tests the receiver's layout, dispatches a Ruby call or
 * hands off to a helper node. READ and WRITE go through string-caching helper nodes, and when no
 * helper specialization fits the receiver and name, the UnsupportedSpecializationException becomes
 * UnknownIdentifierException carrying that name. WRITE, EXECUTE and INVOKE first turn incoming
 * foreign values into Ruby values with ForeignToRubyNode, and argument arrays are converted one
 * element at a time by argumentsToRuby.
 */
package org.jruby.truffle.interop;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.CanResolve;
import com.oracle.truffle.api.interop.Message;
import com.oracle.truffle.api.interop.MessageResolution;
import com.oracle.truffle.api.interop.Resolve;
import com.oracle.truffle.api.interop.TruffleObject;
import com.oracle.truffle.api.interop.UnknownIdentifierException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.RubyLanguage;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyObjectType;
import org.jruby.truffle.language.SnippetNode;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;

/**
 * How a Ruby object answers the interop messages another language (or the host, through the
 * engine) sends it. nil is null; a Proc or Method is executable; a String is boxed and unboxes to a
 * Java string; an Array has a size; READ and WRITE reach instance variables ({@code @name}),
 * methods ({@code name}, {@code name=}) or {@code []}/{@code []=}; INVOKE calls a method; KEYS
 * lists a Hash's keys or an object's instance variable names. Java strings coming in become Ruby
 * Strings. A READ or WRITE that finds no member raises UnknownIdentifierException.
 *
 * <p>The *Sub classes and {@link RubyMessageResolutionForeign} are what the interop processor would
 * generate from this class (annotation processing is off, so they are written by hand).
 */
@MessageResolution(receiverType = RubyObjectType.class, language = RubyLanguage.class)
public class RubyMessageResolution {

    /**
     * Receivers for which test returns true are the ones this resolution claims, so each access
     * method below takes them as a DynamicObject.
     */
    @CanResolve
    public abstract static class Check extends Node {

        protected static boolean test(TruffleObject receiver) {
            return RubyGuards.isRubyBasicObject(receiver);
        }

    }

    @Resolve(message = "IS_NULL")
    public abstract static class ForeignIsNullNode extends Node {

        protected Object access(DynamicObject object) {
            // Compared by identity with the core library's nil object, so false and other falsy
            // values are not reported as null.
            return object == RubyLanguage.getCurrentContext().getCoreLibrary().getNilObject();
        }

    }

    @Resolve(message = "IS_EXECUTABLE")
    public abstract static class ForeignIsExecutableNode extends Node {

        protected Object access(DynamicObject object) {
            // Only Method and Proc objects pass; an UnboundMethod, or an object that merely
            // defines call, answers false.
            return RubyGuards.isRubyMethod(object) || RubyGuards.isRubyProc(object);
        }

    }

    @Resolve(message = "IS_BOXED")
    public abstract static class ForeignIsBoxedNode extends Node {

        protected Object access(DynamicObject object) {
            // Only Ruby Strings, matching UNBOX below, which accepts nothing else; a Symbol is not
            // boxed.
            return RubyGuards.isRubyString(object);
        }

    }

    @Resolve(message = "HAS_SIZE")
    public abstract static class ForeignHasSizeNode extends Node {

        protected Object access(DynamicObject object) {
            // Only Arrays answer true, even though GET_SIZE would dispatch size on any object it
            // is given.
            return RubyGuards.isRubyArray(object);
        }

    }

    @Resolve(message = "GET_SIZE")
    public abstract static class ForeignGetSizeNode extends Node {

        /**
         * A dispatched Ruby call, so an Array subclass that overrides size is honoured.
         */
        @Child private CallDispatchHeadNode dispatchNode = CallDispatchHeadNode.createMethodCallOnSelf();

        protected Object access(VirtualFrame frame, DynamicObject object) {
            // No block (null) and no arguments; the result is whatever size returns.
            return dispatchNode.call(frame, object, "size", null);
        }

    }

    @Resolve(message = "UNBOX")
    public abstract static class ForeignUnboxNode extends Node {

        protected Object access(DynamicObject object) {
            if (RubyGuards.isRubyString(object)) {
                return getString(object);
            }
            // Leaves compiled code before building the exception, so the failing path is not
            // compiled in.
            CompilerDirectives.transferToInterpreter();
            throw UnsupportedMessageException.raise(Message.UNBOX);
        }

        /**
         * The boundary keeps the string conversion out of partial evaluation.
         */
        @CompilerDirectives.TruffleBoundary
        private static String getString(DynamicObject string) {
            return StringOperations.getString(string);
        }

    }

    @Resolve(message = "READ")
    public abstract static class ForeignReadNode extends Node {

        /**
         * Created with null children: it is driven by calling executeStringCachingHelper with
         * frame, receiver and name.
         */
        @Child private ForeignReadStringCachingHelperNode helperNode = ForeignReadStringCachingHelperNodeGen.create(null, null);

        protected Object access(VirtualFrame frame, DynamicObject object, Object name) {
            try {
                // Any receiver and name that the helper has no specialization for ends up in the
                // catch below.
                return helperNode.executeStringCachingHelper(frame, object, name);
            } catch (UnsupportedSpecializationException e) {
                CompilerDirectives.transferToInterpreter();
                // String.valueOf accepts any name object; a null name becomes the text "null".
                throw UnknownIdentifierException.raise(String.valueOf(name));
            }
        }

    }

    @Resolve(message = "WRITE")
    public abstract static class ForeignWriteNode extends Node {

        @Child private ForeignWriteStringCachingHelperNode helperNode = ForeignWriteStringCachingHelperNodeGen.create(null, null, null);
        /**
         * The value is converted before the write, so a Java string arrives in Ruby as a Ruby
         * String.
         */
        @Child private ForeignToRubyNode valueToRubyNode = ForeignToRubyNode.create();

        protected Object access(VirtualFrame frame, DynamicObject object, Object name, Object value) {
            try {
                // Conversion runs first, so it happens even when the write then fails with
                // UnknownIdentifierException.
                return helperNode.executeStringCachingHelper(frame, object, name, valueToRubyNode.executeConvert(frame, value));
            } catch (UnsupportedSpecializationException e) {
                CompilerDirectives.transferToInterpreter();
                throw UnknownIdentifierException.raise(String.valueOf(name));
            }
        }

    }

    @Resolve(message = "EXECUTE")
    public abstract static class ForeignExecuteNode extends Node {

        @Child private ForeignExecuteHelperNode executeHelperNode = ForeignExecuteHelperNodeGen.create(null, null);
        @Child private ForeignToRubyNode argumentToRubyNode = ForeignToRubyNode.create();

        protected Object access(VirtualFrame frame, DynamicObject object, Object[] arguments) {
            try {
                // The receiver goes to the helper unchanged; only the arguments are copied and
                // converted, in order.
                return executeHelperNode.executeCall(frame, object, argumentsToRuby(frame, argumentToRubyNode, arguments));
            } catch (UnsupportedSpecializationException e) {
                // Neither a Proc nor a Method.
                CompilerDirectives.transferToInterpreter();
                // The arity in the raised message is the number of arguments received, e.g. 2 for
                // a two-argument EXECUTE.
                throw UnsupportedMessageException.raise(Message.createExecute(arguments.length));
            }
        }

    }

    @Resolve(message = "INVOKE")
    public abstract static class ForeignInvokeNode extends Node {

        /**
         * Built with createMethodCall, not the on-self variant that GET_SIZE uses.
         */
        @Child private CallDispatchHeadNode dispatchNode = CallDispatchHeadNode.createMethodCall();
        @Child private ForeignToRubyNode argumentToRubyNode = ForeignToRubyNode.create();

        protected Object access(VirtualFrame frame, DynamicObject object, String name, Object[] arguments) {
            // The name is passed as the Java string received, with no block; unlike READ and
            // WRITE, nothing raised by the dispatch is translated here.
            return dispatchNode.call(frame, object, name, null, argumentsToRuby(frame, argumentToRubyNode, arguments));
        }

    }

    @Resolve(message = "KEYS")
    public abstract static class ForeignKeysNode extends Node {

        @Child private SnippetNode snippetNode = new SnippetNode();

        protected Object access(VirtualFrame frame, DynamicObject object) {
            // Keys and names go through to_s, so a Hash with keys :a and 1 gives ["a", "1"], and
            // instance variable names keep their @, e.g. "@x"; the result is a Ruby Array.
            return snippetNode.execute(frame,
                    "keys = []; if Hash === object; object.each { |key, value| keys << key.to_s }; " +
                            "else; object.instance_variables.each { |name| keys << name.to_s }; end; keys",
                    "object", object);
        }

    }

    /**
     * The loop is unrolled when compiled, with one ForeignToRubyNode converting every element.
     */
    @ExplodeLoop
    private static Object[] argumentsToRuby(VirtualFrame frame, ForeignToRubyNode toRubyNode, Object[] arguments) {
        // A fresh array, so the caller's foreign array is left as it was; an empty input gives an
        // empty result.
        final Object[] converted = new Object[arguments.length];
        for (int n = 0; n < arguments.length; n++) {
            converted[n] = toRubyNode.executeConvert(frame, arguments[n]);
        }
        return converted;
    }

}
