package org.jruby.truffle.core;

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
import com.oracle.truffle.api.object.DynamicObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

// Generated factory class for the math nodes. The frexp node factory covers its instance access,
// node creation, and the specialization chain that dispatches between uninitialized, typed,
// polymorphic and fallback execution paths.
@GeneratedBy(MathNodes.class)
public final class MathNodesFactory {

    @GeneratedBy(MathNodes.FrExpNode.class)
    public static final class FrExpNodeFactory implements NodeFactory<MathNodes.FrExpNode> {

        private FrExpNodeFactory() {}

        @Override
        public MathNodes.FrExpNode createNode(Object... arguments) {
            // A single null argument is accepted and gives a node with no child.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        @Override
        public Class<MathNodes.FrExpNode> getNodeClass() {
            return MathNodes.FrExpNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private static FrExpNodeFactory frExpNodeFactoryInstance = null;

        public static NodeFactory<MathNodes.FrExpNode> getInstance() {
            // The factory is created lazily on the first call.
            if (frExpNodeFactoryInstance == null) {
                frExpNodeFactoryInstance = new MathNodesFactory.FrExpNodeFactory();
            }
            return frExpNodeFactoryInstance;
        }

        public static MathNodes.FrExpNode create(RubyNode[] arguments) {
            return new MathNodesFactory.FrExpNodeFactory.FrExpNodeGen(arguments);
        }

        @GeneratedBy(MathNodes.FrExpNode.class)
        public static final class FrExpNodeGen extends MathNodes.FrExpNode implements SpecializedNode {

            @Child private BaseNode_ specialization_;
            @Child private RubyNode arguments0_ ;
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            private FrExpNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null, and only the first element is used.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost reflects whichever chain node is current, so it changes as the node
                // specializes.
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization chain's root references are rebound to the
                // copy so they do not point at the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            private static DynamicObject expectDynamicObject(Object value) throws UnexpectedResultException {
                if (value instanceof DynamicObject) {
                    return (DynamicObject) value;
                }
                throw new UnexpectedResultException(value);
            }

            @GeneratedBy(MathNodes.FrExpNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected FrExpNodeGen root;

                BaseNode_(FrExpNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (FrExpNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    ArrayList<Node> children = new ArrayList<>();
                    children.add(root.arguments0_);
                    return children.toArray(new Node[children.size()]);
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return this.execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    // Any result that is not a DynamicObject is reported through
                    // UnexpectedResultException rather than by a cast failure.
                    return expectDynamicObject(this.execute(frameValue));
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value)) {
                        return FrexpNode_.create(root, arguments0Value);
                    }

                    // Null means no specialization accepts this value; the fallback guard depends
                    // on this.
                    return null;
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

                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == double.class) {
                            return root.arguments0_.executeDouble((VirtualFrame) frameValue);
                        }

                        if (arguments0Type_ == null) {
                            // arguments0Type_ is compilation-final, so it is first written here
                            // only after compiled code is invalidated and execution returns to the
                            // interpreter.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Record the observed type of the first value for later executions.
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Double) {
                                    _type = double.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // The finally block records the type even when evaluating the
                                // child throws; in that case the type stays Object.class, so later
                                // executions take the generic path and never retry this probe.
                                root.arguments0Type_ = _type;
                            }
                        }

                        return root.arguments0_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A double was expected but something else came back: the cached type
                        // widens to Object for good, and the value carried by the exception is
                        // returned so it is not evaluated a second time.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(MathNodes.FrExpNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(FrExpNodeGen root) {
                    // It starts at the end of the chain, and running it triggers specialization
                    // for the value it sees.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(FrExpNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(MathNodes.FrExpNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(FrExpNodeGen root) {
                    // Index 0 puts it at the head of the chain, ahead of the specializations it
                    // forwards to.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Nothing is handled here; every value is passed on to the next node in the
                    // chain.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(FrExpNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "frexp(double)", value = MathNodes.FrExpNode.class)
            private static final class FrexpNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                FrexpNode_(FrExpNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    // The source class of the implicit conversion is fixed from the first value
                    // that created this node, and later values must match it.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }

                    // Two frexp nodes are the same only if they convert from the same source
                    // class, so different implicit-double inputs each get their own chain entry.
                    return arguments0ImplicitType == ((FrexpNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        // Generic execution goes through the typed path; a result of another type
                        // comes back inside the exception and is returned unchanged.
                        return executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    double arguments0Value_;
                    try {
                        // When the source is already a double, the child is asked for a primitive
                        // double directly, so no boxing or conversion happens.
                        if (arguments0ImplicitType == double.class) {
                            arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child produced a value of another type; it is passed down the chain,
                        // and if the result is not a DynamicObject an UnexpectedResultException is
                        // thrown to the caller.
                        return expectDynamicObject(getNext().execute_(frameValue, ex.getResult()));
                    }
                    return root.frexp(arguments0Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, arguments0ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, arguments0ImplicitType);
                        return root.frexp(arguments0Value_);
                    }

                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(FrExpNodeGen root, Object arguments0Value) {
                    return new FrexpNode_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "frexp(Object)", value = MathNodes.FrExpNode.class)
            private static final class FallbackNode_ extends BaseNode_ {

                FallbackNode_(FrExpNodeGen root) {
                    // Its index is one below the uninitialized node's Integer.MAX_VALUE, so the
                    // chain orders it after the typed specialization and before the uninitialized
                    // node.
                    super(root, Integer.MAX_VALUE - 1);
                }

                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value) {
                    // The fallback applies only when no typed specialization would accept the
                    // value; createNext returning null means that, and it is given a null frame
                    // because it only inspects the value. The boundary keeps this check out of
                    // compiled code.
                    return createNext(null, arguments0Value) == null;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (guardFallback(arguments0Value)) {
                        return root.frexp(arguments0Value);
                    }

                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(FrExpNodeGen root) {
                    return new FallbackNode_(root);
                }

            }
        }
    }
}
