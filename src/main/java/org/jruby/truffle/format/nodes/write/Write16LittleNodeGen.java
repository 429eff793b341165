/*
 * Evaluates the child node once, requires a boxed Long from it, and hands the unboxed long with
 * the frame to the inherited write method, returning that method's result. A result of any other
 * type is turned into an UnsupportedSpecializationException by unsupported. Instances are made
 * only through create, which attaches the child.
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

@GeneratedBy(Write16LittleNode.class)
public final class Write16LittleNodeGen extends Write16LittleNode {

    /**
     * Single input: the value this child returns is the one passed to write.
     */
    @Child private PackNode value_;

    private Write16LittleNodeGen(RubyContext context, PackNode value) {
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
            // Example: Long 65 proceeds as 65L; Integer 65 or a Double fails the instanceof test
            // and goes to the catch block, with no widening.
            value_execute_value = expectLong(value_.execute(frame));
        } catch (UnexpectedResultException ex) {
            throw unsupported(ex.getResult());
        }
        return write(frame, value_execute_value);
    }

    private UnsupportedSpecializationException unsupported(Object value) {
        if (!seenUnsupported0) {
            // Only the first failure drops out of compiled code and invalidates it; the flag then
            // stays set, so repeated failures just throw.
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

    public static Write16LittleNode create(RubyContext context, PackNode value) {
        return new Write16LittleNodeGen(context, value);
    }

    @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

}
