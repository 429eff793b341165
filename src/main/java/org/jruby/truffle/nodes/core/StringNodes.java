/*
 * Implements String's core methods as Truffle nodes over a DynamicObject whose rope, reached
 * through Layouts.STRING, holds the bytes, the encoding and the code range. Package-level helpers
 * do the shared work: they read and replace the rope, check frozenness, join ropes under a
 * compatible encoding, map characters to byte offsets, and coerce arguments through to_str and
 * to_int. Bang methods follow one order: check frozen, read the current rope, build a new one,
 * then either set it and return self or return nil when nothing changed. The set-based methods
 * (count, delete!, squeeze!, tr!, tr_s!) work on the Java String form of the receiver and rebuild
 * a rope in the receiver's encoding.
 */
package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.CreateCast;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DirectCallNode;
import com.oracle.truffle.api.nodes.IndirectCallNode;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import com.oracle.truffle.api.utilities.ConditionProfile;
import org.jcodings.Encoding;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.core.cast.ToIntNodeGen;
import org.jruby.truffle.core.cast.ToStrNodeGen;
import org.jruby.truffle.core.encoding.EncodingManager;
import org.jruby.truffle.core.rope.CodeRange;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.rope.RopeOperations;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;
import org.jruby.truffle.language.yield.YieldNode;
import org.jruby.util.ByteList;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The String core methods. A string holds an immutable rope: methods that change a string set a
 * new rope, after checking that the string is not frozen. Case changes act on ASCII letters.
 */
@CoreClass("String")
public abstract class StringNodes {

    // Helpers shared by the nodes

    static Rope rope(DynamicObject string) {
        // Every node reads a string's content through this accessor. The nodes here never write
        // into a rope's bytes; they copy the bytes and replace the whole rope with setRope.
        return Layouts.STRING.getRope(string);
    }

    static void setRope(DynamicObject string, Rope rope) {
        Layouts.STRING.setRope(string, rope);
    }

    /**
     * CR_UNKNOWN marks the code range as not yet known. It is used for bytes whose range has not
     * been checked, such as those from setbyte, succ or an appended code point.
     */
    static Rope rope(byte[] bytes, Encoding encoding) {
        return RopeOperations.create(bytes, encoding, CodeRange.CR_UNKNOWN);
    }

    /** Raises RuntimeError "can't modify frozen String" if the string is frozen. */
    static void checkFrozen(RubyNode node, DynamicObject string) {
        // The frozen check runs before any rope is built or set, so a failed bang call leaves the
        // string as it was. transferToInterpreter leaves compiled code first, because raising is a
        // slow path.
        if (Layouts.STRING.getFrozen(string)) {
            CompilerDirectives.transferToInterpreter();
            throw new RaiseException(node.getContext().getCoreExceptions().frozenError("String", node));
        }
    }

    static DynamicObject newString(RubyNode node, Rope rope) {
        return StringOperations.createString(node.getContext(), rope);
    }

    /** The encoding of {@code a + b}, or Encoding::CompatibilityError. */
    static Encoding compatibleEncoding(RubyNode node, Rope a, Rope b) {
        // A null from EncodingManager is the only sign of a failure. It is turned into the
        // exception made by incompatibleEncodings, which names both encodings.
        final Encoding encoding = EncodingManager.compatibleEncoding(a, b);
        if (encoding == null) {
            CompilerDirectives.transferToInterpreter();
            throw node.getContext().getEncodingManager().incompatibleEncodings(a.getEncoding(), b.getEncoding(), node);
        }
        return encoding;
    }

    @TruffleBoundary
    static Rope concatRopes(RubyNode node, Rope a, Rope b) {
        // +, <<, concat and insert use this. The encoding check runs before any bytes are joined,
        // so an incompatible pair raises without building a rope.
        return RopeOperations.concat(a, b, compatibleEncoding(node, a, b));
    }

    /** The byte offsets of the characters of a rope, with the end offset last. */
    @TruffleBoundary
    static int[] characterOffsets(Rope rope) {
        // The array has one slot per character plus one for the end, so offsets[k + 1] -
        // offsets[k] is the byte length of character k. For "aé" in UTF-8 the array is [0, 1, 3].
        final int[] offsets = new int[rope.characterLength() + 1];
        int byteIndex = 0;
        int n = 0;
        // Both limits guard the loop. It stops at the end of the bytes even if characterLength
        // promised more characters, which keeps every write inside the array.
        while (byteIndex < rope.byteLength() && n < rope.characterLength()) {
            offsets[n++] = byteIndex;
            byteIndex += RopeOperations.characterLength(rope, byteIndex);
        }
        // The end offset always closes the array, so callers can read the end of the string from
        // its last entry.
        offsets[n] = rope.byteLength();
        // If the bytes ran out after n characters, with n below characterLength, the array is cut
        // to n + 1 entries so that its last entry is still the end offset.
        return n == rope.characterLength() ? offsets : Arrays.copyOf(offsets, n + 1);
    }

    /** The characters {@code [start, start + length)} of a string, or nil if start is out of range. */
    @TruffleBoundary
    static Object substring(RubyNode node, DynamicObject string, int start, int length) {
        final Rope rope = rope(string);
        final int characters = rope.characterLength();
        // A negative start counts from the end: for "hello", -2 becomes 3.
        if (start < 0) {
            start += characters;
        }
        // start may equal the character count, and then the result is an empty string: "abc"[3, 2]
        // gives "". One past the count gives nil, and so does a negative length.
        if (start < 0 || start > characters || length < 0) {
            return node.getContext().getCoreLibrary().getNilObject();
        }
        // The length is clipped at the end of the string: "hello"[3, 10] takes characters 3 and 4
        // and gives "lo".
        final int end = Math.min(characters, start + length);
        final int[] offsets = characterOffsets(rope);
        // Character positions become byte positions through the offsets, so a multi-byte character
        // is never split.
        final int byteStart = offsets[start];
        final int byteEnd = offsets[end];
        return newString(node, RopeOperations.substring(rope, byteStart, byteEnd - byteStart));
    }

    static boolean isAsciiLetter(byte b, boolean upper) {
        // Only the 26 ASCII letters of the asked case match. Bytes of other scripts never match.
        return upper ? (b >= 'A' && b <= 'Z') : (b >= 'a' && b <= 'z');
    }

    /** Applies an ASCII case change to the bytes: 'u' upper, 'd' lower, 's' swap, 'c' capitalize. */
    static byte[] changeCase(Rope rope, char mode) {
        // The bytes are a copy, so the caller can compare the result with the original bytes, as
        // caseBang does.
        final byte[] bytes = rope.getBytesCopy();
        final boolean asciiCompatible = rope.getEncoding().isAsciiCompatible();
        // In an encoding that is not ASCII-compatible, a byte in 'a'..'z' need not be a letter, so
        // such strings come back unchanged.
        if (!asciiCompatible) {
            return bytes;
        }
        boolean first = true;
        for (int n = 0; n < bytes.length; n++) {
            final byte b = bytes[n];
            final boolean toUpper;
            // In 's' mode lowercase letters are upper-cased and toUpper is false for everything
            // else, so uppercase letters are lowered. Any other mode, such as 'c', upper-cases
            // only the first byte and lowers the rest: "hELLO" becomes "Hello".
            switch (mode) {
                case 'u': toUpper = true; break;
                case 'd': toUpper = false; break;
                case 's': toUpper = isAsciiLetter(b, false); break;
                default: toUpper = first; break;
            }
            if (toUpper && isAsciiLetter(b, false)) {
                // ASCII cases differ by 32: 'a' (97) - 32 is 'A' (65).
                bytes[n] = (byte) (b - 32);
            } else if (!toUpper && isAsciiLetter(b, true)) {
                bytes[n] = (byte) (b + 32);
            }
            // first is cleared after byte 0 whatever that byte holds. So in 'c' mode a leading
            // space or digit means no letter is upper-cased: " hello" stays " hello".
            first = false;
        }
        return bytes;
    }

    /** Changes the case of a string in place; nil if nothing changed. */
    static DynamicObject caseBang(RubyNode node, DynamicObject string, char mode) {
        // The check comes first, so a frozen string raises even when the case change would change
        // nothing.
        checkFrozen(node, string);
        final Rope rope = rope(string);
        final byte[] bytes = changeCase(rope, mode);
        // Equal bytes mean nothing changed. In that case the bang methods return nil and keep the
        // old rope.
        if (Arrays.equals(bytes, rope.getBytes())) {
            return node.getContext().getCoreLibrary().getNilObject();
        }
        // The old code range is kept, because swapping one ASCII letter for another does not
        // change which bytes are 7-bit.
        setRope(string, RopeOperations.create(bytes, rope.getEncoding(), rope.getCodeRange()));
        return string;
    }

    static boolean isWhitespace(int b) {
        // Matches space and the bytes 9 to 13: tab, newline, vertical tab, form feed and carriage
        // return.
        return b == ' ' || (b >= '\t' && b <= '\r');
    }

    /**
     * A character set as String#count, #delete, #squeeze and #tr read it: characters and ranges
     * {@code a-z}, negated by a leading {@code ^}.
     */
    static final class CharacterSet {

        /**
         * Holds the set's code points with ranges already expanded. contains scans this array
         * linearly.
         */
        private final int[] codePoints;
        /**
         * True when the spec starts with a caret. contains then answers the opposite of what the
         * scan finds.
         */
        private final boolean negated;

        @TruffleBoundary
        CharacterSet(String spec) {
            boolean negate = false;
            int[] points = spec.codePoints().toArray();
            // A caret negates only when something follows it, so "^" alone is a set holding the
            // caret itself.
            if (points.length > 1 && points[0] == '^') {
                negate = true;
                points = Arrays.copyOfRange(points, 1, points.length);
            }
            this.negated = negate;
            this.codePoints = expand(points);
        }

        static int[] expand(int[] points) {
            final java.util.List<Integer> expanded = new java.util.ArrayList<>();
            for (int n = 0; n < points.length; n++) {
                // A dash with characters on both sides makes an inclusive range: "a-c" gives a, b
                // and c. A dash at either end stays a literal dash. A range whose end is below its
                // start, such as "c-a", adds nothing.
                if (n + 2 < points.length && points[n + 1] == '-') {
                    for (int c = points[n]; c <= points[n + 2]; c++) {
                        expanded.add(c);
                    }
                    // Skips the dash and the range end, which the range has already covered.
                    n += 2;
                } else {
                    expanded.add(points[n]);
                }
            }
            final int[] result = new int[expanded.size()];
            for (int n = 0; n < result.length; n++) {
                result[n] = expanded.get(n);
            }
            return result;
        }

