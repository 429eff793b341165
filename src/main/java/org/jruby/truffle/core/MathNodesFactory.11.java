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

@GeneratedBy(MathNodes.class)
public final class MathNodesFactory {

    @GeneratedBy(MathNodes.CosNode.class)
    public static final class CosNodeFactory implements NodeFactory<MathNodes.CosNode> {

        private CosNodeFactory() {
        }

        @Override
        public Class<MathNodes.CosNode> getNodeClass() {
            return MathNodes.CosNode.class;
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
        public MathNodes.CosNode createNode(Object... arguments) {
            // A null array is accepted as well as a RubyNode[]; the constructor then leaves the
            // argument child null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MathNodes.CosNode> getInstance() {
            if (cosNodeFactoryInstance == null) {
                cosNodeFactoryInstance = new CosNodeFactory();
            }
            return cosNodeFactoryInstance;
        }

        private static CosNodeFactory cosNodeFactoryInstance;

        public static MathNodes.CosNode create(RubyNode[] arguments) {
            return new CosNodeGen(arguments);
        }

        @GeneratedBy(MathNodes.CosNode.class)
        public static final class CosNodeGen extends MathNodes.CosNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            /**
             * This records the type the child has returned so far: double, int, long or Object, or
             * null before the first run. It is compilation-final, so compiled code treats it as a
             * constant. It only ever moves towards Object.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            private CosNodeGen(RubyNode[] arguments) {
                // Only the first element is used. A null or empty array leaves the child null, and
                // extra elements are ignored.
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Node.Child private BaseNode_ specialization_;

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
            public double executeDouble(VirtualFrame frameValue) {
                return this.specialization_.executeDouble(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied specialization chain still points at the old root. updateRoot
                // re-points it at the copy, so the copy reads its own children and type cache.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(MathNodes.CosNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected CosNodeGen root;

                BaseNode_(CosNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (CosNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                /**
                 * Takes an argument value that has already been computed, so the child is not
                 * executed a second time during rewriting.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDouble_((VirtualFrame) frameValue, (Object) arguments0Value);
                }

                public abstract double executeDouble_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return executeDouble_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) {
                    // execute returns a boxed Double here, so this cast only unboxes it.
                    return (double) execute(frameValue);
                }

                /**
                 * The first matching guard wins, in the order int, long, Bignum, double. An int is
                 * therefore always taken by Function0Node_, never by the long path. A null result
                 * means no specialization applies, and the fallback is used.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Function0Node_.create(root, arguments0Value);
                    } else if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return Function1Node_.create(root, arguments0Value);
                    } else if ((arguments0Value instanceof DynamicObject) && RubyGuards.isRubyBignum((DynamicObject) arguments0Value)) {
                        return Function2Node_.create(root);
                    } else if (RubyTypesGen.isImplicitDouble(arguments0Value)) {
                        return Function3Node_.create(root, arguments0Value);
                    }
                    return null;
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
                 * Executes the child through the typed method that matches the cached type. This
                 * avoids boxing once the type is stable.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == double.class) {
                            return root.arguments0_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // First execution: compiled code that assumed an unset type is
                            // invalidated before the cache is filled.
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
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(MathNodes.CosNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(CosNodeGen root) {
                    // Integer.MAX_VALUE puts this node after every other node in the chain.
                    // Reaching it means nothing earlier matched, so the node specializes the
                    // chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    // uninitialized(...) rewrites the chain and returns the boxed result of the
                    // chosen specialization.
                    return (double) uninitialized(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return (double) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(CosNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(MathNodes.CosNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(CosNodeGen root) {
                    // Index 0 places this node ahead of the specialized nodes (1 to 4). It
                    // delegates straight to the chain that follows it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Keeps this node as the head while the new specialization is merged into the
                    // chain behind it.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return (double) getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return (double) getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(CosNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "function(int)", value = MathNodes.CosNode.class)
            private static final class Function0Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function0Node_(CosNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    // Remembers which source type the first int value came from. Later values are
                    // only handled here if they convert from that same type.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes with different source types count as different entries, so one
                    // does not replace the other when merging.
                    return super.isSame(other) && this.arguments0ImplicitType == ((Function0Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // Fast path: the child already yields a primitive int, so no boxing or
                        // conversion is needed.
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The value was not convertible. It is passed on boxed to the next node,
                        // which may rewrite the chain.
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    } else {
                        return getNext().executeDouble_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(CosNodeGen root, Object arguments0Value) {
                    return new Function0Node_(root, arguments0Value);
                }
            }

            @GeneratedBy(methodName = "function(long)", value = MathNodes.CosNode.class)
            private static final class Function1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function1Node_(CosNodeGen root, Object arguments0Value) {
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((Function1Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // The child's own type decides the read. An int-typed child is read with
                        // executeInteger and widened, so a long is never requested from it.
                        if (this.arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong(frameValue);
                        } else if (this.arguments0ImplicitType == int.class) {
                            // Widening int to long: an int of 7 becomes the long 7.
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger(frameValue));
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    } else {
                        return getNext().executeDouble_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(CosNodeGen root, Object arguments0Value) {
                    return new Function1Node_(root, arguments0Value);
                }
            }

            @GeneratedBy(methodName = "function(DynamicObject)", value = MathNodes.CosNode.class)
            private static final class Function2Node_ extends BaseNode_ {

                Function2Node_(CosNodeGen root) {
                    super(root, 3);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // This read fails only if the value is not a DynamicObject. A
                        // DynamicObject that is not a Bignum is checked separately below.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    if (RubyGuards.isRubyBignum(arguments0Value_)) {
                        return root.function(arguments0Value_);
                    } else {
                        // The DynamicObject is not a Bignum, so it is passed on for the double or
                        // fallback nodes to try.
                        return getNext().executeDouble_(frameValue, arguments0Value_);
                    }
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if ((arguments0Value instanceof DynamicObject) && RubyGuards.isRubyBignum((DynamicObject) arguments0Value)) {
                        return root.function((DynamicObject) arguments0Value);
                    } else {
                        return getNext().executeDouble_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(CosNodeGen root) {
                    return new Function2Node_(root);
                }
            }

            @GeneratedBy(methodName = "function(double)", value = MathNodes.CosNode.class)
            private static final class Function3Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function3Node_(CosNodeGen root, Object arguments0Value) {
                    super(root, 4);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((Function3Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    double arguments0Value_;
                    try {
                        // Fast path for a child that already returns a primitive double. Other
                        // source types go through expectImplicitDouble.
                        if (this.arguments0ImplicitType == double.class) {
                            arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, this.arguments0ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, this.arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    } else {
                        return getNext().executeDouble_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(CosNodeGen root, Object arguments0Value) {
                    return new Function3Node_(root, arguments0Value);
                }
            }

            @GeneratedBy(methodName = "function(VirtualFrame, Object)", value = MathNodes.CosNode.class)
            private static final class FallbackNode_ extends BaseNode_ {

                FallbackNode_(CosNodeGen root) {
                    // One below the uninitialized node, so the fallback sits after all specialized
                    // nodes and before the uninitialized node.
                    super(root, Integer.MAX_VALUE - 1);
                }

                /**
                 * createNext allocates nodes, so this check is kept out of compiled code. The
                 * frame is passed as null because createNext never reads it.
                 */
                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value) {
                    // True only when none of the int, long, Bignum or double guards accept the
                    // value. This keeps the fallback from taking a value that a specialized node
                    // could handle.
                    return createNext(null, arguments0Value) == null;
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value = this.executeArguments0_(frameValue);
                    {
                        if (guardFallback(arguments0Value)) {
                            return root.function(frameValue, arguments0Value);
                        } else {
                            // A value that some specialization accepts is handed further down the
                            // chain so that specialization can be added.
                            return getNext().executeDouble_(frameValue, arguments0Value);
                        }
                    }
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    {
                        if (guardFallback(arguments0Value)) {
                            return root.function(frameValue, arguments0Value);
                        } else {
                            return getNext().executeDouble_(frameValue, arguments0Value);
                        }
                    }
                }

                static BaseNode_ create(CosNodeGen root) {
                    return new FallbackNode_(root);
                }
            }
        }
    }

}
