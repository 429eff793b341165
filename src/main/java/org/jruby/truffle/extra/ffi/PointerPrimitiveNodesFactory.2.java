package org.jruby.truffle.extra.ffi;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(PointerPrimitiveNodes.class)
public final class PointerPrimitiveNodesFactory {

    @GeneratedBy(PointerPrimitiveNodes.PointerFreePrimitiveNode.class)
    public static final class PointerFreePrimitiveNodeFactory implements NodeFactory<PointerPrimitiveNodes.PointerFreePrimitiveNode> {

        private PointerFreePrimitiveNodeFactory() {
        }

        @Override
        public Class<PointerPrimitiveNodes.PointerFreePrimitiveNode> getNodeClass() {
            return PointerPrimitiveNodes.PointerFreePrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public PointerPrimitiveNodes.PointerFreePrimitiveNode createNode(java.lang.Object... arguments) {
            // Accepts exactly one argument, which must be a RubyNode[] or null. Any other shape
            // raises IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static PointerFreePrimitiveNodeFactory pointerFreePrimitiveNodeFactoryInstance;

        /**
         * Lazily creates the shared instance without synchronization, so two threads calling at
         * the same moment may each build one. Either copy behaves the same.
         */
        public static NodeFactory<PointerPrimitiveNodes.PointerFreePrimitiveNode> getInstance() {
            if (pointerFreePrimitiveNodeFactoryInstance == null) {
                pointerFreePrimitiveNodeFactoryInstance = new PointerFreePrimitiveNodeFactory();
            }
            return pointerFreePrimitiveNodeFactoryInstance;
        }

        public static PointerPrimitiveNodes.PointerFreePrimitiveNode create(RubyNode[] arguments) {
            return new PointerFreePrimitiveNodeGen(arguments);
        }

        @GeneratedBy(PointerPrimitiveNodes.PointerFreePrimitiveNode.class)
        public static final class PointerFreePrimitiveNodeGen extends PointerPrimitiveNodes.PointerFreePrimitiveNode {

            @Node.Child private RubyNode arguments0_;

            /**
             * Compilation-final flag that keeps unsupported() from invalidating compiled code on
             * every call. It does so only on the first unsupported value.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PointerFreePrimitiveNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null, and execute would then fail when it
                // reads the argument.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // There is only one specialization, so the cost is always MONOMORPHIC.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The argument has to be a DynamicObject. Any other value is reported as an
                    // unsupported specialization rather than passed to free.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return free(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }
        }
    }

    @GeneratedBy(PointerPrimitiveNodes.PointerSetAddressPrimitiveNode.class)
    public static final class PointerSetAddressPrimitiveNodeFactory implements NodeFactory<PointerPrimitiveNodes.PointerSetAddressPrimitiveNode> {

        private PointerSetAddressPrimitiveNodeFactory() {
        }

        @Override
        public Class<PointerPrimitiveNodes.PointerSetAddressPrimitiveNode> getNodeClass() {
            return PointerPrimitiveNodes.PointerSetAddressPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public PointerPrimitiveNodes.PointerSetAddressPrimitiveNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static PointerSetAddressPrimitiveNodeFactory pointerSetAddressPrimitiveNodeFactoryInstance;

        public static NodeFactory<PointerPrimitiveNodes.PointerSetAddressPrimitiveNode> getInstance() {
            if (pointerSetAddressPrimitiveNodeFactoryInstance == null) {
                pointerSetAddressPrimitiveNodeFactoryInstance = new PointerSetAddressPrimitiveNodeFactory();
            }
            return pointerSetAddressPrimitiveNodeFactoryInstance;
        }

        public static PointerPrimitiveNodes.PointerSetAddressPrimitiveNode create(RubyNode[] arguments) {
            return new PointerSetAddressPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(PointerPrimitiveNodes.PointerSetAddressPrimitiveNode.class)
        public static final class PointerSetAddressPrimitiveNodeGen extends PointerPrimitiveNodes.PointerSetAddressPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @Node.Child private BaseNode_ specialization_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            private PointerSetAddressPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every instance starts uninitialized, and the specialization chain is built from
                // the first values that arrive.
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
            public long executeLong(VirtualFrame frameValue) {
                return specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // A copied tree still has specialization nodes pointing back at the original root,
                // so they are repointed to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }


            @GeneratedBy(PointerPrimitiveNodes.PointerSetAddressPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected PointerSetAddressPrimitiveNodeGen root;

                BaseNode_(PointerSetAddressPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = ((PointerSetAddressPrimitiveNodeGen) root);
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                            this.root.arguments0_,
                            this.root.arguments1_
                        };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeLong_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);


                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return executeLong_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public long executeLong(VirtualFrame frameValue) {
                    // Every specialization returns long, so the boxed result unboxes as a Long.
                    return (Long) execute(frameValue);
                }

                /**
                 * Tries the int form before the long form, so an argument that passes both
                 * implicit checks is handled by setAddress(DynamicObject, int). Returning null
                 * means no specialization fits, and what happens next is up to SpecializationNode.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            return SetAddress0Node_.create(root, arguments1Value);
                        }
                    }
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return SetAddress1Node_.create(root, arguments1Value);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                // Remembers the type first seen for the second argument and uses the matching typed execute afterwards.
                protected final Object executeArguments1_(Frame frameValue) {
                    // The first call seen decides the typed path for every later call: null means
                    // no type recorded yet, int and long take the unboxed execute, and anything
                    // else stays on the generic execute.
                    Class<?> arguments1Type = this.root.arguments1Type_;
                    try {
                        if (arguments1Type == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type == long.class) {
                            return this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type == null) {
                            // Recording the type changes a compilation-final field, so compiled
                            // code built on the old value has to be thrown away first.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) _type = int.class;
                                else if (_value instanceof Long) _type = long.class;
                                else _type = Object.class;
                                return _value;
                            } finally {
                                this.root.arguments1Type_ = _type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed execute returned a different type, so the node falls back to the
                        // generic path for good. The value already computed is handed on so the
                        // child is not run twice.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(PointerPrimitiveNodes.PointerSetAddressPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PointerSetAddressPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the chain, after
                    // every specialization with a lower index.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Any specialization chosen here returns long, so the cast holds.
                    return (Long) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PointerSetAddressPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(PointerPrimitiveNodes.PointerSetAddressPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PointerSetAddressPrimitiveNodeGen root) {
                    // Index 0 puts the polymorphic node ahead of the specializations it wraps.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // polymorphicMerge turns a merged chain into a polymorphic one once a second
                    // kind of argument shows up.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    // Both children are executed only here, and the values are then passed down
                    // the chain without running the children again.
                    return getNext().executeLong_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeLong_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PointerSetAddressPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "setAddress(DynamicObject, int)", value = PointerPrimitiveNodes.PointerSetAddressPrimitiveNode.class)
            private static final class SetAddress0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                SetAddress0Node_(PointerSetAddressPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // The implicit class seen on the first value is fixed in the node. A later
                    // value with a different source class makes the guard fail and goes to the
                    // next node.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two int specializations are only the same if they were built for the same
                    // implicit source class, so one is kept for each class seen.
                    return super.isSame(other) && this.arguments1ImplicitType == ((SetAddress0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeLong(frameValue);
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The second argument is still evaluated before falling through, so the
                        // next node receives both values and every child runs exactly once.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return getNext().executeLong_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // If the value was seen as a plain int, the unboxed execute is used.
                        // Otherwise the generic value is converted through the implicit cast for
                        // the recorded class.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first argument was already evaluated, so that value is passed along
                        // together with the unexpected second one.
                        return getNext().executeLong_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.setAddress(arguments0Value_, arguments1Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return root.setAddress(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeLong_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PointerSetAddressPrimitiveNodeGen root, Object arguments1Value) {
                    return new SetAddress0Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "setAddress(DynamicObject, long)", value = PointerPrimitiveNodes.PointerSetAddressPrimitiveNode.class)
            private static final class SetAddress1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                SetAddress1Node_(PointerSetAddressPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    // Holds the implicit source class of the first value, so a given node handles
                    // only one source class.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((SetAddress1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeLong(frameValue);
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return getNext().executeLong_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == long.class) {
                            arguments1Value_ = this.root.arguments1_.executeLong(frameValue);
                        } else if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = RubyTypes.promoteToLong(this.root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeLong_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.setAddress(arguments0Value_, arguments1Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, this.arguments1ImplicitType);
                        return root.setAddress(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeLong_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(PointerSetAddressPrimitiveNodeGen root, Object arguments1Value) {
                    return new SetAddress1Node_(root, arguments1Value);
                }
            }
        }
    }
}
