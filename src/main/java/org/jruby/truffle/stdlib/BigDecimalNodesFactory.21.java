package org.jruby.truffle.stdlib;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    /**
     * @see BigDecimalNodes.RoundNode
     */
    @GeneratedBy(BigDecimalNodes.RoundNode.class)
    public static final class RoundNodeFactory extends NodeFactoryBase<BigDecimalNodes.RoundNode> {

        private static RoundNodeFactory roundNodeFactoryInstance;

        private RoundNodeFactory() {
            super(BigDecimalNodes.RoundNode.class, new Class[]{RubyNode.class,RubyNode.class,RubyNode.class}, new Class[][]{new Class[]{RubyNode[].class}});
        }

        @Override
        @SuppressWarnings("unchecked")
        public BigDecimalNodes.RoundNode createNode(Object... arguments) {
            // Exactly one argument is accepted: a RubyNode array or null, matching the constructor
            // signature declared in the superclass call.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BigDecimalNodes.RoundNode> getInstance() {
            // Lazy initialization without synchronization. Concurrent first calls may build more
            // than one instance, but any of them works the same way.
            if (roundNodeFactoryInstance == null) {
                roundNodeFactoryInstance = new RoundNodeFactory();
            }
            return roundNodeFactoryInstance;
        }

        public static BigDecimalNodes.RoundNode create(RubyNode[] arguments) {
            return new RoundNodeGen(arguments);
        }

        @GeneratedBy(BigDecimalNodes.RoundNode.class)
        @SuppressWarnings("unused")
        public static final class RoundNodeGen extends BigDecimalNodes.RoundNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            @Node.Child private RoundNodeGen.BaseNode_ specialization_;

            private RoundNodeGen(RubyNode[] arguments) {
                // Missing trailing entries, or a null array, leave the matching child null.
                // Execution assumes all three children are present.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Every node starts uninitialized; the specialization chain is built lazily from
                // the argument values seen at run time.
                this.specialization_ = RoundNodeGen.UninitializedNode_.create(this);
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
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A deep copy still has specialization nodes whose root points at the old node, so
                // updateRoot points them back at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.RoundNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected RoundNodeGen root;

                BaseNode_(RoundNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (RoundNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Tried in order, so the first matching guard wins: with no second and third
                    // argument a normal value gets Round0, with only an integer second argument it
                    // gets Round1, and with two integers it gets Round2. Non-normal receivers go
                    // to the special cases. Returning null means no specialization accepts these
                    // values.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments2Value instanceof NotProvided) {
                            if ((arguments1Value instanceof NotProvided && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                                return Round0Node_.create(root);
                            } else if ((RubyTypesGen.isImplicitInteger(arguments1Value) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_))) {
                                return Round1Node_.create(root, arguments1Value);
                            }
                        }
                        // Reached also when the third argument is NotProvided but the second is
                        // neither NotProvided nor an implicit integer, so that case can still fall
                        // through to the special branches below.
                        if (RubyTypesGen.isImplicitInteger(arguments1Value) && RubyTypesGen.isImplicitInteger(arguments2Value) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return Round2Node_.create(root, arguments1Value, arguments2Value);
                        } else if (arguments1Value instanceof NotProvided && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return RoundSpecial0Node_.create(root);
                        } else if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.wasProvided(arguments1Value)) {
                            return RoundSpecial1Node_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final RoundNodeGen.BaseNode_ getNext() {
                    return (RoundNodeGen.BaseNode_) next;
                }

                /**
                 * Speculates on the second argument's type. While the cached type is int it calls
                 * executeInteger to avoid boxing; otherwise it executes generically. Once the type
                 * is widened to Object it never returns to int.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            // First execution only: leave compiled code, run the child
                            // generically, and record int when the result is an Integer. This
                            // happens in a finally block, so the type is set even if the child
                            // throws.
                            if (arguments1Type_ == null) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();

                                Class<?> _type = Object.class;
                                try {
                                    Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                    if (_value instanceof Integer) {
                                        _type = int.class;
                                    } else {
                                        _type = Object.class;
                                    }
                                    return _value;
                                } finally {
                                    root.arguments1Type_ = _type;
                                }
                            } else {
                                return root.arguments1_.execute((VirtualFrame) frameValue);
                            }
                        }

                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same speculation as for the second argument, applied to the third argument with
                 * its own cached type.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (arguments2Type_ == null) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();

                                Class<?> _type = Object.class;
                                try {
                                    Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                    if (_value instanceof Integer) {
                                        _type = int.class;
                                    } else {
                                        _type = Object.class;
                                    }
                                    return _value;
                                } finally {
                                    root.arguments2Type_ = _type;
                                }
                            } else {
                                return root.arguments2_.execute((VirtualFrame) frameValue);
                            }
                        }

                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(BigDecimalNodes.RoundNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(RoundNodeGen root) {
                    // The highest int index places the uninitialized node last in the chain, so
                    // every specialized node is tried before it and a miss there triggers
                    // uninitialized, which builds a new specialization.
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(RoundNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.RoundNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(RoundNodeGen root) {
                    // Index 0 puts the polymorphic head before all concrete specializations.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Combines the chain produced by the normal merge with polymorphic handling,
                    // so several specializations can live together behind this head.
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Only delegates; each node further down the chain checks its own guards and
                    // passes values it does not accept to the next node.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(RoundNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "round(VirtualFrame, DynamicObject, NotProvided, NotProvided)", value = BigDecimalNodes.RoundNode.class)
            private static final class Round0Node_ extends BaseNode_ {

                Round0Node_(RoundNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Re-checks both type and isNormal on each call because this node may receive
                    // values that an earlier node in the chain rejected. Values that fail here go
                    // on unchanged to the next node.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.round(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(RoundNodeGen root) {
                    return new Round0Node_(root);
                }

            }

            @GeneratedBy(methodName = "round(VirtualFrame, DynamicObject, int, NotProvided)", value = BigDecimalNodes.RoundNode.class)
            private static final class Round1Node_ extends BaseNode_ {

                /**
                 * The implicit source class of the second argument seen when this node was
                 * created. Conversions to int use only this class, so a different source type
                 * makes the guard fail.
                 */
                private final Class<?> arguments1ImplicitType;

                Round1Node_(RoundNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two Round1 nodes count as the same specialization only if they also agree on
                    // the implicit integer source class.
                    if (!super.isSame(other)) {
                        return false;
                    }
                    return arguments1ImplicitType == ((Round1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_ = null;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Arguments 1 and 2 must still run here; skipping them would drop their
                        // side effects for this call.
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }

                    int arguments1Value_ = 0;
                    try {
                        // Calls executeInteger directly only when the value was originally an int;
                        // otherwise it executes generically and converts through the recorded
                        // implicit type, which throws UnexpectedResultException when conversion is
                        // not possible.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }

                    // The third argument must be NotProvided for this specialization; anything
                    // else is passed to the next node.
                    NotProvided arguments2Value_ = null;
                    try {
                        arguments2Value_ = root.arguments2_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }

                    // isNormal is checked last, after all children have run, so a non-normal
                    // receiver still has every argument evaluated before delegation.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.round(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Generic entry: used when values come already boxed from an earlier node or
                    // from execute.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.round(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(RoundNodeGen root, Object arguments1Value) {
                    return new Round1Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "round(VirtualFrame, DynamicObject, int, int)", value = BigDecimalNodes.RoundNode.class)
            private static final class Round2Node_ extends BaseNode_ {

                /**
                 * Each integer argument keeps its own implicit source class, so a Round2 node is
                 * reused only when both source classes match, as isSame checks.
                 */
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                Round2Node_(RoundNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 3);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    return arguments1ImplicitType == ((Round2Node_) other).arguments1ImplicitType && arguments2ImplicitType == ((Round2Node_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Same evaluation order as Round1: receiver, then second, then third argument.
                    // After any failure the later children still run, and everything gathered so
                    // far is handed on to the next node.
                    DynamicObject arguments0Value_ = null;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }

                    int arguments1Value_ = 0;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }

                    int arguments2Value_ = 0;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Both int values are already unboxed here, and autoboxing them for the
                        // generic chain keeps their values.
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }

                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.round(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.round(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(RoundNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new Round2Node_(root, arguments1Value, arguments2Value);
                }

            }

            /**
             * Handles non-normal receivers when the second argument is absent. The third argument
             * is passed as Object without any check.
             */
            @GeneratedBy(methodName = "roundSpecial(VirtualFrame, DynamicObject, NotProvided, Object)", value = BigDecimalNodes.RoundNode.class)
            private static final class RoundSpecial0Node_ extends BaseNode_ {

                RoundSpecial0Node_(RoundNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // There is no guard on the third argument, which matches the Object parameter
                    // of roundSpecial.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.roundSpecial(frameValue, arguments0Value_, arguments1Value_, arguments2Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(RoundNodeGen root) {
                    return new RoundSpecial0Node_(root);
                }

            }

            /**
             * Handles non-normal receivers with a provided second argument of any type. It sits
             * after RoundSpecial0 in index order, so the absent-argument case is matched there
             * first.
             */
            @GeneratedBy(methodName = "roundSpecial(VirtualFrame, DynamicObject, Object, Object)", value = BigDecimalNodes.RoundNode.class)
            private static final class RoundSpecial1Node_ extends BaseNode_ {

                RoundSpecial1Node_(RoundNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // wasProvided excludes NotProvided, which keeps the two special cases from
                        // overlapping.
                        if (!BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.wasProvided(arguments1Value)) {
                            return root.roundSpecial(frameValue, arguments0Value_, arguments1Value, arguments2Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(RoundNodeGen root) {
                    return new RoundSpecial1Node_(root);
                }

            }
        }

    }
}
