package org.jruby.truffle.core.numeric;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;

// Node factories and generated node implementations for the nodes declared in BignumNodes.
@GeneratedBy(BignumNodes.class)
public final class BignumNodesFactory {

    /**
     * Factory for EvenNode. Both create and createNode build an EvenNodeGen around the first
     * argument node.
     */
    @GeneratedBy(BignumNodes.EvenNode.class)
    public static final class EvenNodeFactory implements NodeFactory<BignumNodes.EvenNode> {

        private static EvenNodeFactory evenNodeFactoryInstance;

        @Override
        public Class<BignumNodes.EvenNode> getNodeClass() {
            return BignumNodes.EvenNode.class;
        }

        public static NodeFactory<BignumNodes.EvenNode> getInstance() {
            // Created lazily on the first call. The factory has no fields, so any instance behaves
            // the same.
            if (evenNodeFactoryInstance == null) {
                evenNodeFactoryInstance = new EvenNodeFactory();
            }
            return evenNodeFactoryInstance;
        }

        public static BignumNodes.EvenNode create(RubyNode[] arguments) {
            return new EvenNodeGen(arguments);
        }

        private EvenNodeFactory() {
        }

        @Override
        public List getNodeSignatures() {
            // One constructor signature, which takes the array of argument nodes.
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public List getExecutionSignature() {
            // The node executes one child of type RubyNode.
            return Arrays.asList(
                    RubyNode.class);
        }

        @Override
        public BignumNodes.EvenNode createNode(Object... arguments) {
            // Accepts exactly one argument, either null or a RubyNode array. A null is passed on
            // to create and gives a node with no child.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * EvenNode with one child that must yield a DynamicObject. Any other result raises
         * UnsupportedSpecializationException.
         */
        @GeneratedBy(BignumNodes.EvenNode.class)
        public static final class EvenNodeGen extends BignumNodes.EvenNode {

            @Child private RubyNode arguments0_;
            /**
             * Compiled code reads this as a constant, so it is only written after invalidation. It
             * only ever changes from false to true.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private EvenNodeGen(RubyNode[] arguments) {
                // Only the first element becomes the child, and any further elements are ignored.
                // A null or empty array leaves the child null, and executing the node then throws
                // NullPointerException.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return even(arguments0Value_);
            }

            /**
             * Returns the exception rather than throwing it, so the caller can write "throw
             * unsupported(...)" and the compiler sees the value variable assigned on every path
             * that continues.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // The first unsupported value deoptimizes and invalidates compiled code before the
                // flag is set, because compiled code treats the flag as a constant. Once the flag
                // is set, later failures build the exception without deoptimizing again.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    /**
     * Factory for HashNode, with the same single-array signature as EvenNodeFactory.
     */
    @GeneratedBy(BignumNodes.HashNode.class)
    public static final class HashNodeFactory implements NodeFactory<BignumNodes.HashNode> {

        private static HashNodeFactory hashNodeFactoryInstance;

        @Override
        public Class<BignumNodes.HashNode> getNodeClass() {
            return BignumNodes.HashNode.class;
        }

        public static NodeFactory<BignumNodes.HashNode> getInstance() {
            if (hashNodeFactoryInstance == null) {
                hashNodeFactoryInstance = new HashNodeFactory();
            }
            return hashNodeFactoryInstance;
        }

        public static BignumNodes.HashNode create(RubyNode[] arguments) {
            return new HashNodeGen(arguments);
        }

        private HashNodeFactory() {
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                    RubyNode.class);
        }

        @Override
        public BignumNodes.HashNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * HashNode with one DynamicObject child, whose value is passed to hash.
         */
        @GeneratedBy(BignumNodes.HashNode.class)
        public static final class HashNodeGen extends BignumNodes.HashNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private HashNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return hash(arguments0Value_);
            }

            /**
             * Same one-time deoptimization as in EvenNodeGen: only the first failure invalidates.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    /**
     * Factory for OddNode, with the same single-array signature as the other factories here.
     */
    @GeneratedBy(BignumNodes.OddNode.class)
    public static final class OddNodeFactory implements NodeFactory<BignumNodes.OddNode> {

        private static OddNodeFactory oddNodeFactoryInstance;

        @Override
        public Class<BignumNodes.OddNode> getNodeClass() {
            return BignumNodes.OddNode.class;
        }

        public static NodeFactory<BignumNodes.OddNode> getInstance() {
            if (oddNodeFactoryInstance == null) {
                oddNodeFactoryInstance = new OddNodeFactory();
            }
            return oddNodeFactoryInstance;
        }

        public static BignumNodes.OddNode create(RubyNode[] arguments) {
            return new OddNodeGen(arguments);
        }

        private OddNodeFactory() {
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                    RubyNode.class);
        }

        @Override
        public BignumNodes.OddNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * OddNode with one DynamicObject child, whose value is passed to odd.
         */
        @GeneratedBy(BignumNodes.OddNode.class)
        public static final class OddNodeGen extends BignumNodes.OddNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private OddNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return odd(arguments0Value_);
            }

            /**
             * Same one-time deoptimization as in EvenNodeGen: only the first failure invalidates.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    /**
     * Factory for SizeNode, with the same single-array signature as the other factories here.
     */
    @GeneratedBy(BignumNodes.SizeNode.class)
    public static final class SizeNodeFactory implements NodeFactory<BignumNodes.SizeNode> {

        private static SizeNodeFactory sizeNodeFactoryInstance;

        @Override
        public Class<BignumNodes.SizeNode> getNodeClass() {
            return BignumNodes.SizeNode.class;
        }

        public static NodeFactory<BignumNodes.SizeNode> getInstance() {
            if (sizeNodeFactoryInstance == null) {
                sizeNodeFactoryInstance = new SizeNodeFactory();
            }
            return sizeNodeFactoryInstance;
        }

        public static BignumNodes.SizeNode create(RubyNode[] arguments) {
            return new SizeNodeGen(arguments);
        }

        private SizeNodeFactory() {
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                    RubyNode.class);
        }

        @Override
        public BignumNodes.SizeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * SizeNode with one DynamicObject child, whose value is passed to size as an int result.
         */
        @GeneratedBy(BignumNodes.SizeNode.class)
        public static final class SizeNodeGen extends BignumNodes.SizeNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private SizeNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return size(arguments0Value_);
            }

