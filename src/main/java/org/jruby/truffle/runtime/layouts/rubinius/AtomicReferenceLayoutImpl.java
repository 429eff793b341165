/*
 * Gives objects a single hidden slot holding a java.util.concurrent AtomicReference, and reads and
 * updates the value inside that cell. A shape is built for a logical and meta class pair with
 * createAtomicReferenceShape, and its factory is then passed to createAtomicReference to allocate
 * instances. The accessors here never store a new property value; they only act on the
 * AtomicReference already in the slot. Every update is therefore done by the Java atomic cell, and
 * the object's shape is left as it was.
 */
package org.jruby.truffle.runtime.layouts.rubinius;

import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.object.LocationModifier;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;

import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicReference;

import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;

public class AtomicReferenceLayoutImpl extends BasicObjectLayoutImpl implements AtomicReferenceLayout {

    public static final AtomicReferenceLayout INSTANCE = new AtomicReferenceLayoutImpl();

    /**
     * Type tag for shapes built by this layout, which the is and creates checks test with
     * instanceof. Changing either class builds a new type object rather than altering this one.
     */
    protected static class AtomicReferenceType extends BasicObjectType {

        public AtomicReferenceType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        @Override
        public AtomicReferenceType setLogicalClass(DynamicObject logicalClass) {
            return new AtomicReferenceType(logicalClass, metaClass);
        }

        @Override
        public AtomicReferenceType setMetaClass(DynamicObject metaClass) {
            return new AtomicReferenceType(logicalClass, metaClass);
        }
    }

    protected static final Shape.Allocator ATOMIC_REFERENCE_ALLOCATOR = LAYOUT.createAllocator();

    protected static final HiddenKey VALUE_IDENTIFIER = new HiddenKey("value");
    /**
     * The slot holds the AtomicReference wrapper, not the value itself, and is NonNull, so a
     * wrapper must be stored at allocation. The hidden key keeps the slot apart from any
     * string-named property.
     */
    protected static final Property VALUE_PROPERTY = Property.create(VALUE_IDENTIFIER, ATOMIC_REFERENCE_ALLOCATOR.locationForType(AtomicReference.class, EnumSet.of(LocationModifier.NonNull)), 0);

    protected AtomicReferenceLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createAtomicReferenceShape(DynamicObject logicalClass,
                                                    DynamicObject metaClass) {
        return LAYOUT.createShape(new AtomicReferenceType(logicalClass, metaClass))
                     .addProperty(VALUE_PROPERTY)
                     .createFactory();
    }

    @Override
    public DynamicObject createAtomicReference(DynamicObjectFactory factory,
                                        Object value) {
        assert factory != null;
        CompilerAsserts.partialEvaluationConstant(factory);
        assert createsAtomicReference(factory);
        assert factory.getShape().hasProperty(VALUE_IDENTIFIER);
        assert value != null;
        // Each object gets its own new AtomicReference seeded with value, so no two objects share
        // a cell.
        return factory.newInstance(new AtomicReference(value));
    }

    private boolean isAtomicReference(DynamicObject object) {
        return isAtomicReference(object.getShape().getObjectType());
    }

    private boolean isAtomicReference(ObjectType objectType) {
        return objectType instanceof AtomicReferenceType;
    }

    private boolean createsAtomicReference(DynamicObjectFactory factory) {
        return isAtomicReference(factory.getShape().getObjectType());
    }

    @Override
    public Object getValue(DynamicObject object) {
        assert isAtomicReference(object);
        assert object.getShape().hasProperty(VALUE_IDENTIFIER);
        // Passing true as the condition relies on the asserts above having confirmed that the
        // shape holds the slot.
        return ((AtomicReference) VALUE_PROPERTY.get(object, true)).get();
    }

    /**
     * Writes into the existing AtomicReference instead of setting the property, so no shape is
     * passed and no location exceptions need handling, unlike the setters in the Dir layout.
     */
    @Override
    public void setValue(DynamicObject object, Object value) {
        assert isAtomicReference(object);
        assert object.getShape().hasProperty(VALUE_IDENTIFIER);
        assert value != null;
        ((AtomicReference) VALUE_PROPERTY.get(object, true)).set(value);
    }

    @Override
    public boolean compareAndSetValue(DynamicObject object, Object expected_value, Object value) {
        assert isAtomicReference(object);
        assert object.getShape().hasProperty(VALUE_IDENTIFIER);
        assert value != null;
        // AtomicReference compares expected_value by reference identity. An equal but distinct
        // object, such as a separately boxed number, makes it return false without writing.
        return ((AtomicReference) VALUE_PROPERTY.get(object, true)).compareAndSet(expected_value, value);
    }

    @Override
    public Object getAndSetValue(DynamicObject object, Object value) {
        assert isAtomicReference(object);
        assert object.getShape().hasProperty(VALUE_IDENTIFIER);
        assert value != null;
        return ((AtomicReference) VALUE_PROPERTY.get(object, true)).getAndSet(value);
    }
}
