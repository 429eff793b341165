/*
 * Provides Truffle::Array helpers that the Ruby-level Array code calls for work it cannot do
 * itself. steal_storage moves one Array's backing store and size into another without copying
 * elements, then resets the donor to an empty, storeless Array. The guards separate the self-steal
 * case so that the donor reset never wipes the receiver.
 */
package org.jruby.truffle.core.array;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.ImportStatic;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;

/** Helpers of the Ruby side of Array, under {@code Truffle::Array}. */
@CoreClass("Truffle::Array")
public abstract class TruffleArrayNodes {

    /**
     * {@code Truffle::Array.steal_storage(array, other)}: array takes other's elements (its store,
     * not a copy) and other is left empty.
     */
    @CoreMethod(names = "steal_storage", onSingleton = true, required = 2, needsSelf = false)
    @ImportStatic({ ArrayStrategy.class, ArrayNodes.class })
    public abstract static class StealStorageNode extends CoreMethodArrayArgumentsNode {

        // Without this case, the reset of other below would empty the very Array that had just
        // taken the store.
        @Specialization(guards = "array == other")
        public DynamicObject stealStorageNoOp(DynamicObject array, DynamicObject other) {
            return array;
        }

        // The strategy guards tie each cached specialization to the pair of store kinds that were
        // seen, up to ARRAY_STRATEGIES.
        @Specialization(guards = { "array != other", "strategy.matches(array)", "otherStrategy.matches(other)" }, limit = "ARRAY_STRATEGIES")
        public DynamicObject stealStorage(DynamicObject array, DynamicObject other,
                @Cached("of(array)") ArrayStrategy strategy,
                @Cached("of(other)") ArrayStrategy otherStrategy) {
            // The receiver's previous store is dropped and its kind becomes whatever other's store
            // was. Both the store and the size are taken as they stand.
            ArrayOperations.setStoreAndSize(array, Layouts.ARRAY.getStore(other), Layouts.ARRAY.getSize(other));
            // After the reset, only the receiver refers to the moved store, so later writes
            // through one Array cannot appear in the other.
            ArrayOperations.setStoreAndSize(other, null, 0);
            return array;
        }

    }

}
