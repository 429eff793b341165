/*
 * Evaluates one child value node and passes the result to the inherited write method when it is a
 * ByteList. Any other value raises UnsupportedSpecializationException, which names the child and
 * the offending value. There is only this one path, so the node always reports itself as
 * monomorphic.
 */
package org.jruby.truffle.format.nodes.write;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;

import org.jruby.truffle.format.nodes.PackNode;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.util.ByteList;

@GeneratedBy(WritePaddedBytesNode.class)
public final class WritePaddedBytesNodeGen extends WritePaddedBytesNode {

    @Child private PackNode valueNode_;

    /**
     * Set on the first unsupported value, so compiled code is invalidated only once. Later
     * failures just build and return the exception.
     */
    @CompilerDirectives.CompilationFinal private boolean seenUnsupported_;

    private WritePaddedBytesNodeGen(RubyContext context, int padding, boolean leftJustified, PackNode value) {
        super(context, padding, leftJustified);
        this.valueNode_ = value;
    }

    @Override
    public NodeCost getCost() {
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        // The child runs on every call, and the type of its result alone decides between writing
        // and failing.
        Object valueNodeValue_ = this.valueNode_.execute(frameValue);
        if (valueNodeValue_ instanceof ByteList) {
            ByteList valueValue_ = (ByteList) valueNodeValue_;
            return this.write(frameValue, valueValue_);
        }
        throw unsupported(valueNodeValue_);
    }

    private UnsupportedSpecializationException unsupported(Object valueNodeValue_) {
        if (!this.seenUnsupported_) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            this.seenUnsupported_ = true;
        }
        return new UnsupportedSpecializationException(this, new Node[] {this.valueNode_}, new Object[] {valueNodeValue_});
    }

    public static WritePaddedBytesNode create(RubyContext context, int padding, boolean leftJustified, PackNode value) {
        return new WritePaddedBytesNodeGen(context, padding, leftJustified, value);
    }

}
