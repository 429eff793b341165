/*
 * Exercises the VM primitives from Ruby. Each test runs a script, most through RubyRun.output, and
 * compares the printed lines with an expected string in order. Some call the primitives directly
 * through Truffle.invoke_primitive; others reach them through core methods such as catch, raise,
 * Process.wait and exec. Tests that signal, exec or exit run in a separate process through
 * runInNewProcess. The config test passes its values in as Java system properties.
 */
package org.jruby.truffle.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Collections;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/** The VM primitives as Ruby reaches them: catch/throw, the object queries, raise, set class,
 * module names, signals, waitpid, times and exit. */
public class VMPrimitivesTest {

    @Test
    public void catchAndThrow() {
        // The first catch returns the thrown value 6 (i is 3, times 2), so "never" is not reached.
        // A throw to the outer tag skips the inner catch and "not here". A tagless catch yields a
        // fresh tag to its block. A throw without a value makes catch return nil.
        assertEquals("6\nout\nanon\nnil\n", RubyRun.output(
                "puts catch(:done) { 10.times { |i| throw :done, i * 2 if i == 3 }; \"never\" }\n"
                        + "puts catch(:outer) { catch(:inner) { throw :outer, \"out\" }; \"not here\" }\n"
                        + "puts catch { |tag| throw tag, \"anon\" }\n"
                        + "puts catch(:empty) { throw :empty }.inspect\n"));
    }

    @Test
    public void uncaughtThrowRaises() {
        // A throw whose tag no enclosing catch holds raises ArgumentError, even inside a catch
        // with another tag.
        assertEquals("uncaught throw :b\n", RubyRun.output(
                "begin\n"
                        + "  catch(:a) { throw :b, 1 }\n"
                        + "rescue ArgumentError => e\n"
                        + "  puts e.message\n"
                        + "end\n"));
    }

    @Test
    public void objectQueries() {
        // Integers report Fixnum, and a method defined on o shows up in its singleton class's own
        // instance methods. An Integer has no singleton class, so that call raises TypeError.
        // kind_of? with a non-module argument raises TypeError too.
        assertEquals("Fixnum\ntrue\nfalse\ntrue\nfalse\ntrue\nTypeError\nTypeError\n", RubyRun.output(
                "puts 1.class, \"s\".kind_of?(String), \"s\".is_a?(Integer), \"s\".respond_to?(:size), \"s\".respond_to?(:no_such)\n"
                        + "o = Object.new\n"
                        + "def o.hi; \"hi\"; end\n"
                        + "puts o.singleton_class.instance_methods(false).include?(:hi)\n"
                        + "begin\n"
                        + "  1.singleton_class\n"
                        + "rescue TypeError => e\n"
                        + "  puts e.class\n"
                        + "end\n"
                        + "begin\n"
                        + "  \"s\".kind_of?(3)\n"
                        + "rescue TypeError => e\n"
                        + "  puts e.class\n"
                        + "end\n"));
    }

    @Test
    public void raiseException() {
        // A bare rescue catches ArgumentError, and raise with only a string gives a RuntimeError
        // carrying that string.
        assertEquals("ArgumentError\nbad\nplain\n", RubyRun.output(
                "begin\n"
                        + "  raise ArgumentError, \"bad\"\n"
                        + "rescue => e\n"
                        + "  puts e.class, e.message\n"
                        + "end\n"
                        + "begin\n"
                        + "  raise \"plain\"\n"
                        + "rescue RuntimeError => e\n"
                        + "  puts e.message\n"
                        + "end\n"));
    }

    @Test
    public void setClassAndModuleNames() {
        // After vm_set_class, x dispatches to B's who and reports class B. vm_set_module_name
        // returns nil while the module is anonymous, and "Named" once it is assigned to a
        // constant. vm_get_module_name agrees with it and raises TypeError for a non-module.
        assertEquals("B\nB\nnil\nNamed\nNamed\nTypeError\n", RubyRun.output(
                "class A; def who; \"A\"; end; end\n"
                        + "class B; def who; \"B\"; end; end\n"
                        + "x = A.new\n"
                        + "Truffle.invoke_primitive :vm_set_class, x, B\n"
                        + "puts x.who, x.class\n"
                        + "m = Module.new\n"
                        + "p Truffle.invoke_primitive(:vm_set_module_name, m)\n"
                        + "Named = m\n"
                        + "puts Truffle.invoke_primitive(:vm_set_module_name, m), Truffle.invoke_primitive(:vm_get_module_name, m)\n"
                        + "begin\n"
                        + "  Truffle.invoke_primitive :vm_get_module_name, 5\n"
                        + "rescue TypeError => e\n"
                        + "  puts e.class\n"
                        + "end\n"));
    }

