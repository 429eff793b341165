/*
 * Evaluates its value child and formats it into a ByteList through one of three
 * FormatIntegerNode.format overloads, chosen by the value's runtime type: int, long or a Ruby
 * Bignum. Execution runs from execute into the current head of a specialization chain, where each
 * node tests its type guard and either formats the value or passes it to the next node. The chain
 * starts uninitialized, and createNext adds a node for each new kind of value. A second kind of
 * value puts a polymorphic node in front.
 */
package org.jruby.truffle.pack.nodes.format;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.pack.nodes.PackGuards;
import org.jruby.truffle.pack.nodes.PackNode;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.util.ByteList;

@GeneratedBy(FormatIntegerNode.class)
public final class FormatIntegerNodeGen extends FormatIntegerNode implements SpecializedNode {

    /**
     * Evaluated once per execution in BaseNode_.execute, and its result is the value every
     * specialization tests.
     */
    @Child private PackNode value_;
    /**
     * Current head of the chain, which the library swaps as specializations are added, so cost and
     * execution follow it.
     */
    @Child private BaseNode_ specialization_;

    private FormatIntegerNodeGen(RubyContext context, int spacePadding, int zeroPadding, char format, PackNode value) {
        super(context, spacePadding, zeroPadding, format);
        this.value_ = value;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        return specialization_.getNodeCost();
    }

    @Override
    public java.lang.Object execute(VirtualFrame frameValue) {
        return specialization_.execute(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return specialization_;
    }

    @Override
    public Node deepCopy() {
        // updateRoot points the copied chain at the copy.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    @GeneratedBy(FormatIntegerNode.class)
    private static abstract class BaseNode_ extends SpecializationNode {

        protected final FormatIntegerNodeGen root;

        BaseNode_(FormatIntegerNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Lists the value child so the library can refer to it when a value is rejected.
            return new Node[]{root.value_};
        }

        @Override
        public final java.lang.Object acceptAndExecute(Frame frameValue, java.lang.Object valueValue) {
            // Called by the library after it installs a specialization, with the value already
            // evaluated.
            return executeByteList_((VirtualFrame) frameValue, valueValue);
        }

        public abstract ByteList executeByteList_(VirtualFrame frameValue, java.lang.Object valueValue);

        public java.lang.Object execute(VirtualFrame frameValue) {
            java.lang.Object valueValue_ = root.value_.execute(frameValue);
            return executeByteList_(frameValue, valueValue_);
        }

        protected final SpecializationNode createNext(Frame frameValue, java.lang.Object valueValue) {
            // An Integer 5 maps to Format0Node_, a Long 5L to Format1Node_, and only a
            // DynamicObject passing isRubyBignum to Format2Node_.
            if (valueValue instanceof Integer) {
                return Format0Node_.create(root);
            }
            if (valueValue instanceof Long) {
                return Format1Node_.create(root);
            }
            if (valueValue instanceof DynamicObject) {
                DynamicObject valueValue_ = (DynamicObject) valueValue;
                if (PackGuards.isRubyBignum(valueValue_)) {
                    return Format2Node_.create(root);
                }
            }
            // Any other value, such as a Double 1.5 or a DynamicObject that is not a Bignum, gets
            // no specialization.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            // Used once a second kind of value is seen, for example a Long after an Integer, to
            // put a PolymorphicNode_ at the front.
            return PolymorphicNode_.create(root);
        }

        protected final BaseNode_ getNext() {
            return (BaseNode_) next;
        }

    }

    @GeneratedBy(FormatIntegerNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(FormatIntegerNodeGen root) {
            // Index Integer.MAX_VALUE keeps this node last, so it catches any value that no
            // installed specialization accepts.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public ByteList executeByteList_(VirtualFrame frameValue, java.lang.Object valueValue) {
            // The library picks and runs a specialization via createNext and acceptAndExecute,
            // which returns the result of executeByteList_, so the cast holds.
            return (ByteList) uninitialized(frameValue, valueValue);
        }

        static BaseNode_ create(FormatIntegerNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(FormatIntegerNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(FormatIntegerNodeGen root) {
            // Index 0 places this node ahead of every specialization.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, java.lang.Object valueValue) {
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
        }

        @Override
        public ByteList executeByteList_(VirtualFrame frameValue, java.lang.Object valueValue) {
            // Forwards unchanged to the first real specialization.
            return getNext().executeByteList_(frameValue, valueValue);
        }

        static BaseNode_ create(FormatIntegerNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "format(int)", value = FormatIntegerNode.class)
    private static final class Format0Node_ extends BaseNode_ {

        Format0Node_(FormatIntegerNodeGen root) {
            super(root, 1);
        }

        @Override
        public ByteList executeByteList_(VirtualFrame frameValue, java.lang.Object valueValue) {
            // A boxed Integer is unboxed and formatted, and any other value goes on down the
            // chain.
            if (valueValue instanceof Integer) {
                int valueValue_ = (int) valueValue;
                return root.format(valueValue_);
            }
            return getNext().executeByteList_(frameValue, valueValue);
        }

        static BaseNode_ create(FormatIntegerNodeGen root) {
            return new Format0Node_(root);
        }
    }

    @GeneratedBy(methodName = "format(long)", value = FormatIntegerNode.class)
    private static final class Format1Node_ extends BaseNode_ {

        Format1Node_(FormatIntegerNodeGen root) {
            super(root, 2);
        }

        @Override
        public ByteList executeByteList_(VirtualFrame frameValue, java.lang.Object valueValue) {
            // Only a boxed Long matches, so an Integer that reaches this node passes on and is not
            // widened.
            if (valueValue instanceof Long) {
                long valueValue_ = (long) valueValue;
                return root.format(valueValue_);
            }
            return getNext().executeByteList_(frameValue, valueValue);
        }

        static BaseNode_ create(FormatIntegerNodeGen root) {
            return new Format1Node_(root);
        }
    }

    @GeneratedBy(methodName = "format(DynamicObject)", value = FormatIntegerNode.class)
    private static final class Format2Node_ extends BaseNode_ {

        Format2Node_(FormatIntegerNodeGen root) {
            super(root, 3);
        }

        @Override
        public ByteList executeByteList_(VirtualFrame frameValue, java.lang.Object valueValue) {
            if (valueValue instanceof DynamicObject) {
                DynamicObject valueValue_ = (DynamicObject) valueValue;
                // Same guard as in createNext, so a DynamicObject that is not a Bignum is not
                // formatted here.
                if (PackGuards.isRubyBignum(valueValue_)) {
                    return root.format(valueValue_);
                }
            }
            return getNext().executeByteList_(frameValue, valueValue);
        }

        static BaseNode_ create(FormatIntegerNodeGen root) {
            return new Format2Node_(root);
        }
    }

    /**
     * The only way to build the node, since the constructor is private; the node starts with an
     * uninitialized chain.
     */
    public static FormatIntegerNode create(RubyContext context, int spacePadding, int zeroPadding, char format, PackNode value) {
        return new FormatIntegerNodeGen(context, spacePadding, zeroPadding, format, value);
    }
}
