/*
 * Writes a value into a Ruby array at an int index through one specialization, write, with no
 * chain. execute evaluates the array, index and value children in that order. executeWrite takes
 * values that are already evaluated. Both paths call write only when the array passes isRubyArray.
 * An array that is not a DynamicObject, an index that is not an int, or a non-array object each
 * raise UnsupportedSpecializationException carrying all three values.
 */
package org.jruby.truffle.nodes.core.array;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.nodes.RubyGuards;
import org.jruby.truffle.nodes.RubyNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(ArrayWriteDenormalizedNode.class)
public final class ArrayWriteDenormalizedNodeGen extends ArrayWriteDenormalizedNode {

    @Node.Child private RubyNode array;
    @Node.Child private RubyNode index;
    @Node.Child private RubyNode value;

    private ArrayWriteDenormalizedNodeGen(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index, RubyNode value) {
        super(context, sourceSection);
        this.array = array;
        this.index = index;
        this.value = value;
    }

    @Override
    public NodeCost getCost() {
        // With a single specialization and no chain, the cost is fixed.
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public Object executeWrite(VirtualFrame frameValue, DynamicObject arrayValue, int indexValue, Object valueValue) {
        // The array guard is tested on every call; a DynamicObject that is not a Ruby array
        // throws.
        if (RubyGuards.isRubyArray(arrayValue)) {
            return write(frameValue, arrayValue, indexValue, valueValue);
        }
        throw unsupported(arrayValue, indexValue, valueValue);
    }

    @Override
    public Object execute(VirtualFrame frameValue) {
        DynamicObject arrayValue;
        try {
            // The typed execute throws UnexpectedResultException holding the actual result when it
            // is not a DynamicObject.
            arrayValue = this.array.executeDynamicObject(frameValue);
        } catch (UnexpectedResultException ex) {
            // The remaining children still run before the throw, so their side effects happen in
            // order and the exception holds all three values.
            Object indexValue = this.index.execute(frameValue);
            Object valueValue = this.value.execute(frameValue);
            throw unsupported(ex.getResult(), indexValue, valueValue);
        }
        int indexValue;
        try {
            // An index such as a long or a Float lands in the catch; the value child is still
            // evaluated before the exception is built.
            indexValue = this.index.executeInteger(frameValue);
        } catch (UnexpectedResultException ex) {
            Object valueValue = this.value.execute(frameValue);
            throw unsupported(arrayValue, ex.getResult(), valueValue);
        }
        Object valueValue = this.value.execute(frameValue);
        if (RubyGuards.isRubyArray(arrayValue)) {
            return write(frameValue, arrayValue, indexValue, valueValue);
        }
        throw unsupported(arrayValue, indexValue, valueValue);
    }

    @Override
    public void executeVoid(VirtualFrame frameValue) {
        // The written result is discarded.
        execute(frameValue);
    }

    protected UnsupportedSpecializationException unsupported(Object arrayValue, Object indexValue, Object valueValue) {
        // The exception records the three child nodes alongside the values they produced, one
        // value per child in the same order.
        return new UnsupportedSpecializationException(this, new Node[] { this.array, this.index, this.value }, arrayValue, indexValue, valueValue);
    }

    public static ArrayWriteDenormalizedNode create(RubyContext context, SourceSection sourceSection, RubyNode array, RubyNode index, RubyNode value) {
        return new ArrayWriteDenormalizedNodeGen(context, sourceSection, array, index, value);
    }
}
