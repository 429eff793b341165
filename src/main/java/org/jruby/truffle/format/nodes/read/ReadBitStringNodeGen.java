/*
 * Evaluates its value child and passes the result to ReadBitStringNode.read only when that result
 * is a byte[]. There is a single path, so the reported cost is fixed at monomorphic. Any other
 * value makes execute throw an UnsupportedSpecializationException that names the child and the
 * value it produced.
 */
package org.jruby.truffle.format.nodes.read;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import java.nio.ByteOrder;

import org.jruby.truffle.format.nodes.SourceNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ReadBitStringNode.class)
public final class ReadBitStringNodeGen extends ReadBitStringNode {
    @com.oracle.truffle.api.nodes.Node.Child
    private SourceNode value;

    /**
     * Set on the first unsupported value, so compiled code is invalidated once rather than on
     * every failure.
     */
    @CompilerDirectives.CompilationFinal
    private boolean seenUnsupported;

    private ReadBitStringNodeGen(RubyContext context, ByteOrder byteOrder, boolean star, int length, SourceNode value) {
        super(context, byteOrder, star, length);
        this.value = value;
    }

    public NodeCost getCost() {
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        byte[] valueValue_;
        try {
            // expectByteArray either returns the cast array or throws an UnexpectedResultException
            // carrying the value, which is then turned into the unsupported-specialization error.
            valueValue_ = expectByteArray(value.execute(frame));
        } catch (UnexpectedResultException ex) {
            throw unsupported(ex.getResult());
        }
        return read(frame, valueValue_);
    }

    private UnsupportedSpecializationException unsupported(Object value) {
        if (!seenUnsupported) {
            // Compiled code is left before the flag is written, because a CompilationFinal field
            // must not change underneath compiled code.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            seenUnsupported = true;
        }
        // The returned exception pairs the value child with the value it produced, so the failure
        // report shows which input was rejected.
        return new UnsupportedSpecializationException(this, new com.oracle.truffle.api.nodes.Node[]{this.value}, new Object[]{value});
    }

    private static byte[] expectByteArray(Object value) throws UnexpectedResultException {
        if (value instanceof byte[]) {
            return (byte[]) value;
        }
        throw new UnexpectedResultException(value);
    }

    public static ReadBitStringNode create(RubyContext context, ByteOrder byteOrder, boolean star, int length, SourceNode value) {
        return new ReadBitStringNodeGen(context, byteOrder, star, length, value);
    }
}
