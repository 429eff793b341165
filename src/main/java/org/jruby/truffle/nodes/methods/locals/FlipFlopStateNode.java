/*
 * Abstract Truffle node with a boolean read and write against a frame; subclasses decide where
 * that boolean is kept, and the constructor only passes the source section up.
 */
package org.jruby.truffle.nodes.methods.locals;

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