        boolean contains(int codePoint) {
            boolean found = false;
            for (int c : codePoints) {
                if (c == codePoint) {
                    found = true;
                    break;
                }
            }
            // Returns found XOR negated: with "^aeiou", 'b' is not found and so is in the set.
            return found != negated;
        }

        /**
         * Several set arguments intersect: a code point counts only if every set holds it. So
         * count("a-z", "^l") counts the lowercase letters other than 'l'.
         */
        static boolean allContain(CharacterSet[] sets, int codePoint) {
            for (CharacterSet set : sets) {
                if (!set.contains(codePoint)) {
                    return false;
                }
            }
            return true;
        }

    }

    static CharacterSet[] characterSets(RubyNode node, VirtualFrame frame, CallDispatchHeadNode toStr, Object[] args) {
        // Methods that take sets need at least one. With none, ArgumentError is raised for 0
        // arguments against a minimum of 1.
        if (args.length == 0) {
            CompilerDirectives.transferToInterpreter();
            throw new RaiseException(node.getContext().getCoreExceptions().argumentErrorMinusOne(0, 1, node));
        }
        final CharacterSet[] sets = new CharacterSet[args.length];
        for (int n = 0; n < args.length; n++) {
            // Each argument goes through to_str and is read as a Java String, so sets are built
            // from code points, not bytes.
            sets[n] = new CharacterSet(StringOperations.getString(toStr(node, frame, toStr, args[n])));
        }
        return sets;
    }

    /** A String of the argument, through {@code to_str} when it is not one. */
    static DynamicObject toStr(RubyNode node, VirtualFrame frame, CallDispatchHeadNode toStr, Object object) {
        // A String passes through without any call. Anything else is asked respond_to?(:to_str,
        // true), where the true also counts private methods.
        if (RubyGuards.isRubyString(object)) {
            return (DynamicObject) object;
        }
        final Object respondTo = toStr.call(frame, object, "respond_to?", null, node.getContext().getSymbol("to_str"), true);
        if (respondTo == Boolean.TRUE) {
            final Object coerced = toStr.call(frame, object, "to_str", null);
            // The to_str result is checked as well. An object whose to_str returns a non-String
            // raises TypeError, as does an object without to_str.
            if (RubyGuards.isRubyString(coerced)) {
                return (DynamicObject) coerced;
            }
        }
        CompilerDirectives.transferToInterpreter();
        throw new RaiseException(node.getContext().getCoreExceptions().typeErrorNoImplicitConversion(object, "String", node));
    }

    /** An Integer of the argument, through {@code to_int} when it is not one. */
    static int toInt(RubyNode node, VirtualFrame frame, CallDispatchHeadNode toInt, Object object) {
        Object value = object;
        // Integer and Long skip the to_int call. Anything else must answer respond_to?(:to_int,
        // true) or TypeError is raised.
        if (!(value instanceof Integer) && !(value instanceof Long)) {
            final Object respondTo = toInt.call(frame, object, "respond_to?", null, node.getContext().getSymbol("to_int"), true);
            if (respondTo != Boolean.TRUE) {
                CompilerDirectives.transferToInterpreter();
                throw new RaiseException(node.getContext().getCoreExceptions().typeErrorNoImplicitConversion(object, "Integer", node));
            }
            value = toInt.call(frame, object, "to_int", null);
        }
        // Only an Integer is returned. Anything else, including a Long given directly or returned
        // by to_int, raises RangeError.
        if (value instanceof Integer) {
            return (int) value;
        }
        CompilerDirectives.transferToInterpreter();
        throw new RaiseException(node.getContext().getCoreExceptions().rangeError("integer too big to convert into `int'", node));
    }

    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends CoreMethodArrayArgumentsNode {

        public AllocateNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject allocate(DynamicObject rubyClass) {
            // A new String starts empty, in ASCII-8BIT, marked 7-bit (true of zero bytes) and not
            // frozen. initialize may later replace its rope.
            return Layouts.STRING.createString(Layouts.CLASS.getInstanceFactory(rubyClass), RopeOperations.create(new byte[]{}, Encoding.ASCII_8BIT, CodeRange.CR_7BIT), false);
        }

    }

    @CoreMethod(names = "+", required = 1)
    @NodeChildren({
        @NodeChild(type = RubyNode.class, value = "string"),
        @NodeChild(type = RubyNode.class, value = "other")
    })
    public abstract static class AddNode extends CoreMethodNode {

        public AddNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @CreateCast("other")
        public RubyNode coerceOtherToString(RubyNode other) {
            // A ToStr node converts the argument before the specialization runs, so the guard sees
            // a String for any object that converts.
            return ToStrNodeGen.create(other);
        }

        @Specialization(guards = "isRubyString(other)")
        public DynamicObject add(DynamicObject string, DynamicObject other) {
            // A new String is made and neither operand changes. The result takes the compatible
            // encoding of the two.
            return newString(this, concatRopes(this, rope(string), rope(other)));
        }

    }

    @CoreMethod(names = "*", required = 1, lowerFixnumParameters = 0)
    public abstract static class MulNode extends CoreMethodArrayArgumentsNode {

        @Child private CallDispatchHeadNode toIntNode = CallDispatchHeadNode.createMethodCallOnSelf();

        public MulNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @TruffleBoundary
        @Specialization
        public DynamicObject multiply(DynamicObject string, int times) {
            // A negative count raises ArgumentError. Zero gives an empty string in the receiver's
            // encoding.
            if (times < 0) {
                throw new RaiseException(coreExceptions().argumentError("negative argument", this));
            }
            final Rope rope = rope(string);
            // The copies are laid end to end: "ab" * 3 fills 6 bytes as "ababab". The encoding and
            // code range are kept, since repeating bytes does not change whether they are 7-bit or
            // valid.
            final byte[] bytes = new byte[rope.byteLength() * times];
            for (int n = 0; n < times; n++) {
                System.arraycopy(rope.getBytes(), 0, bytes, n * rope.byteLength(), rope.byteLength());
            }
            return newString(this, RopeOperations.create(bytes, rope.getEncoding(), rope.getCodeRange()));
        }

        @Specialization(guards = "isRubyBignum(times)")
        public DynamicObject multiply(DynamicObject string, DynamicObject times) {
            // Any Bignum count is refused with RangeError before any bytes are built.
            throw new RaiseException(coreExceptions().rangeError("bignum too big to convert into `long'", this));
        }

        @Specialization(guards = { "!isRubyBignum(times)", "!isInteger(times)" })
        public DynamicObject multiply(VirtualFrame frame, DynamicObject string, Object times) {
            // Other objects go through to_int and then on to the int specialization, with its
            // negative check.
            return multiply(string, toInt(this, frame, toIntNode, times));
        }

    }

    @CoreMethod(names = "<=>", required = 1)
    public abstract static class CompareNode extends CoreMethodArrayArgumentsNode {

        @Child private CallDispatchHeadNode callNode = CallDispatchHeadNode.createMethodCallOnSelf();

        public CompareNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization(guards = "isRubyString(b)")
        public int compare(DynamicObject a, DynamicObject b) {
            // Only the bytes decide the order; encodings play no part in it.
            return compareRopes(rope(a), rope(b));
        }

        /** Compares other objects that act like strings by asking them: {@code -(other <=> self)}. */
        @Specialization(guards = "!isRubyString(b)")
        public Object compare(VirtualFrame frame, DynamicObject a, Object b) {
            // An object that is not a String is compared only if it answers both to_str and <=>.
            // It is only asked, never converted.
            if (callNode.call(frame, b, "respond_to?", null, getSymbol("to_str"), true) == Boolean.TRUE
                    && callNode.call(frame, b, "respond_to?", null, getSymbol("<=>"), true) == Boolean.TRUE) {
                // The operands are swapped for this call, so an Integer result is negated back: if
                // other <=> self is 1, then self <=> other is -1. Any other result is returned
                // unchanged.
                final Object result = callNode.call(frame, b, "<=>", null, a);
                if (result instanceof Integer) {
                    return -(int) result;
                }
                return result;
            }
            // Without both methods the objects are not comparable, and <=> gives nil.
            return nil();
        }

        static int compareRopes(Rope a, Rope b) {
            final byte[] x = a.getBytes();
            final byte[] y = b.getBytes();
            final int length = Math.min(x.length, y.length);
            for (int n = 0; n < length; n++) {
                // Bytes are compared unsigned, so 0xff sorts after 'a'. The first differing byte
                // decides the result.
                final int difference = (x[n] & 0xff) - (y[n] & 0xff);
                if (difference != 0) {
                    return difference < 0 ? -1 : 1;
                }
            }
            // When one string is a prefix of the other, the shorter sorts first: "a" <=> "ab" is
            // -1.
            return Integer.compare(x.length, y.length) < 0 ? -1 : (x.length == y.length ? 0 : 1);
        }

    }

    @CoreMethod(names = { "==", "===", "eql?" }, required = 1)
    public abstract static class EqualNode extends CoreMethodArrayArgumentsNode {

        @Child private CallDispatchHeadNode callNode = CallDispatchHeadNode.createMethodCallOnSelf();

        public EqualNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization(guards = "isRubyString(b)")
        public boolean equal(DynamicObject a, DynamicObject b) {
            // The bytes must match and the encodings must be the same or compatible.
            return equalRopes(rope(a), rope(b));
        }

        @Specialization(guards = "!isRubyString(b)")
        public boolean equal(VirtualFrame frame, DynamicObject a, Object b) {
            // A non-String equals a String only if it responds to to_str and its own == says so.
            // The result must be exactly true.
            if (callNode.call(frame, b, "respond_to?", null, getSymbol("to_str"), true) == Boolean.TRUE) {
                return callNode.call(frame, b, "==", null, a) == Boolean.TRUE;
            }
            return false;
        }

        static boolean equalRopes(Rope a, Rope b) {
            if (!Arrays.equals(a.getBytes(), b.getBytes())) {
                return false;
            }
            // Equal bytes alone are not enough: the same bytes under two incompatible encodings
            // are unequal.
            return a.getEncoding() == b.getEncoding() || EncodingManager.compatibleEncoding(a, b) != null;
        }

    }

    @CoreMethod(names = { "<<", "concat" }, required = 1, raiseIfFrozenSelf = true)
    @NodeChildren({
        @NodeChild(type = RubyNode.class, value = "string"),
        @NodeChild(type = RubyNode.class, value = "other")
    })
    public abstract static class ConcatNode extends CoreMethodNode {

        @Child private CallDispatchHeadNode toStrNode = CallDispatchHeadNode.createMethodCallOnSelf();

