/*
 * Evaluates a right-hand-side child node and passes its value to one of the inherited write
 * methods (doBoolean, doFixnum, doLongFixnum, doFloat, doObject), chosen by the value's runtime
 * type and a matching kind check on the frame. Every execute call on the root is forwarded to a
 * chain of specialization nodes headed by specialization_, which starts as an uninitialized node
 * and is replaced with type-specific nodes built by createNext. The root's rhsType_ remembers
 * which primitive type the child produced first, so later evaluations use the matching typed
 * execute call. A specialization whose type or kind check fails hands the value to the next node
 * in the chain.
 */
package org.jruby.truffle.language.locals;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.RubyContext;

@GeneratedBy(WriteLevelVariableNode.class)
public final class WriteLevelVariableNodeGen extends WriteLevelVariableNode implements SpecializedNode {

    /**
     * Child evaluated once per execution by the specialization nodes; its result is the value
     * written.
     */
    @Child
    private RubyNode rhs_;

    /**
     * Null until the first evaluation in executeRhs_, then the primitive class the child first
     * returned or Object.class; compiled code may treat it as a constant.
     */
    @CompilerDirectives.CompilationFinal
    private Class<?> rhsType_;

    private WriteLevelVariableNodeGen(RubyContext context, SourceSection sourceSection, FrameSlot frameSlot,
            int level, RubyNode rhs) {
        super(context, sourceSection, frameSlot, level);
        this.rhs_ = rhs;
        // Starting with the uninitialized node means the first execution, not construction, picks
        // the specialization from a real value.
        this.specialization_ = UninitializedNode_.create(this);
    }

    /**
     * Head of the specialization chain; each execute variant of the root delegates here.
     */
    @Child
    private BaseNode_ specialization_;

    @Override
    public NodeCost getCost() {
        // Cost reflects the chain's current state, so it changes as specializations are installed.
        return specialization_.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization_.executeVoid(frameValue);
    }

