/*
 * Tests Thread through Ruby programs whose printed output is compared with the expected text. It
 * covers creation, join and value, status, kill and raise, listing, names, priorities, groups,
 * abort_on_exception, handle_interrupt and fiber-local variables. Threads are held at a known
 * point by a Queue pop or Thread.stop, with Thread.pass loops waiting for status 'sleep'. One test
 * starts a separate process that runs three files in turn.
 */
package org.jruby.truffle.concurrency;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.Collections;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/** Thread: one Ruby program per group of methods, run through the engine. */
public class ThreadTest {

    @Test
    public void newJoinValueAlive() {
        // Thread.new passes 3 and 4 to the block, and the queue keeps the thread alive until :go.
        // join returns the thread itself and value returns 7. A finished thread has status false.
        // Thread.current inside the new thread is not the main thread.
        assertEquals("true\ntrue\n7\nfalse\nfalse\nfalse\n", RubyRun.output("q = Queue.new\n"
                + "t = Thread.new(3, 4) { |a, b| q.pop; a + b }\n"
                + "p t.alive?\n"
                + "q.push :go\n"
                + "p t.join.equal?(t)\n"
                + "p t.value\n"
                + "p t.alive?\n"
                + "p t.status\n"
                + "p Thread.new { Thread.current }.value.equal?(Thread.current)\n"));
    }

    @Test
    public void joinReraisesTheThreadsException() {
        // join raises the thread's exception in the joining thread, keeping its class and message.
        // A thread ended by an exception has status nil.
        assertEquals("ArgumentError\nbad\nnil\n", RubyRun.output("t = Thread.new { raise ArgumentError, 'bad' }\n"
                + "begin\n"
                + "  t.join\n"
                + "rescue => e\n"
                + "  p e.class\n"
                + "  puts e.message\n"
                + "end\n"
                + "p t.status\n"));
    }

    @Test
    public void joinWithTimeout() {
        // join with a timeout returns nil if the thread is still running at the limit, and returns
        // the thread once it ends.
        assertEquals("nil\ntrue\n", RubyRun.output("q = Queue.new\n"
                + "t = Thread.new { q.pop }\n"
                + "p t.join(0.05)\n"
                + "q.push 1\n"
                + "p t.join(1).equal?(t)\n"));
    }

    @Test
    public void statusStopWakeup() {
        // Thread.stop puts the thread in 'sleep', where stop? is true. wakeup lets it run on to
        // its value; afterwards status is false and stop? is still true, since a dead thread
        // counts as stopped.
        assertEquals("\"sleep\"\ntrue\n:woken\nfalse\ntrue\n", RubyRun.output("t = Thread.new { Thread.stop; :woken }\n"
                + "Thread.pass until t.status == 'sleep'\n"
                + "p t.status\n"
                + "p t.stop?\n"
                + "t.wakeup\n"
                + "p t.value\n"
                + "p t.status\n"
                + "p t.stop?\n"));
    }

    @Test
    public void kill() {
        // kill runs ensure blocks. A killed thread is dead with status false and value nil.
        // Thread.current.exit ends a thread the same way, so :not_here is never returned.
        assertEquals("cleanup\nfalse\nfalse\nnil\nnil\n", RubyRun.output("q = Queue.new\n"
                + "t = Thread.new { begin; q.pop; ensure; puts 'cleanup'; end }\n"
                + "Thread.pass until t.status == 'sleep'\n"
                + "t.kill\n"
                + "t.join\n"
                + "p t.alive?\n"
                + "p t.status\n"
                + "p t.value\n"
                + "p Thread.new { Thread.current.exit; :not_here }.value\n"));
    }

    @Test
    public void killAndRaiseReachAThreadBusyInALoop() {
        // Neither thread ever blocks, so kill and raise must take effect inside the busy loop. The
        // raised RuntimeError is caught by the thread's own rescue.
        assertEquals("false\ngot stop\n", RubyRun.output("t = Thread.new { loop_count = 0; while true; loop_count += 1; end }\n"
                + "Thread.pass\n"
                + "t.kill\n"
                + "t.join\n"
                + "p t.status\n"
                + "u = Thread.new { begin; while true; end; rescue => e; puts \"got #{e.message}\"; end }\n"
                + "Thread.pass\n"
                + "u.raise 'stop'\n"
                + "u.join\n"));
    }

