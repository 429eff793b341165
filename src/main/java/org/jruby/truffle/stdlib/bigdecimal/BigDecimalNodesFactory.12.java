package org.jruby.truffle.stdlib.bigdecimal;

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
import org.jruby.truffle.language.SnippetNode;

@GeneratedBy(BigDecimalNodes.class)
public final class BigDecimalNodesFactory {

    /**
     * This factory builds comparison nodes that take two child nodes, the receiver and the
     * compared value.
     */
    @GeneratedBy(BigDecimalNodes.CompareNode.class)
    public static final class CompareNodeFactory implements NodeFactory<BigDecimalNodes.CompareNode> {

        private static CompareNodeFactory compareNodeFactoryInstance;

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{
                Arrays.asList(new Class[]{
                        RubyNode[].class})});
        }

        @Override
        public BigDecimalNodes.CompareNode createNode(Object... arguments) {
            // A null array is accepted and passed on. The constructor then leaves both children
            // null.
            if (arguments.length == 1 && (arguments[ 0 ] == null || arguments[ 0 ] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BigDecimalNodes.CompareNode> getInstance() {
            // The instance is created lazily without synchronization. Two threads that race here
            // may each build their own instance, which is harmless because the factory has no
            // state.
            if (compareNodeFactoryInstance == null) {
                compareNodeFactoryInstance = new CompareNodeFactory();
            }
            return compareNodeFactoryInstance;
        }

        public static BigDecimalNodes.CompareNode create(RubyNode[] arguments) {
            return new CompareNodeGen(arguments);
        }

        /**
         * Execution is delegated to a chain of specialization nodes chosen by the runtime types of
         * the two operands.
         */
        @GeneratedBy(BigDecimalNodes.CompareNode.class)
        public static final class CompareNodeGen extends BigDecimalNodes.CompareNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * This is null until the first evaluation of the second argument. After that it is
             * double, int, long or Object, and it only ever widens to Object.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            /**
             * This is the head of the specialization chain. It starts as the uninitialized node
             * and is replaced as values are seen.
             */
            @Node.Child private BaseNode_ specialization_;

            private CompareNodeGen(RubyNode[] arguments) {
                // A missing or short array leaves the corresponding child null. Executing such a
                // child would then fail when it is evaluated.
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[ 0 ] : null;
                this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[ 1 ] : null;
                this.specialization_ = UninitializedNode_.create(this);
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
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeInt(frameValue);
            }


            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy's specialization nodes still point at the original root. updateRoot
                // repoints them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * This is the shared base for each link in the chain. Every link holds the root so it
             * can reach the children and the recorded argument type.
             */
            @GeneratedBy(BigDecimalNodes.CompareNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected CompareNodeGen root;

                BaseNode_(CompareNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (CompareNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order of the children matches execution order: the receiver first, then
                    // the compared value.
                    return new Node[]{this.root.arguments0_, this.root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // The receiver is always evaluated before the second argument, so side effects
                    // happen left to right.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // There is no cheaper void path; the comparison still runs and its result is
                    // dropped.
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    // A non-Integer result raises UnexpectedResultException carrying the value, so
                    // callers can fall back to the boxed result.
                    return expectInteger(execute(frameValue));
                }

                /**
                 * Candidates are tested in a fixed order, and the first guard that holds picks the
                 * node to add.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject    ) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // isNormal on the receiver appears in every guard of the first group. A
                        // long or double right operand with a special receiver therefore falls to
                        // the CompareSpecial nodes instead.
                        if (RubyTypesGen.isImplicitLong(arguments1Value) && BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return Compare0Node_.create(root, arguments1Value);
                        } else if (RubyTypesGen.isImplicitDouble(arguments1Value) && BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return Compare1Node_.create(root, arguments1Value);
                        } else if (arguments1Value instanceof DynamicObject    ) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBignum(arguments1Value_)) {
                                return Compare2Node_.create(root);
                            } else if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(arguments1Value_)) {
                                return CompareNormalNode_.create(root);
                            }
                        }
                        // The special branches are tried only after the normal ones fail. For each
                        // right-hand type they mirror the normal guard with isNormal negated, so a
                        // non-normal receiver never reaches the plain compare methods.
                        if (RubyTypesGen.isImplicitLong(arguments1Value) && !BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return CompareSpecial0Node_.create(root, arguments1Value);
                        } else if (RubyTypesGen.isImplicitDouble(arguments1Value) && !BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return CompareSpecial1Node_.create(root, arguments1Value);
                        } else if (arguments1Value instanceof DynamicObject    ) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBignum(arguments1Value_)) {
                                return CompareSpecialBignumNode_.create(root);
                            } else if (!BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalCoreMethodNode.isNan(arguments0Value_)) {
                                return CompareSpecialNanNode_.create(root);
                            } else if (RubyGuards.isRubyBigDecimal(arguments1Value_) && (!BigDecimalCoreMethodNode.isNormal(arguments0Value_) || !BigDecimalCoreMethodNode.isNormal(arguments1Value_)) && (BigDecimalCoreMethodNode.isNormal(arguments0Value_) || !BigDecimalCoreMethodNode.isNan(arguments0Value_))) {
                                return CompareSpecial2Node_.create(root);
                            } else if (root.isNil(arguments1Value_)) {
                                return CompareNilNode_.create(root);
                            } else if (!RubyGuards.isRubyBigDecimal(arguments1Value_) && !root.isNil(arguments1Value_)) {
                                // Each coerced specialization gets its own SnippetNode instance.
                                SnippetNode snippetNode11 = new SnippetNode();
                                return CompareCoercedNode_.create(root, snippetNode11);
                            }
                        }
                    }
                    // Returning null means no specialization accepts these values, including the
                    // case where the first argument is not a DynamicObject.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final long executeArguments1Long_(Frame frameValue, Class<?> arguments1ImplicitType) throws UnexpectedResultException {
                    // A long source is read directly. An int source is read as int and widened, so
                    // 5 becomes 5L. Anything else goes through the generic value and an implicit
                    // conversion check.
                    if (arguments1ImplicitType == long.class) {
                        return root.arguments1_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments1ImplicitType == int.class) {
                        return RubyTypes.promoteToLong(root.arguments1_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object arguments1Value_ = executeArguments1_(frameValue);
                        return RubyTypesGen.expectImplicitLong(arguments1Value_, arguments1ImplicitType);
                    }
                }

                // The first execution records the primitive type of the second argument for later calls.
                protected final Object executeArguments1_(Frame frameValue) {
                    // The field is read once into a local so that all the branches below test the
                    // same value.
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // Reaching here means no type has been recorded yet. The field is
                            // compilation-final, so compiled code must be invalidated before it is
                            // written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // The type starts as Object.class. If the child execute throws, the
                            // finally block still writes a definite type instead of leaving null.
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Double    ) {
                                    _type = double.class;
                                } else if (_value instanceof Integer    ) {
                                    _type = int.class;
                                } else if (_value instanceof Long    ) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // The finally block records the observed type even if evaluating
                                // the second argument throws, so the next call does not probe
                                // again. In that case the type stays Object.class, which makes
                                // later calls use the generic execute path.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed execute returned something other than the recorded primitive
                        // type, so the recording is widened to Object.class for good. The value
                        // carried by the exception is still returned, so this call is not lost.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BigDecimalNodes.CompareNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(CompareNodeGen root) {
                    // Integer.MAX_VALUE sorts this node after every real specialization, so it
                    // always ends the chain.
                    super(root, Integer.MAX_VALUE);
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BigDecimalNodes.CompareNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(CompareNodeGen root) {
                    // Index 0 keeps the polymorphic node in front of all specialization nodes.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The result of the normal merge is passed through polymorphicMerge so that
                    // adding a new node keeps the chain under this head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This node does no work itself and always hands the call to the first
                    // specialization behind it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * This handles a normal BigDecimal receiver compared with any value that converts
             * implicitly to long.
             */
            @GeneratedBy(methodName = "compare(DynamicObject, long)", value = BigDecimalNodes.CompareNode.class)
            private static final class Compare0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Compare0Node_(CompareNodeGen root, Object arguments1Value) {
                    // The index orders specializations within the chain: long is 1, double is 2,
                    // Bignum is 3 and normal BigDecimal is 4.
                    super(root, 1);
                    // The implicit class is fixed from the first value seen, for example int.class
                    // when that value was an Integer. Later values must have that same source type
                    // to take this fast path.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two Compare0 nodes are only the same if they widen the second argument from
                    // the same implicit type. This lets an int-fed node and a long-fed node exist
                    // side by side.
                    return super.isSame(other) && arguments1ImplicitType == ((Compare0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        // The int path is reused for the generic execute. A non-int result from a
                        // later node in the chain comes back through the exception and is returned
                        // as an Object.
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first argument did not evaluate to a DynamicObject. The second
                        // argument is still evaluated here, so both are evaluated exactly once
                        // before the chain takes over.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    long arguments1Value_;
                    try {
                        arguments1Value_ = executeArguments1Long_(frameValue, arguments1ImplicitType);
                    } catch (UnexpectedResultException ex) {
                        // The receiver has already been evaluated, so it is passed on as a value
                        // rather than being executed again.
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.compare(arguments0Value_, arguments1Value_);
                    } else     {
                        // The types matched, but the receiver is not normal, so the rest of the
                        // chain handles it. expectInteger rethrows if that handler produced a
                        // non-int.
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject     && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root, Object arguments1Value) {
                    return new Compare0Node_(root, arguments1Value);
                }

            }

            /**
             * This handles a normal BigDecimal receiver compared with any value that converts
             * implicitly to double.
             */
            @GeneratedBy(methodName = "compare(DynamicObject, double)", value = BigDecimalNodes.CompareNode.class)
            private static final class Compare1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Compare1Node_(CompareNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Compare1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    double arguments1Value_;
                    try {
                        // Only a true double source is read directly. Other implicit double
                        // sources go through the generic value and are converted.
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                        return root.compare(arguments0Value_, arguments1Value_);
                    } else     {
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject     && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_)) {
                            return root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root, Object arguments1Value) {
                    return new Compare1Node_(root, arguments1Value);
                }

            }

            /**
             * This handles a normal BigDecimal receiver compared with a Bignum.
             */
            @GeneratedBy(methodName = "compare(DynamicObject, DynamicObject)", value = BigDecimalNodes.CompareNode.class)
            private static final class Compare2Node_ extends BaseNode_ {

                Compare2Node_(CompareNodeGen root) {
                    super(root, 3);
                }

                /**
                 * Compare2 and CompareNormal do not override execute. The generic execute in
                 * BaseNode_ evaluates the operands as Objects, and only executeInt uses typed
                 * DynamicObject reads.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // Being a DynamicObject is not enough: the right operand must be a Bignum and
                    // the receiver must be normal. Otherwise the call moves down the chain.
                    if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBignum(arguments1Value_)) {
                        return root.compare(arguments0Value_, arguments1Value_);
                    } else     {
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject     && arguments1Value instanceof DynamicObject    ) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new Compare2Node_(root);
                }

            }

            /**
             * This handles two normal BigDecimals.
             */
            @GeneratedBy(methodName = "compareNormal(DynamicObject, DynamicObject)", value = BigDecimalNodes.CompareNode.class)
            private static final class CompareNormalNode_ extends BaseNode_ {

                CompareNormalNode_(CompareNodeGen root) {
                    super(root, 4);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // Both operands must be normal here. The right operand is checked with
                    // isNormalRubyBigDecimal, which also requires it to be a BigDecimal.
                    if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(arguments1Value_)) {
                        return root.compareNormal(arguments0Value_, arguments1Value_);
                    } else     {
                        return expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject     && arguments1Value instanceof DynamicObject    ) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (BigDecimalCoreMethodNode.isNormal(arguments0Value_) && BigDecimalCoreMethodNode.isNormalRubyBigDecimal(arguments1Value_)) {
                            return root.compareNormal(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CompareNodeGen root) {
                    return new CompareNormalNode_(root);
                }

            }

        }

    }

}
