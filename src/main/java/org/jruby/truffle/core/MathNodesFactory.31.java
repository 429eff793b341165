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

    @GeneratedBy(MathNodes.TanHNode.class)
    public static final class TanHNodeFactory implements NodeFactory<MathNodes.TanHNode> {

        private static TanHNodeFactory tanHNodeFactoryInstance;

        private TanHNodeFactory() {
        }

        @Override
        @SuppressWarnings("rawtypes")
        public Class<MathNodes.TanHNode> getNodeClass() {
            return MathNodes.TanHNode.class;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public List getExecutionSignature() {
            // One child node supplies the argument.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public List getNodeSignatures() {
            // The only construction form takes an array of child nodes.
            return Arrays.asList(Arrays.asList(new Class[] {RubyNode[].class}));
        }

        @Override
        public MathNodes.TanHNode createNode(Object... arguments) {
            // Only the form with exactly one argument is accepted. That argument may be null or a
            // RubyNode[]. Anything else is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is created on the first call and reused after that.
         */
        public static NodeFactory<MathNodes.TanHNode> getInstance() {
            if (tanHNodeFactoryInstance == null) {
                tanHNodeFactoryInstance = new TanHNodeFactory();
            }
            return tanHNodeFactoryInstance;
        }

        public static MathNodes.TanHNode create(RubyNode[] arguments) {
            return new TanHNodeGen(arguments);
        }

        @GeneratedBy(MathNodes.TanHNode.class)
        public static final class TanHNodeGen extends MathNodes.TanHNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @Node.Child private BaseNode_ specialization_;

            private TanHNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null. Entries after the first are
                // ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Reports the cost of the current chain, which changes as the chain specializes.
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
                // After copying, the specialization nodes must point their root at the copy.
                // Otherwise they would keep reading the original's child and type field.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(MathNodes.TanHNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected TanHNodeGen root;

                BaseNode_(TanHNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (TanHNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The one child whose value every specialization consumes.
                    return new Node[] {root.arguments0_};
                }

                @SuppressWarnings("unchecked")
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDouble_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract double executeDouble_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return executeDouble_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The child is still evaluated for its side effects. Only the result is
                    // discarded.
                    execute(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) {
                    // execute boxes the double from executeDouble_, and this unboxes it.
                    return (double) execute(frameValue);
                }

                /**
                 * Decides which specialization a value gets. Order matters: int is tested before
                 * long, long before Bignum, Bignum before double. A DynamicObject that is not a
                 * Bignum still reaches the double test. Null means no specialization accepts the
                 * value, and the fallback handles it.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Function0Node_.create(root, arguments0Value);
                    } else if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return Function1Node_.create(root, arguments0Value);
                    } else if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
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

                @SuppressWarnings("unchecked")
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the single child using the type seen on earlier runs, so a child that
                 * keeps producing the same primitive is read without boxing. arguments0Type_ is
                 * compilation-final, so every change to it goes through the interpreter.
                 */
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
                            // First run: no type has been recorded yet. Compiled code that relied
                            // on the null state is invalidated before the field is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Object _value;
                            Class<?> _type = Object.class;
                            try {
                                _value = root.arguments0_.execute((VirtualFrame) frameValue);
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
                               // Runs in finally, so if the child throws, Object.class is stored
                               // and later runs use the generic execute path.
                               root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed read returned some other type, so the slot widens to Object for
                        // good and is never narrowed again. The boxed result is still returned so
                        // this run goes on.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(MathNodes.TanHNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(TanHNodeGen root) {
                    // MAX_VALUE keeps this node at the tail of the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    // uninitialized() rewrites the chain for this value and returns the result of
                    // running it.
                    return (double) uninitialized(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return (double) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(TanHNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(MathNodes.TanHNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(TanHNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merging here keeps the polymorphic head in front and adds the new
                    // specialization behind it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    // The head only evaluates the child. The specializations after it pick which
                    // function runs.
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(TanHNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "function(int)", value = MathNodes.TanHNode.class)
            private static final class Function0Node_ extends BaseNode_ {

                /**
                 * Records which source class the value was implicitly converted from, so int reads
                 * from the child can be used directly when that class is int itself.
                 */
                private final Class<?> arguments0ImplicitType;

                Function0Node_(TanHNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Nodes converting from different source classes stay separate entries and are
                    // not merged as duplicates.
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
                        // Fast path: the child is asked for an int directly. Any other source
                        // class is read generically and then converted.
                        if (arguments0ImplicitType == int.class)
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child produced a value this node cannot take. The real value is
                        // handed to the next node instead of being dropped.
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    // Accepts the value only if it came from the same source class this node was
                    // created for.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(TanHNodeGen root, Object arguments0Value) {
                    return new Function0Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "function(long)", value = MathNodes.TanHNode.class)
            private static final class Function1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function1Node_(TanHNodeGen root, Object arguments0Value) {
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
                        // Long and int sources are read without boxing. An int is widened to long,
                        // for example 7 becomes 7L.
                        if (arguments0ImplicitType == long.class)
                            arguments0Value_ = root.arguments0_.executeLong(frameValue);
                        else if (arguments0ImplicitType == int.class)
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger(frameValue));
                        else {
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
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(TanHNodeGen root, Object arguments0Value) {
                    return new Function1Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "function(DynamicObject)", value = MathNodes.TanHNode.class)
            private static final class Function2Node_ extends BaseNode_ {

                Function2Node_(TanHNodeGen root) {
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
                    // The child gave a DynamicObject that is not a Bignum, so the value goes down
                    // the chain.
                    if (!RubyGuards.isRubyBignum(arguments0Value_)) {
                        return getNext().executeDouble_(frameValue, arguments0Value_);
                    }
                    return root.function(arguments0Value_);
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

                static BaseNode_ create(TanHNodeGen root) {
                    return new Function2Node_(root);
                }

            }

            @GeneratedBy(methodName = "function(double)", value = MathNodes.TanHNode.class)
            private static final class Function3Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function3Node_(TanHNodeGen root, Object arguments0Value) {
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
                        if (arguments0ImplicitType == double.class)
                            arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                        else {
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
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, this.arguments0ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, this.arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(TanHNodeGen root, Object arguments0Value) {
                    return new Function3Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "function(VirtualFrame, Object)", value = MathNodes.TanHNode.class)
            private static final class FallbackNode_ extends BaseNode_ {

                FallbackNode_(TanHNodeGen root) {
                    // The index sets the node's place in the chain. This is Integer.MAX_VALUE - 1,
                    // so the fallback sits just before the uninitialized tail. The uninitialized
                    // node uses MAX_VALUE, the polymorphic head uses 0 and the specializations use
                    // 1 to 4.
                    super(root, 2147483646);
                }

                @SuppressWarnings("unused")
                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value) {
                    // The fallback applies only when no specialization would accept the value, so
                    // it reuses createNext with a null frame. The boundary keeps this check and
                    // its allocation out of compiled code.
                    return this.createNext(null, arguments0Value) == null;
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    // Values a specialization could take are passed down the chain rather than
                    // handled by the generic function.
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

                static BaseNode_ create(TanHNodeGen root) {
                    return new FallbackNode_(root);
                }

            }

        }

    }

}
