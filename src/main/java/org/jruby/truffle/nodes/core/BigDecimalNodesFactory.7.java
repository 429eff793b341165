package org.jruby.truffle.nodes.core;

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
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypes;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyBasicObject;
import org.jruby.truffle.runtime.core.RubyBignum;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    @GeneratedBy(BigDecimalNodes.SubNode.class)
    public static final class SubNodeFactory extends NodeFactoryBase<BigDecimalNodes.SubNode> {

        private static SubNodeFactory subNodeFactoryInstance;

        private SubNodeFactory() {
            super(BigDecimalNodes.SubNode.class, new Class[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.SubNode createNode(Object... arguments) {
            // Exactly three arguments are accepted, each null or of the declared type; anything
            // else is rejected instead of failing in a cast later.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is created lazily without synchronization, so concurrent first calls may
         * each build their own factory.
         */
        public static NodeFactory<BigDecimalNodes.SubNode> getInstance() {
            if (subNodeFactoryInstance == null) {
                subNodeFactoryInstance = new SubNodeFactory();
            }
            return subNodeFactoryInstance;
        }

        public static BigDecimalNodes.SubNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SubNodeFactory.SubNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.SubNode.class)
        public static final class SubNodeGen extends BigDecimalNodes.SubNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @Node.Child
            private RubyNode arguments2_;

            /**
             * These record which typed execute method to use for the second and third arguments.
             * Null means not yet observed; Object means generic from now on.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            @Node.Child
            private BaseNode_ specialization_;

            private SubNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing or short argument arrays leave the extra children null; the first child
                // is dereferenced without a check when the node runs, so callers are expected to
                // supply all three.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Every node starts uninitialized and specializes itself on its first run.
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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a deep copy the specialization chain is pointed back at the copy, so it
                // does not keep referring to the original root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.SubNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected final SubNodeFactory.SubNodeGen root;

                BaseNode_(SubNodeFactory.SubNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * The order here must match the order of the children in the node.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                /**
                 * The frame is cast to VirtualFrame; callers must pass the same frame that execute
                 * received.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Arguments are evaluated left to right, and each one exactly once, before any
                 * specialization is picked.
                 */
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
                    // Specializations are tried in a fixed order: implicit long, then double, then
                    // bignum, then BigDecimal. A value that fits an earlier guard never reaches a
                    // later one, so changing the order changes which sub overload runs. Null means
                    // no specialization fits, and the caller decides what follows.
                    if (arguments0Value instanceof RubyBasicObject && arguments2Value instanceof Integer) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // isImplicitLong accepts any value that converts to long, for example an
                        // Integer 5, which becomes 5L, so int and long share one specialization.
                        if (RubyTypesGen.isImplicitLong(arguments1Value) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            // The second argument's current value is passed so the new node can
                            // remember whether it arrived as int or long.
                            return Sub0Node_.create(root, (arguments1Value));
                        }
                        if (arguments1Value instanceof Double && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return Sub1Node_.create(root);
                        }
                        if (arguments1Value instanceof RubyBignum && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return Sub2Node_.create(root);
                        }
                        if (arguments1Value instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            // Unlike the other cases, this one also checks the second operand: it
                            // must be a BigDecimal and normal. Any other RubyBasicObject falls
                            // through to null.
                            if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBigDecimal(arguments1Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) {
                                return Sub3Node_.create(root);
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == double.class) {
                            // A typed read can throw UnexpectedResultException; the handler below
                            // widens the slot to Object when that happens.
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // First call with no recorded type: leave compiled code and invalidate
                            // it, because the type slot is compilation-final and is about to
                            // change. The value's boxed class then picks which typed execute
                            // method later calls use.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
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
                                // The type is recorded in a finally block so that even if the
                                // child throws, the slot leaves the unset state and later calls
                                // stop transferring to the interpreter; a throw records Object,
                                // the generic path.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed execute returned something else, so the slot drops to Object for
                        // good and every later call uses the generic execute. The value already
                        // computed is still returned, so the child is not run twice.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            // Only int is tracked for the third argument, because every
                            // specialization requires it to be an Integer.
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
                    } catch (UnexpectedResultException ex) {
                        // Same widening as for the second argument: once a non-int shows up, the
                        // third argument is always read through the generic execute.
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BigDecimalNodes.SubNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SubNodeFactory.SubNodeGen root) {
                    // Integer.MAX_VALUE puts this node last in the chain; any call that reaches it
                    // triggers specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SubNodeFactory.SubNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.SubNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SubNodeFactory.SubNodeGen root) {
                    // Index 0 puts this node at the head once more than one specialization is in
                    // place; it only forwards to the chain behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The merge result is run through polymorphicMerge so that a newly added
                    // specialization is linked into the existing chain rather than replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // This node does no work of its own and delegates every call to the next node.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SubNodeFactory.SubNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "sub(RubyBasicObject, long, int)", value = BigDecimalNodes.SubNode.class)
            private static final class Sub0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Sub0Node_(SubNodeFactory.SubNodeGen root, Object arguments1Value) {
                    // Indices 1 to 4 follow the order of the checks in createNext, which keeps the
                    // chain ordered the same way.
                    super(root, 1);
                    // The class of the value that first matched is fixed here, int or long, and
                    // decides which typed execute this node calls later. A value of the other
                    // class goes down the chain instead of being converted.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass((arguments1Value));
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes count as the same only if they also read the second argument as
                    // the same implicit type; otherwise an int node and a long node could be
                    // merged as duplicates.
                    return super.isSame(other) && arguments1ImplicitType == ((Sub0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first argument was not a RubyBasicObject. The other two are still
                        // evaluated here, in order, before the chain is consulted, so every child
                        // runs exactly once per call.
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else {
                            // With neither long nor int recorded, the second argument is read
                            // generically and handed on as an unexpected result, so the fallback
                            // below deals with it.
                            if (arguments1ImplicitType != int.class) {
                                Object arguments1Value__ = executeArguments1_(frameValue);
                                throw new UnexpectedResultException(arguments1Value__);
                            }
                            // An int read is widened to long before sub is called, so sub always
                            // receives a long whichever form came in.
                            arguments1Value_ = RubyTypes.int2long(root.arguments1_.executeInteger(frameValue));
                        }
                    } catch (UnexpectedResultException ex) {
                        // Arguments that are already evaluated are passed on as they are, so no
                        // child is executed a second time.
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The guard is checked only after all three arguments have been read, because
                    // an unmet guard must still pass fully evaluated values down the chain.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.sub(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    // A non-normal first operand goes to the next node and may become a different
                    // specialization; this node never handles it.
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The boxed form is checked against the recorded implicit type, so a Long
                    // value reaching an int node is passed on instead of being converted.
                    if ((arguments0Value instanceof RubyBasicObject) && (RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) && (arguments2Value instanceof Integer)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = (Integer) arguments2Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.sub(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SubNodeFactory.SubNodeGen root, Object arguments1Value) {
                    return new Sub0Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "sub(RubyBasicObject, double, int)", value = BigDecimalNodes.SubNode.class)
            private static final class Sub1Node_ extends BaseNode_ {

                Sub1Node_(SubNodeFactory.SubNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    double arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.sub(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // A double operand arrives boxed as Double; a Float or an Integer will not
                    // match here.
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof Double) && (arguments2Value instanceof Integer)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        double arguments1Value_ = (Double) arguments1Value;
                        int arguments2Value_ = (Integer) arguments2Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.sub(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SubNodeFactory.SubNodeGen root) {
                    return new Sub1Node_(root);
                }

            }

            @GeneratedBy(methodName = "sub(RubyBasicObject, RubyBignum, int)", value = BigDecimalNodes.SubNode.class)
            private static final class Sub2Node_ extends BaseNode_ {

                Sub2Node_(SubNodeFactory.SubNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    RubyBignum arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeRubyBignum(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.sub(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof RubyBignum) && (arguments2Value instanceof Integer)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        int arguments2Value_ = (Integer) arguments2Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.sub(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SubNodeFactory.SubNodeGen root) {
                    return new Sub2Node_(root);
                }

            }

            @GeneratedBy(methodName = "sub(RubyBasicObject, RubyBasicObject, int)", value = BigDecimalNodes.SubNode.class)
            private static final class Sub3Node_ extends BaseNode_ {

                Sub3Node_(SubNodeFactory.SubNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    RubyBasicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // Both operands must be normal and the second a BigDecimal; otherwise the call
                    // goes to the next node, which may specialize further.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBigDecimal(arguments1Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) {
                        return root.sub(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof RubyBasicObject) && (arguments2Value instanceof Integer)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                        int arguments2Value_ = (Integer) arguments2Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBigDecimal(arguments1Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) {
                            return root.sub(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SubNodeFactory.SubNodeGen root) {
                    return new Sub3Node_(root);
                }

            }
        }
    }
}
