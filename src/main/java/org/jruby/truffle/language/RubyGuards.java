/*
 * Static predicates used as specialization guards. Java type tests use instanceof, and each Ruby
 * type test asks the matching Layouts entry whether a value has that layout; many come in both an
 * Object and a DynamicObject overload, so guards can call them on values of any static type. A few
 * do more: isRubyIO checks the ancestry of the object's logical class, isHandle looks for a shape
 * property, and wasProvided and wasNotProvided compare with the NotProvided sentinel by identity.
 */
package org.jruby.truffle.language;

import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;

/**
 * Guards used by the specializations of Ruby nodes: type tests on Ruby values.
 */
public abstract class RubyGuards {

    // Java types

    public static boolean isBoolean(Object value) {
        return value instanceof Boolean;
    }

    public static boolean isInteger(Object value) {
        // Integer only: a Long holding a small value fails, so int and long values are told apart
        // by their boxed class.
        return value instanceof Integer;
    }

    public static boolean isLong(Object value) {
        return value instanceof Long;
    }

    public static boolean isDouble(Object value) {
        return value instanceof Double;
    }

    public static boolean isString(Object value) {
        // A Java String only, not a Ruby String object; isRubyString tests those.
        return value instanceof String;
    }

    public static boolean isJavaCharSequence(Object value) {
        // Broader than isString: any CharSequence, such as a StringBuilder, passes.
        return value instanceof CharSequence;
    }

    public static boolean isDynamicObject(Object value) {
        return value instanceof DynamicObject;
    }

    public static boolean isInfinity(double value) {
        // True for both positive and negative infinity, false for NaN and for finite values.
        return Double.isInfinite(value);
    }

    // Ruby types

    public static boolean isRubyBasicObject(Object value) {
        // Check in RubyMessageResolution uses this to decide which receivers it handles.
        return Layouts.BASIC_OBJECT.isBasicObject(value);
    }

    public static boolean isRubyModule(Object value) {
        return Layouts.MODULE.isModule(value);
    }

    public static boolean isRubyModule(DynamicObject value) {
        return Layouts.MODULE.isModule(value);
    }

    public static boolean isRubyClass(Object value) {
        return Layouts.CLASS.isClass(value);
    }

    public static boolean isRubyClass(DynamicObject value) {
        return Layouts.CLASS.isClass(value);
    }

    public static boolean isRubyBigDecimal(Object value) {
        return Layouts.BIG_DECIMAL.isBigDecimal(value);
    }

    public static boolean isRubyBignum(Object value) {
        return Layouts.BIGNUM.isBignum(value);
    }

    public static boolean isRubyBignum(DynamicObject value) {
        return Layouts.BIGNUM.isBignum(value);
    }

    public static boolean isRubyMutex(DynamicObject value) {
        return Layouts.MUTEX.isMutex(value);
    }

    public static boolean isRubyString(Object value) {
        // RubyMessageResolution uses this to answer IS_BOXED and to decide whether UNBOX succeeds.
        return Layouts.STRING.isString(value);
    }

    public static boolean isRubyString(DynamicObject value) {
        return Layouts.STRING.isString(value);
    }

    public static boolean isRubyTime(DynamicObject value) {
        return Layouts.TIME.isTime(value);
    }

    public static boolean isRubySymbol(Object value) {
        // Symbols are a separate layout from Strings; RubyToForeignNode tests for either.
        return Layouts.SYMBOL.isSymbol(value);
    }

    public static boolean isRubySymbol(DynamicObject value) {
        return Layouts.SYMBOL.isSymbol(value);
    }

    public static boolean isRubyArray(Object value) {
        return Layouts.ARRAY.isArray(value);
    }

    public static boolean isRubyArray(DynamicObject value) {
        return Layouts.ARRAY.isArray(value);
    }

    public static boolean isRubyProc(Object value) {
        return Layouts.PROC.isProc(value);
    }

    public static boolean isRubyProc(DynamicObject value) {
        return Layouts.PROC.isProc(value);
    }

    /** An instance of IO or of a subclass (IO objects have no layout of their own). */
    public static boolean isRubyIO(DynamicObject value) {
        // The layout is tested first, because the logical class is read through the basic-object
        // layout.
        if (!Layouts.BASIC_OBJECT.isBasicObject(value)) {
            return false;
        }
        final DynamicObject logicalClass = Layouts.BASIC_OBJECT.getLogicalClass(value);
        // The core library is reached through the class's module fields, since no context is
        // passed in.
        final DynamicObject ioClass = Layouts.MODULE.getFields(logicalClass).getContext().getCoreLibrary().getIOClass();
        return org.jruby.truffle.core.module.ModuleOperations.assignableTo(logicalClass, ioClass);
    }

    public static boolean isRubyMethod(Object value) {
        return Layouts.METHOD.isMethod(value);
    }

    public static boolean isRubyUnboundMethod(Object value) {
        return Layouts.UNBOUND_METHOD.isUnboundMethod(value);
    }

