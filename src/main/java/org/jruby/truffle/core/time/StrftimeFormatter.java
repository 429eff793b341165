/*
 * Scans the format once, copying plain characters and reading each '%' directive's flags, width
 * and optional E/O modifier into a Directive. The convert method turns the conversion letter into
 * text by that Directive's padding and case rules. Composite conversions such as %c or %F call
 * format again on a fixed sub-format and pad the whole result. A directive that convert does not
 * handle, or one cut off by the end of the format, is copied from its '%' onward unchanged. Day
 * and month names come from fixed English tables.
 */
package org.jruby.truffle.core.time;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;

import java.time.ZonedDateTime;
import java.time.temporal.IsoFields;
import java.util.Locale;

/**
 * Time#strftime: formats a time after a format of %-directives. A directive is '%', flags
 * ('-' no padding, '_' pad with spaces, '0' pad with zeros, '^' upper case, '#' change case,
 * ':' for %z), an optional width, and a conversion letter. An unknown directive is copied as it
 * stands.
 */
public abstract class StrftimeFormatter {

    /**
     * Indexed by wday as convert computes it, Sunday being 0.
     */
    private static final String[] DAY_NAMES = {
            "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };

    /**
     * Indexed by the month value minus one.
     */
    private static final String[] MONTH_NAMES = {
            "January", "February", "March", "April", "May", "June", "July", "August", "September",
            "October", "November", "December" };

    /** Formats {@code time}, whose zone shows as {@code zoneName} under %Z (null: empty). */
    @TruffleBoundary
    public static String format(String format, ZonedDateTime time, String zoneName) {
        final StringBuilder out = new StringBuilder();
        int n = 0;
        while (n < format.length()) {
            final char c = format.charAt(n);
            // A '%' as the last character has nothing to convert, so it is copied like plain text.
            if (c != '%' || n + 1 >= format.length()) {
                out.append(c);
                n++;
                continue;
            }
            // start marks the '%' so that an unknown or truncated directive can be copied back
            // verbatim.
            final int start = n;
            n++;
            boolean noPad = false;
            boolean upcase = false;
            boolean changeCase = false;
            // A pad of 0 means no '_' or '0' flag was given; number and text then use their own
            // default padding.
            char pad = 0;
            int colons = 0;
            // Flags may repeat and come in any order; a later '_' or '0' overrides an earlier one,
            // and '-' beats both because number and text check noPad first. Only %z uses the colon
            // count.
            flags: while (n < format.length()) {
                switch (format.charAt(n)) {
                    case '-':
                        noPad = true;
                        break;
                    case '_':
                        pad = ' ';
                        break;
                    case '0':
                        pad = '0';
                        break;
                    case '^':
                        upcase = true;
                        break;
                    case '#':
                        changeCase = true;
                        break;
                    case ':':
                        colons++;
                        break;
                    default:
                        break flags;
                }
                n++;
            }
            // A width of -1 means none was given. In "%010d" the first '0' is read as a flag, so
            // the width is 10.
            int width = -1;
            while (n < format.length() && Character.isDigit(format.charAt(n))) {
                width = (width < 0 ? 0 : width * 10) + (format.charAt(n) - '0');
                n++;
            }
            // The E and O modifiers are accepted and have no effect.
            if (n < format.length() && (format.charAt(n) == 'E' || format.charAt(n) == 'O')) {
                n++;
            }
            // The format ended inside the directive, so "%-" at the end is copied as "%-".
            if (n >= format.length()) {
                out.append(format, start, n);
                break;
            }
            final char conversion = format.charAt(n);
            n++;
            final Directive directive = new Directive(noPad, pad, width, upcase, changeCase);
            final String text = convert(conversion, colons, directive, time, zoneName);
            // A null from convert marks an unknown letter; "%5q" is copied as "%5q".
            if (text == null) {
                out.append(format, start, n);
            } else {
                out.append(text);
            }
        }
        return out.toString();
    }

    private static final class Directive {

        final boolean noPad;
        final char pad;
        final int width;
        final boolean upcase;
        final boolean changeCase;

        Directive(boolean noPad, char pad, int width, boolean upcase, boolean changeCase) {
            this.noPad = noPad;
            this.pad = pad;
            this.width = width;
            this.upcase = upcase;
            this.changeCase = changeCase;
        }

        /**
         * The width includes the sign. With zero padding the sign goes before the zeros, so -5 at
         * width 3 gives "-05". With space padding the sign stays next to the digits, giving " -5".
         */
        String number(long value, int defaultWidth, char defaultPad) {
            final String digits = Long.toString(Math.abs(value));
            final String sign = value < 0 ? "-" : "";
            if (noPad) {
                return sign + digits;
            }
            final char padding = pad == 0 ? defaultPad : pad;
            final int w = width < 0 ? defaultWidth : width;
            if (padding == '0') {
                return sign + padded(digits, w - sign.length(), '0');
            }
            return padded(sign + digits, w, ' ');
        }

        /** Words: '^' upper case, '#' upper case too (as names are capitalized). */
        String word(String value) {
            if (upcase || changeCase) {
                value = value.toUpperCase(Locale.ENGLISH);
            }
            return text(value);
        }

        String text(String value) {
            // Without an explicit width the value is returned as is. With one, the default pad is
            // a space, but the '0' flag pads with zeros, so "%010A" pads a day name with zeros.
            if (noPad || width < 0) {
                return value;
            }
            return padded(value, width, pad == 0 ? ' ' : pad);
        }

    }

    /**
     * Returns null for a letter it does not handle. ISO day-of-week numbers, Monday 1 to Sunday 7,
     * become wday Sunday 0 to Saturday 6 through % 7, and yday is zero-based.
     */
    private static String convert(char conversion, int colons, Directive d, ZonedDateTime time, String zoneName) {
        final int year = time.getYear();
        final int wday = time.getDayOfWeek().getValue() % 7;
        final int yday = time.getDayOfYear() - 1;
        switch (conversion) {
            case 'Y':
                // Negative years default to width 5 so that the sign and four digits fit: -44
                // gives "-0044".
                return d.number(year, year < 0 ? 5 : 4, '0');
            case 'C':
                // floorDiv and floorMod keep century and two-digit year consistent below zero:
                // year -1 gives century -1 and %y 99.
                return d.number(Math.floorDiv(year, 100), 2, '0');
            case 'y':
                return d.number(Math.floorMod(year, 100), 2, '0');
            case 'm':
                return d.number(time.getMonthValue(), 2, '0');
            case 'B':
                return d.word(MONTH_NAMES[time.getMonthValue() - 1]);
            case 'b':
            case 'h':
                return d.word(MONTH_NAMES[time.getMonthValue() - 1].substring(0, 3));
            case 'd':
                return d.number(time.getDayOfMonth(), 2, '0');
            case 'e':
                return d.number(time.getDayOfMonth(), 2, ' ');
            case 'j':
                return d.number(yday + 1, 3, '0');
            case 'H':
                return d.number(time.getHour(), 2, '0');
            case 'k':
                return d.number(time.getHour(), 2, ' ');
            case 'I':
                return d.number(hour12(time), 2, '0');
            case 'l':
                return d.number(hour12(time), 2, ' ');
            case 'P':
                return d.text(time.getHour() < 12 ? "am" : "pm");
            case 'p':
                // For %p the '#' flag lowers the case, while for word conversions it raises it.
                if (d.changeCase) {
                    return d.text(time.getHour() < 12 ? "am" : "pm");
                }
                return d.text(time.getHour() < 12 ? "AM" : "PM");
            case 'M':
                return d.number(time.getMinute(), 2, '0');
            case 'S':
                return d.number(time.getSecond(), 2, '0');
            case 'L':
                // For %L and %N the width is the number of fraction digits, not a padded width,
                // and the other flags are ignored.
                return fraction(time.getNano(), d.width < 0 ? 3 : d.width);
            case 'N':
                return fraction(time.getNano(), d.width < 0 ? 9 : d.width);
            case 'z':
                // %z ignores width and padding flags; only the colon count changes it.
                return offset(time.getOffset().getTotalSeconds(), colons);
            case 'Z':
                final String zone = zoneName == null ? "" : zoneName;
                // '#' lower-cases the zone name, unlike the other names, where it upper-cases
                // them.
                if (d.changeCase) {
                    return d.text(zone.toLowerCase(Locale.ENGLISH));
                }
                return d.word(zone);
            case 'A':
                return d.word(DAY_NAMES[wday]);
            case 'a':
                return d.word(DAY_NAMES[wday].substring(0, 3));
            case 'u':
                return d.number(wday == 0 ? 7 : wday, 1, '0');
            case 'w':
                return d.number(wday, 1, '0');
            case 'U':
                // Weeks start on Sunday, and days before the first Sunday are week 00. If the year
                // starts on a Tuesday, that first day has yday 0 and wday 2, giving (0+7-2)/7 = 0.
                // The following Sunday has yday 5 and wday 0, giving 12/7 = 1.
                return d.number((yday + 7 - wday) / 7, 2, '0');
            case 'W':
                // (wday + 6) % 7 counts days since Monday, so the %U rule applies with weeks
                // starting on Monday.
                return d.number((yday + 7 - (wday + 6) % 7) / 7, 2, '0');
            case 'G':
                // The ISO week-based year can differ from the calendar year in the days around the
                // start of January.
                return d.number(time.get(IsoFields.WEEK_BASED_YEAR), 4, '0');
            case 'g':
                return d.number(Math.floorMod(time.get(IsoFields.WEEK_BASED_YEAR), 100), 2, '0');
            case 'V':
                return d.number(time.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR), 2, '0');
            case 's':
                // Seconds since the epoch, with the sign kept for earlier times.
                return d.number(time.toEpochSecond(), 1, '0');
            case 'n':
                return "\n";
            case 't':
                return "\t";
            case '%':
                return "%";
            case 'c':
                // The sub-format is expanded with the same time and zone name; the outer directive
                // only pads the whole result.
                return d.text(format("%a %b %e %H:%M:%S %Y", time, zoneName));
            case 'D':
            case 'x':
                return d.text(format("%m/%d/%y", time, zoneName));
            case 'F':
                return d.text(format("%Y-%m-%d", time, zoneName));
            case 'T':
            case 'X':
                return d.text(format("%H:%M:%S", time, zoneName));
            case 'R':
                return d.text(format("%H:%M", time, zoneName));
            case 'r':
                return d.text(format("%I:%M:%S %p", time, zoneName));
            case 'v':
                // Gives the day padded with a space, the upper-case month abbreviation and a
                // four-digit year.
                return d.text(format("%e-%^b-%4Y", time, zoneName));
            case '+':
                return d.text(format("%a %b %e %H:%M:%S %Z %Y", time, zoneName));
            default:
                return null;
        }
    }

