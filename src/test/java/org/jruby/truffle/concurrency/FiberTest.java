/*
 * Tests Fiber by running Ruby programs and comparing what they print. It covers values passed
 * between resume and Fiber.yield, liveness, transfer, how exceptions and Java errors leave a
 * fiber, and the FiberError cases. One program runs in a separate process because it exhausts
 * memory.
 */
package org.jruby.truffle.concurrency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/** Fiber: one Ruby program per group of methods, run through the engine. */
public class FiberTest {

    @Test
    public void resumeAndYieldPassValuesBothWays() {
        // The first resume passes 1 and 2 as block arguments and gets back a + b = 3. The next
        // resume's :x becomes x, and it returns nil because Fiber.yield is given no value.
        // Resuming with two values makes yield return the array [3, 4]. The block's last value,
        // :done, is the result of the final resume.
        assertEquals("got 1 2\n3\nresumed with x\nnil\n3\n4\n:done\n", RubyRun.output("f = Fiber.new do |a, b|\n"
                + "  puts \"got #{a} #{b}\"\n"
                + "  x = Fiber.yield a + b\n"
                + "  puts \"resumed with #{x}\"\n"
                + "  y = Fiber.yield\n"
                + "  puts y[0], y[1]\n"
                + "  :done\n"
                + "end\n"
                + "p f.resume(1, 2)\n"
                + "p f.resume(:x)\n"
                + "p f.resume(3, 4)\n"));
    }

    @Test
    public void aliveAndCurrent() {
        // A fiber is alive before its first resume and while suspended, and dead once its block
        // returns. Inside it, Fiber.current is the fiber itself, and outside it the root fiber
        // stays current.
        assertEquals("true\ntrue\ntrue\nfalse\ntrue\n", RubyRun.output("root = Fiber.current\n"
                + "f = Fiber.new { Fiber.yield Fiber.current }\n"
                + "p f.alive?\n"
                + "p f.resume.equal?(f)\n"
                + "p f.alive?\n"
                + "f.resume\n"
                + "p f.alive?\n"
                + "p Fiber.current.equal?(root)\n"));
    }

    @Test
    public void transfer() {
        // transfer(5) starts t with v = 5. main.transfer(10) hands 10 back as the result of
        // t.transfer(5). The second t.transfer continues t after its own transfer call and returns
        // its final value, :t_end.
        assertEquals("t got 5\n10\nt back\n:t_end\n", RubyRun.output("main = Fiber.current\n"
                + "t = Fiber.new { |v| puts \"t got #{v}\"; main.transfer(v * 2); puts 't back'; :t_end }\n"
                + "p t.transfer(5)\n"
                + "p t.transfer\n"));
    }

    @Test
    public void exceptionInAFiberGoesOnInItsResumer() {
        // An exception raised in the fiber continues in the code that called resume, and the fiber
        // is dead afterwards.
        assertEquals("caught in fiber\nfalse\n", RubyRun.output("f = Fiber.new { raise 'in fiber' }\n"
                + "begin\n"
                + "  f.resume\n"
                + "rescue => e\n"
                + "  puts \"caught #{e.message}\"\n"
                + "end\n"
                + "p f.alive?\n"));
    }

    @Test
    public void aJavaErrorInAFiberGoesOnInItsResumer() throws IOException, InterruptedException {
        // In a separate process, the oversized array makes the JVM throw OutOfMemoryError inside
        // the fiber. It continues uncaught in the main thread, so 'never' is not printed but
        // at_exit handlers still run.
        final String printed = RubyRun.runInNewProcessWithInput("", 30, "at_exit { puts 'at_exit' }\n"
                + "Fiber.new { Array.new(2147483646, 0) }.resume\nputs 'never'\n");
        // printed doubles as the failure message, so a failing run shows the whole output.
        assertTrue(printed, printed.startsWith("Exception in thread \"main\" java.lang.OutOfMemoryError") && printed.endsWith("at_exit\n"));
    }

    @Test
    public void fiberErrors() {
        // Each error call prints one message. The cases are resuming a finished fiber, yielding
        // from the root fiber, a fiber resuming itself, resuming a fiber entered by transfer, and
        // Fiber.new without a block; the last is an ArgumentError.
        assertEquals("dead fiber called\ncan't yield from root fiber\ndouble resume\ncannot resume transferred fiber\n"
                + "tried to create Proc object without a block\n",
                RubyRun.output("def error\n"
                + "  yield\n"
                + "rescue FiberError, ArgumentError => e\n"
                + "  puts e.message\n"
                + "end\n"
                + "f = Fiber.new { }\n"
                + "f.resume\n"
                + "error { f.resume }\n"
                + "error { Fiber.yield }\n"
                + "d = Fiber.new { d.resume }\n"
                + "error { d.resume }\n"
                + "main = Fiber.current\n"
                + "t = Fiber.new { main.transfer }\n"
                + "t.transfer\n"
                + "error { t.resume }\n"
                + "error { Fiber.new }\n"));
    }

}
