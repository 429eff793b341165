/*
 * Holds the optional value of a return statement; the parser stores a single value as is and wraps
 * several values, or a splat, in one array node.
 */
package org.jruby.truffle.parser;

/** {@code return value}. */
public final class ReturnNode extends ParseNode {

    private final ParseNode value;

    public ReturnNode(SourcePosition position, ParseNode value) {
        super(position);
        this.value = value;
    }

    /** Returns the value, or null. */
    public ParseNode getValue() {
        return value;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitReturnNode(this);
    }
}
