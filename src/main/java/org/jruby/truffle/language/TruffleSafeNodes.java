package org.jruby.truffle.language;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.core.string.StringOperations;

import java.io.PrintStream;

/**
 * {@code Truffle::Safe}: a {@code puts} that writes straight to the engine's standard output
 * (whatever {@code $stdout} is), and what the embedder allows the program to do. Each permission
 * is a JVM system property ({@code ruby.safe.io}, {@code ruby.safe.memory},
 * {@code ruby.safe.signals}, {@code ruby.safe.processes}); unset means allowed.
 */
@CoreClass("Truffle::Safe")
public abstract class TruffleSafeNodes {

    @TruffleBoundary
    private static boolean allowed(String what) {
        // Only the exact value "false" denies. "FALSE", "no", "0" or an empty value all allow, as
        // unset does.
        return !"false".equals(System.getProperty("ruby.safe." + what));
    }

    /** Writes the String and a newline to the engine's standard output; nil. */
    @CoreMethod(names = "puts", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class PutsNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyString(string)")
        public DynamicObject puts(DynamicObject string) {
            // This writes to the engine's output, so reassigning $stdout does not redirect it.
            final PrintStream out = getContext().getOut();
            out.println(StringOperations.getString(string));
            // Flushing after each line makes it visible at once, even if the process ends right
            // after.
            out.flush();
            return nil();
        }

    }

    /** Whether the program may use files, sockets and other IO. */
    @CoreMethod(names = "io_safe?", onSingleton = true)
    public abstract static class IsIOSafeNode extends CoreMethodNode {

        @Specialization
        public boolean ioSafe() {
            return allowed("io");
        }

    }

    /** Whether the program may read and write native memory (pointers). */
    @CoreMethod(names = "memory_safe?", onSingleton = true)
    public abstract static class IsMemorySafeNode extends CoreMethodNode {

        @Specialization
        public boolean memorySafe() {
            return allowed("memory");
        }

    }

    /** Whether the program may handle operating-system signals. */
    @CoreMethod(names = "signals_safe?", onSingleton = true)
    public abstract static class AreSignalsSafeNode extends CoreMethodNode {

        @Specialization
        public boolean signalsSafe() {
            return allowed("signals");
        }

    }

    /** Whether the program may start processes. */
    @CoreMethod(names = "processes_safe?", onSingleton = true)
    public abstract static class AreProcessesSafeNode extends CoreMethodNode {

        @Specialization
        public boolean processesSafe() {
            return allowed("processes");
        }

    }

}
