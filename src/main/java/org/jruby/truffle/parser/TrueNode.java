/*
 * Parse-tree leaf for the literal true; accept dispatches to visitTrueNode.
 */
package org.jruby.truffle.parser;

/** {@code true}. */
public final class TrueNode extends ParseNode {

    public TrueNode(SourcePosition position) {
        super(position);
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitTrueNode(this);
    }
}
