package org.jruby.truffle.language.literal;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/** A value fixed at translation time: a symbol, a big Integer, a module, a Java value. */
public class ObjectLiteralNode extends RubyNode {

    private final Object object;

    public ObjectLiteralNode(RubyContext context, SourceSection sourceSection, Object object) {
        super(context, sourceSection);
        this.object = object;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // Returns the same object on every execution, so a mutable object is shared between
        // executions.
        return object;
    }

    public Object getObject() {
        return object;
    }

}
