/*
 * Evaluates an array, a start index and a length, and returns the DynamicObject produced by the
 * inherited read method, choosing a typed path through a chain of specialization nodes. The outer
 * node holds the three children, one cached observed type each for index and length, and the chain
 * head that every execute entry forwards to. The chain begins uninitialized, and createNext builds
 * a ReadNode_ only when the array is a DynamicObject and both index and length are implicit
 * integers. ReadNode_ evaluates the children in the order array, index, length. On a type failure
 * it passes the values evaluated so far, boxed, to the next chain node, so no child runs twice.
 */
package org.jruby.truffle.nodes.core.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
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
import com.oracle.truffle.api.utilities.ConditionProfile;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ArrayReadSliceDenormalizedNode.class)
public final class ArrayReadSliceDenormalizedNodeGen extends ArrayReadSliceDenormalizedNode implements SpecializedNode {
    @Child private RubyNode array_;
    @Child private RubyNode index_;
    @Child private RubyNode length_;
    /**
     * Observed type of the index child. It is null until first evaluated and int.class while only
     * Integer values have appeared. It becomes Object.class after any other value, a thrown
     * exception or a failed executeInteger.
     */
    @CompilationFinal private Class<?> indexType_;
    /**
     * Observed type of the length child, with the same states as indexType_. It is written only by
     * executeLength_.
     */
    @CompilationFinal private Class<?> lengthType_;
    /**
     * Head of the specialization chain; it starts as an UninitializedNode_.
     */
    @Child private BaseNode_ specialization_;

    private ArrayReadSliceDenormalizedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array,
            RubyNode index, RubyNode length) {
        super(context, sourceSection);
        this.array_ = array;
        this.index_ = index;
        this.length_ = length;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public DynamicObject executeReadSlice(DynamicObject arrayValue, int indexValue, int lengthValue) {
        // Typed entry for callers that already hold all three values. ReadNode_ calls read
        // directly, while other chain nodes route the values through executeDynamicObject_.
        return specialization_.executeDynamicObject1(arrayValue, indexValue, lengthValue);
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
    public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
        // Typed frame entry. In ReadNode_ this is the path that asks the children for unboxed
        // values.
        return specialization_.executeDynamicObject0(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // Re-points the copied chain's root fields at the copy through setRoot, so that the copied
        // specializations reach the copy's own children.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ArrayReadSliceDenormalizedNode create(RubyContext context, SourceSection sourceSection,
            RubyNode array, RubyNode index, RubyNode length) {
        return new ArrayReadSliceDenormalizedNodeGen(context, sourceSection, array, index, length);
    }

    @GeneratedBy(ArrayReadSliceDenormalizedNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {
        @CompilationFinal protected ArrayReadSliceDenormalizedNodeGen root;

        BaseNode_(ArrayReadSliceDenormalizedNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        @Override
        protected final void setRoot(Node root) {
            this.root = (ArrayReadSliceDenormalizedNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Supplied children, in argument order: array, index, length.
            return new Node[] {root.array_, root.index_, root.length_};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object arrayValue, Object indexValue,
                Object lengthValue) {
            // The frame is not forwarded, because read in this node takes none.
            return executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        /**
         * Core dispatch on boxed values. Every chain node returns its result typed as
         * DynamicObject.
         */
        public abstract DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue);

        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int indexValue, int lengthValue) {
            return executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        public Object execute(VirtualFrame frameValue) {
            // Children run once each, in source order, before the values are dispatched.
            Object arrayValue_ = root.array_.execute(frameValue);
            Object indexValue_ = executeIndex_(frameValue);
            Object lengthValue_ = executeLength_(frameValue);
            return executeDynamicObject_(arrayValue_, indexValue_, lengthValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            // In this class execute returns the result of executeDynamicObject_, so the cast only
            // restores the static type. ReadNode_ overrides this method with an unboxed path.
            return (DynamicObject) execute(frameValue);
        }

        @Override
        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue, Object indexValue,
                Object lengthValue) {
            // Both index and length must be implicit integers, and the new ReadNode_ gets its own
            // binary profile for negative indices. For example, a DynamicObject array with Integer
            // 2 and Integer 3 qualifies, while a length that isImplicitInteger rejects gives null
            // and no specialization.
            if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(indexValue)
                    && RubyTypesGen.isImplicitInteger(lengthValue)) {
                ConditionProfile negativeIndexProfile1 = ConditionProfile.createBinaryProfile();
                return ReadNode_.create(root, indexValue, lengthValue, negativeIndexProfile1);
            }
            return null;
        }

        @Override
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

        /**
         * Uses the same caching as executeLength_. With int.class cached it calls executeInteger,
         * and a failure there sets Object.class permanently and returns the boxed result.
         */
        protected final Object executeIndex_(Frame frameValue) {
            Class<?> indexType_ = root.indexType_;
            try {
                if (indexType_ == int.class) {
                    return root.index_.executeInteger((VirtualFrame) frameValue);
                } else if (indexType_ == null) {
                    // The first run leaves compiled code. The finally block records the type even
                    // if the child throws, and in that case Object.class is stored.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> _type = Object.class;
                    try {
                        Object _value = root.index_.execute((VirtualFrame) frameValue);
                        if (_value instanceof Integer) {
                            _type = int.class;
                        } else {
                            _type = Object.class;
                        }
                        return _value;
                    } finally {
                        root.indexType_ = _type;
                    }
                } else {
                    return root.index_.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                root.indexType_ = Object.class;
                return ex.getResult();
            }
        }

        /**
         * Mirror of executeIndex_ for the length child and lengthType_. The two caches change
         * independently, so an int index with a non-int length keeps the index on the int path.
         */
        protected final Object executeLength_(Frame frameValue) {
            Class<?> lengthType_ = root.lengthType_;
            try {
                if (lengthType_ == int.class) {
                    return root.length_.executeInteger((VirtualFrame) frameValue);
                } else if (lengthType_ == null) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> _type = Object.class;
                    try {
                        Object _value = root.length_.execute((VirtualFrame) frameValue);
                        if (_value instanceof Integer) {
                            _type = int.class;
                        } else {
                            _type = Object.class;
                        }
                        return _value;
                    } finally {
                        root.lengthType_ = _type;
                    }
                } else {
                    return root.length_.execute((VirtualFrame) frameValue);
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
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue) {
            // null is given as the frame, since createNext and acceptAndExecute in this class
            // never read their frame argument. The Object result is cast back to DynamicObject.
            return (DynamicObject) uninitialized(null, arrayValue, indexValue,
                    lengthValue);
        }

        static BaseNode_ create(ArrayReadSliceDenormalizedNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    /**
     * Head returned by createPolymorphic. It forwards each call unchecked to the next entry and
     * folds new specializations in through polymorphicMerge.
     */
    @GeneratedBy(ArrayReadSliceDenormalizedNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {
        PolymorphicNode_(ArrayReadSliceDenormalizedNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue,
                Object indexValue, Object lengthValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue,
                    indexValue, lengthValue));
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue) {
            return getNext().executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        static BaseNode_ create(ArrayReadSliceDenormalizedNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    /**
     * Specialization that calls read with the profile it owns. indexImplicitType and
     * lengthImplicitType record each value's implicit-integer class at creation, and those classes
     * fix the conversions used afterwards.
     */
    @GeneratedBy(methodName = "read(DynamicObject, int, int, ConditionProfile)", value = ArrayReadSliceDenormalizedNode.class)
    private static final class ReadNode_ extends BaseNode_ {
        private final ConditionProfile negativeIndexProfile;
        private final Class<?> indexImplicitType;
        private final Class<?> lengthImplicitType;
        ReadNode_(ArrayReadSliceDenormalizedNodeGen root, Object indexValue, Object lengthValue,
                ConditionProfile negativeIndexProfile) {
            super(root, 1);
            this.indexImplicitType = RubyTypesGen.getImplicitIntegerClass(indexValue);
            this.lengthImplicitType = RubyTypesGen.getImplicitIntegerClass(lengthValue);
            this.negativeIndexProfile = negativeIndexProfile;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Two entries are equal only when both recorded classes match, so a different class
            // for either value yields a separate entry.
            return super.isSame(other) && indexImplicitType == ((ReadNode_) other).indexImplicitType
                    && lengthImplicitType == ((ReadNode_) other).lengthImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // The generic entry is routed to the typed path so the children can be asked for
            // unboxed values.
            return executeDynamicObject0(frameValue);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frameValue) {
            DynamicObject arrayValue_;
            try {
                // If the array is not a DynamicObject, index and length are still evaluated, so
                // all three children run once before the next node handles the boxed values.
                arrayValue_ = root.array_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                Object indexValue = executeIndex_(frameValue);
                Object lengthValue = executeLength_(frameValue);
                return getNext().executeDynamicObject_(ex.getResult(), indexValue, lengthValue);
            }
            int indexValue_;
            try {
                // int.class means executeInteger. Any other recorded class goes through
                // executeIndex_ and expectImplicitInteger, which throws when the value no longer
                // fits.
                if (indexImplicitType == int.class) {
                    indexValue_ = root.index_.executeInteger(frameValue);
                } else {
                    Object indexValue__ = executeIndex_(frameValue);
                    indexValue_ = RubyTypesGen.expectImplicitInteger(indexValue__, indexImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // The index failed, so length is evaluated now and all three values go on,
                // unconverted, past this node.
                Object lengthValue = executeLength_(frameValue);
                return getNext().executeDynamicObject_(arrayValue_, ex.getResult(), lengthValue);
            }
            int lengthValue_;
            try {
                // Same rule for the length; the index is already an int at this point.
                if (lengthImplicitType == int.class) {
                    lengthValue_ = root.length_.executeInteger(frameValue);
                } else {
                    Object lengthValue__ = executeLength_(frameValue);
                    lengthValue_ = RubyTypesGen.expectImplicitInteger(lengthValue__, lengthImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // The length failed. The converted int index is boxed again when it is handed to
                // the next node.
                return getNext().executeDynamicObject_(arrayValue_, indexValue_, ex.getResult());
            }
            return root.read(arrayValue_, indexValue_, lengthValue_, negativeIndexProfile);
        }

        @Override
        public DynamicObject executeDynamicObject1(DynamicObject arrayValue, int indexValue, int lengthValue) {
            // The arguments already have the exact types, so read is called without guards.
            return root.read(arrayValue, indexValue, lengthValue, negativeIndexProfile);
        }

        @Override
        public DynamicObject executeDynamicObject_(Object arrayValue, Object indexValue, Object lengthValue) {
            // Guard for boxed arguments: index and length must each fit their recorded implicit
            // class before conversion. Otherwise the next node, which may be the uninitialized end
            // of the chain, takes the call.
            if (arrayValue instanceof DynamicObject
                    && RubyTypesGen.isImplicitInteger(indexValue, indexImplicitType)
                    && RubyTypesGen.isImplicitInteger(lengthValue, lengthImplicitType)) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                int indexValue_ = RubyTypesGen.asImplicitInteger(indexValue, indexImplicitType);
                int lengthValue_ = RubyTypesGen.asImplicitInteger(lengthValue, lengthImplicitType);
                return root.read(arrayValue_, indexValue_, lengthValue_, negativeIndexProfile);
            }
            return getNext().executeDynamicObject_(arrayValue, indexValue, lengthValue);
        }

        static BaseNode_ create(ArrayReadSliceDenormalizedNodeGen root, Object indexValue, Object lengthValue,
                ConditionProfile negativeIndexProfile) {
            return new ReadNode_(root, indexValue, lengthValue, negativeIndexProfile);
        }
    }
}
