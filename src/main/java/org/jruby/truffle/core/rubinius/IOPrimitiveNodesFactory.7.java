package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.core.rubinius.IOPrimitiveNodes.IOReopenPathPrimitiveNode;
import org.jruby.truffle.core.rubinius.IOPrimitiveNodes.IOWriteNonBlockPrimitiveNode;
import org.jruby.truffle.core.rubinius.IOPrimitiveNodes.IOWritePrimitiveNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Generated factory class for the IO primitive nodes, holding the factories and generated
 * specialization nodes such as those for the reopen-path, write and non-blocking write IO primitives.
 */
@GeneratedBy(IOPrimitiveNodes.class)
public final class IOPrimitiveNodesFactory {

    @GeneratedBy(IOPrimitiveNodes.IOReopenPathPrimitiveNode.class)
    public static final class IOReopenPathPrimitiveNodeFactory implements NodeFactory<IOReopenPathPrimitiveNode> {

        private static IOReopenPathPrimitiveNodeFactory iOReopenPathPrimitiveNodeFactoryInstance;

        private IOReopenPathPrimitiveNodeFactory() {
        }

        @Override
        public Class<IOReopenPathPrimitiveNode> getNodeClass() {
            return IOReopenPathPrimitiveNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(
                    RubyNode.class,
                    RubyNode.class,
                    RubyNode.class);
        }

