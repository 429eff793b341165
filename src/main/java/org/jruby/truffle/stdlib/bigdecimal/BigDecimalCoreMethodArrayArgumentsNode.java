package org.jruby.truffle.stdlib.bigdecimal;

import com.oracle.truffle.api.dsl.NodeChild;
import org.jruby.truffle.language.RubyNode;

/** A BigDecimal core method whose children (self, then the arguments) come as one array. */
@NodeChild(value = "arguments", type = RubyNode[].class)
public abstract class BigDecimalCoreMethodArrayArgumentsNode extends BigDecimalCoreMethodNode {
}
