/*
 * Evaluates the child value node, requires the result to be a byte[], and passes it to the
 * inherited write method. That method is configured by the byte order, star flag and length given
 * to the superclass. With a single case there is no specialization chain, so getCost always
 * reports MONOMORPHIC. A result of any other type ends in the UnsupportedSpecializationException
 * built by unsupported.
 */
package org.jruby.truffle.core.format.write.bytes;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import java.nio.ByteOrder;

import org.jruby.truffle.core.format.FormatNode;

@GeneratedBy(WriteBitStringNode.class)
public final class WriteBitStringNodeGen extends WriteBitStringNode {

    @Child private FormatNode value_;

    /**
     * Stays false until the first unsupported value. That first occurrence invalidates compiled
     * code through transferToInterpreterAndInvalidate; later ones only build the exception.
     */
    @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

    private WriteBitStringNodeGen(ByteOrder byteOrder, boolean star, int length, FormatNode value) {
        super(byteOrder, star, length);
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
            valueValue_ = expectByteArray(value_.execute(frameValue));
        } catch (UnexpectedResultException ex) {
            // The non-array value carried by the UnexpectedResultException is reported as it is,
            // not converted.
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

    public static WriteBitStringNode create(ByteOrder byteOrder, boolean star, int length, FormatNode value) {
        return new WriteBitStringNodeGen(byteOrder, star, length, value);
    }

}
