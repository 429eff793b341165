/*
 * Builds the executable nodes for three core methods whose case methods are clock_gettime_*, kill
 * and pid, and exposes one lazily created factory per method through getFactories. The clock and
 * kill nodes each hold their argument child nodes plus a replaceable chain of specialization
 * entries. The chain starts with an uninitialized entry; on first execution createNext examines
 * the argument values and picks the matching case method, and later executions try that entry
 * first and fall through to the next entry on a type or guard mismatch. A per-node type cache on
 * one integer child lets the clock id or second kill argument be read unboxed once an Integer has
 * been seen. The pid node has no children and calls pid() directly.
 */
package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.DSLMetadata;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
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

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyTypesGen;

/**
 * Holder for the three factories; it keeps no state of its own beyond the static singleton field
 * inside each nested factory.
 */
@GeneratedBy(ProcessNodes.class)
public final class ProcessNodesFactory {

    /**
     * Returns the three factory singletons in a fixed order: clock, kill, pid. Each getInstance
     * call creates its factory on first use, so calling this also instantiates all three.
     */
    public static List<NodeFactory<? extends CoreMethodNode>> getFactories() {
        return Arrays.<NodeFactory<? extends CoreMethodNode>>asList(ClockGetTimeNodeFactory.getInstance(), KillNodeFactory.getInstance(), PidNodeFactory.getInstance());
    }

    /**
     * Factory for the clock node, declaring two RubyNode children (clock id, then unit) and one
     * constructor shape: context, source section and those two children.
     */
    @GeneratedBy(ProcessNodes.ClockGetTimeNode.class)
    public static final class ClockGetTimeNodeFactory extends NodeFactoryBase<ProcessNodes.ClockGetTimeNode> {
        /**
         * Holds the single instance once getInstance has run; it is null before the first call.
         */
        private static ClockGetTimeNodeFactory clockGetTimeNodeFactoryInstance;

        private ClockGetTimeNodeFactory() {
            // The second argument lists the child types and the third the one accepted constructor
            // signature, which createNode checks again at run time.
            super(ProcessNodes.ClockGetTimeNode.class, new Class<?>[] {org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}, new Class<?>[][] {new Class<?>[] {org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}});
        }

        @Override
        public ProcessNodes.ClockGetTimeNode createNode(Object... arguments) {
            // Accepts exactly four arguments, each either null or of the matching declared type.
            // For example, three arguments, or a String in position 1, fall through to the
            // IllegalArgumentException below.
            if (arguments.length == 4 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode) && (arguments[3] == null || arguments[3] instanceof org.jruby.truffle.nodes.RubyNode)) {
                return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode) arguments[2], (org.jruby.truffle.nodes.RubyNode) arguments[3]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ProcessNodes.ClockGetTimeNode> getInstance() {
            // Created on the first request and reused by every later call.
            if (clockGetTimeNodeFactoryInstance == null) {
                    clockGetTimeNodeFactoryInstance = new ClockGetTimeNodeFactory();
            }
            return clockGetTimeNodeFactoryInstance;
        }

        /**
         * Typed entry point that createNode forwards to after its checks; the unit child passes
         * through coerceUnit inside the node constructor, not here.
         */
        public static ProcessNodes.ClockGetTimeNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode clock_id, org.jruby.truffle.nodes.RubyNode unit) {
            return new ClockGetTimeNodeFactory.ClockGetTimeNodeGen(context, sourceSection, clock_id, unit);
        }

        /**
         * Concrete clock node: it owns the two argument children and delegates every execution to
         * whichever entry currently heads its specialization chain.
         */
        @GeneratedBy(ProcessNodes.ClockGetTimeNode.class)
        public static final class ClockGetTimeNodeGen extends ProcessNodes.ClockGetTimeNode implements SpecializedNode  {

            @Child private org.jruby.truffle.nodes.RubyNode clock_id_;
            @Child private org.jruby.truffle.nodes.RubyNode unit_;
            /**
             * Cached result type of the clock id child. It is null before the first evaluation,
             * int.class once an Integer has been seen, and Object.class after a non-Integer or a
             * failed unboxed read. It is compilation-final, so compiled code treats it as a
             * constant, and changes to it must be paired with invalidation.
             */
            @CompilerDirectives.CompilationFinal private Class<?> clock_idType_;

