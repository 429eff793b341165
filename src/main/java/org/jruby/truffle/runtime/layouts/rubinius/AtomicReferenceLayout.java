/*
 * Declares the shape factory, constructor and accessors of Rubinius::AtomicReference objects,
 * including compare-and-set and get-and-set on their one value.
 */
package org.jruby.truffle.runtime.layouts.rubinius;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;

import org.jruby.truffle.core.basicobject.BasicObjectLayout;

/**
 * The layout for an instance of {@code Rubinius::AtomicReference}: one value, read and changed
 * atomically.
 */
public interface AtomicReferenceLayout extends BasicObjectLayout {

    DynamicObjectFactory createAtomicReferenceShape(DynamicObject logicalClass,
                                                    DynamicObject metaClass);

    DynamicObject createAtomicReference(DynamicObjectFactory factory,
                                        Object value);

    Object getValue(DynamicObject object);

    void setValue(DynamicObject object, Object value);

    /**
     * Answers whether the swap happened, so a caller can retry a read-modify-write until it
     * succeeds.
     */
    boolean compareAndSetValue(DynamicObject object, Object expected_value, Object value);

    /**
     * Answers the value that was replaced.
     */
    Object getAndSetValue(DynamicObject object, Object value);

}