    @Test
    public void currentMainListPass() {
        // Thread.list holds main and the waiting thread, 2 entries, then 1 after join. Thread.pass
        // returns nil.
        assertEquals("true\nfalse\n2\ntrue\nnil\n1\n", RubyRun.output("p Thread.current.equal?(Thread.main)\n"
                + "q = Queue.new\n"
                + "t = Thread.new { q.pop; Thread.current.equal?(Thread.main) }\n"
                + "p t.equal?(Thread.main)\n"
                + "p Thread.list.size\n"
                + "p Thread.list.include?(t)\n"
                + "p Thread.pass\n"
                + "q.push 1\n"
                + "t.join\n"
                + "p Thread.list.size\n"));
    }

    @Test
    public void nameAndPriority() {
        // A name starts as nil and priority starts at 0. Priorities outside -3..3 are clamped, so
        // 10 becomes 3 and -10 becomes -3.
        assertEquals("nil\n\"worker\"\n0\n2\n3\n-3\n", RubyRun.output("t = Thread.new { }\n"
                + "p t.name\n"
                + "t.name = 'worker'\n"
                + "p t.name\n"
                + "p t.priority\n"
                + "t.priority = 2\n"
                + "p t.priority\n"
                + "t.priority = 10\n"
                + "p t.priority\n"
                + "t.priority = -10\n"
                + "p t.priority\n"));
    }

    @Test
    public void nameOfBadTypeRaisesTypeError() {
        // name= does not convert an Integer, so 5 raises TypeError.
        assertEquals("no implicit conversion of Fixnum into String\n", RubyRun.output("begin\n"
                + "  Thread.current.name = 5\n"
                + "rescue TypeError => e\n"
                + "  puts e.message\n"
                + "end\n"));
    }

    @Test
    public void group() {
        // Threads start in ThreadGroup::Default, and add moves one into another group. A finished
        // thread's group is nil.
        assertEquals("true\ntrue\ntrue\nnil\n", RubyRun.output("p Thread.current.group.equal?(ThreadGroup::Default)\n"
                + "q = Queue.new\n"
                + "t = Thread.new { q.pop }\n"
                + "p t.group.equal?(ThreadGroup::Default)\n"
                + "g = ThreadGroup.new\n"
                + "g.add(t)\n"
                + "p t.group.equal?(g)\n"
                + "q.push 1\n"
                + "t.join\n"
                + "p t.group\n"));
    }

    @Test
    public void abortOnException() {
        // abort_on_exception is false by default, both globally and per thread. With the global
        // flag set, an exception in any thread is raised in the main thread, here interrupting
        // main while it blocks on an empty queue.
        assertEquals("false\nfalse\ntrue\ntrue\nmain got boom\n", RubyRun.output("p Thread.abort_on_exception\n"
                + "q = Queue.new\n"
                + "t = Thread.new { q.pop }\n"
                + "p t.abort_on_exception\n"
                + "t.abort_on_exception = true\n"
                + "p t.abort_on_exception\n"
                + "q.push 1\n"
                + "t.join\n"
                + "Thread.abort_on_exception = true\n"
                + "p Thread.abort_on_exception\n"
                + "Thread.new { raise 'boom' }\n"
                + "begin\n"
                + "  Queue.new.pop\n"
                + "rescue => e\n"
                + "  puts \"main got #{e.message}\"\n"
                + "end\n"));
    }

    @Test
    public void raiseIntoAnotherThread() {
        // t.raise delivers an IOError to the thread blocked in pop, whose rescue makes the message
        // its value. raise on the current thread acts like a plain raise.
        assertEquals("in thread: stop it\nself\n", RubyRun.output("q = Queue.new\n"
                + "t = Thread.new do\n"
                + "  begin\n"
                + "    q.pop\n"
                + "  rescue IOError => e\n"
                + "    \"in thread: #{e.message}\"\n"
                + "  end\n"
                + "end\n"
                + "Thread.pass until t.status == 'sleep'\n"
                + "t.raise(IOError, 'stop it')\n"
                + "puts t.value\n"
                + "begin\n"
                + "  Thread.current.raise 'self'\n"
                + "rescue => e\n"
                + "  puts e.message\n"
                + "end\n"));
    }

