/*
 * Evaluates one child node and sends its value to the lower, lowerFails or passThrough methods of
 * FixnumLowerNode, choosing the case from the value's runtime type and from what canLower says
 * about it. Calls enter through a chain of specialization nodes that starts as a single
 * UninitializedNode; when a value reaches the end of the chain, createNext builds the node for the
 * matching case, and createPolymorphic supplies the PolymorphicNode head used once several cases
 * are active. The root's valueType field remembers which primitive kind the child has produced, so
 * later runs can call its typed executeInteger or executeLong. Any typed call that gets an
 * unexpected kind throws UnexpectedResultException carrying the boxed value, and the caller
 * continues on the Object path.
 */
package org.jruby.truffle.core.numeric;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

/**
 * Root node: it owns the child and the cached child result kind, and hands every execute call to
 * the current head of the specialization chain.
 */
@GeneratedBy(FixnumLowerNode.class)
public final class FixnumLowerNodeGen extends FixnumLowerNode implements SpecializedNode {

    @Child private RubyNode value;
    /**
     * Starts as null, then set by executeValue to int.class, long.class or Object.class. Compiled
     * code treats it as a constant, so it only moves toward Object and is never reset.
     */
    @CompilerDirectives.CompilationFinal private Class<?> valueType;
    /**
     * Head of the specialization chain: an UninitializedNode at first, replaced as cases are
     * added.
     */
    @Child private BaseNode specialization;

    /**
     * Private; instances are built through create, which also installs the first
     * UninitializedNode.
     */
    private FixnumLowerNodeGen(RubyNode value) {
        this.value = value;
        this.specialization = UninitializedNode.create(this);
    }

    public NodeCost getCost() {
        return specialization.getNodeCost();
    }

    public Object execute(VirtualFrame frameValue) {
        return specialization.execute(frameValue);
    }

    public void executeVoid(VirtualFrame frameValue) {
        specialization.executeVoid(frameValue);
    }

    /**
     * Throws UnexpectedResultException when the active case gives a non-Integer, for example the
     * long that LowerFailsNode returns.
     */
    public int executeInteger(VirtualFrame frameValue) throws UnexpectedResultException {
        return specialization.executeInt(frameValue);
    }

    public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
        return specialization.executeLong(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return this.specialization;
    }

    /**
     * updateRoot points the specialization nodes of the copy back at the copy, so they don't read
     * the original root's child or valueType.
     */
    @Override
    public Node deepCopy() {
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    @GeneratedBy(FixnumLowerNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back-reference used to reach the child, the cached valueType and the lower, lowerFails
         * and passThrough methods.
         */
        @CompilerDirectives.CompilationFinal protected FixnumLowerNodeGen root;

        BaseNode(FixnumLowerNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (FixnumLowerNodeGen) root;
        }
        
        /**
         * The child is the only supplied child, so specialization decisions depend on the single
         * evaluated value.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.value};
        }

        /**
         * Entry for re-running the chain with a value that has already been evaluated, so the
         * child is not executed a second time.
         */
        public final Object acceptAndExecute(Frame frameValue, Object valueValue) {
            return this.executeSpecialized((VirtualFrame) frameValue, valueValue);
        }
        
        public abstract Object executeSpecialized(VirtualFrame frameValue, Object valueValue);

        /**
         * Evaluates the child exactly once and then dispatches the value, so every case node sees
         * the same value.
         */
        public Object execute(VirtualFrame frameValue) {
            Object value = this.executeValue(frameValue);
            return executeSpecialized(frameValue, value);
        }

        public void executeVoid(VirtualFrame frameValue) {
            this.execute(frameValue);
        }

        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            return FixnumLowerNodeGen.expectInteger(this.execute(frameValue));
        }

        public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
            return FixnumLowerNodeGen.expectLong(this.execute(frameValue));
        }

        /**
         * Picks the case for a value that no existing node accepted. An Integer 5 gives
         * Lower0Node; a Long 10L that canLower accepts gives Lower1Node; a Long that canLower
         * rejects gives LowerFailsNode.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object valueValue) {
            if (RubyTypesGen.isImplicitInteger(valueValue)) {
                return Lower0Node.create(root, valueValue);
            } else if (RubyTypesGen.isImplicitLong(valueValue)) {
                long longValue = RubyTypesGen.asImplicitLong(valueValue);
                if (FixnumLowerNode.canLower(longValue)) {
                    return Lower1Node.create(root, valueValue);
                } else {
                    return LowerFailsNode.create(root, valueValue);
                }
            } else if (RubyGuards.isInteger(valueValue) || RubyGuards.isLong(valueValue)) {
                return null;
            } else {
                return PassThroughNode.create(root);
            }
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

        /**
         * Reads the child straight as a long when the recorded source type is long, and widens an
         * int with promoteToLong. Any other source type is evaluated generically and converted by
         * expectImplicitLong, which throws if the value is not a long-compatible kind.
         */
        protected final long executeValueLong(Frame frameValue, Class<?> valueImplicitType) throws UnexpectedResultException {
            if (valueImplicitType == long.class) {
                return root.value.executeLong((VirtualFrame) frameValue);
            } else if (valueImplicitType == int.class) {
                return RubyTypes.promoteToLong(root.value.executeInteger((VirtualFrame) frameValue));
            } else {
                Object value = executeValue(frameValue);
                return RubyTypesGen.expectImplicitLong(value, valueImplicitType);
            }
        }

