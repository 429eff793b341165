/*
 * Holds a float literal as a double with its source position; accept passes the node to the
 * visitor's visitFloatNode.
 */
package org.jruby.truffle.parser;

/** Float literal. */
public final class FloatNode extends ParseNode {

    private final double value;

    public FloatNode(SourcePosition position, double value) {
        super(position);
        this.value = value;
    }

    /** Returns the value. */
    public double getValue() {
        return value;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitFloatNode(this);
    }
}
