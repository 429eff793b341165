/*
 * Converts an operand to an integer result through a self-rewriting chain of specialization nodes,
 * returning an Object so int, long or bignum-style results can all pass through. The operand comes
 * either from the child (execute) or from a caller that already has it (executeToInteger), and
 * both enter the same chain head. Chain nodes test in turn for int, long, a DynamicObject that
 * PackGuards reports as a bignum, a double, and finally a generic case for values that are none of
 * int, long or bignum. The uninitialized node at the end builds nodes through createNext, and all
 * chain nodes share the root reference.
 */
package org.jruby.truffle.format.nodes.type;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.format.nodes.PackGuards;
import org.jruby.truffle.format.nodes.PackNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ToIntegerNode.class)
public final class ToIntegerNodeGen extends ToIntegerNode implements SpecializedNode {

    /**
     * Operand node, evaluated only on the execute path.
     */
    @Node.Child private PackNode value_;
    /**
     * Current chain head, starting uninitialized and replaced as operand types appear.
     */
    @Node.Child private BaseNode_ specialization_;

    private ToIntegerNodeGen(RubyContext context, PackNode value) {
        super(context);
        this.value_ = value;
        this.specialization_ = UninitializedNode_.create(this);
    }

    /**
     * Cost follows the installed chain, for example monomorphic after only Integer operands and
     * polymorphic after Integer and Double.
     */
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public Object executeToInteger(VirtualFrame frameValue, Object value) {
        // Converts an already computed value without evaluating value_; same dispatch as execute.
        return specialization_.execute1(frameValue, value);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        // execute0 evaluates value_ and then runs execute1 on the result.
        return specialization_.execute0(frameValue);
    }

    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // updateRoot resets each copied chain node's root through setRoot so it points at the
        // copy.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ToIntegerNode create(RubyContext context, PackNode value) {
        return new ToIntegerNodeGen(context, value);
    }

    @GeneratedBy(ToIntegerNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Compilation-final root; only setRoot changes it, during deepCopy.
         */
        protected @CompilerDirectives.CompilationFinal ToIntegerNodeGen root;

        BaseNode_(ToIntegerNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ToIntegerNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.value_};
        }

        /**
         * Framework entry that forwards to execute1 after casting the frame to VirtualFrame.
         */
        public final Object acceptAndExecute(Frame frame, Object value) {
            return execute1((VirtualFrame) frame, value);
        }

        public abstract Object execute1(VirtualFrame frameValue, Object value);

        public Object execute0(VirtualFrame frameValue) {
            Object valueValue_ = root.value_.execute(frameValue);
            return execute1(frameValue, valueValue_);
        }

        /**
         * The order of tests decides which node a value gets. A Double passes the generic guard
         * too, but the Double test comes first, so 2.5 gets ToInteger3Node_ and not the generic
         * node. A DynamicObject that is not a bignum fails the third test and, being neither int
         * nor long, falls to the generic node. A null result means no specialization was chosen.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object value) {
            if (value instanceof Integer) {
                return ToInteger0Node_.create(root);
            }
            if (value instanceof Long) {
                return ToInteger1Node_.create(root);
            }
            if (value instanceof DynamicObject) {
                DynamicObject value_ = (DynamicObject) value;
                if (PackGuards.isRubyBignum(value_)) {
                    return ToInteger2Node_.create(root);
                }
            }
            if (value instanceof Double) {
                return ToInteger3Node_.create(root);
            }
            if ((!PackGuards.isInteger(value)) && (!PackGuards.isLong(value)) && (!PackGuards.isRubyBignum(value))) {
                return ToInteger4Node_.create(root);
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }
    }

    @GeneratedBy(ToIntegerNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ToIntegerNodeGen root) {
            // The maximum index keeps this node at the chain's end, so it runs only after every
            // specialized node has declined the value.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object value) {
            // No unboxing here, unlike the double and long variants, because the result type is
            // Object.
            return uninitialized(frameValue, value);
        }

        static BaseNode_ create(ToIntegerNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(ToIntegerNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ToIntegerNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object value) {
            // Merges a new specialization into an existing polymorphic chain rather than replacing
            // the head.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, value));
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object value) {
            // Only forwards to the first specialized node; the conversion itself happens further
            // down.
            return getNext().execute1(frameValue, value);
        }

        static BaseNode_ create(ToIntegerNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "toInteger(VirtualFrame, int)", value = ToIntegerNode.class)
    private static final class ToInteger0Node_ extends BaseNode_ {

        ToInteger0Node_(ToIntegerNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object value) {
            if (value instanceof Integer) {
                int value_ = (int) value;
                // The int overload on the root produces the result; other types go down the chain.
                return root.toInteger(frameValue, value_);
            }
            return getNext().execute1(frameValue, value);
        }

        static BaseNode_ create(ToIntegerNodeGen root) {
            return new ToInteger0Node_(root);
        }
    }

    @GeneratedBy(methodName = "toInteger(VirtualFrame, long)", value = ToIntegerNode.class)
    private static final class ToInteger1Node_ extends BaseNode_ {

        ToInteger1Node_(ToIntegerNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object value) {
            if (value instanceof Long) {
                long value_ = (long) value;
                // A Long is unboxed for the long overload, keeping it apart from Integer values
                // handled by the node before.
                return root.toInteger(frameValue, value_);
            }
            return getNext().execute1(frameValue, value);
        }

        static BaseNode_ create(ToIntegerNodeGen root) {
            return new ToInteger1Node_(root);
        }
    }

    @GeneratedBy(methodName = "toInteger(VirtualFrame, DynamicObject)", value = ToIntegerNode.class)
    private static final class ToInteger2Node_ extends BaseNode_ {

        ToInteger2Node_(ToIntegerNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object value) {
            // Both the DynamicObject test and the bignum guard must pass. Other DynamicObjects
            // reach the next node and can end up in the generic node.
            if (value instanceof DynamicObject) {
                DynamicObject value_ = (DynamicObject) value;
                if (PackGuards.isRubyBignum(value_)) {
                    return root.toInteger(frameValue, value_);
                }
            }
            return getNext().execute1(frameValue, value);
        }

        static BaseNode_ create(ToIntegerNodeGen root) {
            return new ToInteger2Node_(root);
        }
    }

    @GeneratedBy(methodName = "toInteger(VirtualFrame, double)", value = ToIntegerNode.class)
    private static final class ToInteger3Node_ extends BaseNode_ {

        ToInteger3Node_(ToIntegerNodeGen root) {
            super(root, 4);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object value) {
            // Doubles get their own overload, checked before the generic node, so they never reach
            // toInteger(Object) while this node is in the chain.
            if (value instanceof Double) {
                double value_ = (double) value;
                return root.toInteger(frameValue, value_);
            }
            return getNext().execute1(frameValue, value);
        }

        static BaseNode_ create(ToIntegerNodeGen root) {
            return new ToInteger3Node_(root);
        }
    }

    @GeneratedBy(methodName = "toInteger(VirtualFrame, Object)", value = ToIntegerNode.class)
    private static final class ToInteger4Node_ extends BaseNode_ {

        ToInteger4Node_(ToIntegerNodeGen root) {
            super(root, 5);
        }

        @Override
        public Object execute1(VirtualFrame frameValue, Object value) {
            // Same guard as the last createNext test: a value that is an int, long or bignum is
            // refused here and goes on to the next node, so this node never takes those types.
            if ((!PackGuards.isInteger(value)) && (!PackGuards.isLong(value)) && (!PackGuards.isRubyBignum(value))) {
                return root.toInteger(frameValue, value);
            }
            return getNext().execute1(frameValue, value);
        }

        static BaseNode_ create(ToIntegerNodeGen root) {
            return new ToInteger4Node_(root);
        }
    }
}
