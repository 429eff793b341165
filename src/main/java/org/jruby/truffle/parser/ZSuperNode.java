package org.jruby.truffle.parser;

/** Bare {@code super}: passes the current method's arguments. */
public final class ZSuperNode extends ParseNode {

    private final ParseNode block;

    public ZSuperNode(SourcePosition position, ParseNode block) {
        super(position);
        // No argument list: the current method's arguments are passed; only the block is held.
        this.block = block;
    }

    /** Returns IterNode, BlockPassNode or null. */
    public ParseNode getBlock() {
        return block;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitZSuperNode(this);
    }
}
