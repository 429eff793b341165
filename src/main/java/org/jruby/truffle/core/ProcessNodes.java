/*
 * Backs the Process singleton methods clock_gettime and pid. clock_gettime takes a clock id and an
 * optional unit symbol. A specialization guarded on the clock id picks a time source that yields
 * nanoseconds, and timeToUnit converts that count into the requested unit. pid asks the native
 * POSIX layer for the process id.
 */
package org.jruby.truffle.core;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.CreateCast;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.core.cast.LazyDefaultValueNodeGen;
import org.jruby.truffle.extra.NativePosix;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;

/** Process: the process id and the clocks. */
@CoreClass("Process")
public abstract class ProcessNodes {

    // Clock ids as the Linux headers define them.
    public static final int CLOCK_REALTIME = 0;
    public static final int CLOCK_MONOTONIC = 1;
    public static final int CLOCK_PROCESS_CPUTIME_ID = 2;
    public static final int CLOCK_THREAD_CPUTIME_ID = 3;
    public static final int CLOCK_MONOTONIC_RAW = 4;

    /** Process.clock_gettime(clock_id, unit = :float_second). */
    @CoreMethod(names = "clock_gettime", onSingleton = true, needsSelf = false, required = 1, optional = 1)
    @NodeChildren({
            @NodeChild(type = RubyNode.class, value = "clock_id"),
            @NodeChild(type = RubyNode.class, value = "unit")
    })
    public abstract static class ClockGetTimeNode extends CoreMethodNode {

        @CreateCast("unit")
        public RubyNode coerceUnit(RubyNode unit) {
            // When the caller omits the unit, the lazy default supplies the :float_second symbol,
            // so the specializations still see a symbol; the lambda defers looking it up until it
            // is needed.
            return LazyDefaultValueNodeGen.create(() -> getSymbol("float_second"), unit);
        }

        @Specialization(guards = { "isMonotonic(clock_id)", "isRubySymbol(unit)" })
        public Object clock_gettime_monotonic(int clock_id, DynamicObject unit) {
            // System.nanoTime has an arbitrary origin, so only differences between two readings of
            // this clock are meaningful.
            return timeToUnit(System.nanoTime(), unit);
        }

        @Specialization(guards = { "isRealtime(clock_id)", "isRubySymbol(unit)" })
        public Object clock_gettime_realtime(int clock_id, DynamicObject unit) {
            return timeToUnit(realtimeNanos(), unit);
        }

        @Specialization(guards = { "isThreadCPUTime(clock_id)", "isRubySymbol(unit)" })
        public Object clock_gettime_thread_cputime(int clock_id, DynamicObject unit) {
            return timeToUnit(threadCPUTimeNanos(), unit);
        }

        @Specialization(guards = { "isMonotonicRaw(clock_id)", "isRubySymbol(unit)" })
        public Object clock_gettime_monotonic_raw(int clock_id, DynamicObject unit) {
            // The raw monotonic clock reads the same System.nanoTime source as CLOCK_MONOTONIC.
            return timeToUnit(System.nanoTime(), unit);
        }

        public static boolean isMonotonic(int clock_id) {
            return clock_id == CLOCK_MONOTONIC;
        }

        public static boolean isRealtime(int clock_id) {
            return clock_id == CLOCK_REALTIME;
        }

        public static boolean isThreadCPUTime(int clock_id) {
            return clock_id == CLOCK_THREAD_CPUTIME_ID;
        }

        public static boolean isMonotonicRaw(int clock_id) {
            return clock_id == CLOCK_MONOTONIC_RAW;
        }

        @TruffleBoundary
        private static long realtimeNanos() {
            final java.time.Instant now = java.time.Instant.now();
            // Converts the Instant to nanoseconds since the Unix epoch; for example, 1 second plus
            // 500_000_000 ns gives 1_500_000_000.
            return now.getEpochSecond() * 1_000_000_000L + now.getNano();
        }

        @TruffleBoundary
        private static long threadCPUTimeNanos() {
            final ThreadMXBean bean = ManagementFactory.getThreadMXBean();
            // If the JVM cannot measure the current thread's CPU time, this falls back to
            // System.nanoTime, which counts elapsed time rather than CPU time.
            return bean.isCurrentThreadCpuTimeSupported() ? bean.getCurrentThreadCpuTime() : System.nanoTime();
        }

        /** The time in nanoseconds in the unit the symbol names (Float for the float_ units). */
        @TruffleBoundary
        private Object timeToUnit(long time, DynamicObject unit) {
            // Integer units use long division, which truncates: 1_500_000_000 ns gives 1 as second
            // and 1500 as millisecond, while float_second gives 1.5.
            switch (symbolName(unit)) {
                case "nanosecond":
                    return time;
                case "microsecond":
                    return time / 1_000L;
                case "millisecond":
                    return time / 1_000_000L;
                case "second":
                    return time / 1_000_000_000L;
                case "float_millisecond":
                    // Float units divide by a double literal, so the result is a Double; for
                    // example, 1_234_567 ns as float_millisecond is 1.234567.
                    return time / 1e6;
                case "float_microsecond":
                    return time / 1e3;
                case "float_second":
                    return time / 1e9;
                default:
                    // Any other symbol raises ArgumentError with the unit's name in the message.
                    throw new RaiseException(coreExceptions().argumentError("unexpected unit: " + symbolName(unit), this));
            }
        }

        private static String symbolName(DynamicObject symbol) {
            return org.jruby.truffle.Layouts.SYMBOL.getString(symbol);
        }

    }

    /** Process.pid: the id of this process. */
    @CoreMethod(names = "pid", onSingleton = true, needsSelf = false)
    public abstract static class PidNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int pid() {
            // The process id comes from the native POSIX getpid call, kept behind a boundary
            // because it leaves compiled code.
            return NativePosix.posix().getpid();
        }

    }

}
