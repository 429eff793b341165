package org.jruby.truffle.parser;

import java.util.List;

/** {@code case subject when ... else ... end}. */
public final class CaseNode extends ParseNode {

    /**
     * With a subject, each when value is tested as value === subject. Without one, each when
     * expression is tested for truthiness.
     */
    private final ParseNode subject;
    private final List<WhenNode> whens;
    /**
     * The first matching when wins. When nothing matches and the else body is null, the case
     * evaluates to nil.
     */
    private final ParseNode elseBody;

    public CaseNode(SourcePosition position, ParseNode subject, List<WhenNode> whens, ParseNode elseBody) {
        super(position);
        this.subject = subject;
        this.whens = whens;
        this.elseBody = elseBody;
    }

    /** Returns the subject, or null for a case without subject (whens are conditions). */
    public ParseNode getSubject() {
        return subject;
    }

    /** Returns the when clauses in order. */
    public List<WhenNode> getWhens() {
        return whens;
    }

    /** Returns the else body, or null. */
    public ParseNode getElseBody() {
        return elseBody;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitCaseNode(this);
    }
}
