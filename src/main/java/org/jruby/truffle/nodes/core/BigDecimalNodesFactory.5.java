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

    @GeneratedBy(BigDecimalNodes.SubOpNode.class)
    public static final class SubOpNodeFactory extends NodeFactoryBase<BigDecimalNodes.SubOpNode> {

        private static SubOpNodeFactory subOpNodeFactoryInstance;

        private SubOpNodeFactory() {
            super(BigDecimalNodes.SubOpNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public BigDecimalNodes.SubOpNode createNode(Object... arguments) {
            // Each argument must be null or of the declared type, which mirrors the single
            // signature given to the superclass. Any other count or type is rejected.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the instance lazily without synchronization. Concurrent first calls may each
         * build a separate, equivalent factory.
         */
        public static NodeFactory<BigDecimalNodes.SubOpNode> getInstance() {
            if (subOpNodeFactoryInstance == null) {
                subOpNodeFactoryInstance = new SubOpNodeFactory();
            }
            return subOpNodeFactoryInstance;
        }

        public static BigDecimalNodes.SubOpNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SubOpNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BigDecimalNodes.SubOpNode.class)
        public static final class SubOpNodeGen extends BigDecimalNodes.SubOpNode implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal
            private Class<?> arguments1Type_;
            @Node.Child
            private BaseNode_ specialization_;

            private SubOpNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing or short argument arrays leave the child null. Executing that child
                // later would then fail with a NullPointerException.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized and specializes on its first execution.
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * The reported cost follows the current specialization, so it changes as the chain is
             * rewritten.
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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied root still refers to the old specialization chain. updateRoot points
                // the copied specialization nodes at the new root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BigDecimalNodes.SubOpNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                protected final SubOpNodeGen root;

                BaseNode_(SubOpNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Exposes the two children in argument order, first the receiver and then the
                 * operand.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * The receiver is always executed before the second argument.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Picks the specialization for the values just seen, trying guards in the listed
                 * order. The normal cases (long, double, Bignum, then another normal BigDecimal)
                 * are checked before the special cases. A non-RubyBasicObject receiver, or a
                 * second argument that no guard accepts, gives null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyBasicObject) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        // An implicit long covers both int and long values. The specialization
                        // records which of the two it saw, so later reads can use the matching
                        // typed execute.
                        if (RubyTypesGen.isImplicitLong(arguments1Value) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return Sub0Node_.create(root, arguments1Value);
                        }
                        if ((arguments1Value instanceof Double) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return Sub1Node_.create(root);
                        }
                        if ((arguments1Value instanceof RubyBignum) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return Sub2Node_.create(root);
                        }
                        if (arguments1Value instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBigDecimal(arguments1Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) {
                                return SubNormalNode_.create(root);
                            }
                        }
                        if (RubyTypesGen.isImplicitLong(arguments1Value) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return SubSpecial0Node_.create(root, arguments1Value);
                        }
                        if ((arguments1Value instanceof Double) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return SubSpecial1Node_.create(root);
                        }
                        if ((arguments1Value instanceof RubyBignum) && !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return SubSpecial2Node_.create(root);
                        }
                        if (arguments1Value instanceof RubyBasicObject) {
                            RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                            // This matches when either side is not normal. The earlier subNormal
                            // check has already taken the case where both are normal.
                            if (RubyGuards.isRubyBigDecimal(arguments1Value_) && ( !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) || !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_))) {
                                return SubSpecial3Node_.create(root);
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

                /**
                 * Reads the second argument as a long, widening an int when that was the recorded
                 * type. Any other recorded type, or a value of an unexpected type, ends in
                 * UnexpectedResultException carrying the generic value, so the caller can fall
                 * through to the next specialization.
                 */
                protected final long executeArguments1Long_(Frame frameValue, Class<?> arguments1ImplicitType) throws UnexpectedResultException {
                    if (arguments1ImplicitType == long.class) {
                        return root.arguments1_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments1ImplicitType == int.class) {
                        return RubyTypes.int2long(root.arguments1_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object arguments1Value_ = executeArguments1_(frameValue);
                        throw new UnexpectedResultException(arguments1Value_);
                    }
                }

                // Executes the second argument using the primitive type seen on first execution,
                // falling back to Object once a different type shows up.
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // A null type means no execution has been seen yet. The transfer keeps
                            // this profiling step out of compiled code and invalidates code that
                            // assumed the old null state.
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
                                // The type is stored in a finally block. If the child throws, the
                                // cache is still set, to Object, so the uninitialized branch
                                // cannot run again.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed execute gave back a value of another type. The cache widens to
                        // Object so that later runs use the generic execute and stop throwing. The
                        // already computed value is returned, so the child is not executed twice.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(BigDecimalNodes.SubOpNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SubOpNodeGen root) {
                    // Integer.MAX_VALUE as the index keeps the uninitialized node at the end of
                    // the chain, after every concrete specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Reaching this node means no installed specialization accepted the values.
                    // The uninitialized handling builds a new node through createNext and runs it.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SubOpNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.SubOpNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SubOpNodeGen root) {
                    // Index 0 puts the polymorphic node at the head of the chain. Its execute_
                    // only forwards to the nodes behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merges a newly created specialization into the existing chain instead of
                    // replacing it, so that earlier cases stay installed.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SubOpNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "sub(RubyBasicObject, long)", value = BigDecimalNodes.SubOpNode.class)
            private static final class Sub0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Sub0Node_(SubOpNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // Records whether the first value seen was an int or a long. isSame compares
                    // this field, so an int-based node and a long-based node for the same method
                    // count as distinct entries in the chain.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Sub0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    // The fast path executes both children with typed methods. Each fallback
                    // passes along the values already computed, so no child is executed a second
                    // time.
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first argument was not a RubyBasicObject, but the second still has
                        // to be evaluated before delegating. That keeps the left-to-right
                        // evaluation order and hands both values to the next node.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // The receiver type matched, but the isNormal guard failed. The long value is
                    // passed on unchanged so that a later special-case node can take it.
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.sub(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The generic entry point re-checks the type and guard here, because it is
                    // reached from other nodes in the chain with arbitrary Object values.
                    if ((arguments0Value instanceof RubyBasicObject) && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.sub(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SubOpNodeGen root, Object arguments1Value) {
                    return new Sub0Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "sub(RubyBasicObject, double)", value = BigDecimalNodes.SubOpNode.class)
            private static final class Sub1Node_ extends BaseNode_ {

                Sub1Node_(SubOpNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    double arguments1Value_;
                    try {
                        // A double read can fail when the child now produces another type. The
                        // result carried by the exception is forwarded so that a later node can
                        // handle it.
                        arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.sub(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof Double)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        double arguments1Value_ = (Double) arguments1Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.sub(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SubOpNodeGen root) {
                    return new Sub1Node_(root);
                }

            }

            @GeneratedBy(methodName = "sub(RubyBasicObject, RubyBignum)", value = BigDecimalNodes.SubOpNode.class)
            private static final class Sub2Node_ extends BaseNode_ {

                Sub2Node_(SubOpNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // No typed fast path is needed for Bignum. The generic execute in the base
                    // class evaluates both children and calls this method.
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof RubyBignum)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        RubyBignum arguments1Value_ = (RubyBignum) arguments1Value;
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.sub(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SubOpNodeGen root) {
                    return new Sub2Node_(root);
                }

            }

            @GeneratedBy(methodName = "subNormal(RubyBasicObject, RubyBasicObject)", value = BigDecimalNodes.SubOpNode.class)
            private static final class SubNormalNode_ extends BaseNode_ {

                SubNormalNode_(SubOpNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && (arguments1Value instanceof RubyBasicObject)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                        // Both operands must be normal, and the second must be a BigDecimal. A
                        // RubyBasicObject of any other kind falls through.
                        if (BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBigDecimal(arguments1Value_) && BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments1Value_)) {
                            return root.subNormal(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SubOpNodeGen root) {
                    return new SubNormalNode_(root);
                }

            }

            @GeneratedBy(methodName = "subSpecial(RubyBasicObject, long)", value = BigDecimalNodes.SubOpNode.class)
            private static final class SubSpecial0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                SubSpecial0Node_(SubOpNodeGen root, Object arguments1Value) {
                    super(root, 5);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((SubSpecial0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // This is the inverse of Sub0Node_: it handles only receivers that are not
                    // normal, such as special values, and hands normal receivers on.
                    if ( !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.subSpecial(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof RubyBasicObject) && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        if ( !BigDecimalNodes.BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.subSpecial(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SubOpNodeGen root, Object arguments1Value) {
                    return new SubSpecial0Node_(root, arguments1Value);
                }

            }

        }

    }

}
