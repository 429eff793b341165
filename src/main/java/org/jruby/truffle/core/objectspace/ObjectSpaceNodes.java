/*
 * Each ObjectSpace method is a node class. _id2ref decodes an id by kind: fixed constants for nil,
 * true and false; arithmetic for small fixnum ids; a scan of every object for object ids; and
 * Bignum-typed ids for large fixnums and floats. _id2ref and each_object walk the objects returned
 * by ObjectGraph.stopAndGetAllObjects. The finalizer methods delegate to the context's
 * FinalizerManager.
 */
package org.jruby.truffle.core.objectspace;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.ImportStatic;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.core.proc.ProcOperations;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.objects.ObjectIDOperations;
import org.jruby.truffle.language.objects.ReadObjectFieldNode;
import org.jruby.truffle.language.objects.ReadObjectFieldNodeGen;

import java.math.BigInteger;

/**
 * {@code ObjectSpace}: the objects the program can still reach ({@code each_object}), an object
 * by its id ({@code _id2ref}), and finalizers.
 */
@CoreClass("ObjectSpace")
public abstract class ObjectSpaceNodes {

    /** {@code ObjectSpace._id2ref(id)}: the object of that id; RangeError if no object has it. */
    @CoreMethod(names = "_id2ref", isModuleFunction = true, needsSelf = false, required = 1)
    @ImportStatic(ObjectIDOperations.class)
    public abstract static class ID2RefNode extends CoreMethodArrayArgumentsNode {

        /**
         * The constants NIL, TRUE and FALSE come from ObjectIDOperations through ImportStatic.
         */
        @Specialization(guards = "id == NIL")
        public DynamicObject id2RefNil(long id) {
            return nil();
        }

        @Specialization(guards = "id == TRUE")
        public boolean id2RefTrue(long id) {
            return true;
        }

        @Specialization(guards = "id == FALSE")
        public boolean id2RefFalse(long id) {
            return false;
        }

        @Specialization(guards = "isSmallFixnumID(id)")
        public long id2RefSmallInt(long id) {
            return ObjectIDOperations.toFixnum(id);
        }

        @TruffleBoundary
        @Specialization(guards = "isBasicObjectID(id)")
        public DynamicObject id2Ref(long id,
                                    @Cached("createReadObjectIDNode()") ReadObjectFieldNode readObjectIdNode) {
            // A linear scan over every object, comparing each one's stored id.
            for (DynamicObject object : ObjectGraph.stopAndGetAllObjects(getContext())) {
                // Objects that have no id field read as the default 0L, so they never match.
                final Object objectId = readObjectIdNode.execute(object);
                // The field value is an Object, so only a Long holding the same number counts as a
                // match.
                if (objectId instanceof Long && (long) objectId == id) {
                    return object;
                }
            }
            // For example, id 8 gives the message "0x0000000000000008 is not id value".
            throw new RaiseException(coreExceptions().rangeError(
                    String.format("0x%016x is not id value", id), this));
        }

        @TruffleBoundary
        @Specialization(guards = { "isRubyBignum(id)", "isLargeFixnumID(id)" })
        public Object id2RefLargeFixnum(DynamicObject id) {
            return ObjectIDOperations.toFixnum(Layouts.BIGNUM.getValue(id));
        }

        @TruffleBoundary
        @Specialization(guards = { "isRubyBignum(id)", "isFloatID(id)" })
        public double id2RefFloat(DynamicObject id) {
            return ObjectIDOperations.toDouble(Layouts.BIGNUM.getValue(id));
        }

        protected ReadObjectFieldNode createReadObjectIDNode() {
            // Reads the object id field and yields 0L where it is absent.
            return ReadObjectFieldNodeGen.create(Layouts.OBJECT_ID_IDENTIFIER, 0L);
        }

        @TruffleBoundary
        protected boolean isLargeFixnumID(DynamicObject id) {
            return ObjectIDOperations.isLargeFixnumID(Layouts.BIGNUM.getValue(id));
        }

        @TruffleBoundary
        protected boolean isFloatID(DynamicObject id) {
            final BigInteger value = Layouts.BIGNUM.getValue(id);
            return ObjectIDOperations.isFloatID(value);
        }

    }

    /**
     * {@code ObjectSpace.each_object(module = nil) { |object| ... }}: yields each object the
     * program can reach (of the module, if given), singleton classes left out; the number yielded.
     */
    @CoreMethod(names = "each_object", isModuleFunction = true, needsSelf = false, optional = 1, needsBlock = true)
    public abstract static class EachObjectNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public int eachObject(VirtualFrame frame, NotProvided ofClass, DynamicObject block) {
            // A null module means no class filter.
            return each(block, null);
        }

        @Specialization(guards = "isRubyModule(ofClass)")
        public int eachObject(VirtualFrame frame, DynamicObject ofClass, DynamicObject block) {
            return each(block, ofClass);
        }

        @TruffleBoundary
        private int each(DynamicObject block, DynamicObject ofClass) {
            int count = 0;
            for (DynamicObject object : ObjectGraph.stopAndGetAllObjects(getContext())) {
                // The match is on the metaclass, so instances of subclasses and of classes that
                // include the module are also yielded.
                if (ObjectGraph.isVisible(object) && (ofClass == null
                        || ModuleOperations.assignableTo(coreLibrary().getMetaClass(object), ofClass))) {
                    // Calls the block as a root call rather than from this frame; count includes
                    // only the objects yielded.
                    ProcOperations.rootCall(block, object);
                    count++;
                }
            }
            return count;
        }

    }

    /**
     * {@code ObjectSpace.define_finalizer(object, finalizer)}: the finalizer (anything that
     * responds to call) is called with the object's id after the object is freed, or when the
     * program ends; [0, finalizer]. ArgumentError if the finalizer is not callable.
     */
    @CoreMethod(names = "define_finalizer", isModuleFunction = true, needsSelf = false, required = 2)
    public abstract static class DefineFinalizerNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject defineFinalizer(VirtualFrame frame, DynamicObject object, Object finalizer,
                                             @Cached("create()") BranchProfile errorProfile) {
            // The second argument, true, to respond_to? makes private call methods count too.
            if (!respondsToCall(finalizer)) {
                errorProfile.enter();
                // For example, an Integer finalizer gives "wrong type argument Integer (should be
                // callable)"; the name comes from the logical class, so a singleton class is not
                // shown.
                throw new RaiseException(coreExceptions().argumentError(
                        "wrong type argument " + className(finalizer) + " (should be callable)", this));
            }
            // addFinalizer appends, so each define for the same object adds one more finalizer,
            // and all of them run.
            FinalizerManager.get(getContext()).addFinalizer(object, finalizer);
            return createArray(new Object[]{ 0, finalizer });
        }

        @TruffleBoundary
        private boolean respondsToCall(Object finalizer) {
            return coreLibrary().isTruthy(getContext().send(finalizer, "respond_to?", null, getSymbol("call"), true));
        }

        @TruffleBoundary
        private String className(Object value) {
            return Layouts.MODULE.getFields(coreLibrary().getLogicalClass(value)).getName();
        }

    }

    /** {@code ObjectSpace.undefine_finalizer(object)}: removes the object's finalizers; the object. */
    @CoreMethod(names = "undefine_finalizer", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class UndefineFinalizerNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public Object undefineFinalizer(Object object) {
            // Finalizers are registered only for DynamicObject values, so other values have
            // nothing to remove and are returned unchanged.
            if (object instanceof DynamicObject) {
                FinalizerManager.get(getContext()).removeFinalizers((DynamicObject) object);
            }
            return object;
        }

    }

}
