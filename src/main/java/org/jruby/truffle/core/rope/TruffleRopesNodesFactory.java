/*
 * Builds the Truffle AST nodes behind seven rope and string debugging builtins, one factory per
 * node type, with getFactories handing all of them over as a single list. Each factory checks the
 * argument shape it is given and builds a concrete subclass that reads its child RubyNodes into
 * fields. Five of the node classes evaluate one string child, check that the value is a Ruby
 * string, and call the inherited operation, or throw UnsupportedSpecializationException when the
 * check fails. The rope-printing and flattening nodes instead pass evaluation through a chain of
 * specialization nodes, which starts uninitialized and is rewritten as argument types are seen.
 * CreateSimpleString takes no children at all.
 */
package org.jruby.truffle.core.rope;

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

import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(TruffleRopesNodes.class)
public final class TruffleRopesNodesFactory {

    /**
     * Returns the seven factory singletons in a fixed order, so callers that register builtins
     * from this list see the same order every time. Each entry comes from its factory's
     * getInstance, so repeated calls return the same factory objects.
     */
    public static java.util.List<NodeFactory<? extends CoreMethodArrayArgumentsNode>> getFactories() {
        return Arrays.asList(TruffleRopesNodesFactory.DebugPrintNodeFactory.getInstance(), TruffleRopesNodesFactory.DumpStringNodeFactory.getInstance(), TruffleRopesNodesFactory.ConvertToMutableRopeFactory.getInstance(), TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.getInstance(), TruffleRopesNodesFactory.DebugGetStructureCreationNodeFactory.getInstance(), TruffleRopesNodesFactory.FlattenRopeNodeFactory.getInstance(), TruffleRopesNodesFactory.CreateSimpleStringNodeFactory.getInstance());
    }

    /**
     * Factory for the single-argument print node; its node validates a Ruby string argument and
     * calls debugPrint.
     */
    @GeneratedBy(TruffleRopesNodes.DebugPrintNode.class)
    @SuppressWarnings("unchecked")
    public static final class DebugPrintNodeFactory implements NodeFactory<TruffleRopesNodes.DebugPrintNode> {

        /**
         * Holds the singleton that getInstance creates on first use; it stays null until then.
         */
        private static TruffleRopesNodesFactory.DebugPrintNodeFactory debugPrintNodeFactoryInstance;

        private DebugPrintNodeFactory() {
        }

        @Override
        public Class<TruffleRopesNodes.DebugPrintNode> getNodeClass() {
            return TruffleRopesNodes.DebugPrintNode.class;
        }

        /**
         * Lists one RubyNode per evaluated child, here just the string operand, which matches the
         * one child field the node reads.
         */
        @Override
        public java.util.List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        /**
         * The only accepted constructor shape is a single RubyNode[], and createNode enforces
         * exactly that.
         */
        @Override
        @SuppressWarnings("cast")
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        /**
         * Accepts exactly one argument, which must be a RubyNode[] or null. A null array is
         * allowed and yields a node whose string child is null. Any other count or type raises
         * IllegalArgumentException.
         */
        @Override
        public TruffleRopesNodes.DebugPrintNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on the first call and returns the stored instance after that.
         */
        public static NodeFactory<TruffleRopesNodes.DebugPrintNode> getInstance() {
            if (debugPrintNodeFactoryInstance == null) {
                debugPrintNodeFactoryInstance = new TruffleRopesNodesFactory.DebugPrintNodeFactory();
            }
            return debugPrintNodeFactoryInstance;
        }

        /**
         * Static shortcut that skips createNode's argument checks and builds the node straight
         * from the child array.
         */
        public static TruffleRopesNodes.DebugPrintNode create(RubyNode[] arguments) {
            return new TruffleRopesNodesFactory.DebugPrintNodeFactory.DebugPrintNodeGen(arguments);
        }

        /**
         * Single-path node: there is only one accepted input shape, so it never rewrites itself
         * and always reports itself as monomorphic.
         */
        @GeneratedBy(TruffleRopesNodes.DebugPrintNode.class)
        public static final class DebugPrintNodeGen extends TruffleRopesNodes.DebugPrintNode {

