/*
 * Builds a Truffle call target from an Array#pack template. compile parses the template with
 * PackParser and maps each directive to a node through directive, usually a write node fed by a
 * read node on a SourceNode. repeat wraps these nodes for counts and for *. The nodes go in order
 * into a SequenceNode under a FormatRootNode. The same pass over the directives picks the result
 * encoding. A FormatException raised while building is turned into a Ruby exception through
 * FormatExceptionTranslator with currentNode.
 */
package org.jruby.truffle.core.format.pack;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.RootCallTarget;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.nodes.Node;
import org.jcodings.Encoding;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.FormatRootNode;
import org.jruby.truffle.core.format.LiteralFormatNode;
import org.jruby.truffle.core.format.control.RepeatLoopNode;
import org.jruby.truffle.core.format.control.ReverseOutputPositionNode;
import org.jruby.truffle.core.format.control.SequenceNode;
import org.jruby.truffle.core.format.control.SetOutputPositionNode;
import org.jruby.truffle.core.format.control.StarNode;
import org.jruby.truffle.core.format.convert.Integer16BigToBytesNodeGen;
import org.jruby.truffle.core.format.convert.Integer16LittleToBytesNodeGen;
import org.jruby.truffle.core.format.convert.Integer32BigToBytesNodeGen;
import org.jruby.truffle.core.format.convert.Integer32LittleToBytesNodeGen;
import org.jruby.truffle.core.format.convert.Integer64BigToBytesNodeGen;
import org.jruby.truffle.core.format.convert.Integer64LittleToBytesNodeGen;
import org.jruby.truffle.core.format.convert.ReinterpretAsLongNodeGen;
import org.jruby.truffle.core.format.convert.ToFloatNodeGen;
import org.jruby.truffle.core.format.convert.ToIntegerNodeGen;
import org.jruby.truffle.core.format.convert.ToLongNodeGen;
import org.jruby.truffle.core.format.exceptions.FormatException;
import org.jruby.truffle.core.format.exceptions.FormatExceptionTranslator;
import org.jruby.truffle.core.format.exceptions.InvalidFormatException;
import org.jruby.truffle.core.format.read.SourceNode;
import org.jruby.truffle.core.format.read.array.ReadDoubleNodeGen;
import org.jruby.truffle.core.format.read.array.ReadLongOrBigIntegerNodeGen;
import org.jruby.truffle.core.format.read.array.ReadStringNodeGen;
import org.jruby.truffle.core.format.write.bytes.WriteBERNodeGen;
import org.jruby.truffle.core.format.write.bytes.WriteBase64StringNodeGen;
import org.jruby.truffle.core.format.write.bytes.WriteBinaryStringNodeGen;
import org.jruby.truffle.core.format.write.bytes.WriteBitStringNodeGen;
import org.jruby.truffle.core.format.write.bytes.WriteByteNodeGen;
import org.jruby.truffle.core.format.write.bytes.WriteBytesNodeGen;
import org.jruby.truffle.core.format.write.bytes.WriteHexStringNodeGen;
import org.jruby.truffle.core.format.write.bytes.WriteMIMEStringNodeGen;
import org.jruby.truffle.core.format.write.bytes.WriteUTF8CharacterNodeGen;
import org.jruby.truffle.core.format.write.bytes.WriteUUStringNodeGen;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Compiles an {@code Array#pack} template into a tree of format nodes: the call target takes the
 * Array's store and size and gives the packed String (see {@link FormatRootNode}).
 */
public class PackCompiler {

    private final RubyContext context;
    private final Node currentNode;

    public PackCompiler(RubyContext context, Node currentNode) {
        this.context = context;
        this.currentNode = currentNode;
    }

    @TruffleBoundary
    public RootCallTarget compile(String template) {
        try {
            final List<FormatNode> nodes = new ArrayList<>();
            // 1: US-ASCII (only m M u), 2: UTF-8 (U first), 0: ASCII-8BIT
            int encodingInfo = 1;
            // The encoding is decided letter by letter. "m" alone stays US-ASCII, "U*" becomes
            // UTF-8, and "CU" stays ASCII-8BIT, because C sets 0 and U only moves from 1. An empty
            // template stays US-ASCII.
            for (PackDirective directive : new PackParser(template).parse()) {
                final char type = directive.getType();
                if (type == 'U') {
                    if (encodingInfo == 1) {
                        encodingInfo = 2;
                    }
                } else if (type != 'm' && type != 'M' && type != 'u') {
                    encodingInfo = 0;
                }
                // A null node means the directive writes nothing, as with x* and @*, so it is left
                // out of the sequence.
                final FormatNode node = directive(directive, template);
                if (node != null) {
                    nodes.add(node);
                }
            }
            final Encoding encoding = encodingInfo == 1 ? Encoding.US_ASCII : (encodingInfo == 2 ? Encoding.UTF8 : Encoding.ASCII_8BIT);
            return Truffle.getRuntime().createCallTarget(new FormatRootNode(context, null, FormatRootNode.Kind.PACK,
                    encoding, "pack " + template, new SequenceNode(nodes.toArray(new FormatNode[nodes.size()]))));
        } catch (FormatException e) {
            // Parse and build errors such as an unknown letter or a count too large come out here
            // as Ruby exceptions.
            throw FormatExceptionTranslator.translate(context, currentNode, e);
        }
    }

    private FormatNode directive(PackDirective directive, String template) {
        final char type = directive.getType();
        switch (type) {
            case 'c': case 'C': case 's': case 'S': case 'i': case 'I': case 'l': case 'L':
            case 'q': case 'Q': case 'j': case 'J': case 'n': case 'N': case 'v': case 'V':
                // Here the integer letters differ only in the size and byte order the two helpers
                // derive, so c and C, for example, build the same node.
                return repeat(directive, writeInteger(integerSize(directive), integerByteOrder(directive)));
            case 'U':
                // Each U element is read as an integer code point and written as a UTF-8
                // character.
                return repeat(directive, WriteUTF8CharacterNodeGen.create(readLong()));
            case 'w':
                // w reads a long or a BigInteger, so a Bignum can be packed as well.
                return repeat(directive, WriteBERNodeGen.create(ToIntegerNodeGen.create(
                        ReadLongOrBigIntegerNodeGen.create(new SourceNode()))));
            case 'D': case 'd':
                // D, d, F and f use the platform byte order, E and e little-endian, and G and g
                // big-endian; the upper case of each pair is 8 bytes and the lower is 4, except
                // that D, d and F, f are split the other way round.
                return repeat(directive, writeFloat(8, ByteOrder.nativeOrder()));
            case 'F': case 'f':
                return repeat(directive, writeFloat(4, ByteOrder.nativeOrder()));
            case 'E':
                return repeat(directive, writeFloat(8, ByteOrder.LITTLE_ENDIAN));
            case 'e':
                return repeat(directive, writeFloat(4, ByteOrder.LITTLE_ENDIAN));
            case 'G':
                return repeat(directive, writeFloat(8, ByteOrder.BIG_ENDIAN));
            case 'g':
                return repeat(directive, writeFloat(4, ByteOrder.BIG_ENDIAN));
            case 'a': case 'A': case 'Z': {
                final boolean star = directive.isStar();
                // getCount(1) also gives 1 for *, so the star case is told apart by the flags
                // passed next rather than by width.
                final int width = directive.getCount(1);
                // A pads with spaces; a and Z pad with NUL bytes.
                final byte padding = type == 'A' ? (byte) ' ' : 0;
                return WriteBinaryStringNodeGen.create(!star, !star, width, padding, star, star && type == 'Z',
                        readString(false, "to_str", context.getCoreLibrary().getNilObject()));
            }
            case 'B': case 'b':
                return WriteBitStringNodeGen.create(type == 'B' ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN,
                        directive.isStar(), directive.getCount(1), readString(false, "to_str", null));
            case 'H': case 'h':
                return WriteHexStringNodeGen.create(type == 'H' ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN,
                        directive.isStar() ? -1 : directive.getCount(1), readString(false, "to_str", null));
            case 'm':
                // m with no count and m* both pass -1, while m0 passes 0.
                return WriteBase64StringNodeGen.create(directive.hasCount() ? directive.getCount(0) : -1, directive.isStar(),
                        readString(false, "to_str", null));
            case 'M':
                // M defaults to a line length of 72 and reads through to_s with numbers converted,
                // so a non-string element does not have to respond to to_str.
                return WriteMIMEStringNodeGen.create(directive.getCount(72),
                        readString(true, "to_s", context.getCoreLibrary().getNilObject()));
            case 'u':
                // u defaults to 45 bytes a line.
                return WriteUUStringNodeGen.create(directive.getCount(45), directive.isStar(),
                        readString(false, "to_str", null));
            case 'x':
                // x* writes nothing, so it yields null and compile drops it.
                if (directive.isStar()) {
                    return null;
                }
                // x3 writes three NUL bytes through repeat.
                return repeat(directive, WriteByteNodeGen.create(new LiteralFormatNode((byte) 0)));
            case 'X':
                // X* backs up by 0, X by 1, and Xn by n.
                return new ReverseOutputPositionNode(directive.getCount(directive.isStar() ? 0 : 1));
            case '@':
                if (directive.isStar()) {
                    return null;
                }
                // @ with no count moves to position 1, and @n to position n.
                return new SetOutputPositionNode(directive.getCount(1));
            case '%':
                throw new InvalidFormatException("% is not supported");
            default:
                throw new InvalidFormatException("unknown pack directive '" + type + "' in '" + template + "'");
        }
    }

    private static FormatNode repeat(PackDirective directive, FormatNode node) {
        // With *, StarNode takes over the repetition.
        if (directive.isStar()) {
            return new StarNode(node);
        }
        final int count = directive.getCount(1);
        // A count of 1, or no count, returns the node unwrapped, with no loop. A count of 0 still
        // builds a RepeatLoopNode.
        if (count == 1) {
            return node;
        }
        return new RepeatLoopNode(count, node);
    }

    private static FormatNode readLong() {
        return ToLongNodeGen.create(false, ReadLongOrBigIntegerNodeGen.create(new SourceNode()));
    }

    private static FormatNode readString(boolean convertNumbersToStrings, String conversionMethod, Object valueOnNil) {
        return ReadStringNodeGen.create(convertNumbersToStrings, conversionMethod, false, valueOnNil, new SourceNode());
    }

    /**
     * Size 1 ignores the byte order. Any size other than 1, 2 or 4 writes 8 bytes.
     */
    private static FormatNode writeInteger(int size, ByteOrder byteOrder) {
        final boolean big = byteOrder == ByteOrder.BIG_ENDIAN;
        switch (size) {
            case 1:
                return WriteByteNodeGen.create(readLong());
            case 2:
                return WriteBytesNodeGen.create(big ? Integer16BigToBytesNodeGen.create(readLong()) : Integer16LittleToBytesNodeGen.create(readLong()));
            case 4:
                return WriteBytesNodeGen.create(big ? Integer32BigToBytesNodeGen.create(readLong()) : Integer32LittleToBytesNodeGen.create(readLong()));
            default:
                return WriteBytesNodeGen.create(big ? Integer64BigToBytesNodeGen.create(readLong()) : Integer64LittleToBytesNodeGen.create(readLong()));
        }
    }

    private static FormatNode writeFloat(int size, ByteOrder byteOrder) {
        final FormatNode value = ReadDoubleNodeGen.create(new SourceNode());
        final boolean big = byteOrder == ByteOrder.BIG_ENDIAN;
        if (size == 4) {
            // For 4 bytes the double is first narrowed to a float, and that float's bits are
            // reinterpreted as an integer and written as 32 bits. For 8 bytes the double's own
            // bits are written as 64.
            final FormatNode bits = ReinterpretAsLongNodeGen.create(ToFloatNodeGen.create(value));
            return WriteBytesNodeGen.create(big ? Integer32BigToBytesNodeGen.create(bits) : Integer32LittleToBytesNodeGen.create(bits));
        }
        final FormatNode bits = ReinterpretAsLongNodeGen.create(value);
        return WriteBytesNodeGen.create(big ? Integer64BigToBytesNodeGen.create(bits) : Integer64LittleToBytesNodeGen.create(bits));
    }

    /** Bytes of an integer directive: c 1, s n v 2, i l N V 4 ({@code l_} 8), q j 8. */
    public static int integerSize(PackDirective directive) {
        // The default branch gives q, Q, j and J 8 bytes whatever their modifiers. Only l and L
        // look at the native-size modifier.
        switch (directive.getType()) {
            case 'c': case 'C':
                return 1;
            case 's': case 'S': case 'n': case 'v':
                return 2;
            case 'i': case 'I': case 'N': case 'V':
                return 4;
            case 'l': case 'L':
                return directive.isNativeSize() ? 8 : 4;
            default:
                return 8;
        }
    }

    /** Byte order of an integer directive: n N big, v V little, else by {@code < >} or the platform's. */
    public static ByteOrder integerByteOrder(PackDirective directive) {
        switch (directive.getType()) {
            case 'n': case 'N':
                return ByteOrder.BIG_ENDIAN;
            case 'v': case 'V':
                return ByteOrder.LITTLE_ENDIAN;
            default:
                // When neither < nor > was given, the platform order is used. The parser rejects
                // both together, so the order of these tests never decides.
                if (directive.isBigEndian()) {
                    return ByteOrder.BIG_ENDIAN;
                } else if (directive.isLittleEndian()) {
                    return ByteOrder.LITTLE_ENDIAN;
                }
                return ByteOrder.nativeOrder();
        }
    }

}
