/*
 * Builds the nodes that run the Ruby queue core methods: allocate, push, pop, timed receive,
 * empty, size, clear, marshal dump and waiting count. Each operation has a factory holding one
 * stored instance, plus a node class that evaluates its child argument nodes and passes the
 * results to an operation method of its QueueNodes superclass. Most nodes have one fixed path:
 * they read the receiver child as a DynamicObject and raise UnsupportedSpecializationException for
 * anything else. The pop and timed-receive nodes instead keep a chain of specialization elements
 * that starts uninitialized and grows to match the argument types they see. When an element gives
 * up, it passes the child values it already evaluated down the chain instead of evaluating the
 * children again.
 */
package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Holds one factory per queue operation as nested classes; the annotation ties the whole set to
 * QueueNodes.
 */
@GeneratedBy(QueueNodes.class)
public final class QueueNodesFactory {

    /**
     * Returns the nine operation factories in a fixed order, each fetched through its getInstance,
     * so the list holds the stored instances; a caller registering core methods can walk it
     * without naming each node class.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.<NodeFactory<? extends CoreMethodNode>>asList(AllocateNodeFactory.getInstance(), PushNodeFactory.getInstance(), PopNodeFactory.getInstance(), ReceiveTimeoutNodeFactory.getInstance(), EmptyNodeFactory.getInstance(), SizeNodeFactory.getInstance(), ClearNodeFactory.getInstance(), MarshalDumpNodeFactory.getInstance(), NumWaitingNodeFactory.getInstance());
    }

    /**
     * Factory for the allocate operation: one RubyNode execution child (the receiver) and a single
     * constructor shape of context, source section and child array.
     */
    @GeneratedBy(QueueNodes.AllocateNode.class)
    public static final class AllocateNodeFactory extends NodeFactoryBase<QueueNodes.AllocateNode> {

        /**
         * Stored instance, null until the first getInstance call creates it.
         */
        private static AllocateNodeFactory allocateNodeFactoryInstance;

