/*
 * Checks Kernel#format, sprintf and String#% by running small Ruby programs and comparing what
 * they print with one expected string per test. Each puts line in a program yields one line of the
 * expected text.
 */
package org.jruby.truffle.format;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

/** Kernel#format / sprintf and String#%: one Ruby program per group of conversions, run through the engine. */
public class FormatTest {

    @Test
    public void integersFloatsStringsAndFlags() {
        // Worked cases: %x of -255 prints ..f01, the two's-complement digits after a .. prefix,
        // while %+x gives -ff. %*d takes its width 4 from the argument list before the value 1.
        // %.3f accepts the String "0.5" and prints 0.500. %g switches to exponent form for 1e20.
        assertEquals("00042|ab   |ff|10|101|1.234568e+04|3.142|+7|%\nx-3\n0.0001 1e+20 123.456 0.500\n"
                + "..f01 ..1011 ..7401 0xff -ff\n   1|2  |\nab|    x|a \"b\"|\n",
                RubyRun.output("puts format(\"%05d|%-5s|%x|%o|%b|%e|%.3f|%+d|%%\", 42, \"ab\", 255, 8, 5, 12345.678, 3.14159, 7)\n"
                        + "puts \"%s-%d\" % [\"x\", 3]\n"
                        + "puts sprintf(\"%g %g %g %.3f\", 0.0001, 1e20, 123.456, \"0.5\")\n"
                        + "puts format(\"%x %b %o %#x %+x\", -255, -5, -255, 255, -255)\n"
                        + "puts format(\"%*d|%-*d|\", 4, 1, 3, 2)\n"
                        + "puts format(\"%.2s|%5.1s|%s %p|\", \"abc\", \"xyz\", :a, \"b\")\n"));
    }

    @Test
    public void charactersAndArgumentForms() {
        // %c takes an Integer code (72 gives H) or the first character of a String. %2$s picks
        // arguments by position. %<a>d and %{b} read a trailing Hash, and %-3{a} still honours the
        // width.
        assertEquals("Hi\n  x|A  |\nb a\n1=2\n3  |\n", RubyRun.output("puts sprintf(\"%c%c\", 72, \"i\")\n"
                + "puts format(\"%3c|%-3c|\", \"x\", 65)\n"
                + "puts format(\"%2$s %1$s\", \"a\", \"b\")\n"
                + "puts format(\"%<a>d=%{b}\", a: 1, b: 2)\n"
                + "puts \"%-3{a}|\" % {a: 3}\n"));
    }

    @Test
    public void badFormatsAndArguments() {
        // Each line comes from try, which prints the class and message of the raised error. %1$s
        // followed by a bare %s is rejected as mixing numbered and unnumbered arguments.
        assertEquals("ArgumentError: too few arguments\nArgumentError: malformed format string - %y\n"
                + "TypeError: can't convert nil into Integer\nArgumentError: invalid value for Integer(): \"abc\"\n"
                + "KeyError: key<a> not found\nArgumentError: unnumbered(1) mixed with numbered\n",
                RubyRun.output("def try; yield; rescue => e; puts \"#{e.class}: #{e.message}\"; end\n"
                        + "try { format(\"%d %d\", 1) }\n"
                        + "try { format(\"%y\", 1) }\n"
                        + "try { format(\"%d\", nil) }\n"
                        + "try { format(\"%d\", \"abc\") }\n"
                        + "try { format(\"%<a>s\", {b: 1}) }\n"
                        + "try { format(\"%1$s %s\", 1, 2) }\n"));
    }

}
