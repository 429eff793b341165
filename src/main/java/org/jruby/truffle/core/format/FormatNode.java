package org.jruby.truffle.core.format;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.ImportStatic;
import com.oracle.truffle.api.dsl.TypeSystemReference;
import com.oracle.truffle.api.frame.FrameUtil;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.api.object.DynamicObject;
import org.jcodings.Encoding;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.RubyLanguage;
import org.jruby.truffle.core.CoreExceptions;
import org.jruby.truffle.core.CoreLibrary;
import org.jruby.truffle.core.format.exceptions.TooFewArgumentsException;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.core.rope.CodeRange;
import org.jruby.truffle.core.rope.RopeOperations;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.RubyTypes;

import java.util.Arrays;

/**
 * A node of a format program (sprintf, pack, unpack). It reads from the source and writes to the
 * output kept in the frame ({@link FormatFrameDescriptor}); the helpers here move the positions
 * and grow the output.
 */
@TypeSystemReference(RubyTypes.class)
@ImportStatic(FormatGuards.class)
public abstract class FormatNode extends Node {

    public abstract Object execute(VirtualFrame frame);

    /**
     * A node not under a FormatRootNode falls back to the current language context.
     */
    public RubyContext getContext() {
        final RootNode rootNode = getRootNode();
        if (rootNode instanceof FormatRootNode) {
            return ((FormatRootNode) rootNode).getContext();
        }
        return RubyLanguage.getCurrentContext();
    }

    protected CoreLibrary coreLibrary() {
        return getContext().getCoreLibrary();
    }

    protected CoreExceptions coreExceptions() {
        return getContext().getCoreExceptions();
    }

    protected DynamicObject nil() {
        return coreLibrary().getNilObject();
    }

    public boolean isNil(Object object) {
        return object == nil();
    }

    /** Whether the value has the method (any visibility), for the conversions a directive tries. */
    @TruffleBoundary
    protected boolean respondTo(Object value, String methodName) {
        // Looked up through the metaclass with no visibility filter, so a private method counts.
        return ModuleOperations.lookupMethod(coreLibrary().getMetaClass(value), methodName) != null;
    }

    /** The name of the value's class, as the messages of conversion errors show it. */
    @TruffleBoundary
    protected String getClassName(Object value) {
        if (isNil(value)) {
            return "nil";
        } else if (value instanceof Boolean) {
            // true and false show as themselves rather than as a class name.
            return value.toString();
        }
        return Layouts.MODULE.getFields(coreLibrary().getLogicalClass(value)).getName();
    }

    /** A String of the bytes (not copied) in the encoding, such as unpack gives. */
    @TruffleBoundary
    protected DynamicObject createString(byte[] bytes, Encoding encoding) {
        // CR_UNKNOWN: the bytes are not scanned for their code range here.
        return StringOperations.createString(getContext(), RopeOperations.create(bytes, encoding, CodeRange.CR_UNKNOWN));
    }

    // Source

    protected Object getSource(VirtualFrame frame) {
        return FrameUtil.getObjectSafe(frame, FormatFrameDescriptor.SOURCE_SLOT);
    }

    protected int getSourceLength(VirtualFrame frame) {
        return FrameUtil.getIntSafe(frame, FormatFrameDescriptor.SOURCE_LENGTH_SLOT);
    }

    protected int getSourcePosition(VirtualFrame frame) {
        return FrameUtil.getIntSafe(frame, FormatFrameDescriptor.SOURCE_POSITION_SLOT);
    }

    protected void setSourcePosition(VirtualFrame frame, int position) {
        frame.setInt(FormatFrameDescriptor.SOURCE_POSITION_SLOT, position);
    }

    /** Takes the next value of the source: its index; too few arguments if there is none. */
    protected int advanceSourcePosition(VirtualFrame frame) {
        return advanceSourcePosition(frame, 1);
    }

    protected int advanceSourcePosition(VirtualFrame frame, int count) {
        final int position = getSourcePosition(frame);
        // Example: length 3, position 2, count 2 gives 4 > 3, so TooFewArgumentsException is
        // thrown and the position stays 2.
        if (position + count > getSourceLength(frame)) {
            // An error path, so it leaves compiled code instead of being compiled in.
            CompilerDirectives.transferToInterpreter();
            throw new TooFewArgumentsException();
        }
        setSourcePosition(frame, position + count);
        return position;
    }

    /**
     * Takes {@code count} bytes of the source if there are as many: their index; else -1 (the rest
     * of the source is taken when {@code consumePartial}).
     */
    protected int advanceSourcePositionNoThrow(VirtualFrame frame, int count, boolean consumePartial) {
        final int position = getSourcePosition(frame);
        final int length = getSourceLength(frame);
        // Example: length 5, position 3, count 4 returns -1; the position becomes 5 if
        // consumePartial is set, else it stays 3.
        if (position + count > length) {
            if (consumePartial) {
                setSourcePosition(frame, length);
            }
            return -1;
        }
        setSourcePosition(frame, position + count);
        return position;
    }

    // Output

    protected Object getOutput(VirtualFrame frame) {
        return FrameUtil.getObjectSafe(frame, FormatFrameDescriptor.OUTPUT_SLOT);
    }

    protected void setOutput(VirtualFrame frame, Object output) {
        frame.setObject(FormatFrameDescriptor.OUTPUT_SLOT, output);
    }

    protected int getOutputPosition(VirtualFrame frame) {
        return FrameUtil.getIntSafe(frame, FormatFrameDescriptor.OUTPUT_POSITION_SLOT);
    }

    protected void setOutputPosition(VirtualFrame frame, int position) {
        frame.setInt(FormatFrameDescriptor.OUTPUT_POSITION_SLOT, position);
    }

    protected void writeByte(VirtualFrame frame, byte value) {
        final int position = getOutputPosition(frame);
        // ensureCapacity may replace the array, so write into the one it returns, never into one
        // read before.
        final byte[] output = ensureCapacity(frame, position + 1);
        output[position] = value;
        setOutputPosition(frame, position + 1);
    }

    protected void writeBytes(VirtualFrame frame, byte... values) {
        writeBytes(frame, values, 0, values.length);
    }

    protected void writeBytes(VirtualFrame frame, byte[] values, int offset, int length) {
        final int position = getOutputPosition(frame);
        final byte[] output = ensureCapacity(frame, position + length);
        // offset + length must lie within values, or arraycopy throws.
        System.arraycopy(values, offset, output, position, length);
        setOutputPosition(frame, position + length);
    }

    /** The byte output, grown (doubling) to hold at least {@code length} bytes. */
    protected byte[] ensureCapacity(VirtualFrame frame, int length) {
        // Only for byte output; an Object[] output, as unpack uses, would fail this cast.
        final byte[] output = (byte[]) getOutput(frame);
        if (length <= output.length) {
            return output;
        }
        // Growing is rare, so it runs in the interpreter and keeps the compiled path short.
        CompilerDirectives.transferToInterpreter();
        // Example: 8 bytes needing 9 grow to 16; needing 20 they grow to 20. An empty array grows
        // straight to the needed length, since twice 0 is 0. The bytes written so far are kept.
        final byte[] newOutput = Arrays.copyOf(output, Math.max(length, output.length * 2));
        setOutput(frame, newOutput);
        return newOutput;
    }

}
