/*
 * Computes CRC-32 and Adler-32 checksums of a Ruby String's bytes, and compresses or decompresses
 * those bytes in zlib format, for the singleton methods crc32, adler32, deflate and inflate. Each
 * method that takes a String first copies its bytes with bytes. A checksum with no starting value
 * goes through java.util.zip; a checksum with a starting value is computed by hand in
 * checksum(boolean, ...) so that it can resume. Deflate and inflate stream through a 4096-byte
 * buffer into a byte stream and return a binary ASCII-8BIT String, ending the native deflater or
 * inflater on every path.
 */
package org.jruby.truffle.nodes.ext;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jcodings.Encoding;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.core.rope.CodeRange;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.rope.RopeOperations;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.control.RaiseException;

import java.io.ByteArrayOutputStream;
import java.util.zip.Adler32;
import java.util.zip.CRC32;
import java.util.zip.Checksum;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Truffle::Zlib: checksums and zlib-format compression over java.util.zip, reached through
 * stdlib/zlib.rb (Zlib.crc32, Zlib.adler32, Zlib::Deflate.deflate, Zlib::Inflate.inflate).
 */
@CoreClass("Truffle::Zlib")
public abstract class ZlibNodes {

    /**
     * Copies exactly byteLength bytes of the String's rope, so callers receive an array whose
     * length is the message length.
     */
    private static byte[] bytes(DynamicObject string) {
        final Rope rope = StringOperations.rope(string);
        return java.util.Arrays.copyOf(rope.getBytes(), rope.byteLength());
    }

    /**
     * Continues a checksum from a previous value: CRC-32 and Adler-32 can only be resumed from
     * their start, so the previous value is combined by running the message through a checksum
     * whose state starts at that value.
     */
    @TruffleBoundary
    private static long checksum(boolean crc, byte[] message, long initial) {
        if (crc) {
            return Crc32From.update(initial, message);
        }
        // An Adler-32 value packs sum a in its low 16 bits and sum b in its high 16 bits, and
        // unpacking them restores the running state; for example, initial 1 and message "a" (97)
        // give a = 98 and b = 98, so the result is 98 << 16 | 98 = 6422626.
        long a = initial & 0xffff;
        long b = (initial >>> 16) & 0xffff;
        for (byte value : message) {
            // value & 0xff turns the signed byte into 0..255 before adding; 65521 is the Adler-32
            // modulus, and reducing at each step keeps both sums below it.
            a = (a + (value & 0xff)) % 65521;
            b = (b + a) % 65521;
        }
        return (b << 16) | a;
    }

    /** CRC-32 (the zlib polynomial) continued from a previous value. */
    private static final class Crc32From {

        /**
         * Entry n holds the CRC remainder of the single byte n after eight shift steps; the table
         * is filled once, when the class loads.
         */
        private static final long[] TABLE = new long[256];

        static {
            for (int n = 0; n < 256; n++) {
                long c = n;
                for (int k = 0; k < 8; k++) {
                    // Least-significant-bit-first step: shift right, and XOR in the polynomial
                    // constant when the bit shifted out was 1.
                    c = (c & 1) != 0 ? 0xedb88320L ^ (c >>> 1) : c >>> 1;
                }
                TABLE[n] = c;
            }
        }

        static long update(long initial, byte[] message) {
            // A CRC-32 result is stored inverted, so XOR with 0xffffffff recovers the internal
            // register, and the return step inverts it again; with initial 0 and an empty message
            // this gives 0.
            long c = initial ^ 0xffffffffL;
            for (byte value : message) {
                // Only the low 8 bits of c XOR the sign-extended byte index the table, so negative
                // bytes still select entries 0..255.
                c = TABLE[(int) ((c ^ value) & 0xff)] ^ (c >>> 8);
            }
            return c ^ 0xffffffffL;
        }

    }

    @TruffleBoundary
    private static long checksum(Checksum checksum, byte[] message) {
        // Feeds the whole array in one call, then reads the value as a non-negative long that fits
        // in 32 bits.
        checksum.update(message, 0, message.length);
        return checksum.getValue();
    }

    @CoreMethod(names = "crc32", onSingleton = true, needsSelf = false, optional = 2, lowerFixnumParameters = 1)
    public abstract static class CRC32Node extends CoreMethodArrayArgumentsNode {

