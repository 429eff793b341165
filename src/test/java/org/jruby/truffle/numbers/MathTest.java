/*
 * Checks Math functions, their errors and their handling of Bignum arguments.
 */
package org.jruby.truffle.numbers;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class MathTest {

    @Test
    public void functions() {
        // frexp splits 1234.0 into 0.6025390625 and 11, since 0.6025390625 * 2^11 = 1234. The
        // square root of 2^70 is 2^35 = 34359738368.0.
        assertEquals("4.0\n5.0\n3.0\n0.6025390625\n11\n4.0\n24.0\n0.8427007929497149\n3.0\n"
                        + "0.0\n1.0\n0.7853981633974483\n0.7615941559557649\n34359738368.0\n", RubyRun.output(
                "puts Math.sqrt(16)\nputs Math.hypot(3, 4)\nputs Math.log(8, 2)\n"
                        + "f, e = Math.frexp(1234.0)\nputs f\nputs e\n"
                        + "puts Math.ldexp(0.5, 3)\nputs Math.gamma(5)\nputs Math.erf(1)\nputs Math.cbrt(27)\n"
                        + "puts Math.sin(0)\nputs Math.cos(0)\nputs Math.atan2(1, 1)\nputs Math.tanh(1)\n"
                        + "puts Math.sqrt(1 << 70)\n"));
    }

    @Test
    public void badArgumentsRaise() {
        assertEquals("Math::DomainError: Numerical argument is out of domain - \"sqrt\"\n"
                        + "TypeError: can't convert String into Float\n", RubyRun.output(
                "begin\n  Math.sqrt(-1)\nrescue Math::DomainError => e\n  puts \"#{e.class}: #{e.message}\"\nend\n"
                        + "begin\n  Math.sqrt(\"x\")\nrescue TypeError => e\n  puts \"#{e.class}: #{e.message}\"\nend\n"));
    }

    @Test
    public void logsOfBigIntegers() {
        // 2^2000 lies beyond the Float range, yet log gives 2000 * ln 2 = 1386.29... and log2
        // gives exactly 2000.0.
        assertEquals("1386.2943611198907\n2000.0\n", RubyRun.output(
                "puts Math.log(1 << 2000)\nputs Math.log2(1 << 2000)\n"));
    }

    @Test
    public void log10AndTwoArgumentLogOfBigIntegers() {
        // log10 of 2^1100 is 1100 * log10 2 = 331.13..., and Math.log(10, 2^1100) is the
        // reciprocal of that value.
        assertEquals("331.1329952303793\n1100.0\n0.003019934631715784\n", RubyRun.output(
                "puts Math.log10(1 << 1100), Math.log(1 << 1100, 2), Math.log(10, 1 << 1100)\n"));
    }

    @Test
    public void erfcOfLargeArguments() {
        assertEquals("1.3562611692059042e-64\n5.395865611607901e-176\n", RubyRun.output(
                "puts Math.erfc(12), Math.erfc(20)\n"));
    }

}
