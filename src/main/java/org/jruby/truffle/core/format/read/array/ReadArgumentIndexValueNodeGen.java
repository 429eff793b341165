/*
 * Reads a value from an argument array that the source child yields, using the index given at
 * creation. execute evaluates the source, requires the result to be an Object[], then passes the
 * frame and array to the inherited read method. Any other result becomes an
 * UnsupportedSpecializationException, and the first such failure also invalidates compiled code,
 * tracked by a compilation-final flag.
 */
package org.jruby.truffle.core.format.read.array;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import org.jruby.truffle.core.format.read.SourceNode;

@GeneratedBy(ReadArgumentIndexValueNode.class)
public final class ReadArgumentIndexValueNodeGen extends ReadArgumentIndexValueNode {

    @Child private SourceNode source_;
    /**
     * Set after the first unsupported value, so transferToInterpreterAndInvalidate runs at most
     * once per node; compilation-final lets compiled code treat it as a constant.
     */
    @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

    private ReadArgumentIndexValueNodeGen(int index, SourceNode source) {
        super(index);
        this.source_ = source;
    }

    public NodeCost getCost() {
        return NodeCost.MONOMORPHIC;
    }

    public Object execute(VirtualFrame frame) {
        Object[] sourceArray;
        try {
            sourceArray = expectObjectArray(source_.execute(frame));
        } catch (UnexpectedResultException ex) {
            throw unsupported(ex.getResult());
        }
        return read(frame, sourceArray);
    }

    private UnsupportedSpecializationException unsupported(Object sourceValue) {
        if (!seenUnsupported0) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            seenUnsupported0 = true;
        }
        return new UnsupportedSpecializationException(this, new Node[] {this.source_}, new Object[] {sourceValue});
    }

    private static Object[] expectObjectArray(Object value) throws UnexpectedResultException {
        // Only an Object[] passes; null, an int[] or any other value goes to the exception path.
        if (value instanceof Object[]) {
            return (Object[]) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    public static ReadArgumentIndexValueNode create(int index, SourceNode source) {
        return new ReadArgumentIndexValueNodeGen(index, source);
    }
}
