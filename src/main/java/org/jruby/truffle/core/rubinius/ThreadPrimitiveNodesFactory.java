/*
 * Builds Truffle AST nodes for three thread primitives: raising an exception object in a thread,
 * reading a thread's priority and setting it. getFactories exposes one lazily created factory per
 * primitive. Each factory checks the reflective createNode arguments and wraps a RubyNode[] of
 * argument children in a node subclass. The raise and get-priority nodes evaluate their children,
 * check Ruby guards, call the inherited operation, and otherwise throw
 * UnsupportedSpecializationException. The set-priority node keeps a chain of specialization nodes
 * that starts uninitialized, rewrites itself on first execution and caches the runtime type of its
 * second argument.
 */
package org.jruby.truffle.core.rubinius;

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

import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.rubinius.ThreadPrimitiveNodes.ThreadGetPriorityPrimitiveNode;
import org.jruby.truffle.core.rubinius.ThreadPrimitiveNodes.ThreadRaisePrimitiveNode;
import org.jruby.truffle.core.rubinius.ThreadPrimitiveNodes.ThreadSetPriorityPrimitiveNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(ThreadPrimitiveNodes.class)
public final class ThreadPrimitiveNodesFactory {

    /**
     * The list order is fixed as raise, get priority, set priority; Arrays.asList gives a
     * fixed-size list backed by this array.
     */
    public static List<NodeFactory<? extends RubiniusPrimitiveArrayArgumentsNode>> getFactories() {
        return Arrays.asList(ThreadRaisePrimitiveNodeFactory.getInstance(), ThreadGetPriorityPrimitiveNodeFactory.getInstance(), ThreadSetPriorityPrimitiveNodeFactory.getInstance());
    }

    @GeneratedBy(ThreadPrimitiveNodes.ThreadRaisePrimitiveNode.class)
    public static final class ThreadRaisePrimitiveNodeFactory extends NodeFactoryBase<ThreadRaisePrimitiveNode> {

        /**
         * Null until the first getInstance call, which stores the factory here; later calls return
         * the same object.
         */
        private static ThreadRaisePrimitiveNodeFactory threadRaisePrimitiveNodeFactoryInstance;

