/*
 * Supplies one factory for each Psych emitter operation. Each factory builds a Truffle node that
 * evaluates its argument child nodes, checks or converts their values, and passes them to the
 * matching operation method the node inherits from its PsychEmitterNodes class. getFactories
 * returns all eighteen factories, and a node is built through createNode or create from a
 * RubyContext, a SourceSection and a RubyNode[] of children. Eleven nodes check fixed argument
 * types inline and throw UnsupportedSpecializationException on a mismatch. The other seven run a
 * chain of specialization entries that starts uninitialized and grows as new argument types
 * appear, with per-argument type profiles stored on the owning node and shared by every entry.
 */
package org.jruby.truffle.nodes.ext.psych;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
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
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.nodes.core.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.runtime.NotProvided;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Serves only as a holder for getFactories and the nested factory classes; it declares no state of
 * its own.
 */
@GeneratedBy(PsychEmitterNodes.class)
public final class PsychEmitterNodesFactory {

    /**
     * Returns a fixed-size list, built by Arrays.asList, of the eighteen factory singletons in
     * declaration order. Because each getInstance creates its factory on first use, calling this
     * also creates every factory that does not exist yet.
     */
    public static List<NodeFactory<? extends CoreMethodArrayArgumentsNode>> getFactories() {
        // The order here is the order callers see when they iterate the list; changing it changes
        // the order in which the operations are handed over, not what each factory builds.
        return Arrays.asList(PsychEmitterNodesFactory.AllocateNodeFactory.getInstance(), PsychEmitterNodesFactory.InitializeNodeFactory.getInstance(), PsychEmitterNodesFactory.StartStreamNodeFactory.getInstance(), PsychEmitterNodesFactory.EndStreamNodeFactory.getInstance(), PsychEmitterNodesFactory.StartDocumentNodeFactory.getInstance(), PsychEmitterNodesFactory.EndDocumentNodeFactory.getInstance(), PsychEmitterNodesFactory.ScalarNodeFactory.getInstance(), PsychEmitterNodesFactory.StartSequenceNodeFactory.getInstance(), PsychEmitterNodesFactory.EndSequenceNodeFactory.getInstance(), PsychEmitterNodesFactory.StartMappingNodeFactory.getInstance(), PsychEmitterNodesFactory.EndMappingNodeFactory.getInstance(), PsychEmitterNodesFactory.AliasNodeFactory.getInstance(), PsychEmitterNodesFactory.SetCanonicalNodeFactory.getInstance(), PsychEmitterNodesFactory.CanonicalNodeFactory.getInstance(), PsychEmitterNodesFactory.SetIndentationNodeFactory.getInstance(), PsychEmitterNodesFactory.IndentationNodeFactory.getInstance(), PsychEmitterNodesFactory.SetLineWidthNodeFactory.getInstance(), PsychEmitterNodesFactory.LineWidthNodeFactory.getInstance());
    }

    /**
     * Factory for the allocate node, which takes one child. Like every factory in this holder it
     * is a lazily created singleton whose createNode checks a reflective argument list before
     * delegating to create.
     */
    @GeneratedBy(PsychEmitterNodes.AllocateNode.class)
    public static final class AllocateNodeFactory extends NodeFactoryBase<PsychEmitterNodes.AllocateNode> {

