/*
 * Implements the layout for Ruby procs: a shape tagged with ProcType carries nine hidden slots
 * holding the proc's type, its SharedMethodInfo, two call targets, a declaration frame, an
 * InternalMethod, self, a block and a FrameOnStackMarker. createProcShape fixes the slot order,
 * createProc fills every slot once in that order, and the getters read them back with a cast to
 * each slot's declared type. Every slot is final, so there are no setters and a proc's contents
 * are set only at creation. Type tests on an Object, a DynamicObject or an ObjectType all narrow
 * down to checking for ProcType.
 */
package org.jruby.truffle.runtime.layouts;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.frame.MaterializedFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.HiddenKey;
import com.oracle.truffle.api.object.Location;
import com.oracle.truffle.api.object.LocationModifier;
import com.oracle.truffle.api.object.ObjectType;
import com.oracle.truffle.api.object.Property;
import com.oracle.truffle.api.object.Shape;

import java.util.EnumSet;

import org.jruby.truffle.core.basicobject.BasicObjectLayoutImpl;
import org.jruby.truffle.core.proc.ProcNodes;
import org.jruby.truffle.language.control.FrameOnStackMarker;
import org.jruby.truffle.language.methods.InternalMethod;
import org.jruby.truffle.language.methods.SharedMethodInfo;

public class ProcLayoutImpl extends BasicObjectLayoutImpl implements ProcLayout {

    public static final ProcLayout INSTANCE = new ProcLayoutImpl();

    protected ProcLayoutImpl() {
    }

    @Override
    public DynamicObjectFactory createProcShape(DynamicObject logicalClass,
                                                    DynamicObject metaClass) {
        // The argument list of the newInstance call in createProc follows exactly this order;
        // adding or moving a property means changing that call and its parameters to match.
        return LAYOUT.createShape(new ProcType(logicalClass, metaClass))
                .addProperty(TYPE_PROPERTY)
                .addProperty(SHARED_METHOD_INFO_PROPERTY)
                .addProperty(CALL_TARGET_FOR_TYPE_PROPERTY)
                .addProperty(CALL_TARGET_FOR_LAMBDAS_PROPERTY)
                .addProperty(DECLARATION_FRAME_PROPERTY)
                .addProperty(METHOD_PROPERTY)
                .addProperty(SELF_PROPERTY)
                .addProperty(BLOCK_PROPERTY)
                .addProperty(FRAME_ON_STACK_MARKER_PROPERTY)
                .createFactory();
    }

    @Override
    public DynamicObject createProc(DynamicObjectFactory factory, ProcNodes.Type type, SharedMethodInfo sharedMethodInfo, CallTarget callTargetForType, CallTarget callTargetForLambdas, MaterializedFrame declarationFrame, InternalMethod method, Object self, DynamicObject block, FrameOnStackMarker frameOnStackMarker) {
        assert factory != null;
        CompilerAsserts.partialEvaluationConstant(factory);
        // Confirms the factory came from createProcShape rather than another layout, because all
        // nine values are placed by position.
        assert createsProc(factory);
        assert factory.getShape().hasProperty(TYPE_IDENTIFIER);
        assert factory.getShape().hasProperty(SHARED_METHOD_INFO_IDENTIFIER);
        assert factory.getShape().hasProperty(CALL_TARGET_FOR_TYPE_IDENTIFIER);
        assert factory.getShape().hasProperty(CALL_TARGET_FOR_LAMBDAS_IDENTIFIER);
        assert factory.getShape().hasProperty(DECLARATION_FRAME_IDENTIFIER);
        assert factory.getShape().hasProperty(METHOD_IDENTIFIER);
        assert factory.getShape().hasProperty(SELF_IDENTIFIER);
        assert factory.getShape().hasProperty(BLOCK_IDENTIFIER);
        assert factory.getShape().hasProperty(FRAME_ON_STACK_MARKER_IDENTIFIER);
        // Only these five arguments must be non-null, matching the NonNull locations;
        // declarationFrame, method, block and frameOnStackMarker may be null because their
        // locations are only Final.
        assert type != null;
        assert sharedMethodInfo != null;
        assert callTargetForType != null;
        assert callTargetForLambdas != null;
        assert self != null;
        return factory.newInstance(type, sharedMethodInfo, callTargetForType, callTargetForLambdas, declarationFrame, method, self, block, frameOnStackMarker);
    }

