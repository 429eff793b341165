/*
 * Stand-in for the transcoder of the outside character-encoding library that the tree imports
 * (org.jcodings.transcode.EConv). Only what the built files call: converting bytes from one
 * encoding to another through java.nio.charset, stopping at the first invalid or undefined
 * character and remembering it.
 */
package org.jcodings.transcode;

import org.jcodings.Encoding;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

public class EConv {

    public enum Result {
        InvalidByteSequence, UndefinedConversion, DestinationBufferFull, SourceBufferEmpty, Finished,
        AfterOutput, InputBufferEmpty, IncompleteInput
    }

    private final Encoding source;
    private final Encoding destination;

    private Result lastResult;
    private byte[] errorBytes = new byte[0];
    private byte[] readAgainBytes = new byte[0];
    private byte[] putBack = new byte[0];

    public EConv(Encoding source, Encoding destination) {
        this.source = source;
        this.destination = destination;
    }

    public Encoding getSource() {
        return source;
    }

    public Encoding getDestination() {
        return destination;
    }

    public Result getLastResult() {
        return lastResult;
    }

    /** The bytes of the last invalid or undefined character. */
    public byte[] getErrorBytes() {
        return errorBytes;
    }

    public byte[] getReadAgainBytes() {
        return readAgainBytes;
    }

    /**
     * Converts {@code in[start, end)} into {@code out}. Returns the result and, through
     * {@code consumed[0]}, the number of input bytes used (those before an error, and the error's).
     */
    public Result convert(byte[] in, int start, int end, ByteArrayOutputStream out, int[] consumed) {
        // convert only ever returns Finished, InvalidByteSequence or UndefinedConversion here. The
        // library's converter also reports DestinationBufferFull, which this stub never does
        // because it writes to a growing stream.
        final CharsetDecoder decoder = source.getCharset().newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT);
        final CharsetEncoder encoder = destination.getCharset().newEncoder()
                .onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT);
        final ByteBuffer input = ByteBuffer.wrap(in, start, end - start);
        final CharBuffer chars = CharBuffer.allocate(Math.max(16, (end - start) * 2));
        errorBytes = new byte[0];
        readAgainBytes = new byte[0];
        final CoderResult decoded = decoder.decode(input, chars, true);
        chars.flip();
        // encode character by character so that an unmappable one is found with its bytes
        final ByteBuffer encoded = ByteBuffer.allocate(Math.max(16, chars.remaining() * destination.maxLength() + 8));
        final int decodedEnd = input.position();
        while (chars.hasRemaining()) {
            final int length = Character.isHighSurrogate(chars.get(chars.position())) && chars.remaining() > 1 ? 2 : 1;
            final CharBuffer one = chars.slice();
            one.limit(length);
            // a byte of 0x80 and above is no character in ASCII-8BIT: it converts neither from it nor to it
            final boolean binary = source != destination && chars.get(chars.position()) >= 0x80
                    && (source == Encoding.ASCII_8BIT || destination == Encoding.ASCII_8BIT);
            final CoderResult result = binary ? CoderResult.unmappableForLength(length) : encoder.encode(one, encoded, false);
            if (result.isError()) {
                errorBytes = new String(chars.array(), chars.position(), length).getBytes(source.getCharset());
                out.write(encoded.array(), 0, encoded.position());
                consumed[0] = bytesBefore(in, start, chars.position(), decoder) + errorBytes.length;
                lastResult = Result.UndefinedConversion;
                return lastResult;
            }
            chars.position(chars.position() + length);
        }
        out.write(encoded.array(), 0, encoded.position());
        if (decoded.isError()) {
            final int errorLength = decoded.length();
            errorBytes = java.util.Arrays.copyOfRange(in, decodedEnd, decodedEnd + errorLength);
            consumed[0] = decodedEnd - start + errorLength;
            lastResult = Result.InvalidByteSequence;
            return lastResult;
        }
        consumed[0] = end - start;
        lastResult = Result.Finished;
        return lastResult;
    }

    private int bytesBefore(byte[] in, int start, int characters, CharsetDecoder decoder) {
        // the number of source bytes that decode to the first {@code characters} characters
        final String decoded = new String(in, start, in.length - start, source.getCharset());
        return decoded.substring(0, characters).getBytes(source.getCharset()).length;
    }

    /** Bytes given back to be converted again, oldest last. */
    public void putback(byte[] bytes) {
        putBack = bytes;
    }

    public byte[] takePutback() {
        final byte[] bytes = putBack;
        putBack = new byte[0];
        return bytes;
    }

}
