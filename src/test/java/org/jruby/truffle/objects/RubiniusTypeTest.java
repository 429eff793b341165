/*
 * Checks that Rubinius::Type.each_ancestor yields a class's ancestors in order: B first, then its
 * included module M, then A, Object, Kernel and BasicObject.
 */
package org.jruby.truffle.objects;

import static org.junit.Assert.assertEquals;

import org.jruby.truffle.RubyRun;
import org.junit.Test;

public class RubiniusTypeTest {

    @Test
    public void eachAncestor() {
        assertEquals("B\nM\nA\nObject\nKernel\nBasicObject\n", RubyRun.output(
                "module M; end; class A; end; class B < A; include M; end\n"
                        + "Rubinius::Type.each_ancestor(B) { |m| puts m }\n"));
    }

}
