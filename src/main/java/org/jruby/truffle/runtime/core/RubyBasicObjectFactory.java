package org.jruby.truffle.runtime.core;

import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;

import java.util.function.Function;

/**
 * Makes the objects of a shape as instances of one of the older Java classes, setting the shape's
 * properties to the initial values as the shape's own factory does (and as
 * {@link RubyBignum#create} does for big integers). The objects stay DynamicObjects of the
 * program's layouts.
 */
public final class RubyBasicObjectFactory implements DynamicObjectFactory {

    private final Shape shape;
    private final Function<Shape, RubyBasicObject> constructor;

    public RubyBasicObjectFactory(DynamicObjectFactory factory, Function<Shape, RubyBasicObject> constructor) {
        // Only the shape is kept; the given factory is never used to allocate.
        this.shape = factory.getShape();
        this.constructor = constructor;
    }

    /** {@code factory}, making instances of the Java class that {@code base} makes, if it is one of these. */
    public static DynamicObjectFactory like(DynamicObjectFactory base, DynamicObjectFactory factory) {
        if (base instanceof RubyBasicObjectFactory) {
            return new RubyBasicObjectFactory(factory, ((RubyBasicObjectFactory) base).constructor);
        }
        return factory;
    }

    @Override
    public DynamicObject newInstance(Object... initialValues) {
        final RubyBasicObject object = constructor.apply(shape);
        int n = 0;
        // Values are taken in ascending property order, skipping properties whose location is a
        // constant value; e.g. A, B (value), C give values[0] to A and values[1] to C.
        for (Property property : shape.getPropertyListInternal(true)) {
            if (!property.getLocation().isValue()) {
                property.setInternal(object, initialValues[n++]);
            }
        }
        return object;
    }

    @Override
    public Shape getShape() {
        return shape;
    }

}
