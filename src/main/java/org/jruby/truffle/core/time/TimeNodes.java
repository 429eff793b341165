package org.jruby.truffle.core.time;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;

import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.builtins.Primitive;
import org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.SnippetNode;
import org.jruby.truffle.language.Visibility;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.objects.AllocateObjectNode;

/**
 * Time: the methods and primitives the Ruby side of Time (core/time.rb) rests on. A Time holds a
 * java.time ZonedDateTime in the zone it shows (see {@link TimeLayout}); the local zone comes from
 * the TZ environment variable ({@link GetTimeZoneNode}).
 */
@CoreClass("Time")
public abstract class TimeNodes {

    // Fields of the three kinds of Time (the arguments of TimeLayout.build)

    /** A Time in UTC. */
    @TruffleBoundary
    public static Object[] utcFields(RubyContext context, Instant instant) {
        // The field order is dateTime, zone name, fixed offset, relative-offset flag, UTC flag.
        // setFields and getFields rely on the same order.
        return Layouts.TIME.build(ZonedDateTime.ofInstant(instant, ZoneOffset.UTC),
                StringOperations.createString(context, "UTC"), context.getCoreLibrary().getNilObject(), false, true);
    }

    /** A Time in the local zone. */
    @TruffleBoundary
    public static Object[] localFields(RubyContext context, ZonedDateTime dateTime, TimeZoneAndName zone) {
        // Move to the zone at the same instant before naming it, because the abbreviation depends
        // on that instant (CET in winter, CEST in summer).
        final ZonedDateTime local = dateTime.withZoneSameInstant(zone.getZone());
        return Layouts.TIME.build(local, StringOperations.createString(context, zone.getName(local)),
                context.getCoreLibrary().getNilObject(), false, false);
    }

    /** A Time at a fixed offset from UTC, in seconds (checked by {@link #checkOffset}). */
    @TruffleBoundary
    public static Object[] fixedOffsetFields(RubyContext context, ZonedDateTime dateTime, int offset) {
        // The zone name is nil and the offset is kept in seconds. Example: with offset 3600, 12:00
        // UTC shows as 13:00+01:00.
        return Layouts.TIME.build(dateTime.withZoneSameInstant(ZoneOffset.ofTotalSeconds(offset)),
                context.getCoreLibrary().getNilObject(), offset, true, false);
    }

    /** Sets all the fields of a Time (as a conversion such as gmtime does, in place). */
    public static void setFields(DynamicObject time, Object[] fields) {
        // The indices must match the argument order of TIME.build. Entries 3 and 4 must be
        // Booleans for the casts.
        Layouts.TIME.setDateTime(time, (ZonedDateTime) fields[0]);
        Layouts.TIME.setZone(time, fields[1]);
        Layouts.TIME.setOffset(time, fields[2]);
        Layouts.TIME.setRelativeOffset(time, (boolean) fields[3]);
        Layouts.TIME.setIsUtc(time, (boolean) fields[4]);
    }

    /** The fields of a Time, as a copy of {@code time} would have them. */
    public static Object[] getFields(DynamicObject time) {
        return Layouts.TIME.build(Layouts.TIME.getDateTime(time), Layouts.TIME.getZone(time),
                Layouts.TIME.getOffset(time), Layouts.TIME.getRelativeOffset(time), Layouts.TIME.getIsUtc(time));
    }

    /** The offsets java.time can show (within 18 hours of UTC); ArgumentError for others. */
    public static int checkOffset(RubyContext context, long offset, com.oracle.truffle.api.nodes.Node node) {
        // The ±64800-second bounds are what ZoneOffset.ofTotalSeconds accepts. The check comes
        // before the int cast, so a huge long cannot wrap into a value that looks valid.
        if (offset < -18 * 3600 || offset > 18 * 3600) {
            throw new RaiseException(context.getCoreExceptions().argumentError("utc_offset out of range", node));
        }
        return (int) offset;
    }

