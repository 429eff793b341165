package org.jruby.truffle.core.fiber;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.builtins.UnaryCoreMethodNode;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.Visibility;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.methods.InternalMethod;
import org.jruby.truffle.language.objects.AllocateObjectNode;

/**
 * The methods of Fiber: {@code Fiber.new { |*args| }}, {@code resume}, {@code Fiber.yield},
 * {@code transfer}, {@code alive?}, {@code Fiber.current}. The values passed when control moves
 * become the value of the call that gave control away: none is nil, one is itself, several an
 * Array.
 */
@CoreClass("Fiber")
public abstract class FiberNodes {

    /**
     * Passes control to a fiber of the current thread ({@code isYield}: back to the resumer of the
     * current fiber) and gives the values control comes back with. FiberError if the fiber is dead
     * or belongs to another thread.
     */
    public abstract static class FiberTransferNode extends CoreMethodArrayArgumentsNode {

        /**
         * isYield: the current fiber gives control back to its resumer, and its resumer is
         * cleared.
         */
        public abstract Object executeTransferControlTo(VirtualFrame frame, DynamicObject fiber, boolean isYield, Object[] args);

        @Specialization(guards = "isRubyFiber(fiber)")
        protected Object transfer(VirtualFrame frame, DynamicObject fiber, boolean isYield, Object[] args,
                                  @Cached("create()") BranchProfile errorProfile) {
            // Checked before passing control: a dead fiber's thread has ended and would never take
            // the message, leaving the caller waiting for good.
            if (!Layouts.FIBER.getAlive(fiber)) {
                errorProfile.enter();
                throw new RaiseException(coreExceptions().fiberError("dead fiber called", this));
            }
            final DynamicObject currentThread = getContext().getThreadManager().getCurrentThread();
            // Each fiber waits on its own queue under its own Ruby thread's manager, so a fiber of
            // another thread cannot be switched to from here.
            if (Layouts.FIBER.getRubyThread(fiber) != currentThread) {
                errorProfile.enter();
                throw new RaiseException(coreExceptions().fiberError("fiber called across threads", this));
            }
            final Object[] values = Layouts.THREAD.getFiberManager(currentThread).transferControlTo(fiber, isYield, args);
            return singleValue(values);
        }

        /**
         * Example: resume(1) gives 1, resume(1, 2) gives [1, 2], and resume() gives nil.
         */
        private Object singleValue(Object[] values) {
            if (values.length == 0) {
                return nil();
            } else if (values.length == 1) {
                return values[0];
            } else {
                return createArray(values);
            }
        }

    }

