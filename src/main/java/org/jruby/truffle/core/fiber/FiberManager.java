package org.jruby.truffle.core.fiber;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.nodes.ControlFlowException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.proc.ProcOperations;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The fibers of one Ruby thread. The root fiber is the thread itself; every other fiber runs its
 * block on a Java thread of its own, started when the fiber is made and waiting until control is
 * passed to it. Exactly one fiber of a thread runs at a time: passing control (resume, transfer,
 * yield) puts a message in the target fiber's queue and waits for a message in one's own.
 */
public class FiberManager {

    /** What a fiber receives when control passes to it. */
    public interface FiberMessage {
    }

    /** Control passed with values: the arguments of resume/transfer, the values of yield or the fiber's result. */
    private static class FiberResumeMessage implements FiberMessage {
        private final Object[] args;

        FiberResumeMessage(Object[] args) {
            this.args = args;
        }
    }

    /** A fiber ended by an exception (or a kill) that goes on in the fiber it returns to. */
    private static class FiberExceptionMessage implements FiberMessage {
        private final Throwable exception;

        FiberExceptionMessage(Throwable exception) {
            this.exception = exception;
        }
    }

    /** Asks a suspended fiber to end (its thread ends). */
    private static class FiberShutdownMessage implements FiberMessage {
    }

    /** Unwinds a fiber that is shut down. */
    private static class FiberShutdownException extends ControlFlowException {
        private static final long serialVersionUID = 1L;
    }

    /**
     * Shared by all Ruby threads; used only to number the names of fiber Java threads.
     */
    private static final AtomicInteger FIBER_COUNT = new AtomicInteger();

    private final RubyContext context;
    private final DynamicObject rubyThread;
    private final DynamicObject rootFiber;
    /**
     * volatile: written by whichever fiber's Java thread takes control (in waitForResume) and read
     * from the others.
     */
    private volatile DynamicObject currentFiber;
    /** Fibers whose Java thread has started and not yet ended. */
    private final List<DynamicObject> runningFibers = new ArrayList<>();

    public FiberManager(RubyContext context, DynamicObject rubyThread) {
        this.context = context;
        this.rubyThread = rubyThread;
        // The root fiber is never initialized with a block: no Java thread is started for it and
        // it is never in runningFibers. start sets its Java thread.
        this.rootFiber = createFiber(context.getCoreLibrary().getFiberClass());
        this.currentFiber = rootFiber;
    }

    public DynamicObject getRootFiber() {
        return rootFiber;
    }

    public DynamicObject getCurrentFiber() {
        return currentFiber;
    }

    /** Called on the Java thread that runs the Ruby thread (its root fiber). */
    public void start(Thread javaThread) {
        Layouts.FIBER.setThread(rootFiber, javaThread);
    }

    /** The field values of a new fiber object of this thread, in the order of its shape. */
    @TruffleBoundary
    public Object[] fiberFields() {
        final DynamicObject fiberLocals = Layouts.BASIC_OBJECT.createBasicObject(
                Layouts.CLASS.getInstanceFactory(context.getCoreLibrary().getObjectClass()));
        // Raw slot values for a factory's newInstance. The factory does not wrap them as
        // FiberLayout.createFiber does, so the changing fields are already holders. Order: locals,
        // Ruby thread, queue, alive, resumer, transferred, Java thread.
        return new Object[]{
                fiberLocals,
                rubyThread,
                new LinkedBlockingQueue<FiberMessage>(),
                new AtomicBoolean(true),
                new AtomicReference<DynamicObject>(null),
                new AtomicBoolean(false),
                new AtomicReference<Thread>(null) };
    }

    @TruffleBoundary
    private DynamicObject createFiber(DynamicObject fiberClass) {
        return Layouts.CLASS.getInstanceFactory(fiberClass).newInstance(fiberFields());
    }

    /** Starts the Java thread of {@code fiber}, which waits for its first resume and then calls {@code block}. */
    @TruffleBoundary
    public void initialize(DynamicObject fiber, DynamicObject block) {
        final Thread javaThread = new Thread(() -> fiberMain(fiber, block), "Ruby Fiber " + FIBER_COUNT.incrementAndGet());
        // Daemon, so a fiber that is never resumed does not keep the JVM running.
        javaThread.setDaemon(true);
        Layouts.FIBER.setThread(fiber, javaThread);
        // Registered before the thread starts, so shutdown sees the fiber even before its thread
        // reaches waitForResume.
        synchronized (runningFibers) {
            runningFibers.add(fiber);
        }
        javaThread.start();
    }

