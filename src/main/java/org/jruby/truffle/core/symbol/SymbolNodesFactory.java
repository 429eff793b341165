/*
 * Supplies the node factories for six Symbol core methods and the node classes they build.
 * getFactories lists one lazily created singleton factory per method, and each factory reports its
 * node class and constructor signature and builds nodes from a RubyNode array, or from a single
 * operand for allocation. The equality and to_proc nodes send every execution through a chain of
 * specialization nodes. That chain starts uninitialized and grows on first use according to the
 * argument types seen. The hash, to_s and allocate nodes have one typed path and throw
 * UnsupportedSpecializationException when their child does not produce a DynamicObject.
 */
package org.jruby.truffle.core.symbol;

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
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(SymbolNodes.class)
public final class SymbolNodesFactory {

    /**
     * Each getInstance call creates its factory on first use, so building this list also
     * initialises all six singletons. Arrays.asList returns a fixed-size list, so callers cannot
     * add or remove entries.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.asList(
            AllSymbolsNodeFactory.getInstance(),
            EqualNodeFactory.getInstance(),
            HashNodeFactory.getInstance(),
            ToProcNodeFactory.getInstance(),
            ToSNodeFactory.getInstance(),
            AllocateNodeFactory.getInstance());
    }

    /**
     * Factory for the node that takes no child values; its node class ignores whatever argument
     * nodes it is given.
     */
    @GeneratedBy(SymbolNodes.AllSymbolsNode.class)
    public static final class AllSymbolsNodeFactory implements NodeFactory<SymbolNodes.AllSymbolsNode> {

        /**
         * The private constructor means instances come only from getInstance.
         */
        private AllSymbolsNodeFactory() {
        }

