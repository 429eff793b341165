/*
 * Runs Ruby programs that exercise Module: mixins and their hooks, comparisons, constants and
 * autoload, method definition, aliasing, visibility, evaluation in a module's scope and class
 * variables. Each test compares the whole printed output with an expected string. Two tests first
 * write a temporary Ruby file and pass its path to autoload.
 */
package org.jruby.truffle.objects;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class ModuleTest {

    @Test
    public void includeExtendPrependAndHooks() {
        // Including M calls its included hook with A, and B's ancestors begin B, A, M, Object.
        // Prepending P puts it before A, so B.new.hi finds P first and its super reaches M, giving
        // "P(M)". extend returns the receiver itself.
        assertEquals("included in A\nB\nA\nM\nObject\n--\nP(M)\nP\nA\n--\ntrue\nq\ntrue\nfalse\n", RubyRun.output(
                "module M; def self.included(base); puts \"included in #{base}\"; end; def hi; 'M'; end; end\n"
                        + "class A; include M; end\n"
                        + "class B < A; end\n"
                        + "b, a, m, o, = B.ancestors\n"
                        + "puts b, a, m, o, '--'\n"
                        + "module P; def hi; \"P(#{super})\"; end; end\n"
                        + "class A; prepend P; end\n"
                        + "first, second, = A.ancestors\n"
                        + "puts B.new.hi, first, second, '--'\n"
                        + "module Q; def q; 'q'; end; end\n"
                        + "o = Object.new\n"
                        + "p o.extend(Q).equal?(o)\n"
                        + "puts o.q\n"
                        + "p A.include?(M), A.include?(Q)\n"));
    }

    @Test
    public void includedModules() {
        // Kernel appears because A inherits it through Object.
        assertEquals("M\nKernel\n", RubyRun.output(
                "module M; end\nclass A; include M; end\n"
                        + "puts(*A.included_modules)\n"));
    }

    @Test
    public void comparisons() {
        // Unrelated modules compare as nil with < and <=>. === tests whether an object is an
        // instance, and comparing with a plain object raises TypeError.
        assertEquals("true\nfalse\ntrue\ntrue\ntrue\nnil\n-1\n1\n0\nnil\ntrue\nfalse\ncompared with non class/module\n", RubyRun.output(
                "class A; end; class B < A; end\n"
                        + "p B < A, A < B, B <= B, A > B, A >= B, A < String\n"
                        + "p B <=> A, A <=> B, A <=> A, A <=> String\n"
                        + "p A === B.new, B === A.new\n"
                        + "begin; A < Object.new; rescue TypeError => e; puts e.message; end\n"));
    }

    @Test
    public void namesAndNesting() {
        // Inside Inner, name is fully qualified, and Module.nesting lists the innermost module
        // first.
        assertEquals("Outer::Inner\nOuter::Inner\nOuter\n", RubyRun.output(
                "module Outer; module Inner; puts name; puts(*Module.nesting); end; end\n"));
    }

    @Test
    public void constants() {
        // const_defined? with false ignores inherited constants, so String is not found on A.
        // remove_const returns the removed value 3, and autoload? returns the registered path. A
        // missing constant and a lowercase name both raise NameError.
        assertEquals("3\ntrue\nfalse\ntrue\n3\nfalse\ntrue\nlater.rb\nuninitialized constant A::Nope\nwrong constant name lower\n", RubyRun.output(
                "class A; end\n"
                        + "A.const_set(:FOO, 3)\n"
                        + "p A.const_get(:FOO), A.const_defined?(:FOO), A.const_defined?(:String, false)\n"
                        + "first, = A.constants\n"
                        + "p first.equal?(:FOO)\n"
                        + "p A.send(:remove_const, :FOO), A.const_defined?(:FOO)\n"
                        + "p Object.const_get('A').equal?(A)\n"
                        + "A.autoload(:Later, 'later.rb')\n"
                        + "puts A.autoload?(:Later)\n"
                        + "begin; A.const_get(:Nope); rescue NameError => e; puts e.message; end\n"
                        + "begin; A.const_set(:lower, 1); rescue NameError => e; puts e.message; end\n"));
    }

    @Test
    public void privateConstantIsNotListed() {
        // A private constant is left out of constants but still counts as defined.
        assertEquals("nil\ntrue\n", RubyRun.output(
                "class A; SECRET = 1; private_constant :SECRET; end\n"
                        + "first, = A.constants\n"
                        + "p first\n"
                        + "p A.const_defined?(:SECRET)\n"));
    }

    @Test
    public void privateConstantReadWithAScopeRaisesNameError() {
        // The bare name resolves inside the class, but the scoped A::SECRET raises NameError.
        assertEquals("1\nprivate constant A::SECRET referenced\n", RubyRun.output(
                "class A; SECRET = 1; private_constant :SECRET; def self.secret; SECRET; end; end\n"
                        + "p A.secret\n"
                        + "begin; A::SECRET; rescue NameError => e; puts e.message; end\n"));
    }

    @Test
    public void autoloadedConstantIsRequiredOnFirstRead() throws IOException {
        final File file = File.createTempFile("autoload", ".rb");
        file.deleteOnExit();
        // The file must exist before the program runs; deleteOnExit removes it when the JVM exits.
        Files.write(file.toPath(), "puts 'loading'\nclass A; LATER = 7; end\n".getBytes(StandardCharsets.UTF_8));
        // The first read of A::LATER loads the file and prints "loading" once. The second read
        // uses the constant now defined, and autoload? then returns nil.
        assertEquals("loading\n7\n7\nnil\n", RubyRun.output(
                "class A; autoload :LATER, '" + file.getPath() + "'; end\n"
                        + "p A::LATER, A::LATER, A.autoload?(:LATER)\n"));
    }

    @Test
    public void defineAndInspectMethods() {
        // method_defined? counts public and protected methods but not private ones. Each
        // visibility-specific predicate matches only its own kind.
        assertEquals("dm1\nUnboundMethod\ntrue\ntrue\nfalse\ntrue\ntrue\ntrue\nundefined method `nope' for class `A'\n", RubyRun.output(
                "class A; def x; end; protected; def pr; end; private; def pv; end; end\n"
                        + "A.send(:define_method, :dm) { |a| \"dm#{a}\" }\n"
                        + "puts A.new.dm(1)\n"
                        + "p A.instance_method(:x).class\n"
                        + "p A.method_defined?(:pr), A.method_defined?(:x), A.method_defined?(:pv)\n"
                        + "p A.public_method_defined?(:x), A.protected_method_defined?(:pr), A.private_method_defined?(:pv)\n"
                        + "begin; A.instance_method(:nope); rescue NameError => e; puts e.message; end\n"));
    }

    @Test
    public void instanceMethods() {
        // instance_methods(false) lists only A's own non-private methods, so it holds just :only
        // and second is nil.
        assertEquals("true\nnil\n", RubyRun.output(
                "class A; def only; end; private; def hidden; end; end\n"
                        + "first, second = A.instance_methods(false)\n"
                        + "p first.equal?(:only), second\n"));
    }

    @Test
    public void attributes() {
        // attr_writer defines only the setter, so respond_to?(:w) is false and the value is read
        // back through w_value.
        assertEquals("1\n2\n3\nfalse\n", RubyRun.output(
                "class A; attr_accessor :a; attr_reader :r; attr_writer :w; def initialize; @r = 2; end; def w_value; @w; end; end\n"
                        + "o = A.new\n"
                        + "o.a = 1\n"
                        + "o.w = 3\n"
                        + "p o.a, o.r, o.w_value, o.respond_to?(:w)\n"));
    }

    @Test
    public void aliasRemoveAndUndefMethods() {
        // Removing B's hi exposes A's hi again, while undef_method blocks the lookup entirely, A's
        // method included. Removing a method B never defined raises NameError.
        assertEquals("hi\nhi\nparent\nNoMethodError\nmethod `nope' not defined in B\n", RubyRun.output(
                "class A; def hi; 'parent'; end; end\n"
                        + "class B < A; def hi; 'hi'; end; alias_method :hello, :hi; end\n"
                        + "puts B.new.hi, B.new.hello\n"
                        + "B.send(:remove_method, :hi)\n"
                        + "puts B.new.hi\n"
                        + "B.send(:undef_method, :hi)\n"
                        + "begin; B.new.hi; rescue NoMethodError => e; puts e.class; end\n"
                        + "begin; B.send(:remove_method, :nope); rescue NameError => e; puts e.message; end\n"));
    }

    @Test
    public void visibility() {
        // module_function makes helper a module method and a private instance method, so an object
        // extended with Util cannot call it. private_class_method hides make.
        assertEquals("NoMethodError\nnow public\nNoMethodError\nhelped\nNoMethodError\nNoMethodError\n", RubyRun.output(
                "class A; private; def a; 'now public'; end; end\n"
                        + "begin; A.new.a; rescue NoMethodError => e; puts e.class; end\n"
                        + "class A; public :a; end\n"
                        + "puts A.new.a\n"
                        + "class A; protected; def pr; end; end\n"
                        + "begin; A.new.pr; rescue NoMethodError => e; puts e.class; end\n"
                        + "module Util; module_function; def helper; 'helped'; end; end\n"
                        + "puts Util.helper\n"
                        + "begin; Object.new.extend(Util).helper; rescue NoMethodError => e; puts e.class; end\n"
                        + "class A; def self.make; end; private_class_method :make; end\n"
                        + "begin; A.make; rescue NoMethodError => e; puts e.class; end\n"));
    }

    @Test
    public void evaluationInModules() {
        // class_exec passes 5 into the block, and the define_method block closes over it.
        assertEquals("ce\nme\ncx5\n", RubyRun.output(
                "class A; end\n"
                        + "A.class_eval \"def ce; 'ce'; end\"\n"
                        + "A.module_eval { def me; 'me'; end }\n"
                        + "A.class_exec(5) { |n| define_method(:cx) { \"cx#{n}\" } }\n"
                        + "puts A.new.ce, A.new.me, A.new.cx\n"));
    }

    @Test
    public void classVariables() {
        // The class variable is shared with subclass B, so setting it through A changes what B
        // reads.
        assertEquals("1\ntrue\ntrue\n2\nuninitialized class variable @@nope in A\n", RubyRun.output(
                "class A; @@count = 1; end\n"
                        + "class B < A; end\n"
                        + "p A.class_variable_get(:@@count), B.class_variable_defined?(:@@count)\n"
                        + "first, = A.class_variables\n"
                        + "p first.equal?(:@@count)\n"
                        + "A.class_variable_set(:@@count, 2)\n"
                        + "p B.class_variable_get(:@@count)\n"
                        + "begin; A.class_variable_get(:@@nope); rescue NameError => e; puts e.message; end\n"));
    }

    @Test
    public void aliasAndUndefKeywords() {
        // The alias inside make_c takes effect only when make_c runs. An alias inside
        // instance_eval on A aliases the singleton method s, and one inside class_eval defines d
        // for instances. After undef b, the error's name is b.
        assertEquals("a\na\na\ns\ntop\nb\n", RubyRun.output(
                "class A; def a; 'a'; end; alias b a; def make_c; alias c a; end; def self.s; 's'; end; end\n"
                        + "A.new.make_c\n"
                        + "A.instance_eval { alias s2 s }\n"
                        + "puts A.new.b, A.new.c, A.class_eval { alias d a; new.d }, A.s2\n"
                        + "def top; 'top'; end\n"
                        + "alias top2 top\n"
                        + "puts top2\n"
                        + "class A; undef b; end\n"
                        + "begin; A.new.b; rescue NoMethodError => e; puts e.name; end\n"));
    }

    @Test
    public void constMissingAndLexicalAutoload() throws IOException {
        final File file = File.createTempFile("autoload", ".rb");
        file.deleteOnExit();
        Files.write(file.toPath(), "puts 'loading'\nLATE = 8\n".getBytes(StandardCharsets.UTF_8));
        // LATE resolves inside a method body and loads only once. const_missing answers both Q,
        // read lexically inside M, and M::R. B has no const_missing, so B::S raises NameError.
        assertEquals("loading\n8\n8\nmissing Q\nmissing R\nuninitialized constant B::S\n", RubyRun.output(
                "Object.autoload :LATE, '" + file.getPath() + "'\n"
                        + "def late; LATE; end\n"
                        + "p late, late\n"
                        + "module M; def self.const_missing(name); \"missing #{name}\"; end; def self.q; Q; end; end\n"
                        + "puts M.q, M::R\n"
                        + "module B; end\n"
                        + "begin; B::S; rescue NameError => e; puts e.message; end\n"));
    }

}
