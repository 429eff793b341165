/*
 * Reads a byte[] from the child value node and passes it to the inherited read method. This node
 * takes no settings of its own. If the child produces anything other than a byte[], execute throws
 * an UnsupportedSpecializationException that names the child and the rejected value.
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

@GeneratedBy(ReadMIMEStringNode.class)
public final class ReadMIMEStringNodeGen extends ReadMIMEStringNode {

    @Node.Child private SourceNode value;
    /**
     * Compilation-final marker for a rejected input. Compiled code treats it as a constant, so it
     * is set only after the code has been invalidated.
     */
    @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

    private ReadMIMEStringNodeGen(SourceNode value) {
        this.value = value;
    }

    @Override
    public NodeCost getCost() {
        // There is one accepted input kind, byte[], so the cost is always monomorphic.
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        byte[] value;
        try {
            value = expectByteArray(this.value.execute(frameValue));
        } catch (UnexpectedResultException ex) {
            // The rejected value comes from the UnexpectedResultException that expectByteArray
            // threw.
            throw this.unsupported(ex.getResult());
        }
        return read(frameValue, value);
    }

    private UnsupportedSpecializationException unsupported(Object value) {
        if (!seenUnsupported) {
            // Deoptimization happens only on the first failure. After that the set flag skips it
            // and only the exception is built.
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

    public static ReadMIMEStringNode create(SourceNode value) {
        return new ReadMIMEStringNodeGen(value);
    }
}
