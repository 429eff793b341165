/*
 * Gives the same typed, self-rewriting read of a single frame slot as the level variant, but
 * without a level argument. All execute variants on the root pass through the specialization_
 * child, which starts out as a placeholder and is replaced by nodes that call the parent's
 * doBoolean, doFixnum, doLongFixnum, doFloat, doObject and doValue. The exclude flags on the root
 * are the only state shared with those nodes: a failing node sets its own flag, and createNext
 * skips every flagged kind when it picks the replacement. ValueNode_ catches nothing and is the
 * end of the chain.
 */
package org.jruby.truffle.language.locals;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.FrameSlotTypeException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.RubyContext;

/**
 * Specializing implementation of {@link ReadLocalVariableNode}. It starts with the most specific
 * read (boolean) and, whenever a read fails with a {@link FrameSlotTypeException}, excludes that
 * specialization and moves on to the next, more general one.
 */

@GeneratedBy(ReadLocalVariableNode.class)
public final class ReadLocalVariableNodeGen extends ReadLocalVariableNode implements
        SpecializedNode {

    /**
     * These flags are only ever set to true here and are never reset, so each of the five typed
     * reads can be dropped at most once per node; compiled code treats them as constants.
     */
    @CompilerDirectives.CompilationFinal
    private boolean excludeBoolean_;
    @CompilerDirectives.CompilationFinal
    private boolean excludeFixnum_;
    @CompilerDirectives.CompilationFinal
    private boolean excludeLongFixnum_;
    @CompilerDirectives.CompilationFinal
    private boolean excludeFloat_;
    @CompilerDirectives.CompilationFinal
    private boolean excludeObject_;
    /**
     * Sole child and head of the specialization chain; it is replaced whenever a read fails.
     */
    @Node.Child
    private BaseNode_ specialization_;

    private ReadLocalVariableNodeGen(RubyContext context,
            SourceSection sourceSection, FrameSlot slot) {
        super(context, sourceSection, slot);

        // The placeholder defers choosing a read until the first execution, which then goes
        // through createNext.
        this.specialization_ = UninitializedNode_.create(this);
    }

    /**
     * The cost follows the specialization that is installed now.
     */
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frame_) {
        return specialization_.execute(frame_);
    }

    @Override
    public void executeVoid(VirtualFrame frame_) {
        specialization_.executeVoid(frame_);
    }

    @Override
    public boolean executeBoolean(VirtualFrame frame_) throws UnexpectedResultException {
        return specialization_.executeBoolean(frame_);
    }

    @Override
    public double executeDouble(VirtualFrame frame_) throws UnexpectedResultException {
        return specialization_.executeDouble(frame_);
    }

    @Override
    public int executeInteger(VirtualFrame frame_) throws UnexpectedResultException {
        // executeInteger on the root forwards to executeInt on the specialization; the result is
        // the same int.
        return specialization_.executeInt(frame_);
    }

    @Override
    public long executeLong(VirtualFrame frame_) throws UnexpectedResultException {
        return specialization_.executeLong(frame_);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // updateRoot makes the copied specialization nodes refer to the copied root, through
        // setRoot, instead of the node they were copied from.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    @GeneratedBy(ReadLocalVariableNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Owning node, reached for its read methods and its exclude flags.
         */
        @CompilerDirectives.CompilationFinal protected ReadLocalVariableNodeGen root;

        BaseNode_(ReadLocalVariableNodeGen root_, int index) {
            super(index);
            this.root = root_;
        }

        protected final void setRoot(Node root) {
            this.root = (ReadLocalVariableNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            // Nothing is evaluated ahead of a specialization; each one reads the frame slot
            // through root.
            return new Node[] {};
        }

        public final Object acceptAndExecute(Frame frame_) {
            return execute((VirtualFrame) frame_);
        }

        public abstract Object execute(VirtualFrame frame_);

        /**
         * Evaluates and throws the value away.
         */
        public void executeVoid(VirtualFrame frame_) {
            execute(frame_);
            return;
        }

        public boolean executeBoolean(VirtualFrame frame_) throws UnexpectedResultException {
            // Fallbacks for result types the active node does not read natively: generic execute
            // followed by an exact class check, or UnexpectedResultException holding the boxed
            // value.
            return expectBoolean(execute(frame_));
        }

        public double executeDouble(VirtualFrame frame_) throws UnexpectedResultException {
            return expectDouble(execute(frame_));
        }

        public int executeInt(VirtualFrame frame_) throws UnexpectedResultException {
            return expectInteger(execute(frame_));
        }

        public long executeLong(VirtualFrame frame_) throws UnexpectedResultException {
            return expectLong(execute(frame_));
        }

        /**
         * Picks the first kind whose flag is still clear, going boolean, int, long, double,
         * Object. With only excludeBoolean_ set, FixnumNode_ comes back; with all five set,
         * ValueNode_ does.
         */
        protected final SpecializationNode createNext(Frame frame_) {
            if (!root.excludeBoolean_) {
                return BooleanNode_.create(root);
            }
            if (!root.excludeFixnum_) {
                return FixnumNode_.create(root);
            }
            if (!root.excludeLongFixnum_) {
                return LongFixnumNode_.create(root);
            }
            if (!root.excludeFloat_) {
                return FloatNode_.create(root);
            }
            if (!root.excludeObject_) {
                return ObjectNode_.create(root);
            }
            // Terminal choice once every flag is set; it has no failure path, so no further
            // rewrite follows.
            return ValueNode_.create(root);
        }

    }

    @GeneratedBy(ReadLocalVariableNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ReadLocalVariableNodeGen root_) {
            // The placeholder takes Integer.MAX_VALUE; the real specializations take 1 to 6 in the
            // order createNext tries them.
            super(root_, Integer.MAX_VALUE);
        }

        @Override
        public Object execute(VirtualFrame frame_) {
            // SpecializationNode installs the node from createNext and runs it to produce this
            // call's result.
            return uninitialized(frame_);
        }

        static BaseNode_ create(ReadLocalVariableNodeGen root_) {
            return new UninitializedNode_(root_);
        }

    }

    @GeneratedBy(methodName = "doBoolean(VirtualFrame)", value = ReadLocalVariableNode.class)
    private static final class BooleanNode_ extends BaseNode_ {

        BooleanNode_(ReadLocalVariableNodeGen root_) {
            super(root_, 1);
        }

        @Override
        public Object execute(VirtualFrame frame_) {
            try {
                // The typed read is the inner path so a value of a different type from the rebuilt
                // chain arrives in UnexpectedResultException and is returned boxed here.
                return executeBoolean(frame_);
            } catch (UnexpectedResultException ex_) {
                return ex_.getResult();
            }

        }

        @Override
        public boolean executeBoolean(VirtualFrame frame_) throws UnexpectedResultException {
            try {
                return root.doBoolean(frame_);
            } catch (FrameSlotTypeException ex_) {
                // Setting the flag before calling remove is required: remove calls createNext, and
                // with the flag still clear it would build BooleanNode_ again.
                root.excludeBoolean_ = true;
                // For a slot holding a double, the boolean, int and long reads each fail in turn,
                // FloatNode_ returns the double, and expectBoolean then throws it back in
                // UnexpectedResultException for execute to unwrap.
                return expectBoolean(remove("threw rewrite exception", frame_));
            }

        }

        static BaseNode_ create(ReadLocalVariableNodeGen root_) {
            return new BooleanNode_(root_);
        }

    }

    @GeneratedBy(methodName = "doFixnum(VirtualFrame)", value = ReadLocalVariableNode.class)
    private static final class FixnumNode_ extends BaseNode_ {

        FixnumNode_(ReadLocalVariableNodeGen root_) {
            super(root_, 2);
        }

        @Override
        public Object execute(VirtualFrame frame_) {
            try {
                return executeInt(frame_);
            } catch (UnexpectedResultException ex_) {
                return ex_.getResult();
            }

        }

        @Override
        public int executeInt(VirtualFrame frame_) throws UnexpectedResultException {
            try {
                // Same order as the other typed reads: flag first, rebuild next, then require an
                // Integer from the new chain.
                return root.doFixnum(frame_);
            } catch (FrameSlotTypeException ex_) {
                root.excludeFixnum_ = true;
                return expectInteger(remove("threw rewrite exception", frame_));
            }

        }

        static BaseNode_ create(ReadLocalVariableNodeGen root_) {
            return new FixnumNode_(root_);
        }

    }

    @GeneratedBy(methodName = "doLongFixnum(VirtualFrame)", value = ReadLocalVariableNode.class)
    private static final class LongFixnumNode_ extends BaseNode_ {

        LongFixnumNode_(ReadLocalVariableNodeGen root_) {
            super(root_, 3);
        }

        @Override
        public Object execute(VirtualFrame frame_) {
            try {
                return executeLong(frame_);
            } catch (UnexpectedResultException ex_) {
                return ex_.getResult();
            }

        }

        @Override
        public long executeLong(VirtualFrame frame_) throws UnexpectedResultException {
            try {
                return root.doLongFixnum(frame_);
            } catch (FrameSlotTypeException ex_) {
                root.excludeLongFixnum_ = true;
                return expectLong(remove("threw rewrite exception", frame_));
            }

        }

        static BaseNode_ create(ReadLocalVariableNodeGen root_) {
            return new LongFixnumNode_(root_);
        }

    }

    @GeneratedBy(methodName = "doFloat(VirtualFrame)", value = ReadLocalVariableNode.class)
    private static final class FloatNode_ extends BaseNode_ {

        FloatNode_(ReadLocalVariableNodeGen root_) {
            super(root_, 4);
        }

        @Override
        public Object execute(VirtualFrame frame_) {
            try {
                return executeDouble(frame_);
            } catch (UnexpectedResultException ex_) {
                return ex_.getResult();
            }

        }

        @Override
        public double executeDouble(VirtualFrame frame_) throws UnexpectedResultException {
            try {
                return root.doFloat(frame_);
            } catch (FrameSlotTypeException ex_) {
                root.excludeFloat_ = true;
                return expectDouble(remove("threw rewrite exception", frame_));
            }

        }

        static BaseNode_ create(ReadLocalVariableNodeGen root_) {
            return new FloatNode_(root_);
        }

    }

    @GeneratedBy(methodName = "doObject(VirtualFrame)", value = ReadLocalVariableNode.class)
    private static final class ObjectNode_ extends BaseNode_ {

        ObjectNode_(ReadLocalVariableNodeGen root_) {
            super(root_, 5);
        }

        @Override
        public Object execute(VirtualFrame frame_) {
            try {
                // Failure here leaves ValueNode_ as the only choice, and its result is returned as
                // it is, with no unboxing.
                return root.doObject(frame_);
            } catch (FrameSlotTypeException ex_) {
                root.excludeObject_ = true;
                return remove("threw rewrite exception", frame_);
            }

        }

        static BaseNode_ create(ReadLocalVariableNodeGen root_) {
            return new ObjectNode_(root_);
        }

    }

    @GeneratedBy(methodName = "doValue(VirtualFrame)", value = ReadLocalVariableNode.class)
    private static final class ValueNode_ extends BaseNode_ {

        ValueNode_(ReadLocalVariableNodeGen root_) {
            super(root_, 6);
        }

        @Override
        public Object execute(VirtualFrame frame_) {
            // Catches no exception, so it is the last and widest read.
            return root.doValue(frame_);

        }

        static BaseNode_ create(ReadLocalVariableNodeGen root_) {
            return new ValueNode_(root_);
        }

    }

    /**
     * Exact-class unboxing checks shared by every typed path; a value of any other class travels
     * in the exception rather than being dropped.
     */
    private static boolean expectBoolean(Object value_) throws UnexpectedResultException {
        if (value_ instanceof Boolean) {
            return (Boolean) value_;
        }
        throw new UnexpectedResultException(value_);
    }

    private static double expectDouble(Object value_) throws UnexpectedResultException {
        if (value_ instanceof Double) {
            return (Double) value_;
        }
        throw new UnexpectedResultException(value_);
    }

    private static int expectInteger(Object value_) throws UnexpectedResultException {
        if (value_ instanceof Integer) {
            return (Integer) value_;
        }
        throw new UnexpectedResultException(value_);
    }

    private static long expectLong(Object value_) throws UnexpectedResultException {
        if (value_ instanceof Long) {
            return (Long) value_;
        }
        throw new UnexpectedResultException(value_);
    }

    /**
     * The constructor is private, so this is how the node is built; each instance starts with all
     * flags clear and the placeholder installed.
     */
    public static ReadLocalVariableNode create(RubyContext context, SourceSection sourceSection,
            FrameSlot slot) {
        return new ReadLocalVariableNodeGen(context, sourceSection, slot);
    }

}
