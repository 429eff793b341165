/*
 * Sets a BigDecimal object's value and type from Ruby or Java inputs, through Truffle DSL
 * specializations chosen by the runtime types of value and digits. Finite inputs end in set, which
 * stores a java.math.BigDecimal and marks the type NORMAL, rounding through digitsContext when
 * digits is an int. Strings are parsed by two regular expressions into either a number or a
 * special BigDecimalType. Special types, whether passed directly or produced from a Float or a
 * string, re-enter executeInitialize, so the exception_mode? check lives only in createInfinity
 * and createNaN.
 */
package org.jruby.truffle.stdlib.bigdecimal;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.cast.BooleanCastNode;
import org.jruby.truffle.core.cast.BooleanCastNodeGen;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sets a BigDecimal object (self) to a value: an Integer, a Float (digits required), a String, a
 * BigDecimal, a Rational (digits required), a java.math.BigDecimal or a special
 * {@link BigDecimalType}; with digits, rounded to that many significant digits. A special
 * result raises FloatDomainError when BigDecimal.mode has the exception flag for it set.
 */
@NodeChildren({
        @NodeChild(value = "value", type = RubyNode.class),
        @NodeChild(value = "self", type = RubyNode.class),
        @NodeChild(value = "digits", type = RubyNode.class) })
public abstract class CreateBigDecimalNode extends BigDecimalCoreMethodNode {

    // Groups are sign, integer digits, fraction digits and exponent (after e, E, d or D); for "
    // -1_0.5e3 " they are "-", "1_0", "5" and "3". Both digit groups are optional, so strings with
    // no digits also match and must be rejected by parse.
    private static final Pattern NUMBER = Pattern.compile("^\\s*([+-]?)(\\d[\\d_]*)?(?:\\.(\\d[\\d_]*)?)?(?:[eEdD]([+-]?\\d+))?\\s*$");
    // Matches a signed Infinity or NaN with surrounding whitespace; the words are matched
    // case-sensitively.
    private static final Pattern SPECIAL = Pattern.compile("^\\s*([+-]?)(Infinity|NaN)\\s*$");

    // Entry point, and also the way specializations re-dispatch a special BigDecimalType so that
    // the mode check runs.
    public abstract DynamicObject executeInitialize(VirtualFrame frame, Object value, DynamicObject self, Object digits);

    // These factories are named in @Cached strings, so each specialization instance gets its own
    // node; the children are null because the arguments are passed straight to the execute
    // methods.
    protected BigDecimalCastNode createBigDecimalCastNode() {
        return BigDecimalCastNodeGen.create(null, null);
    }

    protected BooleanCastNode createBooleanCastNode() {
        return BooleanCastNodeGen.create(null);
    }

    protected GetIntegerConstantNode createGetIntegerConstantNode() {
        return GetIntegerConstantNode.create();
    }

    // Every finite result goes through here, so a special type left on self by an earlier call is
    // overwritten with NORMAL.
    private DynamicObject set(DynamicObject self, BigDecimal value) {
        Layouts.BIG_DECIMAL.setValue(self, value);
        Layouts.BIG_DECIMAL.setType(self, BigDecimalType.NORMAL);
        return self;
    }

    // The boundary keeps BigDecimal.round and the MathContext out of compiled code.
    @TruffleBoundary
    private DynamicObject set(DynamicObject self, BigDecimal value, int digits) {
        return set(self, value.round(digitsContext(digits)));
    }

    // Special values store ZERO as their value; their meaning is carried by the type field alone.
    private DynamicObject setSpecial(DynamicObject self, BigDecimalType type) {
        Layouts.BIG_DECIMAL.setValue(self, BigDecimal.ZERO);
        Layouts.BIG_DECIMAL.setType(self, type);
        return self;
    }

    @Specialization
    public DynamicObject create(VirtualFrame frame, long value, DynamicObject self, NotProvided digits) {
        return set(self, BigDecimal.valueOf(value));
    }

    // The long is converted through the cast node with HALF_UP and then rounded to digits.
    @Specialization
    public DynamicObject create(VirtualFrame frame, long value, DynamicObject self, int digits,
                                @Cached("createBigDecimalCastNode()") BigDecimalCastNode bigDecimalCastNode) {
        return set(self, bigDecimalCastNode.executeBigDecimal(frame, value, RoundingMode.HALF_UP), digits);
    }

    // Without digits a Float is rejected with ArgumentError rather than converted.
    @Specialization
    public DynamicObject create(double value, DynamicObject self, NotProvided digits) {
        throw new RaiseException(coreExceptions().argumentError("can't omit precision for a Float.", this));
    }

    @Specialization
    public DynamicObject create(VirtualFrame frame, double value, DynamicObject self, int digits,
                                @Cached("createBigDecimalCastNode()") BigDecimalCastNode bigDecimalCastNode) {
        // java.math.BigDecimal cannot hold NaN or infinity, so they become special types; for
        // example Float::INFINITY with 10 digits becomes POSITIVE_INFINITY and reaches
        // createInfinity.
        if (Double.isNaN(value)) {
            return executeInitialize(frame, BigDecimalType.NAN, self, digits);
        } else if (Double.isInfinite(value)) {
            return executeInitialize(frame, value > 0 ? BigDecimalType.POSITIVE_INFINITY : BigDecimalType.NEGATIVE_INFINITY, self, digits);
        }
        return set(self, bigDecimalCastNode.executeBigDecimal(frame, value, RoundingMode.HALF_UP), digits);
    }

