/*
 * Holds the optional value expression of a {@code break}; accept hands the node to the visitor's
 * visitBreakNode, and a null value means none was given.
 */
package org.jruby.truffle.parser;

/** {@code break value}. */
public final class BreakNode extends ParseNode {

    private final ParseNode value;

    public BreakNode(SourcePosition position, ParseNode value) {
        super(position);
        this.value = value;
    }

    /** Returns the value, or null. */
    public ParseNode getValue() {
        return value;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitBreakNode(this);
    }
}
