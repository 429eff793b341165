package org.jruby.truffle.interop;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.TruffleObject;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.profiles.BranchProfile;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Holds the node factories for the BoxedNode and UnboxNode interop nodes, each backed by a chain
 * of specialization nodes.
 */
@GeneratedBy(InteropNodes.class)
public final class InteropNodesFactory {

    @GeneratedBy(InteropNodes.BoxedNode.class)
    public static final class BoxedNodeFactory implements NodeFactory<InteropNodes.BoxedNode> {

        @GeneratedBy(InteropNodes.BoxedNode.class)
        public static final class BoxedNodeGen extends InteropNodes.BoxedNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;

            @GeneratedBy(methodName = "isBoxed(long)", value = InteropNodes.BoxedNode.class)
            private static final class IsBoxed4Node_ extends BaseNode_ {

                /**
                 * Records whether the value first seen was a long or an int. The fast path below
                 * then asks the child for that primitive directly.
                 */
                private final Class<?> arguments0ImplicitType;

                IsBoxed4Node_(BoxedNodeGen root, Object arguments0Value) {
                    super(root, 5);
                    arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                public boolean isSame(SpecializationNode other) {
                    // Two long specializations differ if they widen from different source types,
                    // so the cached implicit type takes part in identity.
                    return super.isSame(other) && this.arguments0ImplicitType == ((IsBoxed4Node_) other).arguments0ImplicitType;
                }

                public Object execute(VirtualFrame frameValue) {
                    return this.executeBoolean(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        if (this.arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong(frameValue);
                        } else if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger(frameValue));
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            // Throws UnexpectedResultException if the value no longer matches the
                            // cached implicit type, which sends it to the next specialization.
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child has already been evaluated once, so its value is handed down
                        // the chain from the exception instead of re-executing the child. This
                        // keeps side effects of the argument to a single run.
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    return root.isBoxed(arguments0Value_);
                }

                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    // Same check as the fast path, but on a value that is already computed. A
                    // value of another implicit type falls through to the next node.
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        return root.isBoxed(arguments0Value_);
                    } else {
                        return getNext().executeBoolean_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(BoxedNodeGen root, Object arguments0Value) {
                    return new IsBoxed4Node_(root, arguments0Value);
                }
            }

            @GeneratedBy(methodName = "isBoxed(float)", value = InteropNodes.BoxedNode.class)
            private static final class IsBoxed5Node_ extends BaseNode_ {

                IsBoxed5Node_(BoxedNodeGen root) {
                    super(root, 6);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    float arguments0Value_;
                    try {
                        arguments0Value_ = BoxedNodeGen.expectFloat(root.arguments0_.execute(frameValue));
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    return root.isBoxed(arguments0Value_);
                }

                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof Float) {
                        float arguments0Value_ = (float) arguments0Value;
                        return root.isBoxed(arguments0Value_);
                    } else {
                        return getNext().executeBoolean_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(BoxedNodeGen root) {
                    return new IsBoxed5Node_(root);
                }
            }

            @GeneratedBy(methodName = "isBoxed(double)", value = InteropNodes.BoxedNode.class)
            private static final class IsBoxed6Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                IsBoxed6Node_(BoxedNodeGen root, Object arguments0Value) {
                    super(root, 7);
                    // Only a double source gets a primitive fast path here. Other implicit doubles
                    // are converted from the generic result.
                    arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                }

                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((IsBoxed6Node_) other).arguments0ImplicitType;
                }

