/*
 * Routes the value child's result to one of three doWrite overloads on the superclass, for an int,
 * a long or a Bignum, each also receiving the frame. As in the other writers, the root evaluates
 * the child and hands the result to a chain of specialization nodes. An uninitialized head picks a
 * case via createNext, a polymorphic head forwards through several cached cases, and each case
 * passes values it rejects to the next node. The int and long cases also remember which source
 * class was implicitly converted when they were created.
 */
package org.jruby.truffle.core.format.write.bytes;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.core.format.FormatGuards;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(WriteBERNode.class)
public final class WriteBERNodeGen extends WriteBERNode implements SpecializedNode {

    @Child private FormatNode value;

    /**
     * Head of the chain. It starts uninitialized and is replaced as the library installs cases,
     * and getCost reflects its current state.
     */
    @Child private BaseNode specialization;

    private WriteBERNodeGen(FormatNode value) {
        this.value = value;
        specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return specialization.execute(frame);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // Rebinds the copied chain's back-references to the new root, since the copy would
        // otherwise still call the old node's children.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static WriteBERNode create(FormatNode value) {
        return new WriteBERNodeGen(value);
    }

    @GeneratedBy(WriteBERNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * Compilation-final link to the owning node; only setRoot replaces it after a copy.
         */
        @CompilerDirectives.CompilationFinal protected WriteBERNodeGen root;

        BaseNode(WriteBERNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (WriteBERNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] { this.root.value };
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object value) {
            return executeSpecialized((VirtualFrame) frame, value);
        }

        public abstract Object executeSpecialized(VirtualFrame frame, Object value);

        public Object execute(VirtualFrame frame) {
            Object value = root.value.execute(frame);
            return executeSpecialized(frame, value);
        }

        protected final SpecializationNode createNext(Frame frame, Object value) {
            // The int test comes first, so a value that could convert to both int and long is
            // given the int case. Long is tried next, then Bignum, and anything else returns null,
            // meaning no case applies.
            if (RubyTypesGen.isImplicitInteger(value)) {
                return Write0Node.create(root, value);
            }

            if (RubyTypesGen.isImplicitLong(value)) {
                return Write1Node.create(root, value);
            }

            // The Bignum case needs both a DynamicObject and a passing FormatGuards.isRubyBignum
            // check; any other DynamicObject matches nothing.
            if (value instanceof DynamicObject && FormatGuards.isRubyBignum((DynamicObject) value)) {
                return Write2Node.create(root);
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

    @GeneratedBy(WriteBERNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(WriteBERNodeGen root) {
            // The maximum index keeps this node last in the chain, where it handles values that no
            // cached case accepts.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frame, Object value) {
            return uninitialized(frame, value);
        }

        static BaseNode create(WriteBERNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(WriteBERNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(WriteBERNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value) {
            // Lets the library merge a newly created case into the chain behind this head.
            return polymorphicMerge(newNode, super.merge(newNode, frame, value));
        }

        @Override
        public Object executeSpecialized(VirtualFrame frame, Object value) {
            return getNext().executeSpecialized(frame, value);
        }

        static BaseNode create(WriteBERNodeGen root) {
            return new PolymorphicNode(root);
        }
    }

    @GeneratedBy(methodName = "doWrite(VirtualFrame, int)", value = WriteBERNode.class)
    private static final class Write0Node extends BaseNode {

        /**
         * Records which class was implicitly converted to int when this case was built. Later
         * calls only match values of that same class, so a value of a different class that also
         * converts to int needs its own Write0Node.
         */
        private final Class<?> valueImplicitType;

        Write0Node(WriteBERNodeGen root, Object value) {
            super(root, 1);
            this.valueImplicitType = RubyTypesGen.getImplicitIntegerClass(value);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Because the cached class is part of the comparison, two int cases built from
            // different source classes count as distinct chain entries, not duplicates.
            return super.isSame(other) && valueImplicitType == ((Write0Node) other).valueImplicitType;
        }

        @Override
        public Object executeSpecialized(VirtualFrame frame, Object value) {
            if (RubyTypesGen.isImplicitInteger(value, valueImplicitType)) {
                // The conversion uses the cached class, matching the guard just above.
                int intValue = RubyTypesGen.asImplicitInteger(value, valueImplicitType);
                return root.doWrite(frame, intValue);
            }

            return getNext().executeSpecialized(frame, value);
        }

        static BaseNode create(WriteBERNodeGen root, Object value) {
            return new Write0Node(root, value);
        }
    }

    @GeneratedBy(methodName = "doWrite(VirtualFrame, long)", value = WriteBERNode.class)
    private static final class Write1Node extends BaseNode {

        private final Class<?> valueImplicitType;

        Write1Node(WriteBERNodeGen root, Object value) {
            super(root, 2);
            // Same caching as the int case, but for values implicitly converted to long.
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(value);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Long cases built from different source classes stay separate entries in the chain.
            return super.isSame(other) && valueImplicitType == ((Write1Node) other).valueImplicitType;
        }

        @Override
        public Object executeSpecialized(VirtualFrame frame, Object value) {
            if (RubyTypesGen.isImplicitLong(value, valueImplicitType)) {
                long longValue = RubyTypesGen.asImplicitLong(value, valueImplicitType);
                return root.doWrite(frame, longValue);
            }

            return getNext().executeSpecialized(frame, value);
        }

        static BaseNode create(WriteBERNodeGen root, Object value) {
            return new Write1Node(root, value);
        }
    }

    @GeneratedBy(methodName = "doWrite(VirtualFrame, DynamicObject)", value = WriteBERNode.class)
    private static final class Write2Node extends BaseNode {

        /**
         * This case caches no class because its guard is a plain instanceof test plus the Bignum
         * check.
         */
        Write2Node(WriteBERNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frame, Object value) {
            if (value instanceof DynamicObject && FormatGuards.isRubyBignum((DynamicObject) value)) {
                DynamicObject bignum = (DynamicObject) value;
                return root.doWrite(frame, bignum);
            }

            // Anything else falls through to the next node, ending at the uninitialized tail,
            // which may add another case.
            return getNext().executeSpecialized(frame, value);
        }

        static BaseNode create(WriteBERNodeGen root) {
            return new Write2Node(root);
        }
    }
}
