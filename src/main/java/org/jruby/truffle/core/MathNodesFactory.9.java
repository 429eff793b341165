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

/**
 * Generated node factories for the math nodes. The ATanH specialization nodes pick an
 * execution path based on the runtime type of the argument.
 */
@GeneratedBy(MathNodes.class)
public final class MathNodesFactory {

    @GeneratedBy(MathNodes.ATanHNode.class)
    public static final class ATanHNodeFactory implements NodeFactory<MathNodes.ATanHNode> {

        private ATanHNodeFactory() {}

        @Override
        public Class<MathNodes.ATanHNode> getNodeClass() {
            return MathNodes.ATanHNode.class;
        }

        @Override
        @SuppressWarnings("unchecked")
        public List getNodeSignatures() {
            // One constructor shape: a single RubyNode[] holding the argument nodes.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        @SuppressWarnings("unchecked")
        public List getExecutionSignature() {
            return Arrays.asList((Class<?>)RubyNode.class);
        }

        @Override
        public MathNodes.ATanHNode createNode(Object... arguments) {
            // Exactly one argument, either null or a RubyNode[]; anything else is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static ATanHNodeFactory aTanHNodeFactoryInstance;

        public static NodeFactory<MathNodes.ATanHNode> getInstance() {
            if (aTanHNodeFactoryInstance == null) { aTanHNodeFactoryInstance = new ATanHNodeFactory(); }
            return aTanHNodeFactoryInstance;
        }

        public static MathNodes.ATanHNode create(RubyNode[] arguments) {
            return new ATanHNodeGen(arguments);
        }

        @GeneratedBy(MathNodes.ATanHNode.class)
        public static final class ATanHNodeGen extends MathNodes.ATanHNode implements SpecializedNode {

            @Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            @Child private BaseNode_ specialization_;

            private ATanHNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null; only the first element is used.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost follows whichever specialization state is currently installed.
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
                // Copies the tree, then points the copied specialization nodes' root at the copy
                // rather than at the node they were copied from.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(MathNodes.ATanHNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ATanHNodeGen root;

                BaseNode_(ATanHNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ATanHNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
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
                    // Valid because execute only ever returns the boxed result of executeDouble_
                    // or executeDouble, which is always a Double.
                    return (double) execute(frameValue);
                }

                /**
                 * Picks the specialization for a value never seen before. Checks run in index
                 * order (int 1, long 2, Bignum 3, double 4), so a value accepted by several checks
                 * gets the earliest one. Null means no specialization applies, which guardFallback
                 * relies on.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Function0Node_.create(root, arguments0Value);
                    }
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return Function1Node_.create(root, arguments0Value);
                    }
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // A DynamicObject that is not a Bignum falls through to the double check
                        // and, failing that, to null.
                        if ((RubyGuards.isRubyBignum(arguments0Value_))) {
                            return Function2Node_.create(root);
                        }
                    }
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
                    return (BaseNode_)next;
                }

                /**
                 * Reads the single child using the type it has produced so far, cached in
                 * root.arguments0Type_. Null means not yet observed, double/int/long use the
                 * matching unboxed execute, and Object.class means the generic execute is used
                 * from then on.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = this.root.arguments0Type_;
                    try {
                        if (arguments0Type_ == double.class) {
                            return this.root.arguments0_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == int.class) {
                            return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return this.root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // The first read changes the cached type, so compiled code that
                            // assumed the old state must be discarded before the cache is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments0_.execute((VirtualFrame) frameValue);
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
                                    // Written in finally so the cache is set even if the child
                                    // throws; in that case _type is still Object.class and the
                                    // generic path is pinned.
                                    this.root.arguments0Type_ = _type;
                            }
                        } else {
                            return this.root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed execute returned something else, so widen to Object.class
                        // permanently to avoid repeated misses; the value the child actually
                        // produced is still returned.
                        this.root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            @GeneratedBy(MathNodes.ATanHNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ATanHNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the end of any chain, after the
                    // specializations (1 to 4) and the fallback.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                        // uninitialized() chooses and installs a specialization for this value and
                        // returns its result. Every specialization returns a double, so the cast
                        // unboxes a Double.
                        return (double) uninitialized(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return (double) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ATanHNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }
            @GeneratedBy(MathNodes.ATanHNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ATanHNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merging a new specialization into an existing chain keeps it polymorphic
                    // instead of replacing the chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                        // The polymorphic head holds no logic of its own; the first specialization
                        // after it handles the value or passes it on.
                        return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ATanHNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }
            @GeneratedBy(value = MathNodes.ATanHNode.class, methodName = "function(int)")
            private static final class Function0Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function0Node_(ATanHNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    // Records which implicit source type produced the first int value, so later
                    // reads can take the same conversion path.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two int specializations count as the same only if their source types match;
                    // otherwise both may be kept in the chain.
                    return super.isSame(other) && arguments0ImplicitType == ((Function0Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Routes the generic entry through the typed path so the child is read once
                    // and the result is boxed only at the end.
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // When the source type is int itself, the unboxed executeInteger is used.
                        // Otherwise the value is read generically and converted, and
                        // expectImplicitInteger throws UnexpectedResultException on a mismatch.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The value that did not match is not lost; it is passed on to the next
                        // node in the chain.
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    // The re-check is tied to the recorded source type, so a value of another
                    // implicit type is passed on even if it could become an int.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ATanHNodeGen root, Object arguments0Value) {
                    return new Function0Node_(root, arguments0Value);
                }
            }

            @GeneratedBy(value = MathNodes.ATanHNode.class, methodName = "function(long)")
            private static final class Function1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function1Node_(ATanHNodeGen root, Object arguments0Value) {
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
                            arguments0Value_ = root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0ImplicitType == int.class) {
                            // An int-producing child is read unboxed and widened, for example 5
                            // becomes 5L, before calling the long function.
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger((VirtualFrame) frameValue));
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
                    // Accepts only the source type recorded at creation; other values move down
                    // the chain.
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ATanHNodeGen root, Object arguments0Value) {
                    return new Function1Node_(root, arguments0Value);
                }
            }

            @GeneratedBy(value = MathNodes.ATanHNode.class, methodName = "function(DynamicObject)")
            private static final class Function2Node_ extends BaseNode_ {

                Function2Node_(ATanHNodeGen root) {
                    super(root, 3);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // A child result that is not a DynamicObject raises
                        // UnexpectedResultException and goes to the next node.
                        arguments0Value_ = root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }

                    // A DynamicObject that is not a Bignum also goes to the next node; only
                    // Bignums reach function(DynamicObject).
                    return !(RubyGuards.isRubyBignum(arguments0Value_)) ?
                        getNext().executeDouble_(frameValue, arguments0Value_)  :
                        root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((RubyGuards.isRubyBignum(arguments0Value_))) {
                            return root.function(arguments0Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ATanHNodeGen root) {
                    return new Function2Node_(root);
                }
            }

            @GeneratedBy(value = MathNodes.ATanHNode.class, methodName = "function(double)")
            private static final class Function3Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function3Node_(ATanHNodeGen root, Object arguments0Value) {
                    super(root, 4);
                    // Records the implicit source type of the first double value, used by isSame
                    // and by the typed read below.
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
                        // Uses the unboxed executeDouble only when the recorded source is double
                        // itself; other sources are read generically and converted.
                        if (arguments0ImplicitType == double.class) {
                            arguments0Value_ = root.arguments0_.executeDouble((VirtualFrame) frameValue);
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
                    // Values that do not match the recorded double source type are passed on down
                    // the chain.
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, arguments0ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ATanHNodeGen root, Object arguments0Value) {
                    return new Function3Node_(root, arguments0Value);
                }
            }
            @GeneratedBy(value = MathNodes.ATanHNode.class, methodName = "function(VirtualFrame, Object)")
            private static final class FallbackNode_ extends BaseNode_ {

                FallbackNode_(ATanHNodeGen root) {
                    // One below Integer.MAX_VALUE, the index of the uninitialized node, so the
                    // fallback sorts after every real specialization but before the uninitialized
                    // end of the chain.
                    super(root, 2147483646);
                }

                /**
                 * Kept behind a boundary because it runs the full createNext type test on every
                 * call. createNext ignores its frame, so null is passed.
                 */
                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value) {
                    return createNext(null, arguments0Value) == null;
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    // The generic function only handles values no specialization accepts; anything
                    // else is handed on down the chain.
                    if (guardFallback(arguments0Value_)) {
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

                static BaseNode_ create(ATanHNodeGen root) {
                    return new FallbackNode_(root);
                }
            }
        }
    }
}
