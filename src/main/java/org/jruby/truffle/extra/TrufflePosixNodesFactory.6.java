package org.jruby.truffle.extra;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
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
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    @GeneratedBy(TrufflePosixNodes.FchownNode.class)
    public static final class FchownNodeFactory implements NodeFactory<TrufflePosixNodes.FchownNode> {

        private static FchownNodeFactory fchownNodeFactoryInstance;

        private FchownNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.FchownNode> getNodeClass() {
            return TrufflePosixNodes.FchownNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                    RubyNode.class,
                    RubyNode.class,
                    RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.FchownNode createNode(Object... arguments) {
            // Only a single argument that is a RubyNode[] or null is accepted; anything else,
            // including zero or several arguments, is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrufflePosixNodes.FchownNode> getInstance() {
            // Lazy creation is not synchronized, so concurrent first calls may each build an
            // instance; because the factory has no state, any of them can be used.
            if (fchownNodeFactoryInstance == null) {
                fchownNodeFactoryInstance = new FchownNodeFactory();
            }
            return fchownNodeFactoryInstance;
        }

        public static TrufflePosixNodes.FchownNode create(RubyNode[] arguments) {
            return new FchownNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.FchownNode.class)
        public static final class FchownNodeGen extends TrufflePosixNodes.FchownNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            @Node.Child private BaseNode_ specialization_;

            private FchownNodeGen(RubyNode[] arguments) {
                // A null or short arguments array leaves the missing children null instead of
                // throwing; a read of such a child would then fail at execution time.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Every node starts uninitialized; the first execution chooses the specialization
                // from the values it actually sees.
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
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                // After a deep copy, every specialization node's root still points at the original
                // node; updateRoot re-points them, via setRoot, to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.FchownNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected FchownNodeGen root;

                BaseNode_(FchownNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    this.root = (FchownNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                        root.arguments0_,
                        root.arguments1_,
                        root.arguments2_
                    };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // The unchecked cast is sound only because every executeInt_ implementation
                    // returns an int, which is boxed by execute.
                    return (int) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // A fchown specialization is only created when all three values convert
                    // implicitly to int; otherwise null is returned and the DSL treats the
                    // arguments as unsupported.
                    if ((RubyTypesGen.isImplicitInteger(arguments0Value) && RubyTypesGen.isImplicitInteger(arguments1Value) && RubyTypesGen.isImplicitInteger(arguments2Value))) {
                        return FchownNode_.create(root, arguments0Value, arguments1Value, arguments2Value);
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
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == null) {
                            // The first run records the child's observed result type so later runs
                            // can ask for an unboxed int; the transfer invalidates compiled code
                            // because arguments0Type_ is compilation-final and is about to change.
                            CompilerDirectives.transferToInterpreterAndInvalidate();                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // The type is stored in finally so it is recorded even when the
                                // child throws; if the child throws, the Object.class default is
                                // what gets stored.
                                root.arguments0Type_ = _type;
                            }
                        } else if (arguments0Type_ == int.class) {
                            // With int.class recorded, the child is asked for a primitive int; if
                            // it produces something else it throws UnexpectedResultException,
                            // caught below.
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Once a non-int arrives, the slot drops to Object.class for good and
                        // never returns to int.class, so the node stops repeating failed int
                        // requests.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == null) {
                            // Same type profiling as for the first argument; each argument keeps
                            // its own profile, so a non-int in one slot does not change how the
                            // others run.
                            CompilerDirectives.transferToInterpreterAndInvalidate();                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments1Type_ = _type;
                            }
                        } else if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == null) {
                            // Same type profiling as for the first argument, applied to the third
                            // child.
                            CompilerDirectives.transferToInterpreterAndInvalidate();                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments2Type_ = _type;
                            }
                        } else if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(TrufflePosixNodes.FchownNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(FchownNodeGen root) {
                    // Integer.MAX_VALUE puts the uninitialized node last in the chain, so it only
                    // runs when no specialization has accepted the values.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // uninitialized rewrites the chain and runs the new node; the int cast relies
                    // on every accepted path returning fchown's int result.
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(FchownNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(TrufflePosixNodes.FchownNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(FchownNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head of the chain, ahead of every
                    // concrete specialization.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // polymorphicMerge puts new specializations under this head so that it still
                    // fronts the whole chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    // Arguments are evaluated once here and then passed down the chain, so no
                    // specialization evaluates a child a second time.
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(FchownNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "fchown(int, int, int)", value = TrufflePosixNodes.FchownNode.class)
            private static final class FchownNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                FchownNode_(FchownNodeGen root, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    super(root, 1);
                    // The implicit source class of each argument is fixed when the specialization
                    // is created, so a later value of another convertible class fails the guard
                    // and falls through to getNext().
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }
                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two fchown specializations count as the same only when all three implicit
                    // classes match, so differently typed calls can sit side by side in the chain.
                    return super.isSame(other) && arguments0ImplicitType == ((FchownNode_) other).arguments0ImplicitType && arguments1ImplicitType == ((FchownNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((FchownNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // The fast path asks the child directly for an int only when the recorded
                        // implicit class is int; any other class goes through the profiled generic
                        // read and expectImplicitInteger.
                        if (this.arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return root.fchown(arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Generic entry used on the slow or polymorphic path: the guard rechecks each
                    // value against the stored implicit classes and hands any mismatch down the
                    // chain.
                    if ((RubyTypesGen.isImplicitInteger(arguments0Value, this.arguments0ImplicitType) && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType))) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, this.arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                        return root.fchown(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(FchownNodeGen root, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return new FchownNode_(root, arguments0Value, arguments1Value, arguments2Value);
                }
            }
        }
    }

    @GeneratedBy(TrufflePosixNodes.GetEGIDNode.class)
    public static final class GetEGIDNodeFactory implements NodeFactory<TrufflePosixNodes.GetEGIDNode> {

        private static GetEGIDNodeFactory getEGIDNodeFactoryInstance;

        private GetEGIDNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.GetEGIDNode> getNodeClass() {
            return TrufflePosixNodes.GetEGIDNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.GetEGIDNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrufflePosixNodes.GetEGIDNode> getInstance() {
            if (getEGIDNodeFactoryInstance == null) {
                getEGIDNodeFactoryInstance = new GetEGIDNodeFactory();
            }
            return getEGIDNodeFactoryInstance;
        }

        public static TrufflePosixNodes.GetEGIDNode create(RubyNode[] arguments) {
            return new GetEGIDNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.GetEGIDNode.class)
        public static final class GetEGIDNodeGen extends TrufflePosixNodes.GetEGIDNode {

            /**
             * The arguments array is ignored because this node has no children;
             * getExecutionSignature is empty to match.
             */
            private GetEGIDNodeGen(RubyNode[] arguments) {
            }

            @Override
            public NodeCost getCost() {
                // Only one path is possible, so the reported cost is always MONOMORPHIC and never
                // changes.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return getEGID();
            }

        }
    }

    @GeneratedBy(TrufflePosixNodes.GetenvNode.class)
    public static final class GetenvNodeFactory implements NodeFactory<TrufflePosixNodes.GetenvNode> {

        private static GetenvNodeFactory getenvNodeFactoryInstance;

        private GetenvNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.GetenvNode> getNodeClass() {
            return TrufflePosixNodes.GetenvNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                    RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.GetenvNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrufflePosixNodes.GetenvNode> getInstance() {
            if (getenvNodeFactoryInstance == null) {
                getenvNodeFactoryInstance = new GetenvNodeFactory();
            }
            return getenvNodeFactoryInstance;
        }

        public static TrufflePosixNodes.GetenvNode create(RubyNode[] arguments) {
            return new GetenvNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.GetenvNode.class)
        public static final class GetenvNodeGen extends TrufflePosixNodes.GetenvNode {

            @Node.Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private GetenvNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // The child must produce a DynamicObject; any other result becomes an
                    // UnsupportedSpecializationException carrying the value that was actually
                    // produced.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Only Ruby strings reach getenv; any other DynamicObject is rejected as
                // unsupported.
                if ((RubyGuards.isRubyString(arguments0Value_))) {
                    return getenv(arguments0Value_);
                }
                throw unsupported(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    // The flag is compilation-final, so the first unsupported value invalidates
                    // compiled code once and sets it; later failures skip the transfer.
                    CompilerDirectives.transferToInterpreterAndInvalidate();                    this.seenUnsupported0 = true;
                }
                // The exception carries the failing child and its value so the caller can report
                // which argument was rejected.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    @GeneratedBy(TrufflePosixNodes.GetEUIDNode.class)
    public static final class GetEUIDNodeFactory implements NodeFactory<TrufflePosixNodes.GetEUIDNode> {

        private static GetEUIDNodeFactory getEUIDNodeFactoryInstance;

        private GetEUIDNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.GetEUIDNode> getNodeClass() {
            return TrufflePosixNodes.GetEUIDNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(
                            RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.GetEUIDNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrufflePosixNodes.GetEUIDNode> getInstance() {
            if (getEUIDNodeFactoryInstance == null) {
                getEUIDNodeFactoryInstance = new GetEUIDNodeFactory();
            }
            return getEUIDNodeFactoryInstance;
        }

        public static TrufflePosixNodes.GetEUIDNode create(RubyNode[] arguments) {
            return new GetEUIDNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.GetEUIDNode.class)
        public static final class GetEUIDNodeGen extends TrufflePosixNodes.GetEUIDNode {

            /**
             * The arguments array is ignored because this node has no children;
             * getExecutionSignature is empty to match.
             */
            private GetEUIDNodeGen(RubyNode[] arguments) {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // The result is thrown away, but getEUID still runs so that executeVoid behaves
                // like execute.
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return getEUID();
            }

        }
    }

}
