package org.jruby.truffle.core.rubinius;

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

@GeneratedBy(IOPrimitiveNodes.class)
public final class IOPrimitiveNodesFactory {

    /**
     * Each factory here is listed once, so a primitive whose factory is left out of this list
     * cannot be created through it. The list is fixed-size, so adding to or removing from it
     * throws.
     */
    public static List<NodeFactory<? extends IOPrimitiveNodes.IOPrimitiveArrayArgumentsNode>> getFactories() {
        return Arrays.asList(IOAllocatePrimitiveNodeFactory.getInstance(), IOConnectPipeNodeFactory.getInstance(), IOOpenPrimitiveNodeFactory.getInstance(), IOTruncatePrimitiveNodeFactory.getInstance(), IOFTruncatePrimitiveNodeFactory.getInstance(), IOFNMatchPrimitiveNodeFactory.getInstance(), IOEnsureOpenPrimitiveNodeFactory.getInstance(), IOSocketReadNodeFactory.getInstance(), IOReadIfAvailableNodeFactory.getInstance(), IOReopenPrimitiveNodeFactory.getInstance(), IOReopenPathPrimitiveNodeFactory.getInstance(), IOWritePrimitiveNodeFactory.getInstance(), IOWriteNonBlockPrimitiveNodeFactory.getInstance(), IOClosePrimitiveNodeFactory.getInstance(), IOSeekPrimitiveNodeFactory.getInstance(), AcceptNodeFactory.getInstance(), IOSysReadPrimitiveNodeFactory.getInstance(), IOSelectPrimitiveNodeFactory.getInstance());
    }

    @GeneratedBy(IOPrimitiveNodes.IOAllocatePrimitiveNode.class)
    public static final class IOAllocatePrimitiveNodeFactory implements NodeFactory<IOPrimitiveNodes.IOAllocatePrimitiveNode> {

        private static IOAllocatePrimitiveNodeFactory iOAllocatePrimitiveNodeFactoryInstance;

        private IOAllocatePrimitiveNodeFactory() {
        }

