package org.jruby.truffle.parser;

import java.math.BigInteger;

/** Integer literal too large for a {@code long}. */
public final class BigIntegerNode extends ParseNode {

    /**
     * Holds only values outside the long range, for example 9223372036854775808, which is
     * Long.MAX_VALUE + 1.
     */
    private final BigInteger value;

    public BigIntegerNode(SourcePosition position, BigInteger value) {
        super(position);
        this.value = value;
    }

    /** Returns the value. */
    public BigInteger getValue() {
        return value;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitBigIntegerNode(this);
    }
}