    @Test
    public void watchSignal() {
        // vm_watch_signal returns true for the IGNORE and DEFAULT actions and raises ArgumentError
        // naming any other action.
        assertEquals("true\ntrue\nunsupported signal action SHOUT\n", RubyRun.output(
                "p Truffle.invoke_primitive(:vm_watch_signal, \"SIGUSR2\", \"IGNORE\")\n"
                        + "p Truffle.invoke_primitive(:vm_watch_signal, \"SIGUSR2\", \"DEFAULT\")\n"
                        + "begin\n"
                        + "  Truffle.invoke_primitive :vm_watch_signal, \"SIGUSR2\", \"SHOUT\"\n"
                        + "rescue ArgumentError => e\n"
                        + "  puts e.message\n"
                        + "end\n"));
    }

    @Test
    public void waitPidWithoutChildren() {
        // With no child processes, waiting on pid -1 raises Errno::ECHILD, caught here through its
        // superclass SystemCallError.
        assertEquals("Errno::ECHILD\n", RubyRun.output(
                "begin\n"
                        + "  Truffle.invoke_primitive :vm_wait_pid, -1, false\n"
                        + "rescue SystemCallError => e\n"
                        + "  puts e.class\n"
                        + "end\n"));
    }

    @Test
    public void waitPidOfSpawnedChild() {
        // wait2 returns the pid and a status that prints 3. The WNOHANG wait returns nil only if
        // it runs before the 0.3 second sleep ends. waitpid then blocks and returns the pid. Once
        // both children are reaped, Process.wait raises ECHILD.
        assertEquals("true\n3\nnil\ntrue\nErrno::ECHILD\n", RubyRun.output(
                "pid = Process.spawn(\"exit 3\")\n"
                        + "result = Process.wait2(pid)\n"
                        + "puts result[0] == pid, result[1]\n"
                        + "slow = Process.spawn(\"sleep\", \"0.3\")\n"
                        + "p Process.wait(slow, Process::WNOHANG)\n"
                        + "puts Process.waitpid(slow) == slow\n"
                        + "begin\n"
                        + "  Process.wait\n"
                        + "rescue Errno::ECHILD => e\n"
                        + "  puts e.class\n"
                        + "end\n"));
    }

    @Test
    public void extendedModulesAndMethodLookup() {
        // vm_extended_modules lists what extend added, here just Greeter.
        // vm_singleton_class_object maps a singleton class back to its object, and gives nil for
        // an ordinary class. vm_object_equal compares identity. vm_method_lookup gives a callable
        // method ("abc".size is 3) or nil. vm_method_is_basic is true for the core size and false
        // for a user-defined to_s.
        assertEquals("1\nGreeter\ntrue\nnil\ntrue\nfalse\n3\nnil\ntrue\nfalse\n", RubyRun.output(
                "module Greeter; def greet; \"hi\"; end; end\n"
                        + "o = Object.new\n"
                        + "o.extend(Greeter)\n"
                        + "mods = Truffle.invoke_primitive(:vm_extended_modules, o)\n"
                        + "puts mods.size, mods[0]\n"
                        + "puts Truffle.invoke_primitive(:vm_singleton_class_object, o.singleton_class).equal?(o)\n"
                        + "p Truffle.invoke_primitive(:vm_singleton_class_object, String)\n"
                        + "puts Truffle.invoke_primitive(:vm_object_equal, o, o), Truffle.invoke_primitive(:vm_object_equal, o, Object.new)\n"
                        + "m = Truffle.invoke_primitive(:vm_method_lookup, \"abc\", :size)\n"
                        + "puts m.call\n"
                        + "p Truffle.invoke_primitive(:vm_method_lookup, \"abc\", :no_such_method)\n"
                        + "puts Truffle.invoke_primitive(:vm_method_is_basic, m)\n"
                        + "class Redefined; def to_s; \"mine\"; end; end\n"
                        + "puts Truffle.invoke_primitive(:vm_method_is_basic, Redefined.new.method(:to_s))\n"));
    }

    @Test
    public void userHomeAndProcessTitle() {
        // Assumes a root account whose home is an absolute path. Setting the process title updates
        // both $0 and $PROGRAM_NAME. An unknown user raises ArgumentError with this message.
        assertEquals("true\nrenamed\nrenamed\nuser no_such_user_xyz doesn't exist\n", RubyRun.output(
                "puts Truffle.invoke_primitive(:vm_get_user_home, \"root\").start_with?(\"/\")\n"
                        + "Truffle.invoke_primitive :vm_set_process_title, \"renamed\"\n"
                        + "puts $0, $PROGRAM_NAME\n"
                        + "begin\n"
                        + "  Truffle.invoke_primitive :vm_get_user_home, \"no_such_user_xyz\"\n"
                        + "rescue ArgumentError => e\n"
                        + "  puts e.message\n"
                        + "end\n"));
    }

