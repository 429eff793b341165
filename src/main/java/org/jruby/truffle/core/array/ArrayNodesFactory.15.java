package org.jruby.truffle.core.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.InitializeNode.class)
    public static final class InitializeNodeFactory implements NodeFactory<ArrayNodes.InitializeNode> {

        @GeneratedBy(ArrayNodes.InitializeNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class InitializeNodeGen extends ArrayNodes.InitializeNode implements SpecializedNode {

            @GeneratedBy(methodName = "initialize(VirtualFrame, DynamicObject, Object, NotProvided, NotProvided)", value = ArrayNodes.InitializeNode.class)
            private static final class InitializeNode_ extends BaseNode_ {

                InitializeNode_(InitializeNodeGen root) {
                    // The index 11 fixes this form's place in the chain relative to the other
                    // forms.
                    super(root, 11);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // This form handles only one-argument calls. The third and fourth arguments
                    // must both be NotProvided.
                    if ((arguments2Value instanceof NotProvided) && (arguments3Value instanceof NotProvided)) {
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        // The single argument must be provided and must not be an int, a long or
                        // an array. Those values are left to other forms further down the chain.
                        if (!(RubyGuards.isInteger(arguments1Value)) && !(RubyGuards.isLong(arguments1Value)) && RubyGuards.wasProvided(arguments1Value) && !(RubyGuards.isRubyArray(arguments1Value))) {
                            return root.initialize(frameValue, arguments0Value, arguments1Value, arguments2Value_, arguments3Value_);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // The generic entry also checks that the receiver is a DynamicObject, because
                    // here it arrives untyped.
                    if ((arguments0Value instanceof DynamicObject) && (arguments2Value instanceof NotProvided) && (arguments3Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        if (!(RubyGuards.isInteger(arguments1Value)) && !(RubyGuards.isLong(arguments1Value)) && RubyGuards.wasProvided(arguments1Value) && !(RubyGuards.isRubyArray(arguments1Value))) {
                            return root.initialize(frameValue, arguments0Value_, arguments1Value, arguments2Value_, arguments3Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNode_(root);
                }
            }
        }
    }

    @GeneratedBy(ArrayNodes.InitializeCopyNode.class)
    public static final class InitializeCopyNodeFactory implements NodeFactory<ArrayNodes.InitializeCopyNode> {

        private static InitializeCopyNodeFactory initializeCopyNodeFactoryInstance;

        private InitializeCopyNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.InitializeCopyNode> getNodeClass() {
            return ArrayNodes.InitializeCopyNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[]{RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode.class, RubyNode.class})});
        }

        @Override
        public ArrayNodes.InitializeCopyNode createNode(Object... arguments) {
            // A null element is accepted. Casting null to RubyNode is allowed and yields a null
            // child. Any other count or type is rejected.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * The factory is created on the first call and the same instance is returned after that.
         */
        public static NodeFactory<ArrayNodes.InitializeCopyNode> getInstance() {
            if (initializeCopyNodeFactoryInstance == null) {
                initializeCopyNodeFactoryInstance = new InitializeCopyNodeFactory();
            }
            return initializeCopyNodeFactoryInstance;
        }

        public static ArrayNodes.InitializeCopyNode create(RubyNode self, RubyNode from) {
            return new InitializeCopyNodeGen(self, from);
        }

        @GeneratedBy(ArrayNodes.InitializeCopyNode.class)
        public static final class InitializeCopyNodeGen extends ArrayNodes.InitializeCopyNode implements SpecializedNode {

            @Node.Child private RubyNode self_;
            @Node.Child private RubyNode from_;
            @Node.Child private BaseNode_ specialization_;

            private InitializeCopyNodeGen(RubyNode self, RubyNode from) {
                self_ = self;
                // from is wrapped once at construction by coerceOtherToAry. Every execution
                // therefore sees its value after that coercion.
                from_ = coerceOtherToAry(from);
                specialization_ = UninitializedNode_.create(this);
            }

            /**
             * The cost reported is that of the current head of the specialization chain.
             */
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Void execution still evaluates every child and the specialization. Only the
                // result is discarded.
                specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, updateRoot repoints every specialization node's root at the copy.
                // Without it the copy would dispatch to the original node's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.InitializeCopyNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * root is compilation-final. It only changes through setRoot when the tree is
                 * copied.
                 */
                @CompilerDirectives.CompilationFinal protected InitializeCopyNodeGen root;

                BaseNode_(InitializeCopyNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InitializeCopyNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order must match the order of values given to acceptAndExecute and
                    // createNext: self first, then from.
                    return new Node[]{root.self_, root.from_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object selfValue, Object fromValue) {
                    // The frame is cast to VirtualFrame. Callers of acceptAndExecute must pass
                    // one.
                    return executeDynamicObject_((VirtualFrame) frameValue, selfValue, fromValue);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object selfValue, Object fromValue);

                public Object execute(VirtualFrame frameValue) {
                    // self is always evaluated before from, which preserves the left-to-right
                    // order of the arguments.
                    Object selfValue_ = root.self_.execute(frameValue);
                    Object fromValue_ = root.from_.execute(frameValue);
                    return executeDynamicObject_(frameValue, selfValue_, fromValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object selfValue, Object fromValue) {
                    // Both values must be DynamicObjects. Otherwise null is returned and no
                    // specialization is cached.
                    if ((selfValue instanceof DynamicObject) && (fromValue instanceof DynamicObject)) {
                        // A single ReplaceNode is built when this specialization is chosen and
                        // kept as its child. It is reused for every later copy through this node.
                        ArrayNodes.ReplaceNode replaceNode1 = root.createReplaceNode();
                        return InitializeCopyNode_.create(root, replaceNode1);
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(ArrayNodes.InitializeCopyNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InitializeCopyNodeGen root) {
                    // Integer.MAX_VALUE orders the uninitialized node after every real
                    // specialization, so it always ends the chain. Reaching it triggers
                    // specialization for the current values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object selfValue, Object fromValue) {
                    return (DynamicObject) uninitialized(frameValue, selfValue, fromValue);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(methodName = "initializeCopy(DynamicObject, DynamicObject, ReplaceNode)", value = ArrayNodes.InitializeCopyNode.class)
            private static final class InitializeCopyNode_ extends BaseNode_ {

                @Node.Child private ArrayNodes.ReplaceNode replaceNode;

                InitializeCopyNode_(InitializeCopyNodeGen root, ArrayNodes.ReplaceNode replaceNode) {
                    super(root, 1);
                    this.replaceNode = replaceNode;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object selfValue, Object fromValue) {
                    // Even after specialization, the types are re-checked on every call. Values of
                    // any other type go on down the chain.
                    if ((selfValue instanceof DynamicObject) && (fromValue instanceof DynamicObject)) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        DynamicObject fromValue_ = (DynamicObject) fromValue;
                        return root.initializeCopy(selfValue_, fromValue_, replaceNode);
                    }
                    return getNext().executeDynamicObject_(frameValue, selfValue, fromValue);
                }

                static BaseNode_ create(InitializeCopyNodeGen root, ArrayNodes.ReplaceNode replaceNode) {
                    return new InitializeCopyNode_(root, replaceNode);
                }
            }
        }
    }

    @GeneratedBy(ArrayNodes.InjectNode.class)
    public static final class InjectNodeFactory implements NodeFactory<ArrayNodes.InjectNode> {

        private static InjectNodeFactory injectNodeFactoryInstance;

        private InjectNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.InjectNode> getNodeClass() {
            return ArrayNodes.InjectNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[]{RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public ArrayNodes.InjectNode createNode(Object... arguments) {
            // A single RubyNode[] is expected; a null array is accepted and passed on.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * The instance is created on first use and then reused.
         */
        public static NodeFactory<ArrayNodes.InjectNode> getInstance() {
            if (injectNodeFactoryInstance == null) {
                injectNodeFactoryInstance = new InjectNodeFactory();
            }
            return injectNodeFactoryInstance;
        }

        public static ArrayNodes.InjectNode create(RubyNode[] arguments) {
            return new InjectNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.InjectNode.class)
        public static final class InjectNodeGen extends ArrayNodes.InjectNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @Node.Child private BaseNode_ specialization_;

            private InjectNodeGen(RubyNode[] arguments) {
                // Arguments beyond the array's length, or all of them when it is null, leave the
                // matching child null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                specialization_ = UninitializedNode_.create(this);
            }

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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // updateRoot repoints the copied specialization chain at the copied node, not the
                // original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.InjectNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * root is compilation-final and only reassigned through setRoot after a deep copy.
                 */
                @CompilerDirectives.CompilationFinal protected InjectNodeGen root;

                BaseNode_(InjectNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InjectNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The child order here must match the argument order used by execute and
                    // createNext.
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // The frame is cast to VirtualFrame, so a materialized frame of another kind
                    // would fail here.
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value);

                public Object execute(VirtualFrame frameValue) {
                    // The four arguments are evaluated strictly in order, 0 to 3, before any
                    // specialization check runs.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    Object arguments3Value_ = root.arguments3_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is computed and discarded, so side effects of the children and
                    // the block still happen.
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((arguments2Value instanceof NotProvided) && (arguments3Value instanceof DynamicObject)) {
                            // The empty-array cases are tested before the strategy-based ones. The
                            // strategy cases all require a non-empty array, so the two groups
                            // never both match. Keeping empty arrays first means they never pick
                            // up an ArrayStrategy.
                            if (ArrayGuards.isEmptyArray(arguments0Value_) && RubyGuards.wasProvided(arguments1Value)) {
                                return InjectEmptyArrayNode_.create(root);
                            }
                            // This is the same empty-array case as above, but without an initial
                            // value. The first test uses wasProvided and this one requires
                            // NotProvided, so at most one of the two applies to a given call.
                            if ((arguments1Value instanceof NotProvided) && ArrayGuards.isEmptyArray(arguments0Value_)) {
                                return InjectEmptyArrayNoInitialNode_.create(root);
                            }
                            // The strategy is read from the receiver at the moment of
                            // specialization and stored in the node. The matches() check then
                            // confirms the array still has that strategy. Later calls re-test
                            // matches() so that arrays with another storage fall through.
                            ArrayStrategy strategy3 = ArrayStrategy.of(arguments0Value_);
                            if (strategy3.matches(arguments0Value_) && !ArrayGuards.isEmptyArray(arguments0Value_) && RubyGuards.wasProvided(arguments1Value)) {
                                SpecializationNode s = InjectWithInitialNode_.create(root, strategy3);
                                // Each strategy-specific node is only cached while fewer than 25
                                // nodes of the same kind sit in the chain. Once the cap is
                                // reached, this candidate is dropped and the later checks are
                                // tried. If none match, null is returned.
                                if (countSame(s) < 25) {
                                    return s;
                                }
                            }
                            // With no initial value, inject starts from the first element, so this
                            // case also requires a non-empty array.
                            if ((arguments1Value instanceof NotProvided)) {
                                ArrayStrategy strategy4 = ArrayStrategy.of(arguments0Value_);
                                if (strategy4.matches(arguments0Value_) && !ArrayGuards.isEmptyArray(arguments0Value_)) {
                                    SpecializationNode s = InjectNoInitialNode_.create(root, strategy4);
                                    if (countSame(s) < 25) {
                                        return s;
                                    }
                                }
                            }
                        }
                        // The symbol forms are only considered when no block was passed in the
                        // fourth argument. A call with both a symbol and a block therefore never
                        // reaches them.
                        if ((arguments3Value instanceof NotProvided)) {
                            if ((arguments2Value instanceof DynamicObject)) {
                                DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                // Here the symbol is the third argument and the initial value is
                                // the second. The lower branches cover the symbol being passed as
                                // the second argument with no third.
                                if (RubyGuards.isRubySymbol(arguments2Value_) && ArrayGuards.isEmptyArray(arguments0Value_) && RubyGuards.wasProvided(arguments1Value)) {
                                    return InjectSymbolEmptyArrayNode_.create(root);
                                }
                            }
                            // With a single argument that is a symbol, that symbol is the
                            // operator, not an initial value. This reading needs the third
                            // argument to be NotProvided.
                            if ((arguments1Value instanceof DynamicObject) && (arguments2Value instanceof NotProvided)) {
                                DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                if (RubyGuards.isRubySymbol(arguments1Value_) && ArrayGuards.isEmptyArray(arguments0Value_)) {
                                    return InjectSymbolEmptyArrayNoInitialNode_.create(root);
                                }
                            }
                            if ((arguments2Value instanceof DynamicObject)) {
                                DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                ArrayStrategy strategy7 = ArrayStrategy.of(arguments0Value_);
                                if (RubyGuards.isRubySymbol(arguments2Value_) && strategy7.matches(arguments0Value_) && !ArrayGuards.isEmptyArray(arguments0Value_) && RubyGuards.wasProvided(arguments1Value)) {
                                    SpecializationNode s = InjectSymbolWithInitialNode_.create(root, strategy7);
                                    if (countSame(s) < 25) {
                                        return s;
                                    }
                                }
                            }
                            if ((arguments1Value instanceof DynamicObject) && (arguments2Value instanceof NotProvided)) {
                                DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                ArrayStrategy strategy8 = ArrayStrategy.of(arguments0Value_);
                                if (RubyGuards.isRubySymbol(arguments1Value_) && strategy8.matches(arguments0Value_) && !ArrayGuards.isEmptyArray(arguments0Value_)) {
                                    SpecializationNode s = InjectSymbolNoInitialNode_.create(root, strategy8);
                                    if (countSame(s) < 25) {
                                        return s;
                                    }
                                }
                            }
                        }
                    }
                    // Returning null tells the specialization machinery that no cached form fits
                    // these values.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(ArrayNodes.InjectNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InjectNodeGen root) {
                    // Integer.MAX_VALUE keeps this node last, so any call no cached node accepts
                    // lands here and causes a new specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(InjectNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ArrayNodes.InjectNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InjectNodeGen root) {
                    // Index 0 places the polymorphic node ahead of all specializations. It only
                    // forwards calls to the chain behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // New nodes are merged as usual first, and then the chain is rebuilt in
                    // polymorphic form.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // This node adds no guard of its own. Every call is handled by the chain after
                    // it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(InjectNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "injectEmptyArray(VirtualFrame, DynamicObject, Object, NotProvided, DynamicObject)", value = ArrayNodes.InjectNode.class)
            private static final class InjectEmptyArrayNode_ extends BaseNode_ {

                InjectEmptyArrayNode_(InjectNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Guards are re-tested on each call, since a cached node can be reached with
                    // different values later. A non-empty receiver here falls through to the next
                    // node.
                    if ((arguments0Value instanceof DynamicObject) && (arguments2Value instanceof NotProvided) && (arguments3Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        // The initial value must be provided. The no-initial empty case below
                        // requires NotProvided instead.
                        if (ArrayGuards.isEmptyArray(arguments0Value_) && RubyGuards.wasProvided(arguments1Value)) {
                            return root.injectEmptyArray(frameValue, arguments0Value_, arguments1Value, arguments2Value_, arguments3Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(InjectNodeGen root) {
                    return new InjectEmptyArrayNode_(root);
                }
            }

            @GeneratedBy(methodName = "injectEmptyArrayNoInitial(VirtualFrame, DynamicObject, NotProvided, NotProvided, DynamicObject)", value = ArrayNodes.InjectNode.class)
            private static final class InjectEmptyArrayNoInitialNode_ extends BaseNode_ {

                InjectEmptyArrayNoInitialNode_(InjectNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // All four type checks are done before any cast, so a mismatch falls through
                    // instead of throwing.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided) && (arguments2Value instanceof NotProvided) && (arguments3Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        // Only empty arrays take this path. Non-empty ones without an initial
                        // value go to the strategy-based form.
                        if (ArrayGuards.isEmptyArray(arguments0Value_)) {
                            return root.injectEmptyArrayNoInitial(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(InjectNodeGen root) {
                    return new InjectEmptyArrayNoInitialNode_(root);
                }
            }
        }
    }

}
