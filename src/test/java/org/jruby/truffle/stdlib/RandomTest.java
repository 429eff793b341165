/*
 * Tests Random and Kernel#rand by printing results and comparisons from Ruby programs. Most checks
 * compare two generators, or two runs after srand, instead of exact values; only
 * seededNumbersAreRubys fixes the actual numbers.
 */
package org.jruby.truffle.stdlib;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class RandomTest {

    @Test
    public void randomNumbersAreRepeatableFromASeed() {
        // Generators built with seed 42 must agree on every kind of draw: Float, small Integer, a
        // limit over 64 bits (1 << 70) and raw bytes. Because a and b draw in the same order, each
        // comparison checks the next value in both sequences. srand(5) before each rand(1000) must
        // make the global generator repeat.
        assertEquals("true\ntrue\ntrue\ntrue\n42\nFloat\n5\ntrue\ntrue\n", RubyRun.output(
                "a = Random.new(42)\nb = Random.new(42)\n"
                        + "puts a.rand == b.rand\n"
                        + "puts a.rand(10) == b.rand(10)\n"
                        + "puts a.rand(1 << 70) == b.rand(1 << 70)\n"
                        + "puts a.bytes(8) == b.bytes(8)\n"
                        + "puts a.seed\n"
                        + "puts a.rand.class\n"
                        + "puts a.bytes(5).size\n"
                        + "ok = true\n50.times { ok = false if a.rand(6) >= 6 }\nputs ok\n"
                        + "srand(5)\ny = rand(1000)\nsrand(5)\nputs y == rand(1000)\n"));
    }

    @Test
    public void aLimitBelowOneRaisesArgumentError() {
        // A limit of 0 or a negative number raises ArgumentError, and the message names the value.
        assertEquals("invalid argument - 0\ninvalid argument - -3\n", RubyRun.output(
                "[0, -3].each do |limit|\n  begin\n    Random.new(1).rand(limit)\n"
                        + "  rescue ArgumentError => e\n    puts e.message\n  end\nend\n"));
    }

    @Test
    public void rangeAndFloatLimitsAndSeedsOfAnotherType() {
        // 1..6 includes 6, while 1...3 can give only 1 or 2. Random.rand(1.5) returns a Float in
        // [0, 1.5), checked as 3 > 2 * x. Kernel rand(1.9) truncates to the limit 1, so it always
        // prints 0. A String seed raises TypeError.
        assertEquals("true\ntrue\nFloat\ntrue\n0\nTypeError: no implicit conversion of String into Integer\n", RubyRun.output(
                "x = Random.rand(1..6)\nputs x >= 1 && x <= 6\nx = rand(1...3)\nputs x == 1 || x == 2\n"
                        + "x = Random.rand(1.5)\nputs x.class, 0 <= x && 3 > 2 * x\nputs rand(1.9)\n"
                        + "begin\n  Random.new(\"a\")\nrescue TypeError => e\n  puts \"#{e.class}: #{e.message}\"\nend\n"));
    }

    @Test
    public void seededNumbersAreRubys() {
        // The exact values fix the sequence for seed 1234, so the generator must produce the same
        // numbers as Ruby itself, not just repeat its own.
        assertEquals("0.1915194503788923\n0.6221087710398319\n4\n664\n", RubyRun.output(
                "srand 1234\nputs rand, rand, rand(10), rand(1000)\n"));
    }

}
