/*
 * Checks Numeric methods, and integer arguments that are computed values.
 */
package org.jruby.truffle.numbers;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/** The Numeric methods of the older NumericNodesFactory. */
public class NumericTest {

    @Test
    public void unaryPlusNonzeroAndStep() {
        // step returns its receiver, printed as 1, and yields 1, 4, 7 and 10.
        assertEquals("5\n2.5\nnil\n3\n1\n1\n4\n7\n10\n", RubyRun.output("x = 5\n"
                + "p(+x, +2.5, 0.nonzero?, 3.nonzero?)\n"
                + "steps = []\n"
                + "p 1.step(10, 3) { |n| steps << n }\n"
                + "puts steps\n"));
    }

    @Test
    public void smallIntegersHeldAsLongs() {
        // Each integer argument is a product. 100000 * 100000 and the range end 2147483648 exceed
        // the 32-bit int range, and the range still yields 2147483648 as its second element.
        assertEquals("2000\nA\n16.0\nff\n6\n2\n2147483648\n", RubyRun.output(
                "x = 100000 * 100000\n"
                        + "puts Time.utc(2000, 1, 1).year, (65 * 1).chr, Math.ldexp(1, 2 * 2), 255.to_s(8 * 2)\n"
                        + "steps = []\n1.step(3 * 2, 1) { |n| steps << n }\nputs steps.size\n"
                        + "r = (2147483647..2147483648)\nputs r.to_a.size, r.map { |n| n }[1]\n"));
    }

}
