/*
 * Evaluates a Ruby array operand and a required-capacity operand, then dispatches to one of four
 * generalize operations of ArrayGeneralizeNode, chosen by the array's storage kind: null, int,
 * long or double. Dispatch runs through a chain of specialization nodes held in specialization_.
 * The chain starts as an uninitialized node; on its first run that node asks createNext for a node
 * matching the values seen, and the SpecializationNode library inserts it. Each specialized node
 * checks its guard and passes any other values, already evaluated, to the next node, so the
 * children run once per execution. The root also records in requiredCapacityType_ whether the
 * capacity child has returned only Integer values, so later runs can ask it for a primitive int.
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
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ArrayGeneralizeNode.class)
public final class ArrayGeneralizeNodeGen extends ArrayGeneralizeNode implements SpecializedNode {

    /**
     * Operand that produces the array; every frame-based path executes it before
     * requiredCapacity_.
     */
    @Node.Child private RubyNode array_;
    @Node.Child private RubyNode requiredCapacity_;

    /**
     * Profile of what requiredCapacity_ has returned: null before any frame-based run, int.class
     * while every value has been an Integer, and Object.class once anything else is seen. It is
     * compilation-final, so compiled code treats it as a constant; executeRequiredCapacity_
     * manages its transitions.
     */
    @CompilerDirectives.CompilationFinal private Class<?> requiredCapacityType_;

    /**
     * Head of the specialization chain. Every execute entry point delegates here, and the library
     * replaces this child as specializations are added.
     */
    @Node.Child private BaseNode_ specialization_;

    private ArrayGeneralizeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode requiredCapacity) {
        super(context, sourceSection);
        this.array_ = array;
        this.requiredCapacity_ = requiredCapacity;
        // A new node starts unspecialized, because no specialization can be chosen until the first
        // execution supplies concrete values.
        this.specialization_ = UninitializedNode_.create(this);
    }

    /**
     * Reports the cost of the current chain head, so the node's cost changes as it specializes.
     */
    public NodeCost getCost() {
        return this.specialization_.getNodeCost();
    }

    @Override
    public Object executeGeneralize(DynamicObject array, int requiredCapacity) {
        return this.specialization_.execute1(array, requiredCapacity);
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return this.specialization_.execute0(frame);
    }

    @Override
    public void executeVoid(VirtualFrame frame) {
        // The children are still evaluated and the dispatch still runs; only the result is
        // discarded.
        this.specialization_.executeVoid(frame);
    }

    @Override
    public DynamicObject executeDynamicObject(VirtualFrame frame) {
        return this.specialization_.executeDynamicObject(frame);
    }

    public SpecializationNode getSpecializationNode() {
        return this.specialization_;
    }

    @Override
    public Node deepCopy() {
        // A plain copy would leave the copied chain's root fields pointing at this node;
        // updateRoot re-targets them at the copy, which is what setRoot below exists for.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ArrayGeneralizeNode create(RubyContext context, SourceSection sourceSection, RubyNode array,
            RubyNode requiredCapacity) {
        return new ArrayGeneralizeNodeGen(context, sourceSection, array, requiredCapacity);
    }

    @GeneratedBy(ArrayGeneralizeNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Owning node whose children and generalize methods the chain uses. Only the constructor
         * and setRoot write it.
         */
        @CompilerDirectives.CompilationFinal protected ArrayGeneralizeNodeGen root;

        BaseNode_(ArrayGeneralizeNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ArrayGeneralizeNodeGen) root;
        }

        /**
         * Hands the two operand children to the specialization library in the same order as the
         * values passed to createNext and executeDynamicObject_.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[] {this.root.array_, this.root.requiredCapacity_};
        }

        public final Object acceptAndExecute(Frame frame, Object arrayValue, Object requiredCapacityValue) {
            // The frame is ignored because both values are already evaluated.
            return this.executeDynamicObject_(arrayValue, requiredCapacityValue);
        }

        /**
         * Untyped dispatch step: an implementation either handles the values or passes them
         * unchanged to the next node.
         */
        public abstract DynamicObject executeDynamicObject_(Object arrayValue, Object requiredCapacityValue);

        /**
         * Default for the typed entry: box the int and take the untyped path. The four specialized
         * nodes override this so they can test their guard without boxing.
         */
        public Object execute1(DynamicObject arrayValue, int requiredCapacityValue) {
            return this.executeDynamicObject_(arrayValue, requiredCapacityValue);
        }

        public Object execute0(VirtualFrame frame) {
            // The array is evaluated before the capacity, so side effects in the two children
            // always happen in that order.
            Object arrayValue_ = this.root.array_.execute(frame);
            Object requiredCapacityValue_ = this.executeRequiredCapacity_(frame);
            return this.executeDynamicObject_(arrayValue_, requiredCapacityValue_);
        }

        public void executeVoid(VirtualFrame frame) {
            this.execute0(frame);
        }

        public DynamicObject executeDynamicObject(VirtualFrame frame) {
            return (DynamicObject) this.execute0(frame);
        }

        /**
         * Picks a specialization for values that no existing node accepted. Two checks must pass
         * first: the array must be a DynamicObject and RubyTypesGen must accept the capacity as an
         * implicit integer. The storage checks then run in a fixed order (null, int, long, double)
         * and the first match wins. An array with other storage, or values that fail the first
         * checks, yields null, so no node is built here. Example: an int-storage array with
         * capacity 8 produces a GeneralizeIntNode_ that records the implicit integer class of 8.
         */
        protected final SpecializationNode createNext(Frame frame, Object arrayValue, Object requiredCapacityValue) {
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(requiredCapacityValue)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (ArrayGuards.isNullArray(arrayValue_)) {
                    return GeneralizeNullNode_.create(this.root, requiredCapacityValue);
                }
                if (ArrayGuards.isIntArray(arrayValue_)) {
                    return GeneralizeIntNode_.create(this.root, requiredCapacityValue);
                }
                if (ArrayGuards.isLongArray(arrayValue_)) {
                    return GeneralizeLongNode_.create(this.root, requiredCapacityValue);
                }
                if (ArrayGuards.isDoubleArray(arrayValue_)) {
                    return GeneralizeDoubleNode_.create(this.root, requiredCapacityValue);
                }
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            // Supplies the node the library places at the chain head when it makes the chain
            // polymorphic.
            return PolymorphicNode_.create(this.root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) this.next;
        }

        /**
         * Evaluates the capacity child according to requiredCapacityType_. With int.class it asks
         * for a primitive int. If the child then returns something else, the profile drops for
         * good to Object.class and the actual value is returned. With Object.class the generic
         * execute is always used.
         */
        protected final Object executeRequiredCapacity_(Frame frame) {
            Class<?> requiredCapacityType_ = this.root.requiredCapacityType_;
            try {
                if (requiredCapacityType_ == int.class) {
                    return this.root.requiredCapacity_.executeInteger((VirtualFrame) frame);
                } else if (requiredCapacityType_ == null) {
                    // The profile is about to be written for the first time, so compiled code that
                    // assumed it constant is invalidated and execution continues in the
                    // interpreter.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> _type = Object.class;
                    try {
                        // Example: a child returning Integer 16 sets the profile to int.class and
                        // returns 16, while a Long value would set Object.class.
                        Object _value = this.root.requiredCapacity_.execute((VirtualFrame) frame);
                        if (_value instanceof Integer) {
                            _type = int.class;
                        } else {
                            _type = Object.class;
                        }
                        return _value;
                    } finally {
                        // Written in finally so the profile leaves the null state even if the
                        // child throws; in that case it records the initial Object.class.
                        this.root.requiredCapacityType_ = _type;
                    }
                } else {
                    return this.root.requiredCapacity_.execute((VirtualFrame) frame);
                }
            } catch (UnexpectedResultException ex) {
                this.root.requiredCapacityType_ = Object.class;
                return ex.getResult();
            }
        }

    }
    @GeneratedBy(ArrayGeneralizeNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ArrayGeneralizeNodeGen root) {
            // The largest possible index keeps this node after every real specialization in the
            // chain order.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object requiredCapacityValue) {
            return (DynamicObject) this.uninitialized(null, arrayValue, requiredCapacityValue);
        }

        static BaseNode_ create(ArrayGeneralizeNodeGen root) {
            return new UninitializedNode_(root);
        }

    }
    @GeneratedBy(ArrayGeneralizeNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ArrayGeneralizeNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arrayValue, Object requiredCapacityValue) {
            // Runs the library's default merge of a newly created node, then lets polymorphicMerge
            // fold the result into the polymorphic chain.
            return this.polymorphicMerge(newNode, super.merge(newNode, frame, arrayValue, requiredCapacityValue));
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object requiredCapacityValue) {
            return this.getNext().executeDynamicObject_(arrayValue, requiredCapacityValue);
        }

        static BaseNode_ create(ArrayGeneralizeNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }
    @GeneratedBy(methodName = "generalizeNull(DynamicObject, int)", value = ArrayGeneralizeNode.class)
    private static final class GeneralizeNullNode_ extends BaseNode_ {

        /**
         * Implicit integer class of the capacity value that created this node. Later capacity
         * values must convert from this same class to be accepted here.
         */
        private final Class<?> requiredCapacityImplicitType;

        GeneralizeNullNode_(ArrayGeneralizeNodeGen root, Object requiredCapacityValue) {
            super(root, 1);
            this.requiredCapacityImplicitType = RubyTypesGen.getImplicitIntegerClass(requiredCapacityValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Two nodes of this kind count as the same only if they also record the same implicit
            // class, so a capacity that arrives through a different class gets its own node.
            return super.isSame(other) && this.requiredCapacityImplicitType == ((GeneralizeNullNode_) other).requiredCapacityImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frame) {
            // The frame path uses the typed evaluation below instead of the base class's untyped
            // one.
            return this.executeDynamicObject(frame);
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frame) {
            DynamicObject arrayValue_;
            try {
                // Asks the array child for a DynamicObject directly; if the child produces
                // something else, UnexpectedResultException carries that value.
                arrayValue_ = this.root.array_.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                // The capacity child is evaluated even on this failure path, so both children run
                // exactly once before their values go to the next node, which never re-executes
                // them.
                Object requiredCapacityValue = this.executeRequiredCapacity_(frame);
                return this.getNext().executeDynamicObject_(ex.getResult(), requiredCapacityValue);
            }
            int requiredCapacityValue_;
            try {
                // If the recorded class is int, the child is asked for a primitive int. Otherwise
                // the value is taken generically and expectImplicitInteger converts it from the
                // recorded class, throwing UnexpectedResultException when it cannot.
                if (this.requiredCapacityImplicitType == int.class) {
                    requiredCapacityValue_ = this.root.requiredCapacity_.executeInteger(frame);
                } else {
                    Object requiredCapacityValue__ = this.executeRequiredCapacity_(frame);
                    requiredCapacityValue_ = RubyTypesGen.expectImplicitInteger(requiredCapacityValue__, this.requiredCapacityImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // The capacity did not fit this node, so the raw value goes on together with the
                // already evaluated array.
                return this.getNext().executeDynamicObject_(arrayValue_, ex.getResult());
            }
            // The storage guard is checked only after both children have run; an array with a
            // different storage kind falls through to the next node with the typed values.
            if (ArrayGuards.isNullArray(arrayValue_)) {
                return this.root.generalizeNull(arrayValue_, requiredCapacityValue_);
            }
            return this.getNext().executeDynamicObject_(arrayValue_, requiredCapacityValue_);
        }

        @Override
        public Object execute1(DynamicObject arrayValue, int requiredCapacityValue) {
            // Typed entry: no conversion is needed because the capacity is already an int.
            if (ArrayGuards.isNullArray(arrayValue)) {
                return this.root.generalizeNull(arrayValue, requiredCapacityValue);
            }
            return this.getNext().execute1(arrayValue, requiredCapacityValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object requiredCapacityValue) {
            // Untyped entry used by the chain: the array must be a DynamicObject and the capacity
            // must convert from the recorded class before the storage guard is tested.
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(requiredCapacityValue, this.requiredCapacityImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int requiredCapacityValue_ = RubyTypesGen.asImplicitInteger(requiredCapacityValue, this.requiredCapacityImplicitType);
                if (ArrayGuards.isNullArray(arrayValue_)) {
                    return this.root.generalizeNull(arrayValue_, requiredCapacityValue_);
                }
            }
            return this.getNext().executeDynamicObject_(arrayValue, requiredCapacityValue);
        }

        static BaseNode_ create(ArrayGeneralizeNodeGen root, Object requiredCapacityValue) {
            return new GeneralizeNullNode_(root, requiredCapacityValue);
        }

    }
    @GeneratedBy(methodName = "generalizeInt(DynamicObject, int)", value = ArrayGeneralizeNode.class)
    private static final class GeneralizeIntNode_ extends BaseNode_ {

        private final Class<?> requiredCapacityImplicitType;

        GeneralizeIntNode_(ArrayGeneralizeNodeGen root, Object requiredCapacityValue) {
            super(root, 2);
            this.requiredCapacityImplicitType = RubyTypesGen.getImplicitIntegerClass(requiredCapacityValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.requiredCapacityImplicitType == ((GeneralizeIntNode_) other).requiredCapacityImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frame) {
            return this.executeDynamicObject(frame);
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frame) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = this.root.array_.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                Object requiredCapacityValue = this.executeRequiredCapacity_(frame);
                // The capacity is evaluated before the non-DynamicObject array value is handed on,
                // so each child still runs once.
                return this.getNext().executeDynamicObject_(ex.getResult(), requiredCapacityValue);
            }
            int requiredCapacityValue_;
            try {
                if (this.requiredCapacityImplicitType == int.class) {
                    requiredCapacityValue_ = this.root.requiredCapacity_.executeInteger(frame);
                } else {
                    Object requiredCapacityValue__ = this.executeRequiredCapacity_(frame);
                    requiredCapacityValue_ = RubyTypesGen.expectImplicitInteger(requiredCapacityValue__, this.requiredCapacityImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return this.getNext().executeDynamicObject_(arrayValue_, ex.getResult());
            }
            // An array whose storage kind differs from int when this node runs is forwarded, with
            // its typed values, to the next node.
            if (ArrayGuards.isIntArray(arrayValue_)) {
                return this.root.generalizeInt(arrayValue_, requiredCapacityValue_);
            }
            return this.getNext().executeDynamicObject_(arrayValue_, requiredCapacityValue_);
        }

        @Override
        public Object execute1(DynamicObject arrayValue, int requiredCapacityValue) {
            // Reached from executeGeneralize. A non-int array continues on the next node's typed
            // path and is boxed only where a node lacks a typed override.
            if (ArrayGuards.isIntArray(arrayValue)) {
                return this.root.generalizeInt(arrayValue, requiredCapacityValue);
            }
            return this.getNext().execute1(arrayValue, requiredCapacityValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object requiredCapacityValue) {
            // The capacity must convert from the class recorded when this node was built;
            // otherwise the values pass on unchanged.
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(requiredCapacityValue, this.requiredCapacityImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int requiredCapacityValue_ = RubyTypesGen.asImplicitInteger(requiredCapacityValue, this.requiredCapacityImplicitType);
                if (ArrayGuards.isIntArray(arrayValue_)) {
                    return this.root.generalizeInt(arrayValue_, requiredCapacityValue_);
                }
            }
            return this.getNext().executeDynamicObject_(arrayValue, requiredCapacityValue);
        }

        static BaseNode_ create(ArrayGeneralizeNodeGen root, Object requiredCapacityValue) {
            return new GeneralizeIntNode_(root, requiredCapacityValue);
        }

    }
    @GeneratedBy(methodName = "generalizeLong(DynamicObject, int)", value = ArrayGeneralizeNode.class)
    private static final class GeneralizeLongNode_ extends BaseNode_ {

        private final Class<?> requiredCapacityImplicitType;

        GeneralizeLongNode_(ArrayGeneralizeNodeGen root, Object requiredCapacityValue) {
            super(root, 3);
            this.requiredCapacityImplicitType = RubyTypesGen.getImplicitIntegerClass(requiredCapacityValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Compares the recorded implicit class as well as the node kind, as the other
            // specialized nodes do.
            return super.isSame(other) && this.requiredCapacityImplicitType == ((GeneralizeLongNode_) other).requiredCapacityImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frame) {
            return this.executeDynamicObject(frame);
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frame) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = this.root.array_.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                Object requiredCapacityValue = this.executeRequiredCapacity_(frame);
                return this.getNext().executeDynamicObject_(ex.getResult(), requiredCapacityValue);
            }
            int requiredCapacityValue_;
            try {
                // Fast path when the capacity class recorded at creation is int; it reads the
                // child directly and skips the profile in executeRequiredCapacity_.
                if (this.requiredCapacityImplicitType == int.class) {
                    requiredCapacityValue_ = this.root.requiredCapacity_.executeInteger(frame);
                } else {
                    Object requiredCapacityValue__ = this.executeRequiredCapacity_(frame);
                    requiredCapacityValue_ = RubyTypesGen.expectImplicitInteger(requiredCapacityValue__, this.requiredCapacityImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return this.getNext().executeDynamicObject_(arrayValue_, ex.getResult());
            }
            if (ArrayGuards.isLongArray(arrayValue_)) {
                return this.root.generalizeLong(arrayValue_, requiredCapacityValue_);
            }
            return this.getNext().executeDynamicObject_(arrayValue_, requiredCapacityValue_);
        }

        @Override
        public Object execute1(DynamicObject arrayValue, int requiredCapacityValue) {
            // Typed guard test; arrays of other storage continue to the next node's execute1.
            if (ArrayGuards.isLongArray(arrayValue)) {
                return this.root.generalizeLong(arrayValue, requiredCapacityValue);
            }
            return this.getNext().execute1(arrayValue, requiredCapacityValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object requiredCapacityValue) {
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(requiredCapacityValue, this.requiredCapacityImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int requiredCapacityValue_ = RubyTypesGen.asImplicitInteger(requiredCapacityValue, this.requiredCapacityImplicitType);
                // Guard tested only after the capacity conversion succeeded, matching the
                // frame-based path.
                if (ArrayGuards.isLongArray(arrayValue_)) {
                    return this.root.generalizeLong(arrayValue_, requiredCapacityValue_);
                }
            }
            return this.getNext().executeDynamicObject_(arrayValue, requiredCapacityValue);
        }

        static BaseNode_ create(ArrayGeneralizeNodeGen root, Object requiredCapacityValue) {
            return new GeneralizeLongNode_(root, requiredCapacityValue);
        }

    }
    @GeneratedBy(methodName = "generalizeDouble(DynamicObject, int)", value = ArrayGeneralizeNode.class)
    private static final class GeneralizeDoubleNode_ extends BaseNode_ {

        private final Class<?> requiredCapacityImplicitType;

        GeneralizeDoubleNode_(ArrayGeneralizeNodeGen root, Object requiredCapacityValue) {
            super(root, 4);
            this.requiredCapacityImplicitType = RubyTypesGen.getImplicitIntegerClass(requiredCapacityValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.requiredCapacityImplicitType == ((GeneralizeDoubleNode_) other).requiredCapacityImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frame) {
            return this.executeDynamicObject(frame);
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frame) {
            DynamicObject arrayValue_;
            try {
                arrayValue_ = this.root.array_.executeDynamicObject(frame);
            } catch (UnexpectedResultException ex) {
                Object requiredCapacityValue = this.executeRequiredCapacity_(frame);
                return this.getNext().executeDynamicObject_(ex.getResult(), requiredCapacityValue);
            }
            int requiredCapacityValue_;
            try {
                // The recorded class decides whether the capacity can be read as a primitive int
                // without going through the root's profile.
                if (this.requiredCapacityImplicitType == int.class) {
                    requiredCapacityValue_ = this.root.requiredCapacity_.executeInteger(frame);
                } else {
                    Object requiredCapacityValue__ = this.executeRequiredCapacity_(frame);
                    requiredCapacityValue_ = RubyTypesGen.expectImplicitInteger(requiredCapacityValue__, this.requiredCapacityImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return this.getNext().executeDynamicObject_(arrayValue_, ex.getResult());
            }
            // A double-storage array receives the already converted int capacity; any other array
            // moves on with the same values.
            if (ArrayGuards.isDoubleArray(arrayValue_)) {
                return this.root.generalizeDouble(arrayValue_, requiredCapacityValue_);
            }
            return this.getNext().executeDynamicObject_(arrayValue_, requiredCapacityValue_);
        }

        @Override
        public Object execute1(DynamicObject arrayValue, int requiredCapacityValue) {
            // No guard is needed on the capacity here, because the typed entry already supplies an
            // int.
            if (ArrayGuards.isDoubleArray(arrayValue)) {
                return this.root.generalizeDouble(arrayValue, requiredCapacityValue);
            }
            return this.getNext().execute1(arrayValue, requiredCapacityValue);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object requiredCapacityValue) {
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(requiredCapacityValue, this.requiredCapacityImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int requiredCapacityValue_ = RubyTypesGen.asImplicitInteger(requiredCapacityValue, this.requiredCapacityImplicitType);
                if (ArrayGuards.isDoubleArray(arrayValue_)) {
                    return this.root.generalizeDouble(arrayValue_, requiredCapacityValue_);
                }
            }
            // Values rejected here continue down the chain and may reach UninitializedNode_, which
            // specializes again.
            return this.getNext().executeDynamicObject_(arrayValue, requiredCapacityValue);
        }

        static BaseNode_ create(ArrayGeneralizeNodeGen root, Object requiredCapacityValue) {
            return new GeneralizeDoubleNode_(root, requiredCapacityValue);
        }

    }
}
