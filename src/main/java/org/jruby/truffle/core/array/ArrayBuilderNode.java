package org.jruby.truffle.core.array;

import com.oracle.truffle.api.nodes.Node;
import org.jruby.truffle.RubyContext;

import java.util.Arrays;

/**
 * Builds the store of a new Array one element at a time (for map, select, reject, Array.new with a
 * block). Values are gathered boxed; {@link #finish} gives the tightest store for them.
 */
public class ArrayBuilderNode extends Node {

    public static ArrayBuilderNode create() {
        return new ArrayBuilderNode();
    }

    public static ArrayBuilderNode create(RubyContext context) {
        return new ArrayBuilderNode();
    }

    public Object start() {
        return start(16);
    }

    public Object start(int length) {
        // A length of 0 or below still gives a one-slot store, so Object[] creation never sees a
        // negative size.
        return new Object[Math.max(length, 1)];
    }

    /** Stores the value at the index and returns the store, which may be a new, larger one. */
    public Object appendValue(Object store, int index, Object value) {
        Object[] objects = (Object[]) store;
        if (index >= objects.length) {
            objects = Arrays.copyOf(objects, ArrayOperations.capacity(objects.length, index + 1));
        }
        objects[index] = value;
        return objects;
    }

    /** The store for the new Array of {@code length} elements. */
    public Object finish(Object store, int length) {
        // Only the first length slots count, and the result is the tightest store kind that holds
        // them.
        return ArrayOperations.specializedStore((Object[]) store, length);
    }

}
