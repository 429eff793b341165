package org.jruby.truffle.core.thread;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.frame.FrameDescriptor;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.ControlFlowException;
import com.oracle.truffle.api.nodes.DirectCallNode;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.RubyLanguage;
import org.jruby.truffle.core.CoreLibrary;
import org.jruby.truffle.core.VMPrimitiveNodes;
import org.jruby.truffle.core.fiber.FiberManager;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.objects.ReadObjectFieldNode;
import org.jruby.truffle.nodes.core.InterruptMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Supplier;

/**
 * The context's Ruby threads. Each Ruby thread runs on its own Java thread (a daemon, so that a
 * thread still busy does not keep the JVM alive); its fibers run on further Java threads (see
 * {@link FiberManager}). The thread that first asks for {@link #getCurrentThread()} (the one
 * starting the context) is the main thread.
 *
 * <p>What one thread does to another (kill, raise, wake up) is queued for the target and the
 * target's Java thread is interrupted if it is blocked; the target runs the queued actions when it
 * blocks or passes ({@link #runUntilResult}, {@link #pollInterrupts}), as its interrupt mode
 * ({@code Thread.handle_interrupt}) allows. A thread busy in Ruby code without blocking sees them at
 * its next blocking operation or {@code Thread.pass}.
 */
public class ThreadManager {

    /** Unwinds a killed thread (Thread#kill); the thread then ends normally with the value nil. */
    public static class KillException extends ControlFlowException {
        private static final long serialVersionUID = 1L;
    }

    /** Something another thread asked a thread to do, run on the target thread. */
    public interface Interrupt {
        /**
         * Runs on the target thread; it usually throws to unwind that thread.
         */
        void run(DynamicObject thread, Node currentNode);
    }

    /**
     * block is called again after each InterruptedException, once the interrupts have run, so it
     * must be safe to repeat.
     */
    public interface BlockingAction<T> {
        T block() throws InterruptedException;
    }

    /** An interrupt waiting to run, with the exception it raises (null for a kill). */
    private static class PendingInterrupt {
        final DynamicObject exception;
        final Interrupt action;

        PendingInterrupt(DynamicObject exception, Interrupt action) {
            this.exception = exception;
            this.action = action;
        }
    }

    /** A {@code Thread.handle_interrupt(exceptionClass => mode)} in force. */
    private static class InterruptMask {
        final DynamicObject exceptionClass;
        final InterruptMode mode;

        InterruptMask(DynamicObject exceptionClass, InterruptMode mode) {
            this.exceptionClass = exceptionClass;
            this.mode = mode;
        }
    }

    /**
     * The pending interrupts of a Ruby thread, its handle_interrupt masks (innermost last, used
     * only by the thread itself) and the Java thread now blocked for it (null if none).
     */
    private static class InterruptState {
        final Queue<PendingInterrupt> pending = new ConcurrentLinkedQueue<>();
        final List<InterruptMask> masks = new ArrayList<>();
        volatile Thread blockedJavaThread;
    }

    private static final long END_OF_PROGRAM_WAIT_MILLIS = 1000;

    private final RubyContext context;
    private final ThreadLocal<DynamicObject> currentThread = new ThreadLocal<>();
    private volatile DynamicObject rootThread;
    /** Threads started and not yet finished, in order of creation (the main thread first). */
    private final List<DynamicObject> runningThreads = new ArrayList<>();
    /**
     * Keyed by identity, as thread objects are compared with ==.
     */
    private final Map<DynamicObject, InterruptState> interruptStates = Collections.synchronizedMap(new IdentityHashMap<>());
    private final AtomicInteger threadCount = new AtomicInteger();

    public ThreadManager(RubyContext context) {
        this.context = context;
    }

    // Thread objects

    /**
     * The Ruby Thread object of the running Java thread (on a fiber's Java thread: the thread the
     * fiber belongs to). A Java thread that has none (the one starting the context) gets one,
     * running; the first is the main thread.
     */
    @TruffleBoundary
    public DynamicObject getCurrentThread() {
        DynamicObject thread = currentThread.get();
        if (thread == null) {
            thread = createThread(context.getCoreLibrary().getThreadClass());
            // The Java thread is recorded before the fiber manager starts on it.
            Layouts.THREAD.setThread(thread, Thread.currentThread());
            Layouts.THREAD.getFiberManager(thread).start(Thread.currentThread());
            currentThread.set(thread);
            // Only the first Java thread to get a Ruby thread becomes main, even if several arrive
            // at once.
            synchronized (this) {
                if (rootThread == null) {
                    rootThread = thread;
                }
            }
            registerThread(thread);
        }
        return thread;
    }

