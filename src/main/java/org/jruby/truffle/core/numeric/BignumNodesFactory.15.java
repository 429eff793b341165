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
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(BignumNodes.class)
public final class BignumNodesFactory {

    @GeneratedBy(BignumNodes.RightShiftNode.class)
    public static final class RightShiftNodeFactory implements NodeFactory<BignumNodes.RightShiftNode> {

        private static RightShiftNodeFactory rightShiftNodeFactoryInstance;

        private RightShiftNodeFactory() {
        }

        @Override
        public BignumNodes.RightShiftNode createNode(Object... arguments) {
            // Accepts exactly one argument, either a RubyNode array or null; anything else,
            // including an empty argument list, is rejected.
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<BignumNodes.RightShiftNode> getNodeClass() {
            return BignumNodes.RightShiftNode.class;
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        /**
         * Created on first call and reused on later calls.
         */
        public static NodeFactory<BignumNodes.RightShiftNode> getInstance() {
            if (rightShiftNodeFactoryInstance == null) {
                rightShiftNodeFactoryInstance = new RightShiftNodeFactory();
            }
            return rightShiftNodeFactoryInstance;
        }

        public static BignumNodes.RightShiftNode create(RubyNode[] arguments) {
            return new RightShiftNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.RightShiftNode.class)
        public static final class RightShiftNodeGen extends BignumNodes.RightShiftNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_ ;

            private RightShiftNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the missing child null instead of failing here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? ((RubyNode) arguments[0]) : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? ((RubyNode) arguments[1]) : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object executeRightShift(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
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
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeInt(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied specialization chain still points at the old root until it is rebound
                // here; without it, a copy would execute the original node's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Only a boxed Integer passes; a Long or any other result raises
             * UnexpectedResultException holding that value.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                }
                throw new UnexpectedResultException(value);
            }

            @GeneratedBy(BignumNodes.RightShiftNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected RightShiftNodeGen root;

                BaseNode_(RightShiftNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Used when the chain is rebound to a copied root; the cast means the root is
                 * always a RightShiftNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = (RightShiftNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Order matches the execution signature: receiver first, shift amount second.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Entry used when the receiver is already evaluated and typed as DynamicObject, so
                 * neither child executes again.
                 */
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    return execute_(frameValue, arguments0Value, arguments1Value);
                }

                public Object execute0(VirtualFrame frameValue) {
                    // The receiver is read as a plain Object so any result reaches the guards; the
                    // shift amount goes through the type-recording path.
                    Object arguments0Value_ = (Object) root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = this.executeArguments1_((VirtualFrame) frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // Evaluates both operands and the shift only for their effects; the result is
                    // discarded.
                    execute0(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    return RightShiftNodeGen.expectInteger(execute0(frameValue));
                }

                /**
                 * Guard order decides which specialization a value lands in: an implicit int is
                 * tried before an implicit long, then a Bignum. The last case excludes Bignum,
                 * Integer and Long, so it never overlaps the earlier three. Null means no case
                 * fits these values, including any receiver that is not a DynamicObject.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            // A new binary profile per specialization instance, so the positive
                            // and negative shift counts seen here are profiled apart from any
                            // other node.
                            ConditionProfile bPositive1 = ConditionProfile.createBinaryProfile();
                            return RightShift0Node_.create(root, arguments1Value, bPositive1);
                        } else if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return RightShift1Node_.create(root, arguments1Value);
                        } else if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return RightShift2Node_.create(root);
                            }
                        }
                        if (!RubyGuards.isRubyBignum(arguments1Value) && !RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value)) {
                            ToIntNode toIntNode4 = ToIntNode.create();
                            return RightShift3Node_.create(root, toIntNode4);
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
                 * Reads the shift amount through the typed execute method matching the first
                 * observed value, so int and long amounts avoid boxing. The choice is a
                 * CompilationFinal field, so the first read changes it and must invalidate
                 * compiled code.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Sits in finally so a type is recorded even when the child
                                // throws; in that case it stays Object.class and later reads use
                                // the generic path.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Once the child returns something other than the recorded primitive, the
                        // field drops to Object.class and never returns to int or long. The
                        // unexpected value is still returned, so this read does not fail.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BignumNodes.RightShiftNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(RightShiftNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node at the end of the chain,
                    // after every specialization that gets inserted.
                    super(root, 2147483647);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RightShiftNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BignumNodes.RightShiftNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(RightShiftNodeGen root) {
                    // Index 0 puts the polymorphic node ahead of all specializations once more
                    // than one is active.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merging stays in the polymorphic chain instead of replacing the whole chain
                    // with the new node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Does no work itself; the specializations after it each test their own
                    // guards.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RightShiftNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "rightShift(DynamicObject, int, ConditionProfile)", value = BignumNodes.RightShiftNode.class)
            private static final class RightShift0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final ConditionProfile bPositive;

                RightShift0Node_(RightShiftNodeGen root, Object arguments1Value, ConditionProfile bPositive) {
                    super(root, 1);
                    // Fixes the source class of the implicit int from the first value seen. Later
                    // values of another class fail the guard and fall through to the next
                    // specialization.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.bPositive = bPositive;
                }


                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two int specializations with different source classes count as distinct, so
                    // the chain may hold both.
                    return super.isSame(other) && arguments1ImplicitType == ((RightShift0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = (DynamicObject) root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The second child is still evaluated before handing off, so both operands
                        // run once and in order even when the receiver has an unexpected type.
                        Object arguments1Value = this.executeArguments1_((VirtualFrame) frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = (int) root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_((VirtualFrame) frameValue);
                            // Also raises UnexpectedResultException when the value no longer
                            // converts from the recorded class; that is caught below and passed on
                            // with the receiver already evaluated.
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The receiver is not evaluated again here; its value is passed along with
                        // the unexpected shift amount.
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.rightShift(arguments0Value_, arguments1Value_, this.bPositive);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    // The same guard as in the chain path, but the receiver needs no type test
                    // because the signature already fixes it.
                    if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.rightShift(arguments0Value, arguments1Value_, bPositive);
                    } else {
                        return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.rightShift(arguments0Value_, arguments1Value_, bPositive);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(RightShiftNodeGen root, Object arguments1Value, ConditionProfile bPositive) {
                    return new RightShift0Node_(root, arguments1Value, bPositive);
                }
            }

            @GeneratedBy(methodName = "rightShift(VirtualFrame, DynamicObject, long)", value = BignumNodes.RightShiftNode.class)
            private static final class RightShift1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                RightShift1Node_(RightShiftNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }


                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((RightShift1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute0(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = (DynamicObject) root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_((VirtualFrame) frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = (long) root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            // An int-typed child feeds the long specialization by widening, for
                            // example 5 becomes 5L, so values stay the same.
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger((VirtualFrame) frameValue));
                        } else {
                            Object arguments1Value__ = this.executeArguments1_((VirtualFrame) frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.rightShift((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.rightShift(frameValue, arguments0Value, arguments1Value_);
                    } else {
                        return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.rightShift((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(RightShiftNodeGen root, Object arguments1Value) {
                    return new RightShift1Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "rightShift(DynamicObject, DynamicObject)", value = BignumNodes.RightShiftNode.class)
            private static final class RightShift2Node_ extends BaseNode_ {

                RightShift2Node_(RightShiftNodeGen root) {
                    super(root, 3);
                }

                /**
                 * Only the int result path is overridden. This overload of rightShift yields an
                 * int directly; results from later specializations must be boxed Integers, or
                 * UnexpectedResultException is thrown.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = (DynamicObject) root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_((VirtualFrame) frameValue);
                        return RightShiftNodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = (DynamicObject) root.arguments1_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        return RightShiftNodeGen.expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // Both operands being DynamicObject is not enough; a non-Bignum second operand
                    // goes on to the rest of the chain.
                    if (RubyGuards.isRubyBignum(arguments1Value_)) {
                        return root.rightShift(arguments0Value_, arguments1Value_);
                    } else {
                        return RightShiftNodeGen.expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                    }
                }

                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    if (arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.rightShift(arguments0Value, arguments1Value_);
                        }
                    }
                    return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.rightShift(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RightShiftNodeGen root) {
                    return new RightShift2Node_(root);
                }
            }

            @GeneratedBy(methodName = "rightShift(VirtualFrame, DynamicObject, Object, ToIntNode)", value = BignumNodes.RightShiftNode.class)
            private static final class RightShift3Node_ extends BaseNode_ {

                /**
                 * A child node, so the coercion node is adopted into the tree and specializes with
                 * it.
                 */
                @Node.Child private ToIntNode toIntNode;

                RightShift3Node_(RightShiftNodeGen root, ToIntNode toIntNode) {
                    super(root, 4);
                    this.toIntNode = toIntNode;
                }


                @Override
                public Object execute1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value) {
                    // Any shift amount that is not a Bignum, Integer or Long ends up here and goes
                    // through toIntNode. Adding a primitive case above requires widening this
                    // exclusion too.
                    if (!RubyGuards.isRubyBignum(arguments1Value) && !RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value)) {
                        return root.rightShift((VirtualFrame) frameValue, arguments0Value, arguments1Value, toIntNode);
                    } else {
                        return getNext().execute1(frameValue, arguments0Value, arguments1Value);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!RubyGuards.isRubyBignum(arguments1Value) && !RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value)) {
                            return root.rightShift((VirtualFrame) frameValue, arguments0Value_, arguments1Value, toIntNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(RightShiftNodeGen root, ToIntNode toIntNode) {
                    return new RightShift3Node_(root, toIntNode);
                }
            }

        }

    }

}