        @Override
        public Class<SymbolNodes.AllSymbolsNode> getNodeClass() {
            return SymbolNodes.AllSymbolsNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // An empty execution signature matches the node below, which evaluates no children
            // before calling allSymbols.
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            // One constructor form is offered, taking a single RubyNode array.
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public SymbolNodes.AllSymbolsNode createNode(Object... clonedArguments) {
            // Exactly one argument is accepted, and it must be null or a RubyNode array; null
            // passes because the cast of null succeeds. For example, createNode() with no
            // arguments or createNode(someRubyNode) throws IllegalArgumentException.
            if (clonedArguments.length == 1 && (clonedArguments[0] == null || clonedArguments[0] instanceof RubyNode[])) {
                return create(((RubyNode[]) clonedArguments[0]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Created on the first getInstance call and returned on every later call.
         */
        private static AllSymbolsNodeFactory allSymbolsNodeFactoryInstance;

        public static NodeFactory<SymbolNodes.AllSymbolsNode> getInstance() {
            if (allSymbolsNodeFactoryInstance == null) {
                allSymbolsNodeFactoryInstance = new AllSymbolsNodeFactory();
            }
            return allSymbolsNodeFactoryInstance;
        }

        public static SymbolNodes.AllSymbolsNode create(RubyNode[] arguments) {
            return new AllSymbolsNodeFactory.AllSymbolsNodeGen(arguments);
        }

        /**
         * The node ignores its arguments array and keeps no children, so every execution takes the
         * same single path.
         */
        @GeneratedBy(SymbolNodes.AllSymbolsNode.class)
        public static final class AllSymbolsNodeGen extends SymbolNodes.AllSymbolsNode {

            /**
             * <pre>
             * Implementation kind: Monomorphic
             * </pre>
             */

            private AllSymbolsNodeGen(RubyNode[] arguments) {
            }

            @Override
            public NodeCost getCost() {
                // Cost is fixed at monomorphic because there is only one path and no rewriting.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return allSymbols();
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full execution and drops the result, so any effects of allSymbols still
                // happen.
                execute(frameValue);
            }

        }
    }

    @GeneratedBy(SymbolNodes.EqualNode.class)
    public static final class EqualNodeFactory implements NodeFactory<SymbolNodes.EqualNode> {

        private EqualNodeFactory() {
        }

        @Override
        public Class<SymbolNodes.EqualNode> getNodeClass() {
            return SymbolNodes.EqualNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two values are evaluated per call: the receiver and the compared argument.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public SymbolNodes.EqualNode createNode(Object... clonedArguments) {
            // Same single-argument rule as the other array-based factories: anything other than
            // one RubyNode array or null is rejected.
            if (clonedArguments.length == 1 && (clonedArguments[0] == null || clonedArguments[0] instanceof RubyNode[])) {
                return create(((RubyNode[]) clonedArguments[0]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static EqualNodeFactory equalNodeFactoryInstance;

        public static NodeFactory<SymbolNodes.EqualNode> getInstance() {
            if (equalNodeFactoryInstance == null) {
                equalNodeFactoryInstance = new EqualNodeFactory();
            }
            return equalNodeFactoryInstance;
        }

        public static SymbolNodes.EqualNode create(RubyNode[] arguments) {
            return new EqualNodeFactory.EqualNodeGen(arguments);
        }

        /**
         * The root node keeps the two child nodes and delegates every execute variant to the head
         * of its specialization chain.
         */
        @GeneratedBy(SymbolNodes.EqualNode.class)
        public static final class EqualNodeGen extends SymbolNodes.EqualNode implements SpecializedNode {

            /**
             * Receiver child, taken from index 0 of the constructor array.
             */
            @Node.Child
            private RubyNode arguments0_;
            /**
             * Argument child, taken from index 1 of the constructor array.
             */
            @Node.Child
            private RubyNode arguments1_;

            /**
             * Head of the specialization chain. It starts as UninitializedNode_, and the
             * SpecializationNode machinery replaces it as specializations are added.
             */
            @Node.Child
            private EqualNodeGen.BaseNode_ specialization_;

            private EqualNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the missing child null; a one-element array, for
                // example, sets only arguments0_.
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
                this.arguments1_ = ((arguments != null && 1 < arguments.length) ? arguments[1] : null);
                // Starting uninitialized means the first execution looks at the actual values and
                // picks a specialization through createNext.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost is read from the chain, so it changes as the chain grows or becomes
                // polymorphic.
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
                return specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy's specialization nodes still point their root field at the original
                // node. updateRoot repoints them through setRoot, so the copied chain reads the
                // copy's own children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base of every link in the chain. It evaluates children, type-checks values
             * and chooses the next specialization.
             */
            @GeneratedBy(SymbolNodes.EqualNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Marked compilation-final so compiled code treats the root as a constant; it
                 * changes only through setRoot.
                 */
                @CompilationFinal protected EqualNodeGen root;

                /**
                 * The index orders links in the chain: PolymorphicNode_ 0, Equal0Node_ 1,
                 * Equal1Node_ 2, and UninitializedNode_ Integer.MAX_VALUE so it stays last.
                 */
                BaseNode_(EqualNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (EqualNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Exposes both children, receiver first, to the SpecializationNode base.
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                /**
                 * Generic entry the base uses to run a link with values that were already
                 * evaluated; the frame is cast to VirtualFrame because execution needs it.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Evaluates the receiver child and then the argument child, once each, and hands
                 * both values to this link's check.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Unboxes the generic result; the value passed up always comes from a
                    // boolean-returning executeBoolean_.
                    return (boolean) execute(frameValue);
                }

                /**
                 * Chooses which link to add for a pair of values. With a DynamicObject receiver
                 * and a DynamicObject symbol argument it returns Equal0Node_. With a DynamicObject
                 * receiver and a non-symbol argument, such as an Integer 3 or a non-symbol
                 * DynamicObject, it falls through to Equal1Node_. A receiver that is not a
                 * DynamicObject yields null, meaning no specialization accepts the values. The
                 * receiver itself is only type-checked, never checked for being a symbol.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            final DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubySymbol(arguments1Value_)) {
                                return Equal0Node_.create(root);
                            }
                        }
                        if (!RubyGuards.isRubySymbol(arguments1Value)) {
                            return Equal1Node_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Used once more than one specialization is installed: a PolymorphicNode_
                    // heads the chain and forwards to the links behind it.
                    return PolymorphicNode_.create(root);
                }

                protected final EqualNodeGen.BaseNode_ getNext() {
                    // Links are typed as SpecializationNode in the base, so this cast gives access
                    // to the typed executeBoolean_.
                    return (EqualNodeGen.BaseNode_) next;
                }
            }

            @GeneratedBy(SymbolNodes.EqualNode.class)
            private static final class UninitializedNode_ extends EqualNodeGen.BaseNode_ {

                UninitializedNode_(EqualNodeGen root) {
                    // The maximum index keeps this link at the end, so any values no earlier link
                    // accepts reach it and cause a new specialization to be chosen.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The base's uninitialized path uses createNext to pick and insert a link,
                    // then returns that link's result; the cast unboxes it.
                    return (boolean) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static EqualNodeGen.BaseNode_ create(EqualNodeGen root) {
                    return new EqualNodeGen.UninitializedNode_(root);
                }

            }

            /**
             * Chain head used once the chain holds several specializations; it does no type checks
             * of its own.
             */
            @GeneratedBy(SymbolNodes.EqualNode.class)
            private static final class PolymorphicNode_ extends EqualNodeGen.BaseNode_ {

                PolymorphicNode_(EqualNodeGen root) {
                    // Index 0 keeps it at the front of the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Lets the base insert the new link first, then polymorphicMerge places this
                    // node in front of the merged chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    // Evaluates both children generically, because no single type can be assumed
                    // here, and lets the first real link test them.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static EqualNodeGen.BaseNode_ create(EqualNodeGen root) {
                    return new EqualNodeGen.PolymorphicNode_(root);
                }

            }

            /**
             * Handles a DynamicObject receiver compared with a symbol argument.
             */
            @GeneratedBy(methodName = "equal(DynamicObject, DynamicObject)", value = SymbolNodes.EqualNode.class)
            private static final class Equal0Node_ extends EqualNodeGen.BaseNode_ {

                Equal0Node_(EqualNodeGen root) {
                    super(root, 1);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Typed evaluation of the receiver. If it yields something else, the
                        // exception carries that value. The argument child is then still evaluated
                        // once, so the next link gets both values in the usual order.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The receiver was a DynamicObject but the argument was not, so both
                        // values pass to the next link as they are.
                        return getNext().executeBoolean_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Only the argument must be a symbol. A DynamicObject argument that is not a
                    // symbol falls to the next link, usually Equal1Node_ or the uninitialized end.
                    if (RubyGuards.isRubySymbol(arguments1Value_)) {
                        return root.equal(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Repeats the same type and symbol checks on already evaluated boxed values,
                    // for calls arriving through the polymorphic head or an earlier link.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        final DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        final DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubySymbol(arguments1Value_)) {
                            return root.equal(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static EqualNodeGen.BaseNode_ create(EqualNodeGen root) {
                    return new EqualNodeGen.Equal0Node_(root);
                }

            }

            /**
             * Handles a DynamicObject receiver with an argument of any type that is not a symbol,
             * including non-DynamicObject values such as an Integer; this path passes the frame on
             * to equal.
             */
            @GeneratedBy(methodName = "equal(VirtualFrame, DynamicObject, Object)", value = SymbolNodes.EqualNode.class)
            private static final class Equal1Node_ extends EqualNodeGen.BaseNode_ {

                Equal1Node_(EqualNodeGen root) {
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // A receiver that is not a DynamicObject skips this link, but the argument
                        // is still evaluated so the next link receives both values.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    // The argument is evaluated generically because this specialization accepts
                    // any type for it.
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    // The guard is the negation of Equal0Node_'s symbol check on the argument.
                    if (!RubyGuards.isRubySymbol(arguments1Value_)) {
                        return root.equal(frameValue, arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The generic path checks only the receiver's type and applies the same
                    // non-symbol guard to the raw argument.
                    if (arguments0Value instanceof DynamicObject) {
                        final DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!RubyGuards.isRubySymbol(arguments1Value)) {
                            return root.equal(frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static EqualNodeGen.BaseNode_ create(EqualNodeGen root) {
                    return new EqualNodeGen.Equal1Node_(root);
                }

            }

        }
    }

    @GeneratedBy(SymbolNodes.HashNode.class)
    public static final class HashNodeFactory implements NodeFactory<SymbolNodes.HashNode> {

        private HashNodeFactory() {
        }

        @Override
        public Class<SymbolNodes.HashNode> getNodeClass() {
            return SymbolNodes.HashNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One value is evaluated per call: the receiver.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public SymbolNodes.HashNode createNode(Object... clonedArguments) {
            if (clonedArguments.length == 1 && (clonedArguments[0] == null || clonedArguments[0] instanceof RubyNode[])) {
                return create(((RubyNode[]) clonedArguments[0]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static HashNodeFactory hashNodeFactoryInstance;

        public static NodeFactory<SymbolNodes.HashNode> getInstance() {
            if (hashNodeFactoryInstance == null) {
                hashNodeFactoryInstance = new HashNodeFactory();
            }
            return hashNodeFactoryInstance;
        }

        public static SymbolNodes.HashNode create(RubyNode[] arguments) {
            return new HashNodeFactory.HashNodeGen(arguments);
        }

        /**
         * Single-path node: it evaluates the receiver as a DynamicObject and returns hash of it as
         * an int.
         */
        @GeneratedBy(SymbolNodes.HashNode.class)
        public static final class HashNodeGen extends SymbolNodes.HashNode {

            @Node.Child
            private RubyNode arguments0_;
            /**
             * Becomes true after the first non-DynamicObject receiver; compiled code treats it as
             * a constant.
             */
            @CompilationFinal
            private boolean seenUnsupported0;

            private HashNodeGen(RubyNode[] arguments) {
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the int produced by executeInteger for generic callers.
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
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return hash(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // The first unsupported value invalidates compiled code before the
                // compilation-final flag changes; later unsupported values skip the invalidation
                // and only build the exception.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, new Object[] { arguments0Value });
            }

        }
    }

    @GeneratedBy(SymbolNodes.ToProcNode.class)
    public static final class ToProcNodeFactory implements NodeFactory<SymbolNodes.ToProcNode> {

        private ToProcNodeFactory() {
        }

        @Override
        public Class<SymbolNodes.ToProcNode> getNodeClass() {
            return SymbolNodes.ToProcNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One value is evaluated per call: the symbol receiver.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public SymbolNodes.ToProcNode createNode(Object... clonedArguments) {
            if (clonedArguments.length == 1 && (clonedArguments[0] == null || clonedArguments[0] instanceof RubyNode[])) {
                return create(((RubyNode[]) clonedArguments[0]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static ToProcNodeFactory toProcNodeFactoryInstance;

        public static NodeFactory<SymbolNodes.ToProcNode> getInstance() {
            if (toProcNodeFactoryInstance == null) {
                toProcNodeFactoryInstance = new ToProcNodeFactory();
            }
            return toProcNodeFactoryInstance;
        }

        public static SymbolNodes.ToProcNode create(RubyNode[] arguments) {
            return new ToProcNodeFactory.ToProcNodeGen(arguments);
        }

        /**
         * The root keeps the receiver child and routes execution through a chain of
         * identity-cached links and a generic fallback link.
         */
        @GeneratedBy(SymbolNodes.ToProcNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class ToProcNodeGen extends SymbolNodes.ToProcNode implements SpecializedNode {

            /**
             * Receiver child, taken from index 0 of the constructor array; it is null if the array
             * is null or empty.
             */
            @Node.Child
            private RubyNode arguments0_;

            /**
             * Head of the specialization chain. It starts as UninitializedNode_ and grows on first
             * use.
             */
            @Node.Child
            private ToProcNodeGen.BaseNode_ specialization_;

            private ToProcNodeGen(RubyNode[] arguments) {
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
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
                // After copying, updateRoot repoints each link's root at the copy so the copied
                // chain reads its own child.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(SymbolNodes.ToProcNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final, so compiled code treats it as a constant; it changes only
                 * through setRoot after a copy.
                 */
                @CompilationFinal protected ToProcNodeGen root;

                BaseNode_(ToProcNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ToProcNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
                }

                /**
                 * Generic entry for running a link on a receiver that was already evaluated.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                /**
                 * Evaluates the receiver once and passes it to this link's check.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * For a DynamicObject receiver, this builds a proc at once from the current method
                 * and the receiver and wraps both in a ToProcCachedNode_. The new link is kept
                 * only while countSame, the number of matching cached links already in the chain,
                 * is below getCacheLimit. With a limit of 3, for example, a third distinct symbol
                 * still gets a cached link, and a fourth goes to ToProcUncachedNode_. A receiver
                 * that is not a DynamicObject returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        final DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        SpecializationNode s;
                        {
                            DynamicObject cachedSymbol1 = arguments0Value_;
                            {
                                if (cachedSymbol1 == arguments0Value_) {
                                    // Leaves compiled code before the chain is changed, since the
                                    // new link alters what execution does.
                                    CompilerDirectives.transferToInterpreterAndInvalidate();
                                    final DynamicObject cachedProc1 = root.createProc(root.getMethod((VirtualFrame) frameValue), arguments0Value_);
                                    s = ToProcCachedNode_.create(root, cachedSymbol1, cachedProc1);
                                    if (countSame(s) < root.getCacheLimit()) {
                                        return s;
                                    }
                                }
                            }
                        }
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        // The cache is full, so a single uncached link handles all further
                        // receivers.
                        return ToProcUncachedNode_.create(root);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final ToProcNodeGen.BaseNode_ getNext() {
                    return (ToProcNodeGen.BaseNode_) next;
                }
            }

            /**
             * End of the chain; reaching it means no installed link accepted the receiver.
             */
            @GeneratedBy(SymbolNodes.ToProcNode.class)
            private static final class UninitializedNode_ extends ToProcNodeGen.BaseNode_ {

                UninitializedNode_(ToProcNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // The base's uninitialized path picks and inserts a link with createNext and
                    // returns that link's proc.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static ToProcNodeGen.BaseNode_ create(ToProcNodeGen root) {
                    return new ToProcNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(SymbolNodes.ToProcNode.class)
            private static final class PolymorphicNode_ extends ToProcNodeGen.BaseNode_ {

                /**
                 * Index 0 places this head in front of every cached and uncached link.
                 */
                PolymorphicNode_(ToProcNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merges the new link through the base first, then puts this polymorphic head
                    // in front.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // Only forwards to the first real link; each link does its own checks.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static ToProcNodeGen.BaseNode_ create(ToProcNodeGen root) {
                    return new ToProcNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "toProcCached(VirtualFrame, DynamicObject, DynamicObject, DynamicObject)", value = SymbolNodes.ToProcNode.class)
            private static final class ToProcCachedNode_ extends ToProcNodeGen.BaseNode_ {

                /**
                 * Key of this link. A receiver matches only if it is this exact object.
                 */
                private final DynamicObject cachedSymbol;
                /**
                 * The proc built once when this link was created and passed to toProcCached on
                 * every match.
                 */
                private final DynamicObject cachedProc;

                ToProcCachedNode_(ToProcNodeGen root, DynamicObject cachedSymbol, DynamicObject cachedProc) {
                    super(root, 1);
                    this.cachedSymbol = cachedSymbol;
                    this.cachedProc = cachedProc;
                }

                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        final DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        {
                            if (cachedSymbol == arguments0Value_) {
                                return true;
                            }
                        }
                    }
                    return false;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        final DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject cachedSymbol1 = cachedSymbol;
                        // Reference equality: a different DynamicObject, even one that is an equal
                        // symbol, misses here and moves down the chain.
                        if (cachedSymbol1 == arguments0Value_) {
                            return root.toProcCached(frameValue, arguments0Value_, cachedSymbol, cachedProc);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static ToProcNodeGen.BaseNode_ create(ToProcNodeGen root, DynamicObject cachedSymbol, DynamicObject cachedProc) {
                    return new ToProcNodeGen.ToProcCachedNode_(root, cachedSymbol, cachedProc);
                }

            }

            @GeneratedBy(methodName = "toProcUncached(VirtualFrame, DynamicObject)", value = SymbolNodes.ToProcNode.class)
            private static final class ToProcUncachedNode_ extends ToProcNodeGen.BaseNode_ {

                ToProcUncachedNode_(ToProcNodeGen root) {
                    // Index 2 keeps the uncached link behind all cached links, so identity hits
                    // are tried first.
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        final DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Accepts any DynamicObject without caching, so each call goes through
                        // toProcUncached.
                        return root.toProcUncached(frameValue, arguments0Value_);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static ToProcNodeGen.BaseNode_ create(ToProcNodeGen root) {
                    return new ToProcNodeGen.ToProcUncachedNode_(root);
                }

            }

        }
    }

    @GeneratedBy(SymbolNodes.ToSNode.class)
    public static final class ToSNodeFactory implements NodeFactory<SymbolNodes.ToSNode> {

        private ToSNodeFactory() {
        }

        @Override
        public Class<SymbolNodes.ToSNode> getNodeClass() {
            return SymbolNodes.ToSNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One value is evaluated per call: the receiver.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public SymbolNodes.ToSNode createNode(Object... clonedArguments) {
            if (clonedArguments.length == 1 && (clonedArguments[0] == null || clonedArguments[0] instanceof RubyNode[])) {
                return create(((RubyNode[]) clonedArguments[0]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static ToSNodeFactory toSNodeFactoryInstance;

        public static NodeFactory<SymbolNodes.ToSNode> getInstance() {
            if (toSNodeFactoryInstance == null) {
                toSNodeFactoryInstance = new ToSNodeFactory();
            }
            return toSNodeFactoryInstance;
        }

        public static SymbolNodes.ToSNode create(RubyNode[] arguments) {
            return new ToSNodeFactory.ToSNodeGen(arguments);
        }

        /**
         * Single-path node: it evaluates the receiver as a DynamicObject and returns toS of it.
         */
        @GeneratedBy(SymbolNodes.ToSNode.class)
        public static final class ToSNodeGen extends SymbolNodes.ToSNode {

            @Node.Child
            private RubyNode arguments0_;
            /**
             * Becomes true after the first unsupported receiver; compiled code treats it as a
             * constant.
             */
            @CompilationFinal
            private boolean seenUnsupported0;

            private ToSNodeGen(RubyNode[] arguments) {
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // A receiver that is not a DynamicObject throws
                    // UnsupportedSpecializationException carrying the child and the value it
                    // produced.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return toS(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // Invalidates compiled code only the first time, before the compilation-final flag
                // is flipped.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, new Object[] { arguments0Value });
            }

        }
    }

    @GeneratedBy(SymbolNodes.AllocateNode.class)
    public static final class AllocateNodeFactory implements NodeFactory<SymbolNodes.AllocateNode> {

        private AllocateNodeFactory() {
        }

        @Override
        public Class<SymbolNodes.AllocateNode> getNodeClass() {
            return SymbolNodes.AllocateNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One value is evaluated per call: the operand.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // Unlike the other factories, the constructor takes one RubyNode operand, not an
            // array.
            return Arrays.asList(Arrays.asList(RubyNode.class));
        }

        @Override
        public SymbolNodes.AllocateNode createNode(Object... clonedArguments) {
            // Accepts exactly one argument that is null or a RubyNode; a RubyNode array is
            // rejected here.
            if (clonedArguments.length == 1 && (clonedArguments[0] == null || clonedArguments[0] instanceof RubyNode)) {
                return create(((RubyNode) clonedArguments[0]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static AllocateNodeFactory allocateNodeFactoryInstance;

        public static NodeFactory<SymbolNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static SymbolNodes.AllocateNode create(RubyNode operand) {
            return new AllocateNodeFactory.AllocateNodeGen(operand);
        }

        @GeneratedBy(SymbolNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends SymbolNodes.AllocateNode {

            /**
             * The operand child, stored as given, including null.
             */
            @Node.Child
            private RubyNode operand_;
            @CompilationFinal
            private boolean seenUnsupported0;

            private AllocateNodeGen(RubyNode operand) {
                this.operand_ = operand;
            }

            /**
             * Exposes the operand child to the parent class through its getOperand hook.
             */
            @Override
            public RubyNode getOperand() {
                return operand_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject operandValue_;
                try {
                    // An operand that is not a DynamicObject cannot be allocated from here and
                    // ends in UnsupportedSpecializationException with the child and the value.
                    operandValue_ = operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return allocate(operandValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            private UnsupportedSpecializationException unsupported(Object operandValue) {
                // The first unsupported operand invalidates compiled code before the
                // compilation-final flag changes; later ones only build the exception.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { operand_ }, new Object[] { operandValue });
            }

        }
    }
}
