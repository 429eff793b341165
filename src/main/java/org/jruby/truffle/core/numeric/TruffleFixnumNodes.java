/*
 * Exposes the narrowing of FixnumLowerNode as the singleton method Truffle::Fixnum.lower and
 * reuses its range check. An int comes back as it is, and a long becomes an int when it is in int
 * range.
 */
package org.jruby.truffle.core.numeric;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.language.RubyNode;

/**
 * {@code Truffle::Fixnum.lower(n)}: an Integer held in a long, as an int when it fits.
 */
@CoreClass("Truffle::Fixnum")
public abstract class TruffleFixnumNodes {

    @CoreMethod(names = "lower", onSingleton = true, needsSelf = false, required = 1)
    @NodeChild(value = "operand", type = RubyNode.class)
    public abstract static class LowerPrimitiveNode extends CoreMethodNode {

        /**
         * Accessor for the operand child that the NodeChild annotation declares.
         */
        public abstract RubyNode getOperand();

        protected static boolean canLower(long value) {
            return FixnumLowerNode.canLower(value);
        }

        @Specialization
        public int lower(int value) {
            return value;
        }

        @Specialization(guards = "canLower(value)")
        public int lower(long value) {
            return (int) value;
        }

        @Specialization(guards = "!canLower(value)")
        public long lowerFails(long value) {
            return value;
        }

    }

}