    /** Makes the running Java thread (a fiber's) belong to the Ruby thread {@code thread}. */
    public void setCurrentThread(DynamicObject thread) {
        currentThread.set(thread);
    }

    /** The main thread: the one that started the context. */
    public DynamicObject getRootThread() {
        // If this runs first on a Java thread that has no Ruby thread, that Java thread becomes
        // the main thread.
        if (rootThread == null) {
            getCurrentThread();
        }
        return rootThread;
    }

    /** The object holding a thread's thread-local variables (as instance variables). */
    public DynamicObject getThreadLocals(DynamicObject thread) {
        return Layouts.THREAD.getThreadLocals(thread);
    }

    /** A new thread object of {@code rubyClass}, not started, with its fiber manager. */
    @TruffleBoundary
    public DynamicObject createThread(DynamicObject rubyClass) {
        final DynamicObject thread = Layouts.CLASS.getInstanceFactory(rubyClass).newInstance(threadFields(
                getGlobalAbortOnException()));
        finishCreation(thread);
        return thread;
    }

    /**
     * The field values of a new thread object in the order of its shape (each mutable field in
     * its holder), for {@code AllocateObjectNode.allocate(threadClass, values)}.
     */
    @TruffleBoundary
    public Object[] threadFields(boolean abortOnException) {
        final CoreLibrary coreLibrary = context.getCoreLibrary();
        final DynamicObject threadLocals = Layouts.BASIC_OBJECT.createBasicObject(
                Layouts.CLASS.getInstanceFactory(coreLibrary.getObjectClass()));
        // The order must match ThreadLayout.createThread. Mutable fields go in holders. The fiber
        // manager is null until finishCreation. Priority starts at 0, and group and name at nil.
        return new Object[]{
                threadLocals,
                new AtomicReference<>(InterruptMode.IMMEDIATE),
                new AtomicReference<>(ThreadStatus.RUN),
                Collections.synchronizedList(new ArrayList<Lock>()),
                null,
                new CountDownLatch(1),
                abortOnException,
                new AtomicReference<Thread>(null),
                new AtomicReference<DynamicObject>(null),
                new AtomicReference<Object>(null),
                new AtomicBoolean(false),
                new AtomicInteger(0),
                coreLibrary.getNilObject(),
                coreLibrary.getNilObject() };
    }

    /** Gives a newly allocated thread object its fiber manager (and so its root fiber). */
    @TruffleBoundary
    public void finishCreation(DynamicObject thread) {
        Layouts.THREAD.setFiberManagerUnsafe(thread, new FiberManager(context, thread));
    }

    /** {@code Thread.abort_on_exception}, kept as the instance variable of the Thread class. */
    @TruffleBoundary
    public boolean getGlobalAbortOnException() {
        return context.getCoreLibrary().isTruthy(ReadObjectFieldNode.read(context.getCoreLibrary().getThreadClass(),
                "@abort_on_exception", false));
    }

    // Starting and ending threads

    /**
     * Starts {@code thread} on a new Java thread, running {@code task} (the thread's block); its
     * result becomes the thread's value, an exception escaping it the thread's exception.
     */
    @TruffleBoundary
    public void initialize(DynamicObject thread, Node currentNode, Supplier<Object> task) {
        // The count grows with each started thread, giving Java thread names "Ruby Thread 1",
        // "Ruby Thread 2" and so on.
        final Thread javaThread = new Thread(() -> run(thread, currentNode, task),
                "Ruby Thread " + threadCount.incrementAndGet());
        // A daemon, so a thread still running does not keep the JVM alive.
        javaThread.setDaemon(true);
        Layouts.THREAD.setThread(thread, javaThread);
        Layouts.THREAD.setStatus(thread, ThreadStatus.RUN);
        // Registered before the Java thread starts, so Thread.list shows the thread as soon as
        // initialize returns, and the unregister in run always finds it.
        registerThread(thread);
        javaThread.start();
    }

