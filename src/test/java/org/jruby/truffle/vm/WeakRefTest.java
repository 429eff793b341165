/*
 * Checks WeakRef from Ruby: a reference to an object still held by a local delegates to it, and
 * one whose only referent was a fresh Object is cleared after garbage collection and then raises
 * on access.
 */
package org.jruby.truffle.vm;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/** WeakRef to a live object and to one the garbage collector freed. */
public class WeakRefTest {

    @Test
    public void liveAndClearedReferences() {
        // ref delegates size to "kept" (4), and WeakRef.new(7) + 1 gives 8. GC.start runs up to 20
        // times until gone clears, so the test assumes a collection frees it by then. __getobj__
        // on a cleared reference raises RefError, and weakref_object given a plain Object raises
        // TypeError.
        assertEquals("true\nkept\n4\n8\nfalse\nInvalid Reference - probably recycled\nTypeError\n", RubyRun.output(
                "require \"weakref\"\n"
                        + "name = \"kept\"\n"
                        + "ref = WeakRef.new(name)\n"
                        + "puts ref.weakref_alive?, ref.__getobj__, ref.size\n"
                        + "puts WeakRef.new(7) + 1\n"
                        + "gone = WeakRef.new(Object.new)\n"
                        + "20.times { GC.start; break unless gone.weakref_alive? }\n"
                        + "puts gone.weakref_alive?\n"
                        + "begin\n"
                        + "  gone.__getobj__\n"
                        + "rescue WeakRef::RefError => e\n"
                        + "  puts e.message\n"
                        + "end\n"
                        + "begin\n"
                        + "  Truffle.invoke_primitive :weakref_object, Object.new\n"
                        + "rescue TypeError => e\n"
                        + "  puts e.class\n"
                        + "end\n"));
    }

}
