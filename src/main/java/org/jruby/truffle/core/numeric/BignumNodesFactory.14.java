package org.jruby.truffle.core.numeric;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.core.cast.ToIntNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(BignumNodes.class)
public final class BignumNodesFactory {

    @GeneratedBy(BignumNodes.LeftShiftNode.class)
    public static final class LeftShiftNodeFactory implements NodeFactory<BignumNodes.LeftShiftNode> {

        private static LeftShiftNodeFactory leftShiftNodeFactoryInstance;

        private LeftShiftNodeFactory() {
        }

        @Override
        public Class<BignumNodes.LeftShiftNode> getNodeClass() {
            return BignumNodes.LeftShiftNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class,
                            RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                            Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public BignumNodes.LeftShiftNode createNode(Object... arguments) {
            // Exactly one argument is accepted, the child array, and it may be null. Any other
            // shape is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }else {
                throw new IllegalArgumentException("Invalid create signature.");
            } 

        }

        public static NodeFactory<BignumNodes.LeftShiftNode> getInstance() {
            if (leftShiftNodeFactoryInstance == null) {
                leftShiftNodeFactoryInstance = new LeftShiftNodeFactory();
            }
            return leftShiftNodeFactoryInstance;
        }

        public static BignumNodes.LeftShiftNode create(RubyNode[] arguments) { return new LeftShiftNodeGen(arguments);}

        @GeneratedBy(BignumNodes.LeftShiftNode.class)
        public static final class LeftShiftNodeGen extends BignumNodes.LeftShiftNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Null means no value has been seen yet; otherwise int.class or Object.class. It is
             * compilation-final, so any write to it must be preceded by an invalidation.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @Node.Child private BaseNode_ specialization_;

            private LeftShiftNodeGen(RubyNode[] arguments) {
                // A missing or short array leaves the corresponding child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? (RubyNode) arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? (RubyNode) arguments[1] : null;
                // Every node starts unspecialized; the first execution builds the chain.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Reports the cost of the chain as currently specialized, so it changes as
                // specializations are added.
                return specialization_.getNodeCost();
            }

