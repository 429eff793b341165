/*
 * Tests whether a pointer object's stored pointer is the very same reference as the shared
 * null-pointer value.
 */
package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.object.DynamicObject;

import org.jruby.truffle.extra.ffi.PointerPrimitiveNodes;
import org.jruby.truffle.Layouts;

public class PointerGuards {

    public static boolean isNullPointer(DynamicObject pointer) {
        return Layouts.POINTER.getPointer(pointer) == PointerPrimitiveNodes.NULL_POINTER;
    }
}
