/*
 * Stores a value under a key in a Ruby hash by picking one of nine SetNode methods from the hash's
 * storage layout (null, packed or buckets), whether the key is a Ruby string and, for string keys,
 * the by-identity flag. Evaluated arguments pass down a chain of specialization nodes headed by
 * specialization_: each node tests its guards, calls its SetNode method on a match and otherwise
 * hands the arguments to the next node. The chain starts with only an uninitialized node, and
 * createNext chooses which specialization to add for values no existing node accepts. The observed
 * result type of the by-identity child is cached on the outer node in byIdentityType_ and shared
 * by every node of the chain.
 */
package org.jruby.truffle.nodes.core.hash;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

/**
 * On every evaluation path the four children run in the same order, hash, key, value, by-identity,
 * and each runs once per execution, so their side effects happen in source order even when a
 * specialization bails out halfway.
 */
@GeneratedBy(SetNode.class)
public final class SetNodeGen extends SetNode implements SpecializedNode {

    /**
     * Child yielding the hash; every specialization needs a DynamicObject whose storage passes one
     * of the null, packed or bucket layout guards.
     */
    @Child private RubyNode hash_;
    /**
     * Child yielding the key; the three string-key specializations also need it to be a
     * DynamicObject that is a Ruby string, while the other three accept any key that is not one.
     */
    @Child private RubyNode key_;
    /**
     * Child yielding the value to store; it is always evaluated generically and is never narrowed
     * or guarded.
     */
    @Child private RubyNode value_;
    /**
     * Child yielding the flag; only the string-key specializations guard on its value, the others
     * just pass it along as a boolean.
     */
    @Child private RubyNode byIdentity_;
    /**
     * Observed type of byIdentity_ results: null before the first evaluation, boolean.class while
     * every result has been a Boolean, Object.class once anything else appeared. CompilationFinal
     * lets compiled code treat it as a constant; it is written only in executeByIdentity_.
     */
    @CompilerDirectives.CompilationFinal private Class<?> byIdentityType_;
    /**
     * Head of the specialization chain; every execute method and getCost go through it.
     */
    @Child private BaseNode_ specialization_;

    private SetNodeGen(RubyContext context, SourceSection sourceSection, RubyNode hash, RubyNode key, RubyNode value, RubyNode byIdentity) {
        super(context, sourceSection);
        this.hash_ = hash;
        this.key_ = key;
        this.value_ = value;
        this.byIdentity_ = byIdentity;
        // The chain begins with just the uninitialized node, so the first execution chooses a
        // specialization from the actual argument values rather than from any static type.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // The cost is taken from the chain head instead of this node, so it changes as
        // specializations are added or the chain turns polymorphic.
        return specialization_.getNodeCost();
    }

    /**
     * Entry for callers that already hold evaluated arguments, the hash as a DynamicObject and the
     * flag as a primitive boolean; no child is executed, and the typed execute1 path skips the
     * instanceof checks on those two.
     */
    @Override
    public Object executeSet(VirtualFrame frameValue, DynamicObject hashValue, Object keyValue, Object valueValue, boolean byIdentityValue) {
        return specialization_.execute1(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
    }

    /**
     * Evaluates all four children through the chain head and returns whatever the selected SetNode
     * method returns.
     */
    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute0(frameValue);
    }

