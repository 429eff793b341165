/*
 * Each numeric specialization multiplies seconds by 1000 and passes the product through validate,
 * which rejects negatives with ArgumentError. nil either counts as no duration or raises
 * TypeError, depending on acceptsNil. Other objects must be Numeric and are first turned into a
 * Float with to_f.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.dispatch.DispatchOperations;

/**
 * Converts a duration in seconds (Integer, Float or another Numeric) to milliseconds, as sleeping
 * and waiting methods take it. No duration means waiting without end ({@link Long#MAX_VALUE}).
 */
@NodeChild(value = "duration", type = RubyNode.class)
public abstract class DurationToMillisecondsNode extends RubyNode {

    /**
     * When true, nil behaves like a missing duration; when false, nil is a TypeError.
     */
    private final boolean acceptsNil;

    public DurationToMillisecondsNode(boolean acceptsNil) {
        this.acceptsNil = acceptsNil;
    }

    public abstract long executeDurationToMillis(VirtualFrame frame, Object duration);

    @Specialization
    public long noDuration(NotProvided duration) {
        return Long.MAX_VALUE;
    }

    @Specialization
    public long duration(int duration) {
        // Multiplying by 1000L widens before the product, so 3_000_000 seconds gives 3_000_000_000
        // instead of wrapping as an int.
        return validate(duration * 1000L);
    }

    @Specialization
    public long duration(long duration) {
        // For example, 2 seconds gives 2000.
        return validate(duration * 1000);
    }

    @Specialization
    public long duration(double duration) {
        // The cast truncates toward zero, so 1.5 seconds is 1500. A value of -0.0004 becomes 0 and
        // so passes validation.
        return validate((long) (duration * 1000));
    }

    @Specialization(guards = "isNil(duration)")
    public long durationNil(DynamicObject duration) {
        if (acceptsNil) {
            // Delegates to the missing-argument case, so both give Long.MAX_VALUE.
            return noDuration(NotProvided.INSTANCE);
        }
        CompilerDirectives.transferToInterpreter();
        throw new RaiseException(coreExceptions().typeError("can't convert NilClass into time interval", this));
    }

    @Specialization(guards = "!isNil(duration)")
    public long duration(VirtualFrame frame, DynamicObject duration) {
        // Converts to a double first and reuses the Float specialization, so truncation and the
        // negative check match a Float argument.
        return duration(toFloat(duration));
    }

    @TruffleBoundary
    private double toFloat(DynamicObject duration) {
        final DynamicObject logicalClass = coreLibrary().getLogicalClass(duration);
        // Only Numeric descendants are asked for to_f. A non-Double answer and a non-Numeric
        // object both reach the TypeError below, which names the object's class.
        if (ModuleOperations.assignableTo(logicalClass, coreLibrary().getNumericClass())) {
            final Object seconds = DispatchOperations.send(getContext(), duration, "to_f", null);
            if (seconds instanceof Double) {
                return (double) seconds;
            }
        }
        throw new RaiseException(coreExceptions().typeError(String.format("can't convert %s into time interval",
                Layouts.MODULE.getFields(logicalClass).getName()), this));
    }

    private long validate(long durationInMillis) {
        // Zero passes; only negative values raise.
        if (durationInMillis < 0) {
            CompilerDirectives.transferToInterpreter();
            throw new RaiseException(coreExceptions().argumentError("time interval must be positive", this));
        }
        return durationInMillis;
    }

}
