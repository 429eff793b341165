/*
 * Writes one integer character value through a chain of specialization nodes chosen by numeric
 * range. The root does no work itself: execute hands the frame to the current chain head, whose
 * base execute runs the value child and dispatches the result. The chain starts as a single
 * UninitializedNode. When that node is reached, the Truffle specialization library calls
 * createNext to build the node whose range guard fits the value and links it into the chain, so
 * later values in the same range take the cached path. Every specialized node re-checks its guard,
 * forwards values that fail it to its successor, and calls one write method on the shared root.
 */
package org.jruby.truffle.format.nodes.write;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.internal.SpecializationNode;
import com.oracle.truffle.api.dsl.internal.SpecializedNode;
import com.oracle.truffle.api.dsl.internal.SuppressFBWarnings;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.format.nodes.PackNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(WriteUTF8CharacterNode.class)
@SuppressFBWarnings("SA_LOCAL_SELF_COMPARISON")
public final class WriteUTF8CharacterNodeGen extends WriteUTF8CharacterNode implements SpecializedNode {

    @Child private PackNode valueNode_;
    /**
     * Head of the chain. getCost, execute and getSpecializationNode all read it, so the reported
     * cost follows whichever specializations are currently linked.
     */
    @Child private BaseNode specialization;

    private WriteUTF8CharacterNodeGen(RubyContext context, PackNode value) {
        super(context);
        this.valueNode_ = value;
        // Every new root starts unspecialized, and nothing is chosen until the first value
        // arrives.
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

    public SpecializationNode getSpecializationNode() {
        return specialization;
    }

    @Override
    public Node deepCopy() {
        // After a deep copy, updateRoot re-targets the copied chain at the copy, which the setRoot
        // override below receives as newRoot. This keeps the copied specializations from calling
        // back into the original node.
        return SpecializationNode.updateRoot(super.deepCopy());
    }

    public static WriteUTF8CharacterNode create(RubyContext context, PackNode value) {
        return new WriteUTF8CharacterNodeGen(context, value);
    }

    @GeneratedBy(WriteUTF8CharacterNode.class)
    private static abstract class BaseNode extends SpecializationNode {

        /**
         * Compilation-final, so compiled code treats this back-reference as a constant. It changes
         * only through setRoot.
         */
        @CompilerDirectives.CompilationFinal protected WriteUTF8CharacterNodeGen root;

        BaseNode(WriteUTF8CharacterNodeGen root, int index) {
            super(index);
            this.root = root;
        }

        @Override
        protected final void setRoot(Node newRoot) {
            // The cast means a chain can only serve a WriteUTF8CharacterNodeGen root; any other
            // node type fails with ClassCastException.
            root = (WriteUTF8CharacterNodeGen) newRoot;
        }

        @Override
        protected final Node[] getSuppliedChildren() {
            // Exposes the value child, the node's only input, to the specialization library.
            return new Node[] {root.valueNode_};
        }

        @Override
        public final Object acceptAndExecute(Frame frame, Object arg0Value) {
            // The library passes a generic Frame, and the cast assumes the caller supplied a
            // VirtualFrame.
            return executeSpecialized((VirtualFrame) frame, arg0Value);
        }

        public abstract Object executeSpecialized(VirtualFrame frame, Object arg0Value);

        public Object execute(VirtualFrame frame) {
            // The child is evaluated here once per call. Every chain entry then receives the same
            // computed value and never re-runs the child.
            Object value = root.valueNode_.execute(frame);
            return executeSpecialized(frame, value);
        }

        /**
         * Picks the specialization for a value that no linked node accepted. The positive bounds
         * are 2^7−1, 2^11−1, 2^16−1, 2^21−1, 2^26−1 and 2^31−1, the limits of one- to six-byte
         * sequences in the original UTF-8 scheme. For example, 200 fails the first test and
         * satisfies 127 < 200 ≤ 2047, giving WriteTwoBytesNode. Likewise 70000 gives
         * WriteFourBytesNode, -1 gives WriteNegativeNode and 3000000000 gives WriteOutOfRangeNode.
         */
        protected final SpecializationNode createNext(Frame frame, Object arg0Value) {
            if (arg0Value instanceof Long) {
                long value = (long) arg0Value;
                if (value >= 0 && value <= 127) {
                    return WriteSingleByteNode.create(root);
                }
                if (value > 127 && value <= 2047) {
                    return WriteTwoBytesNode.create(root);
                }
                if (value > 2047 && value <= 65535) {
                    return WriteThreeBytesNode.create(root);
                }
                if (value > 65535 && value <= 2097151) {
                    return WriteFourBytesNode.create(root);
                }
                if (value > 2097151 && value <= 67108863) {
                    return WriteFiveBytesNode.create(root);
                }
                if (value > 67108863 && value <= 2147483647) {
                    return WriteSixBytesNode.create(root);
                }
                // The last two tests cover everything the six ranges above leave out, so every
                // Long gets a node.
                if (value < 0) {
                    return WriteNegativeNode.create(root);
                }
                if (value > 2147483647) {
                    return WriteOutOfRangeNode.create(root);
                }
            }
            // Reached only for values that are not Long, since every long falls into one of the
            // eight ranges above.
            return null;
        }

        protected final SpecializationNode createPolymorphic() {
            // Called by the library to create the polymorphic head of the chain.
            return PolymorphicNode.create(root);
        }

        protected final BaseNode getNext() {
            // next is the successor link held by SpecializationNode. Every entry in this chain is
            // a BaseNode, so the cast holds.
            return (BaseNode) next;
        }
    }

    @GeneratedBy(WriteUTF8CharacterNode.class)
    private static final class UninitializedNode extends BaseNode {

        UninitializedNode(WriteUTF8CharacterNodeGen root) {
            // Uses the largest int as its index, above the 0 of the polymorphic head and the 1 to
            // 8 of the specializations.
            super(root, 2147483647);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object arg0Value) {
            // Hands the value to the library's uninitialized path, which consults createNext to
            // specialize on it.
            return uninitialized(frameValue, arg0Value);
        }

        static BaseNode create(WriteUTF8CharacterNodeGen root) {
            return new UninitializedNode(root);
        }

    }

    @GeneratedBy(WriteUTF8CharacterNode.class)
    private static final class PolymorphicNode extends BaseNode {

        PolymorphicNode(WriteUTF8CharacterNodeGen root) {
            super(root, 0);
        }

        @Override
        public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object arg0Value) {
            // Lets the default merge run first, then combines its result with this polymorphic
            // head.
            return polymorphicMerge(newNode, super.merge(newNode, frame, arg0Value));
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object arg0Value) {
            // Adds no check of its own; dispatch is done entirely by the entries behind it.
            return getNext().executeSpecialized(frameValue, arg0Value);
        }

        static BaseNode create(WriteUTF8CharacterNodeGen root) {
            return new PolymorphicNode(root);
        }

    }

