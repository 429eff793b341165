package org.jruby.truffle.parser;

/** {@code a && b}, {@code a and b}. */
public final class AndNode extends ParseNode {

    private final ParseNode left;
    private final ParseNode right;

    /**
     * The right operand is evaluated only when left is truthy. Otherwise left's value is the
     * result.
     */
    public AndNode(SourcePosition position, ParseNode left, ParseNode right) {
        super(position);
        this.left = left;
        this.right = right;
    }

    /** Returns the left operand. */
    public ParseNode getLeft() {
        return left;
    }

    /** Returns the right operand. */
    public ParseNode getRight() {
        return right;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitAndNode(this);
    }
}
