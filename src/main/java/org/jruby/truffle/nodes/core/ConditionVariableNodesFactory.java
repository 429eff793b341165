/*
 * Builds the tree nodes behind the Ruby condition-variable core methods broadcast, signal and
 * wait, and hands out one factory per method through getFactories. Each factory checks a
 * three-argument creation request and builds a node that keeps its operand children and dispatches
 * to the inherited broadcast, signal or wait method. The broadcast and signal nodes accept a
 * single RubyBasicObject operand and raise an unsupported-specialization error for anything else.
 * The wait node keeps a chain of specialization nodes and picks a case by the type of its third
 * argument: absent, nil, int or double. It also remembers which primitive type that argument
 * usually has, so later calls can read it without boxing.
 */
package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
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
import com.oracle.truffle.api.source.SourceSection;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.nodes.core.ConditionVariableNodes.BroadcastNode;
import org.jruby.truffle.nodes.core.ConditionVariableNodes.SignalNode;
import org.jruby.truffle.nodes.core.ConditionVariableNodes.WaitNode;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.runtime.core.RubyBasicObject;

@GeneratedBy(ConditionVariableNodes.class)
public final class ConditionVariableNodesFactory {

    /**
     * Factory for the broadcast node; it takes a context, a source section and one operand node.
     */
    @GeneratedBy(ConditionVariableNodes.BroadcastNode.class)
    public static final class BroadcastNodeFactory extends NodeFactoryBase<BroadcastNode> {

        /**
         * Lazily created shared instance returned by getInstance; it stays null until the first
         * call.
         */
        private static BroadcastNodeFactory broadcastNodeFactoryInstance;

        @Override
        public BroadcastNode createNode(Object... arguments) {
            // Each of the three slots may be null or must hold the expected type, so a null
            // context or source section is passed through as is. Any other length or type ends in
            // the exception below.
            if ((arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode))) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Creates the factory on first use and returns the same object on every later call.
         */
        public static NodeFactory<BroadcastNode> getInstance() {
            if (broadcastNodeFactoryInstance == null) {
                broadcastNodeFactoryInstance = new BroadcastNodeFactory();
            }
            return broadcastNodeFactoryInstance;
        }

        private BroadcastNodeFactory() {
            // Passes the node class, one RubyNode child type for execution, and the single
            // accepted constructor shape (context, source section, operand) to the base factory.
            super(BroadcastNode.class, new Class[] { RubyNode.class }, new Class[][] { new Class[] { RubyContext.class, SourceSection.class, RubyNode.class } });
        }

        /**
         * Static entry point used by createNode; callers that know the types can skip the
         * reflective argument check.
         */
        public static BroadcastNode create(RubyContext context, SourceSection sourceSection, RubyNode operand) {
            return new BroadcastNodeGen(context, sourceSection, operand);
        }

        /**
         * Broadcast node with a single fixed path: it evaluates the operand as a RubyBasicObject
         * and calls the inherited broadcast on it.
         */
        @GeneratedBy(ConditionVariableNodes.BroadcastNode.class)
        public static final class BroadcastNodeGen extends BroadcastNode {

            /**
             * Child node whose value becomes the receiver for broadcast; it is marked as a child
             * so the tree adopts it.
             */
            @Child private RubyNode operand_;
            /**
             * Records whether a non-RubyBasicObject operand has been seen. Being
             * compilation-final, compiled code treats it as a constant, so the first change has to
             * drop that code.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private BroadcastNodeGen(RubyContext context, SourceSection sourceSection, RubyNode operand) {
                super(context, sourceSection);
                this.operand_ = operand;
            }

            @Override
            public RubyNode getOperand() {
                return operand_;
            }

            /**
             * There is only one specialization and no chain, so the cost is always reported as
             * monomorphic.
             */
            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                RubyBasicObject operandValue_;
                try {
                    // The typed execute asks the child for a RubyBasicObject directly. If the
                    // child yields something else it throws UnexpectedResultException, which
                    // carries the actual value.
                    operandValue_ = this.operand_.executeRubyBasicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    // The wrong-typed value is put into the error, so the report shows what the
                    // operand actually produced.
                    throw unsupported(ex.getResult());
                }
                return broadcast(operandValue_);
            }

