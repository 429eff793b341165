package org.jruby.truffle.core.numeric;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import org.jruby.truffle.language.RubyNode;

/**
 * Gives an Integer held in a long as an int when it fits, so that nodes specialised on int take
 * it; other values pass through unchanged.
 */
@NodeChild(value = "value", type = RubyNode.class)
public abstract class FixnumLowerNode extends RubyNode {

    /**
     * Both bounds are inclusive: 2147483647 lowers to an int, while 2147483648 stays a long.
     */
    public static boolean canLower(long value) {
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE;
    }

    @Specialization
    public int lower(int value) {
        return value;
    }

    @Specialization(guards = "canLower(value)")
    public int lower(long value) {
        return (int) value;
    }

    /**
     * This guard is the complement of the one above, so every long takes exactly one of the two.
     */
    @Specialization(guards = "!canLower(value)")
    public long lowerFails(long value) {
        return value;
    }

    @Specialization(guards = { "!isInteger(value)", "!isLong(value)" })
    public Object passThrough(Object value) {
        return value;
    }

}
