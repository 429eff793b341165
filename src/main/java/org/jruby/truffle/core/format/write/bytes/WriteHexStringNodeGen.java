/*
 * Evaluates the child value node, requires a byte[] result and passes it to the inherited write
 * method. The byte order and length given at creation configure that method through the superclass
 * constructor. With one case only, getCost always reports MONOMORPHIC and no specialization chain
 * is kept. Any other result type leads to an UnsupportedSpecializationException carrying the value
 * and value_.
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

@GeneratedBy(WriteHexStringNode.class)
public final class WriteHexStringNodeGen extends WriteHexStringNode {

    @Child private FormatNode value_;

    /**
     * Marks that an unsupported value has already been seen, so the invalidation in unsupported
     * runs only once and later calls just construct the exception.
     */
    @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

    private WriteHexStringNodeGen(ByteOrder byteOrder, int length, FormatNode value) {
        super(byteOrder, length);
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

    /**
     * Returns the array unchanged, or throws UnexpectedResultException holding the original value,
     * which execute turns into the unsupported error.
     */
    private static byte[] expectByteArray(Object value) throws UnexpectedResultException {
        if (value instanceof byte[]) {
            return (byte[]) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    public static WriteHexStringNode create(ByteOrder byteOrder, int length, FormatNode value) {
        return new WriteHexStringNodeGen(byteOrder, length, value);
    }

}
