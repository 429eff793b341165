/*
 * Hands out one ReentrantLock per key from a concurrent map and drops each lock from the map when
 * it is released with no threads waiting on it. Callers get a lock, pass it to lock, and on false
 * must call get again to fetch the current lock; after true they call unlock with the same key and
 * lock.
 */
package org.jruby.truffle.language.loader;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.nodes.Node;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.jruby.truffle.core.thread.ThreadManager;
import org.jruby.truffle.language.RubyNode;

public class ReentrantLockFreeingMap<K> {

    private final ConcurrentHashMap<K, ReentrantLock> locks = new ConcurrentHashMap<>();

    @CompilerDirectives.TruffleBoundary
    public ReentrantLock get(K key) {
        final ReentrantLock currentLock = locks.get(key);
        final ReentrantLock lock;
        if (currentLock == null) {
            final ReentrantLock newLock = new ReentrantLock();
            // Two threads may both see no lock; putIfAbsent lets one insert win, and the other
            // uses the winner's lock.
            final ReentrantLock existingLock = locks.putIfAbsent(key, newLock);
            lock = existingLock == null ? newLock : existingLock;
        } else {
            lock = currentLock;
        }
        return lock;
    }

    public boolean lock(RubyNode currentNode, K key, ReentrantLock lock) {
        return lock(currentNode, currentNode.getContext().getThreadManager(), key, lock);
    }

    @CompilerDirectives.TruffleBoundary
    public boolean lock(Node currentNode, ThreadManager threadManager, K key, ReentrantLock lock) {
        threadManager.runUntilResult(currentNode, new ThreadManager.BlockingAction<Boolean>() {
            @Override
            public Boolean block() throws InterruptedException {
                lock.lockInterruptibly();
                return true;
            }
        });

        // The lock may have been dropped from the map while this thread was waiting for it
        if (lock == locks.get(key)) {
            return true;
        } else {
            lock.unlock();
            return false;
        }
    }

    @CompilerDirectives.TruffleBoundary
    public void unlock(K key, ReentrantLock lock) {
        // Removal happens only while no thread is queued on this lock; a thread that queues later
        // finds it gone after acquiring and gets false from lock.
        if (!lock.hasQueuedThreads()) {
            locks.remove(key);
        }
        lock.unlock();
    }
}
