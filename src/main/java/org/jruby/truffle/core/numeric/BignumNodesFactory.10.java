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

    @GeneratedBy(BignumNodes.GreaterNode.class)
    public static final class GreaterNodeFactory implements NodeFactory<BignumNodes.GreaterNode> {

        private static GreaterNodeFactory greaterNodeFactoryInstance;

        private GreaterNodeFactory() {
        }

        @Override
        public Class<BignumNodes.GreaterNode> getNodeClass() {
            return BignumNodes.GreaterNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class<?>[] {RubyNode[].class}));
        }

        @Override
        public BignumNodes.GreaterNode createNode(Object... arguments) {
            // Accepts exactly one argument, which must be a RubyNode array or null. Anything else
            // is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The factory is built on the first request and the same instance is returned after that.
         */
        public static NodeFactory<BignumNodes.GreaterNode> getInstance() {
            if (greaterNodeFactoryInstance == null) {
                greaterNodeFactoryInstance = new GreaterNodeFactory();
            }
            return greaterNodeFactoryInstance;
        }

        public static BignumNodes.GreaterNode create(RubyNode[] arguments) {
            return new GreaterNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.GreaterNode.class)
        public static final class GreaterNodeGen extends BignumNodes.GreaterNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private java.lang.Class<?> arguments1Type_;
            @Node.Child private BaseNode_ specialization_;

            private GreaterNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the missing child null instead of failing here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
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
            public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                return this.specialization_.executeBoolean(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization nodes would still point at the old root.
                // updateRoot rebinds them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Carries a non-boolean result inside the exception, so executeBoolean callers can
             * still use it.
             */
            private static boolean expectBoolean(Object value) throws UnexpectedResultException {
                if (value instanceof Boolean) {
                    return (boolean) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(BignumNodes.GreaterNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected GreaterNodeGen root;

                BaseNode_(GreaterNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (GreaterNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The order must match the operand order used by execute_: first operand, then
                    // second.
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    return expectBoolean(execute(frameValue));
                }

                /**
                 * Picks a specialization for the first operand pair that reaches this point. The
                 * checks run long, then double, then Bignum, then the coercion case, so an int or
                 * long operand never lands in the double case. Null means nothing fits, which
                 * always happens when the first operand is not a DynamicObject.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return Greater0Node_.create(root, arguments1Value);
                        }
                        if (RubyTypesGen.isImplicitDouble(arguments1Value)) {
                            return Greater1Node_.create(root, arguments1Value);
                        }
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                return Greater2Node_.create(root);
                            }
                        }
                        // This guard excludes every type handled above, so the coercion case never
                        // overlaps the direct comparisons. It must stay identical to the guard in
                        // GreaterCoercedNode_.
                        if (!RubyGuards.isRubyBignum(arguments1Value) && !RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value) && !RubyGuards.isDouble(arguments1Value)) {
                            SnippetNode snippetNode4 = new SnippetNode();
                            return GreaterCoercedNode_.create(root, snippetNode4);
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
                 * Runs the second operand using the primitive type recorded on its first run, so
                 * later runs can skip boxing. A null type means no run has happened yet. Once a
                 * run returns a value of some other type, the type drops to Object and stays
                 * there.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    java.lang.Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == double.class) {
                            return root.arguments1_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The type field is compilation-final, so compiled code has to be
                            // invalidated before the field is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            java.lang.Class<?> _type = java.lang.Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Double) {
                                    _type = double.class;
                                } else if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = java.lang.Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = java.lang.Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(BignumNodes.GreaterNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(GreaterNodeGen root) {
                    // Integer.MAX_VALUE places the uninitialized node after every real
                    // specialization in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BignumNodes.GreaterNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(GreaterNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head of the chain. The
                    // specializations use 1 to 4, in the order createNext tries them.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "greater(DynamicObject, long)", value = BignumNodes.GreaterNode.class)
            private static final class Greater0Node_ extends BaseNode_ {

                private final java.lang.Class<?> arguments1ImplicitType;

                Greater0Node_(GreaterNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // The implicit source type of the second operand is fixed when this node is
                    // made. A later value with a different source type fails the guard and goes to
                    // the next node.
                    arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Nodes that differ only in their implicit source type count as different
                    // specializations, so both can sit in the chain.
                    return super.isSame(other) && arguments1ImplicitType == ((Greater0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // If a later node in the chain returns a non-boolean, that value arrives
                    // inside the exception and is returned unchanged.
                    try {
                        return executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectBoolean(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            // An int operand is widened to long before the comparison, so 5
                            // becomes 5L.
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first operand that was already computed is passed on rather than
                        // executed again, so each child runs only once per execution.
                        return expectBoolean(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return root.greater(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.greater(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterNodeGen root, Object arguments1Value) {
                    return new Greater0Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "greater(DynamicObject, double)", value = BignumNodes.GreaterNode.class)
            private static final class Greater1Node_ extends BaseNode_ {

                private final java.lang.Class<?> arguments1ImplicitType;

                Greater1Node_(GreaterNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    arguments1ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Greater1Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    try {
                        return executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return ex.getResult();
                    }
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectBoolean(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    double arguments1Value_;
                    try {
                        // Only a double source has a direct typed path. Any other implicit source
                        // runs generically and is converted by expectImplicitDouble.
                        if (arguments1ImplicitType == double.class) {
                            arguments1Value_ = root.arguments1_.executeDouble(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitDouble(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return expectBoolean(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    return root.greater(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitDouble(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        double arguments1Value_ = RubyTypesGen.asImplicitDouble(arguments1Value, arguments1ImplicitType);
                        return root.greater(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterNodeGen root, Object arguments1Value) {
                    return new Greater1Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "greater(DynamicObject, DynamicObject)", value = BignumNodes.GreaterNode.class)
            private static final class Greater2Node_ extends BaseNode_ {

                Greater2Node_(GreaterNodeGen root) {
                    super(root, 3);
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return expectBoolean(getNext().execute_(frameValue, ex.getResult(), arguments1Value));
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return expectBoolean(getNext().execute_(frameValue, arguments0Value_, ex.getResult()));
                    }
                    // executeDynamicObject only proves the operand is a DynamicObject. The Bignum
                    // guard is still checked, and any other object falls through to the next node.
                    if (RubyGuards.isRubyBignum(arguments1Value_)) {
                        return root.greater(arguments0Value_, arguments1Value_);
                    }
                    return expectBoolean(getNext().execute_(frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return root.greater(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterNodeGen root) {
                    return new Greater2Node_(root);
                }

            }

            @GeneratedBy(methodName = "greaterCoerced(VirtualFrame, DynamicObject, Object, SnippetNode)", value = BignumNodes.GreaterNode.class)
            private static final class GreaterCoercedNode_ extends BaseNode_ {

                /**
                 * A child field, so the snippet node is adopted into the tree. createNext builds a
                 * fresh one for each coerced node.
                 */
                @Node.Child private SnippetNode snippetNode;

                GreaterCoercedNode_(GreaterNodeGen root, SnippetNode snippetNode) {
                    super(root, 4);
                    this.snippetNode = snippetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (!RubyGuards.isRubyBignum(arguments1Value) && !RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value) && !RubyGuards.isDouble(arguments1Value)) {
                            return root.greaterCoerced(frameValue, arguments0Value_, arguments1Value, this.snippetNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GreaterNodeGen root, SnippetNode snippetNode) {
                    return new GreaterCoercedNode_(root, snippetNode);
                }

            }
        }
    }
}