            /**
             * Runs the full node for its side effects and drops the value broadcast returns.
             */
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            /**
             * Builds the error for an operand that is not a RubyBasicObject. On the first such
             * value it drops compiled code and sets the flag, so later failures do not invalidate
             * again.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                // The error names this node, its operand child and the offending value, in
                // matching positions.
                return new UnsupportedSpecializationException(this, new Node[] { this.operand_ }, new Object[] { operandValue });
            }
        }
    }

    /**
     * Factory for the signal node; it has the same shape and checks as the broadcast factory
     * above.
     */
    @GeneratedBy(ConditionVariableNodes.SignalNode.class)
    public static final class SignalNodeFactory extends NodeFactoryBase<SignalNode> {

        private static SignalNodeFactory signalNodeFactoryInstance;

        @Override
        public SignalNode createNode(Object... arguments) {
            // Accepts exactly three slots, each either null or an instance of RubyContext,
            // SourceSection and RubyNode in that order. Anything else is rejected.
            if ((arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode))) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        /**
         * Lazy shared instance: it is built on the first call and reused afterwards.
         */
        public static NodeFactory<SignalNode> getInstance() {
            if (signalNodeFactoryInstance == null) {
                signalNodeFactoryInstance = new SignalNodeFactory();
            }
            return signalNodeFactoryInstance;
        }

        private SignalNodeFactory() {
            super(SignalNode.class, new Class[] { RubyNode.class }, new Class[][] { new Class[] { RubyContext.class, SourceSection.class, RubyNode.class } });
        }

        /**
         * Direct constructor path used by createNode once the argument types are checked.
         */
        public static SignalNode create(RubyContext context, SourceSection sourceSection, RubyNode operand) {
            return new SignalNodeGen(context, sourceSection, operand);
        }

        /**
         * Signal node: it reads its operand as a RubyBasicObject and calls the inherited signal;
         * any other operand type ends in an UnsupportedSpecializationException.
         */
        @GeneratedBy(ConditionVariableNodes.SignalNode.class)
        public static final class SignalNodeGen extends SignalNode {

            @Child private RubyNode operand_;
            /**
             * Compilation-final flag set on the first unsupported operand, so code deoptimization
             * happens at most once for this node.
             */
            @CompilationFinal private boolean seenUnsupported0;

            private SignalNodeGen(RubyContext context, SourceSection sourceSection, RubyNode operand) {
                super(context, sourceSection);
                this.operand_ = operand;
            }

            @Override
            public RubyNode getOperand() {
                return operand_;
            }

            @Override
            public NodeCost getCost() {
                return NodeCost.MONOMORPHIC;
            }

            /**
             * There is one path only: a typed read of the operand, then signal. A type mismatch
             * goes straight to the unsupported error.
             */
            @Override
            public Object execute(VirtualFrame frameValue) {
                RubyBasicObject operandValue_;
                try {
                    operandValue_ = this.operand_.executeRubyBasicObject(frameValue);
                } catch (UnexpectedResultException ex) {
                    throw unsupported(ex.getResult());
                }
                // The returned object is whatever the inherited signal produces.
                return signal(operandValue_);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                execute(frameValue);
                return;
            }

            /**
             * The flag is checked before invalidating, so repeated bad operands skip the transfer
             * to the interpreter after the first one.
             */
            private UnsupportedSpecializationException unsupported(Object operandValue) {
                if (!seenUnsupported0) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    seenUnsupported0 = true;
                }
                return new UnsupportedSpecializationException(this, new Node[] { this.operand_ }, new Object[] { operandValue });
            }
        }
    }

    /**
     * Factory for the wait node, whose operand nodes arrive as one RubyNode array instead of a
     * single operand.
     */
    @GeneratedBy(ConditionVariableNodes.WaitNode.class)
    public static final class WaitNodeFactory extends NodeFactoryBase<WaitNode> {

        private static WaitNodeFactory waitNodeFactoryInstance;

