/*
 * Builds a Proc object for a block or lambda literal each time the literal runs. The Proc closes
 * over the current frame, self, the running method, the block and the frame-on-stack marker, all
 * read from the frame arguments. Two call targets go into every Proc: one for the literal's own
 * type and one with lambda semantics. The lambda one is either given up front or produced once by
 * a supplier the first time `execute` runs, then reused by every later execution.
 */
package org.jruby.truffle.language.methods;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.proc.ProcNodes;
import org.jruby.truffle.core.proc.ProcOperations;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyNode;

import java.util.function.Supplier;

/**
 * A block literal or a lambda literal: makes the Proc, closing over the current frame (its
 * locals), self, the method and the method's block. A block's form with lambda semantics (for
 * {@code lambda { }} and {@code define_method}) is translated when the literal first runs, so that
 * nested blocks are not translated once per enclosing form.
 */
public class BlockDefinitionNode extends RubyNode {

    private final ProcNodes.Type type;
    private final SharedMethodInfo sharedMethodInfo;
    private final CallTarget callTargetForType;
    /**
     * Not final: it starts null when built with a supplier and is filled once by
     * `translateForLambdas`; being compilation-final, compiled code treats its value as a
     * constant.
     */
    @CompilationFinal private CallTarget callTargetForLambdas;
    private final Supplier<CallTarget> lambdaTranslation;

    public BlockDefinitionNode(RubyContext context, SourceSection sourceSection, ProcNodes.Type type, SharedMethodInfo sharedMethodInfo,
                               CallTarget callTargetForType, CallTarget callTargetForLambdas) {
        this(context, sourceSection, type, sharedMethodInfo, callTargetForType, callTargetForLambdas, null);
    }

    public BlockDefinitionNode(RubyContext context, SourceSection sourceSection, ProcNodes.Type type, SharedMethodInfo sharedMethodInfo,
                               CallTarget callTargetForType, Supplier<CallTarget> lambdaTranslation) {
        this(context, sourceSection, type, sharedMethodInfo, callTargetForType, null, lambdaTranslation);
    }

    private BlockDefinitionNode(RubyContext context, SourceSection sourceSection, ProcNodes.Type type, SharedMethodInfo sharedMethodInfo,
                                CallTarget callTargetForType, CallTarget callTargetForLambdas, Supplier<CallTarget> lambdaTranslation) {
        super(context, sourceSection);
        this.type = type;
        this.sharedMethodInfo = sharedMethodInfo;
        this.callTargetForType = callTargetForType;
        this.callTargetForLambdas = callTargetForLambdas;
        this.lambdaTranslation = lambdaTranslation;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // Only null until the first run of a node built with a supplier; after that this branch is
        // never taken.
        if (callTargetForLambdas == null) {
            // Compiled code may have folded the null value of the compilation-final field, so it
            // is discarded before the field is written and will be recompiled with the new call
            // target.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            translateForLambdas();
        }
        // The frame is materialized because the Proc keeps using it after this frame returns.
        return ProcOperations.createRubyProc(getContext(), type, sharedMethodInfo, callTargetForType, callTargetForLambdas,
                frame.materialize(), RubyArguments.getMethod(frame), RubyArguments.getSelf(frame), RubyArguments.getBlock(frame),
                RubyArguments.getFrameOnStackMarker(frame));
    }

    /**
     * Synchronized and re-checked so that when two threads race here the supplier runs only once
     * and both see the same call target.
     */
    private synchronized void translateForLambdas() {
        if (callTargetForLambdas == null) {
            callTargetForLambdas = lambdaTranslation.get();
        }
    }

}
