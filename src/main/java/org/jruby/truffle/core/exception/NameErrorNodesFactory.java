/*
 * Builds and runs the Truffle nodes behind four NameError operations, with one factory class and
 * one node class for each operation. Each factory is a single instance created on first use;
 * getFactories lists all four, and each factory turns a RubyNode[] of child nodes into its node
 * through createNode or create. At execute time each node evaluates its first child as a
 * DynamicObject, evaluates any second child as a plain Object, and passes the values to the
 * inherited operation method. If the first child yields something that is not a DynamicObject, the
 * node throws UnsupportedSpecializationException holding the values seen, and the first such
 * failure also invalidates compiled code.
 */
package org.jruby.truffle.core.exception;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.language.RubyNode;

/**
 * Factory for subclasses of {@link NameErrorNodes}.
 * <p>
 * Automatically generated from the following classes:
 * <ul>
 * <li>{@link NameErrorNodes.AllocateNode}
 * <li>{@link NameErrorNodes.NameNode}
 * <li>{@link NameErrorNodes.ReceiverNode}
 * <li>{@link NameErrorNodes.NameSetNode}
 * </ul>
 */
@GeneratedBy(NameErrorNodes.class)
public final class NameErrorNodesFactory {

    /**
     * Gets all specialized factories of all nodes in {@link NameErrorNodes}.
     */
    public static java.util.List<com.oracle.truffle.api.dsl.NodeFactory<? extends org.jruby.truffle.language.RubyNode>> getFactories() {
        // The list has a fixed size and a fixed order: Allocate, Name, Receiver, NameSet. Because
        // each entry comes from getInstance, later calls return the same factory objects as the
        // first call.
        return java.util.Arrays.asList(
                org.jruby.truffle.core.exception.NameErrorNodesFactory.AllocateNodeFactory.getInstance(),
                org.jruby.truffle.core.exception.NameErrorNodesFactory.NameNodeFactory.getInstance(),
                org.jruby.truffle.core.exception.NameErrorNodesFactory.ReceiverNodeFactory.getInstance(),
                org.jruby.truffle.core.exception.NameErrorNodesFactory.NameSetNodeFactory.getInstance());
    }

    /**
     * Factory class for {@link NameErrorNodes.AllocateNode}.
     * <p>
     * Use {@link AllocateNodeFactory#create(RubyNode[])} to create a node of this type.
     *
     * @see NameErrorNodes.AllocateNode
     */
    @GeneratedBy(NameErrorNodes.AllocateNode.class)
    @SuppressWarnings("unused")
    public static final class AllocateNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.exception.NameErrorNodes.AllocateNode> {

        /**
         * Private so that the only way to obtain this factory is through getInstance.
         */
        private AllocateNodeFactory() {
        }

