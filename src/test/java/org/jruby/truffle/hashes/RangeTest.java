/*
 * Runs Ruby programs that build Range objects and iterate over them, comparing the printed lines
 * with the expected text. Bounds include small Integers, values past the 32-bit range such as
 * 10000000000, and a user class that defines succ and <=>. The last tests cover errors and each
 * and step called without a block.
 */
package org.jruby.truffle.hashes;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/**
 * Range.new, range literals and the Range methods, run through the program's start.
 */
public class RangeTest {

    @Test
    public void newLiteralsAndAccessors() {
        // 10000000000 is larger than 2 ** 31 - 1, so that literal needs a bound wider than a
        // 32-bit int. dup is expected to keep both the end 3 and the exclusive flag.
        assertEquals("1\n"
                + "5\n"
                + "false\n"
                + "true\n"
                + "9\n"
                + "10000000000\n"
                + "3\n"
                + "true\n", RubyRun.output(
                "r = Range.new(1, 5)\n"
                + "puts r.begin\n"
                + "puts r.end\n"
                + "puts r.exclude_end?\n"
                + "x = (2...9)\n"
                + "puts x.exclude_end?\n"
                + "puts x.end\n"
                + "l = (1..10000000000)\n"
                + "puts l.end\n"
                + "d = Range.new(1, 3, true).dup\n"
                + "puts d.end\n"
                + "puts d.exclude_end?\n"));
    }

    @Test
    public void eachMapToAStep() {
        // step(3) over 1..10 visits 1, 4, 7 and 10, so s is 22. For V, the expected lines show
        // each and to_a advancing by succ and stopping by <=>: V(1)...V(3) stops before v3, and
        // step(2) over V(1)..V(5) prints v1, v3 and v5.
        assertEquals("1\n"
                + "2\n"
                + "3\n"
                + "3\n"
                + "16\n"
                + "22\n"
                + "v1\n"
                + "v2\n"
                + "4\n"
                + "v1\n"
                + "v3\n"
                + "v5\n"
                + "10000000000\n"
                + "10000000001\n", RubyRun.output(
                "(1..3).each { |i| puts i }\n"
                + "puts (1...4).to_a.size\n"
                + "puts (1..4).map { |i| i * i }[3]\n"
                + "s = 0\n"
                + "(1..10).step(3) { |i| s = s + i }\n"
                + "puts s\n"
                + "class V\n"
                + "  def initialize(n); @n = n; end\n"
                + "  def n; @n; end\n"
                + "  def succ; V.new(@n + 1); end\n"
                + "  def <=>(other); @n <=> other.n; end\n"
                + "  def to_s; \"v\" + @n.to_s; end\n"
                + "end\n"
                + "(V.new(1)...V.new(3)).each { |v| puts v }\n"
                + "puts (V.new(1)..V.new(4)).to_a.size\n"
                + "(V.new(1)..V.new(5)).step(2) { |v| puts v }\n"
                + "(10000000000..10000000001).each { |i| puts i }\n"));
    }

    @Test
    public void badRangesRaise() {
        // W defines <=> but no succ, so each raises TypeError naming the class. A zero or negative
        // step raises ArgumentError.
        assertEquals("bad value for range\n"
                + "step can't be 0\n"
                + "step can't be negative\n"
                + "can't iterate from W\n", RubyRun.output(
                "begin\n"
                + "  Range.new(1, \"a\")\n"
                + "rescue ArgumentError => e\n"
                + "  puts e.message\n"
                + "end\n"
                + "begin\n"
                + "  (1..3).step(0) { |i| }\n"
                + "rescue ArgumentError => e\n"
                + "  puts e.message\n"
                + "end\n"
                + "begin\n"
                + "  (1..3).step(-1) { |i| }\n"
                + "rescue ArgumentError => e\n"
                + "  puts e.message\n"
                + "end\n"
                + "class W\n"
                + "  def <=>(other); 0; end\n"
                + "end\n"
                + "begin\n"
                + "  (W.new..W.new).each { |i| }\n"
                + "rescue TypeError => e\n"
                + "  puts e.message\n"
                + "end\n"));
    }

    @Test
    public void rangeLiteralsOfVariables() {
        // Bounds held in variables: 3 fits a 32-bit int while 3000000000 does not, and the mixed
        // pair still forms a Range. An Integer and a String together raise bad value for range.
        assertEquals("Range\n3000000000\ntrue\nbad value for range\n", RubyRun.output(
                "a = 3\n"
                        + "b = 3000000000\n"
                        + "r = (a..b)\n"
                        + "puts r.class, r.end, (a...a).exclude_end?\n"
                        + "c = 'x'\n"
                        + "begin; (a..c); rescue ArgumentError => e; puts e.message; end\n"));
    }

    @Test
    public void eachAndStepOfAnIntRangeWithoutABlock() {
        // Range#to_enum is replaced to return its first two arguments as a String. Blockless each
        // and step therefore show which enumerator they would request: "each " (second argument
        // nil), "step 2" or "step 0.5".
        assertEquals("each \nstep 2\nstep 0.5\n", RubyRun.output(
                "class Range\n  def to_enum(*args)\n    \"#{args[0]} #{args[1]}\"\n  end\nend\n"
                        + "def try\n  puts yield\nrescue => e\n  puts e.class\nend\n"
                        + "try { (1..3).each }\ntry { (1..3).step(2) }\ntry { (1..3).step(0.5) }\n"));
    }

}
