package org.jruby.truffle.core.exception;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;

import org.jruby.truffle.language.backtrace.Backtrace;
import org.jruby.truffle.om.dsl.api.Layout;
import org.jruby.truffle.om.dsl.api.Nullable;
import org.jruby.truffle.runtime.layouts.ExceptionLayout;

/**
 * Adds the receiver and name slots of a NameError to the exception layout's message and backtrace.
 */
@Layout
public interface NameErrorLayout extends ExceptionLayout {

    /**
     * Builds the factory for one NameError class, with a shape holding message, backtrace,
     * receiver and name.
     */
    DynamicObjectFactory createNameErrorShape(DynamicObject logicalClass, DynamicObject metaClass);

    /**
     * Arguments are stored in this order, matching the property order of the shape. A null
     * receiver means the error has none (as made by {@code NameError.new}).
     */
    DynamicObject createNameError(DynamicObjectFactory factory, Object message, @Nullable Backtrace backtrace, @Nullable Object receiver, Object name);

    /**
     * Null when the error has no receiver, in which case the receiver method raises ArgumentError.
     */
    Object getReceiver(DynamicObject object);
    void setReceiver(DynamicObject object, Object value);

    /**
     * Never null: setName and createNameError assert it, and allocate stores nil.
     */
    Object getName(DynamicObject object);
    void setName(DynamicObject object, Object value);

}