    @Override
    public boolean isProc(Object object) {
        // The overloads narrow step by step: an arbitrary value must first be a DynamicObject,
        // then its shape's object type must be a ProcType.
        return object instanceof DynamicObject && isProc((DynamicObject) object);
    }

    @Override
    public boolean isProc(DynamicObject object) {
        return isProc(object.getShape().getObjectType());
    }

    @Override
    public boolean isProc(ObjectType objectType) {
        // Declared on the interface, letting callers that hold only an ObjectType, such as one
        // taken from a shape, make the test without an object.
        return objectType instanceof ProcType;
    }

    private boolean createsProc(DynamicObjectFactory factory) {
        return isProc(factory.getShape().getObjectType());
    }

    @Override
    public ProcNodes.Type getType(DynamicObject object) {
        assert isProc(object);
        assert object.getShape().hasProperty(TYPE_IDENTIFIER);
        // The cast relies on the location having been allocated for ProcNodes.Type; as every slot
        // is final, the value read is the one given to createProc.
        return (ProcNodes.Type) TYPE_PROPERTY.get(object, true);
    }

    @Override
    public SharedMethodInfo getSharedMethodInfo(DynamicObject object) {
        assert isProc(object);
        assert object.getShape().hasProperty(SHARED_METHOD_INFO_IDENTIFIER);
        return (SharedMethodInfo) SHARED_METHOD_INFO_PROPERTY.get(object, true);
    }

    @Override
    public CallTarget getCallTargetForType(DynamicObject object) {
        assert isProc(object);
        assert object.getShape().hasProperty(CALL_TARGET_FOR_TYPE_IDENTIFIER);
        return (CallTarget) CALL_TARGET_FOR_TYPE_PROPERTY.get(object, true);
    }

    @Override
    public CallTarget getCallTargetForLambdas(DynamicObject object) {
        assert isProc(object);
        assert object.getShape().hasProperty(CALL_TARGET_FOR_LAMBDAS_IDENTIFIER);
        return (CallTarget) CALL_TARGET_FOR_LAMBDAS_PROPERTY.get(object, true);
    }

    @Override
    public MaterializedFrame getDeclarationFrame(DynamicObject object) {
        assert isProc(object);
        assert object.getShape().hasProperty(DECLARATION_FRAME_IDENTIFIER);
        // May return null, since the declaration frame location is not NonNull and createProc does
        // not assert on it.
        return (MaterializedFrame) DECLARATION_FRAME_PROPERTY.get(object, true);
    }

    @Override
    public InternalMethod getMethod(DynamicObject object) {
        assert isProc(object);
        assert object.getShape().hasProperty(METHOD_IDENTIFIER);
        // May return null for the same reason as the declaration frame.
        return (InternalMethod) METHOD_PROPERTY.get(object, true);
    }

    @Override
    public Object getSelf(DynamicObject object) {
        assert isProc(object);
        assert object.getShape().hasProperty(SELF_IDENTIFIER);
        // Typed as Object because self can be any Ruby value, but never null: both the location
        // and createProc require it.
        return SELF_PROPERTY.get(object, true);
    }

    @Override
    public DynamicObject getBlock(DynamicObject object) {
        assert isProc(object);
        assert object.getShape().hasProperty(BLOCK_IDENTIFIER);
        // May return null; the location is Final only.
        return (DynamicObject) BLOCK_PROPERTY.get(object, true);
    }

    @Override
    public FrameOnStackMarker getFrameOnStackMarker(DynamicObject object) {
        assert isProc(object);
        assert object.getShape().hasProperty(FRAME_ON_STACK_MARKER_IDENTIFIER);
        // May return null, as its location lacks NonNull.
        return (FrameOnStackMarker) FRAME_ON_STACK_MARKER_PROPERTY.get(object, true);
    }

    protected static class ProcType extends BasicObjectType {

        public ProcType(DynamicObject logicalClass, DynamicObject metaClass) {
            super(logicalClass, metaClass);
        }
        @Override
        public ProcType setLogicalClass(DynamicObject logicalClass) {
            // Builds a new ProcType carrying the current metaclass rather than mutating this one,
            // so a type already attached to a shape stays unchanged.
            return new ProcType(logicalClass, metaClass);
        }

        @Override
        public ProcType setMetaClass(DynamicObject metaClass) {
            return new ProcType(logicalClass, metaClass);
        }

    }

    /**
     * PROC_ALLOCATOR hands out the locations for all nine properties below; the static blocks run
     * in textual order, so locations are allocated in the order the properties are declared.
     */
    protected static final Shape.Allocator PROC_ALLOCATOR = LAYOUT.createAllocator();

