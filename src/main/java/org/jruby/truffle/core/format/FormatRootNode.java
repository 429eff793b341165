/*
 * Runs a compiled format tree against one call's arguments. The source, its length, a 16-slot
 * output and both positions are first written into the frame slots that every FormatNode reads and
 * moves. The child tree is run once, and a FormatException it throws is turned into a Ruby error.
 * Afterwards the output is trimmed to the output position and wrapped as a Ruby String or Array.
 */
package org.jruby.truffle.core.format;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jcodings.Encoding;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.RubyLanguage;
import org.jruby.truffle.core.array.ArrayOperations;
import org.jruby.truffle.core.format.exceptions.FormatException;
import org.jruby.truffle.core.format.exceptions.FormatExceptionTranslator;
import org.jruby.truffle.core.rope.CodeRange;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.rope.RopeOperations;
import org.jruby.truffle.core.string.StringOperations;

import java.util.Arrays;

/**
 * The root of a compiled format. Its call arguments and result depend on the {@link Kind}:
 * <ul>
 * <li>FORMAT (sprintf): called with {@code {Object[] values}}, gives a String.</li>
 * <li>PACK (Array#pack): called with {@code {store, size}} of the Array, gives a String.</li>
 * <li>UNPACK (String#unpack): called with {@code {string}}, gives an Array.</li>
 * </ul>
 */
public class FormatRootNode extends RootNode {

    /**
     * Fixed per root; it decides how the arguments are unpacked and what type the result is.
     */
    public enum Kind { FORMAT, PACK, UNPACK }

    private final RubyContext context;
    private final Kind kind;
    /**
     * The encoding of the result String for FORMAT and PACK; UNPACK returns an Array and does not
     * use it.
     */
    private final Encoding encoding;
    /**
     * Returned as both the node's name and its toString.
     */
    private final String description;

    /**
     * The whole directive tree, usually a SequenceNode; it runs only through this root's execute,
     * after the slots are filled.
     */
    @Child private FormatNode child;

    public FormatRootNode(RubyContext context, SourceSection sourceSection, Kind kind, Encoding encoding,
                          String description, FormatNode child) {
        super(RubyLanguage.class, sourceSection, FormatFrameDescriptor.FRAME_DESCRIPTOR);
        this.context = context;
        this.kind = kind;
        this.encoding = encoding;
        this.description = description;
        this.child = child;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final Object[] arguments = frame.getArguments();
        final Object source;
        final int sourceLength;
        // Every kind must leave source and sourceLength assigned, because the nodes bound their
        // reads by the length slot.
        switch (kind) {
            case FORMAT:
                source = arguments[0];
                // For sprintf, the length is the number of arguments, so advanceSourcePosition
                // throws TooFewArgumentsException once they are used up.
                sourceLength = ((Object[]) source).length;
                break;
            case PACK:
                // the integer read of the tree's nodes takes int[], long[] and Object[] stores, not double[]
                source = arguments[0] instanceof double[] ? box((double[]) arguments[0]) : arguments[0];
                // The length comes from the second argument, not from the store's own length, so a
                // store with spare room past the Array's size is still bounded correctly.
                sourceLength = (int) arguments[1];
                break;
            // UNPACK: the source is the string's bytes and the length is their byte count, so
            // positions are byte offsets.
            default:
                final Rope rope = StringOperations.rope((DynamicObject) arguments[0]);
                source = rope.getBytes();
                sourceLength = rope.byteLength();
                break;
        }
        frame.setObject(FormatFrameDescriptor.SOURCE_SLOT, source);
        frame.setInt(FormatFrameDescriptor.SOURCE_LENGTH_SLOT, sourceLength);
        frame.setInt(FormatFrameDescriptor.SOURCE_POSITION_SLOT, 0);
        // Both positions start at 0. A byte output grows by doubling in ensureCapacity, so 20
        // bytes written to the initial 16 gives a 32-byte array.
        frame.setObject(FormatFrameDescriptor.OUTPUT_SLOT, kind == Kind.UNPACK ? new Object[16] : new byte[16]);
        frame.setInt(FormatFrameDescriptor.OUTPUT_POSITION_SLOT, 0);

        // Only FormatException is translated; other exceptions pass through unchanged.
        try {
            child.execute(frame);
        } catch (FormatException e) {
            throw FormatExceptionTranslator.translate(context, this, e);
        }

        // The slot is read again rather than reusing the array made above, because ensureCapacity
        // may have swapped in a larger array.
        final Object output = frame.getValue(FormatFrameDescriptor.OUTPUT_SLOT);
        // The output position is the count of slots actually written; array capacity beyond it is
        // discarded.
        final int outputLength = (int) frame.getValue(FormatFrameDescriptor.OUTPUT_POSITION_SLOT);
        if (kind == Kind.UNPACK) {
            // For example, 3 values written into the 16-slot array give a copy of length 3,
            // wrapped as a 3-element Array.
            return ArrayOperations.createArray(context, Arrays.copyOf((Object[]) output, outputLength), outputLength);
        }
        final byte[] bytes = Arrays.copyOf((byte[]) output, outputLength);
        return StringOperations.createString(context, RopeOperations.create(bytes, encoding, CodeRange.CR_UNKNOWN));
    }

    /**
     * Puts each double into a Double in a new Object[] of the same length, so the store's values
     * are not changed.
     */
    private static Object[] box(double[] store) {
        final Object[] boxed = new Object[store.length];
        for (int n = 0; n < store.length; n++) {
            boxed[n] = store[n];
        }
        return boxed;
    }

    /**
     * FormatNode.getContext reaches the context through this method when the node's root is a
     * FormatRootNode.
     */
    public RubyContext getContext() {
        return context;
    }

    @Override
    public String getName() {
        return description;
    }

    @Override
    public String toString() {
        return description;
    }

}
