/*
 * Each Ruby method is a node class whose specializations are chosen by argument type: int, long, a
 * double bound, or Bignum and other objects. The last case falls back to sending Ruby comparison
 * and arithmetic messages. Loops yield each value to the block and return the receiver, or n for
 * times. Long values are narrowed so that those in int range reach the block as ints.
 */
package org.jruby.truffle.core.numeric;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.LoopConditionProfile;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.YieldingCoreMethodNode;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.dispatch.DispatchOperations;

import java.math.BigInteger;

/**
 * Integer's iteration methods ({@code times}, {@code upto}, {@code downto}) and {@code to_i}, for
 * both the small (int, long) and the big (Bignum) forms.
 */
@CoreClass("Integer")
public abstract class IntegerNodes {

    /**
     * Yields from the receiver down to the bound inclusive; when the receiver is below the bound,
     * the block is never called.
     */
    @CoreMethod(names = "downto", needsBlock = true, required = 1)
    public abstract static class DownToNode extends YieldingCoreMethodNode {

        @Specialization
        public Object downto(VirtualFrame frame, int from, int to, DynamicObject block) {
            // The counter is a long so that i-- past Integer.MIN_VALUE cannot wrap when the bound
            // is Integer.MIN_VALUE; with an int counter, i >= to would always hold.
            for (long i = from; i >= to; i--) {
                yield(frame, block, (int) i);
            }
            return from;
        }

        @Specialization
        public Object downto(VirtualFrame frame, int from, double to, DynamicObject block) {
            // A float bound is rounded up: 5.downto(2.5) yields 5, 4 and 3, since ceil(2.5) is 3
            // and the loop is inclusive.
            return downto(frame, from, (int) Math.ceil(to), block);
        }

        @Specialization
        public Object downto(VirtualFrame frame, long from, long to, DynamicObject block) {
            for (long i = from; i >= to; i--) {
                // For example, counting down from 2147483648 passes that value as a long and the
                // next, 2147483647, as an int.
                yield(frame, block, FixnumOrBignumNode.narrow(i));
            }
            return from;
        }

        @Specialization
        public Object downto(VirtualFrame frame, long from, double to, DynamicObject block) {
            return downto(frame, from, (long) Math.ceil(to), block);
        }

        /**
         * When either side is an object, such as a Bignum, the loop sends >= and - through Ruby,
         * so it works for any values that define them.
         */
        @Specialization(guards = "isDynamicObject(from) || isDynamicObject(to)")
        public Object downto(VirtualFrame frame, Object from, Object to, DynamicObject block) {
            Object i = from;
            // The test comes before each yield, so a receiver already below the bound yields
            // nothing.
            while (truthy(send(i, ">=", to))) {
                yield(frame, block, i);
                i = send(i, "-", 1);
            }
            return from;
        }

        @TruffleBoundary
        private Object send(Object receiver, String name, Object argument) {
            return DispatchOperations.send(getContext(), receiver, name, null, argument);
        }

        private boolean truthy(Object value) {
            return coreLibrary().isTruthy(value);
        }

    }

    @CoreMethod(names = "times", needsBlock = true)
    public abstract static class TimesNode extends YieldingCoreMethodNode {

        /** Where the Bignum form's result maker is placed (this node's source section). */
        public SourceSection getSourceIndexLength() {
            return getSourceSection();
        }

        @Specialization
        public DynamicObject times(VirtualFrame frame, int n, NotProvided block) {
            return enumeratorForTimes(n);
        }

        @TruffleBoundary
        private DynamicObject enumeratorForTimes(Object n) {
            return (DynamicObject) DispatchOperations.send(getContext(), n, "to_enum", null, getSymbol("times"));
        }

        @Specialization
        public int times(VirtualFrame frame, int n, DynamicObject block, @Cached("createCountingProfile()") LoopConditionProfile loopProfile) {
            // Gives the compiler the trip count; inject feeds it the loop condition. For example,
            // 3.times yields 0, 1 and 2 and returns 3, and n <= 0 yields nothing.
            loopProfile.profileCounted(n);
            for (int i = 0; loopProfile.inject(i < n); i++) {
                yield(frame, block, i);
            }
            return n;
        }

        @Specialization
        public long times(VirtualFrame frame, long n, DynamicObject block, @Cached("createCountingProfile()") LoopConditionProfile loopProfile) {
            loopProfile.profileCounted(n);
            for (long i = 0; loopProfile.inject(i < n); i++) {
                yield(frame, block, FixnumOrBignumNode.narrow(i));
            }
            return n;
        }

        @Specialization(guards = "isRubyBignum(n)")
        public Object times(VirtualFrame frame, DynamicObject n, DynamicObject block, @Cached("new(getSourceIndexLength())") FixnumOrBignumNode fixnumOrBignumNode) {
            final BigInteger limit = Layouts.BIGNUM.getValue(n);
            for (BigInteger i = BigInteger.ZERO; compare(i, limit) < 0; i = increment(i)) {
                yield(frame, block, fixnumOrBignumNode.fixnumOrBignum(i));
            }
            return n;
        }

        @TruffleBoundary
        private static int compare(BigInteger a, BigInteger b) {
            return a.compareTo(b);
        }

        @TruffleBoundary
        private static BigInteger increment(BigInteger value) {
            return value.add(BigInteger.ONE);
        }

    }

    @CoreMethod(names = { "to_i", "to_int" })
    public abstract static class ToINode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public int toI(int n) {
            return n;
        }

        @Specialization
        public long toI(long n) {
            return n;
        }

        @Specialization(guards = "isRubyBignum(n)")
        public DynamicObject toI(DynamicObject n) {
            return n;
        }

    }

    @CoreMethod(names = "upto", needsBlock = true, required = 1)
    public abstract static class UpToNode extends YieldingCoreMethodNode {

        @Specialization
        public Object upto(VirtualFrame frame, int from, int to, DynamicObject block) {
            // The long counter keeps i++ from wrapping when the bound is Integer.MAX_VALUE.
            for (long i = from; i <= to; i++) {
                yield(frame, block, (int) i);
            }
            return from;
        }

        @Specialization
        public Object upto(VirtualFrame frame, int from, double to, DynamicObject block) {
            // A float bound is rounded down: 1.upto(3.7) yields 1, 2 and 3.
            return upto(frame, from, (int) Math.floor(to), block);
        }

        @Specialization
        public Object upto(VirtualFrame frame, long from, long to, DynamicObject block) {
            for (long i = from; i <= to; i++) {
                yield(frame, block, FixnumOrBignumNode.narrow(i));
            }
            return from;
        }

        @Specialization
        public Object upto(VirtualFrame frame, long from, double to, DynamicObject block) {
            return upto(frame, from, (long) Math.floor(to), block);
        }

        @Specialization(guards = "isDynamicObject(from) || isDynamicObject(to)")
        public Object upto(VirtualFrame frame, Object from, Object to, DynamicObject block) {
            Object i = from;
            // Sends <= and + through Ruby for object operands; the test precedes each yield.
            while (coreLibrary().isTruthy(send(i, "<=", to))) {
                yield(frame, block, i);
                i = send(i, "+", 1);
            }
            return from;
        }

        @TruffleBoundary
        private Object send(Object receiver, String name, Object argument) {
            return DispatchOperations.send(getContext(), receiver, name, null, argument);
        }

    }

}
