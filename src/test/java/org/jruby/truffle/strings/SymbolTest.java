package org.jruby.truffle.strings;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class SymbolTest {

    @Test
    public void symbolMethods() {
        assertEquals("ABC\ntrue\na\ntrue\nfalse\ntrue\n:sym\n", RubyRun.output(
                "puts :upcase.to_proc.call(\"abc\")\nputs Symbol.all_symbols.size > 10\n"
                        + "puts :a.to_s, :a == :a, :a == :b, :a.hash == \"a\".to_sym.hash\nputs :sym.inspect\n"));
    }

    @Test
    public void symbolProcWithoutReceiverRaises() {
        assertEquals("ArgumentError: no receiver given\n", RubyRun.output(
                "begin\n  :a.to_proc.call\nrescue ArgumentError => e\n  puts \"#{e.class}: #{e.message}\"\nend\n"));
    }

    @Test
    public void inspectQuotesWhereRubyDoes() {
        assertEquals("\"é\\u0001\"\n:\"foo bar\"\n:\"9a\"\n:foo?\n:[]=\n", RubyRun.output(
                "puts \"é\\x01\".inspect\nputs :\"foo bar\".inspect, :\"9a\".inspect, :foo?.inspect, :[]=.inspect\n"));
    }
}
