package org.jruby.truffle.parser;

import java.util.List;

/** {@code super(args)} or {@code super args} with explicit arguments (possibly none: {@code super()}). */
public final class SuperNode extends ParseNode {

    private final List<ParseNode> args;
    private final ParseNode block;

    public SuperNode(SourcePosition position, List<ParseNode> args, ParseNode block) {
        super(position);
        // args is never null; an empty list means super() with no arguments, unlike ZSuperNode,
        // which passes the current method's arguments.
        this.args = args;
        this.block = block;
    }

    /** Returns the arguments, as in CallNode. */
    public List<ParseNode> getArgs() {
        return args;
    }

    /** Returns IterNode, BlockPassNode or null. */
    public ParseNode getBlock() {
        return block;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitSuperNode(this);
    }
}
