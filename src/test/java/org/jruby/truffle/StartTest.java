package org.jruby.truffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
    public void requireAndRequireRelativeLoadAFileOnce() throws IOException {
        final File file = File.createTempFile("lib", ".rb");
        file.deleteOnExit();
        Files.write(file.toPath(), "puts 'loaded'\nLIB_VALUE = 42\n".getBytes(StandardCharsets.UTF_8));
        final String name = file.getName().replace(".rb", "");
        assertEquals("loaded\ntrue\nfalse\nfalse\n42\ncannot load such file -- no_such_lib\n", RubyRun.output(
                "p require('" + file.getPath() + "'), require('" + file.getPath() + "'), require_relative('" + name + "')\n"
                        + "p LIB_VALUE\n"
                        + "begin; require 'no_such_lib'; rescue LoadError => e; puts e.message; end\n"));
    }

    @Test
    public void putsWritesOneNewlinePerLineAndArraysElementByElement() {
        assertEquals("a\nb\n1\n2\n3\n\n\nc\n", RubyRun.output("puts \"a\\n\", 'b'\nputs [1, [2, [3]]]\nputs []\nputs\nputs 'c'\n"));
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