            /**
             * Set once the first unsupported value is seen. Marked compilation-final, so compiled
             * code treats it as a constant until invalidation.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;
            /**
             * Child that produces the string operand; it is adopted as a Truffle child so it can
             * be rewritten and copied together with this node.
             */
            @Node.Child private RubyNode stringNode;
            private DebugPrintNodeGen(RubyNode[] arguments) {
                // Takes the first array element as the string child. A null or empty array leaves
                // the child null.
                stringNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }
            /**
             * Reports MONOMORPHIC because the node never rewrites itself.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
            @Override
            public Object execute(VirtualFrame $frame) {
                DynamicObject stringValue;
                // Asks the child for a DynamicObject directly. If the child produces something
                // else, UnexpectedResultException carries the actual value, and that value is
                // reported as unsupported.
                try {
                    stringValue = stringNode.executeDynamicObject($frame);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // A DynamicObject is not always a string, so this guard is still needed: any other
                // Ruby object, such as an array, falls through and throws.
                if (RubyGuards.isRubyString(stringValue)) {
                    return debugPrint(stringValue);
                }
                throw unsupported(stringValue);
            }
            /**
             * Runs the full execute path and discards the result, so the print side effect still
             * happens when the value is unused.
             */
            @Override
            public void executeVoid(VirtualFrame $frame) {
                execute($frame);
                return;
            }
            /**
             * Builds the exception rather than throwing it, so callers write "throw
             * unsupported(...)" and the compiler sees that control ends there.
             */
            private UnsupportedSpecializationException unsupported(Object stringValue) {
                if (!seenUnsupported) {
                    // The flag is compilation-final, so compiled code must be invalidated before
                    // it can change. This happens only on the first unsupported value; later ones
                    // skip invalidation.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                // Names the string child and the offending value, so the error can report which
                // operand had the wrong type.
                return new UnsupportedSpecializationException(this, new Node[] {stringNode}, stringValue);
            }
        }
    }

    /**
     * Factory for the string-dump node. It has the same argument checks and singleton handling as
     * the print factory above, but its node calls dumpString.
     */
    @GeneratedBy(TruffleRopesNodes.DumpStringNode.class)
    @SuppressWarnings("unchecked")
    public static final class DumpStringNodeFactory implements NodeFactory<TruffleRopesNodes.DumpStringNode> {

        private static TruffleRopesNodesFactory.DumpStringNodeFactory dumpStringNodeFactoryInstance;

        private DumpStringNodeFactory() {
        }

