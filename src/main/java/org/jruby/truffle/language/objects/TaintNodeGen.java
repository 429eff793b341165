/*
 * Taints the value of a child expression, choosing the handling from the runtime type of that
 * value through a self-rewriting chain of specialization nodes. execute evaluates the child and
 * feeds its value into the chain, while executeTaint skips the child and dispatches a value it is
 * given. Booleans, implicit ints, longs and doubles each reach their own root.taint overload, and
 * symbols and nil reach taintNilOrSymbol. Any other DynamicObject reaches taint with a
 * WriteObjectFieldNode that is built once per chain node. childType on the root records the
 * primitive kind the child first produced, so later generic evaluations can ask the child for that
 * kind unboxed until a mismatch turns it to Object.class.
 */
package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(TaintNode.class)
public final class TaintNodeGen extends TaintNode implements SpecializedNode {

    @Node.Child private RubyNode child;
    /**
     * Null until the first executeChild, then boolean, double, int, long or Object class. Any
     * mismatch sets it to Object.class, so it only ever moves from a specific kind to the generic
     * one.
     */
    @CompilerDirectives.CompilationFinal private Class<?> childType;

    @Node.Child private BaseNode_ specialization_;

    private TaintNodeGen(RubyNode child) {
        this.child = child;

        specialization_ = UninitializedNode_.create(this);
    }

    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public Object executeTaint(Object child) {
        return specialization_.execute1(child);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute0(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // Discards the result but still evaluates the child and taints it, since the effect is the
        // point.
        specialization_.executeVoid(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static TaintNode create(RubyNode child) {
        return new TaintNodeGen(child);
    }

    @GeneratedBy(TaintNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected TaintNodeGen root;

        BaseNode_(TaintNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        @Override
        protected final void setRoot(Node root) {
            this.root = (TaintNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // The chain sees the root's child as its only supplied child, which is the input it
            // re-evaluates for.
            return new Node[]{root.child};
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object child) {
            return execute1(child);
        }

        public abstract Object execute1(Object child);

        /**
         * Default path: evaluate the child generically, then dispatch on the value. The primitive
         * nodes override this to ask the child for an unboxed value directly.
         */
        public Object execute0(VirtualFrame frameValue) {
            Object child = executeChild(frameValue);
            return execute1(child);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute0(frameValue);
        }

        @Override
        protected final SpecializationNode createNext(Frame frame, Object child) {
            if (child instanceof Boolean) {
                return Taint0Node_.create(this.root);
            } else if (RubyTypesGen.isImplicitInteger(child)) {
                return Taint1Node_.create(this.root, child);
            } else if (RubyTypesGen.isImplicitLong(child)) {
                return Taint2Node_.create(this.root, child);
            } else if (RubyTypesGen.isImplicitDouble(child)) {
                return Taint3Node_.create(this.root, child);
            } else if (child instanceof DynamicObject) {
                DynamicObject child2 = (DynamicObject) child;
                // Nil and symbols get a node that takes no field writer. Every other DynamicObject
                // falls to the complementary test below, so each DynamicObject meets exactly one
                // branch.
                if (RubyGuards.isRubySymbol(child2) || this.root.isNil(child2)) {
                    return TaintNilOrSymbolNode_.create(this.root);
                } else if (!RubyGuards.isRubySymbol(child2) && !this.root.isNil(child2)) {
                    // Built once here and held by the new node, so the same writer serves every
                    // object that node taints.
                    WriteObjectFieldNode writeTaintNode = this.root.createWriteTaintNode();
                    return Taint4Node_.create(this.root, writeTaintNode);
                }
            }
            // Values of any other type get no specialization.
            return null;
        }

        @Override
        protected final SpecializationNode createPolymorphic() {
            // Supplies the polymorphic head; PolymorphicNode_ has no guard of its own and only
            // forwards to its next node.
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

        /**
         * Uses the kind recorded in childType to call the matching typed execute. When none is
         * recorded, it runs the generic execute once and records the boxed type of the result:
         * Integer 3 gives int.class, and any non-primitive gives Object.class.
         */
        protected final Object executeChild(Frame frameValue) {
            final Class<?> type = root.childType;
            try {
                if (type == boolean.class) {
                    return root.child.executeBoolean((VirtualFrame) frameValue);
                } else if (type == double.class) {
                    return root.child.executeDouble((VirtualFrame) frameValue);
                } else if (type == int.class) {
                    return root.child.executeInteger((VirtualFrame) frameValue);
                } else if (type == long.class) {
                    return root.child.executeLong((VirtualFrame) frameValue);
                } else if (type == null) {
                    // childType is CompilationFinal and about to change, so compiled code that
                    // assumed its old value must be discarded first.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> newType = Object.class;
                    try {
                        Object value = root.child.execute((VirtualFrame) frameValue);
                        if (value instanceof Boolean) {
                            newType = boolean.class;
                        } else if (value instanceof Double) {
                            newType = double.class;
                        } else if (value instanceof Integer) {
                            newType = int.class;
                        } else if (value instanceof Long) {
                            newType = long.class;
                        } else {
                            newType = Object.class;
                        }
                        return value;
                    } finally {
                        // Runs even if the child throws; newType then keeps its initial
                        // Object.class, so the child is never asked for a typed result it might
                        // not give.
                        root.childType = newType;
                    }
                }
                return root.child.execute((VirtualFrame) frameValue);
            } catch (UnexpectedResultException ex) {
                // The typed execute produced another type. The actual value travels in the
                // exception and is still returned, and the field turns generic for good.
                root.childType = Object.class;
                return ex.getResult();
            }
        }

    }

    @GeneratedBy(TaintNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(TaintNodeGen root) {
            // Takes the largest index, above the 0 to 6 used by the other nodes.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute1(Object child) {
            return uninitialized(null, child);
        }

        static BaseNode_ create(TaintNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(TaintNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(TaintNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object argValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frame, argValue));
        }

        @Override
        public Object execute1(Object child) {
            // Holds no guard, so every value goes straight to the specializations behind it.
            return getNext().execute1(child);
        }

        static BaseNode_ create(TaintNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "taint(boolean)", value = TaintNode.class)
    private static final class Taint0Node_ extends BaseNode_ {

        Taint0Node_(TaintNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            boolean childValue_;
            try {
                // Asks the child for an unboxed boolean. If the child returns another type, the
                // real value from the exception continues down the chain instead of reaching this
                // node's execute1.
                childValue_ = root.child.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().execute1(ex.getResult());
            }
            return root.taint(childValue_);
        }

        @Override
        public Object execute1(Object child) {
            if (child instanceof Boolean) {
                boolean childValue_ = (boolean) child;
                return root.taint(childValue_);
            }
            return getNext().execute1(child);
        }

        static BaseNode_ create(TaintNodeGen root) {
            return new Taint0Node_(root);
        }

    }

    @GeneratedBy(methodName = "taint(int)", value = TaintNode.class)
    private static final class Taint1Node_ extends BaseNode_ {

        /**
         * Concrete class of the value this node was created for; both execute paths accept only
         * values of that source class and convert them to int.
         */
        private final Class<?> childImplicitType;

        Taint1Node_(TaintNodeGen root, Object child1) {
            super(root, 2);
            this.childImplicitType = RubyTypesGen.getImplicitIntegerClass(child1);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Two int nodes created for different source classes count as distinct entries, so
            // both can stay in the chain.
            return super.isSame(other) && childImplicitType == ((Taint1Node_) other).childImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            int childValue_;
            try {
                // With an int source the child is asked for an int directly. Otherwise the value
                // comes through executeChild and is converted by expectImplicitInteger, whose
                // failure lands in the catch below.
                if (childImplicitType == int.class) {
                    childValue_ = root.child.executeInteger(frameValue);
                } else {
                    Object child = executeChild(frameValue);
                    childValue_ = RubyTypesGen.expectImplicitInteger(child, childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().execute1(ex.getResult());
            }
            return root.taint(childValue_);
        }

        @Override
        public Object execute1(Object child) {
            if (RubyTypesGen.isImplicitInteger(child, childImplicitType)) {
                int childValue_ = RubyTypesGen.asImplicitInteger(child, childImplicitType);
                return root.taint(childValue_);
            }
            return getNext().execute1(child);
        }

        static BaseNode_ create(TaintNodeGen root, Object child1) {
            return new Taint1Node_(root, child1);
        }

    }

    @GeneratedBy(methodName = "taint(long)", value = TaintNode.class)
    private static final class Taint2Node_ extends BaseNode_ {

        private final Class<?> childImplicitType;

        Taint2Node_(TaintNodeGen root, Object child1) {
            super(root, 3);
            this.childImplicitType = RubyTypesGen.getImplicitLongClass(child1);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && childImplicitType == ((Taint2Node_) other).childImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            long childValue_;
            try {
                if (childImplicitType == long.class) {
                    childValue_ = root.child.executeLong(frameValue);
                } else if (childImplicitType == int.class) {
                    // An int source is widened before tainting; for example, a child result of int
                    // 7 reaches taint(long) as 7L.
                    childValue_ = RubyTypes.promoteToLong(root.child.executeInteger(frameValue));
                } else {
                    Object child = executeChild(frameValue);
                    childValue_ = RubyTypesGen.expectImplicitLong(child, childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().execute1(ex.getResult());
            }
            return root.taint(childValue_);
        }

        @Override
        public Object execute1(Object child) {
            // Only values whose source class matches the one captured at creation are converted to
            // long here; all others go on down the chain.
            if (RubyTypesGen.isImplicitLong(child, childImplicitType)) {
                long childValue_ = RubyTypesGen.asImplicitLong(child, childImplicitType);
                return root.taint(childValue_);
            }
            return getNext().execute1(child);
        }

        static BaseNode_ create(TaintNodeGen root, Object child1) {
            return new Taint2Node_(root, child1);
        }

    }

    @GeneratedBy(methodName = "taint(double)", value = TaintNode.class)
    private static final class Taint3Node_ extends BaseNode_ {

        private final Class<?> childImplicitType;

        Taint3Node_(TaintNodeGen root, Object child1) {
            super(root, 4);
            this.childImplicitType = RubyTypesGen.getImplicitDoubleClass(child1);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && childImplicitType == ((Taint3Node_) other).childImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            double childValue_;
            try {
                // Same scheme as the int and long nodes: a double source is read unboxed, and any
                // other source class is converted through expectImplicitDouble.
                if (childImplicitType == double.class) {
                    childValue_ = root.child.executeDouble(frameValue);
                } else {
                    Object child = executeChild(frameValue);
                    childValue_ = RubyTypesGen.expectImplicitDouble(child, childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().execute1(ex.getResult());
            }
            return root.taint(childValue_);
        }

        @Override
        public Object execute1(Object child) {
            if (RubyTypesGen.isImplicitDouble(child, childImplicitType)) {
                double childValue_ = RubyTypesGen.asImplicitDouble(child, childImplicitType);
                return root.taint(childValue_);
            }
            return getNext().execute1(child);
        }

        static BaseNode_ create(TaintNodeGen root, Object child1) {
            return new Taint3Node_(root, child1);
        }

    }

    @GeneratedBy(methodName = "taintNilOrSymbol(DynamicObject)", value = TaintNode.class)
    private static final class TaintNilOrSymbolNode_ extends BaseNode_ {

        TaintNilOrSymbolNode_(TaintNodeGen root) {
            super(root, 5);
        }

        @Override
        public Object execute1(Object child) {
            if (child instanceof DynamicObject) {
                DynamicObject childValue_ = (DynamicObject) child;
                // Repeats the guard createNext used, so a later nil or symbol reuses this node and
                // never reaches the field writer.
                if (RubyGuards.isRubySymbol(childValue_) || this.root.isNil(childValue_)) {
                    return root.taintNilOrSymbol(childValue_);
                }
            }
            return getNext().execute1(child);
        }

        static BaseNode_ create(TaintNodeGen root) {
            return new TaintNilOrSymbolNode_(root);
        }

    }

    @GeneratedBy(methodName = "taint(DynamicObject, WriteObjectFieldNode)", value = TaintNode.class)
    private static final class Taint4Node_ extends BaseNode_ {

        /**
         * Kept as a child so one write node serves every call through this specialization.
         */
        @Node.Child private WriteObjectFieldNode writeTaintNode;

        Taint4Node_(TaintNodeGen root, WriteObjectFieldNode writeTaintNode1) {
            super(root, 6);
            this.writeTaintNode = writeTaintNode1;
        }

        @Override
        public Object execute1(Object child) {
            if (child instanceof DynamicObject) {
                DynamicObject childValue_ = (DynamicObject) child;
                // Complement of the nil-or-symbol guard: only ordinary objects are tainted through
                // the field writer.
                if (!RubyGuards.isRubySymbol(childValue_) && !this.root.isNil(childValue_)) {
                    return root.taint(childValue_, writeTaintNode);
                }
            }
            return getNext().execute1(child);
        }

        static BaseNode_ create(TaintNodeGen root, WriteObjectFieldNode writeTaintNode1) {
            return new Taint4Node_(root, writeTaintNode1);
        }

    }
}
