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

    @GeneratedBy(BignumNodes.BitOrNode.class)
    public static final class BitOrNodeFactory implements NodeFactory<BignumNodes.BitOrNode> {

        private BitOrNodeFactory() {
        }

        @Override
        public Class<BignumNodes.BitOrNode> getNodeClass() {
            return BignumNodes.BitOrNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two child nodes are executed: the receiver and the right operand.
            return Arrays.asList(new Class<?>[] {RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            // One construction form exists, taking a single RubyNode[].
            return Arrays.asList(new List<?>[] {
                    Arrays.asList(new Class<?>[] {RubyNode[].class})});
        }

        @Override
        public BignumNodes.BitOrNode createNode(Object... arguments) {
            // Only a single argument is accepted, and it must be null or a RubyNode[]. Anything
            // else is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<BignumNodes.BitOrNode> getInstance() {
            if (bitOrNodeFactoryInstance == null) {
                bitOrNodeFactoryInstance = new BitOrNodeFactory();
            }
            return bitOrNodeFactoryInstance;
        }

        public static BignumNodes.BitOrNode create(RubyNode[] arguments) {
            return new BitOrNodeFactory.BitOrNodeGen(arguments);
        }

        private static BitOrNodeFactory bitOrNodeFactoryInstance;

        @GeneratedBy(BignumNodes.BitOrNode.class)
        public static final class BitOrNodeGen extends BignumNodes.BitOrNode implements SpecializedNode {

            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @Node.Child private BitOrNodeFactory.BitOrNodeGen.BaseNode_ specialization_;

            private BitOrNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the missing children null. Entries beyond the
                // second are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = BitOrNodeFactory.BitOrNodeGen.UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // Reports the cost of the current head of the chain, so the value changes as the
                // node specializes.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Evaluates fully and discards the result, so the children's side effects still
                // happen.
                specialization_.executeVoid(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy's specialization chain still points at the original node through root.
                // updateRoot re-points it, so the copy reads its own children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BignumNodes.BitOrNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected BitOrNodeFactory.BitOrNodeGen root;

                BaseNode_(BitOrNodeFactory.BitOrNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Re-points a chain at another BitOrNodeGen, for example after a deep copy. root
                 * is compilation-final, so this must happen before compilation.
                 */
                protected final void setRoot(Node root) {
                    this.root = (BitOrNodeFactory.BitOrNodeGen) root;
                }

                /**
                 * The order matches the operands: left, then right.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                            root.arguments0_,
                            root.arguments1_};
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

                /**
                 * Picks the specialization for values no current node accepts. Guards are tried in
                 * declaration order: long-compatible, then Bignum, then everything else. The last
                 * guard excludes int, long and Bignum, so no two of them can match the same right
                 * operand. A null result means no specialization accepts these values, for example
                 * when the left operand is not a DynamicObject.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return BitOrNodeFactory.BitOrNodeGen.BitOr0Node_.create(root, arguments1Value);
                        }
                        if (arguments1Value instanceof DynamicObject && RubyGuards.isRubyBignum((DynamicObject) arguments1Value)) {
                            return BitOrNodeFactory.BitOrNodeGen.BitOr1Node_.create(root);
                        }
                        if (!((RubyGuards.isInteger(arguments1Value))) && !((RubyGuards.isLong(arguments1Value))) && !((RubyGuards.isRubyBignum(arguments1Value)))) {
                            SnippetNode snippetNode3 = new SnippetNode();
                            return BitOrNodeFactory.BitOrNodeGen.BitAndNode_.create(root, snippetNode3);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return BitOrNodeFactory.BitOrNodeGen.PolymorphicNode_.create(root);
                }

                protected final BitOrNodeFactory.BitOrNodeGen.BaseNode_ getNext() {
                    return (BitOrNodeFactory.BitOrNodeGen.BaseNode_) next;
                }

                /**
                 * Produces the right operand, using the type profile in arguments1Type_ to call
                 * the unboxed executeInteger or executeLong when earlier values were always int or
                 * long. The profile moves one way only: unset, then int, long or Object. Once it
                 * is Object it never narrows again.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The profile is compilation-final. Its first write must leave
                            // compiled code first, and any code built on the unset state must be
                            // thrown away.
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
                                // This is written in finally, so the profile is set even when the
                                // child throws. In that case _type is still Object.class, and
                                // later runs take the generic path.
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        {
                            // The child returned something other than the profiled primitive. The
                            // profile widens to Object for good, and the boxed value is still
                            // returned, so the child runs only once.
                            root.arguments1Type_ = Object.class;
                            return ex.getResult();
                        }
                    }
                }

            }

            @GeneratedBy(BignumNodes.BitOrNode.class)
            private static final class UninitializedNode_ extends BitOrNodeFactory.BitOrNodeGen.BaseNode_ {

                UninitializedNode_(BitOrNodeFactory.BitOrNodeGen root) {
                    // Integer.MAX_VALUE keeps this node last in the chain. Specializations use 1
                    // to 3 in declaration order, and the polymorphic head uses 0.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BitOrNodeFactory.BitOrNodeGen.BaseNode_ create(BitOrNodeFactory.BitOrNodeGen root) {
                    return new BitOrNodeFactory.BitOrNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(BignumNodes.BitOrNode.class)
            private static final class PolymorphicNode_ extends BitOrNodeFactory.BitOrNodeGen.BaseNode_ {

                PolymorphicNode_(BitOrNodeFactory.BitOrNodeGen root) {
                    // Index 0 puts this node at the head of the chain, ahead of every
                    // specialization.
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

                static BitOrNodeFactory.BitOrNodeGen.BaseNode_ create(BitOrNodeFactory.BitOrNodeGen root) {
                    return new BitOrNodeFactory.BitOrNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "bitOr(DynamicObject, long)", value = BignumNodes.BitOrNode.class)
            private static final class BitOr0Node_ extends BitOrNodeFactory.BitOrNodeGen.BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                BitOr0Node_(BitOrNodeFactory.BitOrNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // Records whether the first right operand was an int or a long. This node then
                    // accepts only values of that same source type.
                    arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two instances differ when their recorded source type differs. This lets an
                    // int-fed node and a long-fed node sit in the chain side by side.
                    return super.isSame(other) && arguments1ImplicitType == ((BitOrNodeFactory.BitOrNodeGen.BitOr0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        {
                            // The right operand is still evaluated before moving on. Each child
                            // then runs exactly once per execution, left before right, whichever
                            // node ends up handling the values.
                            Object arguments1Value = executeArguments1_(frameValue);
                            return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                        }
                    }
                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            // An int right operand is widened to long, so 5 becomes 5L, and one
                            // bitOr(DynamicObject, long) covers both types.
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        {
                            // The left value has already been computed, so it is passed along
                            // rather than evaluated again.
                            return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                        }
                    }
                    return root.bitOr(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Uses the source type fixed at creation. A long value reaching an int-fed
                    // node falls through to the next node.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.bitOr(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BitOrNodeFactory.BitOrNodeGen.BaseNode_ create(BitOrNodeFactory.BitOrNodeGen root, Object arguments1Value) {
                    return new BitOrNodeFactory.BitOrNodeGen.BitOr0Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "bitOr(DynamicObject, DynamicObject)", value = BignumNodes.BitOrNode.class)
            private static final class BitOr1Node_ extends BitOrNodeFactory.BitOrNodeGen.BaseNode_ {

                BitOr1Node_(BitOrNodeFactory.BitOrNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Only the right operand is checked for Bignum. The left is only required to
                    // be a DynamicObject.
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && RubyGuards.isRubyBignum((DynamicObject) arguments1Value)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        return root.bitOr(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BitOrNodeFactory.BitOrNodeGen.BaseNode_ create(BitOrNodeFactory.BitOrNodeGen root) {
                    return new BitOrNodeFactory.BitOrNodeGen.BitOr1Node_(root);
                }

            }

            @GeneratedBy(methodName = "bitAnd(VirtualFrame, DynamicObject, Object, SnippetNode)", value = BignumNodes.BitOrNode.class)
            private static final class BitAndNode_ extends BitOrNodeFactory.BitOrNodeGen.BaseNode_ {

                @Node.Child private SnippetNode snippetNode;

                BitAndNode_(BitOrNodeFactory.BitOrNodeGen root, SnippetNode snippetNode) {
                    super(root, 3);
                    this.snippetNode = snippetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && !((RubyGuards.isInteger(arguments1Value))) && !((RubyGuards.isLong(arguments1Value))) && !((RubyGuards.isRubyBignum(arguments1Value)))) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        return root.bitAnd(frameValue, arguments0Value_, arguments1Value, snippetNode);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BitOrNodeFactory.BitOrNodeGen.BaseNode_ create(BitOrNodeFactory.BitOrNodeGen root, SnippetNode snippetNode) {
                    return new BitOrNodeFactory.BitOrNodeGen.BitAndNode_(root, snippetNode);
                }

            }

        }

    }

}
