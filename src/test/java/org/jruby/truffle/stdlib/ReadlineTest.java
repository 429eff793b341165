/*
 * Tests the readline library from Ruby programs. Most tests run through RubyRun.output. The ones
 * that read input go through outputWithInput, which swaps System.in for the run, or start a
 * separate process with its own input.
 */
package org.jruby.truffle.stdlib;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ReadlineTest {

    /** Runs the program with the given text as its standard input. */
    private static String outputWithInput(String input, String source) {
        // System.in belongs to the whole JVM, so the current stream is kept here to be put back
        // after the run.
        final InputStream savedIn = System.in;
        // The program sees the input as UTF-8 bytes and reaches end of input after the last line.
        System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
        try {
            return RubyRun.output(source);
        } finally {
            // Restoring in finally means a failed run cannot leave later tests reading from the
            // leftover byte stream.
            System.setIn(savedIn);
        }
    }

    @Test
    public void readlineReadsStandardInputIntoTheHistory() {
        // The prompt '> ' is written before the first line is read, so the output starts with it.
        // Only the first call passes true, so HISTORY holds one entry. The text "it's !x" comes
        // back unchanged. The third call hits end of input and returns nil.
        assertEquals("> \"first line\"\n\"it's !x\"\nnil\n1\n\"first line\"\n", outputWithInput("first line\nit's !x\n",
                "require 'readline'\np Readline.readline('> ', true)\np Readline.readline\np Readline.readline('')\n"
                        + "p Readline::HISTORY.size, Readline::HISTORY[0]\n"));
    }

    @Test
    public void historyPushPopShiftIndexEachDeleteAtClear() {
        // push returns the history, so << can chain, giving a, b, c, d. Worked order: pop removes
        // d and shift removes a, leaving b, c. Assigning [0] changes b to B. delete_at(1) then
        // returns c, leaving size 1, and clear drops it to 0.
        assertEquals("4\n\"d\"\n\"d\"\n\"a\"\n\"B\"\n\"c\"\n\"c\"\n1\n0\n", RubyRun.output(
                "require 'readline'\nh = Readline::HISTORY\nh.push('a', 'b') << 'c' << 'd'\n"
                        + "p h.length, h[-1], h.pop, h.shift\nh[0] = 'B'\nh.each { |line| p line }\n"
                        + "p h.delete_at(1), h.size\nh.clear\np h.size\n"));
    }

    @Test
    public void lineBufferPointInsertAndDeleteText() {
        // insert_text fills the line buffer and moves point to its end, so point is 5 for 'hello'.
        // delete_text empties the buffer. The word-break setter replaces the whole default set.
        // get_screen_size returns rows first and columns second.
        assertEquals("\"hello\"\n5\n\"\"\n\" \\t\\n\\\"\\\\'`@$><=;|&{(\"\n\" ,\"\n24\n80\n", RubyRun.output(
                "require 'readline'\nReadline.insert_text('hello')\np Readline.line_buffer, Readline.point\n"
                        + "Readline.delete_text\np Readline.line_buffer\np Readline.basic_word_break_characters\n"
                        + "Readline.basic_word_break_characters = ' ,'\np Readline.basic_word_break_characters\n"
                        + "rows, columns = Readline.get_screen_size\nputs rows, columns\n"));
    }

    @Test
    public void historyIndexOutOfRangeRaisesIndexError() {
        // With one entry, both index 1 and index -2 lie outside the history and raise the same
        // IndexError message.
        assertEquals("IndexError: invalid index\nIndexError: invalid index\n", RubyRun.output(
                "require 'readline'\nReadline::HISTORY << 'only'\n"
                        + "[-> { Readline::HISTORY[1] }, -> { Readline::HISTORY.delete_at(-2) }].each do |l|\n"
                        + "  begin\n    l.call\n  rescue IndexError => e\n    puts \"#{e.class}: #{e.message}\"\n  end\nend\n"));
    }

    @Test
    public void lastLineWithoutNewlineIsRead() throws java.io.IOException, InterruptedException {
        // The input has no newline after 'b', but readline still returns 'b' before the nil that
        // ends the loop. The program runs in its own process with "a\nb" as its input.
        assertEquals("got [a]\ngot [b]\n", RubyRun.runInNewProcessWithInput("a\nb", 60,
                "require 'readline'\nwhile (l = Readline.readline('', true))\n  puts \"got [#{l}]\"\nend\n"));
    }

}
