package org.jruby.truffle.core.time;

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

import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(TimeNodes.class)
public final class TimeNodesFactory {

    public static List<NodeFactory<? extends RubyNode>> getFactories() {
        // Every Time node factory is listed here in one fixed order.
        return Arrays.<NodeFactory<? extends RubyNode>>asList(org.jruby.truffle.core.time.TimeNodesFactory.InitializeCopyNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.InternalGMTNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.InternalOffsetNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.LocalTimeNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.AddInternalNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.DupInternalNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.GmTimeNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.GmtNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.InternalOffsetCoreNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.AllocateNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.TimeSNowPrimitiveNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.TimeSSpecificPrimitiveNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.TimeSecondsPrimitiveNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.TimeUSecondsPrimitiveNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.TimeDecomposePrimitiveNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.TimeStrftimePrimitiveNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.TimeSFromArrayPrimitiveNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.TimeNSecondsPrimitiveNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.TimeSetNSecondsPrimitiveNodeFactory.getInstance(), org.jruby.truffle.core.time.TimeNodesFactory.TimeUTCOffsetPrimitiveNodeFactory.getInstance());
    }

    @GeneratedBy(TimeNodes.InitializeCopyNode.class)
    public static final class InitializeCopyNodeFactory implements NodeFactory<TimeNodes.InitializeCopyNode> {

        private static org.jruby.truffle.core.time.TimeNodesFactory.InitializeCopyNodeFactory initializeCopyNodeFactoryInstance;

        private InitializeCopyNodeFactory() {
        }

        @Override
        public Class<TimeNodes.InitializeCopyNode> getNodeClass() {
            return TimeNodes.InitializeCopyNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // The node runs two children, but it is built from a single RubyNode array.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TimeNodes.InitializeCopyNode createNode(java.lang.Object... arguments) {
            // Exactly one argument is accepted, a RubyNode array or null. Anything else is
            // rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * The factory is created on the first call and reused after that.
         */
        public static NodeFactory<TimeNodes.InitializeCopyNode> getInstance() {
            if (initializeCopyNodeFactoryInstance == null) {
                initializeCopyNodeFactoryInstance = new org.jruby.truffle.core.time.TimeNodesFactory.InitializeCopyNodeFactory();
            }

            return initializeCopyNodeFactoryInstance;
        }

        public static TimeNodes.InitializeCopyNode create(RubyNode[] arguments) {
            return new org.jruby.truffle.core.time.TimeNodesFactory.InitializeCopyNodeFactory.InitializeCopyNodeGen(arguments);
        }

        @GeneratedBy(TimeNodes.InitializeCopyNode.class)
        public static final class InitializeCopyNodeGen extends TimeNodes.InitializeCopyNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private InitializeCopyNodeGen(RubyNode[] arguments) {
                // A null array or a short array leaves the missing children null. createNode
                // passes a null array through.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // There is only one specialization, so the cost is always reported as monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    java.lang.Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Here the first value is already typed and is passed along unchanged with the
                    // unexpected second value.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // Only the second argument must be a Ruby Time. The first only has to be a
                // DynamicObject.
                if ((RubyGuards.isRubyTime(arguments1Value_))) {
                    return initializeCopy(arguments0Value_, arguments1Value_);
                }
                throw unsupported(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                // The flag flips once and is never reset. Only the first unsupported call
                // invalidates compiled code, and later ones throw without another deoptimization.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception lists this node, its children in argument order and the values
                // that matched no specialization.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

        }
    }

    @GeneratedBy(TimeNodes.InternalGMTNode.class)
    public static final class InternalGMTNodeFactory implements NodeFactory<TimeNodes.InternalGMTNode> {

        private static org.jruby.truffle.core.time.TimeNodesFactory.InternalGMTNodeFactory internalGMTNodeFactoryInstance;

        private InternalGMTNodeFactory() {
        }

        @Override
        public Class<TimeNodes.InternalGMTNode> getNodeClass() {
            return TimeNodes.InternalGMTNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class));
        }

