/*
 * Exercises Truffle::Debug from Ruby scripts and compares their printed output. The backtrace test
 * also checks standard error, and the shell test feeds standard input.
 */
package org.jruby.truffle.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/** Truffle::Debug. */
public class DebugTest {

    @Test
    public void valueIntrospection() {
        // java_class_of reports the Java class behind a value, so 1, 2.5 and a literal string show
        // as Integer, Double and RubyString. An array mixing an Integer and a Symbol uses Object[]
        // storage.
        assertEquals("Integer\nDouble\nRubyString\n:StringType\n:ArrayType\nObject[]\nfalse\ntrue\nTypeError\n", RubyRun.output(
                "puts Truffle::Debug.java_class_of(1), Truffle::Debug.java_class_of(2.5), Truffle::Debug.java_class_of(\"s\")\n"
                        + "p Truffle::Debug.object_type_of(\"s\"), Truffle::Debug.object_type_of([])\n"
                        + "puts Truffle::Debug.array_storage([1, :a])\n"
                        + "puts Truffle::Debug.shared?(Object.new)\n"
                        + "puts Truffle::Debug.shape(Object.new).size > 0\n"
                        + "begin\n"
                        + "  Truffle::Debug.array_storage(\"x\")\n"
                        + "rescue TypeError => e\n"
                        + "  puts e.class\n"
                        + "end\n"));
    }

    @Test
    public void ast() {
        assertEquals("RubyRootNode\ntrue\nRubyRootNode\nRubyRootNode\n", RubyRun.output(
                "tree = Truffle::Debug.ast(proc { 1 + 2 })\n"
                        + "puts tree[0], tree.size > 1\n"
                        + "def traced; end\n"
                        + "puts Truffle::Debug.ast(method(:traced))[0]\n"
                        + "puts Truffle::Debug.ast(Object.instance_method(:to_s))[0]\n"));
    }

    @Test
    public void breakpointHandles() {
        // The break target 4 is the script's fourth line, the body "x + 1", so the block reads x
        // at each call. Removing the handle returns nil, and the call with 30 is not recorded,
        // leaving two values.
        assertEquals("nil\n2\n10\n20\nTypeError\n", RubyRun.output(
                "seen = []\n"
                        + "handle = Truffle::Debug.break(__FILE__, 4) { |binding| seen << binding.local_variable_get(:x) }\n"
                        + "def add_one(x)\n"
                        + "  x + 1\n"
                        + "end\n"
                        + "add_one(10)\n"
                        + "add_one(20)\n"
                        + "p Truffle::Debug.remove(handle)\n"
                        + "add_one(30)\n"
                        + "puts seen.size, seen[0], seen[1]\n"
                        + "begin\n"
                        + "  Truffle::Debug.remove(Object.new)\n"
                        + "rescue TypeError => e\n"
                        + "  puts e.class\n"
                        + "end\n"));
    }

    @Test
    public void printBacktrace() {
        final RubyRun run = RubyRun.run("def inner\n  Truffle::Debug.print_backtrace\nend\ninner\n");
        // print_backtrace writes to standard error, so nothing reaches standard output. The frames
        // name the script's second and fourth lines.
        assertEquals("", run.out);
        assertTrue(run.err, run.err.contains(":2:in `inner'") && run.err.contains(":4:in `<main>'"));
    }

    @Test
    public void simpleShellReadsStandardInput() {
        final InputStream savedIn = System.in;
        // System.in is replaced with three shell commands: an expression, a raise and exit.
        System.setIn(new ByteArrayInputStream("1 + 2\nraise \"oops\"\nexit\n".getBytes(StandardCharsets.UTF_8)));
        try {
            final String out = RubyRun.output("Truffle::Debug.simple_shell\nputs \"after\"\n");
            // Each command is preceded by the "> " prompt. The raised error is printed instead of
            // ending the script, and after exit the script resumes and prints "after".
            assertTrue(out, out.startsWith("> 3\n> (shell):1:in `<main>': oops (RuntimeError)\n") && out.endsWith("> after\n"));
        } finally {
            // Restoring System.in in finally keeps the replacement from leaking into later tests,
            // even when the assertion fails.
            System.setIn(savedIn);
        }
    }

}