    private void run(DynamicObject thread, Node currentNode, Supplier<Object> task) {
        // Set first, so getCurrentThread on this Java thread finds the thread and does not create
        // a new one.
        currentThread.set(thread);
        final FiberManager fiberManager = Layouts.THREAD.getFiberManager(thread);
        fiberManager.start(Thread.currentThread());
        Object value = context.getCoreLibrary().getNilObject();
        try {
            value = task.get();
        } catch (KillException | VMPrimitiveNodes.ExitException e) {
            // Killed (or exit in this thread): the thread ends with nil
        } catch (RaiseException e) {
            Layouts.THREAD.setException(thread, e.getException());
            // The exception is stored above as well, so join still raises it. With
            // abort_on_exception it is also raised in the main thread.
            if (Layouts.THREAD.getAbortOnException(thread) || getGlobalAbortOnException()) {
                final DynamicObject exception = e.getException();
                interrupt(getRootThread(), exception, (target, node) -> {
                    throw new RaiseException(exception);
                });
            }
        } catch (ControlFlowException e) {
            // break, next or return out of the thread's block end the thread
        } finally {
            // The order matters. Value, fibers, locks, status and registration are all settled
            // before the latch is counted down, so a joiner that wakes sees the value, the
            // exception and DEAD. Locks are released here because isHeldByCurrentThread is only
            // true on this Java thread.
            Layouts.THREAD.setValue(thread, value);
            fiberManager.shutdown();
            unlockOwnedLocks(thread);
            Layouts.THREAD.setStatus(thread, ThreadStatus.DEAD);
            interruptStates.remove(thread);
            unregisterThread(thread);
            Layouts.THREAD.getFinishedLatch(thread).countDown();
        }
    }

    private void unlockOwnedLocks(DynamicObject thread) {
        final List<Lock> ownedLocks = Layouts.THREAD.getOwnedLocks(thread);
        // Iterating a synchronized list needs its own lock held.
        synchronized (ownedLocks) {
            for (Lock lock : ownedLocks) {
                if (lock instanceof ReentrantLock) {
                    final ReentrantLock reentrantLock = (ReentrantLock) lock;
                    // A ReentrantLock may be held several times, so it is unlocked until this Java
                    // thread holds it no more.
                    while (reentrantLock.isHeldByCurrentThread()) {
                        reentrantLock.unlock();
                    }
                }
            }
            ownedLocks.clear();
        }
    }

    private synchronized void registerThread(DynamicObject thread) {
        runningThreads.add(thread);
    }

    private synchronized void unregisterThread(DynamicObject thread) {
        // Matches by identity, not equals, and removes only the first match.
        for (int n = 0; n < runningThreads.size(); n++) {
            if (runningThreads.get(n) == thread) {
                runningThreads.remove(n);
                return;
            }
        }
    }

    /** The threads started and not finished, the main thread first (Thread.list). */
    @TruffleBoundary
    public synchronized Object[] getRunningThreads() {
        // A copy, so callers iterate it without holding the manager's lock.
        return runningThreads.toArray();
    }

    /**
     * Kills {@code thread}: the current thread unwinds at once (the main thread ends the program);
     * another one when it next blocks or passes.
     */
    @TruffleBoundary
    public void kill(DynamicObject thread, Node currentNode) {
        if (Layouts.THREAD.getStatus(thread) == ThreadStatus.DEAD) {
            return;
        }
        if (thread == getCurrentThread()) {
            throw killException(thread);
        }
        // Set at once, so status reports "aborting" before the target reaches the kill.
        Layouts.THREAD.setStatus(thread, ThreadStatus.ABORTING);
        interrupt(thread, null, (target, node) -> {
            throw killException(target);
        });
    }

    private RuntimeException killException(DynamicObject thread) {
        // Killing the main thread exits the program with status 0 after flushing output.
        if (thread == rootThread) {
            context.getOut().flush();
            return new VMPrimitiveNodes.ExitException(0);
        }
        Layouts.THREAD.setStatus(thread, ThreadStatus.ABORTING);
        return new KillException();
    }

    /**
     * A call target that runs {@code file} (a program file) and then, as at the end of a
     * program, kills the threads it left running and waits a little for them to end.
     */
    public CallTarget endingThreadsAfter(CallTarget file) {
        return Truffle.getRuntime().createCallTarget(new EndOfProgramRootNode(this, file));
    }

    private static final class EndOfProgramRootNode extends RootNode {

        private final ThreadManager threadManager;
        @Child private DirectCallNode callNode;