    public static boolean isRubyBinding(Object value) {
        // The instanceof test comes first because this Layouts call takes a DynamicObject; the
        // cast is reached only after it.
        return value instanceof DynamicObject && Layouts.BINDING.isBinding((DynamicObject) value);
    }

    public static boolean isTracePoint(Object value) {
        return value instanceof DynamicObject && Layouts.TRACE_POINT.isTracePoint((DynamicObject) value);
    }

    public static boolean isRubyException(Object value) {
        return value instanceof DynamicObject && Layouts.EXCEPTION.isException((DynamicObject) value);
    }

    public static boolean isRubyException(DynamicObject value) {
        return Layouts.EXCEPTION.isException(value);
    }

    public static boolean isRubyHash(Object value) {
        return Layouts.HASH.isHash(value);
    }

    public static boolean isRubyHash(DynamicObject value) {
        return Layouts.HASH.isHash(value);
    }

    public static boolean isRubyRange(Object value) {
        // True when any one of the three range layouts matches.
        return isIntRange(value) || isLongRange(value) || isObjectRange(value);
    }

    public static boolean isIntRange(Object value) {
        return Layouts.INT_RANGE.isIntRange(value);
    }

    public static boolean isIntRange(DynamicObject value) {
        return Layouts.INT_RANGE.isIntRange(value);
    }

    public static boolean isLongRange(Object value) {
        return Layouts.LONG_RANGE.isLongRange(value);
    }

    public static boolean isLongRange(DynamicObject value) {
        return Layouts.LONG_RANGE.isLongRange(value);
    }

    public static boolean isObjectRange(Object value) {
        return Layouts.OBJECT_RANGE.isObjectRange(value);
    }

    public static boolean isObjectRange(DynamicObject value) {
        return Layouts.OBJECT_RANGE.isObjectRange(value);
    }

    /** The older name of {@link #isIntRange(DynamicObject)}. */
    public static boolean isIntegerFixnumRange(DynamicObject value) {
        return isIntRange(value);
    }

    /** The older name of {@link #isLongRange(DynamicObject)}. */
    public static boolean isLongFixnumRange(DynamicObject value) {
        return isLongRange(value);
    }

    // Encodings and byte arrays (strings part)

    public static boolean isRubyEncoding(Object value) {
        return Layouts.ENCODING.isEncoding(value);
    }

    public static boolean isRubyEncoding(DynamicObject value) {
        return Layouts.ENCODING.isEncoding(value);
    }

    public static boolean isRubyEncodingConverter(DynamicObject value) {
        return Layouts.ENCODING_CONVERTER.isEncodingConverter(value);
    }

    public static boolean isRubiniusByteArray(DynamicObject value) {
        return Layouts.BYTE_ARRAY.isByteArray(value);
    }

    /** An instance of Regexp or of a subclass. */
    public static boolean isRubyRegexp(Object value) {
        return Layouts.REGEXP.isRegexp(value);
    }

    public static boolean isRubyRegexp(DynamicObject value) {
        return Layouts.REGEXP.isRegexp(value);
    }

    public static boolean isRubyMatchData(Object value) {
        return Layouts.MATCH_DATA.isMatchData(value);
    }


    /** A Ruby object holding a Java object for the program (Truffle::Debug breakpoints). */
    public static boolean isHandle(Object value) {
        // Goes only by the shape: any DynamicObject whose shape has the HANDLE_IDENTIFIER property
        // counts, whatever its class.
        return value instanceof DynamicObject && ((DynamicObject) value).getShape().hasProperty(Layouts.HANDLE_IDENTIFIER);
    }

    // Threads and fibers (concurrency part)

    public static boolean isRubyThread(Object value) {
        // The instanceof test guards the cast, so values that are not DynamicObjects answer false.
        return value instanceof DynamicObject && Layouts.THREAD.isThread((DynamicObject) value);
    }

    public static boolean isRubyFiber(Object value) {
        return value instanceof DynamicObject && Layouts.FIBER.isFiber((DynamicObject) value);
    }

    // Arguments

    public static boolean wasProvided(Object value) {
        // The negation of wasNotProvided, so nil or a Java null passed explicitly still counts as
        // provided.
        return !(wasNotProvided(value));
    }

    public static boolean wasNotProvided(Object value) {
        // Identity with NotProvided.INSTANCE; its private constructor makes it the only instance.
        return value == NotProvided.INSTANCE;
    }

    // Values

    public static boolean isSingletonClass(DynamicObject value) {
        // The class layout is tested first, since getIsSingleton reads a field of that layout.
        return isRubyClass(value) && Layouts.CLASS.getIsSingleton(value);
    }

    public static boolean isRubyPointer(Object value) {
        return Layouts.POINTER.isPointer(value);
    }

    public static boolean isRubyPointer(DynamicObject value) {
        return Layouts.POINTER.isPointer(value);
    }

    public static boolean isNullPointer(DynamicObject pointer) {
        // Delegates to PointerGuards.isNullPointer.
        return org.jruby.truffle.nodes.core.PointerGuards.isNullPointer(pointer);
    }

}
