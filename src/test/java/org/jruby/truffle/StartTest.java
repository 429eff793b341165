/*
 * Runs small Ruby programs end to end through RubyRun and compares their output with exact strings
 * or regular expressions. Most tests run in this JVM through RubyRun.output, which fails on any
 * standard error output. Tests that need an exit status or their own $0 run in a child JVM.
 * printedWithStatus goes one level further: a parent Ruby program spawns the interpreter on the
 * sources through a shell command and prints the child's exit status after its output.
 */
package org.jruby.truffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;

public class StartTest {

    @Test
    public void runsAClassWithMethodsLoopsBranchesAndRescue() {
        // The first each_step, with step 2 and limit 4, yields 0, 2, 4 (sum 6); the second, with
        // step 3 and limit 6, yields 0, 3, 6 and adds 9, for the total 15.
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
        // The first require loads the file and returns true, and the second returns false because
        // the path is already loaded. require_relative by bare name also returns false, because
        // the main file is a temp file in the same directory. So 'loaded' prints once.
        assertEquals("loaded\ntrue\nfalse\nfalse\n42\ncannot load such file -- no_such_lib\n", RubyRun.output(
                "p require('" + file.getPath() + "'), require('" + file.getPath() + "'), require_relative('" + name + "')\n"
                        + "p LIB_VALUE\n"
                        + "begin; require 'no_such_lib'; rescue LoadError => e; puts e.message; end\n"));
    }

    @Test
    public void putsWritesOneNewlinePerLineAndArraysElementByElement() {
        // A string already ending in a newline gets no second one, nested arrays print one element
        // per line, and both an empty array and a bare puts print a single blank line.
        assertEquals("a\nb\n1\n2\n3\n\n\nc\n", RubyRun.output("puts \"a\\n\", 'b'\nputs [1, [2, [3]]]\nputs []\nputs\nputs 'c'\n"));
    }

    @Test
    public void anUnrescuedErrorEndsTheProgramWithStatusOneAfterTheAtExitBlocks() throws IOException, InterruptedException {
        final String printed = printedWithStatus("at_exit { puts 'at_exit' }\nputs 'one'\n"
                + "class M < StandardError; def to_s; 'custom'; end; end\nraise M\nputs 'never'\n", "puts 'two'\n");
        assertTrue(printed, printed.matches("one\nat_exit\n\\S*child\\d*\\.rb:4:in `<main>': custom \\(M\\)\n1\n"));
    }

    @Test
    public void aSyntaxErrorNamesItsLineAndEndsTheProgramWithStatusOne() throws IOException, InterruptedException {
        final String printed = printedWithStatus("at_exit { puts 'at_exit' }\n", "puts 1\nx = = 2\n", "puts 'never'\n");
        assertTrue(printed, printed.matches("at_exit\n\\S*child\\d*\\.rb:2: syntax error[^\n]*\\(SyntaxError\\)\n1\n"));
    }

    @Test
    public void exitInAnAtExitBlockGivesTheProcessItsStatus() throws IOException, InterruptedException {
        // exit 3 inside an at_exit block sets the status; in the second program the block's exit 4
        // replaces the main program's exit 5.
        assertEquals("main\nat_exit\n3\n", printedWithStatus("at_exit { puts 'at_exit'; exit 3 }\nputs 'main'\n"));
        assertEquals("4\n", printedWithStatus("at_exit { exit 4 }\nexit 5\n"));
    }

    /** What the program printed when run from the start on the sources in a child process, then its exit status. */
    private static String printedWithStatus(String... sources) throws IOException, InterruptedException {
        // $RUBY is expanded by the shell that runs the spawned command, from the RUBY variable
        // that runInNewProcess adds to the parent's environment.
        final StringBuilder command = new StringBuilder("$RUBY");
        for (String source : sources) {
            final File child = File.createTempFile("child", ".rb");
            child.deleteOnExit();
            Files.write(child.toPath(), source.getBytes(StandardCharsets.UTF_8));
            command.append(' ').append(child.getPath());
        }
        // One pipe for both streams, so that the parent copies them in the order they were written
        command.append(" 2>&1");
        // The child interpreter starts in a fresh JVM with this test's class path.
        final String ruby = System.getProperty("java.home") + "/bin/java -cp " + System.getProperty("java.class.path") + " "
                + PolyglotEngineMain.class.getName();
        return RubyRun.runInNewProcess(Collections.singletonMap("RUBY", ruby),
                "puts Process.wait2(Process.spawn(\"" + command + "\"))[1]\n");
    }

    @Test
    public void anOperatorAfterYieldIsBinaryAndBangOrTildeTakeANegativeNumber() {
        // yield followed by +, - or * is read as a binary operator, giving 10+1, 10-1 and 10*2;
        // !-1 is false because -1 is truthy, and ~-1 is 0.
        assertEquals("11\n9\n20\nfalse\n0\n", RubyRun.output("def f; yield + 1; end\ndef g; yield - 1; end\ndef h; yield * 2; end\n"
                + "puts f { 10 }, g { 10 }, h { 10 }\np !-1, ~-1\n"));
    }

    @Test
    public void aSplatConvertsARangeOrAnObjectWithToA() {
        // (1..3) splats to 1, 2, 3 in an array literal, in a call and in multiple assignment; [*o,
        // *nil, *6] has 3 elements, because o's to_a gives [4, 5], nil splats to nothing and 6
        // stays itself.
        assertEquals("3\n3\n1\n2\n3\n3\n", RubyRun.output("def s(*a); a.size; end\no = Object.new\ndef o.to_a; [4, 5]; end\n"
                + "x, y, z = *(1..3)\nputs [*1..3].size, s(*(1..3)), x, y, z, [*o, *nil, *6].size\n"));
    }

    @Test
    public void programNameIsTheFirstFileNamed() throws IOException, InterruptedException {
        // In the first file $0 is that file's path, so both of its lines print; in the second file
        // __FILE__ differs from $0.
        assertEquals("true\nmain\nfalse\n", RubyRun.runInNewProcess(Collections.<String, String>emptyMap(),
                "puts $PROGRAM_NAME == $0\nputs 'main' if __FILE__ == $0\n", "puts __FILE__ == $0\n"));
    }

    @Test
    public void theCurrentDirectoryIsNotOnTheLoadPath() {
        // Compares expanded paths, so that '.' or any relative entry that resolves to the current
        // directory would still be found.
        assertEquals("false\n", RubyRun.output("puts $LOAD_PATH.map { |d| File.expand_path(d) }.include?(File.expand_path('.'))\n"));
    }

}
