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

    @GeneratedBy(MathNodes.Log2Node.class)
    public static final class Log2NodeFactory implements NodeFactory<MathNodes.Log2Node> {

        private static Log2NodeFactory log2NodeFactoryInstance;

        private Log2NodeFactory() {
        }

        @Override
        public Class<MathNodes.Log2Node> getNodeClass() {
            return MathNodes.Log2Node.class;
        }

        @Override
        public List getExecutionSignature() {
            // At execution the node takes a single RubyNode child.
            return Arrays.asList(new Class[]{RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            // The only constructor form takes a RubyNode[].
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public MathNodes.Log2Node createNode(Object... arguments) {
            // Exactly one argument is accepted, either null or a RubyNode[]. Anything else is
            // rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MathNodes.Log2Node> getInstance() {
            // The instance is created on the first call. The factory holds no state.
            if (log2NodeFactoryInstance == null) {
                log2NodeFactoryInstance =
                    new Log2NodeFactory();
            }
            return log2NodeFactoryInstance;
        }

        public static MathNodes.Log2Node create(RubyNode[] arguments) {
            return new Log2NodeFactory.Log2NodeGen(arguments);
        }

        @GeneratedBy(MathNodes.Log2Node.class)
        public static final class Log2NodeGen extends MathNodes.Log2Node implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;

            /**
             * null means no result has been seen yet, and Object.class means results are read
             * generically.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            /**
             * The head of the specialization chain. Every execute call is delegated to it, and it
             * is replaced as new argument types are seen.
             */
            @Node.Child private Log2NodeFactory.Log2NodeGen.BaseNode_ specialization_;

            private Log2NodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // The cost reported is that of whatever specialization is currently installed.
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
                // The copied chain must point back at the copy, not at the node it was copied
                // from.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(MathNodes.Log2Node.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected Log2NodeFactory.Log2NodeGen root;

                BaseNode_(Log2NodeFactory.Log2NodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Any root passed in must be a Log2NodeGen, or the cast fails.
                    this.root = (Log2NodeFactory.Log2NodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The child is read from root on each call, so a replaced child is picked up.
                    return new Node[]{root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDouble_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract double executeDouble_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return executeDouble_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is discarded, but the child and the function still run for their
                    // effects.
                    execute(frameValue);
                    return;
                }

                public double executeDouble(VirtualFrame frameValue) {
                    // execute always returns the double from executeDouble_ in boxed form, so this
                    // unboxing cast holds.
                    return (Double) execute(frameValue);
                }

                /**
                 * Picks the specialization for a value. The checks run in the order int, long,
                 * Bignum, double, so a value accepted as an implicit int never reaches the long
                 * branch. Returns null when nothing matches, and guardFallback depends on that.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Function0Node_.create(root, arguments0Value);
                    }
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return Function1Node_.create(root, arguments0Value);
                    }
                    // Only a DynamicObject that is a Bignum matches here. Any other DynamicObject
                    // falls through to the double check and, failing that, to null.
                    if (arguments0Value instanceof DynamicObject) {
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

                protected final Log2NodeFactory.Log2NodeGen.BaseNode_ getNext() {
                    return (Log2NodeFactory.Log2NodeGen.BaseNode_) next;
                }

                /**
                 * Reads the single child, using the primitive execute method that matches the type
                 * seen on earlier runs so that value needs no boxing. arguments0Type_ starts null,
                 * becomes double, int or long after the first result, and falls back to Object
                 * once a different result type appears. It never narrows again.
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
                            // arguments0Type_ is compilation-final, so compiled code that relied
                            // on its old value must be invalidated before it is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> arguments0Type_1 = Object.class;
                            try {
                                Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (arguments0Value_ instanceof Double) {
                                    arguments0Type_1 = double.class;
                                } else if (arguments0Value_ instanceof Integer) {
                                    arguments0Type_1 = int.class;
                                } else if (arguments0Value_ instanceof Long) {
                                    arguments0Type_1 = long.class;
                                } else {
                                    arguments0Type_1 = Object.class;
                                }
                                return arguments0Value_;
                            } finally {
                                // This runs in a finally block so the type is recorded even if the
                                // child throws. In that case it stays Object.class, and later runs
                                // use the generic execute.
                                root.arguments0Type_ = arguments0Type_1;
                            }
                        }
                        return root.arguments0_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The child returned something other than the cached primitive, so the
                        // cache widens to Object for good. The value the child did produce is
                        // still returned, so the child is not run a second time.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(MathNodes.Log2Node.class)
            private static final class UninitializedNode_ extends Log2NodeFactory.Log2NodeGen.BaseNode_ {

                UninitializedNode_(Log2NodeFactory.Log2NodeGen root) {
                    // 2147483647 is Integer.MAX_VALUE, above every other index used in this node.
                    // The fallback uses 2147483646, one below it, the typed specializations use 1
                    // to 4 in createNext order, and the polymorphic node uses 0.
                    super(root, 2147483647);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    // Before any specialization exists, the first value chooses one and computes
                    // the result.
                    return (Double) uninitialized(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return (Double) uninitialized(frameValue, arguments0Value);
                }

                static Log2NodeFactory.Log2NodeGen.BaseNode_ create(Log2NodeFactory.Log2NodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(MathNodes.Log2Node.class)
            private static final class PolymorphicNode_ extends Log2NodeFactory.Log2NodeGen.BaseNode_ {

                PolymorphicNode_(Log2NodeFactory.Log2NodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode_, Frame frameValue, Object arguments0Value) {
                    // Merging a new specialization into the polymorphic head keeps the chain
                    // polymorphic rather than rewriting it to a single case.
                    return polymorphicMerge(newNode_, super.merge(newNode_, frameValue, arguments0Value));
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    // The polymorphic head computes no result itself. It reads the child once and
                    // lets the chain below choose.
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static Log2NodeFactory.Log2NodeGen.BaseNode_ create(Log2NodeFactory.Log2NodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "function(int)", value = MathNodes.Log2Node.class)
            private static final class Function0Node_ extends Log2NodeFactory.Log2NodeGen.BaseNode_ {

                /**
                 * The source class the int was implicitly taken from. The fast path and the isSame
                 * check both depend on it.
                 */
                private final Class<?> arguments0ImplicitType;

                Function0Node_(Log2NodeFactory.Log2NodeGen root, Object arguments0Value) {
                    super(root, 1);
                    arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two int specializations taken from different source classes are not the same
                    // node, so both can sit in the chain.
                    return super.isSame(other)
                        && arguments0ImplicitType == ((Log2NodeFactory.Log2NodeGen.Function0Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // Only when the value arrived as a plain int can the child be asked for an
                        // int directly. Any other source goes through the generic read and an
                        // implicit conversion.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // On a type mismatch the value already produced is passed down the chain,
                        // so the child runs once per execution.
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    // The value is accepted only if it matches the recorded source class, not
                    // merely any type convertible to int.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static Log2NodeFactory.Log2NodeGen.BaseNode_ create(Log2NodeFactory.Log2NodeGen root, Object arguments0Value) {
                    return new Function0Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "function(long)", value = MathNodes.Log2Node.class)
            private static final class Function1Node_ extends Log2NodeFactory.Log2NodeGen.BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function1Node_(Log2NodeFactory.Log2NodeGen root, Object arguments0Value) {
                    super(root, 2);
                    arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                        && arguments0ImplicitType == ((Log2NodeFactory.Log2NodeGen.Function1Node_) other).arguments0ImplicitType;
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
                            // A child that yields int is promoted to long, so an int-sourced value
                            // also satisfies the long specialization.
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
                    // As with the int case, acceptance is tied to the source class recorded when
                    // this node was created.
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static Log2NodeFactory.Log2NodeGen.BaseNode_ create(Log2NodeFactory.Log2NodeGen root, Object arguments0Value) {
                    return new Function1Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "function(DynamicObject)", value = MathNodes.Log2Node.class)
            private static final class Function2Node_ extends Log2NodeFactory.Log2NodeGen.BaseNode_ {

                Function2Node_(Log2NodeFactory.Log2NodeGen root) {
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
                    // The child is read as a DynamicObject first. The Bignum guard is checked
                    // afterwards, and a non-Bignum object is handed to the next node.
                    if (RubyGuards.isRubyBignum(arguments0Value_)) {
                        return root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    // A value that is not a Bignum DynamicObject moves on to the next node in the
                    // chain.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return root.function(arguments0Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static Log2NodeFactory.Log2NodeGen.BaseNode_ create(Log2NodeFactory.Log2NodeGen root) {
                    return new Function2Node_(root);
                }

            }

            @GeneratedBy(methodName = "function(double)", value = MathNodes.Log2Node.class)
            private static final class Function3Node_ extends Log2NodeFactory.Log2NodeGen.BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function3Node_(Log2NodeFactory.Log2NodeGen root, Object arguments0Value) {
                    super(root, 4);
                    arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                        && arguments0ImplicitType == ((Log2NodeFactory.Log2NodeGen.Function3Node_) other).arguments0ImplicitType;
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
                    // Only values of the recorded implicit source class are converted to double
                    // here. Anything else moves down the chain.
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, arguments0ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static Log2NodeFactory.Log2NodeGen.BaseNode_ create(Log2NodeFactory.Log2NodeGen root, Object arguments0Value) {
                    return new Function3Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "function(VirtualFrame, Object)", value = MathNodes.Log2Node.class)
            private static final class FallbackNode_ extends Log2NodeFactory.Log2NodeGen.BaseNode_ {

                FallbackNode_(Log2NodeFactory.Log2NodeGen root) {
                    super(root, 2147483646);
                }

                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value) {
                    // The fallback applies only to values that no typed specialization would
                    // accept. The boundary keeps the createNext type checks out of compiled code.
                    return createNext(null, arguments0Value) == null;
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    if (guardFallback(arguments0Value_)) {
                        // Receives every value the typed specializations reject, together with the
                        // frame.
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

                static Log2NodeFactory.Log2NodeGen.BaseNode_ create(Log2NodeFactory.Log2NodeGen root) {
                    return new FallbackNode_(root);
                }

            }

        }
    }
}
