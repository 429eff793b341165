/*
 * Tests String conversions (ord, sum, dump, hash, to_f, to_sym, crypt and inspect) and the error
 * ord raises on an empty String.
 */
package org.jruby.truffle.strings;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class StringConversionTest {

    @Test
    public void conversions() {
        assertEquals("97\n294\n\"ab\\n\\u00E9\"\ntrue\n1.5\n0.0\nabc\n:abc\nabNANd1rDfiNc\n\"a\\tb\\\"c\"\n", RubyRun.output(
                "puts \"a\".ord\nputs \"abc\".sum\nputs \"ab\\né\".dump\nputs \"abc\".hash == \"ab\".concat(\"c\").hash\n"
                        + "puts \"1.5xyz\".to_f\nputs \"x\".to_f\nputs \"abc\".to_s\nputs \"abc\".to_sym.inspect\n"
                        + "puts \"secret\".crypt(\"ab\")\nputs \"a\\tb\\\"c\".inspect\n"));
    }

    @Test
    public void ordOfEmptyStringRaises() {
        // An empty String has no first character, so ord raises ArgumentError.
        assertEquals("ArgumentError: empty string\n", RubyRun.output(
                "begin\n  \"\".ord\nrescue ArgumentError => e\n  puts \"#{e.class}: #{e.message}\"\nend\n"));
    }

}
