/*
 * Leaf node for a retry statement; it carries only its position and dispatches to the visitor.
 */
package org.jruby.truffle.parser;

/** {@code retry}. */
public final class RetryNode extends ParseNode {

    public RetryNode(SourcePosition position) {
        super(position);
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitRetryNode(this);
    }
}
