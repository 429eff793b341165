/*
 * Implements the Method layout on top of the basic-object layout by adding two hidden, final,
 * non-null slots, receiver and method, to a shape whose object type is MethodType.
 * createMethodShape builds a factory, and createMethod fills both slots through it in the order
 * the properties were added. The isMethod tests and the getters recognise a Method object only by
 * the object type of its shape.
 */
package org.jruby.truffle.core.method;

import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.object.LocationModifier;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;
import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;
import org.jruby.truffle.language.methods.InternalMethod;

import java.util.EnumSet;

/**
 * Method objects: a basic object with the receiver and the method, both fixed at creation.
 */
public class MethodLayoutImpl extends BasicObjectLayoutImpl implements MethodLayout {

    /**
     * Shared instance; the constructor is protected, so other code goes through this field.
     */
    public static final MethodLayout INSTANCE = new MethodLayoutImpl();

    /**
     * Object type that marks a shape as a Method; each setter returns a new MethodType instead of
     * changing this one, so shapes built from the old type keep their classes.
     */
    protected static class MethodType extends BasicObjectLayoutImpl.BasicObjectType {

        public MethodType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        @Override
        public MethodType setLogicalClass(DynamicObject logicalClass) {
            return new MethodType(logicalClass, metaClass);
        }

        @Override
        public MethodType setMetaClass(DynamicObject metaClass) {
            return new MethodType(logicalClass, metaClass);
        }

    }

    protected static final Shape.Allocator METHOD_ALLOCATOR = LAYOUT.createAllocator();

    protected static final HiddenKey RECEIVER_IDENTIFIER = new HiddenKey("receiver");
    /**
     * A HiddenKey is not a Ruby-visible name; NonNull and Final mark a slot that is set once, at
     * creation, and never holds null.
     */
    protected static final Property RECEIVER_PROPERTY = Property.create(RECEIVER_IDENTIFIER,
            METHOD_ALLOCATOR.locationForType(Object.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);

    protected static final HiddenKey METHOD_IDENTIFIER = new HiddenKey("method");
    protected static final Property METHOD_PROPERTY = Property.create(METHOD_IDENTIFIER,
            METHOD_ALLOCATOR.locationForType(InternalMethod.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);

    protected MethodLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createMethodShape(DynamicObject logicalClass, DynamicObject metaClass) {
        // Receiver is added first, then method; newInstance in createMethod takes its values in
        // this same order.
        return LAYOUT.createShape(new MethodType(logicalClass, metaClass))
                .addProperty(RECEIVER_PROPERTY)
                .addProperty(METHOD_PROPERTY)
                .createFactory();
    }

    @Override
    public DynamicObject createMethod(DynamicObjectFactory factory, Object receiver, InternalMethod method) {
        assert factory != null;
        // The factory must be a constant during partial evaluation so that the shape checks fold
        // away in compiled code.
        CompilerAsserts.partialEvaluationConstant(factory);
        assert isMethod(factory.getShape().getObjectType());
        assert receiver != null;
        assert method != null;
        return factory.newInstance(receiver, method);
    }

    @Override
    public boolean isMethod(Object object) {
        return object instanceof DynamicObject && isMethod((DynamicObject) object);
    }

    @Override
    public boolean isMethod(DynamicObject object) {
        return isMethod(object.getShape().getObjectType());
    }

    private static boolean isMethod(ObjectType objectType) {
        return objectType instanceof MethodType;
    }

    @Override
    public Object getReceiver(DynamicObject object) {
        assert isMethod(object);
        // The true argument says the shape is already known to match, so the getter skips its own
        // shape check; the assert above is what enforces that.
        return RECEIVER_PROPERTY.get(object, true);
    }

    @Override
    public InternalMethod getMethod(DynamicObject object) {
        assert isMethod(object);
        return (InternalMethod) METHOD_PROPERTY.get(object, true);
    }

}
