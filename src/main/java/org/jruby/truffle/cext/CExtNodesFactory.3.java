package org.jruby.truffle.cext;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(CExtNodes.class)
public final class CExtNodesFactory {

    @GeneratedBy(CExtNodes.NUM2ULONGNode.class)
    public static final class NUM2ULONGNodeFactory implements NodeFactory<CExtNodes.NUM2ULONGNode> {

        private static NUM2ULONGNodeFactory nUM2ULONGNodeFactoryInstance;

        private NUM2ULONGNodeFactory() {
        }

        @Override
        public Class<CExtNodes.NUM2ULONGNode> getNodeClass() {
            return CExtNodes.NUM2ULONGNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                    RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public CExtNodes.NUM2ULONGNode createNode(Object... arguments) {
            // Accepts exactly one argument, which must be a RubyNode[] or null. A null array is
            // allowed, and the constructor then leaves the child null.
            if (arguments.length != 1 || (arguments[0] != null && !(arguments[0] instanceof RubyNode[]))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyNode[]) arguments[0]);
        }

        public static NodeFactory<CExtNodes.NUM2ULONGNode> getInstance() {
            // Lazy, unsynchronized initialization. Two threads may each build an instance, but the
            // factory holds no state, so either one behaves the same.
            if (nUM2ULONGNodeFactoryInstance == null) {
                nUM2ULONGNodeFactoryInstance = new NUM2ULONGNodeFactory();
            }
            return nUM2ULONGNodeFactoryInstance;
        }

        public static CExtNodes.NUM2ULONGNode create(RubyNode[] arguments) {
            return new NUM2ULONGNodeGen(arguments);
        }

        @GeneratedBy(CExtNodes.NUM2ULONGNode.class)
        public static final class NUM2ULONGNodeGen extends CExtNodes.NUM2ULONGNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @Node.Child private BaseNode_ specialization_;

