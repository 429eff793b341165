/*
 * Checks from a Ruby script that GC.start and ObjectSpace.garbage_collect return nil and raise the
 * collection count. It also checks that Truffle::GC agrees with GC.count and that GC.count rejects
 * an argument.
 */
package org.jruby.truffle.vm;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/** GC.start, GC.count and Truffle::GC. */
public class GCTest {

    @Test
    public void startCountAndTime() {
        assertEquals("nil\nnil\ntrue\ntrue\ntrue\nArgumentError\n", RubyRun.output(
                "before = GC.count\n"
                        + "p GC.start, ObjectSpace.garbage_collect\n"
                        + "puts GC.count > before, Truffle::GC.count == GC.count, Truffle::GC.time >= 0\n"
                        + "begin\n"
                        + "  GC.count(1)\n"
                        + "rescue ArgumentError => e\n"
                        + "  puts e.class\n"
                        + "end\n"));
    }

}
