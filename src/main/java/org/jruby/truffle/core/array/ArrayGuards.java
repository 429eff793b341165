/*
 * Predicates that classify an Array by the Java type of its store or by its size, for use in
 * specialization guards such as isIntArray(array). A null store is a separate case from an empty
 * one.
 */
package org.jruby.truffle.core.array;

import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.RubyGuards;

/** Guards on the store and size of an Array, as the specializations name them. */
public abstract class ArrayGuards {

    public static boolean isNullArray(DynamicObject array) {
        // Checked only when Java assertions are enabled.
        assert RubyGuards.isRubyArray(array);
        return Layouts.ARRAY.getStore(array) == null;
    }

    public static boolean isIntArray(DynamicObject array) {
        assert RubyGuards.isRubyArray(array);
        return Layouts.ARRAY.getStore(array) instanceof int[];
    }

    public static boolean isLongArray(DynamicObject array) {
        assert RubyGuards.isRubyArray(array);
        return Layouts.ARRAY.getStore(array) instanceof long[];
    }

    public static boolean isDoubleArray(DynamicObject array) {
        assert RubyGuards.isRubyArray(array);
        return Layouts.ARRAY.getStore(array) instanceof double[];
    }

    public static boolean isObjectArray(DynamicObject array) {
        assert RubyGuards.isRubyArray(array);
        return Layouts.ARRAY.getStore(array) instanceof Object[];
    }

    public static boolean isEmptyArray(DynamicObject array) {
        assert RubyGuards.isRubyArray(array);
        return Layouts.ARRAY.getSize(array) == 0;
    }

    /**
     * True for a null store, and also for a non-null store whose size is 0, such as an int[] of
     * length 16 holding no elements.
     */
    public static boolean isNullOrEmpty(DynamicObject array) {
        return isNullArray(array) || isEmptyArray(array);
    }

}