        private ThreadRaisePrimitiveNodeFactory() {
            // Declares two RubyNode execution children and one constructor signature that takes
            // only a RubyNode[], the shape createNode checks for below.
            super(ThreadRaisePrimitiveNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyNode[].class}});
        }

        public ThreadRaisePrimitiveNode createNode(Object... arguments) {
            // Accepts exactly one argument, either null or a RubyNode[]. A null array yields a
            // node whose two children are both null. Any other count or type, for example two
            // arguments, falls through to IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) (RubyNode[]) arguments[0]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ThreadRaisePrimitiveNode> getInstance() {
            if (threadRaisePrimitiveNodeFactoryInstance == null) {
                threadRaisePrimitiveNodeFactoryInstance = new ThreadRaisePrimitiveNodeFactory();
            }
            return threadRaisePrimitiveNodeFactoryInstance;
        }

        public static ThreadRaisePrimitiveNode create(RubyNode[] arguments) {
            return new ThreadRaisePrimitiveNodeFactory.ThreadRaisePrimitiveNodeGen(arguments);
        }

        @GeneratedBy(ThreadPrimitiveNodes.ThreadRaisePrimitiveNode.class)
        public static final class ThreadRaisePrimitiveNodeGen extends ThreadRaisePrimitiveNode {

            /**
             * Children are positional: index 0 must evaluate to a Ruby thread and index 1 to a
             * Ruby exception for raise to be reached.
             */
            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Starts false and turns true on the first unsupported input. Because it is
             * compilation-final, the deoptimizing transfer in unsupported runs only the first
             * time.
             */
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ThreadRaisePrimitiveNodeGen(RubyNode[] arguments) {
                // Missing positions become null instead of failing here; an array of length 1, for
                // example, leaves arguments1_ null.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
            }

            public NodeCost getCost() {
                // Reported as one fixed specialization, since this node never rewrites itself.
                return NodeCost.MONOMORPHIC;
            }

            public Object execute(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    // Requests a DynamicObject directly. If the child produces something else, the
                    // UnexpectedResultException carries the actual value.
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The second child is still evaluated before failing, so its side effects
                    // happen and both values appear in the exception.
                    Object arguments1Value = arguments1_.execute(frameValue);
                    throw unsupported(ex.getResult(), arguments1Value);
                }

                DynamicObject arguments1Value_;
                try {
                    arguments1Value_ = arguments1_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(arguments0Value_, ex.getResult());
                }

                // Both guards must hold. A thread paired with a non-exception value, or the other
                // way round, ends in unsupported.
                if (RubyGuards.isRubyThread(arguments0Value_) && RubyGuards.isRubyException(arguments1Value_)) {
                    return raise(arguments0Value_, arguments1Value_);
                }
                throw unsupported(arguments0Value_, arguments1Value_);
            }

            public void executeVoid(VirtualFrame frameValue) {
                // The value returned by raise is dropped, because executeVoid returns nothing.
                execute(frameValue);
            }

            /**
             * Returns rather than throws the exception so callers can write throw. The nodes and
             * values are listed in the same order as the children.
             */
            private UnsupportedSpecializationException unsupported(Object arguments0Value, Object arguments1Value) {
                if (!seenUnsupported0) {
                    // On the first failure only, leaves compiled code and invalidates it before
                    // the flag is set.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_, arguments1_}, new Object[]{arguments0Value, arguments1Value});
            }

        }
    }

    @GeneratedBy(ThreadPrimitiveNodes.ThreadGetPriorityPrimitiveNode.class)
    public static final class ThreadGetPriorityPrimitiveNodeFactory extends NodeFactoryBase<ThreadGetPriorityPrimitiveNode> {

        private static ThreadGetPriorityPrimitiveNodeFactory threadGetPriorityPrimitiveNodeFactoryInstance;

        private ThreadGetPriorityPrimitiveNodeFactory() {
            // Unlike raise, this node's constructor needs a RubyContext and a SourceSection, which
            // it passes to the superclass.
            super(ThreadGetPriorityPrimitiveNode.class, new Class<?>[]{RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public ThreadGetPriorityPrimitiveNode createNode(Object... arguments) {
            // Requires exactly three arguments in the order context, source section, children
            // array; each may be null but must otherwise have that type.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ThreadGetPriorityPrimitiveNode> getInstance() {
            if (threadGetPriorityPrimitiveNodeFactoryInstance == null) {
                threadGetPriorityPrimitiveNodeFactoryInstance = new ThreadGetPriorityPrimitiveNodeFactory();
            }
            return threadGetPriorityPrimitiveNodeFactoryInstance;
        }

        public static ThreadGetPriorityPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ThreadGetPriorityPrimitiveNodeFactory.ThreadGetPriorityPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ThreadPrimitiveNodes.ThreadGetPriorityPrimitiveNode.class)
        public static final class ThreadGetPriorityPrimitiveNodeGen extends ThreadGetPriorityPrimitiveNode {

            /**
             * The only child, which must evaluate to a Ruby thread.
             */
            @Node.Child private RubyNode arguments0_;
            @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

            private ThreadGetPriorityPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
            }

            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            public Object execute(VirtualFrame frameValue) {
                // Boxes the int produced by executeInteger, the single path that evaluates the
                // child.
                return executeInteger(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                executeInteger(frameValue);
            }

            public int executeInteger(VirtualFrame frameValue) {
                DynamicObject arguments0Value_;
                try {
                    arguments0Value_ = arguments0_.executeDynamicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // A value that is not a DynamicObject, such as a boxed Integer, fails here
                    // before the thread guard is checked.
                    throw unsupported(ex.getResult());
                }

                // A DynamicObject that is not a Ruby thread also goes to unsupported.
                if (RubyGuards.isRubyThread(arguments0Value_)) {
                    return getPriority(arguments0Value_);
                }
                throw unsupported(arguments0Value_);
            }

            private UnsupportedSpecializationException unsupported(Object arguments0Value) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[]{arguments0_}, new Object[]{arguments0Value});
            }

        }
    }

    @GeneratedBy(ThreadPrimitiveNodes.ThreadSetPriorityPrimitiveNode.class)
    public static final class ThreadSetPriorityPrimitiveNodeFactory extends NodeFactoryBase<ThreadSetPriorityPrimitiveNode> {

        private static ThreadSetPriorityPrimitiveNodeFactory threadSetPriorityPrimitiveNodeFactoryInstance;

        private ThreadSetPriorityPrimitiveNodeFactory() {
            // Two children, with the same three-part constructor signature as get priority.
            super(ThreadSetPriorityPrimitiveNode.class, new Class<?>[]{RubyNode.class, RubyNode.class}, new Class<?>[][]{{RubyContext.class, SourceSection.class, RubyNode[].class}});
        }

        public ThreadSetPriorityPrimitiveNode createNode(Object... arguments) {
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[])) {
                return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode[]) (RubyNode[]) arguments[2]);
            }
            throw new IllegalArgumentException("Invalid create signature.");
        }

        public static NodeFactory<ThreadSetPriorityPrimitiveNode> getInstance() {
            if (threadSetPriorityPrimitiveNodeFactoryInstance == null) {
                threadSetPriorityPrimitiveNodeFactoryInstance = new ThreadSetPriorityPrimitiveNodeFactory();
            }
            return threadSetPriorityPrimitiveNodeFactoryInstance;
        }

        public static ThreadSetPriorityPrimitiveNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new ThreadSetPriorityPrimitiveNodeFactory.ThreadSetPriorityPrimitiveNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ThreadPrimitiveNodes.ThreadSetPriorityPrimitiveNode.class)
        public static final class ThreadSetPriorityPrimitiveNodeGen extends ThreadSetPriorityPrimitiveNode implements SpecializedNode {

            @Node.Child private RubyNode arguments0_;
            @Node.Child private RubyNode arguments1_;
            /**
             * Type seen from the second child. It is null before the first evaluation, int.class
             * after an Integer was seen, and Object.class otherwise or after a mismatch. Every
             * specialization node reads and writes it through root.
             */
            @CompilerDirectives.CompilationFinal private java.lang.Class<?> arguments1Type_;
            /**
             * Head of the specialization chain. It is replaced as the node rewrites itself, so
             * getCost and every execute method delegate to whatever node is current.
             */
            @Node.Child private BaseNode_ specialization_;

            private ThreadSetPriorityPrimitiveNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                // Begins uninitialized; the first execution chooses a concrete specialization.
                this.specialization_ = UninitializedNode_.create(this);
            }

            public NodeCost getCost() {
                return specialization_.getNodeCost();
            }

            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            public int executeInteger(VirtualFrame frameValue) {
                // The int result comes from the current specialization's executeInt.
                return this.specialization_.executeInt(frameValue);
            }

            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // updateRoot makes the copied specialization chain refer to the copied node rather
                // than the original, so its children and type cache are the copy's own.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ThreadPrimitiveNodes.ThreadSetPriorityPrimitiveNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference used to reach the children, the shared arguments1Type_ cache and
                 * the getPriority operation.
                 */
                @CompilerDirectives.CompilationFinal protected ThreadSetPriorityPrimitiveNodeGen root;

                /**
                 * The depth is passed to SpecializationNode: MAX_VALUE for the uninitialized node,
                 * 0 for the polymorphic head and 1 for the concrete specialization.
                 */
                BaseNode_(ThreadSetPriorityPrimitiveNodeGen root, int depth) {
                    super(depth);
                    this.root = root;
                }

                protected final void setRoot(Node root) {
                    this.root = (ThreadSetPriorityPrimitiveNodeGen) root;
                }

                /**
                 * Children in the same order as the values passed to acceptAndExecute and
                 * executeInt_.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[]{root.arguments0_, root.arguments1_};
                }

                /**
                 * Entry point for SpecializationNode with values that are already evaluated; it
                 * only casts the frame and dispatches.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                public Object execute(VirtualFrame frameValue) {
                    // Generic path: the first child is evaluated as Object, the second through the
                    // type cache, then executeInt_ applies this node's guards.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // execute returns the boxed int from executeInt_, so the cast unboxes it.
                    return (int) execute(frameValue);
                }

                /**
                 * Chooses the specialization for given values. A DynamicObject that is a Ruby
                 * thread, plus a second value RubyTypesGen accepts as an implicit integer, gives
                 * GetPriorityNode_; any other combination returns null, meaning no specialization
                 * matches.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubyThread(arguments0Value_)) {
                            // The new node records which implicit integer class the second value
                            // had, so later values are converted the same way.
                            return GetPriorityNode_.create(root, arguments1Value);
                        }
                    }
                    return null;
                }

                protected final SpecializationNode createPolymorphic() {
                    // Used when more than one specialization must coexist in the chain.
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                protected final Object executeArguments1_(Frame frameValue) {
                    // Copies the root's cache into a local so one execution tests a single
                    // consistent value.
                    java.lang.Class<?> arguments1Type_ = root.arguments1Type_;
                    try {
                        // Fast path when an int was seen before. If the child now yields something
                        // else, its UnexpectedResultException widens the cache to Object below.
                        if (arguments1Type_ == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        }
                        // First execution: leave compiled code, evaluate generically and record
                        // what was produced.
                        if (arguments1Type_ == null) {
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            java.lang.Class<?> type = Object.class;
                            try {
                                Object value = root.arguments1_.execute((VirtualFrame) frameValue);
                                // For example, a value of 5 (an Integer) records int.class, while
                                // a Ruby string records Object.class.
                                if (value instanceof Integer) {
                                    type = int.class;
                                } else {
                                    type = Object.class;
                                }
                                return value;
                            } finally {
                                // Set in finally, so even if the child throws, the cache ends at
                                // Object.class instead of staying null.
                                root.arguments1Type_ = type;
                            }
                        }
                        return root.arguments1_.execute((VirtualFrame) frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Once widened to Object.class the cache never returns to int.class,
                        // because only a null cache is re-examined; later calls take the generic
                        // execute at the end.
                        root.arguments1Type_ = Object.class;
                        return ex.getResult();
                    }
                }

            }

            @GeneratedBy(ThreadPrimitiveNodes.ThreadSetPriorityPrimitiveNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ThreadSetPriorityPrimitiveNodeGen root) {
                    // MAX_VALUE depth marks the end of the chain, where new specializations are
                    // resolved.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Delegates to SpecializationNode.uninitialized, which works from createNext
                    // above; its Object result is cast back to int.
                    return (int) this.uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ThreadSetPriorityPrimitiveNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            @GeneratedBy(ThreadPrimitiveNodes.ThreadSetPriorityPrimitiveNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ThreadSetPriorityPrimitiveNodeGen root) {
                    // Depth 0 places this head in front of the specializations it gathers.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Folds the newly created node into the chain held after this polymorphic
                    // head.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    // Evaluates both children once and hands the values to the next node, so this
                    // head applies no guard of its own.
                    Object arguments0Value_ = root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.executeArguments1_(frameValue);
                    return this.getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ThreadSetPriorityPrimitiveNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            @GeneratedBy(methodName = "getPriority(DynamicObject, int)", value = ThreadPrimitiveNodes.ThreadSetPriorityPrimitiveNode.class)
            private static final class GetPriorityNode_ extends BaseNode_ {

                /**
                 * The implicit integer class of the second argument when this specialization was
                 * created; it drives conversion and isSame.
                 */
                private final Class<?> arguments1ImplicitType;

                GetPriorityNode_(ThreadSetPriorityPrimitiveNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    if (!super.isSame(other)) {
                        return false;
                    }
                    // Reached only after super.isSame accepted other; two instances count as the
                    // same only if they recorded the same implicit class.
                    return this.arguments1ImplicitType == ((GetPriorityNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // Typed fast path for the first child. On a mismatch the second child is
                        // still evaluated and both values go to the next node in the chain.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.executeArguments1_(frameValue);
                        return this.getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }

                    int arguments1Value_;
                    try {
                        // If this specialization was made for a plain int, the child is asked for
                        // an int; otherwise the value comes through the type cache and
                        // expectImplicitInteger converts it, throwing UnexpectedResultException
                        // when it does not fit the recorded class.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        } else {
                            Object arguments1Object_ = this.executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Object_, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return this.getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }

                    // Even with matching types, a DynamicObject that is not a Ruby thread goes on
                    // to the next node.
                    if (RubyGuards.isRubyThread(arguments0Value_)) {
                        return root.getPriority(arguments0Value_, arguments1Value_);
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Counterpart of executeInt for values already evaluated, with the same guards
                    // and conversion through asImplicitInteger using the recorded class.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        if (RubyGuards.isRubyThread(arguments0Value_)) {
                            return root.getPriority(arguments0Value_, arguments1Value_);
                        }
                    }
                    return this.getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(ThreadSetPriorityPrimitiveNodeGen root, Object arguments1Value) {
                    return new GetPriorityNode_(root, arguments1Value);
                }
            }
        }
    }
}
