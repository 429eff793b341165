/*
 * Stand-in for the encoding class of the outside character-encoding library that the tree imports
 * (org.jcodings.Encoding). Only what the built files call: a name and a Java charset, with the
 * encodings UTF-8, US-ASCII, ASCII-8BIT, ISO-8859-1 and UTF-16/32, looked up by name or alias.
 */
package org.jcodings;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Encoding {

    /**
     * Only the ten encodings declared below are registered in this stub; the library defines many
     * more, such as Shift_JIS and EUC-JP, which have no entry here.
     */
    private static final List<Encoding> ENCODINGS = new ArrayList<>();

    public static final Encoding UTF8 = new Encoding("UTF-8", StandardCharsets.UTF_8, false, true);
    public static final Encoding US_ASCII = new Encoding("US-ASCII", StandardCharsets.US_ASCII, true, true);
    public static final Encoding ASCII_8BIT = new Encoding("ASCII-8BIT", StandardCharsets.ISO_8859_1, true, true);
    public static final Encoding ISO_8859_1 = new Encoding("ISO-8859-1", StandardCharsets.ISO_8859_1, true, true);
    public static final Encoding UTF_16BE = new Encoding("UTF-16BE", StandardCharsets.UTF_16BE, 2, 4, false);
    public static final Encoding UTF_16LE = new Encoding("UTF-16LE", StandardCharsets.UTF_16LE, 2, 4, false);
    public static final Encoding UTF_32BE = new Encoding("UTF-32BE", Charset.forName("UTF-32BE"), 4, 4, false);
    public static final Encoding UTF_32LE = new Encoding("UTF-32LE", Charset.forName("UTF-32LE"), 4, 4, false);
    public static final Encoding UTF_16 = new Encoding("UTF-16", StandardCharsets.UTF_16, 2, 4, true);
    public static final Encoding UTF_32 = new Encoding("UTF-32", Charset.forName("UTF-32"), 4, 4, true);

    static {
        ASCII_8BIT.aliases.add("BINARY");
        US_ASCII.aliases.add("ASCII");
        US_ASCII.aliases.add("ANSI_X3.4-1968");
        UTF8.aliases.add("CP65001");
        ISO_8859_1.aliases.add("ISO8859-1");
    }

    private final String name;
    private final Charset charset;
    private final boolean singleByte;
    private final boolean asciiCompatible;
    private final int minLength;
    private final int maxLength;
    private final boolean dummy;
    private final int index;
    private final List<String> aliases = new ArrayList<>();

    protected Encoding(String name, Charset charset, boolean singleByte, boolean asciiCompatible) {
        this(name, charset, singleByte, asciiCompatible, 1, singleByte ? 1 : 4, false);
    }

    protected Encoding(String name, Charset charset, int minLength, int maxLength, boolean dummy) {
        this(name, charset, false, false, minLength, maxLength, dummy);
    }

    private Encoding(String name, Charset charset, boolean singleByte, boolean asciiCompatible, int minLength, int maxLength, boolean dummy) {
        this.name = name;
        this.charset = charset;
        this.singleByte = singleByte;
        this.asciiCompatible = asciiCompatible;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.dummy = dummy;
        this.index = ENCODINGS.size();
        ENCODINGS.add(this);
    }

    /** Every encoding, in index order. */
    public static List<Encoding> getEncodings() {
        return Collections.unmodifiableList(ENCODINGS);
    }

    /** The encoding of a name or alias, ignoring case, or null. */
    public static Encoding find(String name) {
        for (Encoding encoding : ENCODINGS) {
            if (encoding.name.equalsIgnoreCase(name)) {
                return encoding;
            }
            for (String alias : encoding.aliases) {
                if (alias.equalsIgnoreCase(name)) {
                    return encoding;
                }
            }
        }
        return null;
    }

    public List<String> getAliases() {
        return Collections.unmodifiableList(aliases);
    }

    public int getIndex() {
        return index;
    }

    public boolean isDummy() {
        return dummy;
    }

    public boolean isUnicode() {
        return name.startsWith("UTF");
    }

    /** Whether every character takes {@link #minLength()} bytes. */
    public boolean isFixedWidth() {
        return minLength == maxLength;
    }

    public String getName() {
        return name;
    }

    public Charset getCharset() {
        return charset;
    }

    public boolean isSingleByte() {
        return singleByte;
    }

    public boolean isAsciiCompatible() {
        return asciiCompatible;
    }

    public int minLength() {
        return minLength;
    }

    public int maxLength() {
        return maxLength;
    }

    @Override
    public String toString() {
        return name;
    }

}