    /**
     * Group 1 is the sign, 2 the hours, 3 the minutes and 4 the optional seconds. Digits are not
     * range-checked here: "+99:00" parses to 356400 and only checkOffset rejects it.
     */
    private static final Pattern OFFSET_STRING = Pattern.compile("([+-])(\\d\\d):(\\d\\d)(?::(\\d\\d))?");

    /**
     * A UTC offset given as an Integer (seconds) or a String "+HH:MM" / "-HH:MM" (or
     * "+HH:MM:SS"): its seconds, or null for nil (no offset: the local zone).
     */
    @TruffleBoundary
    public static Long offsetSeconds(RubyContext context, Object offset, com.oracle.truffle.api.nodes.Node node) {
        // nil means no offset, and callers then use the local zone.
        if (offset == context.getCoreLibrary().getNilObject()) {
            return null;
        }
        // Only Integer and Long are taken here. A Float or Bignum falls through to the TypeError
        // below.
        if (offset instanceof Integer || offset instanceof Long) {
            return ((Number) offset).longValue();
        }
        if (RubyGuards.isRubyString(offset)) {
            final Matcher matcher = OFFSET_STRING.matcher(StringOperations.getString((DynamicObject) offset));
            if (matcher.matches()) {
                // Example: "-05:30" gives 5 * 3600 + 30 * 60 = 19800, negated to -19800. The
                // multiplication is done in long, and two-digit groups always parse.
                final long seconds = Integer.parseInt(matcher.group(2)) * 3600L + Integer.parseInt(matcher.group(3)) * 60L
                        + (matcher.group(4) == null ? 0 : Integer.parseInt(matcher.group(4)));
                return matcher.group(1).equals("-") ? -seconds : seconds;
            }
            throw new RaiseException(context.getCoreExceptions().argumentError(
                    "\"+HH:MM\" or \"-HH:MM\" expected for utc_offset", node));
        }
        throw new RaiseException(context.getCoreExceptions().typeError(
                "can't convert " + className(context, offset) + " into an exact number", node));
    }

    /**
     * nil is named "nil" in messages rather than by its class.
     */
    private static String className(RubyContext context, Object value) {
        if (value == context.getCoreLibrary().getNilObject()) {
            return "nil";
        }
        return Layouts.MODULE.getFields(context.getCoreLibrary().getLogicalClass(value)).getName();
    }

    // Core methods

    /** {@code initialize_copy(other)}: takes the instant and zone of another Time. */
    @CoreMethod(names = "initialize_copy", required = 1)
    public abstract static class InitializeCopyNode extends CoreMethodArrayArgumentsNode {

        /**
         * Only another Time is accepted as the source.
         */
        @Specialization(guards = "isRubyTime(from)")
        public DynamicObject initializeCopy(DynamicObject self, DynamicObject from) {
            setFields(self, getFields(from));
            return self;
        }

    }

    /** Whether a Time is in UTC (used by {@link GmtNode}). */
    @NodeChild(value = "self")
    public abstract static class InternalGMTNode extends CoreMethodNode {

        public abstract boolean executeBoolean(VirtualFrame frame);

        @Specialization
        public boolean internalGMT(DynamicObject time) {
            return Layouts.TIME.getIsUtc(time);
        }

    }

    /** The fixed offset of a Time in seconds, or nil if it has none (used by {@link InternalOffsetCoreNode}). */
    @NodeChild(value = "self")
    public abstract static class InternalOffsetNode extends CoreMethodNode {

        @Specialization
        public Object internalOffset(DynamicObject time) {
            return Layouts.TIME.getOffset(time);
        }

    }

    /**
     * {@code localtime(offset = nil)}: shows the Time in the local zone, or at a fixed offset from
     * UTC in seconds; changes the receiver and returns it.
     */
    @CoreMethod(names = "localtime", optional = 1)
    public abstract static class LocalTimeNode extends CoreMethodArrayArgumentsNode {

        @Child private GetTimeZoneNode getTimeZoneNode = GetTimeZoneNodeGen.create();

