/*
 * Declares the layout operations for Ruby Binding objects: building a shape factory from two
 * classes, allocating a binding around a materialized frame, testing for bindings and reading the
 * frame back.
 */
package org.jruby.truffle.core.binding;

import com.oracle.truffle.api.frame.MaterializedFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;

import org.jruby.truffle.core.basicobject.BasicObjectLayout;

public interface BindingLayout extends BasicObjectLayout {

    DynamicObjectFactory createBindingShape(DynamicObject logicalClass,
                                            DynamicObject metaClass);

    DynamicObject createBinding(DynamicObjectFactory factory,
                                 MaterializedFrame frame);

    boolean isBinding(DynamicObject object);

    MaterializedFrame getFrame(DynamicObject object);

}
