package org.jruby.truffle.objects;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class BooleanTest {

    @Test
    public void operators() {
        assertEquals("false\ntrue\nfalse\ntrue\nfalse\ntrue\nfalse\ntrue\n", RubyRun.output(
                "p true & nil, true & 1, true ^ true, true ^ nil, false & true, false | true, false ^ nil, true | false\n"));
    }

}
