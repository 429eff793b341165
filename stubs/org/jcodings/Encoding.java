/*
 * Stand-in for the encoding class of the outside character-encoding library that the tree imports
 * (org.jcodings.Encoding). Only what the built files call: a name and a Java charset, with the
 * encodings UTF-8, US-ASCII and ASCII-8BIT.
 */
package org.jcodings;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Encoding {

    public static final Encoding UTF8 = new Encoding("UTF-8", StandardCharsets.UTF_8, false, true);
    public static final Encoding US_ASCII = new Encoding("US-ASCII", StandardCharsets.US_ASCII, true, true);
    public static final Encoding ASCII_8BIT = new Encoding("ASCII-8BIT", StandardCharsets.ISO_8859_1, true, true);

    private final String name;
    private final Charset charset;
    private final boolean singleByte;
    private final boolean asciiCompatible;

    protected Encoding(String name, Charset charset, boolean singleByte, boolean asciiCompatible) {
        this.name = name;
        this.charset = charset;
        this.singleByte = singleByte;
        this.asciiCompatible = asciiCompatible;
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
        return 1;
    }

    public int maxLength() {
        return singleByte ? 1 : 4;
    }

    @Override
    public String toString() {
        return name;
    }

}
