/*
 * Implements the Ruby Queue core methods over the QueueStore held in each queue object through
 * Layouts.QUEUE. allocate creates a store limited to Integer.MAX_VALUE items, and push adds
 * through offer without waiting. pop first polls without waiting, and only when the queue is empty
 * and non_block is false does it block in a take under the thread manager. receive_timeout instead
 * polls against a fixed deadline. Locking lives inside QueueStore, so these nodes keep no state
 * beyond their child nodes.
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
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.objects.AllocateObjectNode;

/**
 * The methods of Queue: a first-in first-out queue for passing values between threads, taking
 * from it waits until another thread pushes.
 */
@CoreClass("Queue")
public abstract class QueueNodes {

    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends CoreMethodArrayArgumentsNode {

        @Child private AllocateObjectNode allocateNode = AllocateObjectNode.create();

        @Specialization
        public DynamicObject allocate(DynamicObject rubyClass) {
            // Integer.MAX_VALUE is the limit, so for a plain Queue offer finds the store full only
            // at that many items.
            return allocateNode.allocate(rubyClass, new QueueStore(Integer.MAX_VALUE));
        }

    }

    @CoreMethod(names = { "push", "<<", "enq" }, required = 1)
    public abstract static class PushNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject push(DynamicObject self, final Object value) {
            // Returning the queue itself allows chains such as q << 1 << 2.
            doPush(Layouts.QUEUE.getQueue(self), value);
            return self;
        }

        // A boundary because offer takes a lock.
        @TruffleBoundary
        private static void doPush(QueueStore queue, Object value) {
            queue.offer(value);
        }

    }

    /** {@code queue.pop(non_block = false)}: the first item, waiting for one; ThreadError "queue empty" if non_block and there is none. */
    @CoreMethod(names = { "pop", "shift", "deq" }, optional = 1)
    @NodeChildren({
            @NodeChild(type = RubyNode.class, value = "queue"),
            @NodeChild(type = RubyNode.class, value = "nonBlocking")
    })
    public abstract static class PopNode extends CoreMethodNode {

        @CreateCast("nonBlocking")
        public RubyNode coerceToBoolean(RubyNode nonBlocking) {
            // An omitted argument becomes false, so pop with no argument is the blocking case.
            return BooleanCastWithDefaultNodeGen.create(false, nonBlocking);
        }

        @Specialization(guards = "!nonBlocking")
        public Object popBlocking(DynamicObject self, boolean nonBlocking) {
            final QueueStore queue = Layouts.QUEUE.getQueue(self);
            // The non-waiting poll comes first, so when an item is ready the thread manager is
            // never entered.
            final Object value = poll(queue);
            if (value != null) {
                return value;
            }
            // Only an empty queue reaches this point, and the take then waits under runUntilResult
            // until another thread pushes.
            return getContext().getThreadManager().runUntilResult(this, queue::take);
        }

        @Specialization(guards = "nonBlocking")
        public Object popNonBlock(DynamicObject self, boolean nonBlocking,
                                  @Cached("create()") BranchProfile errorProfile) {
            final Object value = poll(Layouts.QUEUE.getQueue(self));
            if (value == null) {
                // The profile leaves the raise path out of compiled code until it has actually
                // happened.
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

    /** {@code queue.receive_timeout(seconds)}: the first item, waiting at most so long for one; false if none came. */
    @CoreMethod(names = "receive_timeout", required = 1)
    @NodeChildren({
            @NodeChild(type = RubyNode.class, value = "queue"),
            @NodeChild(type = RubyNode.class, value = "duration")
    })
    public abstract static class ReceiveTimeoutNode extends CoreMethodNode {

        @Specialization
        public Object receiveTimeout(DynamicObject self, int duration) {
            // Integer seconds are widened to double and handled by the double case.
            return receiveTimeout(self, (double) duration);
        }

        @Specialization
        public Object receiveTimeout(DynamicObject self, double duration) {
            final QueueStore queue = Layouts.QUEUE.getQueue(self);
            // Example: 1.5 seconds gives 1500 ms. The absolute deadline is fixed once, so if the
            // lambda runs more than once it waits only for the time left.
            final long timeoutMillis = (long) (duration * 1000);
            final long deadline = System.currentTimeMillis() + timeoutMillis;
            final Object value = getContext().getThreadManager().runUntilResult(this,
                    () -> queue.poll(Math.max(deadline - System.currentTimeMillis(), 0)));
            // A null from poll means the time ran out, and it becomes Ruby false.
            return value == null ? false : value;
        }

    }

    @CoreMethod(names = "empty?")
    public abstract static class EmptyNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public boolean empty(DynamicObject self) {
            // A boundary because size() takes the store's lock.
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

    @CoreMethod(names = "clear")
    public abstract static class ClearNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject clear(DynamicObject self) {
            // QueueStore.clear also wakes every thread waiting to put.
            Layouts.QUEUE.getQueue(self).clear();
            return self;
        }

    }

    /** A queue holds what threads pass each other and cannot be dumped. */
    @CoreMethod(names = "marshal_dump")
    public abstract static class MarshalDumpNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public Object marshal_dump(DynamicObject self) {
            // The logical class name appears in the message, e.g. "can't dump Queue", so
            // subclasses report their own name.
            final String className = Layouts.MODULE.getFields(Layouts.BASIC_OBJECT.getLogicalClass(self)).getName();
            throw new RaiseException(coreExceptions().typeError("can't dump " + className, this));
        }

    }

    /** {@code queue.num_waiting}: the number of threads waiting for an item. */
    @CoreMethod(names = "num_waiting")
    public abstract static class NumWaitingNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int num_waiting(DynamicObject self) {
            // The count covers threads waiting in take, put and timed poll, as QueueStore counts
            // each of them while it waits.
            return Layouts.QUEUE.getQueue(self).getWaiting();
        }

    }

}