    @Test
    public void processTimes() {
        // vm_time must exceed 1400000000 seconds, a lower bound on the current epoch time;
        // vm_times returns four values, the first a Float.
        assertEquals("true\n4\nFloat\n", RubyRun.output(
                "puts Truffle.invoke_primitive(:vm_time) > 1400000000\n"
                        + "times = Truffle.invoke_primitive(:vm_times)\n"
                        + "puts times.size, times[0].class\n"));
    }

    @Test
    public void trapTimesHomeTitleConfigAndExec() throws Exception {
        // trap returns the previous handler, "DEFAULT". The handler runs asynchronously, so the
        // loop polls the monotonic clock for up to 10000 ms until got is set, then prints the
        // signal number 12 that kill sent. exec replaces the process, so "hi" is the last line and
        // "not here" never prints.
        assertEquals("\"DEFAULT\"\n12\nProcess::Tms\nFloat\ntrue\ntrue\n\"renamed\"\n\"renamed\"\n\":\"\n\"path.separator\"\nhi\n",
                RubyRun.runInNewProcess(Collections.<String, String>emptyMap(),
                        "got = nil\np Signal.trap(\"USR2\") { |signo| got = signo }\n"
                                + "Truffle::POSIX.kill(Process.pid, 12, \"USR2\")\n"
                                + "start = Process.clock_gettime(Process::CLOCK_MONOTONIC, :millisecond)\n"
                                + "while got.nil? && Process.clock_gettime(Process::CLOCK_MONOTONIC, :millisecond) - start < 10000\nend\n"
                                + "p got\nt = Process.times\np t.class, t.utime.class\n"
                                + "p Dir.home == Truffle::POSIX.getenv(\"HOME\"), Dir.home(\"root\").start_with?(\"/\")\n"
                                + "p Process.setproctitle(\"renamed\"), $0\n"
                                + "p Rubinius::Config[\"path.separator\"], Rubinius::Config.section(\"path\")[0][0]\n"
                                + "exec \"echo\", \"hi\"\nputs \"not here\"\n"));
    }

    @Test
    public void exitEndsTheProgram() throws IOException, InterruptedException {
        // exit stops before "after", and the second script's "next file" is not printed either, so
        // exit ends the whole run.
        assertEquals("before\n", RubyRun.runInNewProcess(Collections.<String, String>emptyMap(),
                "puts \"before\"\nexit 3\nputs \"after\"\n", "puts \"next file\"\n"));
    }

    @Test
    public void execReplacesTheProgram() throws IOException, InterruptedException {
        // vm_exec takes the program path, its argument vector (argv[0] "sh" included) and a third,
        // empty array; the shell's output takes the place of "after" and of the second script.
        assertEquals("before\nfrom exec\n", RubyRun.runInNewProcess(Collections.<String, String>emptyMap(),
                "puts \"before\"\n"
                        + "Truffle.invoke_primitive :vm_exec, \"/bin/sh\", [\"sh\", \"-c\", \"echo from exec\"], []\n"
                        + "puts \"after\"\n",
                "puts \"next file\"\n"));
    }

    @Test
    public void configItemsAndSections() {
        // Config items are read from Java system properties, so these must be set before the
        // script runs.
        System.setProperty("vmtest.item", "5");
        System.setProperty("vmtest.other", "true");
        try {
            // The property "5" comes back as the Integer 5, since p would print a String with
            // quotes. A missing item is nil. The section holds both vmtest properties as [key,
            // value] pairs, with vmtest.item first.
            assertEquals("5\nnil\n2\nvmtest.item\ntrue\n", RubyRun.output(
                    "p Truffle.invoke_primitive(:vm_get_config_item, \"vmtest.item\")\n"
                            + "p Truffle.invoke_primitive(:vm_get_config_item, \"vmtest.missing\")\n"
                            + "section = Truffle.invoke_primitive(:vm_get_config_section, \"vmtest\")\n"
                            + "puts section.size, section[0][0], section[1][1]\n"));
        } finally {
            // Cleared in finally so the properties do not leak into other tests, even when the
            // assertion fails.
            System.clearProperty("vmtest.item");
            System.clearProperty("vmtest.other");
        }
    }

    @Test
    public void unrescuedRaiseIsPrinted() throws IOException, InterruptedException {
        final String printed = RubyRun.runInNewProcess(Collections.<String, String>emptyMap(), "def boom\n  raise \"boom\"\nend\nboom\n");
        // The returned text includes the error report, which gives the line, the method, the
        // message and the class RuntimeError.
        assertTrue(printed, printed.contains(":2:in `boom': boom (RuntimeError)"));
    }

}
