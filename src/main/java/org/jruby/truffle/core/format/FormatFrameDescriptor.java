package org.jruby.truffle.core.format;

import com.oracle.truffle.api.frame.FrameDescriptor;
import com.oracle.truffle.api.frame.FrameSlot;

/**
 * The frame of a format program (sprintf, pack, unpack): the source that is read (an argument
 * array, an array store or the bytes of a string), its length and the position reached, and the
 * output that is written (bytes, or an Object[] for unpack) with its position.
 */
public class FormatFrameDescriptor {

    /**
     * Shared by all format programs. The nodes read the slots as Object or int through FrameUtil.
     */
    public static final FrameDescriptor FRAME_DESCRIPTOR = new FrameDescriptor();
    public static final FrameSlot SOURCE_SLOT = FRAME_DESCRIPTOR.addFrameSlot("source");
    public static final FrameSlot SOURCE_LENGTH_SLOT = FRAME_DESCRIPTOR.addFrameSlot("source-length");
    /**
     * Index of the next value to read; advanceSourcePosition never moves it past the source
     * length.
     */
    public static final FrameSlot SOURCE_POSITION_SLOT = FRAME_DESCRIPTOR.addFrameSlot("source-position");
    public static final FrameSlot OUTPUT_SLOT = FRAME_DESCRIPTOR.addFrameSlot("output");
    public static final FrameSlot OUTPUT_POSITION_SLOT = FRAME_DESCRIPTOR.addFrameSlot("output-position");

}