        @Override
        public Class<TruffleRopesNodes.DumpStringNode> getNodeClass() {
            return TruffleRopesNodes.DumpStringNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        @SuppressWarnings("cast")
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TruffleRopesNodes.DumpStringNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TruffleRopesNodes.DumpStringNode> getInstance() {
            if (dumpStringNodeFactoryInstance == null) {
                dumpStringNodeFactoryInstance = new TruffleRopesNodesFactory.DumpStringNodeFactory();
            }
            return dumpStringNodeFactoryInstance;
        }

        public static TruffleRopesNodes.DumpStringNode create(RubyNode[] arguments) {
            return new TruffleRopesNodesFactory.DumpStringNodeFactory.DumpStringNodeGen(arguments);
        }

        /**
         * One fixed path: evaluate the string child, check it is a Ruby string, then call
         * dumpString. Anything else throws UnsupportedSpecializationException.
         */
        @GeneratedBy(TruffleRopesNodes.DumpStringNode.class)
        public static final class DumpStringNodeGen extends TruffleRopesNodes.DumpStringNode {

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;
            @Node.Child private RubyNode stringNode;
            private DumpStringNodeGen(RubyNode[] arguments) {
                stringNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
            @Override
            public Object execute(VirtualFrame $frame) {
                DynamicObject stringValue;
                // A non-DynamicObject result arrives through the exception's result and goes
                // straight to unsupported without any rewrite.
                try {
                    stringValue = stringNode.executeDynamicObject($frame);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Only Ruby strings reach dumpString; every other DynamicObject falls through to
                // the throw.
                if (RubyGuards.isRubyString(stringValue)) {
                    return dumpString(stringValue);
                }
                throw unsupported(stringValue);
            }
            @Override
            public void executeVoid(VirtualFrame $frame) {
                execute($frame);
                return;
            }
            private UnsupportedSpecializationException unsupported(Object stringValue) {
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {stringNode}, stringValue);
            }
        }
    }

    /**
     * Factory for the node that converts a string's rope to a mutable one; its shape matches the
     * other single-child factories.
     */
    @GeneratedBy(TruffleRopesNodes.ConvertToMutableRope.class)
    @SuppressWarnings("unchecked")
    public static final class ConvertToMutableRopeFactory implements NodeFactory<TruffleRopesNodes.ConvertToMutableRope> {

        private static TruffleRopesNodesFactory.ConvertToMutableRopeFactory convertToMutableRopeFactoryInstance;

        private ConvertToMutableRopeFactory() {
        }

        @Override
        public Class<TruffleRopesNodes.ConvertToMutableRope> getNodeClass() {
            return TruffleRopesNodes.ConvertToMutableRope.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        @SuppressWarnings("cast")
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TruffleRopesNodes.ConvertToMutableRope createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TruffleRopesNodes.ConvertToMutableRope> getInstance() {
            if (convertToMutableRopeFactoryInstance == null) {
                convertToMutableRopeFactoryInstance = new TruffleRopesNodesFactory.ConvertToMutableRopeFactory();
            }
            return convertToMutableRopeFactoryInstance;
        }

        public static TruffleRopesNodes.ConvertToMutableRope create(RubyNode[] arguments) {
            return new TruffleRopesNodesFactory.ConvertToMutableRopeFactory.ConvertToMutableRopeNodeGen(arguments);
        }

        /**
         * Same single-path layout as the print node; the only difference is that a valid string is
         * passed to convertToMutableRope.
         */
        @GeneratedBy(TruffleRopesNodes.ConvertToMutableRope.class)
        public static final class ConvertToMutableRopeNodeGen extends TruffleRopesNodes.ConvertToMutableRope {

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;
            @Node.Child private RubyNode stringNode;
            private ConvertToMutableRopeNodeGen(RubyNode[] arguments) {
                stringNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
            @Override
            public Object execute(VirtualFrame $frame) {
                DynamicObject stringValue;
                try {
                    stringValue = stringNode.executeDynamicObject($frame);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // The returned object is whatever convertToMutableRope yields for the checked
                // string.
                if (RubyGuards.isRubyString(stringValue)) {
                    return convertToMutableRope(stringValue);
                }
                throw unsupported(stringValue);
            }
            @Override
            public void executeVoid(VirtualFrame $frame) {
                execute($frame);
                return;
            }
            private UnsupportedSpecializationException unsupported(Object stringValue) {
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {stringNode}, stringValue);
            }
        }
    }

    /**
     * Factory for the two-operand rope printer, whose second operand is optional; its node picks
     * an implementation from the runtime type of that flag.
     */
    @GeneratedBy(TruffleRopesNodes.DebugPrintRopeNode.class)
    @SuppressWarnings("unchecked")
    public static final class DebugPrintRopeNodeFactory implements NodeFactory<TruffleRopesNodes.DebugPrintRopeNode> {

        private static TruffleRopesNodesFactory.DebugPrintRopeNodeFactory debugPrintRopeNodeFactoryInstance;

        private DebugPrintRopeNodeFactory() {
        }

        @Override
        public Class<TruffleRopesNodes.DebugPrintRopeNode> getNodeClass() {
            return TruffleRopesNodes.DebugPrintRopeNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // Two entries, for the string child and then the flag child, in the same order as the
            // constructor reads them from the array.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        @SuppressWarnings("cast")
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TruffleRopesNodes.DebugPrintRopeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TruffleRopesNodes.DebugPrintRopeNode> getInstance() {
            if (debugPrintRopeNodeFactoryInstance == null) {
                debugPrintRopeNodeFactoryInstance = new TruffleRopesNodesFactory.DebugPrintRopeNodeFactory();
            }
            return debugPrintRopeNodeFactoryInstance;
        }

        public static TruffleRopesNodes.DebugPrintRopeNode create(RubyNode[] arguments) {
            return new TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen(arguments);
        }

        /**
         * Root node that forwards every execute call to its current specialization chain, which
         * starts as an uninitialized node and is replaced as flag types are observed.
         */
        @GeneratedBy(TruffleRopesNodes.DebugPrintRopeNode.class)
        public static final class DebugPrintRopeNodeGen extends TruffleRopesNodes.DebugPrintRopeNode implements SpecializedNode {

            /**
             * Head of the specialization chain. Rewrites replace this child, so every execute call
             * goes through whatever chain is installed at the time.
             */
            @Node.Child private TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen.BaseNode_ specialization;
            /**
             * Caches what the flag child has produced: null before the first run, boolean.class
             * while only Booleans have appeared, and Object.class once anything else has.
             * executeFlag reads and updates it.
             */
            @CompilerDirectives.CompilationFinal private Class<?> flagType;
            @Node.Child private RubyNode flagNode;
            @Node.Child private RubyNode stringNode;
            /**
             * All three execute variants delegate, so the choice of specialization lives entirely
             * in the chain.
             */
            @Override
            public Object execute(VirtualFrame $frame) {
                return specialization.execute($frame);
            }
            @Override
            public void executeVoid(VirtualFrame $frame) {
                specialization.executeVoid($frame);
            }
            @Override
            public DynamicObject executeDynamicObject(VirtualFrame $frame) {
                return specialization.executeDynamicObject($frame);
            }
            public SpecializationNode getSpecializationNode() {
                return specialization;
            }
            /**
             * After copying, the chain nodes would still point at the old root. updateRoot walks
             * the copied chain and calls setRoot so each one uses the new root's children.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }
            /**
             * The cost comes from the chain, so it changes as specializations are added or merged.
             */
            @Override
            public NodeCost getCost() {
                return specialization.getNodeCost();
            }
            /**
             * Children are read by position: index 0 is the string and index 1 is the flag. A
             * missing entry leaves that child null.
             */
            private DebugPrintRopeNodeGen(RubyNode[] arguments) {
                stringNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
                flagNode = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // The chain has to be created after both child fields are set, because chain nodes
                // read the children through root.
                specialization = TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen.UninitializedNode_.create(this);
            }
            /**
             * Common base for every chain node. It evaluates both children, offers the type checks
             * that decide which specialization to create, and caches the flag's observed type.
             */
            @GeneratedBy(TruffleRopesNodes.DebugPrintRopeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference used to reach the children and the inherited debugPrint methods.
                 * It is compilation-final because it changes only on copy, through setRoot.
                 */
                @CompilerDirectives.CompilationFinal protected TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen root;
                /**
                 * Returns the next node in the chain; a node calls this when its own guards reject
                 * the values.
                 */
                protected final TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen.BaseNode_ getNext() {
                    return (TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen.BaseNode_) next;
                }
                /**
                 * The index fixes this node's position relative to the other specializations in
                 * the chain: 0 for the polymorphic head, 1 and 2 for the two real cases, and
                 * Integer.MAX_VALUE for the uninitialized tail.
                 */
                BaseNode_(TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen rootNode, int index) {
                    super(index);
                    root = rootNode;
                }
                /**
                 * Called when the tree is copied, so this chain node refers to the new root rather
                 * than the one it was built for.
                 */
                @Override
                protected final void setRoot(Node $rootNode) {
                    this.root = (TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen) $rootNode;
                }
                /**
                 * Lists the children in string-then-flag order; this is the order used when
                 * reporting an unsupported combination.
                 */
                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.stringNode, root.flagNode};
                }
                /**
                 * Each subclass either handles the already evaluated values or passes them on to
                 * getNext.
                 */
                public abstract DynamicObject executeDynamicObject_(VirtualFrame $frame, Object stringValue, Object flagValue);
                /**
                 * Entry point for the chain machinery. It runs the chain on values that were
                 * computed earlier, without evaluating the children again.
                 */
                public final Object acceptAndExecute(Frame $frame, Object stringValue, Object flagValue) {
                    return executeDynamicObject_((VirtualFrame) $frame, stringValue, flagValue);
                }
                /**
                 * Generic path: evaluates the string child boxed and the flag through executeFlag,
                 * in that order, then offers both values to this node's guards.
                 */
                public Object execute(VirtualFrame $frame) {
                    Object stringValue = root.stringNode.execute($frame);
                    Object flagValue = executeFlag($frame);
                    return executeDynamicObject_($frame, stringValue, flagValue);
                }
                public void executeVoid(VirtualFrame $frame) {
                    execute($frame);
                }
                /**
                 * The cast holds because every specialization in this chain returns a
                 * DynamicObject.
                 */
                public DynamicObject executeDynamicObject(VirtualFrame $frame) {
                    return (DynamicObject) execute($frame);
                }
                /**
                 * Decides which specialization to install for the values just seen. A Ruby string
                 * with no flag gets the default printer, and a Ruby string with a Boolean gets the
                 * flagged printer.
                 */
                protected final SpecializationNode createNext(Frame $frame, Object stringValue, Object flagValue) {
                    if (stringValue instanceof DynamicObject) {
                        DynamicObject stringValue_ = (DynamicObject) stringValue;
                        if (flagValue instanceof NotProvided && RubyGuards.isRubyString(stringValue_)) {
                            return TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen.DebugPrintDefaultNode_.create(root);
                        }
                    }
                    // This check runs only when the first did not match, so a NotProvided flag
                    // always gets the default printer first.
                    if (stringValue instanceof DynamicObject) {
                        DynamicObject stringValue_ = (DynamicObject) stringValue;
                        if (flagValue instanceof Boolean && RubyGuards.isRubyString(stringValue_)) {
                            return TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen.DebugPrintNode_.create(root);
                        }
                    }
                    // A null result means no specialization accepts these values, for example a
                    // flag that is an integer or a string operand that is not a Ruby string.
                    return null;
                }
                /**
                 * Used once the chain has to hold more than one specialization. The polymorphic
                 * node becomes the head, and the specialized nodes follow it.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen.PolymorphicNode_.create(root);
                }
                /**
                 * Evaluates the flag child using the cached type. Booleans are read unboxed
                 * through executeBoolean; otherwise the child is run generically. Example: if the
                 * first call sees true, flagType becomes boolean.class; if a later call then gets
                 * NotProvided, executeBoolean throws, flagType widens to Object.class, and the
                 * value is still returned.
                 */
                protected final Object executeFlag(Frame $frame) {
                    Class<?> flagType = root.flagType;
                    try {
                        // Fast path, valid only while every flag value seen so far has been a
                        // Boolean.
                        if (flagType == boolean.class) {
                            return root.flagNode.executeBoolean((VirtualFrame) $frame);
                        } else {
                            // First run: compiled code is invalidated first, because flagType is
                            // compilation-final and is about to be set.
                            if (flagType == null) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> type = Object.class;
                                try {
                                    Object value = root.flagNode.execute((VirtualFrame) $frame);
                                    if (value instanceof Boolean) {
                                        type = boolean.class;
                                    } else {
                                        type = Object.class;
                                    }
                                    return value;
                                } finally {
                                    // Runs in the finally block, so flagType is recorded even if
                                    // the child throws. A failed first run therefore leaves
                                    // Object.class instead of null, and this block is not entered
                                    // again.
                                    root.flagType = type;
                                }
                            } else {
                                return root.flagNode.execute((VirtualFrame) $frame);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        // Once a non-Boolean has appeared, the cache is widened for good, so later
                        // calls use the generic path. The value that was actually produced is
                        // returned rather than lost.
                        root.flagType = Object.class;
                        return ex.getResult();
                    }
                }
            }
            /**
             * Handles a Ruby string whose flag is NotProvided, meaning the flag argument was
             * omitted, by calling debugPrintDefault.
             */
            @GeneratedBy(methodName = "debugPrintDefault(DynamicObject, NotProvided)", value = TruffleRopesNodes.DebugPrintRopeNode.class)
            private static final class DebugPrintDefaultNode_ extends TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen.BaseNode_ {

                DebugPrintDefaultNode_(TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen root) {
                    super(root, 1);
                }
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame $frame, Object stringValue, Object flagValue) {
                    // The type checks come before the casts, so values of any other shape reach
                    // getNext without a ClassCastException.
                    if (stringValue instanceof DynamicObject && flagValue instanceof NotProvided) {
                        DynamicObject stringValue_ = (DynamicObject) stringValue;
                        NotProvided flagValue_ = (NotProvided) flagValue;
                        if (RubyGuards.isRubyString(stringValue_)) {
                            return root.debugPrintDefault(stringValue_, flagValue_);
                        }
                    }
                    // For example, a Boolean flag passes through here to the flagged printer or to
                    // the uninitialized tail.
                    return getNext().executeDynamicObject_($frame, stringValue, flagValue);
                }
                static TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen.BaseNode_ create(TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen root) {
                    return new TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen.DebugPrintDefaultNode_(root);
                }
            }
            /**
             * Head node installed once more than one specialization is live. It does no work
             * itself and only forwards to the rest of the chain.
             */
            @GeneratedBy(TruffleRopesNodes.DebugPrintRopeNode.class)
            private static final class PolymorphicNode_ extends TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen.BaseNode_ {

                PolymorphicNode_(TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen rootNode) {
                    super(rootNode, 0);
                }
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame $frame, Object stringValue, Object flagValue) {
                    return getNext().executeDynamicObject_($frame, stringValue, flagValue);
                }
                /**
                 * Lets a newly created specialization join the existing chain instead of replacing
                 * it, so both flag shapes stay handled.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode $newNode, Frame $frame, Object stringValue, Object flagValue) {
                    return polymorphicMerge($newNode, super.merge($newNode, $frame, stringValue, flagValue));
                }
                static TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen.BaseNode_ create(TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen rootNode) {
                    return new TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen.PolymorphicNode_(rootNode);
                }
            }
            /**
             * Handles a Ruby string with a Boolean flag. Its execute path avoids boxing by reading
             * the string as a DynamicObject and the flag as a primitive boolean.
             */
            @GeneratedBy(methodName = "debugPrint(DynamicObject, boolean)", value = TruffleRopesNodes.DebugPrintRopeNode.class)
            private static final class DebugPrintNode_ extends TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen.BaseNode_ {

                DebugPrintNode_(TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen root) {
                    super(root, 2);
                }
                /**
                 * Overrides the generic execute so that even boxed callers use the typed fast path
                 * below.
                 */
                @Override
                public Object execute(VirtualFrame $frame) {
                    return executeDynamicObject($frame);
                }
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame $frame) {
                    DynamicObject stringValue;
                    // Typed read of the string. On a mismatch, the flag still has to be evaluated
                    // before handing off, so that both children run once, in order, before the
                    // next node sees the values.
                    try {
                        stringValue = root.stringNode.executeDynamicObject($frame);
                    } catch (UnexpectedResultException ex) {
                        // Uses executeFlag here instead of executeBoolean, because the value only
                        // needs to reach getNext and the flag's type cache still has to be
                        // updated.
                        Object flagValue = executeFlag($frame);
                        return getNext().executeDynamicObject_($frame, ex.getResult(), flagValue);
                    }
                    boolean flagValue;
                    try {
                        // The string has already been evaluated at this point. If the flag is not
                        // a boolean, the evaluated string and the flag's actual value go to the
                        // next node, so neither child runs twice.
                        flagValue = root.flagNode.executeBoolean($frame);
                    } catch (UnexpectedResultException ex) {
                        // For example, a NotProvided flag arrives here through the exception's
                        // result and reaches the default printer further down the chain.
                        return getNext().executeDynamicObject_($frame, stringValue, ex.getResult());
                    }
                    if (RubyGuards.isRubyString(stringValue)) {
                        return root.debugPrint(stringValue, flagValue);
                    }
                    // A DynamicObject that is not a string is passed on with the flag boxed, and
                    // the rest of the chain decides what to do with it.
                    return getNext().executeDynamicObject_($frame, stringValue, flagValue);
                }
                /**
                 * Boxed entry used by earlier chain nodes and by acceptAndExecute. It repeats the
                 * Boolean and Ruby-string checks before unboxing.
                 */
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame $frame, Object stringValue, Object flagValue) {
                    if (stringValue instanceof DynamicObject && flagValue instanceof Boolean) {
                        DynamicObject stringValue_ = (DynamicObject) stringValue;
                        boolean flagValue_ = (boolean) flagValue;
                        if (RubyGuards.isRubyString(stringValue_)) {
                            return root.debugPrint(stringValue_, flagValue_);
                        }
                    }
                    return getNext().executeDynamicObject_($frame, stringValue, flagValue);
                }
                static TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen.BaseNode_ create(TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen root) {
                    return new TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen.DebugPrintNode_(root);
                }
            }
            /**
             * Tail of every chain. Reaching it means no installed specialization accepted the
             * values, so a new one is chosen.
             */
            @GeneratedBy(TruffleRopesNodes.DebugPrintRopeNode.class)
            private static final class UninitializedNode_ extends TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen.BaseNode_ {

                UninitializedNode_(TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen root) {
                    // Integer.MAX_VALUE keeps this node ordered after every real specialization.
                    super(root, Integer.MAX_VALUE);
                }
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame $frame, Object stringValue, Object flagValue) {
                    // Hands the values to the inherited uninitialized routine, which consults
                    // createNext to choose a specialization for them. The cast matches the
                    // DynamicObject return type that every specialization here shares.
                    return (DynamicObject) uninitialized($frame, stringValue, flagValue);
                }
                static TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen.BaseNode_ create(TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen root) {
                    return new TruffleRopesNodesFactory.DebugPrintRopeNodeFactory.DebugPrintRopeNodeGen.UninitializedNode_(root);
                }
            }
        }
    }

