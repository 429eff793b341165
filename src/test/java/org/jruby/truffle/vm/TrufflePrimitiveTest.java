/*
 * Drives Truffle::Primitive from Ruby scripts and compares the printed lines. It covers runtime
 * queries, compiler assertions and the refused C extensions. It also covers a Ruby method
 * installed as a primitive, line coverage of a loaded temporary file, and the interleaved
 * backtrace written to standard error.
 */
package org.jruby.truffle.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/** The older Truffle::Primitive methods the program has no other copy of. */
public class TrufflePrimitiveTest {

    @Test
    public void runtimeQueries() {
        // Expects a run without Graal or Substrate, so graal_version is "unknown". fixnum_lower
        // gives back 5 and 4611686018427387904 (2 to the 62nd) unchanged, and gc_count is not
        // defined.
        assertEquals("false\nfalse\nunknown\ntrue\n5\n4611686018427387904\nfalse\n", RubyRun.output(
                "p Truffle::Primitive.graal?, Truffle::Primitive.substrate?\n"
                        + "puts Truffle::Primitive.graal_version\n"
                        + "puts Truffle::Primitive.logical_processors > 0\n"
                        + "p Truffle.invoke_primitive(:fixnum_lower, 5), Truffle.invoke_primitive(:fixnum_lower, 4611686018427387904)\n"
                        + "p Truffle::Primitive.respond_to?(:gc_count)\n"));
    }

    @Test
    public void compilerAssertions() {
        // Both assertions return nil when run interpreted; assert_constant with no argument raises
        // ArgumentError.
        assertEquals("nil\nnil\nArgumentError\n", RubyRun.output(
                "p Truffle::Primitive.assert_constant(1), Truffle::Primitive.assert_not_compiled\n"
                        + "begin\n"
                        + "  Truffle::Primitive.assert_constant\n"
                        + "rescue ArgumentError => e\n"
                        + "  puts e.class\n"
                        + "end\n"));
    }

    @Test
    public void cExtensions() {
        // cext_load raises LoadError with exactly this message instead of loading anything.
        assertEquals("false\nC extensions are not supported\n", RubyRun.output(
                "p Truffle::Primitive.cext_supported?\n"
                        + "begin\n"
                        + "  Truffle::Primitive.cext_load([], [], [])\n"
                        + "rescue LoadError => e\n"
                        + "  puts e.message\n"
                        + "end\n"));
    }

    @Test
    public void installedPrimitiveAndCoverage() throws IOException {
        final File library = File.createTempFile("covered", ".rb");
        library.deleteOnExit();
        Files.write(library.toPath(), ("x = 1\n"
                + "\n"
                + "3.times { x += 1 }\n"
                + "puts Truffle.invoke_primitive(:double_it, x)\n").getBytes(StandardCharsets.UTF_8));
        assertEquals("nil\nnil\n8\n1\nnil\n4\n1\n", RubyRun.output(
                "def double_it(x); x * 2; end\n"
                        + "p Truffle::Primitive.install_rubinius_primitive(method(:double_it))\n"
                        + "require \"coverage\"\n"
                        + "p Coverage.start\n"
                        + "load \"" + library.getPath() + "\"\n"
                        + "Coverage.result[\"" + library.getPath() + "\"].each { |count| p count }\n"));
    }

    @Test
    public void printInterleavedBacktrace() {
        final RubyRun run = RubyRun.run("def inner\n  Truffle::Primitive.print_interleaved_backtrace\nend\ninner\n");
        assertEquals("", run.out);
        assertTrue(run.err, run.err.contains(":2:in `inner'") && run.err.contains("PrintInterleavedBacktraceNode"));
    }

}
