/*
 * Calls one of ArrayPopOneNode's popOne methods for a Ruby array, chosen by whether the array is
 * empty and, if not, by its element storage: int, long, double or object. The array reaches the
 * chain in one of two ways. It is either produced by evaluating the child array_ (execute,
 * executeVoid) or handed in directly through executePopOne, which does not run the child. Both
 * paths share one BaseNode_ chain, where each specialization tests its guard and calls back into
 * root on success, or otherwise forwards to next. UninitializedNode_ starts the chain, and
 * createNext decides which specialization to add for a new value.
 */
package org.jruby.truffle.nodes.core.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ArrayPopOneNode.class)
public final class ArrayPopOneNodeGen extends ArrayPopOneNode implements SpecializedNode {

    /**
     * This child is evaluated only on the execute0 path; callers of executePopOne supply the array
     * themselves.
     */
    @Child private RubyNode array_;
    @Child private BaseNode_ specialization_;

    private ArrayPopOneNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array) {
        super(context, sourceSection);
        this.array_ = array;
        // Every entry point, executePopOne included, goes through this head, so all of them share
        // the same specialization state.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public Object executePopOne(DynamicObject arrayValue) {
        // This goes through execute1, so the array child is not evaluated and the given array
        // enters the chain directly.
        return specialization_.execute1(arrayValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute0(frameValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // The child is still evaluated and a popOne method still runs; only the returned value is
        // discarded.
        specialization_.executeVoid(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // The copy goes through SpecializationNode.updateRoot; setRoot in BaseNode_ is the hook
        // that lets a specialization's root be replaced.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Callers build the node through this factory because the constructor is private, and they
     * receive it typed as ArrayPopOneNode.
     */
    public static ArrayPopOneNode create(RubyContext context, SourceSection sourceSection, RubyNode array) {
        return new ArrayPopOneNodeGen(context, sourceSection, array);
    }

    @GeneratedBy(ArrayPopOneNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Back reference to the owning node, used to reach array_ and the popOne methods;
         * CompilationFinal lets compiled code treat it as a constant.
         */
        @CompilerDirectives.CompilationFinal protected ArrayPopOneNodeGen root;

        BaseNode_(ArrayPopOneNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ArrayPopOneNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.array_};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object arrayValue) {
            // The frame is ignored because no specialization here uses one, which is also why
            // UninitializedNode_ can pass null.
            return execute_(arrayValue);
        }

        /**
         * Every specialization implements this untyped entry, and each must test instanceof
         * itself, because values coming from the child are plain Objects.
         */
        public abstract Object execute_(Object arrayValue);

        /**
         * Typed entry used by executePopOne. The base version just widens the value to execute_,
         * while each specialization overrides it to test its guards without an instanceof check.
         */
        public Object execute1(DynamicObject arrayValue) {
            return execute_(arrayValue);
        }

        /**
         * Evaluates the child exactly once, then enters the chain with the untyped value.
         */
        public Object execute0(VirtualFrame frameValue) {
            Object arrayValue_ = root.array_.execute(frameValue);
            return execute_(arrayValue_);
        }

        public void executeVoid(VirtualFrame frameValue) {
            execute0(frameValue);
        }

        /**
         * Emptiness is checked before storage kind, so an empty array of any storage selects
         * PopOneEmptyNode_, and the later branches only ever see non-empty arrays. For example, a
         * non-empty long array fails isEmptyArray and isIntArray, passes the third test and yields
         * PopOneLongNode_. Any other value, including one that is not a DynamicObject, gets null.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (ArrayGuards.isEmptyArray(arrayValue_)) {
                    return PopOneEmptyNode_.create(root);
                }
                if (ArrayGuards.isIntArray(arrayValue_)) {
                    // This branch has no emptiness test of its own, because the first branch has
                    // already returned for empty arrays; PopOneIntegerNode_ still checks for
                    // non-empty in its own guard.
                    return PopOneIntegerNode_.create(root);
                }
                if (!ArrayGuards.isEmptyArray(arrayValue_) && ArrayGuards.isLongArray(arrayValue_)) {
                    return PopOneLongNode_.create(root);
                }
                if (!ArrayGuards.isEmptyArray(arrayValue_) && ArrayGuards.isDoubleArray(arrayValue_)) {
                    return PopOneDoubleNode_.create(root);
                }
                if (!ArrayGuards.isEmptyArray(arrayValue_) && ArrayGuards.isObjectArray(arrayValue_)) {
                    return PopOneObjectNode_.create(root);
                }
            }
            return null;
        }

        /**
         * The polymorphic node sits in front of the specializations and only forwards to next.
         */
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
            // Integer.MAX_VALUE is the largest index here. The polymorphic node takes 0, and the
            // specializations take 1 to 5 in createNext order.
            super(root, 2147483647);
        }

        @Override
        public Object execute_(Object arrayValue) {
            // A null frame is passed because execute_ has none, and createNext in this class does
            // not read it.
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
            // The result of the ordinary merge is combined with the new node through the inherited
            // polymorphicMerge.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, arrayValue));
        }

        @Override
        public Object execute_(Object arrayValue) {
            // This node does no work of its own; the untyped value goes straight to the next node.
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

        @Override
        public Object execute1(DynamicObject arrayValue) {
            // The parameter is already a DynamicObject, so only the emptiness guard is tested; a
            // non-empty array is passed to next along the same typed path.
            if (ArrayGuards.isEmptyArray(arrayValue)) {
                return root.popOneEmpty(arrayValue);
            }
            return getNext().execute1(arrayValue);
        }

        @Override
        public Object execute_(Object arrayValue) {
            // The untyped path applies the same guard, but only after the instanceof test, so a
            // value of any other type falls through to next.
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (ArrayGuards.isEmptyArray(arrayValue_)) {
                    return root.popOneEmpty(arrayValue_);
                }
            }
            return getNext().execute_(arrayValue);
        }

        static BaseNode_ create(ArrayPopOneNodeGen root) {
            return new PopOneEmptyNode_(root);
        }

    }

    @GeneratedBy(methodName = "popOneInteger(DynamicObject)", value = ArrayPopOneNode.class)
    private static final class PopOneIntegerNode_ extends BaseNode_ {

        PopOneIntegerNode_(ArrayPopOneNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute1(DynamicObject arrayValue) {
            // Both guards must hold, so an empty int-backed array is refused here and passed to
            // next instead of reaching popOneInteger.
            if (!ArrayGuards.isEmptyArray(arrayValue) && ArrayGuards.isIntArray(arrayValue)) {
                return root.popOneInteger(arrayValue);
            }
            return getNext().execute1(arrayValue);
        }

        @Override
        public Object execute_(Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (!ArrayGuards.isEmptyArray(arrayValue_) && ArrayGuards.isIntArray(arrayValue_)) {
                    return root.popOneInteger(arrayValue_);
                }
            }
            return getNext().execute_(arrayValue);
        }

        static BaseNode_ create(ArrayPopOneNodeGen root) {
            return new PopOneIntegerNode_(root);
        }

    }

    /**
     * Same two-path layout as PopOneIntegerNode_, with the long storage guard and popOneLong.
     */
    @GeneratedBy(methodName = "popOneLong(DynamicObject)", value = ArrayPopOneNode.class)
    private static final class PopOneLongNode_ extends BaseNode_ {

        PopOneLongNode_(ArrayPopOneNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object execute1(DynamicObject arrayValue) {
            if (!ArrayGuards.isEmptyArray(arrayValue) && ArrayGuards.isLongArray(arrayValue)) {
                return root.popOneLong(arrayValue);
            }
            return getNext().execute1(arrayValue);
        }

        @Override
        public Object execute_(Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (!ArrayGuards.isEmptyArray(arrayValue_) && ArrayGuards.isLongArray(arrayValue_)) {
                    return root.popOneLong(arrayValue_);
                }
            }
            return getNext().execute_(arrayValue);
        }

        static BaseNode_ create(ArrayPopOneNodeGen root) {
            return new PopOneLongNode_(root);
        }

    }

    /**
     * Same two-path layout as PopOneIntegerNode_, with the double storage guard and popOneDouble.
     */
    @GeneratedBy(methodName = "popOneDouble(DynamicObject)", value = ArrayPopOneNode.class)
    private static final class PopOneDoubleNode_ extends BaseNode_ {

        PopOneDoubleNode_(ArrayPopOneNodeGen root) {
            super(root, 4);
        }

        @Override
        public Object execute1(DynamicObject arrayValue) {
            if (!ArrayGuards.isEmptyArray(arrayValue) && ArrayGuards.isDoubleArray(arrayValue)) {
                return root.popOneDouble(arrayValue);
            }
            return getNext().execute1(arrayValue);
        }

        @Override
        public Object execute_(Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (!ArrayGuards.isEmptyArray(arrayValue_) && ArrayGuards.isDoubleArray(arrayValue_)) {
                    return root.popOneDouble(arrayValue_);
                }
            }
            return getNext().execute_(arrayValue);
        }

        static BaseNode_ create(ArrayPopOneNodeGen root) {
            return new PopOneDoubleNode_(root);
        }

    }

    /**
     * Same two-path layout as PopOneIntegerNode_, with the object storage guard and popOneObject;
     * its index, 5, is the last in the chain.
     */
    @GeneratedBy(methodName = "popOneObject(DynamicObject)", value = ArrayPopOneNode.class)
    private static final class PopOneObjectNode_ extends BaseNode_ {

        PopOneObjectNode_(ArrayPopOneNodeGen root) {
            super(root, 5);
        }

        @Override
        public Object execute1(DynamicObject arrayValue) {
            if (!ArrayGuards.isEmptyArray(arrayValue) && ArrayGuards.isObjectArray(arrayValue)) {
                return root.popOneObject(arrayValue);
            }
            return getNext().execute1(arrayValue);
        }

        @Override
        public Object execute_(Object arrayValue) {
            if (arrayValue instanceof DynamicObject) {
                DynamicObject arrayValue_ = (DynamicObject) arrayValue;
                if (!ArrayGuards.isEmptyArray(arrayValue_) && ArrayGuards.isObjectArray(arrayValue_)) {
                    return root.popOneObject(arrayValue_);
                }
            }
            return getNext().execute_(arrayValue);
        }

        static BaseNode_ create(ArrayPopOneNodeGen root) {
            return new PopOneObjectNode_(root);
        }

    }
}
