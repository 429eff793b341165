package org.jruby.truffle.extra;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Factory and specialized node for the POSIX kill node, which takes three Ruby child nodes. The
 * specialized node uses the kill(int, int, DynamicObject) specialization only when the first two
 * arguments are implicit integers and the third is a Ruby string.
 */
@com.oracle.truffle.api.dsl.GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    @com.oracle.truffle.api.dsl.GeneratedBy(TrufflePosixNodes.KillNode.class)
    public static final class KillNodeFactory implements NodeFactory<TrufflePosixNodes.KillNode> {

        /**
         * The instance is created lazily without synchronization. Two threads racing on
         * getInstance may each build a factory, and either one is returned. The factory holds no
         * state, so either is equally usable.
         */
        private static KillNodeFactory killNodeFactoryInstance;

        private KillNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.KillNode> getNodeClass() {
            return TrufflePosixNodes.KillNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // There are three child nodes, executed in this order: two integer-like arguments,
            // then the string argument.
            return Arrays.asList(
                            org.jruby.truffle.language.RubyNode.class,
                            org.jruby.truffle.language.RubyNode.class,
                            org.jruby.truffle.language.RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            // The only constructor signature takes a single RubyNode array. createNode checks
            // arguments against this.
            return Arrays.asList(
                            Arrays.asList(
                                            org.jruby.truffle.language.RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.KillNode createNode(Object... arguments) {
            // A null array is accepted and passed on. The constructor then leaves all three
            // children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.language.RubyNode[])) {
                return create((org.jruby.truffle.language.RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TrufflePosixNodes.KillNode> getInstance() {
            // This check-then-assign is not atomic. See the note on the field.
            if (killNodeFactoryInstance == null) {
                killNodeFactoryInstance = new KillNodeFactory();
            }
            return killNodeFactoryInstance;
        }

        public static TrufflePosixNodes.KillNode create(org.jruby.truffle.language.RubyNode[] arguments) {
            return new KillNodeGen(arguments);
        }

        @com.oracle.truffle.api.dsl.GeneratedBy(TrufflePosixNodes.KillNode.class)
        public static final class KillNodeGen extends TrufflePosixNodes.KillNode implements com.oracle.truffle.api.dsl.internal.SpecializedNode {

            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.language.RubyNode arguments0_;
            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.language.RubyNode arguments1_;
            @com.oracle.truffle.api.nodes.Node.Child private org.jruby.truffle.language.RubyNode arguments2_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @com.oracle.truffle.api.nodes.Node.Child private BaseNode_ specialization_;

            private KillNodeGen(org.jruby.truffle.language.RubyNode[] arguments) {
                // Missing array slots leave the child null, and no error is raised here. A shorter
                // array only fails later, when that child is executed.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Every node starts uninitialized. The first execution specializes it based on the
                // argument values it actually sees.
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
                // executeVoid still runs kill for its side effect and discards the int result.
                specialization_.executeVoid(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
            }

            @Override
            public com.oracle.truffle.api.dsl.internal.SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public com.oracle.truffle.api.nodes.Node deepCopy() {
                // After a copy, the specialization chain must point at the new root, not the
                // original. Otherwise its child accesses would read the old node's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @com.oracle.truffle.api.dsl.GeneratedBy(TrufflePosixNodes.KillNode.class)
            private abstract static class BaseNode_ extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

                /**
                 * This is compilation-final, so the compiler may treat the root as constant. It
                 * changes only through setRoot when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected KillNodeGen root;

                BaseNode_(KillNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(com.oracle.truffle.api.nodes.Node root) {
                    this.root = (KillNodeGen) root;
                }

                @Override
                protected final com.oracle.truffle.api.nodes.Node[] getSuppliedChildren() {
                    return new com.oracle.truffle.api.nodes.Node[]{
                                    root.arguments0_,
                                    root.arguments1_,
                                    root.arguments2_};
                }

                @Override
                public final Object acceptAndExecute(Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Every entry point ends in the int path, because kill returns an int.
                    return executeInt_((VirtualFrame) frame, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = (Object) this.executeArguments0_(frameValue);
                    Object arguments1Value_ = (Object) this.executeArguments1_(frameValue);
                    // The third argument has no cached type. It is always evaluated generically
                    // here, since the string guard needs the object itself.
                    Object arguments2Value_ = (Object) root.arguments2_.execute(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // The cast assumes the chain yields an Integer. If a non-int result came back
                    // here, this cast would throw ClassCastException.
                    return (int) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Only these argument shapes can produce a KillNode_. Any other combination
                    // returns null, and the DSL runtime then handles the missing specialization.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value) && RubyTypesGen.isImplicitInteger(arguments1Value) && arguments2Value instanceof DynamicObject) {
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        if (RubyGuards.isRubyString(arguments2Value_)) {
                            // Only the first two values are captured, to record which implicit
                            // integer class each one arrived as.
                            return KillNode_.create(root, arguments0Value, arguments1Value);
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
                    // The cached type has three states. null means not yet observed, int.class
                    // means the child has produced Integers so far, and Object.class means it is
                    // generic from now on.
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // The first observation changes compilation-final state, so compiled
                            // code must be discarded before the field is written.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                    return _value;
                                }
                                _type = Object.class;
                                return _value;
                            } finally {
                                // The write sits in finally so the type is recorded even if the
                                // child throws. It then stays Object.class, and the next call does
                                // not repeat this profiling path.
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Once the int fast path fails, the type is widened to Object for good and
                        // never narrowed back. The boxed value from the exception is still
                        // returned, so it is not lost.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // This is the same one-time profiling as for the first argument.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                    return _value;
                                }
                                _type = Object.class;
                                return _value;
                            } finally {
                                root.arguments1Type_ = _type;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // This widens permanently, just as for the first argument.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            @com.oracle.truffle.api.dsl.GeneratedBy(TrufflePosixNodes.KillNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(KillNodeGen root) {
                    // Integer.MAX_VALUE puts the uninitialized node at the end of the chain.
                    // Anything that reaches it triggers a new specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // uninitialized() rewrites the chain in place and returns the result of the
                    // specialization it installs.
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(KillNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            @com.oracle.truffle.api.dsl.GeneratedBy(TrufflePosixNodes.KillNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(KillNodeGen root) {
                    // Index 0 keeps the polymorphic node at the head of the chain, ahead of the
                    // specializations it dispatches to.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // A newly created specialization is merged into the chain behind this node
                    // rather than replacing it.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = (Object) this.executeArguments0_(frameValue);
                    Object arguments1Value_ = (Object) this.executeArguments1_(frameValue);
                    Object arguments2Value_ = (Object) root.arguments2_.execute(frameValue);
                    // Arguments are evaluated once here and then handed down the chain, so each
                    // child runs exactly once per call.
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(KillNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            /**
             * This node guards on implicit integers for the first two arguments and a Ruby string
             * for the third.
             */
            @com.oracle.truffle.api.dsl.GeneratedBy(methodName = "kill(int, int, DynamicObject)", value = TrufflePosixNodes.KillNode.class)
            private static final class KillNode_ extends BaseNode_ {

                /**
                 * These record the source class of each implicit integer as seen at specialization
                 * time. isSame compares them, so specializations that differ only in a source
                 * class are kept apart.
                 */
                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;


                KillNode_(KillNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other)
                                    && arguments0ImplicitType == ((KillNode_) other).arguments0ImplicitType
                                    && arguments1ImplicitType == ((KillNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // All execution is routed through the int path. The result gets boxed only for
                    // callers that need an Object.
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // When the source type is plain int, the child is asked for an int
                        // directly and boxing is avoided. Any other source goes through the
                        // generic path and is then converted.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // If the first argument fails its guard, the remaining children are still
                        // evaluated here, so each child runs once in order. The already-computed
                        // value is then passed down the chain.
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The first argument was already consumed as an int, so it is passed on
                        // unboxed together with the failed value.
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The type check alone does not suffice. A DynamicObject that is not a Ruby
                    // string falls through to the next node in the chain.
                    if (RubyGuards.isRubyString(arguments2Value_)) {
                        return root.kill(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // This slow path is entered with already-evaluated values. It checks the same
                    // guards as executeInt but does not re-run any child.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType) && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && arguments2Value instanceof DynamicObject) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        if (RubyGuards.isRubyString(arguments2Value_)) {
                            return root.kill(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(KillNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new KillNode_(root, arguments0Value, arguments1Value);
                }

            }
        }

    }
}
