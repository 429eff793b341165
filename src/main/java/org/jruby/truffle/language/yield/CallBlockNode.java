package org.jruby.truffle.language.yield;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DirectCallNode;
import com.oracle.truffle.api.nodes.IndirectCallNode;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.methods.DeclarationContext;

/**
 * Calls a block (a Proc) with self, a block argument (Proc or null) and arguments; the call target
 * is the one for the proc's kind. Caches one call target, then goes indirect.
 */
public class CallBlockNode extends RubyNode {

    private final DeclarationContext declarationContext;

    @CompilationFinal private CallTarget cachedCallTarget;
    @CompilationFinal private boolean generic;
    @Child private DirectCallNode directCallNode;
    @Child private IndirectCallNode indirectCallNode;

    public CallBlockNode(DeclarationContext declarationContext) {
        this.declarationContext = declarationContext;
    }

    public CallBlockNode() {
        this(DeclarationContext.BLOCK);
    }

    public static CallBlockNode create() {
        return new CallBlockNode();
    }

    public Object executeCallBlock(VirtualFrame frame, DynamicObject block, Object self, DynamicObject blockArgument, Object[] arguments) {
        final CallTarget callTarget = Layouts.PROC.getCallTargetForType(block);
        final Object[] frameArguments = RubyArguments.pack(
                Layouts.PROC.getDeclarationFrame(block),
                null,
                Layouts.PROC.getMethod(block),
                declarationContext,
                Layouts.PROC.getFrameOnStackMarker(block),
                self,
                blockArgument,
                arguments);
        if (!generic) {
            if (cachedCallTarget == null) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                cachedCallTarget = callTarget;
                directCallNode = insert(DirectCallNode.create(callTarget));
            }
            if (cachedCallTarget == callTarget) {
                return directCallNode.call(frame, frameArguments);
            }
            CompilerDirectives.transferToInterpreterAndInvalidate();
            generic = true;
            indirectCallNode = insert(IndirectCallNode.create());
        }
        return indirectCallNode.call(frame, callTarget, frameArguments);
    }

    @Override
    public Object execute(VirtualFrame frame) {
        throw new UnsupportedOperationException("CallBlockNode is called through executeCallBlock");
    }

}
