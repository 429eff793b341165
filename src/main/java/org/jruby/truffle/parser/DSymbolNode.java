/*
 * Holds an interpolated symbol's parts for tree visitors; accept hands the node to
 * visitDSymbolNode.
 */
package org.jruby.truffle.parser;

import java.util.List;

/** Interpolated symbol {@code :"a#{b}"}. */
public final class DSymbolNode extends ParseNode {

    private final List<ParseNode> parts;

    public DSymbolNode(SourcePosition position, List<ParseNode> parts) {
        super(position);
        // Keeps the caller's list itself, so later changes to it show through getParts.
        this.parts = parts;
    }

    /** Returns parts as in DStrNode. */
    public List<ParseNode> getParts() {
        return parts;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitDSymbolNode(this);
    }
}
