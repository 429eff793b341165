/*
 * Implements a Ruby hash store as a self-rewriting Truffle node. SetNodeGen owns four child nodes
 * (hash, key, value, byIdentity) and passes every execution to a chain of specialization nodes
 * headed by the specialization field. The chain starts as an UninitializedNode; when it runs,
 * createNext picks a specialization from the hash's storage layout (null, packed or bucket) and
 * the framework inserts it, adding a PolymorphicNode at the head once more than one layout has
 * been seen. Each specialization rechecks its guard and forwards to getNext() on a miss. The
 * actual store is done by setNull, setPackedArray or setBuckets on the root, using profiles held
 * by the matching specialization.
 */
package org.jruby.truffle.core.hash;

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
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.profiles.ConditionProfile;

import org.jruby.truffle.language.RubyNode;

/**
 * Entry node that callers hold; it keeps the evaluated children and the specialization chain, and
 * every execute method is a one-line hand-off to the chain head.
 */
@GeneratedBy(SetNode.class)
public final class SetNodeGen extends SetNode implements SpecializedNode {

    /**
     * Child nodes are read by the chain through its root back-reference, never directly by this
     * class's execute methods.
     */
    @Node.Child private RubyNode hash;
    @Node.Child private RubyNode key;
    @Node.Child private RubyNode value;
    @Node.Child private RubyNode byIdentity;

    /**
     * Observed result type of the byIdentity child: null before the first evaluation,
     * boolean.class while every result has been a Boolean, and Object.class once any other value
     * has appeared. Because it is compilation-final, changing it requires the invalidation done in
     * executeByIdentity.
     */
    @CompilerDirectives.CompilationFinal private Class<?> byIdentityType;

    /**
     * Head of the specialization chain; as a child field, any replacement installed by the
     * framework is adopted into the tree.
     */
    @Node.Child private BaseNode specialization;

    private SetNodeGen(RubyNode hash, RubyNode key, RubyNode value, RubyNode byIdentity) {
        this.hash = hash;
        this.key = key;
        this.value = value;
        this.byIdentity = byIdentity;
        // Every new node starts unspecialized, so the first execution decides which store strategy
        // is installed.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost follows the chain state, for example monomorphic after one specialization and
        // polymorphic after several.
        return specialization.getNodeCost();
    }

