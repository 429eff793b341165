package org.jruby.truffle.stdlib;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.PrecsNode.class)
    public static final class PrecsNodeFactory extends NodeFactoryBase<BigDecimalNodes.PrecsNode> {

        private static PrecsNodeFactory precsNodeFactoryInstance;

        private PrecsNodeFactory() {
            super(BigDecimalNodes.PrecsNode.class, new Class<?>[] { RubyNode .class }, new Class<?>[][] { new Class<?>[] { RubyNode[].class } });
        }

        @Override
        public BigDecimalNodes.PrecsNode createNode(Object... arguments) {
            // Exactly one argument is accepted, either a RubyNode[] or null, and null is passed
            // through to create. Any other shape throws IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.PrecsNode> getInstance() {
            // The instance is created lazily on first request and is reused afterwards.
            if (precsNodeFactoryInstance == null) {
                precsNodeFactoryInstance = new PrecsNodeFactory();
            }
            return precsNodeFactoryInstance;
        }

        public static BigDecimalNodes.PrecsNode create(RubyNode[] arguments) {
            return new PrecsNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.PrecsNode.class)
        public static final class PrecsNodeGen extends BigDecimalNodes.PrecsNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private PrecsNodeGen(RubyNode[] arguments) {
                // Only the first element is used. A null or empty array leaves arguments0_ null,
                // and extra elements are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every node starts with only the uninitialized specialization. The first
                // execution builds the real chain.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // The reported cost comes from the current specialization chain, so it changes as
                // the node rewrites.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy's specialization nodes still point at the old root. updateRoot
                // re-points them at the copy, so they read the copy's arguments0_.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.PrecsNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * CompilationFinal lets compiled code treat root as a constant. It changes only
                 * through setRoot, for example when a tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected PrecsNodeGen root;

                BaseNode_(PrecsNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // setRoot is called with the owning node. Any Node other than a PrecsNodeGen
                    // fails the cast.
                    this.root = (PrecsNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // This exposes the single evaluated child so the specialization framework can
                    // inspect it during rewrites.
                    return new Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // The child is evaluated once per call, and its value is then matched against
                    // the specialization chain.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // executeVoid still evaluates the child and the chosen specialization, then
                    // discards the result.
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // The guard decides the branch: a DynamicObject failing isNormal gets the
                    // special node and all other DynamicObjects get the normal node. Each node
                    // re-checks the same guard when it runs.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return PrecsSpecialNode_.create(root);
                        }
                        return PrecsNormalNode_.create(root);
                    }
                    // A value that is not a DynamicObject yields no specialization, because
                    // neither precsNormal nor precsSpecial accepts it.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(BigDecimalNodes.PrecsNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PrecsNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the end of the chain. Every value that
                    // no specialization accepts ends up here and triggers a rewrite.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(PrecsNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.PrecsNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PrecsNodeGen root) {
                    // Index 0 sorts this node ahead of the specializations once the chain holds
                    // more than one of them.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // The ordinary merge runs first, and its result is then folded into the
                    // polymorphic chain by polymorphicMerge.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // The polymorphic head does no matching itself and forwards to the first
                    // specialization.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(PrecsNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "precsNormal(DynamicObject)", value = BigDecimalNodes.PrecsNode.class)
            private static final class PrecsNormalNode_ extends BaseNode_ {

                PrecsNormalNode_(PrecsNodeGen root) {
                    // Index 1 orders this node before the special node (index 2) in the chain.
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            // Only reached for a DynamicObject that passes isNormal.
                            return root.precsNormal(arguments0Value_);
                        }
                    }
                    // If the value is not a normal DynamicObject, it is passed down the chain. A
                    // value that later turns special reaches the uninitialized node and adds the
                    // special case, rather than calling precsNormal with it.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(PrecsNodeGen root) {
                    return new PrecsNormalNode_(root);
                }
            }

            @GeneratedBy(methodName = "precsSpecial(DynamicObject)", value = BigDecimalNodes.PrecsNode.class)
            private static final class PrecsSpecialNode_ extends BaseNode_ {

                PrecsSpecialNode_(PrecsNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            // Only reached for a DynamicObject that fails isNormal.
                            return root.precsSpecial(arguments0Value_);
                        }
                    }
                    // A mismatching value is passed on unchanged, so it reaches the uninitialized
                    // node if nothing else accepts it.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(PrecsNodeGen root) {
                    return new PrecsSpecialNode_(root);
                }
            }
        }
    }

    @GeneratedBy(BigDecimalNodes.ToFNode.class)
    public static final class ToFNodeFactory extends NodeFactoryBase<BigDecimalNodes.ToFNode> {

        private static ToFNodeFactory toFNodeFactoryInstance;

        private ToFNodeFactory() {
            super(BigDecimalNodes.ToFNode.class, new Class<?>[] { RubyNode .class }, new Class<?>[][] { new Class<?>[] { RubyNode[].class } });
        }

        @Override
        public BigDecimalNodes.ToFNode createNode(Object... arguments) {
            // Only a single RubyNode[] or null argument is accepted. Any other arity or type is
            // rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.ToFNode> getInstance() {
            if (toFNodeFactoryInstance == null) {
                toFNodeFactoryInstance = new ToFNodeFactory();
            }
            return toFNodeFactoryInstance;
        }

        public static BigDecimalNodes.ToFNode create(RubyNode[] arguments) {
            return new ToFNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.ToFNode.class)
        public static final class ToFNodeGen extends BigDecimalNodes.ToFNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private ToFNodeGen(RubyNode[] arguments) {
                // Only arguments[0] is kept, and null or empty input leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public double executeDouble(VirtualFrame frameValue) {
                return this.specialization_.executeDouble(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // updateRoot re-points the copied specialization nodes at the new ToFNodeGen.
                // Without it, they would execute the original tree's child.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.ToFNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ToFNodeGen root;

                BaseNode_(ToFNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ToFNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // acceptAndExecute goes through the double path, so a rewritten chain is
                    // entered the same way as a direct executeDouble call.
                    return executeDouble_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract double executeDouble_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDouble_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The conversion still runs for its side effects, and the value is discarded.
                    execute(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) {
                    // This unboxes the Object result. The result must be a Double, or the cast
                    // fails with ClassCastException.
                    return (Double) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // A DynamicObject that is not normal gets the special node and a normal
                        // one gets the normal node. The choice is made from the value that caused
                        // this rewrite, so the other kind is added later only if such a value
                        // turns up.
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return ToFSpecialNode_.create(root);
                        }
                        return ToFNormalNode_.create(root);
                    }
                    // Any value that is not a DynamicObject matches neither guard, so no
                    // specialization is built for it.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(BigDecimalNodes.ToFNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ToFNodeGen root) {
                    // Index Integer.MAX_VALUE keeps this node last, so a value rejected by every
                    // specialization reaches the rewrite path.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    // uninitialized returns Object, so the result must be a Double for this
                    // unboxing to succeed.
                    return (Double) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.ToFNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ToFNodeGen root) {
                    // Index 0 places the polymorphic head before the normal (1) and special (2)
                    // nodes.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // This folds the new specialization into the existing chain through
                    // polymorphicMerge after the base merge.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    // The child is evaluated exactly once here, then the value goes to the first
                    // specialization's executeDouble_.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    // Matching is left to the specializations behind this head.
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "toFNormal(DynamicObject)", value = BigDecimalNodes.ToFNode.class)
            private static final class ToFNormalNode_ extends BaseNode_ {

                ToFNormalNode_(ToFNodeGen root) {
                    // Index 1 places the normal case ahead of the special case (index 2).
                    super(root, 1);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // The child is asked for a DynamicObject directly so that no boxed Object
                        // is produced on the expected path.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The child has already run, so its actual result is handed down the chain
                        // instead of executing the child a second time.
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.toFNormal(arguments0Value_);
                    }
                    // A DynamicObject that fails isNormal is passed on. This way toFSpecial, not
                    // toFNormal, handles it, either through a later node or after a rewrite.
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            // Same guard as executeDouble, applied when the value was already
                            // computed by an earlier node.
                            return root.toFNormal(arguments0Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new ToFNormalNode_(root);
                }
            }

            @GeneratedBy(methodName = "toFSpecial(DynamicObject)", value = BigDecimalNodes.ToFNode.class)
            private static final class ToFSpecialNode_ extends BaseNode_ {

                ToFSpecialNode_(ToFNodeGen root) {
                    super(root, 2);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // The child is evaluated as a DynamicObject. Any other result is delivered
                        // through UnexpectedResultException.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The value already computed by the child is reused, so the child's side
                        // effects happen only once.
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.toFSpecial(arguments0Value_);
                    }
                    // A normal DynamicObject is passed on so that toFNormal handles it.
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            // Same guard as executeDouble, applied when the value was already
                            // computed.
                            return root.toFSpecial(arguments0Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToFNodeGen root) {
                    return new ToFSpecialNode_(root);
                }
            }
        }
    }

    @GeneratedBy(BigDecimalNodes.UnscaledNode.class)
    public static final class UnscaledNodeFactory extends NodeFactoryBase<BigDecimalNodes.UnscaledNode> {

        private static UnscaledNodeFactory unscaledNodeFactoryInstance;

        private UnscaledNodeFactory() {
            super(BigDecimalNodes.UnscaledNode.class, new Class<?>[] { RubyNode .class }, new Class<?>[][] { new Class<?>[] { RubyNode[].class } });
        }

        @Override
        public BigDecimalNodes.UnscaledNode createNode(Object... arguments) {
            // A single RubyNode[] or null argument is required, and any other shape is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.UnscaledNode> getInstance() {
            if (unscaledNodeFactoryInstance == null) {
                unscaledNodeFactoryInstance = new UnscaledNodeFactory();
            }
            return unscaledNodeFactoryInstance;
        }

        public static BigDecimalNodes.UnscaledNode create(RubyNode[] arguments) {
            return new UnscaledNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.UnscaledNode.class)
        public static final class UnscaledNodeGen extends BigDecimalNodes.UnscaledNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private UnscaledNodeGen(RubyNode[] arguments) {
                // The first element is the receiver child. With null or empty input the child
                // stays null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization chain is rebound to the copied root so it uses
                // the copied child.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.UnscaledNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected UnscaledNodeGen root;

                BaseNode_(UnscaledNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (UnscaledNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // A DynamicObject failing isNormal is routed to unscaledSpecial and any other
                    // DynamicObject to unscaled. This mirrors the guards the two nodes re-check on
                    // every call.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return UnscaledSpecialNode_.create(root);
                        }
                        return UnscaledNode_.create(root);
                    }
                    // Values that are not DynamicObjects give no specialization.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(BigDecimalNodes.UnscaledNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(UnscaledNodeGen root) {
                    // The maximal index keeps this node last in the chain, where it catches values
                    // no earlier node accepts.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(UnscaledNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BigDecimalNodes.UnscaledNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(UnscaledNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // polymorphicMerge adds the merged node behind this polymorphic head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // This forwards straight to the first specialization in the chain.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(UnscaledNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "unscaled(DynamicObject)", value = BigDecimalNodes.UnscaledNode.class)
            private static final class UnscaledNode_ extends BaseNode_ {

                UnscaledNode_(UnscaledNodeGen root) {
                    // Index 1 orders the normal case before unscaledSpecial (index 2).
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            // Only reached for a DynamicObject that passes isNormal.
                            return root.unscaled(arguments0Value_);
                        }
                    }
                    // A value failing this guard falls through to the later nodes and eventually
                    // to the rewrite.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(UnscaledNodeGen root) {
                    return new UnscaledNode_(root);
                }
            }

            @GeneratedBy(methodName = "unscaledSpecial(DynamicObject)", value = BigDecimalNodes.UnscaledNode.class)
            private static final class UnscaledSpecialNode_ extends BaseNode_ {

                UnscaledSpecialNode_(UnscaledNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            // Only reached for a DynamicObject that fails isNormal.
                            return root.unscaledSpecial(arguments0Value_);
                        }
                    }
                    // A mismatching value continues down the chain.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(UnscaledNodeGen root) {
                    return new UnscaledSpecialNode_(root);
                }
            }
        }
    }
}
