/*
 * Describes the storage layout for unbound method objects: two hidden fields holding an origin
 * object and an InternalMethod. createUnboundMethodShape builds a factory for shapes tagged with
 * UnboundMethodType, and createUnboundMethod fills both fields through it. Both locations are
 * Final and NonNull, so the values are fixed at creation and this layout offers getters only.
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

import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;
import org.jruby.truffle.language.methods.InternalMethod;

public class UnboundMethodLayoutImpl extends BasicObjectLayoutImpl implements UnboundMethodLayout {

    public final static UnboundMethodLayout INSTANCE = new UnboundMethodLayoutImpl();

    /**
     * Marks a shape as an unbound method shape. The setters return a new type instead of changing
     * this one, so a changed class keeps the object recognised by isUnboundMethod.
     */
    protected static class UnboundMethodType extends BasicObjectType {

        public UnboundMethodType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }

        @Override
        public UnboundMethodType setLogicalClass(DynamicObject logicalClass) {
            return new UnboundMethodType(logicalClass, metaClass);
        }

        @Override
        public UnboundMethodType setMetaClass(DynamicObject metaClass) {
            return new UnboundMethodType(logicalClass, metaClass);
        }

    }

    protected final static Shape.Allocator UNBOUND_METHOD_ALLOCATOR = LAYOUT.createAllocator();

    protected final static HiddenKey ORIGIN_IDENTIFIER = new HiddenKey("origin");
    /**
     * The Final modifier means the location cannot be written after the object is created, which
     * is why no setOrigin exists.
     */
    protected final static Property ORIGIN_PROPERTY = Property.create(ORIGIN_IDENTIFIER, UNBOUND_METHOD_ALLOCATOR.locationForType(DynamicObject.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);

    protected final static HiddenKey METHOD_IDENTIFIER = new HiddenKey("method");
    protected final static Property METHOD_PROPERTY = Property.create(METHOD_IDENTIFIER, UNBOUND_METHOD_ALLOCATOR.locationForType(InternalMethod.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);

    protected UnboundMethodLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createUnboundMethodShape(DynamicObject logicalClass,
                                                         DynamicObject metaClass) {
        // The factory takes initial values in the order the properties are added here, origin and
        // then method, which createUnboundMethod must match.
        return LAYOUT.createShape(new UnboundMethodType(logicalClass, metaClass))
                .addProperty(ORIGIN_PROPERTY)
                .addProperty(METHOD_PROPERTY)
                .createFactory();
    }

    @Override
    public DynamicObject createUnboundMethod(DynamicObjectFactory factory,
                                             DynamicObject origin,
                                             InternalMethod method) {
        assert factory != null;
        // Requires the factory to be a compile-time constant during partial evaluation, so the
        // asserts and allocation fold in compiled code.
        CompilerAsserts.partialEvaluationConstant(factory);
        assert createsUnboundMethod(factory);
        assert factory.getShape().hasProperty(ORIGIN_IDENTIFIER);
        assert factory.getShape().hasProperty(METHOD_IDENTIFIER);
        assert origin != null;
        assert method != null;
        // Argument order follows createUnboundMethodShape; both values must be non-null to satisfy
        // the NonNull locations.
        return factory.newInstance(origin,
                method);
    }

    @Override
    public boolean isUnboundMethod(Object object) {
        // The instanceof test comes first, so an argument that is not a DynamicObject returns
        // false instead of failing the cast.
        return object instanceof DynamicObject && isUnboundMethod((DynamicObject) object);
    }

    @Override
    public boolean isUnboundMethod(DynamicObject object) {
        return isUnboundMethod(object.getShape().getObjectType());
    }

    private boolean isUnboundMethod(com.oracle.truffle.api.object.ObjectType objectType) {
        return objectType instanceof UnboundMethodType;
    }

    private boolean createsUnboundMethod(DynamicObjectFactory factory) {
        return isUnboundMethod(factory.getShape().getObjectType());
    }

    @Override
    public DynamicObject getOrigin(DynamicObject object) {
        assert isUnboundMethod(object);
        assert object.getShape().hasProperty(ORIGIN_IDENTIFIER);
        // The cast matches the DynamicObject location type; callers must pass an unbound method
        // object, which only the asserts check when assertions are enabled.
        return (DynamicObject) ORIGIN_PROPERTY.get(object, true);
    }

    @Override
    public InternalMethod getMethod(DynamicObject object) {
        assert isUnboundMethod(object);
        assert object.getShape().hasProperty(METHOD_IDENTIFIER);
        // Returns the InternalMethod set at creation; the Final location means it cannot have
        // changed since.
        return (InternalMethod) METHOD_PROPERTY.get(object, true);
    }

}
