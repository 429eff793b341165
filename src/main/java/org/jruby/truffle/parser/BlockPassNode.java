package org.jruby.truffle.parser;

/** Block argument {@code &value} of a call. */
public final class BlockPassNode extends ParseNode {

    /**
     * Converted with to_proc; for example, &:name converts a Symbol into a Proc.
     */
    private final ParseNode value;

    public BlockPassNode(SourcePosition position, ParseNode value) {
        super(position);
        this.value = value;
    }

    /** Returns the expression to convert with {@code to_proc}. */
    public ParseNode getValue() {
        return value;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitBlockPassNode(this);
    }
}
