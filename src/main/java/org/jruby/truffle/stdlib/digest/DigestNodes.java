/*
 * Every Truffle::Digest method here is a singleton function that takes the digest object as an
 * argument rather than as self. md5, sha1, sha256, sha384 and sha512 each build an object holding
 * a new MessageDigest. update, reset, digest and digest_length fetch that MessageDigest back
 * through getDigest and act on it, so one object's state runs from creation through any number of
 * updates. bubblebabble stands apart and encodes the bytes of any String.
 */
package org.jruby.truffle.stdlib.digest;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.HiddenKey;
import org.jcodings.Encoding;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.core.rope.CodeRange;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.rope.RopeOperations;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.objects.ReadObjectFieldNode;
import org.jruby.truffle.language.objects.WriteObjectFieldNode;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Truffle::Digest: message digests (java.security.MessageDigest) held in a hidden field of a plain
 * object. lib stdlib/digest.rb builds the Ruby Digest classes over these methods.
 */
@CoreClass("Truffle::Digest")
public abstract class DigestNodes {

    /**
     * Being a hidden key, the field has no instance variable name, so Ruby code cannot read or
     * replace the MessageDigest directly.
     */
    private static final HiddenKey DIGEST_IDENTIFIER = new HiddenKey("digest");

    @TruffleBoundary
    private static DynamicObject createDigest(CoreMethodArrayArgumentsNode node, String algorithm) {
        final MessageDigest messageDigest;
        try {
            // An algorithm the Java platform cannot supply becomes an
            // UnsupportedOperationException rather than a Ruby exception.
            messageDigest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new UnsupportedOperationException(e);
        }
        // The holder is a plain instance of Object, made from Object's instance factory, not an
        // instance of any Digest class.
        final DynamicObject digest = Layouts.BASIC_OBJECT.createBasicObject(
                Layouts.CLASS.getInstanceFactory(node.getContext().getCoreLibrary().getObjectClass()));
        WriteObjectFieldNode.write(digest, DIGEST_IDENTIFIER, messageDigest);
        return digest;
    }

    private static MessageDigest getDigest(DynamicObject digest) {
        // The cast expects the field written by createDigest; null is what is read when the object
        // has no such field.
        return (MessageDigest) ReadObjectFieldNode.read(digest, DIGEST_IDENTIFIER, null);
    }

    private static DynamicObject binaryString(CoreMethodArrayArgumentsNode node, byte[] bytes) {
        // Marks the bytes ASCII-8BIT (binary), as digests are raw bytes; CR_UNKNOWN leaves the
        // code range to be worked out later.
        return StringOperations.createString(node.getContext(),
                RopeOperations.create(bytes, Encoding.ASCII_8BIT, CodeRange.CR_UNKNOWN));
    }

    private static byte[] bytes(DynamicObject string) {
        final Rope rope = StringOperations.rope(string);
        // Copies just byteLength bytes, so the array has exactly the String's length whatever the
        // rope's backing array holds.
        return java.util.Arrays.copyOf(rope.getBytes(), rope.byteLength());
    }

