/*
 * Builds Truffle AST nodes for ten BasicObject core methods: each nested factory checks a loosely
 * typed argument array, creates a concrete node subclass, and is reached through a lazily created
 * shared instance listed by getFactories. Nodes without a specialization chain call their
 * operation directly, and those that read a typed child value report a value of the wrong type
 * through UnsupportedSpecializationException. The other nodes keep a chain of SpecializationNode
 * children that starts as an uninitialized tail. The first run picks a specialization from the
 * observed values in createNext, and later runs walk the chain until a node's guards accept the
 * values. The reference-equality node also profiles which primitive type each operand yields, in
 * fields on the root node that every chain node shares.
 */
package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.DSLMetadata;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypes;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.NotProvided;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(BasicObjectNodes.class)
public final class BasicObjectNodesFactory {

    /**
     * Returns the factories in a fixed order, one per node class. Arrays.asList gives a fixed-size
     * list, so callers cannot add or remove entries. Each getInstance call creates its factory on
     * first use, so building this list also creates any factory that did not exist yet.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.asList(NotNodeFactory.getInstance(), NotEqualNodeFactory.getInstance(), ReferenceEqualNodeFactory.getInstance(), InitializeNodeFactory.getInstance(), InstanceEvalNodeFactory.getInstance(), InstanceExecNodeFactory.getInstance(), InstanceVariablesNodeFactory.getInstance(), MethodMissingNodeFactory.getInstance(), SendNodeFactory.getInstance(), AllocateNodeFactory.getInstance());
    }

    @GeneratedBy(BasicObjectNodes.NotNode.class)
    public static final class NotNodeFactory extends NodeFactoryBase<BasicObjectNodes.NotNode> {

        /**
         * Holds the one factory instance. It stays null until getInstance first runs, and that
         * same object is returned on every later call.
         */
        private static NotNodeFactory notNodeFactoryInstance = null;

