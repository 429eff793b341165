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
import org.jruby.truffle.language.SnippetNode;

@GeneratedBy(BignumNodes.class)
public final class BignumNodesFactory {

    @GeneratedBy(BignumNodes.MulNode.class)
    public static final class MulNodeFactory implements NodeFactory<BignumNodes.MulNode> {

        private static MulNodeFactory mulNodeFactoryInstance;

        private MulNodeFactory() {
        }

        public Class<BignumNodes.MulNode> getNodeClass() {
            return BignumNodes.MulNode.class;
        }

        public List getExecutionSignature() {
            // Two evaluated operands, the receiver and the argument, in that order.
            return Arrays.asList(new Class<?>[] { RubyNode.class, RubyNode.class });
        }

        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        public BignumNodes.MulNode createNode(Object... arguments) {
            // Exactly one argument is accepted. It must be a RubyNode[] or null, and a null array
            // leaves both operand children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BignumNodes.MulNode> getInstance() {
            // The instance is created lazily on first use and then reused.
            if (mulNodeFactoryInstance == null) {
                mulNodeFactoryInstance = new MulNodeFactory();
            }
            return mulNodeFactoryInstance;
        }

        public static BignumNodes.MulNode create(RubyNode[] arguments) {
            return new MulNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.MulNode.class)
        public static final class MulNodeGen extends BignumNodes.MulNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            /**
             * Null means not yet observed; double, int or long select that typed execute;
             * Object.class selects the generic path.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @Node.Child private BaseNode_ specialization_;

            private MulNodeGen(RubyNode[] arguments) {
                // A short or null array leaves the missing operand children null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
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
            public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
                return specialization_.executeDouble(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Copied specialization nodes still point at the old root. updateRoot rebinds them
                // so they read the copy's children and type cache.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            private static double expectDouble(Object value) throws UnexpectedResultException {
                // Only a boxed Double passes. Any other value, including a Long or Integer, is
                // rethrown inside the exception.
                if (value instanceof Double) {
                    return (Double) value;
                }
                throw new UnexpectedResultException(value);
            }

            @GeneratedBy(BignumNodes.MulNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected MulNodeGen root;

                BaseNode_(MulNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (MulNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The children are handed over in argument order, matching the parameter order
                    // of execute_.
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * The left operand is always evaluated before the right one.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * The result is discarded, but both operands are still evaluated for their side
                 * effects.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
                    // Throws UnexpectedResultException with the boxed result when the
                    // multiplication did not produce a Double.
                    return MulNodeGen.expectDouble(execute(frameValue));
                }

                /**
                 * Checks run in a fixed order: implicit long (which includes int), then implicit
                 * double, then Bignum, then the catch-all. Null is returned when the first operand
                 * is not a DynamicObject, or the second matches no case, because no specialization
                 * applies.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return Mul0Node_.create(root, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            return Mul1Node_.create(root, arguments1Value);
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return Mul2Node_.create(root);
                            }
                        }
                        // This guard rules out every type handled above, so the catch-all never
                        // overlaps the earlier specializations.
                        if (!RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value) && !RubyGuards.isDouble(arguments1Value) && !RubyGuards.isRubyBignum(arguments1Value)) {
                            // Each catch-all specialization gets its own SnippetNode, adopted as
                            // that node's child.
                            SnippetNode snippetNode4 = new SnippetNode();
                            return Mul3Node_.create(root, snippetNode4);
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
                 * Evaluates the second operand using the type recorded in arguments1Type_, so a
                 * child that keeps returning the same primitive can use its typed execute method
                 * without boxing. A null type means no value has been seen yet.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // arguments1Type_ is compilation-final, so compiled code built on the
                            // old null value has to be invalidated before the field changes.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (value instanceof Double) {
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
                                root.arguments1Type_ = type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed execute returned some other kind of value, so the cache is
                        // widened to Object for good. The value carried by the exception is still
                        // returned, so the child is not run twice.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(BignumNodes.MulNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(MulNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the chain.
                    // Specializations use 1 to 4 in declaration order, and the polymorphic head
                    // uses 0.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BignumNodes.MulNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(MulNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // When several specializations are active, this head node forwards every call
                    // to the first entry in the chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "mul(DynamicObject, long)", value = BignumNodes.MulNode.class)
            private static final class Mul0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Mul0Node_(MulNodeGen root, Object arguments1Value) {
                    // The index fixes this node's position among the specializations. Lower
                    // indexes sort earlier in the chain.
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two long specializations count as the same only if they coerce from the same
                    // source class. This lets an int-fed and a long-fed variant coexist.
                    return super.isSame(other) && arguments1ImplicitType == ((Mul0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        // There are three ways to get a long. A long child is read directly, an
                        // int child is widened, and anything else goes through the generic path.
                        // expectImplicitLong throws UnexpectedResultException on a mismatch.
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else {
                            if (arguments1ImplicitType == int.class) {
                                arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                            } else {
                                Object arguments1Value__ = executeArguments1_(frameValue);
                                arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        // Both values are already computed, so the next node in the chain gets
                        // them without running any child again.
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.mul(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Used when the operands were already evaluated elsewhere. The implicit type
                    // must match the class captured at creation, or the values are passed along
                    // the chain.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.mul(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root, Object arguments1Value) {
                    return new Mul0Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "mul(DynamicObject, double)", value = BignumNodes.MulNode.class)
            private static final class Mul1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Mul1Node_(MulNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Mul1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The generic entry reuses the double path. If a later node returns a
                    // non-double, that value arrives through the exception and is returned as is.
                    try {
                        return executeDouble(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        // expectDouble throws when the fallback result is not a Double, so callers
                        // of executeDouble still receive the value through the exception.
                        return MulNodeGen.expectDouble(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    double arguments1Value_;
                    try {
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return MulNodeGen.expectDouble(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return root.mul(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        return root.mul(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root, Object arguments1Value) {
                    return new Mul1Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "mul(DynamicObject, DynamicObject)", value = BignumNodes.MulNode.class)
            private static final class Mul2Node_ extends BaseNode_ {

                Mul2Node_(MulNodeGen root) {
                    super(root, 3);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Only Bignum second operands are handled here. Any other DynamicObject
                        // continues down the chain.
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.mul(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root) {
                    return new Mul2Node_(root);
                }
            }

            @GeneratedBy(methodName = "mul(VirtualFrame, DynamicObject, Object, SnippetNode)", value = BignumNodes.MulNode.class)
            private static final class Mul3Node_ extends BaseNode_ {

                @Node.Child private SnippetNode snippetNode;

                Mul3Node_(MulNodeGen root, SnippetNode snippetNode) {
                    super(root, 4);
                    this.snippetNode = snippetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The same exclusion as in createNext, checked again for each call, since
                        // this node may see values of other types later.
                        if (!RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value) && !RubyGuards.isDouble(arguments1Value) && !RubyGuards.isRubyBignum(arguments1Value)) {
                            return root.mul(frameValue, arguments0Value_, arguments1Value, snippetNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MulNodeGen root, SnippetNode snippetNode) {
                    return new Mul3Node_(root, snippetNode);
                }
            }
        }
    }
}
