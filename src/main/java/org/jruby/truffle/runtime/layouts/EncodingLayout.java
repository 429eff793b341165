/*
 * Declares the encoding object layout: an optional jcodings Encoding, a required byte-list name
 * and a dummy flag. Only the encoding can be replaced after creation, and EncodingLayoutImpl
 * implements the interface.
 */
package org.jruby.truffle.runtime.layouts;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;

import org.jcodings.Encoding;
import org.jruby.truffle.core.basicobject.BasicObjectLayout;
import org.jruby.truffle.om.dsl.api.Layout;
import org.jruby.truffle.om.dsl.api.Nullable;
import org.jruby.util.ByteList;

@Layout
public interface EncodingLayout extends BasicObjectLayout {

    DynamicObjectFactory createEncodingShape(DynamicObject metaClass, DynamicObject metaMetaClass);

    /**
     * Only the encoding may be null. The name and the dummy flag are set here once and have no
     * setters.
     */
    DynamicObject createEncoding(DynamicObjectFactory factory,
                                 @Nullable
                                 Encoding object,
                                 ByteList name,
                                 boolean dummy);

    boolean isEncoding(DynamicObject object);

    boolean isEncoding(Object object);

    Encoding getEncoding(DynamicObject object);

    void setEncoding(DynamicObject object, Encoding value);

    ByteList getName(DynamicObject object);

    boolean getDummy(DynamicObject object);

}
