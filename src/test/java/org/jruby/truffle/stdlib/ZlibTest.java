/*
 * Tests zlib checksums, compression round trips and the errors raised when inflating bad or
 * truncated data, by comparing printed output.
 */
package org.jruby.truffle.stdlib;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class ZlibTest {

    @Test
    public void checksumsAndDeflateInflate() {
        // Passing an earlier checksum as the second argument continues it, so crc32('lo',
        // crc32('hel')) equals crc32('hello'), and adler32 works the same way. crc32 with no data
        // is 0. The 23-byte repeated text must deflate to fewer bytes.
        assertEquals("907060870\n907060870\n0\n103547413\n103547413\ntrue\nhello hello hello hello\nabc\n", RubyRun.output(
                "require 'zlib'\n"
                        + "puts Zlib.crc32('hello')\nputs Zlib.crc32('lo', Zlib.crc32('hel'))\nputs Zlib.crc32\n"
                        + "puts Zlib.adler32('hello')\nputs Zlib.adler32('lo', Zlib.adler32('hel'))\n"
                        + "d = Zlib::Deflate.deflate('hello hello hello hello')\nputs d.size < 23\n"
                        + "puts Zlib::Inflate.inflate(d)\n"
                        + "puts Zlib.inflate(Zlib.deflate('abc', Zlib::BEST_COMPRESSION))\n"));
    }

    @Test
    public void inflatingDataThatIsNotZlibRaisesDataError() {
        // Data without a zlib header fails at once with DataError, caught here through the
        // Zlib::Error parent.
        assertEquals("Zlib::DataError: incorrect header check\n", RubyRun.output(
                "require 'zlib'\nbegin\n  Zlib::Inflate.inflate('not zlib data')\n"
                        + "rescue Zlib::Error => e\n  puts \"#{e.class}: #{e.message}\"\nend\n"));
    }

    @Test
    public void inflatingAnEmptyStreamAndTruncatedInput() {
        // Deflated empty input inflates back to "". Cutting the stream to its first 8 bytes leaves
        // it incomplete, which raises BufError instead of returning partial data.
        assertEquals("\"\"\nZlib::BufError: buffer error\n", RubyRun.output(
                "require 'zlib'\np Zlib::Inflate.inflate(Zlib::Deflate.deflate(''))\n"
                        + "begin\n  Zlib::Inflate.inflate(Zlib::Deflate.deflate('hello world')[0, 8])\n"
                        + "rescue Zlib::Error => e\n  puts \"#{e.class}: #{e.message}\"\nend\n"));
    }

}
