/*
 * Evaluates its value child, requires the result to be a boxed Double and formats it using the
 * padding, precision and format char given to FormatFloatNode. There is a single fixed path with
 * no specialization chain, so the cost is always reported as monomorphic.
 */
package org.jruby.truffle.pack.nodes.format;

import com.oracle.truffle.api.dsl.GeneratedBy;
import com.oracle.truffle.api.dsl.UnsupportedSpecializationException;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.NodeCost;
import com.oracle.truffle.api.nodes.UnexpectedResultException;

import org.jruby.truffle.pack.nodes.PackNode;
import org.jruby.truffle.runtime.RubyContext;

@GeneratedBy(FormatFloatNode.class)
public final class FormatFloatNodeGen extends FormatFloatNode {

    @Child private PackNode value_;

    private FormatFloatNodeGen(RubyContext context, int spacePadding, int zeroPadding, int precision, char format, PackNode value) {
        super(context, spacePadding, zeroPadding, precision, format);
        this.value_ = value;
    }

    @Override
    public NodeCost getCost() {
        return NodeCost.MONOMORPHIC;
    }

    @Override
    public java.lang.Object execute(VirtualFrame frameValue) {
        double valueValue_;
        try {
            // expectDouble unboxes only a Double, so an Integer 3 instead throws
            // UnexpectedResultException carrying 3.
            valueValue_ = expectDouble(value_.execute(frameValue));
        } catch (UnexpectedResultException ex) {
            // That value is rethrown as UnsupportedSpecializationException naming value_, so a
            // value that is not a Double fails here and is not converted.
            throw unsupported(ex.getResult());
        }
        return format(valueValue_);
    }

    protected UnsupportedSpecializationException unsupported(java.lang.Object valueValue) {
        return new UnsupportedSpecializationException(this, new Node[] {value_}, valueValue);
    }

    /**
     * Uses an instanceof check and no numeric widening, so a Long or Integer never passes.
     */
    private static double expectDouble(java.lang.Object value) throws UnexpectedResultException {
        if (value instanceof Double) {
            return (double) value;
        } else {
            throw new UnexpectedResultException(value);
        }
    }

    public static FormatFloatNode create(RubyContext context, int spacePadding, int zeroPadding, int precision, char format, PackNode value) {
        return new FormatFloatNodeGen(context, spacePadding, zeroPadding, precision, format, value);
    }
}
