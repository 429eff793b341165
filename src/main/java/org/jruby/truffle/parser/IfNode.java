package org.jruby.truffle.parser;

/** {@code if}, {@code unless} (branches swapped), modifiers and the ternary operator. */
public final class IfNode extends ParseNode {

    /**
     * Keeps its source sense: unless c; a; else b; end gives thenBody b, elseBody a, condition c.
     */
    private final ParseNode condition;
    private final ParseNode thenBody;
    private final ParseNode elseBody;

    public IfNode(SourcePosition position, ParseNode condition, ParseNode thenBody, ParseNode elseBody) {
        super(position);
        this.condition = condition;
        this.thenBody = thenBody;
        this.elseBody = elseBody;
    }

    /** Returns the condition. */
    public ParseNode getCondition() {
        return condition;
    }

    /** Returns taken when truthy; never null. */
    public ParseNode getThenBody() {
        return thenBody;
    }

    /** Returns taken when falsy; never null. */
    public ParseNode getElseBody() {
        return elseBody;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        // Modifier and ternary forms reach the same visitor entry.
        return visitor.visitIfNode(this);
    }
}