        public CRC32Node(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public int crc32(NotProvided message, NotProvided initial) {
            // With no arguments the answer is 0, the CRC-32 of no bytes.
            return 0;
        }

        @Specialization(guards = "isRubyString(message)")
        public long crc32(DynamicObject message, NotProvided initial) {
            return checksum(new CRC32(), bytes(message));
        }

        @Specialization(guards = "isRubyString(message)")
        public long crc32(DynamicObject message, int initial) {
            // Masking treats a negative Integer as its unsigned 32-bit pattern, so -1 becomes
            // 4294967295.
            return checksum(true, bytes(message), initial & 0xffffffffL);
        }

        @Specialization(guards = "isRubyString(message)")
        public long crc32(DynamicObject message, long initial) {
            return checksum(true, bytes(message), initial & 0xffffffffL);
        }

        @Specialization(guards = { "isRubyString(message)", "isRubyBignum(initial)" })
        public long crc32(DynamicObject message, DynamicObject initial) {
            // longValue keeps the Bignum's low 64 bits and the mask then keeps its low 32, so only
            // those bits of the starting value count.
            return checksum(true, bytes(message), Layouts.BIGNUM.getValue(initial).longValue() & 0xffffffffL);
        }

    }

    @CoreMethod(names = "adler32", onSingleton = true, needsSelf = false, optional = 2, lowerFixnumParameters = 1)
    public abstract static class Adler32Node extends CoreMethodArrayArgumentsNode {

        public Adler32Node(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public int adler32(NotProvided message, NotProvided initial) {
            // With no arguments the answer is 1, the Adler-32 of no bytes (a = 1, b = 0).
            return 1;
        }

        @Specialization(guards = "isRubyString(message)")
        public long adler32(DynamicObject message, NotProvided initial) {
            return checksum(new Adler32(), bytes(message));
        }

        @Specialization(guards = "isRubyString(message)")
        public long adler32(DynamicObject message, int initial) {
            // The same masking as in crc32 applies; the Adler path then splits the starting value
            // into its two 16-bit sums.
            return checksum(false, bytes(message), initial & 0xffffffffL);
        }

        @Specialization(guards = "isRubyString(message)")
        public long adler32(DynamicObject message, long initial) {
            return checksum(false, bytes(message), initial & 0xffffffffL);
        }

        @Specialization(guards = { "isRubyString(message)", "isRubyBignum(initial)" })
        public long adler32(DynamicObject message, DynamicObject initial) {
            return checksum(false, bytes(message), Layouts.BIGNUM.getValue(initial).longValue() & 0xffffffffL);
        }

    }

    /** The zlib-format compressed bytes of a String at a level (-1 default, 0 to 9). */
    @CoreMethod(names = "deflate", onSingleton = true, needsSelf = false, required = 2, lowerFixnumParameters = 1)
    public abstract static class DeflateNode extends CoreMethodArrayArgumentsNode {

        public DeflateNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @TruffleBoundary
        @Specialization(guards = "isRubyString(message)")
        public DynamicObject deflate(DynamicObject message, int level) {
            // Levels outside -1..9 raise before any Deflater is built.
            if (level < -1 || level > 9) {
                throw new RaiseException(coreExceptions().argumentError("stream error", this));
            }
            final Deflater deflater = new Deflater(level);
            try {
                deflater.setInput(bytes(message));
                // finish must come before the loop: it tells the deflater that the input is
                // complete, so the deflater writes the trailer and finished eventually turns true.
                deflater.finish();
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                final byte[] buffer = new byte[4096];
                while (!deflater.finished()) {
                    // Each call fills at most 4096 bytes; the loop appends whatever each call
                    // produced until the whole stream is out.
                    out.write(buffer, 0, deflater.deflate(buffer));
                }
                return StringOperations.createString(getContext(), RopeOperations.create(out.toByteArray(), Encoding.ASCII_8BIT, CodeRange.CR_VALID));
            } finally {
                // end releases the deflater's native memory on both the normal path and the
                // raising path.
                deflater.end();
            }
        }

    }

    /** The bytes that zlib-format compressed data stands for; ArgumentError for data that is not. */
    @CoreMethod(names = "inflate", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class InflateNode extends CoreMethodArrayArgumentsNode {

        public InflateNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @TruffleBoundary
        @Specialization(guards = "isRubyString(message)")
        public DynamicObject inflate(DynamicObject message) {
            final Inflater inflater = new Inflater();
            try {
                inflater.setInput(bytes(message));
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                final byte[] buffer = new byte[4096];
                while (!inflater.finished()) {
                    final int count = inflater.inflate(buffer);
                    // A step that produced zero bytes, has not finished, and needs either more
                    // input (truncated data) or a preset dictionary can make no progress, so it
                    // raises instead of looping forever.
                    if (count == 0 && !inflater.finished() && (inflater.needsInput() || inflater.needsDictionary())) {
                        throw new RaiseException(coreExceptions().argumentError("buffer error", this));
                    }
                    out.write(buffer, 0, count);
                }
                return StringOperations.createString(getContext(), RopeOperations.create(out.toByteArray(), Encoding.ASCII_8BIT, CodeRange.CR_VALID));
            } catch (DataFormatException e) {
                // Malformed data raises ArgumentError with the library's message, or with "invalid
                // data" when that message is null.
                throw new RaiseException(coreExceptions().argumentError(e.getMessage() == null ? "invalid data" : e.getMessage(), this));
            } finally {
                inflater.end();
            }
        }

    }

}
