/*
 * Evaluates the source child, requires its result to be a byte array, and returns what the
 * inherited encode method makes from that array and the frame. Any other result is rejected with
 * an UnsupportedSpecializationException that names source and carries the value.
 */
package org.jruby.truffle.format.nodes.read;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import org.jruby.truffle.format.nodes.SourceNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ReadUUStringNode.class)
public final class ReadUUStringNodeGen extends ReadUUStringNode {

    @Child private SourceNode source;

    /**
     * This flag is compilation-final, so compiled code treats it as a constant. It is set on the
     * first unsupported value, so later failures skip the deoptimization step.
     */
    @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

    private ReadUUStringNodeGen(RubyContext context, SourceNode source) {
        super(context);
        this.source = source;
    }

    @Override
    public NodeCost getCost() {
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        byte[] bytes;
        try {
            bytes = ReadUUStringNodeGen.expectByteArray(source.execute(frameValue));
        } catch (UnexpectedResultException ex) {
            throw unsupported(ex.getResult());
        }
        return encode(frameValue, bytes);
    }

    private UnsupportedSpecializationException unsupported(Object value) {
        if (!seenUnsupported) {
            // Compiled code must call this before it writes a compilation-final field. The call
            // drops back to the interpreter and discards the compiled code.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            seenUnsupported = true;
        }
        return new UnsupportedSpecializationException(this, new Node[] {source}, new Object[] {value});
    }

    private static byte[] expectByteArray(Object value) throws UnexpectedResultException {
        // A null result fails instanceof and is rejected the same way as any other value that is
        // not a byte array.
        if (value instanceof byte[]) {
            return (byte[]) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    public static ReadUUStringNode create(RubyContext context, SourceNode source) {
        return new ReadUUStringNodeGen(context, source);
    }

}
