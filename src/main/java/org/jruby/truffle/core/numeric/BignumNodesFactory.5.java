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

    @GeneratedBy(BignumNodes.ModNode.class)
    public static final class ModNodeFactory implements NodeFactory<BignumNodes.ModNode> {

        private static ModNodeFactory modNodeFactoryInstance;
        private ModNodeFactory() {
        }

        @Override
        public Class<BignumNodes.ModNode> getNodeClass() {
            return BignumNodes.ModNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[]{RubyNode.class, RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(RubyNode[].class));
        }

        @Override
        public BignumNodes.ModNode createNode(Object... arguments) {
            // A null array is accepted. The node is then built with both children null.
            if (arguments.length == 1 && ((arguments[0] == null) || (arguments[0] instanceof RubyNode[]))) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<BignumNodes.ModNode> getInstance() {
            if (modNodeFactoryInstance == null) {
                modNodeFactoryInstance = new ModNodeFactory();
            }
            return modNodeFactoryInstance;
        }

        public static BignumNodes.ModNode create(RubyNode[] arguments) {
            return new ModNodeGen(arguments);
        }

        @GeneratedBy(BignumNodes.ModNode.class)
        public static final class ModNodeGen extends BignumNodes.ModNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private BaseNode_ specialization_;

            private ModNodeGen(RubyNode[] arguments) {
                // Any missing array entry leaves that child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Cost tracks whichever specialization is installed now.
             */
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

            /**
             * Without updateRoot, the copied specialization nodes would keep pointing at the
             * original root.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(BignumNodes.ModNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ModNodeGen root;

                BaseNode_(ModNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ModNodeGen) root;
                }

                /**
                 * Order matches evaluation order: first argument, then second.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * The first argument is always evaluated before the second.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_);
                }

                /**
                 * Evaluates for side effects only; the result is dropped.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Picks the specialization for the values just seen. The order matters: an
                 * implicit long is tried before a Bignum, and the last branch only takes what is
                 * neither Integer, Long nor Bignum. That way the snippet path never overlaps the
                 * other two. Returns null when the first value is not a DynamicObject.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        if ((RubyTypesGen.isImplicitLong(arguments1Value))) {
                            return Mod0Node_.create(root, arguments1Value);
                        }
                        if ((arguments1Value instanceof DynamicObject)) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if ((RubyGuards.isRubyBignum(arguments1Value_))) {
                                return Mod1Node_.create(root);
                            }
                        }
                        // Same guard as in Mod2Node_.execute_, so a node created here accepts the
                        // values that created it.
                        if ((!(RubyGuards.isInteger(arguments1Value)) && !(RubyGuards.isLong(arguments1Value)) && !(RubyGuards.isRubyBignum(arguments1Value)))) {
                            SnippetNode snippetNode3 = new SnippetNode();
                            return Mod2Node_.create(root, snippetNode3);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                /**
                 * Reads the second argument using the type it has shown so far. The first run
                 * records int, long or Object. Later runs call the matching typed execute, so ints
                 * and longs stay unboxed.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        }
                        if (arguments1Type_ == null) {
                            // arguments1Type_ is CompilationFinal, so compiled code that read the
                            // old value must be discarded before it changes.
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
                                // Set in finally so a throwing first evaluation still leaves
                                // Object.class. Without it the type would stay null and every
                                // later call would deoptimize again.
                                root.arguments1Type_ = _type;
                            }
                        }
                        return (root.arguments1_.execute((VirtualFrame) frameValue));
                    } catch (UnexpectedResultException ex) {
                        // A typed read failed, so fall back to generic execute for good. The type
                        // never narrows again. The boxed value the child did produce is returned,
                        // so it is not evaluated twice.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(BignumNodes.ModNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ModNodeGen root) {
                    // The uninitialized node gets the highest index. The polymorphic node gets 0,
                    // and the mod specializations 1 to 3 in createNext order.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(BignumNodes.ModNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ModNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merges the new specialization into the existing chain, then lets
                    // polymorphicMerge work on that result.
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Holds no logic of its own; it hands the values to the chain after it.
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "mod(DynamicObject, long)", value = BignumNodes.ModNode.class)
            private static final class Mod0Node_ extends BaseNode_ {

                /**
                 * Records whether the long arrived as an int or a long. execute then calls the
                 * matching typed read. isSame compares it, so an int-fed node and a long-fed node
                 * count as different.
                 */
                private final Class<?> arguments1ImplicitType;

                Mod0Node_(ModNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((Mod0Node_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first argument had an unexpected type, but the second must still be
                        // evaluated once, after the first, before the rest of the chain gets both.
                        Object arguments1Value = (executeArguments1_((VirtualFrame) frameValue));
                        return getNext().execute_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            // An int second argument is widened to long, e.g. 7 becomes 7L, before
                            // mod.
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger((VirtualFrame) frameValue));
                        } else {
                            Object arguments1Value__ = (executeArguments1_((VirtualFrame) frameValue));
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first argument is already evaluated and is passed along rather than
                        // re-executed.
                        return getNext().execute_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.mod(arguments0Value_, arguments1Value_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Re-checks the same implicit type this node was created for. A long where an
                    // int was cached fails here and goes to the next node.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return root.mod(arguments0Value_, arguments1Value_);
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModNodeGen root, Object arguments1Value) {
                    return new Mod0Node_(root, arguments1Value);
                }
            }

            @GeneratedBy(methodName = "mod(DynamicObject, DynamicObject)", value = BignumNodes.ModNode.class)
            private static final class Mod1Node_ extends BaseNode_ {

                Mod1Node_(ModNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject) && (arguments1Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        // A DynamicObject that is not a Bignum falls through to the next
                        // specialization.
                        if ((RubyGuards.isRubyBignum(arguments1Value_))) {
                            return root.mod(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModNodeGen root) {
                    return new Mod1Node_(root);
                }
            }

            @GeneratedBy(methodName = "mod(VirtualFrame, DynamicObject, Object, SnippetNode)", value = BignumNodes.ModNode.class)
            private static final class Mod2Node_ extends BaseNode_ {

                /**
                 * Marked Child so the snippet node is adopted into this node's tree.
                 */
                @Child private SnippetNode snippetNode;

                Mod2Node_(ModNodeGen root, SnippetNode snippetNode) {
                    super(root, 3);
                    this.snippetNode = snippetNode;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((!(RubyGuards.isInteger(arguments1Value)) && !(RubyGuards.isLong(arguments1Value)) && !(RubyGuards.isRubyBignum(arguments1Value)))) {
                            return root.mod(frameValue, arguments0Value_, arguments1Value, snippetNode);
                        }
                    }
                    return getNext().execute_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ModNodeGen root, SnippetNode snippetNode) {
                    return new Mod2Node_(root, snippetNode);
                }
            }
        }
    }
}
