/*
 * Chooses how a Ruby super call finds its target method, routing every call through a chain of
 * specialization nodes held by this root. The chain starts as an uninitialized node. On first use,
 * createNext builds either a cached entry, keyed on the current method and the receiver's
 * metaclass, or an uncached entry once no cached entry can be made. A cached entry holds the super
 * method it looked up and the metaclass's unmodified assumption, and it is removed when that
 * assumption is invalidated. BaseNode.execute evaluates the self child and passes the receiver to
 * executeInternalMethod on the head of the chain.
 */
package org.jruby.truffle.language.supercall;

import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.InvalidAssumptionException;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.methods.InternalMethod;

@GeneratedBy(LookupSuperMethodNode.class)
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class LookupSuperMethodNodeGen extends LookupSuperMethodNode implements SpecializedNode {

    /**
     * Evaluated by BaseNode.execute to produce the receiver, and returned by getSuppliedChildren
     * so the specialization machinery sees it as this node's child.
     */
    @Child private RubyNode selfNode;
    /**
     * Head of the specialization chain. It starts as UninitializedNode and is replaced as the
     * chain rewrites itself, so every execute method delegates here rather than holding logic of
     * its own.
     */
    @Child private BaseNode specialization;

    private LookupSuperMethodNodeGen(RubyNode self) {
        this.selfNode = self;
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost follows the chain's current state (uninitialized, monomorphic or polymorphic)
        // instead of being fixed.
        return specialization.getNodeCost();
    }

    @Override
    public InternalMethod executeLookupSuperMethod(VirtualFrame frame, Object self) {
        return specialization.executeInternalMethod(frame, self);
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return specialization.execute(frame);
    }

    @Override
    public void executeVoid(VirtualFrame frame) {
        specialization.executeVoid(frame);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // updateRoot lets each node of the copied chain take the copy as its root through setRoot.
        // Without this, the copy's specializations would still read selfNode and guards from the
        // original node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static LookupSuperMethodNode create(RubyNode self) {
        return new LookupSuperMethodNodeGen(self);
    }

    @GeneratedBy(LookupSuperMethodNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back-reference through which every specialization reaches the guard helpers, the lookup
         * methods and the self child. CompilationFinal lets compiled code treat it as a constant.
         */
        @CompilerDirectives.CompilationFinal protected LookupSuperMethodNodeGen root;

        BaseNode(LookupSuperMethodNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (LookupSuperMethodNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.selfNode};
        }

        public final Object acceptAndExecute(Frame frame, Object self) {
            return executeInternalMethod((VirtualFrame) frame, self);
        }

        public abstract InternalMethod executeInternalMethod(VirtualFrame frame, Object self);

        public Object execute(VirtualFrame frame) {
            Object self = root.selfNode.execute(frame);
            return executeInternalMethod(frame, self);
        }

        public void executeVoid(VirtualFrame frame) {
            execute(frame);
        }

        /**
         * For a DynamicObject receiver, reads the current method and the metaclass, does a full
         * lookup and takes the metaclass's unmodified assumption. It returns a cached entry only
         * if that assumption is still valid and countSame stays under the cache limit; with a
         * limit of 3 and a count of 3, it falls through to the uncached node. The guard re-check
         * just below compares values read a moment earlier, so it holds as long as those calls are
         * stable.
         */
        protected final SpecializationNode createNext(Frame frame, Object self) {
            SpecializationNode node;
            if (self instanceof DynamicObject) {
                DynamicObject selfObject = (DynamicObject) self;
                InternalMethod currentMethod1 = root.getCurrentMethod((VirtualFrame) frame);
                DynamicObject selfMetaClass1 = root.metaClass(selfObject);
                if (root.getCurrentMethod((VirtualFrame) frame) == currentMethod1 && root.metaClass(selfObject) == selfMetaClass1) {
                    // Leaves compiled code before the full lookup and node creation, because
                    // rewriting the tree invalidates the code compiled for it.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    InternalMethod superMethod1 = root.doLookup(currentMethod1, selfMetaClass1);
                    Assumption selfMetaClassAssumption1 = root.getUnmodifiedAssumption(selfMetaClass1);
                    // An assumption that is already invalid would make the new entry stale at
                    // once, so no cached entry is built and the uncached node is used instead.
                    if (isValid(selfMetaClassAssumption1)) {
                        node = LookupSuperMethodCachedDynamicObjectNode.create(root, currentMethod1, selfMetaClass1, superMethod1, selfMetaClassAssumption1);
                        if (countSame(node) < root.getCacheLimit()) {
                            return node;
                        }
                    }
                }
            }
            // Also reached for receivers that are not DynamicObject, which the cached
            // specialization can never match.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            return LookupSuperMethodUncachedNode.create(root);
        }

        protected final SpecializationNode createPolymorphic() {
            // Used once the chain holds more than one entry; PolymorphicNode then sits at the head
            // and forwards to the entries behind it.
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

    }

    @GeneratedBy(LookupSuperMethodNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(LookupSuperMethodNodeGen root) {
            // Integer.MAX_VALUE keeps this node last in the chain, so it runs only when no earlier
            // entry matched.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public InternalMethod executeInternalMethod(VirtualFrame frame, Object self) {
            // Hands the unmatched receiver to the specialization machinery, which builds a new
            // entry through createNext and returns that entry's result.
            return (InternalMethod) uninitialized(frame, self);
        }

        static BaseNode create(LookupSuperMethodNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(LookupSuperMethodNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(LookupSuperMethodNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object self) {
            // Performs the normal merge first, then lets polymorphicMerge restructure the chain
            // around this polymorphic head.
            return polymorphicMerge(newNode, super.merge(newNode, frame, self));
        }

        @Override
        public InternalMethod executeInternalMethod(VirtualFrame frame, Object self) {
            return getNext().executeInternalMethod(frame, self);
        }

        static BaseNode create(LookupSuperMethodNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "lookupSuperMethodCachedDynamicObject(VirtualFrame, DynamicObject, InternalMethod, DynamicObject, InternalMethod)", value = LookupSuperMethodNode.class)
    private static final class LookupSuperMethodCachedDynamicObjectNode extends BaseNode {

        private final InternalMethod currentMethod;
        private final DynamicObject selfMetaClass;
        private final InternalMethod superMethod;
        /**
         * Checked at the start of every execution. CompilationFinal allows compiled code to fold
         * the check until the assumption is invalidated.
         */
        @CompilerDirectives.CompilationFinal private final Assumption selfMetaClassAssumption;

        LookupSuperMethodCachedDynamicObjectNode(LookupSuperMethodNodeGen root, InternalMethod currentMethod, DynamicObject selfMetaClass, InternalMethod superMethod, Assumption selfMetaClassAssumption) {
            super(root, 1);
            this.currentMethod = currentMethod;
            this.selfMetaClass = selfMetaClass;
            this.superMethod = superMethod;
            this.selfMetaClassAssumption = selfMetaClassAssumption;
        }

        /**
         * Tells the machinery that an entry for this method and metaclass pair already exists, so
         * a duplicate cached entry is not added.
         */
        public boolean isIdentical(SpecializationNode other, Frame frame, Object self) {
            if (self instanceof DynamicObject) {
                DynamicObject selfObject = (DynamicObject) self;
                if (root.getCurrentMethod((VirtualFrame) frame) == currentMethod && root.metaClass(selfObject) == selfMetaClass) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public InternalMethod executeInternalMethod(VirtualFrame frame, Object self) {
            try {
                // Once the metaclass is modified, the cached super method may no longer be what a
                // fresh lookup would return.
                check(selfMetaClassAssumption);
            } catch (InvalidAssumptionException e) {
                // Drops this entry from the chain and runs the call again against the remaining
                // entries.
                return (InternalMethod) removeThis("Assumption [assumption0] invalidated", frame, self);
            }
            if (self instanceof DynamicObject) {
                DynamicObject selfObject = (DynamicObject) self;
                // Both guards use identity: a different current method or metaclass object falls
                // through to the next entry even when the two are equivalent.
                if (root.getCurrentMethod(frame) == currentMethod && root.metaClass(selfObject) == selfMetaClass) {
                    return root.lookupSuperMethodCachedDynamicObject(frame, selfObject, currentMethod, selfMetaClass, superMethod);
                }
            }
            // The next entry may be another cached pair, the uncached node, or the uninitialized
            // tail, which can add a new entry.
            return getNext().executeInternalMethod(frame, self);
        }

        static BaseNode create(LookupSuperMethodNodeGen root, InternalMethod currentMethod, DynamicObject selfMetaClass, InternalMethod superMethod, Assumption selfMetaClassAssumption) {
            return new LookupSuperMethodCachedDynamicObjectNode(root, currentMethod, selfMetaClass, superMethod, selfMetaClassAssumption);
        }
    }

    @GeneratedBy(methodName = "lookupSuperMethodUncached(VirtualFrame, Object)", value = LookupSuperMethodNode.class)
    private static final class LookupSuperMethodUncachedNode extends BaseNode {

        LookupSuperMethodUncachedNode(LookupSuperMethodNodeGen root) {
            super(root, 2);
        }

        @Override
        public InternalMethod executeInternalMethod(VirtualFrame frame, Object self) {
            // Has no guards and no cached state, so it accepts any receiver and does a full lookup
            // on every call.
            return root.lookupSuperMethodUncached(frame, self);
        }

        static BaseNode create(LookupSuperMethodNodeGen root) {
            return new LookupSuperMethodUncachedNode(root);
        }
    }
}
