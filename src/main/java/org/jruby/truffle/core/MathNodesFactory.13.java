package org.jruby.truffle.core;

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

/**
 * Holds the node factory for Math.erf; the node takes one argument node and returns a double.
 */
@GeneratedBy(MathNodes.class)
public final class MathNodesFactory {

    @GeneratedBy(MathNodes.ErfNode.class)
    public static final class ErfNodeFactory implements NodeFactory<MathNodes.ErfNode> {

        /**
         * Filled on the first getInstance call and reused afterwards.
         */
        private static ErfNodeFactory erfNodeFactoryInstance;

        private ErfNodeFactory() {
        }

        @Override
        public Class<MathNodes.ErfNode> getNodeClass() {
            return MathNodes.ErfNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public MathNodes.ErfNode createNode(Object... arguments) {
            // A null array is accepted as well as a RubyNode[]; any other shape or argument count
            // is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on first use; every later call returns that same instance.
         */
        public static NodeFactory<MathNodes.ErfNode> getInstance() {
            if (erfNodeFactoryInstance == null) {
                erfNodeFactoryInstance = new ErfNodeFactory();
            }
            return erfNodeFactoryInstance;
        }

        public static MathNodes.ErfNode create(RubyNode[] arguments) {
            return new ErfNodeGen(arguments);
        }

        @GeneratedBy(MathNodes.ErfNode.class)
        public static final class ErfNodeGen extends MathNodes.ErfNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @Child private BaseNode_ specialization_;

            private ErfNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the argument child null, so the node can only run
                // once that child is set.
                arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                // Every node starts uninitialized; the first execution replaces it with a
                // specialization that matches the value it sees.
                specialization_ = (UninitializedNode_.create(this));
            }

            /**
             * The cost reported is that of the current specialization chain, not of this wrapper.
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

            @Override
            public double executeDouble(VirtualFrame frameValue) {
                return specialization_.executeDouble(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copy's specialization chain still points at the old root, so updateRoot
                // re-points it at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(MathNodes.ErfNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * All specializations read the argument child and call function through this root.
                 */
                @CompilerDirectives.CompilationFinal protected ErfNodeGen root;

                BaseNode_(ErfNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ErfNodeGen) root;
                }

                /**
                 * Lists the argument child so the specialization framework can see it.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDouble_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract double executeDouble_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value = executeArguments0_(frameValue);
                    return executeDouble_(frameValue, arguments0Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) {
                    // Unboxes the result of execute; every executeDouble_ here returns a double,
                    // so the cast holds.
                    return (double) execute(frameValue);
                }

                /**
                 * The order of tests sets priority: an int value gets the int path even if it
                 * would also pass the long or double checks. Returning null means no
                 * specialization fits, and the fallback relies on that.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Function0Node_.create(root, arguments0Value);
                    } else if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return Function1Node_.create(root, arguments0Value);
                    } else if ((arguments0Value instanceof DynamicObject && RubyGuards.isRubyBignum((DynamicObject) arguments0Value))) {
                        return Function2Node_.create(root);
                    } else if (RubyTypesGen.isImplicitDouble(arguments0Value)) {
                        return Function3Node_.create(root, arguments0Value);
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createFallback() {
                    return FallbackNode_.create(root);
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads the argument using the primitive type the child returned first, so later
                 * reads can skip boxing. A null type means nothing has been read yet.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    final Class<?> arguments0Type = root.arguments0Type_;
                    try {
                        if (arguments0Type == double.class) {
                            return root.arguments0_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments0Type == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type == null) {
                            // The cached type is compilation-final, so compiled code must be
                            // invalidated before it is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Double) {
                                    _type = double.class;
                                } else if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    // Any boxed value other than Double, Integer or Long is read
                                    // through the generic execute from now on.
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Done in finally so the type is recorded even if execute throws;
                                // in that case it stays Object.class.
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child returned a value that did not fit the cached primitive type.
                        // Reading switches to the generic path for good, and the value it did
                        // produce is still used.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(MathNodes.ErfNode.class)
            private final static class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ErfNodeGen root) {
                    // The largest depth places this node at the end of the chain, behind every
                    // specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value = executeArguments0_(frameValue);
                    // uninitialized picks or creates a specialization for this value, rewrites the
                    // chain and returns that node's result.
                    return (double) uninitialized(frameValue, arguments0Value);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return (double) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ErfNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(MathNodes.ErfNode.class)
            private final static class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ErfNodeGen root) {
                    // Depth 0 puts this node at the head of the chain once more than one
                    // specialization is in use. It only forwards the call down the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merges the new specialization into the existing chain instead of replacing
                    // it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value = executeArguments0_(frameValue);
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ErfNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "function(int)", value = MathNodes.ErfNode.class)
            private final static class Function0Node_ extends BaseNode_ {

                /**
                 * Records the boxed class the int arrived as, for implicit casts. The direct
                 * executeInteger path is taken only when the value was a plain int.
                 */
                private final Class<?> arguments0ImplicitType;

