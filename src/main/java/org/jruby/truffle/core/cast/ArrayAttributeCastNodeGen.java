/*
 * Converts the value produced by the child node into an int-oriented result, picking a handler by
 * the value's runtime type: int, long or double (each split by the superclass's inBounds test),
 * Bignum, Range, NotProvided, other objects coerced through a ToIntNode, and a catch-all. The root
 * node delegates every execute call to a chain of specialization nodes hanging off the
 * specialization field. The chain starts as a single UninitializedNode_, which builds matching
 * nodes through createNext as new value types arrive. Each chain node tests its own guard and
 * otherwise passes the value to getNext(). All chain nodes share the root's valueType cache, which
 * decides how the child is evaluated.
 */
package org.jruby.truffle.core.cast;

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

import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyTypes;
import org.jruby.truffle.language.RubyTypesGen;

// DO NOT MODIFY: Generated code

@GeneratedBy(ArrayAttributeCastNode.class)
public final class ArrayAttributeCastNodeGen extends ArrayAttributeCastNode implements SpecializedNode {

    /**
     * Child whose result is cast; executeValue_ and the typed readers choose between its typed and
     * generic execute methods according to valueType.
     */
    @Child private RubyNode value;
    /**
     * Stays null until the child is first evaluated; it then becomes double, int, long or Object.
     * It only moves from null to a type, or from a primitive type to Object, and once Object it
     * never changes again.
     */
    @CompilerDirectives.CompilationFinal private Class<?> valueType;
    /**
     * Head of the specialization chain; every execute method on this class forwards here, so it
     * must be set before the node runs.
     */
    @Child private BaseNode_ specialization;

    private ArrayAttributeCastNodeGen(String indexName, RubyNode value) {
        super(indexName);

        this.value = value;
        // The chain starts uninitialized, so the first execution evaluates the child and installs
        // the first real specialization for whatever type arrives.
        this.specialization = UninitializedNode_.create(this);
    }