    /**
     * The store still happens and all children still run; only the result is dropped.
     */
    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization_.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    /**
     * Specialization nodes in a copied tree still hold a root reference; the copy is passed to
     * SpecializationNode.updateRoot so those references can be moved to the copy through setRoot.
     */
    @Override
    public Node deepCopy() {
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static SetNode create(RubyContext context, SourceSection sourceSection, RubyNode hash, RubyNode key, RubyNode value, RubyNode byIdentity) {
        return new SetNodeGen(context, sourceSection, hash, key, value, byIdentity);
    }

    /**
     * Shared base of every node in the chain: it keeps the back-reference to the owning node,
     * through which children and SetNode methods are reached, and provides the generic evaluation
     * path, the choice of the next specialization and the cached evaluation of the by-identity
     * child.
     */
    @GeneratedBy(SetNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * CompilationFinal so compiled code can fold reads of the owner; setRoot replaces it when
         * the tree is copied.
         */
        @CompilerDirectives.CompilationFinal protected SetNodeGen root;

        /**
         * The index is this node's position among the specializations: 1 to 9 follow the order of
         * the checks in createNext, while the polymorphic node takes 0 and the uninitialized node
         * Integer.MAX_VALUE.
         */
        BaseNode_(SetNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (SetNodeGen) root;
        }

        /**
         * The array follows the order of the execute arguments, hash, key, value, by-identity, so
         * each position matches the value the chain receives at that position.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[]{root.hash_, root.key_, root.value_, root.byIdentity_};
        }

        /**
         * Entry used by the SpecializationNode machinery, which passes a plain Frame; it is cast
         * back to VirtualFrame and sent down the generic path.
         */
        @Override
        public final Object acceptAndExecute(Frame frameValue, Object hashValue, Object keyValue, Object valueValue, Object byIdentityValue) {
            return execute_((VirtualFrame) frameValue, hashValue, keyValue, valueValue, byIdentityValue);
        }

        /**
         * Generic dispatch with boxed, untyped arguments; each concrete node either handles them
         * or forwards them unchanged to getNext().
         */
        public abstract Object execute_(VirtualFrame frameValue, Object hashValue, Object keyValue, Object valueValue, Object byIdentityValue);

        /**
         * The base version widens to the generic path; guard-carrying nodes override it to test
         * guards directly on the already typed hash and flag.
         */
        public Object execute1(VirtualFrame frameValue, DynamicObject hashValue, Object keyValue, Object valueValue, boolean byIdentityValue) {
            return execute_(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
        }

        /**
         * Default evaluation, used by the uninitialized and polymorphic nodes: each child runs
         * generically except the flag, which goes through the type cache so later nodes benefit
         * from what it learns.
         */
        public Object execute0(VirtualFrame frameValue) {
            Object hashValue_ = root.hash_.execute(frameValue);
            Object keyValue_ = root.key_.execute(frameValue);
            Object valueValue_ = root.value_.execute(frameValue);
            Object byIdentityValue_ = this.executeByIdentity_(frameValue);
            return execute_(frameValue, hashValue_, keyValue_, valueValue_, byIdentityValue_);
        }

        /**
         * Same evaluation as execute0, so nothing is skipped when the result is unused.
         */
        public void executeVoid(VirtualFrame frameValue) {
            execute0(frameValue);
        }

        /**
         * Tests the nine guard combinations in a fixed order and returns a node for the first one
         * that holds, or null if none does. Every case needs a DynamicObject hash and a Boolean
         * flag; non-string keys ignore the flag, while string keys are split by it.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object hashValue, Object keyValue, Object valueValue, Object byIdentityValue) {
            if (hashValue instanceof DynamicObject && byIdentityValue instanceof Boolean) {
                DynamicObject hashValue_ = (DynamicObject) hashValue;
                boolean byIdentityValue_ = (boolean) byIdentityValue;
                // A key that is not a Ruby string on a null-storage hash takes setNull whatever
                // the flag says.
                if (HashGuards.isNullHash(hashValue_) && !RubyGuards.isRubyString(keyValue)) {
                    return SetNullNode_.create(root);
                }
            }
            // A Ruby string key fails the test above and reaches this pair: on a null-storage hash
            // a true flag picks setNullByIdentity here and a false flag picks setNullNotByIdentity
            // below.
            if (keyValue instanceof DynamicObject && hashValue instanceof DynamicObject && byIdentityValue instanceof Boolean) {
                DynamicObject hashValue_ = (DynamicObject) hashValue;
                DynamicObject keyValue_ = (DynamicObject) keyValue;
                boolean byIdentityValue_ = (boolean) byIdentityValue;
                if (HashGuards.isNullHash(hashValue_) && byIdentityValue_ && RubyGuards.isRubyString(keyValue_)) {
                    return SetNullByIdentityNode_.create(root);
                }
            }
            if (keyValue instanceof DynamicObject && hashValue instanceof DynamicObject && byIdentityValue instanceof Boolean) {
                DynamicObject hashValue_ = (DynamicObject) hashValue;
                DynamicObject keyValue_ = (DynamicObject) keyValue;
                boolean byIdentityValue_ = (boolean) byIdentityValue;
                if (HashGuards.isNullHash(hashValue_) && !byIdentityValue_ && RubyGuards.isRubyString(keyValue_)) {
                    return SetNullNotByIdentityNode_.create(root);
                }
            }
            // The same three-way split repeats for packed storage. Example: a packed hash, a
            // string key and a false flag fail the first five checks (the null tests on layout,
            // the packed non-string test on the key, the packed by-identity test on the flag) and
            // get SetPackedArrayNotByIdentityNode_ with index 6.
            if (hashValue instanceof DynamicObject && byIdentityValue instanceof Boolean) {
                DynamicObject hashValue_ = (DynamicObject) hashValue;
                boolean byIdentityValue_ = (boolean) byIdentityValue;
                if (HashGuards.isPackedHash(hashValue_) && !RubyGuards.isRubyString(keyValue)) {
                    return SetPackedArrayNode_.create(root);
                }
            }
            if (keyValue instanceof DynamicObject && hashValue instanceof DynamicObject && byIdentityValue instanceof Boolean) {
                DynamicObject hashValue_ = (DynamicObject) hashValue;
                DynamicObject keyValue_ = (DynamicObject) keyValue;
                boolean byIdentityValue_ = (boolean) byIdentityValue;
                if (HashGuards.isPackedHash(hashValue_) && byIdentityValue_ && RubyGuards.isRubyString(keyValue_)) {
                    return SetPackedArrayByIdentityNode_.create(root);
                }
            }
            if (keyValue instanceof DynamicObject && hashValue instanceof DynamicObject && byIdentityValue instanceof Boolean) {
                DynamicObject hashValue_ = (DynamicObject) hashValue;
                DynamicObject keyValue_ = (DynamicObject) keyValue;
                boolean byIdentityValue_ = (boolean) byIdentityValue;
                if (HashGuards.isPackedHash(hashValue_) && !byIdentityValue_ && RubyGuards.isRubyString(keyValue_)) {
                    return SetPackedArrayNotByIdentityNode_.create(root);
                }
            }
            // Bucket storage is tested last; a hash in none of the three layouts, a hash that is
            // not a DynamicObject or a flag that is not a Boolean falls through every check.
            if (hashValue instanceof DynamicObject && byIdentityValue instanceof Boolean) {
                DynamicObject hashValue_ = (DynamicObject) hashValue;
                boolean byIdentityValue_ = (boolean) byIdentityValue;
                if (HashGuards.isBucketHash(hashValue_) && !RubyGuards.isRubyString(keyValue)) {
                    return SetBucketsNode_.create(root);
                }
            }
            if (keyValue instanceof DynamicObject && hashValue instanceof DynamicObject && byIdentityValue instanceof Boolean) {
                DynamicObject hashValue_ = (DynamicObject) hashValue;
                DynamicObject keyValue_ = (DynamicObject) keyValue;
                boolean byIdentityValue_ = (boolean) byIdentityValue;
                if (HashGuards.isBucketHash(hashValue_) && byIdentityValue_ && RubyGuards.isRubyString(keyValue_)) {
                    return SetBucketsByIdentityNode_.create(root);
                }
            }
            if (keyValue instanceof DynamicObject && hashValue instanceof DynamicObject && byIdentityValue instanceof Boolean) {
                DynamicObject hashValue_ = (DynamicObject) hashValue;
                DynamicObject keyValue_ = (DynamicObject) keyValue;
                boolean byIdentityValue_ = (boolean) byIdentityValue;
                if (HashGuards.isBucketHash(hashValue_) && !byIdentityValue_ && RubyGuards.isRubyString(keyValue_)) {
                    return SetBucketsNotByIdentityNode_.create(root);
                }
            }
            // Reached only when no specialization's guards accept these values.
            return null;
        }

        /**
         * Supplies the polymorphic node defined below whenever the chain machinery asks for one.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        /**
         * next is the following node kept by SpecializationNode; the cast gives access to execute_
         * and execute1 on it.
         */
        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

        /**
         * Evaluates the flag child according to the cached type, updating the cache as results are
         * seen. Example: the first call finds null, gets Boolean true back and records
         * boolean.class; a later call through executeBoolean that yields nil catches the
         * exception, records Object.class and returns that nil, so from then on the generic branch
         * runs.
         */
        protected final Object executeByIdentity_(Frame frameValue) {
            Class<?> byIdentityType_ = root.byIdentityType_;
            try {
                // While only Booleans have been seen, executeBoolean is tried; a non-Boolean
                // result arrives as UnexpectedResultException carrying the value.
                if (byIdentityType_ == boolean.class) {
                    return root.byIdentity_.executeBoolean((VirtualFrame) frameValue);
                } else if (byIdentityType_ == null) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> type = Object.class;
                    try {
                        Object value = root.byIdentity_.execute((VirtualFrame) frameValue);
                        if (value instanceof Boolean) {
                            type = boolean.class;
                        } else {
                            type = Object.class;
                        }
                        return value;
                    } finally {
                        root.byIdentityType_ = type;
                    }
                } else {
                    return root.byIdentity_.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                root.byIdentityType_ = Object.class;
                return ex.getResult();
            }
        }

    }

    /**
     * Starting state of the chain; it holds no guards and handles no call itself.
     */
    @GeneratedBy(SetNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(SetNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        /**
         * Every call hands its values to SpecializationNode.uninitialized, which builds a
         * specialization for them using createNext above.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object hashValue, Object keyValue, Object valueValue, Object byIdentityValue) {
            return uninitialized(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
        }

        static BaseNode_ create(SetNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    /**
     * Node placed in the chain once more than one specialization is needed; its index of 0 puts it
     * ahead of the guarded nodes numbered 1 to 9.
     */
    @GeneratedBy(SetNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(SetNodeGen root) {
            super(root, 0);
        }

        /**
         * The inherited merge result is combined with the new node through polymorphicMerge, which
         * keeps this node in front of the specializations it collects.
         */
        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object hashValue, Object keyValue, Object valueValue, Object byIdentityValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, hashValue, keyValue, valueValue, byIdentityValue));
        }

        /**
         * It has no guards of its own, so every generic call goes directly to the next node.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object hashValue, Object keyValue, Object valueValue, Object byIdentityValue) {
            return getNext().execute_(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
        }

        static BaseNode_ create(SetNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    /**
     * Handles a null-storage hash with any key that is not a Ruby string; the flag must be a
     * boolean but its value is not tested and is just passed to setNull.
     */
    @GeneratedBy(methodName = "setNull(VirtualFrame, DynamicObject, Object, Object, boolean)", value = SetNode.class)
    private static final class SetNullNode_ extends BaseNode_ {

        SetNullNode_(SetNodeGen root) {
            super(root, 1);
        }

        /**
         * Typed evaluation: hash and flag are requested in their expected types, the key and value
         * stay generic because this specialization accepts any non-string key.
         */
        public Object execute0(VirtualFrame frameValue) {
            DynamicObject hashValue_;
            try {
                hashValue_ = root.hash_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object keyValue = root.key_.execute(frameValue);
                Object valueValue = root.value_.execute(frameValue);
                Object byIdentityValue = executeByIdentity_(frameValue);
                return getNext().execute_(frameValue, ex.getResult(), keyValue, valueValue, byIdentityValue);
            }
            Object keyValue_ = root.key_.execute(frameValue);
            Object valueValue_ = root.value_.execute(frameValue);
            boolean byIdentityValue_;
            try {
                byIdentityValue_ = root.byIdentity_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().execute_(frameValue, hashValue_, keyValue_, valueValue_, ex.getResult());
            }
            // Typed evaluation only proved the types; layout and key still vary per call and must
            // be checked each time.
            if (HashGuards.isNullHash(hashValue_) && !RubyGuards.isRubyString(keyValue_)) {
                return root.setNull(frameValue, hashValue_, keyValue_, valueValue_, byIdentityValue_);
            }
            return getNext().execute_(frameValue, hashValue_, keyValue_, valueValue_, byIdentityValue_);
        }

        /**
         * Hash and flag already have the right types here, so only the layout and key tests
         * remain; a miss continues on the next node's typed entry.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, DynamicObject hashValue, Object keyValue, Object valueValue, boolean byIdentityValue) {
            if (HashGuards.isNullHash(hashValue) && !RubyGuards.isRubyString(keyValue)) {
                return root.setNull(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
            }
            return getNext().execute1(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
        }

        /**
         * Boxed arguments may be of any type, so both instanceof tests come before the guards.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object hashValue, Object keyValue, Object valueValue, Object byIdentityValue) {
            if (hashValue instanceof DynamicObject && byIdentityValue instanceof Boolean) {
                DynamicObject hashValue_ = (DynamicObject) hashValue;
                boolean byIdentityValue_ = (boolean) byIdentityValue;
                if (HashGuards.isNullHash(hashValue_) && !RubyGuards.isRubyString(keyValue)) {
                    return root.setNull(frameValue, hashValue_, keyValue, valueValue, byIdentityValue_);
                }
            }
            return getNext().execute_(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
        }

        static BaseNode_ create(SetNodeGen root) {
            return new SetNullNode_(root);
        }

    }

    /**
     * Handles a null-storage hash with a Ruby string key and the flag true; both the key and the
     * hash must be DynamicObjects.
     */
    @GeneratedBy(methodName = "setNullByIdentity(VirtualFrame, DynamicObject, DynamicObject, Object, boolean)", value = SetNode.class)
    private static final class SetNullByIdentityNode_ extends BaseNode_ {

        SetNullByIdentityNode_(SetNodeGen root) {
            super(root, 2);
        }

        public Object execute0(VirtualFrame frameValue) {
            DynamicObject hashValue_;
            try {
                hashValue_ = root.hash_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object keyValue = root.key_.execute(frameValue);
                Object valueValue = root.value_.execute(frameValue);
                Object byIdentityValue = executeByIdentity_(frameValue);
                return getNext().execute_(frameValue, ex.getResult(), keyValue, valueValue, byIdentityValue);
            }
            // Unlike the non-string nodes, the key is requested as a DynamicObject too; if it is
            // something else, the value and flag are still evaluated before falling back.
            DynamicObject keyValue_;
            try {
                keyValue_ = root.key_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = root.value_.execute(frameValue);
                Object byIdentityValue = executeByIdentity_(frameValue);
                return getNext().execute_(frameValue, hashValue_, ex.getResult(), valueValue, byIdentityValue);
            }
            Object valueValue_ = root.value_.execute(frameValue);
            boolean byIdentityValue_;
            try {
                byIdentityValue_ = root.byIdentity_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().execute_(frameValue, hashValue_, keyValue_, valueValue_, ex.getResult());
            }
            // Example: a null-storage hash, a string key and a false flag evaluate fully here but
            // fail the flag test and go on to the next node with all four values.
            if (HashGuards.isNullHash(hashValue_) && byIdentityValue_ && RubyGuards.isRubyString(keyValue_)) {
                return root.setNullByIdentity(frameValue, hashValue_, keyValue_, valueValue_, byIdentityValue_);
            }
            return getNext().execute_(frameValue, hashValue_, keyValue_, valueValue_, byIdentityValue_);
        }

        /**
         * The key arrives as a plain Object on this entry, so its type is tested before
         * isRubyString can be called on it.
         */
        @Override
        public Object execute1(VirtualFrame frameValue, DynamicObject hashValue, Object keyValue, Object valueValue, boolean byIdentityValue) {
            if (keyValue instanceof DynamicObject) {
                DynamicObject keyValue_ = (DynamicObject) keyValue;
                if (HashGuards.isNullHash(hashValue) && byIdentityValue && RubyGuards.isRubyString(keyValue_)) {
                    return root.setNullByIdentity(frameValue, hashValue, keyValue_, valueValue, byIdentityValue);
                }
            }
            return getNext().execute1(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
        }

        /**
         * All three type tests must pass before the guards; a hash that is a DynamicObject but a
         * key that is not still goes to the next node.
         */
        @Override
        public Object execute_(VirtualFrame frameValue, Object hashValue, Object keyValue, Object valueValue, Object byIdentityValue) {
            if (hashValue instanceof DynamicObject && keyValue instanceof DynamicObject && byIdentityValue instanceof Boolean) {
                DynamicObject hashValue_ = (DynamicObject) hashValue;
                DynamicObject keyValue_ = (DynamicObject) keyValue;
                boolean byIdentityValue_ = (boolean) byIdentityValue;
                if (HashGuards.isNullHash(hashValue_) && byIdentityValue_ && RubyGuards.isRubyString(keyValue_)) {
                    return root.setNullByIdentity(frameValue, hashValue_, keyValue_, valueValue, byIdentityValue_);
                }
            }
            return getNext().execute_(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
        }

        static BaseNode_ create(SetNodeGen root) {
            return new SetNullByIdentityNode_(root);
        }

    }

    /**
     * Mirror of the node above for a false flag: null storage, a Ruby string key, and the flag
     * must be false.
     */
    @GeneratedBy(methodName = "setNullNotByIdentity(VirtualFrame, DynamicObject, DynamicObject, Object, boolean)", value = SetNode.class)
    private static final class SetNullNotByIdentityNode_ extends BaseNode_ {

        SetNullNotByIdentityNode_(SetNodeGen root) {
            super(root, 3);
        }

        public Object execute0(VirtualFrame frameValue) {
            DynamicObject hashValue_;
            try {
                hashValue_ = root.hash_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object keyValue = root.key_.execute(frameValue);
                Object valueValue = root.value_.execute(frameValue);
                Object byIdentityValue = executeByIdentity_(frameValue);
                return getNext().execute_(frameValue, ex.getResult(), keyValue, valueValue, byIdentityValue);
            }
            DynamicObject keyValue_;
            try {
                keyValue_ = root.key_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                // The key was not a DynamicObject; the flag still goes through executeByIdentity_,
                // so its type cache keeps learning on this path.
                Object valueValue = root.value_.execute(frameValue);
                Object byIdentityValue = executeByIdentity_(frameValue);
                return getNext().execute_(frameValue, hashValue_, ex.getResult(), valueValue, byIdentityValue);
            }
            Object valueValue_ = root.value_.execute(frameValue);
            boolean byIdentityValue_;
            try {
                byIdentityValue_ = root.byIdentity_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().execute_(frameValue, hashValue_, keyValue_, valueValue_, ex.getResult());
            }
            // Only this flag test differs from the by-identity node; both test layout and string
            // key.
            if (HashGuards.isNullHash(hashValue_) && !byIdentityValue_ && RubyGuards.isRubyString(keyValue_)) {
                return root.setNullNotByIdentity(frameValue, hashValue_, keyValue_, valueValue_, byIdentityValue_);
            }
            return getNext().execute_(frameValue, hashValue_, keyValue_, valueValue_, byIdentityValue_);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, DynamicObject hashValue, Object keyValue, Object valueValue, boolean byIdentityValue) {
            if (keyValue instanceof DynamicObject) {
                DynamicObject keyValue_ = (DynamicObject) keyValue;
                if (HashGuards.isNullHash(hashValue) && !byIdentityValue && RubyGuards.isRubyString(keyValue_)) {
                    return root.setNullNotByIdentity(frameValue, hashValue, keyValue_, valueValue, byIdentityValue);
                }
            }
            // A miss forwards the typed arguments unchanged, so the next node can test its guards
            // without boxing the flag.
            return getNext().execute1(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object hashValue, Object keyValue, Object valueValue, Object byIdentityValue) {
            if (hashValue instanceof DynamicObject && keyValue instanceof DynamicObject && byIdentityValue instanceof Boolean) {
                DynamicObject hashValue_ = (DynamicObject) hashValue;
                DynamicObject keyValue_ = (DynamicObject) keyValue;
                boolean byIdentityValue_ = (boolean) byIdentityValue;
                if (HashGuards.isNullHash(hashValue_) && !byIdentityValue_ && RubyGuards.isRubyString(keyValue_)) {
                    return root.setNullNotByIdentity(frameValue, hashValue_, keyValue_, valueValue, byIdentityValue_);
                }
            }
            return getNext().execute_(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
        }

        static BaseNode_ create(SetNodeGen root) {
            return new SetNullNotByIdentityNode_(root);
        }

    }

    /**
     * Handles a packed-storage hash with a key that is not a Ruby string; as with the null-storage
     * case, the flag value is not tested.
     */
    @GeneratedBy(methodName = "setPackedArray(VirtualFrame, DynamicObject, Object, Object, boolean)", value = SetNode.class)
    private static final class SetPackedArrayNode_ extends BaseNode_ {

        SetPackedArrayNode_(SetNodeGen root) {
            super(root, 4);
        }

        public Object execute0(VirtualFrame frameValue) {
            DynamicObject hashValue_;
            try {
                hashValue_ = root.hash_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object keyValue = root.key_.execute(frameValue);
                Object valueValue = root.value_.execute(frameValue);
                Object byIdentityValue = executeByIdentity_(frameValue);
                return getNext().execute_(frameValue, ex.getResult(), keyValue, valueValue, byIdentityValue);
            }
            Object keyValue_ = root.key_.execute(frameValue);
            Object valueValue_ = root.value_.execute(frameValue);
            boolean byIdentityValue_;
            try {
                byIdentityValue_ = root.byIdentity_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().execute_(frameValue, hashValue_, keyValue_, valueValue_, ex.getResult());
            }
            // The packed layout is tested per call because the same hash object may be seen here
            // with a different layout on a later call.
            if (HashGuards.isPackedHash(hashValue_) && !RubyGuards.isRubyString(keyValue_)) {
                return root.setPackedArray(frameValue, hashValue_, keyValue_, valueValue_, byIdentityValue_);
            }
            return getNext().execute_(frameValue, hashValue_, keyValue_, valueValue_, byIdentityValue_);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, DynamicObject hashValue, Object keyValue, Object valueValue, boolean byIdentityValue) {
            // Any key passes here except a Ruby string, including keys that are not DynamicObjects
            // at all.
            if (HashGuards.isPackedHash(hashValue) && !RubyGuards.isRubyString(keyValue)) {
                return root.setPackedArray(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
            }
            return getNext().execute1(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object hashValue, Object keyValue, Object valueValue, Object byIdentityValue) {
            if (hashValue instanceof DynamicObject && byIdentityValue instanceof Boolean) {
                DynamicObject hashValue_ = (DynamicObject) hashValue;
                boolean byIdentityValue_ = (boolean) byIdentityValue;
                if (HashGuards.isPackedHash(hashValue_) && !RubyGuards.isRubyString(keyValue)) {
                    return root.setPackedArray(frameValue, hashValue_, keyValue, valueValue, byIdentityValue_);
                }
            }
            return getNext().execute_(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
        }

        static BaseNode_ create(SetNodeGen root) {
            return new SetPackedArrayNode_(root);
        }

    }

    /**
     * Handles a packed-storage hash with a Ruby string key and the flag true.
     */
    @GeneratedBy(methodName = "setPackedArrayByIdentity(VirtualFrame, DynamicObject, DynamicObject, Object, boolean)", value = SetNode.class)
    private static final class SetPackedArrayByIdentityNode_ extends BaseNode_ {

        SetPackedArrayByIdentityNode_(SetNodeGen root) {
            super(root, 5);
        }

        public Object execute0(VirtualFrame frameValue) {
            DynamicObject hashValue_;
            try {
                hashValue_ = root.hash_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object keyValue = root.key_.execute(frameValue);
                Object valueValue = root.value_.execute(frameValue);
                Object byIdentityValue = executeByIdentity_(frameValue);
                return getNext().execute_(frameValue, ex.getResult(), keyValue, valueValue, byIdentityValue);
            }
            DynamicObject keyValue_;
            try {
                keyValue_ = root.key_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = root.value_.execute(frameValue);
                Object byIdentityValue = executeByIdentity_(frameValue);
                return getNext().execute_(frameValue, hashValue_, ex.getResult(), valueValue, byIdentityValue);
            }
            Object valueValue_ = root.value_.execute(frameValue);
            boolean byIdentityValue_;
            try {
                byIdentityValue_ = root.byIdentity_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().execute_(frameValue, hashValue_, keyValue_, valueValue_, ex.getResult());
            }
            // All three conditions must hold together; a packed hash with a string key and a false
            // flag is left to the not-by-identity node.
            if (HashGuards.isPackedHash(hashValue_) && byIdentityValue_ && RubyGuards.isRubyString(keyValue_)) {
                return root.setPackedArrayByIdentity(frameValue, hashValue_, keyValue_, valueValue_, byIdentityValue_);
            }
            return getNext().execute_(frameValue, hashValue_, keyValue_, valueValue_, byIdentityValue_);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, DynamicObject hashValue, Object keyValue, Object valueValue, boolean byIdentityValue) {
            // A key that is not a DynamicObject cannot be a Ruby string here, so it is passed
            // straight to the next node.
            if (keyValue instanceof DynamicObject) {
                DynamicObject keyValue_ = (DynamicObject) keyValue;
                if (HashGuards.isPackedHash(hashValue) && byIdentityValue && RubyGuards.isRubyString(keyValue_)) {
                    return root.setPackedArrayByIdentity(frameValue, hashValue, keyValue_, valueValue, byIdentityValue);
                }
            }
            return getNext().execute1(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object hashValue, Object keyValue, Object valueValue, Object byIdentityValue) {
            if (hashValue instanceof DynamicObject && keyValue instanceof DynamicObject && byIdentityValue instanceof Boolean) {
                DynamicObject hashValue_ = (DynamicObject) hashValue;
                DynamicObject keyValue_ = (DynamicObject) keyValue;
                boolean byIdentityValue_ = (boolean) byIdentityValue;
                if (HashGuards.isPackedHash(hashValue_) && byIdentityValue_ && RubyGuards.isRubyString(keyValue_)) {
                    return root.setPackedArrayByIdentity(frameValue, hashValue_, keyValue_, valueValue, byIdentityValue_);
                }
            }
            return getNext().execute_(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
        }

        static BaseNode_ create(SetNodeGen root) {
            return new SetPackedArrayByIdentityNode_(root);
        }

    }

    /**
     * Handles a packed-storage hash with a Ruby string key and the flag false.
     */
    @GeneratedBy(methodName = "setPackedArrayNotByIdentity(VirtualFrame, DynamicObject, DynamicObject, Object, boolean)", value = SetNode.class)
    private static final class SetPackedArrayNotByIdentityNode_ extends BaseNode_ {

        SetPackedArrayNotByIdentityNode_(SetNodeGen root) {
            super(root, 6);
        }

        public Object execute0(VirtualFrame frameValue) {
            DynamicObject hashValue_;
            try {
                hashValue_ = root.hash_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object keyValue = root.key_.execute(frameValue);
                Object valueValue = root.value_.execute(frameValue);
                Object byIdentityValue = executeByIdentity_(frameValue);
                return getNext().execute_(frameValue, ex.getResult(), keyValue, valueValue, byIdentityValue);
            }
            DynamicObject keyValue_;
            try {
                keyValue_ = root.key_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = root.value_.execute(frameValue);
                Object byIdentityValue = executeByIdentity_(frameValue);
                return getNext().execute_(frameValue, hashValue_, ex.getResult(), valueValue, byIdentityValue);
            }
            Object valueValue_ = root.value_.execute(frameValue);
            boolean byIdentityValue_;
            try {
                byIdentityValue_ = root.byIdentity_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                // The boxed flag from the exception is forwarded as is; the next node's generic
                // execute_ checks whether it is a Boolean.
                return getNext().execute_(frameValue, hashValue_, keyValue_, valueValue_, ex.getResult());
            }
            if (HashGuards.isPackedHash(hashValue_) && !byIdentityValue_ && RubyGuards.isRubyString(keyValue_)) {
                return root.setPackedArrayNotByIdentity(frameValue, hashValue_, keyValue_, valueValue_, byIdentityValue_);
            }
            return getNext().execute_(frameValue, hashValue_, keyValue_, valueValue_, byIdentityValue_);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, DynamicObject hashValue, Object keyValue, Object valueValue, boolean byIdentityValue) {
            if (keyValue instanceof DynamicObject) {
                DynamicObject keyValue_ = (DynamicObject) keyValue;
                if (HashGuards.isPackedHash(hashValue) && !byIdentityValue && RubyGuards.isRubyString(keyValue_)) {
                    return root.setPackedArrayNotByIdentity(frameValue, hashValue, keyValue_, valueValue, byIdentityValue);
                }
            }
            return getNext().execute1(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object hashValue, Object keyValue, Object valueValue, Object byIdentityValue) {
            if (hashValue instanceof DynamicObject && keyValue instanceof DynamicObject && byIdentityValue instanceof Boolean) {
                DynamicObject hashValue_ = (DynamicObject) hashValue;
                DynamicObject keyValue_ = (DynamicObject) keyValue;
                boolean byIdentityValue_ = (boolean) byIdentityValue;
                if (HashGuards.isPackedHash(hashValue_) && !byIdentityValue_ && RubyGuards.isRubyString(keyValue_)) {
                    return root.setPackedArrayNotByIdentity(frameValue, hashValue_, keyValue_, valueValue, byIdentityValue_);
                }
            }
            return getNext().execute_(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
        }

        static BaseNode_ create(SetNodeGen root) {
            return new SetPackedArrayNotByIdentityNode_(root);
        }

    }

    /**
     * Handles a bucket-storage hash with a key that is not a Ruby string; as with the other
     * non-string nodes, the flag value is not tested.
     */
    @GeneratedBy(methodName = "setBuckets(VirtualFrame, DynamicObject, Object, Object, boolean)", value = SetNode.class)
    private static final class SetBucketsNode_ extends BaseNode_ {

        SetBucketsNode_(SetNodeGen root) {
            super(root, 7);
        }

        public Object execute0(VirtualFrame frameValue) {
            DynamicObject hashValue_;
            try {
                hashValue_ = root.hash_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object keyValue = root.key_.execute(frameValue);
                Object valueValue = root.value_.execute(frameValue);
                Object byIdentityValue = executeByIdentity_(frameValue);
                return getNext().execute_(frameValue, ex.getResult(), keyValue, valueValue, byIdentityValue);
            }
            Object keyValue_ = root.key_.execute(frameValue);
            Object valueValue_ = root.value_.execute(frameValue);
            boolean byIdentityValue_;
            try {
                byIdentityValue_ = root.byIdentity_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().execute_(frameValue, hashValue_, keyValue_, valueValue_, ex.getResult());
            }
            // Layout and key are tested again per call even after the types matched, because a
            // different hash or key may arrive next time.
            if (HashGuards.isBucketHash(hashValue_) && !RubyGuards.isRubyString(keyValue_)) {
                return root.setBuckets(frameValue, hashValue_, keyValue_, valueValue_, byIdentityValue_);
            }
            return getNext().execute_(frameValue, hashValue_, keyValue_, valueValue_, byIdentityValue_);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, DynamicObject hashValue, Object keyValue, Object valueValue, boolean byIdentityValue) {
            if (HashGuards.isBucketHash(hashValue) && !RubyGuards.isRubyString(keyValue)) {
                return root.setBuckets(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
            }
            return getNext().execute1(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object hashValue, Object keyValue, Object valueValue, Object byIdentityValue) {
            if (hashValue instanceof DynamicObject && byIdentityValue instanceof Boolean) {
                DynamicObject hashValue_ = (DynamicObject) hashValue;
                boolean byIdentityValue_ = (boolean) byIdentityValue;
                // The key is left as Object here since only the negative string test applies to
                // it.
                if (HashGuards.isBucketHash(hashValue_) && !RubyGuards.isRubyString(keyValue)) {
                    return root.setBuckets(frameValue, hashValue_, keyValue, valueValue, byIdentityValue_);
                }
            }
            return getNext().execute_(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
        }

        static BaseNode_ create(SetNodeGen root) {
            return new SetBucketsNode_(root);
        }

    }

    /**
     * Handles a bucket-storage hash with a Ruby string key and the flag true.
     */
    @GeneratedBy(methodName = "setBucketsByIdentity(VirtualFrame, DynamicObject, DynamicObject, Object, boolean)", value = SetNode.class)
    private static final class SetBucketsByIdentityNode_ extends BaseNode_ {

        SetBucketsByIdentityNode_(SetNodeGen root) {
            super(root, 8);
        }

        public Object execute0(VirtualFrame frameValue) {
            DynamicObject hashValue_;
            try {
                hashValue_ = root.hash_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object keyValue = root.key_.execute(frameValue);
                Object valueValue = root.value_.execute(frameValue);
                Object byIdentityValue = executeByIdentity_(frameValue);
                return getNext().execute_(frameValue, ex.getResult(), keyValue, valueValue, byIdentityValue);
            }
            DynamicObject keyValue_;
            try {
                keyValue_ = root.key_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = root.value_.execute(frameValue);
                Object byIdentityValue = executeByIdentity_(frameValue);
                return getNext().execute_(frameValue, hashValue_, ex.getResult(), valueValue, byIdentityValue);
            }
            Object valueValue_ = root.value_.execute(frameValue);
            boolean byIdentityValue_;
            try {
                byIdentityValue_ = root.byIdentity_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().execute_(frameValue, hashValue_, keyValue_, valueValue_, ex.getResult());
            }
            // Example: a bucket hash with a string key and a true flag reaches
            // setBucketsByIdentity here; the same hash and key with a false flag continue down the
            // chain.
            if (HashGuards.isBucketHash(hashValue_) && byIdentityValue_ && RubyGuards.isRubyString(keyValue_)) {
                return root.setBucketsByIdentity(frameValue, hashValue_, keyValue_, valueValue_, byIdentityValue_);
            }
            return getNext().execute_(frameValue, hashValue_, keyValue_, valueValue_, byIdentityValue_);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, DynamicObject hashValue, Object keyValue, Object valueValue, boolean byIdentityValue) {
            if (keyValue instanceof DynamicObject) {
                DynamicObject keyValue_ = (DynamicObject) keyValue;
                if (HashGuards.isBucketHash(hashValue) && byIdentityValue && RubyGuards.isRubyString(keyValue_)) {
                    return root.setBucketsByIdentity(frameValue, hashValue, keyValue_, valueValue, byIdentityValue);
                }
            }
            return getNext().execute1(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object hashValue, Object keyValue, Object valueValue, Object byIdentityValue) {
            if (hashValue instanceof DynamicObject && keyValue instanceof DynamicObject && byIdentityValue instanceof Boolean) {
                DynamicObject hashValue_ = (DynamicObject) hashValue;
                DynamicObject keyValue_ = (DynamicObject) keyValue;
                boolean byIdentityValue_ = (boolean) byIdentityValue;
                if (HashGuards.isBucketHash(hashValue_) && byIdentityValue_ && RubyGuards.isRubyString(keyValue_)) {
                    return root.setBucketsByIdentity(frameValue, hashValue_, keyValue_, valueValue, byIdentityValue_);
                }
            }
            return getNext().execute_(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
        }

        static BaseNode_ create(SetNodeGen root) {
            return new SetBucketsByIdentityNode_(root);
        }

    }

    /**
     * Handles a bucket-storage hash with a Ruby string key and the flag false; it has the highest
     * index, matching its place as the last check in createNext.
     */
    @GeneratedBy(methodName = "setBucketsNotByIdentity(VirtualFrame, DynamicObject, DynamicObject, Object, boolean)", value = SetNode.class)
    private static final class SetBucketsNotByIdentityNode_ extends BaseNode_ {

        SetBucketsNotByIdentityNode_(SetNodeGen root) {
            super(root, 9);
        }

        public Object execute0(VirtualFrame frameValue) {
            DynamicObject hashValue_;
            try {
                hashValue_ = root.hash_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object keyValue = root.key_.execute(frameValue);
                Object valueValue = root.value_.execute(frameValue);
                Object byIdentityValue = executeByIdentity_(frameValue);
                return getNext().execute_(frameValue, ex.getResult(), keyValue, valueValue, byIdentityValue);
            }
            DynamicObject keyValue_;
            try {
                keyValue_ = root.key_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object valueValue = root.value_.execute(frameValue);
                Object byIdentityValue = executeByIdentity_(frameValue);
                return getNext().execute_(frameValue, hashValue_, ex.getResult(), valueValue, byIdentityValue);
            }
            Object valueValue_ = root.value_.execute(frameValue);
            boolean byIdentityValue_;
            try {
                byIdentityValue_ = root.byIdentity_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().execute_(frameValue, hashValue_, keyValue_, valueValue_, ex.getResult());
            }
            // A bucket hash with a string key and a false flag lands here; any other combination
            // continues to the next node.
            if (HashGuards.isBucketHash(hashValue_) && !byIdentityValue_ && RubyGuards.isRubyString(keyValue_)) {
                return root.setBucketsNotByIdentity(frameValue, hashValue_, keyValue_, valueValue_, byIdentityValue_);
            }
            return getNext().execute_(frameValue, hashValue_, keyValue_, valueValue_, byIdentityValue_);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, DynamicObject hashValue, Object keyValue, Object valueValue, boolean byIdentityValue) {
            if (keyValue instanceof DynamicObject) {
                DynamicObject keyValue_ = (DynamicObject) keyValue;
                if (HashGuards.isBucketHash(hashValue) && !byIdentityValue && RubyGuards.isRubyString(keyValue_)) {
                    return root.setBucketsNotByIdentity(frameValue, hashValue, keyValue_, valueValue, byIdentityValue);
                }
            }
            return getNext().execute1(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object hashValue, Object keyValue, Object valueValue, Object byIdentityValue) {
            if (hashValue instanceof DynamicObject && keyValue instanceof DynamicObject && byIdentityValue instanceof Boolean) {
                DynamicObject hashValue_ = (DynamicObject) hashValue;
                DynamicObject keyValue_ = (DynamicObject) keyValue;
                boolean byIdentityValue_ = (boolean) byIdentityValue;
                if (HashGuards.isBucketHash(hashValue_) && !byIdentityValue_ && RubyGuards.isRubyString(keyValue_)) {
                    return root.setBucketsNotByIdentity(frameValue, hashValue_, keyValue_, valueValue, byIdentityValue_);
                }
            }
            // When none of this node's conditions hold, the arguments continue unchanged to the
            // next node.
            return getNext().execute_(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
        }

        static BaseNode_ create(SetNodeGen root) {
            return new SetBucketsNotByIdentityNode_(root);
        }

    }
}
