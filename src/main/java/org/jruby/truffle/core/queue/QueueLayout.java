package org.jruby.truffle.core.queue;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;

import org.jruby.truffle.core.basicobject.BasicObjectLayout;

/**
 * The layout for an instance of the class {@code Queue} or {@code SizedQueue}: its items.
 */
public interface QueueLayout extends BasicObjectLayout {

    /**
     * Every object made by the returned factory carries one QueueStore.
     */
    DynamicObjectFactory createQueueShape(DynamicObject logicalClass,
                                          DynamicObject metaClass);

    DynamicObject createQueue(DynamicObjectFactory factory,
                              QueueStore queue);

    boolean isQueue(DynamicObject object);

    /**
     * Precondition: isQueue(object) holds.
     */
    QueueStore getQueue(DynamicObject object);

}
