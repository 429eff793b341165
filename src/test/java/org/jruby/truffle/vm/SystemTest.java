/*
 * Runs two Ruby scripts against Truffle::System: one checks the host and environment queries, the
 * other the reentrant synchronized block, the memory barrier and their argument errors.
 */
package org.jruby.truffle.vm;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/** Truffle::System: host, environment, synchronized and the memory barrier. */
public class SystemTest {

    @Test
    public void hostAndEnvironment() {
        // Expects host_os to be one of five OS names and initial_environment_variables to give
        // [name, value] pairs with exactly one named PATH, so the test needs PATH set in its
        // environment.
        assertEquals("true\ntrue\n1\n", RubyRun.output(
                "puts [\"linux\", \"darwin\", \"mswin32\", \"solaris\", \"freebsd\"].include?(Truffle::System.host_os)\n"
                        + "puts Truffle::System.host_cpu.size > 0\n"
                        + "path = Truffle::System.initial_environment_variables.select { |pair| pair[0] == \"PATH\" }\n"
                        + "puts path.size\n"));
    }

    @Test
    public void synchronizedAndBarrier() {
        // The inner synchronized on the same lock hands its block's value out through the outer
        // one; a lock that was not reentrant would block on the nested call. full_memory_barrier
        // returns nil, a call without a block raises LocalJumpError and an Integer lock raises
        // TypeError.
        assertEquals("reentered\nnil\nLocalJumpError\nTypeError\n", RubyRun.output(
                "lock = Object.new\n"
                        + "puts Truffle::System.synchronized(lock) { Truffle::System.synchronized(lock) { \"reentered\" } }\n"
                        + "p Truffle::System.full_memory_barrier\n"
                        + "begin\n"
                        + "  Truffle::System.synchronized(Object.new)\n"
                        + "rescue LocalJumpError => e\n"
                        + "  puts e.class\n"
                        + "end\n"
                        + "begin\n"
                        + "  Truffle::System.synchronized(1) { }\n"
                        + "rescue TypeError => e\n"
                        + "  puts e.class\n"
                        + "end\n"));
    }

}
