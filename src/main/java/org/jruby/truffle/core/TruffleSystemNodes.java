package org.jruby.truffle.core;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.builtins.Primitive;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.yield.YieldNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * {@code Truffle::System}: the host the program runs on (operating system, CPU, the environment
 * variables it was started with), and the {@code synchronized} and full memory barrier
 * primitives.
 */
@CoreClass("Truffle::System")
public abstract class TruffleSystemNodes {

    /** The environment variables the process started with, as [[name, value], ...] sorted by name. */
    @CoreMethod(names = "initial_environment_variables", onSingleton = true)
    public abstract static class InitEnvVarsNode extends CoreMethodNode {

        @Specialization
        @TruffleBoundary
        public DynamicObject envVars() {
            // The TreeMap sorts by name, so the order does not depend on System.getenv's map
            // order.
            final Map<String, String> variables = new TreeMap<>(System.getenv());
            final List<Object> pairs = new ArrayList<>();
            for (Map.Entry<String, String> variable : variables.entrySet()) {
                pairs.add(createArray(new Object[]{ createString(variable.getKey()), createString(variable.getValue()) }));
            }
            return createArray(pairs.toArray());
        }

    }

    /** The CPU architecture, as Ruby names it ({@code x86_64}, {@code aarch64}, ...). */
    @CoreMethod(names = "host_cpu", onSingleton = true)
    public abstract static class HostCPUNode extends CoreMethodNode {

        @Specialization
        @TruffleBoundary
        public DynamicObject hostCPU() {
            // Locale.ENGLISH keeps lowercasing independent of the default locale. A missing
            // property gives "unknown".
            final String arch = System.getProperty("os.arch", "unknown").toLowerCase(Locale.ENGLISH);
            // Java's names for the same CPU are mapped to Ruby's: "amd64" becomes "x86_64", and
            // any i386 to i686 becomes "i686". Other names pass through lowercased.
            switch (arch) {
                case "amd64":
                case "x86_64":
                    return createString("x86_64");
                case "x86":
                case "i386":
                case "i486":
                case "i586":
                case "i686":
                    return createString("i686");
                case "arm64":
                    return createString("aarch64");
                default:
                    return createString(arch);
            }
        }

    }

    /** The operating system, as Ruby names it ({@code linux}, {@code darwin}, {@code mswin32}, ...). */
    @CoreMethod(names = "host_os", onSingleton = true)
    public abstract static class HostOSNode extends CoreMethodNode {

        @Specialization
        @TruffleBoundary
        public DynamicObject hostOS() {
            final String name = System.getProperty("os.name", "unknown").toLowerCase(Locale.ENGLISH);
            // os.name holds full names such as "Mac OS X" or "Windows 10", so only the prefix is
            // matched.
            if (name.startsWith("mac") || name.startsWith("darwin")) {
                return createString("darwin");
            } else if (name.startsWith("windows")) {
                return createString("mswin32");
            } else if (name.startsWith("sunos")) {
                return createString("solaris");
            }
            // Spaces are removed so the name is one word; "a b" becomes "ab".
            return createString(name.replace(" ", ""));
        }

    }

    /** {@code synchronized(object, block)}: runs the block holding the object's monitor; its value. */
    @Primitive(name = "synchronized", needsSelf = false)
    public abstract static class SynchronizedPrimitiveNode extends CoreMethodArrayArgumentsNode {

        @Child private YieldNode yieldNode = new YieldNode();

        @Specialization
        public Object synchronize(VirtualFrame frame, DynamicObject object, DynamicObject block) {
            // This is checked before the monitor is taken, so a call without a block raises
            // without locking anything.
            if (!RubyGuards.isRubyProc(block)) {
                throw new RaiseException(coreExceptions().noBlockGiven(this));
            }
            // Java monitors are reentrant, so a nested synchronized on the same object in the same
            // thread does not deadlock. The monitor is released when the block raises or throws as
            // well.
            synchronized (object) {
                return yieldNode.dispatch(frame, block);
            }
        }

    }

    /** {@code full_memory_barrier}: no read or write moves across it, on any thread; nil. */
    @Primitive(name = "full_memory_barrier", needsSelf = false)
    public abstract static class FullMemoryBarrierPrimitiveNode extends CoreMethodNode {

        /**
         * The lock object and the counter are private, so no other code contends on them. The
         * counter's value is never used.
         */
        private static final Object BARRIER = new Object();
        private static volatile int fence;

        @Specialization
        @TruffleBoundary
        public DynamicObject fullMemoryBarrier() {
            // Entering and leaving a monitor, and a volatile write and read, order all memory
            // accesses before it against all after it (the JDK 8 API has no explicit fence).
            synchronized (BARRIER) {
                // Overflow of the counter wraps harmlessly, since only the volatile read and write
                // matter.
                fence = fence + 1;
            }
            return nil();
        }

    }

}
