/*
 * Drives Ruby from Java through a PolyglotEngine. Each test builds an engine with engine(),
 * evaluates Ruby source, converts results or exported symbols into Java List, Map, String or
 * interface views, and disposes the engine. Java objects flow the other way as the global symbols
 * point and twice, which Ruby reaches through Truffle::Interop or plain method calls. Printed
 * output lands in the shared out stream.
 */
package org.jruby.truffle.interop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.oracle.truffle.api.interop.java.JavaInterop;
import com.oracle.truffle.api.source.Source;
import com.oracle.truffle.api.vm.PolyglotEngine;
import org.jruby.truffle.RubyLanguage;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** The engine's side: a Java host and Java objects meeting Ruby through the PolyglotEngine, as PolyglotEngineMain builds it. */
public class InteropHostTest {

    /**
     * Java view of the Ruby object exported as calc, where each call goes to the Ruby method of
     * the same name.
     */
    public interface Calculator {
        int add(int a, int b);

        int length(String s);
    }

    /**
     * Functional interface that becomes the executable global symbol twice.
     */
    public interface Twice {
        int twice(int n);
    }

    /**
     * Java object exposed as point; Ruby reads and writes its public fields x and y as members,
     * and sum adds both to its argument.
     */
    public static class Point {
        public int x = 3;
        public int y = 4;

        public int sum(int z) {
            return x + y + z;
        }
    }

    /**
     * Receives both stdout and stderr of the engine. JUnit makes a new test instance per test
     * method, so each test starts with an empty stream.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /**
     * Builds a fresh engine on each call, with both Java globals registered before build.
     */
    private PolyglotEngine engine() {
        return PolyglotEngine.newBuilder().setOut(out).setErr(out)
                .globalSymbol("point", JavaInterop.asTruffleObject(new Point()))
                .globalSymbol("twice", JavaInterop.asTruffleFunction(Twice.class, n -> n * 2))
                .build();
    }

    private static PolyglotEngine.Value eval(PolyglotEngine engine, String code) {
        return engine.eval(Source.fromText(code, "host.rb").withMimeType(RubyLanguage.MIME_TYPE));
    }

    @Test
    public void hostReadsRubyValues() {
        final PolyglotEngine engine = engine();
        final List<?> list = eval(engine, "[10, 20, 30]").as(List.class);
        final Map<?, ?> map = eval(engine, "{ 'a' => 1, 'b' => 2 }").as(Map.class);
        // The Ruby Array reads as a List of size 3, and the Hash reads as a Map whose keySet keeps
        // insertion order [a, b].
        assertEquals("3 20 2 [a, b] ruby", list.size() + " " + list.get(1) + " " + map.get("b") + " " + map.keySet()
                + " " + eval(engine, "'ruby'").as(String.class));
        engine.dispose();
    }

    @Test
    public void hostCallsRubyMethodsAndProcs() {
        final PolyglotEngine engine = engine();
        eval(engine, "class Calc; def add(a, b); a + b; end; def length(s); s.size; end; end\n"
                + "Truffle::Interop.export(:calc, Calc.new)");
        // Finding calc depends on the eval above having already run export.
        final Calculator calculator = engine.findGlobalSymbol("calc").as(Calculator.class);
        // execute calls the Ruby proc with 21, and get unwraps the result 42.
        final Object doubled = eval(engine, "proc { |x| x * 2 }").execute(21).get();
        assertEquals("5 4 42", calculator.add(2, 3) + " " + calculator.length("four") + " " + doubled);
        engine.dispose();
    }

    @Test
    public void hostReadOfMissingMember() {
        final PolyglotEngine engine = engine();
        final Map<?, ?> object = eval(engine, "Object.new").as(Map.class);
        try {
            object.get("nothing");
            fail();
        } catch (Exception e) {
            // Reading a member that Object.new lacks surfaces as an exception whose message comes
            // from UnknownIdentifierException.
            assertEquals("com.oracle.truffle.api.interop.UnknownIdentifierException: Unknown identifier: nothing", e.getMessage());
        }
        engine.dispose();
    }

    @Test
    public void rubyUsesJavaObjects() {
        final PolyglotEngine engine = engine();
        // With y set to 10, sum(1) returns 3 + 10 + 1 = 14, and keys lists the two fields x and y.
        eval(engine, "p1 = Truffle::Interop.import(:point)\n"
                + "puts Truffle::Interop.read(p1, 'x')\n"
                + "Truffle::Interop.write(p1, :y, 10)\n"
                + "puts Truffle::Interop.read(p1, 'y')\n"
                + "puts Truffle::Interop.invoke(p1, :sum, 1)\n"
                + "puts Truffle::Interop.keys(p1).size\n"
                + "puts Truffle::Interop.execute(Truffle::Interop.import(:twice), 21)\n"
                + "puts Truffle::Interop.executable?(Truffle::Interop.import(:twice))\n");
        engine.dispose();
        assertEquals("3\n10\n14\n2\n42\ntrue\n", new String(out.toByteArray(), StandardCharsets.UTF_8));
    }

    @Test
    public void rubyCallsOnJavaObjectsGoOutAsMessages() {
        final PolyglotEngine engine = engine();
        // Plain Ruby calls on foreign objects: p1.sum(2) gives 3 + 4 + 2 = 9, and call(4) on twice
        // gives 8.
        eval(engine, "p1 = Truffle::Interop.import(:point)\n"
                + "puts p1.sum(2)\n"
                + "puts Truffle::Interop.import(:twice).call(4)\n");
        engine.dispose();
        assertEquals("9\n8\n", new String(out.toByteArray(), StandardCharsets.UTF_8));
    }

}
