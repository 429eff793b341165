/*
 * Checks ObjectSpace enumeration, id lookup and finalizers through printed Ruby output. Finalizer
 * scripts run in a new process so that the finalizers fire at exit. One test drives PolyglotEngine
 * directly to see that a disposed RubyContext becomes collectable.
 */
package org.jruby.truffle.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.oracle.truffle.api.source.Source;
import com.oracle.truffle.api.vm.PolyglotEngine;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.jruby.truffle.RubyContext;
import org.jruby.truffle.RubyLanguage;
import org.jruby.truffle.RubyRun;
import org.junit.Test;

/** ObjectSpace.each_object, _id2ref and finalizers. */
public class ObjectSpaceTest {

    @Test
    public void eachObject() {
        // c < Shape is true only for strict subclasses, so Shape itself is left out and two names
        // are found. kept holds both Circle instances alive, so each_object(Circle) returns a
        // count of 2.
        assertEquals("2\ntrue\ntrue\n2\ntrue\nTypeError\n", RubyRun.output(
                "class Shape; end\n"
                        + "class Circle < Shape; end\n"
                        + "class Square < Shape; end\n"
                        + "found = []\n"
                        + "ObjectSpace.each_object(Class) { |c| found << c.name if c < Shape }\n"
                        + "puts found.size, found.include?(\"Circle\"), found.include?(\"Square\")\n"
                        + "kept = [Circle.new, Circle.new]\n"
                        + "puts ObjectSpace.each_object(Circle) { |o| }\n"
                        + "puts ObjectSpace.each_object { |o| } > 100\n"
                        + "begin\n"
                        + "  ObjectSpace.each_object(5) { }\n"
                        + "rescue TypeError => e\n"
                        + "  puts e.class\n"
                        + "end\n"));
    }

    @Test
    public void idToReference() {
        // nil, true, false and integers map back to themselves, and 4611686018427387904, which is
        // 2**62, is compared with ==. 123456 is not a valid id, and the message shows it as
        // 0x1e240 padded to sixteen hex digits.
        assertEquals("true\nnil\ntrue\nfalse\n42\n-5\ntrue\n0x000000000001e240 is not id value\n", RubyRun.output(
                "o = Object.new\n"
                        + "puts ObjectSpace._id2ref(o.object_id).equal?(o)\n"
                        + "p ObjectSpace._id2ref(nil.object_id), ObjectSpace._id2ref(true.object_id), ObjectSpace._id2ref(false.object_id)\n"
                        + "p ObjectSpace._id2ref(42.object_id), ObjectSpace._id2ref(-5.object_id)\n"
                        + "p ObjectSpace._id2ref(4611686018427387904.object_id) == 4611686018427387904\n"
                        + "begin\n"
                        + "  ObjectSpace._id2ref(123456)\n"
                        + "rescue RangeError => e\n"
                        + "  puts e.message\n"
                        + "end\n"));
    }

    @Test
    public void finalizers() throws IOException, InterruptedException {
        // Only r keeps a finalizer to the end: its block receives r's object id and prints after
        // the program's last line. q's finalizer is removed, so "never" does not appear.
        // define_finalizer returns an array starting with 0.
        assertEquals("true\n0\nwrong type argument Fixnum (should be callable)\nend of program\nfinalized true\n", RubyRun.runInNewProcess(Collections.<String, String>emptyMap(),
                "class Resource; end\n"
                        + "r = Resource.new\n"
                        + "rid = r.object_id\n"
                        + "ObjectSpace.define_finalizer(r, proc { |id| puts \"finalized #{id == rid}\" })\n"
                        + "q = Resource.new\n"
                        + "ObjectSpace.define_finalizer(q, proc { puts \"never\" })\n"
                        + "puts ObjectSpace.undefine_finalizer(q).equal?(q)\n"
                        + "p ObjectSpace.define_finalizer(Resource.new, proc { })[0]\n"
                        + "begin\n"
                        + "  ObjectSpace.define_finalizer(r, 5)\n"
                        + "rescue ArgumentError => e\n"
                        + "  puts e.message\n"
                        + "end\n"
                        + "puts \"end of program\"\n"));
    }

    @Test
    public void aDisposedContextIsFreedAfterItsFinalizersRan() throws InterruptedException {
        // Receives a weak reference to the context of the middle engine, the one that registers a
        // finalizer.
        final AtomicReference<WeakReference<RubyContext>> context = new AtomicReference<>();
        // The engines run on a thread of their own; the last one displaces the context that the language holds.
        final Thread thread = new Thread(() -> {
            for (String source : new String[]{ "1", "o = Object.new\nObjectSpace.define_finalizer(o, proc { })\n", "1" }) {
                final PolyglotEngine engine = PolyglotEngine.newBuilder().build();
                engine.eval(Source.fromText(source, "finalizer.rb").withMimeType(RubyLanguage.MIME_TYPE));
                // Only the middle source differs from "1", so only its context is recorded.
                if (!source.equals("1")) {
                    context.set(new WeakReference<>(RubyLanguage.getCurrentContext()));
                }
                engine.dispose();
            }
        });
        thread.start();
        // Joining first ensures every engine has been disposed before the collection attempts
        // begin.
        thread.join();
        // Up to 50 rounds of System.gc with a 20 ms pause, about a second in all, give the
        // collector time to clear the weak reference. The loop stops as soon as the reference is
        // cleared.
        for (int n = 0; n < 50 && context.get().get() != null; n++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull(context.get().get());
    }

    @Test
    public void floatIdsGiveTheFloatBack() {
        // 1.0000000000000002 is the next double above 1.0, so the id must carry the full value,
        // not a rounded one.
        assertEquals("1.5\n1.0000000000000002\nFloat\n", RubyRun.output(
                "puts ObjectSpace._id2ref(1.5.object_id)\nx = ObjectSpace._id2ref(1.0000000000000002.object_id)\n"
                        + "puts x, x.class\n"));
    }

}