            private NUM2ULONGNodeGen(RubyNode[] arguments) {
                // Only the first element is used. A null or empty array leaves the child null, and
                // evaluating it would then fail when first executed.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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
            public long executeLong(VirtualFrame frameValue) {
                return specialization_.executeLong(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a copy, the specialization nodes must point at the copied root, not the
                // original, because they read the child and the type cache through root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(CExtNodes.NUM2ULONGNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected NUM2ULONGNodeGen root;

                BaseNode_(NUM2ULONGNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (NUM2ULONGNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Exposes the root's child to the specialization framework for rewriting. The
                    // child itself stays owned by the root, not by this node.
                    return new Node[]{root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeLong_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract long executeLong_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return this.executeLong_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public long executeLong(VirtualFrame frameValue) {
                    // Unboxing cast. Every executeLong_ in this chain returns a long, so execute
                    // always yields a Long here.
                    return (long) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Only int-compatible values get a specialization. Returning null for anything
                    // else leaves the chain without a match, and SpecializationNode then handles
                    // it as an unsupported argument.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Num2ulongNode_.create(root, arguments0Value);
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments0_(Frame frameValue) {
                    // Reads the type cached on the root, not on this node, so every specialization
                    // in the chain shares one guess about what the child returns. The field is
                    // compilation-final, so compiled code treats the guess as a constant.
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // The first read has no cached type yet. Deoptimizes before recording
                            // one, so compiled code never runs while the guess is still open.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                root.arguments0Type_ = type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child returned a non-int after the int guess. Widens the cache to
                        // Object permanently, so later reads use plain execute and stop throwing.
                        // The boxed result is still handed back, so this call's value is not lost.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(CExtNodes.NUM2ULONGNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(NUM2ULONGNodeGen root) {
                    // Integer.MAX_VALUE as the index keeps the uninitialized node at the end of
                    // the chain, after every specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    // Rewrites the chain for this value and runs it. The cast to long assumes the
                    // rewritten chain's result is a boxed Long.
                    return (long) this.uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(NUM2ULONGNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(CExtNodes.NUM2ULONGNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(NUM2ULONGNodeGen root) {
                    // Index 0 places the polymorphic node at the head, before the specializations
                    // it forwards to.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                        // Evaluates the argument once here and passes the value down the chain.
                        // Letting each specialization evaluate the child itself would run the
                        // child's side effects more than once.
                        Object arguments0Value_ = this.executeArguments0_(frameValue);
                        return getNext().executeLong_(frameValue, arguments0Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeLong_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NUM2ULONGNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "num2ulong(int)", value = CExtNodes.NUM2ULONGNode.class)
            private static final class Num2ulongNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Num2ulongNode_(NUM2ULONGNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    // Remembers which implicit source type the first value had. Later values must
                    // match it exactly, or they fall through to the next node.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two of these nodes count as duplicates only if they came from the same
                    // implicit type. This lets the polymorphic chain hold one node per source
                    // type.
                    return super.isSame(other) && arguments0ImplicitType == ((Num2ulongNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeLong(frameValue);
                }

                @Override
                public long executeLong(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // Fast path when both the source type and the root's cached type are int.
                        // A non-int child result throws UnexpectedResultException instead of
                        // boxing.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // On a type miss, the value already computed is passed down the chain
                        // rather than evaluated again, so the child runs only once per call.
                        return getNext().executeLong_(frameValue, ex.getResult());
                    }
                    return root.num2ulong(arguments0Value_);
                }

                @Override
                public long executeLong_(VirtualFrame frameValue, Object arguments0Value) {
                    // Checks the value against the implicit type fixed at creation, not against
                    // any implicit integer. A value of another convertible type goes to the next
                    // node.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.num2ulong(arguments0Value_);
                    } else {
                        return getNext().executeLong_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(NUM2ULONGNodeGen root, Object arguments0Value) {
                    return new Num2ulongNode_(root, arguments0Value);
                }

            }

        }

    }

    @GeneratedBy(CExtNodes.NUM2DBLNode.class)
    public static final class NUM2DBLNodeFactory implements NodeFactory<CExtNodes.NUM2DBLNode> {

        private static NUM2DBLNodeFactory nUM2DBLNodeFactoryInstance;

        private NUM2DBLNodeFactory() {
        }

        @Override
        public Class<CExtNodes.NUM2DBLNode> getNodeClass() {
            return CExtNodes.NUM2DBLNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                    RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public CExtNodes.NUM2DBLNode createNode(Object... arguments) {
            // Requires exactly one argument, which must be a RubyNode[] or null.
            if (arguments.length != 1 || (arguments[0] != null && !(arguments[0] instanceof RubyNode[]))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyNode[]) arguments[0]);
        }

        public static NodeFactory<CExtNodes.NUM2DBLNode> getInstance() {
            // Lazy, unsynchronized creation. Duplicate instances are harmless because the factory
            // holds no state.
            if (nUM2DBLNodeFactoryInstance == null) {
                nUM2DBLNodeFactoryInstance = new NUM2DBLNodeFactory();
            }
            return nUM2DBLNodeFactoryInstance;
        }

        public static CExtNodes.NUM2DBLNode create(RubyNode[] arguments) {
            return new NUM2DBLNodeGen(arguments);
        }

        @GeneratedBy(CExtNodes.NUM2DBLNode.class)
        public static final class NUM2DBLNodeGen extends CExtNodes.NUM2DBLNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @Node.Child private BaseNode_ specialization_;

            private NUM2DBLNodeGen(RubyNode[] arguments) {
                // Only the first element is used. A null or empty array leaves the child null.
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

            @Override
            public double executeDouble(VirtualFrame frameValue) {
                return specialization_.executeDouble(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Points the copied specializations back at the copied root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(CExtNodes.NUM2DBLNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected NUM2DBLNodeGen root;

                BaseNode_(NUM2DBLNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (NUM2DBLNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDouble_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract double executeDouble_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return this.executeDouble_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) {
                    return (double) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Only int-compatible values specialize, with num2dbl taking an int. Other
                    // values get no match here.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Num2dblNode_.create(root, arguments0Value);
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments0_(Frame frameValue) {
                    // Works the same as the NUM2ULONG version: the type cache lives on the root
                    // and is shared by every node in the chain.
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // Deoptimizes before the first type guess is recorded, so compiled
                            // code never sees an unset cache.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // Set in finally, so an exception from the child leaves the type
                                // as Object.class.
                                root.arguments0Type_ = type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Permanently widens the cache after a non-int result, and still returns
                        // the value that was already computed.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(CExtNodes.NUM2DBLNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(NUM2DBLNodeGen root) {
                    // Places this node at the end of the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    // The rewritten chain returns a boxed Double, and this cast unboxes it.
                    return (double) this.uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(NUM2DBLNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(CExtNodes.NUM2DBLNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(NUM2DBLNodeGen root) {
                    // Places the polymorphic node at the head of the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                        // Evaluates the child once, then dispatches the value down the chain, so
                        // its side effects are not repeated.
                        Object arguments0Value_ = this.executeArguments0_(frameValue);
                        return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(NUM2DBLNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "num2dbl(int)", value = CExtNodes.NUM2DBLNode.class)
            private static final class Num2dblNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Num2dblNode_(NUM2DBLNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    // Fixes the implicit source type from the first value. Later values of other
                    // types skip this node.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Nodes from different implicit types are kept as separate polymorphic
                    // entries.
                    return super.isSame(other) && arguments0ImplicitType == ((Num2dblNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // On a type miss, forwards the value already computed, so the child is
                        // never evaluated twice.
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return root.num2dbl(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    // Only values of the remembered implicit type are handled here. Everything
                    // else goes to the next node.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.num2dbl(arguments0Value_);
                    } else {
                        return getNext().executeDouble_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(NUM2DBLNodeGen root, Object arguments0Value) {
                    return new Num2dblNode_(root, arguments0Value);
                }

            }

        }

    }

}
