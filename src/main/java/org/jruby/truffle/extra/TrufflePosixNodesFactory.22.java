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

    @GeneratedBy(TrufflePosixNodes.RmdirNode.class)
    public static final class RmdirNodeFactory implements NodeFactory<TrufflePosixNodes.RmdirNode> {
        private static RmdirNodeFactory rmdirNodeFactoryInstance;

        private RmdirNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.RmdirNode> getNodeClass() {
            return TrufflePosixNodes.RmdirNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[]{RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new Object[]{Arrays.asList(new Class<?>[]{RubyNode[].class})});
        }

        @Override
        public final TrufflePosixNodes.RmdirNode createNode(Object... arguments) {
            // Exactly one argument is accepted, and it must be a RubyNode[] or null; null is
            // passed through to create, which tolerates it.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazily creates the shared factory. The null check and assignment are not synchronized,
         * so concurrent first calls may build more than one instance; each is stateless, so any of
         * them behaves the same.
         */
        public static NodeFactory<TrufflePosixNodes.RmdirNode> getInstance() {
            if (rmdirNodeFactoryInstance == null) {
                rmdirNodeFactoryInstance = new RmdirNodeFactory();
            }
            return rmdirNodeFactoryInstance;
        }

        public static TrufflePosixNodes.RmdirNode create(RubyNode[] arguments) {
            return new RmdirNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.RmdirNode.class)
        public static final class RmdirNodeGen extends TrufflePosixNodes.RmdirNode {
            /**
             * Set once, on the first argument that fails the String guard; the write is preceded
             * by invalidation so compiled code that assumed no failure is discarded. Later
             * failures skip the deoptimization and only build the exception.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;
            @Node.Child private RubyNode arguments0_;

            private RmdirNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null; executing such a node would then
                // fail with a NullPointerException.
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return executeInteger(frame);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                executeInteger(frame);
            }

            @Override
            public int executeInteger(VirtualFrame frame) {
                Object argument0Value_;
                try {
                    // The argument is evaluated as a DynamicObject; if the child returns anything
                    // else, the UnexpectedResultException carries that value, and it is reported
                    // as unsupported rather than retried generically.
                    argument0Value_ = arguments0_.executeDynamicObject(frame);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Only a Ruby String reaches rmdir; any other DynamicObject falls through to the
                // unsupported error below.
                if (RubyGuards.isRubyString(argument0Value_)) {
                    DynamicObject argument0Value = (DynamicObject) argument0Value_;
                    return rmdir(argument0Value);
                }
                throw unsupported(argument0Value_);
            }

            /**
             * Returns the exception instead of throwing it so callers can write "throw
             * unsupported(...)" and the compiler sees the branch end.
             */
            private UnsupportedSpecializationException unsupported(Object argument0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_}, new Object[]{argument0Value});
            }
        }

    }

    @GeneratedBy(TrufflePosixNodes.GetcwdNode.class)
    public static final class GetcwdNodeFactory implements NodeFactory<TrufflePosixNodes.GetcwdNode> {
        private static GetcwdNodeFactory getcwdNodeFactoryInstance;

        private GetcwdNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.GetcwdNode> getNodeClass() {
            return TrufflePosixNodes.GetcwdNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new Object[]{Arrays.asList(new Class<?>[]{RubyNode[].class})});
        }

        @Override
        public final TrufflePosixNodes.GetcwdNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrufflePosixNodes.GetcwdNode> getInstance() {
            if (getcwdNodeFactoryInstance == null) {
                getcwdNodeFactoryInstance = new GetcwdNodeFactory();
            }
            return getcwdNodeFactoryInstance;
        }

        public static TrufflePosixNodes.GetcwdNode create(RubyNode[] arguments) {
            return new GetcwdNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.GetcwdNode.class)
        public static final class GetcwdNodeGen extends TrufflePosixNodes.GetcwdNode {
            /**
             * The argument array is ignored because getcwd takes no operands.
             */
            private GetcwdNodeGen(RubyNode[] arguments) {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return getcwd();
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                execute(frame);
            }
        }

    }

    @GeneratedBy(TrufflePosixNodes.ErrnoNode.class)
    public static final class ErrnoNodeFactory implements NodeFactory<TrufflePosixNodes.ErrnoNode> {
        private static ErrnoNodeFactory errnoNodeFactoryInstance;

        private ErrnoNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.ErrnoNode> getNodeClass() {
            return TrufflePosixNodes.ErrnoNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList();
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new Object[]{Arrays.asList(new Class<?>[]{RubyNode[].class})});
        }

        @Override
        public final TrufflePosixNodes.ErrnoNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrufflePosixNodes.ErrnoNode> getInstance() {
            if (errnoNodeFactoryInstance == null) {
                errnoNodeFactoryInstance = new ErrnoNodeFactory();
            }
            return errnoNodeFactoryInstance;
        }

        public static TrufflePosixNodes.ErrnoNode create(RubyNode[] arguments) {
            return new ErrnoNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.ErrnoNode.class)
        public static final class ErrnoNodeGen extends TrufflePosixNodes.ErrnoNode {
            /**
             * The argument array is ignored because errno takes no operands.
             */
            private ErrnoNodeGen(RubyNode[] arguments) {
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return executeInteger(frame);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                executeInteger(frame);
            }

            @Override
            public int executeInteger(VirtualFrame frame) {
                return errno();
            }
        }

    }

    @GeneratedBy(TrufflePosixNodes.ErrnoAssignNode.class)
    public static final class ErrnoAssignNodeFactory implements NodeFactory<TrufflePosixNodes.ErrnoAssignNode> {
        private static ErrnoAssignNodeFactory errnoAssignNodeFactoryInstance;

        private ErrnoAssignNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.ErrnoAssignNode> getNodeClass() {
            return TrufflePosixNodes.ErrnoAssignNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(new Class<?>[]{RubyNode.class});
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(new Object[]{Arrays.asList(new Class<?>[]{RubyNode[].class})});
        }

        @Override
        public final TrufflePosixNodes.ErrnoAssignNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrufflePosixNodes.ErrnoAssignNode> getInstance() {
            if (errnoAssignNodeFactoryInstance == null) {
                errnoAssignNodeFactoryInstance = new ErrnoAssignNodeFactory();
            }
            return errnoAssignNodeFactoryInstance;
        }

        public static TrufflePosixNodes.ErrnoAssignNode create(RubyNode[] arguments) {
            return new ErrnoAssignNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.ErrnoAssignNode.class)
        public static final class ErrnoAssignNodeGen extends TrufflePosixNodes.ErrnoAssignNode implements SpecializedNode {
            @Node.Child private BaseNode_ specialization_;
            @Node.Child private RubyNode arguments0_;
            /**
             * Records how the argument child has been evaluated so far: null before the first run,
             * int.class while it has only produced Integers, Object.class once it has produced
             * anything else. It only ever widens from int.class to Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            private ErrnoAssignNodeGen(RubyNode[] arguments) {
                arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                // Every node starts in the uninitialized state; the first execution selects a
                // specialization and replaces this child.
                specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frame) {
                return specialization_.execute(frame);
            }

            @Override
            public void executeVoid(VirtualFrame frame) {
                specialization_.executeVoid(frame);
            }

            @Override
            public int executeInteger(VirtualFrame frame) {
                return specialization_.executeInt(frame);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // The copied specialization chain still points at the old root, so the roots are
                // rewired to the copy.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.ErrnoAssignNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {
                @CompilerDirectives.CompilationFinal protected ErrnoAssignNodeGen root;

                /**
                 * The index orders specializations in the chain: 0 for the polymorphic head, 1 for
                 * errno(int), and Integer.MAX_VALUE so the uninitialized node always sorts last.
                 */
                BaseNode_(ErrnoAssignNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                protected final void setRoot(Node root) {
                    this.root = (ErrnoAssignNodeGen) root;
                }

                public abstract int executeInt_(VirtualFrame frame, Object argument0Value);

                public final Object acceptAndExecute(Frame frame, Object argument0Value) {
                    return executeInt_((VirtualFrame) frame, argument0Value);
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    Object argument0Value = executeArguments0_(frame);
                    return executeInt_(frame, argument0Value);
                }

                @Override
                public void executeVoid(VirtualFrame frame) {
                    execute(frame);
                }

                public int executeInt(VirtualFrame frame) {
                    // Unboxing cast; a non-Integer result here throws ClassCastException.
                    return (int) execute(frame);
                }

                protected final SpecializationNode createNext(Frame frame, Object argument0Value) {
                    // Only values convertible to an int get a specialization; returning null makes
                    // the DSL report the argument as unsupported.
                    if (RubyTypesGen.isImplicitInteger(argument0Value)) {
                        return ErrnoNode_.create(root, argument0Value);
                    } else {
                        return null;
                    }
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments0_(Frame frame) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        // Once int.class is recorded, the child is asked for a primitive int to
                        // avoid boxing; a non-int result lands in the catch below and widens the
                        // recorded type.
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frame);
                        } else if (arguments0Type_ == null) {
                            // The first execution runs in the interpreter and decides the type.
                            // The finally block records it even if the child throws, leaving
                            // Object.class when no value was seen.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> type = Object.class;
                            try {
                                Object value = root.arguments0_.execute((VirtualFrame) frame);
                                type = value instanceof Integer ? int.class : Object.class;
                                return value;
                            } finally {
                                root.arguments0Type_ = type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frame);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Widens permanently to Object.class so later runs use the generic execute
                        // and do not keep failing the int path.
                        root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(TrufflePosixNodes.ErrnoAssignNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ErrnoAssignNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frame, Object argument0Value) {
                    // The uninitialized node builds the specialization for this value, installs
                    // it, and returns its result; the cast assumes that result is an Integer.
                    return (int) uninitialized(frame, argument0Value);
                }

                static BaseNode_ create(ErrnoAssignNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(TrufflePosixNodes.ErrnoAssignNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ErrnoAssignNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object argument0Value) {
                    // Merging into the polymorphic head keeps several ErrnoNode_ entries, one per
                    // implicit integer class seen.
                    return polymorphicMerge(newNode, super.merge(newNode, frame, argument0Value));
                }

                @Override
                public int executeInt(VirtualFrame frame) {
                    Object argument0Value = executeArguments0_(frame);
                    return getNext().executeInt_(frame, argument0Value);
                }

                @Override
                public int executeInt_(VirtualFrame frame, Object argument0Value) {
                    return getNext().executeInt_(frame, argument0Value);
                }

                static BaseNode_ create(ErrnoAssignNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(value = TrufflePosixNodes.ErrnoAssignNode.class, methodName = "errno(int)")
            private static final class ErrnoNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                ErrnoNode_(ErrnoAssignNodeGen root, Object argument0Value) {
                    super(root, 1);
                    arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(argument0Value);
                }

                @Override
                public int executeInt_(VirtualFrame frame, Object argument0Value) {
                    // Matches only values of the recorded class; others are passed to the next
                    // node in the chain, which may create another specialization.
                    if (RubyTypesGen.isImplicitInteger(argument0Value, arguments0ImplicitType)) {
                        int argument0Value_ = RubyTypesGen.asImplicitInteger(argument0Value, arguments0ImplicitType);
                        return root.errno(argument0Value_);
                    }
                    return getNext().executeInt_(frame, argument0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two errno(int) nodes count as duplicates only when they convert from the
                    // same source class, so one chain can hold a node for each class.
                    return super.isSame(other) && arguments0ImplicitType == ((ErrnoNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frame) {
                    return executeInt(frame);
                }

                @Override
                public int executeInt(VirtualFrame frame) {
                    int argument0Value_;
                    try {
                        // When the recorded class is int itself, the child is asked directly for a
                        // primitive int and boxing is skipped; a non-int result is raised as
                        // UnexpectedResultException.
                        if (arguments0ImplicitType == int.class) {
                            // optimistic type
                            argument0Value_ = root.arguments0_.executeInteger(frame);
                        } else {
                            Object argument0Value = executeArguments0_(frame);
                            argument0Value_ = RubyTypesGen.expectImplicitInteger(argument0Value, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A value that fails the expected type is not an error: it is handed,
                        // already evaluated, to the next node, so the child is never run twice.
                        return getNext().executeInt_(frame, ex.getResult());
                    }
                    // Reached only with an argument already converted to int.
                    return root.errno(argument0Value_);
                }

                static BaseNode_ create(ErrnoAssignNodeGen root, Object argument0Value) {
                    return new ErrnoNode_(root, argument0Value);
                }

            }

        }

    }

}