        public ConcatNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject concat(DynamicObject string, int codePoint) {
            // An Integer argument appends the character with that code point, not its decimal
            // digits.
            return concat(string, (long) codePoint);
        }

        @TruffleBoundary
        @Specialization
        public DynamicObject concat(DynamicObject string, long codePoint) {
            checkFrozen(this, string);
            final Rope rope = rope(string);
            final Encoding encoding = rope.getEncoding();
            // Some code points have no character in the encoding and raise RangeError: those above
            // 0x10ffff, those above 0xff in a single-byte encoding, and those above 0x7f in
            // US-ASCII. So "a" << 300 fails in ASCII-8BIT.
            if (codePoint < 0 || codePoint > 0x10ffff || (codePoint > 0xff && encoding.isSingleByte())
                    || (codePoint > 0x7f && encoding == Encoding.US_ASCII)) {
                throw new RaiseException(coreExceptions().rangeError(codePoint + " out of char range", this));
            }
            final byte[] bytes;
            // In a single-byte encoding the code point is the byte itself. Otherwise Java builds
            // the character and encodes it with the encoding's charset: 233 in UTF-8 becomes the
            // two bytes C3 A9.
            if (encoding.isSingleByte()) {
                bytes = new byte[]{ (byte) codePoint };
            } else {
                bytes = new String(Character.toChars((int) codePoint)).getBytes(encoding.getCharset());
            }
            return append(string, rope(bytes, encoding));
        }

        @Specialization(guards = "isRubyBignum(value)")
        public DynamicObject concatBignum(DynamicObject string, DynamicObject value) {
            // A Bignum is always outside the code point range, so it is refused at once.
            throw new RaiseException(coreExceptions().rangeError("bignum out of char range", this));
        }

        @Specialization(guards = { "isRubyString(other)", "is7Bit(other)" })
        public DynamicObject concatStringSingleByte(DynamicObject string, DynamicObject other) {
            // Both String specializations append the same way; they differ only in the 7-bit
            // guard.
            return append(string, rope(other));
        }

        @Specialization(guards = { "isRubyString(other)", "!is7Bit(other)" })
        public DynamicObject concatString(DynamicObject string, DynamicObject other) {
            return append(string, rope(other));
        }

        @Specialization(guards = { "!isInteger(other)", "!isLong(other)", "!isRubyBignum(other)", "!isRubyString(other)" })
        public DynamicObject concat(VirtualFrame frame, DynamicObject string, Object other) {
            // Any other object must convert through to_str, or it raises TypeError.
            return append(string, rope(toStr(this, frame, toStrNode, other)));
        }

        private DynamicObject append(DynamicObject string, Rope other) {
            // Every path reaches this check before the rope is replaced.
            checkFrozen(this, string);
            // The joined rope takes the compatible encoding, so << can change the receiver's
            // encoding: a US-ASCII "a" with a UTF-8 "é" appended becomes UTF-8. Incompatible ropes
            // raise and leave the receiver untouched.
            setRope(string, concatRopes(this, rope(string), other));
            return string;
        }

    }

    @CoreMethod(names = { "[]", "slice" }, required = 1, optional = 1, lowerFixnumParameters = { 0, 1 })
    public abstract static class GetIndexNode extends CoreMethodArrayArgumentsNode {

        @Child private CallDispatchHeadNode callNode = CallDispatchHeadNode.createMethodCallOnSelf();

        public GetIndexNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        protected boolean isRubiniusUndefined(Object object) {
            // Matches only the NotProvided singleton, by identity, so an explicitly passed marker
            // counts as no length.
            return object == NotProvided.INSTANCE;
        }

        @Specialization(guards = "wasNotProvided(length) || isRubiniusUndefined(length)")
        public Object getIndex(VirtualFrame frame, DynamicObject string, int index, Object length) {
            // Takes one character from the index. An out-of-range index gives nil from substring.
            final Object result = substring(this, string, index, 1);
            // substring gives "" when the index equals the length, but str[i] must be nil there:
            // "abc"[3] is nil, while "abc"[3, 1] is "".
            if (result != nil() && Layouts.STRING.getRope((DynamicObject) result).isEmpty()) {
                return nil();
            }
            return result;
        }

        @Specialization(guards = { "!isRubyRange(index)", "!isRubyRegexp(index)", "!isRubyString(index)", "wasNotProvided(length) || isRubiniusUndefined(length)" })
        public Object getIndex(VirtualFrame frame, DynamicObject string, Object index, Object length) {
            // Other index objects are converted with to_int and retried as an int index.
            return getIndex(frame, string, toInt(this, frame, callNode, index), length);
        }

        @Specialization(guards = { "isIntegerFixnumRange(range)", "wasNotProvided(length) || isRubiniusUndefined(length)" })
        public Object sliceIntegerRange(VirtualFrame frame, DynamicObject string, DynamicObject range, Object length) {
            // The three range specializations differ only in their guards. All of them read the
            // bounds through method calls on the range.
            return sliceRange(frame, string, range);
        }

        @Specialization(guards = { "isLongFixnumRange(range)", "wasNotProvided(length) || isRubiniusUndefined(length)" })
        public Object sliceLongRange(VirtualFrame frame, DynamicObject string, DynamicObject range, Object length) {
            return sliceRange(frame, string, range);
        }

        @Specialization(guards = { "isObjectRange(range)", "wasNotProvided(length) || isRubiniusUndefined(length)" })
        public Object sliceObjectRange(VirtualFrame frame, DynamicObject string, DynamicObject range, Object length) {
            return sliceRange(frame, string, range);
        }

        /** {@code str[a..b]}: the range's ends are read through Range#begin, #end and #exclude_end?. */
        private Object sliceRange(VirtualFrame frame, DynamicObject string, DynamicObject range) {
            final int characters = rope(string).characterLength();
            // The bounds go through to_int, so ends that convert to Integer are accepted.
            int begin = toInt(this, frame, callNode, callNode.call(frame, range, "begin", null));
            int end = toInt(this, frame, callNode, callNode.call(frame, range, "end", null));
            final boolean excludeEnd = callNode.call(frame, range, "exclude_end?", null) == Boolean.TRUE;
            if (begin < 0) {
                begin += characters;
            }
            // Only the start can make the result nil. An end that is too large or too small just
            // shortens the slice.
            if (begin < 0 || begin > characters) {
                return nil();
            }
            if (end < 0) {
                end += characters;
            }
            // An inclusive range covers its end character, so end is moved one past it:
            // "hello"[1..3] has begin 1 and end 4 and gives "ell". "hello"[-3..-1] has begin 2 and
            // end 5 and gives "llo".
            if (!excludeEnd) {
                end++;
            }
            // An end before the start gives length 0, so the result is an empty string rather than
            // nil: "hello"[3..1] is "".
            return substring(this, string, begin, Math.max(0, end - begin));
        }

        @Specialization
        public Object slice(VirtualFrame frame, DynamicObject string, int start, int length) {
            // str[start, length] calls substring directly, so a negative length gives nil.
            return substring(this, string, start, length);
        }

        @Specialization(guards = "wasProvided(length)")
        public Object slice(VirtualFrame frame, DynamicObject string, int start, Object length) {
            // A length that is not an int goes through to_int first.
            return slice(frame, string, start, toInt(this, frame, callNode, length));
        }

        @Specialization(guards = { "!isRubyRange(start)", "!isRubyRegexp(start)", "!isRubyString(start)", "wasProvided(length)" })
        public Object slice(VirtualFrame frame, DynamicObject string, Object start, Object length) {
            // Both start and length are converted, start first.
            return slice(frame, string, toInt(this, frame, callNode, start), toInt(this, frame, callNode, length));
        }

        /** {@code str[regexp]}: the text of the match, through Regexp#match. */
        @Specialization(guards = { "isRubyRegexp(regexp)", "wasNotProvided(capture) || isRubiniusUndefined(capture)" })
        public Object sliceRegexp(VirtualFrame frame, DynamicObject string, DynamicObject regexp, Object capture) {
            // Capture 0 asks MatchData for the whole match.
            return sliceCapture(frame, string, regexp, 0);
        }

        @Specialization(guards = { "isRubyRegexp(regexp)", "wasProvided(capture)" })
        public Object sliceCapture(VirtualFrame frame, DynamicObject string, DynamicObject regexp, Object capture) {
            // Regexp#match does the search. A nil from it means no match, and so nil here.
            final Object match = callNode.call(frame, regexp, "match", null, string);
            if (match == nil()) {
                return nil();
            }
            // The capture, whether an index or a name, goes to MatchData#[] unchanged.
            return callNode.call(frame, match, "[]", null, capture);
        }

        @Specialization(guards = { "wasNotProvided(length) || isRubiniusUndefined(length)", "isRubyString(matchStr)" })
        public Object sliceString(VirtualFrame frame, DynamicObject string, DynamicObject matchStr, Object length) {
            // The search is by bytes from the start. On success the result is a new String over
            // the argument's rope, not the argument itself.
            if (indexOf(rope(string).getBytes(), rope(matchStr).getBytes(), 0) >= 0) {
                return newString(this, rope(matchStr));
            }
            return nil();
        }

    }

    /** The first byte index of {@code pattern} in {@code bytes} at or after {@code start}, or -1. */
    static int indexOf(byte[] bytes, byte[] pattern, int start) {
        // A plain scan that tries every start position: indexOf("hello", "ll", 0) is 2. An empty
        // pattern matches at start whenever start is at most the length.
        outer:
        for (int n = start; n <= bytes.length - pattern.length; n++) {
            for (int m = 0; m < pattern.length; m++) {
                if (bytes[n + m] != pattern[m]) {
                    continue outer;
                }
            }
            return n;
        }
        return -1;
    }

    @CoreMethod(names = "ascii_only?")
    public abstract static class ASCIIOnlyNode extends CoreMethodArrayArgumentsNode {

        public ASCIIOnlyNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public boolean asciiOnly(DynamicObject string) {
            final Rope rope = rope(string);
            // A 7-bit code range alone is not enough; the encoding must also be ASCII-compatible
            // for the bytes to be ASCII characters.
            return rope.getEncoding().isAsciiCompatible() && rope.getCodeRange() == CodeRange.CR_7BIT;
        }

    }

    @CoreMethod(names = "b")
    public abstract static class BNode extends CoreMethodArrayArgumentsNode {

        public BNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject b(DynamicObject string) {
            // The same bytes go into a new String labelled ASCII-8BIT. The receiver keeps its
            // encoding.
            return newString(this, RopeOperations.withEncoding(rope(string), Encoding.ASCII_8BIT));
        }

    }

