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
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    @GeneratedBy(TrufflePosixNodes.UtimesNode.class)
    public static final class UtimesNodeFactory implements NodeFactory<TrufflePosixNodes.UtimesNode> {

        private UtimesNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.UtimesNode> getNodeClass() {
            return TrufflePosixNodes.UtimesNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>> asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.UtimesNode createNode(Object... arguments) {
            // Only a single argument that is a RubyNode array or null is accepted; any other shape
            // is rejected rather than guessed at.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrufflePosixNodes.UtimesNode> getInstance() {
            // Lazy creation without synchronization; two threads racing here may each build an
            // instance, which is harmless because the factory holds no state.
            if (utimesNodeFactoryInstance == null) {
                    utimesNodeFactoryInstance = new UtimesNodeFactory();

            }
            return utimesNodeFactoryInstance;
        }

        public static TrufflePosixNodes.UtimesNode create(RubyNode[] arguments) {
            return new UtimesNodeFactory.UtimesNodeGen(arguments);
        }

        private static UtimesNodeFactory utimesNodeFactoryInstance;

        @GeneratedBy(TrufflePosixNodes.UtimesNode.class)
        public static final class UtimesNodeGen extends TrufflePosixNodes.UtimesNode {
            @Child
            private RubyNode arguments0_;
            @Child
            private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private UtimesNodeGen(RubyNode[] arguments) {
                // A null or short arguments array leaves the child null; execution then fails on
                // first use, so callers must supply enough argument nodes.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = (arguments != null && 1 < arguments.length) ? arguments[1] : null;
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                // This node has a single fixed specialization and never rewrites itself, so it
                // always reports MONOMORPHIC.
                return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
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
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated before failing so its side effects
                    // happen in argument order and the exception carries both values.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Only the second value is wrong here; the first is passed along as already
                    // evaluated so the exception reports both operands.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // Both guards must hold together; a DynamicObject that is not a Ruby string, or
                // not a pointer, falls through to the unsupported error rather than calling
                // utimes.
                if (RubyGuards.isRubyString(arguments0Value_) && RubyGuards.isRubyPointer(arguments1Value_)) {
                    return utimes(arguments0Value_, arguments1Value_);
                }
                throw unsupported(arguments0Value_, arguments1Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                // The flag makes the first failure deoptimize and invalidate compiled code once;
                // later failures just build the exception without another transfer to the
                // interpreter.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_, arguments1_ }, arguments0Value, arguments1Value);
            }
        }
    }

    @GeneratedBy(TrufflePosixNodes.MkdirNode.class)
    public static final class MkdirNodeFactory implements NodeFactory<TrufflePosixNodes.MkdirNode> {

        private MkdirNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.MkdirNode> getNodeClass() {
            return TrufflePosixNodes.MkdirNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>> asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.MkdirNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrufflePosixNodes.MkdirNode> getInstance() {
            if (mkdirNodeFactoryInstance == null) {
                    mkdirNodeFactoryInstance = new MkdirNodeFactory();

            }
            return mkdirNodeFactoryInstance;
        }

        public static TrufflePosixNodes.MkdirNode create(RubyNode[] arguments) {
            return new MkdirNodeFactory.MkdirNodeGen(arguments);
        }

        private static MkdirNodeFactory mkdirNodeFactoryInstance;

        @GeneratedBy(TrufflePosixNodes.MkdirNode.class)
        public static final class MkdirNodeGen extends TrufflePosixNodes.MkdirNode implements SpecializedNode {
            @Child
            private RubyNode arguments0_;
            @Child
            private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal
            private Class<?> arguments1Type_;
            @Child
            private BaseNode_ specialization_;

            private MkdirNodeGen(RubyNode[] arguments) {
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
                this.arguments1_ = (arguments != null && 1 < arguments.length) ? arguments[1] : null;
                // The node starts uninitialized and rewrites this child to a concrete or
                // polymorphic specialization on the first executions.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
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
                // After copying, the specialization chain must point at the new root, otherwise
                // the copy would read children of the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.MkdirNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                /**
                 * Compilation-final so compiled code can fold the root reference; it is only
                 * changed through setRoot during copying.
                 */
                @CompilerDirectives.CompilationFinal protected MkdirNodeGen root;
                BaseNode_(MkdirNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node newRoot) {
                    this.root = (MkdirNodeGen) newRoot;
                }
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeInt_((VirtualFrame)frameValue, arguments0Value, arguments1Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);

                    return executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }


                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // The cast assumes every specialization yields an int; an unboxing failure
                    // here would surface as a ClassCastException or NullPointerException.
                    return (int) execute(frameValue);
                }

                /**
                 * Decides which specialization to install for the observed values; returning null
                 * means no specialization matches and the DSL reports the values as unsupported.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // The mode is matched by implicit integer conversion, so any value the
                        // Ruby type system can widen to int qualifies, not just boxed Integer.
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            if (RubyGuards.isRubyString(arguments0Value_)) {
                                return MkdirNode_.create(root, arguments1Value);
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
                 * Profiles the second child's result type: the first run records int or Object,
                 * and later runs use the cheaper primitive path while it keeps holding.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type__ = root.arguments1Type_;
                    try {
                        if (arguments1Type__ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type__ == null) {
                            // The first execution has no profile yet, so compiled code is
                            // invalidated and the type is learned in the interpreter.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type_ = Object.class;
                            try {
                                Object arguments1Value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (arguments1Value instanceof Integer) {
                                    type_ = int.class;
                                } else {
                                    type_ = Object.class;
                                }
                                return arguments1Value;
                            } finally {
                                // Set in finally so the profile is recorded even if the child
                                // throws, preventing repeated deoptimization on every later call.
                                root.arguments1Type_ = type_;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A non-int result broke the int profile; widening to Object stops the
                        // fast path from being tried again and the boxed value is returned
                        // unchanged.
                        root.arguments1Type_ = Object.class;
                        Object arguments1Value_ = ex.getResult();

                        return arguments1Value_;
                    }
                }
            }

            @GeneratedBy(TrufflePosixNodes.MkdirNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(MkdirNodeGen root) {
                    // The maximum index keeps the uninitialized node last in the chain, after
                    // every installed specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MkdirNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(TrufflePosixNodes.MkdirNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(MkdirNodeGen root) {
                    // Index zero places the polymorphic node at the head so it dispatches to the
                    // specializations behind it.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);

                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MkdirNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(value = {TrufflePosixNodes.MkdirNode.class}, methodName = "mkdir(DynamicObject, int)")
            private static final class MkdirNode_ extends BaseNode_ {
                // Records which source type was converted to int when this specialization was
                // created; two instances with different source types are treated as distinct.
                private final Class<?> arguments1ImplicitType;
                MkdirNode_(MkdirNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && arguments1ImplicitType == ((MkdirNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // On a type mismatch the second operand is still evaluated so both values
                        // reach the next node in the chain in order.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // A plain int avoids boxing; other implicit types are executed generically
                        // and then converted, failing with UnexpectedResultException if the value
                        // no longer matches.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (RubyGuards.isRubyString(arguments0Value_)) {
                        return root.mkdir(arguments0Value_, arguments1Value_);
                    }
                    // The values were typed correctly but the string guard failed, so dispatch
                    // continues down the chain with them already evaluated.
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Uses the recorded source type so this node only accepts values of the
                        // same kind it was specialized for.
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                            if (RubyGuards.isRubyString(arguments0Value_)) {
                                return root.mkdir(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MkdirNodeGen root, Object arguments1Value) {
                    return new MkdirNode_(root, arguments1Value);
                }
            }
        }
    }

    @GeneratedBy(TrufflePosixNodes.ChdirNode.class)
    public static final class ChdirNodeFactory implements NodeFactory<TrufflePosixNodes.ChdirNode> {

        private ChdirNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.ChdirNode> getNodeClass() {
            return TrufflePosixNodes.ChdirNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.<Class<?>> asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.ChdirNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrufflePosixNodes.ChdirNode> getInstance() {
            if (chdirNodeFactoryInstance == null) {
                    chdirNodeFactoryInstance = new ChdirNodeFactory();

            }
            return chdirNodeFactoryInstance;
        }

        public static TrufflePosixNodes.ChdirNode create(RubyNode[] arguments) {
            return new ChdirNodeFactory.ChdirNodeGen(arguments);
        }

        private static ChdirNodeFactory chdirNodeFactoryInstance;

        @GeneratedBy(TrufflePosixNodes.ChdirNode.class)
        public static final class ChdirNodeGen extends TrufflePosixNodes.ChdirNode {
            @Child
            private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal
            private boolean seenUnsupported0;

            private ChdirNodeGen(RubyNode[] arguments) {
                // With no argument nodes the child stays null and execution fails on first use.
                this.arguments0_ = (arguments != null && 0 < arguments.length) ? arguments[0] : null;
            }

            @Override
            public com.oracle.truffle.api.nodes.NodeCost getCost() {
                return com.oracle.truffle.api.nodes.NodeCost.MONOMORPHIC;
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
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Any result that is not a DynamicObject cannot satisfy the string guard, so
                    // it is reported as unsupported immediately.
                    throw unsupported(ex.getResult());
                }
                if (RubyGuards.isRubyString(arguments0Value_)) {
                    return chdir(arguments0Value_);
                }
                throw unsupported(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                // Deoptimizes only on the first unsupported value; the flag is compilation-final
                // so compiled code folds the check afterwards.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { arguments0_ }, arguments0Value);
            }
        }
    }
}
