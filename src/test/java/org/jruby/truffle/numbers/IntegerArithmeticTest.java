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

}
