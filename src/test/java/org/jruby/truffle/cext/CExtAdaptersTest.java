/*
 * Checks the two views C code gets of Ruby objects by running Ruby programs and comparing what
 * they print with the expected text. The string view is indexed by byte offset, and the data view
 * has named members that map to instance variables.
 */
package org.jruby.truffle.cext;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/**
 * The views that C gets of Ruby objects (RSTRING_PTR, RDATA), read and written through
 * Truffle::Interop as the host of compiled C would.
 */
public class CExtAdaptersTest {

    @Test
    public void stringPointerReadsAndWritesBytes() {
        // Byte 1 of "abc" is 98. Reading at offset 3, one past the last byte, gives 0 rather than
        // an error. Writing 65 at offset 0 turns the Ruby string itself into "Abc", so the pointer
        // reads and writes the string's own bytes.
        assertEquals("98\n0\n3\n\"Abc\"\n", RubyRun.output("s = \"abc\"\n"
                + "ptr = Truffle::CExt.RSTRING_PTR(s)\n"
                + "p Truffle::Interop.read(ptr, 1), Truffle::Interop.read(ptr, 3), Truffle::Interop.size(ptr)\n"
                + "Truffle::Interop.write(ptr, 0, 65)\n"
                + "p s\n"));
    }

    @Test
    public void outsideTheStringOrTheMembers() {
        // Offset 9 lies past the string, so it raises IndexError. An unknown member name raises
        // NameError.
        assertEquals("IndexError: index 9 outside a string of 3 bytes\nNameError: unknown identifier nope\n",
                RubyRun.output("def try; yield; rescue Exception => e; puts \"#{e.class}: #{e.message}\"; end\n"
                + "try { Truffle::Interop.read(Truffle::CExt.RSTRING_PTR(\"abc\"), 9) }\n"
                + "try { Truffle::Interop.read(Truffle::CExt.RDATA(Object.new), :nope) }\n"));
    }

    @Test
    public void rdataMembersAreInstanceVariables() {
        // Member :data reads @data. A String member name such as "dmark" writes @dmark. A member
        // with no instance variable behind it, such as dfree, reads as nil.
        assertEquals("42\n7\nnil\n", RubyRun.output("o = Object.new\n"
                + "o.instance_variable_set(:@data, 42)\n"
                + "d = Truffle::CExt.RDATA(o)\n"
                + "p Truffle::Interop.read(d, :data)\n"
                + "Truffle::Interop.write(d, \"dmark\", 7)\n"
                + "p o.instance_variable_get(:@dmark), Truffle::Interop.read(d, :dfree)\n"));
    }

}
