/*
 * Maps a value to the class where its method lookup starts, giving the same answers as
 * MetaClassNode. Booleans, int, long and double map directly to their core classes. For a
 * DynamicObject, the metaclass is read from the shape's object type and cached against that one
 * shape. When the shape changes or becomes invalid, the node moves to a specialization that reads
 * each object's metaclass directly.
 */
package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.Shape;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/**
 * As {@link MetaClassNode}, but an object's metaclass is cached by its shape (the metaclass is
 * part of the shape's object type). Create with {@code MetaClassWithShapeCacheNodeGen.create(...)}.
 */
@NodeChild(value = "object", type = RubyNode.class)
public abstract class MetaClassWithShapeCacheNode extends RubyNode {

    public MetaClassWithShapeCacheNode(RubyContext context, SourceSection sourceSection) {
        super(context, sourceSection);
    }

    public abstract DynamicObject executeMetaClass(Object value);

    @Specialization(guards = "value")
    protected DynamicObject metaClassClassTrue(boolean value) {
        return coreLibrary().getTrueClass();
    }

    @Specialization(guards = "!value")
    protected DynamicObject metaClassClassFalse(boolean value) {
        return coreLibrary().getFalseClass();
    }

    @Specialization
    protected DynamicObject metaClassInt(int value) {
        return coreLibrary().getFixnumClass();
    }

    @Specialization
    protected DynamicObject metaClassLong(long value) {
        return coreLibrary().getFixnumClass();
    }

    @Specialization
    protected DynamicObject metaClassDouble(double value) {
        return coreLibrary().getFloatClass();
    }

    /**
     * Only one shape is cached (limit 1), so an object of a second shape sends the node to the
     * other specializations. The shape's valid assumption drops this entry when the shape is
     * invalidated.
     */
    @Specialization(guards = "object.getShape() == cachedShape", assumptions = "cachedShape.getValidAssumption()", limit = "1")
    protected DynamicObject cachedMetaClass(DynamicObject object,
                                            @Cached("object.getShape()") Shape cachedShape,
                                            @Cached("getMetaClass(cachedShape)") DynamicObject metaClass) {
        return metaClass;
    }

    @Specialization(guards = "updateShape(object)")
    protected DynamicObject updateShapeAndMetaClass(DynamicObject object) {
        return executeMetaClass(object);
    }

    /**
     * Replaces both specializations above once they no longer apply, reading the metaclass from
     * the object on every call.
     */
    @Specialization(contains = { "cachedMetaClass", "updateShapeAndMetaClass" })
    protected DynamicObject metaClass(DynamicObject object) {
        return Layouts.BASIC_OBJECT.getMetaClass(object);
    }

    /**
     * Reads the metaclass from the shape's object type, so objects sharing a cached shape share
     * the cached answer.
     */
    protected static DynamicObject getMetaClass(Shape shape) {
        return Layouts.BASIC_OBJECT.getMetaClass(shape.getObjectType());
    }

}
