/*
 * Evaluates the child value node, requires a byte[] result and hands it to the inherited write
 * method. There is only one case, so no specialization chain is kept and getCost always reports
 * MONOMORPHIC. A result of any other type becomes an UnsupportedSpecializationException that names
 * value_ and carries the value.
 */
package org.jruby.truffle.core.format.write.bytes;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import org.jruby.truffle.core.format.FormatNode;

@GeneratedBy(WriteBytesNode.class)
public final class WriteBytesNodeGen extends WriteBytesNode {

    @Child private FormatNode value_;

    /**
     * Starts false. The first unsupported value invalidates compiled code once and sets this flag;
     * later failures only build the exception.
     */
    @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

    private WriteBytesNodeGen(FormatNode value) {
        value_ = value;
    }

    @Override
    public NodeCost getCost() {
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        byte[] valueValue_;
        try {
            // expectByteArray signals a wrong type by throwing, so the write call below only ever
            // receives a byte[].
            valueValue_ = expectByteArray(value_.execute(frameValue));
        } catch (UnexpectedResultException ex) {
            throw unsupported(ex.getResult());
        }
        return write(frameValue, valueValue_);
    }

    private UnsupportedSpecializationException unsupported(Object valueValue) {
        if (!seenUnsupported0) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            seenUnsupported0 = true;
        }
        return new UnsupportedSpecializationException(this, new Node[] {value_}, valueValue);
    }

    private static byte[] expectByteArray(Object value) throws UnexpectedResultException {
        if (value instanceof byte[]) {
            return (byte[]) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    public static WriteBytesNode create(FormatNode value) {
        return new WriteBytesNodeGen(value);
    }

}
