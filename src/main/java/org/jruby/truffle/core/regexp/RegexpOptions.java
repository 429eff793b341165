package org.jruby.truffle.core.regexp;

/**
 * The options of a Regexp: Ruby's option bits (IGNORECASE 1, EXTENDED 2, MULTILINE 4,
 * FIXEDENCODING 16, NOENCODING 32) and whether the Regexp came from a literal (a literal cannot be
 * initialized again). Immutable.
 */
public final class RegexpOptions {

    public static final int IGNORECASE = 1;
    public static final int EXTENDED = 2;
    public static final int MULTILINE = 4;
    public static final int FIXEDENCODING = 16;
    public static final int NOENCODING = 32;

    /** The bits Regexp#options reports. */
    private static final int EMBEDDABLE = IGNORECASE | EXTENDED | MULTILINE | FIXEDENCODING | NOENCODING;

    private final int options;
    private final boolean literal;

    public RegexpOptions(int options, boolean literal) {
        // Bits outside the five options are dropped, so toEmbeddedOptions never reports them.
        this.options = options & EMBEDDABLE;
        this.literal = literal;
    }

    /**
     * A Regexp built from embedded options is never a literal.
     */
    public static RegexpOptions fromEmbeddedOptions(int options) {
        return new RegexpOptions(options, false);
    }

    public int toEmbeddedOptions() {
        return options;
    }

    public boolean isIgnorecase() {
        return (options & IGNORECASE) != 0;
    }

    public boolean isExtended() {
        return (options & EXTENDED) != 0;
    }

    public boolean isMultiline() {
        return (options & MULTILINE) != 0;
    }

    public boolean isFixed() {
        return (options & FIXEDENCODING) != 0;
    }

    public boolean isLiteral() {
        return literal;
    }

    public RegexpOptions withLiteral(boolean newLiteral) {
        return new RegexpOptions(options, newLiteral);
    }

    /** The {@code (?mix-mix:...)} prefix letters of Regexp#to_s: options on, then {@code -} and options off. */
    public String toOptionsString() {
        final StringBuilder on = new StringBuilder();
        final StringBuilder off = new StringBuilder();
        (isMultiline() ? on : off).append('m');
        (isIgnorecase() ? on : off).append('i');
        (isExtended() ? on : off).append('x');
        // Letters always come in the order m, i, x. Only ignorecase set gives "i-mx"; all three
        // set gives "mix" with no dash.
        return off.length() == 0 ? on.toString() : on + "-" + off;
    }

}
