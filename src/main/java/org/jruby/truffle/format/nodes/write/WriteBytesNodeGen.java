/*
 * Evaluates a child pack node and appends its result through the parent class's
 * write(VirtualFrame, ByteList). The child's value must be a ByteList. Any other value, such as a
 * Long, becomes an UnsupportedSpecializationException, and the first time this happens compiled
 * code is discarded.
 */
package org.jruby.truffle.format.nodes.write;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import org.jruby.truffle.format.nodes.PackNode;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.util.ByteList;

@GeneratedBy(WriteBytesNode.class)
public final class WriteBytesNodeGen extends WriteBytesNode {

    @Child private PackNode value_;

    /**
     * Compilation-final guard so that invalidation happens only on the first unsupported value.
     */
    @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

    private WriteBytesNodeGen(RubyContext context, PackNode value) {
        super(context);
        this.value_ = value;
    }

    @Override
    public NodeCost getCost() {
        // Reported as monomorphic because there is only one path, a ByteList write.
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        ByteList valueValue_;
        try {
            // A mismatch comes back as UnexpectedResultException with the value attached, rather
            // than as a class cast failure.
            valueValue_ = expectByteList(value_.execute(frameValue));
        } catch (UnexpectedResultException ex) {
            throw unsupported(ex.getResult());
        }
        return write(frameValue, valueValue_);
    }

    private UnsupportedSpecializationException unsupported(Object valueValue) {
        if (!seenUnsupported0) {
            // Compiled code is invalidated before the flag changes, because compiled code treats
            // the flag as a constant.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            seenUnsupported0 = true;
        }
        // The exception reports which child produced the value and what the value was.
        return new UnsupportedSpecializationException(this, new Node[] { this.value_ }, new Object[] { valueValue });
    }

    private static ByteList expectByteList(Object value) throws UnexpectedResultException {
        if (value instanceof ByteList) {
            return (ByteList) value;
        }
        throw new UnexpectedResultException(value);
    }

    public static WriteBytesNode create(RubyContext context, PackNode value) {
        return new WriteBytesNodeGen(context, value);
    }
}
