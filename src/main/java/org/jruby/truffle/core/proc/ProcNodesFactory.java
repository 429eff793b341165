/*
 * Builds the node factories for the nodes declared in ProcNodes and the concrete node classes
 * those factories instantiate. getFactories hands out one lazily created NodeFactory per node, and
 * each factory's createNode checks its arguments before a static create wires child RubyNodes into
 * @Child fields. Seven of the node classes evaluate one child as a DynamicObject and call the
 * inherited method directly, turning any other value into an UnsupportedSpecializationException.
 * ProcNewNodeGen and CallNodeGen evaluate three children and dispatch through a chain of
 * SpecializationNode subclasses: each link rechecks its guards, falls through to its successor on
 * a miss, and the uninitialized tail asks createNext for a new case.
 */
package org.jruby.truffle.core.proc;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyNode;

/**
 * Holds no state of its own; every nested factory keeps its single instance in a private static
 * field that getInstance fills on first use.
 */
@GeneratedBy(ProcNodes.class)
public final class ProcNodesFactory {

    /**
     * Returns a fixed-size list of the nine factories in declaration order, so a caller iterating
     * it registers Allocate first and SourceLocation last; each element is the same object that
     * later getInstance calls return.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.asList(
            AllocateNodeFactory.getInstance(),
            ProcNewNodeFactory.getInstance(),
            DupNodeFactory.getInstance(),
            ArityNodeFactory.getInstance(),
            BindingNodeFactory.getInstance(),
            CallNodeFactory.getInstance(),
            LambdaNodeFactory.getInstance(),
            ParametersNodeFactory.getInstance(),
            SourceLocationNodeFactory.getInstance());
    }

    /**
     * Builds AllocateNode instances that take their single child as a plain RubyNode rather than
     * as an array.
     */
    @GeneratedBy(ProcNodes.AllocateNode.class)
    public static final class AllocateNodeFactory implements NodeFactory<ProcNodes.AllocateNode> {

        @Override
        public Class<ProcNodes.AllocateNode> getNodeClass() {
            return ProcNodes.AllocateNode.class;
        }

