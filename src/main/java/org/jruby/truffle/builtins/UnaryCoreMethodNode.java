/*
 * Base for core method nodes with exactly one child, operand. The DSL generates the factory and
 * the getOperand implementation. createNodeFromFactory passes the first built child, which is self
 * when needsSelf is set and the first argument otherwise.
 */
package org.jruby.truffle.builtins;

import com.oracle.truffle.api.dsl.GenerateNodeFactory;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/**
 * The base of core method nodes with one child, the operand (usually self).
 */
@GenerateNodeFactory
@NodeChild(value = "operand", type = RubyNode.class)
public abstract class UnaryCoreMethodNode extends CoreMethodNode {

    public UnaryCoreMethodNode() {
    }

    public UnaryCoreMethodNode(SourceSection sourceSection) {
        super(sourceSection);
    }

    public UnaryCoreMethodNode(RubyContext context, SourceSection sourceSection) {
        super(context, sourceSection);
    }

    public abstract RubyNode getOperand();

}