    @GeneratedBy(methodName = "writeSingleByte(VirtualFrame, long)", value = WriteUTF8CharacterNode.class)
    private static final class WriteSingleByteNode extends BaseNode {

        WriteSingleByteNode(WriteUTF8CharacterNodeGen root) {
            // The indices 1 to 8 follow the order of the checks in createNext.
            super(root, 1);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object arg0Value) {
            if (arg0Value instanceof Long) {
                long value = (long) arg0Value;
                // Same guard as in createNext. A value outside 0..127, such as 300, is forwarded,
                // and if no later node accepts it, the uninitialized tail specializes on it.
                if (value >= 0 && value <= 127) {
                    return root.writeSingleByte(frameValue, value);
                }
            }
            return getNext().executeSpecialized(frameValue, arg0Value);
        }

        static BaseNode create(WriteUTF8CharacterNodeGen root) {
            return new WriteSingleByteNode(root);
        }

    }

    @GeneratedBy(methodName = "writeTwoBytes(VirtualFrame, long)", value = WriteUTF8CharacterNode.class)
    private static final class WriteTwoBytesNode extends BaseNode {

        WriteTwoBytesNode(WriteUTF8CharacterNodeGen root) {
            super(root, 2);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object arg0Value) {
            if (arg0Value instanceof Long) {
                long value = (long) arg0Value;
                if (value > 127 && value <= 2047) {
                    return root.writeTwoBytes(frameValue, value);
                }
            }
            return getNext().executeSpecialized(frameValue, arg0Value);
        }

        static BaseNode create(WriteUTF8CharacterNodeGen root) {
            return new WriteTwoBytesNode(root);
        }

    }

    @GeneratedBy(methodName = "writeThreeBytes(VirtualFrame, long)", value = WriteUTF8CharacterNode.class)
    private static final class WriteThreeBytesNode extends BaseNode {