    private void fiberMain(DynamicObject fiber, DynamicObject block) {
        // The new Java thread must report the fiber's Ruby thread as current, so Fiber.current and
        // the cross-thread check work inside the fiber.
        context.getThreadManager().setCurrentThread(rubyThread);
        try {
            // Blocks until the first resume or transfer; its arguments become the block's
            // arguments.
            final Object[] args = waitForResume(fiber);
            final Object result;
            try {
                result = ProcOperations.rootCall(block, args);
            } finally {
                // Marked dead before control is passed on, so the fiber receiving the result
                // already sees alive? as false.
                Layouts.FIBER.setAlive(fiber, false);
            }
            sendMessageTo(returnFiber(fiber), new FiberResumeMessage(new Object[]{ result }));
        } catch (FiberShutdownException e) {
            // Shut down while suspended: nothing waits for it
        } catch (RuntimeException | Error e) {
            // Raised, killed, thrown or errored (a Java Error) out of the fiber: goes on in the fiber it returns to
            Layouts.FIBER.setAlive(fiber, false);
            sendMessageTo(returnFiber(fiber), new FiberExceptionMessage(e));
        } finally {
            // Runs after a shutdown too, so a fiber that ends in any way is dead and leaves
            // runningFibers.
            Layouts.FIBER.setAlive(fiber, false);
            synchronized (runningFibers) {
                runningFibers.remove(fiber);
            }
        }
    }

    /** Where control goes when {@code fiber} ends: its last resumer, or the root fiber if it was transferred to. */
    private DynamicObject returnFiber(DynamicObject fiber) {
        final DynamicObject resumer = Layouts.FIBER.getLastResumedByFiber(fiber);
        // There is no resumer after a yield, or when the fiber was only transferred to.
        return resumer != null ? resumer : rootFiber;
    }

    /**
     * Passes control from the current fiber to {@code fiber} with {@code args} and waits until
     * control comes back; the values it comes back with. {@code isYield}: the current fiber gives
     * control back to its resumer (which then no longer is).
     */
    @TruffleBoundary
    public Object[] transferControlTo(DynamicObject fiber, boolean isYield, Object[] args) {
        // Read before sending: once the message is queued, the target may run and change
        // currentFiber.
        final DynamicObject fromFiber = currentFiber;
        if (isYield) {
            // Cleared before control leaves, so resuming this fiber again is not taken as a double
            // resume.
            Layouts.FIBER.setLastResumedByFiber(fromFiber, null);
        }
        sendMessageTo(fiber, new FiberResumeMessage(args));
        // Waits on the queue of the fiber that gave control away, not on the target's queue.
        return waitForResume(fromFiber);
    }

    private void sendMessageTo(DynamicObject fiber, FiberMessage message) {
        Layouts.FIBER.getMessageQueue(fiber).add(message);
    }

    /** Waits until control passes to {@code fiber} (only messages wake it, not thread interrupts). */
    private Object[] waitForResume(DynamicObject fiber) {
        final BlockingQueue<FiberMessage> queue = Layouts.FIBER.getMessageQueue(fiber);
        FiberMessage message = null;
        while (message == null) {
            try {
                // An interrupt is swallowed and the loop waits again, so only a message resumes
                // the fiber.
                message = queue.take();
            } catch (InterruptedException e) {
                // Not for a suspended fiber: wait on
            }
        }
        // Set by the Java thread that now holds control, once it has it.
        currentFiber = fiber;
        if (message instanceof FiberShutdownMessage) {
            throw new FiberShutdownException();
        } else if (message instanceof FiberExceptionMessage) {
            final Throwable exception = ((FiberExceptionMessage) message).exception;
            if (exception instanceof Error) {
                throw (Error) exception;
            }
            // Only RuntimeException or Error is ever sent, because fiberMain catches only those,
            // so this cast holds.
            throw (RuntimeException) exception;
        } else {
            return ((FiberResumeMessage) message).args;
        }
    }

    /** Ends the suspended fibers of this thread (when the thread ends). */
    @TruffleBoundary
    public void shutdown() {
        final List<DynamicObject> fibers;
        synchronized (runningFibers) {
            // Copied so that messages are sent without holding the lock that ending fibers need to
            // remove themselves.
            fibers = new ArrayList<>(runningFibers);
        }
        for (DynamicObject fiber : fibers) {
            // The current fiber is running, not waiting on its queue. A fiber never resumed is
            // waiting for its first message and ends on a shutdown too.
            if (fiber != currentFiber) {
                sendMessageTo(fiber, new FiberShutdownMessage());
            }
        }
    }

}
