package org.jruby.truffle.core.queue;

import java.util.ArrayDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The items of a Queue or SizedQueue: first in, first out, at most {@code max} of them
 * ({@link Integer#MAX_VALUE} for a Queue). Taking waits while it is empty, putting while it is
 * full; the threads waiting either way are counted (num_waiting).
 */
public class QueueStore {

    /**
     * One lock guards items, max and waiting. Both conditions belong to it.
     */
    private final ReentrantLock lock = new ReentrantLock();
    private final Condition notEmpty = lock.newCondition();
    private final Condition notFull = lock.newCondition();
    private final ArrayDeque<Object> items = new ArrayDeque<>();
    /**
     * Not final, since setMax can change the limit.
     */
    private int max;
    private int waiting;

    public QueueStore(int max) {
        this.max = max;
    }

    /** Adds {@code value}, waiting while the queue is full. */
    public void put(Object value) throws InterruptedException {
        // Interruptible, so a thread can be interrupted even while acquiring the lock.
        lock.lockInterruptibly();
        try {
            // A loop, not an if: another putter may fill the freed slot before this thread wakes,
            // and wakeups can be spurious.
            while (items.size() >= max) {
                await(notFull);
            }
            items.addLast(value);
            // One item added, so waking one taker is enough.
            notEmpty.signal();
        } finally {
            lock.unlock();
        }
    }

    /** Adds {@code value} if the queue is not full; whether it did. */
    public boolean offer(Object value) {
        lock.lock();
        try {
            if (items.size() >= max) {
                return false;
            }
            items.addLast(value);
            notEmpty.signal();
            return true;
        } finally {
            lock.unlock();
        }
    }

    /** Removes the first item, waiting while the queue is empty. */
    public Object take() throws InterruptedException {
        lock.lockInterruptibly();
        try {
            while (items.isEmpty()) {
                await(notEmpty);
            }
            return removeFirst();
        } finally {
            lock.unlock();
        }
    }

    /** Removes the first item, waiting at most {@code timeoutMillis} for one; null if none came. */
    public Object poll(long timeoutMillis) throws InterruptedException {
        // The deadline is fixed before locking, so time spent waiting for the lock counts against
        // the timeout.
        final long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMillis);
        lock.lockInterruptibly();
        try {
            while (items.isEmpty()) {
                final long remaining = deadline - System.nanoTime();
                if (remaining <= 0) {
                    return null;
                }
                // Counted around each wait, so num_waiting includes timed pollers; finally undoes
                // the count even on interrupt.
                waiting++;
                try {
                    notEmpty.awaitNanos(remaining);
                } finally {
                    waiting--;
                }
            }
            return removeFirst();
        } finally {
            lock.unlock();
        }
    }

    /** Removes the first item; null if the queue is empty. */
    public Object poll() {
        lock.lock();
        try {
            return items.isEmpty() ? null : removeFirst();
        } finally {
            lock.unlock();
        }
    }

    private Object removeFirst() {
        final Object value = items.removeFirst();
        // One slot is freed, so one putter may go on.
        notFull.signal();
        return value;
    }

    private void await(Condition condition) throws InterruptedException {
        // finally keeps the count right when the wait ends by InterruptedException.
        waiting++;
        try {
            condition.await();
        } finally {
            waiting--;
        }
    }

    public int size() {
        lock.lock();
        try {
            return items.size();
        } finally {
            lock.unlock();
        }
    }

    public boolean isEmpty() {
        return size() == 0;
    }

    public void clear() {
        lock.lock();
        try {
            items.clear();
            // signalAll, since every slot may now be free for several waiting putters.
            notFull.signalAll();
        } finally {
            lock.unlock();
        }
    }

    /** The number of threads waiting to take or to put. */
    public int getWaiting() {
        lock.lock();
        try {
            return waiting;
        } finally {
            lock.unlock();
        }
    }

    public int getMax() {
        lock.lock();
        try {
            return max;
        } finally {
            lock.unlock();
        }
    }

    /** Changes the limit; threads waiting to put go on if there is room now. */
    public void setMax(int max) {
        lock.lock();
        try {
            this.max = max;
            // A larger limit may free several slots. Each woken putter rechecks its loop, so
            // waking too many is harmless.
            notFull.signalAll();
        } finally {
            lock.unlock();
        }
    }

}
