/*
 * Immutable parse tree node holding a numbered regexp group reference; accept passes it to the
 * visitor's visitNthRefNode.
 */
package org.jruby.truffle.parser;

/** Regexp group reference {@code $1}, {@code $2} ... */
public final class NthRefNode extends ParseNode {

    /**
     * Stored as given with no range check, so $1 holds 1.
     */
    private final int number;

    public NthRefNode(SourcePosition position, int number) {
        super(position);
        this.number = number;
    }

    /** Returns the group number. */
    public int getNumber() {
        return number;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitNthRefNode(this);
    }
}
