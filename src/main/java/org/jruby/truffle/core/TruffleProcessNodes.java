/*
 * Starts child processes for the Ruby side. SpawnNode turns a Ruby command String, an argument
 * Array and an environment Array into a Java ProcessBuilder, starts the child and returns its pid.
 * toArray first flattens both Arrays to Java Strings, whatever their storage kind. The child reads
 * this JVM's standard input. Two daemon threads pump its output and error pipes into the runtime
 * context's out and err streams. The pid comes from pid(), and the process, its pid and both pump
 * threads are then passed to ChildProcesses.add.
 */
package org.jruby.truffle.core;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.control.RaiseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Truffle::Process: starting child processes. */
@CoreClass("Truffle::Process")
public abstract class TruffleProcessNodes {

    /**
     * Truffle::Process.spawn(command, arguments, environment, options): starts {@code command}
     * with the argument Strings (the first is the program name, as argv[0]) and the environment
     * Strings "NAME=value"; it reads this program's standard input, and its output goes to this
     * program's standard output and error. Returns the child's pid. Options are not supported
     * beyond an empty Hash.
     */
    @CoreMethod(names = "spawn", onSingleton = true, needsSelf = false, required = 4)
    public abstract static class SpawnNode extends CoreMethodArrayArgumentsNode {

        /**
         * The boundary keeps the Java collections, the process start and the thread creation out
         * of partially evaluated code. The guards admit only a String command, two Arrays and a
         * Hash, so other argument types match no specialization.
         */
        @TruffleBoundary
        @Specialization(guards = { "isRubyString(command)", "isRubyArray(arguments)", "isRubyArray(environmentVariables)", "isRubyHash(options)" })
        public int spawn(DynamicObject command, DynamicObject arguments, DynamicObject environmentVariables, DynamicObject options) {
            final List<String> commandLine = new ArrayList<>();
            // The command String is the program that ProcessBuilder runs. For example, a command
            // of "/bin/ls" with arguments ["ls", "-l"] gives the command line ["/bin/ls", "-l"].
            commandLine.add(StringOperations.getString(command));
            final Object[] argumentValues = toArray(arguments);
            // The loop starts at 1 because element 0 of the arguments is the program name, whose
            // slot the command already fills. An empty arguments Array adds nothing.
            for (int n = 1; n < argumentValues.length; n++) {
                commandLine.add(argumentValues[n].toString());
            }
            // Only the input is inherited. Output and error stay as pipes so that they can be
            // copied into the context's streams, which need not be the JVM's own.
            final ProcessBuilder builder = new ProcessBuilder(commandLine).redirectInput(ProcessBuilder.Redirect.INHERIT);
            final Map<String, String> environment = builder.environment();
            // The environment ProcessBuilder copies from this JVM is emptied, so the child sees
            // exactly the entries given and nothing else.
            environment.clear();
            for (Object variable : toArray(environmentVariables)) {
                final String entry = variable.toString();
                final int equals = entry.indexOf('=');
                // The entry is split at its first '=': "A=b=c" sets A to "b=c". An entry with no
                // '=' or one that starts with '=' is skipped. For a repeated name, the later entry
                // wins, since put replaces the earlier value.
                if (equals > 0) {
                    environment.put(entry.substring(0, equals), entry.substring(equals + 1));
                }
            }
            final Process process;
            try {
                process = builder.start();
            } catch (IOException e) {
                // Any IOException from start, whatever its cause, is raised as the Ruby Errno
                // error for errno 2 and names the program.
                throw new RaiseException(coreExceptions().errnoError(2, commandLine.get(0), this));
            }
            // The pipes are drained from the start. A child that filled an undrained pipe buffer
            // would block on its next write.
            final Thread out = copyInBackground(process.getInputStream(), getContext().getOut());
            final Thread err = copyInBackground(process.getErrorStream(), getContext().getErr());
            // The pid is read only after the process has started, because it comes from the
            // running Process object.
            final int pid = pid(process);
            ChildProcesses.add(pid, process, out, err);
            return pid;
        }

        /**
         * Reads the first getSize elements straight from the store. An Object[] store is indexed
         * directly, and a primitive store such as int[] goes through java.lang.reflect.Array.get,
         * which boxes each element. Ruby Strings become their Java text and every other value goes
         * through String.valueOf, so Integer 5 gives "5" and null gives "null".
         */
        private Object[] toArray(DynamicObject array) {
            final Object store = Layouts.ARRAY.getStore(array);
            final int size = Layouts.ARRAY.getSize(array);
            final Object[] values = new Object[size];
            for (int n = 0; n < size; n++) {
                final Object value = store instanceof Object[] ? ((Object[]) store)[n] : java.lang.reflect.Array.get(store, n);
                values[n] = value instanceof DynamicObject && RubyGuards.isRubyString(value)
                        ? StringOperations.getString((DynamicObject) value) : String.valueOf(value);
            }
            return values;
        }

        /**
         * Copies in 8192-byte chunks until read returns -1 at end of stream. A 0 return would also
         * end the loop. Each chunk is written and flushed while holding the output stream's lock,
         * so chunks from other copier threads writing to the same stream stay whole and appear
         * promptly.
         */
        private static Thread copyInBackground(InputStream in, OutputStream out) {
            final Thread thread = new Thread(() -> {
                final byte[] buffer = new byte[8192];
                try {
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        synchronized (out) {
                            out.write(buffer, 0, read);
                            out.flush();
                        }
                    }
                } catch (IOException e) {
                    // The child's stream is gone: nothing more to copy.
                }
            }, "spawn-output");
            // Daemon threads do not keep the JVM alive, so a child that never closes its pipes
            // cannot stop the runtime from exiting.
            thread.setDaemon(true);
            thread.start();
            return thread;
        }

        /** The pid of a child (Process#pid of Java 9 and later, else the pid field of Java 8's process, reached by reflection). */
        private static int pid(Process process) {
            try {
                // Process.pid() is looked up by name, so this compiles and runs on a JDK without
                // it. When the method is missing, getMethod throws NoSuchMethodException and the
                // field path below runs. The invoke result is a boxed Long, which is unboxed and
                // then narrowed to int.
                return (int) (long) (Long) Process.class.getMethod("pid").invoke(process);
            } catch (ReflectiveOperationException e) {
                try {
                    // The fallback reads a declared int field named "pid" on the concrete Process
                    // class. setAccessible is needed because that field is private.
                    final java.lang.reflect.Field field = process.getClass().getDeclaredField("pid");
                    field.setAccessible(true);
                    return field.getInt(process);
                } catch (ReflectiveOperationException e2) {
                    throw new UnsupportedOperationException("the pid of a child process", e2);
                }
            }
        }

    }

}
