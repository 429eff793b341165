/*
 * Looks up a value in an argument array by the key given at creation. execute evaluates the source
 * child, requires an Object[], and passes the frame and array to the inherited read method. Any
 * other result is wrapped in an UnsupportedSpecializationException naming this node, the source
 * child and the offending value. The first failure also invalidates compiled code.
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

@GeneratedBy(ReadHashValueNode.class)
public final class ReadHashValueNodeGen extends ReadHashValueNode {

    @Child private SourceNode source_;
    /**
     * Stays false until an unsupported source value arrives; after that, later failures skip the
     * invalidation and only build the exception.
     */
    @CompilerDirectives.CompilationFinal private boolean seenUnsupported0;

    private ReadHashValueNodeGen(Object key, SourceNode source) {
        super(key);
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
            // ex.getResult() is the value that failed the Object[] check, reported unchanged.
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
        if (value instanceof Object[]) {
            return (Object[]) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    public static ReadHashValueNode create(Object key, SourceNode source) {
        return new ReadHashValueNodeGen(key, source);
    }
}
