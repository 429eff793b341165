package org.jruby.truffle.parser;

import java.nio.charset.StandardCharsets;

/** String literal without interpolation (also {@code ?a}, {@code __FILE__} and literal parts of interpolated nodes). */
public final class StrNode extends ParseNode {

    private final byte[] bytes;

    public StrNode(SourcePosition position, byte[] bytes) {
        super(position);
        this.bytes = bytes;
    }

    /** Returns the bytes of the string (source text as UTF-8, {@code \xNN} escapes as raw bytes). */
    public byte[] getBytes() {
        return bytes;
    }

    /** The bytes decoded as UTF-8. */
    public String getValue() {
        // Decodes on every call; bytes that are not valid UTF-8 (e.g. a \xFF escape) become
        // U+FFFD, so use getBytes for exact content.
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public <T> T accept(NodeVisitor<T> visitor) {
        return visitor.visitStrNode(this);
    }
}
