/*
 * Removes and returns the last element of a Ruby array by dispatching through a chain of
 * specialization nodes chosen at run time. The array comes either from evaluating the child node,
 * through execute, or straight from the caller, through executePopOne; both paths reach the chain
 * head. The first empty array adds a PopOneEmptyNode_ that calls popOneEmpty, and a non-empty
 * array adds a PopOneNode_ bound to its storage strategy that calls popOne. Each entry tests its
 * own guards and otherwise passes the value on to the next node.
 */
package org.jruby.truffle.core.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.language.RubyNode;

@GeneratedBy(ArrayPopOneNode.class)
public final class ArrayPopOneNodeGen extends ArrayPopOneNode implements SpecializedNode {

    /**
     * Evaluated only on the execute path; executePopOne bypasses it.
     */
    @SuppressWarnings("unused")
    @Child private RubyNode array_;
    /**
     * Head of the specialization chain, replaced as the chain rewrites itself.
     */
    @Child private BaseNode_ specialization_;

    private ArrayPopOneNodeGen(RubyNode array) {
        this.array_ = array;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public Object executePopOne(DynamicObject arrayValue) {
        // The caller supplies an already typed array, so the child is not evaluated and the
        // entries can skip their instanceof test.
        return specialization_.execute1(arrayValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute0(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // Still pops an element, since executeVoid runs execute0; only the popped value is
        // dropped.
        specialization_.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // Points every specialization in the copied chain at the copy, so popping on the copy does
        // not go through the original root.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ArrayPopOneNode create(RubyNode array) {
        return new ArrayPopOneNodeGen(array);
    }

    @GeneratedBy(ArrayPopOneNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected ArrayPopOneNodeGen root;

        BaseNode_(ArrayPopOneNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ArrayPopOneNodeGen) root;
        }
        protected final Node[] getSuppliedChildren() {
            return new Node[]{ root.array_ };
        }

        /**
         * Ignores the frame: popping needs only the array value.
         */
        public final Object acceptAndExecute(Frame frameValue, Object arrayValue) {
            return execute_(arrayValue);
        }

        public abstract Object execute_(Object arrayValue);

        /**
         * Default typed entry that takes the untyped path; the two specializations override it to
         * test their guards without an instanceof check.
         */
        public Object execute1(DynamicObject arrayValue) {
            return execute_(arrayValue);
        }

        /**
         * Evaluates the array child exactly once before dispatch, so falling through entries never
         * repeats its side effects.
         */
        public Object execute0(VirtualFrame frameValue) {
            Object arrayValue_ = root.array_.execute(frameValue);
            return execute_(arrayValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute0(frameValue);
        }

        /**
         * The empty test runs first, so an empty array always gets the empty entry, never a
         * strategy entry. Example: popping [] adds PopOneEmptyNode_, and popping a two-element
         * array of strategy S adds PopOneNode_(S); a later empty S array fails that node's
         * non-empty guard and falls through.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (ArrayGuards.isEmptyArray(arrayValue_)) {
                    return PopOneEmptyNode_.create(root);
                }
                ArrayStrategy strategy2 = ArrayStrategy.of(arrayValue_);
                // The non-empty test is repeated so this entry's guard is complete by itself.
                if (strategy2.matches(arrayValue_) && !(ArrayGuards.isEmptyArray(arrayValue_))) {
                    SpecializationNode s = PopOneNode_.create(root, strategy2);
                    // Caps strategy entries: once countSame reports 25 such nodes, a new strategy
                    // yields null instead of another entry.
                    if (countSame(s) < 25) return s;
                }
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

    @GeneratedBy(ArrayPopOneNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(ArrayPopOneNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(Object arrayValue) {
            // Passes a null frame because this path has no frame, and createNext here never reads
            // it.
            return uninitialized(null, arrayValue);
        }

        static BaseNode_ create(ArrayPopOneNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(ArrayPopOneNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(ArrayPopOneNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object arrayValue) {
            // Merges a newly created entry into the chain that this polymorphic head leads.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue));
        }

        @Override
        public Object execute_(Object arrayValue) {
            // Does no work itself and only forwards to the first real entry.
            return getNext().execute_(arrayValue);
        }

        static BaseNode_ create(ArrayPopOneNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "popOneEmpty(DynamicObject)", value = ArrayPopOneNode.class)
    private static final class PopOneEmptyNode_ extends BaseNode_ {

        PopOneEmptyNode_(ArrayPopOneNodeGen root) {
            super(root, 1);
        }

        /**
         * Guards on emptiness alone, with no strategy, so one entry covers every empty array
         * whatever its store type.
         */
        @Override
        public Object execute1(DynamicObject arrayValue) {
            if (ArrayGuards.isEmptyArray(arrayValue)) {
                return root.popOneEmpty(arrayValue);
            }
            return getNext().execute1(arrayValue);
        }

        @Override
        public Object execute_(Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (ArrayGuards.isEmptyArray(arrayValue_)) {
                    return root.popOneEmpty(arrayValue_);
                }
            }
            // Non-arrays and non-empty arrays pass on down the chain.
            return getNext().execute_(arrayValue);
        }

        static BaseNode_ create(ArrayPopOneNodeGen root) {
            return new PopOneEmptyNode_(root);
        }

    }

    @GeneratedBy(methodName = "popOne(DynamicObject, ArrayStrategy)", value = ArrayPopOneNode.class)
    private static final class PopOneNode_ extends BaseNode_ {

        /**
         * Strategy this entry was built for; popOne receives it to read and shrink the matching
         * store.
         */
        private final ArrayStrategy strategy;

        PopOneNode_(ArrayPopOneNodeGen root, ArrayStrategy strategy) {
            super(root, 2);
            this.strategy = strategy;
        }

        /**
         * Reports that this entry already covers the value, so no duplicate is added; it needs a
         * DynamicObject that matches the strategy and is not empty.
         */
        public boolean isIdentical(SpecializationNode other, Frame frameValue, Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (strategy.matches(arrayValue_) && !(ArrayGuards.isEmptyArray(arrayValue_))) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public Object execute1(DynamicObject arrayValue) {
            // Strategy match is tested before emptiness, the same order as in createNext.
            if (strategy.matches(arrayValue) && !(ArrayGuards.isEmptyArray(arrayValue))) {
                return root.popOne(arrayValue, strategy);
            }
            return getNext().execute1(arrayValue);
        }

        @Override
        public Object execute_(Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (strategy.matches(arrayValue_) && !(ArrayGuards.isEmptyArray(arrayValue_))) {
                    return root.popOne(arrayValue_, strategy);
                }
            }
            // Arrays of another strategy, empty arrays and non-arrays fall through to the next
            // entry.
            return getNext().execute_(arrayValue);
        }

        static BaseNode_ create(ArrayPopOneNodeGen root, ArrayStrategy strategy) {
            return new PopOneNode_(root, strategy);
        }

    }

}
