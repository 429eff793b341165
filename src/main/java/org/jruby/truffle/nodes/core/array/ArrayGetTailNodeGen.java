/*
 * Evaluates a child node to get a Ruby array and returns whichever of ArrayGetTailNode's getTail
 * methods fits the array's element storage: null, int, long, double or object. The root node holds
 * the array child and the head of a chain of BaseNode_ specializations, and every execute call
 * goes to that head. BaseNode_.execute evaluates the child once, then walks the chain. Each
 * specialization tests its own storage guard and either calls back into root or passes the value
 * to next. The chain starts as a single UninitializedNode_, and createNext decides which
 * specialization a new value needs.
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

@GeneratedBy(ArrayGetTailNode.class)
public final class ArrayGetTailNodeGen extends ArrayGetTailNode implements SpecializedNode {

    /**
     * Child that yields the array; it is evaluated inside BaseNode_.execute, once per execution,
     * not by this class directly.
     */
    @Child private RubyNode array_;
    /**
     * Head of the specialization chain; it starts as UninitializedNode_ and is the single entry
     * point for execute, executeVoid and the reported cost.
     */
    @Child private BaseNode_ specialization_;

    /**
     * The index is passed only to the superclass; nothing in this class reads it.
     */
    private ArrayGetTailNodeGen(RubyContext context, SourceSection sourceSection, int index, RubyNode array) {
        super(context, sourceSection, index);
        this.array_ = array;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // The cost is whatever the current chain head reports, so it changes as the node
        // specializes.
        return specialization_.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // This still evaluates the array child and runs the chosen getTail method; only the result
        // is dropped.
        specialization_.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // The copy is handed to SpecializationNode.updateRoot before it is returned;
        // BaseNode_.setRoot is what allows a specialization's root field to be pointed at a
        // different ArrayGetTailNodeGen.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Callers build the node through this factory because the constructor is private, and they
     * receive it typed as ArrayGetTailNode.
     */
    public static ArrayGetTailNode create(RubyContext context, SourceSection sourceSection, int index, RubyNode array) {
        return new ArrayGetTailNodeGen(context, sourceSection, index, array);
    }

    @GeneratedBy(ArrayGetTailNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back reference to the owning node, through which specializations reach array_ and the
         * getTail methods; CompilationFinal lets compiled code treat the field as a constant.
         */
        @CompilerDirectives.CompilationFinal protected ArrayGetTailNodeGen root;

        BaseNode_(ArrayGetTailNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ArrayGetTailNodeGen) root;
        }

        /**
         * The array node is the only supplied child.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.array_};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object arrayValue) {
            // The value here has already been evaluated, so the child is not run again; the frame
            // only needs a cast to VirtualFrame.
            return executeDynamicObject_((VirtualFrame) frameValue, arrayValue);
        }

        public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue);

        /**
         * Specializations override only executeDynamicObject_, so every one of them shares this
         * path: one evaluation of the child, then the chain.
         */
        public Object execute(VirtualFrame frameValue) {
            Object arrayValue_ = root.array_.execute(frameValue);
            return executeDynamicObject_(frameValue, arrayValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * Picks the specialization for a value in a fixed order: null storage, then int, long,
         * double and object, and the first guard that holds wins. For example, an int-backed array
         * fails isNullArray, passes isIntArray and yields GetTailIntegerFixnumNode_. A value that
         * is not a DynamicObject, or one that meets none of the five guards, gets null.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (ArrayGuards.isNullArray(arrayValue_)) {
                    return GetTailNullNode_.create(root);
                }
                if (ArrayGuards.isIntArray(arrayValue_)) {
                    return GetTailIntegerFixnumNode_.create(root);
                }
                if (ArrayGuards.isLongArray(arrayValue_)) {
                    return GetTailLongFixnumNode_.create(root);
                }
                if (ArrayGuards.isDoubleArray(arrayValue_)) {
                    return GetTailFloatNode_.create(root);
                }
                if (ArrayGuards.isObjectArray(arrayValue_)) {
                    return GetTailObjectNode_.create(root);
                }
            }
            return null;
        }

        /**
         * The polymorphic node sits in front of the specializations and only forwards to next.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }
    }

    @GeneratedBy(ArrayGetTailNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ArrayGetTailNodeGen root) {
            // Integer.MAX_VALUE is the largest index in this chain. The polymorphic node takes 0,
            // and the specializations take 1 to 5 in the same order as the checks in createNext.
            super(root, 2147483647);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue) {
            // The inherited routine returns Object, so its result is cast to fit this method's
            // DynamicObject return type.
            return (DynamicObject) uninitialized(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayGetTailNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(ArrayGetTailNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ArrayGetTailNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue) {
            // The result of the ordinary merge is combined with the new node through the inherited
            // polymorphicMerge.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue));
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue) {
            // This node does no work of its own, and every value goes straight to the next node.
            return getNext().executeDynamicObject_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayGetTailNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "getTailNull(DynamicObject)", value = ArrayGetTailNode.class)
    private static final class GetTailNullNode_ extends BaseNode_ {

        GetTailNullNode_(ArrayGetTailNodeGen root) {
            super(root, 1);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue) {
            // The instanceof test is needed because the chain receives plain Object values. If
            // either the type test or the storage guard fails, the value falls through to next
            // instead of throwing.
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (ArrayGuards.isNullArray(arrayValue_)) {
                    return root.getTailNull(arrayValue_);
                }
            }
            return getNext().executeDynamicObject_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayGetTailNodeGen root) {
            return new GetTailNullNode_(root);
        }

    }

    /**
     * This has the same shape as GetTailNullNode_; the four value-storage specializations differ
     * only in their guard and in the root method they call.
     */
    @GeneratedBy(methodName = "getTailIntegerFixnum(DynamicObject)", value = ArrayGetTailNode.class)
    private static final class GetTailIntegerFixnumNode_ extends BaseNode_ {

        GetTailIntegerFixnumNode_(ArrayGetTailNodeGen root) {
            super(root, 2);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (ArrayGuards.isIntArray(arrayValue_)) {
                    return root.getTailIntegerFixnum(arrayValue_);
                }
            }
            return getNext().executeDynamicObject_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayGetTailNodeGen root) {
            return new GetTailIntegerFixnumNode_(root);
        }

    }

    @GeneratedBy(methodName = "getTailLongFixnum(DynamicObject)", value = ArrayGetTailNode.class)
    private static final class GetTailLongFixnumNode_ extends BaseNode_ {

        GetTailLongFixnumNode_(ArrayGetTailNodeGen root) {
            super(root, 3);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (ArrayGuards.isLongArray(arrayValue_)) {
                    return root.getTailLongFixnum(arrayValue_);
                }
            }
            return getNext().executeDynamicObject_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayGetTailNodeGen root) {
            return new GetTailLongFixnumNode_(root);
        }

    }

    @GeneratedBy(methodName = "getTailFloat(DynamicObject)", value = ArrayGetTailNode.class)
    private static final class GetTailFloatNode_ extends BaseNode_ {

        GetTailFloatNode_(ArrayGetTailNodeGen root) {
            super(root, 4);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (ArrayGuards.isDoubleArray(arrayValue_)) {
                    return root.getTailFloat(arrayValue_);
                }
            }
            return getNext().executeDynamicObject_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayGetTailNodeGen root) {
            return new GetTailFloatNode_(root);
        }

    }

    @GeneratedBy(methodName = "getTailObject(DynamicObject)", value = ArrayGetTailNode.class)
    private static final class GetTailObjectNode_ extends BaseNode_ {

        GetTailObjectNode_(ArrayGetTailNodeGen root) {
            super(root, 5);
        }

        @Override
        public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (ArrayGuards.isObjectArray(arrayValue_)) {
                    return root.getTailObject(arrayValue_);
                }
            }
            return getNext().executeDynamicObject_(frameValue, arrayValue);
        }

        static BaseNode_ create(ArrayGetTailNodeGen root) {
            return new GetTailObjectNode_(root);
        }

    }
}
