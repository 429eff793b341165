package org.jruby.truffle.language.arguments;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyNode;

/** Reads the block: the Proc, or {@code valueIfAbsent} (NotProvided or nil) when there is none. */
public class ReadBlockNode extends RubyNode {

    /**
     * Whatever the creator passes is returned unchanged.
     */
    private final Object valueIfAbsent;

    public ReadBlockNode(Object valueIfAbsent) {
        this.valueIfAbsent = valueIfAbsent;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final DynamicObject block = RubyArguments.getBlock(frame);
        // A null block means the call passed none.
        if (block == null) {
            return valueIfAbsent;
        }
        return block;
    }

}
