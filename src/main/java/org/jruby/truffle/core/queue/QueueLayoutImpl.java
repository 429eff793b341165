/*
 * Defines the object layout for Queue instances on top of the Truffle object model. A queue is a
 * DynamicObject whose object type is QueueType and whose shape holds one hidden property with its
 * QueueStore. createQueueShape builds a factory for a class and metaclass pair, and createQueue
 * instantiates that factory with a store. isQueue and getQueue recognise a queue by its object
 * type and read the store back out.
 */
package org.jruby.truffle.core.queue;

import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.object.LocationModifier;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;

import java.util.EnumSet;

import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;

/**
 * Used as a single shared instance through INSTANCE, since the constructor is protected.
 */
public class QueueLayoutImpl extends BasicObjectLayoutImpl implements QueueLayout {

    /**
     * Marks shapes as queue shapes. Its setters return a new object, so changing the logical class
     * or metaclass yields a different type instead of altering one that shapes share.
     */
    public static class QueueType extends BasicObjectType {

        public QueueType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        @Override
        public QueueType setLogicalClass(DynamicObject logicalClass) {
            return new QueueType(logicalClass, metaClass);
        }

        @Override
        public QueueType setMetaClass(DynamicObject metaClass) {
            return new QueueType(logicalClass, metaClass);
        }
    }

    public static final QueueLayout INSTANCE = new QueueLayoutImpl();

    /**
     * The allocator decides where QUEUE_PROPERTY's value is stored in each instance.
     */
    protected static final Shape.Allocator QUEUE_ALLOCATOR = LAYOUT.createAllocator();

    /**
     * A hidden key, so the store property is kept apart from properties named by strings.
     */
    protected static final HiddenKey QUEUE_IDENTIFIER = new HiddenKey("queue");
    /** Final and NonNull: a queue keeps the same store for its whole life. */
    protected static final Property QUEUE_PROPERTY = Property.create(QUEUE_IDENTIFIER, QUEUE_ALLOCATOR.locationForType(QueueStore.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);

    protected QueueLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createQueueShape(DynamicObject logicalClass, DynamicObject metaClass) {
        // The resulting shape has exactly the one queue property, which is why createQueue passes
        // a single value to newInstance.
        return LAYOUT.createShape(new QueueType(logicalClass, metaClass)).addProperty(QUEUE_PROPERTY).createFactory();
    }

    @Override
    public DynamicObject createQueue(DynamicObjectFactory factory, QueueStore queue) {
        assert factory != null;
        // The factory must be a compilation constant so the shape and allocation fold into
        // compiled code.
        CompilerAsserts.partialEvaluationConstant(factory);
        assert isQueue(factory.getShape().getObjectType());
        assert queue != null;
        return factory.newInstance(queue);
    }

    @Override
    public boolean isQueue(DynamicObject object) {
        return isQueue(object.getShape().getObjectType());
    }

    private static boolean isQueue(ObjectType objectType) {
        return objectType instanceof QueueType;
    }

    @Override
    public QueueStore getQueue(DynamicObject object) {
        assert isQueue(object);
        // The result of the type check is passed as the condition argument of Property.get.
        return (QueueStore) QUEUE_PROPERTY.get(object, isQueue(object));
    }

}
