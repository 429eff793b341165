/*
 * Builds the executable node trees for hash operations: for each operation in HashNodes, a nested
 * factory checks constructor arguments and creates a node whose child nodes evaluate the operands.
 * Most of these nodes evaluate their children on every execute and hand the values to a chain of
 * specialization links. The chain starts as one uninitialized link; the library's uninitialized
 * routine asks createNext to pick a link from the argument types and the HashGuards storage tests,
 * and any link whose guards fail passes the values on to its next link. The remaining nodes have
 * one fixed path: the first child must yield a RubyHash, and any other value is reported through
 * UnsupportedSpecializationException. getFactories gathers the twenty-four factory singletons,
 * each built lazily by its own getInstance.
 */
package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.source.SourceSection;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyClass;
import org.jruby.truffle.runtime.core.RubyHash;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import org.jruby.truffle.runtime.core.RubyString;
import org.jruby.truffle.runtime.UndefinedPlaceholder;
import org.jruby.truffle.runtime.core.RubyProc;
import org.jruby.truffle.runtime.core.RubyNilClass;

/**
 * Holds one nested factory per hash operation. Every factory has a private constructor, so
 * instances are obtained only through its static getInstance, and nodes are obtained through
 * createNode or the typed static create.
 */
@GeneratedBy(HashNodes.class)
public final class HashNodesFactory {

    /**
     * Builds a new fixed-size list on every call through Arrays.asList, but the elements are the
     * shared singletons, so repeated calls return lists holding the same 24 factory objects. The
     * order here is not the order in which the classes are declared: KeyNodeFactory is listed
     * before MapNodeFactory and ShiftNodeFactory before SizeNodeFactory.
     */
    public static List<NodeFactory<? extends RubyNode>> getFactories() {
        return Arrays.asList(EqualNodeFactory.getInstance(), ConstructNodeFactory.getInstance(), GetIndexNodeFactory.getInstance(), GetOrUndefinedNodeFactory.getInstance(), SetIndexNodeFactory.getInstance(), ClearNodeFactory.getInstance(), CompareByIdentityNodeFactory.getInstance(), IsCompareByIdentityNodeFactory.getInstance(), DefaultProcNodeFactory.getInstance(), DeleteNodeFactory.getInstance(), EachNodeFactory.getInstance(), EmptyNodeFactory.getInstance(), InitializeNodeFactory.getInstance(), InitializeCopyNodeFactory.getInstance(), KeyNodeFactory.getInstance(), MapNodeFactory.getInstance(), MergeNodeFactory.getInstance(), SetDefaultNodeFactory.getInstance(), ShiftNodeFactory.getInstance(), SizeNodeFactory.getInstance(), RehashNodeFactory.getInstance(), DefaultValueNodeFactory.getInstance(), SetDefaultValueNodeFactory.getInstance(), SetDefaultProcNodeFactory.getInstance());
    }

    /**
     * Factory for the two-operand equality node. The node it builds chooses among three
     * specializations: two hashes that both pass HashGuards.isNull, any two hashes, and a hash
     * compared with a value that root.isRubyHash rejects.
     */
    @GeneratedBy(HashNodes.EqualNode.class)
    public static final class EqualNodeFactory extends NodeFactoryBase<HashNodes.EqualNode> {

        /**
         * Singleton slot, empty until the first getInstance call fills it; later calls return the
         * same object.
         */
        private static EqualNodeFactory equalNodeFactoryInstance;

        /**
         * Concrete equality node. It owns the two operand children and the head of the
         * specialization chain, and every execution is delegated to that head, so the node's
         * behaviour changes only when specialization_ is replaced.
         */
        @GeneratedBy(HashNodes.EqualNode.class)
        public static final class EqualNodeGen extends HashNodes.EqualNode implements SpecializedNode {

