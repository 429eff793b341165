/*
 * Reads a slice of a Ruby array from an array operand and integer index and length operands.
 * Execution goes through a chain of specialization nodes whose head is held in specialization_.
 * The chain starts as a single uninitialized node, and on first use the library's uninitialized
 * handling builds a ReadNode_ through createNext. ReadNode_ calls the parent's read with a
 * per-node negative-index ConditionProfile, and hands values it cannot take to the next node in
 * the chain. The root fields indexType_ and lengthType_ are shared by every node in the chain and
 * record whether the index and length children have so far produced plain ints.
 */
package org.jruby.truffle.core.array;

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
import com.oracle.truffle.api.profiles.ConditionProfile;

import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(ArrayReadSliceDenormalizedNode.class)
public final class ArrayReadSliceDenormalizedNodeGen extends ArrayReadSliceDenormalizedNode implements SpecializedNode {

    /**
     * Operand children, evaluated in the order array, index, length by every execute path below.
     */
    @Child private RubyNode array_;
    @Child private RubyNode index_;
    @Child private RubyNode length_;

    /**
     * Null until the first evaluation of the child, then int.class if that value was an Integer,
     * else Object.class; once Object.class it never returns to int.class.
     */
    @CompilerDirectives.CompilationFinal private Class<?> indexType_;
    @CompilerDirectives.CompilationFinal private Class<?> lengthType_;

    /**
     * Current head of the specialization chain; every public execute method delegates to it.
     */
    @Child private BaseNode_ specialization_;

    private ArrayReadSliceDenormalizedNodeGen(RubyNode array, RubyNode index, RubyNode length) {
        this.array_ = array;
        this.index_ = index;
        this.length_ = length;
        this.specialization_ = UninitializedNode_.create(this);
    }

    public NodeCost getCost() {
        return this.specialization_.getNodeCost();
    }

    @Override
    public DynamicObject executeReadSlice(DynamicObject arrayValue, int indexValue, int lengthValue) {
        // Entry for callers that already hold evaluated, typed operands, so no child is executed
        // here.
        return this.specialization_.executeDynamicObject1(arrayValue, indexValue, lengthValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return this.specialization_.execute(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        this.specialization_.executeVoid(frameValue);
    }

    @Override
    public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
        return this.specialization_.executeDynamicObject0(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return this.specialization_;
    }

    @Override
    public Node deepCopy() {
        // After copying, updateRoot lets the chain re-point its root fields, through setRoot, at
        // the copy instead of the node that was copied.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ArrayReadSliceDenormalizedNode create(RubyNode array, RubyNode index, RubyNode length) {
        return new ArrayReadSliceDenormalizedNodeGen(array, index, length);
    }

    @GeneratedBy(ArrayReadSliceDenormalizedNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-reference used to reach the children, the type caches and read.
         */
        @CompilerDirectives.CompilationFinal protected ArrayReadSliceDenormalizedNodeGen root;

        BaseNode_(ArrayReadSliceDenormalizedNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = ((ArrayReadSliceDenormalizedNodeGen) root);
        }

        protected final Node[] getSuppliedChildren() {
            // Lists the operand children in the same order that execute evaluates them.
            return new Node[] {root.array_, root.index_, root.length_};
        }

        /**
         * The frame is not used, because reading the slice needs only the three evaluated
         * operands.
         */
        public final Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
            return this.executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        public abstract DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue);

        /**
         * Default path boxes the ints and takes the generic route; ReadNode_ overrides it to call
         * read directly.
         */
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int indexValue, int lengthValue) {
            return this.executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        /**
         * All three children are evaluated before any dispatch, so each runs exactly once and in
         * order even when the current node cannot handle the values.
         */
        public Object execute(VirtualFrame frameValue) {
            Object arrayValue_ = root.array_.execute(frameValue);
            Object indexValue_ = executeIndex_(frameValue);
            Object lengthValue_ = executeLength_(frameValue);
            return this.executeDynamicObject_(arrayValue_, indexValue_, lengthValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            this.execute(frameValue);
        }

        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            return (DynamicObject) this.execute(frameValue);
        }

        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
            // A read specialization is built only for a DynamicObject array with index and length
            // both accepted as implicit integers by RubyTypesGen; a fresh binary profile is made
            // for each new node.
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue) && RubyTypesGen.isImplicitInteger(lengthValue)) {
                ConditionProfile negativeIndexProfile1 = ConditionProfile.createBinaryProfile();
                return ReadNode_.create(root, indexValue, lengthValue, negativeIndexProfile1);
            }
            // Null signals that no specialization accepts these operand types.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

        /**
         * Example: if the first index evaluation returns Integer 3, indexType_ becomes int.class
         * and later calls use executeInteger; if that later throws UnexpectedResultException, the
         * cache drops to Object.class and the already computed value is returned from the
         * exception.
         */
        protected final Object executeIndex_(Frame frameValue) {
            Class<?> indexType_ = root.indexType_;
            try {
                if (indexType_ == int.class) {
                    return root.index_.executeInteger(((VirtualFrame) frameValue));
                } else if (indexType_ == null) {
                    // Compiled code relies on the compilation-final cache value, so the code must
                    // leave compiled code before changing it.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> _type = Object.class;
                    try {
                        Object _value = root.index_.execute((VirtualFrame) frameValue);
                        if (_value instanceof Integer) {
                            _type = int.class;
                        }
                        return (_value);
                    } finally {
                        root.indexType_ = _type;
                    }
                } else {
                    return root.index_.execute(((VirtualFrame) frameValue));
                }
            } catch (UnexpectedResultException ex) {
                root.indexType_ = Object.class;
                return ex.getResult();
            }
        }

