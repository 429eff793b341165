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

    @GeneratedBy(TrufflePosixNodes.FchmodNode.class)
    public static final class FchmodNodeFactory implements NodeFactory<TrufflePosixNodes.FchmodNode> {

        private static FchmodNodeFactory fchmodNodeFactoryInstance;

        @Override
        public TrufflePosixNodes.FchmodNode createNode(Object... arguments) {
            // The only accepted signature is a single RubyNode array, which may be null; any other
            // shape throws.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<TrufflePosixNodes.FchmodNode> getNodeClass() {
            return TrufflePosixNodes.FchmodNode.class;
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] { Arrays.asList(new Class[] { RubyNode[].class }) });
        }

        @Override
        public List getExecutionSignature() {
            // Two children: the descriptor and the mode, in that order.
            return Arrays.asList(new Class[] { RubyNode.class, RubyNode.class });
        }

        /**
         * The lazily made singleton has no synchronization, so concurrent first calls can each
         * build an instance; they are interchangeable since the class holds no state.
         */
        public static NodeFactory<TrufflePosixNodes.FchmodNode> getInstance() {
            if (fchmodNodeFactoryInstance == null) {
                fchmodNodeFactoryInstance = new FchmodNodeFactory();
            }
            return fchmodNodeFactoryInstance;
        }

        public static TrufflePosixNodes.FchmodNode create(RubyNode[] arguments) {
            return new FchmodNodeGen(arguments);
        }

        private FchmodNodeFactory() {
        }
        @GeneratedBy(TrufflePosixNodes.FchmodNode.class)
        public static final class FchmodNodeGen extends TrufflePosixNodes.FchmodNode implements SpecializedNode {

            @Node.Child
            private BaseNode_ specialization_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private RubyNode arguments1_;

            private FchmodNodeGen(RubyNode[] arguments) {
                // Missing or short arrays leave the child null rather than failing here; a null
                // child fails only when it is evaluated.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Every node starts uninitialized and rewrites its chain on first execution.
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Node deepCopy() {
                // A copied tree still has links pointing at the old root; updateRoot points them
                // back at the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @GeneratedBy(TrufflePosixNodes.FchmodNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal
                protected FchmodNodeGen root;
                BaseNode_(FchmodNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }
                protected final void setRoot(Node root) {
                    this.root = (FchmodNodeGen) root;
                }
                /**
                 * Children are listed in argument order, which must match the order the values are
                 * passed to createNext.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }
                public int executeInt(VirtualFrame frameValue) {
                    // The base int path boxes through execute and unboxes; a non-Integer result
                    // would throw ClassCastException.
                    return (Integer) execute(frameValue);
                }
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    {
                        // A chain link is built only when both evaluated arguments pass the
                        // implicit-integer check; otherwise null is returned and no specialization
                        // handles the pair.
                        if (RubyTypesGen.isImplicitInteger(arguments0Value) && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            return FchmodNode_.create(root, arguments0Value, arguments1Value);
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
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type__ = root.arguments0Type_;
                    try {
                        // Once int has been observed, the child is asked for a primitive int; if
                        // it returns something else, the catch below widens the cached type to
                        // Object for good.
                        if (arguments0Type__ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments0Type__ == null) {
                            // The first run leaves compiled code because it records a type in a
                            // CompilationFinal field; the invalidation makes compiled callers see
                            // the new value.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> resultType = Object.class;
                            try {
                                Object resultValue = root.arguments0_.execute((VirtualFrame) frameValue);
                                if ((resultValue instanceof Integer)) {
                                    resultType = int.class;
                                } else {
                                    resultType = Object.class;
                                }
                                return resultValue;
                            } finally {
                                root.arguments0Type_ = resultType;
                            }
                        }
                        return root.arguments0_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type__ = root.arguments1Type_;
                    try {
                        if (arguments1Type__ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments1Type__ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> resultType = Object.class;
                            try {
                                Object resultValue = root.arguments1_.execute((VirtualFrame) frameValue);
                                if ((resultValue instanceof Integer)) {
                                    resultType = int.class;
                                } else {
                                    resultType = Object.class;
                                }
                                return resultValue;
                            } finally {
                                root.arguments1Type_ = resultType;
                            }
                        }
                        return root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            @GeneratedBy(TrufflePosixNodes.FchmodNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(FchmodNodeGen root) {
                    // Index 2147483647 (Integer.MAX_VALUE) places the uninitialized link after
                    // every real specialization in the chain.
                    super(root, 2147483647);
                }
                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The cast assumes the specialization that the runtime installs returns an
                    // int; fchmod is declared to return int.
                    return (Integer) uninitialized(frameValue, arguments0Value, arguments1Value);
                }
                static BaseNode_ create(FchmodNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }
            @GeneratedBy(TrufflePosixNodes.FchmodNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(FchmodNodeGen root) {
                    // Index 0 places the polymorphic link at the head of the chain, ahead of the
                    // concrete link at index 1.
                    super(root, 0);
                }
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merging goes through polymorphicMerge so that a newly created link is added
                    // to the chain instead of replacing the existing one.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    // Arguments are evaluated once here and handed straight to the chain, skipping
                    // the base execute path.
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }
                static BaseNode_ create(FchmodNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "fchmod(int, int)", value = TrufflePosixNodes.FchmodNode.class)
            private static final class FchmodNode_ extends BaseNode_ {
                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;
                FchmodNode_(FchmodNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 1);
                    arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }
                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two links count as the same only if both recorded implicit source types
                    // match, so an operand arriving in a different source type that still converts
                    // to int gets its own link.
                    return super.isSame(other) && arguments0ImplicitType == ((FchmodNode_) other).arguments0ImplicitType && arguments1ImplicitType == ((FchmodNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // The implicit type was fixed when this link was created; int.class means
                        // the child can be read unboxed, while any other class goes through the
                        // generic read and a conversion.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first argument was already read as an int here; it is boxed and
                        // passed on with the unexpected second value rather than re-running the
                        // first child.
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.fchmod(arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Generic entry used when the values are already evaluated; both must match
                    // the recorded implicit types, otherwise the pair falls through to the next
                    // link.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        return root.fchmod(arguments0Value_, arguments1Value_);
                    } else {
                        return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                    }
                }
                static BaseNode_ create(FchmodNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new FchmodNode_(root, arguments0Value, arguments1Value);
                }

            }

        }
    }

    @GeneratedBy(TrufflePosixNodes.FsyncNode.class)
    public static final class FsyncNodeFactory implements NodeFactory<TrufflePosixNodes.FsyncNode> {

        private static FsyncNodeFactory fsyncNodeFactoryInstance;

        @Override
        public TrufflePosixNodes.FsyncNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        @Override
        public Class<TrufflePosixNodes.FsyncNode> getNodeClass() {
            return TrufflePosixNodes.FsyncNode.class;
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[] { Arrays.asList(new Class[] { RubyNode[].class }) });
        }

        @Override
        public List getExecutionSignature() {
            // One child: the file descriptor operand.
            return Arrays.asList(new Class[] { RubyNode.class });
        }

        public static NodeFactory<TrufflePosixNodes.FsyncNode> getInstance() {
            if (fsyncNodeFactoryInstance == null) {
                fsyncNodeFactoryInstance = new FsyncNodeFactory();
            }
            return fsyncNodeFactoryInstance;
        }

        public static TrufflePosixNodes.FsyncNode create(RubyNode[] arguments) {
            return new FsyncNodeGen(arguments);
        }

        private FsyncNodeFactory() {
        }
        @GeneratedBy(TrufflePosixNodes.FsyncNode.class)
        public static final class FsyncNodeGen extends TrufflePosixNodes.FsyncNode implements SpecializedNode {

            @Node.Child
            private BaseNode_ specialization_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @Node.Child private RubyNode arguments0_;

            private FsyncNodeGen(RubyNode[] arguments) {
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @GeneratedBy(TrufflePosixNodes.FsyncNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal
                protected FsyncNodeGen root;
                BaseNode_(FsyncNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }
                protected final void setRoot(Node root) {
                    this.root = (FsyncNodeGen) root;
                }
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_ };
                }
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value);
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return executeInt_(frameValue, arguments0Value_);
                }
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }
                public int executeInt(VirtualFrame frameValue) {
                    // Boxes via execute and unboxes; assumes the chain yields an Integer.
                    return (Integer) execute(frameValue);
                }
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    {
                        // As with fchmod, only an implicit-integer descriptor yields a link; other
                        // values get no specialization.
                        if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                            return FsyncNode_.create(root, arguments0Value);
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
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type__ = root.arguments0Type_;
                    try {
                        if (arguments0Type__ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments0Type__ == null) {
                            // Recording the first observed type invalidates compiled code so it
                            // picks up the CompilationFinal value.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> resultType = Object.class;
                            try {
                                Object resultValue = root.arguments0_.execute((VirtualFrame) frameValue);
                                if ((resultValue instanceof Integer)) {
                                    resultType = int.class;
                                } else {
                                    resultType = Object.class;
                                }
                                return resultValue;
                            } finally {
                                root.arguments0Type_ = resultType;
                            }
                        }
                        return root.arguments0_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // An unexpected non-int permanently widens the cached type to Object.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            @GeneratedBy(TrufflePosixNodes.FsyncNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(FsyncNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized link last in the chain.
                    super(root, 2147483647);
                }
                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return (Integer) uninitialized(frameValue, arguments0Value);
                }
                static BaseNode_ create(FsyncNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }
            @GeneratedBy(TrufflePosixNodes.FsyncNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(FsyncNodeGen root) {
                    // Index 0 keeps the polymorphic link ahead of the concrete fsync link.
                    super(root, 0);
                }
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeInt_(frameValue, arguments0Value);
                }
                static BaseNode_ create(FsyncNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "fsync(int)", value = TrufflePosixNodes.FsyncNode.class)
            private static final class FsyncNode_ extends BaseNode_ {
                private final Class<?> arguments0ImplicitType;
                FsyncNode_(FsyncNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }
                @Override
                public boolean isSame(SpecializationNode other) {
                    // Links differ when the descriptor arrived as a different implicit source
                    // type.
                    return super.isSame(other) && arguments0ImplicitType == ((FsyncNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // int.class means the descriptor can be read unboxed; other recorded types
                        // convert through the generic read.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = this.executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A value of the wrong type is passed unchanged to the next link instead
                        // of re-evaluating the child.
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    return root.fsync(arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // Already-evaluated values must match the recorded implicit type before
                    // conversion; otherwise the next link decides.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return root.fsync(arguments0Value_);
                    } else {
                        return getNext().executeInt_(frameValue, arguments0Value);
                    }
                }
                static BaseNode_ create(FsyncNodeGen root, Object arguments0Value) {
                    return new FsyncNode_(root, arguments0Value);
                }

            }

        }
    }

}
