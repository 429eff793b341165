/*
 * Base class for core method nodes that get all their evaluated arguments through one RubyNode[]
 * child; the Truffle DSL generates a factory for each subclass.
 */
package org.jruby.truffle.builtins;

import com.oracle.truffle.api.dsl.GenerateNodeFactory;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/**
 * The base of core method nodes whose children come as one {@code RubyNode[]}.
 */
@GenerateNodeFactory
@NodeChild(value = "arguments", type = RubyNode[].class)
public abstract class CoreMethodArrayArgumentsNode extends CoreMethodNode {

    /**
     * The three constructors only forward to CoreMethodNode. Subclasses choose one according to
     * whether they have a context and source section.
     */
    public CoreMethodArrayArgumentsNode() {
    }

    public CoreMethodArrayArgumentsNode(SourceSection sourceSection) {
        super(sourceSection);
    }

    public CoreMethodArrayArgumentsNode(RubyContext context, SourceSection sourceSection) {
        super(context, sourceSection);
    }

}
