/*
 * Runs scripts in a separate process with RubyRun.runInNewProcess to check what Truffle::Boot
 * reports. This covers arguments, the main script, syntax checking, home, load path, context and
 * the caller's source.
 */
package org.jruby.truffle.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Collections;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/** Truffle::Boot. */
public class BootTest {

    @Test
    public void argumentsMainScriptAndSyntaxCheck() throws IOException, InterruptedException {
        // The expected output shows the first script printing "main 1" before the second script
        // runs. It prints "main 2" when Truffle::Boot.main runs it again, and main's result then
        // prints as 0.
        assertEquals("main 1\n2\ntrue\nmain 2\n0\ntrue\n", RubyRun.runInNewProcess(Collections.<String, String>emptyMap(),
                "$runs = ($runs || 0) + 1\nputs \"main #{$runs}\"\n",
                "puts Truffle::Boot.original_argv.size\n"
                        + "puts Truffle::Boot.original_input_file == Truffle::Boot.original_argv[0]\n"
                        + "puts Truffle::Boot.main\n"
                        + "puts Truffle::Boot.inner_check_syntax\n"));
    }

    @Test
    public void mainScriptWithSyntaxError() throws IOException, InterruptedException {
        // The main script overwrites its own file with a def whose parameter list never closes, so
        // when Truffle::Boot checks or runs that file again it no longer parses.
        final String printed = RubyRun.runInNewProcess(Collections.<String, String>emptyMap(),
                "File.open(__FILE__, 'w') { |f| f.write(\"def broken(\\n\") }\n",
                "begin\n"
                        + "  Truffle::Boot.inner_check_syntax\n"
                        + "rescue SyntaxError => e\n"
                        + "  puts e.class\n"
                        + "end\n"
                        + "puts Truffle::Boot.main\n");
        // Only parts of the output are fixed: the rescued class name, a report containing
        // (SyntaxError), and output ending in the 1 printed from main.
        assertTrue(printed, printed.contains("SyntaxError\n") && printed.contains("(SyntaxError)") && printed.endsWith("1\n"));
    }

    @Test
    public void homeContextLoadPathAndCaller() throws IOException, InterruptedException {
        assertEquals("nil\nfalse\ntrue\nRubyContext\ntrue\nnil\n", RubyRun.runInNewProcess(Collections.<String, String>emptyMap(),
                "p Truffle::Boot.ruby_home, Truffle::Boot.rubygems_enabled?\n"
                        + "puts Truffle::Boot.original_load_path.size > 0\n"
                        + "puts Truffle::Debug.java_class_of(Truffle::Boot.context)\n"
                        + "def where; Truffle::Boot.source_of_caller; end\n"
                        + "puts where == Truffle::Boot.original_input_file\n"
                        + "p Truffle::Boot.source_of_caller\n"));
    }

}
