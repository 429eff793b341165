/*
 * Looks a symbol key up in the single Hash argument for named directives. read checks the argument
 * shape and lookup fetches the value, raising KeyError for a missing key. The source position is
 * not advanced.
 */
package org.jruby.truffle.core.format.read.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.exceptions.InvalidFormatException;
import org.jruby.truffle.core.format.read.SourceNode;
import org.jruby.truffle.core.hash.HashOperations;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.control.RaiseException;

/** sprintf {@code %<name>...} and {@code %{name}}: the value of a key of the one Hash argument. */
@NodeChildren({
        @NodeChild(value = "source", type = SourceNode.class),
})
public abstract class ReadHashValueNode extends FormatNode {

    private final Object key;

    public ReadHashValueNode(Object key) {
        this.key = key;
    }

    @Specialization
    public Object read(VirtualFrame frame, Object[] source) {
        // Exactly one argument is required and it must be a Hash; format("%<a>d", 1) or two hashes
        // give "one hash required".
        if (getSourceLength(frame) != 1 || !RubyGuards.isRubyHash(source[0])) {
            CompilerDirectives.transferToInterpreter();
            throw new InvalidFormatException("one hash required");
        }
        return lookup((DynamicObject) source[0]);
    }

    @TruffleBoundary
    private Object lookup(DynamicObject hash) {
        // A null result means the key is absent; e.g. format("%<a>d", {b: 1}) raises KeyError
        // "key<a> not found". The key must be a symbol, as PrintfCompiler passes.
        final Object value = HashOperations.get(getContext(), hash, key);
        if (value == null) {
            throw new RaiseException(coreExceptions().keyError("key<" + Layouts.SYMBOL.getString((DynamicObject) key) + "> not found", this));
        }
        return value;
    }

}