        @Specialization
        public DynamicObject localtime(VirtualFrame frame, DynamicObject time, NotProvided offset) {
            final TimeZoneAndName zone = getTimeZoneNode.executeGetTimeZone(frame);
            setFields(time, localFields(getContext(), Layouts.TIME.getDateTime(time), zone));
            return time;
        }

        @Specialization
        public DynamicObject localtime(DynamicObject time, long offset) {
            // checkOffset runs before setFields, so an out-of-range offset raises and leaves the
            // receiver unchanged.
            final int seconds = checkOffset(getContext(), offset, this);
            setFields(time, fixedOffsetFields(getContext(), Layouts.TIME.getDateTime(time), seconds));
            return time;
        }

    }

    /**
     * {@code add_internal(seconds, nanoseconds)}: a new Time (of the receiver's class and zone)
     * that many seconds and nanoseconds later; Time#+ and Time#- rest on it.
     */
    @CoreMethod(names = "add_internal", required = 2, visibility = Visibility.PRIVATE)
    public abstract static class AddInternalNode extends CoreMethodArrayArgumentsNode {

        @Child private AllocateObjectNode allocateObjectNode = AllocateObjectNode.create();

        @Specialization
        public DynamicObject addInternal(DynamicObject time, long seconds, long nanoseconds) {
            // Use the receiver's logical class, so a subclass of Time stays that subclass.
            return allocateObjectNode.allocate(Layouts.BASIC_OBJECT.getLogicalClass(time), added(time, seconds, nanoseconds));
        }

        @TruffleBoundary
        private Object[] added(DynamicObject time, long seconds, long nanoseconds) {
            final ZonedDateTime dateTime;
            try {
                // Nanoseconds may be negative or exceed a second; they carry into the seconds.
                // Example: 10:00:00.9 plus 200_000_000 ns is 10:00:01.1. A year out of range
                // raises DateTimeException and a long overflow raises ArithmeticException; both
                // become RangeError.
                dateTime = Layouts.TIME.getDateTime(time).plusSeconds(seconds).plusNanos(nanoseconds);
            } catch (DateTimeException | ArithmeticException e) {
                throw new RaiseException(coreExceptions().rangeError("time out of range", this));
            }
            Object zone = Layouts.TIME.getZone(time);
            // Only a local Time whose zone has rules gets a new name, because the abbreviation can
            // change across the addition. UTC, fixed-offset and offset-only zones keep the
            // receiver's name.
            if (!Layouts.TIME.getIsUtc(time) && !Layouts.TIME.getRelativeOffset(time) && !(dateTime.getZone() instanceof ZoneOffset)) {
                // A local zone with rules: the name can change (as from CET to CEST)
                zone = createString(TimeZoneAndName.abbreviation(dateTime));
            }
            return Layouts.TIME.build(dateTime, zone, Layouts.TIME.getOffset(time),
                    Layouts.TIME.getRelativeOffset(time), Layouts.TIME.getIsUtc(time));
        }

    }

    /** {@code dup_internal(klass)}: a new Time of class {@code klass} with the receiver's instant and zone. */
    @CoreMethod(names = "dup_internal", required = 1, visibility = Visibility.PRIVATE)
    public abstract static class DupInternalNode extends CoreMethodArrayArgumentsNode {

        @Child private AllocateObjectNode allocateObjectNode = AllocateObjectNode.create();

        @Specialization
        public DynamicObject dup(DynamicObject time, DynamicObject klass) {
            return allocateObjectNode.allocate(klass, getFields(time));
        }

    }