    /**
     * Reports the cost of the current chain head, so cost queries reflect how far the node has
     * specialized rather than this fixed wrapper.
     */
    @Override
    public NodeCost getCost() {
        return specialization.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization.execute(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        specialization.executeVoid(frameValue);
    }

    /**
     * Throws UnexpectedResultException carrying the real result when the chosen specialization
     * does not produce an Integer, so the caller still receives the value.
     */
    @Override
    public int executeInteger(VirtualFrame frameValue)
                    throws UnexpectedResultException {
        return specialization.executeInt(frameValue);
    }

    /**
     * Exposes the chain head to the specialization machinery, which rewrites it as new types are
     * seen.
     */
    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // After copying, updateRoot re-points the copied chain's root fields (through setRoot) at
        // the copy, so the copy never reads the original node's child or valueType.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Unboxes an Integer result; any other object, including null, is thrown inside
     * UnexpectedResultException so typed callers can fall back to the boxed value.
     */
    private static int expectInteger(Object value) throws UnexpectedResultException {
        if (value instanceof Integer) {
            return ((Integer) value).intValue();
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    /**
     * Sole factory, since the constructor is private; indexName is passed unchanged to the
     * superclass.
     */
    public static ArrayAttributeCastNode create(String indexName, RubyNode value) {
        return new ArrayAttributeCastNodeGen(indexName, value);
    }

    @GeneratedBy(ArrayAttributeCastNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected ArrayAttributeCastNodeGen root;

        /**
         * index orders nodes in the chain: PolymorphicNode_ is 0, the specializations are 1 to 9
         * in the order createNext tests them, the fallback is Integer.MAX_VALUE - 1 and the
         * uninitialized node is Integer.MAX_VALUE, so those two sit last.
         */
        BaseNode_(ArrayAttributeCastNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ArrayAttributeCastNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.value};
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object value) {
            return execute_((VirtualFrame) frame, value);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object value);

        /**
         * Evaluates the child exactly once and then runs the guards on that single result, so side
         * effects of the child are never repeated while falling through the chain.
         */
        public Object execute(VirtualFrame frameValue) {
            Object value = executeValue_(frameValue);
            return execute_(frameValue, value);
        }

        public void executeVoid(VirtualFrame frameValue) {
            // Performs the full cast and drops the result, so the child's evaluation and any
            // coercion still take place.
            execute(frameValue);
        }

        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            // Default int path for nodes without a typed fast path: the boxed result must be an
            // Integer, or the caller receives it through UnexpectedResultException.
            return expectInteger(execute(frameValue));
        }

        /**
         * Picks the specialization node for a newly seen value and returns null when none applies,
         * which selects the fallback. The order matters: implicit int is tested before implicit
         * long, so a value convertible to both gets IntegerFixnumNode_. A long goes to
         * LongFixnumNode_ when inBounds passes and to LongFixnumOutOfBoundsNode_ otherwise;
         * doubles are split the same way.
         */
        protected final SpecializationNode createNext(Frame frame, Object value) {
            if (RubyTypesGen.isImplicitInteger(value)) {
                return IntegerFixnumNode_.create(root, value);
            } else if (RubyTypesGen.isImplicitLong(value)) {
                long longValue = RubyTypesGen.asImplicitLong(value);
                if (inBounds( longValue )) {
                    return LongFixnumNode_.create(root, value);
                } else {
                    return LongFixnumOutOfBoundsNode_.create(root, value);
                }
            } else if (RubyTypesGen.isImplicitDouble(value)) {
                double doubleValue = RubyTypesGen.asImplicitDouble(value);
                if (inBounds( doubleValue )) {
                    return DoubleNode_.create(root, value);
                } else {
                    return DoubleOutOfBoundsNode_.create(root, value);
                }
            } else if (value instanceof DynamicObject) {
                DynamicObject dynValue = (DynamicObject) value;
                if (RubyGuards.isRubyBignum(dynValue)) {
                    return BignumNode_.create(root);
                }
            }
            // A DynamicObject that is not a Bignum drops out of the chain above and is tested
            // here, then against the coerce guard below.
            if (value instanceof DynamicObject) {
                DynamicObject dynValue = (DynamicObject) value;
                if (RubyGuards.isRubyRange(dynValue)) {
                    return PassThroughRangeNode_.create(root);
                }
            }
            if (value instanceof NotProvided) {
                return PassThroughNotProvidedNode_.create(root);
            }
            if (value instanceof DynamicObject) {
                DynamicObject dynValue = (DynamicObject) value;
                // Coercion takes only DynamicObjects that none of the earlier type guards accept,
                // so the same object is never routed to two specializations.
                if (!RubyGuards.isInteger(dynValue) && !RubyGuards.isLong(dynValue) && !RubyGuards.isDouble(dynValue) && !RubyGuards.isRubyBignum(dynValue) && !RubyGuards.isRubyRange(dynValue)) {
                    // Each CoerceNode_ gets its own ToIntNode child, created here when the
                    // specialization is installed.
                    ToIntNode toIntNode = ToIntNode.create();
                    {
                        return CoerceNode_.create(root, toIntNode);
                    }
                }
            }
            // No specialization matched; a null here is what FallbackNode_.guardFallback uses to
            // decide it should handle the value.
            return null;
        }

        protected final SpecializationNode createFallback() {
            return FallbackNode_.create(root);
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        /**
         * next is typed in the superclass; every node in this chain is a BaseNode_, so the cast
         * holds.
         */
        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

        /**
         * Reads the child as a long by the implicit type recorded when the node was created: a
         * long is read directly, an int is read typed and widened with promoteToLong, and anything
         * else is read generically and converted by expectImplicitLong, which throws
         * UnexpectedResultException when the value does not fit that type.
         */
        protected final long executeValueLong_(Frame frameValue, Class<?> valueImplicitType) throws UnexpectedResultException {
            if (valueImplicitType == long.class) {
                return root.value.executeLong((VirtualFrame)frameValue);
            } else if (valueImplicitType == int.class) {
                return RubyTypes.promoteToLong(root.value.executeInteger((VirtualFrame)frameValue));
            } else {
                Object value = executeValue_(frameValue);
                return RubyTypesGen.expectImplicitLong(value, valueImplicitType);
            }
        }

        /**
         * Evaluates the child by the recorded valueType. A typed read is used for double, int and
         * long, and a generic read for Object. The first call with a null type records the type of
         * the result.
         */
        protected final Object executeValue_(Frame frameValue) {
            final Class<?> valueType = root.valueType;
            try {
                if (valueType == double.class) {
                    return root.value.executeDouble((VirtualFrame)frameValue);
                } else if (valueType == int.class) {
                    return root.value.executeInteger((VirtualFrame)frameValue);
                } else if (valueType == long.class) {
                    return root.value.executeLong((VirtualFrame)frameValue);
                } else if (valueType == null) {
                    // valueType is compilation-final, so compiled code that assumed the old null
                    // is discarded before the field is written.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    // Starts as Object so the finally block records Object if the child throws
                    // before a type is known.
                    Class<?> newType = Object.class;
                    try {
                        Object result = root.value.execute((VirtualFrame)frameValue);
                        if (result instanceof Double) {
                            newType = double.class;
                        } else if (result instanceof Integer) {
                            newType = int.class;
                        } else if (result instanceof Long) {
                            newType = long.class;
                        } else {
                            newType = Object.class;
                        }
                        return result;
                    } finally {
                        root.valueType = newType;
                    }
                } else {
                    return root.value.execute((VirtualFrame)frameValue);
                }
            } catch (UnexpectedResultException ex) {
                root.valueType = Object.class;
                return ex.getResult();
            }
        }

    }

    @GeneratedBy(ArrayAttributeCastNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ArrayAttributeCastNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            // Evaluates the child, specializes on the value, and requires the resulting object to
            // be an Integer.
            Object value = executeValue_(frameValue);
            return expectInteger(uninitialized(frameValue, value));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object value) {
            return uninitialized(frameValue, value);
        }

        static BaseNode_ create(ArrayAttributeCastNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(ArrayAttributeCastNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ArrayAttributeCastNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value) {
            // Merges a newly created node into the existing chain with polymorphic handling
            // instead of replacing the whole chain.
            return polymorphicMerge(newNode, super.merge(newNode, frame, value));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object value) {
            return getNext().execute_(frameValue, value);
        }

        static BaseNode_ create(ArrayAttributeCastNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "doIntegerFixnum(int)", value = ArrayAttributeCastNode.class)
    private static final class IntegerFixnumNode_ extends BaseNode_ {

        /**
         * Source class the int was converted from when this node was built; it fixes which read
         * path executeInt uses.
         */
        private final Class<?> valueImplicitType;

        IntegerFixnumNode_(ArrayAttributeCastNodeGen root, Object value) {
            super(root, 1);
            this.valueImplicitType = RubyTypesGen.getImplicitIntegerClass(value);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Two nodes of this kind count as duplicates only when they convert from the same
            // source class, so each source type can get its own node.
            return super.isSame(other) && valueImplicitType == ((IntegerFixnumNode_) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            try {
                return executeInt(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            int intValue;
            try {
                // When the source type is int, a typed child read avoids boxing. Otherwise the
                // generic value is read and converted, and a failed conversion throws.
                if (valueImplicitType == int.class) {
                    intValue = root.value.executeInteger(frameValue);
                } else {
                    Object objValue = executeValue_(frameValue);
                    intValue = RubyTypesGen.expectImplicitInteger(objValue, valueImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                // The value was not of this node's type, so the actual value continues down the
                // chain, and the result must still be an Integer.
                return expectInteger(getNext().execute_(frameValue, ex.getResult()));
            }
            return root.doIntegerFixnum(intValue);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object value) {
            // Guard on an already-evaluated value: it must convert from the same source class this
            // node was built for.
            if (RubyTypesGen.isImplicitInteger(value, valueImplicitType)) {
                int intValue = RubyTypesGen.asImplicitInteger(value, valueImplicitType);
                return root.doIntegerFixnum(intValue);
            }
            return getNext().execute_(frameValue, value);
        }

        static BaseNode_ create(ArrayAttributeCastNodeGen root, Object value) {
            return new IntegerFixnumNode_(root, value);
        }

    }

    @GeneratedBy(methodName = "doLongFixnum(long)", value = ArrayAttributeCastNode.class)
    private static final class LongFixnumNode_ extends BaseNode_ {

        private final Class<?> valueImplicitType;

        LongFixnumNode_(ArrayAttributeCastNodeGen root, Object value) {
            super(root, 2);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(value);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && valueImplicitType == ((LongFixnumNode_) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            try {
                return executeInt(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            long longValue;
            try {
                // Reads the child as a long by the recorded source class; if the child yields
                // another type, that value continues down the chain.
                longValue = executeValueLong_(frameValue, valueImplicitType);
            } catch (UnexpectedResultException ex) {
                return expectInteger(getNext().execute_(frameValue, ex.getResult()));
            }
            if (inBounds( longValue )) {
                return root.doLongFixnum(longValue);
            }
            // The long failed inBounds; it is boxed and passed to the next node, whose result must
            // be an Integer.
            return expectInteger(getNext().execute_(frameValue, longValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object value) {
            if (RubyTypesGen.isImplicitLong(value, valueImplicitType)) {
                long longValue = RubyTypesGen.asImplicitLong(value, valueImplicitType);
                if (inBounds( longValue )) {
                    return root.doLongFixnum(longValue);
                }
            }
            return getNext().execute_(frameValue, value);
        }

        static BaseNode_ create(ArrayAttributeCastNodeGen root, Object value) {
            return new LongFixnumNode_(root, value);
        }

    }

    @GeneratedBy(methodName = "doLongFixnumOutOfBounds(long)", value = ArrayAttributeCastNode.class)
    private static final class LongFixnumOutOfBoundsNode_ extends BaseNode_ {

        private final Class<?> valueImplicitType;

        LongFixnumOutOfBoundsNode_(ArrayAttributeCastNodeGen root, Object value) {
            super(root, 3);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(value);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && valueImplicitType == ((LongFixnumOutOfBoundsNode_) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            try {
                return executeInt(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            long longValue;
            try {
                longValue = executeValueLong_(frameValue, valueImplicitType);
            } catch (UnexpectedResultException ex) {
                return expectInteger(getNext().execute_(frameValue, ex.getResult()));
            }
            if (!inBounds( longValue )) {
                return root.doLongFixnumOutOfBounds(longValue);
            }
            // An in-bounds long reached this node, so it moves down the chain toward
            // LongFixnumNode_.
            return expectInteger(getNext().execute_(frameValue, longValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object value) {
            if (RubyTypesGen.isImplicitLong(value, valueImplicitType)) {
                long longValue = RubyTypesGen.asImplicitLong(value, valueImplicitType);
                if (!inBounds( longValue )) {
                    return root.doLongFixnumOutOfBounds(longValue);
                }
            }
            return getNext().execute_(frameValue, value);
        }

        static BaseNode_ create(ArrayAttributeCastNodeGen root, Object value) {
            return new LongFixnumOutOfBoundsNode_(root, value);
        }

    }

    @GeneratedBy(methodName = "doDouble(double)", value = ArrayAttributeCastNode.class)
    private static final class DoubleNode_ extends BaseNode_ {

        private final Class<?> valueImplicitType;

        DoubleNode_(ArrayAttributeCastNodeGen root, Object value) {
            super(root, 4);
            this.valueImplicitType = RubyTypesGen.getImplicitDoubleClass(value);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && valueImplicitType == ((DoubleNode_) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            try {
                return executeInt(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            double doubleValue;
            try {
                // With a double source, the child is read as a double without boxing; other source
                // classes are read generically and converted.
                if (valueImplicitType == double.class) {
                    doubleValue = root.value.executeDouble(frameValue);
                } else {
                    Object objValue = executeValue_(frameValue);
                    doubleValue = RubyTypesGen.expectImplicitDouble(objValue, valueImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return expectInteger(getNext().execute_(frameValue, ex.getResult()));
            }
            if (inBounds( doubleValue )) {
                return root.doDouble(doubleValue);
            }
            // Out-of-bounds double: it is boxed and passed down the chain, and the result must be
            // an Integer.
            return expectInteger(getNext().execute_(frameValue, doubleValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object value) {
            if (RubyTypesGen.isImplicitDouble(value, valueImplicitType)) {
                double doubleValue = RubyTypesGen.asImplicitDouble(value, valueImplicitType);
                if (inBounds( doubleValue )) {
                    return root.doDouble(doubleValue);
                }
            }
            return getNext().execute_(frameValue, value);
        }

        static BaseNode_ create(ArrayAttributeCastNodeGen root, Object value) {
            return new DoubleNode_(root, value);
        }

    }

    @GeneratedBy(methodName = "doDoubleOutOfBounds(double)", value = ArrayAttributeCastNode.class)
    private static final class DoubleOutOfBoundsNode_ extends BaseNode_ {

        private final Class<?> valueImplicitType;

        DoubleOutOfBoundsNode_(ArrayAttributeCastNodeGen root, Object value) {
            super(root, 5);
            this.valueImplicitType = RubyTypesGen.getImplicitDoubleClass(value);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && valueImplicitType == ((DoubleOutOfBoundsNode_) other).valueImplicitType;
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            try {
                return executeInt(frameValue);
            } catch (UnexpectedResultException ex) {
                return ex.getResult();
            }
        }

        @Override
        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            double doubleValue;
            try {
                if (valueImplicitType == double.class) {
                    doubleValue = root.value.executeDouble(frameValue);
                } else {
                    Object objValue = executeValue_(frameValue);
                    doubleValue = RubyTypesGen.expectImplicitDouble(objValue, valueImplicitType);
                }
            } catch (UnexpectedResultException ex) {
                return expectInteger(getNext().execute_(frameValue, ex.getResult()));
            }
            if (!inBounds( doubleValue )) {
                return root.doDoubleOutOfBounds(doubleValue);
            }
            return expectInteger(getNext().execute_(frameValue, doubleValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object value) {
            if (RubyTypesGen.isImplicitDouble(value, valueImplicitType)) {
                double doubleValue = RubyTypesGen.asImplicitDouble(value, valueImplicitType);
                if (!inBounds( doubleValue )) {
                    return root.doDoubleOutOfBounds(doubleValue);
                }
            }
            return getNext().execute_(frameValue, value);
        }

        static BaseNode_ create(ArrayAttributeCastNodeGen root, Object value) {
            return new DoubleOutOfBoundsNode_(root, value);
        }

    }

    @GeneratedBy(methodName = "doBignum(DynamicObject)", value = ArrayAttributeCastNode.class)
    private static final class BignumNode_ extends BaseNode_ {

        BignumNode_(ArrayAttributeCastNodeGen root) {
            super(root, 6);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object value) {
            if (value instanceof DynamicObject) {
                DynamicObject dynValue = (DynamicObject) value;
                if (RubyGuards.isRubyBignum(dynValue)) {
                    return root.doBignum(dynValue);
                }
            }
            return getNext().execute_(frameValue, value);
        }

        static BaseNode_ create(ArrayAttributeCastNodeGen root) {
            return new BignumNode_(root);
        }

    }

    @GeneratedBy(methodName = "passThroughRange(DynamicObject)", value = ArrayAttributeCastNode.class)
    private static final class PassThroughRangeNode_ extends BaseNode_ {

        PassThroughRangeNode_(ArrayAttributeCastNodeGen root) {
            super(root, 7);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object value) {
            if (value instanceof DynamicObject) {
                DynamicObject dynValue = (DynamicObject) value;
                if (RubyGuards.isRubyRange(dynValue)) {
                    return root.passThroughRange(dynValue);
                }
            }
            return getNext().execute_(frameValue, value);
        }

        static BaseNode_ create(ArrayAttributeCastNodeGen root) {
            return new PassThroughRangeNode_(root);
        }

    }

    @GeneratedBy(methodName = "passThroughNotProvided(NotProvided)", value = ArrayAttributeCastNode.class)
    private static final class PassThroughNotProvidedNode_ extends BaseNode_ {

        PassThroughNotProvidedNode_(ArrayAttributeCastNodeGen root) {
            super(root, 8);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object value) {
            if (value instanceof NotProvided) {
                NotProvided notProvided = (NotProvided) value;
                return root.passThroughNotProvided(notProvided);
            }
            return getNext().execute_(frameValue, value);
        }

        static BaseNode_ create(ArrayAttributeCastNodeGen root) {
            return new PassThroughNotProvidedNode_(root);
        }

    }

    @GeneratedBy(methodName = "coerce(VirtualFrame, DynamicObject, ToIntNode)", value = ArrayAttributeCastNode.class)
    private static final class CoerceNode_ extends BaseNode_ {

        /**
         * Owned child used for the conversion; each CoerceNode_ keeps the one createNext made for
         * it.
         */
        @Child private ToIntNode toIntNode;

        CoerceNode_(ArrayAttributeCastNodeGen root, ToIntNode toIntNode) {
            super(root, 9);
            this.toIntNode = toIntNode;
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object value) {
            if (value instanceof DynamicObject) {
                DynamicObject dynValue = (DynamicObject) value;
                // Same exclusion test as in createNext, so an object that another specialization
                // would accept is not coerced here.
                if (!RubyGuards.isInteger(dynValue) && !RubyGuards.isLong(dynValue) && !RubyGuards.isDouble(dynValue) && !RubyGuards.isRubyBignum(dynValue) && !RubyGuards.isRubyRange(dynValue)) {
                    return root.coerce(frameValue, dynValue, toIntNode);
                }
            }
            return getNext().execute_(frameValue, value);
        }

        static BaseNode_ create(ArrayAttributeCastNodeGen root, ToIntNode toIntNode) {
            return new CoerceNode_(root, toIntNode);
        }

    }

    @GeneratedBy(methodName = "doBasicObject(Object)", value = ArrayAttributeCastNode.class)
    private static final class FallbackNode_ extends BaseNode_ {

        FallbackNode_(ArrayAttributeCastNodeGen root) {
            super(root, Integer.MAX_VALUE - 1);
        }

        @CompilerDirectives.TruffleBoundary
        private boolean guardFallback(Object value) {
            return createNext(null, value) == null;
        }

        @Override
        public int executeInt(VirtualFrame frameValue) throws UnexpectedResultException {
            Object value = executeValue_(frameValue);
            if (guardFallback(value)) {
                return root.doBasicObject(value);
            } else {
                return expectInteger(getNext().execute_(frameValue, value));
            }
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object value) {
            if (guardFallback(value)) {
                return root.doBasicObject(value);
            }
            return getNext().execute_(frameValue, value);
        }

        static BaseNode_ create(ArrayAttributeCastNodeGen root) {
            return new FallbackNode_(root);
        }

    }

}
