/*
 * Runs small Ruby programs through RubyRun.output and compares the returned text with the expected
 * string. The tests cover reading and writing locals through a Binding,
 * Truffle::Binding.of_caller, the NameError for a missing variable, and how far a variable created
 * through a binding can be seen. Each test is one program, so the expected lines follow the order
 * of its puts calls.
 */
package org.jruby.truffle.procs;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class BindingTest {

    @Test
    public void localVariablesOfABinding() {
        // The variable zz, created through the binding, is listed before x in local_variables. The
        // proc's binding bb sees both the outer z and its own w.
        assertEquals("10\n11\ntrue\nfalse\n5\nzz\nx\ntrue\n1\n2\n", RubyRun.output(
                "class K; def get_b; x = 10; y = 20; binding; end; end\n"
                        + "k = K.new\n"
                        + "b = k.get_b\n"
                        + "puts b.local_variable_get(:x)\n"
                        + "b.local_variable_set(:x, 11)\n"
                        + "puts b.local_variable_get('x'), b.local_variable_defined?(:y), b.local_variable_defined?(:zz)\n"
                        + "b.local_variable_set(:zz, 5)\n"
                        + "puts b.local_variable_get(:zz)\n"
                        + "puts b.local_variables[0], b.local_variables[1], b.receiver.equal?(k)\n"
                        + "z = 1\n"
                        + "bb = proc { w = 2; binding }.call\n"
                        + "puts bb.local_variable_get(:z), bb.local_variable_get(:w)\n"));
    }

    @Test
    public void bindingOfTheCaller() {
        // of_caller gives helper the frame of caller_method, where v is 42.
        assertEquals("42\n", RubyRun.output(
                "def helper; Truffle::Binding.of_caller.local_variable_get(:v); end\n"
                        + "def caller_method; v = 42; helper; end\n"
                        + "puts caller_method\n"));
    }

    @Test
    public void gettingAnUndefinedVariableRaisesNameError() {
        assertEquals("nope\nNameError\n", RubyRun.output(
                "begin; binding.local_variable_get(:nope); rescue NameError => e; puts e.name, e.class; end\n"));
    }

    @Test
    public void aVariableSetInABindingLivesOnlyInThatBinding() {
        // fresh is set only when set is true, and only b sees it: the second binding of the same
        // call and a binding from a fresh call do not. x already exists in the frame, so it is
        // shared, and setting it to 9 through b shows in other. A name like :@iv is not a local
        // and raises NameError.
        assertEquals("5\n1\nfalse\nfalse\nfalse\n9\nNameError\n@iv\n", RubyRun.output(
                "def m(set); x = 1; b = binding; b.local_variable_set(:fresh, 5) if set; [b, binding]; end\n"
                        + "b, other = m(true)\n"
                        + "puts b.local_variable_get(:fresh), b.local_variable_get(:x)\n"
                        + "puts other.local_variable_defined?(:fresh), m(false)[0].local_variable_defined?(:fresh)\n"
                        + "t = binding; t.local_variable_set(:top_new, 1)\n"
                        + "puts binding.local_variable_defined?(:top_new)\n"
                        + "b.local_variable_set(:x, 9)\n"
                        + "puts other.local_variable_get(:x)\n"
                        + "begin; b.local_variable_set(:@iv, 1); rescue NameError => e; puts e.class, e.name; end\n"));
    }

}