        @Override
        public Class<NameErrorNodes.AllocateNode> getNodeClass() {
            // Callers that search for a factory by the node class it produces compare against this
            // value.
            return NameErrorNodes.AllocateNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // There is one entry per child the node evaluates at execute time; this node has a
            // single RubyNode child.
            return Arrays.asList(new Class<?>[] {
                        RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            // The outer list holds one constructor shape, and its only parameter is the RubyNode[]
            // that create accepts.
            return Arrays.asList(
                    Arrays.asList(new Class<?>[] {
                        RubyNode[].class}));
        }

        @Override
        public NameErrorNodes.AllocateNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be null or a RubyNode[]. A RubyNode[]
            // passed straight into the Object... parameter becomes the varargs array itself, so it
            // has to be wrapped, as in createNode((Object) children). Calls such as createNode(a)
            // or createNode(a, b) fall through to the IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                // A null array passes the check above and reaches the constructor, which then
                // leaves the child unset.
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the unique factory instance.
         */
        public static NodeFactory<NameErrorNodes.AllocateNode> getInstance() {
            // The instance is created on the first call, and every later call returns that same
            // object.
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        /**
         * Creates a new instance of this node. This method signature uses exactly the parameter
         * types required for instantiating this node.
         */
        public static NameErrorNodes.AllocateNode create(RubyNode[] arguments) {
            // The array is passed on without any check; the node constructor reads only the
            // element it needs.
            return new NameErrorNodesFactory.AllocateNodeFactory.AllocateNodeGen(arguments);
        }

        /**
         * Holds the single factory once getInstance has run, and stays null until then.
         */
        private static NameErrorNodesFactory.AllocateNodeFactory allocateNodeFactoryInstance;

        /**
         * The node has one evaluation path: it reads its child as a DynamicObject and then calls
         * allocateNameError.
         */
        @GeneratedBy(NameErrorNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends NameErrorNodes.AllocateNode {

            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.language.RubyNode arguments0_;
            /**
             * Compiled code treats this flag as a constant. It flips from false to true once, on
             * the first unsupported value.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyNode[] arguments) {
                // Only element 0 is read and any extra elements are ignored. A null or empty array
                // leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                // The cost is always MONOMORPHIC, because the node has only one specialization and
                // never rewrites itself.
                return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                com.oracle.truffle.api.object.DynamicObject arguments0Value_;
                try {
                    // executeDynamicObject throws UnexpectedResultException when the child
                    // produces something other than a DynamicObject, and the exception carries the
                    // value that was actually produced.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The value the child actually produced goes into the thrown exception so that
                    // the error report can show it.
                    throw unsupported(ex.getResult());
                }
                return allocateNameError(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result is discarded, but the child and the operation still run for their
                // side effects.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // Only the first failure transfers to the interpreter and invalidates compiled
                // code, which lets compiled code see the changed flag. Later failures skip this
                // step and only build the exception.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                // Each child is paired, by position, with the value it produced, so the report
                // names the node that gave the bad value.
                return new UnsupportedSpecializationException(this,
                        new Node[] {this.arguments0_},
                        new Object[] {arguments0Value});
            }

        }
    }
    /**
     * Factory class for {@link NameErrorNodes.NameNode}.
     * <p>
     * Use {@link NameNodeFactory#create(RubyNode[])} to create a node of this type.
     *
     * @see NameErrorNodes.NameNode
     */
    @GeneratedBy(NameErrorNodes.NameNode.class)
    @SuppressWarnings("unused")
    public static final class NameNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.exception.NameErrorNodes.NameNode> {

        private NameNodeFactory() {
        }

        @Override
        public Class<NameErrorNodes.NameNode> getNodeClass() {
            return NameErrorNodes.NameNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] {
                        RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(new Class<?>[] {
                        RubyNode[].class}));
        }

        @Override
        public NameErrorNodes.NameNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the unique factory instance.
         */
        public static NodeFactory<NameErrorNodes.NameNode> getInstance() {
            if (nameNodeFactoryInstance == null) {
                nameNodeFactoryInstance = new NameNodeFactory();
            }
            return nameNodeFactoryInstance;
        }

        /**
         * Creates a new instance of this node. This method signature uses exactly the parameter
         * types required for instantiating this node.
         */
        public static NameErrorNodes.NameNode create(RubyNode[] arguments) {
            return new NameErrorNodesFactory.NameNodeFactory.NameNodeGen(arguments);
        }

        private static NameErrorNodesFactory.NameNodeFactory nameNodeFactoryInstance;

        /**
         * This node has the same shape as AllocateNodeGen, but it ends by calling name on the
         * DynamicObject it evaluated.
         */
        @GeneratedBy(NameErrorNodes.NameNode.class)
        public static final class NameNodeGen extends NameErrorNodes.NameNode {

            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.language.RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private NameNodeGen(RubyNode[] arguments) {
                // As in the other nodes, only the first element is kept, and a null or empty array
                // leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                com.oracle.truffle.api.object.DynamicObject arguments0Value_;
                try {
                    // The child must produce a DynamicObject; any other value arrives through
                    // UnexpectedResultException.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return name(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full execute path and throws away the value that name returns.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // Deoptimizes only once; repeated bad values still throw, but they leave compiled
                // code alone.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this,
                        new Node[] {this.arguments0_},
                        new Object[] {arguments0Value});
            }

        }
    }
    /**
     * Factory class for {@link NameErrorNodes.ReceiverNode}.
     * <p>
     * Use {@link ReceiverNodeFactory#create(RubyNode[])} to create a node of this type.
     *
     * @see NameErrorNodes.ReceiverNode
     */
    @GeneratedBy(NameErrorNodes.ReceiverNode.class)
    @SuppressWarnings("unused")
    public static final class ReceiverNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.exception.NameErrorNodes.ReceiverNode> {

        private ReceiverNodeFactory() {
        }

        @Override
        public Class<NameErrorNodes.ReceiverNode> getNodeClass() {
            return NameErrorNodes.ReceiverNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] {
                        RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(new Class<?>[] {
                        RubyNode[].class}));
        }

        @Override
        public NameErrorNodes.ReceiverNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the unique factory instance.
         */
        public static NodeFactory<NameErrorNodes.ReceiverNode> getInstance() {
            if (receiverNodeFactoryInstance == null) {
                receiverNodeFactoryInstance = new ReceiverNodeFactory();
            }
            return receiverNodeFactoryInstance;
        }

        /**
         * Creates a new instance of this node. This method signature uses exactly the parameter
         * types required for instantiating this node.
         */
        public static NameErrorNodes.ReceiverNode create(RubyNode[] arguments) {
            return new NameErrorNodesFactory.ReceiverNodeFactory.ReceiverNodeGen(arguments);
        }

        private static NameErrorNodesFactory.ReceiverNodeFactory receiverNodeFactoryInstance;

        /**
         * This node evaluates its one child as a DynamicObject and returns whatever receiver gives
         * for it.
         */
        @GeneratedBy(NameErrorNodes.ReceiverNode.class)
        public static final class ReceiverNodeGen extends NameErrorNodes.ReceiverNode {

            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.language.RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ReceiverNodeGen(RubyNode[] arguments) {
                // Takes element 0 of the array, or null if the array is null or empty.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                com.oracle.truffle.api.object.DynamicObject arguments0Value_;
                try {
                    // A value that is not a DynamicObject ends up in the catch block below rather
                    // than in receiver.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return receiver(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The value that receiver returns is not needed here, so it is dropped.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // The compilation-final flag changes only after the transfer to the interpreter,
                // so compiled code never keeps a stale constant.
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this,
                        new Node[] {this.arguments0_},
                        new Object[] {arguments0Value});
            }

        }
    }
    /**
     * Factory class for {@link NameErrorNodes.NameSetNode}.
     * <p>
     * Use {@link NameSetNodeFactory#create(RubyNode[])} to create a node of this type.
     *
     * @see NameErrorNodes.NameSetNode
     */
    @GeneratedBy(NameErrorNodes.NameSetNode.class)
    @SuppressWarnings("unused")
    public static final class NameSetNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.exception.NameErrorNodes.NameSetNode> {

        private NameSetNodeFactory() {
        }

        @Override
        public Class<NameErrorNodes.NameSetNode> getNodeClass() {
            return NameErrorNodes.NameSetNode.class;
        }

        /**
         * Two entries, one for each child: the object first and the new value second.
         */
        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] {
                        RubyNode.class,
                        RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(new Class<?>[] {
                        RubyNode[].class}));
        }

        /**
         * This uses the same single-argument rule as the other factories, even though the node
         * needs two children taken from that one array.
         */
        @Override
        public NameErrorNodes.NameSetNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the unique factory instance.
         */
        public static NodeFactory<NameErrorNodes.NameSetNode> getInstance() {
            if (nameSetNodeFactoryInstance == null) {
                nameSetNodeFactoryInstance = new NameSetNodeFactory();
            }
            return nameSetNodeFactoryInstance;
        }

        /**
         * Creates a new instance of this node. This method signature uses exactly the parameter
         * types required for instantiating this node.
         */
        public static NameErrorNodes.NameSetNode create(RubyNode[] arguments) {
            return new NameErrorNodesFactory.NameSetNodeFactory.NameSetNodeGen(arguments);
        }

        private static NameErrorNodesFactory.NameSetNodeFactory nameSetNodeFactoryInstance;

        /**
         * This node evaluates two children in order and passes both results to setName.
         */
        @GeneratedBy(NameErrorNodes.NameSetNode.class)
        public static final class NameSetNodeGen extends NameErrorNodes.NameSetNode {

            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.language.RubyNode arguments0_;
            /**
             * The second child is evaluated as a plain Object with no type check, so any value
             * reaches setName.
             */
            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.language.RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private NameSetNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Element 1 is read only when the array has at least two entries. An array of
                // length 1 sets the first child and leaves this one null.
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                com.oracle.truffle.api.object.DynamicObject arguments0Value_;
                try {
                    // The first child is always evaluated before the second, so its side effects
                    // happen first.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated before the exception is thrown, so the
                    // report carries both values and the second child's side effects still take
                    // place.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                // This line is reached only after the first child has produced a DynamicObject.
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                return setName(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * The failure flag covers both children, since only the first child's type can be
             * wrong.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                // Both children and both values go into the exception, in the same order in which
                // they were evaluated.
                return new UnsupportedSpecializationException(this,
                        new Node[] {this.arguments0_, this.arguments1_},
                        new Object[] {arguments0Value, arguments1Value});
            }

        }
    }
}
