package org.jruby.truffle.language.yield;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.methods.DeclarationContext;

/**
 * Calls a block with arguments, as {@code yield} and core methods taking a block do: self is the
 * block's own self.
 */
public class YieldNode extends Node {

    @Child private CallBlockNode callBlockNode;

    public YieldNode() {
        // Without an explicit context, blocks are called with DeclarationContext.BLOCK.
        this(DeclarationContext.BLOCK);
    }

    public YieldNode(DeclarationContext declarationContext) {
        // Context, source section and all child nodes are null, so only executeCallBlock may be
        // used on this node.
        this.callBlockNode = CallBlockNodeGen.create(null, null, declarationContext, null, null, null, null);
    }

    public Object dispatch(VirtualFrame frame, DynamicObject block, Object... arguments) {
        // The block argument is the block's own captured block, so a yield inside it reaches the
        // block the proc was created with.
        return callBlockNode.executeCallBlock(frame, block, Layouts.PROC.getSelf(block), Layouts.PROC.getBlock(block), arguments);
    }

    /** Calls the block with another self (instance_eval, class_exec). */
    public Object dispatchWithModifiedSelf(VirtualFrame frame, DynamicObject block, Object self, Object... arguments) {
        return callBlockNode.executeCallBlock(frame, block, self, Layouts.PROC.getBlock(block), arguments);
    }

}