        /**
         * The execution signature lists one RubyNode, matching the single operand child that
         * execute evaluates.
         */
        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        /**
         * One constructor shape is advertised: a single RubyNode, which is exactly what createNode
         * accepts.
         */
        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class));
        }

        private AllocateNodeFactory() {
        }

        /**
         * Accepts exactly one argument that is null or a RubyNode; a null passes through as a null
         * operand. Zero arguments, two arguments, or a RubyNode[] all throw
         * IllegalArgumentException instead of building a node.
         */
        @Override
        public ProcNodes.AllocateNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return create((RubyNode) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on the first call and returns that same instance on every later
         * call, so identity comparisons between factories obtained here stay stable.
         */
        public static NodeFactory<ProcNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        /**
         * Stays null until the first getInstance call assigns it.
         */
        private static AllocateNodeFactory allocateNodeFactoryInstance;

        /**
         * Bypasses createNode's argument checks, so callers holding a typed RubyNode use this
         * directly.
         */
        public static ProcNodes.AllocateNode create(RubyNode operand) {
            return new AllocateNodeGen(operand);
        }

        /**
         * Has a single execution path: evaluate the operand as a DynamicObject, then hand it to
         * allocate.
         */
        @GeneratedBy(ProcNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends ProcNodes.AllocateNode {

            /**
             * The child whose result becomes the receiver of allocate; getOperand exposes this
             * same node.
             */
            @Child private RubyNode operand_;
            @CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyNode operand) {
                operand_ = operand;
            }

            @Override
            public RubyNode getOperand() {
                return operand_;
            }

            /**
             * Reported as MONOMORPHIC because there is no specialization chain to grow; the node
             * has one fixed path.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * executeDynamicObject throws UnexpectedResultException when the operand yields
             * something other than a DynamicObject; the actual value from that exception is what
             * gets reported, so the error shows the offending object rather than a cast failure.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject operandValue_;
                try {
                    operandValue_ = operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return allocate(operandValue_);
            }

            /**
             * Runs execute for its side effects and drops the result.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            /**
             * Builds the exception rather than throwing it, so the caller's throw statement makes
             * the control flow visible to the compiler.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue) {
                // Only the first unsupported value invalidates compiled code and moves execution
                // to the interpreter; the flag keeps later failures from invalidating again.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Names the operand child and the value it produced, so the exception identifies
                // which input failed and with what.
                return new UnsupportedSpecializationException(this, new Node[] {operand_}, operandValue);
            }

        }
    }

    /**
     * Builds ProcNewNode instances, whose three children are supplied together as one RubyNode[].
     */
    @GeneratedBy(ProcNodes.ProcNewNode.class)
    public static final class ProcNewNodeFactory implements NodeFactory<ProcNodes.ProcNewNode> {

        @Override
        public Class<ProcNodes.ProcNewNode> getNodeClass() {
            return ProcNodes.ProcNewNode.class;
        }

        /**
         * Three RubyNode entries correspond to the three children evaluated in order by
         * BaseNode_.execute.
         */
        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        /**
         * Unlike the execution signature, the constructor takes a single RubyNode[] holding all
         * three children.
         */
        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private ProcNewNodeFactory() {
        }

        /**
         * Accepts exactly one argument that is null or a RubyNode[]; a null array yields a node
         * whose three children are all null, and any other argument shape throws
         * IllegalArgumentException.
         */
        @Override
        public ProcNodes.ProcNewNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ProcNodes.ProcNewNode> getInstance() {
            if (procNewNodeFactoryInstance == null) {
                procNewNodeFactoryInstance = new ProcNewNodeFactory();
            }
            return procNewNodeFactoryInstance;
        }

        /**
         * Stays null until the first getInstance call assigns it.
         */
        private static ProcNewNodeFactory procNewNodeFactoryInstance;

        public static ProcNodes.ProcNewNode create(RubyNode[] arguments) {
            return new ProcNewNodeGen(arguments);
        }

        /**
         * The SA_LOCAL_SELF_COMPARISON suppression covers the identity guards on the class
         * argument; the specialization chain is held in specialization_ and replaced as new
         * argument combinations are seen.
         */
        @GeneratedBy(ProcNodes.ProcNewNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class ProcNewNodeGen extends ProcNodes.ProcNewNode
                implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            /**
             * Head of the specialization chain; it starts as an UninitializedNode_ and execute,
             * executeVoid and executeProcNew all delegate to whatever node currently sits here.
             */
            @Child private BaseNode_ specialization_;

            /**
             * Takes the first three array entries by position; a shorter array leaves the missing
             * children null and entries past index 2 are ignored. For example, an array of length
             * 2 sets arguments0_ and arguments1_ and leaves arguments2_ null.
             */
            private ProcNewNodeGen(RubyNode[] arguments) {
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Created after the children are assigned, since the chain reads them back through
                // root whenever it evaluates or reports them.
                specialization_ = UninitializedNode_.create(this);
            }

            /**
             * The cost follows the chain head, so it changes as specializations are added rather
             * than being fixed like the single-child nodes.
             */
            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            /**
             * Typed entry for callers that already hold the class and argument array; it skips
             * evaluating children and enters the chain through executeDynamicObject1, which needs
             * to type-check only the third value.
             */
            @Override
            public DynamicObject executeProcNew(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value, Object arguments2Value) {
                return specialization_.executeDynamicObject1(frameValue, arguments0Value, arguments1Value, arguments2Value);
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
             * The copied tree still has specialization nodes whose root field points at this
             * original; updateRoot is applied to the copy so the chain in the copy refers to the
             * copied root instead.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Shared base for every link in the ProcNew chain; it evaluates the children, defines
             * the dispatch methods each case overrides, and decides through createNext which case
             * a given set of values needs.
             */
            @GeneratedBy(ProcNodes.ProcNewNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected ProcNewNodeGen root;

                BaseNode_(ProcNewNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Lets a tree copy repoint this link at its new owner; the cast assumes the new
                 * root is a ProcNewNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = (ProcNewNodeGen) root;
                }

                /**
                 * Reads the children from root each time instead of caching them, so the array
                 * reflects the current root after setRoot.
                 */
                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                /**
                 * Entry used by the specialization machinery with untyped values; it narrows the
                 * frame to VirtualFrame and joins the ordinary Object path.
                 */
                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Default typed path just forwards to the Object path; the concrete cases override
                 * it to avoid re-checking the two arguments whose types the signature already
                 * guarantees.
                 */
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value, Object arguments2Value) {
                    return executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * Children run strictly in order 0, 1, 2 before any guard is tested, so every
                 * child's side effects happen even when the resulting values match no case.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                /**
                 * Tests the cases in a fixed order and returns the first whose guards hold for
                 * these values, or null if none does. With a DynamicObject class and an Object[]
                 * array, a NotProvided third value picks ProcNode_; a DynamicObject third value
                 * always picks one of the other three, because the last two guards are exact
                 * opposites.
                 */
                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof Object[]) {
                            // The no-block case is checked first and needs no further guard.
                            if (arguments2Value instanceof org.jruby.truffle.language.NotProvided) {
                                return ProcNode_.create((root));
                            }
                        }
                        // The optimized case needs both identity checks: the class must be the
                        // root's proc class and the block's shape must equal the root's proc
                        // shape. When both hold it wins over ProcNormalNode_, even though the
                        // metaclass check would match too.
                        if (arguments1Value instanceof Object[]) {
                            if (arguments2Value instanceof DynamicObject) {
                                DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                if (arguments0Value_ == root.getProcClass() && arguments2Value_.getShape() == root.getProcShape()) {
                                    return ProcNormalOptimizedNode_.create((root));
                                }
                            }
                        }
                        // Reached when the optimized guard failed; equality between the class
                        // argument and the block's metaclass selects the general normal case.
                        if (arguments1Value instanceof Object[]) {
                            if (arguments2Value instanceof DynamicObject) {
                                DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                if (arguments0Value_ == root.metaClass(arguments2Value_)) {
                                    return ProcNormalNode_.create((root));
                                }
                            }
                        }
                        // Catches every remaining DynamicObject block, since it is the negation of
                        // the previous guard; a class that differs from the block's metaclass
                        // lands here.
                        if (arguments1Value instanceof Object[]) {
                            if (arguments2Value instanceof DynamicObject) {
                                DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                if (arguments0Value_ != root.metaClass(arguments2Value_)) {
                                    return ProcSpecialNode_.create((root));
                                }
                            }
                        }
                    }
                    // Reached when the first value is not a DynamicObject, the second is not an
                    // Object[], or the third is neither NotProvided nor a DynamicObject.
                    return null;
                }

                /**
                 * Supplies the head node placed in front of the cases once the chain has to hold
                 * more than one of them.
                 */
                @Override
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create((root));
                }

                /**
                 * The successor in the chain; a link whose guards fail passes the call here
                 * unchanged.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            /**
             * Tail of every ProcNew chain; reaching it means no installed case accepted the
             * values, so it triggers specialization for them.
             */
            @GeneratedBy(ProcNodes.ProcNewNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ProcNewNodeGen root) {
                    // Integer.MAX_VALUE is the largest index, ordering this node after every
                    // concrete case, which use indices 1 to 4.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The cast relies on every ProcNew case producing a DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(ProcNewNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Head placed in front of the cases once more than one is active; it does no checks of
             * its own.
             */
            @GeneratedBy(ProcNodes.ProcNewNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ProcNewNodeGen root) {
                    // Index 0 orders it before every concrete case and the uninitialized tail.
                    super(root, 0);
                }

                /**
                 * Runs the base merge with the incoming node and values, then passes that result
                 * together with the new node to polymorphicMerge.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                /**
                 * Forwards straight to the next link, so the first installed case is the first to
                 * test its guards.
                 */
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(ProcNewNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Handles a call whose third value is NotProvided by calling proc with the frame,
             * class and argument array.
             */
            @GeneratedBy(value = ProcNodes.ProcNewNode.class, methodName = "proc(VirtualFrame, DynamicObject, Object[], NotProvided)")
            private static final class ProcNode_ extends BaseNode_ {

                ProcNode_(ProcNewNodeGen root) {
                    super(root, 1);
                }

                /**
                 * The class and array are already typed here, so only the third value needs
                 * checking before proc is called.
                 */
                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value, Object arguments2Value) {
                    if (arguments2Value instanceof org.jruby.truffle.language.NotProvided) {
                        org.jruby.truffle.language.NotProvided arguments2Value_ = (org.jruby.truffle.language.NotProvided) arguments2Value;
                        return root.proc(frameValue, arguments0Value, arguments1Value, arguments2Value_);
                    }
                    // A third value that is not NotProvided moves to the next link, eventually
                    // reaching the uninitialized tail, which picks a case for it.
                    return getNext().executeDynamicObject1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * Repeats every type test from createNext so a value that no longer fits falls
                 * through instead of failing a cast.
                 */
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof Object[]) {
                            if (arguments2Value instanceof org.jruby.truffle.language.NotProvided) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                Object[] arguments1Value_ = (Object[]) arguments1Value;
                                org.jruby.truffle.language.NotProvided arguments2Value_ = (org.jruby.truffle.language.NotProvided) arguments2Value;
                                return root.proc(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                            }
                        }
                    }
                    // For example, a DynamicObject third value falls through here to the next
                    // link, and if nothing else matches, the tail installs a normal or special
                    // case after this one.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(ProcNewNodeGen root) {
                    return new ProcNode_(root);
                }

            }

            /**
             * Fast case for a class identical to the root's proc class and a block whose shape
             * equals the root's proc shape; it calls procNormalOptimized without passing the
             * frame.
             */
            @GeneratedBy(value = ProcNodes.ProcNewNode.class, methodName = "procNormalOptimized(DynamicObject, Object[], DynamicObject)")
            private static final class ProcNormalOptimizedNode_ extends BaseNode_ {

                ProcNormalOptimizedNode_(ProcNewNodeGen root) {
                    super(root, 2);
                }

                /**
                 * Only the third value's type and the two identity guards are tested, since the
                 * signature already fixes the class and array types.
                 */
                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value, Object arguments2Value) {
                    if (arguments2Value instanceof DynamicObject) {
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        // Both comparisons are identity checks, so a block with a different shape
                        // fails even when its class is right, and the call continues to the next
                        // link.
                        if (arguments0Value == root.getProcClass() && arguments2Value_.getShape() == root.getProcShape()) {
                            return root.procNormalOptimized(arguments0Value, arguments1Value, arguments2Value_);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * Full-type version of the same guard; any mismatch in type, class identity or
                 * shape sends the call to the next link.
                 */
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof Object[]) {
                            if (arguments2Value instanceof DynamicObject) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                Object[] arguments1Value_ = (Object[]) arguments1Value;
                                DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                if (arguments0Value_ == root.getProcClass() && arguments2Value_.getShape() == root.getProcShape()) {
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
             * General case for a class equal to the block's metaclass; it calls procNormal without
             * the frame.
             */
            @GeneratedBy(value = ProcNodes.ProcNewNode.class, methodName = "procNormal(DynamicObject, Object[], DynamicObject)")
            private static final class ProcNormalNode_ extends BaseNode_ {

                ProcNormalNode_(ProcNewNodeGen root) {
                    super(root, 3);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value, Object arguments2Value) {
                    if (arguments2Value instanceof DynamicObject) {
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        // metaClass is evaluated on every call here, unlike the optimized case's
                        // fixed class and shape comparisons.
                        if (arguments0Value == root.metaClass(arguments2Value_)) {
                            return root.procNormal(arguments0Value, arguments1Value, arguments2Value_);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * Same guard as the typed path after confirming all three types; a mismatch passes
                 * the values on unchanged.
                 */
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof Object[]) {
                            if (arguments2Value instanceof DynamicObject) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                Object[] arguments1Value_ = (Object[]) arguments1Value;
                                DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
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
             * Covers a class that differs from the block's metaclass, for example a class argument
             * other than the block's own metaclass; unlike the two normal cases, it receives the
             * frame.
             */
            @GeneratedBy(value = ProcNodes.ProcNewNode.class, methodName = "procSpecial(VirtualFrame, DynamicObject, Object[], DynamicObject)")
            private static final class ProcSpecialNode_ extends BaseNode_ {

                ProcSpecialNode_(ProcNewNodeGen root) {
                    super(root, 4);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object[] arguments1Value, Object arguments2Value) {
                    if (arguments2Value instanceof DynamicObject) {
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        // Exact negation of ProcNormalNode_'s guard, so for a DynamicObject block
                        // one of the two always applies.
                        if (arguments0Value != root.metaClass(arguments2Value_)) {
                            return root.procSpecial(frameValue, arguments0Value, arguments1Value, arguments2Value_);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * Checks all three types before the metaclass inequality; a failed check falls
                 * through to the next link.
                 */
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof Object[]) {
                            if (arguments2Value instanceof DynamicObject) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                Object[] arguments1Value_ = (Object[]) arguments1Value;
                                DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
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
     * Builds DupNode instances from a single RubyNode, with the same argument rules as
     * AllocateNodeFactory.
     */
    @GeneratedBy(ProcNodes.DupNode.class)
    public static final class DupNodeFactory implements NodeFactory<ProcNodes.DupNode> {

        @Override
        public Class<ProcNodes.DupNode> getNodeClass() {
            return ProcNodes.DupNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class));
        }

        private DupNodeFactory() {
        }

        @Override
        public ProcNodes.DupNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return create((RubyNode) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ProcNodes.DupNode> getInstance() {
            if (dupNodeFactoryInstance == null) {
                dupNodeFactoryInstance = new DupNodeFactory();
            }
            return dupNodeFactoryInstance;
        }

        private static DupNodeFactory dupNodeFactoryInstance;

        public static ProcNodes.DupNode create(RubyNode operand) {
            return new DupNodeGen(operand);
        }

        /**
         * Evaluates the operand as a DynamicObject and returns the result of dup on it; any other
         * value is reported as unsupported.
         */
        @GeneratedBy(ProcNodes.DupNode.class)
        public static final class DupNodeGen extends ProcNodes.DupNode {

            @Child private RubyNode operand_;
            @CompilationFinal private boolean seenUnsupported0;

            private DupNodeGen(RubyNode operand) {
                operand_ = operand;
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
             * The UnexpectedResultException carries the non-DynamicObject value, and that value
             * goes into the reported exception.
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
                return;
            }

            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {operand_}, operandValue);
            }

        }
    }

    /**
     * Builds ArityNode instances; the constructor takes a RubyNode[] even though only one child is
     * evaluated.
     */
    @GeneratedBy(ProcNodes.ArityNode.class)
    public static final class ArityNodeFactory implements NodeFactory<ProcNodes.ArityNode> {

        @Override
        public Class<ProcNodes.ArityNode> getNodeClass() {
            return ProcNodes.ArityNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // The array form is accepted here, but ArityNodeGen keeps only its first element.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private ArityNodeFactory() {
        }

        @Override
        public ProcNodes.ArityNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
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

        private static ArityNodeFactory arityNodeFactoryInstance;

        public static ProcNodes.ArityNode create(RubyNode[] arguments) {
            return new ArityNodeGen(arguments);
        }

        @GeneratedBy(ProcNodes.ArityNode.class)
        public static final class ArityNodeGen extends ProcNodes.ArityNode {

            @Child private RubyNode arguments0_;
            @CompilationFinal private boolean seenUnsupported0;

            /**
             * Only index 0 is used; a null or empty array leaves the child null, and further
             * entries are ignored.
             */
            private ArityNodeGen(RubyNode[] arguments) {
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Boxes the int from executeInteger, which holds the real logic, so execute and
             * executeVoid share one path.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
                return;
            }

            /**
             * Returns arity of the evaluated DynamicObject as a primitive int, so callers that can
             * take an int avoid boxing.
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

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Builds BindingNode instances from a RubyNode[], of which only the first entry becomes a
     * child.
     */
    @GeneratedBy(ProcNodes.BindingNode.class)
    public static final class BindingNodeFactory implements NodeFactory<ProcNodes.BindingNode> {

        @Override
        public Class<ProcNodes.BindingNode> getNodeClass() {
            return ProcNodes.BindingNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private BindingNodeFactory() {
        }

        @Override
        public ProcNodes.BindingNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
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

        private static BindingNodeFactory bindingNodeFactoryInstance;

        public static ProcNodes.BindingNode create(RubyNode[] arguments) {
            return new BindingNodeGen(arguments);
        }

        /**
         * Evaluates its one child as a DynamicObject and returns binding on it; any other value
         * becomes an UnsupportedSpecializationException through the same first-time invalidation
         * used by the other single-child nodes.
         */
        @GeneratedBy(ProcNodes.BindingNode.class)
        public static final class BindingNodeGen extends ProcNodes.BindingNode {

            @Child private RubyNode arguments0_;
            @CompilationFinal private boolean seenUnsupported0;

            private BindingNodeGen(RubyNode[] arguments) {
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * The value carried by UnexpectedResultException is what the reported exception names
             * as the failing input.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return binding(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Builds CallNode instances whose three children come from one RubyNode[].
     */
    @GeneratedBy(ProcNodes.CallNode.class)
    public static final class CallNodeFactory implements NodeFactory<ProcNodes.CallNode> {

        @Override
        public Class<ProcNodes.CallNode> getNodeClass() {
            return ProcNodes.CallNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Three entries, one per child that BaseNode_.execute evaluates, left to right.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private CallNodeFactory() {
        }

        @Override
        public ProcNodes.CallNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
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

        private static CallNodeFactory callNodeFactoryInstance;

        public static ProcNodes.CallNode create(RubyNode[] arguments) {
            return new CallNodeGen(arguments);
        }

        /**
         * Structured like ProcNewNodeGen but with two cases and a result typed as Object; the
         * chain in specialization_ starts uninitialized and grows as new argument types appear.
         */
        @GeneratedBy(ProcNodes.CallNode.class)
        public static final class CallNodeGen extends ProcNodes.CallNode
                implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private BaseNode_ specialization_;

            private CallNodeGen(RubyNode[] arguments) {
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                specialization_ = UninitializedNode_.create(this);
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Shared base for the Call chain: evaluates the three children, dispatches through
             * execute_, and chooses a case in createNext by the type of the third value.
             */
            @GeneratedBy(ProcNodes.CallNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected CallNodeGen root;

                BaseNode_(CallNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (CallNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Evaluates the children in order 0, 1, 2 and only then dispatches, so every child
                 * runs even if the values match no case.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                /**
                 * Chooses Call0Node_ for a NotProvided third value and Call1Node_ for a
                 * DynamicObject one, provided the first value is a DynamicObject and the second an
                 * Object[].
                 */
                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof Object[]) {
                            if (arguments2Value instanceof org.jruby.truffle.language.NotProvided) {
                                return Call0Node_.create((root));
                            }
                        }
                        if (arguments1Value instanceof Object[]) {
                            if (arguments2Value instanceof DynamicObject) {
                                return Call1Node_.create((root));
                            }
                        }
                    }
                    // Reached for any other combination, such as a second value that is not an
                    // Object[].
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create((root));
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            /**
             * Tail of the Call chain; reaching it means no installed case matched, so it
             * specializes on the current values.
             */
            @GeneratedBy(ProcNodes.CallNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(CallNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(CallNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Head used once more than one Call case is active; index 0 orders it before both
             * cases.
             */
            @GeneratedBy(ProcNodes.CallNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(CallNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                /**
                 * Performs no checks and hands the call to the first installed case.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(CallNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Handles a third value of NotProvided with the call overload that takes NotProvided.
             */
            @GeneratedBy(value = ProcNodes.CallNode.class, methodName = "call(VirtualFrame, DynamicObject, Object[], NotProvided)")
            private static final class Call0Node_ extends BaseNode_ {

                Call0Node_(CallNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof Object[]) {
                            // A DynamicObject third value fails this test and continues down the
                            // chain to Call1Node_ or the uninitialized tail.
                            if (arguments2Value instanceof org.jruby.truffle.language.NotProvided) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                Object[] arguments1Value_ = (Object[]) arguments1Value;
                                org.jruby.truffle.language.NotProvided arguments2Value_ = (org.jruby.truffle.language.NotProvided) arguments2Value;
                                return root.call(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(CallNodeGen root) {
                    return new Call0Node_(root);
                }

            }

            /**
             * Handles a DynamicObject third value with the call overload that takes a
             * DynamicObject.
             */
            @GeneratedBy(value = ProcNodes.CallNode.class, methodName = "call(VirtualFrame, DynamicObject, Object[], DynamicObject)")
            private static final class Call1Node_ extends BaseNode_ {

                Call1Node_(CallNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof Object[]) {
                            // No further guard beyond the types, so any DynamicObject third value
                            // is accepted here.
                            if (arguments2Value instanceof DynamicObject) {
                                DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                                Object[] arguments1Value_ = (Object[]) arguments1Value;
                                DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                return root.call(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                            }
                        }
                    }
                    // A NotProvided third value continues down the chain, reaching Call0Node_ if
                    // it is installed later.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(CallNodeGen root) {
                    return new Call1Node_(root);
                }

            }
        }
    }

    /**
     * Builds LambdaNode instances from a RubyNode[], keeping only the first entry as the child.
     */
    @GeneratedBy(ProcNodes.LambdaNode.class)
    public static final class LambdaNodeFactory implements NodeFactory<ProcNodes.LambdaNode> {

        @Override
        public Class<ProcNodes.LambdaNode> getNodeClass() {
            return ProcNodes.LambdaNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private LambdaNodeFactory() {
        }

        @Override
        public ProcNodes.LambdaNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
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

        private static LambdaNodeFactory lambdaNodeFactoryInstance;

        public static ProcNodes.LambdaNode create(RubyNode[] arguments) {
            return new LambdaNodeGen(arguments);
        }

        /**
         * Evaluates its one child as a DynamicObject and returns lambda as a primitive boolean,
         * boxed only on the generic execute path.
         */
        @GeneratedBy(ProcNodes.LambdaNode.class)
        public static final class LambdaNodeGen extends ProcNodes.LambdaNode {

            @Child private RubyNode arguments0_;
            @CompilationFinal private boolean seenUnsupported0;

            private LambdaNodeGen(RubyNode[] arguments) {
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Delegates to executeBoolean and autoboxes, so the generic and void paths share the
             * typed logic.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
                return;
            }

            /**
             * A non-DynamicObject child result raises UnsupportedSpecializationException carrying
             * that value; otherwise the result of lambda is returned unboxed.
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

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Builds ParametersNode instances from a RubyNode[], keeping only the first entry as the
     * child.
     */
    @GeneratedBy(ProcNodes.ParametersNode.class)
    public static final class ParametersNodeFactory implements NodeFactory<ProcNodes.ParametersNode> {

        @Override
        public Class<ProcNodes.ParametersNode> getNodeClass() {
            return ProcNodes.ParametersNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private ParametersNodeFactory() {
        }

        @Override
        public ProcNodes.ParametersNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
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

        private static ParametersNodeFactory parametersNodeFactoryInstance;

        public static ProcNodes.ParametersNode create(RubyNode[] arguments) {
            return new ParametersNodeGen(arguments);
        }

        /**
         * Evaluates the single child as a DynamicObject and returns parameters on it; other values
         * go through the same first-time invalidation and exception path as the other single-child
         * nodes.
         */
        @GeneratedBy(ProcNodes.ParametersNode.class)
        public static final class ParametersNodeGen extends ProcNodes.ParametersNode {

            @Child private RubyNode arguments0_;
            @CompilationFinal private boolean seenUnsupported0;

            private ParametersNodeGen(RubyNode[] arguments) {
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * The non-DynamicObject value carried by the UnexpectedResultException is what the
             * exception reports.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return parameters(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Builds SourceLocationNode instances from a RubyNode[], keeping only the first entry as the
     * child.
     */
    @GeneratedBy(ProcNodes.SourceLocationNode.class)
    public static final class SourceLocationNodeFactory implements NodeFactory<ProcNodes.SourceLocationNode> {

        @Override
        public Class<ProcNodes.SourceLocationNode> getNodeClass() {
            return ProcNodes.SourceLocationNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        private SourceLocationNodeFactory() {
        }

        @Override
        public ProcNodes.SourceLocationNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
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

        private static SourceLocationNodeFactory sourceLocationNodeFactoryInstance;

        public static ProcNodes.SourceLocationNode create(RubyNode[] arguments) {
            return new SourceLocationNodeGen(arguments);
        }

        /**
         * Evaluates its single child as a DynamicObject and returns sourceLocation on it.
         */
        @GeneratedBy(ProcNodes.SourceLocationNode.class)
        public static final class SourceLocationNodeGen extends ProcNodes.SourceLocationNode {

            @Child private RubyNode arguments0_;
            @CompilationFinal private boolean seenUnsupported0;

            private SourceLocationNodeGen(RubyNode[] arguments) {
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * A child value that is not a DynamicObject surfaces as
             * UnsupportedSpecializationException instead of reaching sourceLocation.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return sourceLocation(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            /**
             * The flag limits invalidation to the first unsupported value; every call still builds
             * a fresh exception that names the child and the value.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, arguments0Value);
            }

        }
    }

}
