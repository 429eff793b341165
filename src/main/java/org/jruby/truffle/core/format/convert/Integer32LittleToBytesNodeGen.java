/*
 * Turns the value produced by the child FormatNode into a byte array by converting it to a long
 * and passing it to the inherited encode method. execute forwards each call to the current head of
 * a Truffle specialization chain stored in specialization. The chain starts as a lone
 * UninitializedNode, and the first call rewrites it into an EncodeNode. Every link in the chain
 * reads the value child and reaches encode through its shared root reference.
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

import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.language.RubyTypesGen;

/*
 * WARNING: DSL GENERATED CODE - modify Integer32LittleToBytesNode instead
 */
@GeneratedBy(Integer32LittleToBytesNode.class)
public final class Integer32LittleToBytesNodeGen extends Integer32LittleToBytesNode implements SpecializedNode {

    @Child private FormatNode value;
    /**
     * Head of the specialization chain. The DSL runtime replaces this field as specializations are
     * added, so it is read afresh on every call instead of being cached.
     */
    @Child private BaseNode specialization;

    private Integer32LittleToBytesNodeGen(FormatNode value) {
        super();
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
        // updateRoot walks the copied chain and uses setRoot to point each node's root at the
        // copy. Without this, the copy's specializations would read the child of, and call encode
        // on, the node it was copied from.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static Integer32LittleToBytesNode create(FormatNode value) {
        return new Integer32LittleToBytesNodeGen(value);
    }

    @GeneratedBy(Integer32LittleToBytesNode.class)
    private abstract static class BaseNode extends SpecializationNode {
        /**
         * Back reference that every chain node uses to reach the value child and encode. Marking
         * it compilation-final lets compiled code treat it as a constant, while setRoot can still
         * change it when the node is copied.
         */
        @CompilerDirectives.CompilationFinal protected Integer32LittleToBytesNodeGen root;

        BaseNode(Integer32LittleToBytesNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (Integer32LittleToBytesNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[]{root.value};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object value0) {
            return executeByteArray((VirtualFrame) frameValue, value0);
        }

        public abstract byte[] executeByteArray(VirtualFrame frameValue, Object value);

        public Object execute(VirtualFrame frameValue) {
            // The child is evaluated only here, once per call. A value that falls through several
            // chain nodes is therefore never recomputed.
            Object value_ = root.value.execute(frameValue);
            return executeByteArray(frameValue, value_);
        }

        protected final SpecializationNode createNext(Frame frameValue, Object value) {
            // Only a value the Ruby type system accepts as an implicit long gets an EncodeNode.
            // Returning null tells the DSL runtime that no specialization fits this value.
            if (RubyTypesGen.isImplicitLong(value)) {
                return EncodeNode.create(root, value);
            } else {
                return null;
            }
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            return (BaseNode) next;
        }

    }

    @GeneratedBy(Integer32LittleToBytesNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(Integer32LittleToBytesNodeGen root) {
            // An index of Integer.MAX_VALUE keeps this node at the tail of the chain. Any value
            // that no earlier node accepts ends up here and triggers specialization.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public byte[] executeByteArray(VirtualFrame frameValue, Object value) {
            // uninitialized has the DSL runtime choose a node through createNext, splice it into
            // the chain and run it on value. The result is cast back to byte[].
            return (byte[]) uninitialized(frameValue, value);
        }

        static BaseNode create(Integer32LittleToBytesNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(Integer32LittleToBytesNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(Integer32LittleToBytesNodeGen root) {
            super(root, 0);
        }

        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object value0) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, value0));
        }

        @Override
        public byte[] executeByteArray(VirtualFrame frameValue, Object value) {
            return getNext().executeByteArray(frameValue, value);
        }

        static BaseNode create(Integer32LittleToBytesNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    @GeneratedBy(methodName = "encode(long)", value = Integer32LittleToBytesNode.class)
    private static final class EncodeNode extends BaseNode {

        private final Class<?> valueImplicitType;

        EncodeNode(Integer32LittleToBytesNodeGen root, Object value) {
            super(root, 1);
            valueImplicitType = RubyTypesGen.getImplicitLongClass(value);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            if (!super.isSame(other)) {
                return false;
            }
            // Two EncodeNodes count as the same only if they convert from the same source class. A
            // value of a new class therefore adds its own EncodeNode instead of being merged into
            // this one.
            return valueImplicitType == ((EncodeNode) other).valueImplicitType;
        }

        @Override
        public byte[] executeByteArray(VirtualFrame frameValue, Object value) {
            // A value whose class differs from valueImplicitType falls through to the next node,
            // which may eventually be the uninitialized tail that adds another specialization.
            if (RubyTypesGen.isImplicitLong(value, valueImplicitType)) {
                long value_ = RubyTypesGen.asImplicitLong(value, valueImplicitType);
                return root.encode(value_);
            }
            return getNext().executeByteArray(frameValue, value);
        }

        static BaseNode create(Integer32LittleToBytesNodeGen root, Object value) {
            return new EncodeNode(root, value);
        }

    }
}
