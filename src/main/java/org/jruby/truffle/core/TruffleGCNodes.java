package org.jruby.truffle.core;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Specialization;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;

import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;

/**
 * {@code Truffle::GC}: what the JVM's garbage collectors report, for {@code GC.count} and
 * {@code GC.stat}-style queries.
 */
@CoreClass("Truffle::GC")
public abstract class TruffleGCNodes {

    /** The number of collections run so far, over all the JVM's collectors. */
    @CoreMethod(names = "count", onSingleton = true)
    public abstract static class CountNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        @TruffleBoundary
        public int count() {
            long count = 0;
            for (GarbageCollectorMXBean bean : ManagementFactory.getGarbageCollectorMXBeans()) {
                // getCollectionCount is -1 for a collector that does not report a count, so only
                // positive counts are added and such a collector cannot lower the sum.
                if (bean.getCollectionCount() > 0) {
                    count += bean.getCollectionCount();
                }
            }
            // The sum is a long. It is clamped before the cast so a very large total stays
            // Integer.MAX_VALUE instead of wrapping to a negative int.
            return (int) Math.min(count, Integer.MAX_VALUE);
        }

    }

    /** The milliseconds spent collecting so far, over all the JVM's collectors. */
    @CoreMethod(names = "time", onSingleton = true)
    public abstract static class TimeNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        @TruffleBoundary
        public long time() {
            long time = 0;
            for (GarbageCollectorMXBean bean : ManagementFactory.getGarbageCollectorMXBeans()) {
                // getCollectionTime is -1 when a collector does not report time, so only positive
                // values are summed.
                if (bean.getCollectionTime() > 0) {
                    time += bean.getCollectionTime();
                }
            }
            return time;
        }

    }

}
