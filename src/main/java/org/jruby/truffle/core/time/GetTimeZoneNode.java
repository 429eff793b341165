package org.jruby.truffle.core.time;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.utilities.CyclicAssumption;

import java.time.DateTimeException;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jruby.truffle.extra.NativePosix;
import org.jruby.truffle.language.RubyNode;

/**
 * The local time zone, which the TZ environment variable picks: unset, the system's zone; a zone
 * id such as "Asia/Tokyo", "UTC" or "EST5EDT" (an optional leading ':' is dropped); a POSIX
 * "name offset" such as "JST-9" or "GMT+3" (the offset is west of Greenwich, so JST-9 is UTC+9,
 * shown as "JST"); empty or unreadable, UTC. The zone is cached per node while {@link #TZ_UNCHANGED} holds.
 */
public abstract class GetTimeZoneNode extends RubyNode {

    /** Invalidated when the program changes TZ, so that the nodes read it again. */
    public static final CyclicAssumption TZ_UNCHANGED = new CyclicAssumption("ENV['TZ'] is unmodified");

    private static final Pattern POSIX_ZONE = Pattern.compile(
            "([A-Za-z]{3,}|<[^>]+>)([+-]?)(\\d{1,2})(?::(\\d{1,2}))?(?::(\\d{1,2}))?(.*)");

    public GetTimeZoneNode() {
    }

    public abstract TimeZoneAndName executeGetTimeZone(VirtualFrame frame);

    @Specialization(assumptions = "TZ_UNCHANGED.getAssumption()")
    public TimeZoneAndName getTimeZone(VirtualFrame frame, @Cached("getTimeZone(frame)") TimeZoneAndName zone) {
        return zone;
    }

    protected TimeZoneAndName getTimeZone(VirtualFrame frame) {
        return parseTimeZone(readTZ());
    }

    @TruffleBoundary
    private static String readTZ() {
        return NativePosix.posix().getenv("TZ");
    }

    @TruffleBoundary
    public static TimeZoneAndName parseTimeZone(String tz) {
        if (tz == null) {
            return new TimeZoneAndName(ZoneId.systemDefault(), null);
        }
        if (tz.startsWith(":")) {
            tz = tz.substring(1);
        }
        if (tz.isEmpty()) {
            return new TimeZoneAndName(ZoneOffset.UTC, "UTC");
        }
        final Matcher matcher = POSIX_ZONE.matcher(tz);
        final boolean posix = matcher.matches();
        if (!posix || !matcher.group(6).isEmpty()) {
            // A zone id; also "EST5EDT" and the like, whose daylight-saving rules the zone ids have
            try {
                return new TimeZoneAndName(ZoneId.of(tz), null);
            } catch (DateTimeException e) {
                // Not a zone id
            }
        }
        if (posix) {
            String name = matcher.group(1);
            if (name.startsWith("<")) {
                name = name.substring(1, name.length() - 1);
            }
            final int hours = Integer.parseInt(matcher.group(3));
            final int minutes = matcher.group(4) == null ? 0 : Integer.parseInt(matcher.group(4));
            final int seconds = matcher.group(5) == null ? 0 : Integer.parseInt(matcher.group(5));
            final int west = hours * 3600 + minutes * 60 + seconds;
            final int east = matcher.group(2).equals("-") ? west : -west;
            try {
                // A daylight-saving part that no zone id covers (as in "ABC3DEF,M3.2.0,M11.1.0") is
                // not read: such a zone keeps its standard offset all year
                return new TimeZoneAndName(ZoneOffset.ofTotalSeconds(east), name);
            } catch (DateTimeException e) {
                // Offset out of range: UTC below
            }
        }
        return new TimeZoneAndName(ZoneOffset.UTC, "UTC");
    }

}
