/*
 * Passes the result of one child FormatNode to the matching asUnsigned overload of the parent
 * node, using a chain of specialization links. Each execute evaluates the child once, in
 * BaseNode.execute, and then walks the chain. Each link checks the value's type and either calls
 * asUnsigned or hands the value to the next link. The chain starts as a lone UninitializedNode,
 * which calls createNext for any value no link accepted and splices in a new link. The chain
 * therefore holds only the types actually seen, and PolymorphicNode can head it once several are
 * present.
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
import org.jruby.truffle.core.format.MissingValue;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(ReinterpretAsUnsignedNode.class)
public final class ReinterpretAsUnsignedNodeGen extends ReinterpretAsUnsignedNode implements SpecializedNode {

    /**
     * The operand. The current chain evaluates it once per execute, and getSuppliedChildren
     * reports it to the framework.
     */
    @Node.Child private FormatNode value;
    /**
     * Head of the specialization chain. The framework replaces it as links are added, so execute
     * and getCost read the field each time rather than caching it.
     */
    @Node.Child private BaseNode specialization;

    private ReinterpretAsUnsignedNodeGen(FormatNode value) {
        this.value = value;
        // Because the chain starts uninitialized, the first execution always reaches createNext.
        this.specialization = UninitializedNode.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Reports the cost of whatever link currently heads the chain, so the value changes as
        // specializations are added.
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
        // updateRoot calls setRoot on every link of the copied chain so they point at the copy.
        // Without it, the copy's links would still read value from the original node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ReinterpretAsUnsignedNode create(FormatNode value) {
        return new ReinterpretAsUnsignedNodeGen(value);
    }

    @GeneratedBy(ReinterpretAsUnsignedNode.class)
    private abstract static class BaseNode extends SpecializationNode {

        /**
         * CompilationFinal lets compiled code treat the owner as a constant. It is reassigned only
         * through setRoot after a deep copy.
         */
        @CompilerDirectives.CompilationFinal protected ReinterpretAsUnsignedNodeGen root;

        BaseNode(ReinterpretAsUnsignedNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ReinterpretAsUnsignedNodeGen) root;
        }

        /**
         * Tells the framework which child produced the value being specialized on.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[] { root.value };
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object frameValue) {
            return executeSpecialized((VirtualFrame) frame, frameValue);
        }

        public abstract Object executeSpecialized(VirtualFrame frameValue, Object valueValue);

        public Object execute(VirtualFrame frameValue) {
            // The child is evaluated only here. Every link below receives the result as
            // valueValue, so falling through the chain never re-evaluates the child.
            Object valueValue = this.root.value.execute(frameValue);
            return executeSpecialized(frameValue, valueValue);
        }

        /**
         * Chooses a link for a value that no existing link accepted, testing in the order shown;
         * the first match wins. A Short is tested before the integer and long checks, so it always
         * gets AsUnsigned2Node, even if those checks would also accept it.
         */
        protected final SpecializationNode createNext(Frame frameValue, Object valueValue) {
            if (valueValue instanceof MissingValue) {
                return AsUnsigned0Node.create(this.root);
            } else if (valueValue instanceof DynamicObject) {
                DynamicObject castedValue = (DynamicObject) valueValue;
                // A DynamicObject that is not nil does not return here; it falls through to the
                // numeric checks below.
                if ((this.root.isNil(castedValue))) {
                    return AsUnsigned1Node.create(this.root);
                }
            }

            if (valueValue instanceof Short) {
                return AsUnsigned2Node.create(this.root);
            } else if (RubyTypesGen.isImplicitInteger(valueValue)) {
                // The value itself is passed on so the new link can record the implicit class it
                // arrived as.
                return AsUnsigned3Node.create(this.root, valueValue);
            } else if (RubyTypesGen.isImplicitLong(valueValue)) {
                return AsUnsigned4Node.create(this.root, valueValue);
            } else {
                // Null means no overload accepts this value, and the framework reports an
                // unsupported specialization instead of adding a link.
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

    @GeneratedBy(ReinterpretAsUnsignedNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ReinterpretAsUnsignedNodeGen root) {
            // Integer.MAX_VALUE sorts this link after every other link, so it only sees values
            // that the rest passed on.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object valueValue) {
            // uninitialized builds a link through createNext, adds it to the chain and runs it
            // with this same value.
            return uninitialized(frameValue, valueValue);
        }

        static BaseNode create(ReinterpretAsUnsignedNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(ReinterpretAsUnsignedNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(ReinterpretAsUnsignedNodeGen root) {
            // Index 0 keeps this link ahead of every specialization once the chain becomes
            // polymorphic.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object frameValue) {
            // Applies the default merge first and then lets polymorphicMerge decide how the new
            // link joins the existing chain.
            return polymorphicMerge(newNode, super.merge(newNode, frame, frameValue));
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object valueValue) {
            // Makes no type test of its own and only forwards to the first real specialization.
            return this.getNext().executeSpecialized(frameValue, valueValue);
        }

        static BaseNode create(ReinterpretAsUnsignedNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    @GeneratedBy(methodName = "asUnsigned(MissingValue)", value = ReinterpretAsUnsignedNode.class)
    private static final class AsUnsigned0Node extends BaseNode {

        AsUnsigned0Node(ReinterpretAsUnsignedNodeGen root) {
            // Indexes 1 to 5 on these links follow the test order in createNext.
            super(root, 1);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object valueValue) {
            if (valueValue instanceof MissingValue) {
                MissingValue castedValueValue = (MissingValue) valueValue;
                return this.root.asUnsigned(castedValueValue);
            }
            return this.getNext().executeSpecialized(frameValue, valueValue);
        }

        static BaseNode create(ReinterpretAsUnsignedNodeGen root) {
            return new AsUnsigned0Node(root);
        }

    }

    @GeneratedBy(methodName = "asUnsigned(DynamicObject)", value = ReinterpretAsUnsignedNode.class)
    private static final class AsUnsigned1Node extends BaseNode {

        AsUnsigned1Node(ReinterpretAsUnsignedNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object valueValue) {
            if (valueValue instanceof DynamicObject) {
                DynamicObject castedValueValue = (DynamicObject) valueValue;
                // The nil test is repeated on each call because a later DynamicObject may not be
                // nil. Such a value goes on to the next link.
                if (this.root.isNil(castedValueValue)) {
                    return this.root.asUnsigned(castedValueValue);
                }
            }
            return this.getNext().executeSpecialized(frameValue, valueValue);
        }

        static BaseNode create(ReinterpretAsUnsignedNodeGen root) {
            return new AsUnsigned1Node(root);
        }

    }

    @GeneratedBy(methodName = "asUnsigned(short)", value = ReinterpretAsUnsignedNode.class)
    private static final class AsUnsigned2Node extends BaseNode {

        AsUnsigned2Node(ReinterpretAsUnsignedNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object valueValue) {
            if (valueValue instanceof Short) {
                short castedValueValue = (short) valueValue;
                return this.root.asUnsigned(castedValueValue);
            }
            return this.getNext().executeSpecialized(frameValue, valueValue);
        }

        static BaseNode create(ReinterpretAsUnsignedNodeGen root) {
            return new AsUnsigned2Node(root);
        }

    }

    @GeneratedBy(methodName = "asUnsigned(int)", value = ReinterpretAsUnsignedNode.class)
    private static final class AsUnsigned3Node extends BaseNode {

        /**
         * The class the value arrived as when this link was built. The check and cast below accept
         * only that class, so each link serves one source representation.
         */
        private final Class<?> valueImplicitType;

        AsUnsigned3Node(ReinterpretAsUnsignedNodeGen root, Object valueValue) {
            super(root, 4);
            this.valueImplicitType = RubyTypesGen.getImplicitIntegerClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Two links of this kind that recorded different classes are not the same. A second
            // source type therefore gets its own link instead of being merged with this one.
            return super.isSame(other) && valueImplicitType == ((AsUnsigned3Node) other).valueImplicitType;
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object valueValue) {
            if (RubyTypesGen.isImplicitInteger(valueValue, valueImplicitType)) {
                // The conversion to int goes through the recorded class, matching the check just
                // above.
                int castedValueValue = RubyTypesGen.asImplicitInteger(valueValue, valueImplicitType);
                return this.root.asUnsigned(castedValueValue);
            }
            return this.getNext().executeSpecialized(frameValue, valueValue);
        }

        static BaseNode create(ReinterpretAsUnsignedNodeGen root, Object valueValue) {
            return new AsUnsigned3Node(root, valueValue);
        }

    }

    @GeneratedBy(methodName = "asUnsigned(long)", value = ReinterpretAsUnsignedNode.class)
    private static final class AsUnsigned4Node extends BaseNode {

        private final Class<?> valueImplicitType;

        AsUnsigned4Node(ReinterpretAsUnsignedNodeGen root, Object valueValue) {
            super(root, 5);
            // Records the source class, as AsUnsigned3Node does for int, but for the long
            // conversion.
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Links that recorded different classes stay distinct, so each source type keeps its
            // own link.
            return super.isSame(other) && valueImplicitType == ((AsUnsigned4Node) other).valueImplicitType;
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object valueValue) {
            if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                long castedValueValue = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                return this.root.asUnsigned(castedValueValue);
            }
            return this.getNext().executeSpecialized(frameValue, valueValue);
        }

        static BaseNode create(ReinterpretAsUnsignedNodeGen root, Object valueValue) {
            return new AsUnsigned4Node(root, valueValue);
        }

    }
}
