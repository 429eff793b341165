/*
 * An int passes through, and a long passes only if it fits in 32 bits. Everything else reaches the
 * fallback, which leaves compiled code and raises. An oversized long or a Bignum gives RangeError;
 * any other type gives TypeError.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Fallback;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;

/**
 * Casts a value that must be an Integer fitting in a Java int to that int.
 */
@NodeChild(value = "value", type = RubyNode.class)
public abstract class IntegerCastNode extends RubyNode {

    public abstract int executeCastInt(Object value);

    @Specialization
    public int doIntegerFixnum(int value) {
        return value;
    }

    /**
     * For example, 2147483648L fails fitsInInteger and goes to the fallback.
     */
    @Specialization(guards = "fitsInInteger(value)")
    public int doLongFixnum(long value) {
        return (int) value;
    }

    @Fallback
    public int doBasicObject(Object object) {
        CompilerDirectives.transferToInterpreter();
        throw new RaiseException(notAnInt(object));
    }

    @TruffleBoundary
    private DynamicObject notAnInt(Object object) {
        // A long reaching this point was out of int range, and the message shows its digits, e.g.
        // "integer 4294967296 too big to convert to `int'".
        if (object instanceof Long || Layouts.BIGNUM.isBignum(object)) {
            return coreExceptions().rangeError(String.format("integer %s too big to convert to `int'", object instanceof Long
                    ? object.toString() : Layouts.BIGNUM.getValue((DynamicObject) object).toString()), this);
        }
        return coreExceptions().typeErrorNoImplicitConversion(object, "Integer", this);
    }

    protected static boolean fitsInInteger(long value) {
        // The range is inclusive at both ends, so Integer.MIN_VALUE and Integer.MAX_VALUE
        // themselves fit.
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE;
    }

}