        @Override
        public WaitNode createNode(Object... arguments) {
            // The third slot must be a RubyNode array or null, unlike the single RubyNode the
            // other two factories expect.
            if ((arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode[]))) {
                return create(((RubyContext) arguments[0]), ((SourceSection) arguments[1]), ((RubyNode[]) arguments[2]));
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<WaitNode> getInstance() {
            if (waitNodeFactoryInstance == null) {
                waitNodeFactoryInstance = new WaitNodeFactory();
            }
            return waitNodeFactoryInstance;
        }

        private WaitNodeFactory() {
            // The execution signature lists three RubyNode children (receiver, mutex, timeout),
            // while construction takes a single array holding them.
            super(WaitNode.class, new Class[] { RubyNode.class, RubyNode.class, RubyNode.class }, new Class[][] { new Class[] { RubyContext.class, SourceSection.class, RubyNode[].class } });
        }

        /**
         * The array is split into the three child fields by the WaitNodeGen constructor.
         */
        public static WaitNode create(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            return new WaitNodeGen(context, sourceSection, arguments);
        }

        /**
         * Wait node that routes each call through a replaceable specialization chain rooted at
         * specialization_. The chain starts uninitialized and grows as new argument-type
         * combinations are seen.
         */
        @GeneratedBy(ConditionVariableNodes.WaitNode.class)
        public static final class WaitNodeGen extends WaitNode implements SpecializedNode {

            /**
             * First child, evaluated first. Every wait case needs it to be a RubyBasicObject.
             */
            @Child private RubyNode arguments0_;
            /**
             * Second child, evaluated second. Every wait case needs it to be a RubyBasicObject
             * that passes the isRubyMutex guard.
             */
            @Child private RubyNode arguments1_;
            /**
             * Third child, the optional timeout: NotProvided, nil, an int or a double.
             */
            @Child private RubyNode arguments2_;
            /**
             * Remembers the usual runtime type of the third child: null means not yet observed,
             * double.class or int.class allow unboxed reads, and Object.class means generic reads
             * from then on.
             */
            @CompilationFinal private Class<?> arguments2Type_;
            /**
             * Head of the specialization chain; every execute variant delegates here, and the
             * chain can replace this node as cases are added.
             */
            @Child private BaseNode_ specialization_;

            private WaitNodeGen(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
                super(context, sourceSection);
                // A null array, or one with fewer than three entries, leaves the missing children
                // null instead of failing here.
                this.arguments0_ = arguments != null && 0 < arguments.length ? arguments[0] : null;
                this.arguments1_ = arguments != null && 1 < arguments.length ? arguments[1] : null;
                this.arguments2_ = arguments != null && 2 < arguments.length ? arguments[2] : null;
                // Starts the chain with a single uninitialized node, so the first execution
                // decides which specialization to install.
                this.specialization_ = UninitializedNode_.create(this);
            }

            /**
             * Cost comes from the current chain head, so it shifts as specializations are added or
             * the chain turns polymorphic.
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

            /**
             * Typed entry that lets a parent ask for a RubyBasicObject without casting; the chain
             * head decides how.
             */
            @Override
            public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue) {
                return this.specialization_.executeRubyBasicObject(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            /**
             * The copy is passed through SpecializationNode.updateRoot so the copied chain is tied
             * to the copied root rather than to this node.
             */
            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Shared base for every node in the wait chain. It evaluates the three children, reads
             * the third with type caching, and uses createNext to choose which specialization to
             * add.
             */
            @GeneratedBy(ConditionVariableNodes.WaitNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * The owning wait node; specializations read its children and type cache from it
                 * and call its wait overloads on it.
                 */
                protected final WaitNodeGen root;

                BaseNode_(WaitNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Gives the three child nodes in argument order, for reporting which children
                 * produced values no specialization accepts.
                 */
                protected final Node[] getSuppliedChildren() {
                    return new Node[] { root.arguments0_, root.arguments1_, root.arguments2_ };
                }

                /**
                 * Generic entry used by the chain machinery with already evaluated values; it only
                 * narrows the frame to VirtualFrame.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return executeRubyBasicObject_((VirtualFrame) frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                public abstract RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value);

                /**
                 * Evaluates the children strictly in order: first and second generically, third
                 * through the type cache. It then hands all three values to this node's
                 * specialized logic.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value_ = this.root.arguments0_.execute(frameValue);
                    Object arguments1Value_ = this.root.arguments1_.execute(frameValue);
                    Object arguments2Value_ = this.executeArguments2_(frameValue);
                    return executeRubyBasicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                    return;
                }

                /**
                 * The cast holds because every executeRubyBasicObject_ returns a RubyBasicObject,
                 * which execute passes through unchanged.
                 */
                public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue) {
                    return (RubyBasicObject) execute(frameValue);
                }

                /**
                 * Picks the specialization for a set of argument values and returns null when none
                 * fits. The first two values must be RubyBasicObjects and the second must pass the
                 * isRubyMutex guard in every case.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    {
                        boolean allowed0 = arguments0Value instanceof RubyBasicObject;
                        if (allowed0) {
                            boolean allowed1 = arguments1Value instanceof RubyBasicObject;
                            if (allowed1) {
                                RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                                // The cases are tried in this order, so an absent timeout wins
                                // first. For example, wait(cv, mutex) with no third argument gets
                                // Wait0Node_.
                                if (arguments2Value instanceof NotProvided && RubyGuards.isRubyMutex(arguments1Value_)) {
                                    return Wait0Node_.create(this.root);
                                } else if (arguments2Value instanceof RubyBasicObject && RubyGuards.isRubyMutex(arguments1Value_) && root.isNil((RubyBasicObject) arguments2Value)) {
                                    return Wait1Node_.create(this.root);
                                } else if (arguments2Value instanceof Integer && RubyGuards.isRubyMutex(arguments1Value_)) {
                                    return Wait2Node_.create(this.root);
                                } else if (arguments2Value instanceof Double && RubyGuards.isRubyMutex(arguments1Value_)) {
                                    return Wait3Node_.create(this.root);
                                }
                            }
                        }
                    }
                    // No case fits. For example, a second argument that fails isRubyMutex, or a
                    // string timeout, leaves the chain without a new specialization for these
                    // values.
                    return null;
                }

                /**
                 * Supplies the node that fronts the chain once more than one specialization has
                 * been installed.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(this.root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads the third child according to arguments2Type_. If the cached primitive read
                 * fails, the cache drops to Object for good and the value that was actually
                 * produced is returned.
                 */
                @Override
                protected final Object executeArguments2_(Frame frameValue) {
                    Class<?> arguments2Type_ = this.root.arguments2Type_;
                    try {
                        // The double path returns the unboxed result, which is then boxed again as
                        // Object on return; its benefit is that the child itself can skip boxing.
                        if (arguments2Type_ == double.class) {
                            return this.root.arguments2_.executeDouble((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == int.class) {
                            return this.root.arguments2_.executeInteger((VirtualFrame) frameValue);
                        } else if (arguments2Type_ == null) {
                            // The first read of the third child: leave compiled code, evaluate the
                            // child generically, and record the observed type so later reads can
                            // use the typed path.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = this.root.arguments2_.execute((VirtualFrame) frameValue);
                                // Only Double and Integer earn a primitive cache. A NotProvided or
                                // nil timeout records Object, so later reads go through plain
                                // execute.
                                if (_value instanceof Double) {
                                    _type = double.class;
                                } else if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                // Written in finally so the cache is set even if the child throws;
                                // in that case it stays Object because _type has not changed yet.
                                this.root.arguments2Type_ = _type;
                            }
                        } else {
                            // The cache already says Object, so the child is always read
                            // generically and no UnexpectedResultException can arise here.
                            return this.root.arguments2_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        // Example: the cache holds double.class after a first value of 2.5, and a
                        // later read yields Integer 3. executeDouble throws with result 3, the
                        // cache becomes Object.class, and 3 is returned unchanged.
                        this.root.arguments2Type_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            /**
             * Chain placeholder that holds no wait case of its own; it hands each call to the
             * chain's uninitialized handling to specialize.
             */
            @GeneratedBy(ConditionVariableNodes.WaitNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(WaitNodeGen root) {
                    // The largest possible index places this node at the end of the chain, after
                    // every real specialization.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    // The inherited uninitialized handler uses createNext to install a matching
                    // case and produce the result; the cast relies on that result being a wait
                    // return value.
                    return (RubyBasicObject) uninitialized(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(WaitNodeGen root) {
                    return new UninitializedNode_(root);
                }
            }

            /**
             * Chain head used once several wait cases coexist; it only forwards to the next node
             * in the chain.
             */
            @GeneratedBy(ConditionVariableNodes.WaitNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(WaitNodeGen root) {
                    // Index 0 sorts it before all specializations, whose indices run from 1 to 4.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value, arguments2Value));
                }

                /**
                 * Does no checking itself; the real cases below it decide, and unmatched values
                 * fall through to the uninitialized end.
                 */
                @Override
                public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    return getNext().executeRubyBasicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(WaitNodeGen root) {
                    return new PolymorphicNode_(root);
                }
            }

            /**
             * Case for wait called without a timeout: the third value must be NotProvided and the
             * second must be a mutex.
             */
            @GeneratedBy(methodName = "wait(RubyBasicObject, RubyBasicObject, NotProvided)", value = ConditionVariableNodes.WaitNode.class)
            private static final class Wait0Node_ extends BaseNode_ {

                Wait0Node_(WaitNodeGen root) {
                    // Index 1 puts the no-timeout case first among the four wait cases, matching
                    // the order createNext tests them in.
                    super(root, 1);
                }

                @Override
                public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    {
                        boolean allowed0 = arguments0Value instanceof RubyBasicObject;
                        if (allowed0) {
                            boolean allowed1 = arguments1Value instanceof RubyBasicObject;
                            if (allowed1) {
                                // Each check is repeated here because this node can receive any
                                // combination of values passed along the chain, not only the one
                                // that created it.
                                boolean allowed2 = arguments2Value instanceof NotProvided;
                                if (allowed2) {
                                    RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                                    RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                                    NotProvided arguments2Value_ = ((NotProvided) arguments2Value);
                                    // The mutex guard is checked last, after the casts, because it
                                    // needs the typed RubyBasicObject.
                                    if (RubyGuards.isRubyMutex(arguments1Value_)) {
                                        return this.root.wait(arguments0Value_, arguments1Value_, arguments2Value_);
                                    }
                                }
                            }
                        }
                    }
                    // Any failed check passes the same values to the next node, so another case or
                    // the uninitialized end can handle them.
                    return getNext().executeRubyBasicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(WaitNodeGen root) {
                    return new Wait0Node_(root);
                }
            }

            /**
             * Case for a RubyBasicObject timeout that the root's isNil check accepts; other
             * objects in the third slot are not handled here.
             */
            @GeneratedBy(methodName = "wait(RubyBasicObject, RubyBasicObject, RubyBasicObject)", value = ConditionVariableNodes.WaitNode.class)
            private static final class Wait1Node_ extends BaseNode_ {

                Wait1Node_(WaitNodeGen root) {
                    super(root, 2);
                }

                @Override
                public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    {
                        boolean allowed0 = arguments0Value instanceof RubyBasicObject;
                        if (allowed0) {
                            boolean allowed1 = arguments1Value instanceof RubyBasicObject;
                            if (allowed1) {
                                boolean allowed2 = arguments2Value instanceof RubyBasicObject;
                                if (allowed2) {
                                    RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                                    RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                                    RubyBasicObject arguments2Value_ = (RubyBasicObject) arguments2Value;
                                    // Both guards must hold: a mutex in the second slot and nil in
                                    // the third. For example, a non-nil object timeout falls
                                    // through to the next node.
                                    if (RubyGuards.isRubyMutex(arguments1Value_) && root.isNil(arguments2Value_)) {
                                        return this.root.wait(arguments0Value_, arguments1Value_, arguments2Value_);
                                    }
                                }
                            }
                        }
                    }
                    return getNext().executeRubyBasicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(WaitNodeGen root) {
                    return new Wait1Node_(root);
                }
            }

            /**
             * Case for an int timeout. Besides the generic path, it has a typed fast path that
             * reads each child without boxing.
             */
            @GeneratedBy(methodName = "wait(RubyBasicObject, RubyBasicObject, int)", value = ConditionVariableNodes.WaitNode.class)
            private static final class Wait2Node_ extends BaseNode_ {

                Wait2Node_(WaitNodeGen root) {
                    super(root, 3);
                }

                /**
                 * Generic execution goes straight to the typed fast path, since this case always
                 * yields a RubyBasicObject.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeRubyBasicObject(frameValue);
                }

                /**
                 * Reads the children in order with typed executes. If one fails, the children not
                 * yet read are evaluated generically and the values go to the next node, so every
                 * child runs exactly once per call and in order.
                 */
                @Override
                public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The first child was not a RubyBasicObject, so the second and third are
                        // still evaluated before delegating, keeping their side effects.
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().executeRubyBasicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    RubyBasicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Only the third child is still unread at this point; it goes through the
                        // type cache like any other generic read.
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().executeRubyBasicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    int arguments2Value_;
                    try {
                        arguments2Value_ = this.root.arguments2_.executeInteger(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // Example: a timeout child that yields 2.5 makes executeInteger throw with
                        // 2.5, so the double case or the uninitialized end receives the boxed
                        // value.
                        return getNext().executeRubyBasicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // All three values have the right types; only the mutex guard is left before
                    // calling the int wait overload.
                    if (RubyGuards.isRubyMutex(arguments1Value_)) {
                        return this.root.wait(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    // The guard failed, so the values are passed on. The int is boxed on this call
                    // and arrives as an Integer.
                    return getNext().executeRubyBasicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Slow-path form used when values come from another chain node; it repeats the
                 * type checks that the fast path does with typed executes.
                 */
                @Override
                public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    {
                        boolean allowed0 = arguments0Value instanceof RubyBasicObject;
                        if (allowed0) {
                            boolean allowed1 = arguments1Value instanceof RubyBasicObject;
                            if (allowed1) {
                                boolean allowed2 = arguments2Value instanceof Integer;
                                if (allowed2) {
                                    RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                                    RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                                    int arguments2Value_ = ((Integer) arguments2Value);
                                    if (RubyGuards.isRubyMutex(arguments1Value_)) {
                                        return this.root.wait(arguments0Value_, arguments1Value_, arguments2Value_);
                                    }
                                }
                            }
                        }
                    }
                    return getNext().executeRubyBasicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(WaitNodeGen root) {
                    return new Wait2Node_(root);
                }
            }

            /**
             * Case for a double timeout; it mirrors the int case but reads and unboxes the third
             * child as a double.
             */
            @GeneratedBy(methodName = "wait(RubyBasicObject, RubyBasicObject, double)", value = ConditionVariableNodes.WaitNode.class)
            private static final class Wait3Node_ extends BaseNode_ {

                Wait3Node_(WaitNodeGen root) {
                    // Index 4 puts the double case last among the four wait cases, after
                    // NotProvided, nil and int.
                    super(root, 4);
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    return executeRubyBasicObject(frameValue);
                }

                /**
                 * The same in-order typed reading as the int case. A failure at any child
                 * evaluates the rest generically and delegates, so no child is skipped or run
                 * twice.
                 */
                @Override
                public RubyBasicObject executeRubyBasicObject(VirtualFrame frameValue) {
                    RubyBasicObject arguments0Value_;
                    try {
                        arguments0Value_ = this.root.arguments0_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = this.root.arguments1_.execute(frameValue);
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().executeRubyBasicObject_(frameValue, ex.getResult(), arguments1Value, arguments2Value);
                    }
                    RubyBasicObject arguments1Value_;
                    try {
                        arguments1Value_ = this.root.arguments1_.executeRubyBasicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments2Value = this.executeArguments2_(frameValue);
                        return getNext().executeRubyBasicObject_(frameValue, arguments0Value_, ex.getResult(), arguments2Value);
                    }
                    double arguments2Value_;
                    try {
                        // An int timeout such as 5 makes executeDouble throw here with the boxed
                        // Integer, which then goes to the next node instead of being widened to
                        // 5.0.
                        arguments2Value_ = this.root.arguments2_.executeDouble(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeRubyBasicObject_(frameValue, arguments0Value_, arguments1Value_, ex.getResult());
                    }
                    // The mutex guard is the last check; if it fails the unboxed double is boxed
                    // again and passed along the chain.
                    if (RubyGuards.isRubyMutex(arguments1Value_)) {
                        return this.root.wait(arguments0Value_, arguments1Value_, arguments2Value_);
                    }
                    return getNext().executeRubyBasicObject_(frameValue, arguments0Value_, arguments1Value_, arguments2Value_);
                }

                /**
                 * Generic entry for values passed from another chain node; the third value must
                 * already be a boxed Double, and no conversion from Integer is done.
                 */
                @Override
                public RubyBasicObject executeRubyBasicObject_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value, Object arguments2Value) {
                    {
                        boolean allowed0 = arguments0Value instanceof RubyBasicObject;
                        if (allowed0) {
                            boolean allowed1 = arguments1Value instanceof RubyBasicObject;
                            if (allowed1) {
                                boolean allowed2 = arguments2Value instanceof Double;
                                if (allowed2) {
                                    RubyBasicObject arguments0Value_ = (RubyBasicObject) arguments0Value;
                                    RubyBasicObject arguments1Value_ = (RubyBasicObject) arguments1Value;
                                    double arguments2Value_ = ((Double) arguments2Value);
                                    if (RubyGuards.isRubyMutex(arguments1Value_)) {
                                        return this.root.wait(arguments0Value_, arguments1Value_, arguments2Value_);
                                    }
                                }
                            }
                        }
                    }
                    return getNext().executeRubyBasicObject_(frameValue, arguments0Value, arguments1Value, arguments2Value);
                }

                static BaseNode_ create(WaitNodeGen root) {
                    return new Wait3Node_(root);
                }
            }
        }
    }

    /**
     * Returns the shared broadcast, signal and wait factories in that order; each getInstance call
     * creates its factory on first use.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.<NodeFactory<? extends CoreMethodNode>>asList(BroadcastNodeFactory.getInstance(), SignalNodeFactory.getInstance(), WaitNodeFactory.getInstance());
    }
}
