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

/**
 * Factories for the POSIX nodes. Each node class pairs a NodeFactory singleton with a node
 * subclass that evaluates its argument children and dispatches through a chain of specialization
 * nodes.
 */
@GeneratedBy(TrufflePosixNodes.class)
public final class TrufflePosixNodesFactory {

    @GeneratedBy(TrufflePosixNodes.ChownNode.class)
    public static final class ChownNodeFactory implements NodeFactory<TrufflePosixNodes.ChownNode> {

        private ChownNodeFactory() {}

        @Override
        public Class<TrufflePosixNodes.ChownNode> getNodeClass() {
            return TrufflePosixNodes.ChownNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Three children: the path, then two integer arguments.
            return Arrays.asList(RubyNode.class,RubyNode.class,RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.ChownNode createNode(Object... arguments) {
            // Accepts exactly one argument, which must be a RubyNode array or null. Any other
            // shape is rejected.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static ChownNodeFactory chownNodeFactoryInstance;

        /**
         * The instance is created on the first call and reused afterwards. No locking is done.
         */
        public static NodeFactory<TrufflePosixNodes.ChownNode> getInstance() {
            if (chownNodeFactoryInstance == null) {
                chownNodeFactoryInstance = new ChownNodeFactory();
            }
            return chownNodeFactoryInstance;
        }

        public static TrufflePosixNodes.ChownNode create(RubyNode[] arguments) {
            return new ChownNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.ChownNode.class)
        public static final class ChownNodeGen extends TrufflePosixNodes.ChownNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;

            /**
             * null until the first execution. After that it is int.class or Object.class and never
             * returns to null.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @CompilerDirectives.CompilationFinal private Class<?> arguments2Type_;

            /**
             * Head of the specialization chain. It starts uninitialized and is replaced as
             * argument types are seen.
             */
            @Child private BaseNode_ specialization_;

            /**
             * A null or short array leaves the missing children null. No length check is made
             * here.
             */
            private ChownNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;

                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return this.specialization_.executeInt(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            /**
             * updateRoot points the copied specialization chain at the copied node, not at the
             * original. Without it the chain would keep reading the original's children and type
             * profiles.
             */
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.ChownNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ChownNodeGen root;

                BaseNode_(ChownNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called when a chain is copied, so that this entry refers to its new owning node.
                 */
                protected final void setRoot(Node root) {
                    this.root = (ChownNodeGen) root;
                }

                /**
                 * Child order here must match the order of the execute parameters: path, owner,
                 * group.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_, root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return executeInt_((VirtualFrame) frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * The result is discarded, but the children and chown still run for their effects.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * This cast assumes every entry in the chain returns an Integer.
                 */
                public int executeInt(VirtualFrame frameValue) {
                    return (int) execute(frameValue);
                }

                /**
                 * Chooses the specialization for newly seen values. It returns null when the path
                 * is not a Ruby string DynamicObject, or when the owner or the group cannot be
                 * taken as an implicit integer. Null means no Chown specialization applies.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The DynamicObject and integer checks come first so that the cast below is
                    // valid before isRubyString is asked.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value) && RubyTypesGen.isImplicitInteger(arguments2Value)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            return ChownNode_.create(root, arguments1Value, arguments2Value);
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
                 * Reads the second argument while profiling its type. Once int.class is recorded,
                 * executeInteger avoids boxing. Once Object.class is recorded, plain execute is
                 * used from then on.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // arguments1Type_ is compilation-final, so compiled code must be
                            // invalidated before it changes. Otherwise the compiled code would
                            // keep the old profile.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments1Type_ = _type;
                            }
                        } else {
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

                /**
                 * Same profiling as executeArguments1_, for the third argument.
                 */
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = this.root.arguments2Type_;
                    try {
                        if (arguments2Type_ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments2_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments2Type_ = _type;
                            }
                        } else {
                            return this.root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(TrufflePosixNodes.ChownNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ChownNodeGen root) {
                    // Integer.MAX_VALUE is the index of the uninitialized node, the highest of the
                    // indexes used here. Any value that reaches it triggers specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The cast assumes the specialization reached by uninitialized returns an
                    // Integer.
                    return (int) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(ChownNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(TrufflePosixNodes.ChownNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ChownNodeGen root) {
                    // Index 0 places the polymorphic node in front of the specialized entries,
                    // which sit at index 1.
                    super(root, 0);
                }

                /**
                 * Keeps this node at the head while new specializations are merged into the chain
                 * behind it.
                 */
                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                /**
                 * Evaluates the children once, here, then walks the chain with the evaluated
                 * values, so no entry re-executes a child.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = executeArguments2_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(ChownNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "chown(DynamicObject, int, int)", value = TrufflePosixNodes.ChownNode.class)
            private static final class ChownNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;
                private final Class<?> arguments2ImplicitType;

                /**
                 * Records which implicit integer source type each integer argument had. Later
                 * values must come from the same source type to take this node; values of another
                 * type lead to a separate node.
                 */
                ChownNode_(ChownNodeGen root, Object arguments1Value, Object arguments2Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                    this.arguments2ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments2Value);
                }

                /**
                 * Two Chown nodes count as the same only if both implicit types match. A node for
                 * a different source type is therefore kept alongside this one instead of being
                 * merged into it.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((ChownNode_) other).arguments1ImplicitType && this.arguments2ImplicitType == ((ChownNode_) other).arguments2ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                /**
                 * Fast path for Chown. Children are evaluated left to right, each one exactly
                 * once. If an earlier child yields an unexpected type, the remaining children are
                 * still evaluated before handing off to the next node. This keeps side effects and
                 * their order the same as on the generic path.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    int arguments1Value_;
                    int arguments2Value_;
                    try {
                        // A non-DynamicObject path goes to the next node, with the two integer
                        // arguments evaluated through the profiling readers.
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The path was not a DynamicObject. The other two arguments are still
                        // evaluated, in order, before falling through.
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    try {
                        // arguments1ImplicitType is the source type seen when this node was
                        // created. Only a plain int can use executeInteger. Other implicit integer
                        // sources are read generically and then converted.
                        if (arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = executeArguments2_(frameValue);
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    try {
                        if (arguments2ImplicitType == int.class) {
                            arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                        } else {
                            Object arguments2Value__ = executeArguments2_(frameValue);
                            arguments2Value_ = RubyTypesGen.expectImplicitInteger(arguments2Value__, arguments2ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The string guard is checked only after all children have run. A
                    // DynamicObject that is not a Ruby string still reaches the next node with its
                    // evaluated values.
                    if (RubyGuards.isRubyString(arguments0Value_)) {
                        return this.root.chown(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Generic entry used when the values are already evaluated. The guards must match
                 * the ones in createNext, using the implicit types recorded at creation. Any
                 * mismatch passes the values down the chain.
                 */
                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, arguments1ImplicitType) && RubyTypesGen.isImplicitInteger(arguments2Value, arguments2ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, arguments1ImplicitType);
                        int arguments2Value_ = RubyTypesGen.asImplicitInteger(arguments2Value, arguments2ImplicitType);
                        if (RubyGuards.isRubyString(arguments0Value_)) {
                            return this.root.chown(arguments0Value_, arguments1Value_, arguments2Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(ChownNodeGen root, Object arguments1Value, Object arguments2Value) {
                    return new ChownNode_(root, arguments1Value, arguments2Value);
                }

            }

        }
    }

    @GeneratedBy(TrufflePosixNodes.DupNode.class)
    public static final class DupNodeFactory implements NodeFactory<TrufflePosixNodes.DupNode> {

        private DupNodeFactory() {}

        @Override
        public Class<TrufflePosixNodes.DupNode> getNodeClass() {
            return TrufflePosixNodes.DupNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // One child, the descriptor passed to dup.
            return Arrays.asList(RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList(RubyNode[].class));
        }

        @Override
        public TrufflePosixNodes.DupNode createNode(Object... arguments) {
            // Same signature rule as the Chown factory: one RubyNode array or null.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        private static DupNodeFactory dupNodeFactoryInstance;

        /**
         * Created lazily on the first call, with no locking.
         */
        public static NodeFactory<TrufflePosixNodes.DupNode> getInstance() {
            if (dupNodeFactoryInstance == null) {
                dupNodeFactoryInstance = new DupNodeFactory();
            }
            return dupNodeFactoryInstance;
        }

        public static TrufflePosixNodes.DupNode create(RubyNode[] arguments) {
            return new DupNodeGen(arguments);
        }

        @GeneratedBy(TrufflePosixNodes.DupNode.class)
        public static final class DupNodeGen extends TrufflePosixNodes.DupNode implements SpecializedNode {

            @Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private Class<?> arguments0Type_;

            @Child private BaseNode_ specialization_;

            /**
             * A null or empty array leaves arguments0_ null.
             */
            private DupNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;

                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                return this.specialization_.executeInt(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            /**
             * The copy must own its own specialization chain, so updateRoot rebinds each entry's
             * root to the copy.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(TrufflePosixNodes.DupNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected DupNodeGen root;

                BaseNode_(DupNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (DupNodeGen) root;
                }

                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return executeInt_((VirtualFrame) frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    return (int) execute(frameValue);
                }

                /**
                 * dup applies only to values usable as an implicit integer. Otherwise null is
                 * returned and no dup specialization applies.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value)) {
                        return DupNode_.create(root, arguments0Value);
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
                 * Profiles the single argument the same way as the Chown node does: null means
                 * unseen, int.class means a primitive read, and Object.class means a generic read.
                 */
                protected final Object executeArguments0_(Frame frameValue) {
                    Class<?> arguments0Type_ = this.root.arguments0Type_;
                    try {
                        if (arguments0Type_ == int.class) {
                            return this.root.arguments0_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments0Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments0_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                this.root.arguments0Type_ = _type;
                            }
                        } else {
                            return this.root.arguments0_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments0Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(TrufflePosixNodes.DupNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(DupNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return (int) uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(DupNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(TrufflePosixNodes.DupNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(DupNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value));
                }

                /**
                 * Evaluates the argument once, then dispatches down the chain.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value_ = executeArguments0_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(DupNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "dup(int)", value = TrufflePosixNodes.DupNode.class)
            private static final class DupNode_ extends BaseNode_ {

                private final Class<?> arguments0ImplicitType;

                /**
                 * The implicit source type of the first descriptor fixes which later values this
                 * node accepts.
                 */
                DupNode_(DupNodeGen root, Object arguments0Value) {
                    super(root, 1);
                    this.arguments0ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments0Value);
                }

                /**
                 * Implicit types must match, so different source types get distinct nodes.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments0ImplicitType == ((DupNode_) other).arguments0ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                /**
                 * Fast path for dup. An unexpected descriptor type passes the value to the next
                 * node. The value is not evaluated again.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    int arguments0Value_;
                    try {
                        if (arguments0ImplicitType == int.class) {
                            arguments0Value_ = this.root.arguments0_.executeInteger(frameValue);
                        } else {
                            // A non-int implicit source is read through the profiling reader and
                            // then converted to an int.
                            Object arguments0Value__ = executeArguments0_(frameValue);
                            arguments0Value_ = RubyTypesGen.expectImplicitInteger(arguments0Value__, arguments0ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, ex.getResult());
                    }
                    return this.root.dup(arguments0Value_);
                }

                /**
                 * Accepts only a value convertible under the implicit type recorded at creation.
                 * Anything else goes down the chain.
                 */
                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value) {
                    if (RubyTypesGen.isImplicitInteger(arguments0Value, arguments0ImplicitType)) {
                        int arguments0Value_ = RubyTypesGen.asImplicitInteger(arguments0Value, arguments0ImplicitType);
                        return this.root.dup(arguments0Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value);
                }

                static BaseNode_ create(DupNodeGen root, Object arguments0Value) {
                    return new DupNode_(root, arguments0Value);
                }

            }

        }
    }

}
