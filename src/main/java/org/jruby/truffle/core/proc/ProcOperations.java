package org.jruby.truffle.core.proc;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.frame.MaterializedFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.control.FrameOnStackMarker;
import org.jruby.truffle.language.methods.DeclarationContext;
import org.jruby.truffle.language.methods.InternalMethod;
import org.jruby.truffle.language.methods.SharedMethodInfo;

/**
 * Making procs and packing the frame arguments of a call to one.
 */
public abstract class ProcOperations {

    /**
     * A new Proc (or lambda) object of class Proc.
     *
     * @param callTargetForType  what {@code call} runs for this kind (proc or lambda semantics)
     * @param callTargetForLambdas the same block with lambda semantics (for {@code lambda(&blk)},
     *                           define_method)
     * @param declarationFrame   the frame the block's body reads outer locals from
     * @param method             the method the block is in (for super, the method's name)
     * @param self               self in the block
     * @param block              the block of the enclosing method (what {@code yield} in the block calls)
     */
    public static DynamicObject createRubyProc(RubyContext context, ProcNodes.Type type, SharedMethodInfo sharedMethodInfo,
                                               CallTarget callTargetForType, CallTarget callTargetForLambdas,
                                               MaterializedFrame declarationFrame, InternalMethod method, Object self,
                                               DynamicObject block, FrameOnStackMarker frameOnStackMarker) {
        // Always the core Proc factory, so the result is of class Proc; objects of a subclass are
        // made only by copying.
        return Layouts.PROC.createProc(context.getCoreLibrary().getProcFactory(), type, sharedMethodInfo,
                callTargetForType, callTargetForLambdas, declarationFrame, method, self, block, frameOnStackMarker);
    }

    public static DynamicObject createRubyProc(RubyContext context, ProcNodes.Type type, SharedMethodInfo sharedMethodInfo,
                                               CallTarget callTargetForType, CallTarget callTargetForLambdas,
                                               MaterializedFrame declarationFrame, InternalMethod method, Object self,
                                               DynamicObject block) {
        // No frame-on-stack marker; the proc is stored with null there.
        return createRubyProc(context, type, sharedMethodInfo, callTargetForType, callTargetForLambdas,
                declarationFrame, method, self, block, null);
    }

    /** The frame arguments of a call of {@code proc} with {@code block} and {@code arguments}. */
    public static Object[] packArguments(DynamicObject proc, Object self, DynamicObject block, Object... arguments) {
        // The call runs in the proc's declaration frame and method, always in a block context.
        // Self and block are whatever the caller passes.
        return RubyArguments.pack(
                Layouts.PROC.getDeclarationFrame(proc),
                null,
                Layouts.PROC.getMethod(proc),
                DeclarationContext.BLOCK,
                Layouts.PROC.getFrameOnStackMarker(proc),
                self,
                block,
                arguments);
    }

    public static Object[] packArguments(DynamicObject proc, Object... arguments) {
        // Uses the proc's own self and captured block.
        return packArguments(proc, Layouts.PROC.getSelf(proc), Layouts.PROC.getBlock(proc), arguments);
    }

    /** Calls the proc from Java (outside a node), with its own self and block. */
    public static Object rootCall(DynamicObject proc, Object... arguments) {
        // The call target for the proc's type, so a lambda keeps its lambda semantics here too.
        return Layouts.PROC.getCallTargetForType(proc).call(packArguments(proc, arguments));
    }

    public static boolean isLambda(DynamicObject proc) {
        return Layouts.PROC.getType(proc) == ProcNodes.Type.LAMBDA;
    }

}
