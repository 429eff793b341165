/*
 * Answers whether a child node's value is tainted by routing that value to one of five isTainted
 * overloads on the enclosing node, for boolean, int, long, double or DynamicObject. The root keeps
 * the operand node, a cached primitive result type for it and the head of a chain of
 * specialization nodes, and every public execute method forwards to that head. The chain starts
 * uninitialized, and createNext and createPolymorphic are the hooks the SpecializationNode base
 * calls to add nodes for newly seen value kinds. Each specialized node handles values of its kind
 * and passes anything else to getNext(), so one value may travel several links before a match.
 */
package org.jruby.truffle.nodes.objects;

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
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypes;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.nodes.objectstorage.ReadHeadObjectFieldNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(IsTaintedNode.class)
public final class IsTaintedNodeGen extends IsTaintedNode implements SpecializedNode {

    /**
     * Operand whose value is tested; specialization nodes reach it only through their root field.
     */
    @Child private RubyNode child_;
    /**
     * Null until executeChild_ first runs its generic path, then the primitive class the child
     * returned there, or Object.class; a typed execute that throws widens it to Object.class.
     * Because it is compilation-final, compiled code treats the current value as a constant.
     */
    @CompilerDirectives.CompilationFinal private Class<?> childType_;

    /**
     * Current head of the specialization chain, replaced as new value kinds are seen, so cost and
     * behaviour of this node change over time.
     */
    @Child private BaseNode_ specialization_;

