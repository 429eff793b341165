/*
 * Tests Queue and SizedQueue by running Ruby programs and comparing what they print. Blocking
 * cases start a thread and loop on Thread.pass until num_waiting or the thread's status shows it
 * is blocked. Only then does the main program act, so results do not depend on timing.
 */
package org.jruby.truffle.concurrency;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/** Queue and SizedQueue: one Ruby program per group of methods, run through the engine. */
public class QueueTest {

    @Test
    public void pushPopSizeEmptyClear() {
        // push, << and enq all append, and pop and shift both take from the front in first-in
        // order. size and length agree.
        assertEquals("true\n3\n1\n2\n1\nfalse\ntrue\n", RubyRun.output("q = Queue.new\n"
                + "p q.empty?\n"
                + "q.push 1\n"
                + "q << 2\n"
                + "q.enq 3\n"
                + "p q.size\n"
                + "p q.pop\n"
                + "p q.shift\n"
                + "p q.length\n"
                + "p q.empty?\n"
                + "q.clear\n"
                + "p q.empty?\n"));
    }

    @Test
    public void popWaitsForAPushAndNumWaiting() {
        // num_waiting counts threads blocked in pop: 0 before, 1 while the thread waits, and 0
        // again after the push hands it :hello.
        assertEquals("0\n1\n:hello\n0\n", RubyRun.output("q = Queue.new\n"
                + "p q.num_waiting\n"
                + "t = Thread.new { q.pop }\n"
                + "Thread.pass until q.num_waiting == 1\n"
                + "p q.num_waiting\n"
                + "q.push :hello\n"
                + "p t.value\n"
                + "p q.num_waiting\n"));
    }

    @Test
    public void nonBlockingPopOfAnEmptyQueueRaisesThreadError() {
        // pop(true) never blocks: on an empty queue it raises ThreadError, otherwise it returns
        // the front value.
        assertEquals("queue empty\n1\n", RubyRun.output("q = Queue.new\n"
                + "begin\n"
                + "  q.pop(true)\n"
                + "rescue ThreadError => e\n"
                + "  puts e.message\n"
                + "end\n"
                + "q.push 1\n"
                + "p q.pop(true)\n"));
    }

    @Test
    public void receiveTimeout() {
        // receive_timeout returns false when nothing arrives within the timeout, and the value
        // when one is available.
        assertEquals("false\n5\n", RubyRun.output("q = Queue.new\n"
                + "p q.receive_timeout(0.05)\n"
                + "q.push 5\n"
                + "p q.receive_timeout(1)\n"));
    }

    @Test
    public void marshalDumpRaisesTypeError() {
        // A Queue cannot be marshalled, so marshal_dump raises TypeError.
        assertEquals("can't dump Queue\n", RubyRun.output("begin\n"
                + "  Queue.new.marshal_dump\n"
                + "rescue TypeError => e\n"
                + "  puts e.message\n"
                + "end\n"));
    }

    @Test
    public void sizedQueueWaitsAtMax() {
        // With max 2 and two items, the third push blocks. After one pop the thread finishes,
        // leaving 2 items, namely 2 and 3.
        assertEquals("2\n2\n1\n:pushed\n2\n", RubyRun.output("q = SizedQueue.new(2)\n"
                + "p q.max\n"
                + "q.push 1\n"
                + "q.push 2\n"
                + "t = Thread.new { q.push 3; :pushed }\n"
                + "Thread.pass until t.status == 'sleep'\n"
                + "p q.size\n"
                + "p q.pop\n"
                + "p t.value\n"
                + "p q.size\n"));
    }

    @Test
    public void sizedQueueMaxAndNumWaiting() {
        // num_waiting also counts threads blocked in push. Raising max to 5 lets the blocked push
        // go through without any pop, so after pushing 3 the queue holds 1, 2 and 3.
        assertEquals("1\n5\n:pushed\n3\n", RubyRun.output("q = SizedQueue.new(1)\n"
                + "q.push 1\n"
                + "t = Thread.new { q.push 2; :pushed }\n"
                + "Thread.pass until q.num_waiting == 1\n"
                + "p q.num_waiting\n"
                + "q.max = 5\n"
                + "p q.max\n"
                + "p t.value\n"
                + "q << 3\n"
                + "p q.length\n"));
    }

    @Test
    public void sizedQueueErrors() {
        // A non-blocking push on a full queue and a non-blocking pop on an empty one raise
        // ThreadError. A max of zero or below, whether at creation or through max=, raises
        // ArgumentError.
        assertEquals("queue full\nqueue empty\nqueue size must be positive\nqueue size must be positive\n", RubyRun.output("q = SizedQueue.new(1)\n"
                + "q.push 1\n"
                + "begin\n"
                + "  q.push(2, true)\n"
                + "rescue ThreadError => e\n"
                + "  puts e.message\n"
                + "end\n"
                + "q.pop\n"
                + "begin\n"
                + "  q.pop(true)\n"
                + "rescue ThreadError => e\n"
                + "  puts e.message\n"
                + "end\n"
                + "begin\n"
                + "  SizedQueue.new(0)\n"
                + "rescue ArgumentError => e\n"
                + "  puts e.message\n"
                + "end\n"
                + "begin\n"
                + "  q.max = -1\n"
                + "rescue ArgumentError => e\n"
                + "  puts e.message\n"
                + "end\n"));
    }

}
