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

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(BignumNodes.class)
public final class BignumNodesFactory {

    @GeneratedBy(BignumNodes.EqualNode.class)
    public static final class EqualNodeFactory implements NodeFactory<BignumNodes.EqualNode> {

        private EqualNodeFactory() {
        }

        @Override
        public Class<BignumNodes.EqualNode> getNodeClass() {
            return BignumNodes.EqualNode.class;
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList((Class<?>) RubyNode.class, (Class<?>) RubyNode.class);
        }

        @Override
        public BignumNodes.EqualNode createNode(Object... arguments) {
            // Exactly one argument is accepted, either a RubyNode array or null. A null is passed
            // through and builds a node whose children are both null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The factory is created lazily. Later calls return the stored instance.
         */
        public static NodeFactory<BignumNodes.EqualNode> getInstance() {
            if (equalNodeFactoryInstance == null) {
                equalNodeFactoryInstance = new EqualNodeFactory();
            }
            return equalNodeFactoryInstance;
        }

        public static BignumNodes.EqualNode create(RubyNode[] arguments) {
            return new EqualNodeGen(arguments);
        }

        private static EqualNodeFactory equalNodeFactoryInstance;

        @GeneratedBy(BignumNodes.EqualNode.class)
        public static final class EqualNodeGen extends BignumNodes.EqualNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Null until the second child has run once. After that it holds double.class,
             * int.class, long.class or Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private BaseNode_ specialization_;

            private EqualNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the matching child null instead of throwing.
                this.arguments0_ = ((arguments != null && (0) < ((arguments).length)) ? (arguments[(0)]) : null);
                this.arguments1_ = ((arguments != null && (1) < ((arguments).length)) ? (arguments[(1)]) : null);
                // Every node starts with the uninitialized specialization and builds its chain
                // from the values seen at run time.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                return specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied chain still points at the original root. updateRoot re-points each
                // specialization's root, through setRoot, to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BignumNodes.EqualNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final, but setRoot still changes it, so that a copied tree refers to
                 * its own root.
                 */
                @CompilerDirectives.CompilationFinal protected EqualNodeGen root;

                BaseNode_(EqualNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (EqualNodeGen) root;
                }

                /**
                 * Returned in argument order, first child then second. This order has to match the
                 * value order used by acceptAndExecute and createNext.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * The framework calls in here with values that were already computed. The boolean
                 * result is boxed to fit the Object return type.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value_, arguments1Value_);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_);

                public java.lang.Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = (Object) root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * The result is still computed, because running the children and the equal method
                 * cannot be skipped even when the value is unused.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Unboxes the result of execute. On this path every specialization produces a
                 * boolean.
                 */
                public boolean executeBoolean(VirtualFrame frameValue) {
                    return (boolean) execute(frameValue);
                }

                /**
                 * Picks the specialization for the current argument pair. The order matters: int
                 * is checked before long, and long before double, so an int argument lands in
                 * Equal0 even though it could also widen to long. A DynamicObject second argument
                 * splits on isRubyBignum into Equal3 or Equal4, whose guards exclude each other. A
                 * first argument that is not a DynamicObject, or a second argument that fits none
                 * of these cases, yields null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof com.oracle.truffle.api.object.DynamicObject) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            return Equal0Node_.create(root, arguments1Value);
                        } else if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return Equal1Node_.create(root, arguments1Value);
                        } else if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            return Equal2Node_.create(root, arguments1Value);
                        } else if (arguments1Value instanceof com.oracle.truffle.api.object.DynamicObject) {
                            com.oracle.truffle.api.object.DynamicObject arguments1Value_ = (com.oracle.truffle.api.object.DynamicObject) arguments1Value;
                            if (org.jruby.truffle.language.RubyGuards.isRubyBignum(arguments1Value_)) {
                                return Equal3Node_.create(root);
                            } else {
                                return Equal4Node_.create(root);
                            }
                        }
                    }
                    return null;
                }

                /**
                 * Used once more than one specialization is active for this node.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                /**
                 * The next node in the chain. For the last real specialization it is the
                 * uninitialized node, which takes any values that no specialization accepts.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Profiles the static type of the second child so later runs can call its
                 * primitive execute method and skip boxing. A null type means no run has happened
                 * yet. Once the profile reads Object.class it stays there, because no path here
                 * narrows it again.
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
                            // The first run leaves compiled code, since the profile field is
                            // compilation-final and changing it invalidates compiled code that
                            // relied on it.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Double) {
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
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            @GeneratedBy(BignumNodes.EqualNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(EqualNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node after every real
                    // specialization, which use depths 1 to 5. The polymorphic node sits before
                    // them at depth 0.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (boolean) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            @GeneratedBy(BignumNodes.EqualNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(EqualNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    // The polymorphic node runs the ordinary merge first and then lets
                    // polymorphicMerge adjust the result, so that new specializations join the
                    // chain behind this node.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value_, arguments1Value_));
                }

                /**
                 * Runs each child exactly once, then hands both values to the chain. Walking the
                 * chain never runs a child again.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    Object arguments0Value_ = (Object) root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "equal(DynamicObject, int)", value = BignumNodes.EqualNode.class)
            private static final class Equal0Node_ extends BaseNode_ {

                /**
                 * The concrete class the second argument arrived as, fixed when this node is
                 * created. Values of any other implicit source class do not match this node.
                 */
                private final Class<?> arguments1ImplicitType;

                Equal0Node_(EqualNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                /**
                 * Two Equal0 nodes built from different source classes are kept apart, so each
                 * source class gets its own chain entry.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (arguments1ImplicitType == ((Equal0Node_) other).arguments1ImplicitType);
                }

                @Override
                public java.lang.Object execute(VirtualFrame frameValue) {
                    return executeBoolean(frameValue);
                }

                /**
                 * Fast path: the first child is asked directly for a DynamicObject, and the second
                 * for an int.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    com.oracle.truffle.api.object.DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = (com.oracle.truffle.api.object.DynamicObject) root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // The child is called through executeInteger only when the arguments
                        // arrived as int. Any other source class goes through the profiled generic
                        // path and is converted afterwards.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = (int) root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.equal(arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Slow path, used when the values are already computed. It must apply the same
                    // guard as the fast path, or the two paths could pick different
                    // specializations.
                    if (arguments0Value instanceof com.oracle.truffle.api.object.DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        com.oracle.truffle.api.object.DynamicObject arguments0Value_ = (com.oracle.truffle.api.object.DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.equal(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root, Object arguments1Value) {
                    return new Equal0Node_(root, arguments1Value);
                }

            }
            @GeneratedBy(methodName = "equal(DynamicObject, long)", value = BignumNodes.EqualNode.class)
            private static final class Equal1Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Equal1Node_(EqualNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    // The recorded source class decides how executeBoolean reads the second child:
                    // as a long, as an int widened to long, or through the generic path.
                    arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (arguments1ImplicitType == ((Equal1Node_) other).arguments1ImplicitType);
                }

                @Override
                public java.lang.Object execute(VirtualFrame frameValue) {
                    return executeBoolean(frameValue);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    com.oracle.truffle.api.object.DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = (com.oracle.truffle.api.object.DynamicObject) root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = (long) root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            // An int source is widened to long, for example 7 becomes 7L, so one
                            // long-typed equal method serves both kinds of argument.
                            arguments1Value_ = (long) RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.equal(arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof com.oracle.truffle.api.object.DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        com.oracle.truffle.api.object.DynamicObject arguments0Value_ = (com.oracle.truffle.api.object.DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.equal(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root, Object arguments1Value) {
                    return new Equal1Node_(root, arguments1Value);
                }

            }
            @GeneratedBy(methodName = "equal(DynamicObject, double)", value = BignumNodes.EqualNode.class)
            private static final class Equal2Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Equal2Node_(EqualNodeGen root, Object arguments1Value) {
                    super(root, 3);
                    // As with the int and long variants, the source class is fixed here and
                    // checked again in executeBoolean_ and isSame.
                    arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && (arguments1ImplicitType == ((Equal2Node_) other).arguments1ImplicitType);
                }

                @Override
                public java.lang.Object execute(VirtualFrame frameValue) {
                    return executeBoolean(frameValue);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    com.oracle.truffle.api.object.DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = (com.oracle.truffle.api.object.DynamicObject) root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    double arguments1Value_;
                    try {
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = (double) root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.equal(arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof com.oracle.truffle.api.object.DynamicObject && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        com.oracle.truffle.api.object.DynamicObject arguments0Value_ = (com.oracle.truffle.api.object.DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        return root.equal(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root, Object arguments1Value) {
                    return new Equal2Node_(root, arguments1Value);
                }

            }
            @GeneratedBy(methodName = "equal(DynamicObject, DynamicObject)", value = BignumNodes.EqualNode.class)
            private static final class Equal3Node_ extends BaseNode_ {

                Equal3Node_(EqualNodeGen root) {
                    super(root, 4);
                }

                /**
                 * Both children must give DynamicObjects. Only a Bignum second argument is handled
                 * here; any other object goes down the chain, where Equal4 handles it.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    com.oracle.truffle.api.object.DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = (com.oracle.truffle.api.object.DynamicObject) root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    com.oracle.truffle.api.object.DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = (com.oracle.truffle.api.object.DynamicObject) root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // This guard is checked after both children have run, so a failed guard reuses
                    // the computed values instead of running the children again.
                    if (org.jruby.truffle.language.RubyGuards.isRubyBignum(arguments1Value_)) {
                        return root.equal(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof com.oracle.truffle.api.object.DynamicObject && arguments1Value instanceof com.oracle.truffle.api.object.DynamicObject) {
                        com.oracle.truffle.api.object.DynamicObject arguments0Value_ = (com.oracle.truffle.api.object.DynamicObject) arguments0Value;
                        com.oracle.truffle.api.object.DynamicObject arguments1Value_ = (com.oracle.truffle.api.object.DynamicObject) arguments1Value;
                        if (org.jruby.truffle.language.RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.equal(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new Equal3Node_(root);
                }

            }
            @GeneratedBy(methodName = "equal(VirtualFrame, DynamicObject, DynamicObject)", value = BignumNodes.EqualNode.class)
            private static final class Equal4Node_ extends BaseNode_ {

                Equal4Node_(EqualNodeGen root) {
                    super(root, 5);
                }

                /**
                 * This is the exact opposite of Equal3's guard. It takes DynamicObject pairs whose
                 * second value is not a Bignum, and it is the only variant that passes the frame
                 * on to equal.
                 */
                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    com.oracle.truffle.api.object.DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = (com.oracle.truffle.api.object.DynamicObject) root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    com.oracle.truffle.api.object.DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = (com.oracle.truffle.api.object.DynamicObject) root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeBoolean_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // Negated Bignum guard. Together with Equal3, every DynamicObject pair is
                    // covered by exactly one of the two nodes.
                    if (!(org.jruby.truffle.language.RubyGuards.isRubyBignum(arguments1Value_))) {
                        return root.equal(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof com.oracle.truffle.api.object.DynamicObject && arguments1Value instanceof com.oracle.truffle.api.object.DynamicObject) {
                        com.oracle.truffle.api.object.DynamicObject arguments0Value_ = (com.oracle.truffle.api.object.DynamicObject) arguments0Value;
                        com.oracle.truffle.api.object.DynamicObject arguments1Value_ = (com.oracle.truffle.api.object.DynamicObject) arguments1Value;
                        if (!(org.jruby.truffle.language.RubyGuards.isRubyBignum(arguments1Value_))) {
                            return root.equal(frameValue, arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(EqualNodeGen root) {
                    return new Equal4Node_(root);
                }

            }
        }
    }
}
