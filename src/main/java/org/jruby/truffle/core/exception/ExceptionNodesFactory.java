/*
 * Provides the concrete Truffle nodes and their factories for the exception operations that
 * ExceptionNodes declares: allocation, initialize, reading and capturing a backtrace, getting and
 * setting the message, and an errno error primitive. Each factory is a lazily built singleton that
 * makes its node from a RubyNode[] of child nodes, and getFactories hands all seven factories out
 * together. Nodes with one fixed argument shape evaluate their children with typed execute calls
 * and call the operation directly; a value of the wrong type becomes an
 * UnsupportedSpecializationException. Nodes with several shapes keep a chain of specialization
 * links in specialization_. The chain starts as an uninitialized link that uses createNext to pick
 * a specialization from the first values it sees. On later calls each link checks its guards and
 * passes the values on to the next link when they fail.
 */
package org.jruby.truffle.core.exception;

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
import com.oracle.truffle.api.profiles.ConditionProfile;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Holds only static members and groups one nested NodeFactory per ExceptionNodes operation.
 */
@GeneratedBy(ExceptionNodes.class)
public final class ExceptionNodesFactory {

    /**
     * Returns a fixed-size Arrays.asList view of the seven factory singletons in declaration
     * order; any singleton not yet built is created during this call.
     */
    public static List<NodeFactory<? extends RubyNode>> getFactories() {
        return Arrays.asList(AllocateNodeFactory.getInstance(), InitializeNodeFactory.getInstance(),
                        BacktraceNodeFactory.getInstance(), CaptureBacktraceNodeFactory.getInstance(),
                        MessagePrimitiveNodeFactory.getInstance(), MessageSetNodeFactory.getInstance(),
                        ExceptionErrnoErrorPrimitiveNodeFactory.getInstance());
    }

    /**
     * Factory for the allocation node, which takes one child and has a single shape, so its node
     * needs no specialization chain.
     */
    @GeneratedBy(ExceptionNodes.AllocateNode.class)
    public static final class AllocateNodeFactory implements NodeFactory<ExceptionNodes.AllocateNode> {

        /**
         * Private, so instances come only from getInstance.
         */
        private AllocateNodeFactory() {
        }

        @Override
        public Class<ExceptionNodes.AllocateNode> getNodeClass() {
            return ExceptionNodes.AllocateNode.class;
        }

        /**
         * One entry per child evaluated at run time; the allocation node evaluates a single
         * RubyNode.
         */
        @Override
        public List getExecutionSignature() {
            return Arrays.asList((Class<?>) RubyNode.class);
        }

