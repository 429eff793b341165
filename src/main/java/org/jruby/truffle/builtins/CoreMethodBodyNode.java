package org.jruby.truffle.builtins;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.arguments.CheckArityNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.methods.Arity;
import org.jruby.truffle.language.methods.UnsupportedOperationBehavior;

/**
 * The body of a core method: checks the number of arguments, runs the method's node, and turns
 * arguments that no specialization accepts into a TypeError (or ArgumentError), unless the node
 * is a {@link Fallback}.
 */
public class CoreMethodBodyNode extends RubyNode {

    /** A method node that runs, itself, the arguments that none of its specializations take. */
    public interface Fallback {
        Object fallback(VirtualFrame frame, Object[] arguments);
    }

    private final UnsupportedOperationBehavior unsupportedOperationBehavior;

    @Child private CheckArityNode checkArityNode;
    @Child private RubyNode methodNode;

    public CoreMethodBodyNode(RubyContext context, Arity arity, UnsupportedOperationBehavior unsupportedOperationBehavior, RubyNode methodNode) {
        super(context, null);
        this.unsupportedOperationBehavior = unsupportedOperationBehavior;
        this.checkArityNode = new CheckArityNode(arity);
        this.methodNode = methodNode;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // Arity is checked before the node runs, so a wrong argument count raises ArgumentError
        // before any type error.
        checkArityNode.execute(frame);
        try {
            return methodNode.execute(frame);
        } catch (UnsupportedSpecializationException e) {
            // The failure path is left to the interpreter and not compiled.
            CompilerDirectives.transferToInterpreter();
            // Only an exception raised by methodNode itself goes to the fallback. One from a
            // nested node becomes the error below, even if methodNode is a Fallback.
            if (methodNode instanceof Fallback && e.getNode() == methodNode) {
                // getSuppliedValues holds the already evaluated arguments, so none of them is run
                // again.
                return ((Fallback) methodNode).fallback(frame, e.getSuppliedValues());
            }
            throw new RaiseException(PrimitiveNodeConstructor.unsupported(getContext(), this, unsupportedOperationBehavior, e));
        }
    }

}