        /**
         * Cached singleton; null until the first getInstance call, then reused by every later
         * call.
         */
        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
            // Registers the node class, one RubyNode child slot, and a single accepted
            // construction signature (RubyContext, SourceSection, RubyNode[]); createNode below
            // accepts exactly that shape.
            super(PsychEmitterNodes.AllocateNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {
                            new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}
            });
        }

        @Override
        public PsychEmitterNodes.AllocateNode createNode(Object... arguments) {
            // Only the three-argument form is accepted. Any other count, for example
            // createNode(context, section), skips straight to the IllegalArgumentException below.
            if (arguments.length == 3) {
                // Null passes each check, so createNode(null, null, null) still builds a node;
                // only a non-null value of the wrong class is rejected.
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    // The casts cannot fail here because each position was just checked with
                    // instanceof or is null.
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                }
            }
            // Reached for a wrong argument count or a wrong argument class; no node is built.
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Creates the factory on the first call and returns that cached instance on every later
         * call.
         */
        public static NodeFactory<PsychEmitterNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        /**
         * Direct construction path; it performs none of createNode's reflective checks, so callers
         * supply correctly typed values themselves.
         */
        public static PsychEmitterNodes.AllocateNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AllocateNodeFactory.AllocateNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node with a single fixed specialization: the receiver child must produce a
         * DynamicObject, and any other value ends in UnsupportedSpecializationException instead of
         * a rewrite.
         */
        @GeneratedBy(PsychEmitterNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends PsychEmitterNodes.AllocateNode {

            /**
             * Child that produces the receiver; set from position 0 of the construction array.
             */
            @Child private RubyNode arguments0_;

            /**
             * Becomes true on the first unsupported value so that compiled-code invalidation in
             * unsupported happens at most once for this node.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Takes position 0 when the array is non-null and non-empty; otherwise the child
                // is left null.
                this.arguments0_ = ((arguments != null) && 0 < arguments.length) ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Always MONOMORPHIC because this node has no specialization chain and never
                // changes shape.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // executeDynamicObject throws UnexpectedResultException when the child's value
                    // is not a DynamicObject; the exception carries that value.
                    arguments0Value_ = (DynamicObject) arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The actual value from the exception is reported, so the error shows what the
                    // child really produced.
                    throw unsupported(ex.getResult());
                }
                // allocate is the operation inherited from the parent node class; its result is
                // returned unchanged.
                return allocate(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full execute for its side effects and drops the result.
                execute(frameValue);
                return;
            }

            /**
             * Builds the exception without throwing it, so callers write throw unsupported(...).
             * The first call leaves compiled code and invalidates it through
             * transferToInterpreterAndInvalidate before setting the flag; later calls skip that
             * step.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Pairs each child node with the value it produced, in argument order, for the
                // exception's report.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

        }
    }
    /**
     * Factory for the initialize node with three children; the third value may be NotProvided or a
     * DynamicObject, and each case gets its own specialization.
     */
    @GeneratedBy(PsychEmitterNodes.InitializeNode.class)
    public static final class InitializeNodeFactory extends NodeFactoryBase<PsychEmitterNodes.InitializeNode> {

        private static InitializeNodeFactory initializeNodeFactoryInstance;

        private InitializeNodeFactory() {
            // Three RubyNode child slots, one per initialize argument, plus the same single
            // construction signature used by every factory here.
            super(PsychEmitterNodes.InitializeNode.class, new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][] {
                            new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}
            });
        }

        @Override
        public PsychEmitterNodes.InitializeNode createNode(Object... arguments) {
            // Same three-argument check as the other factories: wrong counts or non-null values of
            // the wrong class lead to IllegalArgumentException.
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Lazily created singleton held in initializeNodeFactoryInstance.
         */
        public static NodeFactory<PsychEmitterNodes.InitializeNode> getInstance() {
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        /**
         * Builds the node directly, without createNode's checks.
         */
        public static PsychEmitterNodes.InitializeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InitializeNodeFactory.InitializeNodeGen(context, sourceSection, arguments);
        }

        /**
         * Dispatches through a chain of specialization entries held in specialization_. The chain
         * starts with UninitializedNode_ alone and gains Initialize0Node_ or Initialize1Node_ when
         * the third argument is first seen as NotProvided or as a DynamicObject.
         */
        @GeneratedBy(PsychEmitterNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends PsychEmitterNodes.InitializeNode implements SpecializedNode {

            /**
             * Children are read by the chain entries through their root field, never passed to
             * them directly.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            /**
             * Head of the specialization chain; every execute call is forwarded here, and the head
             * is replaced as entries are added.
             */
            @Node.Child private BaseNode_ specialization_;

            private InitializeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Each slot takes its position from the array when it exists; positions beyond the
                // array's length stay null, so a two-element array leaves arguments2_ null.
                this.arguments0_ = ((arguments != null) && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = ((arguments != null) && 1 < arguments.length) ? arguments[1] : null;
                this.arguments2_ = ((arguments != null) && 2 < arguments.length) ? arguments[2] : null;
                // Starts with the uninitialized entry only, so the first execution always goes
                // through specialization.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost is taken from the current chain head, so it changes as entries are added
                // rather than being fixed.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // All dispatch logic lives in the chain; the root only forwards.
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
                return;
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                // Exposes the chain head through SpecializedNode so the specialization machinery
                // can inspect and replace it.
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After the tree is copied, updateRoot rebinds the copied chain entries to the
                // copy, so the copy does not run the original node's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base for every chain entry. root gives access to the shared argument
             * children, and the index passed to the library orders entries within the chain.
             */
            @GeneratedBy(PsychEmitterNodes.InitializeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * CompilationFinal, so compiled code treats it as constant; after construction
                 * only setRoot changes it.
                 */
                @CompilationFinal protected InitializeNodeFactory.InitializeNodeGen root;

                BaseNode_(InitializeNodeFactory.InitializeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Rebinds this entry to another root of the same class, as needed when the tree is
                 * copied; any other node class fails the cast.
                 */
                protected final void setRoot(Node root) {
                    this.root = ((InitializeNodeFactory.InitializeNodeGen) root);
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Lists the root's children in argument order so values can be matched back to
                    // the nodes that produced them.
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Lets the chain run on values already computed, skipping child execution; the
                    // frame is narrowed to VirtualFrame for the typed method.
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * Each entry implements this: handle the values when its guards match, otherwise
                 * hand them to the next entry.
                 */
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Generic path: evaluates the three children in order, each once, then runs the
                 * chain on the boxed values.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // Void execution still computes the result so every child and the operation
                    // run; only the return value is dropped.
                    this.execute(frameValue);
                    return;
                }

                final protected SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Decides which entry to add for values no existing entry accepted. Both first
                    // values must be DynamicObjects, and the third picks the variant.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        // Example: (obj, obj, NotProvided) yields Initialize0Node_, (obj, obj,
                        // obj) yields Initialize1Node_, and (obj, obj, 5) reaches the null return
                        // below.
                        if ((arguments2Value instanceof NotProvided)) {
                            return Initialize0Node_.create(this.root);
                        } else if ((arguments2Value instanceof DynamicObject)) {
                            return Initialize1Node_.create(this.root);
                        }
                    }
                    // Null means no specialization fits these values.
                    return null;
                }

                final protected SpecializationNode createPolymorphic() {
                    // Supplies the head placed in front of the chain once it holds more than one
                    // specialization.
                    return PolymorphicNode_.create(this.root);
                }

                final protected BaseNode_ getNext() {
                    // next is the link to the following entry; the cast holds because every entry
                    // in this chain extends BaseNode_.
                    return ((BaseNode_) this.next);
                }

            }
            /**
             * Tail of the chain. Values that reach it were rejected by every earlier entry, so it
             * hands them to the uninitialized handling, which is where createNext is consulted.
             */
            @GeneratedBy(PsychEmitterNodes.InitializeNode.class)
            private static final class UninitializedNode_ extends InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                UninitializedNode_(InitializeNodeFactory.InitializeNodeGen root) {
                    // Integer.MAX_VALUE keeps this entry behind every real specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The cast holds because every specialization in this chain returns a
                    // DynamicObject.
                    return ((DynamicObject) this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                static InitializeNodeFactory.InitializeNodeGen.BaseNode_ create(InitializeNodeFactory.InitializeNodeGen root) {
                    return new InitializeNodeFactory.InitializeNodeGen.UninitializedNode_(root);
                }

            }
            /**
             * Head used when the chain holds several specializations; it checks nothing itself and
             * only forwards to the next entry.
             */
            @GeneratedBy(PsychEmitterNodes.InitializeNode.class)
            private static final class PolymorphicNode_ extends InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                PolymorphicNode_(InitializeNodeFactory.InitializeNodeGen root) {
                    // Index 0 keeps it ahead of the specialization entries, whose indices start at
                    // 1.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Merges the new entry through the base logic, then lets polymorphicMerge
                    // settle the chain with this node kept at its head.
                    return InitializeNodeFactory.InitializeNodeGen.BaseNode_.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Pure pass-through: every type check lives in the entries after it.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static InitializeNodeFactory.InitializeNodeGen.BaseNode_ create(InitializeNodeFactory.InitializeNodeGen root) {
                    return new InitializeNodeFactory.InitializeNodeGen.PolymorphicNode_(root);
                }

            }
            /**
             * Entry for calls where the third argument was omitted and arrives as NotProvided.
             */
            @GeneratedBy(methodName = "initialize(DynamicObject, DynamicObject, NotProvided)", value = PsychEmitterNodes.InitializeNode.class)
            private static final class Initialize0Node_ extends InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                Initialize0Node_(InitializeNodeFactory.InitializeNodeGen root) {
                    // Index 1 places this variant ahead of Initialize1Node_, which uses index 2.
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // All three guards are rechecked because the chain can hand any values to any
                    // entry; a DynamicObject third argument fails here and moves on.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (arguments2Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        // The static type NotProvided of the third local selects the matching
                        // initialize overload at compile time.
                        return this.root.initialize(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    // Mismatch: the values go unchanged to the next entry.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static InitializeNodeFactory.InitializeNodeGen.BaseNode_ create(InitializeNodeFactory.InitializeNodeGen root) {
                    return new InitializeNodeFactory.InitializeNodeGen.Initialize0Node_(root);
                }

            }
            /**
             * Entry for calls whose third argument is an explicit DynamicObject.
             */
            @GeneratedBy(methodName = "initialize(DynamicObject, DynamicObject, DynamicObject)", value = PsychEmitterNodes.InitializeNode.class)
            private static final class Initialize1Node_ extends InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                Initialize1Node_(InitializeNodeFactory.InitializeNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Guards mirror the ones createNext used to choose this variant.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (arguments2Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        // The static types select the initialize(DynamicObject, DynamicObject,
                        // DynamicObject) overload.
                        return this.root.initialize(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    // A value matching neither variant, such as an Integer third argument, travels
                    // on to the uninitialized tail.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static InitializeNodeFactory.InitializeNodeGen.BaseNode_ create(InitializeNodeFactory.InitializeNodeGen root) {
                    return new InitializeNodeFactory.InitializeNodeGen.Initialize1Node_(root);
                }

            }
        }
    }
    /**
     * Factory for the startStream node: a receiver and one argument that must be usable as an int.
     */
    @GeneratedBy(PsychEmitterNodes.StartStreamNode.class)
    public static final class StartStreamNodeFactory extends NodeFactoryBase<PsychEmitterNodes.StartStreamNode> {

        private static StartStreamNodeFactory startStreamNodeFactoryInstance;

        private StartStreamNodeFactory() {
            // Two child slots: the receiver and the value converted to int.
            super(PsychEmitterNodes.StartStreamNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {
                            new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}
            });
        }

        @Override
        public PsychEmitterNodes.StartStreamNode createNode(Object... arguments) {
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<PsychEmitterNodes.StartStreamNode> getInstance() {
            if (startStreamNodeFactoryInstance == null) {
                startStreamNodeFactoryInstance = new StartStreamNodeFactory();
            }
            return startStreamNodeFactoryInstance;
        }

        public static PsychEmitterNodes.StartStreamNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StartStreamNodeFactory.StartStreamNodeGen(context, sourceSection, arguments);
        }

        /**
         * Chain-based node for startStream with one specialization, StartStreamNode_, which
         * accepts any second value that RubyTypesGen reports as an implicit integer.
         */
        @GeneratedBy(PsychEmitterNodes.StartStreamNode.class)
        public static final class StartStreamNodeGen extends PsychEmitterNodes.StartStreamNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            /**
             * Shared result-type profile of the second child: null before its first run, int.class
             * while its results have been Integers, Object.class once anything else was seen. It
             * lives on the root so every chain entry reads and updates the same profile.
             */
            @CompilationFinal private Class<?> arguments1Type_;

            private StartStreamNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null) && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = ((arguments != null) && 1 < arguments.length) ? arguments[1] : null;
                // The chain starts uninitialized, so StartStreamNode_ exists only after a first
                // call with fitting values.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
                return;
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                // Typed entry point returning the DynamicObject straight from the chain head.
                return this.specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(PsychEmitterNodes.StartStreamNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected StartStreamNodeFactory.StartStreamNodeGen root;

                BaseNode_(StartStreamNodeFactory.StartStreamNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = ((StartStreamNodeFactory.StartStreamNodeGen) root);
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // The receiver is evaluated generically; the second child goes through
                    // executeArguments1_, which also maintains the shared type profile.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                    return;
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // The cast holds because every entry's executeDynamicObject_ returns a
                    // DynamicObject.
                    return ((DynamicObject) this.execute(frameValue));
                }

                final protected SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Adds StartStreamNode_ only when the receiver is a DynamicObject and the
                    // second value is an implicit integer; the value itself is passed on so the
                    // new entry records its class.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return StartStreamNode_.create(this.root, arguments1Value);
                    }
                    // Anything else, such as a nil-like object for the count, gets no
                    // specialization.
                    return null;
                }

                final protected SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                final protected StartStreamNodeFactory.StartStreamNodeGen.BaseNode_ getNext() {
                    return ((StartStreamNodeFactory.StartStreamNodeGen.BaseNode_) this.next);
                }

                /** Executes the child using the result type seen on its first run, falling back to Object once that type changes. */
                protected final Object executeArguments1_(Frame frameValue) {
                    // Reads the profile once into a local so this call's branch choice stays
                    // consistent.
                    final Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // First run: leave compiled code, because the profile is about to
                            // change.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                // Generic execution accepts any result; an Integer such as 80 sets
                                // the profile to int.class, while any other value sets
                                // Object.class.
                                Object _value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // The finally block records the profile even when the child
                                // throws; in that case it stays at Object.class.
                                this.root.arguments1Type_ = _type;
                            }
                        } else {
                            // Profile already at Object.class: plain generic execution with no
                            // further type handling.
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child was int-profiled but produced something else; the profile
                        // drops to Object.class for good, and the actual value carried by the
                        // exception is returned.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }
            @GeneratedBy(PsychEmitterNodes.StartStreamNode.class)
            private static final class UninitializedNode_ extends StartStreamNodeFactory.StartStreamNodeGen.BaseNode_ {

                UninitializedNode_(StartStreamNodeFactory.StartStreamNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized tail behind StartStreamNode_.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Defers to the uninitialized handling for values no entry took; the cast
                    // holds because startStream yields a DynamicObject.
                    return ((DynamicObject) this.uninitialized(frameValue, arguments0Value, arguments1Value));
                }

                static StartStreamNodeFactory.StartStreamNodeGen.BaseNode_ create(StartStreamNodeFactory.StartStreamNodeGen root) {
                    return new StartStreamNodeFactory.StartStreamNodeGen.UninitializedNode_(root);
                }

            }
            /**
             * Head used once the chain holds more than one StartStreamNode_, for example entries
             * created from different implicit-integer classes.
             */
            @GeneratedBy(PsychEmitterNodes.StartStreamNode.class)
            private static final class PolymorphicNode_ extends StartStreamNodeFactory.StartStreamNodeGen.BaseNode_ {

                PolymorphicNode_(StartStreamNodeFactory.StartStreamNodeGen root) {
                    // Index 0 keeps this head ahead of the specialization, which uses index 1.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Base merge first, then polymorphicMerge keeps this node at the head.
                    return StartStreamNodeFactory.StartStreamNodeGen.BaseNode_.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Forwards unchanged; the checks happen in the entries behind it.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static StartStreamNodeFactory.StartStreamNodeGen.BaseNode_ create(StartStreamNodeFactory.StartStreamNodeGen root) {
                    return new StartStreamNodeFactory.StartStreamNodeGen.PolymorphicNode_(root);
                }

            }
            /**
             * The single startStream specialization: receiver DynamicObject, second value
             * converted to int from the implicit-integer class seen when the entry was created.
             */
            @GeneratedBy(methodName = "startStream(DynamicObject, int)", value = PsychEmitterNodes.StartStreamNode.class)
            private static final class StartStreamNode_ extends StartStreamNodeFactory.StartStreamNodeGen.BaseNode_ {

                /**
                 * Class of the second value when this entry was created, as reported by
                 * RubyTypesGen.getImplicitIntegerClass; fixed for the entry's lifetime and used to
                 * pick the conversion.
                 */
                private final Class<?> arguments1ImplicitType;

                StartStreamNode_(StartStreamNodeFactory.StartStreamNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two entries only count as the same if they also accept the same implicit
                    // class, so a second class produces a separate entry.
                    return super.isSame(other) && arguments1ImplicitType == ((PsychEmitterNodesFactory.StartStreamNodeFactory.StartStreamNodeGen.StartStreamNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Routes the generic entry point to the typed fast path below.
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Typed evaluation of the receiver. On a mismatch the second child is
                        // still evaluated so each child runs exactly once, and both values go down
                        // the chain.
                        arguments0Value_ = (DynamicObject) this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // An entry created from int asks the child for an int directly; otherwise
                        // the profiled helper runs and expectImplicitInteger converts from the
                        // recorded class, throwing UnexpectedResultException when the value no
                        // longer fits.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The already-evaluated receiver and the unexpected value go to the next
                        // entry; no child is executed a second time.
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Both values fit, so the inherited startStream operation runs.
                    return this.root.startStream(arguments0Value_, arguments1Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Same guards as the fast path, applied to values already computed, as when
                    // called from PolymorphicNode_ or acceptAndExecute.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // asImplicitInteger is reached only after isImplicitInteger accepted the
                        // value for the recorded class.
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return this.root.startStream(arguments0Value_, arguments1Value_);
                    }
                    // Mismatch: pass the values along unchanged.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static StartStreamNodeFactory.StartStreamNodeGen.BaseNode_ create(StartStreamNodeFactory.StartStreamNodeGen root, Object arguments1Value) {
                    return new StartStreamNodeFactory.StartStreamNodeGen.StartStreamNode_(root, arguments1Value);
                }

            }
        }
    }
    /**
     * Factory for the endStream node, which takes only a receiver.
     */
    @GeneratedBy(PsychEmitterNodes.EndStreamNode.class)
    public static final class EndStreamNodeFactory extends NodeFactoryBase<PsychEmitterNodes.EndStreamNode> {

        private static EndStreamNodeFactory endStreamNodeFactoryInstance;

        private EndStreamNodeFactory() {
            // One child slot for the receiver, with the shared construction signature.
            super(PsychEmitterNodes.EndStreamNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {
                            new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}
            });
        }

        @Override
        public PsychEmitterNodes.EndStreamNode createNode(Object... arguments) {
            // Accepts only the three-argument construction form; anything else throws
            // IllegalArgumentException.
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Created on first request, then returned from the cache.
         */
        public static NodeFactory<PsychEmitterNodes.EndStreamNode> getInstance() {
            if (endStreamNodeFactoryInstance == null) {
                endStreamNodeFactoryInstance = new EndStreamNodeFactory();
            }
            return endStreamNodeFactoryInstance;
        }

        public static PsychEmitterNodes.EndStreamNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EndStreamNodeFactory.EndStreamNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-specialization node: a DynamicObject receiver is required, with no chain to fall
         * back on.
         */
        @GeneratedBy(PsychEmitterNodes.EndStreamNode.class)
        public static final class EndStreamNodeGen extends PsychEmitterNodes.EndStreamNode {

            @Child private RubyNode arguments0_;

            /**
             * Flag that limits compiled-code invalidation to the first unsupported receiver.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private EndStreamNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null) && 0 < arguments.length) ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Fixed cost, since the node never changes shape.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // A non-DynamicObject receiver surfaces as UnexpectedResultException carrying
                    // the value.
                    arguments0Value_ = (DynamicObject) arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The carried value is reported in the error.
                    throw unsupported(ex.getResult());
                }
                // Calls the inherited endStream operation with the typed receiver.
                return endStream(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            /**
             * Returns the exception for the caller to throw; only the first call invalidates
             * compiled code.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Error lists the single child and its value.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

        }
    }
    /**
     * Factory for the startDocument node with four children.
     */
    @GeneratedBy(PsychEmitterNodes.StartDocumentNode.class)
    public static final class StartDocumentNodeFactory extends NodeFactoryBase<PsychEmitterNodes.StartDocumentNode> {

        private static StartDocumentNodeFactory startDocumentNodeFactoryInstance;

        private StartDocumentNodeFactory() {
            // Four child slots: the receiver, two values that must be Ruby arrays, and a boolean.
            super(PsychEmitterNodes.StartDocumentNode.class, new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][] {
                            new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}
            });
        }

        @Override
        public PsychEmitterNodes.StartDocumentNode createNode(Object... arguments) {
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<PsychEmitterNodes.StartDocumentNode> getInstance() {
            if (startDocumentNodeFactoryInstance == null) {
                startDocumentNodeFactoryInstance = new StartDocumentNodeFactory();
            }
            return startDocumentNodeFactoryInstance;
        }

        public static PsychEmitterNodes.StartDocumentNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StartDocumentNodeFactory.StartDocumentNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-specialization node: receiver and arguments 1 and 2 must be DynamicObjects,
         * argument 3 a boolean, and arguments 1 and 2 must additionally pass
         * RubyGuards.isRubyArray.
         */
        @GeneratedBy(PsychEmitterNodes.StartDocumentNode.class)
        public static final class StartDocumentNodeGen extends PsychEmitterNodes.StartDocumentNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;

            /**
             * Set on the first unsupported combination so invalidation happens once.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private StartDocumentNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null) && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = ((arguments != null) && 1 < arguments.length) ? arguments[1] : null;
                this.arguments2_ = ((arguments != null) && 2 < arguments.length) ? arguments[2] : null;
                // Positions past the array's length leave their child null, as in every
                // constructor here.
                this.arguments3_ = ((arguments != null) && 3 < arguments.length) ? arguments[3] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Both generic entry points go through the typed executeDynamicObject.
                return executeDynamicObject(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeDynamicObject(frameValue);
                return;
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Each failed typed evaluation still runs the remaining children in order
                    // before throwing, so every child executes exactly once and the exception
                    // lists all four values.
                    arguments0Value_ = (DynamicObject) arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Receiver failed: the other three children are evaluated generically only to
                    // fill in the report.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    Object arguments2Value = arguments2_.execute(frameValue);
                    Object arguments3Value = arguments3_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value, arguments2Value, arguments3Value);
                }
                DynamicObject arguments1Value_;
                try {
                    // Second argument must be a DynamicObject; a mismatch reports the typed
                    // receiver together with the actual values.
                    arguments1Value_ = (DynamicObject) arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments2Value = arguments2_.execute(frameValue);
                    Object arguments3Value = arguments3_.execute(frameValue);
                    throw unsupported(arguments0Value_, ex.getResult(), arguments2Value, arguments3Value);
                }
                DynamicObject arguments2Value_;
                try {
                    // Same pattern for the third argument, with only the fourth child left to
                    // evaluate.
                    arguments2Value_ = (DynamicObject) arguments2_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments3Value = arguments3_.execute(frameValue);
                    throw unsupported(arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value);
                }
                boolean arguments3Value_;
                try {
                    // The fourth child must produce a primitive boolean; anything else is
                    // reported.
                    arguments3Value_ = arguments3_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult());
                }
                // Type checks alone are not enough: both middle arguments must also be Ruby
                // arrays, or the call is unsupported.
                if (RubyGuards.isRubyArray(arguments1Value_) && RubyGuards.isRubyArray(arguments2Value_)) {
                    // Calls the inherited startDocument operation with all four typed values.
                    return startDocument(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }
                // The error carries the fully evaluated values; the boolean is boxed into the
                // Object array.
                throw unsupported(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
            }

            /**
             * Shared reporting helper for every failure point of this node; invalidates compiled
             * code only on the first call.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_, arguments2_, arguments3_}, new Object[] {arguments0Value, arguments1Value, arguments2Value, arguments3Value});
            }

        }
    }
    /**
     * Factory for the endDocument node: a receiver and a boolean.
     */
    @GeneratedBy(PsychEmitterNodes.EndDocumentNode.class)
    public static final class EndDocumentNodeFactory extends NodeFactoryBase<PsychEmitterNodes.EndDocumentNode> {

        private static EndDocumentNodeFactory endDocumentNodeFactoryInstance;

        private EndDocumentNodeFactory() {
            // Two child slots, matching endDocument's two parameters.
            super(PsychEmitterNodes.EndDocumentNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {
                            new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}
            });
        }

        @Override
        public PsychEmitterNodes.EndDocumentNode createNode(Object... arguments) {
            // Three construction arguments of the expected classes or null are required.
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Lazily created and cached.
         */
        public static NodeFactory<PsychEmitterNodes.EndDocumentNode> getInstance() {
            if (endDocumentNodeFactoryInstance == null) {
                endDocumentNodeFactoryInstance = new EndDocumentNodeFactory();
            }
            return endDocumentNodeFactoryInstance;
        }

        public static PsychEmitterNodes.EndDocumentNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EndDocumentNodeFactory.EndDocumentNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-specialization node requiring a DynamicObject receiver and a boolean second
         * argument.
         */
        @GeneratedBy(PsychEmitterNodes.EndDocumentNode.class)
        public static final class EndDocumentNodeGen extends PsychEmitterNodes.EndDocumentNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * Guards the one-time invalidation in unsupported.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private EndDocumentNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null) && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = ((arguments != null) && 1 < arguments.length) ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Generic execution goes through the typed path and returns its DynamicObject.
                return executeDynamicObject(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeDynamicObject(frameValue);
                return;
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // On a receiver mismatch the boolean child is still evaluated so the report
                    // holds both values.
                    arguments0Value_ = (DynamicObject) arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                boolean arguments1Value_;
                try {
                    // The boolean is read unboxed; any other value is unsupported.
                    arguments1Value_ = arguments1_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // Inherited endDocument operation with the typed values.
                return endDocument(arguments0Value_, arguments1Value_);
            }

            /**
             * Builds the report for either failure point; invalidation happens on the first call
             * only.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }
    }
    /**
     * Factory for the scalar node with seven children.
     */
    @GeneratedBy(PsychEmitterNodes.ScalarNode.class)
    public static final class ScalarNodeFactory extends NodeFactoryBase<PsychEmitterNodes.ScalarNode> {

        private static ScalarNodeFactory scalarNodeFactoryInstance;

        private ScalarNodeFactory() {
            // Seven child slots, one per scalar parameter, in parameter order.
            super(PsychEmitterNodes.ScalarNode.class, new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][] {
                            new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}
            });
        }

        @Override
        public PsychEmitterNodes.ScalarNode createNode(Object... arguments) {
            // Only the three-value construction form is recognized.
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Lazily created singleton for scalar.
         */
        public static NodeFactory<PsychEmitterNodes.ScalarNode> getInstance() {
            if (scalarNodeFactoryInstance == null) {
                scalarNodeFactoryInstance = new ScalarNodeFactory();
            }
            return scalarNodeFactoryInstance;
        }

        public static PsychEmitterNodes.ScalarNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ScalarNodeFactory.ScalarNodeGen(context, sourceSection, arguments);
        }

        /**
         * Chain-based node for scalar: arguments 0 and 1 must be DynamicObjects with argument 1 a
         * Ruby string, arguments 2 and 3 pass through untyped, 4 and 5 are booleans and 6 is an
         * implicit integer.
         */
        @GeneratedBy(PsychEmitterNodes.ScalarNode.class)
        public static final class ScalarNodeGen extends PsychEmitterNodes.ScalarNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @Node.Child private RubyNode arguments4_;
            @Node.Child private RubyNode arguments5_;
            @Node.Child private RubyNode arguments6_;
            /**
             * Chain head; starts uninitialized and gains ScalarNode_ entries as fitting values
             * appear.
             */
            @Node.Child private BaseNode_ specialization_;

            /**
             * Result-type profile for argument 4: null, then boolean.class or Object.class.
             */
            @CompilationFinal private Class<?> arguments4Type_;
            /**
             * Result-type profile for argument 5, kept separately from argument 4 so one can stay
             * specialized while the other falls back.
             */
            @CompilationFinal private Class<?> arguments5Type_;
            /**
             * Result-type profile for argument 6: null, then int.class or Object.class.
             */
            @CompilationFinal private Class<?> arguments6Type_;

            private ScalarNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null) && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = ((arguments != null) && 1 < arguments.length) ? arguments[1] : null;
                this.arguments2_ = ((arguments != null) && 2 < arguments.length) ? arguments[2] : null;
                this.arguments3_ = ((arguments != null) && 3 < arguments.length) ? arguments[3] : null;
                this.arguments4_ = ((arguments != null) && 4 < arguments.length) ? arguments[4] : null;
                this.arguments5_ = ((arguments != null) && 5 < arguments.length) ? arguments[5] : null;
                // Arrays shorter than seven leave the trailing child slots null.
                this.arguments6_ = ((arguments != null) && 6 < arguments.length) ? arguments[6] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
                return;
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                // Typed DynamicObject result straight from the chain head.
                return this.specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(PsychEmitterNodes.ScalarNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected PsychEmitterNodesFactory.ScalarNodeFactory.ScalarNodeGen root;

                BaseNode_(PsychEmitterNodesFactory.ScalarNodeFactory.ScalarNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = ((PsychEmitterNodesFactory.ScalarNodeFactory.ScalarNodeGen) root);
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // All seven children in argument order, so positions in value arrays match
                    // positions here.
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_, root.arguments4_, root.arguments5_, root.arguments6_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object... arguments) {
                    // Seven values exceed the fixed-arity forms, so the varargs form is used;
                    // positions 0 to 6 map to the children in order.
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments[0], arguments[1], arguments[2], arguments[3], arguments[4], arguments[5], arguments[6]);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value);

                public Object execute(VirtualFrame frameValue) {
                    // Evaluation order is fixed at 0 to 6: arguments 0 to 3 generically, 4 to 6
                    // through their profiled helpers.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    Object arguments3Value_ = this.root.arguments3_.execute(frameValue);
                    Object arguments4Value_ = this.executeArguments4_(frameValue);
                    Object arguments5Value_ = this.executeArguments5_(frameValue);
                    Object arguments6Value_ = this.executeArguments6_(frameValue);
                    // The chain receives all seven boxed values and picks the entry.
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                    return;
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // The cast holds because scalar results are DynamicObjects throughout the
                    // chain.
                    return ((DynamicObject) this.execute(frameValue));
                }

                final protected SpecializationNode createNext(Frame frameValue, Object... arguments) {
                    // Type checks first: both leading values DynamicObjects, 4 and 5 Booleans, 6
                    // an implicit integer; 2 and 3 are not checked.
                    if ((arguments[0] instanceof DynamicObject) && (arguments[1] instanceof DynamicObject) && (arguments[4] instanceof Boolean) && (arguments[5] instanceof Boolean) && RubyTypesGen.isImplicitInteger(arguments[6])) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments[1];
                        // Then the string guard: a DynamicObject that is not a Ruby string gets no
                        // specialization, just like a wrong type.
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            // The value of argument 6 is passed so the new entry records its
                            // implicit class.
                            return ScalarNode_.create(this.root, arguments[6]);
                        }
                    }
                    // No specialization fits these values.
                    return null;
                }

                final protected SpecializationNode createPolymorphic() {
                    // Head used once more than one ScalarNode_ exists.
                    return PolymorphicNode_.create(this.root);
                }

                final protected PsychEmitterNodesFactory.ScalarNodeFactory.ScalarNodeGen.BaseNode_ getNext() {
                    return ((PsychEmitterNodesFactory.ScalarNodeFactory.ScalarNodeGen.BaseNode_) this.next);
                }

                /** Executes the child using the result type seen on its first run, falling back to Object once that type changes. */
                protected final Object executeArguments4_(Frame frameValue) {
                    // Same profiling scheme as the int helpers, with boolean.class as the
                    // specialized state: a Boolean first result makes later runs call
                    // executeBoolean.
                    final Class<?> arguments4Type_ = this.root.arguments4Type_;
                    try {
                        if (arguments4Type_ == boolean.class) {
                            return this.root.arguments4_.executeBoolean((VirtualFrame) frameValue);
                        } else if (arguments4Type_ == null) {
                            // Profile about to change, so compiled code is left first.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments4_.execute((VirtualFrame) frameValue);
                                // Only a Boolean result specializes the profile; for example a
                                // nil-like object sets Object.class at once.
                                if (_value instanceof Boolean) {
                                    _type = boolean.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Recorded in finally so a throwing child still leaves the profile
                                // at Object.class.
                                this.root.arguments4Type_ = _type;
                            }
                        } else {
                            return this.root.arguments4_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A boolean-profiled child returned something else: the profile falls back
                        // to Object.class for good and the value is returned as is.
                        this.root.arguments4Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /** Executes the child using the result type seen on its first run, falling back to Object once that type changes. */
                protected final Object executeArguments5_(Frame frameValue) {
                    // Profiled helper for argument 5, using its own field so its state is
                    // independent of argument 4.
                    final Class<?> arguments5Type_ = this.root.arguments5Type_;
                    try {
                        if (arguments5Type_ == boolean.class) {
                            return this.root.arguments5_.executeBoolean((VirtualFrame) frameValue);
                        } else if (arguments5Type_ == null) {
                            // First run leaves compiled code before changing the profile.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments5_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Boolean) {
                                    _type = boolean.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // finally ensures the profile is set even if the child throws.
                                this.root.arguments5Type_ = _type;
                            }
                        } else {
                            return this.root.arguments5_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Permanent fallback to generic execution after the first non-boolean
                        // result.
                        this.root.arguments5Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /** Executes the child using the result type seen on its first run, falling back to Object once that type changes. */
                protected final Object executeArguments6_(Frame frameValue) {
                    // Profiled helper for argument 6, the only int-typed scalar argument.
                    final Class<?> arguments6Type_ = this.root.arguments6Type_;
                    try {
                        if (arguments6Type_ == int.class) {
                            return this.root.arguments6_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments6Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments6_.execute((VirtualFrame) frameValue);
                                // An Integer result specializes to int.class; any other value goes
                                // straight to Object.class.
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Set in finally so a failed first run still records Object.class.
                                this.root.arguments6Type_ = _type;
                            }
                        } else {
                            return this.root.arguments6_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // After an int-profiled child yields a non-int, generic execution is used
                        // from then on.
                        this.root.arguments6Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }
            @GeneratedBy(PsychEmitterNodes.ScalarNode.class)
            private static final class UninitializedNode_ extends PsychEmitterNodesFactory.ScalarNodeFactory.ScalarNodeGen.BaseNode_ {

                UninitializedNode_(PsychEmitterNodesFactory.ScalarNodeFactory.ScalarNodeGen root) {
                    // Largest index keeps the uninitialized tail behind every ScalarNode_.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value) {
                    // Values no entry accepted go to the uninitialized handling; the cast holds
                    // because scalar yields a DynamicObject.
                    return ((DynamicObject) this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value));
                }

                static PsychEmitterNodesFactory.ScalarNodeFactory.ScalarNodeGen.BaseNode_ create(PsychEmitterNodesFactory.ScalarNodeFactory.ScalarNodeGen root) {
                    return new PsychEmitterNodesFactory.ScalarNodeFactory.ScalarNodeGen.UninitializedNode_(root);
                }

            }
            @GeneratedBy(PsychEmitterNodes.ScalarNode.class)
            private static final class PolymorphicNode_ extends PsychEmitterNodesFactory.ScalarNodeFactory.ScalarNodeGen.BaseNode_ {

                PolymorphicNode_(PsychEmitterNodesFactory.ScalarNodeFactory.ScalarNodeGen root) {
                    // Index 0 keeps the polymorphic head in front.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object... arguments) {
                    // Unpacks the varargs into the seven fixed positions for the base merge, then
                    // keeps this node at the head through polymorphicMerge.
                    return PsychEmitterNodesFactory.ScalarNodeFactory.ScalarNodeGen.BaseNode_.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments[0], arguments[1], arguments[2], arguments[3], arguments[4], arguments[5], arguments[6]));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value) {
                    // Forwards unchanged; guards live in the entries behind it.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value);
                }

                static PsychEmitterNodesFactory.ScalarNodeFactory.ScalarNodeGen.BaseNode_ create(PsychEmitterNodesFactory.ScalarNodeFactory.ScalarNodeGen root) {
                    return new PsychEmitterNodesFactory.ScalarNodeFactory.ScalarNodeGen.PolymorphicNode_(root);
                }

            }
            /**
             * The scalar specialization. Argument 6 is converted to int from the implicit class
             * seen when the entry was created; all other checks are plain type tests plus the
             * string guard.
             */
            @GeneratedBy(methodName = "scalar(DynamicObject, DynamicObject, Object, Object, boolean, boolean, int)", value = PsychEmitterNodes.ScalarNode.class)
            private static final class ScalarNode_ extends PsychEmitterNodesFactory.ScalarNodeFactory.ScalarNodeGen.BaseNode_ {

                /**
                 * Implicit class of argument 6 at creation, fixed for this entry and used to
                 * choose the conversion.
                 */
                private final Class<?> arguments6ImplicitType;

                ScalarNode_(PsychEmitterNodesFactory.ScalarNodeFactory.ScalarNodeGen root, Object arguments6Value) {
                    super(root, 1);
                    arguments6ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments6Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Entries match only if they also share the implicit class of argument 6.
                    return super.isSame(other) && arguments6ImplicitType == ((PsychEmitterNodesFactory.ScalarNodeFactory.ScalarNodeGen.ScalarNode_) other).arguments6ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Generic entry point routed to the typed fast path.
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // If the receiver is not a DynamicObject, the other six children are still
                        // evaluated in order before the chain takes over, so each child runs
                        // exactly once.
                        arguments0Value_ = (DynamicObject) this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        Object arguments3Value = this.root.arguments3_.execute(frameValue);
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        Object arguments5Value = this.executeArguments5_(frameValue);
                        Object arguments6Value = this.executeArguments6_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        // Second argument must be a DynamicObject; on failure the remaining five
                        // children run before the values go down the chain.
                        arguments1Value_ = (DynamicObject) this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        Object arguments3Value = this.root.arguments3_.execute(frameValue);
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        Object arguments5Value = this.executeArguments5_(frameValue);
                        Object arguments6Value = this.executeArguments6_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value);
                    }
                    // Arguments 2 and 3 have no type requirement and never cause a fall-through.
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    Object arguments3Value_ = this.root.arguments3_.execute(frameValue);
                    boolean arguments4Value_;
                    try {
                        // Typed boolean read of argument 4; a mismatch still evaluates 5 and 6
                        // before delegating.
                        arguments4Value_ = this.root.arguments4_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments5Value = this.executeArguments5_(frameValue);
                        Object arguments6Value = this.executeArguments6_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult(), arguments5Value, arguments6Value);
                    }
                    boolean arguments5Value_;
                    try {
                        // Same for argument 5, leaving only argument 6 to evaluate.
                        arguments5Value_ = this.root.arguments5_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments6Value = this.executeArguments6_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, ex.getResult(), arguments6Value);
                    }
                    int arguments6Value_;
                    try {
                        // Direct int read when the entry was created from int; otherwise profiled
                        // evaluation followed by expectImplicitInteger, which throws when the
                        // value no longer fits the recorded class.
                        if (arguments6ImplicitType == int.class) {
                            arguments6Value_ = this.root.arguments6_.executeInteger(frameValue);
                        } else {
                            Object arguments6Value__ = this.executeArguments6_(frameValue);
                            arguments6Value_ = RubyTypesGen.expectImplicitInteger(arguments6Value__, arguments6ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The six typed values are boxed and passed with the actual argument 6.
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, ex.getResult());
                    }
                    // Last guard: argument 1 must be a Ruby string; otherwise every evaluated
                    // value goes to the next entry.
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        // Inherited scalar operation, with arguments 2 and 3 passed as the raw
                        // values.
                        return this.root.scalar(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value) {
                    // Same type guards as createNext, applied to values already computed.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (arguments4Value instanceof Boolean) && (arguments5Value instanceof Boolean) && RubyTypesGen.isImplicitInteger(arguments6Value, arguments6ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        boolean arguments4Value_ = (Boolean) arguments4Value;
                        boolean arguments5Value_ = (Boolean) arguments5Value;
                        // Conversion uses the recorded class; it runs only after isImplicitInteger
                        // accepted the value for that class.
                        int arguments6Value_ = RubyTypesGen.asImplicitInteger(arguments6Value, arguments6ImplicitType);
                        // The string guard is checked after the conversions, matching the fast
                        // path.
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return this.root.scalar(arguments0Value_, arguments1Value_, arguments2Value, arguments3Value, arguments4Value_, arguments5Value_, arguments6Value_);
                        }
                    }
                    // Any failed guard passes the values on unchanged.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value);
                }

                static PsychEmitterNodesFactory.ScalarNodeFactory.ScalarNodeGen.BaseNode_ create(PsychEmitterNodesFactory.ScalarNodeFactory.ScalarNodeGen root, Object arguments6Value) {
                    return new PsychEmitterNodesFactory.ScalarNodeFactory.ScalarNodeGen.ScalarNode_(root, arguments6Value);
                }

            }
        }
    }
    /**
     * Factory for the startSequence node with five children.
     */
    @GeneratedBy(PsychEmitterNodes.StartSequenceNode.class)
    public static final class StartSequenceNodeFactory extends NodeFactoryBase<PsychEmitterNodes.StartSequenceNode> {

        private static StartSequenceNodeFactory startSequenceNodeFactoryInstance;

        private StartSequenceNodeFactory() {
            // Five child slots: receiver, two untyped values, a boolean and an int.
            super(PsychEmitterNodes.StartSequenceNode.class, new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][] {
                            new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}
            });
        }

        @Override
        public PsychEmitterNodes.StartSequenceNode createNode(Object... arguments) {
            // Only the three-argument construction form succeeds.
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Created on first request and cached.
         */
        public static NodeFactory<PsychEmitterNodes.StartSequenceNode> getInstance() {
            if (startSequenceNodeFactoryInstance == null) {
                startSequenceNodeFactoryInstance = new StartSequenceNodeFactory();
            }
            return startSequenceNodeFactoryInstance;
        }

        public static PsychEmitterNodes.StartSequenceNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StartSequenceNodeFactory.StartSequenceNodeGen(context, sourceSection, arguments);
        }

        /**
         * Chain-based node for startSequence: receiver DynamicObject, arguments 1 and 2 untyped,
         * argument 3 a boolean, argument 4 an implicit integer.
         */
        @GeneratedBy(PsychEmitterNodes.StartSequenceNode.class)
        public static final class StartSequenceNodeGen extends PsychEmitterNodes.StartSequenceNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @Node.Child private RubyNode arguments4_;
            @Node.Child private BaseNode_ specialization_;

            /**
             * Result-type profile of argument 3, shared by every entry through root.
             */
            @CompilationFinal private Class<?> arguments3Type_;
            /**
             * Result-type profile of argument 4, with int.class as its specialized state.
             */
            @CompilationFinal private Class<?> arguments4Type_;

            private StartSequenceNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null) && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = ((arguments != null) && 1 < arguments.length) ? arguments[1] : null;
                this.arguments2_ = ((arguments != null) && 2 < arguments.length) ? arguments[2] : null;
                this.arguments3_ = ((arguments != null) && 3 < arguments.length) ? arguments[3] : null;
                this.arguments4_ = ((arguments != null) && 4 < arguments.length) ? arguments[4] : null;
                // Starts with the uninitialized entry so the first call creates
                // StartSequenceNode_.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
                return;
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                // Typed DynamicObject result from the chain head.
                return this.specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(PsychEmitterNodes.StartSequenceNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected StartSequenceNodeFactory.StartSequenceNodeGen root;

                BaseNode_(StartSequenceNodeFactory.StartSequenceNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = ((StartSequenceNodeFactory.StartSequenceNodeGen) root);
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Children in argument order for matching values back to nodes.
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_, root.arguments4_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Runs the chain on values already computed, without re-executing children.
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value);

                public Object execute(VirtualFrame frameValue) {
                    // Arguments 0 to 2 run generically, 3 and 4 through their profiled helpers, in
                    // that order.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    Object arguments3Value_ = this.executeArguments3_(frameValue);
                    Object arguments4Value_ = this.executeArguments4_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                    return;
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // The cast holds because startSequence entries return DynamicObjects.
                    return ((DynamicObject) this.execute(frameValue));
                }

                final protected SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Type checks only, with no extra guard: for example (obj, x, y, true, 2)
                    // creates a StartSequenceNode_ recording the implicit class of that 2.
                    if ((arguments0Value instanceof DynamicObject) && (arguments3Value instanceof Boolean) && RubyTypesGen.isImplicitInteger(arguments4Value)) {
                        return StartSequenceNode_.create(this.root, arguments4Value);
                    }
                    // Any other combination, such as a non-Boolean argument 3, gets no
                    // specialization.
                    return null;
                }

                final protected SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                final protected StartSequenceNodeFactory.StartSequenceNodeGen.BaseNode_ getNext() {
                    return ((StartSequenceNodeFactory.StartSequenceNodeGen.BaseNode_) this.next);
                }

                /** Executes the child using the result type seen on its first run, falling back to Object once that type changes. */
                protected final Object executeArguments3_(Frame frameValue) {
                    // Reads the shared boolean profile once for this call.
                    final Class<?> arguments3Type_ = this.root.arguments3Type_;
                    try {
                        if (arguments3Type_ == boolean.class) {
                            return this.root.arguments3_.executeBoolean((VirtualFrame) frameValue);
                        } else if (arguments3Type_ == null) {
                            // First run: leave compiled code before the profile changes.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments3_.execute((VirtualFrame) frameValue);
                                // A Boolean first result sets boolean.class; anything else sets
                                // Object.class.
                                if (_value instanceof Boolean) {
                                    _type = boolean.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // The profile is written in finally, so it is recorded even when
                                // the child throws.
                                this.root.arguments3Type_ = _type;
                            }
                        } else {
                            return this.root.arguments3_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A non-boolean from a boolean-profiled child switches to generic
                        // execution for good.
                        this.root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /** Executes the child using the result type seen on its first run, falling back to Object once that type changes. */
                protected final Object executeArguments4_(Frame frameValue) {
                    // Profiled helper for argument 4, which must end up as an int.
                    final Class<?> arguments4Type_ = this.root.arguments4Type_;
                    try {
                        if (arguments4Type_ == int.class) {
                            return this.root.arguments4_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments4Type_ == null) {
                            // First run leaves compiled code before recording the profile.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments4_.execute((VirtualFrame) frameValue);
                                // Integer results specialize to int.class; any other type gives
                                // Object.class.
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Always recorded, even when the child throws.
                                this.root.arguments4Type_ = _type;
                            }
                        } else {
                            return this.root.arguments4_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Fallback after an unexpected non-int: generic execution from now on,
                        // returning the actual value.
                        this.root.arguments4Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }
            @GeneratedBy(PsychEmitterNodes.StartSequenceNode.class)
            private static final class UninitializedNode_ extends StartSequenceNodeFactory.StartSequenceNodeGen.BaseNode_ {

                UninitializedNode_(StartSequenceNodeFactory.StartSequenceNodeGen root) {
                    // Uninitialized tail, kept last by its maximal index.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Values rejected by all entries go to the uninitialized handling.
                    return ((DynamicObject) this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value));
                }

                static StartSequenceNodeFactory.StartSequenceNodeGen.BaseNode_ create(StartSequenceNodeFactory.StartSequenceNodeGen root) {
                    return new StartSequenceNodeFactory.StartSequenceNodeGen.UninitializedNode_(root);
                }

            }
            @GeneratedBy(PsychEmitterNodes.StartSequenceNode.class)
            private static final class PolymorphicNode_ extends StartSequenceNodeFactory.StartSequenceNodeGen.BaseNode_ {

                PolymorphicNode_(StartSequenceNodeFactory.StartSequenceNodeGen root) {
                    // Index 0 keeps this head ahead of the specialization entries.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Base merge followed by polymorphicMerge, keeping this node as the head.
                    return StartSequenceNodeFactory.StartSequenceNodeGen.BaseNode_.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Forwards without checking anything.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static StartSequenceNodeFactory.StartSequenceNodeGen.BaseNode_ create(StartSequenceNodeFactory.StartSequenceNodeGen root) {
                    return new StartSequenceNodeFactory.StartSequenceNodeGen.PolymorphicNode_(root);
                }

            }
            /**
             * The startSequence specialization: argument 4 is converted to int from the implicit
             * class recorded at creation.
             */
            @GeneratedBy(methodName = "startSequence(DynamicObject, Object, Object, boolean, int)", value = PsychEmitterNodes.StartSequenceNode.class)
            private static final class StartSequenceNode_ extends StartSequenceNodeFactory.StartSequenceNodeGen.BaseNode_ {

                /**
                 * Implicit class of argument 4 at creation; distinguishes entries in isSame.
                 */
                private final Class<?> arguments4ImplicitType;

                StartSequenceNode_(StartSequenceNodeFactory.StartSequenceNodeGen root, Object arguments4Value) {
                    super(root, 1);
                    arguments4ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments4Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Entries with different implicit classes for argument 4 stay separate.
                    return super.isSame(other) && arguments4ImplicitType == ((PsychEmitterNodesFactory.StartSequenceNodeFactory.StartSequenceNodeGen.StartSequenceNode_) other).arguments4ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Generic entry point routed to the typed fast path.
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // On a receiver mismatch the other four children still run once each, then
                        // all values go down the chain.
                        arguments0Value_ = (DynamicObject) this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                    }
                    // Arguments 1 and 2 are taken as plain Objects and never cause a fall-through.
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    boolean arguments3Value_;
                    try {
                        // Typed boolean read of argument 3; on failure argument 4 is still
                        // evaluated before delegating.
                        arguments3Value_ = this.root.arguments3_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value);
                    }
                    int arguments4Value_;
                    try {
                        // Direct int read for an int-created entry; otherwise profiled evaluation
                        // and conversion from the recorded class.
                        if (arguments4ImplicitType == int.class) {
                            arguments4Value_ = this.root.arguments4_.executeInteger(frameValue);
                        } else {
                            Object arguments4Value__ = this.executeArguments4_(frameValue);
                            arguments4Value_ = RubyTypesGen.expectImplicitInteger(arguments4Value__, arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Typed values are boxed and sent on with the actual argument 4.
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult());
                    }
                    // Inherited startSequence operation with the converted values.
                    return this.root.startSequence(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Same guards as createNext, applied to values already computed.
                    if ((arguments0Value instanceof DynamicObject) && (arguments3Value instanceof Boolean) && RubyTypesGen.isImplicitInteger(arguments4Value, arguments4ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        boolean arguments3Value_ = (Boolean) arguments3Value;
                        // Conversion is valid because isImplicitInteger accepted the value for the
                        // recorded class.
                        int arguments4Value_ = RubyTypesGen.asImplicitInteger(arguments4Value, arguments4ImplicitType);
                        return this.root.startSequence(arguments0Value_, arguments1Value, arguments2Value, arguments3Value_, arguments4Value_);
                    }
                    // Mismatch: values go to the next entry unchanged.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static StartSequenceNodeFactory.StartSequenceNodeGen.BaseNode_ create(StartSequenceNodeFactory.StartSequenceNodeGen root, Object arguments4Value) {
                    return new StartSequenceNodeFactory.StartSequenceNodeGen.StartSequenceNode_(root, arguments4Value);
                }

            }
        }
    }
    /**
     * Factory for the endSequence node, which takes only a receiver.
     */
    @GeneratedBy(PsychEmitterNodes.EndSequenceNode.class)
    public static final class EndSequenceNodeFactory extends NodeFactoryBase<PsychEmitterNodes.EndSequenceNode> {

        private static EndSequenceNodeFactory endSequenceNodeFactoryInstance;

        private EndSequenceNodeFactory() {
            // One child slot for the receiver.
            super(PsychEmitterNodes.EndSequenceNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {
                            new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}
            });
        }

        @Override
        public PsychEmitterNodes.EndSequenceNode createNode(Object... arguments) {
            // Rejects every construction form except the three-argument one.
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Lazily created singleton.
         */
        public static NodeFactory<PsychEmitterNodes.EndSequenceNode> getInstance() {
            if (endSequenceNodeFactoryInstance == null) {
                endSequenceNodeFactoryInstance = new EndSequenceNodeFactory();
            }
            return endSequenceNodeFactoryInstance;
        }

        public static PsychEmitterNodes.EndSequenceNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EndSequenceNodeFactory.EndSequenceNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-specialization node requiring a DynamicObject receiver; anything else is
         * unsupported.
         */
        @GeneratedBy(PsychEmitterNodes.EndSequenceNode.class)
        public static final class EndSequenceNodeGen extends PsychEmitterNodes.EndSequenceNode {

            @Child private RubyNode arguments0_;

            /**
             * Keeps invalidation to the first unsupported receiver.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private EndSequenceNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null) && 0 < arguments.length) ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Cost never changes because there is no chain.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed receiver read; a mismatch becomes an unsupported error with the actual
                    // value.
                    arguments0Value_ = (DynamicObject) arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Inherited endSequence operation.
                return endSequence(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            /**
             * Returns the error for the caller to throw, invalidating compiled code only on its
             * first use.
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
     * Factory for the startMapping node with five children, the same shape as startSequence.
     */
    @GeneratedBy(PsychEmitterNodes.StartMappingNode.class)
    public static final class StartMappingNodeFactory extends NodeFactoryBase<PsychEmitterNodes.StartMappingNode> {

        private static StartMappingNodeFactory startMappingNodeFactoryInstance;

        private StartMappingNodeFactory() {
            // Five child slots: receiver, two untyped values, a boolean and an int.
            super(PsychEmitterNodes.StartMappingNode.class, new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][] {
                            new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}
            });
        }

        @Override
        public PsychEmitterNodes.StartMappingNode createNode(Object... arguments) {
            // Construction requires exactly three values of the expected classes or null.
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Created on the first request and cached.
         */
        public static NodeFactory<PsychEmitterNodes.StartMappingNode> getInstance() {
            if (startMappingNodeFactoryInstance == null) {
                startMappingNodeFactoryInstance = new StartMappingNodeFactory();
            }
            return startMappingNodeFactoryInstance;
        }

        public static PsychEmitterNodes.StartMappingNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StartMappingNodeFactory.StartMappingNodeGen(context, sourceSection, arguments);
        }

        /**
         * Chain-based node for startMapping: receiver DynamicObject, arguments 1 and 2 untyped,
         * argument 3 a boolean, argument 4 an implicit integer.
         */
        @GeneratedBy(PsychEmitterNodes.StartMappingNode.class)
        public static final class StartMappingNodeGen extends PsychEmitterNodes.StartMappingNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @Node.Child private RubyNode arguments4_;
            @Node.Child private BaseNode_ specialization_;

            /**
             * Boolean result-type profile of argument 3, shared through root.
             */
            @CompilationFinal private Class<?> arguments3Type_;
            /**
             * Int result-type profile of argument 4, shared through root.
             */
            @CompilationFinal private Class<?> arguments4Type_;

            private StartMappingNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null) && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = ((arguments != null) && 1 < arguments.length) ? arguments[1] : null;
                this.arguments2_ = ((arguments != null) && 2 < arguments.length) ? arguments[2] : null;
                this.arguments3_ = ((arguments != null) && 3 < arguments.length) ? arguments[3] : null;
                this.arguments4_ = ((arguments != null) && 4 < arguments.length) ? arguments[4] : null;
                // Chain starts uninitialized; StartMappingNode_ appears after the first fitting
                // call.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
                return;
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                // Typed DynamicObject result from the chain head.
                return this.specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(PsychEmitterNodes.StartMappingNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected StartMappingNodeFactory.StartMappingNodeGen root;

                BaseNode_(StartMappingNodeFactory.StartMappingNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = ((StartMappingNodeFactory.StartMappingNodeGen) root);
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Children in argument order, matching the value positions.
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_, root.arguments4_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Executes the chain on values already computed.
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value);

                public Object execute(VirtualFrame frameValue) {
                    // Fixed evaluation order 0 to 4, with 3 and 4 going through their profiled
                    // helpers.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    Object arguments3Value_ = this.executeArguments3_(frameValue);
                    Object arguments4Value_ = this.executeArguments4_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                    return;
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // The cast holds because every startMapping entry returns a DynamicObject.
                    return ((DynamicObject) this.execute(frameValue));
                }

                final protected SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Only types are checked: receiver DynamicObject, argument 3 Boolean, argument
                    // 4 an implicit integer whose value is passed so its class gets recorded.
                    if ((arguments0Value instanceof DynamicObject) && (arguments3Value instanceof Boolean) && RubyTypesGen.isImplicitInteger(arguments4Value)) {
                        return StartMappingNode_.create(this.root, arguments4Value);
                    }
                    // No specialization for other combinations.
                    return null;
                }

                final protected SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                final protected StartMappingNodeFactory.StartMappingNodeGen.BaseNode_ getNext() {
                    return ((StartMappingNodeFactory.StartMappingNodeGen.BaseNode_) this.next);
                }

                /** Executes the child using the result type seen on its first run, falling back to Object once that type changes. */
                protected final Object executeArguments3_(Frame frameValue) {
                    // Reads the boolean profile once for this call.
                    final Class<?> arguments3Type_ = this.root.arguments3Type_;
                    try {
                        if (arguments3Type_ == boolean.class) {
                            return this.root.arguments3_.executeBoolean((VirtualFrame) frameValue);
                        } else if (arguments3Type_ == null) {
                            // The profile is about to change, so compiled code is left first.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments3_.execute((VirtualFrame) frameValue);
                                // Boolean first result specializes; anything else goes generic.
                                if (_value instanceof Boolean) {
                                    _type = boolean.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Written in finally so even a throwing child leaves a recorded
                                // profile.
                                this.root.arguments3Type_ = _type;
                            }
                        } else {
                            return this.root.arguments3_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Unexpected non-boolean: permanent fallback to generic execution.
                        this.root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /** Executes the child using the result type seen on its first run, falling back to Object once that type changes. */
                protected final Object executeArguments4_(Frame frameValue) {
                    // Profiled helper for the int argument.
                    final Class<?> arguments4Type_ = this.root.arguments4Type_;
                    try {
                        if (arguments4Type_ == int.class) {
                            return this.root.arguments4_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments4Type_ == null) {
                            // First run leaves compiled code.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments4_.execute((VirtualFrame) frameValue);
                                // Integer results specialize to int.class, others to Object.class.
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Recorded in finally regardless of how the child finishes.
                                this.root.arguments4Type_ = _type;
                            }
                        } else {
                            return this.root.arguments4_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // After an unexpected non-int, generic execution is used from then on and
                        // the actual value is returned.
                        this.root.arguments4Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }
            @GeneratedBy(PsychEmitterNodes.StartMappingNode.class)
            private static final class UninitializedNode_ extends StartMappingNodeFactory.StartMappingNodeGen.BaseNode_ {

                UninitializedNode_(StartMappingNodeFactory.StartMappingNodeGen root) {
                    // Maximal index keeps this tail last.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Values no entry took go to the uninitialized handling.
                    return ((DynamicObject) this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value));
                }

                static StartMappingNodeFactory.StartMappingNodeGen.BaseNode_ create(StartMappingNodeFactory.StartMappingNodeGen root) {
                    return new StartMappingNodeFactory.StartMappingNodeGen.UninitializedNode_(root);
                }

            }
            @GeneratedBy(PsychEmitterNodes.StartMappingNode.class)
            private static final class PolymorphicNode_ extends StartMappingNodeFactory.StartMappingNodeGen.BaseNode_ {

                PolymorphicNode_(StartMappingNodeFactory.StartMappingNodeGen root) {
                    // Index 0 keeps the polymorphic head in front.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Base merge, then polymorphicMerge with this node kept as the head.
                    return StartMappingNodeFactory.StartMappingNodeGen.BaseNode_.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Pure forwarding.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static StartMappingNodeFactory.StartMappingNodeGen.BaseNode_ create(StartMappingNodeFactory.StartMappingNodeGen root) {
                    return new StartMappingNodeFactory.StartMappingNodeGen.PolymorphicNode_(root);
                }

            }
            /**
             * The startMapping specialization: argument 4 is converted to int from the implicit
             * class recorded at creation.
             */
            @GeneratedBy(methodName = "startMapping(DynamicObject, Object, Object, boolean, int)", value = PsychEmitterNodes.StartMappingNode.class)
            private static final class StartMappingNode_ extends StartMappingNodeFactory.StartMappingNodeGen.BaseNode_ {

                /**
                 * Implicit class of argument 4 at creation, fixed for this entry.
                 */
                private final Class<?> arguments4ImplicitType;

                StartMappingNode_(StartMappingNodeFactory.StartMappingNodeGen root, Object arguments4Value) {
                    super(root, 1);
                    arguments4ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments4Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Implicit class takes part in the identity check, so different classes give
                    // distinct entries.
                    return super.isSame(other) && arguments4ImplicitType == ((PsychEmitterNodesFactory.StartMappingNodeFactory.StartMappingNodeGen.StartMappingNode_) other).arguments4ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Generic entry point routed to the typed fast path.
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // On a receiver mismatch the remaining four children still run once each
                        // before the chain takes over.
                        arguments0Value_ = (DynamicObject) this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        Object arguments3Value = this.executeArguments3_(frameValue);
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                    }
                    // Untyped arguments are read generically and cannot cause a fall-through.
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    boolean arguments3Value_;
                    try {
                        // Typed boolean read; on failure argument 4 is still evaluated first.
                        arguments3Value_ = this.root.arguments3_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value = this.executeArguments4_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value);
                    }
                    int arguments4Value_;
                    try {
                        // Direct int read for an int-created entry, else profiled evaluation plus
                        // conversion that throws on a mismatch.
                        if (arguments4ImplicitType == int.class) {
                            arguments4Value_ = this.root.arguments4_.executeInteger(frameValue);
                        } else {
                            Object arguments4Value__ = this.executeArguments4_(frameValue);
                            arguments4Value_ = RubyTypesGen.expectImplicitInteger(arguments4Value__, arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Boxes the typed values and hands them on with the actual argument 4.
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult());
                    }
                    // Inherited startMapping operation.
                    return this.root.startMapping(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Guards from createNext, checked against values already computed.
                    if ((arguments0Value instanceof DynamicObject) && (arguments3Value instanceof Boolean) && RubyTypesGen.isImplicitInteger(arguments4Value, arguments4ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        boolean arguments3Value_ = (Boolean) arguments3Value;
                        // Safe conversion after isImplicitInteger accepted the value for the
                        // recorded class.
                        int arguments4Value_ = RubyTypesGen.asImplicitInteger(arguments4Value, arguments4ImplicitType);
                        return this.root.startMapping(arguments0Value_, arguments1Value, arguments2Value, arguments3Value_, arguments4Value_);
                    }
                    // Fall-through to the next entry.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static StartMappingNodeFactory.StartMappingNodeGen.BaseNode_ create(StartMappingNodeFactory.StartMappingNodeGen root, Object arguments4Value) {
                    return new StartMappingNodeFactory.StartMappingNodeGen.StartMappingNode_(root, arguments4Value);
                }

            }
        }
    }
    /**
     * Factory for the endMapping node, which takes only a receiver.
     */
    @GeneratedBy(PsychEmitterNodes.EndMappingNode.class)
    public static final class EndMappingNodeFactory extends NodeFactoryBase<PsychEmitterNodes.EndMappingNode> {

        private static EndMappingNodeFactory endMappingNodeFactoryInstance;

        private EndMappingNodeFactory() {
            // One child slot for the receiver.
            super(PsychEmitterNodes.EndMappingNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {
                            new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}
            });
        }

        @Override
        public PsychEmitterNodes.EndMappingNode createNode(Object... arguments) {
            // Only the three-argument construction form is accepted.
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Lazily created and cached.
         */
        public static NodeFactory<PsychEmitterNodes.EndMappingNode> getInstance() {
            if (endMappingNodeFactoryInstance == null) {
                endMappingNodeFactoryInstance = new EndMappingNodeFactory();
            }
            return endMappingNodeFactoryInstance;
        }

        public static PsychEmitterNodes.EndMappingNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EndMappingNodeFactory.EndMappingNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-specialization node requiring a DynamicObject receiver.
         */
        @GeneratedBy(PsychEmitterNodes.EndMappingNode.class)
        public static final class EndMappingNodeGen extends PsychEmitterNodes.EndMappingNode {

            @Child private RubyNode arguments0_;

            /**
             * Flag that limits invalidation to the first unsupported receiver.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private EndMappingNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null) && 0 < arguments.length) ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Fixed cost, since no chain exists.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed receiver read; a mismatch is reported with the actual value.
                    arguments0Value_ = (DynamicObject) arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Inherited endMapping operation.
                return endMapping(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            /**
             * Builds the unsupported error, invalidating compiled code on the first call only.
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
     * Factory for the alias node: a receiver and one untyped argument.
     */
    @GeneratedBy(PsychEmitterNodes.AliasNode.class)
    public static final class AliasNodeFactory extends NodeFactoryBase<PsychEmitterNodes.AliasNode> {

        private static AliasNodeFactory aliasNodeFactoryInstance;

        private AliasNodeFactory() {
            // Two child slots with the shared construction signature.
            super(PsychEmitterNodes.AliasNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {
                            new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}
            });
        }

        @Override
        public PsychEmitterNodes.AliasNode createNode(Object... arguments) {
            // Wrong construction shapes throw IllegalArgumentException.
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Lazily created singleton.
         */
        public static NodeFactory<PsychEmitterNodes.AliasNode> getInstance() {
            if (aliasNodeFactoryInstance == null) {
                aliasNodeFactoryInstance = new AliasNodeFactory();
            }
            return aliasNodeFactoryInstance;
        }

        public static PsychEmitterNodes.AliasNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AliasNodeFactory.AliasNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-specialization node: only the receiver is type-checked, and the second argument
         * is taken as any Object.
         */
        @GeneratedBy(PsychEmitterNodes.AliasNode.class)
        public static final class AliasNodeGen extends PsychEmitterNodes.AliasNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * One-time invalidation flag for unsupported receivers.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private AliasNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null) && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = ((arguments != null) && 1 < arguments.length) ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // Cost is fixed because there is no chain.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed receiver read; on failure the second child still runs so the report
                    // contains both values.
                    arguments0Value_ = (DynamicObject) arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                // The second argument has no type requirement, so only the receiver can make this
                // node fail.
                Object arguments1Value_ = arguments1_.execute(frameValue);
                // Inherited alias operation; its result is returned as a plain Object.
                return alias(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            /**
             * Report helper; invalidation happens only on its first use.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }
    }
    /**
     * Factory for the canonical setter node: a receiver and a boolean.
     */
    @GeneratedBy(PsychEmitterNodes.SetCanonicalNode.class)
    public static final class SetCanonicalNodeFactory extends NodeFactoryBase<PsychEmitterNodes.SetCanonicalNode> {

        private static SetCanonicalNodeFactory setCanonicalNodeFactoryInstance;

        private SetCanonicalNodeFactory() {
            // Two child slots for the receiver and the flag.
            super(PsychEmitterNodes.SetCanonicalNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {
                            new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}
            });
        }

        @Override
        public PsychEmitterNodes.SetCanonicalNode createNode(Object... arguments) {
            // Accepts only the three-argument construction form.
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Created on first use and cached.
         */
        public static NodeFactory<PsychEmitterNodes.SetCanonicalNode> getInstance() {
            if (setCanonicalNodeFactoryInstance == null) {
                setCanonicalNodeFactoryInstance = new SetCanonicalNodeFactory();
            }
            return setCanonicalNodeFactoryInstance;
        }

        public static PsychEmitterNodes.SetCanonicalNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SetCanonicalNodeFactory.SetCanonicalNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-specialization node that returns a primitive boolean; the receiver must be a
         * DynamicObject and the second argument a boolean.
         */
        @GeneratedBy(PsychEmitterNodes.SetCanonicalNode.class)
        public static final class SetCanonicalNodeGen extends PsychEmitterNodes.SetCanonicalNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * Limits invalidation to the first unsupported call.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private SetCanonicalNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null) && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = ((arguments != null) && 1 < arguments.length) ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Generic execution boxes the boolean produced by the typed path.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Void execution still runs the setter for its effect.
                executeBoolean(frameValue);
                return;
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Receiver mismatch: the flag child still runs so both values appear in the
                    // report.
                    arguments0Value_ = (DynamicObject) arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                boolean arguments1Value_;
                try {
                    // Unboxed boolean read; anything else is unsupported.
                    arguments1Value_ = arguments1_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // Inherited setCanonical operation, whose boolean is returned as the node's
                // result.
                return setCanonical(arguments0Value_, arguments1Value_);
            }

            /**
             * Builds the report; only the first call invalidates compiled code.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }
    }
    /**
     * Factory for the canonical getter node, which takes only a receiver.
     */
    @GeneratedBy(PsychEmitterNodes.CanonicalNode.class)
    public static final class CanonicalNodeFactory extends NodeFactoryBase<PsychEmitterNodes.CanonicalNode> {

        private static CanonicalNodeFactory canonicalNodeFactoryInstance;

        private CanonicalNodeFactory() {
            // One child slot for the receiver.
            super(PsychEmitterNodes.CanonicalNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {
                            new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}
            });
        }

        @Override
        public PsychEmitterNodes.CanonicalNode createNode(Object... arguments) {
            // Only the three-argument form builds a node.
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Lazily created singleton.
         */
        public static NodeFactory<PsychEmitterNodes.CanonicalNode> getInstance() {
            if (canonicalNodeFactoryInstance == null) {
                canonicalNodeFactoryInstance = new CanonicalNodeFactory();
            }
            return canonicalNodeFactoryInstance;
        }

        public static PsychEmitterNodes.CanonicalNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new CanonicalNodeFactory.CanonicalNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-specialization node returning a primitive boolean from a DynamicObject receiver.
         */
        @GeneratedBy(PsychEmitterNodes.CanonicalNode.class)
        public static final class CanonicalNodeGen extends PsychEmitterNodes.CanonicalNode {

            @Child private RubyNode arguments0_;

            /**
             * One-time invalidation flag.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private CanonicalNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null) && 0 < arguments.length) ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the boolean for generic callers.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
                return;
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed receiver read; a mismatch is reported with the actual value.
                    arguments0Value_ = (DynamicObject) arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Inherited canonical operation.
                return canonical(arguments0Value_);
            }

            /**
             * Report helper, invalidating compiled code only once.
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
     * Factory for the indentation setter node: a receiver and an int.
     */
    @GeneratedBy(PsychEmitterNodes.SetIndentationNode.class)
    public static final class SetIndentationNodeFactory extends NodeFactoryBase<PsychEmitterNodes.SetIndentationNode> {

        private static SetIndentationNodeFactory setIndentationNodeFactoryInstance;

        private SetIndentationNodeFactory() {
            // Two child slots for the receiver and the new indentation.
            super(PsychEmitterNodes.SetIndentationNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {
                            new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}
            });
        }

        @Override
        public PsychEmitterNodes.SetIndentationNode createNode(Object... arguments) {
            // Construction requires the three-argument form.
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Created on first request and cached.
         */
        public static NodeFactory<PsychEmitterNodes.SetIndentationNode> getInstance() {
            if (setIndentationNodeFactoryInstance == null) {
                setIndentationNodeFactoryInstance = new SetIndentationNodeFactory();
            }
            return setIndentationNodeFactoryInstance;
        }

        public static PsychEmitterNodes.SetIndentationNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SetIndentationNodeFactory.SetIndentationNodeGen(context, sourceSection, arguments);
        }

        /**
         * Chain-based node for setIndentation whose result is an int, so the chain's typed methods
         * return int throughout instead of an object.
         */
        @GeneratedBy(PsychEmitterNodes.SetIndentationNode.class)
        public static final class SetIndentationNodeGen extends PsychEmitterNodes.SetIndentationNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            /**
             * Result-type profile of the second child: null, then int.class or Object.class,
             * shared by all entries through root.
             */
            @CompilationFinal private Class<?> arguments1Type_;

            private SetIndentationNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null) && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = ((arguments != null) && 1 < arguments.length) ? arguments[1] : null;
                // Chain starts uninitialized; the first call with fitting values creates
                // SetIndentationNode_.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
                return;
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                // Typed int result straight from the chain head.
                return this.specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(PsychEmitterNodes.SetIndentationNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected PsychEmitterNodesFactory.SetIndentationNodeFactory.SetIndentationNodeGen root;

                BaseNode_(PsychEmitterNodesFactory.SetIndentationNodeFactory.SetIndentationNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = ((PsychEmitterNodesFactory.SetIndentationNodeFactory.SetIndentationNodeGen) root);
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The int from the chain is autoboxed because this entry point returns Object.
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Every entry returns an int here, unlike the DynamicObject chains above.
                 */
                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // Receiver evaluated generically, second value through the profiled helper.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                    return;
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Unboxes the generic result; the cast holds because every executeInt_
                    // produces an int.
                    return ((Integer) this.execute(frameValue));
                }

                final protected SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Adds SetIndentationNode_ when the receiver is a DynamicObject and the second
                    // value is an implicit integer, recording that value's class.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return SetIndentationNode_.create(this.root, arguments1Value);
                    }
                    // Other combinations get no specialization.
                    return null;
                }

                final protected SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                final protected PsychEmitterNodesFactory.SetIndentationNodeFactory.SetIndentationNodeGen.BaseNode_ getNext() {
                    return ((PsychEmitterNodesFactory.SetIndentationNodeFactory.SetIndentationNodeGen.BaseNode_) this.next);
                }

                /** Executes the child using the result type seen on its first run, falling back to Object once that type changes. */
                protected final Object executeArguments1_(Frame frameValue) {
                    // Reads the shared int profile once per call.
                    final Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // Profile about to change, so compiled code is left first.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                // An Integer first result such as 2 selects int.class; any other
                                // value selects Object.class.
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Written in finally so the profile is set even if the child
                                // throws.
                                this.root.arguments1Type_ = _type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Unexpected non-int: the profile falls back to Object.class for good and
                        // the actual value is returned.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }
            @GeneratedBy(PsychEmitterNodes.SetIndentationNode.class)
            private static final class UninitializedNode_ extends PsychEmitterNodesFactory.SetIndentationNodeFactory.SetIndentationNodeGen.BaseNode_ {

                UninitializedNode_(PsychEmitterNodesFactory.SetIndentationNodeFactory.SetIndentationNodeGen root) {
                    // Maximal index keeps this tail last.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The uninitialized handling returns an Object; the cast to int unboxes it,
                    // relying on every entry producing an int.
                    return ((int) this.uninitialized(frameValue, arguments0Value, arguments1Value));
                }

                static PsychEmitterNodesFactory.SetIndentationNodeFactory.SetIndentationNodeGen.BaseNode_ create(PsychEmitterNodesFactory.SetIndentationNodeFactory.SetIndentationNodeGen root) {
                    return new PsychEmitterNodesFactory.SetIndentationNodeFactory.SetIndentationNodeGen.UninitializedNode_(root);
                }

            }
            @GeneratedBy(PsychEmitterNodes.SetIndentationNode.class)
            private static final class PolymorphicNode_ extends PsychEmitterNodesFactory.SetIndentationNodeFactory.SetIndentationNodeGen.BaseNode_ {

                PolymorphicNode_(PsychEmitterNodesFactory.SetIndentationNodeFactory.SetIndentationNodeGen root) {
                    // Index 0 keeps the polymorphic head in front.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Base merge, then polymorphicMerge keeps this node as the head.
                    return PsychEmitterNodesFactory.SetIndentationNodeFactory.SetIndentationNodeGen.BaseNode_.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    // Overrides the boxing path of BaseNode_: evaluates both children and asks the
                    // chain for an int directly.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return this.getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Forwards unchanged.
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static PsychEmitterNodesFactory.SetIndentationNodeFactory.SetIndentationNodeGen.BaseNode_ create(PsychEmitterNodesFactory.SetIndentationNodeFactory.SetIndentationNodeGen root) {
                    return new PsychEmitterNodesFactory.SetIndentationNodeFactory.SetIndentationNodeGen.PolymorphicNode_(root);
                }

            }
            /**
             * The setIndentation specialization: receiver DynamicObject, second value converted to
             * int from the implicit class seen at creation.
             */
            @GeneratedBy(methodName = "setIndentation(DynamicObject, int)", value = PsychEmitterNodes.SetIndentationNode.class)
            private static final class SetIndentationNode_ extends PsychEmitterNodesFactory.SetIndentationNodeFactory.SetIndentationNodeGen.BaseNode_ {

                /**
                 * Implicit class of the second value at creation, fixed for this entry.
                 */
                private final Class<?> arguments1ImplicitType;

                SetIndentationNode_(PsychEmitterNodesFactory.SetIndentationNodeFactory.SetIndentationNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Entries built from different implicit classes are kept apart.
                    return super.isSame(other) && arguments1ImplicitType == ((PsychEmitterNodesFactory.SetIndentationNodeFactory.SetIndentationNodeGen.SetIndentationNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Generic entry point routed through the typed int path, then autoboxed.
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // On a receiver mismatch the second child still runs once before both
                        // values go down the chain.
                        arguments0Value_ = (DynamicObject) this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // Direct int read for an int-created entry; otherwise profiled evaluation
                        // and conversion that throws when the value no longer fits.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Typed receiver plus the actual second value go to the next entry.
                        return this.getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Inherited setIndentation operation; its int is the node's result.
                    return this.root.setIndentation(arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Guards from createNext, checked against values already computed.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Conversion is valid after isImplicitInteger accepted the value for the
                        // recorded class.
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return this.root.setIndentation(arguments0Value_, arguments1Value_);
                    }
                    // Mismatch: values go on unchanged.
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static PsychEmitterNodesFactory.SetIndentationNodeFactory.SetIndentationNodeGen.BaseNode_ create(PsychEmitterNodesFactory.SetIndentationNodeFactory.SetIndentationNodeGen root, Object arguments1Value) {
                    return new PsychEmitterNodesFactory.SetIndentationNodeFactory.SetIndentationNodeGen.SetIndentationNode_(root, arguments1Value);
                }

            }
        }
    }
    /**
     * Factory for the indentation getter node, which takes only a receiver.
     */
    @GeneratedBy(PsychEmitterNodes.IndentationNode.class)
    public static final class IndentationNodeFactory extends NodeFactoryBase<PsychEmitterNodes.IndentationNode> {

        private static IndentationNodeFactory indentationNodeFactoryInstance;

        private IndentationNodeFactory() {
            // One child slot for the receiver.
            super(PsychEmitterNodes.IndentationNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {
                            new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}
            });
        }

        @Override
        public PsychEmitterNodes.IndentationNode createNode(Object... arguments) {
            // Only the three-argument construction form is accepted.
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Lazily created singleton.
         */
        public static NodeFactory<PsychEmitterNodes.IndentationNode> getInstance() {
            if (indentationNodeFactoryInstance == null) {
                indentationNodeFactoryInstance = new IndentationNodeFactory();
            }
            return indentationNodeFactoryInstance;
        }

        public static PsychEmitterNodes.IndentationNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IndentationNodeFactory.IndentationNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-specialization node returning a primitive int from a DynamicObject receiver.
         */
        @GeneratedBy(PsychEmitterNodes.IndentationNode.class)
        public static final class IndentationNodeGen extends PsychEmitterNodes.IndentationNode {

            @Child private RubyNode arguments0_;

            /**
             * One-time invalidation flag.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private IndentationNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null) && 0 < arguments.length) ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Generic execution autoboxes the int from the typed path.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
                return;
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed receiver read; a mismatch is reported with the actual value.
                    arguments0Value_ = (DynamicObject) arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Inherited indentation operation.
                return indentation(arguments0Value_);
            }

            /**
             * Report helper, invalidating compiled code on its first use only.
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
     * Factory for the line-width setter node: a receiver and an int.
     */
    @GeneratedBy(PsychEmitterNodes.SetLineWidthNode.class)
    public static final class SetLineWidthNodeFactory extends NodeFactoryBase<PsychEmitterNodes.SetLineWidthNode> {

        private static SetLineWidthNodeFactory setLineWidthNodeFactoryInstance;

        private SetLineWidthNodeFactory() {
            // Two child slots for the receiver and the new width.
            super(PsychEmitterNodes.SetLineWidthNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {
                            new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}
            });
        }

        @Override
        public PsychEmitterNodes.SetLineWidthNode createNode(Object... arguments) {
            // Only the three-argument construction form succeeds.
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Created on the first request and cached.
         */
        public static NodeFactory<PsychEmitterNodes.SetLineWidthNode> getInstance() {
            if (setLineWidthNodeFactoryInstance == null) {
                setLineWidthNodeFactoryInstance = new SetLineWidthNodeFactory();
            }
            return setLineWidthNodeFactoryInstance;
        }

        public static PsychEmitterNodes.SetLineWidthNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SetLineWidthNodeFactory.SetLineWidthNodeGen(context, sourceSection, arguments);
        }

        /**
         * Chain-based node for setLineWidth with an int result, built the same way as
         * setIndentation.
         */
        @GeneratedBy(PsychEmitterNodes.SetLineWidthNode.class)
        public static final class SetLineWidthNodeGen extends PsychEmitterNodes.SetLineWidthNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            /**
             * Shared result-type profile of the width child, moving from null to int.class or
             * Object.class.
             */
            @CompilationFinal private Class<?> arguments1Type_;

            private SetLineWidthNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null) && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = ((arguments != null) && 1 < arguments.length) ? arguments[1] : null;
                // Starts uninitialized, so specialization happens on the first call.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
                return;
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                // Typed int result from the chain head.
                return this.specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(PsychEmitterNodes.SetLineWidthNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected PsychEmitterNodesFactory.SetLineWidthNodeFactory.SetLineWidthNodeGen root;

                BaseNode_(PsychEmitterNodesFactory.SetLineWidthNodeFactory.SetLineWidthNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = ((PsychEmitterNodesFactory.SetLineWidthNodeFactory.SetLineWidthNodeGen) root);
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Boxes the chain's int for this Object-typed entry point.
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // Receiver generic, width through the profiled helper, in that order.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                    return;
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Unboxes the generic result; every entry yields an int.
                    return ((Integer) this.execute(frameValue));
                }

                final protected SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // A DynamicObject receiver and an implicit-integer width create
                    // SetLineWidthNode_, which records the width's class.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return SetLineWidthNode_.create(this.root, arguments1Value);
                    }
                    // No specialization for other combinations.
                    return null;
                }

                final protected SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                final protected PsychEmitterNodesFactory.SetLineWidthNodeFactory.SetLineWidthNodeGen.BaseNode_ getNext() {
                    return ((PsychEmitterNodesFactory.SetLineWidthNodeFactory.SetLineWidthNodeGen.BaseNode_) this.next);
                }

                /** Executes the child using the result type seen on its first run, falling back to Object once that type changes. */
                protected final Object executeArguments1_(Frame frameValue) {
                    // Reads the shared int profile once per call.
                    final Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // Compiled code is left before the profile is first set.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                // An Integer width such as 80 specializes to int.class; any other
                                // type gives Object.class.
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Set in finally so even a throwing child leaves the profile
                                // recorded.
                                this.root.arguments1Type_ = _type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // After a non-int from an int-profiled child, generic execution is used
                        // from then on.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }
            @GeneratedBy(PsychEmitterNodes.SetLineWidthNode.class)
            private static final class UninitializedNode_ extends PsychEmitterNodesFactory.SetLineWidthNodeFactory.SetLineWidthNodeGen.BaseNode_ {

                UninitializedNode_(PsychEmitterNodesFactory.SetLineWidthNodeFactory.SetLineWidthNodeGen root) {
                    // Maximal index keeps the uninitialized tail last.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Unboxes the Object returned by the uninitialized handling.
                    return ((int) this.uninitialized(frameValue, arguments0Value, arguments1Value));
                }

                static PsychEmitterNodesFactory.SetLineWidthNodeFactory.SetLineWidthNodeGen.BaseNode_ create(PsychEmitterNodesFactory.SetLineWidthNodeFactory.SetLineWidthNodeGen root) {
                    return new PsychEmitterNodesFactory.SetLineWidthNodeFactory.SetLineWidthNodeGen.UninitializedNode_(root);
                }

            }
            @GeneratedBy(PsychEmitterNodes.SetLineWidthNode.class)
            private static final class PolymorphicNode_ extends PsychEmitterNodesFactory.SetLineWidthNodeFactory.SetLineWidthNodeGen.BaseNode_ {

                PolymorphicNode_(PsychEmitterNodesFactory.SetLineWidthNodeFactory.SetLineWidthNodeGen root) {
                    // Index 0 keeps this head in front of the specialization entries.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Base merge, then polymorphicMerge with this node kept as the head.
                    return PsychEmitterNodesFactory.SetLineWidthNodeFactory.SetLineWidthNodeGen.BaseNode_.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    // Evaluates both children and asks the chain for an int without boxing the
                    // result.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return this.getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Pure forwarding.
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static PsychEmitterNodesFactory.SetLineWidthNodeFactory.SetLineWidthNodeGen.BaseNode_ create(PsychEmitterNodesFactory.SetLineWidthNodeFactory.SetLineWidthNodeGen root) {
                    return new PsychEmitterNodesFactory.SetLineWidthNodeFactory.SetLineWidthNodeGen.PolymorphicNode_(root);
                }

            }
            /**
             * The setLineWidth specialization: receiver DynamicObject, width converted to int from
             * the implicit class seen at creation.
             */
            @GeneratedBy(methodName = "setLineWidth(DynamicObject, int)", value = PsychEmitterNodes.SetLineWidthNode.class)
            private static final class SetLineWidthNode_ extends PsychEmitterNodesFactory.SetLineWidthNodeFactory.SetLineWidthNodeGen.BaseNode_ {

                /**
                 * Implicit class of the width at creation, fixed for this entry.
                 */
                private final Class<?> arguments1ImplicitType;

                SetLineWidthNode_(PsychEmitterNodesFactory.SetLineWidthNodeFactory.SetLineWidthNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Width class takes part in the identity check, so different classes give
                    // distinct entries.
                    return super.isSame(other) && arguments1ImplicitType == ((PsychEmitterNodesFactory.SetLineWidthNodeFactory.SetLineWidthNodeGen.SetLineWidthNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Generic entry point routed through the typed int path.
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // On a receiver mismatch the width child still runs once before the chain
                        // takes both values.
                        arguments0Value_ = (DynamicObject) this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // Direct int read for an int-created entry; otherwise profiled evaluation
                        // and a conversion that throws on a mismatch.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Typed receiver plus the actual width value go to the next entry.
                        return this.getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Inherited setLineWidth operation; its int is the node's result.
                    return this.root.setLineWidth(arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Guards from createNext, applied to values already computed.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Safe conversion once isImplicitInteger has accepted the value for the
                        // recorded class.
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return this.root.setLineWidth(arguments0Value_, arguments1Value_);
                    }
                    // Mismatch: pass along unchanged.
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static PsychEmitterNodesFactory.SetLineWidthNodeFactory.SetLineWidthNodeGen.BaseNode_ create(PsychEmitterNodesFactory.SetLineWidthNodeFactory.SetLineWidthNodeGen root, Object arguments1Value) {
                    return new PsychEmitterNodesFactory.SetLineWidthNodeFactory.SetLineWidthNodeGen.SetLineWidthNode_(root, arguments1Value);
                }

            }
        }
    }
    /**
     * Factory for the line-width getter node, which takes only a receiver.
     */
    @GeneratedBy(PsychEmitterNodes.LineWidthNode.class)
    public static final class LineWidthNodeFactory extends NodeFactoryBase<PsychEmitterNodes.LineWidthNode> {

        private static LineWidthNodeFactory lineWidthNodeFactoryInstance;

        private LineWidthNodeFactory() {
            // One child slot for the receiver.
            super(PsychEmitterNodes.LineWidthNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {
                            new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}
            });
        }

        @Override
        public PsychEmitterNodes.LineWidthNode createNode(Object... arguments) {
            // Construction requires exactly the three-argument form.
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Lazily created singleton.
         */
        public static NodeFactory<PsychEmitterNodes.LineWidthNode> getInstance() {
            if (lineWidthNodeFactoryInstance == null) {
                lineWidthNodeFactoryInstance = new LineWidthNodeFactory();
            }
            return lineWidthNodeFactoryInstance;
        }

        public static PsychEmitterNodes.LineWidthNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new LineWidthNodeFactory.LineWidthNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-specialization node returning a primitive int from a DynamicObject receiver.
         */
        @GeneratedBy(PsychEmitterNodes.LineWidthNode.class)
        public static final class LineWidthNodeGen extends PsychEmitterNodes.LineWidthNode {

            @Child private RubyNode arguments0_;

            /**
             * Limits invalidation to the first unsupported receiver.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private LineWidthNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null) && 0 < arguments.length) ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Autoboxes the typed int for generic callers.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
                return;
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed receiver read; a mismatch becomes an unsupported error carrying the
                    // value.
                    arguments0Value_ = (DynamicObject) arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Inherited lineWidth operation.
                return lineWidth(arguments0Value_);
            }

            /**
             * Report helper; only its first call invalidates compiled code.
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
