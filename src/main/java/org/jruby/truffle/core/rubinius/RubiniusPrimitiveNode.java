/*
 * Abstract root of Rubinius primitive nodes: a RubyNode built with or without a context and source
 * section, both of which are passed straight to RubyNode.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.dsl.GenerateNodeFactory;
import com.oracle.truffle.api.source.SourceSection;

import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

@GenerateNodeFactory
public abstract class RubiniusPrimitiveNode extends RubyNode {

    public RubiniusPrimitiveNode() {
    }

    public RubiniusPrimitiveNode(RubyContext context, SourceSection sourceSection) {
        super(context, sourceSection);
    }

}