    @CoreMethod(names = "bytes")
    public abstract static class BytesNode extends CoreMethodArrayArgumentsNode {

        public BytesNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject bytes(VirtualFrame frame, DynamicObject string) {
            final byte[] bytes = rope(string).getBytes();
            final Object[] store = new Object[bytes.length];
            for (int n = 0; n < bytes.length; n++) {
                // Bytes are masked to 0..255, so a byte of 0xff gives 255, not -1.
                store[n] = bytes[n] & 0xff;
            }
            return createArray(store, store.length);
        }

    }

    @CoreMethod(names = "bytesize")
    public abstract static class ByteSizeNode extends CoreMethodArrayArgumentsNode {

        public ByteSizeNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public int byteSize(DynamicObject string) {
            // Counts bytes, not characters: "é" in UTF-8 has bytesize 2.
            return rope(string).byteLength();
        }

    }

    @CoreMethod(names = "casecmp", required = 1)
    @NodeChildren({
        @NodeChild(type = RubyNode.class, value = "string"),
        @NodeChild(type = RubyNode.class, value = "other")
    })
    public abstract static class CaseCmpNode extends CoreMethodNode {

        public CaseCmpNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @CreateCast("other")
        public RubyNode coerceOtherToString(RubyNode other) {
            // The argument is converted with to_str before the guards run.
            return ToStrNodeGen.create(other);
        }

        @Specialization(guards = { "isRubyString(other)", "bothSingleByteOptimizable(string, other)" })
        public Object caseCmpSingleByte(DynamicObject string, DynamicObject other) {
            return caseCmp(string, other);
        }

        @Specialization(guards = { "isRubyString(other)", "!bothSingleByteOptimizable(string, other)" })
        public Object caseCmp(DynamicObject string, DynamicObject other) {
            final Rope a = rope(string);
            final Rope b = rope(other);
            // Incompatible encodings give nil instead of raising.
            if (EncodingManager.compatibleEncoding(a, b) == null) {
                return nil();
            }
            // Both sides are lowered in ASCII and then compared by unsigned bytes, so
            // "ABC".casecmp("abd") is -1. Non-ASCII letters keep their case.
            return CompareNode.compareRopes(RopeOperations.create(changeCase(a, 'd'), a.getEncoding(), CodeRange.CR_UNKNOWN),
                    RopeOperations.create(changeCase(b, 'd'), b.getEncoding(), CodeRange.CR_UNKNOWN));
        }

        protected static boolean bothSingleByteOptimizable(DynamicObject string, DynamicObject other) {
            return org.jruby.truffle.core.string.StringGuards.isSingleByteOptimizable(string)
                    && org.jruby.truffle.core.string.StringGuards.isSingleByteOptimizable(other);
        }

    }

    @CoreMethod(names = "chop!", raiseIfFrozenSelf = true)
    public abstract static class ChopBangNode extends CoreMethodArrayArgumentsNode {

        public ChopBangNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object chopBang(VirtualFrame frame, DynamicObject string) {
            // The check comes before the empty test, so even an empty frozen string raises.
            checkFrozen(this, string);
            final Rope rope = rope(string);
            // With nothing to remove, the result is nil and the empty string is left as it is.
            if (rope.isEmpty()) {
                return nil();
            }
            final int[] offsets = characterOffsets(rope);
            // The second-to-last offset is where the last character starts. Cutting there drops
            // one whole character, however many bytes it has.
            int end = offsets[offsets.length - 2];
            final byte[] bytes = rope.getBytes();
            // A trailing "\r\n" is dropped as a pair. For "ab\r\n" the last character starts at 3;
            // byte 3 is '\n' and byte 2 is '\r', so the cut moves to 2 and leaves "ab".
            if (end > 0 && bytes[end] == '\n' && bytes[end - 1] == '\r') {
                end--;
            }
            setRope(string, RopeOperations.substring(rope, 0, end));
            return string;
        }

    }

    @CoreMethod(names = "count", rest = true)
    public abstract static class CountNode extends CoreMethodArrayArgumentsNode {

        @Child private CallDispatchHeadNode toStrNode = CallDispatchHeadNode.createMethodCallOnSelf();

        public CountNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public int count(VirtualFrame frame, DynamicObject string, Object[] args) {
            // The set arguments are converted, with their to_str calls, before the receiver is
            // scanned.
            final CharacterSet[] sets = characterSets(this, frame, toStrNode, args);
            return countIn(StringOperations.getString(string), sets);
        }

        @TruffleBoundary
        private static int countIn(String string, CharacterSet[] sets) {
            // Counts code points, not bytes: "hello".count("lo") is 3.
            return (int) string.codePoints().filter(c -> CharacterSet.allContain(sets, c)).count();
        }

    }

    @CoreMethod(names = "crypt", required = 1)
    @NodeChildren({
        @NodeChild(type = RubyNode.class, value = "string"),
        @NodeChild(type = RubyNode.class, value = "salt")
    })
    public abstract static class CryptNode extends CoreMethodNode {

        public CryptNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @CreateCast("salt")
        public RubyNode coerceSaltToString(RubyNode other) {
            // The salt is converted with to_str before the guard.
            return ToStrNodeGen.create(other);
        }

        @TruffleBoundary
        @Specialization(guards = "isRubyString(salt)")
        public Object crypt(DynamicObject string, DynamicObject salt) {
            final byte[] saltBytes = rope(salt).getBytes();
            // A salt needs at least 2 bytes. A shorter one raises ArgumentError before any
            // hashing.
            if (saltBytes.length < 2) {
                throw new RaiseException(coreExceptions().argumentError("salt too short (need >=2 bytes)", this));
            }
            // Apache Commons Codec's Crypt.crypt does the hashing. The salt bytes are decoded as
            // ISO-8859-1, so each byte becomes exactly one char.
            final String hashed = org.apache.commons.codec.digest.Crypt.crypt(rope(string).getBytes(),
                    new String(saltBytes, StandardCharsets.ISO_8859_1));
            // The hash text is ASCII, so the result is a 7-bit ASCII-8BIT String.
            return newString(this, RopeOperations.create(hashed.getBytes(StandardCharsets.US_ASCII), Encoding.ASCII_8BIT, CodeRange.CR_7BIT));
        }

    }

    @CoreMethod(names = "data")
    public abstract static class DataNode extends CoreMethodArrayArgumentsNode {

        public DataNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /** The string's bytes as a Rubinius::ByteArray. */
        @Specialization
        public DynamicObject data(DynamicObject string) {
            final Rope rope = rope(string);
            // The ByteList carries the rope's bytes together with its encoding.
            return Layouts.BYTE_ARRAY.createByteArray(coreLibrary().getByteArrayFactory(), new ByteList(rope.getBytes(), rope.getEncoding()));
        }

    }

    @CoreMethod(names = "delete!", rest = true, raiseIfFrozenSelf = true)
    public abstract static class DeleteBangNode extends CoreMethodArrayArgumentsNode {

        @Child private CallDispatchHeadNode toStrNode = CallDispatchHeadNode.createMethodCallOnSelf();

        public DeleteBangNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object deleteBang(VirtualFrame frame, DynamicObject string, Object[] args) {
            // The frozen check comes before the sets are built, so a frozen string raises before
            // any to_str call.
            checkFrozen(this, string);
            final CharacterSet[] sets = characterSets(this, frame, toStrNode, args);
            // Characters in every set are removed: "hello".delete!("l") leaves "heo".
            return replaceCodePoints(string, filter(StringOperations.getString(string), sets));
        }

        @TruffleBoundary
        private static String filter(String string, CharacterSet[] sets) {
            final StringBuilder builder = new StringBuilder();
            // Only code points outside the intersection of the sets are kept.
            string.codePoints().filter(c -> !CharacterSet.allContain(sets, c)).forEach(builder::appendCodePoint);
            return builder.toString();
        }

        private Object replaceCodePoints(DynamicObject string, String result) {
            final Rope rope = rope(string);
            // If nothing was removed, the result is nil and the rope stays as it was.
            if (result.equals(StringOperations.getString(string))) {
                return nil();
            }
            // The new rope is built from the Java String in the old encoding.
            setRope(string, RopeOperations.create(result, rope.getEncoding()));
            return string;
        }

    }

    @CoreMethod(names = "downcase!", raiseIfFrozenSelf = true)
    public abstract static class DowncaseBangNode extends CoreMethodArrayArgumentsNode {

        public DowncaseBangNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization(guards = "isSingleByteOptimizable(string)")
        public DynamicObject downcaseSingleByte(DynamicObject string) {
            // Both guards lead to the same ASCII lowering: "HeLLo" becomes "hello".
            return caseBang(this, string, 'd');
        }

        @Specialization(guards = "!isSingleByteOptimizable(string)")
        public DynamicObject downcase(DynamicObject string) {
            return caseBang(this, string, 'd');
        }

    }

    @CoreMethod(names = "each_byte", needsBlock = true, returnsEnumeratorIfNoBlock = true)
    public abstract static class EachByteNode extends CoreMethodArrayArgumentsNode {

        @Child private YieldNode yieldNode = new YieldNode();

        public EachByteNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject eachByte(VirtualFrame frame, DynamicObject string, DynamicObject block) {
            // The bytes are read once before the loop, so a block that replaces the receiver's
            // rope does not change what is yielded.
            final byte[] bytes = rope(string).getBytes();
            for (int n = 0; n < bytes.length; n++) {
                // Each byte is yielded as an unsigned Integer.
                yieldNode.dispatch(frame, block, bytes[n] & 0xff);
            }
            return string;
        }

    }

    @CoreMethod(names = "each_char", needsBlock = true, returnsEnumeratorIfNoBlock = true)
    public abstract static class EachCharNode extends CoreMethodArrayArgumentsNode {

        @Child private YieldNode yieldNode = new YieldNode();

        public EachCharNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization(guards = "isValidOr7BitEncoding(string)")
        public DynamicObject eachChar(VirtualFrame frame, DynamicObject string, DynamicObject block) {
            final Rope rope = rope(string);
            // Each character is yielded as a new String over its byte span from the offsets: "aé"
            // yields "a", then "é".
            final int[] offsets = characterOffsets(rope);
            for (int n = 0; n + 1 < offsets.length; n++) {
                yieldNode.dispatch(frame, block, newString(this, RopeOperations.substring(rope, offsets[n], offsets[n + 1] - offsets[n])));
            }
            return string;
        }

        @Specialization(guards = "!isValidOr7BitEncoding(string)")
        public DynamicObject eachCharMultiByteEncoding(VirtualFrame frame, DynamicObject string, DynamicObject block) {
            // The other encodings run the same offset walk.
            return eachChar(frame, string, block);
        }

    }

