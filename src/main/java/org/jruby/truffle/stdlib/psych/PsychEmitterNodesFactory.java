/*
 * Builds and runs the Truffle nodes for eighteen Psych emitter core methods: allocate and
 * initialize, the stream, document, scalar, sequence, mapping and alias events, and getter and
 * setter pairs for canonical, indentation and line width. Each nested factory is a lazily created
 * singleton that turns one RubyNode[] of argument children into its concrete node, and
 * getFactories hands all eighteen singletons to the code that registers core methods. Nodes with
 * one fixed argument shape evaluate their children with typed execute calls and throw
 * UnsupportedSpecializationException when a type does not match. Nodes that accept more than one
 * shape, or take an implicit integer, keep a SpecializationNode chain. The chain starts
 * uninitialized and grows as new value types are seen, and per-argument primitive types are cached
 * in compilation-final fields on the root node that every chain node reads.
 */
package org.jruby.truffle.stdlib.psych;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;
import org.jruby.truffle.stdlib.psych.PsychEmitterNodes.AliasNode;
import org.jruby.truffle.stdlib.psych.PsychEmitterNodes.AllocateNode;
import org.jruby.truffle.stdlib.psych.PsychEmitterNodes.CanonicalNode;
import org.jruby.truffle.stdlib.psych.PsychEmitterNodes.EndDocumentNode;
import org.jruby.truffle.stdlib.psych.PsychEmitterNodes.EndMappingNode;
import org.jruby.truffle.stdlib.psych.PsychEmitterNodes.EndSequenceNode;
import org.jruby.truffle.stdlib.psych.PsychEmitterNodes.EndStreamNode;
import org.jruby.truffle.stdlib.psych.PsychEmitterNodes.IndentationNode;
import org.jruby.truffle.stdlib.psych.PsychEmitterNodes.InitializeNode;
import org.jruby.truffle.stdlib.psych.PsychEmitterNodes.LineWidthNode;
import org.jruby.truffle.stdlib.psych.PsychEmitterNodes.ScalarNode;
import org.jruby.truffle.stdlib.psych.PsychEmitterNodes.SetCanonicalNode;
import org.jruby.truffle.stdlib.psych.PsychEmitterNodes.SetIndentationNode;
import org.jruby.truffle.stdlib.psych.PsychEmitterNodes.SetLineWidthNode;
import org.jruby.truffle.stdlib.psych.PsychEmitterNodes.StartDocumentNode;
import org.jruby.truffle.stdlib.psych.PsychEmitterNodes.StartMappingNode;
import org.jruby.truffle.stdlib.psych.PsychEmitterNodes.StartSequenceNode;
import org.jruby.truffle.stdlib.psych.PsychEmitterNodes.StartStreamNode;

/**
 * Container only: every member is a static nested factory, and the single shared method just
 * collects their singletons into a list.
 */
@GeneratedBy(PsychEmitterNodes.class)
public final class PsychEmitterNodesFactory {

    /**
     * Collects all eighteen factory singletons in one fixed-size list. The order is allocate,
     * initialize, the stream, document, scalar, sequence, mapping and alias events, then the
     * canonical, indentation and line-width getter and setter pairs. Calling it creates any
     * singleton not yet made, so after one call every factory exists.
     */
    public static List<NodeFactory<? extends CoreMethodArrayArgumentsNode>> getFactories() {
        return Arrays.asList(PsychEmitterNodesFactory.AllocateNodeFactory.getInstance(), PsychEmitterNodesFactory.InitializeNodeFactory.getInstance(), PsychEmitterNodesFactory.StartStreamNodeFactory.getInstance(), PsychEmitterNodesFactory.EndStreamNodeFactory.getInstance(), PsychEmitterNodesFactory.StartDocumentNodeFactory.getInstance(), PsychEmitterNodesFactory.EndDocumentNodeFactory.getInstance(), PsychEmitterNodesFactory.ScalarNodeFactory.getInstance(), PsychEmitterNodesFactory.StartSequenceNodeFactory.getInstance(), PsychEmitterNodesFactory.EndSequenceNodeFactory.getInstance(), PsychEmitterNodesFactory.StartMappingNodeFactory.getInstance(), PsychEmitterNodesFactory.EndMappingNodeFactory.getInstance(), PsychEmitterNodesFactory.AliasNodeFactory.getInstance(), PsychEmitterNodesFactory.SetCanonicalNodeFactory.getInstance(), PsychEmitterNodesFactory.CanonicalNodeFactory.getInstance(), PsychEmitterNodesFactory.SetIndentationNodeFactory.getInstance(), PsychEmitterNodesFactory.IndentationNodeFactory.getInstance(), PsychEmitterNodesFactory.SetLineWidthNodeFactory.getInstance(), PsychEmitterNodesFactory.LineWidthNodeFactory.getInstance());
    }

    /**
     * Factory for the allocate node, which evaluates one argument and has a single accepted shape,
     * so the node it builds needs no specialization chain.
     */
    @GeneratedBy(PsychEmitterNodes.AllocateNode.class)
    public static final class AllocateNodeFactory implements NodeFactory<PsychEmitterNodes.AllocateNode> {

        /**
         * Private so the only instance is the one getInstance creates and keeps.
         */
        private AllocateNodeFactory() {
        }

        /**
         * Reports the abstract node class this factory stands for, not the concrete subclass
         * nested below, so callers can reason about the method without seeing the implementation
         * class.
         */
        @Override
        public Class<AllocateNode> getNodeClass() {
            return PsychEmitterNodes.AllocateNode.class;
        }

