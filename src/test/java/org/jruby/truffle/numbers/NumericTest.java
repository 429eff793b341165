package org.jruby.truffle.numbers;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/** The Numeric methods of the older NumericNodesFactory. */
public class NumericTest {

    @Test
    public void unaryPlusNonzeroAndStep() {
        assertEquals("5\n2.5\nnil\n3\n1\n1\n4\n7\n10\n", RubyRun.output("x = 5\n"
                + "p(+x, +2.5, 0.nonzero?, 3.nonzero?)\n"
                + "steps = []\n"
                + "p 1.step(10, 3) { |n| steps << n }\n"
                + "puts steps\n"));
    }

}
