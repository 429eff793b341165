/*
 * Calls a Ruby block as a Truffle call, choosing between a cached direct call and an indirect one.
 * The first specialization keeps, per distinct call target, a DirectCallNode wrapped in a
 * CallNodeWrapperNode, up to CACHE_LIMIT targets. A further target activates callBlockUncached,
 * which replaces those entries and calls through one IndirectCallNode. Both paths build the frame
 * arguments through packArguments. These come from the proc's declaration frame, method and
 * frame-on-stack marker, the given self, block argument and arguments, and the declaration context
 * fixed when the node is built.
 */
package org.jruby.truffle.language.yield;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DirectCallNode;
import com.oracle.truffle.api.nodes.IndirectCallNode;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.methods.DeclarationContext;

/**
 * Calls a block (a Proc) with self, a block argument (Proc or null) and arguments; the call target
 * is the one for the proc's kind. Caches call targets up to the limit, then goes indirect.
 * Create with {@code CallBlockNodeGen.create(context, sourceSection, declarationContext, null, null, null, null)}
 * and call {@link #executeCallBlock}.
 */
@NodeChildren({
        @NodeChild("block"),
        @NodeChild("self"),
        @NodeChild("blockArgument"),
        @NodeChild(value = "arguments", type = RubyNode[].class)
})
public abstract class CallBlockNode extends RubyNode {

    // At most this many distinct call targets get a cached direct call at one node; the ninth
    // moves the node to callBlockUncached.
    protected static final int CACHE_LIMIT = 8;

    // Goes into every frame this node packs and never changes, so callers needing another context
    // build their own CallBlockNode.
    private final DeclarationContext declarationContext;

    public CallBlockNode(RubyContext context, SourceSection sourceSection, DeclarationContext declarationContext) {
        super(context, sourceSection);
        this.declarationContext = declarationContext;
    }

    public abstract Object executeCallBlock(VirtualFrame frame, DynamicObject block, Object self, DynamicObject blockArgument, Object[] arguments);

    // The guard compares call targets by identity, so different proc objects whose call target for
    // their kind is the same share one cache entry.
    @Specialization(guards = "getBlockCallTarget(block) == cachedCallTarget", limit = "getCacheLimit()")
    protected Object callBlock(VirtualFrame frame, DynamicObject block, Object self, Object blockArgument, Object[] arguments,
                               @Cached("getBlockCallTarget(block)") CallTarget cachedCallTarget,
                               @Cached("createBlockCallNode(cachedCallTarget)") CallNodeWrapperNode callNode) {
        return callNode.call(frame, packArguments(block, self, blockArgument, arguments));
    }

    // Because this contains callBlock, activating it drops every cached direct call; later calls
    // at this node all go through the indirect call node.
    @Specialization(contains = "callBlock")
    protected Object callBlockUncached(VirtualFrame frame, DynamicObject block, Object self, Object blockArgument, Object[] arguments,
                                       @Cached("create()") IndirectCallNode callNode) {
        return callNode.call(frame, getBlockCallTarget(block), packArguments(block, self, blockArgument, arguments));
    }

    private Object[] packArguments(DynamicObject block, Object self, Object blockArgument, Object[] arguments) {
        // Arguments go in the order RubyArguments.pack takes them; blockArgument is cast, so it
        // must be a DynamicObject or null.
        return RubyArguments.pack(
                Layouts.PROC.getDeclarationFrame(block),
                null,
                Layouts.PROC.getMethod(block),
                declarationContext,
                Layouts.PROC.getFrameOnStackMarker(block),
                self,
                (DynamicObject) blockArgument,
                arguments);
    }

    // Both the guard and the cached value use this, so the cache key is whatever call target the
    // proc holds for its kind.
    protected static CallTarget getBlockCallTarget(DynamicObject block) {
        return Layouts.PROC.getCallTargetForType(block);
    }

    protected CallNodeWrapperNode createBlockCallNode(CallTarget callTarget) {
        return new CallNodeWrapperNode(DirectCallNode.create(callTarget));
    }

    // Read by the limit expression of callBlock.
    protected int getCacheLimit() {
        return CACHE_LIMIT;
    }

}
