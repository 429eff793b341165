package org.jruby.truffle.runtime.layouts;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.frame.MaterializedFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import com.oracle.truffle.api.object.ObjectType;
import org.jruby.truffle.core.basicobject.BasicObjectLayout;
import org.jruby.truffle.core.proc.ProcNodes;
import org.jruby.truffle.language.control.FrameOnStackMarker;
import org.jruby.truffle.language.methods.InternalMethod;
import org.jruby.truffle.language.methods.SharedMethodInfo;

/**
 * Layout of Ruby procs and lambdas: the kind, the block's method info, the call targets for a
 * proc and for a lambda, the frame the block was declared in, the method it is in, self, the
 * block of that method, and the marker saying whether the method's frame is still on the stack.
 */
public interface ProcLayout extends BasicObjectLayout {

    DynamicObjectFactory createProcShape(DynamicObject logicalClass, DynamicObject metaClass);

    /**
     * Both call targets are stored whatever type is: callTargetForType matches type,
     * callTargetForLambdas gives lambda behaviour.
     */
    DynamicObject createProc(DynamicObjectFactory factory, ProcNodes.Type type, SharedMethodInfo sharedMethodInfo,
                             CallTarget callTargetForType, CallTarget callTargetForLambdas, MaterializedFrame declarationFrame,
                             InternalMethod method, Object self, DynamicObject block, FrameOnStackMarker frameOnStackMarker);

    boolean isProc(Object object);

    boolean isProc(DynamicObject object);

    boolean isProc(ObjectType objectType);

    ProcNodes.Type getType(DynamicObject object);

    SharedMethodInfo getSharedMethodInfo(DynamicObject object);

    CallTarget getCallTargetForType(DynamicObject object);

    CallTarget getCallTargetForLambdas(DynamicObject object);

    /**
     * Materialized so the frame outlives the call that declared the block; the block's enclosing
     * locals live in it.
     */
    MaterializedFrame getDeclarationFrame(DynamicObject object);

    InternalMethod getMethod(DynamicObject object);

    Object getSelf(DynamicObject object);

    DynamicObject getBlock(DynamicObject object);

    /**
     * Says whether the frame of the method the block is in is still on the stack. No setters:
     * every field is fixed at creation.
     */
    FrameOnStackMarker getFrameOnStackMarker(DynamicObject object);

}
