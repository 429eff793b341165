package org.jruby.truffle.core.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(ArrayNodes.class)
public final class ArrayNodesFactory {

    @GeneratedBy(ArrayNodes.IncludeNode.class)
    public static final class IncludeNodeFactory implements NodeFactory<ArrayNodes.IncludeNode> {

        private static IncludeNodeFactory includeNodeFactoryInstance;

        private IncludeNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.IncludeNode> getNodeClass() {
            return ArrayNodes.IncludeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] {RubyNode.class, RubyNode.class });
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class<?>[] {RubyNode[].class }));
        }

        @Override
        public ArrayNodes.IncludeNode createNode(Object... arguments) {
            // One argument is accepted: a RubyNode array or null. A null array leaves every child
            // null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.IncludeNode> getInstance() {
            // Lazy singleton without synchronization: two threads may each create an instance,
            // which does no harm because the factory keeps no state.
            if (includeNodeFactoryInstance == null) {
                includeNodeFactoryInstance = new IncludeNodeFactory();
            }
            return includeNodeFactoryInstance;
        }

        public static ArrayNodes.IncludeNode create(RubyNode[] arguments) {
            return new IncludeNodeFactory.IncludeNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.IncludeNode.class)
        public static final class IncludeNodeGen extends ArrayNodes.IncludeNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private BaseNode_ specialization_;

            private IncludeNodeGen(RubyNode[] arguments) {
                // Missing entries leave their child null rather than throwing, so a short array
                // builds the node but fails when that child is executed.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override()
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override()
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override()
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override()
            public boolean executeBoolean(VirtualFrame frameValue) {
                return this.specialization_.executeBoolean(frameValue);
            }

            @Override()
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ArrayNodes.IncludeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IncludeNodeGen root;

                BaseNode_(IncludeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (IncludeNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_, this.root.arguments1_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeBoolean_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public boolean executeBoolean(VirtualFrame frameValue) {
                    // The include result is boxed in execute and unboxed here; every include path
                    // returns a boolean, so the cast holds.
                    return (Boolean) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        ArrayStrategy strategy1 = ArrayStrategy.of(arguments0Value_);
                        // The strategy is read from the array itself, so a node is made only for
                        // the storage the receiver has when it is first seen; other arrays later
                        // go down the chain.
                        if (strategy1.matches(arguments0Value_)) {
                            SpecializationNode s = IncludeNode_.create(root, strategy1);
                            // At most 25 include specializations of the same kind, one per array
                            // strategy, are kept in the chain; past that the call yields nothing
                            // from here, so no further strategy-specific node is added.
                            if (countSame(s) < 25) {
                                return s;
                            }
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

            }

            @GeneratedBy(ArrayNodes.IncludeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IncludeNodeGen root) {
                    // The uninitialized node takes index Integer.MAX_VALUE so it always sits last
                    // in the chain; reaching it means no existing specialization matched.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (Boolean) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IncludeNodeGen root) {
                    return new IncludeNodeFactory.IncludeNodeGen.UninitializedNode_(root);
                }

            }

            @GeneratedBy(ArrayNodes.IncludeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IncludeNodeGen root) {
                    // The polymorphic head takes index 0 so it sits in front of every
                    // specialization and just forwards to the next node.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IncludeNodeGen root) {
                    return new IncludeNodeFactory.IncludeNodeGen.PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "include(VirtualFrame, DynamicObject, Object, ArrayStrategy)", value = ArrayNodes.IncludeNode.class)
            private static final class IncludeNode_ extends BaseNode_ {

                private final ArrayStrategy strategy;

                IncludeNode_(IncludeNodeGen root, ArrayStrategy strategy) {
                    super(root, 1);
                    this.strategy = strategy;
                }

                /**
                 * Two include nodes count as the same when this node's strategy already matches
                 * the array, so no duplicate is added for a strategy already in the chain.
                 */
                @Override
                public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (this.strategy.matches(arguments0Value_)) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public boolean executeBoolean(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        return getNext().executeBoolean_(frameValue, ex.getResult(), arguments1Value);
                    }
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    // A strategy mismatch is not an error; a later node in the chain, or a new
                    // specialization, handles the array.
                    if (this.strategy.matches(arguments0Value_)) {
                        return this.root.include(frameValue, arguments0Value_, arguments1Value_, strategy);
                    } else {
                        return getNext().executeBoolean_(frameValue, arguments0Value_, arguments1Value_);
                    }
                }

                @Override
                public boolean executeBoolean_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (this.strategy.matches(arguments0Value_)) {
                            return this.root.include(frameValue, arguments0Value_, arguments1Value, strategy);
                        }
                    }
                    return getNext().executeBoolean_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IncludeNodeGen root, ArrayStrategy strategy) {
                    return new IncludeNodeFactory.IncludeNodeGen.IncludeNode_(root, strategy);
                }

            }

        }

    }

    @GeneratedBy(ArrayNodes.InitializeNode.class)
    public static final class InitializeNodeFactory implements NodeFactory<ArrayNodes.InitializeNode> {

        private static InitializeNodeFactory initializeNodeFactoryInstance;

        private InitializeNodeFactory() {
        }

        @Override
        public Class<ArrayNodes.InitializeNode> getNodeClass() {
            return ArrayNodes.InitializeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] {RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class });
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(new Class<?>[] {RubyNode[].class }));
        }

        @Override
        public ArrayNodes.InitializeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ArrayNodes.InitializeNode> getInstance() {
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        public static ArrayNodes.InitializeNode create(RubyNode[] arguments) {
            return new InitializeNodeFactory.InitializeNodeGen(arguments);
        }

        @GeneratedBy(ArrayNodes.InitializeNode.class)
        @SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
        public static final class InitializeNodeGen extends ArrayNodes.InitializeNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @Node.Child private RubyNode arguments3_;
            @Node.Child private BaseNode_ specialization_;

            private InitializeNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override()
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override()
            public DynamicObject executeInitialize(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                return this.specialization_.executeDynamicObject1(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
            }

            @Override()
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override()
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override()
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) throws UnexpectedResultException {
                return this.specialization_.executeDynamicObject0(frameValue);
            }

            @Override()
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            private static DynamicObject expectDynamicObject(Object value) throws UnexpectedResultException {
                if (value instanceof DynamicObject) {
                    return (DynamicObject) value;
                } else {
                    throw new UnexpectedResultException(value);
                }
            }

            @GeneratedBy(ArrayNodes.InitializeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected InitializeNodeGen root;

                BaseNode_(InitializeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (InitializeNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_, this.root.arguments1_, this.root.arguments2_, this.root.arguments3_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return execute_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value);

                public DynamicObject executeDynamicObject1(VirtualFrame frameValue, DynamicObject arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // Every initialize specialization returns the array it set up, so the cast to
                    // DynamicObject holds for the execute_ result.
                    return (DynamicObject) execute_(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    Object arguments3Value_ = this.root.arguments3_.execute(frameValue);
                    return execute_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject0(VirtualFrame frameValue) throws UnexpectedResultException {
                    // The generic result is checked here, and a non-DynamicObject comes back
                    // through UnexpectedResultException carrying the value.
                    return InitializeNodeGen.expectDynamicObject(execute(frameValue));
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        // With no size and no value the block alone decides the node: no block
                        // means plain initialize, a block object means block only.
                        if (arguments1Value instanceof NotProvided && arguments2Value instanceof NotProvided) {
                            if (arguments3Value instanceof NotProvided) {
                                return InitializeNoArgsNode_.create(root);
                            }
                            if (arguments3Value instanceof DynamicObject) {
                                return InitializeOnlyBlockNode_.create(root);
                            }
                        }
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value);
                            if (arguments1Value_ < 0) {
                                return InitializeNegativeIntSizeNode_.create(root, arguments1Value);
                            }
                        }
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value);
                            if (arguments1Value_ < 0) {
                                return InitializeNegativeLongSizeNode_.create(root, arguments1Value);
                            }
                        }
                        if (arguments3Value instanceof NotProvided) {
                            if (arguments2Value instanceof NotProvided) {
                                if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                                    long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value);
                                    // Any long at or above Integer.MAX_VALUE with no value and no
                                    // block gets its own node before the plain size case; an int
                                    // can never reach this bound, so only long inputs match here,
                                    // and sizes from 0 up to Integer.MAX_VALUE - 1 fall through.
                                    if (arguments1Value_ >= Integer.MAX_VALUE) {
                                        return InitializeSizeTooBigNode_.create(root, arguments1Value);
                                    }
                                }
                                if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                                    int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value);
                                    if (arguments1Value_ >= 0) {
                                        return InitializeWithSizeNoValueNode_.create(root, arguments1Value);
                                    }
                                }
                            }
                            if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                                int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value);
                                ArrayStrategy strategy7 = ArrayStrategy.forValue(arguments2Value);
                                // The strategy comes from the fill value, not from the array; the
                                // value must have been provided and be one the strategy
                                // specializes for. For example, Array.new(3, 0) with an int
                                // strategy can match, while a value the strategy does not
                                // specialize for falls through to the later checks.
                                if (arguments1Value_ >= 0 && RubyGuards.wasProvided(arguments2Value) && strategy7.specializesFor(arguments2Value)) {
                                    // Each new size-and-value specialization gets a fresh binary
                                    // profile, so branch counts are never shared between instances
                                    // built for different strategies.
                                    ConditionProfile needsFill7 = ConditionProfile.createBinaryProfile();
                                    SpecializationNode s = InitializeWithSizeAndValueNode_.create(root, arguments1Value, strategy7, needsFill7);
                                    // Same bound of 25 as the include case: past it, a further
                                    // strategy is not added and this branch yields nothing.
                                    if (countSame(s) < 25) {
                                        return s;
                                    }
                                }
                            }
                            // Catches a size argument that is neither int nor long, such as an
                            // object that still needs converting, when a fill value is present;
                            // only reached with no block.
                            if (RubyGuards.wasProvided(arguments1Value) && !RubyGuards.isInteger(arguments1Value) && !RubyGuards
                                            .isLong(arguments1Value) && RubyGuards.wasProvided(arguments2Value)) {
                                return InitializeSizeOtherNode_.create(root);
                            }
                        }
                        // A block with a non-negative int size builds the array element by
                        // element; a fill value, if present, does not stop this match.
                        if (RubyTypesGen.isImplicitInteger(arguments1Value) && arguments3Value instanceof DynamicObject) {
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value);
                            if (arguments1Value_ >= 0) {
                                ArrayBuilderNode arrayBuilder9 = ArrayBuilderNode.create();
                                return InitializeBlockNode_.create(root, arguments1Value, arrayBuilder9);
                            }
                        }
                        if (arguments2Value instanceof NotProvided) {
                            if (arguments1Value instanceof DynamicObject) {
                                DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                if (RubyGuards.isRubyArray(arguments1Value_)) {
                                    // The replace node is created once, when this specialization
                                    // is chosen, and kept with it, so later copies from arrays
                                    // reuse the same node.
                                    ArrayNodes.ReplaceNode replaceNode10 = root.createReplaceNode();
                                    return InitializeFromArrayNode_.create(root, replaceNode10);
                                }
                            }
                            // The last case is a single non-integer, non-array argument with no
                            // value and no block; anything not matched by any branch leaves
                            // createNext returning null.
                            if (arguments3Value instanceof NotProvided && !RubyGuards.isInteger(arguments1Value) && !RubyGuards
                                            .isLong(arguments1Value) && RubyGuards.wasProvided(arguments1Value) && !RubyGuards.isRubyArray(arguments1Value)) {
                                return InitializeNode_.create(root);
                            }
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
                 * Reads the size as a long when the caller expects one: a recorded int is widened
                 * with promoteToLong; for any other type the generic value must convert implicitly
                 * to long or UnexpectedResultException is thrown.
                 */
                protected final long executeArguments1Long_(Frame frameValue, Class<?> arguments1ImplicitType) throws UnexpectedResultException {
                    if (arguments1ImplicitType == long.class) {
                        return this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                    } else if (arguments1ImplicitType == int.class) {
                        return RubyTypes.promoteToLong(this.root.arguments1_.executeInteger((VirtualFrame) frameValue));
                    }
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return RubyTypesGen.expectImplicitLong(arguments1Value_, arguments1ImplicitType);
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    // arguments1Type_ records how the size argument was seen first: int, long, or
                    // Object. It starts null; the first execution evaluates the child generically,
                    // records the type from the result, and deoptimizes so compiled code sees the
                    // fixed type.
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments1Type_ = _type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(ArrayNodes.InitializeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InitializeNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new InitializeNodeFactory.InitializeNodeGen.UninitializedNode_(root);
                }

            }

        }

    }
}
