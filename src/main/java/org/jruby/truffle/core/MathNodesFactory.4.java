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

    @GeneratedBy(MathNodes.ASinHNode.class)
    public static final class ASinHNodeFactory implements NodeFactory<MathNodes.ASinHNode> {

        @Override
        public MathNodes.ASinHNode createNode(Object... arguments) {
            // Accepts exactly one argument, either a RubyNode[] or null. Any other shape is
            // rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static ASinHNodeFactory aSinHNodeFactoryInstance;

        private ASinHNodeFactory() {}

        public static NodeFactory<MathNodes.ASinHNode> getInstance() {
            // Lazy and unsynchronized, so two threads may each create an instance. The factory
            // holds no instance state, so either one behaves the same.
            return aSinHNodeFactoryInstance == null ? aSinHNodeFactoryInstance = new ASinHNodeFactory() : aSinHNodeFactoryInstance;
        }

        public static MathNodes.ASinHNode create(RubyNode[] arguments) {
            return new ASinHNodeGen(arguments);
        }

        @Override
        public Class<MathNodes.ASinHNode> getNodeClass() {
            return MathNodes.ASinHNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One RubyNode argument is evaluated per call.
            return Arrays.<Class<? extends RubyNode>>asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // The only constructor signature takes a RubyNode array.
            return Arrays.<List<Class<?>>>asList(Arrays.<Class<?>>asList(RubyNode[].class));
        }

        @GeneratedBy(MathNodes.ASinHNode.class)
        public static final class ASinHNodeGen extends MathNodes.ASinHNode implements SpecializedNode {
            @Child private RubyNode arguments0_;
            /**
             * A null value means no result has been seen yet. It is written once by the first
             * execution and widened to Object.class on a mismatch.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @Child private BaseNode_ specialization_;

            private ASinHNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the single child null.
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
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

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied specialization chain still points at the original root. updateRoot
                // re-points it at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(MathNodes.ASinHNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal protected ASinHNodeGen root;

                BaseNode_(ASinHNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ASinHNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The only child is the argument node, reported so specialization can see it.
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDouble_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract double executeDouble_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return executeDouble_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) {
                    // execute returns a boxed Double from executeDouble_, and the cast unboxes it.
                    // Every path through executeDouble_ yields a double.
                    return (double) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // The order matters because of implicit conversions. A value that qualifies as
                    // an int is also taken as a long or a double, so the first matching test picks
                    // the narrowest specialization.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Function0Node_.create(root, arguments0Value);
                    } else if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return Function1Node_.create(root, arguments0Value);
                    } else if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyBignum((arguments0Value_))) {
                            return Function2Node_.create(root);
                        }
                    }
                    // A DynamicObject that is not a Bignum falls through to this check. When
                    // nothing matches, null is returned, which leads to the fallback.
                    if (RubyTypesGen.isImplicitDouble(arguments0Value)) {
                        return Function3Node_.create(root, arguments0Value);
                    }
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
                        } else if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // The recorded type is a compilation-final field, so compiled code
                            // that assumed the old value must be invalidated before the field is
                            // written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                // Records which primitive the child returned the first time, so
                                // later calls can use the matching typed execute method. Any other
                                // result falls back to Object.class and the generic execute.
                                _type = (_value instanceof Double) ? double.class : ((_value instanceof Integer) ? int.class : ((_value instanceof Long) ? long.class : Object.class));
                                return _value;
                            } finally {
                                // Runs in finally so the type is recorded even when the child
                                // throws. In that case it stays Object.class and every later call
                                // takes the generic path.
                                root.arguments0Type_ = _type;
                            }
                        }
                        return root.arguments0_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The child returned something other than the profiled primitive. The
                        // profile is widened to Object for good, and the value already produced is
                        // returned rather than executing the child again.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(MathNodes.ASinHNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(ASinHNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the very end of the chain. Reaching it
                    // triggers specialization for the value seen.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    // uninitialized specializes the chain for this value and returns the computed
                    // result.
                    return (double) uninitialized(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return (double) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ASinHNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(MathNodes.ASinHNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(ASinHNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head of the chain, in front of the
                    // specializations it dispatches to.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Adds the new specialization to the chain behind this node instead of
                    // replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ASinHNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "function(int)", value = MathNodes.ASinHNode.class)
            private static final class Function0Node_ extends BaseNode_ {
                private final Class<?> arguments0ImplicitType;

                Function0Node_(ASinHNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    // Captures which source type was implicitly converted to int when this node
                    // was created. isSame compares it, so the same specialization reached from
                    // different source types stays as separate nodes.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Function0Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Goes through the typed child path in executeDouble rather than the base
                    // class's generic execution.
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // Fast path: the child returns an int directly when that was the source
                        // type. Otherwise the value is produced generically and then converted.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The value the child already produced is passed on, so the child is never
                        // evaluated twice for one call.
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    // Checks both the value and the recorded source type. A value of another
                    // convertible type moves on to the next node.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ASinHNodeGen root, Object arguments0Value) {
                    return new Function0Node_(root, arguments0Value);
                }
            }

            @GeneratedBy(methodName = "function(long)", value = MathNodes.ASinHNode.class)
            private static final class Function1Node_ extends BaseNode_ {
                private final Class<?> arguments0ImplicitType;

                Function1Node_(ASinHNodeGen root, Object arguments0Value) {
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Function1Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        if (arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong(frameValue);
                        } else if (arguments0ImplicitType == int.class) {
                            // An int source is widened to long, so a site that saw ints can still
                            // use the long specialization.
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger(frameValue));
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    // Only accepts values whose source type matches the one recorded at creation.
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ASinHNodeGen root, Object arguments0Value) {
                    return new Function1Node_(root, arguments0Value);
                }
            }

            @GeneratedBy(methodName = "function(DynamicObject)", value = MathNodes.ASinHNode.class)
            private static final class Function2Node_ extends BaseNode_ {
                Function2Node_(ASinHNodeGen root) {
                    super(root, 3);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // executeDynamicObject can succeed for objects that are not Bignums, so
                        // the guard below is still needed.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    if (RubyGuards.isRubyBignum((arguments0Value_))) {
                        return root.function(arguments0Value_);
                    }
                    // A DynamicObject that fails the Bignum guard is handed to the next node.
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyBignum((arguments0Value_))) {
                            return root.function(arguments0Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ASinHNodeGen root) {
                    return new Function2Node_(root);
                }
            }

            @GeneratedBy(methodName = "function(double)", value = MathNodes.ASinHNode.class)
            private static final class Function3Node_ extends BaseNode_ {
                private final Class<?> arguments0ImplicitType;

                Function3Node_(ASinHNodeGen root, Object arguments0Value) {
                    super(root, 4);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Function3Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    double arguments0Value_;
                    try {
                        if (arguments0ImplicitType == double.class) {
                            arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    // Ints and longs reach here only if this node was created for their implicit
                    // type. Otherwise they are passed down the chain.
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, arguments0ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ASinHNodeGen root, Object arguments0Value) {
                    return new Function3Node_(root, arguments0Value);
                }
            }

            @GeneratedBy(methodName = "function(VirtualFrame, Object)", value = MathNodes.ASinHNode.class)
            private static final class FallbackNode_ extends BaseNode_ {
                FallbackNode_(ASinHNodeGen root) {
                    // Integer.MAX_VALUE - 1 places the fallback after every specialization and
                    // just before the uninitialized node.
                    super(root, 2147483646);
                }

                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value) {
                    // The fallback only accepts values that no specialization would take.
                    // createNext returns null exactly in that case. It is kept behind a boundary
                    // so the type checks are not compiled into the fast path.
                    return createNext(null, arguments0Value) == null;
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    if (guardFallback(arguments0Value_)) {
                        return root.function(frameValue, arguments0Value_);
                    } else {
                        return getNext().executeDouble_(frameValue, arguments0Value_);
                    }
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (guardFallback(arguments0Value)) {
                        return root.function(frameValue, arguments0Value);
                    } else {
                        return getNext().executeDouble_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(ASinHNodeGen root) {
                    return new FallbackNode_(root);
                }
            }
        }
    }
}
