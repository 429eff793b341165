package org.jruby.truffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void runsAClassWithMethodsLoopsBranchesAndRescue() {
        assertEquals("Counter 1: 0, 2, 4\nodd 3\nrescued boom\nensured\nsum 15\n", RubyRun.output(String.join("\n",
                "class Counter",
                "  def initialize(name, step = 2)",
                "    @name = name",
                "    @step = step",
                "  end",
                "  def each_step(limit)",
                "    i = 0",
                "    while i <= limit",
                "      yield i",
                "      i += @step",
                "    end",
                "  end",
                "  def name",
                "    @name",
                "  end",
                "end",
                "c = Counter.new('Counter 1')",
                "seen = ''",
                "sum = 0",
                "c.each_step(4) { |x| seen = seen == '' ? \"#{x}\" : \"#{seen}, #{x}\"; sum += x }",
                "puts \"#{c.name}: #{seen}\"",
                "n = 3",
                "if n % 2 == 0",
                "  puts 'even'",
                "else",
                "  puts \"odd #{n}\"",
                "end",
                "begin",
                "  raise 'boom'",
                "rescue => e",
                "  puts \"rescued #{e.message}\"",
                "ensure",
                "  puts 'ensured'",
                "end",
                "Counter.new('x', 3).each_step(6) { |x| sum += x }",
                "puts \"sum #{sum}\"",
                "")));
    }

    @Test
    public void anUnrescuedErrorReportsItsFileAndLineAndTheNextFileRuns() {
        final RubyRun run = RubyRun.run("puts 'one'\nraise ArgumentError, 'bad'\nputs 'never'\n", "puts 'two'\n");
        assertEquals("one\ntwo\n", run.out);
        assertTrue(run.err, run.err.matches("(?s).*test\\d*\\.rb:2:.*bad \\(ArgumentError\\).*"));
    }

    @Test
    public void aSyntaxErrorNamesItsLine() {
        final RubyRun run = RubyRun.run("puts 1\nx = = 2\n");
        assertTrue(run.err, run.err.matches("(?s).*test\\d*\\.rb:2.*SyntaxError.*|(?s).*SyntaxError.*test\\d*\\.rb:2.*"));
    }

}
