/*
 * Turns the value of one child node into an integer form, choosing a coercion routine by the
 * value's runtime type. Each ToIntNodeGen evaluates its child and passes the result down a chain
 * of specialization nodes held in specialization_. The chain starts as a single uninitialized
 * node. On a new type, that node adds a case for Integer, Long, RubyBignum, Double or any other
 * object, then runs it. Each case node either calls the matching coerce method on the root or
 * hands the value to the next node, and a polymorphic node can head the chain. The factory checks
 * reflective arguments and builds nodes through create.
 */
package org.jruby.truffle.nodes.coerce;

import com.oracle.truffle.api.CompilerDirectives;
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
import org.jruby.truffle.runtime.core.RubyBignum;

@GeneratedBy(ToIntNode.class)
public final class ToIntNodeFactory extends NodeFactoryBase<ToIntNode> {

    /**
     * Shared factory, built by the first getInstance call and returned by every later one.
     */
    private static ToIntNodeFactory instance;

    @GeneratedBy(ToIntNode.class)
    public static final class ToIntNodeGen extends ToIntNode implements SpecializedNode {

        /**
         * Produces the value to coerce; every execute path except the two-argument one evaluates
         * it first.
         */
        @Child private RubyNode child_;
        /**
         * Head of the specialization chain; the Truffle runtime replaces it as new types appear,
         * so calls always go through this field.
         */
        @Child private BaseNode_ specialization_;

        private ToIntNodeGen(RubyContext context, SourceSection sourceSection, RubyNode child) {
            super(context, sourceSection);
            this.child_ = child;
            // No coercion path is chosen until the first real value arrives.
            this.specialization_ = UninitializedNode_.create(this);
        }

        @Override
        public Object execute(VirtualFrame frameValue) {
            // Evaluates the child and dispatches its value through the chain, returning the chosen
            // coerce method's result boxed.
            return specialization_.executeGeneric(frameValue);
        }

        @Override
        public RubyBignum executeBignum(VirtualFrame frameValue) {
            // The chain throws UnexpectedResultException when the result is not a RubyBignum; here
            // that becomes an AssertionError, so this entry suits only children whose values
            // coerce to a bignum.
            try {
                return specialization_.executeRubyBignum(frameValue);
            } catch (UnexpectedResultException ex) {
                throw new AssertionError();
            }
        }

        @Override
        public int executeIntegerFixnum(VirtualFrame frameValue) {
            // Same contract for int results: a mismatch is reported as AssertionError, not
            // rethrown.
            try {
                return specialization_.executeInteger(frameValue);
            } catch (UnexpectedResultException ex) {
                throw new AssertionError();
            }
        }

        @Override
        public long executeLongFixnum(VirtualFrame frameValue) {
            try {
                return specialization_.executeLong(frameValue);
            } catch (UnexpectedResultException ex) {
                throw new AssertionError();
            }
        }

        @Override
        public int executeIntegerFixnum(VirtualFrame frameValue, Object value) {
            // Coerces a value the caller already holds, skipping the child; the cast unboxes the
            // result, so the selected coerce method must return an Integer or a ClassCastException
            // follows.
            return (int) specialization_.acceptAndExecute(frameValue, value);
        }

        @Override
        public NodeCost getCost() {
            return specialization_.getNodeCost();
        }

        @Override
        public SpecializationNode getSpecializationNode() {
            return specialization_;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Node deepCopy() {
            // Chain nodes keep a final root reference, so the copied chain is rebound to the copy;
            // otherwise the copy would read the original's child and call its coerce methods.
            return SpecializationNode.updateRoot(super.deepCopy());
        }

        /**
         * Common base of chain nodes; the index orders them, 0 for the polymorphic head, 1 to 5
         * for the type cases, Integer.MAX_VALUE for the uninitialized tail.
         */
        @GeneratedBy(ToIntNode.class)
        private abstract static class BaseNode_ extends RubyTypesGen.RubyTypesNode {

            protected final ToIntNodeGen root;

            BaseNode_(ToIntNodeGen root, int index) {
                super(index);
                this.root = root;
            }

            protected final Node[] getSuppliedChildren() {
                return new Node[] {root.child_};
            }

            @Override
            public Object executeGeneric(Frame frameValue) {
                // The child runs once here, and that one value is tested by each node down the
                // chain.
                Object value_ = root.child_.execute((VirtualFrame) frameValue);
                return acceptAndExecute(frameValue, value_);
            }

            /**
             * Tests types in a fixed order and the first match wins; for example 5L yields
             * CoerceLongNode_ and never reaches the object fallback.
             */
            protected final SpecializationNode createNext(Frame frameValue, Object value) {
                if (value instanceof Integer) {
                    // Compiled code assumed the old chain, so it is invalidated before the chain
                    // changes.
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return CoerceIntNode_.create(root);
                }
                if (value instanceof Long) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return CoerceLongNode_.create(root);
                }
                if (value instanceof RubyBignum) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return CoerceRubyBignumNode_.create(root);
                }
                if (value instanceof Double) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return CoerceDoubleNode_.create(root);
                }
                // Fallback for any remaining value that isRubyBignum rejects; CoerceObjectNode_
                // uses the same test, so both agree on what it takes.
                if (!(root.isRubyBignum(value))) {
                    CompilerDirectives.transferToInterpreterAndInvalidate();
                    return CoerceObjectNode_.create(root);
                }
                // Reached only when isRubyBignum accepts a value that is not a RubyBignum
                // instance; no case is created.
                return null;
            }

