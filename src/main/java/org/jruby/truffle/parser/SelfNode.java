/*
 * Parse-tree leaf for a bare self reference; accept dispatches to visitSelfNode.
 */
package org.jruby.truffle.parser;

/** {@code self}. */
public final class SelfNode extends ParseNode {

    public SelfNode(SourcePosition position) {
        super(position);
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitSelfNode(this);
    }
}
