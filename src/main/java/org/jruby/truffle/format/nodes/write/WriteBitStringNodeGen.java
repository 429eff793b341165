/*
 * Evaluates a child pack node and writes its result as a bit string through the parent class's
 * write(VirtualFrame, ByteList). There is a single path: the child's value must be a ByteList. Any
 * other value becomes an UnsupportedSpecializationException. The byte order, star flag and length
 * go only to the parent constructor.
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

@GeneratedBy(WriteBitStringNode.class)
public final class WriteBitStringNodeGen extends WriteBitStringNode {

    @Child private PackNode value_;

    /**
     * Set on the first unsupported value so that compiled code is invalidated only once, not on
     * every failure.
     */
    @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

    private WriteBitStringNodeGen(RubyContext context, ByteOrder byteOrder, boolean star, int length, PackNode value) {
        super(context, byteOrder, star, length);
        this.value_ = value;
    }

    @Override
    public NodeCost getCost() {
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        ByteList valueValue_;
        try {
            // expectByteList either returns the cast value or throws UnexpectedResultException,
            // which carries the value that did not match.
            valueValue_ = expectByteList(value_.execute(frameValue));
        } catch (UnexpectedResultException ex) {
            // The value is rethrown as an unsupported-specialization error, so this node never
            // writes anything but a ByteList.
            throw unsupported(ex.getResult());
        }
        return write(frameValue, valueValue_);
    }

    private UnsupportedSpecializationException unsupported(Object valueValue) {
        if (!seenUnsupported0) {
            // Leaves compiled code and discards it before the flag is flipped, since the flag is
            // compilation-final and compiled code would treat its old value as constant.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            seenUnsupported0 = true;
        }
        // The exception names the value child and the value it produced.
        return new UnsupportedSpecializationException(this, new Node[] { this.value_ }, new Object[] { valueValue });
    }

    private static ByteList expectByteList(Object value) throws UnexpectedResultException {
        if (value instanceof ByteList) {
            return (ByteList) value;
        }
        throw new UnexpectedResultException(value);
    }

    public static WriteBitStringNode create(RubyContext context, ByteOrder byteOrder, boolean star, int length, PackNode value) {
        return new WriteBitStringNodeGen(context, byteOrder, star, length, value);
    }
}
