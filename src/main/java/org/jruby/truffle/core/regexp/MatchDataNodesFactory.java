/*
 * Builds and specializes the core-method nodes for MatchData: each nested factory is a lazily
 * created singleton that hands out one node class, and getFactories lists them so a caller can
 * register them together. GetIndex, Begin, End, ByteBegin and ByteEnd nodes keep a chain of
 * specialization nodes. The chain starts with an uninitialized node, gains one node each time new
 * argument types or a new bounds outcome appear, and gets a polymorphic head once several are
 * linked. Their typed paths pass already computed values down the chain when a child returns an
 * unexpected type, so no child runs twice. The nodes with a single child have no chain: they need
 * a DynamicObject and otherwise throw UnsupportedSpecializationException, invalidating compiled
 * code the first time. Chained nodes share state through their owning root, which holds the
 * children and cached child types, and deepCopy rebinds that root pointer.
 */
package org.jruby.truffle.core.regexp;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.profiles.ConditionProfile;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Holds one nested factory per MatchData method node plus the standalone RubiniusSourceNodeGen. It
 * has no instance state; the only shared data are the per-factory singletons held in static
 * fields.
 */
@GeneratedBy(MatchDataNodes.class)
public final class MatchDataNodesFactory {

    /**
     * Returns the thirteen factories in a fixed order: GetIndex, Begin, Captures, End, ByteBegin,
     * ByteEnd, Length, PreMatch, PostMatch, ToA, ToS, Regexp and Allocate. Each call wraps a new
     * array in a fixed-size list, so callers can't add to it. RubiniusSourceNodeGen has no factory
     * and is not in the list; it is built only through its own static create.
     */
    public static List<com.oracle.truffle.api.dsl.NodeFactory<? extends org.jruby.truffle.builtins.CoreMethodNode>> getFactories() {
        return Arrays.asList(new com.oracle.truffle.api.dsl.NodeFactory[] {org.jruby.truffle.core.regexp.MatchDataNodesFactory.GetIndexNodeFactory.getInstance(), org.jruby.truffle.core.regexp.MatchDataNodesFactory.BeginNodeFactory.getInstance(), org.jruby.truffle.core.regexp.MatchDataNodesFactory.CapturesNodeFactory.getInstance(), org.jruby.truffle.core.regexp.MatchDataNodesFactory.EndNodeFactory.getInstance(), org.jruby.truffle.core.regexp.MatchDataNodesFactory.ByteBeginNodeFactory.getInstance(), org.jruby.truffle.core.regexp.MatchDataNodesFactory.ByteEndNodeFactory.getInstance(), org.jruby.truffle.core.regexp.MatchDataNodesFactory.LengthNodeFactory.getInstance(), org.jruby.truffle.core.regexp.MatchDataNodesFactory.PreMatchNodeFactory.getInstance(), org.jruby.truffle.core.regexp.MatchDataNodesFactory.PostMatchNodeFactory.getInstance(), org.jruby.truffle.core.regexp.MatchDataNodesFactory.ToANodeFactory.getInstance(), org.jruby.truffle.core.regexp.MatchDataNodesFactory.ToSNodeFactory.getInstance(), org.jruby.truffle.core.regexp.MatchDataNodesFactory.RegexpNodeFactory.getInstance(), org.jruby.truffle.core.regexp.MatchDataNodesFactory.AllocateNodeFactory.getInstance()});
    }

    /**
     * Factory for the GetIndex node, whose three value children are receiver, index and an
     * optional length. getInstance is the only way to obtain it, and create or createNode builds a
     * fresh GetIndexNodeGen each time.
     */
    @GeneratedBy(MatchDataNodes.GetIndexNode.class)
    public static final class GetIndexNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.regexp.MatchDataNodes.GetIndexNode> {

        /**
         * Stays null until the first getInstance call, which fills it and returns the same object
         * from then on.
         */
        private static org.jruby.truffle.core.regexp.MatchDataNodesFactory.GetIndexNodeFactory getIndexNodeFactoryInstance;

        /**
         * Private, so instances come only from getInstance.
         */
        private GetIndexNodeFactory() {
        }

        @Override
        public Class<org.jruby.truffle.core.regexp.MatchDataNodes.GetIndexNode> getNodeClass() {
            return org.jruby.truffle.core.regexp.MatchDataNodes.GetIndexNode.class;
        }

