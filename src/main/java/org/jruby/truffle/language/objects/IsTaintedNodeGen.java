/*
 * Decides whether a Ruby value is tainted by running one child node and dispatching on the runtime
 * type of its result. The outer node holds that child and the head of a chain of specialization
 * nodes, and every execute entry point forwards to that head. The chain starts as an uninitialized
 * node. Its inherited machinery uses createNext, createFallback and createPolymorphic to add
 * handlers for boolean, implicit int, long and double values, for nil or symbols, for other
 * DynamicObjects, and for anything else. Each handler answers for the values it accepts and passes
 * any other value to getNext(). Separately, childType_ records the primitive kind the child first
 * produced, so later runs can call a typed execute method, and it widens to Object once the child
 * produces something else.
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

@GeneratedBy(IsTaintedNode.class)
public final class IsTaintedNodeGen extends IsTaintedNode implements SpecializedNode {

    /**
     * The node whose result is tested; specializations call its typed execute methods directly,
     * and executeChild_ uses it for the generic path.
     */
    @Child private RubyNode child_;

    /**
     * Null until executeChild_ first runs the child, then one of boolean, double, int, long or
     * Object; compiled code treats it as a constant.
     */
    @CompilerDirectives.CompilationFinal private Class<?> childType_;

    /**
     * Current head of the specialization chain; replaced as handlers are added, so always read it
     * fresh rather than caching it.
     */
    @Child private BaseNode_ specialization_;

    private IsTaintedNodeGen(RubyNode child) {
        this.child_ = child;
        // The chain must exist before any execute method runs, since every entry point goes
        // through it.
        this.specialization_ = UninitializedNode_.create(this);
    }

    /**
     * Reports the chain head's cost, so the value follows the current state of specialization.
     */
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    /**
     * The value is already computed here, so the child is skipped and the value enters the chain
     * through executeBoolean1.
     */
    @Override
    public boolean executeIsTainted(Object arg0Value) {
        return specialization_.executeBoolean1(arg0Value);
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

    /**
     * A copied tree carries copies of the chain nodes; updateRoot passes the copy to each one's
     * setRoot so their root field points at the copy and not at this node.
     */
    @Override
    public Node deepCopy() {
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static IsTaintedNode create(RubyNode child) {
        return new IsTaintedNodeGen(child);
    }

    /**
     * Common base of every chain node; the index passed to super ranks a node, with 1 to 6 for the
     * specializations, 0 for the polymorphic head, 2147483646 for the fallback and
     * Integer.MAX_VALUE for the uninitialized node.
     */
    @GeneratedBy(IsTaintedNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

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

        /**
         * The frame is ignored because the argument has already been evaluated.
         */
        public final Object acceptAndExecute(Frame frameValue, Object arg0Value) {
            return executeBoolean1(arg0Value);
        }

        public abstract boolean executeBoolean1(Object arg0Value);

        /**
         * Default path: evaluate the child generically, then dispatch the boxed value;
         * specializations override this with typed reads.
         */
        public Object execute(VirtualFrame frameValue) {
            Object child0Value_ = executeChild_(frameValue);
            return executeBoolean1(child0Value_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute(frameValue);
        }

        /**
         * The cast always succeeds as long as execute yields a boxed result of executeBoolean1.
         */
        public boolean executeBoolean0(VirtualFrame frameValue) {
            return (boolean) execute(frameValue);
        }

        /**
         * Chooses the handler for one value, and order matters: an Integer such as 5 reaches the
         * int test before the long test and so gets IsTainted1Node_; nil and symbols are tested
         * before the general DynamicObject case.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object arg0Value) {
            if (arg0Value instanceof Boolean) {
                return IsTainted0Node_.create(root);
            }
            if (RubyTypesGen.isImplicitInteger(arg0Value)) {
                return IsTainted1Node_.create(root, arg0Value);
            }
            if (RubyTypesGen.isImplicitLong(arg0Value)) {
                return IsTainted2Node_.create(root, arg0Value);
            }
            if (RubyTypesGen.isImplicitDouble(arg0Value)) {
                return IsTainted3Node_.create(root, arg0Value);
            }
            if (arg0Value instanceof DynamicObject) {
                DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                if (RubyGuards.isRubySymbol(arg0Value_) || root.isNil(arg0Value_)) {
                    return IsTaintedNilOrSymbolNode_.create(root);
                }
                // This condition is the exact complement of the one above, so every DynamicObject
                // returns from one of these two branches.
                if (!RubyGuards.isRubySymbol(arg0Value_) && !root.isNil(arg0Value_)) {
                    // Each new IsTainted4Node_ gets its own read node, held as that node's child.
                    ReadObjectFieldNode readTaintedNode6 = root.createReadTaintedNode();
                    return IsTainted4Node_.create(root, readTaintedNode6);
                }
            }
            // Null means no specialization accepts the value; guardFallback relies on this to
            // decide when the fallback applies.
            return null;
        }

        protected final SpecializationNode createFallback() {
            return FallbackNode_.create(root);
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

        /**
         * Evaluates the child and returns its result boxed, choosing the call by the kind recorded
         * in childType_.
         */
        protected final Object executeChild_(Frame frameValue) {
            Class<?> childType_ = root.childType_;
            try {
                // Typed calls avoid boxing, but they throw UnexpectedResultException when the
                // child yields another kind; the catch below handles that.
                if (childType_ == boolean.class) {
                    return root.child_.executeBoolean((VirtualFrame) frameValue);
                }
                if (childType_ == double.class) {
                    return root.child_.executeDouble((VirtualFrame) frameValue);
                }
                if (childType_ == int.class) {
                    return root.child_.executeInteger((VirtualFrame) frameValue);
                }
                if (childType_ == long.class) {
                    return root.child_.executeLong((VirtualFrame) frameValue);
                }
                // First run: leave compiled code and invalidate it, because childType_ is about to
                // change, then run the child generically and record what it produced.
                if (childType_ == null) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // Starts as Object, so if the child throws, the finally block still records
                    // the generic kind.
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
                        // Runs on both the normal and the exceptional path, so childType_ is never
                        // left null after the first run.
                        root.childType_ = _type;
                    }
                }
                return root.child_.execute((VirtualFrame) frameValue);
            } catch (UnexpectedResultException ex) {
                root.childType_ = Object.class;
                return ex.getResult();
            }
        }

    }

    @GeneratedBy(IsTaintedNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(IsTaintedNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        /**
         * Both entry points go to the inherited uninitialized method, which rewrites the chain for
         * this value and returns its result.
         */
        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            Object child0Value_ = executeChild_(frameValue);
            return (boolean) uninitialized(frameValue, child0Value_);
        }

        @Override
        public boolean executeBoolean1(Object arg0Value) {
            // There is no frame here because the value is already in hand.
            return (boolean) uninitialized(null, arg0Value);
        }

        static BaseNode_ create(IsTaintedNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    /**
     * Chain head used by createPolymorphic; it checks nothing itself and forwards every value to
     * the next node.
     */
    @GeneratedBy(IsTaintedNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(IsTaintedNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arg0Value) {
            // Passes the normal merge result through polymorphicMerge so that a chain holding
            // several handlers keeps this node in front.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arg0Value));
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            Object child0Value_ = executeChild_(frameValue);
            return getNext().executeBoolean1(child0Value_);
        }

        @Override
        public boolean executeBoolean1(Object arg0Value) {
            return getNext().executeBoolean1(arg0Value);
        }

        static BaseNode_ create(IsTaintedNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    /**
     * Handles Java booleans, which use the base class's isTainted(boolean).
     */
    @GeneratedBy(methodName = "isTainted(boolean)", value = IsTaintedNode.class)
    private static final class IsTainted0Node_ extends BaseNode_ {

        IsTainted0Node_(IsTaintedNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeBoolean0(frameValue);
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            boolean arg0Value_;
            try {
                // If the child returns something that is not a boolean, the exception carries the
                // actual value, and the value continues down the chain.
                arg0Value_ = root.child_.executeBoolean(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeBoolean1(ex.getResult());
            }
            return root.isTainted(arg0Value_);
        }

        @Override
        public boolean executeBoolean1(Object arg0Value) {
            if (arg0Value instanceof Boolean) {
                boolean arg0Value_ = (boolean) arg0Value;
                return root.isTainted(arg0Value_);
            }
            return getNext().executeBoolean1(arg0Value);
        }

        static BaseNode_ create(IsTaintedNodeGen root) {
            return new IsTainted0Node_(root);
        }

    }

    /**
     * Handles values that convert implicitly to int.
     */
    @GeneratedBy(methodName = "isTainted(int)", value = IsTaintedNode.class)
    private static final class IsTainted1Node_ extends BaseNode_ {

        /**
         * Class of the value that created this node, from getImplicitIntegerClass; conversions use
         * it, and isSame compares it, so nodes built from different source types are not treated
         * as duplicates.
         */
        private final Class<?> childImplicitType;

        IsTainted1Node_(IsTaintedNodeGen root, Object arg0Value) {
            super(root, 2);
            this.childImplicitType = RubyTypesGen.getImplicitIntegerClass(arg0Value);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.childImplicitType == ((IsTainted1Node_) other).childImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeBoolean0(frameValue);
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            int arg0Value_;
            try {
                // When the source type is int itself, a direct typed read avoids boxing.
                if (this.childImplicitType == int.class) {
                    arg0Value_ = root.child_.executeInteger(frameValue);
                } else {
                    Object arg0Value__ = executeChild_(frameValue);
                    // Throws UnexpectedResultException when the value cannot be converted from the
                    // recorded type; the catch then passes that value on.
                    arg0Value_ = RubyTypesGen.expectImplicitInteger(arg0Value__, this.childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeBoolean1(ex.getResult());
            }
            return root.isTainted(arg0Value_);
        }

        @Override
        public boolean executeBoolean1(Object arg0Value) {
            // Accepts only values matching the recorded source type, so it stays consistent with
            // the typed path.
            if (RubyTypesGen.isImplicitInteger(arg0Value, this.childImplicitType)) {
                int arg0Value_ = RubyTypesGen.asImplicitInteger(arg0Value, this.childImplicitType);
                return root.isTainted(arg0Value_);
            }
            return getNext().executeBoolean1(arg0Value);
        }

        static BaseNode_ create(IsTaintedNodeGen root, Object arg0Value) {
            return new IsTainted1Node_(root, arg0Value);
        }

    }

    /**
     * Handles values that convert implicitly to long, including ints.
     */
    @GeneratedBy(methodName = "isTainted(long)", value = IsTaintedNode.class)
    private static final class IsTainted2Node_ extends BaseNode_ {

        private final Class<?> childImplicitType;

        IsTainted2Node_(IsTaintedNodeGen root, Object arg0Value) {
            super(root, 3);
            this.childImplicitType = RubyTypesGen.getImplicitLongClass(arg0Value);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.childImplicitType == ((IsTainted2Node_) other).childImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeBoolean0(frameValue);
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            long arg0Value_;
            try {
                if (this.childImplicitType == long.class) {
                    arg0Value_ = root.child_.executeLong(frameValue);
                } else if (this.childImplicitType == int.class) {
                    // When the source was an int, the child is read as an int and widened; for
                    // example, 7 becomes 7L before the call.
                    arg0Value_ = RubyTypes.promoteToLong(root.child_.executeInteger(frameValue));
                } else {
                    Object arg0Value__ = executeChild_(frameValue);
                    arg0Value_ = RubyTypesGen.expectImplicitLong(arg0Value__, this.childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeBoolean1(ex.getResult());
            }
            return root.isTainted(arg0Value_);
        }

        @Override
        public boolean executeBoolean1(Object arg0Value) {
            if (RubyTypesGen.isImplicitLong(arg0Value, this.childImplicitType)) {
                long arg0Value_ = RubyTypesGen.asImplicitLong(arg0Value, this.childImplicitType);
                return root.isTainted(arg0Value_);
            }
            return getNext().executeBoolean1(arg0Value);
        }

        static BaseNode_ create(IsTaintedNodeGen root, Object arg0Value) {
            return new IsTainted2Node_(root, arg0Value);
        }

    }

    /**
     * Handles values that convert implicitly to double, using the same recorded source type scheme
     * as the int and long cases.
     */
    @GeneratedBy(methodName = "isTainted(double)", value = IsTaintedNode.class)
    private static final class IsTainted3Node_ extends BaseNode_ {

        private final Class<?> childImplicitType;

        IsTainted3Node_(IsTaintedNodeGen root, Object arg0Value) {
            super(root, 4);
            this.childImplicitType = RubyTypesGen.getImplicitDoubleClass(arg0Value);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.childImplicitType == ((IsTainted3Node_) other).childImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeBoolean0(frameValue);
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            double arg0Value_;
            try {
                // A direct double read when the source type is double itself; other source types
                // go through expectImplicitDouble.
                if (this.childImplicitType == double.class) {
                    arg0Value_ = root.child_.executeDouble(frameValue);
                } else {
                    Object arg0Value__ = executeChild_(frameValue);
                    arg0Value_ = RubyTypesGen.expectImplicitDouble(arg0Value__, this.childImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeBoolean1(ex.getResult());
            }
            return root.isTainted(arg0Value_);
        }

        @Override
        public boolean executeBoolean1(Object arg0Value) {
            if (RubyTypesGen.isImplicitDouble(arg0Value, this.childImplicitType)) {
                double arg0Value_ = RubyTypesGen.asImplicitDouble(arg0Value, this.childImplicitType);
                return root.isTainted(arg0Value_);
            }
            return getNext().executeBoolean1(arg0Value);
        }

        static BaseNode_ create(IsTaintedNodeGen root, Object arg0Value) {
            return new IsTainted3Node_(root, arg0Value);
        }

    }

    /**
     * Handles nil and symbols, which use isTaintedNilOrSymbol instead of reading a field.
     */
    @GeneratedBy(methodName = "isTaintedNilOrSymbol(DynamicObject)", value = IsTaintedNode.class)
    private static final class IsTaintedNilOrSymbolNode_ extends BaseNode_ {

        IsTaintedNilOrSymbolNode_(IsTaintedNodeGen root) {
            super(root, 5);
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            // executeDynamicObject throws for values of any other type, and those values go to the
            // next node.
            DynamicObject arg0Value_;
            try {
                arg0Value_ = root.child_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeBoolean1(ex.getResult());
            }
            // The guard is checked again after the read: a DynamicObject that is neither a symbol
            // nor nil is passed on, for example to IsTainted4Node_ or to the uninitialized node.
            if (!RubyGuards.isRubySymbol(arg0Value_) && !root.isNil(arg0Value_)) {
                return getNext().executeBoolean1(arg0Value_);
            }
            return root.isTaintedNilOrSymbol(arg0Value_);
        }

        @Override
        public boolean executeBoolean1(Object arg0Value) {
            if (arg0Value instanceof DynamicObject) {
                DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                if (RubyGuards.isRubySymbol(arg0Value_) || root.isNil(arg0Value_)) {
                    return root.isTaintedNilOrSymbol(arg0Value_);
                }
            }
            return getNext().executeBoolean1(arg0Value);
        }

        static BaseNode_ create(IsTaintedNodeGen root) {
            return new IsTaintedNilOrSymbolNode_(root);
        }

    }

    /**
     * Handles all other DynamicObjects by reading their taint field through the readTaintedNode
     * child.
     */
    @GeneratedBy(methodName = "isTainted(DynamicObject, ReadObjectFieldNode)", value = IsTaintedNode.class)
    private static final class IsTainted4Node_ extends BaseNode_ {

        /**
         * Created by createReadTaintedNode when this specialization is built, and adopted as a
         * child so it can specialize on its own.
         */
        @Child private ReadObjectFieldNode readTaintedNode;

        IsTainted4Node_(IsTaintedNodeGen root, ReadObjectFieldNode readTaintedNode) {
            super(root, 6);
            this.readTaintedNode = readTaintedNode;
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            DynamicObject arg0Value_;
            try {
                arg0Value_ = root.child_.executeDynamicObject(frameValue);
            } catch (UnexpectedResultException ex) {
                return getNext().executeBoolean1(ex.getResult());
            }
            // Mirrors the nil-or-symbol node: nil and symbols reaching this node are passed to the
            // next node.
            if (!RubyGuards.isRubySymbol(arg0Value_) && !root.isNil(arg0Value_)) {
                return root.isTainted(arg0Value_, this.readTaintedNode);
            }
            return getNext().executeBoolean1(arg0Value_);
        }

        @Override
        public boolean executeBoolean1(Object arg0Value) {
            if (arg0Value instanceof DynamicObject) {
                DynamicObject arg0Value_ = (DynamicObject) arg0Value;
                if (!RubyGuards.isRubySymbol(arg0Value_) && !root.isNil(arg0Value_)) {
                    return root.isTainted(arg0Value_, this.readTaintedNode);
                }
            }
            return getNext().executeBoolean1(arg0Value);
        }

        static BaseNode_ create(IsTaintedNodeGen root, ReadObjectFieldNode readTaintedNode) {
            return new IsTainted4Node_(root, readTaintedNode);
        }

    }

    /**
     * Catch-all for values no specialization accepts, answered by isTainted(Object).
     */
    @GeneratedBy(methodName = "isTainted(Object)", value = IsTaintedNode.class)
    private static final class FallbackNode_ extends BaseNode_ {

        FallbackNode_(IsTaintedNodeGen root) {
            super(root, 2147483646);
        }

        /**
         * Kept out of compiled code by TruffleBoundary. The fallback applies only when createNext
         * returns null; for a DynamicObject, createNext builds a candidate node, possibly with a
         * new read node, and discards it.
         */
        @CompilerDirectives.TruffleBoundary
        private boolean guardFallback(Object arg0Value) {
            if (!(createNext(null, arg0Value) == null)) {
                return false;
            }
            return true;
        }

        @Override
        public boolean executeBoolean0(VirtualFrame frameValue) {
            Object arg0Value_ = executeChild_(frameValue);
            // A value that some specialization would accept goes down the chain, where the
            // uninitialized node can add that specialization.
            if (guardFallback(arg0Value_)) {
                return root.isTainted(arg0Value_);
            }
            return getNext().executeBoolean1(arg0Value_);
        }

        @Override
        public boolean executeBoolean1(Object arg0Value) {
            if (guardFallback(arg0Value)) {
                return root.isTainted(arg0Value);
            }
            return getNext().executeBoolean1(arg0Value);
        }

        static BaseNode_ create(IsTaintedNodeGen root) {
            return new FallbackNode_(root);
        }

    }

}
