/*
 * Answers one double fixed at translation, unboxed through executeDouble or boxed as a Double
 * through execute.
 */
package org.jruby.truffle.language.literal;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/** A Float literal. */
public class FloatLiteralNode extends RubyNode {

    private final double value;

    public FloatLiteralNode(RubyContext context, SourceSection sourceSection, double value) {
        super(context, sourceSection);
        this.value = value;
    }

    /**
     * Parents that ask for a double get the raw value with no allocation.
     */
    @Override
    public double executeDouble(VirtualFrame frame) {
        return value;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return value;
    }

}
