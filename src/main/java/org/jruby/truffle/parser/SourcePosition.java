package org.jruby.truffle.parser;

/** Position of a node in the source: file name and 1-based line. */
public final class SourcePosition {

    private final String file;
    private final int line;

    public SourcePosition(String file, int line) {
        this.file = file;
        this.line = line;
    }

    public String getFile() {
        return file;
    }

    /** The 1-based line. */
    public int getLine() {
        return line;
    }

    @Override
    public String toString() {
        // Same file:line form as the prefix of a RubySyntaxException message, e.g. a.rb:3.
        return file + ":" + line;
    }
}
