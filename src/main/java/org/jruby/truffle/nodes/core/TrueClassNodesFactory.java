/*
 * Builds the nodes behind the and, or and xor operations of TrueClassNodes, and exposes one
 * factory per node so callers can register all three together. Each factory is a singleton created
 * lazily; its createNode checks an untyped argument array against one constructor signature and
 * forwards to a static create method. The and and xor nodes evaluate their single operand child as
 * an unboxed boolean and pass it to the superclass method. The or node instead evaluates its child
 * as a plain object. All three report a fixed monomorphic cost and route execute and executeVoid
 * through executeBoolean, so there is one evaluation path per node.
 */
package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.nodes.RubyNode;

@GeneratedBy(TrueClassNodes.class)
public final class TrueClassNodesFactory {

    /**
     * Returns the factories in the order and, or, xor; each call builds a new list, but the
     * factories in it are the shared singletons.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.<NodeFactory<? extends CoreMethodNode>>asList(AndNodeFactory.getInstance(), OrNodeFactory.getInstance(), XorNodeFactory.getInstance());
    }

    @GeneratedBy(TrueClassNodes.AndNode.class)
    public static final class AndNodeFactory extends NodeFactoryBase<TrueClassNodes.AndNode> {

        /**
         * Stays null until the first getInstance call, then holds the one factory used from then
         * on.
         */
        private static AndNodeFactory andNodeFactoryInstance;

        private AndNodeFactory() {
            // Records the node class, the child type it runs (one RubyNode) and the single
            // accepted constructor signature: context, source section, operand.
            super(TrueClassNodes.AndNode.class, new Class[] { org.jruby.truffle.nodes.RubyNode.class }, new Class[][] { new Class[] { org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode.class } });
        }

        @Override
        public TrueClassNodes.AndNode createNode(Object... arguments) {
            // Accepts exactly three arguments matching the signature's types, with null allowed in
            // every slot; a four-element array, or a String in slot 1, ends in the exception
            // below.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode)) {
                return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrueClassNodes.AndNode> getInstance() {
            // Creates the factory on first use; later calls return the same object.
            if (andNodeFactoryInstance == null) {
                andNodeFactoryInstance = new AndNodeFactory();
            }
            return andNodeFactoryInstance;
        }

        public static TrueClassNodes.AndNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode operand) {
            return new AndNodeGen(context, sourceSection, operand);
        }

        @GeneratedBy(TrueClassNodes.AndNode.class)
        public static final class AndNodeGen extends TrueClassNodes.AndNode {

            /**
             * Operand child, passed through the superclass createCast before it is stored;
             * executeBoolean evaluates it.
             */
            @Child private RubyNode operandNode__;

            /**
             * Set once the operand has produced a non-boolean; being compilation-final, compiled
             * code treats it as a constant, which is why flipping it must first invalidate that
             * code.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private AndNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode operand) {
                super(context, sourceSection);
                this.operandNode__ = createCast(operand);
            }

            @Override
            public RubyNode getOperand() {
                return operandNode__;
            }

            @Override
            public NodeCost getCost() {
                // Always monomorphic: there is one boolean path and no state that widens it.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the boolean from executeBoolean, so the operand is evaluated the same way
                // whichever entry point is used.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                boolean operandValue_;
                try {
                    // Asks the child for an unboxed boolean; a child that produces something else
                    // throws UnexpectedResultException carrying the actual value.
                    operandValue_ = operandNode__.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The unexpected value is not retried through a generic path; it is wrapped
                    // and thrown as an UnsupportedSpecializationException.
                    throw unsupported(ex.getResult());
                }
                // Hands the boolean operand to the superclass and method, whose return value is
                // the node's result.
                return and(operandValue_);
            }

            private UnsupportedSpecializationException unsupported(Object operandValue) {
                // Only the first failure leaves compiled code and sets the flag; later failures
                // just build the exception without invalidating again.
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                // The exception names this node, its operand child and the rejected value, so
                // whoever catches it can see which input failed.
                return new UnsupportedSpecializationException(this, new Node[] { this.operandNode__ }, operandValue);
            }
        }
    }

    @GeneratedBy(TrueClassNodes.OrNode.class)
    public static final class OrNodeFactory extends NodeFactoryBase<TrueClassNodes.OrNode> {

        private static OrNodeFactory orNodeFactoryInstance;

        private OrNodeFactory() {
            // Unlike and and xor, the signature's last parameter is an array of RubyNode arguments
            // rather than a single operand.
            super(TrueClassNodes.OrNode.class, new Class[] { org.jruby.truffle.nodes.RubyNode.class }, new Class[][] { new Class[] { org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class } });
        }

        @Override
        public TrueClassNodes.OrNode createNode(Object... arguments) {
            // Same three-slot check as the other factories, except slot 2 must be a RubyNode array
            // or null.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrueClassNodes.OrNode> getInstance() {
            if (orNodeFactoryInstance == null) {
                orNodeFactoryInstance = new OrNodeFactory();
            }
            return orNodeFactoryInstance;
        }

        public static TrueClassNodes.OrNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
            return new OrNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(TrueClassNodes.OrNode.class)
        public static final class OrNodeGen extends TrueClassNodes.OrNode {

            /**
             * The single argument child, evaluated as a generic object rather than as a boolean.
             */
            @Child private RubyNode argumentNode__;

            private OrNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
                super(context, sourceSection);
                // Keeps only the first element of the array and drops the rest; for example {a, b}
                // stores a, while {} or a null array stores null.
                this.argumentNode__ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                // There is no type check or exception path here: whatever value the child returns
                // is passed straight to or().
                Object argumentValue_ = argumentNode__.execute(frameValue);
                return or(argumentValue_);
            }
        }
    }

    @GeneratedBy(TrueClassNodes.XorNode.class)
    public static final class XorNodeFactory extends NodeFactoryBase<TrueClassNodes.XorNode> {

        private static XorNodeFactory xorNodeFactoryInstance;

        private XorNodeFactory() {
            // Same single-operand signature as the and factory.
            super(TrueClassNodes.XorNode.class, new Class[] { org.jruby.truffle.nodes.RubyNode.class }, new Class[][] { new Class[] { org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode.class } });
        }

        @Override
        public TrueClassNodes.XorNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode)) {
                return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrueClassNodes.XorNode> getInstance() {
            if (xorNodeFactoryInstance == null) {
                xorNodeFactoryInstance = new XorNodeFactory();
            }
            return xorNodeFactoryInstance;
        }

        public static TrueClassNodes.XorNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode operand) {
            return new XorNodeGen(context, sourceSection, operand);
        }

        @GeneratedBy(TrueClassNodes.XorNode.class)
        public static final class XorNodeGen extends TrueClassNodes.XorNode {

            @Child private RubyNode operandNode__;

            /**
             * Same role as in the and node: records that a non-boolean operand has been seen so
             * the invalidation happens only once.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

            private XorNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode operand) {
                super(context, sourceSection);
                this.operandNode__ = createCast(operand);
            }

            @Override
            public RubyNode getOperand() {
                return operandNode__;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                boolean operandValue_;
                try {
                    // Mirrors the and node: a boolean operand goes on to xor(), anything else is
                    // rethrown through unsupported.
                    operandValue_ = operandNode__.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return xor(operandValue_);
            }

            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported) {
                    // Leaves compiled code only on the first failure, before the compilation-final
                    // flag is changed.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.operandNode__ }, operandValue);
            }
        }
    }
}
