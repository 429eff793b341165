/*
 * Picks the singleton class by the value's kind. Booleans and nil map to fixed core classes,
 * numeric and symbol values throw, and other objects go to ClassOperations, which makes the
 * singleton class if needed. Classes are cached by shape, but only once their singleton class
 * exists, and the class is read straight from the metaclass. Other objects are cached by identity.
 * Each cached case holds up to CACHE_LIMIT entries and gives way to its uncached case when no
 * entry fits.
 */
package org.jruby.truffle.language.objects;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.Shape;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.klass.ClassOperations;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;

/**
 * The singleton class of a value ({@code class << value}, {@code def value.m}), made on first use.
 * true, false and nil answer TrueClass, FalseClass and NilClass; numbers and symbols raise
 * TypeError. Create with {@code SingletonClassNodeGen.create(valueNode)} or a null child and call
 * {@link #executeSingletonClass}.
 */
@NodeChild(value = "value", type = RubyNode.class)
public abstract class SingletonClassNode extends RubyNode {

    protected static final int CACHE_LIMIT = 8;

    public abstract DynamicObject executeSingletonClass(Object value);

    @Specialization(guards = "value")
    protected DynamicObject singletonClassTrue(boolean value) {
        return coreLibrary().getTrueClass();
    }

    @Specialization(guards = "!value")
    protected DynamicObject singletonClassFalse(boolean value) {
        return coreLibrary().getFalseClass();
    }

    @Specialization(guards = "isNil(value)")
    protected DynamicObject singletonClassNil(DynamicObject value) {
        return coreLibrary().getNilClass();
    }

    /**
     * int, long, double, Bignum and Symbol values all end in noSingletonClass, which throws, so
     * these specializations never return.
     */
    @Specialization
    protected DynamicObject singletonClass(int value) {
        return noSingletonClass();
    }

    @Specialization
    protected DynamicObject singletonClass(long value) {
        return noSingletonClass();
    }

    @Specialization
    protected DynamicObject singletonClass(double value) {
        return noSingletonClass();
    }

    @Specialization(guards = "isRubyBignum(value)")
    protected DynamicObject singletonClassBignum(DynamicObject value) {
        return noSingletonClass();
    }

    @Specialization(guards = "isRubySymbol(value)")
    protected DynamicObject singletonClassSymbol(DynamicObject value) {
        return noSingletonClass();
    }

    /**
     * An entry is built only if the class already has its singleton class; for a class without one
     * the guard fails and the call goes to the uncached case, which creates it.
     */
    @Specialization(guards = { "isRubyClass(rubyClass)", "rubyClass.getShape() == cachedShape", "cachedSingletonClass != null" },
            limit = "getCacheLimit()")
    protected DynamicObject singletonClassClassCached(DynamicObject rubyClass,
                                                     @Cached("rubyClass.getShape()") Shape cachedShape,
                                                     @Cached("getSingletonClassOrNull(rubyClass)") DynamicObject cachedSingletonClass) {
        return cachedSingletonClass;
    }

    @Specialization(guards = "isRubyClass(rubyClass)", contains = "singletonClassClassCached")
    protected DynamicObject singletonClassClassUncached(DynamicObject rubyClass) {
        return getSingletonClassForInstance(rubyClass);
    }

    /**
     * Keyed by object identity, so each cached object costs an entry, and a ninth distinct object
     * moves the node to the uncached case.
     */
    @Specialization(guards = { "object == cachedObject", "!isNil(object)", "!isRubyBignum(object)", "!isRubySymbol(object)",
            "!isRubyClass(object)" }, limit = "getCacheLimit()")
    protected DynamicObject singletonClassInstanceCached(DynamicObject object,
                                                        @Cached("object") DynamicObject cachedObject,
                                                        @Cached("getSingletonClassForInstance(object)") DynamicObject cachedSingletonClass) {
        return cachedSingletonClass;
    }

    @Specialization(guards = { "!isNil(object)", "!isRubyBignum(object)", "!isRubySymbol(object)", "!isRubyClass(object)" },
            contains = "singletonClassInstanceCached")
    protected DynamicObject singletonClassInstanceUncached(DynamicObject object) {
        return getSingletonClassForInstance(object);
    }

    /**
     * Declared to return a class so that specializations can return its call, but it always throws
     * TypeError.
     */
    private DynamicObject noSingletonClass() {
        throw new RaiseException(coreExceptions().typeErrorCantDefineSingleton(this));
    }

    /**
     * The singleton class of a class if it is made already (a class's metaclass is its singleton
     * class once it is attached to it), else null.
     */
    protected DynamicObject getSingletonClassOrNull(DynamicObject rubyClass) {
        final DynamicObject metaClass = Layouts.BASIC_OBJECT.getMetaClass(rubyClass);
        // Both tests are needed: the metaclass must be a singleton and must be attached to this
        // very class; a singleton metaclass attached to some other object yields null.
        if (Layouts.CLASS.getIsSingleton(metaClass) && Layouts.CLASS.getAttached(metaClass) == rubyClass) {
            return metaClass;
        }
        return null;
    }

    @TruffleBoundary
    protected DynamicObject getSingletonClassForInstance(DynamicObject object) {
        // Runs outside compiled code (TruffleBoundary) and also serves as the initializer of the
        // instance cache entries.
        return ClassOperations.getSingletonClassForInstance(getContext(), object);
    }

    protected int getCacheLimit() {
        return CACHE_LIMIT;
    }

}
