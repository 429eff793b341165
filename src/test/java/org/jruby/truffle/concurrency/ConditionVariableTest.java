/*
 * Checks ConditionVariable wait, signal and broadcast with two threads sharing one Mutex, plus a
 * timed wait.
 */
package org.jruby.truffle.concurrency;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/** ConditionVariable, of the older ConditionVariableNodesFactory. */
public class ConditionVariableTest {

    @Test
    public void waitUntilSignalAndBroadcast() {
        // Main spins until both threads have counted themselves in. signal wakes one thread and
        // broadcast the other; each loops on go, so an early wake just waits again. A timed wait
        // with nothing to wake it returns the condition variable itself.
        assertEquals("woken\nwoken\ntrue\n", RubyRun.output("m = Mutex.new\n"
                + "cv = ConditionVariable.new\n"
                + "waiting = 0\n"
                + "go = false\n"
                + "threads = []\n"
                + "2.times { threads << Thread.new { m.lock; waiting += 1; cv.wait(m) until go; puts 'woken'; m.unlock } }\n"
                + "Thread.pass while waiting < 2\n"
                + "m.lock; go = true; cv.signal; m.unlock\n"
                + "m.lock; cv.broadcast; m.unlock\n"
                + "threads.each { |t| t.join }\n"
                + "m.lock\n"
                + "p cv.wait(m, 0.01).equal?(cv)\n"));
    }

}
