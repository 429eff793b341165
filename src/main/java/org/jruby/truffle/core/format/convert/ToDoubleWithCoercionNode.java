package org.jruby.truffle.core.format.convert;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.exceptions.CantConvertException;
import org.jruby.truffle.core.format.exceptions.InvalidFormatException;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;

import java.util.regex.Pattern;

/**
 * A value as a Float the way {@code Float(value)} converts it (sprintf {@code %f %e %g}): numbers
 * directly, Strings parsed strictly, other objects through {@code to_f}; nil and booleans refused.
 */
@NodeChildren({
        @NodeChild(value = "value", type = FormatNode.class),
})
public abstract class ToDoubleWithCoercionNode extends FormatNode {

    // An optional sign, digit groups joined by single underscores, an optional fraction and an
    // optional exponent without underscores. "1_000.25" and "1.5e3" match; "1.", ".5", "1__0" and
    // hex text do not.
    private static final Pattern FLOAT = Pattern.compile("[+-]?(\\d+(_\\d+)*)(\\.\\d+(_\\d+)*)?([eE][+-]?\\d+)?");

    // Created on the first to_f call, so only objects that need to_f pay for dispatch.
    @Child private CallDispatchHeadNode toFNode;

    @Specialization
    public Object toDouble(VirtualFrame frame, Object value) {
        if (value instanceof Double) {
            return value;
        } else if (value instanceof Integer) {
            return (double) (int) value;
        } else if (value instanceof Long) {
            return (double) (long) value;
        } else if (RubyGuards.isRubyBignum(value)) {
            // BigInteger.doubleValue gives Infinity for a Bignum too large for a double.
            return Layouts.BIGNUM.getValue((DynamicObject) value).doubleValue();
        } else if (RubyGuards.isRubyString(value)) {
            return parse(StringOperations.getString((DynamicObject) value));
        } else if (isNil(value) || value instanceof Boolean || !respondTo(value, "to_f")) {
            CompilerDirectives.transferToInterpreter();
            throw new CantConvertException("can't convert " + getClassName(value) + " into Float");
        }

        if (toFNode == null) {
            // Invalidation discards compiled code that assumed the field was still null.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            toFNode = insert(CallDispatchHeadNode.createMethodCallOnSelf());
        }
        final Object result = toFNode.call(frame, value, "to_f", null);
        // A to_f result that is not a Float, including an Integer, raises the same TypeError as an
        // object without to_f.
        if (result instanceof Double) {
            return result;
        }
        CompilerDirectives.transferToInterpreter();
        throw new CantConvertException("can't convert " + getClassName(value) + " into Float");
    }

    @TruffleBoundary
    private double parse(String string) {
        // Surrounding whitespace is dropped before matching, but the error message quotes the
        // untrimmed string.
        final String trimmed = string.trim();
        if (!FLOAT.matcher(trimmed).matches()) {
            throw new InvalidFormatException("invalid value for Float(): \"" + string + "\"");
        }
        // Underscores are removed only after the pattern has checked where they sit, so "1_000.5"
        // parses as 1000.5.
        return Double.parseDouble(trimmed.replace("_", ""));
    }

}
