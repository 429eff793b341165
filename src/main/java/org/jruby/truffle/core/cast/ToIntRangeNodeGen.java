/*
 * Converts a Ruby range object into an int range by choosing a conversion for the kind of range it
 * sees. The outer node holds the range child and the head of a chain of specialization nodes, and
 * every execute entry forwards to that chain. The chain starts as an uninitialized node. When a
 * value reaches it, createNext tests the int, long and object range guards in that order and
 * installs the first match, which then calls intRange, longRange or objectRange on the outer node.
 * Each installed node rechecks its own guard on every call and hands the value to getNext when the
 * guard fails.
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

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

@GeneratedBy(ToIntRangeNode.class)
public final class ToIntRangeNodeGen extends ToIntRangeNode implements SpecializedNode {

    /**
     * Evaluated by the chain's execute to produce the value to convert, and exposed through
     * getSuppliedChildren.
     */
    @Child private RubyNode range_;
    /**
     * Head of the specialization chain; every entry point delegates here, so the chain's current
     * shape decides which conversion runs.
     */
    @Child private BaseNode_ specialization_;

    private ToIntRangeNodeGen(RubyNode range) {
        this.range_ = range;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost is read from the chain head, so it tracks which specializations are currently
        // installed.
        return specialization_.getNodeCost();
    }

    @Override
    public DynamicObject executeToIntRange(VirtualFrame frameValue, DynamicObject rangeValue) {
        // Entry for callers that already hold the range, so range_ is not evaluated.
        return specialization_.executeDynamicObject1(frameValue, rangeValue);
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
        // After copying, updateRoot re-points the chain's root fields at the copy; otherwise the
        // copy's specializations would call intRange and the others on the original node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ToIntRangeNode create(RubyNode range) {
        return new ToIntRangeNodeGen(range);
    }

    @GeneratedBy(ToIntRangeNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Compiled code may treat this as a constant; it changes only through setRoot, for example
         * after deepCopy.
         */
        @CompilerDirectives.CompilationFinal protected ToIntRangeNodeGen root;

        BaseNode_(ToIntRangeNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ToIntRangeNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.range_};
        }

        public final Object acceptAndExecute(Frame frameValue, Object rangeValue) {
            // Casts the generic Frame to VirtualFrame and runs the normal dispatch; the library
            // uses this to execute a newly installed node on the value that caused it.
            return executeDynamicObject_((VirtualFrame) frameValue, rangeValue);
        }

        public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object rangeValue);

        /**
         * Default path widens to Object and reuses the generic dispatch; the specialization nodes
         * override it to skip the instanceof test.
         */
        public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject rangeValue) {
            return executeDynamicObject_(frameValue, rangeValue);
        }

        public Object execute(VirtualFrame frameValue) {
            // The child is evaluated first, and its result is then dispatched down the chain.
            Object rangeValue_ = root.range_.execute(frameValue);
            return executeDynamicObject_(frameValue, rangeValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            // The result is dropped, but the child and the conversion still run, so their side
            // effects and errors still happen.
            execute(frameValue);
        }

        /**
         * The guards are tried in a fixed order (int, long, object) and the first match wins. A
         * value that is not a DynamicObject, or that matches no guard, yields null, meaning no
         * specialization accepts it.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object rangeValue) {
            if (rangeValue instanceof DynamicObject) {
                DynamicObject rangeValue_ = (DynamicObject) rangeValue;
                if (RubyGuards.isIntRange(rangeValue_)) {
                    return IntRangeNode_.create(root);
                } else if (RubyGuards.isLongRange(rangeValue_)) {
                    return LongRangeNode_.create(root);
                } else if (RubyGuards.isObjectRange(rangeValue_)) {
                    return ObjectRangeNode_.create(root);
                }
            }
            return null;
        }

        /**
         * Used as the chain head once more than one specialization is installed.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            // The cast holds because every node in this chain extends BaseNode_.
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(ToIntRangeNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ToIntRangeNodeGen root) {
            // Integer.MAX_VALUE is above every other index used here (0 to 3).
            super(root, 2147483647);
        }

        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object rangeValue) {
            // The uninitialized hook picks and installs a specialization through createNext and
            // returns its result, which is cast back to DynamicObject.
            return (DynamicObject) uninitialized(frameValue, rangeValue);
        }

        static BaseNode_ create(ToIntRangeNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(ToIntRangeNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ToIntRangeNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object rangeValue) {
            // Folds a newly created specialization into the chain while keeping this node at the
            // head.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, rangeValue));
        }

        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object rangeValue) {
            // Does no test of its own; the first installed specialization does the work.
            return getNext().executeDynamicObject_(frameValue, rangeValue);
        }

        static BaseNode_ create(ToIntRangeNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "intRange(DynamicObject)", value = ToIntRangeNode.class)
    private static final class IntRangeNode_ extends BaseNode_ {

        IntRangeNode_(ToIntRangeNodeGen root) {
            // Indices 1 to 3 follow the order in which createNext tries the guards.
            super(root, 1);
        }

        public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject rangeValue) {
            // The guard is rechecked on each call because the same chain may serve other range
            // kinds.
            if (RubyGuards.isIntRange(rangeValue)) {
                return root.intRange(rangeValue);
            }
            return getNext().executeDynamicObject1(frameValue, rangeValue);
        }

        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object rangeValue) {
            if (rangeValue instanceof DynamicObject) {
                DynamicObject rangeValue_ = (DynamicObject) rangeValue;
                if (RubyGuards.isIntRange(rangeValue_)) {
                    return root.intRange(rangeValue_);
                }
            }
            // A non-DynamicObject value or a failing guard moves down the chain, which can end at
            // the uninitialized node and install another case.
            return getNext().executeDynamicObject_(frameValue, rangeValue);
        }

        static BaseNode_ create(ToIntRangeNodeGen root) {
            return new IntRangeNode_(root);
        }

    }

    @GeneratedBy(methodName = "longRange(VirtualFrame, DynamicObject)", value = ToIntRangeNode.class)
    private static final class LongRangeNode_ extends BaseNode_ {

        LongRangeNode_(ToIntRangeNodeGen root) {
            super(root, 2);
        }

        public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject rangeValue) {
            // Unlike intRange, longRange also receives the frame.
            if (RubyGuards.isLongRange(rangeValue)) {
                return root.longRange(frameValue, rangeValue);
            }
            return getNext().executeDynamicObject1(frameValue, rangeValue);
        }

        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object rangeValue) {
            if (rangeValue instanceof DynamicObject) {
                DynamicObject rangeValue_ = (DynamicObject) rangeValue;
                if (RubyGuards.isLongRange(rangeValue_)) {
                    return root.longRange(frameValue, rangeValue_);
                }
            }
            return getNext().executeDynamicObject_(frameValue, rangeValue);
        }

        static BaseNode_ create(ToIntRangeNodeGen root) {
            return new LongRangeNode_(root);
        }

    }

    @GeneratedBy(methodName = "objectRange(VirtualFrame, DynamicObject)", value = ToIntRangeNode.class)
    private static final class ObjectRangeNode_ extends BaseNode_ {

        ObjectRangeNode_(ToIntRangeNodeGen root) {
            super(root, 3);
        }

        public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject rangeValue) {
            // Last case in createNext's order, reached only after the int and long guards fail.
            if (RubyGuards.isObjectRange(rangeValue)) {
                return root.objectRange(frameValue, rangeValue);
            }
            return getNext().executeDynamicObject1(frameValue, rangeValue);
        }

        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object rangeValue) {
            if (rangeValue instanceof DynamicObject) {
                DynamicObject rangeValue_ = (DynamicObject) rangeValue;
                if (RubyGuards.isObjectRange(rangeValue_)) {
                    return root.objectRange(frameValue, rangeValue_);
                }
            }
            return getNext().executeDynamicObject_(frameValue, rangeValue);
        }

        static BaseNode_ create(ToIntRangeNodeGen root) {
            return new ObjectRangeNode_(root);
        }

    }

}