    @Specialization(guards = "isInfinity(value)")
    public DynamicObject createInfinity(VirtualFrame frame, BigDecimalType value, DynamicObject self, Object digits,
                                        @Cached("createBooleanCastNode()") BooleanCastNode booleanCastNode,
                                        @Cached("createGetIntegerConstantNode()") GetIntegerConstantNode getIntegerConstantNode,
                                        @Cached("createMethodCallIgnoreVisibility()") CallDispatchHeadNode modeCallNode,
                                        @Cached("createBinaryProfile()") ConditionProfile raiseProfile) {
        final DynamicObject bigDecimalClass = coreLibrary().getBigDecimalClass();
        // Reads the EXCEPTION_INFINITY flag from the BigDecimal class and asks exception_mode?
        // with it, ignoring visibility; a truthy answer raises FloatDomainError. digits is not
        // used.
        final int flag = getIntegerConstantNode.executeGetIntegerConstant(frame, bigDecimalClass, "EXCEPTION_INFINITY");
        if (raiseProfile.profile(booleanCastNode.executeToBoolean(modeCallNode.call(frame, bigDecimalClass, "exception_mode?", null, flag)))) {
            throw new RaiseException(coreExceptions().floatDomainError(value == BigDecimalType.POSITIVE_INFINITY
                    ? "Computation results to 'Infinity'" : "Computation results to '-Infinity'", this));
        }
        return setSpecial(self, value);
    }

    @Specialization(guards = "isNaN(value)")
    public DynamicObject createNaN(VirtualFrame frame, BigDecimalType value, DynamicObject self, Object digits,
                                   @Cached("createBooleanCastNode()") BooleanCastNode booleanCastNode,
                                   @Cached("createGetIntegerConstantNode()") GetIntegerConstantNode getIntegerConstantNode,
                                   @Cached("createMethodCallIgnoreVisibility()") CallDispatchHeadNode modeCallNode,
                                   @Cached("createBinaryProfile()") ConditionProfile raiseProfile) {
        final DynamicObject bigDecimalClass = coreLibrary().getBigDecimalClass();
        // Same check as for infinity, with the EXCEPTION_NaN flag.
        final int flag = getIntegerConstantNode.executeGetIntegerConstant(frame, bigDecimalClass, "EXCEPTION_NaN");
        if (raiseProfile.profile(booleanCastNode.executeToBoolean(modeCallNode.call(frame, bigDecimalClass, "exception_mode?", null, flag)))) {
            throw new RaiseException(coreExceptions().floatDomainError("Computation results to 'NaN'(Not a Number)", this));
        }
        return setSpecial(self, value);
    }

    // Negative zero never consults the exception mode.
    @Specialization(guards = "isNegativeZero(value)")
    public DynamicObject createNegativeZero(VirtualFrame frame, BigDecimalType value, DynamicObject self, Object digits) {
        return setSpecial(self, value);
    }

    @Specialization
    public DynamicObject create(VirtualFrame frame, BigDecimal value, DynamicObject self, NotProvided digits) {
        return set(self, value);
    }

    @Specialization
    public DynamicObject create(VirtualFrame frame, BigDecimal value, DynamicObject self, int digits) {
        return set(self, value, digits);
    }

    // The Bignum's integer value is taken exactly; rounding happens only in the overload that
    // takes digits.
    @TruffleBoundary
    @Specialization(guards = "isRubyBignum(value)")
    public DynamicObject createBignum(VirtualFrame frame, DynamicObject value, DynamicObject self, NotProvided digits) {
        return set(self, new BigDecimal(Layouts.BIGNUM.getValue(value)));
    }

    @TruffleBoundary
    @Specialization(guards = "isRubyBignum(value)")
    public DynamicObject createBignum(VirtualFrame frame, DynamicObject value, DynamicObject self, int digits) {
        return set(self, new BigDecimal(Layouts.BIGNUM.getValue(value)), digits);
    }

    @Specialization(guards = "isRubyBigDecimal(value)")
    public DynamicObject createBigDecimal(VirtualFrame frame, DynamicObject value, DynamicObject self, NotProvided digits) {
        // Copying the type as well carries special values across unchanged.
        Layouts.BIG_DECIMAL.setValue(self, Layouts.BIG_DECIMAL.getValue(value));
        Layouts.BIG_DECIMAL.setType(self, Layouts.BIG_DECIMAL.getType(value));
        return self;
    }

    @Specialization(guards = "isRubyBigDecimal(value)")
    public DynamicObject createBigDecimal(VirtualFrame frame, DynamicObject value, DynamicObject self, int digits) {
        // Special values ignore digits and are copied as they are.
        if (!isNormal(value)) {
            return createBigDecimal(frame, value, self, NotProvided.INSTANCE);
        }
        return set(self, Layouts.BIG_DECIMAL.getValue(value), digits);
    }

