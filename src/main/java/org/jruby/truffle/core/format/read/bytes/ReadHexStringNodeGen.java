/*
 * Reads a byte[] from the child value node and passes it to the inherited read method, along with
 * the byte order, star flag and length given at construction. If the child produces anything other
 * than a byte[], execute throws an UnsupportedSpecializationException that names the child and the
 * rejected value. The value is never converted.
 */
package org.jruby.truffle.core.format.read.bytes;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import java.nio.ByteOrder;

import org.jruby.truffle.core.format.read.SourceNode;

@GeneratedBy(ReadHexStringNode.class)
public final class ReadHexStringNodeGen extends ReadHexStringNode {

    @Node.Child private SourceNode value;
    /**
     * Records that a non-byte[] input has been seen. Because compiled code treats this
     * compilation-final flag as a constant, it is only written after the code has been
     * invalidated.
     */
    @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

    private ReadHexStringNodeGen(ByteOrder byteOrder, boolean star, int length, SourceNode value) {
        super(byteOrder, star, length);
        this.value = value;
    }

    @Override
    public NodeCost getCost() {
        // A byte[] is the only accepted input, so the node always reports itself as monomorphic.
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        byte[] value;
        try {
            value = expectByteArray(this.value.execute(frameValue));
        } catch (UnexpectedResultException ex) {
            // The rejected value is taken from the UnexpectedResultException thrown by
            // expectByteArray.
            throw this.unsupported(ex.getResult());
        }
        return read(frameValue, value);
    }

    private UnsupportedSpecializationException unsupported(Object value) {
        if (!seenUnsupported) {
            // Only the first failure deoptimizes. Later failures find the flag already set and
            // just build the exception.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            seenUnsupported = true;
        }
        return new UnsupportedSpecializationException(this, new Node[] {
            this.value
        }, value);
    }

    private static byte[] expectByteArray(Object value) throws UnexpectedResultException {
        if (value instanceof byte[]) {
            return (byte[]) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    public static ReadHexStringNode create(ByteOrder byteOrder, boolean star, int length, SourceNode value) {
        return new ReadHexStringNodeGen(byteOrder, star, length, value);
    }
}
