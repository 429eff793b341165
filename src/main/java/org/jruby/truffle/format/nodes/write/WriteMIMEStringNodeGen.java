/*
 * Evaluates a child pack node and sends its result to one of two write methods on the parent
 * class. A value that root.isNil accepts goes to write(Object), which takes no frame. A ByteList
 * goes to write(VirtualFrame, ByteList). The choice is made by a specialization chain in
 * specialization_. The chain starts uninitialized and adds a node the first time each kind of
 * value is seen, through createNext. The length is handed to the parent constructor.
 */
package org.jruby.truffle.format.nodes.write;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.format.nodes.PackNode;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.util.ByteList;

@GeneratedBy(WriteMIMEStringNode.class)
public final class WriteMIMEStringNodeGen extends WriteMIMEStringNode implements SpecializedNode {

    /**
     * Supplies the text to encode, or nil; BaseNode_.execute evaluates it once per call.
     */
    @Child private PackNode value_;
    /**
     * Head of the specialization chain, created as an UninitializedNode_ in the constructor.
     */
    @Child private BaseNode_ specialization_;

    private WriteMIMEStringNodeGen(RubyContext context, int length, PackNode value) {
        super(context, length);
        this.value_ = value;
        // Built in the constructor because execute, getCost and getSpecializationNode read it
        // without a null check.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Reads the cost from the chain, so the cost shifts once nil or ByteList values have been
        // seen.
        return specialization_.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return specialization_.execute(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return this.specialization_;
    }

    @Override
    public Node deepCopy() {
        // updateRoot re-points the copied chain's root fields at the copy through setRoot, so the
        // copy writes through its own state.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static WriteMIMEStringNode create(RubyContext context, int length, PackNode value) {
        return new WriteMIMEStringNodeGen(context, length, value);
    }

    @GeneratedBy(WriteMIMEStringNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Compilation-final so compiled code can treat the owning node as constant; only setRoot
         * changes it after construction.
         */
        @CompilerDirectives.CompilationFinal protected WriteMIMEStringNodeGen root;

        BaseNode_(WriteMIMEStringNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (WriteMIMEStringNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            // The one value child that all specializations share.
            return new Node[] { this.root.value_ };
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object valueValue) {
            // Takes a value that has already been evaluated; the cast holds because every node in
            // this chain works on a VirtualFrame.
            return execute_((VirtualFrame) frameValue, valueValue);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object valueValue);

        public Object execute(VirtualFrame frameValue) {
            // The child runs here, exactly once, and its value then passes down the chain
            // unchanged.
            Object valueValue_ = this.root.value_.execute(frameValue);
            return execute_(frameValue, valueValue_);
        }

        protected final SpecializationNode createNext(Frame frameValue, Object valueValue) {
            // Nil is tested before ByteList; a value that is neither, for example a Long, gives
            // null because no write method handles it.
            if (this.root.isNil(valueValue)) {
                return Write0Node_.create(this.root);
            } else if (valueValue instanceof ByteList) {
                return Write1Node_.create(this.root);
            } else {
                return null;
            }
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(this.root);
        }

        protected final BaseNode_ getNext() {
            // Every node built in this file extends BaseNode_, so casting the inherited next link
            // to it holds for them.
            return (BaseNode_) this.next;
        }
    }

    @GeneratedBy(WriteMIMEStringNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(WriteMIMEStringNodeGen root) {
            // Integer.MAX_VALUE sorts this node after indices 1 and 2, keeping it last in the
            // chain.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // Delegates to the inherited uninitialized routine, which uses createNext to pick and
            // install a specialization for this value.
            return uninitialized(frameValue, valueValue);
        }

        static BaseNode_ create(WriteMIMEStringNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(WriteMIMEStringNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(WriteMIMEStringNodeGen root) {
            // Index 0 keeps this node at the front; merge passes each new node through
            // polymorphicMerge so the chain can serve both value kinds.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // Holds no type test and defers to the next node.
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(WriteMIMEStringNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "write(Object)", value = WriteMIMEStringNode.class)
    private static final class Write0Node_ extends BaseNode_ {

        Write0Node_(WriteMIMEStringNodeGen root) {
            super(root, 1);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            if (root.isNil(valueValue)) {
                // The nil case calls the frame-less write(Object) and passes the value as it is;
                // other values continue down the chain.
                return this.root.write(valueValue);
            } else {
                return getNext().execute_(frameValue, valueValue);
            }
        }

        static BaseNode_ create(WriteMIMEStringNodeGen root) {
            return new Write0Node_(root);
        }
    }

    @GeneratedBy(methodName = "write(VirtualFrame, ByteList)", value = WriteMIMEStringNode.class)
    private static final class Write1Node_ extends BaseNode_ {

        Write1Node_(WriteMIMEStringNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // A ByteList is cast and written with the frame; anything else goes to the next node.
            if (valueValue instanceof ByteList) {
                ByteList valueValue_ = (ByteList) valueValue;
                return this.root.write(frameValue, valueValue_);
            } else {
                return getNext().execute_(frameValue, valueValue);
            }
        }

        static BaseNode_ create(WriteMIMEStringNodeGen root) {
            return new Write1Node_(root);
        }
    }
}
