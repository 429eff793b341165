/*
 * String primitives that the Ruby side of String calls for byte-level work on ropes: slicing,
 * searching, comparing, converting between byte and character indexes, splicing, filling and
 * parsing. Every string object holds a Rope, and the mutating primitives never edit bytes in
 * place. append, byte_append and splice first raise on a frozen receiver. These three and
 * copy_from then replace the receiver's rope with a newly built one. The static helpers rope,
 * newString, checkFrozen and indexOf are shared by all node classes. Several primitives pick a
 * specialization by whether the encoding is single-byte-optimizable or fixed-width, so positions
 * can be computed arithmetically instead of walking characters.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.api.source.SourceSection;
import org.jcodings.Encoding;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.Primitive;
import org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode;
import org.jruby.truffle.builtins.PrimitiveNode;
import org.jruby.truffle.core.encoding.EncodingManager;
import org.jruby.truffle.core.rope.CodeRange;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.rope.RopeOperations;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.util.ByteList;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The string primitives that the Ruby side of String reaches. Indexes are byte indexes unless a
 * name says characters.
 */
public abstract class StringPrimitiveNodes {

    /**
     * The Rope currently held by a string object; each mutating primitive replaces it, so callers
     * read it again after a change.
     */
    static Rope rope(DynamicObject string) {
        return Layouts.STRING.getRope(string);
    }

    /**
     * Wraps a rope in a new String object of the node's context.
     */
    static DynamicObject newString(RubyNode node, Rope rope) {
        return StringOperations.createString(node.getContext(), rope);
    }

    /**
     * Callers run this before touching the rope, so a frozen string is never modified.
     */
    static void checkFrozen(RubyNode node, DynamicObject string) {
        if (Layouts.STRING.getFrozen(string)) {
            throw new RaiseException(node.getContext().getCoreExceptions().frozenError("String", node));
        }
    }

    /** The byte index of {@code pattern} in {@code bytes} at or after {@code start}, or -1. */
    static int indexOf(byte[] bytes, byte[] pattern, int start) {
        // Plain byte-by-byte search. The loop bound keeps n + m inside bytes, and a pattern longer
        // than bytes never enters the loop and gives -1. A negative start is treated as 0. An
        // empty pattern matches at max(start, 0) if that is within the length. Example: bytes
        // "abcab", pattern "ab", start 1 fails at 1 and 2, then matches at 3.
        outer:
        for (int n = Math.max(start, 0); n <= bytes.length - pattern.length; n++) {
            for (int m = 0; m < pattern.length; m++) {
                if (bytes[n + m] != pattern[m]) {
                    continue outer;
                }
            }
            return n;
        }
        return -1;
    }

    @Primitive(name = "character_ascii_p")
    public static abstract class CharacterAsciiPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization(guards = "is7Bit(character)")
        public boolean isCharacterAscii(DynamicObject character) {
            // A 7-bit string holds only ASCII, so any non-empty one starts with an ASCII
            // character; an empty string is false.
            return !rope(character).isEmpty();
        }

