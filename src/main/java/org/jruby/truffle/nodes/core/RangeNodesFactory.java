/*
 * Builds and runs the Truffle nodes behind the Ruby Range core methods. Each nested factory checks
 * a constructor argument list and builds a wrapper node that holds the child nodes, and the
 * wrapper hands every execution to a chain of specialization nodes. A chain starts with one
 * uninitialized node. On the first execution it asks createNext for the first specialization whose
 * type checks and guards accept the values, links that node in and runs it. On later calls each
 * node runs its RangeNodes method when its checks pass and otherwise passes the same values to the
 * next node. The InternalSet* and Allocate wrappers have no chain: they follow one fixed path and
 * throw UnsupportedSpecializationException for any other input.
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

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypes;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.nodes.core.array.ArrayBuilderNode;
import org.jruby.truffle.runtime.NotProvided;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Holds one factory per Range core method, plus three standalone node classes for the internal
 * begin, end and exclude-end setters. Each factory is a lazily made singleton that checks
 * reflective argument lists before it builds its node.
 */
@GeneratedBy(RangeNodes.class)
public final class RangeNodesFactory {

    /**
     * Builds the list in a fixed order, creating any factory that does not exist yet through its
     * getInstance call. The three InternalSet*NodeGen classes have no factory and are absent from
     * the list; they are reached only through their static create methods.
     */
    public static java.util.List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.<NodeFactory<? extends CoreMethodNode>>asList(CollectNodeFactory.getInstance(), EachNodeFactory.getInstance(), ExcludeEndNodeFactory.getInstance(), BeginNodeFactory.getInstance(), DupNodeFactory.getInstance(), EndNodeFactory.getInstance(), StepNodeFactory.getInstance(), ToANodeFactory.getInstance(), NewNodeFactory.getInstance(), AllocateNodeFactory.getInstance());
    }

    /**
     * Factory for the collect node, which runs two children: the receiver and a second value that
     * the single specialization requires to be a DynamicObject.
     */
    @GeneratedBy(RangeNodes.CollectNode.class)
    public static final class CollectNodeFactory extends NodeFactoryBase<RangeNodes.CollectNode> {

        /**
         * Stays null until the first getInstance call, then holds the one factory object that
         * every caller receives.
         */
        private static CollectNodeFactory collectNodeFactoryInstance;

        /**
         * Records the node class, the two RubyNode children the node will run, and the only
         * constructor signature createNode accepts: context, source section and an array of
         * children.
         */
        private CollectNodeFactory() {
            super(RangeNodes.CollectNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public RangeNodes.CollectNode createNode(Object... arguments) {
            // Accepts exactly three arguments that match that signature, with null allowed in each
            // slot. For example (context, section, new RubyNode[] {receiver, block}) builds a
            // node, while two arguments, four arguments, or a String in the first slot throw
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<RangeNodes.CollectNode> getInstance() {
            // The object is built only while the field is null, so every call after the first
            // returns the same instance.
            if (collectNodeFactoryInstance == null) {
                collectNodeFactoryInstance = new CollectNodeFactory();
            }
            return collectNodeFactoryInstance;
        }

        /**
         * Typed entry that skips the reflective checks of createNode; the children stay in array
         * form and the node's constructor splits them up.
         */
        public static RangeNodes.CollectNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new CollectNodeFactory.CollectNodeGen(context, sourceSection, arguments);
        }

        /**
         * Concrete collect node. It owns the children and the current head of the specialization
         * chain, and forwards each execution to that head, which is swapped out as specializations
         * are added.
         */
        @GeneratedBy(RangeNodes.CollectNode.class)
        public static final class CollectNodeGen extends RangeNodes.CollectNode implements SpecializedNode {

            /**
             * Receiver child taken from slot 0; an empty or null array leaves it null.
             */
            @Node.Child private RubyNode arguments0_;
            /**
             * Second child, taken from slot 1; collect receives its value as a DynamicObject.
             */
            @Node.Child private RubyNode arguments1_;
            /**
             * Head of the chain. It is replaced when the chain is rewritten, so every call reads
             * the field again rather than keeping an old head.
             */
            @Node.Child private BaseNode_ specialization_;

            private CollectNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Children are taken by position with a bounds check: an array {a} gives
                // arguments0_ = a and arguments1_ = null, and a null array leaves both null
                // instead of throwing.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // The uninitialized head keeps this wrapper as its root, so later specializations
                // can reach the children and the RangeNodes methods.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Reports whatever cost the current head reports, so the value follows the chain
                // as it moves from uninitialized to specialized.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The head does all the work; the wrapper adds no checks of its own.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The head's void form still evaluates the children and runs the specialization,
                // and then drops the result.
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                // Lets the specialization library reach the chain head of this wrapper.
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain copy would leave the copied chain pointing at the old wrapper.
                // updateRoot walks the copy and calls setRoot on each node, so they read the new
                // wrapper's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Shared base of every node in the collect chain. It holds the back-reference to the
             * wrapper, evaluates both children for generic execution, and decides through
             * createNext which specialization to add.
             */
            @GeneratedBy(RangeNodes.CollectNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final, so compiled code treats it as a constant; it changes only
                 * through setRoot after a deep copy.
                 */
                @CompilerDirectives.CompilationFinal protected CollectNodeGen root;

                BaseNode_(CollectNodeGen root, int index) {
                    // The index places the node in the chain. Specializations use their
                    // declaration position, and the uninitialized node uses Integer.MAX_VALUE so
                    // it stays at the tail.
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    // Called from updateRoot; the cast holds because a collect chain is only ever
                    // attached to a CollectNodeGen.
                    this.root = (CollectNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Children are listed in the same order as the values in acceptAndExecute and
                    // execute, so an unsupported-type report can pair each child with the value it
                    // produced.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Used by the library after it rewrites the chain. The values are already
                    // computed, so the typed method is called without running the children again.
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Each chain node implements this with values that are already evaluated; it
                 * either handles them or passes them to the next node.
                 */
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // The receiver runs before the second child, and each runs once per call,
                    // whichever node of the chain finally handles the values.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is computed and dropped; evaluation and any rewrite of the chain
                    // still happen.
                    execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // A specialization is made only when both values are DynamicObjects and the
                    // receiver passes isIntegerFixnumRange. For example, a long fixnum range, or a
                    // second value that is not a DynamicObject, gets no node here.
                    if (((arguments0Value instanceof DynamicObject) && ((arguments1Value instanceof DynamicObject)))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isIntegerFixnumRange(arguments0Value_)) {
                            // The builder is made once, when the specialization joins the chain,
                            // and is kept as that node's child, so all later calls through this
                            // node share it.
                            ArrayBuilderNode arrayBuilder1 = ArrayBuilderNode.create(root.getContext());
                            return CollectNode_.create(root, arrayBuilder1);
                        }
                    }

                    // Null tells the library that no specialization accepts these values.
                    return null;
                }

                protected final BaseNode_ getNext() {
                    // The successor is stored as a plain SpecializationNode; the cast narrows it
                    // so the typed execute method can be called.
                    return (BaseNode_) next;
                }
            }

            /**
             * Tail of the chain: the very first call, and any values that no earlier node
             * accepted, end up here.
             */
            @GeneratedBy(RangeNodes.CollectNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(CollectNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Hands the values to the library's uninitialized handling, which asks
                    // createNext for a node, links it in and runs it. The cast holds because
                    // collect returns a DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CollectNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Specialization for integer fixnum ranges with a DynamicObject second value. It is
             * the only one this chain can hold, and the chain defines no polymorphic head.
             */
            @GeneratedBy(methodName = "collect(VirtualFrame, DynamicObject, DynamicObject, ArrayBuilderNode)", value = RangeNodes.CollectNode.class)
            private static final class CollectNode_ extends BaseNode_ {

                /**
                 * Child node adopted through this specialization; the same builder is passed to
                 * collect on every call that this node handles.
                 */
                @Node.Child private ArrayBuilderNode arrayBuilder;

                CollectNode_(CollectNodeGen root, ArrayBuilderNode arrayBuilder) {
                    // Index 1 puts it first among the specializations, ahead of the uninitialized
                    // tail.
                    super(root, 1);
                    this.arrayBuilder = arrayBuilder;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The checks are repeated on every call, because the chain may get values
                    // unlike those it was built for. A range that fails isIntegerFixnumRange, or a
                    // second value that is not a DynamicObject, goes on to the next node.
                    if (((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isIntegerFixnumRange(arguments0Value_)) {
                            return root.collect(frameValue, arguments0Value_, arguments1Value_, arrayBuilder);
                        }
                    }
                    // At the tail this reaches the uninitialized node, which asks createNext again
                    // with the new values.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CollectNodeGen root, ArrayBuilderNode arrayBuilder) {
                    return new CollectNode_(root, arrayBuilder);
                }

            }

        }
    }

    /**
     * Factory for each, whose node runs the receiver and a second child that may yield a
     * DynamicObject or NotProvided.
     */
    @GeneratedBy(RangeNodes.EachNode.class)
    public static final class EachNodeFactory extends NodeFactoryBase<RangeNodes.EachNode> {

        /**
         * Singleton field; null until getInstance first runs.
         */
        private static EachNodeFactory eachNodeFactoryInstance;

        private EachNodeFactory() {
            // Two RubyNode children, and the same three-part constructor signature as the other
            // array-based factories.
            super(RangeNodes.EachNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public RangeNodes.EachNode createNode(Object... arguments) {
            // Same three-argument check. The child array may be null, but anything other than a
            // RubyNode[] in the last slot is refused with IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<RangeNodes.EachNode> getInstance() {
            if (eachNodeFactoryInstance == null) {
                // Created once on first use and reused afterwards.
                eachNodeFactoryInstance = new EachNodeFactory();
            }
            return eachNodeFactoryInstance;
        }

        public static RangeNodes.EachNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            // Typed entry that bypasses the reflective argument check.
            return new EachNodeFactory.EachNodeGen(context, sourceSection, arguments);
        }

        /**
         * Concrete each node. Unlike collect it can hold several specializations at once, and then
         * a polymorphic node heads the chain.
         */
        @GeneratedBy(RangeNodes.EachNode.class)
        public static final class EachNodeGen extends RangeNodes.EachNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Chain head. It starts uninitialized and is replaced as specializations are added,
             * including by a polymorphic head.
             */
            @Node.Child private BaseNode_ specialization_;

            private EachNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // The chain starts with only the tail node and gets its first specialization on
                // the first call.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost changes as the head changes, for example from uninitialized to
                // polymorphic.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Each call starts at the current head; the wrapper itself holds no type state.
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
             * Base for every node in the each chain. It follows the same pattern as collect, but
             * createNext can choose among five specializations and createPolymorphic supplies a
             * head when more than one is active.
             */
            @GeneratedBy(RangeNodes.EachNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Wrapper reference, replaced only by setRoot after a deep copy.
                 */
                @CompilerDirectives.CompilationFinal protected EachNodeGen root;

                BaseNode_(EachNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (EachNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Receiver first, then the second child, matching the value order used by
                    // execute_.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Dispatches values that are already computed, without running the children
                    // again.
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // Both children run before any type check, so their side effects happen even
                    // when the values turn out to be unsupported.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Candidates are tried in a fixed order and the first match wins; a receiver
                    // that is not a DynamicObject skips every branch and yields null.
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // With a DynamicObject second value, an integer fixnum range gets
                        // EachIntNode_; failing that, a long fixnum range gets EachLongNode_.
                        if ((arguments1Value instanceof DynamicObject)) {
                            if (RubyGuards.isIntegerFixnumRange(arguments0Value_)) {
                                return EachIntNode_.create(root);
                            }
                            if (RubyGuards.isLongFixnumRange(arguments0Value_)) {
                                return EachLongNode_.create(root);
                            }
                        }
                        // With a NotProvided second value, a long fixnum range gets
                        // EachObjectNode_ and an object range gets Each0Node_.
                        if ((arguments1Value instanceof NotProvided)) {
                            if (RubyGuards.isLongFixnumRange(arguments0Value_)) {
                                return EachObjectNode_.create(root);
                            }
                            if (RubyGuards.isObjectRange(arguments0Value_)) {
                                return Each0Node_.create(root);
                            }
                        }
                        // Same type test as above, reached only when neither fixnum guard matched.
                        // An object range with a DynamicObject second value is therefore tried
                        // last and gets Each1Node_.
                        if ((arguments1Value instanceof DynamicObject)) {
                            if (RubyGuards.isObjectRange(arguments0Value_)) {
                                return Each1Node_.create(root);
                            }
                        }
                    }
                    // No candidate fits; the library treats this as unsupported input.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    // Called by the library once a second specialization joins. The new node heads
                    // the chain and forwards to the specializations behind it.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    // Narrows the stored successor to the each base type.
                    return (BaseNode_) next;
                }
            }

            /**
             * Tail node for the each chain; reached when no specialization ahead of it accepts the
             * values.
             */
            @GeneratedBy(RangeNodes.EachNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(EachNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Lets the library pick, link and run a specialization for these values.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Head used once several specializations are active; index 0 keeps it ahead of all of
             * them.
             */
            @GeneratedBy(RangeNodes.EachNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(EachNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The base merge adds the new specialization, and the result goes through
                    // polymorphicMerge so this node stays at the head of the grown chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Adds no checks of its own; it forwards the values to the first
                    // specialization behind it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Calls eachInt for integer fixnum ranges when the second value is a DynamicObject;
             * index 1 puts it first among the specializations.
             */
            @GeneratedBy(methodName = "eachInt(VirtualFrame, DynamicObject, DynamicObject)", value = RangeNodes.EachNode.class)
            private static final class EachIntNode_ extends BaseNode_ {

                EachIntNode_(EachNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The type tests come before the guard, so the casts below are known to
                    // succeed.
                    if (((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isIntegerFixnumRange(arguments0Value_)) {
                            return root.eachInt(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    // A range that fails the int guard, or a NotProvided second value, fails here
                    // and is tried by the next node.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new EachIntNode_(root);
                }

            }

            /**
             * Calls eachLong for long fixnum ranges with a DynamicObject second value; index 2
             * places it after the int case.
             */
            @GeneratedBy(methodName = "eachLong(VirtualFrame, DynamicObject, DynamicObject)", value = RangeNodes.EachNode.class)
            private static final class EachLongNode_ extends BaseNode_ {

                EachLongNode_(EachNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Only the range guard differs from EachIntNode_; a range that fails
                        // isLongFixnumRange continues down the chain.
                        if (RubyGuards.isLongFixnumRange(arguments0Value_)) {
                            return root.eachLong(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new EachLongNode_(root);
                }

            }

            /**
             * Accepts long fixnum ranges only when the second value is NotProvided, and calls
             * eachObject with that NotProvided value.
             */
            @GeneratedBy(methodName = "eachObject(VirtualFrame, DynamicObject, NotProvided)", value = RangeNodes.EachNode.class)
            private static final class EachObjectNode_ extends BaseNode_ {

                EachObjectNode_(EachNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both type tests must hold, so a long range with a DynamicObject second value
                    // fails here and continues down the chain.
                    if (((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        if (RubyGuards.isLongFixnumRange(arguments0Value_)) {
                            return root.eachObject(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new EachObjectNode_(root);
                }

            }

            /**
             * Calls the each overload that takes NotProvided, for object ranges that have no
             * second value.
             */
            @GeneratedBy(methodName = "each(VirtualFrame, DynamicObject, NotProvided)", value = RangeNodes.EachNode.class)
            private static final class Each0Node_ extends BaseNode_ {

                Each0Node_(EachNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Java picks the each overload from the static type of the second argument,
                    // which here is NotProvided.
                    if (((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        if (RubyGuards.isObjectRange(arguments0Value_)) {
                            return root.each(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new Each0Node_(root);
                }

            }

            /**
             * Calls the each overload that takes a DynamicObject, for object ranges; index 5 makes
             * it the last specialization.
             */
            @GeneratedBy(methodName = "each(VirtualFrame, DynamicObject, DynamicObject)", value = RangeNodes.EachNode.class)
            private static final class Each1Node_ extends BaseNode_ {

                Each1Node_(EachNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Same check as Each0Node_ except for the type of the second value, which
                    // selects the other each overload.
                    if (((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isObjectRange(arguments0Value_)) {
                            return root.each(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new Each1Node_(root);
                }

            }

        }
    }

    /**
     * Factory for the exclude-end node, which has a single receiver child.
     */
    @GeneratedBy(RangeNodes.ExcludeEndNode.class)
    public static final class ExcludeEndNodeFactory extends NodeFactoryBase<RangeNodes.ExcludeEndNode> {

        /**
         * Null until first requested.
         */
        private static ExcludeEndNodeFactory excludeEndNodeFactoryInstance;

        private ExcludeEndNodeFactory() {
            // One RubyNode child, so only slot 0 of the array is used.
            super(RangeNodes.ExcludeEndNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public RangeNodes.ExcludeEndNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Built on the first request; later calls reuse it.
         */
        public static NodeFactory<RangeNodes.ExcludeEndNode> getInstance() {
            if (excludeEndNodeFactoryInstance == null) {
                excludeEndNodeFactoryInstance = new ExcludeEndNodeFactory();
            }
            return excludeEndNodeFactoryInstance;
        }

        public static RangeNodes.ExcludeEndNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ExcludeEndNodeFactory.ExcludeEndNodeGen(context, sourceSection, arguments);
        }

        /**
         * Concrete exclude-end node. Besides execute it offers executeBoolean, which lets each
         * specialization return a primitive boolean without boxing on its fast path.
         */
        @GeneratedBy(RangeNodes.ExcludeEndNode.class)
        public static final class ExcludeEndNodeGen extends RangeNodes.ExcludeEndNode implements SpecializedNode {

            /**
             * The range child, taken from slot 0, or null if the array is empty.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private ExcludeEndNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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
            public boolean executeBoolean(VirtualFrame frameValue) {
                // Callers that want a primitive boolean go straight to the head's executeBoolean,
                // which the three range specializations override with a typed fast path.
                return specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Points the copied chain's nodes at the copy through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Chain base for exclude-end: one child value, a boolean result, and three candidate
             * specializations chosen by range kind.
             */
            @GeneratedBy(RangeNodes.ExcludeEndNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ExcludeEndNodeGen root;

                BaseNode_(ExcludeEndNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (ExcludeEndNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Only the range child is reported for unsupported input.
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // The already evaluated value goes to the typed method, and the boolean is
                    // boxed on return.
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    // The child runs once, and its value travels unchanged down the chain.
                    return executeBoolean_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Generic unboxing fallback. execute returns the boxed result of
                    // executeBoolean_, which is a primitive boolean, so the cast always gets a
                    // Boolean.
                    return (boolean) execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Tests int, then long, then object ranges. A receiver that is not a
                    // DynamicObject, or one that passes none of the guards, gives null.
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isIntegerFixnumRange(arguments0Value_)) {
                            return ExcludeEndIntNode_.create(root);
                        }
                        if (RubyGuards.isLongFixnumRange(arguments0Value_)) {
                            return ExcludeEndLongNode_.create(root);
                        }
                        if (RubyGuards.isObjectRange(arguments0Value_)) {
                            return ExcludeEndObjectNode_.create(root);
                        }
                    }
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    // Head used when more than one range kind has been seen, for instance an int
                    // range followed by an object range.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            /**
             * Tail node; first calls and unmatched values arrive here.
             */
            @GeneratedBy(RangeNodes.ExcludeEndNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ExcludeEndNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    // The library's result is unboxed, since the chosen specialization returns a
                    // boolean.
                    return (boolean) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ExcludeEndNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Polymorphic head for exclude-end; it forwards to the specializations behind it.
             */
            @GeneratedBy(RangeNodes.ExcludeEndNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ExcludeEndNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Keeps this node at the head after the base merge inserts the new
                    // specialization.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Evaluates the child once here and passes the value down. Calling each
                    // specialization's own executeBoolean would run the child again at every step.
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    // No checks of its own; it forwards to the first specialization behind it.
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ExcludeEndNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Handles integer fixnum ranges through excludeEndInt, and overrides both the typed
             * fast path and the boxed path.
             */
            @GeneratedBy(methodName = "excludeEndInt(DynamicObject)", value = RangeNodes.ExcludeEndNode.class)
            private static final class ExcludeEndIntNode_ extends BaseNode_ {

                ExcludeEndIntNode_(ExcludeEndNodeGen root) {
                    super(root, 1);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Fast path: asks the child for a DynamicObject directly, which avoids a
                        // type test on an Object.
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The child produced some other value. The exception carries that value,
                        // and it goes down the chain instead of running the child again.
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    // A DynamicObject that fails the int-range guard is handed on unchanged, for
                    // example to the long or object specialization.
                    if (RubyGuards.isIntegerFixnumRange(arguments0Value_)) {
                        return root.excludeEndInt(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    // Boxed path for values computed elsewhere, such as by the polymorphic head.
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isIntegerFixnumRange(arguments0Value_)) {
                            return root.excludeEndInt(arguments0Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ExcludeEndNodeGen root) {
                    return new ExcludeEndIntNode_(root);
                }

            }

            /**
             * Long fixnum counterpart of ExcludeEndIntNode_, calling excludeEndLong; index 2
             * places it after the int case.
             */
            @GeneratedBy(methodName = "excludeEndLong(DynamicObject)", value = RangeNodes.ExcludeEndNode.class)
            private static final class ExcludeEndLongNode_ extends BaseNode_ {

                ExcludeEndLongNode_(ExcludeEndNodeGen root) {
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Same fast path as the int node; only the guard and the method called
                        // differ.
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    if (RubyGuards.isLongFixnumRange(arguments0Value_)) {
                        return root.excludeEndLong(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isLongFixnumRange(arguments0Value_)) {
                            return root.excludeEndLong(arguments0Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ExcludeEndNodeGen root) {
                    return new ExcludeEndLongNode_(root);
                }

            }

            /**
             * Object-range specialization calling excludeEndObject; index 3 makes it the last
             * candidate.
             */
            @GeneratedBy(methodName = "excludeEndObject(DynamicObject)", value = RangeNodes.ExcludeEndNode.class)
            private static final class ExcludeEndObjectNode_ extends BaseNode_ {

                ExcludeEndObjectNode_(ExcludeEndNodeGen root) {
                    super(root, 3);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    // The guard is checked after the typed read. An unmatched range goes to the
                    // next node, which at the tail asks createNext again.
                    if (RubyGuards.isObjectRange(arguments0Value_)) {
                        return root.excludeEndObject(arguments0Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isObjectRange(arguments0Value_)) {
                            return root.excludeEndObject(arguments0Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ExcludeEndNodeGen root) {
                    return new ExcludeEndObjectNode_(root);
                }

            }

        }
    }

    /**
     * Factory for the begin node, which has one receiver child and can return int, long or generic
     * results.
     */
    @GeneratedBy(RangeNodes.BeginNode.class)
    public static final class BeginNodeFactory extends NodeFactoryBase<RangeNodes.BeginNode> {

        private static BeginNodeFactory beginNodeFactoryInstance;

        private BeginNodeFactory() {
            // One child, with the usual context, source section and child-array signature.
            super(RangeNodes.BeginNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public RangeNodes.BeginNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<RangeNodes.BeginNode> getInstance() {
            if (beginNodeFactoryInstance == null) {
                beginNodeFactoryInstance = new BeginNodeFactory();
            }
            return beginNodeFactoryInstance;
        }

        public static RangeNodes.BeginNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new BeginNodeFactory.BeginNodeGen(context, sourceSection, arguments);
        }

        /**
         * Concrete begin node. Its executeInteger and executeLong map to the head's executeInt and
         * executeLong, so specializations that know the result type can avoid boxing.
         */
        @GeneratedBy(RangeNodes.BeginNode.class)
        public static final class BeginNodeGen extends RangeNodes.BeginNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private BeginNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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

            /**
             * When the head cannot produce an int, this throws UnexpectedResultException carrying
             * the real value, so a caller can fall back to the boxed result.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeInt(frameValue);
            }

            @Override
            public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                // Same contract for long: either a primitive long, or an exception that carries
                // the actual value.
                return specialization_.executeLong(frameValue);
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
             * Unboxes an Integer, or rethrows the value wrapped in UnexpectedResultException. For
             * example 7 returns 7, while 7L or a DynamicObject becomes the exception's result.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                } else {
                    // The value is not lost: ex.getResult() returns the object that was tested.
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Accepts only a boxed Long; an Integer is refused too, since instanceof does not
             * widen.
             */
            private static long expectLong(Object value) throws UnexpectedResultException {
                if (value instanceof Long) {
                    return (long) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Chain base for begin: one child, generic Object results, and int and long entry
             * points that unbox through expectInteger and expectLong.
             */
            @GeneratedBy(RangeNodes.BeginNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected BeginNodeGen root;

                BaseNode_(BeginNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (BeginNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                /**
                 * The result type is Object because the specializations return int, long or
                 * arbitrary objects.
                 */
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    // Generic int path: any result that is not an Integer, such as a long begin,
                    // surfaces as UnexpectedResultException.
                    return expectInteger(execute(frameValue));
                }

                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    // Generic long path. An Integer result throws, so a caller asking for a long
                    // on an int range gets the boxed value through the exception.
                    return expectLong(execute(frameValue));
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Receiver kinds are tested in the order int, long, object. A receiver that is
                    // not a DynamicObject, or that passes none of the guards, yields null.
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isIntegerFixnumRange(arguments0Value_)) {
                            return BeginIntNode_.create(root);
                        }
                        // Reached only when the int-range guard failed.
                        if (RubyGuards.isLongFixnumRange(arguments0Value_)) {
                            return BeginLongNode_.create(root);
                        }
                        if (RubyGuards.isObjectRange(arguments0Value_)) {
                            return BeginObjectNode_.create(root);
                        }
                    }
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    // Polymorphic head, used once two range kinds have shown up.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(RangeNodes.BeginNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(BeginNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // The library selects, links and runs a specialization here; the result stays
                    // boxed.
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(BeginNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Forwarding head for begin chains with several specializations.
             */
            @GeneratedBy(RangeNodes.BeginNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(BeginNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Hands the values on with no checks; the specializations behind it test them.
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(BeginNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Handles integer fixnum ranges via beginInt, and provides an unboxed executeInt fast
             * path.
             */
            @GeneratedBy(methodName = "beginInt(DynamicObject)", value = RangeNodes.BeginNode.class)
            private static final class BeginIntNode_ extends BaseNode_ {

                BeginIntNode_(BeginNodeGen root) {
                    super(root, 1);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        // The child is read as a DynamicObject directly; any other value throws
                        // and is handed on below.
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The next node's boxed result must still be an Integer; otherwise
                        // expectInteger throws with that result so the caller can use it
                        // generically.
                        return expectInteger(getNext().execute_(frameValue, ex.getResult()));
                    }
                    if (RubyGuards.isIntegerFixnumRange(arguments0Value_)) {
                        return root.beginInt(arguments0Value_);
                    }
                    // A DynamicObject that fails the guard, for example a long range, is passed
                    // on. Its begin satisfies executeInt only if it comes back as an Integer.
                    return expectInteger(getNext().execute_(frameValue, arguments0Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Boxed path; the int from beginInt is autoboxed into the Object result.
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isIntegerFixnumRange(arguments0Value_)) {
                            return root.beginInt(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(BeginNodeGen root) {
                    return new BeginIntNode_(root);
                }

            }

            /**
             * Long fixnum specialization calling beginLong, with an unboxed executeLong fast path.
             */
            @GeneratedBy(methodName = "beginLong(DynamicObject)", value = RangeNodes.BeginNode.class)
            private static final class BeginLongNode_ extends BaseNode_ {

                BeginLongNode_(BeginNodeGen root) {
                    super(root, 2);
                }

                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Falls back through the chain and unboxes with expectLong; an Integer
                        // that comes back throws rather than widening.
                        return expectLong(getNext().execute_(frameValue, ex.getResult()));
                    }
                    if (RubyGuards.isLongFixnumRange(arguments0Value_)) {
                        return root.beginLong(arguments0Value_);
                    }
                    return expectLong(getNext().execute_(frameValue, arguments0Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isLongFixnumRange(arguments0Value_)) {
                            return root.beginLong(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(BeginNodeGen root) {
                    return new BeginLongNode_(root);
                }

            }

            /**
             * Object-range specialization calling beginObject. It has no typed override, so
             * executeInt and executeLong on it use the generic path and succeed only if the
             * returned object is an Integer or a Long.
             */
            @GeneratedBy(methodName = "beginObject(DynamicObject)", value = RangeNodes.BeginNode.class)
            private static final class BeginObjectNode_ extends BaseNode_ {

                BeginObjectNode_(BeginNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Last of the three range kinds; unmatched values go to the next node.
                        if (RubyGuards.isObjectRange(arguments0Value_)) {
                            return root.beginObject(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(BeginNodeGen root) {
                    return new BeginObjectNode_(root);
                }

            }

        }
    }

    /**
     * Factory for dup, whose node takes one operand child given directly rather than in an array.
     */
    @GeneratedBy(RangeNodes.DupNode.class)
    public static final class DupNodeFactory extends NodeFactoryBase<RangeNodes.DupNode> {

        private static DupNodeFactory dupNodeFactoryInstance;

        private DupNodeFactory() {
            // The accepted signature ends in a single RubyNode, not a RubyNode[].
            super(RangeNodes.DupNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class}});
        }

        @Override
        public RangeNodes.DupNode createNode(Object... arguments) {
            // The third argument must be a RubyNode or null. Passing an array, as the other
            // factories expect, throws IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Created lazily on the first request.
         */
        public static NodeFactory<RangeNodes.DupNode> getInstance() {
            if (dupNodeFactoryInstance == null) {
                dupNodeFactoryInstance = new DupNodeFactory();
            }
            return dupNodeFactoryInstance;
        }

        public static RangeNodes.DupNode create(RubyContext context, SourceSection sourceSection, RubyNode operand) {
            return new DupNodeFactory.DupNodeGen(context, sourceSection, operand);
        }

        /**
         * Concrete dup node, with one operand child and a three-way chain by range kind.
         */
        @GeneratedBy(RangeNodes.DupNode.class)
        public static final class DupNodeGen extends RangeNodes.DupNode implements SpecializedNode {

            /**
             * Operand child, stored as given and possibly null.
             */
            @Node.Child private RubyNode operand_;
            @Node.Child private BaseNode_ specialization_;

            private DupNodeGen(RubyContext context, SourceSection sourceSection, RubyNode operand) {
                super(context, sourceSection);
                this.operand_ = operand;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public RubyNode getOperand() {
                // Implements the operand getter that the superclass declares, returning the child
                // given to the constructor.
                return operand_;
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

            @GeneratedBy(RangeNodes.DupNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected DupNodeGen root;

                BaseNode_(DupNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (DupNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The operand is the only child reported for unsupported input.
                    return new Node[] {root.operand_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object operandValue) {
                    return executeDynamicObject_((VirtualFrame) frameValue, operandValue);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object operandValue);

                public Object execute(VirtualFrame frameValue) {
                    Object operandValue_ = this.root.operand_.execute(frameValue);
                    return executeDynamicObject_(frameValue, operandValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object operandValue) {
                    // Chooses dupIntRange for integer fixnum ranges, dupLongRange for long ones
                    // and dup for object ranges, testing in that order; anything else gives null.
                    if ((operandValue instanceof DynamicObject)) {
                        DynamicObject operandValue_ = (DynamicObject) operandValue;
                        if (RubyGuards.isIntegerFixnumRange(operandValue_)) {
                            return DupIntRangeNode_.create(root);
                        }
                        if (RubyGuards.isLongFixnumRange(operandValue_)) {
                            return DupLongRangeNode_.create(root);
                        }
                        // The general dup is the last candidate, so a range that passes an earlier
                        // guard never selects it first.
                        if (RubyGuards.isObjectRange(operandValue_)) {
                            return DupNode_.create(root);
                        }
                    }
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(RangeNodes.DupNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DupNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object operandValue) {
                    // The unboxing cast holds because every dup variant returns a DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, operandValue);
                }

                static BaseNode_ create(DupNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(RangeNodes.DupNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DupNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object operandValue) {
                    // Keeps the polymorphic head in front after the base merge.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, operandValue));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object operandValue) {
                    return getNext().executeDynamicObject_(frameValue, operandValue);
                }

                static BaseNode_ create(DupNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for integer fixnum ranges; index 1 puts it ahead of the long and
             * object variants.
             */
            @GeneratedBy(methodName = "dupIntRange(DynamicObject)", value = RangeNodes.DupNode.class)
            private static final class DupIntRangeNode_ extends BaseNode_ {

                DupIntRangeNode_(DupNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object operandValue) {
                    if ((operandValue instanceof DynamicObject)) {
                        DynamicObject operandValue_ = (DynamicObject) operandValue;
                        // Ranges that fail the guard continue to the long or object
                        // specialization, or to the tail.
                        if (RubyGuards.isIntegerFixnumRange(operandValue_)) {
                            return root.dupIntRange(operandValue_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, operandValue);
                }

                static BaseNode_ create(DupNodeGen root) {
                    return new DupIntRangeNode_(root);
                }

            }

            /**
             * Long fixnum ranges are copied through dupLongRange; index 2.
             */
            @GeneratedBy(methodName = "dupLongRange(DynamicObject)", value = RangeNodes.DupNode.class)
            private static final class DupLongRangeNode_ extends BaseNode_ {

                DupLongRangeNode_(DupNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object operandValue) {
                    if ((operandValue instanceof DynamicObject)) {
                        DynamicObject operandValue_ = (DynamicObject) operandValue;
                        if (RubyGuards.isLongFixnumRange(operandValue_)) {
                            return root.dupLongRange(operandValue_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, operandValue);
                }

                static BaseNode_ create(DupNodeGen root) {
                    return new DupLongRangeNode_(root);
                }

            }

            /**
             * Object ranges are copied through dup; index 3 places it last.
             */
            @GeneratedBy(methodName = "dup(DynamicObject)", value = RangeNodes.DupNode.class)
            private static final class DupNode_ extends BaseNode_ {

                DupNode_(DupNodeGen root) {
                    super(root, 3);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object operandValue) {
                    if ((operandValue instanceof DynamicObject)) {
                        DynamicObject operandValue_ = (DynamicObject) operandValue;
                        // An unmatched operand reaches the tail, which consults createNext again.
                        if (RubyGuards.isObjectRange(operandValue_)) {
                            return root.dup(operandValue_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, operandValue);
                }

                static BaseNode_ create(DupNodeGen root) {
                    return new DupNode_(root);
                }

            }

        }
    }

    /**
     * Factory for the end node. It mirrors begin, with one receiver child and int, long or generic
     * results.
     */
    @GeneratedBy(RangeNodes.EndNode.class)
    public static final class EndNodeFactory extends NodeFactoryBase<RangeNodes.EndNode> {

        private static EndNodeFactory endNodeFactoryInstance;

        private EndNodeFactory() {
            // A single child within the usual array-based signature.
            super(RangeNodes.EndNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public RangeNodes.EndNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<RangeNodes.EndNode> getInstance() {
            if (endNodeFactoryInstance == null) {
                endNodeFactoryInstance = new EndNodeFactory();
            }
            return endNodeFactoryInstance;
        }

        public static RangeNodes.EndNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EndNodeFactory.EndNodeGen(context, sourceSection, arguments);
        }

        /**
         * Concrete end node, with unboxed int and long entry points that map to the chain head.
         */
        @GeneratedBy(RangeNodes.EndNode.class)
        public static final class EndNodeGen extends RangeNodes.EndNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private EndNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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
                // A head that cannot give an int throws with the boxed value, which the caller
                // then uses generically.
                return specialization_.executeInt(frameValue);
            }

            @Override
            public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                // Long entry point; an Integer result also throws, since expectLong does not
                // widen.
                return specialization_.executeLong(frameValue);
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
             * Unboxing helper local to this node: it passes an Integer through and wraps anything
             * else in UnexpectedResultException.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            /**
             * Passes only a boxed Long through; for example 3 as an Integer becomes the
             * exception's result.
             */
            private static long expectLong(Object value) throws UnexpectedResultException {
                if (value instanceof Long) {
                    return (long) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(RangeNodes.EndNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected EndNodeGen root;

                BaseNode_(EndNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (EndNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                /**
                 * The range child is evaluated once, and then the current node decides.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectInteger(execute(frameValue));
                }

                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectLong(execute(frameValue));
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Order matters: the int-range test runs before the long and object tests,
                        // and the first match fixes the specialization.
                        if (RubyGuards.isIntegerFixnumRange(arguments0Value_)) {
                            return EndIntNode_.create(root);
                        }
                        if (RubyGuards.isLongFixnumRange(arguments0Value_)) {
                            return EndLongNode_.create(root);
                        }
                        if (RubyGuards.isObjectRange(arguments0Value_)) {
                            return EndObjectNode_.create(root);
                        }
                    }
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    // Head for chains that hold several end specializations.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(RangeNodes.EndNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(EndNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // On the first call, or for unmatched values, the library picks, inserts and
                    // runs a specialization.
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(EndNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(RangeNodes.EndNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(EndNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(EndNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Integer fixnum range specialization calling endInt, with an unboxed executeInt
             * override.
             */
            @GeneratedBy(methodName = "endInt(DynamicObject)", value = RangeNodes.EndNode.class)
            private static final class EndIntNode_ extends BaseNode_ {

                EndIntNode_(EndNodeGen root) {
                    super(root, 1);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The child gave a value that is not a DynamicObject. It goes down the
                        // chain, and the result must still unbox to an int.
                        return expectInteger(getNext().execute_(frameValue, ex.getResult()));
                    }
                    // After the typed read only the guard remains; a DynamicObject that fails it
                    // is passed on unchanged.
                    if (RubyGuards.isIntegerFixnumRange(arguments0Value_)) {
                        return root.endInt(arguments0Value_);
                    }
                    return expectInteger(getNext().execute_(frameValue, arguments0Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isIntegerFixnumRange(arguments0Value_)) {
                            return root.endInt(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(EndNodeGen root) {
                    return new EndIntNode_(root);
                }

            }

            /**
             * Long fixnum counterpart calling endLong; index 2.
             */
            @GeneratedBy(methodName = "endLong(DynamicObject)", value = RangeNodes.EndNode.class)
            private static final class EndLongNode_ extends BaseNode_ {

                EndLongNode_(EndNodeGen root) {
                    super(root, 2);
                }

                @Override
                public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectLong(getNext().execute_(frameValue, ex.getResult()));
                    }
                    // The primitive long from endLong is returned unboxed.
                    if (RubyGuards.isLongFixnumRange(arguments0Value_)) {
                        return root.endLong(arguments0Value_);
                    }
                    return expectLong(getNext().execute_(frameValue, arguments0Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isLongFixnumRange(arguments0Value_)) {
                            return root.endLong(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(EndNodeGen root) {
                    return new EndLongNode_(root);
                }

            }

            /**
             * Object ranges use endObject. Without a typed override, executeInt and executeLong go
             * through the generic path and its expect helpers.
             */
            @GeneratedBy(methodName = "endObject(DynamicObject)", value = RangeNodes.EndNode.class)
            private static final class EndObjectNode_ extends BaseNode_ {

                EndObjectNode_(EndNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isObjectRange(arguments0Value_)) {
                            return root.endObject(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(EndNodeGen root) {
                    return new EndObjectNode_(root);
                }

            }

        }
    }

    /**
     * Factory for step, whose node runs three children: the range, a step value and a block.
     * Either of the last two may be NotProvided.
     */
    @GeneratedBy(RangeNodes.StepNode.class)
    public static final class StepNodeFactory extends NodeFactoryBase<RangeNodes.StepNode> {

        private static StepNodeFactory stepNodeFactoryInstance;

        private StepNodeFactory() {
            // Three RubyNode children; only the step child gets a type profile in the node.
            super(RangeNodes.StepNode.class, new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public RangeNodes.StepNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<RangeNodes.StepNode> getInstance() {
            if (stepNodeFactoryInstance == null) {
                stepNodeFactoryInstance = new StepNodeFactory();
            }
            return stepNodeFactoryInstance;
        }

        public static RangeNodes.StepNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new StepNodeFactory.StepNodeGen(context, sourceSection, arguments);
        }

        /**
         * Concrete step node. It keeps an int profile for the step child so that, while every step
         * seen has been an Integer, the step can be read without boxing.
         */
        @GeneratedBy(RangeNodes.StepNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class StepNodeGen extends RangeNodes.StepNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            /**
             * Step profile: null before the first evaluation, int.class while the first value was
             * an Integer and no later read has failed, Object.class after any other value. It
             * moves from int.class to Object.class but never back.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            /**
             * Chain head over fourteen specializations; once more than one is active, a
             * polymorphic node leads.
             */
            @Node.Child private BaseNode_ specialization_;

            private StepNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Children are taken by position from a three-slot array, with any missing slot
                // left null; the profile starts out null.
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // The head evaluates the three children in order and dispatches.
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

            @GeneratedBy(RangeNodes.StepNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected StepNodeGen root;

                BaseNode_(StepNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (StepNodeGen) root;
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
                 * Range first, step second, block third. The step goes through executeArguments1_
                 * so that the profile is updated.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    // Reads the step via the profile, so an int-profiled step is fetched with
                    // executeInteger and boxed here.
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Candidates are tried in declaration order and the first match is used; a
                    // receiver that is not a DynamicObject yields null.
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((arguments2Value instanceof DynamicObject)) {
                            // The step is converted first so the positive-step guard can test it.
                            // For (1..10).step(2) with a block, 2 passes and an int range gets
                            // StepInt0Node_, while a long range gets StepLong0Node_. The raw step
                            // is given to the constructor so the node records its source type.
                            if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                                int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value);
                                if (RubyGuards.isIntegerFixnumRange(arguments0Value_) && arguments1Value_ > 0) {
                                    return StepInt0Node_.create(root, arguments1Value);
                                }
                                if (RubyGuards.isLongFixnumRange(arguments0Value_) && arguments1Value_ > 0) {
                                    return StepLong0Node_.create(root, arguments1Value);
                                }
                            }
                            // Reached with a block when the step is not an implicit int or is not
                            // above 0, for example 0, -1 or a Float. The step then only has to
                            // pass wasProvided, for int ranges and then long ranges.
                            if (RubyGuards.isIntegerFixnumRange(arguments0Value_) && (RubyGuards.wasProvided(arguments1Value))) {
                                return StepFallbackIntNode_.create(root);
                            }
                            if (RubyGuards.isLongFixnumRange(arguments0Value_) && (RubyGuards.wasProvided(arguments1Value))) {
                                return StepFallbackLongNode_.create(root);
                            }
                        }
                        // No step given: an int range gets StepInt1Node_ when the block is also
                        // NotProvided, and StepInt2Node_ when the block is a DynamicObject.
                        if ((arguments1Value instanceof NotProvided)) {
                            if ((arguments2Value instanceof NotProvided)) {
                                if (RubyGuards.isIntegerFixnumRange(arguments0Value_)) {
                                    return StepInt1Node_.create(root);
                                }
                            }
                            if ((arguments2Value instanceof DynamicObject)) {
                                if (RubyGuards.isIntegerFixnumRange(arguments0Value_)) {
                                    return StepInt2Node_.create(root);
                                }
                            }
                        }
                        if ((arguments2Value instanceof NotProvided)) {
                            // No block: an int range with a step that is neither Integer nor Long,
                            // such as a Float, gets StepInt3Node_.
                            if (RubyGuards.isIntegerFixnumRange(arguments0Value_) && (!RubyGuards.isInteger(arguments1Value)) && (!RubyGuards.isLong(arguments1Value)) && (RubyGuards.wasProvided(arguments1Value))) {
                                return StepInt3Node_.create(root);
                            }
                            // A long range with no step and no block gets StepLong1Node_.
                            if ((arguments1Value instanceof NotProvided)) {
                                if (RubyGuards.isLongFixnumRange(arguments0Value_)) {
                                    return StepLong1Node_.create(root);
                                }
                            }
                        }
                        // A long range with no step but a block gets StepLong2Node_.
                        if ((arguments1Value instanceof NotProvided)) {
                            if ((arguments2Value instanceof DynamicObject)) {
                                if (RubyGuards.isLongFixnumRange(arguments0Value_)) {
                                    return StepLong2Node_.create(root);
                                }
                            }
                        }
                        // A long range with any provided step and no block gets StepLong3Node_;
                        // unlike the int case, the step's type is not tested.
                        if ((arguments2Value instanceof NotProvided)) {
                            if (RubyGuards.isLongFixnumRange(arguments0Value_) && (RubyGuards.wasProvided(arguments1Value))) {
                                return StepLong3Node_.create(root);
                            }
                        }
                        // Object ranges with a provided step and a block use StepObject0Node_.
                        if ((arguments2Value instanceof DynamicObject)) {
                            if (RubyGuards.isObjectRange(arguments0Value_) && (RubyGuards.wasProvided(arguments1Value))) {
                                return StepObject0Node_.create(root);
                            }
                        }
                        // Object ranges without a step use StepObject1Node_ when there is no block
                        // and StepObject2Node_ when there is one.
                        if ((arguments1Value instanceof NotProvided)) {
                            if ((arguments2Value instanceof NotProvided)) {
                                if (RubyGuards.isObjectRange(arguments0Value_)) {
                                    return StepObject1Node_.create(root);
                                }
                            }
                            if ((arguments2Value instanceof DynamicObject)) {
                                if (RubyGuards.isObjectRange(arguments0Value_)) {
                                    return StepObject2Node_.create(root);
                                }
                            }
                        }
                        // The last candidate: an object range with a provided step and no block
                        // calls step.
                        if ((arguments2Value instanceof NotProvided)) {
                            if (RubyGuards.isObjectRange(arguments0Value_) && (RubyGuards.wasProvided(arguments1Value))) {
                                return StepNode_.create(root);
                            }
                        }
                    }

                    // Null means none of the fourteen candidates accepts the values.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    // Polymorphic head, created once a second step specialization is active.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the step and keeps arguments1Type_ current. The first run is generic
                 * and records int.class for an Integer, Object.class otherwise. Under int.class it
                 * reads through executeInteger; a non-int result arrives as
                 * UnexpectedResultException, which sets Object.class for good and returns the
                 * value. Under Object.class the read is generic.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The profile is compilation-final, so code compiled against the old
                            // value is invalidated before the value changes.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                // The first read is generic, since there is no profile yet to
                                // choose a typed read.
                                Object _value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                if ((_value instanceof Integer)) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // The finally block stores the chosen type even when the child
                                // throws, so the profile leaves null after the first attempt; on a
                                // throw it records Object.class.
                                this.root.arguments1Type_ = _type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Once the step gives a non-int under the int profile, the profile widens
                        // to Object.class and later reads are generic.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(RangeNodes.StepNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                /**
                 * Index Integer.MAX_VALUE keeps the tail behind all fourteen specializations.
                 */
                UninitializedNode_(StepNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Lets the library choose, link and run a step specialization.
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StepNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(RangeNodes.StepNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                /**
                 * Index 0 keeps the polymorphic head in front of every specialization.
                 */
                PolymorphicNode_(StepNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Merges the new specialization in and keeps this node at the head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StepNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * stepInt for int ranges with an implicit-int step above 0 and a DynamicObject block;
             * index 1 makes it the first candidate.
             */
            @GeneratedBy(methodName = "stepInt(VirtualFrame, DynamicObject, int, DynamicObject)", value = RangeNodes.StepNode.class)
            private static final class StepInt0Node_ extends BaseNode_ {

                /**
                 * The source type the step had when this node was made, from
                 * getImplicitIntegerClass. It decides whether the step is read with executeInteger
                 * or read through the profile and converted.
                 */
                private final Class<?> arguments1ImplicitType;

                StepInt0Node_(StepNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // Taken from the first value that selected this node, so later values must
                    // have the same source type to be converted here.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes count as the same specialization only when they also record the
                    // same step source type, so a node recorded for another source type is not
                    // treated as a duplicate of this one.
                    return super.isSame(other) && this.arguments1ImplicitType == ((StepInt0Node_) other).arguments1ImplicitType;
                }

                /**
                 * Typed fast path over all three children. If any typed read throws, the children
                 * not yet evaluated run generically and every value goes to the next node, so each
                 * child still runs once and in order. For example, a Float step leads to a generic
                 * read of the block and a hand-off of the range, the Float and the block.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The range was not a DynamicObject; the step and the block still run
                        // before the values are passed on.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        // With an int source type the step is read unboxed. Otherwise the profiled
                        // value is converted by expectImplicitInteger, which throws if the value
                        // no longer has the recorded source type.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        // The step was not convertible; the block is evaluated and the unconverted
                        // step is handed on.
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = this.root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The block was not a DynamicObject, for example NotProvided; the int step
                        // is boxed and all three values go on.
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The guards come last, once all children have run. A step of 0 or below, or a
                    // range that fails isIntegerFixnumRange, goes down the chain with the typed
                    // values.
                    if (RubyGuards.isIntegerFixnumRange(arguments0Value_) && arguments1Value_ > 0) {
                        return root.stepInt(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Boxed path for values computed elsewhere. The step must match this node's
                    // recorded source type, not merely be convertible from some type.
                    if (((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType) && (arguments2Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        if (RubyGuards.isIntegerFixnumRange(arguments0Value_) && arguments1Value_ > 0) {
                            return root.stepInt(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StepNodeGen root, Object arguments1Value) {
                    return new StepInt0Node_(root, arguments1Value);
                }

            }

            /**
             * stepLong for long fixnum ranges with an implicit-int step above 0 and a block. The
             * step stays an int, and index 2 places this node after the int case.
             */
            @GeneratedBy(methodName = "stepLong(VirtualFrame, DynamicObject, int, DynamicObject)", value = RangeNodes.StepNode.class)
            private static final class StepLong0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                StepLong0Node_(StepNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // As for StepInt0Node_, the recorded step source type is part of the node's
                    // identity.
                    return super.isSame(other) && this.arguments1ImplicitType == ((StepLong0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            // Converts the profiled step from the recorded source type; a mismatch
                            // throws and sends the values on.
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = this.root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // Both guards must hold; for example a long range with a step of 0 goes to the
                    // next node, which may be the long fallback.
                    if (RubyGuards.isLongFixnumRange(arguments0Value_) && arguments1Value_ > 0) {
                        return root.stepLong(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType) && (arguments2Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        if (RubyGuards.isLongFixnumRange(arguments0Value_) && arguments1Value_ > 0) {
                            return root.stepLong(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StepNodeGen root, Object arguments1Value) {
                    return new StepLong0Node_(root, arguments1Value);
                }

            }

            /**
             * stepFallbackInt for int ranges with a provided step and a DynamicObject block. The
             * step's type is not tested, so steps that StepInt0Node_ rejects are handled here.
             */
            @GeneratedBy(methodName = "stepFallbackInt(VirtualFrame, DynamicObject, Object, DynamicObject)", value = RangeNodes.StepNode.class)
            private static final class StepFallbackIntNode_ extends BaseNode_ {

                StepFallbackIntNode_(StepNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (((arguments0Value instanceof DynamicObject) && (arguments2Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        // The step is passed as a plain Object; only wasProvided is checked.
                        if (RubyGuards.isIntegerFixnumRange(arguments0Value_) && (RubyGuards.wasProvided(arguments1Value))) {
                            return root.stepFallbackInt(frameValue, arguments0Value_, arguments1Value, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StepNodeGen root) {
                    return new StepFallbackIntNode_(root);
                }

            }

            /**
             * Long-range counterpart of the fallback, calling stepFallbackLong; index 4.
             */
            @GeneratedBy(methodName = "stepFallbackLong(VirtualFrame, DynamicObject, Object, DynamicObject)", value = RangeNodes.StepNode.class)
            private static final class StepFallbackLongNode_ extends BaseNode_ {

                StepFallbackLongNode_(StepNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (((arguments0Value instanceof DynamicObject) && (arguments2Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        if (RubyGuards.isLongFixnumRange(arguments0Value_) && (RubyGuards.wasProvided(arguments1Value))) {
                            return root.stepFallbackLong(frameValue, arguments0Value_, arguments1Value, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StepNodeGen root) {
                    return new StepFallbackLongNode_(root);
                }

            }

            /**
             * stepInt for an int range when neither a step nor a block was supplied.
             */
            @GeneratedBy(methodName = "stepInt(VirtualFrame, DynamicObject, NotProvided, NotProvided)", value = RangeNodes.StepNode.class)
            private static final class StepInt1Node_ extends BaseNode_ {

                StepInt1Node_(StepNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Both later values must be NotProvided; if either one is a real value, the
                    // call is sent on.
                    if (((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided) && (arguments2Value instanceof NotProvided))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        if (RubyGuards.isIntegerFixnumRange(arguments0Value_)) {
                            return root.stepInt(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StepNodeGen root) {
                    return new StepInt1Node_(root);
                }

            }

            /**
             * stepInt for an int range with no step but a DynamicObject block; index 6.
             */
            @GeneratedBy(methodName = "stepInt(VirtualFrame, DynamicObject, NotProvided, DynamicObject)", value = RangeNodes.StepNode.class)
            private static final class StepInt2Node_ extends BaseNode_ {

                StepInt2Node_(StepNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided) && (arguments2Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        if (RubyGuards.isIntegerFixnumRange(arguments0Value_)) {
                            return root.stepInt(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StepNodeGen root) {
                    return new StepInt2Node_(root);
                }

            }

            /**
             * stepInt for an int range with a step that is neither Integer nor Long and no block;
             * the step stays an Object.
             */
            @GeneratedBy(methodName = "stepInt(VirtualFrame, DynamicObject, Object, NotProvided)", value = RangeNodes.StepNode.class)
            private static final class StepInt3Node_ extends BaseNode_ {

                StepInt3Node_(StepNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (((arguments0Value instanceof DynamicObject) && (arguments2Value instanceof NotProvided))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        // The step must pass all three tests, so an Integer step, a Long step or
                        // NotProvided is rejected here.
                        if (RubyGuards.isIntegerFixnumRange(arguments0Value_) && (!RubyGuards.isInteger(arguments1Value)) && (!RubyGuards.isLong(arguments1Value)) && (RubyGuards.wasProvided(arguments1Value))) {
                            return root.stepInt(frameValue, arguments0Value_, arguments1Value, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StepNodeGen root) {
                    return new StepInt3Node_(root);
                }

            }

            /**
             * stepLong for a long range with neither a step nor a block.
             */
            @GeneratedBy(methodName = "stepLong(VirtualFrame, DynamicObject, NotProvided, NotProvided)", value = RangeNodes.StepNode.class)
            private static final class StepLong1Node_ extends BaseNode_ {

                StepLong1Node_(StepNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided) && (arguments2Value instanceof NotProvided))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        if (RubyGuards.isLongFixnumRange(arguments0Value_)) {
                            return root.stepLong(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StepNodeGen root) {
                    return new StepLong1Node_(root);
                }

            }

            /**
             * stepLong for a long range with no step but a DynamicObject block.
             */
            @GeneratedBy(methodName = "stepLong(VirtualFrame, DynamicObject, NotProvided, DynamicObject)", value = RangeNodes.StepNode.class)
            private static final class StepLong2Node_ extends BaseNode_ {

                StepLong2Node_(StepNodeGen root) {
                    super(root, 9);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided) && (arguments2Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        if (RubyGuards.isLongFixnumRange(arguments0Value_)) {
                            return root.stepLong(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StepNodeGen root) {
                    return new StepLong2Node_(root);
                }

            }

            /**
             * stepLong for a long range with any provided step and no block; index 10.
             */
            @GeneratedBy(methodName = "stepLong(VirtualFrame, DynamicObject, Object, NotProvided)", value = RangeNodes.StepNode.class)
            private static final class StepLong3Node_ extends BaseNode_ {

                StepLong3Node_(StepNodeGen root) {
                    super(root, 10);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (((arguments0Value instanceof DynamicObject) && (arguments2Value instanceof NotProvided))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        // Unlike StepInt3Node_, an Integer or Long step is accepted here, as long
                        // as it was provided.
                        if (RubyGuards.isLongFixnumRange(arguments0Value_) && (RubyGuards.wasProvided(arguments1Value))) {
                            return root.stepLong(frameValue, arguments0Value_, arguments1Value, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StepNodeGen root) {
                    return new StepLong3Node_(root);
                }

            }

            /**
             * stepObject for object ranges with a provided step and a DynamicObject block.
             */
            @GeneratedBy(methodName = "stepObject(VirtualFrame, DynamicObject, Object, DynamicObject)", value = RangeNodes.StepNode.class)
            private static final class StepObject0Node_ extends BaseNode_ {

                StepObject0Node_(StepNodeGen root) {
                    super(root, 11);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (((arguments0Value instanceof DynamicObject) && (arguments2Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        if (RubyGuards.isObjectRange(arguments0Value_) && (RubyGuards.wasProvided(arguments1Value))) {
                            return root.stepObject(frameValue, arguments0Value_, arguments1Value, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StepNodeGen root) {
                    return new StepObject0Node_(root);
                }

            }

            /**
             * stepObject for object ranges with neither a step nor a block.
             */
            @GeneratedBy(methodName = "stepObject(VirtualFrame, DynamicObject, NotProvided, NotProvided)", value = RangeNodes.StepNode.class)
            private static final class StepObject1Node_ extends BaseNode_ {

                StepObject1Node_(StepNodeGen root) {
                    super(root, 12);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided) && (arguments2Value instanceof NotProvided))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        if (RubyGuards.isObjectRange(arguments0Value_)) {
                            return root.stepObject(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StepNodeGen root) {
                    return new StepObject1Node_(root);
                }

            }

            /**
             * stepObject for object ranges with no step but a DynamicObject block; index 13.
             */
            @GeneratedBy(methodName = "stepObject(VirtualFrame, DynamicObject, NotProvided, DynamicObject)", value = RangeNodes.StepNode.class)
            private static final class StepObject2Node_ extends BaseNode_ {

                StepObject2Node_(StepNodeGen root) {
                    super(root, 13);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof NotProvided) && (arguments2Value instanceof DynamicObject))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        if (RubyGuards.isObjectRange(arguments0Value_)) {
                            return root.stepObject(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StepNodeGen root) {
                    return new StepObject2Node_(root);
                }

            }

            /**
             * step for object ranges with a provided step and no block; index 14 makes it the last
             * candidate before the tail.
             */
            @GeneratedBy(methodName = "step(VirtualFrame, DynamicObject, Object, NotProvided)", value = RangeNodes.StepNode.class)
            private static final class StepNode_ extends BaseNode_ {

                StepNode_(StepNodeGen root) {
                    super(root, 14);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (((arguments0Value instanceof DynamicObject) && (arguments2Value instanceof NotProvided))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        // Values that fail here reach the uninitialized tail, which consults
                        // createNext again.
                        if (RubyGuards.isObjectRange(arguments0Value_) && (RubyGuards.wasProvided(arguments1Value))) {
                            return root.step(frameValue, arguments0Value_, arguments1Value, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(StepNodeGen root) {
                    return new StepNode_(root);
                }

            }

        }
    }

    /**
     * Factory for to_a, whose node takes the range as its single child.
     */
    @GeneratedBy(RangeNodes.ToANode.class)
    public static final class ToANodeFactory extends NodeFactoryBase<RangeNodes.ToANode> {

        private static ToANodeFactory toANodeFactoryInstance;

        private ToANodeFactory() {
            // A single child, with the usual array-based signature.
            super(RangeNodes.ToANode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public RangeNodes.ToANode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<RangeNodes.ToANode> getInstance() {
            if (toANodeFactoryInstance == null) {
                toANodeFactoryInstance = new ToANodeFactory();
            }
            return toANodeFactoryInstance;
        }

        public static RangeNodes.ToANode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ToANodeFactory.ToANodeGen(context, sourceSection, arguments);
        }

        /**
         * Concrete to_a node with two specializations, chosen by range kind.
         */
        @GeneratedBy(RangeNodes.ToANode.class)
        public static final class ToANodeGen extends RangeNodes.ToANode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private ToANodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(RangeNodes.ToANode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ToANodeGen root;

                BaseNode_(ToANodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (ToANodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // An integer fixnum range gets ToA0Node_, which calls toA(range); an object
                    // range gets ToA1Node_, which also receives the frame. Anything else yields
                    // null.
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isIntegerFixnumRange(arguments0Value_)) {
                            return ToA0Node_.create(root);
                        }
                        // Tested only when the int-range guard failed.
                        if (RubyGuards.isObjectRange(arguments0Value_)) {
                            return ToA1Node_.create(root);
                        }
                    }
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(RangeNodes.ToANode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ToANodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToANodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(RangeNodes.ToANode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ToANodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToANodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Int-range specialization calling the one-argument toA overload; index 1.
             */
            @GeneratedBy(methodName = "toA(DynamicObject)", value = RangeNodes.ToANode.class)
            private static final class ToA0Node_ extends BaseNode_ {

                ToA0Node_(ToANodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isIntegerFixnumRange(arguments0Value_)) {
                            // The frame is not passed here; this overload takes only the range.
                            return root.toA(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToANodeGen root) {
                    return new ToA0Node_(root);
                }

            }

            /**
             * Object-range specialization calling the overload that also takes the frame; index 2.
             */
            @GeneratedBy(methodName = "toA(VirtualFrame, DynamicObject)", value = RangeNodes.ToANode.class)
            private static final class ToA1Node_ extends BaseNode_ {

                ToA1Node_(ToANodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isObjectRange(arguments0Value_)) {
                            // Unmatched values continue down the chain to the uninitialized tail.
                            return root.toA(frameValue, arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToANodeGen root) {
                    return new ToA1Node_(root);
                }

            }

        }
    }

    /**
     * Sets the begin of an object range. It has no specialization chain: there is one typed path,
     * and UnsupportedSpecializationException for anything else.
     */
    @GeneratedBy(RangeNodes.InternalSetBeginNode.class)
    public static final class InternalSetBeginNodeGen extends RangeNodes.InternalSetBeginNode {

        @Node.Child private RubyNode self_;
        @Node.Child private RubyNode begin_;
        /**
         * Set on the first unsupported input; because it is compilation-final, the invalidation in
         * unsupported runs only the first time.
         */
        @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

        private InternalSetBeginNodeGen(RubyContext context, SourceSection sourceSection, RubyNode self, RubyNode begin) {
            super(context, sourceSection);
            this.self_ = self;
            this.begin_ = begin;
        }

        @Override
        public NodeCost getCost() {
            // Always MONOMORPHIC, since there is only one path and no chain to grow.
            return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            DynamicObject selfValue_;
            try {
                // self must come back as a DynamicObject; any other value throws and is handled
                // below.
                selfValue_ = this.self_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                // begin is still evaluated, so both children have run before the exception is
                // built with both values.
                Object beginValue = this.begin_.execute(frameValue);
                throw unsupported(ex.getResult(), beginValue);
            }
            Object beginValue_ = this.begin_.execute(frameValue);
            // begin is taken as any value. Only self is checked, and it must pass isObjectRange.
            if (RubyGuards.isObjectRange(selfValue_)) {
                return setBegin(selfValue_, beginValue_);
            }
            // A DynamicObject that fails isObjectRange is reported together with both values.
            throw unsupported(selfValue_, beginValue_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * Builds the exception but does not throw it; it lists both children and their values in
         * child order.
         */
        private UnsupportedSpecializationException unsupported(Object selfValue, Object beginValue) {
            if (!seenUnsupported0) {
                // Compiled code that had no path for this case is invalidated the first time,
                // before the flag is set.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                seenUnsupported0 = true;
            }
            return new UnsupportedSpecializationException(this, new Node[] { this.self_, this.begin_ }, selfValue, beginValue);
        }

        /**
         * The only way to build this node; it has no factory.
         */
        public static RangeNodes.InternalSetBeginNode create(RubyContext context, SourceSection sourceSection, RubyNode self, RubyNode begin) {
            return new InternalSetBeginNodeGen(context, sourceSection, self, begin);
        }
    }

    /**
     * Sets the end of an object range. It has the same single-path shape as the begin setter, with
     * end in place of begin.
     */
    @GeneratedBy(RangeNodes.InternalSetEndNode.class)
    public static final class InternalSetEndNodeGen extends RangeNodes.InternalSetEndNode {

        @Node.Child private RubyNode self_;
        @Node.Child private RubyNode end_;
        /**
         * Records that unsupported input has been seen, so the invalidation happens once.
         */
        @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

        private InternalSetEndNodeGen(RubyContext context, SourceSection sourceSection, RubyNode self, RubyNode end) {
            super(context, sourceSection);
            this.self_ = self;
            this.end_ = end;
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            DynamicObject selfValue_;
            try {
                // When self is not a DynamicObject, end is still evaluated before the exception is
                // thrown.
                selfValue_ = this.self_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object endValue = this.end_.execute(frameValue);
                throw unsupported(ex.getResult(), endValue);
            }
            Object endValue_ = this.end_.execute(frameValue);
            if (RubyGuards.isObjectRange(selfValue_)) {
                // setEnd runs only for object ranges; end itself is not type-checked.
                return setEnd(selfValue_, endValue_);
            }
            throw unsupported(selfValue_, endValue_);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * Returns the exception for the caller to throw, naming self_ and end_ together with their
         * values.
         */
        private UnsupportedSpecializationException unsupported(Object selfValue, Object endValue) {
            if (!seenUnsupported0) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                seenUnsupported0 = true;
            }
            return new UnsupportedSpecializationException(this, new Node[] { this.self_, this.end_ }, selfValue, endValue);
        }

        public static RangeNodes.InternalSetEndNode create(RubyContext context, SourceSection sourceSection, RubyNode self, RubyNode end) {
            return new InternalSetEndNodeGen(context, sourceSection, self, end);
        }
    }

    /**
     * Sets the exclude-end flag of an object range; the flag child must produce a primitive
     * boolean.
     */
    @GeneratedBy(RangeNodes.InternalSetExcludeEndNode.class)
    public static final class InternalSetExcludeEndNodeGen extends RangeNodes.InternalSetExcludeEndNode {

        @Node.Child private RubyNode self_;
        @Node.Child private RubyNode excludeEnd_;
        @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

        private InternalSetExcludeEndNodeGen(RubyContext context, SourceSection sourceSection, RubyNode self, RubyNode excludeEnd) {
            super(context, sourceSection);
            this.self_ = self;
            // The flag child passes through castToBoolean from the superclass before it is stored,
            // and the boolean reads below go to whatever that call returns.
            this.excludeEnd_ = castToBoolean(excludeEnd);
        }

        @Override
        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // All the work is in executeBoolean; the result is boxed here.
            return executeBoolean(frameValue);
        }

        @Override
        public void executeVoid(VirtualFrame frameValue) {
            // Runs the boolean path and ignores its result.
            executeBoolean(frameValue);
        }

        /**
         * self must be a DynamicObject, the flag must be a boolean, and self must pass
         * isObjectRange. Each failure throws UnsupportedSpecializationException with the values
         * seen so far.
         */
        @Override
        public boolean executeBoolean(VirtualFrame frameValue) {
            DynamicObject selfValue_;
            try {
                selfValue_ = this.self_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object excludeEndValue = this.excludeEnd_.execute(frameValue);
                throw unsupported(ex.getResult(), excludeEndValue);
            }
            boolean excludeEndValue_;
            try {
                // A flag child that yields a non-boolean throws UnexpectedResultException; its
                // value is reported along with self.
                excludeEndValue_ = this.excludeEnd_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                throw unsupported(selfValue_, ex.getResult());
            }
            // The range guard is checked only after both reads succeed.
            if (RubyGuards.isObjectRange(selfValue_)) {
                return setExcludeEnd(selfValue_, excludeEndValue_);
            }
            throw unsupported(selfValue_, excludeEndValue_);
        }

        /**
         * Lists both children and their values; the flag arrives boxed when it was read as a
         * boolean.
         */
        private UnsupportedSpecializationException unsupported(Object selfValue, Object excludeEndValue) {
            if (!seenUnsupported0) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                seenUnsupported0 = true;
            }
            return new UnsupportedSpecializationException(this, new Node[] { this.self_, this.excludeEnd_ }, selfValue, excludeEndValue);
        }

        public static RangeNodes.InternalSetExcludeEndNode create(RubyContext context, SourceSection sourceSection, RubyNode self, RubyNode excludeEnd) {
            return new InternalSetExcludeEndNodeGen(context, sourceSection, self, excludeEnd);
        }
    }

    /**
     * Factory for the range constructor node, with four separate children: class, begin, end and
     * the exclude-end flag.
     */
    @GeneratedBy(RangeNodes.NewNode.class)
    public static final class NewNodeFactory extends NodeFactoryBase<RangeNodes.NewNode> {

        private static NewNodeFactory newNodeFactoryInstance;

        private NewNodeFactory() {
            // Four RubyNode children, and a six-part signature that passes them individually
            // rather than in an array.
            super(RangeNodes.NewNode.class, new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public RangeNodes.NewNode createNode(Object... arguments) {
            // Requires exactly six arguments: context, source section, and four values that are
            // each a RubyNode or null.
            if (arguments.length == 6 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode) && (arguments[4] == null || arguments[4] instanceof RubyNode) && (arguments[5] == null || arguments[5] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3], (RubyNode) arguments[4], (RubyNode) arguments[5]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<RangeNodes.NewNode> getInstance() {
            if (newNodeFactoryInstance == null) {
                newNodeFactoryInstance = new NewNodeFactory();
            }
            return newNodeFactoryInstance;
        }

        /**
         * Typed entry that takes the four children directly.
         */
        public static RangeNodes.NewNode create(RubyContext context, SourceSection sourceSection, RubyNode rubyClass, RubyNode begin, RubyNode end, RubyNode excludeEnd) {
            return new NewNodeFactory.NewNodeGen(context, sourceSection, rubyClass, begin, end, excludeEnd);
        }

        /**
         * Concrete new-range node. It profiles begin, end and the flag, and chooses among the int,
         * long-fitting-int, long and object range specializations.
         */
        @GeneratedBy(RangeNodes.NewNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class NewNodeGen extends RangeNodes.NewNode implements SpecializedNode {

            @Node.Child private RubyNode rubyClass_;
            @Node.Child private RubyNode begin_;
            @Node.Child private RubyNode end_;
            @Node.Child private RubyNode excludeEnd_;
            /**
             * Begin profile: null until the first read, then int.class, long.class or
             * Object.class. A failed typed read widens it to Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> beginType_;
            /**
             * End profile, with the same states and rules as beginType_.
             */
            @CompilerDirectives.CompilationFinal private Class<?> endType_;
            /**
             * Flag profile: boolean.class while reads produce Booleans, Object.class otherwise,
             * and null before the first read.
             */
            @CompilerDirectives.CompilationFinal private Class<?> excludeEndType_;
            @Node.Child private BaseNode_ specialization_;

            private NewNodeGen(RubyContext context, SourceSection sourceSection, RubyNode rubyClass, RubyNode begin, RubyNode end, RubyNode excludeEnd) {
                super(context, sourceSection);
                this.rubyClass_ = rubyClass;
                this.begin_ = begin;
                this.end_ = end;
                // The flag child passes through coerceToBoolean from the superclass before it is
                // stored.
                this.excludeEnd_ = coerceToBoolean(excludeEnd);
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                // Typed entry for callers that want a DynamicObject; a result that is not a
                // DynamicObject comes back inside UnexpectedResultException.
                return specialization_.executeDynamicObject(frameValue);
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
             * Passes a DynamicObject through and wraps anything else in UnexpectedResultException,
             * so the real value is not lost.
             */
            private static DynamicObject expectDynamicObject(Object value) throws UnexpectedResultException {
                if (value instanceof DynamicObject) {
                    return (DynamicObject) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(RangeNodes.NewNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected NewNodeGen root;

                BaseNode_(NewNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (NewNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.rubyClass_, root.begin_, root.end_, root.excludeEnd_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object rubyClassValue, Object beginValue, Object endValue, Object excludeEndValue) {
                    return execute_((VirtualFrame) frameValue, rubyClassValue, beginValue, endValue, excludeEndValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object rubyClassValue, Object beginValue, Object endValue, Object excludeEndValue);

                public Object execute(VirtualFrame frameValue) {
                    // Children run in the order class, begin, end, flag, with the last three read
                    // through their profiles.
                    Object rubyClassValue_ = this.root.rubyClass_.execute(frameValue);
                    Object beginValue_ = executeBegin_(frameValue);
                    Object endValue_ = executeEnd_(frameValue);
                    // The flag is also read through its profile.
                    Object excludeEndValue_ = executeExcludeEnd_(frameValue);
                    return execute_(frameValue, rubyClassValue_, beginValue_, endValue_, excludeEndValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    // Generic typed path, used by nodes that do not override executeDynamicObject.
                    return expectDynamicObject(execute(frameValue));
                }

                @Override
                protected final SpecializationNode createNext(Frame frameValue, Object rubyClassValue, Object beginValue, Object endValue, Object excludeEndValue) {
                    // Every candidate needs a DynamicObject class and a Boolean flag; other values
                    // give null.
                    if (((rubyClassValue instanceof DynamicObject) && (excludeEndValue instanceof Boolean))) {
                        DynamicObject rubyClassValue_ = (DynamicObject) rubyClassValue;
                        // When both bounds convert to int and the class is exactly the range
                        // class, the node is IntRangeNode_; Range.new(1, 10) is an example.
                        if (RubyTypesGen.isImplicitInteger(beginValue) && RubyTypesGen.isImplicitInteger(endValue)) {
                            if (rubyClassValue_ == root.rangeClass) {
                                return IntRangeNode_.create(root, beginValue, endValue);
                            }
                        }
                        // Both bounds convert to long. Int bounds also convert, so this branch
                        // sees calls that failed the int branch, such as a subclass or long
                        // bounds.
                        if (RubyTypesGen.isImplicitLong(beginValue) && RubyTypesGen.isImplicitLong(endValue)) {
                            long beginValue_ = RubyTypesGen.asImplicitLong(beginValue);
                            long endValue_ = RubyTypesGen.asImplicitLong(endValue);
                            // Long bounds that both fit in an int, for example 1L and 3L, use
                            // LongFittingIntRangeNode_.
                            if (rubyClassValue_ == root.rangeClass && root.fitsIntoInteger(beginValue_) && root.fitsIntoInteger(endValue_)) {
                                return LongFittingIntRangeNode_.create(root, beginValue, endValue);
                            }
                            // When at least one bound lies outside the int range, for example 1
                            // and 5000000000, the node is LongRangeNode_, and the int begin is
                            // widened to long.
                            if (rubyClassValue_ == root.rangeClass && ((!root.fitsIntoInteger(beginValue_)) || (!root.fitsIntoInteger(endValue_)))) {
                                return LongRangeNode_.create(root, beginValue, endValue);
                            }
                        }
                        // Everything else builds an object range, such as a subclass of Range or a
                        // non-numeric bound. The negated test leaves range-class calls with int or
                        // long bounds to the branches above.
                        if (!(rubyClassValue_ == root.rangeClass && root.isIntOrLong(beginValue) && root.isIntOrLong(endValue))) {
                            return ObjectRangeNode_.create(root);
                        }
                    }
                    // Null results, for example, when the flag is not a Boolean or the class is
                    // not a DynamicObject.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads begin according to beginType_: typed reads under int.class or long.class,
                 * a generic profiling read while the profile is null, and generic reads under
                 * Object.class. A failed typed read widens the profile to Object.class and returns
                 * the value carried by the exception.
                 */
                protected final Object executeBegin_(Frame frameValue) {
                    Class<?> beginType_ = this.root.beginType_;
                    try {
                        if (beginType_ == int.class) {
                            return this.root.begin_.executeInteger((VirtualFrame) frameValue);
                        } else if (beginType_ == long.class) {
                            return this.root.begin_.executeLong((VirtualFrame) frameValue);
                        } else if (beginType_ == null) {
                            // First read: compiled code based on the empty profile is invalidated
                            // before the profile is filled.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.begin_.execute((VirtualFrame) frameValue);
                                if ((_value instanceof Integer)) {
                                    _type = int.class;
                                } else if ((_value instanceof Long)) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Stored even if the child throws, in which case it records
                                // Object.class.
                                this.root.beginType_ = _type;
                            }
                        } else {
                            return this.root.begin_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Any failed typed read fixes the profile at Object.class.
                        this.root.beginType_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Reads begin as a long using the source type recorded by a long-based
                 * specialization. long.class reads directly, int.class reads an int and widens it
                 * with promoteToLong, and any other type goes through the profile and
                 * expectImplicitLong, which throws on a mismatch. For example, begin 3 under
                 * int.class gives 3L.
                 */
                protected final long executeBeginLong_(Frame frameValue, Class<?> beginImplicitType) throws UnexpectedResultException {
                    if (beginImplicitType == long.class) {
                        return this.root.begin_.executeLong((VirtualFrame) frameValue);
                    } else if (beginImplicitType == int.class) {
                        // An int child is read unboxed and widened, so a begin of 7 arrives as 7L.
                        return RubyTypes.promoteToLong(this.root.begin_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object beginValue_ = this.executeBegin_(frameValue);
                        return RubyTypesGen.expectImplicitLong(beginValue_, beginImplicitType);
                    }
                }

                /**
                 * Same profile logic as executeBegin_, applied to the end child and endType_.
                 */
                protected final Object executeEnd_(Frame frameValue) {
                    Class<?> endType_ = this.root.endType_;
                    try {
                        if (endType_ == int.class) {
                            return this.root.end_.executeInteger((VirtualFrame) frameValue);
                        } else if (endType_ == long.class) {
                            return this.root.end_.executeLong((VirtualFrame) frameValue);
                        } else if (endType_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.end_.execute((VirtualFrame) frameValue);
                                if ((_value instanceof Integer)) {
                                    _type = int.class;
                                } else if ((_value instanceof Long)) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.endType_ = _type;
                            }
                        } else {
                            return this.root.end_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.endType_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Reads end as a long, with the same rules as executeBeginLong_.
                 */
                protected final long executeEndLong_(Frame frameValue, Class<?> endImplicitType) throws UnexpectedResultException {
                    if (endImplicitType == long.class) {
                        return this.root.end_.executeLong((VirtualFrame) frameValue);
                    } else if (endImplicitType == int.class) {
                        return RubyTypes.promoteToLong(this.root.end_.executeInteger((VirtualFrame) frameValue));
                    } else {
                        Object endValue_ = this.executeEnd_(frameValue);
                        return RubyTypesGen.expectImplicitLong(endValue_, endImplicitType);
                    }
                }

                /**
                 * Profile read for the flag: boolean.class gives a typed read, null gives a
                 * profiling generic read, and Object.class gives a generic read. A failed typed
                 * read widens the profile to Object.class.
                 */
                protected final Object executeExcludeEnd_(Frame frameValue) {
                    Class<?> excludeEndType_ = this.root.excludeEndType_;
                    try {
                        if (excludeEndType_ == boolean.class) {
                            return this.root.excludeEnd_.executeBoolean((VirtualFrame) frameValue);
                        } else if (excludeEndType_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.excludeEnd_.execute((VirtualFrame) frameValue);
                                // Only a Boolean sets boolean.class; any other first value fixes
                                // the profile at Object.class.
                                if ((_value instanceof Boolean)) {
                                    _type = boolean.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.excludeEndType_ = _type;
                            }
                        } else {
                            return this.root.excludeEnd_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A non-boolean under the boolean profile widens the profile and is
                        // returned unchanged.
                        this.root.excludeEndType_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(RangeNodes.NewNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(NewNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object rubyClassValue, Object beginValue, Object endValue, Object excludeEndValue) {
                    return uninitialized(frameValue, rubyClassValue, beginValue, endValue, excludeEndValue);
                }

                static BaseNode_ create(NewNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(RangeNodes.NewNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(NewNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object rubyClassValue, Object beginValue, Object endValue, Object excludeEndValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, rubyClassValue, beginValue, endValue, excludeEndValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object rubyClassValue, Object beginValue, Object endValue, Object excludeEndValue) {
                    return getNext().execute_(frameValue, rubyClassValue, beginValue, endValue, excludeEndValue);
                }

                static BaseNode_ create(NewNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * intRange specialization: the class equals the range class, both bounds convert to
             * int, and the flag is a boolean.
             */
            @GeneratedBy(methodName = "intRange(DynamicObject, int, int, boolean)", value = RangeNodes.NewNode.class)
            private static final class IntRangeNode_ extends BaseNode_ {

                /**
                 * Source types recorded for begin and end when this node was made; they choose
                 * between unboxed int reads and converted profile reads.
                 */
                private final Class<?> beginImplicitType;
                private final Class<?> endImplicitType;

                /**
                 * The types come from the values that first selected this node.
                 */
                IntRangeNode_(NewNodeGen root, Object beginValue, Object endValue) {
                    super(root, 1);
                    this.beginImplicitType = RubyTypesGen.getImplicitIntegerClass(beginValue);
                    this.endImplicitType = RubyTypesGen.getImplicitIntegerClass(endValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two IntRangeNode_ instances count as the same only if both recorded source
                    // types match.
                    return super.isSame(other) && this.beginImplicitType == ((IntRangeNode_) other).beginImplicitType && this.endImplicitType == ((IntRangeNode_) other).endImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The typed path does the work. An UnexpectedResultException here carries a
                    // non-DynamicObject result from further down the chain, and that result is
                    // returned unchanged.
                    try {
                        return executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    // Children run in order with typed reads. When one fails, the rest run
                    // generically and all values go to the next node, so each child runs once.
                    DynamicObject rubyClassValue_;
                    try {
                        rubyClassValue_ = this.root.rubyClass_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object beginValue = this.executeBegin_(frameValue);
                        Object endValue = this.executeEnd_(frameValue);
                        Object excludeEndValue = this.executeExcludeEnd_(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, ex.getResult(), beginValue, endValue, excludeEndValue));
                    }
                    int beginValue_;
                    try {
                        // With an int source type, begin is read unboxed; otherwise the profiled
                        // value is converted and must still have the recorded source type.
                        if (this.beginImplicitType == int.class) {
                            beginValue_ = this.root.begin_.executeInteger(frameValue);
                        } else {
                            Object beginValue__ = this.executeBegin_(frameValue);
                            beginValue_ = RubyTypesGen.expectImplicitInteger(beginValue__, this.beginImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // begin could not be read the way this node expects; end and the flag
                        // still run before the hand-off.
                        Object endValue = this.executeEnd_(frameValue);
                        Object excludeEndValue = this.executeExcludeEnd_(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, rubyClassValue_, ex.getResult(), endValue, excludeEndValue));
                    }
                    int endValue_;
                    try {
                        if (this.endImplicitType == int.class) {
                            endValue_ = this.root.end_.executeInteger(frameValue);
                        } else {
                            Object endValue__ = this.executeEnd_(frameValue);
                            endValue_ = RubyTypesGen.expectImplicitInteger(endValue__, this.endImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object excludeEndValue = this.executeExcludeEnd_(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, rubyClassValue_, beginValue_, ex.getResult(), excludeEndValue));
                    }
                    boolean excludeEndValue_;
                    try {
                        // The flag is read as a primitive boolean; if that fails, its actual value
                        // is passed on.
                        excludeEndValue_ = this.root.excludeEnd_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectDynamicObject(getNext().execute_(frameValue, rubyClassValue_, beginValue_, endValue_, ex.getResult()));
                    }
                    // The class must be the range class object itself, not a subclass; otherwise
                    // the typed values go down the chain.
                    if (rubyClassValue_ == root.rangeClass) {
                        return root.intRange(rubyClassValue_, beginValue_, endValue_, excludeEndValue_);
                    }
                    return expectDynamicObject(getNext().execute_(frameValue, rubyClassValue_, beginValue_, endValue_, excludeEndValue_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object rubyClassValue, Object beginValue, Object endValue, Object excludeEndValue) {
                    // Boxed path: all four values must match the recorded types and the Boolean
                    // test before intRange runs.
                    if (((rubyClassValue instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(beginValue, this.beginImplicitType) && RubyTypesGen.isImplicitInteger(endValue, this.endImplicitType) && (excludeEndValue instanceof Boolean))) {
                        DynamicObject rubyClassValue_ = (DynamicObject) rubyClassValue;
                        int beginValue_ = RubyTypesGen.asImplicitInteger(beginValue, this.beginImplicitType);
                        int endValue_ = RubyTypesGen.asImplicitInteger(endValue, this.endImplicitType);
                        boolean excludeEndValue_ = (boolean) excludeEndValue;
                        if (rubyClassValue_ == root.rangeClass) {
                            return root.intRange(rubyClassValue_, beginValue_, endValue_, excludeEndValue_);
                        }
                    }
                    return getNext().execute_(frameValue, rubyClassValue, beginValue, endValue, excludeEndValue);
                }

                static BaseNode_ create(NewNodeGen root, Object beginValue, Object endValue) {
                    return new IntRangeNode_(root, beginValue, endValue);
                }

            }

            /**
             * longFittingIntRange specialization: the range class, long-convertible bounds that
             * both fit in an int, and a boolean flag.
             */
            @GeneratedBy(methodName = "longFittingIntRange(DynamicObject, long, long, boolean)", value = RangeNodes.NewNode.class)
            private static final class LongFittingIntRangeNode_ extends BaseNode_ {

                private final Class<?> beginImplicitType;
                private final Class<?> endImplicitType;

                LongFittingIntRangeNode_(NewNodeGen root, Object beginValue, Object endValue) {
                    super(root, 2);
                    // Recorded through getImplicitLongClass, so each type may be long or a type
                    // that widens to long, such as int.
                    this.beginImplicitType = RubyTypesGen.getImplicitLongClass(beginValue);
                    this.endImplicitType = RubyTypesGen.getImplicitLongClass(endValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.beginImplicitType == ((LongFittingIntRangeNode_) other).beginImplicitType && this.endImplicitType == ((LongFittingIntRangeNode_) other).endImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject rubyClassValue_;
                    try {
                        rubyClassValue_ = this.root.rubyClass_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object beginValue = this.executeBegin_(frameValue);
                        Object endValue = this.executeEnd_(frameValue);
                        Object excludeEndValue = this.executeExcludeEnd_(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, ex.getResult(), beginValue, endValue, excludeEndValue));
                    }
                    long beginValue_;
                    try {
                        // begin is read as a long according to the recorded type, widening an int
                        // if needed.
                        beginValue_ = this.executeBeginLong_(frameValue, this.beginImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object endValue = this.executeEnd_(frameValue);
                        Object excludeEndValue = this.executeExcludeEnd_(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, rubyClassValue_, ex.getResult(), endValue, excludeEndValue));
                    }
                    long endValue_;
                    try {
                        endValue_ = this.executeEndLong_(frameValue, this.endImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object excludeEndValue = this.executeExcludeEnd_(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, rubyClassValue_, beginValue_, ex.getResult(), excludeEndValue));
                    }
                    boolean excludeEndValue_;
                    try {
                        excludeEndValue_ = this.root.excludeEnd_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectDynamicObject(getNext().execute_(frameValue, rubyClassValue_, beginValue_, endValue_, ex.getResult()));
                    }
                    // Both bounds must fit in an int. For example 1L..3L passes, while a bound of
                    // 5000000000 goes to the next node.
                    if (rubyClassValue_ == root.rangeClass && root.fitsIntoInteger(beginValue_) && root.fitsIntoInteger(endValue_)) {
                        return root.longFittingIntRange(rubyClassValue_, beginValue_, endValue_, excludeEndValue_);
                    }
                    return expectDynamicObject(getNext().execute_(frameValue, rubyClassValue_, beginValue_, endValue_, excludeEndValue_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object rubyClassValue, Object beginValue, Object endValue, Object excludeEndValue) {
                    // Boxed counterpart, with the same type checks and guard.
                    if (((rubyClassValue instanceof DynamicObject) && RubyTypesGen.isImplicitLong(beginValue, this.beginImplicitType) && RubyTypesGen.isImplicitLong(endValue, this.endImplicitType) && (excludeEndValue instanceof Boolean))) {
                        DynamicObject rubyClassValue_ = (DynamicObject) rubyClassValue;
                        long beginValue_ = RubyTypesGen.asImplicitLong(beginValue, this.beginImplicitType);
                        long endValue_ = RubyTypesGen.asImplicitLong(endValue, this.endImplicitType);
                        boolean excludeEndValue_ = (boolean) excludeEndValue;
                        if (rubyClassValue_ == root.rangeClass && root.fitsIntoInteger(beginValue_) && root.fitsIntoInteger(endValue_)) {
                            return root.longFittingIntRange(rubyClassValue_, beginValue_, endValue_, excludeEndValue_);
                        }
                    }
                    return getNext().execute_(frameValue, rubyClassValue, beginValue, endValue, excludeEndValue);
                }

                static BaseNode_ create(NewNodeGen root, Object beginValue, Object endValue) {
                    return new LongFittingIntRangeNode_(root, beginValue, endValue);
                }

            }

            /**
             * longRange specialization for range-class ranges where at least one bound does not
             * fit in an int.
             */
            @GeneratedBy(methodName = "longRange(DynamicObject, long, long, boolean)", value = RangeNodes.NewNode.class)
            private static final class LongRangeNode_ extends BaseNode_ {

                private final Class<?> beginImplicitType;
                private final Class<?> endImplicitType;

                LongRangeNode_(NewNodeGen root, Object beginValue, Object endValue) {
                    super(root, 3);
                    // Uses the same recorded long source types as LongFittingIntRangeNode_.
                    this.beginImplicitType = RubyTypesGen.getImplicitLongClass(beginValue);
                    this.endImplicitType = RubyTypesGen.getImplicitLongClass(endValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.beginImplicitType == ((LongRangeNode_) other).beginImplicitType && this.endImplicitType == ((LongRangeNode_) other).endImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject rubyClassValue_;
                    try {
                        rubyClassValue_ = this.root.rubyClass_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object beginValue = this.executeBegin_(frameValue);
                        Object endValue = this.executeEnd_(frameValue);
                        Object excludeEndValue = this.executeExcludeEnd_(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, ex.getResult(), beginValue, endValue, excludeEndValue));
                    }
                    long beginValue_;
                    try {
                        beginValue_ = this.executeBeginLong_(frameValue, this.beginImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object endValue = this.executeEnd_(frameValue);
                        Object excludeEndValue = this.executeExcludeEnd_(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, rubyClassValue_, ex.getResult(), endValue, excludeEndValue));
                    }
                    long endValue_;
                    try {
                        endValue_ = this.executeEndLong_(frameValue, this.endImplicitType);
                    } catch (UnexpectedResultException ex) {
                        Object excludeEndValue = this.executeExcludeEnd_(frameValue);
                        return expectDynamicObject(getNext().execute_(frameValue, rubyClassValue_, beginValue_, ex.getResult(), excludeEndValue));
                    }
                    boolean excludeEndValue_;
                    try {
                        excludeEndValue_ = this.root.excludeEnd_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectDynamicObject(getNext().execute_(frameValue, rubyClassValue_, beginValue_, endValue_, ex.getResult()));
                    }
                    // The bounds test is the complement of the fitting case: begin 0 with end
                    // 5000000000 passes, while 0 and 10 go on.
                    if (rubyClassValue_ == root.rangeClass && ((!root.fitsIntoInteger(beginValue_)) || (!root.fitsIntoInteger(endValue_)))) {
                        return root.longRange(rubyClassValue_, beginValue_, endValue_, excludeEndValue_);
                    }
                    return expectDynamicObject(getNext().execute_(frameValue, rubyClassValue_, beginValue_, endValue_, excludeEndValue_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object rubyClassValue, Object beginValue, Object endValue, Object excludeEndValue) {
                    if (((rubyClassValue instanceof DynamicObject) && RubyTypesGen.isImplicitLong(beginValue, this.beginImplicitType) && RubyTypesGen.isImplicitLong(endValue, this.endImplicitType) && (excludeEndValue instanceof Boolean))) {
                        DynamicObject rubyClassValue_ = (DynamicObject) rubyClassValue;
                        long beginValue_ = RubyTypesGen.asImplicitLong(beginValue, this.beginImplicitType);
                        long endValue_ = RubyTypesGen.asImplicitLong(endValue, this.endImplicitType);
                        boolean excludeEndValue_ = (boolean) excludeEndValue;
                        if (rubyClassValue_ == root.rangeClass && ((!root.fitsIntoInteger(beginValue_)) || (!root.fitsIntoInteger(endValue_)))) {
                            return root.longRange(rubyClassValue_, beginValue_, endValue_, excludeEndValue_);
                        }
                    }
                    return getNext().execute_(frameValue, rubyClassValue, beginValue, endValue, excludeEndValue);
                }

                static BaseNode_ create(NewNodeGen root, Object beginValue, Object endValue) {
                    return new LongRangeNode_(root, beginValue, endValue);
                }

            }

            /**
             * objectRange specialization for everything the numeric cases leave out: another
             * class, or bounds that are not int or long. It records no types.
             */
            @GeneratedBy(methodName = "objectRange(VirtualFrame, DynamicObject, Object, Object, boolean)", value = RangeNodes.NewNode.class)
            private static final class ObjectRangeNode_ extends BaseNode_ {

                ObjectRangeNode_(NewNodeGen root) {
                    super(root, 4);
                }

                /**
                 * Only the class and the flag are read typed; begin and end stay generic through
                 * their profiles.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject rubyClassValue_;
                    try {
                        rubyClassValue_ = this.root.rubyClass_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object beginValue = this.executeBegin_(frameValue);
                        Object endValue = this.executeEnd_(frameValue);
                        Object excludeEndValue = this.executeExcludeEnd_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), beginValue, endValue, excludeEndValue);
                    }
                    // The bounds are read as Objects, so any value type is accepted here.
                    Object beginValue_ = this.executeBegin_(frameValue);
                    Object endValue_ = this.executeEnd_(frameValue);
                    boolean excludeEndValue_;
                    try {
                        // A flag that is not a boolean passes its value to the next node.
                        excludeEndValue_ = this.root.excludeEnd_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, rubyClassValue_, beginValue_, endValue_, ex.getResult());
                    }
                    // The guard is negated: a range-class call with int or long bounds belongs to
                    // the numeric specializations, so it is passed on.
                    if (rubyClassValue_ == root.rangeClass && root.isIntOrLong(beginValue_) && root.isIntOrLong(endValue_)) {
                        return getNext().execute_(frameValue, rubyClassValue_, beginValue_, endValue_, excludeEndValue_);
                    }
                    // Reached for a class other than the range class, or for bounds that are not
                    // int or long; the frame is passed to objectRange.
                    return root.objectRange(frameValue, rubyClassValue_, beginValue_, endValue_, excludeEndValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object rubyClassValue, Object beginValue, Object endValue, Object excludeEndValue) {
                    // Boxed path: the class and flag type tests come first, then the same negated
                    // guard.
                    if (((rubyClassValue instanceof DynamicObject) && (excludeEndValue instanceof Boolean))) {
                        DynamicObject rubyClassValue_ = (DynamicObject) rubyClassValue;
                        boolean excludeEndValue_ = (boolean) excludeEndValue;
                        // For example, a subclass of Range passes whatever its bounds are, since
                        // the class test already fails inside the negation.
                        if (!(rubyClassValue_ == root.rangeClass && root.isIntOrLong(beginValue) && root.isIntOrLong(endValue))) {
                            return root.objectRange(frameValue, rubyClassValue_, beginValue, endValue, excludeEndValue_);
                        }
                    }
                    return getNext().execute_(frameValue, rubyClassValue, beginValue, endValue, excludeEndValue);
                }

                static BaseNode_ create(NewNodeGen root) {
                    return new ObjectRangeNode_(root);
                }

            }

        }
    }

    /**
     * Factory for allocate, whose node takes one class operand.
     */
    @GeneratedBy(RangeNodes.AllocateNode.class)
    public static final class AllocateNodeFactory extends NodeFactoryBase<RangeNodes.AllocateNode> {

        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
            // A single operand child passed as a RubyNode, not in an array.
            super(RangeNodes.AllocateNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class}});
        }

        @Override
        public RangeNodes.AllocateNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<RangeNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static RangeNodes.AllocateNode create(RubyContext context, SourceSection sourceSection, RubyNode operand) {
            return new AllocateNodeFactory.AllocateNodeGen(context, sourceSection, operand);
        }

        /**
         * Concrete allocate node with no specialization chain. The operand must be a
         * DynamicObject, and anything else throws UnsupportedSpecializationException.
         */
        @GeneratedBy(RangeNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends RangeNodes.AllocateNode {

            @Node.Child private RubyNode operand_;
            /**
             * Flags that unsupported input has been seen, so compiled code is invalidated only
             * once.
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
             * Fixed at MONOMORPHIC; the node never rewrites itself.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject operandValue_;
                try {
                    // The operand is read as a DynamicObject directly.
                    operandValue_ = this.operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Any other operand value is reported rather than passed on, since no other
                    // path exists to try.
                    throw unsupported(ex.getResult());
                }
                // allocate receives the DynamicObject with no further guard.
                return allocate(operandValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Invalidates compiled code on the first call, then builds the exception with the
             * operand child and its value.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.operand_ }, operandValue);
            }
        }
    }
}