                Function0Node_(ErfNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two int specializations are only the same if they convert from the same
                    // source class.
                    return super.isSame(other) && arguments0ImplicitType == ((Function0Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child produced something that is not an int, so the actual value is
                        // handed on to the next node in the chain.
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    // A value that fails the check is not an error here; the next node in the
                    // chain tries it.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ErfNodeGen root, Object arguments0Value) {
                    return new Function0Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "function(long)", value = MathNodes.ErfNode.class)
            private final static class Function1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function1Node_(ErfNodeGen root, Object arguments0Value) {
                    // Depth 2 places this behind the int specialization, so ints reach
                    // function(int) first.
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Function1Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        if (arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong(frameValue);
                        } else if (arguments0ImplicitType == int.class) {
                            // When the value first arrived as an int, it is read as an int and
                            // widened, which avoids boxing.
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger(frameValue));
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A value that is not a long is handed on to the next node unchanged.
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ErfNodeGen root, Object arguments0Value) {
                    return new Function1Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "function(DynamicObject)", value = MathNodes.ErfNode.class)
            private final static class Function2Node_ extends BaseNode_ {

                Function2Node_(ErfNodeGen root) {
                    super(root, 3);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Only DynamicObject can reach the bignum guard; any other result is
                        // passed down the chain.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    if (RubyGuards.isRubyBignum(arguments0Value_)) {
                        return root.function(arguments0Value_);
                    }
                    // A DynamicObject that is not a Bignum is not handled here and goes to the
                    // next node.
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof DynamicObject && RubyGuards.isRubyBignum((DynamicObject) arguments0Value))) {
                        return root.function((DynamicObject) arguments0Value);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ErfNodeGen root) {
                    return new Function2Node_(root);
                }

            }

            @GeneratedBy(methodName = "function(double)", value = MathNodes.ErfNode.class)
            private final static class Function3Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function3Node_(ErfNodeGen root, Object arguments0Value) {
                    super(root, 4);
                    // Records the class the double was converted from, so only values of that same
                    // class use the fast double path.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Function3Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    double arguments0Value_;
                    try {
                        if (arguments0ImplicitType == double.class) {
                            arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A value that does not fit a double is passed down the chain as it was
                        // produced.
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, arguments0ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ErfNodeGen root, Object arguments0Value) {
                    return new Function3Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "function(VirtualFrame, Object)", value = MathNodes.ErfNode.class)
            private final static class FallbackNode_ extends BaseNode_ {

                FallbackNode_(ErfNodeGen root) {
                    // Sits just in front of the uninitialized node, so the typed specializations
                    // are always tried first.
                    super(root, Integer.MAX_VALUE - 1);
                }

                /**
                 * Kept out of compiled code, since createNext checks against every specialization.
                 * It passes a null frame, which createNext never reads.
                 */
                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value) {
                    // The generic function only applies when no typed specialization accepts the
                    // value.
                    return createNext(null, arguments0Value) == null;
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value = executeArguments0_(frameValue);
                    if (guardFallback(arguments0Value)) {
                        return root.function(frameValue, arguments0Value);
                    } else {
                        // A value that a typed specialization could take is sent down the chain,
                        // where the uninitialized node can add that specialization.
                        return getNext().executeDouble_(frameValue, arguments0Value);
                    }
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (guardFallback(arguments0Value)) {
                        return root.function(frameValue, arguments0Value);
                    } else {
                        return getNext().executeDouble_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(ErfNodeGen root) {
                    return new FallbackNode_(root);
                }

            }

        }

    }

}