    @Override
    public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
        return specialization_.executeBoolean(frameValue);
    }

    @Override
    public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
        return specialization_.executeDouble(frameValue);
    }

    @Override
    public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
        // The chain names this method executeInt, while the root's public name is executeInteger.
        return specialization_.executeInt(frameValue);
    }

    @Override
    public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
        return specialization_.executeLong(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // The specialization nodes hold a back reference to their root, so after copying,
        // updateRoot gives the copied chain the copy as its root; otherwise the copy would read
        // the original's rhs_ and frame checks.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Unboxes the value or throws UnexpectedResultException carrying it, so callers can recover it
     * with getResult; for example, a Long 5L passed to expectInteger is thrown, not converted.
     */
    private static boolean expectBoolean(Object value) throws UnexpectedResultException {
        if (value instanceof Boolean) {
            return (boolean) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    private static double expectDouble(Object value) throws UnexpectedResultException {
        if (value instanceof Double) {
            return (double) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    private static int expectInteger(Object value) throws UnexpectedResultException {
        if (value instanceof Integer) {
            return (int) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    private static long expectLong(Object value) throws UnexpectedResultException {
        if (value instanceof Long) {
            return (long) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    /**
     * Only way to build the node, since the constructor is private.
     */
    public static WriteLevelVariableNode create(RubyContext context, SourceSection sourceSection, FrameSlot frameSlot,
            int level, RubyNode rhs) {
        return new WriteLevelVariableNodeGen(context, sourceSection, frameSlot, level, rhs);
    }

    @GeneratedBy(WriteLevelVariableNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Gives each specialization access to rhs_, rhsType_ and the kind checks and write methods
         * of the owning node.
         */
        @CompilerDirectives.CompilationFinal protected WriteLevelVariableNodeGen root;

        /**
         * The index orders specializations: uninitialized uses Integer.MAX_VALUE, polymorphic 0,
         * and the typed nodes 1 to 5 from boolean to object.
         */
        BaseNode_(WriteLevelVariableNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (WriteLevelVariableNodeGen) root;
        }

        /**
         * Reports rhs_ as the only child whose value feeds this node.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[] { root.rhs_ };
        }

        /**
         * Entry point for a value that is already evaluated, so the child is not run a second
         * time.
         */
        public final Object acceptAndExecute(Frame frameValue, Object rhsValue) {
            return execute_((VirtualFrame) frameValue, rhsValue);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object rhsValue);

        /**
         * Generic path: evaluate the child once, then dispatch the boxed value; typed nodes
         * override this to use typed child execution.
         */
        public Object execute(VirtualFrame frameValue) {
            Object rhsValue_ = executeRhs_(frameValue);
            return execute_(frameValue, rhsValue_);
        }

        /**
         * The write still happens; only the returned value is dropped.
         */
        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
            return expectBoolean(execute(frameValue));
        }

        public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
            return expectDouble(execute(frameValue));
        }

        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            return expectInteger(execute(frameValue));
        }

        public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
            return expectLong(execute(frameValue));
        }

        /**
         * Candidates are tried in a fixed order (boolean, int, long, double, then object), each
         * needing both the value type and the frame kind check. For example, an Integer 3 with
         * isFixnumKind true gives FixnumNode_; with it false, the Long and Double tests fail and
         * only isObjectKind can still match. Returns null when no check holds.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object rhsValue) {
            if (rhsValue instanceof Boolean && root.isBooleanKind((VirtualFrame) frameValue)) {
                // Building a new specialization is interpreter-only work, so compiled code
                // depending on the old chain is invalidated first.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return BooleanNode_.create(root);
            } else if (rhsValue instanceof Integer && root.isFixnumKind((VirtualFrame) frameValue)) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return FixnumNode_.create(root);
            } else if (rhsValue instanceof Long && root.isLongFixnumKind((VirtualFrame) frameValue)) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return LongFixnumNode_.create(root);
            } else if (rhsValue instanceof Double && root.isFloatKind((VirtualFrame) frameValue)) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return FloatNode_.create(root);
            } else if (root.isObjectKind((VirtualFrame) frameValue)) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return ObjectNode_.create(root);
            }
            return null;
        }

        /**
         * Builds the node that heads a chain holding more than one specialization.
         */
        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

        /**
         * Chooses the child's execute method from rhsType_ so that primitives can be returned
         * without a generic call. For example, once rhsType_ is int, executeInteger is used.
         */
        protected final Object executeRhs_(Frame frameValue) {
            Class<?> rhsType_ = root.rhsType_;
            try {
                if (rhsType_ == Boolean.TYPE) {
                    return root.rhs_.executeBoolean((VirtualFrame) frameValue);
                } else if (rhsType_ == Double.TYPE) {
                    return root.rhs_.executeDouble((VirtualFrame) frameValue);
                } else if (rhsType_ == Integer.TYPE) {
                    return root.rhs_.executeInteger((VirtualFrame) frameValue);
                } else if (rhsType_ == Long.TYPE) {
                    return root.rhs_.executeLong((VirtualFrame) frameValue);
                } else if (rhsType_ == null) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> type = Object.class;
                    try {
                        Object value = root.rhs_.execute((VirtualFrame) frameValue);
                        if (value instanceof Boolean) {
                            type = Boolean.TYPE;
                        } else if (value instanceof Double) {
                            type = Double.TYPE;
                        } else if (value instanceof Integer) {
                            type = Integer.TYPE;
                        } else if (value instanceof Long) {
                            type = Long.TYPE;
                        } else {
                            type = Object.class;
                        }
                        return value;
                    } finally {
                        root.rhsType_ = type;
                    }
                } else {
                    // rhsType_ is Object.class here, so the generic execute is always used from
                    // now on.
                    return root.rhs_.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                root.rhsType_ = Object.class;
                return ex.getResult();
            }
        }
    }

    @GeneratedBy(WriteLevelVariableNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(WriteLevelVariableNodeGen root) {
            // The largest index keeps this node last in any chain.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object rhsValue) {
            // Handed to the library's uninitialized handling, which asks createNext for a matching
            // specialization.
            return uninitialized(frameValue, rhsValue);
        }

        static BaseNode_ create(WriteLevelVariableNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(WriteLevelVariableNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(WriteLevelVariableNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object rhsValue) {
            // Merges the new specialization into the chain that this node heads.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, rhsValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object rhsValue) {
            // The polymorphic head has no check of its own; the first node in the chain handles
            // the value.
            return getNext().execute_(frameValue, rhsValue);
        }

        static BaseNode_ create(WriteLevelVariableNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "doBoolean(VirtualFrame, boolean)", value = WriteLevelVariableNode.class)
    private static final class BooleanNode_ extends BaseNode_ {

        BooleanNode_(WriteLevelVariableNodeGen root) {
            super(root, 1);
        }

        /**
         * A boxed result is still returned when the value turns out not to be a boolean, so
         * generic callers always get a value.
         */
        @Override
        public Object execute(VirtualFrame frameValue) {
            try {
                return executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public boolean executeBoolean(VirtualFrame frameValue) throws UnexpectedResultException {
            boolean rhsValue_;
            try {
                // A typed call avoids boxing; on a non-boolean result the carried value goes down
                // the chain, and expectBoolean throws again if the result written there is not a
                // Boolean.
                rhsValue_ = root.rhs_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return expectBoolean(getNext().execute_(frameValue, ex.getResult()));
            }
            // The frame kind is checked on every write, since it can change after this node was
            // installed.
            if (root.isBooleanKind(frameValue)) {
                return root.doBoolean(frameValue, rhsValue_);
            }
            return expectBoolean(getNext().execute_(frameValue, rhsValue_));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object rhsValue) {
            // Boxed path used when an earlier node in the chain passes the value on.
            if (rhsValue instanceof Boolean) {
                boolean rhsValue_ = (boolean) rhsValue;
                if (root.isBooleanKind(frameValue)) {
                    return root.doBoolean(frameValue, rhsValue_);
                }
            }
            return getNext().execute_(frameValue, rhsValue);
        }

        static BaseNode_ create(WriteLevelVariableNodeGen root) {
            return new BooleanNode_(root);
        }
    }

    @GeneratedBy(methodName = "doFixnum(VirtualFrame, int)", value = WriteLevelVariableNode.class)
    private static final class FixnumNode_ extends BaseNode_ {

        FixnumNode_(WriteLevelVariableNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            try {
                // Same pattern as the boolean node: typed fast path, with the boxed value returned
                // on a mismatch.
                return executeInt(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            int rhsValue_;
            try {
                // A non-int result, such as a Long, is passed down the chain, and expectInteger
                // throws if the value returned there is not an Integer.
                rhsValue_ = root.rhs_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return expectInteger(getNext().execute_(frameValue, ex.getResult()));
            }
            // The frame must still hold the fixnum kind; otherwise the next node handles the int.
            if (root.isFixnumKind(frameValue)) {
                return root.doFixnum(frameValue, rhsValue_);
            }
            return expectInteger(getNext().execute_(frameValue, rhsValue_));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object rhsValue) {
            // Only Integer values qualify here; others go to the next node unchanged.
            if (rhsValue instanceof Integer) {
                int rhsValue_ = (int) rhsValue;
                if (root.isFixnumKind(frameValue)) {
                    return root.doFixnum(frameValue, rhsValue_);
                }
            }
            return getNext().execute_(frameValue, rhsValue);
        }

        static BaseNode_ create(WriteLevelVariableNodeGen root) {
            return new FixnumNode_(root);
        }
    }

    @GeneratedBy(methodName = "doLongFixnum(VirtualFrame, long)", value = WriteLevelVariableNode.class)
    private static final class LongFixnumNode_ extends BaseNode_ {

        LongFixnumNode_(WriteLevelVariableNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            try {
                // Fast path through the typed long execution, returning the boxed value if it
                // throws.
                return executeLong(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
            long rhsValue_;
            try {
                // A non-long result goes down the chain, and expectLong throws if the value
                // returned there is not a Long.
                rhsValue_ = root.rhs_.executeLong(frameValue);
            } catch (UnexpectedResultException ex) {
                return expectLong(getNext().execute_(frameValue, ex.getResult()));
            }
            // The frame kind must still be long fixnum; otherwise the next node takes the value.
            if (root.isLongFixnumKind(frameValue)) {
                return root.doLongFixnum(frameValue, rhsValue_);
            }
            return expectLong(getNext().execute_(frameValue, rhsValue_));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object rhsValue) {
            // Only Long values qualify; an Integer is not widened here.
            if (rhsValue instanceof Long) {
                long rhsValue_ = (long) rhsValue;
                if (root.isLongFixnumKind(frameValue)) {
                    return root.doLongFixnum(frameValue, rhsValue_);
                }
            }
            return getNext().execute_(frameValue, rhsValue);
        }

        static BaseNode_ create(WriteLevelVariableNodeGen root) {
            return new LongFixnumNode_(root);
        }
    }

    @GeneratedBy(methodName = "doFloat(VirtualFrame, double)", value = WriteLevelVariableNode.class)
    private static final class FloatNode_ extends BaseNode_ {

        FloatNode_(WriteLevelVariableNodeGen root) {
            super(root, 4);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            try {
                // Fast path through the typed double execution, returning the boxed value if it
                // throws.
                return executeDouble(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
            double rhsValue_;
            try {
                // A non-double result goes down the chain, and expectDouble throws if the value
                // returned there is not a Double.
                rhsValue_ = root.rhs_.executeDouble(frameValue);
            } catch (UnexpectedResultException ex) {
                return expectDouble(getNext().execute_(frameValue, ex.getResult()));
            }
            // The frame kind must still be float; otherwise the next node takes the value.
            if (root.isFloatKind(frameValue)) {
                return root.doFloat(frameValue, rhsValue_);
            }
            return expectDouble(getNext().execute_(frameValue, rhsValue_));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object rhsValue) {
            // Only Double values qualify; integers are not converted to double.
            if (rhsValue instanceof Double) {
                double rhsValue_ = (double) rhsValue;
                if (root.isFloatKind(frameValue)) {
                    return root.doFloat(frameValue, rhsValue_);
                }
            }
            return getNext().execute_(frameValue, rhsValue);
        }

        static BaseNode_ create(WriteLevelVariableNodeGen root) {
            return new FloatNode_(root);
        }
    }

    @GeneratedBy(methodName = "doObject(VirtualFrame, Object)", value = WriteLevelVariableNode.class)
    private static final class ObjectNode_ extends BaseNode_ {

        ObjectNode_(WriteLevelVariableNodeGen root) {
            super(root, 5);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object rhsValue) {
            // Accepts a value of any type, checked only against the frame's object kind.
            if (root.isObjectKind(frameValue)) {
                return root.doObject(frameValue, rhsValue);
            }
            return getNext().execute_(frameValue, rhsValue);
        }

        static BaseNode_ create(WriteLevelVariableNodeGen root) {
            return new ObjectNode_(root);
        }
    }
}
