package org.jruby.truffle.stdlib;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.core.objectspace.ObjectGraph;
import org.jruby.truffle.core.string.StringOperations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * The {@code objspace} library's methods on {@code ObjectSpace}: the memory an object takes
 * ({@code memsize_of}, an estimate in bytes: a header and one word per field, plus what its store
 * holds), the objects one object refers to, the root objects, and switching allocation tracing.
 */
@CoreClass("ObjectSpace")
public abstract class ObjSpaceNodes {

    private static final int HEADER = 16;
    private static final int WORD = 8;

    @CoreMethod(names = "memsize_of", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class MemsizeOfNode extends CoreMethodArrayArgumentsNode {

        @Specialization(guards = "isRubyArray(object)")
        public int memsizeOfArray(DynamicObject object) {
            final Object store = Layouts.ARRAY.getStore(object);
            final int elementSize = store instanceof int[] ? 4 : WORD;
            return memsizeOfObject(object) + elementSize * Layouts.ARRAY.getSize(object);
        }

        @Specialization(guards = "isRubyHash(object)")
        public int memsizeOfHash(DynamicObject object) {
            return memsizeOfObject(object) + 4 * WORD * Layouts.HASH.getSize(object);
        }

        @Specialization(guards = "isRubyString(object)")
        public int memsizeOfString(DynamicObject object) {
            return memsizeOfObject(object) + StringOperations.rope(object).byteLength();
        }

        @Specialization(guards = "isRubyMatchData(object)")
        public int memsizeOfMatchData(DynamicObject object) {
            return memsizeOfObject(object) + 2 * WORD;
        }

        @TruffleBoundary
        @Specialization(guards = {
                "!isNil(object)",
                "!isRubyArray(object)",
                "!isRubyHash(object)",
                "!isRubyString(object)",
                "!isRubyMatchData(object)"
        })
        public int memsizeOfObject(DynamicObject object) {
            return HEADER + WORD * object.getShape().getPropertyCount();
        }

        /** Integers, Floats, true, false and nil live in no object of their own. */
        @Specialization(guards = "!isDynamicObject(object) || isNil(object)")
        public int memsize(Object object) {
            return 0;
        }

    }

    /** {@code ObjectSpace.adjacent_objects(object)}: the objects it refers to directly (its class too). */
    @CoreMethod(names = "adjacent_objects", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class AdjacentObjectsNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject adjacentObjects(DynamicObject object) {
            final List<Object> next = new ArrayList<>();
            ObjectGraph.adjacent(object, next);
            return createArray(objectsOnly(next).toArray());
        }

        /** The Ruby objects among the values, looking through stores and other holders but not into other objects. */
        private List<Object> objectsOnly(List<Object> values) {
            final Set<Object> found = Collections.newSetFromMap(new IdentityHashMap<>());
            final List<Object> result = new ArrayList<>();
            final List<Object> work = new ArrayList<>(values);
            for (int n = 0; n < work.size(); n++) {
                final Object value = work.get(n);
                if (value == null || value == nil() || !found.add(value)) {
                    continue;
                }
                if (value instanceof DynamicObject) {
                    result.add(value);
                } else {
                    ObjectGraph.contents(value, work);
                }
            }
            return result;
        }

    }

    /** {@code ObjectSpace.root_objects}: the objects the program reaches without going through another object. */
    @CoreMethod(names = "root_objects", isModuleFunction = true, needsSelf = false)
    public abstract static class RootObjectsNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject rootObjects() {
            final List<Object> result = new ArrayList<>();
            final Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
            for (Object root : ObjectGraph.roots(getContext())) {
                if (root instanceof DynamicObject && root != nil() && seen.add(root)) {
                    result.add(root);
                }
            }
            return createArray(result.toArray());
        }

    }

    /** {@code ObjectSpace.trace_allocations_start}: from now on allocations are traced; nil. */
    @CoreMethod(names = "trace_allocations_start", isModuleFunction = true, needsSelf = false)
    public abstract static class TraceAllocationsStartNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject traceAllocationsStart() {
            tracing = true;
            return nil();
        }

    }

    /** {@code ObjectSpace.trace_allocations_stop}: allocations are no longer traced; nil. */
    @CoreMethod(names = "trace_allocations_stop", isModuleFunction = true, needsSelf = false)
    public abstract static class TraceAllocationsStopNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject traceAllocationsStop() {
            tracing = false;
            return nil();
        }

    }

    /**
     * Whether allocations are traced. No method of the tree reads where an object was allocated
     * (allocation_sourcefile and the like are not defined), so nothing records more yet.
     */
    private static volatile boolean tracing;

    public static boolean isTracingAllocations() {
        return tracing;
    }

}
