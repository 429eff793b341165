package org.jruby.truffle.language.control;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.VMPrimitiveNodes;
import org.jruby.truffle.language.RubyNode;

/**
 * {@code body ensure ensurePart}: the ensure part runs after the body however it ends (value,
 * raise, return, break, next, throw; not {@code exit!}); its own value is dropped.
 */
public class EnsureNode extends RubyNode {

    @Child private RubyNode body;
    @Child private RubyNode ensurePart;

    public EnsureNode(RubyContext context, SourceSection sourceSection, RubyNode body, RubyNode ensurePart) {
        super(context, sourceSection);
        this.body = body;
        this.ensurePart = ensurePart;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final Object value;
        try {
            value = body.execute(frame);
        } catch (VMPrimitiveNodes.ExitException e) {
            throw e;
        } catch (Throwable t) {
            // Catching Throwable also covers control-flow exceptions. If the ensure part itself
            // raises, its exception replaces the one being rethrown.
            ensurePart.executeVoid(frame);
            throw t;
        }
        // This runs only on a normal finish. It sits outside the try so that a raise from the
        // ensure part is not caught and the ensure part run twice.
        ensurePart.executeVoid(frame);
        return value;
    }

}
