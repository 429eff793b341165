/*
 * Holds the slow path of a call as static helpers. send leads to call, and call runs lookup. A
 * null from lookup sends the call to callMethodMissing; otherwise callMethod packs the arguments
 * and calls the method's target with no cache. CallDispatchHeadNode uses lookup and
 * callMethodMissing the same way when its cache misses.
 */
package org.jruby.truffle.language.dispatch;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.frame.MaterializedFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.methods.DeclarationContext;
import org.jruby.truffle.language.methods.InternalMethod;

/**
 * Method calls without a call node: lookup, visibility, method_missing and NoMethodError.
 */
public abstract class DispatchOperations {

    /** Calls {@code name} on the receiver ignoring visibility (as {@code __send__}). */
    @TruffleBoundary
    public static Object send(RubyContext context, Object receiver, String name, DynamicObject block, Object... arguments) {
        // Passes no node and no caller frame. Visibility is ignored, so the protected check that
        // would need a caller self never runs.
        return call(context, null, null, receiver, name, block, arguments, true, false);
    }

    /**
     * The full call: looks up {@code name} from the receiver's metaclass; checks visibility unless
     * {@code ignoreVisibility}; without a method, calls {@code method_missing} if defined, else
     * raises NoMethodError (NameError for a variable-like call).
     */
    @TruffleBoundary
    public static Object call(RubyContext context, Node currentNode, MaterializedFrame callerFrame, Object receiver, String name,
                              DynamicObject block, Object[] arguments, boolean ignoreVisibility, boolean isVCall) {
        final InternalMethod method = lookup(context, currentNode, callerFrame, receiver, name, ignoreVisibility);
        if (method == null) {
            return callMethodMissing(context, currentNode, callerFrame, receiver, name, block, arguments, isVCall);
        }
        return callMethod(callerFrame, method, receiver, block, arguments);
    }

    /**
     * Packs the receiver, block and arguments with the METHOD declaration context and calls the
     * target through its call target; callerFrame may be null.
     */
    public static Object callMethod(MaterializedFrame callerFrame, InternalMethod method, Object receiver, DynamicObject block, Object[] arguments) {
        return method.getCallTarget().call(RubyArguments.pack(null, callerFrame, method, DeclarationContext.METHOD, null,
                receiver, block, arguments));
    }

    /** The method to call, or null if there is none; raises for a visibility violation. */
    @TruffleBoundary
    public static InternalMethod lookup(RubyContext context, Node currentNode, MaterializedFrame callerFrame, Object receiver,
                                        String name, boolean ignoreVisibility) {
        // Lookup starts at the receiver's metaclass. A null here means no method of that name, and
        // callers then go to method_missing.
        final InternalMethod method = ModuleOperations.lookupMethod(context.getCoreLibrary().getMetaClass(receiver), name);
        if (method == null) {
            return null;
        }
        if (!ignoreVisibility) {
            switch (method.getVisibility()) {
                // A private method fails every call that checks visibility, whatever the caller.
                // Callers made with ignoreVisibility true skip this switch.
                case PRIVATE:
                    throw new RaiseException(context.getCoreExceptions().privateMethodError(name, receiver, currentNode));
                case PROTECTED: {
                    // A protected method is allowed only when the caller's self is assignable to
                    // the method's declaring module. For example, inside a Foo method, calling
                    // other.bar where bar is protected in Foo passes. With no caller frame the
                    // call is refused.
                    final Object callerSelf = callerFrame == null ? null : RubyArguments.getSelf(callerFrame);
                    if (callerSelf == null || !ModuleOperations.assignableTo(context.getCoreLibrary().getMetaClass(callerSelf),
                            method.getDeclaringModule())) {
                        throw new RaiseException(context.getCoreExceptions().protectedMethodError(name, receiver, currentNode));
                    }
                    break;
                }
                default:
                    break;
            }
        }
        return method;
    }

    @TruffleBoundary
    public static Object callMethodMissing(RubyContext context, Node currentNode, MaterializedFrame callerFrame, Object receiver,
                                           String name, DynamicObject block, Object[] arguments, boolean isVCall) {
        final InternalMethod methodMissing = ModuleOperations.lookupMethod(context.getCoreLibrary().getMetaClass(receiver), "method_missing");
        // A built-in method_missing counts as none, so the error is raised right here with the
        // current node.
        if (methodMissing != null && !methodMissing.isBuiltIn()) {
            // The missing name goes first as a Symbol, so foo(1, 2) becomes method_missing(:foo,
            // 1, 2); the block is passed on as it is.
            final Object[] newArguments = new Object[arguments.length + 1];
            newArguments[0] = context.getSymbol(name);
            System.arraycopy(arguments, 0, newArguments, 1, arguments.length);
            return callMethod(callerFrame, methodMissing, receiver, block, newArguments);
        }
        // A variable-like call reports an undefined local variable or method as NameError rather
        // than NoMethodError.
        if (isVCall) {
            throw new RaiseException(context.getCoreExceptions().nameErrorUndefinedLocalVariableOrMethod(name, receiver, currentNode));
        }
        throw new RaiseException(context.getCoreExceptions().noMethodErrorOnReceiver(name, receiver, arguments, currentNode));
    }

}
