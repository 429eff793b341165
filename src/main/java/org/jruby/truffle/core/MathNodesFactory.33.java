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

    @GeneratedBy(MathNodes.SimpleMonadicMathNode.class)
    protected static final class SimpleMonadicMathNodeFactory implements NodeFactory<MathNodes.SimpleMonadicMathNode> {

        private SimpleMonadicMathNodeFactory() {
        }

        @Override
        public Class<MathNodes.SimpleMonadicMathNode> getNodeClass() {
            return MathNodes.SimpleMonadicMathNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public MathNodes.SimpleMonadicMathNode createNode(Object... arguments) {
            // Accepts a single RubyNode[] or null. Any other count or type is rejected with
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static SimpleMonadicMathNodeFactory simpleMonadicMathNodeFactoryInstance = null;

        protected static NodeFactory<MathNodes.SimpleMonadicMathNode> getInstance() {
            // The factory is created on first request and the same field value is returned
            // afterwards.
            if (simpleMonadicMathNodeFactoryInstance == null) {
                simpleMonadicMathNodeFactoryInstance = new SimpleMonadicMathNodeFactory();
            }
            return simpleMonadicMathNodeFactoryInstance;
        }
            
        public static MathNodes.SimpleMonadicMathNode create(RubyNode[] arguments) {
            return new SimpleMonadicMathNodeGen(arguments);
        }

        @GeneratedBy(MathNodes.SimpleMonadicMathNode.class)
        protected static final class SimpleMonadicMathNodeGen extends MathNodes.SimpleMonadicMathNode implements
                SpecializedNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            /**
             * Head of the specialization chain. It starts uninitialized and is replaced as operand
             * types are seen. All execute calls on this node go through it.
             */
            @Child private BaseNode_ specialization_;

            private SimpleMonadicMathNodeGen(RubyNode[] arguments) {
                // A null or empty arguments array leaves the operand child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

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
                // Rebinds the root field of every node in the copied chain to the copy. Without
                // this, the copy's specializations would still read the original's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(MathNodes.SimpleMonadicMathNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected SimpleMonadicMathNodeGen root;

                BaseNode_(SimpleMonadicMathNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Used when a chain is re-rooted after a copy. The cast requires the new root to
                 * be this node class.
                 */
                protected final void setRoot(Node root) {
                    this.root = (SimpleMonadicMathNodeGen) root;
                }
                
                /**
                 * Exposes the operand child so the chain can see the node's inputs.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }
                

                /**
                 * Runs with an operand that has already been evaluated, boxing the double result.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDouble_((VirtualFrame) frameValue, arguments0Value);

                }

                /**
                 * Entry point for a value already computed. Each specialization either handles the
                 * value or hands it to getNext().
                 */
                public abstract double executeDouble_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return executeDouble_(frameValue, arguments0Value_);

                }

                /**
                 * Evaluates for side effects only. The result is discarded.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) {
                    // Unboxes the generic result. A result that is not a Double throws
                    // ClassCastException, and null throws NullPointerException.
                    return (Double) execute(frameValue);
                    
                }

                /**
                 * Picks a specialization for a value already computed. The order of the tests
                 * decides which one wins: int, then long, then Bignum, then double. A
                 * DynamicObject that is not a Bignum still goes on to the double test. Null means
                 * no specialization accepts the value, and FallbackNode_ relies on that. The frame
                 * is never read here.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Function0Node_.create(root, arguments0Value);
                    } else if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return Function1Node_.create(root, arguments0Value);
                    } else if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return Function2Node_.create(root);
                        }
                    }if (RubyTypesGen.isImplicitDouble(arguments0Value)) {
                        return Function3Node_.create(root, arguments0Value);
                    }return null;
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
                 * Reads the single operand, choosing how to call the child from the type recorded
                 * in arguments0Type_. The first run records what the child returned (double, int,
                 * long or Object). Later runs call the matching typed execute method and avoid
                 * boxing. Object means the generic execute is used from then on.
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
                            // arguments0Type_ is CompilationFinal, so compiled code has folded its
                            // value in. Code must be invalidated and control sent back to the
                            // interpreter before that field is written.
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

            @GeneratedBy(MathNodes.SimpleMonadicMathNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SimpleMonadicMathNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the chain, after the
                    // fallback at MAX_VALUE - 1.
                    super(root, Integer.MAX_VALUE /* ordinal */);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    // Makes the chain specialize for this value and then runs it. The boxed result
                    // is unboxed, with the same cast rules as executeDouble.
                    return (Double) uninitialized(frameValue, arguments0Value_);
                    
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return (Double) uninitialized(frameValue, arguments0Value);
                    
                }

                static BaseNode_ create(SimpleMonadicMathNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(MathNodes.SimpleMonadicMathNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                

                PolymorphicNode_(SimpleMonadicMathNodeGen root) {
                    // Ordinal 0 places the polymorphic node at the head of the chain, ahead of
                    // specializations 1 to 4.
                    super(root, 0 /* ordinal */);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue,
                        Object arguments0Value) {
                    // Once a second specialization is added, the merged chain is wrapped behind
                    // this node. Callers then see one polymorphic entry point.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                    
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SimpleMonadicMathNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "function(int)", value = MathNodes.SimpleMonadicMathNode.class)
            private static final class Function0Node_ extends BaseNode_ {

                /**
                 * Records which source type satisfied the implicit int conversion. isSame compares
                 * it, so nodes for different source types are never merged as duplicates.
                 */
                private final Class<?> arguments0ImplicitType;

                Function0Node_(SimpleMonadicMathNodeGen root, Object arguments0Value) {
                    super(root, 1 /* ordinal */);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Function0Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Boxes the double result. Routing through executeDouble keeps the typed fast
                    // path in one place.
                    return executeDouble(frameValue);

                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // Fast path when the int source type itself was seen. Any other source
                        // goes through the generic read and an implicit conversion.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Passes on the value the child already produced, so the next node does
                        // not evaluate the operand again.
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return root.function(arguments0Value_);
                    
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    // Matches only the source type recorded at creation. Other values go to the
                    // next node even if they would convert.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    } else {
                        return getNext().executeDouble_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(SimpleMonadicMathNodeGen root, Object arguments0Value) {
                    return new Function0Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "function(long)", value = MathNodes.SimpleMonadicMathNode.class)
            private static final class Function1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function1Node_(SimpleMonadicMathNodeGen root, Object arguments0Value) {
                    super(root, 2 /* ordinal */);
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
                        // Source type decides the read. A long is read directly, an int is read as
                        // int and widened, and anything else uses the generic read plus
                        // conversion.
                        if (arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong(frameValue);
                        } else if (arguments0ImplicitType == int.class) {
                            // An int operand is widened to long here, so function(long) also
                            // serves int sources recorded this way.
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger(frameValue));
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return root.function(arguments0Value_);
                    
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    } else {
                        return getNext().executeDouble_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(SimpleMonadicMathNodeGen root, Object arguments0Value) {
                    return new Function1Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "function(DynamicObject)", value = MathNodes.SimpleMonadicMathNode.class)
            private static final class Function2Node_ extends BaseNode_ {

                

                Function2Node_(SimpleMonadicMathNodeGen root) {
                    super(root, 3 /* ordinal */);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Only the type is checked here. The Bignum guard runs afterwards, and a
                        // DynamicObject that is not a Bignum is forwarded down the chain.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    if (RubyGuards.isRubyBignum(arguments0Value_)) {
                        return root.function(arguments0Value_);
                    } else {
                        return getNext().executeDouble_(frameValue, arguments0Value_);
                    }
                    
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return root.function(arguments0Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SimpleMonadicMathNodeGen root) {
                    return new Function2Node_(root);
                }

            }

            @GeneratedBy(methodName = "function(double)", value = MathNodes.SimpleMonadicMathNode.class)
            private static final class Function3Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function3Node_(SimpleMonadicMathNodeGen root, Object arguments0Value) {
                    super(root, 4 /* ordinal */);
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
                        // Direct double read only when double itself was the recorded source.
                        // Other sources are converted by expectImplicitDouble.
                        if (arguments0ImplicitType == double.class) {
                            arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return root.function(arguments0Value_);

                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, arguments0ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    } else {
                        return getNext().executeDouble_(frameValue, arguments0Value);
                    }
                }

                static BaseNode_ create(SimpleMonadicMathNodeGen root, Object arguments0Value) {
                    return new Function3Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "function(VirtualFrame, Object)", value = MathNodes.SimpleMonadicMathNode.class)
            private static final class FallbackNode_ extends BaseNode_ {

                

                FallbackNode_(SimpleMonadicMathNodeGen root) {
                    // One below Integer.MAX_VALUE, so the fallback sorts after every
                    // specialization (ordinals 1 to 4) and just before the uninitialized node.
                    super(root, 2147483646 /* ordinal */);
                }

                /**
                 * Kept out of compiled code because it allocates a specialization node only to
                 * test whether one would be chosen.
                 */
                @CompilerDirectives.TruffleBoundary
                
                private boolean guardFallback(Object arguments0Value) {
                    // The fallback applies only to values that no specialization accepts. This
                    // matters because a later value of a handled type must still go down the chain
                    // instead of to the generic function. Null is passed as the frame because
                    // createNext does not read it.
                    return createNext(null, arguments0Value) == null;
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    if (guardFallback(arguments0Value_)) {
                        // Generic path for values no specialization accepts. It receives the frame
                        // as well as the operand.
                        return root.function(frameValue, arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                    
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (guardFallback(arguments0Value)) {
                        return root.function(frameValue, arguments0Value);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(SimpleMonadicMathNodeGen root) {
                    return new FallbackNode_(root);
                }

            }

        }
    }

    @GeneratedBy(MathNodes.SimpleDyadicMathNode.class)
    protected static final class SimpleDyadicMathNodeFactory implements NodeFactory<MathNodes.SimpleDyadicMathNode> {

        private SimpleDyadicMathNodeFactory() {
        }

        @Override
        public Class<MathNodes.SimpleDyadicMathNode> getNodeClass() {
            return MathNodes.SimpleDyadicMathNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public MathNodes.SimpleDyadicMathNode createNode(Object... arguments) {
            // Same rule as the monadic factory: one RubyNode[] or null, otherwise
            // IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static SimpleDyadicMathNodeFactory simpleDyadicMathNodeFactoryInstance = null;

        protected static NodeFactory<MathNodes.SimpleDyadicMathNode> getInstance() {
            if (simpleDyadicMathNodeFactoryInstance == null) {
                simpleDyadicMathNodeFactoryInstance = new SimpleDyadicMathNodeFactory();
            }
            return simpleDyadicMathNodeFactoryInstance;
        }
            
        public static MathNodes.SimpleDyadicMathNode create(RubyNode[] arguments) {
            return new SimpleDyadicMathNodeGen(arguments);
        }

        @GeneratedBy(MathNodes.SimpleDyadicMathNode.class)
        protected static final class SimpleDyadicMathNodeGen extends MathNodes.SimpleDyadicMathNode implements
                SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            /**
             * CompilationFinal per operand. As in the monadic node, writing these after
             * compilation requires invalidating compiled code first.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @Child private BaseNode_ specialization_;

            private SimpleDyadicMathNodeGen(RubyNode[] arguments) {
                // Each operand slot is filled on its own. A one-element array leaves arguments1_
                // null, and a null array leaves both null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(MathNodes.SimpleDyadicMathNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(SimpleDyadicMathNodeGen root) {
                    super(root, Integer.MAX_VALUE /* ordinal */);
                }

                @Override

                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return (Double) uninitialized(frameValue, arguments0Value_, arguments1Value_);

                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (Double) uninitialized(frameValue, arguments0Value, arguments1Value);

                }

                static BaseNode_ create(SimpleDyadicMathNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

        }
    }
}
