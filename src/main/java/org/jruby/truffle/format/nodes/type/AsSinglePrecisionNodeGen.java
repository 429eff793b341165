package org.jruby.truffle.format.nodes.type;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import org.jruby.truffle.format.nodes.PackNode;
import org.jruby.truffle.runtime.RubyContext;

/**
 * Single-shape node: the child must produce a boxed Double, which is narrowed by asFloat. Any
 * other type raises UnsupportedSpecializationException.
 */
@GeneratedBy(AsSinglePrecisionNode.class)
public final class AsSinglePrecisionNodeGen extends AsSinglePrecisionNode {

    @Child private PackNode value;

    @CompilerDirectives.CompilationFinal private boolean seenUnsupported;

    private AsSinglePrecisionNodeGen(RubyContext context, PackNode value) {
        super(context);
        this.value = value;
    }

    public NodeCost getCost() {
        return NodeCost.MONOMORPHIC;
    }

    public Object execute(VirtualFrame frameValue) {
        double number;
        try {
            // Only an exact Double passes. An Integer or Long is not widened here; it fails as
            // unsupported.
            number = AsSinglePrecisionNodeGen.expectDouble(value.execute(frameValue));
        } catch (UnexpectedResultException ex) {
            throw unsupported(ex.getResult());
        }
        return asFloat(number);
    }

    private UnsupportedSpecializationException unsupported(Object value) {
        if (!seenUnsupported) {
            // Deoptimize only on the first unsupported value, then remember it so later failures
            // skip the invalidation.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            seenUnsupported = true;
        }
        // Passes the child node and the rejected value so the error can describe the mismatch.
        return new UnsupportedSpecializationException(this, new Node[] {this.value}, new Object[] {value});
    }

    private static double expectDouble(Object value) throws UnexpectedResultException {
        if (value instanceof Double) {
            return (double) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    public static AsSinglePrecisionNode create(RubyContext context, PackNode value) {
        return new AsSinglePrecisionNodeGen(context, value);
    }
}
