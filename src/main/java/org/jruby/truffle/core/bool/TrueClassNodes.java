/*
 * Boolean operators for true: & gives the argument's Ruby truth, | always gives true, and ^ gives
 * the negation of the argument's truth.
 */
package org.jruby.truffle.core.bool;

import com.oracle.truffle.api.dsl.CreateCast;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.TruthyNode;

/**
 * The operators of {@code true}: the argument is the only child (self is known to be true).
 */
@CoreClass("TrueClass")
public abstract class TrueClassNodes {

    @CoreMethod(names = "&", needsSelf = false, required = 1)
    @NodeChild(value = "operand", type = RubyNode.class)
    public abstract static class AndNode extends CoreMethodNode {

        public abstract RubyNode getOperand();

        /**
         * The argument reaches and() already reduced to a boolean by Ruby truth, so true & nil is
         * false and true & 0 is true.
         */
        @CreateCast("operand")
        public RubyNode createCast(RubyNode operand) {
            return new TruthyNode(operand);
        }

        @Specialization
        public boolean and(boolean other) {
            return other;
        }

    }

    @CoreMethod(names = "|", needsSelf = false, required = 1)
    public abstract static class OrNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public boolean or(Object other) {
            // No cast is needed, since the result is true whatever the argument.
            return true;
        }

    }

    @CoreMethod(names = "^", needsSelf = false, required = 1)
    @NodeChild(value = "operand", type = RubyNode.class)
    public abstract static class XorNode extends CoreMethodNode {

        public abstract RubyNode getOperand();

        /**
         * Same cast as AndNode, so xor only negates: true ^ nil gives !false, which is true.
         */
        @CreateCast("operand")
        public RubyNode createCast(RubyNode operand) {
            return new TruthyNode(operand);
        }

        @Specialization
        public boolean xor(boolean other) {
            return !other;
        }

    }

}
