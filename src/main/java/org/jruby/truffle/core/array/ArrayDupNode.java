/*
 * Duplicates an Array's contents into a fresh Array through a strategy mirror. The source's store
 * kind is reused, and only elements up to its size are taken, not the whole capacity of its store.
 */
package org.jruby.truffle.core.array;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.ImportStatic;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.RubyNode;

/** A new Array (of class Array) with a copy of the elements of {@code array}. */
@NodeChild(value = "array", type = RubyNode.class)
@ImportStatic({ ArrayStrategy.class, ArrayNodes.class })
public abstract class ArrayDupNode extends RubyNode {

    // The entry point for callers that hold an Array directly. The frame argument is only passed
    // along.
    public abstract DynamicObject executeDup(VirtualFrame frame, DynamicObject array);

    @Specialization(guards = "strategy.matches(from)", limit = "ARRAY_STRATEGIES")
    public DynamicObject dup(DynamicObject from,
            @Cached("of(from)") ArrayStrategy strategy) {
        final int size = Layouts.ARRAY.getSize(from);
        // The range runs over the size, not the store's length, so unused capacity at the end of
        // the source store is not carried over.
        return createArray(strategy.newMirror(from).extractRange(0, size).getArray(), size);
    }

}
