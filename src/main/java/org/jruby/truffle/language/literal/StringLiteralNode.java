package org.jruby.truffle.language.literal;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.language.RubyNode;

/** A string literal: a new String object each time it runs, sharing the immutable rope. */
public class StringLiteralNode extends RubyNode {

    private final Rope rope;

    public StringLiteralNode(RubyContext context, SourceSection sourceSection, Rope rope) {
        super(context, sourceSection);
        this.rope = rope;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // Each run gives a fresh String, so mutating one result never changes what a later run of
        // this literal returns.
        return createString(rope);
    }

}
