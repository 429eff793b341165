/*
 * Runs Ruby programs on Proc and lambda behaviour and compares the printed output. The tests cover
 * call forms and argument spreading, arity and parameters, source_location, dup and binding, and
 * ArgumentError for lambdas. They also cover Proc.new without a block, and where return and break
 * lead from procs and lambdas. One test builds a deeply nested program in Java and runs it under a
 * timeout.
 */
package org.jruby.truffle.procs;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class ProcTest {

    @Test
    public void callFormsAndArgumentSpreading() {
        // Given one Array, a proc spreads it over a and b. Given a single value that is not an
        // Array, it leaves b nil.
        assertEquals("3\n7\n11\n15\n5\n6\n1\nnil\n", RubyRun.output(
                "pr = Proc.new { |a, b| a + b }\n"
                        + "puts pr.call(1, 2), pr.(3, 4), pr[5, 6], pr.yield(7, 8)\n"
                        + "r = proc { |a, b| [a, b] }.call([5, 6])\n"
                        + "puts r[0], r[1]\n"
                        + "s = proc { |a, b| [a, b] }.call(1)\n"
                        + "puts s[0]\n"
                        + "p s[1]\n"));
    }

    @Test
    public void lambdasArityParametersAndLambdaQuery() {
        // A proc with an optional parameter reports arity 1, where the matching lambda reports -2.
        // A proc's plain parameter is listed as opt.
        assertEquals("3\ntrue\nfalse\ntrue\n2\n1\n-2\n-1\nreq\nx\nopt\nrest\nblock\nopt\n", RubyRun.output(
                "l = ->(x, y) { x + y }\n"
                        + "puts l.call(1, 2), l.lambda?, proc { }.lambda?, lambda { |x| x }.lambda?\n"
                        + "puts l.arity, proc { |x, y = 1| }.arity, ->(x, y = 1) {}.arity, ->(*a) {}.arity\n"
                        + "ps = ->(x, y = 2, *z, &b) {}.parameters\n"
                        + "puts ps[0][0], ps[0][1], ps[1][0], ps[2][0], ps[3][0]\n"
                        + "puts proc { |x| }.parameters[0][0]\n"));
    }

    @Test
    public void sourceLocationDupAndBinding() {
        // The proc is written on the program's second line. dup keeps the body, so calling the
        // copy with 2 gives 3.
        assertEquals("true\n2\n3\n10\n", RubyRun.output(
                "x = 10\n"
                        + "pr = proc { |a| a + 1 }\n"
                        + "puts pr.source_location[0] == __FILE__, pr.source_location[1]\n"
                        + "puts pr.dup.call(2)\n"
                        + "puts pr.binding.local_variable_get(:x)\n"));
    }

    @Test
    public void lambdaWithWrongArgumentCountRaisesArgumentError() {
        assertEquals("wrong number of arguments (given 1, expected 2)\n", RubyRun.output(
                "l = ->(x, y) { x }\n"
                        + "begin; l.call(1); rescue ArgumentError => e; puts e.message; end\n"));
    }

    @Test
    public void kernelLambdaOfABlockHasLambdaSemantics() {
        // Inside Kernel#lambda, return leaves only the lambda, so m gives 5 + 1 = 6, and break
        // makes 7 the lambda's value.
        assertEquals("wrong number of arguments (given 2, expected 1)\n6\n7\n", RubyRun.output(
                "l = lambda { |x| x }\n"
                        + "begin; l.call(1, 2); rescue ArgumentError => e; puts e.message; end\n"
                        + "def m; v = lambda { return 5 }.call; v + 1; end\n"
                        + "puts m, lambda { break 7 }.call\n"));
    }

    /**
     * The timeout fails the test if the run takes 30 seconds or more, so cost that climbs steeply
     * with nesting depth shows up as a failure.
     */
    @Test(timeout = 30000)
    public void deeplyNestedBlocksAreTranslatedOnce() {
        final StringBuilder nested = new StringBuilder("x += 1");
        // Each pass wraps the text in one more run { }, so after 24 passes x += 1 sits 24 blocks
        // deep. run yields once per level, so x ends at 1.
        for (int n = 0; n < 24; n++) {
            nested.insert(0, "run { ").append(" }");
        }
        assertEquals("1\n", RubyRun.output("def run; yield; end\nx = 0\n" + nested + "\nputs x\n"));
    }

    @Test
    public void procNewWithoutBlockTakesTheCallersBlockOrRaises() {
        assertEquals("7\ntried to create Proc object without a block\n", RubyRun.output(
                "def m; Proc.new; end\n"
                        + "puts m { 7 }.call\n"
                        + "begin; Proc.new; rescue ArgumentError => e; puts e.message; end\n"));
    }

    @Test
    public void returnAndBreakFromAProcLeaveTheirOwnActivation() {
        // In rec, each activation's proc returns from that same activation. In rec2, the outermost
        // call's proc is called two levels down; it returns 2 from the outermost activation and
        // skips both + 10 steps. A proc that outlives its method, or a top-level proc that breaks,
        // raises LocalJumpError. break inside each gives 20 as the value of each.
        assertEquals("outer\n2\nunexpected return\nbreak from proc-closure\nbreak from proc-closure\n20\n9\n", RubyRun.output(
                "def rec(n); pr = proc { return 'outer' }; rec(n - 1) if n > 0; pr.call; 'after'; end\n"
                        + "puts rec(2)\n"
                        + "def rec2(n, outer = nil); pr = proc { return n }; return rec2(n - 1, outer || pr) + 10 if n > 0; outer.call; end\n"
                        + "puts rec2(2)\n"
                        + "def mk; proc { return 1 }; end\n"
                        + "begin; mk.call; rescue LocalJumpError => e; puts e.message; end\n"
                        + "def mkb; proc { break 2 }; end\n"
                        + "begin; mkb.call; rescue LocalJumpError => e; puts e.message; end\n"
                        + "pr = proc { break 3 }\n"
                        + "begin; pr.call; rescue LocalJumpError => e; puts e.message; end\n"
                        + "puts [1, 2, 3].each { |x| break x * 10 if x == 2 }\n"
                        + "puts lambda { break 9 }.call\n"));
    }

}