        EndOfProgramRootNode(ThreadManager threadManager, CallTarget file) {
            super(RubyLanguage.class, null, new FrameDescriptor());
            this.threadManager = threadManager;
            this.callNode = Truffle.getRuntime().createDirectCallNode(file);
        }

        @Override
        public Object execute(VirtualFrame frame) {
            try {
                return callNode.call(frame, frame.getArguments());
            } finally {
                // In a finally block, so the other threads are ended even when the program raised.
                threadManager.killOtherThreads();
            }
        }

    }

    @TruffleBoundary
    public void killOtherThreads() {
        final DynamicObject current = getCurrentThread();
        // Only the main thread ends the others; on any other thread this does nothing.
        if (current != rootThread) {
            return;
        }
        for (Object thread : getRunningThreads()) {
            if (thread != current) {
                kill((DynamicObject) thread, null);
            }
        }
        // One deadline is shared by all threads, not one per thread. If the first wait takes 700
        // ms, the rest get 300 ms together, and at 0 the waiting stops.
        final long deadline = System.currentTimeMillis() + END_OF_PROGRAM_WAIT_MILLIS;
        for (Object thread : getRunningThreads()) {
            if (thread != current) {
                final long remaining = deadline - System.currentTimeMillis();
                if (remaining <= 0) {
                    break;
                }
                try {
                    Layouts.THREAD.getFinishedLatch((DynamicObject) thread).await(remaining, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        // Resets the main thread so the next program starts clean: no fibers, no pending
        // interrupts, no wake-up flag and no Java interrupt flag.
        Layouts.THREAD.getFiberManager(current).shutdown();
        // What the program's threads asked of the main thread does not reach the next program
        getInterruptState(current).pending.clear();
        Layouts.THREAD.getWakeUp(current).set(false);
        Thread.interrupted();
    }

    // Interrupts and blocking

    private InterruptState getInterruptState(DynamicObject thread) {
        // The check and put happen under the map's own lock. Otherwise two threads could each
        // create a state and the interrupts queued in one would be lost.
        synchronized (interruptStates) {
            InterruptState state = interruptStates.get(thread);
            if (state == null) {
                state = new InterruptState();
                interruptStates.put(thread, state);
            }
            return state;
        }
    }

    /**
     * Queues {@code action} for {@code thread} and wakes the thread if it is blocked.
     * {@code exception}: what the action raises, which the thread's handle_interrupt masks are
     * matched against (null for a kill, matched by masks for Object).
     */
    @TruffleBoundary
    public void interrupt(DynamicObject thread, DynamicObject exception, Interrupt action) {
        final InterruptState state = getInterruptState(thread);
        // The interrupt is queued before blockedJavaThread is read. A target that sets
        // blockedJavaThread after this read polls before it blocks and finds the interrupt, so it
        // is never missed.
        state.pending.add(new PendingInterrupt(exception, action));
        final Thread blocked = state.blockedJavaThread;
        if (blocked != null) {
            blocked.interrupt();
        }
    }

    /** Wakes {@code thread} from sleeping (Mutex#sleep, Thread.stop); a later sleep returns at once if it is not sleeping. */
    @TruffleBoundary
    public void wakeup(DynamicObject thread) {
        Layouts.THREAD.getWakeUp(thread).set(true);
        final Thread blocked = getInterruptState(thread).blockedJavaThread;
        if (blocked != null) {
            blocked.interrupt();
        }
    }

    /**
     * Runs, in order, the interrupts queued for the current thread that its handle_interrupt
     * masks let through ({@code blocking}: the thread is at a blocking operation); the others stay
     * queued.
     */
    @TruffleBoundary
    public void pollInterrupts(Node currentNode, boolean blocking) {
        final DynamicObject thread = getCurrentThread();
        final InterruptState state = getInterruptState(thread);
        for (PendingInterrupt interrupt : state.pending) {
            final InterruptMode mode = getInterruptMode(state, interrupt.exception);
            // NEVER interrupts never run here. ON_BLOCKING ones run only when the thread is at a
            // blocking operation.
            if (mode == InterruptMode.IMMEDIATE || (mode == InterruptMode.ON_BLOCKING && blocking)) {
                // An interrupt runs only if this call took it out of the queue, so it runs at most
                // once. Its action usually throws, which ends the loop and leaves later interrupts
                // queued.
                if (state.pending.remove(interrupt)) {
                    interrupt.action.run(thread, currentNode);
                }
            }
        }
    }

    /** The mode of the innermost mask whose class the exception (a kill: Object) is an instance of. */
    private InterruptMode getInterruptMode(InterruptState state, DynamicObject exception) {
        final DynamicObject exceptionClass = exception == null
                ? context.getCoreLibrary().getObjectClass()
                : Layouts.BASIC_OBJECT.getLogicalClass(exception);
        // Masks are innermost last, so the search runs backwards. With no matching mask the
        // interrupt runs immediately.
        for (int n = state.masks.size() - 1; n >= 0; n--) {
            final InterruptMask mask = state.masks.get(n);
            if (ModuleOperations.assignableTo(exceptionClass, mask.exceptionClass)) {
                return mask.mode;
            }
        }
        return InterruptMode.IMMEDIATE;
    }

    /** Starts a {@code Thread.handle_interrupt(exceptionClass => mode)} block of the current thread. */
    @TruffleBoundary
    public void pushInterruptMask(DynamicObject exceptionClass, InterruptMode mode) {
        getInterruptState(getCurrentThread()).masks.add(new InterruptMask(exceptionClass, mode));
    }

    /** Ends the innermost handle_interrupt block of the current thread. */
    @TruffleBoundary
    public void popInterruptMask() {
        final List<InterruptMask> masks = getInterruptState(getCurrentThread()).masks;
        // Pairs with pushInterruptMask. On an empty list this throws IndexOutOfBoundsException.
        masks.remove(masks.size() - 1);
    }

    /**
     * Runs {@code action}, which may block, until it returns: while blocked the thread's status
     * is sleep and other threads' interrupts wake it and run here.
     */
    @TruffleBoundary
    public <T> T runUntilResult(Node currentNode, BlockingAction<T> action) {
        final DynamicObject thread = getCurrentThread();
        final InterruptState state = getInterruptState(thread);
        // The previous values are saved and restored so that nested blocking calls give back the
        // outer state.
        final Thread previousBlocked = state.blockedJavaThread;
        final ThreadStatus previousStatus = Layouts.THREAD.getStatus(thread);
        state.blockedJavaThread = Thread.currentThread();
        // Only a running thread shows as sleeping. ABORTING stays visible.
        if (previousStatus == ThreadStatus.RUN) {
            Layouts.THREAD.setStatus(thread, ThreadStatus.SLEEP);
        }
        try {
            while (true) {
                // Polls before every attempt with blocking true, so ON_BLOCKING interrupts run. An
                // interrupt that throws leaves through the finally below.
                pollInterrupts(currentNode, true);
                try {
                    return action.block();
                } catch (InterruptedException e) {
                    // Woken by another thread: run its interrupts, then try again
                }
            }
        } finally {
            state.blockedJavaThread = previousBlocked;
            // The status is restored only if it is still SLEEP. A change made meanwhile, such as
            // ABORTING from a kill, is kept.
            if (Layouts.THREAD.getStatus(thread) == ThreadStatus.SLEEP) {
                Layouts.THREAD.setStatus(thread, previousStatus);
            }
            // Clears the Java interrupt flag. An interrupt arriving after the action returned
            // would otherwise make the thread's next blocking call fail at once.
            Thread.interrupted();
        }
    }

    /**
     * Sleeps the current thread {@code millis} milliseconds ({@link Long#MAX_VALUE}: until woken),
     * or less if {@link #wakeup} wakes it; the milliseconds slept.
     */
    @TruffleBoundary
    public long sleep(Node currentNode, long millis) {
        final DynamicObject thread = getCurrentThread();
        final AtomicBoolean wakeUp = Layouts.THREAD.getWakeUp(thread);
        final long start = System.currentTimeMillis();
        runUntilResult(currentNode, () -> {
            // Consumes the flag, so a wakeup that came before this sleep makes it return at once.
            if (wakeUp.getAndSet(false)) {
                return true;
            }
            final long slept = System.currentTimeMillis() - start;
            if (millis != Long.MAX_VALUE && slept >= millis) {
                return true;
            }
            // An interrupt from wakeup or another thread ends this with InterruptedException, and
            // runUntilResult calls the lambda again. The remaining time is recomputed from start:
            // for millis 1000 interrupted at 400 ms, it sleeps 600 more.
            Thread.sleep(millis == Long.MAX_VALUE ? Long.MAX_VALUE : millis - slept);
            return true;
        });
        // The time elapsed, which can exceed millis by scheduling delay.
        return System.currentTimeMillis() - start;
    }

}