    @Specialization(guards = "isRubyString(value)")
    public DynamicObject createString(VirtualFrame frame, DynamicObject value, DynamicObject self, NotProvided digits) {
        // Passes 0 as digits so that both string paths share the parsing code.
        return createString(frame, value, self, 0);
    }

    @Specialization(guards = "isRubyString(value)")
    public DynamicObject createString(VirtualFrame frame, DynamicObject value, DynamicObject self, int digits) {
        final Object parsed = parse(StringOperations.getString(value));
        // A special type from the parser is re-dispatched so that NaN and infinity run the mode
        // check.
        if (parsed instanceof BigDecimalType) {
            return executeInitialize(frame, parsed, self, digits);
        }
        return set(self, (BigDecimal) parsed, digits);
    }

    // Fallback for any other object, such as a Rational; there is no NotProvided variant, so these
    // inputs need digits.
    @Specialization(guards = { "!isRubyBignum(value)", "!isRubyBigDecimal(value)", "!isRubyString(value)" })
    public DynamicObject create(VirtualFrame frame, DynamicObject value, DynamicObject self, int digits,
                                @Cached("createBigDecimalCastNode()") BigDecimalCastNode bigDecimalCastNode,
                                @Cached("createBinaryProfile()") ConditionProfile nilProfile) {
        final Object converted = bigDecimalCastNode.executeObject(frame, value, RoundingMode.HALF_UP);
        // Any conversion that is not a BigDecimal raises TypeError naming the value's class, for
        // example "Foo can't be coerced into BigDecimal".
        if (nilProfile.profile(!(converted instanceof BigDecimal))) {
            throw new RaiseException(coreExceptions().typeError(String.format("%s can't be coerced into BigDecimal",
                    Layouts.MODULE.getFields(coreLibrary().getLogicalClass(value)).getName()), this));
        }
        return set(self, (BigDecimal) converted, digits);
    }

    /** A java.math.BigDecimal or a special type for a String; ArgumentError for anything else. */
    @TruffleBoundary
    private Object parse(String string) {
        // Specials are tried before numbers, because NUMBER would reject them.
        final Matcher special = SPECIAL.matcher(string);
        if (special.matches()) {
            if (special.group(2).equals("NaN")) {
                // Only an unsigned NaN is accepted; "+NaN" and "-NaN" raise ArgumentError.
                return special.group(1).isEmpty() ? BigDecimalType.NAN : invalid(string);
            }
            // An unsigned or "+" Infinity is positive.
            return special.group(1).equals("-") ? BigDecimalType.NEGATIVE_INFINITY : BigDecimalType.POSITIVE_INFINITY;
        }
        final Matcher matcher = NUMBER.matcher(string);
        // Rejects strings with no digits on either side of the point (such as "", "." or "e5"),
        // any double underscore, and a trailing underscore after trimming.
        if (!matcher.matches() || (matcher.group(2) == null && matcher.group(3) == null)
                || string.contains("__") || string.trim().endsWith("_")) {
            return invalid(string);
        }
        // Underscores are dropped and a missing integer part becomes "0", so ".5" is rebuilt as
        // "0.5".
        final String integer = matcher.group(2) == null ? "0" : matcher.group(2).replace("_", "");
        final String fraction = matcher.group(3) == null ? "" : matcher.group(3).replace("_", "");
        // The exponent is rewritten with E, so a d or D exponent is also accepted by the
        // BigDecimal constructor.
        final String exponent = matcher.group(4) == null ? "" : "E" + matcher.group(4);
        // For "-1_0.5e3" this builds "10.5E3", which is 10500; the sign is applied afterwards.
        final BigDecimal value = new BigDecimal(integer + (fraction.isEmpty() ? "" : "." + fraction) + exponent);
        // java.math.BigDecimal has no signed zero, so "-0.0" becomes NEGATIVE_ZERO, while "+0"
        // stays a normal zero.
        if (value.signum() == 0 && matcher.group(1).equals("-")) {
            return BigDecimalType.NEGATIVE_ZERO;
        }
        return matcher.group(1).equals("-") ? value.negate() : value;
    }

    // Always throws; the Object return type only lets it appear in expressions such as the ternary
    // in parse.
    private Object invalid(String string) {
        throw new RaiseException(coreExceptions().argumentError("invalid value for BigDecimal(): \"" + string + "\"", this));
    }

    // Guard for createInfinity; both signs share that specialization.
    protected static boolean isInfinity(BigDecimalType type) {
        return type == BigDecimalType.NEGATIVE_INFINITY || type == BigDecimalType.POSITIVE_INFINITY;
    }

    protected static boolean isNaN(BigDecimalType type) {
        return type == BigDecimalType.NAN;
    }

    protected static boolean isNegativeZero(BigDecimalType type) {
        return type == BigDecimalType.NEGATIVE_ZERO;
    }

}
