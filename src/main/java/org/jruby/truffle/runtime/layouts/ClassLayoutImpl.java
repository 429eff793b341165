/*
 * Defines the layout used for class objects: a shape holding the module fields plus a singleton
 * flag, an attached object and the factory used to build instances of the class. createClassShape
 * builds a DynamicObjectFactory whose shape carries a ClassType. createClass fills a new object
 * through that factory, and the getters read the properties back after asserting the object's type
 * and shape. The value order passed to createClass must match the order in which createClassShape
 * adds properties. isClass decides membership only by whether the shape's object type is a
 * ClassType.
 */
package org.jruby.truffle.runtime.layouts;

import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.object.LocationModifier;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;

import java.util.EnumSet;

import org.jruby.truffle.core.module.ModuleFields;
import org.jruby.truffle.core.module.ModuleLayoutImpl;

public class ClassLayoutImpl extends ModuleLayoutImpl implements ClassLayout {

    /**
     * Shared instance of this layout; the constructor is protected, so callers outside the package
     * or subclasses use this field.
     */
    public static final ClassLayout INSTANCE = new ClassLayoutImpl();

    protected static class ClassType extends ModuleLayoutImpl.ModuleType {

        public ClassType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        /**
         * Builds a new ClassType rather than relying on the inherited setter, so an object whose
         * class is changed still passes the instanceof ClassType test in isClass.
         */
        @Override
        public ClassType setLogicalClass(DynamicObject logicalClass) {
            return new ClassType(logicalClass, metaClass);
        }

        @Override
        public ClassType setMetaClass(DynamicObject metaClass) {
            return new ClassType(logicalClass, metaClass);
        }

    }

    protected static final Shape.Allocator CLASS_ALLOCATOR = LAYOUT.createAllocator();

    protected static final HiddenKey IS_SINGLETON_IDENTIFIER = new HiddenKey("isSingleton");
    protected static final Property IS_SINGLETON_PROPERTY;
    protected static final HiddenKey ATTACHED_IDENTIFIER = new HiddenKey("attached");
    protected static final Property ATTACHED_PROPERTY;
    protected static final HiddenKey INSTANCE_FACTORY_IDENTIFIER = new HiddenKey("instanceFactory");
    protected static final Property INSTANCE_FACTORY_PROPERTY;

    static {
        // The returned location is discarded. The call only moves this allocator past one non-null
        // ModuleFields slot, so the three locations below are placed after the slot the inherited
        // fields property uses, and that property is added first in createClassShape.
        CLASS_ALLOCATOR.locationForType(ModuleFields.class, EnumSet.<LocationModifier>of(LocationModifier.NonNull));
        // The singleton flag is NonNull and Final, so it is fixed when createClass runs and has no
        // setter.
        IS_SINGLETON_PROPERTY = Property.create(IS_SINGLETON_IDENTIFIER, CLASS_ALLOCATOR.locationForType(boolean.class, EnumSet.<LocationModifier>of(LocationModifier.NonNull, LocationModifier.Final)), 0);
        // attached and the instance factory may hold null but are Final, so the instance factory
        // can only be replaced through setInstanceFactoryUnsafe.
        ATTACHED_PROPERTY = Property.create(ATTACHED_IDENTIFIER, CLASS_ALLOCATOR.locationForType(DynamicObject.class, EnumSet.<LocationModifier>of(LocationModifier.Final)), 0);
        INSTANCE_FACTORY_PROPERTY = Property.create(INSTANCE_FACTORY_IDENTIFIER, CLASS_ALLOCATOR.locationForType(DynamicObjectFactory.class, EnumSet.<LocationModifier>of(LocationModifier.Final)), 0);
    }

    protected ClassLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createClassShape(DynamicObject logicalClass, DynamicObject metaClass) {
        // The order of these addProperty calls fixes the slot order that the value array in
        // createClass must follow.
        return LAYOUT.createShape(new ClassLayoutImpl.ClassType(logicalClass, metaClass))
                .addProperty(FIELDS_PROPERTY)
                .addProperty(IS_SINGLETON_PROPERTY)
                .addProperty(ATTACHED_PROPERTY)
                .addProperty(INSTANCE_FACTORY_PROPERTY)
                .createFactory();
    }

    @Override
    public DynamicObject createClass(DynamicObjectFactory factory, ModuleFields fields, boolean isSingleton, DynamicObject attached, DynamicObjectFactory instanceFactory) {
        assert factory != null;
        // Asserts that the factory is a constant during partial evaluation, so compiled allocation
        // sites see one fixed shape.
        CompilerAsserts.partialEvaluationConstant(factory);
        assert createsClass(factory);
        assert factory.getShape().hasProperty(FIELDS_IDENTIFIER);
        assert factory.getShape().hasProperty(IS_SINGLETON_IDENTIFIER);
        assert factory.getShape().hasProperty(ATTACHED_IDENTIFIER);
        assert factory.getShape().hasProperty(INSTANCE_FACTORY_IDENTIFIER);
        assert fields != null;
        // Values map onto the shape's properties by position. For example, isSingleton at index 1
        // lands in IS_SINGLETON_PROPERTY because that was the second property added. attached and
        // instanceFactory may be null here.
        return factory.newInstance(new Object[]{fields, isSingleton, attached, instanceFactory});
    }

    @Override
    public boolean isClass(Object object) {
        // Null or any value that is not a DynamicObject gives false without reading a shape.
        return (object instanceof DynamicObject) && isClass((DynamicObject) object);
    }

    @Override
    public boolean isClass(DynamicObject object) {
        return isClass(object.getShape().getObjectType());
    }

    private boolean isClass(ObjectType objectType) {
        return objectType instanceof ClassType;
    }

    private boolean createsClass(DynamicObjectFactory factory) {
        return isClass(factory.getShape().getObjectType());
    }

    @Override
    public boolean getIsSingleton(DynamicObject object) {
        assert isClass(object);
        assert object.getShape().hasProperty(IS_SINGLETON_IDENTIFIER);
        // Reads straight from the property's location; the assertions above are the only check
        // that the object actually has this shape.
        return (boolean) IS_SINGLETON_PROPERTY.get(object, true);

    }

    @Override
    public DynamicObject getAttached(DynamicObject object) {
        assert isClass(object);
        assert object.getShape().hasProperty(ATTACHED_IDENTIFIER);
        return (DynamicObject) ATTACHED_PROPERTY.get(object, true);
    }

    @Override
    public DynamicObjectFactory getInstanceFactory(DynamicObject object) {
        assert isClass(object);
        assert object.getShape().hasProperty(INSTANCE_FACTORY_IDENTIFIER);
        return (DynamicObjectFactory) INSTANCE_FACTORY_PROPERTY.get(object, true);
    }

    @Override
    public void setInstanceFactoryUnsafe(DynamicObject object, DynamicObjectFactory value) {
        assert isClass(object);
        assert object.getShape().hasProperty(INSTANCE_FACTORY_IDENTIFIER);
        // setInternal is used because the location is Final, and a plain set would refuse it. The
        // write needs no shape change and throws no checked exception.
        INSTANCE_FACTORY_PROPERTY.setInternal(object, value);
    }
}
