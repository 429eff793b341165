package org.jruby.truffle.format.nodes.type;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.format.nodes.PackNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ToDoubleNode.class)
public final class ToDoubleNodeGen extends ToDoubleNode implements SpecializedNode {

    /**
     * Operand evaluated only on the execute path; executeToDouble skips it and uses the supplied
     * value.
     */
    @Node.Child private PackNode value_;
    /**
     * Current chain head, replaced as new operand types are seen; starts uninitialized.
     */
    @Node.Child private BaseNode_ specialization_;

    private ToDoubleNodeGen(RubyContext context, PackNode value) {
        super(context);
        this.value_ = value;
        this.specialization_ = UninitializedNode_.create(this);
    }

    /**
     * Cost follows the installed chain node, for example monomorphic after only Integer values and
     * polymorphic once both Integer and Double have appeared.
     */
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public double executeToDouble(VirtualFrame frameValue, Object value) {
        // Lets other nodes convert a value they have already computed, going through the same
        // specializations as execute without evaluating value_.
        return specialization_.executeDouble(frameValue, value);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        // Evaluates value_ inside the chain and returns the double boxed as an Object.
        return specialization_.execute(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // updateRoot calls setRoot on each chain node so the copy's specializations dispatch to
        // the copied root and its value_ child.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ToDoubleNode create(RubyContext context, PackNode value) {
        return new ToDoubleNodeGen(context, value);
    }

    @GeneratedBy(ToDoubleNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Compilation-final so compiled code can fold the root reference; only setRoot changes it,
         * during deepCopy.
         */
        protected @CompilerDirectives.CompilationFinal ToDoubleNodeGen root;

        BaseNode_(ToDoubleNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ToDoubleNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.value_};
        }

        /**
         * Framework entry that forwards to the typed double path after casting the frame.
         */
        public final Object acceptAndExecute(Frame frame, Object value) {
            return executeDouble((VirtualFrame) frame, value);
        }

        public abstract double executeDouble(VirtualFrame frameValue, Object value);

        public Object execute(VirtualFrame frameValue) {
            Object valueValue_ = root.value_.execute(frameValue);
            return executeDouble(frameValue, valueValue_);
        }

        protected final SpecializationNode createNext(Frame frameValue, Object value) {
            if (value instanceof Integer) {
                return ToDouble0Node_.create(root);
            }
            if (value instanceof Long) {
                return ToDouble1Node_.create(root);
            }
            if (value instanceof Double) {
                return ToDouble2Node_.create(root);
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

    @GeneratedBy(ToDoubleNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ToDoubleNodeGen root) {
            // The maximum index places this node last, so it runs only when no specialized node
            // accepted the value.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public double executeDouble(VirtualFrame frameValue, Object value) {
            // Asks the framework to create and link the right node for this value and run it; the
            // boxed result is unboxed to double.
            return (double)uninitialized(frameValue, value);
        }

        static BaseNode_ create(ToDoubleNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(ToDoubleNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ToDoubleNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object value) {
            // Adds the new specialization into the existing polymorphic chain rather than
            // rewriting the head again.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, value));
        }

        @Override
        public double executeDouble(VirtualFrame frameValue, Object value) {
            // Holds no conversion logic; it only passes the value to the first specialized node
            // behind it.
            return getNext().executeDouble(frameValue, value);
        }

        static BaseNode_ create(ToDoubleNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "toDouble(VirtualFrame, int)", value = ToDoubleNode.class)
    private static final class ToDouble0Node_ extends BaseNode_ {

        ToDouble0Node_(ToDoubleNodeGen root) {
            super(root, 1);
        }

        @Override
        public double executeDouble(VirtualFrame frameValue, Object value) {
            // An Integer is unboxed and handed to the int overload; other types go on down the
            // chain.
            if (value instanceof Integer) {
                int value_ = (int) value;
                return root.toDouble(frameValue, value_);
            }
            return getNext().executeDouble(frameValue, value);
        }

        static BaseNode_ create(ToDoubleNodeGen root) {
            return new ToDouble0Node_(root);
        }
    }

    @GeneratedBy(methodName = "toDouble(VirtualFrame, long)", value = ToDoubleNode.class)
    private static final class ToDouble1Node_ extends BaseNode_ {

        ToDouble1Node_(ToDoubleNodeGen root) {
            super(root, 2);
        }

        @Override
        public double executeDouble(VirtualFrame frameValue, Object value) {
            // The Long test keeps this node from claiming values of other types that reach it in a
            // polymorphic chain.
            if (value instanceof Long) {
                long value_ = (long) value;
                return root.toDouble(frameValue, value_);
            }
            return getNext().executeDouble(frameValue, value);
        }

        static BaseNode_ create(ToDoubleNodeGen root) {
            return new ToDouble1Node_(root);
        }
    }

    @GeneratedBy(methodName = "toDouble(VirtualFrame, double)", value = ToDoubleNode.class)
    private static final class ToDouble2Node_ extends BaseNode_ {

        ToDouble2Node_(ToDoubleNodeGen root) {
            super(root, 3);
        }

        @Override
        public double executeDouble(VirtualFrame frameValue, Object value) {
            // Double values still go through the root's double overload instead of being returned
            // directly, so any handling defined there applies.
            if (value instanceof Double) {
                double value_ = (double) value;
                return root.toDouble(frameValue, value_);
            }
            return getNext().executeDouble(frameValue, value);
        }

        static BaseNode_ create(ToDoubleNodeGen root) {
            return new ToDouble2Node_(root);
        }
    }
}