            /**
             * Head of the specialization chain; it is replaced as the chain is rewritten.
             */
            @Child private BaseNode_ specialization_;
            private ClockGetTimeNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode clock_id, org.jruby.truffle.nodes.RubyNode unit) {
                super(context, sourceSection);
                this.clock_id_ = clock_id;
                // The stored unit child is the node returned by coerceUnit, so that node is the
                // one evaluated and handed to the specializations.
                this.unit_ = coerceUnit(unit);
                // Every new node begins with the uninitialized entry, so its first execution
                // triggers the choice of a specialization.
                this.specialization_ = UninitializedNode_.create(this);
            }

            @Override
            public NodeCost getCost() {
                // Reports the cost of the current chain head, so the value follows how far the
                // node has specialized.
                return this.specialization_.getNodeCost();
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                return this.specialization_.execute(frameValue);
            }

            @SuppressWarnings("unchecked")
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
                // A plain deep copy would leave the copied chain entries pointing at the old root;
                // updateRoot re-points them at the copy through setRoot.
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            /**
             * Common base of every chain entry. It evaluates both children in order, clock id
             * first and then unit, and hands the values to execute_. Each subclass implements
             * execute_ either as its own case or as a pass to getNext().
             */
            @GeneratedBy(ProcessNodes.ClockGetTimeNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                /**
                 * The owning node; chain entries read the children and the type cache through it.
                 */
                @CompilerDirectives.CompilationFinal protected ClockGetTimeNodeGen root;

                BaseNode_(ClockGetTimeNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (ClockGetTimeNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    // Children reported to the library in declared order: clock id, then unit.
                    return new Node[] {root.clock_id_, root.unit_};
                }

                /**
                 * Entry used when the argument values are already evaluated, so the children are
                 * not run again.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object clock_idValue, Object unitValue) {
                    return execute_((VirtualFrame) frameValue, clock_idValue, unitValue);
                }

                public abstract Object execute_(VirtualFrame frameValue, Object clock_idValue, Object unitValue);

                public Object execute(VirtualFrame frameValue) {
                    // The clock id goes through the type-cached read, while the unit is read with
                    // a plain execute.
                    Object clock_idValue = executeClock_id_(frameValue);
                    Object unitValue = root.unit_.execute(frameValue);
                    return execute_(frameValue, clock_idValue, unitValue);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    // Runs the full evaluation for its side effects and discards the result.
                    execute(frameValue);
                }

                /**
                 * Chooses an entry for an argument pair no existing entry accepted. The clock id
                 * must be an implicit integer and the unit a DynamicObject that is a Ruby symbol.
                 * The clock predicates are then tried in the order monotonic, realtime, thread CPU
                 * time, monotonic raw, and the first that holds wins. Returning null means none of
                 * the four accepts the values, for example when the unit is not a symbol.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object clock_idValue, Object unitValue) {
                    if (RubyTypesGen.isImplicitInteger(clock_idValue) && unitValue instanceof DynamicObject) {
                        // The converted int is used only for the guards. The new entry is built
                        // from the original value so it can record which source type the int came
                        // from.
                        int clock_idValue_ = RubyTypesGen.asImplicitInteger(clock_idValue);
                        DynamicObject unitValue_ = (DynamicObject) unitValue;
                        if (ProcessNodes.ClockGetTimeNode.isMonotonic(clock_idValue_) && RubyGuards.isRubySymbol(unitValue_)) {
                            return Clock_gettime_monotonicNode_.create(root, clock_idValue);
                        }
                        if (ProcessNodes.ClockGetTimeNode.isRealtime(clock_idValue_) && RubyGuards.isRubySymbol(unitValue_)) {
                            return Clock_gettime_realtimeNode_.create(root, clock_idValue);
                        }
                        if (ProcessNodes.ClockGetTimeNode.isThreadCPUTime(clock_idValue_) && RubyGuards.isRubySymbol(unitValue_)) {
                            return Clock_gettime_thread_cputimeNode_.create(root, clock_idValue);
                        }
                        if (ProcessNodes.ClockGetTimeNode.isMonotonicRaw(clock_idValue_) && RubyGuards.isRubySymbol(unitValue_)) {
                            return Clock_gettime_monotonic_rawNode_.create(root, clock_idValue);
                        }
                    }
                    return null;
                }

                /**
                 * Supplies the polymorphic head entry (index 0) that the library uses when more
                 * than one case is active.
                 */
                protected final SpecializationNode createPolymorphic() {
                    return PolymorphicNode_.create(root);
                }

                protected final BaseNode_ getNext() {
                    return (BaseNode_) next;
                }

                /**
                 * Reads the clock id using root.clock_idType_. Example: the first call gets
                 * Integer 1, so the cache becomes int.class and later calls use executeInteger. If
                 * a later result is not an int, executeInteger throws UnexpectedResultException;
                 * the cache then drops to Object.class permanently, and the boxed value carried by
                 * the exception is returned.
                 */
                protected final Object executeClock_id_(Frame frameValue) {
                    Class<?> clock_idType = root.clock_idType_;
                    try {
                        if (clock_idType == int.class) {
                            return root.clock_id_.executeInteger((VirtualFrame) frameValue);
                        } if (clock_idType == null) {
                            // The first read changes the compilation-final cache, so any compiled
                            // code built on the old state is invalidated and execution continues
                            // in the interpreter.
                            CompilerDirectives.transferToInterpreterAndInvalidate();
                            Class<?> _type = Object.class;
                            try {
                                Object _value = root.clock_id_.execute((VirtualFrame) frameValue);
                                if (_value instanceof Integer) {
                                    _type = int.class;
                                } else {
                                    _type = Object.class;
                                }
                                return _value;
                            } finally {
                                root.clock_idType_ = _type;
                            }
                        } else {
                            return root.clock_id_.execute((VirtualFrame) frameValue);
                        }
                    } catch (UnexpectedResultException ex) {
                        root.clock_idType_ = Object.class;
                        return ex.getResult();
                    }
                }

            }
            /**
             * Last entry of the chain, with index Integer.MAX_VALUE. It has no case of its own and
             * passes the values to the library's uninitialized handling, which consults createNext
             * to build a real entry.
             */
            @GeneratedBy(ProcessNodes.ClockGetTimeNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(ClockGetTimeNodeGen root) {
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object clock_idValue, Object unitValue) {
                    return uninitialized(frameValue, clock_idValue, unitValue);
                }

                static BaseNode_ create(ClockGetTimeNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            /**
             * Head entry used when several cases coexist. It forwards every call to the next
             * entry, and its merge passes the base merge result through polymorphicMerge when a
             * new entry is added.
             */
            @GeneratedBy(ProcessNodes.ClockGetTimeNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(ClockGetTimeNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object clock_idValue, Object unitValue) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, clock_idValue, unitValue));
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object clock_idValue, Object unitValue) {
                    return getNext().execute_(frameValue, clock_idValue, unitValue);
                }

                static BaseNode_ create(ClockGetTimeNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            /**
             * Case for clock ids accepted by isMonotonic, with index 1. It remembers the implicit
             * source type of the clock id seen at creation and reuses it for later reads.
             */
            @GeneratedBy(methodName = "clock_gettime_monotonic(int, DynamicObject)", value = ProcessNodes.ClockGetTimeNode.class)
            private static final class Clock_gettime_monotonicNode_ extends BaseNode_ {

                /**
                 * Class the int clock id is converted from; when it is int.class, execute reads
                 * the child unboxed and skips the shared cache.
                 */
                private final Class<?> clock_idImplicitType;

                Clock_gettime_monotonicNode_(ClockGetTimeNodeGen root, Object clock_idValue) {
                    super(root, 1);
                    this.clock_idImplicitType = RubyTypesGen.getImplicitIntegerClass(clock_idValue);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Two monotonic entries count as the same only if they also agree on this
                    // source type, so a clock id arriving from a different implicit type yields a
                    // separate entry.
                    return super.isSame(other) && clock_idImplicitType == ((Clock_gettime_monotonicNode_) other).clock_idImplicitType;
                }

                /**
                 * Reads both children itself instead of going through execute_: clock id first,
                 * then unit as a DynamicObject. If a typed read fails, the values obtained so far
                 * go to the next entry, with the boxed result from the exception standing for the
                 * failed one. In the first failure case the unit is still evaluated, so each child
                 * runs exactly once and in order.
                 */
                @Override
                public Object execute(VirtualFrame frameValue) {
                    int clock_idValue_;
                    try {
                        if (this.clock_idImplicitType == int.class) {
                            clock_idValue_ = root.clock_id_.executeInteger(frameValue);
                        }else {
                            Object clock_idValue__ = executeClock_id_(frameValue);
                            clock_idValue_ = RubyTypesGen.expectImplicitInteger(clock_idValue__, this.clock_idImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object unitValue = root.unit_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), unitValue);
                    }
                    DynamicObject unitValue_;
                    try {
                        unitValue_ = root.unit_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, clock_idValue_, ex.getResult());
                    }
                    // The guard is rechecked on every call. A clock id that fails isMonotonic, or
                    // a unit that is not a symbol, falls through to the next entry with the values
                    // already unboxed.
                    if (ProcessNodes.ClockGetTimeNode.isMonotonic(clock_idValue_) && RubyGuards.isRubySymbol(unitValue_)) {
                        return root.clock_gettime_monotonic(clock_idValue_, unitValue_);
                    }
                    return getNext().execute_(frameValue, clock_idValue_, unitValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object clock_idValue, Object unitValue) {
                    // Path for pre-evaluated values: the same type checks and guard as execute,
                    // with the conversion using the recorded implicit type.
                    if (RubyTypesGen.isImplicitInteger(clock_idValue, this.clock_idImplicitType) && unitValue instanceof DynamicObject) {
                        int clock_idValue_ = RubyTypesGen.asImplicitInteger(clock_idValue, this.clock_idImplicitType);
                        DynamicObject unitValue_ = (DynamicObject) unitValue;
                        if (ProcessNodes.ClockGetTimeNode.isMonotonic(clock_idValue_) && RubyGuards.isRubySymbol(unitValue_)) {
                            return root.clock_gettime_monotonic(clock_idValue_, unitValue_);
                        }
                    }
                    return getNext().execute_(frameValue, clock_idValue, unitValue);
                }

                static BaseNode_ create(ClockGetTimeNodeGen root, Object clock_idValue) {
                    return new Clock_gettime_monotonicNode_(root, clock_idValue);
                }

            }
            /**
             * Same structure as the monotonic case, with index 2, guarded by isRealtime and
             * calling clock_gettime_realtime.
             */
            @GeneratedBy(methodName = "clock_gettime_realtime(int, DynamicObject)", value = ProcessNodes.ClockGetTimeNode.class)
            private static final class Clock_gettime_realtimeNode_ extends BaseNode_ {

                private final Class<?> clock_idImplicitType;

                Clock_gettime_realtimeNode_(ClockGetTimeNodeGen root, Object clock_idValue) {
                    super(root, 2);
                    // Records the implicit source type of the first accepted clock id; isSame
                    // later compares entries by it.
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
                        // When the recorded type is int.class, the child is read unboxed.
                        // Otherwise the value goes through the shared cache and is then converted
                        // against the recorded type.
                        if (this.clock_idImplicitType == int.class) {
                            clock_idValue_ = root.clock_id_.executeInteger(frameValue);
                        }else {
                            Object clock_idValue__ = executeClock_id_(frameValue);
                            clock_idValue_ = RubyTypesGen.expectImplicitInteger(clock_idValue__, this.clock_idImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object unitValue = root.unit_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), unitValue);
                    }
                    DynamicObject unitValue_;
                    try {
                        unitValue_ = root.unit_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, clock_idValue_, ex.getResult());
                    }
                    // Only ids accepted by isRealtime, paired with a symbol unit, reach
                    // clock_gettime_realtime; everything else continues down the chain.
                    if (ProcessNodes.ClockGetTimeNode.isRealtime(clock_idValue_) && RubyGuards.isRubySymbol(unitValue_)) {
                        return root.clock_gettime_realtime(clock_idValue_, unitValue_);
                    }
                    return getNext().execute_(frameValue, clock_idValue_, unitValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object clock_idValue, Object unitValue) {
                    // Values from a previous entry or the polymorphic head are rechecked here
                    // against both the recorded implicit type and the realtime guard.
                    if (RubyTypesGen.isImplicitInteger(clock_idValue, this.clock_idImplicitType) && unitValue instanceof DynamicObject) {
                        int clock_idValue_ = RubyTypesGen.asImplicitInteger(clock_idValue, this.clock_idImplicitType);
                        DynamicObject unitValue_ = (DynamicObject) unitValue;
                        if (ProcessNodes.ClockGetTimeNode.isRealtime(clock_idValue_) && RubyGuards.isRubySymbol(unitValue_)) {
                            return root.clock_gettime_realtime(clock_idValue_, unitValue_);
                        }
                    }
                    return getNext().execute_(frameValue, clock_idValue, unitValue);
                }

                static BaseNode_ create(ClockGetTimeNodeGen root, Object clock_idValue) {
                    return new Clock_gettime_realtimeNode_(root, clock_idValue);
                }

            }
            /**
             * Same structure with index 3, guarded by isThreadCPUTime and calling
             * clock_gettime_thread_cputime.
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
                            clock_idValue_ = root.clock_id_.executeInteger(frameValue);
                        }else {
                            Object clock_idValue__ = executeClock_id_(frameValue);
                            clock_idValue_ = RubyTypesGen.expectImplicitInteger(clock_idValue__, this.clock_idImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object unitValue = root.unit_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), unitValue);
                    }
                    DynamicObject unitValue_;
                    try {
                        unitValue_ = root.unit_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, clock_idValue_, ex.getResult());
                    }
                    // Only ids accepted by isThreadCPUTime, with a symbol unit, reach
                    // clock_gettime_thread_cputime.
                    if (ProcessNodes.ClockGetTimeNode.isThreadCPUTime(clock_idValue_) && RubyGuards.isRubySymbol(unitValue_)) {
                        return root.clock_gettime_thread_cputime(clock_idValue_, unitValue_);
                    }
                    return getNext().execute_(frameValue, clock_idValue_, unitValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object clock_idValue, Object unitValue) {
                    if (RubyTypesGen.isImplicitInteger(clock_idValue, this.clock_idImplicitType) && unitValue instanceof DynamicObject) {
                        int clock_idValue_ = RubyTypesGen.asImplicitInteger(clock_idValue, this.clock_idImplicitType);
                        DynamicObject unitValue_ = (DynamicObject) unitValue;
                        if (ProcessNodes.ClockGetTimeNode.isThreadCPUTime(clock_idValue_) && RubyGuards.isRubySymbol(unitValue_)) {
                            return root.clock_gettime_thread_cputime(clock_idValue_, unitValue_);
                        }
                    }
                    return getNext().execute_(frameValue, clock_idValue, unitValue);
                }

                static BaseNode_ create(ClockGetTimeNodeGen root, Object clock_idValue) {
                    return new Clock_gettime_thread_cputimeNode_(root, clock_idValue);
                }

            }
            /**
             * Same structure with index 4, the last of the clock cases, guarded by isMonotonicRaw
             * and calling clock_gettime_monotonic_raw.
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
                            clock_idValue_ = root.clock_id_.executeInteger(frameValue);
                        }else {
                            Object clock_idValue__ = executeClock_id_(frameValue);
                            clock_idValue_ = RubyTypesGen.expectImplicitInteger(clock_idValue__, this.clock_idImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        Object unitValue = root.unit_.execute(frameValue);
                        return getNext().execute_(frameValue, ex.getResult(), unitValue);
                    }
                    DynamicObject unitValue_;
                    try {
                        unitValue_ = root.unit_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        return getNext().execute_(frameValue, clock_idValue_, ex.getResult());
                    }
                    // Only ids accepted by isMonotonicRaw, with a symbol unit, reach
                    // clock_gettime_monotonic_raw; others fall through.
                    if (ProcessNodes.ClockGetTimeNode.isMonotonicRaw(clock_idValue_) && RubyGuards.isRubySymbol(unitValue_)) {
                        return root.clock_gettime_monotonic_raw(clock_idValue_, unitValue_);
                    }
                    return getNext().execute_(frameValue, clock_idValue_, unitValue_);
                }

                @Override
                public Object execute_(VirtualFrame frameValue, Object clock_idValue, Object unitValue) {
                    if (RubyTypesGen.isImplicitInteger(clock_idValue, this.clock_idImplicitType) && unitValue instanceof DynamicObject) {
                        int clock_idValue_ = RubyTypesGen.asImplicitInteger(clock_idValue, this.clock_idImplicitType);
                        DynamicObject unitValue_ = (DynamicObject) unitValue;
                        if (ProcessNodes.ClockGetTimeNode.isMonotonicRaw(clock_idValue_) && RubyGuards.isRubySymbol(unitValue_)) {
                            return root.clock_gettime_monotonic_raw(clock_idValue_, unitValue_);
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
     * Factory for the kill node. It declares two RubyNode children, but its constructor takes them
     * together as one RubyNode array.
     */
    @GeneratedBy(ProcessNodes.KillNode.class)
    public static final class KillNodeFactory extends NodeFactoryBase<ProcessNodes.KillNode> {
        private static KillNodeFactory killNodeFactoryInstance;

        private KillNodeFactory() {
            // The single accepted signature is context, source section and a RubyNode array.
            super(ProcessNodes.KillNode.class, new Class<?>[] {org.jruby.truffle.nodes.RubyNode.class, org.jruby.truffle.nodes.RubyNode.class}, new Class<?>[][] {new Class<?>[] {org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class}});
        }

        @Override
        public ProcessNodes.KillNode createNode(Object... arguments) {
            // Exactly three arguments, with the last a RubyNode array or null; anything else
            // throws IllegalArgumentException.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ProcessNodes.KillNode> getInstance() {
            // Created on the first request and reused by every later call.
            if (killNodeFactoryInstance == null) {
                    killNodeFactoryInstance = new KillNodeFactory();
            }
            return killNodeFactoryInstance;
        }

        public static ProcessNodes.KillNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
            return new KillNodeFactory.KillNodeGen(context, sourceSection, arguments);
        }

        /**
         * Kill node: its children are taken by position from the arguments array, and its chain
         * produces an int that is exposed both boxed through execute and unboxed through
         * executeInteger.
         */
        @GeneratedBy(ProcessNodes.KillNode.class)
        public static final class KillNodeGen extends ProcessNodes.KillNode implements SpecializedNode  {

            @Child private org.jruby.truffle.nodes.RubyNode arguments0_;
            @Child private org.jruby.truffle.nodes.RubyNode arguments1_;
            /**
             * Type cache for the second child, with the same states as the clock id cache: null,
             * int.class or Object.class.
             */
            @CompilerDirectives.CompilationFinal private Class<?> arguments1Type_;

            @Child private BaseNode_ specialization_;
            private KillNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
                super(context, sourceSection);
                // A null array, or entries past the array's end, leave a child null. For an array
                // of one node, only arguments0_ is set.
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

            @SuppressWarnings("unchecked")
            @Override
            public void executeVoid(VirtualFrame frameValue) {
                this.specialization_.executeVoid(frameValue);
            }

            @SuppressWarnings("unchecked")
            @Override
            public int executeInteger(VirtualFrame frameValue) {
                // Unboxed entry point: calls the chain head's executeInt, which in the base class
                // unboxes the result of execute.
                return this.specialization_.executeInt(frameValue);
            }

            @Override
            public SpecializationNode getSpecializationNode() {
                return this.specialization_;
            }

            @Override
            public Node deepCopy() {
                return SpecializationNode.updateRoot(super.deepCopy());
            }

            @GeneratedBy(ProcessNodes.KillNode.class)
            private abstract static class BaseNode_ extends SpecializationNode {

                @CompilerDirectives.CompilationFinal protected KillNodeGen root;

                BaseNode_(KillNodeGen root, int index) {
                    super(index);
                    this.root = root;
                }

                @Override
                protected final void setRoot(Node root) {
                    this.root = (KillNodeGen) root;
                }

                @Override
                protected final Node[] getSuppliedChildren() {
                    return new Node[] {root.arguments0_, root.arguments1_};
                }

                /**
                 * Pre-evaluated values go to executeInt_, and the returned int is boxed as the
                 * Object result.
                 */
                public final Object acceptAndExecute(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return executeInt_((VirtualFrame) frameValue, arguments0Value, arguments1Value);
                }

                public abstract int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value);

                /**
                 * arguments0 is evaluated first with a plain execute, then arguments1 through the
                 * type cache.
                 */
                public Object execute(VirtualFrame frameValue) {
                    Object arguments0Value = root.arguments0_.execute(frameValue);
                    Object arguments1Value = executeArguments1_(frameValue);
                    return executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                public void executeVoid(VirtualFrame frameValue) {
                    execute(frameValue);
                }

                public int executeInt(VirtualFrame frameValue) {
                    // The cast throws ClassCastException if execute returns anything other than an
                    // Integer.
                    return (Integer) execute(frameValue);
                }

                /**
                 * Only one case exists: the first value must be a DynamicObject that is a Ruby
                 * symbol and the second an implicit integer. Anything else returns null, for
                 * example when an Integer is passed first.
                 */
                protected final SpecializationNode createNext(Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        if (RubyGuards.isRubySymbol(arguments0Value_)) {
                            return KillNode_.create(root, arguments1Value);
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
                 * Same cached-type read as the clock id path, applied to the second argument. An
                 * Integer on the first call switches later reads to executeInteger, and any failed
                 * unboxed read moves the cache to Object.class.
                 */
                protected final Object executeArguments1_(Frame frameValue) {
                    Class<?> arguments1Type = root.arguments1Type_;
                    try {
                        if (arguments1Type == int.class) {
                            return root.arguments1_.executeInteger((VirtualFrame) frameValue);
                        } if (arguments1Type == null) {
                            // Invalidates compiled code because the compilation-final cache is
                            // about to change.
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
            /**
             * Last entry in the chain, with index Integer.MAX_VALUE.
             */
            @GeneratedBy(ProcessNodes.KillNode.class)
            private static final class UninitializedNode_ extends BaseNode_ {

                UninitializedNode_(KillNodeGen root) {
                    super(root, java.lang.Integer.MAX_VALUE);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // The library's uninitialized result is cast to Integer because this chain's
                    // execute_ contract returns an int.
                    return (Integer) uninitialized(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(KillNodeGen root) {
                    return new UninitializedNode_(root);
                }

            }
            /**
             * Polymorphic head (index 0) that forwards to the next entry.
             */
            @GeneratedBy(ProcessNodes.KillNode.class)
            private static final class PolymorphicNode_ extends BaseNode_ {

                PolymorphicNode_(KillNodeGen root) {
                    super(root, 0);
                }

                @Override
                public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arguments0Value, Object arguments1Value) {
                    return polymorphicMerge(newNode, super.merge(newNode, frameValue, arguments0Value, arguments1Value));
                }

                /**
                 * Overrides the base executeInt so this head evaluates the children itself and
                 * asks the next entry for an int directly, avoiding the box-then-unbox of the base
                 * path.
                 */
                @Override
                public int executeInt(VirtualFrame frameValue) {
                    Object arguments0Value = root.arguments0_.execute(frameValue);
                    Object arguments1Value = executeArguments1_(frameValue);
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(KillNodeGen root) {
                    return new PolymorphicNode_(root);
                }

            }
            /**
             * The single kill case, with index 1. It remembers the implicit source type of the
             * second argument so later reads can stay unboxed.
             */
            @GeneratedBy(methodName = "kill(DynamicObject, int)", value = ProcessNodes.KillNode.class)
            private static final class KillNode_ extends BaseNode_ {

                private final Class<?> arguments1ImplicitType;

                KillNode_(KillNodeGen root, Object arguments1Value) {
                    super(root, 1);
                    this.arguments1ImplicitType = RubyTypesGen.getImplicitIntegerClass(arguments1Value);
                }

                @Override
                public boolean isSame(SpecializationNode other) {
                    // Entries are equal only if they also agree on that implicit source type.
                    return super.isSame(other) && arguments1ImplicitType == ((KillNode_) other).arguments1ImplicitType;
                }

                @Override
                public Object execute(VirtualFrame frameValue) {
                    // Boxes the int produced by executeInt.
                    return executeInt(frameValue);
                }

                @Override
                public int executeInt(VirtualFrame frameValue) {
                    DynamicObject arguments0Value_;
                    try {
                        // arguments0 is read as a DynamicObject. If that fails, arguments1 is
                        // still evaluated before both go to the next entry, so each child runs
                        // once.
                        arguments0Value_ = root.arguments0_.executeDynamicObject(frameValue);
                    } catch (UnexpectedResultException ex) {
                        Object arguments1Value = executeArguments1_(frameValue);
                        return getNext().executeInt_(frameValue, ex.getResult(), arguments1Value);
                    }
                    int arguments1Value_;
                    try {
                        // With int.class recorded, the second child is read unboxed. Otherwise the
                        // cached read is followed by a conversion against the recorded type, which
                        // throws UnexpectedResultException on a mismatch.
                        if (this.arguments1ImplicitType == int.class) {
                            arguments1Value_ = root.arguments1_.executeInteger(frameValue);
                        }else {
                            Object arguments1Value__ = executeArguments1_(frameValue);
                            arguments1Value_ = RubyTypesGen.expectImplicitInteger(arguments1Value__, this.arguments1ImplicitType);
                        }
                    } catch (UnexpectedResultException ex) {
                        return getNext().executeInt_(frameValue, arguments0Value_, ex.getResult());
                    }
                    // The symbol guard is rechecked on each call; a DynamicObject that is not a
                    // symbol passes on to the next entry.
                    if (RubyGuards.isRubySymbol(arguments0Value_)) {
                        return root.kill(arguments0Value_, arguments1Value_);
                    }
                    return getNext().executeInt_(frameValue, arguments0Value_, arguments1Value_);
                }

                @Override
                public int executeInt_(VirtualFrame frameValue, Object arguments0Value, Object arguments1Value) {
                    // Path for pre-evaluated values, using the same checks as executeInt with the
                    // recorded implicit type.
                    if (arguments0Value instanceof DynamicObject && RubyTypesGen.isImplicitInteger(arguments1Value, this.arguments1ImplicitType)) {
                        DynamicObject arguments0Value_ = (DynamicObject) arguments0Value;
                        int arguments1Value_ = RubyTypesGen.asImplicitInteger(arguments1Value, this.arguments1ImplicitType);
                        if (RubyGuards.isRubySymbol(arguments0Value_)) {
                            return root.kill(arguments0Value_, arguments1Value_);
                        }
                    }
                    return getNext().executeInt_(frameValue, arguments0Value, arguments1Value);
                }

                static BaseNode_ create(KillNodeGen root, Object arguments1Value) {
                    return new KillNode_(root, arguments1Value);
                }

            }
        }
    }

    /**
     * Factory for the pid node. EMPTY_CLASS_ARRAY declares no children, although the constructor
     * still takes a RubyNode array.
     */
    @GeneratedBy(ProcessNodes.PidNode.class)
    public static final class PidNodeFactory extends NodeFactoryBase<ProcessNodes.PidNode> {
        private static PidNodeFactory pidNodeFactoryInstance;

        private PidNodeFactory() {
            super(ProcessNodes.PidNode.class, DSLMetadata.EMPTY_CLASS_ARRAY, new Class<?>[][] {new Class<?>[] {org.jruby.truffle.runtime.RubyContext.class, com.oracle.truffle.api.source.SourceSection.class, org.jruby.truffle.nodes.RubyNode[].class}});
        }

        @Override
        public ProcessNodes.PidNode createNode(Object... arguments) {
            // Three arguments are required even though the array is not used by the node.
            if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof org.jruby.truffle.runtime.RubyContext) && (arguments[1] == null || arguments[1] instanceof com.oracle.truffle.api.source.SourceSection) && (arguments[2] == null || arguments[2] instanceof org.jruby.truffle.nodes.RubyNode[])) {
                return create((org.jruby.truffle.runtime.RubyContext) arguments[0], (com.oracle.truffle.api.source.SourceSection) arguments[1], (org.jruby.truffle.nodes.RubyNode[]) arguments[2]);
            } else {
                throw new IllegalArgumentException("Invalid create signature.");
            }
        }

        public static NodeFactory<ProcessNodes.PidNode> getInstance() {
            if (pidNodeFactoryInstance == null) {
                    pidNodeFactoryInstance = new PidNodeFactory();
            }
            return pidNodeFactoryInstance;
        }

        public static ProcessNodes.PidNode create(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
            return new PidNodeFactory.PidNodeGen(context, sourceSection, arguments);
        }

        @GeneratedBy(ProcessNodes.PidNode.class)
        public static final class PidNodeGen extends ProcessNodes.PidNode  {

            /**
             * The arguments array is accepted to match the declared signature but is not stored.
             */
            private PidNodeGen(org.jruby.truffle.runtime.RubyContext context, com.oracle.truffle.api.source.SourceSection sourceSection, org.jruby.truffle.nodes.RubyNode[] arguments) {
                super(context, sourceSection);
            }

            @Override
            public NodeCost getCost() {
                // Reports a fixed cost, since this node has no specialization chain to rewrite.
                return NodeCost.MONOMORPHIC;
            }

            @Override
            public Object execute(VirtualFrame frameValue) {
                // Boxes the int from executeInteger.
                return executeInteger(frameValue);
            }

            @Override
            public void executeVoid(VirtualFrame frameValue) {
                // pid() is still called when only side effects are wanted; its value is dropped.
                executeInteger(frameValue);
            }

            @Override
            public int executeInteger(VirtualFrame frameValue) {
                // Every execution path of this node ends here, so each call returns the result of
                // pid().
                return pid();
            }
        }
    }
}
