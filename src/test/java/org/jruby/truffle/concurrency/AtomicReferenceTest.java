/*
 * Checks Rubinius::AtomicReference with one Ruby program whose printed values are compared with
 * the expected text.
 */
package org.jruby.truffle.concurrency;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/** Rubinius::AtomicReference, run through the engine. */
public class AtomicReferenceTest {

    @Test
    public void getSetCompareAndSet() {
        // compare_and_set compares by identity: the literal 'x' is a different String from s, so
        // it fails, while s itself succeeds. get_and_set returns the old value :a, and value reads
        // the same as get.
        assertEquals("1\ntrue\nfalse\n2\n:a\n:b\nfalse\ntrue\nnil\n", RubyRun.output("r = Rubinius::AtomicReference.new(1)\n"
                + "p r.get\n"
                + "p r.compare_and_set(1, 2)\n"
                + "p r.compare_and_set(1, 3)\n"
                + "p r.value\n"
                + "r.set(:a)\n"
                + "p r.get_and_set(:b)\n"
                + "p r.get\n"
                + "s = 'x'\n"
                + "r.set(s)\n"
                + "p r.compare_and_set('x', 1)\n"
                + "p r.compare_and_set(s, nil)\n"
                + "p r.get\n"));
    }

}
