/*
 * Evaluates a child pack node and writes its result as a hex string through the parent class's
 * write(VirtualFrame, ByteList). The child must yield a ByteList. Any other value is reported as
 * an UnsupportedSpecializationException. The byte order and length are handed to the parent
 * constructor and are not read here.
 */
package org.jruby.truffle.format.nodes.write;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import java.nio.ByteOrder;

import org.jruby.truffle.format.nodes.PackNode;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.util.ByteList;

@GeneratedBy(WriteHexStringNode.class)
public final class WriteHexStringNodeGen extends WriteHexStringNode {

    @Child private PackNode value_;

    /**
     * Guards invalidation so that only the first unsupported value forces compiled code to be
     * discarded; later failures only throw.
     */
    @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

    private WriteHexStringNodeGen(RubyContext context, ByteOrder byteOrder, int length, PackNode value) {
        super(context, byteOrder, length);
        this.value_ = value;
    }

    @Override
    public NodeCost getCost() {
        // The cost is fixed at monomorphic, since this node has exactly one accepted input type.
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        ByteList valueValue_;
        try {
            // A non-ByteList result comes back as an UnexpectedResultException carrying the
            // offending value.
            valueValue_ = expectByteList(value_.execute(frameValue));
        } catch (UnexpectedResultException ex) {
            throw unsupported(ex.getResult());
        }
        // Only reached with a ByteList, so write never sees another type.
        return write(frameValue, valueValue_);
    }

    private UnsupportedSpecializationException unsupported(Object valueValue) {
        if (!seenUnsupported0) {
            // Returns to the interpreter and invalidates before setting the compilation-final
            // flag, so compiled code never keeps a stale value of it.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            seenUnsupported0 = true;
        }
        // The exception pairs the value child with the value it produced.
        return new UnsupportedSpecializationException(this, new Node[] { this.value_ }, new Object[] { valueValue });
    }

    private static ByteList expectByteList(Object value) throws UnexpectedResultException {
        if (value instanceof ByteList) {
            return (ByteList) value;
        }
        throw new UnexpectedResultException(value);
    }

    public static WriteHexStringNode create(RubyContext context, ByteOrder byteOrder, int length, PackNode value) {
        return new WriteHexStringNodeGen(context, byteOrder, length, value);
    }
}
