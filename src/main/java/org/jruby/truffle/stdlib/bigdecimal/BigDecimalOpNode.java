package org.jruby.truffle.stdlib.bigdecimal;

import com.oracle.truffle.api.dsl.CreateCast;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import org.jruby.truffle.language.RubyNode;

/**
 * A BigDecimal operation on self (a) and another operand (b); b is first turned into a BigDecimal
 * when it is a number (Integer, Float, Rational), see {@link BigDecimalCoerceNode}.
 */
@NodeChildren({ @NodeChild(value = "a", type = RubyNode.class), @NodeChild(value = "b", type = RubyNode.class) })
public abstract class BigDecimalOpNode extends BigDecimalCoreMethodNode {

    // Wraps b in the coercion node, so every specialization of a subclass receives b already
    // coerced; a passes through unchanged.
    @CreateCast("b")
    protected RubyNode castB(RubyNode b) {
        return new BigDecimalCoerceNode(b);
    }

}
