/*
 * Sends the result of one child FormatNode to the matching decode overload of the parent node,
 * which is built with a signed flag. Each execute evaluates the child once in BaseNode.execute and
 * passes the value down a chain of links. Each link either handles the value or forwards it to its
 * next link. Only two cases exist: a nil DynamicObject, handled by Decode0Node, and a Byte,
 * handled by Decode1Node. The trailing UninitializedNode turns any value that falls through into a
 * new link through createNext.
 */
package org.jruby.truffle.core.format.convert;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.core.format.FormatNode;

@GeneratedBy(ReinterpretByteAsIntegerNode.class)
public final class ReinterpretByteAsIntegerNodeGen extends ReinterpretByteAsIntegerNode implements SpecializedNode {

    @Node.Child private FormatNode value;
    /**
     * Head of the chain. It begins as UninitializedNode and is replaced by the framework as links
     * are added.
     */
    @Node.Child private BaseNode specialization;

    private ReinterpretByteAsIntegerNodeGen(boolean signed, FormatNode value) {
        // The signed flag goes to the parent constructor; nothing in this class reads it.
        super(signed);
        this.value = value;
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        return this.specialization.getNodeCost();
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
        // Re-points the copied links' root at the copy, so they read the copy's value child rather
        // than the original's.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ReinterpretByteAsIntegerNode create(boolean signed, FormatNode value) {
        return new ReinterpretByteAsIntegerNodeGen(signed, value);
    }

    @GeneratedBy(ReinterpretByteAsIntegerNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        @CompilerDirectives.CompilationFinal protected ReinterpretByteAsIntegerNodeGen root;

        BaseNode(ReinterpretByteAsIntegerNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ReinterpretByteAsIntegerNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] { root.value };
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object frameValue) {
            return executeSpecialized((VirtualFrame) frame, frameValue);
        }

        public abstract Object executeSpecialized(VirtualFrame frameValue, Object valueValue);

        public Object execute(VirtualFrame frameValue) {
            // The single evaluation of the child for this call. Links only ever see the resulting
            // valueValue.
            Object valueValue = this.root.value.execute(frameValue);
            return executeSpecialized(frameValue, valueValue);
        }

        /**
         * The nil test comes first, then the Byte test. A non-nil DynamicObject matches neither
         * and yields null, so the framework reports that no decode overload applies.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object valueValue) {
            if (valueValue instanceof DynamicObject) {
                DynamicObject castedValue = (DynamicObject) valueValue;
                if ((this.root.isNil(castedValue))) {
                    return Decode0Node.create(this.root);
                }
            }

            if (valueValue instanceof Byte) {
                return Decode1Node.create(this.root);
            } else {
                return null;
            }
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(this.root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }
    }

    @GeneratedBy(ReinterpretByteAsIntegerNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ReinterpretByteAsIntegerNodeGen root) {
            // The largest index keeps this link at the end of the chain, where only values
            // rejected by every specialization arrive.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object valueValue) {
            // Builds a link through createNext, adds it and executes it with this same value.
            return uninitialized(frameValue, valueValue);
        }

        static BaseNode create(ReinterpretByteAsIntegerNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(ReinterpretByteAsIntegerNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(ReinterpretByteAsIntegerNodeGen root) {
            // Index 0 places this link before both decode links.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object frameValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frame, frameValue));
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object valueValue) {
            // Performs no check and forwards straight to the first specialization.
            return this.getNext().executeSpecialized(frameValue, valueValue);
        }

        static BaseNode create(ReinterpretByteAsIntegerNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    @GeneratedBy(methodName = "decode(DynamicObject)", value = ReinterpretByteAsIntegerNode.class)
    private static final class Decode0Node extends BaseNode {

        Decode0Node(ReinterpretByteAsIntegerNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object valueValue) {
            if (valueValue instanceof DynamicObject) {
                DynamicObject castedValue = (DynamicObject) valueValue;
                // The nil test runs on each call, because a later DynamicObject may not be nil;
                // such a value moves on to the next link.
                if (this.root.isNil(castedValue)) {
                    return this.root.decode(castedValue);
                }
            }
            return this.getNext().executeSpecialized(frameValue, valueValue);
        }

        static BaseNode create(ReinterpretByteAsIntegerNodeGen root) {
            return new Decode0Node(root);
        }

    }

    @GeneratedBy(methodName = "decode(byte)", value = ReinterpretByteAsIntegerNode.class)
    private static final class Decode1Node extends BaseNode {

        Decode1Node(ReinterpretByteAsIntegerNodeGen root) {
            // Index 2 puts the Byte link after the nil link, matching the test order in
            // createNext.
            super(root, 2);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object valueValue) {
            if (valueValue instanceof Byte) {
                // Unboxes to a primitive byte so the byte overload of decode is the one called.
                byte castedValue = (byte) valueValue;
                return this.root.decode(castedValue);
            }
            return this.getNext().executeSpecialized(frameValue, valueValue);
        }

        static BaseNode create(ReinterpretByteAsIntegerNodeGen root) {
            return new Decode1Node(root);
        }

    }
}
