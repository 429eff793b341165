package org.jruby.truffle.extra.ffi;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import jnr.ffi.Pointer;
import org.jruby.truffle.core.basicobject.BasicObjectLayout;

/**
 * Layout of Rubinius::FFI::Pointer objects: one jnr-ffi {@link Pointer} to native memory. No file
 * of the tree holds this layout; the pointer primitives and {@code RubyGuards.isRubyPointer} need it.
 */
public interface PointerLayout extends BasicObjectLayout {

    DynamicObjectFactory createPointerShape(DynamicObject logicalClass, DynamicObject metaClass);

    DynamicObject createPointer(DynamicObjectFactory factory, Pointer pointer);

    boolean isPointer(DynamicObject object);

    /**
     * Takes any value so callers can test before casting; anything that is not a DynamicObject
     * answers false.
     */
    boolean isPointer(Object object);

    Pointer getPointer(DynamicObject object);

    /**
     * The value must not be null; a null pointer is stored as an address-0 Pointer instead.
     */
    void setPointer(DynamicObject object, Pointer value);

}
