/*
 * Evaluates a child pack node and sends its result to one of two write methods on the parent
 * class. A value that root.isNil accepts goes to write(VirtualFrame, Object), and a ByteList goes
 * to write(VirtualFrame, ByteList). A chain of specialization nodes in specialization_ makes this
 * choice. It starts uninitialized and gains a node for each kind of value the first time that kind
 * appears, through createNext. The padding, width and null-termination settings are passed to the
 * parent constructor, and only the parent's write methods read them.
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

@GeneratedBy(WriteBinaryStringNode.class)
public final class WriteBinaryStringNodeGen extends WriteBinaryStringNode implements SpecializedNode {

    /**
     * Produces the string to write, or nil; BaseNode_.execute evaluates it once per call.
     */
    @Child private PackNode value_;
    /**
     * Current head of the specialization chain, which starts as an UninitializedNode_.
     */
    @Child private BaseNode_ specialization_;

    private WriteBinaryStringNodeGen(RubyContext context, boolean pad, boolean padOnNil, int width, byte padding, boolean takeAll, boolean appendNull, PackNode value) {
        super(context, pad, padOnNil, width, padding, takeAll, appendNull);
        this.value_ = value;
        // execute, getCost and getSpecializationNode all dereference this field without a null
        // check, so the chain is built in the constructor.
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Taken from the chain, so the reported cost changes as nil and string values are first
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
        // The copy's chain is re-pointed at the copy through setRoot; otherwise its
        // specializations would keep calling write on this node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static WriteBinaryStringNode create(RubyContext context, boolean pad, boolean padOnNil, int width, byte padding, boolean takeAll, boolean appendNull, PackNode value) {
        return new WriteBinaryStringNodeGen(context, pad, padOnNil, width, padding, takeAll, appendNull, value);
    }

    @GeneratedBy(WriteBinaryStringNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Compilation-final so compiled code can fold reads of the owner node; setRoot is its only
         * later writer.
         */
        @CompilerDirectives.CompilationFinal protected WriteBinaryStringNodeGen root;

        BaseNode_(WriteBinaryStringNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (WriteBinaryStringNodeGen) root;
        }

        protected final Node[] getSuppliedChildren() {
            // The single value child that every specialization shares.
            return new Node[] { this.root.value_ };
        }

        @Override
        public final Object acceptAndExecute(Frame frameValue, Object valueValue) {
            // Receives a value that has already been evaluated; the frame cast holds because every
            // execute_ in this chain takes a VirtualFrame.
            return execute_((VirtualFrame) frameValue, valueValue);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object valueValue);

        public Object execute(VirtualFrame frameValue) {
            // The child is evaluated here, before dispatch, so the nodes further along the chain
            // reuse the value instead of running the child again.
            Object valueValue_ = this.root.value_.execute(frameValue);
            return execute_(frameValue, valueValue_);
        }

        protected final SpecializationNode createNext(Frame frameValue, Object valueValue) {
            // The nil test comes first, so a value is classified as nil before any ByteList test;
            // a value that is neither, such as a Long, returns null because no write method covers
            // it.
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
            // The nodes built in this file all extend BaseNode_, so the downcast of next holds for
            // them.
            return (BaseNode_) this.next;
        }
    }

    @GeneratedBy(WriteBinaryStringNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(WriteBinaryStringNodeGen root) {
            // The largest index keeps this node behind specializations 1 and 2 at the end of the
            // chain.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // Hands the value to the inherited uninitialized routine, which calls createNext to
            // install the matching specialization.
            return uninitialized(frameValue, valueValue);
        }

        static BaseNode_ create(WriteBinaryStringNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(WriteBinaryStringNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(WriteBinaryStringNodeGen root) {
            // Index 0 puts this node in front; merge feeds each newly created node through
            // polymorphicMerge so the chain can hold both the nil and ByteList cases.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // Makes no decision of its own and delegates to the next node, which performs the type
            // test.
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
            // A nil value is passed on unconverted as an Object, because the matching write takes
            // Object; other values continue down the chain.
            if (root.isNil(valueValue)) {
                return this.root.write(frameValue, valueValue);
            } else {
                return getNext().execute_(frameValue, valueValue);
            }
        }

        static BaseNode_ create(WriteBinaryStringNodeGen root) {
            return new Write0Node_(root);
        }
    }

    @GeneratedBy(methodName = "write(VirtualFrame, ByteList)", value = WriteBinaryStringNode.class)
    private static final class Write1Node_ extends BaseNode_ {

        Write1Node_(WriteBinaryStringNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // A ByteList is cast and written with the frame; any other value moves to the next
            // node.
            if (valueValue instanceof ByteList) {
                ByteList valueValue_ = (ByteList) valueValue;
                return this.root.write(frameValue, valueValue_);
            } else {
                return getNext().execute_(frameValue, valueValue);
            }
        }

        static BaseNode_ create(WriteBinaryStringNodeGen root) {
            return new Write1Node_(root);
        }
    }
}
