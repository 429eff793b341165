package org.jruby.truffle.parser;

/** Regexp literal without interpolation. */
public final class RegexpNode extends ParseNode {

    private final String source;
    /**
     * Holds the letters after the closing delimiter, including o, which getOptions ignores.
     */
    private final String flags;

    public RegexpNode(SourcePosition position, String source, String flags) {
        super(position);
        this.source = source;
        this.flags = flags;
    }

    /** Returns the pattern source as written (escapes kept, except an escaped {@code /} delimiter). */
    public String getSource() {
        return source;
    }

    /** Returns the option letters as written after the literal, e.g. {@code "im"}. */
    public String getFlags() {
        return flags;
    }

    /** Ruby option bits of the flags: IGNORECASE 1, EXTENDED 2, MULTILINE 4, FIXEDENCODING 16 (u e s), NOENCODING 32 (n). */
    public int getOptions() {
        return RegexpNode.options(flags);
    }

    /**
     * Letters other than i x m u e s n, such as o, add no bit. "mix" gives 4|1|2 = 7, and an empty
     * flag string gives 0.
     */
    static int options(String flags) {
        int options = 0;
        for (final char c : flags.toCharArray()) {
            if (c == 'i') {
                options |= 1;
            } else if (c == 'x') {
                options |= 2;
            } else if (c == 'm') {
                options |= 4;
            } else if (c == 'u' || c == 'e' || c == 's') {
                options |= 16;
            } else if (c == 'n') {
                options |= 32;
            }
        }
        return options;
    }

    /** Whether the {@code o} flag (interpolate once) is present. */
    public boolean isOnce() {
        return flags.indexOf('o') >= 0;
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitRegexpNode(this);
    }
}
