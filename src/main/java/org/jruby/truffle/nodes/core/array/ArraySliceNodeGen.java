/*
 * Evaluates a child expression to an array object and returns a slice of it, bounded by the from
 * and to values handed to the superclass. It chooses among five slice routines according to the
 * array's storage kind. Every outside call forwards to a replaceable chain of specialization nodes
 * held in specialization_. The chain starts as one uninitialized link, and createNext adds the
 * matching routine when a new storage kind is seen. Each link re-tests its guard and passes the
 * value to the next link when the guard fails.
 */
package org.jruby.truffle.nodes.core.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ArraySliceNode.class)
public final class ArraySliceNodeGen extends ArraySliceNode implements SpecializedNode {

    /**
     * The operand expression. BaseNode_.execute evaluates it once per execution and feeds the
     * result to the selected slice routine.
     */
    @Child private RubyNode array_;
    /**
     * Current head of the specialization chain. The node rewrites itself by replacing this child
     * as new array kinds appear.
     */
    @Child private BaseNode_ specialization_;

    private ArraySliceNodeGen(RubyContext context, SourceSection sourceSection, int from, int to, RubyNode array) {
        super(context, sourceSection, from, to);
        this.array_ = array;
        // The chain must start uninitialized so that the first execution runs selection rather
        // than a fixed routine.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // The cost comes from the active chain, so it follows whatever specializations are
        // currently installed.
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
        // The copy's specialization nodes still point at this node as their root. updateRoot
        // repoints them at the copy through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * The constructor is private, so this is the public way to build the node.
     */
    public static ArraySliceNode create(RubyContext context, SourceSection sourceSection, int from, int to, RubyNode array) {
        return new ArraySliceNodeGen(context, sourceSection, from, to, array);
    }

    @GeneratedBy(ArraySliceNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-reference to the owning node, used to reach array_ and the slice routines.
         * Compilation-final lets compiled code treat it as a constant; only setRoot changes it
         * after construction.
         */
        protected @CompilerDirectives.CompilationFinal ArraySliceNodeGen root;

        BaseNode_(ArraySliceNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        @Override
        protected final void setRoot(Node newRoot) {
            this.root = (ArraySliceNodeGen) newRoot;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Lists the operand child so the specialization machinery knows which value it
            // supplies to acceptAndExecute.
            return new Node[] {root.array_};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object arrayValue) {
            // Entry point for a value that has already been evaluated. The frame is cast because
            // every execute path here works on a VirtualFrame.
            return executeDynamicObject_((VirtualFrame) frameValue, arrayValue);
        }

        public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue);

        public Object execute(VirtualFrame frameValue) {
            // The operand is evaluated before dispatch. Each link in the chain receives this same
            // computed value, and none of them re-executes the child.
            Object arrayValue_ = root.array_.execute(frameValue);
            return executeDynamicObject_(frameValue, arrayValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            // Slicing has no side-effect-only path, so the result is computed and discarded.
            execute(frameValue);
        }

        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue) {
            // Guards are tried in this order and the first match wins. A value that is not a
            // DynamicObject, or an array passing none of the guards, gets null, meaning no
            // specialization applies.
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (ArrayGuards.isNullArray(arrayValue_)) {
                    return SliceNullNode_.create(root);
                }
                if (ArrayGuards.isIntArray(arrayValue_)) {
                    return SliceIntegerFixnumNode_.create(root);
                }
                if (ArrayGuards.isLongArray(arrayValue_)) {
                    return SliceLongFixnumNode_.create(root);
                }
                if (ArrayGuards.isDoubleArray(arrayValue_)) {
                    return SliceFloatNode_.create(root);
                }
                if (ArrayGuards.isObjectArray(arrayValue_)) {
                    return SliceObjectNode_.create(root);
                }
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            // Supplies the dispatching head used when more than one specialization has to be kept
            // in the chain.
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }
    }

    @GeneratedBy(ArraySliceNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ArraySliceNodeGen root) {
            // The largest index keeps this link after every real specialization, at the end of the
            // chain, where it catches values none of them accept.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue) {
            // Hands the value to the base class's uninitialized, which runs createNext, installs
            // the chosen link and returns its result. The cast holds because every slice routine
            // returns a DynamicObject.
            return (DynamicObject) uninitialized(frameValue, arrayValue);
        }

        static BaseNode_ create(ArraySliceNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(ArraySliceNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ArraySliceNodeGen root) {
            // Index 0 places this dispatcher ahead of the specializations.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue) {
            // Merges as the base class would, then lets polymorphicMerge fold the new link into
            // the polymorphic chain.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue));
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue) {
            // Does no slicing itself; all work happens in the links after it.
            return getNext().executeDynamicObject_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArraySliceNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "sliceNull(DynamicObject)", value = ArraySliceNode.class)
    private static final class SliceNullNode_ extends BaseNode_ {

        SliceNullNode_(ArraySliceNodeGen root) {
            // Indices 1 to 5 follow the guard order in createNext, so null storage is tested
            // first.
            super(root, 1);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue) {
            // The guard is repeated at run time because a link installed for one array can later
            // see an array with other storage. On failure the value moves down the chain and ends
            // at the uninitialized link if nothing takes it.
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (ArrayGuards.isNullArray(arrayValue_)) {
                    return root.sliceNull(arrayValue_);
                }
            }
            return getNext().executeDynamicObject_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArraySliceNodeGen root) {
            return new SliceNullNode_(root);
        }
    }

    @GeneratedBy(methodName = "sliceIntegerFixnum(DynamicObject)", value = ArraySliceNode.class)
    private static final class SliceIntegerFixnumNode_ extends BaseNode_ {

        SliceIntegerFixnumNode_(ArraySliceNodeGen root) {
            super(root, 2);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                // Same guard-then-fall-through pattern, here for int-backed storage.
                if (ArrayGuards.isIntArray(arrayValue_)) {
                    return root.sliceIntegerFixnum(arrayValue_);
                }
            }
            return getNext().executeDynamicObject_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArraySliceNodeGen root) {
            return new SliceIntegerFixnumNode_(root);
        }
    }

