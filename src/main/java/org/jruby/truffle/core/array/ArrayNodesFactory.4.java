package org.jruby.truffle.core.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.profiles.ConditionProfile;

import org.jruby.truffle.core.cast.ToIntRangeNode;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.language.SnippetNode;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.IndexSetNode.class)
    public static final class IndexSetNodeFactory implements NodeFactory<ArrayNodes.IndexSetNode> {

        @Override
        public ArrayNodes.IndexSetNode createNode(Object... arguments) {
            // A lone null is accepted and passes a null children array on to the constructor.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.IndexSetNode> getInstance() {
            // The instance is created lazily without synchronization, so two threads racing here
            // may each build one factory. That is harmless because the factory holds no state.
            return indexSetNodeFactoryInstance == null ? indexSetNodeFactoryInstance = new IndexSetNodeFactory() : indexSetNodeFactoryInstance;
        }

        private static IndexSetNodeFactory indexSetNodeFactoryInstance;

        public static ArrayNodes.IndexSetNode create(RubyNode[] arguments) {
            return new IndexSetNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.IndexSetNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class IndexSetNodeGen extends ArrayNodes.IndexSetNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private RubyNode arguments3_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            @Child private BaseNode_ specialization_;

            private IndexSetNodeGen(RubyNode[] arguments) {
                // Missing trailing children are stored as null rather than rejected. Execution
                // later dereferences them, so callers must supply all four.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object executeSet(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                return this.specialization_.execute1(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute0(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied tree's specialization nodes still refer to the old root, so
                // updateRoot points them at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.IndexSetNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IndexSetNodeGen root;

                /**
                 * The index gives this node's place among the specializations, which the base
                 * class uses for ordering and merging.
                 */
                BaseNode_(IndexSetNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (IndexSetNodeGen) root;
                }

                /**
                 * Children are listed in argument order, the same order execute0 evaluates them
                 * in.
                 */
                @Override
                protected final Node[] getSuppliedChildren() {
                    Node[] nodes = new Node[4];
                    nodes[0] = root.arguments0_;
                    nodes[1] = root.arguments1_;
                    nodes[2] = root.arguments2_;
                    nodes[3] = root.arguments3_;
                    return nodes;
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value);

                /**
                 * The receiver is already known to be a DynamicObject here, but the generic
                 * version widens it again. Specializations override this to skip the check.
                 */
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                /**
                 * Children are evaluated left to right, from receiver through the fourth argument.
                 * Every specialized execute0 must keep this order so that side effects happen once
                 * and in sequence.
                 */
                public Object execute0(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    Object arguments3Value_ = root.arguments3_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute0(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Shape checks are tried in a fixed order, and the first match wins. The
                    // single-index form comes first, needing only the receiver to be a
                    // DynamicObject and the fourth argument to be NotProvided.
                    if ((arguments0Value instanceof DynamicObject)) {
                        if ((arguments3Value instanceof NotProvided)) {
                            if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                                ConditionProfile negativeIndexProfile1 = ConditionProfile.createBinaryProfile();
                                return Set0Node_.create(root, arguments1Value, negativeIndexProfile1);
                            }
                            // A non-integer, non-range index with no fourth argument goes to the
                            // generic set, which receives the frame.
                            if (!(RubyGuards.isInteger(arguments1Value)) && !(RubyGuards.isRubyRange(arguments1Value))) {
                                return Set1Node_.create(root);
                            }
                        }
                        // Start/length form: both index and length must convert to an implicit
                        // integer. The length is unboxed here only so it can be compared with the
                        // replacement array's size.
                        if ((RubyTypesGen.isImplicitInteger(arguments1Value) && RubyTypesGen.isImplicitInteger(arguments2Value))) {
                            int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value);
                            ArrayStrategy strategy3 = ArrayStrategy.forValue(arguments3Value);
                            // The replacement must be a provided value that is not a Ruby array,
                            // and the strategy chosen for that value must accept it, before the
                            // object-set specialization is built.
                            if ((!(RubyGuards.isRubyArray(arguments3Value)) && RubyGuards.wasProvided(arguments3Value) && strategy3.specializesFor(arguments3Value))) {
                                ConditionProfile negativeIndexProfile3 = ConditionProfile.createBinaryProfile();
                                SnippetNode snippetNode3 = new SnippetNode();
                                SpecializationNode s = SetObjectNode_.create(root, arguments1Value, arguments2Value, strategy3, negativeIndexProfile3, snippetNode3);
                                // Once 25 equal SetObjectNode_ instances are already in the chain,
                                // this case falls through to the later checks, which keeps the
                                // chain from growing without bound for each strategy and
                                // start/length pair.
                                if (countSame(s) < 25) {
                                    return s;
                                }
                            }
                            if (arguments3Value instanceof DynamicObject) {
                                DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                                // The replacement array's size decides the case. When the length
                                // equals the replacement size the slice is overwritten in place;
                                // any other length goes to SetOtherArrayNode_, which carries
                                // profiles for copying, recursion, an empty replacement and
                                // growth.
                                if ((RubyGuards.isRubyArray(arguments3Value_) && arguments2Value_ == root.getArraySize(arguments3Value_))) {
                                    ConditionProfile negativeIndexProfile4 = ConditionProfile.createBinaryProfile();
                                    return SetOtherIntArraySameLengthNode_.create(root, arguments1Value, arguments2Value, negativeIndexProfile4);
                                } else if ((RubyGuards.isRubyArray(arguments3Value_) && arguments2Value_ != root.getArraySize(arguments3Value_))) {
                                    ConditionProfile negativeIndexProfile5 = ConditionProfile.createBinaryProfile();
                                    ConditionProfile needCopy5 = ConditionProfile.createBinaryProfile();
                                    ConditionProfile recursive5 = ConditionProfile.createBinaryProfile();
                                    ConditionProfile emptyReplacement5 = ConditionProfile.createBinaryProfile();
                                    ConditionProfile grow5 = ConditionProfile.createBinaryProfile();
                                    return SetOtherArrayNode_.create(root, arguments1Value, arguments2Value, negativeIndexProfile5, needCopy5, recursive5, emptyReplacement5, grow5);
                                }
                            }
                        }
                        // This matches when start or length is not a plain Integer but a
                        // replacement was given, including implicit-integer values that did not
                        // match the shapes above.
                        if ((!(RubyGuards.isInteger(arguments1Value)) || !(RubyGuards.isInteger(arguments2Value))) && RubyGuards.wasProvided(arguments3Value)) {
                            ConditionProfile negativeIndexProfile6 = ConditionProfile.createBinaryProfile();
                            return SetStartLengthNotIntNode_.create(root, negativeIndexProfile6);
                        }
                        // A range index is only taken in the two-argument form. An int range gets
                        // begin and end profiles, and any other Ruby range is first converted
                        // through ToIntRangeNode.
                        if ((arguments1Value instanceof DynamicObject) && (arguments3Value instanceof NotProvided)) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isIntRange(arguments1Value_)) {
                                ConditionProfile negativeBeginProfile7 = ConditionProfile.createBinaryProfile();
                                ConditionProfile negativeEndProfile7 = ConditionProfile.createBinaryProfile();
                                BranchProfile errorProfile7 = BranchProfile.create();
                                return SetRangeNode_.create(root, negativeBeginProfile7, negativeEndProfile7, errorProfile7);
                            } else if (RubyGuards.isRubyRange(arguments1Value_)) {
                                ToIntRangeNode toIntRangeNode8 = ToIntRangeNode.create();
                                return SetOtherRangeNode_.create(root, toIntRangeNode8);
                            }
                        }
                    }
                    // Returning null means no specialization fits these values.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * The type seen on the first run is cached in arguments1Type_. After that, int
                 * values use the unboxed executeInteger path, and the first non-int result
                 * switches the cache to Object.class for good.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The first run invalidates compiled code because arguments1Type_ is
                            // CompilationFinal and is about to change.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // This is set in finally so the cache is filled even if execute
                                // throws; in that case it stays at Object.class.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child returned something other than an int, so the boxed result is
                        // used and the slot goes generic.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * This follows the same caching scheme as executeArguments1_, applied to the
                 * length/value argument.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments2Type_ = _type;
                            }
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(ArrayNodes.IndexSetNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IndexSetNodeGen root) {
                    // Integer.MAX_VALUE puts the uninitialized node at the end of any chain, so it
                    // is reached only after every installed specialization has declined.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IndexSetNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ArrayNodes.IndexSetNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IndexSetNodeGen root) {
                    // Index 0 places the polymorphic head in front of all specializations, and it
                    // just forwards to the chain behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // The base merge runs first, and its result is then folded into the
                    // polymorphic chain.
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IndexSetNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "set(DynamicObject, int, Object, NotProvided, ConditionProfile)", value = ArrayNodes.IndexSetNode.class)
            private static final class Set0Node_ extends BaseNode_ {

                private final ConditionProfile negativeIndexProfile;
                private final Class<?> arguments1ImplicitType;

                Set0Node_(IndexSetNodeGen root, Object arguments1Value, ConditionProfile negativeIndexProfile) {
                    super(root,  1);
                    // The implicit-integer source class seen on creation is fixed per node. Values
                    // of a different source class go down the chain, and isSame treats nodes with
                    // different classes as distinct.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.negativeIndexProfile = negativeIndexProfile;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((Set0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // When the receiver is not a DynamicObject, the remaining children are
                        // still evaluated in order before the next specialization gets the values.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value, arguments2Value, arguments3Value);
                    }
                    int arguments1Value_;
                    try {
                        // If the cached class is int, the index is read unboxed. Otherwise it is
                        // executed generically and converted, and a failed conversion throws and
                        // hands off.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The index did not fit, so the arguments not yet evaluated are run, and
                        // the whole call goes to the next node with the value already produced.
                        Object arguments2Value = executeArguments2_(frameValue);
                        Object arguments3Value = root.arguments3_.execute(frameValue);
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult(), arguments2Value, arguments3Value);
                    }
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    NotProvided arguments3Value_;
                    try {
                        // A fourth argument that was actually given makes this single-index form
                        // inapplicable.
                        arguments3Value_ = root.arguments3_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, ex.getResult());
                    }
                    return root.set(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_, this.negativeIndexProfile);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Only the index type and the absent fourth argument are checked. The value
                    // argument is passed through as Object.
                    if (RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType) && (arguments3Value instanceof NotProvided)) {
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        return root.set(arguments0Value, arguments1Value_, arguments2Value, arguments3Value_, this.negativeIndexProfile);
                    } else {
                        return getNext().execute1(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType) && (arguments3Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        return root.set(arguments0Value_, arguments1Value_, arguments2Value, arguments3Value_, this.negativeIndexProfile);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    }
                }

                static BaseNode_ create(IndexSetNodeGen root, Object arguments1Value, ConditionProfile negativeIndexProfile) {
                    return new Set0Node_(root, arguments1Value, negativeIndexProfile);
                }

            }

            @GeneratedBy(methodName = "set(VirtualFrame, DynamicObject, Object, Object, NotProvided)", value = ArrayNodes.IndexSetNode.class)
            private static final class Set1Node_ extends BaseNode_ {

                Set1Node_(IndexSetNodeGen root) {
                    // Index 2 places this after Set0Node_, so integer indices are tried first.
                    super(root, 2);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if ((arguments3Value instanceof NotProvided)) {
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        // Integers and ranges are rejected here even though creation already
                        // excluded them, because execute1 can receive different values later.
                        if (!(RubyGuards.isInteger(arguments1Value)) && !(RubyGuards.isRubyRange(arguments1Value))) {
                            return root.set(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value_);
                        } else {
                            return getNext().execute1(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                        }
                    } else {
                        return getNext().execute1(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments3Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments3Value_ = (NotProvided) arguments3Value;
                        if (!(RubyGuards.isInteger(arguments1Value)) && !(RubyGuards.isRubyRange(arguments1Value))) {
                            return root.set(frameValue, arguments0Value_, arguments1Value, arguments2Value, arguments3Value_);
                        } else {
                            return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                        }
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                    }
                }

                static BaseNode_ create(IndexSetNodeGen root) {
                    return new Set1Node_(root);
                }

            }
        }
    }
}