    @CoreMethod(names = "empty?")
    public abstract static class EmptyNode extends CoreMethodArrayArgumentsNode {

        public EmptyNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public boolean empty(DynamicObject string) {
            // Empty means zero bytes.
            return rope(string).isEmpty();
        }

    }

    @CoreMethod(names = "encoding")
    public abstract static class EncodingNode extends CoreMethodArrayArgumentsNode {

        public EncodingNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject encoding(DynamicObject string) {
            // The rope's Java encoding is mapped to its Ruby Encoding object.
            return getContext().getEncodingManager().getRubyEncoding(rope(string).getEncoding());
        }

    }

    @CoreMethod(names = "force_encoding", required = 1, raiseIfFrozenSelf = true)
    public abstract static class ForceEncodingNode extends CoreMethodArrayArgumentsNode {

        @Child private CallDispatchHeadNode toStrNode = CallDispatchHeadNode.createMethodCallOnSelf();

        public ForceEncodingNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization(guards = "isRubyString(encodingName)")
        public DynamicObject forceEncodingString(DynamicObject string, DynamicObject encodingName,
                                                 @Cached("createBinaryProfile()") ConditionProfile differentEncodingProfile) {
            // The encoding manager looks up the name and raises for an unknown one.
            final Encoding encoding = getContext().getEncodingManager().findEncodingOrRaise(StringOperations.getString(encodingName), this);
            return force(string, encoding, differentEncodingProfile);
        }

        @Specialization(guards = "isRubyEncoding(rubyEncoding)")
        public DynamicObject forceEncodingEncoding(DynamicObject string, DynamicObject rubyEncoding,
                                                   @Cached("createBinaryProfile()") ConditionProfile differentEncodingProfile) {
            return force(string, Layouts.ENCODING.getEncoding(rubyEncoding), differentEncodingProfile);
        }

        @Specialization(guards = { "!isRubyString(encoding)", "!isRubyEncoding(encoding)" })
        public DynamicObject forceEncoding(VirtualFrame frame, DynamicObject string, Object encoding,
                                           @Cached("createBinaryProfile()") ConditionProfile differentEncodingProfile) {
            // Other objects must convert with to_str, and the result is then used as a name.
            return forceEncodingString(string, toStr(this, frame, toStrNode, encoding), differentEncodingProfile);
        }

        private DynamicObject force(DynamicObject string, Encoding encoding, ConditionProfile differentEncodingProfile) {
            // A frozen string raises even when the encoding would not change.
            checkFrozen(this, string);
            final Rope rope = rope(string);
            // Only the label changes; the bytes stay the same. If the string already has the asked
            // encoding, its rope is left in place.
            if (differentEncodingProfile.profile(rope.getEncoding() != encoding)) {
                setRope(string, RopeOperations.withEncoding(rope, encoding));
            }
            return string;
        }

    }

    @CoreMethod(names = "getbyte", required = 1, lowerFixnumParameters = 0)
    public abstract static class GetByteNode extends CoreMethodArrayArgumentsNode {

        public GetByteNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object getByte(DynamicObject string, int index,
                              @Cached("createBinaryProfile()") ConditionProfile negativeIndexProfile,
                              @Cached("createBinaryProfile()") ConditionProfile indexOutOfBoundsProfile) {
            final Rope rope = rope(string);
            // A negative index counts from the end: for "abc", -1 becomes 2.
            if (negativeIndexProfile.profile(index < 0)) {
                index += rope.byteLength();
            }
            // An index still out of range gives nil, not an error: "abc".getbyte(3) and
            // "abc".getbyte(-4) are both nil.
            if (indexOutOfBoundsProfile.profile(index < 0 || index >= rope.byteLength())) {
                return nil();
            }
            // The byte is masked, so bytes above 127 come back as 128..255.
            return rope.get(index) & 0xff;
        }

    }

    @CoreMethod(names = "hash")
    public abstract static class HashNode extends CoreMethodArrayArgumentsNode {

        public HashNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public int hash(DynamicObject string) {
            // Only the bytes are hashed. Strings that == finds equal have equal bytes, so they
            // always share a hash.
            return Arrays.hashCode(rope(string).getBytes());
        }

    }

    @CoreMethod(names = "initialize", optional = 1)
    public abstract static class InitializeNode extends CoreMethodArrayArgumentsNode {

        @Child private CallDispatchHeadNode toStrNode = CallDispatchHeadNode.createMethodCallOnSelf();

        public InitializeNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject initialize(DynamicObject self, NotProvided from) {
            // String.new with no argument keeps the empty rope from allocate.
            return self;
        }

        @Specialization(guards = "isRubyString(from)")
        public DynamicObject initialize(DynamicObject self, DynamicObject from) {
            checkFrozen(this, self);
            // The receiver now shares the argument's rope. Since the nodes here replace ropes and
            // never write into them, a later change to either string sets a new rope and leaves
            // the other alone.
            setRope(self, rope(from));
            return self;
        }

        @Specialization(guards = { "!isRubyString(from)", "wasProvided(from)" })
        public DynamicObject initialize(VirtualFrame frame, DynamicObject self, Object from) {
            // Other objects are converted with to_str first.
            return initialize(self, toStr(this, frame, toStrNode, from));
        }

    }

    @CoreMethod(names = "initialize_copy", required = 1)
    public abstract static class InitializeCopyNode extends CoreMethodArrayArgumentsNode {

        public InitializeCopyNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization(guards = "isRubyString(from)")
        public Object initializeCopy(DynamicObject self, DynamicObject from) {
            // Copying a string onto itself returns at once, before the frozen check, so even a
            // frozen string can be its own source.
            if (self == from) {
                return self;
            }
            checkFrozen(this, self);
            setRope(self, rope(from));
            return self;
        }

    }

    @CoreMethod(names = "lstrip!", raiseIfFrozenSelf = true)
    public abstract static class LstripBangNode extends CoreMethodArrayArgumentsNode {

        public LstripBangNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization(guards = "isSingleByteOptimizable(string)")
        public Object lstripBangSingleByte(DynamicObject string) {
            return lstripBang(string);
        }

        @Specialization(guards = "!isSingleByteOptimizable(string)")
        public Object lstripBang(DynamicObject string) {
            checkFrozen(this, string);
            final Rope rope = rope(string);
            int start = 0;
            // Leading whitespace is skipped byte by byte, so multi-byte whitespace characters are
            // not stripped.
            while (start < rope.byteLength() && isWhitespace(rope.get(start))) {
                start++;
            }
            // With no whitespace at the front, the result is nil.
            if (start == 0) {
                return nil();
            }
            setRope(string, RopeOperations.substring(rope, start, rope.byteLength() - start));
            return string;
        }

    }

    @CoreMethod(names = "modify!", raiseIfFrozenSelf = true)
    public abstract static class ModifyBangNode extends CoreMethodArrayArgumentsNode {

        public ModifyBangNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject modifyBang(DynamicObject string) {
            // Only the frozen check runs: a frozen string raises RuntimeError, and any other
            // receiver is returned as it is.
            checkFrozen(this, string);
            return string;
        }

    }

    @CoreMethod(names = "insert", required = 2, lowerFixnumParameters = 0, raiseIfFrozenSelf = true)
    @NodeChildren({
        @NodeChild(type = RubyNode.class, value = "string"),
        @NodeChild(type = RubyNode.class, value = "index"),
        @NodeChild(type = RubyNode.class, value = "otherString")
    })
    public abstract static class InsertNode extends CoreMethodNode {

        public InsertNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @CreateCast("index")
        public RubyNode coerceIndexToInt(RubyNode index) {
            // Before the specialization runs, the index is converted with to_int and the text with
            // to_str.
            return ToIntNodeGen.create(index);
        }

        @CreateCast("otherString")
        public RubyNode coerceOtherToString(RubyNode other) {
            return ToStrNodeGen.create(other);
        }

        @Specialization(guards = "isRubyString(otherString)")
        public Object insert(VirtualFrame frame, DynamicObject string, int index, DynamicObject otherString) {
            checkFrozen(this, string);
            final Rope rope = rope(string);
            final int characters = rope.characterLength();
            // A negative index counts from the end plus one, so -1 inserts after the last
            // character: "abc".insert(-1, "X") is "abcX", while "abc".insert(1, "X") is "aXbc".
            int position = index < 0 ? index + characters + 1 : index;
            // Positions run from 0 to the character count. Anything else raises IndexError, which
            // names the index as given.
            if (position < 0 || position > characters) {
                throw new RaiseException(coreExceptions().indexError("index " + index + " out of string", this));
            }
            final int[] offsets = characterOffsets(rope);
            final int byteIndex = offsets[position];
            final Rope left = RopeOperations.substring(rope, 0, byteIndex);
            final Rope right = RopeOperations.substring(rope, byteIndex, rope.byteLength() - byteIndex);
            // The left part, the new text and the right part are joined with two encoding checks,
            // so incompatible text raises before the rope is set.
            setRope(string, concatRopes(this, concatRopes(this, left, rope(otherString)), right));
            return string;
        }

    }

    @CoreMethod(names = "num_bytes=", required = 1, lowerFixnumParameters = 0)
    public abstract static class SetNumBytesNode extends CoreMethodArrayArgumentsNode {

        public SetNumBytesNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject setNumBytes(DynamicObject string, int count) {
            final Rope rope = rope(string);
            // The count must lie in 0..bytesize. The string keeps its first count bytes, which can
            // end inside a multi-byte character.
            if (count < 0 || count > rope.byteLength()) {
                throw new RaiseException(coreExceptions().argumentError("invalid byte count " + count, this));
            }
            setRope(string, RopeOperations.substring(rope, 0, count));
            return string;
        }

    }

    @CoreMethod(names = "ord")
    public abstract static class OrdNode extends CoreMethodArrayArgumentsNode {

        public OrdNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @TruffleBoundary
        @Specialization
        public int ord(DynamicObject string) {
            final Rope rope = rope(string);
            // An empty string has no first character, so it raises ArgumentError.
            if (rope.isEmpty()) {
                throw new RaiseException(coreExceptions().argumentError("empty string", this));
            }
            // In single-byte encodings and 7-bit strings, the first byte is the code point.
            if (rope.getEncoding().isSingleByte() || rope.getCodeRange() == CodeRange.CR_7BIT) {
                return rope.get(0) & 0xff;
            }
            final int length = RopeOperations.characterLength(rope, 0);
            // A broken UTF-8 string raises only if its first character is itself invalid; a valid
            // first character is still decoded.
            if (rope.getCodeRange() == CodeRange.CR_BROKEN && rope.getEncoding() == Encoding.UTF8
                    && RopeOperations.utf8CharLength(rope.getBytes(), 0) < 0) {
                throw new RaiseException(coreExceptions().argumentError("invalid byte sequence in " + rope.getEncoding(), this));
            }
            // The first character's bytes are decoded with the encoding's Java charset, and its
            // code point is taken: "é" in UTF-8 gives 233.
            return new String(rope.getBytes(), 0, length, rope.getEncoding().getCharset()).codePointAt(0);
        }

    }

