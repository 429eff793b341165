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
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    @GeneratedBy(TrufflePosixNodes.MkfifoNode.class)
    public static final class MkfifoNodeFactory implements NodeFactory<TrufflePosixNodes.MkfifoNode> {
        private static MkfifoNodeFactory mkfifoNodeFactoryInstance;

        private MkfifoNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.MkfifoNode> getNodeClass() {
            return TrufflePosixNodes.MkfifoNode.class;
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
        public TrufflePosixNodes.MkfifoNode createNode(Object... arguments) {
            // Exactly one argument, a RubyNode array or null, is accepted. A null array gives a
            // node with both children null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * The instance is created lazily without synchronization, so concurrent first calls may
         * build more than one factory. This is harmless because the factory holds no state.
         */
        public static NodeFactory<TrufflePosixNodes.MkfifoNode> getInstance() {
            if (mkfifoNodeFactoryInstance == null) {
                mkfifoNodeFactoryInstance = new MkfifoNodeFactory();
            }
            return mkfifoNodeFactoryInstance;
        }

        public static TrufflePosixNodes.MkfifoNode create(RubyNode[] arguments) {
            return new MkfifoNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.MkfifoNode.class)
        public static final class MkfifoNodeGen extends TrufflePosixNodes.MkfifoNode implements SpecializedNode {
            @Node.Child
            private RubyNode arguments0_;
            @Node.Child
            private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal
            private Class<?> arguments1Type_;
            @Node.Child
            private BaseNode_ specialization_;

            private MkfifoNodeGen(RubyNode[] arguments) {
                // Children that are missing, when the array is null or too short, are left null,
                // so executing such a node fails on the child access.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the specialization chain's root references are repointed to the
                // copy so they do not point back at the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.MkfifoNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal
                protected MkfifoNodeGen root;

                BaseNode_(MkfifoNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = ((MkfifoNodeGen) root);
                }

                protected final Node[] getSuppliedChildren() {
                    // Order matters: the first child is the path and the second is the integer
                    // argument, which matches the execution signature.
                    return new Node[] { root.arguments0_, root.arguments1_ };
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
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
                    // The generic path boxes the result, so unboxing assumes every specialization
                    // returns an int.
                    return ((Integer) execute(frameValue)).intValue();
                }

                /**
                 * Picks the specialization for the observed values. It needs a DynamicObject first
                 * argument that is a Ruby string and a second argument that converts implicitly to
                 * an integer. Returning null means no specialization applies, and handling goes
                 * back to the base SpecializationNode machinery.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            if (RubyGuards.isRubyString(arguments0Value_)) {
                                // The second argument's value is passed along so the new node can
                                // fix which implicit integer source class it expects.
                                return MkfifoNode_.create(root, arguments1Value);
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

                // Remembers the type seen on the first execution of the second argument.
                protected final Object executeArguments1_(Frame frameValue) {
                    // Reads the type cached on the root, so every specialization in the chain
                    // shares one decision. int.class means the int fast path, Object.class means
                    // the boxed path, and null means no call has run yet.
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        if (arguments1Type_ == null) {
                            // The first execution changes compiled state, so compiled code is
                            // invalidated before the cached type is recorded.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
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
                        }
                        return root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            @GeneratedBy(TrufflePosixNodes.MkfifoNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {
                UninitializedNode_(MkfifoNodeGen root) {
                    // Integer.MAX_VALUE is passed as the depth for the uninitialized end of the
                    // chain. The polymorphic node passes 0, and each mkfifo specialization passes
                    // 1.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The first call for a given value shape lands here. uninitialized builds and
                    // inserts a specialization, and its result is expected to be an Integer.
                    return ((Integer) uninitialized(frameValue, arguments0Value, arguments1Value)).intValue();
                }

                static BaseNode_ create(MkfifoNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            @GeneratedBy(TrufflePosixNodes.MkfifoNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {
                PolymorphicNode_(MkfifoNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The result of the ordinary merge goes through polymorphicMerge, so once the
                    // chain is polymorphic it keeps growing instead of being replaced.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    // The arguments are evaluated once here, and then the chain is walked without
                    // reexecuting the children.
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MkfifoNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            @GeneratedBy(value = TrufflePosixNodes.MkfifoNode.class, methodName = "mkfifo(DynamicObject, int)")
            private static final class MkfifoNode_ extends BaseNode_ {
                private final Class<?> arguments1ImplicitType;

                MkfifoNode_(MkfifoNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // Fixes the source class of the implicit integer conversion at creation time.
                    // A later value of a different source class fails the guards and falls through
                    // to the next node.
                    arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Nodes of this kind count as the same only when they expect the same implicit
                    // integer source class. This lets the chain hold one node per source class.
                    return super.isSame(other) && arguments1ImplicitType == ((MkfifoNode_) other).arguments1ImplicitType;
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
                        // The first argument was not a DynamicObject. The second is still
                        // evaluated, so both children run exactly once, and both values go to the
                        // next node.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // When the shared cache says the child yields int, the value is read
                        // unboxed. Otherwise it is read generically and converted with the
                        // remembered implicit class.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The second argument did not convert to the expected integer class. The
                        // already evaluated first argument and the raw result are handed on, so
                        // nothing is executed twice.
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    if (RubyGuards.isRubyString(arguments0Value_)) {
                        return root.mkfifo(arguments0Value_, arguments1Value_);
                    }
                    // The string guard failed after both arguments were evaluated, so the next
                    // node gets the computed values instead of reevaluating the children.
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Same guards as the fast path, but applied to values that were already
                    // evaluated. This is used when an earlier node in the chain delegates.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                            if (RubyGuards.isRubyString(arguments0Value_)) {
                                return root.mkfifo(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(MkfifoNodeGen root, Object arguments1Value) {
                    return new MkfifoNode_(root, arguments1Value);
                }

            }
        }
    }
}
