/*
 * Converts a pack argument to a long. Integers pass unchanged, a Bignum gives its low 64 bits, and
 * a Float is truncated. Other objects go through to_int unless the node was built to refuse
 * conversion. nil and booleans always raise TypeError, and a to_int result goes back through
 * executeToLong so it is reduced the same way.
 */
package org.jruby.truffle.core.format.convert;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.format.FormatGuards;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.exceptions.CantConvertException;
import org.jruby.truffle.core.format.exceptions.NoImplicitConversionException;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;

/**
 * A value as a long for pack's integer directives: an Integer (a Bignum gives its low 64 bits), a
 * Float truncated, other objects through {@code to_int} (a TypeError instead when
 * {@code errorIfNeedsConversion}); nil and booleans are refused.
 */
@NodeChildren({
        @NodeChild(value = "value", type = FormatNode.class),
})
public abstract class ToLongNode extends FormatNode {

    // When true, any object needing to_int raises TypeError instead of being converted; Floats are
    // still truncated.
    private final boolean errorIfNeedsConversion;

    // Created on the first to_int call.
    @Child private CallDispatchHeadNode toIntNode;

    public ToLongNode(boolean errorIfNeedsConversion) {
        this.errorIfNeedsConversion = errorIfNeedsConversion;
    }

    // Also used to re-dispatch the to_int result through the specializations.
    public abstract long executeToLong(VirtualFrame frame, Object object);

    @Specialization
    public long toLong(boolean object) {
        CompilerDirectives.transferToInterpreter();
        throw new NoImplicitConversionException(object, "Integer");
    }

    @Specialization
    public long toLong(int object) {
        return object;
    }

    @Specialization
    public long toLong(long object) {
        return object;
    }

    @Specialization(guards = "isRubyBignum(object)")
    public long toLong(DynamicObject object) {
        // longValue keeps the low 64 bits, e.g. 2^64 + 1 gives 1 and 2^63 gives Long.MIN_VALUE.
        return Layouts.BIGNUM.getValue(object).longValue();
    }

    @Specialization(guards = "isNil(nil)")
    public long toLongNil(Object nil) {
        CompilerDirectives.transferToInterpreter();
        throw new NoImplicitConversionException(nil, "Integer");
    }

    // Excludes every kind handled above, so only Floats and other objects arrive here.
    @Specialization(guards = {
            "!isBoolean(object)",
            "!isInteger(object)",
            "!isLong(object)",
            "!isBigInteger(object)",
            "!isRubyBignum(object)",
            "!isNil(object)"
    })
    public long toLong(VirtualFrame frame, Object object) {
        if (object instanceof Double) {
            final double value = (double) object;
            if (Double.isNaN(value) || Double.isInfinite(value)) {
                CompilerDirectives.transferToInterpreter();
                // NaN and the infinities have no integer value and raise TypeError.
                throw new CantConvertException("can't convert " + value + " into Integer");
            }
            // Java's cast truncates toward zero and clamps to the long range, e.g. 1e30 gives
            // Long.MAX_VALUE.
            return (long) value;
        }
        if (errorIfNeedsConversion || !respondTo(object, "to_int")) {
            CompilerDirectives.transferToInterpreter();
            throw new NoImplicitConversionException(object, "Integer");
        }
        if (toIntNode == null) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            toIntNode = insert(CallDispatchHeadNode.createMethodCallOnSelf());
        }
        final Object result = toIntNode.call(frame, object, "to_int", null);
        if (FormatGuards.isInteger(result) || FormatGuards.isLong(result) || FormatGuards.isRubyBignum(result)) {
            // Re-dispatching applies the same rules, so a Bignum from to_int is cut to its low 64
            // bits.
            return executeToLong(frame, result);
        }
        CompilerDirectives.transferToInterpreter();
        // A to_int result that is not an integer raises TypeError.
        throw new CantConvertException("can't convert " + getClassName(object) + " to Integer");
    }

}
