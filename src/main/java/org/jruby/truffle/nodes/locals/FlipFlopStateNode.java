/*
 * Abstract node that reads and writes a boolean flip-flop state for a given frame; subclasses
 * decide where that state is kept.
 */
package org.jruby.truffle.nodes.locals;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.source.SourceSection;

public abstract class FlipFlopStateNode extends Node {

    public FlipFlopStateNode(SourceSection sourceSection) {
        super(sourceSection);
    }

    public abstract boolean getState(VirtualFrame frame);

    public abstract void setState(VirtualFrame frame, boolean value);

}
