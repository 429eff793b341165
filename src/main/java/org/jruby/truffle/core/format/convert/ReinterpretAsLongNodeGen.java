/*
 * Turns the child FormatNode's value into a long by handing it to one of the inherited asLong
 * overloads. Float inputs take the float overload, and inputs accepted as implicit doubles take
 * the double overload. execute forwards to the head of a Truffle specialization chain stored in
 * specialization. That chain starts uninitialized and gains AsLongFloatNode or AsLongDoubleNode
 * links as new kinds of input arrive. All links share the root field to read the child and call
 * asLong.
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
 * WARNING: DSL GENERATED CODE - modify ReinterpretAsLongNode instead
 */
@GeneratedBy(ReinterpretAsLongNode.class)
public final class ReinterpretAsLongNodeGen extends ReinterpretAsLongNode implements SpecializedNode {

    @Child private FormatNode value;
    /**
     * Head of the specialization chain. The DSL runtime replaces it as new input kinds are seen,
     * so it is read on every call.
     */
    @Child private BaseNode specialization;

    private ReinterpretAsLongNodeGen(FormatNode value) {
        super();
        this.value = value;
        // The chain starts uninitialized, so the first value decides whether the float or the
        // double path is installed first.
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
        // updateRoot repoints each copied chain node's root at the copy via setRoot. Without it,
        // the copy would evaluate the child of the node it was copied from.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static ReinterpretAsLongNode create(FormatNode value) {
        return new ReinterpretAsLongNodeGen(value);
    }

    @GeneratedBy(ReinterpretAsLongNode.class)
    private abstract static class BaseNode extends SpecializationNode {
        /**
         * Shared back reference used by every link. It is compilation-final so compiled code can
         * treat it as a constant, and only setRoot changes it.
         */
        @CompilerDirectives.CompilationFinal protected ReinterpretAsLongNodeGen root;

        BaseNode(ReinterpretAsLongNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (ReinterpretAsLongNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[]{root.value};
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object value0) {
            // Entry the DSL runtime uses to re-run the chain on a value it already holds, such as
            // right after a rewrite.
            return executeLong((VirtualFrame) frameValue, value0);
        }

        public abstract long executeLong(VirtualFrame frameValue, Object value);

        public Object execute(VirtualFrame frameValue) {
            Object value_ = root.value.execute(frameValue);
            // The child is executed only here, so falling through several links never evaluates it
            // twice.
            return executeLong(frameValue, value_);
        }

        protected final SpecializationNode createNext(Frame frameValue, Object value) {
            // Float is tested before the implicit double check. A Float therefore always gets the
            // float specialization, even if it would also pass as an implicit double.
            if (value instanceof Float) {
                return AsLongFloatNode.create(root);
            } else if (RubyTypesGen.isImplicitDouble(value)) {
                return AsLongDoubleNode.create(root, value);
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

    @GeneratedBy(ReinterpretAsLongNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(ReinterpretAsLongNodeGen root) {
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public long executeLong(VirtualFrame frameValue, Object value) {
            // Has the DSL runtime install and run a matching specialization. The boxed result is
            // cast to Long and unboxed to long.
            return (Long) uninitialized(frameValue, value);
        }

        static BaseNode create(ReinterpretAsLongNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(ReinterpretAsLongNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(ReinterpretAsLongNodeGen root) {
            super(root, 0);
        }

        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object value0) {
            // After the ordinary merge, polymorphicMerge decides whether the chain must switch to
            // polymorphic form.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, value0));
        }

        @Override
        public long executeLong(VirtualFrame frameValue, Object value) {
            // Contains no logic of its own and simply forwards to the first specialization behind
            // it.
            return getNext().executeLong(frameValue, value);
        }

        static BaseNode create(ReinterpretAsLongNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    @GeneratedBy(methodName = "asLong(float)", value = ReinterpretAsLongNode.class)
    private static final class AsLongFloatNode extends BaseNode {

        AsLongFloatNode(ReinterpretAsLongNodeGen root) {
            // Index 1 places the float specialization ahead of the double one, which has index 2,
            // matching the order of the checks in createNext.
            super(root, 1);
        }

        @Override
        public long executeLong(VirtualFrame frameValue, Object value) {
            // This node needs no stored class because it accepts only an exact Float instance. Any
            // other value is passed down the chain.
            if (value instanceof Float) {
                float value_ = (float) value;
                return root.asLong(value_);
            }
            return getNext().executeLong(frameValue, value);
        }

        static BaseNode create(ReinterpretAsLongNodeGen root) {
            return new AsLongFloatNode(root);
        }

    }

    @GeneratedBy(methodName = "asLong(double)", value = ReinterpretAsLongNode.class)
    private static final class AsLongDoubleNode extends BaseNode {

        /**
         * Source class of the first value this node converted. It selects the implicit double
         * conversion applied on later calls.
         */
        private final Class<?> valueImplicitType;

        AsLongDoubleNode(ReinterpretAsLongNodeGen root, Object value) {
            super(root, 2);
            valueImplicitType = RubyTypesGen.getImplicitDoubleClass(value);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            if (!super.isSame(other)) {
                return false;
            }
            // Double nodes built for different source classes stay distinct, so the chain can hold
            // one per input class.
            return valueImplicitType == ((AsLongDoubleNode) other).valueImplicitType;
        }

        @Override
        public long executeLong(VirtualFrame frameValue, Object value) {
            // A value of a different class is handed to the next link, ending at the uninitialized
            // tail, which may add another specialization.
            if (RubyTypesGen.isImplicitDouble(value, valueImplicitType)) {
                double value_ = RubyTypesGen.asImplicitDouble(value, valueImplicitType);
                return root.asLong(value_);
            }
            return getNext().executeLong(frameValue, value);
        }

        static BaseNode create(ReinterpretAsLongNodeGen root, Object value) {
            return new AsLongDoubleNode(root, value);
        }

    }
}
