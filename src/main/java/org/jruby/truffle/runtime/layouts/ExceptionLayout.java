/*
 * Declares the exception object layout: a message of any type and a backtrace. Both may be null at
 * creation and both can be replaced through setters; ExceptionLayoutImpl implements the interface.
 */
package org.jruby.truffle.runtime.layouts;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;

import org.jruby.truffle.om.dsl.api.Layout;
import org.jruby.truffle.om.dsl.api.Nullable;
import org.jruby.truffle.core.basicobject.BasicObjectLayout;
import org.jruby.truffle.language.backtrace.Backtrace;

@Layout
public interface ExceptionLayout extends BasicObjectLayout {

    DynamicObjectFactory createExceptionShape(DynamicObject logicalClass, DynamicObject metaClass);

    /**
     * The message is typed Object, so any runtime value can serve as the message.
     */
    DynamicObject createException(DynamicObjectFactory factory, @Nullable Object message, @Nullable Backtrace backtrace);

    boolean isException(DynamicObject object);

    Object getMessage(DynamicObject object);

    void setMessage(DynamicObject object, Object value);

    Backtrace getBacktrace(DynamicObject object);

    void setBacktrace(DynamicObject object, Backtrace value);

}
