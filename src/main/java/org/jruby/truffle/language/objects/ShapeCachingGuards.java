package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.Shape;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;

/**
 * Guards of the shape caches: whether an object's shape is obsolete (and then moves it to the
 * current shape), and what kind of object a shape describes.
 */
public abstract class ShapeCachingGuards {

    /** Moves the object to the current version of its shape; true if its shape was obsolete. */
    public static boolean updateShape(DynamicObject object) {
        // Moving to a new shape is slow-path work, so compiled code is left first. Used as a
        // guard: when it returns true, the caller dispatches again with the object's current
        // shape.
        CompilerDirectives.transferToInterpreter();
        return object.updateShape();
    }

    public static boolean isArrayShape(Shape shape) {
        return Layouts.ARRAY.isArray(shape.getObjectType());
    }

    /** A plain object: no fields other than its instance variables. */
    public static boolean isBasicObjectShape(Shape shape) {
        // Compares the exact class, so an object type whose class merely extends BasicObjectType
        // does not count as basic.
        return shape.getObjectType().getClass() == BasicObjectLayoutImpl.BasicObjectType.class;
    }

    /** Queues (Thread::Queue) have no layout in this build yet, so no shape is a queue's. */
    public static boolean isQueueShape(Shape shape) {
        return false;
    }

}
