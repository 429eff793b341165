/*
 * Evaluates the argument expressions of a yield, spreads the splatted Array arguments into one
 * flat list, and hands them to a YieldNode, which calls the block held in the current frame's
 * arguments with the block's own self. When the frame holds no block it raises the core
 * no-block-given error. isDefined makes the same test and answers nil or the String "yield".
 */
package org.jruby.truffle.language.yield;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.literal.ArrayHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * {@code yield args}: calls the block of the method the yield is in (inside a block, the block
 * of the enclosing method, which the block's frame carries); LocalJumpError when there is none.
 */
public class YieldExpressionNode extends RubyNode {

    @Children private final RubyNode[] arguments;
    /**
     * One flag per argument node, at the same index; true marks an argument written with a splat.
     */
    private final boolean[] splatted;
    /**
     * Computed once so the common call without a splat returns the evaluated array directly and
     * never crosses into spread.
     */
    private final boolean anySplat;

    @Child private YieldNode yieldNode = new YieldNode();

    public YieldExpressionNode(RubyContext context, SourceSection sourceSection, RubyNode[] arguments, boolean[] splatted) {
        super(context, sourceSection);
        this.arguments = arguments;
        this.splatted = splatted;
        boolean any = false;
        for (boolean s : splatted) {
            any |= s;
        }
        this.anySplat = any;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        final DynamicObject block = RubyArguments.getBlock(frame);
        if (block == null) {
            // Leaves compiled code before building the exception, so the error path is not part of
            // the compiled method.
            CompilerDirectives.transferToInterpreter();
            throw new RaiseException(coreExceptions().noBlockGiven(this));
        }
        return yieldNode.dispatch(frame, block, executeArguments(frame));
    }

    /**
     * The loop is unrolled; this relies on the arguments array having a fixed length for the life
     * of the node.
     */
    @ExplodeLoop
    private Object[] executeArguments(VirtualFrame frame) {
        final Object[] values = new Object[arguments.length];
        for (int n = 0; n < arguments.length; n++) {
            values[n] = arguments[n].execute(frame);
        }
        if (!anySplat) {
            return values;
        }
        return spread(values);
    }

    /**
     * Behind a boundary because it grows an ArrayList and copies Array contents, which is kept out
     * of compiled code.
     */
    @CompilerDirectives.TruffleBoundary
    private Object[] spread(Object[] values) {
        final List<Object> spread = new ArrayList<>();
        for (int n = 0; n < values.length; n++) {
            // For yield 1, *[2, 3] the flags are false, true and the result is [1, 2, 3]; a
            // splatted value that is not an Array stays one element.
            if (splatted[n] && RubyGuards.isRubyArray(values[n])) {
                spread.addAll(Arrays.asList(ArrayHelper.toObjectArray((DynamicObject) values[n])));
            } else {
                spread.add(values[n]);
            }
        }
        return spread.toArray();
    }

    @Override
    public Object isDefined(VirtualFrame frame) {
        if (RubyArguments.getBlock(frame) == null) {
            return nil();
        }
        return coreStrings().createString("yield");
    }

}
