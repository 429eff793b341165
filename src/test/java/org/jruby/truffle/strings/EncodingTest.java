/*
 * Tests Encoding class methods: compatible?, default_external assignment and lookup, and
 * converting binary Strings, by comparing printed text.
 */
package org.jruby.truffle.strings;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class EncodingTest {

    @Test
    public void encodingClassMethods() {
        // Two ASCII-only Strings are compatible, and the result is the first one's encoding,
        // UTF-8. Two Strings whose non-ASCII bytes are in different encodings give nil.
        // default_external accepts a name or an Encoding, and the last assignment wins. 'binary'
        // finds ASCII-8BIT.
        assertEquals("true\nUTF-8\nnil\nISO-8859-1\nISO-8859-1\n#<Encoding:ASCII-8BIT>\n", RubyRun.output(
                "puts Encoding.list.size >= 10\n"
                        + "puts Encoding.compatible?(\"a\", \"b\".force_encoding(\"ISO-8859-1\"))\n"
                        + "puts Encoding.compatible?(\"\\xff\".force_encoding(\"ISO-8859-1\"), \"\\xff\".force_encoding(\"BINARY\")).inspect\n"
                        + "Encoding.default_external = \"ISO-8859-1\"\nputs Encoding.default_external\n"
                        + "Encoding.default_external = Encoding::UTF_8\nEncoding.default_external = Encoding::ISO_8859_1\n"
                        + "puts Encoding.default_external\nputs Encoding.find(\"binary\").inspect\n"));
    }

    @Test
    public void nilDefaultExternalRaises() {
        // default_external rejects nil with an ArgumentError instead of clearing the setting.
        assertEquals("ArgumentError: default external can not be nil\n", RubyRun.output(
                "begin\n  Encoding.default_external = nil\nrescue ArgumentError => e\n  puts \"#{e.class}: #{e.message}\"\nend\n"));
    }

    @Test
    public void compatibleEncodingsAndBinaryConversion() {
        // compatible? also accepts Encoding objects and a Symbol, and both cases resolve to UTF-8
        // here. A new converter has nothing to put back, so putback is "". String.new with no
        // argument is ASCII-8BIT. Byte 0xFF has no UTF-8 mapping from binary, so encode raises.
        assertEquals("#<Encoding:UTF-8>\n#<Encoding:UTF-8>\n\"\"\n#<Encoding:ASCII-8BIT>\n"
                        + "Encoding::UndefinedConversionError: \"\\xFF\" from ASCII-8BIT to UTF-8\n", RubyRun.output(
                "p Encoding.compatible?(Encoding::UTF_8, Encoding::US_ASCII), Encoding.compatible?(\"a\", :b)\n"
                        + "p Encoding::Converter.new(\"UTF-8\", \"US-ASCII\").putback\np String.new.encoding\n"
                        + "begin\n  \"\\xff\".b.encode(\"UTF-8\")\nrescue => e\n  puts \"#{e.class}: #{e.message}\"\nend\n"));
    }
}
