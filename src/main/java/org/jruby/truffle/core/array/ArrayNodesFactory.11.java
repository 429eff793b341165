package org.jruby.truffle.core.array;

import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;

@com.oracle.truffle.api.dsl.GeneratedBy(org.jruby.truffle.core.array.ArrayNodes.class)
public final class ArrayNodesFactory {

    @com.oracle.truffle.api.dsl.GeneratedBy(org.jruby.truffle.core.array.ArrayNodes.FillNode.class)
    public static final class FillNodeFactory implements NodeFactory<org.jruby.truffle.core.array.ArrayNodes.FillNode> {

        private static FillNodeFactory fillNodeFactoryInstance;

        private FillNodeFactory() {
        }

        @Override
        public java.lang.Class<org.jruby.truffle.core.array.ArrayNodes.FillNode> getNodeClass() {
            return org.jruby.truffle.core.array.ArrayNodes.FillNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                org.jruby.truffle.language.RubyNode.class,
                org.jruby.truffle.language.RubyNode.class,
                org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    org.jruby.truffle.language.RubyNode[].class));
        }

        @Override
        public org.jruby.truffle.core.array.ArrayNodes.FillNode createNode(java.lang.Object... arguments) {
            // A single argument that is null or a RubyNode[] is accepted; null yields a node with
            // all children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.language.RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Lazily created singleton; the null check is unsynchronized, so concurrent first calls
         * may each create an instance, which is harmless because the factory holds no state.
         */
        public static NodeFactory<org.jruby.truffle.core.array.ArrayNodes.FillNode> getInstance() {
            if (fillNodeFactoryInstance == null) {
                fillNodeFactoryInstance = new FillNodeFactory();
            }
            return fillNodeFactoryInstance;
        }

        public static org.jruby.truffle.core.array.ArrayNodes.FillNode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new FillNodeGen(arguments);
        }


        @com.oracle.truffle.api.dsl.GeneratedBy(org.jruby.truffle.core.array.ArrayNodes.FillNode.class)
        @com.oracle.truffle.api.dsl.internal.SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class FillNodeGen extends org.jruby.truffle.core.array.ArrayNodes.FillNode implements com.oracle.truffle.api.dsl.internal.SpecializedNode {

            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.language.RubyNode arguments0_;
            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.language.RubyNode arguments1_;
            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.language.RubyNode arguments2_;
            @com.oracle.truffle.api.nodes.Node.Child private BaseNode_ specialization_;

            private FillNodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
                // Missing or short argument arrays leave the extra children null; executing such a
                // node would fail when a child is read, so callers must supply all three.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Every node starts uninitialized; the first execution rewrites this chain with a
                // concrete specialization based on the values seen.
                this.specialization_ = UninitializedNode_.create(this);
            }

			@Override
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
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization nodes still point at the old root; updateRoot
                // rebinds them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @com.oracle.truffle.api.dsl.GeneratedBy(org.jruby.truffle.core.array.ArrayNodes.FillNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Each specialization reads its children through this root, so it must be rebound
                 * whenever the tree is copied.
                 */
                @com.oracle.truffle.api.CompilerDirectives.CompilationFinal protected FillNodeGen root;

                BaseNode_(FillNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (FillNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    Node[] nodes = new Node[3];
                    nodes[0] = this.root.arguments0_;
                    nodes[1] = this.root.arguments1_;
                    nodes[2] = this.root.arguments2_;
                    return nodes;
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value_,
                        Object arguments1Value_, Object arguments2Value_) {
                    return execute_((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value_,
                        Object arguments1Value_, Object arguments2Value_);

                public Object execute(VirtualFrame frameValue) {
                    // The three children are evaluated left to right before any guard runs, so
                    // their side effects always happen exactly once per call, whichever
                    // specialization ends up handling it.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue,
                        java.lang.Object arguments0Value_, java.lang.Object arguments1Value_,
                        java.lang.Object arguments2Value_) {
                    // Chooses which specialization to install for the first set of argument values
                    // seen; the checks run in the same order as the specialization indices 1, 2,
                    // 3, so the strategy path is preferred over the fallbacks.
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value = (DynamicObject) arguments0Value_;
                        if (arguments1Value_ instanceof Object[]) {
                            Object[] arguments1Value = (Object[]) arguments1Value_;
                            if (arguments2Value_ instanceof NotProvided) {
                                {
                                    // The strategy is picked from the receiver's current storage;
                                    // the guards below must hold for the same values or this
                                    // specialization is not installed and the fallback is used
                                    // instead.
                                    ArrayStrategy strategy1 = ArrayStrategy.of(arguments0Value);
                                    // Only the single-value form of fill with no range argument
                                    // gets the fast path; any other argument count, or a value the
                                    // storage cannot hold, falls to the fallback below.
                                    if (arguments1Value.length == 1 && strategy1.matches(arguments0Value)
                                            && strategy1.accepts(this.root.value(arguments1Value))) {
                                        SpecializationNode s = FillNode_.create(root, strategy1);
                                        // Caps how many copies of this specialization, one per
                                        // distinct strategy, can sit in the chain; at 25 or more,
                                        // no new copy is added and the fallback is chosen instead.
                                        if (countSame(s) < 25) {
                                            return s;
                                        }
                                    }
                                }
                                {
                                    // Reached when the fast-path guards fail or the cap is hit;
                                    // the fallback dispatches a method call, so it handles any
                                    // receiver that is a DynamicObject with an Object[] argument
                                    // list.
                                    CallDispatchHeadNode callFillInternal2 = CallDispatchHeadNode.createMethodCall();
                                    return FillFallback0Node_.create(root, callFillInternal2);
                                }
                            } else {
                                // A third argument that is neither NotProvided nor a DynamicObject
                                // matches no specialization, so null is returned from this method.
                                if (arguments2Value_ instanceof DynamicObject) {
                                    {
                                        CallDispatchHeadNode callFillInternal3 = CallDispatchHeadNode.createMethodCall();
                                        return FillFallback1Node_.create(root, callFillInternal3);
                                    }
                                }
                            }
                        }
                    }
                    // Null tells the specialization machinery that no specialization accepts these
                    // argument types.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }
            @com.oracle.truffle.api.dsl.GeneratedBy(org.jruby.truffle.core.array.ArrayNodes.FillNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(FillNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node ordered after every real
                    // specialization in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_,
                        Object arguments1Value_, Object arguments2Value_) {
                    return uninitialized(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(FillNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @com.oracle.truffle.api.dsl.GeneratedBy(org.jruby.truffle.core.array.ArrayNodes.FillNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {


                PolymorphicNode_(FillNodeGen root) {
                    // Index 0 keeps the polymorphic head in front of all specializations once more
                    // than one is active.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue,
                        Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Merges the new specialization into the existing chain instead of replacing
                    // it, so previously seen strategies keep their fast paths.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value,
                            arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_,
                        Object arguments1Value_, Object arguments2Value_) {
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(FillNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @com.oracle.truffle.api.dsl.GeneratedBy(methodName = "fill(DynamicObject, Object[], NotProvided, ArrayStrategy)", value = org.jruby.truffle.core.array.ArrayNodes.FillNode.class)
            private static final class FillNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;

                FillNode_(FillNodeGen root, ArrayStrategy strategy) {
                    super(root, 1);
                    this.strategy = strategy;
                }

                /**
                 * Lets the machinery detect that a FillNode_ with an equal guard outcome is
                 * already present, so a duplicate strategy is not appended.
                 */
                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue,
                        Object arguments0Value_, Object arguments1Value_, Object arguments2Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value = (DynamicObject) arguments0Value_;
                        if (arguments1Value_ instanceof java.lang.Object[]) {
                            Object[] arguments1Value = (java.lang.Object[]) arguments1Value_;
                            if (arguments2Value_ instanceof NotProvided) {
                                // Same guard as in createNext; keeping them identical is what
                                // makes the duplicate check and the execution check agree.
                                if (arguments1Value.length == 1 && this.strategy.matches(arguments0Value)
                                        && this.strategy.accepts(this.root.value(arguments1Value))) {
                                    return true;
                                }
                            }
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_,
                        Object arguments1Value_, Object arguments2Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value = (DynamicObject) arguments0Value_;
                        if (arguments1Value_ instanceof java.lang.Object[]) {
                            Object[] arguments1Value = (java.lang.Object[]) arguments1Value_;
                            if (arguments2Value_ instanceof NotProvided) {
                                NotProvided arguments2Value = (NotProvided) arguments2Value_;
                                if (arguments1Value.length == 1 && this.strategy.matches(arguments0Value)
                                        && this.strategy.accepts(this.root.value(arguments1Value))) {
                                    return this.root.fill(arguments0Value, arguments1Value, arguments2Value,
                                            this.strategy);
                                }
                            }
                        }
                    }
                    // Values that no longer match this strategy pass down the chain; the
                    // uninitialized tail then adds a new specialization or switches to
                    // polymorphic.
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(FillNodeGen root, ArrayStrategy strategy) {
                    return new FillNode_(root, strategy);
                }
            }

            @com.oracle.truffle.api.dsl.GeneratedBy(methodName = "fillFallback(VirtualFrame, DynamicObject, Object[], NotProvided, CallDispatchHeadNode)", value = org.jruby.truffle.core.array.ArrayNodes.FillNode.class)
            private static final class FillFallback0Node_ extends BaseNode_ {

                /**
                 * Kept as a child so the dispatch node's own inline caches persist between calls.
                 */
                @com.oracle.truffle.api.nodes.Node.Child private CallDispatchHeadNode callFillInternal;

                FillFallback0Node_(FillNodeGen root, CallDispatchHeadNode callFillInternal) {
                    super(root, 2);
                    this.callFillInternal = callFillInternal;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_,
                        Object arguments1Value_, Object arguments2Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value = (DynamicObject) arguments0Value_;
                        if (arguments1Value_ instanceof java.lang.Object[]) {
                            Object[] arguments1Value = (java.lang.Object[]) arguments1Value_;
                            if (arguments2Value_ instanceof NotProvided) {
                                NotProvided arguments2Value = (NotProvided) arguments2Value_;
                                return this.root.fillFallback(frameValue, arguments0Value, arguments1Value,
                                        arguments2Value, callFillInternal);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(FillNodeGen root,
                        CallDispatchHeadNode callFillInternal) {
                    return new FillFallback0Node_(root, callFillInternal);
                }
            }

            /**
             * Handles fill calls whose third argument is an object rather than absent, always
             * through method dispatch.
             */
            @com.oracle.truffle.api.dsl.GeneratedBy(methodName = "fillFallback(VirtualFrame, DynamicObject, Object[], DynamicObject, CallDispatchHeadNode)", value = org.jruby.truffle.core.array.ArrayNodes.FillNode.class)
            private static final class FillFallback1Node_ extends BaseNode_ {

                @com.oracle.truffle.api.nodes.Node.Child private CallDispatchHeadNode callFillInternal;

                FillFallback1Node_(FillNodeGen root, CallDispatchHeadNode callFillInternal) {
                    super(root, 3);
                    this.callFillInternal = callFillInternal;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_,
                        Object arguments1Value_, Object arguments2Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value = (DynamicObject) arguments0Value_;
                        if (arguments1Value_ instanceof java.lang.Object[]) {
                            Object[] arguments1Value = (java.lang.Object[]) arguments1Value_;
                            if (arguments2Value_ instanceof DynamicObject) {
                                DynamicObject arguments2Value = (DynamicObject) arguments2Value_;
                                return this.root.fillFallback(frameValue, arguments0Value, arguments1Value, arguments2Value,
                                        callFillInternal);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                static BaseNode_ create(FillNodeGen root,
                        CallDispatchHeadNode callFillInternal) {
                    return new FillFallback1Node_(root, callFillInternal);
                }
            }
        }
    }
    @com.oracle.truffle.api.dsl.GeneratedBy(org.jruby.truffle.core.array.ArrayNodes.HashNode.class)
    public static final class HashNodeFactory implements NodeFactory<org.jruby.truffle.core.array.ArrayNodes.HashNode> {

        private static HashNodeFactory hashNodeFactoryInstance;

        private HashNodeFactory() {
        }

        @Override
        public java.lang.Class<org.jruby.truffle.core.array.ArrayNodes.HashNode> getNodeClass() {
            return org.jruby.truffle.core.array.ArrayNodes.HashNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(
                    org.jruby.truffle.language.RubyNode[].class));
        }

        @Override
        public org.jruby.truffle.core.array.ArrayNodes.HashNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.language.RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<org.jruby.truffle.core.array.ArrayNodes.HashNode> getInstance() {
            if (hashNodeFactoryInstance == null) {
                hashNodeFactoryInstance = new HashNodeFactory();
            }
            return hashNodeFactoryInstance;
        }

        public static org.jruby.truffle.core.array.ArrayNodes.HashNode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new HashNodeGen(arguments);
        }


        @com.oracle.truffle.api.dsl.GeneratedBy(org.jruby.truffle.core.array.ArrayNodes.HashNode.class)
        public static final class HashNodeGen extends org.jruby.truffle.core.array.ArrayNodes.HashNode implements com.oracle.truffle.api.dsl.internal.SpecializedNode {

            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.language.RubyNode arguments0_;
            @com.oracle.truffle.api.nodes.Node.Child private BaseNode_ specialization_;

            private HashNodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

			@Override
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
            public long executeLong(VirtualFrame frameValue) {
                return this.specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @com.oracle.truffle.api.dsl.GeneratedBy(org.jruby.truffle.core.array.ArrayNodes.HashNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @com.oracle.truffle.api.CompilerDirectives.CompilationFinal protected HashNodeGen root;

                BaseNode_(HashNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (HashNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    Node[] nodes = new Node[1];
                    nodes[0] = this.root.arguments0_;
                    return nodes;
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value_) {
                    return executeLong_((VirtualFrame) frameValue, arguments0Value_);
                }

                public abstract long executeLong_(VirtualFrame frameValue, Object arguments0Value_);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return executeLong_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public long executeLong(VirtualFrame frameValue) {
                    // The boxed result is cast back; this only holds because every executeLong_
                    // implementation returns a long.
                    return (long) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue,
                        java.lang.Object arguments0Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value = (DynamicObject) arguments0Value_;
                        {
                            ArrayStrategy strategy1 = ArrayStrategy.of(arguments0Value);
                            // The hash fast path requires only that the strategy matches the
                            // receiver; there is no fallback, so a non-DynamicObject receiver
                            // returns null from createNext.
                            if (strategy1.matches(arguments0Value)) {
                                CallDispatchHeadNode toHashNode1 = CallDispatchHeadNode.createMethodCall();
                                SpecializationNode s = HashNode_.create(root, strategy1, toHashNode1);
                                // Same limit as fill: at most 25 strategy-specific hash
                                // specializations before none is added.
                                if (countSame(s) < 25) {
                                    return s;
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

            }
            @com.oracle.truffle.api.dsl.GeneratedBy(org.jruby.truffle.core.array.ArrayNodes.HashNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(HashNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value_) {
                    return (long) uninitialized(frameValue, arguments0Value_);
                }

                static BaseNode_ create(HashNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @com.oracle.truffle.api.dsl.GeneratedBy(org.jruby.truffle.core.array.ArrayNodes.HashNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {


                PolymorphicNode_(HashNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue,
                        Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                /**
                 * Evaluates the child once here and hands the value down, avoiding a second
                 * evaluation of the argument along the chain.
                 */
                @Override
                public long executeLong(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return getNext().executeLong_(frameValue, arguments0Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value_) {
                    return getNext().executeLong_(frameValue, arguments0Value_);
                }

                static BaseNode_ create(HashNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @com.oracle.truffle.api.dsl.GeneratedBy(methodName = "hash(VirtualFrame, DynamicObject, ArrayStrategy, CallDispatchHeadNode)", value = org.jruby.truffle.core.array.ArrayNodes.HashNode.class)
            private static final class HashNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;
                /**
                 * One dispatch node per strategy specialization, used by hash for element hashing
                 * calls.
                 */
                @com.oracle.truffle.api.nodes.Node.Child private CallDispatchHeadNode toHashNode;

                HashNode_(HashNodeGen root, ArrayStrategy strategy, CallDispatchHeadNode toHashNode) {
                    super(root, 1);
                    this.strategy = strategy;
                    this.toHashNode = toHashNode;
                }

                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue,
                        Object arguments0Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value = (DynamicObject) arguments0Value_;
                        if (this.strategy.matches(arguments0Value)) {
                            return true;
                        }
                    }
                    return false;
                }

                /**
                 * Asks the child for a DynamicObject directly to avoid boxing; if it yields
                 * another type, that value is routed down the chain rather than re-evaluating the
                 * child.
                 */
                @Override
                public long executeLong(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The unexpected value has already been computed, so it is passed on
                        // instead of executing the child again.
                        return getNext().executeLong_(frameValue, ex.getResult());
                    }
                    if (this.strategy.matches(arguments0Value_)) {
                        return this.root.hash(frameValue, arguments0Value_, this.strategy, toHashNode);
                    }
                    // A DynamicObject whose storage no longer matches this strategy is handed to
                    // later specializations.
                    return getNext().executeLong_(frameValue, arguments0Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value = (DynamicObject) arguments0Value_;
                        if (this.strategy.matches(arguments0Value)) {
                            return this.root.hash(frameValue, arguments0Value, this.strategy, toHashNode);
                        }
                    }
                    return getNext().executeLong_(frameValue, arguments0Value_);
                }

                static BaseNode_ create(HashNodeGen root, ArrayStrategy strategy,
                        CallDispatchHeadNode toHashNode) {
                    return new HashNode_(root, strategy, toHashNode);
                }
            }
        }
    }
}
