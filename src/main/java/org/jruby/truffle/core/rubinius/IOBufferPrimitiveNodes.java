package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.Primitive;
import org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.util.ByteList;

/**
 * The primitives of IO::InternalBuffer: a byte buffer ({@code @storage}, a Rubinius::ByteArray of
 * {@code @total} bytes, the first {@code @used} of them holding data) between an IO and its fd.
 */
public abstract class IOBufferPrimitiveNodes {

    /** The size of a new buffer. */
    public static final int IOBUFFER_SIZE = 32768;

    /** A new, empty buffer of {@link #IOBUFFER_SIZE} bytes. */
    @Primitive(name = "iobuffer_allocate")
    public static abstract class IOBufferAllocatePrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization
        public DynamicObject allocate(DynamicObject classToAllocate) {
            final DynamicObject storage = Layouts.BYTE_ARRAY.createByteArray(coreLibrary().getByteArrayFactory(),
                    new ByteList(new byte[IOBUFFER_SIZE]));
            // The new buffer starts with 0 bytes used and write-synced set to true.
            return Layouts.IO_BUFFER.createIOBuffer(Layouts.CLASS.getInstanceFactory(classToAllocate), true, storage, 0, IOBUFFER_SIZE);
        }

    }

    /**
     * Copies the bytes of {@code string} from byte {@code startPosition} on into the free space
     * after the buffer's used bytes, as many as fit; returns how many were copied.
     */
    @Primitive(name = "iobuffer_unshift", lowerFixnum = 1)
    public static abstract class IOBufferUnshiftPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization(guards = "isRubyString(string)")
        public int unshift(VirtualFrame frame, DynamicObject ioBuffer, DynamicObject string, int startPosition,
                           @Cached("createBinaryProfile()") ConditionProfile ropeBufferProfile) {
            // Marked not synced before anything else, since the bytes added here have not been
            // written to the fd.
            Layouts.IO_BUFFER.setWriteSynced(ioBuffer, false);

            final Rope rope = StringOperations.rope(string);
            final int used = Layouts.IO_BUFFER.getUsed(ioBuffer);
            final ByteList storage = Layouts.BYTE_ARRAY.getBytes(Layouts.IO_BUFFER.getStorage(ioBuffer));

            final int available = storage.length() - used;
            final int remaining = rope.byteLength() - startPosition;
            // A negative remaining covers a start past the string's end; a start equal to the byte
            // length is allowed and copies nothing.
            if (ropeBufferProfile.profile(startPosition < 0 || remaining < 0)) {
                throw new RaiseException(coreExceptions().indexError("start position " + startPosition + " out of string", this));
            }
            // Copies only what fits. For example, a 10-byte string from position 4 with 3 bytes
            // free copies 3 and returns 3.
            final int count = Math.min(available, remaining);

            System.arraycopy(rope.getBytes(), startPosition, storage.getUnsafeBytes(), used, count);
            Layouts.IO_BUFFER.setUsed(ioBuffer, used + count);
            return count;
        }

    }

    /**
     * Reads from the fd of the IO {@code io} into the free space after the buffer's used bytes;
     * returns how many bytes were read (0 at end of file or when the buffer is full).
     */
    @Primitive(name = "iobuffer_fill")
    public static abstract class IOBufferFillPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization
        public int fill(VirtualFrame frame, DynamicObject ioBuffer, DynamicObject io,
                        @Cached("create()") BranchProfile errorProfile) {
            final int fd = getDescriptor(io);
            if (fd < 0) {
                errorProfile.enter();
                throw new RaiseException(coreExceptions().ioError("closed stream", this));
            }

            final int used = Layouts.IO_BUFFER.getUsed(ioBuffer);
            final ByteList storage = Layouts.BYTE_ARRAY.getBytes(Layouts.IO_BUFFER.getStorage(ioBuffer));
            final int available = storage.length() - used;
            // A full buffer returns without reading, because a zero-length read on a stream-backed
            // fd would mark it as at end of input.
            if (available == 0) {
                return 0;
            }

            final byte[] bytes;
            try {
                bytes = getContext().getFileDescriptors().read(fd, available);
            } catch (FileDescriptors.ErrnoException e) {
                errorProfile.enter();
                throw new RaiseException(coreExceptions().errnoError(e.getErrno(), e.getMessage(), this));
            }

            // Fewer bytes than requested may arrive; used grows only by what was read, and an
            // empty read at end of file leaves it unchanged.
            System.arraycopy(bytes, 0, storage.getUnsafeBytes(), used, bytes.length);
            Layouts.IO_BUFFER.setUsed(ioBuffer, used + bytes.length);
            return bytes.length;
        }

        @TruffleBoundary
        private static int getDescriptor(DynamicObject io) {
            final Object descriptor = io.get("@descriptor", -1);
            // A missing or non-Integer @descriptor gives -1, which fill reports as a closed
            // stream.
            return descriptor instanceof Integer ? (int) descriptor : -1;
        }

    }

}
