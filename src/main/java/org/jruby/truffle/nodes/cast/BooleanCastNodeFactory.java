/*
 * Computes a Java boolean from the value of a child Ruby node, with a separate method for nil,
 * booleans, int and long fixnums, floats, and other Ruby objects. A factory builds the node from a
 * context, a source section and the child. Each call evaluates the child once through a chain of
 * specialization links; the first link whose type test matches calls the matching do-method on the
 * root, and any other link forwards the value to the next. A value no link accepts reaches the
 * uninitialized link, which can extend the chain using the choices in createNext. Callers can also
 * pass an already computed value, which skips evaluating the child.
 */
package org.jruby.truffle.nodes.cast;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.internal.NodeFactoryBase;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.nodes.RubyTypesGen;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyBasicObject;
import org.jruby.truffle.runtime.core.RubyNilClass;

@GeneratedBy(BooleanCastNode.class)
public final class BooleanCastNodeFactory extends NodeFactoryBase<BooleanCastNode> {

    private BooleanCastNodeFactory() {
        // Registers the node class, its single RubyNode child, and the one accepted constructor
        // signature.
        super(BooleanCastNode.class, new Class[] {RubyNode.class}, new Class[][] { new Class[] {RubyContext.class, SourceSection.class, RubyNode.class} });
    }

    @Override
    public BooleanCastNode createNode(Object... arguments) {
        // Exactly three arguments of the right types, or null, are accepted; any other shape falls
        // through to the exception.
        if (arguments.length == 3 && (arguments[0] == null || arguments[0] instanceof RubyContext) && (arguments[1] == null || arguments[1] instanceof SourceSection) && (arguments[2] == null || arguments[2] instanceof RubyNode)) return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
        throw new IllegalArgumentException("Invalid create signature.");
    }
    

    /**
     * Shared factory instance, built lazily on the first getInstance call.
     */
    private static BooleanCastNodeFactory instance;

    public static NodeFactory<BooleanCastNode> getInstance() {
        if (instance == null) {
            instance = new BooleanCastNodeFactory();
        }
        return instance;
    }

    public static BooleanCastNode create(RubyContext context, SourceSection sourceSection, RubyNode value) {
        return new BooleanCastNodeGen(context, sourceSection, value);
    }

    @GeneratedBy(BooleanCastNode.class)
    public static final class BooleanCastNodeGen extends BooleanCastNode implements SpecializedNode {

        @Child private RubyNode value;
        /**
         * Starts as an uninitialized link and is replaced as specializations are chosen.
         */
        @Child private BaseNode specialization;

        private BooleanCastNodeGen(RubyContext context, SourceSection sourceSection, RubyNode value) {
            super(context, sourceSection);
            this.value = value;
            this.specialization = UninitializedNode.create(this);
        }

        @Override
        public boolean executeBoolean(VirtualFrame frame) {
            try {
                // The chain evaluates the child and returns a primitive boolean;
                // UnexpectedResultException is declared by the library call.
                return specialization.executeBoolean(frame);
            } catch (UnexpectedResultException ex) {
                // A result that is not a boolean is turned into an AssertionError rather than
                // propagated, since this method must return a primitive boolean.
                throw new AssertionError();
            }
        }

        @Override
        public boolean executeBoolean(VirtualFrame frame, Object value) {
            // Feeds a value the caller already has straight into the chain without executing the
            // child; the cast to Boolean means every do-method result must be a Boolean.
            return (Boolean) specialization.acceptAndExecute(frame, value);
        }

        public NodeCost getCost() {
            // Reflects whichever specializations the chain currently holds.
            return specialization.getNodeCost();
        }

        public SpecializationNode getSpecializationNode() {
            return specialization;
        }

        @Override
        public Node deepCopy() {
            // Each link keeps a final root reference, so the copy is passed through updateRoot to
            // keep its chain working with the new root.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        @GeneratedBy(BooleanCastNode.class)
        private abstract static class BaseNode extends RubyTypesGen.RubyTypesNode {

            protected final BooleanCastNodeGen root;

            BaseNode(BooleanCastNodeGen root, int index) {
                // Index 0 is for the polymorphic link, 1 to 6 follow the order of the checks in
                // createNext, and Integer.MAX_VALUE is for the uninitialized link.
                super(index);
                this.root = root;
            }

            protected final Node[] getSuppliedChildren() {
                return new Node[] {root.value};
            }

            @Override
            public Object executeGeneric(Frame frame) {
                // Evaluated once per call; every link then tests this same value.
                Object value = root.value.execute((VirtualFrame) frame);
                return acceptAndExecute(frame, value);
            }

            /**
             * Returns the first matching specialization, so nil is chosen before the general
             * object case; for example a Long 0L passes the first four tests and yields a
             * LongFixnumNode.
             */
            protected final SpecializationNode createNext(Frame frame, Object value) {
                if (value instanceof RubyNilClass) {
                    return NilNode.create(root);
                }
                if (value instanceof Boolean) {
                    return BooleanNode.create(root);
                }
                if (value instanceof Integer) {
                    return IntegerFixnumNode.create(root);
                }
                if (value instanceof Long) {
                    return LongFixnumNode.create(root);
                }
                if (value instanceof Double) {
                    return FloatNode.create(root);
                }
                if (value instanceof RubyBasicObject) {
                    RubyBasicObject typedValue = (RubyBasicObject) value;
                    // Ruby objects other than nil go to doBasicObject; a nil is already caught by
                    // the first check.
                    if (!root.isRubyNilClass(typedValue)) {
                        return BasicObjectNode.create(root);
                    }
                }
                // No specialization fits this value.
                return null;
            }

            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode.create(root);
            }

        }

