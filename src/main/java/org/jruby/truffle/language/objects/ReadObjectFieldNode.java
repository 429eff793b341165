/*
 * Caches reads per object shape, with each entry keeping the shape and the property found on it
 * for name, or null when the shape has no such field. An object whose shape is obsolete is first
 * migrated and the read is re-dispatched. Past CACHE_LIMIT shapes, reads go through the static
 * read on every call.
 */
package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.ImportStatic;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;

/**
 * Reads a field (an instance variable, or a hidden field such as
 * {@link org.jruby.truffle.Layouts#FROZEN_IDENTIFIER}) of an object; {@code defaultValue} if the
 * object has no such field. Create with {@code ReadObjectFieldNodeGen.create(name, defaultValue)}.
 */
@ImportStatic(ShapeCachingGuards.class)
public abstract class ReadObjectFieldNode extends Node {

    protected static final int CACHE_LIMIT = 8;

    protected final Object name;
    private final Object defaultValue;

    public ReadObjectFieldNode(Object name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object getName() {
        return name;
    }

    public abstract Object execute(DynamicObject object);

    @Specialization(guards = "object.getShape() == cachedShape", assumptions = "cachedShape.getValidAssumption()",
            limit = "getCacheLimit()")
    protected Object readObjectFieldCached(DynamicObject object,
                                           @Cached("object.getShape()") Shape cachedShape,
                                           @Cached("getProperty(cachedShape, name)") Property property) {
        // A null property means the cached shape lacks the field, so the absence itself is cached
        // and the default is returned without a lookup.
        if (property == null) {
            return defaultValue;
        }
        return property.get(object, cachedShape);
    }

    @Specialization(guards = "updateShape(object)")
    protected Object updateShapeAndRead(DynamicObject object) {
        // updateShape has moved the object to its current shape, so executing again finds or
        // builds a cache entry for that shape.
        return execute(object);
    }

    @Specialization(contains = { "readObjectFieldCached", "updateShapeAndRead" })
    protected Object readObjectFieldUncached(DynamicObject object) {
        return read(object, name, defaultValue);
    }

    /** Reads a field outside any node. */
    public static Object read(DynamicObject object, Object name, Object defaultValue) {
        final Object value = object.get(name);
        // A field that is absent and a field whose stored value is null both yield defaultValue.
        return value == null ? defaultValue : value;
    }

    protected static Property getProperty(Shape shape, Object name) {
        return shape.getProperty(name);
    }

    protected int getCacheLimit() {
        return CACHE_LIMIT;
    }

}
