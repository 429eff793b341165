/*
 * Declares the layout for directory objects with two mutable slots, each with a getter and setter.
 * Contents may be null at creation, as @Nullable shows, and position is an int. Shape creation and
 * allocation complete the interface.
 */
package org.jruby.truffle.runtime.layouts.rubinius;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;

import org.jruby.truffle.om.dsl.api.Layout;
import org.jruby.truffle.om.dsl.api.Nullable;
import org.jruby.truffle.core.basicobject.BasicObjectLayout;

@Layout
public interface DirLayout extends BasicObjectLayout {

    DynamicObjectFactory createDirShape(DynamicObject logicalClass,
                                 DynamicObject metaClass);

    DynamicObject createDir(DynamicObjectFactory factory,
                     @Nullable Object contents,
                     int position);

    Object getContents(DynamicObject object);
    void setContents(DynamicObject object, Object value);

    int getPosition(DynamicObject object);
    void setPosition(DynamicObject object, int value);
}
