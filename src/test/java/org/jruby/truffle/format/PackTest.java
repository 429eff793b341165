/*
 * Checks Array#pack and String#unpack with Ruby programs that mostly pack values and unpack them
 * again. Results print through the show helper, so both decoded values and raw bytes (via C*) can
 * be compared. Each test covers one family of directives, and the last two cover errors raised for
 * bad directives, bad arguments and format objects that are not Strings.
 */
package org.jruby.truffle.format;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/** Array#pack and String#unpack: one Ruby program per group of directives, run through the engine. */
public class PackTest {

    /** Prints the elements of an Array on one line. */
    private static final String SHOW = "def show(a); a.each { |x| print x.inspect, \" \" }; puts; end\n";

    @Test
    public void bytes() {
        // [255, 255] unpacked with cC gives -1 and 255, because c reads the same byte 0xFF as
        // signed.
        assertEquals("1 2 \n65 66 \n-1 255 \n", RubyRun.output(SHOW
                + "show [1, 2].pack(\"C*\").unpack(\"C*\")\n"
                + "show \"AB\".unpack(\"C*\")\n"
                + "show [255, 255].pack(\"C2\").unpack(\"cC\")\n"));
    }

    @Test
    public void integersInBothByteOrders() {
        // N is 32-bit big-endian, so 1 becomes bytes 0 0 0 1, and n and v are 16-bit big- and
        // little-endian, giving 0 1 and 2 0. l and L read the same -1 bytes as -1 and 4294967295.
        // In V2X4, X4 backs up over the second 4-byte value, leaving only 1 0 0 0.
        assertEquals("0 0 0 1 \n1 \n0 1 2 0 \n-1 4294967295 \n-2 \n18446744073709551615 \n-3 65535 \n1 0 0 0 \n",
                RubyRun.output(SHOW
                        + "show [1].pack(\"N\").unpack(\"C*\")\n"
                        + "show \"\\x00\\x00\\x00\\x01\".unpack(\"N\")\n"
                        + "show [1, 2].pack(\"nv\").unpack(\"C*\")\n"
                        + "show [-1, -1].pack(\"lL\").unpack(\"lL\")\n"
                        + "show [-2].pack(\"q>\").unpack(\"q>\")\n"
                        + "show [18446744073709551615].pack(\"Q\").unpack(\"Q\")\n"
                        + "show [-3, 65535].pack(\"s<S>\").unpack(\"s<S>\")\n"
                        + "show [1, 2].pack(\"V2X4\").unpack(\"C*\")\n"));
    }

    @Test
    public void floats() {
        // e is a little-endian single, so 1.5 (bits 0x3FC00000) shows as 0 0 192 63. d, e, G and f
        // each round-trip their value, with the Integer 3 coming back as 3.0.
        assertEquals("1.5 -2.25 0.5 3.0 \n0 0 192 63 \n", RubyRun.output(SHOW
                + "show [1.5, -2.25, 0.5, 3].pack(\"deGf\").unpack(\"deGf\")\n"
                + "show [1.5].pack(\"e\").unpack(\"C*\")\n"));
    }

    @Test
    public void utf8Characters() {
        // U* writes UTF-8: 233 takes two bytes (195 169) and 8364 takes three (226 130 172), and
        // the packed String reports UTF-8 as its encoding.
        assertEquals("AB\nUTF-8\n195 169 226 130 172 \n233 8364 \n", RubyRun.output(SHOW
                + "puts [65, 66].pack(\"U*\")\n"
                + "puts [65].pack(\"U\").encoding\n"
                + "show [233, 8364].pack(\"U*\").unpack(\"C*\")\n"
                + "show \"\\u00e9\\u20ac\".unpack(\"U*\")\n"));
    }

    @Test
    public void binaryStrings() {
        // a5 pads with null bytes, A5 pads with spaces, and Z* adds a single trailing null. On
        // unpack, A3 reads "c  " and strips the spaces to "c", and Z* stops at the first null.
        assertEquals("97 98 99 0 0 \n97 98 99 32 32 \n97 98 99 0 \n\"ab\" \"c\" \"abc\" \n", RubyRun.output(SHOW
                + "show [\"abc\"].pack(\"a5\").unpack(\"C*\")\n"
                + "show [\"abc\"].pack(\"A5\").unpack(\"C*\")\n"
                + "show [\"abc\"].pack(\"Z*\").unpack(\"C*\")\n"
                + "show \"abc  abc\\x00\\x00\".unpack(\"a2A3Z*\")\n"));
    }

