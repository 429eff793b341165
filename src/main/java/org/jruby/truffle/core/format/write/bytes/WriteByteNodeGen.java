/*
 * Evaluates the child value node and writes the result through one of two doWrite overloads of
 * WriteByteNode: one for a boxed Byte, one for a long. The long case takes anything
 * RubyTypesGen.isImplicitLong admits and converts it with asImplicitLong. Values of other types
 * that count as implicit longs therefore reach doWrite(long) as well. Dispatch uses a chain of
 * specialization links headed by specialization_, which begins as an UninitializedNode_ and gains
 * a link for each kind of value seen. Once several links exist, a PolymorphicNode_ sits in front.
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

import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(WriteByteNode.class)
public final class WriteByteNodeGen extends WriteByteNode implements SpecializedNode {

    /**
     * Child producing the value to write. It is evaluated once per execution, in
     * BaseNode_.execute.
     */
    @Child private FormatNode value_;
    /**
     * Head of the dispatch chain. execute, getCost and getSpecializationNode all go through it.
     */
    @Child private BaseNode_ specialization_;

    private WriteByteNodeGen(FormatNode value) {
        value_ = value;
        // The chain starts empty of specializations, so the first value decides which doWrite link
        // is built.
        specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // updateRoot re-points every copied link's root at the copy through setRoot. Without it,
        // the copy would dispatch to the original node's doWrite.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static WriteByteNode create(FormatNode value) {
        return new WriteByteNodeGen(value);
    }

    @GeneratedBy(WriteByteNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * CompilationFinal lets compiled code fold root to a constant. It changes only through
         * setRoot when a tree is copied.
         */
        @CompilerDirectives.CompilationFinal protected WriteByteNodeGen root;

        BaseNode_(WriteByteNodeGen root, int idx) {
            super(idx);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (WriteByteNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            return new Node[] {
                root.value_
            };
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object valueValue) {
            // Re-runs the chain with a value that has already been evaluated, so value_ is not
            // executed again.
            return execute_((VirtualFrame) frameValue, valueValue);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object valueValue);

        public Object execute(VirtualFrame frameValue) {
            // The child runs once here, before any guard, so its side effects happen once no
            // matter how many links reject the value.
            Object valueValue_ = root.value_.execute(frameValue);
            return execute_(frameValue, valueValue_);
        }

        protected final SpecializationNode createNext(Frame frameValue, Object valueValue) {
            // Byte is tested first, so an exact Byte goes to doWrite(byte) rather than the
            // implicit-long path even if both would accept it. A value matching neither test
            // returns null, meaning no specialization applies.
            if (valueValue instanceof Byte) {
                return Write0Node_.create(root);
            }
            if (RubyTypesGen.isImplicitLong(valueValue)) {
                // The value is passed along so Write1Node_ can record which implicit-long class it
                // had.
                return Write1Node_.create(root, valueValue);
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(WriteByteNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(WriteByteNodeGen root) {
            // Integer.MAX_VALUE keeps this link last, so it is reached only when every specialized
            // link has passed the value on.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // Takes the library's uninitialized path, which builds a link from createNext for this
            // value, adds it to the chain and runs it.
            return uninitialized(frameValue, valueValue);
        }

        static BaseNode_ create(WriteByteNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(WriteByteNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(WriteByteNodeGen root) {
            // Index 0 ranks the polymorphic link ahead of the specialized links at 1 and 2.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue) {
            // Inserts newNode with the normal merge and then applies polymorphicMerge so this link
            // keeps the head.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(WriteByteNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "doWrite(VirtualFrame, byte)", value = WriteByteNode.class)
    private static final class Write0Node_ extends BaseNode_ {

        Write0Node_(WriteByteNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // The Byte is unboxed only after the instanceof test. Other values pass down the
            // chain.
            if (valueValue instanceof Byte) {
                byte valueValue_ = (byte) valueValue;
                return root.doWrite(frameValue, valueValue_);
            }
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(WriteByteNodeGen root) {
            return new Write0Node_(root);
        }

    }

    @GeneratedBy(methodName = "doWrite(VirtualFrame, long)", value = WriteByteNode.class)
    private static final class Write1Node_ extends BaseNode_ {

        /**
         * Records the class of the value that created this link. The guard accepts only values of
         * that class, so a value of a different implicit-long class leads to a separate
         * Write1Node_.
         */
        private final Class<?> valueImplicitType;

        Write1Node_(WriteByteNodeGen root, Object valueValue) {
            super(root, 2);
            valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Two Write1Node_ links count as the same only if they were made for the same class,
            // so the chain can hold one long link per class seen instead of treating the second as
            // a duplicate.
            return super.isSame(other) && valueImplicitType == ((Write1Node_) other).valueImplicitType;
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // A value whose class differs from valueImplicitType fails this check and continues
            // down the chain, even if it is itself an implicit long.
            if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                return root.doWrite(frameValue, valueValue_);
            }
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(WriteByteNodeGen root, Object valueValue) {
            return new Write1Node_(root, valueValue);
        }

    }

}
