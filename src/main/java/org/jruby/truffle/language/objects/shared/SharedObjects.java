package org.jruby.truffle.language.objects.shared;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Objects reachable from more than one thread are "shared": their shape says so, their fields are
 * written under the object's lock, and anything stored into them is shared first (the write
 * barrier). An object becomes shared with everything it references: its classes, its fields and
 * the elements of an array's object store.
 */
public abstract class SharedObjects {

    public static boolean isShared(DynamicObject object) {
        return isShared(object.getShape());
    }

    public static boolean isShared(Shape shape) {
        return shape.isShared();
    }

    /** Shares {@code value} (and what it references) if it is an object not shared yet. */
    @TruffleBoundary
    public static void writeBarrier(Object value) {
        // Values that are not objects, or are already shared, are left as they are.
        if (value instanceof DynamicObject && !isShared((DynamicObject) value)) {
            shareObject((DynamicObject) value);
        }
    }

    /** Shares the object and everything reachable from it. */
    @TruffleBoundary
    public static void shareObject(DynamicObject object) {
        // Uses an explicit stack instead of recursion, so deep or long object graphs cannot
        // exhaust the Java stack.
        final Deque<DynamicObject> stack = new ArrayDeque<>();
        stack.push(object);
        while (!stack.isEmpty()) {
            final DynamicObject current = stack.pop();
            // The shape is migrated first, so the shared mark goes onto the current shape, not an
            // obsolete one.
            current.updateShape();
            final Shape shape = current.getShape();
            // An object can be pushed twice before it is popped. This check skips the second
            // visit.
            if (shape.isShared()) {
                continue;
            }
            // The object is marked before its referents are pushed, so cycles back to it stop at
            // the check above.
            current.setShapeAndGrow(shape, shape.makeSharedShape());
            final ObjectType type = shape.getObjectType();
            if (type instanceof BasicObjectLayoutImpl.BasicObjectType) {
                push(stack, Layouts.BASIC_OBJECT.getLogicalClass(type));
                push(stack, Layouts.BASIC_OBJECT.getMetaClass(type));
            }
            for (Property property : current.getShape().getPropertyList()) {
                // Reads with the object's new shared shape, which has the same properties.
                push(stack, property.get(current, current.getShape()));
            }
            for (Object element : internalReferences(current)) {
                push(stack, element);
            }
        }
    }

    /** Objects held by an object outside its fields (the elements of an array's object store). */
    public static Object[] internalReferences(DynamicObject object) {
        if (Layouts.ARRAY.isArray(object)) {
            final Object store = Layouts.ARRAY.getStore(object);
            if (store instanceof Object[]) {
                final Object[] elements = (Object[]) store;
                // Only the live elements are copied, at most the store's length. Callers therefore
                // iterate a separate array, never the store itself.
                final int size = Math.min(Layouts.ARRAY.getSize(object), elements.length);
                final Object[] copy = new Object[size];
                System.arraycopy(elements, 0, copy, 0, size);
                return copy;
            }
        }
        // Empty for objects that are not arrays and for arrays whose store is not Object[].
        return new Object[0];
    }

    private static void push(Deque<DynamicObject> stack, Object value) {
        if (value instanceof DynamicObject && !isShared((DynamicObject) value)) {
            stack.push((DynamicObject) value);
        }
    }

}
