package org.jruby.truffle.extra.ffi;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.extra.ffi.PointerPrimitiveNodes.PointerAddressPrimitiveNode;
import org.jruby.truffle.extra.ffi.PointerPrimitiveNodes.PointerGetAtOffsetPrimitiveNode;
import org.jruby.truffle.extra.ffi.PointerPrimitiveNodes.PointerReadPointerPrimitiveNode;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(PointerPrimitiveNodes.class)
public final class PointerPrimitiveNodesFactory {

    @GeneratedBy(PointerReadPointerPrimitiveNode.class)
    public static final class PointerReadPointerPrimitiveNodeFactory
            implements NodeFactory<PointerReadPointerPrimitiveNode> {

        private static PointerReadPointerPrimitiveNodeFactory pointerReadPointerPrimitiveNodeFactoryInstance;

        private PointerReadPointerPrimitiveNodeFactory() {
        }

        @Override
        public Class<PointerReadPointerPrimitiveNode> getNodeClass() {
            return PointerReadPointerPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public PointerReadPointerPrimitiveNode createNode(final Object... arguments) {
            // Node creation takes one positional argument, the child array; a null array is
            // accepted and passed through to create.
            if (arguments.length == 1) {
                final Object positionalArgument_0 = arguments[0];
                if (positionalArgument_0 == null || positionalArgument_0 instanceof RubyNode[]) {
                    return PointerReadPointerPrimitiveNodeFactory.create((RubyNode[]) positionalArgument_0);
                }
            }
            // Reached for any other argument count or a non-array argument.
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<PointerReadPointerPrimitiveNode> getInstance() {
            // Lazy singleton without synchronization; two threads racing here can each build an
            // instance, which is harmless because the factory holds no state.
            if (pointerReadPointerPrimitiveNodeFactoryInstance == null) {
                pointerReadPointerPrimitiveNodeFactoryInstance = new PointerReadPointerPrimitiveNodeFactory();
            }

            return pointerReadPointerPrimitiveNodeFactoryInstance;
        }

        public static PointerReadPointerPrimitiveNode create(final RubyNode[] arguments) {
            return new PointerReadPointerPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(PointerReadPointerPrimitiveNode.class)
        public static final class PointerReadPointerPrimitiveNodeGen extends PointerReadPointerPrimitiveNode {

            @CompilationFinal private boolean seenUnsupported0;

            @Child private RubyNode arguments0_;

            private PointerReadPointerPrimitiveNodeGen(final RubyNode[] arguments) {
                // A null or empty array leaves the child null, and the first execute then fails
                // with a NullPointerException.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(final VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The receiver must evaluate to a DynamicObject; any other result is turned
                    // into an UnsupportedSpecializationException.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return readPointer(arguments0Value_);
            }

            @Override
            public void executeVoid(final VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(final Object arguments0Value) {
                // Only the first unsupported value invalidates compiled code, so code that keeps
                // hitting this path is not deoptimized again on every call.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception reports the offending child and value, and the node stays
                // MONOMORPHIC afterwards.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }
        }
    }

    @GeneratedBy(PointerAddressPrimitiveNode.class)
    public static final class PointerAddressPrimitiveNodeFactory implements NodeFactory<PointerAddressPrimitiveNode> {

        private static PointerAddressPrimitiveNodeFactory pointerAddressPrimitiveNodeFactoryInstance;

        private PointerAddressPrimitiveNodeFactory() {
        }

        @Override
        public Class<PointerAddressPrimitiveNode> getNodeClass() {
            return PointerAddressPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public PointerAddressPrimitiveNode createNode(final Object... arguments) {
            if (arguments.length == 1) {
                final Object positionalArgument_0 = arguments[0];
                if (positionalArgument_0 == null || positionalArgument_0 instanceof RubyNode[]) {
                    return PointerAddressPrimitiveNodeFactory.create((RubyNode[]) positionalArgument_0);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<PointerAddressPrimitiveNode> getInstance() {
            if (pointerAddressPrimitiveNodeFactoryInstance == null) {
                pointerAddressPrimitiveNodeFactoryInstance = new PointerAddressPrimitiveNodeFactory();
            }

            return pointerAddressPrimitiveNodeFactoryInstance;
        }

        public static PointerAddressPrimitiveNode create(final RubyNode[] arguments) {
            return new PointerAddressPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(PointerAddressPrimitiveNode.class)
        public static final class PointerAddressPrimitiveNodeGen extends PointerAddressPrimitiveNode {

            @CompilationFinal private boolean seenUnsupported0;

            @Child private RubyNode arguments0_;

            private PointerAddressPrimitiveNodeGen(final RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(final VirtualFrame frameValue) {
                // The generic entry boxes the long produced by executeLong, so both paths share
                // one implementation.
                return executeLong(frameValue);
            }

            @Override
            public void executeVoid(final VirtualFrame frameValue) {
                executeLong(frameValue);
            }

            @Override
            public long executeLong(final VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return address(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(final Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }
        }
    }

    @GeneratedBy(PointerGetAtOffsetPrimitiveNode.class)
    public static final class PointerGetAtOffsetPrimitiveNodeFactory implements NodeFactory<PointerGetAtOffsetPrimitiveNode> {

        private static PointerGetAtOffsetPrimitiveNodeFactory pointerGetAtOffsetPrimitiveNodeFactoryInstance;

        private PointerGetAtOffsetPrimitiveNodeFactory() {
        }

        @Override
        public Class<PointerGetAtOffsetPrimitiveNode> getNodeClass() {
            return PointerGetAtOffsetPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // The execution signature lists three children, receiver, offset and type code, while
            // construction still takes a single array.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public PointerGetAtOffsetPrimitiveNode createNode(final Object... arguments) {
            if (arguments.length == 1) {
                final Object positionalArgument_0 = arguments[0];
                if (positionalArgument_0 == null || positionalArgument_0 instanceof RubyNode[]) {
                    return PointerGetAtOffsetPrimitiveNodeFactory.create((RubyNode[]) positionalArgument_0);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<PointerGetAtOffsetPrimitiveNode> getInstance() {
            if (pointerGetAtOffsetPrimitiveNodeFactoryInstance == null) {
                pointerGetAtOffsetPrimitiveNodeFactoryInstance = new PointerGetAtOffsetPrimitiveNodeFactory();
            }

            return pointerGetAtOffsetPrimitiveNodeFactoryInstance;
        }

        public static PointerGetAtOffsetPrimitiveNode create(final RubyNode[] arguments) {
            return new PointerGetAtOffsetPrimitiveNodeGen(arguments);
        }

        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        @GeneratedBy(PointerGetAtOffsetPrimitiveNode.class)
        public static final class PointerGetAtOffsetPrimitiveNodeGen extends PointerGetAtOffsetPrimitiveNode
                implements SpecializedNode {

            /**
             * Null until the first execution of the offset child, then int.class or Object.class;
             * it only ever moves from null to a type and from int.class to Object.class.
             */
            @CompilationFinal private Class<?> arguments1Type_;
            /**
             * Same life cycle as arguments1Type_, but for the type code child.
             */
            @CompilationFinal private Class<?> arguments2Type_;

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private BaseNode_ specialization_;

            private PointerGetAtOffsetPrimitiveNodeGen(final RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Every node starts uninitialized; the first execution chooses a specialization
                // from the runtime values and replaces this child.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(final VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(final VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(final VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public int executeInteger(final VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeInt(frameValue);
            }

            @Override
            public long executeLong(final VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * A non-DynamicObject value travels inside the exception so the caller can still use
             * the actual result.
             */
            private static DynamicObject expectDynamicObject(Object value) throws UnexpectedResultException {
                if (value instanceof DynamicObject) {
                    return (DynamicObject) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            private static long expectLong(Object value) throws UnexpectedResultException {
                if (value instanceof Long) {
                    return (long) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @Override
            public Node deepCopy() {
                // A deep copy still has specialization nodes whose root points at the original, so
                // updateRoot re-points them at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(PointerGetAtOffsetPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Kept non-final because deepCopy rebinds it through setRoot.
                 */
                @CompilationFinal protected PointerGetAtOffsetPrimitiveNodeGen root;

                BaseNode_(final PointerGetAtOffsetPrimitiveNodeGen root, final int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called while a copied tree is rebound, so the argument must be a
                 * PointerGetAtOffsetPrimitiveNodeGen or the cast fails.
                 */
                protected final void setRoot(Node root) {
                    this.root = (PointerGetAtOffsetPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(final Frame frameValue, final Object arguments0Value,
                                                     final Object arguments1Value, final Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value,
                                                Object arguments1Value, Object arguments2Value);

                public Object execute(final VirtualFrame frameValue) {
                    // The receiver is always executed generically, while the offset and the type
                    // code go through the type-caching helpers; all three are evaluated in
                    // argument order before dispatch.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(final VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Typed execution runs the generic path and then checks the type, throwing
                 * UnexpectedResultException with the value if it does not match.
                 */
                public DynamicObject executeDynamicObject(final VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectDynamicObject(execute(frameValue));
                }

                public int executeInt(final VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectInteger(execute(frameValue));
                }

                public long executeLong(final VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectLong(execute(frameValue));
                }

                // Chooses the specialization by the type code passed as the third argument.
                protected final SpecializationNode createNext(final Frame frameValue, final Object arguments0Value,
                                                              final Object arguments1Value, final Object arguments2Value) {
                    // Only a DynamicObject receiver with implicit-integer offset and type code
                    // gets a specialization; anything else, including an unlisted type code such
                    // as 2, 6, 9, 11, 12 or 14, falls through to the null return.
                    if (arguments0Value instanceof DynamicObject
                            && RubyTypesGen.isImplicitInteger(arguments1Value)
                            && RubyTypesGen.isImplicitInteger(arguments2Value)) {
                        // The third argument is read as an int only to pick the specialization
                        // class; both raw argument values are still handed to the chosen node's
                        // create method.
                        final int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value);
                        if (arguments2Value_ == 0) {
                            return GetAtOffsetCharNode_.create(root, arguments1Value, arguments2Value);
                        } else if (arguments2Value_ == 1) {
                            return GetAtOffsetUCharNode_.create(root, arguments1Value, arguments2Value);
                        } else if (arguments2Value_ == 5) {
                            return GetAtOffsetIntNode_.create(root, arguments1Value, arguments2Value);
                        } else if (arguments2Value_ == 3) {
                            return GetAtOffsetShortNode_.create(root, arguments1Value, arguments2Value);
                        } else if (arguments2Value_ == 4) {
                            return GetAtOffsetUShortNode_.create(root, arguments1Value, arguments2Value);
                        } else if (arguments2Value_ == 7) {
                            return GetAtOffsetLongNode_.create(root, arguments1Value, arguments2Value);
                        } else if (arguments2Value_ == 8) {
                            return GetAtOffsetULongNode_.create(root, arguments1Value, arguments2Value);
                        } else if (arguments2Value_ == 10) {
                            return GetAtOffsetULLNode_.create(root, arguments1Value, arguments2Value);
                        } else if (arguments2Value_ == 15) {
                            return GetAtOffsetStringNode_.create(root, arguments1Value, arguments2Value);
                        } else if (arguments2Value_ == 13) {
                            return GetAtOffsetPointerNode_.create(root, arguments1Value, arguments2Value);
                        }
                    }
                    // Returning null means no specialization accepts these values, so a mix of a
                    // non-DynamicObject receiver, a non-integer offset or an unlisted type code
                    // cannot be specialized.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments1_(final Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The first execution of the offset child leaves compiled code,
                            // because it writes the @CompilationFinal arguments1Type_ field that
                            // later compilations depend on.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Recording the type in a finally block means arguments1Type_ is
                                // set even when the child throws, so the next call never repeats
                                // this probing branch; a throw records Object.class.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Once the child returns a non-int on the int path, the slot is widened to
                        // Object.class for good and the boxed result is used as it stands.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments2_(final Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            // The type code child is probed the same way as the offset child: the
                            // first run decides whether later runs call executeInteger or the
                            // generic execute.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Recorded in a finally block, so even a thrown exception leaves
                                // arguments2Type_ non-null and the probing branch runs only once.
                                root.arguments2Type_ = _type;
                            }
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A failed int prediction widens the slot to Object.class permanently, and
                        // the value carried by the exception is passed on unchanged.
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(PointerGetAtOffsetPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(final PointerGetAtOffsetPrimitiveNodeGen root) {
                    // The largest index sorts the uninitialized node after every real
                    // specialization in the chain.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(final VirtualFrame frameValue, final Object arguments0Value,
                                       final Object arguments1Value, final Object arguments2Value) {
                    // Each call on this node asks the specialization machinery to install a node
                    // for these values and then runs it.
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(final PointerGetAtOffsetPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }
        }
    }
}
