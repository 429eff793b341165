/*
 * Runs Ruby programs with a :line TracePoint enabled around a few statements and compares the
 * recorded event data. The first test checks event, lineno, path and binding. The second checks
 * which statements of loops, conditionals and modifiers fire events.
 */
package org.jruby.truffle.procs;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/** Line events: fired by the statements the translator marks as starting a line. */
public class TracePointLineEventsTest {

    @Test
    public void lineEventsWithEventLinenoPathAndBinding() {
        assertEquals("3\nline\n4\ntrue\ntrue\n5\n", RubyRun.output(
                "lines = []\n"
                        + "tp = TracePoint.new(:line) { |t| lines << [t.event, t.lineno, t.path == __FILE__, t.binding.local_variable_defined?(:lines)] }\n"
                        + "tp.enable\n"
                        + "a = 1\n"
                        + "b = 2\n"
                        + "tp.disable\n"
                        + "puts lines.size, lines[0][0], lines[0][1], lines[0][2], lines[0][3], lines[1][1]\n"));
    }

    @Test
    public void branchAndLoopBodiesStartLinesAndModifiersDoNot() {
        assertEquals("4 5 6 6 8 9 11 12 \n", RubyRun.output(
                "lines = []\n"
                        + "tp = TracePoint.new(:line) { |t| lines << t.lineno }\n"
                        + "tp.enable\n"
                        + "i = 0\n"
                        + "while i < 2\n"
                        + "  i += 1\n"
                        + "end\n"
                        + "if i == 2\n"
                        + "  x = 1\n"
                        + "end\n"
                        + "y = 3 if x == 1\n"
                        + "tp.disable\n"
                        + "lines.each { |l| print l, ' ' }\nputs\n"));
    }

}
