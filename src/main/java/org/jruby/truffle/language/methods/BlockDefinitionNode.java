package org.jruby.truffle.language.methods;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.proc.ProcNodes;
import org.jruby.truffle.core.proc.ProcOperations;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyNode;

/**
 * A block literal or a lambda literal: makes the Proc, closing over the current frame (its
 * locals), self, the method and the method's block.
 */
public class BlockDefinitionNode extends RubyNode {

    private final ProcNodes.Type type;
    private final SharedMethodInfo sharedMethodInfo;
    private final CallTarget callTargetForType;
    private final CallTarget callTargetForLambdas;

    public BlockDefinitionNode(RubyContext context, SourceSection sourceSection, ProcNodes.Type type, SharedMethodInfo sharedMethodInfo,
                               CallTarget callTargetForType, CallTarget callTargetForLambdas) {
        super(context, sourceSection);
        this.type = type;
        this.sharedMethodInfo = sharedMethodInfo;
        this.callTargetForType = callTargetForType;
        this.callTargetForLambdas = callTargetForLambdas;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return ProcOperations.createRubyProc(getContext(), type, sharedMethodInfo, callTargetForType, callTargetForLambdas,
                frame.materialize(), RubyArguments.getMethod(frame), RubyArguments.getSelf(frame), RubyArguments.getBlock(frame),
                RubyArguments.getFrameOnStackMarker(frame));
    }

}
