package org.jruby.truffle.core.format.pack;

/**
 * One directive of a pack/unpack template: its letter, its modifiers ({@code _ ! < >}) and its
 * count (a number, {@code *}, or none).
 */
public final class PackDirective {

    /**
     * Both markers are negative, so hasCount is false for either one, and getCount gives orElse
     * for *.
     */
    public static final int NO_COUNT = -1;
    public static final int STAR = -2;

    private final char type;
    private final boolean nativeSize;
    private final boolean littleEndian;
    private final boolean bigEndian;
    private final int count;

    public PackDirective(char type, boolean nativeSize, boolean littleEndian, boolean bigEndian, int count) {
        this.type = type;
        this.nativeSize = nativeSize;
        this.littleEndian = littleEndian;
        this.bigEndian = bigEndian;
        this.count = count;
    }

    public char getType() {
        return type;
    }

    /** {@code _} or {@code !}: the platform's size (for {@code l L}: 64 bits). */
    public boolean isNativeSize() {
        return nativeSize;
    }

    public boolean isLittleEndian() {
        return littleEndian;
    }

    public boolean isBigEndian() {
        return bigEndian;
    }

    public boolean isStar() {
        return count == STAR;
    }

    /**
     * 0 counts as a count, so m0 differs from m.
     */
    public boolean hasCount() {
        return count >= 0;
    }

    /** The count, or {@code orElse} when none is given ({@code *} too). */
    public int getCount(int orElse) {
        return count >= 0 ? count : orElse;
    }

}
