/*
 * Evaluates the value child once per call and dispatches on its runtime type to one of five
 * asUnsigned overloads inherited from AsUnsignedNode, returning that overload's result. The five
 * inputs are a MissingValue, a DynamicObject for which isNil holds, a Short, an Integer and a
 * Long. The specialization field starts as an UninitializedNode; createNext picks a case node for
 * each new kind of value, and a PolymorphicNode can head the chain once the base class combines
 * cases. A value that matches no case, such as a non-nil DynamicObject, a Byte or a Double, makes
 * createNext return null.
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

import org.jruby.truffle.format.nodes.PackNode;
import org.jruby.truffle.format.runtime.MissingValue;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(AsUnsignedNode.class)
public final class AsUnsignedNodeGen extends AsUnsignedNode implements SpecializedNode {

    @Child private PackNode value;
    /**
     * This field holds the head of the dispatch chain and changes as cases are added. That is why
     * getCost reads its cost instead of reporting a fixed one.
     */
    @Child private BaseNode specialization;

    private AsUnsignedNodeGen(RubyContext context, PackNode value) {
        super(context);
        this.value = value;
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization.execute(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // Rebinds the copied chain's root references to the copy. Without this they would still
        // reach the value child and isNil of the node that was copied.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static AsUnsignedNode create(RubyContext context, PackNode value) {
        return new AsUnsignedNodeGen(context, value);
    }

    @GeneratedBy(AsUnsignedNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back-reference to the owning node, used for the value child, isNil and the asUnsigned
         * overloads. It is compilation-final so compiled code treats it as a constant.
         */
        @CompilerDirectives.CompilationFinal protected AsUnsignedNodeGen root;

        BaseNode(AsUnsignedNodeGen root, int depth) {
            super(depth);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (AsUnsignedNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            return new Node[] {root.value};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object other) {
            return executeSpecialized((VirtualFrame) frameValue, other);
        }

        public abstract Object executeSpecialized(VirtualFrame frameValue, Object other);

        public Object execute(VirtualFrame frameValue) {
            // The value child runs only here. Case nodes get its result as other and never execute
            // it again.
            final Object other = root.value.execute(frameValue);
            return executeSpecialized(frameValue, other);
        }

        protected final SpecializationNode createNext(Frame frame, Object other) {
            // The first matching test wins. Short, Integer and Long are matched by their exact
            // boxed classes, so a Byte, a Double or any other Number matches nothing and yields
            // null.
            if (other instanceof MissingValue) {
                return AsUnsigned0Node.create(root);
            } else if (other instanceof DynamicObject) {
                final DynamicObject object = (DynamicObject) other;
                // A DynamicObject that is not nil gets no case node: control falls past this if to
                // the null return below. For example, nil yields AsUnsigned1Node, but any other
                // DynamicObject yields nothing.
                if (root.isNil(object)) {
                    return AsUnsigned1Node.create(root);
                }
            } else if (other instanceof Short) {
                return AsUnsigned2Node.create(root);
            } else if (other instanceof Integer) {
                return AsUnsigned3Node.create(root);
            } else if (other instanceof Long) {
                return AsUnsigned4Node.create(root);
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }
    }

    @GeneratedBy(AsUnsignedNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(AsUnsignedNodeGen root) {
            // Depth is Integer.MAX_VALUE here, 0 for PolymorphicNode and 1 to 5 for the case
            // nodes, in createNext order. The base class orders the chain by these numbers.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object other) {
            // Defers to the base class, which calls createNext for this value and adds the chosen
            // case.
            return uninitialized(frameValue, other);
        }

        static BaseNode create(AsUnsignedNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(AsUnsignedNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(AsUnsignedNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object other) {
            // Runs the ordinary merge, then lets polymorphicMerge fold the new case node into the
            // chain below this head.
            return polymorphicMerge(newNode, super.merge(newNode, frame, other));
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object other) {
            // The head makes no test; the value goes straight to the first case node below.
            return getNext().executeSpecialized(frameValue, other);
        }

        static BaseNode create(AsUnsignedNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "asUnsigned(VirtualFrame, MissingValue)", value = AsUnsignedNode.class)
    private static final class AsUnsigned0Node extends BaseNode {

        AsUnsigned0Node(AsUnsignedNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object other) {
            if (other instanceof MissingValue) {
                final MissingValue missingValue = (MissingValue) other;
                return root.asUnsigned(frameValue, missingValue);
            }
            return getNext().executeSpecialized(frameValue, other);
        }

        static BaseNode create(AsUnsignedNodeGen root) {
            return new AsUnsigned0Node(root);
        }
    }

    @GeneratedBy(methodName = "asUnsigned(VirtualFrame, DynamicObject)", value = AsUnsignedNode.class)
    private static final class AsUnsigned1Node extends BaseNode {

        AsUnsigned1Node(AsUnsignedNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object other) {
            if (other instanceof DynamicObject) {
                final DynamicObject nil = (DynamicObject) other;
                // isNil is checked again on every call, because this node was created for a nil
                // object only. A non-nil DynamicObject that arrives later drops through to next.
                if (root.isNil(nil)) {
                    return root.asUnsigned(frameValue, nil);
                }
            }
            return getNext().executeSpecialized(frameValue, other);
        }

        static BaseNode create(AsUnsignedNodeGen root) {
            return new AsUnsigned1Node(root);
        }
    }

    @GeneratedBy(methodName = "asUnsigned(VirtualFrame, short)", value = AsUnsignedNode.class)
    private static final class AsUnsigned2Node extends BaseNode {

        AsUnsigned2Node(AsUnsignedNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object other) {
            if (other instanceof Short) {
                // The Short is unboxed and passed as a primitive short, which selects the short
                // overload instead of the int or long one.
                final short shortValue = (short) other;
                return root.asUnsigned(frameValue, shortValue);
            }
            return getNext().executeSpecialized(frameValue, other);
        }

        static BaseNode create(AsUnsignedNodeGen root) {
            return new AsUnsigned2Node(root);
        }
    }

    @GeneratedBy(methodName = "asUnsigned(VirtualFrame, int)", value = AsUnsignedNode.class)
    private static final class AsUnsigned3Node extends BaseNode {

        AsUnsigned3Node(AsUnsignedNodeGen root) {
            super(root, 4);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object other) {
            if (other instanceof Integer) {
                final int intValue = (int) other;
                return root.asUnsigned(frameValue, intValue);
            }
            return getNext().executeSpecialized(frameValue, other);
        }

        static BaseNode create(AsUnsignedNodeGen root) {
            return new AsUnsigned3Node(root);
        }
    }

    @GeneratedBy(methodName = "asUnsigned(VirtualFrame, long)", value = AsUnsignedNode.class)
    private static final class AsUnsigned4Node extends BaseNode {

        AsUnsigned4Node(AsUnsignedNodeGen root) {
            super(root, 5);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object other) {
            if (other instanceof Long) {
                final long longValue = (long) other;
                // Each numeric width has its own case: an Integer never reaches this long
                // overload, because the instanceof test needs a boxed Long.
                return root.asUnsigned(frameValue, longValue);
            }
            return getNext().executeSpecialized(frameValue, other);
        }

        static BaseNode create(AsUnsignedNodeGen root) {
            return new AsUnsigned4Node(root);
        }
    }
}
