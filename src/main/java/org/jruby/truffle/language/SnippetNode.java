package org.jruby.truffle.language;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.source.Source;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.RubyLanguage;
import org.jruby.truffle.language.dispatch.DispatchOperations;
import org.jruby.truffle.language.translator.TranslatorDriver;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs a short piece of Ruby code from a node: {@code execute(frame, "a + b", "a", 1, "b", 2)}. The
 * names and values alternate after the expression; the names are the code's local variables and
 * self is the main object. The code is compiled once per node, as a private method of Object.
 */
public class SnippetNode extends Node {

    /**
     * Shared by all snippet nodes. Each define takes a fresh number, so two nodes with the same
     * expression define two methods.
     */
    private static final AtomicInteger COUNTER = new AtomicInteger();

    @CompilerDirectives.CompilationFinal private String expression;
    @CompilerDirectives.CompilationFinal private String methodName;

    public Object execute(VirtualFrame frame, String expression, Object... nameValuePairs) {
        // Only the expression is compared, so names differing on a later call keep the first
        // method's parameters. Alternating between two expressions defines a new method at each
        // switch, and the earlier ones remain.
        if (methodName == null || !expression.equals(this.expression)) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            this.methodName = define(getContext(), expression, nameValuePairs);
            this.expression = expression;
        }
        // Takes every second element, in pair order, to match the parameters: ("a", 1, "b", 2)
        // gives [1, 2]. An odd trailing element is dropped.
        final Object[] values = new Object[nameValuePairs.length / 2];
        for (int n = 0; n < values.length; n++) {
            values[n] = nameValuePairs[n * 2 + 1];
        }
        return call(getContext(), methodName, values);
    }

    private RubyContext getContext() {
        // Taken from the current language, not from a root node.
        return RubyLanguage.getCurrentContext();
    }

    @TruffleBoundary
    private static String define(RubyContext context, String expression, Object[] nameValuePairs) {
        final String name = "__snippet_" + COUNTER.incrementAndGet();
        final StringBuilder code = new StringBuilder("def ").append(name).append("(");
        for (int n = 0; n < nameValuePairs.length; n += 2) {
            if (n > 0) {
                code.append(", ");
            }
            // A name that is not a String throws ClassCastException.
            code.append((String) nameValuePairs[n]);
        }
        code.append(")\n").append(expression).append("\nend\n");
        final Source source = Source.fromText(code.toString(), "(snippet)").withMimeType(RubyLanguage.MIME_TYPE);
        // Running the parsed top-level code is what defines the method.
        TranslatorDriver.parseTopLevel(context, source).call();
        return name;
    }

    @TruffleBoundary
    private static Object call(RubyContext context, String name, Object[] values) {
        // Sent to the main object with no block.
        return DispatchOperations.send(context, context.getCoreLibrary().getMainObject(), name, null, values);
    }

}
