/*
 * Converts a value to a Ruby Proc, with separate routes for nil, for an existing Proc and for any
 * other value. The outer node holds the child and the head of a specialization chain, and every
 * execute entry forwards to that chain. On first sight of a value, createNext tests nil, then
 * Proc, then the non-Proc guard. The last route gets its own call node and BranchProfile, which
 * doObject uses. Each installed node rechecks its guard per call and passes failures to getNext.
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
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;

@GeneratedBy(ToProcNode.class)
public final class ToProcNodeGen extends ToProcNode implements SpecializedNode {

    /**
     * Evaluated by the chain's execute to supply the value to convert.
     */
    @Child private RubyNode child_;
    /**
     * Head of the specialization chain; starts uninitialized and decides which route runs.
     */
    @Child private BaseNode_ specialization_;

    private ToProcNodeGen(RubyNode child) {
        this.child_ = child;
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
        // updateRoot re-points each chain node's root at the copy, so doNil, doRubyProc and
        // doObject run on the copy.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ToProcNode create(RubyNode child) {
        return new ToProcNodeGen(child);
    }

    @GeneratedBy(ToProcNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected ToProcNodeGen root;

        BaseNode_(ToProcNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ToProcNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.child_};
        }

        public final Object acceptAndExecute(Frame frameValue, Object childValue) {
            // Runs the generic dispatch on the value that caused a new node to be installed.
            return executeDynamicObject_((VirtualFrame) frameValue, childValue);
        }

        public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object childValue);

        public Object execute(VirtualFrame frameValue) {
            Object childValue_ = root.child_.execute(frameValue);
            // The child is evaluated before dispatch, so executeVoid still evaluates and converts
            // it.
            return executeDynamicObject_(frameValue, childValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        protected final SpecializationNode createNext(Frame frameValue, Object childValue) {
            // Nil is tested before the DynamicObject test. If nil matches, createNext returns the
            // nil case here, so the Proc and object cases are not considered for that value.
            if (root.isNil(childValue)) {
                return NilNode_.create(root);
            } else if (childValue instanceof DynamicObject) {
                DynamicObject childValue_ = (DynamicObject) childValue;
                if (RubyGuards.isRubyProc(childValue_)) {
                    return RubyProcNode_.create(root);
                }
            }
            // Any value that is not a Proc, including values that are not DynamicObject, takes the
            // object route.
            if (!RubyGuards.isRubyProc(childValue)) {
                // The call node and profile are created once per object specialization and reused
                // on every later call through it.
                CallDispatchHeadNode toProc = root.createCallNode();
                BranchProfile errorProfile = BranchProfile.create();
                return ObjectNode_.create(root, toProc, errorProfile);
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

    @GeneratedBy(ToProcNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ToProcNodeGen root) {
            // Integer.MAX_VALUE is above every other index used here (0 to 3).
            super(root, 2147483647);
        }

        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object childValue) {
            // Lets the library select and install a route, then returns its result as a
            // DynamicObject.
            return (DynamicObject) uninitialized(frameValue, childValue);
        }

        static BaseNode_ create(ToProcNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(ToProcNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ToProcNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object childValue) {
            // Merges a new route into the chain while this node stays at its head.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, childValue));
        }

        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object childValue) {
            // Does no test of its own and forwards to the first installed route.
            return getNext().executeDynamicObject_(frameValue, childValue);
        }

        static BaseNode_ create(ToProcNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "doNil(Object)", value = ToProcNode.class)
    private static final class NilNode_ extends BaseNode_ {

        NilNode_(ToProcNodeGen root) {
            // Index 1 matches nil's first place in createNext's order; the Proc case is 2 and the
            // object case is 3.
            super(root, 1);
        }

        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object childValue) {
            // isNil is asked of the outer node, so each call repeats the same test createNext
            // used.
            if (root.isNil(childValue)) {
                return root.doNil(childValue);
            }
            // Non-nil values move down the chain, possibly to the uninitialized node, which may
            // add a route.
            return getNext().executeDynamicObject_(frameValue, childValue);
        }

        static BaseNode_ create(ToProcNodeGen root) {
            return new NilNode_(root);
        }

    }

    @GeneratedBy(methodName = "doRubyProc(DynamicObject)", value = ToProcNode.class)
    private static final class RubyProcNode_ extends BaseNode_ {

        RubyProcNode_(ToProcNodeGen root) {
            super(root, 2);
        }

        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object childValue) {
            if (childValue instanceof DynamicObject) {
                DynamicObject childValue_ = (DynamicObject) childValue;
                if (RubyGuards.isRubyProc(childValue_)) {
                    // This route is taken only when the value is a DynamicObject that passes the
                    // Proc guard.
                    return root.doRubyProc(childValue_);
                }
            }
            return getNext().executeDynamicObject_(frameValue, childValue);
        }

        static BaseNode_ create(ToProcNodeGen root) {
            return new RubyProcNode_(root);
        }

    }

    @GeneratedBy(methodName = "doObject(VirtualFrame, Object, CallDispatchHeadNode, BranchProfile)", value = ToProcNode.class)
    private static final class ObjectNode_ extends BaseNode_ {

        /**
         * Child call node passed to doObject; held here so it stays in the tree across calls.
         */
        @Child private CallDispatchHeadNode toProc;
        /**
         * Per-specialization profile handed to doObject along with the call node.
         */
        private final BranchProfile errorProfile;

        ObjectNode_(ToProcNodeGen root, CallDispatchHeadNode toProc, BranchProfile errorProfile) {
            super(root, 3);
            this.toProc = toProc;
            this.errorProfile = errorProfile;
        }

        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object childValue) {
            // The guard is the inverse of the Proc case; a Proc falls through to the next node.
            if (!RubyGuards.isRubyProc(childValue)) {
                return root.doObject(frameValue, childValue, toProc, errorProfile);
            }
            return getNext().executeDynamicObject_(frameValue, childValue);
        }

        static BaseNode_ create(ToProcNodeGen root, CallDispatchHeadNode toProc, BranchProfile errorProfile) {
            return new ObjectNode_(root, toProc, errorProfile);
        }

    }

}