            protected final SpecializationNode createPolymorphic() {
                return PolymorphicNode_.create(root);
            }

        }

        @GeneratedBy(ToIntNode.class)
        private static final class UninitializedNode_ extends BaseNode_ {

            UninitializedNode_(ToIntNodeGen root) {
                // The largest index keeps this node after every concrete case, at the end of the
                // chain.
                super(root, Integer.MAX_VALUE);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object value) {
                 // The runtime calls createNext for this value, links the returned node into the
                 // chain and runs it.
                 return this.uninitialized(frameValue, value);
            }

            static BaseNode_ create(ToIntNodeGen root) {
                return new UninitializedNode_(root);
            }

        }

        @GeneratedBy(ToIntNode.class)
        private static final class PolymorphicNode_ extends BaseNode_ {

            PolymorphicNode_(ToIntNodeGen root) {
                super(root, 0);
            }

            @Override
            public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object value) {
                // Merges as the base class does, then polymorphicMerge folds the result under this
                // head.
                return polymorphicMerge(newNode, super.merge(newNode, frameValue, value));
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object value) {
                // Makes no type test itself; every value goes to the next node.
                return this.next.acceptAndExecute(frameValue, value);
            }

            static BaseNode_ create(ToIntNodeGen root) {
                return new PolymorphicNode_(root);
            }

        }

        @GeneratedBy(methodName = "coerceInt(int)", value = ToIntNode.class)
        private static final class CoerceIntNode_ extends BaseNode_ {

            CoerceIntNode_(ToIntNodeGen root) {
                super(root, 1);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object value) {
                if (value instanceof Integer) {
                    int value_ = (int) value;
                    return root.coerceInt(value_);
                }
                // Not an Integer: later nodes try it, ending at the uninitialized node, which may
                // add a case.
                return this.next.acceptAndExecute(frameValue, value);
            }

            static BaseNode_ create(ToIntNodeGen root) {
                return new CoerceIntNode_(root);
            }

        }

        @GeneratedBy(methodName = "coerceLong(long)", value = ToIntNode.class)
        private static final class CoerceLongNode_ extends BaseNode_ {

            CoerceLongNode_(ToIntNodeGen root) {
                super(root, 2);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object value) {
                if (value instanceof Long) {
                    long value_ = (long) value;
                    return root.coerceLong(value_);
                }
                return this.next.acceptAndExecute(frameValue, value);
            }

            static BaseNode_ create(ToIntNodeGen root) {
                return new CoerceLongNode_(root);
            }

        }

        @GeneratedBy(methodName = "coerceRubyBignum(RubyBignum)", value = ToIntNode.class)
        private static final class CoerceRubyBignumNode_ extends BaseNode_ {

            CoerceRubyBignumNode_(ToIntNodeGen root) {
                super(root, 3);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object value) {
                if (value instanceof RubyBignum) {
                    RubyBignum value_ = (RubyBignum) value;
                    return root.coerceRubyBignum(value_);
                }
                return this.next.acceptAndExecute(frameValue, value);
            }

            static BaseNode_ create(ToIntNodeGen root) {
                return new CoerceRubyBignumNode_(root);
            }

        }

        @GeneratedBy(methodName = "coerceDouble(double)", value = ToIntNode.class)
        private static final class CoerceDoubleNode_ extends BaseNode_ {

            CoerceDoubleNode_(ToIntNodeGen root) {
                super(root, 4);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object value) {
                if (value instanceof Double) {
                    double value_ = (double) value;
                    return root.coerceDouble(value_);
                }
                return this.next.acceptAndExecute(frameValue, value);
            }

            static BaseNode_ create(ToIntNodeGen root) {
                return new CoerceDoubleNode_(root);
            }

        }

        @GeneratedBy(methodName = "coerceObject(VirtualFrame, Object)", value = ToIntNode.class)
        private static final class CoerceObjectNode_ extends BaseNode_ {

            CoerceObjectNode_(ToIntNodeGen root) {
                super(root, 5);
            }

            @Override
            public Object acceptAndExecute(Frame frameValue, Object value) {
                // Int, long and double values also pass this test, so which coerce method they
                // reach depends on where this node sits relative to their own cases.
                if (!(root.isRubyBignum(value))) {
                    return root.coerceObject((VirtualFrame) frameValue, value);
                }
                return this.next.acceptAndExecute(frameValue, value);
            }

            static BaseNode_ create(ToIntNodeGen root) {
                return new CoerceObjectNode_(root);
            }

        }
    }

    private ToIntNodeFactory() {
        // Declares one RubyNode child and the single (context, source section, child) signature
        // that createNode accepts.
        super(ToIntNode.class, new Class<?>[] {RubyNode.class}, new Class<?>[][] {{RubyContext.class, SourceSection.class, RubyNode.class}});
    }

    @Override
    public ToIntNode createNode(Object... arguments) {
        // Needs exactly three arguments, each null or of the matching type; a String in the second
        // slot throws, while nulls go straight to create.
        if (arguments.length != 3 || (!(arguments[0] == null || arguments[0] instanceof RubyContext)) || (!(arguments[1] == null || arguments[1] instanceof SourceSection)) || (!(arguments[2] == null || arguments[2] instanceof RubyNode))) {
            throw new IllegalArgumentException("Invalid create signature.");
        }
        return create((RubyContext) arguments[0], (SourceSection) arguments[1], (RubyNode) arguments[2]);
    }

    public static NodeFactory<ToIntNode> getInstance() {
        if (instance == null) {
            instance = new ToIntNodeFactory();
        }
        return instance;
    }

    public static ToIntNode create(RubyContext context, SourceSection sourceSection, RubyNode child) {
        return new ToIntNodeGen(context, sourceSection, child);
    }

}
