package org.jruby.truffle.parser;

import java.util.List;

/** Body with rescue clauses: {@code begin body rescue ... else ... end}. */
public final class RescueNode extends ParseNode {

    private final ParseNode body;
    /**
     * The parser builds this node only with at least one clause; a body with else but no rescue
     * becomes a BlockNode instead.
     */
    private final List<RescueBodyNode> rescues;
    /**
     * Null for the rescue modifier form.
     */
    private final ParseNode elseBody;

    public RescueNode(SourcePosition position, ParseNode body, List<RescueBodyNode> rescues, ParseNode elseBody) {
        super(position);
        this.body = body;
        this.rescues = rescues;
        this.elseBody = elseBody;
    }

    /** Returns the protected body. */
    public ParseNode getBody() {
        return body;
    }

    /** Returns the rescue clauses in order. */
    public List<RescueBodyNode> getRescues() {
        return rescues;
    }

    /** Returns run when no exception was raised (its value is the result), or null. */
    public ParseNode getElseBody() {
        return elseBody;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitRescueNode(this);
    }
}
