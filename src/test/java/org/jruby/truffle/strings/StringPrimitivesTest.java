/*
 * Each test feeds a Ruby script to RubyRun.output and compares the printed text. Most tests go
 * through ordinary String methods; the last ones call primitives directly with
 * Truffle.invoke_primitive.
 */
package org.jruby.truffle.strings;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/** The Ruby side of String that reaches the string primitives. */
public class StringPrimitivesTest {

    @Test
    public void searchingSlicingAndSplicing() {
        // "héllo".index("l") is 2, a character offset, where a byte offset would be 3. s[1, 3] =
        // "ipp" overwrites "ell" in "Jello", giving "Jippo".
        assertEquals("2\n3\n2\ntrue\ntrue\ntrue\nel\nJello\nJippo\n43\n255\nab...|\n   ab|\na\né\n", RubyRun.output(
                "puts \"hello\".index(\"l\"), \"hello\".rindex(\"l\"), \"héllo\".index(\"l\")\n"
                        + "puts \"hello\".include?(\"ell\"), \"hello\".start_with?(\"he\"), \"hello\".end_with?(\"lo\")\n"
                        + "puts \"hello\".byteslice(1, 2)\ns = \"hello\"\ns[0] = \"J\"\nputs s\ns[1, 3] = \"ipp\"\nputs s\n"
                        + "puts \"42\".to_i + 1, \"ff\".to_i(16)\nputs \"ab\".ljust(5, \".\") + \"|\", \"ab\".rjust(5) + \"|\"\n"
                        + "puts 97.chr, 233.chr(Encoding::UTF_8)\n"));
    }

    @Test
    public void splitOnWhitespaceAndOnStrings() {
        // Plain split collapses runs of whitespace. Splitting on "," keeps inner empty fields and
        // drops trailing ones, so b[2] is empty, b[3] is "c" and b[4] is nil. A limit of 2 leaves
        // the rest unsplit.
        assertEquals("a\nc\ntrue\nc\nnil\nb c\nb-c\né\n", RubyRun.output(
                "a = \"a b  c\".split\nputs a[0], a[2]\nb = \"a,b,,c,,\".split(\",\")\nputs b[2].empty?, b[3], b[4].inspect\n"
                        + "puts \"a b c\".split(\" \", 2)[1]\nputs \"a-b-c\".split(\"-\", 2)[1]\nputs \"héllo\".chars[1]\n"));
    }

    @Test
    public void outOfRangeSpliceRaisesIndexError() {
        // 55296 in the message is 0xd800 written in decimal.
        assertEquals("IndexError: index 7 out of string\nRangeError: 55296 out of char range\n", RubyRun.output(
                "def try\n  yield\nrescue => e\n  puts \"#{e.class}: #{e.message}\"\nend\n"
                        + "try { s = \"abc\"\ns[7] = \"x\" }\ntry { 0xd800.chr(Encoding::UTF_8) }\n"));
    }

    @Test
    public void splitAndIndexWithRegexpAndLimits() {
        // A capture group in the split pattern adds the captured digits to the result. A negative
        // limit keeps the trailing empty field, and an empty separator with limit 2 gives "a" and
        // "bc".
        assertEquals("\"a\" \"b\" \"c\" \n\"a\" \"1\" \"b\" \"22\" \"c\" \n2\n\"a\" \"b\" \"\" \n\"a\" \"bc\" \n", RubyRun.output(
                "def show(a); a.each { |x| print x.inspect, \" \" }; puts; end\n"
                        + "show \"a1b22c\".split(/\\d+/)\nshow \"a1b22c\".split(/(\\d+)/)\np \"hello\".index(/l+/)\n"
                        + "show \" a b  \".split(\" \", -1)\nshow \"abc\".split(\"\", 2)\n"));
    }

    @Test
    public void justifyWithMultibytePadding() {
        // Widths count characters, so padding cycles through the pad string: rjust(4, "éx") needs
        // three characters and takes "éxé".
        assertEquals("\"abéé\"\n\"aé\"\n\"éxéa\"\nzero width padding\n", RubyRun.output(
                "p \"ab\".ljust(4, \"é\"), \"a\".ljust(2, \"é\"), \"a\".rjust(4, \"éx\")\n"
                        + "begin\n  \"a\".ljust(3, \"\")\nrescue ArgumentError => e\n  puts e.message\nend\n"));
    }

    @Test
    public void anIntegerHeldAsALongReachesTheStringPrimitives() {
        // zero is 0 computed at run time instead of written as a literal. So index from 5 finds
        // the "o" of "world" at 7, rjust(5) adds three spaces, and to_i(16) gives 255.
        assertEquals("7\n\"   ab\"\n255\n", RubyRun.output("zero = File.size(__FILE__) - File.size(__FILE__)\n"
                + "p \"hello world\".index(\"o\", zero + 5), \"ab\".rjust(zero + 5), \"ff\".to_i(zero + 16)\n"));
    }

    @Test
    public void compareSubstringOrderAndEqualWithASymbol() {
        assertEquals("-1\n1\n0\nTypeError\n", RubyRun.output(
                "p Truffle.invoke_primitive(:string_compare_substring, \"ab\", \"abc\", 0, 3)\n"
                        + "p Truffle.invoke_primitive(:string_compare_substring, \"abc\", \"abcd\", 0, 2)\n"
                        + "p Truffle.invoke_primitive(:string_compare_substring, \"abc\", \"abc\", 0, 3)\n"
                        + "begin\n  Truffle.invoke_primitive(:string_equal, \"abc\", :abc)\nrescue TypeError => e\n  p e.class\nend\n"));
    }

    @Test
    public void characterIndexOfAByteInsideACharacter() {
        // In "aéb" the character é spans bytes 1 and 2, so byte 2 maps to character 1.
        assertEquals("1\n1\n", RubyRun.output(
                "p Truffle.invoke_primitive(:string_byte_character_index, \"a\u00e9b\", 2, 0)\n"
                        + "p Truffle.invoke_primitive(:string_character_index, \"a\u00e9b\", \"\\xA9\", 0)\n"));
    }

}