        @Override
        public TimeNodes.InternalGMTNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return create((RubyNode) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TimeNodes.InternalGMTNode> getInstance() {
            if (internalGMTNodeFactoryInstance == null) {
                internalGMTNodeFactoryInstance = new org.jruby.truffle.core.time.TimeNodesFactory.InternalGMTNodeFactory();
            }

            return internalGMTNodeFactoryInstance;
        }

        public static TimeNodes.InternalGMTNode create(RubyNode self) {
            return new org.jruby.truffle.core.time.TimeNodesFactory.InternalGMTNodeFactory.InternalGMTNodeGen(self);
        }

        @GeneratedBy(TimeNodes.InternalGMTNode.class)
        public static final class InternalGMTNodeGen extends TimeNodes.InternalGMTNode {

            @Node.Child private RubyNode self_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private InternalGMTNodeGen(RubyNode self) {
                this.self_ = self;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                // The boolean result is boxed when called through the generic execute.
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject selfValue_;
                try {
                    selfValue_ = self_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A self that is not a DynamicObject has no matching specialization.
                    throw unsupported(ex.getResult());
                }
                return internalGMT(selfValue_);
            }

            private UnsupportedSpecializationException unsupported(java.lang.Object selfValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.self_}, selfValue);
            }

        }
    }

    @GeneratedBy(TimeNodes.InternalOffsetNode.class)
    public static final class InternalOffsetNodeFactory implements NodeFactory<TimeNodes.InternalOffsetNode> {

        private static org.jruby.truffle.core.time.TimeNodesFactory.InternalOffsetNodeFactory internalOffsetNodeFactoryInstance;

        private InternalOffsetNodeFactory() {
        }

        @Override
        public Class<TimeNodes.InternalOffsetNode> getNodeClass() {
            return TimeNodes.InternalOffsetNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode.class));
        }

        @Override
        public TimeNodes.InternalOffsetNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode)) {
                return create((RubyNode) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TimeNodes.InternalOffsetNode> getInstance() {
            if (internalOffsetNodeFactoryInstance == null) {
                internalOffsetNodeFactoryInstance = new org.jruby.truffle.core.time.TimeNodesFactory.InternalOffsetNodeFactory();
            }

            return internalOffsetNodeFactoryInstance;
        }

        public static TimeNodes.InternalOffsetNode create(RubyNode self) {
            return new org.jruby.truffle.core.time.TimeNodesFactory.InternalOffsetNodeFactory.InternalOffsetNodeGen(self);
        }

        @GeneratedBy(TimeNodes.InternalOffsetNode.class)
        public static final class InternalOffsetNodeGen extends TimeNodes.InternalOffsetNode {

            @Node.Child private RubyNode self_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private InternalOffsetNodeGen(RubyNode self) {
                this.self_ = self;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
                DynamicObject selfValue_;
                try {
                    selfValue_ = self_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return internalOffset(selfValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(java.lang.Object selfValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.self_}, selfValue);
            }

        }
    }

    @GeneratedBy(TimeNodes.LocalTimeNode.class)
    public static final class LocalTimeNodeFactory implements NodeFactory<TimeNodes.LocalTimeNode> {

        private static org.jruby.truffle.core.time.TimeNodesFactory.LocalTimeNodeFactory localTimeNodeFactoryInstance;

        private LocalTimeNodeFactory() {
        }

        @Override
        public Class<TimeNodes.LocalTimeNode> getNodeClass() {
            return TimeNodes.LocalTimeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TimeNodes.LocalTimeNode createNode(java.lang.Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TimeNodes.LocalTimeNode> getInstance() {
            if (localTimeNodeFactoryInstance == null) {
                localTimeNodeFactoryInstance = new org.jruby.truffle.core.time.TimeNodesFactory.LocalTimeNodeFactory();
            }

            return localTimeNodeFactoryInstance;
        }

        public static TimeNodes.LocalTimeNode create(RubyNode[] arguments) {
            return new org.jruby.truffle.core.time.TimeNodesFactory.LocalTimeNodeFactory.LocalTimeNodeGen(arguments);
        }

        @GeneratedBy(TimeNodes.LocalTimeNode.class)
        public static final class LocalTimeNodeGen extends TimeNodes.LocalTimeNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Null until the second argument first runs, then the Java type it is read as: int,
             * long or Object.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            /**
             * Head of the specialization chain. It starts uninitialized and is replaced as
             * argument types are seen.
             */
            @Node.Child private LocalTimeNodeGen.BaseNode_ specialization_;

            private LocalTimeNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = LocalTimeNodeGen.UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost reflects whichever chain head is installed, uninitialized, monomorphic
                // or polymorphic.
                return specialization_.getNodeCost();
            }

            @Override
            public java.lang.Object execute(VirtualFrame frameValue) {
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
                // After copying, the specialization chain is updated so its root fields refer to
                // the copy, not to the node it was copied from.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TimeNodes.LocalTimeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected LocalTimeNodeGen root;

                BaseNode_(LocalTimeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // The cast assumes this chain only ever belongs to a LocalTimeNodeGen.
                    this.root = (LocalTimeNodeGen) root;
                }

                /**
                 * Children are listed in the same order as the argument values, for error
                 * reporting.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public final java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    // The frame arrives as a plain Frame and is cast back to VirtualFrame, which
                    // every execute method here expects.
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value);

                public java.lang.Object execute(VirtualFrame frameValue) {
                    // The first child is always executed before the second one.
                    java.lang.Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    java.lang.Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // The cast holds because every specialization in this chain returns a
                    // DynamicObject.
                    return (DynamicObject) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    // This picks the specialization for values that reached the chain's end.
                    // NotProvided is tested before the implicit-long check, so an omitted offset
                    // always uses Localtime0.
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof NotProvided) {
                            return LocalTimeNodeGen.Localtime0Node_.create(root);
                        }
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return LocalTimeNodeGen.Localtime1Node_.create(root, arguments1Value);
                        }
                    }
                    // Null means no specialization accepts this combination, for example when the
                    // first value is not a DynamicObject.
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return LocalTimeNodeGen.PolymorphicNode_.create(root);
                }

                protected final LocalTimeNodeGen.BaseNode_ getNext() {
                    return (LocalTimeNodeGen.BaseNode_) next;
                }

                // Executes the second argument, remembering on first use whether it yields int, long or another object.
                protected final java.lang.Object executeArguments1_(Frame frameValue) {
                    // The remembered type in arguments1Type_ only moves from null to int, long or
                    // Object, or from int or long to Object. Once it is Object it stays Object, so
                    // the second argument never goes back to a typed execute.
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The first run leaves compiled code before writing arguments1Type_,
                            // because that field is compilation-final and compiled code treats its
                            // value as a constant.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else if (value instanceof Long) {
                                    type = long.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // This runs in a finally block so a type is recorded even when the
                                // child throws. In that case type still holds its starting value,
                                // Object.class, and later runs use the generic execute.
                                root.arguments1Type_ = type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child returned something other than the remembered int or long. The
                        // cache widens to Object, and the value already produced is returned so
                        // the child is not executed twice.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            @GeneratedBy(TimeNodes.LocalTimeNode.class)
            private static final class UninitializedNode_ extends LocalTimeNodeGen.BaseNode_ {

                UninitializedNode_(LocalTimeNodeGen root) {
                    // The largest index keeps this node at the end of the chain, behind every real
                    // specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    // The first call with any values lands here and triggers specialization. The
                    // result must be a DynamicObject, because every localtime overload returns
                    // one.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static LocalTimeNodeGen.BaseNode_ create(LocalTimeNodeGen root) {
                    return new LocalTimeNodeGen.UninitializedNode_(root);
                }

            }
            @GeneratedBy(TimeNodes.LocalTimeNode.class)
            private static final class PolymorphicNode_ extends LocalTimeNodeGen.BaseNode_ {

                PolymorphicNode_(LocalTimeNodeGen root) {
                    // Index 0 puts the polymorphic head before Localtime0 (index 1) and Localtime1
                    // (index 2).
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    // The polymorphic head does no matching itself and forwards the values to the
                    // first real specialization.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static LocalTimeNodeGen.BaseNode_ create(LocalTimeNodeGen root) {
                    return new LocalTimeNodeGen.PolymorphicNode_(root);
                }

            }
            @GeneratedBy(methodName = "localtime(VirtualFrame, DynamicObject, NotProvided)", value = TimeNodes.LocalTimeNode.class)
            private static final class Localtime0Node_ extends LocalTimeNodeGen.BaseNode_ {

                Localtime0Node_(LocalTimeNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof NotProvided) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        org.jruby.truffle.language.NotProvided arguments1Value_ = (org.jruby.truffle.language.NotProvided) arguments1Value;
                        // An omitted offset uses the localtime overload that also takes the frame.
                        return root.localtime(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static LocalTimeNodeGen.BaseNode_ create(LocalTimeNodeGen root) {
                    return new LocalTimeNodeGen.Localtime0Node_(root);
                }

            }
            @GeneratedBy(methodName = "localtime(DynamicObject, long)", value = TimeNodes.LocalTimeNode.class)
            private static final class Localtime1Node_ extends LocalTimeNodeGen.BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                Localtime1Node_(LocalTimeNodeGen root, java.lang.Object arguments1Value) {
                    super(root, 2);
                    // The implicit source type, int or long, is fixed by the first value seen and
                    // decides how later calls read the second child.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two Localtime1 nodes count as the same only if they read the same source
                    // type. An int-fed node and a long-fed node can therefore sit side by side in
                    // the chain.
                    return super.isSame(other) && this.arguments1ImplicitType == ((LocalTimeNodeGen.Localtime1Node_) other).arguments1ImplicitType;
                }

                @Override
                public java.lang.Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The second child is still executed before handing both values down the
                        // chain, so argument order is kept even on this fallback path.
                        java.lang.Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = root.arguments1_.executeLong(frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            // An int offset is widened, e.g. 3600 becomes 3600L, before the long
                            // overload of localtime is called.
                            arguments1Value_ = RubyTypes.promoteToLong(root.arguments1_.executeInteger(frameValue));
                        } else {
                            // Any other recorded source type goes through the shared cached
                            // execute. If the value no longer fits that type, expectImplicitLong
                            // throws, and control reaches the next catch.
                            java.lang.Object arguments1ValueRaw = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1ValueRaw, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The next node receives the first value that was already evaluated and
                        // the raw second value, so neither child runs again.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.localtime(arguments0Value_, arguments1Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, java.lang.Object arguments0Value, java.lang.Object arguments1Value) {
                    // The value must still match the source type this node recorded, not just any
                    // type convertible to long.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_;
                        arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        // This overload takes no frame, unlike the NotProvided case.
                        return root.localtime(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static LocalTimeNodeGen.BaseNode_ create(LocalTimeNodeGen root, java.lang.Object arguments1Value) {
                    return new LocalTimeNodeGen.Localtime1Node_(root, arguments1Value);
                }

            }
        }
    }
}