    /**
     * Factory for the node that returns a string's rope structure; it follows the same
     * single-child pattern.
     */
    @GeneratedBy(TruffleRopesNodes.DebugGetStructureCreationNode.class)
    @SuppressWarnings("unchecked")
    public static final class DebugGetStructureCreationNodeFactory implements NodeFactory<TruffleRopesNodes.DebugGetStructureCreationNode> {

        private static TruffleRopesNodesFactory.DebugGetStructureCreationNodeFactory debugGetStructureCreationNodeFactoryInstance;

        private DebugGetStructureCreationNodeFactory() {
        }

        @Override
        public Class<TruffleRopesNodes.DebugGetStructureCreationNode> getNodeClass() {
            return TruffleRopesNodes.DebugGetStructureCreationNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        @SuppressWarnings("cast")
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TruffleRopesNodes.DebugGetStructureCreationNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TruffleRopesNodes.DebugGetStructureCreationNode> getInstance() {
            if (debugGetStructureCreationNodeFactoryInstance == null) {
                debugGetStructureCreationNodeFactoryInstance = new TruffleRopesNodesFactory.DebugGetStructureCreationNodeFactory();
            }
            return debugGetStructureCreationNodeFactoryInstance;
        }

        public static TruffleRopesNodes.DebugGetStructureCreationNode create(RubyNode[] arguments) {
            return new TruffleRopesNodesFactory.DebugGetStructureCreationNodeFactory.DebugGetStructureCreationNodeGen(arguments);
        }

        /**
         * Single-path node: a Ruby string goes to getStructure, and anything else throws
         * UnsupportedSpecializationException.
         */
        @GeneratedBy(TruffleRopesNodes.DebugGetStructureCreationNode.class)
        public static final class DebugGetStructureCreationNodeGen extends TruffleRopesNodes.DebugGetStructureCreationNode {

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported;
            @Node.Child private RubyNode stringNode;
            private DebugGetStructureCreationNodeGen(RubyNode[] arguments) {
                stringNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
            @Override
            public Object execute(VirtualFrame $frame) {
                DynamicObject stringValue;
                try {
                    stringValue = stringNode.executeDynamicObject($frame);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                if (RubyGuards.isRubyString(stringValue)) {
                    // The result is whatever getStructure builds for the checked string.
                    return getStructure(stringValue);
                }
                throw unsupported(stringValue);
            }
            @Override
            public void executeVoid(VirtualFrame $frame) {
                execute($frame);
                return;
            }
            private UnsupportedSpecializationException unsupported(Object stringValue) {
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {stringNode}, stringValue);
            }
        }
    }

    /**
     * Factory for the rope-flattening node, whose single specialization carries its own
     * RopeNodes.FlattenNode helper.
     */
    @GeneratedBy(TruffleRopesNodes.FlattenRopeNode.class)
    @SuppressWarnings("unchecked")
    public static final class FlattenRopeNodeFactory implements NodeFactory<TruffleRopesNodes.FlattenRopeNode> {

        private static TruffleRopesNodesFactory.FlattenRopeNodeFactory flattenRopeNodeFactoryInstance;

        private FlattenRopeNodeFactory() {
        }

        @Override
        public Class<TruffleRopesNodes.FlattenRopeNode> getNodeClass() {
            return TruffleRopesNodes.FlattenRopeNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        @SuppressWarnings("cast")
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TruffleRopesNodes.FlattenRopeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TruffleRopesNodes.FlattenRopeNode> getInstance() {
            if (flattenRopeNodeFactoryInstance == null) {
                flattenRopeNodeFactoryInstance = new TruffleRopesNodesFactory.FlattenRopeNodeFactory();
            }
            return flattenRopeNodeFactoryInstance;
        }

        public static TruffleRopesNodes.FlattenRopeNode create(RubyNode[] arguments) {
            return new TruffleRopesNodesFactory.FlattenRopeNodeFactory.FlattenRopeNodeGen(arguments);
        }

        /**
         * Root node that delegates to a chain. Here the chain exists so that the flattening helper
         * is created only once the first Ruby string has been seen.
         */
        @GeneratedBy(TruffleRopesNodes.FlattenRopeNode.class)
        public static final class FlattenRopeNodeGen extends TruffleRopesNodes.FlattenRopeNode implements SpecializedNode {

            /**
             * Starts as the uninitialized tail and is replaced by the flattening specialization
             * once a Ruby string arrives.
             */
            @Node.Child private TruffleRopesNodesFactory.FlattenRopeNodeFactory.FlattenRopeNodeGen.BaseNode_ specialization;
            @Node.Child private RubyNode stringNode;
            @Override
            public Object execute(VirtualFrame $frame) {
                return specialization.execute($frame);
            }
            @Override
            public void executeVoid(VirtualFrame $frame) {
                specialization.executeVoid($frame);
            }
            public SpecializationNode getSpecializationNode() {
                return specialization;
            }
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }
            @Override
            public NodeCost getCost() {
                return specialization.getNodeCost();
            }
            /**
             * The string child must be assigned before the chain is created, because chain nodes
             * read it through root.
             */
            private FlattenRopeNodeGen(RubyNode[] arguments) {
                stringNode = arguments != null && 0 < arguments.length ? arguments[0] : null;
                specialization = TruffleRopesNodesFactory.FlattenRopeNodeFactory.FlattenRopeNodeGen.UninitializedNode_.create(this);
            }
            /**
             * Base for this node's chain. It evaluates the single string child boxed and applies
             * the Ruby-string check when choosing a specialization.
             */
            @GeneratedBy(TruffleRopesNodes.FlattenRopeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected TruffleRopesNodesFactory.FlattenRopeNodeFactory.FlattenRopeNodeGen root;
                protected final TruffleRopesNodesFactory.FlattenRopeNodeFactory.FlattenRopeNodeGen.BaseNode_ getNext() {
                    return (TruffleRopesNodesFactory.FlattenRopeNodeFactory.FlattenRopeNodeGen.BaseNode_) next;
                }
                BaseNode_(TruffleRopesNodesFactory.FlattenRopeNodeFactory.FlattenRopeNodeGen rootNode, int index) {
                    super(index);
                    root = rootNode;
                }
                @Override
                protected final void setRoot(Node $rootNode) {
                    this.root = (TruffleRopesNodesFactory.FlattenRopeNodeFactory.FlattenRopeNodeGen) $rootNode;
                }
                @Override
                protected final Node[] getSuppliedChildren() {
                    // Only the string child is supplied. The FlattenNode helper belongs to the
                    // specialization, not to the root.
                    return new Node[] {root.stringNode};
                }
                public abstract DynamicObject executeDynamicObject_(VirtualFrame $frame, Object stringValue);
                public final Object acceptAndExecute(Frame $frame, Object stringValue) {
                    return executeDynamicObject_((VirtualFrame) $frame, stringValue);
                }
                public Object execute(VirtualFrame $frame) {
                    Object stringValue = root.stringNode.execute($frame);
                    return executeDynamicObject_($frame, stringValue);
                }
                public void executeVoid(VirtualFrame $frame) {
                    execute($frame);
                }
                /**
                 * Only a DynamicObject that is a Ruby string gets a specialization; every other
                 * value yields null.
                 */
                protected final SpecializationNode createNext(Frame $frame, Object stringValue) {
                    if (stringValue instanceof DynamicObject) {
                        DynamicObject stringValue_ = (DynamicObject) stringValue;
                        if (RubyGuards.isRubyString(stringValue_)) {
                            // Each new specialization gets its own FlattenNode instance, which
                            // becomes that specialization's child, so helper state is never shared
                            // between sites.
                            RopeNodes.FlattenNode flattenNode = RopeNodes.FlattenNode.create();
                            return TruffleRopesNodesFactory.FlattenRopeNodeFactory.FlattenRopeNodeGen.FlattenRopeNode_.create(root, flattenNode);
                        }
                    }
                    return null;
                }
            }
            /**
             * Flattens a Ruby string's rope by passing it, together with the cached helper, to
             * flattenRope.
             */
            @GeneratedBy(methodName = "flattenRope(DynamicObject, FlattenNode)", value = TruffleRopesNodes.FlattenRopeNode.class)
            private static final class FlattenRopeNode_ extends TruffleRopesNodesFactory.FlattenRopeNodeFactory.FlattenRopeNodeGen.BaseNode_ {

                /**
                 * Adopted as a child, so the helper is rewritten and copied together with this
                 * specialization.
                 */
                @Node.Child private RopeNodes.FlattenNode flattenNode;
                FlattenRopeNode_(TruffleRopesNodesFactory.FlattenRopeNodeFactory.FlattenRopeNodeGen root, org.jruby.truffle.core.rope.RopeNodes.FlattenNode flattenNode) {
                    super(root, 1);
                    this.flattenNode = flattenNode;
                }
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame $frame, Object stringValue) {
                    if (stringValue instanceof DynamicObject) {
                        DynamicObject stringValue_ = (DynamicObject) stringValue;
                        if (RubyGuards.isRubyString(stringValue_)) {
                            return root.flattenRope(stringValue_, flattenNode);
                        }
                    }
                    // A value that fails either check goes on to the next node, which is the
                    // uninitialized tail.
                    return getNext().executeDynamicObject_($frame, stringValue);
                }
                static TruffleRopesNodesFactory.FlattenRopeNodeFactory.FlattenRopeNodeGen.BaseNode_ create(TruffleRopesNodesFactory.FlattenRopeNodeFactory.FlattenRopeNodeGen root, org.jruby.truffle.core.rope.RopeNodes.FlattenNode flattenNode) {
                    return new TruffleRopesNodesFactory.FlattenRopeNodeFactory.FlattenRopeNodeGen.FlattenRopeNode_(root, flattenNode);
                }
            }
            /**
             * Tail node. Values reaching it go to the inherited uninitialized routine, which
             * installs the flattening specialization when createNext accepts them.
             */
            @GeneratedBy(TruffleRopesNodes.FlattenRopeNode.class)
            private static final class UninitializedNode_ extends TruffleRopesNodesFactory.FlattenRopeNodeFactory.FlattenRopeNodeGen.BaseNode_ {

                UninitializedNode_(TruffleRopesNodesFactory.FlattenRopeNodeFactory.FlattenRopeNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }
                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame $frame, Object stringValue) {
                    return (DynamicObject) uninitialized($frame, stringValue);
                }
                static TruffleRopesNodesFactory.FlattenRopeNodeFactory.FlattenRopeNodeGen.BaseNode_ create(TruffleRopesNodesFactory.FlattenRopeNodeFactory.FlattenRopeNodeGen root) {
                    return new TruffleRopesNodesFactory.FlattenRopeNodeFactory.FlattenRopeNodeGen.UninitializedNode_(root);
                }
            }
        }
    }

