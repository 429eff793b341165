/*
 * Models Ruby basic objects on Truffle's dynamic object layout, keeping an object's logical class
 * and metaclass in its shape's object type rather than in object fields. createBasicObjectShape
 * wraps both classes in a BasicObjectType and returns a factory for instances of that shape.
 * Because the type is immutable, each setter builds a new type, then either returns a new factory
 * or moves an existing object onto a changed shape. Type tests use instanceof on the shape's
 * object type, so objects whose type subclasses BasicObjectType also pass them.
 */
package org.jruby.truffle.core.basicobject;

import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.Layout;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Shape;

import org.jruby.truffle.language.RubyObjectType;

@GeneratedBy(BasicObjectLayout.class)
public class BasicObjectLayoutImpl implements BasicObjectLayout {

    public static final BasicObjectLayout INSTANCE = new BasicObjectLayoutImpl();

    /**
     * Immutable holder for the two classes; each setter returns a copy with one field replaced.
     * Subclasses override both setters to return their own type, otherwise a class change would
     * turn, say, a BindingType back into a plain BasicObjectType.
     */
    public static class BasicObjectType extends RubyObjectType {

        protected final DynamicObject logicalClass;
        protected final DynamicObject metaClass;

        public BasicObjectType(DynamicObject logicalClass, DynamicObject metaClass) {
            this.logicalClass = logicalClass;
            this.metaClass = metaClass;
        }

        public DynamicObject getLogicalClass() {
            return logicalClass;
        }

        public BasicObjectType setLogicalClass(DynamicObject logicalClass) {
            return new BasicObjectType(logicalClass, metaClass);
        }

        public DynamicObject getMetaClass() {
            return metaClass;
        }

        public BasicObjectType setMetaClass(DynamicObject metaClass) {
            return new BasicObjectType(logicalClass, metaClass);
        }

    }

    /**
     * Shared with subclass layouts such as BindingLayoutImpl, which build their shapes from it;
     * IntToLong lets an int be stored in a long location.
     */
    protected static final Layout LAYOUT = Layout.newLayout()
        .addAllowedImplicitCast(Layout.ImplicitCast.IntToLong)
        .build();

    protected static final Shape.Allocator BASIC_OBJECT_ALLOCATOR = LAYOUT.createAllocator();

    protected BasicObjectLayoutImpl() {
    }

    /**
     * Each call makes a fresh type and shape with no properties, so the returned factory allocates
     * empty objects carrying these two classes.
     */
    public DynamicObjectFactory createBasicObjectShape(DynamicObject logicalClass,
                                                       DynamicObject metaClass) {
        return LAYOUT.createShape(new BasicObjectType(logicalClass, metaClass))
                .createFactory();
    }

    public DynamicObject createBasicObject(DynamicObjectFactory factory) {
        assert factory != null;
        // The factory must be a constant during partial evaluation, so callers should pass a
        // cached factory and not one looked up at run time.
        CompilerAsserts.partialEvaluationConstant(factory);
        assert createsBasicObject(factory);
        return factory.newInstance();
    }

    /**
     * Returns false for anything that is not a DynamicObject, and true for subclass types as well.
     */
    @Override
    public boolean isBasicObject(Object object) {
        return (object instanceof DynamicObject) && isBasicObject((DynamicObject) object);
    }

    private static boolean isBasicObject(DynamicObject object) {
        return isBasicObject(object.getShape().getObjectType());
    }

    private static boolean isBasicObject(ObjectType objectType) {
        return objectType instanceof BasicObjectType;
    }

    private static boolean createsBasicObject(DynamicObjectFactory factory) {
        return isBasicObject(factory.getShape().getObjectType());
    }

    public DynamicObject getLogicalClass(ObjectType objectType) {
        assert isBasicObject(objectType);
        return ((BasicObjectType) objectType).getLogicalClass();
    }

    public DynamicObject getLogicalClass(DynamicObject object) {
        assert isBasicObject(object);
        return getObjectType(object).getLogicalClass();
    }

    /**
     * Kept out of compiled code because it builds a new shape. Objects already made by the old
     * factory keep their old class.
     */
    @CompilerDirectives.TruffleBoundary
    public DynamicObjectFactory setLogicalClass(DynamicObjectFactory factory, DynamicObject value) {
        assert createsBasicObject(factory);
        final Shape shape = factory.getShape();
        return shape.changeType(((BasicObjectType) shape.getObjectType()).setLogicalClass(value)).createFactory();
    }

    /**
     * changeType keeps the existing properties and swaps only the type; the current shape is
     * passed as the expected old shape.
     */
    @CompilerDirectives.TruffleBoundary
    public void setLogicalClass(DynamicObject object, DynamicObject value) {
        assert isBasicObject(object);
        final Shape shape = object.getShape();
        object.setShapeAndGrow(shape, shape.changeType(getObjectType(object).setLogicalClass(value)));
    }

    public DynamicObject getMetaClass(ObjectType objectType) {
        assert isBasicObject(objectType);
        return ((BasicObjectType) objectType).getMetaClass();
    }

    public DynamicObject getMetaClass(DynamicObject object) {
        assert isBasicObject(object);
        return getObjectType(object).getMetaClass();
    }

    @CompilerDirectives.TruffleBoundary
    public DynamicObjectFactory setMetaClass(DynamicObjectFactory factory, DynamicObject value) {
        assert createsBasicObject(factory);
        final Shape shape = factory.getShape();
        return shape.changeType(((BasicObjectType) shape.getObjectType()).setMetaClass(value)).createFactory();
    }

    @CompilerDirectives.TruffleBoundary
    public void setMetaClass(DynamicObject object, DynamicObject value) {
        assert isBasicObject(object);
        final Shape shape = object.getShape();
        object.setShapeAndGrow(shape, shape.changeType(getObjectType(object).setMetaClass(value)));
    }

    /**
     * Callers must have checked the type first; without assertions enabled a wrong object fails
     * with ClassCastException.
     */
    private static BasicObjectType getObjectType(DynamicObject object) {
        assert isBasicObject(object);
        return (BasicObjectType) object.getShape().getObjectType();
    }
}