    /** {@code Fiber.new { |*args| }}: the fiber's thread starts and waits for the first resume. */
    @CoreMethod(names = "initialize", needsBlock = true, visibility = Visibility.PRIVATE)
    public abstract static class InitializeNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject initialize(DynamicObject fiber, DynamicObject block) {
            // The fiber's own Ruby thread, fixed when it was allocated, chooses the manager that
            // starts it.
            final DynamicObject thread = Layouts.FIBER.getRubyThread(fiber);
            Layouts.THREAD.getFiberManager(thread).initialize(fiber, block);
            return nil();
        }

    }

    /**
     * {@code fiber.resume(*args)} and {@code fiber.transfer(*args)} (the same node, told apart by
     * the name it was called by): resume makes the current fiber the one {@code Fiber.yield} goes
     * back to; transfer does not, and a fiber transferred to returns to the root fiber when it
     * ends. FiberError for a double resume, resuming a transferred fiber, or a dead fiber.
     */
    @CoreMethod(names = { "resume", "transfer" }, rest = true)
    public abstract static class ResumeNode extends CoreMethodArrayArgumentsNode {

        // Created with no argument nodes; values are passed directly to executeTransferControlTo.
        @Child private FiberTransferNode fiberTransferNode = FiberNodesFactory.FiberTransferNodeFactory.create(null);

        @Specialization
        public Object resume(VirtualFrame frame, DynamicObject fiberBeingResumed, Object[] args) {
            final InternalMethod method = RubyArguments.getMethod(frame);
            // With no method in the frame, the call is treated as resume.
            final boolean isTransfer = method != null && "transfer".equals(method.getName());
            final FiberManager fiberManager = Layouts.THREAD.getFiberManager(getContext().getThreadManager().getCurrentThread());
            if (isTransfer) {
                // transfer sets no resumer, so Fiber.yield inside a transferred fiber raises, and
                // the fiber returns to the root fiber when it ends.
                Layouts.FIBER.setTransferred(fiberBeingResumed, true);
            } else {
                // Checked before the resumer is set, so a failed resume leaves the fiber as it
                // was.
                checkResumable(fiberManager, fiberBeingResumed);
                Layouts.FIBER.setLastResumedByFiber(fiberBeingResumed, fiberManager.getCurrentFiber());
            }
            return fiberTransferNode.executeTransferControlTo(frame, fiberBeingResumed, false, args);
        }

        @TruffleBoundary
        private void checkResumable(FiberManager fiberManager, DynamicObject fiber) {
            if (!Layouts.FIBER.getAlive(fiber)) {
                throw new RaiseException(coreExceptions().fiberError("dead fiber called", this));
            }
            if (Layouts.FIBER.getTransferred(fiber)) {
                throw new RaiseException(coreExceptions().fiberError("cannot resume transferred fiber", this));
            }
            // The current fiber and the fibers that resumed it (up to the root) wait for a resume to return
            DynamicObject waiting = fiberManager.getCurrentFiber();
            // The chain ends at a fiber with no resumer: the root, or one that was transferred to.
            while (waiting != null) {
                if (waiting == fiber) {
                    throw new RaiseException(coreExceptions().fiberError("double resume", this));
                }
                waiting = Layouts.FIBER.getLastResumedByFiber(waiting);
            }
        }

    }

    /** {@code Fiber.yield(*args)}: gives control back to the fiber that resumed the current one. */
    @CoreMethod(names = "yield", onSingleton = true, needsSelf = false, rest = true)
    public abstract static class YieldNode extends CoreMethodArrayArgumentsNode {

        @Child private FiberTransferNode fiberTransferNode = FiberNodesFactory.FiberTransferNodeFactory.create(null);

        @Specialization
        public Object yield(VirtualFrame frame, Object[] args,
                            @Cached("create()") BranchProfile errorProfile) {
            final FiberManager fiberManager = Layouts.THREAD.getFiberManager(getContext().getThreadManager().getCurrentThread());
            final DynamicObject currentFiber = fiberManager.getCurrentFiber();
            final DynamicObject resumer = Layouts.FIBER.getLastResumedByFiber(currentFiber);
            if (resumer == null) {
                errorProfile.enter();
                // The root fiber never has a resumer; another fiber has none if it was only
                // transferred to.
                final String message = currentFiber == fiberManager.getRootFiber()
                        ? "can't yield from root fiber"
                        : "attempt to yield on a not resumed fiber";
                throw new RaiseException(coreExceptions().fiberError(message, this));
            }
            // true: the current fiber's resumer is cleared before control goes back to it.
            return fiberTransferNode.executeTransferControlTo(frame, resumer, true, args);
        }

    }

    @CoreMethod(names = "alive?")
    public abstract static class AliveNode extends UnaryCoreMethodNode {

        @Specialization
        public boolean alive(DynamicObject fiber) {
            return Layouts.FIBER.getAlive(fiber);
        }

    }

    @CoreMethod(names = "current", onSingleton = true, needsSelf = false)
    public abstract static class CurrentNode extends CoreMethodNode {

        @Specialization
        public DynamicObject current() {
            final DynamicObject currentThread = getContext().getThreadManager().getCurrentThread();
            return Layouts.THREAD.getFiberManager(currentThread).getCurrentFiber();
        }

    }

    /** {@code Fiber.allocate}: a fiber of the current thread, not started. */
    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends CoreMethodArrayArgumentsNode {

        @Child private AllocateObjectNode allocateNode = AllocateObjectNode.create();

        @Specialization
        public DynamicObject allocate(DynamicObject rubyClass) {
            final DynamicObject currentThread = getContext().getThreadManager().getCurrentThread();
            // The fields come from the current thread's manager, so the fiber belongs to the
            // thread that allocates it, not to the one that resumes it.
            return allocateNode.allocate(rubyClass, Layouts.THREAD.getFiberManager(currentThread).fiberFields());
        }

    }

}
