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
 * Node factories for the Math methods; each nested factory builds one node class and its chain of
 * specializations.
 */
@GeneratedBy(MathNodes.class)
public final class MathNodesFactory {

    @GeneratedBy(MathNodes.TanNode.class)
    public static final class TanNodeFactory implements NodeFactory<MathNodes.TanNode> {

        private TanNodeFactory() {
        }

        @Override
        public Class<MathNodes.TanNode> getNodeClass() {
            return MathNodes.TanNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[]{RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{
                Arrays.asList(new Class[]{RubyNode[].class})
            });
        }

        @Override
        public MathNodes.TanNode createNode(Object... arguments) {
            // A null argument passes this check and reaches create, which gives a node without a
            // child.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static TanNodeFactory tanNodeFactoryInstance;

        /**
         * The factory instance is created on first request and reused after that.
         */
        public static NodeFactory<MathNodes.TanNode> getInstance() {
            if (tanNodeFactoryInstance == null) {
                tanNodeFactoryInstance = new TanNodeFactory();
            }
            return tanNodeFactoryInstance;
        }

        public static MathNodes.TanNode create(RubyNode[] arguments) {
            return new TanNodeGen(arguments);
        }

        @GeneratedBy(MathNodes.TanNode.class)
        public static final class TanNodeGen extends MathNodes.TanNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @Node.Child private BaseNode_ specialization_;

            private TanNodeGen(RubyNode[] arguments) {
                // A null or empty argument array leaves the child null; the first execute would
                // then fail on it.
                this.arguments0_ = ((arguments != null) && (0 < arguments.length)) ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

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

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // Specializations hold a root field, so after copying they must be pointed at the
                // copy, not at the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(MathNodes.TanNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected TanNodeGen root;

                BaseNode_(TanNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Used to re-point this specialization at a new root node, for example after a
                 * deep copy.
                 */
                protected final void setRoot(Node root) {
                    this.root = (TanNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{this.root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Entry point used when the chain is rewritten: the value already computed is
                    // executed again without evaluating the child a second time.
                    return executeDouble_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract double executeDouble_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return executeDouble_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is dropped, but the argument and the function still run for their
                    // side effects.
                    execute(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) {
                    // The generic execute of every node in this class yields a boxed Double, so
                    // the cast unboxes it.
                    return ((Double) execute(frameValue));
                }

                /**
                 * Picks the specialization for a value. Order matters: int is tested before long
                 * so ints get the int version, and a Bignum is tested before double.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Function0Node_.create(this.root, arguments0Value);
                    }
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return Function1Node_.create(this.root, arguments0Value);
                    }
                    // Only a DynamicObject that is a Bignum gets the Bignum specialization. Other
                    // objects go on to the double check and then to null.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return Function2Node_.create(this.root);
                        }
                    }
                    if (RubyTypesGen.isImplicitDouble(arguments0Value)) {
                        return Function3Node_.create(this.root, arguments0Value);
                    }
                    // Null means no typed specialization accepts the value, and the caller falls
                    // back to createFallback().
                    return null;
                }

                protected final SpecializationNode createFallback() {
                    return FallbackNode_.create(this.root);
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) ((BaseNode_.this.next));
                }

                protected final Object executeArguments0_(Frame frameValue) {
                    // The profile picks which typed execute to call. Null means nothing has run
                    // yet, and Object.class means the generic path.
                    Class<?> arguments0Type_ = this.root.arguments0Type_;
                    try {
                        if (arguments0Type_ == double.class) {
                            return this.root.arguments0_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == int.class) {
                            return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return this.root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // Writing the compilation-final type profile below would invalidate
                            // compiled code, so execution must first leave compiled code.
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
                                // Recording the observed type in finally fixes the profile even if
                                // the child throws, so this branch runs at most once per node.
                                this.root.arguments0Type_ = _type;
                            }
                        } else {
                            // Profile is Object.class, so the child is always run through the
                            // generic, boxing execute.
                            return this.root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed child call that returned the wrong type downgrades the profile
                        // to Object for good, so later calls use the generic execute and stop
                        // throwing.
                        this.root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(MathNodes.TanNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(TanNodeGen root) {
                    // Integer.MAX_VALUE puts the uninitialized node last in the chain, so any
                    // value no earlier node handles reaches it and causes a new specialization to
                    // be added.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    // Specializes the node for this value and also runs it; the boxed result is
                    // unboxed here.
                    return ((Double) uninitialized(frameValue, arguments0Value_));
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return ((Double) uninitialized(frameValue, arguments0Value));
                }

                static BaseNode_ create(TanNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(MathNodes.TanNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(TanNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head of the chain, where it passes
                    // each call to the first specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Adding a node here rewrites the chain for more than one type instead of
                    // replacing the head.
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

                static BaseNode_ create(TanNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "function(int)", value = MathNodes.TanNode.class)
            private static final class Function0Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function0Node_(TanNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    // Remembers which implicit source type produced the int, so later values of
                    // another type fail the guard at line 309.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // The recorded implicit source type is part of identity, so one specialization
                    // seen with two source types gives two nodes, not a merged one.
                    return super.isSame(other) && (this.arguments0ImplicitType == ((Function0Node_) other).arguments0ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // When the profile says the child itself yields int, calling
                        // executeInteger avoids boxing the value.
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child produced a value of another type. That value goes down the
                        // chain instead of being evaluated again.
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return this.root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        return this.root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(TanNodeGen root, Object arguments0Value) {
                    return new Function0Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "function(long)", value = MathNodes.TanNode.class)
            private static final class Function1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function1Node_(TanNodeGen root, Object arguments0Value) {
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (this.arguments0ImplicitType == ((Function1Node_) other).arguments0ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // The implicit source type can be long or int; an int from the child is
                        // widened to long before the call.
                        if (this.arguments0ImplicitType == long.class) {
                            arguments0Value_ = this.root.arguments0_.executeLong(frameValue);
                        } else if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = RubyTypes.promoteToLong(this.root.arguments0_.executeInteger(frameValue));
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Same as the int case: the value that did not fit is passed to the next
                        // node rather than evaluated again.
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return this.root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        return this.root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(TanNodeGen root, Object arguments0Value) {
                    return new Function1Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "function(DynamicObject)", value = MathNodes.TanNode.class)
            private static final class Function2Node_ extends BaseNode_ {

                Function2Node_(TanNodeGen root) {
                    super(root, 3);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A child result that is not a DynamicObject is passed on to the next
                        // node.
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    if (RubyGuards.isRubyBignum(arguments0Value_)) {
                        return this.root.function(arguments0Value_);
                    }
                    // A DynamicObject that is not a Bignum belongs to a later node, usually the
                    // fallback.
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return this.root.function(arguments0Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(TanNodeGen root) {
                    return new Function2Node_(root);
                }

            }

            @GeneratedBy(methodName = "function(double)", value = MathNodes.TanNode.class)
            private static final class Function3Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function3Node_(TanNodeGen root, Object arguments0Value) {
                    super(root, 4);
                    // Remembers which implicit source type produced the double, so later calls can
                    // convert that type the same way.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (this.arguments0ImplicitType == ((Function3Node_) other).arguments0ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    double arguments0Value_;
                    try {
                        // A double child is read unboxed. Other implicit sources go through
                        // executeArguments0_ and are converted.
                        if (this.arguments0ImplicitType == double.class) {
                            arguments0Value_ = this.root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return this.root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, this.arguments0ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, this.arguments0ImplicitType);
                        return this.root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(TanNodeGen root, Object arguments0Value) {
                    return new Function3Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "function(VirtualFrame, Object)", value = MathNodes.TanNode.class)
            private static final class FallbackNode_ extends BaseNode_ {

                FallbackNode_(TanNodeGen root) {
                    // One below the uninitialized node, so the fallback sorts after every typed
                    // specialization (indices 1 to 4).
                    super(root, Integer.MAX_VALUE - 1);
                }

                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value) {
                    // The fallback applies only to values no typed specialization would accept. It
                    // reuses createNext for that test and passes a null frame, which createNext
                    // never reads. The boundary keeps this allocating check out of compiled code.
                    return createNext(null, arguments0Value) == null;
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    if (guardFallback(arguments0Value_)) {
                        // The generic function gets the frame and the raw value for inputs no
                        // numeric specialization covers.
                        return this.root.function(frameValue, arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (guardFallback(arguments0Value)) {
                        return this.root.function(frameValue, arguments0Value);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(TanNodeGen root) {
                    return new FallbackNode_(root);
                }

            }

        }
    }

}
