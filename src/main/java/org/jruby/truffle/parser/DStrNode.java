package org.jruby.truffle.parser;

import java.util.List;

/** Interpolated string {@code "a#{b}c"}. */
public final class DStrNode extends ParseNode {

    /**
     * Parts are evaluated and appended left to right, so side effects in interpolations happen in
     * source order.
     */
    private final List<ParseNode> parts;

    public DStrNode(SourcePosition position, List<ParseNode> parts) {
        super(position);
        this.parts = parts;
    }

    /** Returns StrNode parts are literal text, any other node is an interpolated expression (to be converted with {@code to_s}). */
    public List<ParseNode> getParts() {
        return parts;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitDStrNode(this);
    }
}
