package org.jruby.truffle.parser;

/** Splat {@code *value} in arguments, array literals, when clauses, rescue lists and multiple-assignment targets. */
public final class SplatNode extends ParseNode {

    private final ParseNode value;

    public SplatNode(SourcePosition position, ParseNode value) {
        super(position);
        // value is null only for an anonymous * target, so visitors of splat targets must check
        // it.
        this.value = value;
    }

    /** Returns the splatted expression (or target); null for an anonymous {@code *} target. */
    public ParseNode getValue() {
        return value;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitSplatNode(this);
    }
}