                public Object execute(VirtualFrame frameValue) {
                    return this.executeBoolean(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    double arguments0Value_;
                    try {
                        if (this.arguments0ImplicitType == double.class) {
                            arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            // Throws UnexpectedResultException on a type mismatch, so the value
                            // moves on to the next specialization instead of being misread.
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    return root.isBoxed(arguments0Value_);
                }

                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, this.arguments0ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, this.arguments0ImplicitType);
                        return root.isBoxed(arguments0Value_);
                    } else {
                        return getNext().executeBoolean_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(BoxedNodeGen root, Object arguments0Value) {
                    return new IsBoxed6Node_(root, arguments0Value);
                }
            }

            @GeneratedBy(methodName = "isBoxed(CharSequence)", value = InteropNodes.BoxedNode.class)
            private static final class IsBoxed7Node_ extends BaseNode_ {

                IsBoxed7Node_(BoxedNodeGen root) {
                    super(root, 8);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    CharSequence arguments0Value_;
                    try {
                        arguments0Value_ = BoxedNodeGen.expectCharSequence(root.arguments0_.execute(frameValue));
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    return root.isBoxed(arguments0Value_);
                }

                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof CharSequence) {
                        CharSequence arguments0Value_ = (CharSequence) arguments0Value;
                        return root.isBoxed(arguments0Value_);
                    } else {
                        return getNext().executeBoolean_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(BoxedNodeGen root) {
                    return new IsBoxed7Node_(root);
                }
            }

            @GeneratedBy(methodName = "isBoxed(VirtualFrame, TruffleObject, Node, BranchProfile)", value = InteropNodes.BoxedNode.class)
            private static final class IsBoxed8Node_ extends BaseNode_ {

                /**
                 * Adopted as a child so the interop message node created for this specialization
                 * is reused on every call.
                 */
                @Node.Child private Node isBoxedNode;
                private final BranchProfile exceptionProfile;

                IsBoxed8Node_(BoxedNodeGen root, Node isBoxedNode, BranchProfile exceptionProfile) {
                    super(root, 9);
                    this.isBoxedNode = isBoxedNode;
                    this.exceptionProfile = exceptionProfile;
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    TruffleObject arguments0Value_;
                    try {
                        arguments0Value_ = BoxedNodeGen.expectTruffleObject(root.arguments0_.execute(frameValue));
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    return root.isBoxed(frameValue, arguments0Value_, this.isBoxedNode, this.exceptionProfile);
                }

                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof TruffleObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        return root.isBoxed(frameValue, arguments0Value_, this.isBoxedNode, this.exceptionProfile);
                    } else {
                        return getNext().executeBoolean_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(BoxedNodeGen root, Node isBoxedNode, BranchProfile exceptionProfile) {
                    return new IsBoxed8Node_(root, isBoxedNode, exceptionProfile);
                }
            }

            @GeneratedBy(methodName = "isBoxed(Object)", value = InteropNodes.BoxedNode.class)
            private static final class FallbackNode_ extends BaseNode_ {

                FallbackNode_(BoxedNodeGen root) {
                    // This index sits just below the uninitialized node's 2147483647, so the
                    // fallback is ordered after every typed specialization.
                    super(root, 2147483646);
                }

                /**
                 * createNext builds real nodes (child nodes and profiles) only to test whether any
                 * specialization matches, so this guard is kept out of compiled code.
                 */
                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value) {
                    // The fallback applies only when no typed specialization accepts the value; a
                    // null result from createNext means none does. The frame is passed as null
                    // because createNext never reads it.
                    return createNext(null, arguments0Value) == null;
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    Object arguments0Value1 = this.executeArguments0_(frameValue);
                    // A value the typed specializations accept is passed on rather than handled by
                    // the generic isBoxed(Object).
                    if (guardFallback(arguments0Value1)) {
                        return root.isBoxed(arguments0Value1);
                    } else {
                        return getNext().executeBoolean_(frameValue, arguments0Value1);
                    }
                }

                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (guardFallback(arguments0Value)) {
                        return root.isBoxed(arguments0Value);
                    } else {
                        return getNext().executeBoolean_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(BoxedNodeGen root) {
                    return new FallbackNode_(root);
                }
            }

        }
    }
    @GeneratedBy(InteropNodes.UnboxNode.class)
    public static final class UnboxNodeFactory implements NodeFactory<InteropNodes.UnboxNode> {

        private static UnboxNodeFactory unboxNodeFactoryInstance = null;

        private UnboxNodeFactory() {
            super();
        }

        @Override
        public Class<InteropNodes.UnboxNode> getNodeClass() {
            return InteropNodes.UnboxNode.class;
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
        public InteropNodes.UnboxNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be a RubyNode array or null. Anything
            // else, including a wrong count, is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The factory is created on first call and the same instance is returned afterwards.
         */
        public static NodeFactory<InteropNodes.UnboxNode> getInstance() {
            if (unboxNodeFactoryInstance == null) {
                unboxNodeFactoryInstance = new UnboxNodeFactory();
            }
            return unboxNodeFactoryInstance;
        }

        public static InteropNodes.UnboxNode create(RubyNode[] arguments) {
            return new UnboxNodeGen(arguments);
        }
        @GeneratedBy(InteropNodes.UnboxNode.class)
        public static final class UnboxNodeGen extends InteropNodes.UnboxNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private UnboxNodeGen(RubyNode[] arguments) {
                // A null or empty argument array leaves the child null; execute then fails on the
                // first call.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Starts with only the uninitialized node; the chain is built from the values seen
                // at run time.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // Cost reflects the current chain state (uninitialized, monomorphic or
                // polymorphic) rather than this wrapper.
                return this.specialization_.getNodeCost();
            }

            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            /**
             * The argument is still evaluated and the specialization still chosen, so side effects
             * happen even though the result is dropped.
             */
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            /**
             * The copied specialization chain still points at the original root through its root
             * field. updateRoot rebinds it so the copy reads its own children.
             */
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(InteropNodes.UnboxNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected UnboxNodeGen root;

                /**
                 * The index orders this node within the specialization chain.
                 */
                BaseNode_(UnboxNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called when the chain is rebound to a copied root; the cast relies on every
                 * chain belonging to an UnboxNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = (UnboxNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Order matters: a value that is both a CharSequence and a TruffleObject takes the
                 * CharSequence path. A null return means no typed specialization applies, which
                 * leads to the fallback.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof CharSequence) {
                        return Unbox0Node_.create(root);
                    } else if (arguments0Value instanceof TruffleObject) {
                        // Each TruffleObject specialization gets its own unbox node and exception
                        // profile, so their state is not shared with other chains.
                        Node unboxNode2 = root.createUnboxNode();
                        BranchProfile exceptionProfile2 = BranchProfile.create();
                        return Unbox1Node_.create(root, unboxNode2, exceptionProfile2);
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createFallback() {
                    return FallbackNode_.create(root);
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(InteropNodes.UnboxNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(UnboxNodeGen root) {
                    // Highest index, so the uninitialized node always stays at the end of the
                    // chain.
                    super(root, 2147483647);
                }

                /**
                 * On the first call, and for any value no installed node accepts, this rewrites
                 * the chain using the current value.
                 */
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(UnboxNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(InteropNodes.UnboxNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(UnboxNodeGen root) {
                    // Index 0 places the polymorphic node at the head of the chain once more than
                    // one specialization is active.
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Keeps this node at the head when another specialization is merged into the
                    // chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Does no work itself; each typed node below tests the value and passes it on
                    // if it does not match.
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(UnboxNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "unbox(CharSequence)", value = InteropNodes.UnboxNode.class)
            private static final class Unbox0Node_ extends BaseNode_ {

                Unbox0Node_(UnboxNodeGen root) {
                    // Ordered before the TruffleObject specialization, matching the test order in
                    // createNext.
                    super(root, 1);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof CharSequence) {
                        CharSequence arguments0Value_ = (CharSequence) arguments0Value;
                        return root.unbox(arguments0Value_);
                    } else {
                        // A value of another type passes on without re-evaluating the child.
                        return getNext().execute_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(UnboxNodeGen root) {
                    return new Unbox0Node_(root);
                }
            }

            @GeneratedBy(methodName = "unbox(VirtualFrame, TruffleObject, Node, BranchProfile)", value = InteropNodes.UnboxNode.class)
            private static final class Unbox1Node_ extends BaseNode_ {

                @Node.Child private Node unboxNode;
                private final BranchProfile exceptionProfile;

                Unbox1Node_(UnboxNodeGen root, Node unboxNode, BranchProfile exceptionProfile) {
                    super(root, 2);
                    this.unboxNode = unboxNode;
                    this.exceptionProfile = exceptionProfile;
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Values that are not TruffleObjects, including null, continue down the chain.
                    if (arguments0Value instanceof TruffleObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        return root.unbox(frameValue, arguments0Value_, this.unboxNode, this.exceptionProfile);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(UnboxNodeGen root, Node unboxNode, BranchProfile exceptionProfile) {
                    return new Unbox1Node_(root, unboxNode, exceptionProfile);
                }
            }

            @GeneratedBy(methodName = "unbox(Object)", value = InteropNodes.UnboxNode.class)
            private static final class FallbackNode_ extends BaseNode_ {

                FallbackNode_(UnboxNodeGen root) {
                    super(root, 2147483646);
                }

                /**
                 * createNext builds real nodes (child nodes and profiles) only to test whether any
                 * specialization matches, so this guard is kept out of compiled code.
                 */
                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value) {
                    // The fallback applies only when createNext returns null, which for unbox
                    // means the value is neither a CharSequence nor a TruffleObject. Any node
                    // built during the test is discarded.
                    return createNext(null, arguments0Value) == null;
                }

                /**
                 * If a typed specialization now matches, the value is passed on so the chain can
                 * be rewritten instead of taking the generic path.
                 */
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (guardFallback(arguments0Value)) {
                        return root.unbox(arguments0Value);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(UnboxNodeGen root) {
                    return new FallbackNode_(root);
                }
            }
        }
    }
}
