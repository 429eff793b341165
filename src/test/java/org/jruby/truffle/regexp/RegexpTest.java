/*
 * Runs Ruby programs on Regexp and compares the printed output. The tests cover literals and
 * Regexp.new, =~ and the last-match variables, matching from a position, escaping, and hashing and
 * equality. They also cover Regexp.last_match, two Truffle primitives, pattern syntax, errors and
 * Unicode classes. Several tests check which frame's $~ a match updates.
 */
package org.jruby.truffle.regexp;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/** Regexp: one Ruby program per group of methods, run through the engine. */
public class RegexpTest {

    @Test
    public void literalsAndNew() {
        // /ab+c/i has options 1. Regexp.new with a non-Integer option, such as the string mix or
        // true, also gives 1, while no option gives 0.
        assertEquals("ab+c\n(?i-mx:ab+c)\n1\n/ab+c/i\n/a\\/b/\n(?-mix:x.y)\n/x.y/m\n1\n1\n0\na.b\n",
                RubyRun.output("r = /ab+c/i\n"
                        + "puts r.source, r.to_s, r.options\n"
                        + "p r, %r{a/b}\n"
                        + "y = \"y\"\n"
                        + "puts(/x.#{y}/.to_s)\n"
                        + "p Regexp.new(\"x.y\", Regexp::MULTILINE)\n"
                        + "puts Regexp.new(\"a\", \"mix\").options, Regexp.new(\"a\", true).options, Regexp.compile(\"a\").options\n"
                        + "puts Regexp.new(/a.b/).source\n"));
    }

    @Test
    public void matchOperatorSetsLastMatch() {
        // The match inside f does not change the top level's $1, which stays x. A match inside a
        // block does change it, giving m.
        assertEquals("2\nabbc\nbb\nxx\nz\nnil\nnil\n1\nx\nm\n",
                RubyRun.output("p(/a(b+)c/ =~ \"xxabbcz\")\n"
                        + "puts $~[0], $1, $`, $'\n"
                        + "p(/q/ =~ \"abc\", $~)\n"
                        + "def f\n  /(m)/ =~ \"m\"\nend\n"
                        + "p(/(x)/ =~ \"ax\")\n"
                        + "f\n"
                        + "puts $1\n"
                        + "[1].each { /(m)/ =~ \"m\" }\n"
                        + "puts $1\n"));
    }

    @Test
    public void matchFromPosition() {
        // A start of -1 counts from the end, so the search begins at index 3. A start past the
        // end, or a nil subject, gives nil. A Symbol subject is matched as its string.
        assertEquals("3\n3\nnil\nnil\n1\nb\n", RubyRun.output("p(/b/.match(\"abcb\", 2).begin(0))\n"
                + "p(/b/.match(\"abcb\", -1).begin(0))\n"
                + "p(/b/.match(\"abcb\", 9), /b/.match(nil))\n"
                + "p(/b/.match(:ab).begin(0))\n"
                + "puts $~[0]\n"));
    }

    @Test
    public void escapeAndQuote() {
        // Spaces are escaped too, and a newline becomes a backslash followed by n.
        assertEquals("a\\.b\\*c\\?\\ d\n\\(x\\)\\n\nx\\+y\n", RubyRun.output("puts Regexp.escape(\"a.b*c? d\")\n"
                + "puts Regexp.quote(\"(x)\\n\")\n"
                + "puts Regexp.escape(:\"x+y\")\n"));
    }

    @Test
    public void hashAndEquality() {
        assertEquals("true\ntrue\nfalse\n", RubyRun.output("p(/a+/i.hash == Regexp.new(\"a+\", Regexp::IGNORECASE).hash)\n"
                + "p(/a+/ == Regexp.new(\"a+\"), /a+/ == /a+/i)\n"));
    }

    @Test
    public void lastMatch() {
        assertEquals("#<MatchData \"k=v\" 1:\"k\" 2:\"v\">\nv\nnil\n", RubyRun.output("/(\\w)=(\\w)/ =~ \"k=v\"\n"
                + "p Regexp.last_match\n"
                + "puts Regexp.last_match(2)\n"
                + "def none\n  Regexp.last_match\nend\n"
                + "p none\n"));
    }