        @SuppressWarnings("unchecked")
        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public IOReopenPathPrimitiveNode createNode(Object... arguments) {
            // Exactly one argument is accepted, either a RubyNode[] or null. A null array produces
            // a node with no children.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is created lazily with no synchronization. Concurrent first calls may each
         * build one, which is harmless because the factory holds no state.
         */
        public static NodeFactory<IOReopenPathPrimitiveNode> getInstance() {
            if (iOReopenPathPrimitiveNodeFactoryInstance == null) {
                iOReopenPathPrimitiveNodeFactoryInstance = new IOReopenPathPrimitiveNodeFactory();
            }
            return iOReopenPathPrimitiveNodeFactoryInstance;
        }

        public static IOReopenPathPrimitiveNode create(RubyNode[] arguments) {
            return new IOReopenPathPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(IOPrimitiveNodes.IOReopenPathPrimitiveNode.class)
        public static final class IOReopenPathPrimitiveNodeGen extends IOReopenPathPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;

            @CompilationFinal private java.lang.Class<?> arguments2Type_;
            @Child private BaseNode_ specialization_;

            private IOReopenPathPrimitiveNodeGen(RubyNode[] arguments) {
                // A null or short arguments array leaves the missing children null. Executing them
                // later would then fail with a NullPointerException.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Every node starts uninitialized and specializes on its first execution.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization nodes have to point at the copy, not the
                // original root. updateRoot rebinds them.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(IOPrimitiveNodes.IOReopenPathPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected IOReopenPathPrimitiveNodeGen root;

                BaseNode_(IOReopenPathPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // The framework calls this when re-rooting, for example after deepCopy. The
                    // cast assumes the new root is always this Gen class.
                    this.root = (IOReopenPathPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{
                        root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Children are always evaluated in order 0, 1, 2. Argument 2 goes through
                 * executeArguments2_ so that its recorded type is taken into account.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Chooses the specialization for a set of argument values. The only match is
                 * receiver and path as DynamicObject, a third value that implicitly converts to an
                 * integer, and a Ruby String path. Returning null tells the specialization
                 * framework that no specialization applies to these values.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            if (RubyTypesGen.isImplicitInteger(arguments2Value)) {
                                DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                if (RubyGuards.isRubyString(arguments1Value_)) {
                                    // Passes the raw third value in, so the new node records which
                                    // implicit integer class it was built for.
                                    return ReopenPathNode_.create(root, arguments2Value);
                                }
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads the third child using the type recorded in root.arguments2Type_: int.class
                 * means the child is asked for a primitive int, null means nothing has been seen
                 * yet, and any other value means the generic execute path. Once the type is
                 * Object.class it never returns to int.class, so a single non-Integer result keeps
                 * this child on the boxed path for the life of the tree.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    java.lang.Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            // The first execution records a type, and that changes a
                            // compilation-final field. Compiled code must be invalidated so that
                            // it does not keep a branch that assumed the type was still unknown.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            java.lang.Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments2Type_ = _type;
                            }
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(IOPrimitiveNodes.IOReopenPathPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOReopenPathPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE as the index orders the uninitialized node after every
                    // real specialization in the chain.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Hands off to the framework's uninitialized path. That path calls createNext
                    // with these values and rewrites the chain in place.
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOReopenPathPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(IOPrimitiveNodes.IOReopenPathPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IOReopenPathPrimitiveNodeGen root) {
                    // Index 0 puts the polymorphic node ahead of the specializations it wraps.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Merging is routed through polymorphicMerge so that adding a second
                    // specialization turns this node into a dispatcher instead of replacing the
                    // existing specialization.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOReopenPathPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "reopenPath(VirtualFrame, DynamicObject, DynamicObject, int)", value = IOReopenPathPrimitiveNode.class)
            private static final class ReopenPathNode_ extends BaseNode_ {

                private final java.lang.Class<?> arguments2ImplicitType;

                ReopenPathNode_(IOReopenPathPrimitiveNodeGen root, Object arguments2Value) {
                    super(root, 1);
                    // The implicit integer source class is fixed when the node is created. Later
                    // values are only accepted when they convert from that same class.
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two ReopenPath nodes are only the same when they were built for the same
                    // implicit integer class. This keeps nodes for different source types apart in
                    // a polymorphic chain.
                    return super.isSame(other) && arguments2ImplicitType == ((ReopenPathNode_) other).arguments2ImplicitType;
                }

                /**
                 * This is the fast path with typed child execution. If any child returns an
                 * unexpected type, the values already evaluated are passed on to the next node
                 * rather than evaluated again. Re-running a child could repeat its side effects.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The remaining children are still evaluated in order (1 then 2) before
                        // falling through, so argument evaluation order is the same on every path.
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }

                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }

                    int arguments2Value_;
                    try {
                        // For an int source class the child is executed directly as int. Any other
                        // implicit class goes through the generic read plus expectImplicitInteger,
                        // which throws UnexpectedResultException on a mismatch.
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }

                    // The String guard is checked last, after every child has been evaluated. A
                    // non-String path therefore falls through with all three values already
                    // computed.
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        return root.reopenPath(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // This is the generic entry used when values arrive already evaluated. It
                    // applies the same three type checks plus the String guard as the fast path,
                    // otherwise it defers to the next node.
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            if (RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                                if (RubyGuards.isRubyString(arguments1Value_)) {
                                    return root.reopenPath(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                                }
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOReopenPathPrimitiveNodeGen root, Object arguments2Value) {
                    return new ReopenPathNode_(root, arguments2Value);
                }
            }
        }
    }

    @GeneratedBy(IOPrimitiveNodes.IOWritePrimitiveNode.class)
    public static final class IOWritePrimitiveNodeFactory implements NodeFactory<IOWritePrimitiveNode> {

        private static IOWritePrimitiveNodeFactory iOWritePrimitiveNodeFactoryInstance;

        private IOWritePrimitiveNodeFactory() {
        }

        @Override
        public Class<IOWritePrimitiveNode> getNodeClass() {
            return IOWritePrimitiveNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(
                    RubyNode.class,
                    RubyNode.class);
        }

        @SuppressWarnings("unchecked")
        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public IOWritePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IOWritePrimitiveNode> getInstance() {
            if (iOWritePrimitiveNodeFactoryInstance == null) {
                iOWritePrimitiveNodeFactoryInstance = new IOWritePrimitiveNodeFactory();
            }
            return iOWritePrimitiveNodeFactoryInstance;
        }

        public static IOWritePrimitiveNode create(RubyNode[] arguments) {
            return new IOWritePrimitiveNodeGen(arguments);
        }

        @GeneratedBy(IOPrimitiveNodes.IOWritePrimitiveNode.class)
        public static final class IOWritePrimitiveNodeGen extends IOWritePrimitiveNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilationFinal private boolean seenUnsupported0;

            private IOWritePrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // This node has only a single specialization, so it always reports MONOMORPHIC
                // regardless of what it has seen.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The generic execute boxes the int result of executeInteger.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                /**
                 * @see org.jruby.truffle.core.rubinius.IOPrimitiveNodes.IOWritePrimitiveNode#write
                 */

                DynamicObject arguments0Value_;
                try {
                    // The IO object must be a DynamicObject. Anything else is reported as
                    // unsupported, but only after the second child has been evaluated, so both
                    // arguments' side effects still happen.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }

                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }

                // The data must be a Ruby String. Any other DynamicObject raises
                // UnsupportedSpecializationException instead of writing.
                if (RubyGuards.isRubyString(arguments1Value_)) {
                    return write(arguments0Value_, arguments1Value_);
                }
                throw unsupported(arguments0Value_, arguments1Value_);
            }

            /**
             * The first unsupported input invalidates compiled code, because it flips a
             * compilation-final flag. Later calls only build the exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception carries both child nodes and the offending values, so the error
                // can name which argument had the wrong type.
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, arguments0Value, arguments1Value);
            }
        }
    }

    @GeneratedBy(IOPrimitiveNodes.IOWriteNonBlockPrimitiveNode.class)
    public static final class IOWriteNonBlockPrimitiveNodeFactory implements NodeFactory<IOWriteNonBlockPrimitiveNode> {

        private static IOWriteNonBlockPrimitiveNodeFactory iOWriteNonBlockPrimitiveNodeFactoryInstance;

        private IOWriteNonBlockPrimitiveNodeFactory() {
        }

        @Override
        public Class<IOWriteNonBlockPrimitiveNode> getNodeClass() {
            return IOWriteNonBlockPrimitiveNode.class;
        }

        @SuppressWarnings("unchecked")
        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(
                    RubyNode.class,
                    RubyNode.class);
        }

        @SuppressWarnings("unchecked")
        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public IOWriteNonBlockPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IOWriteNonBlockPrimitiveNode> getInstance() {
            if (iOWriteNonBlockPrimitiveNodeFactoryInstance == null) {
                iOWriteNonBlockPrimitiveNodeFactoryInstance = new IOWriteNonBlockPrimitiveNodeFactory();
            }
            return iOWriteNonBlockPrimitiveNodeFactoryInstance;
        }

        public static IOWriteNonBlockPrimitiveNode create(RubyNode[] arguments) {
            return new IOWriteNonBlockPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(IOPrimitiveNodes.IOWriteNonBlockPrimitiveNode.class)
        public static final class IOWriteNonBlockPrimitiveNodeGen extends IOWriteNonBlockPrimitiveNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilationFinal private boolean seenUnsupported0;

            private IOWriteNonBlockPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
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
                /**
                 * @see org.jruby.truffle.core.rubinius.IOPrimitiveNodes.IOWriteNonBlockPrimitiveNode#writeNonBlock
                 */

                DynamicObject arguments0Value_;
                try {
                    // This follows the same rule as write: a non-DynamicObject IO still evaluates
                    // the data child before the unsupported error is raised.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }

                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }

                // Only a Ruby String is written. Other DynamicObjects are reported as unsupported.
                if (RubyGuards.isRubyString(arguments1Value_)) {
                    return writeNonBlock(arguments0Value_, arguments1Value_);
                }
                throw unsupported(arguments0Value_, arguments1Value_);
            }

            /**
             * The flag is set once, so compiled code is invalidated at most once per node however
             * many bad calls follow.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_, this.arguments1_ }, arguments0Value, arguments1Value);
            }
        }
    }

}
