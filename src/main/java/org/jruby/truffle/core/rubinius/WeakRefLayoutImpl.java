/*
 * Implements WeakRefLayout by giving weak-reference objects their own WeakRefType and a hidden,
 * non-null slot for a java.lang.ref.WeakReference. createWeakRefShape returns a factory whose
 * shape has that slot, and createWeakRef fills it. getReference and setReference read and replace
 * the slot on objects whose shape type is WeakRefType. The referent is held only weakly, so it may
 * be collected while the wrapping object is still alive.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.FinalLocationException;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.object.IncompatibleLocationException;
import com.oracle.truffle.api.object.LocationModifier;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;

import java.lang.ref.WeakReference;
import java.util.EnumSet;

import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;

@GeneratedBy(WeakRefLayout.class)
public class WeakRefLayoutImpl extends BasicObjectLayoutImpl implements WeakRefLayout {

    public static final WeakRefLayout INSTANCE = new WeakRefLayoutImpl();

    /**
     * Its setters return a new WeakRefType instead of changing this one, so the type of an
     * existing shape stays fixed.
     */
    public static class WeakRefType extends BasicObjectType {

        public WeakRefType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        @Override
        public WeakRefType setLogicalClass(DynamicObject newLogicalClass) {
            return new WeakRefType(newLogicalClass, metaClass);
        }

        @Override
        public WeakRefType setMetaClass(DynamicObject newMetaClass) {
            return new WeakRefType(logicalClass, newMetaClass);
        }

    }

    protected static final Shape.Allocator WEAK_REF_ALLOCATOR = LAYOUT.createAllocator();

    protected static final HiddenKey REFERENCE_IDENTIFIER = new HiddenKey("reference");

    /**
     * The NonNull modifier lets the location assume a value is always present. The asserts in
     * createWeakRef and setReference check this when assertions are enabled.
     */
    protected static final Property REFERENCE_PROPERTY = Property.create(REFERENCE_IDENTIFIER, WEAK_REF_ALLOCATOR.locationForType(WeakReference.class, EnumSet.of(LocationModifier.NonNull)), 0);

    protected WeakRefLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createWeakRefShape(DynamicObject logicalClass,
                                                   DynamicObject metaClass) {
        final Shape shape = LAYOUT.createShape(new WeakRefType(logicalClass, metaClass))
                .addProperty(REFERENCE_PROPERTY);
        return shape.createFactory();
    }

    @Override
    public DynamicObject createWeakRef(DynamicObjectFactory factory,
                                       WeakReference<Object> reference) {
        assert factory != null;
        // The factory must be a partial-evaluation constant, which means callers are expected to
        // pass a cached factory.
        CompilerAsserts.partialEvaluationConstant(factory);
        assert createsWeakRef(factory);
        assert factory.getShape().hasProperty(REFERENCE_IDENTIFIER);
        assert reference != null;

        // REFERENCE_PROPERTY is the shape's only added slot, so reference is the single value
        // given to newInstance.
        return factory.newInstance(reference);
    }

    private static boolean isWeakRef(DynamicObject object) {
        return isWeakRef(object.getShape().getObjectType());
    }

    private static boolean isWeakRef(ObjectType objectType) {
        return objectType instanceof WeakRefType;
    }

    private static boolean createsWeakRef(DynamicObjectFactory factory) {
        return isWeakRef(factory.getShape().getObjectType());
    }

    @Override
    public WeakReference<Object> getReference(DynamicObject object) {
        assert isWeakRef(object);
        assert object.getShape().hasProperty(REFERENCE_IDENTIFIER);

        // The isWeakRef result serves as the access condition. The cast is unchecked, because the
        // location is typed only by the raw WeakReference class.
        return (WeakReference<Object>) REFERENCE_PROPERTY.get(object, isWeakRef(object));
    }

    @Override
    public void setReference(DynamicObject object, WeakReference<Object> value) {
        assert isWeakRef(object);
        assert object.getShape().hasProperty(REFERENCE_IDENTIFIER);
        assert value != null;

        try {
            // The location exceptions become UnsupportedOperationException, since this setter
            // declares no checked exceptions.
            REFERENCE_PROPERTY.set(object, value, object.getShape());
        } catch (IncompatibleLocationException | FinalLocationException e) {
            throw new UnsupportedOperationException(e);
        }
    }

}
