/*
 * Converts the result of a child Ruby expression to a Java boolean through a self-rewriting chain
 * of specialization nodes. The root node holds the child and the head of the chain, and every
 * execute entry point delegates to that head. The chain starts as a single uninitialized node. As
 * values arrive, createNext picks a handler for nil, boolean, int, long, double or non-nil object
 * values. Each handler either applies the matching do-method on the root or passes the value on to
 * its next node. The root also caches the primitive type the child last produced, so later generic
 * reads can ask the child for that primitive directly.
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

import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(BooleanCastNode.class)
public final class BooleanCastNodeGen extends BooleanCastNode implements SpecializedNode {

    /**
     * Child expression whose result is cast; getSuppliedChildren also hands it to the
     * specialization machinery.
     */
    @Node.Child private RubyNode value_;
    /**
     * Null until executeValue_ first reads the child. It then becomes boolean, double, int or
     * long, or Object.class. It only moves from null to a type, or from a primitive to
     * Object.class, which is never left again.
     */
    @CompilerDirectives.CompilationFinal private Class<?> valueType_;
    /**
     * Head of the specialization chain. It is replaced as the chain is rewritten, so callers must
     * always go through this field rather than hold a node.
     */
    @Node.Child private BaseNode_ specialization_;

    private BooleanCastNodeGen(RubyNode value) {
        this.value_ = value;
        // The chain must exist before any execute call, because every entry point below
        // dereferences it.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost is whatever the current head reports, so it changes as the chain specializes.
        return specialization_.getNodeCost();
    }

    @Override
    public boolean executeToBoolean(Object valueValue) {
        // Casts a value the caller already has, without evaluating the child.
        return specialization_.executeBoolean0(valueValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute(frameValue);
    }

    @Override
    public boolean executeBoolean(VirtualFrame frameValue) {
        return specialization_.executeBoolean1(frameValue);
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
        // The copied specializations still hold the old root in their root field; updateRoot
        // repoints them at the copy through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static BooleanCastNode create(RubyNode value) {
        return new BooleanCastNodeGen(value);
    }

    @GeneratedBy(BooleanCastNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-reference used to reach the child, the cached type and the do-methods. It is kept
         * compilation-final and only rebound by setRoot.
         */
        protected @CompilerDirectives.CompilationFinal BooleanCastNodeGen root;

        BaseNode_(BooleanCastNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (BooleanCastNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            return new Node[] { root.value_ };
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, @SuppressWarnings("unused") Object valueValue) {
            // Entry used with an already evaluated value, so the child is not run a second time.
            return executeBoolean0(valueValue);
        }

        public abstract boolean executeBoolean0(@SuppressWarnings("unused") Object valueValue);

        /**
         * Generic path: evaluates the child once, then dispatches the boxed value, returning a
         * boxed Boolean.
         */
        public Object execute(VirtualFrame frameValue) {
            Object valueValue_ = executeValue_(frameValue);
            return executeBoolean0(valueValue_);
        }

        public boolean executeBoolean1(VirtualFrame frameValue) {
            // Default unboxes execute's result; specializations that can read a primitive override
            // it to avoid boxing.
            return (boolean) execute(frameValue);
        }

        public void executeVoid(VirtualFrame frameValue) {
            // The child is still evaluated for its side effects; only the cast result is
            // discarded.
            executeBoolean1(frameValue);
        }

        /**
         * Order of tests matters. Nil is checked first so nil never reaches the object case, which
         * repeats the guard. Int comes before long because an int value can also count as an
         * implicit long; a boxed Integer 7 therefore gets IntegerFixnumNode_, not LongFixnumNode_.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object valueValue) {
            if (root.isNil(valueValue)) {
                return NilNode_.create(root);
            }
            if (valueValue instanceof Boolean) {
                return BooleanNode_.create(root);
            }
            if (RubyTypesGen.isImplicitInteger(valueValue)) {
                return IntegerFixnumNode_.create(root, valueValue);
            }
            if (RubyTypesGen.isImplicitLong(valueValue)) {
                return LongFixnumNode_.create(root, valueValue);
            }
            if (RubyTypesGen.isImplicitDouble(valueValue)) {
                return FloatNode_.create(root, valueValue);
            }
            if (valueValue instanceof DynamicObject) {
                DynamicObject valueValue_ = (DynamicObject) valueValue;
                if (!root.isNil(valueValue_)) {
                    return BasicObjectNode_.create(root);
                }
            }
            // Null means no specialization accepts the value.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

        /**
         * Reads the child using the cached type. If the first value was an Integer, later reads
         * call executeInteger. If the child then returns something else, UnexpectedResultException
         * carries the real value, the cache drops to Object.class and that value is still
         * returned.
         */
        protected final Object executeValue_(Frame frameValue) {
            Class<?> valueType_ = root.valueType_;
            try {
                if (valueType_ == boolean.class) {
                    return root.value_.executeBoolean((VirtualFrame) frameValue);
                }
                if (valueType_ == double.class) {
                    return root.value_.executeDouble((VirtualFrame) frameValue);
                }
                if (valueType_ == int.class) {
                    return root.value_.executeInteger((VirtualFrame) frameValue);
                }
                if (valueType_ == long.class) {
                    return root.value_.executeLong((VirtualFrame) frameValue);
                }
                if (valueType_ == null) {
                    // The cached type is compilation-final, so compiled code is invalidated before
                    // it changes.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // Starts as Object.class so a throwing child leaves the cache generic once the
                    // finally block runs.
                    Class<?> _type = Object.class;
                    try {
                        Object _value = root.value_.execute((VirtualFrame) frameValue);
                        if (_value instanceof Boolean) {
                            _type = boolean.class;
                        } else if (_value instanceof Double) {
                            _type = double.class;
                        } else if (_value instanceof Integer) {
                            _type = int.class;
                        } else if (_value instanceof Long) {
                            _type = long.class;
                        } else {
                            _type = Object.class;
                        }
                        return _value;
                    } finally {
                        // Runs even when the child throws, so the first-read branch is entered at
                        // most once.
                        root.valueType_ = _type;
                    }
                }
                return root.value_.execute((VirtualFrame) frameValue);
            } catch (UnexpectedResultException ex) {
                // A mismatch widens the cache to Object.class, so later generic reads call plain
                // execute instead of failing again.
                root.valueType_ = Object.class;
                return ex.getResult();
            }
        }
    }

    @GeneratedBy(BooleanCastNode.class)
    private final static class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(BooleanCastNodeGen root) {
            // The index orders nodes in the chain. With the largest index this node sits last and
            // receives values no earlier node accepts.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public boolean executeBoolean0(Object valueValue) {
            // Calls the library's uninitialized with a null frame. That call rewrites the chain
            // through createNext and runs the new node; the result is unboxed here.
            return (boolean) uninitialized(null, valueValue);
        }

        static BaseNode_ create(BooleanCastNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(BooleanCastNode.class)
    private final static class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(BooleanCastNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue) {
            // Merges the new specialization into the chain below this head, then lets
            // polymorphicMerge settle the polymorphic state.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
        }

        @Override
        public boolean executeBoolean0(Object valueValue) {
            // This node tests nothing and only forwards to the first real specialization.
            return getNext().executeBoolean0(valueValue);
        }

        @Override
        public boolean executeBoolean1(VirtualFrame frameValue) {
            // Evaluates the child once generically, because the next node's executeBoolean1 would
            // evaluate it again.
            Object valueValue_ = executeValue_(frameValue);
            return getNext().executeBoolean0(valueValue_);
        }

        static BaseNode_ create(BooleanCastNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "doNil(Object)", value = BooleanCastNode.class)
    private final static class NilNode_ extends BaseNode_ {

        NilNode_(BooleanCastNodeGen root) {
            super(root, 1);
        }

        @Override
        public boolean executeBoolean0(Object valueValue) {
            // The nil guard is rechecked on every call; any other value falls through to the next
            // node.
            if (root.isNil(valueValue)) {
                return root.doNil(valueValue);
            }
            return getNext().executeBoolean0(valueValue);
        }

        @Override
        public boolean executeBoolean1(VirtualFrame frameValue) {
            Object valueValue_ = executeValue_(frameValue);
            if (root.isNil(valueValue_)) {
                return root.doNil(valueValue_);
            }
            return getNext().executeBoolean0(valueValue_);
        }

        static BaseNode_ create(BooleanCastNodeGen root) {
            return new NilNode_(root);
        }
    }

    @GeneratedBy(methodName = "doBoolean(boolean)", value = BooleanCastNode.class)
    private final static class BooleanNode_ extends BaseNode_ {

        BooleanNode_(BooleanCastNodeGen root) {
            super(root, 2);
        }

       @Override
        public Object execute(VirtualFrame frameValue) {
            // Routed through executeBoolean1 so the child is asked for a primitive boolean, not a
            // boxed object.
            return executeBoolean1(frameValue);
        }

        @Override
        public boolean executeBoolean0(Object valueValue) {
            if (valueValue instanceof Boolean) {
                boolean valueValue_ = (boolean) valueValue;
                return root.doBoolean(valueValue_);
            }
            return getNext().executeBoolean0(valueValue);
        }

        @Override
        public boolean executeBoolean1(VirtualFrame frameValue) {
            boolean valueValue_;
            try {
                valueValue_ = root.value_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                // On a non-boolean result, the value carried by the exception goes down the chain
                // without re-running the child.
                return getNext().executeBoolean0(ex.getResult());
            }
            return root.doBoolean(valueValue_);
        }

        static BaseNode_ create(BooleanCastNodeGen root) {
            return new BooleanNode_(root);
        }
    }

    @GeneratedBy(methodName = "doIntegerFixnum(int)", value = BooleanCastNode.class)
    private final static class IntegerFixnumNode_ extends BaseNode_ {

        /**
         * Java class the value had when this node was created. Implicit ints can come from more
         * than one source class, so isSame treats nodes with different source classes as distinct.
         */
        private final Class<?> valueImplicitType;

        IntegerFixnumNode_(BooleanCastNodeGen root, Object valueValue) {
            super(root, 3);
            this.valueImplicitType = RubyTypesGen.getImplicitIntegerClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.valueImplicitType == ((IntegerFixnumNode_) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeBoolean1(frameValue);
        }

        @Override
        public boolean executeBoolean0(Object valueValue) {
            if (RubyTypesGen.isImplicitInteger(valueValue, valueImplicitType)) {
                int valueValue_ = RubyTypesGen.asImplicitInteger(valueValue, valueImplicitType);
                return root.doIntegerFixnum(valueValue_);
            }
            return getNext().executeBoolean0(valueValue);
        }

        @Override
        public boolean executeBoolean1(VirtualFrame frameValue) {
            int valueValue_;
            try {
                // When the source class is int, the child is read as a primitive. Otherwise a
                // generic read is converted by expectImplicitInteger, which throws
                // UnexpectedResultException if the value does not fit.
                if (valueImplicitType == int.class) {
                    valueValue_ = root.value_.executeInteger(frameValue);
                } else {
                    Object valueValue__ = executeValue_(frameValue);
                    valueValue_ = RubyTypesGen.expectImplicitInteger(valueValue__, valueImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeBoolean0(ex.getResult());
            }
            return root.doIntegerFixnum(valueValue_);
        }

        static BaseNode_ create(BooleanCastNodeGen root, Object valueValue) {
            return new IntegerFixnumNode_(root, valueValue);
        }
    }

    @GeneratedBy(methodName = "doLongFixnum(long)", value = BooleanCastNode.class)
    private final static class LongFixnumNode_ extends BaseNode_ {

        /**
         * Same role as in IntegerFixnumNode_: the source class that widens to long, fixed at
         * creation.
         */
        private final Class<?> valueImplicitType;

        LongFixnumNode_(BooleanCastNodeGen root, Object valueValue) {
            super(root, 4);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.valueImplicitType == ((LongFixnumNode_) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeBoolean1(frameValue);
        }

        @Override
        public boolean executeBoolean0(Object valueValue) {
            if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                return root.doLongFixnum(valueValue_);
            }
            return getNext().executeBoolean0(valueValue);
        }

        @Override
        public boolean executeBoolean1(VirtualFrame frameValue) {
            long valueValue_;
            try {
                if (valueImplicitType == long.class) {
                    valueValue_ = root.value_.executeLong(frameValue);
                } else if (valueImplicitType == int.class) {
                    // An int source is widened, e.g. 5 becomes 5L, before doLongFixnum sees it.
                    valueValue_ = RubyTypes.promoteToLong(root.value_.executeInteger(frameValue));
                } else {
                    Object valueValue__ = executeValue_(frameValue);
                    valueValue_ = RubyTypesGen.expectImplicitLong(valueValue__, valueImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeBoolean0(ex.getResult());
            }
            return root.doLongFixnum(valueValue_);
        }

        static BaseNode_ create(BooleanCastNodeGen root, Object valueValue) {
            return new LongFixnumNode_(root, valueValue);
        }
    }

    @GeneratedBy(methodName = "doFloat(double)", value = BooleanCastNode.class)
    private final static class FloatNode_ extends BaseNode_ {

        /**
         * Source class of values accepted as implicit doubles, fixed at creation and compared by
         * isSame.
         */
        private final Class<?> valueImplicitType;

        FloatNode_(BooleanCastNodeGen root, Object valueValue) {
            super(root, 5);
            this.valueImplicitType = RubyTypesGen.getImplicitDoubleClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.valueImplicitType == ((FloatNode_) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeBoolean1(frameValue);
        }

        @Override
        public boolean executeBoolean0(Object valueValue) {
            if (RubyTypesGen.isImplicitDouble(valueValue, valueImplicitType)) {
                double valueValue_ = RubyTypesGen.asImplicitDouble(valueValue, valueImplicitType);
                return root.doFloat(valueValue_);
            }
            return getNext().executeBoolean0(valueValue);
        }

        @Override
        public boolean executeBoolean1(VirtualFrame frameValue) {
            double valueValue_;
            try {
                // A double source is read as a primitive. Other sources go through the generic
                // read plus expectImplicitDouble, and a mismatch falls to the next node.
                if (valueImplicitType == double.class) {
                    valueValue_ = root.value_.executeDouble(frameValue);
                } else {
                    Object valueValue__ = executeValue_(frameValue);
                    valueValue_ = RubyTypesGen.expectImplicitDouble(valueValue__, valueImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeBoolean0(ex.getResult());
            }
            return root.doFloat(valueValue_);
        }

        static BaseNode_ create(BooleanCastNodeGen root, Object valueValue) {
            return new FloatNode_(root, valueValue);
        }
    }

    @GeneratedBy(methodName = "doBasicObject(DynamicObject)", value = BooleanCastNode.class)
    private final static class BasicObjectNode_ extends BaseNode_ {

        BasicObjectNode_(BooleanCastNodeGen root) {
            super(root, 6);
        }

        @Override
        public boolean executeBoolean0(Object valueValue) {
            if (valueValue instanceof DynamicObject) {
                DynamicObject valueValue_ = (DynamicObject) valueValue;
                // Nil values fail this guard and continue down the chain, so they reach NilNode_
                // if one is present.
                if (!root.isNil(valueValue_)) {
                    return root.doBasicObject(valueValue_);
                }
            }
            return getNext().executeBoolean0(valueValue);
        }

        @Override
        public boolean executeBoolean1(VirtualFrame frameValue) {
            DynamicObject valueValue_;
            try {
                // A child result that is not a DynamicObject raises UnexpectedResultException and
                // is passed on.
                valueValue_ = root.value_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeBoolean0(ex.getResult());
            }
            if (!root.isNil(valueValue_)) {
                return root.doBasicObject(valueValue_);
            }
            // A nil object read here is not cast by doBasicObject but handed to the next node.
            return getNext().executeBoolean0(valueValue_);
        }

        static BaseNode_ create(BooleanCastNodeGen root) {
            return new BasicObjectNode_(root);
        }
    }
}
