/*
 * Converts a Ruby value and a rounding-mode argument into a BigDecimal result, using a chain of
 * specialization nodes that rebuilds itself as new kinds of value arrive. The root node holds the
 * value and rounding-mode child nodes and one specialization head, and every execute entry point
 * hands off to that head. The chain starts as an UninitializedNode. When a value is first seen,
 * createNext tests it against its guards in a fixed order (implicit long, implicit double, Bignum,
 * normal BigDecimal, any other DynamicObject) and builds the matching node. That node calls the
 * root's matching do* method, or passes values it rejects to the next node. Values that no guard
 * accepts go to FallbackNode, and the root's valueType field, shared through each node's root
 * reference, records which primitive type the value child returned.
 */
package org.jruby.truffle.stdlib.bigdecimal;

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

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;
import org.jruby.truffle.language.SnippetNode;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;

@GeneratedBy(BigDecimalCastNode.class)
public final class BigDecimalCastNodeGen extends BigDecimalCastNode implements SpecializedNode {

    /**
     * Evaluated only on the execute0 paths, through executeValue or a typed execute; executeObject
     * and executeBigDecimal receive the value already computed.
     */
    @Child private RubyNode valueNode;
    /**
     * Always evaluated after the value child, including when a typed read fails, so the value is
     * read before the rounding mode.
     */
    @Child private RubyNode roundingModeNode;
    /**
     * Null means the value child has not been sampled yet, and Object.class means it gave a
     * non-primitive result or a typed read failed. Because it is CompilationFinal, compiled code
     * treats it as a constant.
     */
    @CompilerDirectives.CompilationFinal private Class<?> valueType;
    /**
     * Head of the specialization chain, replaced as nodes are added or merged.
     */
    @Child private BaseNode specialization;

    private BigDecimalCastNodeGen(RubyNode value, RubyNode roundingMode) {
        this.valueNode = value;
        this.roundingModeNode = roundingMode;
        // Each root gets its own uninitialized node bound back to it, and the chain grows from
        // this node on first execution.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Reflects the current head, so the reported cost changes as the chain specializes.
        return specialization.getNodeCost();
    }

    @Override
    public Object executeObject(VirtualFrame frameValue, Object value, RoundingMode roundingMode) {
        return specialization.execute1(frameValue, value, roundingMode);
    }