    protected static final HiddenKey TYPE_IDENTIFIER = new HiddenKey("type");

    protected static final Property TYPE_PROPERTY;

    static {
        Location location;
        // NonNull plus Final: written once by newInstance, never replaced afterwards, and null is
        // not allowed.
        location = PROC_ALLOCATOR.locationForType(ProcNodes.Type.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final));
        TYPE_PROPERTY = Property.create(TYPE_IDENTIFIER, location, 0);
    }

    protected static final HiddenKey SHARED_METHOD_INFO_IDENTIFIER = new HiddenKey("sharedMethodInfo");

    protected static final Property SHARED_METHOD_INFO_PROPERTY;

    static {
        Location location;
        location = PROC_ALLOCATOR.locationForType(SharedMethodInfo.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final));
        SHARED_METHOD_INFO_PROPERTY = Property.create(SHARED_METHOD_INFO_IDENTIFIER, location, 0);
    }

    protected static final HiddenKey CALL_TARGET_FOR_TYPE_IDENTIFIER = new HiddenKey("callTargetForType");

    protected static final Property CALL_TARGET_FOR_TYPE_PROPERTY;

    static {
        Location location;
        // The two call target properties share one location type, but each locationForType call
        // yields its own location, so they occupy separate slots.
        location = PROC_ALLOCATOR.locationForType(CallTarget.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final));
        CALL_TARGET_FOR_TYPE_PROPERTY = Property.create(CALL_TARGET_FOR_TYPE_IDENTIFIER, location, 0);
    }

    protected static final HiddenKey CALL_TARGET_FOR_LAMBDAS_IDENTIFIER = new HiddenKey("callTargetForLambdas");

    protected static final Property CALL_TARGET_FOR_LAMBDAS_PROPERTY;

    static {
        Location location;
        location = PROC_ALLOCATOR.locationForType(CallTarget.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final));
        CALL_TARGET_FOR_LAMBDAS_PROPERTY = Property.create(CALL_TARGET_FOR_LAMBDAS_IDENTIFIER, location, 0);
    }

    protected static final HiddenKey DECLARATION_FRAME_IDENTIFIER = new HiddenKey("declarationFrame");

    protected static final Property DECLARATION_FRAME_PROPERTY;

    static {
        Location location;
        // Final without NonNull, which is why createProc does not assert declarationFrame against
        // null.
        location = PROC_ALLOCATOR.locationForType(MaterializedFrame.class, EnumSet.of(LocationModifier.Final));
        DECLARATION_FRAME_PROPERTY = Property.create(DECLARATION_FRAME_IDENTIFIER, location, 0);
    }

    protected static final HiddenKey METHOD_IDENTIFIER = new HiddenKey("method");

    protected static final Property METHOD_PROPERTY;

    static {
        Location location;
        location = PROC_ALLOCATOR.locationForType(InternalMethod.class, EnumSet.of(LocationModifier.Final));
        METHOD_PROPERTY = Property.create(METHOD_IDENTIFIER, location, 0);
    }

    protected static final HiddenKey SELF_IDENTIFIER = new HiddenKey("self");

    protected static final Property SELF_PROPERTY;

    static {
        Location location;
        // The location is typed as Object so any self value fits, primitives included once boxed.
        location = PROC_ALLOCATOR.locationForType(Object.class, EnumSet.of(LocationModifier.NonNull, LocationModifier.Final));
        SELF_PROPERTY = Property.create(SELF_IDENTIFIER, location, 0);
    }

    protected static final HiddenKey BLOCK_IDENTIFIER = new HiddenKey("block");

    protected static final Property BLOCK_PROPERTY;

    static {
        Location location;
        location = PROC_ALLOCATOR.locationForType(DynamicObject.class, EnumSet.of(LocationModifier.Final));
        BLOCK_PROPERTY = Property.create(BLOCK_IDENTIFIER, location, 0);
    }

    protected static final HiddenKey FRAME_ON_STACK_MARKER_IDENTIFIER = new HiddenKey("frameOnStackMarker");

    protected static final Property FRAME_ON_STACK_MARKER_PROPERTY;

    static {
        Location location;
        location = PROC_ALLOCATOR.locationForType(FrameOnStackMarker.class, EnumSet.of(LocationModifier.Final));
        FRAME_ON_STACK_MARKER_PROPERTY = Property.create(FRAME_ON_STACK_MARKER_IDENTIFIER, location, 0);
    }

}
