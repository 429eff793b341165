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
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    @GeneratedBy(TrufflePosixNodes.MajorNode.class)
    public static final class MajorNodeFactory implements NodeFactory<TrufflePosixNodes.MajorNode> {

        private static MajorNodeFactory majorNodeFactoryInstance;

        private MajorNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.MajorNode> getNodeClass() {
            return TrufflePosixNodes.MajorNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList(RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.MajorNode createNode(Object... arguments) {
            // Exactly one argument is accepted, either a RubyNode array or null; any other shape
            // is rejected with IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Created lazily on first use and reused after that.
         */
        public static NodeFactory<TrufflePosixNodes.MajorNode> getInstance() {
            if (majorNodeFactoryInstance == null) {
                majorNodeFactoryInstance = new MajorNodeFactory();
            }
            return majorNodeFactoryInstance;
        }

        public static TrufflePosixNodes.MajorNode create(RubyNode[] arguments) {
            return new MajorNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.MajorNode.class)
        public static final class MajorNodeGen extends TrufflePosixNodes.MajorNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            /**
             * Cached result type of the child: null means not yet seen, then int, long or Object.
             * It is compilation-final, so compiled code assumes it stays the same and every change
             * must invalidate that code first.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @Node.Child private BaseNode_ specialization_;

            private MajorNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null, and evaluating the node would then
                // fail on the first execute.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After a deep copy, the specialization nodes still point at the old root, so
                // updateRoot points them at the copy; without it the copy would read the children
                // of the original node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.MajorNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected MajorNodeGen root;

                BaseNode_(MajorNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (MajorNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Lists the child this node evaluates, so the specialization machinery can
                    // report it, for example in an unsupported-specialization error.
                    return new Node[]{root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value);

                @Override
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    // The generic result is unboxed as an int, so a specialization whose result is
                    // not an Integer fails here with ClassCastException.
                    return (int) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Only values that convert implicitly to long get a specialization; returning
                    // null leaves no match, so the chain reports the value as unsupported.
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return MajorNode_.create(root, arguments0Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                // Remembers the type the child first returned so later calls use the typed execute method
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        // The typed calls here can throw UnexpectedResultException, which is
                        // handled below so the value is still returned instead of being lost.
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // Reaching this branch means the cache is still empty, so compiled
                            // code built on that state is thrown away before the cache is filled
                            // in.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // The cached type is written in a finally block, so it is set even
                                // when the child throws; a child that throws on first run is then
                                // read through the generic execute path from then on.
                                root.arguments0Type_ = arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed execute returned a value of another type, so the cache drops to
                        // Object for good and this and later calls use the generic execute; the
                        // cache never moves back to int or long.
                        root.arguments0Type_ = arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(TrufflePosixNodes.MajorNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(MajorNodeGen root) {
                    // Integer.MAX_VALUE puts the uninitialized node last in the chain, after every
                    // specialization that gets added ahead of it.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // The first call goes through rewriting, which builds a specialization for
                    // this value and returns its result; the cast to int assumes the method
                    // returns an int.
                    return (int) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(MajorNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(TrufflePosixNodes.MajorNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(MajorNodeGen root) {
                    // Index 0 puts the polymorphic node at the head of the chain, before the
                    // method specializations, which use index 1.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    // Merging keeps the chain in polymorphic form once more than one
                    // specialization has been added.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_((VirtualFrame) frameValue);
                    return getNext().executeInt_((VirtualFrame) frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeInt_((VirtualFrame) frameValue, arguments0Value);
                }

                static BaseNode_ create(MajorNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "major(long)", value = TrufflePosixNodes.MajorNode.class)
            private static final class MajorNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                MajorNode_(MajorNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    // The implicit type is captured once from the first value and never changes,
                    // which keeps the execute path free of type checks after compilation.
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two nodes for this method count as the same only if they also agree on the
                    // implicit type, so an int-fed node and a long-fed node can both sit in one
                    // polymorphic chain.
                    return super.isSame(other) && arguments0ImplicitType == ((MajorNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt((VirtualFrame) frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // The implicit type fixed when this node was built picks the child execute
                        // call, so an int child is read as an int and widened, for example 7
                        // becomes 7L, with no boxing.
                        if (arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger((VirtualFrame) frameValue));
                        } else {
                            // For implicit types other than int and long, the value comes through
                            // the shared cached path and is then converted to long.
                            Object arguments0Value_2 = executeArguments0_((VirtualFrame) frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value_2, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child produced a value the chosen implicit type cannot take; that
                        // value is passed down the specialization chain so the next node can
                        // handle it or rewrite the chain.
                        return getNext().executeInt_((VirtualFrame) frameValue, ex.getResult());
                    }
                    return root.major(arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // The fast path holds only while the value still has the implicit type seen
                    // when this node was built; any other value goes to the next node.
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        return root.major(arguments0Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(MajorNodeGen root, Object arguments0Value) {
                    return new MajorNode_(root, arguments0Value);
                }

            }

        }

    }

    @GeneratedBy(TrufflePosixNodes.MinorNode.class)
    public static final class MinorNodeFactory implements NodeFactory<TrufflePosixNodes.MinorNode> {

        private static MinorNodeFactory minorNodeFactoryInstance;

        private MinorNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.MinorNode> getNodeClass() {
            return TrufflePosixNodes.MinorNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList(RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.MinorNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrufflePosixNodes.MinorNode> getInstance() {
            if (minorNodeFactoryInstance == null) {
                minorNodeFactoryInstance = new MinorNodeFactory();
            }
            return minorNodeFactoryInstance;
        }

        public static TrufflePosixNodes.MinorNode create(RubyNode[] arguments) {
            return new MinorNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.MinorNode.class)
        public static final class MinorNodeGen extends TrufflePosixNodes.MinorNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;
            @Node.Child private BaseNode_ specialization_;

            private MinorNodeGen(RubyNode[] arguments) {
                // A null or empty array leaves the child null, and evaluating the node would then
                // fail.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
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

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // Points the specialization nodes at the copied root rather than the original one.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.MinorNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected MinorNodeGen root;

                BaseNode_(MinorNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (MinorNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value);

                @Override
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.executeArguments0_(frameValue);
                    return executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    return (int) execute(frameValue);
                }

                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    // Only values that convert implicitly to long get a specialization; returning
                    // null leaves the value unsupported.
                    if (RubyTypesGen.isImplicitLong(arguments0Value)) {
                        return MinorNode_.create(root, arguments0Value);
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                // Remembers the type the child first returned so later calls use the typed execute method
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == long.class) {
                            return root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            // Reaching this branch means the cache is still empty, so compiled
                            // code built on that state is thrown away before the cache is filled
                            // in.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else if (_value instanceof Long) {
                                    _type = long.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // The cached type is written in a finally block, so it is set even
                                // when the child throws; a child that throws on first run is then
                                // read through the generic execute path from then on.
                                root.arguments0Type_ = arguments0Type_ = _type;
                            }
                        } else {
                            return root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed execute returned a value of another type, so the cache drops to
                        // Object for good and this and later calls use the generic execute.
                        root.arguments0Type_ = arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(TrufflePosixNodes.MinorNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(MinorNodeGen root) {
                    // Integer.MAX_VALUE keeps the uninitialized node last in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return (int) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(MinorNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(TrufflePosixNodes.MinorNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(MinorNodeGen root) {
                    // Index 0 puts the polymorphic node at the head of the chain.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_((VirtualFrame) frameValue);
                    return getNext().executeInt_((VirtualFrame) frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeInt_((VirtualFrame) frameValue, arguments0Value);
                }

                static BaseNode_ create(MinorNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "minor(long)", value = TrufflePosixNodes.MinorNode.class)
            private static final class MinorNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                MinorNode_(MinorNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitLongClass(arguments0Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Nodes that differ in implicit type count as different, so int-fed and
                    // long-fed nodes can both sit in one polymorphic chain.
                    return super.isSame(other) && arguments0ImplicitType == ((MinorNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt((VirtualFrame) frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    long arguments0Value_;
                    try {
                        // The implicit type fixed when this node was built picks the child execute
                        // call, so an int child is read as an int and widened without boxing.
                        if (arguments0ImplicitType == long.class) {
                            arguments0Value_ = root.arguments0_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = RubyTypes.promoteToLong(root.arguments0_.executeInteger((VirtualFrame) frameValue));
                        } else {
                            Object arguments0Value_2 = executeArguments0_((VirtualFrame) frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitLong(arguments0Value_2, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The child produced a value the chosen implicit type cannot take; that
                        // value goes down the chain so the next node can handle it or rewrite the
                        // chain.
                        return getNext().executeInt_((VirtualFrame) frameValue, ex.getResult());
                    }
                    return root.minor(arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    // The fast path holds only while the value still has the implicit type seen
                    // when this node was built.
                    if (RubyTypesGen.isImplicitLong(arguments0Value, arguments0ImplicitType)) {
                        long arguments0Value_ = RubyTypesGen.asImplicitLong(arguments0Value, arguments0ImplicitType);
                        return root.minor(arguments0Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(MinorNodeGen root, Object arguments0Value) {
                    return new MinorNode_(root, arguments0Value);
                }

            }

        }

    }

    @GeneratedBy(TrufflePosixNodes.RenameNode.class)
    public static final class RenameNodeFactory implements NodeFactory<TrufflePosixNodes.RenameNode> {

        private static RenameNodeFactory renameNodeFactoryInstance;

        private RenameNodeFactory() {
        }

        @Override
        public Class<TrufflePosixNodes.RenameNode> getNodeClass() {
            return TrufflePosixNodes.RenameNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(
                        Arrays.asList(RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.RenameNode createNode(Object... arguments) {
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TrufflePosixNodes.RenameNode> getInstance() {
            if (renameNodeFactoryInstance == null) {
                renameNodeFactoryInstance = new RenameNodeFactory();
            }
            return renameNodeFactoryInstance;
        }

        public static TrufflePosixNodes.RenameNode create(RubyNode[] arguments) {
            return new RenameNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.RenameNode.class)
        public static final class RenameNodeGen extends TrufflePosixNodes.RenameNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private RenameNodeGen(RubyNode[] arguments) {
                // Missing entries in the array leave the matching child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                // There is one specialization and no rewriting chain, so the cost is always
                // reported as monomorphic.
                return NodeCost.MONOMORPHIC;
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
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second argument is still evaluated before the error is raised, so its
                    // side effects happen and the exception can report both values.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = this.arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The first argument has already been evaluated as a DynamicObject and goes
                    // into the exception alongside the value that failed.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // Both arguments must be Ruby strings; any other pair of objects is reported as
                // unsupported and never reaches rename.
                if ((RubyGuards.isRubyString(arguments0Value_)) && (RubyGuards.isRubyString(arguments1Value_))) {
                    return rename(arguments0Value_, arguments1Value_);
                }
                throw unsupported(arguments0Value_, arguments1Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                // The first unsupported call invalidates compiled code once, and the flag stops
                // later failures from invalidating again.
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The exception carries both children and both values, so the error can show which
                // inputs matched no specialization.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }

    }
}
