/*
 * Evaluates the receiver expression and asks the core library for that value's singleton class. It
 * then runs the module body with that class as the module being defined. The node's result is
 * whatever the body returns.
 */
package org.jruby.truffle.language.methods;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/** {@code class << object ... end}: runs the body in the object's singleton class. */
public class SingletonClassDefinitionNode extends RubyNode {

    @Child private RubyNode receiver;
    @Child private ModuleBodyDefinitionNode body;

    public SingletonClassDefinitionNode(RubyContext context, SourceSection sourceSection, RubyNode receiver, ModuleBodyDefinitionNode body) {
        super(context, sourceSection);
        this.receiver = receiver;
        this.body = body;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return body.executeBody(frame, coreLibrary().getSingletonClass(receiver.execute(frame)));
    }

}
