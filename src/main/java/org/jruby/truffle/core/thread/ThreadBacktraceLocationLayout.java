package org.jruby.truffle.core.thread;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;

import org.jruby.truffle.core.basicobject.BasicObjectLayout;
import org.jruby.truffle.language.backtrace.Activation;

/**
 * The layout for an instance of the class {@code Thread::Backtrace::Location}.
 */
public interface ThreadBacktraceLocationLayout extends BasicObjectLayout {

    /**
     * Create a new shape from which you can make instances of the class {@code Thread::Backtrace::Location}.
     */
    DynamicObjectFactory createThreadBacktraceLocationShape(DynamicObject logicalClass,
            DynamicObject metaClass);

    /**
     * Create a new instance of the class {@code Thread::Backtrace::Location}.
     */
    DynamicObject createThreadBacktraceLocation(DynamicObjectFactory factory, Activation activation);

    /**
     * Get the value of the field {@code activation} for an instance of the class {@code Thread::Backtrace::Location}.
     */
    Activation getActivation(DynamicObject object);

}
