package org.jruby.truffle.core.rubinius;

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
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(IOPrimitiveNodes.class)
public final class IOPrimitiveNodesFactory {

    @GeneratedBy(IOPrimitiveNodes.IOSysReadPrimitiveNode.class)
    public static final class IOSysReadPrimitiveNodeFactory implements NodeFactory<IOPrimitiveNodes.IOSysReadPrimitiveNode> {

        private static IOSysReadPrimitiveNodeFactory iOSysReadPrimitiveNodeFactoryInstance;


        private IOSysReadPrimitiveNodeFactory() {
        }

        @Override
        public Class<IOPrimitiveNodes.IOSysReadPrimitiveNode> getNodeClass() {
            return IOPrimitiveNodes.IOSysReadPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public IOPrimitiveNodes.IOSysReadPrimitiveNode createNode(Object... arguments) {
            // Accepts a single RubyNode array or null; any other shape of arguments is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazy singleton without synchronization: concurrent first calls may each build an
         * instance, which is harmless because the factory holds no state.
         */
        public static NodeFactory<IOPrimitiveNodes.IOSysReadPrimitiveNode> getInstance() {
            if (iOSysReadPrimitiveNodeFactoryInstance == null) {
                iOSysReadPrimitiveNodeFactoryInstance = new IOSysReadPrimitiveNodeFactory();
            }
            return iOSysReadPrimitiveNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOSysReadPrimitiveNode create(RubyNode[] arguments) {
            return new IOSysReadPrimitiveNodeFactory.IOSysReadPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(IOPrimitiveNodes.IOSysReadPrimitiveNode.class)
        public static final class IOSysReadPrimitiveNodeGen extends IOPrimitiveNodes.IOSysReadPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private BaseNode_ specialization_;

            private IOSysReadPrimitiveNodeGen(RubyNode[] arguments) {
                // A null or short argument array leaves the missing child null; executing such a
                // node would then fail when that child is read.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization chain is pointed at the new root so its nodes
                // read the copy's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(IOPrimitiveNodes.IOSysReadPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IOSysReadPrimitiveNodeFactory.IOSysReadPrimitiveNodeGen root;

                BaseNode_(IOSysReadPrimitiveNodeFactory.IOSysReadPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (IOSysReadPrimitiveNodeFactory.IOSysReadPrimitiveNodeGen) root;
                }

                /**
                 * Lists the children in argument order for the specialization framework; the order
                 * must match the execute signature.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);


                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    return (DynamicObject)execute(frameValue);
                }

                /**
                 * Picks the specialization for the observed values. Only a DynamicObject receiver
                 * with a length convertible to int qualifies; null means no specialization
                 * applies, which the specialization machinery handles as an unsupported
                 * combination.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        return SysreadNode_.create(root, arguments1Value);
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
                 * Reads the length argument using the type it has settled on: int after the first
                 * result was an Integer, otherwise Object; the type is recorded on the root so
                 * every specialization shares it.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // The first execution is never compiled, so the type can be measured
                            // here and fixed for compiled code. Invalidation discards compiled
                            // code that assumed the unset state.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> resultType = Object.class;
                            try {
                                Object $result = root.arguments1_.execute((VirtualFrame) frameValue);
                                if ($result instanceof Integer) {
                                    resultType = int.class;
                                } else {
                                    resultType = Object.class;
                                }
                                return $result;
                            } finally {
                                root.arguments1Type_ = resultType;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(IOPrimitiveNodes.IOSysReadPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOSysReadPrimitiveNodeFactory.IOSysReadPrimitiveNodeGen root) {
                    // Integer.MAX_VALUE marks the uninitialized node as the end of the chain,
                    // where new specializations are inserted.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOSysReadPrimitiveNodeFactory.IOSysReadPrimitiveNodeGen root) {
                    return new IOSysReadPrimitiveNodeFactory.IOSysReadPrimitiveNodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(IOPrimitiveNodes.IOSysReadPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IOSysReadPrimitiveNodeFactory.IOSysReadPrimitiveNodeGen root) {
                    // Depth 0 places the polymorphic node at the head of the chain; it only
                    // delegates to the specializations behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOSysReadPrimitiveNodeFactory.IOSysReadPrimitiveNodeGen root) {
                    return new IOSysReadPrimitiveNodeFactory.IOSysReadPrimitiveNodeGen.PolymorphicNode_(root);
                }
            }

            // Specialization for sysread with a length that is implicitly convertible to int.
            @GeneratedBy(methodName = "sysread(DynamicObject, int)", value = IOPrimitiveNodes.IOSysReadPrimitiveNode.class)
            private static final class SysreadNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                /**
                 * The implicit int source type is fixed from the first value seen, so this node
                 * handles only that source type; a length of another convertible type makes a
                 * separate node.
                 */
                SysreadNode_(IOSysReadPrimitiveNodeFactory.IOSysReadPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two sysread nodes count as the same only if they convert from the same
                    // source type, which keeps a node per implicit type in a polymorphic chain.
                    return super.isSame(other) && this.arguments1ImplicitType == ((SysreadNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                /**
                 * Fast path: evaluates the children with typed execute methods and calls sysread
                 * directly. Any mismatch hands the already computed values to the next node in the
                 * chain instead of re-executing children, which could repeat side effects.
                 */
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The receiver was not a DynamicObject, but the length child must still
                        // run exactly once before passing both values on.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // With an int source the child is asked for an int directly; any other
                        // source type is read generically and converted, throwing if it does not
                        // match the recorded type.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.sysread(arguments0Value_, arguments1Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The loop runs at most once; break falls through to the next node when the
                    // guard fails.
                    while (true) {
                        if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                            DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                            return root.sysread(arguments0Value_, arguments1Value_);
                        }
                        break;
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(IOSysReadPrimitiveNodeFactory.IOSysReadPrimitiveNodeGen root, Object arguments1Value) {
                    return new IOSysReadPrimitiveNodeFactory.IOSysReadPrimitiveNodeGen.SysreadNode_(root, arguments1Value);
                }
            }
        }
    }

    @GeneratedBy(IOPrimitiveNodes.IOSelectPrimitiveNode.class)
    public static final class IOSelectPrimitiveNodeFactory implements NodeFactory<IOPrimitiveNodes.IOSelectPrimitiveNode> {

        private static IOSelectPrimitiveNodeFactory iOSelectPrimitiveNodeFactoryInstance;


        private IOSelectPrimitiveNodeFactory() {
        }

        @Override
        public Class<IOPrimitiveNodes.IOSelectPrimitiveNode> getNodeClass() {
            return IOPrimitiveNodes.IOSelectPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class, RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List[]{Arrays.asList(new Class[]{RubyNode[].class})});
        }

        @Override
        public IOPrimitiveNodes.IOSelectPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<IOPrimitiveNodes.IOSelectPrimitiveNode> getInstance() {
            if (iOSelectPrimitiveNodeFactoryInstance == null) {
                iOSelectPrimitiveNodeFactoryInstance = new IOSelectPrimitiveNodeFactory();
            }
            return iOSelectPrimitiveNodeFactoryInstance;
        }

        public static IOPrimitiveNodes.IOSelectPrimitiveNode create(RubyNode[] arguments) {
            return new IOSelectPrimitiveNodeFactory.IOSelectPrimitiveNodeGen(arguments);
        }

        @GeneratedBy(IOPrimitiveNodes.IOSelectPrimitiveNode.class)
        public static final class IOSelectPrimitiveNodeGen extends IOPrimitiveNodes.IOSelectPrimitiveNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private RubyNode arguments3_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments3Type_;
            @Child private BaseNode_ specialization_;

            private IOSelectPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            /**
             * Entry for callers that already hold evaluated values; it skips child evaluation and
             * dispatches straight on the arguments.
             */
            @Override
            public Object executeSelect(DynamicObject arguments0Value, DynamicObject arguments1Value, DynamicObject arguments2Value, Object arguments3Value) {
                return specialization_.execute1(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return specialization_.execute0(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(IOPrimitiveNodes.IOSelectPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected IOSelectPrimitiveNodeFactory.IOSelectPrimitiveNodeGen root;

                BaseNode_(IOSelectPrimitiveNodeFactory.IOSelectPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (IOSelectPrimitiveNodeFactory.IOSelectPrimitiveNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_, root.arguments2_, root.arguments3_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return execute_(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                public abstract Object execute_(Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value);


                public Object execute1(DynamicObject arguments0Value, DynamicObject arguments1Value, DynamicObject arguments2Value, Object arguments3Value) {
                    return execute_(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                /**
                 * All four children are evaluated in order before dispatch, so each one's side
                 * effects happen once per call, whichever specialization ends up running.
                 */
                public Object execute0(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    Object arguments3Value_ = executeArguments3_(frameValue);
                    return execute_(arguments0Value_, arguments1Value_, arguments2Value_, arguments3Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute0(frameValue);
                }

                /**
                 * Order matters: a nil timeout selects the general select specialization before
                 * any int timeout checks. With an int timeout, exactly one of the three sets must
                 * be an array and the other two nil or empty, checked readables, then writables,
                 * then errorables; a call where more than one set is an array matches none and
                 * returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    if (arguments0Value instanceof DynamicObject && arguments1Value instanceof DynamicObject && arguments2Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        if (arguments3Value instanceof DynamicObject) {
                            DynamicObject arguments3Value_ = (DynamicObject) arguments3Value;
                            // Only a nil timeout qualifies; a DynamicObject that is not nil falls
                            // through to the int checks, which it cannot pass.
                            if (root.isNil(arguments3Value_)) {
                                return SelectNode_.create(root);
                            }
                        }
                        if (RubyTypesGen.isImplicitInteger(arguments3Value)) {
                            if (RubyGuards.isRubyArray(arguments0Value_) && root.isNilOrEmpty(arguments1Value_) && root.isNilOrEmpty(arguments2Value_)) {
                                return SelectReadablesNode_.create(root, arguments3Value);
                            }
                            if (root.isNilOrEmpty(arguments0Value_) && RubyGuards.isRubyArray(arguments1Value_) && root.isNilOrEmpty(arguments2Value_)) {
                                return SelectWritablesNode_.create(root, arguments3Value);
                            }
                            if (root.isNilOrEmpty(arguments0Value_) && root.isNilOrEmpty(arguments1Value_) && RubyGuards.isRubyArray(arguments2Value_)) {
                                return SelectErrorablesNode_.create(root, arguments3Value);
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
                 * Same one-time type measurement as the sysread length, here for the timeout
                 * argument: int once the first value was an Integer, Object otherwise.
                 */
                protected final Object executeArguments3_(Frame frameValue) {
                    Class<?> arguments3Type_ = root.arguments3Type_;
                    try {
                        if (arguments3Type_ == int.class) {
                            return root.arguments3_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments3Type_ == null) {
                            // Runs only before the type is known; compiled code built on the unset
                            // state is discarded.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> resultType = Object.class;
                            try {
                                Object $result = root.arguments3_.execute((VirtualFrame) frameValue);
                                if ($result instanceof Integer) {
                                    resultType = int.class;
                                } else {
                                    resultType = Object.class;
                                }
                                return $result;
                            } finally {
                                // Set in finally so the measured type is recorded even if the
                                // child throws, defaulting to Object.
                                root.arguments3Type_ = resultType;
                            }
                        } else {
                            return root.arguments3_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // An int read that fails demotes the timeout type to Object permanently
                        // and returns the produced value unchanged.
                        root.arguments3Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(IOPrimitiveNodes.IOSelectPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(IOSelectPrimitiveNodeFactory.IOSelectPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    // No frame is available on this path, so specialization decisions here rely
                    // only on the argument values.
                    return uninitialized(null, arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IOSelectPrimitiveNodeFactory.IOSelectPrimitiveNodeGen root) {
                    return new IOSelectPrimitiveNodeFactory.IOSelectPrimitiveNodeGen.UninitializedNode_(root);
                }
            }

            @GeneratedBy(IOPrimitiveNodes.IOSelectPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(IOSelectPrimitiveNodeFactory.IOSelectPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value));
                }

                @Override
                public Object execute_(Object arguments0Value, Object arguments1Value, Object arguments2Value, Object arguments3Value) {
                    return getNext().execute_(arguments0Value, arguments1Value, arguments2Value, arguments3Value);
                }

                static BaseNode_ create(IOSelectPrimitiveNodeFactory.IOSelectPrimitiveNodeGen root) {
                    return new IOSelectPrimitiveNodeFactory.IOSelectPrimitiveNodeGen.PolymorphicNode_(root);
                }
            }
        }
    }
}
