/*
 * Builds the executable nodes behind two false-receiver core methods, each from a single operand
 * child node. getFactories hands out one lazily created factory per node kind. A factory's
 * createNode checks its argument array and delegates to the static create, which constructs the
 * concrete subclass. At run time each node evaluates its operand and passes the value to the
 * inherited and or orXor method; execute boxes the boolean result and executeVoid discards it. The
 * orXor node needs a boolean operand and reports anything else as an unsupported specialization.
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

import org.jruby.truffle.builtins.UnaryCoreMethodNode;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(FalseClassNodes.class)
public final class FalseClassNodesFactory {

    /**
     * The list holds the And factory, then the OrXor factory. Each entry is that factory's
     * singleton, so repeated calls return the same two instances.
     */
    public static List<NodeFactory<? extends UnaryCoreMethodNode>> getFactories() {
        return Arrays.asList(FalseClassNodesFactory.AndNodeFactory.getInstance(), FalseClassNodesFactory.OrXorNodeFactory.getInstance());
    }

    @GeneratedBy(FalseClassNodes.AndNode.class)
    public static final class AndNodeFactory implements NodeFactory<FalseClassNodes.AndNode> {

        /**
         * Stays null until getInstance is first called.
         */
        private static FalseClassNodesFactory.AndNodeFactory andNodeFactoryInstance;

        private AndNodeFactory() {
        }

        public Class<FalseClassNodes.AndNode> getNodeClass() {
            return FalseClassNodes.AndNode.class;
        }

        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        /**
         * There is one constructor shape: a single RubyNode operand.
         */
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class));
        }

        /**
         * Accepts exactly one argument that is a RubyNode or null, so createNode(null) yields a
         * node whose operand is null. Zero arguments, two arguments or a wrongly typed argument
         * throw IllegalArgumentException.
         */
        public FalseClassNodes.AndNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return this.create((RubyNode) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on the first call and returns that same object on every later call.
         */
        public static NodeFactory<FalseClassNodes.AndNode> getInstance() {
            if (FalseClassNodesFactory.AndNodeFactory.andNodeFactoryInstance == null) {
                FalseClassNodesFactory.AndNodeFactory.andNodeFactoryInstance = new FalseClassNodesFactory.AndNodeFactory();
            }

            return FalseClassNodesFactory.AndNodeFactory.andNodeFactoryInstance;
        }

        public static FalseClassNodes.AndNode create(RubyNode operand) {
            return new FalseClassNodesFactory.AndNodeFactory.AndNodeGen(operand);
        }

        @GeneratedBy(FalseClassNodes.AndNode.class)
        public static final class AndNodeGen extends FalseClassNodes.AndNode {

            @Child
            private RubyNode operand;

            private AndNodeGen(RubyNode operand) {
                this.operand = operand;
            }

            public RubyNode getOperand() {
                return operand;
            }

            /**
             * Always reports MONOMORPHIC, whatever the operand, because the node has a single
             * execution path.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * The boolean from executeBoolean is autoboxed to a Boolean here.
             */
            @Override
            public Object execute(VirtualFrame frame) {
                return executeBoolean(frame);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                // The operand is still evaluated so that its side effects happen; only the result
                // is dropped.
                executeBoolean(frame);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                // The operand goes through the generic execute, so any Ruby value, not only a
                // boolean, reaches and.
                Object operandValue_ = operand.execute(frameValue);
                return and(operandValue_);
            }
        }
    }

    @GeneratedBy(FalseClassNodes.OrXorNode.class)
    public static final class OrXorNodeFactory implements NodeFactory<FalseClassNodes.OrXorNode> {

        private static FalseClassNodesFactory.OrXorNodeFactory orXorNodeFactoryInstance;

        private OrXorNodeFactory() {
        }

        public Class<FalseClassNodes.OrXorNode> getNodeClass() {
            return FalseClassNodes.OrXorNode.class;
        }

        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class));
        }

        public FalseClassNodes.OrXorNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return this.create((RubyNode) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<FalseClassNodes.OrXorNode> getInstance() {
            if (FalseClassNodesFactory.OrXorNodeFactory.orXorNodeFactoryInstance == null) {
                FalseClassNodesFactory.OrXorNodeFactory.orXorNodeFactoryInstance = new FalseClassNodesFactory.OrXorNodeFactory();
            }

            return FalseClassNodesFactory.OrXorNodeFactory.orXorNodeFactoryInstance;
        }

        public static FalseClassNodes.OrXorNode create(RubyNode operand) {
            return new FalseClassNodesFactory.OrXorNodeFactory.OrXorNodeGen(operand);
        }

        @GeneratedBy(FalseClassNodes.OrXorNode.class)
        public static final class OrXorNodeGen extends FalseClassNodes.OrXorNode {

            @Child
            private RubyNode operand;
            /**
             * Because this flag is CompilationFinal, compiled code reads it as a constant. It
             * changes from false to true at most once and is never reset.
             */
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported;

            private OrXorNodeGen(RubyNode operand) {
                // The stored child is whatever the superclass's createCast returns for the given
                // operand, not the raw node.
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
                    // Asks the operand for a primitive boolean. If the operand yields some other
                    // value, it throws UnexpectedResultException holding that value, and orXor is
                    // never called.
                    operandValue_ = operand.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return orXor(operandValue_);
            }

            /**
             * On the first unsupported value this leaves compiled code, invalidates it and sets
             * the flag, so code compiled afterwards no longer carries that transfer. Later calls
             * only build the exception, which names this node, its operand child and the offending
             * value; the caller is the one that throws it.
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
