/*
 * Immutable parse tree node for next with an optional value; accept passes it to the visitor's
 * visitNextNode.
 */
package org.jruby.truffle.parser;

/** {@code next value}. */
public final class NextNode extends ParseNode {

    /**
     * Null when next has no value; the constructor stores it unchecked.
     */
    private final ParseNode value;

    public NextNode(SourcePosition position, ParseNode value) {
        super(position);
        this.value = value;
    }

    /** Returns the value, or null. */
    public ParseNode getValue() {
        return value;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitNextNode(this);
    }
}
