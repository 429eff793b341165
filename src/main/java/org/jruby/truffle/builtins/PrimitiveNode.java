package org.jruby.truffle.builtins;

import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.rubinius.RubiniusPrimitiveNode;

/**
 * The base of primitive nodes whose children are declared one by one (the same thing as the
 * older {@link RubiniusPrimitiveNode}).
 */
public abstract class PrimitiveNode extends RubiniusPrimitiveNode {

    /**
     * The context is left unset here; createNodeFromFactory sets it after creation.
     */
    public PrimitiveNode() {
    }

    public PrimitiveNode(RubyContext context, SourceSection sourceSection) {
        super(context, sourceSection);
    }

}
