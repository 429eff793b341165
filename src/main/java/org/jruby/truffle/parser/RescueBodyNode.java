package org.jruby.truffle.parser;

import java.util.List;

/** One {@code rescue A, B => target} clause. */
public final class RescueBodyNode extends ParseNode {

    /**
     * Empty both for a bare rescue and for the rescue modifier, which the parser builds with no
     * classes and no variable.
     */
    private final List<ParseNode> exceptions;
    private final ParseNode variable;
    /**
     * A NilNode, not null, when the clause has no statements.
     */
    private final ParseNode body;

    public RescueBodyNode(SourcePosition position, List<ParseNode> exceptions, ParseNode variable, ParseNode body) {
        super(position);
        this.exceptions = exceptions;
        this.variable = variable;
        this.body = body;
    }

    /** Returns the exception classes (may contain SplatNode); empty means StandardError. */
    public List<ParseNode> getExceptions() {
        return exceptions;
    }

    /** Returns the target assignment node (null value) receiving the exception, or null. */
    public ParseNode getVariable() {
        return variable;
    }

    /** Returns the body. */
    public ParseNode getBody() {
        return body;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitRescueBodyNode(this);
    }
}
