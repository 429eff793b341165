/*
 * Duplicates a Ruby array by calling one of five storage-specific dup methods on ArrayDupNode:
 * null, int, long, double or Object storage, chosen by ArrayGuards checks on the array. The root
 * node holds the child that evaluates the array and the head of a chain of specialization links,
 * and every execute entry point delegates to that head. Each specialized link tests its own guard
 * and calls the matching dup method on the root if the guard passes; otherwise it hands the value
 * to the next link. The chain starts as one uninitialized link, and createNext adds links as new
 * storage kinds reach this node.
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

@GeneratedBy(ArrayDupNode.class)
public final class ArrayDupNodeGen extends ArrayDupNode implements SpecializedNode {

    /**
     * Evaluated by execute to produce the array to duplicate; it is also the only child reported
     * to the specialization machinery.
     */
    @Node.Child private RubyNode array;

    /**
     * Head of the specialization chain. It is replaced as the chain is rewritten, so every entry
     * point reads this field instead of keeping a local copy.
     */
    @Node.Child private BaseNode specialization;

    private ArrayDupNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array) {
        super(context, sourceSection);
        this.array = array;
        // Starting uninitialized means no guard is evaluated until the first execution picks a dup
        // variant.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // The cost depends on the current shape of the chain, not on this wrapper node.
        return specialization.getNodeCost();
    }

    @Override
    public DynamicObject executeDup(VirtualFrame frame, DynamicObject array) {
        return specialization.executeDynamicObject(frame, array);
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return specialization.execute(frame);
    }

    @Override
    public void executeVoid(VirtualFrame frame) {
        // The dup still runs here; only its result is discarded.
        specialization.executeVoid(frame);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // The copied chain links still refer to the old root, so updateRoot points them at the
        // copy through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    @GeneratedBy(ArrayDupNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * CompilationFinal lets compiled code treat the root as a constant; it changes only
         * through setRoot.
         */
        @CompilerDirectives.CompilationFinal protected ArrayDupNodeGen root;

        BaseNode(ArrayDupNodeGen root, int depth) {
            super(depth);
            this.root = root;
        }

        @Override
        protected final void setRoot(Node root) {
            this.root = (ArrayDupNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // The array child is the sole supplied child, matching the single value that
            // acceptAndExecute receives.
            return new Node[] {root.array};
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object array) {
            return executeObject((VirtualFrame) frame, array);
        }

        /**
         * Core dispatch on an untyped value; each concrete link implements it with its own guard.
         */
        public abstract DynamicObject executeObject(VirtualFrame frame, Object array);

        /**
         * Typed input is simply widened here; the specialized links override this to skip the
         * instanceof test.
         */
        public DynamicObject executeDynamicObject(VirtualFrame frame, DynamicObject array) {
            return executeObject(frame, array);
        }

        public Object execute(VirtualFrame frame) {
            // The child is evaluated once, and that value is passed unchanged down the chain.
            Object array = root.array.execute(frame);
            return executeObject(frame, array);
        }

        public void executeVoid(VirtualFrame frame) {
            execute(frame);
        }

        /**
         * The first guard that matches wins, so the order of checks matters: an array for which
         * both isNullArray and isIntArray held would get a DupNullNode. The method returns null
         * when the value is not a DynamicObject or when none of the five guards holds.
         */
        protected final SpecializationNode createNext(Frame frame, Object array) {
            if (array instanceof DynamicObject) {
                DynamicObject dynamicArray = (DynamicObject) array;
                if (ArrayGuards.isNullArray(dynamicArray)) {
                    return DupNullNode.create(root);
                }
                if (ArrayGuards.isIntArray(dynamicArray)) {
                    return DupIntegerFixnumNode.create(root);
                }
                if (ArrayGuards.isLongArray(dynamicArray)) {
                    return DupLongFixnumNode.create(root);
                }
                if (ArrayGuards.isDoubleArray(dynamicArray)) {
                    return DupFloatNode.create(root);
                }
                if (ArrayGuards.isObjectArray(dynamicArray)) {
                    return DupObjectNode.create(root);
                }
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            // Gives the chain machinery a polymorphic head bound to this root.
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            // next is the following link held by SpecializationNode; the cast holds because every
            // link built in this class is a BaseNode.
            return (BaseNode) next;
        }
    }

    @GeneratedBy(ArrayDupNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ArrayDupNodeGen root) {
            // The depth of Integer.MAX_VALUE orders this link after every specialized link, so a
            // value reaches it only after all their guards fail.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public DynamicObject executeObject(VirtualFrame frame, Object array) {
            // uninitialized builds a matching link through createNext and runs it. The cast relies
            // on the dup methods on the root returning DynamicObject.
            return (DynamicObject) uninitialized(frame, array);
        }

        static BaseNode create(ArrayDupNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(ArrayDupNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(ArrayDupNodeGen root) {
            // Depth 0 orders this link ahead of every specialized link.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object array) {
            // newNode is merged through the normal path, and polymorphicMerge then places the
            // result under this polymorphic head.
            return polymorphicMerge(newNode, super.merge(newNode, frame, array));
        }

        @Override
        public DynamicObject executeObject(VirtualFrame frame, Object array) {
            // This link has no guard of its own and only forwards to the link after it.
            return getNext().executeObject(frame, array);
        }

        static BaseNode create(ArrayDupNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "dupNull(DynamicObject)", value = ArrayDupNode.class)
    private static final class DupNullNode extends BaseNode {

        DupNullNode(ArrayDupNodeGen root) {
            // Depths 1 to 5 follow the guard order in createNext, so the links run in the order
            // null, int, long, double, Object.
            super(root, 1);
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frame, DynamicObject arrayObject) {
            // On the typed path the value is already a DynamicObject, so only the storage guard is
            // tested.
            if (ArrayGuards.isNullArray(arrayObject)) {
                return root.dupNull(arrayObject);
            }
            // A value with a different storage kind moves down the chain; if no link matches, it
            // reaches the uninitialized link, which may add a new specialization.
            return getNext().executeDynamicObject(frame, arrayObject);
        }

        @Override
        public DynamicObject executeObject(VirtualFrame frame, Object array) {
            // A value that is not a DynamicObject skips the guard and falls through unchanged.
            if (array instanceof DynamicObject) {
                DynamicObject arrayObject = (DynamicObject) array;
                if (ArrayGuards.isNullArray(arrayObject)) {
                    return root.dupNull(arrayObject);
                }
            }
            return getNext().executeObject(frame, array);
        }

        static BaseNode create(ArrayDupNodeGen root) {
            return new DupNullNode(root);
        }
    }

    @GeneratedBy(methodName = "dupIntegerFixnum(DynamicObject)", value = ArrayDupNode.class)
    private static final class DupIntegerFixnumNode extends BaseNode {

        DupIntegerFixnumNode(ArrayDupNodeGen root) {
            // Depth 2 places this link second, after the null-storage link.
            super(root, 2);
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frame, DynamicObject arrayObject) {
            if (ArrayGuards.isIntArray(arrayObject)) {
                return root.dupIntegerFixnum(arrayObject);
            }
            return getNext().executeDynamicObject(frame, arrayObject);
        }

        @Override
        public DynamicObject executeObject(VirtualFrame frame, Object array) {
            // As in the other links, a value that is not a DynamicObject skips the guard and falls
            // through.
            if (array instanceof DynamicObject) {
                DynamicObject arrayObject = (DynamicObject) array;
                if (ArrayGuards.isIntArray(arrayObject)) {
                    return root.dupIntegerFixnum(arrayObject);
                }
            }
            return getNext().executeObject(frame, array);
        }

        static BaseNode create(ArrayDupNodeGen root) {
            return new DupIntegerFixnumNode(root);
        }
    }

    @GeneratedBy(methodName = "dupLongFixnum(DynamicObject)", value = ArrayDupNode.class)
    private static final class DupLongFixnumNode extends BaseNode {

        DupLongFixnumNode(ArrayDupNodeGen root) {
            // Depth 3 places this link after the int-storage link.
            super(root, 3);
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frame, DynamicObject arrayObject) {
            if (ArrayGuards.isLongArray(arrayObject)) {
                return root.dupLongFixnum(arrayObject);
            }
            return getNext().executeDynamicObject(frame, arrayObject);
        }

        @Override
        public DynamicObject executeObject(VirtualFrame frame, Object array) {
            if (array instanceof DynamicObject) {
                DynamicObject arrayObject = (DynamicObject) array;
                if (ArrayGuards.isLongArray(arrayObject)) {
                    return root.dupLongFixnum(arrayObject);
                }
            }
            return getNext().executeObject(frame, array);
        }

        static BaseNode create(ArrayDupNodeGen root) {
            return new DupLongFixnumNode(root);
        }
    }

    @GeneratedBy(methodName = "dupFloat(DynamicObject)", value = ArrayDupNode.class)
    private static final class DupFloatNode extends BaseNode {

        DupFloatNode(ArrayDupNodeGen root) {
            // Depth 4 places this link after the long-storage link; isDoubleArray selects
            // dupFloat.
            super(root, 4);
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frame, DynamicObject arrayObject) {
            if (ArrayGuards.isDoubleArray(arrayObject)) {
                return root.dupFloat(arrayObject);
            }
            return getNext().executeDynamicObject(frame, arrayObject);
        }

        @Override
        public DynamicObject executeObject(VirtualFrame frame, Object array) {
            if (array instanceof DynamicObject) {
                DynamicObject arrayObject = (DynamicObject) array;
                if (ArrayGuards.isDoubleArray(arrayObject)) {
                    return root.dupFloat(arrayObject);
                }
            }
            return getNext().executeObject(frame, array);
        }

        static BaseNode create(ArrayDupNodeGen root) {
            return new DupFloatNode(root);
        }
    }

    @GeneratedBy(methodName = "dupObject(DynamicObject)", value = ArrayDupNode.class)
    private static final class DupObjectNode extends BaseNode {

        DupObjectNode(ArrayDupNodeGen root) {
            // Depth 5 places this link last among the specialized links, after every primitive
            // storage kind.
            super(root, 5);
        }

        @Override
        public DynamicObject executeDynamicObject(VirtualFrame frame, DynamicObject arrayObject) {
            if (ArrayGuards.isObjectArray(arrayObject)) {
                return root.dupObject(arrayObject);
            }
            return getNext().executeDynamicObject(frame, arrayObject);
        }

        @Override
        public DynamicObject executeObject(VirtualFrame frame, Object array) {
            if (array instanceof DynamicObject) {
                DynamicObject arrayObject = (DynamicObject) array;
                if (ArrayGuards.isObjectArray(arrayObject)) {
                    return root.dupObject(arrayObject);
                }
            }
            // A value that fails all five guards ends at the uninitialized link, where createNext
            // returns null.
            return getNext().executeObject(frame, array);
        }

        static BaseNode create(ArrayDupNodeGen root) {
            return new DupObjectNode(root);
        }
    }

    /**
     * The constructor is private, so this factory is the only way to build the node; the given
     * array child is evaluated on each execute call.
     */
    public static ArrayDupNode create(RubyContext context, SourceSection sourceSection, RubyNode array) {
        return new ArrayDupNodeGen(context, sourceSection, array);
    }
}
