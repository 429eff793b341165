package org.jruby.truffle.parser;

/** {@code while}/{@code until} loops and modifiers. */
public final class WhileNode extends ParseNode {

    private final ParseNode condition;
    private final ParseNode body;
    private final boolean until;
    private final boolean doWhile;

    public WhileNode(SourcePosition position, ParseNode condition, ParseNode body, boolean until, boolean doWhile) {
        super(position);
        this.condition = condition;
        this.body = body;
        this.until = until;
        // until and doWhile are independent, so begin...end until c sets both. With doWhile false
        // the condition is tested first, and the body may run zero times.
        this.doWhile = doWhile;
    }

    /** Returns the condition. */
    public ParseNode getCondition() {
        return condition;
    }

    /** Returns the body. */
    public ParseNode getBody() {
        return body;
    }

    /** Returns true for until: loop while the condition is falsy. */
    public boolean isUntil() {
        return until;
    }

    /** Returns true for {@code begin ... end while c}: the body runs before the first test. */
    public boolean isDoWhile() {
        return doWhile;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitWhileNode(this);
    }
}