            /**
             * First operand, evaluated before the second on every call; its value is the receiver
             * hash that every guard in the chain tests.
             */
            @Child private RubyNode arguments0_;
            /**
             * Second operand, evaluated right after arguments0_; it may be any object, which is
             * why EqualNonHashNode_ exists.
             */
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            /**
             * Common base of every link in the chain. Each link keeps a back reference to the
             * owning EqualNodeGen so it can reach the operand children and call the
             * HashNodes.EqualNode methods through root.
             */
            @GeneratedBy(HashNodes.EqualNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                /**
                 * Owning node. The field is final, so after a deep copy the links would still
                 * point at the original node; EqualNodeGen.deepCopy rebinds them through
                 * SpecializationNode.updateRoot.
                 */
                protected final EqualNodeGen root;

                /**
                 * The int is the ordering index given to the library: the real specializations get
                 * 1, 2 and 3 in the order they are tested in createNext, the polymorphic link 0
                 * and the uninitialized link Integer.MAX_VALUE.
                 */
                BaseNode_(@SuppressWarnings("hiding") EqualNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                /**
                 * Lists the operand children in evaluation order. The library pairs these with the
                 * values they produced when it reports that no link accepts a set of values.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                /**
                 * Evaluates arguments0_ and then arguments1_, so side effects in the operand
                 * expressions happen left to right, then starts matching at this link.
                 */
                @Override
                public Object executeGeneric(Frame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Picks the specialization for values that no installed link accepted, testing in
                 * the same order as the link indexes. Example: two hashes that both pass
                 * HashGuards.isNull give EqualNullNode_; two hashes where either fails it give
                 * EqualNode_; a hash paired with a non-RubyHash value gives EqualNonHashNode_ if
                 * root.isRubyHash also rejects that value. A receiver that is not a RubyHash
                 * returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (arguments1Value instanceof RubyHash) {
                            RubyHash arguments1Value_ = (RubyHash) arguments1Value;
                            // Both operands must pass the guard; if only one does, the pair falls
                            // through to the general EqualNode_ on the next line.
                            if (HashGuards.isNull(arguments0Value_) && HashGuards.isNull(arguments1Value_)) {
                                return EqualNullNode_.create(root);
                            }
                            return EqualNode_.create(root);
                        }
                        // Reached only when the second operand failed the instanceof test; the
                        // extra root.isRubyHash check must also fail before the non-hash path is
                        // chosen.
                        if (!root.isRubyHash(arguments1Value)) {
                            return EqualNonHashNode_.create(root);
                        }
                    }
                    // Null tells the library that no specialization fits these values.
                    return null;
                }

                /**
                 * Supplies the link the library puts at the front once the chain holds more than
                 * one specialization. That link only forwards, so the guards of the real links
                 * still decide every call.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            /**
             * Tail of the chain. Values reaching it have been rejected by every installed link, so
             * it hands them to uninitialized(...), which consults createNext and extends the chain
             * before running the chosen specialization.
             */
            @GeneratedBy(HashNodes.EqualNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(@SuppressWarnings("hiding") EqualNodeGen root) {
                    // Integer.MAX_VALUE orders this link after every real specialization, so it
                    // stays at the end of the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Front link used once several specializations coexist; index 0 keeps it ahead of all
             * of them.
             */
            @GeneratedBy(HashNodes.EqualNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(@SuppressWarnings("hiding") EqualNodeGen root) {
                    super(root, 0);
                }

                /**
                 * Lets the base class merge the new link into the chain first, then lets
                 * polymorphicMerge keep this forwarding link at the front of the result.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                /**
                 * Performs no checks of its own and passes the untouched values to the next link.
                 */
                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Handles two hashes that both pass HashGuards.isNull. Index 1 puts it ahead of
             * EqualNode_, which would also accept such a pair, so the narrower method wins
             * whenever its guard holds.
             */
            @GeneratedBy(methodName = "equalNull(RubyHash, RubyHash)", value = HashNodes.EqualNode.class)
            private static final class EqualNullNode_ extends BaseNode_ {

                EqualNullNode_(@SuppressWarnings("hiding") EqualNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (arguments1Value instanceof RubyHash) {
                            RubyHash arguments1Value_ = (RubyHash) arguments1Value;
                            if (HashGuards.isNull(arguments0Value_) && HashGuards.isNull(arguments1Value_)) {
                                return root.equalNull(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new EqualNullNode_(root);
                }

            }

            /**
             * Accepts any two RubyHash values with no storage guard, so it also covers every pair
             * EqualNullNode_ turns away; it sees such pairs only after that earlier link rejects
             * them.
             */
            @GeneratedBy(methodName = "equal(RubyHash, RubyHash)", value = HashNodes.EqualNode.class)
            private static final class EqualNode_ extends BaseNode_ {

                EqualNode_(@SuppressWarnings("hiding") EqualNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (arguments1Value instanceof RubyHash) {
                            RubyHash arguments1Value_ = (RubyHash) arguments1Value;
                            return root.equal(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new EqualNode_(root);
                }

            }

            /**
             * Used when the receiver is a hash and root.isRubyHash rejects the other operand,
             * which is passed on as a plain Object.
             */
            @GeneratedBy(methodName = "equalNonHash(RubyHash, Object)", value = HashNodes.EqualNode.class)
            private static final class EqualNonHashNode_ extends BaseNode_ {

                EqualNonHashNode_(@SuppressWarnings("hiding") EqualNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (!root.isRubyHash(arguments1Value)) {
                            return root.equalNonHash(arguments0Value_, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new EqualNonHashNode_(root);
                }

            }

            /**
             * Takes operands from the array by position; a null array, or one shorter than two,
             * leaves the missing children null. The chain begins as a single uninitialized link.
             */
            private EqualNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                specialization_ = UninitializedNode_.create(this);
            }

            /**
             * All work goes through whatever link currently heads the chain.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            /**
             * Reports the cost of the chain head, so the value changes as the chain goes from
             * uninitialized to one specialization to polymorphic.
             */
            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * A plain deep copy would leave every copied link's final root field pointing at this
             * node; updateRoot rebinds them so the copy evaluates its own children.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

        }

        /**
         * Registers the node class, its two RubyNode child types and the single constructor
         * signature the factory accepts: RubyContext, SourceSection, RubyNode[].
         */
        private EqualNodeFactory() {
            super(HashNodes.EqualNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.EqualNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Builds the factory on first use and returns the same instance on every later call.
         */
        public static NodeFactory<HashNodes.EqualNode> getInstance() {
            if (equalNodeFactoryInstance == null) {
                equalNodeFactoryInstance = new EqualNodeFactory();
            }
            return equalNodeFactoryInstance;
        }

        /**
         * Typed entry point that skips the argument checks done by createNode.
         */
        public static HashNodes.EqualNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EqualNodeGen(context, sourceSection, arguments);
        }

    }

    /**
     * Factory for the node that builds a hash from a class and a raw Object[] store; the shape of
     * the store chooses between a small-pairs path and a fallback.
     */
    @GeneratedBy(HashNodes.ConstructNode.class)
    public static final class ConstructNodeFactory extends NodeFactoryBase<HashNodes.ConstructNode> {

        private static ConstructNodeFactory constructNodeFactoryInstance;

        /**
         * Same chain layout as EqualNodeGen, with a RubyClass as first operand and the store array
         * as second.
         */
        @GeneratedBy(HashNodes.ConstructNode.class)
        public static final class ConstructNodeGen extends HashNodes.ConstructNode implements SpecializedNode {

            /**
             * Operand expected to yield the RubyClass; any other value makes createNext return
             * null.
             */
            @Child private RubyNode arguments0_;
            /**
             * Operand expected to yield an Object[]; its contents decide between the two
             * specializations.
             */
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            @GeneratedBy(HashNodes.ConstructNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final ConstructNodeGen root;

                BaseNode_(@SuppressWarnings("hiding") ConstructNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // The class operand is evaluated before the store operand.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Requires a RubyClass and an Object[]. When
                 * HashNodes.ConstructNode.isSmallArrayOfPairs accepts the pair the construct path
                 * is chosen; every other array goes to constructFallback; any other operand types
                 * return null. Both branches call transferToInterpreterAndInvalidate first, so
                 * compiled code that relied on the old chain is dropped before the chain changes.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyClass) {
                        RubyClass arguments0Value_ = (RubyClass) arguments0Value;
                        if (arguments1Value instanceof Object[]) {
                            Object[] store = (Object[]) arguments1Value;
                            if (HashNodes.ConstructNode.isSmallArrayOfPairs(arguments0Value_, store)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                {
                                    return ConstructNode_.create(root);
                                }
                            }
                            // Reached for any Object[] that isSmallArrayOfPairs rejects, whatever
                            // its length or contents.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return ConstructFallbackNode_.create(root);
                        }
                    }
                    return null;
                }

                /**
                 * Supplies the forwarding front link used once both construct paths have been
                 * seen.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            @GeneratedBy(HashNodes.ConstructNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(@SuppressWarnings("hiding") ConstructNodeGen root) {
                    // Last in order, behind both construct specializations.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ConstructNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(HashNodes.ConstructNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(@SuppressWarnings("hiding") ConstructNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Forwards untouched; ConstructNode_ and ConstructFallbackNode_ do their own
                    // checks.
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ConstructNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Re-tests isSmallArrayOfPairs on every call; an array that no longer qualifies falls
             * through to the next link, which is the fallback once it has been installed.
             */
            @GeneratedBy(methodName = "construct(VirtualFrame, RubyClass, Object[])", value = HashNodes.ConstructNode.class)
            private static final class ConstructNode_ extends BaseNode_ {

                ConstructNode_(@SuppressWarnings("hiding") ConstructNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyClass) {
                        RubyClass arguments0Value_ = (RubyClass) arguments0Value;
                        if (arguments1Value instanceof Object[]) {
                            Object[] store = (Object[]) arguments1Value;
                            if (HashNodes.ConstructNode.isSmallArrayOfPairs(arguments0Value_, store)) {
                                // The frame is passed so construct can run nodes of its own
                                // against the current frame.
                                return root.construct((VirtualFrame) frameValue, arguments0Value_, store);
                            }
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ConstructNodeGen root) {
                    return new ConstructNode_(root);
                }

            }

            /**
             * Accepts any RubyClass with any Object[], so once installed it also catches arrays
             * the small-pairs path rejects; index 2 keeps the narrower path tried first.
             */
            @GeneratedBy(methodName = "constructFallback(VirtualFrame, RubyClass, Object[])", value = HashNodes.ConstructNode.class)
            private static final class ConstructFallbackNode_ extends BaseNode_ {

                ConstructFallbackNode_(@SuppressWarnings("hiding") ConstructNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyClass) {
                        RubyClass arguments0Value_ = (RubyClass) arguments0Value;
                        if (arguments1Value instanceof Object[]) {
                            Object[] store = (Object[]) arguments1Value;
                            return root.constructFallback((VirtualFrame) frameValue, arguments0Value_, store);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ConstructNodeGen root) {
                    return new ConstructFallbackNode_(root);
                }

            }

            /**
             * Missing array entries leave the matching child null; the chain starts uninitialized.
             */
            private ConstructNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

        }

        /**
         * Two RubyNode children and one accepted signature, matching ConstructNodeGen's
         * constructor.
         */
        private ConstructNodeFactory() {
            super(HashNodes.ConstructNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.ConstructNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily created singleton, reused on every later call.
         */
        public static NodeFactory<HashNodes.ConstructNode> getInstance() {
            if (constructNodeFactoryInstance == null) {
                constructNodeFactoryInstance = new ConstructNodeFactory();
            }
            return constructNodeFactoryInstance;
        }

        public static HashNodes.ConstructNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ConstructNodeGen(context, sourceSection, arguments);
        }

    }

    /**
     * Factory for key lookup. The node it builds has one specialization per storage state:
     * HashGuards.isNull holds, neither isNull nor isBuckets holds, or isBuckets holds.
     */
    @GeneratedBy(HashNodes.GetIndexNode.class)
    public static final class GetIndexNodeFactory extends NodeFactoryBase<HashNodes.GetIndexNode> {

        private static GetIndexNodeFactory getIndexNodeFactoryInstance;

        /**
         * Signature registration uses raw Class arrays; the types listed are the same as in the
         * other two-child factories.
         */
        private GetIndexNodeFactory() {
            super(HashNodes.GetIndexNode.class, new Class[] {RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.GetIndexNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * First caller creates the factory; the instance is then shared.
         */
        public static NodeFactory<HashNodes.GetIndexNode> getInstance() {
            if (getIndexNodeFactoryInstance == null) {
                getIndexNodeFactoryInstance = new org.jruby.truffle.nodes.core.HashNodesFactory.GetIndexNodeFactory();
            }
            return getIndexNodeFactoryInstance;
        }

        /**
         * Direct construction of GetIndexNodeGen without the reflective type checks.
         */
        public static HashNodes.GetIndexNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new GetIndexNodeFactory.GetIndexNodeGen(context, sourceSection, arguments);
        }

        /**
         * Besides the child-driven execute, this node offers executeGet for callers that already
         * hold the hash and the key.
         */
        @GeneratedBy(HashNodes.GetIndexNode.class)
        public static final class GetIndexNodeGen extends HashNodes.GetIndexNode implements SpecializedNode {

            /**
             * Child yielding the hash to read from.
             */
            @Node.Child private RubyNode arguments0_;
            /**
             * Child yielding the key; it is never inspected here and is passed untyped to every
             * lookup method.
             */
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            /**
             * Missing array entries leave the matching child null; the chain starts uninitialized.
             */
            private GetIndexNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return specialization_.executeGeneric(frame);
            }

            @Override
            public Object executeGet(VirtualFrame frame, RubyHash hash, Object key) {
                return specialization_.acceptAndExecute(frame, hash, key);
            }

            /**
             * Cost follows the chain head, as in the other chain-based nodes.
             */
            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * Rebinds the copied links' root fields to the copy.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base link of the lookup chain; each link reaches the children and the lookup methods
             * through root.
             */
            @GeneratedBy(HashNodes.GetIndexNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final GetIndexNodeGen root;

                BaseNode_(GetIndexNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Hash child and key child, in the order they are evaluated.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * Evaluates the hash child before the key child, then starts matching at this
                 * link.
                 */
                public Object executeGeneric(Frame frame) {
                    Object hash = root.arguments0_.execute((VirtualFrame) frame);
                    Object key = root.arguments1_.execute((VirtualFrame) frame);
                    return acceptAndExecute(frame, hash, key);
                }

                /**
                 * Example: a hash passing isNull gets GetNullNode_; one failing both isNull and
                 * isBuckets gets GetPackedArrayNode_; one passing isBuckets gets GetBucketsNode_.
                 * A receiver that is not a RubyHash returns null. Every branch calls
                 * transferToInterpreterAndInvalidate before returning, so compiled code built
                 * against the old chain is dropped.
                 */
                protected final SpecializationNode createNext(Frame frame, Object hash, Object key) {
                    if (hash instanceof RubyHash) {
                        RubyHash hashValue = (RubyHash) hash;
                        if (HashGuards.isNull(hashValue)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return GetNullNode_.create(root);
                        }
                        // Reached only after isNull failed, so this branch covers storage that is
                        // neither null nor buckets.
                        if (!HashGuards.isBuckets(hashValue)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return GetPackedArrayNode_.create(root);
                        }
                        // Only bucket storage is left once the two earlier tests have failed.
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        return GetBucketsNode_.create(root);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            /**
             * Tail link that grows the lookup chain when no installed link accepts the values.
             */
            @GeneratedBy(HashNodes.GetIndexNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(GetIndexNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object hash, Object key) {
                    return uninitialized(frame, hash, key);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Forwarding front link, inserted once more than one storage state has been seen at
             * this call site.
             */
            @GeneratedBy(HashNodes.GetIndexNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(GetIndexNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object hash, Object key) {
                    return polymorphicMerge(newNode, super.merge(newNode, frame, hash, key));
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object hash, Object key) {
                    return next.acceptAndExecute(frame, hash, key);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Handles hashes passing isNull; the frame and the untyped key are handed to getNull.
             */
            @GeneratedBy(methodName = "getNull(VirtualFrame, RubyHash, Object)", value = HashNodes.GetIndexNode.class)
            private static final class GetNullNode_ extends BaseNode_ {

                GetNullNode_(GetIndexNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object hash, Object key) {
                    if (hash instanceof RubyHash) {
                        RubyHash hashValue = (RubyHash) hash;
                        // A hash that has since left null storage fails this test and moves on to
                        // next.
                        if (HashGuards.isNull(hashValue)) {
                            return root.getNull((VirtualFrame) frame, hashValue, key);
                        }
                    }
                    return next.acceptAndExecute(frame, hash, key);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new GetNullNode_(root);
                }

            }

            /**
             * The guard repeats both createNext conditions, so a hash that has since gained null
             * or bucket storage moves on to later links.
             */
            @GeneratedBy(methodName = "getPackedArray(VirtualFrame, RubyHash, Object)", value = HashNodes.GetIndexNode.class)
            private static final class GetPackedArrayNode_ extends BaseNode_ {

                GetPackedArrayNode_(GetIndexNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object hash, Object key) {
                    if (hash instanceof RubyHash) {
                        RubyHash hashValue = (RubyHash) hash;
                        if (!HashGuards.isNull(hashValue) && !HashGuards.isBuckets(hashValue)) {
                            return root.getPackedArray((VirtualFrame) frame, hashValue, key);
                        }
                    }
                    return next.acceptAndExecute(frame, hash, key);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new GetPackedArrayNode_(root);
                }

            }

            /**
             * Only isBuckets is tested; index 3 puts it after the null and packed links.
             */
            @GeneratedBy(methodName = "getBuckets(VirtualFrame, RubyHash, Object)", value = HashNodes.GetIndexNode.class)
            private static final class GetBucketsNode_ extends BaseNode_ {

                GetBucketsNode_(GetIndexNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object hash, Object key) {
                    if (hash instanceof RubyHash) {
                        RubyHash hashValue = (RubyHash) hash;
                        if (HashGuards.isBuckets(hashValue)) {
                            return root.getBuckets((VirtualFrame) frame, hashValue, key);
                        }
                    }
                    return next.acceptAndExecute(frame, hash, key);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new GetBucketsNode_(root);
                }

            }
        }
    }

    /**
     * Factory for a lookup node with one fixed path: no specialization chain, and the first child
     * must produce a RubyHash.
     */
    @GeneratedBy(HashNodes.GetOrUndefinedNode.class)
    public static final class GetOrUndefinedNodeFactory extends NodeFactoryBase<HashNodes.GetOrUndefinedNode> {

        private static GetOrUndefinedNodeFactory getOrUndefinedNodeFactoryInstance;

        /**
         * Two RubyNode children, one accepted signature.
         */
        private GetOrUndefinedNodeFactory() {
            super(HashNodes.GetOrUndefinedNode.class, new Class[] {RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.GetOrUndefinedNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Created on the first call and shared afterwards.
         */
        public static NodeFactory<HashNodes.GetOrUndefinedNode> getInstance() {
            if (getOrUndefinedNodeFactoryInstance == null) {
                getOrUndefinedNodeFactoryInstance = new org.jruby.truffle.nodes.core.HashNodesFactory.GetOrUndefinedNodeFactory();
            }
            return getOrUndefinedNodeFactoryInstance;
        }

        /**
         * Typed constructor path, bypassing createNode's checks.
         */
        public static HashNodes.GetOrUndefinedNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new GetOrUndefinedNodeFactory.GetOrUndefinedNodeGen(context, sourceSection, arguments);
        }

        /**
         * Two children and no chain; the getOrUndefined method of HashNodes.GetOrUndefinedNode
         * does the lookup.
         */
        @GeneratedBy(HashNodes.GetOrUndefinedNode.class)
        public static final class GetOrUndefinedNodeGen extends HashNodes.GetOrUndefinedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * A null or short argument array leaves the missing children null.
             */
            private GetOrUndefinedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                // Asks the first child for a RubyHash directly. If it yields something else,
                // UnexpectedResultException carries that value; the key child is still evaluated
                // so the thrown UnsupportedSpecializationException reports both operands, and the
                // key expression runs in the same order as on the success path.
                RubyHash hash;
                try {
                    hash = arguments0_.executeRubyHash(frame);
                } catch (UnexpectedResultException ex) {
                    Object key = arguments1_.execute(frame);
                    throw unsupported(ex.getResult(), key);
                }
                Object key = arguments1_.execute(frame);
                return getOrUndefined(frame, hash, key);
            }

            @Override
            public NodeCost getCost() {
                // Always MONOMORPHIC, since this node never changes shape.
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Pairs each child with the value it produced, position by position, for the error
             * report.
             */
            protected UnsupportedSpecializationException unsupported(Object hash, Object key) {
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, new Object[] {hash, key});
            }
        }
    }

    /**
     * Factory for key assignment; the node has three children: hash, key and value.
     */
    @GeneratedBy(HashNodes.SetIndexNode.class)
    public static final class SetIndexNodeFactory extends NodeFactoryBase<HashNodes.SetIndexNode> {

        private static SetIndexNodeFactory setIndexNodeFactoryInstance;

        /**
         * Three RubyNode children are registered, one more than the lookup factories.
         */
        private SetIndexNodeFactory() {
            super(HashNodes.SetIndexNode.class, new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class<?>[][] {new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.SetIndexNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily built singleton, shared by all later callers.
         */
        public static NodeFactory<HashNodes.SetIndexNode> getInstance() {
            if (setIndexNodeFactoryInstance == null) {
                setIndexNodeFactoryInstance = new SetIndexNodeFactory();
            }
            return setIndexNodeFactoryInstance;
        }

        /**
         * Builds the node directly; the SourceSection type is written with its package name but is
         * the same class as elsewhere.
         */
        public static HashNodes.SetIndexNode create(RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
            return new SetIndexNodeGen(context, sourceSection, arguments);
        }

        /**
         * Six specializations: three storage states (null, packed, buckets) times whether the key
         * is a RubyString.
         */
        @GeneratedBy(HashNodes.SetIndexNode.class)
        public static final class SetIndexNodeGen extends HashNodes.SetIndexNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private BaseNode_ specialization_;

            /**
             * Each of the three children is taken by position; fewer than three entries leave the
             * rest null.
             */
            private SetIndexNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            /**
             * Cost follows the chain head.
             */
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base link of the assignment chain; all four values flow through acceptAndExecute
             * untouched until a link accepts them.
             */
            @GeneratedBy(HashNodes.SetIndexNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final SetIndexNodeGen root;

                BaseNode_(SetIndexNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Hash, key and value children, in evaluation order.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    Object arguments2Value_ = root.arguments2_.execute((VirtualFrame) frameValue);
                    return this.acceptAndExecute(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Tests storage state first, then key kind. Example: a hash passing isNull with a
                 * RubyString key fails the first branch because root.isRubyString accepts the key,
                 * then matches the second and gets SetNull1Node_; a bucket hash whose key
                 * root.isRubyString rejects gets SetBuckets0Node_. A non-hash receiver returns
                 * null. Every branch calls transferToInterpreterAndInvalidate before returning.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        // The Object-key variants test the key with root.isRubyString; the string
                        // variants below use instanceof RubyString.
                        if (HashGuards.isNull(arguments0Value_) && !root.isRubyString(arguments1Value)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return SetNull0Node_.create(root);
                        }
                        if (arguments1Value instanceof RubyString && HashGuards.isNull(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return SetNull1Node_.create(root);
                        }
                        // Packed storage is expressed as failing both isNull and isBuckets.
                        if (!HashGuards.isNull(arguments0Value_) && !HashGuards.isBuckets(arguments0Value_) && !root.isRubyString(arguments1Value)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return SetPackedArray0Node_.create(root);
                        }
                        if (arguments1Value instanceof RubyString && !HashGuards.isNull(arguments0Value_) && !HashGuards.isBuckets(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return SetPackedArray1Node_.create(root);
                        }
                        // Bucket storage with a key root.isRubyString rejects.
                        if (HashGuards.isBuckets(arguments0Value_) && !root.isRubyString(arguments1Value)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return SetBuckets0Node_.create(root);
                        }
                        if (arguments1Value instanceof RubyString && HashGuards.isBuckets(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return SetBuckets1Node_.create(root);
                        }
                    }
                    return null;
                }

                /**
                 * Front link used once several storage and key combinations have been seen.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(HashNodes.SetIndexNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SetIndexNodeGen root) {
                    // Tail link, ordered after all six specializations.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SetIndexNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.SetIndexNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                /**
                 * Index 0 places this forwarding link ahead of every specialization.
                 */
                PolymorphicNode_(SetIndexNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SetIndexNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Null storage with a key root.isRubyString rejects; key and value are passed untyped.
             */
            @GeneratedBy(methodName = "setNull(VirtualFrame, RubyHash, Object, Object)", value = HashNodes.SetIndexNode.class)
            private static final class SetNull0Node_ extends BaseNode_ {

                SetNull0Node_(SetIndexNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (HashGuards.isNull(arguments0Value_) && !root.isRubyString(arguments1Value)) {
                            return root.setNull((VirtualFrame) frameValue, arguments0Value_, arguments1Value, arguments2Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SetIndexNodeGen root) {
                    return new SetNull0Node_(root);
                }
            }

            /**
             * Null storage with a RubyString key; the key is cast before setNull is called, so the
             * string-key overload of setNull in HashNodes.SetIndexNode is the one invoked.
             */
            @GeneratedBy(methodName = "setNull(VirtualFrame, RubyHash, RubyString, Object)", value = HashNodes.SetIndexNode.class)
            private static final class SetNull1Node_ extends BaseNode_ {

                SetNull1Node_(SetIndexNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash && arguments1Value instanceof RubyString) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        RubyString arguments1Value_ = (RubyString) arguments1Value;
                        if (HashGuards.isNull(arguments0Value_)) {
                            return root.setNull((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SetIndexNodeGen root) {
                    return new SetNull1Node_(root);
                }
            }

            /**
             * Packed storage, non-string key; the guard repeats all three createNext conditions.
             */
            @GeneratedBy(methodName = "setPackedArray(VirtualFrame, RubyHash, Object, Object)", value = HashNodes.SetIndexNode.class)
            private static final class SetPackedArray0Node_ extends BaseNode_ {

                SetPackedArray0Node_(SetIndexNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (!HashGuards.isNull(arguments0Value_) && !HashGuards.isBuckets(arguments0Value_) && !root.isRubyString(arguments1Value)) {
                            return root.setPackedArray((VirtualFrame) frameValue, arguments0Value_, arguments1Value, arguments2Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SetIndexNodeGen root) {
                    return new SetPackedArray0Node_(root);
                }
            }

            /**
             * Packed storage with a RubyString key, which is cast before the call so the
             * string-key overload of setPackedArray runs.
             */
            @GeneratedBy(methodName = "setPackedArray(VirtualFrame, RubyHash, RubyString, Object)", value = HashNodes.SetIndexNode.class)
            private static final class SetPackedArray1Node_ extends BaseNode_ {

                SetPackedArray1Node_(SetIndexNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash && arguments1Value instanceof RubyString) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        RubyString arguments1Value_ = (RubyString) arguments1Value;
                        if (!HashGuards.isNull(arguments0Value_) && !HashGuards.isBuckets(arguments0Value_)) {
                            return root.setPackedArray((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SetIndexNodeGen root) {
                    return new SetPackedArray1Node_(root);
                }
            }

            /**
             * Bucket storage with a non-string key; this is the only assignment path that calls
             * its method without the frame.
             */
            @GeneratedBy(methodName = "setBuckets(RubyHash, Object, Object)", value = HashNodes.SetIndexNode.class)
            private static final class SetBuckets0Node_ extends BaseNode_ {

                SetBuckets0Node_(SetIndexNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (HashGuards.isBuckets(arguments0Value_) && !root.isRubyString(arguments1Value)) {
                            return root.setBuckets(arguments0Value_, arguments1Value, arguments2Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SetIndexNodeGen root) {
                    return new SetBuckets0Node_(root);
                }
            }

            /**
             * Bucket storage with a RubyString key; unlike SetBuckets0Node_ this variant passes
             * the frame.
             */
            @GeneratedBy(methodName = "setBuckets(VirtualFrame, RubyHash, RubyString, Object)", value = HashNodes.SetIndexNode.class)
            private static final class SetBuckets1Node_ extends BaseNode_ {

                SetBuckets1Node_(SetIndexNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash && arguments1Value instanceof RubyString) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        RubyString arguments1Value_ = (RubyString) arguments1Value;
                        if (HashGuards.isBuckets(arguments0Value_)) {
                            return root.setBuckets((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(SetIndexNodeGen root) {
                    return new SetBuckets1Node_(root);
                }
            }
        }
    }

    /**
     * Factory for the one-operand clearing node; its two specializations call emptyNull and empty.
     */
    @GeneratedBy(HashNodes.ClearNode.class)
    public static final class ClearNodeFactory extends NodeFactoryBase<HashNodes.ClearNode> {

        private static ClearNodeFactory clearNodeFactoryInstance;

        /**
         * One RubyNode child and one accepted signature.
         */
        private ClearNodeFactory() {
            super(HashNodes.ClearNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.ClearNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory once and shares it.
         */
        public static NodeFactory<HashNodes.ClearNode> getInstance() {
            if (clearNodeFactoryInstance == null) {
                clearNodeFactoryInstance = new ClearNodeFactory();
            }
            return clearNodeFactoryInstance;
        }

        public static HashNodes.ClearNode create(RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, RubyNode[] arguments) {
            return new ClearNodeGen(context, sourceSection, arguments);
        }

        /**
         * One-child node with a two-link specialization chain.
         */
        @GeneratedBy(HashNodes.ClearNode.class)
        public static final class ClearNodeGen extends HashNodes.ClearNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            /**
             * A null or empty array leaves the only child null.
             */
            private ClearNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base link; all it needs from root is the single hash child and the two clearing
             * methods.
             */
            @GeneratedBy(HashNodes.ClearNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final ClearNodeGen root;

                BaseNode_(ClearNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Evaluates the one operand, then starts matching at this link.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    return this.acceptAndExecute(frameValue, arguments0Value_);
                }

                /**
                 * Splits on HashGuards.isNull only: a hash passing it gets EmptyNullNode_, any
                 * other hash, whatever its storage, gets EmptyNode_, and a non-hash returns null.
                 * Unlike the lookup chain it does not call transferToInterpreterAndInvalidate
                 * before returning.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (HashGuards.isNull(arguments0Value_)) {
                            return EmptyNullNode_.create(root);
                        }
                        return EmptyNode_.create(root);
                    }
                    return null;
                }

                /**
                 * Front link used once both storage cases have occurred.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(HashNodes.ClearNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                /**
                 * Tail link, ordered after both specializations.
                 */
                UninitializedNode_(ClearNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ClearNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.ClearNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ClearNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(ClearNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Hash passing isNull; anything else goes to next.
             */
            @GeneratedBy(methodName = "emptyNull(RubyHash)", value = HashNodes.ClearNode.class)
            private static final class EmptyNullNode_ extends BaseNode_ {

                EmptyNullNode_(ClearNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (HashGuards.isNull(arguments0Value_)) {
                            return root.emptyNull(arguments0Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(ClearNodeGen root) {
                    return new EmptyNullNode_(root);
                }
            }

            /**
             * Guard is only !isNull, so null-storage hashes are passed on to next and every other
             * hash is handled here.
             */
            @GeneratedBy(methodName = "empty(RubyHash)", value = HashNodes.ClearNode.class)
            private static final class EmptyNode_ extends BaseNode_ {

                EmptyNode_(ClearNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (!HashGuards.isNull(arguments0Value_)) {
                            return root.empty(arguments0Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(ClearNodeGen root) {
                    return new EmptyNode_(root);
                }
            }
        }
    }

    /**
     * Factory for a one-operand node with a fixed path. Its singleton field is declared after
     * getInstance, which Java permits for static fields.
     */
    @GeneratedBy(HashNodes.CompareByIdentityNode.class)
    public static final class CompareByIdentityNodeFactory extends NodeFactoryBase<HashNodes.CompareByIdentityNode> {

        private CompareByIdentityNodeFactory() {
            super(HashNodes.CompareByIdentityNode.class, new Class[]{RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.CompareByIdentityNode createNode(Object... args) {
            if (args.length == 3 && (args[0] == null || args[0] instanceof RubyContext) && (args[1] == null || args[1] instanceof SourceSection) && (args[2] == null || args[2] instanceof RubyNode[])) {
                return create((RubyContext) args[0], (SourceSection) args[1], (RubyNode[]) args[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * First call creates the factory; later calls reuse it.
         */
        public static NodeFactory<HashNodes.CompareByIdentityNode> getInstance() {
            if (compareByIdentityNodeFactoryInstance == null) {
                compareByIdentityNodeFactoryInstance = new HashNodesFactory.CompareByIdentityNodeFactory();
            }
            return compareByIdentityNodeFactoryInstance;
        }

        private static CompareByIdentityNodeFactory compareByIdentityNodeFactoryInstance;

        /**
         * Typed construction, skipping the reflective checks.
         */
        public static HashNodes.CompareByIdentityNode create(RubyContext context, SourceSection section, RubyNode[] arguments) {
            return new CompareByIdentityNodeGen(context, section, arguments);
        }

        /**
         * One child and no specialization chain.
         */
        @GeneratedBy(HashNodes.CompareByIdentityNode.class)
        public static final class CompareByIdentityNodeGen extends HashNodes.CompareByIdentityNode {

            @Node.Child private RubyNode arguments0_;

            /**
             * An explicit if/else takes the place of the conditional expression used elsewhere;
             * either way arguments0_ is null when no operand is supplied.
             */
            private CompareByIdentityNodeGen(RubyContext context, SourceSection section, RubyNode[] arguments) {
                super(context, section);
                if (arguments != null && 0 < arguments.length) {
                    this.arguments0_ = arguments[0];
                } else {
                    this.arguments0_ = null;
                }
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // A child value that is not a RubyHash ends in UnsupportedSpecializationException
                // carrying that value.
                RubyHash arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeRubyHash(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return compareByIdentity(arguments0Value_);
            }

            /**
             * Fixed at MONOMORPHIC because the node never changes shape.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Reports the single child together with the value it produced.
             */
            protected UnsupportedSpecializationException unsupported(Object arguments0Value) {
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_}, new Object[] { arguments0Value});
            }

        }
    }

    /**
     * Factory for another fixed-path, one-operand node built the same way as
     * CompareByIdentityNodeFactory.
     */
    @GeneratedBy(HashNodes.IsCompareByIdentityNode.class)
    public static final class IsCompareByIdentityNodeFactory extends NodeFactoryBase<HashNodes.IsCompareByIdentityNode> {

        private IsCompareByIdentityNodeFactory() {
            super(HashNodes.IsCompareByIdentityNode.class, new Class[]{RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.IsCompareByIdentityNode createNode(Object... args) {
            // Three arguments matching the registered signature are required.
            if (args.length == 3 && (args[0] == null || args[0] instanceof RubyContext) && (args[1] == null || args[1] instanceof SourceSection) && (args[2] == null || args[2] instanceof RubyNode[])) {
                return create((RubyContext) args[0], (SourceSection) args[1], (RubyNode[]) args[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Lazily created, then shared.
         */
        public static NodeFactory<HashNodes.IsCompareByIdentityNode> getInstance() {
            if (isCompareByIdentityNodeFactoryInstance == null) {
                isCompareByIdentityNodeFactoryInstance = new HashNodesFactory.IsCompareByIdentityNodeFactory();
            }
            return isCompareByIdentityNodeFactoryInstance;
        }

        private static IsCompareByIdentityNodeFactory isCompareByIdentityNodeFactoryInstance;

        public static HashNodes.IsCompareByIdentityNode create(RubyContext context, SourceSection section, RubyNode[] arguments) {
            return new IsCompareByIdentityNodeGen(context, section, arguments);
        }

        /**
         * One child, no chain; the hash is obtained through executeRubyHash.
         */
        @GeneratedBy(HashNodes.IsCompareByIdentityNode.class)
        public static final class IsCompareByIdentityNodeGen extends HashNodes.IsCompareByIdentityNode {

            @Node.Child private RubyNode arguments0_;

            /**
             * Missing operand leaves the child null.
             */
            private IsCompareByIdentityNodeGen(RubyContext context, SourceSection section, RubyNode[] arguments) {
                super(context, section);
                if (arguments != null && 0 < arguments.length) {
                    this.arguments0_ = arguments[0];
                } else {
                    this.arguments0_ = null;
                }
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Passes the hash to this node's compareByIdentity method and returns its result;
                // a non-hash operand is reported through unsupported.
                RubyHash arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeRubyHash(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return compareByIdentity(arguments0Value_);
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Builds the error from the single child and its value.
             */
            protected UnsupportedSpecializationException unsupported(Object arguments0Value) {
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_}, new Object[] { arguments0Value});
            }

        }
    }

    /**
     * Factory for the fixed-path node that reads a hash's default proc.
     */
    @GeneratedBy(HashNodes.DefaultProcNode.class)
    public static final class DefaultProcNodeFactory extends NodeFactoryBase<HashNodes.DefaultProcNode> {

        private DefaultProcNodeFactory() {
            super(HashNodes.DefaultProcNode.class, new Class[]{RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.DefaultProcNode createNode(Object... args) {
            // Same three-argument validation as the other factories.
            if (args.length == 3 && (args[0] == null || args[0] instanceof RubyContext) && (args[1] == null || args[1] instanceof SourceSection) && (args[2] == null || args[2] instanceof RubyNode[])) {
                return create((RubyContext) args[0], (SourceSection) args[1], (RubyNode[]) args[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Singleton created on first request.
         */
        public static NodeFactory<HashNodes.DefaultProcNode> getInstance() {
            if (defaultProcNodeFactoryInstance == null) {
                defaultProcNodeFactoryInstance = new HashNodesFactory.DefaultProcNodeFactory();
            }
            return defaultProcNodeFactoryInstance;
        }

        private static DefaultProcNodeFactory defaultProcNodeFactoryInstance;

        public static HashNodes.DefaultProcNode create(RubyContext context, SourceSection section, RubyNode[] arguments) {
            return new DefaultProcNodeGen(context, section, arguments);
        }

        /**
         * One child evaluated as a RubyHash; no specialization chain.
         */
        @GeneratedBy(HashNodes.DefaultProcNode.class)
        public static final class DefaultProcNodeGen extends HashNodes.DefaultProcNode {

            @Node.Child private RubyNode arguments0_;

            private DefaultProcNodeGen(RubyContext context, SourceSection section, RubyNode[] arguments) {
                super(context, section);
                if (arguments != null && 0 < arguments.length) {
                    this.arguments0_ = arguments[0];
                } else {
                    this.arguments0_ = null;
                }
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // A non-hash operand is reported through UnsupportedSpecializationException; a
                // hash is passed to defaultProc.
                RubyHash arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeRubyHash(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return defaultProc(arguments0Value_);
            }

            /**
             * Constant cost; the node has one path only.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            protected UnsupportedSpecializationException unsupported(Object arguments0Value) {
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_}, new Object[] { arguments0Value});
            }

        }
    }

    /**
     * Factory for key removal with three children; the third operand is passed through to the
     * delete methods untyped.
     */
    @GeneratedBy(HashNodes.DeleteNode.class)
    public static final class DeleteNodeFactory extends NodeFactoryBase<HashNodes.DeleteNode> {

        private DeleteNodeFactory() {
            super(HashNodes.DeleteNode.class, new Class[]{RubyNode.class, RubyNode.class, RubyNode.class},
                    new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.DeleteNode createNode(Object... args) {
            // Three-argument check against the registered signature.
            if (args.length == 3 && (args[0] == null || args[0] instanceof RubyContext) && (args[1] == null || args[1] instanceof SourceSection) && (args[2] == null || args[2] instanceof RubyNode[])) {
                return create((RubyContext) args[0], (SourceSection) args[1], (RubyNode[]) args[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Created lazily, reused after.
         */
        public static NodeFactory<HashNodes.DeleteNode> getInstance() {
            if (deleteNodeFactoryInstance == null) {
                deleteNodeFactoryInstance = new HashNodesFactory.DeleteNodeFactory();
            }
            return deleteNodeFactoryInstance;
        }

        private static DeleteNodeFactory deleteNodeFactoryInstance;

        public static HashNodes.DeleteNode create(RubyContext context, SourceSection section, RubyNode[] arguments) {
            return new DeleteNodeGen(context, section, arguments);
        }

        /**
         * Three children and a chain with one link per storage case.
         */
        @GeneratedBy(HashNodes.DeleteNode.class)
        public static final class DeleteNodeGen extends HashNodes.DeleteNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private BaseNode_ specialization_;

            /**
             * Each child taken by position with an explicit if/else; short arrays leave later
             * children null.
             */
            private DeleteNodeGen(RubyContext context, SourceSection section, RubyNode[] arguments) {
                super(context, section);
                if (arguments != null && 0 < arguments.length) {
                    this.arguments0_ = arguments[0];
                } else {
                    this.arguments0_ = null;
                }
                if (arguments != null && 1 < arguments.length) {
                    this.arguments1_ = arguments[1];
                } else {
                    this.arguments1_ = null;
                }
                if (arguments != null && 2 < arguments.length) {
                    this.arguments2_ = arguments[2];
                } else {
                    this.arguments2_ = null;
                }
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base link; it reaches all three children and the delete methods through root.
             */
            @GeneratedBy(HashNodes.DeleteNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final DeleteNodeGen root;

                BaseNode_(DeleteNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { this.root.arguments0_, this.root.arguments1_, this.root.arguments2_};
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Evaluates the hash, the key and the third operand in that order.
                    Object arguments0Value_ = this.root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute((VirtualFrame) frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute((VirtualFrame) frameValue);
                    return this.acceptAndExecute(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Tests null storage first; then packed storage on a hash that fails
                 * isCompareByIdentity; then bucket storage with no identity test. A hash that
                 * fails isNull and isBuckets but passes isCompareByIdentity matches no branch, so
                 * createNext returns null for it, as it does for a non-hash receiver.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (HashGuards.isNull(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return DeleteNullNode_.create(root);
                        }
                        if (!HashGuards.isBuckets(arguments0Value_) && !HashGuards.isCompareByIdentity(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return DeletePackedArrayNode_.create(root);
                        }
                        if (HashGuards.isBuckets(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return DeleteNode_.create(root);
                        }
                    }
                    return null;
                }

                /**
                 * Front link used once several storage cases have been seen.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(HashNodes.DeleteNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                /**
                 * Tail link, ordered after all three specializations.
                 */
                UninitializedNode_(DeleteNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(DeleteNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.DeleteNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                /**
                 * Index 0 keeps this forwarding link first.
                 */
                PolymorphicNode_(DeleteNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(DeleteNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Null storage; key and third operand passed untyped with the frame.
             */
            @GeneratedBy(methodName = "deleteNull(VirtualFrame, RubyHash, Object, Object)", value = HashNodes.DeleteNode.class)
            private static final class DeleteNullNode_ extends BaseNode_ {

                DeleteNullNode_(DeleteNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (HashGuards.isNull(arguments0Value_)) {
                            return this.root.deleteNull((VirtualFrame) frameValue, arguments0Value_, arguments1Value, arguments2Value);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(DeleteNodeGen root) {
                    return new DeleteNullNode_(root);
                }
            }

            /**
             * Packed storage on a hash that fails isCompareByIdentity; the guard repeats all three
             * createNext tests.
             */
            @GeneratedBy(methodName = "deletePackedArray(VirtualFrame, RubyHash, Object, Object)", value = HashNodes.DeleteNode.class)
            private static final class DeletePackedArrayNode_ extends BaseNode_ {

                DeletePackedArrayNode_(DeleteNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (!HashGuards.isNull(arguments0Value_) && !HashGuards.isBuckets(arguments0Value_) && !HashGuards.isCompareByIdentity(arguments0Value_)) {
                            return this.root.deletePackedArray((VirtualFrame) frameValue, arguments0Value_, arguments1Value, arguments2Value);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(DeleteNodeGen root) {
                    return new DeletePackedArrayNode_(root);
                }
            }

            /**
             * Bucket storage of either identity mode; index 3 puts it after the packed path.
             */
            @GeneratedBy(methodName = "delete(VirtualFrame, RubyHash, Object, Object)", value = HashNodes.DeleteNode.class)
            private static final class DeleteNode_ extends BaseNode_ {

                DeleteNode_(DeleteNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (HashGuards.isBuckets(arguments0Value_)) {
                            return this.root.delete((VirtualFrame) frameValue, arguments0Value_, arguments1Value, arguments2Value);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(DeleteNodeGen root) {
                    return new DeleteNode_(root);
                }
            }

        }
    }

    /**
     * Factory for iteration; the second operand is either a RubyProc block or an
     * UndefinedPlaceholder standing for a missing block.
     */
    @GeneratedBy(HashNodes.EachNode.class)
    public static final class EachNodeFactory extends NodeFactoryBase<HashNodes.EachNode> {

        private static EachNodeFactory eachNodeFactoryInstance;

        /**
         * Two RubyNode children and one accepted signature.
         */
        private EachNodeFactory() {
            super(HashNodes.EachNode.class, new Class[] { RubyNode.class, RubyNode.class },
                    new Class[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        /**
         * Validates three arguments against the signature and throws IllegalArgumentException on
         * any mismatch.
         */
        public HashNodes.EachNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * First use creates the singleton.
         */
        public static NodeFactory<HashNodes.EachNode> getInstance() {
            if (eachNodeFactoryInstance == null) {
                eachNodeFactoryInstance = new HashNodesFactory.EachNodeFactory();
            }
            return eachNodeFactoryInstance;
        }

        public static HashNodes.EachNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EachNodeGen(context, sourceSection, arguments);
        }

        /**
         * Two children and a chain of four specializations.
         */
        @GeneratedBy(HashNodes.EachNode.class)
        public static final class EachNodeGen extends HashNodes.EachNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            /**
             * Missing array entries leave the matching child null.
             */
            private EachNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public java.lang.Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.EachNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final EachNodeGen root;

                BaseNode_(EachNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                public java.lang.Object executeGeneric(Frame frameValue) {
                    // Evaluates the hash, then the block operand.
                    java.lang.Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    java.lang.Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * With a RubyProc block the storage test picks among three links: isNull gives
                 * EachNullNode_, packed storage EachPackedArrayNode_, bucket storage
                 * EachBucketsNode_. With an UndefinedPlaceholder the storage is not examined and
                 * EachNode_ is chosen. Any other second operand, or a non-hash receiver, returns
                 * null. Every branch calls transferToInterpreterAndInvalidate first.
                 */
                protected final SpecializationNode createNext(Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (arguments1Value instanceof RubyProc) {
                            if (HashGuards.isNull(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return EachNullNode_.create(root);
                            } else if (!HashGuards.isBuckets(arguments0Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return EachPackedArrayNode_.create(root);
                            } else {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return EachBucketsNode_.create(root);
                            }
                        } else if (arguments1Value instanceof UndefinedPlaceholder) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return EachNode_.create(root);
                        }
                    }
                    return null;
                }

                /**
                 * Front link, used when both block and no-block calls, or several storage states,
                 * occur at one site.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(HashNodes.EachNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                /**
                 * Tail link, ordered after the four specializations.
                 */
                UninitializedNode_(EachNodeGen root) {
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.EachNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(EachNodeGen root) {
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Null storage with a block; the only block path that does not receive the frame.
             */
            @GeneratedBy(methodName = "eachNull(RubyHash, RubyProc)", value = HashNodes.EachNode.class)
            private static final class EachNullNode_ extends BaseNode_ {

                EachNullNode_(EachNodeGen root) {
                    super(root, 1);
                }

                public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    if ((arguments0Value instanceof RubyHash) && (arguments1Value instanceof RubyProc)) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (HashGuards.isNull(arguments0Value_)) {
                            return root.eachNull(arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new EachNullNode_(root);
                }
            }

            /**
             * Packed storage with a block; both isNull and isBuckets are re-checked on each call.
             */
            @GeneratedBy(methodName = "eachPackedArray(VirtualFrame, RubyHash, RubyProc)", value = HashNodes.EachNode.class)
            private static final class EachPackedArrayNode_ extends BaseNode_ {

                EachPackedArrayNode_(EachNodeGen root) {
                    super(root, 2);
                }

                public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    if ((arguments0Value instanceof RubyHash) && (arguments1Value instanceof RubyProc)) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (!HashGuards.isNull(arguments0Value_) && !HashGuards.isBuckets(arguments0Value_)) {
                            return root.eachPackedArray((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new EachPackedArrayNode_(root);
                }
            }

            /**
             * Bucket storage with a block.
             */
            @GeneratedBy(methodName = "eachBuckets(VirtualFrame, RubyHash, RubyProc)", value = HashNodes.EachNode.class)
            private static final class EachBucketsNode_ extends BaseNode_ {

                EachBucketsNode_(EachNodeGen root) {
                    super(root, 3);
                }

                public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    if ((arguments0Value instanceof RubyHash) && (arguments1Value instanceof RubyProc)) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        RubyProc arguments1Value_ = (RubyProc) arguments1Value;
                        if (HashGuards.isBuckets(arguments0Value_)) {
                            return root.eachBuckets((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new EachBucketsNode_(root);
                }
            }

            /**
             * No storage guard: any hash with the placeholder is accepted, and each receives the
             * frame.
             */
            @GeneratedBy(methodName = "each(VirtualFrame, RubyHash, UndefinedPlaceholder)", value = HashNodes.EachNode.class)
            private static final class EachNode_ extends BaseNode_ {

                EachNode_(EachNodeGen root) {
                    super(root, 4);
                }

                public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    if ((arguments0Value instanceof RubyHash) && (arguments1Value instanceof UndefinedPlaceholder)) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        return root.each((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EachNodeGen root) {
                    return new EachNode_(root);
                }
            }
        }
    }

    /**
     * Factory for the emptiness test; the node chooses between emptyNull and emptyPackedArray.
     */
    @GeneratedBy(HashNodes.EmptyNode.class)
    public static final class EmptyNodeFactory extends NodeFactoryBase<HashNodes.EmptyNode> {

        private static EmptyNodeFactory emptyNodeFactoryInstance;

        private EmptyNodeFactory() {
            super(HashNodes.EmptyNode.class, new Class[] { RubyNode.class },
                    new Class[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        /**
         * Three arguments matching the signature, each possibly null, or IllegalArgumentException.
         */
        public HashNodes.EmptyNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily built singleton.
         */
        public static NodeFactory<HashNodes.EmptyNode> getInstance() {
            if (emptyNodeFactoryInstance == null) {
                emptyNodeFactoryInstance = new HashNodesFactory.EmptyNodeFactory();
            }
            return emptyNodeFactoryInstance;
        }

        public static HashNodes.EmptyNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EmptyNodeGen(context, sourceSection, arguments);
        }

        /**
         * One child and a two-link chain.
         */
        @GeneratedBy(HashNodes.EmptyNode.class)
        public static final class EmptyNodeGen extends HashNodes.EmptyNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            /**
             * A missing operand leaves the child null.
             */
            private EmptyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public java.lang.Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.EmptyNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final EmptyNodeGen root;

                BaseNode_(EmptyNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
                }

                /**
                 * Evaluates the single operand before matching.
                 */
                public java.lang.Object executeGeneric(Frame frameValue) {
                    java.lang.Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_);
                }

                /**
                 * A hash passing isNull gets EmptyNullNode_; every other hash, bucket storage
                 * included, gets EmptyPackedArrayNode_, since that link's guard is only !isNull. A
                 * non-hash returns null; no transferToInterpreterAndInvalidate call is made here.
                 */
                protected final SpecializationNode createNext(Frame frameValue, java.lang.Object arguments0Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (HashGuards.isNull(arguments0Value_)) {
                            return EmptyNullNode_.create(root);
                        } else {
                            return EmptyPackedArrayNode_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(HashNodes.EmptyNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                /**
                 * Tail link after both specializations.
                 */
                UninitializedNode_(EmptyNodeGen root) {
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(EmptyNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.EmptyNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(EmptyNodeGen root) {
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, java.lang.Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object arguments0Value) {
                    return next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(EmptyNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Null storage case; anything else is forwarded.
             */
            @GeneratedBy(methodName = "emptyNull(RubyHash)", value = HashNodes.EmptyNode.class)
            private static final class EmptyNullNode_ extends BaseNode_ {

                EmptyNullNode_(EmptyNodeGen root) {
                    super(root, 1);
                }

                public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object arguments0Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (HashGuards.isNull(arguments0Value_)) {
                            return root.emptyNull(arguments0Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(EmptyNodeGen root) {
                    return new EmptyNullNode_(root);
                }
            }

            /**
             * Handles every hash that fails isNull, whatever its other storage tests would say.
             */
            @GeneratedBy(methodName = "emptyPackedArray(RubyHash)", value = HashNodes.EmptyNode.class)
            private static final class EmptyPackedArrayNode_ extends BaseNode_ {

                EmptyPackedArrayNode_(EmptyNodeGen root) {
                    super(root, 2);
                }

                public java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object arguments0Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (!HashGuards.isNull(arguments0Value_)) {
                            return root.emptyPackedArray(arguments0Value_);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value);
                }

                static BaseNode_ create(EmptyNodeGen root) {
                    return new EmptyPackedArrayNode_(root);
                }
            }
        }
    }

    /**
     * Factory for the three-operand initialisation node: the hash, a default value or
     * UndefinedPlaceholder, and a block or UndefinedPlaceholder.
     */
    @GeneratedBy(HashNodes.InitializeNode.class)
    public static final class InitializeNodeFactory extends NodeFactoryBase<HashNodes.InitializeNode> {
        private static InitializeNodeFactory initializeNodeFactoryInstance;

        private InitializeNodeFactory() {
            // Three RubyNode children and one accepted constructor signature.
            super(HashNodes.InitializeNode.class, new Class[]{RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][] { new Class[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.InitializeNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Singleton created on the first request.
         */
        public static NodeFactory<HashNodes.InitializeNode> getInstance() {
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        public static HashNodes.InitializeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InitializeNodeGen(context, sourceSection, arguments);
        }

        /**
         * Three children feeding a chain of four initialize overloads.
         */
        @GeneratedBy(HashNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends HashNodes.InitializeNode implements SpecializedNode {
            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @Node.Child
            private RubyNode arguments2_;
            @Node.Child
            private BaseNode_ specialization_;

            /**
             * Short or null argument arrays leave the later children null.
             */
            private InitializeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null) && (0 < arguments.length) ? arguments[0] : null);
                this.arguments1_ = ((arguments != null) && (1 < arguments.length) ? arguments[1] : null);
                this.arguments2_ = ((arguments != null) && (2 < arguments.length) ? arguments[2] : null);
                this.specialization_ = UninitializedNode_.create(this);
            }

            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base link; it calls the initialize overloads through root.
             */
            @GeneratedBy(HashNodes.InitializeNode.class)
            static private abstract class BaseNode_ extends RubyTypesGen.RubyTypesNode {
                protected final InitializeNodeGen root;

                BaseNode_(InitializeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{this.root.arguments0_, this.root.arguments1_, this.root.arguments2_};
                }

                /**
                 * Evaluates the hash, the second operand and the third operand, in that order.
                 */
                public Object executeGeneric(Frame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute((VirtualFrame) frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute((VirtualFrame) frameValue);
                    return this.acceptAndExecute(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Example: (hash, undefined, undefined) gives Initialize0Node_; (hash, undefined,
                 * proc) gives Initialize1Node_; (hash, 5, undefined) gives Initialize2Node_;
                 * (hash, 5, proc) gives Initialize3Node_, the last two only when
                 * root.isUndefinedPlaceholder rejects the second operand. A third operand of any
                 * other type, or a non-hash receiver, returns null. No branch calls
                 * transferToInterpreterAndInvalidate.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash) {
                        if (arguments1Value instanceof UndefinedPlaceholder) {
                            if (arguments2Value instanceof UndefinedPlaceholder) {
                                return Initialize0Node_.create(this.root);
                            }
                            if (arguments2Value instanceof RubyProc) {
                                return Initialize1Node_.create(this.root);
                            }
                        }

                        // The isUndefinedPlaceholder check keeps the all-undefined case, already
                        // handled above, out of this overload.
                        if (arguments2Value instanceof UndefinedPlaceholder && !root.isUndefinedPlaceholder(arguments1Value)) {
                            return Initialize2Node_.create(this.root);
                        }
                        if (arguments2Value instanceof RubyProc && !root.isUndefinedPlaceholder(arguments1Value)) {
                            return Initialize3Node_.create(this.root);
                        }
                    }

                    return null;
                }

                /**
                 * Front link used once more than one argument shape occurs.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }
            }

            @GeneratedBy(HashNodes.InitializeNode.class)
            static private final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(InitializeNodeGen root) {
                    // 2147483647 is Integer.MAX_VALUE written out, ordering this tail link last.
                    super(root, 2147483647);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.InitializeNode.class)
            static private final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(InitializeNodeGen root) {
                    // Index 0 places the forwarding link ahead of all four overloads.
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Guarded by types alone: all three operands must be the exact classes checked.
             */
            @GeneratedBy(methodName = "initialize(RubyHash, UndefinedPlaceholder, UndefinedPlaceholder)", value = HashNodes.InitializeNode.class)
            static private final class Initialize0Node_ extends BaseNode_ {
                Initialize0Node_(InitializeNodeGen root) {
                    super(root, 1);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash && arguments1Value instanceof UndefinedPlaceholder && arguments2Value instanceof UndefinedPlaceholder) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        UndefinedPlaceholder arguments2Value_ = (UndefinedPlaceholder) arguments2Value;
                        return this.root.initialize(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize0Node_(root);
                }
            }

            /**
             * Undefined second operand with a RubyProc third; no further guard.
             */
            @GeneratedBy(methodName = "initialize(RubyHash, UndefinedPlaceholder, RubyProc)", value = HashNodes.InitializeNode.class)
            static private final class Initialize1Node_ extends BaseNode_ {
                Initialize1Node_(InitializeNodeGen root) {
                    super(root, 2);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash && arguments1Value instanceof UndefinedPlaceholder && arguments2Value instanceof RubyProc) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        UndefinedPlaceholder arguments1Value_ = (UndefinedPlaceholder) arguments1Value;
                        RubyProc arguments2Value_ = (RubyProc) arguments2Value;
                        return this.root.initialize(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                    }
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize1Node_(root);
                }
            }

            /**
             * Type-checks the hash and third operand, then requires root.isUndefinedPlaceholder to
             * reject the second so the all-undefined case stays with Initialize0Node_.
             */
            @GeneratedBy(methodName = "initialize(RubyHash, Object, UndefinedPlaceholder)", value = HashNodes.InitializeNode.class)
            static private final class Initialize2Node_ extends BaseNode_ {
                Initialize2Node_(InitializeNodeGen root) {
                    super(root, 3);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash && arguments2Value instanceof UndefinedPlaceholder) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        UndefinedPlaceholder arguments2Value_ = (UndefinedPlaceholder) arguments2Value;
                        if (!this.root.isUndefinedPlaceholder(arguments1Value)) {
                            return this.root.initialize(arguments0Value_, arguments1Value, arguments2Value_);
                        }
                    }

                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize2Node_(root);
                }
            }

            /**
             * Any second operand that isn't an undefined placeholder, together with a RubyProc;
             * the second operand is passed untyped.
             */
            @GeneratedBy(methodName = "initialize(RubyHash, Object, RubyProc)", value = HashNodes.InitializeNode.class)
            static private final class Initialize3Node_ extends BaseNode_ {
                Initialize3Node_(InitializeNodeGen root) {
                    super(root, 4);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof RubyHash && arguments2Value instanceof RubyProc) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        RubyProc arguments2Value_ = (RubyProc) arguments2Value;
                        if (!this.root.isUndefinedPlaceholder(arguments1Value)) {
                            return this.root.initialize(arguments0Value_, arguments1Value, arguments2Value_);
                        }
                    }

                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize3Node_(root);
                }
            }
        }
    }

    /**
     * Factory for the copy-initialisation node; the storage of the source operand decides which
     * dup method runs.
     */
    @GeneratedBy(HashNodes.InitializeCopyNode.class)
    public static final class InitializeCopyNodeFactory extends NodeFactoryBase<HashNodes.InitializeCopyNode> {
        private static InitializeCopyNodeFactory initializeCopyNodeFactoryInstance;

        private InitializeCopyNodeFactory() {
            // Two RubyNode children and one accepted signature.
            super(HashNodes.InitializeCopyNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][] { new Class[]{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.InitializeCopyNode createNode(Object... arguments) {
            // Same three-argument validation as the other factories.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Created lazily and shared.
         */
        public static NodeFactory<HashNodes.InitializeCopyNode> getInstance() {
            if (initializeCopyNodeFactoryInstance == null) {
                initializeCopyNodeFactoryInstance = new InitializeCopyNodeFactory();
            }
            return initializeCopyNodeFactoryInstance;
        }

        public static HashNodes.InitializeCopyNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InitializeCopyNodeGen(context, sourceSection, arguments);
        }

        /**
         * Two children: the target hash and the source value.
         */
        @GeneratedBy(HashNodes.InitializeCopyNode.class)
        public static final class InitializeCopyNodeGen extends HashNodes.InitializeCopyNode implements SpecializedNode {
            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @Node.Child
            private BaseNode_ specialization_;

            /**
             * Missing entries leave the children null.
             */
            private InitializeCopyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null) && (0 < arguments.length) ? arguments[0] : null);
                this.arguments1_ = ((arguments != null) && (1 < arguments.length) ? arguments[1] : null);
                this.specialization_ = UninitializedNode_.create(this);
            }

            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.executeGeneric(frameValue);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.InitializeCopyNode.class)
            static private abstract class BaseNode_ extends RubyTypesGen.RubyTypesNode {
                protected final InitializeCopyNodeGen root;

                BaseNode_(InitializeCopyNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{this.root.arguments0_, this.root.arguments1_};
                }

                /**
                 * Evaluates the target before the source.
                 */
                public Object executeGeneric(Frame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute((VirtualFrame) frameValue);
                    return this.acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Only the second operand, the source, is tested. Example: a source passing isNull
                 * gives DupNullNode_, a source failing isNull and isBuckets DupPackedArrayNode_, a
                 * bucket source DupBuckets0Node_; a source that root.isRubyHash rejects gives
                 * DupBuckets1Node_. A non-hash target returns null. Every branch calls
                 * transferToInterpreterAndInvalidate first.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyHash) {
                        if (arguments1Value instanceof RubyHash) {
                            RubyHash arguments1Value_ = (RubyHash) arguments1Value;
                            if (HashGuards.isNull(arguments1Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return DupNullNode_.create(this.root);
                            }

                            if (!HashGuards.isBuckets(arguments1Value_)) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return DupPackedArrayNode_.create(this.root);
                            }

                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return DupBuckets0Node_.create(this.root);
                        }

                        // Reached only when the source failed the instanceof RubyHash test.
                        if (!this.root.isRubyHash(arguments1Value)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return DupBuckets1Node_.create(this.root);
                        }
                    }

                    return null;
                }

                /**
                 * Front link used once several source shapes have been seen.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }
            }

            @GeneratedBy(HashNodes.InitializeCopyNode.class)
            static private final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(InitializeCopyNodeGen root) {
                    // 2147483647 equals Integer.MAX_VALUE, keeping this link last.
                    super(root, 2147483647);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.InitializeCopyNode.class)
            static private final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(InitializeCopyNodeGen root) {
                    super(root, 0);
                }

                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Source passes isNull; the target is not examined beyond its type.
             */
            @GeneratedBy(methodName = "dupNull(RubyHash, RubyHash)", value = HashNodes.InitializeCopyNode.class)
            static private final class DupNullNode_ extends BaseNode_ {
                DupNullNode_(InitializeCopyNodeGen root) {
                    super(root, 1);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyHash && arguments1Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        RubyHash arguments1Value_ = (RubyHash) arguments1Value;
                        if (HashGuards.isNull(arguments1Value_)) {
                            return this.root.dupNull(arguments0Value_, arguments1Value_);
                        }
                    }

                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new DupNullNode_(root);
                }
            }

            /**
             * Source with packed storage; both storage tests are repeated on each call.
             */
            @GeneratedBy(methodName = "dupPackedArray(RubyHash, RubyHash)", value = HashNodes.InitializeCopyNode.class)
            static private final class DupPackedArrayNode_ extends BaseNode_ {
                DupPackedArrayNode_(InitializeCopyNodeGen root) {
                    super(root, 2);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyHash && arguments1Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        RubyHash arguments1Value_ = (RubyHash) arguments1Value;
                        if (!HashGuards.isNull(arguments1Value_) && !HashGuards.isBuckets(arguments1Value_)) {
                            return this.root.dupPackedArray(arguments0Value_, arguments1Value_);
                        }
                    }

                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new DupPackedArrayNode_(root);
                }
            }

            /**
             * Source with bucket storage; both operands typed as RubyHash.
             */
            @GeneratedBy(methodName = "dupBuckets(RubyHash, RubyHash)", value = HashNodes.InitializeCopyNode.class)
            static private final class DupBuckets0Node_ extends BaseNode_ {
                DupBuckets0Node_(InitializeCopyNodeGen root) {
                    super(root, 3);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyHash && arguments1Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        RubyHash arguments1Value_ = (RubyHash) arguments1Value;
                        if (HashGuards.isBuckets(arguments1Value_)) {
                            return this.root.dupBuckets(arguments0Value_, arguments1Value_);
                        }
                    }

                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new DupBuckets0Node_(root);
                }
            }

            /**
             * The only copy path taking the frame and an untyped source.
             */
            @GeneratedBy(methodName = "dupBuckets(VirtualFrame, RubyHash, Object)", value = HashNodes.InitializeCopyNode.class)
            static private final class DupBuckets1Node_ extends BaseNode_ {
                DupBuckets1Node_(InitializeCopyNodeGen root) {
                    super(root, 4);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (!this.root.isRubyHash(arguments1Value)) {
                            return this.root.dupBuckets((VirtualFrame) frameValue, arguments0Value_, arguments1Value);
                        }
                    }

                    return this.next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new DupBuckets1Node_(root);
                }
            }
        }
    }

    /**
     * Factory for mapping over a hash with a block; both a RubyHash and a RubyProc are required.
     */
    @GeneratedBy(HashNodes.MapNode.class)
    public static final class MapNodeFactory extends NodeFactoryBase<HashNodes.MapNode> {

        private static MapNodeFactory mapNodeFactoryInstance;

        /**
         * Two children and one accepted signature.
         */
        private MapNodeFactory() {
            super(HashNodes.MapNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        /**
         * Validates three arguments against the registered signature.
         */
        public HashNodes.MapNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * First call builds the singleton.
         */
        public static NodeFactory<HashNodes.MapNode> getInstance() {
            if (mapNodeFactoryInstance == null) {
                mapNodeFactoryInstance = new MapNodeFactory();
            }
            return mapNodeFactoryInstance;
        }

        public static HashNodes.MapNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MapNodeGen(context, sourceSection, arguments);
        }

        /**
         * Two children and a chain with one link per storage state; types are written with their
         * nested names, which resolve to the same classes.
         */
        @GeneratedBy(HashNodes.MapNode.class)
        public static final class MapNodeGen extends HashNodes.MapNode implements SpecializedNode {

            @Child
            private RubyNode arguments0_;
            @Child
            private RubyNode arguments1_;
            @Child
            private HashNodesFactory.MapNodeFactory.MapNodeGen.BaseNode_ specialization_;

            /**
             * Missing entries leave the children null.
             */
            private MapNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = HashNodesFactory.MapNodeFactory.MapNodeGen.UninitializedNode_.create(this);
            }

            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.MapNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final HashNodesFactory.MapNodeFactory.MapNodeGen root;

                BaseNode_(HashNodesFactory.MapNodeFactory.MapNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public Object executeGeneric(Frame frameValue) {
                    // Evaluates the hash before the block.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Both types are tested together, so a non-proc block returns null however the
                 * hash is stored. Example: a hash passing isNull gets MapNullNode_, packed storage
                 * MapPackedArrayNode_, bucket storage MapBucketsNode_, each after a
                 * transferToInterpreterAndInvalidate call.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyHash && arguments1Value instanceof RubyProc) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (HashGuards.isNull(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return HashNodesFactory.MapNodeFactory.MapNodeGen.MapNullNode_.create(root);
                        } else if (!HashGuards.isBuckets(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return HashNodesFactory.MapNodeFactory.MapNodeGen.MapPackedArrayNode_.create(root);
                        } else {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return HashNodesFactory.MapNodeFactory.MapNodeGen.MapBucketsNode_.create(root);
                        }
                    }
                    return null;
                }

                /**
                 * Front link used once several storage states are seen.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return HashNodesFactory.MapNodeFactory.MapNodeGen.PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(HashNodes.MapNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(HashNodesFactory.MapNodeFactory.MapNodeGen root) {
                    // Tail link ordered after the three specializations.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static HashNodesFactory.MapNodeFactory.MapNodeGen.BaseNode_ create(HashNodesFactory.MapNodeFactory.MapNodeGen root) {
                    return new HashNodesFactory.MapNodeFactory.MapNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(HashNodes.MapNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(HashNodesFactory.MapNodeFactory.MapNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static HashNodesFactory.MapNodeFactory.MapNodeGen.BaseNode_ create(HashNodesFactory.MapNodeFactory.MapNodeGen root) {
                    return new HashNodesFactory.MapNodeFactory.MapNodeGen.PolymorphicNode_(root);
                }

            }

            /**
             * In these links the parameter names carry the underscore and the typed locals do not,
             * the reverse of the other classes; behaviour is the same.
             */
            @GeneratedBy(methodName = "mapNull(VirtualFrame, RubyHash, RubyProc)", value = HashNodes.MapNode.class)
            private static final class MapNullNode_ extends BaseNode_ {

                MapNullNode_(HashNodesFactory.MapNodeFactory.MapNodeGen root) {
                    super(root, 1);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    if (arguments0Value_ instanceof RubyHash && arguments1Value_ instanceof RubyProc) {
                        RubyHash arguments0Value = (RubyHash) arguments0Value_;
                        RubyProc arguments1Value = (RubyProc) arguments1Value_;
                        if (HashGuards.isNull(arguments0Value)) {
                            return root.mapNull((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                static HashNodesFactory.MapNodeFactory.MapNodeGen.BaseNode_ create(HashNodesFactory.MapNodeFactory.MapNodeGen root) {
                    return new HashNodesFactory.MapNodeFactory.MapNodeGen.MapNullNode_(root);
                }
            }

            /**
             * Packed storage re-checked on every call; failure forwards the original values.
             */
            @GeneratedBy(methodName = "mapPackedArray(VirtualFrame, RubyHash, RubyProc)", value = HashNodes.MapNode.class)
            private static final class MapPackedArrayNode_ extends BaseNode_ {

                MapPackedArrayNode_(HashNodesFactory.MapNodeFactory.MapNodeGen root) {
                    super(root, 2);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    if (arguments0Value_ instanceof RubyHash && arguments1Value_ instanceof RubyProc) {
                        RubyHash arguments0Value = (RubyHash) arguments0Value_;
                        RubyProc arguments1Value = (RubyProc) arguments1Value_;
                        if (!HashGuards.isNull(arguments0Value) && !HashGuards.isBuckets(arguments0Value)) {
                            return root.mapPackedArray((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                static HashNodesFactory.MapNodeFactory.MapNodeGen.BaseNode_ create(HashNodesFactory.MapNodeFactory.MapNodeGen root) {
                    return new HashNodesFactory.MapNodeFactory.MapNodeGen.MapPackedArrayNode_(root);
                }
            }

            /**
             * Bucket storage only; index 3 puts it last among the real links.
             */
            @GeneratedBy(methodName = "mapBuckets(VirtualFrame, RubyHash, RubyProc)", value = HashNodes.MapNode.class)
            private static final class MapBucketsNode_ extends BaseNode_ {

                MapBucketsNode_(HashNodesFactory.MapNodeFactory.MapNodeGen root) {
                    super(root, 3);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    if (arguments0Value_ instanceof RubyHash && arguments1Value_ instanceof RubyProc) {
                        RubyHash arguments0Value = (RubyHash) arguments0Value_;
                        RubyProc arguments1Value = (RubyProc) arguments1Value_;
                        if (HashGuards.isBuckets(arguments0Value)) {
                            return root.mapBuckets((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                static HashNodesFactory.MapNodeFactory.MapNodeGen.BaseNode_ create(HashNodesFactory.MapNodeFactory.MapNodeGen root) {
                    return new HashNodesFactory.MapNodeFactory.MapNodeGen.MapBucketsNode_(root);
                }
            }
        }

    }

    /**
     * Factory for the reverse lookup node; its packed and bucket paths both require the hash to
     * fail isCompareByIdentity.
     */
    @GeneratedBy(HashNodes.KeyNode.class)
    public static final class KeyNodeFactory extends NodeFactoryBase<HashNodes.KeyNode> {

        private static KeyNodeFactory keyNodeFactoryInstance;

        /**
         * Two children and one accepted signature.
         */
        private KeyNodeFactory() {
            super(HashNodes.KeyNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        /**
         * Three matching arguments are required; otherwise IllegalArgumentException.
         */
        public HashNodes.KeyNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily built singleton.
         */
        public static NodeFactory<HashNodes.KeyNode> getInstance() {
            if (keyNodeFactoryInstance == null) {
                keyNodeFactoryInstance = new KeyNodeFactory();
            }
            return keyNodeFactoryInstance;
        }

        public static HashNodes.KeyNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new KeyNodeGen(context, sourceSection, arguments);
        }

        /**
         * Two children: the hash and the value searched for.
         */
        @GeneratedBy(HashNodes.KeyNode.class)
        public static final class KeyNodeGen extends HashNodes.KeyNode implements SpecializedNode {

            @Child
            private RubyNode arguments0_;
            @Child
            private RubyNode arguments1_;
            @Child
            private HashNodesFactory.KeyNodeFactory.KeyNodeGen.BaseNode_ specialization_;

            /**
             * Missing entries leave the children null.
             */
            private KeyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = HashNodesFactory.KeyNodeFactory.KeyNodeGen.UninitializedNode_.create(this);
            }

            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.KeyNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final HashNodesFactory.KeyNodeFactory.KeyNodeGen root;

                BaseNode_(HashNodesFactory.KeyNodeFactory.KeyNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public Object executeGeneric(Frame frameValue) {
                    // Evaluates the hash, then the searched-for value.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = root.arguments1_.execute((VirtualFrame) frameValue);
                    return acceptAndExecute(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Example: a hash passing isNull gets KeyNullNode_; a packed hash failing
                 * isCompareByIdentity gets KeyPackedArrayNode_; a bucket hash failing it gets
                 * KeyBucketsNode_. A non-null hash passing isCompareByIdentity matches neither
                 * later branch, so null is returned, as for a non-hash receiver.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = (RubyHash) arguments0Value;
                        if (HashGuards.isNull(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return HashNodesFactory.KeyNodeFactory.KeyNodeGen.KeyNullNode_.create(root);
                        } else if (!HashGuards.isBuckets(arguments0Value_) && !HashGuards.isCompareByIdentity(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return HashNodesFactory.KeyNodeFactory.KeyNodeGen.KeyPackedArrayNode_.create(root);
                        } else if (HashGuards.isBuckets(arguments0Value_) && !HashGuards.isCompareByIdentity(arguments0Value_)) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return HashNodesFactory.KeyNodeFactory.KeyNodeGen.KeyBucketsNode_.create(root);
                        }
                    }
                    return null;
                }

                /**
                 * Front link used when several storage states occur.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return HashNodesFactory.KeyNodeFactory.KeyNodeGen.PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(HashNodes.KeyNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(HashNodesFactory.KeyNodeFactory.KeyNodeGen root) {
                    // Tail link, ordered after the three specializations.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static HashNodesFactory.KeyNodeFactory.KeyNodeGen.BaseNode_ create(HashNodesFactory.KeyNodeFactory.KeyNodeGen root) {
                    return new HashNodesFactory.KeyNodeFactory.KeyNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(HashNodes.KeyNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(HashNodesFactory.KeyNodeFactory.KeyNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return next.acceptAndExecute(frameValue, arguments0Value, arguments1Value);
                }

                static HashNodesFactory.KeyNodeFactory.KeyNodeGen.BaseNode_ create(HashNodesFactory.KeyNodeFactory.KeyNodeGen root) {
                    return new HashNodesFactory.KeyNodeFactory.KeyNodeGen.PolymorphicNode_(root);
                }

            }

            /**
             * Null storage; the only path that does not receive the frame.
             */
            @GeneratedBy(methodName = "keyNull(RubyHash, Object)", value = HashNodes.KeyNode.class)
            private static final class KeyNullNode_ extends BaseNode_ {

                KeyNullNode_(HashNodesFactory.KeyNodeFactory.KeyNodeGen root) {
                    super(root, 1);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value_, Object arguments1Value) {
                    if (arguments0Value_ instanceof RubyHash) {
                        RubyHash arguments0Value = (RubyHash) arguments0Value_;
                        if (HashGuards.isNull(arguments0Value)) {
                            return root.keyNull(arguments0Value, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value_, arguments1Value);
                }

                static HashNodesFactory.KeyNodeFactory.KeyNodeGen.BaseNode_ create(HashNodesFactory.KeyNodeFactory.KeyNodeGen root) {
                    return new HashNodesFactory.KeyNodeFactory.KeyNodeGen.KeyNullNode_(root);
                }
            }

            /**
             * Packed storage, non-identity hash; all three tests repeated each call.
             */
            @GeneratedBy(methodName = "keyPackedArray(VirtualFrame, RubyHash, Object)", value = HashNodes.KeyNode.class)
            private static final class KeyPackedArrayNode_ extends BaseNode_ {

                KeyPackedArrayNode_(HashNodesFactory.KeyNodeFactory.KeyNodeGen root) {
                    super(root, 2);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value_, Object arguments1Value) {
                    if (arguments0Value_ instanceof RubyHash) {
                        RubyHash arguments0Value = (RubyHash) arguments0Value_;
                        if (!HashGuards.isNull(arguments0Value) && !HashGuards.isBuckets(arguments0Value) && !HashGuards.isCompareByIdentity(arguments0Value)) {
                            return root.keyPackedArray((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value_, arguments1Value);
                }

                static HashNodesFactory.KeyNodeFactory.KeyNodeGen.BaseNode_ create(HashNodesFactory.KeyNodeFactory.KeyNodeGen root) {
                    return new HashNodesFactory.KeyNodeFactory.KeyNodeGen.KeyPackedArrayNode_(root);
                }
            }

            /**
             * Bucket storage, non-identity hash.
             */
            @GeneratedBy(methodName = "keyBuckets(VirtualFrame, RubyHash, Object)", value = HashNodes.KeyNode.class)
            private static final class KeyBucketsNode_ extends BaseNode_ {

                KeyBucketsNode_(HashNodesFactory.KeyNodeFactory.KeyNodeGen root) {
                    super(root, 3);
                }

                public Object acceptAndExecute(Frame frameValue, Object arguments0Value_, Object arguments1Value) {
                    if (arguments0Value_ instanceof RubyHash) {
                        RubyHash arguments0Value = (RubyHash) arguments0Value_;
                        if (HashGuards.isBuckets(arguments0Value) && !HashGuards.isCompareByIdentity(arguments0Value)) {
                            return root.keyBuckets((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                        }
                    }
                    return next.acceptAndExecute(frameValue, arguments0Value_, arguments1Value);
                }

                static HashNodesFactory.KeyNodeFactory.KeyNodeGen.BaseNode_ create(HashNodesFactory.KeyNodeFactory.KeyNodeGen root) {
                    return new HashNodesFactory.KeyNodeFactory.KeyNodeGen.KeyBucketsNode_(root);
                }
            }
        }

    }

    /**
     * Factory for merging: a receiver hash, a second operand that may or may not be a hash, and a
     * RubyProc block or UndefinedPlaceholder.
     */
    @GeneratedBy(HashNodes.MergeNode.class)
    public static final class MergeNodeFactory extends NodeFactoryBase<HashNodes.MergeNode> {

        private static MergeNodeFactory mergeNodeFactoryInstance;

        private MergeNodeFactory() {
            // Three RubyNode children and one accepted signature.
            super(HashNodes.MergeNode.class, new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][] {new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.MergeNode createNode(Object... arguments) {
            // Validates three arguments and rejects anything else with IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Singleton created on first use.
         */
        public static NodeFactory<HashNodes.MergeNode> getInstance() {
            if (mergeNodeFactoryInstance == null) {
                mergeNodeFactoryInstance = new MergeNodeFactory();
            }
            return mergeNodeFactoryInstance;
        }

        public static HashNodes.MergeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MergeNodeFactory.MergeNodeGen(context, sourceSection, arguments);
        }

        /**
         * Three children and a chain of five specializations.
         */
        @GeneratedBy(HashNodes.MergeNode.class)
        public static final class MergeNodeGen extends HashNodes.MergeNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private BaseNode_ specialization_;

            /**
             * Children taken by position; short arrays leave later children null.
             */
            private MergeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);

                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;

                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return specialization_.executeGeneric(frame);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.MergeNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final MergeNodeGen root;

                BaseNode_(MergeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                @Override
                public Object executeGeneric(Frame frame) {
                    // Evaluates receiver, second operand and block operand, in that order.
                    Object arguments0Value = root.arguments0_.execute((VirtualFrame) (frame));
                    Object arguments1Value = root.arguments1_.execute((VirtualFrame) (frame));
                    Object arguments2Value = root.arguments2_.execute((VirtualFrame) (frame));
                    return acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
                }

                /**
                 * Each test runs in turn and an empty then-branch means "this test failed, try the
                 * next". Example: a packed receiver, a bucket second hash and an undefined block
                 * fail the first test because the second hash fails isNull, fail the second
                 * because it passes isBuckets, and reach MergeBucketsBucketsNode_ if the receiver
                 * fails isCompareByIdentity. A receiver passing isCompareByIdentity matches none
                 * of the branches, so null is returned.
                 */
                protected final SpecializationNode createNext(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    {
                        if (arguments0Value instanceof RubyHash) {
                            RubyHash argument0 = (RubyHash) arguments0Value;
                            if (arguments1Value instanceof RubyHash) {
                                RubyHash argument1 = (RubyHash) arguments1Value;
                                if (arguments2Value instanceof UndefinedPlaceholder) {
                                    // The else-branch runs only when the receiver has packed
                                    // storage and fails isCompareByIdentity and the second hash
                                    // passes isNull.
                                    if (HashGuards.isNull(argument0) || HashGuards.isBuckets(argument0) || !HashGuards.isNull(argument1) || HashGuards.isCompareByIdentity(argument0)) {

                                    } else {
                                        CompilerDirectives.transferToInterpreterAndInvalidate();
                                        return MergePackedArrayNullNode_.create(root);
                                    }
                                }
                                if (arguments2Value instanceof UndefinedPlaceholder) {
                                    // The else-branch runs only when both hashes have packed
                                    // storage and the receiver fails isCompareByIdentity.
                                    if (HashGuards.isNull(argument0) || HashGuards.isBuckets(argument0) || HashGuards.isNull(argument1) || HashGuards.isBuckets(argument1) || HashGuards.isCompareByIdentity(argument0)) {

                                    } else {
                                        CompilerDirectives.transferToInterpreterAndInvalidate();
                                        return MergePackedArrayPackedArrayNode_.create(root);
                                    }
                                }
                                if (arguments2Value instanceof UndefinedPlaceholder) {
                                    // Catches every two-hash, no-block case the two tests above
                                    // missed, including null receivers, provided the receiver
                                    // fails isCompareByIdentity.
                                    if (HashGuards.isCompareByIdentity(argument0)) {

                                    } else {
                                        CompilerDirectives.transferToInterpreterAndInvalidate();
                                        return MergeBucketsBucketsNode_.create(root);
                                    }
                                }
                                // A block is present: storage is ignored and Merge0Node_ is used
                                // for any receiver that fails isCompareByIdentity.
                                if (arguments2Value instanceof RubyProc) {
                                    if (HashGuards.isCompareByIdentity(argument0)) {

                                    } else {
                                        CompilerDirectives.transferToInterpreterAndInvalidate();
                                        return Merge0Node_.create(root);
                                    }
                                }
                            }
                            // Also reached when the second operand is a RubyHash but the third is
                            // neither a placeholder nor a proc; Merge1Node_ is chosen only if
                            // root.isRubyHash rejects the second operand and the receiver fails
                            // isCompareByIdentity.
                            if (root.isRubyHash(arguments1Value) || HashGuards.isCompareByIdentity(argument0)) {

                            } else {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                return Merge1Node_.create(root);
                            }
                        }
                    }
                    return null;
                }

                /**
                 * Front link used once several merge shapes occur at a call site.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }
            }

            @GeneratedBy(HashNodes.MergeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(MergeNodeGen root) {
                    // Tail link, ordered after all five specializations.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frame, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.MergeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(MergeNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode changedNode, Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Same merge logic as the other chains; here the new link is named
                    // changedNode.
                    return polymorphicMerge(changedNode, super.merge(changedNode, frame, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Packed receiver merged with a second hash passing isNull; this path does not receive
             * the frame.
             */
            @GeneratedBy(methodName = "mergePackedArrayNull(RubyHash, RubyHash, UndefinedPlaceholder)", value = HashNodes.MergeNode.class)
            private static final class MergePackedArrayNullNode_ extends BaseNode_ {

                MergePackedArrayNullNode_(MergeNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    {
                        if (arguments0Value instanceof RubyHash) {
                            RubyHash argument0 = (RubyHash) arguments0Value;
                            if (arguments1Value instanceof RubyHash) {
                                RubyHash argument1 = (RubyHash) arguments1Value;
                                if (arguments2Value instanceof UndefinedPlaceholder) {
                                    UndefinedPlaceholder argument2 = (UndefinedPlaceholder) arguments2Value;
                                    // All four storage and identity conditions from createNext are
                                    // re-checked on every call.
                                    if (!HashGuards.isNull(argument0) && !HashGuards.isBuckets(argument0) && HashGuards.isNull(argument1) && !HashGuards.isCompareByIdentity(argument0)) {
                                        return root.mergePackedArrayNull(argument0, argument1, argument2);
                                    }
                                }
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new MergePackedArrayNullNode_(root);
                }
            }

            /**
             * Both hashes packed; the receiver must fail isCompareByIdentity; the frame is passed.
             */
            @GeneratedBy(methodName = "mergePackedArrayPackedArray(VirtualFrame, RubyHash, RubyHash, UndefinedPlaceholder)", value = HashNodes.MergeNode.class)
            private static final class MergePackedArrayPackedArrayNode_ extends BaseNode_ {

                MergePackedArrayPackedArrayNode_(MergeNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    {
                        if (arguments0Value instanceof RubyHash) {
                            RubyHash argument0 = (RubyHash) arguments0Value;
                            if (arguments1Value instanceof RubyHash) {
                                RubyHash argument1 = (RubyHash) arguments1Value;
                                if (arguments2Value instanceof UndefinedPlaceholder) {
                                    UndefinedPlaceholder argument2 = (UndefinedPlaceholder) arguments2Value;
                                    if (!HashGuards.isNull(argument0) && !HashGuards.isBuckets(argument0) && !HashGuards.isNull(argument1) && !HashGuards.isBuckets(argument1) && !HashGuards.isCompareByIdentity(argument0)) {
                                        return root.mergePackedArrayPackedArray((VirtualFrame) frame, argument0, argument1, argument2);
                                    }
                                }
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new MergePackedArrayPackedArrayNode_(root);
                }
            }

            /**
             * Its runtime guard checks only isCompareByIdentity, so it accepts more than bucket
             * storage; index 3 keeps the two packed paths tried before it.
             */
            @GeneratedBy(methodName = "mergeBucketsBuckets(RubyHash, RubyHash, UndefinedPlaceholder)", value = HashNodes.MergeNode.class)
            private static final class MergeBucketsBucketsNode_ extends BaseNode_ {

                MergeBucketsBucketsNode_(MergeNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    {
                        if (arguments0Value instanceof RubyHash) {
                            RubyHash argument0 = (RubyHash) arguments0Value;
                            if (arguments1Value instanceof RubyHash) {
                                RubyHash argument1 = (RubyHash) arguments1Value;
                                if (arguments2Value instanceof UndefinedPlaceholder) {
                                    UndefinedPlaceholder argument2 = (UndefinedPlaceholder) arguments2Value;
                                    if (!HashGuards.isCompareByIdentity(argument0)) {
                                        return root.mergeBucketsBuckets(argument0, argument1, argument2);
                                    }
                                }
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new MergeBucketsBucketsNode_(root);
                }
            }

            /**
             * Two hashes with a block; storage is not examined.
             */
            @GeneratedBy(methodName = "merge(VirtualFrame, RubyHash, RubyHash, RubyProc)", value = HashNodes.MergeNode.class)
            private static final class Merge0Node_ extends BaseNode_ {

                Merge0Node_(MergeNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    {
                        if (arguments0Value instanceof RubyHash) {
                            RubyHash argument0 = (RubyHash) arguments0Value;
                            if (arguments1Value instanceof RubyHash) {
                                RubyHash argument1 = (RubyHash) arguments1Value;
                                if (arguments2Value instanceof RubyProc) {
                                    RubyProc argument2 = (RubyProc) arguments2Value;
                                    if (!HashGuards.isCompareByIdentity(argument0)) {
                                        return root.merge((VirtualFrame) frame, argument0, argument1, argument2);
                                    }
                                }
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new Merge0Node_(root);
                }
            }

            /**
             * Second operand rejected by root.isRubyHash; both it and the third operand are passed
             * untyped.
             */
            @GeneratedBy(methodName = "merge(VirtualFrame, RubyHash, Object, Object)", value = HashNodes.MergeNode.class)
            private static final class Merge1Node_ extends BaseNode_ {

                Merge1Node_(MergeNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    {
                        if (arguments0Value instanceof RubyHash) {
                            RubyHash argument0 = (RubyHash) arguments0Value;
                            if (!root.isRubyHash(arguments1Value) && !HashGuards.isCompareByIdentity(argument0)) {
                                return root.merge((VirtualFrame) frame, argument0, arguments1Value, arguments2Value);
                            }
                        }
                    }
                    return next.acceptAndExecute(frame, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new Merge1Node_(root);
                }
            }
        }
    }

    /**
     * Factory for a fixed-path node taking a hash and a value; there is no specialization chain.
     */
    @GeneratedBy(HashNodes.SetDefaultNode.class)
    public static final class SetDefaultNodeFactory extends NodeFactoryBase<HashNodes.SetDefaultNode> {

        private static SetDefaultNodeFactory setDefaultNodeFactoryInstance;

        private SetDefaultNodeFactory() {
            // Two children and one accepted signature.
            super(HashNodes.SetDefaultNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class[][] {new Class<?>[] {RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.SetDefaultNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Created on the first call and reused.
         */
        public static NodeFactory<HashNodes.SetDefaultNode> getInstance() {
            if (setDefaultNodeFactoryInstance == null) {
                setDefaultNodeFactoryInstance = new SetDefaultNodeFactory();
            }
            return setDefaultNodeFactoryInstance;
        }

        public static HashNodes.SetDefaultNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SetDefaultNodeFactory.SetDefaultNodeGen(context, sourceSection, arguments);
        }

        /**
         * Two children; setDefault on HashNodes.SetDefaultNode receives the frame, the hash and
         * the value.
         */
        @GeneratedBy(HashNodes.SetDefaultNode.class)
        public static final class SetDefaultNodeGen extends HashNodes.SetDefaultNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            /**
             * Missing entries leave the children null.
             */
            private SetDefaultNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                // If the first child yields no RubyHash, the second child is still evaluated so
                // the error reports both values in the usual order.
                RubyHash arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeRubyHash(frame);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = arguments1_.execute(frame);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                Object arguments1Value_ = arguments1_.execute(frame);
                return setDefault(frame, arguments0Value_, arguments1Value_);
            }

            /**
             * Always MONOMORPHIC.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * The two values go through the varargs parameter, which has the same effect as the
             * explicit arrays used by the other fixed-path nodes.
             */
            protected UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }
        }
    }

    /**
     * Factory for the size query; the node chooses between sizeNull and sizePackedArray.
     */
    @GeneratedBy(HashNodes.SizeNode.class)
    public static final class SizeNodeFactory extends NodeFactoryBase<HashNodes.SizeNode> {

        private static SizeNodeFactory sizeNodeFactoryInstance;

        /**
         * One child and one accepted signature.
         */
        private SizeNodeFactory() {
            super(HashNodes.SizeNode.class, new Class[] {RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.SizeNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Lazily built singleton.
         */
        public static NodeFactory<HashNodes.SizeNode> getInstance() {
            if (sizeNodeFactoryInstance == null) {
                sizeNodeFactoryInstance = new SizeNodeFactory();
            }
            return sizeNodeFactoryInstance;
        }

        public static HashNodes.SizeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SizeNodeGen(context, sourceSection, arguments);
        }

        /**
         * One child and a two-link chain.
         */
        @GeneratedBy(HashNodes.SizeNode.class)
        public static final class SizeNodeGen extends HashNodes.SizeNode implements
                SpecializedNode {

            @Child
            private RubyNode arguments0_;
            @Child
            private BaseNode_ specialization_;

            /**
             * A null or empty array leaves the child null.
             */
            private SizeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                if ((arguments != null) && 0 < arguments.length) {
                    this.arguments0_ = ((arguments[0]));
                } else {
                    this.arguments0_ = null;
                }
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.SizeNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final SizeNodeGen root;

                BaseNode_(SizeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                        root.arguments0_
                    };
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Evaluates the single operand and starts matching.
                    Object arguments0Value_ = root.arguments0_.execute(((VirtualFrame) frameValue));
                    return acceptAndExecute(frameValue, arguments0Value_);
                }

                /**
                 * A hash passing isNull gets SizeNullNode_; every other hash, bucket storage
                 * included, gets SizePackedArrayNode_, whose guard is only !isNull. A non-hash
                 * returns null; no transferToInterpreterAndInvalidate call is made.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = ((RubyHash) arguments0Value);
                        if (HashGuards.isNull(arguments0Value_)) {
                            return SizeNullNode_.create(root);
                        } else {
                            return SizePackedArrayNode_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            @GeneratedBy(HashNodes.SizeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SizeNodeGen root) {
                    // Tail link ordered after both specializations.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, ((Object) arguments0Value));
                }

                static BaseNode_ create(SizeNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(HashNodes.SizeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SizeNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return this.next.acceptAndExecute(frameValue, ((Object) arguments0Value));
                }

                static BaseNode_ create(SizeNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Null-storage case; anything else goes to next.
             */
            @GeneratedBy(methodName = "sizeNull(RubyHash)", value = HashNodes.SizeNode.class)
            private static final class SizeNullNode_ extends BaseNode_ {

                SizeNullNode_(SizeNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = ((RubyHash) arguments0Value);
                        if (HashGuards.isNull(arguments0Value_)) {
                            return root.sizeNull(arguments0Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, ((Object) arguments0Value));
                }

                static BaseNode_ create(SizeNodeGen root) {
                    return new SizeNullNode_(root);
                }

            }

            /**
             * Handles every hash that fails isNull.
             */
            @GeneratedBy(methodName = "sizePackedArray(RubyHash)", value = HashNodes.SizeNode.class)
            private static final class SizePackedArrayNode_ extends BaseNode_ {

                SizePackedArrayNode_(SizeNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = ((RubyHash) arguments0Value);
                        if (!HashGuards.isNull(arguments0Value_)) {
                            return root.sizePackedArray(arguments0Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, ((Object) arguments0Value));
                }

                static BaseNode_ create(SizeNodeGen root) {
                    return new SizePackedArrayNode_(root);
                }

            }

        }

    }
    /**
     * Factory for removing the first entry; empty hashes are split further by whether a default
     * value or a default block is set.
     */
    @GeneratedBy(HashNodes.ShiftNode.class)
    public static final class ShiftNodeFactory extends NodeFactoryBase<HashNodes.ShiftNode> {

        private static ShiftNodeFactory shiftNodeFactoryInstance;

        /**
         * One child and one accepted signature.
         */
        private ShiftNodeFactory() {
            super(HashNodes.ShiftNode.class, new Class[] {RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.ShiftNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Created on first request and shared.
         */
        public static NodeFactory<HashNodes.ShiftNode> getInstance() {
            if (shiftNodeFactoryInstance == null) {
                shiftNodeFactoryInstance = new ShiftNodeFactory();
            }
            return shiftNodeFactoryInstance;
        }

        public static HashNodes.ShiftNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ShiftNodeGen(context, sourceSection, arguments);
        }

        /**
         * One child and a chain of five specializations.
         */
        @GeneratedBy(HashNodes.ShiftNode.class)
        public static final class ShiftNodeGen extends HashNodes.ShiftNode
                implements SpecializedNode {

            @Child
            private RubyNode arguments0_;
            @Child
            private BaseNode_ specialization_;

            /**
             * A missing operand leaves the child null.
             */
            private ShiftNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                if ((arguments != null) && 0 < arguments.length) {
                    this.arguments0_ = ((arguments[0]));
                } else {
                    this.arguments0_ = null;
                }
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.executeGeneric(frameValue);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.ShiftNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final ShiftNodeGen root;

                BaseNode_(ShiftNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                        root.arguments0_
                    };
                }

                @Override
                public Object executeGeneric(Frame frameValue) {
                    // Evaluates the hash and starts matching.
                    Object arguments0Value_ = root.arguments0_.execute(((VirtualFrame) frameValue));
                    return acceptAndExecute(frameValue, arguments0Value_);
                }

                /**
                 * Example: an empty hash with a default value and no default block gets
                 * ShiftEmptyDefaultValueNode_. An empty hash with both a default value and a
                 * default block matches no branch and returns null. A non-empty hash gets
                 * ShiftPackedArrayNode_ when it fails isNull and isBuckets, ShiftBucketsNode_ when
                 * it passes isBuckets, and otherwise null. None of these branches calls
                 * transferToInterpreterAndInvalidate.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = ((RubyHash) arguments0Value);
                        if (HashGuards.isEmpty(arguments0Value_) && HashGuards.hasDefaultValue(arguments0Value_) == false && HashGuards.hasDefaultBlock(arguments0Value_) == false) {
                            return ShiftEmptyNode_.create(root);
                        } else if (HashGuards.isEmpty(arguments0Value_) && HashGuards.hasDefaultValue(arguments0Value_) && HashGuards.hasDefaultBlock(arguments0Value_) == false) {
                            return ShiftEmptyDefaultValueNode_.create(root);
                        } else if (HashGuards.isEmpty(arguments0Value_) && HashGuards.hasDefaultValue(arguments0Value_) == false && HashGuards.hasDefaultBlock(arguments0Value_)) {
                            return ShiftEmptyDefaultProcNode_.create(root);
                        } else if (HashGuards.isEmpty(arguments0Value_) == false && HashGuards.isNull(arguments0Value_) == false && HashGuards.isBuckets(arguments0Value_) == false) {
                            return ShiftPackedArrayNode_.create(root);
                        } else if (HashGuards.isEmpty(arguments0Value_) == false && HashGuards.isBuckets(arguments0Value_)) {
                            return ShiftBucketsNode_.create(root);
                        }
                    }
                    return null;
                }

                /**
                 * Front link used once several emptiness and storage cases occur.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            @GeneratedBy(HashNodes.ShiftNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ShiftNodeGen root) {
                    // Tail link, ordered after the five specializations.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, ((Object) arguments0Value));
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(HashNodes.ShiftNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ShiftNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return this.next.acceptAndExecute(frameValue, ((Object) arguments0Value));
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Empty hash with neither a default value nor a default block.
             */
            @GeneratedBy(methodName = "shiftEmpty(RubyHash)", value = HashNodes.ShiftNode.class)
            private static final class ShiftEmptyNode_ extends BaseNode_ {

                ShiftEmptyNode_(ShiftNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = ((RubyHash) arguments0Value);
                        if (HashGuards.isEmpty(arguments0Value_) && HashGuards.hasDefaultValue(arguments0Value_) == false && HashGuards.hasDefaultBlock(arguments0Value_) == false) {
                            return root.shiftEmpty(arguments0Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, ((Object) arguments0Value));
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new ShiftEmptyNode_(root);
                }

            }

            /**
             * Empty hash with a default value and no default block.
             */
            @GeneratedBy(methodName = "shiftEmptyDefaultValue(RubyHash)", value = HashNodes.ShiftNode.class)
            private static final class ShiftEmptyDefaultValueNode_ extends BaseNode_ {

                ShiftEmptyDefaultValueNode_(ShiftNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = ((RubyHash) arguments0Value);
                        if (HashGuards.isEmpty(arguments0Value_) && HashGuards.hasDefaultValue(arguments0Value_) && HashGuards.hasDefaultBlock(arguments0Value_) == false) {
                            return root.shiftEmptyDefaultValue(arguments0Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, ((Object) arguments0Value));
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new ShiftEmptyDefaultValueNode_(root);
                }

            }

            /**
             * Empty hash with a default block and no default value.
             */
            @GeneratedBy(methodName = "shiftEmptyDefaultProc(RubyHash)", value = HashNodes.ShiftNode.class)
            private static final class ShiftEmptyDefaultProcNode_ extends BaseNode_ {

                ShiftEmptyDefaultProcNode_(ShiftNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = ((RubyHash) arguments0Value);
                        if (HashGuards.isEmpty(arguments0Value_) && HashGuards.hasDefaultValue(arguments0Value_) == false && HashGuards.hasDefaultBlock(arguments0Value_)) {
                            return root.shiftEmptyDefaultProc(arguments0Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, ((Object) arguments0Value));
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new ShiftEmptyDefaultProcNode_(root);
                }

            }

            /**
             * Non-empty hash whose storage fails both isNull and isBuckets.
             */
            @GeneratedBy(methodName = "shiftPackedArray(RubyHash)", value = HashNodes.ShiftNode.class)
            private static final class ShiftPackedArrayNode_ extends BaseNode_ {

                ShiftPackedArrayNode_(ShiftNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = ((RubyHash) arguments0Value);
                        if (HashGuards.isEmpty(arguments0Value_) == false && HashGuards.isNull(arguments0Value_) == false && HashGuards.isBuckets(arguments0Value_) == false) {
                            return root.shiftPackedArray(arguments0Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, ((Object) arguments0Value));
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new ShiftPackedArrayNode_(root);
                }

            }

            /**
             * Non-empty hash with bucket storage; index 5 puts it last.
             */
            @GeneratedBy(methodName = "shiftBuckets(RubyHash)", value = HashNodes.ShiftNode.class)
            private static final class ShiftBucketsNode_ extends BaseNode_ {

                ShiftBucketsNode_(ShiftNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof RubyHash) {
                        RubyHash arguments0Value_ = ((RubyHash) arguments0Value);
                        if (HashGuards.isEmpty(arguments0Value_) == false && HashGuards.isBuckets(arguments0Value_)) {
                            return root.shiftBuckets(arguments0Value_);
                        }
                    }
                    return this.next.acceptAndExecute(frameValue, ((Object) arguments0Value));
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new ShiftBucketsNode_(root);
                }

            }

        }

    }

    /**
     * Factory for rebuilding a hash's storage; every type is written with its full package name,
     * naming the same classes the imports name.
     */
    @GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.RehashNode.class)
    public static final class RehashNodeFactory extends NodeFactoryBase<org.jruby.truffle.nodes.core.HashNodes.RehashNode> {

        private static org.jruby.truffle.nodes.core.HashNodesFactory.RehashNodeFactory rehashNodeFactoryInstance;

        /**
         * One child and one accepted signature.
         */
        private RehashNodeFactory() {
            super(org.jruby.truffle.nodes.core.HashNodes.RehashNode.class, new Class<?>[]{org.jruby.truffle.nodes.RubyNode.class}, new Class<?>[][] {new Class<?>[] {org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class}});
        }

        @Override
        public org.jruby.truffle.nodes.core.HashNodes.RehashNode createNode(Object... arguments) {
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                    return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Lazily created singleton.
         */
        public static NodeFactory<org.jruby.truffle.nodes.core.HashNodes.RehashNode> getInstance() {
            if (rehashNodeFactoryInstance == null) {
                rehashNodeFactoryInstance = new org.jruby.truffle.nodes.core.HashNodesFactory.RehashNodeFactory();
            }
            return rehashNodeFactoryInstance;
        }

        public static org.jruby.truffle.nodes.core.HashNodes.RehashNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
            return new org.jruby.truffle.nodes.core.HashNodesFactory.RehashNodeFactory.RehashNodeGen(context, sourceSection, arguments);
        }

        /**
         * One child and a chain with one link per storage state.
         */
        @GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.RehashNode.class)
        public static final class RehashNodeGen extends org.jruby.truffle.nodes.core.HashNodes.RehashNode implements SpecializedNode {

            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.nodes.RubyNode arguments0_;
            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.nodes.core.HashNodesFactory.RehashNodeFactory.RehashNodeGen.BaseNode_ specialization_;

            /**
             * A missing operand leaves the child null.
             */
            private RehashNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return specialization_.executeGeneric(frame);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.RehashNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final RehashNodeGen root;

                BaseNode_(RehashNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                @Override
                public Object executeGeneric(Frame frame) {
                    // Evaluates the hash and starts matching.
                    Object argumentValue = root.arguments0_.execute((VirtualFrame) frame);
                    return acceptAndExecute(frame, argumentValue);
                }

                /**
                 * A hash passing isNull gets RehashNullNode_, one failing isBuckets gets
                 * RehashPackedArrayNode_, and any other hash gets RehashBucketsNode_; a non-hash
                 * returns null. No transferToInterpreterAndInvalidate call is made here.
                 */
                protected final SpecializationNode createNext(Frame frame, Object argumentValue) {
                    if (argumentValue instanceof RubyHash) {
                        RubyHash argumentHash = (RubyHash) argumentValue;
                        if (HashGuards.isNull(argumentHash)) {
                            return RehashNullNode_.create(root);
                        } else if (!HashGuards.isBuckets(argumentHash)) {
                            return RehashPackedArrayNode_.create(root);
                        } else {
                            return RehashBucketsNode_.create(root);
                        }
                    }
                    return null;
                }

                /**
                 * Front link used when several storage states occur.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            @GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.RehashNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(RehashNodeGen root) {
                    // Tail link ordered after the three specializations.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object argumentValue) {
                    return uninitialized(frame, argumentValue);
                }

                static BaseNode_ create(RehashNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.RehashNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(RehashNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object argumentValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frame, argumentValue));
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object argumentValue) {
                    return next.acceptAndExecute(frame, argumentValue);
                }

                static BaseNode_ create(RehashNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Null-storage case.
             */
            @GeneratedBy(methodName = "rehashNull(RubyHash)", value = org.jruby.truffle.nodes.core.HashNodes.RehashNode.class)
            private static final class RehashNullNode_ extends BaseNode_ {

                RehashNullNode_(RehashNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object argumentValue) {
                    if (argumentValue instanceof RubyHash) {
                        RubyHash argumentHash = (RubyHash) argumentValue;
                        if (HashGuards.isNull(argumentHash)) {
                            return root.rehashNull(argumentHash);
                        }
                    }
                    return next.acceptAndExecute(frame, argumentValue);
                }

                static BaseNode_ create(RehashNodeGen root) {
                    return new RehashNullNode_(root);
                }

            }

            /**
             * Packed storage; both guards re-checked on every call.
             */
            @GeneratedBy(methodName = "rehashPackedArray(RubyHash)", value = org.jruby.truffle.nodes.core.HashNodes.RehashNode.class)
            private static final class RehashPackedArrayNode_ extends BaseNode_ {

                RehashPackedArrayNode_(RehashNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object argumentValue) {
                    if (argumentValue instanceof RubyHash) {
                        RubyHash argumentHash = (RubyHash) argumentValue;
                        if (!HashGuards.isNull(argumentHash) && !HashGuards.isBuckets(argumentHash)) {
                            return root.rehashPackedArray(argumentHash);
                        }
                    }
                    return next.acceptAndExecute(frame, argumentValue);
                }

                static BaseNode_ create(RehashNodeGen root) {
                    return new RehashPackedArrayNode_(root);
                }

            }

            /**
             * Bucket storage.
             */
            @GeneratedBy(methodName = "rehashBuckets(RubyHash)", value = org.jruby.truffle.nodes.core.HashNodes.RehashNode.class)
            private static final class RehashBucketsNode_ extends BaseNode_ {

                RehashBucketsNode_(RehashNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object argumentValue) {
                    if (argumentValue instanceof RubyHash) {
                        RubyHash argumentHash = (RubyHash) argumentValue;
                        if (HashGuards.isBuckets(argumentHash)) {
                            return root.rehashBuckets(argumentHash);
                        }
                    }
                    return next.acceptAndExecute(frame, argumentValue);
                }

                static BaseNode_ create(RehashNodeGen root) {
                    return new RehashBucketsNode_(root);
                }

            }

        }

    }

    /**
     * Factory for reading a hash's default value. Unlike most factories its signature takes a
     * single RubyNode for the receiver rather than a RubyNode[].
     */
    @GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.DefaultValueNode.class)
    public static final class DefaultValueNodeFactory extends NodeFactoryBase<org.jruby.truffle.nodes.core.HashNodes.DefaultValueNode> {

        private static org.jruby.truffle.nodes.core.HashNodesFactory.DefaultValueNodeFactory defaultValueNodeFactoryInstance;

        private DefaultValueNodeFactory() {
            // Registers one child and the signature RubyContext, SourceSection, RubyNode.
            super(org.jruby.truffle.nodes.core.HashNodes.DefaultValueNode.class, new Class<?>[]{org.jruby.truffle.nodes.RubyNode.class}, new Class<?>[][] {new Class<?>[] {org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode.class}});
        }

        @Override
        public org.jruby.truffle.nodes.core.HashNodes.DefaultValueNode createNode(Object... arguments) {
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode)) {
                    return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Created on first use.
         */
        public static NodeFactory<org.jruby.truffle.nodes.core.HashNodes.DefaultValueNode> getInstance() {
            if (defaultValueNodeFactoryInstance == null) {
                defaultValueNodeFactoryInstance = new org.jruby.truffle.nodes.core.HashNodesFactory.DefaultValueNodeFactory();
            }
            return defaultValueNodeFactoryInstance;
        }

        /**
         * Takes the receiver node directly instead of an argument array.
         */
        public static org.jruby.truffle.nodes.core.HashNodes.DefaultValueNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode self) {
            return new org.jruby.truffle.nodes.core.HashNodesFactory.DefaultValueNodeFactory.DefaultValueNodeGen(context, sourceSection, self);
        }

        /**
         * One child named self_, evaluated as a RubyHash; no chain.
         */
        @GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.DefaultValueNode.class)
        public static final class DefaultValueNodeGen extends org.jruby.truffle.nodes.core.HashNodes.DefaultValueNode {

            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.nodes.RubyNode self_;

            /**
             * The receiver node is stored as given, with no array indexing.
             */
            private DefaultValueNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode self) {
                super(context, sourceSection);
                this.self_ = self;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                // A non-hash receiver is reported through unsupported; a hash goes to
                // defaultValue.
                RubyHash selfHash;
                try {
                    selfHash = this.self_.executeRubyHash(frame);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return defaultValue(selfHash);
            }

            /**
             * Constant cost; a single path.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Reports the receiver child with the value it produced.
             */
            protected UnsupportedSpecializationException unsupported(Object selfValue) {
                return new UnsupportedSpecializationException(this, new Node[] {this.self_}, new Object[] {selfValue});
            }

        }

    }

    /**
     * Factory for setting a hash's default value; it takes two separate RubyNode operands rather
     * than an array.
     */
    @GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.SetDefaultValueNode.class)
    public static final class SetDefaultValueNodeFactory extends NodeFactoryBase<org.jruby.truffle.nodes.core.HashNodes.SetDefaultValueNode> {

        private static org.jruby.truffle.nodes.core.HashNodesFactory.SetDefaultValueNodeFactory setDefaultValueNodeFactoryInstance;

        private SetDefaultValueNodeFactory() {
            // Signature of four arguments: RubyContext, SourceSection and two RubyNode operands.
            super(org.jruby.truffle.nodes.core.HashNodes.SetDefaultValueNode.class, new Class<?>[]{org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}, new Class<?>[][] {new Class<?>[] {org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}});
        }

        @Override
        public org.jruby.truffle.nodes.core.HashNodes.SetDefaultValueNode createNode(Object... arguments) {
            if (arguments.length == 4) {
                if ((arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode) && (arguments[3] == null || arguments[3] instanceof org.jruby.truffle.nodes.RubyNode)) {
                    return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode) arguments[2], (org.jruby.truffle.nodes.RubyNode) arguments[3]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Lazily built singleton.
         */
        public static NodeFactory<org.jruby.truffle.nodes.core.HashNodes.SetDefaultValueNode> getInstance() {
            if (setDefaultValueNodeFactoryInstance == null) {
                setDefaultValueNodeFactoryInstance = new org.jruby.truffle.nodes.core.HashNodesFactory.SetDefaultValueNodeFactory();
            }
            return setDefaultValueNodeFactoryInstance;
        }

        /**
         * Takes the receiver node and the value node as separate parameters.
         */
        public static org.jruby.truffle.nodes.core.HashNodes.SetDefaultValueNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode self, org.jruby.truffle.nodes.RubyNode defaultValue) {
            return new org.jruby.truffle.nodes.core.HashNodesFactory.SetDefaultValueNodeFactory.SetDefaultValueNodeGen(context, sourceSection, self, defaultValue);
        }

        /**
         * Two children and no chain.
         */
        @GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.SetDefaultValueNode.class)
        public static final class SetDefaultValueNodeGen extends org.jruby.truffle.nodes.core.HashNodes.SetDefaultValueNode {

            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.nodes.RubyNode self_;
            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.nodes.RubyNode defaultValue_;

            private SetDefaultValueNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode self, org.jruby.truffle.nodes.RubyNode defaultValue) {
                super(context, sourceSection);
                this.self_ = self;
                this.defaultValue_ = defaultValue;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                // If the receiver is not a RubyHash, the value child still runs so the error
                // carries both values.
                RubyHash selfHash;
                try {
                    selfHash = this.self_.executeRubyHash(frame);
                } catch (UnexpectedResultException ex) {
                    Object defaultValue = this.defaultValue_.execute(frame);
                    throw unsupported(ex.getResult(), defaultValue);
                }
                Object defaultValue = this.defaultValue_.execute(frame);
                return setDefaultValue(selfHash, defaultValue);
            }

            /**
             * Constant cost.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Pairs both children with their values for the error report.
             */
            protected UnsupportedSpecializationException unsupported(Object selfValue, Object defaultValue) {
                return new UnsupportedSpecializationException(this, new Node[] {this.self_, this.defaultValue_}, new Object[] {selfValue, defaultValue});
            }

        }

    }

    /**
     * Factory for setting a hash's default proc; like SetDefaultValueNodeFactory it takes separate
     * operand nodes, but the node it builds uses a specialization chain.
     */
    @GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.SetDefaultProcNode.class)
    public static final class SetDefaultProcNodeFactory extends NodeFactoryBase<org.jruby.truffle.nodes.core.HashNodes.SetDefaultProcNode> {

        private static org.jruby.truffle.nodes.core.HashNodesFactory.SetDefaultProcNodeFactory setDefaultProcNodeFactoryInstance;

        private SetDefaultProcNodeFactory() {
            // Four-argument signature: context, source section, receiver node, proc node.
            super(org.jruby.truffle.nodes.core.HashNodes.SetDefaultProcNode.class, new Class<?>[]{org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}, new Class<?>[][] {new Class<?>[] {org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}});
        }

        @Override
        public org.jruby.truffle.nodes.core.HashNodes.SetDefaultProcNode createNode(Object... arguments) {
            if (arguments.length == 4) {
                if ((arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode) && (arguments[3] == null || arguments[3] instanceof org.jruby.truffle.nodes.RubyNode)) {
                    return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode) arguments[2], (org.jruby.truffle.nodes.RubyNode) arguments[3]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Created on the first call, shared afterwards.
         */
        public static NodeFactory<org.jruby.truffle.nodes.core.HashNodes.SetDefaultProcNode> getInstance() {
            if (setDefaultProcNodeFactoryInstance == null) {
                setDefaultProcNodeFactoryInstance = new org.jruby.truffle.nodes.core.HashNodesFactory.SetDefaultProcNodeFactory();
            }
            return setDefaultProcNodeFactoryInstance;
        }

        /**
         * Takes receiver and proc nodes directly.
         */
        public static org.jruby.truffle.nodes.core.HashNodes.SetDefaultProcNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode self, org.jruby.truffle.nodes.RubyNode defaultProc) {
            return new org.jruby.truffle.nodes.core.HashNodesFactory.SetDefaultProcNodeFactory.SetDefaultProcNodeGen(context, sourceSection, self, defaultProc);
        }

        /**
         * Two children named self_ and defaultProc_ feeding a two-link chain.
         */
        @GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.SetDefaultProcNode.class)
        public static final class SetDefaultProcNodeGen extends org.jruby.truffle.nodes.core.HashNodes.SetDefaultProcNode implements SpecializedNode {

            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.nodes.RubyNode self_;
            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.nodes.RubyNode defaultProc_;
            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.nodes.core.HashNodesFactory.SetDefaultProcNodeFactory.SetDefaultProcNodeGen.BaseNode_ specialization_;

            /**
             * Children are stored as given; the chain starts uninitialized.
             */
            private SetDefaultProcNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode self, org.jruby.truffle.nodes.RubyNode defaultProc) {
                super(context, sourceSection);
                this.self_ = self;
                this.defaultProc_ = defaultProc;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return specialization_.executeGeneric(frame);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base link; it calls the two setDefaultProc overloads through root.
             */
            @GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.SetDefaultProcNode.class)
            private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

                protected final SetDefaultProcNodeGen root;

                BaseNode_(SetDefaultProcNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Receiver and proc children, in evaluation order.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.self_, root.defaultProc_};
                }

                @Override
                public Object executeGeneric(Frame frame) {
                    // Evaluates the receiver, then the proc operand.
                    Object selfValue = root.self_.execute((VirtualFrame) frame);
                    Object defaultProcValue = root.defaultProc_.execute((VirtualFrame) frame);
                    return acceptAndExecute(frame, selfValue, defaultProcValue);
                }

                /**
                 * A RubyProc gives SetDefaultProc0Node_ and a RubyNilClass gives
                 * SetDefaultProc1Node_; any other second operand, or a non-hash receiver, returns
                 * null. Neither branch calls transferToInterpreterAndInvalidate.
                 */
                protected final SpecializationNode createNext(Frame frame, Object selfValue, Object defaultProcValue) {
                    if (selfValue instanceof RubyHash) {
                        if (defaultProcValue instanceof RubyProc) {
                            return SetDefaultProc0Node_.create(root);
                        } else if (defaultProcValue instanceof RubyNilClass) {
                            return SetDefaultProc1Node_.create(root);
                        }
                    }
                    return null;
                }

                /**
                 * Front link used when both proc and nil are seen at one call site.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

            }

            @GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.SetDefaultProcNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SetDefaultProcNodeGen root) {
                    // Tail link, ordered after both specializations.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object selfValue, Object defaultProcValue) {
                    return uninitialized(frame, selfValue, defaultProcValue);
                }

                static BaseNode_ create(SetDefaultProcNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(org.jruby.truffle.nodes.core.HashNodes.SetDefaultProcNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SetDefaultProcNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object selfValue, Object defaultProcValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frame, selfValue, defaultProcValue));
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object selfValue, Object defaultProcValue) {
                    return next.acceptAndExecute(frame, selfValue, defaultProcValue);
                }

                static BaseNode_ create(SetDefaultProcNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Guarded by types alone: a RubyHash receiver and a RubyProc.
             */
            @GeneratedBy(methodName = "setDefaultProc(RubyHash, RubyProc)", value = org.jruby.truffle.nodes.core.HashNodes.SetDefaultProcNode.class)
            private static final class SetDefaultProc0Node_ extends BaseNode_ {

                SetDefaultProc0Node_(SetDefaultProcNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object selfValue, Object defaultProcValue) {
                    if (selfValue instanceof RubyHash && defaultProcValue instanceof RubyProc) {
                        RubyHash selfHash = (RubyHash) selfValue;
                        RubyProc proc = (RubyProc) defaultProcValue;
                        return root.setDefaultProc(selfHash, proc);
                    }
                    return next.acceptAndExecute(frame, selfValue, defaultProcValue);
                }

                static BaseNode_ create(SetDefaultProcNodeGen root) {
                    return new SetDefaultProc0Node_(root);
                }

            }

            /**
             * A nil operand selects the RubyNilClass overload of setDefaultProc.
             */
            @GeneratedBy(methodName = "setDefaultProc(RubyHash, RubyNilClass)", value = org.jruby.truffle.nodes.core.HashNodes.SetDefaultProcNode.class)
            private static final class SetDefaultProc1Node_ extends BaseNode_ {

                SetDefaultProc1Node_(SetDefaultProcNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object acceptAndExecute(Frame frame, Object selfValue, Object defaultProcValue) {
                    if (selfValue instanceof RubyHash && defaultProcValue instanceof RubyNilClass) {
                        RubyHash selfHash = (RubyHash) selfValue;
                        RubyNilClass nilValue = (RubyNilClass) defaultProcValue;
                        return root.setDefaultProc(selfHash, nilValue);
                    }
                    return next.acceptAndExecute(frame, selfValue, defaultProcValue);
                }

                static BaseNode_ create(SetDefaultProcNodeGen root) {
                    return new SetDefaultProc1Node_(root);
                }

            }

        }

    }

}
