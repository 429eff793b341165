/*
 * Tests Mutex by running Ruby programs and comparing what they print: lock state and ownership,
 * blocking, try_lock, sleep and the ThreadError cases. Threads are ordered either by Thread.pass
 * loops on a thread's status or by a Queue that records who acted first.
 */
package org.jruby.truffle.concurrency;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/** Mutex: one Ruby program per group of methods, run through the engine. */
public class MutexTest {

    @Test
    public void lockUnlockLockedOwned() {
        // lock returns the mutex itself. owned? is true only in the holding thread, so another
        // thread sees false while locked? is true.
        assertEquals("false\ntrue\ntrue\ntrue\nfalse\nfalse\nfalse\n", RubyRun.output("m = Mutex.new\n"
                + "p m.locked?\n"
                + "p m.lock.equal?(m)\n"
                + "p m.locked?\n"
                + "p m.owned?\n"
                + "p Thread.new { m.owned? }.value\n"
                + "m.unlock\n"
                + "p m.locked?\n"
                + "p m.owned?\n"));
    }

    @Test
    public void lockWaitsForTheHolder() {
        // The thread blocks on lock while main holds it. Waiting for status 'sleep' makes sure
        // 'main' is pushed first, so the queue order proves the thread got the lock only after
        // unlock.
        assertEquals("main\nthread\n", RubyRun.output("m = Mutex.new\n"
                + "order = Queue.new\n"
                + "m.lock\n"
                + "t = Thread.new { m.lock; order.push 'thread'; m.unlock }\n"
                + "Thread.pass until t.status == 'sleep'\n"
                + "order.push 'main'\n"
                + "m.unlock\n"
                + "t.join\n"
                + "puts order.pop, order.pop\n"));
    }

    @Test
    public void tryLock() {
        // try_lock returns false instead of blocking, both when the caller already holds the lock
        // and when another thread does.
        assertEquals("true\nfalse\nfalse\ntrue\n", RubyRun.output("m = Mutex.new\n"
                + "p m.try_lock\n"
                + "p m.try_lock\n"
                + "p Thread.new { m.try_lock }.value\n"
                + "m.unlock\n"
                + "p Thread.new { m.try_lock }.value\n"));
    }

    @Test
    public void sleep() {
        // sleep(0.05) releases and retakes the lock, returns 0 for this short sleep, and leaves
        // the caller owning it again. Without a timeout, sleep lasts until wakeup.
        assertEquals("0\ntrue\n:awake\n", RubyRun.output("m = Mutex.new\n"
                + "m.lock\n"
                + "p m.sleep(0.05)\n"
                + "p m.owned?\n"
                + "t = Thread.new { m2 = Mutex.new.lock; m2.sleep; :awake }\n"
                + "Thread.pass until t.status == 'sleep'\n"
                + "t.wakeup\n"
                + "p t.value\n"));
    }

    @Test
    public void unlockingAMutexNotHeldRaisesThreadError() {
        // The three ThreadError cases are unlocking when unlocked, unlocking from a thread that
        // does not hold the lock, and locking again by the holder.
        assertEquals("Attempt to unlock a mutex which is not locked\n"
                + "Attempt to unlock a mutex which is locked by another thread\n"
                + "deadlock; recursive locking\n", RubyRun.output("m = Mutex.new\n"
                + "begin\n"
                + "  m.unlock\n"
                + "rescue ThreadError => e\n"
                + "  puts e.message\n"
                + "end\n"
                + "m.lock\n"
                + "puts Thread.new { begin; m.unlock; rescue ThreadError => e; e.message; end }.value\n"
                + "begin\n"
                + "  m.lock\n"
                + "rescue ThreadError => e\n"
                + "  puts e.message\n"
                + "end\n"));
    }

}
