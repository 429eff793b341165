/*
 * Evaluates a right-hand-side child node and passes its value to one of the doFixnum,
 * doLongFixnum, doFloat or doObject methods of the superclass, chosen by the value's runtime type
 * and by kind checks on the frame. The outer node forwards every execute call to a chain of
 * specialization links held in specialization_. Each link tests its type and guard, and otherwise
 * hands the value to the next link. The chain starts as one uninitialized link, which has a
 * matching link built through createNext the first time a value arrives. A cached class in
 * rhsType_, reached by all links through root, picks which typed execute method of the child is
 * called.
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

@GeneratedBy(WriteLocalVariableNode.class)
public final class WriteLocalVariableNodeGen extends WriteLocalVariableNode implements SpecializedNode {

    /**
     * Child that yields the value to pass on; it is read through executeRhs_ or called directly by
     * the typed links.
     */
    @Child private RubyNode rhs_;
    /**
     * Type the child is expected to return: null before the first run, then the class for boolean,
     * double, int, long or Object. Once it becomes Object.class, no code here narrows it again.
     */
    @CompilerDirectives.CompilationFinal private Class<?> rhsType_;

    /**
     * Head of the specialization chain. Every execute method here forwards to it, so the link
     * installed here decides the behaviour of all entry points.
     */
    @Child private BaseNode_ specialization_;

    private WriteLocalVariableNodeGen(RubyContext context, SourceSection sourceSection, FrameSlot slot, RubyNode rhs) {
        super(context, sourceSection, slot);
        this.rhs_ = rhs;
        // Starts with the uninitialized link, so the first execution chooses a specialization from
        // the actual value.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Reports the cost of the current chain head rather than of this wrapper.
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
        // The node API calls this executeInteger while the link calls it executeInt; both return
        // an int or throw with the boxed value.
        return specialization_.executeInt(frameValue);
    }

    @Override
    public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
        return specialization_.executeLong(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // The copy is handed to updateRoot, and setRoot in the base link lets each copied link's
        // root field be reassigned to the copy.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Unboxes a result for a typed entry point. Any other value is thrown back inside
     * UnexpectedResultException, so the caller can still use it. The three helpers below follow
     * the same rule.
     */
    private static boolean expectBoolean(Object value) throws UnexpectedResultException {
        if (value instanceof Boolean) {
            return (boolean) value;
        }
        throw new UnexpectedResultException(value);
    }

    private static double expectDouble(Object value) throws UnexpectedResultException {
        if (value instanceof Double) {
            return (double) value;
        }
        throw new UnexpectedResultException(value);
    }

    private static int expectInteger(Object value) throws UnexpectedResultException {
        if (value instanceof Integer) {
            return (int) value;
        }
        throw new UnexpectedResultException(value);
    }

    private static long expectLong(Object value) throws UnexpectedResultException {
        if (value instanceof Long) {
            return (long) value;
        }
        throw new UnexpectedResultException(value);
    }


    public static WriteLocalVariableNode create(RubyContext context, SourceSection sourceSection, FrameSlot slot, RubyNode rhs) {
        return new WriteLocalVariableNodeGen(context, sourceSection, slot, rhs);
    }

    /**
     * Common base of every link; it holds the back reference to the outer node and the default
     * untyped paths.
     */
    @GeneratedBy(WriteLocalVariableNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Outer node whose child and cached type all links share; setRoot reassigns it.
         */
        @CompilerDirectives.CompilationFinal protected WriteLocalVariableNodeGen root;

        BaseNode_(WriteLocalVariableNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (WriteLocalVariableNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Names rhs_ as the single child whose value is supplied to acceptAndExecute.
            return new Node[] {root.rhs_};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object rhsValue) {
            return execute_((VirtualFrame) frameValue, rhsValue);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object rhsValue);

        /**
         * Default path: evaluate the child once, then dispatch the value along the chain starting
         * at this link.
         */
        public Object execute(VirtualFrame frameValue) {
            Object rhsValue_ = this.executeRhs_(frameValue);
            return execute_(frameValue, rhsValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * Typed entry points on links without their own override evaluate generically and then
         * unbox. A value of another type comes back inside the exception.
         */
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
         * Chooses the link to add for a value the current chain did not accept. It checks boolean,
         * int, long and double values against their kind guards in that order, then tries the
         * object-kind guard alone. For example, an Integer 7 with isFixnumKind true yields
         * Fixnum1Node_, while a Long with isLongFixnumKind false falls through to the object
         * check.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object rhsValue) {
            if ((rhsValue instanceof Boolean) && root.isBooleanKind((VirtualFrame) frameValue)) {
                // Compiled code is invalidated before the chain is rewritten.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return Fixnum0Node_.create(root);
            }
            if ((rhsValue instanceof Integer) && root.isFixnumKind((VirtualFrame) frameValue)) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return Fixnum1Node_.create(root);
            }
            if ((rhsValue instanceof Long) && root.isLongFixnumKind((VirtualFrame) frameValue)) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return LongFixnumNode_.create(root);
            }
            if ((rhsValue instanceof Double) && root.isFloatKind((VirtualFrame) frameValue)) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return FloatNode_.create(root);
            }
            if (root.isObjectKind((VirtualFrame) frameValue)) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                return ObjectNode_.create(root);
            }
            // No guard matched, so no link is offered for this value and frame.
            return null;
        }

        /**
         * Supplies the polymorphic head link that the library can place in front of the chain.
         */
        protected final SpecializationNode createPolymorphic() { return PolymorphicNode_.create(root); }

        protected final BaseNode_ getNext() {
            // The cast holds because every link here extends BaseNode_.
            return (BaseNode_) next;
        }

        /**
         * Runs the child according to the cached rhsType_. For example, on the first run rhsType_
         * is null, so the child is evaluated generically; it returns Integer 5 and int.class is
         * recorded. A later run calls executeInteger. If the child then yields a Long, the handler
         * at the bottom switches rhsType_ to Object.class and still returns that Long.
         */
        protected final Object executeRhs_(Frame frameValue) {
            Class<?> rhsType_ = this.root.rhsType_;
            try {
                if (rhsType_ == boolean.class) {
                    return root.rhs_.executeBoolean((VirtualFrame) frameValue);
                }
                if (rhsType_ == double.class) {
                    return root.rhs_.executeDouble((VirtualFrame) frameValue);
                }
                if (rhsType_ == int.class) {
                    return root.rhs_.executeInteger((VirtualFrame) frameValue);
                }
                if (rhsType_ == long.class) {
                    return root.rhs_.executeLong((VirtualFrame) frameValue);
                }
                if (rhsType_ == null) {
                    // rhsType_ is compilation-final and about to change, so execution leaves
                    // compiled code first.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // Starting at Object.class means that if the child throws, the finally block
                    // records a generic type.
                    Class<?> _type = Object.class;
                    try {
                        Object _value = root.rhs_.execute((VirtualFrame) frameValue);
                        if (_value instanceof Boolean) {
                            _type = boolean.class;
                        } else if (_value instanceof Double) {
                            _type = double.class;
                        } else if (_value instanceof Integer) {
                            _type = int.class;
                        } else if (_value instanceof Long) {
                            _type = long.class;
                        } else {
                            _type = Object.class;
                        }
                        return _value;
                    } finally {
                        // Set in finally, so a type is recorded whether the child returns or
                        // throws.
                        root.rhsType_ = _type;
                    }
                }
                return root.rhs_.execute((VirtualFrame) frameValue);
            } catch (UnexpectedResultException ex) {
                root.rhsType_ = Object.class;
                return ex.getResult();
            }
        }
    }

    @GeneratedBy(WriteLocalVariableNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(WriteLocalVariableNodeGen root) {
            // The index passed to SpecializationNode ranks links: this one gets Integer.MAX_VALUE,
            // the polymorphic head 0, and the specializations 1 to 5 in createNext's order.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object rhsValue) {
            // Hands the value to the library's uninitialized handling, which calls back into
            // createNext to pick a link.
            return uninitialized(frameValue, rhsValue);
        }

        static BaseNode_ create(WriteLocalVariableNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(WriteLocalVariableNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(WriteLocalVariableNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object rhsValue) {
            // Lets polymorphicMerge combine this head with the result of the default merge.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, rhsValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object rhsValue) {
            // Makes no check of its own; the links after it do the dispatch.
            return getNext().execute_(frameValue, rhsValue);
        }

        static BaseNode_ create(WriteLocalVariableNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    /**
     * Link for Boolean values guarded by isBooleanKind, which calls the boolean overload of
     * doFixnum.
     */
    @GeneratedBy(methodName = "doFixnum(VirtualFrame, boolean)", value = WriteLocalVariableNode.class)
    private static final class Fixnum0Node_ extends BaseNode_ {

        Fixnum0Node_(WriteLocalVariableNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Prefers the boolean path. If the result is not a Boolean, the boxed value from the
            // exception is returned unchanged.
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
                // Asks the child directly for a boolean, without consulting rhsType_.
                rhsValue_ = root.rhs_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                // The child returned something else, so that value goes to the next link.
                // expectBoolean throws again if the final result is not a Boolean.
                return WriteLocalVariableNodeGen.expectBoolean(getNext().execute_(frameValue, ex.getResult()));
            }
            // Even with a boolean in hand, the frame kind guard must hold; otherwise the next link
            // decides.
            if (root.isBooleanKind(frameValue)) {
                return root.doFixnum(frameValue, rhsValue_);
            }
            return WriteLocalVariableNodeGen.expectBoolean(getNext().execute_(frameValue, rhsValue_));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object rhsValue) {
            // Untyped path: both the instance check and the kind guard must pass, or the value
            // moves on unchanged.
            if (rhsValue instanceof Boolean) {
                boolean rhsValue_ = (boolean) rhsValue;
                if (root.isBooleanKind(frameValue)) {
                    return root.doFixnum(frameValue, rhsValue_);
                }
            }
            return getNext().execute_(frameValue, rhsValue);
        }

        static BaseNode_ create(WriteLocalVariableNodeGen root) {
            return new Fixnum0Node_(root);
        }
    }

    /**
     * Same shape as the boolean link, for int values guarded by isFixnumKind and passed to the int
     * overload of doFixnum.
     */
    @GeneratedBy(methodName = "doFixnum(VirtualFrame, int)", value = WriteLocalVariableNode.class)
    private static final class Fixnum1Node_ extends BaseNode_ {

        Fixnum1Node_(WriteLocalVariableNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            try {
                return executeInt(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        /**
         * Reads the child as an int. For example, if the child returns a Double, the catch passes
         * it to the next link, and expectInteger throws with that link's result unless it is an
         * Integer.
         */
        @Override
        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            int rhsValue_;
            try {
                rhsValue_ = root.rhs_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                return WriteLocalVariableNodeGen.expectInteger(getNext().execute_(frameValue, ex.getResult()));
            }
            if (root.isFixnumKind(frameValue)) {
                return root.doFixnum(frameValue, rhsValue_);
            }
            return WriteLocalVariableNodeGen.expectInteger(getNext().execute_(frameValue, rhsValue_));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object rhsValue) {
            if (rhsValue instanceof Integer) {
                int rhsValue_ = (int) rhsValue;
                if (root.isFixnumKind(frameValue)) {
                    return root.doFixnum(frameValue, rhsValue_);
                }
            }
            return getNext().execute_(frameValue, rhsValue);
        }

        static BaseNode_ create(WriteLocalVariableNodeGen root) {
            return new Fixnum1Node_(root);
        }
    }

    /**
     * Long counterpart, guarded by isLongFixnumKind and ending in doLongFixnum.
     */
    @GeneratedBy(methodName = "doLongFixnum(VirtualFrame, long)", value = WriteLocalVariableNode.class)
    private static final class LongFixnumNode_ extends BaseNode_ {

        LongFixnumNode_(WriteLocalVariableNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            try {
                return executeLong(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public long executeLong(VirtualFrame frameValue) throws UnexpectedResultException {
            long rhsValue_;
            try {
                rhsValue_ = root.rhs_.executeLong(frameValue);
            } catch (UnexpectedResultException ex) {
                return WriteLocalVariableNodeGen.expectLong(getNext().execute_(frameValue, ex.getResult()));
            }
            if (root.isLongFixnumKind(frameValue)) {
                return root.doLongFixnum(frameValue, rhsValue_);
            }
            return WriteLocalVariableNodeGen.expectLong(getNext().execute_(frameValue, rhsValue_));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object rhsValue) {
            if (rhsValue instanceof Long) {
                long rhsValue_ = (long) rhsValue;
                if (root.isLongFixnumKind(frameValue)) {
                    return root.doLongFixnum(frameValue, rhsValue_);
                }
            }
            return getNext().execute_(frameValue, rhsValue);
        }

        static BaseNode_ create(WriteLocalVariableNodeGen root) {
            return new LongFixnumNode_(root);
        }
    }

    /**
     * Double counterpart, guarded by isFloatKind and ending in doFloat.
     */
    @GeneratedBy(methodName = "doFloat(VirtualFrame, double)", value = WriteLocalVariableNode.class)
    private static final class FloatNode_ extends BaseNode_ {

        FloatNode_(WriteLocalVariableNodeGen root) {
            super(root, 4);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            try {
                return executeDouble(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public double executeDouble(VirtualFrame frameValue) throws UnexpectedResultException {
            double rhsValue_;
            try {
                rhsValue_ = root.rhs_.executeDouble(frameValue);
            } catch (UnexpectedResultException ex) {
                return WriteLocalVariableNodeGen.expectDouble(getNext().execute_(frameValue, ex.getResult()));
            }
            if (root.isFloatKind(frameValue)) {
                return root.doFloat(frameValue, rhsValue_);
            }
            return WriteLocalVariableNodeGen.expectDouble(getNext().execute_(frameValue, rhsValue_));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object rhsValue) {
            if (rhsValue instanceof Double) {
                double rhsValue_ = (double) rhsValue;
                if (root.isFloatKind(frameValue)) {
                    return root.doFloat(frameValue, rhsValue_);
                }
            }
            return getNext().execute_(frameValue, rhsValue);
        }

        static BaseNode_ create(WriteLocalVariableNodeGen root) {
            return new FloatNode_(root);
        }
    }

    /**
     * Last specialization in createNext's order. It accepts a value of any type and checks only
     * isObjectKind.
     */
    @GeneratedBy(methodName = "doObject(VirtualFrame, Object)", value = WriteLocalVariableNode.class)
    private static final class ObjectNode_ extends BaseNode_ {

        ObjectNode_(WriteLocalVariableNodeGen root) {
            super(root, 5);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object rhsValue) {
            // If the kind no longer matches, the value goes further down the chain.
            if (root.isObjectKind(frameValue)) {
                return root.doObject(frameValue, rhsValue);
            }
            return getNext().execute_(frameValue, rhsValue);
        }

        static BaseNode_ create(WriteLocalVariableNodeGen root) {
            return new ObjectNode_(root);
        }
    }
}