    /**
     * Factory for the node that builds a simple string. It takes no operands, although its
     * creation signature still asks for a RubyNode[].
     */
    @GeneratedBy(TruffleRopesNodes.CreateSimpleStringNode.class)
    @SuppressWarnings("unchecked")
    public static final class CreateSimpleStringNodeFactory implements NodeFactory<TruffleRopesNodes.CreateSimpleStringNode> {

        private static TruffleRopesNodesFactory.CreateSimpleStringNodeFactory createSimpleStringNodeFactoryInstance;

        private CreateSimpleStringNodeFactory() {
        }

        @Override
        public Class<TruffleRopesNodes.CreateSimpleStringNode> getNodeClass() {
            return TruffleRopesNodes.CreateSimpleStringNode.class;
        }

        @Override
        public java.util.List getExecutionSignature() {
            // Empty list, because the node evaluates no children.
            return Arrays.asList();
        }

        @Override
        @SuppressWarnings("cast")
        public java.util.List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TruffleRopesNodes.CreateSimpleStringNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TruffleRopesNodes.CreateSimpleStringNode> getInstance() {
            if (createSimpleStringNodeFactoryInstance == null) {
                createSimpleStringNodeFactoryInstance = new TruffleRopesNodesFactory.CreateSimpleStringNodeFactory();
            }
            return createSimpleStringNodeFactoryInstance;
        }

        public static TruffleRopesNodes.CreateSimpleStringNode create(RubyNode[] arguments) {
            return new TruffleRopesNodesFactory.CreateSimpleStringNodeFactory.CreateSimpleStringNodeGen(arguments);
        }

        /**
         * Childless node that returns createSimpleString on every execution and never rewrites
         * itself.
         */
        @GeneratedBy(TruffleRopesNodes.CreateSimpleStringNode.class)
        public static final class CreateSimpleStringNodeGen extends TruffleRopesNodes.CreateSimpleStringNode {

            /**
             * The argument array is accepted so the shared creation signature fits, but the
             * constructor ignores it.
             */
            private CreateSimpleStringNodeGen(RubyNode[] arguments) {
            }
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
            @Override
            public Object execute(VirtualFrame $frame) {
                // The frame is not read; the result depends only on createSimpleString.
                return createSimpleString();
            }
            @Override
            public void executeVoid(VirtualFrame $frame) {
                execute($frame);
                return;
            }
        }
    }
}
