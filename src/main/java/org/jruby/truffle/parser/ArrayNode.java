package org.jruby.truffle.parser;

import java.util.List;

/** Array literal; also the value list of {@code a = 1, 2}, {@code return a, b} and a multiple assignment with several values. */
public final class ArrayNode extends ParseNode {

    /**
     * A SplatNode element spreads into several values, so the built array's length can differ from
     * the list size.
     */
    private final List<ParseNode> elements;

    public ArrayNode(SourcePosition position, List<ParseNode> elements) {
        super(position);
        this.elements = elements;
    }

    /** Returns elements; a SplatNode element is expanded. */
    public List<ParseNode> getElements() {
        return elements;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitArrayNode(this);
    }
}
