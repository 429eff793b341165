package org.jruby.truffle.numbers;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class IntegerArithmeticTest {

    @Test
    public void arithmeticAndComparison() {
        assertEquals("22\n3\n3\n-1\n9\n1024\n", RubyRun.output(
                "puts 7 + 5 * 3\nputs 17 / 5\nputs -17 % 5\nputs 1 <=> 2\nputs (5 & 3) | 8\nputs 1 << 10\n"));
    }

    @Test
    public void divisionByZeroRaisesZeroDivisionError() {
        assertEquals("ZeroDivisionError\ndivided by 0\n", RubyRun.output(
                "begin\n  10 / 0\nrescue ZeroDivisionError => e\n  puts e.class\n  puts e.message\nend\n"));
    }

    @Test
    public void integersWithFloats() {
        assertEquals("2\nFixnum\n2.0\n-3\n0\nnil\n-1\ntrue\n", RubyRun.output(
                "q, r = 7.divmod(2.5)\nputs q, q.class, r\nputs -7.divmod(2.5)[0]\n"
                        + "puts 0 <=> -0.0\np 1 <=> Float::NAN\nputs 1 <=> 1.5\n"
                        + "r = (1..2)\nputs r.step(0.5) { }.equal?(r)\n"));
    }

}
