/*
 * Ruby's SizedQueue methods, each working on the QueueStore that Layouts.QUEUE keeps in the Ruby
 * object. Allocation gives the store a capacity of Integer.MAX_VALUE, and initialize then checks
 * the requested max and sets it. Push and pop first try offer or poll without waiting. Only when
 * that fails does the blocking form hand put or take to the thread manager's runUntilResult, while
 * the non-blocking form raises ThreadError. The remaining methods read or change the same store
 * directly.
 */
package org.jruby.truffle.core.queue;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.CreateCast;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.core.cast.BooleanCastWithDefaultNodeGen;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.Visibility;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.objects.AllocateObjectNode;

/**
 * The methods of SizedQueue: a Queue holding at most {@code max} items, pushing to it waits while
 * it is full.
 */
@CoreClass("SizedQueue")
public abstract class SizedQueueNodes {

    /**
     * The store starts with a bound of Integer.MAX_VALUE; the real max is set only when initialize
     * runs.
     */
    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends CoreMethodArrayArgumentsNode {

        @Child private AllocateObjectNode allocateNode = AllocateObjectNode.create();

        @Specialization
        public DynamicObject allocate(DynamicObject rubyClass) {
            return allocateNode.allocate(rubyClass, new QueueStore(Integer.MAX_VALUE));
        }

    }

