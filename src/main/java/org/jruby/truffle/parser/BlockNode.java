package org.jruby.truffle.parser;

import java.util.List;

/** Sequence of statements; the value is the last one's. */
public final class BlockNode extends ParseNode {

    /**
     * A single statement is not wrapped in a BlockNode, so a body is not always one of these.
     */
    private final List<ParseNode> statements;

    public BlockNode(SourcePosition position, List<ParseNode> statements) {
        super(position);
        this.statements = statements;
    }

    /** Returns the statements, at least two. */
    public List<ParseNode> getStatements() {
        return statements;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitBlockNode(this);
    }
}
