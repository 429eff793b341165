/*
 * Evaluates the child node once, requires that it return a boxed Long, and passes the unboxed long
 * and the frame to the inherited write method, returning its result. Results of any other type end
 * in an UnsupportedSpecializationException built by unsupported. Instances come only from create,
 * which connects the child.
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

@GeneratedBy(Write32LittleNode.class)
public final class Write32LittleNodeGen extends Write32LittleNode {

    /**
     * Single input: the child's result is the number that write receives.
     */
    @Child private PackNode value_;

    private Write32LittleNodeGen(RubyContext context, PackNode value) {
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
            // Example: Long 1 continues as 1L; Integer 1 or a Ruby object fails the instanceof
            // check and goes to the catch block, with no widening.
            value_execute_value = expectLong(value_.execute(frame));
        } catch (UnexpectedResultException ex) {
            throw unsupported(ex.getResult());
        }
        return write(frame, value_execute_value);
    }

    private UnsupportedSpecializationException unsupported(Object value) {
        if (!seenUnsupported0) {
            // Invalidation of compiled code happens only on the first failure; the flag records it
            // so later failures skip straight to throwing.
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

    public static Write32LittleNode create(RubyContext context, PackNode value) {
        return new Write32LittleNodeGen(context, value);
    }

    @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

}
