/*
 * Builds the Truffle AST nodes behind the Ruby Proc core methods. Each nested factory checks the
 * arguments of a reflective create call, keeps a lazily made singleton of itself, and creates a
 * concrete node subclass. That node evaluates its child nodes and then calls the matching method
 * inherited from ProcNodes. The single-child nodes ask their child for a DynamicObject and report
 * any other value as an UnsupportedSpecializationException. The ProcNew and Call nodes instead
 * keep a chain of specialization links. The chain starts out uninitialized and gains a link for
 * each new combination of argument types it sees, using the Truffle DSL SpecializationNode
 * machinery.
 */
package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.NotProvided;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Holder for one NodeFactory per Proc core method; its members are all static, so the enclosing
 * class itself carries no state.
 */
@GeneratedBy(ProcNodes.class)
public final class ProcNodesFactory {

    /**
     * Returns a new fixed-size list on each call, in the order allocate, new, dup, arity, binding,
     * call, lambda, parameters, source_location. Each element comes from getInstance, so repeated
     * calls hand out the same factory objects once they exist.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
      return Arrays.<NodeFactory<? extends CoreMethodNode>>asList(AllocateNodeFactory.getInstance(), ProcNewNodeFactory.getInstance(), DupNodeFactory.getInstance(), ArityNodeFactory.getInstance(), BindingNodeFactory.getInstance(), CallNodeFactory.getInstance(), LambdaNodeFactory.getInstance(), ParametersNodeFactory.getInstance(), SourceLocationNodeFactory.getInstance());
    }

    /**
     * Describes and builds the allocate node, which has one RubyNode child and a constructor
     * taking context, source section and that child.
     */
    @GeneratedBy(ProcNodes.AllocateNode.class)
    public static final class AllocateNodeFactory extends NodeFactoryBase<ProcNodes.AllocateNode> {

