package org.jruby.truffle.parser;

/** {@code for variable in iterable; body; end} (no new scope: variables belong to the enclosing scope). */
public final class ForNode extends ParseNode {

    /**
     * Assigned in the enclosing scope, not a new one, so the variable stays readable after the
     * loop ends.
     */
    private final ParseNode variable;
    private final ParseNode iterable;
    /**
     * Runs once for each element that iterable's each yields.
     */
    private final ParseNode body;

    public ForNode(SourcePosition position, ParseNode variable, ParseNode iterable, ParseNode body) {
        super(position);
        this.variable = variable;
        this.iterable = iterable;
        this.body = body;
    }

    /** Returns the target: an assignment node with null value or a MultipleAsgnNode. */
    public ParseNode getVariable() {
        return variable;
    }

    /** Returns the collection (its {@code each} is called). */
    public ParseNode getIterable() {
        return iterable;
    }

    /** Returns the body. */
    public ParseNode getBody() {
        return body;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitForNode(this);
    }
}
