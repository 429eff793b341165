/*
 * Builds the executable nodes behind six Time core methods: copying a time, reading its GMT flag
 * and offset, converting to local or GM time, and allocating. Each nested factory is a lazily
 * created singleton that checks an untyped argument array and builds a node subclass around the
 * child nodes that supply the method's arguments. Most node subclasses evaluate their children
 * into DynamicObject values, call the inherited method, and report any other value through an
 * UnsupportedSpecializationException. The local-time node instead keeps a chain of specialization
 * nodes that is rebuilt as new argument kinds appear, so both a missing offset and an integer
 * offset are handled.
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

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypes;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.NotProvided;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Holds one factory per Time method node; getFactories is the one place that lists them all for
 * registration.
 */
@GeneratedBy(TimeNodes.class)
public final class TimeNodesFactory {

    /**
     * Returns all six factories in a fixed order. Calling it creates any singleton not yet built,
     * so a factory added to this class but left out of this list is never registered.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.<NodeFactory<? extends CoreMethodNode>> asList(InitializeCopyNodeFactory.getInstance(), InternalGMTNodeFactory.getInstance(), InternalOffsetNodeFactory.getInstance(), LocalTimeNodeFactory.getInstance(), GmTimeNodeFactory.getInstance(), AllocateNodeFactory.getInstance());
    }

    /**
     * Builds initialize_copy nodes, which take two argument children: the receiver and the time
     * being copied.
     */
    @GeneratedBy(TimeNodes.InitializeCopyNode.class)
    public static final class InitializeCopyNodeFactory extends NodeFactoryBase<TimeNodes.InitializeCopyNode> {

        /**
         * Lazily filled by getInstance and reused on every later call.
         */
        private static InitializeCopyNodeFactory initializeCopyNodeFactoryInstance;

