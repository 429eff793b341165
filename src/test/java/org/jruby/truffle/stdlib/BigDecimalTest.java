/*
 * Tests BigDecimal by running Ruby programs and comparing what they print with expected text.
 * Values print in the 0.dddEn form unless to_s is given a format. BigDecimal.mode changes rounding
 * and exception behaviour for the rest of that program, so later statements in the same program
 * see the new mode.
 */
package org.jruby.truffle.stdlib;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class BigDecimalTest {

    @Test
    public void arithmeticIsExact() {
        // Worked values: 7.divmod(-2) floors, giving -4 and -1, because -4 * -2 + -1 = 7.
        // remainder(-2) takes the sign of the receiver and gives 1. Dividing 1 by 3 prints 18
        // significant digits. Adding the Integer 1 to a BigDecimal gives 0.43E1.
        assertEquals("true\n0.33E1\n-0.12E1\n0.242E1\n0.333333333333333333E0\n-0.4E1\n-0.1E1\n0.1E1\n0.1E1\n"
                + "0.1024E4\n0.25E0\n0.37E1\n-0.3E1\n0.43E1\n", RubyRun.output(
                "require 'bigdecimal'\n"
                        + "puts BigDecimal('1.1') + BigDecimal('2.2') == BigDecimal('3.3')\n"
                        + "puts BigDecimal('1.1') + BigDecimal('2.2'), BigDecimal('1') - BigDecimal('2.2')\n"
                        + "puts BigDecimal('1.1') * BigDecimal('2.2'), BigDecimal('1') / BigDecimal('3')\n"
                        + "q, r = BigDecimal('7').divmod(BigDecimal('-2'))\nputs q, r\n"
                        + "puts BigDecimal('7') % 2, BigDecimal('7').remainder(BigDecimal('-2'))\n"
                        + "puts BigDecimal('2') ** 10, BigDecimal('2').power(-2), BigDecimal('-3.7').abs, -BigDecimal('3')\n"
                        + "puts BigDecimal('3.3') + 1\n"));
    }

    @Test
    public void precisionRoundingAndDiv() {
        // The precision argument counts significant digits, so 3.32 becomes 0.33E1 and 2.442
        // becomes 0.24E1. div without digits floors to the Integer 3. round with no argument
        // returns the Integer 2, and ROUND_HALF_EVEN takes 2.5 to 2. After mode sets ROUND_DOWN,
        // 2.59.round(1) truncates to 2.5.
        assertEquals("0.33E1\n0.24E1\n0.1E0\n3\n0.33333E1\n0.123E1\n2\n0.2E1\n0.25E1\n0.1414213562E1\n", RubyRun.output(
                "require 'bigdecimal'\n"
                        + "puts BigDecimal('1.1').add(BigDecimal('2.22'), 2), BigDecimal('1.1').mult(BigDecimal('2.22'), 2)\n"
                        + "puts BigDecimal('1.1').sub(1, 1)\n"
                        + "puts BigDecimal('10').div(BigDecimal('3')), BigDecimal('10').div(BigDecimal('3'), 5)\n"
                        + "puts BigDecimal('1.23456').round(2), BigDecimal('1.5').round\n"
                        + "puts BigDecimal('2.5').round(0, BigDecimal::ROUND_HALF_EVEN)\n"
                        + "BigDecimal.mode(BigDecimal::ROUND_MODE, BigDecimal::ROUND_DOWN)\n"
                        + "puts BigDecimal('2.59').round(1)\n"
                        + "puts BigDecimal('2').sqrt(10)\n"));
    }

    @Test
    public void conversions() {
        // exponent counts digits before the point in the 0.dddEn form, so 123.45 is 0.12345E3 and
        // gives 3. sign prints 2 for a positive finite value. to_i truncates to 123 and keeps all
        // 30 digits of the large value exactly.
        assertEquals("0.33E1\n3.3\n-0.125E5\n0.1E-2\n12345.678\n1000.0\n0.00012\n3\n2\n123.45\n123\n"
                + "123456789012345678901234567890\n18\n0.15E1\n", RubyRun.output(
                "require 'bigdecimal'\n"
                        + "puts BigDecimal('3.3').to_s, BigDecimal('3.3').to_s('F'), BigDecimal('-12.5e3'), BigDecimal('0.001')\n"
                        + "puts BigDecimal('12345.678').to_s('F'), BigDecimal('1000').to_s('F'), BigDecimal('0.00012').to_s('F')\n"
                        + "puts BigDecimal('123.45').exponent, BigDecimal('123.45').sign\n"
                        + "puts BigDecimal('123.45').to_f, BigDecimal('123.45').to_i\n"
                        + "puts BigDecimal('123456789012345678901234567890').to_i\n"
                        + "puts BigDecimal('1.1').precs[0], BigDecimal(1.5, 3)\n"));
    }

    @Test
    public void nanInfinityAndNegativeZero() {
        // Without exception modes, 1/0 yields Infinity and 0/0 yields NaN. Both Infinity +
        // -Infinity and Infinity * 0 also give NaN, and NaN never equals itself. Once
        // EXCEPTION_NaN is on, the same 0/0 raises FloatDomainError instead.
        assertEquals("true\n1\nInfinity\ntrue\n-0.0\nNaN\nNaN\n-Infinity\nfalse\ntrue\nfalse\n"
                + "FloatDomainError: Computation results to 'NaN'(Not a Number)\n", RubyRun.output(
                "require 'bigdecimal'\n"
                        + "puts BigDecimal('NaN').nan?, BigDecimal('Infinity').infinite?, BigDecimal('1') / BigDecimal('0')\n"
                        + "puts (BigDecimal('0') / BigDecimal('0')).nan?, -BigDecimal('0')\n"
                        + "puts BigDecimal('Infinity') + BigDecimal('-Infinity'), BigDecimal('Infinity') * 0\n"
                        + "puts BigDecimal('-Infinity').to_f, BigDecimal('-Infinity').finite?, BigDecimal('-0').zero?\n"
                        + "puts BigDecimal('NaN') == BigDecimal('NaN')\n"
                        + "BigDecimal.mode(BigDecimal::EXCEPTION_NaN, true)\n"
                        + "begin\n  BigDecimal('0') / BigDecimal('0')\nrescue FloatDomainError => e\n  puts \"#{e.class}: #{e.message}\"\nend\n"));
    }

    @Test
    public void comparisons() {
        // <=> with nil returns nil rather than raising, and inspect makes that visible. A
        // comparison involving NaN gives false.
        assertEquals("true\nfalse\ntrue\ntrue\n1\n-1\nnil\nfalse\nfalse\n", RubyRun.output(
                "require 'bigdecimal'\n"
                        + "puts BigDecimal('1') < BigDecimal('2'), BigDecimal('1') >= BigDecimal('2')\n"
                        + "puts BigDecimal('1') > 0.5, BigDecimal('1') == 1\n"
                        + "puts BigDecimal('3') <=> BigDecimal('2'), BigDecimal('1') <=> BigDecimal('Infinity')\n"
                        + "puts (BigDecimal('1') <=> nil).inspect\n"
                        + "puts BigDecimal('NaN') < 1, BigDecimal('1') == nil\n"));
    }

    @Test
    public void badArgumentsRaise() {
        // Each lambda runs in its own begin/rescue, so one failure does not stop the others. The
        // output lines follow the order of the array, each printed as class and message.
        assertEquals("ArgumentError: invalid value for BigDecimal(): \"abc\"\n"
                + "ArgumentError: can't omit precision for a Float.\n"
                + "ZeroDivisionError: divided by 0\n"
                + "FloatDomainError: sqrt of negative value\n"
                + "FloatDomainError: Computation results to 'NaN'(Not a Number)\n"
                + "ArgumentError: comparison of BigDecimal with \"x\" failed\n"
                + "ArgumentError: negative precision\n", RubyRun.output(
                "require 'bigdecimal'\n"
                        + "[-> { BigDecimal('abc') }, -> { BigDecimal(1.5) }, -> { BigDecimal('1').div(0) },\n"
                        + " -> { BigDecimal('-2').sqrt(5) }, -> { BigDecimal('NaN').to_i }, -> { BigDecimal('1') < 'x' },\n"
                        + " -> { BigDecimal('1').sqrt(-1) }].each do |l|\n"
                        + "  begin\n    l.call\n  rescue => e\n    puts \"#{e.class}: #{e.message}\"\n  end\nend\n"));
    }

    @Test
    public void toSFormats() {
        // A leading '+' or ' ' in the format string sets the sign shown for positive values. '5F'
        // splits the digits into groups of five on both sides of the point, with the last group
        // shorter.
        assertEquals("0.33E1\n+3.3\n 3.3\n-123.45678 90123 45678 9\n", RubyRun.output(
                "require 'bigdecimal'\n"
                        + "puts BigDecimal('3.3').to_s, BigDecimal('3.3').to_s('+F'), BigDecimal('3.3').to_s(' F')\n"
                        + "puts BigDecimal('-123.45678901234567890').to_s('5F')\n"));
    }

    @Test
    public void comparesWithBigIntegersAfterANonNumber() {
        // The String comparison comes first, so the comparisons with 1 << 100, a value wider than
        // 64 bits, run after a failed comparison. Infinity is still greater than that value.
        assertEquals("nil\n-1\ntrue\n", RubyRun.output(
                "require 'bigdecimal'\n"
                        + "p BigDecimal('1') <=> '1'\np BigDecimal('1') <=> (1 << 100)\nputs BigDecimal('Infinity') > (1 << 100)\n"));
    }

}
