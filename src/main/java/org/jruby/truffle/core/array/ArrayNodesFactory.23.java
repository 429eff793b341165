package org.jruby.truffle.core.array;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.ShiftNode.class)
    public static final class ShiftNodeFactory implements NodeFactory<ArrayNodes.ShiftNode> {

        @GeneratedBy(ArrayNodes.ShiftNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class ShiftNodeGen extends ArrayNodes.ShiftNode implements SpecializedNode {

            @Node.Child
            private RubyNode array_;
            @Node.Child
            private RubyNode n_;

            @GeneratedBy(methodName = "shiftNegative(DynamicObject, int)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftNegativeNode_ extends BaseNode_ {

                /**
                 * Integer representation n had when this node was created, from
                 * getImplicitIntegerClass. Later values are only accepted if they convert
                 * implicitly to int from that same class, which keeps the cast on the hot path
                 * monomorphic.
                 */
                private final Class<?> nImplicitType;

                ShiftNegativeNode_(ShiftNodeGen root, Object nValue) {
                    // The number passed to super is this specialization's index. The zero, empty
                    // and many cases use 4, 5 and 6, and the n-to-int conversion uses 7.
                    super(root, 3);
                    nImplicitType = RubyTypesGen.getImplicitIntegerClass(nValue);
                }

                @Override
                public boolean isSame(SpecializationNode o) {
                    // Two negative-shift nodes count as the same only if they agree on n's
                    // implicit type, so nodes for different n representations can sit side by side
                    // in the chain.
                    return super.isSame(o) && nImplicitType == ((ShiftNegativeNode_) o).nImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arrayValue_;
                    try {
                        arrayValue_ = root.array_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nValue = this.executeN_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), nValue);
                    }
                    int nValue_;
                    try {
                        // Fast path: when n was a plain int at specialization time, read it
                        // unboxed. Any other representation is evaluated generically and
                        // converted, and a value that cannot be converted throws
                        // UnexpectedResultException.
                        if (this.nImplicitType == int.class) {
                            nValue_ = root.n_.executeInteger(frameValue);
                        } else {
                            Object nValue__ = this.executeN_(frameValue);
                            nValue_ = RubyTypesGen.expectImplicitInteger(nValue__, this.nImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arrayValue_, ex.getResult());
                    }
                    // Only negative counts are handled here. Zero and positive counts continue
                    // down the chain to the zero, empty and many cases.
                    if (nValue_ < 0) {
                        return root.shiftNegative(arrayValue_, nValue_);
                    }
                    return getNext().execute_(frameValue, arrayValue_, nValue_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arrayValue, Object nValue) {
                    if (RubyTypesGen.isImplicitInteger(nValue, this.nImplicitType)) {
                        int nValue_ = RubyTypesGen.asImplicitInteger(nValue, this.nImplicitType);
                        if (nValue_ < 0) {
                            return root.shiftNegative(arrayValue, nValue_);
                        }
                    }
                    return getNext().execute1(frameValue, arrayValue, nValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object nValue) {
                    if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(nValue, this.nImplicitType)) {
                        DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                        int nValue_ = RubyTypesGen.asImplicitInteger(nValue, this.nImplicitType);
                        if (nValue_ < 0) {
                            return root.shiftNegative(arrayValue_, nValue_);
                        }
                    }
                    return getNext().execute_(frameValue, arrayValue, nValue);
                }

                static BaseNode_ create(ShiftNodeGen root, Object nValue) {
                    return new ShiftNegativeNode_(root, nValue);
                }
            }

            @GeneratedBy(methodName = "shiftZero(DynamicObject, int)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftZeroNode_ extends BaseNode_ {

                private final Class<?> nImplicitType;

                ShiftZeroNode_(ShiftNodeGen root, Object nValue) {
                    super(root, 4);
                    nImplicitType = RubyTypesGen.getImplicitIntegerClass(nValue);
                }

                @Override
                public boolean isSame(SpecializationNode o) {
                    return super.isSame(o) && nImplicitType == ((ShiftZeroNode_) o).nImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arrayValue_;
                    try {
                        arrayValue_ = root.array_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nValue = this.executeN_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), nValue);
                    }
                    int nValue_;
                    try {
                        if (this.nImplicitType == int.class) {
                            nValue_ = root.n_.executeInteger(frameValue);
                        } else {
                            Object nValue__ = this.executeN_(frameValue);
                            nValue_ = RubyTypesGen.expectImplicitInteger(nValue__, this.nImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arrayValue_, ex.getResult());
                    }
                    // Exactly zero is handled here. Negative counts have already been taken by
                    // index 3, and positive counts continue on.
                    if (nValue_ == 0) {
                        return root.shiftZero(arrayValue_, nValue_);
                    }
                    return getNext().execute_(frameValue, arrayValue_, nValue_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arrayValue, Object nValue) {
                    if (RubyTypesGen.isImplicitInteger(nValue, this.nImplicitType)) {
                        int nValue_ = RubyTypesGen.asImplicitInteger(nValue, this.nImplicitType);
                        if (nValue_ == 0) {
                            return root.shiftZero(arrayValue, nValue_);
                        }
                    }
                    return getNext().execute1(frameValue, arrayValue, nValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object nValue) {
                    if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(nValue, this.nImplicitType)) {
                        DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                        int nValue_ = RubyTypesGen.asImplicitInteger(nValue, this.nImplicitType);
                        if (nValue_ == 0) {
                            return root.shiftZero(arrayValue_, nValue_);
                        }
                    }
                    return getNext().execute_(frameValue, arrayValue, nValue);
                }

                static BaseNode_ create(ShiftNodeGen root, Object nValue) {
                    return new ShiftZeroNode_(root, nValue);
                }
            }

            @GeneratedBy(methodName = "shiftManyEmpty(DynamicObject, int)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftManyEmptyNode_ extends BaseNode_ {

                private final Class<?> nImplicitType;

                ShiftManyEmptyNode_(ShiftNodeGen root, Object nValue) {
                    super(root, 5);
                    nImplicitType = RubyTypesGen.getImplicitIntegerClass(nValue);
                }

                /**
                 * Guard order matters: n > 0 is checked before emptiness, so a zero or negative
                 * count on an empty array is still routed to the zero or negative cases instead of
                 * being treated as shifting many from nothing.
                 */
                @Override
                public boolean isSame(SpecializationNode o) {
                    return super.isSame(o) && nImplicitType == ((ShiftManyEmptyNode_) o).nImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arrayValue_;
                    try {
                        arrayValue_ = root.array_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nValue = this.executeN_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), nValue);
                    }
                    int nValue_;
                    try {
                        if (this.nImplicitType == int.class) {
                            nValue_ = root.n_.executeInteger(frameValue);
                        } else {
                            Object nValue__ = this.executeN_(frameValue);
                            nValue_ = RubyTypesGen.expectImplicitInteger(nValue__, this.nImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arrayValue_, ex.getResult());
                    }
                    // Both conditions are needed. For example, shifting 2 from an empty array
                    // comes here, but shifting 2 from [1, 2, 3] continues on to shiftMany.
                    if (nValue_ > 0 && ArrayGuards.isEmptyArray(arrayValue_)) {
                        return root.shiftManyEmpty(arrayValue_, nValue_);
                    }
                    return getNext().execute_(frameValue, arrayValue_, nValue_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arrayValue, Object nValue) {
                    if (RubyTypesGen.isImplicitInteger(nValue, this.nImplicitType)) {
                        int nValue_ = RubyTypesGen.asImplicitInteger(nValue, this.nImplicitType);
                        if (nValue_ > 0 && ArrayGuards.isEmptyArray(arrayValue)) {
                            return root.shiftManyEmpty(arrayValue, nValue_);
                        }
                    }
                    return getNext().execute1(frameValue, arrayValue, nValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object nValue) {
                    if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(nValue, this.nImplicitType)) {
                        DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                        int nValue_ = RubyTypesGen.asImplicitInteger(nValue, this.nImplicitType);
                        if (nValue_ > 0 && ArrayGuards.isEmptyArray(arrayValue_)) {
                            return root.shiftManyEmpty(arrayValue_, nValue_);
                        }
                    }
                    return getNext().execute_(frameValue, arrayValue, nValue);
                }

                static BaseNode_ create(ShiftNodeGen root, Object nValue) {
                    return new ShiftManyEmptyNode_(root, nValue);
                }
            }

            @GeneratedBy(methodName = "shiftMany(DynamicObject, int, ArrayStrategy, ConditionProfile)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftManyNode_ extends BaseNode_ {

                /**
                 * The storage strategy captured when this node was created; every entry point
                 * checks strategy.matches before calling shiftMany, so an array whose storage has
                 * since changed falls through to the next node.
                 */
                private final ArrayStrategy strategy;
                /**
                 * Profile passed unchanged to shiftMany; keeping one instance per node means each
                 * call site records its own branch statistics.
                 */
                private final ConditionProfile minProfile;
                private final Class<?> nImplicitType;

                ShiftManyNode_(ShiftNodeGen root, Object nValue, ArrayStrategy strategy, ConditionProfile minProfile) {
                    super(root, 6);
                    nImplicitType = RubyTypesGen.getImplicitIntegerClass(nValue);
                    this.strategy = strategy;
                    this.minProfile = minProfile;
                }

                @Override
                public boolean isSame(SpecializationNode o) {
                    return super.isSame(o) && nImplicitType == ((ShiftManyNode_) o).nImplicitType;
                }

                public boolean isIdentical(SpecializationNode o, Frame frameValue, Object arrayValue, Object nValue) {
                    if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(nValue, this.nImplicitType)) {
                        DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                        int nValue_ = RubyTypesGen.asImplicitInteger(nValue, this.nImplicitType);
                        // Cache identity for this specialization: a call only reuses this node
                        // when n is positive, the array is non-empty and its storage still matches
                        // the captured strategy; otherwise a different strategy needs its own
                        // node.
                        if (nValue_ > 0 && strategy.matches(arrayValue_) && !ArrayGuards.isEmptyArray(arrayValue_)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arrayValue_;
                    try {
                        arrayValue_ = root.array_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object nValue = this.executeN_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), nValue);
                    }
                    int nValue_;
                    try {
                        if (this.nImplicitType == int.class) {
                            nValue_ = root.n_.executeInteger(frameValue);
                        } else {
                            Object nValue__ = this.executeN_(frameValue);
                            nValue_ = RubyTypesGen.expectImplicitInteger(nValue__, this.nImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arrayValue_, ex.getResult());
                    }
                    // Shifting from a non-empty array whose storage matches the captured strategy.
                    // An empty array never gets here because the empty case is tried first.
                    if (nValue_ > 0 && strategy.matches(arrayValue_) && !ArrayGuards.isEmptyArray(arrayValue_)) {
                        return root.shiftMany(arrayValue_, nValue_, strategy, minProfile);
                    }
                    return getNext().execute_(frameValue, arrayValue_, nValue_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arrayValue, Object nValue) {
                    if (RubyTypesGen.isImplicitInteger(nValue, this.nImplicitType)) {
                        int nValue_ = RubyTypesGen.asImplicitInteger(nValue, this.nImplicitType);
                        if (nValue_ > 0 && strategy.matches(arrayValue) && !ArrayGuards.isEmptyArray(arrayValue)) {
                            return root.shiftMany(arrayValue, nValue_, strategy, minProfile);
                        }
                    }
                    return getNext().execute1(frameValue, arrayValue, nValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object nValue) {
                    if (arrayValue instanceof DynamicObject && RubyTypesGen.isImplicitInteger(nValue, this.nImplicitType)) {
                        DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                        int nValue_ = RubyTypesGen.asImplicitInteger(nValue, this.nImplicitType);
                        if (nValue_ > 0 && strategy.matches(arrayValue_) && !ArrayGuards.isEmptyArray(arrayValue_)) {
                            return root.shiftMany(arrayValue_, nValue_, strategy, minProfile);
                        }
                    }
                    return getNext().execute_(frameValue, arrayValue, nValue);
                }

                static BaseNode_ create(ShiftNodeGen root, Object nValue, ArrayStrategy strategy, ConditionProfile minProfile) {
                    return new ShiftManyNode_(root, nValue, strategy, minProfile);
                }
            }

            @GeneratedBy(methodName = "shiftNToInt(VirtualFrame, DynamicObject, Object)", value = ArrayNodes.ShiftNode.class)
            private static final class ShiftNToIntNode_ extends BaseNode_ {

                ShiftNToIntNode_(ShiftNodeGen root) {
                    super(root, 7);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arrayValue, Object nValue) {
                    // wasProvided keeps a shift with no argument out of this path. Longs are
                    // excluded and left to other nodes.
                    if (RubyGuards.wasProvided(nValue) && !RubyGuards.isInteger(nValue) && !RubyGuards.isLong(nValue)) {
                        return root.shiftNToInt(frameValue, arrayValue, nValue);
                    }
                    return getNext().execute1(frameValue, arrayValue, nValue);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arrayValue, Object nValue) {
                    if (arrayValue instanceof DynamicObject) {
                        DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                        if (RubyGuards.wasProvided(nValue) && !RubyGuards.isInteger(nValue) && !RubyGuards.isLong(nValue)) {
                            return root.shiftNToInt(frameValue, arrayValue_, nValue);
                        }
                    }
                    return getNext().execute_(frameValue, arrayValue, nValue);
                }

                static BaseNode_ create(ShiftNodeGen root) {
                    return new ShiftNToIntNode_(root);
                }
            }
        }
    }
}