        /**
         * One RubyNode entry per value the node evaluates at run time; for allocate that is a
         * single entry, matching the one child field in AllocateNodeGen.
         */
        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        /**
         * A list of constructor shapes: here exactly one, a lone RubyNode[] holding every argument
         * child, which is the shape createNode checks for.
         */
        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        /**
         * Reflective entry point: it accepts only the single-array shape that getNodeSignatures
         * advertises and hands that array to create.
         */
        @Override
        public AllocateNode createNode(Object... arguments) {
            // Accepts exactly one argument that is null or a RubyNode[]; for example a call with
            // two arrays, or with a single String, falls through to the exception below.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                // A null argument passes the check and reaches the constructor, which then stores
                // null for the child instead of failing here.
                return create((RubyNode[]) arguments[0]);
            } else {
                // Any other shape is rejected with IllegalArgumentException rather than building a
                // node with children in the wrong places.
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the shared factory, creating it on the first request; every later call returns
         * that same object.
         */
        public static NodeFactory<PsychEmitterNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        /**
         * Builds the concrete node directly from the argument children, skipping the reflective
         * shape check that createNode performs.
         */
        public static AllocateNode create(RubyNode[] arguments) {
            return new AllocateNodeFactory.AllocateNodeGen(arguments);
        }

        /**
         * Holds the singleton made by getInstance; it stays null until the first call.
         */
        private static NodeFactory<PsychEmitterNodes.AllocateNode> allocateNodeFactoryInstance = null;

        /**
         * Concrete allocate node: evaluates its one child as a DynamicObject and passes it to
         * allocate, with no chain because only one argument shape is accepted.
         */
        @GeneratedBy(PsychEmitterNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends AllocateNode {

            @Child private RubyNode arguments0_;
            /**
             * Set the first time the argument fails the DynamicObject check; compilation-final, so
             * compiled code treats the value as a constant until that code is invalidated.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyNode[] arguments) {
                // Takes the first array element if there is one; a null or empty array leaves the
                // child null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            /**
             * Always MONOMORPHIC, since this node has one fixed path and never replaces any part
             * of itself.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Evaluates the child with the typed DynamicObject execute, so the common path needs
             * no boxing and no instanceof check.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // A child that produces something other than a DynamicObject signals it by
                    // throwing UnexpectedResultException with the real value inside.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The real value is taken from the exception and handed to unsupported, so the
                    // thrown error reports what the child actually produced.
                    throw unsupported(ex.getResult());
                }
                // Reached only with a DynamicObject argument; the result of allocate is returned
                // unchanged.
                return allocate(arguments0Value_);
            }

            /**
             * Runs the full execute so the child and allocate still run for their effects; only
             * the result is dropped.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Builds, without throwing, the error for an argument of the wrong type; each caller
             * throws it so the control flow stays visible where the failure happens.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // Only the first failure pays for invalidation; later failures find the flag
                // already set and go straight to building the exception.
                if (!seenUnsupported0) {
                    // Leaves compiled code and discards it before the compilation-final flag is
                    // written, so no compiled copy keeps the old false value.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception pairs each child node with the value it produced, in position
                // order, for error reporting.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    /**
     * Factory for the three-argument initialize node, the only node here that chooses between two
     * different target methods depending on what the last argument is.
     */
    @GeneratedBy(PsychEmitterNodes.InitializeNode.class)
    public static final class InitializeNodeFactory implements NodeFactory<PsychEmitterNodes.InitializeNode> {

        private InitializeNodeFactory() {
        }

        @Override
        public Class<InitializeNode> getNodeClass() {
            return PsychEmitterNodes.InitializeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Three entries, one for each evaluated argument in position order, matching the three
            // child fields below.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public InitializeNode createNode(Object... arguments) {
            // Same single-array acceptance rule as the allocate factory: one argument, either null
            // or a RubyNode[].
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily creates the initialize factory on first request and returns the same instance
         * afterwards.
         */
        public static NodeFactory<PsychEmitterNodes.InitializeNode> getInstance() {
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        /**
         * Direct construction from the children array, without the reflective shape check.
         */
        public static InitializeNode create(RubyNode[] arguments) {
            return new InitializeNodeFactory.InitializeNodeGen(arguments);
        }

        /**
         * Singleton slot for getInstance; null until first requested.
         */
        private static NodeFactory<PsychEmitterNodes.InitializeNode> initializeNodeFactoryInstance = null;

        /**
         * Concrete initialize node: every execution goes through the specialization_ chain, which
         * starts as a single uninitialized node and gains Initialize0Node_ or Initialize1Node_ as
         * argument shapes are met.
         */
        @GeneratedBy(PsychEmitterNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends InitializeNode implements SpecializedNode {

            /**
             * First argument child; chain nodes reach it through their root field rather than
             * holding their own copy.
             */
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            /**
             * Head of the specialization chain; it is replaced as the chain grows and is read by
             * getCost and by each execute method.
             */
            @Child private BaseNode_ specialization_;

            private InitializeNodeGen(RubyNode[] arguments) {
                // Positions past the end of the array are left null; for instance an array of
                // length 1 leaves the second and third children null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Starts with only the uninitialized node, so the first execution is what selects
                // a specialization.
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost follows the current chain head, so it changes as specializations are added
                // and as the chain turns polymorphic.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Delegates to the chain head, which decides which initialize overload runs for
                // these values.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Delegates the void path to the chain head too, so the children still run and
                // specialization still happens.
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                // Exposes the chain head to the SpecializationNode machinery in the base library,
                // which needs it to rewrite the chain.
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied tree still holds chain nodes whose root field points at the original
                // node; updateRoot walks the copied chain and resets each root through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base for every node in the initialize chain; holds the root that owns the
             * argument children and routes all execution to executeDynamicObject_.
             */
            @GeneratedBy(PsychEmitterNodes.InitializeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * The owning InitializeNodeGen, through which chain nodes reach the argument
                 * children; compilation-final so compiled code can treat it as a constant.
                 */
                @CompilationFinal protected InitializeNodeGen root;

                /**
                 * The index orders nodes in the chain: subclasses pass Integer.MAX_VALUE for the
                 * uninitialized tail, 0 for the polymorphic head, and 1 or 2 for the two
                 * initialize specializations.
                 */
                BaseNode_(InitializeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called by SpecializationNode.updateRoot after deepCopy to point this node at the
                 * copied root; the cast fails if any other node type is passed.
                 */
                protected final void setRoot(Node root) {
                    this.root = (InitializeNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Lists the three argument children in position order, the same order as the
                    // values in each execute method, so the base class can pair each node with its
                    // value.
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Bridges the base class's generic three-value entry to this chain's
                    // DynamicObject-typed one; the frame cast holds because every caller in this
                    // node passes a VirtualFrame.
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * Each chain node either handles the three values itself or passes them unchanged
                 * to getNext.
                 */
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Evaluates all three children generically and in order before any type check,
                 * then sends the boxed values down the chain starting at this node.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // Runs execute and discards its result, so argument evaluation and the
                    // initialize call still take place.
                    execute(frameValue);
                }

                /**
                 * Picks a new specialization for values no existing chain node accepted. With
                 * DynamicObject first and second values, a NotProvided third selects
                 * Initialize0Node_ and a DynamicObject third selects Initialize1Node_; any other
                 * combination returns null, meaning no specialization fits.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        // NotProvided is tested before DynamicObject, so a missing third argument
                        // never reaches the three-object overload.
                        if (arguments2Value instanceof NotProvided) {
                            return Initialize0Node_.create(root);
                        }
                        if (arguments2Value instanceof DynamicObject) {
                            // Three fresh method-call dispatch nodes are created for each new
                            // Initialize1Node_ and become its children, so each specialized
                            // initialize site keeps its own call caches.
                            CallDispatchHeadNode lineWidthCallNode2 = CallDispatchHeadNode.createMethodCall();
                            CallDispatchHeadNode canonicalCallNode2 = CallDispatchHeadNode.createMethodCall();
                            CallDispatchHeadNode indentationCallNode2 = CallDispatchHeadNode.createMethodCall();
                            return Initialize1Node_.create(root, lineWidthCallNode2, canonicalCallNode2, indentationCallNode2);
                        }
                    }
                    // Null tells the base class that neither initialize overload accepts these
                    // values.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    // Supplies the node the base class places at the head of the chain once more
                    // than one specialization is in use.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    // Next node in the chain; the cast holds because every node in this chain
                    // extends BaseNode_.
                    return (BaseNode_) next;
                }

            }

            /**
             * Tail of the chain: reaching it means no earlier node accepted the values, so it is
             * where specialization is triggered.
             */
            @GeneratedBy(PsychEmitterNodes.InitializeNode.class)
            private static final class UninitializedNode_ extends PsychEmitterNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                UninitializedNode_(InitializeNodeGen root) {
                    // Integer.MAX_VALUE keeps this node after every real specialization in chain
                    // order.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // uninitialized, from the base class, uses createNext to choose a node for
                    // these values, inserts it into the chain and runs it; the cast restores the
                    // DynamicObject type that the chain promises.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new PsychEmitterNodesFactory.InitializeNodeFactory.InitializeNodeGen.UninitializedNode_(root);
                }

            }

            /**
             * Head node used once more than one initialize specialization is present; it handles
             * no values itself and only forwards them.
             */
            @GeneratedBy(PsychEmitterNodes.InitializeNode.class)
            private static final class PolymorphicNode_ extends PsychEmitterNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                PolymorphicNode_(InitializeNodeGen root) {
                    // Index 0 keeps this node ahead of every specialization in the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Runs the base merge first, then lets polymorphicMerge fold the new node into
                    // the polymorphic chain behind this head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Forwards the values unchanged to the first specialization behind it.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new PsychEmitterNodesFactory.InitializeNodeFactory.InitializeNodeGen.PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for initialize called with two objects and no third argument; index 1
             * places it ahead of Initialize1Node_.
             */
            @GeneratedBy(methodName = "initialize(DynamicObject, DynamicObject, NotProvided)", value = PsychEmitterNodes.InitializeNode.class)
            private static final class Initialize0Node_ extends PsychEmitterNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                Initialize0Node_(InitializeNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Rechecks all three types because values can arrive from the generic path; a
                    // DynamicObject third value fails here and moves on down the chain.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (arguments2Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        // Calls the two-object initialize, passing the NotProvided marker through
                        // as its third argument.
                        return root.initialize(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    // Values this node cannot take move on; if no node accepts them they reach the
                    // uninitialized tail, which may add another specialization.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new PsychEmitterNodesFactory.InitializeNodeFactory.InitializeNodeGen.Initialize0Node_(root);
                }

            }

            /**
             * Specialization for initialize with three objects; it owns three dispatch nodes that
             * it passes to initialize as that method's last three arguments.
             */
            @GeneratedBy(methodName = "initialize(VirtualFrame, DynamicObject, DynamicObject, DynamicObject, CallDispatchHeadNode, CallDispatchHeadNode, CallDispatchHeadNode)", value = PsychEmitterNodes.InitializeNode.class)
            private static final class Initialize1Node_ extends PsychEmitterNodesFactory.InitializeNodeFactory.InitializeNodeGen.BaseNode_ {

                /**
                 * Held as children so the framework adopts them together with this node when it is
                 * inserted into the chain.
                 */
                @Child private CallDispatchHeadNode lineWidthCallNode;
                @Child private CallDispatchHeadNode canonicalCallNode;
                @Child private CallDispatchHeadNode indentationCallNode;

                Initialize1Node_(InitializeNodeGen root, CallDispatchHeadNode lineWidthCallNode, CallDispatchHeadNode canonicalCallNode, CallDispatchHeadNode indentationCallNode) {
                    // Index 2 places this node after Initialize0Node_ in chain order.
                    super(root, 2);
                    this.lineWidthCallNode = lineWidthCallNode;
                    this.canonicalCallNode = canonicalCallNode;
                    this.indentationCallNode = indentationCallNode;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // All three values must be DynamicObject; a NotProvided third value is not one
                    // and passes on to the next node.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (arguments2Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        // The frame is passed through as well, alongside the three dispatch nodes
                        // this specialization owns.
                        return root.initialize(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, lineWidthCallNode, canonicalCallNode, indentationCallNode);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * Receives the dispatch nodes built in createNext rather than making its own.
                 */
                static BaseNode_ create(InitializeNodeGen root, CallDispatchHeadNode lineWidthCallNode, CallDispatchHeadNode canonicalCallNode, CallDispatchHeadNode indentationCallNode) {
                    return new PsychEmitterNodesFactory.InitializeNodeFactory.InitializeNodeGen.Initialize1Node_(root, lineWidthCallNode, canonicalCallNode, indentationCallNode);
                }

            }

        }
    }

    /**
     * Factory for the start-stream node, which takes an object and an implicit-integer argument
     * and so needs a chain that remembers the integer's source class.
     */
    @GeneratedBy(PsychEmitterNodes.StartStreamNode.class)
    public static final class StartStreamNodeFactory implements NodeFactory<PsychEmitterNodes.StartStreamNode> {

        private StartStreamNodeFactory() {
        }

        @Override
        public Class<StartStreamNode> getNodeClass() {
            return PsychEmitterNodes.StartStreamNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two entries, matching the object argument and the integer argument.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public StartStreamNode createNode(Object... arguments) {
            // Same single-array acceptance rule as the other factories in this class.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily creates and then keeps the start-stream factory singleton.
         */
        public static NodeFactory<PsychEmitterNodes.StartStreamNode> getInstance() {
            if (startStreamNodeFactoryInstance == null) {
                startStreamNodeFactoryInstance = new StartStreamNodeFactory();
            }
            return startStreamNodeFactoryInstance;
        }

        /**
         * Direct construction of StartStreamNodeGen from the argument children.
         */
        public static StartStreamNode create(RubyNode[] arguments) {
            return new StartStreamNodeFactory.StartStreamNodeGen(arguments);
        }

        /**
         * Singleton slot for the start-stream factory; null until first requested.
         */
        private static NodeFactory<PsychEmitterNodes.StartStreamNode> startStreamNodeFactoryInstance = null;

        /**
         * Concrete start-stream node; all execution goes through a chain whose single real
         * specialization, StartStreamNode_, is keyed on the implicit class of the second argument.
         */
        @GeneratedBy(PsychEmitterNodes.StartStreamNode.class)
        public static final class StartStreamNodeGen extends StartStreamNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Caches how the second child is evaluated: null before the first run, int.class once
             * it produced an Integer, Object.class otherwise; every chain node reads it through
             * root.
             */
            @CompilationFinal private Class<?> arguments1Type_;
            @Child private BaseNode_ specialization_;

            private StartStreamNodeGen(RubyNode[] arguments) {
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // A missing second position leaves the child null, like every other position past
                // the array's end.
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Reports the cost of the chain head, which changes as the chain is rewritten.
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                // Typed entry for parents that want a DynamicObject; forwarded to the chain head,
                // whose default path casts the generic result.
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Resets root in every copied chain node so the copy does not keep executing the
                // original node's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base for every start-stream chain node; holds the root and funnels all work into
             * executeDynamicObject_.
             */
            @GeneratedBy(PsychEmitterNodes.StartStreamNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Owning StartStreamNodeGen, read for the children and for the cached
                 * second-argument type.
                 */
                @CompilationFinal protected StartStreamNodeGen root;

                BaseNode_(StartStreamNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Used by updateRoot after a copy; the cast fails for any node that is not a
                    // StartStreamNodeGen.
                    this.root = (StartStreamNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Children in position order, matching the order of the values passed through
                    // the chain.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Base-class generic entry, converted to this chain's typed entry with a frame
                    // cast.
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Generic path: the first child runs plainly while the second goes through
                 * executeArguments1_, so the cached arguments1Type_ is used and kept up to date.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // Void path runs the generic path and drops its result.
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // Default typed path: runs the generic path and casts; StartStreamNode_
                    // overrides it with a faster path.
                    return (DynamicObject) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Creates StartStreamNode_ only for a DynamicObject first value and a second
                    // value that RubyTypesGen accepts as an implicit integer; the second value is
                    // passed so the new node can record its concrete class.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return StartStreamNode_.create(root, arguments1Value);
                    }
                    // Null here means start-stream accepts no other shape, so the base class finds
                    // no specialization for these values.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    // Supplies the polymorphic head used once the chain holds more than one
                    // start-stream node.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    // Cast to BaseNode_ holds because only BaseNode_ subclasses enter this chain.
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the second child according to arguments1Type_: the int state asks for
                 * an unboxed int, the null state runs once to choose a type, and the Object.class
                 * state takes the generic path.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            // Cached int: ask the child for an int directly; a result that is not
                            // an int throws UnexpectedResultException, handled at the bottom.
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments1Type_ == null) {
                            // First run: leaves compiled code before the compilation-final type
                            // field is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Default value so the finally block records a type even when the
                            // child throws.
                            Class<?> newType = Object.class;
                            try {
                                Object arguments1Value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (arguments1Value instanceof Integer) {
                                    // For example a child that returns Integer 2 on its first run
                                    // makes every later run use executeInteger.
                                    newType = int.class;
                                } else {
                                    // Any value that is not an Integer selects the generic path
                                    // from then on.
                                    newType = Object.class;
                                }
                                // The first-run value is returned as it was produced; the choice
                                // of type only affects later runs.
                                return arguments1Value;
                            } finally {
                                // The finally block records the type whether or not the child
                                // threw, so this first-run block runs once.
                                root.arguments1Type_ = newType;
                            }
                        }
                        // Object.class state: plain generic evaluation with no unboxing.
                        return root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The int guess failed once; later runs use the generic path instead of
                        // repeating the failed typed call.
                        root.arguments1Type_ = Object.class;
                        // The value carried by the exception is returned, so the child is not run
                        // a second time for the same call.
                        return ex.getResult();
                    }
                }

            }

            /**
             * Tail of the start-stream chain; reaching it triggers creation of a specialization
             * through createNext.
             */
            @GeneratedBy(PsychEmitterNodes.StartStreamNode.class)
            private static final class UninitializedNode_ extends PsychEmitterNodesFactory.StartStreamNodeFactory.StartStreamNodeGen.BaseNode_ {

                UninitializedNode_(StartStreamNodeGen root) {
                    // Integer.MAX_VALUE keeps this node behind every real specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Delegates to the base class's uninitialized, which selects, inserts and runs
                    // a new node, then casts the result back to DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StartStreamNodeGen root) {
                    return new PsychEmitterNodesFactory.StartStreamNodeFactory.StartStreamNodeGen.UninitializedNode_(root);
                }

            }

            /**
             * Forwarding head for a start-stream chain that has more than one node.
             */
            @GeneratedBy(PsychEmitterNodes.StartStreamNode.class)
            private static final class PolymorphicNode_ extends PsychEmitterNodesFactory.StartStreamNodeFactory.StartStreamNodeGen.BaseNode_ {

                PolymorphicNode_(StartStreamNodeGen root) {
                    // Index 0 keeps this node in front.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Base merge first, then polymorphicMerge folds the result into the
                    // polymorphic chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Passes values straight to the next node; this head never calls startStream
                    // itself.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StartStreamNodeGen root) {
                    return new PsychEmitterNodesFactory.StartStreamNodeFactory.StartStreamNodeGen.PolymorphicNode_(root);
                }

            }

            /**
             * The only start-stream specialization; it stores the class the second value had when
             * the node was created, so values from different implicit-integer sources get separate
             * chain entries.
             */
            @GeneratedBy(methodName = "startStream(DynamicObject, int)", value = PsychEmitterNodes.StartStreamNode.class)
            private static final class StartStreamNode_ extends PsychEmitterNodesFactory.StartStreamNodeFactory.StartStreamNodeGen.BaseNode_ {

                /**
                 * Class recorded by RubyTypesGen.getImplicitIntegerClass from the value seen at
                 * creation; final, so it is fixed for the node's life.
                 */
                private final Class<?> arguments1ImplicitType;

                StartStreamNode_(StartStreamNodeGen root, Object arguments1Value) {
                    // Index 1 places this node ahead of the uninitialized tail.
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes count as the same only if the base check passes and both recorded
                    // the same implicit class; this keeps duplicate entries out of the chain when
                    // merging.
                    return super.isSame(other) && arguments1ImplicitType == ((StartStreamNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Generic execute reuses the typed fast path, since start-stream always yields
                    // a DynamicObject.
                    return executeDynamicObject(frameValue);
                }

                /**
                 * Fast path: evaluates children with typed calls in position order; on any type
                 * miss it evaluates the remaining children generically and hands every value to
                 * the next chain node, so each child runs exactly once per call.
                 */
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Typed evaluation of the first argument; a non-DynamicObject arrives
                        // inside UnexpectedResultException.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first value missed, but the second child still runs so its effects
                        // happen once and the chain receives both values.
                        Object arguments1Value = executeArguments1_(frameValue);
                        // The values go down the chain, where they may reach the uninitialized
                        // tail and add a new specialization.
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // If the recorded class is int, the child is asked for an int straight
                        // away, with no boxing.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            // Otherwise the child is evaluated according to the root's cached type
                            // and then converted with expectImplicitInteger, which throws
                            // UnexpectedResultException when the value does not match the recorded
                            // class.
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The second value missed; the first value already evaluated is reused
                        // instead of re-running its child.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Both values matched: startStream on the root gets the unboxed int.
                    return root.startStream(arguments0Value_, arguments1Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Generic entry from the chain: checks both values, using the recorded class
                    // for the integer check, before converting anything.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // asImplicitInteger converts using the recorded class, so the int passed
                        // on matches what the typed path would produce.
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.startStream(arguments0Value_, arguments1Value_);
                    }
                    // Values that do not fit move on to the next node, usually the uninitialized
                    // tail.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(StartStreamNodeGen root, Object arguments1Value) {
                    return new PsychEmitterNodesFactory.StartStreamNodeFactory.StartStreamNodeGen.StartStreamNode_(root, arguments1Value);
                }

            }

        }
    }

    /**
     * Factory for the end-stream node, which takes one object argument and has a single fixed
     * path.
     */
    @GeneratedBy(PsychEmitterNodes.EndStreamNode.class)
    public static final class EndStreamNodeFactory implements NodeFactory<PsychEmitterNodes.EndStreamNode> {

        private EndStreamNodeFactory() {
        }

        @Override
        public Class<EndStreamNode> getNodeClass() {
            return PsychEmitterNodes.EndStreamNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // A single entry, for the one object argument.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public EndStreamNode createNode(Object... arguments) {
            // Same acceptance rule as the other factories: one argument, null or a RubyNode[].
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the end-stream factory the first time it is requested and reuses it after that.
         */
        public static NodeFactory<PsychEmitterNodes.EndStreamNode> getInstance() {
            if (endStreamNodeFactoryInstance == null) {
                endStreamNodeFactoryInstance = new EndStreamNodeFactory();
            }
            return endStreamNodeFactoryInstance;
        }

        /**
         * Builds EndStreamNodeGen directly from the argument children.
         */
        public static EndStreamNode create(RubyNode[] arguments) {
            return new EndStreamNodeFactory.EndStreamNodeGen(arguments);
        }

        /**
         * Singleton slot for the end-stream factory.
         */
        private static NodeFactory<PsychEmitterNodes.EndStreamNode> endStreamNodeFactoryInstance = null;

        /**
         * Concrete end-stream node: one typed child, one target method, no chain.
         */
        @GeneratedBy(PsychEmitterNodes.EndStreamNode.class)
        public static final class EndStreamNodeGen extends EndStreamNode {

            @Child private RubyNode arguments0_;
            /**
             * Compilation-final flag recording that an unsupported argument was seen, so
             * invalidation happens at most once.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private EndStreamNodeGen(RubyNode[] arguments) {
                // Leaves the child null when the array is null or empty.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Fixed MONOMORPHIC cost, as the node is never rewritten.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed evaluation; the only accepted argument is a DynamicObject.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Any other value is reported through UnsupportedSpecializationException with
                    // the value that was produced.
                    throw unsupported(ex.getResult());
                }
                // The endStream result is returned unchanged.
                return endStream(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Void path runs execute for its effects and ignores the result.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // First unsupported value: leave compiled code and invalidate before the
                    // compilation-final flag changes.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The error lists the one child and its value.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    /**
     * Factory for the start-document node, which takes four arguments and requires the middle two
     * to be Ruby arrays.
     */
    @GeneratedBy(PsychEmitterNodes.StartDocumentNode.class)
    public static final class StartDocumentNodeFactory implements NodeFactory<PsychEmitterNodes.StartDocumentNode> {

        private StartDocumentNodeFactory() {
        }

        @Override
        public Class<StartDocumentNode> getNodeClass() {
            return PsychEmitterNodes.StartDocumentNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Four entries, one per argument in position order.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public StartDocumentNode createNode(Object... arguments) {
            // Same single-array acceptance rule as the other factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily created start-document factory singleton.
         */
        public static NodeFactory<PsychEmitterNodes.StartDocumentNode> getInstance() {
            if (startDocumentNodeFactoryInstance == null) {
                startDocumentNodeFactoryInstance = new StartDocumentNodeFactory();
            }
            return startDocumentNodeFactoryInstance;
        }

        /**
         * Direct construction of StartDocumentNodeGen.
         */
        public static StartDocumentNode create(RubyNode[] arguments) {
            return new StartDocumentNodeFactory.StartDocumentNodeGen(arguments);
        }

        /**
         * Singleton slot for the start-document factory.
         */
        private static NodeFactory<PsychEmitterNodes.StartDocumentNode> startDocumentNodeFactoryInstance = null;

        /**
         * Single-path start-document node: every argument is typed, and the second and third must
         * also be Ruby arrays, so no chain is kept.
         */
        @GeneratedBy(PsychEmitterNodes.StartDocumentNode.class)
        public static final class StartDocumentNodeGen extends StartDocumentNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private RubyNode arguments3_;
            /**
             * Marks that some argument combination was rejected; only the first rejection
             * invalidates compiled code.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private StartDocumentNodeGen(RubyNode[] arguments) {
                // Each position past the end of the array is left null; an array of length 2
                // leaves the third and fourth children null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
            }

            @Override
            public NodeCost getCost() {
                // MONOMORPHIC is fixed because rejected values throw instead of rewriting the
                // node.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Generic execute goes through the typed path, since start-document always yields
                // a DynamicObject.
                return executeDynamicObject(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Void path runs the typed path for its effects and ignores the result.
                executeDynamicObject(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed evaluation of the first argument.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // When the first value is not a DynamicObject the remaining three children
                    // still run, so the exception carries all four values and each child ran once.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    Object arguments2Value = arguments2_.execute(frameValue);
                    Object arguments3Value = arguments3_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value, arguments2Value, arguments3Value);
                }
                DynamicObject arguments1Value_;
                try {
                    // Typed evaluation of the second argument, which must also pass the array
                    // check further down.
                    arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second value missed: the third and fourth children run before the error
                    // is built, and the first value already evaluated is reused.
                    Object arguments2Value = arguments2_.execute(frameValue);
                    Object arguments3Value = arguments3_.execute(frameValue);
                    throw unsupported(arguments0Value_, ex.getResult(), arguments2Value, arguments3Value);
                }
                DynamicObject arguments2Value_;
                try {
                    // Typed evaluation of the third argument.
                    arguments2Value_ = arguments2_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Only the fourth child is still unevaluated at this point, so only it runs
                    // before the error.
                    Object arguments3Value = arguments3_.execute(frameValue);
                    throw unsupported(arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value);
                }
                boolean arguments3Value_;
                try {
                    // The fourth argument is taken as a primitive boolean.
                    arguments3Value_ = arguments3_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A non-boolean fourth value is reported together with the three typed values
                    // already in hand.
                    throw unsupported(arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult());
                }
                // The array checks come only after all four values exist, because
                // RubyGuards.isRubyArray needs the DynamicObject values; for example a
                // DynamicObject that is not a Ruby array in the second position fails here.
                if (RubyGuards.isRubyArray(arguments1Value_) && RubyGuards.isRubyArray(arguments2Value_)) {
                    // Both middle values are arrays: startDocument receives all four typed values.
                    return startDocument(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                } else {
                    // Failing the guard is treated like a type miss: every typed value goes into
                    // the exception.
                    throw unsupported(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }
            }

            /**
             * Shared builder for every rejection path in this node; it takes all four values so
             * the report is complete.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                if (!seenUnsupported0) {
                    // First rejection only: leave compiled code and invalidate it before setting
                    // the flag.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The error pairs each of the four children with its value, in position order.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_, arguments2_, arguments3_}, new Object[] {arguments0Value, arguments1Value, arguments2Value, arguments3Value});
            }

        }
    }

    /**
     * Factory for the end-document node, which takes an object and a boolean and has one fixed
     * path.
     */
    @GeneratedBy(PsychEmitterNodes.EndDocumentNode.class)
    public static final class EndDocumentNodeFactory implements NodeFactory<PsychEmitterNodes.EndDocumentNode> {

        private EndDocumentNodeFactory() {
        }

        @Override
        public Class<EndDocumentNode> getNodeClass() {
            return PsychEmitterNodes.EndDocumentNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two entries, for the object and the boolean.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public EndDocumentNode createNode(Object... arguments) {
            // Same single-array acceptance rule as the other factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily created end-document factory singleton.
         */
        public static NodeFactory<PsychEmitterNodes.EndDocumentNode> getInstance() {
            if (endDocumentNodeFactoryInstance == null) {
                endDocumentNodeFactoryInstance = new EndDocumentNodeFactory();
            }
            return endDocumentNodeFactoryInstance;
        }

        /**
         * Direct construction of EndDocumentNodeGen.
         */
        public static EndDocumentNode create(RubyNode[] arguments) {
            return new EndDocumentNodeFactory.EndDocumentNodeGen(arguments);
        }

        /**
         * Singleton slot for the end-document factory.
         */
        private static NodeFactory<PsychEmitterNodes.EndDocumentNode> endDocumentNodeFactoryInstance = null;

        /**
         * Single-path end-document node: a DynamicObject then a primitive boolean, with no chain.
         */
        @GeneratedBy(PsychEmitterNodes.EndDocumentNode.class)
        public static final class EndDocumentNodeGen extends EndDocumentNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Records that a rejected value was seen, so invalidation happens only once.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private EndDocumentNodeGen(RubyNode[] arguments) {
                // Missing positions leave the matching child null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // Fixed MONOMORPHIC cost for this one-path node.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Generic execute uses the typed path, as the result is always a DynamicObject.
                return executeDynamicObject(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Void path evaluates everything and drops the result.
                executeDynamicObject(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed evaluation of the first argument.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child still runs before the error is built, so both values are
                    // reported and each child ran once.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                boolean arguments1Value_;
                try {
                    // The second argument is requested as an unboxed boolean.
                    arguments1Value_ = arguments1_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A non-boolean second value is reported with the typed first value already in
                    // hand.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // Both values matched; endDocument gets the object and the boolean.
                return endDocument(arguments0Value_, arguments1Value_);
            }

            /**
             * Builds the error for either rejection path in this node.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    // Only the first rejection invalidates compiled code.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The error pairs both children with their values.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }
    }

    /**
     * Factory for the scalar node, the widest node here with seven arguments, several typed
     * positions and a Ruby string check.
     */
    @GeneratedBy(PsychEmitterNodes.ScalarNode.class)
    public static final class ScalarNodeFactory implements NodeFactory<PsychEmitterNodes.ScalarNode> {

        private ScalarNodeFactory() {
        }

        @Override
        public Class<ScalarNode> getNodeClass() {
            return PsychEmitterNodes.ScalarNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Seven entries, one per scalar argument in position order.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public ScalarNode createNode(Object... arguments) {
            // Same single-array acceptance rule as the other factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily created scalar factory singleton.
         */
        public static NodeFactory<PsychEmitterNodes.ScalarNode> getInstance() {
            if (scalarNodeFactoryInstance == null) {
                scalarNodeFactoryInstance = new ScalarNodeFactory();
            }
            return scalarNodeFactoryInstance;
        }

        /**
         * Direct construction of ScalarNodeGen from the seven children.
         */
        public static ScalarNode create(RubyNode[] arguments) {
            return new ScalarNodeFactory.ScalarNodeGen(arguments);
        }

        /**
         * Singleton slot for the scalar factory.
         */
        private static NodeFactory<PsychEmitterNodes.ScalarNode> scalarNodeFactoryInstance = null;

        /**
         * Concrete scalar node: execution goes through a chain whose real specialization,
         * ScalarNode_, expects objects in positions 0 and 1, booleans in 4 and 5 and an implicit
         * integer in 6.
         */
        @GeneratedBy(PsychEmitterNodes.ScalarNode.class)
        public static final class ScalarNodeGen extends ScalarNode implements SpecializedNode {

            /**
             * First of seven argument children; the chain nodes read them all through root.
             */
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private RubyNode arguments3_;
            @Child private RubyNode arguments4_;
            @Child private RubyNode arguments5_;
            @Child private RubyNode arguments6_;
            /**
             * Cached evaluation type for position 4: null, boolean.class or Object.class, chosen
             * on the first run.
             */
            @CompilationFinal private Class<?> arguments4Type_;
            /**
             * Cached evaluation type for position 5, managed like the position 4 cache.
             */
            @CompilationFinal private Class<?> arguments5Type_;
            /**
             * Cached evaluation type for position 6: null, int.class or Object.class.
             */
            @CompilationFinal private Class<?> arguments6Type_;
            /**
             * Head of the scalar chain, replaced as specializations are added.
             */
            @Child private BaseNode_ specialization_;

            private ScalarNodeGen(RubyNode[] arguments) {
                // Each position past the array's end is left null; an array of length 5 leaves the
                // children for positions 5 and 6 null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                arguments4_ = arguments != null && 4 < arguments.length ? arguments[4] : null;
                arguments5_ = arguments != null && 5 < arguments.length ? arguments[5] : null;
                arguments6_ = arguments != null && 6 < arguments.length ? arguments[6] : null;
                // The chain starts with only the uninitialized node, so the first run selects
                // ScalarNode_ if the values fit.
                specialization_ = UninitializedNode_.create(this);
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                // Typed DynamicObject entry, forwarded to the chain head.
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Resets root in every copied chain node after the tree is copied.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base for every scalar chain node; holds the root and the three type-caching helpers.
             */
            @GeneratedBy(PsychEmitterNodes.ScalarNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Owning ScalarNodeGen, read for the children and the three type caches.
                 */
                @CompilationFinal protected ScalarNodeGen root;

                BaseNode_(ScalarNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Hook for updateRoot after a copy; the cast fails for any other node type.
                    this.root = (ScalarNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // All seven children in position order, matching the order of the values
                    // everywhere in this chain.
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_, root.arguments4_, root.arguments5_, root.arguments6_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object... args_) {
                    // This chain's generic entry takes the values as one array, args_[0] to
                    // args_[6], and unpacks them in position order.
                    return executeDynamicObject_((VirtualFrame) frameValue, args_[0], args_[1], args_[2], args_[3], args_[4], args_[5], args_[6]);
                }

                /**
                 * Seven-value typed entry that each chain node implements.
                 */
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value);

                /**
                 * Generic path: positions 0 to 3 are evaluated plainly every time, while 4 to 6 go
                 * through their type-caching helpers.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    Object arguments3Value_ = root.arguments3_.execute(frameValue);
                    Object arguments4Value_ = executeArguments4_(frameValue);
                    Object arguments5Value_ = executeArguments5_(frameValue);
                    Object arguments6Value_ = executeArguments6_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // Void path runs the generic path and drops the result.
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // Default typed path: generic run plus a cast; ScalarNode_ overrides it with a
                    // fast path.
                    return (DynamicObject) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object... args_) {
                    // Requires DynamicObject in positions 0 and 1, Boolean in 4 and 5 and an
                    // implicit integer in 6; positions 2 and 3 are not checked at all.
                    if ((args_[0] instanceof DynamicObject) && (args_[1] instanceof DynamicObject) && ((args_[4] instanceof Boolean)) && ((args_[5] instanceof Boolean)) && RubyTypesGen.isImplicitInteger(args_[6])) {
                        final DynamicObject arguments1Value_ = (DynamicObject) args_[1];
                        // The string check runs only after the cast because it needs a
                        // DynamicObject; a second value that is not a Ruby string yields null and
                        // so no specialization.
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            // Only the position 6 value is passed, as it alone decides the
                            // recorded implicit class.
                            return ScalarNode_.create(root, args_[6]);
                        }
                    }
                    // Null means scalar accepts no other argument shape.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    // Supplies the polymorphic head used when the chain holds more than one scalar
                    // node.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    // The cast holds because only BaseNode_ subclasses enter this chain.
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the position 4 child according to its cached type: boolean.class asks
                 * for an unboxed boolean, null runs once to choose, Object.class evaluates
                 * plainly.
                 */
                protected final Object executeArguments4_(Frame frameValue) {
                    Class<?> arguments4Type_ = root.arguments4Type_;
                    try {
                        if (arguments4Type_ == boolean.class) {
                            // Cached boolean: a non-boolean result throws and is handled at the
                            // bottom.
                            return root.arguments4_.executeBoolean((VirtualFrame) frameValue);
                        }
                        if (arguments4Type_ == null) {
                            // First run: leave compiled code before writing the compilation-final
                            // cache.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> newType = Object.class;
                            try {
                                Object arguments4Value = root.arguments4_.execute((VirtualFrame) frameValue);
                                if (arguments4Value instanceof Boolean) {
                                    // A Boolean on the first run, say true, makes later runs call
                                    // executeBoolean.
                                    newType = boolean.class;
                                } else {
                                    newType = Object.class;
                                }
                                return arguments4Value;
                            } finally {
                                // The finally block records the choice even when the child throws.
                                root.arguments4Type_ = newType;
                            }
                        }
                        return root.arguments4_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The boolean guess failed; switch to the generic path and return the
                        // value the exception carries.
                        root.arguments4Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same scheme as the position 4 helper, applied to the position 5 child and its
                 * own cache.
                 */
                protected final Object executeArguments5_(Frame frameValue) {
                    Class<?> arguments5Type_ = root.arguments5Type_;
                    try {
                        if (arguments5Type_ == boolean.class) {
                            // Cached boolean for position 5; a mismatch lands in the catch below.
                            return root.arguments5_.executeBoolean((VirtualFrame) frameValue);
                        }
                        if (arguments5Type_ == null) {
                            // Invalidate before the compilation-final cache changes.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> newType = Object.class;
                            try {
                                Object arguments5Value = root.arguments5_.execute((VirtualFrame) frameValue);
                                if (arguments5Value instanceof Boolean) {
                                    // Boolean first value selects the unboxed boolean path for
                                    // position 5.
                                    newType = boolean.class;
                                } else {
                                    newType = Object.class;
                                }
                                return arguments5Value;
                            } finally {
                                // Recorded in finally so a throwing child still settles the cache.
                                root.arguments5Type_ = newType;
                            }
                        }
                        return root.arguments5_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Fallback to Object.class after a failed boolean request; the carried
                        // value is returned rather than re-running the child.
                        root.arguments5Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Evaluates the position 6 child by its cached type: int.class asks for an unboxed
                 * int, null picks a type once, Object.class evaluates plainly.
                 */
                protected final Object executeArguments6_(Frame frameValue) {
                    Class<?> arguments6Type_ = root.arguments6Type_;
                    try {
                        if (arguments6Type_ == int.class) {
                            // Cached int for position 6; a mismatch throws into the catch below.
                            return root.arguments6_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments6Type_ == null) {
                            // Invalidate before writing the cache for position 6.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> newType = Object.class;
                            try {
                                Object arguments6Value = root.arguments6_.execute((VirtualFrame) frameValue);
                                if (arguments6Value instanceof Integer) {
                                    // An Integer on the first run, such as 80, makes later runs
                                    // call executeInteger.
                                    newType = int.class;
                                } else {
                                    newType = Object.class;
                                }
                                return arguments6Value;
                            } finally {
                                // Recorded in finally, so the first-run block is not repeated.
                                root.arguments6Type_ = newType;
                            }
                        }
                        return root.arguments6_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Fallback after a failed int request; the exception's value is returned
                        // as this call's result.
                        root.arguments6Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Tail of the scalar chain; reaching it triggers selection of a new node.
             */
            @GeneratedBy(PsychEmitterNodes.ScalarNode.class)
            private static final class UninitializedNode_ extends PsychEmitterNodesFactory.ScalarNodeFactory.ScalarNodeGen.BaseNode_ {

                UninitializedNode_(ScalarNodeGen root) {
                    // Integer.MAX_VALUE keeps this node last.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value) {
                    // This chain passes its values to uninitialized as a new Object[] in position
                    // order, and casts the result back to DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, new Object[] {arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value});
                }

                static BaseNode_ create(ScalarNodeGen root) {
                    return new PsychEmitterNodesFactory.ScalarNodeFactory.ScalarNodeGen.UninitializedNode_(root);
                }

            }

            /**
             * Forwarding head for a scalar chain that has more than one node.
             */
            @GeneratedBy(PsychEmitterNodes.ScalarNode.class)
            private static final class PolymorphicNode_ extends PsychEmitterNodesFactory.ScalarNodeFactory.ScalarNodeGen.BaseNode_ {

                PolymorphicNode_(ScalarNodeGen root) {
                    // Index 0 keeps this node in front.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object... args_) {
                    // Copies the seven values into a fresh array for the base merge, then lets
                    // polymorphicMerge fold in the new node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, new Object[] {args_[0], args_[1], args_[2], args_[3], args_[4], args_[5], args_[6]}));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value) {
                    // Passes all seven values straight to the next node.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value);
                }

                static BaseNode_ create(ScalarNodeGen root) {
                    return new PsychEmitterNodesFactory.ScalarNodeFactory.ScalarNodeGen.PolymorphicNode_(root);
                }

            }

            /**
             * The only scalar specialization; it records the implicit class of the position 6
             * value, so different integer sources get separate chain entries.
             */
            @GeneratedBy(methodName = "scalar(DynamicObject, DynamicObject, Object, Object, boolean, boolean, int)", value = PsychEmitterNodes.ScalarNode.class)
            private static final class ScalarNode_ extends PsychEmitterNodesFactory.ScalarNodeFactory.ScalarNodeGen.BaseNode_ {

                /**
                 * Implicit class from RubyTypesGen.getImplicitIntegerClass, fixed at creation.
                 */
                private final Class<?> arguments6ImplicitType;

                ScalarNode_(ScalarNodeGen root, Object arguments6Value) {
                    // Index 1 places this node ahead of the uninitialized tail.
                    super(root, 1);
                    this.arguments6ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments6Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Same node only if the base check passes and both recorded the same implicit
                    // class for position 6.
                    return super.isSame(other) && arguments6ImplicitType == ((ScalarNode_) other).arguments6ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Generic execute reuses the typed fast path.
                    return executeDynamicObject(frameValue);
                }

                /**
                 * Fast path: typed evaluation in position order, with any miss handing every
                 * value, the ones already typed and the rest evaluated generically, to the next
                 * node so each child runs exactly once.
                 */
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Typed evaluation of position 0.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Position 0 missed: positions 1 to 6 still run, with the caching helpers
                        // for 4 to 6, so effects happen once and in order.
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        Object arguments6Value = executeArguments6_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        // Typed evaluation of position 1, which must also pass the string check
                        // later.
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Position 1 missed: the remaining five children run before the values go
                        // down the chain.
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        Object arguments5Value = executeArguments5_(frameValue);
                        Object arguments6Value = executeArguments6_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value);
                    }
                    // Positions 2 and 3 need no check, so they are always evaluated generically.
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    Object arguments3Value_ = root.arguments3_.execute(frameValue);
                    boolean arguments4Value_;
                    try {
                        // Position 4 is requested as a primitive boolean.
                        arguments4Value_ = root.arguments4_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Position 4 missed: only positions 5 and 6 remain to be evaluated before
                        // handing on.
                        Object arguments5Value = executeArguments5_(frameValue);
                        Object arguments6Value = executeArguments6_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult(), arguments5Value, arguments6Value);
                    }
                    boolean arguments5Value_;
                    try {
                        // Position 5 is requested as a primitive boolean.
                        arguments5Value_ = root.arguments5_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Position 5 missed: only position 6 remains before handing on.
                        Object arguments6Value = executeArguments6_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, ex.getResult(), arguments6Value);
                    }
                    int arguments6Value_;
                    try {
                        // With an int recorded class, position 6 is asked for an int directly.
                        if (arguments6ImplicitType == int.class) {
                            arguments6Value_ = root.arguments6_.executeInteger(frameValue);
                        } else {
                            // Otherwise the position 6 child is evaluated by its cached type and
                            // converted with expectImplicitInteger, which throws when the value
                            // does not match the recorded class.
                            Object arguments6Value__ = executeArguments6_(frameValue);
                            arguments6Value_ = RubyTypesGen.expectImplicitInteger(arguments6Value__, arguments6ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Position 6 missed: every earlier typed value is reused in the hand-off.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, ex.getResult());
                    }
                    // The string check runs last, after every value is typed; a DynamicObject that
                    // is not a Ruby string goes down the chain with its values.
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        return root.scalar(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_);
                    } else {
                        // The boolean and int values are boxed again here to fit the chain's
                        // generic signature.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, arguments5Value_, arguments6Value_);
                    }
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value, Object arguments5Value, Object arguments6Value) {
                    // Generic entry: checks the same types as createNext, using the recorded class
                    // for position 6.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject) && (arguments4Value instanceof Boolean) && (arguments5Value instanceof Boolean) && RubyTypesGen.isImplicitInteger(arguments6Value, arguments6ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // The cast unboxes the Boolean just checked.
                        boolean arguments4Value_ = (boolean) arguments4Value;
                        boolean arguments5Value_ = (boolean) arguments5Value;
                        // Converts position 6 with the recorded class so the int matches what the
                        // typed path would produce.
                        int arguments6Value_ = RubyTypesGen.asImplicitInteger(arguments6Value, arguments6ImplicitType);
                        // The string check again follows the type checks; a failure falls through
                        // to the next node.
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return root.scalar(arguments0Value_, arguments1Value_, arguments2Value, arguments3Value, arguments4Value_, arguments5Value_, arguments6Value_);
                        }
                    }
                    // Any value that does not fit moves on, usually to the uninitialized tail.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value, arguments5Value, arguments6Value);
                }

                static BaseNode_ create(ScalarNodeGen root, Object arguments6Value) {
                    return new PsychEmitterNodesFactory.ScalarNodeFactory.ScalarNodeGen.ScalarNode_(root, arguments6Value);
                }

            }

        }
    }

    /**
     * Factory for the start-sequence node: five arguments, a boolean in position 3 and an implicit
     * integer in position 4.
     */
    @GeneratedBy(PsychEmitterNodes.StartSequenceNode.class)
    public static final class StartSequenceNodeFactory implements NodeFactory<PsychEmitterNodes.StartSequenceNode> {

        private StartSequenceNodeFactory() {
        }

        @Override
        public Class<StartSequenceNode> getNodeClass() {
            return PsychEmitterNodes.StartSequenceNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Five entries, one per argument in position order.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public StartSequenceNode createNode(Object... arguments) {
            // Same single-array acceptance rule as the other factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily created start-sequence factory singleton.
         */
        public static NodeFactory<PsychEmitterNodes.StartSequenceNode> getInstance() {
            if (startSequenceNodeFactoryInstance == null) {
                startSequenceNodeFactoryInstance = new StartSequenceNodeFactory();
            }
            return startSequenceNodeFactoryInstance;
        }

        /**
         * Direct construction of StartSequenceNodeGen.
         */
        public static StartSequenceNode create(RubyNode[] arguments) {
            return new StartSequenceNodeFactory.StartSequenceNodeGen(arguments);
        }

        /**
         * Singleton slot for the start-sequence factory.
         */
        private static NodeFactory<PsychEmitterNodes.StartSequenceNode> startSequenceNodeFactoryInstance = null;

        /**
         * Concrete start-sequence node; execution goes through a chain whose real specialization,
         * StartSequenceNode_, is keyed on the implicit class of position 4.
         */
        @GeneratedBy(PsychEmitterNodes.StartSequenceNode.class)
        public static final class StartSequenceNodeGen extends StartSequenceNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private RubyNode arguments3_;
            @Child private RubyNode arguments4_;
            /**
             * Cached evaluation type for position 3: null, boolean.class or Object.class.
             */
            @CompilationFinal private Class<?> arguments3Type_;
            /**
             * Cached evaluation type for position 4: null, int.class or Object.class.
             */
            @CompilationFinal private Class<?> arguments4Type_;
            /**
             * Head of the start-sequence chain.
             */
            @Child private BaseNode_ specialization_;

            private StartSequenceNodeGen(RubyNode[] arguments) {
                // Missing positions leave their children null; an array of length 3 leaves
                // positions 3 and 4 null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                arguments4_ = arguments != null && 4 < arguments.length ? arguments[4] : null;
                // The chain starts uninitialized, so the first run picks a specialization.
                specialization_ = UninitializedNode_.create(this);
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                // Typed DynamicObject entry, forwarded to the chain head.
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Resets root in every copied chain node after a copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base for every start-sequence chain node, holding the root and the two type-caching
             * helpers.
             */
            @GeneratedBy(PsychEmitterNodes.StartSequenceNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Owning StartSequenceNodeGen, read for children and type caches.
                 */
                @CompilationFinal protected StartSequenceNodeGen root;

                BaseNode_(StartSequenceNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Hook for updateRoot; the cast fails for any other node type.
                    this.root = (StartSequenceNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Five children in position order, matching the order of the values throughout
                    // this chain.
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_, root.arguments4_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Base-class generic entry, converted to the typed entry with a frame cast.
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value);

                /**
                 * Generic path: positions 0 to 2 are evaluated plainly while 3 and 4 use their
                 * caching helpers.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    Object arguments3Value_ = executeArguments3_(frameValue);
                    Object arguments4Value_ = executeArguments4_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // Void path runs the generic path and drops the result.
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // Default typed path: generic run then cast; StartSequenceNode_ overrides it.
                    return (DynamicObject) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Requires a DynamicObject in position 0, a Boolean in position 3 and an
                    // implicit integer in position 4; positions 1 and 2 are unchecked.
                    if ((arguments0Value instanceof DynamicObject) && ((arguments3Value instanceof Boolean)) && RubyTypesGen.isImplicitInteger(arguments4Value)) {
                        // Only the position 4 value is passed, to fix the node's recorded implicit
                        // class.
                        return StartSequenceNode_.create(root, arguments4Value);
                    }
                    // Null means no start-sequence specialization fits these values.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    // Supplies the polymorphic head used once more than one start-sequence node
                    // exists.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    // The cast holds because only BaseNode_ subclasses enter this chain.
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates position 3 by its cached type: boolean.class, first-run choice, or the
                 * generic path.
                 */
                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type_ = root.arguments3Type_;
                    try {
                        if (arguments3Type_ == boolean.class) {
                            // Cached boolean; a mismatch throws into the catch at the bottom.
                            return root.arguments3_.executeBoolean((VirtualFrame) frameValue);
                        }
                        if (arguments3Type_ == null) {
                            // Invalidate before writing the compilation-final cache.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> newType = Object.class;
                            try {
                                Object arguments3Value = root.arguments3_.execute((VirtualFrame) frameValue);
                                if (arguments3Value instanceof Boolean) {
                                    // A Boolean first value selects the unboxed path for later
                                    // runs.
                                    newType = boolean.class;
                                } else {
                                    newType = Object.class;
                                }
                                return arguments3Value;
                            } finally {
                                // Recorded in finally so a throwing child still settles the cache.
                                root.arguments3Type_ = newType;
                            }
                        }
                        return root.arguments3_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Switch to Object.class after a failed boolean request and return the
                        // carried value.
                        root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Evaluates position 4 by its cached type: int.class, first-run choice, or the
                 * generic path.
                 */
                protected final Object executeArguments4_(Frame frameValue) {
                    Class<?> arguments4Type_ = root.arguments4Type_;
                    try {
                        if (arguments4Type_ == int.class) {
                            // Cached int; a mismatch throws into the catch at the bottom.
                            return root.arguments4_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments4Type_ == null) {
                            // Invalidate before writing the position 4 cache.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> newType = Object.class;
                            try {
                                Object arguments4Value = root.arguments4_.execute((VirtualFrame) frameValue);
                                if (arguments4Value instanceof Integer) {
                                    // An Integer first value, say 0, selects executeInteger for
                                    // later runs.
                                    newType = int.class;
                                } else {
                                    newType = Object.class;
                                }
                                return arguments4Value;
                            } finally {
                                // Recorded in finally, so the first-run branch does not repeat.
                                root.arguments4Type_ = newType;
                            }
                        }
                        return root.arguments4_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Switch to Object.class after a failed int request; the carried value
                        // becomes this call's result.
                        root.arguments4Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Tail of the start-sequence chain, where new specializations are chosen.
             */
            @GeneratedBy(PsychEmitterNodes.StartSequenceNode.class)
            private static final class UninitializedNode_ extends PsychEmitterNodesFactory.StartSequenceNodeFactory.StartSequenceNodeGen.BaseNode_ {

                UninitializedNode_(StartSequenceNodeGen root) {
                    // Integer.MAX_VALUE keeps this node last.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // The base class's uninitialized picks, inserts and runs a node; the result is
                    // cast back to DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(StartSequenceNodeGen root) {
                    return new PsychEmitterNodesFactory.StartSequenceNodeFactory.StartSequenceNodeGen.UninitializedNode_(root);
                }

            }

            /**
             * Forwarding head for a start-sequence chain with more than one node.
             */
            @GeneratedBy(PsychEmitterNodes.StartSequenceNode.class)
            private static final class PolymorphicNode_ extends PsychEmitterNodesFactory.StartSequenceNodeFactory.StartSequenceNodeGen.BaseNode_ {

                PolymorphicNode_(StartSequenceNodeGen root) {
                    // Index 0 keeps this node in front.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Base merge first, then polymorphicMerge folds in the new node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Forwards all five values unchanged.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(StartSequenceNodeGen root) {
                    return new PsychEmitterNodesFactory.StartSequenceNodeFactory.StartSequenceNodeGen.PolymorphicNode_(root);
                }

            }

            /**
             * The only start-sequence specialization; it records the implicit class of position 4
             * at creation.
             */
            @GeneratedBy(methodName = "startSequence(DynamicObject, Object, Object, boolean, int)", value = PsychEmitterNodes.StartSequenceNode.class)
            private static final class StartSequenceNode_ extends PsychEmitterNodesFactory.StartSequenceNodeFactory.StartSequenceNodeGen.BaseNode_ {

                /**
                 * Implicit class from RubyTypesGen.getImplicitIntegerClass, fixed for the node's
                 * life.
                 */
                private final Class<?> arguments4ImplicitType;

                StartSequenceNode_(StartSequenceNodeGen root, Object arguments4Value) {
                    // Index 1 places this node ahead of the uninitialized tail.
                    super(root, 1);
                    this.arguments4ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments4Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Same node only when both recorded the same implicit class for position 4.
                    return super.isSame(other) && arguments4ImplicitType == ((StartSequenceNode_) other).arguments4ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Generic execute reuses the typed fast path.
                    return executeDynamicObject(frameValue);
                }

                /**
                 * Fast path: typed evaluation in position order; any miss hands every value to the
                 * next node after evaluating the rest generically, so each child runs exactly
                 * once.
                 */
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Typed evaluation of position 0.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Position 0 missed: positions 1 to 4 still run before handing on.
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                    }
                    // Positions 1 and 2 carry no type requirement and are evaluated generically.
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    boolean arguments3Value_;
                    try {
                        // Position 3 is requested as a primitive boolean.
                        arguments3Value_ = root.arguments3_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Position 3 missed: only position 4 is left to evaluate before handing
                        // on.
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value);
                    }
                    int arguments4Value_;
                    try {
                        // An int recorded class lets position 4 be read as an int directly.
                        if (arguments4ImplicitType == int.class) {
                            arguments4Value_ = root.arguments4_.executeInteger(frameValue);
                        } else {
                            // Otherwise position 4 is evaluated by its cache and converted with
                            // expectImplicitInteger, which throws on a class mismatch.
                            Object arguments4Value__ = executeArguments4_(frameValue);
                            arguments4Value_ = RubyTypesGen.expectImplicitInteger(arguments4Value__, arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Position 4 missed; every earlier value is reused in the hand-off.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult());
                    }
                    // All typed values matched; startSequence receives them, with positions 1 and
                    // 2 as plain objects.
                    return root.startSequence(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Generic entry: checks position 0, position 3 and, using the recorded class,
                    // position 4.
                    if ((arguments0Value instanceof DynamicObject) && ((arguments3Value instanceof Boolean)) && RubyTypesGen.isImplicitInteger(arguments4Value, arguments4ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Unboxes the Boolean just checked.
                        boolean arguments3Value_ = (boolean) arguments3Value;
                        // Converts position 4 with the recorded class so the int matches the typed
                        // path's result.
                        int arguments4Value_ = RubyTypesGen.asImplicitInteger(arguments4Value, arguments4ImplicitType);
                        return root.startSequence(arguments0Value_, arguments1Value, arguments2Value, arguments3Value_, arguments4Value_);
                    }
                    // Values that do not fit move on, usually to the uninitialized tail.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(StartSequenceNodeGen root, Object arguments4Value) {
                    return new PsychEmitterNodesFactory.StartSequenceNodeFactory.StartSequenceNodeGen.StartSequenceNode_(root, arguments4Value);
                }

            }

        }
    }

    /**
     * Factory for the end-sequence node: one object argument, one fixed path.
     */
    @GeneratedBy(PsychEmitterNodes.EndSequenceNode.class)
    public static final class EndSequenceNodeFactory implements NodeFactory<PsychEmitterNodes.EndSequenceNode> {

        private EndSequenceNodeFactory() {
        }

        @Override
        public Class<EndSequenceNode> getNodeClass() {
            return PsychEmitterNodes.EndSequenceNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // A single entry for the object argument.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public EndSequenceNode createNode(Object... arguments) {
            // Same single-array acceptance rule as the other factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily created end-sequence factory singleton.
         */
        public static NodeFactory<PsychEmitterNodes.EndSequenceNode> getInstance() {
            if (endSequenceNodeFactoryInstance == null) {
                endSequenceNodeFactoryInstance = new EndSequenceNodeFactory();
            }
            return endSequenceNodeFactoryInstance;
        }

        /**
         * Direct construction of EndSequenceNodeGen.
         */
        public static EndSequenceNode create(RubyNode[] arguments) {
            return new EndSequenceNodeFactory.EndSequenceNodeGen(arguments);
        }

        /**
         * Singleton slot for the end-sequence factory.
         */
        private static NodeFactory<PsychEmitterNodes.EndSequenceNode> endSequenceNodeFactoryInstance = null;

        /**
         * Single-path end-sequence node with no chain; a wrong argument type throws.
         */
        @GeneratedBy(PsychEmitterNodes.EndSequenceNode.class)
        public static final class EndSequenceNodeGen extends EndSequenceNode {

            @Child private RubyNode arguments0_;
            /**
             * Compilation-final flag so only the first rejected value invalidates compiled code.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private EndSequenceNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // MONOMORPHIC cost, since the node is never rewritten.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed evaluation; only a DynamicObject is accepted.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Anything else becomes an UnsupportedSpecializationException carrying the
                    // produced value.
                    throw unsupported(ex.getResult());
                }
                // The endSequence result is returned unchanged.
                return endSequence(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Void path runs execute and ignores the result.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // First rejection only: leave compiled code and invalidate it.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The error pairs the single child with its value.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    /**
     * Factory for the start-mapping node, whose argument shape matches start-sequence: five
     * arguments, a boolean in position 3, an implicit integer in position 4.
     */
    @GeneratedBy(PsychEmitterNodes.StartMappingNode.class)
    public static final class StartMappingNodeFactory implements NodeFactory<PsychEmitterNodes.StartMappingNode> {

        private StartMappingNodeFactory() {
        }

        @Override
        public Class<StartMappingNode> getNodeClass() {
            return PsychEmitterNodes.StartMappingNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Five entries, one per argument in position order.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public StartMappingNode createNode(Object... arguments) {
            // Same single-array acceptance rule as the other factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily created start-mapping factory singleton.
         */
        public static NodeFactory<PsychEmitterNodes.StartMappingNode> getInstance() {
            if (startMappingNodeFactoryInstance == null) {
                startMappingNodeFactoryInstance = new StartMappingNodeFactory();
            }
            return startMappingNodeFactoryInstance;
        }

        /**
         * Direct construction of StartMappingNodeGen.
         */
        public static StartMappingNode create(RubyNode[] arguments) {
            return new StartMappingNodeFactory.StartMappingNodeGen(arguments);
        }

        /**
         * Singleton slot for the start-mapping factory.
         */
        private static NodeFactory<PsychEmitterNodes.StartMappingNode> startMappingNodeFactoryInstance = null;

        /**
         * Concrete start-mapping node; a chain whose real specialization, StartMappingNode_, is
         * keyed on the implicit class of position 4.
         */
        @GeneratedBy(PsychEmitterNodes.StartMappingNode.class)
        public static final class StartMappingNodeGen extends StartMappingNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private RubyNode arguments3_;
            @Child private RubyNode arguments4_;
            /**
             * Cached evaluation type for position 3, chosen on the first run.
             */
            @CompilationFinal private Class<?> arguments3Type_;
            /**
             * Cached evaluation type for position 4, chosen on the first run.
             */
            @CompilationFinal private Class<?> arguments4Type_;
            /**
             * Head of the start-mapping chain.
             */
            @Child private BaseNode_ specialization_;

            private StartMappingNodeGen(RubyNode[] arguments) {
                // Missing positions leave their children null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                arguments4_ = arguments != null && 4 < arguments.length ? arguments[4] : null;
                // The chain starts uninitialized.
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost follows the chain head.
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                // Typed DynamicObject entry forwarded to the chain head.
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Resets root in every copied chain node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base for every start-mapping chain node, holding the root and the two type-caching
             * helpers.
             */
            @GeneratedBy(PsychEmitterNodes.StartMappingNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Owning StartMappingNodeGen, read for children and caches.
                 */
                @CompilationFinal protected StartMappingNodeGen root;

                BaseNode_(StartMappingNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Hook for updateRoot; the cast fails for any other node type.
                    this.root = (StartMappingNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Five children in position order.
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_, root.arguments4_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Base-class generic entry converted to the typed entry.
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value);

                /**
                 * Generic path: positions 0 to 2 plain, positions 3 and 4 through their caching
                 * helpers.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    Object arguments3Value_ = executeArguments3_(frameValue);
                    Object arguments4Value_ = executeArguments4_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // Void path runs the generic path and drops the result.
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // Default typed path; StartMappingNode_ overrides it.
                    return (DynamicObject) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Requires a DynamicObject at position 0, a Boolean at 3 and an implicit
                    // integer at 4; positions 1 and 2 are unchecked.
                    if ((arguments0Value instanceof DynamicObject) && ((arguments3Value instanceof Boolean)) && RubyTypesGen.isImplicitInteger(arguments4Value)) {
                        // The position 4 value fixes the new node's recorded implicit class.
                        return StartMappingNode_.create(root, arguments4Value);
                    }
                    // Null means no start-mapping specialization fits.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    // Supplies the polymorphic head once more than one start-mapping node exists.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    // The cast holds for every node in this chain.
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates position 3 by its cache: unboxed boolean, first-run choice, or
                 * generic.
                 */
                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type_ = root.arguments3Type_;
                    try {
                        if (arguments3Type_ == boolean.class) {
                            // Cached boolean; a mismatch is caught at the bottom.
                            return root.arguments3_.executeBoolean((VirtualFrame) frameValue);
                        }
                        if (arguments3Type_ == null) {
                            // Invalidate before changing the compilation-final cache.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> newType = Object.class;
                            try {
                                Object arguments3Value = root.arguments3_.execute((VirtualFrame) frameValue);
                                if (arguments3Value instanceof Boolean) {
                                    // A Boolean first value selects the unboxed boolean path.
                                    newType = boolean.class;
                                } else {
                                    newType = Object.class;
                                }
                                return arguments3Value;
                            } finally {
                                // Recorded in finally even when the child throws.
                                root.arguments3Type_ = newType;
                            }
                        }
                        return root.arguments3_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Switch to Object.class after a failed boolean request; return the
                        // carried value.
                        root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Evaluates position 4 by its cache: unboxed int, first-run choice, or generic.
                 */
                protected final Object executeArguments4_(Frame frameValue) {
                    Class<?> arguments4Type_ = root.arguments4Type_;
                    try {
                        if (arguments4Type_ == int.class) {
                            // Cached int; a mismatch is caught at the bottom.
                            return root.arguments4_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments4Type_ == null) {
                            // Invalidate before changing the position 4 cache.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> newType = Object.class;
                            try {
                                Object arguments4Value = root.arguments4_.execute((VirtualFrame) frameValue);
                                if (arguments4Value instanceof Integer) {
                                    // An Integer first value selects executeInteger for later
                                    // runs.
                                    newType = int.class;
                                } else {
                                    newType = Object.class;
                                }
                                return arguments4Value;
                            } finally {
                                // Recorded in finally so the first-run block runs once.
                                root.arguments4Type_ = newType;
                            }
                        }
                        return root.arguments4_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Switch to Object.class after a failed int request and return the carried
                        // value.
                        root.arguments4Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Tail of the start-mapping chain, where new specializations are chosen.
             */
            @GeneratedBy(PsychEmitterNodes.StartMappingNode.class)
            private static final class UninitializedNode_ extends PsychEmitterNodesFactory.StartMappingNodeFactory.StartMappingNodeGen.BaseNode_ {

                UninitializedNode_(StartMappingNodeGen root) {
                    // Integer.MAX_VALUE keeps this node last.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Base-class uninitialized picks, inserts and runs a node; the result is cast
                    // to DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(StartMappingNodeGen root) {
                    return new PsychEmitterNodesFactory.StartMappingNodeFactory.StartMappingNodeGen.UninitializedNode_(root);
                }

            }

            /**
             * Forwarding head for a start-mapping chain with more than one node.
             */
            @GeneratedBy(PsychEmitterNodes.StartMappingNode.class)
            private static final class PolymorphicNode_ extends PsychEmitterNodesFactory.StartMappingNodeFactory.StartMappingNodeGen.BaseNode_ {

                PolymorphicNode_(StartMappingNodeGen root) {
                    // Index 0 keeps this node in front.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Base merge, then polymorphicMerge.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Forwards all five values unchanged.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(StartMappingNodeGen root) {
                    return new PsychEmitterNodesFactory.StartMappingNodeFactory.StartMappingNodeGen.PolymorphicNode_(root);
                }

            }

            /**
             * The only start-mapping specialization, recording the implicit class of position 4 at
             * creation.
             */
            @GeneratedBy(methodName = "startMapping(DynamicObject, Object, Object, boolean, int)", value = PsychEmitterNodes.StartMappingNode.class)
            private static final class StartMappingNode_ extends PsychEmitterNodesFactory.StartMappingNodeFactory.StartMappingNodeGen.BaseNode_ {

                /**
                 * Implicit class fixed for the node's life.
                 */
                private final Class<?> arguments4ImplicitType;

                StartMappingNode_(StartMappingNodeGen root, Object arguments4Value) {
                    // Index 1 places this node ahead of the tail.
                    super(root, 1);
                    this.arguments4ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments4Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Same node only when both recorded the same implicit class.
                    return super.isSame(other) && arguments4ImplicitType == ((StartMappingNode_) other).arguments4ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Generic execute reuses the typed fast path.
                    return executeDynamicObject(frameValue);
                }

                /**
                 * Fast path: typed evaluation in position order, handing every value to the next
                 * node on a miss so each child runs once.
                 */
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Typed evaluation of position 0.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Position 0 missed: positions 1 to 4 still run before handing on.
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                    }
                    // Positions 1 and 2 have no type requirement and are evaluated generically.
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    boolean arguments3Value_;
                    try {
                        // Position 3 is requested as a primitive boolean.
                        arguments3Value_ = root.arguments3_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Position 3 missed: only position 4 remains before handing on.
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value);
                    }
                    int arguments4Value_;
                    try {
                        // With an int recorded class, position 4 is read as an int directly.
                        if (arguments4ImplicitType == int.class) {
                            arguments4Value_ = root.arguments4_.executeInteger(frameValue);
                        } else {
                            // Otherwise position 4 is evaluated by its cache and converted,
                            // throwing on a class mismatch.
                            Object arguments4Value__ = executeArguments4_(frameValue);
                            arguments4Value_ = RubyTypesGen.expectImplicitInteger(arguments4Value__, arguments4ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Position 4 missed; the earlier values are reused in the hand-off.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult());
                    }
                    // All values matched; startMapping receives them, positions 1 and 2 as plain
                    // objects.
                    return root.startMapping(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Generic entry: same checks as createNext, with the recorded class for
                    // position 4.
                    if ((arguments0Value instanceof DynamicObject) && ((arguments3Value instanceof Boolean)) && RubyTypesGen.isImplicitInteger(arguments4Value, arguments4ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Unboxes the Boolean just checked.
                        boolean arguments3Value_ = (boolean) arguments3Value;
                        // Converts position 4 with the recorded class.
                        int arguments4Value_ = RubyTypesGen.asImplicitInteger(arguments4Value, arguments4ImplicitType);
                        return root.startMapping(arguments0Value_, arguments1Value, arguments2Value, arguments3Value_, arguments4Value_);
                    }
                    // Values that do not fit move on down the chain.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(StartMappingNodeGen root, Object arguments4Value) {
                    return new PsychEmitterNodesFactory.StartMappingNodeFactory.StartMappingNodeGen.StartMappingNode_(root, arguments4Value);
                }

            }

        }
    }

    /**
     * Factory for the end-mapping node: one object argument and one fixed path.
     */
    @GeneratedBy(PsychEmitterNodes.EndMappingNode.class)
    public static final class EndMappingNodeFactory implements NodeFactory<PsychEmitterNodes.EndMappingNode> {

        private EndMappingNodeFactory() {
        }

        @Override
        public Class<EndMappingNode> getNodeClass() {
            return PsychEmitterNodes.EndMappingNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // A single entry for the object argument.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public EndMappingNode createNode(Object... arguments) {
            // Same single-array acceptance rule as the other factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily created end-mapping factory singleton.
         */
        public static NodeFactory<PsychEmitterNodes.EndMappingNode> getInstance() {
            if (endMappingNodeFactoryInstance == null) {
                endMappingNodeFactoryInstance = new EndMappingNodeFactory();
            }
            return endMappingNodeFactoryInstance;
        }

        /**
         * Direct construction of EndMappingNodeGen.
         */
        public static EndMappingNode create(RubyNode[] arguments) {
            return new EndMappingNodeFactory.EndMappingNodeGen(arguments);
        }

        /**
         * Singleton slot for the end-mapping factory.
         */
        private static NodeFactory<PsychEmitterNodes.EndMappingNode> endMappingNodeFactoryInstance = null;

        /**
         * Single-path end-mapping node; a wrong argument type throws rather than rewriting.
         */
        @GeneratedBy(PsychEmitterNodes.EndMappingNode.class)
        public static final class EndMappingNodeGen extends EndMappingNode {

            @Child private RubyNode arguments0_;
            /**
             * Compilation-final flag limiting invalidation to the first rejected value.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private EndMappingNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Fixed MONOMORPHIC cost.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed evaluation; only a DynamicObject is accepted.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Anything else is reported with the value produced.
                    throw unsupported(ex.getResult());
                }
                // The endMapping result is returned unchanged.
                return endMapping(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Void path runs execute and ignores the result.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // First rejection only: leave compiled code and invalidate.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The error pairs the child with its value.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    /**
     * Factory for the alias node: an object argument plus one argument of any type.
     */
    @GeneratedBy(PsychEmitterNodes.AliasNode.class)
    public static final class AliasNodeFactory implements NodeFactory<PsychEmitterNodes.AliasNode> {

        private AliasNodeFactory() {
        }

        @Override
        public Class<AliasNode> getNodeClass() {
            return PsychEmitterNodes.AliasNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two entries, for the object and the untyped second argument.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public AliasNode createNode(Object... arguments) {
            // Same single-array acceptance rule as the other factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily created alias factory singleton.
         */
        public static NodeFactory<PsychEmitterNodes.AliasNode> getInstance() {
            if (aliasNodeFactoryInstance == null) {
                aliasNodeFactoryInstance = new AliasNodeFactory();
            }
            return aliasNodeFactoryInstance;
        }

        /**
         * Direct construction of AliasNodeGen.
         */
        public static AliasNode create(RubyNode[] arguments) {
            return new AliasNodeFactory.AliasNodeGen(arguments);
        }

        /**
         * Singleton slot for the alias factory.
         */
        private static NodeFactory<PsychEmitterNodes.AliasNode> aliasNodeFactoryInstance = null;

        /**
         * Single-path alias node: only the first argument is type-checked, the second is passed as
         * a plain object.
         */
        @GeneratedBy(PsychEmitterNodes.AliasNode.class)
        public static final class AliasNodeGen extends AliasNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Compilation-final flag limiting invalidation to the first rejected value.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private AliasNodeGen(RubyNode[] arguments) {
                // Missing positions leave their children null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // Fixed MONOMORPHIC cost.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed evaluation of the first argument.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child still runs before the error, so both values are reported
                    // and each child ran once.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                // The second argument has no type requirement, so it is evaluated generically and
                // cannot cause a rejection.
                Object arguments1Value_ = arguments1_.execute(frameValue);
                // alias receives the typed first value and the untyped second value.
                return alias(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Void path runs execute and ignores the result.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    // First rejection only: leave compiled code and invalidate.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The error pairs both children with their values.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }
    }

    /**
     * Factory for the canonical setter node: an object and a boolean, returning a boolean.
     */
    @GeneratedBy(PsychEmitterNodes.SetCanonicalNode.class)
    public static final class SetCanonicalNodeFactory implements NodeFactory<PsychEmitterNodes.SetCanonicalNode> {

        private SetCanonicalNodeFactory() {
        }

        @Override
        public Class<SetCanonicalNode> getNodeClass() {
            return PsychEmitterNodes.SetCanonicalNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two entries, for the object and the boolean.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public SetCanonicalNode createNode(Object... arguments) {
            // Same single-array acceptance rule as the other factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily created canonical-setter factory singleton.
         */
        public static NodeFactory<PsychEmitterNodes.SetCanonicalNode> getInstance() {
            if (setCanonicalNodeFactoryInstance == null) {
                setCanonicalNodeFactoryInstance = new SetCanonicalNodeFactory();
            }
            return setCanonicalNodeFactoryInstance;
        }

        /**
         * Direct construction of SetCanonicalNodeGen.
         */
        public static SetCanonicalNode create(RubyNode[] arguments) {
            return new SetCanonicalNodeFactory.SetCanonicalNodeGen(arguments);
        }

        /**
         * Singleton slot for the canonical-setter factory.
         */
        private static NodeFactory<PsychEmitterNodes.SetCanonicalNode> setCanonicalNodeFactoryInstance = null;

        /**
         * Single-path canonical setter; its natural result type is boolean, so the other execute
         * methods route through executeBoolean.
         */
        @GeneratedBy(PsychEmitterNodes.SetCanonicalNode.class)
        public static final class SetCanonicalNodeGen extends SetCanonicalNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Compilation-final flag limiting invalidation to the first rejected value.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private SetCanonicalNodeGen(RubyNode[] arguments) {
                // Missing positions leave their children null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // Fixed MONOMORPHIC cost.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Generic execute boxes the boolean from executeBoolean.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Void path runs the boolean path and drops the result.
                executeBoolean(frameValue);
            }

            /**
             * Typed boolean path: a DynamicObject first, then an unboxed boolean, then
             * setCanonical.
             */
            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child still runs before the error so both values are reported.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                boolean arguments1Value_;
                try {
                    // The second argument is requested as a primitive boolean.
                    arguments1Value_ = arguments1_.executeBoolean(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A non-boolean second value is reported with the typed first value.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // Returns the boolean result of setCanonical.
                return setCanonical(arguments0Value_, arguments1Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    // First rejection only: leave compiled code and invalidate.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The error pairs both children with their values.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }
    }

    /**
     * Factory for the canonical getter node: one object argument, a boolean result.
     */
    @GeneratedBy(PsychEmitterNodes.CanonicalNode.class)
    public static final class CanonicalNodeFactory implements NodeFactory<PsychEmitterNodes.CanonicalNode> {

        private CanonicalNodeFactory() {
        }

        @Override
        public Class<CanonicalNode> getNodeClass() {
            return PsychEmitterNodes.CanonicalNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // A single entry for the object argument.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public CanonicalNode createNode(Object... arguments) {
            // Same single-array acceptance rule as the other factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily created canonical-getter factory singleton.
         */
        public static NodeFactory<PsychEmitterNodes.CanonicalNode> getInstance() {
            if (canonicalNodeFactoryInstance == null) {
                canonicalNodeFactoryInstance = new CanonicalNodeFactory();
            }
            return canonicalNodeFactoryInstance;
        }

        /**
         * Direct construction of CanonicalNodeGen.
         */
        public static CanonicalNode create(RubyNode[] arguments) {
            return new CanonicalNodeFactory.CanonicalNodeGen(arguments);
        }

        /**
         * Singleton slot for the canonical-getter factory.
         */
        private static NodeFactory<PsychEmitterNodes.CanonicalNode> canonicalNodeFactoryInstance = null;

        /**
         * Single-path canonical getter whose other execute methods route through executeBoolean.
         */
        @GeneratedBy(PsychEmitterNodes.CanonicalNode.class)
        public static final class CanonicalNodeGen extends CanonicalNode {

            @Child private RubyNode arguments0_;
            /**
             * Compilation-final flag limiting invalidation to the first rejected value.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private CanonicalNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Fixed MONOMORPHIC cost.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Generic execute boxes the boolean result.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Void path runs the boolean path and drops the result.
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed evaluation; only a DynamicObject is accepted.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Anything else is reported with the value produced.
                    throw unsupported(ex.getResult());
                }
                // Returns the boolean from canonical.
                return canonical(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // First rejection only: leave compiled code and invalidate.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The error pairs the child with its value.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    /**
     * Factory for the indentation setter: an object and an implicit integer, returning an int, so
     * it keeps a chain like start-stream.
     */
    @GeneratedBy(PsychEmitterNodes.SetIndentationNode.class)
    public static final class SetIndentationNodeFactory implements NodeFactory<PsychEmitterNodes.SetIndentationNode> {

        private SetIndentationNodeFactory() {
        }

        @Override
        public Class<SetIndentationNode> getNodeClass() {
            return PsychEmitterNodes.SetIndentationNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two entries, for the object and the integer.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public SetIndentationNode createNode(Object... arguments) {
            // Same single-array acceptance rule as the other factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily created indentation-setter factory singleton.
         */
        public static NodeFactory<PsychEmitterNodes.SetIndentationNode> getInstance() {
            if (setIndentationNodeFactoryInstance == null) {
                setIndentationNodeFactoryInstance = new SetIndentationNodeFactory();
            }
            return setIndentationNodeFactoryInstance;
        }

        /**
         * Direct construction of SetIndentationNodeGen.
         */
        public static SetIndentationNode create(RubyNode[] arguments) {
            return new SetIndentationNodeFactory.SetIndentationNodeGen(arguments);
        }

        /**
         * Singleton slot for the indentation-setter factory.
         */
        private static NodeFactory<PsychEmitterNodes.SetIndentationNode> setIndentationNodeFactoryInstance = null;

        /**
         * Concrete indentation setter; its chain returns int, so execution enters through
         * executeInt rather than a DynamicObject entry.
         */
        @GeneratedBy(PsychEmitterNodes.SetIndentationNode.class)
        public static final class SetIndentationNodeGen extends SetIndentationNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Cached evaluation type for the second argument: null, int.class or Object.class.
             */
            @CompilationFinal private Class<?> arguments1Type_;
            /**
             * Head of the indentation-setter chain.
             */
            @Child private BaseNode_ specialization_;

            private SetIndentationNodeGen(RubyNode[] arguments) {
                // Missing positions leave their children null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // The chain starts uninitialized.
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost follows the chain head.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Generic execute forwarded to the chain head.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Void path forwarded to the chain head.
                specialization_.executeVoid(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                // Int entry for parents wanting an unboxed result; maps onto the chain's
                // executeInt.
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Resets root in every copied chain node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base for every indentation-setter chain node; all work funnels into the int-typed
             * executeInt_.
             */
            @GeneratedBy(PsychEmitterNodes.SetIndentationNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Owning SetIndentationNodeGen, read for children and the type cache.
                 */
                @CompilationFinal protected SetIndentationNodeGen root;

                BaseNode_(SetIndentationNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Hook for updateRoot; the cast fails for any other node type.
                    this.root = (SetIndentationNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Both children in position order.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Base-class generic entry, converted to the int entry and then boxed on
                    // return.
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Each chain node either handles the two values and returns an int or passes them
                 * on.
                 */
                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Generic path: the first child plainly, the second through executeArguments1_,
                 * then the boxed result of executeInt_.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // Void path runs the generic path and drops the result.
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Default int path: runs the generic path and unboxes; the specialization and
                    // polymorphic nodes override it.
                    return (int) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Creates SetIndentationNode_ only for a DynamicObject first value and a
                    // second value RubyTypesGen accepts as an implicit integer.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return SetIndentationNode_.create(root, arguments1Value);
                    }
                    // Null means no indentation-setter specialization fits.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    // Supplies the polymorphic head once more than one node exists.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    // The cast holds for every node in this chain.
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the second child by its cache: unboxed int, first-run choice, or
                 * generic.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            // Cached int; a mismatch is caught at the bottom.
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments1Type_ == null) {
                            // Invalidate before writing the compilation-final cache.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> newType = Object.class;
                            try {
                                Object arguments1Value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (arguments1Value instanceof Integer) {
                                    // An Integer first value, say 2, selects executeInteger for
                                    // later runs.
                                    newType = int.class;
                                } else {
                                    newType = Object.class;
                                }
                                return arguments1Value;
                            } finally {
                                // Recorded in finally even when the child throws.
                                root.arguments1Type_ = newType;
                            }
                        }
                        return root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Switch to Object.class after a failed int request and return the carried
                        // value.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Tail of the indentation-setter chain, where new specializations are chosen.
             */
            @GeneratedBy(PsychEmitterNodes.SetIndentationNode.class)
            private static final class UninitializedNode_ extends PsychEmitterNodesFactory.SetIndentationNodeFactory.SetIndentationNodeGen.BaseNode_ {

                UninitializedNode_(SetIndentationNodeGen root) {
                    // Integer.MAX_VALUE keeps this node last.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Base-class uninitialized picks, inserts and runs a node; its boxed result is
                    // unboxed to int.
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SetIndentationNodeGen root) {
                    return new PsychEmitterNodesFactory.SetIndentationNodeFactory.SetIndentationNodeGen.UninitializedNode_(root);
                }

            }

            /**
             * Forwarding head for an indentation-setter chain with more than one node.
             */
            @GeneratedBy(PsychEmitterNodes.SetIndentationNode.class)
            private static final class PolymorphicNode_ extends PsychEmitterNodesFactory.SetIndentationNodeFactory.SetIndentationNodeGen.BaseNode_ {

                PolymorphicNode_(SetIndentationNodeGen root) {
                    // Index 0 keeps this node in front.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Base merge, then polymorphicMerge.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                /**
                 * Overrides the int entry so the head evaluates both children itself and forwards
                 * them straight to the next node's int entry, with no boxing through execute.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Forwards both values unchanged.
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SetIndentationNodeGen root) {
                    return new PsychEmitterNodesFactory.SetIndentationNodeFactory.SetIndentationNodeGen.PolymorphicNode_(root);
                }

            }

            /**
             * The only indentation-setter specialization; it records the implicit class of the
             * second value at creation.
             */
            @GeneratedBy(methodName = "setIndentation(DynamicObject, int)", value = PsychEmitterNodes.SetIndentationNode.class)
            private static final class SetIndentationNode_ extends PsychEmitterNodesFactory.SetIndentationNodeFactory.SetIndentationNodeGen.BaseNode_ {

                /**
                 * Implicit class fixed for the node's life.
                 */
                private final Class<?> arguments1ImplicitType;

                SetIndentationNode_(SetIndentationNodeGen root, Object arguments1Value) {
                    // Index 1 places this node ahead of the tail.
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Same node only when both recorded the same implicit class.
                    return super.isSame(other) && arguments1ImplicitType == ((SetIndentationNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Generic execute boxes the result of the int fast path.
                    return executeInt(frameValue);
                }

                /**
                 * Fast path: typed evaluation of both children; a miss evaluates what is left and
                 * hands the values to the next node's int entry.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Typed evaluation of the first argument.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first value missed; the second child still runs before handing on.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // With an int recorded class the second child is read as an int directly.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            // Otherwise the second child is evaluated by its cache and converted,
                            // throwing on a class mismatch.
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The second value missed; the first value already evaluated is reused.
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Returns the int from setIndentation.
                    return root.setIndentation(arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Generic entry: checks both values, the second against the recorded class.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Converts the second value with the recorded class.
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.setIndentation(arguments0Value_, arguments1Value_);
                    }
                    // Values that do not fit move on down the chain.
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SetIndentationNodeGen root, Object arguments1Value) {
                    return new PsychEmitterNodesFactory.SetIndentationNodeFactory.SetIndentationNodeGen.SetIndentationNode_(root, arguments1Value);
                }

            }

        }
    }

    /**
     * Factory for the indentation getter: one object argument, an int result.
     */
    @GeneratedBy(PsychEmitterNodes.IndentationNode.class)
    public static final class IndentationNodeFactory implements NodeFactory<PsychEmitterNodes.IndentationNode> {

        private IndentationNodeFactory() {
        }

        @Override
        public Class<IndentationNode> getNodeClass() {
            return PsychEmitterNodes.IndentationNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // A single entry for the object argument.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public IndentationNode createNode(Object... arguments) {
            // Same single-array acceptance rule as the other factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily created indentation-getter factory singleton.
         */
        public static NodeFactory<PsychEmitterNodes.IndentationNode> getInstance() {
            if (indentationNodeFactoryInstance == null) {
                indentationNodeFactoryInstance = new IndentationNodeFactory();
            }
            return indentationNodeFactoryInstance;
        }

        /**
         * Direct construction of IndentationNodeGen.
         */
        public static IndentationNode create(RubyNode[] arguments) {
            return new IndentationNodeFactory.IndentationNodeGen(arguments);
        }

        /**
         * Singleton slot for the indentation-getter factory.
         */
        private static NodeFactory<PsychEmitterNodes.IndentationNode> indentationNodeFactoryInstance = null;

        /**
         * Single-path indentation getter whose other execute methods route through executeInteger.
         */
        @GeneratedBy(PsychEmitterNodes.IndentationNode.class)
        public static final class IndentationNodeGen extends IndentationNode {

            @Child private RubyNode arguments0_;
            /**
             * Compilation-final flag limiting invalidation to the first rejected value.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private IndentationNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Fixed MONOMORPHIC cost.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Generic execute boxes the int result.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Void path runs the int path and drops the result.
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed evaluation; only a DynamicObject is accepted.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Anything else is reported with the value produced.
                    throw unsupported(ex.getResult());
                }
                // Returns the int from indentation.
                return indentation(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // First rejection only: leave compiled code and invalidate.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The error pairs the child with its value.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    /**
     * Factory for the line-width setter, shaped like the indentation setter: an object and an
     * implicit integer, returning an int.
     */
    @GeneratedBy(PsychEmitterNodes.SetLineWidthNode.class)
    public static final class SetLineWidthNodeFactory implements NodeFactory<PsychEmitterNodes.SetLineWidthNode> {

        private SetLineWidthNodeFactory() {
        }

        @Override
        public Class<SetLineWidthNode> getNodeClass() {
            return PsychEmitterNodes.SetLineWidthNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two entries, for the object and the integer.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public SetLineWidthNode createNode(Object... arguments) {
            // Same single-array acceptance rule as the other factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily created line-width-setter factory singleton.
         */
        public static NodeFactory<PsychEmitterNodes.SetLineWidthNode> getInstance() {
            if (setLineWidthNodeFactoryInstance == null) {
                setLineWidthNodeFactoryInstance = new SetLineWidthNodeFactory();
            }
            return setLineWidthNodeFactoryInstance;
        }

        /**
         * Direct construction of SetLineWidthNodeGen.
         */
        public static SetLineWidthNode create(RubyNode[] arguments) {
            return new SetLineWidthNodeFactory.SetLineWidthNodeGen(arguments);
        }

        /**
         * Singleton slot for the line-width-setter factory.
         */
        private static NodeFactory<PsychEmitterNodes.SetLineWidthNode> setLineWidthNodeFactoryInstance = null;

        /**
         * Concrete line-width setter with an int-returning chain, entered through executeInt.
         */
        @GeneratedBy(PsychEmitterNodes.SetLineWidthNode.class)
        public static final class SetLineWidthNodeGen extends SetLineWidthNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Cached evaluation type for the second argument, chosen on the first run.
             */
            @CompilationFinal private Class<?> arguments1Type_;
            /**
             * Head of the line-width-setter chain.
             */
            @Child private BaseNode_ specialization_;

            private SetLineWidthNodeGen(RubyNode[] arguments) {
                // Missing positions leave their children null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // The chain starts uninitialized.
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost follows the chain head.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Generic execute forwarded to the chain head.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Void path forwarded to the chain head.
                specialization_.executeVoid(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                // Int entry mapped onto the chain's executeInt.
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Resets root in every copied chain node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base for every line-width-setter chain node, funnelling into executeInt_.
             */
            @GeneratedBy(PsychEmitterNodes.SetLineWidthNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Owning SetLineWidthNodeGen, read for children and the type cache.
                 */
                @CompilationFinal protected SetLineWidthNodeGen root;

                BaseNode_(SetLineWidthNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Hook for updateRoot; the cast fails for any other node type.
                    this.root = (SetLineWidthNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Both children in position order.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Base-class generic entry converted to the int entry.
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Int-returning entry each chain node implements.
                 */
                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Generic path: first child plainly, second through its caching helper.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // Void path runs the generic path and drops the result.
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Default int path: generic run then unboxing; overridden by the
                    // specialization and polymorphic nodes.
                    return (int) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Creates SetLineWidthNode_ only for a DynamicObject and a value RubyTypesGen
                    // accepts as an implicit integer.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return SetLineWidthNode_.create(root, arguments1Value);
                    }
                    // Null means no line-width-setter specialization fits.
                    return null;
                }

                @Override
                protected final SpecializationNode createPolymorphic() {
                    // Supplies the polymorphic head once more than one node exists.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    // The cast holds for every node in this chain.
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the second child by its cache: unboxed int, first-run choice, or
                 * generic.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            // Cached int; a mismatch is caught at the bottom.
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments1Type_ == null) {
                            // Invalidate before writing the compilation-final cache.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> newType = Object.class;
                            try {
                                Object arguments1Value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (arguments1Value instanceof Integer) {
                                    // An Integer first value, say 80, selects executeInteger for
                                    // later runs.
                                    newType = int.class;
                                } else {
                                    newType = Object.class;
                                }
                                return arguments1Value;
                            } finally {
                                // Recorded in finally even when the child throws.
                                root.arguments1Type_ = newType;
                            }
                        }
                        return root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Switch to Object.class after a failed int request and return the carried
                        // value.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Tail of the line-width-setter chain, where new specializations are chosen.
             */
            @GeneratedBy(PsychEmitterNodes.SetLineWidthNode.class)
            private static final class UninitializedNode_ extends PsychEmitterNodesFactory.SetLineWidthNodeFactory.SetLineWidthNodeGen.BaseNode_ {

                UninitializedNode_(SetLineWidthNodeGen root) {
                    // Integer.MAX_VALUE keeps this node last.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Base-class uninitialized picks, inserts and runs a node; the boxed result is
                    // unboxed to int.
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SetLineWidthNodeGen root) {
                    return new PsychEmitterNodesFactory.SetLineWidthNodeFactory.SetLineWidthNodeGen.UninitializedNode_(root);
                }

            }

            /**
             * Forwarding head for a line-width-setter chain with more than one node.
             */
            @GeneratedBy(PsychEmitterNodes.SetLineWidthNode.class)
            private static final class PolymorphicNode_ extends PsychEmitterNodesFactory.SetLineWidthNodeFactory.SetLineWidthNodeGen.BaseNode_ {

                PolymorphicNode_(SetLineWidthNodeGen root) {
                    // Index 0 keeps this node in front.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Base merge, then polymorphicMerge.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                /**
                 * Int entry that evaluates both children here and forwards to the next node's int
                 * entry without boxing.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Forwards both values unchanged.
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SetLineWidthNodeGen root) {
                    return new PsychEmitterNodesFactory.SetLineWidthNodeFactory.SetLineWidthNodeGen.PolymorphicNode_(root);
                }

            }

            /**
             * The only line-width-setter specialization, recording the implicit class of the
             * second value at creation.
             */
            @GeneratedBy(methodName = "setLineWidth(DynamicObject, int)", value = PsychEmitterNodes.SetLineWidthNode.class)
            private static final class SetLineWidthNode_ extends PsychEmitterNodesFactory.SetLineWidthNodeFactory.SetLineWidthNodeGen.BaseNode_ {

                /**
                 * Implicit class fixed for the node's life.
                 */
                private final Class<?> arguments1ImplicitType;

                SetLineWidthNode_(SetLineWidthNodeGen root, Object arguments1Value) {
                    // Index 1 places this node ahead of the tail.
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Same node only when both recorded the same implicit class.
                    return super.isSame(other) && arguments1ImplicitType == ((SetLineWidthNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Generic execute boxes the int fast-path result.
                    return executeInt(frameValue);
                }

                /**
                 * Fast path: typed evaluation of both children, handing the values to the next
                 * node's int entry on a miss.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Typed evaluation of the first argument.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first value missed; the second child still runs before handing on.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // With an int recorded class the second child is read as an int directly.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            // Otherwise the value is evaluated by its cache and converted,
                            // throwing on a class mismatch.
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The second value missed; the first value is reused.
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Returns the int from setLineWidth.
                    return root.setLineWidth(arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Generic entry: checks both values, the second against the recorded class.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Converts the second value with the recorded class.
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.setLineWidth(arguments0Value_, arguments1Value_);
                    }
                    // Values that do not fit move on down the chain.
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(SetLineWidthNodeGen root, Object arguments1Value) {
                    return new PsychEmitterNodesFactory.SetLineWidthNodeFactory.SetLineWidthNodeGen.SetLineWidthNode_(root, arguments1Value);
                }

            }

        }
    }

    /**
     * Factory for the line-width getter: one object argument, an int result.
     */
    @GeneratedBy(PsychEmitterNodes.LineWidthNode.class)
    public static final class LineWidthNodeFactory implements NodeFactory<PsychEmitterNodes.LineWidthNode> {

        private LineWidthNodeFactory() {
        }

        @Override
        public Class<LineWidthNode> getNodeClass() {
            return PsychEmitterNodes.LineWidthNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // A single entry for the object argument.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public LineWidthNode createNode(Object... arguments) {
            // Same single-array acceptance rule as the other factories.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily created line-width-getter factory singleton.
         */
        public static NodeFactory<PsychEmitterNodes.LineWidthNode> getInstance() {
            if (lineWidthNodeFactoryInstance == null) {
                lineWidthNodeFactoryInstance = new LineWidthNodeFactory();
            }
            return lineWidthNodeFactoryInstance;
        }

        /**
         * Direct construction of LineWidthNodeGen.
         */
        public static LineWidthNode create(RubyNode[] arguments) {
            return new LineWidthNodeFactory.LineWidthNodeGen(arguments);
        }

        /**
         * Singleton slot for the line-width-getter factory.
         */
        private static NodeFactory<PsychEmitterNodes.LineWidthNode> lineWidthNodeFactoryInstance = null;

        /**
         * Single-path line-width getter whose other execute methods route through executeInteger.
         */
        @GeneratedBy(PsychEmitterNodes.LineWidthNode.class)
        public static final class LineWidthNodeGen extends LineWidthNode {

            @Child private RubyNode arguments0_;
            /**
             * Compilation-final flag limiting invalidation to the first rejected value.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private LineWidthNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Fixed MONOMORPHIC cost.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Generic execute boxes the int result.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Void path runs the int path and drops the result.
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed evaluation; only a DynamicObject is accepted.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Anything else is reported with the value produced.
                    throw unsupported(ex.getResult());
                }
                // Returns the int from lineWidth.
                return lineWidth(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // First rejection only: leave compiled code and invalidate.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The error pairs the child with its value.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

        }
    }
}
