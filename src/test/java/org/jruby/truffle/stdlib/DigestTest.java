/*
 * Tests the digest library by printing hex digests, digest lengths and bubblebabble encodings from
 * Ruby programs and comparing them with fixed expected text.
 */
package org.jruby.truffle.stdlib;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class DigestTest {

    @Test
    public void digestsOfTheFiveAlgorithms() {
        // Feeding 'a' with << and then 'bc' with update must print the same hex as
        // SHA256.hexdigest('abc'). The binary digest is 32 bytes. After reset, hexdigest gives the
        // digest of no input. SHA384 digests are 48 bytes, and SHA512 has a digest_length of 64.
        assertEquals("900150983cd24fb0d6963f7d28e17f72\na9993e364706816aba3e25717850c26c9cd0d89d\n"
                + "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad\n48\n64\n"
                + "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad\n32\n"
                + "e3b0c44298fc1c149afbf4c8996fb92427ae41e4649b934ca495991b7852b855\n"
                + "xexax\nxesef-disof-gytuf-katof-movif-baxux\n", RubyRun.output(
                "require 'digest'\n"
                        + "puts Digest::MD5.hexdigest('abc')\n"
                        + "puts Digest::SHA1.hexdigest('abc')\n"
                        + "puts Digest::SHA256.hexdigest('abc')\n"
                        + "puts Digest::SHA384.digest('abc').size\n"
                        + "puts Digest::SHA512.new.digest_length\n"
                        + "d = Digest::SHA256.new\nd << 'a'\nd.update('bc')\nputs d.hexdigest\nputs d.digest.size\n"
                        + "d.reset\nputs d.hexdigest\n"
                        + "puts Digest.bubblebabble('')\nputs Digest.bubblebabble('1234567890')\n"));
    }

    @Test
    public void updateWithANonStringRaisesTypeError() {
        // update accepts only Strings, so an Integer argument raises TypeError.
        assertEquals("TypeError\n", RubyRun.output(
                "require 'digest'\nbegin\n  Digest::MD5.new.update(1)\nrescue TypeError => e\n  puts e.class\nend\n"));
    }

    @Test
    public void bubblebabbleJoinsANonAsciiUtf8String() {
        // Joining a UTF-8 string that has a non-ASCII character with the bubblebabble result must
        // succeed and keep UTF-8. If the encodings cannot be joined, the rescue prints the error
        // class, so the test fails on a text mismatch instead of an escaped exception.
        assertEquals("h\u00e9 xesef-disof-gytuf-katof-movif-baxux\nUTF-8\n", RubyRun.output(
                "require 'digest'\nbegin\n  s = \"h\u00e9 \" + Digest.bubblebabble('1234567890')\n  puts s, s.encoding\n"
                        + "rescue => e\n  puts e.class\nend\n"));
    }

}
