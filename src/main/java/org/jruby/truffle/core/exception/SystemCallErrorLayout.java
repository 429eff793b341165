/*
 * Declares the object layout for SystemCallError: an exception layout extended with an errno
 * field, with methods to build the shape factory, create instances from message, backtrace and
 * errno, and read or write errno.
 */
package org.jruby.truffle.core.exception;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;

import org.jruby.truffle.language.backtrace.Backtrace;
import org.jruby.truffle.runtime.layouts.ExceptionLayout;

public interface SystemCallErrorLayout extends ExceptionLayout {

    DynamicObjectFactory createSystemCallErrorShape(DynamicObject logicalClass,
                                             DynamicObject metaClass);

    DynamicObject createSystemCallError(DynamicObjectFactory factory,
                      Object message, Backtrace backtrace, Object errno);

    Object getErrno(DynamicObject object);

    void setErrno(DynamicObject object, Object value);

}
