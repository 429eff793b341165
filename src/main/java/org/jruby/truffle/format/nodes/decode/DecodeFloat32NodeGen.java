/*
 * Evaluates the value_ child and sends its result to one of three root.decode overloads
 * (MissingValue, nil DynamicObject or int) through a chain of specialization nodes that rewrites
 * itself. The chain begins as an uninitialized node. The first value makes createNext add the
 * matching case node, so later values of that kind go straight to decode. A case node that rejects
 * a value forwards it to getNext(). A new kind of value thus reaches the uninitialized tail and
 * adds another case, and createPolymorphic builds the head used once the chain holds several
 * cases.
 */
package org.jruby.truffle.format.nodes.decode;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.format.nodes.PackNode;
import org.jruby.truffle.format.runtime.MissingValue;
import org.jruby.truffle.runtime.RubyContext;

// Checkstyle: stop
// @formatter:off
@GeneratedBy(DecodeFloat32Node.class)
public final class DecodeFloat32NodeGen extends DecodeFloat32Node implements SpecializedNode {

    /**
     * Evaluated on every execute; its result is the value0 that every case node tests.
     */
    @Node.Child
    private PackNode value_;

    /**
     * Current chain head, read by execute, getCost and getSpecializationNode; replacing it changes
     * both behaviour and reported cost.
     */
    @Node.Child
    private BaseNode_ specialization_;

    /**
     * No case is chosen here; the first execute decides from the actual value.
     */
    private DecodeFloat32NodeGen(RubyContext context, PackNode value) {
        super(context);
        this.value_ = value;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return this.specialization_.execute(frame);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    /**
     * updateRoot rebinds the copied chain nodes' root fields to the copy through setRoot, so they
     * do not keep pointing at this node.
     */
    @Override
    public Node deepCopy() {
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    /**
     * Only way to build the node, because the constructor is private, so every instance starts
     * uninitialized.
     */
    public static DecodeFloat32Node create(RubyContext context, PackNode value) {
        return new DecodeFloat32NodeGen(context, value);
    }

    @GeneratedBy(DecodeFloat32Node.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Owning node, read for value_, isNil and decode. Only setRoot reassigns it, and it is
         * CompilationFinal so compiled code can treat it as constant.
         */
        @CompilerDirectives.CompilationFinal protected DecodeFloat32NodeGen root;

        BaseNode_(DecodeFloat32NodeGen root, int index) {
            super(index);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (DecodeFloat32NodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Declares value_ as the child that produces value0.
            return new Node[] {root.value_};
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object value0) {
            return execute_((VirtualFrame) frame, value0);
        }

        public abstract Object execute_(VirtualFrame frame, Object value0);

        /**
         * Runs value_ once per execution and passes the value down the chain.
         */
        public Object execute(VirtualFrame frame) {
            final Object value0_ = this.root.value_.execute(frame);
            return execute_(frame, value0_);
        }

        /**
         * Chooses a case for a value no node accepted. A MissingValue gets Decode0Node_, a
         * DynamicObject that isNil reports as nil gets Decode1Node_, and a boxed Integer gets
         * Decode2Node_. A Long 5, a Double or a non-nil object yields null, so no case accepts it.
         */
        protected final SpecializationNode createNext(Frame frame, Object value0) {
            if (value0 instanceof MissingValue) {
                return Decode0Node_.create(this.root);
            }
            if (value0 instanceof DynamicObject) {
                final DynamicObject value0_ = (DynamicObject) value0;
                if (this.root.isNil(value0_)) {
                    return Decode1Node_.create(this.root);
                }
            }
            if (value0 instanceof Integer) {
                return Decode2Node_.create(this.root);
            }
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            return PolymorphicNode_.create(this.root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(DecodeFloat32Node.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(DecodeFloat32NodeGen root) {
            // Largest index, marking the catch-all tail behind the case nodes at 1 to 3 and the
            // polymorphic head at 0.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frame, Object value0) {
            // Reached when every earlier node rejected value0; uninitialized asks createNext for a
            // case and extends the chain.
            return uninitialized(frame, value0);
        }

        static BaseNode_ create(DecodeFloat32NodeGen root) {
            return new UninitializedNode_(root);
        }

    }

    @GeneratedBy(DecodeFloat32Node.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(DecodeFloat32NodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object value0) {
            return polymorphicMerge(newNode, super.merge(newNode, frame, value0));
        }

        @SuppressWarnings("unused")
        @Override
        public Object execute_(VirtualFrame frame, Object value0) {
            // The head tests nothing itself and always forwards to the next node.
            final BaseNode_ this_next_ = getNext();
            return this_next_.execute_(frame, value0);
        }

        static BaseNode_ create(DecodeFloat32NodeGen root) {
            return new PolymorphicNode_(root);
        }

    }

    @GeneratedBy(methodName = "decode(VirtualFrame, MissingValue)", value = DecodeFloat32Node.class)
    private static final class Decode0Node_ extends BaseNode_ {

        @Override
        public Object execute_(VirtualFrame frame, Object value0) {
            // Any MissingValue instance matches, with no further guard, and goes to the
            // MissingValue overload of decode.
            if (value0 instanceof MissingValue) {
                final MissingValue value0_ = (MissingValue) value0;
                return this.root.decode(frame, value0_);
            }
            final BaseNode_ this_next_ = getNext();
            return this_next_.execute_(frame, value0);
        }

        Decode0Node_(DecodeFloat32NodeGen root) {
            super(root, 1);
        }

        static BaseNode_ create(DecodeFloat32NodeGen root) {
            return new Decode0Node_(root);
        }

    }

    @GeneratedBy(methodName = "decode(VirtualFrame, DynamicObject)", value = DecodeFloat32Node.class)
    private static final class Decode1Node_ extends BaseNode_ {

        @Override
        public Object execute_(VirtualFrame frame, Object value0) {
            // The instanceof test alone is not enough: a DynamicObject must also be nil, otherwise
            // it falls through to getNext().
            if (value0 instanceof DynamicObject) {
                final DynamicObject value0_ = (DynamicObject) value0;
                if (this.root.isNil(value0_)) {
                    return this.root.decode(frame, value0_);
                }
            }
            final BaseNode_ this_next_ = getNext();
            return this_next_.execute_(frame, value0);
        }

        Decode1Node_(DecodeFloat32NodeGen root) {
            super(root, 2);
        }

        static BaseNode_ create(DecodeFloat32NodeGen root) {
            return new Decode1Node_(root);
        }

    }

    @GeneratedBy(methodName = "decode(VirtualFrame, int)", value = DecodeFloat32Node.class)
    private static final class Decode2Node_ extends BaseNode_ {

        @Override
        public Object execute_(VirtualFrame frame, Object value0) {
            if (value0 instanceof Integer) {
                // Only a boxed Integer matches, so Integer 42 reaches decode as int 42, while Long
                // 42 fails the test and moves on to getNext().
                final int value0_ = (int) value0;
                return this.root.decode(frame, value0_);
            }
            final BaseNode_ this_next_ = getNext();
            return this_next_.execute_(frame, value0);
        }

        Decode2Node_(DecodeFloat32NodeGen root) {
            super(root, 3);
        }

        static BaseNode_ create(DecodeFloat32NodeGen root) {
            return new Decode2Node_(root);
        }

    }

}
// @formatter:on
// Checkstyle: resume
