/*
 * Lays out Ruby Symbol objects as Truffle dynamic objects that carry four hidden fields: a String,
 * a Rope, an int hash code and a SymbolEquality wrapper. createSymbolShape builds a factory whose
 * shape lists these fields in a fixed order. createSymbol fills them through that factory. The
 * getters read the fields back after asserting, through the shape's object type, that the object
 * is a symbol.
 */
package org.jruby.truffle.core.symbol;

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
import org.jruby.truffle.core.rope.Rope;

/**
 * The layout for an instance of the class {@code Symbol}.
 */
@GeneratedBy(SymbolLayout.class)
public class SymbolLayoutImpl extends BasicObjectLayoutImpl implements SymbolLayout {

    /**
     * Tags a shape as belonging to a symbol. isSymbol recognises symbols only by this object type
     * or a subclass of it, so every symbol shape must be built with it.
     */
    public static class SymbolType extends BasicObjectLayoutImpl.BasicObjectType {
        public SymbolType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }
        
        /**
         * Returns a new type instead of changing this one, so shapes that already hold this type
         * keep their classes.
         */
        @Override
        public SymbolType setLogicalClass(DynamicObject logicalClass) {
            return new SymbolType(logicalClass, metaClass);
        }
        
        @Override
        public SymbolType setMetaClass(DynamicObject metaClass) {
            return new SymbolType(logicalClass, metaClass);
        }
    }

    /**
     * The instance of this class.
     */
    public static final SymbolLayout INSTANCE = new SymbolLayoutImpl();

    protected SymbolLayoutImpl() {
    }

    /**
     * One allocator serves all four locations below, so each call to locationForType gets its own
     * slot within symbol shapes.
     */
    protected static final Shape.Allocator SYMBOL_ALLOCATOR = LAYOUT.createAllocator();

    /**
     * Hidden keys keep these fields apart from ordinary named properties. NonNull and Final
     * declare that each location never holds null and is not rewritten after the object is
     * created.
     */
    protected static final HiddenKey STRING_IDENTIFIER = new HiddenKey("string");
    protected static final Property STRING_PROPERTY = Property.create(STRING_IDENTIFIER, SYMBOL_ALLOCATOR.locationForType(String.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);

    protected static final HiddenKey ROPE_IDENTIFIER = new HiddenKey("rope");
    protected static final Property ROPE_PROPERTY = Property.create(ROPE_IDENTIFIER, SYMBOL_ALLOCATOR.locationForType(Rope.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);

    protected static final HiddenKey HASH_CODE_IDENTIFIER = new HiddenKey("hashCode");
    /**
     * The hash code sits in a primitive int location, which is why createSymbol has no null
     * assertion for it.
     */
    protected static final Property HASH_CODE_PROPERTY = Property.create(HASH_CODE_IDENTIFIER, SYMBOL_ALLOCATOR.locationForType(int.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);

    protected static final HiddenKey EQUALITY_WRAPPER_IDENTIFIER = new HiddenKey("equalityWrapper");
    protected static final Property EQUALITY_WRAPPER_PROPERTY = Property.create(EQUALITY_WRAPPER_IDENTIFIER, SYMBOL_ALLOCATOR.locationForType(SymbolEquality.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final)), 0);

    @Override
    public DynamicObjectFactory createSymbolShape(DynamicObject logicalClass,
            DynamicObject metaClass) {
        // Property order matters here. createSymbol passes its values to newInstance positionally
        // as string, rope, hashCode, equalityWrapper. Reordering these calls without reordering
        // that argument list would store each value in the wrong slot.
        return LAYOUT.createShape(new SymbolType(logicalClass, metaClass))
                .addProperty(STRING_PROPERTY)
                .addProperty(ROPE_PROPERTY)
                .addProperty(HASH_CODE_PROPERTY)
                .addProperty(EQUALITY_WRAPPER_PROPERTY)
                .createFactory();
    }

    @Override
    public DynamicObject createSymbol(DynamicObjectFactory factory, String string, Rope rope,
            int hashCode, SymbolEquality equalityWrapper) {
        assert factory != null;
        // Asserts that the factory is a constant under partial evaluation, so its shape and
        // locations can fold to constants in compiled code.
        CompilerAsserts.partialEvaluationConstant(factory);
        // These assertions catch a factory built for another type or one missing a field. Like the
        // null checks below, they run only when Java assertions are enabled.
        assert createsSymbol(factory);
        assert factory.getShape().hasProperty(STRING_IDENTIFIER);
        assert factory.getShape().hasProperty(ROPE_IDENTIFIER);
        assert factory.getShape().hasProperty(HASH_CODE_IDENTIFIER);
        assert factory.getShape().hasProperty(EQUALITY_WRAPPER_IDENTIFIER);
        assert string != null;
        assert rope != null;
        assert equalityWrapper != null;
        return factory.newInstance(string, rope, hashCode, equalityWrapper);
    }

    @Override
    public boolean isSymbol(Object object) {
        // Anything that is not a DynamicObject, including null, is not a symbol. For example, a
        // plain java.lang.String returns false.
        return object instanceof DynamicObject && isSymbol((DynamicObject) object);
    }

    @Override
    public boolean isSymbol(DynamicObject object) {
        return isSymbol(object.getShape().getObjectType());
    }

    private static boolean isSymbol(ObjectType objectType) {
        return objectType instanceof SymbolType;
    }

    private static boolean createsSymbol(DynamicObjectFactory factory) {
        return isSymbol(factory.getShape().getObjectType());
    }

    @Override
    public String getString(DynamicObject object) {
        assert isSymbol(object);
        assert object.getShape().hasProperty(STRING_IDENTIFIER);
        // The result of the symbol test is passed as the condition argument of get, stating that
        // the shape check has held. The cast matches the String-typed location.
        return (String) STRING_PROPERTY.get(object, isSymbol(object));
    }

    @Override
    public Rope getRope(DynamicObject object) {
        assert isSymbol(object);
        assert object.getShape().hasProperty(ROPE_IDENTIFIER);
        return (Rope) ROPE_PROPERTY.get(object, isSymbol(object));
    }

    @Override
    public int getHashCode(DynamicObject object) {
        assert isSymbol(object);
        assert object.getShape().hasProperty(HASH_CODE_IDENTIFIER);
        // get returns the int boxed, and the cast unboxes it back to a primitive.
        return (int) HASH_CODE_PROPERTY.get(object, isSymbol(object));
    }

    @Override
    public SymbolEquality getEqualityWrapper(DynamicObject object) {
        assert isSymbol(object);
        assert object.getShape().hasProperty(EQUALITY_WRAPPER_IDENTIFIER);
        // The cast matches the location created for SymbolEquality, which was marked NonNull, so a
        // symbol built through createSymbol never yields null here.
        return (SymbolEquality) EQUALITY_WRAPPER_PROPERTY.get(object, isSymbol(object));
    }

}
