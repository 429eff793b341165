/*
 * Contract for constant-read nodes that can be deep-copied and asked to read constant `right` from
 * `left` directly.
 */
package org.jruby.truffle.language.constants;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeInterface;

public interface RestartableReadConstantNode extends NodeInterface {
    public Node deepCopy();
    public Object readConstant(final VirtualFrame frame, final Object left, final String right);
}
