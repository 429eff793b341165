/*
 * Builds and reads Ruby module objects on Truffle's object model. createModuleShape tags a
 * base-layout shape with a ModuleType and adds one fields property, and its factory feeds
 * createModule. Recognition rests only on whether a shape's object type is a ModuleType.
 */
package org.jruby.truffle.core.module;

import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.object.LocationModifier;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;

import java.util.EnumSet;

import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;

@GeneratedBy(ModuleLayout.class)
public class ModuleLayoutImpl extends BasicObjectLayoutImpl implements ModuleLayout {

    /**
     * Object type that marks a shape as a module. Its setters build a new ModuleType rather than
     * altering this one, so a changed class gives a distinct type that still passes isModule.
     */
    public static class ModuleType extends BasicObjectType {
        public ModuleType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }
        
        @Override
        public ModuleType setLogicalClass(DynamicObject logicalClass) {
            return new ModuleType(logicalClass, metaClass);
        }
        
        @Override
        public ModuleType setMetaClass(DynamicObject metaClass) {
            return new ModuleType(logicalClass, metaClass);
        }
    }

    protected static final Shape.Allocator MODULE_ALLOCATOR = LAYOUT.createAllocator();
    
    protected static final HiddenKey FIELDS_IDENTIFIER = new HiddenKey("fields");
    /**
     * Final and non-null, so the fields must be supplied at creation and the slot is never
     * rewritten afterwards.
     */
    protected static final Property FIELDS_PROPERTY = Property.create(FIELDS_IDENTIFIER, MODULE_ALLOCATOR.locationForType(ModuleFields.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);

    protected ModuleLayoutImpl() {
    }
    
    public static final ModuleLayout INSTANCE = new ModuleLayoutImpl();
    
    @Override
    public DynamicObjectFactory createModuleShape(DynamicObject logicalClass, DynamicObject metaClass) {
        // The factory's newInstance takes values in the order the properties were added, which
        // here is just the fields.
        return LAYOUT.createShape(new ModuleType(logicalClass, metaClass)).addProperty(FIELDS_PROPERTY).createFactory();
    }

    @Override
    public DynamicObject createModule(DynamicObjectFactory factory, ModuleFields fields) {
        assert factory != null;
        // The factory must be a partial-evaluation constant at the call site, so compiled code can
        // treat its shape as fixed.
        CompilerAsserts.partialEvaluationConstant(factory);
        assert createsModule(factory);
        assert factory.getShape().hasProperty(FIELDS_IDENTIFIER);
        assert fields != null;
        return factory.newInstance(fields);
    }

    @Override
    public boolean isModule(Object object) {
        // A non-DynamicObject, such as a boxed Integer, yields false instead of a failed cast.
        return object instanceof DynamicObject && isModule((DynamicObject) object);
    }

    @Override
    public boolean isModule(DynamicObject object) {
        return isModule(object.getShape().getObjectType());
    }

    @Override
    public boolean isModule(ObjectType objectType) {
        return objectType instanceof ModuleType;
    }
    
    private boolean createsModule(DynamicObjectFactory factory) {
        return isModule(factory.getShape().getObjectType());
    }

    @Override
    public ModuleFields getFields(DynamicObject object) {
        assert isModule(object);
        assert object.getShape().hasProperty(FIELDS_IDENTIFIER);
        // The isModule result is passed as the condition argument of the property read; the
        // asserts above only run with assertions enabled.
        return (ModuleFields) FIELDS_PROPERTY.get(object, isModule(object));
    }
    
}