        @Override
        public Class<IOPrimitiveNodes.IOAllocatePrimitiveNode> getNodeClass() {
            return IOPrimitiveNodes.IOAllocatePrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public IOPrimitiveNodes.IOAllocatePrimitiveNode createNode(Object... arguments) {
            // The single argument must be a RubyNode array or null. Null is passed through, and
            // every child then ends up null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IOPrimitiveNodes.IOAllocatePrimitiveNode> getInstance() {
            // Lazy creation is not synchronized. Two threads racing here may each build an
            // instance. That is harmless only because the factory holds no state, so the instances
            // are interchangeable.
            if (iOAllocatePrimitiveNodeFactoryInstance == null) {
                iOAllocatePrimitiveNodeFactoryInstance = new IOAllocatePrimitiveNodeFactory();
            }
            return iOAllocatePrimitiveNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOAllocatePrimitiveNode create(RubyNode[] arguments) {
            return new IOAllocatePrimitiveNodeGen(arguments);
        }

        @GeneratedBy(IOPrimitiveNodes.IOAllocatePrimitiveNode.class)
        public static final class IOAllocatePrimitiveNodeGen extends IOPrimitiveNodes.IOAllocatePrimitiveNode {

            @Node.Child private RubyNode arguments0_;
            /**
             * This flag is compilation-final, so the first unsupported value costs one
             * deoptimization. Later failures then throw without invalidating compiled code again.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private IOAllocatePrimitiveNodeGen(RubyNode[] arguments) {
                // A null or too-short argument array leaves the child null rather than throwing at
                // construction time. A missing child only fails later, when execute reaches it.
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
                    // Only a DynamicObject is accepted. Any other result surfaces as
                    // UnexpectedResultException and is reported as an unsupported specialization,
                    // not coerced.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return allocate(frameValue, arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * The flag is set after the transfer to the interpreter. The write must not happen
             * inside compiled code, which treats the field as a constant.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception carries the child nodes and the values they actually produced, so
                // the error can name the argument that did not match.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }
        }
    }

    @GeneratedBy(IOPrimitiveNodes.IOConnectPipeNode.class)
    public static final class IOConnectPipeNodeFactory implements NodeFactory<IOPrimitiveNodes.IOConnectPipeNode> {

        private static IOConnectPipeNodeFactory iOConnectPipeNodeFactoryInstance;

        private IOConnectPipeNodeFactory() {
        }

        @Override
        public Class<IOPrimitiveNodes.IOConnectPipeNode> getNodeClass() {
            return IOPrimitiveNodes.IOConnectPipeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public IOPrimitiveNodes.IOConnectPipeNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IOPrimitiveNodes.IOConnectPipeNode> getInstance() {
            if (iOConnectPipeNodeFactoryInstance == null) {
                iOConnectPipeNodeFactoryInstance = new IOConnectPipeNodeFactory();
            }
            return iOConnectPipeNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOConnectPipeNode create(RubyNode[] arguments) {
            return new IOConnectPipeNodeGen(arguments);
        }

        @GeneratedBy(IOPrimitiveNodes.IOConnectPipeNode.class)
        public static final class IOConnectPipeNodeGen extends IOPrimitiveNodes.IOConnectPipeNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private IOConnectPipeNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second argument is still evaluated, as a plain Object, before throwing.
                    // This keeps side effects identical to the success path and gives the
                    // exception both values.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = this.arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Here the first value was already typed successfully, so it is passed along
                    // as-is beside the raw result of the second.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                return connectPipe(arguments0Value_, arguments1Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }
        }
    }

    @GeneratedBy(IOPrimitiveNodes.IOOpenPrimitiveNode.class)
    public static final class IOOpenPrimitiveNodeFactory implements NodeFactory<IOPrimitiveNodes.IOOpenPrimitiveNode> {

        private static IOOpenPrimitiveNodeFactory iOOpenPrimitiveNodeFactoryInstance;

        private IOOpenPrimitiveNodeFactory() {
        }

        @Override
        public Class<IOPrimitiveNodes.IOOpenPrimitiveNode> getNodeClass() {
            return IOPrimitiveNodes.IOOpenPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>>asList(RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public IOPrimitiveNodes.IOOpenPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IOPrimitiveNodes.IOOpenPrimitiveNode> getInstance() {
            if (iOOpenPrimitiveNodeFactoryInstance == null) {
                iOOpenPrimitiveNodeFactoryInstance = new IOOpenPrimitiveNodeFactory();
            }
            return iOOpenPrimitiveNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOOpenPrimitiveNode create(RubyNode[] arguments) {
            return new IOOpenPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(IOPrimitiveNodes.IOOpenPrimitiveNode.class)
        public static final class IOOpenPrimitiveNodeGen extends IOPrimitiveNodes.IOOpenPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            /**
             * These fields record what each integer child has produced so far. Null means not yet
             * observed, int.class means a primitive int was always seen, and Object.class means
             * the generic path is in use. The state only moves from null toward Object.class,
             * never back.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;
            /**
             * The specialization chain starts uninitialized. On first execution it rewrites itself
             * into OpenNode_ or a polymorphic chain, and the node cost reported above follows that
             * state.
             */
            @Node.Child private BaseNode_ specialization_;

            private IOOpenPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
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
                // The result is unboxed by a cast in the base chain. A non-Integer result from a
                // fallback path would throw ClassCastException here.
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization nodes still point at the old root. updateRoot
                // rebinds them to the copy so its children are the ones read.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(IOPrimitiveNodes.IOOpenPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IOOpenPrimitiveNodeGen root;

                BaseNode_(IOOpenPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (IOOpenPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_, this.root.arguments1_, this.root.arguments2_};
                }

                /**
                 * This entry point is used when the chain re-specializes with already evaluated
                 * values. It must not re-execute the children, or their side effects would repeat.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    return (int) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The check order mirrors the guards of open(DynamicObject, int, int). The
                    // path must be a DynamicObject, both other arguments implicit integers, and
                    // the path a Ruby string. Anything else returns null, meaning no
                    // specialization matches and the caller reports it as unsupported.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            if (RubyTypesGen.isImplicitInteger(arguments2Value)) {
                                if (RubyGuards.isRubyString(arguments0Value_)) {
                                    // The concrete implicit-integer classes of the values seen now
                                    // are captured. Later values of another representation fall
                                    // through to the next node instead of being coerced wrongly.
                                    return OpenNode_.create(this.root, arguments1Value, arguments2Value);
                                }
                            }
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        // This is the fast path once only ints have been observed. A later non-int
                        // value throws UnexpectedResultException, which widens the recorded type
                        // to Object.class for good.
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments1Type_ == null) {
                            // The first execution always happens in the interpreter. Writing the
                            // compilation-final type field from compiled code would be invalid.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type$ = Object.class;
                            try {
                                Object value$ = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                if (value$ instanceof Integer) {
                                    type$ = int.class;
                                }
                                else type$ = Object.class;
                                return value$;
                            } finally {
                                // The write sits in finally so the type is recorded even when the
                                // child throws. That keeps the node from staying uninitialized and
                                // deoptimizing on every call.
                                this.root.arguments1Type_ = type$;
                            }
                        }
                        return this.root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Widening is permanent. Once a non-int appears, the child is always
                        // executed generically and boxed values are accepted.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = this.root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type$ = Object.class;
                            try {
                                Object value$ = this.root.arguments2_.execute((VirtualFrame) frameValue);
                                if (value$ instanceof Integer) {
                                    type$ = int.class;
                                }
                                else type$ = Object.class;
                                return value$;
                            } finally {
                                this.root.arguments2Type_ = type$;
                            }
                        }
                        return this.root.arguments2_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(IOPrimitiveNodes.IOOpenPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOOpenPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE places the uninitialized node last in the chain's
                    // ordering, so concrete specializations are always tried before it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // uninitialized() picks and installs a specialization and then runs it. The
                    // cast to int assumes open returns an int on every successful path.
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOOpenPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(IOPrimitiveNodes.IOOpenPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IOOpenPrimitiveNodeGen root) {
                    // Index 0 keeps the polymorphic head in front of all concrete specializations
                    // in the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // polymorphicMerge puts the newly created specialization into the chain behind
                    // this head instead of replacing the head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    // The children are evaluated once here and the values are handed down the
                    // chain, so no specialization re-runs a child.
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOOpenPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "open(DynamicObject, int, int)", value = IOPrimitiveNodes.IOOpenPrimitiveNode.class)
            private static final class OpenNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                /**
                 * Index 1 orders this open specialization after the polymorphic head and before
                 * the uninitialized tail.
                 */
                OpenNode_(IOOpenPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two open specializations count as the same only if both recorded integer
                    // representations match. For example, an int-typed path and a long-typed one
                    // stay as separate chain entries.
                    return super.isSame(other) && this.arguments1ImplicitType == ((OpenNode_) other).arguments1ImplicitType && this.arguments2ImplicitType == ((OpenNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Each failure branch below still evaluates the remaining children in
                        // order before passing everything to the next node. No argument is skipped
                        // or evaluated twice.
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the recorded representation is already primitive int, the child is
                        // asked for an int directly. Otherwise the value is fetched generically
                        // and converted to the representation captured at specialization time.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        if (this.arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, this.arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // By this point the first two values are already typed, so only the failed
                        // third value is passed raw.
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The string guard is checked last, after all children have run. A
                    // DynamicObject that is not a Ruby string therefore still has every argument
                    // evaluated before falling through.
                    if (RubyGuards.isRubyString(arguments0Value_)) {
                        return this.root.open(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // This is the slow-path re-check on values that were already evaluated. It
                        // uses the same captured implicit types so the choice matches the fast
                        // path in executeInt.
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                            if (RubyTypesGen.isImplicitInteger(arguments2Value, this.arguments2ImplicitType)) {
                                int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, this.arguments2ImplicitType);
                                if (RubyGuards.isRubyString(arguments0Value_)) {
                                    return this.root.open(arguments0Value_, arguments1Value_, arguments2Value_);
                                }
                            }
                        }
                    }
                    // When the guards do not hold, the values go down the chain unchanged. That
                    // ends at the uninitialized node, which may add a specialization or report an
                    // unsupported combination.
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(IOOpenPrimitiveNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new OpenNode_(root, arguments1Value, arguments2Value);
                }
            }
        }
    }
}
