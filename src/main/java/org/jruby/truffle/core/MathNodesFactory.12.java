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

// Factory and specialization node classes that dispatch the CosH node's execution paths.
@GeneratedBy(MathNodes.class)
public final class MathNodesFactory {
    @GeneratedBy(MathNodes.CosHNode.class)
    public static final class CosHNodeFactory implements NodeFactory<MathNodes.CosHNode> {

        /**
         * Created on the first call to getInstance; every later call returns the same instance.
         */
        private static CosHNodeFactory cosHNodeFactoryInstance;

        private CosHNodeFactory() {
        }

        @Override
        public Class<MathNodes.CosHNode> getNodeClass() {
            return MathNodes.CosHNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] {RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                Arrays.asList(new Class<?>[] {RubyNode[].class})
            );
        }

        @Override
        public MathNodes.CosHNode createNode(Object... arguments) {
            // Accepts exactly one argument, which must be a RubyNode array or null. Any other
            // shape is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MathNodes.CosHNode> getInstance() {
            if (cosHNodeFactoryInstance == null) {
                cosHNodeFactoryInstance = new CosHNodeFactory();
            }
            return cosHNodeFactoryInstance;
        }

        public static MathNodes.CosHNode create(RubyNode[] arguments) {
            return new CosHNodeGen(arguments);
        }


        @GeneratedBy(MathNodes.CosHNode.class)
        public static final class CosHNodeGen extends MathNodes.CosHNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @Child private BaseNode_ specialization_;

            private CosHNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null. Only the first element is used.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Reports the cost of whichever specialization is currently installed.
                return specialization_.getNodeCost();
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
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

