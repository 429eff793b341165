/*
 * Builds the executable tree nodes behind the Regexp core methods: each factory checks a loose
 * creation argument list and wraps the operand child nodes in a node subclass that evaluates them,
 * tests their types with RubyGuards, and calls the operation method it inherits from the matching
 * RegexpNodes class. Operations with several typed cases keep a chain of specialization nodes; the
 * chain starts uninitialized, grows as new operand type combinations appear, and gains a
 * polymorphic head once more than one case is live. Single-case operations skip the chain, check
 * types inline and throw UnsupportedSpecializationException on a mismatch. getFactories exposes
 * nine factories; the names node is built directly through its own static create method.
 */
package org.jruby.truffle.nodes.core;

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
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.nodes.core.RegexpNodes.AllocateNode;
import org.jruby.truffle.nodes.core.RegexpNodes.EscapeNode;
import org.jruby.truffle.nodes.core.RegexpNodes.HashNode;
import org.jruby.truffle.nodes.core.RegexpNodes.MatchOperatorNode;
import org.jruby.truffle.nodes.core.RegexpNodes.MatchStartNode;
import org.jruby.truffle.nodes.core.RegexpNodes.QuoteNode;
import org.jruby.truffle.nodes.core.RegexpNodes.RubiniusNamesNode;
import org.jruby.truffle.nodes.core.RegexpNodes.SearchFromNode;
import org.jruby.truffle.nodes.core.RegexpNodes.SourceNode;
import org.jruby.truffle.nodes.core.RegexpNodes.ToSNode;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Holder for one nested factory per Regexp operation, plus one node class built without a factory;
 * it has no instance state, and each factory keeps its own lazily created singleton.
 */
@GeneratedBy(RegexpNodes.class)
public final class RegexpNodesFactory {

    /**
     * Returns the nine factories in a fixed order through Arrays.asList, so the list has a fixed
     * size and set is its only write that succeeds. RubiniusNamesNodeGen is absent because it has
     * no NodeFactory and is built through RubiniusNamesNodeGen.create with a single self node.
     */
    public static List<NodeFactory<? extends CoreMethodArrayArgumentsNode>> getFactories() {
        // Each getInstance call here may create its factory on first use, so asking for the list
        // also instantiates all nine singletons.
        return Arrays.asList(
            RegexpNodesFactory.MatchOperatorNodeFactory.getInstance(),
            RegexpNodesFactory.EscapeNodeFactory.getInstance(),
            RegexpNodesFactory.HashNodeFactory.getInstance(),
            RegexpNodesFactory.MatchStartNodeFactory.getInstance(),
            RegexpNodesFactory.QuoteNodeFactory.getInstance(),
            RegexpNodesFactory.SearchFromNodeFactory.getInstance(),
            RegexpNodesFactory.SourceNodeFactory.getInstance(),
            RegexpNodesFactory.ToSNodeFactory.getInstance(),
            RegexpNodesFactory.AllocateNodeFactory.getInstance());
    }

    /**
     * Factory for the two-operand match operator node; the first operand is the receiver regexp
     * and the second the value matched against it.
     */
    @GeneratedBy(RegexpNodes.MatchOperatorNode.class)
    public static final class MatchOperatorNodeFactory extends NodeFactoryBase<MatchOperatorNode> {

        /**
         * Singleton slot filled on the first getInstance call; it stays null until then.
         */
        private static MatchOperatorNodeFactory matchOperatorNodeFactoryInstance;