    /** {@code gmtime} / {@code utc}: shows the Time in UTC; changes the receiver and returns it. */
    @CoreMethod(names = { "gmtime", "utc" })
    public abstract static class GmTimeNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject gmtime(DynamicObject time) {
            // The instant stays the same; only the wall clock and zone fields change.
            setFields(time, utcFields(getContext(), Layouts.TIME.getDateTime(time).toInstant()));
            return time;
        }

    }

    /** {@code gmt?} / {@code utc?}. */
    @CoreMethod(names = { "gmt?", "utc?" })
    public abstract static class GmtNode extends CoreMethodArrayArgumentsNode {

        // This is created with no child node. Only its specialization method is called directly,
        // never executeBoolean.
        @Child private InternalGMTNode internalGMTNode = TimeNodesFactory.InternalGMTNodeFactory.create(null);

        @Specialization
        public boolean isGmt(DynamicObject time) {
            return internalGMTNode.internalGMT(time);
        }

    }

    /**
     * {@code internal_offset}: the fixed offset in seconds that localtime(offset) gave, or nil.
     */
    @CoreMethod(names = "internal_offset", visibility = Visibility.PRIVATE)
    public abstract static class InternalOffsetCoreNode extends CoreMethodArrayArgumentsNode {

        /**
         * This is created with no child node. Only its specialization method is called directly.
         */
        @Child private InternalOffsetNode internalOffsetNode = TimeNodesFactory.InternalOffsetNodeFactory.create(null);

        @Specialization
        public Object internalOffset(DynamicObject time) {
            return internalOffsetNode.internalOffset(time);
        }

    }

    /** {@code Time.allocate}: a Time at the epoch, in UTC. */
    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends CoreMethodArrayArgumentsNode {

        @Child private AllocateObjectNode allocateObjectNode = AllocateObjectNode.create();

        @Specialization
        public DynamicObject allocate(DynamicObject timeClass) {
            // A new Time starts at the epoch in UTC.
            return allocateObjectNode.allocate(timeClass, utcFields(getContext(), Instant.EPOCH));
        }

    }

    // Primitives

    /** {@code time_s_now(klass)}: the current time, in the local zone. */
    @Primitive(name = "time_s_now")
    public static abstract class TimeSNowPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Child private GetTimeZoneNode getTimeZoneNode = GetTimeZoneNodeGen.create();
        @Child private AllocateObjectNode allocateObjectNode = AllocateObjectNode.create();

        @Specialization
        public DynamicObject timeSNow(VirtualFrame frame, DynamicObject timeClass) {
            final TimeZoneAndName zone = getTimeZoneNode.executeGetTimeZone(frame);
            return allocateObjectNode.allocate(timeClass, localFields(getContext(), now(), zone));
        }

        @TruffleBoundary
        private static ZonedDateTime now() {
            // Take the current instant in UTC; localFields moves it to the local zone at the same
            // instant.
            return ZonedDateTime.now(ZoneOffset.UTC);
        }

    }

    /**
     * {@code time_s_specific(klass, seconds, nanoseconds, is_utc, offset)}: the Time that many
     * seconds and nanoseconds after the epoch; in UTC if is_utc, else at the fixed offset (in
     * seconds) if one is given, else in the local zone.
     */
    @Primitive(name = "time_s_specific")
    public static abstract class TimeSSpecificPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Child private GetTimeZoneNode getTimeZoneNode = GetTimeZoneNodeGen.create();
        @Child private AllocateObjectNode allocateObjectNode = AllocateObjectNode.create();

        /**
         * is_utc takes precedence: the offset is ignored.
         */
        @Specialization(guards = "isUTC")
        public DynamicObject timeSSpecificUTC(DynamicObject timeClass, long seconds, int nanoseconds, boolean isUTC, Object offset) {
            return allocateObjectNode.allocate(timeClass, utcFields(getContext(), instant(seconds, nanoseconds)));
        }

        @Specialization(guards = { "!isUTC", "isNil(offset)" })
        public DynamicObject timeSSpecific(VirtualFrame frame, DynamicObject timeClass, long seconds, int nanoseconds, boolean isUTC, Object offset) {
            final TimeZoneAndName zone = getTimeZoneNode.executeGetTimeZone(frame);
            return allocateObjectNode.allocate(timeClass, localFields(getContext(), utc(seconds, nanoseconds), zone));
        }

        @Specialization(guards = "!isUTC")
        public DynamicObject timeSSpecific(VirtualFrame frame, DynamicObject timeClass, long seconds, int nanoseconds, boolean isUTC, long offset) {
            final int offsetSeconds = checkOffset(getContext(), offset, this);
            return allocateObjectNode.allocate(timeClass, fixedOffsetFields(getContext(), utc(seconds, nanoseconds), offsetSeconds));
        }

        @Override
        public boolean isNil(Object value) {
            return super.isNil(value);
        }

        private ZonedDateTime utc(long seconds, int nanoseconds) {
            return ZonedDateTime.ofInstant(instant(seconds, nanoseconds), ZoneOffset.UTC);
        }

        @TruffleBoundary
        private Instant instant(long seconds, int nanoseconds) {
            try {
                // ofEpochSecond folds nanoseconds outside 0..999999999 into the seconds, so (10,
                // -1) is 9.999999999. Overflowing the long raises ArithmeticException.
                final Instant instant = Instant.ofEpochSecond(seconds, nanoseconds);
                // The years a ZonedDateTime can hold
                ZonedDateTime.ofInstant(instant, ZoneOffset.UTC);
                return instant;
            } catch (DateTimeException | ArithmeticException e) {
                throw new RaiseException(coreExceptions().rangeError("time out of range", this));
            }
        }

    }

    /** {@code time_seconds(time)}: seconds since the epoch (Time#to_i). */
    @Primitive(name = "time_seconds")
    public static abstract class TimeSecondsPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization
        public long timeSeconds(DynamicObject time) {
            // toEpochSecond floors. Example: half a second before the epoch gives -1, with a nano
            // part of 500000000.
            return Layouts.TIME.getDateTime(time).toEpochSecond();
        }

    }

    /** {@code time_useconds(time)}: the microseconds within the second (Time#usec). */
    @Primitive(name = "time_useconds")
    public static abstract class TimeUSecondsPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization
        public long timeUSeconds(DynamicObject time) {
            // Integer division truncates. Example: 1_999_999 ns gives 1999 µs.
            return Layouts.TIME.getDateTime(time).getNano() / 1000;
        }

    }

    /**
     * {@code time_decompose(time)}: the fields [sec, min, hour, day, month, year, wday, yday, isdst,
     * zone] (Time#to_a): wday 0 for Sunday, yday from 1, zone nil for a fixed offset.
     */
    @Primitive(name = "time_decompose")
    public static abstract class TimeDecomposePrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization
        public DynamicObject timeDecompose(DynamicObject time) {
            return createArray(decompose(time));
        }

        @TruffleBoundary
        private Object[] decompose(DynamicObject time) {
            final ZonedDateTime dateTime = Layouts.TIME.getDateTime(time);
            final ZoneId zone = dateTime.getZone();
            // A ZoneOffset zone (UTC or fixed offset) has fixed rules, so isdst is false for it.
            final boolean isdst = zone.getRules().isDaylightSavings(dateTime.toInstant());
            final Object zoneName = Layouts.TIME.getZone(time);
            // The order must match Time#to_a. getDayOfWeek runs Monday 1 to Sunday 7; taking it
            // modulo 7 makes Sunday 0 and leaves the other days unchanged. The zone is a new
            // String from the same rope, so the array's zone and the Time's are separate objects.
            return new Object[]{
                    dateTime.getSecond(),
                    dateTime.getMinute(),
                    dateTime.getHour(),
                    dateTime.getDayOfMonth(),
                    dateTime.getMonthValue(),
                    dateTime.getYear(),
                    dateTime.getDayOfWeek().getValue() % 7,
                    dateTime.getDayOfYear(),
                    isdst,
                    isNil(zoneName) ? zoneName : createString(StringOperations.rope((DynamicObject) zoneName))
            };
        }

    }

    /** {@code time_strftime(time, format)}: Time#strftime (see {@link StrftimeFormatter}). */
    @Primitive(name = "time_strftime")
    public static abstract class TimeStrftimePrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization(guards = "isRubyString(format)")
        public DynamicObject timeStrftime(DynamicObject time, DynamicObject format) {
            return createString(strftime(time, format));
        }

        @TruffleBoundary
        private String strftime(DynamicObject time, DynamicObject format) {
            final Object zone = Layouts.TIME.getZone(time);
            // A fixed-offset Time has a nil zone, passed to the formatter as null.
            final String zoneName = isNil(zone) ? null : StringOperations.getString((DynamicObject) zone);
            return StrftimeFormatter.format(StringOperations.getString(format), Layouts.TIME.getDateTime(time), zoneName);
        }

    }

    /**
     * {@code time_s_from_array(klass, sec, min, hour, mday, month, year, nsec, isdst, from_utc,
     * utc_offset)}: the Time of these fields (Time.local, Time.gm); in UTC if from_utc, else at
     * utc_offset (seconds or "+HH:MM") if given, else in the local zone, where isdst (1, 0, or -1
     * for unknown) picks the offset of a local time that a change of offset shows twice. A month
     * beyond 1..12, a day beyond 1..31, an hour beyond 0..24, a minute beyond 0..59, a second
     * beyond 0..60 or nanoseconds beyond 0..999999999 raise ArgumentError; a day past the end of
     * its month, hour 24 and second 60 run on into the next month, day and minute.
     */
    @Primitive(name = "time_s_from_array", lowerFixnum = { 0, 1, 2, 3, 4, 5, 6, 7 })
    public static abstract class TimeSFromArrayPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Child private GetTimeZoneNode getTimeZoneNode = GetTimeZoneNodeGen.create();
        @Child private AllocateObjectNode allocateObjectNode = AllocateObjectNode.create();

        // A String offset is used as it is. Any other object is first converted with to_int. A
        // result that is neither Integer nor Long nor nil then raises TypeError in offsetSeconds.
        @Specialization(guards = { "!fromutc", "!isNil(utcoffset)" })
        public DynamicObject timeSFromArray(VirtualFrame frame, DynamicObject timeClass, int sec, int min, int hour, int mday, int month, int year,
                                            int nsec, int isdst, boolean fromutc, DynamicObject utcoffset,
                                            @Cached("new()") SnippetNode snippetNode) {
            Object offset = utcoffset;
            if (!RubyGuards.isRubyString(utcoffset)) {
                offset = snippetNode.execute(frame, "offset.to_int", "offset", utcoffset);
            }
            return build(frame, timeClass, sec, min, hour, mday, month, year, nsec, isdst, false, offsetSeconds(getContext(), offset, this));
        }

        // With fromutc the offset is ignored and not even type-checked. Otherwise this takes an
        // Integer or Long offset, or nil for the local zone.
        @Specialization(guards = "fromutc || !isDynamicObject(utcoffset) || isNil(utcoffset)")
        public DynamicObject timeSFromArray(VirtualFrame frame, DynamicObject timeClass, int sec, int min, int hour, int mday, int month, int year,
                                            int nsec, int isdst, boolean fromutc, Object utcoffset) {
            final Long offset = fromutc ? null : offsetSeconds(getContext(), utcoffset, this);
            return build(frame, timeClass, sec, min, hour, mday, month, year, nsec, isdst, fromutc, offset);
        }

        /** Seconds or nanoseconds that are not Fixnums (a Float second, a Bignum, ...). */
        @Specialization(guards = "!isInteger(sec) || !isInteger(nsec)")
        public DynamicObject timeSFromArrayFallback(VirtualFrame frame, DynamicObject timeClass, Object sec, int min, int hour, int mday, int month, int year,
                                                    Object nsec, int isdst, boolean fromutc, Object utcoffset) {
            // nsec is checked before the second, so a bad nsec is reported first.
            final long nanoseconds = exactNanoseconds(nsec);
            if (nanoseconds < 0 || nanoseconds > 999_999_999) {
                throw new RaiseException(coreExceptions().argumentError("argument out of range", this));
            }
            // This single-element array carries the fraction of a Float second out of
            // wholeSeconds.
            final long[] fraction = { 0 };
            final int second = wholeSeconds(sec, fraction);
            final Long offset = fromutc ? null : offsetSeconds(getContext(), utcoffset, this);
            // The zone is looked up even when fromutc or an offset makes it unused.
            final TimeZoneAndName zone = getTimeZoneNode.executeGetTimeZone(frame);
            return allocateObjectNode.allocate(timeClass,
                    fields(second, min, hour, mday, month, year, (int) nanoseconds, fraction[0], isdst, fromutc, offset, zone));
        }

        @Override
        public boolean isNil(Object value) {
            return super.isNil(value);
        }

        /** Whole seconds of a second field; a Float's fraction goes to {@code fraction[0]}, in nanoseconds. */
        @TruffleBoundary
        private int wholeSeconds(Object sec, long[] fraction) {
            if (sec instanceof Integer) {
                return (int) sec;
            }
            if (sec instanceof Double) {
                final double value = (double) sec;
                if (Double.isNaN(value) || Double.isInfinite(value)) {
                    throw new RaiseException(coreExceptions().floatDomainError(Double.toString(value), this));
                }
                // Range-check the floored value. Example: 59.25 gives whole 59 and fraction
                // 250_000_000 ns. The fraction is truncated, not rounded, and plusNanos carries it
                // together with nsec.
                final double whole = Math.floor(value);
                if (whole < 0 || whole > 60) {
                    throw new RaiseException(coreExceptions().argumentError("argument out of range", this));
                }
                fraction[0] = (long) ((value - whole) * 1_000_000_000.0);
                return (int) whole;
            }
            // A Long or Bignum second is treated as out of range without looking at its value.
            if (sec instanceof Long || RubyGuards.isRubyBignum(sec)) {
                throw new RaiseException(coreExceptions().argumentError("argument out of range", this));
            }
            throw new RaiseException(coreExceptions().typeError("can't convert " + className(getContext(), sec) + " into an exact number", this));
        }

        @TruffleBoundary
        private long exactNanoseconds(Object nsec) {
            if (nsec instanceof Integer) {
                return (int) nsec;
            }
            if (nsec instanceof Double) {
                final double value = (double) nsec;
                if (Double.isNaN(value) || Double.isInfinite(value)) {
                    throw new RaiseException(coreExceptions().floatDomainError(Double.toString(value), this));
                }
                // Floor the value and clamp it to -1..1e9, so out-of-range values stay outside
                // 0..999999999 and the cast to long cannot overflow. Examples: 12.7 gives 12, -0.5
                // gives -1 (rejected), and 1.5e20 gives 1e9 (rejected).
                return (long) Math.floor(Math.max(-1.0, Math.min(value, 1.0e9)));
            }
            if (nsec instanceof Long || RubyGuards.isRubyBignum(nsec)) {
                throw new RaiseException(coreExceptions().argumentError("argument out of range", this));
            }
            throw new RaiseException(coreExceptions().typeError("can't convert " + className(getContext(), nsec) + " into an exact number", this));
        }

        private DynamicObject build(VirtualFrame frame, DynamicObject timeClass, int sec, int min, int hour, int mday, int month, int year,
                                    int nsec, int isdst, boolean fromutc, Long offset) {
            final TimeZoneAndName zone = getTimeZoneNode.executeGetTimeZone(frame);
            return allocateObjectNode.allocate(timeClass, fields(sec, min, hour, mday, month, year, nsec, 0, isdst, fromutc, offset, zone));
        }

        // Hour 24 is accepted only as 24:00:00. A day up to 31 passes for any month and runs on
        // into the next month later.
        private void checkFields(int sec, int min, int hour, int mday, int month, int nsec) {
            if (month < 1 || month > 12 || mday < 1 || mday > 31 || hour < 0 || hour > 24 || min < 0 || min > 59
                    || sec < 0 || sec > 60 || nsec < 0 || nsec > 999_999_999 || (hour == 24 && (min > 0 || sec > 0))) {
                throw new RaiseException(coreExceptions().argumentError("argument out of range", this));
            }
        }

        @TruffleBoundary
        private Object[] fields(int sec, int min, int hour, int mday, int month, int year, int nsec, long extraNanoseconds,
                                int isdst, boolean fromutc, Long offset, TimeZoneAndName zone) {
            checkFields(sec, min, hour, mday, month, nsec);
            final LocalDateTime local;
            try {
                // Start from day 1 at midnight and add the rest, so out-of-range fields carry over
                // instead of failing. April 31 becomes May 1, hour 24 becomes the next day's
                // 00:00, and second 60 becomes the next minute. A year java.time cannot hold
                // raises DateTimeException here.
                local = LocalDateTime.of(year, month, 1, 0, 0, 0, nsec)
                        .plusDays(mday - 1).plusHours(hour).plusMinutes(min).plusSeconds(sec).plusNanos(extraNanoseconds);
            } catch (DateTimeException e) {
                throw new RaiseException(coreExceptions().argumentError("argument out of range", this));
            }
            if (fromutc) {
                // from_utc reads the wall-clock fields as UTC.
                return utcFields(getContext(), local.toInstant(ZoneOffset.UTC));
            }
            if (offset != null) {
                // This is where an offset from a "+HH:MM" string with too many hours is rejected.
                final int seconds = checkOffset(getContext(), offset, this);
                return fixedOffsetFields(getContext(), ZonedDateTime.of(local, ZoneOffset.ofTotalSeconds(seconds)), seconds);
            }
            // With no preferred offset, ofLocal picks the earlier offset (usually summer time) for
            // a local time that occurs twice. It moves a local time that falls in a gap later by
            // the length of the gap.
            ZonedDateTime dateTime = ZonedDateTime.ofLocal(local, zone.getZone(), null);
            // isdst 0 asks for the later offset (standard time). Example: a CET autumn 02:30
            // becomes +01:00 instead of +02:00. isdst 1 and -1 keep the earlier one. Outside an
            // overlap this changes nothing.
            if (isdst == 0) {
                dateTime = dateTime.withLaterOffsetAtOverlap();
            }
            return localFields(getContext(), dateTime, zone);
        }

    }

    /** {@code time_nseconds(time)}: the nanoseconds within the second (Time#nsec). */
    @Primitive(name = "time_nseconds")
    public static abstract class TimeNSecondsPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization
        public long timeNSeconds(DynamicObject time) {
            return Layouts.TIME.getDateTime(time).getNano();
        }

    }

    /** {@code time_set_nseconds(time, nsec)}: sets the nanoseconds within the second; returns them. */
    @Primitive(name = "time_set_nseconds")
    public static abstract class TimeSetNSecondsPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization
        public long timeSetNSeconds(DynamicObject time, int nanoseconds) {
            // The check comes first, so a rejected value leaves the Time unchanged.
            if (nanoseconds < 0 || nanoseconds > 999_999_999) {
                throw new RaiseException(coreExceptions().argumentError("argument out of range", this));
            }
            Layouts.TIME.setDateTime(time, withNano(Layouts.TIME.getDateTime(time), nanoseconds));
            return nanoseconds;
        }

        @TruffleBoundary
        private static ZonedDateTime withNano(ZonedDateTime dateTime, int nanoseconds) {
            return dateTime.withNano(nanoseconds);
        }

    }

    /** {@code time_utc_offset(time)}: the offset from UTC in seconds (Time#utc_offset). */
    @Primitive(name = "time_utc_offset")
    public static abstract class TimeUTCOffsetPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization
        public Object timeUTCOffset(DynamicObject time) {
            // This is the offset in force at the instant, so it follows daylight saving for a
            // local zone. Example: +09:00 gives 32400, and zones west of UTC give negative values.
            return Layouts.TIME.getDateTime(time).getOffset().getTotalSeconds();
        }

    }

}
