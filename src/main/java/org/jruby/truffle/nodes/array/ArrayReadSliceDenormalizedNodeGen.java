/*
 * Reads a slice from a Ruby array. It evaluates three children in a fixed order (array, int start
 * index, int length) and passes them to the inherited read method. executeReadSlice takes values
 * the caller has already computed and bypasses the children. When any child yields an unexpected
 * type, every child that has not run yet is still evaluated generically. The resulting
 * UnsupportedSpecializationException then carries all three operands.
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

@GeneratedBy(ArrayReadSliceDenormalizedNode.class)
public final class ArrayReadSliceDenormalizedNodeGen extends ArrayReadSliceDenormalizedNode {

    @Child private RubyNode array_;
    @Child private RubyNode index_;
    @Child private RubyNode length_;

    private ArrayReadSliceDenormalizedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index, RubyNode length) {
        super(context, sourceSection);
        this.array_ = array;
        this.index_ = index;
        this.length_ = length;
    }

    @Override
    public NodeCost getCost() {
        // Monomorphic because only the one typed path over RubyArray, int and int exists.
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Object executeReadSlice(VirtualFrame frameValue, RubyArray arrayValue, int indexValue, int lengthValue) {
        return read(frameValue, arrayValue, indexValue, lengthValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        RubyArray arrayValue_;
        try {
            arrayValue_ = array_.executeRubyArray(frameValue);
        } catch (UnexpectedResultException ex) {
            // Both remaining children run even though the array check failed. This keeps
            // evaluation order and side effects the same and gives the exception a value for every
            // operand.
            Object indexValue = index_.execute(frameValue);
            Object lengthValue = length_.execute(frameValue);
            throw unsupported(ex.getResult(), indexValue, lengthValue);
        }
        int indexValue_;
        try {
            indexValue_ = index_.executeInteger(frameValue);
        } catch (UnexpectedResultException ex) {
            // Only the length is still pending here, so it is evaluated generically and reported
            // along with the array and the non-int index.
            Object lengthValue = length_.execute(frameValue);
            throw unsupported(arrayValue_, ex.getResult(), lengthValue);
        }
        int lengthValue_;
        try {
            lengthValue_ = length_.executeInteger(frameValue);
        } catch (UnexpectedResultException ex) {
            // The int index is boxed into an Object when passed to unsupported, so the exception
            // reports all three values.
            throw unsupported(arrayValue_, indexValue_, ex.getResult());
        }
        return read(frameValue, arrayValue_, indexValue_, lengthValue_);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        execute(frameValue);
    }

    protected UnsupportedSpecializationException unsupported(Object arrayValue, Object indexValue, Object lengthValue) {
        // The node array and the value arguments share one order, so each value pairs with the
        // child that produced it.
        return new UnsupportedSpecializationException(this, new Node[] {array_, index_, length_}, arrayValue, indexValue, lengthValue);
    }

    public static ArrayReadSliceDenormalizedNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index, RubyNode length) {
        return new ArrayReadSliceDenormalizedNodeGen(context, sourceSection, array, index, length);
    }
}
