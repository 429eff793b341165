/*
 * Tests TracePoint's enable, disable and block form of enable, plus the ArgumentError for an
 * unknown event, by comparing printed output.
 */
package org.jruby.truffle.procs;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class TracePointTest {

    @Test
    public void enableAndDisable() {
        // enable and disable return the previous state, so enable gives false and disable gives
        // true. The block form is enabled only inside the block.
        assertEquals("false\ntrue\nfalse\nfalse\ntrue\nfalse\n", RubyRun.output(
                "tp = TracePoint.new(:line) { |t| }\n"
                        + "puts tp.enabled?\n"
                        + "puts tp.enable == false && tp.enabled?\n"
                        + "puts tp.disable == false, tp.enabled?\n"
                        + "tp.enable { puts tp.enabled? }\n"
                        + "puts tp.enabled?\n"));
    }

    @Test
    public void unknownEventRaisesArgumentError() {
        assertEquals("unknown event: foo\n", RubyRun.output(
                "begin; TracePoint.new(:foo) { }; rescue ArgumentError => e; puts e.message; end\n"));
    }

}
