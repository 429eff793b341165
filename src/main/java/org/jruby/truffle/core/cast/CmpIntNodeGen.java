/*
 * Evaluates three child expressions (value, receiver, other) and produces an int by passing them
 * to one of the parent's cmpInt, cmpLong, cmpBignum, cmpNil or cmpObject methods, chosen by the
 * runtime type of value. The choice is made through a chain of specialization nodes headed by
 * specialization_. The chain starts as an uninitialized node whose first execution asks createNext
 * for a node whose guard matches the values seen. Each specialized node checks its guard and hands
 * non-matching values to getNext(). valueType_ is shared state recording whether value_ has
 * produced an int, a long or something else, so later runs can request a primitive from that child
 * directly.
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
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(CmpIntNode.class)
public final class CmpIntNodeGen extends CmpIntNode implements SpecializedNode {

    @Child private RubyNode value_;
    @Child private RubyNode receiver_;
    @Child private RubyNode other_;
    /**
     * Type observed from value_: null until the first evaluation, then int.class, long.class or
     * Object.class. Only the null branch of executeValue_ assigns int or long, so once it becomes
     * Object.class it never narrows again. CompilationFinal lets compiled code treat it as a
     * constant, which is why every change to it must first invalidate.
     */
    @CompilerDirectives.CompilationFinal private Class<?> valueType_;
    /**
     * Head of the specialization chain; every execute entry point of this node delegates to it.
     */
    @Child private BaseNode_ specialization_;

    private CmpIntNodeGen(RubyNode value, RubyNode receiver, RubyNode other) {
        this.value_ = value;
        this.receiver_ = receiver;
        this.other_ = other;
        // Starting uninitialized means the first execution chooses the specialization from the
        // actual values.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public int executeCmpInt(VirtualFrame frameValue, Object valueValue, Object receiverValue, Object otherValue) {
        // Entry for callers that already hold the three values; the children are not evaluated on
        // this path.
        return specialization_.executeInt1(frameValue, valueValue, receiverValue, otherValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        // Unlike executeCmpInt, this path evaluates value, receiver and other itself before
        // dispatching.
        return specialization_.execute(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization_.executeVoid(frameValue);
    }

    @Override
    public int executeInteger(VirtualFrame frameValue) {
        return specialization_.executeInt0(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // The copied chain still references the original root until updateRoot calls setRoot on
        // each node. Without it, a copy would read the original node's children and valueType_.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    @GeneratedBy(CmpIntNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back reference through which every specialization reaches the children, valueType_ and
         * the cmp* methods.
         */
        @CompilerDirectives.CompilationFinal protected CmpIntNodeGen root;

        BaseNode_(CmpIntNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (CmpIntNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            // Order matches the argument order value, receiver, other used by every executeInt1
            // and createNext.
            return new Node[] {root.value_, root.receiver_, root.other_};
        }

        public final Object acceptAndExecute(Frame frameValue, Object valueValue, Object receiverValue, Object otherValue) {
            return executeInt1((VirtualFrame) frameValue, valueValue, receiverValue, otherValue);
        }

        public abstract int executeInt1(VirtualFrame frameValue, Object valueValue, Object receiverValue, Object otherValue);

        /**
         * Children are evaluated in a fixed order: value first, through executeValue_ so its type
         * can be learned or used, then receiver and then other.
         */
        public Object execute(VirtualFrame frameValue) {
            Object valueValue_ = this.executeValue_(frameValue);
            Object receiverValue_ = root.receiver_.execute(frameValue);
            Object otherValue_ = root.other_.execute(frameValue);
            return executeInt1(frameValue, valueValue_, receiverValue_, otherValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        public int executeInt0(VirtualFrame frameValue) {
            // Goes through the boxed Object result and unboxes it; the specialized nodes override
            // this to avoid the boxing.
            return (int) execute(frameValue);
        }

        /**
         * Guards are tried in order int, long, bignum, nil, object, and the first match wins. For
         * example, a boxed Integer 5 gets CmpIntNode_ even though CmpLongNode_ could also accept
         * it by widening, because the int test comes first. Returns null when no guard matches.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object valueValue, Object receiverValue, Object otherValue) {
            if (RubyTypesGen.isImplicitInteger(valueValue)) {
                return CmpIntNode_.create(root, valueValue);
            }
            if (RubyTypesGen.isImplicitLong(valueValue)) {
                return CmpLongNode_.create(root, valueValue);
            }
            // The bignum guard takes a DynamicObject, so the instanceof test comes before it.
            if (valueValue instanceof DynamicObject) {
                DynamicObject valueValue_ = (DynamicObject) valueValue;
                if(RubyGuards.isRubyBignum(valueValue_)) {
                    return CmpBignumNode_.create(root);
                }
            }
            if (root.isNil(valueValue)) {
                return CmpNilNode_.create(root);
            }
            // The object case excludes every earlier category, so it takes only values that none
            // of the specific cases handle.
            if (!(RubyGuards.isInteger(valueValue)) && !(RubyGuards.isLong(valueValue)) && !(RubyGuards.isRubyBignum(valueValue)) && !(root.isNil(valueValue))) {
                return CmpObjectNode_.create(root);
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

        /**
         * Reads value_ according to valueType_. A known int or long type asks the child for that
         * primitive, a null type evaluates generically and records what came back, and
         * Object.class always evaluates generically.
         */
        protected final Object executeValue_(Frame frameValue) {
            Class<?> valueType_ = root.valueType_;
            try {
                if (valueType_ == int.class) {
                    return root.value_.executeInteger((VirtualFrame) frameValue);
                } else if (valueType_ == long.class) {
                    return root.value_.executeLong((VirtualFrame) frameValue);
                } else if (valueType_ == null) {
                    // valueType_ is about to change, so compiled code that assumed its current
                    // value must be discarded first.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> _type = Object.class;
                    try {
                        Object _value = root.value_.execute((VirtualFrame) frameValue);
                        // Example: a first result of Integer 3 sets valueType_ to int.class, so
                        // later runs call executeInteger instead of execute.
                        if (_value instanceof Integer) {
                            _type = int.class;
                        } else if (_value instanceof Long) {
                            _type = long.class;
                        } else {
                            _type = Object.class;
                        }
                        return _value;
                    } finally {
                        // In finally so a type is recorded even if value_.execute throws; in that
                        // case _type is still Object.class.
                        root.valueType_ = _type;
                    }
                } else {
                    return root.value_.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                // The child returned something other than the requested primitive, for instance a
                // Long after an int was recorded. The node falls back to generic evaluation for
                // good and returns the value carried by the exception.
                root.valueType_ = Object.class;
                return ex.getResult();
            }
        }
    }

    @GeneratedBy(CmpIntNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(CmpIntNodeGen root) {
            // Its index is Integer.MAX_VALUE, above the 0 to 5 used by the other nodes, so it
            // orders after every specialization.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public int executeInt1(VirtualFrame frameValue, Object valueValue, Object receiverValue, Object otherValue) {
            // uninitialized yields an Object from the chosen specialization, which is unboxed here
            // to meet the int signature.
            return (int) uninitialized(frameValue, valueValue, receiverValue, otherValue);
        }

        static BaseNode_ create(CmpIntNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(CmpIntNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(CmpIntNodeGen root) {
            // Its index is 0, below every specialization, so it orders first and sits in front of
            // them.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue, Object receiverValue, Object otherValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue, receiverValue, otherValue));
        }

        @Override
        public int executeInt0(VirtualFrame frameValue) {
            // Evaluates the children itself, then skips any guard of its own and passes straight
            // to the first real specialization.
            Object valueValue_ = this.executeValue_(frameValue);
            Object receiverValue_ = root.receiver_.execute(frameValue);
            Object otherValue_ = root.other_.execute(frameValue);
            return getNext().executeInt1(frameValue, valueValue_, receiverValue_, otherValue_);
        }

        @Override
        public int executeInt1(VirtualFrame frameValue, Object valueValue, Object receiverValue, Object otherValue) {
            return getNext().executeInt1(frameValue, valueValue, receiverValue, otherValue);
        }

        static BaseNode_ create(CmpIntNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "cmpInt(int, Object, Object)", value = CmpIntNode.class)
    private static final class CmpIntNode_ extends BaseNode_ {

        /**
         * Source class from which value was implicitly converted to int when this node was
         * created. isSame compares it, so nodes built from different source types count as
         * distinct.
         */
        private final Class<?> valueImplicitType;

        CmpIntNode_(CmpIntNodeGen root, Object valueValue) {
            super(root, 1);
            valueImplicitType = RubyTypesGen.getImplicitIntegerClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && valueImplicitType == ((CmpIntNode_) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeInt0(frameValue);
        }

        @Override
        public int executeInt0(VirtualFrame frameValue) {
            int valueValue_;
            try {
                // When the source type is int itself, the child is asked for an int directly.
                // Otherwise expectImplicitInteger converts the value, or throws
                // UnexpectedResultException if it cannot.
                if (valueImplicitType == int.class) {
                    valueValue_ = root.value_.executeInteger(frameValue);
                } else {
                    Object valueValue__ = this.executeValue_(frameValue);
                    valueValue_ = RubyTypesGen.expectImplicitInteger(valueValue__, valueImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // On a mismatch, receiver and other are still evaluated so the next node gets all
                // three values. value is not evaluated again; the result carried by the exception
                // is used instead.
                Object receiverValue = root.receiver_.execute(frameValue);
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeInt1(frameValue, ex.getResult(), receiverValue, otherValue);
            }
            Object receiverValue_ = root.receiver_.execute(frameValue);
            Object otherValue_ = root.other_.execute(frameValue);
            return root.cmpInt(valueValue_, receiverValue_, otherValue_);
        }

        @Override
        public int executeInt1(VirtualFrame frameValue, Object valueValue, Object receiverValue, Object otherValue) {
            // The guard accepts only values convertible from the recorded source type, not any
            // implicit integer.
            if ((RubyTypesGen.isImplicitInteger(valueValue, valueImplicitType))) {
                int valueValue_ = RubyTypesGen.asImplicitInteger(valueValue, valueImplicitType);
                return root.cmpInt(valueValue_, receiverValue, otherValue);
            }
            return getNext().executeInt1(frameValue, valueValue, receiverValue, otherValue);
        }

        static BaseNode_ create(CmpIntNodeGen root, Object valueValue) {
            return new CmpIntNode_(root, valueValue);
        }
    }

    @GeneratedBy(methodName = "cmpLong(long, Object, Object)", value = CmpIntNode.class)
    private static final class CmpLongNode_ extends BaseNode_ {

        /**
         * Source class from which value was implicitly converted to long. It may be int.class,
         * because an int also passes the long guard.
         */
        private final Class<?> valueImplicitType;

        CmpLongNode_(CmpIntNodeGen root, Object valueValue) {
            super(root, 2);
            valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && valueImplicitType == ((CmpLongNode_) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeInt0(frameValue);
        }

        @Override
        public int executeInt0(VirtualFrame frameValue) {
            long valueValue_;
            try {
                if (valueImplicitType == long.class) {
                    valueValue_ = root.value_.executeLong(frameValue);
                } else if (valueImplicitType == int.class) {
                    // An int-typed child is read as int and widened, so no boxing is needed when
                    // the recorded source is int.
                    valueValue_ = RubyTypes.promoteToLong(root.value_.executeInteger(frameValue));
                } else {
                    Object valueValue__ = this.executeValue_(frameValue);
                    valueValue_ = RubyTypesGen.expectImplicitLong(valueValue__, valueImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object receiverValue = root.receiver_.execute(frameValue);
                Object otherValue = root.other_.execute(frameValue);
                // Same fallback as the int case: value comes from the exception, while receiver
                // and other are evaluated fresh.
                return getNext().executeInt1(frameValue, ex.getResult(), receiverValue, otherValue);
            }
            Object receiverValue_ = root.receiver_.execute(frameValue);
            Object otherValue_ = root.other_.execute(frameValue);
            return root.cmpLong(valueValue_, receiverValue_, otherValue_);
        }

        @Override
        public int executeInt1(VirtualFrame frameValue, Object valueValue, Object receiverValue, Object otherValue) {
            if ((RubyTypesGen.isImplicitLong(valueValue, valueImplicitType))) {
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                return root.cmpLong(valueValue_, receiverValue, otherValue);
            }
            return getNext().executeInt1(frameValue, valueValue, receiverValue, otherValue);
        }

        static BaseNode_ create(CmpIntNodeGen root, Object valueValue) {
            return new CmpLongNode_(root, valueValue);
        }
    }

    @GeneratedBy(methodName = "cmpBignum(DynamicObject, Object, Object)", value = CmpIntNode.class)
    private static final class CmpBignumNode_ extends BaseNode_ {

        CmpBignumNode_(CmpIntNodeGen root) {
            super(root, 3);
        }

        @Override
        public int executeInt0(VirtualFrame frameValue) {
            DynamicObject valueValue_;
            try {
                // Asking for a DynamicObject fails with UnexpectedResultException for primitives
                // and any other non-DynamicObject value.
                valueValue_ = root.value_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object receiverValue = root.receiver_.execute(frameValue);
                Object otherValue = root.other_.execute(frameValue);
                return getNext().executeInt1(frameValue, ex.getResult(), receiverValue, otherValue);
            }
            if((RubyGuards.isRubyBignum(valueValue_))) {
                Object receiverValue_ = root.receiver_.execute(frameValue);
                Object otherValue_ = root.other_.execute(frameValue);
                return root.cmpBignum(valueValue_, receiverValue_, otherValue_);
            }
            // A DynamicObject that is not a bignum is not handled here. The remaining children are
            // evaluated and everything goes down the chain.
            Object receiverValue_ = root.receiver_.execute(frameValue);
            Object otherValue_ = root.other_.execute(frameValue);
            return getNext().executeInt1(frameValue, valueValue_, receiverValue_, otherValue_);
        }

        @Override
        public int executeInt1(VirtualFrame frameValue, Object valueValue, Object receiverValue, Object otherValue) {
            if (valueValue instanceof DynamicObject) {
                DynamicObject valueValue_ = (DynamicObject) valueValue;
                if(RubyGuards.isRubyBignum(valueValue_)) {
                    return root.cmpBignum(valueValue_, receiverValue, otherValue);
                }
            }
            return getNext().executeInt1(frameValue, valueValue, receiverValue, otherValue);
        }

        static BaseNode_ create(CmpIntNodeGen root) {
            return new CmpBignumNode_(root);
        }
    }

    @GeneratedBy(methodName = "cmpNil(Object, Object, Object)", value = CmpIntNode.class)
    private static final class CmpNilNode_ extends BaseNode_ {

        CmpNilNode_(CmpIntNodeGen root) {
            super(root, 4);
        }

        @Override
        public int executeInt0(VirtualFrame frameValue) {
            Object valueValue_ = this.executeValue_(frameValue);
            Object receiverValue_ = root.receiver_.execute(frameValue);
            Object otherValue_ = root.other_.execute(frameValue);
            // Receiver and other are evaluated before the guard, so both outcomes pass fully
            // evaluated values on.
            if((root.isNil(valueValue_))) {
                return root.cmpNil(valueValue_, receiverValue_, otherValue_);
            }
            return getNext().executeInt1(frameValue, valueValue_, receiverValue_, otherValue_);
        }

        @Override
        public int executeInt1(VirtualFrame frameValue, Object valueValue, Object receiverValue, Object otherValue) {
            if((root.isNil(valueValue))) {
                return root.cmpNil(valueValue, receiverValue, otherValue);
            }
            return getNext().executeInt1(frameValue, valueValue, receiverValue, otherValue);
        }

        static BaseNode_ create(CmpIntNodeGen root) {
            return new CmpNilNode_(root);
        }
    }

    @GeneratedBy(methodName = "cmpObject(VirtualFrame, Object, Object, Object)", value = CmpIntNode.class)
    private static final class CmpObjectNode_ extends BaseNode_ {

        CmpObjectNode_(CmpIntNodeGen root) {
            super(root, 5);
        }

        @Override
        public int executeInt0(VirtualFrame frameValue) {
            Object valueValue_ = this.executeValue_(frameValue);
            Object receiverValue_ = root.receiver_.execute(frameValue);
            Object otherValue_ = root.other_.execute(frameValue);
            // Same guard as the object case in createNext, checked again per execution because the
            // chain may hold this node alongside others.
            if((!(RubyGuards.isInteger(valueValue_)) && !(RubyGuards.isLong(valueValue_)) && !(RubyGuards.isRubyBignum(valueValue_)) && !(root.isNil(valueValue_)))) {
                return root.cmpObject(frameValue, valueValue_, receiverValue_, otherValue_);
            }
            return getNext().executeInt1(frameValue, valueValue_, receiverValue_, otherValue_);
        }

        @Override
        public int executeInt1(VirtualFrame frameValue, Object valueValue, Object receiverValue, Object otherValue) {
            if((!(RubyGuards.isInteger(valueValue)) && !(RubyGuards.isLong(valueValue)) && !(RubyGuards.isRubyBignum(valueValue)) && !(root.isNil(valueValue)))) {
                return root.cmpObject(frameValue, valueValue, receiverValue, otherValue);
            }
            return getNext().executeInt1(frameValue, valueValue, receiverValue, otherValue);
        }

        static BaseNode_ create(CmpIntNodeGen root) {
            return new CmpObjectNode_(root);
        }
    }

    /**
     * Factory; the specialization state starts fresh for each node.
     */
    public static CmpIntNode create(RubyNode value, RubyNode receiver, RubyNode other) {
        return new CmpIntNodeGen(value, receiver, other);
    }
}
