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

import org.jruby.truffle.core.cast.ToFNode;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(MathNodes.class)
public final class MathNodesFactory {

    @GeneratedBy(MathNodes.LogNode.class)
    public static final class LogNodeFactory implements NodeFactory<MathNodes.LogNode> {

        /**
         * Both argument children are evaluated by each specialization and handed down the chain as
         * a pair when a guard fails.
         */
        @GeneratedBy(MathNodes.LogNode.class)
        public static final class LogNodeGen extends MathNodes.LogNode implements SpecializedNode {
            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;

            @GeneratedBy(methodName = "function(double, NotProvided)", value = MathNodes.LogNode.class)
            private static final class Function19Node_ extends BaseNode_ {

                Function19Node_(LogNodeFactory.LogNodeGen root, Object arguments0Value) {
                    super(root, 20);
                    // Remembers the class the first argument arrived as, so only values of that
                    // class are converted afterwards.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((LogNodeFactory.LogNodeGen.Function19Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    double arguments0Value_;
                    try {
                        if (this.arguments0ImplicitType == double.class) {
                            arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // When the first argument does not fit, the second is still evaluated here
                        // so the next node gets both values and neither child runs twice.
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeDouble_(frameValue, ex.getResult(), arguments1Value);
                    }
                    NotProvided arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first argument is already converted, so its double is handed on
                        // rather than evaluated again.
                        return this.getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.function(arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, this.arguments0ImplicitType) && arguments1Value instanceof NotProvided) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, this.arguments0ImplicitType);
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        return root.function(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                private final Class<?> arguments0ImplicitType;

                static BaseNode_ create(LogNodeFactory.LogNodeGen root, Object arguments0Value) {
                    return new LogNodeFactory.LogNodeGen.Function19Node_(root, arguments0Value);
                }
            }

            @GeneratedBy(methodName = "function(VirtualFrame, Object, NotProvided, ToFNode)", value = MathNodes.LogNode.class)
            private static final class Function20Node_ extends BaseNode_ {

                @Node.Child
                private ToFNode toFNode;

                Function20Node_(LogNodeFactory.LogNodeGen root, ToFNode toFNode) {
                    super(root, 21);
                    this.toFNode = toFNode;
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    NotProvided arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeNotProvided(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDouble_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.function(frameValue, arguments0Value_, arguments1Value_, toFNode);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Any first argument is accepted here; function receives it as an Object
                    // together with toFNode.
                    if (arguments1Value instanceof NotProvided) {
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        return root.function(frameValue, arguments0Value, arguments1Value_, toFNode);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LogNodeFactory.LogNodeGen root, ToFNode toFNode) {
                    return new LogNodeFactory.LogNodeGen.Function20Node_(root, toFNode);
                }
            }

            @GeneratedBy(methodName = "function(VirtualFrame, Object, Object)", value = MathNodes.LogNode.class)
            private static final class FallbackNode_ extends BaseNode_ {

                FallbackNode_(LogNodeFactory.LogNodeGen root) {
                    // 2147483646 is Integer.MAX_VALUE - 1, so this fallback sits behind the typed
                    // specializations and just ahead of Integer.MAX_VALUE.
                    super(root, 2147483646);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    if (guardFallback(arguments0Value_, arguments1Value_)) {
                        // Reached only when no typed specialization accepts the pair of values.
                        return root.function(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (guardFallback(arguments0Value, arguments1Value)) {
                        return root.function(frameValue, arguments0Value, arguments1Value);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value, arguments1Value);
                }

                /**
                 * The fallback applies only when createNext finds no specialization for these
                 * values. The probe sits behind a Truffle boundary so the specialization tests are
                 * not compiled into this path, and it gets a null frame, so the guards it runs
                 * must not read the frame.
                 */
                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value, Object arguments1Value) {
                    return createNext(null, arguments0Value, arguments1Value) == null;
                }

                static BaseNode_ create(LogNodeFactory.LogNodeGen root) {
                    return new LogNodeFactory.LogNodeGen.FallbackNode_(root);
                }
            }
        }

    }

