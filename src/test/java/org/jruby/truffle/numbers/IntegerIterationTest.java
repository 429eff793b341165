/*
 * Checks Integer iteration methods and conversions.
 */
package org.jruby.truffle.numbers;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class IntegerIterationTest {

    @Test
    public void iterationAndConversion() {
        // times counts up from 0, downto counts down inclusively, and to_i on 2^70 keeps the
        // Bignum value.
        assertEquals("0\n1\n2\n1\n2\n3\n3\n2\n1\n5\n3.0\n42\n42\n1180591620717411303424\n", RubyRun.output(
                "3.times { |i| puts i }\n"
                        + "1.upto(3) { |i| puts i }\n"
                        + "3.downto(1) { |i| puts i }\n"
                        + "puts 5.to_i\nputs 3.to_f\nputs 42.to_s\nputs 42.inspect\nputs((1 << 70).to_i)\n"));
    }

}
