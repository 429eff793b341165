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

    @GeneratedBy(MathNodes.SinHNode.class)
    public static final class SinHNodeFactory implements NodeFactory<MathNodes.SinHNode> {

        private static SinHNodeFactory sinHNodeFactoryInstance;

        private SinHNodeFactory() {
        }

        @Override
        public Class<MathNodes.SinHNode> getNodeClass() {
            return MathNodes.SinHNode.class;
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
        public MathNodes.SinHNode createNode(Object... arguments) {
            // Accepts exactly one argument, either a RubyNode[] or null. Null reaches the
            // constructor and leaves the child unset.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MathNodes.SinHNode> getInstance() {
            // Built on first request and then reused for every call. The factory holds no state.
            if (sinHNodeFactoryInstance == null) {
                sinHNodeFactoryInstance = new SinHNodeFactory();
            }
            return sinHNodeFactoryInstance;
        }

        public static MathNodes.SinHNode create(RubyNode[] arguments) {
            return new SinHNodeGen(arguments);
        }

        @GeneratedBy(MathNodes.SinHNode.class)
        public static final class SinHNodeGen extends MathNodes.SinHNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            /**
             * Profile of the primitive type the child returned first. It decides which typed
             * execute is tried before falling back to the generic one.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @Child private BaseNode_ specialization_;

            private SinHNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves arguments0_ null. Only the first element is used.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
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

            @Override
            public double executeDouble(VirtualFrame frameValue) {
                return specialization_.executeDouble(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy is re-rooted, so its specialization chain refers to the copied node and
                // not to the original.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(MathNodes.SinHNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Reassigned through setRoot, which keeps a copied chain pointing at its own node.
                 */
                @CompilerDirectives.CompilationFinal protected SinHNodeGen root;

                BaseNode_(SinHNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @SuppressWarnings("unused")
                protected final void setRoot(Node root) {
                    this.root = (SinHNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                /**
                 * Entry used with an already evaluated value. It always goes through the typed
                 * dispatch.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDouble_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract double executeDouble_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return executeDouble_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) {
                    // Every executeDouble_ returns a double, so execute yields a boxed Double, and
                    // this cast unboxes it.
                    return (double) execute(frameValue);
                }

                @SuppressWarnings("unused")
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // The order decides which specialization a value gets. Int is tried before
                    // long, and a Bignum is tried before double. Reordering these checks changes
                    // which function overload runs for values more than one check accepts.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Function0Node_.create(root, arguments0Value);
                    }
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return Function1Node_.create(root, arguments0Value);
                    }
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return Function2Node_.create(root);
                        }
                    }
                    if (RubyTypesGen.isImplicitDouble(arguments0Value)) {
                        return Function3Node_.create(root, arguments0Value);
                    }
                    // Null means no specialization fits. guardFallback relies on this to let the
                    // fallback take the value.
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

                // Evaluates the child using the primitive type seen first, falling back to Object on a mismatch.
                protected final Object executeArguments0_(Frame frameValue) {
                    // The profile starts null and is written only on the first run or on a
                    // mismatch. Once it is Object it stays Object, so the child is always run
                    // through the generic execute from then on.
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == double.class) {
                            return root.arguments0_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // arguments0Type_ is compilation-final and is about to be written, so
                            // compiled code that assumed the old value is invalidated before the
                            // store.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                // Only Double, Integer and Long get a primitive fast path. Any
                                // other value, including a DynamicObject, is profiled as Object.
                                _type = _value instanceof Double ? double.class : _value instanceof Integer ? int.class : _value instanceof Long ? long.class : Object.class;
                                return _value;
                            } finally {
                                // Set in a finally block so the first run records a type even if
                                // the child throws. In that case it records Object, and later runs
                                // use the generic path.
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed execute returned a value of another type. Widen the profile to
                        // Object so this exception is not thrown again, and still return the value
                        // it carried.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(MathNodes.SinHNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SinHNodeGen root) {
                    // Integer.MAX_VALUE is the largest index of this chain. It is above the
                    // fallback's 2147483646, the typed specializations' 1 to 4, and the
                    // polymorphic node's 0.
                    super(root, 2147483647);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    // uninitialized returns an Object, which is expected to be a boxed double
                    // here.
                    return (double) uninitialized(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return (double) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(SinHNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(MathNodes.SinHNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SinHNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merging a new specialization into an existing chain goes through the
                    // polymorphic merge rule.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    // This node computes nothing itself. It evaluates the child once and hands the
                    // value to the chain that follows.
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SinHNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "function(int)", value = MathNodes.SinHNode.class)
            private static final class Function0Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function0Node_(SinHNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two int specializations created from values of different implicit source
                    // classes are kept apart. Each one converts only from its own class.
                    return super.isSame(other) && arguments0ImplicitType == ((Function0Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // The fast path applies only when the value was a real int. Other implicit
                        // sources go through the profiled child value and are converted by
                        // expectImplicitInteger.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child produced something this node cannot take. The actual value is
                        // passed down the chain rather than failing.
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    // The value must match both the implicit int rule and the source class
                    // recorded when this node was created.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SinHNodeGen root, Object arguments0Value) {
                    return new Function0Node_(root, arguments0Value);
                }
            }

            @GeneratedBy(methodName = "function(long)", value = MathNodes.SinHNode.class)
            private static final class Function1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function1Node_(SinHNodeGen root, Object arguments0Value) {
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
                            // This long specialization can have an int as its implicit source. The
                            // int result is widened to long before the call.
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger(frameValue));
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    // Same check as the int case, but against the recorded long source class.
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SinHNodeGen root, Object arguments0Value) {
                    return new Function1Node_(root, arguments0Value);
                }
            }

            @GeneratedBy(methodName = "function(DynamicObject)", value = MathNodes.SinHNode.class)
            private static final class Function2Node_ extends BaseNode_ {

                Function2Node_(SinHNodeGen root) {
                    super(root, 3);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Any value that is not a DynamicObject leaves through the exception to
                        // the next node.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    if (RubyGuards.isRubyBignum(arguments0Value_)) {
                        return root.function(arguments0Value_);
                    }
                    // A DynamicObject that is not a Bignum is not handled here and is passed on.
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return root.function(arguments0Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SinHNodeGen root) {
                    return new Function2Node_(root);
                }
            }

            @GeneratedBy(methodName = "function(double)", value = MathNodes.SinHNode.class)
            private static final class Function3Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function3Node_(SinHNodeGen root, Object arguments0Value) {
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
                        // The primitive double fast path applies only when the recorded source was
                        // double itself.
                        if (arguments0ImplicitType == double.class) {
                            arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    // Only values whose implicit double source class matches the one recorded here
                    // are converted and handled.
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, arguments0ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SinHNodeGen root, Object arguments0Value) {
                    return new Function3Node_(root, arguments0Value);
                }
            }

            @GeneratedBy(methodName = "function(VirtualFrame, Object)", value = MathNodes.SinHNode.class)
            private static final class FallbackNode_ extends BaseNode_ {

                FallbackNode_(SinHNodeGen root) {
                    // One below the uninitialized node's index and above every typed
                    // specialization's index.
                    super(root, 2147483646);
                }

                // The fallback applies only when no other specialization accepts the value.
                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value) {
                    // The fallback accepts a value only when no typed specialization would. The
                    // two can never both claim the same value. The frame is passed as null because
                    // only the value is checked. This is a boundary call because createNext builds
                    // a throwaway node whenever a specialization matches.
                    return createNext(null, arguments0Value) == null;
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    if (guardFallback(arguments0Value_)) {
                        // Receives the frame as well, for values none of int, long, Bignum or
                        // double accept.
                        return root.function(frameValue, arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (guardFallback(arguments0Value)) {
                        return root.function(frameValue, arguments0Value);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SinHNodeGen root) {
                    return new FallbackNode_(root);
                }
            }
        }
    }
}