    @Test
    public void handleInterrupt() {
        // In the first thread, :never defers RuntimeError, so the block finishes and the exception
        // fires on leaving it, before 'not here', reaching main through join. In the second thread
        // only ArgumentError is deferred. The RuntimeError therefore lands at once in go.pop,
        // which has nothing left to take, and is rescued there.
        assertEquals("block done\ndeferred: late\nnot deferred: now\n", RubyRun.output("ready = Queue.new\n"
                + "go = Queue.new\n"
                + "t = Thread.new do\n"
                + "  Thread.handle_interrupt(RuntimeError => :never) do\n"
                + "    ready.push 1\n"
                + "    go.pop\n"
                + "    puts 'block done'\n"
                + "  end\n"
                + "  puts 'not here'\n"
                + "end\n"
                + "ready.pop\n"
                + "t.raise 'late'\n"
                + "go.push 1\n"
                + "begin\n"
                + "  t.join\n"
                + "rescue => e\n"
                + "  puts \"deferred: #{e.message}\"\n"
                + "end\n"
                + "t = Thread.new do\n"
                + "  begin\n"
                + "    Thread.handle_interrupt(ArgumentError => :never) { ready.push 1; go.pop }\n"
                + "  rescue RuntimeError => e\n"
                + "    \"not deferred: #{e.message}\"\n"
                + "  end\n"
                + "end\n"
                + "ready.pop\n"
                + "t.raise 'now'\n"
                + "puts t.value\n"));
    }

    @Test
    public void fiberLocalVariables() {
        // Thread#[] is local to the fiber, and Symbol and String keys name the same slot. Another
        // thread or a new fiber sees nil for :x.
        assertEquals("1\n2\nnil\nnil\n1\n", RubyRun.output("Thread.current[:x] = 1\n"
                + "Thread.current['y'] = 2\n"
                + "p Thread.current[:x]\n"
                + "p Thread.current[:y]\n"
                + "p Thread.new { Thread.current[:x] }.value\n"
                + "p Fiber.new { Thread.current[:x] }.resume\n"
                + "p Thread.current['x']\n"));
    }

    @Test
    public void fiberLocalOfBadKeyRaisesTypeError() {
        // A key must be a Symbol or String; an Integer raises TypeError.
        assertEquals("1 is not a symbol nor a string\n", RubyRun.output("begin\n"
                + "  Thread.current[1]\n"
                + "rescue TypeError => e\n"
                + "  puts e.message\n"
                + "end\n"));
    }

    @Test
    public void errors() {
        // Thread.new without a block, wakeup of a finished thread, and join of the current thread
        // each raise ThreadError.
        assertEquals("must be called with a block\nkilled thread\nTarget thread must not be current thread\n", RubyRun.output("begin\n"
                + "  Thread.new\n"
                + "rescue ThreadError => e\n"
                + "  puts e.message\n"
                + "end\n"
                + "t = Thread.new { }\n"
                + "t.join\n"
                + "begin\n"
                + "  t.wakeup\n"
                + "rescue ThreadError => e\n"
                + "  puts e.message\n"
                + "end\n"
                + "begin\n"
                + "  Thread.current.join\n"
                + "rescue ThreadError => e\n"
                + "  puts e.message\n"
                + "end\n"));
    }

    @Test
    public void threadsEndWithTheirFile() throws IOException, InterruptedException {
        // The first file prints 3, for main plus two threads it leaves blocked. The second prints
        // 1, so those threads ended with their file. A thread then kills main while main blocks on
        // an empty queue, so neither 'not here' nor the third file's line is printed.
        assertEquals("3\n1\n", RubyRun.runInNewProcess(Collections.<String, String>emptyMap(), "q = Queue.new\n"
                + "Thread.new { q.pop }\n"
                + "Thread.new { Thread.stop }\n"
                + "puts Thread.list.size\n",
                "puts Thread.list.size\n"
                + "Thread.new { Thread.main.kill }\n"
                + "Queue.new.pop\n"
                + "puts 'not here'\n",
                "puts 'next file'\n"));
    }

    @Test
    public void priorityInheritedStopInOnlyThreadAndAbortOnExceptionTruth() {
        // require of 'fiber' and 'thread' returns true, and a new thread takes the priority of the
        // thread that creates it. Thread.stop with only the main thread running raises
        // ThreadError. abort_on_exception= stores truthiness, so 1 reads as true and nil as false.
        assertEquals("true\ntrue\n2\nstopping only thread\n\tnote: use sleep to stop forever\ntrue\nfalse\n", RubyRun.output(
                "p require('fiber'), require('thread')\n"
                + "Thread.main.priority = 2\n"
                + "p Thread.new { Thread.current.priority }.value\n"
                + "begin; Thread.stop; rescue ThreadError => e; puts e.message; end\n"
                + "q = Queue.new\n"
                + "t = Thread.new { q.pop }\n"
                + "t.abort_on_exception = 1\n"
                + "p t.abort_on_exception\n"
                + "t.abort_on_exception = nil\n"
                + "p t.abort_on_exception\n"
                + "q << 1\n"
                + "t.join\n"));
    }

}
