/*
 * Tests String byte access against character access, and the IndexError from setbyte past the end.
 */
package org.jruby.truffle.strings;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class StringBytesTest {

    @Test
    public void bytesAndCharacters() {
        // setbyte(0, 72) replaces h, giving "Hi". each_char yields é as one character, while
        // bytes[0] is 195, the first of its two UTF-8 bytes.
        assertEquals("104\nHi\n97\n98\né\nb\ntrue\nfalse\n195\n", RubyRun.output(
                "puts \"hi\".getbyte(0)\nt = \"hi\"\nt.setbyte(0, 72)\nputs t\n"
                        + "\"ab\".each_byte { |x| puts x }\n\"éb\".each_char { |x| puts x }\n"
                        + "puts \"\".empty?\nputs \"a\".empty?\nputs \"é\".bytes[0]\n"));
    }

    @Test
    public void setbyteOutOfRangeRaisesIndexError() {
        // The string has one byte, so index 5 is out of range and the message names it.
        assertEquals("IndexError: index 5 out of string\n", RubyRun.output(
                "begin\n  \"x\".setbyte(5, 1)\nrescue IndexError => e\n  puts \"#{e.class}: #{e.message}\"\nend\n"));
    }

}
