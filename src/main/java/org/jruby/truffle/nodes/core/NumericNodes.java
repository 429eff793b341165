/*
 * Gives Numeric's unary plus, nonzero? and step. Each is a set of specializations over the Java
 * types that hold Ruby numbers: int and long, RubyBignum, and double. Unary plus returns its
 * argument untouched for every type, and nonzero? maps a zero to nil. step drives a block over an
 * int sequence through the yield of its YieldingCoreMethodNode base. No node keeps state between
 * calls.
 */
package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.YieldingCoreMethodNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.runtime.core.RubyBignum;
import org.jruby.truffle.runtime.core.RubyProc;

/**
 * The Numeric methods of the older generated {@code NumericNodesFactory}: unary plus,
 * {@code nonzero?} and {@code step} over Fixnums with a block.
 */
@CoreClass("Numeric")
public abstract class NumericNodes {

    @CoreMethod(names = "+@")
    public abstract static class PosNode extends CoreMethodArrayArgumentsNode {

        public PosNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public int pos(int value) {
            return value;
        }

        @Specialization
        public long pos(long value) {
            return value;
        }

        @Specialization
        public RubyBignum pos(RubyBignum value) {
            return value;
        }

        @Specialization
        public double pos(double value) {
            return value;
        }

    }

    /** The number itself, or nil if it is zero. */
    @CoreMethod(names = "nonzero?")
    public abstract static class NonZeroNode extends CoreMethodArrayArgumentsNode {

        public NonZeroNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object nonZero(int value) {
            // Only the primitive types are tested for zero. For double, -0.0 == 0 also holds in
            // Java, so both zeros give nil.
            return value == 0 ? nil() : value;
        }

        @Specialization
        public Object nonZero(long value) {
            return value == 0 ? nil() : value;
        }

        @Specialization
        public Object nonZero(RubyBignum value) {
            // No zero test is made for a Bignum: the value is always returned.
            return value;
        }

        @Specialization
        public Object nonZero(double value) {
            return value == 0 ? nil() : value;
        }

    }

    /** {@code from.step(limit, step) { |n| }}: yields from, from + step, ... up to the limit (down, for a negative step); the receiver. */
    @CoreMethod(names = "step", required = 2, needsBlock = true, lowerFixnumParameters = { 0, 1 })
    public abstract static class StepNode extends YieldingCoreMethodNode {

        public StepNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object step(VirtualFrame frame, int from, int limit, int step, RubyProc block) {
            // A step of 0 would never reach the limit, so it is refused before any yield.
            if (step == 0) {
                throw new RaiseException(coreExceptions().argumentError("step can't be 0", this));
            }
            // The counter is a long so that n += step cannot wrap past Integer.MAX_VALUE: with
            // from 2147483646, limit 2147483647 and step 2, n becomes 2147483648 and the test ends
            // the loop. The sign of step picks the test: 1.step(10, 3) yields 1, 4, 7, 10, and
            // 10.step(1, -4) yields 10, 6, 2.
            for (long n = from; step > 0 ? n <= limit : n >= limit; n += step) {
                // The cast is exact, because the loop test keeps n between from and limit, both
                // ints, whenever a yield happens.
                yield(frame, block, (int) n);
            }
            // The result is the receiver, not the last value yielded.
            return from;
        }

    }

}
