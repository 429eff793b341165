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

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(MathNodes.class)
public final class MathNodesFactory {

    @GeneratedBy(MathNodes.ATanNode.class)
    public static final class ATanNodeFactory implements NodeFactory<MathNodes.ATanNode> {

        @java.lang.Override
        public Class<MathNodes.ATanNode> getNodeClass() {
            return MathNodes.ATanNode.class;
        }

        @java.lang.Override
        public List getExecutionSignature() {
            return Arrays.asList( RubyNode.class );
        }

        @java.lang.Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @java.lang.Override
        public MathNodes.ATanNode createNode(java.lang.Object... arguments) {
            // Exactly one argument is required, either a RubyNode array or null. Any other shape
            // throws.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static ATanNodeFactory aTanNodeFactoryInstance;

        /**
         * The instance is created on first request and the same one is returned afterwards.
         */
        public static NodeFactory<MathNodes.ATanNode> getInstance() {
            if (aTanNodeFactoryInstance == null) {
                aTanNodeFactoryInstance = new ATanNodeFactory();
            }
            return aTanNodeFactoryInstance;
        }

        public static MathNodes.ATanNode create(RubyNode[] arguments) {
            return new ATanNodeGen(arguments);
        }

        private ATanNodeFactory() {
        }

        @GeneratedBy(MathNodes.ATanNode.class)
        public static final class ATanNodeGen extends MathNodes.ATanNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            /**
             * A child field, so replacing the head of the chain keeps it adopted under this node.
             */
            @Child private BaseNode_ specialization_;

            private ATanNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null, and nothing here rejects that.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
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

            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            };

            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                // The copy's specialization nodes still point at the old root. updateRoot
                // re-points them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(MathNodes.ATanNode.class)
            private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ATanNodeGen root;

                BaseNode_(ATanNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    // Called when the chain is moved to a new root, such as after deepCopy.
                    this.root = (ATanNodeGen) root;
                }

                protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                /**
                 * Entry point for a value that has already been evaluated. The argument child is
                 * not run again.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDouble_((VirtualFrame) frameValue, arguments0Value);
                }

                /**
                 * Each entry either handles the value or passes it to getNext. The uninitialized
                 * node at the end rewrites the chain.
                 */
                public abstract double executeDouble_(VirtualFrame frameValue, java.lang.Object arguments0Value);

                public java.lang.Object execute(VirtualFrame frameValue) {
                    java.lang.Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return executeDouble_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is discarded, but the argument is still evaluated for its side
                    // effects.
                    execute(frameValue);
                    return;
                }

                public double executeDouble(VirtualFrame frameValue) {
                    // Every executeDouble_ returns a double, so execute always yields a boxed
                    // Double and this cast holds.
                    return (double) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, java.lang.Object arguments0Value) {
                    // The checks run in order: int, then long, then Bignum, then double. The first
                    // match picks the node, so a value accepted by more than one check gets the
                    // earliest. Null means no specialization fits and the fallback is used.
                    if ((RubyTypesGen.isImplicitInteger(arguments0Value))) return Function0Node_.create(root, arguments0Value);
                    if ((RubyTypesGen.isImplicitLong(arguments0Value))) return Function1Node_.create(root, arguments0Value);
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((RubyGuards.isRubyBignum(arguments0Value_))) return Function2Node_.create(root);
                    }
                    if ((RubyTypesGen.isImplicitDouble(arguments0Value))) return Function3Node_.create(root, arguments0Value);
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

                // Evaluates the argument, recording its primitive type on first use so later calls can take the unboxed path.
                protected final java.lang.Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == double.class) {
                            return root.arguments0_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // arguments0Type_ is compilation-final, so compiled code that read it
                            // must be invalidated before it changes from null to a concrete type.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                final java.lang.Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Double) {
                                    _type = double.class;
                                } else if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // The type is written in a finally block, so if evaluating the
                                // argument throws, the slot still leaves null and becomes
                                // Object.class, and every later call takes the generic execute
                                // path.
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed execute returned a value of another type, so the slot falls back
                        // to Object.class for good; the value already produced is returned so the
                        // argument is not evaluated twice.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            @GeneratedBy(MathNodes.ATanNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ATanNodeGen root) {
                    // The index orders this node against the others: typed nodes use 1 to 4,
                    // polymorphic uses 0, fallback uses Integer.MAX_VALUE - 1, and this one uses
                    // the maximum so it stays at the end of the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    java.lang.Object arguments0Value_ = this.executeArguments0_(frameValue);
                    // The first execution picks a specialization from the value, rewrites the
                    // chain, and returns the result as a boxed double.
                    return (double) uninitialized(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    return (double) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ATanNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            @GeneratedBy(MathNodes.ATanNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ATanNodeGen root) {
                    super(root, 0);
                }

                @Override
                public com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode, Frame frameValue, java.lang.Object arguments0Value) {
                    // Merging a new entry can change the chain's shape, so the result goes through
                    // the polymorphic merge.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    java.lang.Object arguments0Value_ = this.executeArguments0_(frameValue);
                    // The polymorphic head evaluates the argument once and passes the value along
                    // the chain, so each entry tests it without re-executing the child.
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ATanNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "function(int)", value = MathNodes.ATanNode.class)
            private static final class Function0Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function0Node_(ATanNodeGen root, java.lang.Object arguments0Value) {
                    super(root, 1);
                    // Records which source type was converted to int for this node. Later values
                    // are accepted only if they come from that same type.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                    // The implicit source type is part of identity, so two int nodes built from
                    // different source types count as separate entries in the chain.
                    return super.isSame(other) && arguments0ImplicitType == ((Function0Node_) other).arguments0ImplicitType;
                }