    @Test
    public void searchRegionAndSetLastMatchPrimitives() {
        // The primitive sets $~ in t, where the block was written, so the block sees q while the
        // top level's $~ stays nil. With false as the last argument, the region search returns the
        // later b, at 3.
        assertEquals("q\nnil\n3\nh then e\n", RubyRun.output("def each_match(re, s, &block)\n"
                + "  Truffle.invoke_primitive :regexp_set_block_last_match, block, re.match(s)\n"
                + "  yield\n"
                + "end\n"
                + "def t\n  each_match(/(q)/, \"aqa\") { puts $1 }\nend\n"
                + "t\n"
                + "p $~\n"
                + "p Truffle.invoke_primitive(:regexp_search_region, /b/, \"abcb\", 0, 4, false).begin(0)\n"
                + "case \"hello\"\nwhen /^h(.)/ then puts \"h then #{$1}\"\nend\n"));
    }

    @Test
    public void patternSyntaxAndOptions() {
        // \z rejects a trailing newline, while \Z accepts it. ^ and $ match at line starts, which
        // gives 2. a{,2} takes at most two. A dot matches a newline only under m. x ignores the
        // spaces and the comment.
        assertEquals("0\nnil\n0\n2\n1\n\"12abc\"\n\"aa\"\n\"\\n\"\nnil\n\"abc\"\n\"ABC\"\n\"2016\"\n",
                RubyRun.output("p(/\\Aab\\z/ =~ \"ab\", /\\Aab\\z/ =~ \"ab\\n\", /ab\\Z/ =~ \"ab\\n\", /^b$/ =~ \"a\\nb\\nc\")\n"
                        + "p(/[^a-z]/ =~ \"a1\")\n"
                        + "p(/[[:digit:]]+[a-c]{2,}/.match(\"x12abcz\")[0])\n"
                        + "p(/a{,2}/.match(\"aaa\")[0])\n"
                        + "p(/./m.match(\"\\n\")[0], /./.match(\"\\n\"))\n"
                        + "p(/a b # comment\n c/x.match(\"abc\")[0])\n"
                        + "p(/abc/i.match(\"xABC\")[0])\n"
                        + "p(/(?<year>\\d+)-\\d+/.match(\"on 2016-05\")[:year])\n"));
    }

    @Test
    public void errors() {
        // A literal regexp can't be initialized again, and an allocated but uninitialized Regexp
        // has no source.
        assertEquals("RegexpError: end pattern with unmatched parenthesis: /(/\n"
                + "RegexpError: premature end of char-class: /[a/\n"
                + "TypeError: no implicit conversion of Object into String\n"
                + "TypeError: uninitialized Regexp\n"
                + "SecurityError: can't modify literal regexp\n",
                RubyRun.output("def try\n  yield\nrescue Exception => e\n  puts \"#{e.class}: #{e.message}\"\nend\n"
                        + "try { Regexp.new(\"(\") }\n"
                        + "try { Regexp.new(\"[a\") }\n"
                        + "try { /a/ =~ Object.new }\n"
                        + "try { Regexp.allocate.source }\n"
                        + "try { /x/.send(:initialize, \"y\") }\n"));
    }

    @Test
    public void unicodePropertiesAndPosixBrackets() {
        // Property classes and POSIX brackets match non-ASCII letters, but \w stops before é,
        // giving h.
        assertEquals("\"héllo\"\n\"é\"\n\"ひら\"\n\"héllo\"\n\"É\"\n\"h\"\n", RubyRun.output(
                "p(/\\p{L}+/.match(\"héllo\")[0], /\\p{Alpha}/.match(\"1é\")[0], /\\p{Hiragana}+/.match(\"aひら\")[0])\n"
                        + "p(/[[:alpha:]]+/.match(\"héllo\")[0], /[[:upper:]]/.match(\"aÉ\")[0], /\\w+/.match(\"héllo\")[0])\n"));
    }

}
