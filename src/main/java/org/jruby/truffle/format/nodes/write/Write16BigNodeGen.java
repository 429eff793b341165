/*
 * Evaluates the child node once, requires its result to be a boxed Long, and passes the unboxed
 * long with the frame to the inherited write method, returning whatever write returns. Any other
 * result type ends in an UnsupportedSpecializationException built by unsupported. Instances come
 * only from create, which wires in the child.
 */
package org.jruby.truffle.format.nodes.write;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import org.jruby.truffle.format.nodes.PackNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(Write16BigNode.class)
public final class Write16BigNodeGen extends Write16BigNode {

    /**
     * Single input: whatever this child returns is the number handed to write.
     */
    @Child private PackNode value_;

    private Write16BigNodeGen(RubyContext context, PackNode value) {
        super(context);
        this.value_ = value;
    }

    @Override
    public NodeCost getCost() {
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        long value_execute_value;
        try {
            // Example: a Long 300 continues as 300L; an Integer 300 is not a Long, so it takes the
            // catch path instead of being widened.
            value_execute_value = expectLong(value_.execute(frame));
        } catch (UnexpectedResultException ex) {
            throw unsupported(ex.getResult());
        }
        return write(frame, value_execute_value);
    }

    private UnsupportedSpecializationException unsupported(Object value) {
        if (!seenUnsupported0) {
            // On the first failure, leave compiled code and invalidate it, then set the flag so
            // later failures skip that step.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            seenUnsupported0 = true;
        }
        return new UnsupportedSpecializationException(this, new Node[] {value_}, value);
    }

    private static long expectLong(Object value) throws UnexpectedResultException {
        if (value instanceof Long) {
            return (long) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    public static Write16BigNode create(RubyContext context, PackNode value) {
        return new Write16BigNodeGen(context, value);
    }

    @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

}