        /**
         * The only accepted constructor shape is one RubyNode[]; createNode checks its arguments
         * against this shape.
         */
        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList((Class<?>) RubyNode[].class));
        }

        /**
         * Accepts exactly one argument that is null or a RubyNode[]. Pass the array cast to
         * Object: createNode((Object) new RubyNode[]{r}) builds a node, but createNode(new
         * RubyNode[]{r}) is spread by varargs into one RubyNode argument and throws
         * IllegalArgumentException, as does any call with two arguments.
         */
        @Override
        public ExceptionNodes.AllocateNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static ExceptionNodes.AllocateNode create(RubyNode[] arguments) {
            return new AllocateNodeGen(arguments);
        }

        /**
         * Set by getInstance on its first call and left unchanged after that.
         */
        private static AllocateNodeFactory allocateNodeFactoryInstance;

        /**
         * Builds the factory on the first call and returns that same instance on every later call.
         */
        public static NodeFactory<ExceptionNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        /**
         * Allocation node with one path, so it reports a fixed MONOMORPHIC cost instead of asking
         * a chain.
         */
        @GeneratedBy(ExceptionNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends ExceptionNodes.AllocateNode {

            /**
             * Receiver child; it stays null when the array passed in was null or empty.
             */
            @Child private RubyNode arguments0_;

            private AllocateNodeGen(RubyNode[] arguments) {
                // Reads index 0 only when it exists, so a null or empty array yields a null child
                // instead of an ArrayIndexOutOfBoundsException.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Evaluates the child through the typed executeDynamicObject. If the child yields some
             * other value, it raises UnexpectedResultException carrying that value, and the value
             * is rethrown inside an UnsupportedSpecializationException, so allocateNameError only
             * ever receives a DynamicObject.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw this.unsupported(ex.getResult());
                }
                return this.allocateNameError(arguments0Value_);
            }

            /**
             * Runs the whole operation and drops the result, so the child's side effects and the
             * allocation still happen when nobody uses the value.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Builds an exception naming this node, its child and the rejected value. Only on the
             * first rejection does it invalidate compiled code and return to the interpreter,
             * setting seenUnsupported0 so later rejections skip that step.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

            /**
             * Compilation-final, so compiled code treats it as a constant; that is why unsupported
             * invalidates before changing it.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

        }
    }

    /**
     * Factory for the initialize node, which has two children and two shapes depending on the
     * second argument.
     */
    @GeneratedBy(ExceptionNodes.InitializeNode.class)
    public static final class InitializeNodeFactory implements NodeFactory<ExceptionNodes.InitializeNode> {

        private InitializeNodeFactory() {
        }

        @Override
        public Class<ExceptionNodes.InitializeNode> getNodeClass() {
            return ExceptionNodes.InitializeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // Two children: the exception object and the second argument, which may be
            // NotProvided.
            return Arrays.asList((Class<?>) RubyNode.class, (Class<?>) RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList((Class<?>) RubyNode[].class));
        }

        @Override
        public ExceptionNodes.InitializeNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * The array is handed to the node constructor, which picks entries by index; entries
         * missing from a short array leave the matching child null.
         */
        public static ExceptionNodes.InitializeNode create(RubyNode[] arguments) {
            return new InitializeNodeGen(arguments);
        }

        private static InitializeNodeFactory initializeNodeFactoryInstance;

        public static NodeFactory<ExceptionNodes.InitializeNode> getInstance() {
            if (initializeNodeFactoryInstance == null) {
                initializeNodeFactoryInstance = new InitializeNodeFactory();
            }
            return initializeNodeFactoryInstance;
        }

        /**
         * Root node for initialize; every execute call goes to the current head of its
         * specialization chain.
         */
        @GeneratedBy(ExceptionNodes.InitializeNode.class)
        public static final class InitializeNodeGen extends ExceptionNodes.InitializeNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Head of the chain. It starts as UninitializedNode_ and is replaced as
             * specializations are added, so callers must always read it from this field.
             */
            @Child private BaseNode_ specialization_;

            private InitializeNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // The cost reflects the chain's current state rather than a fixed value, and it
                // changes as links are added.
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
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // After the copy, updateRoot runs setRoot on the copied chain so each link's root
                // names the copy; without this, a copied node's links would read the original
                // node's children.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Base of every link in the chain. It keeps the owning root, evaluates the children
             * once per call and decides which specialization fits a set of values.
             */
            @GeneratedBy(ExceptionNodes.InitializeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference used to read the root's children and call initialize; it is
                 * compilation-final and only reassigned through setRoot.
                 */
                @CompilerDirectives.CompilationFinal protected InitializeNodeGen root;

                BaseNode_(InitializeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (InitializeNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Children whose values travel down the chain, in the same order as the value
                    // parameters of executeDynamicObject_.
                    return new Node[] {this.root.arguments0_, this.root.arguments1_};
                }

                /**
                 * Entry for values the chain machinery has already computed, so the children are
                 * not evaluated again.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * Evaluates both children left to right exactly once, then passes the values to
                 * this link's guard logic.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    return this.executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                /**
                 * Chooses the specialization for the values seen. A NotProvided second value is
                 * tested first and selects Initialize0Node_; otherwise a value that
                 * RubyGuards.wasProvided accepts selects Initialize1Node_. A first value that is
                 * not a DynamicObject, or a second value passing neither test, returns null,
                 * meaning no specialization fits.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if ((arguments1Value instanceof NotProvided)) {
                            return Initialize0Node_.create(root);
                        }
                        if (RubyGuards.wasProvided(arguments1Value)) {
                            return Initialize1Node_.create(root);
                        }
                    }
                    return null;
                }

                /**
                 * Supplies the dispatching head used once more than one specialization is active
                 * in the chain.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                /**
                 * The following link; a link whose guards fail delegates here.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            /**
             * Final link of a new chain; the index Integer.MAX_VALUE keeps it behind every real
             * specialization.
             */
            @GeneratedBy(ExceptionNodes.InitializeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(InitializeNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Hands the values to SpecializationNode.uninitialized, which uses createNext
                    // to pick and insert a specialization and then runs it; the cast holds because
                    // each initialize path returns a DynamicObject.
                    return (DynamicObject) this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Head link of a chain with several specializations; index 0 places it in front.
             */
            @GeneratedBy(ExceptionNodes.InitializeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(InitializeNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Runs the normal merge first, then lets polymorphicMerge reshape the chain
                    // around the new link.
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Adds no guard of its own; dispatch simply starts at the next link.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for an exception object with no second argument; index 1 orders it
             * ahead of Initialize1Node_.
             */
            @GeneratedBy(methodName = "initialize(DynamicObject, NotProvided)", value = ExceptionNodes.InitializeNode.class)
            private static final class Initialize0Node_ extends BaseNode_ {

                Initialize0Node_(InitializeNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Both types are checked again on every call, because a shared chain can
                    // receive values of other shapes; failing either check falls through to the
                    // next link instead of throwing.
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((arguments1Value instanceof NotProvided)) {
                            NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                            return this.root.initialize(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize0Node_(root);
                }

            }

            /**
             * Specialization for an exception object with a second argument that
             * RubyGuards.wasProvided accepts; index 2.
             */
            @GeneratedBy(methodName = "initialize(DynamicObject, Object)", value = ExceptionNodes.InitializeNode.class)
            private static final class Initialize1Node_ extends BaseNode_ {

                Initialize1Node_(InitializeNodeGen root) {
                    super(root, 2);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        // Same guard-then-fall-through pattern as Initialize0Node_, but the second
                        // value passes to initialize as a plain Object without a cast.
                        if (RubyGuards.wasProvided(arguments1Value)) {
                            return this.root.initialize(arguments0Value_, arguments1Value);
                        }
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(InitializeNodeGen root) {
                    return new Initialize1Node_(root);
                }

            }

        }
    }

    /**
     * Factory for the backtrace reader. It has one specialization, so its chain never gets a
     * polymorphic head.
     */
    @GeneratedBy(ExceptionNodes.BacktraceNode.class)
    public static final class BacktraceNodeFactory implements NodeFactory<ExceptionNodes.BacktraceNode> {

        private BacktraceNodeFactory() {
        }

        @Override
        public Class<ExceptionNodes.BacktraceNode> getNodeClass() {
            return ExceptionNodes.BacktraceNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList((Class<?>) RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList((Class<?>) RubyNode[].class));
        }

        @Override
        public ExceptionNodes.BacktraceNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static ExceptionNodes.BacktraceNode create(RubyNode[] arguments) {
            return new BacktraceNodeGen(arguments);
        }

        private static BacktraceNodeFactory backtraceNodeFactoryInstance;

        public static NodeFactory<ExceptionNodes.BacktraceNode> getInstance() {
            if (backtraceNodeFactoryInstance == null) {
                backtraceNodeFactoryInstance = new BacktraceNodeFactory();
            }
            return backtraceNodeFactoryInstance;
        }

        /**
         * Root node for reading a backtrace; like the initialize node, it delegates every call to
         * the head of its chain.
         */
        @GeneratedBy(ExceptionNodes.BacktraceNode.class)
        public static final class BacktraceNodeGen extends ExceptionNodes.BacktraceNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private BaseNode_ specialization_;

            private BacktraceNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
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
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ExceptionNodes.BacktraceNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected BacktraceNodeGen root;

                BaseNode_(BacktraceNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (BacktraceNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Only the receiver's value travels down this chain.
                    return new Node[] {this.root.arguments0_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value) {
                    return this.execute_((VirtualFrame) frameValue, arguments0Value);
                }

                /**
                 * Declared to return Object, so the uninitialized link below returns its result
                 * without a cast.
                 */
                public abstract Object execute_(VirtualFrame frameValue, Object arguments0Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    return this.execute_(frameValue, arguments0Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                /**
                 * For a DynamicObject value, creates two new binary ConditionProfiles and builds
                 * the specialization around them, so each specialization keeps its own branch
                 * history. Any other value returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        ConditionProfile hasCustomBacktraceProfile1 = ConditionProfile.createBinaryProfile();
                        ConditionProfile hasBacktraceProfile1 = ConditionProfile.createBinaryProfile();
                        return BacktraceNode_.create(this.root, hasCustomBacktraceProfile1, hasBacktraceProfile1);
                    }
                    return null;
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

            }

            @GeneratedBy(ExceptionNodes.BacktraceNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(BacktraceNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // On first use this picks and installs BacktraceNode_ through createNext, then
                    // runs it with the same value.
                    return this.uninitialized(frameValue, arguments0Value);
                }

                static BaseNode_ create(BacktraceNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * The sole backtrace specialization; it carries the two profiles passed to backtrace
             * on every call.
             */
            @GeneratedBy(methodName = "backtrace(DynamicObject, ConditionProfile, ConditionProfile)", value = ExceptionNodes.BacktraceNode.class)
            private static final class BacktraceNode_ extends BaseNode_ {

                /**
                 * Kept for the node's lifetime so the branch history collected inside backtrace is
                 * reused on each call.
                 */
                private final ConditionProfile hasCustomBacktraceProfile;
                private final ConditionProfile hasBacktraceProfile;

                BacktraceNode_(BacktraceNodeGen root, ConditionProfile hasCustomBacktraceProfile, ConditionProfile hasBacktraceProfile) {
                    super(root, 1);
                    this.hasCustomBacktraceProfile = hasCustomBacktraceProfile;
                    this.hasBacktraceProfile = hasBacktraceProfile;
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object arguments0Value) {
                    // A value that is not a DynamicObject falls through to the next link rather
                    // than reaching backtrace.
                    if (arguments0Value instanceof DynamicObject) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        return this.root.backtrace(arguments0Value_, this.hasCustomBacktraceProfile, this.hasBacktraceProfile);
                    }
                    return this.getNext().execute_(frameValue, arguments0Value);
                }

                static BaseNode_ create(BacktraceNodeGen root, ConditionProfile hasCustomBacktraceProfile, ConditionProfile hasBacktraceProfile) {
                    return new BacktraceNode_(root, hasCustomBacktraceProfile, hasBacktraceProfile);
                }

            }

        }
    }

    /**
     * Factory for capturing a backtrace. It has two children, and the second is either NotProvided
     * or integer-like.
     */
    @GeneratedBy(ExceptionNodes.CaptureBacktraceNode.class)
    public static final class CaptureBacktraceNodeFactory implements NodeFactory<ExceptionNodes.CaptureBacktraceNode> {

        private CaptureBacktraceNodeFactory() {
        }

        @Override
        public Class<ExceptionNodes.CaptureBacktraceNode> getNodeClass() {
            return ExceptionNodes.CaptureBacktraceNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList((Class<?>) RubyNode.class, (Class<?>) RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList((Class<?>) RubyNode[].class));
        }

        @Override
        public ExceptionNodes.CaptureBacktraceNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static ExceptionNodes.CaptureBacktraceNode create(RubyNode[] arguments) {
            return new CaptureBacktraceNodeGen(arguments);
        }

        private static CaptureBacktraceNodeFactory captureBacktraceNodeFactoryInstance;

        public static NodeFactory<ExceptionNodes.CaptureBacktraceNode> getInstance() {
            if (captureBacktraceNodeFactoryInstance == null) {
                captureBacktraceNodeFactoryInstance = new CaptureBacktraceNodeFactory();
            }
            return captureBacktraceNodeFactoryInstance;
        }

        @GeneratedBy(ExceptionNodes.CaptureBacktraceNode.class)
        public static final class CaptureBacktraceNodeGen extends ExceptionNodes.CaptureBacktraceNode implements SpecializedNode {

            /**
             * Records how to evaluate the second child: null before the first evaluation,
             * int.class to use executeInteger, and Object.class to use the plain execute. Only
             * executeArguments1_ writes it, and every link reads it through root.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private BaseNode_ specialization_;

            private CaptureBacktraceNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                // Typed entry that still goes through the chain, so callers receive a
                // DynamicObject without casting.
                return this.specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ExceptionNodes.CaptureBacktraceNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected CaptureBacktraceNodeGen root;

                BaseNode_(CaptureBacktraceNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (CaptureBacktraceNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_, this.root.arguments1_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    // The second child goes through executeArguments1_ so its type cache is
                    // consulted and updated.
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return this.executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    // The cast holds because every path ends in executeDynamicObject_, which is
                    // declared to return DynamicObject.
                    return (DynamicObject) this.execute(frameValue);
                }

                /**
                 * A NotProvided second value selects CaptureBacktrace0Node_. A value that
                 * RubyTypesGen.isImplicitInteger accepts selects CaptureBacktrace1Node_, which is
                 * given the value so it can record the value's implicit class. Any other shape
                 * returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if ((arguments1Value instanceof NotProvided)) {
                            return CaptureBacktrace0Node_.create(root);
                        }
                        if (RubyTypesGen.isImplicitInteger(arguments1Value)) {
                            return CaptureBacktrace1Node_.create(root, arguments1Value);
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
                 * Evaluates the second child according to arguments1Type_, choosing between the
                 * unboxed int path and the plain Object path.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
                            // On the first evaluation the cache is empty, so it leaves compiled
                            // code, runs the generic execute and records int.class if the value is
                            // an Integer (for example 3) or Object.class for anything else.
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
                                // Placed in finally so a type is recorded even if the child
                                // throws, and the first-evaluation branch is never taken twice.
                                this.root.arguments1Type_ = _type;
                            }
                        }
                        return this.root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Under int.class a child yielding a non-int throws
                        // UnexpectedResultException; the cache then widens to Object.class for
                        // good, and the value the exception carries is returned so the child is
                        // not run again.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(ExceptionNodes.CaptureBacktraceNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(CaptureBacktraceNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Picks and installs a specialization through createNext, then runs it; the
                    // cast matches the DynamicObject return of every captureBacktrace path.
                    return (DynamicObject) this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CaptureBacktraceNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Head link once both capture specializations, or two integer-like classes, share the
             * chain.
             */
            @GeneratedBy(ExceptionNodes.CaptureBacktraceNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(CaptureBacktraceNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Runs the normal merge first, then lets polymorphicMerge reshape the chain
                    // around the new link.
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Dispatch starts at the next link, since this head holds no guard of its own.
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CaptureBacktraceNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for a missing second argument; index 1 puts it ahead of the integer
             * specialization.
             */
            @GeneratedBy(methodName = "captureBacktrace(DynamicObject, NotProvided)", value = ExceptionNodes.CaptureBacktraceNode.class)
            private static final class CaptureBacktrace0Node_ extends BaseNode_ {

                CaptureBacktrace0Node_(CaptureBacktraceNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Rechecks both types on every call; values of any other shape fall through to
                    // the next link.
                    if ((arguments0Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if ((arguments1Value instanceof NotProvided)) {
                            NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                            return this.root.captureBacktrace(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CaptureBacktraceNodeGen root) {
                    return new CaptureBacktrace0Node_(root);
                }

            }

            /**
             * Specialization for an integer-like second argument; index 2. The value's implicit
             * class is fixed when the link is built.
             */
            @GeneratedBy(methodName = "captureBacktrace(DynamicObject, int)", value = ExceptionNodes.CaptureBacktraceNode.class)
            private static final class CaptureBacktrace1Node_ extends BaseNode_ {

                /**
                 * The class that RubyTypesGen.getImplicitIntegerClass gave for the value that
                 * created this link; later checks and conversions accept only values of this
                 * class.
                 */
                private final Class<?> arguments1ImplicitType;

                CaptureBacktrace1Node_(CaptureBacktraceNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Links count as the same only when their implicit classes also match, so a
                    // second value of a different implicit class gets its own
                    // CaptureBacktrace1Node_ in the chain instead of reusing this one.
                    return super.isSame(other) && this.arguments1ImplicitType == ((CaptureBacktrace1Node_) other).arguments1ImplicitType;
                }

                /**
                 * Replaces the base evaluation so this link can use typed execute calls on the
                 * children directly.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    return this.executeDynamicObject(frameValue);
                }

                /**
                 * Fast path with typed evaluation in child order. If the first child is not a
                 * DynamicObject, the second child is still evaluated once and both values go to
                 * the next link, so each child runs exactly once per call and the chain can still
                 * rewrite.
                 */
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // With int.class recorded, the child is asked for an int directly. Any
                        // other class goes through executeArguments1_ and expectImplicitInteger,
                        // which throws UnexpectedResultException when the value cannot be taken as
                        // that class.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A second value that fails conversion goes down the chain together with
                        // the first value already computed, without running the first child again.
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return this.root.captureBacktrace(arguments0Value_, arguments1Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Slow path for values that are already computed. The second value is
                    // converted with asImplicitInteger using the stored class before
                    // captureBacktrace is called.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        return this.root.captureBacktrace(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(CaptureBacktraceNodeGen root, Object arguments1Value) {
                    return new CaptureBacktrace1Node_(root, arguments1Value);
                }

            }

        }
    }

    /**
     * Factory for reading an exception's message: one child and one fixed shape.
     */
    @GeneratedBy(ExceptionNodes.MessagePrimitiveNode.class)
    public static final class MessagePrimitiveNodeFactory implements NodeFactory<ExceptionNodes.MessagePrimitiveNode> {

        private MessagePrimitiveNodeFactory() {
        }

        @Override
        public Class<ExceptionNodes.MessagePrimitiveNode> getNodeClass() {
            return ExceptionNodes.MessagePrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList((Class<?>) RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList((Class<?>) RubyNode[].class));
        }

        @Override
        public ExceptionNodes.MessagePrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static ExceptionNodes.MessagePrimitiveNode create(RubyNode[] arguments) {
            return new MessagePrimitiveNodeGen(arguments);
        }

        private static MessagePrimitiveNodeFactory messagePrimitiveNodeFactoryInstance;

        public static NodeFactory<ExceptionNodes.MessagePrimitiveNode> getInstance() {
            if (messagePrimitiveNodeFactoryInstance == null) {
                messagePrimitiveNodeFactoryInstance = new MessagePrimitiveNodeFactory();
            }
            return messagePrimitiveNodeFactoryInstance;
        }

        /**
         * Same fixed-shape structure as the allocation node, but it ends in message instead of
         * allocateNameError.
         */
        @GeneratedBy(ExceptionNodes.MessagePrimitiveNode.class)
        public static final class MessagePrimitiveNodeGen extends ExceptionNodes.MessagePrimitiveNode {

            @Child private RubyNode arguments0_;

            private MessagePrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Only a DynamicObject may reach message; other values leave through
                    // unsupported.
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw this.unsupported(ex.getResult());
                }
                return this.message(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Builds the rejection exception and invalidates compiled code only the first time,
             * just as in the allocation node.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, arguments0Value);
            }

            /**
             * Per-node flag; once set, later rejected values build exceptions without another
             * invalidation.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

        }
    }

    /**
     * Factory for setting an exception's message: two children and one fixed shape.
     */
    @GeneratedBy(ExceptionNodes.MessageSetNode.class)
    public static final class MessageSetNodeFactory implements NodeFactory<ExceptionNodes.MessageSetNode> {

        private MessageSetNodeFactory() {
        }

        @Override
        public Class<ExceptionNodes.MessageSetNode> getNodeClass() {
            return ExceptionNodes.MessageSetNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList((Class<?>) RubyNode.class, (Class<?>) RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList((Class<?>) RubyNode[].class));
        }

        @Override
        public ExceptionNodes.MessageSetNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static ExceptionNodes.MessageSetNode create(RubyNode[] arguments) {
            return new MessageSetNodeGen(arguments);
        }

        private static MessageSetNodeFactory messageSetNodeFactoryInstance;

        public static NodeFactory<ExceptionNodes.MessageSetNode> getInstance() {
            if (messageSetNodeFactoryInstance == null) {
                messageSetNodeFactoryInstance = new MessageSetNodeFactory();
            }
            return messageSetNodeFactoryInstance;
        }

        /**
         * The first child must yield a DynamicObject; the second is passed to setMessage as any
         * Object.
         */
        @GeneratedBy(ExceptionNodes.MessageSetNode.class)
        public static final class MessageSetNodeGen extends ExceptionNodes.MessageSetNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;

            private MessageSetNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Only the first child uses a typed execute, and the second is always evaluated
             * generically, so it can never cause a rejection.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is evaluated even after the first one fails, so both
                    // children run in order and the exception reports both values.
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw this.unsupported(ex.getResult(), arguments1Value);
                }
                Object arguments1Value_ = this.arguments1_.execute(frameValue);
                return this.setMessage(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Lists both children and both values in the exception; the first time only, it
             * invalidates compiled code.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, arguments0Value, arguments1Value);
            }

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

        }
    }

    /**
     * Factory for the errno error primitive, which takes three children: an object, an
     * integer-like value and a second object.
     */
    @GeneratedBy(ExceptionNodes.ExceptionErrnoErrorPrimitiveNode.class)
    public static final class ExceptionErrnoErrorPrimitiveNodeFactory implements NodeFactory<ExceptionNodes.ExceptionErrnoErrorPrimitiveNode> {

        private ExceptionErrnoErrorPrimitiveNodeFactory() {
        }

        @Override
        public Class<ExceptionNodes.ExceptionErrnoErrorPrimitiveNode> getNodeClass() {
            return ExceptionNodes.ExceptionErrnoErrorPrimitiveNode.class;
        }

        @Override
        public List getExecutionSignature() {
            return Arrays.asList((Class<?>) RubyNode.class, (Class<?>) RubyNode.class, (Class<?>) RubyNode.class);
        }

        @Override
        public List getNodeSignatures() {
            return Arrays.asList(Arrays.asList((Class<?>) RubyNode[].class));
        }

        @Override
        public ExceptionNodes.ExceptionErrnoErrorPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 1) {
                if (arguments[0] == null || arguments[0] instanceof RubyNode[]) {
                    return create((RubyNode[]) arguments[0]);
                }
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static ExceptionNodes.ExceptionErrnoErrorPrimitiveNode create(RubyNode[] arguments) {
            return new ExceptionErrnoErrorPrimitiveNodeGen(arguments);
        }

        private static ExceptionErrnoErrorPrimitiveNodeFactory exceptionErrnoErrorPrimitiveNodeFactoryInstance;

        public static NodeFactory<ExceptionNodes.ExceptionErrnoErrorPrimitiveNode> getInstance() {
            if (exceptionErrnoErrorPrimitiveNodeFactoryInstance == null) {
                exceptionErrnoErrorPrimitiveNodeFactoryInstance = new ExceptionErrnoErrorPrimitiveNodeFactory();
            }
            return exceptionErrnoErrorPrimitiveNodeFactoryInstance;
        }

        /**
         * Root node for the errno primitive; each execute call goes to its chain, which has a
         * single real specialization.
         */
        @GeneratedBy(ExceptionNodes.ExceptionErrnoErrorPrimitiveNode.class)
        public static final class ExceptionErrnoErrorPrimitiveNodeGen extends ExceptionNodes.ExceptionErrnoErrorPrimitiveNode implements SpecializedNode {

            /**
             * Type cache for the middle child, with the same states and meaning as the cache on
             * the capture backtrace node.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;
            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            @Child private RubyNode arguments2_;
            @Child private BaseNode_ specialization_;

            private ExceptionErrnoErrorPrimitiveNodeGen(RubyNode[] arguments) {
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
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
            public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                return this.specialization_.executeDynamicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ExceptionNodes.ExceptionErrnoErrorPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected ExceptionErrnoErrorPrimitiveNodeGen root;

                BaseNode_(ExceptionErrnoErrorPrimitiveNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ExceptionErrnoErrorPrimitiveNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_, this.root.arguments1_, this.root.arguments2_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.executeDynamicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Evaluates all three children in order, sending the middle one through
                 * executeArguments1_ so the cache is consulted.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    Object arguments2Value_ = this.root.arguments2_.execute(frameValue);
                    return this.executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    return (DynamicObject) this.execute(frameValue);
                }

                /**
                 * The only specialization is chosen when the first and third values are
                 * DynamicObjects and the middle one is accepted by isImplicitInteger. The middle
                 * value is passed so its implicit class is recorded; any other mix returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value) && arguments2Value instanceof DynamicObject) {
                        return ExceptionErrnoErrorNode_.create(root, arguments1Value);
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
                 * Same caching scheme as the capture backtrace node's executeArguments1_, but it
                 * reads and writes this root's own arguments1Type_.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == null) {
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
                                // Recorded in finally, so the empty-cache branch runs only once
                                // even if the child throws.
                                this.root.arguments1Type_ = _type;
                            }
                        }
                        return this.root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Widens the cache permanently after an int read fails and reuses the
                        // carried value instead of evaluating the child again.
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(ExceptionNodes.ExceptionErrnoErrorPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ExceptionErrnoErrorPrimitiveNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Installs ExceptionErrnoErrorNode_ through createNext on first use and runs
                    // it; the cast matches exceptionErrnoError's DynamicObject return.
                    return (DynamicObject) this.uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(ExceptionErrnoErrorPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Head link once two ExceptionErrnoErrorNode_ links with different implicit classes
             * share the chain.
             */
            @GeneratedBy(ExceptionNodes.ExceptionErrnoErrorPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ExceptionErrnoErrorPrimitiveNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(ExceptionErrnoErrorPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * The single errno specialization, index 1; it is told apart from others only by the
             * middle value's implicit class.
             */
            @GeneratedBy(methodName = "exceptionErrnoError(DynamicObject, int, DynamicObject)", value = ExceptionNodes.ExceptionErrnoErrorPrimitiveNode.class)
            private static final class ExceptionErrnoErrorNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                ExceptionErrnoErrorNode_(ExceptionErrnoErrorPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Equal only with a matching implicit class, so a middle value of another
                    // class leads to a separate link.
                    return super.isSame(other) && this.arguments1ImplicitType == ((ExceptionErrnoErrorNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return this.executeDynamicObject(frameValue);
                }

                /**
                 * Fast path with typed evaluation in child order. At each failure the remaining
                 * children are evaluated generically and all three values go to the next link. For
                 * example, if the middle child gives a non-integer, the third child still runs
                 * once before the handoff.
                 */
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    int arguments1Value_;
                    try {
                        // With int.class recorded, the int is read straight from the child;
                        // otherwise the cached evaluation and expectImplicitInteger produce it for
                        // the recorded class.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = this.root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.root.arguments2_.execute(frameValue);
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    DynamicObject arguments2Value_;
                    try {
                        // The third child is evaluated last and typed. On failure, the values
                        // already computed are passed on unchanged.
                        arguments2Value_ = this.root.arguments2_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    return this.root.exceptionErrnoError(arguments0Value_, arguments1Value_, arguments2Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // Slow path for computed values. All three guards must pass, and the middle
                    // value is converted with the stored implicit class before exceptionErrnoError
                    // is called.
                    if ((arguments0Value instanceof DynamicObject) && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType) && (arguments2Value instanceof DynamicObject)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        DynamicObject arguments2Value_ = (DynamicObject) arguments2Value;
                        return this.root.exceptionErrnoError(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return this.getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(ExceptionErrnoErrorPrimitiveNodeGen root, Object arguments1Value) {
                    return new ExceptionErrnoErrorNode_(root, arguments1Value);
                }

            }

        }
    }
}
