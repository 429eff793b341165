/*
 * Answers whether a Ruby value is frozen by routing each call through a chain of specialization
 * nodes whose head is held in specialization_. The public execute methods all forward to that
 * head, which starts as an uninitialized node. On first use, createNext picks a case from the
 * runtime value of the child: boolean, implicit int, long or double, or DynamicObject. A
 * specialization that cannot handle a value passes it to getNext(), so the chain can grow into a
 * polymorphic list. childType_ records the primitive kind the child first produced, so later
 * evaluations can call the matching typed execute method and avoid boxing.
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

import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

// CheckStyle: start generated

@GeneratedBy(IsFrozenNode.class)
public final class IsFrozenNodeGen extends IsFrozenNode implements SpecializedNode {
    
    /**
     * Node whose result is tested. It is evaluated either by executeChild_ or by the typed execute
     * call of the active specialization.
     */
    @Node.Child private RubyNode child_;
    
    /**
     * Null until the child is first evaluated generically, then one of boolean, double, int or
     * long class, or Object.class. Being CompilationFinal, it is treated as a constant in compiled
     * code.
     */
    @CompilerDirectives.CompilationFinal private Class<?> childType_;
    
    /**
     * Current head of the specialization chain. SpecializationNode replaces it as new cases are
     * added, so it must be read on every call rather than cached.
     */
    @Node.Child private BaseNode_ specialization_;
    
    private IsFrozenNodeGen(RubyNode child) {
        this.child_ = child;
        // The chain has to exist before any execute call. It starts as a single uninitialized node
        // that specializes on the first value it sees.
        this.specialization_ = UninitializedNode_.create(this);
    }
    
    @Override
    public final NodeCost getCost() {
        // Reports the cost of whatever specialization currently heads the chain, so the value
        // changes as the node specializes.
        return specialization_.getNodeCost();
    }
    
    @Override
    public final boolean executeIsFrozen(Object childValue) {
        // Entry point for a value that has already been computed. It skips child_ and goes
        // straight to the value-based dispatch.
        return specialization_.executeBoolean1(childValue);
    }
    
    @Override
    public final Object execute(VirtualFrame frameValue) {
        return specialization_.execute(frameValue);
    }
    
    @Override
    public final void executeVoid(VirtualFrame frameValue) {
        specialization_.executeVoid(frameValue);
    }
    
    @Override
    public final boolean executeBoolean(VirtualFrame frameValue) {
        // Boolean entry for callers that evaluate this node as a condition. It goes through the
        // head's frame-based executeBoolean0.
        return specialization_.executeBoolean0(frameValue);
    }
    
    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }
    
    @Override
    public Node deepCopy() {
        // updateRoot re-points the copied chain at the copy through setRoot. Without it, the
        // copied specializations would keep reading child_ and childType_ of the original node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }
    
    /**
     * The only way to build the node, since the constructor is private.
     */
    public static IsFrozenNode create(RubyNode child) {
        return new IsFrozenNodeGen(child);
    }
    
    @GeneratedBy(IsFrozenNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {
        
        /**
         * Outer node that supplies child_, childType_ and the isFrozen methods each specialization
         * calls.
         */
        @CompilerDirectives.CompilationFinal protected IsFrozenNodeGen root;
        
        /**
         * Subclasses pass these indexes: Integer.MAX_VALUE for uninitialized, 0 for polymorphic,
         * and 1 to 5 for the five isFrozen cases in declaration order.
         */
        BaseNode_(IsFrozenNodeGen root, int index) {
            super(index);
            this.root = root;
        }
        
        protected final void setRoot(Node root) {
            this.root = (IsFrozenNodeGen) root;
        }
        
        protected final Node[] getSuppliedChildren() {
            // The single child, taken from the outer node so it stays correct after setRoot.
            return new Node[] {root.child_};
        }
        
        @Override
        public final Object acceptAndExecute(Frame frameValue, Object childValue) {
            // The child value is already known here, so the frame is not needed.
            return executeBoolean1(childValue);
        }
        
        /**
         * Core dispatch on an evaluated child value. Each subclass either computes the answer or
         * hands the value to the next node.
         */
        public abstract boolean executeBoolean1(Object childValue);
        
        public Object execute(VirtualFrame frameValue) {
            // Default path: evaluate the child generically, then dispatch on the value it
            // produced.
            final Object childValue_ = executeChild_(frameValue);
            return executeBoolean1(childValue_);
        }
        
        public void executeVoid(VirtualFrame frameValue) {
            // Runs the full evaluation only for its effects; the boolean answer is dropped.
            execute(frameValue);
            return;
        }
        
        public boolean executeBoolean0(VirtualFrame frameValue) {
            // Unboxes the Boolean that execute returns from executeBoolean1.
            return (boolean) execute(frameValue);
        }
        
        @Override
        protected final SpecializationNode createNext(Frame frameValue, Object childValue) {
            // Cases are tried in a fixed order, boolean, int, long, double, then DynamicObject, so
            // a value accepted by an earlier test never reaches a later one. Returning null means
            // none of the five cases applies.
            if (childValue instanceof Boolean) {
                return IsFrozen0Node_.create(root);
            } else if (RubyTypesGen.isImplicitInteger(childValue)) {
                return IsFrozen1Node_.create(root, childValue);
            } else if (RubyTypesGen.isImplicitLong(childValue)) {
                return IsFrozen2Node_.create(root, childValue);
            } else if (RubyTypesGen.isImplicitDouble(childValue)) {
                return IsFrozen3Node_.create(root, childValue);
            } else if (childValue instanceof DynamicObject) {
                // The DynamicObject case needs its own field-reading node. It is created once,
                // here, and kept as a child of the new specialization.
                ReadObjectFieldNode readFrozenNode5 = this.root.createReadFrozenNode();
                return IsFrozen4Node_.create(root, readFrozenNode5);
            } else {
                return null;
            }
        }
        
        @Override
        protected final SpecializationNode createPolymorphic() {
            // Used when the chain holds more than one case; the polymorphic node sits in front and
            // walks the list.
            return PolymorphicNode_.create(root);
        }
        
        protected final BaseNode_ getNext() {
            // Every link in this chain is a BaseNode_, so the cast holds.
            return (BaseNode_) next;
        }
        
        protected final Object executeChild_(Frame frameValue) {
            // Read once into a local so every branch below sees the same recorded type.
            Class<?> childType_ = this.root.childType_;
            try {
                if (childType_ == boolean.class) {
                    // Typed execute avoids boxing. If the child now yields another type it throws
                    // UnexpectedResultException, which is handled at the end.
                    return (boolean) root.child_.executeBoolean((VirtualFrame) frameValue);
                } else if (childType_ == double.class) {
                    return (double) root.child_.executeDouble((VirtualFrame) frameValue);
                } else if (childType_ == int.class) {
                    return (int) root.child_.executeInteger((VirtualFrame) frameValue);
                } else if (childType_ == long.class) {
                    return (long) root.child_.executeLong((VirtualFrame) frameValue);
                } else {
                    if (childType_ == null) {
                        // First generic evaluation: childType_ is about to change, so compiled
                        // code that assumed it was constant is discarded first.
                        CompilerDirectives.transferToInterpreterAndInvalidate();
                        Class<?> _type = Object.class;
                        try {
                            Object _value = root.child_.execute((VirtualFrame) frameValue);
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
                            // Set in finally so the type is recorded even if execute throws; in
                            // that case it stays Object.class. For example, a child returning
                            // Integer 3 sets int.class, and the next call uses executeInteger.
                            this.root.childType_ = _type;
                        }
                    }
                    return root.child_.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                // Once a typed call has failed, the node falls back to Object.class for good. It
                // returns the value the child actually produced, so the child is not evaluated
                // twice.
                this.root.childType_ = Object.class;
                return ex.getResult();
            }
        }
        
    }

    @GeneratedBy(IsFrozenNode.class)
    private final static class UninitializedNode_ extends BaseNode_ {
        
        UninitializedNode_(IsFrozenNodeGen root) {
            // The largest index places this node after every real specialization.
            super(root, Integer.MAX_VALUE);
        }
        
        @Override
        public boolean executeBoolean1(Object childValue) {
            // uninitialized adds a matching specialization for the value and then executes it.
            // There is no frame here, so null is passed.
            return (boolean) this.uninitialized(null, childValue);
        }
        
        static BaseNode_ create(IsFrozenNodeGen root) {
            return new UninitializedNode_(root);
        }
        
    }
    
    @GeneratedBy(IsFrozenNode.class)
    private final static class PolymorphicNode_ extends BaseNode_ {
        
        PolymorphicNode_(IsFrozenNodeGen root) {
            super(root, 0);
        }
        
        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object childValue) {
            // Merges the new node through the normal path, then lets polymorphicMerge fold the
            // result into the polymorphic chain.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, childValue));
        }
        
        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            // Evaluates the child once, generically, because the chain may hold cases for several
            // types.
            final Object childValue_ = executeChild_(frameValue);
            return getNext().executeBoolean1(childValue_);
        }
        
        @Override
        public boolean executeBoolean1(Object childValue) {
            // The polymorphic node decides nothing itself; it only forwards to the first real
            // case.
            return getNext().executeBoolean1(childValue);
        }
        
        static BaseNode_ create(IsFrozenNodeGen root) {
            return new PolymorphicNode_(root);
        }
        
    }
    
    @GeneratedBy(value = IsFrozenNode.class, methodName = "isFrozen(boolean)")
    private final static class IsFrozen0Node_ extends BaseNode_ {
        
        IsFrozen0Node_(IsFrozenNodeGen root) {
            // Index 1: the boolean case.
            super(root, 1);
        }
        
        @Override
        public Object execute(VirtualFrame frameValue) {
            // Sends generic execution through the typed path so the child is evaluated with
            // executeBoolean.
            return executeBoolean0(frameValue);
        }
        
        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            final boolean childValue_;
            try {
                childValue_ = (boolean) this.root.child_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                // A non-boolean result is passed on as a value, so the next node does not evaluate
                // the child again.
                return this.getNext().executeBoolean1(ex.getResult());
            }
            return this.root.isFrozen(childValue_);
        }
        
        @Override
        public boolean executeBoolean1(Object childValue) {
            if (childValue instanceof Boolean) {
                final boolean childValue_ = (boolean) childValue;
                return this.root.isFrozen(childValue_);
            }
            // Anything other than Boolean falls through to the rest of the chain.
            return this.getNext().executeBoolean1(childValue);
        }
        
        static BaseNode_ create(IsFrozenNodeGen root) {
            return new IsFrozen0Node_(root);
        }
        
    }
    
    @GeneratedBy(value = IsFrozenNode.class, methodName = "isFrozen(int)")
    private final static class IsFrozen1Node_ extends BaseNode_ {
        
        /**
         * Source class of the value seen when this case was created. The int result is obtained
         * through an implicit cast from it.
         */
        private final Class<?> childImplicitType;
        
        IsFrozen1Node_(IsFrozenNodeGen root, Object childValue) {
            super(root, 2);
            this.childImplicitType = RubyTypesGen.getImplicitIntegerClass(childValue);
        }
        
        @Override
        public boolean isSame(SpecializationNode other) {
            // Two int cases are the same only if they were built from the same source class, so
            // different sources give separate chain entries.
            return super.isSame(other) && this.childImplicitType == ((IsFrozen1Node_) other).childImplicitType;
        }
        
        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeBoolean0(frameValue);
        }
        
        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            final int childValue_;
            try {
                // Fast path when the source is int itself. Otherwise the child is evaluated
                // generically and expectImplicitInteger converts the value, throwing
                // UnexpectedResultException if it does not match.
                if (childImplicitType == int.class) {
                    childValue_ = (int) this.root.child_.executeInteger(frameValue);
                } else {
                    final Object childValue__ = this.executeChild_(frameValue);
                    childValue_ = RubyTypesGen.expectImplicitInteger(childValue__, this.childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return this.getNext().executeBoolean1(ex.getResult());
            }
            return this.root.isFrozen(childValue_);
        }
        
        @Override
        public boolean executeBoolean1(Object childValue) {
            // Accepts only values whose implicit source matches the one recorded at creation.
            if (RubyTypesGen.isImplicitInteger(childValue, this.childImplicitType)) {
                final int childValue_ = RubyTypesGen.asImplicitInteger(childValue, this.childImplicitType);
                return this.root.isFrozen(childValue_);
            }
            return this.getNext().executeBoolean1(childValue);
        }
        
        static BaseNode_ create(IsFrozenNodeGen root, Object childValue) {
            return new IsFrozen1Node_(root, childValue);
        }
        
    }
    
    @GeneratedBy(value = IsFrozenNode.class, methodName = "isFrozen(long)")
    private final static class IsFrozen2Node_ extends BaseNode_ {
        
        private final Class<?> childImplicitType;
        
        IsFrozen2Node_(IsFrozenNodeGen root, Object childValue) {
            super(root, 3);
            // Records which source class was accepted as a long.
            this.childImplicitType = RubyTypesGen.getImplicitLongClass(childValue);
        }
        
        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.childImplicitType == ((IsFrozen2Node_) other).childImplicitType;
        }
        
        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeBoolean0(frameValue);
        }
        
        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            final long childValue_;
            try {
                if (childImplicitType == long.class) {
                    childValue_ = (long) this.root.child_.executeLong(frameValue);
                } else if (childImplicitType == int.class) {
                    // An int source is read with executeInteger and widened; for example, a child
                    // yielding 7 is tested as 7L.
                    childValue_ = RubyTypes.promoteToLong((int) this.root.child_.executeInteger(frameValue));
                } else {
                    final Object childValue__ = this.executeChild_(frameValue);
                    // Other sources go through generic evaluation and expectImplicitLong, which
                    // throws on a mismatch.
                    childValue_ = RubyTypesGen.expectImplicitLong(childValue__, this.childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return this.getNext().executeBoolean1(ex.getResult());
            }
            return this.root.isFrozen(childValue_);
        }
        
        @Override
        public boolean executeBoolean1(Object childValue) {
            // Values from a different implicit source are passed down the chain rather than
            // converted.
            if (RubyTypesGen.isImplicitLong(childValue, this.childImplicitType)) {
                final long childValue_ = RubyTypesGen.asImplicitLong(childValue, this.childImplicitType);
                return this.root.isFrozen(childValue_);
            }
            return this.getNext().executeBoolean1(childValue);
        }
        
        static BaseNode_ create(IsFrozenNodeGen root, Object childValue) {
            return new IsFrozen2Node_(root, childValue);
        }
        
    }
    
    @GeneratedBy(value = IsFrozenNode.class, methodName = "isFrozen(double)")
    private final static class IsFrozen3Node_ extends BaseNode_ {
        
        private final Class<?> childImplicitType;
        
        IsFrozen3Node_(IsFrozenNodeGen root, Object childValue) {
            super(root, 4);
            // Records which source class was accepted as a double.
            this.childImplicitType = RubyTypesGen.getImplicitDoubleClass(childValue);
        }
        
        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.childImplicitType == ((IsFrozen3Node_) other).childImplicitType;
        }
        
        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeBoolean0(frameValue);
        }
        
        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            final double childValue_;
            try {
                if (childImplicitType == double.class) {
                    // Fast path for a double source; other sources go through expectImplicitDouble
                    // below.
                    childValue_ = (double) this.root.child_.executeDouble(frameValue);
                } else {
                    final Object childValue__ = this.executeChild_(frameValue);
                    childValue_ = RubyTypesGen.expectImplicitDouble(childValue__, this.childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return this.getNext().executeBoolean1(ex.getResult());
            }
            return this.root.isFrozen(childValue_);
        }
        
        @Override
        public boolean executeBoolean1(Object childValue) {
            // Only values with the recorded implicit source are converted here; the rest go to the
            // next node.
            if (RubyTypesGen.isImplicitDouble(childValue, this.childImplicitType)) {
                final double childValue_ = RubyTypesGen.asImplicitDouble(childValue, this.childImplicitType);
                return this.root.isFrozen(childValue_);
            }
            return this.getNext().executeBoolean1(childValue);
        }
        
        static BaseNode_ create(IsFrozenNodeGen root, Object childValue) {
            return new IsFrozen3Node_(root, childValue);
        }
        
    }
    
    @GeneratedBy(value = IsFrozenNode.class, methodName = "isFrozen(DynamicObject, ReadObjectFieldNode)")
    private final static class IsFrozen4Node_ extends BaseNode_ {
        
        /**
         * Adopted as a child so it becomes part of the tree. isFrozen uses it to read the frozen
         * state of the object.
         */
        @Node.Child private ReadObjectFieldNode readFrozenNode;
        
        IsFrozen4Node_(IsFrozenNodeGen root, ReadObjectFieldNode readFrozenNode) {
            // Index 5: the last of the five cases in createNext's order.
            super(root, 5);
            this.readFrozenNode = readFrozenNode;
        }
        
        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            final DynamicObject childValue_;
            try {
                // Typed evaluation. If the child yields something other than a DynamicObject, the
                // caught exception carries the actual value onward.
                childValue_ = (DynamicObject) this.root.child_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return this.getNext().executeBoolean1(ex.getResult());
            }
            return this.root.isFrozen(childValue_, this.readFrozenNode);
        }
        
        @Override
        public boolean executeBoolean1(Object childValue) {
            // Non-DynamicObject values go to the next node, which may be another specialization or
            // the uninitialized node that extends the chain.
            if (childValue instanceof DynamicObject) {
                final DynamicObject childValue_ = (DynamicObject) childValue;
                return this.root.isFrozen(childValue_, this.readFrozenNode);
            }
            return this.getNext().executeBoolean1(childValue);
        }
        
        static BaseNode_ create(IsFrozenNodeGen root, ReadObjectFieldNode readFrozenNode) {
            return new IsFrozen4Node_(root, readFrozenNode);
        }
        
    }
    
}

// CheckStyle: end