        /**
         * Passes the node class, the declared type of each execution child (two RubyNode
         * children), and the one accepted constructor signature to the base factory.
         */
        private InitializeCopyNodeFactory() {
            super(TimeNodes.InitializeCopyNode.class, new Class[] {RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        /**
         * Accepts exactly three arguments matching create's parameters. A null in any slot passes
         * the check because of the explicit null tests, so create may receive nulls; a wrong count
         * or a wrong type raises IllegalArgumentException.
         */
        public TimeNodes.InitializeCopyNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on first use and then returns the same instance each time.
         */
        public static NodeFactory<TimeNodes.InitializeCopyNode> getInstance() {
            if (initializeCopyNodeFactoryInstance == null) {
                initializeCopyNodeFactoryInstance = new InitializeCopyNodeFactory();
            }
            return initializeCopyNodeFactoryInstance;
        }

        /**
         * Typed entry point used by createNode; the node itself decides how many entries of the
         * arguments array it reads.
         */
        public static TimeNodes.InitializeCopyNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new InitializeCopyNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-path node: both children must produce DynamicObjects and the second must pass the
         * isRubyTime guard, otherwise the call fails instead of trying another path.
         */
        @GeneratedBy(TimeNodes.InitializeCopyNode.class)
        public static final class InitializeCopyNodeGen extends TimeNodes.InitializeCopyNode {

            /**
             * Child that yields the receiver (index 0 of the arguments array).
             */
            @Child private RubyNode arguments0_;
            /**
             * Child that yields the source object (index 1 of the arguments array).
             */
            @Child private RubyNode arguments1_;

            /**
             * Marked compilation-final so compiled code treats it as a constant; it only flips
             * from false to true, on the first unsupported input.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            /**
             * An array shorter than two entries, or a null array, leaves the missing children null
             * rather than throwing here.
             */
            private InitializeCopyNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            /**
             * Reports MONOMORPHIC because this node has just one code path and never changes
             * shape.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Evaluates the receiver first and the source second; that order is observable when
             * the child expressions have side effects.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    Object arguments1Value = this.arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }
                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = this.arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The receiver has already been evaluated, so only the unexpected second value
                    // needs to be captured here.
                    throw unsupported(arguments0Value_, ex.getResult());
                }
                // A DynamicObject that is not a Time reaches the unsupported path below rather
                // than initializeCopy.
                if (RubyGuards.isRubyTime(arguments1Value_)) {
                    return initializeCopy(arguments0Value_, arguments1Value_);
                }
                throw unsupported(arguments0Value_, arguments1Value_);
            }

            /**
             * Runs the full call for its side effects and discards the result.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * The first unsupported input sends execution back to the interpreter and invalidates
             * compiled code, because that code was compiled assuming this path is never taken;
             * later failures skip the deoptimization since the flag is already set.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // Builds the exception with the children and their values in matching positions,
                // and returns it so that each caller can throw it.
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_, this.arguments1_}, new Object[] {arguments0Value, arguments1Value});
            }

        }
    }

    /**
     * Builds nodes for the internal GMT query, whose only child is the receiver.
     */
    @GeneratedBy(TimeNodes.InternalGMTNode.class)
    public static final class InternalGMTNodeFactory extends NodeFactoryBase<TimeNodes.InternalGMTNode> {

        private static InternalGMTNodeFactory internalGMTNodeFactoryInstance;

        private InternalGMTNodeFactory() {
            // Unlike the array-based factories, the constructor signature here takes a single
            // RubyNode for the receiver.
            super(TimeNodes.InternalGMTNode.class, new Class[] {RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class}});
        }

        public TimeNodes.InternalGMTNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TimeNodes.InternalGMTNode> getInstance() {
            if (internalGMTNodeFactoryInstance == null) {
                internalGMTNodeFactoryInstance = new InternalGMTNodeFactory();
            }
            return internalGMTNodeFactoryInstance;
        }

        public static TimeNodes.InternalGMTNode create(RubyContext context, SourceSection sourceSection, RubyNode self) {
            return new InternalGMTNodeGen(context, sourceSection, self);
        }

        /**
         * Executes the receiver and returns internalGMT's boolean result, with no guard beyond the
         * DynamicObject type.
         */
        @GeneratedBy(TimeNodes.InternalGMTNode.class)
        public static final class InternalGMTNodeGen extends TimeNodes.InternalGMTNode {

            @Child private RubyNode self_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private InternalGMTNodeGen(RubyContext context, SourceSection sourceSection, RubyNode self) {
                super(context, sourceSection);
                this.self_ = self;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * The generic entry point boxes the primitive result of executeBoolean, so both paths
             * share one implementation.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                return executeBoolean(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                executeBoolean(frameValue);
            }

            /**
             * Primitive boolean path, letting callers that expect a boolean avoid boxing.
             */
            @Override
            public boolean executeBoolean(VirtualFrame frameValue) {
                DynamicObject selfValue_;
                try {
                    selfValue_ = this.self_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A receiver that is not a DynamicObject is reported as unsupported; no
                    // fallback specialization exists.
                    throw unsupported(ex.getResult());
                }
                return internalGMT(selfValue_);
            }

            /**
             * Same deoptimize-once behavior as the copy node, for a single child.
             */
            private UnsupportedSpecializationException unsupported(Object selfValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.self_}, new Object[] {selfValue});
            }

        }
    }

    /**
     * Builds nodes for the internal offset query, again with the receiver as the only child.
     */
    @GeneratedBy(TimeNodes.InternalOffsetNode.class)
    public static final class InternalOffsetNodeFactory extends NodeFactoryBase<TimeNodes.InternalOffsetNode> {

        private static InternalOffsetNodeFactory internalOffsetNodeFactoryInstance;

        private InternalOffsetNodeFactory() {
            super(TimeNodes.InternalOffsetNode.class, new Class[] {RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode.class}});
        }

        public TimeNodes.InternalOffsetNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TimeNodes.InternalOffsetNode> getInstance() {
            if (internalOffsetNodeFactoryInstance == null) {
                internalOffsetNodeFactoryInstance = new InternalOffsetNodeFactory();
            }
            return internalOffsetNodeFactoryInstance;
        }

        public static TimeNodes.InternalOffsetNode create(RubyContext context, SourceSection sourceSection, RubyNode self) {
            return new InternalOffsetNodeGen(context, sourceSection, self);
        }

        /**
         * Single-path node returning whatever internalOffset yields as a generic Object.
         */
        @GeneratedBy(TimeNodes.InternalOffsetNode.class)
        public static final class InternalOffsetNodeGen extends TimeNodes.InternalOffsetNode {

            @Child private RubyNode self_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private InternalOffsetNodeGen(RubyContext context, SourceSection sourceSection, RubyNode self) {
                super(context, sourceSection);
                this.self_ = self;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Only the DynamicObject type is checked before internalOffset is called; any further
             * checks belong to that method.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject selfValue_;
                try {
                    selfValue_ = this.self_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return internalOffset(selfValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Invalidates compiled code only on the first failure, then returns the exception for
             * the caller to throw.
             */
            private UnsupportedSpecializationException unsupported(Object selfValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.self_}, new Object[] {selfValue});
            }

        }
    }

    /**
     * Builds localtime nodes, the only nodes in this class with more than one specialization.
     */
    @GeneratedBy(TimeNodes.LocalTimeNode.class)
    public static final class LocalTimeNodeFactory extends NodeFactoryBase<TimeNodes.LocalTimeNode> {

        private static LocalTimeNodeFactory localTimeNodeFactoryInstance;

        private LocalTimeNodeFactory() {
            // Declares two RubyNode children, the receiver and the optional offset, built from an
            // arguments array.
            super(TimeNodes.LocalTimeNode.class, new Class[] {RubyNode.class, RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public TimeNodes.LocalTimeNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TimeNodes.LocalTimeNode> getInstance() {
            if (localTimeNodeFactoryInstance == null) {
                localTimeNodeFactoryInstance = new LocalTimeNodeFactory();
            }
            return localTimeNodeFactoryInstance;
        }

        public static TimeNodes.LocalTimeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new LocalTimeNodeGen(context, sourceSection, arguments);
        }

        /**
         * Dispatches through a replaceable chain of specialization nodes rather than a fixed code
         * path, so the same call site can handle an omitted offset and an integer offset.
         */
        @GeneratedBy(TimeNodes.LocalTimeNode.class)
        public static final class LocalTimeNodeGen extends TimeNodes.LocalTimeNode implements SpecializedNode {

            @Child private RubyNode arguments0_;
            @Child private RubyNode arguments1_;
            /**
             * Type last observed from the offset child: null before the first run, then int.class,
             * long.class or Object.class. It only widens toward Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            /**
             * Head of the specialization chain; every execute method forwards to it, and its node
             * cost is the cost reported for this node.
             */
            @Child private BaseNode_ specialization_;

            private LocalTimeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Starts with only the uninitialized node, so the first execution chooses the real
                // specialization.
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * The cost follows whatever the chain currently holds, for example monomorphic after
             * one specialization and polymorphic after two.
             */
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

            /**
             * A plain deep copy would leave the copied chain's root fields pointing at the
             * original node; updateRoot points them at the copy through setRoot.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base of every chain entry. It holds the owning root, evaluates the children,
             * and decides which specialization fits a given pair of values.
             */
            @GeneratedBy(TimeNodes.LocalTimeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Compilation-final reference to the owning node; it is reassigned only by setRoot
                 * when the tree is copied.
                 */
                @CompilerDirectives.CompilationFinal protected LocalTimeNodeGen root;

                BaseNode_(LocalTimeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called during deepCopy to point this entry at the new root.
                 */
                protected final void setRoot(Node value) {
                    this.root = (LocalTimeNodeGen) value;
                }

                /**
                 * Gives the specialization machinery the children in argument order, for example
                 * when it reports unsupported values.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {this.root.arguments0_, this.root.arguments1_};
                }

                /**
                 * Generic re-entry used by the specialization machinery after the chain changes;
                 * it runs the current entry with values that were already evaluated.
                 */
                @Override
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeDynamicObject_((VirtualFrame)frameValue, arguments0Value, arguments1Value);
                }
                public abstract DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);
                /**
                 * Default path: evaluates the receiver generically and the offset through the
                 * type-caching helper, then lets the current entry pick a specialization.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = executeArguments1_(frameValue);
                    return executeDynamicObject_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * The cast cannot fail for values produced by the specializations, since
                 * executeDynamicObject_ returns a DynamicObject.
                 */
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    return (DynamicObject) execute(frameValue);
                }

                /**
                 * Chooses the specialization for a value pair. A DynamicObject receiver with
                 * NotProvided gives the no-offset localtime; with a value that RubyTypesGen
                 * accepts as an implicit long, such as Integer 3600, it gives the long-offset
                 * localtime.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject) {
                        if (arguments1Value instanceof NotProvided) {
                            return Localtime0Node_.create(this.root);
                        }
                        if (RubyTypesGen.isImplicitLong(arguments1Value)) {
                            return Localtime1Node_.create(this.root, arguments1Value);
                        }
                    }
                    // Null means no specialization applies; the receiver must be a DynamicObject
                    // in both cases above.
                    return null;
                }

                /**
                 * Used once a second specialization is added, putting a polymorphic head in front
                 * of the chain.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) this.next;
                }

                /**
                 * Evaluates the offset child with the primitive accessor that matches the type
                 * seen so far. Once the type is int.class, executeInteger is used and boxing is
                 * avoided.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type_ = this.root.arguments1Type_;
                    try {
                        if (arguments1Type_ == int.class) {
                            return this.root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments1Type_ == long.class) {
                            return this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else {
                            // First execution: deoptimizes, runs the child generically, and
                            // records the boxed class. Integer gives int.class, Long gives
                            // long.class, and anything else, such as NotProvided, gives
                            // Object.class.
                            if (arguments1Type_ == null) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> _type = Object.class;
                                try {
                                    Object _value = this.root.arguments1_.execute((VirtualFrame) frameValue);
                                    if (_value instanceof Integer) {
                                        _type = int.class;
                                    } else if (_value instanceof Long) {
                                        _type = long.class;
                                    } else {
                                        _type = Object.class;
                                    }
                                    return _value;
                                } finally {
                                    this.root.arguments1Type_ = _type;
                                }
                            }
                            return this.root.arguments1_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        this.root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            /**
             * Tail of the chain that catches any value pair no other entry accepted.
             */
            @GeneratedBy(TimeNodes.LocalTimeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(LocalTimeNodeGen root) {
                    // Integer.MAX_VALUE is the largest index, which keeps this entry ordered after
                    // every real specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Hands the values to SpecializationNode's uninitialized handling, which asks
                    // createNext for a matching entry, inserts it into the chain, and runs it.
                    return (DynamicObject) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LocalTimeNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            /**
             * Head entry used once several specializations exist; it does no work of its own
             * beyond forwarding.
             */
            @GeneratedBy(TimeNodes.LocalTimeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(LocalTimeNodeGen root) {
                    // Index 0 orders it in front of the specializations, whose indices are 1 and
                    // 2.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Lets the base class merge the new entry into the chain, then applies the
                    // polymorphic adjustments to the result.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Forwards straight to the first real specialization in the chain.
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LocalTimeNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            /**
             * Specialization for a receiver with the offset omitted; it is the only one that
             * passes the frame to localtime.
             */
            @GeneratedBy(methodName="localtime(VirtualFrame, DynamicObject, NotProvided)", value=TimeNodes.LocalTimeNode.class)
            private static final class Localtime0Node_ extends BaseNode_ {

                Localtime0Node_(LocalTimeNodeGen root) {
                    super(root, 1);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The values are checked again because this entry can be reached with any
                    // values forwarded by earlier entries; on a mismatch, the next entry is tried.
                    if (arguments0Value instanceof DynamicObject && (arguments1Value instanceof NotProvided)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        NotProvided arguments1Value_ = (NotProvided) arguments1Value;
                        return this.root.localtime(frameValue, arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LocalTimeNodeGen root) {
                    return new Localtime0Node_(root);
                }

            }

            /**
             * Specialization for a receiver with an integer offset, converted to long before
             * localtime is called.
             */
            @GeneratedBy(methodName="localtime(DynamicObject, long)", value=TimeNodes.LocalTimeNode.class)
            private static final class Localtime1Node_ extends BaseNode_ {

                /**
                 * Class of the offset value that created this entry, such as int.class for an
                 * Integer. Later values are read and converted the same way.
                 */
                private final Class<?> arguments1ImplicitType;

                Localtime1Node_(LocalTimeNodeGen root, Object arguments1Value) {
                    super(root, 2);
                    // Example: a first offset of Integer 60 stores int.class, so later calls read
                    // the child with executeInteger and widen the result to 60L.
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitLongClass(arguments1Value);
                }

                /**
                 * Entries that differ only in the recorded source class count as distinct, so an
                 * int-fed entry and a long-fed entry can both exist in the chain.
                 */
                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && this.arguments1ImplicitType == ((Localtime1Node_) other).arguments1ImplicitType;
                }

                /**
                 * Overrides the base execute so the typed path below is used instead of generic
                 * evaluation.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeDynamicObject(frameValue);
                }

                /**
                 * Reads the receiver as a DynamicObject and the offset in its recorded primitive
                 * form, and falls back down the chain as soon as either read yields another type.
                 */
                @Override
                public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeDynamicObject((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The receiver did not match, but the offset is still evaluated before
                        // falling back so the next entry receives both values and the offset child
                        // runs exactly once.
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeDynamicObject_(frameValue, ex.getResult(), arguments1Value);
                    }
                    long arguments1Value_;
                    try {
                        // A long child is read directly with no conversion.
                        if (arguments1ImplicitType == long.class) {
                            arguments1Value_ = this.root.arguments1_.executeLong((VirtualFrame) frameValue);
                        } else if (arguments1ImplicitType == int.class) {
                            // An int child is read primitively and widened, for example 3600
                            // becomes 3600L.
                            arguments1Value_ = RubyTypes.promoteToLong(this.root.arguments1_.executeInteger((VirtualFrame) frameValue));
                        } else {
                            // Any other recorded class goes through generic evaluation, and
                            // expectImplicitLong converts the value or throws
                            // UnexpectedResultException.
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitLong(arguments1Value__, arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The receiver was read successfully, so only the unexpected offset value
                        // needs to be passed on to the next entry.
                        return getNext().executeDynamicObject_(frameValue, arguments0Value_, ex.getResult());
                    }
                    return this.root.localtime(arguments0Value_, arguments1Value_);
                }

                @Override
                public DynamicObject executeDynamicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Used on the generic path: it accepts only an offset of the recorded implicit
                    // class, then converts it to long before calling localtime.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitLong(arguments1Value, arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        long arguments1Value_ = RubyTypesGen.asImplicitLong(arguments1Value, arguments1ImplicitType);
                        return this.root.localtime(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeDynamicObject_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(LocalTimeNodeGen root, Object arguments1Value) {
                    return new Localtime1Node_(root, arguments1Value);
                }

            }
        }
    }

    /**
     * Builds gmtime nodes, whose only child is the receiver at index 0 of the arguments array.
     */
    @GeneratedBy(TimeNodes.GmTimeNode.class)
    public static final class GmTimeNodeFactory extends NodeFactoryBase<TimeNodes.GmTimeNode> {

        private static GmTimeNodeFactory gmTimeNodeFactoryInstance;

        private GmTimeNodeFactory() {
            // Declares one RubyNode child while accepting an arguments array, of which only the
            // first entry is used.
            super(TimeNodes.GmTimeNode.class, new Class[] {RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public TimeNodes.GmTimeNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TimeNodes.GmTimeNode> getInstance() {
            if (gmTimeNodeFactoryInstance == null) {
                gmTimeNodeFactoryInstance = new GmTimeNodeFactory();
            }
            return gmTimeNodeFactoryInstance;
        }

        public static TimeNodes.GmTimeNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new GmTimeNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-path node that requires a DynamicObject receiver and calls gmtime.
         */
        @GeneratedBy(TimeNodes.GmTimeNode.class)
        public static final class GmTimeNodeGen extends TimeNodes.GmTimeNode {

            @Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private GmTimeNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null or empty array leaves the child null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * No guard beyond the DynamicObject type is applied before gmtime runs.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return gmtime(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Deoptimizes on the first unsupported receiver only, then returns the exception for
             * execute to throw.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }
    }

    /**
     * Builds allocate nodes, whose only child yields the object passed to allocate.
     */
    @GeneratedBy(TimeNodes.AllocateNode.class)
    public static final class AllocateNodeFactory extends NodeFactoryBase<TimeNodes.AllocateNode> {

        private static AllocateNodeFactory allocateNodeFactoryInstance;

        private AllocateNodeFactory() {
            // One RubyNode child taken from index 0 of an arguments array.
            super(TimeNodes.AllocateNode.class, new Class[] {RubyNode.class}, new Class[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public TimeNodes.AllocateNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<TimeNodes.AllocateNode> getInstance() {
            if (allocateNodeFactoryInstance == null) {
                allocateNodeFactoryInstance = new AllocateNodeFactory();
            }
            return allocateNodeFactoryInstance;
        }

        public static TimeNodes.AllocateNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new AllocateNodeGen(context, sourceSection, arguments);
        }

        /**
         * Single-path node that requires a DynamicObject from its child and calls allocate.
         */
        @GeneratedBy(TimeNodes.AllocateNode.class)
        public static final class AllocateNodeGen extends TimeNodes.AllocateNode {

            @Child private RubyNode arguments0_;

            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private AllocateNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * Any other value is reported through the unsupported path, since no other
             * specialization is available.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = this.arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                return allocate(arguments0Value_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
            }

            /**
             * Same deoptimize-once handling as the other single-path nodes, for the one child
             * here.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] {this.arguments0_}, new Object[] {arguments0Value});
            }

        }
    }
}
