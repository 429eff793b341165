/*
 * Made by CoreMethodNodeManager for each Primitive or RubiniusPrimitive annotation and stored in
 * PrimitiveManager. Both create methods read or take the argument nodes and wrap the positions
 * listed in lowerFixnum in the lowering node. They then build the node through
 * CoreMethodNodeManager.createNodeFromFactory. They differ in where arguments come from and in
 * what a failed primitive means. lowered converts a child index to an argument index by removing
 * the self slot.
 */
package org.jruby.truffle.builtins;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.rubinius.RubiniusPrimitiveConstructor;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.core.numeric.FixnumLowerNodeGen;
import org.jruby.truffle.language.arguments.MissingArgumentBehavior;
import org.jruby.truffle.language.arguments.ReadPreArgumentNode;
import org.jruby.truffle.language.arguments.ReadSelfNode;
import org.jruby.truffle.language.control.ReturnID;
import org.jruby.truffle.language.methods.UnsupportedOperationBehavior;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the nodes that call a primitive from Ruby code, in the two forms of
 * {@link RubiniusPrimitiveConstructor}.
 */
public class PrimitiveNodeConstructor implements RubiniusPrimitiveConstructor {

    private final NodeFactory<? extends RubyNode> factory;
    private final boolean needsSelf;
    /**
     * Positions count from the first argument after self; the array is held as given.
     */
    private final int[] lowerFixnum;
    private final UnsupportedOperationBehavior unsupportedOperationBehavior;

    public PrimitiveNodeConstructor(NodeFactory<? extends RubyNode> factory, boolean needsSelf, int[] lowerFixnum,
                                    UnsupportedOperationBehavior unsupportedOperationBehavior) {
        this.factory = factory;
        this.needsSelf = needsSelf;
        this.lowerFixnum = lowerFixnum;
        this.unsupportedOperationBehavior = unsupportedOperationBehavior;
    }

    /** The number of children of the primitive node (self included when it needs self). */
    @Override
    public int getPrimitiveArity() {
        // The arity counts self when the primitive needs it: needsSelf plus two arguments gives 3.
        return factory.getExecutionSignature().size();
    }

    public boolean needsSelf() {
        return needsSelf;
    }

    /**
     * As the first statement of a method body: runs the primitive on self and the method's
     * arguments; on success returns its value from the method (a ReturnException with
     * {@code returnID}), on failure lets the rest of the body run.
     */
    @Override
    public RubyNode createCallPrimitiveNode(RubyContext context, SourceSection sourceSection, ReturnID returnID) {
        final int argumentsCount = getPrimitiveArity();
        final List<RubyNode> arguments = new ArrayList<>();
        int start = 0;
        if (needsSelf) {
            arguments.add(new ReadSelfNode());
            start = 1;
        }
        // With self, child n reads method argument n - 1: arity 3 gives self, argument 0, argument
        // 1. Without self, child n reads argument n.
        for (int n = start; n < argumentsCount; n++) {
            RubyNode readArgumentNode = new ReadPreArgumentNode(n - start, MissingArgumentBehavior.UNDEFINED);
            // lowered expects the child index, not the argument index.
            if (lowered(n)) {
                readArgumentNode = FixnumLowerNodeGen.create(readArgumentNode);
            }
            arguments.add(readArgumentNode);
        }
        final RubyNode primitiveNode = CoreMethodNodeManager.createNodeFromFactory(context, sourceSection, factory,
                arguments.toArray(new RubyNode[arguments.size()]));
        return new CallPrimitiveNode(context, sourceSection, primitiveNode, returnID);
    }

    /** An expression whose value is the primitive's, called with the given argument nodes (self first if it needs self). */
    @Override
    public RubyNode createInvokePrimitiveNode(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
        // Cloning leaves the caller's array untouched when elements are replaced with lowering
        // nodes.
        final RubyNode[] lowered = arguments.clone();
        // The given nodes already hold self at index 0 when needsSelf is set, so these are child
        // indices, as in the call form.
        for (int n = 0; n < lowered.length; n++) {
            if (lowered(n)) {
                lowered[n] = FixnumLowerNodeGen.create(lowered[n]);
            }
        }
        final RubyNode primitiveNode = CoreMethodNodeManager.createNodeFromFactory(context, sourceSection, factory, lowered);
        return new InvokePrimitiveNode(context, sourceSection, primitiveNode, unsupportedOperationBehavior);
    }

    private boolean lowered(int childIndex) {
        // With needsSelf and lowerFixnum {0}, child 1 maps to argument 0 and is lowered, while
        // self maps to -1 and never matches.
        final int argumentIndex = needsSelf ? childIndex - 1 : childIndex;
        for (int n : lowerFixnum) {
            if (n == argumentIndex) {
                return true;
            }
        }
        return false;
    }

    /** The TypeError (or ArgumentError) for arguments no specialization accepts. */
    @TruffleBoundary
    public static DynamicObject unsupported(RubyContext context, Node currentNode, UnsupportedOperationBehavior behavior,
                                            UnsupportedSpecializationException exception) {
        final StringBuilder builder = new StringBuilder();
        // The message lists the logical class name of each supplied value, separated by ", ", and
        // writes "null" for a null value.
        for (Object value : exception.getSuppliedValues()) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            if (value == null) {
                builder.append("null");
            } else {
                builder.append(org.jruby.truffle.Layouts.MODULE.getFields(context.getCoreLibrary().getLogicalClass(value)).getName());
            }
        }
        // A node with no root node reports "?" as the method name.
        final String method = currentNode.getRootNode() == null ? "?" : currentNode.getRootNode().getName();
        final String message = String.format("wrong argument types (%s) for %s", builder, method);
        // Only ARGUMENT_ERROR gives ArgumentError; every other behavior falls through to
        // TypeError.
        if (behavior == UnsupportedOperationBehavior.ARGUMENT_ERROR) {
            return context.getCoreExceptions().argumentError(message, currentNode);
        }
        return context.getCoreExceptions().typeError(message, currentNode);
    }

}
