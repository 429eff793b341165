/*
 * Checks that integer arithmetic overflows into Bignum, drops back to Fixnum when a value fits
 * again, and raises the expected errors for bad or non-finite operands.
 */
package org.jruby.truffle.numbers;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class BignumTest {

    @Test
    public void overflowIntoBigIntegersAndBack() {
        // 4611686018427387904 * 4 is 2^62 * 4 = 2^64 = 18446744073709551616. 2^70 divmod 7 gives
        // 168655945816773043346 remainder 2, 2^70 >> 80 is 0, and 2^70 - 2^70 + 5 is a Fixnum
        // again. In base 16, 2^70 is 4 followed by 17 zeros.
        assertEquals("18446744073709551616\n393530540239137101141\n18446744073709551615\n"
                        + "true\nfalse\n168655945816773043346\n2\n1152921504606846976\n0\n4722366482869645213696\n"
                        + "true\nFixnum\nBignum\n400000000000000000\n1180591620717411303424\n", RubyRun.output(
                "puts 4611686018427387904 * 4\n"
                        + "puts (1 << 70) / 3\n"
                        + "puts (1 << 64) - 1\n"
                        + "big = 1 << 70\n"
                        + "puts big > (1 << 64)\n"
                        + "puts big == (1 << 64)\n"
                        + "q, r = big.divmod(7)\nputs q\nputs r\n"
                        + "puts big >> 10\nputs big >> 80\nputs big << 2\n"
                        + "puts big.hash == (1 << 70).hash\n"
                        + "puts (big - big + 5).class\nputs big.class\n"
                        + "puts big.to_s(16)\nputs big.inspect\n"));
    }

    @Test
    public void badOperandsRaise() {
        assertEquals("TypeError: String can't be coerced into Bignum\nZeroDivisionError: divided by 0\n", RubyRun.output(
                "begin\n  (1 << 70) * \"x\"\nrescue TypeError => e\n  puts \"#{e.class}: #{e.message}\"\nend\n"
                        + "begin\n  (1 << 70) / 0\nrescue ZeroDivisionError => e\n  puts \"#{e.class}: #{e.message}\"\nend\n"));
    }

    @Test
    public void infinityAndNaNOperands() {
        // -5.divmod(Float::INFINITY) floors the quotient to -1 and leaves Infinity as the
        // remainder, while a NaN divisor raises.
        assertEquals("true\nfalse\nfalse\n-1\nInfinity\nFloatDomainError: NaN\n", RubyRun.output(
                "puts (1 << 64) < Float::INFINITY, (1 << 64) >= Float::INFINITY, (1 << 64) == Float::INFINITY\n"
                        + "q, r = -5.divmod(Float::INFINITY)\nputs q, r\n"
                        + "begin\n  5.divmod(Float::NAN)\nrescue FloatDomainError => e\n  puts \"#{e.class}: #{e.message}\"\nend\n"));
    }

}