    /** {@code SizedQueue.new(max)}: ArgumentError unless max is positive. */
    @CoreMethod(names = "initialize", visibility = Visibility.PRIVATE, required = 1, lowerFixnum = 0)
    public abstract static class InitializeNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject initialize(DynamicObject self, int max) {
            // The check comes before setMax, so SizedQueue.new(0) raises ArgumentError and leaves
            // the store's bound as it was.
            checkMax(max, this);
            Layouts.QUEUE.getQueue(self).setMax(max);
            return self;
        }

    }

    /**
     * Shared by initialize and max=, so both reject zero and negative sizes with the same message,
     * raised at the calling node.
     */
    private static void checkMax(int max, RubyNode currentNode) {
        if (max <= 0) {
            throw new RaiseException(currentNode.getContext().getCoreExceptions().argumentError("queue size must be positive", currentNode));
        }
    }

    /**
     * Returns the argument itself once checkMax has accepted it and the store has taken it.
     */
    @CoreMethod(names = "max=", required = 1, lowerFixnum = 0)
    public abstract static class SetMaxNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public int setMax(DynamicObject self, int max) {
            checkMax(max, this);
            Layouts.QUEUE.getQueue(self).setMax(max);
            return max;
        }

    }

    @CoreMethod(names = "max")
    public abstract static class MaxNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int max(DynamicObject self) {
            return Layouts.QUEUE.getQueue(self).getMax();
        }

    }

    /** {@code queue.push(value, non_block = false)}: waits while the queue is full; ThreadError "queue full" if non_block. */
    @CoreMethod(names = { "push", "<<", "enq" }, required = 1, optional = 1)
    @NodeChildren({
            // The receiver, the value and the optional non_block flag are evaluated as separate
            // children, so the cast below can be attached to the flag alone.
            @NodeChild(type = RubyNode.class, value = "queue"),
            @NodeChild(type = RubyNode.class, value = "value"),
            @NodeChild(type = RubyNode.class, value = "nonBlocking")
    })
    public abstract static class PushNode extends CoreMethodNode {

        // Wraps the flag in a boolean cast whose default is false, so a call without non_block
        // reaches the blocking specialization.
        @CreateCast("nonBlocking")
        public RubyNode coerceToBoolean(RubyNode nonBlocking) {
            return BooleanCastWithDefaultNodeGen.create(false, nonBlocking);
        }

        // Tries a plain offer first and enters the thread manager only when offer reports no room,
        // so a push to a queue with space never goes through runUntilResult.
        @Specialization(guards = "!nonBlocking")
        public DynamicObject pushBlocking(DynamicObject self, final Object value, boolean nonBlocking) {
            final QueueStore queue = Layouts.QUEUE.getQueue(self);
            if (!offer(queue, value)) {
                // The put runs inside the thread manager's runUntilResult; the lambda's true is
                // only the result value that call needs.
                getContext().getThreadManager().runUntilResult(this, () -> {
                    queue.put(value);
                    return true;
                });
            }
            return self;
        }

        // The BranchProfile records whether the full case was ever entered, so the raise path
        // stays out of compiled code until it happens.
        @Specialization(guards = "nonBlocking")
        public DynamicObject pushNonBlock(DynamicObject self, final Object value, boolean nonBlocking,
                                          @Cached("create()") BranchProfile errorProfile) {
            if (!offer(Layouts.QUEUE.getQueue(self), value)) {
                errorProfile.enter();
                throw new RaiseException(coreExceptions().threadError("queue full", this));
            }
            return self;
        }

        // Kept behind a TruffleBoundary so the QueueStore call is not partially evaluated into the
        // specialization.
        @TruffleBoundary
        private static boolean offer(QueueStore queue, Object value) {
            return queue.offer(value);
        }

    }

    /** {@code queue.pop(non_block = false)}: as Queue#pop. */
    @CoreMethod(names = { "pop", "shift", "deq" }, optional = 1)
    @NodeChildren({
            @NodeChild(type = RubyNode.class, value = "queue"),
            @NodeChild(type = RubyNode.class, value = "nonBlocking")
    })
    public abstract static class PopNode extends CoreMethodNode {

        // Same default as for push: a missing non_block becomes false.
        @CreateCast("nonBlocking")
        public RubyNode coerceToBoolean(RubyNode nonBlocking) {
            return BooleanCastWithDefaultNodeGen.create(false, nonBlocking);
        }

        // A null from poll is taken as no item, and only then does the call go to the blocking
        // take; an available item returns without using the thread manager.
        @Specialization(guards = "!nonBlocking")
        public Object popBlocking(DynamicObject self, boolean nonBlocking) {
            final QueueStore queue = Layouts.QUEUE.getQueue(self);
            final Object value = poll(queue);
            if (value != null) {
                return value;
            }
            // take is passed as the result supplier, so the value it returns becomes the popped
            // item.
            return getContext().getThreadManager().runUntilResult(this, queue::take);
        }

        // A null from poll here becomes ThreadError "queue empty" instead of a wait.
        @Specialization(guards = "nonBlocking")
        public Object popNonBlock(DynamicObject self, boolean nonBlocking,
                                  @Cached("create()") BranchProfile errorProfile) {
            final Object value = poll(Layouts.QUEUE.getQueue(self));
            if (value == null) {
                errorProfile.enter();
                throw new RaiseException(coreExceptions().threadError("queue empty", this));
            }
            return value;
        }

        @TruffleBoundary
        private static Object poll(QueueStore queue) {
            return queue.poll();
        }

    }

    @CoreMethod(names = "empty?")
    public abstract static class EmptyNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public boolean empty(DynamicObject self) {
            return Layouts.QUEUE.getQueue(self).isEmpty();
        }

    }

    @CoreMethod(names = { "size", "length" })
    public abstract static class SizeNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int size(DynamicObject self) {
            return Layouts.QUEUE.getQueue(self).size();
        }

    }

    /** {@code queue.clear}: removes every item; threads waiting to push go on. */
    @CoreMethod(names = "clear")
    public abstract static class ClearNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject clear(DynamicObject self) {
            // Returns the queue itself, as the Ruby method does.
            Layouts.QUEUE.getQueue(self).clear();
            return self;
        }

    }

    /** {@code queue.num_waiting}: the number of threads waiting to pop or to push. */
    @CoreMethod(names = "num_waiting")
    public abstract static class NumWaitingNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int num_waiting(DynamicObject self) {
            // Reads the store's waiting count directly.
            return Layouts.QUEUE.getQueue(self).getWaiting();
        }

    }

}
