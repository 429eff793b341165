/*
 * The DSL picks a specialization from the runtime types of the two evaluated ends, so the same
 * literal can give an int, long or object range as its ends change. excludeEnd is passed unchanged
 * to each factory.
 */
package org.jruby.truffle.language.literal;

import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.range.RangeNodes.RangeOperations;
import org.jruby.truffle.language.RubyNode;

/**
 * A range literal {@code a..b} / {@code a...b}: an int range for Integer ends that fit an int, a
 * long range for other Integer ends, else an object range (ArgumentError "bad value for range"
 * when the ends do not compare). Create with {@code RangeLiteralNodeGen.create(...)}.
 */
@NodeChildren({ @NodeChild("begin"), @NodeChild("end") })
public abstract class RangeLiteralNode extends RubyNode {

    private final boolean excludeEnd;

    public RangeLiteralNode(RubyContext context, SourceSection sourceSection, boolean excludeEnd) {
        super(context, sourceSection);
        this.excludeEnd = excludeEnd;
    }

    @Specialization
    public DynamicObject intRange(int begin, int end) {
        return Layouts.INT_RANGE.createIntRange(coreLibrary().getIntRangeFactory(), excludeEnd, begin, end);
    }

    // Long ends that both fit an int are narrowed, e.g. 1L..5L becomes an int range 1..5 with no
    // loss.
    @Specialization(guards = { "fitsIntoInteger(begin)", "fitsIntoInteger(end)" })
    public DynamicObject longFittingIntRange(long begin, long end) {
        return Layouts.INT_RANGE.createIntRange(coreLibrary().getIntRangeFactory(), excludeEnd, (int) begin, (int) end);
    }

    // One end outside the int range is enough, e.g. 0L..2147483648L stays a long range.
    @Specialization(guards = "!fitsIntoInteger(begin) || !fitsIntoInteger(end)")
    public DynamicObject longRange(long begin, long end) {
        return Layouts.LONG_RANGE.createLongRange(coreLibrary().getLongRangeFactory(), excludeEnd, begin, end);
    }

    // Covers any pair where an end is neither Integer nor Long, e.g. 'a'..'z' or 1..2.5.
    // checkRangeValues raises before any range is built when the ends do not compare.
    @Specialization(guards = "!isIntOrLong(begin) || !isIntOrLong(end)")
    public Object doRange(VirtualFrame frame, Object begin, Object end) {
        RangeOperations.checkRangeValues(getContext(), begin, end, this);
        return Layouts.OBJECT_RANGE.createObjectRange(coreLibrary().getObjectRangeFactory(), excludeEnd, begin, end);
    }

    // Both bounds are inclusive: 2147483647 fits, 2147483648 does not.
    protected boolean fitsIntoInteger(long value) {
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE;
    }

    protected boolean isIntOrLong(Object value) {
        return value instanceof Integer || value instanceof Long;
    }

}
