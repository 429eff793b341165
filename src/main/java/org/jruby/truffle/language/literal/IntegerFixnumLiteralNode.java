/*
 * Answers one int fixed at translation, unboxed through executeInteger or boxed as an Integer
 * through execute.
 */
package org.jruby.truffle.language.literal;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/** An Integer literal that fits in an {@code int}. */
public class IntegerFixnumLiteralNode extends RubyNode {

    private final int value;

    public IntegerFixnumLiteralNode(RubyContext context, SourceSection sourceSection, int value) {
        super(context, sourceSection);
        this.value = value;
    }

    @Override
    public int executeInteger(VirtualFrame frame) {
        return value;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return value;
    }

    /**
     * Exposes the constant so other code can read the literal's value without executing the node.
     */
    public int getValue() {
        return value;
    }

}
