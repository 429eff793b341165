package org.jruby.truffle.core.format.convert;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.core.format.FormatNode;
import org.jruby.truffle.core.format.exceptions.CantConvertException;
import org.jruby.truffle.core.format.exceptions.NoImplicitConversionException;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;

import java.nio.charset.StandardCharsets;

/**
 * A value as the bytes of a String: a String as it is; nil as {@code valueOnNil} (when that is
 * not null); a number as its decimal digits when {@code convertNumbersToStrings}, else refused;
 * other objects through {@code conversionMethod} ({@code to_str}, {@code to_s} or
 * {@code inspect}), or {@code inspect} when that fails and {@code inspectOnConversionFailure}.
 * The read nodes of the tree ({@code ReadStringNode}) take their parameters for it; the tree has
 * no generated form of this node, so it is written out here (sprintf's named references use it).
 */
public class ToStringNode extends FormatNode {

    private final boolean convertNumbersToStrings;
    private final String conversionMethod;
    private final boolean inspectOnConversionFailure;
    private final Object valueOnNil;
    private final boolean inspect;

    @Child private FormatNode value;
    @Child private CallDispatchHeadNode callNode;

    public ToStringNode(boolean convertNumbersToStrings, String conversionMethod, boolean inspectOnConversionFailure,
                        Object valueOnNil, FormatNode value) {
        this.convertNumbersToStrings = convertNumbersToStrings;
        this.conversionMethod = conversionMethod;
        this.inspectOnConversionFailure = inspectOnConversionFailure;
        this.valueOnNil = valueOnNil;
        // With inspect as the conversion method, Strings also go through inspect so they come out
        // quoted.
        this.inspect = "inspect".equals(conversionMethod);
        this.value = value;
    }

    @Override
    public Object execute(VirtualFrame frame) {
        return executeToString(frame, value.execute(frame));
    }

    public Object executeToString(VirtualFrame frame, Object object) {
        // A String is taken as its bytes without calling any method.
        if (RubyGuards.isRubyString(object) && !inspect) {
            return StringOperations.rope((DynamicObject) object).getBytes();
        }
        // When valueOnNil is null, nil falls through to the conversion method like any other
        // object.
        if (isNil(object) && valueOnNil != null) {
            return valueOnNil;
        }
        // Fixnums become their decimal digits without a method call: 42 gives the bytes of "42".
        if (object instanceof Integer || object instanceof Long) {
            if (convertNumbersToStrings) {
                return digits(object);
            }
            CompilerDirectives.transferToInterpreter();
            throw new NoImplicitConversionException(object, "String");
        }
        // With convertNumbersToStrings, Floats and Bignums fall through to the conversion method.
        if ((object instanceof Double || RubyGuards.isRubyBignum(object)) && !convertNumbersToStrings) {
            CompilerDirectives.transferToInterpreter();
            throw new NoImplicitConversionException(object, "String");
        }

        // If the method is missing, or it returns a non-String while inspectOnConversionFailure is
        // set, execution falls through to inspect below.
        if (respondTo(object, conversionMethod)) {
            final Object result = call(frame, object, conversionMethod);
            if (RubyGuards.isRubyString(result)) {
                return StringOperations.rope((DynamicObject) result).getBytes();
            }
            if (!inspectOnConversionFailure) {
                CompilerDirectives.transferToInterpreter();
                throw new CantConvertException("can't convert " + getClassName(object) + " to String (" +
                        getClassName(object) + "#" + conversionMethod + " gives " + getClassName(result) + ")");
            }
        } else if (!inspectOnConversionFailure) {
            CompilerDirectives.transferToInterpreter();
            throw new NoImplicitConversionException(object, "String");
        }

        // A non-String from inspect is always refused; there is no further fallback.
        final Object inspected = call(frame, object, "inspect");
        if (RubyGuards.isRubyString(inspected)) {
            return StringOperations.rope((DynamicObject) inspected).getBytes();
        }
        CompilerDirectives.transferToInterpreter();
        throw new NoImplicitConversionException(object, "String");
    }

    /**
     * One call node serves both the conversion method and inspect.
     */
    private Object call(VirtualFrame frame, Object receiver, String method) {
        if (callNode == null) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            callNode = insert(CallDispatchHeadNode.createMethodCallOnSelf());
        }
        return callNode.call(frame, receiver, method, null);
    }

    @TruffleBoundary
    private static byte[] digits(Object number) {
        // US-ASCII is enough because the text is only digits and a minus sign.
        return number.toString().getBytes(StandardCharsets.US_ASCII);
    }

}
