/*
 * Answers a fixed boolean, both boxed and unboxed; defined? names the literal itself.
 */
package org.jruby.truffle.language.literal;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/** {@code true} or {@code false}. */
public class BooleanLiteralNode extends RubyNode {

    private final boolean value;

    public BooleanLiteralNode(RubyContext context, SourceSection sourceSection, boolean value) {
        super(context, sourceSection);
        this.value = value;
    }

    /**
     * The unboxed path lets a parent that asks for a boolean avoid boxing.
     */
    @Override
    public boolean executeBoolean(VirtualFrame frame) {
        return value;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return value;
    }

    @Override
    public Object isDefined(VirtualFrame frame) {
        // defined?(true) is "true" and defined?(false) is "false".
        return coreStrings().createString(value ? "true" : "false");
    }

}
