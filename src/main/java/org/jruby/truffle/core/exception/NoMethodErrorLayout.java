/*
 * Declares the layout of NoMethodError objects: it inherits the name-error fields and adds an args
 * field, with methods to build the shape, create instances, and read or write args.
 */
package org.jruby.truffle.core.exception;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;

import org.jruby.truffle.language.backtrace.Backtrace;

public interface NoMethodErrorLayout extends NameErrorLayout {

    DynamicObjectFactory createNoMethodErrorShape(DynamicObject logicalClass, DynamicObject metaClass);

    DynamicObject createNoMethodError(DynamicObjectFactory factory, Object message, Backtrace backtrace, Object receiver, Object name, Object args);

    Object getArgs(DynamicObject object);
    void setArgs(DynamicObject object, Object value);
}
