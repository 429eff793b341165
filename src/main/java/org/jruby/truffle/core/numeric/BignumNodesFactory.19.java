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

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(BignumNodes.class)
public final class BignumNodesFactory {

    @GeneratedBy(BignumNodes.BignumCompareNode.class)
    public static final class BignumCompareNodeFactory implements NodeFactory<BignumNodes.BignumCompareNode> {

        private static BignumCompareNodeFactory bignumCompareNodeFactoryInstance;

        private BignumCompareNodeFactory() {
        }

        @Override
        public Class<BignumNodes.BignumCompareNode> getNodeClass() {
            return BignumNodes.BignumCompareNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // There are two children, the receiver and the argument to compare with.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public BignumNodes.BignumCompareNode createNode(Object... arguments) {
            // Only one argument is accepted, and it must be a RubyNode array or null. Any other
            // shape is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The factory holds no state, so a single lazily created instance serves every caller.
         */
        public static NodeFactory<BignumNodes.BignumCompareNode> getInstance() {
            if (BignumCompareNodeFactory.bignumCompareNodeFactoryInstance == null) {
                BignumCompareNodeFactory.bignumCompareNodeFactoryInstance = new BignumCompareNodeFactory();
            }
            return BignumCompareNodeFactory.bignumCompareNodeFactoryInstance;
        }

        public static BignumNodes.BignumCompareNode create(RubyNode[] arguments) {
            return new BignumCompareNodeFactory.BignumCompareNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.BignumCompareNode.class)
        public static final class BignumCompareNodeGen extends BignumNodes.BignumCompareNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * This stays null until the second child has run once.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private BaseNode_ specialization_;

            private BignumCompareNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the missing children null, and createNode lets a
                // null array through to here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts unspecialized, and the first execution replaces this with a
                // concrete specialization.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost reflects the current specialization state, so it changes as the chain
                // is rewritten.
                return specialization_.getNodeCost();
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
            public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy shares no specialization nodes with the original. updateRoot points the
                // copied chain's root fields at the new node through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * An int-typed execute accepts only an Integer result. Anything else is thrown back
             * inside UnexpectedResultException so the caller keeps the actual value.
             */
            private static int expectInteger(Object value) throws UnexpectedResultException {
                if (value instanceof Integer) {
                    return (int) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(BignumNodes.BignumCompareNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected BignumCompareNodeGen root;

                BaseNode_(BignumCompareNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * The cast holds because a specialization chain only ever belongs to a
                 * BignumCompareNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = (BignumCompareNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The children are returned in execution order: receiver first, then argument.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue,Object arguments0Value,Object arguments1Value) {
                    return execute_((VirtualFrame)frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue,Object arguments0Value,Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // The receiver is always evaluated before the argument, which follows Ruby's
                    // left-to-right evaluation order.
                    Object arguments0Value_ = root.arguments0_.execute((VirtualFrame) frameValue);
                    Object arguments1Value_ = this.executeArguments1_((VirtualFrame) frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The comparison still runs for its side effects even though the result is
                    // discarded.
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    // Fails with UnexpectedResultException when the active specialization returns
                    // something other than an Integer.
                    return BignumCompareNodeGen.expectInteger(execute(frameValue));
                }

                /**
                 * Picks the specialization for the first pair of values seen. Implicit long is
                 * tested before implicit double, so an int or long argument goes to Compare0 and
                 * never to a double node. Doubles split on infinity: finite values go to Compare1
                 * and infinite ones to CompareInfinity. A second DynamicObject goes to Compare2
                 * only if it is a Bignum, otherwise to CompareFallback.
                 */
                protected final SpecializationNode createNext(Frame frameValue,Object arguments0Value,Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return Compare0Node_.create(root, arguments1Value);
                        } else if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value);
                            if (!RubyGuards.isInfinity(arguments1Value_)) {
                                return Compare1Node_.create(root, arguments1Value);
                            } else {
                                return CompareInfinityNode_.create(root, arguments1Value);
                            }
                        } else if ((arguments1Value instanceof DynamicObject)) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return Compare2Node_.create(root);
                            } else {
                                return CompareFallbackNode_.create(root);
                            }
                        } else {
                            // Returns null when the second value is none of the guarded kinds,
                            // because no specialization takes it.
                            return null;
                        }
                    } else {
                        // Every specialization needs a DynamicObject receiver, so any other first
                        // value yields null.
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Runs the second child while caching, in arguments1Type_, the primitive type it
                 * first produced. Later calls use executeDouble, executeInteger or executeLong for
                 * that type and skip boxing. A null type means the child has not run yet. Object
                 * means the generic execute path is used.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame)frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame)frameValue);
                        } else if (arguments1Type_  == long.class ) {
                            return root.arguments1_.executeLong((VirtualFrame)frameValue);
                        } else {
                            if (arguments1Type_ == null) {
                                // arguments1Type_ is CompilationFinal, so compiled code that read
                                // it must be invalidated before the field changes.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                // Starting at Object means that if the child throws, the finally
                                // block still pins the generic path instead of leaving the type
                                // unset.
                                Class<?> _type = Object.class;
                                try {
                                    Object _value_ = root.arguments1_.execute((VirtualFrame)frameValue);
                                    if ((_value_ instanceof Double)) {
                                        _type = double.class;
                                    } else if ((_value_ instanceof Integer)) {
                                        _type = int.class;
                                    } else if ((_value_ instanceof Long)) {
                                        _type = long.class;
                                    } else {
                                        _type = Object.class;
                                    }
                                    return _value_;
                                } finally {
                                    // Recorded in finally so the first execution always settles
                                    // the type, even when execute throws.
                                    root.arguments1Type_ = _type;
                                }
                            }
                            return root.arguments1_.execute((VirtualFrame)frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed execute returned some other type. The cache drops to Object for
                        // good and is never narrowed again, and the boxed value in the exception
                        // is returned unchanged.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BignumNodes.BignumCompareNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(BignumCompareNodeGen root) {
                    // MAX_VALUE orders this node after every specialization in the chain. Values
                    // that no earlier node accepts reach it and trigger specialization through
                    // uninitialized.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue,Object arguments0Value,Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BignumCompareNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BignumNodes.BignumCompareNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(BignumCompareNodeGen root) {
                    // Index 0 puts the polymorphic head in front of the specialization chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue,Object arguments0Value,Object arguments1Value) {
                    // New specializations are folded into the existing chain behind this head
                    // instead of replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue,Object arguments0Value,Object arguments1Value) {
                    // Dispatches to the first specialization, and each one passes values it does
                    // not accept on through getNext.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BignumCompareNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "compare(DynamicObject, long)", value = BignumNodes.BignumCompareNode.class)
            private static final class Compare0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Compare0Node_(BignumCompareNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // Records whether the long arrived as an int or a long. For example, a first
                    // argument of 5 as an Integer selects the executeInteger path and widens it
                    // with promoteToLong.
                    arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Nodes fed by int and by long differ in how they read the child, so they
                    // count as distinct and are not merged.
                    return super.isSame(other) && arguments1ImplicitType == ((Compare0Node_)other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        // compare returns an int here. The boxed path reuses executeInt and
                        // unwraps the result when a later node in the chain returned something
                        // that is not an Integer.
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first child did not give a DynamicObject, but the second child is
                        // still evaluated before handing off. Both children then run exactly once
                        // and in order.
                        Object arguments1Value = this.executeArguments1_((VirtualFrame) frameValue);
                        return BignumCompareNodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger((VirtualFrame) frameValue));
                        } else {
                            Object arguments1Value__ = this.executeArguments1_((VirtualFrame) frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The receiver has already been evaluated, so both values are passed on
                        // rather than running either child again.
                        return BignumCompareNodeGen.expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return root.compare(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue,Object arguments0Value,Object arguments1Value) {
                    // The slow path gets already-evaluated values. It checks them against the
                    // implicit type recorded at construction, so an int-fed node never accepts a
                    // long and the reverse.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.compare(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                }

                static BaseNode_ create(BignumCompareNodeGen root, Object arguments1Value) {
                    return new Compare0Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "compare(DynamicObject, double)", value = BignumNodes.BignumCompareNode.class)
            private static final class Compare1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Compare1Node_(BignumCompareNodeGen root, Object arguments1Value) {
                    // Index 2 places the finite-double node after the long node and before the
                    // infinity node.
                    super(root, 2);
                    arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Compare1Node_)other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_((VirtualFrame) frameValue);
                        return BignumCompareNodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    double arguments1Value_;
                    try {
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_((VirtualFrame) frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return BignumCompareNodeGen.expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // The guard is checked after reading the value. An infinite double goes down
                    // the chain to the infinity node instead of into compare.
                    if (!RubyGuards.isInfinity(arguments1Value_)) {
                        return root.compare(arguments0Value_, arguments1Value_);
                    } else {
                        // expectInteger rethrows a non-int result from a later node as
                        // UnexpectedResultException, and execute unwraps it.
                        return BignumCompareNodeGen.expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue,Object arguments0Value,Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        if (!RubyGuards.isInfinity(arguments1Value_)) {
                            return root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BignumCompareNodeGen root, Object arguments1Value) {
                    return new Compare1Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "compareInfinity(DynamicObject, double)", value = BignumNodes.BignumCompareNode.class)
            private static final class CompareInfinityNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                CompareInfinityNode_(BignumCompareNodeGen root, Object arguments1Value) {
                    super(root, 3);
                    arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((CompareInfinityNode_)other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeInt(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_((VirtualFrame) frameValue);
                        return BignumCompareNodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    double arguments1Value_;
                    try {
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_((VirtualFrame) frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return BignumCompareNodeGen.expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // This is the reverse of the Compare1 guard, so only infinite doubles reach
                    // compareInfinity and finite ones move on.
                    if (RubyGuards.isInfinity(arguments1Value_)) {
                        return root.compareInfinity(arguments0Value_, arguments1Value_);
                    } else {
                        return BignumCompareNodeGen.expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue,Object arguments0Value,Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        if (RubyGuards.isInfinity(arguments1Value_)) {
                            return root.compareInfinity(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BignumCompareNodeGen root, Object arguments1Value) {
                    return new CompareInfinityNode_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "compare(DynamicObject, DynamicObject)", value = BignumNodes.BignumCompareNode.class)
            private static final class Compare2Node_ extends BaseNode_ {

                Compare2Node_(BignumCompareNodeGen root) {
                    super(root, 4);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_((VirtualFrame) frameValue);
                        return BignumCompareNodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        return BignumCompareNodeGen.expectInteger(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // The receiver and argument are both DynamicObjects, but only a Bignum
                    // argument belongs here. Anything else is left to the fallback node.
                    if (RubyGuards.isRubyBignum(arguments1Value_)) {
                        return root.compare(arguments0Value_, arguments1Value_);
                    } else {
                        return BignumCompareNodeGen.expectInteger(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue,Object arguments0Value,Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.compare(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BignumCompareNodeGen root) {
                    return new Compare2Node_(root);
                }
            }

            @GeneratedBy(methodName = "compareFallback(DynamicObject, DynamicObject)", value = BignumNodes.BignumCompareNode.class)
            private static final class CompareFallbackNode_ extends BaseNode_ {

                CompareFallbackNode_(BignumCompareNodeGen root) {
                    super(root, 5);
                }

                @Override
                public Object execute_(VirtualFrame frameValue,Object arguments0Value,Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // This covers DynamicObject arguments that are not Bignums, which is the
                        // complement of Compare2's guard.
                        if (!RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.compareFallback(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BignumCompareNodeGen root) {
                    return new CompareFallbackNode_(root);
                }
            }
        }
    }
}
