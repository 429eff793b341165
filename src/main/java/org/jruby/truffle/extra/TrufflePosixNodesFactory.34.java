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

@SuppressWarnings("unused")
@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    @GeneratedBy(TrufflePosixNodes.ListenNode.class)
    public static final class ListenNodeFactory implements NodeFactory<TrufflePosixNodes.ListenNode> {

        private static ListenNodeFactory listenNodeFactoryInstance;

        private ListenNodeFactory() {}

        @Override
        public Class<TrufflePosixNodes.ListenNode> getNodeClass() {
            return TrufflePosixNodes.ListenNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // The node takes two operand children. Both are described as RubyNode in the execution
            // signature.
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.ListenNode createNode(Object... arguments) {
            // Accepts exactly one argument, either a RubyNode[] or null. Null is passed through to
            // create, where it yields a node with no children.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TrufflePosixNodes.ListenNode> getInstance() {
            // Lazy singleton without synchronization. Concurrent first calls may build more than
            // one factory, which is harmless here because the factory holds no state.
            if (listenNodeFactoryInstance == null) {
                listenNodeFactoryInstance = new ListenNodeFactory();
            }
            return listenNodeFactoryInstance;
        }

        public static TrufflePosixNodes.ListenNode create(RubyNode[] arguments) {
            return new ListenNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.ListenNode.class)
        public static final class ListenNodeGen extends TrufflePosixNodes.ListenNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private BaseNode_ specialization_;

            private ListenNodeGen(RubyNode[] arguments) {
                // Missing or short argument arrays leave a child null rather than failing here. A
                // null child would only fail once it is executed.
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
            public int executeInteger(VirtualFrame frameValue) {
                return specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, updateRoot re-links every specialization node to the new root.
                // Without it, the copy would execute the original node's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.ListenNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference to the owning node, which holds the child nodes and the type
                 * profiles. It is reset by setRoot after deepCopy, so copies never point at the
                 * original's children.
                 */
                @CompilerDirectives.CompilationFinal protected ListenNodeGen root;

                BaseNode_(ListenNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (ListenNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Lists the children in argument order. The specialization runtime uses this
                    // to reach the operand nodes.
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Both children are evaluated left to right before dispatch. Reordering would
                 * change the order of side effects in Ruby argument evaluation.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // The cast assumes the specialization chain returns an Integer. A non-int
                    // result would raise ClassCastException.
                    return (Integer) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Only the listen(int, int) specialization exists. It is chosen when both
                    // values are implicit integers. A null return means no specialization matches,
                    // and the caller deals with the unsupported types.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            return ListenNode_.create(root, arguments0Value, arguments1Value);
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
                        // If the first run saw an Integer, the unboxed executeInteger path is
                        // used. A non-int result arrives as UnexpectedResultException and is
                        // handled below.
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // A null type slot means this child has never run. Compiled code built
                            // on the earlier assumption is invalidated before the slot is written,
                            // because the slot is compilation-final.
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
                                // The observed type is recorded in a finally block, so even if the
                                // child throws, the slot leaves the null state and this profiling
                                // branch is not taken again. A child that threw is then profiled
                                // as Object.
                                root.arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Once the child returns something other than an int through
                        // executeInteger, the slot is widened to Object for good. Later runs use
                        // the generic execute path and stop trying the int fast path.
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
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(TrufflePosixNodes.ListenNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ListenNodeGen root) {
                    // Index Integer.MAX_VALUE keeps the uninitialized node last in the chain,
                    // behind every real specialization.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The uninitialized node specializes on first use and rewrites the chain. The
                    // result is cast to Integer, because every specialization of this node yields
                    // an int.
                    return (Integer) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ListenNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(TrufflePosixNodes.ListenNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ListenNodeGen root) {
                    // Index 0 places the polymorphic node at the head of the chain, ahead of the
                    // concrete specializations at index 1.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Merging a new specialization at the polymorphic head goes through
                    // polymorphicMerge, so the chain is kept as a list of alternatives rather than
                    // replaced.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                /**
                 * Evaluates both children once and forwards the values to the first real
                 * specialization. The head node holds no guards of its own.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ListenNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "listen(int, int)", value = TrufflePosixNodes.ListenNode.class)
            private static final class ListenNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;
                private final Class<?> arguments1ImplicitType;

                ListenNode_(ListenNodeGen root, Object arguments0Value, Object arguments1Value) {
                    super(root, 1);
                    // Records which implicit integer representation each argument had when this
                    // specialization was chosen. isSame compares these classes, so the same listen
                    // specialization with different representations counts as distinct.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two ListenNode_ instances match only if both implicit argument classes are
                    // identical, not just the same specialization index.
                    return super.isSame(other) && arguments0ImplicitType == ((ListenNode_) other).arguments0ImplicitType && arguments1ImplicitType == ((ListenNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        // The implicit types are fixed when this specialization is created. If the
                        // first value seen was a plain int, this reads the child unboxed. Any
                        // other implicit integer type goes through the generic path.
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = root.arguments0_.executeInteger(frameValue);
                        } else {
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            // With a non-int implicit type, the value is read generically and then
                            // converted. A value of a different implicit integer class throws
                            // UnexpectedResultException, which hands off to the next
                            // specialization.
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // If the first argument does not fit, the second child must still be run
                        // before delegating. This keeps each child evaluated exactly once and in
                        // order. The boxed first value is passed along as is.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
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
                        // The first argument is already an int here, so only the second one
                        // failed. Both values go down the chain, where the uninitialized node can
                        // rewrite the tree.
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return root.listen(arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both guards use the recorded implicit classes. A value that is an integer in
                    // a different representation fails here and falls through to the next node.
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                            int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                            return root.listen(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ListenNodeGen root, Object arguments0Value, Object arguments1Value) {
                    return new ListenNode_(root, arguments0Value, arguments1Value);
                }

            }

        }

    }

    @GeneratedBy(TrufflePosixNodes.GetHostNameNode.class)
    public static final class GetHostNameNodeFactory implements NodeFactory<TrufflePosixNodes.GetHostNameNode> {

        private static GetHostNameNodeFactory getHostNameNodeFactoryInstance;

        private GetHostNameNodeFactory() {}

        @Override
        public Class<TrufflePosixNodes.GetHostNameNode> getNodeClass() {
            return TrufflePosixNodes.GetHostNameNode.class;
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
        public TrufflePosixNodes.GetHostNameNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<TrufflePosixNodes.GetHostNameNode> getInstance() {
            if (getHostNameNodeFactoryInstance == null) {
                getHostNameNodeFactoryInstance = new GetHostNameNodeFactory();
            }
            return getHostNameNodeFactoryInstance;
        }

        public static TrufflePosixNodes.GetHostNameNode create(RubyNode[] arguments) {
            return new GetHostNameNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.GetHostNameNode.class)
        public static final class GetHostNameNodeGen extends TrufflePosixNodes.GetHostNameNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Only the second child has a type profile. The first is always executed generically
             * or as DynamicObject, so it needs no profiling.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Node.Child private BaseNode_ specialization_;

            private GetHostNameNodeGen(RubyNode[] arguments) {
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

            @GeneratedBy(TrufflePosixNodes.GetHostNameNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected GetHostNameNodeGen root;

                BaseNode_(GetHostNameNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (GetHostNameNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // The first argument is always read with the generic execute. It is profiled
                    // by the specialization itself via executeDynamicObject.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    return (Integer) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The first argument must be a DynamicObject that RubyGuards.isRubyPointer
                    // accepts, and the second an implicit integer. Only then is getHostName
                    // selected; otherwise null signals no match.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            if (RubyGuards.isRubyPointer(arguments0Value_)) {
                                return GetHostNameNode_.create(root, arguments1Value);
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

                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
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
                        } else {
                            return root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A failed int read permanently widens the second argument's profile to
                        // Object.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(TrufflePosixNodes.GetHostNameNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(GetHostNameNodeGen root) {
                    // Keeps the uninitialized node at the tail of the chain, so that it runs only
                    // when no existing specialization accepts the values.
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return (Integer) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GetHostNameNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(TrufflePosixNodes.GetHostNameNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(GetHostNameNodeGen root) {
                    // The polymorphic head uses index 0, ahead of the getHostName specialization
                    // at index 1.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    // The children are read in argument order, then the values are handed to the
                    // first specialization in the chain.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GetHostNameNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "getHostName(DynamicObject, int)", value = TrufflePosixNodes.GetHostNameNode.class)
            private static final class GetHostNameNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                GetHostNameNode_(GetHostNameNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    // Only the second argument's implicit integer class is recorded. The first
                    // argument is matched by type and guard each time.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Equality also requires the same implicit class for the second argument, so
                    // different integer representations give separate specializations.
                    return super.isSame(other) && arguments1ImplicitType == ((GetHostNameNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // A non-DynamicObject result throws UnexpectedResultException. The second
                        // child is then still evaluated once before delegating down the chain.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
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
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // The pointer guard is checked after both arguments are read. Both children
                    // have therefore already run when a failed guard falls through to the next
                    // node.
                    if (RubyGuards.isRubyPointer(arguments0Value_)) {
                        return root.getHostName(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The generic entry re-checks all three conditions, in the same order as
                    // createNext, before calling getHostName. Anything else goes to the next node.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType)) {
                            int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                            if (RubyGuards.isRubyPointer(arguments0Value_)) {
                                return root.getHostName(arguments0Value_, arguments1Value_);
                            }
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(GetHostNameNodeGen root, Object arguments1Value) {
                    return new GetHostNameNode_(root, arguments1Value);
                }

            }
        }
    }
}
