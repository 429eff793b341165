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

    @GeneratedBy(MathNodes.ExpNode.class)
    public static final class ExpNodeFactory implements NodeFactory<MathNodes.ExpNode> {
        private static ExpNodeFactory expNodeFactoryInstance;

        private ExpNodeFactory() {
        }

        @Override
        public Class<MathNodes.ExpNode> getNodeClass() {
            return MathNodes.ExpNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] {RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List<?>[] {(List) Arrays.asList(new Class<?>[] {RubyNode[].class})});
        }

        @Override
        public MathNodes.ExpNode createNode(Object... args) {
            // Exactly one argument is accepted: a RubyNode[] or null. Any other shape is rejected.
            if (args.length == 1 && (args[0] == null || args[0] instanceof RubyNode[])) {
                return create((RubyNode[]) args[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<MathNodes.ExpNode> getInstance() {
            // The factory instance is created on first request and reused afterwards.
            if (expNodeFactoryInstance == null) {
                expNodeFactoryInstance = new ExpNodeFactory();
            }
            return expNodeFactoryInstance;
        }

        public static MathNodes.ExpNode create(RubyNode[] arguments) {
            return new ExpNodeGen(arguments);
        }

        @GeneratedBy(MathNodes.ExpNode.class)
        public static final class ExpNodeGen extends MathNodes.ExpNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @Child private BaseNode_ specialization_;

            private ExpNodeGen(RubyNode[] arguments) {
                // A null or empty argument array leaves the child null. Exactly one argument is
                // read; any extra entries are ignored.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                specialization_ = UninitializedNode_.create(this);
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
                // Copied specialization nodes would still point at the original root. updateRoot
                // re-targets them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(MathNodes.ExpNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ExpNodeGen root;

                BaseNode_(ExpNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(@SuppressWarnings("hiding") Node root) {
                    this.root = (ExpNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The single argument child is exposed so the specialization machinery can
                    // evaluate it during rewrites.
                    return new Node[] {this.root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeDouble_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract double executeDouble_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return executeDouble_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // The argument is still evaluated for its side effects; only the result is
                    // discarded.
                    execute(frameValue);
                }

                public double executeDouble(VirtualFrame frameValue) {
                    // All specializations of this node produce doubles, so the boxed result is
                    // unboxed directly.
                    return (double) execute(frameValue);
                }

                /**
                 * Candidates are tried in a fixed order: int, then long, then Bignum, then double,
                 * and the first match wins. Null means no specialization accepts the value, and
                 * the fallback relies on that.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return Function0Node_.create(this.root, arguments0Value);
                    }
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return Function1Node_.create(this.root, arguments0Value);
                    }
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyBignum(arguments0Value_)) {
                            return Function2Node_.create(this.root);
                        }
                    }
                    if (RubyTypesGen.isImplicitDouble(arguments0Value)) {
                        return Function3Node_.create(this.root, arguments0Value);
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

                protected final Object executeArguments0_(Frame frameValue) {
                    // The observed type of the first argument is cached on the root so every node
                    // in the chain reads the child the same way. Null means nothing has been seen
                    // yet; double, int and long select an unboxed execute, and Object means the
                    // generic path.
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
                        // This is the first execution. Compiled code is invalidated before the
                        // type is recorded, so no compiled version keeps assuming the type is
                        // still unknown.
                        if (arguments0Type_ == null) {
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

            @GeneratedBy(MathNodes.ExpNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ExpNodeGen root) {
                    // Integer.MAX_VALUE makes this node sort after every real specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    // uninitialized() picks a specialization and rewrites the chain. The cast
                    // assumes every specialization yields a boxed Double.
                    return (double) this.uninitialized(frameValue, arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    return (double) this.uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(ExpNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(MathNodes.ExpNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ExpNodeGen root) {
                    // Index 0 puts the polymorphic head in front of the specializations it
                    // dispatches to.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // The new specialization is linked into the existing chain rather than
                    // replacing it, so earlier types keep their fast paths.
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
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

                static BaseNode_ create(ExpNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "function(int)", value = MathNodes.ExpNode.class)
            private static final class Function0Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function0Node_(ExpNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments0ImplicitType == ((Function0Node_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // The generic entry goes through executeDouble so the unboxed fast path is
                    // used, with the result boxed only at the end.
                    return executeDouble(frameValue);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // When the cache says int, the child is read unboxed. Any other implicit
                        // source goes through the generic path and is converted; a mismatch throws
                        // UnexpectedResultException.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The value did not fit this specialization. It is handed down the chain
                        // instead of being dropped, since the child has already been evaluated.
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    // Checks against the source class recorded at creation, so a long or double
                    // value never enters the int path.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ExpNodeGen root, Object arguments0Value) {
                    return new Function0Node_(root, arguments0Value);
                }
            }

            @GeneratedBy(methodName = "function(long)", value = MathNodes.ExpNode.class)
            private static final class Function1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function1Node_(ExpNodeGen root, Object arguments0Value) {
                    super(root, 2);
                    arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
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
                        } else {
                            // An int source is widened to long here, so a node specialized on a
                            // long source still accepts int results without boxing.
                            if (arguments0ImplicitType == int.class) {
                                arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger(frameValue));
                            } else {
                                Object arguments0Value__ = executeArguments0_(frameValue);
                                arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value__, arguments0ImplicitType);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    // Accepts only values convertible from the recorded implicit source. Anything
                    // else continues down the chain.
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ExpNodeGen root, Object arguments0Value) {
                    return new Function1Node_(root, arguments0Value);
                }
            }

            @GeneratedBy(methodName = "function(DynamicObject)", value = MathNodes.ExpNode.class)
            private static final class Function2Node_ extends BaseNode_ {

                Function2Node_(ExpNodeGen root) {
                    super(root, 3);
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // executeDynamicObject only proves the value is a DynamicObject. The
                        // Bignum guard below must still be checked, and any other object goes to
                        // the next node.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    // Only a Bignum uses the DynamicObject specialization. Other objects may still
                    // be handled by the double specialization or the fallback.
                    if (RubyGuards.isRubyBignum(arguments0Value_)) {
                        return root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value_);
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

                static BaseNode_ create(ExpNodeGen root) {
                    return new Function2Node_(root);
                }
            }

            @GeneratedBy(methodName = "function(double)", value = MathNodes.ExpNode.class)
            private static final class Function3Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                Function3Node_(ExpNodeGen root, Object arguments0Value) {
                    super(root, 4);
                    arguments0ImplicitType = RubyTypesGen.getImplicitDoubleClass(arguments0Value);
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
                        return getNext().executeDouble_(frameValue, ex.getResult());
                    }
                    return root.function(arguments0Value_);
                }

                @Override
                public double executeDouble_(VirtualFrame frameValue, Object arguments0Value) {
                    // Same recorded-source check as the int and long cases, here for doubles.
                    if (RubyTypesGen.isImplicitDouble(arguments0Value, arguments0ImplicitType)) {
                        double arguments0Value_ = RubyTypesGen.asImplicitDouble(arguments0Value, arguments0ImplicitType);
                        return root.function(arguments0Value_);
                    }
                    return getNext().executeDouble_(frameValue, arguments0Value);
                }

                static BaseNode_ create(ExpNodeGen root, Object arguments0Value) {
                    return new Function3Node_(root, arguments0Value);
                }
            }

            @GeneratedBy(methodName = "function(VirtualFrame, Object)", value = MathNodes.ExpNode.class)
            private static final class FallbackNode_ extends BaseNode_ {

                FallbackNode_(ExpNodeGen root) {
                    // MAX_VALUE - 1 places the fallback after all typed specializations but before
                    // the uninitialized node.
                    super(root, Integer.MAX_VALUE - 1);
                }

                /**
                 * The fallback handles a value only when createNext would reject it, so it never
                 * takes values a typed specialization could handle. TruffleBoundary keeps this
                 * allocating check out of compiled code.
                 */
                @CompilerDirectives.TruffleBoundary
                private boolean guardFallback(Object arguments0Value) {
                    return createNext(null, arguments0Value) == null;
                }

                @Override
                public double executeDouble(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    if (guardFallback(arguments0Value_)) {
                        // Reached only for values no typed specialization accepts. The frame is
                        // passed because this variant of function needs it.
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

                static BaseNode_ create(ExpNodeGen root) {
                    return new FallbackNode_(root);
                }
            }
        }
    }
}
