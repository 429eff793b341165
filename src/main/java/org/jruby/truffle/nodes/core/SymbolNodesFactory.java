/*
 * Builds the node objects for seven Ruby Symbol core methods, each behind a singleton factory that
 * getFactories returns as one list. A factory's createNode checks an untyped argument array, then
 * passes the typed values to create, which builds a node subclass that evaluates its child nodes
 * and calls the operation declared on the SymbolNodes parent. The single-argument nodes ask their
 * child for a DynamicObject and turn any other value into an UnsupportedSpecializationException.
 * The equality and to_proc nodes instead keep a chain of specialization nodes. That chain starts
 * uninitialized and is rewritten on first use to fit the argument types and, for to_proc, the
 * exact symbol object seen.
 */
package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.DSLMetadata;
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
import org.jruby.truffle.runtime.RubyContext;

/**
 * Holds no state of its own; it only groups the seven factory classes and the method that lists
 * them.
 */
@GeneratedBy(SymbolNodes.class)
public final class SymbolNodesFactory {

    /**
     * Returns a fixed-size list view over the seven factories in declaration order, each fetched
     * through getInstance, so repeated calls return lists holding the same factory objects.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.asList(
                AllSymbolsNodeFactory.getInstance(),
                EqualNodeFactory.getInstance(),
                EncodingNodeFactory.getInstance(),
                HashNodeFactory.getInstance(),
                ToProcNodeFactory.getInstance(),
                ToSNodeFactory.getInstance(),
                AllocateNodeFactory.getInstance());
    }

    @GeneratedBy(SymbolNodes.AllSymbolsNode.class)
    public static final class AllSymbolsNodeFactory extends NodeFactoryBase<SymbolNodes.AllSymbolsNode> {

        /**
         * Set lazily by getInstance and null until its first call.
         */
        private static AllSymbolsNodeFactory allSymbolsNodeFactoryInstance;

        private AllSymbolsNodeFactory() {
            // Registers the node class, an empty child-signature array because this node evaluates
            // no child nodes, and the one accepted constructor shape: context, source section and
            // argument array.
            super(SymbolNodes.AllSymbolsNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public SymbolNodes.AllSymbolsNode createNode(Object... arguments) {
            // Accepts exactly three arguments, and each slot may be null or an instance of the
            // expected type, so a call with nulls still passes. A call with two arguments, or with
            // a String in the first slot, falls to the exception below.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on the first call and returns the same instance on later calls that
         * see it set.
         */
        public static NodeFactory<SymbolNodes.AllSymbolsNode> getInstance() {
            if (allSymbolsNodeFactoryInstance == null) {
                allSymbolsNodeFactoryInstance = new AllSymbolsNodeFactory();
            }
            return allSymbolsNodeFactoryInstance;
        }

        public static SymbolNodes.AllSymbolsNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AllSymbolsNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(SymbolNodes.AllSymbolsNode.class)
        public static final class AllSymbolsNodeGen extends SymbolNodes.AllSymbolsNode {

            /**
             * The arguments array fits the shared constructor shape but is not stored, since
             * allSymbols is called with no inputs.
             */
            private AllSymbolsNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
            }

            @Override
            public NodeCost getCost() {
                // Reports a fixed cost because this node never rewrites itself.
                return NodeCost.MONOMORPHIC;
            }

            public @Override Object execute(VirtualFrame frameValue) {
                // Calls the parent's allSymbols directly, with no child node evaluated first.
                return allSymbols();
            }

            /**
             * Runs the same path and drops the result, so any side effects of allSymbols still
             * happen.
             */
            public @Override void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }
        }
    }

    @GeneratedBy(SymbolNodes.EqualNode.class)
    public static final class EqualNodeFactory extends NodeFactoryBase<SymbolNodes.EqualNode> {

        private static EqualNodeFactory equalNodeFactoryInstance;