    @CoreMethod(names = "replace", required = 1, raiseIfFrozenSelf = true)
    @NodeChildren({
        @NodeChild(type = RubyNode.class, value = "string"),
        @NodeChild(type = RubyNode.class, value = "other")
    })
    public abstract static class ReplaceNode extends CoreMethodNode {

        public ReplaceNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @CreateCast("other")
        public RubyNode coerceOtherToString(RubyNode other) {
            return ToStrNodeGen.create(other);
        }

        @Specialization(guards = "isRubyString(other)")
        public DynamicObject replace(DynamicObject string, DynamicObject other) {
            checkFrozen(this, string);
            // Replacing a string with itself changes nothing, but the frozen check has still been
            // made.
            if (string != other) {
                setRope(string, rope(other));
            }
            return string;
        }

    }

    @CoreMethod(names = "rstrip!", raiseIfFrozenSelf = true)
    public abstract static class RstripBangNode extends CoreMethodArrayArgumentsNode {

        public RstripBangNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization(guards = "isSingleByteOptimizable(string)")
        public Object rstripBangSingleByte(DynamicObject string) {
            return rstripBang(string);
        }

        @Specialization(guards = "!isSingleByteOptimizable(string)")
        public Object rstripBang(DynamicObject string) {
            checkFrozen(this, string);
            final Rope rope = rope(string);
            int end = rope.byteLength();
            // Trailing whitespace and NUL bytes are both stripped: "ab \0" becomes "ab".
            while (end > 0 && (isWhitespace(rope.get(end - 1)) || rope.get(end - 1) == 0)) {
                end--;
            }
            // If nothing was stripped, the result is nil.
            if (end == rope.byteLength()) {
                return nil();
            }
            setRope(string, RopeOperations.substring(rope, 0, end));
            return string;
        }

    }

    @CoreMethod(names = "swapcase!", raiseIfFrozenSelf = true)
    public abstract static class SwapcaseBangNode extends CoreMethodArrayArgumentsNode {

        public SwapcaseBangNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject swapcaseSingleByte(DynamicObject string,
                                         @Cached("createBinaryProfile()") ConditionProfile singleByteOptimizableProfile) {
            // Swaps the case of ASCII letters: "Hello" becomes "hELLO". The result is nil when the
            // string has no ASCII letters.
            return caseBang(this, string, 's');
        }

    }

    @CoreMethod(names = "dump")
    public abstract static class DumpNode extends CoreMethodArrayArgumentsNode {

        public DumpNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization(guards = "isAsciiCompatible(string)")
        public DynamicObject dumpAsciiCompatible(DynamicObject string) {
            // An ASCII-compatible string keeps its encoding. The dump is marked 7-bit, since every
            // byte it writes is ASCII.
            return newString(this, RopeOperations.create(dumpBytes(rope(string)), rope(string).getEncoding(), CodeRange.CR_7BIT));
        }

        @TruffleBoundary
        @Specialization(guards = "!isAsciiCompatible(string)")
        public DynamicObject dump(DynamicObject string) {
            final Rope rope = rope(string);
            final byte[] dumped = dumpBytes(rope);
            // Other encodings get a force_encoding call naming the encoding appended, because the
            // escaped text alone carries no encoding. That result is labelled ASCII-8BIT.
            final byte[] suffix = (".force_encoding(\"" + rope.getEncoding() + "\")").getBytes(StandardCharsets.US_ASCII);
            final byte[] bytes = Arrays.copyOf(dumped, dumped.length + suffix.length);
            System.arraycopy(suffix, 0, bytes, dumped.length, suffix.length);
            return newString(this, RopeOperations.create(bytes, Encoding.ASCII_8BIT, CodeRange.CR_7BIT));
        }

        /** The string quoted, with escapes for quotes, backslashes, control and non-ASCII bytes. */
        @TruffleBoundary
        private static byte[] dumpBytes(Rope rope) {
            final StringBuilder builder = new StringBuilder("\"");
            final byte[] bytes = rope.getBytes();
            final boolean utf8 = rope.getEncoding() == Encoding.UTF8;
            int n = 0;
            while (n < bytes.length) {
                final int b = bytes[n] & 0xff;
                if (utf8 && b >= 0x80 && RopeOperations.utf8CharLength(bytes, n) > 1) {
                    final int length = RopeOperations.utf8CharLength(bytes, n);
                    final int codePoint = new String(bytes, n, length, StandardCharsets.UTF_8).codePointAt(0);
                    builder.append(String.format("\\u%s", codePoint > 0xffff ? "{" + Integer.toHexString(codePoint).toUpperCase() + "}"
                            : String.format("%04X", codePoint)));
                    n += length;
                    continue;
                }
                switch (b) {
                    case '"': builder.append("\\\""); break;
                    case '\\': builder.append("\\\\"); break;
                    case '\n': builder.append("\\n"); break;
                    case '\r': builder.append("\\r"); break;
                    case '\t': builder.append("\\t"); break;
                    case '\f': builder.append("\\f"); break;
                    case 0x0b: builder.append("\\v"); break;
                    case 0x08: builder.append("\\b"); break;
                    case 0x07: builder.append("\\a"); break;
                    case 0x1b: builder.append("\\e"); break;
                    // '#' is escaped only before '{', '$' or '@', where it would start
                    // interpolation in a double-quoted literal.
                    case '#':
                        final boolean interpolation = n + 1 < bytes.length && (bytes[n + 1] == '{' || bytes[n + 1] == '$' || bytes[n + 1] == '@');
                        builder.append(interpolation ? "\\#" : "#");
                        break;
                    default:
                        // Other control bytes, and every byte from 0x7f up, are written as \xNN:
                        // byte 0 gives \x00 and 0xff gives \xFF.
                        if (b < 0x20 || b >= 0x7f) {
                            builder.append(String.format("\\x%02X", b));
                        } else {
                            builder.append((char) b);
                        }
                }
                n++;
            }
            builder.append('"');
            // Every char appended is ASCII, so encoding with US-ASCII loses nothing.
            return builder.toString().getBytes(StandardCharsets.US_ASCII);
        }

    }

    @CoreMethod(names = "setbyte", required = 2, raiseIfFrozenSelf = true)
    @NodeChildren({
        @NodeChild(type = RubyNode.class, value = "string"),
        @NodeChild(type = RubyNode.class, value = "index"),
        @NodeChild(type = RubyNode.class, value = "value")
    })
    public abstract static class SetByteNode extends CoreMethodNode {

        public SetByteNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @CreateCast("index")
        public RubyNode coerceIndexToInt(RubyNode index) {
            // Both the index and the value are converted with to_int before the specialization
            // runs.
            return ToIntNodeGen.create(index);
        }

        @CreateCast("value")
        public RubyNode coerceValueToInt(RubyNode value) {
            return ToIntNodeGen.create(value);
        }

        @Specialization
        public int setByte(DynamicObject string, int index, int value) {
            checkFrozen(this, string);
            final Rope rope = rope(string);
            // A negative index counts from the end. An index out of range raises IndexError,
            // unlike getbyte, which gives nil.
            final int normalized = index < 0 ? index + rope.byteLength() : index;
            if (normalized < 0 || normalized >= rope.byteLength()) {
                throw new RaiseException(coreExceptions().indexError("index " + index + " out of string", this));
            }
            final byte[] bytes = rope.getBytesCopy();
            // The cast keeps the low 8 bits: 321 stores 65 ('A'), and -1 stores 0xff. The method
            // returns the argument unchanged.
            bytes[normalized] = (byte) value;
            // A copy of the bytes is changed and set as a new rope with unknown code range,
            // because the changed byte can make the string valid or broken.
            setRope(string, rope(bytes, rope.getEncoding()));
            return value;
        }

    }

    @CoreMethod(names = { "size", "length" })
    public abstract static class SizeNode extends CoreMethodArrayArgumentsNode {

        public SizeNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        // An int-returning entry point for running this node from Java code.
        public abstract int executeInteger(VirtualFrame frame, DynamicObject string);

        @Specialization(guards = "isSingleByteOptimizable(string)")
        public int sizeSingleByte(DynamicObject string) {
            // In a single-byte-optimizable string each byte is a character, so the byte length is
            // the character count without decoding.
            return rope(string).byteLength();
        }

        @Specialization(guards = "!isSingleByteOptimizable(string)")
        public int size(DynamicObject string) {
            // Counts characters, not bytes: "aé" in UTF-8 has size 2.
            return rope(string).characterLength();
        }

    }

    @CoreMethod(names = "squeeze!", rest = true, raiseIfFrozenSelf = true)
    public abstract static class SqueezeBangNode extends CoreMethodArrayArgumentsNode {

        @Child private CallDispatchHeadNode toStrNode = CallDispatchHeadNode.createMethodCallOnSelf();

        public SqueezeBangNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        public static boolean zeroArgs(Object[] args) {
            return args.length == 0;
        }

        @Specialization(guards = "zeroArgs(args)")
        public Object squeezeBangZeroArgs(DynamicObject string, Object[] args,
                                          @Cached("createBinaryProfile()") ConditionProfile singleByteOptimizableProfile) {
            // With no arguments every run of a repeated character is squeezed. A null stands for
            // "no sets".
            return squeeze(string, null);
        }

        @Specialization(guards = "!zeroArgs(args)")
        public Object squeezeBang(VirtualFrame frame, DynamicObject string, Object[] args,
                                  @Cached("createBinaryProfile()") ConditionProfile singleByteOptimizableProfile) {
            return squeeze(string, characterSets(this, frame, toStrNode, args));
        }

