/*
 * Checks BasicObject negation, identity, send, instance evaluation, instance variables and
 * method_missing.
 */
package org.jruby.truffle.objects;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class BasicObjectTest {

    @Test
    public void negationAndIdentity() {
        assertEquals("true\nfalse\ntrue\nfalse\ntrue\nfalse\n", RubyRun.output(
                "o = Object.new\n"
                        + "p !nil, !o, o != Object.new, o != o, o.equal?(o), o.equal?(Object.new)\n"));
    }

    @Test
    public void sendReachesPrivateMethods() {
        // Both send and __send__ call the private method.
        assertEquals("\"s1\"\n\"s2\"\n", RubyRun.output(
                "class Foo; private; def secret(n); \"s#{n}\"; end; end\n"
                        + "p Foo.new.send(:secret, 1), Foo.new.__send__(:secret, 2)\n"));
    }

    @Test
    public void instanceEvalAndExec() {
        // A def inside instance_eval defines a method on o alone, and instance_exec without a
        // block raises LocalJumpError.
        assertEquals("3\n7\n4\nsingleton\nno block given (yield)\n", RubyRun.output(
                "o = Object.new\n"
                        + "puts o.instance_eval { @z = 3; @z }\n"
                        + "puts o.instance_exec(4) { |n| n + @z }\n"
                        + "puts o.instance_eval(\"@z + 1\")\n"
                        + "o.instance_eval { def only_me; 'singleton'; end }\n"
                        + "puts o.only_me\n"
                        + "begin; o.instance_exec(1); rescue LocalJumpError => e; puts e.message; end\n"));
    }

    @Test
    public void instanceVariablesAndObjectIds() {
        // instance_variable_get returns nil for an unset variable. An object's id stays the same
        // and differs from a new object's, and a name without @ raises NameError.
        assertEquals("true\n5\nnil\ntrue\nfalse\n3\n4\n'bad' is not allowed as an instance variable name\n", RubyRun.output(
                "o = Object.new\n"
                        + "o.instance_variable_set(:@a, 5)\n"
                        + "first, = o.instance_variables\n"
                        + "p first.equal?(:@a), o.instance_variable_get(:@a), o.instance_variable_get(:@b)\n"
                        + "p o.object_id == o.object_id, o.object_id == Object.new.object_id, 1.object_id, nil.object_id\n"
                        + "begin; o.instance_variable_get(:bad); rescue NameError => e; puts e.message; end\n"));
    }

    @Test
    public void methodMissing() {
        // method_missing answers boo, while an object without it raises NoMethodError.
        assertEquals("ghost 2\nNoMethodError\n", RubyRun.output(
                "class Ghost; def method_missing(name, *args); \"ghost #{args[0]}\" if name.equal?(:boo); end; end\n"
                        + "puts Ghost.new.boo(2)\n"
                        + "begin; Object.new.nope; rescue NoMethodError => e; puts e.class; end\n"));
    }

    @Test
    public void privateMethodCalledWithReceiverRaisesNoMethodError() {
        // The first 30 characters of the message are exactly "private method `secret' called",
        // which drops the rest of the message.
        assertEquals("s\nNoMethodError: private method `secret' called\n", RubyRun.output(
                "class Foo; def pub; secret; end; private; def secret; 's'; end; end\n"
                        + "puts Foo.new.pub\n"
                        + "begin; Foo.new.secret; rescue NoMethodError => e; puts \"#{e.class}: #{e.message[0, 30]}\"; end\n"));
    }

}