        /**
         * Uses the cached valueType to choose a typed or generic call on the child.
         */
        protected final Object executeValue(Frame frameValue) {
            Class<?> valueType = root.valueType;
            try {
                if (valueType == int.class) {
                    return (int) root.value.executeInteger((VirtualFrame) frameValue);
                } else if (valueType == long.class) {
                    return (long) root.value.executeLong((VirtualFrame) frameValue);
                } else if (valueType == null) {
                    // On the first run it leaves compiled code and invalidates it, evaluates
                    // generically, and records the kind it saw.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> resultType = Object.class;
                    try {
                        Object resultValue = root.value.execute((VirtualFrame) frameValue);
                        if (resultValue instanceof Integer) {
                            resultType = int.class;
                        } else if (resultValue instanceof Long) {
                            resultType = long.class;
                        } else {
                            resultType = Object.class;
                        }
                        return resultValue;
                    } finally {
                        // Runs in finally, so if the child throws, valueType still ends up as
                        // Object.class and this branch is not taken again.
                        root.valueType = resultType;
                    }
                }
                return root.value.execute((VirtualFrame) frameValue);
            } catch (UnexpectedResultException ex) {
                root.valueType = Object.class;
                return ex.getResult();
            }
        }

    }

    @GeneratedBy(FixnumLowerNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(FixnumLowerNodeGen root) {
            // Its index, Integer.MAX_VALUE, is above the 0 to 4 used by every other node in this
            // chain.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object valueValue) {
            // Hands the value to the specialization machinery, which calls createNext and grows
            // the chain.
            return uninitialized(frameValue, valueValue);
        }
        static BaseNode create(FixnumLowerNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(FixnumLowerNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(FixnumLowerNodeGen root) {
            super(root, 0);
        }

        /**
         * Merges the new node into the existing chain with polymorphicMerge, combined with the
         * result of the default merge.
         */
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value) {
            return polymorphicMerge(newNode, super.merge(newNode, frame, value));
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object valueValue) {
            // Holds no case of its own and forwards to the first node behind it.
            return this.getNext().executeSpecialized(frameValue, valueValue);
        }
        static BaseNode create(FixnumLowerNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    /**
     * Case for int-like values; lower(int) produces an int.
     */
    @GeneratedBy(methodName = "lower(int)", value = FixnumLowerNode.class)
    private static final class Lower0Node extends BaseNode {

        /**
         * Exact source class recorded when the node was created. isSame compares it, so cases that
         * differ only in source type are kept apart.
         */
        private final Class<?> valueImplicitType;

        Lower0Node(FixnumLowerNodeGen root, Object valueValue) {
            super(root, 1);
            this.valueImplicitType = RubyTypesGen.getImplicitIntegerClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && valueImplicitType == ((Lower0Node) other).valueImplicitType;
        }

        /**
         * Boxes the int result; when a later node returns another kind, the boxed value comes out
         * of the exception instead.
         */
        public Object execute(VirtualFrame frameValue) {
            try {
                return executeInt(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            int value_;
            try {
                // Fast path: when the source class is int itself, the child is read directly as an
                // int, with no generic evaluation.
                if (valueImplicitType == int.class) {
                    value_ = root.value.executeInteger(frameValue);
                } else {
                    Object genericValue = this.executeValue(frameValue);
                    value_ = RubyTypesGen.expectImplicitInteger(genericValue, valueImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // The child produced something else; the rest of the chain handles it, and its
                // result must be an Integer or this method throws.
                return FixnumLowerNodeGen.expectInteger(this.getNext().executeSpecialized(frameValue, ex.getResult()));
            }
            return root.lower(value_);
        }

        public Object executeSpecialized(VirtualFrame frameValue, Object valueValue) {
            // The value is checked against the recorded source class only; a value that fails the
            // check falls through to the next node.
            if (RubyTypesGen.isImplicitInteger(valueValue, valueImplicitType)) {
                int value_ = (int) RubyTypesGen.asImplicitInteger(valueValue, valueImplicitType);
                return root.lower(value_);
            }
            return this.getNext().executeSpecialized(frameValue, valueValue);
        }
        static BaseNode create(FixnumLowerNodeGen root, Object valueValue) {
            return new Lower0Node(root, valueValue);
        }
    }

    /**
     * Case for long-compatible values that canLower accepts; the result is an int.
     */
    @GeneratedBy(methodName = "lower(long)", value = FixnumLowerNode.class)
    private static final class Lower1Node extends BaseNode {

        private final Class<?> valueImplicitType;

        Lower1Node(FixnumLowerNodeGen root, Object valueValue) {
            super(root, 2);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && valueImplicitType == ((Lower1Node) other).valueImplicitType;
        }

        public Object execute(VirtualFrame frameValue) {
            try {
                return executeInt(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            long value_;
            try {
                value_ = this.executeValueLong(frameValue, valueImplicitType);
            } catch (UnexpectedResultException ex) {
                return FixnumLowerNodeGen.expectInteger(this.getNext().executeSpecialized(frameValue, ex.getResult()));
            }
            // canLower is checked again on every run, because a node created for one value can
            // later receive a larger one.
            if (FixnumLowerNode.canLower(value_)) {
                return root.lower(value_);
            }
            // Rejected by canLower, so the long is passed down the chain, for example to a
            // LowerFailsNode, and an Integer result is still required.
            return FixnumLowerNodeGen.expectInteger(this.getNext().executeSpecialized(frameValue, (long) value_));
        }

        public Object executeSpecialized(VirtualFrame frameValue, Object valueValue) {
            if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                long value_ = (long) RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                if (FixnumLowerNode.canLower(value_)) {
                    return root.lower(value_);
                }
            }
            return this.getNext().executeSpecialized(frameValue, valueValue);
        }
        static BaseNode create(FixnumLowerNodeGen root, Object valueValue) {
            return new Lower1Node(root, valueValue);
        }
    }

    /**
     * Case for longs that canLower rejects; lowerFails receives the long and its result is
     * returned as a long.
     */
    @GeneratedBy(methodName = "lowerFails(long)", value = FixnumLowerNode.class)
    private static final class LowerFailsNode extends BaseNode {

        private final Class<?> valueImplicitType;

        LowerFailsNode(FixnumLowerNodeGen root, Object valueValue) {
            super(root, 3);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && valueImplicitType == ((LowerFailsNode) other).valueImplicitType;
        }

        /**
         * Uses the long-typed path, so lowerFails results are handled as primitive longs before
         * boxing.
         */
        public Object execute(VirtualFrame frameValue) {
            try {
                return executeLong(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
            long value_;
            try {
                value_ = this.executeValueLong(frameValue, valueImplicitType);
            } catch (UnexpectedResultException ex) {
                return FixnumLowerNodeGen.expectLong(this.getNext().executeSpecialized(frameValue, ex.getResult()));
            }
            // The mirror of the Lower1Node guard: this node only fires when canLower says no.
            if (!FixnumLowerNode.canLower(value_)) {
                return root.lowerFails(value_);
            }
            // A value that can be lowered goes down the chain instead, and a Long is still
            // expected back from it.
            return FixnumLowerNodeGen.expectLong(this.getNext().executeSpecialized(frameValue, value_));
        }

        public Object executeSpecialized(VirtualFrame frameValue, Object valueValue) {
            if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                long value_ = (long) RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                if (!FixnumLowerNode.canLower(value_)) {
                    return root.lowerFails(value_);
                }
            }
            return this.getNext().executeSpecialized(frameValue, valueValue);
        }
        static BaseNode create(FixnumLowerNodeGen root, Object valueValue) {
            return new LowerFailsNode(root, valueValue);
        }
    }

    /**
     * Case for values that are neither int nor long, which lower and lowerFails do not cover.
     */
    @GeneratedBy(methodName = "passThrough(Object)", value = FixnumLowerNode.class)
    private static final class PassThroughNode extends BaseNode {

        PassThroughNode(FixnumLowerNodeGen root) {
            super(root, 4);
        }

        public Object executeSpecialized(VirtualFrame frameValue, Object valueValue) {
            // Ints and longs are passed further down the chain, so a pass-through never handles
            // numbers that another case should take.
            if (RubyGuards.isInteger(valueValue) || RubyGuards.isLong(valueValue)) {
                return this.getNext().executeSpecialized(frameValue, valueValue);
            }
            return root.passThrough(valueValue);
        }
        static BaseNode create(FixnumLowerNodeGen root) {
            return new PassThroughNode(root);
        }
    }

    /**
     * Unboxes an Integer, or throws UnexpectedResultException with the value so the caller can
     * continue on the Object path.
     */
    private static int expectInteger(Object value) throws UnexpectedResultException {
        if (value instanceof Integer) {
            return (int) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    /**
     * Same contract as expectInteger, but for Long, as the long-typed paths of LowerFailsNode use.
     */
    private static long expectLong(Object value) throws UnexpectedResultException {
        if (value instanceof Long) {
            return (long) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    /**
     * Factory for building the node around its child; the constructor is private.
     */
    public static FixnumLowerNode create(RubyNode value) {
        return new FixnumLowerNodeGen(value);
    }
}