    @CoreMethod(names = "md5", onSingleton = true, needsSelf = false)
    public abstract static class MD5Node extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject md5() {
            return createDigest(this, "MD5");
        }

    }

    @CoreMethod(names = "sha1", onSingleton = true, needsSelf = false)
    public abstract static class SHA1Node extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject sha1() {
            return createDigest(this, "SHA-1");
        }

    }

    @CoreMethod(names = "sha256", onSingleton = true, needsSelf = false)
    public abstract static class SHA256Node extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject sha256() {
            return createDigest(this, "SHA-256");
        }

    }

    @CoreMethod(names = "sha384", onSingleton = true, needsSelf = false)
    public abstract static class SHA384Node extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject sha384() {
            return createDigest(this, "SHA-384");
        }

    }

    @CoreMethod(names = "sha512", onSingleton = true, needsSelf = false)
    public abstract static class SHA512Node extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject sha512() {
            return createDigest(this, "SHA-512");
        }

    }

    @CoreMethod(names = "update", onSingleton = true, needsSelf = false, required = 2)
    public abstract static class UpdateNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyString(message)")
        public DynamicObject update(DynamicObject digestObject, DynamicObject message) {
            final Rope rope = StringOperations.rope(message);
            // Hashes bytes 0 to byteLength of the message and answers the same digest object, so
            // updates can be chained.
            getDigest(digestObject).update(rope.getBytes(), 0, rope.byteLength());
            return digestObject;
        }

    }

    @CoreMethod(names = "reset", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class ResetNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject reset(DynamicObject digestObject) {
            getDigest(digestObject).reset();
            return digestObject;
        }

    }

    /** The digest of what was given so far; the running digest is left as it was. */
    @CoreMethod(names = "digest", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class DigestNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject digest(DynamicObject digestObject) {
            final MessageDigest messageDigest = getDigest(digestObject);
            final MessageDigest copy;
            try {
                // MessageDigest.digest() resets the digest it finishes, so finishing a clone
                // leaves the original able to take more update calls; a provider whose digest
                // cannot be cloned gives UnsupportedOperationException.
                copy = (MessageDigest) messageDigest.clone();
            } catch (CloneNotSupportedException e) {
                throw new UnsupportedOperationException(e);
            }
            return binaryString(this, copy.digest());
        }

    }

    @CoreMethod(names = "digest_length", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class DigestLengthNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int digestLength(DynamicObject digestObject) {
            // The output size in bytes, e.g. 16 for MD5 and 32 for SHA-256.
            return getDigest(digestObject).getDigestLength();
        }

    }

    /** The bubble babble encoding of a String's bytes (five-letter groups joined by dashes, x at both ends). */
    @CoreMethod(names = "bubblebabble", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class BubbleBabbleNode extends CoreMethodArrayArgumentsNode {

        /**
         * Vowel indexes are reduced mod 6, or are seed / 6 with the seed below 36, so they always
         * fall in 0 to 5.
         */
        private static final char[] VOWELS = "aeiouy".toCharArray();
        /**
         * Nibbles pick consonants 0 to 15; index 16, x, is written only in the closing tuple of
         * even-length input.
         */
        private static final char[] CONSONANTS = "bcdfghklmnprstvzx".toCharArray();

        @TruffleBoundary
        @Specialization(guards = "isRubyString(message)")
        public DynamicObject bubblebabble(DynamicObject message) {
            // The encoding holds letters and dashes only, so US_ASCII gives one byte per
            // character.
            return binaryString(this, encode(bytes(message)).getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        }

        private static String encode(byte[] data) {
            final StringBuilder result = new StringBuilder("x");
            int seed = 1;
            // One round per byte pair plus one more: 2 bytes or 3 bytes both give 2 rounds, and
            // empty input gives 1.
            final int rounds = data.length / 2 + 1;
            for (int i = 0; i < rounds; i++) {
                // A round reads byte1 unless it is the last round of an even-length input, which
                // has no byte left and takes the else branch.
                if (i + 1 < rounds || data.length % 2 != 0) {
                    final int byte1 = data[2 * i] & 0xff;
                    // byte1 is split into bits 7-6, 5-2 and 1-0; the two outer parts are shifted
                    // by the seed, so the same byte encodes differently at different positions.
                    result.append(VOWELS[(((byte1 >> 6) & 3) + seed) % 6]);
                    result.append(CONSONANTS[(byte1 >> 2) & 15]);
                    result.append(VOWELS[((byte1 & 3) + seed / 6) % 6]);
                    // Only a round that has a following round reads a second byte; the last round
                    // of odd-length input writes just byte1's three letters.
                    if (i + 1 < rounds) {
                        final int byte2 = data[2 * i + 1] & 0xff;
                        result.append(CONSONANTS[(byte2 >> 4) & 15]);
                        result.append('-');
                        result.append(CONSONANTS[byte2 & 15]);
                        // The seed mixes in both bytes of the pair and stays below 36 because of
                        // the mod.
                        seed = (seed * 5 + byte1 * 7 + byte2) % 36;
                    }
                } else {
                    // Example: empty input has one round with seed 1, giving vowels e and a around
                    // x, so the whole result is xexax.
                    result.append(VOWELS[seed % 6]);
                    result.append(CONSONANTS[16]);
                    result.append(VOWELS[seed / 6]);
                }
            }
            return result.append('x').toString();
        }

    }

}
