/*
 * Extends the basic-object layout for bindings: a BindingType object type marks them, and one
 * hidden property holds their MaterializedFrame. createBindingShape adds that property to a new
 * shape, createBinding passes the frame as the factory's only value, and getFrame reads it back.
 * The inherited class getters and setters keep working on bindings because BindingType overrides
 * both setters.
 */
package org.jruby.truffle.core.binding;

import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.frame.MaterializedFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.object.LocationModifier;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;

import java.util.EnumSet;

import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;

@GeneratedBy(BindingLayout.class)
public class BindingLayoutImpl extends BasicObjectLayoutImpl implements BindingLayout {

    public static final BindingLayout INSTANCE = new BindingLayoutImpl();

    /**
     * Overrides return BindingType so a class or metaclass change keeps isBinding true for the
     * object.
     */
    public static class BindingType extends BasicObjectLayoutImpl.BasicObjectType {

        public BindingType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        @Override
        public BindingType setLogicalClass(DynamicObject logicalClass) {
            return new BindingType(logicalClass, metaClass);
        }

        @Override
        public BindingType setMetaClass(DynamicObject metaClass) {
            return new BindingType(logicalClass, metaClass);
        }

    }

    protected static final Shape.Allocator BINDING_ALLOCATOR = LAYOUT.createAllocator();

    /**
     * Keyed by a HiddenKey object rather than a name string.
     */
    protected static final HiddenKey FRAME_IDENTIFIER = new HiddenKey("frame");
    protected static final Property FRAME_PROPERTY;

    static {
        // The location is NonNull and Final, so the frame is set once at allocation and must never
        // be null, which createBinding asserts.
        FRAME_PROPERTY = Property.create(FRAME_IDENTIFIER, BINDING_ALLOCATOR.locationForType(MaterializedFrame.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);
    }

    protected BindingLayoutImpl() {
    }

    public DynamicObjectFactory createBindingShape(DynamicObject logicalClass,
                                                    DynamicObject metaClass) {
        return LAYOUT.createShape(new BindingType(logicalClass, metaClass))
                .addProperty(FRAME_PROPERTY)
                .createFactory();
    }

    public DynamicObject createBinding(DynamicObjectFactory factory,
                                        MaterializedFrame frame) {
        assert factory != null;
        CompilerAsserts.partialEvaluationConstant(factory);
        assert createsBinding(factory);
        assert factory.getShape().hasProperty(FRAME_IDENTIFIER);
        assert frame != null;
        // newInstance takes values in the order properties were added to the shape; the frame is
        // the only one.
        return factory.newInstance(frame);
    }

    /**
     * Unlike isBasicObject, this accepts only a DynamicObject.
     */
    public boolean isBinding(DynamicObject object) {
        return isBinding(object.getShape().getObjectType());
    }

    private static boolean isBinding(ObjectType objectType) {
        return objectType instanceof BindingType;
    }

    private static boolean createsBinding(DynamicObjectFactory factory) {
        return isBinding(factory.getShape().getObjectType());
    }

    public MaterializedFrame getFrame(DynamicObject object) {
        assert isBinding(object);
        assert object.getShape().hasProperty(FRAME_IDENTIFIER);
        // The boolean tells the read whether the object's shape is assumed to fit; here it is the
        // result of the binding type check.
        return (MaterializedFrame) FRAME_PROPERTY.get(object, isBinding(object));
    }
}
