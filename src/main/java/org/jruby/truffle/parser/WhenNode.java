package org.jruby.truffle.parser;

import java.util.List;

/** One {@code when v1, v2 then body} clause. */
public final class WhenNode extends ParseNode {

    private final List<ParseNode> values;
    private final ParseNode body;

    public WhenNode(SourcePosition position, List<ParseNode> values, ParseNode body) {
        super(position);
        // A SplatNode value expands to several candidates, each tested with ===; an empty clause
        // body is a NilNode.
        this.values = values;
        this.body = body;
    }

    /** Returns the values, compared with {@code value === subject}; may contain SplatNode. */
    public List<ParseNode> getValues() {
        return values;
    }

    /** Returns the body. */
    public ParseNode getBody() {
        return body;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitWhenNode(this);
    }
}
