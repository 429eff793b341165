/*
 * Literal false node carrying only a position; accept calls visitFalseNode and returns the
 * visitor's result.
 */
package org.jruby.truffle.parser;

/** {@code false}. */
public final class FalseNode extends ParseNode {

    public FalseNode(SourcePosition position) {
        super(position);
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitFalseNode(this);
    }
}
