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
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    @GeneratedBy(TrufflePosixNodes.MemsetNode.class)
    public static final class MemsetNodeFactory implements NodeFactory<TrufflePosixNodes.MemsetNode> {

        private MemsetNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.MemsetNode> getNodeClass() {
            return TrufflePosixNodes.MemsetNode.class;
        }

        @Override
        public TrufflePosixNodes.MemsetNode createNode(Object... arguments) {
            // Only one argument is accepted, a RubyNode array or null; null yields a node whose
            // three children are all null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Returns the shared factory for {@link TrufflePosixNodes.MemsetNode}, creating it on first use.
         */
        public static NodeFactory<TrufflePosixNodes.MemsetNode> getInstance() {
            // The instance is created lazily without synchronization, so concurrent first calls
            // may build more than one factory; any of them is equivalent since the class holds no
            // state.
            if (memsetNodeFactoryInstance == null) {
                memsetNodeFactoryInstance = new MemsetNodeFactory();
            }
            return memsetNodeFactoryInstance;
        }

        /**
         * Creates a new {@link TrufflePosixNodes.MemsetNode} with the given argument nodes.
         */
        public static TrufflePosixNodes.MemsetNode create(RubyNode[] arguments) {
            return new MemsetNodeGen(arguments);
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[] {
                    RubyNode.class,
                    RubyNode.class,
                    RubyNode.class,
                });
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new List<?>[] {
                    Arrays.asList(new Class<?>[] {
                            RubyNode[].class,
                        }),
                });
        }

        @GeneratedBy(TrufflePosixNodes.MemsetNode.class)
        public static final class MemsetNodeGen extends TrufflePosixNodes.MemsetNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @Node.Child private RubyNode arguments2_;
            /**
             * Each is null until its child first runs, then holds the primitive class observed
             * (int for the second argument, int or long for the third) or Object.class once a
             * value of another type is seen or an expected primitive fails.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            @Node.Child private BaseNode_ specialization_;

            private MemsetNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the missing children null; execution then fails as
                // soon as one of them is read.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = UninitializedNode_.create(this);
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
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // A deep copy still points its specialization chain at the old root, so updateRoot
                // makes the copy's nodes refer to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.MemsetNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected MemsetNodeGen root;

                BaseNode_(MemsetNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (MemsetNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                        root.arguments0_,
                        root.arguments1_,
                        root.arguments2_
                    };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Reached from the chain's generic dispatch, where the frame is a VirtualFrame
                    // at run time.
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return executeDynamicObject_((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // The cast assumes memset always returns a DynamicObject, as its declared
                    // result type requires.
                    return (DynamicObject) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Picks the memset specialization only when the first value is a DynamicObject
                    // that is a Ruby pointer, the second converts implicitly to int and the third
                    // to long; returning null tells the chain that no specialization applies to
                    // these values.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value) && RubyTypesGen.isImplicitLong(arguments2Value)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyPointer(arguments0Value_)) {
                            return MemsetNode_.create(root, arguments1Value, arguments2Value);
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

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type = root.arguments1Type_;
                    try {
                        if (arguments1Type == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type == null) {
                            // The first execution records a speculated type in a compilation-final
                            // field, so any compiled code that assumed the old value must be
                            // invalidated before the write.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> ttype_ = Object.class;
                            try {
                                Object arguments1Value = root.arguments1_.execute((VirtualFrame) frameValue);
                                if (arguments1Value instanceof Integer) {
                                    ttype_ = int.class;
                                } else {
                                    ttype_ = Object.class;
                                }
                                return arguments1Value;
                            } finally {
                                // Set in finally so that a child that throws still leaves a
                                // non-null type; the next call then takes the generic path instead
                                // of profiling again.
                                root.arguments1Type_ = ttype_;
                            }
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A child that could not produce the speculated primitive drops the
                        // profile to Object.class for good, and the boxed result it carried is
                        // still returned so this execution completes.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type = root.arguments2Type_;
                    try {
                        if (arguments2Type == int.class) {
                            return root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type == long.class) {
                            return root.arguments2_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments2Type == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> ttype_ = Object.class;
                            try {
                                Object arguments2Value = root.arguments2_.execute((VirtualFrame) frameValue);
                                if (arguments2Value instanceof Integer) {
                                    ttype_ = int.class;
                                } else if (arguments2Value instanceof Long) {
                                    ttype_ = long.class;
                                } else {
                                    ttype_ = Object.class;
                                }
                                return arguments2Value;
                            } finally {
                                root.arguments2Type_ = ttype_;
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

            @GeneratedBy(TrufflePosixNodes.MemsetNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(MemsetNodeGen root) {
                    // Integer.MAX_VALUE gives the uninitialized node the highest depth, so it
                    // stays at the end of the chain and handles values that no installed
                    // specialization accepts.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MemsetNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(TrufflePosixNodes.MemsetNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(MemsetNodeGen root) {
                    // Depth 0 keeps the polymorphic node at the head of the chain once more than
                    // one specialization is installed; merging goes through polymorphicMerge.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The polymorphic node does no work of its own and always passes the values to
                    // the first specialization after it.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MemsetNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "memset(DynamicObject, int, long)", value = TrufflePosixNodes.MemsetNode.class)
            private static final class MemsetNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                MemsetNode_(MemsetNodeGen root, Object arguments1Value, Object arguments2Value) {
                    // Holds the implicit classes seen when this node was created, so later reads
                    // can use the matching primitive fast path.
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitLongClass(arguments2Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two memset specializations are the same only if both their stored implicit
                    // argument classes match, so a value that arrives as another boxed type makes
                    // a separate entry in the chain rather than reusing this one.
                    return super.isSame(other) && arguments1ImplicitType == ((MemsetNode_) other).arguments1ImplicitType && arguments2ImplicitType == ((MemsetNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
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
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    long arguments2Value_;
                    try {
                        if (arguments2ImplicitType == long.class) {
                            arguments2Value_ = root.arguments2_.executeLong(frameValue);
                        } else if (arguments2ImplicitType == int.class) {
                            // The third argument was first seen as an int, so it is read as int
                            // and widened; for example an int 4096 becomes the long 4096 passed to
                            // memset.
                            arguments2Value_ = RubyTypes.promoteToLong(root.arguments2_.executeInteger(frameValue));
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitLong(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // Type checks alone do not select this specialization; the first argument must
                    // also be a Ruby pointer, otherwise the call falls through to the rest of the
                    // chain.
                    if (RubyGuards.isRubyPointer(arguments0Value_)) {
                        return root.memset(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The generic entry converts boxed values with the recorded implicit classes
                    // before the pointer check; values of any other type go on to the next node.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitLong(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        long arguments2Value_ = RubyTypesGen.asImplicitLong(arguments2Value, arguments2ImplicitType);
                        if (RubyGuards.isRubyPointer(arguments0Value_)) {
                            return root.memset(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(MemsetNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new MemsetNode_(root, arguments1Value, arguments2Value);
                }

            }

        }

        private static MemsetNodeFactory memsetNodeFactoryInstance;

    }

}
