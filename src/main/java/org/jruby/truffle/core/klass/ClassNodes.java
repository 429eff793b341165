/*
 * Makes classes and their instances. For new, allocate and initialize are dispatched on the
 * receiver; the result of allocate is the instance, and whatever initialize returns is ignored. A
 * class made by allocate has no superclass until the private initialize sets one. That call sets
 * up the instance layout and metaclass, runs the inherited hook, and then yields the body with the
 * class as self. Once a superclass is set it cannot change, which lets the superclass method cache
 * its answer per class.
 */
package org.jruby.truffle.core.klass;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.profiles.BranchProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.core.module.ModuleFields;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.Visibility;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;
import org.jruby.truffle.language.methods.DeclarationContext;
import org.jruby.truffle.language.yield.YieldNode;

/**
 * The methods of Class: making instances ({@code new}), making classes ({@code Class.allocate},
 * {@code initialize(superclass) { body }}), {@code inherited} and {@code superclass}.
 */
@CoreClass("Class")
public abstract class ClassNodes {

    /** {@code klass.new(*args, &block)}: allocates an instance and calls its private {@code initialize}. */
    @CoreMethod(names = "new", needsBlock = true, rest = true)
    public abstract static class NewNode extends CoreMethodArrayArgumentsNode {

        /**
         * Both calls go through dynamic dispatch, so a Ruby redefinition of allocate or initialize
         * on the class or its ancestors is used.
         */
        @Child private CallDispatchHeadNode allocateNode = CallDispatchHeadNode.createMethodCallOnSelf();
        @Child private CallDispatchHeadNode initializeNode = CallDispatchHeadNode.createMethodCallOnSelf();

        /**
         * With no block, NotProvided is turned into null, so doNewInstance deals with only one
         * block form.
         */
        @Specialization
        public Object newInstance(VirtualFrame frame, DynamicObject rubyClass, Object[] args, NotProvided block) {
            return doNewInstance(frame, rubyClass, args, null);
        }

        @Specialization
        public Object newInstance(VirtualFrame frame, DynamicObject rubyClass, Object[] args, DynamicObject block) {
            return doNewInstance(frame, rubyClass, args, block);
        }

        private Object doNewInstance(VirtualFrame frame, DynamicObject rubyClass, Object[] args, DynamicObject block) {
            // The object allocate returns, not rubyClass, receives initialize with the block and
            // arguments.
            final Object instance = allocateNode.call(frame, rubyClass, "allocate", null);
            initializeNode.dispatch(frame, instance, "initialize", block, args);
            return instance;
        }

    }

    /** {@code Class.new(superclass = Object) { body }}: gives the allocated class its superclass and runs the body in it. */
    @CoreMethod(names = "initialize", optional = 1, needsBlock = true, visibility = Visibility.PRIVATE)
    public abstract static class InitializeNode extends CoreMethodArrayArgumentsNode {

        @Child private CallDispatchHeadNode inheritedNode = CallDispatchHeadNode.createMethodCallOnSelf();
        @Child private YieldNode yieldNode = new YieldNode(DeclarationContext.MODULE);


        /**
         * The four specializations cover superclass given or not and block given or not. A missing
         * superclass defaults to Object, and a given superclass must pass the isRubyClass guard.
         */
        @Specialization
        public DynamicObject initialize(VirtualFrame frame, DynamicObject rubyClass, NotProvided superclass, NotProvided block) {
            return initializeClass(frame, rubyClass, coreLibrary().getObjectClass(), null);
        }

        @Specialization(guards = "isRubyClass(superclass)")
        public DynamicObject initialize(VirtualFrame frame, DynamicObject rubyClass, DynamicObject superclass, NotProvided block) {
            return initializeClass(frame, rubyClass, superclass, null);
        }

        @Specialization
        public DynamicObject initialize(VirtualFrame frame, DynamicObject rubyClass, NotProvided superclass, DynamicObject block) {
            return initializeClass(frame, rubyClass, coreLibrary().getObjectClass(), block);
        }

        @Specialization(guards = "isRubyClass(superclass)")
        public DynamicObject initialize(VirtualFrame frame, DynamicObject rubyClass, DynamicObject superclass, DynamicObject block) {
            return initializeClass(frame, rubyClass, superclass, block);
        }

        /**
         * The superclass is set before inherited runs, so the hook already sees a working
         * subclass. The body runs last, so any methods it defines do not yet exist when inherited
         * is called.
         */
        private DynamicObject initializeClass(VirtualFrame frame, DynamicObject rubyClass, DynamicObject superclass, DynamicObject block) {
            setSuperclass(rubyClass, superclass);
            inheritedNode.call(frame, superclass, "inherited", null, rubyClass);
            if (block != null) {
                // The block is yielded with the new class as self, using the MODULE declaration
                // context set up for this node.
                yieldNode.dispatchWithModifiedSelf(frame, block, rubyClass, rubyClass);
            }
            return rubyClass;
        }

