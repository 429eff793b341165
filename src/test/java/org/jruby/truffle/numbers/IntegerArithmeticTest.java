/*
 * Runs small Ruby programs through RubyRun.output and compares the whole printed text, covering
 * Integer arithmetic, division by zero, mixing with Floats, coercion of other numerics and shifts
 * by large counts; the last test builds a negation node by hand and checks that a cloned tree
 * reads its own operand.
 */
package org.jruby.truffle.numbers;

import static org.junit.Assert.assertEquals;

import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.NodeUtil;
import com.oracle.truffle.api.nodes.RootNode;
import org.jruby.truffle.RubyLanguage;
import org.jruby.truffle.RubyRun;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.nodes.core.FixnumNodesFactory;
import org.junit.Test;

public class IntegerArithmeticTest {

    @Test
    public void arithmeticAndComparison() {
        // -17 % 5 is 3 because the result takes the divisor's sign, and (5 & 3) | 8 is 1 | 8 = 9.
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
        // 7.divmod(2.5): 7 / 2.5 = 2.8 floors to the Fixnum 2, and 7 - 2 * 2.5 = 2.0; -2.8 floors
        // to -3; comparing with NaN gives nil.
        assertEquals("2\nFixnum\n2.0\n-3\n0\nnil\n-1\ntrue\n", RubyRun.output(
                "q, r = 7.divmod(2.5)\nputs q, q.class, r\nputs -7.divmod(2.5)[0]\n"
                        + "puts 0 <=> -0.0\np 1 <=> Float::NAN\nputs 1 <=> 1.5\n"
                        + "r = (1..2)\nputs r.step(0.5) { }.equal?(r)\n"));
    }

    @Test
    public void equalsAFloatAfterANonNumber() {
        // f(nil) runs first and its result is dropped, so the when 0 comparison meets nil before
        // f(0.0), which matches because 0 == 0.0.
        assertEquals("false\ntrue\nfalse\nzero\n", RubyRun.output(
                "puts 1 == nil, 1 == 1.0, 1 == 1.5\n"
                        + "def f(x)\n  case x\n  when 0 then 'zero'\n  else 'other'\n  end\nend\nf(nil)\nputs f(0.0)\n"));
    }

    @Test
    public void otherNumericsAreCoerced() {
        // Each operator passes 5 to M's coerce, which returns [M.new(5), self], so 5 - M.new(3)
        // becomes 5 - 3 = 2; likewise 2**70 - 1 = 1180591620717411303423.
        assertEquals("2\nfalse\n1\n1180591620717411303423\n1\n0.35E1\n", RubyRun.output(
                "class M\n  def initialize(v)\n    @v = v\n  end\n  def v\n    @v\n  end\n"
                        + "  def coerce(other)\n    [M.new(other), self]\n  end\n"
                        + "  def -(other)\n    @v - other.v\n  end\n  def <(other)\n    @v < other.v\n  end\n"
                        + "  def <=>(other)\n    @v <=> other.v\n  end\nend\n"
                        + "puts 5 - M.new(3), 5 < M.new(3), 5 <=> M.new(3)\n"
                        + "puts (1 << 70) - M.new(1), (1 << 70) <=> M.new(1)\n"
                        + "require 'bigdecimal'\nputs 2 + BigDecimal('1.5')\n"));
    }

    @Test
    public void shiftsByBignumAndLongCounts() {
        // Shifting 1 left by 2**64 raises RangeError, while right shifts by huge counts give -1 or
        // 0; a negative count shifts right; big - (big - 5) = 5 and 2**40 >> 5 = 34359738368.
        assertEquals("RangeError: shift width too big\n-1\n0\n0\n-1\n0\n34359738368\n", RubyRun.output(
                "def try\n  puts yield\nrescue Exception => e\n  puts \"#{e.class}: #{e.message}\"\nend\n"
                        + "try { 1 << (1 << 64) }\ntry { -5 >> (1 << 64) }\ntry { 0 << (1 << 64) }\n"
                        + "try { 1 >> (1 << 40) }\ntry { -3 >> (1 << 40) }\ntry { 1 << -(1 << 40) }\n"
                        + "big = 1 << 40\ntry { big >> (big - (big - 5)) }\n"));
    }

    private static final class Operand extends RubyNode {
        private final int value;

        Operand(int value) {
            this.value = value;
        }

        @Override
        public Object execute(VirtualFrame frame) {
            return value;
        }
    }

    @Test
    public void aCopiedNodeRunsOnItsOwnOperand() {
        final RubyNode neg = FixnumNodesFactory.NegNodeFactory.create(null, null, new RubyNode[]{ new Operand(5) });
        final RootNode root = new RootNode(RubyLanguage.class, null, null) {
            @Child private RubyNode body = neg;

            @Override
            public Object execute(VirtualFrame frame) {
                return body.execute(frame);
            }
        };
        // The result must come back boxed as an Integer for assertEquals to match -5.
        assertEquals(-5, Truffle.getRuntime().createCallTarget(root).call());
        final RootNode copy = NodeUtil.cloneNode(root);
        // Only the copy's Operand is replaced, so -7 shows the cloned negation reads its own
        // child; reading the original's would still give -5.
        NodeUtil.findAllNodeInstances(copy, Operand.class).get(0).replace(new Operand(7));
        assertEquals(-7, Truffle.getRuntime().createCallTarget(copy).call());
    }

}
