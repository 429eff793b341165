/*
 * Implements Ruby's Mutex methods on top of a ReentrantLock that each mutex object receives when
 * it is allocated. Lock and try_lock take the lock and then add it to the current thread's set of
 * owned locks. Unlock releases it and removes it from that set, so the set always matches what the
 * thread holds. The static lock and unlock helpers are shared with sleep, which unlocks, sleeps
 * through the thread manager and then relocks. Recursive locking raises ThreadError, and so does
 * unlocking a mutex the thread does not hold, instead of relying on the reentrant lock's hold
 * counting.
 */
package org.jruby.truffle.core.mutex;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.CreateCast;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.builtins.UnaryCoreMethodNode;
import org.jruby.truffle.core.cast.DurationToMillisecondsNodeGen;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.objects.AllocateObjectNode;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The methods of Mutex: a lock held by one thread at a time. A thread's held mutexes are recorded
 * in it and released when it ends.
 */
@CoreClass("Mutex")
public abstract class MutexNodes {

    /**
     * Each new mutex gets a fresh ReentrantLock as its stored value, and every other method reads
     * it back through Layouts.MUTEX.getLock.
     */
    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends CoreMethodArrayArgumentsNode {

        @Child private AllocateObjectNode allocateNode = AllocateObjectNode.create();

        @Specialization
        public DynamicObject allocate(DynamicObject rubyClass) {
            return allocateNode.allocate(rubyClass, new ReentrantLock());
        }

    }

    /** {@code mutex.lock}: waits until the mutex is free and takes it; ThreadError if the current thread holds it. */
    @CoreMethod(names = "lock")
    public abstract static class LockNode extends UnaryCoreMethodNode {

        @Specialization
        public DynamicObject lock(DynamicObject mutex) {
            // Returns the mutex itself so the call can be chained.
            lock(getContext(), Layouts.MUTEX.getLock(mutex), this);
            return mutex;
        }

        /**
         * SleepNode also calls this helper, to take the mutex again after sleeping.
         */
        @TruffleBoundary
        protected static void lock(RubyContext context, ReentrantLock lock, RubyNode currentNode) {
            // ReentrantLock would let its owner lock again and count the second hold. This check
            // turns that case into Ruby's deadlock error instead, so the hold count never goes
            // above one.
            if (lock.isHeldByCurrentThread()) {
                throw new RaiseException(context.getCoreExceptions().threadError("deadlock; recursive locking", currentNode));
            }
            final DynamicObject thread = context.getThreadManager().getCurrentThread();
            // When the lock is free it is taken here without involving the thread manager.
            // Otherwise the blocking acquire is interruptible and runs under the thread manager's
            // runUntilResult, which receives any InterruptedException it throws.
            if (!lock.tryLock()) {
                context.getThreadManager().runUntilResult(currentNode, () -> {
                    lock.lockInterruptibly();
                    return true;
                });
            }
            // The lock is recorded on both paths, and only once it is actually held, so the owned
            // set never lists a lock the thread failed to get.
            Layouts.THREAD.getOwnedLocks(thread).add(lock);
        }

    }

    @CoreMethod(names = "locked?")
    public abstract static class IsLockedNode extends UnaryCoreMethodNode {

        @Specialization
        public boolean isLocked(DynamicObject mutex) {
            // True while any thread holds the lock, the current one included.
            return Layouts.MUTEX.getLock(mutex).isLocked();
        }

    }

    @CoreMethod(names = "owned?")
    public abstract static class IsOwnedNode extends UnaryCoreMethodNode {

        @Specialization
        public boolean isOwned(DynamicObject mutex) {
            // Unlike locked?, this is true only when the calling thread is the holder.
            return Layouts.MUTEX.getLock(mutex).isHeldByCurrentThread();
        }

    }

    /** {@code mutex.try_lock}: takes the mutex if it is free; whether it did. */
    @CoreMethod(names = "try_lock")
    public abstract static class TryLockNode extends UnaryCoreMethodNode {

        @Specialization
        public boolean tryLock(DynamicObject mutex, @Cached("createBinaryProfile()") ConditionProfile heldByCurrentThreadProfile) {
            final ReentrantLock lock = Layouts.MUTEX.getLock(mutex);
            // Already holding the mutex counts as failure: false is returned instead of letting
            // ReentrantLock re-enter, matching lock's refusal of recursive locking.
            if (heldByCurrentThreadProfile.profile(lock.isHeldByCurrentThread())) {
                return false;
            }
            return tryLock(getContext(), lock);
        }

        @TruffleBoundary
        private static boolean tryLock(RubyContext context, ReentrantLock lock) {
            // tryLock never blocks. On success the lock is recorded as owned; on contention
            // nothing changes.
            if (lock.tryLock()) {
                Layouts.THREAD.getOwnedLocks(context.getThreadManager().getCurrentThread()).add(lock);
                return true;
            }
            return false;
        }

    }

    /** {@code mutex.unlock}: ThreadError unless the current thread holds the mutex. */
    @CoreMethod(names = "unlock")
    public abstract static class UnlockNode extends UnaryCoreMethodNode {

        @Specialization
        public DynamicObject unlock(DynamicObject mutex) {
            unlock(getContext(), Layouts.MUTEX.getLock(mutex), this);
            return mutex;
        }

        @TruffleBoundary
        protected static void unlock(RubyContext context, ReentrantLock lock, RubyNode currentNode) {
            // This catches the not-held case before ReentrantLock.unlock would throw
            // IllegalMonitorStateException. isLocked picks the message: locked, but not by this
            // thread, means another thread holds it.
            if (!lock.isHeldByCurrentThread()) {
                final String message = lock.isLocked()
                        ? "Attempt to unlock a mutex which is locked by another thread"
                        : "Attempt to unlock a mutex which is not locked";
                throw new RaiseException(context.getCoreExceptions().threadError(message, currentNode));
            }
            lock.unlock();
            // Removed only after the unlock succeeds, which keeps the owned-lock set in step with
            // the lock.
            Layouts.THREAD.getOwnedLocks(context.getThreadManager().getCurrentThread()).remove(lock);
        }

    }

    /**
     * {@code mutex.sleep(timeout = nil)}: releases the mutex, sleeps (until woken if no timeout)
     * and takes it again; the whole seconds slept.
     */
    @CoreMethod(names = "sleep", optional = 1)
    @NodeChildren({
            @NodeChild(type = RubyNode.class, value = "mutex"),
            @NodeChild(type = RubyNode.class, value = "duration")
    })
    public abstract static class SleepNode extends CoreMethodNode {

        // Converts the optional timeout argument to a long millisecond count before the sleep
        // specialization receives it.
        @CreateCast("duration")
        public RubyNode coerceDuration(RubyNode duration) {
            return DurationToMillisecondsNodeGen.create(true, duration);
        }

        @Specialization
        public long sleep(DynamicObject mutex, long durationInMillis) {
            final ReentrantLock lock = Layouts.MUTEX.getLock(mutex);
            // If the caller does not hold the mutex this raises ThreadError before the try block,
            // so the relock in finally is not reached.
            UnlockNode.unlock(getContext(), lock, this);
            final long slept;
            try {
                slept = getContext().getThreadManager().sleep(this, durationInMillis);
            } finally {
                // Relocking in finally means the mutex is held again however the sleep ends,
                // including by an exception.
                LockNode.lock(getContext(), lock, this);
            }
            // Milliseconds are rounded to the nearest second: 1499 ms gives 1 and 1500 ms gives 2.
            return Math.round(slept / 1000.0);
        }

    }

}
