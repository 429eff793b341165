package org.jruby.truffle.parser;

/** {@code nil}; also the value of an empty body. */
public final class NilNode extends ParseNode {

    /**
     * Keeps a position even when standing in for an empty body.
     */
    public NilNode(SourcePosition position) {
        super(position);
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitNilNode(this);
    }
}
