/*
 * Builds the executable nodes behind three true-receiver core methods and serves their factories
 * as lazily created singletons through getFactories. Each factory validates the argument array
 * given to createNode and forwards it to a static create that constructs the concrete node. The
 * And and Xor nodes each hold one operand, passed through createCast, that must evaluate to a
 * primitive boolean. Any other value invalidates compiled code once and surfaces as an
 * UnsupportedSpecializationException. The Or node is instead built from an argument array; it
 * keeps only the first element and passes that element's value to or untyped.
 */
package org.jruby.truffle.core.bool;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(TrueClassNodes.class)
public final class TrueClassNodesFactory {

    /**
     * The factories are listed in the order And, Or, Xor, each as its shared singleton.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.asList(TrueClassNodesFactory.AndNodeFactory.getInstance(), TrueClassNodesFactory.OrNodeFactory.getInstance(), TrueClassNodesFactory.XorNodeFactory.getInstance());
    }

    @GeneratedBy(TrueClassNodes.AndNode.class)
    public static final class AndNodeFactory implements NodeFactory<TrueClassNodes.AndNode> {

        /**
         * Stays null until getInstance is first called.
         */
        private static TrueClassNodesFactory.AndNodeFactory andNodeFactoryInstance;

        private AndNodeFactory() {
        }