        @Specialization(guards = "!is7Bit(character)")
        public boolean isCharacterAsciiMultiByte(DynamicObject character) {
            final Rope rope = rope(character);
            // Otherwise the first byte must be non-negative as a signed byte, meaning below 0x80,
            // and must form a one-byte character in an ASCII-compatible encoding.
            return rope.getEncoding().isAsciiCompatible() && !rope.isEmpty() && rope.get(0) >= 0
                    && RopeOperations.characterLength(rope, 0) == 1;
        }

    }

    @Primitive(name = "character_printable_p")
    public static abstract class CharacterPrintablePrimitiveNode extends PrimitiveArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public boolean isCharacterPrintable(DynamicObject character) {
            // Only the first code point of the decoded Java string is checked; any further
            // characters do not affect the result.
            final String string = StringOperations.getString(character);
            if (string.isEmpty()) {
                return false;
            }
            final int codePoint = string.codePointAt(0);
            // Printable means not a control character, defined in Java's Unicode tables, and not
            // of the UNASSIGNED category.
            return !Character.isISOControl(codePoint) && Character.isDefined(codePoint)
                    && Character.getType(codePoint) != Character.UNASSIGNED;
        }

    }

    @Primitive(name = "string_append")
    public static abstract class StringAppendPrimitiveNode extends PrimitiveArrayArgumentsNode {

        public StringAppendPrimitiveNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        public abstract DynamicObject executeStringAppend(DynamicObject string, DynamicObject other);

        @Specialization(guards = "isRubyString(other)")
        public DynamicObject stringAppend(DynamicObject string, DynamicObject other) {
            // The frozen check comes before the encoding check, so a frozen receiver raises even
            // when the encodings also clash.
            checkFrozen(this, string);
            final Rope left = rope(string);
            final Rope right = rope(other);
            // compatibleEncoding returns null when no encoding can hold both strings. In that case
            // an incompatible-encodings error is raised and the receiver keeps its rope.
            final Encoding encoding = EncodingManager.compatibleEncoding(left, right);
            if (encoding == null) {
                throw getContext().getEncodingManager().incompatibleEncodings(left.getEncoding(), right.getEncoding(), this);
            }
            // The concatenation becomes the receiver's rope; other is left unchanged.
            Layouts.STRING.setRope(string, RopeOperations.concat(left, right, encoding));
            return string;
        }

    }

    /** {@code byteslice}: the bytes {@code [index, index + length)} as a string, or nil. */
    @Primitive(name = "string_byte_substring")
    @NodeChildren({
        // The children are evaluated in order: the string, then index and length, which pass
        // through the casts below before specialization.
        @NodeChild(type = RubyNode.class, value = "string"),
        @NodeChild(type = RubyNode.class, value = "index"),
        @NodeChild(type = RubyNode.class, value = "length")
    })
    public static abstract class StringByteSubstringPrimitiveNode extends PrimitiveNode {

        public StringByteSubstringPrimitiveNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        // Builds the node with null children for callers such as string_chr_at, which call
        // executeStringByteSubstring directly instead of evaluating children.
        public static StringByteSubstringPrimitiveNode create(RubyContext context, SourceSection sourceSection) {
            return StringPrimitiveNodesFactory.StringByteSubstringPrimitiveNodeFactory.create(context, sourceSection, null, null, null);
        }

        public abstract Object executeStringByteSubstring(DynamicObject string, Object index, Object length);

        // Index and length are each wrapped in a FixnumLowerNode before specialization, so the int
        // specializations below can match them.
        @com.oracle.truffle.api.dsl.CreateCast("index")
        public RubyNode coerceIndexToInt(RubyNode index) {
            return org.jruby.truffle.core.numeric.FixnumLowerNodeGen.create(index);
        }

        @com.oracle.truffle.api.dsl.CreateCast("length")
        public RubyNode coerceLengthToInt(RubyNode length) {
            return org.jruby.truffle.core.numeric.FixnumLowerNodeGen.create(length);
        }

        @Specialization
        public Object stringByteSubstring(DynamicObject string, int index, NotProvided length,
                                          @Cached("createBinaryProfile()") ConditionProfile negativeLengthProfile,
                                          @Cached("createBinaryProfile()") ConditionProfile indexOutOfBoundsProfile,
                                          @Cached("createBinaryProfile()") ConditionProfile lengthTooLongProfile,
                                          @Cached("createBinaryProfile()") ConditionProfile nilSubstringProfile,
                                          @Cached("createBinaryProfile()") ConditionProfile emptySubstringProfile) {
            // byteslice(index) with one argument is run as length 1, and an empty result then
            // becomes nil. Example: for "abc", index 3 is allowed, the end is clamped to 3 and the
            // slice is empty, so the result is nil, whereas byteslice(3, 1) gives "".
            final Object result = stringByteSubstring(string, index, 1, negativeLengthProfile, indexOutOfBoundsProfile, lengthTooLongProfile);
            if (nilSubstringProfile.profile(result == nil())) {
                return result;
            }
            if (emptySubstringProfile.profile(rope((DynamicObject) result).isEmpty())) {
                return nil();
            }
            return result;
        }

        @Specialization
        public Object stringByteSubstring(DynamicObject string, int index, int length,
                                          @Cached("createBinaryProfile()") ConditionProfile negativeLengthProfile,
                                          @Cached("createBinaryProfile()") ConditionProfile indexOutOfBoundsProfile,
                                          @Cached("createBinaryProfile()") ConditionProfile lengthTooLongProfile) {
            // A negative length gives nil before the index is even looked at.
            if (negativeLengthProfile.profile(length < 0)) {
                return nil();
            }
            final Rope rope = rope(string);
            // A negative index counts from the end: for "hello" (5 bytes), -2 becomes 3.
            final int normalizedIndex = index < 0 ? index + rope.byteLength() : index;
            // An index equal to the byte length is still in range and yields an empty string;
            // anything past it, or still negative after normalization, gives nil.
            if (indexOutOfBoundsProfile.profile(normalizedIndex < 0 || normalizedIndex > rope.byteLength())) {
                return nil();
            }
            int end = normalizedIndex + length;
            // A length reaching past the end is clamped: "hello" with index 3 and length 10 gives
            // "lo".
            if (lengthTooLongProfile.profile(end > rope.byteLength())) {
                end = rope.byteLength();
            }
            // The slice is by bytes, so it can cut through a multibyte character.
            return newString(this, RopeOperations.substring(rope, normalizedIndex, end - normalizedIndex));
        }

        @Specialization(guards = "isRubyRange(range)")
        public Object stringByteSubstring(DynamicObject string, DynamicObject range, NotProvided length) {
            return nil();
        }

    }

    /**
     * Splits on runs of whitespace, as {@code split(" ")} does; at most {@code limit} fields if positive;
     * with a limit, trailing whitespace gives a last empty field.
     */
    @Primitive(name = "string_awk_split")
    public static abstract class StringAwkSplitPrimitiveNode extends PrimitiveArrayArgumentsNode {

        public StringAwkSplitPrimitiveNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @TruffleBoundary
        @Specialization
        public DynamicObject stringAwkSplit(DynamicObject string, int limit) {
            // Works on raw bytes, so only ASCII whitespace separates fields, never multibyte
            // spaces. A receiver that is empty or all whitespace gives no fields from the loop.
            final Rope rope = rope(string);
            final byte[] bytes = rope.getBytes();
            final List<Object> fields = new ArrayList<>();
            int n = 0;
            while (n < bytes.length) {
                // Leading whitespace and each run of whitespace between fields is skipped as a
                // whole, so "a  b" gives two fields, not an empty one between them.
                while (n < bytes.length && isSpace(bytes[n])) {
                    n++;
                }
                if (n >= bytes.length) {
                    break;
                }
                final int start = n;
                // When one field short of a positive limit, the rest of the string, trailing
                // whitespace included, becomes the last field. Example: "a b c" with limit 2 gives
                // "a" and "b c".
                if (limit > 0 && fields.size() == limit - 1) {
                    fields.add(newString(this, RopeOperations.substring(rope, start, bytes.length - start)));
                    n = bytes.length;
                    break;
                }
                while (n < bytes.length && !isSpace(bytes[n])) {
                    n++;
                }
                fields.add(newString(this, RopeOperations.substring(rope, start, n - start)));
            }
            // For a non-zero limit, a string ending in whitespace gets a trailing empty field if
            // the limit still allows it. "a b " with limit -1 gives "a", "b", "". With limit 2 it
            // gives "a" and "b " and no empty field, since two fields are already there. Limit 0
            // never adds one.
            if (limit != 0 && bytes.length > 0 && isSpace(bytes[bytes.length - 1]) && (limit < 0 || fields.size() < limit)) {
                fields.add(newString(this, RopeOperations.substring(rope, bytes.length, 0)));
            }
            final Object[] store = fields.toArray();
            return createArray(store, store.length);
        }

        private static boolean isSpace(byte b) {
            // Space plus tab, newline, vertical tab, form feed and carriage return (the byte range
            // from tab to carriage return).
            return b == ' ' || (b >= '\t' && b <= '\r');
        }

    }

    @Primitive(name = "string_check_null_safe")
    public static abstract class StringCheckNullSafePrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization
        public DynamicObject stringCheckNullSafe(DynamicObject string) {
            // Every byte is scanned, and the first zero byte raises ArgumentError. An empty string
            // passes, and the receiver itself is returned.
            for (byte b : rope(string).getBytes()) {
                if (b == 0) {
                    throw new RaiseException(coreExceptions().argumentError("string contains null byte", this));
                }
            }
            return string;
        }

    }

    /** The character that starts at a byte index, or nil. */
    @Primitive(name = "string_chr_at", lowerFixnum = 0)
    public static abstract class StringChrAtPrimitiveNode extends PrimitiveArrayArgumentsNode {

        /**
         * A byte index equal to the byte length counts as out of bounds here, so the end of the
         * string gives nil.
         */
        @Specialization(guards = "indexOutOfBounds(string, byteIndex)")
        public Object stringChrAtOutOfBounds(DynamicObject string, int byteIndex) {
            return nil();
        }

        @Specialization(guards = { "!indexOutOfBounds(string, byteIndex)", "isSingleByteOptimizable(string)" })
        public Object stringChrAtSingleByte(DynamicObject string, int byteIndex,
                                            @Cached("create(getContext(), getSourceSection())") StringByteSubstringPrimitiveNode stringByteSubstringNode) {
            // In a single-byte-optimizable string, every character is exactly one byte.
            return stringByteSubstringNode.executeStringByteSubstring(string, byteIndex, 1);
        }

        @Specialization(guards = { "!indexOutOfBounds(string, byteIndex)", "!isSingleByteOptimizable(string)" })
        public Object stringChrAt(DynamicObject string, int byteIndex,
                                  @Cached("create(getContext(), getSourceSection())") StringByteSubstringPrimitiveNode stringByteSubstringNode) {
            // The length of the character starting at byteIndex decides the slice. The
            // byte-substring node clamps it if that character runs past the last byte.
            final int length = RopeOperations.characterLength(rope(string), byteIndex);
            return stringByteSubstringNode.executeStringByteSubstring(string, byteIndex, length);
        }

        protected static boolean indexOutOfBounds(DynamicObject string, int byteIndex) {
            return byteIndex < 0 || byteIndex >= rope(string).byteLength();
        }

    }

    /** Compares the string with {@code other[start, size]} (bytes): -1, 0 or 1. */
    @Primitive(name = "string_compare_substring", lowerFixnum = { 1, 2 })
    public static abstract class StringCompareSubstringPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization(guards = "isRubyString(other)")
        public int stringCompareSubstring(VirtualFrame frame, DynamicObject string, DynamicObject other, int start, int size) {
            final Rope otherRope = rope(other);
            // A negative start counts from the end of other: for "hello", -3 becomes 2.
            if (start < 0) {
                start += otherRope.byteLength();
            }
            // A start still negative, or past the end of other, raises IndexError; a start equal
            // to the length is allowed and compares against an empty slice.
            if (start < 0 || start > otherRope.byteLength()) {
                throw new RaiseException(coreExceptions().indexError("index " + start + " out of string", this));
            }
            // size is clamped to what remains of other after start.
            if (start + size > otherRope.byteLength()) {
                size = otherRope.byteLength() - start;
            }
            final Rope rope = rope(string);
            final int length = Math.min(size, rope.byteLength());
            for (int n = 0; n < length; n++) {
                // Bytes are compared unsigned, so 0xff ranks above 0x7f instead of being -1.
                final int difference = (rope.get(n) & 0xff) - (otherRope.get(start + n) & 0xff);
                if (difference != 0) {
                    return difference < 0 ? -1 : 1;
                }
            }
            // With an equal common prefix, lengths decide. Example: "he" against "hello"[0, 5]
            // matches 2 bytes, then 2 < 5 gives -1.
            return rope.byteLength() < size ? -1 : (rope.byteLength() > size ? 1 : 0);
        }

    }

    @Primitive(name = "string_equal", needsSelf = true)
    public static abstract class StringEqualPrimitiveNode extends PrimitiveArrayArgumentsNode {

        public abstract boolean executeStringEqual(DynamicObject string, DynamicObject other);

        /**
         * The same Rope object means the same bytes, so this guard answers true without reading
         * them.
         */
        protected static boolean ropeReferenceEqual(DynamicObject first, DynamicObject second) {
            return rope(first) == rope(second);
        }

        /**
         * The same backing byte array means the same content, so this answers true without a byte
         * comparison.
         */
        protected static boolean bytesReferenceEqual(DynamicObject first, DynamicObject second) {
            return rope(first).getBytes() == rope(second).getBytes();
        }

        /** Two strings whose bytes can be compared: same encoding, one empty, or both 7-bit in ASCII-compatible encodings. */
        protected boolean areComparable(DynamicObject first, DynamicObject second,
                                        ConditionProfile sameEncodingProfile,
                                        ConditionProfile firstStringEmptyProfile,
                                        ConditionProfile secondStringEmptyProfile,
                                        ConditionProfile firstStringCR7BitProfile,
                                        ConditionProfile secondStringCR7BitProfile,
                                        ConditionProfile firstStringAsciiCompatible,
                                        ConditionProfile secondStringAsciiCompatible) {
            // Same encoding, or one string empty, makes the bytes directly comparable.
            final Rope a = rope(first);
            final Rope b = rope(second);
            if (sameEncodingProfile.profile(a.getEncoding() == b.getEncoding())) {
                return true;
            }
            if (firstStringEmptyProfile.profile(a.isEmpty())) {
                return true;
            }
            if (secondStringEmptyProfile.profile(b.isEmpty())) {
                return true;
            }
            final boolean first7Bit = firstStringCR7BitProfile.profile(a.getCodeRange() == CodeRange.CR_7BIT);
            final boolean second7Bit = secondStringCR7BitProfile.profile(b.getCodeRange() == CodeRange.CR_7BIT);
            if (first7Bit && second7Bit) {
                // When both strings are 7-bit, they compare by bytes only if both encodings are
                // ASCII-compatible.
                return firstStringAsciiCompatible.profile(a.getEncoding().isAsciiCompatible())
                        && secondStringAsciiCompatible.profile(b.getEncoding().isAsciiCompatible());
            }
            // Any other mix of encodings is treated as not comparable, and the strings are unequal
            // whatever their bytes.
            return false;
        }

        @Specialization(guards = { "isRubyString(b)", "ropeReferenceEqual(a, b)" })
        public boolean stringEqualsRopeEquals(DynamicObject a, DynamicObject b) {
            return true;
        }

        @Specialization(guards = { "isRubyString(b)", "!ropeReferenceEqual(a, b)", "bytesReferenceEqual(a, b)" })
        public boolean stringEqualsBytesEquals(DynamicObject a, DynamicObject b) {
            return true;
        }

        private static boolean bytesEqual(DynamicObject a, DynamicObject b) {
            return Arrays.equals(rope(a).getBytes(), rope(b).getBytes());
        }

        /**
         * Chosen when neither identity check holds and the encodings are not comparable; the
         * answer is false without looking at any bytes.
         */
        @Specialization(guards = { "isRubyString(b)", "!ropeReferenceEqual(a, b)", "!bytesReferenceEqual(a, b)",
                "!areComparable(a, b, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible)" })
        public boolean stringEqualNotComparable(DynamicObject a, DynamicObject b,
                                                @Cached("createBinaryProfile()") ConditionProfile sameEncodingProfile,
                                                @Cached("createBinaryProfile()") ConditionProfile firstStringEmptyProfile,
                                                @Cached("createBinaryProfile()") ConditionProfile secondStringEmptyProfile,
                                                @Cached("createBinaryProfile()") ConditionProfile firstStringCR7BitProfile,
                                                @Cached("createBinaryProfile()") ConditionProfile secondStringCR7BitProfile,
                                                @Cached("createBinaryProfile()") ConditionProfile firstStringAsciiCompatible,
                                                @Cached("createBinaryProfile()") ConditionProfile secondStringAsciiCompatible) {
            return false;
        }

        @Specialization(guards = { "isRubyString(b)", "!ropeReferenceEqual(a, b)", "!bytesReferenceEqual(a, b)",
                "areComparable(a, b, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile, firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible)" })
        public boolean equal(DynamicObject a, DynamicObject b,
                             @Cached("createBinaryProfile()") ConditionProfile sameEncodingProfile,
                             @Cached("createBinaryProfile()") ConditionProfile firstStringEmptyProfile,
                             @Cached("createBinaryProfile()") ConditionProfile secondStringEmptyProfile,
                             @Cached("createBinaryProfile()") ConditionProfile firstStringCR7BitProfile,
                             @Cached("createBinaryProfile()") ConditionProfile secondStringCR7BitProfile,
                             @Cached("createBinaryProfile()") ConditionProfile firstStringAsciiCompatible,
                             @Cached("createBinaryProfile()") ConditionProfile secondStringAsciiCompatible,
                             @Cached("createBinaryProfile()") ConditionProfile differentSizeProfile) {
            if (!areComparable(a, b, sameEncodingProfile, firstStringEmptyProfile, secondStringEmptyProfile,
                    firstStringCR7BitProfile, secondStringCR7BitProfile, firstStringAsciiCompatible, secondStringAsciiCompatible)) {
                return false;
            }
            // Strings of different byte length are unequal, so the full byte comparison is skipped
            // for them.
            if (differentSizeProfile.profile(rope(a).byteLength() != rope(b).byteLength())) {
                return false;
            }
            // Arrays.equals compares the full byte contents.
            return bytesEqual(a, b);
        }

    }

    /** The character starting at a byte offset, or nil. */
    @Primitive(name = "string_find_character")
    public static abstract class StringFindCharacterNode extends PrimitiveArrayArgumentsNode {

        public StringFindCharacterNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization(guards = "offset < 0")
        public Object stringFindCharacterNegativeOffset(DynamicObject string, int offset) {
            // A negative offset never starts a character, so the result is nil.
            return nil();
        }

        @Specialization(guards = { "offset >= 0", "isSingleByte(string)" })
        public Object stringFindCharacterSingleByte(DynamicObject string, int offset,
                                                    @Cached("createBinaryProfile()") ConditionProfile offsetTooLargeProfile) {
            final Rope rope = rope(string);
            // An offset at or past the last byte gives nil.
            if (offsetTooLargeProfile.profile(offset >= rope.byteLength())) {
                return nil();
            }
            // For single-byte strings, the character at an offset is that one byte.
            return newString(this, RopeOperations.substring(rope, offset, 1));
        }

        @Specialization(guards = { "offset >= 0", "!isSingleByte(string)" })
        public Object stringFindCharacter(DynamicObject string, int offset,
                                          @Cached("createBinaryProfile()") ConditionProfile offsetTooLargeProfile) {
            final Rope rope = rope(string);
            if (offsetTooLargeProfile.profile(offset >= rope.byteLength())) {
                return nil();
            }
            final int length = RopeOperations.characterLength(rope, offset);
            // Math.min keeps the slice inside the rope when the character length reported at
            // offset reaches past the last byte.
            return newString(this, RopeOperations.substring(rope, offset, Math.min(length, rope.byteLength() - offset)));
        }

    }

    /** {@code Integer#chr(encoding)}: the character of a code point in an encoding. */
    @Primitive(name = "string_from_codepoint")
    public static abstract class StringFromCodepointPrimitiveNode extends PrimitiveArrayArgumentsNode {

        /**
         * Simple cases take one byte: an ASCII code in an ASCII-compatible encoding, or any code
         * 0..0xff in ASCII-8BIT.
         */
        protected boolean isSimple(int code, DynamicObject encoding) {
            final Encoding enc = Layouts.ENCODING.getEncoding(encoding);
            return (enc.isAsciiCompatible() && code >= 0x00 && code < 0x80) || (enc == Encoding.ASCII_8BIT && code >= 0 && code <= 0xff);
        }

        @Specialization(guards = { "isRubyEncoding(encoding)", "isSimple(code, encoding)" })
        public DynamicObject stringFromCodepointSimple(int code, DynamicObject encoding,
                                                       @Cached("createBinaryProfile()") ConditionProfile isUTF8Profile,
                                                       @Cached("createBinaryProfile()") ConditionProfile isUSAsciiProfile,
                                                       @Cached("createBinaryProfile()") ConditionProfile isAscii8BitProfile) {
            final Encoding enc = Layouts.ENCODING.getEncoding(encoding);
            // The single byte is the code itself. Codes below 0x80 are marked 7-bit. Only
            // ASCII-8BIT codes 0x80..0xff reach the CR_VALID branch.
            return newString(this, RopeOperations.create(new byte[]{ (byte) code }, enc, code < 0x80 ? CodeRange.CR_7BIT : CodeRange.CR_VALID));
        }

        @TruffleBoundary
        @Specialization(guards = { "isRubyEncoding(encoding)", "!isSimple(code, encoding)" })
        public DynamicObject stringFromCodepoint(int code, DynamicObject encoding) {
            final Encoding enc = Layouts.ENCODING.getEncoding(encoding);
            // Invalid codes are negative ones, those beyond the Unicode range, the surrogate
            // range, codes above a byte in single-byte encodings, and every code reaching here for
            // US-ASCII. US-ASCII codes 0..0x7f already went to the simple branch. Example: 200 in
            // US-ASCII raises RangeError "200 out of char range".
            final boolean invalid = code < 0 || code > 0x10ffff || (code >= 0xd800 && code <= 0xdfff)
                    || (enc.isSingleByte() && code > 0xff) || enc == Encoding.US_ASCII;
            if (invalid) {
                throw new RaiseException(coreExceptions().rangeError(code + " out of char range", this));
            }
            final byte[] bytes;
            if (enc.isSingleByte()) {
                // In a single-byte encoding the code is the byte itself, so 0xe9 becomes one byte
                // 0xe9.
                bytes = new byte[]{ (byte) code };
            } else {
                // In other encodings, the code point is turned into a Java String and encoded with
                // the encoding's Charset; in UTF-8, 0x20ac becomes three bytes. The code range is
                // left unknown for later scanning.
                bytes = new String(Character.toChars(code)).getBytes(enc.getCharset());
            }
            return newString(this, RopeOperations.create(bytes, enc, CodeRange.CR_UNKNOWN));
        }

        @Specialization(guards = "isRubyEncoding(encoding)")
        public DynamicObject stringFromCodepointSimple(long code, DynamicObject encoding,
                                                       @Cached("createBinaryProfile()") ConditionProfile isUTF8Profile,
                                                       @Cached("createBinaryProfile()") ConditionProfile isUSAsciiProfile,
                                                       @Cached("createBinaryProfile()") ConditionProfile isAscii8BitProfile) {
            // Codes outside the int range raise RangeError. The rest are routed exactly as the int
            // specializations would route them.
            if (code < Integer.MIN_VALUE || code > Integer.MAX_VALUE) {
                throw new RaiseException(coreExceptions().rangeError(code + " out of char range", this));
            }
            if (isSimple((int) code, encoding)) {
                return stringFromCodepointSimple((int) code, encoding, isUTF8Profile, isUSAsciiProfile, isAscii8BitProfile);
            }
            return stringFromCodepoint((int) code, encoding);
        }

    }

    @Primitive(name = "string_to_f")
    public static abstract class StringToFPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization
        public double stringToF(DynamicObject string) {
            // Parses the Java String decoded from the rope.
            return org.jruby.truffle.nodes.core.StringNodes.ToFNode.parseFloat(StringOperations.getString(string));
        }

    }

    /** The byte index of a pattern at or after a byte index, or nil. */
    @Primitive(name = "string_index", lowerFixnum = 1)
    public static abstract class StringIndexPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization(guards = { "isRubyString(pattern)", "isBrokenCodeRange(pattern)" })
        public DynamicObject stringIndexBrokenCodeRange(DynamicObject string, DynamicObject pattern, int start) {
            // A pattern with a broken code range is never reported as found; the result is nil.
            return nil();
        }

        @Specialization(guards = { "isRubyString(pattern)", "!isBrokenCodeRange(pattern)" })
        public Object stringIndex(VirtualFrame frame, DynamicObject string, DynamicObject pattern, int start) {
            // The search runs over raw bytes from start, and a byte index is returned as an
            // Integer.
            final int index = indexOf(rope(string).getBytes(), rope(pattern).getBytes(), start);
            return index < 0 ? nil() : index;
        }

    }

    /** The byte index of the {@code index}-th character counted from byte {@code start}. */
    @Primitive(name = "string_character_byte_index", needsSelf = false, lowerFixnum = { 1, 2 })
    public static abstract class CharacterByteIndexNode extends PrimitiveArrayArgumentsNode {

        public abstract int executeInt(VirtualFrame frame, DynamicObject string, int index, int start);

        @Specialization(guards = "isSingleByteOptimizable(string)")
        public int stringCharacterByteIndex(DynamicObject string, int index, int start) {
            // Single-byte-optimizable strings map characters to bytes one to one: start 4 plus
            // index 3 gives byte 7.
            return start + index;
        }

        @Specialization(guards = "!isSingleByteOptimizable(string)")
        public int stringCharacterByteIndexMultiByteEncoding(DynamicObject string, int index, int start) {
            final Rope rope = rope(string);
            int byteIndex = start;
            // The loop steps one character length at a time and stops early at the end of the
            // bytes. For "éa" in UTF-8, index 1 from start 0 steps over the two bytes of é and
            // gives 2.
            for (int n = 0; n < index && byteIndex < rope.byteLength(); n++) {
                byteIndex += RopeOperations.characterLength(rope, byteIndex);
            }
            return byteIndex;
        }

    }

    /** The character index of the character containing byte {@code index}, counted from byte {@code start}. */
    @Primitive(name = "string_byte_character_index", needsSelf = false)
    public static abstract class StringByteCharacterIndexNode extends PrimitiveArrayArgumentsNode {

        public abstract int executeStringByteCharacterIndex(VirtualFrame frame, DynamicObject string, int index, int start);

        @Specialization(guards = "isSingleByteOptimizable(string)")
        public int stringByteCharacterIndexSingleByte(DynamicObject string, int index, int start) {
            // Characters and bytes coincide here, so the byte index is the character index; start
            // is not used.
            return index;
        }

        @Specialization(guards = { "!isSingleByteOptimizable(string)", "isFixedWidthEncoding(string)" })
        public int stringByteCharacterIndexFixedWidth(DynamicObject string, int index, int start) {
            // In a fixed-width encoding each character has minLength bytes. With a width of 4,
            // byte 10 falls in the third character (bytes 8..11), so the result is 2.
            return index / rope(string).getEncoding().minLength();
        }

        @Specialization(guards = { "!isSingleByteOptimizable(string)", "!isFixedWidthEncoding(string)", "!isValidUtf8(string)" })
        public int stringByteCharacterIndex(DynamicObject string, int index, int start) {
            final Rope rope = rope(string);
            int characters = 0;
            int n = start;
            // A character is counted only if it ends at or before index. For "éa" (bytes c3 a9
            // 61), index 2 counts é and gives 1, while index 1, inside é, gives 0.
            while (n < rope.byteLength() && n + RopeOperations.characterLength(rope, n) <= index) {
                n += RopeOperations.characterLength(rope, n);
                characters++;
            }
            return characters;
        }

        @Specialization(guards = { "!isSingleByteOptimizable(string)", "!isFixedWidthEncoding(string)", "isValidUtf8(string)" })
        public int stringByteCharacterIndexValidUtf8(DynamicObject string, int index, int start) {
            // Valid UTF-8 uses the same character walk.
            return stringByteCharacterIndex(string, index, start);
        }

    }

    /** The character index of a pattern at or after a character offset, or nil. */
    @Primitive(name = "string_character_index", lowerFixnum = 1)
    public static abstract class StringCharacterIndexPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyString(pattern)")
        public Object stringCharacterIndex(DynamicObject string, DynamicObject pattern, int offset) {
            final Rope rope = rope(string);
            // An offset equal to the character length is allowed, so a search can start exactly at
            // the end.
            if (offset < 0 || offset > rope.characterLength()) {
                return nil();
            }
            // The character offset is turned into a byte start for the byte search, and the byte
            // match is turned back into a character index.
            final int byteStart = RopeOperations.byteIndex(rope, offset);
            final int index = indexOf(rope.getBytes(), rope(pattern).getBytes(), byteStart);
            if (index < 0) {
                return nil();
            }
            return RopeOperations.characterIndex(rope, index);
        }

    }

    /** The byte index of the character at a character index (from a byte start), or of a pattern; nil if beyond. */
    @Primitive(name = "string_byte_index", lowerFixnum = { 0, 1 })
    public static abstract class StringByteIndexPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization(guards = "isSingleByteOptimizable(string)")
        public Object stringByteIndexSingleByte(DynamicObject string, int index, int start,
                                                @Cached("createBinaryProfile()") ConditionProfile indexTooLargeProfile) {
            // In single-byte strings the answer is start + index. Landing exactly at the end is
            // allowed; anything beyond it gives nil.
            if (indexTooLargeProfile.profile(index < 0 || start + index > rope(string).byteLength())) {
                return nil();
            }
            return start + index;
        }

        @Specialization(guards = "!isSingleByteOptimizable(string)")
        public Object stringByteIndex(DynamicObject string, int index, int start,
                                      @Cached("createBinaryProfile()") ConditionProfile indexTooLargeProfile,
                                      @Cached("createBinaryProfile()") ConditionProfile invalidByteProfile) {
            final Rope rope = rope(string);
            if (index < 0) {
                return nil();
            }
            int byteIndex = start;
            // The walk steps index characters from start, giving nil if it runs out of bytes
            // before finishing. For "éa", index 2 from 0 goes 0 → 2 → 3 and returns 3, the end.
            for (int n = 0; n < index; n++) {
                if (indexTooLargeProfile.profile(byteIndex >= rope.byteLength())) {
                    return nil();
                }
                byteIndex += RopeOperations.characterLength(rope, byteIndex);
            }
            return byteIndex;
        }

        @Specialization(guards = "isRubyString(pattern)")
        public Object stringByteIndex(DynamicObject string, DynamicObject pattern, int start,
                                      @Cached("createBinaryProfile()") ConditionProfile emptyPatternProfile,
                                      @Cached("createBinaryProfile()") ConditionProfile brokenCodeRangeProfile) {
            // An empty pattern matches at start itself, without checking start against the string
            // length.
            if (emptyPatternProfile.profile(rope(pattern).isEmpty())) {
                return start;
            }
            // A broken pattern gives nil rather than a byte-level match.
            if (brokenCodeRangeProfile.profile(rope(pattern).getCodeRange() == CodeRange.CR_BROKEN)) {
                return nil();
            }
            final int index = indexOf(rope(string).getBytes(), rope(pattern).getBytes(), start);
            return index < 0 ? nil() : index;
        }

    }

    /** The byte index of the character before byte {@code index}, or nil at the start. */
    @Primitive(name = "string_previous_byte_index")
    public static abstract class StringPreviousByteIndexPrimitiveNode extends PrimitiveArrayArgumentsNode {

        protected static int expectInteger(Object value) throws com.oracle.truffle.api.nodes.UnexpectedResultException {
            if (value instanceof Integer) {
                return (int) value;
            }
            throw new com.oracle.truffle.api.nodes.UnexpectedResultException(value);
        }

        @Specialization(guards = "index < 0")
        public Object stringPreviousByteIndexNegativeIndex(DynamicObject string, int index) {
            // A negative index raises ArgumentError rather than giving nil.
            throw new RaiseException(coreExceptions().argumentError("negative index given", this));
        }

        @Specialization(guards = "index == 0")
        public Object stringPreviousByteIndexZeroIndex(DynamicObject string, int index) {
            // Index 0 has no character before it, so the result is nil.
            return nil();
        }

        @Specialization(guards = { "index > 0", "isSingleByteOptimizable(string)" })
        public int stringPreviousByteIndexSingleByteOptimizable(DynamicObject string, int index) {
            // In single-byte strings the previous character starts one byte earlier.
            return index - 1;
        }

        @Specialization(guards = { "index > 0", "!isSingleByteOptimizable(string)", "isFixedWidthEncoding(string)" })
        public int stringPreviousByteIndexFixedWidthEncoding(DynamicObject string, int index,
                                                             @Cached("createBinaryProfile()") ConditionProfile firstCharacterProfile) {
            // The previous character starts one width earlier, clamped to 0. With a width of 4,
            // index 8 gives 4 and index 2 gives 0.
            final int width = rope(string).getEncoding().minLength();
            if (firstCharacterProfile.profile(index - width < 0)) {
                return 0;
            }
            return index - width;
        }

        @Specialization(guards = { "index > 0", "!isSingleByteOptimizable(string)", "!isFixedWidthEncoding(string)" })
        public Object stringPreviousByteIndex(DynamicObject string, int index) {
            final Rope rope = rope(string);
            // Walks from byte 0 and keeps the start of the last character that begins before
            // index. For "éa", index 3 gives 2, while index 2 and index 1 (inside é) give 0.
            int previous = 0;
            int n = 0;
            while (n < index && n < rope.byteLength()) {
                previous = n;
                n += RopeOperations.characterLength(rope, n);
            }
            return previous;
        }

    }

    /** Copies {@code other[start, size]} (bytes) into the string at byte {@code dest}. */
    @Primitive(name = "string_copy_from", lowerFixnum = { 1, 2, 3 })
    public static abstract class StringCopyFromPrimitiveNode extends PrimitiveArrayArgumentsNode {

        // Together with the dest check below, this routes a start past other, or a dest past the
        // receiver, to the no-op specialization.
        protected boolean offsetTooLarge(int start, DynamicObject string) {
            return start >= rope(string).byteLength();
        }

        protected boolean offsetTooLargeRaw(int dest, DynamicObject string) {
            return dest >= rope(string).byteLength();
        }

        @Specialization(guards = { "isRubyString(other)", "size >= 0", "!offsetTooLarge(start, other)", "!offsetTooLargeRaw(dest, string)" })
        public DynamicObject stringCopyFrom(DynamicObject string, DynamicObject other, int start, int size, int dest,
                                            @Cached("createBinaryProfile()") ConditionProfile negativeStartOffsetProfile,
                                            @Cached("createBinaryProfile()") ConditionProfile sizeTooLargeInReplacementProfile,
                                            @Cached("createBinaryProfile()") ConditionProfile negativeDestinationOffsetProfile,
                                            @Cached("createBinaryProfile()") ConditionProfile sizeTooLargeInStringProfile) {
            int src = start;
            int dst = dest;
            int count = size;
            final Rope otherRope = rope(other);
            final Rope stringRope = rope(string);
            // A negative start or dest is raised to 0 instead of being counted from the end.
            if (negativeStartOffsetProfile.profile(src < 0)) {
                src = 0;
            }
            // The count is clamped twice: to what other holds after src, then to what the receiver
            // holds after dst. The receiver's length therefore never changes. Example: "hello",
            // other "XYZ", start 1, size 5, dest 3 gives count 2 and the result "helYZ".
            if (sizeTooLargeInReplacementProfile.profile(src + count > otherRope.byteLength())) {
                count = otherRope.byteLength() - src;
            }
            if (negativeDestinationOffsetProfile.profile(dst < 0)) {
                dst = 0;
            }
            if (sizeTooLargeInStringProfile.profile(dst + count > stringRope.byteLength())) {
                count = stringRope.byteLength() - dst;
            }
            final byte[] bytes = stringRope.getBytesCopy();
            System.arraycopy(otherRope.getBytes(), src, bytes, dst, count);
            // The bytes become a new rope in the receiver's encoding, with code range unknown
            // since the copied bytes may change it.
            Layouts.STRING.setRope(string, RopeOperations.create(bytes, stringRope.getEncoding(), CodeRange.CR_UNKNOWN));
            return string;
        }

        @Specialization(guards = { "isRubyString(other)", "size < 0 || (offsetTooLarge(start, other) || offsetTooLargeRaw(dest, string))" })
        public DynamicObject stringCopyFromWithNegativeSize(DynamicObject string, DynamicObject other, int start, int size, int dest) {
            // A negative size or an out-of-range offset leaves the receiver unchanged.
            return string;
        }

    }

    /** The last byte index of a pattern at or before byte {@code start}, or nil. */
    @Primitive(name = "string_rindex", lowerFixnum = 1)
    public static abstract class StringRindexPrimitiveNode extends PrimitiveArrayArgumentsNode {

        public StringRindexPrimitiveNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @TruffleBoundary
        @Specialization(guards = "isRubyString(pattern)")
        public Object stringRindex(DynamicObject string, DynamicObject pattern, int start) {
            final byte[] bytes = rope(string).getBytes();
            final byte[] patternBytes = rope(pattern).getBytes();
            // A negative start raises ArgumentError.
            if (start < 0) {
                throw new RaiseException(coreExceptions().argumentError("negative start given", this));
            }
            // The search starts at start, lowered so that the pattern fits, and moves backward;
            // the first hit is the last occurrence at or before start. Example: "abcab" with
            // pattern "ab" and start 4 begins at 3 and matches there. A pattern longer than the
            // string starts below 0 and gives nil.
            for (int n = Math.min(start, bytes.length - patternBytes.length); n >= 0; n--) {
                if (indexOf(Arrays.copyOfRange(bytes, n, n + patternBytes.length), patternBytes, 0) == 0) {
                    return n;
                }
            }
            return nil();
        }

    }

    /** A new string of {@code size} bytes filled with a byte or repeats of a string. */
    @Primitive(name = "string_pattern", lowerFixnum = { 0, 1 })
    public static abstract class StringPatternPrimitiveNode extends PrimitiveArrayArgumentsNode {

        public StringPatternPrimitiveNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        protected boolean patternFitsEvenly(DynamicObject string, int size) {
            final int length = rope(string).byteLength();
            // The pattern fits evenly when it is non-empty and size is a multiple of its byte
            // length.
            return length > 0 && (size % length) == 0;
        }

        @Specialization(guards = "value >= 0")
        public DynamicObject stringPatternZero(DynamicObject stringClass, int size, int value) {
            // Fills size bytes with the low byte of value. Values below 0x80 give a UTF-8 string
            // and others an ASCII-8BIT string; size 3 with 0x41 gives "AAA".
            final byte[] bytes = new byte[size];
            Arrays.fill(bytes, (byte) value);
            return newString(this, RopeOperations.create(bytes, value < 0x80 ? Encoding.UTF8 : Encoding.ASCII_8BIT, CodeRange.CR_UNKNOWN));
        }

        @Specialization(guards = { "isRubyString(string)", "patternFitsEvenly(string, size)" })
        public DynamicObject stringPatternFitsEvenly(DynamicObject stringClass, int size, DynamicObject string) {
            // Both string-pattern specializations build the result the same way.
            return stringPattern(stringClass, size, string);
        }

        @Specialization(guards = { "isRubyString(string)", "!patternFitsEvenly(string, size)" })
        public DynamicObject stringPattern(DynamicObject stringClass, int size, DynamicObject string) {
            final Rope rope = rope(string);
            final byte[] bytes = new byte[size];
            if (rope.byteLength() > 0) {
                for (int n = 0; n < size; n++) {
                    // Pattern bytes repeat cyclically and a partial copy ends the result: size 5
                    // with "ab" gives "ababa". An empty pattern leaves all size bytes zero.
                    bytes[n] = rope.get(n % rope.byteLength());
                }
            }
            // The result keeps the pattern's encoding.
            return newString(this, RopeOperations.create(bytes, rope.getEncoding(), CodeRange.CR_UNKNOWN));
        }

    }

    /** Replaces the bytes {@code [index, index + length)} of the string by another string, in an encoding. */
    @Primitive(name = "string_splice", needsSelf = false, lowerFixnum = { 2, 3 })
    public static abstract class StringSplicePrimitiveNode extends PrimitiveArrayArgumentsNode {

        // These guards only choose a specialization; each specialization calls the same private
        // splice.
        protected boolean indexAtStartBound(int index) {
            return index == 0;
        }

        protected boolean indexAtEndBound(DynamicObject string, int index) {
            return index == rope(string).byteLength();
        }

        protected boolean indexAtEitherBounds(DynamicObject string, int index) {
            return indexAtStartBound(index) || indexAtEndBound(string, index);
        }

        /** Ropes here are flat byte arrays, never mutable buffers. */
        protected boolean isRopeBuffer(DynamicObject string) {
            return false;
        }

        @Specialization(guards = { "indexAtStartBound(spliceByteIndex)", "isRubyString(other)", "isRubyEncoding(rubyEncoding)" })
        public Object splicePrepend(DynamicObject string, DynamicObject other, int spliceByteIndex, int byteCountToReplace, DynamicObject rubyEncoding) {
            return splice(string, other, spliceByteIndex, byteCountToReplace, rubyEncoding);
        }

        @Specialization(guards = { "indexAtEndBound(string, spliceByteIndex)", "isRubyString(other)", "isRubyEncoding(rubyEncoding)" })
        public Object spliceAppend(DynamicObject string, DynamicObject other, int spliceByteIndex, int byteCountToReplace, DynamicObject rubyEncoding) {
            return splice(string, other, spliceByteIndex, byteCountToReplace, rubyEncoding);
        }

        @Specialization(guards = { "!indexAtEitherBounds(string, spliceByteIndex)", "isRubyString(other)", "isRubyEncoding(rubyEncoding)", "!isRopeBuffer(string)" })
        public DynamicObject splice(DynamicObject string, DynamicObject other, int spliceByteIndex, int byteCountToReplace, DynamicObject rubyEncoding,
                                    @Cached("createBinaryProfile()") ConditionProfile insertStringIsEmptyProfile,
                                    @Cached("createBinaryProfile()") ConditionProfile splitRightIsEmptyProfile) {
            return splice(string, other, spliceByteIndex, byteCountToReplace, rubyEncoding);
        }

        @Specialization(guards = { "!indexAtEitherBounds(string, spliceByteIndex)", "isRubyString(other)", "isRubyEncoding(rubyEncoding)", "isRopeBuffer(string)", "isSingleByteOptimizable(string)" })
        public DynamicObject spliceBuffer(DynamicObject string, DynamicObject other, int spliceByteIndex, int byteCountToReplace, DynamicObject rubyEncoding,
                                          @Cached("createBinaryProfile()") ConditionProfile sameCodeRangeProfile,
                                          @Cached("createBinaryProfile()") ConditionProfile brokenCodeRangeProfile) {
            return splice(string, other, spliceByteIndex, byteCountToReplace, rubyEncoding);
        }

        @TruffleBoundary
        private DynamicObject splice(DynamicObject string, DynamicObject other, int index, int count, DynamicObject rubyEncoding) {
            // A frozen receiver raises before any byte is copied.
            checkFrozen(this, string);
            final Rope rope = rope(string);
            final Rope otherRope = rope(other);
            // The replaced span ends at index + count, clamped to the string's end, and a negative
            // count counts as 0.
            final int end = Math.min(rope.byteLength(), index + Math.max(count, 0));
            // The new length is prefix + inserted + suffix. Example: "hello", other "XY", index 1,
            // count 3 gives end 4 and 1 + 2 + 1 bytes, so "hXYo".
            final byte[] bytes = new byte[index + otherRope.byteLength() + rope.byteLength() - end];
            System.arraycopy(rope.getBytes(), 0, bytes, 0, index);
            System.arraycopy(otherRope.getBytes(), 0, bytes, index, otherRope.byteLength());
            System.arraycopy(rope.getBytes(), end, bytes, index + otherRope.byteLength(), rope.byteLength() - end);
            // The result takes the encoding passed in, not the receiver's own.
            Layouts.STRING.setRope(string, RopeOperations.create(bytes, Layouts.ENCODING.getEncoding(rubyEncoding), CodeRange.CR_UNKNOWN));
            return string;
        }

    }

    /** Parses an Integer in a base (2..36, or 0 for the prefix's base); nil if strict and not a number. */
    @Primitive(name = "string_to_inum", lowerFixnum = 0)
    public static abstract class StringToInumPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public Object stringToInum(DynamicObject string, int fixBase, boolean strict) {
            // Surrounding whitespace is trimmed first, and every underscore is removed wherever it
            // appears, so "1_000" parses as 1000.
            String text = StringOperations.getString(string).trim().replace("_", "");
            int base = fixBase;
            boolean negative = false;
            // At most one sign is consumed.
            if (text.startsWith("-") || text.startsWith("+")) {
                negative = text.startsWith("-");
                text = text.substring(1);
            }
            final String lower = text.toLowerCase();
            // A prefix is honored only when base is 0 or already matches the prefix; with base 10,
            // "0x1f" stops at "x" and gives 0.
            if ((base == 16 || base == 0) && lower.startsWith("0x")) {
                base = 16;
                text = text.substring(2);
            } else if ((base == 2 || base == 0) && lower.startsWith("0b")) {
                base = 2;
                text = text.substring(2);
            } else if ((base == 8 || base == 0) && lower.startsWith("0o")) {
                base = 8;
                text = text.substring(2);
            } else if (base == 0 && lower.startsWith("0") && lower.length() > 1) {
                base = 8;
                text = text.substring(1);
            } else if (base == 0) {
                base = 10;
            }
            // The radix check runs after prefix handling, so it tests the base that will actually
            // be used.
            if (base < 2 || base > 36) {
                throw new RaiseException(coreExceptions().argumentError("invalid radix " + fixBase, this));
            }
            int end = 0;
            // Character.digit accepts letters for bases above 10 and also non-ASCII Unicode
            // digits; parsing stops at the first character that is not a digit in this base.
            while (end < text.length() && Character.digit(text.charAt(end), base) >= 0) {
                end++;
            }
            // With no digits, strict mode raises ArgumentError and otherwise 0 is returned. In
            // strict mode, trailing text raises too, while non-strict "12abc" gives 12.
            if (end == 0 || (strict && end != text.length())) {
                if (strict) {
                    throw new RaiseException(coreExceptions().argumentError("invalid value for Integer(): \"" + StringOperations.getString(string) + "\"", this));
                }
                return 0;
            }
            BigInteger value = new BigInteger(text.substring(0, end), base);
            if (negative) {
                value = value.negate();
            }
            // The value is narrowed to the smallest type that holds it: an int below 32 bits, a
            // long below 64 bits, otherwise a Bignum.
            if (value.bitLength() < 32) {
                return value.intValue();
            }
            if (value.bitLength() < 64) {
                return value.longValue();
            }
            return Layouts.BIGNUM.createBignum(coreLibrary().getBignumFactory(), value);
        }

    }

    /** Appends the bytes of another string, keeping the receiver's encoding. */
    @Primitive(name = "string_byte_append")
    public static abstract class StringByteAppendPrimitiveNode extends PrimitiveArrayArgumentsNode {

        public StringByteAppendPrimitiveNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization(guards = "isRubyString(other)")
        public DynamicObject stringByteAppend(DynamicObject string, DynamicObject other) {
            checkFrozen(this, string);
            final Rope left = rope(string);
            // The receiver's encoding is kept whatever other's encoding is, and no compatibility
            // check is made.
            Layouts.STRING.setRope(string, RopeOperations.concat(left, rope(other), left.getEncoding()));
            return string;
        }

    }

    /** The characters {@code [start, start + length)}, or nil if start is beyond the end. */
    @Primitive(name = "string_substring", lowerFixnum = { 0, 1 })
    public static abstract class StringSubstringPrimitiveNode extends PrimitiveArrayArgumentsNode {

        public abstract Object execute(VirtualFrame frame, DynamicObject string, int start, int length);

        /** Out of range whatever the encoding: a start beyond the bytes, or a negative length. */
        public static boolean indexTriviallyOutOfBounds(DynamicObject string, int start, int length) {
            // Characters never outnumber bytes, so a start whose magnitude exceeds the byte length
            // is also out of range in characters and can be rejected without counting characters.
            return length < 0 || start > rope(string).byteLength() || -start > rope(string).byteLength();
        }

        @Specialization(guards = "!indexTriviallyOutOfBounds(string, start, length)")
        public Object stringSubstring(DynamicObject string, int start, int length,
                                      @Cached("createBinaryProfile()") ConditionProfile negativeIndexProfile,
                                      @Cached("createBinaryProfile()") ConditionProfile stillNegativeIndexProfile,
                                      @Cached("createBinaryProfile()") ConditionProfile tooLargeTotalProfile,
                                      @Cached("createBinaryProfile()") ConditionProfile singleByteOptimizableProfile,
                                      @Cached("createBinaryProfile()") ConditionProfile mutableRopeProfile,
                                      @Cached("createBinaryProfile()") ConditionProfile foundSingleByteOptimizableDescendentProfile) {
            final Rope rope = rope(string);
            final int characters = rope.characterLength();
            int index = start;
            if (negativeIndexProfile.profile(index < 0)) {
                // A negative start counts from the end in characters: "héllo" has 5 characters, so
                // -2 becomes 3.
                index += characters;
            }
            // A start equal to the character count is allowed and yields "".
            if (stillNegativeIndexProfile.profile(index < 0) || index > characters) {
                return nil();
            }
            int end = index + length;
            // A length past the end is clamped to the character count.
            if (tooLargeTotalProfile.profile(end > characters)) {
                end = characters;
            }
            // Character bounds are turned into byte offsets, so the slice never cuts through a
            // character.
            final int byteStart = RopeOperations.byteIndex(rope, index);
            final int byteEnd = RopeOperations.byteIndex(rope, end);
            return newString(this, RopeOperations.substring(rope, byteStart, byteEnd - byteStart));
        }

        @Specialization(guards = "indexTriviallyOutOfBounds(string, start, length)")
        public Object stringSubstringNegativeLength(DynamicObject string, int start, int length) {
            return nil();
        }

    }

    /** A new string of {@code count} bytes of a Rubinius::ByteArray from {@code start}. */
    @Primitive(name = "string_from_bytearray", needsSelf = false, lowerFixnum = { 1, 2 })
    public static abstract class StringFromByteArrayPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization(guards = "isRubiniusByteArray(bytes)")
        public DynamicObject stringFromByteArray(DynamicObject bytes, int start, int count) {
            final ByteList byteList = Layouts.BYTE_ARRAY.getBytes(bytes);
            // Arrays.copyOfRange pads with zero bytes if start + count runs past the array. The
            // copy is tagged ASCII-8BIT with code range unknown.
            final byte[] copy = Arrays.copyOfRange(byteList.getUnsafeBytes(), start, start + count);
            return newString(this, RopeOperations.create(copy, Encoding.ASCII_8BIT, CodeRange.CR_UNKNOWN));
        }

    }

}
