package org.jruby.truffle.builtins;

import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/**
 * The base of core method nodes whose children are declared with {@code @NodeChild} one by one.
 */
public abstract class CoreMethodNode extends RubyNode {

    /**
     * The no-argument form leaves the context unset; createNodeFromFactory sets it after the node
     * is created.
     */
    public CoreMethodNode() {
    }

    public CoreMethodNode(SourceSection sourceSection) {
        super(sourceSection);
    }

    public CoreMethodNode(RubyContext context, SourceSection sourceSection) {
        super(context, sourceSection);
    }

}
