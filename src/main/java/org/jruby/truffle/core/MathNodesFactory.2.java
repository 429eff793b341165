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

    @GeneratedBy(MathNodes.ACosHNode.class)
    public static final class ACosHNodeFactory implements NodeFactory<MathNodes.ACosHNode> {

        private static ACosHNodeFactory aCosHNodeFactoryInstance = null;

        private ACosHNodeFactory() {
        }

        @Override
        public Class<MathNodes.ACosHNode> getNodeClass() {
            return MathNodes.ACosHNode.class;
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
        public MathNodes.ACosHNode createNode(Object... arguments) {
            // Exactly one argument is accepted, either a RubyNode[] or null, and create passes
            // null through.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<MathNodes.ACosHNode> getInstance() {
            // The single factory instance is created on the first call and reused afterwards.
            if (aCosHNodeFactoryInstance == null) {
                aCosHNodeFactoryInstance = new MathNodesFactory.ACosHNodeFactory();
            }
            return aCosHNodeFactoryInstance;
        }

        public static MathNodes.ACosHNode create(RubyNode[] arguments) {
            return new MathNodesFactory.ACosHNodeFactory.ACosHNodeGen(arguments);
        }

        @GeneratedBy(MathNodes.ACosHNode.class)
        public static final class ACosHNodeGen extends MathNodes.ACosHNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            /**
             * Null until the child has run once. After that it is double, int, long or Object. It
             * only ever narrows from null, and any mismatch widens it to Object for good.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @Node.Child private BaseNode_ specialization_;

            private ACosHNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child unset. Only the first element is used.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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
                // The copied specialization nodes would still point at the old root, so their root
                // field is rewired to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(MathNodes.ACosHNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ACosHNodeGen root;

                BaseNode_(MathNodesFactory.ACosHNodeFactory.ACosHNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Used when the specialization chain is attached to another root, for example
                 * after deepCopy.
                 */
                protected final void setRoot(Node root) {
                    this.root = (ACosHNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    // Entry point used after the chain has been rewritten. The value was already
                    // evaluated, so it goes straight to the typed dispatch.
                    return executeDouble_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract double executeDouble_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return executeDouble_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) {
                    // Every specialization returns a double boxed as Object, so this cast does not
                    // fail for results produced here.
                    return (double) execute(frameValue);
                }

                /**
                 * Picks the first specialization whose type check accepts the value, in the order
                 * int, long, Bignum, double. Because int is tested before long, an int value gets
                 * the int specialization. Null means no specialization fits, and the fallback
                 * handles the value.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Function0Node_.create(root, arguments0Value);
                    }
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return Function1Node_.create(root, arguments0Value);
                    }
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return Function2Node_.create(root);
                        }
                    }
                    if (RubyTypesGen.isImplicitDouble(arguments0Value)) {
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

                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = this.root.arguments0Type_;
                    try {
                        if (arguments0Type_ == double.class) {
                            return this.root.arguments0_.executeDouble((VirtualFrame) frameValue);
                        }
                        if (arguments0Type_ == int.class) {
                            return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments0Type_ == long.class) {
                            return this.root.arguments0_.executeLong((VirtualFrame) frameValue);
                        }
                        // The first execution records which primitive type the child returned, and
                        // later calls use the matching typed execute. The type is written in a
                        // finally block, so if the child throws, the field still moves to
                        // Object.class and never stays null. The field is compilation-final, so
                        // code compiled with the old value is invalidated first.
                        if (arguments0Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            Object _value;
                            try {
                                _value = this.root.arguments0_.execute((VirtualFrame) frameValue);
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
                                this.root.arguments0Type_ = _type;
                            }
                        }
                        return this.root.arguments0_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(MathNodes.ACosHNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(MathNodesFactory.ACosHNodeFactory.ACosHNodeGen root) {
                    // Integer.MAX_VALUE keeps this node at the end of the chain. Reaching it
                    // triggers specialization on the current value.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    // The first call selects a specialization for this value, replaces this node,
                    // and returns that specialization's result.
                    return (double) uninitialized(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return (double) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(MathNodesFactory.ACosHNodeFactory.ACosHNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(MathNodes.ACosHNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(MathNodesFactory.ACosHNodeFactory.ACosHNodeGen root) {
                    // Index 0 places the polymorphic node ahead of all specializations, which it
                    // forwards to through getNext.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Lets several specializations stay active together instead of replacing one
                    // another when a new argument type appears.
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

                static BaseNode_ create(MathNodesFactory.ACosHNodeFactory.ACosHNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "function(int)", value = MathNodes.ACosHNode.class)
            private static final class Function0Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function0Node_(MathNodesFactory.ACosHNodeFactory.ACosHNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    // Records the exact class the first value had before the implicit cast to int.
                    // Later values are accepted only if they have that same class.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two int specializations with different source classes are distinct nodes and
                    // must not be merged as duplicates.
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
                        // Fast path: if the source class is int itself, the child is asked for an
                        // int directly. Otherwise the generic result is converted, and the
                        // conversion throws UnexpectedResultException when the value does not fit.
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // On a type mismatch the child has already been evaluated. Its result is
                        // handed down the chain instead of running the child a second time, so the
                        // child's side effects happen once.
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return this.root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    // When the value was not produced by this node's own child call, the same
                    // source-class check as the fast path applies before it is converted.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        return this.root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(MathNodesFactory.ACosHNodeFactory.ACosHNodeGen root, Object arguments0Value) {
                    return new Function0Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "function(long)", value = MathNodes.ACosHNode.class)
            private static final class Function1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function1Node_(MathNodesFactory.ACosHNodeFactory.ACosHNodeGen root, Object arguments0Value) {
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
                        if (this.arguments0ImplicitType == long.class) {
                            arguments0Value_ = this.root.arguments0_.executeLong(frameValue);
                        } else if (this.arguments0ImplicitType == int.class) {
                            // An int source is widened to long, so an int value reaching this
                            // node, once the int specialization is gone, is still handled here.
                            arguments0Value_ = RubyTypes.promoteToLong(this.root.arguments0_.executeInteger(frameValue));
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return this.root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitLong(arguments0Value, this.arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, this.arguments0ImplicitType);
                        return this.root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(MathNodesFactory.ACosHNodeFactory.ACosHNodeGen root, Object arguments0Value) {
                    return new Function1Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "function(DynamicObject)", value = MathNodes.ACosHNode.class)
            private static final class Function2Node_ extends BaseNode_ {

                Function2Node_(MathNodesFactory.ACosHNodeFactory.ACosHNodeGen root) {
                    super(root, 3);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Throws UnexpectedResultException when the child does not produce a
                        // DynamicObject. A DynamicObject that is not a Bignum also goes down the
                        // chain.
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    if (RubyGuards.isRubyBignum(arguments0Value_)) {
                        return this.root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return this.root.function(arguments0Value_);
                        }
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(MathNodesFactory.ACosHNodeFactory.ACosHNodeGen root) {
                    return new Function2Node_(root);
                }

            }

            @GeneratedBy(methodName = "function(double)", value = MathNodes.ACosHNode.class)
            private static final class Function3Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function3Node_(MathNodesFactory.ACosHNodeFactory.ACosHNodeGen root, Object arguments0Value) {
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
                        if (this.arguments0ImplicitType == double.class) {
                            arguments0Value_ = this.root.arguments0_.executeDouble(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitDouble(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return this.root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, this.arguments0ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, this.arguments0ImplicitType);
                        return this.root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(MathNodesFactory.ACosHNodeFactory.ACosHNodeGen root, Object arguments0Value) {
                    return new Function3Node_(root, arguments0Value);
                }

            }

            @GeneratedBy(methodName = "function(VirtualFrame, Object)", value = MathNodes.ACosHNode.class)
            private static final class FallbackNode_ extends BaseNode_ {

                FallbackNode_(MathNodesFactory.ACosHNodeFactory.ACosHNodeGen root) {
                    // One below the uninitialized node, so the fallback stays behind every typed
                    // specialization.
                    super(root, Integer.MAX_VALUE - 1);
                }

                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value) {
                    // The fallback applies only when createNext would find no specialization for
                    // the value. The frame is passed as null because createNext does not read it.
                    // The boundary keeps this check out of compiled code.
                    return createNext(null, arguments0Value) == null;
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    if (guardFallback(arguments0Value_)) {
                        // Reached only for values that no typed specialization accepts.
                        return this.root.function(frameValue, arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    if (guardFallback(arguments0Value)) {
                        return this.root.function(frameValue, arguments0Value);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(MathNodesFactory.ACosHNodeFactory.ACosHNodeGen root) {
                    return new FallbackNode_(root);
                }

            }
        }
    }
}