        /**
         * Stays null until the first getInstance call; after that it is reused.
         */
        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
            // The first array gives the child node types the node executes, here a single
            // RubyNode. The second gives the one accepted constructor parameter list, which
            // createNode checks against.
            super(ProcNodes.AllocateNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode.class}});
        }

        @Override
        public ProcNodes.AllocateNode createNode(Object... arguments) {
            // Accepts exactly three arguments, each either null or of the declared type, so nulls
            // pass straight through to the node. For example (context, null, operandNode) is
            // accepted, while a two-element call, or a String in the last slot, falls to the
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on first use and returns that same instance afterwards.
         */
        public static NodeFactory<ProcNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        /**
         * Typed entry point that builds the node directly and skips the argument checks of
         * createNode.
         */
        public static ProcNodes.AllocateNode create(RubyContext context, SourceSection sourceSection, RubyNode operand) {
            return new AllocateNodeGen(context, sourceSection, operand);
        }

        /**
         * Concrete allocate node with one fixed path: evaluate the operand as a DynamicObject,
         * then call allocate on it.
         */
        @GeneratedBy(ProcNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends ProcNodes.AllocateNode {

            @Child private RubyNode operand_;
            /**
             * Starts false and is flipped once by unsupported. Because it is compilation-final,
             * compiled code treats it as a constant, and the invalidation it guards happens at
             * most once per node.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyContext context, SourceSection sourceSection, RubyNode operand) {
                super(context, sourceSection);
                this.operand_ = operand;
            }

            @Override
            public RubyNode getOperand() {
                return operand_;
            }

            /**
             * Reports MONOMORPHIC without condition, because this node has only one specialization
             * and never rewrites itself.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Asks the child for a DynamicObject directly. If the child produces something
                // else, it throws UnexpectedResultException, and that exception carries the value
                // it actually computed.
                DynamicObject operandValue_;
                try {
                    operandValue_ = operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The value the child actually produced goes into the error, so the failure
                    // names the offending object instead of losing it.
                    throw unsupported(ex.getResult());
                }
                return allocate(operandValue_);
            }

            /**
             * Runs the full execute path and drops the result, so the operand and allocate still
             * run for their side effects.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Returns the exception rather than throwing it, and the caller throws, which lets the
             * call site read as a throw statement. On the first failure it leaves compiled code
             * and invalidates it, so the next compilation sees the flag set. The exception records
             * this node, its child and the value the child produced.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {operand_}, new Object[] {operandValue});
            }
        }
    }

    /**
     * Describes and builds the Proc.new node, which has three RubyNode children passed together as
     * one array.
     */
    @GeneratedBy(ProcNodes.ProcNewNode.class)
    public static final class ProcNewNodeFactory extends NodeFactoryBase<ProcNodes.ProcNewNode> {

        private static ProcNewNodeFactory procNewNodeFactoryInstance;

        private ProcNewNodeFactory() {
            // Three children are declared, but the constructor takes them as a single RubyNode[]
            // rather than as three separate parameters.
            super(ProcNodes.ProcNewNode.class, new Class[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ProcNodes.ProcNewNode createNode(Object... arguments) {
            // Unlike the single-child factories, the third argument must be a RubyNode[] (or
            // null), not a single RubyNode.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily creates and then reuses the one factory instance.
         */
        public static NodeFactory<ProcNodes.ProcNewNode> getInstance() {
            if (procNewNodeFactoryInstance == null) {
                procNewNodeFactoryInstance = new ProcNewNodeFactory();
            }
            return procNewNodeFactoryInstance;
        }

        /**
         * Typed entry point; the array is unpacked by index in the node constructor.
         */
        public static ProcNodes.ProcNewNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ProcNewNodeGen(context, sourceSection, arguments);
        }

        /**
         * Proc.new node that dispatches through a chain of specialization links. Implementing
         * SpecializedNode exposes the chain head to the DSL runtime through getSpecializationNode.
         */
        @GeneratedBy(ProcNodes.ProcNewNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class ProcNewNodeGen extends ProcNodes.ProcNewNode implements SpecializedNode {

            /**
             * Receiver child (argument index 0); its value is tested as the class passed to
             * Proc.new.
             */
            @Child private RubyNode arguments0_;
            /**
             * Second child, expected to evaluate to an Object[].
             */
            @Child private RubyNode arguments1_;
            /**
             * Third child; its value picks the specialization, either NotProvided or a
             * DynamicObject.
             */
            @Child private RubyNode arguments2_;
            /**
             * Head of the specialization chain. Execution always enters here, and the chain
             * replaces this link as it grows.
             */
            @Child private BaseNode_ specialization_;

            private ProcNewNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or shorter array leaves the missing child slots null. For example, an
                // array of length 2 sets arguments2_ to null. Such a node can still be driven
                // through executeProcNew, which takes values that are already evaluated and never
                // touches the children.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Every new node starts with only the uninitialized link, so no specialization
                // exists until the first execution.
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Delegates to the chain head, so the reported cost follows the node's current
             * specialization state.
             */
            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            /**
             * Entry for callers that have already evaluated the arguments. It uses the typed
             * executeDynamicObject1 path, so the links only need to test the third value, not the
             * first two.
             */
            @Override
            public DynamicObject executeProcNew(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value, Object arguments2Value) {
                return specialization_.executeDynamicObject1(frameValue, arguments0Value, arguments1Value, arguments2Value);
            }

            /**
             * The chain head evaluates the three children and then dispatches on their values.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            /**
             * Gives the DSL runtime the current chain head.
             */
            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * After the tree is copied, updateRoot points the copied links' root fields (set
             * through setRoot) at the copy, so the copy does not keep dispatching into the
             * original node.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base for every link in the Proc.new chain. It holds the back reference to the
             * owning node, the generic and typed execute paths, and the rule for choosing the next
             * specialization.
             */
            @GeneratedBy(ProcNodes.ProcNewNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final back reference used to reach the children and the ProcNodes
                 * methods. It changes only through setRoot when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected ProcNewNodeGen root;

                /**
                 * The index fixes the link's place among the specializations: 0 for the
                 * polymorphic head, 1 to 4 in declared order, and Integer.MAX_VALUE for the
                 * uninitialized tail.
                 */
                BaseNode_(ProcNewNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ProcNewNodeGen) root;
                }

                /**
                 * Hands the root's three children, in argument order, to the SpecializationNode
                 * base class.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                /**
                 * Entry the SpecializationNode base class calls with a plain Frame after it
                 * rewrites the chain. The cast relies on that frame being the VirtualFrame passed
                 * into execute.
                 */
                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * Untyped dispatch. Each specialization link checks all three argument types here
                 * before applying its guard.
                 */
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Default typed path, which just falls back to the untyped one. The specialization
                 * links override it so they only test the third value.
                 */
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value, Object arguments2Value) {
                    return executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * Evaluates the children strictly in order 0, 1, 2, each exactly once, before any
                 * guard is checked. Their side effects therefore happen left to right, and a
                 * failing guard never re-evaluates a child.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Picks the link to install for the values just seen, testing in the same order as
                 * the link indices. NotProvided as the third value gives ProcNode_. Otherwise the
                 * class PROC_CLASS with a block of shape PROC_SHAPE gives the optimized link, a
                 * class equal to the block's metaclass gives ProcNormalNode_, and any other class
                 * gives ProcSpecialNode_. Returning null means no specialization fits, for example
                 * when the second value is not an Object[] or the third is neither NotProvided nor
                 * a DynamicObject.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof Object[]) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            if (arguments2Value instanceof NotProvided) {
                                return ProcNode_.create(root);
                            }
                            if (arguments2Value instanceof DynamicObject) {
                                DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                // Both tests are identity comparisons. A block whose shape differs
                                // from PROC_SHAPE falls through to the metaclass checks even when
                                // the class is PROC_CLASS.
                                if (arguments0Value_ == root.PROC_CLASS && arguments2Value_.getShape() == root.PROC_SHAPE) {
                                    return ProcNormalOptimizedNode_.create(root);
                                }
                                if (arguments0Value_ == root.metaClass(arguments2Value_)) {
                                    return ProcNormalNode_.create(root);
                                }
                                // This test is the exact negation of the one above, so any
                                // DynamicObject block that reaches here matches one of the two.
                                if (arguments0Value_ != root.metaClass(arguments2Value_)) {
                                    return ProcSpecialNode_.create(root);
                                }
                            }
                        }
                    }
                    return null;
                }

                /**
                 * Supplies the link the base class uses as chain head once the chain turns
                 * polymorphic.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                /**
                 * The next link is always another BaseNode_ of this chain, which lets each link
                 * forward through the typed methods without further checks.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            /**
             * Tail of the chain, and the only link present before the first execution. Its index
             * of Integer.MAX_VALUE keeps it last.
             */
            @GeneratedBy(ProcNodes.ProcNewNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ProcNewNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Hands the values to the base class's uninitialized handling, which installs
                    // a link chosen by createNext and computes the result. The cast is needed
                    // because that handling returns Object.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(ProcNewNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Head link used once more than one specialization is installed. It does no work of
             * its own beyond forwarding.
             */
            @GeneratedBy(ProcNodes.ProcNewNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ProcNewNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Runs the normal merge first, then lets polymorphicMerge adjust the result
                    // for the polymorphic head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Forwards the values unchanged to the first real specialization.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(ProcNewNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Specialization for Proc.new called without a block, meaning the third value is
             * NotProvided. It is the only Proc.new path that passes the frame on.
             */
            @GeneratedBy(methodName = "proc(VirtualFrame, DynamicObject, Object[], NotProvided)", value = ProcNodes.ProcNewNode.class)
            private static final class ProcNode_ extends BaseNode_ {

                ProcNode_(ProcNewNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value, Object arguments2Value) {
                    // The first two values already have their types on this path, so only the
                    // third needs testing.
                    if (arguments2Value instanceof NotProvided) {
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        return root.proc(frameValue, arguments0Value, arguments1Value, arguments2Value_);
                    }
                    // On a guard miss the values move down the chain. If no link matches, they
                    // reach the uninitialized tail, which can add another specialization.
                    return getNext().executeDynamicObject1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Checks all three types on the untyped path before casting, so a wrong value
                    // is never cast here and passes on down the chain.
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof Object[]) {
                            if (arguments2Value instanceof NotProvided) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                Object[] arguments1Value_ = (Object[]) arguments1Value;
                                NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                                return root.proc(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(ProcNewNodeGen root) {
                    return new ProcNode_(root);
                }
            }

            /**
             * Fastest path for a block, applied when the class is exactly PROC_CLASS and the block
             * has exactly PROC_SHAPE. Both are cheap reference comparisons and avoid the metaclass
             * lookup.
             */
            @GeneratedBy(methodName = "procNormalOptimized(DynamicObject, Object[], DynamicObject)", value = ProcNodes.ProcNewNode.class)
            private static final class ProcNormalOptimizedNode_ extends BaseNode_ {

                ProcNormalOptimizedNode_(ProcNewNodeGen root) {
                    // Index 2 places this link ahead of ProcNormalNode_. A value that passes both
                    // guards is therefore handled here.
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value, Object arguments2Value) {
                    if (arguments2Value instanceof DynamicObject) {
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        // For example, Proc.new called on PROC_CLASS with a block of shape
                        // PROC_SHAPE stops here. The same call with a block of another shape goes
                        // on to the metaclass checks.
                        if (arguments0Value == root.PROC_CLASS && arguments2Value_.getShape() == root.PROC_SHAPE) {
                            return root.procNormalOptimized(arguments0Value, arguments1Value, arguments2Value_);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof Object[]) {
                            if (arguments2Value instanceof DynamicObject) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                Object[] arguments1Value_ = (Object[]) arguments1Value;
                                DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                if (arguments0Value_ == root.PROC_CLASS && arguments2Value_.getShape() == root.PROC_SHAPE) {
                                    return root.procNormalOptimized(arguments0Value_, arguments1Value_, arguments2Value_);
                                }
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(ProcNewNodeGen root) {
                    return new ProcNormalOptimizedNode_(root);
                }
            }

            /**
             * Handles a block whose metaclass is the very class Proc.new was called on, when the
             * shape check of the optimized link did not hold.
             */
            @GeneratedBy(methodName = "procNormal(DynamicObject, Object[], DynamicObject)", value = ProcNodes.ProcNewNode.class)
            private static final class ProcNormalNode_ extends BaseNode_ {

                ProcNormalNode_(ProcNewNodeGen root) {
                    super(root, 3);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value, Object arguments2Value) {
                    if (arguments2Value instanceof DynamicObject) {
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        // This guard looks up the block's metaclass on every execution, unlike the
                        // identity checks of the optimized link.
                        if (arguments0Value == root.metaClass(arguments2Value_)) {
                            return root.procNormal(arguments0Value, arguments1Value, arguments2Value_);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof Object[]) {
                            if (arguments2Value instanceof DynamicObject) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                Object[] arguments1Value_ = (Object[]) arguments1Value;
                                DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                // Same metaclass test as on the typed path, applied after the
                                // three type checks.
                                if (arguments0Value_ == root.metaClass(arguments2Value_)) {
                                    return root.procNormal(arguments0Value_, arguments1Value_, arguments2Value_);
                                }
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(ProcNewNodeGen root) {
                    return new ProcNormalNode_(root);
                }
            }

            /**
             * Handles the remaining case, where the class differs from the block's metaclass. This
             * path also receives the frame.
             */
            @GeneratedBy(methodName = "procSpecial(VirtualFrame, DynamicObject, Object[], DynamicObject)", value = ProcNodes.ProcNewNode.class)
            private static final class ProcSpecialNode_ extends BaseNode_ {

                ProcSpecialNode_(ProcNewNodeGen root) {
                    super(root, 4);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value, Object arguments2Value) {
                    if (arguments2Value instanceof DynamicObject) {
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        // Exact negation of the ProcNormalNode_ guard, so the two links together
                        // cover every DynamicObject block.
                        if (arguments0Value != root.metaClass(arguments2Value_)) {
                            return root.procSpecial(frameValue, arguments0Value, arguments1Value, arguments2Value_);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof Object[]) {
                            if (arguments2Value instanceof DynamicObject) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                Object[] arguments1Value_ = (Object[]) arguments1Value;
                                DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                // For example, a class X that is not metaClass(block) lands here,
                                // while the block's own metaclass would have been taken by
                                // ProcNormalNode_ earlier in the chain.
                                if (arguments0Value_ != root.metaClass(arguments2Value_)) {
                                    return root.procSpecial(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                                }
                            }
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(ProcNewNodeGen root) {
                    return new ProcSpecialNode_(root);
                }
            }
        }
    }

    /**
     * Describes and builds the dup node, which has one RubyNode child passed as a single node.
     */
    @GeneratedBy(ProcNodes.DupNode.class)
    public static final class DupNodeFactory extends NodeFactoryBase<ProcNodes.DupNode> {

        private static DupNodeFactory dupNodeFactoryInstance;

        private DupNodeFactory() {
            // One child, taken as a single RubyNode parameter in the constructor.
            super(ProcNodes.DupNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode.class}});
        }

        @Override
        public ProcNodes.DupNode createNode(Object... arguments) {
            // Three arguments, each null or of its declared type, or else
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily creates and then reuses the single factory.
         */
        public static NodeFactory<ProcNodes.DupNode> getInstance() {
            if (dupNodeFactoryInstance == null) {
                dupNodeFactoryInstance = new DupNodeFactory();
            }
            return dupNodeFactoryInstance;
        }

        public static ProcNodes.DupNode create(RubyContext context, SourceSection sourceSection, RubyNode operand) {
            return new DupNodeGen(context, sourceSection, operand);
        }

        /**
         * Dup node with one fixed path: evaluate the operand as a DynamicObject, then call dup on
         * it.
         */
        @GeneratedBy(ProcNodes.DupNode.class)
        public static final class DupNodeGen extends ProcNodes.DupNode {

            @Child private RubyNode operand_;
            /**
             * Compilation-final flag, so invalidation on an unexpected operand type happens once
             * per node.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private DupNodeGen(RubyContext context, SourceSection sourceSection, RubyNode operand) {
                super(context, sourceSection);
                this.operand_ = operand;
            }

            @Override
            public RubyNode getOperand() {
                return operand_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * An operand that is not a DynamicObject comes back in UnexpectedResultException and
             * is reported through unsupported.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject operandValue_;
                try {
                    operandValue_ = operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return dup(operandValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Invalidates compiled code on the first failure only, and always returns a new
             * exception naming the operand and its value.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {operand_}, new Object[] {operandValue});
            }
        }
    }

    /**
     * Describes and builds the arity node. It declares one child but takes an array in its
     * constructor, of which only element 0 is used.
     */
    @GeneratedBy(ProcNodes.ArityNode.class)
    public static final class ArityNodeFactory extends NodeFactoryBase<ProcNodes.ArityNode> {

        private static ArityNodeFactory arityNodeFactoryInstance;

        private ArityNodeFactory() {
            super(ProcNodes.ArityNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ProcNodes.ArityNode createNode(Object... arguments) {
            // The last argument must be a RubyNode[] or null.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ProcNodes.ArityNode> getInstance() {
            if (arityNodeFactoryInstance == null) {
                arityNodeFactoryInstance = new ArityNodeFactory();
            }
            return arityNodeFactoryInstance;
        }

        public static ProcNodes.ArityNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ArityNodeGen(context, sourceSection, arguments);
        }

        /**
         * Arity node whose primary result is a primitive int.
         */
        @GeneratedBy(ProcNodes.ArityNode.class)
        public static final class ArityNodeGen extends ProcNodes.ArityNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ArityNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first element is kept. A longer array has its extra nodes ignored, and
                // a null or empty array leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The int result is boxed here for callers that need an Object.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Goes through the int path and drops the value, so the child and arity still run.
                executeInteger(frameValue);
            }

            /**
             * Primitive entry that avoids boxing for callers expecting an int. A child value that
             * is not a DynamicObject becomes an UnsupportedSpecializationException.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return arity(arguments0Value_);
            }

            /**
             * Same one-time invalidation as the other single-child nodes, with the receiver child
             * and its value recorded.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    /**
     * Describes and builds the binding node, which has one child taken from an array.
     */
    @GeneratedBy(ProcNodes.BindingNode.class)
    public static final class BindingNodeFactory extends NodeFactoryBase<ProcNodes.BindingNode> {

        private static BindingNodeFactory bindingNodeFactoryInstance;

        private BindingNodeFactory() {
            super(ProcNodes.BindingNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ProcNodes.BindingNode createNode(Object... arguments) {
            // The last argument must be a RubyNode[] or null; anything else throws
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ProcNodes.BindingNode> getInstance() {
            if (bindingNodeFactoryInstance == null) {
                bindingNodeFactoryInstance = new BindingNodeFactory();
            }
            return bindingNodeFactoryInstance;
        }

        public static ProcNodes.BindingNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new BindingNodeGen(context, sourceSection, arguments);
        }

        /**
         * Binding node with one fixed path: receiver as a DynamicObject, then binding.
         */
        @GeneratedBy(ProcNodes.BindingNode.class)
        public static final class BindingNodeGen extends ProcNodes.BindingNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private BindingNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Keeps element 0 only; a null or empty array leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // A receiver that is not a DynamicObject is reported through unsupported
                    // instead of being cast.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return binding(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Invalidates compiled code once, on the first unsupported receiver, then returns the
             * exception for the caller to throw.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    /**
     * Describes and builds the call node: three children in one array, dispatched like Proc.new
     * through a specialization chain.
     */
    @GeneratedBy(ProcNodes.CallNode.class)
    public static final class CallNodeFactory extends NodeFactoryBase<ProcNodes.CallNode> {

        private static CallNodeFactory callNodeFactoryInstance;

        private CallNodeFactory() {
            // As with Proc.new, three children are declared but passed in a single array
            // parameter.
            super(ProcNodes.CallNode.class, new Class[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ProcNodes.CallNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ProcNodes.CallNode> getInstance() {
            if (callNodeFactoryInstance == null) {
                callNodeFactoryInstance = new CallNodeFactory();
            }
            return callNodeFactoryInstance;
        }

        public static ProcNodes.CallNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new CallNodeGen(context, sourceSection, arguments);
        }

        /**
         * Call node whose chain chooses between two paths by whether a block value is NotProvided
         * or a DynamicObject.
         */
        @GeneratedBy(ProcNodes.CallNode.class)
        public static final class CallNodeGen extends ProcNodes.CallNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private BaseNode_ specialization_;

            private CallNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing elements of a short or null array leave the matching children null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Starts with only the uninitialized link, so the first execution picks the
                // specialization.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost follows the current chain head.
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

            /**
             * Re-points the copied links' root fields at the copy, as in the Proc.new node.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base for the call chain's links. Unlike Proc.new it has only the untyped Object
             * path, since call returns Object.
             */
            @GeneratedBy(ProcNodes.CallNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back reference to the owning node, compilation-final and changed only through
                 * setRoot.
                 */
                @CompilerDirectives.CompilationFinal protected CallNodeGen root;

                BaseNode_(CallNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (CallNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                /**
                 * Base-class entry after a rewrite; it casts the plain Frame back to the
                 * VirtualFrame that execute received.
                 */
                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Evaluates the children in argument order, once each, and then dispatches.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * NotProvided as the third value selects Call0Node_, and a DynamicObject selects
                 * Call1Node_. Any other combination returns null, meaning no specialization fits,
                 * for example a second value that is not an Object[].
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof Object[]) {
                            if (arguments2Value instanceof NotProvided) {
                                return Call0Node_.create(root);
                            }
                            if (arguments2Value instanceof DynamicObject) {
                                return Call1Node_.create(root);
                            }
                        }
                    }
                    return null;
                }

                /**
                 * Link the base class uses as head once more than one specialization is installed.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            /**
             * Tail link, present alone until the first execution. Its Integer.MAX_VALUE index
             * keeps it last.
             */
            @GeneratedBy(ProcNodes.CallNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(CallNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Defers to the base class, which installs the link chosen by createNext and
                    // produces the result.
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(CallNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Polymorphic head at index 0; it only forwards to the links behind it.
             */
            @GeneratedBy(ProcNodes.CallNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(CallNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Applies polymorphicMerge on top of the default merge result.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(CallNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Handles a call made without a block, i.e. the third value is NotProvided.
             */
            @GeneratedBy(methodName = "call(VirtualFrame, DynamicObject, Object[], NotProvided)", value = ProcNodes.CallNode.class)
            private static final class Call0Node_ extends BaseNode_ {

                Call0Node_(CallNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof Object[]) {
                            // Only after all three type checks pass are the values cast and passed
                            // to the NotProvided overload of call.
                            if (arguments2Value instanceof NotProvided) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                Object[] arguments1Value_ = (Object[]) arguments1Value;
                                NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                                return root.call(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                            }
                        }
                    }
                    // On a miss the values move down the chain and may reach the uninitialized
                    // tail, which can add Call1Node_.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(CallNodeGen root) {
                    return new Call0Node_(root);
                }
            }

            /**
             * Handles a call whose third value is a DynamicObject block. Beyond the type checks
             * there is no further guard.
             */
            @GeneratedBy(methodName = "call(VirtualFrame, DynamicObject, Object[], DynamicObject)", value = ProcNodes.CallNode.class)
            private static final class Call1Node_ extends BaseNode_ {

                Call1Node_(CallNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof Object[]) {
                            if (arguments2Value instanceof DynamicObject) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                Object[] arguments1Value_ = (Object[]) arguments1Value;
                                DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                // Chooses the DynamicObject overload of call, the one that
                                // receives the block.
                                return root.call(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(CallNodeGen root) {
                    return new Call1Node_(root);
                }
            }
        }
    }

    /**
     * Describes and builds the lambda? predicate node, which has one child taken from an array.
     */
    @GeneratedBy(ProcNodes.LambdaNode.class)
    public static final class LambdaNodeFactory extends NodeFactoryBase<ProcNodes.LambdaNode> {

        private static LambdaNodeFactory lambdaNodeFactoryInstance;

        private LambdaNodeFactory() {
            super(ProcNodes.LambdaNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ProcNodes.LambdaNode createNode(Object... arguments) {
            // The last argument must be a RubyNode[] or null, or else IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ProcNodes.LambdaNode> getInstance() {
            if (lambdaNodeFactoryInstance == null) {
                lambdaNodeFactoryInstance = new LambdaNodeFactory();
            }
            return lambdaNodeFactoryInstance;
        }

        public static ProcNodes.LambdaNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new LambdaNodeGen(context, sourceSection, arguments);
        }

        /**
         * Lambda node whose primary result is a primitive boolean.
         */
        @GeneratedBy(ProcNodes.LambdaNode.class)
        public static final class LambdaNodeGen extends ProcNodes.LambdaNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private LambdaNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Keeps only element 0 of the array; a null or empty array leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the boolean for callers that want an Object.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Evaluates for side effects through the boolean path and discards the result.
                executeBoolean(frameValue);
            }

            /**
             * Primitive entry that avoids boxing. A receiver that is not a DynamicObject becomes
             * an UnsupportedSpecializationException.
             */
            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return lambda(arguments0Value_);
            }

            /**
             * Invalidates compiled code only on the first unsupported receiver.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    /**
     * Describes and builds the parameters node, which has one child taken from an array.
     */
    @GeneratedBy(ProcNodes.ParametersNode.class)
    public static final class ParametersNodeFactory extends NodeFactoryBase<ProcNodes.ParametersNode> {

        private static ParametersNodeFactory parametersNodeFactoryInstance;

        private ParametersNodeFactory() {
            super(ProcNodes.ParametersNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ProcNodes.ParametersNode createNode(Object... arguments) {
            // The last argument must be a RubyNode[] or null; other shapes throw
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ProcNodes.ParametersNode> getInstance() {
            if (parametersNodeFactoryInstance == null) {
                parametersNodeFactoryInstance = new ParametersNodeFactory();
            }
            return parametersNodeFactoryInstance;
        }

        public static ProcNodes.ParametersNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ParametersNodeGen(context, sourceSection, arguments);
        }

        /**
         * Parameters node with one fixed path: receiver as a DynamicObject, then parameters.
         */
        @GeneratedBy(ProcNodes.ParametersNode.class)
        public static final class ParametersNodeGen extends ProcNodes.ParametersNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ParametersNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Element 0 only; a null or empty array leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // A non-DynamicObject receiver arrives in UnexpectedResultException and is
                    // reported with its value.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return parameters(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Sets the compilation-final flag on the first failure, so invalidation is not
             * repeated on later failures.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    /**
     * Describes and builds the source_location node, which has one child taken from an array.
     */
    @GeneratedBy(ProcNodes.SourceLocationNode.class)
    public static final class SourceLocationNodeFactory extends NodeFactoryBase<ProcNodes.SourceLocationNode> {

        private static SourceLocationNodeFactory sourceLocationNodeFactoryInstance;

        private SourceLocationNodeFactory() {
            super(ProcNodes.SourceLocationNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public ProcNodes.SourceLocationNode createNode(Object... arguments) {
            // Three arguments of the declared types, or null in any slot; anything else throws
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ProcNodes.SourceLocationNode> getInstance() {
            if (sourceLocationNodeFactoryInstance == null) {
                sourceLocationNodeFactoryInstance = new SourceLocationNodeFactory();
            }
            return sourceLocationNodeFactoryInstance;
        }

        public static ProcNodes.SourceLocationNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SourceLocationNodeGen(context, sourceSection, arguments);
        }

        /**
         * Source-location node with one fixed path: receiver as a DynamicObject, then
         * sourceLocation.
         */
        @GeneratedBy(ProcNodes.SourceLocationNode.class)
        public static final class SourceLocationNodeGen extends ProcNodes.SourceLocationNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private SourceLocationNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first array element becomes the child; a null or empty array leaves it
                // null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Asks the child for a DynamicObject and turns any other result into an
                    // UnsupportedSpecializationException.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return sourceLocation(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Invalidates compiled code once, on the first unsupported receiver, and returns an
             * exception recording the child and its value.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }
        }
    }
}
