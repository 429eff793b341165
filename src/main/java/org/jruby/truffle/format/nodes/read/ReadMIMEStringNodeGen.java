/*
 * Reads a value from the child node and passes it to read only when the value is a byte[]. With a
 * single case there is no chain, so the node always reports itself as monomorphic. Any other value
 * type throws UnsupportedSpecializationException, which names the child and carries the offending
 * value. The first such failure also invalidates compiled code and sets a flag, so later failures
 * skip that step.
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

@GeneratedBy(ReadMIMEStringNode.class)
public final class ReadMIMEStringNodeGen extends ReadMIMEStringNode {
    @Node.Child
    private SourceNode value_;
    /**
     * Compilation-final flag recording that an unsupported value has been seen; it only ever goes
     * from false to true.
     */
    @CompilerDirectives.CompilationFinal
    private boolean seenUnsupported0;

    private ReadMIMEStringNodeGen(RubyContext context, SourceNode value) {
        super(context);
        this.value_ = value;
    }

    public NodeCost getCost() {
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        byte[] value;
        try {
            // The unchecked value is type-tested before read, so read always gets a byte[].
            value = expectByteArray(value_.execute(frame));
        } catch (UnexpectedResultException ex) {
            // The exception carries the value that was actually produced, and that value is passed
            // on for the error report.
            throw unsupported(ex.getResult());
        }
        return read(frame, value);
    }

    private UnsupportedSpecializationException unsupported(Object value) {
        if (!seenUnsupported0) {
            // Deoptimizes on the first failure only, so compiled code that never saw a bad value
            // stays fast until one appears.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            seenUnsupported0 = true;
        }
        // Builds the exception and returns it rather than throwing it; execute throws it, so the
        // compiler sees that path end there.
        return new UnsupportedSpecializationException(this, new Node[]{value_}, new Object[]{value});
    }

    private static byte[] expectByteArray(Object value) throws UnexpectedResultException {
        if (value instanceof byte[]) {
            return (byte[]) value;
        }
        // Any non-byte[] value, including null, takes this path.
        throw new UnexpectedResultException(value);
    }

    public static ReadMIMEStringNode create(RubyContext context, SourceNode value) {
        return new ReadMIMEStringNodeGen(context, value);
    }
}
