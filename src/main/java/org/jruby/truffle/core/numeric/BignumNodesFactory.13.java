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

    @GeneratedBy(BignumNodes.BitXOrNode.class)
    public static final class BitXOrNodeFactory implements NodeFactory<BignumNodes.BitXOrNode> {

        private static BitXOrNodeFactory bitXOrNodeFactoryInstance;

        private BitXOrNodeFactory() {
        }

        @Override
        public Class<BignumNodes.BitXOrNode> getNodeClass() {
            return BignumNodes.BitXOrNode.class;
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
        public BignumNodes.BitXOrNode createNode(Object... arguments) {
            // Only a single RubyNode[] or null is accepted. Any other shape of arguments is
            // rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the shared factory on first use and returns the same one afterwards.
         */
        public static NodeFactory<BignumNodes.BitXOrNode> getInstance() {
            if (bitXOrNodeFactoryInstance == null) {
                bitXOrNodeFactoryInstance = new BitXOrNodeFactory();
            }

            return bitXOrNodeFactoryInstance;
        }

        public static BignumNodes.BitXOrNode create(RubyNode[] arguments) {
            return new BitXOrNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.BitXOrNode.class)
        public static final class BitXOrNodeGen extends BignumNodes.BitXOrNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            // Type observed for the second argument, used to pick a primitive execute method
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            private BitXOrNodeGen(RubyNode[] arguments) {
                // A missing argument leaves its child null. A null array leaves both children
                // null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Starts uninitialized. The first execution chooses a specialization from the
                // values it sees.
                this.specialization_ = UninitializedNode_.create(this);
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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied specialization chain must point its root at the copy, not at the node
                // it was copied from.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BignumNodes.BitXOrNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected BitXOrNodeGen root;

                BaseNode_(BitXOrNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called when a tree is copied, so root must be a BitXOrNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = (BitXOrNodeGen) root;
                }

                /**
                 * Child order matches the argument order: receiver first, then the operand.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * Frame arrives as the general type but is always used as a VirtualFrame here.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }


                /**
                 * The value is computed for its side effects and then discarded.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Checks run in the order the specializations are tried. Int or long arguments
                 * (implicit long) come first, then Bignum objects, and the last case takes
                 * anything that is none of these. It returns null when the receiver is not a
                 * DynamicObject, or when the argument is an integer-like value that none of the
                 * three cases took.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return BitXOr0Node_.create(root, arguments1Value);
                        } else if (arguments1Value instanceof DynamicObject && RubyGuards.isRubyBignum((DynamicObject) arguments1Value)) {
                            return BitXOr1Node_.create(root);
                        } else if (!RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value) && !RubyGuards.isRubyBignum(arguments1Value)) {

                            SnippetNode snippetNode3 = new SnippetNode();
                            return BitAndNode_.create(root, snippetNode3);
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
                 * Reads the second argument in the form last seen for it. The first read records
                 * Integer as int, Long as long and anything else as Object. Later reads then call
                 * executeInteger or executeLong directly, so the result stays unboxed.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    try {
                        Class<?> arguments1Type_ = root.arguments1Type_;
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // arguments1Type_ is compilation-final, so compiled code must be
                            // invalidated before the field changes from null.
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
                                // Done in finally so the field is never left null. If the child
                                // throws, _type is still Object.class, and the generic path is
                                // used from then on.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed read returned something else, so the profile widens to Object
                        // for good. The boxed value is still returned, so this call is not lost.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BignumNodes.BitXOrNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(BitXOrNodeGen root) {
                    // The largest possible index, so this placeholder orders after every concrete
                    // specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    return uninitialized(frameValue, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(BitXOrNodeGen root) {
                    return new UninitializedNode_(root);
                }


            }

            @GeneratedBy(BignumNodes.BitXOrNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(BitXOrNodeGen root) {
                    // Index 0 puts this node at the head of the chain, ahead of the
                    // specializations it dispatches to.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    // The merge result is wrapped so a newly added specialization joins the
                    // existing chain instead of replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value_, arguments1Value_));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value_, Object arguments1Value_) {
                    return getNext().execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(BitXOrNodeGen root) {
                    return new PolymorphicNode_(root);
                }


            }

            @GeneratedBy(methodName = "bitXOr(DynamicObject, long)", value = BignumNodes.BitXOrNode.class)
            private static final class BitXOr0Node_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                BitXOr0Node_(BitXOrNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // Records whether the argument arrived as int or long. Later calls read it the
                    // same way, and this specialization only matches values of that same implicit
                    // type.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    } else {
                        BitXOr0Node_ typedOther = (BitXOr0Node_) other;
                        return arguments1ImplicitType == typedOther.arguments1ImplicitType;
                    }
                }

                /**
                 * Typed fast path that avoids boxing. If either read returns an unexpected type,
                 * the boxed values go down the chain instead.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The second argument is still evaluated before handing off, so both
                        // children run exactly once and in order.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            // An int argument is widened to long. For example, 5 becomes 5L before
                            // the xor.
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.bitXOr(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Used when a value arrived boxed. It falls through unless the receiver is a
                    // DynamicObject and the argument matches the implicit type recorded at
                    // creation.
                    if (!(arguments0Value instanceof DynamicObject) || !RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType)) {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }

                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, this.arguments1ImplicitType);
                    return root.bitXOr(arguments0Value_, arguments1Value_);
                }

                static BaseNode_ create(BitXOrNodeGen root, Object arguments1Value) {
                    return new BitXOr0Node_(root, arguments1Value);
                }


            }

            @GeneratedBy(methodName = "bitXOr(DynamicObject, DynamicObject)", value = BignumNodes.BitXOrNode.class)
            private static final class BitXOr1Node_ extends BaseNode_ {

                BitXOr1Node_(BitXOrNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (!(arguments0Value instanceof DynamicObject) || !(arguments1Value instanceof DynamicObject)) {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }

                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                    // Any DynamicObject passes the type check, so non-Bignum objects must still be
                    // sent on down the chain here.
                    if (RubyGuards.isRubyBignum(arguments1Value_)) {
                        return root.bitXOr(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BitXOrNodeGen root) {
                    return new BitXOr1Node_(root);
                }


            }

            @GeneratedBy(methodName = "bitAnd(VirtualFrame, DynamicObject, Object, SnippetNode)", value = BignumNodes.BitXOrNode.class)
            private static final class BitAndNode_ extends BaseNode_ {

                @Node.Child private SnippetNode snippetNode;

                BitAndNode_(BitXOrNodeGen root, SnippetNode snippetNode) {
                    super(root, 3);
                    this.snippetNode = snippetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (!(arguments0Value instanceof DynamicObject)) {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                    DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                    // Double negation: falls through when the argument is an integer, a long or a
                    // Bignum. Those values belong to the other cases.
                    if (!(!RubyGuards.isInteger(arguments1Value) && !RubyGuards.isLong(arguments1Value) && !RubyGuards.isRubyBignum(arguments1Value))) {
                        return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                    }
                    // The SnippetNode is a child of this node, so it keeps its state across calls.
                    return root.bitAnd(frameValue, arguments0Value_, arguments1Value, snippetNode);
                }

                static BaseNode_ create(BitXOrNodeGen root, SnippetNode snippetNode) {
                    return new BitAndNode_(root, snippetNode);
                }


            }

        }
    }

}
