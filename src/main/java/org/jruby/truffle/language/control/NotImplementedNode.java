/*
 * Raises NotImplementedError each time it runs, naming the unsupported construct from the string
 * given at construction.
 */
package org.jruby.truffle.language.control;

import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/** A construct the interpreter does not support: raises NotImplementedError when run. */
public class NotImplementedNode extends RubyNode {

    private final String what;

    public NotImplementedNode(RubyContext context, SourceSection sourceSection, String what) {
        super(context, sourceSection);
        this.what = what;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // The message appends a fixed suffix to what, so a what of "retry" yields "retry is not
        // supported yet".
        throw new RaiseException(coreExceptions().notImplementedError(what + " is not supported yet", this));
    }

}
