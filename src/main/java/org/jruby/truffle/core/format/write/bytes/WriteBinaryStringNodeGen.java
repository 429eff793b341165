/*
 * Evaluates the child value node and hands the result to one of two write methods of
 * WriteBinaryStringNode: one for a value for which isNil holds, one for a byte[]. Dispatch goes
 * through a chain of specialization links held in specialization_. The chain starts as an
 * UninitializedNode_ and, when a value arrives that no link accepts, gains a Write0Node_ or
 * Write1Node_ chosen by createNext. Each link tests its own guard and passes any other value to
 * the next link, and a PolymorphicNode_ goes in front once both kinds have been seen. The pad,
 * width, padding, takeAll and appendNull options pass to the superclass unchanged.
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

@GeneratedBy(WriteBinaryStringNode.class)
public final class WriteBinaryStringNodeGen extends WriteBinaryStringNode implements SpecializedNode {

    /**
     * Child that produces the value to write. Only BaseNode_.execute evaluates it; the links
     * receive the already computed result.
     */
    @Child private FormatNode value_;
    /**
     * Head of the specialization chain. execute, getCost and getSpecializationNode all delegate to
     * it, so replacing this link changes how the whole node behaves.
     */
    @Child private BaseNode_ specialization_;

    private WriteBinaryStringNodeGen(boolean pad, boolean padOnNil, int width, byte padding, boolean takeAll, boolean appendNull, FormatNode value) {
        super(pad, padOnNil, width, padding, takeAll, appendNull);
        value_ = value;
        // Starting uninitialized means the first execution picks a specialization from the value
        // actually produced.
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
        // Links in the copied chain still hold the old root. updateRoot re-targets them through
        // setRoot, so the copy reads its own value_ and calls its own write methods.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static WriteBinaryStringNode create(boolean pad, boolean padOnNil, int width, byte padding, boolean takeAll, boolean appendNull, FormatNode value) {
        return new WriteBinaryStringNodeGen(pad, padOnNil, width, padding, takeAll, appendNull, value);
    }

    @GeneratedBy(WriteBinaryStringNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * CompilationFinal lets compiled code treat root as a constant. setRoot is the only place
         * it changes after construction.
         */
        @CompilerDirectives.CompilationFinal protected WriteBinaryStringNodeGen root;

        BaseNode_(WriteBinaryStringNodeGen root, int idx) {
            super(idx);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (WriteBinaryStringNodeGen) root;
        }

        /**
         * Reports value_ as the only child whose result feeds execute_.
         */
        protected final Node[] getSuppliedChildren() {
            return new Node[] {
                root.value_
            };
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object valueValue) {
            return execute_((VirtualFrame) frameValue, valueValue);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object valueValue);

        public Object execute(VirtualFrame frameValue) {
            // value_ runs exactly once per execution, before dispatch, however many links reject
            // the result.
            Object valueValue_ = root.value_.execute(frameValue);
            return execute_(frameValue, valueValue_);
        }

        protected final SpecializationNode createNext(Frame frameValue, Object valueValue) {
            // Nil is tested before byte[], so a value satisfying isNil always gets Write0Node_.
            // Any other value returns null, meaning no specialization applies.
            if (root.isNil(valueValue)) {
                return Write0Node_.create(root);
            }
            if (valueValue instanceof byte[]) {
                return Write1Node_.create(root);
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

    @GeneratedBy(WriteBinaryStringNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(WriteBinaryStringNodeGen root) {
            // Integer.MAX_VALUE keeps this link at the end of the chain, so it is reached only
            // after every specialized link has rejected the value.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // Takes the library's uninitialized path, which asks createNext for a link matching
            // this value, adds it to the chain and runs it.
            return uninitialized(frameValue, valueValue);
        }

        static BaseNode_ create(WriteBinaryStringNodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(WriteBinaryStringNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(WriteBinaryStringNodeGen root) {
            // Index 0 ranks the polymorphic link ahead of the specialized links, whose indices are
            // 1 and 2.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue) {
            // Adds newNode through the normal merge, then passes the result to polymorphicMerge so
            // this link stays at the head.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // Has no guard of its own and only forwards to the first specialized link.
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(WriteBinaryStringNodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "write(VirtualFrame, Object)", value = WriteBinaryStringNode.class)
    private static final class Write0Node_ extends BaseNode_ {

        Write0Node_(WriteBinaryStringNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // The guard is rechecked on every call. A non-nil value falls through to the next
            // link, and ends at UninitializedNode_ if no other link matches.
            if (root.isNil(valueValue)) {
                return root.write(frameValue, valueValue);
            }
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(WriteBinaryStringNodeGen root) {
            return new Write0Node_(root);
        }

    }

    @GeneratedBy(methodName = "write(VirtualFrame, byte[])", value = WriteBinaryStringNode.class)
    private static final class Write1Node_ extends BaseNode_ {

        Write1Node_(WriteBinaryStringNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // The cast happens only after the instanceof test. Any other value continues down the
            // chain.
            if (valueValue instanceof byte[]) {
                byte[] valueValue_ = (byte[]) valueValue;
                return root.write(frameValue, valueValue_);
            }
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(WriteBinaryStringNodeGen root) {
            return new Write1Node_(root);
        }

    }

}
