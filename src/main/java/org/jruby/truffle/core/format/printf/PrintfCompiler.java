/*
 * Turns format bytes into a list of Truffle format nodes: one write node per run of literal bytes
 * and one per directive, run in order under a sequence in a root call target. compile stores the
 * bytes and calls parse, which walks them with the shared cursor position and hands each '%' to
 * directive. directive reads flags, width, precision and the argument choice until a type letter,
 * then builds the read, convert, format and write nodes for it. The counters sequential, numbered
 * and named persist across directives, so the three ways of choosing arguments cannot be mixed in
 * one string. Parse errors are thrown as FormatException and turned into Ruby exceptions in
 * compile.
 */
package org.jruby.truffle.core.format.printf;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.RootCallTarget;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.nodes.Node;
import org.jcodings.Encoding;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.FormatRootNode;
import org.jruby.truffle.core.format.LiteralFormatNode;
import org.jruby.truffle.core.format.control.SequenceNode;
import org.jruby.truffle.core.format.convert.ToDoubleWithCoercionNodeGen;
import org.jruby.truffle.core.format.convert.ToIntegerNodeGen;
import org.jruby.truffle.core.format.convert.ToStringNode;
import org.jruby.truffle.core.format.exceptions.FormatException;
import org.jruby.truffle.core.format.exceptions.FormatExceptionTranslator;
import org.jruby.truffle.core.format.exceptions.InvalidFormatException;
import org.jruby.truffle.core.format.format.FormatCharacterNodeGen;
import org.jruby.truffle.core.format.format.FormatFloatNodeGen;
import org.jruby.truffle.core.format.format.FormatIntegerBinaryNodeGen;
import org.jruby.truffle.core.format.format.FormatIntegerNodeGen;
import org.jruby.truffle.core.format.read.SourceNode;
import org.jruby.truffle.core.format.read.array.ReadArgumentIndexValueNodeGen;
import org.jruby.truffle.core.format.read.array.ReadDoubleNodeGen;
import org.jruby.truffle.core.format.read.array.ReadHashValueNodeGen;
import org.jruby.truffle.core.format.read.array.ReadIntegerNodeGen;
import org.jruby.truffle.core.format.read.array.ReadLongOrBigIntegerNodeGen;
import org.jruby.truffle.core.format.read.array.ReadStringNodeGen;
import org.jruby.truffle.core.format.write.bytes.WriteBytesNodeGen;
import org.jruby.truffle.core.format.write.bytes.WritePaddedBytesNodeGen;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Compiles a {@code format}/{@code sprintf} string into a tree of format nodes: the call target
 * takes the arguments as an Object[] and gives the String. A directive is
 * {@code %[flags][width][.precision]type} with flags {@code - + space 0 #}, width and precision
 * numbers or {@code *} (taken from the arguments), an argument picked by {@code N$} or by name
 * ({@code %<name>type}, {@code %{name}} for its {@code to_s}), and types
 * {@code d i u x X o b B f e E g G s p c %}.
 */
public class PrintfCompiler {

    /**
     * Value that %s gives for nil, so nil prints as nothing.
     */
    private static final byte[] EMPTY = new byte[0];

    /**
     * Used to intern names as symbols and, with currentNode, to turn a FormatException into a Ruby
     * exception at the caller.
     */
    private final RubyContext context;
    private final Node currentNode;

    /**
     * Parse state: the bytes and the cursor into them. position starts at 0 and is never reset, so
     * each instance compiles one string; SprintfNode makes a new instance for each compile.
     */
    private byte[] format;
    private int position;
    /**
     * sequential counts arguments taken in order, including '*' widths and precisions, and
     * numbered counts N$ references; named is set by the first %<name> or %{name}.
     * checkSequential, checkNumbered and the name case read these to reject mixed styles.
     */
    private int sequential;
    private int numbered;
    private boolean named;

    public PrintfCompiler(RubyContext context, Node currentNode) {
        this.context = context;
        this.currentNode = currentNode;
    }

    @TruffleBoundary
    public RootCallTarget compile(byte[] formatBytes, Encoding encoding) {
        try {
            this.format = formatBytes;
            final List<FormatNode> nodes = parse();
            // The root's description is the format decoded as UTF-8; the SequenceNode runs the
            // nodes in order, so the output is the literal and directive writes concatenated.
            return Truffle.getRuntime().createCallTarget(new FormatRootNode(context, null, FormatRootNode.Kind.FORMAT,
                    encoding, "format " + new String(formatBytes, StandardCharsets.UTF_8),
                    new SequenceNode(nodes.toArray(new FormatNode[nodes.size()]))));
        } catch (FormatException e) {
            // Any InvalidFormatException raised while parsing surfaces here as a Ruby exception
            // tied to currentNode.
            throw FormatExceptionTranslator.translate(context, currentNode, e);
        }
    }

    private List<FormatNode> parse() {
        final List<FormatNode> nodes = new ArrayList<>();
        // Literal bytes gather here and are flushed as one WriteBytes node before each directive
        // and at the end, keeping source order; e.g. "a%%b%d!" gives nodes for "a%b", the %d
        // directive and "!".
        final ByteArrayOutputStream literal = new ByteArrayOutputStream();
        while (position < format.length) {
            final byte b = format[position++];
            if (b != '%') {
                literal.write(b);
                continue;
            }
            // "%%" is folded into the literal buffer here, so directive never sees '%' as its
            // first byte.
            if (position < format.length && format[position] == '%') {
                position++;
                literal.write('%');
                continue;
            }
            if (literal.size() > 0) {
                nodes.add(WriteBytesNodeGen.create(new LiteralFormatNode(literal.toByteArray())));
                literal.reset();
            }
            // position now points just past the '%'; directive advances it past the whole
            // specifier.
            nodes.add(directive());
        }
        if (literal.size() > 0) {
            nodes.add(WriteBytesNodeGen.create(new LiteralFormatNode(literal.toByteArray())));
        }
        return nodes;
    }

    private FormatNode directive() {
        // Index of the opening '%', used to tell a '%' that follows it directly from one after
        // flags or width.
        final int start = position - 1;
        boolean minus = false;
        boolean plus = false;
        boolean space = false;
        boolean zero = false;
        boolean sharp = false;
        FormatNode width = null;
        FormatNode precision = null;
        // -1 means no N$ was given; key holds the symbol of a %<name>, or null if none.
        int argumentIndex = -1;
        Object key = null;

        // Each pass consumes one byte: flags, width, precision, N$ and <name> break and loop
        // again, while a type letter returns the finished node. Running off the end before a type
        // is an error.
        while (true) {
            if (position >= format.length) {
                throw new InvalidFormatException("incomplete format specifier; use %% (double %) instead");
            }
            // The byte is read unsigned, so bytes 0x80 and above land in default and are reported
            // as malformed.
            final char c = (char) (format[position++] & 0xff);
            switch (c) {
                case '-':
                    minus = true;
                    break;
                case '+':
                    plus = true;
                    break;
                case ' ':
                    space = true;
                    break;
                // '0' is always a flag, since widths are parsed from digits 1-9: "%05d" sets zero,
                // then reads width 5.
                case '0':
                    zero = true;
                    break;
                case '#':
                    sharp = true;
                    break;
                case '1': case '2': case '3': case '4': case '5': case '6': case '7': case '8': case '9': {
                    // A digit run is an argument index when '$' follows ("%2$s" reads index 1);
                    // otherwise it is a literal width.
                    final int number = number(c - '0');
                    if (position < format.length && format[position] == '$') {
                        position++;
                        if (argumentIndex != -1) {
                            throw new InvalidFormatException("value given twice - " + number + "$");
                        }
                        checkNumbered(number);
                        // N$ counts from 1, the read nodes from 0.
                        argumentIndex = number - 1;
                    } else {
                        if (width != null) {
                            throw new InvalidFormatException("width given twice");
                        }
                        width = new LiteralFormatNode(number);
                    }
                    break;
                }
                case '*':
                    if (width != null) {
                        throw new InvalidFormatException("width given twice");
                    }
                    // '*' takes the width from the next argument, which counts as an unnumbered
                    // read.
                    width = readInteger();
                    break;
                case '.':
                    // ".*" takes the precision from the next argument; otherwise the digits after
                    // '.' are the precision, and '.' with no digits gives 0, so "%.s" prints
                    // nothing.
                    if (position < format.length && format[position] == '*') {
                        position++;
                        precision = readInteger();
                    } else {
                        int digits = 0;
                        while (position < format.length && Character.isDigit(format[position])) {
                            digits = digits * 10 + (format[position++] - '0');
                        }
                        precision = new LiteralFormatNode(digits);
                    }
                    break;
                case '<':
                case '{': {
                    // Both forms scan to the matching close byte; the name is the bytes between,
                    // decoded as UTF-8 and interned as a symbol.
                    final char close = c == '<' ? '>' : '}';
                    final int nameStart = position;
                    while (position < format.length && format[position] != close) {
                        position++;
                    }
                    if (position >= format.length) {
                        throw new InvalidFormatException("malformed name - unmatched parenthesis");
                    }
                    final String name = new String(Arrays.copyOfRange(format, nameStart, position), StandardCharsets.UTF_8);
                    position++;
                    // A name cannot follow another name in the same directive, nor any earlier
                    // unnumbered or numbered use in the string.
                    if (key != null) {
                        throw new InvalidFormatException("named" + c + name + close + " after <" + key + ">");
                    } else if (sequential > 0) {
                        throw new InvalidFormatException("named" + c + name + close + " after unnumbered(" + sequential + ")");
                    } else if (numbered > 0) {
                        throw new InvalidFormatException("named" + c + name + close + " after numbered");
                    }
                    named = true;
                    key = context.getSymbol(name);
                    // %{name} ends the directive at '}' with no type letter and is padded to
                    // width; %<name> instead breaks and goes on to read flags and a type.
                    if (c == '{') {
                        // %{name}: the value's to_s, formatted as by %s
                        FormatNode value = new ToStringNode(true, "to_s", false, null, ReadHashValueNodeGen.create(key, new SourceNode()));
                        if (precision != null) {
                            value = new TruncateNode(precision, value);
                        }
                        return WritePaddedBytesNodeGen.create(minus, orLiteral(width, 0), value);
                    }
                    break;
                }
                // d, i and u all format as 'd'; a missing width defaults to 0 and a missing
                // precision to -1.
                case 'd': case 'i': case 'u':
                    return WriteBytesNodeGen.create(FormatIntegerNodeGen.create('d', space, zero, plus, minus, sharp,
                            orLiteral(width, 0), orLiteral(precision, -1), integerValue(argumentIndex, key)));
                // The letter itself is passed on to the formatter.
                case 'x': case 'X': case 'o': case 'b': case 'B':
                    return WriteBytesNodeGen.create(FormatIntegerBinaryNodeGen.create(c, plus, sharp, minus, space, zero,
                            orLiteral(width, 0), orLiteral(precision, -1), integerValue(argumentIndex, key)));
                case 'f': case 'e': case 'E': case 'g': case 'G':
                    return WriteBytesNodeGen.create(FormatFloatNodeGen.create(c, space, zero, plus, minus, sharp,
                            orLiteral(width, 0), orLiteral(precision, -1), floatValue(argumentIndex, key)));
                // %p uses inspect and shows nil as "nil"; %s uses to_s and shows nil as nothing. A
                // precision cuts the string by characters before padding.
                case 's': case 'p': {
                    final String method = c == 's' ? "to_s" : "inspect";
                    final Object valueOnNil = c == 's' ? EMPTY : "nil".getBytes(StandardCharsets.US_ASCII);
                    FormatNode value = stringValue(argumentIndex, key, method, valueOnNil);
                    if (precision != null) {
                        value = new TruncateNode(precision, value);
                    }
                    return WritePaddedBytesNodeGen.create(minus, orLiteral(width, 0), value);
                }
                case 'c':
                    return WriteBytesNodeGen.create(FormatCharacterNodeGen.create(minus, orLiteral(width, 0),
                            rawValue(argumentIndex, key)));
                case '%':
                    // A '%' is a literal percent only directly after the opening '%'; after flags
                    // or width it is an error.
                    if (position - start == 2) {
                        return WriteBytesNodeGen.create(new LiteralFormatNode(new byte[]{ '%' }));
                    }
                    throw new InvalidFormatException("invalid format character - %");
                case '\n':
                case '\0':
                    // A newline or NUL right after '%' prints the '%' alone; stepping back leaves
                    // that byte for parse to copy as literal, so "%\n" gives "%\n".
                    position--;
                    return WriteBytesNodeGen.create(new LiteralFormatNode(new byte[]{ '%' }));
                default:
                    throw new InvalidFormatException("malformed format string - %" + c);
            }
        }
    }

    /**
     * Continues a decimal number whose first digit is already read, accumulating in a long so
     * overflow is checked per digit; e.g. "2147483648" passes Integer.MAX_VALUE at its last digit
     * and throws.
     */
    private int number(int first) {
        long number = first;
        while (position < format.length && Character.isDigit(format[position])) {
            number = number * 10 + (format[position++] - '0');
            if (number > Integer.MAX_VALUE) {
                throw new InvalidFormatException("width too big");
            }
        }
        return (int) number;
    }

    private void checkSequential() {
        // Counts this read before checking, so the message names its ordinal: in "%1$d %d" the %d
        // fails as "unnumbered(1) mixed with numbered".
        sequential++;
        if (numbered > 0) {
            throw new InvalidFormatException("unnumbered(" + sequential + ") mixed with numbered");
        } else if (named) {
            throw new InvalidFormatException("unnumbered(" + sequential + ") mixed with named");
        }
    }

    private void checkNumbered(int number) {
        // Numbered references are rejected after any unnumbered read or any name; only their count
        // is kept, not which numbers were used.
        if (sequential > 0) {
            throw new InvalidFormatException("numbered(" + number + ") after unnumbered(" + sequential + ")");
        } else if (named) {
            throw new InvalidFormatException("numbered(" + number + ") after named");
        }
        numbered++;
    }

    private FormatNode readInteger() {
        checkSequential();
        // Width or precision from '*': the next argument read as an int.
        return ReadIntegerNodeGen.create(new SourceNode());
    }

    private static FormatNode orLiteral(FormatNode node, int value) {
        // Gives a constant node for an option the directive did not write.
        return node == null ? new LiteralFormatNode(value) : node;
    }

    /** The argument as it is: by index, by name, or the next one (then converted by the caller). */
    private FormatNode rawValue(int argumentIndex, Object key) {
        // At most one of key and index is set, since the name and N$ checks reject each other; a
        // key wins, then an index, then the next argument in order.
        if (key != null) {
            return ReadHashValueNodeGen.create(key, new SourceNode());
        } else if (argumentIndex >= 0) {
            return ReadArgumentIndexValueNodeGen.create(argumentIndex, new SourceNode());
        }
        checkSequential();
        // The next argument as it is; integerValue's ToIntegerNode does the conversion.
        return ReadLongOrBigIntegerNodeGen.create(new SourceNode());
    }

    private FormatNode integerValue(int argumentIndex, Object key) {
        return ToIntegerNodeGen.create(rawValue(argumentIndex, key));
    }

    private FormatNode floatValue(int argumentIndex, Object key) {
        if (key == null && argumentIndex < 0) {
            checkSequential();
            return ReadDoubleNodeGen.create(new SourceNode());
        }
        return ToDoubleWithCoercionNodeGen.create(rawValue(argumentIndex, key));
    }

    private FormatNode stringValue(int argumentIndex, Object key, String method, Object valueOnNil) {
        // Same split as floatValue: ReadStringNode converts the next argument, ToStringNode wraps
        // a read by index or name. Both get the same method, valueOnNil and flags.
        if (key == null && argumentIndex < 0) {
            checkSequential();
            return ReadStringNodeGen.create(true, method, false, valueOnNil, new SourceNode());
        }
        return new ToStringNode(true, method, false, valueOnNil, rawValue(argumentIndex, key));
    }

}
