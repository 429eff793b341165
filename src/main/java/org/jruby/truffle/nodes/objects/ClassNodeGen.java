/*
 * Answers the Ruby class of whatever value the `object` child produces, choosing a dedicated path
 * for true, false, integer, long, double and DynamicObject values. Each public execute method
 * forwards to the head of a chain of BaseNode specializations held in `specialization`; the head
 * starts as UninitializedNode and is replaced as values are observed. Each specialization either
 * handles its type through one of the getClass variants on the root or passes the value to the
 * next link. All links read `root.object` and share the `objectType` field, which records the
 * primitive type the child first produced.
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
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ClassNode.class)
public final class ClassNodeGen extends ClassNode implements SpecializedNode {

    /**
     * The single operand whose class is wanted; specializations execute it directly through
     * `root.object`.
     */
    @Child private RubyNode object;
    /**
     * Null until the child first runs, then boolean, double, int, long or Object; executeObject
     * uses it to pick a typed execute call and widens it to Object when that call fails.
     */
    @CompilerDirectives.CompilationFinal private Class<?> objectType;

    /**
     * Head of the specialization chain; every public execute method delegates here.
     */
    @Child private BaseNode specialization;

    private ClassNodeGen(RubyContext context, SourceSection sourceSection, RubyNode object) {
        super(context, sourceSection);
        this.object = object;
        // Begins with no specialization, so the first execution goes through UninitializedNode and
        // builds the chain from the value it sees.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost is reported by the current chain head, so it changes as the chain grows or turns
        // polymorphic.
        return specialization.getNodeCost();
    }

    @Override
    public DynamicObject executeGetClass(VirtualFrame frameValue, Object objectValue) {
        // Entry point used when the caller has already evaluated the operand, so the child is not
        // executed again.
        return specialization.executeWithValue(frameValue, objectValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization.execute(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // The result is discarded, but the chain still runs so any side effects of the child and
        // of specialization still happen.
        specialization.executeVoid(frameValue);
    }

    @Override
    public DynamicObject executeDynamicObject(VirtualFrame frameValue) {
        return specialization.executeDynamicObject0(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // The copied tree holds links whose `root` still points at the original node; updateRoot
        // re-points them at the copy.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Factory for the node; the private constructor forces callers through it.
     */
    public static ClassNode create(RubyContext context, SourceSection sourceSection, RubyNode object) {
        return new ClassNodeGen(context, sourceSection, object);
    }

    /**
     * Common base of every chain link; each subclass overrides executeWithValue and, for primitive
     * cases, the frame-driven execute methods.
     */
    @GeneratedBy(ClassNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        private BaseNode(int id) {
            super(id);
        }

        /**
         * Back-reference to the owning node, set once in each subclass constructor and used for
         * the child, the type field and the getClass variants.
         */
        @CompilerDirectives.CompilationFinal protected ClassNodeGen root;

        protected final void setRoot(Node rootValue) {
            this.root = (ClassNodeGen) rootValue;
        }

        /**
         * Reports the one child the specializations depend on, `root.object`, as the supplied
         * children.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[] {
                root.object
            };
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object value) {
            // Bridges the generic accept call to the typed path; the frame is cast because every
            // caller here works with a VirtualFrame.
            return executeWithValue((VirtualFrame) frame, value);
        }

        /**
         * Handles an already computed operand; each link either returns a class or hands the value
         * to getNext().
         */
        public abstract DynamicObject executeWithValue(VirtualFrame frame, Object object);

        public Object execute(VirtualFrame frame) {
            Object value = executeObject(frame);
            // Default path for links with no typed fast path: evaluate the child boxed, then
            // dispatch on the value.
            return executeWithValue(frame, value);
        }
        public void executeVoid(VirtualFrame frame) {
            execute(frame);
        }

        public DynamicObject executeDynamicObject0(VirtualFrame frame) {
            // The cast holds because every executeWithValue returns a DynamicObject.
            return (DynamicObject) execute(frame);
        }

        @Override
        protected final SpecializationNode createNext(Frame frame, Object value) {
            // Picks a specialization for a value not yet covered; a Boolean selects a link for
            // that exact truth value, so true then false builds two separate links.
            if (value instanceof Boolean) {
                boolean unboxed = (boolean) value;
                if (unboxed) {
                    return GetClassTrueNode.create(root);
                }
                return GetClassFalseNode.create(root);
            }
            // The integer test precedes long and double, so a value accepted by several implicit
            // checks goes to the first that matches.
            if (RubyTypesGen.isImplicitInteger(value)) {
                // The value is passed so the link can remember which implicit source type it came
                // from.
                return GetClassIntegerNode.create(root, value);
            }
            if (RubyTypesGen.isImplicitLong(value)) {
                return GetClassLongNode.create(root, value);
            }
            if (RubyTypesGen.isImplicitDouble(value)) {
                return GetClassDoubleNode.create(root, value);
            }
            // Any other DynamicObject shares one link, since that case has no guard beyond the
            // instanceof test.
            if (value instanceof DynamicObject) {
                return GetClassObjectNode.create(root);
            }
            // Null means no specialization is offered for a value of any other type.
            return null;
        }

        @Override
        protected final SpecializationNode createPolymorphic() {
            // Used once the chain has several links; the polymorphic head just forwards to the
            // links behind it.
            return PolymorphicNode.create(this.root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) this.next;
        }

        // Executes the child with the primitive type recorded on its first execution
        protected final Object executeObject(Frame frame) {
            // Read once so the checks below all test the same snapshot of the recorded type.
            Class<?> type = root.objectType;
            try {
                if (type == boolean.class) {
                    return root.object.executeBoolean((VirtualFrame) frame);
                }
                if (type == double.class) {
                    return root.object.executeDouble((VirtualFrame) frame);
                }
                if (type == int.class) {
                    return root.object.executeInteger((VirtualFrame) frame);
                }
                if (type == long.class) {
                    return root.object.executeLong((VirtualFrame) frame);
                }
                if (type == null) {
                    // First execution: leaves compiled code and invalidates it, because the
                    // recorded type is about to change from null.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    Class<?> valueType = Object.class;
                    try {
                        // Runs the child boxed and classifies the result; for example an Integer 5
                        // records int.class, so later calls use executeInteger.
                        Object value = root.object.execute((VirtualFrame) frame);
                        if (value instanceof Boolean) {
                            valueType = boolean.class;
                        }
                        else if (value instanceof Double) {
                            valueType = double.class;
                        }
                        else if (value instanceof Integer) {
                            valueType = int.class;
                        }
                        else if (value instanceof Long) {
                            valueType = long.class;
                        }
                        else {
                            valueType = Object.class;
                        }
                        return value;
                    } finally {
                        // Done in finally so the type is recorded even when the child throws;
                        // valueType stays Object.class if execute itself fails.
                        root.objectType = valueType;
                    }
                }
                // Reached when the recorded type is Object.class, so the child is run boxed.
                return root.object.execute((VirtualFrame) frame);
            } catch (UnexpectedResultException ex) {
                // The typed call saw another type, so the field drops to Object.class and later
                // calls stay boxed; the value carried by the exception is returned instead of
                // being lost.
                root.objectType = Object.class;
                return ex.getResult();
            }
        }
    }

    @GeneratedBy(ClassNode.class)
    private static final class UninitializedNode extends BaseNode {

        private UninitializedNode(ClassNodeGen root) {
            // The largest id keeps this placeholder after every real specialization.
            super(Integer.MAX_VALUE);
            setRoot(root);
        }

        @Override
        public DynamicObject executeWithValue(VirtualFrame frame, Object value) {
            // Hands the value to the base class's uninitialized handling, which installs a
            // specialization built by createNext.
            return (DynamicObject) uninitialized(frame, value);
        }

        static BaseNode create(ClassNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(ClassNode.class)
    private static final class PolymorphicNode extends BaseNode {

        private PolymorphicNode(ClassNodeGen root) {
            // Id 0 places this forwarding head in front of the type-specific links.
            super(0);
            setRoot(root);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value) {
            // Merges the new link into the chain through the base class, then keeps the
            // polymorphic head in front of the result.
            return polymorphicMerge(newNode, super.merge(newNode, frame, value));
        }

        @Override
        public DynamicObject executeWithValue(VirtualFrame frame, Object value) {
            // Holds no type test of its own; it only forwards to the first specialized link.
            return getNext().executeWithValue(frame, value);
        }

        static BaseNode create(ClassNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    /**
     * Covers only the value true; false goes to the next link, usually GetClassFalseNode.
     */
    @GeneratedBy(methodName = "getClassTrue(boolean)", value = ClassNode.class)
    private static final class GetClassTrueNode extends BaseNode {

        private GetClassTrueNode(ClassNodeGen root) {
            super(1);
            setRoot(root);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            // Routes the boxed entry through the unboxed boolean path to avoid boxing the child's
            // result.
            return executeDynamicObject0(frame);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frame) {
            boolean unboxed;
            try {
                unboxed = root.object.executeBoolean(frame);
            } catch (UnexpectedResultException ex) {
                // The child produced a non-boolean; its value is passed down the chain instead of
                // being dropped.
                return getNext().executeWithValue(frame, ex.getResult());
            }
            // For example a child yielding false fails this test and is re-dispatched with the
            // unboxed value.
            if (unboxed == true) {
                return root.getClassTrue(unboxed);
            }
            return getNext().executeWithValue(frame, unboxed);
        }

        @Override
        public DynamicObject executeWithValue(VirtualFrame frame, Object value) {
            // A non-Boolean value, or false, falls through to the next link.
            if (value instanceof Boolean) {
                boolean unboxed = (boolean) value;
                if (unboxed == true) {
                    return root.getClassTrue(unboxed);
                }
            }
            return getNext().executeWithValue(frame, value);
        }

        static BaseNode create(ClassNodeGen root) {
            return new GetClassTrueNode(root);
        }

    }

    /**
     * Mirror of GetClassTrueNode for the value false only.
     */
    @GeneratedBy(methodName = "getClassFalse(boolean)", value = ClassNode.class)
    private static final class GetClassFalseNode extends BaseNode {

        private GetClassFalseNode(ClassNodeGen root) {
            super(2);
            setRoot(root);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return executeDynamicObject0(frame);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frame) {
            boolean unboxed;
            try {
                unboxed = root.object.executeBoolean(frame);
            } catch (UnexpectedResultException ex) {
                return getNext().executeWithValue(frame, ex.getResult());
            }
            // A true result is re-dispatched down the chain, where another link or uninitialized
            // handling takes it.
            if (unboxed == false) {
                return root.getClassFalse(unboxed);
            }
            return getNext().executeWithValue(frame, unboxed);
        }

        @Override
        public DynamicObject executeWithValue(VirtualFrame frame, Object value) {
            if (value instanceof Boolean) {
                boolean unboxed = (boolean) value;
                if (unboxed == false) {
                    return root.getClassFalse(unboxed);
                }
            }
            return getNext().executeWithValue(frame, value);
        }

        static BaseNode create(ClassNodeGen root) {
            return new GetClassFalseNode(root);
        }

    }

    @GeneratedBy(methodName = "getClass(int)", value = ClassNode.class)
    private static final class GetClassIntegerNode extends BaseNode {

        /**
         * Source type seen when this link was made; the value must come from this exact type to
         * match.
         */
        private final Class<?> implicitType;

        private GetClassIntegerNode(ClassNodeGen root, Object value) {
            super(3);
            implicitType = RubyTypesGen.getImplicitIntegerClass(value);
            setRoot(root);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Two integer links count as the same only when they also share the source type, so
            // different implicit sources keep separate links.
            return super.isSame(other) && implicitType == ((GetClassIntegerNode) other).implicitType;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return executeDynamicObject0(frame);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frame) {
            int unboxed;
            try {
                // When the source is int itself the child is run as an int directly.
                if (implicitType == int.class) {
                    unboxed = root.object.executeInteger(frame);
                }
                else {
                    Object boxed = executeObject(frame);
                    // Otherwise the boxed value is converted from the recorded source type; a
                    // mismatch throws and is caught below.
                    unboxed = RubyTypesGen.expectImplicitInteger(boxed, implicitType);
                }
            } catch (UnexpectedResultException ex) {
                return getNext().executeWithValue(frame, ex.getResult());
            }
            return root.getClass(unboxed);
        }

        @Override
        public DynamicObject executeWithValue(VirtualFrame frame, Object value) {
            // Matches only values of the recorded source type; anything else moves down the chain.
            if (RubyTypesGen.isImplicitInteger(value, implicitType)) {
                int unboxed = RubyTypesGen.asImplicitInteger(value, implicitType);
                return root.getClass(unboxed);
            }
            return getNext().executeWithValue(frame, value);
        }

        static BaseNode create(ClassNodeGen root, Object value) {
            return new GetClassIntegerNode(root, value);
        }

    }

    /**
     * Long variant: also accepts values that the implicit long checks allow, recording which
     * source type they came from.
     */
    @GeneratedBy(methodName = "getClass(long)", value = ClassNode.class)
    private static final class GetClassLongNode extends BaseNode {

        private final Class<?> implicitType;

        private GetClassLongNode(ClassNodeGen root, Object value) {
            super(4);
            implicitType = RubyTypesGen.getImplicitLongClass(value);
            setRoot(root);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && implicitType == ((GetClassLongNode) other).implicitType;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return executeDynamicObject0(frame);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frame) {
            long unboxed;
            try {
                // Three ways to get the long: a direct long, an int promoted to long, or a boxed
                // value converted from the recorded source type.
                if (implicitType == long.class) {
                    unboxed = root.object.executeLong(frame);
                }
                else if (implicitType == int.class) {
                    // An int source is read unboxed and widened, so no boxing is needed for that
                    // case.
                    unboxed = RubyTypes.promoteToLong(root.object.executeInteger(frame));
                }
                else {
                    Object boxed = executeObject(frame);
                    unboxed = RubyTypesGen.expectImplicitLong(boxed, implicitType);
                }
            } catch (UnexpectedResultException ex) {
                // Any failed typed read sends the boxed result on down the chain.
                return getNext().executeWithValue(frame, ex.getResult());
            }
            return root.getClass(unboxed);
        }

        @Override
        public DynamicObject executeWithValue(VirtualFrame frame, Object value) {
            // As with integers, the value must come from the same source type this link recorded.
            if (RubyTypesGen.isImplicitLong(value, implicitType)) {
                long unboxed = RubyTypesGen.asImplicitLong(value, implicitType);
                return root.getClass(unboxed);
            }
            return getNext().executeWithValue(frame, value);
        }

        static BaseNode create(ClassNodeGen root, Object value) {
            return new GetClassLongNode(root, value);
        }

    }

    /**
     * Double variant with the same recorded-source-type rule as the integer and long links.
     */
    @GeneratedBy(methodName = "getClass(double)", value = ClassNode.class)
    private static final class GetClassDoubleNode extends BaseNode {

        private final Class<?> implicitType;

        private GetClassDoubleNode(ClassNodeGen root, Object value) {
            super(5);
            implicitType = RubyTypesGen.getImplicitDoubleClass(value);
            setRoot(root);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && implicitType == ((GetClassDoubleNode) other).implicitType;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return executeDynamicObject0(frame);
        }

        @Override
        public DynamicObject executeDynamicObject0(VirtualFrame frame) {
            double unboxed;
            try {
                // A double source is read directly; any other source goes through executeObject
                // and the implicit double conversion.
                if (implicitType == double.class) {
                    unboxed = root.object.executeDouble(frame);
                }
                else {
                    Object boxed = executeObject(frame);
                    unboxed = RubyTypesGen.expectImplicitDouble(boxed, implicitType);
                }
            } catch (UnexpectedResultException ex) {
                // On a type mismatch the actual result moves down the chain.
                return getNext().executeWithValue(frame, ex.getResult());
            }
            return root.getClass(unboxed);
        }

        @Override
        public DynamicObject executeWithValue(VirtualFrame frame, Object value) {
            if (RubyTypesGen.isImplicitDouble(value, implicitType)) {
                double unboxed = RubyTypesGen.asImplicitDouble(value, implicitType);
                return root.getClass(unboxed);
            }
            return getNext().executeWithValue(frame, value);
        }

        static BaseNode create(ClassNodeGen root, Object value) {
            return new GetClassDoubleNode(root, value);
        }

    }

    /**
     * Generic object link; it has no typed fast path and so uses the boxed execute inherited from
     * BaseNode.
     */
    @GeneratedBy(methodName = "getClass(DynamicObject)", value = ClassNode.class)
    private static final class GetClassObjectNode extends BaseNode {

        private GetClassObjectNode(ClassNodeGen root) {
            super(6);
            setRoot(root);
        }

        @Override
        public DynamicObject executeWithValue(VirtualFrame frame, Object value) {
            // Any DynamicObject matches; other values such as unhandled primitives pass to the
            // next link.
            if (value instanceof DynamicObject) {
                DynamicObject unboxed = (DynamicObject) value;
                return root.getClass(unboxed);
            }
            return getNext().executeWithValue(frame, value);
        }

        static BaseNode create(ClassNodeGen root) {
            return new GetClassObjectNode(root);
        }

    }
}