        /**
         * Same caching scheme as executeIndex_, applied to the length child and lengthType_.
         */
        protected final Object executeLength_(Frame frameValue) {
            Class<?> lengthType_ = root.lengthType_;
            try {
                if (lengthType_ == int.class) {
                    return root.length_.executeInteger(((VirtualFrame) frameValue));
                } else if (lengthType_ == null) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> _type = Object.class;
                    try {
                        Object _value = root.length_.execute((VirtualFrame) frameValue);
                        if (_value instanceof Integer) {
                            _type = int.class;
                        }
                        return (_value);
                    } finally {
                        root.lengthType_ = _type;
                    }
                } else {
                    return root.length_.execute(((VirtualFrame) frameValue));
                }
            } catch (UnexpectedResultException ex) {
                root.lengthType_ = Object.class;
                return ex.getResult();
            }
        }

    }
    @GeneratedBy(ArrayReadSliceDenormalizedNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ArrayReadSliceDenormalizedNodeGen root) {
            // 2147483647 is Integer.MAX_VALUE, the largest order value, against 1 for the read
            // node and 0 for the polymorphic node.
            super(root, 2147483647);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue) {
            // Passes a null frame, matching the frameless acceptAndExecute above.
            return (DynamicObject) uninitialized(null, arrayValue, indexValue, lengthValue);
        }

        static BaseNode_ create(ArrayReadSliceDenormalizedNodeGen root) {
            return new UninitializedNode_(root);
        }

    }
    @GeneratedBy(ArrayReadSliceDenormalizedNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ArrayReadSliceDenormalizedNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue, Object indexValue, Object lengthValue) {
            // Combines the library's standard merge result with polymorphic handling once more
            // than one specialization is present.
            return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue, indexValue, lengthValue));
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue) {
            // Holds no logic of its own and forwards to the first real specialization after it.
            return this.getNext().executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        static BaseNode_ create(ArrayReadSliceDenormalizedNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }
    @GeneratedBy(methodName = "read(DynamicObject, int, int, ConditionProfile)", value = ArrayReadSliceDenormalizedNode.class)
    private static final class ReadNode_ extends BaseNode_ {

        private final ConditionProfile negativeIndexProfile;
        /**
         * Implicit source classes observed when this node was created; values must arrive with the
         * same classes to be handled here.
         */
        private final Class<?> indexImplicitType;
        private final Class<?> lengthImplicitType;

        ReadNode_(ArrayReadSliceDenormalizedNodeGen root, Object indexValue, Object lengthValue, ConditionProfile negativeIndexProfile) {
            super(root, 1);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            this.lengthImplicitType = RubyTypesGen.getImplicitIntegerClass(lengthValue);
            this.negativeIndexProfile = negativeIndexProfile;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Two read nodes count as the same only if both implicit classes match, so operands
            // with different implicit classes give separate chain entries.
            return super.isSame(other) && this.indexImplicitType == ((ReadNode_) other).indexImplicitType && this.lengthImplicitType == ((ReadNode_) other).lengthImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return this.executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            // Typed evaluation of each child in turn; a failure at any point falls back to the
            // generic path of the next node.
            DynamicObject arrayValue_;
            try {
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                // The index and length children are still evaluated before falling back, so their
                // evaluation order and side effects stay the same as on the fast path.
                Object indexValue = executeIndex_(frameValue);
                Object lengthValue = executeLength_(frameValue);
                return this.getNext().executeDynamicObject_(ex.getResult(), indexValue, lengthValue);
            }
            int indexValue_;
            try {
                // When the index was recorded as a plain int, executeInteger avoids boxing;
                // otherwise the generic value is converted using the recorded implicit class.
                if (this.indexImplicitType == int.class) {
                    indexValue_ = root.index_.executeInteger(frameValue);
                } else {
                    Object indexValue__ = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, this.indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object lengthValue = executeLength_(frameValue);
                // The index here is the raw value carried by the exception, and the length is
                // still evaluated before handing off.
                return this.getNext().executeDynamicObject_(arrayValue_, ex.getResult(), lengthValue);
            }
            int lengthValue_;
            try {
                if (this.lengthImplicitType == int.class) {
                    lengthValue_ = root.length_.executeInteger(frameValue);
                } else {
                    Object lengthValue__ = executeLength_(frameValue);
                    lengthValue_ = RubyTypesGen.expectImplicitInteger(lengthValue__, this.lengthImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return this.getNext().executeDynamicObject_(arrayValue_, indexValue_, ex.getResult());
            }
            // All three operands arrived with the expected types, so the slice is read with this
            // node's negative-index profile.
            return root.read(arrayValue_, indexValue_, lengthValue_, this.negativeIndexProfile);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int indexValue, int lengthValue) {
            // Operands are already typed, so no guard is needed before the read.
            return root.read(arrayValue, indexValue, lengthValue, this.negativeIndexProfile);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue) {
            // Guard matching what createNext checked, plus the recorded implicit classes.
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue, this.indexImplicitType) && RubyTypesGen.isImplicitInteger(lengthValue, this.lengthImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, this.indexImplicitType);
                int lengthValue_ = RubyTypesGen.asImplicitInteger(lengthValue, this.lengthImplicitType);
                return root.read(arrayValue_, indexValue_, lengthValue_, this.negativeIndexProfile);
            }
            // Values that fail the guard go on to the next node, which may be the uninitialized
            // node that grows the chain.
            return this.getNext().executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        static BaseNode_ create(ArrayReadSliceDenormalizedNodeGen root, Object indexValue, Object lengthValue, ConditionProfile negativeIndexProfile) {
            return new ReadNode_(root, indexValue, lengthValue, negativeIndexProfile);
        }

    }
}
