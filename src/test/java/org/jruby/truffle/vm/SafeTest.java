/*
 * Runs a Ruby script checking three things about Truffle::Safe. Safe.puts prints its text even
 * while $stdout is a plain Object, so it does not go through $stdout. io_safe?, memory_safe?,
 * signals_safe? and processes_safe? each print true. Safe.puts given the Integer 1 raises
 * TypeError.
 */
package org.jruby.truffle.vm;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/** Truffle::Safe. */
public class SafeTest {

    @Test
    public void putsAndPermissions() {
        assertEquals("straight to the engine\ntrue\ntrue\ntrue\ntrue\nTypeError\n", RubyRun.output(
                "$stdout = Object.new\n"
                        + "Truffle::Safe.puts \"straight to the engine\"\n"
                        + "$stdout = STDOUT\n"
                        + "puts Truffle::Safe.io_safe?, Truffle::Safe.memory_safe?, Truffle::Safe.signals_safe?, Truffle::Safe.processes_safe?\n"
                        + "begin\n"
                        + "  Truffle::Safe.puts 1\n"
                        + "rescue TypeError => e\n"
                        + "  puts e.class\n"
                        + "end\n"));
    }

}
