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

    @GeneratedBy(TrufflePosixNodes.GetSockNameNode.class)
    public static final class GetSockNameNodeFactory implements NodeFactory<TrufflePosixNodes.GetSockNameNode> {

        @Override
        public Class<TrufflePosixNodes.GetSockNameNode> getNodeClass() {
            return TrufflePosixNodes.GetSockNameNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Three child nodes: an integer first and two pointer objects, matching
            // getSockName(int, DynamicObject, DynamicObject).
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
        public TrufflePosixNodes.GetSockNameNode createNode(Object... arguments) {
            // A single null argument is accepted and handed to create as a null array.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrufflePosixNodes.GetSockNameNode> getInstance() {
            // Lazy, unsynchronized creation: racing threads may each build an instance. The
            // factory holds no state, so any of them serves the same.
            if (getSockNameNodeFactoryInstance == null) {
                getSockNameNodeFactoryInstance = new GetSockNameNodeFactory();
            }
            return getSockNameNodeFactoryInstance;
        }

        private GetSockNameNodeFactory() {
        }

        private static GetSockNameNodeFactory getSockNameNodeFactoryInstance;

        public static TrufflePosixNodes.GetSockNameNode create(RubyNode[] arguments) {
            return new GetSockNameNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.GetSockNameNode.class)
        public static final class GetSockNameNodeGen extends TrufflePosixNodes.GetSockNameNode implements SpecializedNode {

            @Child
            private RubyNode arguments0_;
            @Child
            private RubyNode arguments1_;
            @Child
            private RubyNode arguments2_;
            @CompilerDirectives.CompilationFinal
            private Class<?> arguments0Type_;
            @Child
            private BaseNode_ specialization_;

            private GetSockNameNodeGen(RubyNode[] arguments) {
                // A null or short array leaves the missing children null. The factory accepts a
                // null array, and execute would then fail on the first missing child.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                specialization_ = UninitializedNode_.create(this);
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
                // The copy's specialization nodes still point at the old root. updateRoot rebinds
                // them to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.GetSockNameNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal
                protected GetSockNameNodeGen root;

                BaseNode_(GetSockNameNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (GetSockNameNodeGen) root;
                }

                /**
                 * Order must match arguments0_..2_, since the specialization runtime maps supplied
                 * children by position.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {
                            root.arguments0_,
                            root.arguments1_,
                            root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value,
                        Object arguments2Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value,
                        Object arguments2Value);

                /**
                 * Children run strictly in order 0, 1, 2 before dispatch. Argument 0 alone goes
                 * through the type profile.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // Narrowing the boxed result to int. Every executeInt_ in this chain returns
                    // int, so the cast cannot fail.
                    return (int) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value,
                        Object arguments1Value, Object arguments2Value) {
                    // These guards must match the ones in GetSockNameNode_.executeInt_. If this
                    // returns null, no specialization is made and the chain falls through to its
                    // generic handling.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        if (arguments1Value instanceof DynamicObject) {
                            DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                            if (arguments2Value instanceof DynamicObject) {
                                DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                if (RubyGuards.isRubyPointer(arguments1Value_) && RubyGuards.isRubyPointer(arguments2Value_)) {
                                    // The exact implicit-integer class of argument 0 is recorded
                                    // here. Later calls with a different source type then fail the
                                    // isImplicitInteger check and build a new entry instead of
                                    // taking this one.
                                    return GetSockNameNode_.create(root, arguments0Value);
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
                        // After the first call the profile is int.class or Object.class, never
                        // null again. The int branch avoids boxing, and the Object branch is the
                        // generic fallback.
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // First sight of argument 0 in this node: drop compiled code so the
                            // type guess below, which changes a compilation-final field, is seen
                            // by later compiles.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            // Defaults to Object so the finally block never leaves arguments0Type_
                            // null, even when the child throws. A null would make every later call
                            // redo this profiling step.
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                // Only a boxed Integer picks the unboxed executeInteger path for
                                // later calls. Any other value, including other implicit-integer
                                // types, pins the profile to Object.
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(TrufflePosixNodes.GetSockNameNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(GetSockNameNodeGen root) {
                    // Integer.MAX_VALUE as the index keeps the uninitialized node after every
                    // concrete specialization in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value,
                        Object arguments2Value) {
                    // The cast assumes the specialization that gets created always yields an int,
                    // since getSockName returns int.
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetSockNameNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(TrufflePosixNodes.GetSockNameNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(GetSockNameNodeGen root) {
                    // Index 0 puts the polymorphic head before all specializations, so it
                    // dispatches to getNext().
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value,
                        Object arguments1Value, Object arguments2Value) {
                    // The base merge result is wrapped so that new specializations are added
                    // behind this polymorphic head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value,
                            arguments2Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = root.arguments2_.execute(frameValue);
                    // The head evaluates the children once and passes the raw values down, so each
                    // entry only checks its guards through executeInt_.
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value,
                        Object arguments2Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetSockNameNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "getSockName(int, DynamicObject, DynamicObject)", value = TrufflePosixNodes.GetSockNameNode.class)
            private static final class GetSockNameNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                GetSockNameNode_(GetSockNameNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two GetSockNameNode_ entries count as the same only if they convert argument
                    // 0 from the same source class. This lets one chain hold, for example, an
                    // int-sourced entry and an entry for another implicit-integer type.
                    return super.isSame(other) && arguments0ImplicitType == ((GetSockNameNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // Fast path for a plain int source. Any other source class goes through
                        // the profiled generic read and an explicit implicit-integer conversion.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = root.arguments1_.execute(frameValue);
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    DynamicObject arguments1Value_;
                    try {
                        arguments1Value_ = root.arguments1_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = root.arguments2_.execute(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        arguments2Value_ = root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The pointer checks run only after all three children have run. A failed
                    // guard passes the evaluated values to the next entry rather than executing
                    // the children again.
                    if (RubyGuards.isRubyPointer(arguments1Value_) && RubyGuards.isRubyPointer(arguments2Value_)) {
                        return root.getSockName(arguments0Value_, arguments1Value_, arguments2Value_);
                    } else {
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                    }

                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value,
                        Object arguments2Value) {
                    // Used when values were evaluated by an earlier node in the chain. Guard
                    // order: integer source class first, then both object types, then both pointer
                    // guards.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        if (arguments1Value instanceof DynamicObject) {
                            if (arguments2Value instanceof DynamicObject) {
                                int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                                DynamicObject arguments1Value_ = (DynamicObject) arguments1Value;
                                DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                                if (RubyGuards.isRubyPointer(arguments1Value_) && RubyGuards.isRubyPointer(arguments2Value_)) {
                                    return root.getSockName(arguments0Value_, arguments1Value_, arguments2Value_);
                                }
                            }
                        }
                    }
                    // No guard matched. The next node in the chain, ending in the uninitialized
                    // node, decides whether to specialize further.
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(GetSockNameNodeGen root, Object arguments0Value) {
                    return new GetSockNameNode_(root, arguments0Value);
                }
            }
        }
    }

    @GeneratedBy(TrufflePosixNodes.GetSockOptNode.class)
    public static final class GetSockOptNodeFactory implements NodeFactory<TrufflePosixNodes.GetSockOptNode> {

        @Override
        public Class<TrufflePosixNodes.GetSockOptNode> getNodeClass() {
            return TrufflePosixNodes.GetSockOptNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Five child nodes are taken, but only the first three carry type profiles.
            return Arrays.asList(
                    RubyNode.class,
                    RubyNode.class,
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
        public TrufflePosixNodes.GetSockOptNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrufflePosixNodes.GetSockOptNode> getInstance() {
            if (getSockOptNodeFactoryInstance == null) {
                getSockOptNodeFactoryInstance = new GetSockOptNodeFactory();
            }
            return getSockOptNodeFactoryInstance;
        }

        private GetSockOptNodeFactory() {
        }

        private static GetSockOptNodeFactory getSockOptNodeFactoryInstance;

        public static TrufflePosixNodes.GetSockOptNode create(RubyNode[] arguments) {
            return new GetSockOptNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.GetSockOptNode.class)
        public static final class GetSockOptNodeGen extends TrufflePosixNodes.GetSockOptNode implements SpecializedNode {

            @Child
            private RubyNode arguments0_;
            @Child
            private RubyNode arguments1_;
            @Child
            private RubyNode arguments2_;
            @Child
            private RubyNode arguments3_;
            @Child
            private RubyNode arguments4_;
            /**
             * Profiles for arguments 0 to 2 start null until first executed. After that each is
             * fixed to int.class or Object.class, as for GetSockNameNodeGen.
             */
            @CompilerDirectives.CompilationFinal
            private Class<?> arguments0Type_;
            @CompilerDirectives.CompilationFinal
            private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal
            private Class<?> arguments2Type_;
            @Child
            private BaseNode_ specialization_;

            private GetSockOptNodeGen(RubyNode[] arguments) {
                // Same null-or-short array handling as GetSockNameNodeGen, with positions 3 and 4
                // taking their own children.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                arguments3_ = arguments != null && 3 < arguments.length ? arguments[3] : null;
                arguments4_ = arguments != null && 4 < arguments.length ? arguments[4] : null;
                specialization_ = UninitializedNode_.create(this);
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
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.GetSockOptNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(GetSockOptNodeGen root) {
                    // Kept last in the specialization chain, so concrete entries are tried before
                    // specializing again.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value,
                        Object arguments2Value, Object arguments3Value, Object arguments4Value) {
                    // Creates a specialization from the five evaluated values and runs it. The
                    // result is narrowed to int.
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value, arguments3Value, arguments4Value);
                }

                static BaseNode_ create(GetSockOptNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }
        }
    }

}
