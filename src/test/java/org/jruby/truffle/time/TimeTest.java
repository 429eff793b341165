/*
 * Checks Time construction, arithmetic, zone offsets, field access and strftime by comparing what
 * Ruby scripts print. The rescue helper turns each expected error into a printed "Class: message"
 * line, so one script can report several failures in turn.
 */
package org.jruby.truffle.time;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class TimeTest {

    /**
     * Wraps code in begin/rescue for errorClass only, so an error of any other class is not caught
     * and propagates out of the script.
     */
    private static String rescue(String code, String errorClass) {
        return "begin\n  " + code + "\nrescue " + errorClass + " => e\n  puts \"#{e.class}: #{e.message}\"\nend\n";
    }

    @Test
    public void now() {
        assertEquals("Time\ntrue\ntrue\nfalse\ntrue\n", RubyRun.output(
                "t = Time.now\nputs t.class\nputs t.year >= 2016\nputs Time.now.to_i >= t.to_i\nputs t.gmt?\n"
                        + "puts Time.new.to_i >= t.to_i\n"));
    }

    @Test
    public void atSecondsAndMicroseconds() {
        // Fractions are floored to whole seconds: Time.at(-1.5) is second -2 plus 500000000
        // nanoseconds. The second argument, 123456, is microseconds, hence nsec 123456000.
        assertEquals("946782245\n123456\n123456000\n1\n500000000\n-2\n500000000\n123456\n", RubyRun.output(
                "t = Time.at(946782245, 123456)\nputs t.to_i\nputs t.usec\nputs t.nsec\n"
                        + "f = Time.at(1.5)\nputs f.to_i\nputs f.nsec\n"
                        + "n = Time.at(-1.5)\nputs n.to_i\nputs n.nsec\n"
                        + "puts Time.at(t).usec\n"));
    }

    @Test
    public void localMktimeAndGmFromFields() {
        // Out-of-range fields roll over: day 30 of February in a non-leap year lands two days into
        // March, and hour 24 becomes midnight of the next day. The ten-argument gm form takes
        // seconds first. The seventh argument of local is microseconds, so 1.5 gives 1500
        // nanoseconds.
        assertEquals("2000-01-02 03:04:05 UTC\n2001-03-02 00:00:00 UTC\n2000-01-02 00:00:00 UTC\n"
                        + "2000-04-03 02:01:05 UTC\n0.0\n12\n1500\n", RubyRun.output(
                "puts Time.gm(2000, 1, 2, 3, 4, 5)\n"
                        + "puts Time.utc(2001, 2, 30)\n"
                        + "puts Time.gm(2000, 1, 1, 24)\n"
                        + "puts Time.gm(5, 1, 2, 3, 4, 2000, 0, 0, false, 'UTC')\n"
                        + "t = Time.local(2000, 7, 1, 12)\nputs Time.mktime(*t.to_a) - t\nputs t.hour\n"
                        + "puts Time.local(2000, 1, 1, 0, 0, 0, 1.5).nsec\n"));
    }

    @Test
    public void plusAndMinusSeconds() {
        // Subtracting 0.25 crosses back into the previous second and leaves 750000000 nanoseconds.
        // The difference of two Times is a Float.
        assertEquals("2000-01-01 00:01:30 UTC\n1999-12-31 23:59:59 UTC\n750000000\n86400.0\n", RubyRun.output(
                "t = Time.gm(2000)\nputs t + 90\nputs t - 0.25\nputs (t - 0.25).nsec\nputs (t + 86400) - t\n"));
    }

    @Test
    public void utcLocaltimeAndOffsets() {
        // localtime(-18000) fixes an offset five hours west with no zone name, so zone is nil. utc
        // converts the receiver itself and returns it, which is why l prints as UTC afterwards.
        assertEquals("1999-12-31 19:00:00 -0500\nfalse\n-18000\nnil\ntrue\n2000-01-01 00:00:00 UTC\ntrue\n0\ntrue\n",
                RubyRun.output(
                        "t = Time.gm(2000)\nl = t.dup.localtime(-18000)\n"
                                + "puts l\nputs l.gmt?\nputs l.utc_offset\nputs l.zone.inspect\n"
                                + "puts l.utc.equal?(l)\nputs l\nputs l.utc?\nputs l.gmt_offset\n"
                                + "puts Time.now.localtime.gmtime.gmt?\n"));
    }

    @Test
    public void dup() {
        // localtime on the copy must leave the original in UTC, and dup keeps the subclass.
        assertEquals("2000-01-01 00:00:00 UTC\n2000-01-01 01:00:00 +0100\nTime\nMyTime\n", RubyRun.output(
                "t = Time.gm(2000)\nd = t.dup\nd.localtime(3600)\nputs t\nputs d\nputs d.class\n"
                        + "class MyTime < Time; end\nputs MyTime.gm(2000).dup.class\n"));
    }

    @Test
    public void fields() {
        // yday 64 is 31 days of January plus 29 of February, 2000 being a leap year, plus 4.
        assertEquals("2000\n3\n4\n5\n6\n7\n6\n64\nfalse\nUTC\n10\n", RubyRun.output(
                "t = Time.gm(2000, 3, 4, 5, 6, 7)\n"
                        + "puts t.year\nputs t.month\nputs t.day\nputs t.hour\nputs t.min\nputs t.sec\n"
                        + "puts t.wday\nputs t.yday\nputs t.isdst\nputs t.zone\nputs t.to_a.size\n"));
    }

    @Test
    public void strftime() {
        // 34200 seconds is nine and a half hours, shown as +0930 and +09:30 with an empty %Z. In
        // the last format, - drops padding, %e pads with a space, %^ upcases and %3N gives
        // milliseconds.
        assertEquals("2000-03-04 05:06:07 +0000 UTC 064 Sat Mar %\n+0930 +09:30 \n3/ 4 05AM SAT 000\n", RubyRun.output(
                "t = Time.gm(2000, 3, 4, 5, 6, 7)\n"
                        + "puts t.strftime('%Y-%m-%d %H:%M:%S %z %Z %j %a %b %%')\n"
                        + "puts t.dup.localtime(34200).strftime('%z %:z %Z')\n"
                        + "puts t.strftime('%-m/%e %I%p %^a %3N')\n"));
    }

    @Test
    public void badFieldRaisesArgumentError() {
        // Hour 24 with zero minutes rolls over in localMktimeAndGmFromFields, but with one minute
        // it raises.
        assertEquals("ArgumentError: argument out of range\nArgumentError: argument out of range\n"
                        + "ArgumentError: argument out of range\nArgumentError: wrong number of arguments (given 0, expected 1..8)\n",
                RubyRun.output(rescue("Time.gm(2000, 13, 1)", "ArgumentError")
                        + rescue("Time.local(2000, 1, 32)", "ArgumentError")
                        + rescue("Time.mktime(2000, 1, 1, 24, 1)", "ArgumentError")
                        + rescue("Time.gm", "ArgumentError")));
    }

    @Test
    public void badArgumentRaisesTypeError() {
        assertEquals("TypeError: can't convert String into an exact number\n"
                        + "TypeError: no implicit conversion of Fixnum into String\nTypeError: time + time?\n"
                        + "TypeError: can't convert nil into an exact number\n",
                RubyRun.output(rescue("Time.at('x')", "TypeError")
                        + rescue("Time.now.strftime(1)", "TypeError")
                        + rescue("Time.now + Time.now", "TypeError")
                        + rescue("Time.gm(nil)", "TypeError")));
    }

    @Test
    public void badOffsetRaisesArgumentError() {
        // 100000 seconds is more than a day. A string offset must match the "+HH:MM" form, which
        // '+09:00' satisfies.
        assertEquals("ArgumentError: utc_offset out of range\n"
                        + "ArgumentError: \"+HH:MM\" or \"-HH:MM\" expected for utc_offset\n2000-01-01 00:00:00 +0900\n",
                RubyRun.output(rescue("Time.now.localtime(100000)", "ArgumentError")
                        + rescue("Time.new(2000, 1, 1, 0, 0, 0, 'bad')", "ArgumentError")
                        + "puts Time.new(2000, 1, 1, 0, 0, 0, '+09:00')\n"));
    }

    @Test
    public void monthNames() {
        assertEquals("2000-02-03 00:00:00 UTC\n12\n", RubyRun.output("puts Time.utc(2000, \"feb\", 3)\nputs Time.gm(2000, \"Dec\").month\n"));
    }
}
