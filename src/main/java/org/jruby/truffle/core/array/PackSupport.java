package org.jruby.truffle.core.array;

import com.oracle.truffle.api.RootCallTarget;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.core.format.pack.PackCompiler;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;

import java.nio.charset.StandardCharsets;

/**
 * Where {@code Array#pack} meets the format part: {@link #compile} gives the call target for a
 * format string (called with the Array's store and size), {@link #finish} the String from what it
 * returns. The call target is the format part's {@link PackCompiler} tree.
 */
public abstract class PackSupport {

    public static RootCallTarget compile(RubyNode node, DynamicObject format) {
        final Rope rope = StringOperations.rope(format);
        // The bytes are read as ISO-8859-1 so that each byte becomes exactly one char, whatever
        // the String's encoding.
        return new PackCompiler(node.getContext(), node).compile(new String(rope.getBytes(), 0, rope.byteLength(), StandardCharsets.ISO_8859_1));
    }

    public static DynamicObject finish(RubyNode node, Object result) {
        // Any result other than a Ruby String throws UnsupportedOperationException.
        if (RubyGuards.isRubyString(result)) {
            return (DynamicObject) result;
        }
        throw new UnsupportedOperationException("pack gave " + result);
    }

}
