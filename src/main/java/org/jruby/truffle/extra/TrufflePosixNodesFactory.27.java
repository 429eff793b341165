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

    @GeneratedBy(TrufflePosixNodes.ConnectNode.class)
    public static final class ConnectNodeFactory implements NodeFactory<TrufflePosixNodes.ConnectNode> {

        private ConnectNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.ConnectNode> getNodeClass() {
            return TrufflePosixNodes.ConnectNode.class;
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
                    Arrays.asList(new Class<?>[] {RubyNode[].class}));
        }

        @Override
        public TrufflePosixNodes.ConnectNode createNode(Object... arguments) {
            // A single null array is accepted as well and yields a node whose children are all
            // null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static ConnectNodeFactory connectNodeFactoryInstance;

        /**
         * The instance is created lazily without synchronization, so concurrent first calls may
         * each build a factory; these factories hold no state, so any of them works the same.
         */
        public static NodeFactory<TrufflePosixNodes.ConnectNode> getInstance() {
            if (connectNodeFactoryInstance == null) {
                connectNodeFactoryInstance = new ConnectNodeFactory();
            }
            return connectNodeFactoryInstance;
        }

        public static TrufflePosixNodes.ConnectNode create(RubyNode[] arguments) {
            return new ConnectNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.ConnectNode.class)
        public static final class ConnectNodeGen extends TrufflePosixNodes.ConnectNode implements SpecializedNode {

            @CompilerDirectives.CompilationFinal
            private Class<?> arguments0Type_;
            @CompilerDirectives.CompilationFinal
            private Class<?> arguments2Type_;
            @Node.Child
            private BaseNode_ specialization_;
            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @Node.Child
            private RubyNode arguments2_;

            /**
             * Children are taken by position; a null or short array leaves the missing children
             * null rather than failing here.
             */
            private ConnectNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
                this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
                this.arguments2_ = arguments != null && arguments.length > 2 ? arguments[2] : null;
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
            public Node deepCopy() {
                // After copying, the specialization chain still points at the original root, so
                // updateRoot rebinds every chain node to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.ConnectNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ConnectNodeGen root;

                BaseNode_(ConnectNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ConnectNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_ };
                }

                public final Object acceptAndExecute(Frame frame, Object arg0Value, Object arg1Value, Object arg2Value) {
                    return executeInt_((VirtualFrame) frame, arg0Value, arg1Value, arg2Value);
                }

                public abstract int executeInt_(VirtualFrame p0, Object p1, Object p2, Object p3);

                public Object execute(VirtualFrame frameValue) {
                    Object arg0Value_ = this.executeArguments0_(frameValue);
                    // Only the first and third operands have a cached-type probe; the second is
                    // executed generically here and narrowed to a DynamicObject later by the
                    // specialization that needs it.
                    Object arg1Value_ = (root.arguments1_.execute(frameValue));
                    Object arg2Value_ = this.executeArguments2_(frameValue);
                    return executeInt_(frameValue, arg0Value_, arg1Value_, arg2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // The cast assumes the chain produces a boxed Integer; any other result fails
                    // with ClassCastException.
                    return (int) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    // Guards are tested in signature order: first operand an implicit integer,
                    // second a DynamicObject that is a Ruby pointer, third an implicit integer.
                    // Any miss returns null, which makes the specialization machinery report the
                    // arguments as unsupported.
                    if (RubyTypesGen.isImplicitInteger(arg0Value)) {
                        if (arg1Value instanceof DynamicObject) {
                            DynamicObject arg1Value_ = (DynamicObject) arg1Value;
                            if (RubyGuards.isRubyPointer(arg1Value_)) {
                                if (RubyTypesGen.isImplicitInteger(arg2Value)) {
                                    // The second operand's class is not recorded because it is
                                    // always DynamicObject; only the two integer operands need
                                    // their implicit source type remembered.
                                    return ConnectNode_.create(root, arg0Value, arg2Value);
                                }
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

                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        // Once the first probe has seen an Integer, the operand is read through
                        // executeInteger so no boxing happens; if the child then returns something
                        // else, the catch below widens the cached type to Object for good.
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // The type cache is still empty, so this is the first execution;
                            // invalidating here keeps compiled code from assuming a type before
                            // one has been observed.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Written in a finally block so the cache is filled even if the
                                // child throws; a throwing child leaves the type as Object, which
                                // is the widest and always valid choice.
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The cached type only ever moves from null to int to Object, never back,
                        // so compiled code stays valid after one deoptimization instead of
                        // flip-flopping.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same probing scheme as for the first operand, kept separately because the two
                 * operands may settle on different types.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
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
                        } else {
                            return root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(TrufflePosixNodes.ConnectNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ConnectNodeGen root) {
                    // Integer.MAX_VALUE places this node last in the chain, so any specialization
                    // created from it is inserted in front of it.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    return (int) uninitialized(frameValue, arg0Value, arg1Value, arg2Value);
                }

                static BaseNode_ create(ConnectNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(TrufflePosixNodes.ConnectNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ConnectNodeGen root) {
                    // Index 0 puts the polymorphic head before every concrete specialization,
                    // which carry index 1.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arg0Value, arg1Value, arg2Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    // Evaluates each child exactly once and hands the values down the chain, so a
                    // child with side effects is not re-run when the first specialization in the
                    // chain rejects them.
                    Object arg0Value_ = this.executeArguments0_(frameValue);
                    Object arg1Value_ = (root.arguments1_.execute(frameValue));
                    Object arg2Value_ = this.executeArguments2_(frameValue);
                    return getNext().executeInt_(frameValue, arg0Value_, arg1Value_, arg2Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    return getNext().executeInt_(frameValue, arg0Value, arg1Value, arg2Value);
                }

                static BaseNode_ create(ConnectNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "connect(int, DynamicObject, int)", value = TrufflePosixNodes.ConnectNode.class)
            private static final class ConnectNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments2ImplicitType;

                ConnectNode_(ConnectNodeGen root, Object arg0Value, Object arg2Value) {
                    super(root, 1);
                    // Records which implicit-integer source type the first operand arrived as, so
                    // later executions can read it without rechecking every type the conversion
                    // accepts.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arg0Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arg2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    // Two connect specializations count as the same only when both recorded
                    // implicit types match, so an operand seen as a different integer
                    // representation gets its own entry instead of being merged.
                    return arguments0ImplicitType == ((ConnectNode_) other).arguments0ImplicitType && arguments2ImplicitType == ((ConnectNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int arg0Value_;
                    try {
                        // Fast path: when the recorded type is int itself, the child is asked for
                        // an int directly and no boxed value or conversion is involved.
                        if (arguments0ImplicitType == int.class) {
                            arg0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arg0Value__ = this.executeArguments0_(frameValue);
                            // expectImplicitInteger throws UnexpectedResultException when the
                            // value no longer has the recorded type; the catch below then passes
                            // it on to the next node.
                            arg0Value_ = (int) RubyTypesGen.expectImplicitInteger(arg0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first operand failed, so the remaining operands still have to be
                        // evaluated here, in order, before the chain is tried; each child is run
                        // only once per execution.
                        Object arg1Value = (root.arguments1_.execute(frameValue));
                        Object arg2Value = this.executeArguments2_(frameValue);;
                        return getNext().executeInt_(frameValue, ex.getResult(), arg1Value, arg2Value);
                    }
                    DynamicObject arg1Value_;
                    try {
                        arg1Value_ = (DynamicObject) root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arg2Value = this.executeArguments2_(frameValue);
                        // The first operand is already converted and is passed on as an int, so
                        // the next node gets the same values the children produced.
                        return getNext().executeInt_(frameValue, arg0Value_, ex.getResult(), arg2Value);
                    }
                    int arg2Value_;
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arg2Value_ = root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arg2Value__ = this.executeArguments2_(frameValue);
                            arg2Value_ = (int) RubyTypesGen.expectImplicitInteger(arg2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, arg0Value_, arg1Value_, ex.getResult());
                    }
                    // The pointer check comes last because it needs the typed DynamicObject; a
                    // DynamicObject that is not a pointer falls through to the next node rather
                    // than failing here.
                    if (RubyGuards.isRubyPointer(arg1Value_)) {
                        return root.connect(arg0Value_, arg1Value_, arg2Value_);
                    }
                    return getNext().executeInt_(frameValue, arg0Value_, arg1Value_, arg2Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value) {
                    // Generic entry used when values arrive already evaluated; it rechecks every
                    // guard against the recorded implicit types and sends any mismatch down the
                    // chain.
                    if (RubyTypesGen.isImplicitInteger(arg0Value, arguments0ImplicitType)) {
                        if (arg1Value instanceof DynamicObject) {
                            int arg0Value_ = (int) RubyTypesGen.asImplicitInteger(arg0Value, arguments0ImplicitType);
                            DynamicObject arg1Value_ = (DynamicObject) arg1Value;
                            if (RubyTypesGen.isImplicitInteger(arg2Value, arguments2ImplicitType)) {
                                int arg2Value_ = (int) RubyTypesGen.asImplicitInteger(arg2Value, arguments2ImplicitType);
                                if (RubyGuards.isRubyPointer(arg1Value_)) {
                                    return root.connect(arg0Value_, arg1Value_, arg2Value_);
                                }
                            }
                        }
                    }
                    return getNext().executeInt_(frameValue, arg0Value, arg1Value, arg2Value);
                }

                static BaseNode_ create(ConnectNodeGen root, Object arg0Value, Object arg2Value) {
                    return new ConnectNode_(root, arg0Value, arg2Value);
                }
            }
        }
    }

    @GeneratedBy(TrufflePosixNodes.FreeAddrInfoNode.class)
    public static final class FreeAddrInfoNodeFactory implements NodeFactory<TrufflePosixNodes.FreeAddrInfoNode> {

        private FreeAddrInfoNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.FreeAddrInfoNode> getNodeClass() {
            return TrufflePosixNodes.FreeAddrInfoNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                  RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(new Class<?>[] {RubyNode[].class}));
        }

        @Override
        public TrufflePosixNodes.FreeAddrInfoNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static FreeAddrInfoNodeFactory freeAddrInfoNodeFactoryInstance;

        public static NodeFactory<TrufflePosixNodes.FreeAddrInfoNode> getInstance() {
            if (freeAddrInfoNodeFactoryInstance == null) {
                freeAddrInfoNodeFactoryInstance = new FreeAddrInfoNodeFactory();
            }
            return freeAddrInfoNodeFactoryInstance;
        }

        public static TrufflePosixNodes.FreeAddrInfoNode create(RubyNode[] arguments) {
            return new FreeAddrInfoNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.FreeAddrInfoNode.class)
        public static final class FreeAddrInfoNodeGen extends TrufflePosixNodes.FreeAddrInfoNode {

            /**
             * Set once on the first unsupported input so the invalidation below happens a single
             * time and compiled code can treat the flag as constant.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
            @Node.Child private RubyNode arguments0_;

            private FreeAddrInfoNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                // Always reports MONOMORPHIC because there is exactly one specialization and no
                // fallback state.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arg0Value_;
                try {
                    arg0Value_ = (DynamicObject) arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // This node has one specialization and no chain, so an operand that is not a
                    // DynamicObject is reported straight away as unsupported.
                    throw unsupported(ex.getResult());
                }
                // A DynamicObject that is not a Ruby pointer is rejected the same way; only
                // pointers reach freeaddrinfo.
                if (RubyGuards.isRubyPointer(arg0Value_)) {
                    return freeaddrinfo(arg0Value_);
                } else {
                    throw unsupported(arg0Value_);
                }
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arg0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {arguments0_}, new Object[] {arg0Value});
            }
        }
    }

    @GeneratedBy(TrufflePosixNodes.GetNameInfoNode.class)
    public static final class GetNameInfoNodeFactory implements NodeFactory<TrufflePosixNodes.GetNameInfoNode> {

        private GetNameInfoNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.GetNameInfoNode> getNodeClass() {
            return TrufflePosixNodes.GetNameInfoNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(
                  RubyNode.class,
                  RubyNode.class,
                  RubyNode.class,
                  RubyNode.class,
                  RubyNode.class,
                  RubyNode.class,
                  RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                    Arrays.asList(new Class<?>[] {RubyNode[].class}));
        }

        @Override
        public TrufflePosixNodes.GetNameInfoNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static GetNameInfoNodeFactory getNameInfoNodeFactoryInstance;

        public static NodeFactory<TrufflePosixNodes.GetNameInfoNode> getInstance() {
            if (getNameInfoNodeFactoryInstance == null) {
                getNameInfoNodeFactoryInstance = new GetNameInfoNodeFactory();
            }
            return getNameInfoNodeFactoryInstance;
        }

        public static TrufflePosixNodes.GetNameInfoNode create(RubyNode[] arguments) {
            return new GetNameInfoNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.GetNameInfoNode.class)
        public static final class GetNameInfoNodeGen extends TrufflePosixNodes.GetNameInfoNode implements SpecializedNode {

            /**
             * Type probes are cached only for the second, fourth, sixth and seventh operands; the
             * others are always executed generically.
             */
            @CompilerDirectives.CompilationFinal
            private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal
            private Class<?> arguments3Type_;
            @CompilerDirectives.CompilationFinal
            private Class<?> arguments5Type_;
            @CompilerDirectives.CompilationFinal
            private Class<?> arguments6Type_;
            @Node.Child
            private BaseNode_ specialization_;
            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @Node.Child
            private RubyNode arguments2_;
            @Node.Child
            private RubyNode arguments3_;
            @Node.Child
            private RubyNode arguments4_;
            @Node.Child
            private RubyNode arguments5_;
            @Node.Child
            private RubyNode arguments6_;

            /**
             * Seven operands are taken from the array; a missing or short array leaves the
             * remaining children null, and they fail only when executed.
             */
            private GetNameInfoNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && arguments.length > 0 ? arguments[0] : null;
                this.arguments1_ = arguments != null && arguments.length > 1 ? arguments[1] : null;
                this.arguments2_ = arguments != null && arguments.length > 2 ? arguments[2] : null;
                this.arguments3_ = arguments != null && arguments.length > 3 ? arguments[3] : null;
                this.arguments4_ = arguments != null && arguments.length > 4 ? arguments[4] : null;
                this.arguments5_ = arguments != null && arguments.length > 5 ? arguments[5] : null;
                this.arguments6_ = arguments != null && arguments.length > 6 ? arguments[6] : null;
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
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.GetNameInfoNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(GetNameInfoNodeGen root) {
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arg0Value, Object arg1Value, Object arg2Value,
                        Object arg3Value, Object arg4Value, Object arg5Value, Object arg6Value) {
                    // With seven operands the values are passed to uninitialized as one array
                    // rather than as separate arguments; the order in the array must match the
                    // child order.
                    return (int) uninitialized(frameValue,
                            new Object[] {arg0Value, arg1Value, arg2Value, arg3Value, arg4Value, arg5Value, arg6Value});
                }

                static BaseNode_ create(GetNameInfoNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }
        }
    }
}
