/*
 * Checks String operators, comparison and indexing by what short Ruby scripts print, including the
 * errors raised for wrong operand types and for frozen receivers.
 */
package org.jruby.truffle.strings;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class StringOperatorsTest {

    @Test
    public void literalsConcatenationComparisonAndIndexing() {
        // The index forms differ: [1, 3] is a start and a length, while [1..3] is an inclusive
        // range, and both give "ell". "héllo" has 5 characters but 6 bytes because é takes two.
        assertEquals("xabcy3\nababab\ntrue\nfalse\n-1\n0\nfoobarbaz\ne\nell\nell\n5\n6\n", RubyRun.output(
                "a = \"abc\"\nputs \"x#{a}y#{1 + 2}\"\nputs \"ab\" * 3\nputs \"a\" == \"a\", \"a\" == \"b\"\n"
                        + "puts(\"a\" <=> \"b\")\nputs \"aBc\".casecmp(\"AbC\")\n"
                        + "s = \"foo\"\ns << \"bar\"\ns.concat(\"baz\")\nputs s\n"
                        + "puts \"hello\"[1]\nputs \"hello\"[1, 3]\nputs \"hello\"[1..3]\n"
                        + "puts \"héllo\".size\nputs \"héllo\".bytesize\n"));
    }

    @Test
    public void badOperandsRaise() {
        // The last case joins a UTF-8 string that holds a non-ASCII character with a binary string
        // that holds a non-ASCII byte. These cannot be combined, and the message names both
        // encodings.
        assertEquals("ArgumentError: negative argument\nTypeError: no implicit conversion of Fixnum into String\n"
                        + "TypeError: no implicit conversion of Fixnum into String\n"
                        + "Encoding::CompatibilityError: incompatible character encodings: UTF-8 and ASCII-8BIT\n", RubyRun.output(
                "def try\n  yield\nrescue => e\n  puts \"#{e.class}: #{e.message}\"\nend\n"
                        + "try { \"a\" * -1 }\ntry { \"a\" + 1 }\ntry { \"a\".casecmp(3) }\n"
                        + "try { \"é\" + \"\\xff\".force_encoding(\"BINARY\") }\n"));
    }

    @Test
    public void frozenStringRefusesAppend() {
        // a Hash keeps a frozen copy of a String key
        assertEquals("RuntimeError: can't modify frozen String\n", RubyRun.output(
                "h = {\"a\" => 1}\nh.each do |k, v|\n  begin\n    k << \"x\"\n"
                        + "  rescue => e\n    puts \"#{e.class}: #{e.message}\"\n  end\nend\n"));
    }

}
