package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.UnaryCoreMethodNode;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.runtime.core.RubyBasicObject;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The methods of ConditionVariable, written for the older generated
 * {@code ConditionVariableNodesFactory}. A thread waits in {@code Mutex#sleep} (which releases the
 * mutex and takes it again) after it has put itself in the condition variable's queue of waiters;
 * {@code signal} and {@code broadcast} take waiters out of the queue and wake them
 * ({@code Thread#wakeup}).
 */
@CoreClass("ConditionVariable")
public abstract class ConditionVariableNodes {

    /**
     * A HiddenKey keeps the queue out of reach as a Ruby instance variable.
     */
    private static final HiddenKey WAITERS = new HiddenKey("waiters");

    /** The threads waiting on the condition variable, the first to wait first. */
    @SuppressWarnings("unchecked")
    @TruffleBoundary
    static Deque<DynamicObject> waiters(DynamicObject conditionVariable) {
        // The queue is created lazily on first use. Locking the condition variable makes two
        // threads racing here end up with one shared queue.
        synchronized (conditionVariable) {
            Object waiters = conditionVariable.get(WAITERS);
            if (waiters == null) {
                waiters = new ArrayDeque<DynamicObject>();
                conditionVariable.define(WAITERS, waiters);
            }
            return (Deque<DynamicObject>) waiters;
        }
    }

    /** Takes the first waiting thread (every one, with {@code all}) out of the queue and wakes it; the condition variable. */
    @TruffleBoundary
    static RubyBasicObject wake(RubyContext context, RubyBasicObject conditionVariable, boolean all) {
        final Deque<DynamicObject> waiters = waiters(conditionVariable);
        // This is the same lock that await holds while adding and removing, so a waiter is never
        // woken and removed at the same time.
        synchronized (waiters) {
            while (!waiters.isEmpty()) {
                // poll takes the head, so the oldest waiter goes first. An empty queue wakes
                // nobody.
                context.getThreadManager().wakeup(waiters.poll());
                if (!all) {
                    break;
                }
            }
        }
        return conditionVariable;
    }

    /** Wakes every waiting thread. */
    @CoreMethod(names = "broadcast")
    public abstract static class BroadcastNode extends UnaryCoreMethodNode {

        public BroadcastNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public RubyBasicObject broadcast(RubyBasicObject conditionVariable) {
            return wake(getContext(), conditionVariable, true);
        }

    }

    /** Wakes the thread that has waited longest, if any. */
    @CoreMethod(names = "signal")
    public abstract static class SignalNode extends UnaryCoreMethodNode {

        public SignalNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public RubyBasicObject signal(RubyBasicObject conditionVariable) {
            return wake(getContext(), conditionVariable, false);
        }

    }

    /**
     * {@code cv.wait(mutex, timeout = nil)}: releases the mutex, which the current thread holds,
     * until another thread signals (or the timeout in seconds passes), then takes it again.
     */
    @CoreMethod(names = "wait", required = 1, optional = 1)
    public abstract static class WaitNode extends CoreMethodArrayArgumentsNode {

        public WaitNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /**
         * The base of the generated specializations of wait: inside WaitNodeGen the name
         * {@code SpecializationNode} is this class. They keep their root in a final field, read
         * the timeout through {@code executeArguments2_}, and their polymorphic node overrides
         * the merge of this type, to which the framework's merge goes.
         */
        protected abstract static class SpecializationNode extends com.oracle.truffle.api.dsl.internal.SpecializationNode {

            protected SpecializationNode(int index) {
                super(index);
            }

            /**
             * The specializations keep their root in a final field, so there is nothing to
             * re-point after a copy.
             */
            @Override
            protected void setRoot(Node root) {
            }

            protected abstract Object executeArguments2_(Frame frame);

            @Override
            protected com.oracle.truffle.api.dsl.internal.SpecializationNode merge(com.oracle.truffle.api.dsl.internal.SpecializationNode newNode,
                            Frame frame, Object conditionVariable, Object mutex, Object timeout) {
                // The cast sends the framework's merge to the overload of this type, which the
                // polymorphic node overrides.
                return merge((SpecializationNode) newNode, frame, conditionVariable, mutex, timeout);
            }

            public SpecializationNode merge(SpecializationNode newNode, Frame frame, Object conditionVariable, Object mutex, Object timeout) {
                return (SpecializationNode) super.merge(newNode, frame, conditionVariable, mutex, timeout);
            }

            protected final SpecializationNode polymorphicMerge(SpecializationNode newNode, SpecializationNode merged) {
                return (SpecializationNode) super.polymorphicMerge(newNode, merged);
            }

        }

        @Specialization(guards = "isRubyMutex(mutex)")
        public RubyBasicObject wait(RubyBasicObject conditionVariable, RubyBasicObject mutex, NotProvided timeout) {
            return await(conditionVariable, mutex);
        }

        @Specialization(guards = { "isRubyMutex(mutex)", "isNil(timeout)" })
        public RubyBasicObject wait(RubyBasicObject conditionVariable, RubyBasicObject mutex, RubyBasicObject timeout) {
            return await(conditionVariable, mutex);
        }

        @Specialization(guards = "isRubyMutex(mutex)")
        public RubyBasicObject wait(RubyBasicObject conditionVariable, RubyBasicObject mutex, int timeout) {
            // The timeout is passed through to Mutex#sleep as seconds.
            return await(conditionVariable, mutex, timeout);
        }

        @Specialization(guards = "isRubyMutex(mutex)")
        public RubyBasicObject wait(RubyBasicObject conditionVariable, RubyBasicObject mutex, double timeout) {
            return await(conditionVariable, mutex, timeout);
        }

        @TruffleBoundary
        private RubyBasicObject await(RubyBasicObject conditionVariable, RubyBasicObject mutex, Object... timeout) {
            final Deque<DynamicObject> waiters = waiters(conditionVariable);
            final DynamicObject thread = getContext().getThreadManager().getCurrentThread();
            synchronized (waiters) {
                // The thread joins the queue before Mutex#sleep releases the mutex, so a signal
                // sent after the release always finds it.
                waiters.add(thread);
            }
            try {
                getContext().send(mutex, "sleep", null, timeout);
            } finally {
                synchronized (waiters) {
                    waiters.remove(thread);
                }
            }
            return conditionVariable;
        }

    }

}