    @GeneratedBy(methodName = "sliceLongFixnum(DynamicObject)", value = ArraySliceNode.class)
    private static final class SliceLongFixnumNode_ extends BaseNode_ {

        SliceLongFixnumNode_(ArraySliceNodeGen root) {
            super(root, 3);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                // Same pattern for long-backed storage, which needs a separate routine from the
                // int case.
                if (ArrayGuards.isLongArray(arrayValue_)) {
                    return root.sliceLongFixnum(arrayValue_);
                }
            }
            return getNext().executeDynamicObject_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArraySliceNodeGen root) {
            return new SliceLongFixnumNode_(root);
        }
    }

    @GeneratedBy(methodName = "sliceFloat(DynamicObject)", value = ArraySliceNode.class)
    private static final class SliceFloatNode_ extends BaseNode_ {

        SliceFloatNode_(ArraySliceNodeGen root) {
            super(root, 4);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                // Same pattern for double-backed storage.
                if (ArrayGuards.isDoubleArray(arrayValue_)) {
                    return root.sliceFloat(arrayValue_);
                }
            }
            return getNext().executeDynamicObject_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArraySliceNodeGen root) {
            return new SliceFloatNode_(root);
        }
    }

    @GeneratedBy(methodName = "sliceObject(DynamicObject)", value = ArraySliceNode.class)
    private static final class SliceObjectNode_ extends BaseNode_ {

        SliceObjectNode_(ArraySliceNodeGen root) {
            super(root, 5);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                // Object storage is tested last in createNext, so it is only chosen after the
                // primitive kinds have been ruled out.
                if (ArrayGuards.isObjectArray(arrayValue_)) {
                    return root.sliceObject(arrayValue_);
                }
            }
            return getNext().executeDynamicObject_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArraySliceNodeGen root) {
            return new SliceObjectNode_(root);
        }
    }
}
