/*
 * Tests Encoding::Converter between UTF-8 and ISO-8859-1, covering successful conversion and the
 * errors for invalid or unmappable characters.
 */
package org.jruby.truffle.strings;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class EncodingConverterTest {

    @Test
    public void convertsBetweenUtf8AndIso88591() {
        // é is two bytes in UTF-8 but one in ISO-8859-1, so "café" becomes 4 bytes with byte 3
        // equal to 233. Converting back gives 5 bytes again.
        assertEquals("ISO-8859-1\n4\n233\ncafé\n5\n", RubyRun.output(
                "ec = Encoding::Converter.new(\"UTF-8\", \"ISO-8859-1\")\nr = ec.convert(\"caf\\u00e9\")\n"
                        + "puts r.encoding, r.bytesize, r.getbyte(3)\n"
                        + "back = Encoding::Converter.new(\"ISO-8859-1\", \"UTF-8\").convert(r)\nputs back, back.bytesize\n"));
    }

    @Test
    public void reportsInvalidAndUndefinedCharacters() {
        // The same converter object is used twice. A lone \xff is not valid UTF-8, so it raises
        // InvalidByteSequenceError. U+20AC is valid but has no ISO-8859-1 byte, so it raises
        // UndefinedConversionError.
        assertEquals("Encoding::InvalidByteSequenceError: \"\\xFF\" on UTF-8\n"
                        + "Encoding::UndefinedConversionError: U+20AC from UTF-8 to ISO-8859-1\n", RubyRun.output(
                "ec = Encoding::Converter.new(\"UTF-8\", \"ISO-8859-1\")\n"
                        + "begin\n  ec.convert(\"a\\xffb\")\nrescue Encoding::InvalidByteSequenceError => e\n  puts \"#{e.class}: #{e.message}\"\nend\n"
                        + "begin\n  ec.convert(\"\\u20ac\")\nrescue Encoding::UndefinedConversionError => e\n  puts \"#{e.class}: #{e.message}\"\nend\n"));
    }

}
