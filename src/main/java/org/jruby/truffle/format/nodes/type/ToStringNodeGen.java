/*
 * Converts the value from a child pack node through the outer node's toString family of methods,
 * choosing a path by the value's kind: nil, int, long, double, Ruby string, Ruby array, or any
 * other object. The outer node owns the head of a chain of specialization links. Each link checks
 * its guard and either calls the matching method on the outer node or passes the value to the next
 * link. Constructor settings are kept on the outer node, and convertNumbersToStrings in particular
 * decides which links createNext adds for numbers.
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

@GeneratedBy(ToStringNode.class)
public final class ToStringNodeGen extends ToStringNode implements SpecializedNode {

    /**
     * Child producing the value when execute runs; executeToString takes its value from the caller
     * instead.
     */
    @Node.Child private PackNode valueNode;

    /**
     * Head of the specialization chain, starting as an UninitializedNode and changing as new kinds
     * of value are met, so every call goes through this field.
     */
    @Node.Child private BaseNode specialization;

    private ToStringNodeGen(RubyContext context, boolean convertNumbersToStrings, String conversionMethod, boolean inspectOnConversionFailure, Object valueOnNil, PackNode value) {
        // The settings go to the superclass, and convertNumbersToStrings is read back through root
        // in createNext and in the number links.
        super(context, convertNumbersToStrings, conversionMethod, inspectOnConversionFailure, valueOnNil);
        this.valueNode = value;
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost follows the current chain head, so it changes as links are added.
        return specialization.getNodeCost();
    }

    @Override
    public Object executeToString(VirtualFrame frame, Object value){
        // Converts a value already evaluated by the caller, without running valueNode.
        return specialization.executeValue(frame, value);
    }

    @Override
    public Object execute(VirtualFrame frame){
        // executeChild evaluates valueNode first, then converts its result through the chain.
        return specialization.executeChild(frame);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // Re-points the root field of every copied link at the copy, through setRoot, so a copy
        // does not call into the node it came from.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ToStringNode create(RubyContext context, boolean convertNumbersToStrings, String conversionMethod, boolean inspectOnConversionFailure, Object valueOnNil, PackNode value) {
        return new ToStringNodeGen(context, convertNumbersToStrings, conversionMethod, inspectOnConversionFailure, valueOnNil, value);
    }

    @GeneratedBy(ToStringNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back-reference to the outer node for its child, settings and conversion methods;
         * compilation-final and changed only by setRoot.
         */
        @CompilerDirectives.CompilationFinal protected ToStringNodeGen root;

        BaseNode(ToStringNodeGen root, int depth) {
            super(depth);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ToStringNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Names the child that supplied the value argument to the specialization machinery.
            return new Node[] {root.valueNode};
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object value) {
            return executeValue((VirtualFrame) frame, value);
        }

        public abstract Object executeValue(VirtualFrame frame, Object value);

        public Object executeChild(VirtualFrame frame) {
            Object value = root.valueNode.execute(frame);
            return executeValue(frame, value);
        }

        /**
         * The tests run in a fixed order and the first match wins: nil is caught before anything
         * else, and the string check comes before the array check. Numbers get typed links only
         * when convertNumbersToStrings is true. With it false, an Integer 7 fails the three number
         * tests and the string and array tests, and gets a ToStringObjectNode.
         */
        protected final SpecializationNode createNext(Frame frame, Object value) {
            if (root.isNil(value)) {
                return ToStringNilNode.create(root);
            } else if (value instanceof Integer && root.convertNumbersToStrings) {
                return ToStringIntegerNode.create(root);
            } else if (value instanceof Long && root.convertNumbersToStrings) {
                return ToStringLongNode.create(root);
            } else if (value instanceof Double && root.convertNumbersToStrings) {
                return ToStringDoubleNode.create(root);
            } else if (value instanceof DynamicObject && PackGuards.isRubyString((DynamicObject) value)) {
                return ToStringStringNode.create(root);
            } else if (value instanceof DynamicObject && PackGuards.isRubyArray((DynamicObject) value)) {
                return ToStringArrayNode.create(root);
            } else if (PackGuards.isRubyString(value) || PackGuards.isRubyArray(value)) {
                return null;
            } else {
                return ToStringObjectNode.create(root);
            }
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }
    }

    @GeneratedBy(ToStringNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ToStringNodeGen root) {
            // The largest possible depth ranks this link after all typed links, whose depths run
            // from 1 to 7 in createNext's order.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object executeValue(VirtualFrame frame, Object value) {
            // uninitialized installs a link chosen by createNext and returns that link's result
            // for this value.
            return uninitialized(frame, value);
        }

        static BaseNode create(ToStringNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(ToStringNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(ToStringNodeGen root) {
            // Depth 0 ranks this dispatcher in front of the typed links once several kinds of
            // value have been seen.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value) {
            // Performs the ordinary merge, then hands its result to polymorphicMerge.
            return polymorphicMerge(newNode, super.merge(newNode, frame, value));
        }

        @Override
        public Object executeValue(VirtualFrame frame, Object value) {
            // Performs no conversion; forwards every value to the link behind it.
            return getNext().executeValue(frame, value);
        }

        static BaseNode create(ToStringNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "toStringNil(VirtualFrame, Object)", value = ToStringNode.class)
    private static final class ToStringNilNode extends BaseNode {

        ToStringNilNode(ToStringNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object executeValue(VirtualFrame frame, Object value) {
            // Nil is tested through the outer node's isNil rather than a Java type, so this guard
            // is tried on any value, and a match returns toStringNil's result.
            if (root.isNil(value)) {
                return root.toStringNil(frame, value);
            }
            return getNext().executeValue(frame, value);
        }

        static BaseNode create(ToStringNodeGen root) {
            return new ToStringNilNode(root);
        }
    }

    @GeneratedBy(methodName = "toString(int)", value = ToStringNode.class)
    private static final class ToStringIntegerNode extends BaseNode {

        ToStringIntegerNode(ToStringNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object executeValue(VirtualFrame frame, Object value) {
            // Only a boxed Integer matches; a Long or other value passes to the next link without
            // being narrowed or widened.
            if (value instanceof Integer) {
                int typedValue = (int) value;
                // This assertion holds because createNext adds this link only when
                // convertNumbersToStrings is true. The same holds for the long and double links.
                assert root.convertNumbersToStrings;
                return root.toString(typedValue);
            }
            return getNext().executeValue(frame, value);
        }

        static BaseNode create(ToStringNodeGen root) {
            return new ToStringIntegerNode(root);
        }
    }

    @GeneratedBy(methodName = "toString(long)", value = ToStringNode.class)
    private static final class ToStringLongNode extends BaseNode {

        ToStringLongNode(ToStringNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object executeValue(VirtualFrame frame, Object value) {
            if (value instanceof Long) {
                long typedValue = (long) value;
                assert root.convertNumbersToStrings;
                return root.toString(typedValue);
            }
            return getNext().executeValue(frame, value);
        }

        static BaseNode create(ToStringNodeGen root) {
            return new ToStringLongNode(root);
        }
    }

    @GeneratedBy(methodName = "toString(double)", value = ToStringNode.class)
    private static final class ToStringDoubleNode extends BaseNode {

        ToStringDoubleNode(ToStringNodeGen root) {
            super(root, 4);
        }

        @Override
        public Object executeValue(VirtualFrame frame, Object value) {
            if (value instanceof Double) {
                double typedValue = (double) value;
                assert root.convertNumbersToStrings;
                return root.toString(typedValue);
            }
            return getNext().executeValue(frame, value);
        }

        static BaseNode create(ToStringNodeGen root) {
            return new ToStringDoubleNode(root);
        }
    }

    @GeneratedBy(methodName = "toStringString(VirtualFrame, DynamicObject)", value = ToStringNode.class)
    private static final class ToStringStringNode extends BaseNode {

        ToStringStringNode(ToStringNodeGen root) {
            super(root, 5);
        }

        @Override
        public Object executeValue(VirtualFrame frame, Object value) {
            if (value instanceof DynamicObject) {
                DynamicObject typedValue = (DynamicObject) value;
                // Requires both a DynamicObject and the Ruby-string guard; a Ruby array continues
                // down the chain to its own link.
                if (PackGuards.isRubyString(typedValue)) {
                    return root.toStringString(frame, typedValue);
                }
            }
            return getNext().executeValue(frame, value);
        }

        static BaseNode create(ToStringNodeGen root) {
            return new ToStringStringNode(root);
        }
    }

    @GeneratedBy(methodName = "toString(VirtualFrame, DynamicObject)", value = ToStringNode.class)
    private static final class ToStringArrayNode extends BaseNode {

        ToStringArrayNode(ToStringNodeGen root) {
            super(root, 6);
        }

        @Override
        public Object executeValue(VirtualFrame frame, Object value) {
            if (value instanceof DynamicObject) {
                DynamicObject typedValue = (DynamicObject) value;
                // Arrays go to the outer node's toString(VirtualFrame, DynamicObject) overload
                // rather than toStringString, so strings and arrays take separate methods.
                if (PackGuards.isRubyArray(typedValue)) {
                    return root.toString(frame, typedValue);
                }
            }
            return getNext().executeValue(frame, value);
        }

        static BaseNode create(ToStringNodeGen root) {
            return new ToStringArrayNode(root);
        }
    }

    @GeneratedBy(methodName = "toString(VirtualFrame, Object)", value = ToStringNode.class)
    private static final class ToStringObjectNode extends BaseNode {

        ToStringObjectNode(ToStringNodeGen root) {
            super(root, 7);
        }

        @Override
        public Object executeValue(VirtualFrame frame, Object value) {
            // This is the generic link's inverted guard. Only Ruby strings and arrays are passed
            // to the next link. Every other value that reaches this link goes to the generic
            // toString(frame, Object), including numbers when convertNumbersToStrings is false.
            if (PackGuards.isRubyString(value) || PackGuards.isRubyArray(value)) {
                return getNext().executeValue(frame, value);
            } else {
                return root.toString(frame, value);
            }
        }

        static BaseNode create(ToStringNodeGen root) {
            return new ToStringObjectNode(root);
        }
    }
}
