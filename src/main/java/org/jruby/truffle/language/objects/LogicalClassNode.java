/*
 * Maps a value to its logical class. Booleans map to TrueClass or FalseClass, int and long both to
 * the Fixnum class, and double to the Float class. A DynamicObject's class is cached per shape,
 * read from the shape's object type, for up to CACHE_LIMIT shapes per node. After that, each
 * object is read directly. Any other value is resolved by the core library behind a Truffle
 * boundary.
 */
package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Fallback;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.Shape;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.RubyNode;

/**
 * The class of a value as Ruby shows it ({@code value.class}: not its singleton class).
 * Create with {@code LogicalClassNodeGen.create(objectNode)} or a null child and call {@link #executeLogicalClass}.
 */
@NodeChild(value = "object", type = RubyNode.class)
public abstract class LogicalClassNode extends RubyNode {

    /**
     * Number of distinct shapes one node caches before logicalClassUncached replaces the cached
     * entries.
     */
    protected static final int CACHE_LIMIT = 8;

    public abstract DynamicObject executeLogicalClass(Object value);

    @Specialization(guards = "value")
    protected DynamicObject logicalClassTrue(boolean value) {
        return coreLibrary().getTrueClass();
    }

    @Specialization(guards = "!value")
    protected DynamicObject logicalClassFalse(boolean value) {
        return coreLibrary().getFalseClass();
    }

    @Specialization
    protected DynamicObject logicalClassInt(int value) {
        return coreLibrary().getFixnumClass();
    }

    @Specialization
    protected DynamicObject logicalClassLong(long value) {
        return coreLibrary().getFixnumClass();
    }

    @Specialization
    protected DynamicObject logicalClassDouble(double value) {
        return coreLibrary().getFloatClass();
    }

    /**
     * The logical class is read from the shape's object type, so objects of one shape share it.
     * The shape's valid assumption drops the entry when that shape is invalidated.
     */
    @Specialization(guards = "object.getShape() == cachedShape", assumptions = "cachedShape.getValidAssumption()",
            limit = "getCacheLimit()")
    protected DynamicObject logicalClassCached(DynamicObject object,
                                               @Cached("object.getShape()") Shape cachedShape,
                                               @Cached("getLogicalClass(cachedShape)") DynamicObject logicalClass) {
        return logicalClass;
    }

    @Specialization(guards = "updateShape(object)")
    protected DynamicObject updateShapeAndLogicalClass(DynamicObject object) {
        return executeLogicalClass(object);
    }

    /**
     * Replaces both the cached and the re-executing specializations once the cache limit is
     * passed, reading each object's logical class every call.
     */
    @Specialization(contains = { "logicalClassCached", "updateShapeAndLogicalClass" })
    protected DynamicObject logicalClassUncached(DynamicObject object) {
        return Layouts.BASIC_OBJECT.getLogicalClass(object);
    }

    @TruffleBoundary
    @Fallback
    protected DynamicObject logicalClassFallback(Object value) {
        return coreLibrary().getLogicalClass(value);
    }

    protected static DynamicObject getLogicalClass(Shape shape) {
        return Layouts.BASIC_OBJECT.getLogicalClass(shape.getObjectType());
    }

    protected int getCacheLimit() {
        return CACHE_LIMIT;
    }

}
