package org.jruby.truffle.parser;

/** {@code begin ... end} (rescue/ensure are in the body). */
public final class BeginNode extends ParseNode {

    private final ParseNode body;

    /**
     * The begin expression's value is the value of its body.
     */
    public BeginNode(SourcePosition position, ParseNode body) {
        super(position);
        this.body = body;
    }

    /** Returns the body. */
    public ParseNode getBody() {
        return body;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitBeginNode(this);
    }
}