    @Override
    public Object executeSet(VirtualFrame frameValue, DynamicObject hashValue, Object keyValue,
            Object valueValue, boolean byIdentityValue) {
        // Entry point for callers that have already evaluated the operands; the child nodes are
        // not run on this path.
        return specialization.executeTyped(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        // Evaluates the four children itself via the chain's executeGeneric and returns the store
        // result.
        return specialization.executeGeneric(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // A deep copy duplicates the chain, but each copied node's root field still refers to this
        // node; updateRoot rewires them through setRoot so the copy runs its own children.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Sole way to build the node, since the constructor is private.
     */
    public static SetNode create(RubyNode hash, RubyNode key, RubyNode value, RubyNode byIdentity) {
        return new SetNodeGen(hash, key, value, byIdentity);
    }

    @GeneratedBy(SetNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back-reference shared by every node in the chain; it gives access to the children, the
         * byIdentityType cache and the set* methods.
         */
        @CompilerDirectives.CompilationFinal protected SetNodeGen root;

        BaseNode(SetNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (SetNodeGen) root;
        }

        /**
         * The array order hash, key, value, byIdentity must match the argument order of
         * executeSpecialized and createNext, because the framework pairs them up by position.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[] {
                root.hash,
                root.key,
                root.value,
                root.byIdentity
            };
        }

        /**
         * Framework hook used to rerun a call with already evaluated arguments, for example right
         * after the chain has been rewritten.
         */
        public final Object acceptAndExecute(Frame frame, Object hash, Object key, Object value, Object byIdentity) {
            return executeSpecialized((VirtualFrame) frame, hash, key, value, byIdentity);
        }

        public abstract Object executeSpecialized(VirtualFrame frameValue, Object hashValue, Object keyValue,
                Object valueValue, Object byIdentityValue);

        /**
         * Default typed path boxes the boolean and takes the generic route; the three store
         * specializations override this so that their guard can be tested without boxing.
         */
        public Object executeTyped(VirtualFrame frameValue, DynamicObject hashValue, Object keyValue,
                Object valueValue, boolean byIdentityValue) {
            return executeSpecialized(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
        }

        /**
         * Children are evaluated strictly in the order hash, key, value, byIdentity, so their side
         * effects happen in the same order on every path through the chain.
         */
        public Object executeGeneric(VirtualFrame frameValue) {
            Object hashValue_ = root.hash.execute(frameValue);
            Object keyValue_ = root.key.execute(frameValue);
            Object valueValue_ = root.value.execute(frameValue);
            Object byIdentityValue_ = executeByIdentity(frameValue);
            return executeSpecialized(frameValue, hashValue_, keyValue_, valueValue_, byIdentityValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            // The result is dropped, but all children are still evaluated and the store still
            // takes place.
            executeGeneric(frameValue);
        }

        /**
         * Chooses a new specialization for the given arguments. The guards are tested in the order
         * null, packed, bucket, and the first match wins. Null is returned when the hash is not a
         * DynamicObject, byIdentity is not a Boolean, or no layout guard matches.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object hashValue, Object keyValue,
                Object valueValue, Object byIdentityValue) {
            if (hashValue instanceof DynamicObject && byIdentityValue instanceof Boolean) {
                DynamicObject hashValue_ = (DynamicObject) hashValue;
                if (HashGuards.isNullHash(hashValue_)) {
                    // Each specialization gets freshly created profiles, so the branch statistics
                    // it gathers describe only calls that reached it.
                    ConditionProfile byIdentityProfile_ = ConditionProfile.createBinaryProfile();
                    return SetNullNode.create(root, byIdentityProfile_);
                }

                if (HashGuards.isPackedHash(hashValue_)) {
                    ConditionProfile byIdentityProfile_ = ConditionProfile.createBinaryProfile();
                    ConditionProfile strategyProfile_ = ConditionProfile.createBinaryProfile();
                    BranchProfile extendProfile_ = BranchProfile.create();
                    return SetPackedArrayNode.create(root, byIdentityProfile_, strategyProfile_, extendProfile_);
                }

                if (HashGuards.isBucketHash(hashValue_)) {
                    ConditionProfile byIdentityProfile_ = ConditionProfile.createBinaryProfile();
                    ConditionProfile foundProfile_ = ConditionProfile.createBinaryProfile();
                    ConditionProfile bucketCollisionProfile_ = ConditionProfile.createBinaryProfile();
                    ConditionProfile appendingProfile_ = ConditionProfile.createBinaryProfile();
                    ConditionProfile resizeProfile_ = ConditionProfile.createBinaryProfile();
                    return SetBucketsNode.create(root, byIdentityProfile_, foundProfile_, bucketCollisionProfile_, appendingProfile_, resizeProfile_);
                }

            }
            return null;
        }

        /**
         * Used by the framework once a second specialization is needed, to put a dispatching head
         * in front of the chain.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            // Only BaseNode subclasses are ever linked into this chain, so the cast holds for
            // every next node.
            return (BaseNode) next;
        }

        // Remembers on first run whether byIdentity yields a boolean, so later runs can use executeBoolean.
        protected final Object executeByIdentity(Frame frameValue) {
            Class<?> byIdentityType_ = root.byIdentityType;
            try {
                // Fast path once only Booleans have been seen. If executeBoolean meets any other
                // value it throws, and the catch below sets the cache to Object.class for good and
                // returns that value.
                if (byIdentityType_ == boolean.class) {
                    return root.byIdentity.executeBoolean((VirtualFrame) frameValue);
                }
                if (byIdentityType_ == null) {
                    // The cached type is compilation-final and is about to change, so compiled
                    // code that assumed the old value must be discarded first.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> clazz = Object.class;
                    try {
                        Object value = root.byIdentity.execute((VirtualFrame) frameValue);
                        // Example: a first result of Boolean.TRUE records boolean.class, so later
                        // calls use executeBoolean; a first result of nil records Object.class, so
                        // every later call uses plain execute.
                        if ((value instanceof Boolean)) {
                            clazz = boolean.class;
                        } else {
                            clazz = Object.class;
                        }
                        return value;
                    } finally {
                        // Runs in finally so the cache is filled even when execute throws; in that
                        // case it keeps the Object.class default.
                        root.byIdentityType = clazz;
                    }
                } else {
                    return root.byIdentity.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                root.byIdentityType = Object.class;
                return ex.getResult();
            }
        }
    }

    @GeneratedBy(SetNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(SetNodeGen root) {
            // The largest possible index sorts this node after every specialization, keeping it at
            // the tail of the chain.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object hashValue, Object keyValue, Object valueValue, Object byIdentityValue) {
            // Hands off to the framework, which builds a specialization through createNext, links
            // it into the chain and runs it with these arguments.
            return uninitialized((VirtualFrame) frameValue, hashValue, keyValue, valueValue, byIdentityValue);
        }

        static BaseNode create(SetNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(SetNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(SetNodeGen root) {
            // Index 0 sorts this node ahead of the store specializations, so it stays at the head
            // of the chain.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object hashValue, Object keyValue, Object valueValue, Object byIdentityValue) {
            // Lets the framework fold the newly created node into the chain below this head rather
            // than replacing the head.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, hashValue, keyValue, valueValue, byIdentityValue));
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object hashValue, Object keyValue, Object valueValue, Object byIdentityValue) {
            // Does no work of its own and starts dispatch at the first specialization.
            return getNext().executeSpecialized(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
        }

        static BaseNode create(SetNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    /**
     * Handles hashes for which HashGuards.isNullHash holds and sends the store to setNull.
     */
    @GeneratedBy(methodName = "setNull(VirtualFrame, DynamicObject, Object, Object, boolean, ConditionProfile)", value = SetNode.class)
    private static final class SetNullNode extends BaseNode {

        /**
         * Passed to setNull on every call so that it can profile which byIdentity value occurs.
         */
        private final ConditionProfile byIdentityProfile;

        SetNullNode(SetNodeGen root, ConditionProfile byIdentityProfile) {
            super(root, 1);
            this.byIdentityProfile = byIdentityProfile;
        }

        @Override
        public Object executeGeneric(VirtualFrame frameValue) {
            final DynamicObject hashValue;
            try {
                // Asks the hash child for a DynamicObject directly. If it produces something else,
                // the exception carries that value.
                hashValue = root.hash.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                // After a failed typed read the remaining children are still evaluated in their
                // usual order, and the boxed values continue down the chain.
                Object keyValue_ = root.key.execute(frameValue);
                Object valueValue_ = root.value.execute(frameValue);
                Object byIdentityValue_ = executeByIdentity(frameValue);
                return getNext().executeSpecialized(frameValue, ex.getResult(), keyValue_, valueValue_, byIdentityValue_);
            }
            Object keyValue_ = root.key.execute(frameValue);
            Object valueValue_ = root.value.execute(frameValue);
            final boolean byIdentityValue_;
            try {
                // A non-Boolean byIdentity result arrives through the exception and is passed on
                // boxed, where later guards will reject it.
                byIdentityValue_ = root.byIdentity.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeSpecialized(frameValue, hashValue, keyValue_, valueValue_, ex.getResult());
            }
            // Checked only after all four children have run, so a miss forwards fully evaluated
            // operands and never evaluates a child twice.
            if (HashGuards.isNullHash(hashValue)) {
                return root.setNull(frameValue, hashValue, keyValue_, valueValue_, byIdentityValue_, byIdentityProfile);
            } else {
                return getNext().executeSpecialized(frameValue, hashValue, keyValue_, valueValue_, byIdentityValue_);
            }
        }

        @Override
        public Object executeTyped(VirtualFrame frameValue, DynamicObject hashValue, Object keyValue, Object valueValue, boolean byIdentityValue) {
            // Operands are already typed, so only the layout guard remains; a miss continues on
            // the typed path instead of boxing.
            if (HashGuards.isNullHash(hashValue)) {
                return root.setNull(frameValue, hashValue, keyValue, valueValue, byIdentityValue, byIdentityProfile);
            } else {
                return getNext().executeTyped(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
            }
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object hashValue, Object keyValue, Object valueValue, Object byIdentityValue) {
            // Both type checks must pass before the layout guard is consulted; otherwise the
            // arguments pass down the chain unchanged.
            if (hashValue instanceof DynamicObject && byIdentityValue instanceof Boolean) {
                DynamicObject hashValue_ = (DynamicObject) hashValue;
                boolean byIdentityValue_ = (boolean) byIdentityValue;
                if (HashGuards.isNullHash(hashValue_)) {
                    return root.setNull(frameValue, hashValue_, keyValue, valueValue, byIdentityValue_, byIdentityProfile);
                }
            }
            return getNext().executeSpecialized(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
        }

        static BaseNode create(SetNodeGen root, ConditionProfile byIdentityProfile) {
            return new SetNullNode(root, byIdentityProfile);
        }
    }

    /**
     * Handles hashes for which HashGuards.isPackedHash holds and sends the store to setPackedArray
     * with three profiles it owns.
     */
    @GeneratedBy(methodName = "setPackedArray(VirtualFrame, DynamicObject, Object, Object, boolean, ConditionProfile, ConditionProfile, BranchProfile)", value = SetNode.class)
    private static final class SetPackedArrayNode extends BaseNode {

        /**
         * These profiles live as long as this node, so they collect statistics over every packed
         * store made through this call site.
         */
        private final ConditionProfile byIdentityProfile;
        private final ConditionProfile strategyProfile;
        private final BranchProfile extendProfile;

        SetPackedArrayNode(SetNodeGen root, ConditionProfile byIdentityProfile, ConditionProfile strategyProfile, BranchProfile extendProfile) {
            super(root, 2);
            this.byIdentityProfile = byIdentityProfile;
            this.strategyProfile = strategyProfile;
            this.extendProfile = extendProfile;
        }

        @Override
        public Object executeGeneric(VirtualFrame frameValue) {
            final DynamicObject hashValue;
            try {
                // Same typed evaluation scheme as the null case: a non-DynamicObject hash falls
                // back to generic evaluation of the remaining children.
                hashValue = root.hash.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object keyValue_ = root.key.execute(frameValue);
                Object valueValue_ = root.value.execute(frameValue);
                Object byIdentityValue_ = executeByIdentity(frameValue);
                return getNext().executeSpecialized(frameValue, ex.getResult(), keyValue_, valueValue_, byIdentityValue_);
            }
            Object keyValue_ = root.key.execute(frameValue);
            Object valueValue_ = root.value.execute(frameValue);
            final boolean byIdentityValue_;
            try {
                // A non-Boolean byIdentity result is passed on boxed, so the layout guard below
                // runs only with a real boolean.
                byIdentityValue_ = root.byIdentity.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeSpecialized(frameValue, hashValue, keyValue_, valueValue_, ex.getResult());
            }
            // A hash that is no longer packed is not handled here; it falls through so a later
            // bucket specialization, or a newly created one, can take it.
            if (HashGuards.isPackedHash(hashValue)) {
                return root.setPackedArray(frameValue, hashValue, keyValue_, valueValue_, byIdentityValue_, byIdentityProfile, strategyProfile, extendProfile);
            } else {
                return getNext().executeSpecialized(frameValue, hashValue, keyValue_, valueValue_, byIdentityValue_);
            }
        }

        @Override
        public Object executeTyped(VirtualFrame frameValue, DynamicObject hashValue, Object keyValue, Object valueValue, boolean byIdentityValue) {
            // Typed path: no boxing and no child evaluation, only the packed-layout guard.
            if (HashGuards.isPackedHash(hashValue)) {
                return root.setPackedArray(frameValue, hashValue, keyValue, valueValue, byIdentityValue, byIdentityProfile, strategyProfile, extendProfile);
            } else {
                return getNext().executeTyped(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
            }
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object hashValue, Object keyValue, Object valueValue, Object byIdentityValue) {
            // Generic arguments are type-checked first, so a non-Boolean byIdentity can never
            // reach setPackedArray.
            if (hashValue instanceof DynamicObject && byIdentityValue instanceof Boolean) {
                DynamicObject hashValue_ = (DynamicObject) hashValue;
                boolean byIdentityValue_ = (boolean) byIdentityValue;
                if (HashGuards.isPackedHash(hashValue_)) {
                    return root.setPackedArray(frameValue, hashValue_, keyValue, valueValue, byIdentityValue_, byIdentityProfile, strategyProfile, extendProfile);
                }
            }
            return getNext().executeSpecialized(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
        }

        static BaseNode create(SetNodeGen root, ConditionProfile byIdentityProfile, ConditionProfile strategyProfile, BranchProfile extendProfile) {
            return new SetPackedArrayNode(root, byIdentityProfile, strategyProfile, extendProfile);
        }
    }

    /**
     * Handles hashes for which HashGuards.isBucketHash holds and sends the store to setBuckets
     * with five profiles it owns.
     */
    @GeneratedBy(methodName = "setBuckets(VirtualFrame, DynamicObject, Object, Object, boolean, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile, ConditionProfile)", value = SetNode.class)
    private static final class SetBucketsNode extends BaseNode {

        /**
         * One profile per decision that setBuckets receives; each is created once in createNext
         * and reused on every call through this node.
         */
        private final ConditionProfile byIdentityProfile;
        private final ConditionProfile foundProfile;
        private final ConditionProfile bucketCollisionProfile;
        private final ConditionProfile appendingProfile;
        private final ConditionProfile resizeProfile;

        SetBucketsNode(SetNodeGen root, ConditionProfile byIdentityProfile, ConditionProfile foundProfile, ConditionProfile bucketCollisionProfile, ConditionProfile appendingProfile, ConditionProfile resizeProfile) {
            // Index 3 orders this node after the null and packed nodes, matching the order in
            // which createNext tests the guards.
            super(root, 3);
            this.byIdentityProfile = byIdentityProfile;
            this.foundProfile = foundProfile;
            this.bucketCollisionProfile = bucketCollisionProfile;
            this.appendingProfile = appendingProfile;
            this.resizeProfile = resizeProfile;
        }

        @Override
        public Object executeGeneric(VirtualFrame frameValue) {
            final DynamicObject hashValue;
            try {
                // As in the other stores, a failed typed read of the hash still evaluates key,
                // value and byIdentity before forwarding.
                hashValue = root.hash.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object keyValue_ = root.key.execute(frameValue);
                Object valueValue_ = root.value.execute(frameValue);
                Object byIdentityValue_ = executeByIdentity(frameValue);
                return getNext().executeSpecialized(frameValue, ex.getResult(), keyValue_, valueValue_, byIdentityValue_);
            }
            Object keyValue_ = root.key.execute(frameValue);
            Object valueValue_ = root.value.execute(frameValue);
            final boolean byIdentityValue_;
            try {
                // The boolean read can fail even after the hash read succeeded; the already
                // evaluated hash is then forwarded together with the boxed result.
                byIdentityValue_ = root.byIdentity.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeSpecialized(frameValue, hashValue, keyValue_, valueValue_, ex.getResult());
            }
            // Last layout guard in the createNext order; a miss continues to the next node in the
            // chain.
            if (HashGuards.isBucketHash(hashValue)) {
                return root.setBuckets(frameValue, hashValue, keyValue_, valueValue_, byIdentityValue_, byIdentityProfile, foundProfile, bucketCollisionProfile, appendingProfile, resizeProfile);
            } else {
                return getNext().executeSpecialized(frameValue, hashValue, keyValue_, valueValue_, byIdentityValue_);
            }
        }

        @Override
        public Object executeTyped(VirtualFrame frameValue, DynamicObject hashValue, Object keyValue, Object valueValue, boolean byIdentityValue) {
            // Typed path again skips boxing and sends a non-bucket hash along the typed chain.
            if (HashGuards.isBucketHash(hashValue)) {
                return root.setBuckets(frameValue, hashValue, keyValue, valueValue, byIdentityValue, byIdentityProfile, foundProfile, bucketCollisionProfile, appendingProfile, resizeProfile);
            } else {
                return getNext().executeTyped(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
            }
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object hashValue, Object keyValue, Object valueValue, Object byIdentityValue) {
            // Arguments of the wrong type, or a hash in another layout, continue down the chain
            // unchanged.
            if (hashValue instanceof DynamicObject && byIdentityValue instanceof Boolean) {
                DynamicObject hashValue_ = (DynamicObject) hashValue;
                boolean byIdentityValue_ = (boolean) byIdentityValue;
                if (HashGuards.isBucketHash(hashValue_)) {
                    return root.setBuckets(frameValue, hashValue_, keyValue, valueValue, byIdentityValue_, byIdentityProfile, foundProfile, bucketCollisionProfile, appendingProfile, resizeProfile);
                }
            }
            return getNext().executeSpecialized(frameValue, hashValue, keyValue, valueValue, byIdentityValue);
        }

        static BaseNode create(SetNodeGen root, ConditionProfile byIdentityProfile, ConditionProfile foundProfile, ConditionProfile bucketCollisionProfile, ConditionProfile appendingProfile, ConditionProfile resizeProfile) {
            return new SetBucketsNode(root, byIdentityProfile, foundProfile, bucketCollisionProfile, appendingProfile, resizeProfile);
        }
    }
}
