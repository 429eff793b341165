package org.jruby.truffle.core.format.convert;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(ToDoubleNode.class)
public final class ToDoubleNodeGen extends ToDoubleNode implements SpecializedNode {

    /**
     * Supplies the input on the execute path; executeToDouble does not touch it.
     */
    @Child private FormatNode value_;

    @Child private BaseNode_ specialization_;

    private ToDoubleNodeGen(FormatNode value) {
        this.value_ = value;
        // No conversion variant is chosen until the first value arrives.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public double executeToDouble(VirtualFrame frameValue, Object valueValue) {
        // Skips value_ entirely, so the argument given here is converted directly and can also
        // trigger specialization.
        return specialization_.executeDouble(frameValue, valueValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // updateRoot re-points the copied links at the new root through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }
    public static ToDoubleNode create(FormatNode value) {
        return new ToDoubleNodeGen(value);
    }

    @GeneratedBy(ToDoubleNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Compilation-final, so compiled code treats the root as a constant; only setRoot replaces
         * it.
         */
        @CompilerDirectives.CompilationFinal protected ToDoubleNodeGen root;

        BaseNode_(ToDoubleNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ToDoubleNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[]{this.root.value_};
        }

        public final Object acceptAndExecute(Frame frameValue, Object valueValue) {
            // Framework re-entry with a value already computed; the double result is boxed to fit
            // the Object return type.
            return executeDouble((VirtualFrame) frameValue, valueValue);
        }

        public abstract double executeDouble(VirtualFrame frameValue, Object valueValue);

        public Object execute(VirtualFrame frameValue) {
            // The child is evaluated once here, and its result is passed down the chain.
            Object valueValue_ = this.root.value_.execute(frameValue);
            return executeDouble(frameValue, valueValue_);
        }

        @SuppressWarnings("unused")
        protected final SpecializationNode createNext(Frame frameValue, Object valueValue) {
            // Int is tested first, then long, then double, matching link indexes 1 to 3, so a
            // value that passes the int test gets the int link even if the long test would also
            // accept it. Null means none of the three types fits.
            if (RubyTypesGen.isImplicitInteger(valueValue)) {
                return ToDouble0Node_.create(this.root, valueValue);
            }
            if (RubyTypesGen.isImplicitLong(valueValue)) {
                return ToDouble1Node_.create(this.root, valueValue);
            }
            if (RubyTypesGen.isImplicitDouble(valueValue)) {
                return ToDouble2Node_.create(this.root, valueValue);
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(this.root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }
    }

    @GeneratedBy(ToDoubleNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ToDoubleNodeGen root) {
            // Index Integer.MAX_VALUE keeps this link at the tail, behind every specialized link.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public double executeDouble(VirtualFrame frameValue, Object valueValue) {
            // uninitialized builds and inserts the matching link, runs it and returns Object, so
            // the result is cast back to double.
            return (double) uninitialized(frameValue, valueValue);
        }

        static BaseNode_ create(ToDoubleNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(ToDoubleNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ToDoubleNodeGen root) {
            // Index 0 places this forwarding link at the head once more than one variant is
            // present.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue) {
            // The base merge places the new link, and polymorphicMerge keeps this head in front.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
        }

        @Override
        public double executeDouble(VirtualFrame frameValue, Object valueValue) {
            // No guard of its own; it forwards to the first specialized link.
            return getNext().executeDouble(frameValue, valueValue);
        }

        static BaseNode_ create(ToDoubleNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "toDouble(int)", value = ToDoubleNode.class)
    private static final class ToDouble0Node_ extends BaseNode_ {

        /**
         * Class of the first value under the implicit int conversion; the guard and the conversion
         * below both use it.
         */
        private final Class<?> valueImplicitType;

        ToDouble0Node_(ToDoubleNodeGen root, Object valueValue) {
            super(root, 1);
            this.valueImplicitType = RubyTypesGen.getImplicitIntegerClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Int links built from values of different classes stay separate entries in the chain.
            return super.isSame(other) && this.valueImplicitType == ((ToDouble0Node_) other).valueImplicitType;
        }

        @Override
        public double executeDouble(VirtualFrame frameValue, Object valueValue) {
            if (RubyTypesGen.isImplicitInteger(valueValue, valueImplicitType)) {
                int valueValue_ = RubyTypesGen.asImplicitInteger(valueValue, this.valueImplicitType);
                return this.root.toDouble(valueValue_);
            }
            // Anything else drops to the next link and, at the end, to the uninitialized link,
            // which may add a new one.
            return getNext().executeDouble(frameValue, valueValue);
        }

        static BaseNode_ create(ToDoubleNodeGen root, Object valueValue) {
            return new ToDouble0Node_(root, valueValue);
        }
    }

    @GeneratedBy(methodName = "toDouble(long)", value = ToDoubleNode.class)
    private static final class ToDouble1Node_ extends BaseNode_ {

        /**
         * Class recorded from the first value under the implicit long conversion; only values of
         * that class take this link.
         */
        private final Class<?> valueImplicitType;

        ToDouble1Node_(ToDoubleNodeGen root, Object valueValue) {
            super(root, 2);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Long links recorded with different classes are kept apart.
            return super.isSame(other) && this.valueImplicitType == ((ToDouble1Node_) other).valueImplicitType;
        }

        @Override
        public double executeDouble(VirtualFrame frameValue, Object valueValue) {
            if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, this.valueImplicitType);
                return this.root.toDouble(valueValue_);
            }
            return getNext().executeDouble(frameValue, valueValue);
        }

        static BaseNode_ create(ToDoubleNodeGen root, Object valueValue) {
            return new ToDouble1Node_(root, valueValue);
        }
    }

    @GeneratedBy(methodName = "toDouble(double)", value = ToDoubleNode.class)
    private static final class ToDouble2Node_ extends BaseNode_ {

        /**
         * Class recorded from the first value under the implicit double conversion, checked again
         * on every call.
         */
        private final Class<?> valueImplicitType;

        ToDouble2Node_(ToDoubleNodeGen root, Object valueValue) {
            super(root, 3);
            this.valueImplicitType = RubyTypesGen.getImplicitDoubleClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Double links with different recorded classes count as different links.
            return super.isSame(other) && this.valueImplicitType == ((ToDouble2Node_) other).valueImplicitType;
        }

        @Override
        public double executeDouble(VirtualFrame frameValue, Object valueValue) {
            if (RubyTypesGen.isImplicitDouble(valueValue, valueImplicitType)) {
                double valueValue_ = RubyTypesGen.asImplicitDouble(valueValue, this.valueImplicitType);
                return this.root.toDouble(valueValue_);
            }
            return getNext().executeDouble(frameValue, valueValue);
        }

        static BaseNode_ create(ToDoubleNodeGen root, Object valueValue) {
            return new ToDouble2Node_(root, valueValue);
        }
    }
}
