/*
 * Builds the nodes behind the regexp built-ins. getFactories hands out one lazily created
 * NodeFactory per node class, and each factory's createNode or static create wraps an array of
 * child RubyNodes in a concrete node. Nodes with a single case evaluate their children with typed
 * execute calls and throw UnsupportedSpecializationException for anything else. Nodes with several
 * cases keep a chain of SpecializationNode links in specialization_: it starts as one
 * uninitialized link, which uses createNext to choose a case for the values it sees and adds that
 * case to the chain. Integer and boolean children record their last result type in
 * compilation-final fields, and later runs use that record to pick typed execute calls.
 */
package org.jruby.truffle.core.regexp;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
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

import org.jruby.truffle.core.rope.RopeNodes;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;

/**
 * Keeps no state of its own beyond the lazily created factory singletons. Callers reach every node
 * through getFactories or through a nested factory's static create method.
 */
@GeneratedBy(RegexpNodes.class)
public final class RegexpNodesFactory {

    /**
     * Returns sixteen factory singletons, in the same order as the nested factory classes below.
     * Each getInstance call creates its factory on the first call and returns the cached object
     * after that. Arrays.asList gives a fixed-size list, so callers can read it or replace
     * elements but cannot add or remove entries.
     */
    public static List<NodeFactory<? extends RubyNode>> getFactories() {
        return Arrays.asList(MatchOperatorNodeFactory.getInstance(), HashNodeFactory.getInstance(), MatchStartNodeFactory.getInstance(), LastMatchNodeFactory.getInstance(), RegexpSetLastMatchPrimitiveNodeFactory.getInstance(), RegexpSetBlockLastMatchPrimitiveNodeFactory.getInstance(), QuoteNodeFactory.getInstance(), SearchFromNodeFactory.getInstance(), SourceNodeFactory.getInstance(), ToSNodeFactory.getInstance(), RubiniusNamesNodeFactory.getInstance(), AllocateNodeFactory.getInstance(), RegexpFixedEncodingPrimitiveNodeFactory.getInstance(), RegexpInitializePrimitiveNodeFactory.getInstance(), RegexpOptionsPrimitiveNodeFactory.getInstance(), RegexpSearchRegionPrimitiveNodeFactory.getInstance());
    }

    /**
     * Factory for the two-child match node. The kind of the second child's value picks which
     * MatchOperatorNode method runs: a Ruby string, a symbol, nil, or any other DynamicObject. The
     * first value only has to be a DynamicObject.
     */
    @GeneratedBy(RegexpNodes.MatchOperatorNode.class)
    public static final class MatchOperatorNodeFactory implements NodeFactory<RegexpNodes.MatchOperatorNode> {

        /**
         * Private, so getInstance is the only way to obtain this factory, and all callers share
         * one instance.
         */
        private MatchOperatorNodeFactory() {
        }

        @Override
        public Class<RegexpNodes.MatchOperatorNode> getNodeClass() {
            return RegexpNodes.MatchOperatorNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two RubyNode entries: every execution evaluates exactly two child nodes, first to
            // second, and hands both values on.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // There is only one constructor shape, a single RubyNode[] that holds all the
            // children. This is why createNode requires exactly one argument and not one argument
            // per child.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public RegexpNodes.MatchOperatorNode createNode(Object... arguments) {
            // The children have to be wrapped in one array. A call such as createNode(childA,
            // childB) has two arguments and is rejected here, even though the node needs two
            // children.
            if (arguments.length != 1) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else {
                // A null array passes as well, because casting null succeeds. The constructor then
                // leaves both children null. Any object that is not a RubyNode[] gives the same
                // IllegalArgumentException as a wrong argument count.
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                } else {
                    throw new IllegalArgumentException("Invalid create signature.");
                }
            }
        }

        /**
         * Lazy singleton. The first call stores a new factory in the static field, and every later
         * call returns that same object.
         */
        public static NodeFactory<RegexpNodes.MatchOperatorNode> getInstance() {
            if (matchOperatorNodeFactoryInstance == null) {
                matchOperatorNodeFactoryInstance = new MatchOperatorNodeFactory();
            }
            return matchOperatorNodeFactoryInstance;
        }

        private static MatchOperatorNodeFactory matchOperatorNodeFactoryInstance;

        /**
         * Builds the node directly and skips the argument-count and type checks that createNode
         * performs on its Object varargs.
         */
        public static RegexpNodes.MatchOperatorNode create(RubyNode[] arguments) {
            return new MatchOperatorNodeFactory.MatchOperatorNodeGen(arguments);
        }

        /**
         * The node that is put into the tree. It owns both child nodes and sends each execution to
         * whatever link currently heads the chain in specialization_. The chain grows as new kinds
         * of second value appear.
         */
        @GeneratedBy(RegexpNodes.MatchOperatorNode.class)
        public static final class MatchOperatorNodeGen extends RegexpNodes.MatchOperatorNode implements SpecializedNode {

            /**
             * Child nodes stay on the owning node. Chain links read them through their root field,
             * so adding or replacing links leaves the children in place.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * Head of the specialization chain. Every execute path enters here and never calls a
             * case method directly, so the machinery can rewrite the chain without touching
             * callers.
             */
            @Node.Child private MatchOperatorNodeFactory.MatchOperatorNodeGen.BaseNode_ specialization_;

            private MatchOperatorNodeGen(RubyNode[] arguments) {
                // Missing entries become null. With an array of length 1 only arguments0_ is set
                // and arguments1_ stays null, and with a null array both stay null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // The chain starts as the uninitialized link alone, which builds a real case the
                // first time values reach it.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Reports the cost of the link that currently heads the chain instead of a fixed
                // value, so the answer changes as cases are added.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // All work happens in the chain. The head link evaluates the children and then
                // tries the cases in order.
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain deep copy would leave the copied links' root fields pointing at the
                // original node. updateRoot points them at the copy, using setRoot on each link.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base for every link. Each subclass either handles the values when its guard
             * holds or passes them unchanged to getNext(). Evaluation therefore walks from the
             * head toward the uninitialized link, which sits last in the chain.
             */
            @GeneratedBy(RegexpNodes.MatchOperatorNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back reference to the owning node, used to reach the children and the case
                 * methods. It is compilation-final, so compiled code can fold it. Only setRoot
                 * reassigns it, when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected MatchOperatorNodeFactory.MatchOperatorNodeGen root;

                /**
                 * The index orders the link in the chain: 0 for the polymorphic head, 1 to 4 for
                 * the cases in the order createNext tests them, and Integer.MAX_VALUE for the
                 * uninitialized link.
                 */
                BaseNode_(MatchOperatorNodeFactory.MatchOperatorNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (MatchOperatorNodeFactory.MatchOperatorNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Lists the child nodes whose values feed the chain, in the same order as the
                    // values that execute_ receives.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame)frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Each link implements this on values that have already been evaluated. The
                 * children therefore run once per execution, however many links are tried.
                 */
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Generic path: evaluates the first child and then the second as boxed Objects,
                 * and starts the walk at this link.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Discards the result, but the children and the chosen case still run, so their
                 * side effects still happen.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Chooses the case for values no existing link accepted. The first value must be a
                 * DynamicObject. The second is then tested as a Ruby string, then a symbol, then
                 * nil, and finally as any other DynamicObject that is none of these. Example: a
                 * DynamicObject with a Ruby string gives MatchStringNode_, and the same first
                 * value with a symbol gives MatchSymbolNode_. A first value that is not a
                 * DynamicObject gives null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                return MatchStringNode_.create(root);
                            }
                            if (RubyGuards.isRubySymbol(arguments1Value_)) {
                                return MatchSymbolNode_.create(root);
                            }
                        }
                        // The nil test takes the raw Object, so it is reached even when the second
                        // value is not a DynamicObject. It still sits inside the check on the
                        // first value.
                        if (root.isNil(arguments1Value)) {
                            return MatchNilNode_.create(root);
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            // Repeats the three earlier tests in negated form, so it selects
                            // exactly the values that MatchGenericNode_ will accept at run time.
                            if (!RubyGuards.isRubyString(arguments1Value_) && !RubyGuards.isRubySymbol(arguments1Value_) && !root.isNil(arguments1Value_)) {
                                return MatchGenericNode_.create(root);
                            }
                        }
                    }
                    // null means no case covers this combination of values.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Supplies the head link that the machinery puts in front of the cases once
                    // the chain holds more than one of them.
                    return PolymorphicNode_.create(root);
                }

                protected final MatchOperatorNodeFactory.MatchOperatorNodeGen.BaseNode_ getNext() {
                    // Narrows the inherited next field to this family's base type, so execute_ can
                    // be called on the following link without any further cast.
                    return (MatchOperatorNodeFactory.MatchOperatorNodeGen.BaseNode_) next;
                }

            }
            /**
             * Last link in the chain. Values that reach it were rejected by every case present.
             */
            @GeneratedBy(RegexpNodes.MatchOperatorNode.class)
            private static final class UninitializedNode_ extends MatchOperatorNodeFactory.MatchOperatorNodeGen.BaseNode_ {

                UninitializedNode_(MatchOperatorNodeFactory.MatchOperatorNodeGen root) {
                    // Integer.MAX_VALUE sorts this link after every case, so new cases are placed
                    // in front of it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Passes the values to the machinery's uninitialized(), which calls
                    // createNext, inserts the chosen case into the chain and returns that case's
                    // result.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static MatchOperatorNodeFactory.MatchOperatorNodeGen.BaseNode_ create(MatchOperatorNodeFactory.MatchOperatorNodeGen root) {
                    return new MatchOperatorNodeFactory.MatchOperatorNodeGen.UninitializedNode_(root);
                }

            }
            /**
             * Head link used when two or more cases exist. It handles nothing itself and only
             * forwards to the first case.
             */
            @GeneratedBy(RegexpNodes.MatchOperatorNode.class)
            private static final class PolymorphicNode_ extends MatchOperatorNodeFactory.MatchOperatorNodeGen.BaseNode_ {

                PolymorphicNode_(MatchOperatorNodeFactory.MatchOperatorNodeGen root) {
                    // Index 0 keeps this link ahead of every case.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Runs the base merge for the new case first, then polymorphicMerge, so that
                    // this head stays in front of the combined chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Forwarding keeps the order of the cases. Each value still meets the string,
                    // symbol, nil and generic cases by ascending index.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static MatchOperatorNodeFactory.MatchOperatorNodeGen.BaseNode_ create(MatchOperatorNodeFactory.MatchOperatorNodeGen root) {
                    return new MatchOperatorNodeFactory.MatchOperatorNodeGen.PolymorphicNode_(root);
                }

            }
            /**
             * Case for a Ruby string as the second value. Index 1 puts it first among the cases.
             */
            @GeneratedBy(methodName = "matchString(VirtualFrame, DynamicObject, DynamicObject)", value = RegexpNodes.MatchOperatorNode.class)
            private static final class MatchStringNode_ extends MatchOperatorNodeFactory.MatchOperatorNodeGen.BaseNode_ {

                MatchStringNode_(MatchOperatorNodeFactory.MatchOperatorNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The guards are checked again on every run because all later executions share
                    // the chain. For example, a symbol that arrives here falls through and is
                    // never passed to matchString.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            // Passes the frame and both values as DynamicObjects to the owning
                            // node's matchString.
                            return root.matchString(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    // A rejected value goes on down the chain and reaches the uninitialized link
                    // if no later case takes it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static MatchOperatorNodeFactory.MatchOperatorNodeGen.BaseNode_ create(MatchOperatorNodeFactory.MatchOperatorNodeGen root) {
                    return new MatchOperatorNodeFactory.MatchOperatorNodeGen.MatchStringNode_(root);
                }

            }
            /**
             * Case for a symbol as the second value, at index 2, tried right after the string
             * case.
             */
            @GeneratedBy(methodName = "matchSymbol(VirtualFrame, DynamicObject, DynamicObject)", value = RegexpNodes.MatchOperatorNode.class)
            private static final class MatchSymbolNode_ extends MatchOperatorNodeFactory.MatchOperatorNodeGen.BaseNode_ {