        WriteThreeBytesNode(WriteUTF8CharacterNodeGen root) {
            super(root, 3);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object arg0Value) {
            if (arg0Value instanceof Long) {
                long value = (long) arg0Value;
                if (value > 2047 && value <= 65535) {
                    return root.writeThreeBytes(frameValue, value);
                }
            }
            return getNext().executeSpecialized(frameValue, arg0Value);
        }

        static BaseNode create(WriteUTF8CharacterNodeGen root) {
            return new WriteThreeBytesNode(root);
        }

    }

    @GeneratedBy(methodName = "writeFourBytes(VirtualFrame, long)", value = WriteUTF8CharacterNode.class)
    private static final class WriteFourBytesNode extends BaseNode {

        WriteFourBytesNode(WriteUTF8CharacterNodeGen root) {
            super(root, 4);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object arg0Value) {
            if (arg0Value instanceof Long) {
                long value = (long) arg0Value;
                if (value > 65535 && value <= 2097151) {
                    return root.writeFourBytes(frameValue, value);
                }
            }
            return getNext().executeSpecialized(frameValue, arg0Value);
        }

        static BaseNode create(WriteUTF8CharacterNodeGen root) {
            return new WriteFourBytesNode(root);
        }

    }

    @GeneratedBy(methodName = "writeFiveBytes(VirtualFrame, long)", value = WriteUTF8CharacterNode.class)
    private static final class WriteFiveBytesNode extends BaseNode {

        WriteFiveBytesNode(WriteUTF8CharacterNodeGen root) {
            super(root, 5);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object arg0Value) {
            if (arg0Value instanceof Long) {
                long value = (long) arg0Value;
                if (value > 2097151 && value <= 67108863) {
                    return root.writeFiveBytes(frameValue, value);
                }
            }
            return getNext().executeSpecialized(frameValue, arg0Value);
        }

        static BaseNode create(WriteUTF8CharacterNodeGen root) {
            return new WriteFiveBytesNode(root);
        }

    }

    @GeneratedBy(methodName = "writeSixBytes(VirtualFrame, long)", value = WriteUTF8CharacterNode.class)
    private static final class WriteSixBytesNode extends BaseNode {

        WriteSixBytesNode(WriteUTF8CharacterNodeGen root) {
            super(root, 6);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object arg0Value) {
            if (arg0Value instanceof Long) {
                long value = (long) arg0Value;
                if (value > 67108863 && value <= 2147483647) {
                    return root.writeSixBytes(frameValue, value);
                }
            }
            return getNext().executeSpecialized(frameValue, arg0Value);
        }

        static BaseNode create(WriteUTF8CharacterNodeGen root) {
            return new WriteSixBytesNode(root);
        }

    }

    @GeneratedBy(methodName = "writeNegative(VirtualFrame, long)", value = WriteUTF8CharacterNode.class)
    private static final class WriteNegativeNode extends BaseNode {

        WriteNegativeNode(WriteUTF8CharacterNodeGen root) {
            super(root, 7);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object arg0Value) {
            if (arg0Value instanceof Long) {
                long value = (long) arg0Value;
                // Any negative long, including Long.MIN_VALUE, reaches writeNegative.
                if (value < 0) {
                    return root.writeNegative(frameValue, value);
                }
            }
            return getNext().executeSpecialized(frameValue, arg0Value);
        }

        static BaseNode create(WriteUTF8CharacterNodeGen root) {
            return new WriteNegativeNode(root);
        }

    }

    @GeneratedBy(methodName = "writeOutOfRange(VirtualFrame, long)", value = WriteUTF8CharacterNode.class)
    private static final class WriteOutOfRangeNode extends BaseNode {

        WriteOutOfRangeNode(WriteUTF8CharacterNodeGen root) {
            super(root, 8);
        }

        @Override
        public Object executeSpecialized(VirtualFrame frameValue, Object arg0Value) {
            if (arg0Value instanceof Long) {
                long value = (long) arg0Value;
                // Values from 2147483648 up to Long.MAX_VALUE reach writeOutOfRange.
                if (value > 2147483647) {
                    return root.writeOutOfRange(frameValue, value);
                }
            }
            return getNext().executeSpecialized(frameValue, arg0Value);
        }

        static BaseNode create(WriteUTF8CharacterNodeGen root) {
            return new WriteOutOfRangeNode(root);
        }

    }

}
