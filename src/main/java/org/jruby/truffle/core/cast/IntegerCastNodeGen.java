/*
 * Casts the result of a child expression to a Java int by routing every execution through a chain
 * of specialization nodes that starts in the specialization field. The first value reaches the
 * uninitialized node. createNext then chooses a node for int values or a node for long values
 * within int range. When createNext returns null, a fallback node that calls doBasicObject is used
 * instead. Each installed node handles the values it accepts and hands the rest to getNext(), so
 * the chain can grow and gain a polymorphic head. The shared valueType field records the first
 * result type of the child, so executeChild can call typed execute methods later.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(IntegerCastNode.class)
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class IntegerCastNodeGen extends IntegerCastNode implements SpecializedNode {

    /**
     * The expression whose result is cast. The specialization machinery sees it through
     * getSuppliedChildren.
     */
    @Child private RubyNode valueNode;
    /**
     * Head of the specialization chain. Each execute entry point delegates here, and this field is
     * replaced as the chain rewrites itself.
     */
    @Child private BaseNode specialization;
    /**
     * Null until the first executeChild, then int.class, long.class or Object.class. Because it is
     * CompilationFinal, compiled code treats it as a constant, so the first write happens after
     * invalidation.
     */
    @CompilerDirectives.CompilationFinal private Class<?> valueType;

    private IntegerCastNodeGen(RubyNode value) {
        this.valueNode = value;
        // The chain starts uninitialized so that the first value, whatever its type, triggers
        // specialization.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // The reported cost follows the current chain state, so it changes as specializations are
        // installed.
        return specialization.getNodeCost();
    }

    @Override
    public int executeCastInt(Object yieldedValue) {
        // Casts a value that has already been computed, without evaluating valueNode.
        return specialization.executeIntValue(yieldedValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization.execute(frameValue);
    }

    @Override
    public int executeInteger(VirtualFrame frameValue) {
        return specialization.executeIntFrame(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // The copied tree's chain nodes still point at the old root; updateRoot re-points them
        // through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static IntegerCastNode create(RubyNode value) {
        return new IntegerCastNodeGen(value);
    }

    @GeneratedBy(IntegerCastNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back-reference to the owning node, used to reach valueNode, valueType and the do* cast
         * methods. It must be re-pointed whenever the tree is copied.
         */
        @CompilerDirectives.CompilationFinal protected IntegerCastNodeGen root;

        BaseNode(IntegerCastNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node newRoot) {
            this.root = (IntegerCastNodeGen) newRoot;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[]{root.valueNode};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object arg0Value) {
            // The frame is ignored because the cast depends only on the value.
            return executeIntValue(arg0Value);
        }

        public abstract int executeIntValue(Object value1);

        public Object execute(VirtualFrame frameValue) {
            Object value = executeChild(frameValue);
            return this.executeIntValue(value);
        }

        public int executeIntFrame(VirtualFrame frameValue) {
            // The boxed Integer returned by execute is unboxed here. Subclasses that can produce
            // an int directly override this.
            return (int) this.execute(frameValue);
        }

        public void executeVoid(VirtualFrame frameValue) {
            this.executeIntFrame(frameValue);
        }

        protected final SpecializationNode createNext(Frame frame, Object arg0Value) {
            // The int test comes first, and a long qualifies only within int range. For example,
            // 5L gets a LongFixnumNode, but 3000000000L exceeds 2147483647, so null is returned
            // and the fallback takes it.
            if (RubyTypesGen.isImplicitInteger(arg0Value)) {
                return IntegerFixnumNode.create(root, arg0Value);
            }
            if (RubyTypesGen.isImplicitLong(arg0Value)) {
                long arg0Value_ = (long) RubyTypesGen.asImplicitLong(arg0Value);
                if (arg0Value_ >= Integer.MIN_VALUE && arg0Value_ <= Integer.MAX_VALUE) {
                    return LongFixnumNode.create(root, arg0Value);
                }
            }
            return null;
        }

        protected final SpecializationNode createFallback() {
            return FallbackNode.create(root);
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

        // Executes the child, remembering the first observed result type to speculate on it later
        protected final Object executeChild(Frame frame) {
            Class<?> type = root.valueType;
            try {
                if (type == int.class) {
                    return root.valueNode.executeInteger((VirtualFrame) frame);
                } else if (type == long.class) {
                    return root.valueNode.executeLong((VirtualFrame) frame);
                } else if (type == null) {
                    // The first run changes valueType, which compiled code assumed was constant,
                    // so it must leave compiled code and invalidate it.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> newType = Object.class;
                    try {
                        Object value = root.valueNode.execute((VirtualFrame) frame);
                        if (value instanceof Integer) {
                            newType = int.class;
                        } else if (value instanceof Long) {
                            newType = long.class;
                        } else {
                            newType = Object.class;
                        }
                        return value;
                    } finally {
                        // Runs even if the child throws. In that case newType is still
                        // Object.class and later runs use the generic execute.
                        root.valueType = newType;
                    }
                } else {
                    return root.valueNode.execute((VirtualFrame) frame);
                }
            } catch (UnexpectedResultException ex) {
                // The child produced a type other than the one speculated on. valueType is widened
                // to Object permanently, and the actual result carried by the exception is used.
                root.valueType = Object.class;
                return ex.getResult();
            }
        }

    }

    @GeneratedBy(IntegerCastNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(IntegerCastNodeGen root) {
            // The index orders nodes in the chain: polymorphic 0, int 1, long 2, fallback
            // Integer.MAX_VALUE - 1, and uninitialized Integer.MAX_VALUE, which is last.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public int executeIntValue(Object arg0Value) {
            // Installs a specialization for this value and returns its result. No frame is
            // available on this value-only path.
            return (int) uninitialized(null, arg0Value);
        }

        @Override
        public int executeIntFrame(VirtualFrame frameValue) {
            // The child is evaluated first so that the specialization decision sees the real
            // value.
            Object arg0Value = executeChild(frameValue);
            return (int) uninitialized(frameValue, arg0Value);
        }

        static BaseNode create(IntegerCastNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(IntegerCastNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(IntegerCastNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arg0Value) {
            // Once the chain is polymorphic, new nodes are merged into it rather than replacing
            // it.
            return polymorphicMerge(newNode, super.merge(newNode, frame, arg0Value));
        }

        @Override
        public int executeIntValue(Object arg0Value) {
            BaseNode next_ = this.getNext();
            // The polymorphic head handles no case itself; it forwards to the first real node in
            // the chain.
            return (int) next_.executeIntValue(arg0Value);
        }

        @Override
        public int executeIntFrame(VirtualFrame frameValue) {
            Object arg0Value = executeChild(frameValue);
            BaseNode next_ = this.getNext();
            return (int) next_.executeIntValue(arg0Value);
        }

        static BaseNode create(IntegerCastNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    @GeneratedBy(methodName = "doIntegerFixnum(int)", value = IntegerCastNode.class)
    private static final class IntegerFixnumNode extends BaseNode {

        /**
         * The implicit source class of the value that created this node. Only values of that same
         * representation match here.
         */
        private final Class<?> valueImplicitType;

        IntegerFixnumNode(IntegerCastNodeGen root, Object arg0Value) {
            super(root, 1);
            this.valueImplicitType = RubyTypesGen.getImplicitIntegerClass(arg0Value);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Nodes with different source classes count as distinct, so several of them can
            // coexist in the chain.
            return super.isSame(other) && valueImplicitType == ((IntegerFixnumNode) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeIntFrame(frameValue);
        }

        @Override
        public int executeIntValue(Object arg0Value) {
            if (RubyTypesGen.isImplicitInteger(arg0Value, valueImplicitType)) {
                int arg0Value_ = RubyTypesGen.asImplicitInteger(arg0Value, valueImplicitType);
                return this.root.doIntegerFixnum(arg0Value_);
            }
            BaseNode next_ = this.getNext();
            return (int) next_.executeIntValue(arg0Value);
        }

        @Override
        public int executeIntFrame(VirtualFrame frameValue) {
            try {
                int arg0Value;
                if (valueImplicitType == int.class) {
                    // A typed read avoids boxing. If the child yields something else, it throws
                    // UnexpectedResultException carrying that value.
                    arg0Value = root.valueNode.executeInteger(frameValue);
                } else {
                    Object arg0Value_ = executeChild(frameValue);
                    arg0Value = RubyTypesGen.expectImplicitInteger(arg0Value_, valueImplicitType);
                }
                return this.root.doIntegerFixnum(arg0Value);
            } catch (UnexpectedResultException ex) {
                // A value of any other type continues down the chain.
                return (int) getNext().executeIntValue(ex.getResult());
            }
        }

        static BaseNode create(IntegerCastNodeGen root, Object arg0Value) {
            return new IntegerFixnumNode(root, arg0Value);
        }

    }

    @GeneratedBy(methodName = "doLongFixnum(long)", value = IntegerCastNode.class)
    private static final class LongFixnumNode extends BaseNode {

        private final Class<?> valueImplicitType;

        LongFixnumNode(IntegerCastNodeGen root, Object arg0Value) {
            super(root, 2);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(arg0Value);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && valueImplicitType == ((LongFixnumNode) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            return executeIntFrame(frameValue);
        }

        @Override
        public int executeIntValue(Object arg0Value) {
            if (RubyTypesGen.isImplicitLong(arg0Value, valueImplicitType)) {
                long arg0Value_ = RubyTypesGen.asImplicitLong(arg0Value, valueImplicitType);
                // The range check is repeated because this node accepts any long-like value. For
                // example, 3000000000L fails it and goes to the next node.
                if (arg0Value_ >= Integer.MIN_VALUE && arg0Value_ <= Integer.MAX_VALUE) {
                    return this.root.doLongFixnum(arg0Value_);
                }
            }
            BaseNode next_ = this.getNext();
            return (int) next_.executeIntValue(arg0Value);
        }

        @Override
        public int executeIntFrame(VirtualFrame frameValue) {
            try {
                long arg0Value;
                if (valueImplicitType == long.class) {
                    arg0Value = root.valueNode.executeLong(frameValue);
                } else if (valueImplicitType == int.class) {
                    // A child that produces an int is widened to long so that the same range check
                    // and doLongFixnum apply.
                    arg0Value = RubyTypes.promoteToLong(root.valueNode.executeInteger(frameValue));
                } else {
                    Object arg0Value_ = executeChild(frameValue);
                    arg0Value = RubyTypesGen.expectImplicitLong(arg0Value_, valueImplicitType);
                }
                if (arg0Value >= Integer.MIN_VALUE && arg0Value <= Integer.MAX_VALUE) {
                    return this.root.doLongFixnum(arg0Value);
                }
                // An out-of-range long is passed on boxed, typically reaching the fallback.
                return (int) getNext().executeIntValue(arg0Value);
            } catch (UnexpectedResultException ex) {
                return (int) getNext().executeIntValue(ex.getResult());
            }
        }

        static BaseNode create(IntegerCastNodeGen root, Object arg0Value) {
            return new LongFixnumNode(root, arg0Value);
        }

    }

    @GeneratedBy(methodName = "doBasicObject(Object)", value = IntegerCastNode.class)
    private static final class FallbackNode extends BaseNode {

        FallbackNode(IntegerCastNodeGen root) {
            super(root, Integer.MAX_VALUE - 1);
        }

        @CompilerDirectives.TruffleBoundary
        private boolean guardFallback(Object arg0Value) {
            return createNext(null, arg0Value) == null;
        }

        @Override
        public int executeIntValue(Object arg0Value) {
            if (!(guardFallback(arg0Value))) {
                // A value that a specialization could handle is passed on, so the fallback never
                // shadows those cases.
                return (int) getNext().executeIntValue(arg0Value);
            }
            return this.root.doBasicObject(arg0Value);
        }

        @Override
        public int executeIntFrame(VirtualFrame frameValue) {
            Object arg0Value = executeChild(frameValue);
            if (!(guardFallback(arg0Value))) {
                return (int) getNext().executeIntValue(arg0Value);
            }
            return this.root.doBasicObject(arg0Value);
        }

        static BaseNode create(IntegerCastNodeGen root) {
            return new FallbackNode(root);
        }

    }
}
