/*
 * Implements the core methods of an atomic reference object whose one value slot is read and
 * written through Layouts.ATOMIC_REFERENCE. allocate creates an instance holding nil. get/value
 * read the slot, set/value= overwrite it, and get_and_set/swap exchange it. compare_and_set
 * replaces the value only while the current one still matches the expected one. Each node is a
 * Truffle specialization that receives the Ruby receiver as a DynamicObject.
 */
package org.jruby.truffle.nodes.rubinius;

import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;

/**
 * The methods of {@code Rubinius::AtomicReference}: a value shared between threads, read and
 * changed atomically. {@code compare_and_set} compares by identity.
 */
@CoreClass("Rubinius::AtomicReference")
public abstract class AtomicReferenceNodes {

    /** {@code AtomicReference.allocate}: holding nil (the Ruby side's initialize sets the value). */
    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends CoreMethodArrayArgumentsNode {

        public AllocateNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject allocate(DynamicObject rubyClass) {
            // The receiver's class supplies the instance factory, so allocating through a subclass
            // gives an instance of that subclass, starting at nil.
            return Layouts.ATOMIC_REFERENCE.createAtomicReference(Layouts.CLASS.getInstanceFactory(rubyClass), nil());
        }

    }

    @CoreMethod(names = { "get", "value" })
    public abstract static class GetNode extends CoreMethodArrayArgumentsNode {

        public GetNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object get(DynamicObject self) {
            return Layouts.ATOMIC_REFERENCE.getValue(self);
        }

    }

    @CoreMethod(names = { "set", "value=" }, required = 1)
    public abstract static class SetNode extends CoreMethodArrayArgumentsNode {

        public SetNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object set(DynamicObject self, Object value) {
            Layouts.ATOMIC_REFERENCE.setValue(self, value);
            // Returns the argument rather than the previous value, so {@code ref.value = x}
            // evaluates to x; use get_and_set to obtain the old value.
            return value;
        }

    }

    /**
     * {@code ref.compare_and_set(expected, value)}: sets value if the current value is expected
     * (the same object; for Integer, Float, true and false an equal value); whether it did.
     */
    @CoreMethod(names = "compare_and_set", required = 2)
    public abstract static class CompareAndSetNode extends CoreMethodArrayArgumentsNode {

        public CompareAndSetNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public boolean compareAndSet(DynamicObject self, Object expectedValue, Object value) {
            if (expectedValue instanceof DynamicObject) {
                // Heap objects are compared directly by the layout's compare-and-set against the
                // stored reference, with no retry loop.
                return Layouts.ATOMIC_REFERENCE.compareAndSetValue(self, expectedValue, value);
            }
            // Immediate values arrive boxed, maybe in another box than the one stored
            while (true) {
                // Each pass re-reads the slot, so a failed swap below sees the newest value on the
                // next try.
                final Object currentValue = Layouts.ATOMIC_REFERENCE.getValue(self);
                // equals lets a different box with the same content match, e.g. expected Long 5
                // against a stored Long 5; a real mismatch returns false without writing.
                if (!expectedValue.equals(currentValue)) {
                    return false;
                }
                // The object just read is passed, not expectedValue, because the compare-and-set
                // matches the stored box itself; it fails only if another thread wrote in between,
                // and the loop then retries.
                if (Layouts.ATOMIC_REFERENCE.compareAndSetValue(self, currentValue, value)) {
                    return true;
                }
            }
        }

    }

    @CoreMethod(names = { "get_and_set", "swap" }, required = 1)
    public abstract static class GetAndSetNode extends CoreMethodArrayArgumentsNode {

        public GetAndSetNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object getAndSet(DynamicObject self, Object value) {
            // Yields the value held before the write, in one atomic step.
            return Layouts.ATOMIC_REFERENCE.getAndSetValue(self, value);
        }

    }

}
