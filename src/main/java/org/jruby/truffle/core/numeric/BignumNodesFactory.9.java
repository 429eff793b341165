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

    @GeneratedBy(BignumNodes.GreaterEqualNode.class)
    public static final class GreaterEqualNodeFactory implements NodeFactory<BignumNodes.GreaterEqualNode> {

        private static GreaterEqualNodeFactory greaterEqualNodeFactoryInstance;

        private GreaterEqualNodeFactory() {
        }

        @Override
        public Class<BignumNodes.GreaterEqualNode> getNodeClass() {
            return BignumNodes.GreaterEqualNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // There are two operands, each produced by a RubyNode.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // The only constructor shape takes a single RubyNode[] that holds both operands.
            return Arrays.asList(Arrays.asList(new Class<?>[] {RubyNode[].class}));
        }

        @Override
        public BignumNodes.GreaterEqualNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be a RubyNode[] or null. Any other
            // shape is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the shared instance on the first call and returns the same one afterwards.
         */
        public static NodeFactory<BignumNodes.GreaterEqualNode> getInstance() {
            if (greaterEqualNodeFactoryInstance == null) {
                greaterEqualNodeFactoryInstance = new GreaterEqualNodeFactory();
            }
            return greaterEqualNodeFactoryInstance;
        }

        public static BignumNodes.GreaterEqualNode create(RubyNode[] arguments) {
            return new GreaterEqualNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.GreaterEqualNode.class)
        public static final class GreaterEqualNodeGen extends BignumNodes.GreaterEqualNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private BaseNode_ specialization_;

            /**
             * A null or short array leaves the missing operand children null. Nothing here checks
             * for that.
             */
            private GreaterEqualNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts unspecialized and rewrites its chain on first execution.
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

            /**
             * The copied specialization nodes still point at the old root. updateRoot re-points
             * them at the copy through setRoot.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Unboxes a Boolean result. Any other value is thrown inside UnexpectedResultException
             * so the caller can still recover it with getResult().
             */
            private static boolean expectBoolean(Object value) throws UnexpectedResultException {
                if (value instanceof Boolean) {
                    return (boolean) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(BignumNodes.GreaterEqualNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected GreaterEqualNodeGen root;

                BaseNode_(GreaterEqualNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (GreaterEqualNodeGen) root;
                }

                /**
                 * The order must match the execution signature: first operand, then second.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frame, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = (Object) root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return this.execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * The result is computed and then discarded, so the operands' side effects still
                 * happen.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectBoolean(execute(frameValue));
                }

                /**
                 * Picks the specialization for the values just seen. The order of the checks is
                 * the priority: long first, then double, then a Bignum DynamicObject, and only
                 * then the coerced path. Null is returned when the first operand is not a
                 * DynamicObject, because no specialization accepts that.
                 */
                protected final SpecializationNode createNext(Frame frame, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return GreaterEqual0Node_.create(root, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            return GreaterEqual1Node_.create(root, arguments1Value);
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return GreaterEqual2Node_.create(root);
                            }
                        }
                        // The coerced path is the catch-all for anything that is not a Bignum,
                        // Integer, Long or Double. The same four-way guard is repeated in
                        // GreaterEqualCoercedNode_ and must stay identical to it.
                        if (!(RubyGuards.isRubyBignum(arguments1Value)) && !(RubyGuards.isInteger(arguments1Value)) && !(RubyGuards.isLong(arguments1Value)) && !(RubyGuards.isDouble(arguments1Value))) {
                            // Each coerced specialization gets its own SnippetNode, which is
                            // adopted as its child.
                            SnippetNode snippetNode4 = new SnippetNode();
                            return GreaterEqualCoercedNode_.create(root, snippetNode4);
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
                 * Evaluates the second operand using the primitive type seen on earlier runs, so a
                 * specialized child can return a double, int or long unboxed. The cache only
                 * widens: null, then one primitive type or Object, and Object after any mismatch.
                 */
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
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            @GeneratedBy(BignumNodes.GreaterEqualNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(GreaterEqualNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the chain.
                    // Specializations are ordered by index, from 1 for long to 4 for coerced.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterEqualNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            @GeneratedBy(BignumNodes.GreaterEqualNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(GreaterEqualNodeGen root) {
                    // Index 0 places the polymorphic head before every specialization. It only
                    // forwards to the next node and merges newly created specializations into the
                    // chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arguments0Value, Object arguments1Value) {
                    // super.merge runs first, and its result is then folded into the polymorphic
                    // chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterEqualNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "greaterEqual(DynamicObject, long)", value = BignumNodes.GreaterEqualNode.class)
            private static final class GreaterEqual0Node_ extends BaseNode_ {

                /**
                 * Records whether the long operand came from an int or a long when this node was
                 * created. It stays fixed afterwards and picks which child execute method is
                 * called.
                 */
                private final Class<?> arguments1ImplicitType;

                GreaterEqual0Node_(GreaterEqualNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Nodes fed by an int and by a long are different specializations even though
                    // both call greaterEqual(DynamicObject, long).
                    return super.isSame(other) && this.arguments1ImplicitType == ((GreaterEqual0Node_) other).arguments1ImplicitType;
                }

                /**
                 * A fallback node may return a non-boolean. It arrives through
                 * UnexpectedResultException and is returned as it is.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                /**
                 * Each child is executed exactly once and in order. If the first operand is not a
                 * DynamicObject, the second is still evaluated before the already-computed values
                 * are handed to the next node in the chain.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = (DynamicObject) root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return expectBoolean(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    long arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (this.arguments1ImplicitType == int.class) {
                            // An int result is widened to long. For example, 7 becomes 7L before
                            // the comparison.
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger((VirtualFrame) frameValue));
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = (long) RubyTypesGen.expectImplicitLong(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first operand has already been evaluated here, so its value is
                        // passed on rather than executing the child again.
                        return expectBoolean(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return (boolean) root.greaterEqual(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The guard uses the implicit type fixed at creation. A value that converts to
                    // long from another source type falls through to the next node.
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, this.arguments1ImplicitType);
                        return root.greaterEqual(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterEqualNodeGen root, Object arguments1Value) {
                    return new GreaterEqual0Node_(root, arguments1Value);
                }

            }
            @GeneratedBy(methodName = "greaterEqual(DynamicObject, double)", value = BignumNodes.GreaterEqualNode.class)
            private static final class GreaterEqual1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                GreaterEqual1Node_(GreaterEqualNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((GreaterEqual1Node_) other).arguments1ImplicitType;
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
                        arguments0Value_ = (DynamicObject) root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return expectBoolean(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    double arguments1Value_;
                    try {
                        // Only a child already known to produce a double is asked for one
                        // directly. Other sources go through the cached-type path and are
                        // converted afterwards.
                        if (this.arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = (double) RubyTypesGen.expectImplicitDouble(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return expectBoolean(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return (boolean) root.greaterEqual(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (RubyTypesGen.isImplicitDouble(arguments1Value, this.arguments1ImplicitType))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, this.arguments1ImplicitType);
                        return root.greaterEqual(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterEqualNodeGen root, Object arguments1Value) {
                    return new GreaterEqual1Node_(root, arguments1Value);
                }

            }
            @GeneratedBy(methodName = "greaterEqual(DynamicObject, DynamicObject)", value = BignumNodes.GreaterEqualNode.class)
            private static final class GreaterEqual2Node_ extends BaseNode_ {

                GreaterEqual2Node_(GreaterEqualNodeGen root) {
                    super(root, 3);
                }

                /**
                 * Both operands may be DynamicObjects while the second is not a Bignum. That case
                 * is still passed down the chain rather than compared here.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = (DynamicObject) root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return expectBoolean(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = (DynamicObject) root.arguments1_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectBoolean(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // This is the guard from createNext, checked again on every execution because
                    // the type check alone does not imply a Bignum.
                    if (RubyGuards.isRubyBignum(arguments1Value_)) {
                        return (boolean) root.greaterEqual(arguments0Value_, arguments1Value_);
                    }
                    return expectBoolean(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.greaterEqual(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterEqualNodeGen root) {
                    return new GreaterEqual2Node_(root);
                }

            }
            @GeneratedBy(methodName = "greaterEqualCoerced(VirtualFrame, DynamicObject, Object, SnippetNode)", value = BignumNodes.GreaterEqualNode.class)
            private static final class GreaterEqualCoercedNode_ extends BaseNode_ {

                /**
                 * Owned by this specialization and passed on every call to greaterEqualCoerced.
                 */
                @Child private SnippetNode snippetNode;

                GreaterEqualCoercedNode_(GreaterEqualNodeGen root, SnippetNode snippetNode) {
                    super(root, 4);
                    this.snippetNode = snippetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!(RubyGuards.isRubyBignum(arguments1Value)) && !(RubyGuards.isInteger(arguments1Value)) && !(RubyGuards.isLong(arguments1Value)) && !(RubyGuards.isDouble(arguments1Value))) {
                            return root.greaterEqualCoerced(frameValue, arguments0Value_, arguments1Value, this.snippetNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterEqualNodeGen root, SnippetNode snippetNode) {
                    return new GreaterEqualCoercedNode_(root, snippetNode);
                }

            }
        }
    }
}
