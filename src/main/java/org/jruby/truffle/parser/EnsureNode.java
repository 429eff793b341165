package org.jruby.truffle.parser;

/** {@code body ensure ensureBody}. */
public final class EnsureNode extends ParseNode {

    private final ParseNode body;
    /**
     * Evaluated after body on every exit, normal or by exception; body's value stays the result.
     */
    private final ParseNode ensureBody;

    public EnsureNode(SourcePosition position, ParseNode body, ParseNode ensureBody) {
        super(position);
        this.body = body;
        this.ensureBody = ensureBody;
    }

    /** Returns the body (possibly a RescueNode). */
    public ParseNode getBody() {
        return body;
    }

    /** Returns always run afterwards. */
    public ParseNode getEnsureBody() {
        return ensureBody;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitEnsureNode(this);
    }
}
