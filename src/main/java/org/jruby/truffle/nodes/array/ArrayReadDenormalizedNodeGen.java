/*
 * Reads one element from a Ruby array. It evaluates the array child, then the int index child, and
 * passes both to the inherited read method. executeRead lets a caller that already holds both
 * values skip the children. If a child produces a value of the wrong type, it throws an
 * UnsupportedSpecializationException that carries every operand.
 */
package org.jruby.truffle.nodes.array;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;
import org.jruby.truffle.runtime.core.RubyArray;

@GeneratedBy(ArrayReadDenormalizedNode.class)
public final class ArrayReadDenormalizedNodeGen extends ArrayReadDenormalizedNode {

    @Child private RubyNode array_;
    @Child private RubyNode index_;

    private ArrayReadDenormalizedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index) {
        super(context, sourceSection);
        this.array_ = array;
        this.index_ = index;
    }

    /**
     * The node has a single typed path and no alternative specializations here, so it reports a
     * monomorphic cost.
     */
    @Override
    public NodeCost getCost() {
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Object executeRead(VirtualFrame frameValue, RubyArray arrayValue, int indexValue) {
        return read(frameValue, arrayValue, indexValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        RubyArray arrayValue_;
        try {
            arrayValue_ = array_.executeRubyArray(frameValue);
        } catch (UnexpectedResultException ex) {
            // The index is still evaluated after the array fails its type check. This keeps its
            // side effects in the usual order and lets the exception report both operands.
            Object indexValue = index_.execute(frameValue);
            throw unsupported(ex.getResult(), indexValue);
        }
        int indexValue_;
        try {
            // The array has already been evaluated at this point, so if the index is not an int,
            // only the index's boxed result needs to be taken from the exception.
            indexValue_ = index_.executeInteger(frameValue);
        } catch (UnexpectedResultException ex) {
            throw unsupported(arrayValue_, ex.getResult());
        }
        return read(frameValue, arrayValue_, indexValue_);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        execute(frameValue);
    }

    protected UnsupportedSpecializationException unsupported(Object arrayValue, Object indexValue) {
        // Children and values are listed in the same order, so each reported value lines up with
        // the node that produced it.
        return new UnsupportedSpecializationException(this, new Node[] {array_, index_}, arrayValue, indexValue);
    }

    public static ArrayReadDenormalizedNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index) {
        return new ArrayReadDenormalizedNodeGen(context, sourceSection, array, index);
    }
}