    @GeneratedBy(MathNodes.Log10Node.class)
    public static final class Log10NodeFactory implements NodeFactory<MathNodes.Log10Node> {

        private static Log10NodeFactory log10NodeFactoryInstance;

        private Log10NodeFactory() {
        }

        @Override
        public Class<MathNodes.Log10Node> getNodeClass() {
            return MathNodes.Log10Node.class;
        }

        @Override
        public List getExecutionSignature() {
            // Takes exactly one evaluated argument.
            return Arrays.asList(new Class[]{RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            // One creation signature: a single RubyNode[] holding the argument nodes.
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public MathNodes.Log10Node createNode(Object... arguments) {
            // A null entry is accepted and gives a node with no argument child, the same as an
            // empty array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Created on the first call and reused after that.
         */
        public static NodeFactory<MathNodes.Log10Node> getInstance() {
            if (log10NodeFactoryInstance == null) {
                log10NodeFactoryInstance = new MathNodesFactory.Log10NodeFactory();
            }
            return log10NodeFactoryInstance;
        }

        public static MathNodes.Log10Node create(RubyNode[] arguments) {
            return new MathNodesFactory.Log10NodeFactory.Log10NodeGen(arguments);
        }

        @GeneratedBy(MathNodes.Log10Node.class)
        public static final class Log10NodeGen extends MathNodes.Log10Node implements SpecializedNode {

            @Node.Child
            private RubyNode arguments0_;
            /**
             * Null until the first execution, then one of double, int, long or Object.class.
             */
            @CompilerDirectives.CompilationFinal
            private Class<?> arguments0Type_;

            private Log10NodeGen(RubyNode[] arguments) {
                // Null or empty arguments leave arguments0_ null; entries after the first are
                // ignored.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every node starts uninitialized and chooses a specialization on its first
                // execution.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Node.Child
            private BaseNode_ specialization_;

            /**
             * Reports the cost of whichever specialization chain is installed at the moment.
             */
            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result is dropped, but the argument and function are still evaluated.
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
                // The copied specialization chain would still point at the old root without
                // updateRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * End of the chain; the first value that reaches it decides which specialization is
             * inserted.
             */
            @GeneratedBy(MathNodes.Log10Node.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(MathNodesFactory.Log10NodeFactory.Log10NodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    // uninitialized specializes the chain and returns the result as an Object,
                    // hence the Double cast.
                    return (Double) this.uninitialized(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return (Double) this.uninitialized(frameValue, arguments0Value);
                }

                static MathNodesFactory.Log10NodeFactory.Log10NodeGen.BaseNode_ create(MathNodesFactory.Log10NodeFactory.Log10NodeGen root) {
                    return new MathNodesFactory.Log10NodeFactory.Log10NodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(methodName = "function(int)", value = MathNodes.Log10Node.class)
            private static final class Function0Node_ extends BaseNode_ {

                Function0Node_(MathNodesFactory.Log10NodeFactory.Log10NodeGen root, Object arguments0Value) {
                    // Indexes 1 to 4 follow the order createNext tries: int, long, Bignum, double.
                    super(root, 1);
                    // Remembers which source class is converted to int, so this instance accepts
                    // only values of that class.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                /**
                 * Instances built from different source classes are different specializations, so
                 * the implicit type takes part in the comparison.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((MathNodesFactory.Log10NodeFactory.Log10NodeGen.Function0Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Generic calls go through the unboxed path, so the double is boxed only once
                    // on return.
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // When values arrive as a plain int, the child is asked for an int
                        // directly and nothing is boxed.
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A value that does not fit moves down the chain together with the value
                        // already computed, so the child is not run again.
                        return this.getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value);
                }

                private final Class<?> arguments0ImplicitType;

                static MathNodesFactory.Log10NodeFactory.Log10NodeGen.BaseNode_ create(MathNodesFactory.Log10NodeFactory.Log10NodeGen root, Object arguments0Value) {
                    return new MathNodesFactory.Log10NodeFactory.Log10NodeGen.Function0Node_(root, arguments0Value);
                }
            }

            @GeneratedBy(methodName = "function(long)", value = MathNodes.Log10Node.class)
            private static final class Function1Node_ extends BaseNode_ {

                Function1Node_(MathNodesFactory.Log10NodeFactory.Log10NodeGen root, Object arguments0Value) {
                    super(root, 2);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((MathNodesFactory.Log10NodeFactory.Log10NodeGen.Function1Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        if (this.arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong(frameValue);
                        } else if (this.arguments0ImplicitType == int.class) {
                            // An int child result is widened to long, so int inputs can stay on
                            // this specialization without boxing.
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger(frameValue));
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value);
                }

                private final Class<?> arguments0ImplicitType;

                static MathNodesFactory.Log10NodeFactory.Log10NodeGen.BaseNode_ create(MathNodesFactory.Log10NodeFactory.Log10NodeGen root, Object arguments0Value) {
                    return new MathNodesFactory.Log10NodeFactory.Log10NodeGen.Function1Node_(root, arguments0Value);
                }
            }

            @GeneratedBy(methodName = "function(DynamicObject)", value = MathNodes.Log10Node.class)
            private static final class Function2Node_ extends BaseNode_ {

                Function2Node_(MathNodesFactory.Log10NodeFactory.Log10NodeGen root) {
                    super(root, 3);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    // executeDynamicObject only fixes the Java type; a DynamicObject that is not a
                    // Bignum is handed on down the chain.
                    if (RubyGuards.isRubyBignum(arguments0Value_)) {
                        // Only Bignum objects reach function here.
                        return root.function(arguments0Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return root.function(arguments0Value_);
                        }
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value);
                }

                static MathNodesFactory.Log10NodeFactory.Log10NodeGen.BaseNode_ create(MathNodesFactory.Log10NodeFactory.Log10NodeGen root) {
                    return new MathNodesFactory.Log10NodeFactory.Log10NodeGen.Function2Node_(root);
                }
            }

            @GeneratedBy(methodName = "function(double)", value = MathNodes.Log10Node.class)
            private static final class Function3Node_ extends BaseNode_ {

                Function3Node_(MathNodesFactory.Log10NodeFactory.Log10NodeGen root, Object arguments0Value) {
                    super(root, 4);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((MathNodesFactory.Log10NodeFactory.Log10NodeGen.Function3Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    double arguments0Value_;
                    try {
                        if (this.arguments0ImplicitType == double.class) {
                            arguments0Value_ = root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, this.arguments0ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, this.arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value);
                }

                private final Class<?> arguments0ImplicitType;

                static MathNodesFactory.Log10NodeFactory.Log10NodeGen.BaseNode_ create(MathNodesFactory.Log10NodeFactory.Log10NodeGen root, Object arguments0Value) {
                    return new MathNodesFactory.Log10NodeFactory.Log10NodeGen.Function3Node_(root, arguments0Value);
                }
            }

            @GeneratedBy(methodName = "function(VirtualFrame, Object)", value = MathNodes.Log10Node.class)
            private static final class FallbackNode_ extends BaseNode_ {

                FallbackNode_(MathNodesFactory.Log10NodeFactory.Log10NodeGen root) {
                    // 2147483646 is Integer.MAX_VALUE - 1, so the fallback sits behind every typed
                    // specialization and just ahead of the uninitialized node at
                    // Integer.MAX_VALUE.
                    super(root, 2147483646);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    if (guardFallback(arguments0Value_)) {
                        return root.function(frameValue, arguments0Value_);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (guardFallback(arguments0Value)) {
                        return root.function(frameValue, arguments0Value);
                    }
                    return this.getNext().executeDouble_(frameValue, arguments0Value);
                }

                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value) {
                    return createNext(null, arguments0Value) == null;
                }

                static MathNodesFactory.Log10NodeFactory.Log10NodeGen.BaseNode_ create(MathNodesFactory.Log10NodeFactory.Log10NodeGen root) {
                    return new MathNodesFactory.Log10NodeFactory.Log10NodeGen.FallbackNode_(root);
                }
            }

            /**
             * Common base of every specialization: holds the root, evaluates the argument child
             * with the type cache, and picks the next specialization.
             */
            @GeneratedBy(MathNodes.Log10Node.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final; setRoot repoints it when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal
                protected MathNodesFactory.Log10NodeFactory.Log10NodeGen root;

                BaseNode_(MathNodesFactory.Log10NodeFactory.Log10NodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (MathNodesFactory.Log10NodeFactory.Log10NodeGen) root;
                }

                /**
                 * The one argument child this node evaluates.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                /**
                 * The frame is cast to VirtualFrame, so callers must pass one.
                 */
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

                /**
                 * The default path boxes through execute and then unboxes; typed specializations
                 * override it to avoid the box.
                 */
                public double executeDouble(VirtualFrame frameValue) {
                    return (Double) execute(frameValue);
                }

                /**
                 * Checks run in the order int, long, Bignum, double and the first match wins. An
                 * Integer may also pass the later implicit checks, so reordering them changes
                 * which specialization an Integer value gets.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return MathNodesFactory.Log10NodeFactory.Log10NodeGen.Function0Node_.create(root, arguments0Value);

                    }
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return MathNodesFactory.Log10NodeFactory.Log10NodeGen.Function1Node_.create(root, arguments0Value);

                    }
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return MathNodesFactory.Log10NodeFactory.Log10NodeGen.Function2Node_.create(root);

                        }
                    }
                    if (RubyTypesGen.isImplicitDouble(arguments0Value)) {
                        return MathNodesFactory.Log10NodeFactory.Log10NodeGen.Function3Node_.create(root, arguments0Value);

                    }
                    // Null means no typed specialization fits; guardFallback depends on exactly
                    // this result.
                    return null;
                }

                protected final SpecializationNode createFallback() {
                    return MathNodesFactory.Log10NodeFactory.Log10NodeGen.FallbackNode_.create(root);
                }

                protected final SpecializationNode createPolymorphic() {
                    return MathNodesFactory.Log10NodeFactory.Log10NodeGen.PolymorphicNode_.create(root);
                }

                protected final MathNodesFactory.Log10NodeFactory.Log10NodeGen.BaseNode_ getNext() {
                    return (MathNodesFactory.Log10NodeFactory.Log10NodeGen.BaseNode_) next;
                }

                // Records the child's result type on first execution and uses it afterwards.
                protected final Object executeArguments0_(Frame frameValue) {
                    // The local holds the type as it was on entry; every branch below tests that
                    // one value.
                    Class<?> arguments0Type_ = this.root.arguments0Type_;
                    try {
                        if (arguments0Type_ == double.class) {
                            return root.arguments0_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // The first run leaves compiled code and invalidates it, because
                            // arguments0Type_ is compilation-final and is about to change.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Starts as Object.class so that, if the child throws, the finally
                            // block still records the generic type and later runs use plain
                            // execute instead of probing again.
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
                                // Written in finally so that one probe fixes the type whatever the
                                // outcome; only Double, Integer and Long results get a primitive
                                // path.
                                this.root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Head used once more than one specialization is active; it only forwards to the chain
             * behind it.
             */
            @GeneratedBy(MathNodes.Log10Node.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(MathNodesFactory.Log10NodeFactory.Log10NodeGen root) {
                    // Index 0 keeps this head ahead of every specialization in the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // polymorphicMerge places newNode in the chain behind this head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));

                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    // The argument is evaluated once, then each specialization in turn tests it.
                    return this.getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return this.getNext().executeDouble_(frameValue, arguments0Value);
                }

                static MathNodesFactory.Log10NodeFactory.Log10NodeGen.BaseNode_ create(MathNodesFactory.Log10NodeFactory.Log10NodeGen root) {
                    return new MathNodesFactory.Log10NodeFactory.Log10NodeGen.PolymorphicNode_(root);
                }
            }

        }
    }
}
