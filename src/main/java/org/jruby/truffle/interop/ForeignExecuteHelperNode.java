/*
 * Runs a Ruby executable object that another language calls. A Proc runs as a block with the self
 * and block it captured, and a Method object is called bound to its own receiver. Each
 * specialization caches a call node made once by its factory method. Callers pass the receiver and
 * the argument array straight to executeCall.
 */
package org.jruby.truffle.interop;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.methods.CallBoundMethodNode;
import org.jruby.truffle.language.methods.CallBoundMethodNodeGen;
import org.jruby.truffle.language.methods.DeclarationContext;
import org.jruby.truffle.language.yield.CallBlockNode;
import org.jruby.truffle.language.yield.CallBlockNodeGen;

/** Runs an executable Ruby object that another language executes: a Proc or a Method. */
@NodeChildren({
        @NodeChild(value = "receiver", type = RubyNode.class),
        @NodeChild(value = "arguments", type = RubyNode.class)
})
abstract class ForeignExecuteHelperNode extends RubyNode {

    // Entry point that skips the declared children and takes the receiver and arguments as values.
    public abstract Object executeCall(VirtualFrame frame, Object receiver, Object[] arguments);

    @Specialization(guards = "isRubyProc(proc)")
    protected Object callProc(VirtualFrame frame, DynamicObject proc, Object[] arguments,
                              @Cached("createCallBlockNode()") CallBlockNode callBlockNode) {
        // Passes the proc's captured self and block, so the body sees the self from where the proc
        // was made.
        return callBlockNode.executeCallBlock(frame, proc, Layouts.PROC.getSelf(proc), Layouts.PROC.getBlock(proc), arguments);
    }

    @Specialization(guards = "isRubyMethod(method)")
    protected Object callMethod(VirtualFrame frame, DynamicObject method, Object[] arguments,
                                @Cached("createCallBoundMethodNode()") CallBoundMethodNode callBoundMethodNode) {
        // nil is passed as the block, so the method is called with no block.
        return callBoundMethodNode.executeCallBoundMethod(frame, method, arguments, nil());
    }

    protected CallBlockNode createCallBlockNode() {
        // No child nodes are given: the node is only run through executeCallBlock with explicit
        // values.
        return CallBlockNodeGen.create(null, null, DeclarationContext.BLOCK, null, null, null, null);
    }

    protected CallBoundMethodNode createCallBoundMethodNode() {
        // Also made without children, since it is only run through executeCallBoundMethod.
        return CallBoundMethodNodeGen.create(null, null, null);
    }

}
