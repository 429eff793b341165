/*
 * Creates and dispatches the Truffle nodes behind the HashNodes core methods, with one nested
 * factory per node class. Each factory checks a reflective create argument list, keeps one
 * instance that it creates on first use, and builds a node subclass that stores the argument child
 * nodes. Nodes with a single path evaluate their children and call one HashNodes method. When the
 * receiver is not a DynamicObject they throw UnsupportedSpecializationException. The other nodes
 * keep a chain of specialization entries that starts uninitialized and grows as new argument
 * shapes arrive, and each call walks the chain until an entry's guards (storage kind, emptiness,
 * identity comparison, whether an argument was given) accept it. getFactories gathers every
 * factory into one list.
 */
package org.jruby.truffle.nodes.core.hash;

import com.oracle.truffle.api.CompilerDirectives;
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
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.RubyContext;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.utilities.BranchProfile;
import com.oracle.truffle.api.utilities.ConditionProfile;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.core.hash.HashGuards;
import org.jruby.truffle.core.array.ArrayBuilderNode;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;

/**
 * Has no state of its own. Each nested factory is reached through its getInstance method, and
 * getFactories collects all of them so that a caller gets the whole set from one call.
 */
@GeneratedBy(HashNodes.class)
@SuppressWarnings("unused")
public final class HashNodesFactory {

    /**
     * Factory for HashNodes.ConstructNode. Its node evaluates two children. When the first yields
     * a DynamicObject and the second an Object[], it runs construct or constructFallback, chosen
     * by root.isSmallArrayOfPairs on that array.
     */
    @GeneratedBy(HashNodes.ConstructNode.class)
    public static final class ConstructNodeFactory extends NodeFactoryBase<HashNodes.ConstructNode> {

        /**
         * Shared factory instance. It stays null until the first getInstance call creates it, and
         * every later call returns that same object.
         */
        private static ConstructNodeFactory constructNodeFactoryInstance;

