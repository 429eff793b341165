/*
 * Checks how floats print and round.
 */
package org.jruby.truffle.numbers;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class FloatPrimitivesTest {

    @Test
    public void printingAndRounding() {
        // 1e16 prints in exponent form while 100.0 does not. Halves round away from zero, so 2.5
        // gives 3 and -2.5 gives -3, and -0.0 keeps its sign bit.
        assertEquals("1.5\n0.1\n100.0\n1.0e+16\n1.0e-05\n-0.0\n3\n-3\n1.4142135623730951\ntrue\n", RubyRun.output(
                "puts 1.5\nputs 0.1\nputs 100.0\nputs 1e16\nputs 1.0e-5\nputs -0.0\n"
                        + "puts 2.5.round\nputs -2.5.round\nputs Math.sqrt(2)\nputs -0.0.signbit?\n"));
    }

    @Test
    public void roundingNaNRaisesFloatDomainError() {
        assertEquals("FloatDomainError: NaN\n", RubyRun.output(
                "begin\n  Float::NAN.round\nrescue FloatDomainError => e\n  puts \"#{e.class}: #{e.message}\"\nend\n"));
    }

}
