/*
 * Answers one long fixed at translation, unboxed through executeLong or boxed as a Long through
 * execute.
 */
package org.jruby.truffle.language.literal;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/** An Integer literal that needs a {@code long}. */
public class LongFixnumLiteralNode extends RubyNode {

    private final long value;

    public LongFixnumLiteralNode(RubyContext context, SourceSection sourceSection, long value) {
        super(context, sourceSection);
        this.value = value;
    }

    /**
     * Parents that ask for a long get the raw value with no allocation.
     */
    @Override
    public long executeLong(VirtualFrame frame) {
        return value;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return value;
    }

}
