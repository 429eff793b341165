/*
 * Runs Ruby programs that load objspace or weakref and compares their printed results with the
 * expected text.
 */
package org.jruby.truffle.vm;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/** The objspace methods of ObjectSpace. */
public class ObjSpaceTest {

    @Test
    public void memsizeAndReferences() {
        // An Integer and nil both measure 0, and both tracing calls print nil; a longer string or
        // array measures more than an empty one because its bytes or elements are added to the
        // base size.
        assertEquals("true\ntrue\ntrue\ntrue\n0\ntrue\ntrue\nnil\nnil\n0\n", RubyRun.output(
                "require \"objspace\"\n"
                        + "puts ObjectSpace.memsize_of(\"abcdef\") > ObjectSpace.memsize_of(\"\")\n"
                        + "puts ObjectSpace.memsize_of([1, 2, 3]) > ObjectSpace.memsize_of([])\n"
                        + "puts ObjectSpace.memsize_of({ a: 1 }) > 0, ObjectSpace.memsize_of(Object.new) > 0, ObjectSpace.memsize_of(12)\n"
                        + "inner = Object.new\n"
                        + "outer = [inner]\n"
                        + "puts ObjectSpace.adjacent_objects(outer).include?(inner)\n"
                        + "puts ObjectSpace.root_objects.include?(Object)\n"
                        + "p ObjectSpace.trace_allocations_start, ObjectSpace.trace_allocations_stop\n"
                        + "puts ObjectSpace.memsize_of(nil)\n"));
    }

    @Test
    public void adjacentObjectsAreDirectAndWeakRefDelegates() {
        // adjacent_objects([inner]) has 2 entries, not counting inner's @deep object, which lies
        // two steps from the array; the WeakRef answers to_s, == and respond_to? as the string it
        // wraps.
        assertEquals("2\ntrue\n\"payload\"\ntrue\ntrue\n", RubyRun.output(
                "require \"objspace\"\nrequire \"weakref\"\n"
                        + "inner = Object.new\ninner.instance_variable_set(:@deep, Object.new)\n"
                        + "adjacent = ObjectSpace.adjacent_objects([inner])\np adjacent.size, adjacent.include?(inner)\n"
                        + "payload = \"payload\"\nw = WeakRef.new(payload)\np w.to_s, w == \"payload\", w.respond_to?(:upcase)\n"));
    }

}
