/*
 * Evaluates a child and yields a Ruby array as a DynamicObject. An array value goes to
 * coerceRubyArray, and any other value goes to coerceObject, which receives a BranchProfile owned
 * by its link. Calls from the outer node go to the head of a chain of links; each link checks its
 * guard and otherwise defers to getNext(), and the uninitialized tail grows the chain through
 * createNext. Each link returns DynamicObject, which acceptAndExecute and the cast in the
 * uninitialized link rely on.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(ToAryNode.class)
public final class ToAryNodeGen extends ToAryNode implements SpecializedNode {

    /**
     * Expression whose result is coerced; read by BaseNode_.execute and named by
     * getSuppliedChildren.
     */
    @Child private RubyNode child;
    /**
     * Chain head; it starts as UninitializedNode_ and is replaced as the framework inserts links.
     */
    @Child private BaseNode_ specialization;

    private ToAryNodeGen(RubyNode child) {
        this.child = child;
        this.specialization = UninitializedNode_.create(this);
    }

    /**
     * Mirrors the chain's state, for example polymorphic once both coercion links are cached.
     */
    public NodeCost getCost() {
        return specialization.getNodeCost();
    }

    public Object execute(VirtualFrame frameValue) {
        return specialization.execute(frameValue);
    }

    public void executeVoid(VirtualFrame frameValue) {
        specialization.executeVoid(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // The copied links still reference this node via root until updateRoot calls setRoot on
        // each of them with the copy.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ToAryNode create(RubyNode child) {
        return new ToAryNodeGen(child);
    }

    @GeneratedBy(ToAryNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * CompilationFinal back-pointer used to reach child and the coerce methods; only setRoot
         * reassigns it.
         */
        @CompilerDirectives.CompilationFinal protected ToAryNodeGen root;

        BaseNode_(ToAryNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ToAryNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[]{root.child};
        }

        /**
         * Lets the framework rerun the chain on a value already computed, without evaluating the
         * child again.
         */
        public final Object acceptAndExecute(Frame frame, Object object) {
            return this.executeDynamicObjectSpecialized((VirtualFrame)frame, object);
        }


        public abstract DynamicObject executeDynamicObjectSpecialized(VirtualFrame frameValue, Object object);

        /**
         * Evaluates the child once; the DynamicObject result is widened to Object here.
         */
        public Object execute(VirtualFrame frameValue) {
            Object object = root.child.execute(frameValue);
            return executeDynamicObjectSpecialized(frameValue, object);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * Guards are tried in index order. A DynamicObject that isRubyArray gets
         * CoerceRubyArrayNode_, and a value that isRubyArray rejects gets CoerceObjectNode_ with a
         * new BranchProfile of its own. Null means no link fits the value.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object object) {
            if (object instanceof DynamicObject) {
                DynamicObject objectCasted = (DynamicObject)object;
                if (RubyGuards.isRubyArray(objectCasted)) {
                    return CoerceRubyArrayNode_.create(root);
                }
            }
            if (!RubyGuards.isRubyArray(object)) {
                BranchProfile errorProfile = BranchProfile.create();
                return CoerceObjectNode_.create(root, errorProfile);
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
    @GeneratedBy(ToAryNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ToAryNodeGen root) {
            // Integer.MAX_VALUE keeps this link at the tail, so it is reached only when every
            // cached guard fails.
            super(root, Integer.MAX_VALUE);
        }

        public DynamicObject executeDynamicObjectSpecialized(VirtualFrame frameValue, Object object) {
            // The framework installs and runs a new link and returns its result as Object; the
            // cast holds because each coerce link returns DynamicObject.
            return (DynamicObject) uninitialized(frameValue, object);
        }

        static BaseNode_ create(ToAryNodeGen root) {
            return new UninitializedNode_(root);
        }

    }
    @GeneratedBy(ToAryNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ToAryNodeGen root) {
            // Index 0 keeps this forwarding link first. For example, an array followed by a
            // non-array value gives Polymorphic → CoerceRubyArray (1) → CoerceObject (2) →
            // Uninitialized.
            super(root, 0);
        }

        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object object) {
            // Adds a new link into the existing chain rather than replacing the polymorphic head.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, object));
        }

        public DynamicObject executeDynamicObjectSpecialized(VirtualFrame frameValue, Object object) {
            return getNext().executeDynamicObjectSpecialized(frameValue, object);
        }

        static BaseNode_ create(ToAryNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }
    @GeneratedBy(methodName = "coerceRubyArray(DynamicObject)", value = ToAryNode.class)
    private static final class CoerceRubyArrayNode_ extends BaseNode_ {

        CoerceRubyArrayNode_(ToAryNodeGen root) {
            super(root, 1);
        }

        public DynamicObject executeDynamicObjectSpecialized(VirtualFrame frameValue, Object object) {
            // The instanceof test comes first so the DynamicObject cast is only done on values
            // that are one.
            if (object instanceof DynamicObject) {
                DynamicObject objectCasted = (DynamicObject)object;
                if (RubyGuards.isRubyArray(objectCasted)) {
                    return root.coerceRubyArray(objectCasted);
                }
            }
            return getNext().executeDynamicObjectSpecialized(frameValue, object);
        }

        static BaseNode_ create(ToAryNodeGen root) {
            return new CoerceRubyArrayNode_(root);
        }

    }
    @GeneratedBy(methodName = "coerceObject(VirtualFrame, Object, BranchProfile)", value = ToAryNode.class)
    private static final class CoerceObjectNode_ extends BaseNode_ {

        /**
         * Held per link and handed to coerceObject on each call, so its state is shared by every
         * value this link handles.
         */
        private final BranchProfile errorProfile;

        CoerceObjectNode_(ToAryNodeGen root, BranchProfile errorProfile) {
            super(root, 2);
            this.errorProfile = errorProfile;
        }

        public DynamicObject executeDynamicObjectSpecialized(VirtualFrame frameValue, Object object) {
            // Same guard createNext uses for this link; arrays fall through to the next link.
            if (!RubyGuards.isRubyArray(object)) {
                return root.coerceObject(frameValue, object, errorProfile);
            }
            return getNext().executeDynamicObjectSpecialized(frameValue, object);
        }

        static BaseNode_ create(ToAryNodeGen root, BranchProfile errorProfile) {
            return new CoerceObjectNode_(root, errorProfile);
        }

    }
}