        /**
         * Passes the node class, the execution signature of two RubyNode children, and the single
         * accepted constructor shape (context, source section, child array) to NodeFactoryBase.
         */
        private MatchOperatorNodeFactory() {
            super(MatchOperatorNode.class, new Class[] { RubyNode.class, RubyNode.class }, new Class[][] { new Class[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public MatchOperatorNode createNode(Object... arguments) {
            // Accepts exactly three arguments; a null entry passes its instanceof test because
            // each check allows null, so createNode(null, null, null) builds a node with no
            // children, while two arguments or a String in slot 0 land in the exception branch.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                // The doubled RubyNode[] cast is redundant but harmless; the array itself is
                // handed through without being copied here.
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily creates the shared factory: the first call stores a new instance, later calls
         * return that same object.
         */
        public static NodeFactory<MatchOperatorNode> getInstance() {
            if (matchOperatorNodeFactoryInstance == null) {
                matchOperatorNodeFactoryInstance = new MatchOperatorNodeFactory();
            }
            return matchOperatorNodeFactoryInstance;
        }

        /**
         * Static route for callers that already hold typed arguments and want to bypass
         * createNode's reflection-style checks.
         */
        public static MatchOperatorNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MatchOperatorNodeFactory.MatchOperatorNodeGen(context, sourceSection, arguments);
        }

        /**
         * Node for the match operator that dispatches through a chain of specialization nodes
         * keyed on the type of the second operand: Ruby String, Ruby Symbol, nil, or any other
         * DynamicObject.
         */
        @GeneratedBy(RegexpNodes.MatchOperatorNode.class)
        public static final class MatchOperatorNodeGen extends MatchOperatorNode implements SpecializedNode {

            /**
             * Receiver operand; evaluated first on every call.
             */
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Head of the specialization chain. All execution goes through it, and the chain code
             * may replace it as cases are added, which is why it is a child field and not final.
             */
            @Child private BaseNode_ specialization_;

            /**
             * Children are taken by position from the array; a null array or one shorter than two
             * leaves the missing children null, which would only fail later when execute reaches
             * them.
             */
            private MatchOperatorNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null) && (0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = (arguments != null) && (1 < arguments.length) ? arguments[1] : null;
                // Every new node starts with only the uninitialized entry, so the first execution
                // decides which specialization to install.
                specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Cost is whatever the current chain head reports, so it changes as the chain moves
             * from uninitialized to one case to polymorphic.
             */
            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            /**
             * All evaluation, type checking and rewriting happens inside the chain; this node only
             * forwards the frame.
             */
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
             * A plain deep copy would leave the copied chain's root fields pointing at the
             * original node; updateRoot walks the copy and re-targets them through setRoot so the
             * copy dispatches to its own children.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base for every entry in the match operator chain: it evaluates the two
             * operands, defines execute_ as the typed dispatch step, and supplies createNext so
             * the SpecializationNode machinery can pick a new case.
             */
            @GeneratedBy(RegexpNodes.MatchOperatorNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-pointer to the owning node used to reach its children and its match
                 * methods; marked compilation-final so compiled code treats it as a constant, and
                 * only setRoot changes it.
                 */
                @CompilationFinal protected MatchOperatorNodeGen root;

                /**
                 * The depth orders entries in the chain: the polymorphic head uses 0, real cases 1
                 * to 4, and the uninitialized tail Integer.MAX_VALUE.
                 */
                BaseNode_(MatchOperatorNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                /**
                 * Called when the chain is attached to a copied node; the cast assumes the new
                 * root is another MatchOperatorNodeGen.
                 */
                @Override
                protected final void setRoot(Node root) {
                    this.root = (MatchOperatorNodeGen) root;
                }

                /**
                 * Lists the operand nodes in evaluation order for the SpecializationNode base; a
                 * fresh array is built on each call.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{
                        root.arguments0_, 
                        root.arguments1_
                    };
                }

                /**
                 * Entry used by the specialization machinery once operand values are already
                 * computed, for example when it re-runs a call after rewriting the chain; the
                 * frame is cast because all match methods expect a VirtualFrame.
                 */
                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Each chain entry implements this: test its guard, run its method if the guard
                 * holds, otherwise pass the same values to the next entry.
                 */
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Evaluates receiver then argument, each exactly once, and only then starts
                 * dispatch, so operand side effects never repeat even if several chain entries
                 * reject the values.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * The result is discarded; the match still runs in full for its side effects.
                 */
                @Override
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Picks the case for values that no installed entry accepted. Tests run in a fixed
                 * order, so with a Regexp receiver and a Ruby String argument Match0 is chosen;
                 * with a Symbol, Match1; with nil, Match2; any other DynamicObject yields the
                 * generic case.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // A receiver that is not a DynamicObject matches none of the cases, so the
                    // method falls to the final null.
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            // String is tested before Symbol and nil, so a value that is a Ruby
                            // String always gets the two-argument match case.
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                return Match0Node_.create(root);
                            }
                            if (RubyGuards.isRubySymbol(arguments1Value_)) {
                                return Match1Node_.create(root);
                            }
                        }
                        // isNil is tried on the raw value, independent of the DynamicObject test
                        // above, so the nil case is reached whether or not nil is represented as a
                        // DynamicObject.
                        if (root.isNil(arguments1Value)) {
                            return Match2Node_.create(root);
                        }
                        // The generic case excludes exactly the three earlier tests, so every
                        // DynamicObject argument reaching here selects it; a non-DynamicObject,
                        // non-nil argument such as a boxed Java integer gets no case.
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (!RubyGuards.isRubyString(arguments1Value_) && !RubyGuards.isRubySymbol(arguments1Value_) && !root.isNil(arguments1Value_)) {
                                return MatchGenericNode_.create(root);
                            }
                        }
                    }
                    // Null tells the caller that no specialization fits these operand values.
                    return null;
                }

                /**
                 * Supplies the head entry used once the chain holds more than one case.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                /**
                 * Casts the base-class link to this chain's type; the uninitialized tail is last,
                 * so a walk that passes every case still ends in a node that can extend the chain.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            /**
             * Tail of the chain: it holds no case of its own and asks the specialization machinery
             * to choose and install one for the values that reached it.
             */
            @GeneratedBy(RegexpNodes.MatchOperatorNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(MatchOperatorNodeGen root) {
                    // Integer.MAX_VALUE keeps this entry after every real case when entries are
                    // ordered by depth.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                /**
                 * uninitialized consults createNext, rewrites the chain, and returns the result of
                 * running the newly chosen case on these same values.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static final BaseNode_ create(MatchOperatorNodeGen root) {
                    return new RegexpNodesFactory.MatchOperatorNodeFactory.MatchOperatorNodeGen.UninitializedNode_(root);
                }
            }

            /**
             * Head placed in front of the chain once it holds more than one case; it adds no guard
             * of its own.
             */
            @GeneratedBy(RegexpNodes.MatchOperatorNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(MatchOperatorNodeGen root) {
                    // Depth 0 keeps it ahead of every real case.
                    super(root, 0);
                }

                /**
                 * Merges the new entry through the base behaviour first, then lets
                 * polymorphicMerge adjust the result for the polymorphic head.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                /**
                 * Forwards untouched to the first real case, which starts the guard-by-guard walk.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static final BaseNode_ create(MatchOperatorNodeGen root) {
                    return new RegexpNodesFactory.MatchOperatorNodeFactory.MatchOperatorNodeGen.PolymorphicNode_(root);
                }
            }

            /**
             * Case for a DynamicObject receiver matched against a Ruby String; calls the
             * two-argument match without the frame.
             */
            @GeneratedBy(methodName = "match(DynamicObject, DynamicObject)", value = RegexpNodes.MatchOperatorNode.class)
            private static final class Match0Node_ extends BaseNode_ {

                Match0Node_(MatchOperatorNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both operands must be DynamicObjects and the argument a Ruby String;
                    // anything else, for example a Symbol after the chain grew, goes on down the
                    // chain.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return root.match(arguments0Value_, arguments1Value_);
                        }
                    }
                    // On a miss the original uncast values travel on, so later cases see exactly
                    // what the children produced.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static final BaseNode_ create(MatchOperatorNodeGen root) {
                    return new RegexpNodesFactory.MatchOperatorNodeFactory.MatchOperatorNodeGen.Match0Node_(root);
                }
            }

            /**
             * Case for a Ruby Symbol argument; unlike the String case it calls the overload that
             * also takes the frame.
             */
            @GeneratedBy(methodName = "match(VirtualFrame, DynamicObject, DynamicObject)", value = RegexpNodes.MatchOperatorNode.class)
            private static final class Match1Node_ extends BaseNode_ {

                Match1Node_(MatchOperatorNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubySymbol(arguments1Value_)) {
                            // Same guard shape as the String case but tests isRubySymbol, so the
                            // two cases never both accept one value.
                            return root.match(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static final BaseNode_ create(MatchOperatorNodeGen root) {
                    return new RegexpNodesFactory.MatchOperatorNodeFactory.MatchOperatorNodeGen.Match1Node_(root);
                }
            }

            /**
             * Case for a nil argument; the argument is passed on as a plain Object because nil
             * needs no DynamicObject cast.
             */
            @GeneratedBy(methodName = "match(DynamicObject, Object)", value = RegexpNodes.MatchOperatorNode.class)
            private static final class Match2Node_ extends BaseNode_ {

                Match2Node_(MatchOperatorNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Only the receiver is cast here; the argument is tested with isNil directly,
                    // matching how createNext chose this case.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // When isNil fails the call falls through to the next entry, possibly the
                        // uninitialized tail, which then adds another case.
                        if (root.isNil(arguments1Value)) {
                            return root.match(arguments0Value_, arguments1Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static final BaseNode_ create(MatchOperatorNodeGen root) {
                    return new RegexpNodesFactory.MatchOperatorNodeFactory.MatchOperatorNodeGen.Match2Node_(root);
                }
            }

            /**
             * Catch-all for DynamicObject arguments that are neither String, Symbol nor nil; it
             * calls matchGeneric with the frame.
             */
            @GeneratedBy(methodName = "matchGeneric(VirtualFrame, DynamicObject, DynamicObject)", value = RegexpNodes.MatchOperatorNode.class)
            private static final class MatchGenericNode_ extends BaseNode_ {

                MatchGenericNode_(MatchOperatorNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // The three negated tests make this guard disjoint from the other cases,
                        // so order in the chain does not change which method runs for a given
                        // value.
                        if (!RubyGuards.isRubyString(arguments1Value_) && !RubyGuards.isRubySymbol(arguments1Value_) && !root.isNil(arguments1Value_)) {
                            return root.matchGeneric(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static final BaseNode_ create(MatchOperatorNodeGen root) {
                    return new RegexpNodesFactory.MatchOperatorNodeFactory.MatchOperatorNodeGen.MatchGenericNode_(root);
                }
            }
        }
    }

    /**
     * Factory for the one-operand escape node, whose single child yields the value to escape.
     */
    @GeneratedBy(RegexpNodes.EscapeNode.class)
    public static final class EscapeNodeFactory extends NodeFactoryBase<EscapeNode> {

        /**
         * Singleton slot, null until the first getInstance call.
         */
        private static EscapeNodeFactory escapeNodeFactoryInstance;

        private EscapeNodeFactory() {
            super(EscapeNode.class, new Class[] { RubyNode.class }, new Class[][] { new Class[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        /**
         * Same three-argument check as the other factories: exact count, each slot null or the
         * expected type, otherwise IllegalArgumentException.
         */
        @Override
        public EscapeNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<EscapeNode> getInstance() {
            if (escapeNodeFactoryInstance == null) {
                escapeNodeFactoryInstance = new EscapeNodeFactory();
            }
            return escapeNodeFactoryInstance;
        }

        public static EscapeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EscapeNodeFactory.EscapeNodeGen(context, sourceSection, arguments);
        }

        /**
         * Escape node with a single case and no chain: its operand must be a DynamicObject that is
         * a Ruby String.
         */
        @GeneratedBy(RegexpNodes.EscapeNode.class)
        public static final class EscapeNodeGen extends EscapeNode {

            /**
             * Only operand; left null when the array is null or empty, in which case execute fails
             * on first use.
             */
            @Child private RubyNode arguments0_;
            /**
             * Records that an unsupported value has been seen; compilation-final so compiled code
             * can fold the check until the flag flips.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private EscapeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null) && (0 < arguments.length) ? arguments[0] : null;
            }

            /**
             * Reports monomorphic at all times because there is a single fixed case.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Asks the child for a DynamicObject directly; a child that produces something else
             * reports it via UnexpectedResultException, whose carried value becomes part of the
             * error.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed execution avoids boxing and instanceof work when the child already
                    // knows it produces a DynamicObject.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // A DynamicObject that is not a Ruby String, such as a Symbol, also ends in the
                // unsupported exception.
                if (RubyGuards.isRubyString(arguments0Value_)) {
                    return escape(arguments0Value_);
                }
                throw unsupported(arguments0Value_);
            }

            /**
             * Runs the escape and drops the result; a type mismatch still throws.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Builds the error for a rejected value. The first time, it leaves compiled code and
             * invalidates it so the flag change is seen; later calls skip that step and just build
             * the exception. The caller throws what it returns.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception carries this node, its operand node and the rejected value, which
                // identifies which argument had the wrong type.
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, arguments0Value);
            }
        }
    }

    /**
     * Factory for the hash node, which takes one receiver operand and produces an int.
     */
    @GeneratedBy(RegexpNodes.HashNode.class)
    public static final class HashNodeFactory extends NodeFactoryBase<HashNode> {

        private static HashNodeFactory hashNodeFactoryInstance;

        private HashNodeFactory() {
            super(HashNode.class, new Class[] { RubyNode.class }, new Class[][] { new Class[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public HashNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNode> getInstance() {
            if (hashNodeFactoryInstance == null) {
                hashNodeFactoryInstance = new HashNodeFactory();
            }
            return hashNodeFactoryInstance;
        }

        public static HashNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new HashNodeFactory.HashNodeGen(context, sourceSection, arguments);
        }

        /**
         * Hash node with one case: any DynamicObject receiver is accepted with no further guard.
         */
        @GeneratedBy(RegexpNodes.HashNode.class)
        public static final class HashNodeGen extends HashNode {

            @Child private RubyNode arguments0_;
            @CompilationFinal private boolean seenUnsupported0;

            private HashNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null) && (0 < arguments.length) ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Boxes the int produced by executeInteger, so callers that want an Object get an
             * Integer.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            /**
             * Typed entry point; the only failure path is a child that does not produce a
             * DynamicObject, which becomes an UnsupportedSpecializationException.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Every DynamicObject receiver reaches hash; any further checks belong to the
                // inherited method.
                return hash(arguments0Value_);
            }

            /**
             * Same one-time invalidation pattern as the escape node: deoptimize on the first
             * rejected value, then keep throwing without deoptimizing again.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, arguments0Value);
            }
        }
    }

    /**
     * Factory for the match-start node, which takes three operands: the regexp, a string, and an
     * integer position.
     */
    @GeneratedBy(RegexpNodes.MatchStartNode.class)
    public static final class MatchStartNodeFactory extends NodeFactoryBase<MatchStartNode> {

        private static MatchStartNodeFactory matchStartNodeFactoryInstance;

        private MatchStartNodeFactory() {
            // The execution signature lists three RubyNode children, matching the three children
            // the node reads from its array.
            super(MatchStartNode.class, new Class[] { RubyNode.class, RubyNode.class, RubyNode.class }, new Class[][] { new Class[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public MatchStartNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MatchStartNode> getInstance() {
            if (matchStartNodeFactoryInstance == null) {
                matchStartNodeFactoryInstance = new MatchStartNodeFactory();
            }
            return matchStartNodeFactoryInstance;
        }

        public static MatchStartNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MatchStartNodeFactory.MatchStartNodeGen(context, sourceSection, arguments);
        }

        /**
         * Three-operand node with one typed case; it keeps both a specialization chain and a
         * per-node record of how the third operand has been seen, so it can read that operand as
         * an unboxed int.
         */
        @GeneratedBy(RegexpNodes.MatchStartNode.class)
        public static final class MatchStartNodeGen extends MatchStartNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            /**
             * Observed type of the third operand shared by all chain entries: null before any run,
             * int.class once an Integer was seen, Object.class after anything else or after a
             * failed int read. It only moves away from null and from int.class, never back.
             */
            @CompilationFinal private Class<?> arguments2Type_;
            /**
             * Chain head; same role as in the match operator node.
             */
            @Child private BaseNode_ specialization_;

            private MatchStartNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null) && (0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = (arguments != null) && (1 < arguments.length) ? arguments[1] : null;
                this.arguments2_ = (arguments != null) && (2 < arguments.length) ? arguments[2] : null;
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
             * Base of the match-start chain; on top of the usual plumbing it owns
             * executeArguments2_, which reads the third operand using the type recorded on the
             * root.
             */
            @GeneratedBy(RegexpNodes.MatchStartNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected MatchStartNodeGen root;

                BaseNode_(MatchStartNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (MatchStartNodeGen) root;
                }

                /**
                 * Lists the three operand nodes in evaluation order: regexp, string, position.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{
                        root.arguments0_, 
                        root.arguments1_, 
                        root.arguments2_
                    };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Evaluates the first two operands generically and the third through the
                 * recorded-type helper, so a position that has always been an int is read without
                 * boxing whenever possible.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    // Goes through executeArguments2_ rather than execute so the observed type
                    // gets recorded on the first call.
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Chooses the single case only when the receiver and string are DynamicObjects,
                 * the position can be taken as an implicit integer, and the string is a Ruby
                 * String; for example (regexp, "abc", 2) qualifies, while (regexp, "abc", nil)
                 * returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            // The implicit-integer test runs before the String test, and the
                            // accepted value is passed to create so the case can remember which
                            // source type the int came from.
                            if (RubyTypesGen.isImplicitInteger(arguments2Value)) {
                                DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                if (RubyGuards.isRubyString(arguments1Value_)) {
                                    return MatchStartNode_.create(root, arguments2Value);
                                }
                            }
                        }
                    }
                    // Null means these operand values fit no case.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads the third operand according to root.arguments2Type_. In int mode it calls
                 * executeInteger; on the very first call it runs generically and records what it
                 * saw; otherwise it runs generically. Example: a first call yielding 5 records
                 * int.class, and a later call whose child yields a non-int value raises
                 * UnexpectedResultException, switching the record to Object.class for good.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    // Reads the field once into a local so one call uses a single consistent mode
                    // even if the field changes during it.
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        // The fast path only applies after an Integer has actually been seen, so a
                        // child that produces boxed values is not asked for an int it cannot give.
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            // The first run records a type, which is a change compiled code must
                            // observe, so it leaves compiled code and invalidates it before
                            // writing.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                // Runs the child generically once; its value is returned whatever
                                // its type, so the first call never fails here for type reasons.
                                Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                // Only a boxed Integer switches on int mode; a Long or any Ruby
                                // object leaves the record at Object.class.
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                // The finally block below still runs before this value is
                                // returned.
                                return _value;
                            } finally {
                                // Runs even if the child throws, so the record leaves null after
                                // the first attempt; _type then keeps its initial Object.class,
                                // and later calls skip the int path.
                                root.arguments2Type_ = _type;
                            }
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A failed int read switches the record to generic for good and returns
                        // the value the child actually produced, so the operand is not evaluated a
                        // second time.
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Tail entry that asks the specialization machinery to install the match-start case
             * for the values that reached it.
             */
            @GeneratedBy(RegexpNodes.MatchStartNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(MatchStartNodeGen root) {
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static final BaseNode_ create(MatchStartNodeGen root) {
                    return new RegexpNodesFactory.MatchStartNodeFactory.MatchStartNodeGen.UninitializedNode_(root);
                }
            }

            /**
             * Polymorphic head for the match-start chain; with only one real case it mainly
             * matters if that case is installed more than once with different implicit source
             * types.
             */
            @GeneratedBy(RegexpNodes.MatchStartNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(MatchStartNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static final BaseNode_ create(MatchStartNodeGen root) {
                    return new RegexpNodesFactory.MatchStartNodeFactory.MatchStartNodeGen.PolymorphicNode_(root);
                }
            }

            /**
             * The only match-start case: DynamicObject regexp, Ruby String, and a position that
             * converts to int.
             */
            @GeneratedBy(methodName = "matchStart(DynamicObject, DynamicObject, int)", value = RegexpNodes.MatchStartNode.class)
            private static final class MatchStartNode_ extends BaseNode_ {

                /**
                 * Source type from which the position is converted to int, fixed when this entry
                 * is made; later calls only accept positions of that same type.
                 */
                private final Class<?> arguments2ImplicitType;

                MatchStartNode_(MatchStartNodeGen root, Object arguments2Value) {
                    super(root, 1);
                    // Derived from the value that created this entry, so a first position of 3 as
                    // a boxed Integer records that type.
                    arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                /**
                 * Two entries count as duplicates only if their source types also match, which
                 * lets the chain hold one entry per source type.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments2ImplicitType == ((MatchStartNode_) other).arguments2ImplicitType;
                }

                /**
                 * Typed fast path: each operand is read in its expected type. On the first
                 * mismatch the operands not yet read are still evaluated generically, in order,
                 * and all values go to the next entry, so each child runs exactly once per call.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // A non-DynamicObject receiver arrives here as the exception's carried
                        // value instead of being recomputed.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The second and third operands must still be evaluated, keeping
                        // left-to-right order and their side effects, before the mismatched values
                        // are handed down the chain.
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        // The receiver is already known to be a DynamicObject; only the string and
                        // position remain.
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Only the position is left to read; it goes through the recorded-type
                        // helper so the observed type is still tracked.
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        // When the recorded source type is int, the child can be asked for an int
                        // directly with no boxing or conversion.
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            // Other source types are read generically and converted;
                            // expectImplicitInteger throws UnexpectedResultException if the value
                            // is not of the recorded type.
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The position failed conversion, so its raw value goes on with the two
                        // already-typed operands.
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The String check comes last, after every operand is read, because the guard
                    // needs the evaluated string.
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        return root.matchStart(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    // A DynamicObject that is not a Ruby String falls through with the already
                    // converted int position.
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Generic path used when values come from another entry or from the machinery: it
                 * re-checks every guard on boxed values and converts the position using the
                 * recorded source type.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        // Tests against the stored source type, not any implicit integer, so an
                        // entry made for one source type rejects positions of another.
                        if (RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            // Conversion happens only after the type test, so asImplicitInteger
                            // sees a value of the expected type.
                            int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                return root.matchStart(arguments0Value_, arguments1Value_, arguments2Value_);
                            }
                        }
                    }
                    // Any failed guard passes the original boxed values on unchanged.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static final BaseNode_ create(MatchStartNodeGen root, Object arguments2Value) {
                    return new RegexpNodesFactory.MatchStartNodeFactory.MatchStartNodeGen.MatchStartNode_(root, arguments2Value);
                }
            }
        }
    }

    /**
     * Factory for the quote node, which takes one operand and produces a DynamicObject.
     */
    @GeneratedBy(RegexpNodes.QuoteNode.class)
    public static final class QuoteNodeFactory extends NodeFactoryBase<QuoteNode> {

        private static QuoteNodeFactory quoteNodeFactoryInstance;

        private QuoteNodeFactory() {
            super(QuoteNode.class, new Class[] { RubyNode.class }, new Class[][] { new Class[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public QuoteNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<QuoteNode> getInstance() {
            if (quoteNodeFactoryInstance == null) {
                quoteNodeFactoryInstance = new QuoteNodeFactory();
            }
            return quoteNodeFactoryInstance;
        }

        public static QuoteNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new QuoteNodeFactory.QuoteNodeGen(context, sourceSection, arguments);
        }

        /**
         * One-operand node with a chain of two cases, String and Symbol; its dispatch step returns
         * DynamicObject rather than Object.
         */
        @GeneratedBy(RegexpNodes.QuoteNode.class)
        public static final class QuoteNodeGen extends QuoteNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            private QuoteNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null) && (0 < arguments.length) ? arguments[0] : null;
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
             * Base of the quote chain; its dispatch method is typed to DynamicObject, so every
             * case must produce one.
             */
            @GeneratedBy(RegexpNodes.QuoteNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected QuoteNodeGen root;

                BaseNode_(QuoteNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (QuoteNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{
                        root.arguments0_
                    };
                }

                /**
                 * Values already computed by the machinery enter the typed dispatch here; the
                 * DynamicObject result is returned as an Object.
                 */
                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }

                /**
                 * Dispatch step for each quote entry: guard, quote, or hand the operand to the
                 * next entry.
                 */
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                @Override
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                @Override
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Chooses by operand: a Ruby String gets the string case and a Ruby Symbol the
                 * symbol case; for a value such as a plain Java integer, or a DynamicObject that
                 * is neither, it returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // String is tested first; one value passing both tests would still get the
                        // string case.
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            return QuoteStringNode_.create(root);
                        }
                        // Reached only for a DynamicObject that failed the String test.
                        if (RubyGuards.isRubySymbol(arguments0Value_)) {
                            return QuoteSymbolNode_.create(root);
                        }
                    }
                    // Null means no quote case fits this operand.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            /**
             * Tail entry that installs a quote case for the values that reach it.
             */
            @GeneratedBy(RegexpNodes.QuoteNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(QuoteNodeGen root) {
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // The machinery returns Object, so the result is cast to keep the typed
                    // contract; both quote cases return DynamicObject, so the cast holds for
                    // values they handle.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static final BaseNode_ create(QuoteNodeGen root) {
                    return new RegexpNodesFactory.QuoteNodeFactory.QuoteNodeGen.UninitializedNode_(root);
                }
            }

            /**
             * Head that fronts the quote chain once both the String and Symbol cases are
             * installed.
             */
            @GeneratedBy(RegexpNodes.QuoteNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(QuoteNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static final BaseNode_ create(QuoteNodeGen root) {
                    return new RegexpNodesFactory.QuoteNodeFactory.QuoteNodeGen.PolymorphicNode_(root);
                }
            }

            /**
             * String case: applies quoteString to a Ruby String operand.
             */
            @GeneratedBy(methodName = "quoteString(DynamicObject)", value = RegexpNodes.QuoteNode.class)
            private static final class QuoteStringNode_ extends BaseNode_ {

                QuoteStringNode_(QuoteNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            return root.quoteString(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static final BaseNode_ create(QuoteNodeGen root) {
                    return new RegexpNodesFactory.QuoteNodeFactory.QuoteNodeGen.QuoteStringNode_(root);
                }
            }

            /**
             * Symbol case: applies quoteSymbol to a Ruby Symbol operand; its guard does not
             * overlap the String case.
             */
            @GeneratedBy(methodName = "quoteSymbol(DynamicObject)", value = RegexpNodes.QuoteNode.class)
            private static final class QuoteSymbolNode_ extends BaseNode_ {

                QuoteSymbolNode_(QuoteNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubySymbol(arguments0Value_)) {
                            return root.quoteSymbol(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static final BaseNode_ create(QuoteNodeGen root) {
                    return new RegexpNodesFactory.QuoteNodeFactory.QuoteNodeGen.QuoteSymbolNode_(root);
                }
            }
        }
    }

    /**
     * Factory for the search-from node, which takes a regexp, a string and an integer start
     * position.
     */
    @GeneratedBy(RegexpNodes.SearchFromNode.class)
    public static final class SearchFromNodeFactory extends NodeFactoryBase<SearchFromNode> {

        private static SearchFromNodeFactory searchFromNodeFactoryInstance;

        private SearchFromNodeFactory() {
            super(SearchFromNode.class, new Class[] { RubyNode.class, RubyNode.class, RubyNode.class }, new Class[][] { new Class[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public SearchFromNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<SearchFromNode> getInstance() {
            if (searchFromNodeFactoryInstance == null) {
                searchFromNodeFactoryInstance = new SearchFromNodeFactory();
            }
            return searchFromNodeFactoryInstance;
        }

        public static SearchFromNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SearchFromNodeFactory.SearchFromNodeGen(context, sourceSection, arguments);
        }

        /**
         * Three-operand search node built the same way as the match-start node: a one-case chain
         * plus a recorded observed type for the third operand.
         */
        @GeneratedBy(RegexpNodes.SearchFromNode.class)
        public static final class SearchFromNodeGen extends SearchFromNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            /**
             * Observed type of the start position, following the same null, int.class,
             * Object.class rules as the match-start node's record.
             */
            @CompilationFinal private Class<?> arguments2Type_;
            @Child private BaseNode_ specialization_;

            private SearchFromNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null) && (0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = (arguments != null) && (1 < arguments.length) ? arguments[1] : null;
                this.arguments2_ = (arguments != null) && (2 < arguments.length) ? arguments[2] : null;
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
             * Base of the search-from chain; it evaluates the operands in order and reads the
             * position through executeArguments2_.
             */
            @GeneratedBy(RegexpNodes.SearchFromNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected SearchFromNodeGen root;

                BaseNode_(SearchFromNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (SearchFromNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{
                        root.arguments0_, 
                        root.arguments1_, 
                        root.arguments2_
                    };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                @Override
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Installs the search case only for a DynamicObject regexp, a Ruby String, and a
                 * position usable as an implicit integer; for example a position of nil yields
                 * null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            if (RubyTypesGen.isImplicitInteger(arguments2Value)) {
                                DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                if (RubyGuards.isRubyString(arguments1Value_)) {
                                    return SearchFromNode_.create(root, arguments2Value);
                                }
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
                 * Reads the start position by its recorded type: int mode uses executeInteger, the
                 * first call runs generically and records Integer versus anything else, and a
                 * failed int read switches the record to Object.class and returns the value the
                 * child produced.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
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
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(RegexpNodes.SearchFromNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SearchFromNodeGen root) {
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static final BaseNode_ create(SearchFromNodeGen root) {
                    return new RegexpNodesFactory.SearchFromNodeFactory.SearchFromNodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(RegexpNodes.SearchFromNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SearchFromNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static final BaseNode_ create(SearchFromNodeGen root) {
                    return new RegexpNodesFactory.SearchFromNodeFactory.SearchFromNodeGen.PolymorphicNode_(root);
                }
            }

            /**
             * The only search case; accepts positions from a single implicit-integer source type
             * fixed when the entry is made.
             */
            @GeneratedBy(methodName = "searchFrom(DynamicObject, DynamicObject, int)", value = RegexpNodes.SearchFromNode.class)
            private static final class SearchFromNode_ extends BaseNode_ {

                private final Class<?> arguments2ImplicitType;

                SearchFromNode_(SearchFromNodeGen root, Object arguments2Value) {
                    super(root, 1);
                    // The first position value decides the source type this entry accepts from
                    // then on.
                    arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                /**
                 * Entries with different source types are not treated as duplicates, so each can
                 * stay in the chain.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments2ImplicitType == ((SearchFromNode_) other).arguments2ImplicitType;
                }

                /**
                 * Typed fast path: reads each operand in its expected type and, on the first
                 * mismatch, still evaluates the remaining operands once, in order, before passing
                 * everything down the chain.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // A non-DynamicObject regexp is reported through the exception, and its
                        // carried value is reused instead of re-executing the child.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Keeps evaluation order and side effects intact even though this entry
                        // already knows it cannot handle the call.
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        // An int source type allows reading the child as an int directly; other
                        // source types are read generically and then converted.
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            // Generic read followed by conversion; a value of another type raises
                            // UnexpectedResultException and goes to the next entry.
                            Object arguments2Value__ = this.executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Passes the raw position on together with the regexp and string that were
                        // already read.
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        return root.searchFrom(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Generic path: re-checks each guard on boxed values and converts the position
                 * using the stored source type before calling searchFrom.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                return root.searchFrom(arguments0Value_, arguments1Value_, arguments2Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static final BaseNode_ create(SearchFromNodeGen root, Object arguments2Value) {
                    return new RegexpNodesFactory.SearchFromNodeFactory.SearchFromNodeGen.SearchFromNode_(root, arguments2Value);
                }
            }
        }
    }

    /**
     * Factory for the source node, which takes one receiver operand.
     */
    @GeneratedBy(RegexpNodes.SourceNode.class)
    public static final class SourceNodeFactory extends NodeFactoryBase<SourceNode> {

        private static SourceNodeFactory sourceNodeFactoryInstance;

        private SourceNodeFactory() {
            super(SourceNode.class, new Class[] { RubyNode.class }, new Class[][] { new Class[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public SourceNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<SourceNode> getInstance() {
            if (sourceNodeFactoryInstance == null) {
                sourceNodeFactoryInstance = new SourceNodeFactory();
            }
            return sourceNodeFactoryInstance;
        }

        public static SourceNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SourceNodeFactory.SourceNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-case source node: any DynamicObject receiver goes to source, and anything else
         * ends in UnsupportedSpecializationException.
         */
        @GeneratedBy(RegexpNodes.SourceNode.class)
        public static final class SourceNodeGen extends SourceNode {

            @Child private RubyNode arguments0_;
            @CompilationFinal private boolean seenUnsupported0;

            private SourceNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null) && (0 < arguments.length) ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * The only check is the DynamicObject type of the receiver; there is no Ruby-type
             * guard as in the escape node.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Reached for every DynamicObject receiver.
                return source(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, arguments0Value);
            }
        }
    }

    /**
     * Factory for the to_s node, which takes one receiver operand.
     */
    @GeneratedBy(RegexpNodes.ToSNode.class)
    public static final class ToSNodeFactory extends NodeFactoryBase<ToSNode> {

        private static ToSNodeFactory toSNodeFactoryInstance;

        private ToSNodeFactory() {
            super(ToSNode.class, new Class[] { RubyNode.class }, new Class[][] { new Class[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public ToSNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ToSNode> getInstance() {
            if (toSNodeFactoryInstance == null) {
                toSNodeFactoryInstance = new ToSNodeFactory();
            }
            return toSNodeFactoryInstance;
        }

        public static ToSNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ToSNodeFactory.ToSNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-case node that sends any DynamicObject receiver to toS and rejects other values
         * with an UnsupportedSpecializationException, deoptimizing only on the first rejection.
         */
        @GeneratedBy(RegexpNodes.ToSNode.class)
        public static final class ToSNodeGen extends ToSNode {

            @Child private RubyNode arguments0_;
            @CompilationFinal private boolean seenUnsupported0;

            private ToSNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null) && (0 < arguments.length) ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * The child is asked for a DynamicObject; a mismatch surfaces through
             * UnexpectedResultException and becomes the unsupported error.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return toS(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, arguments0Value);
            }
        }
    }

    /**
     * Node over one self operand that chooses between two methods depending on
     * RubiniusNamesNode.anyNames for that self; unlike the others it has no factory and is built
     * through its static create method.
     */
    @GeneratedBy(RegexpNodes.RubiniusNamesNode.class)
    public static final class RubiniusNamesNodeGen extends RubiniusNamesNode implements SpecializedNode {

        @Child private RubyNode self_;
        @Child private BaseNode_ specialization_;

        /**
         * Takes the self node directly instead of an array, so there is no positional selection; a
         * null self would fail at first execution.
         */
        private RubiniusNamesNodeGen(RubyContext context, SourceSection sourceSection, RubyNode self) {
            super(context, sourceSection);
            this.self_ = self;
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
         * Sole construction route for this node, since no NodeFactory wraps it.
         */
        public static RubiniusNamesNode create(RubyContext context, SourceSection sourceSection, RubyNode self) {
            return new RubiniusNamesNodeGen(context, sourceSection, self);
        }

        /**
         * Base of the names chain: evaluates self once, then dispatches through execute_.
         */
        @GeneratedBy(RegexpNodes.RubiniusNamesNode.class)
        private abstract static class BaseNode_ extends SpecializationNode {

            @CompilationFinal protected RubiniusNamesNodeGen root;

            BaseNode_(RubiniusNamesNodeGen root, int depth) {
                super(depth);
                this.root = root;
            }

            @Override
            protected final void setRoot(Node root) {
                this.root = (RubiniusNamesNodeGen) root;
            }

            protected final Node[] getSuppliedChildren() {
                return new Node[]{
                    root.self_
                };
            }

            @Override
            public final Object acceptAndExecute(Frame frameValue, Object selfValue) {
                return execute_((VirtualFrame) frameValue, selfValue);
            }

            public abstract Object execute_(VirtualFrame frameValue, Object selfValue);

            @Override
            public Object execute(VirtualFrame frameValue) {
                Object selfValue_ = root.self_.execute(frameValue);
                return execute_(frameValue, selfValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Any DynamicObject self gets a case: rubiniusNamesNoCaptures when anyNames is false,
             * rubiniusNames when it is true. Only a non-DynamicObject self yields null.
             */
            protected final SpecializationNode createNext(Frame frameValue, Object selfValue) {
                if (selfValue instanceof DynamicObject) {
                    DynamicObject selfValue_ = (DynamicObject) selfValue;
                    // anyNames is a static test on the self value, evaluated when the case is
                    // chosen and evaluated again by each case on every call.
                    if (!RubiniusNamesNode.anyNames(selfValue_)) {
                        return RubiniusNamesNoCapturesNode_.create(root);
                    } else {
                        return RubiniusNamesNode_.create(root);
                    }
                }
                // Null means the self value is not a DynamicObject, so no names case applies.
                return null;
            }

            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode_.create(root);
            }

            protected final BaseNode_ getNext() {
                return (BaseNode_) next;
            }

        }

        /**
         * Tail entry that installs one of the two names cases for the self value that reached it.
         */
        @GeneratedBy(RegexpNodes.RubiniusNamesNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(RubiniusNamesNodeGen root) {
                super(root, java.lang.Integer.MAX_VALUE);
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object selfValue) {
                return uninitialized(frameValue, selfValue);
            }

            static final BaseNode_ create(RubiniusNamesNodeGen root) {
                return new RegexpNodesFactory.RubiniusNamesNodeGen.UninitializedNode_(root);
            }
        }

        /**
         * Head used once both names cases are installed, which happens if one node sees selves
         * both with and without names.
         */
        @GeneratedBy(RegexpNodes.RubiniusNamesNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(RubiniusNamesNodeGen root) {
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object selfValue) {
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, selfValue));
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object selfValue) {
                return getNext().execute_(frameValue, selfValue);
            }

            static final BaseNode_ create(RubiniusNamesNodeGen root) {
                return new RegexpNodesFactory.RubiniusNamesNodeGen.PolymorphicNode_(root);
            }
        }

        /**
         * Case for a self for which anyNames is false; it calls the method that takes no frame.
         */
        @GeneratedBy(methodName = "rubiniusNamesNoCaptures(DynamicObject)", value = RegexpNodes.RubiniusNamesNode.class)
        private static final class RubiniusNamesNoCapturesNode_ extends BaseNode_ {

            RubiniusNamesNoCapturesNode_(RubiniusNamesNodeGen root) {
                super(root, 1);
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object selfValue) {
                if (selfValue instanceof DynamicObject) {
                    DynamicObject selfValue_ = (DynamicObject) selfValue;
                    // Re-tests anyNames on each call, so a self for which it is true moves on to
                    // the next entry or causes the other case to be installed.
                    if (!RubiniusNamesNode.anyNames(selfValue_)) {
                        return root.rubiniusNamesNoCaptures(selfValue_);
                    }
                }
                return getNext().execute_(frameValue, selfValue);
            }

            static final BaseNode_ create(RubiniusNamesNodeGen root) {
                return new RegexpNodesFactory.RubiniusNamesNodeGen.RubiniusNamesNoCapturesNode_(root);
            }
        }

        /**
         * Case for a self for which anyNames is true; it calls the overload that also takes the
         * frame.
         */
        @GeneratedBy(methodName = "rubiniusNames(VirtualFrame, DynamicObject)", value = RegexpNodes.RubiniusNamesNode.class)
        private static final class RubiniusNamesNode_ extends BaseNode_ {

            RubiniusNamesNode_(RubiniusNamesNodeGen root) {
                super(root, 2);
            }

            @Override
            public Object execute_(VirtualFrame frameValue, Object selfValue) {
                if (selfValue instanceof DynamicObject) {
                    DynamicObject selfValue_ = (DynamicObject) selfValue;
                    // Exact complement of the other case's guard, so for a DynamicObject self
                    // exactly one of the two accepts it.
                    if (RubiniusNamesNode.anyNames(selfValue_)) {
                        return root.rubiniusNames(frameValue, selfValue_);
                    }
                }
                return getNext().execute_(frameValue, selfValue);
            }

            static final BaseNode_ create(RubiniusNamesNodeGen root) {
                return new RegexpNodesFactory.RubiniusNamesNodeGen.RubiniusNamesNode_(root);
            }
        }
    }

    /**
     * Factory for the allocate node, which takes one operand.
     */
    @GeneratedBy(RegexpNodes.AllocateNode.class)
    public static final class AllocateNodeFactory extends NodeFactoryBase<AllocateNode> {

        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
            super(AllocateNode.class, new Class[] { RubyNode.class }, new Class[][] { new Class[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public AllocateNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily creates the shared allocate factory on first call and returns the same instance
         * afterwards.
         */
        public static NodeFactory<AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static AllocateNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AllocateNodeFactory.AllocateNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-case allocate node: the operand must evaluate to a DynamicObject, which is passed
         * to allocate with no further guard.
         */
        @GeneratedBy(RegexpNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends AllocateNode {

            @Child private RubyNode arguments0_;
            @CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = (arguments != null) && (0 < arguments.length) ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Mismatched operand types end in UnsupportedSpecializationException; every
             * DynamicObject is passed straight to allocate.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return allocate(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * First rejection leaves compiled code and invalidates it; later rejections only build
             * the exception that execute throws.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, arguments0Value);
            }
        }
    }
}