        /**
         * Lists the three value children in the order they are evaluated and passed on: receiver,
         * index, length.
         */
        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class, RubyNode.class, RubyNode.class});
        }

        /**
         * Only one constructor shape exists, a single RubyNode array holding all children, and
         * createNode checks for exactly that shape.
         */
        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public org.jruby.truffle.core.regexp.MatchDataNodes.GetIndexNode createNode(Object... arguments) {
            // Accepts exactly one argument, which must be null or a RubyNode array. A RubyNode[]
            // passed straight into the varargs parameter becomes the arguments array itself in
            // Java. For example, a three-element array gives arguments.length 3 and throws, so
            // callers must wrap it as a single Object.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily creates the factory on the first call and afterwards returns the stored instance.
         */
        public static com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.regexp.MatchDataNodes.GetIndexNode> getInstance() {
            if (getIndexNodeFactoryInstance == null) {
                getIndexNodeFactoryInstance = new org.jruby.truffle.core.regexp.MatchDataNodesFactory.GetIndexNodeFactory();
            }
            return getIndexNodeFactoryInstance;
        }

        /**
         * Static shortcut that skips createNode's shape check; a null array is allowed and leaves
         * every child null.
         */
        public static org.jruby.truffle.core.regexp.MatchDataNodes.GetIndexNode create(RubyNode[] children) {
            return new org.jruby.truffle.core.regexp.MatchDataNodesFactory.GetIndexNodeFactory.GetIndexNodeGen(children);
        }

        /**
         * Node for element lookup on a MatchData receiver. It holds the receiver, index and length
         * children and the cached types of the index and length results. The actual work is done
         * by the specialization chain hanging from specialization_, and every chain node reads the
         * children through its root pointer to this object.
         */
        @GeneratedBy(MatchDataNodes.GetIndexNode.class)
        public static final class GetIndexNodeGen extends org.jruby.truffle.core.regexp.MatchDataNodes.GetIndexNode implements SpecializedNode {

            @Node.Child private RubyNode receiver_;
            @Node.Child private RubyNode index_;
            @Node.Child private RubyNode length_;
            /**
             * Type seen from the index child: null before its first evaluation, int.class while it
             * has produced only Integer values, and Object.class once anything else appeared.
             * executeIndex_ reads it to choose between executeInteger and the generic execute.
             */
            @CompilationFinal private Class<?> indexType_;
            @CompilationFinal private Class<?> lengthType_;
            /**
             * Head of the specialization chain. It starts as an UninitializedNode_ and is replaced
             * as nodes are added, so each entry point reads it afresh instead of keeping a copy.
             */
            @Node.Child private BaseNode_ specialization_;

            private GetIndexNodeGen(RubyNode[] children) {
                // A null or short children array leaves the missing children null. A two-element
                // array, for instance, gives a receiver and an index but no length child, and
                // executeLength_ then has nothing to run.
                this.receiver_ = children != null && 0 < children.length ? children[0] : null;
                this.index_ = children != null && 1 < children.length ? children[1] : null;
                this.length_ = children != null && 2 < children.length ? children[2] : null;
                // The chain must exist before any execute call, because every entry point
                // delegates to it straight away.
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Reports the cost of the current chain head, so the value follows the chain as
             * specializations are added or the head turns polymorphic.
             */
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            /**
             * Lets a caller that already holds the three values skip the child nodes and enter the
             * chain's guard checks directly; the children are not evaluated on this path.
             */
            public Object executeGetIndex(VirtualFrame frame_, Object receiverValue_, Object indexValue_,
                    Object lengthValue_) {
                return specialization_.executeWith(frame_, receiverValue_, indexValue_, lengthValue_);
            }

            /**
             * Child-driven entry: the chain head evaluates receiver, index and length itself,
             * using a typed fast path if the head provides one.
             */
            public Object execute(VirtualFrame frame_) {
                return specialization_.executeUnbound(frame_);
            }

            /**
             * Evaluates everything exactly as execute does and drops the result, so side effects
             * of the children still happen.
             */
            public void executeVoid(VirtualFrame frame_) {
                specialization_.executeVoid(frame_);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            /**
             * The copied chain nodes still hold root pointers to the source node, because root is
             * a plain field rather than a child. updateRoot walks the copy and calls setRoot so
             * each chain node points at its new owner.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base of every chain node. It keeps the back-pointer to the owning node, where
             * the children and type caches live, and supplies the child-evaluation helpers and the
             * factory methods the chain machinery calls when it grows.
             */
            @GeneratedBy(MatchDataNodes.GetIndexNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                /**
                 * CompilationFinal so compiled code can treat the owner as a constant; after
                 * construction only setRoot changes it, during deepCopy.
                 */
                protected @CompilationFinal org.jruby.truffle.core.regexp.MatchDataNodesFactory.GetIndexNodeFactory.GetIndexNodeGen root;

                BaseNode_(org.jruby.truffle.core.regexp.MatchDataNodesFactory.GetIndexNodeFactory.GetIndexNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * The cast is safe only because the chain is rebound solely to GetIndexNodeGen
                 * instances; any other node type would throw ClassCastException.
                 */
                protected final void setRoot(Node root) {
                    this.root = (org.jruby.truffle.core.regexp.MatchDataNodesFactory.GetIndexNodeFactory.GetIndexNodeGen) root;
                }

                /**
                 * Children in argument order, receiver, index, length, for the base class to pair
                 * with argument values, for example when it reports values no specialization
                 * accepts.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.receiver_, root.index_, root.length_};
                }

                /**
                 * Lets the base class rerun a chain node on values it already holds; it only
                 * narrows the frame type and forwards to executeWith.
                 */
                public final Object acceptAndExecute(Frame frame_, Object receiverValue_, Object indexValue_, Object lengthValue_) {
                    return executeWith((VirtualFrame) frame_, receiverValue_, indexValue_, lengthValue_);
                }

                public abstract Object executeWith(VirtualFrame frame_, Object receiverValue_, Object indexValue_,
                        Object lengthValue_);

                /**
                 * Generic path used by nodes that don't override it. It evaluates receiver, index
                 * and length in that order, boxed, and then lets executeWith test the guards. The
                 * Symbol, String, generic and range specializations rely on it, since none of them
                 * has a typed path.
                 */
                public Object executeUnbound(VirtualFrame frame_) {
                    Object receiverValue_ = root.receiver_.execute(frame_);
                    Object indexValue_ = executeIndex_(frame_);
                    Object lengthValue_ = executeLength_(frame_);
                    return executeWith(frame_, receiverValue_, indexValue_, lengthValue_);
                }

                public void executeVoid(VirtualFrame frame_) {
                    executeUnbound(frame_);
                }

                /**
                 * Picks a specialization for values no linked node accepted. The tests run in
                 * priority order, so an integer index with no length is matched by GetIndex0Node_
                 * before the broader GetIndex2Node_ test is reached. Profiles are created here,
                 * one set per specialization node. Example: a DynamicObject receiver, index 2 and
                 * NotProvided length give GetIndex0Node_; index 2 with length 1 gives
                 * GetIndex1Node_.
                 */
                protected final SpecializationNode createNext(Frame frame_, Object receiverValue_, Object indexValue_,
                        Object lengthValue_) {
                    // Every specialization needs a DynamicObject receiver; any other receiver
                    // skips all branches and ends in null.
                    if (receiverValue_ instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(indexValue_)) {
                            // An implicit-integer index with no length: the new node remembers the
                            // class the index arrived as, read from the unconverted value.
                            if (lengthValue_ instanceof NotProvided) {
                                ConditionProfile indexOutOfBoundsProfile__ = ConditionProfile.createBinaryProfile();
                                return GetIndex0Node_.create(root, indexValue_, indexOutOfBoundsProfile__);
                            }
                            // An integer index with an integer length selects the two-integer
                            // form; the classes of both raw values are captured in the node.
                            if (RubyTypesGen.isImplicitInteger(lengthValue_)) {
                                return GetIndex1Node_.create(root, indexValue_, lengthValue_);
                            }
                        }
                        // Inside this branch the index is not an implicit integer, because that
                        // case with a NotProvided length returned above. So only one-argument
                        // forms remain, and a supplied length paired with a non-integer index ends
                        // in null.
                        if (lengthValue_ instanceof NotProvided) {
                            if (indexValue_ instanceof DynamicObject) {
                                DynamicObject indexValue__ = (DynamicObject) indexValue_;
                                if (RubyGuards.isRubySymbol(indexValue__)) {
                                    BranchProfile errorProfile__ = BranchProfile.create();
                                    ConditionProfile indexOutOfBoundsProfile__ = ConditionProfile.createBinaryProfile();
                                    return GetIndexSymbolNode_.create(root, errorProfile__, indexOutOfBoundsProfile__);
                                }
                                if (RubyGuards.isRubyString(indexValue__)) {
                                    ConditionProfile indexOutOfBoundsProfile__ = ConditionProfile.createBinaryProfile();
                                    return GetIndexStringNode_.create(root, indexOutOfBoundsProfile__);
                                }
                            }
                            // Fallback for any remaining index that is not a Symbol, String or
                            // integer range, with no length. Its own guard does not exclude
                            // integers.
                            if (!RubyGuards.isRubySymbol(indexValue_) && !RubyGuards.isRubyString(indexValue_) && !RubyGuards.isIntRange(indexValue_)) {
                                ConditionProfile indexOutOfBoundsProfile__ = ConditionProfile.createBinaryProfile();
                                return GetIndex2Node_.create(root, indexOutOfBoundsProfile__);
                            }
                            // Only an integer range can get here, because Symbol and String
                            // DynamicObjects returned above and every other value took the
                            // fallback branch.
                            if (indexValue_ instanceof DynamicObject) {
                                DynamicObject indexValue__ = (DynamicObject) indexValue_;
                                if (RubyGuards.isIntRange(indexValue__)) {
                                    return GetIndex3Node_.create(root);
                                }
                            }
                        }
                    }
                    // Null means no specialization fits, for example a receiver that is not a
                    // DynamicObject, or an integer index paired with a length that is neither
                    // NotProvided nor an implicit integer.
                    return null;
                }

                /**
                 * Used by the base class when the chain needs a polymorphic head; that head only
                 * forwards calls to the specializations behind it.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                /**
                 * Next node in the chain, typed as this BaseNode_, so forwarding stays within
                 * nodes that know the three-argument executeWith.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                // The first execution records whether the child yields an int, so later ones can ask for it unboxed.
                protected final Object executeIndex_(Frame frame_) {
                    // Reads the cache once, so every branch below tests the same snapshot even
                    // though the first-run branch writes the field.
                    Class<?> indexType__ = root.indexType_;
                    try {
                        // Recorded as int: the child is asked for an unboxed int, and a
                        // non-Integer result surfaces as UnexpectedResultException.
                        if (indexType__ == int.class) {
                            return root.index_.executeInteger((VirtualFrame) frame_);
                        } else if (indexType__ == null) {
                            // The cache is CompilationFinal, so compiled code assuming the old
                            // value is discarded before the field is written; this branch then
                            // runs in the interpreter.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type__ = Object.class;
                            try {
                                Object _value = root.index_.execute((VirtualFrame) frame_);
                                // Only an Integer result selects int.class; any other value,
                                // including a NotProvided marker, selects the generic path from
                                // then on.
                                if (_value instanceof Integer) {
                                    type__ = int.class;
                                } else {
                                    type__ = Object.class;
                                }
                                return _value;
                            } finally {
                                root.indexType_ = type__;
                            }
                        } else {
                            return root.index_.execute((VirtualFrame) frame_);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.indexType_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same caching scheme as executeIndex_, for the length child and lengthType_. When
                 * no length argument is given the child yields NotProvided, so the cache settles
                 * on Object.class after the first run.
                 */
                protected final Object executeLength_(Frame frame_) {
                    Class<?> lengthType__ = root.lengthType_;
                    try {
                        if (lengthType__ == int.class) {
                            return root.length_.executeInteger((VirtualFrame) frame_);
                        } else if (lengthType__ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type__ = Object.class;
                            try {
                                Object _value = root.length_.execute((VirtualFrame) frame_);
                                if (_value instanceof Integer) {
                                    type__ = int.class;
                                } else {
                                    type__ = Object.class;
                                }
                                return _value;
                            } finally {
                                root.lengthType_ = type__;
                            }
                        } else {
                            return root.length_.execute((VirtualFrame) frame_);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.lengthType_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Tail of every chain: it matches nothing itself and makes the chain grow when values
             * reach it.
             */
            @GeneratedBy(MatchDataNodes.GetIndexNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(org.jruby.truffle.core.regexp.MatchDataNodesFactory.GetIndexNodeFactory.GetIndexNodeGen root) {
                    // Integer.MAX_VALUE sorts this node after every real specialization, keeping
                    // it at the end of the chain.
                    super(root, Integer.MAX_VALUE);
                }

                /**
                 * Reached only when no earlier node accepted the values. The base class asks
                 * createNext for a new node, links it in and runs it, or reports the values as
                 * unsupported when createNext returns null.
                 */
                @Override
                public Object executeWith(VirtualFrame frame_, Object receiverValue_, Object indexValue_,
                        Object lengthValue_) {
                    return uninitialized(frame_, receiverValue_, indexValue_, lengthValue_);
                }

                static BaseNode_ create(org.jruby.truffle.core.regexp.MatchDataNodesFactory.GetIndexNodeFactory.GetIndexNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Chain head installed once more than one specialization is present; it holds no
             * guards of its own.
             */
            @GeneratedBy(MatchDataNodes.GetIndexNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(org.jruby.truffle.core.regexp.MatchDataNodesFactory.GetIndexNodeFactory.GetIndexNodeGen root) {
                    // Index 0 sorts this node ahead of all specializations, so it stays at the
                    // head.
                    super(root, 0);
                }

                /**
                 * Runs the normal merge first and then lets polymorphicMerge fold the result into
                 * the chain behind this head.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode_, Frame frame_, Object receiverValue_,
                        Object indexValue_, Object lengthValue_) {
                    return polymorphicMerge(newNode_, super.merge(newNode_, frame_, receiverValue_, indexValue_, lengthValue_));
                }

                /**
                 * Does no work itself: every call starts the guard checks at the first
                 * specialization behind the head.
                 */
                @Override
                public Object executeWith(VirtualFrame frame_, Object receiverValue_, Object indexValue_,
                        Object lengthValue_) {
                    return getNext().executeWith(frame_, receiverValue_, indexValue_, lengthValue_);
                }

                static BaseNode_ create(org.jruby.truffle.core.regexp.MatchDataNodesFactory.GetIndexNodeFactory.GetIndexNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Handles a DynamicObject receiver with an implicit-integer index and no length,
             * passing the bounds profile on to getIndex.
             */
            @GeneratedBy(methodName = "getIndex(DynamicObject, int, NotProvided, ConditionProfile)", value = MatchDataNodes.GetIndexNode.class)
            private static final class GetIndex0Node_ extends BaseNode_ {

                private final ConditionProfile indexOutOfBoundsProfile;
                /**
                 * Class the first index value had before conversion to int; later values must be
                 * of the same class for this node to accept them.
                 */
                private final Class<?> indexImplicitType;

                GetIndex0Node_(org.jruby.truffle.core.regexp.MatchDataNodesFactory.GetIndexNodeFactory.GetIndexNodeGen root, Object indexValue_, ConditionProfile indexOutOfBoundsProfile) {
                    super(root, 1);
                    // Taken from the raw value that made createNext choose this node, so the node
                    // is fitted to that exact source class.
                    this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue_);
                    this.indexOutOfBoundsProfile = indexOutOfBoundsProfile;
                }

                /**
                 * Two of these nodes count as duplicates only when they convert from the same
                 * index class, so an index of another class gets its own node.
                 */
                @Override
                public boolean isSame(SpecializationNode other_) {
                    return super.isSame(other_)
                            && indexImplicitType == ((GetIndex0Node_) other_).indexImplicitType;
                }

                /**
                 * Typed fast path that evaluates each child in its expected type. When a child's
                 * result doesn't fit, the children not yet run are evaluated generically and all
                 * values go to the next node, including the misfit carried by the exception. Each
                 * child thus runs exactly once per call, in order.
                 */
                @Override
                public Object executeUnbound(VirtualFrame frame_) {
                    DynamicObject receiverValue__;
                    try {
                        // If the receiver is not a DynamicObject, the exception holds the value
                        // already computed; index and length still run so the next node gets all
                        // three.
                        receiverValue__ = root.receiver_.executeDynamicObject(frame_);
                    } catch (UnexpectedResultException ex) {
                        Object indexValue_ = executeIndex_(frame_);
                        Object lengthValue_ = executeLength_(frame_);
                        return getNext().executeWith(frame_, ex.getResult(), indexValue_, lengthValue_);
                    }
                    int indexValue__;
                    try {
                        // When int is the recorded class the index is read unboxed; otherwise it
                        // is evaluated generically and expectImplicitInteger converts it, throwing
                        // if the value is not of the recorded class.
                        if (indexImplicitType == int.class) {
                            indexValue__ = root.index_.executeInteger(frame_);
                        } else {
                            Object indexValue_ = executeIndex_(frame_);
                            indexValue__ = RubyTypesGen.expectImplicitInteger(indexValue_, indexImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object lengthValue_ = executeLength_(frame_);
                        return getNext().executeWith(frame_, receiverValue__, ex.getResult(), lengthValue_);
                    }
                    NotProvided lengthValue__;
                    try {
                        // The length must be the NotProvided marker; any supplied length makes
                        // this node hand all three values to the rest of the chain.
                        lengthValue__ = root.length_.executeNotProvided(frame_);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeWith(frame_, receiverValue__, indexValue__, ex.getResult());
                    }
                    // All guards held: receiver, int index and marker go to getIndex together with
                    // this node's own profile.
                    return root.getIndex(receiverValue__, indexValue__, lengthValue__, indexOutOfBoundsProfile);
                }

                /**
                 * Slow path on values already evaluated, used when an earlier node forwards or the
                 * head delegates. The guards match the fast path but are checked with instanceof
                 * and implicit-type tests.
                 */
                @Override
                public Object executeWith(VirtualFrame frame_, Object receiverValue_, Object indexValue_,
                        Object lengthValue_) {
                    // isImplicitInteger is asked about the recorded class only, so an index that
                    // converts to int from another class is still refused here.
                    if (receiverValue_ instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue_, indexImplicitType) && lengthValue_ instanceof NotProvided) {
                        DynamicObject receiverValue__ = (DynamicObject) receiverValue_;
                        int indexValue__ = RubyTypesGen.asImplicitInteger(indexValue_, indexImplicitType);
                        NotProvided lengthValue__ = (NotProvided) lengthValue_;
                        return root.getIndex(receiverValue__, indexValue__, lengthValue__, indexOutOfBoundsProfile);
                    }
                    return getNext().executeWith(frame_, receiverValue_, indexValue_, lengthValue_);
                }

                static BaseNode_ create(org.jruby.truffle.core.regexp.MatchDataNodesFactory.GetIndexNodeFactory.GetIndexNodeGen root, Object indexValue_,
                        ConditionProfile indexOutOfBoundsProfile) {
                    return new GetIndex0Node_(root, indexValue_, indexOutOfBoundsProfile);
                }
            }

            /**
             * Two-integer form: index and length each remember the class they were first converted
             * from, and each is checked against its own class.
             */
            @GeneratedBy(methodName = "getIndex(DynamicObject, int, int)", value = MatchDataNodes.GetIndexNode.class)
            private static final class GetIndex1Node_ extends BaseNode_ {

                private final Class<?> indexImplicitType;
                private final Class<?> lengthImplicitType;

                /**
                 * Both classes come from the values that triggered creation, for example int and
                 * int when both arguments arrived as Integer.
                 */
                GetIndex1Node_(org.jruby.truffle.core.regexp.MatchDataNodesFactory.GetIndexNodeFactory.GetIndexNodeGen root, Object indexValue_, Object lengthValue_) {
                    super(root, 2);
                    this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue_);
                    this.lengthImplicitType = RubyTypesGen.getImplicitIntegerClass(lengthValue_);
                }

                /**
                 * Duplicate only when both recorded classes match, so a node whose index or length
                 * came from another class is kept alongside this one.
                 */
                @Override
                public boolean isSame(SpecializationNode other_) {
                    return super.isSame(other_)
                            && indexImplicitType == ((GetIndex1Node_) other_).indexImplicitType
                            && lengthImplicitType == ((GetIndex1Node_) other_).lengthImplicitType;
                }

                /**
                 * Evaluates receiver, index, then length, each in its typed form. At the first
                 * misfit the children not yet run are evaluated generically and all three values
                 * go down the chain.
                 */
                @Override
                public Object executeUnbound(VirtualFrame frame_) {
                    DynamicObject receiverValue__;
                    try {
                        receiverValue__ = root.receiver_.executeDynamicObject(frame_);
                    } catch (UnexpectedResultException ex) {
                        Object indexValue_ = executeIndex_(frame_);
                        Object lengthValue_ = executeLength_(frame_);
                        return getNext().executeWith(frame_, ex.getResult(), indexValue_, lengthValue_);
                    }
                    int indexValue__;
                    try {
                        if (indexImplicitType == int.class) {
                            indexValue__ = root.index_.executeInteger(frame_);
                        } else {
                            Object indexValue_ = executeIndex_(frame_);
                            indexValue__ = RubyTypesGen.expectImplicitInteger(indexValue_, indexImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object lengthValue_ = executeLength_(frame_);
                        return getNext().executeWith(frame_, receiverValue__, ex.getResult(), lengthValue_);
                    }
                    int lengthValue__;
                    try {
                        // Same unboxed-or-convert choice as for the index, driven by the length's
                        // own recorded class.
                        if (lengthImplicitType == int.class) {
                            lengthValue__ = root.length_.executeInteger(frame_);
                        } else {
                            Object lengthValue_ = executeLength_(frame_);
                            lengthValue__ = RubyTypesGen.expectImplicitInteger(lengthValue_, lengthImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The length failed: receiver and converted index are forwarded with the
                        // raw length from the exception, and no child is evaluated again.
                        return getNext().executeWith(frame_, receiverValue__, indexValue__, ex.getResult());
                    }
                    return root.getIndex(receiverValue__, indexValue__, lengthValue__);
                }

                /**
                 * Slow path requiring both values to be implicit integers of their recorded
                 * classes before calling the two-int getIndex.
                 */
                @Override
                public Object executeWith(VirtualFrame frame_, Object receiverValue_, Object indexValue_,
                        Object lengthValue_) {
                    if (receiverValue_ instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue_, indexImplicitType) && RubyTypesGen.isImplicitInteger(
                            lengthValue_, lengthImplicitType)) {
                        DynamicObject receiverValue__ = (DynamicObject) receiverValue_;
                        int indexValue__ = RubyTypesGen.asImplicitInteger(indexValue_, indexImplicitType);
                        int lengthValue__ = RubyTypesGen.asImplicitInteger(lengthValue_, lengthImplicitType);
                        return root.getIndex(receiverValue__, indexValue__, lengthValue__);
                    }
                    return getNext().executeWith(frame_, receiverValue_, indexValue_, lengthValue_);
                }

                static BaseNode_ create(org.jruby.truffle.core.regexp.MatchDataNodesFactory.GetIndexNodeFactory.GetIndexNodeGen root, Object indexValue_,
                        Object lengthValue_) {
                    return new GetIndex1Node_(root, indexValue_, lengthValue_);
                }
            }

            /**
             * Symbol index with no length. It has no typed path, so values arrive boxed through
             * the base executeUnbound, and both its error branch profile and its bounds profile go
             * to getIndexSymbol.
             */
            @GeneratedBy(methodName = "getIndexSymbol(DynamicObject, DynamicObject, NotProvided, BranchProfile, ConditionProfile)", value = MatchDataNodes.GetIndexNode.class)
            private static final class GetIndexSymbolNode_ extends BaseNode_ {

                private final BranchProfile errorProfile;
                private final ConditionProfile indexOutOfBoundsProfile;

                GetIndexSymbolNode_(org.jruby.truffle.core.regexp.MatchDataNodesFactory.GetIndexNodeFactory.GetIndexNodeGen root, BranchProfile errorProfile, ConditionProfile indexOutOfBoundsProfile) {
                    super(root, 3);
                    this.errorProfile = errorProfile;
                    this.indexOutOfBoundsProfile = indexOutOfBoundsProfile;
                }

                /**
                 * The outer test narrows types only; which kind of DynamicObject the index is gets
                 * decided in the nested check.
                 */
                @Override
                public Object executeWith(VirtualFrame frame_, Object receiverValue_, Object indexValue_,
                        Object lengthValue_) {
                    if (receiverValue_ instanceof DynamicObject && indexValue_ instanceof DynamicObject && lengthValue_ instanceof NotProvided) {
                        DynamicObject receiverValue__ = (DynamicObject) receiverValue_;
                        DynamicObject indexValue__ = (DynamicObject) indexValue_;
                        NotProvided lengthValue__ = (NotProvided) lengthValue_;
                        // isRubySymbol can only run after the cast to DynamicObject, hence the
                        // nesting; a DynamicObject that is not a symbol falls through to the next
                        // node.
                        if (RubyGuards.isRubySymbol(indexValue__)) {
                            return root.getIndexSymbol(receiverValue__, indexValue__, lengthValue__, errorProfile, indexOutOfBoundsProfile);
                        }
                    }
                    return getNext().executeWith(frame_, receiverValue_, indexValue_, lengthValue_);
                }

                static BaseNode_ create(org.jruby.truffle.core.regexp.MatchDataNodesFactory.GetIndexNodeFactory.GetIndexNodeGen root, BranchProfile errorProfile,
                        ConditionProfile indexOutOfBoundsProfile) {
                    return new GetIndexSymbolNode_(root, errorProfile, indexOutOfBoundsProfile);
                }
            }

            /**
             * String index with no length: it works like the Symbol node but carries only a bounds
             * profile.
             */
            @GeneratedBy(methodName = "getIndexString(DynamicObject, DynamicObject, NotProvided, ConditionProfile)", value = MatchDataNodes.GetIndexNode.class)
            private static final class GetIndexStringNode_ extends BaseNode_ {

                private final ConditionProfile indexOutOfBoundsProfile;

                GetIndexStringNode_(org.jruby.truffle.core.regexp.MatchDataNodesFactory.GetIndexNodeFactory.GetIndexNodeGen root, ConditionProfile indexOutOfBoundsProfile) {
                    super(root, 4);
                    this.indexOutOfBoundsProfile = indexOutOfBoundsProfile;
                }

                @Override
                public Object executeWith(VirtualFrame frame_, Object receiverValue_, Object indexValue_,
                        Object lengthValue_) {
                    if (receiverValue_ instanceof DynamicObject && indexValue_ instanceof DynamicObject && lengthValue_ instanceof NotProvided) {
                        DynamicObject receiverValue__ = (DynamicObject) receiverValue_;
                        DynamicObject indexValue__ = (DynamicObject) indexValue_;
                        NotProvided lengthValue__ = (NotProvided) lengthValue_;
                        // Only a string index qualifies; a symbol or range DynamicObject passes on
                        // to the next node.
                        if (RubyGuards.isRubyString(indexValue__)) {
                            return root.getIndexString(receiverValue__, indexValue__, lengthValue__, indexOutOfBoundsProfile);
                        }
                    }
                    return getNext().executeWith(frame_, receiverValue_, indexValue_, lengthValue_);
                }

                static BaseNode_ create(org.jruby.truffle.core.regexp.MatchDataNodesFactory.GetIndexNodeFactory.GetIndexNodeGen root,
                        ConditionProfile indexOutOfBoundsProfile) {
                    return new GetIndexStringNode_(root, indexOutOfBoundsProfile);
                }
            }

            /**
             * Generic one-argument form: it takes the frame and any index that is not a Symbol,
             * String or integer range, and passes it to the getIndex overload that accepts Object.
             * Its guard does not exclude integers, so once this node is linked, an integer index
             * reaching it is served here instead of creating GetIndex0Node_.
             */
            @GeneratedBy(methodName = "getIndex(VirtualFrame, DynamicObject, Object, NotProvided, ConditionProfile)", value = MatchDataNodes.GetIndexNode.class)
            private static final class GetIndex2Node_ extends BaseNode_ {

                private final ConditionProfile indexOutOfBoundsProfile;

                GetIndex2Node_(org.jruby.truffle.core.regexp.MatchDataNodesFactory.GetIndexNodeFactory.GetIndexNodeGen root, ConditionProfile indexOutOfBoundsProfile) {
                    super(root, 5);
                    this.indexOutOfBoundsProfile = indexOutOfBoundsProfile;
                }

                @Override
                public Object executeWith(VirtualFrame frame_, Object receiverValue_, Object indexValue_,
                        Object lengthValue_) {
                    if (receiverValue_ instanceof DynamicObject && lengthValue_ instanceof NotProvided) {
                        DynamicObject receiverValue__ = (DynamicObject) receiverValue_;
                        NotProvided lengthValue__ = (NotProvided) lengthValue_;
                        // The three negative tests run on the raw Object; this works for
                        // non-DynamicObject values too, which is how indices such as boxed numbers
                        // qualify.
                        if (!RubyGuards.isRubySymbol(indexValue_) && !RubyGuards.isRubyString(indexValue_) && !RubyGuards.isIntRange(indexValue_)) {
                            return root.getIndex(frame_, receiverValue__, indexValue_, lengthValue__, indexOutOfBoundsProfile);
                        }
                    }
                    return getNext().executeWith(frame_, receiverValue_, indexValue_, lengthValue_);
                }

                static BaseNode_ create(org.jruby.truffle.core.regexp.MatchDataNodesFactory.GetIndexNodeFactory.GetIndexNodeGen root,
                        ConditionProfile indexOutOfBoundsProfile) {
                    return new GetIndex2Node_(root, indexOutOfBoundsProfile);
                }
            }

            /**
             * Integer-range index with no length; the range object goes to getIndex as is and
             * needs no profile.
             */
            @GeneratedBy(methodName = "getIndex(DynamicObject, DynamicObject, NotProvided)", value = MatchDataNodes.GetIndexNode.class)
            private static final class GetIndex3Node_ extends BaseNode_ {

                GetIndex3Node_(org.jruby.truffle.core.regexp.MatchDataNodesFactory.GetIndexNodeFactory.GetIndexNodeGen root) {
                    super(root, 6);
                }

                @Override
                public Object executeWith(VirtualFrame frame_, Object receiverValue_, Object indexValue_,
                        Object lengthValue_) {
                    if (receiverValue_ instanceof DynamicObject && indexValue_ instanceof DynamicObject && lengthValue_ instanceof NotProvided) {
                        DynamicObject receiverValue__ = (DynamicObject) receiverValue_;
                        DynamicObject indexValue__ = (DynamicObject) indexValue_;
                        NotProvided lengthValue__ = (NotProvided) lengthValue_;
                        // Range is tested last, after the casts; any other DynamicObject is
                        // forwarded.
                        if (RubyGuards.isIntRange(indexValue__)) {
                            return root.getIndex(receiverValue__, indexValue__, lengthValue__);
                        }
                    }
                    return getNext().executeWith(frame_, receiverValue_, indexValue_, lengthValue_);
                }

                static BaseNode_ create(org.jruby.truffle.core.regexp.MatchDataNodesFactory.GetIndexNodeFactory.GetIndexNodeGen root) {
                    return new GetIndex3Node_(root);
                }
            }
        }
    }

    /**
     * Factory for Begin nodes with a receiver and an index child; it follows the same singleton
     * and create-shape rules as the GetIndex factory.
     */
    @GeneratedBy(MatchDataNodes.BeginNode.class)
    public static final class BeginNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.regexp.MatchDataNodes.BeginNode> {

        private static org.jruby.truffle.core.regexp.MatchDataNodesFactory.BeginNodeFactory beginNodeFactoryInstance;

        private BeginNodeFactory() {
        }

        @Override
        public Class<org.jruby.truffle.core.regexp.MatchDataNodes.BeginNode> getNodeClass() {
            return org.jruby.truffle.core.regexp.MatchDataNodes.BeginNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two value children, receiver then index; createNode below still expects them wrapped
            // in one RubyNode array.
            return Arrays.asList(new Class[] {RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public org.jruby.truffle.core.regexp.MatchDataNodes.BeginNode createNode(Object... arguments) {
            // Exactly one argument, null or a RubyNode array; a RubyNode[] passed directly as the
            // varargs becomes the argument list and is rejected for having two or more elements.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.regexp.MatchDataNodes.BeginNode> getInstance() {
            if (beginNodeFactoryInstance == null) {
                beginNodeFactoryInstance = new org.jruby.truffle.core.regexp.MatchDataNodesFactory.BeginNodeFactory();
            }
            return beginNodeFactoryInstance;
        }

        public static org.jruby.truffle.core.regexp.MatchDataNodes.BeginNode create(RubyNode[] children) {
            return new org.jruby.truffle.core.regexp.MatchDataNodesFactory.BeginNodeFactory.BeginNodeGen(children);
        }

        /**
         * Chains two specializations that differ only in the result of inBounds, so indices inside
         * and outside the bounds each get their own node.
         */
        @GeneratedBy(MatchDataNodes.BeginNode.class)
        public static final class BeginNodeGen extends org.jruby.truffle.core.regexp.MatchDataNodes.BeginNode implements SpecializedNode {

            @Node.Child private RubyNode receiver_;
            @Node.Child private RubyNode index_;
            /**
             * Recorded type of the index child, shared by every chain node of this owner: null,
             * int.class or Object.class, as in the GetIndex node.
             */
            @CompilationFinal private Class<?> indexType_;
            @Node.Child private BaseNode_ specialization_;

            private BeginNodeGen(RubyNode[] children) {
                this.receiver_ = children != null && 0 < children.length ? children[0] : null;
                this.index_ = children != null && 1 < children.length ? children[1] : null;
                // Chain starts uninitialized; the first execute builds the first real
                // specialization from the values it sees.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            /**
             * Runs the whole chain from its head; executeVoid below does the same and discards the
             * result.
             */
            public Object execute(VirtualFrame frame_) {
                return specialization_.execute(frame_);
            }

            public void executeVoid(VirtualFrame frame_) {
                specialization_.executeVoid(frame_);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Rebinds the copied chain's root pointers to the copy, as in the GetIndex node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(MatchDataNodes.BeginNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                /**
                 * CompilationFinal owner pointer through which chain nodes reach receiver_, index_
                 * and indexType_.
                 */
                protected @CompilationFinal org.jruby.truffle.core.regexp.MatchDataNodesFactory.BeginNodeFactory.BeginNodeGen root;

                BaseNode_(org.jruby.truffle.core.regexp.MatchDataNodesFactory.BeginNodeFactory.BeginNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (org.jruby.truffle.core.regexp.MatchDataNodesFactory.BeginNodeFactory.BeginNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.receiver_, root.index_};
                }

                public final Object acceptAndExecute(Frame frame_, Object receiverValue_, Object indexValue_) {
                    return executeWith((VirtualFrame) frame_, receiverValue_, indexValue_);
                }

                public abstract Object executeWith(VirtualFrame frame_, Object receiverValue_, Object indexValue_);

                /**
                 * Generic path: receiver then index, boxed, then the guards. BeginNode_ and
                 * BeginErrorNode_ override it with typed versions.
                 */
                public Object execute(VirtualFrame frame_) {
                    Object receiverValue_ = root.receiver_.execute(frame_);
                    Object indexValue_ = executeIndex_(frame_);
                    return executeWith(frame_, receiverValue_, indexValue_);
                }

                public void executeVoid(VirtualFrame frame_) {
                    execute(frame_);
                }

                /**
                 * Converts the index once to ask inBounds, and that answer decides which node is
                 * created; the recorded class comes from the unconverted value. Example: if
                 * inBounds accepts index 1, BeginNode_ is added. A later index it rejects fails
                 * BeginNode_'s bounds check, reaches the uninitialized tail and adds
                 * BeginErrorNode_, so the chain becomes polymorphic.
                 */
                protected final SpecializationNode createNext(Frame frame_, Object receiverValue_, Object indexValue_) {
                    if (receiverValue_ instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue_)) {
                        DynamicObject receiverValue__ = (DynamicObject) receiverValue_;
                        int indexValue__ = RubyTypesGen.asImplicitInteger(indexValue_);
                        if (root.inBounds(receiverValue__, indexValue__)) {
                            return BeginNode_.create(root, indexValue_);
                        } else {
                            return BeginErrorNode_.create(root, indexValue_);
                        }
                    }
                    // Null when the receiver is not a DynamicObject or the index is not an
                    // implicit integer; no node exists for those values.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Same one-time type recording as in the GetIndex node, using this owner's
                 * indexType_; a broken int expectation downgrades the cache to Object.class
                 * permanently.
                 */
                protected final Object executeIndex_(Frame frame_) {
                    Class<?> indexType__ = root.indexType_;
                    try {
                        if (indexType__ == int.class) {
                            return root.index_.executeInteger((VirtualFrame) frame_);
                        } else if (indexType__ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type__ = Object.class;
                            try {
                                Object _value = root.index_.execute((VirtualFrame) frame_);
                                if (_value instanceof Integer) {
                                    type__ = int.class;
                                } else {
                                    type__ = Object.class;
                                }
                                return _value;
                            } finally {
                                root.indexType_ = type__;
                            }
                        } else {
                            return root.index_.execute((VirtualFrame) frame_);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.indexType_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(MatchDataNodes.BeginNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(org.jruby.truffle.core.regexp.MatchDataNodesFactory.BeginNodeFactory.BeginNodeGen root) {
                    // Integer.MAX_VALUE keeps this node last, behind BeginNode_ and
                    // BeginErrorNode_.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object executeWith(VirtualFrame frame_, Object receiverValue_, Object indexValue_) {
                    // Values no linked node accepted end here, and the chain is then extended
                    // through createNext.
                    return uninitialized(frame_, receiverValue_, indexValue_);
                }

                static BaseNode_ create(org.jruby.truffle.core.regexp.MatchDataNodesFactory.BeginNodeFactory.BeginNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(MatchDataNodes.BeginNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(org.jruby.truffle.core.regexp.MatchDataNodesFactory.BeginNodeFactory.BeginNodeGen root) {
                    // Index 0 makes this the head once the chain holds both bounds outcomes or
                    // several index classes.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode_, Frame frame_, Object receiverValue_,
                        Object indexValue_) {
                    return polymorphicMerge(newNode_, super.merge(newNode_, frame_, receiverValue_, indexValue_));
                }

                @Override
                public Object executeWith(VirtualFrame frame_, Object receiverValue_, Object indexValue_) {
                    return getNext().executeWith(frame_, receiverValue_, indexValue_);
                }

                static BaseNode_ create(org.jruby.truffle.core.regexp.MatchDataNodesFactory.BeginNodeFactory.BeginNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Serves begin for indices inBounds accepts; the bounds check is part of its guard,
             * not only of its creation.
             */
            @GeneratedBy(methodName = "begin(DynamicObject, int)", value = MatchDataNodes.BeginNode.class)
            private static final class BeginNode_ extends BaseNode_ {

                private final Class<?> indexImplicitType;

                BeginNode_(org.jruby.truffle.core.regexp.MatchDataNodesFactory.BeginNodeFactory.BeginNodeGen root, Object indexValue_) {
                    super(root, 1);
                    // Records the raw class of the index that created the node; later calls must
                    // supply the same class.
                    this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue_);
                }

                @Override
                public boolean isSame(SpecializationNode other_) {
                    return super.isSame(other_)
                            && indexImplicitType == ((BeginNode_) other_).indexImplicitType;
                }

                /**
                 * Typed path as in the lookup nodes, plus a bounds check on every call. An index
                 * that fails the check is forwarded already converted to int.
                 */
                @Override
                public Object execute(VirtualFrame frame_) {
                    DynamicObject receiverValue__;
                    try {
                        receiverValue__ = root.receiver_.executeDynamicObject(frame_);
                    } catch (UnexpectedResultException ex) {
                        Object indexValue_ = executeIndex_(frame_);
                        // Receiver is not a DynamicObject: the index still runs generically so
                        // both values can go down the chain.
                        return getNext().executeWith(frame_, ex.getResult(), indexValue_);
                    }
                    int indexValue__;
                    try {
                        if (indexImplicitType == int.class) {
                            indexValue__ = root.index_.executeInteger(frame_);
                        } else {
                            Object indexValue_ = executeIndex_(frame_);
                            indexValue__ = RubyTypesGen.expectImplicitInteger(indexValue_, indexImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The index failed conversion: the raw value from the exception is
                        // forwarded, and the receiver is not evaluated again.
                        return getNext().executeWith(frame_, receiverValue__, ex.getResult());
                    }
                    // The bounds test is repeated every call because the index changes between
                    // calls; the node was chosen only for the value seen at creation.
                    if (root.inBounds(receiverValue__, indexValue__)) {
                        return root.begin(receiverValue__, indexValue__);
                    }
                    // The converted int is boxed as an Integer when forwarded, so the next node
                    // tests a boxed Integer rather than the original object.
                    return getNext().executeWith(frame_, receiverValue__, indexValue__);
                }

                /**
                 * Slow path: type guards, then the bounds test; anything else is forwarded
                 * unchanged.
                 */
                @Override
                public Object executeWith(VirtualFrame frame_, Object receiverValue_, Object indexValue_) {
                    if (receiverValue_ instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue_, indexImplicitType)) {
                        DynamicObject receiverValue__ = (DynamicObject) receiverValue_;
                        int indexValue__ = RubyTypesGen.asImplicitInteger(indexValue_, indexImplicitType);
                        if (root.inBounds(receiverValue__, indexValue__)) {
                            return root.begin(receiverValue__, indexValue__);
                        }
                    }
                    return getNext().executeWith(frame_, receiverValue_, indexValue_);
                }

                static BaseNode_ create(org.jruby.truffle.core.regexp.MatchDataNodesFactory.BeginNodeFactory.BeginNodeGen root, Object indexValue_) {
                    return new BeginNode_(root, indexValue_);
                }
            }

            /**
             * Mirror of BeginNode_ with the bounds test negated: it runs beginError for indices
             * inBounds rejects and forwards those it accepts.
             */
            @GeneratedBy(methodName = "beginError(DynamicObject, int)", value = MatchDataNodes.BeginNode.class)
            private static final class BeginErrorNode_ extends BaseNode_ {

                private final Class<?> indexImplicitType;

                BeginErrorNode_(org.jruby.truffle.core.regexp.MatchDataNodesFactory.BeginNodeFactory.BeginNodeGen root, Object indexValue_) {
                    super(root, 2);
                    // Records the raw index class the same way as BeginNode_, so the two nodes
                    // match the same kinds of values and differ only in bounds.
                    this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue_);
                }

                @Override
                public boolean isSame(SpecializationNode other_) {
                    return super.isSame(other_)
                            && indexImplicitType == ((BeginErrorNode_) other_).indexImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame_) {
                    DynamicObject receiverValue__;
                    try {
                        receiverValue__ = root.receiver_.executeDynamicObject(frame_);
                    } catch (UnexpectedResultException ex) {
                        Object indexValue_ = executeIndex_(frame_);
                        return getNext().executeWith(frame_, ex.getResult(), indexValue_);
                    }
                    int indexValue__;
                    try {
                        if (indexImplicitType == int.class) {
                            indexValue__ = root.index_.executeInteger(frame_);
                        } else {
                            Object indexValue_ = executeIndex_(frame_);
                            indexValue__ = RubyTypesGen.expectImplicitInteger(indexValue_, indexImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeWith(frame_, receiverValue__, ex.getResult());
                    }
                    // Negated test: an index inBounds accepts is not handled here and goes to the
                    // next node, which may be BeginNode_ or the uninitialized tail.
                    if (!root.inBounds(receiverValue__, indexValue__)) {
                        return root.beginError(receiverValue__, indexValue__);
                    }
                    return getNext().executeWith(frame_, receiverValue__, indexValue__);
                }

                @Override
                public Object executeWith(VirtualFrame frame_, Object receiverValue_, Object indexValue_) {
                    if (receiverValue_ instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue_, indexImplicitType)) {
                        DynamicObject receiverValue__ = (DynamicObject) receiverValue_;
                        int indexValue__ = RubyTypesGen.asImplicitInteger(indexValue_, indexImplicitType);
                        if (!root.inBounds(receiverValue__, indexValue__)) {
                            return root.beginError(receiverValue__, indexValue__);
                        }
                    }
                    return getNext().executeWith(frame_, receiverValue_, indexValue_);
                }

                static BaseNode_ create(org.jruby.truffle.core.regexp.MatchDataNodesFactory.BeginNodeFactory.BeginNodeGen root, Object indexValue_) {
                    return new BeginErrorNode_(root, indexValue_);
                }
            }
        }
    }

    /**
     * Factory for the Captures node, which has one receiver child.
     */
    @GeneratedBy(MatchDataNodes.CapturesNode.class)
    public static final class CapturesNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.regexp.MatchDataNodes.CapturesNode> {

        private static org.jruby.truffle.core.regexp.MatchDataNodesFactory.CapturesNodeFactory capturesNodeFactoryInstance;

        private CapturesNodeFactory() {
        }

        @Override
        public Class<org.jruby.truffle.core.regexp.MatchDataNodes.CapturesNode> getNodeClass() {
            return org.jruby.truffle.core.regexp.MatchDataNodes.CapturesNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // A single value child, the receiver.
            return Arrays.asList(new Class[] {RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public org.jruby.truffle.core.regexp.MatchDataNodes.CapturesNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.regexp.MatchDataNodes.CapturesNode> getInstance() {
            if (capturesNodeFactoryInstance == null) {
                capturesNodeFactoryInstance = new org.jruby.truffle.core.regexp.MatchDataNodesFactory.CapturesNodeFactory();
            }
            return capturesNodeFactoryInstance;
        }

        public static org.jruby.truffle.core.regexp.MatchDataNodes.CapturesNode create(RubyNode[] children) {
            return new org.jruby.truffle.core.regexp.MatchDataNodesFactory.CapturesNodeFactory.CapturesNodeGen(children);
        }

        /**
         * One receiver child and no specialization chain: the receiver is evaluated as a
         * DynamicObject and passed to toA, and any other receiver type is reported as unsupported.
         */
        @GeneratedBy(MatchDataNodes.CapturesNode.class)
        public static final class CapturesNodeGen extends org.jruby.truffle.core.regexp.MatchDataNodes.CapturesNode {

            @Node.Child private RubyNode receiver_;
            /**
             * Set on the first unsupported receiver. Because it is CompilationFinal, compiled code
             * treats it as a constant, so invalidation happens only on the first such failure.
             */
            @CompilationFinal private boolean seenUnsupported;

            private CapturesNodeGen(RubyNode[] children) {
                this.receiver_ = children != null && 0 < children.length ? children[0] : null;
            }

            /**
             * Always MONOMORPHIC, since there is exactly one path and it never changes.
             */
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            public Object execute(VirtualFrame frame_) {
                DynamicObject receiverValue__;
                try {
                    receiverValue__ = receiver_.executeDynamicObject(frame_);
                } catch (UnexpectedResultException ex) {
                    // unsupported builds the exception and this line throws it, so the method
                    // needs no return after the catch.
                    throw unsupported(ex.getResult());
                }
                return toA(receiverValue__);
            }

            public void executeVoid(VirtualFrame frame_) {
                execute(frame_);
            }

            /**
             * The exception names this node, its receiver child and the rejected value, so the
             * error can show which argument didn't fit.
             */
            private UnsupportedSpecializationException unsupported(Object receiverValue_) {
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {receiver_}, new Object[] {receiverValue_});
            }
        }
    }

    /**
     * Factory for End nodes with a receiver and an index child; the singleton and create-shape
     * rules match the Begin factory.
     */
    @GeneratedBy(MatchDataNodes.EndNode.class)
    public static final class EndNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.regexp.MatchDataNodes.EndNode> {

        private static org.jruby.truffle.core.regexp.MatchDataNodesFactory.EndNodeFactory endNodeFactoryInstance;

        private EndNodeFactory() {
        }

        @Override
        public Class<org.jruby.truffle.core.regexp.MatchDataNodes.EndNode> getNodeClass() {
            return org.jruby.truffle.core.regexp.MatchDataNodes.EndNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public org.jruby.truffle.core.regexp.MatchDataNodes.EndNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.regexp.MatchDataNodes.EndNode> getInstance() {
            if (endNodeFactoryInstance == null) {
                endNodeFactoryInstance = new org.jruby.truffle.core.regexp.MatchDataNodesFactory.EndNodeFactory();
            }
            return endNodeFactoryInstance;
        }

        public static org.jruby.truffle.core.regexp.MatchDataNodes.EndNode create(RubyNode[] children) {
            return new org.jruby.truffle.core.regexp.MatchDataNodesFactory.EndNodeFactory.EndNodeGen(children);
        }

        /**
         * End node: the same two-way chain as the Begin node, choosing between end and endError by
         * the inBounds result.
         */
        @GeneratedBy(MatchDataNodes.EndNode.class)
        public static final class EndNodeGen extends org.jruby.truffle.core.regexp.MatchDataNodes.EndNode implements SpecializedNode {

            @Node.Child private RubyNode receiver_;
            @Node.Child private RubyNode index_;
            /**
             * Recorded index type for this owner, updated by executeIndex_ under the same rules as
             * the Begin node.
             */
            @CompilationFinal private Class<?> indexType_;
            @Node.Child private BaseNode_ specialization_;

            private EndNodeGen(RubyNode[] children) {
                this.receiver_ = children != null && 0 < children.length ? children[0] : null;
                this.index_ = children != null && 1 < children.length ? children[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            /**
             * Runs the chain from its head; the head's execute evaluates receiver and index
             * itself.
             */
            public Object execute(VirtualFrame frame_) {
                return specialization_.execute(frame_);
            }

            public void executeVoid(VirtualFrame frame_) {
                specialization_.executeVoid(frame_);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Rebinds the copied chain's root pointers to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(MatchDataNodes.EndNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                protected @CompilationFinal org.jruby.truffle.core.regexp.MatchDataNodesFactory.EndNodeFactory.EndNodeGen root;

                BaseNode_(org.jruby.truffle.core.regexp.MatchDataNodesFactory.EndNodeFactory.EndNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (org.jruby.truffle.core.regexp.MatchDataNodesFactory.EndNodeFactory.EndNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.receiver_, root.index_};
                }

                public final Object acceptAndExecute(Frame frame_, Object receiverValue_, Object indexValue_) {
                    return executeWith((VirtualFrame) frame_, receiverValue_, indexValue_);
                }

                public abstract Object executeWith(VirtualFrame frame_, Object receiverValue_, Object indexValue_);

                /**
                 * Generic evaluation used by the uninitialized and polymorphic nodes; the two
                 * specializations override it with typed reads.
                 */
                public Object execute(VirtualFrame frame_) {
                    Object receiverValue_ = root.receiver_.execute(frame_);
                    Object indexValue_ = executeIndex_(frame_);
                    return executeWith(frame_, receiverValue_, indexValue_);
                }

                public void executeVoid(VirtualFrame frame_) {
                    execute(frame_);
                }

                /**
                 * Converts the index once to ask inBounds and creates EndNode_ or EndErrorNode_ to
                 * match. An index that later lands on the other side of the bounds adds the second
                 * node and makes the chain polymorphic.
                 */
                protected final SpecializationNode createNext(Frame frame_, Object receiverValue_, Object indexValue_) {
                    if (receiverValue_ instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue_)) {
                        DynamicObject receiverValue__ = (DynamicObject) receiverValue_;
                        int indexValue__ = RubyTypesGen.asImplicitInteger(indexValue_);
                        if (root.inBounds(receiverValue__, indexValue__)) {
                            return EndNode_.create(root, indexValue_);
                        } else {
                            return EndErrorNode_.create(root, indexValue_);
                        }
                    }
                    // Null for a receiver that is not a DynamicObject or an index that is not an
                    // implicit integer.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * One-time recording of the index child's type for this owner, downgraded to
                 * Object.class on the first non-Integer result.
                 */
                protected final Object executeIndex_(Frame frame_) {
                    Class<?> indexType__ = root.indexType_;
                    try {
                        if (indexType__ == int.class) {
                            return root.index_.executeInteger((VirtualFrame) frame_);
                        } else if (indexType__ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type__ = Object.class;
                            try {
                                Object _value = root.index_.execute((VirtualFrame) frame_);
                                if (_value instanceof Integer) {
                                    type__ = int.class;
                                } else {
                                    type__ = Object.class;
                                }
                                return _value;
                            } finally {
                                root.indexType_ = type__;
                            }
                        } else {
                            return root.index_.execute((VirtualFrame) frame_);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.indexType_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(MatchDataNodes.EndNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(org.jruby.truffle.core.regexp.MatchDataNodesFactory.EndNodeFactory.EndNodeGen root) {
                    // Integer.MAX_VALUE keeps this node behind both End specializations.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object executeWith(VirtualFrame frame_, Object receiverValue_, Object indexValue_) {
                    return uninitialized(frame_, receiverValue_, indexValue_);
                }

                static BaseNode_ create(org.jruby.truffle.core.regexp.MatchDataNodesFactory.EndNodeFactory.EndNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(MatchDataNodes.EndNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(org.jruby.truffle.core.regexp.MatchDataNodesFactory.EndNodeFactory.EndNodeGen root) {
                    // Index 0 puts the polymorphic head in front of EndNode_ and EndErrorNode_.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode_, Frame frame_, Object receiverValue_,
                        Object indexValue_) {
                    return polymorphicMerge(newNode_, super.merge(newNode_, frame_, receiverValue_, indexValue_));
                }

                @Override
                public Object executeWith(VirtualFrame frame_, Object receiverValue_, Object indexValue_) {
                    return getNext().executeWith(frame_, receiverValue_, indexValue_);
                }

                static BaseNode_ create(org.jruby.truffle.core.regexp.MatchDataNodesFactory.EndNodeFactory.EndNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Serves end for indices inBounds accepts; other indices continue down the chain.
             */
            @GeneratedBy(methodName = "end(DynamicObject, int)", value = MatchDataNodes.EndNode.class)
            private static final class EndNode_ extends BaseNode_ {

                private final Class<?> indexImplicitType;

                EndNode_(org.jruby.truffle.core.regexp.MatchDataNodesFactory.EndNodeFactory.EndNodeGen root, Object indexValue_) {
                    super(root, 1);
                    this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue_);
                }

                @Override
                public boolean isSame(SpecializationNode other_) {
                    return super.isSame(other_)
                            && indexImplicitType == ((EndNode_) other_).indexImplicitType;
                }

                /**
                 * Typed path: receiver as DynamicObject, index unboxed or converted from the
                 * recorded class, then the bounds test; each failure forwards the values already
                 * computed.
                 */
                @Override
                public Object execute(VirtualFrame frame_) {
                    DynamicObject receiverValue__;
                    try {
                        receiverValue__ = root.receiver_.executeDynamicObject(frame_);
                    } catch (UnexpectedResultException ex) {
                        Object indexValue_ = executeIndex_(frame_);
                        return getNext().executeWith(frame_, ex.getResult(), indexValue_);
                    }
                    int indexValue__;
                    try {
                        if (indexImplicitType == int.class) {
                            indexValue__ = root.index_.executeInteger(frame_);
                        } else {
                            Object indexValue_ = executeIndex_(frame_);
                            indexValue__ = RubyTypesGen.expectImplicitInteger(indexValue_, indexImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeWith(frame_, receiverValue__, ex.getResult());
                    }
                    // Bounds are checked per call, so a node created for an in-range index still
                    // forwards a later out-of-range one.
                    if (root.inBounds(receiverValue__, indexValue__)) {
                        return root.end(receiverValue__, indexValue__);
                    }
                    return getNext().executeWith(frame_, receiverValue__, indexValue__);
                }

                @Override
                public Object executeWith(VirtualFrame frame_, Object receiverValue_, Object indexValue_) {
                    if (receiverValue_ instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue_, indexImplicitType)) {
                        DynamicObject receiverValue__ = (DynamicObject) receiverValue_;
                        int indexValue__ = RubyTypesGen.asImplicitInteger(indexValue_, indexImplicitType);
                        if (root.inBounds(receiverValue__, indexValue__)) {
                            return root.end(receiverValue__, indexValue__);
                        }
                    }
                    return getNext().executeWith(frame_, receiverValue_, indexValue_);
                }

                static BaseNode_ create(org.jruby.truffle.core.regexp.MatchDataNodesFactory.EndNodeFactory.EndNodeGen root, Object indexValue_) {
                    return new EndNode_(root, indexValue_);
                }
            }

            /**
             * Counterpart of EndNode_ that calls endError for indices inBounds rejects and
             * forwards accepted ones.
             */
            @GeneratedBy(methodName = "endError(DynamicObject, int)", value = MatchDataNodes.EndNode.class)
            private static final class EndErrorNode_ extends BaseNode_ {

                private final Class<?> indexImplicitType;

                EndErrorNode_(org.jruby.truffle.core.regexp.MatchDataNodesFactory.EndNodeFactory.EndNodeGen root, Object indexValue_) {
                    super(root, 2);
                    this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue_);
                }

                @Override
                public boolean isSame(SpecializationNode other_) {
                    return super.isSame(other_)
                            && indexImplicitType == ((EndErrorNode_) other_).indexImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame_) {
                    DynamicObject receiverValue__;
                    try {
                        receiverValue__ = root.receiver_.executeDynamicObject(frame_);
                    } catch (UnexpectedResultException ex) {
                        Object indexValue_ = executeIndex_(frame_);
                        return getNext().executeWith(frame_, ex.getResult(), indexValue_);
                    }
                    int indexValue__;
                    try {
                        if (indexImplicitType == int.class) {
                            indexValue__ = root.index_.executeInteger(frame_);
                        } else {
                            Object indexValue_ = executeIndex_(frame_);
                            indexValue__ = RubyTypesGen.expectImplicitInteger(indexValue_, indexImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeWith(frame_, receiverValue__, ex.getResult());
                    }
                    // Negated bounds test: an accepted index is left to the next node, typically
                    // EndNode_ or the uninitialized tail.
                    if (!root.inBounds(receiverValue__, indexValue__)) {
                        return root.endError(receiverValue__, indexValue__);
                    }
                    return getNext().executeWith(frame_, receiverValue__, indexValue__);
                }

                @Override
                public Object executeWith(VirtualFrame frame_, Object receiverValue_, Object indexValue_) {
                    if (receiverValue_ instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue_, indexImplicitType)) {
                        DynamicObject receiverValue__ = (DynamicObject) receiverValue_;
                        int indexValue__ = RubyTypesGen.asImplicitInteger(indexValue_, indexImplicitType);
                        if (!root.inBounds(receiverValue__, indexValue__)) {
                            return root.endError(receiverValue__, indexValue__);
                        }
                    }
                    return getNext().executeWith(frame_, receiverValue_, indexValue_);
                }

                static BaseNode_ create(org.jruby.truffle.core.regexp.MatchDataNodesFactory.EndNodeFactory.EndNodeGen root, Object indexValue_) {
                    return new EndErrorNode_(root, indexValue_);
                }
            }
        }
    }

    /**
     * Factory for ByteBegin nodes with a receiver and an index child.
     */
    @GeneratedBy(MatchDataNodes.ByteBeginNode.class)
    public static final class ByteBeginNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.regexp.MatchDataNodes.ByteBeginNode> {

        private static org.jruby.truffle.core.regexp.MatchDataNodesFactory.ByteBeginNodeFactory byteBeginNodeFactoryInstance;

        private ByteBeginNodeFactory() {
        }

        @Override
        public Class<org.jruby.truffle.core.regexp.MatchDataNodes.ByteBeginNode> getNodeClass() {
            return org.jruby.truffle.core.regexp.MatchDataNodes.ByteBeginNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public org.jruby.truffle.core.regexp.MatchDataNodes.ByteBeginNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.regexp.MatchDataNodes.ByteBeginNode> getInstance() {
            if (byteBeginNodeFactoryInstance == null) {
                byteBeginNodeFactoryInstance = new org.jruby.truffle.core.regexp.MatchDataNodesFactory.ByteBeginNodeFactory();
            }
            return byteBeginNodeFactoryInstance;
        }

        public static org.jruby.truffle.core.regexp.MatchDataNodes.ByteBeginNode create(RubyNode[] children) {
            return new org.jruby.truffle.core.regexp.MatchDataNodesFactory.ByteBeginNodeFactory.ByteBeginNodeGen(children);
        }

        /**
         * ByteBegin node with a single specialization, ByteBeginNode_, guarded by inBounds; it has
         * no error node.
         */
        @GeneratedBy(MatchDataNodes.ByteBeginNode.class)
        public static final class ByteBeginNodeGen extends org.jruby.truffle.core.regexp.MatchDataNodes.ByteBeginNode implements SpecializedNode {

            @Node.Child private RubyNode receiver_;
            @Node.Child private RubyNode index_;
            /**
             * Recorded index type for this owner, handled by executeIndex_ as in the other index
             * nodes.
             */
            @CompilationFinal private Class<?> indexType_;
            @Node.Child private BaseNode_ specialization_;

            private ByteBeginNodeGen(RubyNode[] children) {
                this.receiver_ = children != null && 0 < children.length ? children[0] : null;
                this.index_ = children != null && 1 < children.length ? children[1] : null;
                // Chain starts uninitialized and gains ByteBeginNode_ on the first in-bounds call.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public Object execute(VirtualFrame frame_) {
                return specialization_.execute(frame_);
            }

            public void executeVoid(VirtualFrame frame_) {
                specialization_.executeVoid(frame_);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(MatchDataNodes.ByteBeginNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                protected @CompilationFinal org.jruby.truffle.core.regexp.MatchDataNodesFactory.ByteBeginNodeFactory.ByteBeginNodeGen root;

                BaseNode_(org.jruby.truffle.core.regexp.MatchDataNodesFactory.ByteBeginNodeFactory.ByteBeginNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (org.jruby.truffle.core.regexp.MatchDataNodesFactory.ByteBeginNodeFactory.ByteBeginNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.receiver_, root.index_};
                }

                public final Object acceptAndExecute(Frame frame_, Object receiverValue_, Object indexValue_) {
                    return executeWith((VirtualFrame) frame_, receiverValue_, indexValue_);
                }

                public abstract Object executeWith(VirtualFrame frame_, Object receiverValue_, Object indexValue_);

                /**
                 * Generic path for the uninitialized and polymorphic nodes: receiver, then index,
                 * boxed.
                 */
                public Object execute(VirtualFrame frame_) {
                    Object receiverValue_ = root.receiver_.execute(frame_);
                    Object indexValue_ = executeIndex_(frame_);
                    return executeWith(frame_, receiverValue_, indexValue_);
                }

                public void executeVoid(VirtualFrame frame_) {
                    execute(frame_);
                }

                /**
                 * Only an index inBounds accepts yields a node. An index it rejects returns null,
                 * and no error specialization exists here to fall back on.
                 */
                protected final SpecializationNode createNext(Frame frame_, Object receiverValue_, Object indexValue_) {
                    if (receiverValue_ instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue_)) {
                        DynamicObject receiverValue__ = (DynamicObject) receiverValue_;
                        int indexValue__ = RubyTypesGen.asImplicitInteger(indexValue_);
                        if (root.inBounds(receiverValue__, indexValue__)) {
                            return ByteBeginNode_.create(root, indexValue_);
                        }
                    }
                    // Null covers a non-DynamicObject receiver, a non-integer index, and an index
                    // inBounds rejects.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Same one-time recording of the index type for this owner.
                 */
                protected final Object executeIndex_(Frame frame_) {
                    Class<?> indexType__ = root.indexType_;
                    try {
                        if (indexType__ == int.class) {
                            return root.index_.executeInteger((VirtualFrame) frame_);
                        } else if (indexType__ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type__ = Object.class;
                            try {
                                Object _value = root.index_.execute((VirtualFrame) frame_);
                                if (_value instanceof Integer) {
                                    type__ = int.class;
                                } else {
                                    type__ = Object.class;
                                }
                                return _value;
                            } finally {
                                root.indexType_ = type__;
                            }
                        } else {
                            return root.index_.execute((VirtualFrame) frame_);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.indexType_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(MatchDataNodes.ByteBeginNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(org.jruby.truffle.core.regexp.MatchDataNodesFactory.ByteBeginNodeFactory.ByteBeginNodeGen root) {
                    // Integer.MAX_VALUE keeps this node last in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object executeWith(VirtualFrame frame_, Object receiverValue_, Object indexValue_) {
                    return uninitialized(frame_, receiverValue_, indexValue_);
                }

                static BaseNode_ create(org.jruby.truffle.core.regexp.MatchDataNodesFactory.ByteBeginNodeFactory.ByteBeginNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(MatchDataNodes.ByteBeginNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(org.jruby.truffle.core.regexp.MatchDataNodesFactory.ByteBeginNodeFactory.ByteBeginNodeGen root) {
                    // Index 0 makes this the head when more than one ByteBeginNode_ is linked, for
                    // example for indices of different source classes.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode_, Frame frame_, Object receiverValue_,
                        Object indexValue_) {
                    return polymorphicMerge(newNode_, super.merge(newNode_, frame_, receiverValue_, indexValue_));
                }

                @Override
                public Object executeWith(VirtualFrame frame_, Object receiverValue_, Object indexValue_) {
                    return getNext().executeWith(frame_, receiverValue_, indexValue_);
                }

                static BaseNode_ create(org.jruby.truffle.core.regexp.MatchDataNodesFactory.ByteBeginNodeFactory.ByteBeginNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Serves byteBegin for in-bounds indices whose raw class matches the one recorded at
             * creation.
             */
            @GeneratedBy(methodName = "byteBegin(DynamicObject, int)", value = MatchDataNodes.ByteBeginNode.class)
            private static final class ByteBeginNode_ extends BaseNode_ {

                private final Class<?> indexImplicitType;

                ByteBeginNode_(org.jruby.truffle.core.regexp.MatchDataNodesFactory.ByteBeginNodeFactory.ByteBeginNodeGen root, Object indexValue_) {
                    super(root, 1);
                    this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue_);
                }

                @Override
                public boolean isSame(SpecializationNode other_) {
                    return super.isSame(other_)
                            && indexImplicitType == ((ByteBeginNode_) other_).indexImplicitType;
                }

                /**
                 * Typed path with the same forwarding on misfit as the other index nodes, followed
                 * by the bounds test.
                 */
                @Override
                public Object execute(VirtualFrame frame_) {
                    DynamicObject receiverValue__;
                    try {
                        receiverValue__ = root.receiver_.executeDynamicObject(frame_);
                    } catch (UnexpectedResultException ex) {
                        Object indexValue_ = executeIndex_(frame_);
                        return getNext().executeWith(frame_, ex.getResult(), indexValue_);
                    }
                    int indexValue__;
                    try {
                        if (indexImplicitType == int.class) {
                            indexValue__ = root.index_.executeInteger(frame_);
                        } else {
                            Object indexValue_ = executeIndex_(frame_);
                            indexValue__ = RubyTypesGen.expectImplicitInteger(indexValue_, indexImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeWith(frame_, receiverValue__, ex.getResult());
                    }
                    // An index failing the bounds test goes to the next node; if none accepts it,
                    // the uninitialized tail again gets null from createNext.
                    if (root.inBounds(receiverValue__, indexValue__)) {
                        return root.byteBegin(receiverValue__, indexValue__);
                    }
                    return getNext().executeWith(frame_, receiverValue__, indexValue__);
                }

                @Override
                public Object executeWith(VirtualFrame frame_, Object receiverValue_, Object indexValue_) {
                    if (receiverValue_ instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue_, indexImplicitType)) {
                        DynamicObject receiverValue__ = (DynamicObject) receiverValue_;
                        int indexValue__ = RubyTypesGen.asImplicitInteger(indexValue_, indexImplicitType);
                        if (root.inBounds(receiverValue__, indexValue__)) {
                            return root.byteBegin(receiverValue__, indexValue__);
                        }
                    }
                    return getNext().executeWith(frame_, receiverValue_, indexValue_);
                }

                static BaseNode_ create(org.jruby.truffle.core.regexp.MatchDataNodesFactory.ByteBeginNodeFactory.ByteBeginNodeGen root, Object indexValue_) {
                    return new ByteBeginNode_(root, indexValue_);
                }
            }
        }
    }

    /**
     * Factory for ByteEnd nodes with a receiver and an index child.
     */
    @GeneratedBy(MatchDataNodes.ByteEndNode.class)
    public static final class ByteEndNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.regexp.MatchDataNodes.ByteEndNode> {

        private static org.jruby.truffle.core.regexp.MatchDataNodesFactory.ByteEndNodeFactory byteEndNodeFactoryInstance;

        private ByteEndNodeFactory() {
        }

        @Override
        public Class<org.jruby.truffle.core.regexp.MatchDataNodes.ByteEndNode> getNodeClass() {
            return org.jruby.truffle.core.regexp.MatchDataNodes.ByteEndNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public org.jruby.truffle.core.regexp.MatchDataNodes.ByteEndNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.regexp.MatchDataNodes.ByteEndNode> getInstance() {
            if (byteEndNodeFactoryInstance == null) {
                byteEndNodeFactoryInstance = new org.jruby.truffle.core.regexp.MatchDataNodesFactory.ByteEndNodeFactory();
            }
            return byteEndNodeFactoryInstance;
        }

        public static org.jruby.truffle.core.regexp.MatchDataNodes.ByteEndNode create(RubyNode[] children) {
            return new org.jruby.truffle.core.regexp.MatchDataNodesFactory.ByteEndNodeFactory.ByteEndNodeGen(children);
        }

        /**
         * ByteEnd node, structured like ByteBegin: one bounds-guarded specialization and no error
         * node.
         */
        @GeneratedBy(MatchDataNodes.ByteEndNode.class)
        public static final class ByteEndNodeGen extends org.jruby.truffle.core.regexp.MatchDataNodes.ByteEndNode implements SpecializedNode {

            @Node.Child private RubyNode receiver_;
            @Node.Child private RubyNode index_;
            /**
             * Recorded index type for this owner, shared by its chain nodes through root.
             */
            @CompilationFinal private Class<?> indexType_;
            @Node.Child private BaseNode_ specialization_;

            private ByteEndNodeGen(RubyNode[] children) {
                this.receiver_ = children != null && 0 < children.length ? children[0] : null;
                this.index_ = children != null && 1 < children.length ? children[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public Object execute(VirtualFrame frame_) {
                return specialization_.execute(frame_);
            }

            public void executeVoid(VirtualFrame frame_) {
                specialization_.executeVoid(frame_);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(MatchDataNodes.ByteEndNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                protected @CompilationFinal org.jruby.truffle.core.regexp.MatchDataNodesFactory.ByteEndNodeFactory.ByteEndNodeGen root;

                BaseNode_(org.jruby.truffle.core.regexp.MatchDataNodesFactory.ByteEndNodeFactory.ByteEndNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (org.jruby.truffle.core.regexp.MatchDataNodesFactory.ByteEndNodeFactory.ByteEndNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.receiver_, root.index_};
                }

                public final Object acceptAndExecute(Frame frame_, Object receiverValue_, Object indexValue_) {
                    return executeWith((VirtualFrame) frame_, receiverValue_, indexValue_);
                }

                public abstract Object executeWith(VirtualFrame frame_, Object receiverValue_, Object indexValue_);

                /**
                 * Generic evaluation path: receiver, then index, boxed, before the guards.
                 */
                public Object execute(VirtualFrame frame_) {
                    Object receiverValue_ = root.receiver_.execute(frame_);
                    Object indexValue_ = executeIndex_(frame_);
                    return executeWith(frame_, receiverValue_, indexValue_);
                }

                public void executeVoid(VirtualFrame frame_) {
                    execute(frame_);
                }

                /**
                 * As for ByteBegin, only an in-bounds index produces ByteEndNode_; every other
                 * combination returns null.
                 */
                protected final SpecializationNode createNext(Frame frame_, Object receiverValue_, Object indexValue_) {
                    if (receiverValue_ instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue_)) {
                        DynamicObject receiverValue__ = (DynamicObject) receiverValue_;
                        int indexValue__ = RubyTypesGen.asImplicitInteger(indexValue_);
                        if (root.inBounds(receiverValue__, indexValue__)) {
                            return ByteEndNode_.create(root, indexValue_);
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
                 * Records the index child's type on first use and downgrades it to Object.class on
                 * the first non-Integer result.
                 */
                protected final Object executeIndex_(Frame frame_) {
                    Class<?> indexType__ = root.indexType_;
                    try {
                        if (indexType__ == int.class) {
                            return root.index_.executeInteger((VirtualFrame) frame_);
                        } else if (indexType__ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type__ = Object.class;
                            try {
                                Object _value = root.index_.execute((VirtualFrame) frame_);
                                if (_value instanceof Integer) {
                                    type__ = int.class;
                                } else {
                                    type__ = Object.class;
                                }
                                return _value;
                            } finally {
                                root.indexType_ = type__;
                            }
                        } else {
                            return root.index_.execute((VirtualFrame) frame_);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.indexType_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(MatchDataNodes.ByteEndNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(org.jruby.truffle.core.regexp.MatchDataNodesFactory.ByteEndNodeFactory.ByteEndNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node at the end.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object executeWith(VirtualFrame frame_, Object receiverValue_, Object indexValue_) {
                    return uninitialized(frame_, receiverValue_, indexValue_);
                }

                static BaseNode_ create(org.jruby.truffle.core.regexp.MatchDataNodesFactory.ByteEndNodeFactory.ByteEndNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(MatchDataNodes.ByteEndNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(org.jruby.truffle.core.regexp.MatchDataNodesFactory.ByteEndNodeFactory.ByteEndNodeGen root) {
                    // Index 0 keeps the polymorphic head in front.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode_, Frame frame_, Object receiverValue_,
                        Object indexValue_) {
                    return polymorphicMerge(newNode_, super.merge(newNode_, frame_, receiverValue_, indexValue_));
                }

                @Override
                public Object executeWith(VirtualFrame frame_, Object receiverValue_, Object indexValue_) {
                    return getNext().executeWith(frame_, receiverValue_, indexValue_);
                }

                static BaseNode_ create(org.jruby.truffle.core.regexp.MatchDataNodesFactory.ByteEndNodeFactory.ByteEndNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Serves byteEnd for in-bounds indices of the recorded raw class.
             */
            @GeneratedBy(methodName = "byteEnd(DynamicObject, int)", value = MatchDataNodes.ByteEndNode.class)
            private static final class ByteEndNode_ extends BaseNode_ {

                private final Class<?> indexImplicitType;

                ByteEndNode_(org.jruby.truffle.core.regexp.MatchDataNodesFactory.ByteEndNodeFactory.ByteEndNodeGen root, Object indexValue_) {
                    super(root, 1);
                    this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue_);
                }

                @Override
                public boolean isSame(SpecializationNode other_) {
                    return super.isSame(other_)
                            && indexImplicitType == ((ByteEndNode_) other_).indexImplicitType;
                }

                /**
                 * Typed reads with forwarding on misfit; the bounds test follows once both values
                 * have their expected types.
                 */
                @Override
                public Object execute(VirtualFrame frame_) {
                    DynamicObject receiverValue__;
                    try {
                        receiverValue__ = root.receiver_.executeDynamicObject(frame_);
                    } catch (UnexpectedResultException ex) {
                        Object indexValue_ = executeIndex_(frame_);
                        return getNext().executeWith(frame_, ex.getResult(), indexValue_);
                    }
                    int indexValue__;
                    try {
                        if (indexImplicitType == int.class) {
                            indexValue__ = root.index_.executeInteger(frame_);
                        } else {
                            Object indexValue_ = executeIndex_(frame_);
                            indexValue__ = RubyTypesGen.expectImplicitInteger(indexValue_, indexImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeWith(frame_, receiverValue__, ex.getResult());
                    }
                    // Bounds are rechecked per call; an index that fails is forwarded as a boxed
                    // Integer.
                    if (root.inBounds(receiverValue__, indexValue__)) {
                        return root.byteEnd(receiverValue__, indexValue__);
                    }
                    return getNext().executeWith(frame_, receiverValue__, indexValue__);
                }

                @Override
                public Object executeWith(VirtualFrame frame_, Object receiverValue_, Object indexValue_) {
                    if (receiverValue_ instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue_, indexImplicitType)) {
                        DynamicObject receiverValue__ = (DynamicObject) receiverValue_;
                        int indexValue__ = RubyTypesGen.asImplicitInteger(indexValue_, indexImplicitType);
                        if (root.inBounds(receiverValue__, indexValue__)) {
                            return root.byteEnd(receiverValue__, indexValue__);
                        }
                    }
                    return getNext().executeWith(frame_, receiverValue_, indexValue_);
                }

                static BaseNode_ create(org.jruby.truffle.core.regexp.MatchDataNodesFactory.ByteEndNodeFactory.ByteEndNodeGen root, Object indexValue_) {
                    return new ByteEndNode_(root, indexValue_);
                }
            }
        }
    }

    /**
     * Factory for the Length node with one receiver child.
     */
    @GeneratedBy(MatchDataNodes.LengthNode.class)
    public static final class LengthNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.regexp.MatchDataNodes.LengthNode> {

        private static org.jruby.truffle.core.regexp.MatchDataNodesFactory.LengthNodeFactory lengthNodeFactoryInstance;

        private LengthNodeFactory() {
        }

        @Override
        public Class<org.jruby.truffle.core.regexp.MatchDataNodes.LengthNode> getNodeClass() {
            return org.jruby.truffle.core.regexp.MatchDataNodes.LengthNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public org.jruby.truffle.core.regexp.MatchDataNodes.LengthNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.regexp.MatchDataNodes.LengthNode> getInstance() {
            if (lengthNodeFactoryInstance == null) {
                lengthNodeFactoryInstance = new org.jruby.truffle.core.regexp.MatchDataNodesFactory.LengthNodeFactory();
            }
            return lengthNodeFactoryInstance;
        }

        public static org.jruby.truffle.core.regexp.MatchDataNodes.LengthNode create(RubyNode[] children) {
            return new org.jruby.truffle.core.regexp.MatchDataNodesFactory.LengthNodeFactory.LengthNodeGen(children);
        }

        /**
         * Single-path node that returns a primitive int. execute and executeVoid go through
         * executeInteger, so the receiver is evaluated once on every entry point.
         */
        @GeneratedBy(MatchDataNodes.LengthNode.class)
        public static final class LengthNodeGen extends org.jruby.truffle.core.regexp.MatchDataNodes.LengthNode {

            @Node.Child private RubyNode receiver_;
            /**
             * Flips once on the first unsupported receiver so that compiled code is invalidated
             * only that first time.
             */
            @CompilationFinal private boolean seenUnsupported;

            private LengthNodeGen(RubyNode[] children) {
                this.receiver_ = children != null && 0 < children.length ? children[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Boxes the int from executeInteger for callers that need an Object.
             */
            public Object execute(VirtualFrame frame_) {
                return executeInteger(frame_);
            }

            /**
             * Still evaluates the receiver and computes length for its side effects; the int is
             * discarded.
             */
            public void executeVoid(VirtualFrame frame_) {
                executeInteger(frame_);
            }

            /**
             * The receiver must be a DynamicObject; any other value is reported through
             * unsupported and thrown.
             */
            public int executeInteger(VirtualFrame frame_) {
                DynamicObject receiverValue__;
                try {
                    receiverValue__ = receiver_.executeDynamicObject(frame_);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return length(receiverValue__);
            }

            /**
             * Builds the exception with this node, its receiver child and the rejected value; the
             * caller throws it.
             */
            private UnsupportedSpecializationException unsupported(Object receiverValue_) {
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {receiver_}, new Object[] {receiverValue_});
            }
        }
    }

    /**
     * Factory for the PreMatch node with one receiver child.
     */
    @GeneratedBy(MatchDataNodes.PreMatchNode.class)
    public static final class PreMatchNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.regexp.MatchDataNodes.PreMatchNode> {

        private static org.jruby.truffle.core.regexp.MatchDataNodesFactory.PreMatchNodeFactory preMatchNodeFactoryInstance;

        private PreMatchNodeFactory() {
        }

        @Override
        public Class<org.jruby.truffle.core.regexp.MatchDataNodes.PreMatchNode> getNodeClass() {
            return org.jruby.truffle.core.regexp.MatchDataNodes.PreMatchNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public org.jruby.truffle.core.regexp.MatchDataNodes.PreMatchNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.regexp.MatchDataNodes.PreMatchNode> getInstance() {
            if (preMatchNodeFactoryInstance == null) {
                preMatchNodeFactoryInstance = new org.jruby.truffle.core.regexp.MatchDataNodesFactory.PreMatchNodeFactory();
            }
            return preMatchNodeFactoryInstance;
        }

        public static org.jruby.truffle.core.regexp.MatchDataNodes.PreMatchNode create(RubyNode[] children) {
            return new org.jruby.truffle.core.regexp.MatchDataNodesFactory.PreMatchNodeFactory.PreMatchNodeGen(children);
        }

        /**
         * Single-path node: evaluates the receiver as a DynamicObject and returns preMatch of it,
         * and reports any other receiver as unsupported.
         */
        @GeneratedBy(MatchDataNodes.PreMatchNode.class)
        public static final class PreMatchNodeGen extends org.jruby.truffle.core.regexp.MatchDataNodes.PreMatchNode {

            @Node.Child private RubyNode receiver_;
            @CompilationFinal private boolean seenUnsupported;

            private PreMatchNodeGen(RubyNode[] children) {
                this.receiver_ = children != null && 0 < children.length ? children[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * The typed read replaces a guard: a non-DynamicObject result arrives as
             * UnexpectedResultException and is turned into the thrown error.
             */
            public Object execute(VirtualFrame frame_) {
                DynamicObject receiverValue__;
                try {
                    receiverValue__ = receiver_.executeDynamicObject(frame_);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return preMatch(receiverValue__);
            }

            public void executeVoid(VirtualFrame frame_) {
                execute(frame_);
            }

            /**
             * Invalidates compiled code only on the first failure, then builds the exception
             * naming the receiver child and value.
             */
            private UnsupportedSpecializationException unsupported(Object receiverValue_) {
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {receiver_}, new Object[] {receiverValue_});
            }
        }
    }

    /**
     * Factory for the PostMatch node with one receiver child.
     */
    @GeneratedBy(MatchDataNodes.PostMatchNode.class)
    public static final class PostMatchNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.regexp.MatchDataNodes.PostMatchNode> {

        private static org.jruby.truffle.core.regexp.MatchDataNodesFactory.PostMatchNodeFactory postMatchNodeFactoryInstance;

        private PostMatchNodeFactory() {
        }

        @Override
        public Class<org.jruby.truffle.core.regexp.MatchDataNodes.PostMatchNode> getNodeClass() {
            return org.jruby.truffle.core.regexp.MatchDataNodes.PostMatchNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public org.jruby.truffle.core.regexp.MatchDataNodes.PostMatchNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.regexp.MatchDataNodes.PostMatchNode> getInstance() {
            if (postMatchNodeFactoryInstance == null) {
                postMatchNodeFactoryInstance = new org.jruby.truffle.core.regexp.MatchDataNodesFactory.PostMatchNodeFactory();
            }
            return postMatchNodeFactoryInstance;
        }

        public static org.jruby.truffle.core.regexp.MatchDataNodes.PostMatchNode create(RubyNode[] children) {
            return new org.jruby.truffle.core.regexp.MatchDataNodesFactory.PostMatchNodeFactory.PostMatchNodeGen(children);
        }

        /**
         * Single-path node returning postMatch of a DynamicObject receiver; any other receiver
         * type throws UnsupportedSpecializationException.
         */
        @GeneratedBy(MatchDataNodes.PostMatchNode.class)
        public static final class PostMatchNodeGen extends org.jruby.truffle.core.regexp.MatchDataNodes.PostMatchNode {

            @Node.Child private RubyNode receiver_;
            @CompilationFinal private boolean seenUnsupported;

            private PostMatchNodeGen(RubyNode[] children) {
                this.receiver_ = children != null && 0 < children.length ? children[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * The receiver's typed read doubles as the only guard; there is no fallback path.
             */
            public Object execute(VirtualFrame frame_) {
                DynamicObject receiverValue__;
                try {
                    receiverValue__ = receiver_.executeDynamicObject(frame_);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return postMatch(receiverValue__);
            }

            public void executeVoid(VirtualFrame frame_) {
                execute(frame_);
            }

            private UnsupportedSpecializationException unsupported(Object receiverValue_) {
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {receiver_}, new Object[] {receiverValue_});
            }
        }
    }

    /**
     * Factory for the ToA node with one receiver child.
     */
    @GeneratedBy(MatchDataNodes.ToANode.class)
    public static final class ToANodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.regexp.MatchDataNodes.ToANode> {

        private static org.jruby.truffle.core.regexp.MatchDataNodesFactory.ToANodeFactory toANodeFactoryInstance;

        private ToANodeFactory() {
        }

        @Override
        public Class<org.jruby.truffle.core.regexp.MatchDataNodes.ToANode> getNodeClass() {
            return org.jruby.truffle.core.regexp.MatchDataNodes.ToANode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public org.jruby.truffle.core.regexp.MatchDataNodes.ToANode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.regexp.MatchDataNodes.ToANode> getInstance() {
            if (toANodeFactoryInstance == null) {
                toANodeFactoryInstance = new org.jruby.truffle.core.regexp.MatchDataNodesFactory.ToANodeFactory();
            }
            return toANodeFactoryInstance;
        }

        public static org.jruby.truffle.core.regexp.MatchDataNodes.ToANode create(RubyNode[] children) {
            return new org.jruby.truffle.core.regexp.MatchDataNodesFactory.ToANodeFactory.ToANodeGen(children);
        }

        /**
         * Single-path node returning toA of a DynamicObject receiver; other receivers are reported
         * as unsupported.
         */
        @GeneratedBy(MatchDataNodes.ToANode.class)
        public static final class ToANodeGen extends org.jruby.truffle.core.regexp.MatchDataNodes.ToANode {

            @Node.Child private RubyNode receiver_;
            @CompilationFinal private boolean seenUnsupported;

            private ToANodeGen(RubyNode[] children) {
                this.receiver_ = children != null && 0 < children.length ? children[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * The receiver is evaluated once; a mismatch throws immediately rather than trying
             * another path.
             */
            public Object execute(VirtualFrame frame_) {
                DynamicObject receiverValue__;
                try {
                    receiverValue__ = receiver_.executeDynamicObject(frame_);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return toA(receiverValue__);
            }

            public void executeVoid(VirtualFrame frame_) {
                execute(frame_);
            }

            private UnsupportedSpecializationException unsupported(Object receiverValue_) {
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {receiver_}, new Object[] {receiverValue_});
            }
        }
    }

    /**
     * Factory for the ToS node with one receiver child.
     */
    @GeneratedBy(MatchDataNodes.ToSNode.class)
    public static final class ToSNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.regexp.MatchDataNodes.ToSNode> {

        private static org.jruby.truffle.core.regexp.MatchDataNodesFactory.ToSNodeFactory toSNodeFactoryInstance;

        private ToSNodeFactory() {
        }

        @Override
        public Class<org.jruby.truffle.core.regexp.MatchDataNodes.ToSNode> getNodeClass() {
            return org.jruby.truffle.core.regexp.MatchDataNodes.ToSNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public org.jruby.truffle.core.regexp.MatchDataNodes.ToSNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.regexp.MatchDataNodes.ToSNode> getInstance() {
            if (toSNodeFactoryInstance == null) {
                toSNodeFactoryInstance = new org.jruby.truffle.core.regexp.MatchDataNodesFactory.ToSNodeFactory();
            }
            return toSNodeFactoryInstance;
        }

        public static org.jruby.truffle.core.regexp.MatchDataNodes.ToSNode create(RubyNode[] children) {
            return new org.jruby.truffle.core.regexp.MatchDataNodesFactory.ToSNodeFactory.ToSNodeGen(children);
        }

        /**
         * Single-path node returning toS of a DynamicObject receiver; other receivers are reported
         * as unsupported.
         */
        @GeneratedBy(MatchDataNodes.ToSNode.class)
        public static final class ToSNodeGen extends org.jruby.truffle.core.regexp.MatchDataNodes.ToSNode {

            @Node.Child private RubyNode receiver_;
            @CompilationFinal private boolean seenUnsupported;

            private ToSNodeGen(RubyNode[] children) {
                this.receiver_ = children != null && 0 < children.length ? children[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * A non-DynamicObject receiver ends the call with UnsupportedSpecializationException.
             */
            public Object execute(VirtualFrame frame_) {
                DynamicObject receiverValue__;
                try {
                    receiverValue__ = receiver_.executeDynamicObject(frame_);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return toS(receiverValue__);
            }

            public void executeVoid(VirtualFrame frame_) {
                execute(frame_);
            }

            private UnsupportedSpecializationException unsupported(Object receiverValue_) {
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {receiver_}, new Object[] {receiverValue_});
            }
        }
    }

    /**
     * Factory for the Regexp node with one receiver child.
     */
    @GeneratedBy(MatchDataNodes.RegexpNode.class)
    public static final class RegexpNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.regexp.MatchDataNodes.RegexpNode> {

        private static org.jruby.truffle.core.regexp.MatchDataNodesFactory.RegexpNodeFactory regexpNodeFactoryInstance;

        private RegexpNodeFactory() {
        }

        @Override
        public Class<org.jruby.truffle.core.regexp.MatchDataNodes.RegexpNode> getNodeClass() {
            return org.jruby.truffle.core.regexp.MatchDataNodes.RegexpNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode[].class})});
        }

        @Override
        public org.jruby.truffle.core.regexp.MatchDataNodes.RegexpNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.regexp.MatchDataNodes.RegexpNode> getInstance() {
            if (regexpNodeFactoryInstance == null) {
                regexpNodeFactoryInstance = new org.jruby.truffle.core.regexp.MatchDataNodesFactory.RegexpNodeFactory();
            }
            return regexpNodeFactoryInstance;
        }

        public static org.jruby.truffle.core.regexp.MatchDataNodes.RegexpNode create(RubyNode[] children) {
            return new org.jruby.truffle.core.regexp.MatchDataNodesFactory.RegexpNodeFactory.RegexpNodeGen(children);
        }

        /**
         * Single-path node returning regexp of a DynamicObject receiver; other receivers are
         * reported as unsupported.
         */
        @GeneratedBy(MatchDataNodes.RegexpNode.class)
        public static final class RegexpNodeGen extends org.jruby.truffle.core.regexp.MatchDataNodes.RegexpNode {

            @Node.Child private RubyNode receiver_;
            @CompilationFinal private boolean seenUnsupported;

            private RegexpNodeGen(RubyNode[] children) {
                this.receiver_ = children != null && 0 < children.length ? children[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * The typed read of the receiver is the only check before regexp is called.
             */
            public Object execute(VirtualFrame frame_) {
                DynamicObject receiverValue__;
                try {
                    receiverValue__ = receiver_.executeDynamicObject(frame_);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return regexp(receiverValue__);
            }

            public void executeVoid(VirtualFrame frame_) {
                execute(frame_);
            }

            private UnsupportedSpecializationException unsupported(Object receiverValue_) {
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {receiver_}, new Object[] {receiverValue_});
            }
        }
    }

    /**
     * Factory for the Allocate node, which takes one operand node rather than an array of
     * children.
     */
    @GeneratedBy(MatchDataNodes.AllocateNode.class)
    public static final class AllocateNodeFactory implements com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.regexp.MatchDataNodes.AllocateNode> {

        private static org.jruby.truffle.core.regexp.MatchDataNodesFactory.AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
        }

        @Override
        public Class<org.jruby.truffle.core.regexp.MatchDataNodes.AllocateNode> getNodeClass() {
            return org.jruby.truffle.core.regexp.MatchDataNodes.AllocateNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[] {RubyNode.class});
        }

        /**
         * Unlike the other factories, the node signature is a single RubyNode, so createNode below
         * expects one node instead of an array.
         */
        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] {Arrays.asList(new Class[] {RubyNode.class})});
        }

        @Override
        public org.jruby.truffle.core.regexp.MatchDataNodes.AllocateNode createNode(Object... arguments) {
            // Exactly one argument that is null or a RubyNode; a null operand is accepted but
            // leaves the node with no child to evaluate.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return create((RubyNode) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static com.oracle.truffle.api.dsl.NodeFactory<org.jruby.truffle.core.regexp.MatchDataNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new org.jruby.truffle.core.regexp.MatchDataNodesFactory.AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        /**
         * Static shortcut that skips createNode's shape check and wraps the operand directly.
         */
        public static org.jruby.truffle.core.regexp.MatchDataNodes.AllocateNode create(RubyNode operand) {
            return new org.jruby.truffle.core.regexp.MatchDataNodesFactory.AllocateNodeFactory.AllocateNodeGen(operand);
        }

        /**
         * Single-path node: evaluates its operand as a DynamicObject and returns allocate of it;
         * any other operand is reported as unsupported.
         */
        @GeneratedBy(MatchDataNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends org.jruby.truffle.core.regexp.MatchDataNodes.AllocateNode {

            @Node.Child private RubyNode operand_;
            @CompilationFinal private boolean seenUnsupported;

            private AllocateNodeGen(RubyNode operand) {
                this.operand_ = operand;
            }

            /**
             * Returns the operand child the node was built with.
             */
            public RubyNode getOperand() {
                return operand_;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * A non-DynamicObject operand throws UnsupportedSpecializationException naming
             * operand_ and the rejected value.
             */
            public Object execute(VirtualFrame frame_) {
                DynamicObject operandValue__;
                try {
                    operandValue__ = operand_.executeDynamicObject(frame_);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return allocate(operandValue__);
            }

            public void executeVoid(VirtualFrame frame_) {
                execute(frame_);
            }

            /**
             * Invalidates compiled code on the first unsupported operand only, then builds the
             * exception for the caller to throw.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue_) {
                if (!seenUnsupported) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {operand_}, new Object[] {operandValue_});
            }
        }
    }

    /**
     * Standalone node with no factory and no entry in getFactories; it is built only through its
     * static create. It evaluates self as a DynamicObject and returns rubiniusSource of it.
     */
    @GeneratedBy(MatchDataNodes.RubiniusSourceNode.class)
    public static final class RubiniusSourceNodeGen extends org.jruby.truffle.core.regexp.MatchDataNodes.RubiniusSourceNode {

        @Node.Child private RubyNode self_;
        @CompilationFinal private boolean seenUnsupported;

        /**
         * Private, so the static create below is the only way to build the node.
         */
        private RubiniusSourceNodeGen(RubyNode self) {
            this.self_ = self;
        }

        public NodeCost getCost() {
            return NodeCost.MONOMORPHIC;
        }

        /**
         * self must evaluate to a DynamicObject; anything else is turned into the thrown
         * UnsupportedSpecializationException.
         */
        public Object execute(VirtualFrame frame_) {
            DynamicObject selfValue__;
            try {
                selfValue__ = self_.executeDynamicObject(frame_);
            } catch (UnexpectedResultException ex) {
                throw unsupported(ex.getResult());
            }
            return rubiniusSource(selfValue__);
        }

        public void executeVoid(VirtualFrame frame_) {
            execute(frame_);
        }

        /**
         * The flag limits invalidation to the first unsupported self value; each failure still
         * builds its own exception naming self_ and the value.
         */
        private UnsupportedSpecializationException unsupported(Object selfValue_) {
            if (!seenUnsupported) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                this.seenUnsupported = true;
            }
            return new UnsupportedSpecializationException(this, new Node[] {self_}, new Object[] {selfValue_});
        }

        /**
         * The only construction path; unlike the factory-backed nodes it takes the single self
         * node directly.
         */
        public static org.jruby.truffle.core.regexp.MatchDataNodes.RubiniusSourceNode create(RubyNode self) {
            return new org.jruby.truffle.core.regexp.MatchDataNodesFactory.RubiniusSourceNodeGen(self);
        }
    }
}
