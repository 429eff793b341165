/*
 * Turns an integer character value into a multi-byte write by choosing a write method by range: 0
 * to 127 gets one byte, up to 2047 two, up to 65535 three, up to 2097151 four, up to 67108863 five
 * and up to 2147483647 six, with negatives sent to writeNegative and larger values to
 * writeOutOfRange. The single child value_ is evaluated and then handed to a chain of
 * SpecializationNode objects headed by specialization_. On first use the uninitialized tail calls
 * createNext, which installs the node for the range of that value. Each installed node rechecks
 * class and range and forwards anything else along the chain.
 */
package org.jruby.truffle.core.format.write.bytes;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.profiles.ConditionProfile;

import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.language.RubyTypesGen;

@GeneratedBy(WriteUTF8CharacterNode.class)
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class WriteUTF8CharacterNodeGen extends WriteUTF8CharacterNode implements SpecializedNode {

    /**
     * Sole child; its result must be integer-like for any case to apply.
     */
    @Child private FormatNode value_;
    /**
     * Head of the specialization chain; it starts uninitialized and grows as values from new
     * ranges arrive.
     */
    @Child private BaseNode_ specialization_;

    private WriteUTF8CharacterNodeGen(FormatNode value) {
        this.value_ = value;
        this.specialization_ = UninitializedNode_.create(this);
    }

    @Override
    public NodeCost getCost() {
        // Reported cost follows the chain head, so it reflects how many ranges have been seen.
        return this.specialization_.getNodeCost();
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        return this.specialization_.execute(frameValue);
    }

    @Override
    public SpecializationNode getSpecializationNode() {
        return this.specialization_;
    }

    @Override
    public Node deepCopy() {
        // updateRoot repoints the copied chain's root fields at the copy; without it the copy
        // would read the original node's child.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static WriteUTF8CharacterNode create(FormatNode value) {
        return new WriteUTF8CharacterNodeGen(value);
    }

    @GeneratedBy(WriteUTF8CharacterNode.class)
    private abstract static class BaseNode_ extends SpecializationNode {

        /**
         * Treated as a compile-time constant; reassigned only through setRoot after copying.
         */
        @CompilerDirectives.CompilationFinal protected WriteUTF8CharacterNodeGen root;

        BaseNode_(WriteUTF8CharacterNodeGen root, int depth) {
            super(depth);
            this.root = root;
        }

        protected final void setRoot(Node root) {
            this.root = (WriteUTF8CharacterNodeGen) root;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            return new Node[]{root.value_};
        }

        @SuppressWarnings("unused")
        public final Object acceptAndExecute(Frame frameValue, Object valueValue) {
            // Used when the character value is already evaluated, so value_ is not run again.
            return execute_((VirtualFrame) frameValue, valueValue);
        }

        public abstract Object execute_(VirtualFrame frameValue, Object valueValue);

        public Object execute(VirtualFrame frameValue) {
            // Evaluates the child once per execution and passes the result to whichever chain node
            // is at the head.
            Object valueValue_ = root.value_.execute(frameValue);
            return execute_(frameValue, valueValue_);
        }

        protected final SpecializationNode createNext(Frame frameValue, Object valueValue) {
            // Values RubyTypesGen does not accept as an implicit long skip every branch and get
            // null, meaning no case fits.
            if (RubyTypesGen.isImplicitLong(valueValue)) {
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue);
                // Branches are tested in ascending order and their ranges are disjoint, so exactly
                // one matches each long; for example 200 fails the first test and passes the
                // second, giving WriteTwoBytesNode_.
                if (valueValue_ >= 0L && valueValue_ <= 127L) {
                    // Each installed case gets its own fresh binary profile, so the branch
                    // statistics of one range never mix with another's.
                    ConditionProfile rangeProfile1 = ConditionProfile.createBinaryProfile();
                    return WriteSingleByteNode_.create(root, valueValue, rangeProfile1);
                } else if (valueValue_ > 127L && valueValue_ <= 2047L) {
                    ConditionProfile rangeProfile2 = ConditionProfile.createBinaryProfile();
                    return WriteTwoBytesNode_.create(root, valueValue, rangeProfile2);
                } else if (valueValue_ > 2047L && valueValue_ <= 65535L) {
                    ConditionProfile rangeProfile3 = ConditionProfile.createBinaryProfile();
                    return WriteThreeBytesNode_.create(root, valueValue, rangeProfile3);
                } else if (valueValue_ > 65535L && valueValue_ <= 2097151L) {
                    ConditionProfile rangeProfile4 = ConditionProfile.createBinaryProfile();
                    return WriteFourBytesNode_.create(root, valueValue, rangeProfile4);
                } else if (valueValue_ > 2097151L && valueValue_ <= 67108863L) {
                    ConditionProfile rangeProfile5 = ConditionProfile.createBinaryProfile();
                    return WriteFiveBytesNode_.create(root, valueValue, rangeProfile5);
                } else if (valueValue_ > 67108863L && valueValue_ <= 2147483647L) {
                    ConditionProfile rangeProfile6 = ConditionProfile.createBinaryProfile();
                    return WriteSixBytesNode_.create(root, valueValue, rangeProfile6);
                } else if (valueValue_ < 0L) {
                    return WriteNegativeNode_.create(root, valueValue);
                } else if (valueValue_ > 2147483647L) {
                    // Values above 2147483647 take this branch, so every long ends in exactly one
                    // case.
                    return WriteOutOfRangeNode_.create(root, valueValue);
                }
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

    @GeneratedBy(WriteUTF8CharacterNode.class)
    private static final class UninitializedNode_ extends BaseNode_ {

        UninitializedNode_(WriteUTF8CharacterNodeGen root) {
            // Integer.MAX_VALUE depth keeps it last in the chain, catching every value that no
            // installed case accepts.
            super(root, Integer.MAX_VALUE);
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            return uninitialized(frameValue, valueValue);
        }

        static BaseNode_ create(WriteUTF8CharacterNodeGen root) {
            return new UninitializedNode_(root);
        }
    }

    @GeneratedBy(WriteUTF8CharacterNode.class)
    private static final class PolymorphicNode_ extends BaseNode_ {

        PolymorphicNode_(WriteUTF8CharacterNodeGen root) {
            // Depth 0 puts it at the head, in front of all range cases.
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frameValue, Object valueValue) {
            // Merges the newly made node into the existing chain through the base merge, then
            // applies the polymorphic handling.
            return polymorphicMerge(newNode, super.merge(newNode, frameValue, valueValue));
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // Forwards directly to the first range case; values then move down the chain until one
            // matches.
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(WriteUTF8CharacterNodeGen root) {
            return new PolymorphicNode_(root);
        }
    }

    @GeneratedBy(methodName = "writeSingleByte(VirtualFrame, long, ConditionProfile)", value = WriteUTF8CharacterNode.class)
    private static final class WriteSingleByteNode_ extends BaseNode_ {

        /**
         * Supplied by createNext and passed unchanged to writeSingleByte on each call.
         */
        private final ConditionProfile rangeProfile;
        /**
         * Class the value first arrived as; later values of another class fail the guard and move
         * on down the chain.
         */
        private final Class<?> valueImplicitType;

        WriteSingleByteNode_(WriteUTF8CharacterNodeGen root, Object valueValue, ConditionProfile rangeProfile) {
            super(root, 1);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
            this.rangeProfile = rangeProfile;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            // Equal only when value classes match, so an int source and another integer class
            // produce separate entries for the same range.
            return super.isSame(other) && this.valueImplicitType == ((WriteSingleByteNode_) other).valueImplicitType;
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            // The class check comes before the range check because the conversion to long is valid
            // only for the recorded class.
            if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                // Bounds repeat those in createNext, so a value outside 0 to 127 seen later is not
                // written as one byte.
                if (valueValue_ >= 0L && valueValue_ <= 127L) {
                    return root.writeSingleByte(frameValue, valueValue_, rangeProfile);
                }
            }
            // Anything outside this node's class or range is offered to the next node, ending at
            // the uninitialized node.
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(WriteUTF8CharacterNodeGen root, Object valueValue, ConditionProfile rangeProfile) {
            return new WriteSingleByteNode_(root, valueValue, rangeProfile);
        }
    }

    @GeneratedBy(methodName = "writeTwoBytes(VirtualFrame, long, ConditionProfile)", value = WriteUTF8CharacterNode.class)
    private static final class WriteTwoBytesNode_ extends BaseNode_ {

        private final ConditionProfile rangeProfile;
        private final Class<?> valueImplicitType;

        WriteTwoBytesNode_(WriteUTF8CharacterNodeGen root, Object valueValue, ConditionProfile rangeProfile) {
            // Depths 1 to 8 follow the order of the cases in createNext, with this second case at
            // 2.
            super(root, 2);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
            this.rangeProfile = rangeProfile;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.valueImplicitType == ((WriteTwoBytesNode_) other).valueImplicitType;
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                // Accepts 128 through 2047; for example 127 fails here and stays with the
                // single-byte case.
                if (valueValue_ > 127L && valueValue_ <= 2047L) {
                    return root.writeTwoBytes(frameValue, valueValue_, rangeProfile);
                }
            }
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(WriteUTF8CharacterNodeGen root, Object valueValue, ConditionProfile rangeProfile) {
            return new WriteTwoBytesNode_(root, valueValue, rangeProfile);
        }
    }

    @GeneratedBy(methodName = "writeThreeBytes(VirtualFrame, long, ConditionProfile)", value = WriteUTF8CharacterNode.class)
    private static final class WriteThreeBytesNode_ extends BaseNode_ {

        private final ConditionProfile rangeProfile;
        private final Class<?> valueImplicitType;

        WriteThreeBytesNode_(WriteUTF8CharacterNodeGen root, Object valueValue, ConditionProfile rangeProfile) {
            super(root, 3);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
            this.rangeProfile = rangeProfile;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.valueImplicitType == ((WriteThreeBytesNode_) other).valueImplicitType;
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                // Accepts 2048 through 65535; 2047 is excluded by the strict lower bound and stays
                // with the two-byte case.
                if (valueValue_ > 2047L && valueValue_ <= 65535L) {
                    return root.writeThreeBytes(frameValue, valueValue_, rangeProfile);
                }
            }
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(WriteUTF8CharacterNodeGen root, Object valueValue, ConditionProfile rangeProfile) {
            return new WriteThreeBytesNode_(root, valueValue, rangeProfile);
        }
    }

    @GeneratedBy(methodName = "writeFourBytes(VirtualFrame, long, ConditionProfile)", value = WriteUTF8CharacterNode.class)
    private static final class WriteFourBytesNode_ extends BaseNode_ {

        private final ConditionProfile rangeProfile;
        private final Class<?> valueImplicitType;

        WriteFourBytesNode_(WriteUTF8CharacterNodeGen root, Object valueValue, ConditionProfile rangeProfile) {
            super(root, 4);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
            this.rangeProfile = rangeProfile;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.valueImplicitType == ((WriteFourBytesNode_) other).valueImplicitType;
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                // Accepts 65536 through 2097151, matching the four-byte branch in createNext.
                if (valueValue_ > 65535L && valueValue_ <= 2097151L) {
                    return root.writeFourBytes(frameValue, valueValue_, rangeProfile);
                }
            }
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(WriteUTF8CharacterNodeGen root, Object valueValue, ConditionProfile rangeProfile) {
            return new WriteFourBytesNode_(root, valueValue, rangeProfile);
        }
    }

    @GeneratedBy(methodName = "writeFiveBytes(VirtualFrame, long, ConditionProfile)", value = WriteUTF8CharacterNode.class)
    private static final class WriteFiveBytesNode_ extends BaseNode_ {

        private final ConditionProfile rangeProfile;
        private final Class<?> valueImplicitType;

        WriteFiveBytesNode_(WriteUTF8CharacterNodeGen root, Object valueValue, ConditionProfile rangeProfile) {
            super(root, 5);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
            this.rangeProfile = rangeProfile;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.valueImplicitType == ((WriteFiveBytesNode_) other).valueImplicitType;
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                // Accepts 2097152 through 67108863, matching the five-byte branch.
                if (valueValue_ > 2097151L && valueValue_ <= 67108863L) {
                    return root.writeFiveBytes(frameValue, valueValue_, rangeProfile);
                }
            }
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(WriteUTF8CharacterNodeGen root, Object valueValue, ConditionProfile rangeProfile) {
            return new WriteFiveBytesNode_(root, valueValue, rangeProfile);
        }
    }

    @GeneratedBy(methodName = "writeSixBytes(VirtualFrame, long, ConditionProfile)", value = WriteUTF8CharacterNode.class)
    private static final class WriteSixBytesNode_ extends BaseNode_ {

        private final ConditionProfile rangeProfile;
        private final Class<?> valueImplicitType;

        WriteSixBytesNode_(WriteUTF8CharacterNodeGen root, Object valueValue, ConditionProfile rangeProfile) {
            super(root, 6);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
            this.rangeProfile = rangeProfile;
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.valueImplicitType == ((WriteSixBytesNode_) other).valueImplicitType;
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                // Accepts 67108864 through 2147483647, the top of the positive range; 2147483648
                // fails and falls through toward the out-of-range case.
                if (valueValue_ > 67108863L && valueValue_ <= 2147483647L) {
                    return root.writeSixBytes(frameValue, valueValue_, rangeProfile);
                }
            }
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(WriteUTF8CharacterNodeGen root, Object valueValue, ConditionProfile rangeProfile) {
            return new WriteSixBytesNode_(root, valueValue, rangeProfile);
        }
    }

    @GeneratedBy(methodName = "writeNegative(long)", value = WriteUTF8CharacterNode.class)
    private static final class WriteNegativeNode_ extends BaseNode_ {

        /**
         * Has no profile field because writeNegative takes only the value.
         */
        private final Class<?> valueImplicitType;

        WriteNegativeNode_(WriteUTF8CharacterNodeGen root, Object valueValue) {
            super(root, 7);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.valueImplicitType == ((WriteNegativeNode_) other).valueImplicitType;
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                // Any negative long matches, for example -1, so one node covers the whole negative
                // side.
                if (valueValue_ < 0L) {
                    return root.writeNegative(valueValue_);
                }
            }
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(WriteUTF8CharacterNodeGen root, Object valueValue) {
            return new WriteNegativeNode_(root, valueValue);
        }
    }

    @GeneratedBy(methodName = "writeOutOfRange(long)", value = WriteUTF8CharacterNode.class)
    private static final class WriteOutOfRangeNode_ extends BaseNode_ {

        private final Class<?> valueImplicitType;

        WriteOutOfRangeNode_(WriteUTF8CharacterNodeGen root, Object valueValue) {
            // Depth 8 makes this the last of the concrete cases.
            super(root, 8);
            this.valueImplicitType = RubyTypesGen.getImplicitLongClass(valueValue);
        }

        @Override
        public boolean isSame(SpecializationNode other) {
            return super.isSame(other) && this.valueImplicitType == ((WriteOutOfRangeNode_) other).valueImplicitType;
        }

        @Override
        public Object execute_(VirtualFrame frameValue, Object valueValue) {
            if (RubyTypesGen.isImplicitLong(valueValue, valueImplicitType)) {
                long valueValue_ = RubyTypesGen.asImplicitLong(valueValue, valueImplicitType);
                // Matches every value above 2147483647 up to the largest long; writeOutOfRange
                // receives the converted value alone, with no frame or profile.
                if (valueValue_ > 2147483647L) {
                    return root.writeOutOfRange(valueValue_);
                }
            }
            return getNext().execute_(frameValue, valueValue);
        }

        static BaseNode_ create(WriteUTF8CharacterNodeGen root, Object valueValue) {
            return new WriteOutOfRangeNode_(root, valueValue);
        }
    }
}