        @TruffleBoundary
        private void setSuperclass(DynamicObject rubyClass, DynamicObject superclass) {
            // BasicObject has no superclass yet is initialized, so it is checked by identity. For
            // example, calling initialize again on a class made by Class.new(String) finds String
            // already set and raises TypeError.
            if (Layouts.MODULE.getFields(rubyClass).getSuperClass() != null
                    || rubyClass == coreLibrary().getBasicObjectClass()) {
                throw new RaiseException(coreExceptions().typeError("already initialized class", this));
            }
            if (Layouts.CLASS.getIsSingleton(superclass)) {
                throw new RaiseException(coreExceptions().typeError("can't make subclass of singleton class", this));
            }
            if (superclass == coreLibrary().getClassClass()) {
                throw new RaiseException(coreExceptions().typeError("can't make subclass of Class", this));
            }
            // The order matters: ensureMetaClass reads the superclass just set here, so the
            // metaclass's superclass becomes the superclass's metaclass rather than Class.
            Layouts.MODULE.getFields(rubyClass).setSuperClass(superclass);
            final DynamicObjectFactory superFactory = Layouts.CLASS.getInstanceFactory(superclass);
            // When the superclass has no instance factory, the class keeps the factory it got at
            // allocation.
            if (superFactory != null) {
                ClassOperations.setInstanceFactory(rubyClass, superFactory);
            }
            ClassOperations.ensureMetaClass(getContext(), rubyClass);
        }

    }

    /** The hook called on a class when a subclass of it is made; does nothing unless redefined. */
    @CoreMethod(names = "inherited", needsSelf = false, required = 1, visibility = Visibility.PRIVATE)
    public abstract static class InheritedNode extends CoreMethodArrayArgumentsNode {

        /**
         * Because needsSelf is false, only the subclass is passed in.
         */
        @Specialization
        public Object inherited(Object subclass) {
            return nil();
        }

    }

    /**
     * Class#superclass gives a cached answer per receiver class, up to getCacheLimit classes, and
     * then falls back to a lookup on every call.
     */
    @CoreMethod(names = "superclass")
    public abstract static class SuperClassNode extends CoreMethodArrayArgumentsNode {

        /**
         * A null result (an uninitialized class) is never cached, because initialize may still set
         * its superclass. Once set, a superclass cannot change, so a cached value stays correct.
         */
        @Specialization(guards = { "rubyClass == cachedRubyClass", "cachedSuperclass != null" }, limit = "getCacheLimit()")
        public Object getSuperClass(DynamicObject rubyClass,
                                    @Cached("rubyClass") DynamicObject cachedRubyClass,
                                    @Cached("fastLookUp(cachedRubyClass)") DynamicObject cachedSuperclass) {
            return cachedSuperclass;
        }

        /**
         * contains means that once this specialization is used, the cached ones are dropped from
         * the node, for example when a ninth distinct receiver class arrives.
         */
        @Specialization(contains = "getSuperClass")
        public DynamicObject getSuperClassUncached(DynamicObject rubyClass, @Cached("create()") BranchProfile errorProfile) {
            final DynamicObject superclass = fastLookUp(rubyClass);
            // Only a class that allocate made and initialize has not yet run on reaches this
            // error; BasicObject gives nil instead.
            if (superclass == null) {
                errorProfile.enter();
                throw new RaiseException(coreExceptions().typeError("uninitialized class", this));
            }
            return superclass;
        }

        /** The superclass, nil for BasicObject, null for a class not yet initialized. */
        @TruffleBoundary
        protected DynamicObject fastLookUp(DynamicObject rubyClass) {
            final DynamicObject superclass = Layouts.MODULE.getFields(rubyClass).getSuperClass();
            if (superclass == null) {
                return rubyClass == coreLibrary().getBasicObjectClass() ? nil() : null;
            }
            return superclass;
        }

        protected int getCacheLimit() {
            return 8;
        }

    }

    /** {@code Class.allocate}: a class not yet initialized (no superclass). */
    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateConstructorNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject allocate(DynamicObject classClass) {
            return allocateClass(classClass);
        }

        @TruffleBoundary
        private DynamicObject allocateClass(DynamicObject classClass) {
            // The fields have no lexical parent and no name, so the class is anonymous. They are
            // linked back to the class object after it is created.
            final ModuleFields fields = new ModuleFields(getContext(), null, null);
            // The class is not a singleton and is made with the instance factory of the receiver.
            // With no superclass set, superclass raises TypeError until initialize runs.
            final DynamicObject rubyClass = Layouts.CLASS.createClass(Layouts.CLASS.getInstanceFactory(classClass), fields, false, null, null);
            fields.setRubyModuleObject(rubyClass);
            return rubyClass;
        }

    }

}
