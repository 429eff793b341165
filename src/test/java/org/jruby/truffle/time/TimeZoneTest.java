/*
 * Each test starts a fresh process with one TZ value and compares the text it returns against
 * expected zone names, daylight-saving flags and UTC offsets in seconds.
 */
package org.jruby.truffle.time;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.Collections;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/**
 * The TZ environment variable picks the local zone: these run the program's start in a new
 * process with TZ set, as a user would from a shell.
 */
public class TimeZoneTest {

    private static String runWithTZ(String tz, String source) throws IOException, InterruptedException {
        return RubyRun.runInNewProcess(Collections.singletonMap("TZ", tz), source);
    }

    @Test
    public void posixZone() throws Exception {
        // In POSIX TZ syntax JST-9 means nine hours east of UTC, so the offset is 9 * 3600 = 32400
        // and the epoch prints as 09:00.
        assertEquals("2000-01-01 00:00:00 +0900\nJST\n32400\n1970-01-01 09:00:00 +0900\n2000-01-01 09:00:00 +0900\n",
                runWithTZ("JST-9", "t = Time.local(2000, 1, 1)\nputs t\nputs t.zone\nputs t.utc_offset\n"
                        + "puts Time.at(0)\nputs Time.gm(2000).localtime\n"));
    }

    @Test
    public void zoneWithDaylightSaving() throws Exception {
        assertEquals("CEST\ntrue\n7200\nCET\nfalse\n3600\n",
                runWithTZ("Europe/Berlin", "s = Time.local(2000, 7, 1)\nw = Time.local(2000, 1, 1)\n"
                        + "puts s.zone\nputs s.isdst\nputs s.utc_offset\nputs w.zone\nputs w.isdst\nputs w.utc_offset\n"));
    }

    @Test
    public void aChangeOfTZInTheProgramTakesEffect() throws Exception {
        // The offset goes 0, 32400, 0 as the program changes TZ, so the local zone is looked up on
        // each call rather than fixed at start.
        assertEquals("0\n32400\nJST\n0\n",
                runWithTZ("UTC", "def offset\n  Time.at(0).utc_offset\nend\nputs offset\n"
                        + "Truffle::POSIX.setenv('TZ', 'JST-9', 1)\nputs offset\nputs Time.at(0).zone\n"
                        + "Truffle::POSIX.setenv('TZ', 'UTC', 1)\nputs offset\n"));
    }

}
