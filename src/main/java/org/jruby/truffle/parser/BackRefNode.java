package org.jruby.truffle.parser;

/** Last-match reference {@code $&}, {@code $`}, {@code $'} or {@code $+}. */
public final class BackRefNode extends ParseNode {

    /**
     * Holds the character after $; for example, $& has kind '&'.
     */
    private final char kind;

    public BackRefNode(SourcePosition position, char kind) {
        super(position);
        this.kind = kind;
    }

    /** Returns one of {@code & ` ' +}. */
    public char getKind() {
        return kind;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitBackRefNode(this);
    }
}
