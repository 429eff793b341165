package org.jruby.truffle.builtins;

import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.rubinius.RubiniusPrimitiveArrayArgumentsNode;

/**
 * The base of primitive nodes whose children come as one {@code RubyNode[]} (the same thing as the
 * older {@link RubiniusPrimitiveArrayArgumentsNode}).
 */
public abstract class PrimitiveArrayArgumentsNode extends RubiniusPrimitiveArrayArgumentsNode {

    /**
     * The context is left unset here; createNodeFromFactory sets it once the node is created.
     */
    public PrimitiveArrayArgumentsNode() {
    }

    public PrimitiveArrayArgumentsNode(RubyContext context, SourceSection sourceSection) {
        super(context, sourceSection);
    }

}