        private ConstructNodeFactory() {
            // Describes the node to NodeFactoryBase: the node class, the types of its two child
            // slots (both RubyNode), and the single constructor signature that createNode accepts,
            // which is a context, a source section and an array of child nodes.
            super(HashNodes.ConstructNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.ConstructNode createNode(Object... arguments) {
            // Checks the reflective argument list against that one signature: exactly three
            // entries, each either null or an instance of the expected type. For example (context,
            // null, children) passes and builds a node, while (context, section) or a String in
            // the third slot falls through to the IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the shared factory and creates it on first use. Nothing else writes the static
         * field, so after the first call every caller gets the same instance.
         */
        public static NodeFactory<HashNodes.ConstructNode> getInstance() {
            if (constructNodeFactoryInstance == null) {
                constructNodeFactoryInstance = new ConstructNodeFactory();
            }
            return constructNodeFactoryInstance;
        }

        /**
         * Typed entry point that builds the node directly. Unlike createNode it checks nothing, so
         * a null or short child array reaches the node constructor unchanged.
         */
        public static HashNodes.ConstructNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ConstructNodeGen(context, sourceSection, arguments);
        }

        /**
         * Concrete ConstructNode. It owns the two argument children and the head of a
         * specialization chain. Every execute request goes to the chain head, which evaluates the
         * children, tests guards and calls either construct or constructFallback.
         */
        @GeneratedBy(HashNodes.ConstructNode.class)
        public static final class ConstructNodeGen extends HashNodes.ConstructNode implements SpecializedNode {

            /**
             * First argument child. The chain's execute reads it through root and evaluates it
             * before arguments1_, so the side effects of the two children happen in that order on
             * every call.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * Head of the specialization chain. It starts as an uninitialized entry and is
             * replaced as entries are added. Because it is a Child field it is adopted into the
             * tree, so each replacement is a proper node rewrite.
             */
            @Node.Child private BaseNode_ specialization_;

            private ConstructNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Missing entries become null. A one-element array fills arguments0_ and leaves
                // arguments1_ null, and a null array leaves both null. The chain's execute reads
                // both children, so a node that will run through execute needs both of them
                // supplied.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Starting with the uninitialized entry means the first execution picks the
                // specialization from real argument values, not from anything known when the node
                // is built.
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost is whatever the current chain head reports. It moves from uninitialized to
                // monomorphic and then to polymorphic as later calls add entries.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // All the work, including evaluating the children, happens inside the chain. This
                // method only forwards, and after a rewrite the new head receives the following
                // calls.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Void execution still runs the whole chain, because the chosen HashNodes method
                // runs even when its result is dropped.
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                // Exposes the chain head, through the SpecializedNode interface, to code that
                // inspects the specialization state from outside the node.
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // super.deepCopy copies the node together with its children and its chain.
                // updateRoot then points each copied entry's root at the copy, so the copy
                // evaluates its own children and not the children of the node it was copied from.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base of every chain entry. It keeps a back reference to the owning node so it
             * can reach the children and the HashNodes methods, and it defines the shared execute
             * path. Its createNext builds a new entry when no existing entry accepts the values.
             */
            @GeneratedBy(HashNodes.ConstructNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back reference marked compilation-final, so compiled code reads it as a
                 * constant. Apart from the constructor, setRoot is its only writer, and it is used
                 * when a copied tree repoints its entries.
                 */
                @CompilerDirectives.CompilationFinal protected ConstructNodeGen root;

                BaseNode_(ConstructNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * The cast assumes the owning node passed in is a ConstructNodeGen. That holds as
                 * long as updateRoot works on a tree rooted at this class.
                 */
                protected final void setRoot(Node root) {
                    this.root = (ConstructNodeGen) root;
                }

                /**
                 * Lists the children in argument order so that the library can attach them to an
                 * UnsupportedSpecializationException when neither an existing entry nor a new
                 * specialization accepts the values.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * Re-entry point for values that were already evaluated, for example after a new
                 * entry was inserted. It calls execute_ and not execute, so the children do not
                 * run a second time.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Evaluates each child exactly once per call, first then second, and passes the
                 * boxed results to execute_. Each entry implements execute_ as: check the guard,
                 * otherwise forward.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = (Object) root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = (Object) root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Chooses the entry to add when no existing entry accepted the values. For a
                 * DynamicObject and an Object[] it returns ConstructNode_ if the array passes
                 * isSmallArrayOfPairs and ConstructFallbackNode_ otherwise. Any other combination,
                 * such as a null second value (null is not an Object[]), gets null, and the chain
                 * reports that as unsupported.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof Object[])) {
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        if (root.isSmallArrayOfPairs(arguments1Value_)) {
                            return ConstructNode_.create(root);
                        }
                        return ConstructFallbackNode_.create(root);
                    } else {
                        return null;
                    }
                }

                /**
                 * Builds the polymorphic head that the library puts in front of the chain once
                 * more than one specialized entry is present.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                /**
                 * next is the following entry in the chain, set by SpecializationNode. The cast
                 * holds because only BaseNode_ subclasses are linked into this chain.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            /**
             * Terminal entry. Index Integer.MAX_VALUE keeps it at the tail, so it runs only after
             * every other entry has declined the values.
             */
            @GeneratedBy(HashNodes.ConstructNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ConstructNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // uninitialized asks createNext for a new entry, links it into the chain and
                    // runs the call through it. When createNext returns null it reports the values
                    // as unsupported instead.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ConstructNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Head entry of a polymorphic chain. Index 0 places it before every specialization.
             */
            @GeneratedBy(HashNodes.ConstructNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ConstructNodeGen root) {
                    super(root, 0);
                }

                @Override
                public final SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The superclass merge inserts newNode into the chain first. polymorphicMerge
                    // then takes that result, so the polymorphic head stays in front and the
                    // reported cost reflects several entries.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Has no guard of its own, so every call goes straight on to the first
                    // specialized entry.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ConstructNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Entry for small pair arrays. Its index of 1 places it ahead of the fallback entry at
             * index 2 when both are in the chain.
             */
            @GeneratedBy(methodName = "construct(VirtualFrame, DynamicObject, Object[])", value = HashNodes.ConstructNode.class)
            private static final class ConstructNode_ extends BaseNode_ {

                ConstructNode_(ConstructNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The type checks are repeated because the chain passes boxed values. A value
                    // of the wrong type moves on to the next entry instead of failing a cast.
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof Object[])) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // The array guard runs on every call because each call brings a new array.
                        // When an array fails isSmallArrayOfPairs, this entry steps aside and the
                        // fallback entry handles the call, or the uninitialized tail does, which
                        // then adds the fallback.
                        if (root.isSmallArrayOfPairs(arguments1Value_)) {
                            return root.construct(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ConstructNodeGen root) {
                    return new ConstructNode_(root);
                }

            }

            /**
             * Entry for every other Object[] argument. Index 2 puts it after ConstructNode_.
             */
            @GeneratedBy(methodName = "constructFallback(VirtualFrame, DynamicObject, Object[])", value = HashNodes.ConstructNode.class)
            private static final class ConstructFallbackNode_ extends BaseNode_ {

                ConstructFallbackNode_(ConstructNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof Object[])) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        Object[] arguments1Value_ = (Object[]) arguments1Value;
                        // The negation of the ConstructNode_ guard. Between the two entries, every
                        // DynamicObject plus Object[] pair is handled by exactly one of them.
                        if (!root.isSmallArrayOfPairs(arguments1Value_)) {
                            return root.constructFallback(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ConstructNodeGen root) {
                    return new ConstructFallbackNode_(root);
                }

            }
        }
    }

    /**
     * Returns the 23 factories of this class in a fixed order, with AllocateNodeFactory first even
     * though ConstructNodeFactory is declared first. Each getInstance call creates its factory on
     * first use. Arrays.asList builds a new fixed-size list on every call, so adding or removing
     * elements throws UnsupportedOperationException.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.<NodeFactory<? extends CoreMethodNode>>asList(AllocateNodeFactory.getInstance(), ConstructNodeFactory.getInstance(), GetIndexNodeFactory.getInstance(), GetOrUndefinedNodeFactory.getInstance(), SetIndexNodeFactory.getInstance(), ClearNodeFactory.getInstance(), CompareByIdentityNodeFactory.getInstance(), IsCompareByIdentityNodeFactory.getInstance(), DefaultProcNodeFactory.getInstance(), DeleteNodeFactory.getInstance(), EachNodeFactory.getInstance(), EmptyNodeFactory.getInstance(), InitializeNodeFactory.getInstance(), InitializeCopyNodeFactory.getInstance(), MapNodeFactory.getInstance(), MergeNodeFactory.getInstance(), SetDefaultNodeFactory.getInstance(), ShiftNodeFactory.getInstance(), SizeNodeFactory.getInstance(), RehashNodeFactory.getInstance(), DefaultValueNodeFactory.getInstance(), SetDefaultValueNodeFactory.getInstance(), SetDefaultProcNodeFactory.getInstance());
    }

    /**
     * Factory for HashNodes.AllocateNode. The node has one child and one code path, so no
     * specialization chain is built and allocate is called directly.
     */
    @GeneratedBy(HashNodes.AllocateNode.class)
    public static final class AllocateNodeFactory extends NodeFactoryBase<HashNodes.AllocateNode> {

        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
            // One RubyNode child slot, plus the same three-part constructor signature (context,
            // section, child array) used by most factories here.
            super(HashNodes.AllocateNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.AllocateNode createNode(Object... arguments) {
            // Same three-slot check as the other factories: (context, section, children), each
            // nullable. Any other count or type ends in IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazy shared instance, built on the first call and returned unchanged afterwards.
         */
        public static NodeFactory<HashNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static HashNodes.AllocateNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AllocateNodeGen(context, sourceSection, arguments);
        }

        /**
         * Concrete AllocateNode. It has a fixed call to allocate, and its only extra state is the
         * flag that records an unsupported receiver.
         */
        @GeneratedBy(HashNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends HashNodes.AllocateNode {

            @Node.Child private RubyNode arguments0_;
            /**
             * Becomes true the first time the child yields something other than a DynamicObject.
             * It is compilation-final, so compiled code treats it as a constant, and unsupported
             * invalidates compiled code before writing it.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty array leaves the child null. execute dereferences the child on
                // every call, so a child has to be supplied.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Fixed MONOMORPHIC cost, because this node has a single code path and never
                // rewrites itself.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // executeDynamicObject either returns the child's value already typed or
                    // throws UnexpectedResultException carrying the actual value. The normal path
                    // therefore needs no separate instanceof test.
                    arguments0Value_ = (DynamicObject) arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // unsupported only builds the exception, and it is thrown here with the
                    // unexpected value, so allocate is never reached for that call.
                    throw unsupported(ex.getResult());
                }
                return allocate(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the full allocation and drops the result.
                execute(frameValue);
            }

            /**
             * Builds the exception for a receiver that is not a DynamicObject. The first time, it
             * transfers to the interpreter and invalidates compiled code before setting the flag,
             * so compiled code that assumed this path is never taken is thrown away. Later calls
             * skip that step and only create the exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception records this node, its child and the offending value, each at the
                // matching position.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    /**
     * Factory for HashNodes.GetIndexNode. Its node looks a key up in a hash, with separate entries
     * for null, packed and bucket storage and a per-slot cache for packed storage.
     */
    @GeneratedBy(HashNodes.GetIndexNode.class)
    @SuppressWarnings("unused")
    public static final class GetIndexNodeFactory extends NodeFactoryBase<HashNodes.GetIndexNode> {

        private static GetIndexNodeFactory getIndexNodeFactoryInstance;

        private GetIndexNodeFactory() {
            // Two RubyNode children: the hash first and the key second. The guards test storage on
            // the first value and hash or compare the second.
            super(HashNodes.GetIndexNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        @SuppressWarnings({"unchecked", "hiding", "rawtypes"})
        public HashNodes.GetIndexNode createNode(Object... arguments) {
            // Accepts (context, section, children), each slot nullable. Any other shape throws
            // IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<HashNodes.GetIndexNode> getInstance() {
            if (getIndexNodeFactoryInstance == null) { getIndexNodeFactoryInstance = new GetIndexNodeFactory(); }
            return getIndexNodeFactoryInstance;
        }

        public static HashNodes.GetIndexNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) { return new GetIndexNodeGen(context, sourceSection, arguments); }

        /**
         * Concrete GetIndexNode. Besides the execute path that evaluates both children, it offers
         * executeGet for callers that already hold the hash and the key. Both paths enter the same
         * specialization chain.
         */
        @GeneratedBy(HashNodes.GetIndexNode.class)
        @SuppressWarnings("unused")
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class GetIndexNodeGen extends HashNodes.GetIndexNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * Set to true when the general packed-storage entry is created. From then on
             * createNext skips the constant-slot entry, so the chain cannot keep collecting
             * per-slot entries that the general entry already covers. It is compilation-final and
             * written only right after an invalidating transfer to the interpreter.
             */
            @CompilerDirectives.CompilationFinal private boolean excludeGetConstantIndexPackedArray_;

            /**
             * Chain head. It starts uninitialized and is rewritten as entries for null,
             * slot-cached packed, packed and bucket storage are added.
             */
            @Node.Child private BaseNode_ specialization_;

            private GetIndexNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // The first execution, through either entry point, reaches the uninitialized entry
                // and builds the first specialization from the values it sees.
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object executeGet(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                // Path for callers that pass the hash already typed as DynamicObject, together
                // with the key. Entries answer it through execute1 and can skip the instanceof
                // test on the hash.
                return specialization_.execute1(frameValue, arguments0Value, arguments1Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Evaluates the children inside the chain through execute0, hash first and then
                // key.
                return specialization_.execute0(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Void execution goes through execute0, so both children run and the lookup is
                // performed even though the result is discarded.
                specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Copies the tree and repoints every copied entry's root at the new
                // GetIndexNodeGen, so the copy reads its own children and its own exclusion flag.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base of the lookup entries. It provides the boxed path, execute0, the typed
             * path, execute1, and createNext, which decides which lookup entry to add.
             */
            @GeneratedBy(HashNodes.GetIndexNode.class)
            @SuppressWarnings("unchecked")
            private static abstract class BaseNode_ extends SpecializationNode {

                /**
                 * Back reference used to reach the children, the lookup helpers and the exclusion
                 * flag. It is compilation-final and changed only by setRoot during copying.
                 */
                protected @CompilerDirectives.CompilationFinal GetIndexNodeGen root;

                BaseNode_(GetIndexNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (GetIndexNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Children in argument order, hash then key, for error reporting by the
                    // library.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                /**
                 * Re-entry with values that are already evaluated. It avoids running the children
                 * again after the chain changes.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Typed entry. The base version just forwards to execute_. The specialized entries
                 * override it to test their guards on the already typed hash, and forward to the
                 * next entry's execute1 when they decline.
                 */
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    return execute_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * Evaluates the hash child and then the key child once each, and dispatches their
                 * boxed results.
                 */
                public Object execute0(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute0(frameValue);
                }

                /**
                 * Builds the entry for values that no existing entry accepted, trying in this
                 * order: null storage, a cached slot in packed storage, general packed storage,
                 * bucket storage. A first value that is not a DynamicObject, or a hash with none
                 * of these storages, gets null and is reported as unsupported.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((HashGuards.isNullHash(arguments0Value_))) {
                            // Each branch transfers to the interpreter and invalidates compiled
                            // code before it changes the chain, so compiled code built for the old
                            // chain is discarded.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            return GetNullNode_.create(root);
                        }
                        // Asks root.index where the key sits in this hash before any guard is
                        // tested. Only the slot-caching branch below uses the result, and its
                        // bound checks reject a negative index or one at or beyond the hash size.
                        int cachedIndex2 = root.index((VirtualFrame) frameValue, arguments0Value_, arguments1Value);
                        // Caching a slot needs all of these: packed storage, a hash that does not
                        // compare by identity, 0 <= index < size, the key's hash equal to the
                        // stored hash at that slot, eql between the key and the stored key, and
                        // slot caching not yet excluded. For example, index 1 in a hash of size 2
                        // passes 1 < 2 and the key is then checked against slot 1. An index of -1
                        // fails at once, and the general packed branch is tried next.
                        if ((HashGuards.isPackedHash(arguments0Value_)) && !HashGuards.isCompareByIdentity(arguments0Value_) && cachedIndex2 >= 0 && cachedIndex2 < root.getSize(arguments0Value_) && root.hash((VirtualFrame) frameValue, arguments1Value) == root.getHashedAt(arguments0Value_, cachedIndex2) && root.eql((VirtualFrame) frameValue, arguments1Value, root.getKeyAt(arguments0Value_, cachedIndex2)) && !root.excludeGetConstantIndexPackedArray_) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            SpecializationNode s = GetConstantIndexPackedArrayNode_.create(root, cachedIndex2);
                            // countSame counts chain entries that isIdentical treats as equal to
                            // the new one. The slot entry is added only when there is none.
                            // Otherwise control drops to the general packed branch below.
                            if (countSame(s) < 1) {
                                return s;
                            }
                        }
                        if ((HashGuards.isPackedHash(arguments0Value_))) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Each new entry gets fresh profiles, so their statistics come only
                            // from calls that this entry handles. All three are passed to
                            // getPackedArray on every such call.
                            ConditionProfile byIdentityProfile3 = ConditionProfile.createBinaryProfile();
                            BranchProfile notInHashProfile3 = BranchProfile.create();
                            BranchProfile useDefaultProfile3 = BranchProfile.create();
                            // Marks slot caching as excluded before returning, so no later
                            // createNext adds a constant-slot entry. Slot entries already in the
                            // chain are removed when this entry is merged, through
                            // GetConstantIndexPackedArrayNode_.merge.
                            root.excludeGetConstantIndexPackedArray_ = true;
                            return GetPackedArrayNode_.create(root, byIdentityProfile3, notInHashProfile3, useDefaultProfile3);
                        }
                        // Bucket storage gets its own entry with two fresh branch profiles. It
                        // never caches a slot, so root.index computed above goes unused on this
                        // path.
                        if ((HashGuards.isBucketHash(arguments0Value_))) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            BranchProfile notInHashProfile4 = BranchProfile.create();
                            BranchProfile useDefaultProfile4 = BranchProfile.create();
                            return GetBucketsNode_.create(root, notInHashProfile4, useDefaultProfile4);
                        }
                    }
                    // Reached for a non-DynamicObject first value, or a hash that passed none of
                    // the storage guards. The null result makes the chain report the values as
                    // unsupported.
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
             * Tail entry of the lookup chain. Its index is the largest possible, so every
             * specialized entry is tried before it.
             */
            @GeneratedBy(HashNodes.GetIndexNode.class)
            @SuppressWarnings("unchecked")
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(GetIndexNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Grows the chain through createNext and runs the call with the new entry, or
                    // reports the values as unsupported.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Polymorphic head of the lookup chain. It forwards every call untouched to the first
             * specialized entry.
             */
            @GeneratedBy(HashNodes.GetIndexNode.class)
            @SuppressWarnings("unchecked")
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(GetIndexNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Lets the superclass link newNode in, then lets polymorphicMerge keep this
                    // head in front of the merged chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Entry for hashes with null storage. Index 1 makes it the first specialized entry
             * tried.
             */
            @GeneratedBy(methodName = "getNull(VirtualFrame, DynamicObject, Object)", value = HashNodes.GetIndexNode.class)
            @SuppressWarnings("unchecked")
            private static final class GetNullNode_ extends BaseNode_ {

                GetNullNode_(GetIndexNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    // Typed path: the hash is already a DynamicObject, so only the storage guard
                    // is tested before getNull is called.
                    if ((HashGuards.isNullHash(arguments0Value))) {
                        return root.getNull(frameValue, arguments0Value, arguments1Value);
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Boxed path: the type is checked first, then the same storage guard. Any
                    // other value moves on to the next entry.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((HashGuards.isNullHash(arguments0Value_))) {
                            return root.getNull(frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GetIndexNodeGen root) {
                    return new GetNullNode_(root);
                }
            }

            /**
             * Entry bound to one slot of packed storage. cachedIndex is fixed when the entry is
             * built, and a call is accepted only when the key matches the hash and key stored at
             * that slot, so getConstantIndexPackedArray is always given a matching slot. Several
             * such entries, each for a different slot, can sit in the chain until the general
             * packed entry is merged in.
             */
            @GeneratedBy(methodName = "getConstantIndexPackedArray(VirtualFrame, DynamicObject, Object, int)", value = HashNodes.GetIndexNode.class)
            @SuppressWarnings("unchecked")
            private static final class GetConstantIndexPackedArrayNode_ extends BaseNode_ {

                /**
                 * Slot position that root.index returned when the entry was built. It never
                 * changes, and createNext had already checked that it is non-negative.
                 */
                private final int cachedIndex;

                GetConstantIndexPackedArrayNode_(GetIndexNodeGen root, int cachedIndex) {
                    super(root, 2);
                    this.cachedIndex = cachedIndex;
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // When the general packed entry is merged into the chain, removeSame drops
                    // this constant-slot entry, because the general entry's guard (packed storage
                    // alone) accepts every call this one accepts. The string names the covering
                    // method.
                    if (newNode.getClass() == GetPackedArrayNode_.class) {
                        removeSame("Contained by getPackedArray(VirtualFrame, DynamicObject, Object, ConditionProfile, BranchProfile, BranchProfile)");
                    }
                    return super.merge(newNode, frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Unlike createNext, there is no lower-bound test here. The assert records
                        // that cachedIndex >= 0 already held when the entry was built, and the
                        // field is final.
                        if ((HashGuards.isPackedHash(arguments0Value_)) && !HashGuards.isCompareByIdentity(arguments0Value_) && cachedIndex < root.getSize(arguments0Value_) && root.hash((VirtualFrame) frameValue, arguments1Value) == root.getHashedAt(arguments0Value_, cachedIndex) && root.eql((VirtualFrame) frameValue, arguments1Value, root.getKeyAt(arguments0Value_, cachedIndex))) {
                            assert cachedIndex >= 0;
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    // Guards run left to right and stop at the first failure: the storage checks,
                    // then cachedIndex < size, then the hash comparison, and eql only when the
                    // hashes match. A hash that has shrunk below the slot fails early. For
                    // example, size 1 with cachedIndex 1 fails at 1 < 1, and the call moves on to
                    // the next entry.
                    if ((HashGuards.isPackedHash(arguments0Value)) && !HashGuards.isCompareByIdentity(arguments0Value) && cachedIndex < root.getSize(arguments0Value) && root.hash(frameValue, arguments1Value) == root.getHashedAt(arguments0Value, cachedIndex) && root.eql(frameValue, arguments1Value, root.getKeyAt(arguments0Value, cachedIndex))) {
                        assert cachedIndex >= 0;
                        return root.getConstantIndexPackedArray(frameValue, arguments0Value, arguments1Value, cachedIndex);
                    }
                    // A declined call goes to the next entry's execute1, so the typed path is kept
                    // all the way down the chain.
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((HashGuards.isPackedHash(arguments0Value_)) && !HashGuards.isCompareByIdentity(arguments0Value_) && cachedIndex < root.getSize(arguments0Value_) && root.hash(frameValue, arguments1Value) == root.getHashedAt(arguments0Value_, cachedIndex) && root.eql(frameValue, arguments1Value, root.getKeyAt(arguments0Value_, cachedIndex))) {
                            assert cachedIndex >= 0;
                            return root.getConstantIndexPackedArray(frameValue, arguments0Value_, arguments1Value, cachedIndex);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GetIndexNodeGen root, int cachedIndex) {
                    return new GetConstantIndexPackedArrayNode_(root, cachedIndex);
                }
            }

            /**
             * General packed entry, at index 3. Its guard is only isPackedHash, so it also accepts
             * compare-by-identity hashes and keys in any slot. It keeps the three profiles built
             * in createNext for all its calls.
             */
            @GeneratedBy(methodName = "getPackedArray(VirtualFrame, DynamicObject, Object, ConditionProfile, BranchProfile, BranchProfile)", value = HashNodes.GetIndexNode.class)
            @SuppressWarnings("unchecked")
            private static final class GetPackedArrayNode_ extends BaseNode_ {

                private final ConditionProfile byIdentityProfile;
                private final BranchProfile notInHashProfile;
                private final BranchProfile useDefaultProfile;

                GetPackedArrayNode_(GetIndexNodeGen root, ConditionProfile byIdentityProfile, BranchProfile notInHashProfile, BranchProfile useDefaultProfile) {
                    super(root, 3);
                    this.byIdentityProfile = byIdentityProfile;
                    this.notInHashProfile = notInHashProfile;
                    this.useDefaultProfile = useDefaultProfile;
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    if ((HashGuards.isPackedHash(arguments0Value))) {
                        // Typed path. Any packed hash is handed to getPackedArray together with
                        // this entry's profiles.
                        return root.getPackedArray(frameValue, arguments0Value, arguments1Value, byIdentityProfile, notInHashProfile, useDefaultProfile);
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((HashGuards.isPackedHash(arguments0Value_))) {
                            return root.getPackedArray(frameValue, arguments0Value_, arguments1Value, byIdentityProfile, notInHashProfile, useDefaultProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GetIndexNodeGen root, ConditionProfile byIdentityProfile, BranchProfile notInHashProfile, BranchProfile useDefaultProfile) {
                    return new GetPackedArrayNode_(root, byIdentityProfile, notInHashProfile, useDefaultProfile);
                }
            }

            /**
             * Entry for bucket storage, at index 4. It passes its own two branch profiles to
             * getBuckets on every call.
             */
            @GeneratedBy(methodName = "getBuckets(VirtualFrame, DynamicObject, Object, BranchProfile, BranchProfile)", value = HashNodes.GetIndexNode.class)
            @SuppressWarnings("unchecked")
            private static final class GetBucketsNode_ extends BaseNode_ {

                private final BranchProfile notInHashProfile;
                private final BranchProfile useDefaultProfile;

                GetBucketsNode_(GetIndexNodeGen root, BranchProfile notInHashProfile, BranchProfile useDefaultProfile) {
                    super(root, 4);
                    this.notInHashProfile = notInHashProfile;
                    this.useDefaultProfile = useDefaultProfile;
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    // Typed path: only the bucket storage guard is tested. A declined hash
                    // continues to the next entry's execute1.
                    if ((HashGuards.isBucketHash(arguments0Value))) {
                        return root.getBuckets(frameValue, arguments0Value, arguments1Value, notInHashProfile, useDefaultProfile);
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((HashGuards.isBucketHash(arguments0Value_))) {
                            return root.getBuckets(frameValue, arguments0Value_, arguments1Value, notInHashProfile, useDefaultProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GetIndexNodeGen root, BranchProfile notInHashProfile, BranchProfile useDefaultProfile) {
                    return new GetBucketsNode_(root, notInHashProfile, useDefaultProfile);
                }
            }
        }
    }

    /**
     * Factory for HashNodes.GetOrUndefinedNode, a node with two children and a single path that
     * calls getOrUndefined directly.
     */
    @GeneratedBy(HashNodes.GetOrUndefinedNode.class)
    @SuppressWarnings("unused")
    public static final class GetOrUndefinedNodeFactory extends NodeFactoryBase<HashNodes.GetOrUndefinedNode> {

        private static GetOrUndefinedNodeFactory getOrUndefinedNodeFactoryInstance;

        private GetOrUndefinedNodeFactory() {
            // Two RubyNode children, the hash and the key, with the usual three-part constructor
            // signature.
            super(HashNodes.GetOrUndefinedNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        @SuppressWarnings({"unchecked", "hiding", "rawtypes"})
        public HashNodes.GetOrUndefinedNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<HashNodes.GetOrUndefinedNode> getInstance() {
            if (getOrUndefinedNodeFactoryInstance == null) { getOrUndefinedNodeFactoryInstance = new GetOrUndefinedNodeFactory(); }
            return getOrUndefinedNodeFactoryInstance;
        }

        public static HashNodes.GetOrUndefinedNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) { return new GetOrUndefinedNodeGen(context, sourceSection, arguments); }

        /**
         * Concrete GetOrUndefinedNode with no specialization chain. Its only state besides the
         * children is the flag recording an unsupported receiver.
         */
        @GeneratedBy(HashNodes.GetOrUndefinedNode.class)
        @SuppressWarnings("unused")
        public static final class GetOrUndefinedNodeGen extends HashNodes.GetOrUndefinedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * Set on the first unsupported receiver, after compiled code has been invalidated. It
             * is compilation-final, so its value is folded into compiled code.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private GetOrUndefinedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The hash child is evaluated typed. A result that is not a DynamicObject
                    // raises UnexpectedResultException, which carries the actual value.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The key child still runs before the exception is thrown. The error therefore
                    // carries both values, and the key child's side effects happen just as they do
                    // on the normal path.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                // Normal order: hash first, then key, and then getOrUndefined receives the frame
                // and both values.
                Object arguments1Value_ = arguments1_.execute(frameValue);
                return getOrUndefined(frameValue, arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Builds the exception for an unsupported hash value. Compiled code is invalidated
             * only the first time, tracked by seenUnsupported0.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Uses the exception constructor that takes the values as trailing arguments. The
                // result lists both children and both values in the same order.
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, arguments0Value, arguments1Value);
            }
        }
    }

    /**
     * Factory for HashNodes.SetIndexNode, a node with three children and a single path that calls
     * set with the hash, the key and the value.
     */
    @GeneratedBy(HashNodes.SetIndexNode.class)
    public static final class SetIndexNodeFactory extends NodeFactoryBase<HashNodes.SetIndexNode> {

        private static SetIndexNodeFactory setIndexNodeFactoryInstance;

        private SetIndexNodeFactory() {
            // Three RubyNode child slots, in the order set receives them after the frame.
            super(HashNodes.SetIndexNode.class, new Class[] {RubyNode.class, RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public HashNodes.SetIndexNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.SetIndexNode> getInstance() {
            if (setIndexNodeFactoryInstance == null) {
                setIndexNodeFactoryInstance = new SetIndexNodeFactory();
            }
            return setIndexNodeFactoryInstance;
        }

        public static HashNodes.SetIndexNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SetIndexNodeFactory.SetIndexNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.SetIndexNode.class)
        public static final class SetIndexNodeGen extends HashNodes.SetIndexNode {

            /**
             * The three children are evaluated in declaration order on every call, whether or not
             * the hash value turns out to be supported.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            /**
             * Records that an unsupported hash value has been seen. The first occurrence
             * invalidates compiled code before this is written.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private SetIndexNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // A two-element array leaves the third child null. execute reads it on every call,
                // so all three must be supplied.
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Evaluates the hash typed. Any other result leaves this block through
                    // UnexpectedResultException.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The key and value children still run when the hash value is unexpected. This
                    // keeps the evaluation order and lets the exception report all three values.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    Object arguments2Value = this.arguments2_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value, arguments2Value);
                }
                // On the normal path the key child runs before the value child, after the hash.
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                Object arguments2Value_ = this.arguments2_.execute(frameValue);
                // set receives the frame together with the hash, key and value, and its result
                // becomes this node's result.
                return set(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Same pattern as the other single-path nodes: invalidate once, then build the
             * exception with all three children and values.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_, arguments2_}, new Object[] {arguments0Value, arguments1Value, arguments2Value});
            }

        }
    }

    /**
     * Factory for HashNodes.ClearNode. Its chain has two entries split on whether the receiver has
     * null storage.
     */
    @GeneratedBy(HashNodes.ClearNode.class)
    public static final class ClearNodeFactory extends NodeFactoryBase<HashNodes.ClearNode> {

        private static ClearNodeFactory clearNodeFactoryInstance;

        private ClearNodeFactory() {
            super(HashNodes.ClearNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public HashNodes.ClearNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.ClearNode> getInstance() {
            if (clearNodeFactoryInstance == null) {
                clearNodeFactoryInstance = new ClearNodeFactory();
            }
            return clearNodeFactoryInstance;
        }

        public static HashNodes.ClearNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ClearNodeFactory.ClearNodeGen(context, sourceSection, arguments);
        }

        /**
         * Concrete ClearNode. Its chain returns DynamicObject from every entry, and it calls
         * emptyNull or empty depending on storage.
         */
        @GeneratedBy(HashNodes.ClearNode.class)
        public static final class ClearNodeGen extends HashNodes.ClearNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            /**
             * Chain head, starting uninitialized. It is a Child, so each rewrite is adopted into
             * the tree.
             */
            @Node.Child private BaseNode_ specialization_;

            private ClearNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // A null or empty array leaves the receiver child null. The chain's execute
                // dereferences it.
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

            @GeneratedBy(HashNodes.ClearNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ClearNodeGen root;

                BaseNode_(ClearNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ClearNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                /**
                 * Re-entry returns through executeDynamicObject_, since every entry of this chain
                 * produces a DynamicObject.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }

                /**
                 * Entry method that each subclass implements. Its DynamicObject return type means
                 * the chain's result always has that type.
                 */
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                /**
                 * Evaluates the receiver once and passes it boxed to the current entry.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Two-way split on storage. Null storage gets EmptyNullNode_ and any other
                 * DynamicObject gets EmptyNode_, so every DynamicObject receiver finds an entry
                 * and only non-DynamicObject values get null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (HashGuards.isNullHash(arguments0Value_)) {
                            return EmptyNullNode_.create(root);
                        } else {
                            return EmptyNode_.create(root);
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

            @GeneratedBy(HashNodes.ClearNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ClearNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // uninitialized returns Object. The cast holds because it runs one of this
                    // chain's entries, and all of them return DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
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
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ClearNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Entry for null storage, at index 1, calling emptyNull.
             */
            @GeneratedBy(methodName = "emptyNull(DynamicObject)", value = HashNodes.ClearNode.class)
            private static final class EmptyNullNode_ extends BaseNode_ {

                EmptyNullNode_(ClearNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (HashGuards.isNullHash(arguments0Value_)) {
                            // Only the null-storage guard stands between a DynamicObject receiver
                            // and emptyNull. Any other value continues down the chain.
                            return root.emptyNull(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ClearNodeGen root) {
                    return new EmptyNullNode_(root);
                }
            }

            /**
             * Entry for every other storage, at index 2, calling empty.
             */
            @GeneratedBy(methodName = "empty(DynamicObject)", value = HashNodes.ClearNode.class)
            private static final class EmptyNode_ extends BaseNode_ {

                EmptyNode_(ClearNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The exact negation of the EmptyNullNode_ guard, so each DynamicObject
                        // receiver is accepted by one of the two entries.
                        if (!HashGuards.isNullHash(arguments0Value_)) {
                            return root.empty(arguments0Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ClearNodeGen root) {
                    return new EmptyNode_(root);
                }
            }
        }
    }

    /**
     * Factory for HashNodes.CompareByIdentityNode, a node with one child and a single path that
     * calls compareByIdentity on the receiver.
     */
    @GeneratedBy(HashNodes.CompareByIdentityNode.class)
    public static final class CompareByIdentityNodeFactory extends NodeFactoryBase<HashNodes.CompareByIdentityNode> {

        private static CompareByIdentityNodeFactory compareByIdentityNodeFactoryInstance;

        private CompareByIdentityNodeFactory() {
            super(HashNodes.CompareByIdentityNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public HashNodes.CompareByIdentityNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.CompareByIdentityNode> getInstance() {
            if (compareByIdentityNodeFactoryInstance == null) {
                compareByIdentityNodeFactoryInstance = new CompareByIdentityNodeFactory();
            }
            return compareByIdentityNodeFactoryInstance;
        }

        public static HashNodes.CompareByIdentityNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new CompareByIdentityNodeFactory.CompareByIdentityNodeGen(context, sourceSection, arguments);
        }

        /**
         * Concrete CompareByIdentityNode without a chain, with fixed MONOMORPHIC cost.
         */
        @GeneratedBy(HashNodes.CompareByIdentityNode.class)
        public static final class CompareByIdentityNodeGen extends HashNodes.CompareByIdentityNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private CompareByIdentityNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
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
                    // Typed evaluation of the receiver. A non-DynamicObject result becomes an
                    // UnsupportedSpecializationException.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // The receiver is known to be a DynamicObject here, and compareByIdentity's result
                // is returned as the node's value.
                return compareByIdentity(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * The first unsupported receiver invalidates compiled code and sets the flag. Later
             * ones only build the exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    /**
     * Factory for HashNodes.IsCompareByIdentityNode, a node with one child whose single path
     * produces a primitive boolean.
     */
    @GeneratedBy(HashNodes.IsCompareByIdentityNode.class)
    public static final class IsCompareByIdentityNodeFactory extends NodeFactoryBase<HashNodes.IsCompareByIdentityNode> {

        private static IsCompareByIdentityNodeFactory isCompareByIdentityNodeFactoryInstance;

        private IsCompareByIdentityNodeFactory() {
            super(HashNodes.IsCompareByIdentityNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public HashNodes.IsCompareByIdentityNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.IsCompareByIdentityNode> getInstance() {
            if (isCompareByIdentityNodeFactoryInstance == null) {
                isCompareByIdentityNodeFactoryInstance = new IsCompareByIdentityNodeFactory();
            }
            return isCompareByIdentityNodeFactoryInstance;
        }

        public static HashNodes.IsCompareByIdentityNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new IsCompareByIdentityNodeFactory.IsCompareByIdentityNodeGen(context, sourceSection, arguments);
        }

        /**
         * Concrete IsCompareByIdentityNode. Its primary entry is executeBoolean, and the other
         * entries route through it.
         */
        @GeneratedBy(HashNodes.IsCompareByIdentityNode.class)
        public static final class IsCompareByIdentityNodeGen extends HashNodes.IsCompareByIdentityNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private IsCompareByIdentityNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Boxes the primitive result of executeBoolean for callers that want an Object.
             */
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Void execution also goes through executeBoolean, so the same check and the same
                // failure path apply.
                executeBoolean(frameValue);
            }

            /**
             * Primitive entry: it evaluates the hash typed and returns the boolean without boxing.
             */
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Calls this node class's own compareByIdentity, which returns a boolean. It is a
                // different method from the one on CompareByIdentityNode.
                return compareByIdentity(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    /**
     * Factory for HashNodes.DefaultProcNode, a node with one child and a single path that calls
     * defaultProc on the receiver.
     */
    @GeneratedBy(HashNodes.DefaultProcNode.class)
    public static final class DefaultProcNodeFactory extends NodeFactoryBase<HashNodes.DefaultProcNode> {

        private static DefaultProcNodeFactory defaultProcNodeFactoryInstance;

        private DefaultProcNodeFactory() {
            super(HashNodes.DefaultProcNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public HashNodes.DefaultProcNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.DefaultProcNode> getInstance() {
            if (defaultProcNodeFactoryInstance == null) {
                defaultProcNodeFactoryInstance = new DefaultProcNodeFactory();
            }
            return defaultProcNodeFactoryInstance;
        }

        public static HashNodes.DefaultProcNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DefaultProcNodeFactory.DefaultProcNodeGen(context, sourceSection, arguments);
        }

        /**
         * Concrete DefaultProcNode with no chain. Its only state is the child and the unsupported
         * flag.
         */
        @GeneratedBy(HashNodes.DefaultProcNode.class)
        public static final class DefaultProcNodeGen extends HashNodes.DefaultProcNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private DefaultProcNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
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
                    // Typed receiver evaluation. Any other value becomes an
                    // UnsupportedSpecializationException through unsupported.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // The typed receiver is passed straight to defaultProc, and its result is this
                // node's value.
                return defaultProc(arguments0Value_);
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
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    /**
     * Factory for HashNodes.EachNode, a node with two children. Its chain picks among four entries
     * by the storage of the hash and by whether the second value is a DynamicObject or
     * NotProvided.
     */
    @GeneratedBy(HashNodes.EachNode.class)
    public static final class EachNodeFactory extends NodeFactoryBase<HashNodes.EachNode> {

        private static EachNodeFactory eachNodeFactoryInstance;

        /**
         * createNode is declared before the constructor here, and member order has no effect. It
         * performs the same three-slot check as the other factories.
         */
        @Override
        public HashNodes.EachNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private EachNodeFactory() {
            // Two RubyNode child slots, the hash and a second value, with the usual constructor
            // signature.
            super(HashNodes.EachNode.class, new Class[] { RubyNode.class, RubyNode.class }, new Class[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        public static NodeFactory<HashNodes.EachNode> getInstance() {
            if (eachNodeFactoryInstance == null) {
                eachNodeFactoryInstance = new EachNodeFactory();
            }
            return eachNodeFactoryInstance;
        }

        public static HashNodes.EachNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EachNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.EachNode.class)
        public static final class EachNodeGen extends HashNodes.EachNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Chain head, starting uninitialized.
             */
            @Node.Child private EachNodeGen.BaseNode_ specialization_;

            private EachNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = EachNodeGen.UninitializedNode_.create(this);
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

            @GeneratedBy(HashNodes.EachNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected EachNodeGen root;

                BaseNode_(EachNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node newRoot) {
                    this.root = (EachNodeGen) newRoot;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Both children are evaluated before any guard runs, so the second child's value
                 * is available even to entries that only check its type.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                // Picks the first specialization whose guards accept the given values.
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // With a DynamicObject second value, the storage of the hash picks the
                        // entry: null, then packed, then bucket.
                        if (arguments1Value instanceof DynamicObject) {
                            if (HashGuards.isNullHash(arguments0Value_)) {
                                return EachNullNode_.create(root);
                            }
                            if (HashGuards.isPackedHash(arguments0Value_)) {
                                return EachPackedArrayNode_.create(root);
                            }
                            if (HashGuards.isBucketHash(arguments0Value_)) {
                                return EachBucketsNode_.create(root);
                            }
                        }
                        // A NotProvided second value selects EachNode_, whose guard ignores
                        // storage. This test is also reached when the second value was a
                        // DynamicObject that matched no storage branch, and it then fails, so null
                        // follows.
                        if (arguments1Value instanceof NotProvided) {
                            return EachNode_.create(root);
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

            @GeneratedBy(HashNodes.EachNode.class)
            private static final class UninitializedNode_ extends EachNodeGen.BaseNode_ {

                UninitializedNode_(EachNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Builds and links the first matching entry for these values, or reports them
                    // as unsupported.
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static EachNodeGen.BaseNode_ create(EachNodeGen root) {
                    return new EachNodeGen.UninitializedNode_(root);
                }

            }

            /**
             * Polymorphic head of the iteration chain. It has index 0 and only forwards.
             */
            @GeneratedBy(HashNodes.EachNode.class)
            private static final class PolymorphicNode_ extends EachNodeGen.BaseNode_ {

                PolymorphicNode_(EachNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static EachNodeGen.BaseNode_ create(EachNodeGen root) {
                    return new EachNodeGen.PolymorphicNode_(root);
                }

            }

            /**
             * Entry for null storage with a DynamicObject second value, at index 1.
             */
            @GeneratedBy(methodName = "eachNull(DynamicObject, DynamicObject)", value = HashNodes.EachNode.class)
            private static final class EachNullNode_ extends EachNodeGen.BaseNode_ {

                EachNullNode_(EachNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both values are type-checked before the storage guard. A NotProvided second
                    // value fails here and moves on to EachNode_ or to the tail.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (HashGuards.isNullHash(arguments0Value_)) {
                            return root.eachNull(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static EachNodeGen.BaseNode_ create(EachNodeGen root) {
                    return new EachNodeGen.EachNullNode_(root);
                }

            }

            /**
             * Entry for packed storage with a DynamicObject second value, at index 2. Unlike
             * eachNull, it passes the frame to eachPackedArray.
             */
            @GeneratedBy(methodName = "eachPackedArray(VirtualFrame, DynamicObject, DynamicObject)", value = HashNodes.EachNode.class)
            private static final class EachPackedArrayNode_ extends EachNodeGen.BaseNode_ {

                EachPackedArrayNode_(EachNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Only packed storage reaches eachPackedArray. Null and bucket hashes move
                        // on down the chain.
                        if (HashGuards.isPackedHash(arguments0Value_)) {
                            return root.eachPackedArray(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static EachNodeGen.BaseNode_ create(EachNodeGen root) {
                    return new EachNodeGen.EachPackedArrayNode_(root);
                }

            }

            /**
             * Entry for bucket storage with a DynamicObject second value, at index 3.
             */
            @GeneratedBy(methodName = "eachBuckets(VirtualFrame, DynamicObject, DynamicObject)", value = HashNodes.EachNode.class)
            private static final class EachBucketsNode_ extends EachNodeGen.BaseNode_ {

                EachBucketsNode_(EachNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (HashGuards.isBucketHash(arguments0Value_)) {
                            return root.eachBuckets(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static EachNodeGen.BaseNode_ create(EachNodeGen root) {
                    return new EachNodeGen.EachBucketsNode_(root);
                }

            }

            /**
             * Entry for a NotProvided second value, at index 4, the last specialized entry.
             */
            @GeneratedBy(methodName = "each(VirtualFrame, DynamicObject, NotProvided)", value = HashNodes.EachNode.class)
            private static final class EachNode_ extends EachNodeGen.BaseNode_ {

                EachNode_(EachNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // This entry is guarded by type checks alone. Any DynamicObject receiver with
                    // a NotProvided second value is accepted, whatever its storage.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        return root.each(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static EachNodeGen.BaseNode_ create(EachNodeGen root) {
                    return new EachNodeGen.EachNode_(root);
                }

            }

        }

    }

    /**
     * Factory for HashNodes.DeleteNode, a node with three children. Its chain has four entries
     * chosen by storage and, for null storage, by the type of the third value.
     */
    @GeneratedBy(HashNodes.DeleteNode.class)
    public static final class DeleteNodeFactory extends NodeFactoryBase<HashNodes.DeleteNode> {

        private static DeleteNodeFactory deleteNodeFactoryInstance;

        @Override
        public HashNodes.DeleteNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private DeleteNodeFactory() {
            // Three RubyNode child slots: the hash, the key and a third value.
            super(HashNodes.DeleteNode.class, new Class[] { RubyNode.class, RubyNode.class, RubyNode.class }, new Class[][] { { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        public static NodeFactory<HashNodes.DeleteNode> getInstance() {
            if (deleteNodeFactoryInstance == null) {
                deleteNodeFactoryInstance = new DeleteNodeFactory();
            }
            return deleteNodeFactoryInstance;
        }

        public static HashNodes.DeleteNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new DeleteNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(HashNodes.DeleteNode.class)
        public static final class DeleteNodeGen extends HashNodes.DeleteNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            /**
             * Chain head, starting uninitialized.
             */
            @Node.Child private DeleteNodeGen.BaseNode_ specialization_;

            private DeleteNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = DeleteNodeGen.UninitializedNode_.create(this);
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

            @GeneratedBy(HashNodes.DeleteNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected DeleteNodeGen root;

                BaseNode_(DeleteNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node newRoot) {
                    this.root = (DeleteNodeGen) newRoot;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * The three children run once each in order: hash, key, third value. Then the
                 * boxed values reach the current entry.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                // Picks the first specialization whose guards accept the given values.
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Null storage is split by the third value. NotProvided goes to
                        // DeleteNull0Node_ and a DynamicObject goes to DeleteNull1Node_, and both
                        // call deleteNull through different overloads.
                        if (arguments2Value instanceof NotProvided && HashGuards.isNullHash(arguments0Value_)) {
                            return DeleteNull0Node_.create(root);
                        }
                        if (arguments2Value instanceof DynamicObject && HashGuards.isNullHash(arguments0Value_)) {
                            return DeleteNull1Node_.create(root);
                        }
                        // Packed storage gets an entry only when the hash does not compare by
                        // identity.
                        if (HashGuards.isPackedHash(arguments0Value_) && !(HashGuards.isCompareByIdentity(arguments0Value_))) {
                            return DeletePackedArrayNode_.create(root);
                        }
                        // Bucket storage goes to DeleteNode_, which calls delete whatever the
                        // third value is.
                        if (HashGuards.isBucketHash(arguments0Value_)) {
                            return DeleteNode_.create(root);
                        }
                    }
                    // Any other combination gets null, for example a null-storage hash whose third
                    // value is neither NotProvided nor a DynamicObject.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }
            }

            @GeneratedBy(HashNodes.DeleteNode.class)
            private static final class UninitializedNode_ extends DeleteNodeGen.BaseNode_ {

                UninitializedNode_(DeleteNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static DeleteNodeGen.BaseNode_ create(DeleteNodeGen root) {
                    return new DeleteNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(HashNodes.DeleteNode.class)
            private static final class PolymorphicNode_ extends DeleteNodeGen.BaseNode_ {

                PolymorphicNode_(DeleteNodeGen root) {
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

                static DeleteNodeGen.BaseNode_ create(DeleteNodeGen root) {
                    return new DeleteNodeGen.PolymorphicNode_(root);
                }

            }

            /**
             * Null storage with a NotProvided third value, at index 1.
             */
            @GeneratedBy(methodName = "deleteNull(VirtualFrame, DynamicObject, Object, NotProvided)", value = HashNodes.DeleteNode.class)
            private static final class DeleteNull0Node_ extends DeleteNodeGen.BaseNode_ {

                DeleteNull0Node_(DeleteNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        if (HashGuards.isNullHash(arguments0Value_)) {
                            return root.deleteNull(frameValue, arguments0Value_, arguments1Value, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static DeleteNodeGen.BaseNode_ create(DeleteNodeGen root) {
                    return new DeleteNodeGen.DeleteNull0Node_(root);
                }

            }

            /**
             * Null storage with a DynamicObject third value, at index 2.
             */
            @GeneratedBy(methodName = "deleteNull(VirtualFrame, DynamicObject, Object, DynamicObject)", value = HashNodes.DeleteNode.class)
            private static final class DeleteNull1Node_ extends DeleteNodeGen.BaseNode_ {

                DeleteNull1Node_(DeleteNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments2Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        if (HashGuards.isNullHash(arguments0Value_)) {
                            return root.deleteNull(frameValue, arguments0Value_, arguments1Value, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static DeleteNodeGen.BaseNode_ create(DeleteNodeGen root) {
                    return new DeleteNodeGen.DeleteNull1Node_(root);
                }

            }

            /**
             * Packed storage without identity comparison, at index 3. The key and third value are
             * not type-checked.
             */
            @GeneratedBy(methodName = "deletePackedArray(VirtualFrame, DynamicObject, Object, Object)", value = HashNodes.DeleteNode.class)
            private static final class DeletePackedArrayNode_ extends DeleteNodeGen.BaseNode_ {

                DeletePackedArrayNode_(DeleteNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (HashGuards.isPackedHash(arguments0Value_) && !(HashGuards.isCompareByIdentity(arguments0Value_))) {
                            // The key and third value go to deletePackedArray as untyped Objects.
                            // Only the receiver's storage and comparison mode are guarded.
                            return root.deletePackedArray(frameValue, arguments0Value_, arguments1Value, arguments2Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static DeleteNodeGen.BaseNode_ create(DeleteNodeGen root) {
                    return new DeleteNodeGen.DeletePackedArrayNode_(root);
                }

            }

            /**
             * Bucket storage, at index 4. The key and third value pass through untyped to delete.
             */
            @GeneratedBy(methodName = "delete(VirtualFrame, DynamicObject, Object, Object)", value = HashNodes.DeleteNode.class)
            private static final class DeleteNode_ extends DeleteNodeGen.BaseNode_ {

                DeleteNode_(DeleteNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (HashGuards.isBucketHash(arguments0Value_)) {
                            return root.delete(frameValue, arguments0Value_, arguments1Value, arguments2Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static DeleteNodeGen.BaseNode_ create(DeleteNodeGen root) {
                    return new DeleteNodeGen.DeleteNode_(root);
                }

            }

        }

    }

    /**
     * Factory for HashNodes.EmptyNode, a boolean-producing node whose chain is split on whether
     * the receiver has null storage.
     */
    @GeneratedBy(HashNodes.EmptyNode.class)
    public static final class EmptyNodeFactory extends NodeFactoryBase<HashNodes.EmptyNode> {

        private static EmptyNodeFactory emptyNodeFactoryInstance;

        private EmptyNodeFactory() {
            super(HashNodes.EmptyNode.class, new Class<?>[] {
                    RubyNode.class
            }, new Class<?>[][] {
                    new Class<?>[] {
                            RubyContext.class,
                            SourceSection.class,
                            RubyNode[].class
                    }
            });
        }

        @Override
        public HashNodes.EmptyNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) ((RubyNode[]) arguments[2]));
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<HashNodes.EmptyNode> getInstance() {
            if (emptyNodeFactoryInstance == null) {
                emptyNodeFactoryInstance = new HashNodesFactory.EmptyNodeFactory();
            }
            return emptyNodeFactoryInstance;
        }

        public static HashNodes.EmptyNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new HashNodesFactory.EmptyNodeFactory.EmptyNodeGen(context, sourceSection, arguments);
        }

        /**
         * Concrete EmptyNode. It exposes execute, executeVoid and executeBoolean, and all three
         * delegate to the chain head.
         */
        @GeneratedBy(HashNodes.EmptyNode.class)
        public static final class EmptyNodeGen extends HashNodes.EmptyNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private EmptyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = HashNodesFactory.EmptyNodeFactory.EmptyNodeGen.UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            /**
             * Primitive boolean path. The specialized entries override executeBoolean to evaluate
             * the child typed and return without boxing.
             */
            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                return this.specialization_.executeBoolean(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.EmptyNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected HashNodesFactory.EmptyNodeFactory.EmptyNodeGen root;

                BaseNode_(HashNodesFactory.EmptyNodeFactory.EmptyNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node newRoot) {
                    this.root = (HashNodesFactory.EmptyNodeFactory.EmptyNodeGen) newRoot;
                }

                /**
                 * The child array is built element by element. Its one entry is the receiver
                 * child, for error reporting.
                 */
                protected final Node[] getSuppliedChildren() {
                    Node[] children = new Node[1];
                    children[0] = this.root.arguments0_;
                    return children;
                }

                /**
                 * Re-entry returns the boolean from executeBoolean_ boxed as Object.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arg0Value) {
                    return this.executeBoolean_((VirtualFrame) frameValue, arg0Value);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arg0Value);

                /**
                 * Boxed path: evaluates the child once and boxes the boolean result.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arg0Value = this.root.arguments0_.execute(frameValue);
                    return this.executeBoolean_(frameValue, arg0Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                /**
                 * Unboxes execute's result. execute returns the boolean from executeBoolean_
                 * boxed, so the cast always finds a Boolean.
                 */
                public boolean executeBoolean(VirtualFrame frameValue) {
                    return (Boolean) this.execute(frameValue);
                }

                /**
                 * Null storage gets EmptyNullNode_. Every other DynamicObject, packed or bucket,
                 * gets EmptyPackedArrayNode_, since that entry's only guard is the absence of null
                 * storage.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arg0Value) {
                    if (arg0Value instanceof DynamicObject) {
                        DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                        if (HashGuards.isNullHash(arg0Value_)) {
                            return EmptyNullNode_.create(this.root);
                        }
                        return EmptyPackedArrayNode_.create(this.root);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }
            }

            @GeneratedBy(HashNodes.EmptyNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(HashNodesFactory.EmptyNodeFactory.EmptyNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arg0Value) {
                    // uninitialized returns Object, and the cast unboxes the Boolean that the
                    // newly linked entry produced.
                    return (Boolean) this.uninitialized(frameValue, arg0Value);
                }

                static BaseNode_ create(HashNodesFactory.EmptyNodeFactory.EmptyNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.EmptyNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(HashNodesFactory.EmptyNodeFactory.EmptyNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arg0Value) {
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arg0Value));
                }

                /**
                 * Overrides the primitive path. It evaluates the child once and hands the value to
                 * the first specialized entry's boxed path, skipping the base class's execute and
                 * its extra boxing.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    Object arg0Value = this.root.arguments0_.execute(frameValue);
                    return this.getNext().executeBoolean_(frameValue, arg0Value);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arg0Value) {
                    return this.getNext().executeBoolean_(frameValue, arg0Value);
                }

                static BaseNode_ create(HashNodesFactory.EmptyNodeFactory.EmptyNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "emptyNull(DynamicObject)", value = HashNodes.EmptyNode.class)
            private static final class EmptyNullNode_ extends BaseNode_ {

                EmptyNullNode_(HashNodesFactory.EmptyNodeFactory.EmptyNodeGen root) {
                    super(root, 1);
                }

                /**
                 * Typed path for a chain headed by this entry: it evaluates the child as
                 * DynamicObject and tests null storage directly, so the result stays a primitive
                 * boolean.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arg0Value;
                    try {
                        arg0Value = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A value that is not a DynamicObject is handed on unchanged to the next
                        // entry's boxed path. The child is not evaluated again, and the
                        // uninitialized tail can add an entry or report the value as unsupported.
                        return this.getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    if (HashGuards.isNullHash(arg0Value)) {
                        return this.root.emptyNull(arg0Value);
                    }
                    // A DynamicObject without null storage is also handed on, usually reaching
                    // EmptyPackedArrayNode_ or the tail.
                    return this.getNext().executeBoolean_(frameValue, arg0Value);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arg0Value) {
                    if (arg0Value instanceof DynamicObject) {
                        DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                        if (HashGuards.isNullHash(arg0Value_)) {
                            return this.root.emptyNull(arg0Value_);
                        }
                    }
                    return this.getNext().executeBoolean_(frameValue, arg0Value);
                }

                static BaseNode_ create(HashNodesFactory.EmptyNodeFactory.EmptyNodeGen root) {
                    return new EmptyNullNode_(root);
                }
            }

            /**
             * Entry for any receiver without null storage, at index 2. It calls emptyPackedArray
             * whatever the actual storage is.
             */
            @GeneratedBy(methodName = "emptyPackedArray(DynamicObject)", value = HashNodes.EmptyNode.class)
            private static final class EmptyPackedArrayNode_ extends BaseNode_ {

                EmptyPackedArrayNode_(HashNodesFactory.EmptyNodeFactory.EmptyNodeGen root) {
                    super(root, 2);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arg0Value;
                    try {
                        arg0Value = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeBoolean_(frameValue, ex.getResult());
                    }
                    // Negated null guard on the typed path. A receiver with null storage is passed
                    // on to the next entry.
                    if (!HashGuards.isNullHash(arg0Value)) {
                        return this.root.emptyPackedArray(arg0Value);
                    }
                    return this.getNext().executeBoolean_(frameValue, arg0Value);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arg0Value) {
                    if (arg0Value instanceof DynamicObject) {
                        DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                        if (!HashGuards.isNullHash(arg0Value_)) {
                            return this.root.emptyPackedArray(arg0Value_);
                        }
                    }
                    return this.getNext().executeBoolean_(frameValue, arg0Value);
                }

                static BaseNode_ create(HashNodesFactory.EmptyNodeFactory.EmptyNodeGen root) {
                    return new EmptyPackedArrayNode_(root);
                }
            }
        }
    }

    /**
     * Factory for HashNodes.InitializeNode, a node with three children. Its chain selects one of
     * four initialize overloads by the types of the second and third values.
     */
    @GeneratedBy(HashNodes.InitializeNode.class)
    public static final class InitializeNodeFactory extends NodeFactoryBase<HashNodes.InitializeNode> {

        private static InitializeNodeFactory initializeNodeFactoryInstance;

        private InitializeNodeFactory() {
            super(HashNodes.InitializeNode.class, new Class<?>[] {
                    RubyNode.class,
                    RubyNode.class,
                    RubyNode.class
            }, new Class<?>[][] {
                    new Class<?>[] {
                            RubyContext.class,
                            SourceSection.class,
                            RubyNode[].class
                    }
            });
        }

        @Override
        public HashNodes.InitializeNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) ((RubyNode[]) arguments[2]));
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<HashNodes.InitializeNode> getInstance() {
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new HashNodesFactory.InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        public static HashNodes.InitializeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new HashNodesFactory.InitializeNodeFactory.InitializeNodeGen(context, sourceSection, arguments);
        }

        /**
         * Concrete InitializeNode. Every path runs the chain, which evaluates the three children
         * and calls initialize.
         */
        @GeneratedBy(HashNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends HashNodes.InitializeNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private BaseNode_ specialization_;

            private InitializeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = HashNodesFactory.InitializeNodeFactory.InitializeNodeGen.UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.InitializeNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected HashNodesFactory.InitializeNodeFactory.InitializeNodeGen root;

                BaseNode_(HashNodesFactory.InitializeNodeFactory.InitializeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node newRoot) {
                    this.root = (HashNodesFactory.InitializeNodeFactory.InitializeNodeGen) newRoot;
                }

                protected final Node[] getSuppliedChildren() {
                    Node[] children = new Node[3];
                    children[0] = this.root.arguments0_;
                    children[1] = this.root.arguments1_;
                    children[2] = this.root.arguments2_;
                    return children;
                }

                public final Object acceptAndExecute(Frame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    return this.execute_((VirtualFrame) frameValue, arg0Value, arg1Value, arg2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value);

                /**
                 * The children run in order, receiver then second and third value, before any
                 * guard is tested.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arg0Value = this.root.arguments0_.execute(frameValue);
                    Object arg1Value = this.root.arguments1_.execute(frameValue);
                    Object arg2Value = this.root.arguments2_.execute(frameValue);
                    return this.execute_(frameValue, arg0Value, arg1Value, arg2Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                /**
                 * Picks one of four entries from the types of the second and third values.
                 * (NotProvided, NotProvided) gives Initialize0Node_, (NotProvided, DynamicObject)
                 * gives Initialize1Node_, (provided, NotProvided) gives Initialize2Node_ and
                 * (provided, DynamicObject) gives Initialize3Node_. A third value of any other
                 * type, or a first value that is not a DynamicObject, gets null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    if (arg0Value instanceof DynamicObject) {
                        if (arg1Value instanceof NotProvided) {
                            if (arg2Value instanceof NotProvided) {
                                return Initialize0Node_.create(this.root);
                            }
                            if (arg2Value instanceof DynamicObject) {
                                return Initialize1Node_.create(this.root);
                            }
                        }
                        // RubyGuards.wasProvided decides whether the second value counts as
                        // provided. These branches are reached only when the NotProvided branch
                        // above did not return.
                        if (arg2Value instanceof NotProvided && RubyGuards.wasProvided(arg1Value)) {
                            return Initialize2Node_.create(this.root);
                        }
                        if (arg2Value instanceof DynamicObject && RubyGuards.wasProvided(arg1Value)) {
                            return Initialize3Node_.create(this.root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }
            }

            @GeneratedBy(HashNodes.InitializeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(HashNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    return this.uninitialized(frameValue, arg0Value, arg1Value, arg2Value);
                }

                static BaseNode_ create(HashNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.InitializeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(HashNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arg0Value, arg1Value, arg2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    return this.getNext().execute_(frameValue, arg0Value, arg1Value, arg2Value);
                }

                static BaseNode_ create(HashNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Entry for neither optional value given, at index 1.
             */
            @GeneratedBy(methodName = "initialize(DynamicObject, NotProvided, NotProvided)", value = HashNodes.InitializeNode.class)
            private static final class Initialize0Node_ extends BaseNode_ {

                Initialize0Node_(HashNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    if (arg0Value instanceof DynamicObject) {
                        if (arg1Value instanceof NotProvided) {
                            if (arg2Value instanceof NotProvided) {
                                DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                                NotProvided arg1Value_ = (NotProvided) arg1Value;
                                NotProvided arg2Value_ = (NotProvided) arg2Value;
                                // Calls the overload that takes (DynamicObject, NotProvided,
                                // NotProvided). All three values have been cast to those types.
                                return this.root.initialize(arg0Value_, arg1Value_, arg2Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arg0Value, arg1Value, arg2Value);
                }

                static BaseNode_ create(HashNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    return new Initialize0Node_(root);
                }
            }

            /**
             * Entry for a missing second value and a DynamicObject third value, at index 2.
             */
            @GeneratedBy(methodName = "initialize(DynamicObject, NotProvided, DynamicObject)", value = HashNodes.InitializeNode.class)
            private static final class Initialize1Node_ extends BaseNode_ {

                Initialize1Node_(HashNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    if (arg0Value instanceof DynamicObject) {
                        if (arg1Value instanceof NotProvided) {
                            if (arg2Value instanceof DynamicObject) {
                                DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                                NotProvided arg1Value_ = (NotProvided) arg1Value;
                                DynamicObject arg2Value_ = (DynamicObject) arg2Value;
                                return this.root.initialize(arg0Value_, arg1Value_, arg2Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arg0Value, arg1Value, arg2Value);
                }

                static BaseNode_ create(HashNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    return new Initialize1Node_(root);
                }
            }

            /**
             * Entry for a provided second value and a NotProvided third value, at index 3.
             */
            @GeneratedBy(methodName = "initialize(DynamicObject, Object, NotProvided)", value = HashNodes.InitializeNode.class)
            private static final class Initialize2Node_ extends BaseNode_ {

                Initialize2Node_(HashNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    if (arg0Value instanceof DynamicObject) {
                        if (arg2Value instanceof NotProvided) {
                            DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                            NotProvided arg2Value_ = (NotProvided) arg2Value;
                            // Once wasProvided accepts the second value, it is passed on untyped
                            // as Object.
                            if (RubyGuards.wasProvided(arg1Value)) {
                                return this.root.initialize(arg0Value_, arg1Value, arg2Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arg0Value, arg1Value, arg2Value);
                }

                static BaseNode_ create(HashNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    return new Initialize2Node_(root);
                }
            }

            /**
             * Entry for a provided second value and a DynamicObject third value, at index 4, the
             * last specialized entry.
             */
            @GeneratedBy(methodName = "initialize(DynamicObject, Object, DynamicObject)", value = HashNodes.InitializeNode.class)
            private static final class Initialize3Node_ extends BaseNode_ {

                Initialize3Node_(HashNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    if (arg0Value instanceof DynamicObject) {
                        if (arg2Value instanceof DynamicObject) {
                            DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                            DynamicObject arg2Value_ = (DynamicObject) arg2Value;
                            if (RubyGuards.wasProvided(arg1Value)) {
                                return this.root.initialize(arg0Value_, arg1Value, arg2Value_);
                            }
                        }
                    }
                    return this.getNext().execute_(frameValue, arg0Value, arg1Value, arg2Value);
                }

                static BaseNode_ create(HashNodesFactory.InitializeNodeFactory.InitializeNodeGen root) {
                    return new Initialize3Node_(root);
                }
            }
        }
    }
    /**
     * Factory for HashNodes.InitializeCopyNode, a node with two children. Its chain calls one of
     * the replace methods, chosen by what the second value is.
     */
    @GeneratedBy(HashNodes.InitializeCopyNode.class)
    public static final class InitializeCopyNodeFactory extends NodeFactoryBase<HashNodes.InitializeCopyNode> {
        private static InitializeCopyNodeFactory initializeCopyNodeFactoryInstance;

        private InitializeCopyNodeFactory() {
            super(HashNodes.InitializeCopyNode.class, new Class[]{
                RubyNode.class, 
                RubyNode.class}, new Class[][]{{
                RubyContext.class, 
                SourceSection.class, 
                RubyNode[].class}
            });
        }

        @Override
        public HashNodes.InitializeCopyNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) &&
                (arguments[1] == null || arguments[1] instanceof SourceSection) &&
                (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext)arguments[0], (SourceSection)arguments[1], (RubyNode[])arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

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
         * Concrete InitializeCopyNode. Every path runs the chain, which evaluates both children
         * and calls a replace method.
         */
        @GeneratedBy(HashNodes.InitializeCopyNode.class)
        public static final class InitializeCopyNodeGen extends HashNodes.InitializeCopyNode implements SpecializedNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private InitializeCopyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                specialization_ = UninitializedNode_.create(this);
            }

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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.InitializeCopyNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal protected InitializeCopyNodeGen root;

                BaseNode_(InitializeCopyNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InitializeCopyNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * The choice depends only on the second value. A Ruby hash with null, packed or
                 * bucket storage gets its matching entry, and any value that isRubyHash rejects
                 * gets ReplaceBuckets1Node_, which uses the replaceBuckets overload taking the
                 * frame and an Object. The first value only has to be a DynamicObject.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isNullHash(arguments1Value_)) {
                                return ReplaceNullNode_.create(root);
                            }
                            if (RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isPackedHash(arguments1Value_)) {
                                return ReplacePackedArrayNode_.create(root);
                            }
                            if (RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isBucketHash(arguments1Value_)) {
                                return ReplaceBuckets0Node_.create(root);
                            }
                        }
                        // A DynamicObject that is not a Ruby hash takes this branch, and so does
                        // any non-DynamicObject second value.
                        if (!RubyGuards.isRubyHash(arguments1Value)) {
                            return ReplaceBuckets1Node_.create(root);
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

            @GeneratedBy(HashNodes.InitializeCopyNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(InitializeCopyNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.InitializeCopyNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(InitializeCopyNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Entry for a Ruby hash source with null storage, at index 1.
             */
            @GeneratedBy(methodName = "replaceNull(DynamicObject, DynamicObject)", value = HashNodes.InitializeCopyNode.class)
            private static final class ReplaceNullNode_ extends BaseNode_ {
                ReplaceNullNode_(InitializeCopyNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isNullHash(arguments1Value_)) {
                            return root.replaceNull(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new ReplaceNullNode_(root);
                }
            }

            /**
             * Entry for a Ruby hash source with packed storage, at index 2.
             */
            @GeneratedBy(methodName = "replacePackedArray(DynamicObject, DynamicObject)", value = HashNodes.InitializeCopyNode.class)
            private static final class ReplacePackedArrayNode_ extends BaseNode_ {
                ReplacePackedArrayNode_(InitializeCopyNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isPackedHash(arguments1Value_)) {
                            return root.replacePackedArray(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new ReplacePackedArrayNode_(root);
                }
            }

            /**
             * Entry for a Ruby hash source with bucket storage, at index 3. It uses the
             * two-argument replaceBuckets overload.
             */
            @GeneratedBy(methodName = "replaceBuckets(DynamicObject, DynamicObject)", value = HashNodes.InitializeCopyNode.class)
            private static final class ReplaceBuckets0Node_ extends BaseNode_ {
                ReplaceBuckets0Node_(InitializeCopyNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isBucketHash(arguments1Value_)) {
                            return root.replaceBuckets(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new ReplaceBuckets0Node_(root);
                }
            }

            /**
             * Entry for a source that is not a Ruby hash, at index 4, the last specialized entry.
             * The second value stays an Object.
             */
            @GeneratedBy(methodName = "replaceBuckets(VirtualFrame, DynamicObject, Object)", value = HashNodes.InitializeCopyNode.class)
            private static final class ReplaceBuckets1Node_ extends BaseNode_ {
                ReplaceBuckets1Node_(InitializeCopyNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // isRubyHash receives the raw Object here, so the guard applies to values
                        // of any type.
                        if (!RubyGuards.isRubyHash(arguments1Value)) {
                            return root.replaceBuckets(frameValue, arguments0Value_, arguments1Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeCopyNodeGen root) {
                    return new ReplaceBuckets1Node_(root);
                }
            }
        }
    }

    /**
     * Factory for HashNodes.MapNode, a node with two children whose chain calls mapNull,
     * mapPackedArray or mapBuckets depending on the storage of the first value.
     */
    @GeneratedBy(HashNodes.MapNode.class)
    public static final class MapNodeFactory extends NodeFactoryBase<HashNodes.MapNode> {
        private static MapNodeFactory mapNodeFactoryInstance;

        private MapNodeFactory() {
            super(HashNodes.MapNode.class, new Class[]{
                RubyNode.class, 
                RubyNode.class}, new Class[][]{{
                RubyContext.class, 
                SourceSection.class, 
                RubyNode[].class}
            });
        }

        @Override
        public HashNodes.MapNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) &&
                (arguments[1] == null || arguments[1] instanceof SourceSection) &&
                (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext)arguments[0], (SourceSection)arguments[1], (RubyNode[])arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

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
         * Concrete MapNode. Its chain returns DynamicObject from every entry.
         */
        @GeneratedBy(HashNodes.MapNode.class)
        public static final class MapNodeGen extends HashNodes.MapNode implements SpecializedNode {
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private MapNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                specialization_ = UninitializedNode_.create(this);
            }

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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.MapNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal protected MapNodeGen root;

                BaseNode_(MapNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (MapNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Both values must be DynamicObjects. Null storage needs no extra state. Packed
                 * and bucket storage each get a fresh ArrayBuilderNode, made from
                 * root.getContext() and owned by that entry alone.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (HashGuards.isNullHash(arguments0Value_)) {
                            return MapNullNode_.create(root);
                        }
                        if (HashGuards.isPackedHash(arguments0Value_)) {
                            // A new builder is made each time an entry is created, so the packed
                            // entry and the bucket entry never share builder state.
                            ArrayBuilderNode arrayBuilderNode2 = ArrayBuilderNode.create(root.getContext());
                            return MapPackedArrayNode_.create(root, arrayBuilderNode2);
                        }
                        if (HashGuards.isBucketHash(arguments0Value_)) {
                            ArrayBuilderNode arrayBuilderNode3 = ArrayBuilderNode.create(root.getContext());
                            return MapBucketsNode_.create(root, arrayBuilderNode3);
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

            @GeneratedBy(HashNodes.MapNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(MapNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The cast holds because every entry in this chain returns DynamicObject.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MapNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.MapNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(MapNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MapNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Entry for null storage, at index 1. It passes the frame and both values to mapNull.
             */
            @GeneratedBy(methodName = "mapNull(VirtualFrame, DynamicObject, DynamicObject)", value = HashNodes.MapNode.class)
            private static final class MapNullNode_ extends BaseNode_ {
                MapNullNode_(MapNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (HashGuards.isNullHash(arguments0Value_)) {
                            return root.mapNull(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MapNodeGen root) {
                    return new MapNullNode_(root);
                }
            }

            /**
             * Entry for packed storage, at index 2, carrying its own ArrayBuilderNode.
             */
            @GeneratedBy(methodName = "mapPackedArray(VirtualFrame, DynamicObject, DynamicObject, ArrayBuilderNode)", value = HashNodes.MapNode.class)
            private static final class MapPackedArrayNode_ extends BaseNode_ {
                /**
                 * The builder is a Child of this entry, so it is adopted into the tree and can
                 * rewrite itself separately from the builder held by MapBucketsNode_.
                 */
                @Node.Child private ArrayBuilderNode arrayBuilderNode;

                MapPackedArrayNode_(MapNodeGen root, ArrayBuilderNode arrayBuilderNode) {
                    super(root, 2);
                    this.arrayBuilderNode = arrayBuilderNode;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (HashGuards.isPackedHash(arguments0Value_)) {
                            // Each call passes this entry's builder to mapPackedArray. The builder
                            // persists across calls through this entry.
                            return root.mapPackedArray(frameValue, arguments0Value_, arguments1Value_, arrayBuilderNode);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MapNodeGen root, ArrayBuilderNode arrayBuilderNode) {
                    return new MapPackedArrayNode_(root, arrayBuilderNode);
                }
            }

            /**
             * Entry for bucket storage, at index 3, with its own builder Child used on each call
             * to mapBuckets.
             */
            @GeneratedBy(methodName = "mapBuckets(VirtualFrame, DynamicObject, DynamicObject, ArrayBuilderNode)", value = HashNodes.MapNode.class)
            private static final class MapBucketsNode_ extends BaseNode_ {
                @Node.Child private ArrayBuilderNode arrayBuilderNode;

                MapBucketsNode_(MapNodeGen root, ArrayBuilderNode arrayBuilderNode) {
                    super(root, 3);
                    this.arrayBuilderNode = arrayBuilderNode;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (HashGuards.isBucketHash(arguments0Value_)) {
                            return root.mapBuckets(frameValue, arguments0Value_, arguments1Value_, arrayBuilderNode);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MapNodeGen root, ArrayBuilderNode arrayBuilderNode) {
                    return new MapBucketsNode_(root, arrayBuilderNode);
                }
            }
        }
    }

    /**
     * Factory for HashNodes.MergeNode, a node with three children. Its chain has eleven
     * specialized entries, chosen by the storage and emptiness of both hashes, by identity
     * comparison and by the kind of the third value.
     */
    @GeneratedBy(HashNodes.MergeNode.class)
    public static final class MergeNodeFactory extends NodeFactoryBase<HashNodes.MergeNode> {

        private static MergeNodeFactory mergeNodeFactoryInstance;

        private MergeNodeFactory() {
            super(HashNodes.MergeNode.class, new Class[] {RubyNode.class, RubyNode.class, RubyNode.class},
                    new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.MergeNode createNode(Object... arguments) {
            // Same three-slot check as the other factories, written as two nested tests.
            if (arguments.length == 3) {
                if ((arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                    return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<HashNodes.MergeNode> getInstance() {
            if (mergeNodeFactoryInstance == null) {
                mergeNodeFactoryInstance = new MergeNodeFactory();
            }
            return mergeNodeFactoryInstance;
        }

        public static HashNodes.MergeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MergeNodeGen(context, sourceSection, arguments);
        }

        /**
         * Concrete MergeNode. Every path runs the chain, which evaluates the receiver, the
         * argument and the third value, and calls one merge variant.
         */
        @GeneratedBy(HashNodes.MergeNode.class)
        public static final class MergeNodeGen extends HashNodes.MergeNode implements SpecializedNode {

            /**
             * Entry for a second value that is not a Ruby hash. It is declared first in the class,
             * but index 11 places it after every other specialized entry, because chain order
             * follows the index and not the declaration.
             */
            @GeneratedBy(methodName = "merge(VirtualFrame, DynamicObject, Object, Object)", value = HashNodes.MergeNode.class)
            private static final class Merge1Node_ extends BaseNode_ {

                Merge1Node_(MergeNodeGen root) {
                    super(root, 11);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // isRubyHash is given the raw second value, so a value of any type that is
                        // not a Ruby hash is accepted.
                        if (!RubyGuards.isRubyHash(arguments1Value)) {
                            return root.merge(frameValue, arguments0Value_, arguments1Value, arguments2Value);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new Merge1Node_(root);
                }

            }
            /**
             * Children in argument order: receiver, argument, third value.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private BaseNode_ specialization_;

            private MergeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.MergeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected MergeNodeGen root;

                BaseNode_(MergeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (MergeNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * The three children run once each, in order, before any guard.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Entries are tried in a fixed order and the first guard that holds wins. With a
                 * NotProvided third value, the cases where one side is empty come first, then the
                 * four pairings of non-empty storages. A DynamicObject third value leads to
                 * Merge0Node_, and a second value that is not a Ruby hash leads to Merge1Node_.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (arguments2Value instanceof NotProvided) {
                                // Both hashes need null storage here, which is a different test
                                // from the isEmptyHash checks that follow.
                                if (HashGuards.isNullHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isNullHash(arguments1Value_)) {
                                    return MergeEmptyEmptyNode_.create(root);
                                }
                                // An empty receiver with a packed argument. The receiver's storage
                                // does not matter, only its emptiness.
                                if (HashGuards.isEmptyHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isPackedHash(arguments1Value_)) {
                                    return MergeEmptyPackedNode_.create(root);
                                }
                                if (HashGuards.isPackedHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isEmptyHash(arguments1Value_)) {
                                    return MergePackedEmptyNode_.create(root);
                                }
                                if (HashGuards.isEmptyHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isBucketHash(arguments1Value_)) {
                                    return MergeEmptyBucketsNode_.create(root);
                                }
                                if (HashGuards.isBucketHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isEmptyHash(arguments1Value_)) {
                                    return MergeBucketsEmptyNode_.create(root);
                                }
                                // Packed with packed needs both hashes non-empty and a receiver
                                // that does not compare by identity. For example, a receiver
                                // holding two pairs and an argument holding three, both packed and
                                // the receiver not comparing by identity, selects
                                // MergePackedPackedNode_.
                                if (HashGuards.isPackedHash(arguments0Value_) && !HashGuards.isEmptyHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isPackedHash(arguments1Value_) && !HashGuards.isEmptyHash(arguments1Value_) && !HashGuards.isCompareByIdentity(arguments0Value_)) {
                                    return MergePackedPackedNode_.create(root);
                                }
                                if (HashGuards.isBucketHash(arguments0Value_) && !HashGuards.isEmptyHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isBucketHash(arguments1Value_) && !HashGuards.isEmptyHash(arguments1Value_)) {
                                    return MergeBucketsBucketsNode_.create(root);
                                }
                                // Mixed storages: a non-empty packed receiver with a non-empty
                                // bucket argument takes MergePackedBucketsNode_, and the reverse
                                // pairing takes MergeBucketsPackedNode_ just below.
                                if (HashGuards.isPackedHash(arguments0Value_) && !HashGuards.isEmptyHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isBucketHash(arguments1Value_) && !HashGuards.isEmptyHash(arguments1Value_)) {
                                    return MergePackedBucketsNode_.create(root);
                                }
                                if (HashGuards.isBucketHash(arguments0Value_) && !HashGuards.isEmptyHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isPackedHash(arguments1Value_) && !HashGuards.isEmptyHash(arguments1Value_)) {
                                    return MergeBucketsPackedNode_.create(root);
                                }
                            }
                            // Reached for any third value. Only a DynamicObject third value, with
                            // a Ruby hash argument and a receiver that does not compare by
                            // identity, selects Merge0Node_.
                            if (arguments2Value instanceof DynamicObject && RubyGuards.isRubyHash(arguments1Value_) && !HashGuards.isCompareByIdentity(arguments0Value_)) {
                                return Merge0Node_.create(root);
                            }
                        }
                        // Tested for any second value, DynamicObject or not, whenever the receiver
                        // is a DynamicObject.
                        if (!RubyGuards.isRubyHash(arguments1Value)) {
                            return Merge1Node_.create(root);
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

            @GeneratedBy(HashNodes.MergeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(MergeNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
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
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Both sides have null storage and there is no third value, at index 1.
             */
            @GeneratedBy(methodName = "mergeEmptyEmpty(DynamicObject, DynamicObject, NotProvided)", value = HashNodes.MergeNode.class)
            private static final class MergeEmptyEmptyNode_ extends BaseNode_ {

                MergeEmptyEmptyNode_(MergeNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        if (HashGuards.isNullHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isNullHash(arguments1Value_)) {
                            return root.mergeEmptyEmpty(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new MergeEmptyEmptyNode_(root);
                }

            }

            /**
             * Empty receiver, packed argument, no third value, at index 2.
             */
            @GeneratedBy(methodName = "mergeEmptyPacked(DynamicObject, DynamicObject, NotProvided)", value = HashNodes.MergeNode.class)
            private static final class MergeEmptyPackedNode_ extends BaseNode_ {

                MergeEmptyPackedNode_(MergeNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        if (HashGuards.isEmptyHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isPackedHash(arguments1Value_)) {
                            return root.mergeEmptyPacked(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new MergeEmptyPackedNode_(root);
                }

            }

            @GeneratedBy(methodName = "mergePackedEmpty(DynamicObject, DynamicObject, NotProvided)", value = HashNodes.MergeNode.class)
            private static final class MergePackedEmptyNode_ extends BaseNode_ {

                MergePackedEmptyNode_(MergeNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        if (HashGuards.isPackedHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isEmptyHash(arguments1Value_)) {
                            return root.mergePackedEmpty(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new MergePackedEmptyNode_(root);
                }

            }

            @GeneratedBy(methodName = "mergeEmptyBuckets(DynamicObject, DynamicObject, NotProvided)", value = HashNodes.MergeNode.class)
            private static final class MergeEmptyBucketsNode_ extends BaseNode_ {

                MergeEmptyBucketsNode_(MergeNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        if (HashGuards.isEmptyHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isBucketHash(arguments1Value_)) {
                            return root.mergeEmptyBuckets(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new MergeEmptyBucketsNode_(root);
                }

            }

            @GeneratedBy(methodName = "mergeBucketsEmpty(DynamicObject, DynamicObject, NotProvided)", value = HashNodes.MergeNode.class)
            private static final class MergeBucketsEmptyNode_ extends BaseNode_ {

                MergeBucketsEmptyNode_(MergeNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        if (HashGuards.isBucketHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isEmptyHash(arguments1Value_)) {
                            return root.mergeBucketsEmpty(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new MergeBucketsEmptyNode_(root);
                }

            }

            /**
             * Both sides packed and non-empty, at index 6. Unlike the empty cases, this entry
             * passes the frame to its HashNodes method.
             */
            @GeneratedBy(methodName = "mergePackedPacked(VirtualFrame, DynamicObject, DynamicObject, NotProvided)", value = HashNodes.MergeNode.class)
            private static final class MergePackedPackedNode_ extends BaseNode_ {

                MergePackedPackedNode_(MergeNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        // Repeats the full createNext guard, so an entry added for one call still
                        // declines later calls where either hash has become empty or changed
                        // storage, or where the receiver compares by identity.
                        if (HashGuards.isPackedHash(arguments0Value_) && !HashGuards.isEmptyHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isPackedHash(arguments1Value_) && !HashGuards.isEmptyHash(arguments1Value_) && !HashGuards.isCompareByIdentity(arguments0Value_)) {
                            return root.mergePackedPacked(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new MergePackedPackedNode_(root);
                }

            }

            @GeneratedBy(methodName = "mergeBucketsBuckets(VirtualFrame, DynamicObject, DynamicObject, NotProvided)", value = HashNodes.MergeNode.class)
            private static final class MergeBucketsBucketsNode_ extends BaseNode_ {

                MergeBucketsBucketsNode_(MergeNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        if (HashGuards.isBucketHash(arguments0Value_) && !HashGuards.isEmptyHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isBucketHash(arguments1Value_) && !HashGuards.isEmptyHash(arguments1Value_)) {
                            return root.mergeBucketsBuckets(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new MergeBucketsBucketsNode_(root);
                }

            }

            @GeneratedBy(methodName = "mergePackedBuckets(VirtualFrame, DynamicObject, DynamicObject, NotProvided)", value = HashNodes.MergeNode.class)
            private static final class MergePackedBucketsNode_ extends BaseNode_ {
                MergePackedBucketsNode_(MergeNodeGen root) {
                    super(root, 8);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        if (HashGuards.isPackedHash(arguments0Value_) && !HashGuards.isEmptyHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isBucketHash(arguments1Value_) && !HashGuards.isEmptyHash(arguments1Value_)) {
                            return root.mergePackedBuckets(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new MergePackedBucketsNode_(root);
                }
            }

            @GeneratedBy(methodName = "mergeBucketsPacked(VirtualFrame, DynamicObject, DynamicObject, NotProvided)", value = HashNodes.MergeNode.class)
            private static final class MergeBucketsPackedNode_ extends BaseNode_ {
                MergeBucketsPackedNode_(MergeNodeGen root) {
                    super(root, 9);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        NotProvided arguments2Value_ = (NotProvided) arguments2Value;
                        if (HashGuards.isBucketHash(arguments0Value_) && !HashGuards.isEmptyHash(arguments0Value_) && RubyGuards.isRubyHash(arguments1Value_) && HashGuards.isPackedHash(arguments1Value_) && !HashGuards.isEmptyHash(arguments1Value_)) {
                            return root.mergeBucketsPacked(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new MergeBucketsPackedNode_(root);
                }
            }

            /**
             * Entry for a DynamicObject third value, at index 10. The argument must be a Ruby
             * hash, and the receiver must not compare by identity.
             */
            @GeneratedBy(methodName = "merge(VirtualFrame, DynamicObject, DynamicObject, DynamicObject)", value = HashNodes.MergeNode.class)
            private static final class Merge0Node_ extends BaseNode_ {
                Merge0Node_(MergeNodeGen root) {
                    super(root, 10);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        if (RubyGuards.isRubyHash(arguments1Value_) && !HashGuards.isCompareByIdentity(arguments0Value_)) {
                            return root.merge(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MergeNodeGen root) {
                    return new Merge0Node_(root);
                }
            }

        }

    }
    /**
     * Factory for HashNodes.SetDefaultNode, a node with two children and a single path that calls
     * setDefault.
     */
    @GeneratedBy(HashNodes.SetDefaultNode.class)
    public static final class SetDefaultNodeFactory extends NodeFactoryBase<HashNodes.SetDefaultNode> {

        private static SetDefaultNodeFactory setDefaultNodeFactoryInstance;

        private SetDefaultNodeFactory() {
            super(HashNodes.SetDefaultNode.class, new Class[] {RubyNode.class, RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.SetDefaultNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.SetDefaultNode> getInstance() {
            if (setDefaultNodeFactoryInstance == null) {
                setDefaultNodeFactoryInstance = new SetDefaultNodeFactory();
            }
            return setDefaultNodeFactoryInstance;
        }

        public static HashNodes.SetDefaultNode create(RubyContext context, SourceSection section, RubyNode[] arguments) {
            return new SetDefaultNodeGen(context, section, arguments);
        }

        /**
         * Concrete SetDefaultNode with no chain. The cost getter is declared last but returns the
         * same fixed MONOMORPHIC value as the other single-path nodes.
         */
        @GeneratedBy(HashNodes.SetDefaultNode.class)
        public static final class SetDefaultNodeGen extends HashNodes.SetDefaultNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private SetDefaultNodeGen(RubyContext context, SourceSection section, RubyNode[] arguments) {
                super(context, section);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Typed evaluation of the receiver. A non-DynamicObject value leads to the
                    // unsupported path.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child still runs before the exception is thrown, so the error
                    // reports both values.
                    Object arguments1Value_ = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value_);
                }
                Object arguments1Value_ = arguments1_.execute(frameValue);
                // setDefault receives the typed receiver and the untyped second value, without the
                // frame.
                return setDefault(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_, arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

            /**
             * Fixed cost, since this node has one path and never rewrites itself.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }
        }
    }
    /**
     * Factory for HashNodes.ShiftNode, a node with one child. Its chain selects among five entries
     * by emptiness, defaults and storage of the receiver.
     */
    @GeneratedBy(HashNodes.ShiftNode.class)
    public static final class ShiftNodeFactory extends NodeFactoryBase<HashNodes.ShiftNode> {

        private static ShiftNodeFactory shiftNodeFactoryInstance;

        private ShiftNodeFactory() {
            super(HashNodes.ShiftNode.class, new Class[] {RubyNode.class}, new Class[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public HashNodes.ShiftNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.ShiftNode> getInstance() {
            if (shiftNodeFactoryInstance == null) {
                shiftNodeFactoryInstance = new ShiftNodeFactory();
            }
            return shiftNodeFactoryInstance;
        }

        public static HashNodes.ShiftNode create(RubyContext context, SourceSection section, RubyNode[] arguments) {
            return new ShiftNodeGen(context, section, arguments);
        }

        /**
         * Concrete ShiftNode. Every path runs the chain.
         */
        @GeneratedBy(HashNodes.ShiftNode.class)
        public static final class ShiftNodeGen extends HashNodes.ShiftNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private ShiftNodeGen(RubyContext context, SourceSection section, RubyNode[] arguments) {
                super(context, section);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
                return;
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

            @GeneratedBy(HashNodes.ShiftNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ShiftNodeGen root;

                BaseNode_(ShiftNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ShiftNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value_) {
                    return execute_((VirtualFrame) frameValue, arguments0Value_);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Empty hashes are split by their defaults: neither default, a default value only,
                 * or a default block only, each with its own entry. Non-empty hashes are split by
                 * storage, packed before bucket. An empty hash with both a default value and a
                 * default block passes none of these guards.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (HashGuards.isEmptyHash(arguments0Value_) && !HashGuards.hasDefaultValue(arguments0Value_) && !HashGuards.hasDefaultBlock(arguments0Value_)) {
                            return ShiftEmptyNode_.create(root);
                        }
                        if (HashGuards.isEmptyHash(arguments0Value_) && HashGuards.hasDefaultValue(arguments0Value_) && !HashGuards.hasDefaultBlock(arguments0Value_)) {
                            return ShiftEmptyDefaultValueNode_.create(root);
                        }
                        if (HashGuards.isEmptyHash(arguments0Value_) && !HashGuards.hasDefaultValue(arguments0Value_) && HashGuards.hasDefaultBlock(arguments0Value_)) {
                            return ShiftEmptyDefaultProcNode_.create(root);
                        }
                        if (!HashGuards.isEmptyHash(arguments0Value_) && HashGuards.isPackedHash(arguments0Value_)) {
                            return ShiftPackedArrayNode_.create(root);
                        }
                        if (!HashGuards.isEmptyHash(arguments0Value_) && HashGuards.isBucketHash(arguments0Value_)) {
                            return ShiftBucketsNode_.create(root);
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

            @GeneratedBy(HashNodes.ShiftNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ShiftNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return uninitialized(frameValue, arguments0Value);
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

                /**
                 * The polymorphic head forwards each call to the first specialized entry. Here it
                 * is declared before merge, with no effect.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().execute_(frameValue, arguments0Value);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Empty receiver with no default value and no default block, at index 1.
             */
            @GeneratedBy(methodName = "shiftEmpty(DynamicObject)", value = HashNodes.ShiftNode.class)
            private static final class ShiftEmptyNode_ extends BaseNode_ {

                ShiftEmptyNode_(ShiftNodeGen root) {
                    super(root, 1);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (HashGuards.isEmptyHash(arguments0Value_) && !HashGuards.hasDefaultValue(arguments0Value_) && !HashGuards.hasDefaultBlock(arguments0Value_)) {
                            return root.shiftEmpty(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new ShiftEmptyNode_(root);
                }
            }

            /**
             * Empty receiver with a default value and no default block, at index 2.
             */
            @GeneratedBy(methodName = "shiftEmptyDefaultValue(DynamicObject)", value = HashNodes.ShiftNode.class)
            private static final class ShiftEmptyDefaultValueNode_ extends BaseNode_ {

                ShiftEmptyDefaultValueNode_(ShiftNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (HashGuards.isEmptyHash(arguments0Value_) && HashGuards.hasDefaultValue(arguments0Value_) && !HashGuards.hasDefaultBlock(arguments0Value_)) {
                            return root.shiftEmptyDefaultValue(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new ShiftEmptyDefaultValueNode_(root);
                }
            }

            /**
             * Empty receiver with a default block and no default value, at index 3.
             */
            @GeneratedBy(methodName = "shiftEmptyDefaultProc(DynamicObject)", value = HashNodes.ShiftNode.class)
            private static final class ShiftEmptyDefaultProcNode_ extends BaseNode_ {

                ShiftEmptyDefaultProcNode_(ShiftNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (HashGuards.isEmptyHash(arguments0Value_) && !HashGuards.hasDefaultValue(arguments0Value_) && HashGuards.hasDefaultBlock(arguments0Value_)) {
                            return root.shiftEmptyDefaultProc(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new ShiftEmptyDefaultProcNode_(root);
                }
            }

            /**
             * Non-empty packed receiver, at index 4.
             */
            @GeneratedBy(methodName = "shiftPackedArray(DynamicObject)", value = HashNodes.ShiftNode.class)
            private static final class ShiftPackedArrayNode_ extends BaseNode_ {

                ShiftPackedArrayNode_(ShiftNodeGen root) {
                    super(root, 4);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Because the emptiness test comes first, this entry never overlaps the
                        // three empty-hash entries, whatever the storage.
                        if (!HashGuards.isEmptyHash(arguments0Value_) && HashGuards.isPackedHash(arguments0Value_)) {
                            return root.shiftPackedArray(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new ShiftPackedArrayNode_(root);
                }
            }

            /**
             * Non-empty bucket receiver, at index 5, the last specialized entry.
             */
            @GeneratedBy(methodName = "shiftBuckets(DynamicObject)", value = HashNodes.ShiftNode.class)
            private static final class ShiftBucketsNode_ extends BaseNode_ {

                ShiftBucketsNode_(ShiftNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!HashGuards.isEmptyHash(arguments0Value_) && HashGuards.isBucketHash(arguments0Value_)) {
                            return root.shiftBuckets(arguments0Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new ShiftBucketsNode_(root);
                }
            }
        }
    }

    /**
     * Factory for HashNodes.SizeNode, an int-producing node whose chain is split on whether the
     * receiver has null storage.
     */
    @GeneratedBy(HashNodes.SizeNode.class)
    public static final class SizeNodeFactory extends NodeFactoryBase<HashNodes.SizeNode> {

        private static SizeNodeFactory sizeNodeFactoryInstance;

        private SizeNodeFactory() {
            super(HashNodes.SizeNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public HashNodes.SizeNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.SizeNode> getInstance() {
            if (sizeNodeFactoryInstance == null) {
                sizeNodeFactoryInstance = new HashNodesFactory.SizeNodeFactory();
            }
            return sizeNodeFactoryInstance;
        }

        public static HashNodes.SizeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new HashNodesFactory.SizeNodeFactory.SizeNodeGen(context, sourceSection, arguments);
        }

        /**
         * Concrete SizeNode. It adds executeInteger, which maps onto the chain's int path.
         */
        @GeneratedBy(HashNodes.SizeNode.class)
        public static final class SizeNodeGen extends HashNodes.SizeNode implements SpecializedNode {

            /**
             * Child here is Node.Child reached through inheritance, the same annotation written as
             * Node.Child elsewhere in this file.
             */
            @Child private RubyNode arguments0_;
            @Child private HashNodesFactory.SizeNodeFactory.SizeNodeGen.BaseNode_ specialization_;

            private SizeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
                this.specialization_ = HashNodesFactory.SizeNodeFactory.SizeNodeGen.UninitializedNode_.create(this);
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
             * Primitive int path offered to callers. It goes through the chain head's executeInt,
             * which the specialized entries override to avoid boxing.
             */
            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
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
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected SizeNodeGen root;

                BaseNode_(SizeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SizeNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value_) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value_);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value_);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeInt_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Unboxes execute's result. execute returns the int from executeInt_ boxed as
                 * Integer, so the cast to int always succeeds.
                 */
                public int executeInt(VirtualFrame frameValue) {
                    return (int) execute(frameValue);
                }

                /**
                 * Null storage gets SizeNullNode_. Every other DynamicObject gets
                 * SizePackedArrayNode_, whose only guard is the absence of null storage, so bucket
                 * hashes land there too.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        if (HashGuards.isNullHash(arguments0Value__)) {
                            return HashNodesFactory.SizeNodeFactory.SizeNodeGen.SizeNullNode_.create(root);
                        }
                        return HashNodesFactory.SizeNodeFactory.SizeNodeGen.SizePackedArrayNode_.create(root);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return HashNodesFactory.SizeNodeFactory.SizeNodeGen.PolymorphicNode_.create(root);
                }

                protected final HashNodesFactory.SizeNodeFactory.SizeNodeGen.BaseNode_ getNext() {
                    return (HashNodesFactory.SizeNodeFactory.SizeNodeGen.BaseNode_) next;
                }

            }

            @GeneratedBy(HashNodes.SizeNode.class)
            private static final class UninitializedNode_ extends HashNodesFactory.SizeNodeFactory.SizeNodeGen.BaseNode_ {

                UninitializedNode_(SizeNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value_) {
                    // The cast unboxes the Integer produced by the entry that uninitialized has
                    // just linked and run.
                    return (int) uninitialized(frameValue, arguments0Value_);
                }

                static HashNodesFactory.SizeNodeFactory.SizeNodeGen.BaseNode_ create(SizeNodeGen root) {
                    return new HashNodesFactory.SizeNodeFactory.SizeNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(HashNodes.SizeNode.class)
            private static final class PolymorphicNode_ extends HashNodesFactory.SizeNodeFactory.SizeNodeGen.BaseNode_ {

                PolymorphicNode_(SizeNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value_) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value_));
                }

                /**
                 * The polymorphic head evaluates the child once and hands it to the first entry's
                 * boxed int path.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value_) {
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                static HashNodesFactory.SizeNodeFactory.SizeNodeGen.BaseNode_ create(SizeNodeGen root) {
                    return new HashNodesFactory.SizeNodeFactory.SizeNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "sizeNull(DynamicObject)", value = HashNodes.SizeNode.class)
            private static final class SizeNullNode_ extends HashNodesFactory.SizeNodeFactory.SizeNodeGen.BaseNode_ {

                SizeNullNode_(SizeNodeGen root) {
                    super(root, 1);
                }

                /**
                 * Typed path: evaluates the receiver as DynamicObject and returns sizeNull
                 * directly for null storage.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // A value that is not a DynamicObject is passed on as-is, without
                        // evaluating the child again, so later entries or the tail decide what to
                        // do with it.
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    if (HashGuards.isNullHash(arguments0Value_)) {
                        return root.sizeNull(arguments0Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        if (HashGuards.isNullHash(arguments0Value__)) {
                            return root.sizeNull(arguments0Value__);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                static HashNodesFactory.SizeNodeFactory.SizeNodeGen.BaseNode_ create(SizeNodeGen root) {
                    return new HashNodesFactory.SizeNodeFactory.SizeNodeGen.SizeNullNode_(root);
                }

            }

            /**
             * Entry for any receiver without null storage, at index 2. It calls sizePackedArray
             * whatever the actual storage is.
             */
            @GeneratedBy(methodName = "sizePackedArray(DynamicObject)", value = HashNodes.SizeNode.class)
            private static final class SizePackedArrayNode_ extends HashNodesFactory.SizeNodeFactory.SizeNodeGen.BaseNode_ {

                SizePackedArrayNode_(SizeNodeGen root) {
                    super(root, 2);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    if (!HashGuards.isNullHash(arguments0Value_)) {
                        return root.sizePackedArray(arguments0Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        if (!HashGuards.isNullHash(arguments0Value__)) {
                            return root.sizePackedArray(arguments0Value__);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                static HashNodesFactory.SizeNodeFactory.SizeNodeGen.BaseNode_ create(SizeNodeGen root) {
                    return new HashNodesFactory.SizeNodeFactory.SizeNodeGen.SizePackedArrayNode_(root);
                }

            }

        }
    }

    /**
     * Factory for HashNodes.RehashNode, a node with one child whose chain calls rehashNull,
     * rehashPackedArray or rehashBuckets by storage.
     */
    @GeneratedBy(HashNodes.RehashNode.class)
    public static final class RehashNodeFactory extends NodeFactoryBase<HashNodes.RehashNode> {

        private static RehashNodeFactory rehashNodeFactoryInstance;

        private RehashNodeFactory() {
            super(HashNodes.RehashNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        @Override
        public HashNodes.RehashNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.RehashNode> getInstance() {
            if (rehashNodeFactoryInstance == null) {
                rehashNodeFactoryInstance = new HashNodesFactory.RehashNodeFactory();
            }
            return rehashNodeFactoryInstance;
        }

        public static HashNodes.RehashNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new HashNodesFactory.RehashNodeFactory.RehashNodeGen(context, sourceSection, arguments);
        }

        /**
         * Concrete RehashNode. Its chain returns DynamicObject from every entry.
         */
        @GeneratedBy(HashNodes.RehashNode.class)
        public static final class RehashNodeGen extends HashNodes.RehashNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private HashNodesFactory.RehashNodeFactory.RehashNodeGen.BaseNode_ specialization_;

            private RehashNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
                this.specialization_ = HashNodesFactory.RehashNodeFactory.RehashNodeGen.UninitializedNode_.create(this);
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

            @GeneratedBy(HashNodes.RehashNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilationFinal protected RehashNodeGen root;

                BaseNode_(RehashNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (RehashNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value_) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value_);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Three storages are tried in order: null, packed, bucket. A non-DynamicObject, or
                 * a hash with none of them, gets null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        if (HashGuards.isNullHash(arguments0Value__)) {
                            return HashNodesFactory.RehashNodeFactory.RehashNodeGen.RehashNullNode_.create(root);
                        }
                        if (HashGuards.isPackedHash(arguments0Value__)) {
                            return HashNodesFactory.RehashNodeFactory.RehashNodeGen.RehashPackedArrayNode_.create(root);
                        }
                        if (HashGuards.isBucketHash(arguments0Value__)) {
                            return HashNodesFactory.RehashNodeFactory.RehashNodeGen.RehashBucketsNode_.create(root);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return HashNodesFactory.RehashNodeFactory.RehashNodeGen.PolymorphicNode_.create(root);
                }

                protected final HashNodesFactory.RehashNodeFactory.RehashNodeGen.BaseNode_ getNext() {
                    return (HashNodesFactory.RehashNodeFactory.RehashNodeGen.BaseNode_) next;
                }

            }

            @GeneratedBy(HashNodes.RehashNode.class)
            private static final class UninitializedNode_ extends HashNodesFactory.RehashNodeFactory.RehashNodeGen.BaseNode_ {

                UninitializedNode_(RehashNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value_);
                }

                static HashNodesFactory.RehashNodeFactory.RehashNodeGen.BaseNode_ create(RehashNodeGen root) {
                    return new HashNodesFactory.RehashNodeFactory.RehashNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(HashNodes.RehashNode.class)
            private static final class PolymorphicNode_ extends HashNodesFactory.RehashNodeFactory.RehashNodeGen.BaseNode_ {

                PolymorphicNode_(RehashNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value_) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value_));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_);
                }

                static HashNodesFactory.RehashNodeFactory.RehashNodeGen.BaseNode_ create(RehashNodeGen root) {
                    return new HashNodesFactory.RehashNodeFactory.RehashNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "rehashNull(DynamicObject)", value = HashNodes.RehashNode.class)
            private static final class RehashNullNode_ extends HashNodesFactory.RehashNodeFactory.RehashNodeGen.BaseNode_ {

                RehashNullNode_(RehashNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        if (HashGuards.isNullHash(arguments0Value__)) {
                            return root.rehashNull(arguments0Value__);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_);
                }

                static HashNodesFactory.RehashNodeFactory.RehashNodeGen.BaseNode_ create(RehashNodeGen root) {
                    return new HashNodesFactory.RehashNodeFactory.RehashNodeGen.RehashNullNode_(root);
                }

            }

            /**
             * Entry for packed storage, at index 2. It is the only rehash entry that passes the
             * frame to its HashNodes method.
             */
            @GeneratedBy(methodName = "rehashPackedArray(VirtualFrame, DynamicObject)", value = HashNodes.RehashNode.class)
            private static final class RehashPackedArrayNode_ extends HashNodesFactory.RehashNodeFactory.RehashNodeGen.BaseNode_ {

                RehashPackedArrayNode_(RehashNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        if (HashGuards.isPackedHash(arguments0Value__)) {
                            return root.rehashPackedArray(frameValue, arguments0Value__);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_);
                }

                static HashNodesFactory.RehashNodeFactory.RehashNodeGen.BaseNode_ create(RehashNodeGen root) {
                    return new HashNodesFactory.RehashNodeFactory.RehashNodeGen.RehashPackedArrayNode_(root);
                }

            }

            /**
             * Entry for bucket storage, at index 3, the last specialized entry.
             */
            @GeneratedBy(methodName = "rehashBuckets(DynamicObject)", value = HashNodes.RehashNode.class)
            private static final class RehashBucketsNode_ extends HashNodesFactory.RehashNodeFactory.RehashNodeGen.BaseNode_ {

                RehashBucketsNode_(RehashNodeGen root) {
                    super(root, 3);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value_) {
                    if (arguments0Value_ instanceof DynamicObject) {
                        DynamicObject arguments0Value__ = (DynamicObject) arguments0Value_;
                        if (HashGuards.isBucketHash(arguments0Value__)) {
                            return root.rehashBuckets(arguments0Value__);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_);
                }

                static HashNodesFactory.RehashNodeFactory.RehashNodeGen.BaseNode_ create(RehashNodeGen root) {
                    return new HashNodesFactory.RehashNodeFactory.RehashNodeGen.RehashBucketsNode_(root);
                }

            }

        }
    }

    /**
     * Factory for HashNodes.DefaultValueNode. Unlike the factories above, its constructor
     * signature takes one RubyNode for the receiver and not an array of children.
     */
    @GeneratedBy(HashNodes.DefaultValueNode.class)
    public static final class DefaultValueNodeFactory extends NodeFactoryBase<HashNodes.DefaultValueNode> {

        private static DefaultValueNodeFactory defaultValueNodeFactoryInstance;

        private DefaultValueNodeFactory() {
            // The signature lists RubyNode itself in the third slot, which is why createNode tests
            // for RubyNode and not RubyNode[].
            super(HashNodes.DefaultValueNode.class, new Class<?>[] { RubyNode.class }, new Class<?>[][] { new Class<?>[] { RubyContext.class, SourceSection.class, RubyNode.class } });
        }

        @Override
        public HashNodes.DefaultValueNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) (arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.DefaultValueNode> getInstance() {
            if (defaultValueNodeFactoryInstance == null) {
                defaultValueNodeFactoryInstance = new HashNodesFactory.DefaultValueNodeFactory();
            }
            return defaultValueNodeFactoryInstance;
        }

        /**
         * The receiver node goes straight to the constructor. It may be null, since createNode
         * allows null in that slot.
         */
        public static HashNodes.DefaultValueNode create(RubyContext context, SourceSection sourceSection, RubyNode self) {
            return new HashNodesFactory.DefaultValueNodeFactory.DefaultValueNodeGen(context, sourceSection, self);
        }

        /**
         * Concrete DefaultValueNode with a single self_ child and a single path that calls
         * defaultValue.
         */
        @GeneratedBy(HashNodes.DefaultValueNode.class)
        public static final class DefaultValueNodeGen extends HashNodes.DefaultValueNode {

            @Child private RubyNode self_;

            @CompilationFinal private boolean seenUnsupported0;

            private DefaultValueNodeGen(RubyContext context, SourceSection sourceSection, RubyNode self) {
                super(context, sourceSection);
                // The receiver child is stored directly. There is no array indexing as in the
                // array-based constructors.
                this.self_ = self;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject selfValue_;
                try {
                    // Typed receiver evaluation. Any other value ends in an
                    // UnsupportedSpecializationException built by unsupported.
                    selfValue_ = self_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return defaultValue(selfValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object selfValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { self_ }, new Object[] { selfValue });
            }

        }
    }

    /**
     * Factory for HashNodes.SetDefaultValueNode. Its signature has four parts: context, section,
     * then the receiver node and the default-value node as separate arguments.
     */
    @GeneratedBy(HashNodes.SetDefaultValueNode.class)
    public static final class SetDefaultValueNodeFactory extends NodeFactoryBase<HashNodes.SetDefaultValueNode> {

        private static SetDefaultValueNodeFactory setDefaultValueNodeFactoryInstance;

        private SetDefaultValueNodeFactory() {
            super(HashNodes.SetDefaultValueNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public HashNodes.SetDefaultValueNode createNode(Object... arguments) {
            // Exactly four arguments, with the last two each null or a RubyNode. Three arguments,
            // or an array in the third slot, throws IllegalArgumentException.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.SetDefaultValueNode> getInstance() {
            if (setDefaultValueNodeFactoryInstance == null) {
                setDefaultValueNodeFactoryInstance = new SetDefaultValueNodeFactory();
            }
            return setDefaultValueNodeFactoryInstance;
        }

        public static HashNodes.SetDefaultValueNode create(RubyContext context, SourceSection sourceSection, RubyNode self, RubyNode defaultValue) {
            return new SetDefaultValueNodeGen(context, sourceSection, self, defaultValue);
        }

        @GeneratedBy(HashNodes.SetDefaultValueNode.class)
        public static final class SetDefaultValueNodeGen extends HashNodes.SetDefaultValueNode {

            @Child private RubyNode self_;
            @Child private RubyNode defaultValue_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private SetDefaultValueNodeGen(RubyContext context, SourceSection sourceSection, RubyNode self, RubyNode defaultValue) {
                super(context, sourceSection);
                this.self_ = self;
                this.defaultValue_ = defaultValue;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject selfValue_;
                try {
                    selfValue_ = self_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The default-value child still runs when the receiver is unsupported, so the
                    // exception carries both values.
                    Object defaultValueValue = defaultValue_.execute(frameValue);
                    throw unsupported(ex.getResult(), defaultValueValue);
                }
                Object defaultValueValue_ = defaultValue_.execute(frameValue);
                // On the normal path the receiver is evaluated before the default value, and both
                // go to setDefaultValue.
                return setDefaultValue(selfValue_, defaultValueValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);

            }

            private UnsupportedSpecializationException unsupported(Object selfValue, Object defaultValueValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.self_, this.defaultValue_}, selfValue, defaultValueValue);
            }
        }
    }

    /**
     * Factory for HashNodes.SetDefaultProcNode, built from a receiver node and a default-proc node
     * passed separately. Its chain is split on whether the second value is a proc or nil.
     */
    @GeneratedBy(HashNodes.SetDefaultProcNode.class)
    public static final class SetDefaultProcNodeFactory extends NodeFactoryBase<HashNodes.SetDefaultProcNode> {

        private static SetDefaultProcNodeFactory setDefaultProcNodeFactoryInstance;

        private SetDefaultProcNodeFactory() {
            super(HashNodes.SetDefaultProcNode.class, new Class[]{RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public HashNodes.SetDefaultProcNode createNode(Object... arguments) {
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode) && (arguments[3] == null || arguments[3] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<HashNodes.SetDefaultProcNode> getInstance() {
            if (setDefaultProcNodeFactoryInstance == null) {
                setDefaultProcNodeFactoryInstance = new SetDefaultProcNodeFactory();
            }
            return setDefaultProcNodeFactoryInstance;
        }

        public static HashNodes.SetDefaultProcNode create(RubyContext context, SourceSection sourceSection, RubyNode self, RubyNode defaultProc) {
            return new SetDefaultProcNodeGen(context, sourceSection, self, defaultProc);
        }

        /**
         * Concrete SetDefaultProcNode. Its chain returns DynamicObject from both specialized
         * entries.
         */
        @GeneratedBy(HashNodes.SetDefaultProcNode.class)
        public static final class SetDefaultProcNodeGen extends HashNodes.SetDefaultProcNode implements SpecializedNode {

            @Child private RubyNode self_;
            @Child private RubyNode defaultProc_;
            @Child private BaseNode_ specialization_;

            private SetDefaultProcNodeGen(RubyContext context, SourceSection sourceSection, RubyNode self, RubyNode defaultProc) {
                super(context, sourceSection);
                this.self_ = self;
                this.defaultProc_ = defaultProc;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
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
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(HashNodes.SetDefaultProcNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SetDefaultProcNodeGen root;

                BaseNode_(SetDefaultProcNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (SetDefaultProcNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The trailing comma in the array initializer is allowed by Java and adds no
                    // element, so the array has exactly two entries, self_ then defaultProc_.
                    return new Node[]{root.self_, root.defaultProc_,};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object selfValue, Object defaultProcValue) {
                    return executeDynamicObject_((VirtualFrame) frameValue, selfValue, defaultProcValue);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object selfValue, Object defaultProcValue);

                public Object execute(VirtualFrame frameValue) {
                    Object selfValue_ = root.self_.execute(frameValue);
                    Object defaultProcValue_ = root.defaultProc_.execute(frameValue);
                    return executeDynamicObject_(frameValue, selfValue_, defaultProcValue_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * A DynamicObject that isRubyProc accepts gets SetDefaultProc0Node_. Otherwise a
                 * value that root.isNil accepts gets SetDefaultProc1Node_. The receiver only needs
                 * to be a DynamicObject, and any other default value gets null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object selfValue, Object defaultProcValue) {
                    if (selfValue instanceof DynamicObject) {
                        if (defaultProcValue instanceof DynamicObject) {
                            DynamicObject defaultProcValue_ = (DynamicObject) defaultProcValue;
                            if (RubyGuards.isRubyProc(defaultProcValue_)) {
                                return SetDefaultProc0Node_.create(root);
                            }
                        }
                        if (root.isNil(defaultProcValue)) {
                            return SetDefaultProc1Node_.create(root);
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

            @GeneratedBy(HashNodes.SetDefaultProcNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SetDefaultProcNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object selfValue, Object defaultProcValue) {
                    return (DynamicObject) uninitialized(frameValue, selfValue, defaultProcValue);
                }

                static BaseNode_ create(SetDefaultProcNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(HashNodes.SetDefaultProcNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(SetDefaultProcNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object selfValue, Object defaultProcValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, selfValue, defaultProcValue));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object selfValue, Object defaultProcValue) {
                    return getNext().executeDynamicObject_(frameValue, selfValue, defaultProcValue);
                }

                static BaseNode_ create(SetDefaultProcNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "setDefaultProc(DynamicObject, DynamicObject)", value = HashNodes.SetDefaultProcNode.class)
            private static final class SetDefaultProc0Node_ extends BaseNode_ {

                SetDefaultProc0Node_(SetDefaultProcNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object selfValue, Object defaultProcValue) {
                    if ((selfValue instanceof DynamicObject) && (defaultProcValue instanceof DynamicObject)) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        DynamicObject defaultProcValue_ = (DynamicObject) defaultProcValue;
                        // Only a proc reaches the setDefaultProc overload that takes a
                        // DynamicObject. Any other value continues to the nil entry or to the
                        // tail.
                        if (RubyGuards.isRubyProc(defaultProcValue_)) {
                            return root.setDefaultProc(selfValue_, defaultProcValue_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, selfValue, defaultProcValue);
                }

                static BaseNode_ create(SetDefaultProcNodeGen root) {
                    return new SetDefaultProc0Node_(root);
                }
            }

            @GeneratedBy(methodName = "setDefaultProc(DynamicObject, Object)", value = HashNodes.SetDefaultProcNode.class)
            private static final class SetDefaultProc1Node_ extends BaseNode_ {

                SetDefaultProc1Node_(SetDefaultProcNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object selfValue, Object defaultProcValue) {
                    if (selfValue instanceof DynamicObject) {
                        DynamicObject selfValue_ = (DynamicObject) selfValue;
                        // The nil value goes on as a plain Object to the setDefaultProc overload
                        // that takes Object.
                        if (root.isNil(defaultProcValue)) {
                            return root.setDefaultProc(selfValue_, defaultProcValue);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, selfValue, defaultProcValue);
                }

                static BaseNode_ create(SetDefaultProcNodeGen root) {
                    return new SetDefaultProc1Node_(root);
                }
            }
        }
    }
}