        @GeneratedBy(BooleanCastNode.class)
        private static final class UninitializedNode extends BaseNode {

            UninitializedNode(BooleanCastNodeGen root) {
                // Highest index, which keeps this link last in the chain.
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object value) {
                // Reached only after every specialized link has declined the value.
                return uninitialized(frame, value);
            }

            static BaseNode create(BooleanCastNodeGen root) {
                return new UninitializedNode(root);
            }

        }

        @GeneratedBy(BooleanCastNode.class)
        private static final class PolymorphicNode extends BaseNode {

            PolymorphicNode(BooleanCastNodeGen root) {
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value) {
                // Combines newNode through the base merge, then uses polymorphicMerge to keep the
                // links in one chain.
                return polymorphicMerge(newNode, super.merge(newNode, frame, value));
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object value) {
                // Does no type test itself and defers to the specialized links.
                return next.acceptAndExecute(frame, value);
            }

            static BaseNode create(BooleanCastNodeGen root) {
                return new PolymorphicNode(root);
            }

        }

        @GeneratedBy(methodName = "doNil(RubyNilClass)", value = BooleanCastNode.class)
        private static final class NilNode extends BaseNode {

            NilNode(BooleanCastNodeGen root) {
                super(root, 1);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object value) {
                // Every do-link repeats this shape: test the type, unbox, call the root method, or
                // else pass the value to next.
                if (value instanceof RubyNilClass) {
                    RubyNilClass typedValue = (RubyNilClass) value;
                    return root.doNil(typedValue);
                }
                return next.acceptAndExecute(frame, value);
            }

            static BaseNode create(BooleanCastNodeGen root) {
                return new NilNode(root);
            }

        }

        @GeneratedBy(methodName = "doBoolean(boolean)", value = BooleanCastNode.class)
        private static final class BooleanNode extends BaseNode {

            BooleanNode(BooleanCastNodeGen root) {
                super(root, 2);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object value) {
                if (value instanceof Boolean) {
                    boolean typedValue = (Boolean) value;
                    return root.doBoolean(typedValue);
                }
                return next.acceptAndExecute(frame, value);
            }

            static BaseNode create(BooleanCastNodeGen root) {
                return new BooleanNode(root);
            }

        }

        @GeneratedBy(methodName = "doIntegerFixnum(int)", value = BooleanCastNode.class)
        private static final class IntegerFixnumNode extends BaseNode {

            IntegerFixnumNode(BooleanCastNodeGen root) {
                super(root, 3);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object value) {
                if (value instanceof Integer) {
                    int typedValue = (Integer) value;
                    // Covers int-sized fixnums; long values are handled by LongFixnumNode.
                    return root.doIntegerFixnum(typedValue);
                }
                return next.acceptAndExecute(frame, value);
            }

            static BaseNode create(BooleanCastNodeGen root) {
                return new IntegerFixnumNode(root);
            }

        }

        @GeneratedBy(methodName = "doLongFixnum(long)", value = BooleanCastNode.class)
        private static final class LongFixnumNode extends BaseNode {

            LongFixnumNode(BooleanCastNodeGen root) {
                super(root, 4);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object value) {
                if (value instanceof Long) {
                    long typedValue = (Long) value;
                    return root.doLongFixnum(typedValue);
                }
                return next.acceptAndExecute(frame, value);
            }

            static BaseNode create(BooleanCastNodeGen root) {
                return new LongFixnumNode(root);
            }

        }

        @GeneratedBy(methodName = "doFloat(double)", value = BooleanCastNode.class)
        private static final class FloatNode extends BaseNode {

            FloatNode(BooleanCastNodeGen root) {
                super(root, 5);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object value) {
                if (value instanceof Double) {
                    double typedValue = (Double) value;
                    return root.doFloat(typedValue);
                }
                return next.acceptAndExecute(frame, value);
            }

            static BaseNode create(BooleanCastNodeGen root) {
                return new FloatNode(root);
            }

        }

        @GeneratedBy(methodName = "doBasicObject(RubyBasicObject)", value = BooleanCastNode.class)
        private static final class BasicObjectNode extends BaseNode {

            BasicObjectNode(BooleanCastNodeGen root) {
                super(root, 6);
            }

            @Override
            public Object acceptAndExecute(Frame frame, Object value) {
                if (value instanceof RubyBasicObject) {
                    RubyBasicObject typedValue = (RubyBasicObject) value;
                    // The nil guard is checked again on each call, so nil never reaches
                    // doBasicObject even when this link sits ahead of NilNode.
                    if (!root.isRubyNilClass(typedValue)) {
                        return root.doBasicObject(typedValue);
                    }
                }
                // A value that fails either test goes on to later links and finally to the
                // uninitialized link.
                return next.acceptAndExecute(frame, value);
            }

            static BaseNode create(BooleanCastNodeGen root) {
                return new BasicObjectNode(root);
            }

        }
    }
}
