/*
 * Turns a Range into one whose ends are Java ints, with one specialization per range layout. An
 * int range comes back unchanged. A long range has each end checked against the int bounds. An
 * object range has its ends converted through a ToIntNode and doInt. In every converted case the
 * exclude-end flag is copied, and an end outside the int range raises RangeError.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;

/**
 * Converts a Range to one whose ends are Java ints (an IntRange), converting Integer-like ends
 * with {@code to_int}; ends that do not fit in an int raise RangeError.
 */
@NodeChild(value = "range", type = RubyNode.class)
public abstract class ToIntRangeNode extends RubyNode {

    /**
     * Created only the first time an object range is seen. Ranges with int or long ends never need
     * it.
     */
    @Child private ToIntNode toIntNode;

    public static ToIntRangeNode create() {
        return ToIntRangeNodeGen.create(null);
    }

    public abstract DynamicObject executeToIntRange(VirtualFrame frame, DynamicObject range);

    @Specialization(guards = "isIntRange(range)")
    public DynamicObject intRange(DynamicObject range) {
        // The same range object is returned, not a copy.
        return range;
    }

    @Specialization(guards = "isLongRange(range)")
    public DynamicObject longRange(VirtualFrame frame, DynamicObject range) {
        // Both ends are narrowed by toInt, begin before end. A long end such as 3000000000 raises
        // RangeError instead of wrapping around.
        return createIntRange(Layouts.LONG_RANGE.getExcludedEnd(range),
                toInt(Layouts.LONG_RANGE.getBegin(range)), toInt(Layouts.LONG_RANGE.getEnd(range)));
    }

    @Specialization(guards = "isObjectRange(range)")
    public DynamicObject objectRange(VirtualFrame frame, DynamicObject range) {
        if (toIntNode == null) {
            // The child is inserted while in the interpreter, and code already compiled without it
            // is invalidated.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            toIntNode = insert(ToIntNode.create());
        }
        // Begin is converted before end, so when both are unconvertible the error for begin is the
        // one raised.
        final int begin = toIntNode.doInt(frame, Layouts.OBJECT_RANGE.getBegin(range));
        final int end = toIntNode.doInt(frame, Layouts.OBJECT_RANGE.getEnd(range));
        return createIntRange(Layouts.OBJECT_RANGE.getExcludedEnd(range), begin, end);
    }

    private DynamicObject createIntRange(boolean excludedEnd, int begin, int end) {
        return Layouts.INT_RANGE.createIntRange(coreLibrary().getIntRangeFactory(), excludedEnd, begin, end);
    }

    private int toInt(long value) {
        // Any long below Integer.MIN_VALUE or above Integer.MAX_VALUE is rejected. For example,
        // 3000000000 raises RangeError naming "int".
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
            CompilerDirectives.transferToInterpreter();
            throw new RaiseException(coreExceptions().rangeError(value, "int", this));
        }
        return (int) value;
    }

}