            @Override
            public Object executeLeftShift(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                return specialization_.execute1(frameValue, arguments0Value, arguments1Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute0(frameValue);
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
                // Re-points the root field of every node in the copied chain at the copy. Without
                // this, a copy would read its children from the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BignumNodes.LeftShiftNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected LeftShiftNodeGen root;

                BaseNode_(LeftShiftNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Used when the chain is re-rooted after a copy. The cast assumes the new root is
                 * a LeftShiftNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = (LeftShiftNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Order matches the operand order: receiver first, shift count second.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Operands arrive already evaluated, so no child is executed here.
                 */
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    // generic execute1 method.
                    return execute_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * The receiver is read as a plain Object; only the count uses the cached type.
                 */
                public Object execute0(VirtualFrame frameValue) {
                    // generic execute0 method.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Evaluates fully for side effects and discards the result.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute0(frameValue);
                    return;
                }

                /**
                 * Picks a specialization for the first operand pair that reaches the uninitialized
                 * node. The checks run in order: implicit integer shift count, then Bignum count,
                 * then the catch-all. It returns null when the first operand is not a
                 * DynamicObject, so no specialization matches.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            // Each new int-count specialization gets its own profile, so branch
                            // counts are not shared between chain entries.
                            ConditionProfile bPositive1 = ConditionProfile.createBinaryProfile();
                            return LeftShift0Node_.create(root, arguments1Value, bPositive1);
                        }
                    }
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                ToIntNode toIntNode2 = ToIntNode.create();
                                return LeftShift1Node_.create(root, toIntNode2);
                            }
                        }
                    }
                    if (arguments0Value instanceof DynamicObject) {
                        // Bignum, int and long counts are excluded here. The catch-all therefore
                        // never overlaps the Bignum case, and a long count takes neither of the
                        // two ToIntNode paths.
                        if (!RubyGuards.isRubyBignum(arguments1Value) && !RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value)) {
                            ToIntNode toIntNode3 = ToIntNode.create();
                            return LeftShift2Node_.create(root, toIntNode3);
                        }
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
                 * Reads the second operand using the type cached in arguments1Type_, which only
                 * moves from null to int.class or Object.class, or from int.class to Object.class.
                 * This keeps the compiled path on one read while the operand stays an int.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        // The first read leaves compiled code and invalidates it, because it
                        // changes a compilation-final field. The recorded type is int.class only
                        // if that first value was an Integer.
                        if (arguments1Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer ) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments1Type_ = _type;
                            }
                        }
                        return root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BignumNodes.LeftShiftNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(LeftShiftNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the end of the chain, after all
                    // specializations. Reaching it triggers specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LeftShiftNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BignumNodes.LeftShiftNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(LeftShiftNodeGen root) {
                    // Index 0 puts this node at the head of the chain, ahead of the
                    // specializations with indices 1 to 3.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Holds no logic of its own and always hands off to the first specialization
                    // in the chain.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LeftShiftNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "leftShift(DynamicObject, int, ConditionProfile)", value = BignumNodes.LeftShiftNode.class)
            private static final class LeftShift0Node_ extends BaseNode_ {

                private final ConditionProfile bPositive;
                private final Class<?> arguments1ImplicitType;

                LeftShift0Node_(LeftShiftNodeGen root, Object arguments1Value, ConditionProfile bPositive) {
                    super(root, 1);
                    // Fixes the source type the int was converted from, taken from the value that
                    // caused this node to be created. Later values of another implicit type fall
                    // through to the next node.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.bPositive = bPositive;
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two int-count nodes differ only when their implicit source types differ.
                    // Counts from different source types are kept as separate chain entries
                    // instead of being merged.
                    return super.isSame(other) && (((LeftShift0Node_) other).arguments1ImplicitType == arguments1ImplicitType);
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    // If the first operand is not a DynamicObject, the second is still evaluated
                    // before falling through. Both children then run exactly once, in order, and
                    // the value already obtained is handed on.
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the count came from an int, the child is read unboxed. Otherwise
                        // the value goes through the shared typed read and is converted.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Passes on the value the child already produced so the next node does not
                        // evaluate it again.
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // The profile records how often the sign branch in leftShift is taken for this
                    // call site.
                    return root.leftShift(arguments0Value_, arguments1Value_, this.bPositive);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return root.leftShift(arguments0Value, arguments1Value_, this.bPositive);
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                            return root.leftShift(arguments0Value_, arguments1Value_, this.bPositive);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LeftShiftNodeGen root, Object arguments1Value, ConditionProfile bPositive) {
                    return new LeftShift0Node_(root, arguments1Value, bPositive);
                }

            }

            @GeneratedBy(methodName = "leftShift(VirtualFrame, DynamicObject, DynamicObject, ToIntNode)", value = BignumNodes.LeftShiftNode.class)
            private static final class LeftShift1Node_ extends BaseNode_ {

                @Node.Child private ToIntNode toIntNode;

                LeftShift1Node_(LeftShiftNodeGen root, ToIntNode toIntNode) {
                    super(root, 2);
                    this.toIntNode = toIntNode;
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    // The receiver is already typed here, so only the count needs checking.
                    if (arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.leftShift(frameValue, arguments0Value, arguments1Value_, this.toIntNode);
                        }
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return root.leftShift(frameValue, arguments0Value_, arguments1Value_, this.toIntNode);
                            }
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LeftShiftNodeGen root, ToIntNode toIntNode) {
                    return new LeftShift1Node_(root, toIntNode);
                }

            }

            @GeneratedBy(methodName = "leftShift(VirtualFrame, DynamicObject, Object, ToIntNode)", value = BignumNodes.LeftShiftNode.class)
            private static final class LeftShift2Node_ extends BaseNode_ {

                @Node.Child private ToIntNode toIntNode;

                LeftShift2Node_(LeftShiftNodeGen root, ToIntNode toIntNode) {
                    super(root, 3);
                    this.toIntNode = toIntNode;
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    // Same guard as in createNext. The two must stay identical, or values accepted
                    // at creation would be rejected on later runs.
                    if (!RubyGuards.isRubyBignum(arguments1Value) && !RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value)) {
                        return root.leftShift(frameValue, arguments0Value, arguments1Value, this.toIntNode);
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!RubyGuards.isRubyBignum(arguments1Value) && !RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value)) {
                            return root.leftShift(frameValue, arguments0Value_, arguments1Value, this.toIntNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LeftShiftNodeGen root, ToIntNode toIntNode) {
                    return new LeftShift2Node_(root, toIntNode);
                }

            }
        }
    }
}
