/*
 * Implements the Thread core methods and primitives, mostly as thin wrappers over ThreadManager
 * and the thread's layout fields. Kill, raise and wakeup act on another thread by queueing work or
 * setting a flag through ThreadManager. handle_interrupt and pass make the current thread poll its
 * queue. Join and value wait on the target's finished latch inside runUntilResult, so the waiter
 * can still be interrupted. Status, alive?, stop? and group read the ThreadStatus field, together
 * with the exception field where needed.
 */
package org.jruby.truffle.core.thread;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.Primitive;
import org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode;
import org.jruby.truffle.builtins.YieldingCoreMethodNode;
import org.jruby.truffle.core.proc.ProcOperations;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.Visibility;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.objects.AllocateObjectNode;
import org.jruby.truffle.language.objects.ReadObjectFieldNode;
import org.jruby.truffle.language.objects.ReadObjectFieldNodeGen;
import org.jruby.truffle.nodes.core.InterruptMode;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The methods of Thread. The Ruby side (core/thread.rb) adds Thread.new's block check, fiber-local
 * variables ({@code Thread#[]}), name, priority, raise and handle_interrupt's hash on the
 * primitives here.
 */
@CoreClass("Thread")
public abstract class ThreadNodes {

    /** {@code thread.alive?}: not finished. */
    @CoreMethod(names = "alive?")
    public abstract static class AliveNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public boolean alive(DynamicObject thread) {
            // ABORTING still counts as alive; only DEAD does not.
            return Layouts.THREAD.getStatus(thread) != ThreadStatus.DEAD;
        }

    }

    /** {@code thread.backtrace}: the current thread's backtrace lines; nil for another thread. */
    @CoreMethod(names = "backtrace")
    public abstract static class BacktraceNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public Object backtrace(DynamicObject thread) {
            // The backtrace is taken from the frames running at this node, so it can only describe
            // the calling thread.
            if (thread != getContext().getThreadManager().getCurrentThread()) {
                return nil();
            }
            final List<String> lines = getContext().getBacktraceFormatter().formatBacktrace(
                    getContext().getBacktraceFormatter().getBacktrace(this));
            final Object[] strings = new Object[lines.size()];
            for (int n = 0; n < strings.length; n++) {
                strings[n] = createString(lines.get(n));
            }
            return createArray(strings);
        }

    }

    @CoreMethod(names = "current", onSingleton = true, needsSelf = false)
    public abstract static class CurrentNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject current() {
            // On a Java thread with no Thread object yet, this call creates one.
            return getContext().getThreadManager().getCurrentThread();
        }

    }

    /** {@code thread.group}: its ThreadGroup; nil once it has finished. */
    @CoreMethod(names = "group")
    public abstract static class GroupNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject group(DynamicObject thread) {
            // The group field still holds the group after death; nil is returned here only because
            // the status is DEAD.
            if (Layouts.THREAD.getStatus(thread) == ThreadStatus.DEAD) {
                return nil();
            }
            return Layouts.THREAD.getThreadGroup(thread);
        }

    }

    /** {@code thread.kill}: the current thread unwinds now; another one at its next blocking operation or pass. */
    @CoreMethod(names = { "kill", "exit", "terminate" })
    public abstract static class KillNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject kill(DynamicObject thread) {
            // Killing the current thread throws out of kill, so this return is reached only for
            // another thread or one already dead.
            getContext().getThreadManager().kill(thread, this);
            return thread;
        }

    }

    /**
     * {@code Thread.handle_interrupt(exception_class, timing) { }} (the Ruby side takes the
     * {@code ExceptionClass => timing} hash): runs the block with interrupts of that class (raise of
     * one of its exceptions; kill for Object) delivered {@code :immediate}ly, only
     * {@code :on_blocking} or {@code :never}, then runs the interrupts that were held back.
     */
    @CoreMethod(names = "handle_interrupt", onSingleton = true, required = 2, needsBlock = true, visibility = Visibility.PRIVATE)
    public abstract static class HandleInterruptNode extends YieldingCoreMethodNode {

        @Specialization(guards = { "isRubyClass(exceptionClass)", "isRubySymbol(timing)" })
        public Object handle_interrupt(VirtualFrame frame, DynamicObject self, DynamicObject exceptionClass, DynamicObject timing, DynamicObject block) {
            // The timing symbol is converted first, so an unknown symbol raises ArgumentError
            // before any mode or mask is changed.
            final InterruptMode newMode = symbolToInterruptMode(timing);
            final ThreadManager threadManager = getContext().getThreadManager();
            final DynamicObject thread = threadManager.getCurrentThread();
            final InterruptMode oldMode = Layouts.THREAD.getInterruptMode(thread);
            Layouts.THREAD.setInterruptMode(thread, newMode);
            // The mask is pushed after the mode is set, and the finally block undoes both in
            // reverse order.
            threadManager.pushInterruptMask(exceptionClass, newMode);
            try {
                return yield(frame, block);
            } finally {
                // The mask is popped and the old mode restored before polling, so interrupts held
                // back by this block are now checked against the outer masks. Polling with
                // blocking false leaves :on_blocking ones queued. An interrupt raised here
                // replaces any exception leaving the block.
                threadManager.popInterruptMask();
                Layouts.THREAD.setInterruptMode(thread, oldMode);
                threadManager.pollInterrupts(this, false);
            }
        }

        @TruffleBoundary
        private InterruptMode symbolToInterruptMode(DynamicObject symbol) {
            final String name = Layouts.SYMBOL.getString(symbol);
            // Example: :on_blocking maps to ON_BLOCKING; a symbol such as :later raises
            // ArgumentError naming it.
            switch (name) {
                case "immediate":
                    return InterruptMode.IMMEDIATE;
                case "on_blocking":
                    return InterruptMode.ON_BLOCKING;
                case "never":
                    return InterruptMode.NEVER;
                default:
                    throw new RaiseException(coreExceptions().argumentError("unknown timing option: " + name, this));
            }
        }

    }

    /**
     * {@code Thread.new(*args) { |*args| }}: starts running the block on a new Java thread, in the
     * creator's thread group and at its priority.
     */
    @CoreMethod(names = "initialize", rest = true, needsBlock = true, visibility = Visibility.PRIVATE)
    public abstract static class InitializeNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject initialize(DynamicObject thread, Object[] arguments, DynamicObject block) {
            final ThreadManager threadManager = getContext().getThreadManager();
            // The Java thread field stays null from allocate until start, so a second initialize
            // on the same object raises ThreadError.
            if (Layouts.THREAD.getThread(thread) != null) {
                throw new RaiseException(coreExceptions().threadError("already initialized thread", this));
            }
            // The group and priority are copied from the creating thread before the new thread
            // starts, so the new thread never runs without them.
            Layouts.THREAD.setThreadGroup(thread, Layouts.THREAD.getThreadGroup(threadManager.getCurrentThread()));
            Layouts.THREAD.setPriority(thread, Layouts.THREAD.getPriority(threadManager.getCurrentThread()));
            // The block runs with the arguments on the new Java thread. Its result becomes the
            // thread's value, and a raised exception becomes the thread's exception.
            threadManager.initialize(thread, this, () -> ProcOperations.rootCall(block, arguments));
            return nil();
        }

    }

    /**
     * {@code thread.join(limit = nil)}: waits for the thread to finish (at most {@code limit}
     * seconds); the thread, nil if the time ran out. An exception the thread died of is raised
     * again here.
     */
    @CoreMethod(names = "join", optional = 1)
    public abstract static class JoinNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject join(DynamicObject thread, NotProvided timeout) {
            // -1 means wait with no time limit.
            return doJoin(thread, -1);
        }

        @Specialization(guards = "isNil(nil)")
        public DynamicObject join(DynamicObject thread, Object nil) {
            return doJoin(thread, -1);
        }

        @Specialization
        public DynamicObject join(DynamicObject thread, int timeout) {
            // Seconds become milliseconds, and a negative value becomes 0. Example: join(2) waits
            // up to 2000 ms; join(-1) only checks.
            return doJoin(thread, Math.max(timeout, 0) * 1000L);
        }

        @Specialization
        public DynamicObject join(DynamicObject thread, double timeout) {
            // The result is truncated to whole milliseconds. Example: 0.25 gives 250, and 0.0004
            // gives 0, which does not wait.
            return doJoin(thread, (long) (Math.max(timeout, 0.0) * 1000.0));
        }

        @TruffleBoundary
        private DynamicObject doJoin(DynamicObject thread, long timeoutMillis) {
            // A false result means the time ran out, and Ruby's join then returns nil.
            if (!join(getContext().getThreadManager(), this, thread, timeoutMillis)) {
                return nil();
            }
            return thread;
        }

        /** Waits for {@code thread} (no limit if {@code timeoutMillis} is negative); false if the time ran out. */
        @TruffleBoundary
        public static boolean join(ThreadManager threadManager, RubyNode currentNode,
                                   DynamicObject thread, long timeoutMillis) {
            // A thread joining itself would wait forever, so ThreadError is raised instead.
            if (thread == threadManager.getCurrentThread()) {
                throw new RaiseException(currentNode.getContext().getCoreExceptions().threadError(
                        "Target thread must not be current thread", currentNode));
            }
            final CountDownLatch finished = Layouts.THREAD.getFinishedLatch(thread);
            // The deadline is fixed once, before any waiting. Example: with a 1000 ms limit, an
            // interrupt at 300 ms makes the retry inside runUntilResult wait only about 700 ms.
            final long deadline = System.currentTimeMillis() + Math.max(timeoutMillis, 0);
            // An already finished thread is joined at once, without blocking or polling
            // interrupts.
            final boolean joined = finished.getCount() == 0 || threadManager.runUntilResult(currentNode, () -> {
                if (timeoutMillis < 0) {
                    finished.await();
                    return true;
                }
                // await returns false when the remaining time ends before the latch reaches zero.
                return finished.await(Math.max(deadline - System.currentTimeMillis(), 0), TimeUnit.MILLISECONDS);
            });
            // The thread's exception is raised again only after a successful join; a join that
            // times out just returns false.
            if (joined) {
                final DynamicObject exception = Layouts.THREAD.getException(thread);
                if (exception != null) {
                    throw new RaiseException(exception);
                }
            }
            return joined;
        }

    }

    @CoreMethod(names = "main", onSingleton = true, needsSelf = false)
    public abstract static class MainNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject main() {
            // If no thread has asked for its current thread yet, the calling thread becomes the
            // main thread here.
            return getContext().getThreadManager().getRootThread();
        }

    }

    /** {@code Thread.pass}: lets other threads run; interrupts for the current thread run here. */
    @CoreMethod(names = "pass", onSingleton = true, needsSelf = false)
    public abstract static class PassNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject pass() {
            // Thread.yield is only a scheduling hint. The poll that follows passes blocking false,
            // so only interrupts in :immediate mode run here.
            Thread.yield();
            getContext().getThreadManager().pollInterrupts(this, false);
            return nil();
        }

    }

    /**
     * {@code thread.status}: "run", "sleep" (blocked or sleeping), "aborting" (being killed), false
     * (finished) or nil (died of an exception).
     */
    @CoreMethod(names = "status")
    public abstract static class StatusNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public Object status(DynamicObject thread) {
            // Example: a killed thread ends DEAD without an exception, so it gives false. A thread
            // that raised gives nil.
            switch (Layouts.THREAD.getStatus(thread)) {
                case RUN:
                    return createString("run");
                case SLEEP:
                    return createString("sleep");
                case ABORTING:
                    return createString("aborting");
                default:
                    return Layouts.THREAD.getException(thread) != null ? nil() : false;
            }
        }

    }

    /** {@code thread.stop?}: finished or sleeping. */
    @CoreMethod(names = "stop?")
    public abstract static class StopNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public boolean stop(DynamicObject thread) {
            final ThreadStatus status = Layouts.THREAD.getStatus(thread);
            // SLEEP is set by runUntilResult while the thread blocks, so a thread waiting in join
            // or sleep counts as stopped.
            return status == ThreadStatus.DEAD || status == ThreadStatus.SLEEP;
        }

    }

    /** {@code thread.value}: joins the thread and gives the value of its block. */
    @CoreMethod(names = "value")
    public abstract static class ValueNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public Object value(DynamicObject thread) {
            // Waits with no limit. If the thread died of an exception, join raises it here, and
            // value is never read.
            JoinNode.join(getContext().getThreadManager(), this, thread, -1);
            final Object value = Layouts.THREAD.getValue(thread);
            // After a join, value has already been set when the thread ended; a null is still
            // turned into nil.
            return value == null ? nil() : value;
        }

    }

    /** {@code thread.wakeup}, {@code thread.run}: wakes the thread from sleeping; ThreadError if it has finished. */
    @CoreMethod(names = { "wakeup", "run" })
    public abstract static class WakeupNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject wakeup(DynamicObject thread) {
            // Waking a finished thread raises ThreadError rather than setting a flag nobody will
            // read.
            if (Layouts.THREAD.getStatus(thread) == ThreadStatus.DEAD) {
                throw new RaiseException(coreExceptions().threadError("killed thread", this));
            }
            // If the thread is not sleeping now, the flag stays set and makes its next sleep
            // return at once.
            getContext().getThreadManager().wakeup(thread);
            return thread;
        }

    }

    @CoreMethod(names = "abort_on_exception")
    public abstract static class AbortOnExceptionNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public boolean abortOnException(DynamicObject self) {
            // Only the per-thread flag; the class-wide Thread.abort_on_exception is checked
            // separately when the thread ends.
            return Layouts.THREAD.getAbortOnException(self);
        }

    }

    /** {@code thread.abort_on_exception = flag}: an exception ending the thread is raised again in the main thread. */
    @CoreMethod(names = "abort_on_exception=", required = 1)
    public abstract static class SetAbortOnExceptionNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject setAbortOnException(DynamicObject self, boolean abortOnException) {
            Layouts.THREAD.setAbortOnException(self, abortOnException);
            return nil();
        }

    }

    /** {@code Thread.allocate}: a thread not yet started, taking {@code Thread.abort_on_exception}. */
    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject allocate(
                DynamicObject rubyClass,
                @Cached("create()") AllocateObjectNode allocateObjectNode,
                @Cached("createReadAbortOnExceptionNode()") ReadObjectFieldNode readAbortOnException) {
            // Reads @abort_on_exception of the Thread class itself, not of rubyClass, so
            // subclasses follow the same global flag.
            final boolean abortOnException = coreLibrary().isTruthy(readAbortOnException.execute(coreLibrary().getThreadClass()));
            final DynamicObject thread = allocateObjectNode.allocate(rubyClass,
                    getContext().getThreadManager().threadFields(abortOnException));
            // The fiber manager is added after allocation because it needs the thread object.
            getContext().getThreadManager().finishCreation(thread);
            return thread;
        }

        protected ReadObjectFieldNode createReadAbortOnExceptionNode() {
            return ReadObjectFieldNodeGen.create("@abort_on_exception", false);
        }

    }

    /** {@code Thread.list}: the threads not yet finished, the main thread first. */
    @CoreMethod(names = "list", onSingleton = true, needsSelf = false)
    public abstract static class ListNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject list() {
            // Builds the array from a copy of the running-thread list taken under the manager's
            // lock, so later starts or ends do not change the array.
            return createArray(getContext().getThreadManager().getRunningThreads());
        }

    }

    /**
     * {@code thread_raise(thread, exception)}: raises the exception in the thread, at once for the
     * current thread, otherwise at its next blocking operation or pass.
     */
    @Primitive(name = "thread_raise")
    public static abstract class ThreadRaisePrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization(guards = { "isRubyThread(thread)", "isRubyException(exception)" })
        public DynamicObject raise(DynamicObject thread, DynamicObject exception) {
            raiseInThread(getContext(), thread, exception);
            return nil();
        }

        @TruffleBoundary
        private void raiseInThread(RubyContext context, DynamicObject thread, DynamicObject exception) {
            final ThreadManager threadManager = context.getThreadManager();
            // For the current thread, the raise happens now and is not queued.
            if (thread == threadManager.getCurrentThread()) {
                captureBacktraceIfNone(context, exception, this);
                throw new RaiseException(exception);
            }
            // Raising in a finished thread does nothing.
            if (Layouts.THREAD.getStatus(thread) == ThreadStatus.DEAD) {
                return;
            }
            // The exception is passed with the action so that the target's handle_interrupt masks
            // are matched against its class. The action runs on the target thread, where node is
            // that thread's current node.
            threadManager.interrupt(thread, exception, (target, node) -> {
                captureBacktraceIfNone(context, exception, node);
                throw new RaiseException(exception);
            });
        }

        private static void captureBacktraceIfNone(RubyContext context, DynamicObject exception, Node node) {
            // An exception that already has a backtrace keeps it. With a null node, no backtrace
            // is captured.
            if (Layouts.EXCEPTION.getBacktrace(exception) == null && node != null) {
                Layouts.EXCEPTION.setBacktrace(exception, context.getBacktraceFormatter().getBacktrace(node));
            }
        }

    }

    @Primitive(name = "thread_get_name")
    public static abstract class ThreadGetNamePrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization(guards = "isRubyThread(thread)")
        public DynamicObject getName(DynamicObject thread) {
            // This is the nil given at creation until a name is set.
            return Layouts.THREAD.getName(thread);
        }

    }

    /** {@code thread_set_name(thread, name)}: name is a String or nil (TypeError otherwise). */
    @Primitive(name = "thread_set_name")
    public static abstract class ThreadSetNamePrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization(guards = "isRubyThread(thread)")
        public DynamicObject setName(DynamicObject thread, DynamicObject name) {
            // nil is accepted and clears the name.
            if (!isNil(name) && !RubyGuards.isRubyString(name)) {
                throw new RaiseException(coreExceptions().typeErrorNoImplicitConversion(name, "String", this));
            }
            Layouts.THREAD.setName(thread, name);
            return name;
        }

    }

    @Primitive(name = "thread_get_priority")
    public static abstract class ThreadGetPriorityPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization(guards = "isRubyThread(thread)")
        public int getPriority(DynamicObject thread) {
            return Layouts.THREAD.getPriority(thread);
        }

    }

    /** {@code thread_set_priority(thread, priority)}: the priority, kept within -3..3. */
    @Primitive(name = "thread_set_priority")
    public static abstract class ThreadSetPriorityPrimitiveNode extends PrimitiveArrayArgumentsNode {

        static final int RUBY_MIN_PRIORITY = -3;
        static final int RUBY_MAX_PRIORITY = 3;

        @Specialization(guards = "isRubyThread(thread)")
        public int getPriority(DynamicObject thread, int rubyPriority) {
            // Example: 5 becomes 3, and -10 becomes -3.
            final int priority = Math.max(RUBY_MIN_PRIORITY, Math.min(RUBY_MAX_PRIORITY, rubyPriority));
            Layouts.THREAD.setPriority(thread, priority);
            return priority;
        }

    }

    @Primitive(name = "thread_set_group")
    public static abstract class ThreadSetGroupPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization(guards = "isRubyThread(thread)")
        public DynamicObject setGroup(DynamicObject thread, DynamicObject threadGroup) {
            // The group is stored without checking its type.
            Layouts.THREAD.setThreadGroup(thread, threadGroup);
            return threadGroup;
        }

    }

    /** {@code thread_get_fiber_locals(thread)}: the object holding the fiber-local variables of the thread's current fiber. */
    @Primitive(name = "thread_get_fiber_locals")
    public static abstract class ThreadGetFiberLocalsNode extends PrimitiveArrayArgumentsNode {

        @Specialization(guards = "isRubyThread(thread)")
        public DynamicObject getFiberLocals(DynamicObject thread) {
            // This is the current fiber of the given thread, not the caller's, so each fiber of a
            // thread has its own locals.
            final DynamicObject fiber = Layouts.THREAD.getFiberManager(thread).getCurrentFiber();
            return Layouts.FIBER.getFiberLocals(fiber);
        }

    }

}
