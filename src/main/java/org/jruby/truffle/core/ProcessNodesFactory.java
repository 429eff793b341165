/*
 * Registers node factories for two process built-ins: a clock-reading method that takes a clock id
 * and a unit, and a method with no arguments that returns the process id. Each factory builds its
 * node either through a typed create method or through createNode, which checks the argument
 * array. The clock node evaluates its two child nodes, clock id first and then unit. It then sends
 * the values through a chain of specialization nodes, which starts uninitialized and grows as new
 * argument shapes appear. The root node and every specialization share one profile of the clock
 * id's type, plus a back-reference to the root.
 */
package org.jruby.truffle.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.Node.Child;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import java.util.Arrays;
import java.util.List;

import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.core.ProcessNodes.ClockGetTimeNode;
import org.jruby.truffle.core.ProcessNodes.PidNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Holder for the factories. It has no state of its own, and callers reach the nodes only through
 * the static accessors and nested factory classes.
 */
@GeneratedBy(ProcessNodes.class)
public final class ProcessNodesFactory {

    /**
     * Returns the clock factory first and the pid factory second. Each element is the shared
     * instance from that factory's getInstance, so repeated calls hand out the same factory
     * objects.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.asList(ClockGetTimeNodeFactory.getInstance(), PidNodeFactory.getInstance());
    }

    /**
     * Factory for the clock-reading node. Its nodes take exactly two RubyNode children, in the
     * order clock id then unit.
     */
    @GeneratedBy(ProcessNodes.ClockGetTimeNode.class)
    public static final class ClockGetTimeNodeFactory implements NodeFactory<ClockGetTimeNode> {

        private ClockGetTimeNodeFactory() {
        }

        @Override
        public Class<ClockGetTimeNode> getNodeClass() {
            return ClockGetTimeNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // The two entries are the child types in evaluation order: clock id, then unit.
            return Arrays.<Class<?/* extends RubyNode*/>> asList(RubyNode.class, RubyNode.class);
        }

        @Override
        public List<List<Class<?/* extends RubyNode*/>>> getNodeSignatures() {
            // Only one constructor shape is offered, a list with one signature of two RubyNode
            // parameters, which matches create(RubyNode, RubyNode).
            return Arrays.<List<Class<?/* extends RubyNode*/>>> asList(Arrays.<Class<?/* extends RubyNode*/>> asList(RubyNode.class, RubyNode.class));
        }

        @Override
        public ClockGetTimeNode createNode(Object... arguments) {
            // A null in either slot is accepted and passed on as a null child. Any other count or
            // type, such as three arguments or a String, raises IllegalArgumentException instead
            // of a ClassCastException.
            if (arguments.length == 2 && (arguments[0] == null || arguments[0] instanceof RubyNode) && (arguments[1] == null || arguments[1] instanceof RubyNode)) {
                return create((RubyNode) arguments[0], (RubyNode) arguments[1]);
            } else throw new IllegalArgumentException("Invalid create signature.");
        }

        /**
         * Lazily filled singleton, left null until the first getInstance call.
         */
        private static NodeFactory<ClockGetTimeNode> clockGetTimeNodeFactoryInstance;

        /**
         * Creates the factory on the first call and returns the same instance on every later call.
         */
        public static NodeFactory<ClockGetTimeNode> getInstance() {
            if (clockGetTimeNodeFactoryInstance == null) {
                clockGetTimeNodeFactoryInstance = new ClockGetTimeNodeFactory();
            }
            return clockGetTimeNodeFactoryInstance;
        }

        /**
         * Typed entry point that skips the argument checks createNode performs.
         */
        public static ClockGetTimeNode create(RubyNode clock_id, RubyNode unit) {
            return new ClockGetTimeNodeGen(clock_id, unit);
        }

