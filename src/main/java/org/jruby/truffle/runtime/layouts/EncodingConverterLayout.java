/*
 * Declares the shape factory, constructor, type test and accessors for Encoding::Converter
 * objects, whose one field holds a jcodings EConv.
 */
package org.jruby.truffle.runtime.layouts;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import org.jcodings.transcode.EConv;
import org.jruby.truffle.core.basicobject.BasicObjectLayout;
import org.jruby.truffle.om.dsl.api.Layout;
import org.jruby.truffle.om.dsl.api.Nullable;

/**
 * Layout of Encoding::Converter objects: the converter state, set by initialize.
 */
@Layout
public interface EncodingConverterLayout extends BasicObjectLayout {

    DynamicObjectFactory createEncodingConverterShape(DynamicObject logicalClass, DynamicObject metaClass);

    /**
     * The econv argument may be null, so an object can exist before any converter is stored into
     * it through setEconv.
     */
    DynamicObject createEncodingConverter(DynamicObjectFactory factory, @Nullable EConv econv);

    boolean isEncodingConverter(DynamicObject object);

    EConv getEconv(DynamicObject object);

    void setEconv(DynamicObject object, EConv value);

}