        /**
         * Registers NotNode with one evaluated child of type RubyNode and a single constructor
         * shape (RubyContext, SourceSection, RubyNode), which createNode checks the caller's
         * arguments against.
         */
        private NotNodeFactory() {
            super(BasicObjectNodes.NotNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode.class } });
        }

        @Override
        public BasicObjectNodes.NotNode createNode(Object... arguments) {
            // Accepts exactly three arguments, each either null or an instance of the type at its
            // position. For example, a call with only a context and a source section has length 2
            // and ends in the IllegalArgumentException. Three nulls pass the checks and reach
            // create.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily creates the factory on the first call and returns the same object afterwards, so
         * identity comparisons between factories obtained here hold.
         */
        public static NodeFactory<BasicObjectNodes.NotNode> getInstance() {
            if (notNodeFactoryInstance == null) {
                notNodeFactoryInstance = new NotNodeFactory();
            }
            return notNodeFactoryInstance;
        }
        /**
         * Static entry that skips the runtime type checks of createNode. The operand becomes the
         * node's only child.
         */
        public static BasicObjectNodes.NotNode create(RubyContext context, SourceSection sourceSection, RubyNode operand) {
            return new NotNodeFactory.NotNodeGen(context, sourceSection, operand);
        }

        @GeneratedBy(BasicObjectNodes.NotNode.class)
        public static final class NotNodeGen extends BasicObjectNodes.NotNode {

            /**
             * The single child, evaluated on each execution. It holds whatever createCast returned
             * for the constructor argument.
             */
            @Node.Child private RubyNode operand_;

            /**
             * Set once the operand has produced a non-boolean. It is compilation-final, so
             * compiled code may treat it as a constant, which is why the first change to it is
             * preceded by invalidation.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private NotNodeGen(RubyContext context, SourceSection sourceSection, RubyNode operand) {
                super(context, sourceSection);
                this.operand_ = createCast(operand);
            }

            @Override
            public RubyNode getOperand() {
                return operand_;
            }

            /**
             * Always reports MONOMORPHIC because this node has exactly one path: evaluate the
             * operand as a boolean and call not.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Both generic entry points go through executeBoolean. execute returns the boolean
             * boxed, and executeVoid runs the operand only for its effects and drops the result.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                boolean operandValue_;
                try {
                    // Asks the child for a primitive boolean. A child that produces something else
                    // throws UnexpectedResultException carrying the actual value, and that value
                    // is turned into an UnsupportedSpecializationException instead of being
                    // converted.
                    operandValue_ = operand_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return not(operandValue_);
            }

            /**
             * Builds the exception for an operand value that no specialization covers. Only the
             * first call deoptimizes and sets seenUnsupported0; later calls just build the
             * exception, naming the operand child and the offending value.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.operand_}, operandValue);
            }

        }
    }

    @GeneratedBy(BasicObjectNodes.NotEqualNode.class)
    public static final class NotEqualNodeFactory extends NodeFactoryBase<BasicObjectNodes.NotEqualNode> {

        private static NotEqualNodeFactory notEqualNodeFactoryInstance = null;

        /**
         * Registers NotEqualNode with two evaluated RubyNode children, while its only constructor
         * takes those children packed in one RubyNode array.
         */
        private NotEqualNodeFactory() {
            super(BasicObjectNodes.NotEqualNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public BasicObjectNodes.NotEqualNode createNode(Object... arguments) {
            // The third argument must be a RubyNode[] or null. A single RubyNode in that slot
            // fails the instanceof test and ends in IllegalArgumentException.
            if (arguments.length == 3 && ((arguments[0] == null || arguments[0] instanceof RubyContext)) && (arguments[1] == null || arguments[1] instanceof SourceSection) && ((arguments[2] == null || arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Same lazy single-instance pattern as the other factories in this class: created once,
         * then reused.
         */
        public static NodeFactory<BasicObjectNodes.NotEqualNode> getInstance() {
            if (notEqualNodeFactoryInstance == null) {
                notEqualNodeFactoryInstance = new NotEqualNodeFactory();
            }
            return notEqualNodeFactoryInstance;
        }
        public static BasicObjectNodes.NotEqualNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new NotEqualNodeFactory.NotEqualNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BasicObjectNodes.NotEqualNode.class)
        public static final class NotEqualNodeGen extends BasicObjectNodes.NotEqualNode {

            /**
             * The two children are taken from positions 0 and 1 of the constructor array. A null
             * array or one shorter than two leaves the missing child null, so this node can only
             * run when both positions were filled.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            private NotEqualNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * Fixed at MONOMORPHIC since there is no specialization chain; every run takes the
             * same generic path.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                // Evaluates the left child and then the right, always generically as Object, so
                // primitives arrive boxed. The frame is passed to equal along with both values,
                // and the boolean it returns is this node's result.
                Object arguments0Value_ = (Object) this.arguments0_.execute(frameValue);
                Object arguments1Value_ = (Object) this.arguments1_.execute(frameValue);
                return equal(frameValue, arguments0Value_, arguments1Value_);
            }

        }
    }

    @GeneratedBy(BasicObjectNodes.ReferenceEqualNode.class)
    public static final class ReferenceEqualNodeFactory extends NodeFactoryBase<BasicObjectNodes.ReferenceEqualNode> {

        private static ReferenceEqualNodeFactory referenceEqualNodeFactoryInstance = null;

        private ReferenceEqualNodeFactory() {
            // Registers ReferenceEqualNode with two RubyNode children and a four-argument
            // constructor (context, source section, left, right), so createNode here expects
            // length 4 rather than the 3 used elsewhere in this class.
            super(BasicObjectNodes.ReferenceEqualNode.class, new Class<?>[] { RubyNode.class, RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class } });
        }

        @Override
        public BasicObjectNodes.ReferenceEqualNode createNode(Object... arguments) {
            // Every position may be null, but both operands must be RubyNode instances when
            // present; any other argument count or type throws IllegalArgumentException.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BasicObjectNodes.ReferenceEqualNode> getInstance() {
            if (referenceEqualNodeFactoryInstance == null) {
                referenceEqualNodeFactoryInstance = new ReferenceEqualNodeFactory();
            }
            return referenceEqualNodeFactoryInstance;
        }
        /**
         * Typed static entry that takes the two operand nodes separately rather than as an array.
         */
        public static BasicObjectNodes.ReferenceEqualNode create(RubyContext context, SourceSection sourceSection, RubyNode left, RubyNode right) {
            return new ReferenceEqualNodeFactory.ReferenceEqualNodeGen(context, sourceSection, left, right);
        }

        @GeneratedBy(BasicObjectNodes.ReferenceEqualNode.class)
        public static final class ReferenceEqualNodeGen extends BasicObjectNodes.ReferenceEqualNode implements SpecializedNode {

            /**
             * Left and right operand nodes. Every node in the specialization chain reads them
             * through root, so the operands are evaluated only where a chain node asks for them.
             */
            @Node.Child private RubyNode left_;
            @Node.Child private RubyNode right_;
            /**
             * Head of the specialization chain. It starts as UninitializedNode_ and is replaced as
             * specializations are added, so getCost and every execute method delegate to whichever
             * node sits here now.
             */
            @Node.Child private BaseNode_ specialization_;

            /**
             * Profiled result type of the left child. It is null before the first generic
             * evaluation, then boolean, double, int or long when that primitive was seen, or
             * Object once a non-primitive value or a mismatch turned up. Every chain node shares
             * it through root.
             */
            @CompilerDirectives.CompilationFinal
            private Class<?> leftType_;
            /**
             * Same profile as leftType_, kept separately for the right child so each side can
             * settle on its own type.
             */
            @CompilerDirectives.CompilationFinal
            private Class<?> rightType_;

            private ReferenceEqualNodeGen(RubyContext context, SourceSection sourceSection, RubyNode left, RubyNode right) {
                super(context, sourceSection);
                this.left_ = left;
                this.right_ = right;
                // The chain always begins with only the uninitialized node, so no specialization
                // exists until the first execution sees real values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public RubyNode getLeft() {
                return left_;
            }

            @Override
            public RubyNode getRight() {
                return right_;
            }

            /**
             * Cost follows the current chain head, so it changes as specializations are added.
             */
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            /**
             * Entry for callers that already hold both operand values. It goes straight to the
             * chain's executeBoolean1 and never runs the left or right children.
             */
            @Override
            public boolean executeReferenceEqual(VirtualFrame frameValue, Object leftValue, Object rightValue) {
                return this.specialization_.executeBoolean1(frameValue, leftValue, rightValue);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Generic entry. The chain head decides how to read the operands; typed
                // specializations override execute to call their own executeBoolean0.
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                // Typed entry that lets the chain evaluate the children. A head such as
                // Equal1Node_ can then read primitive ints without boxing.
                return this.specialization_.executeBoolean0(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After the superclass copies the tree, updateRoot points the copied
                // specialization nodes at the copy. Without it, copied chain nodes would keep
                // reading the children and type profiles of the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base of every chain node for this operation. It holds the evaluation helpers,
             * the rules for choosing a specialization and the shared link back to the owning node.
             */
            @GeneratedBy(BasicObjectNodes.ReferenceEqualNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back reference to the owning node. It is compilation-final so compiled code can
                 * fold reads of it, and setRoot resets it when a tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected ReferenceEqualNodeGen root;

                BaseNode_(ReferenceEqualNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called during updateRoot after deepCopy. The cast fails for any node that is not
                 * a ReferenceEqualNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = (ReferenceEqualNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Lists the operand nodes in the same left-then-right order as the values
                    // passed to executeBoolean1 and acceptAndExecute.
                    return new Node[] { this.root.left_, this.root.right_ };
                }

                /**
                 * Runs this chain on values that were evaluated elsewhere, for instance when the
                 * specialization machinery executes a newly installed node. It casts the plain
                 * Frame to VirtualFrame.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object leftValue, Object rightValue) {
                    return executeBoolean1((VirtualFrame) frameValue, leftValue, rightValue);
                }

                public abstract boolean executeBoolean1(VirtualFrame frameValue, Object leftValue, Object rightValue);

                /**
                 * Default path for chain nodes that do not override it. Both children are
                 * evaluated through the type-profiling helpers, left first, and then checked by
                 * executeBoolean1.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object leftValue_ = this.executeLeft_(frameValue);
                    Object rightValue_ = this.executeRight_(frameValue);
                    return executeBoolean1(frameValue, leftValue_, rightValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Unboxes the Boolean produced by execute. Specializations that can read
                 * primitives override this, and their execute calls it instead.
                 */
                public boolean executeBoolean0(VirtualFrame frameValue) {
                    return (Boolean) execute(frameValue);
                }

                /**
                 * Chooses the specialization for the first values that reach the uninitialized
                 * tail, testing in a fixed order where the first match wins. Example: two Boolean
                 * values select Equal0Node_ before any numeric test runs. Values that pass no
                 * test, such as two non-DynamicObject values that match none of the numeric tests
                 * and for which root.notSameClass is false, make it return null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object leftValue, Object rightValue) {
                    if (leftValue instanceof Boolean && rightValue instanceof Boolean) {
                        return Equal0Node_.create(root);
                    }
                    // The int, long and double tests run in that order, so a pair that qualifies
                    // as implicit integers is given the int node even if it would also qualify as
                    // implicit longs.
                    if (RubyTypesGen.isImplicitInteger(leftValue) && RubyTypesGen.isImplicitInteger(rightValue)) {
                        return Equal1Node_.create(root, leftValue, rightValue);
                    }
                    if (RubyTypesGen.isImplicitLong(leftValue) && RubyTypesGen.isImplicitLong(rightValue)) {
                        return Equal2Node_.create(root, leftValue, rightValue);
                    }
                    if (RubyTypesGen.isImplicitDouble(leftValue) && RubyTypesGen.isImplicitDouble(rightValue)) {
                        return Equal3Node_.create(root, leftValue, rightValue);
                    }
                    if (leftValue instanceof DynamicObject && rightValue instanceof DynamicObject) {
                        return Equal4Node_.create(root);
                    }
                    // Covers two non-DynamicObject values only when root.notSameClass also holds
                    // for them. The boolean and numeric pairs are tested first, so a pair that
                    // matched there is never routed here.
                    if (root.isNotDynamicObject(leftValue) && root.isNotDynamicObject(rightValue) && root.notSameClass(leftValue, rightValue)) {
                        return Equal5Node_.create(root);
                    }
                    // The two mixed cases put the DynamicObject side first in the test, then
                    // require root.isNotDynamicObject of the other side.
                    if (rightValue instanceof DynamicObject && root.isNotDynamicObject(leftValue)) {
                        return Equal6Node_.create(root);
                    }
                    if (leftValue instanceof DynamicObject && root.isNotDynamicObject(rightValue)) {
                        return Equal7Node_.create(root);
                    }
                    return null;
                }

                /**
                 * Supplies the head node that SpecializationNode uses when the chain must dispatch
                 * among several specializations.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                /**
                 * The next node in the chain, which receives values this node's guards reject; the
                 * uninitialized tail ends the walk.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the left child according to leftType_. Example: on the first call
                 * leftType_ is null, so the child runs generically, yields Integer 7, and
                 * leftType_ becomes int.class; the next call uses executeInteger directly. If that
                 * call instead throws UnexpectedResultException carrying a Long, the profile drops
                 * to Object.class for good and the carried value is returned, so the caller still
                 * gets the child's result.
                 */
                protected final Object executeLeft_(Frame frameValue) {
                    Class<?> leftType_ = this.root.leftType_;
                    try {
                        if (leftType_ == boolean.class) {
                            return this.root.left_.executeBoolean((VirtualFrame) frameValue);
                        } else if (leftType_ == double.class) {
                            return this.root.left_.executeDouble((VirtualFrame) frameValue);
                        } else if (leftType_ == int.class) {
                            return this.root.left_.executeInteger((VirtualFrame) frameValue);
                        } else if (leftType_ == long.class) {
                            return this.root.left_.executeLong((VirtualFrame) frameValue);
                        } else if (leftType_ == null) {
                            // Leaving the uninitialized profile state requires deoptimizing first,
                            // since leftType_ is compilation-final and compiled code may rely on
                            // its current value.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.left_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Boolean) {
                                    _type = boolean.class;
                                } else if (_value instanceof Double) {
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
                                this.root.leftType_ = _type;
                            }
                        } else {
                            return this.root.left_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.leftType_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Mirror of executeLeft_ for the right child, writing rightType_. The two profiles
                 * are independent, so a long on the left and a double on the right settle on
                 * long.class and double.class respectively.
                 */
                protected final Object executeRight_(Frame frameValue) {
                    Class<?> rightType_ = this.root.rightType_;
                    try {
                        if (rightType_ == boolean.class) {
                            return this.root.right_.executeBoolean((VirtualFrame) frameValue);
                        } else if (rightType_ == double.class) {
                            return this.root.right_.executeDouble((VirtualFrame) frameValue);
                        } else if (rightType_ == int.class) {
                            return this.root.right_.executeInteger((VirtualFrame) frameValue);
                        } else if (rightType_ == long.class) {
                            return this.root.right_.executeLong((VirtualFrame) frameValue);
                        } else if (rightType_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.right_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Boolean) {
                                    _type = boolean.class;
                                } else if (_value instanceof Double) {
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
                                this.root.rightType_ = _type;
                            }
                        } else {
                            return this.root.right_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.rightType_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Tail of the chain, reached only by values that no installed specialization accepted.
             */
            @GeneratedBy(BasicObjectNodes.ReferenceEqualNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ReferenceEqualNodeGen root) {
                    // Takes Integer.MAX_VALUE as its index, the largest int, which orders it after
                    // every specialization index used here (1 to 8).
                    super(root, 2147483647);
                }

                @Override
                public boolean executeBoolean1(VirtualFrame frameValue, Object leftValue, Object rightValue) {
                    return (Boolean) uninitialized(frameValue, leftValue, rightValue);
                }

                static BaseNode_ create(ReferenceEqualNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Head used once the chain dispatches among several specializations. It holds no guard
             * of its own and passes everything to the next node.
             */
            @GeneratedBy(BasicObjectNodes.ReferenceEqualNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ReferenceEqualNodeGen root) {
                    // Index 0 keeps this node in front of the specialization indexes, which start
                    // at 1.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object leftValue, Object rightValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, leftValue, rightValue));
                }

                /**
                 * This head cannot read typed values itself, so it evaluates both children through
                 * the profiling helpers and hands the boxed values down the chain.
                 */
                @Override
                public boolean executeBoolean0(VirtualFrame frameValue) {
                    Object leftValue_ = this.executeLeft_(frameValue);
                    Object rightValue_ = this.executeRight_(frameValue);
                    return getNext().executeBoolean1(frameValue, leftValue_, rightValue_);
                }

                @Override
                public boolean executeBoolean1(VirtualFrame frameValue, Object leftValue, Object rightValue) {
                    return getNext().executeBoolean1(frameValue, leftValue, rightValue);
                }

                static BaseNode_ create(ReferenceEqualNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for a pair of booleans, chosen first by createNext and indexed 1 to
             * match.
             */
            @GeneratedBy(methodName = "equal(boolean, boolean)", value = BasicObjectNodes.ReferenceEqualNode.class)
            private static final class Equal0Node_ extends BaseNode_ {

                Equal0Node_(ReferenceEqualNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeBoolean0(frameValue);
                }

                /**
                 * Fast path that reads both children as primitive booleans. If the left child
                 * yields something else, the right child is still evaluated once, so its effects
                 * are not lost, and both values go to the next chain node. A right-side mismatch
                 * forwards the left boolean already read together with the actual right value.
                 */
                @Override
                public boolean executeBoolean0(VirtualFrame frameValue) {
                    boolean leftValue_;
                    try {
                        leftValue_ = this.root.left_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object rightValue = this.executeRight_(frameValue);
                        return getNext().executeBoolean1(frameValue, ex.getResult(), rightValue);
                    }
                    boolean rightValue_;
                    try {
                        rightValue_ = this.root.right_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean1(frameValue, leftValue_, ex.getResult());
                    }
                    return root.equal(leftValue_, rightValue_);
                }

                @Override
                public boolean executeBoolean1(VirtualFrame frameValue, Object leftValue, Object rightValue) {
                    // Guard for values evaluated elsewhere: both must be boxed Booleans, otherwise
                    // the next chain node decides.
                    if (leftValue instanceof Boolean && rightValue instanceof Boolean) {
                        boolean leftValue_ = (boolean) leftValue;
                        boolean rightValue_ = (boolean) rightValue;
                        return root.equal(leftValue_, rightValue_);
                    }
                    return getNext().executeBoolean1(frameValue, leftValue, rightValue);
                }

                static BaseNode_ create(ReferenceEqualNodeGen root) {
                    return new Equal0Node_(root);
                }

            }

            @GeneratedBy(methodName = "equal(int, int)", value = BasicObjectNodes.ReferenceEqualNode.class)
            private static final class Equal1Node_ extends BaseNode_ {

                /**
                 * Source classes recorded from the values that created this node. With int.class
                 * the child's value is read as is; any other class sends the value through
                 * RubyTypesGen.expectImplicitInteger with that class.
                 */
                private final Class<?> leftImplicitType;
                private final Class<?> rightImplicitType;

                Equal1Node_(ReferenceEqualNodeGen root, Object leftValue, Object rightValue) {
                    super(root, 2);
                    this.leftImplicitType = RubyTypesGen.getImplicitIntegerClass(leftValue);
                    this.rightImplicitType = RubyTypesGen.getImplicitIntegerClass(rightValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two Equal1Node_ instances count as the same only when both recorded source
                    // classes also match, so int nodes built from different source types stay
                    // separate in the chain.
                    return super.isSame(other) && this.leftImplicitType == ((Equal1Node_) other).leftImplicitType && this.rightImplicitType == ((Equal1Node_) other).rightImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeBoolean0(frameValue);
                }

                /**
                 * With int.class recorded, the child is read with executeInteger. Otherwise the
                 * profiled value is converted by expectImplicitInteger, which throws
                 * UnexpectedResultException when the value does not fit the recorded class. The
                 * catch then sends the values down the chain, evaluating the right child first if
                 * the left one failed.
                 */
                @Override
                public boolean executeBoolean0(VirtualFrame frameValue) {
                    int leftValue_;
                    try {
                        if (this.leftImplicitType == int.class) {
                            leftValue_ = this.root.left_.executeInteger(frameValue);
                        } else {
                            Object leftValue__ = this.executeLeft_(frameValue);
                            leftValue_ = RubyTypesGen.expectImplicitInteger(leftValue__, this.leftImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object rightValue = this.executeRight_(frameValue);
                        return getNext().executeBoolean1(frameValue, ex.getResult(), rightValue);
                    }
                    int rightValue_;
                    try {
                        if (this.rightImplicitType == int.class) {
                            rightValue_ = this.root.right_.executeInteger(frameValue);
                        } else {
                            Object rightValue__ = this.executeRight_(frameValue);
                            rightValue_ = RubyTypesGen.expectImplicitInteger(rightValue__, this.rightImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The left int was read successfully, so it travels on boxed along with
                        // the right child's actual value.
                        return getNext().executeBoolean1(frameValue, leftValue_, ex.getResult());
                    }
                    return root.equal(leftValue_, rightValue_);
                }

                @Override
                public boolean executeBoolean1(VirtualFrame frameValue, Object leftValue, Object rightValue) {
                    // Tests each boxed value against the source class this node recorded, not just
                    // against int. A value of another convertible class therefore falls through to
                    // the next node rather than being converted here.
                    if (RubyTypesGen.isImplicitInteger(leftValue, this.leftImplicitType) && RubyTypesGen.isImplicitInteger(rightValue, this.rightImplicitType)) {
                        int leftValue_ = RubyTypesGen.asImplicitInteger(leftValue, this.leftImplicitType);
                        int rightValue_ = RubyTypesGen.asImplicitInteger(rightValue, this.rightImplicitType);
                        return root.equal(leftValue_, rightValue_);
                    }
                    return getNext().executeBoolean1(frameValue, leftValue, rightValue);
                }

                static BaseNode_ create(ReferenceEqualNodeGen root, Object leftValue, Object rightValue) {
                    return new Equal1Node_(root, leftValue, rightValue);
                }

            }

            @GeneratedBy(methodName = "equal(long, long)", value = BasicObjectNodes.ReferenceEqualNode.class)
            private static final class Equal2Node_ extends BaseNode_ {

                /**
                 * Recorded source classes for the long specialization. Besides long.class, an
                 * int.class source is read with executeInteger and widened by
                 * RubyTypes.promoteToLong.
                 */
                private final Class<?> leftImplicitType;
                private final Class<?> rightImplicitType;

                Equal2Node_(ReferenceEqualNodeGen root, Object leftValue, Object rightValue) {
                    super(root, 3);
                    this.leftImplicitType = RubyTypesGen.getImplicitLongClass(leftValue);
                    this.rightImplicitType = RubyTypesGen.getImplicitLongClass(rightValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.leftImplicitType == ((Equal2Node_) other).leftImplicitType && this.rightImplicitType == ((Equal2Node_) other).rightImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeBoolean0(frameValue);
                }

                /**
                 * Example: if this node recorded int.class on the left and long.class on the
                 * right, later runs call executeInteger on the left and widen 3 to 3L, read the
                 * right with executeLong, and compare two longs. Any other recorded class goes
                 * through the profiling helper and expectImplicitLong.
                 */
                @Override
                public boolean executeBoolean0(VirtualFrame frameValue) {
                    long leftValue_;
                    try {
                        if (this.leftImplicitType == long.class) {
                            leftValue_ = this.root.left_.executeLong(frameValue);
                        } else if (this.leftImplicitType == int.class) {
                            leftValue_ = RubyTypes.promoteToLong(this.root.left_.executeInteger(frameValue));
                        } else {
                            Object leftValue__ = this.executeLeft_(frameValue);
                            leftValue_ = RubyTypesGen.expectImplicitLong(leftValue__, this.leftImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object rightValue = this.executeRight_(frameValue);
                        return getNext().executeBoolean1(frameValue, ex.getResult(), rightValue);
                    }
                    long rightValue_;
                    try {
                        if (this.rightImplicitType == long.class) {
                            rightValue_ = this.root.right_.executeLong(frameValue);
                        } else if (this.rightImplicitType == int.class) {
                            rightValue_ = RubyTypes.promoteToLong(this.root.right_.executeInteger(frameValue));
                        } else {
                            Object rightValue__ = this.executeRight_(frameValue);
                            rightValue_ = RubyTypesGen.expectImplicitLong(rightValue__, this.rightImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Reached when the right side fails after the left long has been read. The
                        // left long is forwarded boxed, so later nodes see a Long even if the
                        // child produced an int.
                        return getNext().executeBoolean1(frameValue, leftValue_, ex.getResult());
                    }
                    return root.equal(leftValue_, rightValue_);
                }

                @Override
                public boolean executeBoolean1(VirtualFrame frameValue, Object leftValue, Object rightValue) {
                    // Rechecks both values against the recorded source classes; asImplicitLong
                    // then performs the widening those classes call for.
                    if (RubyTypesGen.isImplicitLong(leftValue, this.leftImplicitType) && RubyTypesGen.isImplicitLong(rightValue, this.rightImplicitType)) {
                        long leftValue_ = RubyTypesGen.asImplicitLong(leftValue, this.leftImplicitType);
                        long rightValue_ = RubyTypesGen.asImplicitLong(rightValue, this.rightImplicitType);
                        return root.equal(leftValue_, rightValue_);
                    }
                    return getNext().executeBoolean1(frameValue, leftValue, rightValue);
                }

                static BaseNode_ create(ReferenceEqualNodeGen root, Object leftValue, Object rightValue) {
                    return new Equal2Node_(root, leftValue, rightValue);
                }

            }

            @GeneratedBy(methodName = "equal(double, double)", value = BasicObjectNodes.ReferenceEqualNode.class)
            private static final class Equal3Node_ extends BaseNode_ {

                /**
                 * Only double.class has a direct typed read. Any other recorded class goes through
                 * the profiling helper and expectImplicitDouble.
                 */
                private final Class<?> leftImplicitType;
                private final Class<?> rightImplicitType;

                Equal3Node_(ReferenceEqualNodeGen root, Object leftValue, Object rightValue) {
                    super(root, 4);
                    this.leftImplicitType = RubyTypesGen.getImplicitDoubleClass(leftValue);
                    this.rightImplicitType = RubyTypesGen.getImplicitDoubleClass(rightValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.leftImplicitType == ((Equal3Node_) other).leftImplicitType && this.rightImplicitType == ((Equal3Node_) other).rightImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeBoolean0(frameValue);
                }

                /**
                 * A conversion failure in expectImplicitDouble is caught like an unexpected child
                 * result, and the raw value goes to the next chain node.
                 */
                @Override
                public boolean executeBoolean0(VirtualFrame frameValue) {
                    double leftValue_;
                    try {
                        if (this.leftImplicitType == double.class) {
                            leftValue_ = this.root.left_.executeDouble(frameValue);
                        } else {
                            Object leftValue__ = this.executeLeft_(frameValue);
                            leftValue_ = RubyTypesGen.expectImplicitDouble(leftValue__, this.leftImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object rightValue = this.executeRight_(frameValue);
                        return getNext().executeBoolean1(frameValue, ex.getResult(), rightValue);
                    }
                    double rightValue_;
                    try {
                        if (this.rightImplicitType == double.class) {
                            rightValue_ = this.root.right_.executeDouble(frameValue);
                        } else {
                            Object rightValue__ = this.executeRight_(frameValue);
                            rightValue_ = RubyTypesGen.expectImplicitDouble(rightValue__, this.rightImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean1(frameValue, leftValue_, ex.getResult());
                    }
                    return root.equal(leftValue_, rightValue_);
                }

                @Override
                public boolean executeBoolean1(VirtualFrame frameValue, Object leftValue, Object rightValue) {
                    // The recorded source classes decide acceptance here as well; asImplicitDouble
                    // converts each accepted value to a primitive double.
                    if (RubyTypesGen.isImplicitDouble(leftValue, this.leftImplicitType) && RubyTypesGen.isImplicitDouble(rightValue, this.rightImplicitType)) {
                        double leftValue_ = RubyTypesGen.asImplicitDouble(leftValue, this.leftImplicitType);
                        double rightValue_ = RubyTypesGen.asImplicitDouble(rightValue, this.rightImplicitType);
                        return root.equal(leftValue_, rightValue_);
                    }
                    return getNext().executeBoolean1(frameValue, leftValue, rightValue);
                }

                static BaseNode_ create(ReferenceEqualNodeGen root, Object leftValue, Object rightValue) {
                    return new Equal3Node_(root, leftValue, rightValue);
                }

            }

            /**
             * Specialization for two DynamicObjects, indexed 5, after all the primitive pairs.
             */
            @GeneratedBy(methodName = "equal(DynamicObject, DynamicObject)", value = BasicObjectNodes.ReferenceEqualNode.class)
            private static final class Equal4Node_ extends BaseNode_ {

                Equal4Node_(ReferenceEqualNodeGen root) {
                    super(root, 5);
                }

                @Override
                public boolean executeBoolean0(VirtualFrame frameValue) {
                    DynamicObject leftValue_;
                    try {
                        leftValue_ = this.root.left_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object rightValue = this.executeRight_(frameValue);
                        return getNext().executeBoolean1(frameValue, ex.getResult(), rightValue);
                    }
                    DynamicObject rightValue_;
                    try {
                        rightValue_ = this.root.right_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean1(frameValue, leftValue_, ex.getResult());
                    }
                    return root.equal(leftValue_, rightValue_);
                }

                @Override
                public boolean executeBoolean1(VirtualFrame frameValue, Object leftValue, Object rightValue) {
                    if (leftValue instanceof DynamicObject && rightValue instanceof DynamicObject) {
                        DynamicObject leftValue_ = (DynamicObject) leftValue;
                        DynamicObject rightValue_ = (DynamicObject) rightValue;
                        return root.equal(leftValue_, rightValue_);
                    }
                    return getNext().executeBoolean1(frameValue, leftValue, rightValue);
                }

                static BaseNode_ create(ReferenceEqualNodeGen root) {
                    return new Equal4Node_(root);
                }

            }

            /**
             * General case for two values that are not DynamicObjects and for which
             * root.notSameClass holds.
             */
            @GeneratedBy(methodName = "equal(Object, Object)", value = BasicObjectNodes.ReferenceEqualNode.class)
            private static final class Equal5Node_ extends BaseNode_ {

                Equal5Node_(ReferenceEqualNodeGen root) {
                    super(root, 6);
                }

                @Override
                public boolean executeBoolean0(VirtualFrame frameValue) {
                    Object leftValue_ = this.executeLeft_(frameValue);
                    Object rightValue_ = this.executeRight_(frameValue);
                    if (root.isNotDynamicObject(leftValue_) && root.isNotDynamicObject(rightValue_) && root.notSameClass(leftValue_, rightValue_)) {
                        return root.equal(leftValue_, rightValue_);
                    }
                    return getNext().executeBoolean1(frameValue, leftValue_, rightValue_);
                }

                @Override
                public boolean executeBoolean1(VirtualFrame frameValue, Object leftValue, Object rightValue) {
                    // Same three guards that createNext used to choose this node. They are checked
                    // again on every run because a later value may break any of them.
                    if (root.isNotDynamicObject(leftValue) && root.isNotDynamicObject(rightValue) && root.notSameClass(leftValue, rightValue)) {
                        return root.equal(leftValue, rightValue);
                    }
                    return getNext().executeBoolean1(frameValue, leftValue, rightValue);
                }

                static BaseNode_ create(ReferenceEqualNodeGen root) {
                    return new Equal5Node_(root);
                }

            }

            /**
             * Mixed case with a DynamicObject on the right only, indexed 7.
             */
            @GeneratedBy(methodName = "equal(Object, DynamicObject)", value = BasicObjectNodes.ReferenceEqualNode.class)
            private static final class Equal6Node_ extends BaseNode_ {

                Equal6Node_(ReferenceEqualNodeGen root) {
                    super(root, 7);
                }

                @Override
                public boolean executeBoolean0(VirtualFrame frameValue) {
                    Object leftValue_ = this.executeLeft_(frameValue);
                    DynamicObject rightValue_;
                    try {
                        rightValue_ = this.root.right_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean1(frameValue, leftValue_, ex.getResult());
                    }
                    if (root.isNotDynamicObject(leftValue_)) {
                        return root.equal(leftValue_, rightValue_);
                    }
                    return getNext().executeBoolean1(frameValue, leftValue_, rightValue_);
                }

                @Override
                public boolean executeBoolean1(VirtualFrame frameValue, Object leftValue, Object rightValue) {
                    // The right value must be a DynamicObject and the left must pass
                    // isNotDynamicObject; failing either forwards all values unchanged.
                    if (rightValue instanceof DynamicObject) {
                        DynamicObject rightValue_ = (DynamicObject) rightValue;
                        if (root.isNotDynamicObject(leftValue)) {
                            return root.equal(leftValue, rightValue_);
                        }
                    }
                    return getNext().executeBoolean1(frameValue, leftValue, rightValue);
                }

                static BaseNode_ create(ReferenceEqualNodeGen root) {
                    return new Equal6Node_(root);
                }

            }

            /**
             * Mirror image of Equal6Node_, with the DynamicObject required on the left; indexed 8,
             * the last specialization.
             */
            @GeneratedBy(methodName = "equal(DynamicObject, Object)", value = BasicObjectNodes.ReferenceEqualNode.class)
            private static final class Equal7Node_ extends BaseNode_ {

                Equal7Node_(ReferenceEqualNodeGen root) {
                    super(root, 8);
                }

                @Override
                public boolean executeBoolean0(VirtualFrame frameValue) {
                    DynamicObject leftValue_;
                    try {
                        leftValue_ = this.root.left_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object rightValue = this.executeRight_(frameValue);
                        return getNext().executeBoolean1(frameValue, ex.getResult(), rightValue);
                    }
                    Object rightValue_ = this.executeRight_(frameValue);
                    if (root.isNotDynamicObject(rightValue_)) {
                        return root.equal(leftValue_, rightValue_);
                    }
                    return getNext().executeBoolean1(frameValue, leftValue_, rightValue_);
                }

                @Override
                public boolean executeBoolean1(VirtualFrame frameValue, Object leftValue, Object rightValue) {
                    // Accepts a DynamicObject on the left only when root.isNotDynamicObject holds
                    // for the right value; anything else goes to the next node.
                    if (leftValue instanceof DynamicObject) {
                        DynamicObject leftValue_ = (DynamicObject) leftValue;
                        if (root.isNotDynamicObject(rightValue)) {
                            return root.equal(leftValue_, rightValue);
                        }
                    }
                    return getNext().executeBoolean1(frameValue, leftValue, rightValue);
                }

                static BaseNode_ create(ReferenceEqualNodeGen root) {
                    return new Equal7Node_(root);
                }

            }
        }
    }

    @GeneratedBy(BasicObjectNodes.InitializeNode.class)
    public static final class InitializeNodeFactory extends NodeFactoryBase<BasicObjectNodes.InitializeNode> {

        private static InitializeNodeFactory initializeNodeFactoryInstance = null;

        private InitializeNodeFactory() {
            // Declares no evaluated children through the empty class array, although the
            // constructor still takes a RubyNode[].
            super(BasicObjectNodes.InitializeNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public BasicObjectNodes.InitializeNode createNode(Object... arguments) {
            // Same three-position check as the other array-based factories; the array itself may
            // be null or of any length, since this node ignores it.
            if (arguments.length == 3 && ((arguments[0] == null || arguments[0] instanceof RubyContext)) && (arguments[1] == null || arguments[1] instanceof SourceSection) && ((arguments[2] == null || arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BasicObjectNodes.InitializeNode> getInstance() {
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }
        public static BasicObjectNodes.InitializeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InitializeNodeFactory.InitializeNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BasicObjectNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends BasicObjectNodes.InitializeNode {

            /**
             * The arguments array is accepted for the shared constructor shape but not stored, so
             * running this node evaluates no child nodes.
             */
            private InitializeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Calls initialize with no operands and returns its value; executeVoid runs the same
             * call and drops the result.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return initialize();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

        }
    }

    @GeneratedBy(BasicObjectNodes.InstanceEvalNode.class)
    public static final class InstanceEvalNodeFactory extends NodeFactoryBase<BasicObjectNodes.InstanceEvalNode> {

        private static InstanceEvalNodeFactory instanceEvalNodeFactoryInstance = null;

        private InstanceEvalNodeFactory() {
            // Declares three evaluated RubyNode children, which the constructor takes from a
            // single RubyNode array.
            super(BasicObjectNodes.InstanceEvalNode.class, new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public BasicObjectNodes.InstanceEvalNode createNode(Object... arguments) {
            if (arguments.length == 3 && ((arguments[0] == null || arguments[0] instanceof RubyContext)) && (arguments[1] == null || arguments[1] instanceof SourceSection) && ((arguments[2] == null || arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BasicObjectNodes.InstanceEvalNode> getInstance() {
            if (instanceEvalNodeFactoryInstance == null) {
                instanceEvalNodeFactoryInstance = new InstanceEvalNodeFactory();
            }
            return instanceEvalNodeFactoryInstance;
        }
        public static BasicObjectNodes.InstanceEvalNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InstanceEvalNodeFactory.InstanceEvalNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BasicObjectNodes.InstanceEvalNode.class)
        public static final class InstanceEvalNodeGen extends BasicObjectNodes.InstanceEvalNode implements SpecializedNode {

            /**
             * Children copied from positions 0 to 2 of the array. A shorter or null array leaves
             * the remaining ones null.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            /**
             * Chain head, starting as the uninitialized node; execute, executeVoid and getCost all
             * follow it.
             */
            @Node.Child private BaseNode_ specialization_;

            private InstanceEvalNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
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

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // Repoints the copied chain at the copied root after the superclass duplicates the
                // tree, so the copy evaluates its own three children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BasicObjectNodes.InstanceEvalNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected InstanceEvalNodeGen root;

                BaseNode_(InstanceEvalNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Used after copying so every chain node reads children from the new root.
                 */
                protected final void setRoot(Node root) {
                    this.root = (InstanceEvalNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Returns the children in slot order, matching the three values passed to
                    // execute_.
                    return new Node[] { this.root.arguments0_, this.root.arguments1_, this.root.arguments2_ };
                }

                /**
                 * Entry for values evaluated elsewhere, casting the Frame and passing the three
                 * values straight to execute_.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Evaluates all three children generically, in slot order, before any guard runs,
                 * so each specialization sees boxed values.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Picks the specialization from the observed values in order. Example: slot 1 a
                 * DynamicObject for which RubyGuards.isRubyString is true and slot 2 NotProvided
                 * gives InstanceEval0Node_; slot 1 NotProvided and slot 2 a DynamicObject gives
                 * InstanceEval1Node_. A DynamicObject in both slots matches neither test and
                 * returns null, and slot 0 never affects the choice.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return InstanceEval0Node_.create(root);
                        }
                    }
                    if (arguments1Value instanceof NotProvided && arguments2Value instanceof DynamicObject) {
                        return InstanceEval1Node_.create(root);
                    }
                    return null;
                }

                /**
                 * Provides the head node used once more than one specialization is in play.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(BasicObjectNodes.InstanceEvalNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InstanceEvalNodeGen root) {
                    // Tail with the largest index, after specializations 1 and 2.
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Only values no installed specialization accepted reach here; the base class
                    // chooses a node through createNext and runs it.
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InstanceEvalNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BasicObjectNodes.InstanceEvalNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InstanceEvalNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Base merge first, then polymorphicMerge, keeping this node as the head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // A pure forwarder: all the guards live in the nodes behind it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InstanceEvalNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "instanceEval(Object, DynamicObject, NotProvided)", value = BasicObjectNodes.InstanceEvalNode.class)
            private static final class InstanceEval0Node_ extends BaseNode_ {

                InstanceEval0Node_(InstanceEvalNodeGen root) {
                    super(root, 1);
                }

                /**
                 * Rechecks the type tests and the isRubyString guard on each run. A DynamicObject
                 * in slot 1 that fails isRubyString goes to the next chain node instead of being
                 * handled here.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return root.instanceEval(arguments0Value, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InstanceEvalNodeGen root) {
                    return new InstanceEval0Node_(root);
                }

            }

            @GeneratedBy(methodName = "instanceEval(VirtualFrame, Object, NotProvided, DynamicObject)", value = BasicObjectNodes.InstanceEvalNode.class)
            private static final class InstanceEval1Node_ extends BaseNode_ {

                InstanceEval1Node_(InstanceEvalNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Unlike InstanceEval0Node_, this path passes the frame to instanceEval along
                    // with the receiver and the DynamicObject from slot 2.
                    if (arguments1Value instanceof NotProvided && arguments2Value instanceof DynamicObject) {
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        return root.instanceEval(frameValue, arguments0Value, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InstanceEvalNodeGen root) {
                    return new InstanceEval1Node_(root);
                }

            }
        }
    }

    @GeneratedBy(BasicObjectNodes.InstanceExecNode.class)
    public static final class InstanceExecNodeFactory extends NodeFactoryBase<BasicObjectNodes.InstanceExecNode> {

        private static InstanceExecNodeFactory instanceExecNodeFactoryInstance = null;

        private InstanceExecNodeFactory() {
            // Three evaluated RubyNode children with the array-based constructor, checked the same
            // way as the other array factories.
            super(BasicObjectNodes.InstanceExecNode.class, new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public BasicObjectNodes.InstanceExecNode createNode(Object... arguments) {
            if (arguments.length == 3 && ((arguments[0] == null || arguments[0] instanceof RubyContext)) && (arguments[1] == null || arguments[1] instanceof SourceSection) && ((arguments[2] == null || arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BasicObjectNodes.InstanceExecNode> getInstance() {
            if (instanceExecNodeFactoryInstance == null) {
                instanceExecNodeFactoryInstance = new InstanceExecNodeFactory();
            }
            return instanceExecNodeFactoryInstance;
        }
        public static BasicObjectNodes.InstanceExecNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InstanceExecNodeFactory.InstanceExecNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BasicObjectNodes.InstanceExecNode.class)
        public static final class InstanceExecNodeGen extends BasicObjectNodes.InstanceExecNode implements SpecializedNode {

            /**
             * Children copied from positions 0 to 2 of the array; a missing position leaves its
             * child null.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            /**
             * Chain head that starts uninitialized; all execute calls and the cost report follow
             * it.
             */
            @Node.Child private BaseNode_ specialization_;

            private InstanceExecNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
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

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // Fixes the root links of a copied chain so the copy reads its own children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BasicObjectNodes.InstanceExecNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected InstanceExecNodeGen root;

                BaseNode_(InstanceExecNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called during root fix-up after a copy. The cast assumes the new root is an
                 * InstanceExecNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = (InstanceExecNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { this.root.arguments0_, this.root.arguments1_, this.root.arguments2_ };
                }

                /**
                 * Runs the chain on values evaluated elsewhere, casting the Frame to VirtualFrame.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Evaluates slots 0 to 2 in order, generically, and hands the boxed values to
                 * execute_.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Requires slot 1 to be an Object[]. Slot 2 then decides between a DynamicObject
                 * (InstanceExec0Node_, which also receives the frame) and NotProvided
                 * (InstanceExec1Node_). Example: an Object[] with NotProvided yields
                 * InstanceExec1Node_, while anything other than an Object[] in slot 1 returns null
                 * whatever slot 2 holds.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments1Value instanceof Object[]) {
                        if (arguments2Value instanceof DynamicObject) {
                            return InstanceExec0Node_.create(root);
                        }
                        if (arguments2Value instanceof NotProvided) {
                            return InstanceExec1Node_.create(root);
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

            }

            @GeneratedBy(BasicObjectNodes.InstanceExecNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InstanceExecNodeGen root) {
                    // Largest index, keeping this tail behind specialization indexes 1 and 2.
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Values that no installed node accepted reach here, and the base class
                    // chooses and installs a specialization through createNext.
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InstanceExecNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BasicObjectNodes.InstanceExecNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InstanceExecNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Merges newNode in through the base class, then keeps this node at the front
                    // with polymorphicMerge.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // No guard of its own: everything goes to the next node.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InstanceExecNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "instanceExec(VirtualFrame, Object, Object[], DynamicObject)", value = BasicObjectNodes.InstanceExecNode.class)
            private static final class InstanceExec0Node_ extends BaseNode_ {

                InstanceExec0Node_(InstanceExecNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Checks both slot types on every run; slot 0 passes as Object and the frame
                    // goes to instanceExec with it.
                    if (arguments1Value instanceof Object[] && arguments2Value instanceof DynamicObject) {
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        return root.instanceExec(frameValue, arguments0Value, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InstanceExecNodeGen root) {
                    return new InstanceExec0Node_(root);
                }

            }

            @GeneratedBy(methodName = "instanceExec(Object, Object[], NotProvided)", value = BasicObjectNodes.InstanceExecNode.class)
            private static final class InstanceExec1Node_ extends BaseNode_ {

                InstanceExec1Node_(InstanceExecNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Same Object[] test on slot 1 but with NotProvided in slot 2; this overload
                    // of instanceExec takes no frame.
                    if (arguments1Value instanceof Object[] && arguments2Value instanceof NotProvided) {
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        return root.instanceExec(arguments0Value, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InstanceExecNodeGen root) {
                    return new InstanceExec1Node_(root);
                }

            }
        }
    }

    @GeneratedBy(BasicObjectNodes.InstanceVariablesNode.class)
    public static final class InstanceVariablesNodeFactory extends NodeFactoryBase<BasicObjectNodes.InstanceVariablesNode> {

        private static InstanceVariablesNodeFactory instanceVariablesNodeFactoryInstance = null;

        private InstanceVariablesNodeFactory() {
            // One evaluated RubyNode child, supplied through the array-based constructor.
            super(BasicObjectNodes.InstanceVariablesNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public BasicObjectNodes.InstanceVariablesNode createNode(Object... arguments) {
            if (arguments.length == 3 && ((arguments[0] == null || arguments[0] instanceof RubyContext)) && (arguments[1] == null || arguments[1] instanceof SourceSection) && ((arguments[2] == null || arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BasicObjectNodes.InstanceVariablesNode> getInstance() {
            if (instanceVariablesNodeFactoryInstance == null) {
                instanceVariablesNodeFactoryInstance = new InstanceVariablesNodeFactory();
            }
            return instanceVariablesNodeFactoryInstance;
        }
        public static BasicObjectNodes.InstanceVariablesNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InstanceVariablesNodeFactory.InstanceVariablesNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BasicObjectNodes.InstanceVariablesNode.class)
        public static final class InstanceVariablesNodeGen extends BasicObjectNodes.InstanceVariablesNode {

            /**
             * Only position 0 of the array is used; a null or empty array leaves the child null.
             */
            @Node.Child private RubyNode arguments0_;

            /**
             * Records that the child has produced a non-DynamicObject, so the invalidation in
             * unsupported happens only once.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private InstanceVariablesNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Entry taking an already evaluated receiver. It calls instanceVariables directly and
             * never touches the child.
             */
            @Override
            public DynamicObject executeObject(DynamicObject arguments0Value) {
                return instanceVariables(arguments0Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The child must produce a DynamicObject; any other value is reported through
                    // unsupported rather than converted.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return instanceVariables(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * First call deoptimizes and sets the flag; every call builds an exception that names
             * the child node and the value it produced.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

        }
    }

    @GeneratedBy(BasicObjectNodes.MethodMissingNode.class)
    public static final class MethodMissingNodeFactory extends NodeFactoryBase<BasicObjectNodes.MethodMissingNode> {

        private static MethodMissingNodeFactory methodMissingNodeFactoryInstance = null;

        private MethodMissingNodeFactory() {
            // Four evaluated RubyNode children, taken from a RubyNode array by the constructor.
            super(BasicObjectNodes.MethodMissingNode.class, new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public BasicObjectNodes.MethodMissingNode createNode(Object... arguments) {
            if (arguments.length == 3 && ((arguments[0] == null || arguments[0] instanceof RubyContext)) && (arguments[1] == null || arguments[1] instanceof SourceSection) && ((arguments[2] == null || arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BasicObjectNodes.MethodMissingNode> getInstance() {
            if (methodMissingNodeFactoryInstance == null) {
                methodMissingNodeFactoryInstance = new MethodMissingNodeFactory();
            }
            return methodMissingNodeFactoryInstance;
        }
        public static BasicObjectNodes.MethodMissingNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MethodMissingNodeFactory.MethodMissingNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BasicObjectNodes.MethodMissingNode.class)
        public static final class MethodMissingNodeGen extends BasicObjectNodes.MethodMissingNode implements SpecializedNode {

            /**
             * Children copied from positions 0 to 3; positions missing from the array stay null.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            /**
             * Chain head, initially uninitialized; execution and cost delegate to it.
             */
            @Node.Child private BaseNode_ specialization_;

            private MethodMissingNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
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

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // Points the copied chain at the copied root after the superclass duplicates the
                // tree.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BasicObjectNodes.MethodMissingNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected MethodMissingNodeGen root;

                BaseNode_(MethodMissingNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (MethodMissingNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Lists the four children in slot order, matching the values passed to
                    // execute_.
                    return new Node[] { this.root.arguments0_, this.root.arguments1_, this.root.arguments2_, this.root.arguments3_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value);

                /**
                 * Evaluates the four children in slot order, generically, before any
                 * specialization checks them.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    Object arguments3Value_ = this.root.arguments3_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Slot 2 must be an Object[]. With slot 3 NotProvided, a NotProvided in slot 1
                 * picks MethodMissingNoNameNode_ and a DynamicObject picks
                 * MethodMissingNoBlockNode_. With DynamicObjects in slots 1 and 3 it picks
                 * MethodMissingBlockNode_. Example: NotProvided in slot 1 with a DynamicObject in
                 * slot 3 fits none of these and returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments2Value instanceof Object[]) {
                        if (arguments3Value instanceof NotProvided) {

                            if (arguments1Value instanceof NotProvided) {
                                return MethodMissingNoNameNode_.create(root);
                            }
                            if (arguments1Value instanceof DynamicObject) {
                                return MethodMissingNoBlockNode_.create(root);
                            }
                        }
                        // Reached when slot 3 is not NotProvided, or when slot 1 was neither
                        // NotProvided nor a DynamicObject; only a DynamicObject in both slots 1
                        // and 3 matches here.
                        if (arguments1Value instanceof DynamicObject && arguments3Value instanceof DynamicObject) {
                            return MethodMissingBlockNode_.create(root);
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

            }

            @GeneratedBy(BasicObjectNodes.MethodMissingNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(MethodMissingNodeGen root) {
                    // Largest index, which keeps this tail behind specialization indexes 1 to 3.
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Only values no installed node accepted reach here; the base class runs
                    // createNext and installs what it returns.
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(MethodMissingNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BasicObjectNodes.MethodMissingNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(MethodMissingNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Base merge, then polymorphicMerge, with this head kept in front.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Forwards unchanged; guards live in the specialization nodes.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(MethodMissingNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "methodMissingNoName(Object, NotProvided, Object[], NotProvided)", value = BasicObjectNodes.MethodMissingNode.class)
            private static final class MethodMissingNoNameNode_ extends BaseNode_ {

                MethodMissingNoNameNode_(MethodMissingNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Needs NotProvided in slots 1 and 3 with an Object[] in slot 2; slot 0 is
                    // passed through as an untyped Object.
                    if (arguments1Value instanceof NotProvided && arguments2Value instanceof Object[] && arguments3Value instanceof NotProvided) {
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        return root.methodMissingNoName(arguments0Value, arguments1Value_, arguments2Value_, arguments3Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(MethodMissingNodeGen root) {
                    return new MethodMissingNoNameNode_(root);
                }

            }

            @GeneratedBy(methodName = "methodMissingNoBlock(Object, DynamicObject, Object[], NotProvided)", value = BasicObjectNodes.MethodMissingNode.class)
            private static final class MethodMissingNoBlockNode_ extends BaseNode_ {

                MethodMissingNoBlockNode_(MethodMissingNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Same as the no-name case except that slot 1 must be a DynamicObject.
                    if (arguments1Value instanceof DynamicObject && arguments2Value instanceof Object[] && arguments3Value instanceof NotProvided) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        return root.methodMissingNoBlock(arguments0Value, arguments1Value_, arguments2Value_, arguments3Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(MethodMissingNodeGen root) {
                    return new MethodMissingNoBlockNode_(root);
                }

            }

            @GeneratedBy(methodName = "methodMissingBlock(Object, DynamicObject, Object[], DynamicObject)", value = BasicObjectNodes.MethodMissingNode.class)
            private static final class MethodMissingBlockNode_ extends BaseNode_ {

                MethodMissingBlockNode_(MethodMissingNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Both slot 1 and slot 3 must be DynamicObjects here; a NotProvided in either
                    // sends the values on.
                    if (arguments1Value instanceof DynamicObject && arguments2Value instanceof Object[] && arguments3Value instanceof DynamicObject) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        return root.methodMissingBlock(arguments0Value, arguments1Value_, arguments2Value_, arguments3Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(MethodMissingNodeGen root) {
                    return new MethodMissingBlockNode_(root);
                }

            }
        }
    }

    @GeneratedBy(BasicObjectNodes.SendNode.class)
    public static final class SendNodeFactory extends NodeFactoryBase<BasicObjectNodes.SendNode> {

        private static SendNodeFactory sendNodeFactoryInstance = null;

        private SendNodeFactory() {
            // Four evaluated RubyNode children from the array-based constructor, checked by
            // createNode as elsewhere.
            super(BasicObjectNodes.SendNode.class, new Class<?>[] { RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public BasicObjectNodes.SendNode createNode(Object... arguments) {
            if (arguments.length == 3 && ((arguments[0] == null || arguments[0] instanceof RubyContext)) && (arguments[1] == null || arguments[1] instanceof SourceSection) && ((arguments[2] == null || arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BasicObjectNodes.SendNode> getInstance() {
            if (sendNodeFactoryInstance == null) {
                sendNodeFactoryInstance = new SendNodeFactory();
            }
            return sendNodeFactoryInstance;
        }
        public static BasicObjectNodes.SendNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SendNodeFactory.SendNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BasicObjectNodes.SendNode.class)
        public static final class SendNodeGen extends BasicObjectNodes.SendNode implements SpecializedNode {

            /**
             * Children copied from positions 0 to 3; absent positions stay null.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            /**
             * Chain head, initially uninitialized, followed by execute, executeVoid and getCost.
             */
            @Node.Child private BaseNode_ specialization_;

            private SendNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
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

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // Updates the root links of the copied chain so the copy reads its own four
                // children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BasicObjectNodes.SendNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SendNodeGen root;

                BaseNode_(SendNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SendNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { this.root.arguments0_, this.root.arguments1_, this.root.arguments2_, this.root.arguments3_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value);

                /**
                 * Evaluates the four children in order, generically, then dispatches on the boxed
                 * values.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    Object arguments3Value_ = this.root.arguments3_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Slot 2 must be an Object[]. Slot 3 then selects Send0Node_ for NotProvided or
                 * Send1Node_ for a DynamicObject. Slots 0 and 1 are never tested, so they reach
                 * send as plain Objects.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments2Value instanceof Object[]) {
                        if (arguments3Value instanceof NotProvided) {
                            return Send0Node_.create(root);
                        }
                        if (arguments3Value instanceof DynamicObject) {
                            return Send1Node_.create(root);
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

            }

            @GeneratedBy(BasicObjectNodes.SendNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SendNodeGen root) {
                    // Largest index, after specializations 1 and 2.
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Values no installed node accepted come here to get a specialization chosen
                    // by createNext.
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(SendNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BasicObjectNodes.SendNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SendNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Delegates to the base merge and then to polymorphicMerge, keeping this node
                    // as the head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Forwards all four values unchanged to the next node.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(SendNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "send(VirtualFrame, Object, Object, Object[], NotProvided)", value = BasicObjectNodes.SendNode.class)
            private static final class Send0Node_ extends BaseNode_ {

                Send0Node_(SendNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Checks slots 2 and 3 on every run; the frame is passed to send together with
                    // all four values.
                    if (arguments2Value instanceof Object[] && arguments3Value instanceof NotProvided) {
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        return root.send(frameValue, arguments0Value, arguments1Value, arguments2Value_, arguments3Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(SendNodeGen root) {
                    return new Send0Node_(root);
                }

            }

            @GeneratedBy(methodName = "send(VirtualFrame, Object, Object, Object[], DynamicObject)", value = BasicObjectNodes.SendNode.class)
            private static final class Send1Node_ extends BaseNode_ {

                Send1Node_(SendNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Same checks as Send0Node_ except that slot 3 must be a DynamicObject.
                    if (arguments2Value instanceof Object[] && arguments3Value instanceof DynamicObject) {
                        Object[] arguments2Value_ = (Object[]) arguments2Value;
                        DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                        return root.send(frameValue, arguments0Value, arguments1Value, arguments2Value_, arguments3Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(SendNodeGen root) {
                    return new Send1Node_(root);
                }

            }
        }
    }

    @GeneratedBy(BasicObjectNodes.AllocateNode.class)
    public static final class AllocateNodeFactory extends NodeFactoryBase<BasicObjectNodes.AllocateNode> {

        private static AllocateNodeFactory allocateNodeFactoryInstance = null;

        private AllocateNodeFactory() {
            // One evaluated RubyNode child, taken from position 0 of the constructor array.
            super(BasicObjectNodes.AllocateNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public BasicObjectNodes.AllocateNode createNode(Object... arguments) {
            if (arguments.length == 3 && ((arguments[0] == null || arguments[0] instanceof RubyContext)) && (arguments[1] == null || arguments[1] instanceof SourceSection) && ((arguments[2] == null || arguments[2] instanceof RubyNode[]))) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BasicObjectNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }
        public static BasicObjectNodes.AllocateNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AllocateNodeFactory.AllocateNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(BasicObjectNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends BasicObjectNodes.AllocateNode {

            /**
             * Set from position 0 only; a null or empty array leaves it null.
             */
            @Node.Child private RubyNode arguments0_;

            /**
             * Marks that the child has produced a non-DynamicObject, so the deoptimization in
             * unsupported runs only the first time.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * The child must produce a DynamicObject, which is handed to allocate; anything else
             * throws UnsupportedSpecializationException carrying the actual value.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return allocate(arguments0Value_);
            }

            /**
             * Runs the same path as execute and drops the allocated result.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * The first call deoptimizes and sets the flag, and each call returns a new exception
             * naming the child and its value.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

        }
    }
}
