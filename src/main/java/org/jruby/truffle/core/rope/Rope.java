/*
 * Holds a Ruby string's bytes together with its encoding, code range and character count, which
 * callers such as RopeOperations.create work out before constructing it. Equality and hashing look
 * only at the encoding and the bytes, so two ropes with the same content match whatever code range
 * or length they record.
 */
package org.jruby.truffle.core.rope;

import org.jcodings.Encoding;

import java.util.Arrays;

/**
 * The immutable content of a Ruby string: bytes, their encoding, their code range and their
 * length in characters.
 */
public class Rope {

    private final byte[] bytes;
    private final Encoding encoding;
    private final CodeRange codeRange;
    private final int characterLength;
    /**
     * A lazily filled cache for hashCode in which zero means not yet computed, so a rope whose
     * hash really is zero recomputes it on every call.
     */
    private int hashCode = 0;

    public Rope(byte[] bytes, Encoding encoding, CodeRange codeRange, int characterLength) {
        this.bytes = bytes;
        this.encoding = encoding;
        this.codeRange = codeRange;
        this.characterLength = characterLength;
    }

    /** The bytes; callers must not change them. */
    public byte[] getBytes() {
        // Returns the rope's own array rather than a copy; getBytesCopy gives an array that may be
        // changed.
        return bytes;
    }

    public byte[] getBytesCopy() {
        return bytes.clone();
    }

    public byte get(int index) {
        return bytes[index];
    }

    public int byteLength() {
        return bytes.length;
    }

    public boolean isEmpty() {
        return bytes.length == 0;
    }

    public Encoding getEncoding() {
        return encoding;
    }

    public CodeRange getCodeRange() {
        return codeRange;
    }

    public int characterLength() {
        return characterLength;
    }

    public boolean isAsciiOnly() {
        return codeRange == CodeRange.CR_7BIT;
    }

    @Override
    public int hashCode() {
        if (hashCode == 0) {
            hashCode = Arrays.hashCode(bytes) ^ encoding.hashCode();
        }
        return hashCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Rope)) {
            return false;
        }
        final Rope rope = (Rope) other;
        // Encodings are compared by identity, and code range and character length are left out, in
        // line with hashCode.
        return encoding == rope.encoding && Arrays.equals(bytes, rope.bytes);
    }

    @Override
    public String toString() {
        return RopeOperations.decodeRope(this);
    }

}
