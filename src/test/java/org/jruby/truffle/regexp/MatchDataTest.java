/*
 * Runs Ruby programs on MatchData and compares the printed output. The tests cover indexing by
 * number, by name, by start and length and by range, plus character and byte offsets. They also
 * cover captures and the other parts of a match, error messages, $~ and the source string.
 */
package org.jruby.truffle.regexp;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/** MatchData: one Ruby program per group of methods, run through the engine. */
public class MatchDataTest {

    /** Prints the elements of an Array on one line (Array has no inspect of its own in the tree). */
    private static final String SHOW = "def show(a); a.each { |x| print x.inspect, \" \" }; puts; end\n";

    @Test
    public void indexByNumberAndName() {
        // m[-1] is the last group, 05, and m[3] is past the two groups, so it is nil. m[0, 2]
        // reads as start and length. An alternative that did not match gives nil.
        assertEquals("\"2016-05\"\n\"2016\"\n\"05\"\nnil\n\"2016\"\n\"05\"\n\"2016-05\" \"2016\" \n\"2016\" \"05\" \nnil\n",
                RubyRun.output(SHOW + "m = /(?<year>\\d+)-(?<mon>\\d+)/.match(\"on 2016-05 ok\")\n"
                        + "p m[0], m[1], m[-1], m[3]\n"
                        + "p m[:year], m[\"mon\"]\n"
                        + "show m[0, 2]\n"
                        + "show m[1..2]\n"
                        + "p(/(a)|(b)/.match(\"b\")[1])\n"));
    }

    @Test
    public void offsets() {
        // é is one character but two UTF-8 bytes. The match covering é and b therefore ends at
        // character 3 but at byte 4. The optional group that did not match has begin nil.
        assertEquals("1\n3\n2\n3\nnil\n1\n4\n3\n4\n", RubyRun.output("m = /é(b)(x)?/.match(\"aébc\")\n"
                + "p m.begin(0), m.end(0), m.begin(1), m.end(1), m.begin(2)\n"
                + "p m.byte_begin(0), m.byte_end(0), m.byte_begin(1), m.byte_end(1)\n"));
    }

    @Test
    public void partsOfTheMatch() {
        // length and size are both 3: the whole match plus two groups.
        assertEquals("\"555\" \"1234\" \n\"555-1234\" \"555\" \"1234\" \n\"call \"\n\" now\"\n3\n3\n/(\\d+)-(\\d+)/\n\"555-1234\"\n"
                + "#<MatchData \"555-1234\" 1:\"555\" 2:\"1234\">\n",
                RubyRun.output(SHOW + "m = /(\\d+)-(\\d+)/.match(\"call 555-1234 now\")\n"
                        + "show m.captures\n"
                        + "show m.to_a\n"
                        + "p m.pre_match, m.post_match, m.length, m.size, m.regexp, m.to_s, m\n"));
    }

    @Test
    public void errors() {
        assertEquals("IndexError: undefined group name reference: nope\n"
                + "IndexError: index 3 out of matches\n"
                + "IndexError: index -1 out of matches\n"
                + "TypeError: allocator undefined for MatchData\n",
                RubyRun.output("def try\n  yield\nrescue Exception => e\n  puts \"#{e.class}: #{e.message}\"\nend\n"
                        + "try { /(?<a>x)/.match(\"x\")[:nope] }\n"
                        + "try { /x/.match(\"x\").begin(3) }\n"
                        + "try { /x/.match(\"x\").end(-1) }\n"
                        + "try { MatchData.allocate }\n"));
    }

    @Test
    public void lastMatchAssignedAndSourceString() {
        // m.string stays abc after s is appended to, so the match does not follow later changes to
        // the string.
        assertEquals("#<MatchData \"b\">\nnil\n\"abc\"\n", RubyRun.output(
                "/b/ =~ \"abc\"\np $~\n$~ = nil\np $~\ns = \"abc\"\nm = /b/.match(s)\ns << \"d\"\np m.string\n"));
    }
}
