package org.jruby.truffle.interop;

import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DirectCallNode;
import com.oracle.truffle.api.nodes.IndirectCallNode;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.core.cast.NameToJavaStringNode;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.interop.InteropNodes.EvalNode;
import org.jruby.truffle.interop.InteropNodes.InteropFromJavaStringNode;
import org.jruby.truffle.interop.InteropNodes.InteropToJavaStringNode;
import org.jruby.truffle.language.RubyNode;

import static org.jruby.truffle.core.string.StringCachingGuards.privatizeRope;
import static org.jruby.truffle.core.string.StringCachingGuards.ropesEqual;
import static org.jruby.truffle.language.RubyGuards.isRubyString;

@GeneratedBy(InteropNodes.class)
public final class InteropNodesFactory {

    @GeneratedBy(InteropNodes.EvalNode.class)
    public static final class EvalNodeFactory implements NodeFactory<EvalNode> {

        private EvalNodeFactory() {
        }

        @Override
        public Class<EvalNode> getNodeClass() {
            return EvalNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // This factory expects two RubyNode children, in the order mime type then source,
            // matching the evaluation order in execute.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public EvalNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be a RubyNode array or null. Anything
            // else is rejected with IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static EvalNodeFactory evalNodeFactoryInstance;

        public static NodeFactory<EvalNode> getInstance() {
            // The instance is created on the first request and returned on every later one.
            if (evalNodeFactoryInstance == null) {
                evalNodeFactoryInstance = new EvalNodeFactory();
            }
            return evalNodeFactoryInstance;
        }

        public static EvalNode create(RubyNode[] arguments) {
            return new EvalNodeGen(arguments);
        }
        @GeneratedBy(InteropNodes.EvalNode.class)
        public static final class EvalNodeGen extends EvalNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            /**
             * This flag is read during specialization and is constant for compiled code until it
             * changes.
             */
            @CompilationFinal private boolean excludeEvalCached_;
            @Child private BaseNode_ specialization_;

            private EvalNodeGen(RubyNode[] arguments) {
                // A missing or short arguments array leaves the matching child null. Execution
                // later calls both children, so callers must supply two nodes.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The reported cost is taken from the current head of the specialization chain, so
                // it changes as the chain specializes.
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
                // After copying, the specialization chain has to point at the copy as its root.
                // Otherwise the copy's entries would keep reading children and flags from the
                // original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(InteropNodes.EvalNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected EvalNodeGen root;

                /**
                 * The index orders entries in the chain: lower indexes run first. Polymorphic is
                 * 0, cached is 1, uncached is 2, and uninitialized is Integer.MAX_VALUE, so it
                 * always sits last.
                 */
                BaseNode_(EvalNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (EvalNodeGen) root;
                }

                /**
                 * The order here matches the execution signature: the mime type node first, then
                 * the source node.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                        root.arguments0_,
                        root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The frame arrives as a plain Frame and is cast to VirtualFrame. This path
                    // therefore expects a virtual frame.
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue_, Object arguments0Value_, Object arguments1Value_);

                /**
                 * The mime type child is evaluated before the source child. Both children must be
                 * non-null here, since both are executed unconditionally.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * The result is discarded, but both children and the specialization still run for
                 * their side effects.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // The ropes are captured before the guard so the new entry keeps its own
                        // mime type and source to compare against later calls. The equality checks
                        // below run against these captured ropes, not against the live strings.
                        Rope cachedMimeType = privatizeRope(arguments0Value_);
                        Rope cachedSource = privatizeRope(arguments1Value_);
                        // The cached path needs both arguments to be Ruby strings whose ropes
                        // equal the ropes just captured, and it must not have been shut off by an
                        // earlier fall to the uncached path. Once excludeEvalCached_ is true, no
                        // new cached entries are ever added.
                        if (isRubyString(arguments0Value_) && isRubyString(arguments1Value_) && ropesEqual(arguments0Value_, cachedMimeType) && ropesEqual(arguments1Value_, cachedSource) && !root.excludeEvalCached_) {
                            // Parsing happens once per cached entry, when the entry is built.
                            // Every later call with the same mime type and source reuses this call
                            // target and does not parse again.
                            DirectCallNode directCallNode = DirectCallNode.create(root.parse(arguments0Value_, arguments1Value_));
                            SpecializationNode evalCachedNode = EvalCachedNode_.create(root, cachedMimeType, cachedSource, directCallNode);
                            // This caps how many cached entries can sit in the chain. For example,
                            // with a limit of 3, the fourth distinct mime type and source pair is
                            // not cached and drops through to the uncached path below.
                            if (countSame(evalCachedNode) < root.getCacheLimit()) {
                                return evalCachedNode;
                            }
                        }
                        // This is reached for string pairs that missed the cache or were refused
                        // by the limit. It also catches pairs that the now-set exclusion flag
                        // keeps out of the cache.
                        if (isRubyString(arguments0Value_) && isRubyString(arguments1Value_)) {
                            IndirectCallNode indirectCallNode = IndirectCallNode.create();
                            // This flag is compilation-final and is only ever set, never cleared.
                            // After one uncached fallback, every later string pair skips the
                            // cached path, so the chain stops growing.
                            root.excludeEvalCached_ = true;
                            return EvalUncachedNode_.create(root, indirectCallNode);
                        }
                    }
                    // A null result means neither specialization applies. That happens when either
                    // argument is not a DynamicObject or not a Ruby string.
                    return null;
                }

                /**
                 * This head node is used once the chain holds more than one entry. It simply
                 * forwards each call to the first real entry.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(InteropNodes.EvalNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(EvalNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EvalNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(InteropNodes.EvalNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The base merge runs first. Its result is then folded into the polymorphic
                    // chain, so new entries are added behind this head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                PolymorphicNode_(EvalNodeGen root) {
                    super(root, 0);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The polymorphic head does no work of its own and always delegates to the
                    // next entry.
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EvalNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "evalCached(VirtualFrame, DynamicObject, DynamicObject, Rope, Rope, DirectCallNode)", value = InteropNodes.EvalNode.class)
            private static final class EvalCachedNode_ extends BaseNode_ {

                private final Rope cachedMimeType;
                private final Rope cachedSource;
                @Child private DirectCallNode callNode;

                EvalCachedNode_(EvalNodeGen root, Rope cachedMimeType, Rope cachedSource, DirectCallNode callNode) {
                    super(root, 1);
                    this.cachedMimeType = cachedMimeType;
                    this.cachedSource = cachedSource;
                    this.callNode = callNode;
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The uncached entry handles every string pair. So when it joins the chain,
                    // the cached entries it covers are removed rather than kept in front of it.
                    if (newNode.getClass() == EvalUncachedNode_.class) {
                        removeSame("Contained by evalUncached(VirtualFrame, DynamicObject, DynamicObject, IndirectCallNode)");
                    }
                    return super.merge(newNode, frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * This reports whether an incoming call would be served by this exact entry: same
                 * mime type rope and same source rope. It lets the chain avoid adding a second
                 * entry for a pair it already caches.
                 */
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (isRubyString(arguments0Value_) && isRubyString(arguments1Value_) && ropesEqual(arguments0Value_, cachedMimeType) && ropesEqual(arguments1Value_, cachedSource)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Each cached entry serves only its own mime type and source. Any other pair,
                    // or any non-string value, is passed on to the next node in the chain.
                    if ((arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (isRubyString(arguments0Value_) && isRubyString(arguments1Value_) && ropesEqual(arguments0Value_, cachedMimeType) && ropesEqual(arguments1Value_, cachedSource)) {
                            return root.evalCached(frameValue, arguments0Value_, arguments1Value_, cachedMimeType, cachedSource, callNode);
                        }
                    }
                    // On a miss, control falls through to the following entry. The chain ends in
                    // the uncached or uninitialized node, which handles or specializes the call.
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EvalNodeGen root, Rope cachedMimeType, Rope cachedSource, DirectCallNode callNode) {
                    return new EvalCachedNode_(root, cachedMimeType, cachedSource, callNode);
                }

            }

            @GeneratedBy(methodName = "evalUncached(VirtualFrame, DynamicObject, DynamicObject, IndirectCallNode)", value = InteropNodes.EvalNode.class)
            private static final class EvalUncachedNode_ extends BaseNode_ {

                @Child private IndirectCallNode callNode;

                EvalUncachedNode_(EvalNodeGen root, IndirectCallNode callNode) {
                    super(root, 2);
                    this.callNode = callNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The uncached entry accepts any two Ruby strings and goes through an indirect
                    // call. Values that are not strings fall through to the next node.
                    if ((arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (isRubyString(arguments0Value_) && isRubyString(arguments1Value_)) {
                            return root.evalUncached(frameValue, arguments0Value_, arguments1Value_, callNode);
                        }
                    }
                    return this.getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EvalNodeGen root, IndirectCallNode callNode) {
                    return new EvalUncachedNode_(root, callNode);
                }

            }
        }
    }

    @GeneratedBy(InteropNodes.InteropToJavaStringNode.class)
    public static final class InteropToJavaStringNodeFactory implements NodeFactory<InteropToJavaStringNode> {

        private InteropToJavaStringNodeFactory() {
        }

        @Override
        public Class<InteropToJavaStringNode> getNodeClass() {
            return InteropToJavaStringNode.class;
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
        public InteropToJavaStringNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static InteropToJavaStringNodeFactory interopToJavaStringNodeFactoryInstance;

        public static NodeFactory<InteropToJavaStringNode> getInstance() {
            if (interopToJavaStringNodeFactoryInstance == null) {
                interopToJavaStringNodeFactoryInstance = new InteropToJavaStringNodeFactory();
            }
            return interopToJavaStringNodeFactoryInstance;
        }

        public static InteropToJavaStringNode create(RubyNode[] arguments) {
            return new InteropToJavaStringNodeGen(arguments);
        }
        @GeneratedBy(InteropNodes.InteropToJavaStringNode.class)
        public static final class InteropToJavaStringNodeGen extends InteropToJavaStringNode implements SpecializedNode {

            @Child private RubyNode arguments0_;

            @Child private BaseNode_ specialization_;

            private InteropToJavaStringNodeGen(RubyNode[] arguments) {
                // A missing or empty arguments array leaves the child null, which would fail at
                // execution.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(InteropNodes.InteropToJavaStringNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected InteropToJavaStringNodeGen root;

                BaseNode_(InteropToJavaStringNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InteropToJavaStringNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                        root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue_, Object arguments0Value_);

                public Object execute(VirtualFrame frameValue) {
                    // The single child must be non-null, because it is executed on every call.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * There is no guard, so the first call always installs the single conversion
                 * entry. This chain never needs a polymorphic head.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // The conversion node is created once and kept as a child, so every later call
                    // reuses it.
                    NameToJavaStringNode toJavaStringNode = NameToJavaStringNode.create();
                    return ToJavaStringNode_.create(root, toJavaStringNode);
                }

            }

            @GeneratedBy(InteropNodes.InteropToJavaStringNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InteropToJavaStringNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(InteropToJavaStringNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(methodName = "toJavaString(VirtualFrame, Object, NameToJavaStringNode)", value = InteropNodes.InteropToJavaStringNode.class)
            private static final class ToJavaStringNode_ extends BaseNode_ {

                @Child private NameToJavaStringNode toJavaStringNode;

                ToJavaStringNode_(InteropToJavaStringNodeGen root, NameToJavaStringNode toJavaStringNode) {
                    super(root, 1);
                    this.toJavaStringNode = toJavaStringNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Every argument value is passed to toJavaString, with no type check at this
                    // level.
                    return root.toJavaString(frameValue, arguments0Value, toJavaStringNode);
                }

                static BaseNode_ create(InteropToJavaStringNodeGen root, NameToJavaStringNode toJavaStringNode) {
                    return new ToJavaStringNode_(root, toJavaStringNode);
                }

            }
        }
    }

    @GeneratedBy(InteropNodes.InteropFromJavaStringNode.class)
    public static final class InteropFromJavaStringNodeFactory implements NodeFactory<InteropFromJavaStringNode> {

        private InteropFromJavaStringNodeFactory() {
        }

        @Override
        public Class<InteropFromJavaStringNode> getNodeClass() {
            return InteropFromJavaStringNode.class;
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
        public InteropFromJavaStringNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static InteropFromJavaStringNodeFactory interopFromJavaStringNodeFactoryInstance;

        public static NodeFactory<InteropFromJavaStringNode> getInstance() {
            if (interopFromJavaStringNodeFactoryInstance == null) {
                interopFromJavaStringNodeFactoryInstance = new InteropFromJavaStringNodeFactory();
            }
            return interopFromJavaStringNodeFactoryInstance;
        }

        public static InteropFromJavaStringNode create(RubyNode[] arguments) {
            return new InteropFromJavaStringNodeGen(arguments);
        }
        @GeneratedBy(InteropNodes.InteropFromJavaStringNode.class)
        public static final class InteropFromJavaStringNodeGen extends InteropFromJavaStringNode implements SpecializedNode {

            @Child private RubyNode arguments0_;

            @Child private BaseNode_ specialization_;

            private InteropFromJavaStringNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(InteropNodes.InteropFromJavaStringNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected InteropFromJavaStringNodeGen root;

                BaseNode_(InteropFromJavaStringNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InteropFromJavaStringNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                        root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue_, Object arguments0Value_);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * As with the string conversion, there is no guard, so the first call always
                 * installs the one entry. The foreign conversion node is obtained from the root
                 * once and then reused.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    ForeignToRubyNode foreignToRubyNode = root.createForeignToRubyNode();
                    return FromJavaStringNode_.create(root, foreignToRubyNode);
                }

            }

            @GeneratedBy(InteropNodes.InteropFromJavaStringNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InteropFromJavaStringNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(InteropFromJavaStringNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(methodName = "fromJavaString(VirtualFrame, Object, ForeignToRubyNode)", value = InteropNodes.InteropFromJavaStringNode.class)
            private static final class FromJavaStringNode_ extends BaseNode_ {

                @Child private ForeignToRubyNode foreignToRubyNode;

                FromJavaStringNode_(InteropFromJavaStringNodeGen root, ForeignToRubyNode foreignToRubyNode) {
                    super(root, 1);
                    this.foreignToRubyNode = foreignToRubyNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Every argument value goes to fromJavaString unchanged, together with the
                    // cached conversion node.
                    return root.fromJavaString(frameValue, arguments0Value, foreignToRubyNode);
                }

                static BaseNode_ create(InteropFromJavaStringNodeGen root, ForeignToRubyNode foreignToRubyNode) {
                    return new FromJavaStringNode_(root, foreignToRubyNode);
                }

            }
        }
    }
}
