package org.jruby.truffle.parser;

/** A syntax error (unchecked), with the file and line where it was found; the message reads {@code file:line: syntax error, ...}. */
public final class RubySyntaxException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String file;
    private final int line;
    private final String detail;

    public RubySyntaxException(String file, int line, String detail) {
        super(file + ":" + line + ": syntax error, " + detail);
        this.file = file;
        this.line = line;
        this.detail = detail;
    }

    public String getFile() {
        return file;
    }

    public int getLine() {
        return line;
    }

    /** The message without the position, e.g. {@code unexpected end-of-input}. */
    public String getDetail() {
        return detail;
    }
}
