package org.jruby.truffle.core.numeric;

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

@GeneratedBy(BignumNodes.class)
public final class BignumNodesFactory {

    @GeneratedBy(BignumNodes.LessEqualNode.class)
    public static final class LessEqualNodeFactory implements NodeFactory<BignumNodes.LessEqualNode> {

        private LessEqualNodeFactory() {
        }

        @Override
        public Class<BignumNodes.LessEqualNode> getNodeClass() {
            return BignumNodes.LessEqualNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public BignumNodes.LessEqualNode createNode(Object... arguments) {
            // A null array is accepted as the single argument. The constructor then leaves both
            // operand children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) (RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Created on first use with no locking. The factory has no instance state, so any instance
         * that gets stored serves equally well.
         */
        public static NodeFactory<BignumNodes.LessEqualNode> getInstance() {
            if (lessEqualNodeFactoryInstance == null) {
                lessEqualNodeFactoryInstance = new BignumNodesFactory.LessEqualNodeFactory();
            }
            return lessEqualNodeFactoryInstance;
        }

        public static BignumNodes.LessEqualNode create(RubyNode[] arguments) {
            return new LessEqualNodeGen(arguments);
        }

        private static BignumNodesFactory.LessEqualNodeFactory lessEqualNodeFactoryInstance;

        @GeneratedBy(BignumNodes.LessEqualNode.class)
        public static final class LessEqualNodeGen extends BignumNodes.LessEqualNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Null until the second operand has run once. After that it is double, int, long or
             * Object.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private LessEqualNodeGen.BaseNode_ specialization_;

            private LessEqualNodeGen(RubyNode[] arguments) {
                // Missing entries become null instead of failing. With fewer than two arguments,
                // the matching child is null and would fail when first executed.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized. Its first execution picks the real
                // specialization.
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
            public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization chain must point at the copy as its root, not
                // at the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * A non-Boolean result is thrown inside the exception. Callers can then recover it
             * with getResult instead of losing it.
             */
            private static boolean expectBoolean(Object value) throws UnexpectedResultException {
                if (value instanceof Boolean) {
                    return (boolean) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(BignumNodes.LessEqualNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final, so compiled code treats the root as a constant. setRoot is
                 * the only place it changes after construction.
                 */
                @CompilerDirectives.CompilationFinal protected LessEqualNodeGen root;

                BaseNode_(LessEqualNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (LessEqualNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The order must match the execution signature: receiver first, then the
                    // argument.
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    return LessEqualNodeGen.expectBoolean(execute(frameValue));
                }

                /**
                 * Picks the specialization for the first values seen. The order of the checks
                 * matters: long before double before Bignum before the coerced case. For example,
                 * an int second operand takes the long path, not the double one. Null means no
                 * specialization accepts a first operand that is not a DynamicObject.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return LessEqual0Node_.create(root, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            return LessEqual1Node_.create(root, arguments1Value);
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return LessEqual2Node_.create(root);
                            }
                        }
                        // This guard must stay the same as the one in
                        // LessEqualCoercedNode_.execute_. Otherwise a value could be chosen here
                        // and then rejected there, or the reverse.
                        if (!(RubyGuards.isRubyBignum(arguments1Value)) && !(RubyGuards.isInteger(arguments1Value)) && !(RubyGuards.isLong(arguments1Value)) && !(RubyGuards.isDouble(arguments1Value))) {
                            SnippetNode snippetNode4 = new SnippetNode();
                            return LessEqualCoercedNode_.create(root, snippetNode4);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final LessEqualNodeGen.BaseNode_ getNext() {
                    return (LessEqualNodeGen.BaseNode_) next;
                }

                /**
                 * Evaluates the second operand using the primitive type seen the first time, so
                 * later runs can avoid boxing. The type is recorded once in arguments1Type_ and
                 * only ever widens to Object, never back. Every specialization reads the second
                 * operand through here, so all of them share the same record.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        }
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        }
                        // A null type means the operand has not run yet. The field is
                        // compilation-final, so changing it must invalidate compiled code before
                        // the write.
                        if (arguments1Type_ == null) {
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
                                root.arguments1Type_ = _type;
                            }
                        }
                        return root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A typed execute returned another kind of value. Falling back to Object
                        // for good stops it from failing again, and the value it did produce is
                        // still returned.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BignumNodes.LessEqualNode.class)
            private static final class UninitializedNode_ extends LessEqualNodeGen.BaseNode_ {

                UninitializedNode_(LessEqualNodeGen root) {
                    // Integer.MAX_VALUE puts this node last in the chain. Reaching it means no
                    // earlier specialization matched, so a new one is chosen from these values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static LessEqualNodeGen.BaseNode_ create(LessEqualNodeGen root) {
                    return new LessEqualNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(BignumNodes.LessEqualNode.class)
            private static final class PolymorphicNode_ extends LessEqualNodeGen.BaseNode_ {

                PolymorphicNode_(LessEqualNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head, ahead of specializations 1
                    // to 4.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Adding a further specialization behind this head keeps the node polymorphic
                    // instead of replacing the chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Does no work itself. Each value is tried against the specializations behind
                    // it in order.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static LessEqualNodeGen.BaseNode_ create(LessEqualNodeGen root) {
                    return new LessEqualNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "lessEqual(DynamicObject, long)", value = BignumNodes.LessEqualNode.class)
            private static final class LessEqual0Node_ extends LessEqualNodeGen.BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                LessEqual0Node_(LessEqualNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // Records whether the long came from an int or a long. The fast path below
                    // then knows which typed execute to call.
                    arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two long specializations are only the same if they saw the same source type.
                    // So an int-fed node and a long-fed node can both sit in the chain.
                    return super.isSame(other) && arguments1ImplicitType == ((LessEqualNodeGen.LessEqual0Node_) other).arguments1ImplicitType;
                }

                /**
                 * The boxed entry goes through the boolean path. Any non-Boolean result from
                 * further down the chain comes back out of the exception unchanged.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first operand had the wrong type, but the second must still run
                        // before handing over. That way both children run exactly once and in
                        // order, even on this slow path.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return LessEqualNodeGen.expectBoolean(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    long arguments1Value_;
                    try {
                        // Fast paths for the two source types this node may have been created for.
                        // Any other type goes through the shared evaluation and
                        // expectImplicitLong.
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            // An int operand is widened to long before the comparison, so 5
                            // compares as 5L.
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first operand has already been evaluated. Its value is passed along
                        // with the unexpected second value, so it does not run again.
                        return LessEqualNodeGen.expectBoolean(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return this.root.lessEqual(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Matches only the source type recorded at creation. A long arriving at an
                    // int-fed node goes on down the chain.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, this.arguments1ImplicitType);
                        return root.lessEqual(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static LessEqualNodeGen.BaseNode_ create(LessEqualNodeGen root, Object arguments1Value) {
                    return new LessEqualNodeGen.LessEqual0Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "lessEqual(DynamicObject, double)", value = BignumNodes.LessEqualNode.class)
            private static final class LessEqual1Node_ extends LessEqualNodeGen.BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                LessEqual1Node_(LessEqualNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((LessEqualNodeGen.LessEqual1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return LessEqualNodeGen.expectBoolean(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    double arguments1Value_;
                    try {
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return LessEqualNodeGen.expectBoolean(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return this.root.lessEqual(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitDouble(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, this.arguments1ImplicitType);
                        return root.lessEqual(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static LessEqualNodeGen.BaseNode_ create(LessEqualNodeGen root, Object arguments1Value) {
                    return new LessEqualNodeGen.LessEqual1Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "lessEqual(DynamicObject, DynamicObject)", value = BignumNodes.LessEqualNode.class)
            private static final class LessEqual2Node_ extends LessEqualNodeGen.BaseNode_ {

                LessEqual2Node_(LessEqualNodeGen root) {
                    super(root, 3);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return LessEqualNodeGen.expectBoolean(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return LessEqualNodeGen.expectBoolean(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // Both operands are evaluated before the Bignum guard is checked. So when the
                    // guard fails, the already-computed values are passed on rather than
                    // re-executed.
                    if (RubyGuards.isRubyBignum(arguments1Value_)) {
                        return this.root.lessEqual(arguments0Value_, arguments1Value_);
                    }
                    return LessEqualNodeGen.expectBoolean(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.lessEqual(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static LessEqualNodeGen.BaseNode_ create(LessEqualNodeGen root) {
                    return new LessEqualNodeGen.LessEqual2Node_(root);
                }

            }

            @GeneratedBy(methodName = "lessEqualCoerced(VirtualFrame, DynamicObject, Object, SnippetNode)", value = BignumNodes.LessEqualNode.class)
            private static final class LessEqualCoercedNode_ extends LessEqualNodeGen.BaseNode_ {

                /**
                 * Each coerced specialization owns its own snippet node as a child, created when
                 * the specialization is chosen.
                 */
                @Child private SnippetNode snippetNode;

                LessEqualCoercedNode_(LessEqualNodeGen root, SnippetNode snippetNode) {
                    super(root, 4);
                    this.snippetNode = snippetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The coerced path is only for operands that none of the numeric
                        // specializations handle.
                        if (!(RubyGuards.isRubyBignum(arguments1Value)) && !(RubyGuards.isInteger(arguments1Value)) && !(RubyGuards.isLong(arguments1Value)) && !(RubyGuards.isDouble(arguments1Value))) {
                            return root.lessEqualCoerced(frameValue, arguments0Value_, arguments1Value, this.snippetNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static LessEqualNodeGen.BaseNode_ create(LessEqualNodeGen root, SnippetNode snippetNode) {
                    return new LessEqualNodeGen.LessEqualCoercedNode_(root, snippetNode);
                }

            }
        }
    }
}