    private static int hour12(ZonedDateTime time) {
        // Hours 0 and 12 both map to 12, so midnight shows as 12.
        final int hour = time.getHour() % 12;
        return hour == 0 ? 12 : hour;
    }

    /** The first {@code digits} digits of the fraction of a second (zeros after the ninth). */
    private static String fraction(int nanos, int digits) {
        // The nanos are padded to nine digits first so that the fraction keeps its leading zeros:
        // 5000000 nanos become "005000000", and %L gives "005". Digits past the ninth are zeros,
        // and setLength cuts the result to the requested count.
        final StringBuilder builder = new StringBuilder(padded(Integer.toString(nanos), 9, '0'));
        while (builder.length() < digits) {
            builder.append('0');
        }
        builder.setLength(digits);
        return builder.toString();
    }

    /** +hhmm, with one colon +hh:mm, with two +hh:mm:ss. */
    private static String offset(int seconds, int colons) {
        // The sign comes from the total seconds and the digits from the absolute value, so -1800
        // gives "-0030".
        final StringBuilder builder = new StringBuilder(seconds < 0 ? "-" : "+");
        final int abs = Math.abs(seconds);
        builder.append(padded(Integer.toString(abs / 3600), 2, '0'));
        if (colons > 0) {
            builder.append(':');
        }
        builder.append(padded(Integer.toString(abs / 60 % 60), 2, '0'));
        if (colons > 1) {
            builder.append(':').append(padded(Integer.toString(abs % 60), 2, '0'));
        }
        return builder.toString();
    }

    /**
     * Pads on the left up to width and never shortens a longer value.
     */
    private static String padded(String value, int width, char pad) {
        if (value.length() >= width) {
            return value;
        }
        final StringBuilder builder = new StringBuilder(width);
        for (int n = value.length(); n < width; n++) {
            builder.append(pad);
        }
        return builder.append(value).toString();
    }

}