        /**
         * Hands the base factory the node class, the types of the execution children (one
         * RubyNode) and the one accepted constructor signature, so callers that build nodes
         * reflectively can query them.
         */
        private AllocateNodeFactory() {
            super(QueueNodes.AllocateNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public QueueNodes.AllocateNode createNode(Object... arguments) {
            // Reflective creation needs exactly three arguments; each slot may be null or must be
            // an instance of its declared type, so a wrong count or type ends here with
            // IllegalArgumentException before any cast below can fail.
            if (arguments.length != 3 || (arguments[0] != null && !(arguments[0] instanceof RubyContext)) || (arguments[1] != null && !(arguments[1] instanceof SourceSection)) || (arguments[2] != null && !(arguments[2] instanceof RubyNode[]))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
        }

        /**
         * Creates the factory on the first call and returns the stored instance on later calls.
         */
        public static NodeFactory<QueueNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        /**
         * Typed entry point used by createNode and by direct callers; every call builds a new
         * AllocateNodeGen.
         */
        public static QueueNodes.AllocateNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AllocateNodeGen(context, sourceSection, arguments);
        }

        /**
         * Concrete allocate node: evaluates its single child as a DynamicObject and passes it to
         * the superclass allocate method.
         */
        @GeneratedBy(QueueNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends QueueNodes.AllocateNode {

            /**
             * Receiver child; null when the constructor got a null or empty child array.
             */
            @Node.Child private RubyNode arguments0_;

            /**
             * Becomes true after the first unsupported receiver, so later failures skip
             * invalidation; compiled code treats the field as a constant.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Only the first array element is kept and any further elements are ignored; for a
                // null or empty array the child stays null.
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            }

            /**
             * There is one fixed path with no specialization states, so the cost is always
             * reported as monomorphic.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Asks the child for a DynamicObject directly; a child that produces some
                    // other value raises UnexpectedResultException carrying that value.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The value carried by the exception goes into the error, so the report names
                    // the actual argument that matched no operation.
                    throw unsupported(ex.getResult());
                }
                return this.allocate(arguments0Value_);
            }

            /**
             * Runs allocate for its effects and drops the result.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Builds the exception without throwing it; callers write throw unsupported(...)
             * themselves.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    // On the first failure, compiled code for this node is discarded and execution
                    // continues in the interpreter; setting the flag next keeps repeated failures
                    // from invalidating again.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                // Pairs each child node with the value it produced, in the same order, for the
                // error report.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    /**
     * Factory for push, whose node evaluates two children: the queue and the value to add.
     */
    @GeneratedBy(QueueNodes.PushNode.class)
    public static final class PushNodeFactory extends NodeFactoryBase<QueueNodes.PushNode> {

        private static PushNodeFactory pushNodeFactoryInstance;

        private PushNodeFactory() {
            // Declares two RubyNode execution children but the same three-argument constructor
            // shape with a child array.
            super(QueueNodes.PushNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public QueueNodes.PushNode createNode(Object... arguments) {
            // Same validation as the other array-based factories: three arguments, each null or of
            // its declared type.
            if (arguments.length != 3 || (arguments[0] != null && !(arguments[0] instanceof RubyContext)) || (arguments[1] != null && !(arguments[1] instanceof SourceSection)) || (arguments[2] != null && !(arguments[2] instanceof RubyNode[]))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
        }

        /**
         * Lazily creates the push factory on first use and returns the stored instance afterwards.
         */
        public static NodeFactory<QueueNodes.PushNode> getInstance() {
            if (pushNodeFactoryInstance == null) {
                pushNodeFactoryInstance = new PushNodeFactory();
            }
            return pushNodeFactoryInstance;
        }

        public static QueueNodes.PushNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new PushNodeGen(context, sourceSection, arguments);
        }

        /**
         * Concrete push node: reads the queue child as a DynamicObject, then the value child
         * generically, and calls push with both.
         */
        @GeneratedBy(QueueNodes.PushNode.class)
        public static final class PushNodeGen extends QueueNodes.PushNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private PushNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // Children are taken by position, index 0 the queue and index 1 the value; a short
                // array leaves the missing ones null, so for a one-element array arguments1_ is
                // null.
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
                this.arguments1_ = ((arguments != null && 1 < arguments.length) ? arguments[1] : null);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // Even when the queue has the wrong type, the value child is still evaluated,
                    // so its side effects happen as on the normal path and the error can report
                    // both values.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                // The value child runs only after the queue child succeeded, which keeps
                // evaluation left to right.
                Object arguments1Value_ = arguments1_.execute(frameValue);
                return this.push(arguments0Value_, arguments1Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Push runs for its effects; the returned value is dropped.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!this.seenUnsupported0) {
                    // First failure only: drop compiled code and mark the node so later failures
                    // go straight to the exception.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                // Reports both children with their values, queue first.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }
    }

    /**
     * Factory for pop, whose node takes the queue and a non-blocking flag as two separate RubyNode
     * children instead of a child array.
     */
    @GeneratedBy(QueueNodes.PopNode.class)
    public static final class PopNodeFactory extends NodeFactoryBase<QueueNodes.PopNode> {

        private static PopNodeFactory popNodeFactoryInstance;

        private PopNodeFactory() {
            // The one accepted constructor shape is context, source section and the two child
            // nodes.
            super(QueueNodes.PopNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public QueueNodes.PopNode createNode(Object... arguments) {
            // Four arguments are required here, and each of the two child slots must be null or a
            // RubyNode.
            if (arguments.length != 4 || (arguments[0] != null && !(arguments[0] instanceof RubyContext)) || (arguments[1] != null && !(arguments[1] instanceof SourceSection)) || (arguments[2] != null && !(arguments[2] instanceof RubyNode)) || (arguments[3] != null && !(arguments[3] instanceof RubyNode))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
        }

        public static NodeFactory<QueueNodes.PopNode> getInstance() {
            if (popNodeFactoryInstance == null) {
                popNodeFactoryInstance = new PopNodeFactory();
            }
            return popNodeFactoryInstance;
        }

        /**
         * Builds a node whose first execution picks a blocking or a non-blocking specialization
         * from the flag value.
         */
        public static QueueNodes.PopNode create(RubyContext context, SourceSection sourceSection, RubyNode queue, RubyNode nonBlocking) {
            return new PopNodeGen(context, sourceSection, queue, nonBlocking);
        }

        /**
         * Pop node whose behaviour lives in a chain of specialization elements headed by
         * specialization_; execution, void execution and cost all go through that head.
         */
        @GeneratedBy(QueueNodes.PopNode.class)
        public static final class PopNodeGen extends QueueNodes.PopNode implements SpecializedNode {

            @Node.Child private RubyNode queue_;
            @Node.Child private RubyNode nonBlocking_;

            /**
             * Type profile of the flag child: null before the first execution, boolean.class while
             * every result was a Boolean, Object.class once any other value or any failed typed
             * read has occurred.
             */
            @CompilerDirectives.CompilationFinal private Class<?> nonBlockingType_;

            /**
             * Head of the specialization chain; starts as an uninitialized element and is replaced
             * as specializations are added.
             */
            @Node.Child private BaseNode_ specialization_;

            private PopNodeGen(RubyContext context, SourceSection sourceSection, RubyNode queue, RubyNode nonBlocking) {
                super(context, sourceSection);
                this.queue_ = queue;
                // The flag child is passed through the superclass coerceToBoolean before it is
                // stored, and every element reads the stored node, not the raw argument.
                this.nonBlocking_ = this.coerceToBoolean(nonBlocking);
                // The chain must exist before the first execute call, which delegates to it
                // unconditionally.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost comes from the current chain head, so it reflects whichever specializations
                // are installed.
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Void execution also goes through the chain, so the pop still happens and only
                // the result is dropped.
                this.specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                // A copied chain would still point at the old root; updateRoot lets the copied
                // elements reach the new node through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base for every chain element: holds the root, evaluates both children on the
             * generic path, reads the flag through the type profile and chooses which
             * specialization to build.
             */
            @GeneratedBy(QueueNodes.PopNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference to the owning PopNodeGen, through which each element reaches the
                 * children, the profile and the pop methods.
                 */
                @CompilerDirectives.CompilationFinal protected PopNodeGen root;

                /**
                 * The index orders elements: polymorphic 0, blocking 1, non-blocking 2, and the
                 * uninitialized element takes the largest int.
                 */
                BaseNode_(PopNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    // Called when the chain is attached to a different root, such as after
                    // deepCopy.
                    this.root = (PopNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Lists the root's two children, queue first, matching the parameter order of
                    // execute_.
                    return new Node[] {this.root.queue_, this.root.nonBlocking_};
                }

                /**
                 * Entry for callers that already hold both child values; it skips child evaluation
                 * and dispatches on the values alone.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object queueValue, Object nonBlockingValue) {
                    return this.execute_((VirtualFrame) frameValue, queueValue, nonBlockingValue);
                }

                /**
                 * Each element implements this value-based dispatch: handle the values or forward
                 * them to the next element.
                 */
                public abstract Object execute_(VirtualFrame frameValue, Object queueValue, Object nonBlockingValue);

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Generic path: the queue is read as an Object and the flag through the
                    // profile, then both go to execute_; specialized elements replace this with
                    // typed reads.
                    Object queueValue_ = this.root.queue_.execute(frameValue);
                    Object nonBlockingValue_ = this.executeNonBlocking_(frameValue);
                    return this.execute_(frameValue, queueValue_, nonBlockingValue_);
                }

                @Override
                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                /**
                 * Chooses the specialization for values that reached the uninitialized element. A
                 * DynamicObject queue with a Boolean flag gives blocking pop for false and
                 * non-blocking pop for true; for example a queue with true gives PopNonBlockNode_.
                 * Any other pair, such as a non-object queue or a nil flag, returns null, meaning
                 * no specialization applies.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object queueValue, Object nonBlockingValue) {
                    if ((queueValue instanceof DynamicObject) && (nonBlockingValue instanceof Boolean)) {
                        // The flag is unboxed once so the guard below tests a primitive.
                        boolean nonBlockingValue_ = (boolean) (Boolean) nonBlockingValue;
                        if ((!nonBlockingValue_)) {
                            return PopBlockingNode_.create(this.root);
                        } else {
                            return PopNonBlockNode_.create(this.root);
                        }
                    } else {
                        return null;
                    }
                }

                /**
                 * Supplies the polymorphic element that the base class can place at the chain
                 * head.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                /**
                 * The next element in the chain, where a failing element forwards its values.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the flag child according to the recorded profile, so a flag that has
                 * always been Boolean is read unboxed.
                 */
                protected final Object executeNonBlocking_(Frame frameValue) {
                    Class<?> nonBlockingType_ = this.root.nonBlockingType_;
                    try {
                        // Profile says boolean: ask for a primitive; any non-Boolean result lands
                        // in the catch below.
                        if (nonBlockingType_ == boolean.class) {
                            return this.root.nonBlocking_.executeBoolean((VirtualFrame) frameValue);
                        } else if (nonBlockingType_ == null) {
                            // First execution: leave compiled code, run the child generically and
                            // record what kind of value it produced.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                // For example a Boolean true records boolean.class, so later runs
                                // take the executeBoolean branch; an Integer records Object.class.
                                Object _value = this.root.nonBlocking_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Boolean) {
                                    _type = boolean.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Runs in finally so the profile is set even when the child
                                // throws; in that case it keeps its starting value Object.class.
                                this.root.nonBlockingType_ = _type;
                            }
                        } else {
                            // Profile is Object.class: generic evaluation from here on, since no
                            // branch sets the profile back to boolean.
                            return this.root.nonBlocking_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed read failed, so the profile drops to Object.class and the boxed
                        // value carried by the exception is returned.
                        this.root.nonBlockingType_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Chain element present before any specialization exists; it passes the values to the
             * base class uninitialized routine, which builds specializations from createNext.
             */
            @GeneratedBy(QueueNodes.PopNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(PopNodeGen root) {
                    // Takes the largest index of any element in the chain.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object queueValue, Object nonBlockingValue) {
                    return this.uninitialized(frameValue, queueValue, nonBlockingValue);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Polymorphic head element: it makes no checks of its own and forwards every value
             * pair to the next element.
             */
            @GeneratedBy(QueueNodes.PopNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(PopNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object queueValue, Object nonBlockingValue) {
                    // Merging a new element combines the default merge with the base class
                    // polymorphicMerge.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, queueValue, nonBlockingValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object queueValue, Object nonBlockingValue) {
                    return this.getNext().execute_(frameValue, queueValue, nonBlockingValue);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for a DynamicObject queue and a false flag, calling popBlocking.
             */
            @GeneratedBy(methodName = "popBlocking(DynamicObject, boolean)", value = QueueNodes.PopNode.class)
            private static final class PopBlockingNode_ extends BaseNode_ {

                PopBlockingNode_(PopNodeGen root) {
                    super(root, 1);
                }

                /**
                 * Fast path: reads the queue and the flag in their expected types, evaluating each
                 * child once.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject queueValue_;
                    try {
                        queueValue_ = this.root.queue_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The queue was not a DynamicObject; the flag is still evaluated, through
                        // the profile, so the next element receives both values.
                        Object nonBlockingValue = this.executeNonBlocking_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), nonBlockingValue);
                    }
                    boolean nonBlockingValue_;
                    try {
                        // Reads the flag unboxed directly rather than through the profile.
                        nonBlockingValue_ = this.root.nonBlocking_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The flag was not a Boolean; forward the typed queue and the boxed flag
                        // without evaluating again.
                        return this.getNext().execute_(frameValue, queueValue_, ex.getResult());
                    }
                    if ((!nonBlockingValue_)) {
                        return this.root.popBlocking(queueValue_, nonBlockingValue_);
                    } else {
                        // A true flag fails this guard and goes to the next element, which can
                        // then add the non-blocking specialization.
                        return this.getNext().execute_(frameValue, queueValue_, nonBlockingValue_);
                    }
                }

                /**
                 * Value-based check used when another element forwards to this one: the same type
                 * tests and guard as execute, applied to values already computed.
                 */
                @Override
                public Object execute_(VirtualFrame frameValue, Object queueValue, Object nonBlockingValue) {
                    if ((queueValue instanceof DynamicObject) && (nonBlockingValue instanceof Boolean)) {
                        DynamicObject queueValue_ = (DynamicObject) queueValue;
                        boolean nonBlockingValue_ = (boolean) (Boolean) nonBlockingValue;
                        if ((!nonBlockingValue_)) {
                            return this.root.popBlocking(queueValue_, nonBlockingValue_);
                        }
                    }
                    // Wrong types or a true flag: hand the values unchanged to the next element.
                    return this.getNext().execute_(frameValue, queueValue, nonBlockingValue);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopBlockingNode_(root);
                }

            }

            /**
             * Mirror of the blocking element with the guard inverted: a true flag calls
             * popNonBlock and a false one is forwarded.
             */
            @GeneratedBy(methodName = "popNonBlock(DynamicObject, boolean)", value = QueueNodes.PopNode.class)
            private static final class PopNonBlockNode_ extends BaseNode_ {

                PopNonBlockNode_(PopNodeGen root) {
                    super(root, 2);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject queueValue_;
                    try {
                        queueValue_ = this.root.queue_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Queue had the wrong type; evaluate the flag through the profile and let
                        // the next element decide.
                        Object nonBlockingValue = this.executeNonBlocking_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), nonBlockingValue);
                    }
                    boolean nonBlockingValue_;
                    try {
                        nonBlockingValue_ = this.root.nonBlocking_.executeBoolean(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frameValue, queueValue_, ex.getResult());
                    }
                    // For example a queue with flag true calls popNonBlock here; with false the
                    // pair moves down the chain, where the blocking element can take it.
                    if ((nonBlockingValue_)) {
                        return this.root.popNonBlock(queueValue_, nonBlockingValue_);
                    } else {
                        return this.getNext().execute_(frameValue, queueValue_, nonBlockingValue_);
                    }
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object queueValue, Object nonBlockingValue) {
                    // Same type tests on forwarded values; only a true flag is handled here.
                    if ((queueValue instanceof DynamicObject) && (nonBlockingValue instanceof Boolean)) {
                        DynamicObject queueValue_ = (DynamicObject) queueValue;
                        boolean nonBlockingValue_ = (boolean) (Boolean) nonBlockingValue;
                        if ((nonBlockingValue_)) {
                            return this.root.popNonBlock(queueValue_, nonBlockingValue_);
                        }
                    }
                    return this.getNext().execute_(frameValue, queueValue, nonBlockingValue);
                }

                static BaseNode_ create(PopNodeGen root) {
                    return new PopNonBlockNode_(root);
                }

            }
        }
    }

    /**
     * Factory for the timed receive, whose node takes the queue and a duration as two separate
     * RubyNode children.
     */
    @GeneratedBy(QueueNodes.ReceiveTimeoutNode.class)
    public static final class ReceiveTimeoutNodeFactory extends NodeFactoryBase<QueueNodes.ReceiveTimeoutNode> {

        private static ReceiveTimeoutNodeFactory receiveTimeoutNodeFactoryInstance;

        private ReceiveTimeoutNodeFactory() {
            super(QueueNodes.ReceiveTimeoutNode.class, new Class<?>[] {RubyNode.class, RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class, RubyNode.class}});
        }

        @Override
        public QueueNodes.ReceiveTimeoutNode createNode(Object... arguments) {
            // Four arguments required: context, source section and the two child nodes, each null
            // or of its declared type.
            if (arguments.length != 4 || (arguments[0] != null && !(arguments[0] instanceof RubyContext)) || (arguments[1] != null && !(arguments[1] instanceof SourceSection)) || (arguments[2] != null && !(arguments[2] instanceof RubyNode)) || (arguments[3] != null && !(arguments[3] instanceof RubyNode))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2], (RubyNode) arguments[3]);
        }

        public static NodeFactory<QueueNodes.ReceiveTimeoutNode> getInstance() {
            if (receiveTimeoutNodeFactoryInstance == null) {
                receiveTimeoutNodeFactoryInstance = new ReceiveTimeoutNodeFactory();
            }
            return receiveTimeoutNodeFactoryInstance;
        }

        /**
         * Builds a node whose first execution chooses an integer or a double duration
         * specialization.
         */
        public static QueueNodes.ReceiveTimeoutNode create(RubyContext context, SourceSection sourceSection, RubyNode queue, RubyNode duration) {
            return new ReceiveTimeoutNodeGen(context, sourceSection, queue, duration);
        }

        @GeneratedBy(QueueNodes.ReceiveTimeoutNode.class)
        public static final class ReceiveTimeoutNodeGen extends QueueNodes.ReceiveTimeoutNode implements SpecializedNode {

            @Node.Child private RubyNode queue_;
            @Node.Child private RubyNode duration_;

            /**
             * Profile of the duration child: null before the first execution, double.class or
             * int.class while results keep that boxed type, Object.class after anything else or
             * after a failed typed read.
             */
            @CompilerDirectives.CompilationFinal private Class<?> durationType_;

            @Node.Child private BaseNode_ specialization_;

            private ReceiveTimeoutNodeGen(RubyContext context, SourceSection sourceSection, RubyNode queue, RubyNode duration) {
                super(context, sourceSection);
                this.queue_ = queue;
                // Unlike the pop flag, the duration child is stored as given, with no coercion
                // node in front of it.
                this.duration_ = duration;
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
                // Re-points the copied chain at the copy, as in the pop node.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(QueueNodes.ReceiveTimeoutNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Owning node, through which each element reaches the children, the duration
                 * profile and both receiveTimeout overloads.
                 */
                @CompilerDirectives.CompilationFinal protected ReceiveTimeoutNodeGen root;

                BaseNode_(ReceiveTimeoutNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ReceiveTimeoutNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // The two children in the parameter order of execute_: queue, then duration.
                    return new Node[] {this.root.queue_, this.root.duration_};
                }

                public final Object acceptAndExecute(Frame frameValue, Object queueValue, Object durationValue) {
                    return this.execute_((VirtualFrame) frameValue, queueValue, durationValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object queueValue, Object durationValue);

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Generic path: queue as an Object, duration through its profile, then
                    // dispatch on the values.
                    Object queueValue_ = this.root.queue_.execute(frameValue);
                    Object durationValue_ = this.executeDuration_(frameValue);
                    return this.execute_(frameValue, queueValue_, durationValue_);
                }

                @Override
                public void executeVoid(VirtualFrame frameValue) {
                    this.execute(frameValue);
                }

                /**
                 * Picks the specialization for a DynamicObject queue. The integer test runs first,
                 * so a duration passing both tests gets ReceiveTimeout0Node_ with int. Each new
                 * element records the source class of the duration it was built from. A non-object
                 * queue, or a duration that is neither kind, returns null.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object queueValue, Object durationValue) {
                    if ((queueValue instanceof DynamicObject)) {
                        if ((RubyTypesGen.isImplicitInteger(durationValue))) {
                            return ReceiveTimeout0Node_.create(this.root, durationValue);
                        }
                        if ((RubyTypesGen.isImplicitDouble(durationValue))) {
                            return ReceiveTimeout1Node_.create(this.root, durationValue);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Three-way profile: double and int are read unboxed, Object generically, and any
                 * failed typed read downgrades the profile to Object.class.
                 */
                protected final Object executeDuration_(Frame frameValue) {
                    Class<?> durationType_ = this.root.durationType_;
                    try {
                        if (durationType_ == double.class) {
                            return this.root.duration_.executeDouble((VirtualFrame) frameValue);
                        } else if (durationType_ == int.class) {
                            return this.root.duration_.executeInteger((VirtualFrame) frameValue);
                        } else if (durationType_ == null) {
                            // First execution: leave compiled code and record the type of the
                            // first duration value.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.duration_.execute((VirtualFrame) frameValue);
                                // For example an Integer records int.class, so later executions
                                // call executeInteger; a Long records Object.class and the generic
                                // branch is used from then on.
                                if (_value instanceof Double) {
                                    _type = double.class;
                                } else if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Set in finally so a throwing child still leaves the profile at
                                // Object.class.
                                this.root.durationType_ = _type;
                            }
                        } else {
                            return this.root.duration_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // A typed read failed; fall back to generic reads and return the boxed
                        // value from the exception.
                        this.root.durationType_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Uninitialized element for the timed receive; it routes values to the base class so a
             * specialization can be built.
             */
            @GeneratedBy(QueueNodes.ReceiveTimeoutNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ReceiveTimeoutNodeGen root) {
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object queueValue, Object durationValue) {
                    return this.uninitialized(frameValue, queueValue, durationValue);
                }

                static BaseNode_ create(ReceiveTimeoutNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(QueueNodes.ReceiveTimeoutNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ReceiveTimeoutNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object queueValue, Object durationValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, queueValue, durationValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object queueValue, Object durationValue) {
                    return this.getNext().execute_(frameValue, queueValue, durationValue);
                }

                static BaseNode_ create(ReceiveTimeoutNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Integer specialization: converts the duration to int through the implicit casts and
             * calls the int overload of receiveTimeout.
             */
            @GeneratedBy(methodName = "receiveTimeout(DynamicObject, int)", value = QueueNodes.ReceiveTimeoutNode.class)
            private static final class ReceiveTimeout0Node_ extends BaseNode_ {

                /**
                 * Source class of the duration at creation, as reported by
                 * getImplicitIntegerClass; every later read and conversion uses it.
                 */
                private final Class<?> durationImplicitType;

                ReceiveTimeout0Node_(ReceiveTimeoutNodeGen root, Object durationValue) {
                    super(root, 1);
                    this.durationImplicitType = (Class<?>) RubyTypesGen.getImplicitIntegerClass(durationValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two integer elements count as the same only when built for the same source
                    // class, so durations from different implicit source types get separate
                    // elements.
                    return super.isSame(other) && this.durationImplicitType == ((ReceiveTimeout0Node_) other).durationImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject queueValue_;
                    try {
                        queueValue_ = this.root.queue_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The queue had the wrong type; the duration is still evaluated so the
                        // next element gets both values.
                        Object durationValue = this.executeDuration_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), durationValue);
                    }
                    int durationValue_;
                    try {
                        // When the source class is int itself the child is read unboxed; otherwise
                        // the value comes through the profile and is converted by
                        // expectImplicitInteger, whose failure is caught below.
                        if (this.durationImplicitType == int.class) {
                            durationValue_ = this.root.duration_.executeInteger(frameValue);
                        } else {
                            Object durationValue__ = this.executeDuration_(frameValue);
                            durationValue_ = RubyTypesGen.expectImplicitInteger(durationValue__, this.durationImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The duration did not fit this element; forward the typed queue and the
                        // raw value.
                        return this.getNext().execute_(frameValue, queueValue_, ex.getResult());
                    }
                    return this.root.receiveTimeout(queueValue_, durationValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object queueValue, Object durationValue) {
                    // Tests against the recorded source class, not any implicit integer, then
                    // converts with asImplicitInteger.
                    if ((queueValue instanceof DynamicObject) && (RubyTypesGen.isImplicitInteger(durationValue, this.durationImplicitType))) {
                        DynamicObject queueValue_ = (DynamicObject) queueValue;
                        int durationValue_ = RubyTypesGen.asImplicitInteger(durationValue, this.durationImplicitType);
                        return this.root.receiveTimeout(queueValue_, durationValue_);
                    }
                    return this.getNext().execute_(frameValue, queueValue, durationValue);
                }

                static BaseNode_ create(ReceiveTimeoutNodeGen root, Object durationValue) {
                    return new ReceiveTimeout0Node_(root, durationValue);
                }

            }

            /**
             * Double counterpart of the integer element, using the implicit double casts and the
             * double overload of receiveTimeout.
             */
            @GeneratedBy(methodName = "receiveTimeout(DynamicObject, double)", value = QueueNodes.ReceiveTimeoutNode.class)
            private static final class ReceiveTimeout1Node_ extends BaseNode_ {

                private final Class<?> durationImplicitType;

                ReceiveTimeout1Node_(ReceiveTimeoutNodeGen root, Object durationValue) {
                    super(root, 2);
                    // Records which source class this element converts from, as reported by
                    // getImplicitDoubleClass.
                    this.durationImplicitType = (Class<?>) RubyTypesGen.getImplicitDoubleClass(durationValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Elements match only when built for the same source class of duration.
                    return super.isSame(other) && this.durationImplicitType == ((ReceiveTimeout1Node_) other).durationImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    DynamicObject queueValue_;
                    try {
                        queueValue_ = this.root.queue_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object durationValue = this.executeDuration_(frameValue);
                        return this.getNext().execute_(frameValue, ex.getResult(), durationValue);
                    }
                    double durationValue_;
                    try {
                        // Direct unboxed read only when the source class is double; other classes
                        // are converted by expectImplicitDouble.
                        if (this.durationImplicitType == double.class) {
                            durationValue_ = this.root.duration_.executeDouble(frameValue);
                        } else {
                            Object durationValue__ = this.executeDuration_(frameValue);
                            durationValue_ = RubyTypesGen.expectImplicitDouble(durationValue__, this.durationImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().execute_(frameValue, queueValue_, ex.getResult());
                    }
                    return this.root.receiveTimeout(queueValue_, durationValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object queueValue, Object durationValue) {
                    // Forwarded values must be a DynamicObject queue and a duration of the
                    // recorded source class; anything else moves on down the chain.
                    if ((queueValue instanceof DynamicObject) && (RubyTypesGen.isImplicitDouble(durationValue, this.durationImplicitType))) {
                        DynamicObject queueValue_ = (DynamicObject) queueValue;
                        double durationValue_ = RubyTypesGen.asImplicitDouble(durationValue, this.durationImplicitType);
                        return this.root.receiveTimeout(queueValue_, durationValue_);
                    }
                    return this.getNext().execute_(frameValue, queueValue, durationValue);
                }

                static BaseNode_ create(ReceiveTimeoutNodeGen root, Object durationValue) {
                    return new ReceiveTimeout1Node_(root, durationValue);
                }

            }
        }
    }

    /**
     * Factory for the empty check; one receiver child passed in a child array.
     */
    @GeneratedBy(QueueNodes.EmptyNode.class)
    public static final class EmptyNodeFactory extends NodeFactoryBase<QueueNodes.EmptyNode> {

        private static EmptyNodeFactory emptyNodeFactoryInstance;

        private EmptyNodeFactory() {
            super(QueueNodes.EmptyNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public QueueNodes.EmptyNode createNode(Object... arguments) {
            // Three arguments required, each null or of its declared type.
            if (arguments.length != 3 || (arguments[0] != null && !(arguments[0] instanceof RubyContext)) || (arguments[1] != null && !(arguments[1] instanceof SourceSection)) || (arguments[2] != null && !(arguments[2] instanceof RubyNode[]))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
        }

        public static NodeFactory<QueueNodes.EmptyNode> getInstance() {
            if (emptyNodeFactoryInstance == null) {
                emptyNodeFactoryInstance = new EmptyNodeFactory();
            }
            return emptyNodeFactoryInstance;
        }

        public static QueueNodes.EmptyNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new EmptyNodeGen(context, sourceSection, arguments);
        }

        /**
         * Empty node with a boolean result: executeBoolean does the work and the other entry
         * points call it.
         */
        @GeneratedBy(QueueNodes.EmptyNode.class)
        public static final class EmptyNodeGen extends QueueNodes.EmptyNode {

            @Node.Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private EmptyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // The receiver is the first array element; null or empty arrays leave it null.
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the boolean from executeBoolean for callers that want an Object.
                return this.executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Runs the check and drops the result.
                this.executeBoolean(frameValue);
            }

            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // A receiver that is not a DynamicObject ends in
                    // UnsupportedSpecializationException.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Passes the receiver to empty and returns its result unboxed.
                return this.empty(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    // First failure only: discard compiled code and mark the node.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    /**
     * Factory for size; one receiver child passed in a child array.
     */
    @GeneratedBy(QueueNodes.SizeNode.class)
    public static final class SizeNodeFactory extends NodeFactoryBase<QueueNodes.SizeNode> {

        private static SizeNodeFactory sizeNodeFactoryInstance;

        private SizeNodeFactory() {
            super(QueueNodes.SizeNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public QueueNodes.SizeNode createNode(Object... arguments) {
            // Same three-argument validation as the other array-based factories.
            if (arguments.length != 3 || (arguments[0] != null && !(arguments[0] instanceof RubyContext)) || (arguments[1] != null && !(arguments[1] instanceof SourceSection)) || (arguments[2] != null && !(arguments[2] instanceof RubyNode[]))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
        }

        public static NodeFactory<QueueNodes.SizeNode> getInstance() {
            if (sizeNodeFactoryInstance == null) {
                sizeNodeFactoryInstance = new SizeNodeFactory();
            }
            return sizeNodeFactoryInstance;
        }

        public static QueueNodes.SizeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new SizeNodeGen(context, sourceSection, arguments);
        }

        /**
         * Size node with an int result; execute and executeVoid both go through executeInteger.
         */
        @GeneratedBy(QueueNodes.SizeNode.class)
        public static final class SizeNodeGen extends QueueNodes.SizeNode {

            @Node.Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private SizeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the int from executeInteger.
                return this.executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Passes the receiver to size and returns its int unboxed.
                return this.size(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    // First failure only: leave compiled code and set the flag so later failures
                    // skip this step.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    /**
     * Factory for clear; one receiver child passed in a child array.
     */
    @GeneratedBy(QueueNodes.ClearNode.class)
    public static final class ClearNodeFactory extends NodeFactoryBase<QueueNodes.ClearNode> {

        private static ClearNodeFactory clearNodeFactoryInstance;

        private ClearNodeFactory() {
            super(QueueNodes.ClearNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public QueueNodes.ClearNode createNode(Object... arguments) {
            // Rejects any argument count but three and any mistyped non-null slot.
            if (arguments.length != 3 || (arguments[0] != null && !(arguments[0] instanceof RubyContext)) || (arguments[1] != null && !(arguments[1] instanceof SourceSection)) || (arguments[2] != null && !(arguments[2] instanceof RubyNode[]))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
        }

        public static NodeFactory<QueueNodes.ClearNode> getInstance() {
            if (clearNodeFactoryInstance == null) {
                clearNodeFactoryInstance = new ClearNodeFactory();
            }
            return clearNodeFactoryInstance;
        }

        public static QueueNodes.ClearNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ClearNodeGen(context, sourceSection, arguments);
        }

        /**
         * Clear node: returns whatever clear returns, as an Object.
         */
        @GeneratedBy(QueueNodes.ClearNode.class)
        public static final class ClearNodeGen extends QueueNodes.ClearNode {

            @Node.Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ClearNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // A receiver that is not a DynamicObject ends in
                    // UnsupportedSpecializationException.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return this.clear(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Clear runs for its effects; the result is dropped.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    /**
     * Factory for marshal dump; one receiver child passed in a child array.
     */
    @GeneratedBy(QueueNodes.MarshalDumpNode.class)
    public static final class MarshalDumpNodeFactory extends NodeFactoryBase<QueueNodes.MarshalDumpNode> {

        private static MarshalDumpNodeFactory marshalDumpNodeFactoryInstance;

        private MarshalDumpNodeFactory() {
            super(QueueNodes.MarshalDumpNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public QueueNodes.MarshalDumpNode createNode(Object... arguments) {
            // Three arguments required, each null or of its declared type.
            if (arguments.length != 3 || (arguments[0] != null && !(arguments[0] instanceof RubyContext)) || (arguments[1] != null && !(arguments[1] instanceof SourceSection)) || (arguments[2] != null && !(arguments[2] instanceof RubyNode[]))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
        }

        public static NodeFactory<QueueNodes.MarshalDumpNode> getInstance() {
            if (marshalDumpNodeFactoryInstance == null) {
                marshalDumpNodeFactoryInstance = new MarshalDumpNodeFactory();
            }
            return marshalDumpNodeFactoryInstance;
        }

        public static QueueNodes.MarshalDumpNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new MarshalDumpNodeGen(context, sourceSection, arguments);
        }

        /**
         * Marshal dump node: the receiver goes to marshal_dump and its result is returned as an
         * Object.
         */
        @GeneratedBy(QueueNodes.MarshalDumpNode.class)
        public static final class MarshalDumpNodeGen extends QueueNodes.MarshalDumpNode {

            @Node.Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private MarshalDumpNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A non-DynamicObject receiver is reported together with its child node.
                    throw unsupported(ex.getResult());
                }
                return this.marshal_dump(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Executes the dump and drops the result.
                execute(frameValue);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    /**
     * Factory for the waiting count; one receiver child passed in a child array.
     */
    @GeneratedBy(QueueNodes.NumWaitingNode.class)
    public static final class NumWaitingNodeFactory extends NodeFactoryBase<QueueNodes.NumWaitingNode> {

        private static NumWaitingNodeFactory numWaitingNodeFactoryInstance;

        private NumWaitingNodeFactory() {
            super(QueueNodes.NumWaitingNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        @Override
        public QueueNodes.NumWaitingNode createNode(Object... arguments) {
            // Same three-argument validation as the other array-based factories.
            if (arguments.length != 3 || (arguments[0] != null && !(arguments[0] instanceof RubyContext)) || (arguments[1] != null && !(arguments[1] instanceof SourceSection)) || (arguments[2] != null && !(arguments[2] instanceof RubyNode[]))) {
                throw new IllegalArgumentException("Invalid create signature.");
            }
            return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
        }

        public static NodeFactory<QueueNodes.NumWaitingNode> getInstance() {
            if (numWaitingNodeFactoryInstance == null) {
                numWaitingNodeFactoryInstance = new NumWaitingNodeFactory();
            }
            return numWaitingNodeFactoryInstance;
        }

        public static QueueNodes.NumWaitingNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new NumWaitingNodeGen(context, sourceSection, arguments);
        }

        /**
         * Waiting-count node with an int result, built like the size node.
         */
        @GeneratedBy(QueueNodes.NumWaitingNode.class)
        public static final class NumWaitingNodeGen extends QueueNodes.NumWaitingNode {

            @Node.Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private NumWaitingNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = ((arguments != null && 0 < arguments.length) ? arguments[0] : null);
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the int from executeInteger.
                return this.executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // Passes the receiver to num_waiting and returns its int unboxed.
                return this.num_waiting(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!this.seenUnsupported0) {
                    // First failure only: discard compiled code and mark the node so repeated
                    // failures only build the exception.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    this.seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }
    }
}
