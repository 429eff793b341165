package org.jruby.truffle.core.numeric;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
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

    @GeneratedBy(BignumNodes.ComplementNode.class)
    public static final class ComplementNodeFactory implements NodeFactory<org.jruby.truffle.core.numeric.BignumNodes.ComplementNode> {

        private ComplementNodeFactory() {
        }

        @Override
        public Class<org.jruby.truffle.core.numeric.BignumNodes.ComplementNode> getNodeClass() {
            return org.jruby.truffle.core.numeric.BignumNodes.ComplementNode.class;
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class[]{RubyNode.class});
        }

        @Override
        public org.jruby.truffle.core.numeric.BignumNodes.ComplementNode createNode(Object... arguments) {
            // The node accepts exactly one argument, which must be a RubyNode[] or null. Any other
            // shape is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static ComplementNodeFactory complementNodeFactoryInstance;

        /**
         * The factory instance is created on first request and then reused.
         */
        public static NodeFactory<org.jruby.truffle.core.numeric.BignumNodes.ComplementNode> getInstance() {
            if (complementNodeFactoryInstance == null) {
                complementNodeFactoryInstance = new ComplementNodeFactory();
            }
            return complementNodeFactoryInstance;
        }

        public static org.jruby.truffle.core.numeric.BignumNodes.ComplementNode create(RubyNode[] arguments) {
            return new ComplementNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.ComplementNode.class)
        public static final class ComplementNodeGen extends BignumNodes.ComplementNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ComplementNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child unset instead of throwing at
                // construction.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // ComplementNode has a single DynamicObject specialization. Any other value
                    // from the child ends in UnsupportedSpecializationException instead of another
                    // path.
                    throw unsupported(ex.getResult());
                }
                return complement(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Evaluating the child still matters for its side effects. Only the result is
                // dropped.
                execute(frameValue);
                return;
            }

            /**
             * The first unsupported value invalidates compiled code, because seenUnsupported0 is
             * compilation-final. Later ones just build the exception.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.arguments0_ }, arguments0Value);
            }

            @Override
            public NodeCost getCost() {
                // With only one specialization, the cost is always reported as monomorphic.
                return NodeCost.MONOMORPHIC;
            }

        }
    }

    @GeneratedBy(BignumNodes.BitAndNode.class)
    public static final class BitAndNodeFactory implements NodeFactory<org.jruby.truffle.core.numeric.BignumNodes.BitAndNode> {

        private BitAndNodeFactory() {
        }

        @Override
        public Class<org.jruby.truffle.core.numeric.BignumNodes.BitAndNode> getNodeClass() {
            return org.jruby.truffle.core.numeric.BignumNodes.BitAndNode.class;
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public List getExecutionSignature() {
            // Nodes are built from one RubyNode[], but they execute two children: the receiver and
            // the other operand.
            return Arrays.asList(new Class[]{RubyNode.class, RubyNode.class});
        }

        @Override
        public org.jruby.truffle.core.numeric.BignumNodes.BitAndNode createNode(Object... arguments) {
            // The node accepts exactly one argument, which must be a RubyNode[] or null. Any other
            // shape is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static BitAndNodeFactory bitAndNodeFactoryInstance;

        public static NodeFactory<org.jruby.truffle.core.numeric.BignumNodes.BitAndNode> getInstance() {
            if (bitAndNodeFactoryInstance == null) {
                bitAndNodeFactoryInstance = new BitAndNodeFactory();
            }
            return bitAndNodeFactoryInstance;
        }

        public static org.jruby.truffle.core.numeric.BignumNodes.BitAndNode create(RubyNode[] arguments) {
            return new BitAndNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.BitAndNode.class)
        public static final class BitAndNodeGen extends BignumNodes.BitAndNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private BaseNode_ specialization_;

            private BitAndNodeGen(RubyNode[] arguments) {
                // Missing array entries leave the matching child unset instead of throwing at
                // construction.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);

            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
                return;
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public Node deepCopy() {
                // The specialization chain keeps a root reference. updateRoot makes a copied chain
                // point at the copy instead of the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BignumNodes.BitAndNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected BitAndNodeGen root;

                BaseNode_(BitAndNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * The cast assumes the new root is always a BitAndNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = (BitAndNodeGen) root;
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // The receiver is read generically, and the second child goes through the
                    // type-cached read.
                    final Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    final Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                   execute(frameValue);
                   return;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{this.root.arguments0_, this.root.arguments1_};
                }

                /**
                 * The checks run in a fixed order. An int or long second argument gets the long
                 * specialization, a Bignum gets the Bignum one, and anything that is neither
                 * Integer, Long nor Bignum gets the snippet one. If the first argument is not a
                 * DynamicObject, none of these applies and null is returned.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return BitAnd0Node_.create(this.root, arguments1Value);
                        }
                        {
                            if (arguments1Value instanceof DynamicObject) {
                                final DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                if (RubyGuards.isRubyBignum(arguments1Value_)) {
                                    return BitAnd1Node_.create(this.root);
                                }
                            }
                        }
                        if ((!RubyGuards.isInteger(arguments1Value)) && (!RubyGuards.isLong(arguments1Value)) && (!RubyGuards.isRubyBignum(arguments1Value))) {
                            final SnippetNode snippetNode_ = new SnippetNode();
                            return BitAnd2Node_.create(this.root, snippetNode_);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                /**
                 * Reads the second child with the type seen on its first run. While that type
                 * stays int or long, the typed execute is used and the value is not boxed. Once
                 * any call returns something else, the cached type becomes Object for good and
                 * every later read uses the generic execute.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    final Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else {
                            if (arguments1Type_ == null) {
                                // arguments1Type_ is compilation-final, so compiled code must be
                                // thrown away before the field changes for the first time.
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> type_ = Object.class;
                                try {
                                    Object value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                    if (value instanceof Integer) {
                                        type_ = int.class;
                                    } else if (value instanceof Long) {
                                        type_ = long.class;
                                    } else {
                                        type_ = Object.class;
                                    }
                                    return value;
                                } finally {
                                    // This runs in a finally block, so the cache is filled even if
                                    // the child throws. In that case type_ is still Object, so a
                                    // failed first read leaves the generic path in place and is
                                    // never retried as int or long.
                                    this.root.arguments1Type_ = type_;
                                }
                            } else {
                                return this.root.arguments1_.execute((VirtualFrame) frameValue);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        // The typed read met a value of another type. Widening to Object here
                        // means the same mismatch cannot happen again, and the value is still
                        // returned.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(BignumNodes.BitAndNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(BitAndNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node after every real
                    // specialization, which use indexes 1 to 3. Reaching it means no existing node
                    // matched, so a new one is chosen from the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BitAndNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(BignumNodes.BitAndNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(BitAndNodeGen root) {
                    super(root, 0);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The polymorphic head does no work of its own. It passes the values down the
                    // chain of specialized nodes.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                static BaseNode_ create(BitAndNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(value = BignumNodes.BitAndNode.class, methodName = "bitAnd(DynamicObject, long)")
            private static final class BitAnd0Node_ extends BaseNode_ {

                /**
                 * This is fixed from the first second argument seen, either int or long. isSame
                 * compares it, so an int-fed node and a long-fed node count as different
                 * specializations.
                 */
                private final Class<?> arguments1ImplicitType;

                BitAnd0Node_(BitAndNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((BitAnd0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException e) {
                        // The first child did not give a DynamicObject. The second child is still
                        // evaluated here before handing over, so both children run once and in
                        // order and the next node gets both values.
                        final Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().execute_(frameValue, e.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == long.class) {
                            arguments1Value_ = this.root.arguments1_.executeLong(frameValue);
                        } else if (this.arguments1ImplicitType == int.class) {
                            // An int argument is widened to long, so the bitAnd(DynamicObject,
                            // long) target serves both int and long. For example, an int 5 arrives
                            // as 5L.
                            arguments1Value_ = RubyTypes.promoteToLong(this.root.arguments1_.executeInteger(frameValue));
                        } else {
                            final Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException e) {
                        // The first value is already computed at this point, so it is passed along
                        // rather than evaluated again.
                        return getNext().execute_(frameValue, arguments0Value_, e.getResult());
                    }
                    return this.root.bitAnd(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, this.arguments1ImplicitType);
                        return this.root.bitAnd(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BitAndNodeGen root, Object arguments1Value) {
                    return new BitAnd0Node_(root, arguments1Value);
                }

            }

            @GeneratedBy(value = BignumNodes.BitAndNode.class, methodName = "bitAnd(DynamicObject, DynamicObject)")
            private static final class BitAnd1Node_ extends BaseNode_ {

                BitAnd1Node_(BitAndNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // Only the second argument is tested for Bignum. The first one only has to
                        // be a DynamicObject.
                        if (RubyGuards.isRubyBignum(arguments1Value_)) {
                            return this.root.bitAnd(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BitAndNodeGen root) {
                    return new BitAnd1Node_(root);
                }

            }

            @GeneratedBy(value = BignumNodes.BitAndNode.class, methodName = "bitAnd(VirtualFrame, DynamicObject, Object, SnippetNode)")
            private static final class BitAnd2Node_ extends BaseNode_ {

                /**
                 * The snippet node is made once in createNext and kept as a child, so every call
                 * through this specialization reuses it.
                 */
                @Child private SnippetNode snippetNode;

                BitAnd2Node_(BitAndNodeGen root, SnippetNode snippetNode) {
                    super(root, 3);
                    this.snippetNode = snippetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // This is the same guard createNext used to build this node, so the node
                        // keeps matching exactly the values it was created for. Integer, Long and
                        // Bignum always fall through to the next node.
                        if ((!RubyGuards.isInteger(arguments1Value)) && (!RubyGuards.isLong(arguments1Value)) && (!RubyGuards.isRubyBignum(arguments1Value))) {
                            return this.root.bitAnd(frameValue, arguments0Value_, arguments1Value, this.snippetNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(BitAndNodeGen root, SnippetNode snippetNode) {
                    return new BitAnd2Node_(root, snippetNode);
                }

            }

        }
    }
}
