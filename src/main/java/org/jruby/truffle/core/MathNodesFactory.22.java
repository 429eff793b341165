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

    @GeneratedBy(MathNodes.LGammaNode.class)
    public static final class LGammaNodeFactory implements NodeFactory<MathNodes.LGammaNode> {

        private LGammaNodeFactory() {
        }

        @Override
        public Class<MathNodes.LGammaNode> getNodeClass() {
            return MathNodes.LGammaNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One RubyNode operand is evaluated per call, while construction takes the operands as
            // one RubyNode[].
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public MathNodes.LGammaNode createNode(Object... arguments) {
            // Exactly one argument is accepted, either a RubyNode[] or null; anything else is
            // rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MathNodes.LGammaNode> getInstance() {
            // The factory is created on the first call and reused after that.
            if (LGammaNodeFactory.lGammaNodeFactoryInstance == null) {
                LGammaNodeFactory.lGammaNodeFactoryInstance = new LGammaNodeFactory();
            }
            return LGammaNodeFactory.lGammaNodeFactoryInstance;
        }

        private static LGammaNodeFactory lGammaNodeFactoryInstance;

        public static MathNodes.LGammaNode create(RubyNode[] arguments) {
            return new LGammaNodeFactory.LGammaNodeGen(arguments);
        }

        @GeneratedBy(MathNodes.LGammaNode.class)
        public static final class LGammaNodeGen extends MathNodes.LGammaNode implements SpecializedNode {

            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @Node.Child private RubyNode arguments0_;
            @Node.Child private BaseNode_ specialization_;

            private LGammaNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null. Further elements are ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Every entry point forwards to the current head of the specialization chain,
                // which changes as new operand types are seen.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied chain still points at the original root; updateRoot repoints it at
                // the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(MathNodes.LGammaNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected LGammaNodeGen root;

                BaseNode_(LGammaNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (LGammaNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // The single operand child, in the same position it holds in the array passed
                    // to the constructor.
                    return new Node[] {this.root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    final Object arguments0Value_ = executeArguments0_(frameValue);
                    return this.executeDynamicObject_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The result is computed only for its side effects and then discarded.
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // execute returns what executeDynamicObject_ returned, so this cast holds.
                    return (DynamicObject) execute(frameValue);
                }

                /**
                 * The checks run in a fixed order and the first match wins. An int also converts
                 * implicitly to long (Lgamma1Node_ accepts int.class), so int has to be tested
                 * before long or ints would never reach Lgamma0Node_. A Bignum is tested before
                 * double. Returns null when no check matches, which is the condition the fallback
                 * guard tests for.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Lgamma0Node_.create(this.root, arguments0Value);
                    } 
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return Lgamma1Node_.create(this.root, arguments0Value);
                    } 
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return Lgamma2Node_.create(this.root);
                        }
                    } 

                    if (RubyTypesGen.isImplicitDouble(arguments0Value)) {
                        return Lgamma3Node_.create(this.root, arguments0Value);
                    }

                    return null;
                }

                protected final SpecializationNode createFallback() {
                    return FallbackNode_.create(this.root);
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads the child with the primitive type it produced on the first run, so later
                 * runs call the typed execute method instead of boxing. A null cached type means
                 * the child has not run yet. Object.class means the generic path is used from then
                 * on.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    final Class<?> arguments0Type_ = this.root.arguments0Type_;
                    try {
                        if (arguments0Type_ == double.class) {
                            return this.root.arguments0_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == int.class) {
                            return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return this.root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // The cached type is compilation-final, so compiled code that assumed
                            // the old value must be invalidated before the field is written.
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
                                // This also runs when the child throws. _type is then still
                                // Object.class, so a failed first run leaves the node on the
                                // generic path.
                                this.root.arguments0Type_ = _type;
                            }
                        } else {
                            return this.root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed read that gets a value of another type switches to the generic
                        // path for good. It still returns the value the child produced, e.g. a
                        // Long from a child read as int.
                        this.root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(MathNodes.LGammaNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(LGammaNodeGen root) {
                    // Integer.MAX_VALUE ranks this node last in the chain. It is replaced by a
                    // specialization on first use.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(LGammaNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(MathNodes.LGammaNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(LGammaNodeGen root) {
                    // Index 0 ranks the polymorphic head ahead of the specializations numbered 1
                    // to 4.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue,arguments0Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // This node handles no type of its own; every value is handed to the next
                    // node.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(LGammaNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(value = MathNodes.LGammaNode.class, methodName = "lgamma(int)")
            private static final class Lgamma0Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Lgamma0Node_(LGammaNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    // Records which implicit source type was seen, so that execution reads the
                    // child with the matching typed method.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of this specialization count as different when their recorded
                    // source types differ, so both can sit in the chain at once.
                    return super.isSame(other) && arguments0ImplicitType == ((Lgamma0Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // Fast path reads an int directly. Any other recorded type goes through
                        // the shared reader and an implicit conversion to int.
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A value that does not fit is passed down the chain rather than raising,
                        // so a later specialization or the fallback handles it.
                        return getNext().executeDynamicObject_(frameValue, ex.getResult());
                    }

                    return root.lgamma(arguments0Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);

                        return root.lgamma(arguments0Value_);
                    }

                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(LGammaNodeGen root, Object arguments0Value) {
                    return new Lgamma0Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(value = MathNodes.LGammaNode.class, methodName = "lgamma(long)")
            private static final class Lgamma1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Lgamma1Node_(LGammaNodeGen root, Object arguments0Value) {
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Lgamma1Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        if (this.arguments0ImplicitType == long.class) {
                            arguments0Value_ = this.root.arguments0_.executeLong(frameValue);
                        } else if (this.arguments0ImplicitType == int.class) {
                            // A child that produces int is widened here, e.g. 7 becomes 7L.
                            arguments0Value_ = RubyTypes.promoteToLong(this.root.arguments0_.executeInteger(frameValue));
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // As with the int case, a value of an unexpected type goes down the chain
                        // rather than failing.
                        return getNext().executeDynamicObject_(frameValue, ex.getResult());
                    }

                    return root.lgamma(arguments0Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);

                        return root.lgamma(arguments0Value_);
                    }

                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(LGammaNodeGen root, Object arguments0Value) {
                    return new Lgamma1Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(value = MathNodes.LGammaNode.class, methodName = "lgamma(DynamicObject)")
            private static final class Lgamma2Node_ extends BaseNode_ {

                Lgamma2Node_(LGammaNodeGen root) {
                    super(root, 3);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Only Bignum objects are handled here; any other DynamicObject goes down
                        // the chain.
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return root.lgamma(arguments0Value_);
                        }
                    }

                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(LGammaNodeGen root) {
                    return new Lgamma2Node_(root);
                }

            }

            @GeneratedBy(value = MathNodes.LGammaNode.class, methodName = "lgamma(double)")
            private static final class Lgamma3Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Lgamma3Node_(LGammaNodeGen root, Object arguments0Value) {
                    super(root, 4);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Lgamma3Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    double arguments0Value_;
                    try {
                        if (this.arguments0ImplicitType == double.class) {
                            arguments0Value_ = this.root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, ex.getResult());
                    }

                    return root.lgamma(arguments0Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, this.arguments0ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, this.arguments0ImplicitType);

                        return root.lgamma(arguments0Value_);
                    }

                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(LGammaNodeGen root, Object arguments0Value) {
                    return new Lgamma3Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(value = MathNodes.LGammaNode.class, methodName = "lgamma(VirtualFrame, Object)")
            private static final class FallbackNode_ extends BaseNode_ {

                FallbackNode_(LGammaNodeGen root) {
                    // 2147483646 is Integer.MAX_VALUE - 1. That ranks the fallback after every
                    // typed specialization and just before the uninitialized tail.
                    super(root, 2147483646);
                }

                // The fallback applies only when no other specialization accepts the value.
                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value) {
                    // createNext never reads the frame, so null is passed for it here.
                    return createNext(null, arguments0Value) == null;
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value) {
                    // Runs the generic lgamma only for values no typed specialization accepts.
                    if (guardFallback(arguments0Value)) {
                        return this.root.lgamma(frameValue, arguments0Value);
                    }

                    return getNext().executeDynamicObject_(frameValue, arguments0Value);
                }

                static BaseNode_ create(LGammaNodeGen root) {
                    return new FallbackNode_(root);
                }

            }
        }
    }

    @GeneratedBy(MathNodes.LogNode.class)
    public static final class LogNodeFactory implements NodeFactory<MathNodes.LogNode> {

        private LogNodeFactory() {
        }

        @Override
        public Class<MathNodes.LogNode> getNodeClass() {
            return MathNodes.LogNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two RubyNode operands are evaluated per call, and construction again takes them as
            // one RubyNode[].
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public MathNodes.LogNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MathNodes.LogNode> getInstance() {
            if (LogNodeFactory.logNodeFactoryInstance == null) {
                LogNodeFactory.logNodeFactoryInstance = new LogNodeFactory();
            }
            return LogNodeFactory.logNodeFactoryInstance;
        }

        private static LogNodeFactory logNodeFactoryInstance;

        public static MathNodes.LogNode create(RubyNode[] arguments) {
            return new LogNodeFactory.LogNodeGen(arguments);
        }

        @GeneratedBy(MathNodes.LogNode.class)
        public static final class LogNodeGen extends MathNodes.LogNode implements SpecializedNode {

            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private LogNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Each missing operand leaves its child null, e.g. a one-element array gives no
                // second child.
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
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

            @Override
            public double executeDouble(VirtualFrame frameValue) {
                return specialization_.executeDouble(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(MathNodes.LogNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(LogNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    // Both operands are evaluated before specializing, first then second, so each
                    // child runs exactly once and in that order.
                    final Object arguments0Value_ = executeArguments0_(frameValue);
                    final Object arguments1Value_ = executeArguments1_(frameValue);
                    // uninitialized hands back a boxed result and the cast unboxes it. A null or
                    // non-Double result therefore raises an exception here.
                    return (Double) uninitialized(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (Double) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LogNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
        }
    }
}