    private IsTaintedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode child) {
        super(context, sourceSection);
        this.child_ = child;
        // Every new instance starts unspecialized; the first execution decides which
        // specialization is built.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost is taken from the active chain head rather than fixed, so it reflects how far
        // specialization has progressed.
        return specialization_.getNodeCost();
    }

    @Override
    public boolean executeIsTainted(Object childValue) {
        // Takes an already computed value, so child_ is not executed on this path.
        return specialization_.executeBoolean1(childValue);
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
    public boolean executeBoolean(VirtualFrame frameValue) {
        return specialization_.executeBoolean0(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // The copy's specialization nodes still hold a root; updateRoot is given the copy so that
        // setRoot can point them at it.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static IsTaintedNode create(RubyContext context, SourceSection sourceSection, RubyNode child) {
        return new IsTaintedNodeGen(context, sourceSection, child);
    }

    @GeneratedBy(IsTaintedNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back-reference used to reach child_, childType_ and the isTainted overloads; setRoot
         * reassigns it when the tree is copied.
         */
        @CompilerDirectives.CompilationFinal protected IsTaintedNodeGen root;

        BaseNode_(IsTaintedNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (IsTaintedNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.child_};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object child) {
            return executeBoolean1(child);
        }

        public abstract boolean executeBoolean1(Object childValue);

        /**
         * Generic path: evaluate the child once via executeChild_, then let executeBoolean1 pick a
         * handler by the runtime value.
         */
        public Object execute(VirtualFrame frameValue) {
            Object childValue_ = executeChild_(frameValue);
            return executeBoolean1(childValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
            return;
        }

        public boolean executeBoolean0(VirtualFrame frameValue) {
            // Unboxing cast is valid because execute returns whatever executeBoolean1 produced.
            return (boolean) execute(frameValue);
        }

        /**
         * Tests run in a fixed order and the first match wins: Boolean, implicit int, implicit
         * long, implicit double, then DynamicObject. For example an Integer 5 passes the int test
         * and yields IsTainted1Node_, so it never reaches the long test. A value matching none
         * returns null.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object childValue) {
            if (childValue instanceof Boolean) {
                return new IsTainted0Node_(root);
            }
            if (RubyTypesGen.isImplicitInteger(childValue)) {
                return new IsTainted1Node_(root, childValue);
            }
            if (RubyTypesGen.isImplicitLong(childValue)) {
                return new IsTainted2Node_(root, childValue);
            }
            if (RubyTypesGen.isImplicitDouble(childValue)) {
                return new IsTainted3Node_(root, childValue);
            }
            if (childValue instanceof DynamicObject) {
                // Each DynamicObject specialization gets its own field-reading node from the root,
                // built once here and reused on every later call.
                ReadHeadObjectFieldNode readTaintedNode5 = root.createReadTaintedNode();
                return new IsTainted4Node_(root, readTaintedNode5);
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return new PolymorphicNode_(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

        /**
         * Picks the child's execute method from the cached type. Example: if the first generic
         * call yields Integer 7, childType_ becomes int.class and later calls use executeInteger,
         * whose int is boxed on return.
         */
        protected final Object executeChild_(Frame frameValue) {
            Class<?> childType_ = root.childType_;
            try {
                if (childType_ == boolean.class) {
                    return root.child_.executeBoolean((VirtualFrame) frameValue);
                } else if (childType_ == double.class) {
                    return root.child_.executeDouble((VirtualFrame) frameValue);
                } else if (childType_ == int.class) {
                    return root.child_.executeInteger((VirtualFrame) frameValue);
                } else if (childType_ == long.class) {
                    return root.child_.executeLong((VirtualFrame) frameValue);
                } else if (childType_ == null) {
                    // The cached type is about to change, so compiled code that assumed the old
                    // value must be discarded first.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> _type = Object.class;
                    // The value itself is returned unchanged; only the class it had is recorded
                    // for later calls.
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
                        root.childType_ = _type;
                    }
                } else {
                    return root.child_.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                root.childType_ = Object.class;
                return ex.getResult();
            }
        }

    }
    @GeneratedBy(IsTaintedNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(IsTaintedNodeGen root) {
            // Index handed to SpecializationNode; this node uses the largest int, the polymorphic
            // node 0 and the five specializations 1 to 5.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public boolean executeBoolean1(Object childValue) {
            // No frame is passed because the value is already computed; the boolean result of the
            // new specialization is unboxed here.
            return (boolean) uninitialized(null, childValue);
        }

        static BaseNode_ create(IsTaintedNodeGen root) {
            UninitializedNode_ node = new UninitializedNode_(root);
            return node;
        }

    }
    @GeneratedBy(IsTaintedNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(IsTaintedNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object child) {
            // Result of the base merge is passed through polymorphicMerge together with the
            // incoming node.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, child));
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            {
                // Evaluates the child once generically so every node down the chain can test the
                // same value.
                Object childValue_ = executeChild_(frameValue);
                return getNext().executeBoolean1(childValue_);
            }
        }

        @Override
        public boolean executeBoolean1(Object childValue) {
            return getNext().executeBoolean1(childValue);
        }

        static BaseNode_ create(IsTaintedNodeGen root) {
            PolymorphicNode_ node = new PolymorphicNode_(root);
            return node;
        }

    }
    @GeneratedBy(methodName = "isTainted(boolean)", value = IsTaintedNode.class)
    private static final class IsTainted0Node_ extends BaseNode_ {

        IsTainted0Node_(IsTaintedNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Routes through executeBoolean0 so the child is read as a primitive boolean when
            // possible.
            return executeBoolean0(frameValue);
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            boolean childValue_;
            try {
                childValue_ = root.child_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                // A non-boolean result is not recomputed; the value inside the exception continues
                // down the chain.
                return getNext().executeBoolean1(ex.getResult());
            }
            return root.isTainted(childValue_);
        }

        @Override
        public boolean executeBoolean1(Object childValue) {
            if (childValue instanceof Boolean) {
                boolean childValue_ = (boolean) childValue;
                return root.isTainted(childValue_);
            }
            return getNext().executeBoolean1(childValue);
        }

        static BaseNode_ create(IsTaintedNodeGen root) {
            IsTainted0Node_ node = new IsTainted0Node_(root);
            return node;
        }

    }
    @GeneratedBy(methodName = "isTainted(int)", value = IsTaintedNode.class)
    private static final class IsTainted1Node_ extends BaseNode_ {

        /**
         * Class the accepted value had when this node was built; implicit conversions are limited
         * to values of that class.
         */
        private final Class<?> childImplicitType;

        IsTainted1Node_(IsTaintedNodeGen root, Object childValue) {
            super(root, 2);
            this.childImplicitType = RubyTypesGen.getImplicitIntegerClass(childValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Two int specializations built from values of different source classes count as
            // different nodes.
            return super.isSame(other) && childImplicitType == ((IsTainted1Node_) other).childImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeBoolean0(frameValue);
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            int childValue_;
            try {
                // When the recorded source is int itself, read the child directly as int;
                // otherwise evaluate it generically and convert, which throws if the value is not
                // of the recorded class.
                if (childImplicitType == int.class) {
                    childValue_ = root.child_.executeInteger(frameValue);
                } else {
                    Object childValue__ = executeChild_(frameValue);
                    childValue_ = RubyTypesGen.expectImplicitInteger(childValue__, childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeBoolean1(ex.getResult());
            }
            return root.isTainted(childValue_);
        }

        @Override
        public boolean executeBoolean1(Object childValue) {
            // Accepts only values of the recorded source class; anything else goes to the next
            // node.
            if (RubyTypesGen.isImplicitInteger(childValue, childImplicitType)) {
                int childValue_ = RubyTypesGen.asImplicitInteger(childValue, childImplicitType);
                return root.isTainted(childValue_);
            }
            return getNext().executeBoolean1(childValue);
        }

        static BaseNode_ create(IsTaintedNodeGen root, Object childValue) {
            IsTainted1Node_ node = new IsTainted1Node_(root, childValue);
            return node;
        }

    }
    @GeneratedBy(methodName = "isTainted(long)", value = IsTaintedNode.class)
    private static final class IsTainted2Node_ extends BaseNode_ {

        private final Class<?> childImplicitType;

        IsTainted2Node_(IsTaintedNodeGen root, Object childValue) {
            super(root, 3);
            this.childImplicitType = RubyTypesGen.getImplicitLongClass(childValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && childImplicitType == ((IsTainted2Node_) other).childImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeBoolean0(frameValue);
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            long childValue_;
            try {
                // A long node accepts an int source by widening it with promoteToLong, so an int
                // child can still be served by this node.
                if (childImplicitType == long.class) {
                    childValue_ = root.child_.executeLong(frameValue);
                } else if (childImplicitType == int.class) {
                    childValue_ = RubyTypes.promoteToLong(root.child_.executeInteger(frameValue));
                } else {
                    Object childValue__ = executeChild_(frameValue);
                    // Other source classes go through the generic read and then a checked
                    // conversion to long.
                    childValue_ = RubyTypesGen.expectImplicitLong(childValue__, childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeBoolean1(ex.getResult());
            }
            return root.isTainted(childValue_);
        }

        @Override
        public boolean executeBoolean1(Object childValue) {
            if (RubyTypesGen.isImplicitLong(childValue, childImplicitType)) {
                long childValue_ = RubyTypesGen.asImplicitLong(childValue, childImplicitType);
                return root.isTainted(childValue_);
            }
            return getNext().executeBoolean1(childValue);
        }

        static BaseNode_ create(IsTaintedNodeGen root, Object childValue) {
            IsTainted2Node_ node = new IsTainted2Node_(root, childValue);
            return node;
        }

    }
    @GeneratedBy(methodName = "isTainted(double)", value = IsTaintedNode.class)
    private static final class IsTainted3Node_ extends BaseNode_ {

        /**
         * Recorded source class for the double conversion, compared in isSame in the same way as
         * for int and long.
         */
        private final Class<?> childImplicitType;

        IsTainted3Node_(IsTaintedNodeGen root, Object childValue) {
            super(root, 4);
            this.childImplicitType = RubyTypesGen.getImplicitDoubleClass(childValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && childImplicitType == ((IsTainted3Node_) other).childImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeBoolean0(frameValue);
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            double childValue_;
            try {
                // Direct double read only when the recorded source is double; other sources are
                // converted after a generic read.
                if (childImplicitType == double.class) {
                    childValue_ = root.child_.executeDouble(frameValue);
                } else {
                    Object childValue__ = executeChild_(frameValue);
                    childValue_ = RubyTypesGen.expectImplicitDouble(childValue__, childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeBoolean1(ex.getResult());
            }
            return root.isTainted(childValue_);
        }

        @Override
        public boolean executeBoolean1(Object childValue) {
            if (RubyTypesGen.isImplicitDouble(childValue, childImplicitType)) {
                double childValue_ = RubyTypesGen.asImplicitDouble(childValue, childImplicitType);
                return root.isTainted(childValue_);
            }
            return getNext().executeBoolean1(childValue);
        }

        static BaseNode_ create(IsTaintedNodeGen root, Object childValue) {
            IsTainted3Node_ node = new IsTainted3Node_(root, childValue);
            return node;
        }

    }
    @GeneratedBy(methodName = "isTainted(DynamicObject, ReadHeadObjectFieldNode)", value = IsTaintedNode.class)
    private static final class IsTainted4Node_ extends BaseNode_ {

        /**
         * Marked as a child so the field reader is adopted into the tree under this
         * specialization.
         */
        @Child private ReadHeadObjectFieldNode readTaintedNode;

        IsTainted4Node_(IsTaintedNodeGen root, ReadHeadObjectFieldNode readTaintedNode) {
            super(root, 5);
            this.readTaintedNode = readTaintedNode;
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            DynamicObject childValue_;
            try {
                // Reads the child as a DynamicObject; any other result is passed on without
                // re-executing the child.
                childValue_ = root.child_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeBoolean1(ex.getResult());
            }
            // The object's taint is looked up through this node's own field reader.
            return root.isTainted(childValue_, readTaintedNode);
        }

        @Override
        public boolean executeBoolean1(Object childValue) {
            if (childValue instanceof DynamicObject) {
                DynamicObject childValue_ = (DynamicObject) childValue;
                return root.isTainted(childValue_, readTaintedNode);
            }
            // Values that are not DynamicObject continue to the next link in the chain.
            return getNext().executeBoolean1(childValue);
        }

        static BaseNode_ create(IsTaintedNodeGen root, ReadHeadObjectFieldNode readTaintedNode) {
            IsTainted4Node_ node = new IsTainted4Node_(root, readTaintedNode);
            return node;
        }

    }
}
