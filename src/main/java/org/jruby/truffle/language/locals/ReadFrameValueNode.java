/*
 * Reads a slot of the current frame as a boxed value, whatever its kind, without specializing.
 */
package org.jruby.truffle.language.locals;

import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.VirtualFrame;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/** Reads a hidden local of the translator (an evaluated-once receiver, the caught exception). */
public class ReadFrameValueNode extends RubyNode {

    private final FrameSlot frameSlot;

    public ReadFrameValueNode(RubyContext context, FrameSlot frameSlot) {
        super(context, null);
        this.frameSlot = frameSlot;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final Object value = frame.getValue(frameSlot);
        // A null slot value is returned as nil so that Ruby code never sees a Java null.
        return value == null ? nil() : value;
    }

}