        /**
         * Root node for the clock method. It keeps the two children and the clock id type profile,
         * and it passes every execution to the specialization chain stored in specialization_.
         */
        @GeneratedBy(ProcessNodes.ClockGetTimeNode.class)
        public static final class ClockGetTimeNodeGen extends ClockGetTimeNode implements SpecializedNode {

            /**
             * The clock id child. It is evaluated before unit_ on every path, so any side effects
             * keep that order.
             */
            @Child private RubyNode clock_id_;
            @Child private RubyNode unit_;

            /**
             * Profile of the clock id's runtime type. It is null before the first evaluation,
             * int.class while every value seen has been an Integer, and Object.class once anything
             * else appears. It is only ever widened, and it is marked compilation-final so
             * compiled code can fold the branch on it.
             */
            @CompilationFinal private Class<?> clock_idType_;

            /**
             * Head of the specialization chain. It starts as the uninitialized node, and the
             * inherited SpecializationNode logic replaces or extends it as argument shapes are
             * seen.
             */
            @Child private BaseNode_ specialization_;

            private ClockGetTimeNodeGen(RubyNode clock_id, RubyNode unit) {
                this.clock_id_ = clock_id;
                // The unit child is stored as whatever coerceUnit returns for it, so every later
                // evaluation runs that returned node rather than the argument itself.
                this.unit_ = coerceUnit(unit);
                // The chain must exist before the first execute, because every execute method
                // delegates to it without a null check.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Cost reflects the chain's current shape, for example uninitialized, monomorphic
                // or polymorphic, rather than a fixed value.
                return specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // All evaluation, including running the children, happens inside the current chain
                // head.
                return specialization_.execute(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // There is no cheaper void path: the full evaluation runs and its result is
                // discarded.
                specialization_.executeVoid(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return specialization_;
            }

            @Override
            public Node deepCopy() {
                // After copying, the copied specialization nodes would still reference the old
                // root. updateRoot rewires them, through setRoot, to the new copy so they read the
                // copy's children and profile.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base for every link in the chain. Execution enters at execute, which
             * evaluates both children, or at execute_ with values already computed. Each link
             * either handles the values or passes them to getNext.
             */
            @GeneratedBy(ProcessNodes.ClockGetTimeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * Back-reference used to reach the shared children, the type profile and the clock
                 * methods. It is marked compilation-final because it changes only when a tree is
                 * copied.
                 */
                @CompilationFinal protected ClockGetTimeNodeGen root;

                BaseNode_(ClockGetTimeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                /**
                 * Called when a tree is copied, so this link follows the new root. The cast
                 * assumes the new root is always a ClockGetTimeNodeGen.
                 */
                protected final void setRoot(Node root) {
                    this.root = (ClockGetTimeNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Tells the specialization machinery which child nodes feed this operation, in
                    // evaluation order.
                    return new Node[]{root.clock_id_, root.unit_};
                }

                @Override
                public final Object acceptAndExecute(Frame frameValue, Object clock_idValue, Object unitValue) {
                    // Entry used by the specialization machinery when it re-dispatches values it
                    // has already evaluated. The frame is cast because the nodes here always run
                    // with a VirtualFrame.
                    return execute_((VirtualFrame) frameValue, clock_idValue, unitValue);
                }

                /**
                 * Each subclass decides from ready-made values whether it handles them or forwards
                 * them down the chain.
                 */
                public abstract Object execute_(VirtualFrame frameValue, Object clock_idValue, Object unitValue);

                public Object execute(VirtualFrame frameValue) {
                    // The clock id goes through the profiling helper so the shared type profile is
                    // updated. The unit is evaluated generically.
                    Object clock_idValue_ = this.executeClock_id_(frameValue);
                    Object unitValue_ = this.root.unit_.execute(frameValue);
                    return execute_(frameValue, clock_idValue_, unitValue_);
                }

                /**
                 * Delegates to execute so child side effects and specialization still occur when
                 * the result is ignored.
                 */
                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                /**
                 * Picks the specialization to add for a set of values. It returns null when the
                 * clock id is not an implicit integer or the unit is not a DynamicObject.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object clock_idValue, Object unitValue) {
                    // Both values must first fit the specializations' parameter types, an int
                    // clock id and a DynamicObject unit, before any guard is tried.
                    if (RubyTypesGen.isImplicitInteger(clock_idValue) && unitValue instanceof DynamicObject) {
                        int clock_idValue_ = RubyTypesGen.asImplicitInteger(clock_idValue);
                        DynamicObject unitValue_ = (DynamicObject) unitValue;
                        // The guards are tried in a fixed order: monotonic, realtime, thread CPU
                        // time, monotonic raw. The first that holds wins, and every guard also
                        // requires the unit to be a Ruby symbol.
                        if (ClockGetTimeNode.isMonotonic(clock_idValue_) && RubyGuards.isRubySymbol(unitValue_)) {
                            return Clock_gettime_monotonicNode_.create(root, clock_idValue);
                        }
                        if (ClockGetTimeNode.isRealtime(clock_idValue_) && RubyGuards.isRubySymbol(unitValue_)) {
                            return Clock_gettime_realtimeNode_.create(root, clock_idValue);
                        }
                        if (ClockGetTimeNode.isThreadCPUTime(clock_idValue_) && RubyGuards.isRubySymbol(unitValue_)) {
                            return Clock_gettime_thread_cputimeNode_.create(root, clock_idValue);
                        }
                        if (ClockGetTimeNode.isMonotonicRaw(clock_idValue_) && RubyGuards.isRubySymbol(unitValue_)) {
                            return Clock_gettime_monotonic_rawNode_.create(root, clock_idValue);
                        }
                    }
                    // Reached when no guard holds, for example when the unit is a DynamicObject
                    // that is not a symbol. A null tells the caller that no specialization was
                    // found.
                    return null;
                }

                /**
                 * Used by the machinery once the chain holds more than one specialization, so a
                 * polymorphic head is placed in front of them.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                /**
                 * The cast holds because every link in this chain extends BaseNode_.
                 */
                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Evaluates the clock id according to the shared profile. On the first call it
                 * records the type seen. While the profile is int.class it asks the child for a
                 * primitive int, and otherwise it asks for a boxed value.
                 */
                protected final Object executeClock_id_(Frame frameValue) {
                    Class<?> clock_idType_ = this.root.clock_idType_;
                    try {
                        // Fast path, taken only after every value seen so far has been an Integer.
                        if (clock_idType_ == int.class) {
                            return this.root.clock_id_.executeInteger((VirtualFrame)frameValue);
                        } else {
                            // The first evaluation has no profile yet. Changing a
                            // compilation-final field needs compiled code invalidated, which is
                            // why the transfer comes before the write.
                            if (clock_idType_ == null) {
                                CompilerDirectives.transferToInterpreterAndInvalidate();
                                Class<?> _type = Object.class;
                                try {
                                    // The generic execute is used because the type is unknown at
                                    // this point. For example, a value of 1 boxed as an Integer
                                    // sets the profile to int.class.
                                    Object _value = this.root.clock_id_.execute((VirtualFrame)frameValue);
                                    if (_value instanceof Integer) {
                                        _type = int.class;
                                    } else {
                                        _type = Object.class;
                                    }
                                    return _value;
                                } finally {
                                    // Written in finally so the profile is set even if the child
                                    // throws. In that case it keeps the Object.class default, and
                                    // the next call does not repeat the first-call path.
                                    this.root.clock_idType_ = _type;
                                }
                            } else {
                                return this.root.clock_id_.execute((VirtualFrame)frameValue);
                            }
                        }
                    } catch (UnexpectedResultException ex) {
                        // The int expectation failed, for example when the child produced a
                        // non-Integer value. The profile is widened for good and the value already
                        // computed is returned, so the child is not run twice.
                        this.root.clock_idType_ = Object.class;
                        return ex.getResult();
                    }
                }
            }

            @GeneratedBy(ProcessNodes.ClockGetTimeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ClockGetTimeNodeGen root) {
                    // The maximum index keeps this link at the end of the chain, behind every
                    // specialization that is added.
                    super(root, Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object clock_idValue, Object unitValue) {
                    // The inherited uninitialized logic takes the values, uses createNext to
                    // choose a specialization, and inserts it into the chain.
                    return uninitialized(frameValue, clock_idValue, unitValue);
                }

                static BaseNode_ create(ClockGetTimeNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }

            @GeneratedBy(ProcessNodes.ClockGetTimeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ClockGetTimeNodeGen root) {
                    // Index 0 puts the polymorphic link ahead of the specializations numbered 1 to
                    // 4.
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object clock_idValue, Object unitValue) {
                    // Merges the new specialization through the inherited logic first, then lets
                    // polymorphicMerge fit the result into the polymorphic chain.
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, clock_idValue, unitValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object clock_idValue, Object unitValue) {
                    // The polymorphic head does no work of its own and only forwards to the first
                    // specialization behind it.
                    return getNext().execute_(frameValue, clock_idValue, unitValue);
                }

                static BaseNode_ create(ClockGetTimeNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }

            @GeneratedBy(methodName = "clock_gettime_monotonic(int, DynamicObject)", value = ProcessNodes.ClockGetTimeNode.class)
            private static final class Clock_gettime_monotonicNode_ extends BaseNode_ {

                /**
                 * The implicit integer type of the clock id value that caused this link to be
                 * created. Later values must convert from the same source type to be handled here.
                 */
                private final Class<?> clock_idImplicitType;

                Clock_gettime_monotonicNode_(ClockGetTimeNodeGen root, Object clock_idValue) {
                    super(root, 1);
                    // Fixed at creation from the first value. A value of another source type makes
                    // isImplicitInteger fail, and that value goes on down the chain.
                    this.clock_idImplicitType = RubyTypesGen.getImplicitIntegerClass(clock_idValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two monotonic links count as the same only if they also agree on the clock
                    // id source type. So one link for each source type can sit in the chain.
                    return super.isSame(other) && clock_idImplicitType == ((Clock_gettime_monotonicNode_) other).clock_idImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    int clock_idValue_;
                    try {
                        // When the source type is int, the child is asked for a primitive int
                        // directly. This avoids boxing and leaves the shared profile alone.
                        if (this.clock_idImplicitType == int.class) {
                            clock_idValue_ = this.root.clock_id_.executeInteger(frameValue);
                        } else {
                            Object clock_idValue__ = this.executeClock_id_(frameValue);
                            // Other source types go through the profiling helper and are then
                            // converted. If the value is not of the expected type, the conversion
                            // throws UnexpectedResultException.
                            clock_idValue_ = RubyTypesGen.expectImplicitInteger(clock_idValue__, this.clock_idImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        // The unit has not been evaluated yet on this path. It is evaluated here
                        // so both children still run once, in order, before the values go to the
                        // next link.
                        Object unitValue = this.root.unit_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), unitValue);
                    }
                    DynamicObject unitValue_;
                    try {
                        unitValue_ = this.root.unit_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        // The clock id was already read as an int, so it is forwarded as is,
                        // together with the unit value that did not fit.
                        return getNext().execute_(frameValue, clock_idValue_, ex.getResult());
                    }
                    // Even when the types fit, the guard is checked again on each call. A symbol
                    // unit with a clock id that is not monotonic is passed on to a link that may
                    // accept it.
                    if (ClockGetTimeNode.isMonotonic(clock_idValue_) && RubyGuards.isRubySymbol(unitValue_)) {
                        return this.root.clock_gettime_monotonic(clock_idValue_, unitValue_);
                    }
                    // Values of the right types whose guard fails are passed down the chain. They
                    // may end in the uninitialized link, which can add the matching clock
                    // specialization.
                    return getNext().execute_(frameValue, clock_idValue_, unitValue_);

                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object clock_idValue, Object unitValue) {
                    // Checks the values handed over from an earlier link. They must match this
                    // link's recorded source type and have a DynamicObject unit before the guard
                    // is tried.
                    if (RubyTypesGen.isImplicitInteger(clock_idValue, this.clock_idImplicitType) && unitValue instanceof DynamicObject) {
                        int clock_idValue_ = RubyTypesGen.asImplicitInteger(clock_idValue, this.clock_idImplicitType);
                        DynamicObject unitValue_ = (DynamicObject) unitValue;
                        if (ClockGetTimeNode.isMonotonic(clock_idValue_) && RubyGuards.isRubySymbol(unitValue_)) {
                            return this.root.clock_gettime_monotonic(clock_idValue_, unitValue_);
                        }
                    }
                    // Any mismatch passes the original unconverted values on, so the next link can
                    // apply its own checks.
                    return getNext().execute_(frameValue, clock_idValue, unitValue);
                }

                static BaseNode_ create(ClockGetTimeNodeGen root, Object clock_idValue) {
                    return new Clock_gettime_monotonicNode_(root, clock_idValue);
                }

            }

            /**
             * Realtime counterpart of the monotonic link, with chain index 2. Its structure and
             * fallbacks are the same, but it uses the isRealtime guard and calls
             * clock_gettime_realtime.
             */
            @GeneratedBy(methodName = "clock_gettime_realtime(int, DynamicObject)", value = ProcessNodes.ClockGetTimeNode.class)
            private static final class Clock_gettime_realtimeNode_ extends BaseNode_ {

                private final Class<?> clock_idImplicitType;

                Clock_gettime_realtimeNode_(ClockGetTimeNodeGen root, Object clock_idValue) {
                    super(root, 2);
                    this.clock_idImplicitType = RubyTypesGen.getImplicitIntegerClass(clock_idValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && clock_idImplicitType == ((Clock_gettime_realtimeNode_) other).clock_idImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    int clock_idValue_;
                    try {
                        if (this.clock_idImplicitType == int.class) {
                            clock_idValue_ = this.root.clock_id_.executeInteger(frameValue);
                        } else {
                            Object clock_idValue__ = this.executeClock_id_(frameValue);
                            clock_idValue_ = RubyTypesGen.expectImplicitInteger(clock_idValue__, this.clock_idImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object unitValue = this.root.unit_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), unitValue);
                    }
                    DynamicObject unitValue_;
                    try {
                        unitValue_ = this.root.unit_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, clock_idValue_, ex.getResult());
                    }
                    if (ClockGetTimeNode.isRealtime(clock_idValue_) && RubyGuards.isRubySymbol(unitValue_)) {
                        return this.root.clock_gettime_realtime(clock_idValue_, unitValue_);
                    }
                    return getNext().execute_(frameValue, clock_idValue_, unitValue_);

                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object clock_idValue, Object unitValue) {
                    if (RubyTypesGen.isImplicitInteger(clock_idValue, this.clock_idImplicitType) && unitValue instanceof DynamicObject) {
                        int clock_idValue_ = RubyTypesGen.asImplicitInteger(clock_idValue, this.clock_idImplicitType);
                        DynamicObject unitValue_ = (DynamicObject) unitValue;
                        if (ClockGetTimeNode.isRealtime(clock_idValue_) && RubyGuards.isRubySymbol(unitValue_)) {
                            return this.root.clock_gettime_realtime(clock_idValue_, unitValue_);
                        }
                    }
                    return getNext().execute_(frameValue, clock_idValue, unitValue);
                }

                static BaseNode_ create(ClockGetTimeNodeGen root, Object clock_idValue) {
                    return new Clock_gettime_realtimeNode_(root, clock_idValue);
                }

            }

            /**
             * Thread CPU time counterpart with chain index 3. It uses the isThreadCPUTime guard
             * and calls clock_gettime_thread_cputime, and it falls back in the same way as the
             * other clock links.
             */
            @GeneratedBy(methodName = "clock_gettime_thread_cputime(int, DynamicObject)", value = ProcessNodes.ClockGetTimeNode.class)
            private static final class Clock_gettime_thread_cputimeNode_ extends BaseNode_ {

                private final Class<?> clock_idImplicitType;

                Clock_gettime_thread_cputimeNode_(ClockGetTimeNodeGen root, Object clock_idValue) {
                    super(root, 3);
                    this.clock_idImplicitType = RubyTypesGen.getImplicitIntegerClass(clock_idValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && clock_idImplicitType == ((Clock_gettime_thread_cputimeNode_) other).clock_idImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    int clock_idValue_;
                    try {
                        if (this.clock_idImplicitType == int.class) {
                            clock_idValue_ = this.root.clock_id_.executeInteger(frameValue);
                        } else {
                            Object clock_idValue__ = this.executeClock_id_(frameValue);
                            clock_idValue_ = RubyTypesGen.expectImplicitInteger(clock_idValue__, this.clock_idImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object unitValue = this.root.unit_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), unitValue);
                    }
                    DynamicObject unitValue_;
                    try {
                        unitValue_ = this.root.unit_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, clock_idValue_, ex.getResult());
                    }
                    if (ClockGetTimeNode.isThreadCPUTime(clock_idValue_) && RubyGuards.isRubySymbol(unitValue_)) {
                        return this.root.clock_gettime_thread_cputime(clock_idValue_, unitValue_);
                    }
                    return getNext().execute_(frameValue, clock_idValue_, unitValue_);

                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object clock_idValue, Object unitValue) {
                    if (RubyTypesGen.isImplicitInteger(clock_idValue, this.clock_idImplicitType) && unitValue instanceof DynamicObject) {
                        int clock_idValue_ = RubyTypesGen.asImplicitInteger(clock_idValue, this.clock_idImplicitType);
                        DynamicObject unitValue_ = (DynamicObject) unitValue;
                        if (ClockGetTimeNode.isThreadCPUTime(clock_idValue_) && RubyGuards.isRubySymbol(unitValue_)) {
                            return this.root.clock_gettime_thread_cputime(clock_idValue_, unitValue_);
                        }
                    }
                    return getNext().execute_(frameValue, clock_idValue, unitValue);
                }

                static BaseNode_ create(ClockGetTimeNodeGen root, Object clock_idValue) {
                    return new Clock_gettime_thread_cputimeNode_(root, clock_idValue);
                }

            }

            /**
             * Monotonic raw counterpart with chain index 4, the last clock specialization in the
             * chain. It uses the isMonotonicRaw guard and calls clock_gettime_monotonic_raw.
             */
            @GeneratedBy(methodName = "clock_gettime_monotonic_raw(int, DynamicObject)", value = ProcessNodes.ClockGetTimeNode.class)
            private static final class Clock_gettime_monotonic_rawNode_ extends BaseNode_ {

                private final Class<?> clock_idImplicitType;

                Clock_gettime_monotonic_rawNode_(ClockGetTimeNodeGen root, Object clock_idValue) {
                    super(root, 4);
                    this.clock_idImplicitType = RubyTypesGen.getImplicitIntegerClass(clock_idValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    return super.isSame(other) && clock_idImplicitType == ((Clock_gettime_monotonic_rawNode_) other).clock_idImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    int clock_idValue_;
                    try {
                        if (this.clock_idImplicitType == int.class) {
                            clock_idValue_ = this.root.clock_id_.executeInteger(frameValue);
                        } else {
                            Object clock_idValue__ = this.executeClock_id_(frameValue);
                            clock_idValue_ = RubyTypesGen.expectImplicitInteger(clock_idValue__, this.clock_idImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object unitValue = this.root.unit_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), unitValue);
                    }
                    DynamicObject unitValue_;
                    try {
                        unitValue_ = this.root.unit_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, clock_idValue_, ex.getResult());
                    }
                    if (ClockGetTimeNode.isMonotonicRaw(clock_idValue_) && RubyGuards.isRubySymbol(unitValue_)) {
                        return this.root.clock_gettime_monotonic_raw(clock_idValue_, unitValue_);
                    }
                    return getNext().execute_(frameValue, clock_idValue_, unitValue_);

                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object clock_idValue, Object unitValue) {
                    if (RubyTypesGen.isImplicitInteger(clock_idValue, this.clock_idImplicitType) && unitValue instanceof DynamicObject) {
                        int clock_idValue_ = RubyTypesGen.asImplicitInteger(clock_idValue, this.clock_idImplicitType);
                        DynamicObject unitValue_ = (DynamicObject) unitValue;
                        if (ClockGetTimeNode.isMonotonicRaw(clock_idValue_) && RubyGuards.isRubySymbol(unitValue_)) {
                            return this.root.clock_gettime_monotonic_raw(clock_idValue_, unitValue_);
                        }
                    }
                    return getNext().execute_(frameValue, clock_idValue, unitValue);
                }

                static BaseNode_ create(ClockGetTimeNodeGen root, Object clock_idValue) {
                    return new Clock_gettime_monotonic_rawNode_(root, clock_idValue);
                }

            }

        }

    }

    /**
     * Factory for the pid node. Its node is built from one RubyNode array, but it evaluates no
     * children.
     */
    @GeneratedBy(ProcessNodes.PidNode.class)
    public static final class PidNodeFactory implements NodeFactory<PidNode> {

        private PidNodeFactory() {
        }

        @Override
        public Class<PidNode> getNodeClass() {
            return PidNode.class;
        }

        @Override
        public List getExecutionSignature() {
            // The execution signature is empty because the node reads no argument values when it
            // runs.
            return Arrays.<Class<?/* extends RubyNode*/>> asList();
        }

        @Override
        public List<List<Class<?/* extends RubyNode*/>>> getNodeSignatures() {
            // The single constructor shape takes one RubyNode[] parameter, which matches
            // create(RubyNode[]).
            return Arrays.<List<Class<?/* extends RubyNode*/>>> asList(Arrays.<Class<?/* extends RubyNode*/>> asList(RubyNode[].class));
        }

        @Override
        public PidNode createNode(Object... arguments) {
            // Exactly one argument is required. It may be null or a RubyNode array, and anything
            // else raises IllegalArgumentException.
            if (arguments.length == 1 && (arguments[0] == null || arguments[0] instanceof RubyNode[])) {
                return create((RubyNode[]) arguments[0]);
            } else throw new IllegalArgumentException("Invalid create signature.");
        }

        private static NodeFactory<PidNode> pidNodeFactoryInstance;

        public static NodeFactory<PidNode> getInstance() {
            if (pidNodeFactoryInstance == null) {
                pidNodeFactoryInstance = new PidNodeFactory();
            }
            return pidNodeFactoryInstance;
        }

        /**
         * Typed entry point. The array it gets is passed to the node constructor without any
         * checks.
         */
        public static PidNode create(RubyNode[] arguments) {
            return new PidNodeGen(arguments);
        }

        @GeneratedBy(ProcessNodes.PidNode.class)
        public static final class PidNodeGen extends PidNode {

            /**
             * The arguments array is not stored, so the node has no children to evaluate.
             */
            private PidNodeGen(RubyNode[] arguments) {
            }

            @Override
            public NodeCost getCost() {
                // The node has no specialization states, so it always reports itself as
                // monomorphic.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the int from executeInteger, so generic callers get an Integer.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // Still calls pid, so any work that call does happens even when the result is
                // discarded.
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                // The result is whatever pid returns, passed through without conversion.
                return pid();
            }

        }

    }
}
