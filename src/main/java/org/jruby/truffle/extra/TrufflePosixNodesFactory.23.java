package org.jruby.truffle.extra;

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

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    @GeneratedBy(TrufflePosixNodes.FcntlNode.class)
    public static final class FcntlNodeFactory implements NodeFactory<TrufflePosixNodes.FcntlNode> {

        private FcntlNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.FcntlNode> getNodeClass() {
            return TrufflePosixNodes.FcntlNode.class;
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            return Arrays.asList(Arrays.<Class<?>>asList(RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.FcntlNode createNode(Object... arguments) {
            // Accepts exactly one argument, either a RubyNode[] or null. A null array creates a
            // node with all three children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        private static FcntlNodeFactory fcntlNodeFactoryInstance;

        /**
         * Lazy creation without synchronization: concurrent first calls can create separate
         * factory instances. This is harmless only because the factory carries no state.
         */
        public static NodeFactory<TrufflePosixNodes.FcntlNode> getInstance() {
            if (fcntlNodeFactoryInstance == null) {
                fcntlNodeFactoryInstance = new FcntlNodeFactory();
            }
            return fcntlNodeFactoryInstance;
        }

        public static TrufflePosixNodes.FcntlNode create(RubyNode[] arguments) {
            return new FcntlNodeGen(arguments);
        }


        @GeneratedBy(TrufflePosixNodes.FcntlNode.class)
        public static final class FcntlNodeGen extends TrufflePosixNodes.FcntlNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            @Node.Child private BaseNode_ specialization_;

            private FcntlNodeGen(RubyNode[] arguments) {
                // Missing or short argument arrays leave the matching children null, and the
                // constructor does not reject them. Three children are expected, matching the
                // execution signature.
                arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                arguments1_ = (arguments != null && 1 < arguments.length) ? arguments[1] : null;
                arguments2_ = (arguments != null && 2 < arguments.length) ? arguments[2] : null;
                // Every instance starts uninitialized, and the first execution chooses a
                // specialization.
                specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                // Reports the cost of the current specialization chain, since this wrapper has no
                // cost of its own.
                return specialization_.getNodeCost();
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
            public int executeInteger(VirtualFrame frameValue) {
                return this.specialization_.executeInt(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, updateRoot re-points each specialization's root at the copy, so
                // the copy does not keep evaluating the original node's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.FcntlNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected FcntlNodeGen root;

                BaseNode_(FcntlNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Used when the tree is copied or adopted, so that root always refers to the
                    // FcntlNodeGen that owns this chain.
                    this.root = (FcntlNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    // Returned in argument order, the same order as the execution signature.
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return executeInt_(((VirtualFrame) frameValue), arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    final Object arguments0Value_ = executeArguments0_(frameValue);
                    final Object arguments1Value_ = executeArguments1_(frameValue);
                    final Object arguments2Value_ = executeArguments2_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // The result is unboxed from the generic path. It relies on every
                    // specialization returning an int.
                    return (Integer) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Both specializations require implicit integers for the first two arguments;
                    // the third decides the choice. For example, (3, 1, nil) selects Fcntl0Node_
                    // and (3, 1, 4) selects Fcntl1Node_. A null return means no specialization
                    // matches these values.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value) && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        // The nil test comes before the integer test, so a nil third argument
                        // always selects the three-argument form whose last parameter is an
                        // Object.
                        if (root.isNil(arguments2Value)) {
                            return Fcntl0Node_.create(root, arguments0Value, arguments1Value);
                        } else if (RubyTypesGen.isImplicitInteger(arguments2Value)) {
                            return Fcntl1Node_.create(root, arguments0Value, arguments1Value, arguments2Value);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return ((BaseNode_) next);
                }

                protected final Object executeArguments0_(Frame frameValue) {
                    final Class<?> arguments0Type_ = root.arguments0Type_;
                    // Once the first evaluation found an Integer, this child is asked for an int
                    // directly, which avoids boxing; if it ever returns something else, the
                    // UnexpectedResultException below changes the cached type to Object for good.
                    try {
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger(((VirtualFrame) frameValue));
                        }
                        // A non-null type other than int.class can only be Object.class, so the
                        // child is always executed generically from here on.
                        if (arguments0Type_ != null) {
                            return root.arguments0_.execute(((VirtualFrame) frameValue));
                        } else {
                            // The first evaluation runs only in the interpreter; the invalidation
                            // discards compiled code that assumed the type field was still null.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute(((VirtualFrame) frameValue));
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                }
                                return _value;
                            } finally {
                                root.arguments0Type_ = _type;
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        // Going back to Object is final: no path sets the type back to int.class,
                        // so a child that has once produced a non-Integer never gets the int fast
                        // path again.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    final Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger(((VirtualFrame) frameValue));
                        }
                        if (arguments1Type_ != null) {
                            return root.arguments1_.execute(((VirtualFrame) frameValue));
                        } else {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute(((VirtualFrame) frameValue));
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                }
                                return _value;
                            } finally {
                                root.arguments1Type_ = _type;
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments2_(Frame frameValue) {
                    final Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger(((VirtualFrame) frameValue));
                        }
                        if (arguments2Type_ != null) {
                            return root.arguments2_.execute(((VirtualFrame) frameValue));
                        } else {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute(((VirtualFrame) frameValue));
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                }
                                return _value;
                            } finally {
                                root.arguments2Type_ = _type;
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(TrufflePosixNodes.FcntlNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(FcntlNodeGen root) {
                    // Integer.MAX_VALUE as the index puts the uninitialized node after every
                    // concrete specialization in the chain, so it is reached only when none of
                    // them accept the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Hands the values to the specialization machinery, which rewrites the chain
                    // and computes the result. The cast to int assumes the result comes from an
                    // fcntl specialization.
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(FcntlNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(TrufflePosixNodes.FcntlNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(FcntlNodeGen root) {
                    // Index 0 places the polymorphic node at the head of the chain once more than
                    // one specialization is active.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    final Object arguments0Value_ = executeArguments0_(frameValue);
                    final Object arguments1Value_ = executeArguments1_(frameValue);
                    final Object arguments2Value_ = executeArguments2_(frameValue);
                    // Evaluates the children once at the head of the chain and then walks the
                    // chain with the already computed values.
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(FcntlNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }


            @GeneratedBy(methodName = "fcntl(int, int, Object)", value = TrufflePosixNodes.FcntlNode.class)
            private static final class Fcntl0Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                Fcntl0Node_(FcntlNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 1);
                    arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes of this kind count as the same only when every argument came from
                    // the same implicit integer class. A call site that sees several source
                    // classes therefore keeps one node per combination.
                    return super.isSame(other) && ((Fcntl0Node_) other).arguments0ImplicitType == arguments0ImplicitType && ((Fcntl0Node_) other).arguments1ImplicitType == arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            final Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Each child must be evaluated exactly once per call. When the first
                        // argument fails the int expectation, the remaining children are evaluated
                        // here so the next node receives all three values and does not evaluate
                        // them again.
                        final Object arguments1Value = executeArguments1_(frameValue);
                        final Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            final Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // By this point the first argument has been converted to int. It is passed
                        // along boxed with the unexpected second value, so argument 0 is not
                        // evaluated a second time.
                        final Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    final Object arguments2Value_ = executeArguments2_(frameValue);
                    // A third argument that is not nil is passed down the chain instead of being
                    // handled here. That may install Fcntl1Node_, or fall through to the
                    // uninitialized node.
                    if (root.isNil(arguments2Value_)) {
                        return root.fcntl(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // This is the path used when values have already been evaluated. Each value
                    // must match the implicit source class recorded when this node was created,
                    // not just any implicit integer. This keeps isSame and the cached conversion
                    // consistent.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType) && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                        final int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        final int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        if (root.isNil(arguments2Value)) {
                            return root.fcntl(arguments0Value_, arguments1Value_, arguments2Value);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(FcntlNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new Fcntl0Node_(root, arguments0Value, arguments1Value);
                }

            }

            @GeneratedBy(methodName = "fcntl(int, int, int)", value = TrufflePosixNodes.FcntlNode.class)
            private static final class Fcntl1Node_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                Fcntl1Node_(FcntlNodeGen root, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    super(root, 2);
                    arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Same rule as in Fcntl0Node_, here for all three arguments.
                    return super.isSame(other) && ((Fcntl1Node_) other).arguments0ImplicitType == arguments0ImplicitType && ((Fcntl1Node_) other).arguments1ImplicitType == arguments1ImplicitType && ((Fcntl1Node_) other).arguments2ImplicitType == arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // When the recorded source class is int itself, the child is asked for an
                        // int directly. Any other source class goes through the generic evaluation
                        // and an implicit conversion.
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            final Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, this.arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        final Object arguments1Value = executeArguments1_(frameValue);
                        final Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            final Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        final Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            final Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // All three children have been evaluated at this point, so nothing else
                        // needs evaluating before delegating.
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.fcntl(arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType) && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType)) {
                        final int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        final int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        final int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        return root.fcntl(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(FcntlNodeGen root, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return new Fcntl1Node_(root, arguments0Value, arguments1Value, arguments2Value);
                }

            }

        }

    }

}
