/*
 * Checks, through printed Ruby output, how strings report and change their encoding, their
 * validity and their ASCII-only status, and how inspect escapes them.
 */
package org.jruby.truffle.strings;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class StringEncodingTest {

    @Test
    public void encodingsOfStrings() {
        // force_encoding relabels the string without converting it, so "é" tagged ASCII-8BIT
        // counts its two UTF-8 bytes as size 2.
        assertEquals("UTF-8\nASCII-8BIT\n2\ntrue\nfalse\ntrue\nfalse\nASCII-8BIT\n", RubyRun.output(
                "puts \"abc\".encoding\ns = \"é\".force_encoding(\"ASCII-8BIT\")\nputs s.encoding\nputs s.size\n"
                        + "puts \"abc\".valid_encoding?\nputs \"\\xff\".force_encoding(\"UTF-8\").valid_encoding?\n"
                        + "puts \"abc\".ascii_only?\nputs \"é\".ascii_only?\nputs \"abc\".b.encoding\n"));
    }

    @Test
    public void unknownEncodingNameRaises() {
        assertEquals("ArgumentError: unknown encoding name - bogus\n", RubyRun.output(
                "begin\n  \"abc\".force_encoding(\"bogus\")\nrescue ArgumentError => e\n  puts \"#{e.class}: #{e.message}\"\nend\n"));
    }

    @Test
    public void inspectOfBinaryAndOtherEncodings() {
        // The single-quoted string holds a literal #{, #$ and #@. inspect escapes each with a
        // backslash so that the output would not interpolate if read back.
        assertEquals("\"\\xC3\\xA9\"\n\"h\\xE9\"\n\"h\\u00E9\"\n\"\\#{x} \\#$y \\#@z\"\n", RubyRun.output(
                "p \"\\xC3\\xA9\".b, \"hé\".encode(\"ISO-8859-1\"), \"hé\".encode(\"UTF-16LE\"), '#{x} #$y #@z'\n"));
    }

}
