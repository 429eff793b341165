/*
 * Reads a byte array from the source child and passes it, with the frame, to the superclass's
 * encode method. Any other source value ends in an UnsupportedSpecializationException. There is
 * only this one fixed path, so the node always reports itself as monomorphic.
 */
package org.jruby.truffle.core.format.read.bytes;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import org.jruby.truffle.core.format.read.SourceNode;

@GeneratedBy(ReadUUStringNode.class)
public final class ReadUUStringNodeGen extends ReadUUStringNode {

    @Child private SourceNode source;

    /**
     * Set on the first non-byte-array source value. Compiled code treats it as a constant, so it
     * may only flip after invalidating that code.
     */
    @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

    private ReadUUStringNodeGen(SourceNode source) {
        this.source = source;
    }

    @Override
    public NodeCost getCost() {
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        byte[] sourceValue;
        try {
            // On a type mismatch the offending value travels inside the exception, so the error
            // below can report it.
            sourceValue = expectByteArray(source.execute(frame));
        } catch (UnexpectedResultException ex) {
            throw unsupported(ex.getResult());
        }
        return encode(frame, sourceValue);
    }

    private UnsupportedSpecializationException unsupported(Object sourceValue) {
        // Only the first failure deoptimizes; later failures just build a new exception without
        // invalidating again.
        if (!seenUnsupported ) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            seenUnsupported = true;
        }
        // The error names this node, its source child and the value that child produced.
        return new UnsupportedSpecializationException(this, new Node[] {this.source}, new Object[] {sourceValue});
    }

    private static byte[] expectByteArray(Object value) throws UnexpectedResultException {
        if (value instanceof byte[]) {
            return (byte[]) (byte[]) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    public static ReadUUStringNode create(SourceNode source) {
        return new ReadUUStringNodeGen(source);
    }
}