        private EqualNodeFactory() {
            // Declares two child nodes, left and right, and one constructor shape that takes them
            // after the context and source section.
            super(SymbolNodes.EqualNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public SymbolNodes.EqualNode createNode(Object... arguments) {
            // Requires four arguments, the last two each a RubyNode or null; any other count or
            // type throws.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<SymbolNodes.EqualNode> getInstance() {
            if (equalNodeFactoryInstance == null) {
                equalNodeFactoryInstance = new EqualNodeFactory();
            }
            return equalNodeFactoryInstance;
        }

        public static SymbolNodes.EqualNode create(RubyContext context, SourceSection sourceSection, RubyNode left, RubyNode right) {
            return new EqualNodeGen(context, sourceSection, left, right);
        }

        @GeneratedBy(SymbolNodes.EqualNode.class)
        public static final class EqualNodeGen extends SymbolNodes.EqualNode implements SpecializedNode {

            /**
             * Every execute path below evaluates left before right; the parent reaches both
             * through getLeft and getRight.
             */
            private @Child RubyNode left_;
            private @Child RubyNode right_;

            /**
             * Head of the specialization chain and the target of every execute call; the library's
             * chain rewriting replaces it.
             */
            private @Child BaseNode_ specialization_;

            private EqualNodeGen(RubyContext context, SourceSection sourceSection, RubyNode left, RubyNode right) {
                super(context, sourceSection);
                this.left_ = left;
                this.right_ = right;
                // The chain must exist before the first execute, since every execute method below
                // dispatches through it.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public RubyNode getLeft() {
                return this.left_;
            }

            @Override
            public RubyNode getRight() {
                return this.right_;
            }

            @Override
            public NodeCost getCost() {
                // Cost follows the current chain head, so it changes as the chain moves from
                // uninitialized to one or more specializations.
                return specialization_.getNodeCost();
            }

            public @Override Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            public @Override void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            /**
             * The boolean path avoids boxing when the chain head overrides executeBoolean, as
             * Equal0Node_, Equal1Node_ and PolymorphicNode_ do.
             */
            public @Override boolean executeBoolean(VirtualFrame frameValue) {
                return specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // A plain deep copy would leave the copied specialization nodes pointing at the
                // original root; updateRoot repoints them at the copy through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(SymbolNodes.EqualNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference to the owning EqualNodeGen, used to reach its children and its
                 * equal methods. It is compilation-final, so compiled code treats it as a
                 * constant.
                 */
                @CompilationFinal protected EqualNodeGen root;

                /**
                 * The index ranks this node within the chain: polymorphic 0, Equal0Node_ 1,
                 * Equal1Node_ 2 and the uninitialized tail Integer.MAX_VALUE.
                 */
                BaseNode_(EqualNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (EqualNodeGen) root;
                }

                /**
                 * Lists the children in the order left, right, matching the argument order of
                 * acceptAndExecute and createNext.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.left_, root.right_};
                }

                /**
                 * Entry point for child values that are already evaluated; it casts the frame to
                 * VirtualFrame and returns the boolean boxed.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object leftValue, Object rightValue) {
                    return executeBoolean_((VirtualFrame) frameValue, leftValue, rightValue);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object leftValue, Object rightValue);

                /**
                 * Generic path: evaluates both children as plain objects, left first, and hands
                 * them to this chain node's typed executeBoolean_.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object leftValue_ = root.left_.execute(frameValue);
                    Object rightValue_ = root.right_.execute(frameValue);
                    return executeBoolean_(frameValue, leftValue_, rightValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Unboxes the Boolean produced by execute; subclasses that can avoid the boxing
                 * override this.
                 */
                public boolean executeBoolean(VirtualFrame frameValue) {
                    return (boolean) execute(frameValue);
                }

                /**
                 * Chooses a specialization from the values just seen, and left must be a
                 * DynamicObject. A right value that is a DynamicObject symbol gets Equal0Node_;
                 * otherwise a right value that is not a symbol gets Equal1Node_. For example, two
                 * symbol objects select Equal0Node_. A left value that is not a DynamicObject
                 * returns null, meaning no specialization applies.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object leftValue, Object rightValue) {
                    if (leftValue instanceof DynamicObject) {
                        if (rightValue instanceof DynamicObject) {
                            DynamicObject rightValue_ = (DynamicObject) rightValue;
                            if (RubyGuards.isRubySymbol(rightValue_)) {
                                return Equal0Node_.create(root);
                            }
                        }
                        // Reached when right is not a DynamicObject, or is one that failed the
                        // symbol test above.
                        if (!RubyGuards.isRubySymbol(rightValue)) {
                            return Equal1Node_.create(root);
                        }
                    }
                    return null;
                }

                /**
                 * Used once the chain holds more than one specialization; it puts PolymorphicNode_
                 * at the head.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                /**
                 * next is the following chain node kept by SpecializationNode; it is cast to reach
                 * the typed executeBoolean_.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(SymbolNodes.EqualNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(EqualNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the end of the chain, after every
                    // specialization.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                public @Override boolean executeBoolean_(VirtualFrame frameValue, Object leftValue, Object rightValue) {
                    // Delegates to SpecializationNode.uninitialized, which uses createNext to
                    // rewrite the chain and then runs the chosen node; the result is unboxed to
                    // boolean.
                    return (boolean) uninitialized(frameValue, leftValue, rightValue);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(SymbolNodes.EqualNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(EqualNodeGen root) {
                    super(root, 0);
                }

                public @Override SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object leftValue, Object rightValue) {
                    // Merges a newly chosen specialization into the chain behind this head through
                    // polymorphicMerge.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, leftValue, rightValue));
                }

                /**
                 * Evaluates both children generically, left then right, and passes them straight
                 * down the chain, since this head makes no type checks of its own.
                 */
                public @Override boolean executeBoolean(VirtualFrame frameValue) {
                    Object leftValue_ = root.left_.execute(frameValue);
                    Object rightValue_ = root.right_.execute(frameValue);
                    return getNext().executeBoolean_(frameValue, leftValue_, rightValue_);
                }

                public @Override boolean executeBoolean_(VirtualFrame frameValue_, Object leftValue, Object rightValue) {
                    return getNext().executeBoolean_(frameValue_, leftValue, rightValue);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "equal(DynamicObject, DynamicObject)", value = SymbolNodes.EqualNode.class)
            private static final class Equal0Node_ extends BaseNode_ {

                Equal0Node_(EqualNodeGen root) {
                    super(root, 1);
                }

                /**
                 * Fast path: asks the children for DynamicObject values directly, avoiding boxing
                 * and instanceof checks. When a child yields something else, its value arrives
                 * inside UnexpectedResultException and is passed with the values already computed
                 * to the next chain node, so neither child runs twice.
                 */
                public @Override boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject leftValue_;
                    try {
                        leftValue_ = root.left_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Right has not run yet, so it is evaluated generically here, which keeps
                        // the left-then-right order.
                        Object rightValue = root.right_.execute(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), rightValue);
                    }
                    DynamicObject rightValue_;
                    try {
                        rightValue_ = root.right_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Left already succeeded, so only the unexpected right value needs passing
                        // along.
                        return getNext().executeBoolean_(frameValue, leftValue_, ex.getResult());
                    }
                    // Only right is tested for being a symbol; a right DynamicObject that is not a
                    // symbol goes to the next node.
                    if (RubyGuards.isRubySymbol(rightValue_)) {
                        return root.equal(leftValue_, rightValue_);
                    }
                    return getNext().executeBoolean_(frameValue, leftValue_, rightValue_);
                }

                /**
                 * Applies the same checks as the fast path to values that an earlier chain node
                 * already evaluated.
                 */
                public @Override boolean executeBoolean_(VirtualFrame frameValue, Object leftValue, Object rightValue) {
                    if (leftValue instanceof DynamicObject && rightValue instanceof DynamicObject) {
                        DynamicObject leftValue_ = (DynamicObject) leftValue;
                        DynamicObject rightValue_ = (DynamicObject) rightValue;
                        if (RubyGuards.isRubySymbol(rightValue_)) {
                            return root.equal(leftValue_, rightValue_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, leftValue, rightValue);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new Equal0Node_(root);
                }

            }

            @GeneratedBy(methodName = "equal(VirtualFrame, DynamicObject, Object)", value = SymbolNodes.EqualNode.class)
            private static final class Equal1Node_ extends BaseNode_ {

                Equal1Node_(EqualNodeGen root) {
                    super(root, 2);
                }

                /**
                 * Only left is requested as a DynamicObject; right is evaluated as a plain object
                 * because this case takes any right value that is not a symbol.
                 */
                public @Override boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject leftValue_;
                    try {
                        leftValue_ = root.left_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object rightValue = root.right_.execute(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), rightValue);
                    }
                    Object rightValue_ = root.right_.execute(frameValue);
                    // A symbol on the right is passed to the next chain node, which may rewrite
                    // the chain, instead of going to equal(VirtualFrame, ...).
                    if (!RubyGuards.isRubySymbol(rightValue_)) {
                        return root.equal(frameValue, leftValue_, rightValue_);
                    }
                    return getNext().executeBoolean_(frameValue, leftValue_, rightValue_);
                }

                public @Override boolean executeBoolean_(VirtualFrame frameValue, Object leftValue, Object rightValue) {
                    if (leftValue instanceof DynamicObject) {
                        DynamicObject leftValue_ = (DynamicObject) leftValue;
                        // Right is tested as a plain Object here, with no DynamicObject check
                        // first.
                        if (!RubyGuards.isRubySymbol(rightValue)) {
                            return root.equal(frameValue, leftValue_, rightValue);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, leftValue, rightValue);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new Equal1Node_(root);
                }

            }

        }
    }

    @GeneratedBy(SymbolNodes.EncodingNode.class)
    public static final class EncodingNodeFactory extends NodeFactoryBase<SymbolNodes.EncodingNode> {

        private static EncodingNodeFactory encodingNodeFactoryInstance;

        private EncodingNodeFactory() {
            // Declares one child node and a constructor that takes it inside a RubyNode array.
            super(SymbolNodes.EncodingNode.class, new Class[]{RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public SymbolNodes.EncodingNode createNode(Object... arguments) {
            // Requires three arguments, the third a RubyNode array or null; any other shape
            // throws.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<SymbolNodes.EncodingNode> getInstance() {
            if (encodingNodeFactoryInstance == null) {
                encodingNodeFactoryInstance = new EncodingNodeFactory();
            }
            return encodingNodeFactoryInstance;
        }

        public static SymbolNodes.EncodingNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EncodingNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(SymbolNodes.EncodingNode.class)
        public static final class EncodingNodeGen extends SymbolNodes.EncodingNode {

            /**
             * First element of the constructor's array, or null when that array is null or empty;
             * any further elements are ignored.
             */
            private @Child RubyNode arguments0_;
            /**
             * Set the first time an unsupported argument is seen. It is compilation-final, so
             * compiled code reads it as a constant and setting it requires invalidating that code.
             */
            private @CompilationFinal boolean seenUnsupported0;

            private EncodingNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            public @Override Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Asks for a DynamicObject directly; any other value comes back inside
                    // UnexpectedResultException.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // There is no fallback path, so a value that is not a DynamicObject ends in an
                    // UnsupportedSpecializationException carrying that value.
                    throw unsupported(ex.getResult());
                }
                return encoding(arguments0Value_);
            }

            public @Override void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Builds the exception without throwing it, so callers write throw unsupported(...).
             * The first call deoptimizes and invalidates compiled code before setting the flag,
             * because the flag is compilation-final; later calls skip that step. The exception
             * records this node, its child and the offending value, for example a boxed Integer
             * where a DynamicObject was expected.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    @GeneratedBy(SymbolNodes.HashNode.class)
    public static final class HashNodeFactory extends NodeFactoryBase<SymbolNodes.HashNode> {

        private static HashNodeFactory hashNodeFactoryInstance;

        private HashNodeFactory() {
            super(SymbolNodes.HashNode.class, new Class[]{RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public SymbolNodes.HashNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<SymbolNodes.HashNode> getInstance() {
            if (hashNodeFactoryInstance == null) {
                hashNodeFactoryInstance = new HashNodeFactory();
            }
            return hashNodeFactoryInstance;
        }

        public static SymbolNodes.HashNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new HashNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(SymbolNodes.HashNode.class)
        public static final class HashNodeGen extends SymbolNodes.HashNode {

            private @Child RubyNode arguments0_;
            private @CompilationFinal boolean seenUnsupported0;

            private HashNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Takes the first array element or null, as in the encoding node.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            public @Override Object execute(VirtualFrame frameValue) {
                // Both generic entry points run through executeInteger; execute boxes the int
                // returned by hash.
                return executeInteger(frameValue);
            }

            public @Override void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            /**
             * Typed path that returns the hash as an int without boxing; an argument that is not a
             * DynamicObject throws, as in the other single-argument nodes.
             */
            public @Override int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return hash(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    @GeneratedBy(SymbolNodes.ToProcNode.class)
    public static final class ToProcNodeFactory extends NodeFactoryBase<SymbolNodes.ToProcNode> {

        private static ToProcNodeFactory toProcNodeFactoryInstance;

        private ToProcNodeFactory() {
            super(SymbolNodes.ToProcNode.class, new Class[]{RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public SymbolNodes.ToProcNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<SymbolNodes.ToProcNode> getInstance() {
            if (toProcNodeFactoryInstance == null) {
                toProcNodeFactoryInstance = new ToProcNodeFactory();
            }
            return toProcNodeFactoryInstance;
        }

        public static SymbolNodes.ToProcNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ToProcNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(SymbolNodes.ToProcNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class ToProcNodeGen extends SymbolNodes.ToProcNode implements SpecializedNode {

            private @Child RubyNode arguments0_;

            /**
             * Chain head, starting as UninitializedNode_; one cached entry is added per distinct
             * symbol object seen, up to the cache limit.
             */
            private @Child BaseNode_ specialization_;

            private ToProcNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // The chain must exist before the first execute, since execute and executeVoid
                // both dispatch through it.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost follows the current chain head and changes as cached or uncached entries
                // are added.
                return specialization_.getNodeCost();
            }

            public @Override Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            public @Override void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // Repoints the copied specialization nodes at the copy instead of the original
                // root.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(SymbolNodes.ToProcNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference to the owning ToProcNodeGen, used to reach its child and its proc
                 * methods; compilation-final for compiled code.
                 */
                @CompilationFinal protected ToProcNodeGen root;

                BaseNode_(ToProcNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ToProcNodeGen) root;
                }

                /**
                 * The single child, in the same position as the argument to acceptAndExecute and
                 * createNext.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }

                /**
                 * Returns the proc as a DynamicObject for one argument that is already evaluated.
                 */
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                /**
                 * Evaluates the argument once, generically, and passes it down the chain.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Called on a miss with an argument that no chain node handled. For a
                 * DynamicObject it first tries to add a cached entry bound to that exact object,
                 * and falls back to ToProcUncachedNode_ once the cache is full. Any other value
                 * returns null, so no specialization applies.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        {
                            // The identity test below always passes, since cachedSymbol1 was just
                            // taken from the same value; this matches the self-comparison warning
                            // suppressed on the class.
                            DynamicObject cachedSymbol1 = arguments0Value_;
                            if (cachedSymbol1 == arguments0Value_) {
                                // Deoptimizes before building a proc and rewriting the chain.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                // The proc is created before the limit check, so when the cache is
                                // full it is built and then discarded.
                                DynamicObject cachedProc1 = root.createProc((VirtualFrame) frameValue, arguments0Value_);
                                SpecializationNode s = ToProcCachedNode_.create(root, cachedSymbol1, cachedProc1);
                                // countSame counts chain entries of the same kind as s. With a
                                // cache limit of 3 and three cached symbols already in the chain,
                                // a fourth symbol fails this test and gets the uncached node
                                // instead.
                                if (countSame(s) < root.getCacheLimit()) {
                                    return s;
                                }
                            }
                        }
                        {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Reached once the cache is full; this node serves every DynamicObject
                            // argument that reaches it.
                            return ToProcUncachedNode_.create(root);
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

            }

            @GeneratedBy(SymbolNodes.ToProcNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ToProcNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the chain's end, after all cached and
                    // uncached entries.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                public @Override DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // Rewrites the chain through createNext, runs the new entry and casts its
                    // result to DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ToProcNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(SymbolNodes.ToProcNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ToProcNodeGen root) {
                    super(root, 0);
                }

                public @Override SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merges a newly chosen entry into the chain behind this head through
                    // polymorphicMerge.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                /**
                 * Makes no checks of its own and hands the argument to the first real entry.
                 */
                public @Override DynamicObject executeDynamicObject_(VirtualFrame frameValue_, Object arguments0Value) {
                    return getNext().executeDynamicObject_(frameValue_, arguments0Value);
                }

                static BaseNode_ create(ToProcNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "toProcCached(VirtualFrame, DynamicObject, DynamicObject, DynamicObject)", value = SymbolNodes.ToProcNode.class)
            private static final class ToProcCachedNode_ extends BaseNode_ {

                /**
                 * The symbol object this entry matches by identity, and the proc made for it when
                 * the entry was created; both stay fixed for the entry's life.
                 */
                private final DynamicObject cachedSymbol;
                private final DynamicObject cachedProc;

                ToProcCachedNode_(ToProcNodeGen root, DynamicObject cachedSymbol, DynamicObject cachedProc) {
                    super(root, 1);
                    this.cachedSymbol = cachedSymbol;
                    this.cachedProc = cachedProc;
                }

                /**
                 * Tells the chain rewrite that an entry for this exact symbol already exists, so
                 * no second entry is added for it. Identity is compared, not equality, so two
                 * distinct objects never share an entry.
                 */
                public @Override boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (this.cachedSymbol == arguments0Value_) {
                            return true;
                        }
                    }
                    return false;
                }

                public @Override DynamicObject executeDynamicObject_(VirtualFrame frameValue_, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (this.cachedSymbol == arguments0Value_) {
                            // Hit: passes both the symbol and the proc stored when this entry was
                            // made.
                            return root.toProcCached(frameValue_, arguments0Value_, cachedSymbol, cachedProc);
                        }
                    }
                    // Other symbols are tried against the rest of the chain, where a later entry
                    // or the uninitialized tail handles them.
                    return getNext().executeDynamicObject_(frameValue_, arguments0Value);
                }

                static BaseNode_ create(ToProcNodeGen root, DynamicObject cachedSymbol, DynamicObject cachedProc) {
                    return new ToProcCachedNode_(root, cachedSymbol, cachedProc);
                }

            }

            @GeneratedBy(methodName = "toProcUncached(VirtualFrame, DynamicObject)", value = SymbolNodes.ToProcNode.class)
            private static final class ToProcUncachedNode_ extends BaseNode_ {

                ToProcUncachedNode_(ToProcNodeGen root) {
                    // Index 2 places this entry after the cached entries at index 1, so cached
                    // symbols are tried first.
                    super(root, 2);
                }

                public @Override DynamicObject executeDynamicObject_(VirtualFrame frameValue_, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Any DynamicObject is accepted here, and toProcUncached works from the
                        // argument alone.
                        return root.toProcUncached(frameValue_, arguments0Value_);
                    }
                    return getNext().executeDynamicObject_(frameValue_, arguments0Value);
                }

                static BaseNode_ create(ToProcNodeGen root) {
                    return new ToProcUncachedNode_(root);
                }

            }

        }
    }

    @GeneratedBy(SymbolNodes.ToSNode.class)
    public static final class ToSNodeFactory extends NodeFactoryBase<SymbolNodes.ToSNode> {

        private static ToSNodeFactory toSNodeFactoryInstance;

        private ToSNodeFactory() {
            super(SymbolNodes.ToSNode.class, new Class[]{RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public SymbolNodes.ToSNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<SymbolNodes.ToSNode> getInstance() {
            if (toSNodeFactoryInstance == null) {
                toSNodeFactoryInstance = new ToSNodeFactory();
            }
            return toSNodeFactoryInstance;
        }

        public static SymbolNodes.ToSNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ToSNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(SymbolNodes.ToSNode.class)
        public static final class ToSNodeGen extends SymbolNodes.ToSNode {

            private @Child RubyNode arguments0_;
            /**
             * Compilation-final flag set on the first unsupported argument, as in the encoding
             * node.
             */
            private @CompilationFinal boolean seenUnsupported0;

            private ToSNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Takes the first array element or null; further elements are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            public @Override Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Calls toS with the symbol object; arguments that are not a DynamicObject throw
                // before reaching it.
                return toS(arguments0Value_);
            }

            public @Override void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Same one-time invalidation and exception shape as the other single-argument nodes.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    @GeneratedBy(SymbolNodes.AllocateNode.class)
    public static final class AllocateNodeFactory extends NodeFactoryBase<SymbolNodes.AllocateNode> {

        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
            // Unlike the other single-argument factories, this constructor shape takes one
            // RubyNode operand rather than an array.
            super(SymbolNodes.AllocateNode.class, new Class[]{RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode.class}});
        }

        @Override
        public SymbolNodes.AllocateNode createNode(Object... arguments) {
            // The third slot must be a single RubyNode or null, not an array.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<SymbolNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static SymbolNodes.AllocateNode create(RubyContext context, SourceSection sourceSection, RubyNode operand) {
            return new AllocateNodeGen(context, sourceSection, operand);
        }

        @GeneratedBy(SymbolNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends SymbolNodes.AllocateNode {

            /**
             * Exposed through getOperand and evaluated once per execute as a DynamicObject.
             */
            private @Child RubyNode operand_;
            private @CompilationFinal boolean seenUnsupported0;

            private AllocateNodeGen(RubyContext context, SourceSection sourceSection, RubyNode operand) {
                super(context, sourceSection);
                this.operand_ = operand;
            }

            @Override
            public RubyNode getOperand() {
                return this.operand_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            public @Override Object execute(VirtualFrame frameValue) {
                DynamicObject operandValue_;
                try {
                    operandValue_ = operand_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Passes the operand value to allocate; an operand that is not a DynamicObject
                // throws before the call.
                return allocate(operandValue_);
            }

            public @Override void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Same one-time invalidation as the other nodes, reporting the operand child and its
             * value.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.operand_}, new Object[] {operandValue});
            }
        }
    }
}
