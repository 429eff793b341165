package org.jruby.truffle.core.klass;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.module.ModuleFields;
import org.jruby.truffle.runtime.core.RubyBasicObjectFactory;

/**
 * Making classes, modules and singleton classes. Every class gets its singleton class (metaclass)
 * when it is made, so that class methods are inherited along the metaclass chain; other objects
 * get theirs on demand.
 */
public abstract class ClassOperations {

    /**
     * A new class under {@code lexicalParent} (null for none) named {@code name} (null for
     * anonymous), with its metaclass. Instances are allocated with the superclass's layout. Does
     * not set a constant.
     */
    @TruffleBoundary
    public static DynamicObject createInitializedRubyClass(RubyContext context, DynamicObject lexicalParent,
                                                           DynamicObject superclass, String name) {
        // Every class made here is an instance of Class.
        final DynamicObject rubyClass = createRubyClass(context, context.getCoreLibrary().getClassClass(),
                lexicalParent, superclass, name, false, null);
        // This comes after the superclass is set, because the metaclass's superclass follows the
        // superclass's metaclass.
        ensureMetaClass(context, rubyClass);
        return rubyClass;
    }

    /** The class without its metaclass (used while booting the core classes). */
    @TruffleBoundary
    public static DynamicObject createRubyClass(RubyContext context, DynamicObject classClass, DynamicObject lexicalParent,
                                                DynamicObject superclass, String name, boolean isSingleton, DynamicObject attached) {
        final ModuleFields fields = new ModuleFields(context, lexicalParent, name);
        final DynamicObject rubyClass = Layouts.CLASS.createClass(Layouts.CLASS.getInstanceFactory(classClass), fields,
                isSingleton, attached, null);
        fields.setRubyModuleObject(rubyClass);
        if (superclass != null) {
            fields.setSuperClass(superclass);
            // Only ordinary classes allocate instances with the superclass's layout. A singleton
            // class keeps the factory that comes from classClass.
            if (!isSingleton) {
                final DynamicObjectFactory superFactory = Layouts.CLASS.getInstanceFactory(superclass);
                if (superFactory != null) {
                    setInstanceFactory(rubyClass, superFactory);
                }
            }
        }
        return rubyClass;
    }

    /** Makes instances of {@code rubyClass} with the layout of {@code baseFactory}. */
    public static void setInstanceFactory(DynamicObject rubyClass, DynamicObjectFactory baseFactory) {
        // New instances start with rubyClass as both logical class and metaclass. A per-object
        // singleton class replaces the metaclass later.
        DynamicObjectFactory factory = Layouts.BASIC_OBJECT.setLogicalClass(baseFactory, rubyClass);
        factory = Layouts.BASIC_OBJECT.setMetaClass(factory, rubyClass);
        Layouts.CLASS.setInstanceFactoryUnsafe(rubyClass, RubyBasicObjectFactory.like(baseFactory, factory));
    }

    /** Gives a class its metaclass, whose superclass is the superclass's metaclass (or Class). */
    @TruffleBoundary
    public static DynamicObject ensureMetaClass(RubyContext context, DynamicObject rubyClass) {
        final DynamicObject current = Layouts.BASIC_OBJECT.getMetaClass(rubyClass);
        // Only a singleton attached to this very class counts as its metaclass. Until then the
        // metaclass may be Class or one that is shared. A second call returns the same metaclass.
        if (Layouts.CLASS.getIsSingleton(current) && Layouts.CLASS.getAttached(current) == rubyClass) {
            return current;
        }
        final DynamicObject superclass = Layouts.MODULE.getFields(rubyClass).getSuperClass();
        final DynamicObject classClass = context.getCoreLibrary().getClassClass();
        final DynamicObject metaSuperclass;
        // The metaclass of a singleton class has Class as its superclass and does not follow the
        // chain.
        if (Layouts.CLASS.getIsSingleton(rubyClass)) {
            metaSuperclass = classClass;
        } else {
            // This recurses up the chain first. For B < A, B's metaclass has A's metaclass as
            // superclass, so B inherits A's class methods. A class with no superclass gets Class.
            metaSuperclass = superclass == null ? classClass : ensureMetaClass(context, superclass);
        }
        final DynamicObject metaClass = createRubyClass(context, classClass, null, metaSuperclass, null, true, rubyClass);
        Layouts.BASIC_OBJECT.setMetaClass(rubyClass, metaClass);
        return metaClass;
    }

    @TruffleBoundary
    public static DynamicObject createModule(RubyContext context, DynamicObject lexicalParent, String name) {
        final ModuleFields fields = new ModuleFields(context, lexicalParent, name);
        final DynamicObject module = Layouts.MODULE.createModule(
                Layouts.CLASS.getInstanceFactory(context.getCoreLibrary().getModuleClass()), fields);
        fields.setRubyModuleObject(module);
        return module;
    }

    /**
     * The singleton class of an object that is not a class (classes have theirs already),
     * made on first use, with the object's class as its superclass.
     */
    @TruffleBoundary
    public static DynamicObject getSingletonClassForInstance(RubyContext context, DynamicObject object) {
        if (Layouts.CLASS.isClass(object)) {
            return ensureMetaClass(context, object);
        }
        final DynamicObject metaClass = Layouts.BASIC_OBJECT.getMetaClass(object);
        // The object already has its own singleton class.
        if (Layouts.CLASS.getIsSingleton(metaClass) && Layouts.CLASS.getAttached(metaClass) == object) {
            return metaClass;
        }
        // The new singleton's superclass is the logical class, not the current metaclass.
        final DynamicObject logicalClass = Layouts.BASIC_OBJECT.getLogicalClass(object);
        final DynamicObject singletonClass = createRubyClass(context, context.getCoreLibrary().getClassClass(), null,
                logicalClass, null, true, object);
        Layouts.BASIC_OBJECT.setMetaClass(object, singletonClass);
        return singletonClass;
    }

}