        public Class<TrueClassNodes.AndNode> getNodeClass() {
            return TrueClassNodes.AndNode.class;
        }

        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class));
        }

        /**
         * Accepts exactly one argument, a RubyNode or null. Any other count or type throws
         * IllegalArgumentException.
         */
        public TrueClassNodes.AndNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return this.create((RubyNode) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazy: creates the factory on the first call, then returns the same object on every later
         * call.
         */
        public static NodeFactory<TrueClassNodes.AndNode> getInstance() {
            if (TrueClassNodesFactory.AndNodeFactory.andNodeFactoryInstance == null) {
                TrueClassNodesFactory.AndNodeFactory.andNodeFactoryInstance = new TrueClassNodesFactory.AndNodeFactory();
            }

            return TrueClassNodesFactory.AndNodeFactory.andNodeFactoryInstance;
        }

        public static TrueClassNodes.AndNode create(RubyNode operand) {
            return new TrueClassNodesFactory.AndNodeFactory.AndNodeGen(operand);
        }

        @GeneratedBy(TrueClassNodes.AndNode.class)
        public static final class AndNodeGen extends TrueClassNodes.AndNode {

            @Child
            private RubyNode operand;
            /**
             * CompilationFinal flag: compiled code reads it as a constant. It is set to true only
             * once, on the first non-boolean operand.
             */
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported;

            private AndNodeGen(RubyNode operand) {
                // Stores the result of the superclass's createCast rather than the raw operand.
                this.operand = createCast(operand);
            }

            public RubyNode getOperand() {
                return operand;
            }

            /**
             * Always MONOMORPHIC: there is one path and no cached specialization state.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                // Autoboxes the primitive result from executeBoolean.
                return executeBoolean(frame);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                // The operand still runs for its side effects; only the result is discarded.
                executeBoolean(frame);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                boolean operandValue_;
                try {
                    // Typed execution: a non-boolean result arrives as UnexpectedResultException
                    // carrying the actual value. That value becomes an unsupported-specialization
                    // error instead of a call to and.
                    operandValue_ = operand.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return and(operandValue_);
            }

            /**
             * Deoptimizes and invalidates only the first time, so code recompiled afterwards skips
             * the transfer. Every call still returns a new exception listing this node, the
             * operand child and the value, for the caller to throw.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{operand}, operandValue);
            }
        }
    }

    @GeneratedBy(TrueClassNodes.OrNode.class)
    public static final class OrNodeFactory implements NodeFactory<TrueClassNodes.OrNode> {

        private static TrueClassNodesFactory.OrNodeFactory orNodeFactoryInstance;

        private OrNodeFactory() {
        }

        public Class<TrueClassNodes.OrNode> getNodeClass() {
            return TrueClassNodes.OrNode.class;
        }

        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        public List getNodeSignatures() {
            // Unlike the other factories, the node signature here is a RubyNode array, so
            // createNode expects the whole argument array as its single argument.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        public TrueClassNodes.OrNode createNode(Object... arguments) {
            // The single argument must be a RubyNode[] or null. A lone RubyNode fails the
            // instanceof check and is rejected with IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return this.create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrueClassNodes.OrNode> getInstance() {
            if (TrueClassNodesFactory.OrNodeFactory.orNodeFactoryInstance == null) {
                TrueClassNodesFactory.OrNodeFactory.orNodeFactoryInstance = new TrueClassNodesFactory.OrNodeFactory();
            }

            return TrueClassNodesFactory.OrNodeFactory.orNodeFactoryInstance;
        }

        public static TrueClassNodes.OrNode create(RubyNode[] arguments) {
            return new TrueClassNodesFactory.OrNodeFactory.OrNodeGen(arguments);
        }

        @GeneratedBy(TrueClassNodes.OrNode.class)
        public static final class OrNodeGen extends TrueClassNodes.OrNode {

            /**
             * This is the node's only child, and unlike the operand of the other nodes it has no
             * getter.
             */
            @Child
            private RubyNode firstArgument;

            private OrNodeGen(RubyNode[] arguments) {
                // Keeps element 0 and ignores the rest; a null or empty array leaves the child
                // null. For example, an array of two nodes stores only the first.
                this.firstArgument = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return executeBoolean(frame);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                executeBoolean(frame);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                // Evaluated through the generic execute with no cast, so or receives whatever
                // value the argument yields.
                Object firstArgumentValue = firstArgument.execute(frameValue);
                return or(firstArgumentValue);
            }
        }
    }

    @GeneratedBy(TrueClassNodes.XorNode.class)
    public static final class XorNodeFactory implements NodeFactory<TrueClassNodes.XorNode> {

        /**
         * Stays null until getInstance is first called.
         */
        private static TrueClassNodesFactory.XorNodeFactory xorNodeFactoryInstance;

        private XorNodeFactory() {
        }

        public Class<TrueClassNodes.XorNode> getNodeClass() {
            return TrueClassNodes.XorNode.class;
        }

        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class));
        }

        /**
         * Same check as the And factory: exactly one argument, a RubyNode or null, or
         * IllegalArgumentException.
         */
        public TrueClassNodes.XorNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return this.create((RubyNode) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrueClassNodes.XorNode> getInstance() {
            if (TrueClassNodesFactory.XorNodeFactory.xorNodeFactoryInstance == null) {
                TrueClassNodesFactory.XorNodeFactory.xorNodeFactoryInstance = new TrueClassNodesFactory.XorNodeFactory();
            }

            return TrueClassNodesFactory.XorNodeFactory.xorNodeFactoryInstance;
        }

        public static TrueClassNodes.XorNode create(RubyNode operand) {
            return new TrueClassNodesFactory.XorNodeFactory.XorNodeGen(operand);
        }

        @GeneratedBy(TrueClassNodes.XorNode.class)
        public static final class XorNodeGen extends TrueClassNodes.XorNode {

            @Child
            private RubyNode operand;
            /**
             * Each Xor node has its own flag, separate from the one in any And node.
             */
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported;

            private XorNodeGen(RubyNode operand) {
                // As in the And node, the operand is stored through createCast rather than as
                // given.
                this.operand = createCast(operand);
            }

            public RubyNode getOperand() {
                return operand;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return executeBoolean(frame);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                executeBoolean(frame);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                boolean operandValue_;
                try {
                    // A non-boolean operand value takes the unsupported path below and never
                    // reaches xor.
                    operandValue_ = operand.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return xor(operandValue_);
            }

            /**
             * Uses the same once-only invalidation as the And node. After the first failure only a
             * new exception is built, holding this node, the operand child and the offending
             * value.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{operand}, operandValue);
            }
        }
    }
}