    @Override
    public BigDecimal executeBigDecimal(VirtualFrame frameValue, Object value, RoundingMode roundingMode) {
        // The cast at the end of BaseNode.executeBigDecimal throws ClassCastException if the
        // chosen do* method returns anything but a BigDecimal.
        return specialization.executeBigDecimal(frameValue, value, roundingMode);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization.execute0(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization.executeVoid(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // Rebinds the copied specialization nodes to the copy through setRoot, so the copy
        // evaluates its own children rather than the original's.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static BigDecimalCastNode create(RubyNode value, RubyNode roundingMode) {
        return new BigDecimalCastNodeGen(value, roundingMode);
    }

    @GeneratedBy(BigDecimalCastNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected BigDecimalCastNodeGen root;

        BaseNode(BigDecimalCastNodeGen root, int typesIndex) {
            super(typesIndex);
            this.root = root;
        }

        protected final void setRoot(Node value) {
            this.root = (BigDecimalCastNodeGen) value;
        }

        /**
         * Listed as value then roundingMode, the same order as the executeSpecialized arguments.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[] { root.valueNode, root.roundingModeNode };
        }

        public final Object acceptAndExecute(Frame frameValue, Object value, Object roundingMode) {
            return executeSpecialized((VirtualFrame) frameValue, value, roundingMode);
        }

        public abstract Object executeSpecialized(VirtualFrame frameValue, Object value, Object roundingMode);

        public Object execute1(VirtualFrame frameValue, Object value, RoundingMode roundingMode) {
            return executeSpecialized(frameValue, value, roundingMode);
        }

        public BigDecimal executeBigDecimal(VirtualFrame frameValue, Object value, RoundingMode roundingMode) {
            return (BigDecimal) execute1(frameValue, value, roundingMode);
        }

        /**
         * Evaluates the children itself: the value through executeValue, which consults valueType,
         * then the rounding mode as a plain Object.
         */
        public Object execute0(VirtualFrame frameValue) {
            Object value = this.executeValue(frameValue);
            Object roundingMode = root.roundingModeNode.execute(frameValue);
            return executeSpecialized(frameValue, value, roundingMode);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute0(frameValue);
        }

        /**
         * Order decides which specialization wins. A boxed Integer 5 passes isImplicitLong and
         * gets IntNode before the double check, and a Bignum DynamicObject gets BignumNode. A
         * DynamicObject that is neither Bignum nor BigDecimal gets OtherNode. A BigDecimal failing
         * isNormalRubyBigDecimal is also excluded by the OtherNode guard, so it returns null.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object value, Object roundingMode) {
            if (RubyTypesGen.isImplicitLong(value)) {
                // The value is passed in so IntNode can record which implicit source class it came
                // from.
                return IntNode.create(root, value);
            }
            if (RubyTypesGen.isImplicitDouble(value)) {
                return DoubleNode.create(root, value);
            }
            if (value instanceof DynamicObject) {
                DynamicObject valueDynamicObject = (DynamicObject) value;
                if (RubyGuards.isRubyBignum(valueDynamicObject)) {
                    return BignumNode.create(root);
                }
            }
            if (value instanceof DynamicObject) {
                DynamicObject valueDynamicObject = (DynamicObject) value;
                if (BigDecimalCoreMethodNode.isNormalRubyBigDecimal(valueDynamicObject)) {
                    return BigDecimalNode.create(root);
                }
            }
            if (value instanceof DynamicObject) {
                DynamicObject valueDynamicObject = (DynamicObject) value;
                if (!RubyGuards.isRubyBignum(valueDynamicObject) && !RubyGuards.isRubyBigDecimal(valueDynamicObject)) {
                    // Each OtherNode owns fresh snippet and call nodes as children, so their
                    // call-site caches are per node.
                    SnippetNode isRationalSnippet = new SnippetNode();
                    CallDispatchHeadNode numeratorCallNode = CallDispatchHeadNode.createMethodCall();
                    CallDispatchHeadNode denominatorCallNode = CallDispatchHeadNode.createMethodCall();
                    CallDispatchHeadNode toFCallNode = CallDispatchHeadNode.createMethodCall();
                    return OtherNode.create(root, isRationalSnippet, numeratorCallNode, denominatorCallNode, toFCallNode);
                }
            }
            // Null means no specialization matches; guardFallback relies on this.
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

        /**
         * On the first call (null) it runs the generic execute and records Double, Integer or Long
         * as the matching primitive class, otherwise Object. For example, a first result of
         * Integer 3 sets int.class, so later calls use executeInteger. If such a read throws
         * UnexpectedResultException carrying a Long, valueType becomes Object.class, the boxed
         * result is returned, and every later call uses the generic execute.
         */
        protected final Object executeValue(Frame frameValue) {
            Class<?> clazz = root.valueType;
            try {
                if (clazz == double.class) {
                    return root.valueNode.executeDouble((VirtualFrame) frameValue);
                } else if (clazz == int.class) {
                    return root.valueNode.executeInteger((VirtualFrame) frameValue);
                } else if (clazz == long.class) {
                    return root.valueNode.executeLong((VirtualFrame) frameValue);
                } else if (clazz == null) {
                    // Leaves compiled code before the CompilationFinal field is changed.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // Set before execute runs, so the finally block stores Object.class if execute
                    // throws.
                    clazz = Object.class;
                    try {
                        Object result = root.valueNode.execute((VirtualFrame) frameValue);
                        if (result instanceof Double) {
                            clazz = double.class;
                        } else if (result instanceof Integer) {
                            clazz = int.class;
                        } else if (result instanceof Long) {
                            clazz = long.class;
                        } else {
                            clazz = Object.class;
                        }
                        return result;
                    } finally {
                        root.valueType = clazz;
                    }
                } else {
                    return root.valueNode.execute((VirtualFrame) frameValue);
                }
            } catch (UnexpectedResultException ex) {
                root.valueType = Object.class;
                return ex.getResult();
            }
        }

    }

    @GeneratedBy(BigDecimalCastNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(BigDecimalCastNodeGen root) {
            // Integer.MAX_VALUE keeps this node at the end of the chain; executing it calls
            // uninitialized(), which builds and inserts a node for the current value.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object value, Object roundingMode) {
            return uninitialized(frameValue, value, roundingMode);
        }

        static BaseNode create(BigDecimalCastNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(BigDecimalCastNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(BigDecimalCastNodeGen root) {
            // Index 0 places it at the head, where it only forwards to the next node.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object value, Object roundingMode) {
            // Merges each new specialization into the existing chain instead of replacing it.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, value, roundingMode));
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object value, Object roundingMode) {
            return getNext().executeSpecialized(frameValue, value, roundingMode);
        }

        static BaseNode create(BigDecimalCastNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    @GeneratedBy(methodName = "doInt(long, Object)", value = BigDecimalCastNode.class)
    private static final class IntNode extends BaseNode {

        /**
         * Records the Java class the implicit long came from; isSame compares it, so IntNodes for
         * int and long sources stay distinct.
         */
        private final Class<?> valueImplicitType;

        IntNode(BigDecimalCastNodeGen root, Object value) {
            super(root, 1);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(value);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.valueImplicitType == ((IntNode) other).valueImplicitType;
        }

        /**
         * If the typed read fails, the exception's result goes down the chain with the rounding
         * mode evaluated at that point, so nothing is evaluated twice.
         */
        @Override
        public Object execute0(VirtualFrame frameValue) {
            long value;
            try {
                if (this.valueImplicitType == long.class) {
                    value = root.valueNode.executeLong(frameValue);
                } else if (this.valueImplicitType == int.class) {
                    // The int is promoted so doInt always receives a long.
                    value = RubyTypes.promoteToLong(root.valueNode.executeInteger(frameValue));
                } else {
                    // For other source classes, expectImplicitLong converts the generic result or
                    // throws UnexpectedResultException, which leads into the catch below.
                    Object valueObject = this.executeValue(frameValue);
                    value = RubyTypesGen.expectImplicitLong(valueObject, this.valueImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object roundingModeValue = root.roundingModeNode.execute(frameValue);
                return getNext().executeSpecialized(frameValue, ex.getResult(), roundingModeValue);
            }
            Object roundingMode = root.roundingModeNode.execute(frameValue);
            return this.root.doInt(value, roundingMode);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object value, Object roundingMode) {
            // Matches only values of the recorded source class; any other value is passed to the
            // next node.
            if (RubyTypesGen.isImplicitLong(value, this.valueImplicitType)) {
                long typedValue = RubyTypesGen.asImplicitLong(value, this.valueImplicitType);
                return this.root.doInt(typedValue, roundingMode);
            }
            return getNext().executeSpecialized(frameValue, value, roundingMode);
        }

        static BaseNode create(BigDecimalCastNodeGen root, Object value) {
            return new IntNode(root, value);
        }

    }

    @GeneratedBy(methodName = "doDouble(double, Object)", value = BigDecimalCastNode.class)
    private static final class DoubleNode extends BaseNode {

        private final Class<?> valueImplicitType;

        DoubleNode(BigDecimalCastNodeGen root, Object value) {
            super(root, 2);
            // Same scheme as IntNode, keyed on the class the implicit double came from.
            this.valueImplicitType = RubyTypesGen.getImplicitDoubleClass(value);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.valueImplicitType == ((DoubleNode) other).valueImplicitType;
        }

        @Override
        public Object execute0(VirtualFrame frameValue) {
            double value;
            try {
                // Only a double source has a direct typed read; other classes go through
                // executeValue and expectImplicitDouble.
                if (this.valueImplicitType == double.class) {
                    value = root.valueNode.executeDouble(frameValue);
                } else {
                    Object valueObject = this.executeValue(frameValue);
                    value = RubyTypesGen.expectImplicitDouble(valueObject, this.valueImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                Object roundingModeValue = root.roundingModeNode.execute(frameValue);
                return getNext().executeSpecialized(frameValue, ex.getResult(), roundingModeValue);
            }
            Object roundingMode = root.roundingModeNode.execute(frameValue);
            return this.root.doDouble(value, roundingMode);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object value, Object roundingMode) {
            if (RubyTypesGen.isImplicitDouble(value, this.valueImplicitType)) {
                double typedValue = RubyTypesGen.asImplicitDouble(value, this.valueImplicitType);
                return this.root.doDouble(typedValue, roundingMode);
            }
            return getNext().executeSpecialized(frameValue, value, roundingMode);
        }

        static BaseNode create(BigDecimalCastNodeGen root, Object value) {
            return new DoubleNode(root, value);
        }

    }

    @GeneratedBy(methodName = "doBignum(DynamicObject, Object)", value = BigDecimalCastNode.class)
    private static final class BignumNode extends BaseNode {

        BignumNode(BigDecimalCastNodeGen root) {
            // Holds no cached state, so its guard is rechecked on every execution.
            super(root, 3);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object value, Object roundingMode) {
            if (value instanceof DynamicObject) {
                DynamicObject valueDynamicObject = (DynamicObject) value;
                if (RubyGuards.isRubyBignum(valueDynamicObject)) {
                    return this.root.doBignum(valueDynamicObject, roundingMode);
                }
            }
            return getNext().executeSpecialized(frameValue, value, roundingMode);
        }

        static BaseNode create(BigDecimalCastNodeGen root) {
            return new BignumNode(root);
        }

    }

    @GeneratedBy(methodName = "doBigDecimal(DynamicObject, Object)", value = BigDecimalCastNode.class)
    private static final class BigDecimalNode extends BaseNode {

        BigDecimalNode(BigDecimalCastNodeGen root) {
            super(root, 4);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object value, Object roundingMode) {
            if (value instanceof DynamicObject) {
                DynamicObject valueDynamicObject = (DynamicObject) value;
                // BigDecimal objects failing this guard are skipped here and by OtherNode, so they
                // end at FallbackNode.
                if (BigDecimalCoreMethodNode.isNormalRubyBigDecimal(valueDynamicObject)) {
                    return this.root.doBigDecimal(valueDynamicObject, roundingMode);
                }
            }
            return getNext().executeSpecialized(frameValue, value, roundingMode);
        }

        static BaseNode create(BigDecimalCastNodeGen root) {
            return new BigDecimalNode(root);
        }

    }

    @GeneratedBy(methodName = "doOther(VirtualFrame, DynamicObject, Object, SnippetNode, CallDispatchHeadNode, CallDispatchHeadNode, CallDispatchHeadNode)", value = BigDecimalCastNode.class)
    private static final class OtherNode extends BaseNode {

        @Child private SnippetNode isRationalSnippet;
        @Child private CallDispatchHeadNode numeratorCallNode;
        @Child private CallDispatchHeadNode denominatorCallNode;
        @Child private CallDispatchHeadNode toFCallNode;

        OtherNode(BigDecimalCastNodeGen root, SnippetNode isRationalSnippet, CallDispatchHeadNode numeratorCallNode, CallDispatchHeadNode denominatorCallNode, CallDispatchHeadNode toFCallNode) {
            super(root, 5);
            this.isRationalSnippet = isRationalSnippet;
            this.numeratorCallNode = numeratorCallNode;
            this.denominatorCallNode = denominatorCallNode;
            this.toFCallNode = toFCallNode;
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object value, Object roundingMode) {
            if (value instanceof DynamicObject) {
                DynamicObject valueDynamicObject = (DynamicObject) value;
                // Excludes Bignums and all BigDecimals, so a BigDecimal rejected by BigDecimalNode
                // does not land here.
                if (!RubyGuards.isRubyBignum(valueDynamicObject) && !RubyGuards.isRubyBigDecimal(valueDynamicObject)) {
                    // Passes its own child nodes to doOther so their caches persist across calls.
                    return this.root.doOther(frameValue, valueDynamicObject, roundingMode, this.isRationalSnippet, this.numeratorCallNode, this.denominatorCallNode, this.toFCallNode);
                }
            }
            return getNext().executeSpecialized(frameValue, value, roundingMode);
        }

        static BaseNode create(BigDecimalCastNodeGen root, SnippetNode isRationalSnippet, CallDispatchHeadNode numeratorCallNode, CallDispatchHeadNode denominatorCallNode, CallDispatchHeadNode toFCallNode) {
            return new OtherNode(root, isRationalSnippet, numeratorCallNode, denominatorCallNode, toFCallNode);
        }

    }

    @GeneratedBy(methodName = "doBigDecimalFallback(Object, Object)", value = BigDecimalCastNode.class)
    private static final class FallbackNode extends BaseNode {

        FallbackNode(BigDecimalCastNodeGen root) {
            // One below Integer.MAX_VALUE, so it sits after every specific specialization (indices
            // 1 to 5) and before the uninitialized tail.
            super(root, 2147483646);
        }

        @CompilerDirectives.TruffleBoundary
        private boolean guardFallback(Object value, Object roundingMode) {
            return createNext(null, value, roundingMode) == null;
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object value, Object roundingMode) {
            if ((this.guardFallback(value, roundingMode))) {
                // Reached only for values createNext rejects, such as an object that is neither a
                // DynamicObject nor an implicit long or double.
                return this.root.doBigDecimalFallback(value, roundingMode);
            }
            return getNext().executeSpecialized(frameValue, value, roundingMode);
        }

        static BaseNode create(BigDecimalCastNodeGen root) {
            return new FallbackNode(root);
        }

    }

}
