/*
 * Turns a String#unpack template into a Truffle call target. compile parses the template with
 * PackParser and maps each directive through directive to a subtree. It joins the subtrees in a
 * SequenceNode under a FormatRootNode of kind UNPACK, so they run in template order over one
 * shared source position. Each value directive becomes a reader wrapped in write, which adds the
 * value to the output. Numeric readers are also wrapped in repeat for their count or star, while
 * string readers take their count directly, and x, X and @ only move the position. A
 * FormatException raised while building is translated into a Ruby exception at currentNode.
 */
package org.jruby.truffle.core.format.unpack;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.RootCallTarget;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.nodes.Node;
import org.jcodings.Encoding;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.FormatRootNode;
import org.jruby.truffle.core.format.control.AdvanceSourcePositionNode;
import org.jruby.truffle.core.format.control.RepeatLoopNode;
import org.jruby.truffle.core.format.control.ReverseSourcePositionNode;
import org.jruby.truffle.core.format.control.SequenceNode;
import org.jruby.truffle.core.format.control.SetSourcePositionNode;
import org.jruby.truffle.core.format.control.StarNode;
import org.jruby.truffle.core.format.convert.BytesToInteger16Node;
import org.jruby.truffle.core.format.convert.BytesToInteger32BigNodeGen;
import org.jruby.truffle.core.format.convert.BytesToInteger32LittleNodeGen;
import org.jruby.truffle.core.format.convert.BytesToInteger64BigNodeGen;
import org.jruby.truffle.core.format.convert.BytesToInteger64LittleNodeGen;
import org.jruby.truffle.core.format.convert.ReinterpretAsUnsignedNodeGen;
import org.jruby.truffle.core.format.convert.ReinterpretByteAsIntegerNodeGen;
import org.jruby.truffle.core.format.convert.ReinterpretIntegerAsFloatNodeGen;
import org.jruby.truffle.core.format.convert.ReinterpretLongAsDoubleNodeGen;
import org.jruby.truffle.core.format.exceptions.FormatException;
import org.jruby.truffle.core.format.exceptions.FormatExceptionTranslator;
import org.jruby.truffle.core.format.exceptions.InvalidFormatException;
import org.jruby.truffle.core.format.pack.PackCompiler;
import org.jruby.truffle.core.format.pack.PackDirective;
import org.jruby.truffle.core.format.pack.PackParser;
import org.jruby.truffle.core.format.read.SourceNode;
import org.jruby.truffle.core.format.read.bytes.ReadBERNode;
import org.jruby.truffle.core.format.read.bytes.ReadBase64StringNode;
import org.jruby.truffle.core.format.read.bytes.ReadBinaryStringNode;
import org.jruby.truffle.core.format.read.bytes.ReadBitStringNodeGen;
import org.jruby.truffle.core.format.read.bytes.ReadByteNodeGen;
import org.jruby.truffle.core.format.read.bytes.ReadBytesNodeGen;
import org.jruby.truffle.core.format.read.bytes.ReadHexStringNodeGen;
import org.jruby.truffle.core.format.read.bytes.ReadMIMEStringNodeGen;
import org.jruby.truffle.core.format.read.bytes.ReadUTF8CharacterNodeGen;
import org.jruby.truffle.core.format.read.bytes.ReadUUStringNodeGen;
import org.jruby.truffle.core.format.write.OutputNode;
import org.jruby.truffle.core.format.write.array.WriteValueNodeGen;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Compiles a {@code String#unpack} template (the directives of {@code Array#pack}) into a tree of
 * format nodes: the call target takes the String and gives the Array of values.
 */
public class UnpackCompiler {

    private final RubyContext context;
    /**
     * Used only as the location for translating FormatException.
     */
    private final Node currentNode;

    public UnpackCompiler(RubyContext context, Node currentNode) {
        this.context = context;
        this.currentNode = currentNode;
    }

    @TruffleBoundary
    public RootCallTarget compile(String template) {
        try {
            final List<FormatNode> nodes = new ArrayList<>();
            // Each directive becomes one node, in template order.
            for (PackDirective directive : new PackParser(template).parse()) {
                nodes.add(directive(directive, template));
            }
            // The root is named "unpack " plus the template, and it works on ASCII-8BIT bytes.
            return Truffle.getRuntime().createCallTarget(new FormatRootNode(context, null, FormatRootNode.Kind.UNPACK,
                    Encoding.ASCII_8BIT, "unpack " + template, new SequenceNode(nodes.toArray(new FormatNode[nodes.size()]))));
        } catch (FormatException e) {
            // InvalidFormatException thrown by directive, for unknown or unsupported types, is
            // also caught here.
            throw FormatExceptionTranslator.translate(context, currentNode, e);
        }
    }

    private FormatNode directive(PackDirective directive, String template) {
        final char type = directive.getType();
        final boolean star = directive.isStar();
        switch (type) {
            case 'c': case 'C':
                // The flag is true only for c, which selects the signed reading of the byte.
                return repeat(directive, write(ReinterpretByteAsIntegerNodeGen.create(type == 'c', ReadByteNodeGen.create(new SourceNode()))));
            case 's': case 'S': case 'i': case 'I': case 'l': case 'L':
            case 'q': case 'Q': case 'j': case 'J': case 'n': case 'N': case 'v': case 'V':
                // Lowercase types read as signed, except n and v, which are lowercase but
                // unsigned. For example, s is signed, while S and n are unsigned. Size and byte
                // order come from PackCompiler.
                return repeat(directive, write(readInteger(PackCompiler.integerSize(directive),
                        PackCompiler.integerByteOrder(directive), Character.isLowerCase(type) && type != 'n' && type != 'v', star)));
            case 'U':
                return repeat(directive, write(ReadUTF8CharacterNodeGen.create(new SourceNode())));
            case 'w':
                // ReadBERNode reads the source from the frame itself, so it takes no SourceNode
                // child.
                return repeat(directive, write(new ReadBERNode()));
            case 'D': case 'd':
                // D/d and F/f use the platform's native order, while E/e use little-endian and G/g
                // use big-endian. The uppercase D, E and G read 8-byte doubles, and d, e and g
                // (like F and f) read 4-byte floats.
                return repeat(directive, write(readFloat(8, ByteOrder.nativeOrder(), star)));
            case 'F': case 'f':
                return repeat(directive, write(readFloat(4, ByteOrder.nativeOrder(), star)));
            case 'E':
                return repeat(directive, write(readFloat(8, ByteOrder.LITTLE_ENDIAN, star)));
            case 'e':
                return repeat(directive, write(readFloat(4, ByteOrder.LITTLE_ENDIAN, star)));
            case 'G':
                return repeat(directive, write(readFloat(8, ByteOrder.BIG_ENDIAN, star)));
            case 'g':
                return repeat(directive, write(readFloat(4, ByteOrder.BIG_ENDIAN, star)));
            case 'a': case 'A': case 'Z':
                // These directives are not wrapped in repeat; the count is the byte length. The
                // star form reads to the end, and for Z it stops at the first NUL. A trims both
                // spaces and NULs, and Z cuts at the first NUL. For example, "a3" reads 3 bytes
                // and "a" reads 1.
                return write(new ReadBinaryStringNode(star, star && type == 'Z', directive.getCount(1),
                        type == 'A', type == 'A', type == 'Z'));
            case 'B': case 'b':
                // Here the count is a number of bits, not a number of values.
                return write(ReadBitStringNodeGen.create(type == 'B' ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN,
                        star, directive.getCount(1), new SourceNode()));
            case 'H': case 'h':
                // Here the count is a number of nibbles.
                return write(ReadHexStringNodeGen.create(type == 'H' ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN,
                        star, directive.getCount(1), new SourceNode()));
            case 'm':
                // Strict only when a count is given and it is 0. "m" and "m60" both decode
                // leniently.
                return write(new ReadBase64StringNode(directive.hasCount() && directive.getCount(0) == 0));
            case 'M':
                return write(ReadMIMEStringNodeGen.create(new SourceNode()));
            case 'u':
                return write(ReadUUStringNodeGen.create(new SourceNode()));
            case 'x':
                // Skips count bytes forward (default 1), and passes the star flag on.
                return new AdvanceSourcePositionNode(star, directive.getCount(1));
            case 'X':
                // X* passes a count of 0.
                return new ReverseSourcePositionNode(star ? 0 : directive.getCount(1));
            case '@':
                // Moves to an absolute offset, which defaults to 0 when no count is given.
                return new SetSourcePositionNode(directive.getCount(0));
            case '%':
                throw new InvalidFormatException("% is not supported");
            default:
                throw new InvalidFormatException("unknown unpack directive '" + type + "' in '" + template + "'");
        }
    }

    /**
     * Star gives a StarNode, and a count of 1 (the default) returns the node unchanged. Any other
     * count gives a RepeatLoopNode, so "C3" runs the byte reader three times.
     */
    private static FormatNode repeat(PackDirective directive, FormatNode node) {
        if (directive.isStar()) {
            return new StarNode(node);
        }
        final int count = directive.getCount(1);
        if (count == 1) {
            return node;
        }
        return new RepeatLoopNode(count, node);
    }

    private static FormatNode write(FormatNode value) {
        // OutputNode supplies the output that WriteValueNode adds the value to.
        return WriteValueNodeGen.create(new OutputNode(), value);
    }

    private static FormatNode readInteger(int size, ByteOrder byteOrder, boolean signed, boolean star) {
        final boolean big = byteOrder == ByteOrder.BIG_ENDIAN;
        // The star flag becomes consumePartial, so the star form consumes a trailing short run of
        // bytes instead of giving nil.
        final FormatNode bytes = ReadBytesNodeGen.create(size, star, new SourceNode());
        final FormatNode value;
        // Size 2 uses one node that takes the byte order. Size 4 picks a big- or little-endian
        // node. Every other size falls through to the 64-bit nodes.
        switch (size) {
            case 2:
                value = new BytesToInteger16Node(byteOrder, bytes);
                break;
            case 4:
                value = big ? BytesToInteger32BigNodeGen.create(bytes) : BytesToInteger32LittleNodeGen.create(bytes);
                break;
            default:
                value = big ? BytesToInteger64BigNodeGen.create(bytes) : BytesToInteger64LittleNodeGen.create(bytes);
                break;
        }
        if (signed) {
            return value;
        }
        // Unsigned types pass the assembled integer through ReinterpretAsUnsignedNodeGen.
        return ReinterpretAsUnsignedNodeGen.create(value);
    }

    /**
     * Reads the raw bits through the same byte-to-integer nodes, then reinterprets them. Size 4
     * gives a float, and any other size gives a double.
     */
    private static FormatNode readFloat(int size, ByteOrder byteOrder, boolean star) {
        final boolean big = byteOrder == ByteOrder.BIG_ENDIAN;
        final FormatNode bytes = ReadBytesNodeGen.create(size, star, new SourceNode());
        if (size == 4) {
            return ReinterpretIntegerAsFloatNodeGen.create(big ? BytesToInteger32BigNodeGen.create(bytes) : BytesToInteger32LittleNodeGen.create(bytes));
        }
        return ReinterpretLongAsDoubleNodeGen.create(big ? BytesToInteger64BigNodeGen.create(bytes) : BytesToInteger64LittleNodeGen.create(bytes));
    }

}
