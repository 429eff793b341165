package org.jruby.truffle.runtime.layouts.rubinius;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;

import org.jruby.truffle.core.basicobject.BasicObjectLayout;
import org.jruby.truffle.om.dsl.api.Layout;

/**
 * Layout of IO::InternalBuffer objects: a Rubinius::ByteArray of {@code total} bytes whose first
 * {@code used} bytes hold data, and whether the buffer's writes have reached the file. The fields
 * are the instance variables {@code @write_synced}, {@code @storage}, {@code @used}, {@code @total}.
 */
@Layout
public interface IOBufferLayout extends BasicObjectLayout {

    /**
     * Makes the factory createIOBuffer takes, one for each pair of logical class and metaclass.
     */
    DynamicObjectFactory createIOBufferShape(DynamicObject logicalClass,
                                             DynamicObject metaClass);

    /**
     * Arguments come in field order. used is kept no greater than total, since only the first used
     * bytes of the total-byte storage hold data.
     */
    DynamicObject createIOBuffer(DynamicObjectFactory factory,
                                 boolean writeSynced,
                                 DynamicObject storage,
                                 int used,
                                 int total);

    boolean getWriteSynced(DynamicObject object);
    void setWriteSynced(DynamicObject object, boolean value);

    DynamicObject getStorage(DynamicObject object);
    void setStorage(DynamicObject object, DynamicObject value);

    /**
     * The count of bytes holding data, from the start of storage.
     */
    int getUsed(DynamicObject object);
    void setUsed(DynamicObject object, int value);

    int getTotal(DynamicObject object);
    void setTotal(DynamicObject object, int value);

}
