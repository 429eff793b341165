/*
 * Writes one element into a Ruby array. It evaluates the array child, then the int index child,
 * then the value child, and passes them to the inherited write method, whose result is returned.
 * executeWrite accepts values the caller already has and skips child evaluation. A type mismatch
 * on the array or index still evaluates the remaining children. Their results go into an
 * UnsupportedSpecializationException instead of performing the write.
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

@GeneratedBy(ArrayWriteDenormalizedNode.class)
public final class ArrayWriteDenormalizedNodeGen extends ArrayWriteDenormalizedNode {

    @Child private RubyNode array_;
    @Child private RubyNode index_;
    @Child private RubyNode value_;

    private ArrayWriteDenormalizedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index, RubyNode value) {
        super(context, sourceSection);
        this.array_ = array;
        this.index_ = index;
        this.value_ = value;
    }

    @Override
    public NodeCost getCost() {
        // Monomorphic because only one typed path over RubyArray and int is present.
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Object executeWrite(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, Object valueValue) {
        return write(frameValue, arrayValue, indexValue, valueValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        RubyArray arrayValue_;
        try {
            arrayValue_ = array_.executeRubyArray(frameValue);
        } catch (UnexpectedResultException ex) {
            // The index and value are still evaluated after a non-array result. This keeps the
            // side effects of all three operands in order and gives the exception a complete set
            // of values.
            Object indexValue = index_.execute(frameValue);
            Object valueValue = value_.execute(frameValue);
            throw unsupported(ex.getResult(), indexValue, valueValue);
        }
        int indexValue_;
        try {
            indexValue_ = index_.executeInteger(frameValue);
        } catch (UnexpectedResultException ex) {
            // If the index is not an int, the value child still runs, and its result is reported
            // with the array and the boxed index.
            Object valueValue = value_.execute(frameValue);
            throw unsupported(arrayValue_, ex.getResult(), valueValue);
        }
        // The value accepts any Object, so it uses the generic execute and cannot cause a type
        // mismatch.
        Object valueValue_ = value_.execute(frameValue);
        return write(frameValue, arrayValue_, indexValue_, valueValue_);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // The write still happens; only the returned result is discarded.
        execute(frameValue);
    }

    protected UnsupportedSpecializationException unsupported(Object arrayValue, Object indexValue, Object valueValue) {
        return new UnsupportedSpecializationException(this, new Node[] {array_, index_, value_}, arrayValue, indexValue, valueValue);
    }

    public static ArrayWriteDenormalizedNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index, RubyNode value) {
        return new ArrayWriteDenormalizedNodeGen(context, sourceSection, array, index, value);
    }
}
