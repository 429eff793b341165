package org.jruby.truffle.parser;

import java.util.List;

/** Regexp literal with interpolation. */
public final class DRegexpNode extends ParseNode {

    private final List<ParseNode> parts;
    /**
     * Holds option letters such as i, m, x or o; an empty string means no options.
     */
    private final String flags;

    public DRegexpNode(SourcePosition position, List<ParseNode> parts, String flags) {
        super(position);
        this.parts = parts;
        this.flags = flags;
    }

    /** Returns parts as in DStrNode (literal parts are regexp source). */
    public List<ParseNode> getParts() {
        return parts;
    }

    /** Returns the option letters as in RegexpNode. */
    public String getFlags() {
        return flags;
    }

    /** Ruby option bits, as in {@link RegexpNode#getOptions()}. */
    public int getOptions() {
        // Recomputed from flags on every call.
        return RegexpNode.options(flags);
    }

    /** Whether the {@code o} flag (interpolate once) is present. */
    public boolean isOnce() {
        // With o, the pattern is built on the first evaluation and then reused, even if the
        // interpolated values change later.
        return flags.indexOf('o') >= 0;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitDRegexpNode(this);
    }
}