                @Override
                public java.lang.Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // The unboxed executeInteger call is used only when the source type is int
                        // itself. Any other implicit source is evaluated generically and then
                        // converted.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            java.lang.Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The argument has already been evaluated, so its value goes down the
                        // chain instead of running the child again, which would repeat any side
                        // effects.
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ATanNodeGen root, java.lang.Object arguments0Value) {
                    return new Function0Node_(root, arguments0Value);
                }

            }
            @GeneratedBy(methodName = "function(long)", value = MathNodes.ATanNode.class)
            private static final class Function1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function1Node_(ATanNodeGen root, java.lang.Object arguments0Value) {
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Function1Node_) other).arguments0ImplicitType;
                }

                @Override
                public java.lang.Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // A long source is read directly, and an int source is read unboxed and
                        // then widened. Any other implicit source goes through the generic path
                        // and conversion.
                        if (arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong(frameValue);
                        } else if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger(frameValue));
                        } else {
                            java.lang.Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ATanNodeGen root, java.lang.Object arguments0Value) {
                    return new Function1Node_(root, arguments0Value);
                }

            }
            @GeneratedBy(methodName = "function(DynamicObject)", value = MathNodes.ATanNode.class)
            private static final class Function2Node_ extends BaseNode_ {

                Function2Node_(ATanNodeGen root) {
                    super(root, 3);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    // executeDynamicObject only proves the value is an object. A non-Bignum object
                    // still has to go on to the next node.
                    if (RubyGuards.isRubyBignum(arguments0Value_)) {
                        return root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return root.function(arguments0Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ATanNodeGen root) {
                    return new Function2Node_(root);
                }

            }
            @GeneratedBy(methodName = "function(double)", value = MathNodes.ATanNode.class)
            private static final class Function3Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function3Node_(ATanNodeGen root, java.lang.Object arguments0Value) {
                    super(root, 4);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                }

                @Override
                public boolean isSame(com.oracle.truffle.api.dsl.internal.SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Function3Node_) other).arguments0ImplicitType;
                }

                @Override
                public java.lang.Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    double arguments0Value_;
                    try {
                        if (arguments0ImplicitType == double.class) {
                            arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                        } else {
                            java.lang.Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    // Accepts only values whose implicit type matches the one recorded when the
                    // node was created. Anything else moves down the chain.
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, arguments0ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ATanNodeGen root, java.lang.Object arguments0Value) {
                    return new Function3Node_(root, arguments0Value);
                }

            }
            @GeneratedBy(methodName = "function(VirtualFrame, Object)", value = MathNodes.ATanNode.class)
            private static final class FallbackNode_ extends BaseNode_ {

                FallbackNode_(ATanNodeGen root) {
                    super(root, Integer.MAX_VALUE - 1);
                }

                // The fallback applies only when no other specialization accepts the value.
                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(java.lang.Object arguments0Value) {
                    // A null frame is passed because createNext only inspects the value. The guard
                    // holds exactly when none of the typed checks match.
                    return (createNext(null, arguments0Value) == null);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    java.lang.Object arguments0Value_ = this.executeArguments0_(frameValue);
                    if (guardFallback(arguments0Value_)) {
                        // Any value no typed specialization accepts is handled here, with the
                        // frame available.
                        return root.function(frameValue, arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, java.lang.Object arguments0Value) {
                    if (guardFallback(arguments0Value)) {
                        return root.function(frameValue, arguments0Value);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ATanNodeGen root) {
                    return new FallbackNode_(root);
                }

            }        }

    }
    @GeneratedBy(MathNodes.ATan2Node.class)
    public static final class ATan2NodeFactory implements NodeFactory<MathNodes.ATan2Node> {

        @java.lang.Override
        public Class<MathNodes.ATan2Node> getNodeClass() {
            return MathNodes.ATan2Node.class;
        }

        @java.lang.Override
        public List getExecutionSignature() {
            // Two child nodes, evaluated in order: first argument, then second.
            return Arrays.asList( RubyNode.class, RubyNode.class );
        }

        @java.lang.Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @java.lang.Override
        public MathNodes.ATan2Node createNode(java.lang.Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static ATan2NodeFactory aTan2NodeFactoryInstance;

        public static NodeFactory<MathNodes.ATan2Node> getInstance() {
            if (aTan2NodeFactoryInstance == null) {
                aTan2NodeFactoryInstance = new ATan2NodeFactory();
            }
            return aTan2NodeFactoryInstance;
        }

        public static MathNodes.ATan2Node create(RubyNode[] arguments) {
            return new ATan2NodeGen(arguments);
        }

        private ATan2NodeFactory() {
        }

        @GeneratedBy(MathNodes.ATan2Node.class)
        public static final class ATan2NodeGen extends MathNodes.ATan2Node implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @Child private BaseNode_ specialization_;

            private ATan2NodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // With fewer than two elements in the array, the second child is null.
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @GeneratedBy(MathNodes.ATan2Node.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ATan2NodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    java.lang.Object arguments0Value_ = this.executeArguments0_(frameValue);
                    // Both arguments are evaluated left to right before the first specialization
                    // is chosen.
                    java.lang.Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return (double) uninitialized(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    return (double) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ATan2NodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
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

            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            };

            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

        }

    }
}
