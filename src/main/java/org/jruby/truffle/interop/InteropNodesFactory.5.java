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

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(InteropNodes.class)
public final class InteropNodesFactory {

    @GeneratedBy(InteropNodes.NullNode.class)
    public static final class NullNodeFactory implements NodeFactory<InteropNodes.NullNode> {

        private NullNodeFactory() {
        }

        public Class<InteropNodes.NullNode> getNodeClass() {
            return InteropNodes.NullNode.class;
        }

        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        public List getNodeSignatures() {
            return Arrays.<List>asList(Arrays.asList(RubyNode[].class));
        }

        public InteropNodes.NullNode createNode(Object... arguments) {
            // A single null argument is accepted and passed on as a null array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static NullNodeFactory nullNodeFactoryInstance;

        public static NodeFactory<InteropNodes.NullNode> getInstance() {
            // The instance is created lazily on first request and reused afterwards.
            if (nullNodeFactoryInstance == null) {
                nullNodeFactoryInstance = new NullNodeFactory();
            }
            return nullNodeFactoryInstance;
        }

        public static InteropNodes.NullNode create(RubyNode[] arguments) {
            return new NullNodeGen(arguments);
        }

        @GeneratedBy(InteropNodes.NullNode.class)
        public static final class NullNodeGen extends InteropNodes.NullNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            private NullNodeGen(RubyNode[] arguments) {
                // Only the first element becomes the child, and extra elements are ignored. A null
                // or empty array leaves the child null, and every execute path dereferences it.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Every entry point delegates to the current head of the specialization chain. The
                // head replaces itself as new argument types are seen.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                return specialization_.executeBoolean(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied chain still points at the original root. updateRoot re-targets it so
                // the copy evaluates its own child.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            private static TruffleObject expectTruffleObject(Object value) throws UnexpectedResultException {
                if (value instanceof TruffleObject) {
                    return (TruffleObject) value;
                }
                throw new UnexpectedResultException(value);
            }

            @GeneratedBy(InteropNodes.NullNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Treated as a constant by the compiler. It is only reassigned through setRoot
                 * when a copy is re-rooted.
                 */
                @CompilerDirectives.CompilationFinal protected NullNodeGen root;

                BaseNode_(NullNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (NullNodeGen)root;
                }

                /**
                 * Exposes the single argument child so the specialization machinery can reach it.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                        root.arguments0_};
                }

                /**
                 * Entry used by the specialization machinery when it already holds the evaluated
                 * argument.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeBoolean_((VirtualFrame)frameValue, arguments0Value);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // executeBoolean_ always yields a boolean, so the boxed result of execute can
                    // be unboxed directly.
                    return (boolean) execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof TruffleObject) {
                        // The isNull node is created once when this specialization is installed.
                        // It is then kept as a child, so later calls reuse it.
                        Node isNullNode1 = root.createIsNullNode();
                        return IsNullNode_.create(root, isNullNode1);
                    }
                    // Null tells the specializer that no specialization fits, which leads to
                    // createFallback.
                    return null;
                }

                @Override
                protected final SpecializationNode createFallback() {
                    return FallbackNode_.create(root );
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root );
                }

                @SuppressWarnings("unchecked") protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(InteropNodes.NullNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(NullNodeGen root) {
                    // The highest index keeps this node at the tail of the chain. The fallback
                    // sits just before it at MAX_VALUE - 1, the isNull specialization at 1, and
                    // the polymorphic head at 0.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    // The first execution chooses a specialization from this value, installs it in
                    // place of this node, and returns its result.
                    return (boolean) uninitialized(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return (boolean) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(NullNodeGen root ) {
                    return new UninitializedNode_(root );
                }
            }

            @GeneratedBy(InteropNodes.NullNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(NullNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // A specialization added while the chain is already polymorphic is merged
                    // behind this head instead of replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NullNodeGen root ) {
                    return new PolymorphicNode_(root );
                }
            }

            @GeneratedBy(methodName = "isNull(VirtualFrame, TruffleObject, Node)", value = InteropNodes.NullNode.class)
            private static final class IsNullNode_ extends BaseNode_ {

                @Child private Node isNullNode;

                IsNullNode_(NullNodeGen root, Node isNullNode) {
                    super(root, 1);
                    this.isNullNode = isNullNode;
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    TruffleObject arguments0Value__;
                    try {
                        arguments0Value__ = NullNodeGen.expectTruffleObject(arguments0Value_);
                    } catch (UnexpectedResultException ex) {
                        // The child produced something other than a TruffleObject. The already
                        // computed value is passed down the chain rather than evaluating the child
                        // a second time.
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    return root.isNull(frameValue, arguments0Value__, isNullNode);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof TruffleObject) {
                        TruffleObject arguments0Value_ = (TruffleObject) arguments0Value;
                        // The value is known to be a TruffleObject here, so the interop isNull
                        // check is used. Anything else falls through to the next node.
                        return root.isNull(frameValue, arguments0Value_, isNullNode);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NullNodeGen root, Node isNullNode) {
                    return new IsNullNode_(root, isNullNode);
                }
            }

            @GeneratedBy(methodName = "isNull(Object)", value = InteropNodes.NullNode.class)
            private static final class FallbackNode_ extends BaseNode_ {

                FallbackNode_(NullNodeGen root) {
                    super(root, Integer.MAX_VALUE - 1);
                }

                @CompilerDirectives.TruffleBoundary private boolean guardFallback(Object arguments0Value) {
                    // The fallback applies only when no specialization would accept the value,
                    // which here means the value is not a TruffleObject. The boundary keeps the
                    // createNext probe out of compiled code.
                    return (createNext(null, arguments0Value) == null);
                } 

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    if (guardFallback(arguments0Value_)) {
                        // Non-TruffleObject values are answered by the Object overload of isNull.
                        return root.isNull(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if (guardFallback(arguments0Value)) {
                        return root.isNull(arguments0Value);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NullNodeGen root ) {
                    return new FallbackNode_(root );
                }
            }
        }
    }
}