            /**
             * Same one-time deoptimization as in EvenNodeGen: only the first failure invalidates.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    /**
     * Factory for ToFNode, with the same single-array signature as the other factories here.
     */
    @GeneratedBy(BignumNodes.ToFNode.class)
    public static final class ToFNodeFactory implements NodeFactory<BignumNodes.ToFNode> {

        private static ToFNodeFactory toFNodeFactoryInstance;

        @Override
        public Class<BignumNodes.ToFNode> getNodeClass() {
            return BignumNodes.ToFNode.class;
        }

        public static NodeFactory<BignumNodes.ToFNode> getInstance() {
            if (toFNodeFactoryInstance == null) {
                toFNodeFactoryInstance = new ToFNodeFactory();
            }
            return toFNodeFactoryInstance;
        }

        public static BignumNodes.ToFNode create(RubyNode[] arguments) {
            return new ToFNodeGen(arguments);
        }

        private ToFNodeFactory() {
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                    RubyNode.class);
        }

        @Override
        public BignumNodes.ToFNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * ToFNode with one DynamicObject child, whose value is converted by toF to a double.
         */
        @GeneratedBy(BignumNodes.ToFNode.class)
        public static final class ToFNodeGen extends BignumNodes.ToFNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ToFNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeDouble(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeDouble(frameValue);
            }

            @Override
            public double executeDouble(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return toF(arguments0Value_);
            }

            /**
             * Same one-time deoptimization as in EvenNodeGen: only the first failure invalidates.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }
}
