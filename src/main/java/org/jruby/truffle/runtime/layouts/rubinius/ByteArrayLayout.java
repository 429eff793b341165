/*
 * Declares the layout for objects holding one ByteList: building a shape for a class pair,
 * allocating from that shape's factory, testing an object's kind and reading its bytes. @Layout
 * marks it for the layout DSL.
 */
package org.jruby.truffle.runtime.layouts.rubinius;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;

import org.jruby.truffle.om.dsl.api.Layout;
import org.jruby.truffle.core.basicobject.BasicObjectLayout;
import org.jruby.util.ByteList;

@Layout
public interface ByteArrayLayout extends BasicObjectLayout {

    DynamicObjectFactory createByteArrayShape(DynamicObject logicalClass,
                                              DynamicObject metaClass);

    DynamicObject createByteArray(DynamicObjectFactory factory,
                                  ByteList value);

    boolean isByteArray(DynamicObject object);

    ByteList getBytes(DynamicObject object);
}
