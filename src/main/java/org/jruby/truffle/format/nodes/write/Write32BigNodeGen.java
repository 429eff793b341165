/*
 * Evaluates the child node once, insists its result is a boxed Long, and forwards the unboxed long
 * with the frame to the inherited write method, returning what write returns. Any non-Long result
 * becomes an UnsupportedSpecializationException created by unsupported. Instances are built only
 * through create, which installs the child.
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

@GeneratedBy(Write32BigNode.class)
public final class Write32BigNodeGen extends Write32BigNode {

    /**
     * Single input: whatever this child yields is the number given to write.
     */
    @Child private PackNode value_;

    private Write32BigNodeGen(RubyContext context, PackNode value) {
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
            // Example: Long 70000 becomes 70000L; Integer 70000 is not a Long, so it lands in the
            // catch block rather than being widened.
            value_execute_value = expectLong(value_.execute(frame));
        } catch (UnexpectedResultException ex) {
            throw unsupported(ex.getResult());
        }
        return write(frame, value_execute_value);
    }

    private UnsupportedSpecializationException unsupported(Object value) {
        if (!seenUnsupported0) {
            // The first failure leaves compiled code and invalidates it; setting the flag
            // afterwards keeps later failures from repeating that.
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

    public static Write32BigNode create(RubyContext context, PackNode value) {
        return new Write32BigNodeGen(context, value);
    }

    @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

}
