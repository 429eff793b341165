/*
 * Leaf node for a redo statement; it carries only its position and dispatches to the visitor.
 */
package org.jruby.truffle.parser;

/** {@code redo}. */
public final class RedoNode extends ParseNode {

    public RedoNode(SourcePosition position) {
        super(position);
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitRedoNode(this);
    }
}