    @Test
    public void base64MimeAndUU() {
        // puts adds no newline after a String that already ends in one, so m (whose output ends in
        // a newline) and m0 print the same line. In #86)C the leading # encodes the length 3 (32 +
        // 3).
        assertEquals("aGVsbG8=\n\"hello\" \naGVsbG8=\n\"a b=c\\n\" \n#86)C\n\"abc\" \n", RubyRun.output(SHOW
                + "puts [\"hello\"].pack(\"m\")\n"
                + "show \"aGVsbG8=\\n\".unpack(\"m\")\n"
                + "puts [\"hello\"].pack(\"m0\")\n"
                + "show [\"a b=c\\n\"].pack(\"M\").unpack(\"M\")\n"
                + "puts [\"abc\"].pack(\"u\")\n"
                + "show [\"abc\"].pack(\"u\").unpack(\"u\")\n"));
    }

    @Test
    public void hexAndBitStrings() {
        // H reads the high nibble first and h the low nibble first, so "b" (0x62) gives "26" under
        // h2. B8 of "A" reads bits most significant first as 01000001, and b4 of byte 1 reads
        // least significant first as 1000.
        assertEquals("abc\n\"616263\" \"26\" \n65 \n\"01000001\" \"1000\" \n", RubyRun.output(SHOW
                + "puts [\"616263\"].pack(\"H*\")\n"
                + "show \"abc\".unpack(\"H6\") + \"b\".unpack(\"h2\")\n"
                + "show [\"01000001\"].pack(\"B*\").unpack(\"C*\")\n"
                + "show \"A\\x01\".unpack(\"B8b4\")\n"));
    }

    @Test
    public void berIntegers() {
        // w is BER compression: 300 is 2 * 128 + 44, so it packs as 130 (2 with the continuation
        // bit 128 set) then 44. 2 ** 70 checks that a Bignum round-trips.
        assertEquals("130 44 \n300 1180591620717411303424 \n", RubyRun.output(SHOW
                + "show [300].pack(\"w\").unpack(\"C*\")\n"
                + "show [300, 1180591620717411303424].pack(\"w*\").unpack(\"w*\")\n"));
    }

    @Test
    public void paddingAndPositioning() {
        // x2 inserts two nulls between the values, and @3 pads up to absolute offset 3. On unpack,
        // x2 skips "ab", X1 steps back one byte so a* restarts at "def", and the second N of N2
        // finds only one byte left and gives nil.
        assertEquals("1 0 0 2 \n1 0 0 \n\"cd\" \"def\" \n1 nil \n", RubyRun.output(SHOW
                + "show [1, 2].pack(\"Cx2C\").unpack(\"C*\")\n"
                + "show [1].pack(\"C@3\").unpack(\"C*\")\n"
                + "show \"abcdef\".unpack(\"x2a2X1a*\")\n"
                + "show \"\\x00\\x00\\x00\\x01\\x02\".unpack(\"N2\")\n"));
    }

    @Test
    public void badDirectivesAndArguments() {
        // Too few array elements, a String where N needs an Integer, a negative U or w value, and
        // an unknown pack or unpack directive each raise the listed class and message.
        assertEquals("ArgumentError: unknown pack directive 'y' in 'y'\nArgumentError: too few arguments\n"
                + "TypeError: no implicit conversion of String into Integer\nRangeError: pack(U): value out of range\n"
                + "ArgumentError: can't compress negative numbers\nArgumentError: unknown unpack directive 'y' in 'y'\n",
                RubyRun.output("def try; yield; rescue => e; puts \"#{e.class}: #{e.message}\"; end\n"
                        + "try { [1].pack(\"y\") }\n"
                        + "try { [1].pack(\"CC\") }\n"
                        + "try { [\"a\"].pack(\"N\") }\n"
                        + "try { [-1].pack(\"U\") }\n"
                        + "try { [-1].pack(\"w\") }\n"
                        + "try { \"a\".unpack(\"y\") }\n"));
    }

    @Test
    public void unpackFormatThatIsNotAString() {
        // nil, a Symbol and an Array are rejected as unpack formats. An object whose to_str
        // returns "C" is accepted and reads "x" as 120.
        assertEquals("TypeError: no implicit conversion of nil into String\nTypeError: no implicit conversion of Symbol into String\n"
                + "TypeError: no implicit conversion of Array into String\n120 \n",
                RubyRun.output(SHOW + "def try; yield; rescue Exception => e; puts \"#{e.class}: #{e.message}\"; end\n"
                        + "try { \"x\".unpack(nil) }\ntry { \"x\".unpack(:C) }\ntry { \"x\".unpack([\"C\"]) }\n"
                        + "f = Object.new\ndef f.to_str; \"C\"; end\nshow \"x\".unpack(f)\n"));
    }

}
