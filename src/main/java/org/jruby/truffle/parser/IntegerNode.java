package org.jruby.truffle.parser;

/** Integer literal that fits in a {@code long}. */
public final class IntegerNode extends ParseNode {

    /**
     * Literals needing 64 or more bits get no IntegerNode; the lexer yields a BigInteger for them.
     */
    private final long value;

    public IntegerNode(SourcePosition position, long value) {
        super(position);
        this.value = value;
    }

    /** Returns the value. */
    public long getValue() {
        return value;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitIntegerNode(this);
    }
}
