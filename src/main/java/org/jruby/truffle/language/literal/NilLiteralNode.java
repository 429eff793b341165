/*
 * Always answers the context's nil object, and defined? on it names the literal.
 */
package org.jruby.truffle.language.literal;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/** {@code nil}, also the value of an empty body. */
public class NilLiteralNode extends RubyNode {

    public NilLiteralNode(RubyContext context, SourceSection sourceSection) {
        super(context, sourceSection);
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return nil();
    }

    @Override
    public Object isDefined(VirtualFrame frame) {
        // defined?(nil) is "nil", a new String each time.
        return coreStrings().createString("nil");
    }

}
