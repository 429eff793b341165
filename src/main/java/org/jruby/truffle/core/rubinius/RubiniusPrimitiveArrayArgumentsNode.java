/*
 * Abstract base for Rubinius primitive nodes whose operands arrive as one RubyNode[] child named
 * arguments. @GenerateNodeFactory has the Truffle DSL build NodeFactory classes for it.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.dsl.GenerateNodeFactory;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

@NodeChild(value = "arguments", type = RubyNode[].class)
@GenerateNodeFactory
public abstract class RubiniusPrimitiveArrayArgumentsNode extends RubiniusPrimitiveNode {

    public RubiniusPrimitiveArrayArgumentsNode() {
    }

    public RubiniusPrimitiveArrayArgumentsNode(RubyContext context, SourceSection sourceSection) {
        super(context, sourceSection);
    }

}
