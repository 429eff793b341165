/*
 * Tests String case methods and their bang forms. The bang forms change the receiver in place, and
 * downcase! returns nil when nothing changes.
 */
package org.jruby.truffle.strings;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class StringCaseTest {

    @Test
    public void caseChanges() {
        // Each bang call works on the value left by the one before: upcase!, downcase!,
        // capitalize!, then swapcase! turns "Hello" into "hELLO".
        assertEquals("HELLO\nHELLO\nhello\nHello\nHello\nhELLO\ntrue\n", RubyRun.output(
                "puts \"hello\".upcase\nx = \"hello\"\nx.upcase!\nputs x\nx.downcase!\nputs x\n"
                        + "puts \"hello\".capitalize\ny = \"hello\"\ny.capitalize!\nputs y\ny.swapcase!\nputs y\n"
                        + "puts \"abc\".downcase!.nil?\n"));
    }

}
