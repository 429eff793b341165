/*
 * Tests Method and UnboundMethod objects by running Ruby programs built on CLASSES and comparing
 * the printed output. The tests cover calling, arity, parameters, equality, unbind and bind,
 * to_proc, super_method and the errors. Foo#bar returns @v + a + b, with b defaulting to 1, and
 * that sum gives each expected number.
 */
package org.jruby.truffle.procs;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class MethodTest {

    /**
     * Sub#bar's bare super passes its own arguments on to Foo#bar and then adds 100.
     */
    private static final String CLASSES = "class Foo\n"
            + "  def initialize(v); @v = v; end\n"
            + "  def bar(a, b = 1); @v + a + b; end\n"
            + "end\n"
            + "class Sub < Foo\n"
            + "  def bar(a, b = 1); super + 100; end\n"
            + "end\n";

    @Test
    public void methodObjects() {
        // Foo.new(10).method(:bar).call(1) is 10 + 1 + 1 = 12. Arity -2 means one required
        // argument plus an optional one. The same method taken from a different Foo is not equal.
        assertEquals("12\n-2\nbar\nFoo\ntrue\nreq\na\nb\ntrue\ntrue\nfalse\n", RubyRun.output(CLASSES
                + "f = Foo.new(10)\n"
                + "m = f.method(:bar)\n"
                + "puts m.call(1), m.arity, m.name, m.owner, m.receiver.equal?(f)\n"
                + "puts m.parameters[0][0], m.parameters[0][1], m.parameters[1][1]\n"
                + "puts m == f.method(:bar), m.hash == f.method(:bar).hash, m == Foo.new(10).method(:bar)\n"));
    }

    @Test
    public void unbindToProcAndSuperMethod() {
        // Bound to Foo.new(20), call(1) gives 22. The proc gives 10 + 5 + 1 = 16. Sub.new(1) gives
        // 1 + 0 + 1 + 100 = 102, while its super_method gives 1 + 1 + 1 = 3.
        assertEquals("bar\nFoo\n-2\n22\ntrue\n16\n102\n3\nFoo\n", RubyRun.output(CLASSES
                + "f = Foo.new(10)\n"
                + "um = f.method(:bar).unbind\n"
                + "puts um.name, um.owner, um.arity, um.bind(Foo.new(20)).call(1)\n"
                + "pr = f.method(:bar).to_proc\n"
                + "puts pr.lambda?, pr.call(5)\n"
                + "s = Sub.new(1)\n"
                + "sm = s.method(:bar).super_method\n"
                + "puts s.method(:bar).call(0), sm.call(1), sm.owner\n"));
    }

    @Test
    public void bindingToAnotherClassRaisesTypeError() {
        assertEquals("bind argument must be an instance of Foo\n", RubyRun.output(CLASSES
                + "um = Foo.new(1).method(:bar).unbind\n"
                + "begin; um.bind('str'); rescue TypeError => e; puts e.message; end\n"));
    }

    @Test
    public void missingMethodRaisesNameError() {
        assertEquals("undefined method `nope' for class `Foo'\nnope\n", RubyRun.output(CLASSES
                + "begin; Foo.new(1).method(:nope); rescue NameError => e; puts e.message, e.name; end\n"));
    }

    @Test
    public void moduleMethodBindsToAnyObjectAndLambdaKeepsAProc() {
        // A module's method binds to any object, but Foo's method cannot bind to module M.
        // lambda(&pr) returns pr itself, which is still not a lambda.
        assertEquals("m on 5\nbind argument must be an instance of Foo\nfalse\ntrue\ntrue\n", RubyRun.output(CLASSES
                + "module M; def m; \"m on #{inspect}\"; end; end\n"
                + "puts M.instance_method(:m).bind(5).call\n"
                + "begin; Foo.instance_method(:bar).bind(M); rescue TypeError => e; puts e.message; end\n"
                + "pr = proc { }\n"
                + "puts lambda(&pr).lambda?, lambda(&pr).equal?(pr), lambda { }.lambda?\n"));
    }

}