        @TruffleBoundary
        private Object squeeze(DynamicObject string, CharacterSet[] sets) {
            // The frozen check comes after the set arguments were converted, so their to_str calls
            // run first.
            checkFrozen(this, string);
            final String value = StringOperations.getString(string);
            final StringBuilder builder = new StringBuilder();
            int previous = -1;
            for (int c : value.codePoints().toArray()) {
                // A character equal to the one before it is dropped when every set holds it.
                // "aaabbb" with no sets gives "ab"; with the set "a" it gives "abbb".
                if (c == previous && (sets == null || CharacterSet.allContain(sets, c))) {
                    continue;
                }
                builder.appendCodePoint(c);
                previous = c;
            }
            // Both lengths count UTF-16 chars. Only whole code points are dropped, so equal
            // lengths mean nothing was removed.
            if (builder.length() == value.length()) {
                return nil();
            }
            // The rope is rebuilt from the squeezed Java String in the receiver's old encoding.
            setRope(string, RopeOperations.create(builder.toString(), rope(string).getEncoding()));
            return string;
        }

    }

    @CoreMethod(names = "succ")
    public abstract static class SuccNode extends CoreMethodArrayArgumentsNode {

        public SuccNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject succ(DynamicObject string) {
            final Rope rope = rope(string);
            // succ returns a new String; the receiver is untouched.
            return newString(this, rope(successor(rope.getBytes()), rope.getEncoding()));
        }

        /**
         * The successor of a string: the rightmost alphanumeric is incremented, carrying to the
         * left ("az" -> "ba", "zz" -> "aaa", "a9" -> "b0"); without alphanumerics the last byte is.
         */
        @TruffleBoundary
        static byte[] successor(byte[] bytes) {
            // The empty string is its own successor.
            if (bytes.length == 0) {
                return bytes;
            }
            // Working on a clone leaves the rope's bytes untouched.
            final byte[] result = bytes.clone();
            int last = -1;
            for (int n = result.length - 1; n >= 0; n--) {
                // Finds the rightmost ASCII letter or digit. When any exist, only alphanumerics
                // take part in the increment.
                if (isAlnum(result[n])) {
                    last = n;
                    break;
                }
            }
            if (last < 0) {
                // no alphanumerics: increment the last byte, carrying
                int n = result.length - 1;
                // Without alphanumerics the last byte goes up by one, and a byte that wraps to 0
                // carries to the left: "\x01\xff" becomes "\x02\x00".
                while (n >= 0) {
                    result[n]++;
                    if (result[n] != 0) {
                        return result;
                    }
                    n--;
                }
                // If every byte wrapped, a 1 byte is put in front: "\xff" becomes "\x01\x00".
                final byte[] grown = new byte[result.length + 1];
                grown[0] = 1;
                System.arraycopy(result, 0, grown, 1, result.length);
                return grown;
            }
            int n = last;
            int carryPosition = last;
            byte carry;
            while (true) {
                final byte b = result[n];
                // Letters and digits that wrap carry into the next alphanumeric to the left. carry
                // is what gets inserted if none is left: 'a' for z, 'A' for Z, '1' for 9.
                if (b == 'z') {
                    result[n] = 'a';
                    carry = 'a';
                } else if (b == 'Z') {
                    result[n] = 'A';
                    carry = 'A';
                } else if (b == '9') {
                    result[n] = '0';
                    carry = '1';
                } else {
                    // Any other alphanumeric simply goes up by one and ends the carry.
                    result[n]++;
                    return result;
                }
                carryPosition = n;
                int previous = n - 1;
                // The carry skips over non-alphanumerics: "1.9" becomes "2.0".
                while (previous >= 0 && !isAlnum(result[previous])) {
                    previous--;
                }
                if (previous < 0) {
                    break;
                }
                n = previous;
            }
            // The carry passed the leftmost alphanumeric, so a new character is inserted before
            // it: "zz" becomes "aaa", "Zz" becomes "AAa" and "-9" becomes "-10".
            final byte[] grown = new byte[result.length + 1];
            System.arraycopy(result, 0, grown, 0, carryPosition);
            grown[carryPosition] = carry;
            System.arraycopy(result, carryPosition, grown, carryPosition + 1, result.length - carryPosition);
            return grown;
        }

        private static boolean isAlnum(byte b) {
            return (b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9');
        }

    }

    @CoreMethod(names = "succ!", raiseIfFrozenSelf = true)
    public abstract static class SuccBangNode extends CoreMethodArrayArgumentsNode {

        public SuccBangNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject succBang(DynamicObject string) {
            checkFrozen(this, string);
            final Rope rope = rope(string);
            // The successor can add bytes, so its rope is made with unknown code range.
            setRope(string, rope(SuccNode.successor(rope.getBytes()), rope.getEncoding()));
            return string;
        }

    }

    @CoreMethod(names = "sum", optional = 1)
    public abstract static class SumNode extends CoreMethodArrayArgumentsNode {

        @Child private CallDispatchHeadNode toIntNode = CallDispatchHeadNode.createMethodCallOnSelf();

        public SumNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object sum(VirtualFrame frame, DynamicObject string, int bits) {
            // bits can arrive as int or long; both go through the long form.
            return sum(frame, string, (long) bits);
        }

        @Specialization
        public Object sum(VirtualFrame frame, DynamicObject string, long bits) {
            long sum = 0;
            for (byte b : rope(string).getBytes()) {
                // Each byte adds its unsigned value: "ab" sums to 97 + 98 = 195.
                sum += b & 0xff;
            }
            // When bits is between 1 and 62, the sum is reduced to its low bits; 0, a negative
            // value or 63 and over leave it whole. With 16 bits, 70000 becomes 4464.
            if (bits > 0 && bits < 63) {
                sum &= (1L << bits) - 1;
            }
            return sum;
        }

        @Specialization
        public Object sum(VirtualFrame frame, DynamicObject string, NotProvided bits) {
            // Without an argument, 16 bits are used.
            return sum(frame, string, 16L);
        }

        @Specialization(guards = { "!isInteger(bits)", "!isLong(bits)", "wasProvided(bits)" })
        public Object sum(VirtualFrame frame, DynamicObject string, Object bits) {
            // Other objects are converted with to_int first.
            return sum(frame, string, (long) toInt(this, frame, toIntNode, bits));
        }

    }

    @CoreMethod(names = "to_f")
    public abstract static class ToFNode extends CoreMethodArrayArgumentsNode {

        public ToFNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public double toF(DynamicObject string) {
            // Parses the Java String form of the receiver.
            return parseFloat(StringOperations.getString(string));
        }

        /** The leading decimal float of a string (underscores between digits allowed), else 0.0. */
        @TruffleBoundary
        public static double parseFloat(String string) {
            // Leading whitespace is skipped. The match needs an integer part or a fraction, so
            // "1_000.5abc" gives 1000.5, ".5" gives 0.5 and "e5" gives 0.0.
            final java.util.regex.Matcher matcher = java.util.regex.Pattern
                    .compile("^\\s*([-+]?(\\d+(_\\d+)*)?(\\.\\d+(_\\d+)*)?([eE][-+]?\\d+)?)").matcher(string);
            if (matcher.find() && (matcher.group(2) != null || matcher.group(4) != null)) {
                // Underscores are removed only after the regex has placed them between digits.
                String number = matcher.group(1).replace("_", "");
                try {
                    // A text that Double.parseDouble rejects still gives 0.0 rather than an
                    // exception.
                    return Double.parseDouble(number);
                } catch (NumberFormatException e) {
                    return 0.0;
                }
            }
            return 0.0;
        }

    }

    @CoreMethod(names = { "to_s", "to_str" })
    public abstract static class ToSNode extends CoreMethodArrayArgumentsNode {

        public ToSNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        protected boolean isStringSubclass(DynamicObject string) {
            // True for any receiver whose class is not String itself.
            return Layouts.BASIC_OBJECT.getLogicalClass(string) != coreLibrary().getStringClass();
        }

        @Specialization(guards = "!isStringSubclass(string)")
        public DynamicObject toS(DynamicObject string) {
            // A plain String returns itself.
            return string;
        }

        @Specialization(guards = "isStringSubclass(string)")
        public Object toSOnSubclass(VirtualFrame frame, DynamicObject string) {
            // An instance of a subclass gives a new plain String sharing its rope.
            return newString(this, rope(string));
        }

    }

    @CoreMethod(names = { "to_sym", "intern" })
    public abstract static class ToSymNode extends CoreMethodArrayArgumentsNode {

        public ToSymNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject toSym(DynamicObject string) {
            return getSymbol(rope(string));
        }

    }

    @CoreMethod(names = "reverse!", raiseIfFrozenSelf = true)
    public abstract static class ReverseBangNode extends CoreMethodArrayArgumentsNode {

        public ReverseBangNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        protected static boolean reverseIsEqualToSelf(DynamicObject string) {
            // Zero or one character reads the same both ways, so no work is needed.
            return rope(string).characterLength() <= 1;
        }

        @Specialization(guards = "reverseIsEqualToSelf(string)")
        public DynamicObject reverseNoOp(DynamicObject string) {
            // Even this no-op path raises for a frozen string.
            checkFrozen(this, string);
            return string;
        }

        @Specialization(guards = { "!reverseIsEqualToSelf(string)", "isSingleByteOptimizable(string)" })
        public DynamicObject reverseSingleByteOptimizable(DynamicObject string) {
            checkFrozen(this, string);
            final Rope rope = rope(string);
            final byte[] bytes = rope.getBytes();
            final byte[] reversed = new byte[bytes.length];
            // When single-byte optimizable, each byte is a character, so reversing the bytes
            // reverses the characters.
            for (int n = 0; n < bytes.length; n++) {
                reversed[bytes.length - n - 1] = bytes[n];
            }
            setRope(string, RopeOperations.create(reversed, rope.getEncoding(), rope.getCodeRange()));
            return string;
        }

        @Specialization(guards = { "!reverseIsEqualToSelf(string)", "!isSingleByteOptimizable(string)" })
        public DynamicObject reverse(DynamicObject string) {
            checkFrozen(this, string);
            final Rope rope = rope(string);
            final int[] offsets = characterOffsets(rope);
            final byte[] reversed = new byte[rope.byteLength()];
            int position = 0;
            // Characters are copied last to first, with the bytes of each kept in order. For "aé"
            // in UTF-8, with offsets [0, 1, 3], bytes 1-2 are copied first, then byte 0.
            for (int n = offsets.length - 2; n >= 0; n--) {
                final int length = offsets[n + 1] - offsets[n];
                System.arraycopy(rope.getBytes(), offsets[n], reversed, position, length);
                position += length;
            }
            // The bytes are the same, only reordered by whole characters, so the code range stays
            // the same.
            setRope(string, RopeOperations.create(reversed, rope.getEncoding(), rope.getCodeRange()));
            return string;
        }

    }

