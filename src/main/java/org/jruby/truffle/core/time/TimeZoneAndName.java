package org.jruby.truffle.core.time;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;

import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * The local time zone (from the TZ environment variable) and, when TZ gave one, the name it
 * gave the zone (as in "JST-9"). Without a given name, a Time shows the abbreviation of the
 * zone's rules at its instant ("CET" or "CEST").
 */
public class TimeZoneAndName {

    /**
     * Locale.ENGLISH keeps the abbreviations independent of the default locale.
     */
    private static final DateTimeFormatter ABBREVIATION = DateTimeFormatter.ofPattern("zzz", Locale.ENGLISH);

    private final ZoneId zone;
    private final String name;

    public TimeZoneAndName(ZoneId zone, String name) {
        this.zone = zone;
        this.name = name;
    }

    public ZoneId getZone() {
        return zone;
    }

    /** The name TZ gave the zone, or null. */
    public String getName() {
        return name;
    }

    /** The zone's name for a time in this zone. */
    @TruffleBoundary
    public String getName(ZonedDateTime dateTime) {
        // A name given by TZ wins at every instant, summer or winter alike.
        return name != null ? name : abbreviation(dateTime);
    }

    /** The abbreviation of a time's zone at its instant: "UTC", "JST", "CEST", ... */
    @TruffleBoundary
    public static String abbreviation(ZonedDateTime dateTime) {
        // An explicit case, so a Time in ZoneOffset.UTC always reads "UTC".
        if (dateTime.getZone().equals(ZoneOffset.UTC)) {
            return "UTC";
        }
        return ABBREVIATION.format(dateTime);
    }

}