            @Override
            public Node deepCopy() {
                // The copy's specialization nodes must point at the copy rather than at the
                // original, and setRoot is what redirects them.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(MathNodes.CosHNode.class)
            private static abstract class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected CosHNodeGen root;

                BaseNode_(CosHNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (CosHNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The only child is the argument node, so the array always has length one.
                    return new Node[] {root.arguments0_};
                }



                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDouble_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract double executeDouble_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return this.executeDouble_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) {
                    // Unboxes the result of execute. Every subclass computes a double, so the cast
                    // holds.
                    return (Double) this.execute(frameValue);
                }

                /**
                 * Picks a specialization for the value in a fixed order: int, then long, then a
                 * Bignum DynamicObject, then double. A DynamicObject that is not a Bignum is still
                 * tested as a double. Returning null means no specialization accepts the value.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // int is tested before long, so a value that qualifies as both gets the int
                    // specialization.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Function0Node_.create(root, arguments0Value);
                    } else if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return Function1Node_.create(root, arguments0Value);
                    } else {
                        if (arguments0Value instanceof DynamicObject) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            if (RubyGuards.isRubyBignum(arguments0Value_)) {
                                return Function2Node_.create(root);
                            }
                        }
                    }

                    if (RubyTypesGen.isImplicitDouble(arguments0Value)) {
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
                 * Reads the single argument and remembers which of double, int, long or Object it
                 * came back as. Later calls use the typed execute for that type. Once a typed read
                 * fails, the type is widened to Object and stays there.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == double.class) {
                            return this.root.arguments0_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == int.class) {
                            return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return this.root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // The first read happens with no recorded type. Leaving compiled code
                            // here means that code is rebuilt after the type is recorded, so it
                            // never relies on a type that was not yet known.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments0_.execute((VirtualFrame) frameValue);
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
                                // This runs in a finally so the recorded type is set even when the
                                // child throws. In that case the type stays Object, which starts
                                // out as the default.
                                this.root.arguments0Type_ = _type;
                            }
                        } else {
                            return this.root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The typed read produced some other value. From now on the argument is
                        // read generically, and the boxed result is still returned so this call
                        // completes.
                        this.root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(MathNodes.CosHNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(CosHNodeGen root) {
                    // Integer.MAX_VALUE is the largest index used here, above FallbackNode_ at
                    // Integer.MAX_VALUE - 1.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    // uninitialized returns an Object, and this cast unboxes it to the double
                    // result.
                    return (double) this.uninitialized(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return (double) this.uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(CosHNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(MathNodes.CosHNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(CosHNodeGen root) {
                    // Index 0 is below every specialization index. The Function nodes use 1 to 4,
                    // matching the order in createNext.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merges the new node into the chain, then lets polymorphicMerge combine that
                    // result with this node.
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    // This node does not compute anything. It reads the argument once and passes
                    // the value down the chain.
                    return this.getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return this.getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(CosHNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "function(int)", value = MathNodes.CosHNode.class)
            private static final class Function0Node_ extends BaseNode_ {

                /**
                 * Records which source type satisfied the implicit int check when this node was
                 * created. Reads are then tied to that type.
                 */
                private final Class<?> arguments0ImplicitType;

                Function0Node_(CosHNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two int nodes are the same only when their implicit source types match, so
                    // different source types produce separate entries.
                    return (super.isSame(other)
                        && this.arguments0ImplicitType == ((Function0Node_) other).arguments0ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return this.executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // When the source is a plain int, it is read directly with no boxing. Any
                        // other source goes through the generic read plus the implicit conversion,
                        // which throws if the value does not fit.
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The value did not match. The boxed result is passed to the next node so
                        // the call still returns a double.
                        return this.getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return this.root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    // The value is only accepted if it matches the recorded implicit type;
                    // otherwise it goes to the next node.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        return this.root.function(arguments0Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(CosHNodeGen root, Object arguments0Value) {
                    return new Function0Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "function(long)", value = MathNodes.CosHNode.class)
            private static final class Function1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function1Node_(CosHNodeGen root, Object arguments0Value) {
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return (super.isSame(other)
                        && this.arguments0ImplicitType == ((Function1Node_) other).arguments0ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return this.executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        if (this.arguments0ImplicitType == long.class) {
                            arguments0Value_ = this.root.arguments0_.executeLong(frameValue);
                        } else if (this.arguments0ImplicitType == int.class) {
                            // An int child satisfies the long specialization by being widened to
                            // long.
                            arguments0Value_ = RubyTypes.promoteToLong(this.root.arguments0_.executeInteger(frameValue));
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            // Any other source is converted here. A mismatch throws
                            // UnexpectedResultException, which the catch below hands to the next
                            // node.
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return this.root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        return this.root.function(arguments0Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(CosHNodeGen root, Object arguments0Value) {
                    return new Function1Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "function(DynamicObject)", value = MathNodes.CosHNode.class)
            private static final class Function2Node_ extends BaseNode_ {

                Function2Node_(CosHNodeGen root) {
                    super(root, 3);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Fails with UnexpectedResultException when the child does not produce a
                        // DynamicObject. That result is then passed on.
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    // A DynamicObject alone is not enough; only a Bignum is handled here. Other
                    // objects continue down the chain.
                    if (RubyGuards.isRubyBignum(arguments0Value_)) {
                        return this.root.function(arguments0Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return this.root.function(arguments0Value_);
                        }
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(CosHNodeGen root) {
                    return new Function2Node_(root);
                }

            }

            @GeneratedBy(methodName = "function(double)", value = MathNodes.CosHNode.class)
            private static final class Function3Node_ extends BaseNode_ {

                /**
                 * As in Function0Node_, this ties reads to the source type that first passed the
                 * implicit double check.
                 */
                private final Class<?> arguments0ImplicitType;

                Function3Node_(CosHNodeGen root, Object arguments0Value) {
                    super(root, 4);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return (super.isSame(other)
                        && this.arguments0ImplicitType == ((Function3Node_) other).arguments0ImplicitType);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return this.executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    double arguments0Value_;
                    try {
                        // Reads the double directly only when the source is a plain double. Other
                        // implicit sources are converted after a generic read.
                        if (this.arguments0ImplicitType == double.class) {
                            arguments0Value_ = this.root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return this.root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    // Values that do not match the recorded implicit double type fall through to
                    // the next node.
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, this.arguments0ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, this.arguments0ImplicitType);
                        return this.root.function(arguments0Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(CosHNodeGen root, Object arguments0Value) {
                    return new Function3Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "function(VirtualFrame, Object)", value = MathNodes.CosHNode.class)
            private static final class FallbackNode_ extends BaseNode_ {

                FallbackNode_(CosHNodeGen root) {
                    super(root, Integer.MAX_VALUE - 1);
                }

                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value) {
                    return this.createNext(null, arguments0Value) == null;
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    if (this.guardFallback(arguments0Value_)) {
                        // Values of any other type go to the generic function, which receives the
                        // frame.
                        return this.root.function(frameValue, arguments0Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (this.guardFallback(arguments0Value)) {
                        return this.root.function(frameValue, arguments0Value);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(CosHNodeGen root) {
                    return new FallbackNode_(root);
                }

            }

        }
    }
}
