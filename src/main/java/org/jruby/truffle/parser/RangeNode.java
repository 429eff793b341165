/*
 * Holds the two bound expressions of a range literal and whether it was written with three dots,
 * so a visitor can tell an inclusive range from one that leaves out its end.
 */
package org.jruby.truffle.parser;

/** Range literal {@code a..b} or {@code a...b}. */
public final class RangeNode extends ParseNode {

    private final ParseNode begin;
    private final ParseNode end;
    /**
     * The parser sets this when the operator token is "...", and leaves it false for "..".
     */
    private final boolean exclusive;

    public RangeNode(SourcePosition position, ParseNode begin, ParseNode end, boolean exclusive) {
        super(position);
        this.begin = begin;
        this.end = end;
        this.exclusive = exclusive;
    }

    /** Returns start. */
    public ParseNode getBegin() {
        return begin;
    }

    /** Returns end. */
    public ParseNode getEnd() {
        return end;
    }

    /** Returns true for {@code ...}. */
    public boolean isExclusive() {
        return exclusive;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitRangeNode(this);
    }
}
