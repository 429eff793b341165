/*
 * Reads a frame slot through the parent's typed read methods by way of a chain of specialization
 * nodes, so callers get a primitive when the slot keeps holding one type. Every public execute
 * method forwards to the current specialization node, and that node calls the matching doBoolean,
 * doFixnum, doLongFixnum, doFloat, doObject or doValue method on the root. The five exclude flags
 * are the state shared between the root and its specialization nodes: a node sets its flag when
 * its read fails, and createNext reads the flags to choose what replaces it. Once all five flags
 * are set, ValueNode_ is picked, and it has no failure path.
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
 * Specializing implementation of {@link ReadLevelVariableNode}. It starts with the most specific
 * read (boolean) and, whenever a read fails with a {@link FrameSlotTypeException}, excludes that
 * specialization and moves on to the next, more general one.
 */
@GeneratedBy(ReadLevelVariableNode.class)
public final class ReadLevelVariableNodeGen extends ReadLevelVariableNode implements
        SpecializedNode {

    /**
     * Each exclude flag only ever goes from false to true in this class and is never cleared, so a
     * specialization that failed once is never chosen again for this node; being
     * compilation-final, the flags are read as constants by compiled code.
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
     * Current node of the specialization chain, and the only child; every execute entry point
     * below forwards to it, and it is swapped out as reads fail.
     */
    @Node.Child
    private BaseNode_ specialization_;

    private ReadLevelVariableNodeGen(RubyContext context,
            SourceSection sourceSection, FrameSlot slot, int level) {
        super(context, sourceSection, slot, level);

        // No read is chosen up front; the first execute goes through UninitializedNode_, which
        // asks createNext for the first specialization that has not been excluded.
        this.specialization_ = UninitializedNode_.create(this);
    }

    /**
     * Reports the cost of whichever specialization is active at the moment, so the cost changes as
     * the chain is rewritten.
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
        // The root's executeInteger maps onto the specialization's executeInt; the two names
        // differ but carry the same int result.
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
        // A plain deep copy would leave the copied specialization nodes' root field pointing at
        // the original node; updateRoot re-points them at the copy through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    @GeneratedBy(ReadLevelVariableNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-reference to the owning node, used to call its read methods and to read and set its
         * exclude flags.
         */
        @CompilerDirectives.CompilationFinal protected ReadLevelVariableNodeGen root;

        BaseNode_(ReadLevelVariableNodeGen root_, int index) {
            super(index);
            this.root = root_;
        }

        protected final void setRoot(Node root) {
            this.root = (ReadLevelVariableNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            // The specializations evaluate no child nodes first; each one reads the frame itself
            // through the root.
            return new Node[] {};
        }

        public final Object acceptAndExecute(Frame frame_) {
            return execute((VirtualFrame) frame_);
        }

        public abstract Object execute(VirtualFrame frame_);

        /**
         * Runs the generic read only for its side effects and drops the value.
         */
        public void executeVoid(VirtualFrame frame_) {
            execute(frame_);
            return;
        }

        public boolean executeBoolean(VirtualFrame frame_) throws UnexpectedResultException {
            // Default typed paths used when the active specialization has no native version of
            // this type: run the generic read, then unbox, or throw UnexpectedResultException
            // carrying the boxed value when the type differs.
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
         * Returns the first specialization whose flag is still false, in the order boolean, int,
         * long, double, Object. For example, with excludeBoolean_ and excludeFixnum_ set and the
         * rest clear, it returns LongFixnumNode_.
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
            // Reached only when all five flags are set; ValueNode_ cannot fail, so the chain stops
            // rewriting here.
            return ValueNode_.create(root);
        }

    }

    @GeneratedBy(ReadLevelVariableNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ReadLevelVariableNodeGen root_) {
            // Index Integer.MAX_VALUE sets the placeholder apart from the real specializations,
            // which take 1 to 6 in the order createNext tries them.
            super(root_, Integer.MAX_VALUE);
        }

        @Override
        public Object execute(VirtualFrame frame_) {
            // Hands off to SpecializationNode, which builds the next node through createNext and
            // runs it for this same call.
            return uninitialized(frame_);
        }

        static BaseNode_ create(ReadLevelVariableNodeGen root_) {
            return new UninitializedNode_(root_);
        }

    }

    @GeneratedBy(methodName = "doBoolean(VirtualFrame)", value = ReadLevelVariableNode.class)
    private static final class BooleanNode_ extends BaseNode_ {

        BooleanNode_(ReadLevelVariableNodeGen root_) {
            super(root_, 1);
        }

        @Override
        public Object execute(VirtualFrame frame_) {
            try {
                // The generic path goes through the typed read, so a value of another type that
                // the rewritten chain returns comes back boxed inside UnexpectedResultException
                // and is unwrapped here rather than lost.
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
                // The flag has to be set before remove, because remove builds the replacement
                // through createNext, which reads this flag; otherwise BooleanNode_ would be built
                // again and would fail the same way.
                root.excludeBoolean_ = true;
                // The new chain produces the value for this call. If the slot holds a long, the
                // boolean and int reads both fail, LongFixnumNode_ returns the long, and
                // expectBoolean throws UnexpectedResultException with it, which execute above
                // turns back into an Object.
                return expectBoolean(remove("threw rewrite exception", frame_));
            }

        }

        static BaseNode_ create(ReadLevelVariableNodeGen root_) {
            return new BooleanNode_(root_);
        }

    }

    @GeneratedBy(methodName = "doFixnum(VirtualFrame)", value = ReadLevelVariableNode.class)
    private static final class FixnumNode_ extends BaseNode_ {

        FixnumNode_(ReadLevelVariableNodeGen root_) {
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
                // Same failure handling as the boolean read: set the flag first, then rebuild,
                // then check that the result is an Integer.
                return root.doFixnum(frame_);
            } catch (FrameSlotTypeException ex_) {
                root.excludeFixnum_ = true;
                return expectInteger(remove("threw rewrite exception", frame_));
            }

        }

        static BaseNode_ create(ReadLevelVariableNodeGen root_) {
            return new FixnumNode_(root_);
        }

    }

    @GeneratedBy(methodName = "doLongFixnum(VirtualFrame)", value = ReadLevelVariableNode.class)
    private static final class LongFixnumNode_ extends BaseNode_ {

        LongFixnumNode_(ReadLevelVariableNodeGen root_) {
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

        static BaseNode_ create(ReadLevelVariableNodeGen root_) {
            return new LongFixnumNode_(root_);
        }

    }

    @GeneratedBy(methodName = "doFloat(VirtualFrame)", value = ReadLevelVariableNode.class)
    private static final class FloatNode_ extends BaseNode_ {

        FloatNode_(ReadLevelVariableNodeGen root_) {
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

        static BaseNode_ create(ReadLevelVariableNodeGen root_) {
            return new FloatNode_(root_);
        }

    }

    @GeneratedBy(methodName = "doObject(VirtualFrame)", value = ReadLevelVariableNode.class)
    private static final class ObjectNode_ extends BaseNode_ {

        ObjectNode_(ReadLevelVariableNodeGen root_) {
            super(root_, 5);
        }

        @Override
        public Object execute(VirtualFrame frame_) {
            try {
                // The Object read has no typed counterpart, so a failed read returns whatever the
                // rebuilt chain, which ends at ValueNode_, gives back without any unboxing.
                return root.doObject(frame_);
            } catch (FrameSlotTypeException ex_) {
                root.excludeObject_ = true;
                return remove("threw rewrite exception", frame_);
            }

        }

        static BaseNode_ create(ReadLevelVariableNodeGen root_) {
            return new ObjectNode_(root_);
        }

    }

    @GeneratedBy(methodName = "doValue(VirtualFrame)", value = ReadLevelVariableNode.class)
    private static final class ValueNode_ extends BaseNode_ {

        ValueNode_(ReadLevelVariableNodeGen root_) {
            super(root_, 6);
        }

        @Override
        public Object execute(VirtualFrame frame_) {
            // No exception is caught, so this is the final, most general read of the chain.
            return root.doValue(frame_);

        }

        static BaseNode_ create(ReadLevelVariableNodeGen root_) {
            return new ValueNode_(root_);
        }

    }

    /**
     * Unboxing checks shared by every typed path; a value of the wrong class is passed back whole
     * in the exception and is never dropped.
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
     * Only way to build the node, since the constructor is private; each node starts its own chain
     * with all flags clear.
     */
    public static ReadLevelVariableNode create(RubyContext context, SourceSection sourceSection,
            FrameSlot slot, int level) {
        return new ReadLevelVariableNodeGen(context, sourceSection, slot, level);
    }

}
