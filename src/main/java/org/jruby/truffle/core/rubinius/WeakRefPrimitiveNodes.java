package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.Primitive;
import org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode;
import org.jruby.truffle.language.RubyConstant;
import org.jruby.truffle.language.control.RaiseException;

import java.lang.ref.WeakReference;

/**
 * The primitives of {@code WeakRef}: a WeakRef object holds its object through a Java weak
 * reference, so the garbage collector may free the object while the WeakRef lives on; it then
 * reads nil. Values without an identity of their own (Integers, Floats, true, false) are held
 * for good.
 */
public abstract class WeakRefPrimitiveNodes {

    /** A reference that also holds its value strongly (for values the collector must not clear). */
    private static final class StrongReference extends WeakReference<Object> {

        /**
         * This field is never read. It exists only to keep the value reachable for as long as this
         * reference object lives.
         */
        @SuppressWarnings("unused")
        private final Object value;

        StrongReference(Object value) {
            // The weak referent and the strong field point at the same value, so get() never
            // returns null for this kind.
            super(value);
            this.value = value;
        }

    }

    /**
     * Only DynamicObjects are held weakly. Every other value, such as boxed numbers and booleans,
     * is held strongly, so its WeakRef never reads nil.
     */
    private static WeakReference<Object> reference(Object object) {
        if (object instanceof DynamicObject) {
            return new WeakReference<>(object);
        }
        return new StrongReference(object);
    }

    /** {@code weakref_new(object)}: a new WeakRef to the object. */
    @Primitive(name = "weakref_new", needsSelf = false)
    public abstract static class WeakRefNewPrimitiveNode extends PrimitiveArrayArgumentsNode {

        /**
         * The constant lookup below walks a Java map, so it stays out of compiled code.
         */
        @TruffleBoundary
        @Specialization
        public DynamicObject weakRefNew(Object object) {
            // WeakRef is looked up on Object at each call. It must already be defined as a class.
            final RubyConstant weakRefClass = Layouts.MODULE.getFields(coreLibrary().getObjectClass()).getConstant("WeakRef");
            if (weakRefClass == null || !Layouts.CLASS.isClass(weakRefClass.getValue())) {
                // If WeakRef is missing or is not a class, this raises NameError, as Ruby does for
                // an uninitialized constant.
                throw new RaiseException(coreExceptions().nameErrorUninitializedConstant(coreLibrary().getObjectClass(), "WeakRef", this));
            }
            return Layouts.WEAK_REF.createWeakRef(Layouts.CLASS.getInstanceFactory((DynamicObject) weakRefClass.getValue()), reference(object));
        }

    }

    /** {@code weakref_set_object(weakref, object)}: points the WeakRef at another object; the object. */
    @Primitive(name = "weakref_set_object")
    public abstract static class WeakRefSetObjectPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization
        public Object weakRefSetObject(DynamicObject weakRef, Object object) {
            // The specialization accepts any DynamicObject, so the type is checked here first.
            checkWeakRef(this, weakRef);
            // The old reference is replaced, not reused, so the strength follows the new object's
            // kind.
            Layouts.WEAK_REF.setReference(weakRef, reference(object));
            return object;
        }

    }

    /** {@code weakref_object(weakref)}: its object, or nil once the collector has freed it. */
    @Primitive(name = "weakref_object")
    public abstract static class WeakRefObjectPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization
        public Object weakRefObject(DynamicObject weakRef) {
            checkWeakRef(this, weakRef);
            // get() returns null once the collector has cleared the referent, and that is read as
            // nil.
            final Object object = Layouts.WEAK_REF.getReference(weakRef).get();
            return object == null ? nil() : object;
        }

    }

    /**
     * Raises TypeError for any object whose shape is not a WeakRef type.
     */
    private static void checkWeakRef(org.jruby.truffle.language.RubyNode node, DynamicObject object) {
        if (!(object.getShape().getObjectType() instanceof WeakRefLayoutImpl.WeakRefType)) {
            throw new RaiseException(node.getContext().getCoreExceptions().typeErrorNoImplicitConversion(object, "WeakRef", node));
        }
    }

}
