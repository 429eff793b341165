/*
 * Evaluates the child node once, requires a boxed Long from it, and sends the unboxed long with
 * the frame to the inherited write method, returning whatever write returns. Any other result type
 * produces an UnsupportedSpecializationException via unsupported. Instances are created only
 * through create, which sets the child.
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

@GeneratedBy(Write64BigNode.class)
public final class Write64BigNodeGen extends Write64BigNode {

    /**
     * Single input: the value this child produces is the one given to write.
     */
    @Child private PackNode value_;

    private Write64BigNodeGen(RubyContext context, PackNode value) {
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
            // Example: Long -1 continues as -1L; Integer -1 is not a Long, so it takes the catch
            // path instead of being widened.
            value_execute_value = expectLong(value_.execute(frame));
        } catch (UnexpectedResultException ex) {
            throw unsupported(ex.getResult());
        }
        return write(frame, value_execute_value);
    }

    private UnsupportedSpecializationException unsupported(Object value) {
        if (!seenUnsupported0) {
            // The first failure drops to the interpreter and invalidates compiled code; once the
            // flag is set, later failures only throw.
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

    public static Write64BigNode create(RubyContext context, PackNode value) {
        return new Write64BigNodeGen(context, value);
    }

    @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

}
