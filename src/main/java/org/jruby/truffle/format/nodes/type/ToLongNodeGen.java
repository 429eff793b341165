/*
 * Converts a value produced by a child pack node into a Java long by choosing, at run time, among
 * typed conversion paths for booleans, ints, longs, Ruby Bignums, nil and any other object. The
 * outer node holds the head of a chain of specialization links. Each link tests its own guard and
 * either calls the matching toLong or toLongNil method on the outer node or hands the value to the
 * next link. The chain starts as a single uninitialized link, which uses createNext to add a link
 * for each new kind of value it meets.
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

@GeneratedBy(ToLongNode.class)
public final class ToLongNodeGen extends ToLongNode implements SpecializedNode {

    /**
     * Child that produces the value to convert when execute is called; executeToLong skips it and
     * takes its value from the caller instead.
     */
    @Node.Child private PackNode valueNode;

    /**
     * Head of the specialization chain; it starts as an UninitializedNode and changes as new kinds
     * of value arrive, so every execute path reads this field rather than keeping a link of its
     * own.
     */
    @Node.Child private BaseNode specialization;

    private ToLongNodeGen(RubyContext context, PackNode value) {
        super(context);
        this.valueNode = value;
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Cost is read from the current chain head, so it changes as the node specializes.
        return specialization.getNodeCost();
    }

    @Override
    public long executeToLong(VirtualFrame frame, Object value){
        // Converts a value the caller has already evaluated, bypassing valueNode.
        return specialization.executeLong(frame, value);
    }

    @Override
    public Object execute(VirtualFrame frame){
        // Evaluates valueNode through the chain, then returns the long result boxed as an Object.
        return specialization.execute(frame);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // A copy would otherwise keep links whose root field still points at the node it was
        // copied from; updateRoot re-targets them through setRoot.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ToLongNode create(RubyContext context, PackNode value) {
        return new ToLongNodeGen(context, value);
    }

    @GeneratedBy(ToLongNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Back-reference to the outer node, used to reach valueNode and the conversion methods; it
         * is compilation-final so compiled code may treat it as constant, and it changes only
         * through setRoot.
         */
        @CompilerDirectives.CompilationFinal protected ToLongNodeGen root;

        BaseNode(ToLongNodeGen root, int depth) {
            super(depth);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ToLongNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Tells the specialization machinery which child supplied the value argument.
            return new Node[] {root.valueNode};
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object value) {
            // Runs this link on a value handed in by the machinery; the long result is boxed into
            // the returned Object.
            return executeLong((VirtualFrame) frame, value);
        }

        public abstract long executeLong(VirtualFrame frame, Object value);

        public Object execute(VirtualFrame frame) {
            Object value = root.valueNode.execute(frame);
            return executeLong(frame, value);
        }

        /**
         * Picks a link for the first value of a new kind, in a fixed order: Boolean, Integer,
         * Long, Bignum DynamicObject, nil, then any other object. For example, an Integer 5 yields
         * a ToLongIntegerNode, while an object that fails every earlier test and the guards below
         * yields a ToLongObjectNode.
         */
        protected final SpecializationNode createNext(Frame frame, Object value) {
            if (value instanceof Boolean) {
                return ToLongBooleanNode.create(root);
            } else if (value instanceof Integer) {
                return ToLongIntegerNode.create(root);
            } else if (value instanceof Long) {
                return ToLongLongNode.create(root);
            } else if (value instanceof DynamicObject && PackGuards.isRubyBignum((DynamicObject) value)) {
                return ToLongBignumNode.create(root);
            } else if (root.isNil(value)) {
                return ToLongNilNode.create(root);
            } else if (PackGuards.isBoolean(value) || PackGuards.isInteger(value) || PackGuards.isLong(value) || PackGuards.isBigInteger(value) || PackGuards.isRubyBignum(value) || root.isNil(value)) {
                return null;
            } else {
                return ToLongObjectNode.create(root);
            }
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }
    }

    @GeneratedBy(ToLongNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ToLongNodeGen root) {
            // The largest possible depth ranks this link after every typed link.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public long executeLong(VirtualFrame frame, Object value) {
            // uninitialized installs a link chosen by createNext and runs it through
            // acceptAndExecute, so its Object result is a boxed Long that this cast unboxes.
            return (long) uninitialized(frame, value);
        }

        static BaseNode create(ToLongNodeGen root) {
            return new UninitializedNode(root);
        }
    }

    @GeneratedBy(ToLongNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(ToLongNodeGen root) {
            // Depth 0 ranks this dispatcher ahead of the typed links once more than one kind of
            // value has been seen.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value) {
            // Performs the ordinary merge, then passes the result to polymorphicMerge.
            return polymorphicMerge(newNode, super.merge(newNode, frame, value));
        }

        @Override
        public long executeLong(VirtualFrame frame, Object value) {
            // Performs no conversion itself; every call is forwarded to the link behind it.
            return getNext().executeLong(frame, value);
        }

        static BaseNode create(ToLongNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "toLong(VirtualFrame, boolean)", value = ToLongNode.class)
    private static final class ToLongBooleanNode extends BaseNode {

        ToLongBooleanNode(ToLongNodeGen root) {
            // The depths 1 to 6 on the typed links follow the order of the tests in createNext.
            super(root, 1);
        }

        @Override
        public long executeLong(VirtualFrame frame, Object value) {
            // This is the link's guard. A value of any other type falls through to the next link,
            // which may be its own link or the uninitialized end that creates one.
            if (value instanceof Boolean) {
                boolean typedValue = (boolean) value;
                return root.toLong(frame, typedValue);
            }
            return getNext().executeLong(frame, value);
        }

        static BaseNode create(ToLongNodeGen root) {
            return new ToLongBooleanNode(root);
        }
    }

    @GeneratedBy(methodName = "toLong(VirtualFrame, int)", value = ToLongNode.class)
    private static final class ToLongIntegerNode extends BaseNode {

        ToLongIntegerNode(ToLongNodeGen root) {
            super(root, 2);
        }

        @Override
        public long executeLong(VirtualFrame frame, Object value) {
            if (value instanceof Integer) {
                int typedValue = (int) value;
                return root.toLong(frame, typedValue);
            }
            return getNext().executeLong(frame, value);
        }

        static BaseNode create(ToLongNodeGen root) {
            return new ToLongIntegerNode(root);
        }
    }

    @GeneratedBy(methodName = "toLong(VirtualFrame, long)", value = ToLongNode.class)
    private static final class ToLongLongNode extends BaseNode {

        ToLongLongNode(ToLongNodeGen root) {
            super(root, 3);
        }

        @Override
        public long executeLong(VirtualFrame frame, Object value) {
            if (value instanceof Long) {
                long typedValue = (long) value;
                return root.toLong(frame, typedValue);
            }
            return getNext().executeLong(frame, value);
        }

        static BaseNode create(ToLongNodeGen root) {
            return new ToLongLongNode(root);
        }
    }

    @GeneratedBy(methodName = "toLong(VirtualFrame, DynamicObject)", value = ToLongNode.class)
    private static final class ToLongBignumNode extends BaseNode {

        ToLongBignumNode(ToLongNodeGen root) {
            super(root, 4);
        }

        @Override
        public long executeLong(VirtualFrame frame, Object value) {
            // Both the DynamicObject type test and the Bignum guard must pass; a DynamicObject
            // that is not a Bignum continues down the chain.
            if (value instanceof DynamicObject) {
                DynamicObject typedValue = (DynamicObject) value;
                if (PackGuards.isRubyBignum(typedValue)) {
                    return root.toLong(frame, typedValue);
                }
            }
            return getNext().executeLong(frame, value);
        }

        static BaseNode create(ToLongNodeGen root) {
            return new ToLongBignumNode(root);
        }
    }

    @GeneratedBy(methodName = "toLongNil(VirtualFrame, Object)", value = ToLongNode.class)
    private static final class ToLongNilNode extends BaseNode {

        ToLongNilNode(ToLongNodeGen root) {
            super(root, 5);
        }

        @Override
        public long executeLong(VirtualFrame frame, Object value) {
            // Nil is recognised by the outer node's isNil rather than by a Java type, so this
            // guard is tried on any value.
            if (root.isNil(value)) {
                return root.toLongNil(frame, value);
            }
            return getNext().executeLong(frame, value);
        }

        static BaseNode create(ToLongNodeGen root) {
            return new ToLongNilNode(root);
        }
    }

    @GeneratedBy(methodName = "toLong(VirtualFrame, Object)", value = ToLongNode.class)
    private static final class ToLongObjectNode extends BaseNode {

        ToLongObjectNode(ToLongNodeGen root) {
            super(root, 6);
        }

        @Override
        public long executeLong(VirtualFrame frame, Object value) {
            // This is the generic link's inverted guard. Values with their own typed link, and
            // BigInteger values, are passed on, and only the rest reach the generic toLong.
            if (PackGuards.isBoolean(value) || PackGuards.isInteger(value) || PackGuards.isLong(value) || PackGuards.isBigInteger(value) || PackGuards.isRubyBignum(value) || root.isNil(value)) {
                return getNext().executeLong(frame, value);
            } else {
                return root.toLong(frame, value);
            }
        }

        static BaseNode create(ToLongNodeGen root) {
            return new ToLongObjectNode(root);
        }
    }
}