    /** Translation as String#tr! and #tr_s! do it; nil if nothing changed. */
    @TruffleBoundary
    static Object translate(RubyNode node, DynamicObject self, DynamicObject fromStr, DynamicObject toStr, boolean squeeze) {
        // The frozen check runs before any work.
        checkFrozen(node, self);
        final Rope rope = rope(self);
        final String from = StringOperations.getString(fromStr);
        // The target is expanded like a character set, but a caret in it stays literal.
        final int[] to = CharacterSet.expand(StringOperations.getString(toStr).codePoints().toArray());
        // A leading caret negates the source set only when more follows it, as in CharacterSet.
        final boolean negated = from.length() > 1 && from.charAt(0) == '^';
        final int[] fromPoints = CharacterSet.expand((negated ? from.substring(1) : from).codePoints().toArray());
        final StringBuilder builder = new StringBuilder();
        int lastTranslated = -1;
        for (int c : StringOperations.getString(self).codePoints().toArray()) {
            int index = -1;
            for (int n = 0; n < fromPoints.length; n++) {
                if (fromPoints[n] == c) {
                    index = n;
                    break;
                }
            }
            // With a negated set, every character not listed is translated.
            final boolean matches = negated ? index < 0 : index >= 0;
            if (!matches) {
                builder.appendCodePoint(c);
                lastTranslated = -1;
                continue;
            }
            // An empty target deletes the matched characters.
            if (to.length == 0) {
                lastTranslated = -1;
                continue;
            }
            // Source and target pair by position, and past the end of the target its last
            // character repeats: "hello".tr!("el", "ip") gives "hippo", and "hello".tr!("a-y",
            // "b") gives "bbbbb". A negated set always maps to the last target character.
            final int replacement = negated ? to[to.length - 1] : to[Math.min(index, to.length - 1)];
            // tr_s! drops a replacement equal to the one just written, so "hello".tr_s!("l", "r")
            // gives "hero". An untranslated character in between resets this.
            if (squeeze && replacement == lastTranslated) {
                continue;
            }
            builder.appendCodePoint(replacement);
            lastTranslated = replacement;
        }
        final String result = builder.toString();
        // If the text is unchanged, the result is nil and the rope stays.
        if (result.equals(StringOperations.getString(self))) {
            return node.getContext().getCoreLibrary().getNilObject();
        }
        setRope(self, RopeOperations.create(result, rope.getEncoding()));
        return self;
    }

    @CoreMethod(names = "tr!", required = 2, raiseIfFrozenSelf = true)
    @NodeChildren({
        @NodeChild(type = RubyNode.class, value = "self"),
        @NodeChild(type = RubyNode.class, value = "fromStr"),
        @NodeChild(type = RubyNode.class, value = "toStrNode")
    })
    public abstract static class TrBangNode extends CoreMethodNode {

        public TrBangNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @CreateCast("fromStr")
        public RubyNode coerceFromStrToString(RubyNode fromStr) {
            // Both arguments are converted with to_str before the guards run.
            return ToStrNodeGen.create(fromStr);
        }

        @CreateCast("toStrNode")
        public RubyNode coerceToStrToString(RubyNode toStr) {
            return ToStrNodeGen.create(toStr);
        }

        @Specialization(guards = { "isRubyString(fromStr)", "isRubyString(toStr)" })
        public Object trBang(VirtualFrame frame, DynamicObject self, DynamicObject fromStr, DynamicObject toStr) {
            return translate(this, self, fromStr, toStr, false);
        }

    }

    @CoreMethod(names = "tr_s!", required = 2, raiseIfFrozenSelf = true)
    @NodeChildren({
        @NodeChild(type = RubyNode.class, value = "self"),
        @NodeChild(type = RubyNode.class, value = "fromStr"),
        @NodeChild(type = RubyNode.class, value = "toStrNode")
    })
    public abstract static class TrSBangNode extends CoreMethodNode {

        public TrSBangNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @CreateCast("fromStr")
        public RubyNode coerceFromStrToString(RubyNode fromStr) {
            return ToStrNodeGen.create(fromStr);
        }

        @CreateCast("toStrNode")
        public RubyNode coerceToStrToString(RubyNode toStr) {
            return ToStrNodeGen.create(toStr);
        }

        @Specialization(guards = { "isRubyString(fromStr)", "isRubyString(toStr)" })
        public Object trSBang(VirtualFrame frame, DynamicObject self, DynamicObject fromStr, DynamicObject toStr) {
            return translate(this, self, fromStr, toStr, true);
        }

    }

    @CoreMethod(names = "unpack", required = 1)
    public abstract static class UnpackNode extends CoreMethodArrayArgumentsNode {

        @Child private CallDispatchHeadNode toStrNode = CallDispatchHeadNode.createMethodCallOnSelf();

        public UnpackNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        protected int getCacheLimit() {
            // Sets how many distinct format strings each node caches; it is the same limit as
            // method dispatch uses.
            return CallDispatchHeadNode.CACHE_LIMIT;
        }

        /**
         * Each cached entry keeps a private copy of the format's bytes and a direct call to the
         * program compiled from them. A later call matches on equal bytes, not on the same object.
         */
        @Specialization(guards = { "isRubyString(format)", "byteListsEqual(format, cachedFormat)" }, limit = "getCacheLimit()")
        public Object unpackCached(VirtualFrame frame, DynamicObject string, DynamicObject format,
                                   @Cached("privatizeByteList(format)") ByteList cachedFormat,
                                   @Cached("create(compileFormat(format))") DirectCallNode callUnpackNode) {
            return finishUnpack(callUnpackNode.call(frame, new Object[]{ unpackArguments(string) }));
        }

        /**
         * Once the cache limit is passed, this specialization replaces the cached ones (contains)
         * and compiles the format on every call.
         */
        @Specialization(guards = "isRubyString(format)", contains = "unpackCached")
        public Object unpackUncached(VirtualFrame frame, DynamicObject string, DynamicObject format,
                                     @Cached("create()") IndirectCallNode callUnpackNode) {
            return finishUnpack(callUnpackNode.call(frame, compileFormat(format), new Object[]{ unpackArguments(string) }));
        }

        @Specialization
        public Object unpack(VirtualFrame frame, DynamicObject string, boolean format) {
            // true, false and Integers are not format strings; they raise TypeError through the
            // nil path.
            return unpackNil(frame, string, format);
        }

        @Specialization
        public Object unpack(VirtualFrame frame, DynamicObject string, int format) {
            return unpackNil(frame, string, format);
        }

        @Specialization
        public Object unpack(VirtualFrame frame, DynamicObject string, long format) {
            return unpackNil(frame, string, format);
        }

        @Specialization(guards = "isNil(format)")
        public Object unpackNil(VirtualFrame frame, DynamicObject string, Object format) {
            throw new RaiseException(coreExceptions().typeErrorNoImplicitConversion(format, "String", this));
        }

        @Specialization(guards = { "!isRubyString(format)", "!isBoolean(format)", "!isInteger(format)", "!isLong(format)", "!isNil(format)" })
        public Object unpack(VirtualFrame frame, DynamicObject string, Object format) {
            // Other objects are converted with to_str and then take the uncached path with a new
            // indirect call node.
            final DynamicObject formatString = toStr(this, frame, toStrNode, format);
            return unpackUncached(frame, string, formatString, IndirectCallNode.create());
        }

        private Object unpackArguments(DynamicObject string) {
            return string;
        }

        private Object finishUnpack(Object result) {
            return result;
        }

        /** The call target that unpacks a string by the format: the format part's UnpackCompiler tree. */
        @TruffleBoundary
        protected CallTarget compileFormat(DynamicObject format) {
            final Rope rope = rope(format);
            // The format bytes are decoded as ISO-8859-1, one char per byte, so the compiler sees
            // every byte of the format as it is.
            return new org.jruby.truffle.core.format.unpack.UnpackCompiler(getContext(), this).compile(
                    new String(rope.getBytes(), 0, rope.byteLength(), StandardCharsets.ISO_8859_1));
        }

    }

    @CoreMethod(names = "upcase")
    public abstract static class UpcaseNode extends CoreMethodArrayArgumentsNode {

        public UpcaseNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject upcase(VirtualFrame frame, DynamicObject string) {
            final Rope rope = rope(string);
            // A new upcased String is returned; the receiver is unchanged.
            return newString(this, RopeOperations.create(changeCase(rope, 'u'), rope.getEncoding(), rope.getCodeRange()));
        }

    }

    @CoreMethod(names = "upcase!", raiseIfFrozenSelf = true)
    public abstract static class UpcaseBangNode extends CoreMethodArrayArgumentsNode {

        public UpcaseBangNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization(guards = "isSingleByteOptimizable(string)")
        public DynamicObject upcaseSingleByte(DynamicObject string) {
            return caseBang(this, string, 'u');
        }

        @Specialization(guards = "!isSingleByteOptimizable(string)")
        public DynamicObject upcase(DynamicObject string) {
            return caseBang(this, string, 'u');
        }

    }

    @CoreMethod(names = "valid_encoding?")
    public abstract static class ValidEncodingQueryNode extends CoreMethodArrayArgumentsNode {

        public ValidEncodingQueryNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public boolean validEncodingQuery(DynamicObject string) {
            // Validity is read from the rope's code range, not by scanning the bytes.
            return rope(string).getCodeRange() != CodeRange.CR_BROKEN;
        }

    }

    @CoreMethod(names = "capitalize!", raiseIfFrozenSelf = true)
    public abstract static class CapitalizeBangNode extends CoreMethodArrayArgumentsNode {

        public CapitalizeBangNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject capitalizeBang(DynamicObject string) {
            // Upper-cases the first byte if it is a lowercase letter and lowers the rest: "hELLO"
            // becomes "Hello". The result is nil when nothing changes.
            return caseBang(this, string, 'c');
        }

    }

    @CoreMethod(names = "capitalize")
    public abstract static class CapitalizeNode extends CoreMethodArrayArgumentsNode {

        public CapitalizeNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject capitalize(VirtualFrame frame, DynamicObject string) {
            final Rope rope = rope(string);
            // A new String is returned; the receiver keeps its text.
            return newString(this, RopeOperations.create(changeCase(rope, 'c'), rope.getEncoding(), rope.getCodeRange()));
        }

    }

    @CoreMethod(names = "clear", raiseIfFrozenSelf = true)
    public abstract static class ClearNode extends CoreMethodArrayArgumentsNode {

        public ClearNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject clear(DynamicObject string) {
            checkFrozen(this, string);
            // Clearing keeps the encoding. An empty rope is 7-bit, so it is marked CR_7BIT.
            setRope(string, RopeOperations.create(new byte[0], rope(string).getEncoding(), CodeRange.CR_7BIT));
            return string;
        }

    }

}
