package org.jruby.truffle.language;

/**
 * A place in a source as a character index and a length; the section a node that has no
 * {@code SourceSection} yet stands for.
 */
public class SourceIndexLength {

    /**
     * Immutable. The section ends before charIndex + length: for example, index 10 with length 5
     * ends before index 15.
     */
    private final int charIndex;
    private final int length;

    public SourceIndexLength(int charIndex, int length) {
        this.charIndex = charIndex;
        this.length = length;
    }

    public int getCharIndex() {
        return charIndex;
    }

    public int getLength() {
        return length;
    }

}
