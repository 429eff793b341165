/*
 * Checks the logical operators of true and false and their NoMethodError messages.
 */
package org.jruby.truffle.objects;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class BooleanTest {

    @Test
    public void operators() {
        // & gives false for a nil right operand and true for 1, and ^ is true only when exactly
        // one side is truthy.
        assertEquals("false\ntrue\nfalse\ntrue\nfalse\ntrue\nfalse\ntrue\n", RubyRun.output(
                "p true & nil, true & 1, true ^ true, true ^ nil, false & true, false | true, false ^ nil, true | false\n"));
    }

    @Test
    public void undefinedMethodMessageNamesTheClassOfTrueAndFalse() {
        assertEquals("undefined method `foo' for true:TrueClass\nundefined method `bar' for false:FalseClass\n", RubyRun.output(
                "begin; true.foo; rescue NoMethodError => e; puts e.message; end\n"
                        + "begin; false.bar; rescue NoMethodError => e; puts e.message; end\n"));
    }

}