                MatchSymbolNode_(MatchOperatorNodeFactory.MatchOperatorNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // The second value has already passed the DynamicObject check, so only the
                        // symbol test remains.
                        if (RubyGuards.isRubySymbol(arguments1Value_)) {
                            return root.matchSymbol(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static MatchOperatorNodeFactory.MatchOperatorNodeGen.BaseNode_ create(MatchOperatorNodeFactory.MatchOperatorNodeGen root) {
                    return new MatchOperatorNodeFactory.MatchOperatorNodeGen.MatchSymbolNode_(root);
                }

            }
            /**
             * Case for a nil second value, at index 3. Unlike the other cases, it does not require
             * the second value to be a DynamicObject, and matchNil receives no frame.
             */
            @GeneratedBy(methodName = "matchNil(DynamicObject, Object)", value = RegexpNodes.MatchOperatorNode.class)
            private static final class MatchNilNode_ extends MatchOperatorNodeFactory.MatchOperatorNodeGen.BaseNode_ {

                MatchNilNode_(MatchOperatorNodeFactory.MatchOperatorNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The second value goes to matchNil as a plain Object, exactly as it came
                        // from the child.
                        if (root.isNil(arguments1Value)) {
                            return root.matchNil(arguments0Value_, arguments1Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static MatchOperatorNodeFactory.MatchOperatorNodeGen.BaseNode_ create(MatchOperatorNodeFactory.MatchOperatorNodeGen root) {
                    return new MatchOperatorNodeFactory.MatchOperatorNodeGen.MatchNilNode_(root);
                }

            }
            /**
             * Case for any other DynamicObject second value. Index 4 makes it the last case tried.
             */
            @GeneratedBy(methodName = "matchGeneric(VirtualFrame, DynamicObject, DynamicObject)", value = RegexpNodes.MatchOperatorNode.class)
            private static final class MatchGenericNode_ extends MatchOperatorNodeFactory.MatchOperatorNodeGen.BaseNode_ {

                MatchGenericNode_(MatchOperatorNodeFactory.MatchOperatorNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // The negated string, symbol and nil tests keep this case from taking a
                        // value that an earlier case should handle, even if the chain order were
                        // to change.
                        if (!RubyGuards.isRubyString(arguments1Value_) && !RubyGuards.isRubySymbol(arguments1Value_) && !root.isNil(arguments1Value_)) {
                            return root.matchGeneric(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static MatchOperatorNodeFactory.MatchOperatorNodeGen.BaseNode_ create(MatchOperatorNodeFactory.MatchOperatorNodeGen root) {
                    return new MatchOperatorNodeFactory.MatchOperatorNodeGen.MatchGenericNode_(root);
                }

            }
        }
    }

    /**
     * Factory for a one-child node whose result is the int that hash computes from the child's
     * DynamicObject.
     */
    @GeneratedBy(RegexpNodes.HashNode.class)
    public static final class HashNodeFactory implements NodeFactory<RegexpNodes.HashNode> {

        private HashNodeFactory() {
        }

        @Override
        public Class<RegexpNodes.HashNode> getNodeClass() {
            return RegexpNodes.HashNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One child, evaluated once per execution.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public RegexpNodes.HashNode createNode(Object... arguments) {
            if (arguments.length != 1) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                } else {
                    throw new IllegalArgumentException("Invalid create signature.");
                }
            }
        }

        public static NodeFactory<RegexpNodes.HashNode> getInstance() {
            if (hashNodeFactoryInstance == null) {
                hashNodeFactoryInstance = new HashNodeFactory();
            }
            return hashNodeFactoryInstance;
        }

        private static HashNodeFactory hashNodeFactoryInstance;

        public static RegexpNodes.HashNode create(RubyNode[] arguments) {
            return new HashNodeFactory.HashNodeGen(arguments);
        }

        /**
         * Single-case node with no chain. The child must produce a DynamicObject, and any other
         * result throws.
         */
        @GeneratedBy(RegexpNodes.HashNode.class)
        public static final class HashNodeGen extends RegexpNodes.HashNode {

            @Node.Child private RubyNode arguments0_;

            /**
             * Compilation-final flag that is set the first time an unsupported value appears.
             * Compiled code treats it as a constant, so the write is preceded by an invalidation.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private HashNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Fixed at MONOMORPHIC because this node has exactly one case and never rewrites
                // itself.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the int from executeInteger for callers that want an Object.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Asks the child for a DynamicObject directly. An UnexpectedResultException
                    // carries the value the child actually produced.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The child has already run, so its real value is placed in the exception to
                    // show what was rejected.
                    throw unsupported(ex.getResult());
                }
                // hash receives the child's DynamicObject and its int is returned unboxed.
                return hash(arguments0Value_);
            }

            /**
             * Returns the exception and does not throw it, so each caller writes throw
             * unsupported(...) and the path visibly ends there. Only the first call invalidates
             * compiled code; later calls just build the exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Factory for a three-child node: a DynamicObject, a Ruby string and an int-convertible third
     * value feed matchStart.
     */
    @GeneratedBy(RegexpNodes.MatchStartNode.class)
    public static final class MatchStartNodeFactory implements NodeFactory<RegexpNodes.MatchStartNode> {

        private MatchStartNodeFactory() {
        }

        @Override
        public Class<RegexpNodes.MatchStartNode> getNodeClass() {
            return RegexpNodes.MatchStartNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Three children, evaluated first to third on every execution.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public RegexpNodes.MatchStartNode createNode(Object... arguments) {
            if (arguments.length != 1) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                } else {
                    throw new IllegalArgumentException("Invalid create signature.");
                }
            }
        }

        public static NodeFactory<RegexpNodes.MatchStartNode> getInstance() {
            if (matchStartNodeFactoryInstance == null) {
                matchStartNodeFactoryInstance = new MatchStartNodeFactory();
            }
            return matchStartNodeFactoryInstance;
        }

        private static MatchStartNodeFactory matchStartNodeFactoryInstance;

        public static RegexpNodes.MatchStartNode create(RubyNode[] arguments) {
            return new MatchStartNodeFactory.MatchStartNodeGen(arguments);
        }

        /**
         * Node with a one-case chain plus a type record for its third child. The chain still lets
         * a rejected value reach the uninitialized link, and the polymorphic head appears if a
         * second case is created for another implicit-int source type.
         */
        @GeneratedBy(RegexpNodes.MatchStartNode.class)
        public static final class MatchStartNodeGen extends RegexpNodes.MatchStartNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;

            /**
             * Type the third child last produced: null before the first run, int.class after an
             * Integer, and Object.class otherwise or after a mismatch. executeArguments2_ reads it
             * to choose between executeInteger and execute.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            @Node.Child private MatchStartNodeFactory.MatchStartNodeGen.BaseNode_ specialization_;

            private MatchStartNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // As in the match-operator node, the chain starts as the uninitialized link alone.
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
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(RegexpNodes.MatchStartNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected MatchStartNodeFactory.MatchStartNodeGen root;

                BaseNode_(MatchStartNodeFactory.MatchStartNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (MatchStartNodeFactory.MatchStartNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Three children, listed in the order their values reach execute_.
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame)frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * The first two children run generically. The third goes through
                 * executeArguments2_, which uses and updates the recorded type of that child.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Has one case: the first value is a DynamicObject, the second a Ruby string, and
                 * the third passes RubyTypesGen's implicit-integer test. The third value itself is
                 * passed on so the case can record which source type was accepted.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value)) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                return MatchStartNode_.create(root, arguments2Value);
                            }
                        }
                    }
                    // Any other combination, for example a second value that is a DynamicObject
                    // but not a Ruby string, gives null.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final MatchStartNodeFactory.MatchStartNodeGen.BaseNode_ getNext() {
                    return (MatchStartNodeFactory.MatchStartNodeGen.BaseNode_) next;
                }

                /**
                 * Evaluates the third child according to the recorded type. Example: on the first
                 * run the type is null and the child returns Integer 3, so int.class is recorded
                 * and 3 is returned. Later runs call executeInteger directly. If that throws
                 * UnexpectedResultException, the type drops to Object.class and the boxed value is
                 * returned, so every later run uses generic execute.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = this.root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (arguments2Type_ == null) {
                                // Recording the type writes a compilation-final field, so compiled
                                // code is invalidated before the first observation.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> resultType = Object.class;
                                try {
                                    Object resultValue = this.root.arguments2_.execute((VirtualFrame) frameValue);
                                    if (resultValue instanceof Integer) {
                                        resultType = int.class;
                                    } else {
                                        resultType = Object.class;
                                    }
                                    return resultValue;
                                } finally {
                                    this.root.arguments2Type_ = resultType;
                                }
                            } else {
                                return this.root.arguments2_.execute((VirtualFrame) frameValue);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        // A miss is recorded as Object.class, so the typed attempt is not repeated
                        // on every run.
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            /**
             * Last link of the match-start chain, at Integer.MAX_VALUE. It hands the three values
             * to the machinery, which creates the case.
             */
            @GeneratedBy(RegexpNodes.MatchStartNode.class)
            private static final class UninitializedNode_ extends MatchStartNodeFactory.MatchStartNodeGen.BaseNode_ {

                UninitializedNode_(MatchStartNodeFactory.MatchStartNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static MatchStartNodeFactory.MatchStartNodeGen.BaseNode_ create(MatchStartNodeFactory.MatchStartNodeGen root) {
                    return new MatchStartNodeFactory.MatchStartNodeGen.UninitializedNode_(root);
                }

            }
            /**
             * Head link used once a second match-start case exists, for example one created for
             * another source type of the third value.
             */
            @GeneratedBy(RegexpNodes.MatchStartNode.class)
            private static final class PolymorphicNode_ extends MatchStartNodeFactory.MatchStartNodeGen.BaseNode_ {

                PolymorphicNode_(MatchStartNodeFactory.MatchStartNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Keeps this head in front after a new case is merged into the chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static MatchStartNodeFactory.MatchStartNodeGen.BaseNode_ create(MatchStartNodeFactory.MatchStartNodeGen root) {
                    return new MatchStartNodeFactory.MatchStartNodeGen.PolymorphicNode_(root);
                }

            }
            /**
             * The only case. It holds the implicit-integer source class captured from the value
             * that created it, and it calls matchStart with an unboxed int.
             */
            @GeneratedBy(methodName = "matchStart(VirtualFrame, DynamicObject, DynamicObject, int)", value = RegexpNodes.MatchStartNode.class)
            private static final class MatchStartNode_ extends MatchStartNodeFactory.MatchStartNodeGen.BaseNode_ {

                /**
                 * Class of the third value when this case was created, as reported by
                 * RubyTypesGen. Both execute paths accept only a third value of that same source
                 * class.
                 */
                private final Class<?> arguments2ImplicitType;

                MatchStartNode_(MatchStartNodeFactory.MatchStartNodeGen root, Object arguments2Value) {
                    super(root, 1);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two links of this case count as the same only if they captured the same
                    // source class. A third value of a different class therefore leads to a
                    // separate link and does not reuse this one.
                    return super.isSame(other) && this.arguments2ImplicitType == ((MatchStartNodeFactory.MatchStartNodeGen.MatchStartNode_) other).arguments2ImplicitType;
                }

                /**
                 * Fast path used when this case heads the chain. It evaluates each child with a
                 * typed call, and on the first miss it evaluates the remaining children
                 * generically and passes all values to the next link. Each child runs exactly
                 * once, in order, whichever path is taken.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first child did not give a DynamicObject. The second and third
                        // children are still run before falling back, so their evaluation is
                        // neither skipped nor repeated.
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Same rule for the second child: only the third child remains to be
                        // evaluated before the values move on.
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        // If the captured class is int, the child is asked for an int directly.
                        // Otherwise the generic value goes through expectImplicitInteger, which
                        // signals a mismatch with the captured class by throwing
                        // UnexpectedResultException.
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Only the third value failed, so the two DynamicObjects already obtained
                        // are passed on together with the raw third value.
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The DynamicObject and int checks were done by the typed calls above, so only
                    // the string test remains here.
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        return this.root.matchStart(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Path taken when the values arrive already evaluated, from an earlier link or
                    // from the machinery. It repeats every guard on the boxed values.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Converts with the captured class, so accepted values become ints through
                        // the same conversion every time.
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return this.root.matchStart(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static MatchStartNodeFactory.MatchStartNodeGen.BaseNode_ create(MatchStartNodeFactory.MatchStartNodeGen root, Object arguments2Value) {
                    return new MatchStartNodeFactory.MatchStartNodeGen.MatchStartNode_(root, arguments2Value);
                }

            }
        }
    }

    /**
     * Factory for a one-child node whose argument is either a NotProvided marker or an
     * int-convertible index.
     */
    @GeneratedBy(RegexpNodes.LastMatchNode.class)
    public static final class LastMatchNodeFactory implements NodeFactory<RegexpNodes.LastMatchNode> {

        private LastMatchNodeFactory() {
        }

        @Override
        public Class<RegexpNodes.LastMatchNode> getNodeClass() {
            return RegexpNodes.LastMatchNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One child, whose value decides between the two lastMatch overloads.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public RegexpNodes.LastMatchNode createNode(Object... arguments) {
            if (arguments.length != 1) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                } else {
                    throw new IllegalArgumentException("Invalid create signature.");
                }
            }
        }

        public static NodeFactory<RegexpNodes.LastMatchNode> getInstance() {
            if (lastMatchNodeFactoryInstance == null) {
                lastMatchNodeFactoryInstance = new LastMatchNodeFactory();
            }
            return lastMatchNodeFactoryInstance;
        }

        private static LastMatchNodeFactory lastMatchNodeFactoryInstance;

        public static RegexpNodes.LastMatchNode create(RubyNode[] arguments) {
            return new LastMatchNodeFactory.LastMatchNodeGen(arguments);
        }

        /**
         * Node with a two-case chain and a type record for its single child.
         */
        @GeneratedBy(RegexpNodes.LastMatchNode.class)
        public static final class LastMatchNodeGen extends RegexpNodes.LastMatchNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;

            /**
             * Same three-state type record as in the match-start node: null, int.class or
             * Object.class, read by executeArguments0_.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            @Node.Child private LastMatchNodeFactory.LastMatchNodeGen.BaseNode_ specialization_;

            private LastMatchNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // As in the other chained nodes, the chain starts as the uninitialized link alone.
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
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(RegexpNodes.LastMatchNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected LastMatchNodeFactory.LastMatchNodeGen root;

                BaseNode_(LastMatchNodeFactory.LastMatchNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (LastMatchNodeFactory.LastMatchNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return execute_((VirtualFrame)frameValue, arguments0Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // The single child goes through executeArguments0_, so its type record is used
                    // and updated on this generic path too.
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * A NotProvided value selects LastMatch0Node_, and an implicit integer selects
                 * LastMatch1Node_. Anything else gives null. Example: a NotProvided value followed
                 * later by the int 1 builds both cases, and the machinery then puts a polymorphic
                 * head in front.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof NotProvided) {
                        return LastMatch0Node_.create(root);
                    }
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                            // A new GetIndexNode is created for each int case, so it becomes a
                            // child of that case alone and is never shared.
                            MatchDataNodes.GetIndexNode getIndexNode2 = MatchDataNodes.GetIndexNode.create();
                            return LastMatch1Node_.create(root, arguments0Value, getIndexNode2);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final LastMatchNodeFactory.LastMatchNodeGen.BaseNode_ getNext() {
                    return (LastMatchNodeFactory.LastMatchNodeGen.BaseNode_) next;
                }

                /**
                 * Works like the match-start helper but for the only child. The type moves from
                 * null to int.class or Object.class on the first run and drops to Object.class
                 * after the first typed miss.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = this.root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (arguments0Type_ == null) {
                                // Invalidates compiled code before the compilation-final type
                                // record is written for the first time.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> resultType = Object.class;
                                try {
                                    Object resultValue = this.root.arguments0_.execute((VirtualFrame) frameValue);
                                    if (resultValue instanceof Integer) {
                                        resultType = int.class;
                                    } else {
                                        resultType = Object.class;
                                    }
                                    return resultValue;
                                } finally {
                                    // Written in finally, so a child that throws on the first run
                                    // still leaves Object.class behind.
                                    this.root.arguments0Type_ = resultType;
                                }
                            } else {
                                return this.root.arguments0_.execute((VirtualFrame) frameValue);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        // After a typed miss the node stays generic for this child, and the boxed
                        // result is returned as is.
                        this.root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            /**
             * Last link at Integer.MAX_VALUE. Its uninitialized() call builds the NotProvided or
             * int case from the value it receives.
             */
            @GeneratedBy(RegexpNodes.LastMatchNode.class)
            private static final class UninitializedNode_ extends LastMatchNodeFactory.LastMatchNodeGen.BaseNode_ {

                UninitializedNode_(LastMatchNodeFactory.LastMatchNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static LastMatchNodeFactory.LastMatchNodeGen.BaseNode_ create(LastMatchNodeFactory.LastMatchNodeGen root) {
                    return new LastMatchNodeFactory.LastMatchNodeGen.UninitializedNode_(root);
                }

            }
            /**
             * Head link used once both lastMatch cases exist. It only forwards, so the NotProvided
             * test runs before the int test.
             */
            @GeneratedBy(RegexpNodes.LastMatchNode.class)
            private static final class PolymorphicNode_ extends LastMatchNodeFactory.LastMatchNodeGen.BaseNode_ {

                PolymorphicNode_(LastMatchNodeFactory.LastMatchNodeGen root) {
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

                static LastMatchNodeFactory.LastMatchNodeGen.BaseNode_ create(LastMatchNodeFactory.LastMatchNodeGen root) {
                    return new LastMatchNodeFactory.LastMatchNodeGen.PolymorphicNode_(root);
                }

            }
            /**
             * Case for a NotProvided argument, at index 1, so it is tested before the int case.
             */
            @GeneratedBy(methodName = "lastMatch(NotProvided)", value = RegexpNodes.LastMatchNode.class)
            private static final class LastMatch0Node_ extends LastMatchNodeFactory.LastMatchNodeGen.BaseNode_ {

                LastMatch0Node_(LastMatchNodeFactory.LastMatchNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // NotProvided is a plain class test, with no implicit cast and no recorded
                    // type.
                    if (arguments0Value instanceof NotProvided) {
                        NotProvided arguments0Value_ = (NotProvided) arguments0Value;
                        return this.root.lastMatch(arguments0Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static LastMatchNodeFactory.LastMatchNodeGen.BaseNode_ create(LastMatchNodeFactory.LastMatchNodeGen root) {
                    return new LastMatchNodeFactory.LastMatchNodeGen.LastMatch0Node_(root);
                }

            }
            /**
             * Case for an int-convertible argument. It carries its own GetIndexNode and the source
             * class it accepts.
             */
            @GeneratedBy(methodName = "lastMatch(VirtualFrame, int, GetIndexNode)", value = RegexpNodes.LastMatchNode.class)
            private static final class LastMatch1Node_ extends LastMatchNodeFactory.LastMatchNodeGen.BaseNode_ {

                /**
                 * Child node created by createNext for this case and passed to lastMatch on every
                 * call.
                 */
                @Node.Child private MatchDataNodes.GetIndexNode getIndexNode;

                /**
                 * Source class of the value that created this case. Values of another class fall
                 * through to the next link.
                 */
                private final Class<?> arguments0ImplicitType;

                LastMatch1Node_(LastMatchNodeFactory.LastMatchNodeGen root, Object arguments0Value, MatchDataNodes.GetIndexNode getIndexNode) {
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.getIndexNode = getIndexNode;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Compares the captured source class in addition to the base check, so a case
                    // for a different source type does not count as a duplicate.
                    return super.isSame(other) && this.arguments0ImplicitType == ((LastMatchNodeFactory.LastMatchNodeGen.LastMatch1Node_) other).arguments0ImplicitType;
                }

                /**
                 * Fast path: there is only one child, so a typed miss simply forwards the boxed
                 * value to the next link.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // When the captured class is int, executeInteger avoids the generic call.
                        // Any other class goes through executeArguments0_ and
                        // expectImplicitInteger.
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, ex.getResult());
                    }
                    return this.root.lastMatch(frameValue, arguments0Value_, getIndexNode);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // Repeats the implicit-int test with the captured class on a value that has
                    // already been evaluated.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        return this.root.lastMatch(frameValue, arguments0Value_, getIndexNode);
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static LastMatchNodeFactory.LastMatchNodeGen.BaseNode_ create(LastMatchNodeFactory.LastMatchNodeGen root, Object arguments0Value, MatchDataNodes.GetIndexNode getIndexNode) {
                    return new LastMatchNodeFactory.LastMatchNodeGen.LastMatch1Node_(root, arguments0Value, getIndexNode);
                }

            }
        }
    }

    /**
     * Factory for a one-child node that stores a DynamicObject through setLastMatchData when the
     * node's context says it is of a suitable match-data type.
     */
    @GeneratedBy(RegexpNodes.RegexpSetLastMatchPrimitiveNode.class)
    public static final class RegexpSetLastMatchPrimitiveNodeFactory implements NodeFactory<RegexpNodes.RegexpSetLastMatchPrimitiveNode> {

        private RegexpSetLastMatchPrimitiveNodeFactory() {
        }

        @Override
        public Class<RegexpNodes.RegexpSetLastMatchPrimitiveNode> getNodeClass() {
            return RegexpNodes.RegexpSetLastMatchPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One child, whose DynamicObject value is the one to be stored.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public RegexpNodes.RegexpSetLastMatchPrimitiveNode createNode(Object... arguments) {
            if (arguments.length != 1) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                } else {
                    throw new IllegalArgumentException("Invalid create signature.");
                }
            }
        }

        public static NodeFactory<RegexpNodes.RegexpSetLastMatchPrimitiveNode> getInstance() {
            if (regexpSetLastMatchPrimitiveNodeFactoryInstance == null) {
                regexpSetLastMatchPrimitiveNodeFactoryInstance = new RegexpSetLastMatchPrimitiveNodeFactory();
            }
            return regexpSetLastMatchPrimitiveNodeFactoryInstance;
        }

        private static RegexpSetLastMatchPrimitiveNodeFactory regexpSetLastMatchPrimitiveNodeFactoryInstance;

        public static RegexpNodes.RegexpSetLastMatchPrimitiveNode create(RubyNode[] arguments) {
            return new RegexpSetLastMatchPrimitiveNodeFactory.RegexpSetLastMatchPrimitiveNodeGen(arguments);
        }

        /**
         * Single-case node with a context-dependent guard. Anything failing the guard throws
         * UnsupportedSpecializationException.
         */
        @GeneratedBy(RegexpNodes.RegexpSetLastMatchPrimitiveNode.class)
        public static final class RegexpSetLastMatchPrimitiveNodeGen extends RegexpNodes.RegexpSetLastMatchPrimitiveNode {

            @Node.Child private RubyNode arguments0_;

            /**
             * Set on the first unsupported value after compiled code is invalidated, so the change
             * is never folded into stale code.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private RegexpSetLastMatchPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Entry for callers that already hold the value. It bypasses the child node and
             * applies the same guard as execute.
             */
            @Override
            public DynamicObject executeSetLastMatch(Object arguments0Value) {
                if (arguments0Value instanceof DynamicObject) {
                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    // The suitability check takes the node's context as well as the value, so the
                    // guard is evaluated again on every call.
                    if (RegexpNodes.isSuitableMatchDataType(getContext(), arguments0Value_)) {
                        return setLastMatchData(arguments0Value_);
                    }
                }
                // Values that are not DynamicObjects, or that fail the check, end up here.
                throw unsupported(arguments0Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The child is asked for a DynamicObject directly. A mismatch turns into the
                    // unsupported exception carrying the real value.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                if (RegexpNodes.isSuitableMatchDataType(getContext(), arguments0Value_)) {
                    return setLastMatchData(arguments0Value_);
                }
                // The value was a DynamicObject but failed the context check, so it is reported as
                // unsupported.
                throw unsupported(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Factory for a two-child node: the first value must be a Ruby Proc and the second a suitable
     * match-data object, and both go to setBlockLastMatch.
     */
    @GeneratedBy(RegexpNodes.RegexpSetBlockLastMatchPrimitiveNode.class)
    public static final class RegexpSetBlockLastMatchPrimitiveNodeFactory implements NodeFactory<RegexpNodes.RegexpSetBlockLastMatchPrimitiveNode> {

        private RegexpSetBlockLastMatchPrimitiveNodeFactory() {
        }

        @Override
        public Class<RegexpNodes.RegexpSetBlockLastMatchPrimitiveNode> getNodeClass() {
            return RegexpNodes.RegexpSetBlockLastMatchPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two children, evaluated first to second.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public RegexpNodes.RegexpSetBlockLastMatchPrimitiveNode createNode(Object... arguments) {
            if (arguments.length != 1) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                } else {
                    throw new IllegalArgumentException("Invalid create signature.");
                }
            }
        }

        public static NodeFactory<RegexpNodes.RegexpSetBlockLastMatchPrimitiveNode> getInstance() {
            if (regexpSetBlockLastMatchPrimitiveNodeFactoryInstance == null) {
                regexpSetBlockLastMatchPrimitiveNodeFactoryInstance = new RegexpSetBlockLastMatchPrimitiveNodeFactory();
            }
            return regexpSetBlockLastMatchPrimitiveNodeFactoryInstance;
        }

        private static RegexpSetBlockLastMatchPrimitiveNodeFactory regexpSetBlockLastMatchPrimitiveNodeFactoryInstance;

        public static RegexpNodes.RegexpSetBlockLastMatchPrimitiveNode create(RubyNode[] arguments) {
            return new RegexpSetBlockLastMatchPrimitiveNodeFactory.RegexpSetBlockLastMatchPrimitiveNodeGen(arguments);
        }

        /**
         * Single-case node with no chain. Any value outside the two guards throws.
         */
        @GeneratedBy(RegexpNodes.RegexpSetBlockLastMatchPrimitiveNode.class)
        public static final class RegexpSetBlockLastMatchPrimitiveNodeGen extends RegexpNodes.RegexpSetBlockLastMatchPrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * One flag covers both children: the first unsupported combination invalidates
             * compiled code and sets it.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private RegexpSetBlockLastMatchPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // On a first-child miss the second child is still run, so the exception
                    // reports both values and the second child's side effects still happen.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first value was a DynamicObject, so it is reported as is, together with
                    // the second child's actual result.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // The two DynamicObject checks are already done. The remaining guards check the
                // Proc type and match-data suitability against the node's context.
                if (RubyGuards.isRubyProc(arguments0Value_) && RegexpNodes.isSuitableMatchDataType(getContext(), arguments1Value_)) {
                    return setBlockLastMatch(arguments0Value_, arguments1Value_);
                }
                // Both values are DynamicObjects but at least one guard failed.
                throw unsupported(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Builds the exception with both child nodes and both values, in child order.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

        }
    }

    /**
     * Factory for a one-child node that quotes a Ruby string or symbol, with a catch-all method
     * for every other value.
     */
    @GeneratedBy(RegexpNodes.QuoteNode.class)
    public static final class QuoteNodeFactory implements NodeFactory<RegexpNodes.QuoteNode> {

        private QuoteNodeFactory() {
        }

        @Override
        public Class<RegexpNodes.QuoteNode> getNodeClass() {
            return RegexpNodes.QuoteNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One child, whose value may be of any type because a fallback case exists.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public RegexpNodes.QuoteNode createNode(Object... arguments) {
            if (arguments.length != 1) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                } else {
                    throw new IllegalArgumentException("Invalid create signature.");
                }
            }
        }

        public static NodeFactory<RegexpNodes.QuoteNode> getInstance() {
            if (quoteNodeFactoryInstance == null) {
                quoteNodeFactoryInstance = new QuoteNodeFactory();
            }
            return quoteNodeFactoryInstance;
        }

        private static QuoteNodeFactory quoteNodeFactoryInstance;

        public static RegexpNodes.QuoteNode create(RubyNode[] arguments) {
            return new QuoteNodeFactory.QuoteNodeGen(arguments);
        }

        /**
         * Node with a chain of a string case, a symbol case and a fallback. It can also be driven
         * directly through executeQuote.
         */
        @GeneratedBy(RegexpNodes.QuoteNode.class)
        public static final class QuoteNodeGen extends RegexpNodes.QuoteNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;

            @Node.Child private QuoteNodeFactory.QuoteNodeGen.BaseNode_ specialization_;

            private QuoteNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            /**
             * Lets a caller quote a value it already holds. The value goes straight into the chain
             * and the child node is not run.
             */
            @Override
            public DynamicObject executeQuote(VirtualFrame frameValue, Object arguments0Value) {
                return this.specialization_.executeDynamicObject1(frameValue, arguments0Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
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
             * Base link whose walk method returns a DynamicObject, so every case and the fallback
             * must produce one.
             */
            @GeneratedBy(RegexpNodes.QuoteNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected QuoteNodeFactory.QuoteNodeGen root;

                BaseNode_(QuoteNodeFactory.QuoteNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (QuoteNodeFactory.QuoteNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Reruns of the chain go through the typed walk method, and the DynamicObject
                    // result is returned as an Object.
                    return executeDynamicObject1((VirtualFrame)frameValue, arguments0Value);
                }

                public abstract DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    // Generic path: runs the child once and walks the chain with its boxed value.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDynamicObject1(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * A Ruby string selects QuoteStringNode_ and a symbol selects QuoteSymbolNode_.
                 * Anything else gives null. FallbackNode_ uses this same method as its guard, so
                 * the two always agree on which values are left over.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            return QuoteStringNode_.create(root);
                        }
                        if (RubyGuards.isRubySymbol(arguments0Value_)) {
                            return QuoteSymbolNode_.create(root);
                        }
                    }
                    return null;
                }

                /**
                 * Supplies the catch-all link that handles the values createNext leaves without a
                 * case.
                 */
                protected final SpecializationNode createFallback() {
                    return FallbackNode_.create(root);
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final QuoteNodeFactory.QuoteNodeGen.BaseNode_ getNext() {
                    return (QuoteNodeFactory.QuoteNodeGen.BaseNode_) next;
                }

            }
            @GeneratedBy(RegexpNodes.QuoteNode.class)
            private static final class UninitializedNode_ extends QuoteNodeFactory.QuoteNodeGen.BaseNode_ {

                UninitializedNode_(QuoteNodeFactory.QuoteNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object arguments0Value) {
                    // The value returned by the machinery is cast back to DynamicObject to fit the
                    // typed walk method.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static QuoteNodeFactory.QuoteNodeGen.BaseNode_ create(QuoteNodeFactory.QuoteNodeGen root) {
                    return new QuoteNodeFactory.QuoteNodeGen.UninitializedNode_(root);
                }

            }
            /**
             * Head link used once two or more quote cases exist. It only forwards to the first
             * case.
             */
            @GeneratedBy(RegexpNodes.QuoteNode.class)
            private static final class PolymorphicNode_ extends QuoteNodeFactory.QuoteNodeGen.BaseNode_ {

                PolymorphicNode_(QuoteNodeFactory.QuoteNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object arguments0Value) {
                    // Forwarding keeps the order string, symbol, then fallback.
                    return getNext().executeDynamicObject1(frameValue, arguments0Value);
                }

                static QuoteNodeFactory.QuoteNodeGen.BaseNode_ create(QuoteNodeFactory.QuoteNodeGen root) {
                    return new QuoteNodeFactory.QuoteNodeGen.PolymorphicNode_(root);
                }

            }
            /**
             * Case for a Ruby string, at index 1.
             */
            @GeneratedBy(methodName = "quoteString(DynamicObject)", value = RegexpNodes.QuoteNode.class)
            private static final class QuoteStringNode_ extends QuoteNodeFactory.QuoteNodeGen.BaseNode_ {

                QuoteStringNode_(QuoteNodeFactory.QuoteNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            // Calls quoteString with no frame. Only the fallback's quote method
                            // takes one.
                            return this.root.quoteString(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, arguments0Value);
                }

                static QuoteNodeFactory.QuoteNodeGen.BaseNode_ create(QuoteNodeFactory.QuoteNodeGen root) {
                    return new QuoteNodeFactory.QuoteNodeGen.QuoteStringNode_(root);
                }

            }
            /**
             * Case for a symbol, at index 2, tried after the string case.
             */
            @GeneratedBy(methodName = "quoteSymbol(DynamicObject)", value = RegexpNodes.QuoteNode.class)
            private static final class QuoteSymbolNode_ extends QuoteNodeFactory.QuoteNodeGen.BaseNode_ {

                QuoteSymbolNode_(QuoteNodeFactory.QuoteNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubySymbol(arguments0Value_)) {
                            return this.root.quoteSymbol(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject1(frameValue, arguments0Value);
                }

                static QuoteNodeFactory.QuoteNodeGen.BaseNode_ create(QuoteNodeFactory.QuoteNodeGen root) {
                    return new QuoteNodeFactory.QuoteNodeGen.QuoteSymbolNode_(root);
                }

            }
            /**
             * Catch-all case. It calls the generic quote method for every value that neither the
             * string case nor the symbol case would accept.
             */
            @GeneratedBy(methodName = "quote(VirtualFrame, Object)", value = RegexpNodes.QuoteNode.class)
            private static final class FallbackNode_ extends QuoteNodeFactory.QuoteNodeGen.BaseNode_ {

                FallbackNode_(QuoteNodeFactory.QuoteNodeGen root) {
                    // 2147483646 is Integer.MAX_VALUE minus one, so this link sorts after every
                    // case and just ahead of the uninitialized link.
                    super(root, 2147483646);
                }

                /**
                 * Uses createNext as its guard: the fallback applies exactly when createNext finds
                 * no case. createNext may allocate a case node just to test a value, which is why
                 * this check is kept out of compiled code. Example: for the Integer 7 createNext
                 * returns null and quote runs, while for a Ruby string it returns a case and the
                 * value is passed on.
                 */
                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value) {
                    // createNext never reads its frame, so null is passed.
                    return createNext(null, arguments0Value) == null;
                }

                @Override
                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, Object arguments0Value) {
                    if (guardFallback(arguments0Value)) {
                        // The fallback passes the frame and the raw value to quote.
                        return this.root.quote(frameValue, arguments0Value);
                    }
                    return getNext().executeDynamicObject1(frameValue, arguments0Value);
                }

                static QuoteNodeFactory.QuoteNodeGen.BaseNode_ create(QuoteNodeFactory.QuoteNodeGen root) {
                    return new QuoteNodeFactory.QuoteNodeGen.FallbackNode_(root);
                }

            }
        }
    }

    /**
     * Factory for a three-child node: a DynamicObject, a Ruby string and an int-convertible third
     * value feed searchFrom. Its structure matches the match-start factory.
     */
    @GeneratedBy(RegexpNodes.SearchFromNode.class)
    public static final class SearchFromNodeFactory implements NodeFactory<RegexpNodes.SearchFromNode> {

        private SearchFromNodeFactory() {
        }

        @Override
        public Class<RegexpNodes.SearchFromNode> getNodeClass() {
            return RegexpNodes.SearchFromNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Three children, evaluated first to third.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public RegexpNodes.SearchFromNode createNode(Object... arguments) {
            if (arguments.length != 1) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                } else {
                    throw new IllegalArgumentException("Invalid create signature.");
                }
            }
        }

        public static NodeFactory<RegexpNodes.SearchFromNode> getInstance() {
            if (searchFromNodeFactoryInstance == null) {
                searchFromNodeFactoryInstance = new SearchFromNodeFactory();
            }
            return searchFromNodeFactoryInstance;
        }

        private static SearchFromNodeFactory searchFromNodeFactoryInstance;

        public static RegexpNodes.SearchFromNode create(RubyNode[] arguments) {
            return new SearchFromNodeFactory.SearchFromNodeGen(arguments);
        }

        /**
         * Chained node with one case and a type record for its third child. It works like the
         * match-start node but calls searchFrom.
         */
        @GeneratedBy(RegexpNodes.SearchFromNode.class)
        public static final class SearchFromNodeGen extends RegexpNodes.SearchFromNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;

            /**
             * Three-state record (null, int.class or Object.class) of what the third child
             * returned, kept by executeArguments2_.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            @Node.Child private SearchFromNodeFactory.SearchFromNodeGen.BaseNode_ specialization_;

            private SearchFromNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // The chain starts as the uninitialized link alone.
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
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(RegexpNodes.SearchFromNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SearchFromNodeFactory.SearchFromNodeGen root;

                BaseNode_(SearchFromNodeFactory.SearchFromNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SearchFromNodeFactory.SearchFromNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame)frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    // Only the third child is routed through the type record. The first two always
                    // return Objects here.
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * The only case needs a DynamicObject, a Ruby string and an implicit-integer third
                 * value. Example: an Integer third value creates a case that captures that source
                 * class, and a non-string second value gives null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value)) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                return SearchFromNode_.create(root, arguments2Value);
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final SearchFromNodeFactory.SearchFromNodeGen.BaseNode_ getNext() {
                    return (SearchFromNodeFactory.SearchFromNodeGen.BaseNode_) next;
                }

                /**
                 * Same logic as the match-start helper. The first run records the type (and
                 * invalidates compiled code), typed runs use executeInteger, and the first miss
                 * falls back to Object.class for good.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = this.root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (arguments2Type_ == null) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> resultType = Object.class;
                                try {
                                    Object resultValue = this.root.arguments2_.execute((VirtualFrame) frameValue);
                                    if (resultValue instanceof Integer) {
                                        resultType = int.class;
                                    } else {
                                        resultType = Object.class;
                                    }
                                    return resultValue;
                                } finally {
                                    // The record is written even if the child throws, and it stays
                                    // Object.class in that case.
                                    this.root.arguments2Type_ = resultType;
                                }
                            } else {
                                return this.root.arguments2_.execute((VirtualFrame) frameValue);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        // After a miss the boxed result is returned and the recorded type stops
                        // being int.
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            /**
             * Last link at Integer.MAX_VALUE. The machinery creates the searchFrom case from the
             * values it receives here.
             */
            @GeneratedBy(RegexpNodes.SearchFromNode.class)
            private static final class UninitializedNode_ extends SearchFromNodeFactory.SearchFromNodeGen.BaseNode_ {

                UninitializedNode_(SearchFromNodeFactory.SearchFromNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static SearchFromNodeFactory.SearchFromNodeGen.BaseNode_ create(SearchFromNodeFactory.SearchFromNodeGen root) {
                    return new SearchFromNodeFactory.SearchFromNodeGen.UninitializedNode_(root);
                }

            }
            /**
             * Head link used if a second searchFrom case appears, for another source class of the
             * third value.
             */
            @GeneratedBy(RegexpNodes.SearchFromNode.class)
            private static final class PolymorphicNode_ extends SearchFromNodeFactory.SearchFromNodeGen.BaseNode_ {

                PolymorphicNode_(SearchFromNodeFactory.SearchFromNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Keeps this head in front after the merge.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static SearchFromNodeFactory.SearchFromNodeGen.BaseNode_ create(SearchFromNodeFactory.SearchFromNodeGen root) {
                    return new SearchFromNodeFactory.SearchFromNodeGen.PolymorphicNode_(root);
                }

            }
            /**
             * The only searchFrom case. It captures the source class of the third value at
             * creation.
             */
            @GeneratedBy(methodName = "searchFrom(VirtualFrame, DynamicObject, DynamicObject, int)", value = RegexpNodes.SearchFromNode.class)
            private static final class SearchFromNode_ extends SearchFromNodeFactory.SearchFromNodeGen.BaseNode_ {

                /**
                 * Source class reported by RubyTypesGen for the third value that created this
                 * case. Both execute paths accept only that class.
                 */
                private final Class<?> arguments2ImplicitType;

                SearchFromNode_(SearchFromNodeFactory.SearchFromNodeGen root, Object arguments2Value) {
                    super(root, 1);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // A link for another source class is not the same as this one, so it is added
                    // as a separate case.
                    return super.isSame(other) && this.arguments2ImplicitType == ((SearchFromNodeFactory.SearchFromNodeGen.SearchFromNode_) other).arguments2ImplicitType;
                }

                /**
                 * Typed fast path. At the first miss the remaining children still run once, and
                 * all values go to the next link.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first child did not give a DynamicObject, yet the second and third
                        // children are evaluated before falling back, as on the generic path.
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        // Uses executeInteger only when the captured class is int. Otherwise the
                        // generic value is converted with the captured class and a mismatch
                        // throws.
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // Only the string test is left after the typed evaluations.
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        return this.root.searchFrom(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Path taken when the values arrive already evaluated. All guards run again on
                    // the boxed values.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            return this.root.searchFrom(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static SearchFromNodeFactory.SearchFromNodeGen.BaseNode_ create(SearchFromNodeFactory.SearchFromNodeGen root, Object arguments2Value) {
                    return new SearchFromNodeFactory.SearchFromNodeGen.SearchFromNode_(root, arguments2Value);
                }

            }
        }
    }

    /**
     * Factory for a one-child node that passes the child's DynamicObject to source.
     */
    @GeneratedBy(RegexpNodes.SourceNode.class)
    public static final class SourceNodeFactory implements NodeFactory<RegexpNodes.SourceNode> {

        private SourceNodeFactory() {
        }

        @Override
        public Class<RegexpNodes.SourceNode> getNodeClass() {
            return RegexpNodes.SourceNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One child, evaluated once.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public RegexpNodes.SourceNode createNode(Object... arguments) {
            if (arguments.length != 1) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                } else {
                    throw new IllegalArgumentException("Invalid create signature.");
                }
            }
        }

        public static NodeFactory<RegexpNodes.SourceNode> getInstance() {
            if (sourceNodeFactoryInstance == null) {
                sourceNodeFactoryInstance = new SourceNodeFactory();
            }
            return sourceNodeFactoryInstance;
        }

        private static SourceNodeFactory sourceNodeFactoryInstance;

        public static RegexpNodes.SourceNode create(RubyNode[] arguments) {
            return new SourceNodeFactory.SourceNodeGen(arguments);
        }

        /**
         * Single-case node with no chain and no guards beyond the DynamicObject type.
         */
        @GeneratedBy(RegexpNodes.SourceNode.class)
        public static final class SourceNodeGen extends RegexpNodes.SourceNode {

            @Node.Child private RubyNode arguments0_;

            /**
             * Set once, after invalidation, the first time the child yields something other than a
             * DynamicObject.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private SourceNodeGen(RubyNode[] arguments) {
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
                    // A child that yields anything else throws at once, with its actual value.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return source(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Factory for a one-child node that passes the child's DynamicObject to toS.
     */
    @GeneratedBy(RegexpNodes.ToSNode.class)
    public static final class ToSNodeFactory implements NodeFactory<RegexpNodes.ToSNode> {

        private ToSNodeFactory() {
        }

        @Override
        public Class<RegexpNodes.ToSNode> getNodeClass() {
            return RegexpNodes.ToSNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One child, evaluated once.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public RegexpNodes.ToSNode createNode(Object... arguments) {
            if (arguments.length != 1) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                } else {
                    throw new IllegalArgumentException("Invalid create signature.");
                }
            }
        }

        public static NodeFactory<RegexpNodes.ToSNode> getInstance() {
            if (toSNodeFactoryInstance == null) {
                toSNodeFactoryInstance = new ToSNodeFactory();
            }
            return toSNodeFactoryInstance;
        }

        private static ToSNodeFactory toSNodeFactoryInstance;

        public static RegexpNodes.ToSNode create(RubyNode[] arguments) {
            return new ToSNodeFactory.ToSNodeGen(arguments);
        }

        /**
         * Single-case node with the same shape as the source node. Only the called method differs.
         */
        @GeneratedBy(RegexpNodes.ToSNode.class)
        public static final class ToSNodeGen extends RegexpNodes.ToSNode {

            @Node.Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ToSNodeGen(RubyNode[] arguments) {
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
                    // Any result that is not a DynamicObject ends in
                    // UnsupportedSpecializationException carrying that value.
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
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Factory for a one-child node that passes the child's DynamicObject to rubiniusNames.
     */
    @GeneratedBy(RegexpNodes.RubiniusNamesNode.class)
    public static final class RubiniusNamesNodeFactory implements NodeFactory<RegexpNodes.RubiniusNamesNode> {

        private RubiniusNamesNodeFactory() {
        }

        @Override
        public Class<RegexpNodes.RubiniusNamesNode> getNodeClass() {
            return RegexpNodes.RubiniusNamesNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One child, evaluated once.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public RegexpNodes.RubiniusNamesNode createNode(Object... arguments) {
            if (arguments.length != 1) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                } else {
                    throw new IllegalArgumentException("Invalid create signature.");
                }
            }
        }

        public static NodeFactory<RegexpNodes.RubiniusNamesNode> getInstance() {
            if (rubiniusNamesNodeFactoryInstance == null) {
                rubiniusNamesNodeFactoryInstance = new RubiniusNamesNodeFactory();
            }
            return rubiniusNamesNodeFactoryInstance;
        }

        private static RubiniusNamesNodeFactory rubiniusNamesNodeFactoryInstance;

        public static RegexpNodes.RubiniusNamesNode create(RubyNode[] arguments) {
            return new RubiniusNamesNodeFactory.RubiniusNamesNodeGen(arguments);
        }

        /**
         * Single-case node. Its only requirement is a DynamicObject from the child.
         */
        @GeneratedBy(RegexpNodes.RubiniusNamesNode.class)
        public static final class RubiniusNamesNodeGen extends RegexpNodes.RubiniusNamesNode {

            @Node.Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private RubiniusNamesNodeGen(RubyNode[] arguments) {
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
                    // A typed miss throws with the child's real value and is never retried
                    // generically.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return rubiniusNames(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Factory for a one-child node that passes the child's DynamicObject to allocate.
     */
    @GeneratedBy(RegexpNodes.AllocateNode.class)
    public static final class AllocateNodeFactory implements NodeFactory<RegexpNodes.AllocateNode> {

        private AllocateNodeFactory() {
        }

        @Override
        public Class<RegexpNodes.AllocateNode> getNodeClass() {
            return RegexpNodes.AllocateNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One child, evaluated once.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public RegexpNodes.AllocateNode createNode(Object... arguments) {
            if (arguments.length != 1) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                } else {
                    throw new IllegalArgumentException("Invalid create signature.");
                }
            }
        }

        public static NodeFactory<RegexpNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        private static AllocateNodeFactory allocateNodeFactoryInstance;

        public static RegexpNodes.AllocateNode create(RubyNode[] arguments) {
            return new AllocateNodeFactory.AllocateNodeGen(arguments);
        }

        /**
         * Single-case node that forwards the child's DynamicObject to allocate.
         */
        @GeneratedBy(RegexpNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends RegexpNodes.AllocateNode {

            @Node.Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyNode[] arguments) {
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
                    // Rejects any result from the child that is not a DynamicObject.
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

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Factory for a one-child node whose boolean result comes from fixedEncoding on the child's
     * DynamicObject.
     */
    @GeneratedBy(RegexpNodes.RegexpFixedEncodingPrimitiveNode.class)
    public static final class RegexpFixedEncodingPrimitiveNodeFactory implements NodeFactory<RegexpNodes.RegexpFixedEncodingPrimitiveNode> {

        private RegexpFixedEncodingPrimitiveNodeFactory() {
        }

        @Override
        public Class<RegexpNodes.RegexpFixedEncodingPrimitiveNode> getNodeClass() {
            return RegexpNodes.RegexpFixedEncodingPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One child, evaluated once.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public RegexpNodes.RegexpFixedEncodingPrimitiveNode createNode(Object... arguments) {
            if (arguments.length != 1) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                } else {
                    throw new IllegalArgumentException("Invalid create signature.");
                }
            }
        }

        public static NodeFactory<RegexpNodes.RegexpFixedEncodingPrimitiveNode> getInstance() {
            if (regexpFixedEncodingPrimitiveNodeFactoryInstance == null) {
                regexpFixedEncodingPrimitiveNodeFactoryInstance = new RegexpFixedEncodingPrimitiveNodeFactory();
            }
            return regexpFixedEncodingPrimitiveNodeFactoryInstance;
        }

        private static RegexpFixedEncodingPrimitiveNodeFactory regexpFixedEncodingPrimitiveNodeFactoryInstance;

        public static RegexpNodes.RegexpFixedEncodingPrimitiveNode create(RubyNode[] arguments) {
            return new RegexpFixedEncodingPrimitiveNodeFactory.RegexpFixedEncodingPrimitiveNodeGen(arguments);
        }

        /**
         * Single-case node whose natural result type is boolean.
         */
        @GeneratedBy(RegexpNodes.RegexpFixedEncodingPrimitiveNode.class)
        public static final class RegexpFixedEncodingPrimitiveNodeGen extends RegexpNodes.RegexpFixedEncodingPrimitiveNode {

            @Node.Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private RegexpFixedEncodingPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the boolean from executeBoolean for callers that want an Object.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Still runs the child and fixedEncoding, and discards the boolean.
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed evaluation of the only child. A miss becomes the unsupported
                    // exception.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return fixedEncoding(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{this.arguments0_}, arguments0Value);
            }

        }
    }

    /**
     * Factory for a three-child node that initializes a DynamicObject from a Ruby string and an
     * int-convertible third value. The path depends on whether the first object is a regexp
     * literal and whether it is already initialized.
     */
    @GeneratedBy(RegexpNodes.RegexpInitializePrimitiveNode.class)
    public static final class RegexpInitializePrimitiveNodeFactory implements NodeFactory<RegexpNodes.RegexpInitializePrimitiveNode> {

        private RegexpInitializePrimitiveNodeFactory() {
        }

        @Override
        public Class<RegexpNodes.RegexpInitializePrimitiveNode> getNodeClass() {
            return RegexpNodes.RegexpInitializePrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Three children, evaluated first to third.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public RegexpNodes.RegexpInitializePrimitiveNode createNode(Object... arguments) {
            if (arguments.length != 1) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                } else {
                    throw new IllegalArgumentException("Invalid create signature.");
                }
            }
        }

        public static NodeFactory<RegexpNodes.RegexpInitializePrimitiveNode> getInstance() {
            if (regexpInitializePrimitiveNodeFactoryInstance == null) {
                regexpInitializePrimitiveNodeFactoryInstance = new RegexpInitializePrimitiveNodeFactory();
            }
            return regexpInitializePrimitiveNodeFactoryInstance;
        }

        private static RegexpInitializePrimitiveNodeFactory regexpInitializePrimitiveNodeFactoryInstance;

        public static RegexpNodes.RegexpInitializePrimitiveNode create(RubyNode[] arguments) {
            return new RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen(arguments);
        }

        /**
         * Chained node with three mutually exclusive cases and a type record for the third child.
         * Every case returns a DynamicObject.
         */
        @GeneratedBy(RegexpNodes.RegexpInitializePrimitiveNode.class)
        public static final class RegexpInitializePrimitiveNodeGen extends RegexpNodes.RegexpInitializePrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;

            /**
             * Three-state record of the third child's result type, kept by executeArguments2_.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            @Node.Child private RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen.BaseNode_ specialization_;

            private RegexpInitializePrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // The chain starts as the uninitialized link alone.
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
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                // Typed entry for callers that need a DynamicObject. It goes through the chain
                // head like execute does.
                return this.specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(RegexpNodes.RegexpInitializePrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen root;

                BaseNode_(RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Reruns go through the typed walk method, so every link must produce a
                    // DynamicObject.
                    return executeDynamicObject_((VirtualFrame)frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    // Only the third child goes through the type record.
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // Casts the generic result. A link returning a non-DynamicObject would fail
                    // here with a ClassCastException.
                    return (DynamicObject) execute(frameValue);
                }

                /**
                 * Picks one of three cases, all of which need a Ruby string second value and an
                 * implicit-integer third value. A regexp literal gives
                 * InitializeRegexpLiteralNode_. A non-literal that is already initialized gives
                 * InitializeAlreadyInitializedNode_. A non-literal that is not yet initialized
                 * gives InitializeNode_. Example: a fresh non-literal object is initialized first
                 * through InitializeNode_, and the same object seen again after initialization
                 * gets the already-initialized case.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RegexpGuards.isRegexpLiteral(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_)) {
                                return InitializeRegexpLiteralNode_.create(root, arguments2Value);
                            }
                            if (!RegexpGuards.isRegexpLiteral(arguments0Value_) && RegexpGuards.isInitialized(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_)) {
                                return InitializeAlreadyInitializedNode_.create(root, arguments2Value);
                            }
                            if (!RegexpGuards.isRegexpLiteral(arguments0Value_) && !RegexpGuards.isInitialized(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_)) {
                                return InitializeNode_.create(root, arguments2Value);
                            }
                        }
                    }
                    // null when a type test fails or the second value is not a Ruby string.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Same recording logic as the other third-child helpers: null leads to one
                 * observation, int.class leads to executeInteger, and a miss leads to Object.class
                 * permanently.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = this.root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (arguments2Type_ == null) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> resultType = Object.class;
                                try {
                                    Object resultValue = this.root.arguments2_.execute((VirtualFrame) frameValue);
                                    if (resultValue instanceof Integer) {
                                        resultType = int.class;
                                    } else {
                                        resultType = Object.class;
                                    }
                                    return resultValue;
                                } finally {
                                    // The type is recorded in finally, so a throwing child leaves
                                    // Object.class.
                                    this.root.arguments2Type_ = resultType;
                                }
                            } else {
                                return this.root.arguments2_.execute((VirtualFrame) frameValue);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        // Once the typed path misses, the boxed value is returned and the record
                        // stops being int.
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            /**
             * Last link at Integer.MAX_VALUE. Its result is cast to DynamicObject to match the
             * typed walk method.
             */
            @GeneratedBy(RegexpNodes.RegexpInitializePrimitiveNode.class)
            private static final class UninitializedNode_ extends RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen.BaseNode_ {

                UninitializedNode_(RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen.BaseNode_ create(RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen root) {
                    return new RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen.UninitializedNode_(root);
                }

            }
            /**
             * Head link used once more than one initialize case exists, for example after both
             * fresh and already-initialized objects have been seen.
             */
            @GeneratedBy(RegexpNodes.RegexpInitializePrimitiveNode.class)
            private static final class PolymorphicNode_ extends RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen.BaseNode_ {

                PolymorphicNode_(RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Forwarding keeps the order literal, already-initialized, then fresh
                    // initialization.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen.BaseNode_ create(RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen root) {
                    return new RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen.PolymorphicNode_(root);
                }

            }
            /**
             * Case for a regexp literal as the first value, at index 1.
             */
            @GeneratedBy(methodName = "initializeRegexpLiteral(DynamicObject, DynamicObject, int)", value = RegexpNodes.RegexpInitializePrimitiveNode.class)
            private static final class InitializeRegexpLiteralNode_ extends RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen.BaseNode_ {

                /**
                 * Source class of the third value that created this case, used to accept and
                 * convert later third values.
                 */
                private final Class<?> arguments2ImplicitType;

                InitializeRegexpLiteralNode_(RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen root, Object arguments2Value) {
                    super(root, 1);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Links count as equal only if their captured source classes match.
                    return super.isSame(other) && this.arguments2ImplicitType == ((RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen.InitializeRegexpLiteralNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Routes through the typed path, so the DynamicObject result is returned as an
                    // Object.
                    return executeDynamicObject(frameValue);
                }

                /**
                 * Typed fast path: at the first miss the remaining children are evaluated
                 * generically and all values go to the next link, so each child runs once.
                 */
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The literal test and the string test remain once the typed evaluations
                    // succeed.
                    if (RegexpGuards.isRegexpLiteral(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_)) {
                        return this.root.initializeRegexpLiteral(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Repeats all guards for values that arrive already evaluated.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        if (RegexpGuards.isRegexpLiteral(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_)) {
                            return this.root.initializeRegexpLiteral(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen.BaseNode_ create(RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen root, Object arguments2Value) {
                    return new RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen.InitializeRegexpLiteralNode_(root, arguments2Value);
                }

            }
            /**
             * Case for a non-literal first value that is already initialized, at index 2.
             */
            @GeneratedBy(methodName = "initializeAlreadyInitialized(DynamicObject, DynamicObject, int)", value = RegexpNodes.RegexpInitializePrimitiveNode.class)
            private static final class InitializeAlreadyInitializedNode_ extends RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen.BaseNode_ {

                /**
                 * Source class captured from the third value at creation.
                 */
                private final Class<?> arguments2ImplicitType;

                InitializeAlreadyInitializedNode_(RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen root, Object arguments2Value) {
                    super(root, 2);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // A different source class produces a separate already-initialized link.
                    return super.isSame(other) && this.arguments2ImplicitType == ((RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen.InitializeAlreadyInitializedNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Returns the typed result as an Object.
                    return executeDynamicObject(frameValue);
                }

                /**
                 * Evaluates the children in the same pattern as the literal case, but with the
                 * already-initialized guard.
                 */
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // Both conditions on the first value must hold: it is not a literal and it is
                    // already initialized.
                    if (!RegexpGuards.isRegexpLiteral(arguments0Value_) && RegexpGuards.isInitialized(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_)) {
                        return this.root.initializeAlreadyInitialized(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Guards checked on boxed values handed over by an earlier link.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        if (!RegexpGuards.isRegexpLiteral(arguments0Value_) && RegexpGuards.isInitialized(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_)) {
                            return this.root.initializeAlreadyInitialized(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen.BaseNode_ create(RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen root, Object arguments2Value) {
                    return new RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen.InitializeAlreadyInitializedNode_(root, arguments2Value);
                }

            }
            /**
             * Case for a non-literal first value that is not yet initialized, at index 3, tried
             * after the other two.
             */
            @GeneratedBy(methodName = "initialize(DynamicObject, DynamicObject, int)", value = RegexpNodes.RegexpInitializePrimitiveNode.class)
            private static final class InitializeNode_ extends RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen.BaseNode_ {

                /**
                 * Source class captured from the third value at creation.
                 */
                private final Class<?> arguments2ImplicitType;

                InitializeNode_(RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen root, Object arguments2Value) {
                    super(root, 3);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Equality also requires the same captured source class.
                    return super.isSame(other) && this.arguments2ImplicitType == ((RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen.InitializeNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Returns the typed result as an Object.
                    return executeDynamicObject(frameValue);
                }

                /**
                 * Same typed evaluation and fallback pattern as the other initialize cases.
                 */
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // This guard is the complement of the already-initialized case, so for one
                    // object exactly one of the two non-literal cases applies.
                    if (!RegexpGuards.isRegexpLiteral(arguments0Value_) && !RegexpGuards.isInitialized(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_)) {
                        return this.root.initialize(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Guards checked on values that have already been evaluated.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        if (!RegexpGuards.isRegexpLiteral(arguments0Value_) && !RegexpGuards.isInitialized(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_)) {
                            return this.root.initialize(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen.BaseNode_ create(RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen root, Object arguments2Value) {
                    return new RegexpInitializePrimitiveNodeFactory.RegexpInitializePrimitiveNodeGen.InitializeNode_(root, arguments2Value);
                }

            }
        }
    }

    /**
     * Factory for a one-child node whose int result comes from options or optionsNotInitialized,
     * depending on whether the DynamicObject is initialized.
     */
    @GeneratedBy(RegexpNodes.RegexpOptionsPrimitiveNode.class)
    public static final class RegexpOptionsPrimitiveNodeFactory implements NodeFactory<RegexpNodes.RegexpOptionsPrimitiveNode> {

        private RegexpOptionsPrimitiveNodeFactory() {
        }

        @Override
        public Class<RegexpNodes.RegexpOptionsPrimitiveNode> getNodeClass() {
            return RegexpNodes.RegexpOptionsPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One child, evaluated once per execution.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public RegexpNodes.RegexpOptionsPrimitiveNode createNode(Object... arguments) {
            if (arguments.length != 1) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                } else {
                    throw new IllegalArgumentException("Invalid create signature.");
                }
            }
        }

        public static NodeFactory<RegexpNodes.RegexpOptionsPrimitiveNode> getInstance() {
            if (regexpOptionsPrimitiveNodeFactoryInstance == null) {
                regexpOptionsPrimitiveNodeFactoryInstance = new RegexpOptionsPrimitiveNodeFactory();
            }
            return regexpOptionsPrimitiveNodeFactoryInstance;
        }

        private static RegexpOptionsPrimitiveNodeFactory regexpOptionsPrimitiveNodeFactoryInstance;

        public static RegexpNodes.RegexpOptionsPrimitiveNode create(RubyNode[] arguments) {
            return new RegexpOptionsPrimitiveNodeFactory.RegexpOptionsPrimitiveNodeGen(arguments);
        }

        /**
         * Chained node with two cases that return int. It can also be executed as an int through
         * executeInteger.
         */
        @GeneratedBy(RegexpNodes.RegexpOptionsPrimitiveNode.class)
        public static final class RegexpOptionsPrimitiveNodeGen extends RegexpNodes.RegexpOptionsPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;

            /**
             * Head of the two-case chain. The int entry point calls executeInt on it.
             */
            @Node.Child private RegexpOptionsPrimitiveNodeFactory.RegexpOptionsPrimitiveNodeGen.BaseNode_ specialization_;

            private RegexpOptionsPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // The chain starts as the uninitialized link alone.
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
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                // Typed entry: the chain head's executeInt lets a case produce the int without
                // going through execute.
                return this.specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(RegexpNodes.RegexpOptionsPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected RegexpOptionsPrimitiveNodeFactory.RegexpOptionsPrimitiveNodeGen root;

                BaseNode_(RegexpOptionsPrimitiveNodeFactory.RegexpOptionsPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (RegexpOptionsPrimitiveNodeFactory.RegexpOptionsPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Reruns go through executeInt_, and the int is boxed on return.
                    return executeInt_((VirtualFrame)frameValue, arguments0Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    // Generic path: the child runs once and its value walks the int-typed chain.
                    return executeInt_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Unboxes the generic result. It only works when the chain produced an Integer.
                 */
                public int executeInt(VirtualFrame frameValue) {
                    return (int) execute(frameValue);
                }

                /**
                 * For a DynamicObject, an initialized one selects OptionsNode_ and any other
                 * selects OptionsNotInitializedNode_. A value that is not a DynamicObject gives
                 * null. Example: seeing a fresh object and then an initialized one builds both
                 * cases and a polymorphic head.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RegexpGuards.isInitialized(arguments0Value_)) {
                            return OptionsNode_.create(root);
                        }
                            // Reached only when the initialized test failed, so no second test is
                            // needed.
                            return OptionsNotInitializedNode_.create(root);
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
            /**
             * Last link at Integer.MAX_VALUE. The machinery's result is unboxed to int.
             */
            @GeneratedBy(RegexpNodes.RegexpOptionsPrimitiveNode.class)
            private static final class UninitializedNode_ extends RegexpOptionsPrimitiveNodeFactory.RegexpOptionsPrimitiveNodeGen.BaseNode_ {

                UninitializedNode_(RegexpOptionsPrimitiveNodeFactory.RegexpOptionsPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return (int) uninitialized(frameValue, arguments0Value);
                }

                static RegexpOptionsPrimitiveNodeFactory.RegexpOptionsPrimitiveNodeGen.BaseNode_ create(RegexpOptionsPrimitiveNodeFactory.RegexpOptionsPrimitiveNodeGen root) {
                    return new RegexpOptionsPrimitiveNodeFactory.RegexpOptionsPrimitiveNodeGen.UninitializedNode_(root);
                }

            }
            /**
             * Head link used once both options cases exist.
             */
            @GeneratedBy(RegexpNodes.RegexpOptionsPrimitiveNode.class)
            private static final class PolymorphicNode_ extends RegexpOptionsPrimitiveNodeFactory.RegexpOptionsPrimitiveNodeGen.BaseNode_ {

                PolymorphicNode_(RegexpOptionsPrimitiveNodeFactory.RegexpOptionsPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                /**
                 * Overrides executeInt so the child is evaluated once and the int comes straight
                 * from the first case, without the Object round trip through execute.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static RegexpOptionsPrimitiveNodeFactory.RegexpOptionsPrimitiveNodeGen.BaseNode_ create(RegexpOptionsPrimitiveNodeFactory.RegexpOptionsPrimitiveNodeGen root) {
                    return new RegexpOptionsPrimitiveNodeFactory.RegexpOptionsPrimitiveNodeGen.PolymorphicNode_(root);
                }

            }
            /**
             * Case for an initialized DynamicObject, at index 1.
             */
            @GeneratedBy(methodName = "options(DynamicObject)", value = RegexpNodes.RegexpOptionsPrimitiveNode.class)
            private static final class OptionsNode_ extends RegexpOptionsPrimitiveNodeFactory.RegexpOptionsPrimitiveNodeGen.BaseNode_ {

                OptionsNode_(RegexpOptionsPrimitiveNodeFactory.RegexpOptionsPrimitiveNodeGen root) {
                    super(root, 1);
                }

                /**
                 * Typed fast path: the child is asked for a DynamicObject, and on a miss its real
                 * value is passed down the chain.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // The int from options is returned unboxed.
                    if (RegexpGuards.isInitialized(arguments0Value_)) {
                        return this.root.options(arguments0Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // Guard checked again on a value handed over by an earlier link.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RegexpGuards.isInitialized(arguments0Value_)) {
                            return this.root.options(arguments0Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static RegexpOptionsPrimitiveNodeFactory.RegexpOptionsPrimitiveNodeGen.BaseNode_ create(RegexpOptionsPrimitiveNodeFactory.RegexpOptionsPrimitiveNodeGen root) {
                    return new RegexpOptionsPrimitiveNodeFactory.RegexpOptionsPrimitiveNodeGen.OptionsNode_(root);
                }

            }
            /**
             * Case for a DynamicObject that is not yet initialized, at index 2.
             */
            @GeneratedBy(methodName = "optionsNotInitialized(DynamicObject)", value = RegexpNodes.RegexpOptionsPrimitiveNode.class)
            private static final class OptionsNotInitializedNode_ extends RegexpOptionsPrimitiveNodeFactory.RegexpOptionsPrimitiveNodeGen.BaseNode_ {

                OptionsNotInitializedNode_(RegexpOptionsPrimitiveNodeFactory.RegexpOptionsPrimitiveNodeGen root) {
                    super(root, 2);
                }

                /**
                 * Same typed path as the initialized case, with the opposite guard.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    // The negated test makes this case the complement of OptionsNode_ for any
                    // DynamicObject.
                    if (!RegexpGuards.isInitialized(arguments0Value_)) {
                        return this.root.optionsNotInitialized(arguments0Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!RegexpGuards.isInitialized(arguments0Value_)) {
                            return this.root.optionsNotInitialized(arguments0Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static RegexpOptionsPrimitiveNodeFactory.RegexpOptionsPrimitiveNodeGen.BaseNode_ create(RegexpOptionsPrimitiveNodeFactory.RegexpOptionsPrimitiveNodeGen root) {
                    return new RegexpOptionsPrimitiveNodeFactory.RegexpOptionsPrimitiveNodeGen.OptionsNotInitializedNode_(root);
                }

            }
        }
    }

    /**
     * Factory for a five-child node: a DynamicObject, a Ruby string, two int-convertible values
     * and a boolean. Depending on initialization state and string encoding, it runs one of three
     * search methods.
     */
    @GeneratedBy(RegexpNodes.RegexpSearchRegionPrimitiveNode.class)
    public static final class RegexpSearchRegionPrimitiveNodeFactory implements NodeFactory<RegexpNodes.RegexpSearchRegionPrimitiveNode> {

        private RegexpSearchRegionPrimitiveNodeFactory() {
        }

        @Override
        public Class<RegexpNodes.RegexpSearchRegionPrimitiveNode> getNodeClass() {
            return RegexpNodes.RegexpSearchRegionPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Five children, evaluated first to fifth on every execution.
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public RegexpNodes.RegexpSearchRegionPrimitiveNode createNode(Object... arguments) {
            if (arguments.length != 1) {
                throw new IllegalArgumentException("Invalid create signature.");
            } else {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                } else {
                    throw new IllegalArgumentException("Invalid create signature.");
                }
            }
        }

        public static NodeFactory<RegexpNodes.RegexpSearchRegionPrimitiveNode> getInstance() {
            if (regexpSearchRegionPrimitiveNodeFactoryInstance == null) {
                regexpSearchRegionPrimitiveNodeFactoryInstance = new RegexpSearchRegionPrimitiveNodeFactory();
            }
            return regexpSearchRegionPrimitiveNodeFactoryInstance;
        }

        private static RegexpSearchRegionPrimitiveNodeFactory regexpSearchRegionPrimitiveNodeFactoryInstance;

        public static RegexpNodes.RegexpSearchRegionPrimitiveNode create(RubyNode[] arguments) {
            return new RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen(arguments);
        }

        /**
         * Chained node with three cases and type records for its third, fourth and fifth children.
         */
        @GeneratedBy(RegexpNodes.RegexpSearchRegionPrimitiveNode.class)
        public static final class RegexpSearchRegionPrimitiveNodeGen extends RegexpNodes.RegexpSearchRegionPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @Node.Child private RubyNode arguments4_;

            /**
             * Three-state records (null, int.class or Object.class) for the third and fourth
             * children, and the same scheme with boolean.class for the fifth.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments4Type_;

            @Node.Child private RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen.BaseNode_ specialization_;

            private RegexpSearchRegionPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                this.arguments4_ = arguments != null && 4 < arguments.length ? arguments[4] : null;
                // The chain starts as the uninitialized link alone.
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
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(RegexpNodes.RegexpSearchRegionPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen root;

                BaseNode_(RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Five children, in the same order as the values execute_ receives.
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_, root.arguments4_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return execute_((VirtualFrame)frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value);

                /**
                 * The first two children run generically. The others go through helpers that keep
                 * their type records.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    Object arguments3Value_ = executeArguments3_(frameValue);
                    Object arguments4Value_ = executeArguments4_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * All cases need DynamicObject first and second values, two implicit-integer
                 * values and a Boolean. The tests then run in this order: a first object not yet
                 * initialized with a Ruby string gives SearchRegionNotInitializedNode_. A string
                 * with invalid encoding gives SearchRegionInvalidEncodingNode_. An initialized
                 * object with a validly encoded string gives SearchRegionNode_. Example: an
                 * uninitialized object with an invalidly encoded string gets the not-initialized
                 * case, because that test comes first.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value) && RubyTypesGen.isImplicitInteger(arguments3Value) && arguments4Value instanceof Boolean) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (!RegexpGuards.isInitialized(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_)) {
                                return SearchRegionNotInitializedNode_.create(root, arguments2Value, arguments3Value);
                            }
                            if (RubyGuards.isRubyString(arguments1Value_)) {
                                if (!RegexpGuards.isValidEncoding(arguments1Value_)) {
                                    return SearchRegionInvalidEncodingNode_.create(root, arguments2Value, arguments3Value);
                                }
                            }
                            if (RegexpGuards.isInitialized(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_) && RegexpGuards.isValidEncoding(arguments1Value_)) {
                                    // New MakeSubstringNode and method-call dispatch nodes are
                                    // created for each searchRegion case and become children of
                                    // that case only.
                                    RopeNodes.MakeSubstringNode makeSubstringNode3 = RopeNodes.MakeSubstringNode.create();
                                    CallDispatchHeadNode dupNode3 = CallDispatchHeadNode.createMethodCall();
                                    return SearchRegionNode_.create(root, arguments2Value, arguments3Value, makeSubstringNode3, dupNode3);
                            }
                        }
                    }
                    // null when any of the five type tests fails or the second value is not a Ruby
                    // string.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the third child using its record. The first run observes and records
                 * (after invalidation), typed runs use executeInteger, and a miss switches to
                 * Object.class.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = this.root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (arguments2Type_ == null) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> resultType = Object.class;
                                try {
                                    Object resultValue = this.root.arguments2_.execute((VirtualFrame) frameValue);
                                    if (resultValue instanceof Integer) {
                                        resultType = int.class;
                                    } else {
                                        resultType = Object.class;
                                    }
                                    return resultValue;
                                } finally {
                                    this.root.arguments2Type_ = resultType;
                                }
                            } else {
                                return this.root.arguments2_.execute((VirtualFrame) frameValue);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same scheme for the fourth child, with its own record, so the third and fourth
                 * children are profiled independently.
                 */
                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type_ = this.root.arguments3Type_;
                    try {
                        if (arguments3Type_ == int.class) {
                            return this.root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            if (arguments3Type_ == null) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> resultType = Object.class;
                                try {
                                    Object resultValue = this.root.arguments3_.execute((VirtualFrame) frameValue);
                                    if (resultValue instanceof Integer) {
                                        resultType = int.class;
                                    } else {
                                        resultType = Object.class;
                                    }
                                    return resultValue;
                                } finally {
                                    this.root.arguments3Type_ = resultType;
                                }
                            } else {
                                return this.root.arguments3_.execute((VirtualFrame) frameValue);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * The boolean counterpart: it records boolean.class when the first result is a
                 * Boolean and then calls executeBoolean. A miss switches to Object.class.
                 */
                protected final Object executeArguments4_(Frame frameValue) {
                    Class<?> arguments4Type_ = this.root.arguments4Type_;
                    try {
                        if (arguments4Type_ == boolean.class) {
                            return this.root.arguments4_.executeBoolean((VirtualFrame) frameValue);
                        } else {
                            if (arguments4Type_ == null) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> resultType = Object.class;
                                try {
                                    Object resultValue = this.root.arguments4_.execute((VirtualFrame) frameValue);
                                    if (resultValue instanceof Boolean) {
                                        resultType = boolean.class;
                                    } else {
                                        resultType = Object.class;
                                    }
                                    return resultValue;
                                } finally {
                                    // The record is written in finally, so a throwing child leaves
                                    // Object.class.
                                    this.root.arguments4Type_ = resultType;
                                }
                            } else {
                                return this.root.arguments4_.execute((VirtualFrame) frameValue);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        // After a typed miss the boxed value is returned and later runs take the
                        // generic path.
                        this.root.arguments4Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            /**
             * Last link at Integer.MAX_VALUE. The machinery builds the matching search case from
             * the five values it receives.
             */
            @GeneratedBy(RegexpNodes.RegexpSearchRegionPrimitiveNode.class)
            private static final class UninitializedNode_ extends RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen.BaseNode_ {

                UninitializedNode_(RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen.BaseNode_ create(RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen root) {
                    return new RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen.UninitializedNode_(root);
                }

            }
            /**
             * Head link used once more than one search case exists.
             */
            @GeneratedBy(RegexpNodes.RegexpSearchRegionPrimitiveNode.class)
            private static final class PolymorphicNode_ extends RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen.BaseNode_ {

                PolymorphicNode_(RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Forwarding keeps the order not-initialized, invalid-encoding, then the
                    // regular search.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen.BaseNode_ create(RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen root) {
                    return new RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen.PolymorphicNode_(root);
                }

            }
            /**
             * Case for a first object that is not yet initialized, at index 1.
             */
            @GeneratedBy(methodName = "searchRegionNotInitialized(DynamicObject, DynamicObject, int, int, boolean)", value = RegexpNodes.RegexpSearchRegionPrimitiveNode.class)
            private static final class SearchRegionNotInitializedNode_ extends RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen.BaseNode_ {

                /**
                 * Source classes captured from the third and fourth values at creation. Each one
                 * restricts the values that case accepts in that position.
                 */
                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;

                SearchRegionNotInitializedNode_(RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen root, Object arguments2Value, Object arguments3Value) {
                    super(root, 1);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two links are the same only when both captured classes match.
                    return super.isSame(other) && this.arguments2ImplicitType == ((RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen.SearchRegionNotInitializedNode_) other).arguments2ImplicitType && this.arguments3ImplicitType == ((RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen.SearchRegionNotInitializedNode_) other).arguments3ImplicitType;
                }

                /**
                 * Typed fast path over five children. At each miss the children not yet run are
                 * evaluated generically, and all values go to the next link, so every child runs
                 * exactly once.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A first-child miss still evaluates all four remaining children before
                        // falling back.
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value);
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The third value missed, so the fourth and fifth children still run
                        // before the values move on.
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value);
                    }
                    int arguments3Value_;
                    try {
                        if (this.arguments3ImplicitType == int.class) {
                            arguments3Value_ = this.root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, this.arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value);
                    }
                    boolean arguments4Value_;
                    try {
                        // The fifth value is read with executeBoolean directly. Booleans have no
                        // implicit cast and no captured class.
                        arguments4Value_ = this.root.arguments4_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult());
                    }
                    // The type checks have passed, so only the initialization and string tests
                    // remain.
                    if (!RegexpGuards.isInitialized(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_)) {
                        return this.root.searchRegionNotInitialized(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Checks every guard on boxed values, using the captured classes for the two
                    // int positions.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType) && RubyTypesGen.isImplicitInteger(arguments3Value, this.arguments3ImplicitType) && arguments4Value instanceof Boolean) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, this.arguments3ImplicitType);
                        boolean arguments4Value_ = (boolean) arguments4Value;
                        if (!RegexpGuards.isInitialized(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_)) {
                            return this.root.searchRegionNotInitialized(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen.BaseNode_ create(RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen root, Object arguments2Value, Object arguments3Value) {
                    return new RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen.SearchRegionNotInitializedNode_(root, arguments2Value, arguments3Value);
                }

            }
            /**
             * Case for a Ruby string with invalid encoding, at index 2. Its guard does not look at
             * initialization, so an uninitialized object with such a string is still taken first
             * by the index-1 case.
             */
            @GeneratedBy(methodName = "searchRegionInvalidEncoding(DynamicObject, DynamicObject, int, int, boolean)", value = RegexpNodes.RegexpSearchRegionPrimitiveNode.class)
            private static final class SearchRegionInvalidEncodingNode_ extends RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen.BaseNode_ {

                /**
                 * Source classes captured from the third and fourth values at creation.
                 */
                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;

                SearchRegionInvalidEncodingNode_(RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen root, Object arguments2Value, Object arguments3Value) {
                    super(root, 2);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Equality requires both captured classes to match.
                    return super.isSame(other) && this.arguments2ImplicitType == ((RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen.SearchRegionInvalidEncodingNode_) other).arguments2ImplicitType && this.arguments3ImplicitType == ((RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen.SearchRegionInvalidEncodingNode_) other).arguments3ImplicitType;
                }

                /**
                 * Same typed evaluation pattern as the not-initialized case.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value);
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value);
                    }
                    int arguments3Value_;
                    try {
                        if (this.arguments3ImplicitType == int.class) {
                            arguments3Value_ = this.root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, this.arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value);
                    }
                    boolean arguments4Value_;
                    try {
                        arguments4Value_ = this.root.arguments4_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult());
                    }
                    // Only the string test and the encoding test remain.
                    if (RubyGuards.isRubyString(arguments1Value_)) {
                        if (!RegexpGuards.isValidEncoding(arguments1Value_)) {
                            return this.root.searchRegionInvalidEncoding(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Guards checked on values that arrive already evaluated.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType) && RubyTypesGen.isImplicitInteger(arguments3Value, this.arguments3ImplicitType) && arguments4Value instanceof Boolean) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, this.arguments3ImplicitType);
                        boolean arguments4Value_ = (boolean) arguments4Value;
                        if (RubyGuards.isRubyString(arguments1Value_)) {
                            if (!RegexpGuards.isValidEncoding(arguments1Value_)) {
                                return this.root.searchRegionInvalidEncoding(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen.BaseNode_ create(RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen root, Object arguments2Value, Object arguments3Value) {
                    return new RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen.SearchRegionInvalidEncodingNode_(root, arguments2Value, arguments3Value);
                }

            }
            /**
             * Case for an initialized object with a validly encoded Ruby string, at index 3. It
             * owns the helper nodes that searchRegion needs.
             */
            @GeneratedBy(methodName = "searchRegion(VirtualFrame, DynamicObject, DynamicObject, int, int, boolean, MakeSubstringNode, CallDispatchHeadNode)", value = RegexpNodes.RegexpSearchRegionPrimitiveNode.class)
            private static final class SearchRegionNode_ extends RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen.BaseNode_ {

                /**
                 * Child nodes created by createNext for this case and passed to searchRegion on
                 * each call.
                 */
                @Node.Child private RopeNodes.MakeSubstringNode makeSubstringNode;
                @Node.Child private CallDispatchHeadNode dupNode;

                /**
                 * Source classes captured from the third and fourth values at creation.
                 */
                private final Class<?> arguments2ImplicitType;
                private final Class<?> arguments3ImplicitType;

                SearchRegionNode_(RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen root, Object arguments2Value, Object arguments3Value, RopeNodes.MakeSubstringNode makeSubstringNode, CallDispatchHeadNode dupNode) {
                    super(root, 3);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                    this.arguments3ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments3Value);
                    this.makeSubstringNode = makeSubstringNode;
                    this.dupNode = dupNode;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Equality requires both captured classes to match. The helper child nodes are
                    // not compared.
                    return super.isSame(other) && this.arguments2ImplicitType == ((RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen.SearchRegionNode_) other).arguments2ImplicitType && this.arguments3ImplicitType == ((RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen.SearchRegionNode_) other).arguments3ImplicitType;
                }

                /**
                 * Same typed evaluation pattern. Each child runs once and a miss forwards all
                 * values to the next link.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value, arguments4Value);
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments3Value = executeArguments3_(frameValue);
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, ex.getResult(), arguments3Value, arguments4Value);
                    }
                    int arguments3Value_;
                    try {
                        if (this.arguments3ImplicitType == int.class) {
                            arguments3Value_ = this.root.arguments3_.executeInteger(frameValue);
                        } else {
                            Object arguments3Value__ = executeArguments3_(frameValue);
                            arguments3Value_ = RubyTypesGen.expectImplicitInteger(arguments3Value__, this.arguments3ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments4Value = executeArguments4_(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult(), arguments4Value);
                    }
                    boolean arguments4Value_;
                    try {
                        arguments4Value_ = this.root.arguments4_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, ex.getResult());
                    }
                    // All three conditions must hold: the object is initialized, the second value
                    // is a string, and the encoding is valid.
                    if (RegexpGuards.isInitialized(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_) && RegexpGuards.isValidEncoding(arguments1Value_)) {
                        return this.root.searchRegion(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, makeSubstringNode, dupNode);
                    }
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Guards checked on boxed values handed over by an earlier link.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType) && RubyTypesGen.isImplicitInteger(arguments3Value, this.arguments3ImplicitType) && arguments4Value instanceof Boolean) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        int arguments3Value_ = RubyTypesGen.asImplicitInteger(arguments3Value, this.arguments3ImplicitType);
                        boolean arguments4Value_ = (boolean) arguments4Value;
                        if (RegexpGuards.isInitialized(arguments0Value_) && RubyGuards.isRubyString(arguments1Value_) && RegexpGuards.isValidEncoding(arguments1Value_)) {
                            return this.root.searchRegion(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, arguments4Value_, makeSubstringNode, dupNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen.BaseNode_ create(RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen root, Object arguments2Value, Object arguments3Value, RopeNodes.MakeSubstringNode makeSubstringNode, CallDispatchHeadNode dupNode) {
                    return new RegexpSearchRegionPrimitiveNodeFactory.RegexpSearchRegionPrimitiveNodeGen.SearchRegionNode_(root, arguments2Value, arguments3Value, makeSubstringNode, dupNode);
                }

            }
        }
    }
}
