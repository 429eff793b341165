package org.jruby.truffle.language.arguments;

import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyNode;

/** Reads the user arguments from {@code start} on, as an {@code Object[]}. */
public class ReadRemainingArgumentsNode extends RubyNode {

    private final int start;

    public ReadRemainingArgumentsNode(int start) {
        this.start = start;
    }

    @Override
    public Object[] execute(VirtualFrame frame) {
        // start counts user arguments only. For example, start 1 with three arguments gives the
        // last two.
        return RubyArguments.getArguments(frame, start);
    }

}
