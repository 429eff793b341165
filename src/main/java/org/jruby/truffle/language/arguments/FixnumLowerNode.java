package org.jruby.truffle.language.arguments;

import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.language.RubyNode;

/** Gives a long value that fits in an int as that int (for nodes specialised on int). */
public class FixnumLowerNode extends RubyNode {

    @Child private RubyNode child;

    public FixnumLowerNode(RubyNode child) {
        this.child = child;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final Object value = child.execute(frame);
        if (value instanceof Long) {
            final long l = (long) value;
            if (l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE) {
                return (int) l;
            }
        }
        return value;
    }

}
