/*
 * Turns the value produced by the child node value_ into a Java boolean by picking one of several
 * typed cases: argument not provided, boolean, nil, int, long, double, or a non-nil DynamicObject.
 * Every public execute method on the root forwards to the specialization chain held in
 * specialization_. That chain starts as an uninitialized node, and on first use createNext chooses
 * the case that fits the actual value and links it in. Each case tests its own guard and otherwise
 * hands the value to getNext(). Separately, valueType_ records the child's result type once, so
 * later reads of value_ can use a primitive-typed execute method.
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

import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(BooleanCastWithDefaultNode.class)
public final class BooleanCastWithDefaultNodeGen extends BooleanCastWithDefaultNode implements SpecializedNode {

    /**
     * The child whose result is cast. All specializations reach it through their root field, so
     * replacing the chain never disconnects the child.
     */
    @Child private RubyNode value_;
    /**
     * Null until executeValue_ first reads the child. It then holds boolean, double, int or long
     * class, or Object.class. Any UnexpectedResultException resets it to Object.class, so it only
     * ever moves towards the generic read and never narrows again.
     */
    @CompilerDirectives.CompilationFinal private Class<?> valueType_;

    /**
     * Current head of the specialization chain. It is swapped as cases are added, which is why
     * callers must go through the root and never keep a chain node.
     */
    @Child private BaseNode_ specialization_;

    /**
     * The chain starts uninitialized, so no case is fixed until the first value has been seen.
     */
    private BooleanCastWithDefaultNodeGen(boolean defaultValue, RubyNode value) {
        super(defaultValue);
        this.value_ = value;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost follows the chain head, so it changes as the node moves from uninitialized to one
        // case to polymorphic.
        return specialization_.getNodeCost();
    }

    @Override
    public boolean executeBoolean(VirtualFrame frameValue, Object valueValue) {
        // For callers that already hold the value: the child is not evaluated, and the value goes
        // straight into the chain's guard checks.
        return specialization_.executeBoolean0(frameValue, valueValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        // Evaluates the child and then casts it. The boolean result comes back boxed.
        return specialization_.execute(frameValue);
    }

    @Override
    public boolean executeBoolean(VirtualFrame frameValue) {
        return specialization_.executeBoolean1(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // Still evaluates the child and runs the cast, only dropping the result, so side effects
        // of the child and any exception from the cast still happen.
        specialization_.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // After the copy, updateRoot points every chain node's root field at the copy, so the
        // copied chain does not read or write the original's value_ and valueType_.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static BooleanCastWithDefaultNode create(boolean defaultValue, RubyNode value) {
        return new BooleanCastWithDefaultNodeGen(defaultValue, value);
    }

    /**
     * Common base of every case. It supplies the generic child read, the choice of the next case,
     * and default execute paths that each case may override.
     */
    @GeneratedBy(BooleanCastWithDefaultNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-reference used to reach the child, the cached type and the cast methods. setRoot
         * rewrites it when the tree is copied.
         */
        @CompilerDirectives.CompilationFinal protected BooleanCastWithDefaultNodeGen root;

        BaseNode_(BooleanCastWithDefaultNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node newRoot) {
            this.root = (BooleanCastWithDefaultNodeGen) newRoot;
        }

        protected final Node[] getSuppliedChildren() {
            // value_ is the only child handed to the specialization machinery.
            return new Node[] {root.value_};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object valueValue) {
            // Entry used by the base class to run a freshly changed chain on a value it already
            // has, so the child is not evaluated again.
            return executeBoolean0((VirtualFrame) frameValue, valueValue);
        }

        public abstract boolean executeBoolean0(VirtualFrame frameValue, Object valueValue);

        /**
         * Generic path for cases that don't override it: evaluate the child once through
         * executeValue_, then dispatch the value through executeBoolean0.
         */
        public Object execute(VirtualFrame frameValue) {
            Object valueValue_ = executeValue_(frameValue);
            return executeBoolean0(frameValue, valueValue_);
        }

        public boolean executeBoolean1(VirtualFrame frameValue) {
            // Unboxes execute's result. Every case that overrides execute to call executeBoolean1
            // also overrides executeBoolean1, so the two never call each other in a loop.
            return (boolean) this.execute(frameValue);
        }

        public void executeVoid(VirtualFrame frameValue) {
            executeBoolean1(frameValue);
        }

        /**
         * Chooses the case for a value it has not seen before, testing in a fixed order that
         * matches the case indices 1 to 7. NotProvided comes first, then Boolean, then nil, so nil
         * is caught before the DynamicObject branch. For example, an Integer that is not nil falls
         * through to isImplicitInteger and gets an IntegerFixnumNode_, which records the value's
         * implicit class.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object valueValue) {
            if (valueValue instanceof NotProvided) {
                return DefaultNode_.create(root);
            } else if (valueValue instanceof Boolean) {
                return BooleanNode_.create(root);
            } else if (root.isNil(valueValue)) {
                return NilNode_.create(root);
            } else if (RubyTypesGen.isImplicitInteger(valueValue)) {
                // The value is passed in so that the new node can remember which source class
                // converts implicitly to int.
                return IntegerFixnumNode_.create(root, valueValue);
            } else if (RubyTypesGen.isImplicitLong(valueValue)) {
                return LongFixnumNode_.create(root, valueValue);
            } else if (RubyTypesGen.isImplicitDouble(valueValue)) {
                return FloatNode_.create(root, valueValue);
            } else if (valueValue instanceof DynamicObject) {
                DynamicObject valueValue_ = (DynamicObject) valueValue;
                if (!root.isNil(valueValue_)) {
                    return BasicObjectNode_.create(root);
                }
            }
            // No case matches this value.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) this.next;
        }

        /**
         * Reads the child with the typed execute method chosen by valueType_ and boxes any
         * primitive result. The cost is one class comparison once valueType_ is settled.
         */
        protected final Object executeValue_(Frame frameValue) {
            Class<?> valueType_ = this.root.valueType_;
            try {
                if (valueType_ == boolean.class) {
                    return this.root.value_.executeBoolean((VirtualFrame) frameValue);
                } else if (valueType_ == double.class) {
                    return this.root.value_.executeDouble((VirtualFrame) frameValue);
                } else if (valueType_ == int.class) {
                    return this.root.value_.executeInteger((VirtualFrame) frameValue);
                } else if (valueType_ == long.class) {
                    return this.root.value_.executeLong((VirtualFrame) frameValue);
                } else if (valueType_ == null) {
                    // valueType_ is compilation-final and is about to change, so execution must
                    // leave compiled code, and code that assumed the old value must be discarded.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> type = Object.class;
                    // If the child throws here, type is still Object.class when the finally block
                    // runs. A failing first read therefore leaves the generic path in place.
                    try {
                        Object value = this.root.value_.execute((VirtualFrame) frameValue);
                        if (value instanceof Boolean) {
                            type = boolean.class;
                        } else if (value instanceof Double) {
                            type = double.class;
                        } else if (value instanceof Integer) {
                            type = int.class;
                        } else if (value instanceof Long) {
                            type = long.class;
                        } else {
                            type = Object.class;
                        }
                        return value;
                    } finally {
                        this.root.valueType_ = type;
                    }
                } else {
                    // Object.class, or any other recorded type, uses the untyped execute, which
                    // cannot throw UnexpectedResultException.
                    return this.root.value_.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                // A typed read found a value of another type. The read falls back to generic for
                // good, and the value carried by the exception is returned, so the child is not
                // evaluated twice.
                this.root.valueType_ = Object.class;
                return ex.getResult();
            }
        }
    }

    @GeneratedBy(BooleanCastWithDefaultNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {
        UninitializedNode_(BooleanCastWithDefaultNodeGen root) {
            // This largest index keeps the uninitialized node after every real case, which are
            // numbered 1 to 7.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue, Object valueValue) {
            // The base class's uninitialized() chooses and links a case through createNext and
            // runs it. Its boxed result is unboxed here.
            return (boolean) this.uninitialized(frameValue, valueValue);
        }

        static BaseNode_ create(BooleanCastWithDefaultNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(BooleanCastWithDefaultNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {
        PolymorphicNode_(BooleanCastWithDefaultNodeGen root) {
            // Index 0 puts this head in front of the case nodes it guards.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue) {
            // The normal merge is combined with polymorphicMerge so that new cases join the chain
            // behind this head.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue, Object valueValue) {
            // This head makes no check of its own and only forwards to the first case.
            return this.getNext().executeBoolean0(frameValue, valueValue);
        }

        @Override
        public boolean executeBoolean1(VirtualFrame frameValue) {
            // The child is read once through the generic path, because the head cannot know which
            // typed read fits.
            Object valueValue_ = executeValue_(frameValue);
            return this.getNext().executeBoolean0(frameValue, valueValue_);
        }

        static BaseNode_ create(BooleanCastWithDefaultNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "doDefault(NotProvided)", value = BooleanCastWithDefaultNode.class)
    private static final class DefaultNode_ extends BaseNode_ {
        DefaultNode_(BooleanCastWithDefaultNodeGen root) {
            super(root, 1);
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue, Object valueValue) {
            // NotProvided marks an absent argument. doDefault decides the result for it.
            if (valueValue instanceof NotProvided) {
                NotProvided valueValue_ = (NotProvided) valueValue;
                return this.root.doDefault(valueValue_);
            }
            return this.getNext().executeBoolean0(frameValue, valueValue);
        }

        @Override
        public boolean executeBoolean1(VirtualFrame frameValue) {
            NotProvided valueValue_;
            try {
                // executeNotProvided throws when the child yields something else. The value inside
                // the exception is then tried against the remaining cases, without evaluating the
                // child again.
                valueValue_ = this.root.value_.executeNotProvided(frameValue);
            } catch (UnexpectedResultException ex) {
                return this.getNext().executeBoolean0(frameValue, ex.getResult());
            }
            return this.root.doDefault(valueValue_);
        }

        static BaseNode_ create(BooleanCastWithDefaultNodeGen root) {
            return new DefaultNode_(root);
        }
    }

    @GeneratedBy(methodName = "doBoolean(boolean)", value = BooleanCastWithDefaultNode.class)
    private static final class BooleanNode_ extends BaseNode_ {
        BooleanNode_(BooleanCastWithDefaultNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Overridden so that a plain execute uses the typed boolean read below instead of the
            // generic read in the base class.
            return executeBoolean1(frameValue);
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue, Object valueValue) {
            if (valueValue instanceof Boolean) {
                boolean valueValue_ = (boolean) valueValue;
                return this.root.doBoolean(valueValue_);
            }
            return this.getNext().executeBoolean0(frameValue, valueValue);
        }

        @Override
        public boolean executeBoolean1(VirtualFrame frameValue) {
            boolean valueValue_;
            try {
                // The child is read as a primitive boolean, which avoids boxing. Any other value
                // arrives through the exception and goes to the next case.
                valueValue_ = this.root.value_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return this.getNext().executeBoolean0(frameValue, ex.getResult());
            }
            return this.root.doBoolean(valueValue_);
        }

        static BaseNode_ create(BooleanCastWithDefaultNodeGen root) {
            return new BooleanNode_(root);
        }
    }

    @GeneratedBy(methodName = "doNil(Object)", value = BooleanCastWithDefaultNode.class)
    private static final class NilNode_ extends BaseNode_ {
        NilNode_(BooleanCastWithDefaultNodeGen root) {
            super(root, 3);
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue, Object valueValue) {
            // Nil is found with root.isNil and not by a Java type test, so this check works on any
            // object.
            if (this.root.isNil(valueValue)) {
                return this.root.doNil(valueValue);
            }
            return this.getNext().executeBoolean0(frameValue, valueValue);
        }

        @Override
        public boolean executeBoolean1(VirtualFrame frameValue) {
            // There is no typed read for nil, so the generic executeValue_ is used.
            Object valueValue_ = executeValue_(frameValue);
            if (this.root.isNil(valueValue_)) {
                return this.root.doNil(valueValue_);
            }
            return this.getNext().executeBoolean0(frameValue, valueValue_);
        }

        static BaseNode_ create(BooleanCastWithDefaultNodeGen root) {
            return new NilNode_(root);
        }
    }

    @GeneratedBy(methodName = "doIntegerFixnum(int)", value = BooleanCastWithDefaultNode.class)
    private static final class IntegerFixnumNode_ extends BaseNode_ {
        /**
         * The class the value had when this case was created. A value of another class that also
         * converts implicitly to int is only accepted by a separate node.
         */
        private final Class<?> valueImplicitType;

        IntegerFixnumNode_(BooleanCastWithDefaultNodeGen root, Object valueValue) {
            super(root, 4);
            this.valueImplicitType = RubyTypesGen.getImplicitIntegerClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Nodes for different source classes count as different cases, so both can sit in the
            // chain at once.
            return super.isSame(other) && this.valueImplicitType == ((IntegerFixnumNode_) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeBoolean1(frameValue);
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue, Object valueValue) {
            if (RubyTypesGen.isImplicitInteger(valueValue, this.valueImplicitType)) {
                int valueValue_ = RubyTypesGen.asImplicitInteger(valueValue, this.valueImplicitType);
                return this.root.doIntegerFixnum(valueValue_);
            }
            return this.getNext().executeBoolean0(frameValue, valueValue);
        }

        @Override
        public boolean executeBoolean1(VirtualFrame frameValue) {
            int valueValue_;
            try {
                // A direct int read is possible only when the source class was int. Otherwise
                // expectImplicitInteger converts from the recorded class, or throws so that the
                // value moves on to the next case.
                if (this.valueImplicitType == int.class) {
                    valueValue_ = this.root.value_.executeInteger(frameValue);
                } else {
                    Object valueValue__ = executeValue_(frameValue);
                    valueValue_ = RubyTypesGen.expectImplicitInteger(valueValue__, this.valueImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return this.getNext().executeBoolean0(frameValue, ex.getResult());
            }
            return this.root.doIntegerFixnum(valueValue_);
        }

        static BaseNode_ create(BooleanCastWithDefaultNodeGen root, Object valueValue) {
            return new IntegerFixnumNode_(root, valueValue);
        }
    }

    @GeneratedBy(methodName = "doLongFixnum(long)", value = BooleanCastWithDefaultNode.class)
    private static final class LongFixnumNode_ extends BaseNode_ {
        /**
         * The source class recorded when this case was created. It decides whether the long can be
         * read directly, widened from an int, or converted through RubyTypesGen.
         */
        private final Class<?> valueImplicitType;

        LongFixnumNode_(BooleanCastWithDefaultNodeGen root, Object valueValue) {
            super(root, 5);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Two long cases with different source classes stay separate nodes.
            return super.isSame(other) && this.valueImplicitType == ((LongFixnumNode_) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeBoolean1(frameValue);
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue, Object valueValue) {
            if (RubyTypesGen.isImplicitLong(valueValue, this.valueImplicitType)) {
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, this.valueImplicitType);
                return this.root.doLongFixnum(valueValue_);
            }
            return this.getNext().executeBoolean0(frameValue, valueValue);
        }

        @Override
        public boolean executeBoolean1(VirtualFrame frameValue) {
            long valueValue_;
            try {
                if (this.valueImplicitType == long.class) {
                    valueValue_ = this.root.value_.executeLong(frameValue);
                } else if (this.valueImplicitType == int.class) {
                    // An int source is read as an int and widened. For example, int 7 from
                    // executeInteger becomes 7L before doLongFixnum is called.
                    valueValue_ = RubyTypes.promoteToLong(this.root.value_.executeInteger(frameValue));
                } else {
                    // Any other source class is read generically, and expectImplicitLong converts
                    // it or throws so the value goes to the next case.
                    Object valueValue__ = executeValue_(frameValue);
                    valueValue_ = RubyTypesGen.expectImplicitLong(valueValue__, this.valueImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return this.getNext().executeBoolean0(frameValue, ex.getResult());
            }
            return this.root.doLongFixnum(valueValue_);
        }

        static BaseNode_ create(BooleanCastWithDefaultNodeGen root, Object valueValue) {
            return new LongFixnumNode_(root, valueValue);
        }
    }

    @GeneratedBy(methodName = "doFloat(double)", value = BooleanCastWithDefaultNode.class)
    private static final class FloatNode_ extends BaseNode_ {
        /**
         * Records the value's implicit double source class. Only values of this same class pass
         * this node's guard.
         */
        private final Class<?> valueImplicitType;

        FloatNode_(BooleanCastWithDefaultNodeGen root, Object valueValue) {
            super(root, 6);
            this.valueImplicitType = RubyTypesGen.getImplicitDoubleClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Double cases with different source classes stay separate nodes.
            return super.isSame(other) && this.valueImplicitType == ((FloatNode_) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeBoolean1(frameValue);
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue, Object valueValue) {
            if (RubyTypesGen.isImplicitDouble(valueValue, this.valueImplicitType)) {
                double valueValue_ = RubyTypesGen.asImplicitDouble(valueValue, this.valueImplicitType);
                return this.root.doFloat(valueValue_);
            }
            return this.getNext().executeBoolean0(frameValue, valueValue);
        }

        @Override
        public boolean executeBoolean1(VirtualFrame frameValue) {
            double valueValue_;
            try {
                // Only a double source is read directly. Other classes are converted by
                // expectImplicitDouble, or fall through to the next case.
                if (this.valueImplicitType == double.class) {
                    valueValue_ = this.root.value_.executeDouble(frameValue);
                } else {
                    Object valueValue__ = executeValue_(frameValue);
                    valueValue_ = RubyTypesGen.expectImplicitDouble(valueValue__, this.valueImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return this.getNext().executeBoolean0(frameValue, ex.getResult());
            }
            return this.root.doFloat(valueValue_);
        }

        static BaseNode_ create(BooleanCastWithDefaultNodeGen root, Object valueValue) {
            return new FloatNode_(root, valueValue);
        }
    }

    @GeneratedBy(methodName = "doBasicObject(DynamicObject)", value = BooleanCastWithDefaultNode.class)
    private static final class BasicObjectNode_ extends BaseNode_ {
        BasicObjectNode_(BooleanCastWithDefaultNodeGen root) {
            super(root, 7);
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue, Object valueValue) {
            // Both checks are needed: nil can arrive as a DynamicObject, and it must reach the nil
            // case rather than doBasicObject.
            if (valueValue instanceof DynamicObject) {
                DynamicObject valueValue_ = (DynamicObject) valueValue;
                if (!this.root.isNil(valueValue_)) {
                    return this.root.doBasicObject(valueValue_);
                }
            }
            return this.getNext().executeBoolean0(frameValue, valueValue);
        }

        @Override
        public boolean executeBoolean1(VirtualFrame frameValue) {
            DynamicObject valueValue_;
            try {
                valueValue_ = this.root.value_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return this.getNext().executeBoolean0(frameValue, ex.getResult());
            }
            // The typed read can succeed on nil. That value is passed to the next case, which lets
            // NilNode_ still catch it.
            if (!this.root.isNil(valueValue_)) {
                return this.root.doBasicObject(valueValue_);
            } else {
                return this.getNext().executeBoolean0(frameValue, valueValue_);
            }
        }

        static BaseNode_ create(BooleanCastWithDefaultNodeGen root) {
            return new BasicObjectNode_(root);
        }
    }
}
