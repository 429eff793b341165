/*
 * Runs short Ruby scripts through RubyRun.output and compares everything they print with one
 * expected string per test. The scripts cover String methods that edit the receiver, their error
 * messages, and []= with ranges and substrings.
 */
package org.jruby.truffle.strings;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class StringEditingTest {

    @Test
    public void inPlaceEdits() {
        // Each edit is checked by printing the receiver afterwards. reverse! works on characters,
        // so "héllo" becomes "olléh". tr_s! squeezes the run "ll" into a single "r", giving
        // "hero". succ! on "zz" carries into a new place, giving "aaa".
        assertEquals("olléh\n[hi]\nhell\nab\nheo\n2\nhippo\nhero\nba\naaa\naXbc\nb\ntrue\n", RubyRun.output(
                "r = \"héllo\"\nr.reverse!\nputs r\n"
                        + "z = \"  hi  \"\nz.lstrip!\nz.rstrip!\nputs \"[#{z}]\"\n"
                        + "w = \"hello\"\nw.chop!\nputs w\nq = \"aaabbb\"\nq.squeeze!\nputs q\n"
                        + "d = \"hello\"\nd.delete!(\"l\")\nputs d\nputs \"hello\".count(\"l\")\n"
                        + "t = \"hello\"\nt.tr!(\"el\", \"ip\")\nputs t\nt2 = \"hello\"\nt2.tr_s!(\"l\", \"r\")\nputs t2\n"
                        + "puts \"az\".succ\nv = \"zz\"\nv.succ!\nputs v\n"
                        + "i = \"abc\"\ni.insert(1, \"X\")\nputs i\nrp = \"a\"\nrp.replace(\"b\")\nputs rp\n"
                        + "c = \"abc\"\nc.clear\nputs c.empty?\n"));
    }

    @Test
    public void badIndexesRaise() {
        assertEquals("IndexError: index 9 out of string\nArgumentError: wrong number of arguments (given 0, expected 1+)\n",
                RubyRun.output("def try\n  yield\nrescue => e\n  puts \"#{e.class}: #{e.message}\"\nend\n"
                        + "try { \"abc\".insert(9, \"x\") }\ntry { \"abc\".delete! }\n"));
    }

    @Test
    public void indexAssignmentWithRangeOrStringAndImplicitConversion() {
        // s[1..2] replaces the two characters "el", giving "hEElo". A substring key that is absent
        // raises IndexError rather than appending. A width of 1, below the length, leaves "ab"
        // unchanged.
        assertEquals("hEElo\nhEELO\nIndexError: string not matched\nab\nab\n"
                        + "TypeError: no implicit conversion of Fixnum into String\nTypeError: no implicit conversion of Fixnum into String\n",
                RubyRun.output("def try\n  yield\nrescue => e\n  puts \"#{e.class}: #{e.message}\"\nend\n"
                        + "s = \"hello\"\ns[1..2] = \"EE\"\nputs s\ns[\"lo\"] = \"LO\"\nputs s\ntry { s[\"zz\"] = \"x\" }\n"
                        + "puts \"ab\".rjust(1), \"ab\".ljust(1)\ntry { \"abc\"[1] = 5 }\ntry { \"abc\".include?(5) }\n"));
    }
}
