/*
 * Boolean operators for false, each reduced to at most one use of the argument's truth: false & x
 * is false, while false | x and false ^ x both give x's Ruby truth.
 */
package org.jruby.truffle.core.bool;

import com.oracle.truffle.api.dsl.CreateCast;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.UnaryCoreMethodNode;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.TruthyNode;

/**
 * The operators of {@code false}: the argument is the only child (self is known to be false).
 */
@CoreClass("FalseClass")
public abstract class FalseClassNodes {

    @CoreMethod(names = "&", needsSelf = false, required = 1)
    public abstract static class AndNode extends UnaryCoreMethodNode {

        @Specialization
        public boolean and(Object other) {
            return false;
        }

    }

    @CoreMethod(names = { "|", "^" }, needsSelf = false, required = 1)
    public abstract static class OrXorNode extends UnaryCoreMethodNode {

        // TruthyNode turns the argument into a Java boolean by Ruby truth before orXor runs; for
        // example, false | nil gives false and false ^ 0 gives true.
        @CreateCast("operand")
        public RubyNode createCast(RubyNode operand) {
            return new TruthyNode(operand);
        }

        @Specialization
        public boolean orXor(boolean other) {
            return other;
        }

    }

}
