/*
 * Builds the Ruby exception objects the runtime needs, each with a message formatted the way Ruby
 * prints it, but never raises them. Most factory methods format a message and pass it to create(),
 * which hands the class, the message and the node to ExceptionOperations. NameError, NoMethodError
 * and SystemCallError are instead built directly through their layouts, so that the receiver,
 * name, arguments or errno are stored as fields and the node supplies the backtrace.
 * inspectClass() and describe() turn arbitrary values into the class names and receiver
 * descriptions that the messages embed.
 */
package org.jruby.truffle.core;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.exception.ExceptionOperations;
import org.jruby.truffle.core.string.StringOperations;

/**
 * Builds the Ruby exception objects the runtime raises, with their messages:
 * {@code throw new RaiseException(coreExceptions().argumentError("message", this))}.
 */
public class CoreExceptions {

    /**
     * The context whose core library supplies the exception classes and whose backtrace formatter
     * gives the backtraces of the directly built errors.
     */
    private final RubyContext context;

    public CoreExceptions(RubyContext context) {
        this.context = context;
    }

    private CoreLibrary lib() {
        return context.getCoreLibrary();
    }

    @TruffleBoundary
    public DynamicObject create(DynamicObject exceptionClass, String message, Node currentNode) {
        return ExceptionOperations.createRubyException(context, exceptionClass, message, currentNode);
    }

    /**
     * Gives the class name used inside messages: nil becomes "nil", a Java Boolean becomes "true"
     * or "false", and anything else the name of its logical class.
     */
    @TruffleBoundary
    private String inspectClass(Object value) {
        if (value == lib().getNilObject()) {
            return "nil";
        } else if (value instanceof Boolean) {
            return value.toString();
        }
        return Layouts.MODULE.getFields(lib().getLogicalClass(value)).getName();
    }

    // ArgumentError

    public DynamicObject argumentError(String message, Node currentNode) {
        // Each ArgumentError helper below ends in this method, so they all share create().
        return create(lib().getArgumentErrorClass(), message, currentNode);
    }

    public DynamicObject argumentError(int passed, int required, Node currentNode) {
        // E.g. passed 3, required 2 gives "wrong number of arguments (given 3, expected 2)".
        return argumentError(String.format("wrong number of arguments (given %d, expected %d)", passed, required), currentNode);
    }

    public DynamicObject argumentError(int passed, int required, int optional, Node currentNode) {
        // The upper bound is required + optional: passed 4, required 1, optional 2 gives "(given
        // 4, expected 1..3)".
        return argumentError(String.format("wrong number of arguments (given %d, expected %d..%d)", passed, required, required + optional), currentNode);
    }

    public DynamicObject argumentErrorMinusOne(int passed, int required, Node currentNode) {
        // For methods that take any number beyond the required ones: passed 1, required 2 gives
        // "(given 1, expected 2+)".
        return argumentError(String.format("wrong number of arguments (given %d, expected %d+)", passed, required), currentNode);
    }

    public DynamicObject argumentErrorNegativeArraySize(Node currentNode) {
        return argumentError("negative array size", currentNode);
    }

    // TypeError

    public DynamicObject typeError(String message, Node currentNode) {
        // Each TypeError helper below ends in this method.
        return create(lib().getTypeErrorClass(), message, currentNode);
    }

    @TruffleBoundary
    public DynamicObject typeErrorCantConvertTo(Object from, String toClass, String methodUsed, Object result, Node currentNode) {
        // The source class appears twice, once as what is converted and once as the receiver of
        // the conversion method: an Integer whose to_str gives nil reads "can't convert Integer to
        // String (Integer#to_str gives nil)".
        return typeError(String.format("can't convert %s to %s (%s#%s gives %s)", inspectClass(from), toClass,
                inspectClass(from), methodUsed, inspectClass(result)), currentNode);
    }

    @TruffleBoundary
    public DynamicObject typeErrorNoImplicitConversion(Object from, String to, Node currentNode) {
        // E.g. nil into String gives "no implicit conversion of nil into String".
        return typeError(String.format("no implicit conversion of %s into %s", inspectClass(from), to), currentNode);
    }

    @TruffleBoundary
    public DynamicObject typeErrorCantBeCoercedInto(Object from, String toClass, Node currentNode) {
        // E.g. nil into Integer gives "nil can't be coerced into Integer".
        return typeError(String.format("%s can't be coerced into %s", inspectClass(from), toClass), currentNode);
    }

    @TruffleBoundary
    public DynamicObject typeErrorWrongArgumentType(Object object, String expectedType, Node currentNode) {
        // E.g. an Integer where a String is expected gives "wrong argument type Integer (expected
        // String)".
        return typeError(String.format("wrong argument type %s (expected %s)", inspectClass(object), expectedType), currentNode);
    }

    /**
     * Unlike its neighbours, this takes the value as a String put into the message as given, not
     * an object whose class is looked up.
     */
    public DynamicObject typeErrorIsNotA(String value, String expectedType, Node currentNode) {
        return typeError(String.format("%s is not a %s", value, expectedType), currentNode);
    }

    public DynamicObject typeErrorIsNotAClassModule(Object value, Node currentNode) {
        // E.g. nil gives "nil is not a class/module".
        return typeError(String.format("%s is not a class/module", inspectClass(value)), currentNode);
    }

    public DynamicObject typeErrorCantDefineSingleton(Node currentNode) {
        return typeError("can't define singleton", currentNode);
    }

    public DynamicObject typeErrorSuperclassMismatch(String name, Node currentNode) {
        // E.g. "Foo" gives "superclass mismatch for class Foo".
        return typeError("superclass mismatch for class " + name, currentNode);
    }

    // NameError and NoMethodError

    @TruffleBoundary
    public DynamicObject nameError(String message, Object receiver, String name, Node currentNode) {
        // Built through the NameError layout rather than create(), so the receiver and the name,
        // as a Symbol, are stored on the exception; the backtrace comes from the current node.
        return Layouts.NAME_ERROR.createNameError(Layouts.CLASS.getInstanceFactory(lib().getNameErrorClass()),
                StringOperations.createString(context, message), context.getBacktraceFormatter().getBacktrace(currentNode),
                receiver, context.getSymbol(name));
    }

    @TruffleBoundary
    public DynamicObject nameErrorPrivateConstant(DynamicObject module, String name, Node currentNode) {
        return nameError("private constant " + Layouts.MODULE.getFields(module).getName() + "::" + name + " referenced",
                module, name, currentNode);
    }

    @TruffleBoundary
    public DynamicObject nameErrorUninitializedConstant(DynamicObject module, String name, Node currentNode) {
        final String message;
        // Constants of Object are reported without a prefix: Foo missing at the top level gives
        // "uninitialized constant Foo", missing in Bar gives "uninitialized constant Bar::Foo".
        if (module == lib().getObjectClass()) {
            message = "uninitialized constant " + name;
        } else {
            message = "uninitialized constant " + Layouts.MODULE.getFields(module).getName() + "::" + name;
        }
        return nameError(message, module, name, currentNode);
    }

    @TruffleBoundary
    public DynamicObject nameErrorUndefinedLocalVariableOrMethod(String name, Object receiver, Node currentNode) {
        // The receiver goes through describe(), so a nil receiver gives "... for nil:NilClass".
        return nameError(String.format("undefined local variable or method `%s' for %s", name, describe(receiver)), receiver, name, currentNode);
    }

    @TruffleBoundary
    public DynamicObject nameErrorUndefinedMethod(String name, DynamicObject module, Node currentNode) {
        // The word follows the module's kind: for class Foo the message is "undefined method `x'
        // for class `Foo'".
        return nameError(String.format("undefined method `%s' for %s `%s'", name,
                Layouts.CLASS.isClass(module) ? "class" : "module", Layouts.MODULE.getFields(module).getName()), module, name, currentNode);
    }

    public DynamicObject nameErrorInstanceNameNotAllowable(String name, Object receiver, Node currentNode) {
        return nameError(String.format("`%s' is not allowable as an instance variable name", name), receiver, name, currentNode);
    }

    public DynamicObject nameErrorUninitializedClassVariable(DynamicObject module, String name, Node currentNode) {
        // E.g. @@x missing in Foo gives "uninitialized class variable @@x in Foo".
        return nameError(String.format("uninitialized class variable %s in %s", name, Layouts.MODULE.getFields(module).getName()), module, name, currentNode);
    }

    public DynamicObject nameErrorWrongConstantName(String name, Node currentNode) {
        // A bad constant name has no receiver, so nil is stored in its place.
        return nameError(String.format("wrong constant name %s", name), lib().getNilObject(), name, currentNode);
    }

    @TruffleBoundary
    public DynamicObject noMethodError(String message, Object receiver, String name, Object[] args, Node currentNode) {
        // Null args are stored as an empty Ruby Array of length 0; the private and protected
        // errors below rely on this by passing null.
        return Layouts.NO_METHOD_ERROR.createNoMethodError(Layouts.CLASS.getInstanceFactory(lib().getNoMethodErrorClass()),
                StringOperations.createString(context, message), context.getBacktraceFormatter().getBacktrace(currentNode),
                receiver, context.getSymbol(name), Layouts.ARRAY.createArray(lib().getArrayFactory(), args == null ? new Object[]{} : args,
                args == null ? 0 : args.length));
    }

    @TruffleBoundary
    public DynamicObject noMethodErrorOnReceiver(String name, Object receiver, Object[] args, Node currentNode) {
        return noMethodError(String.format("undefined method `%s' for %s", name, describe(receiver)), receiver, name, args, currentNode);
    }

    @TruffleBoundary
    public DynamicObject privateMethodError(String name, Object receiver, Node currentNode) {
        return noMethodError(String.format("private method `%s' called for %s", name, describe(receiver)), receiver, name, null, currentNode);
    }

    @TruffleBoundary
    public DynamicObject protectedMethodError(String name, Object receiver, Node currentNode) {
        return noMethodError(String.format("protected method `%s' called for %s", name, describe(receiver)), receiver, name, null, currentNode);
    }

    /** How a NoMethodError message names its receiver: {@code nil:NilClass}, {@code #<Foo:0x...>}. */
    @TruffleBoundary
    public String describe(Object receiver) {
        // The checks run in this order, so nil, Booleans, boxed numbers, modules, the main object,
        // Symbols and Strings each get a special form before the generic #<Class:0x...> one.
        if (receiver == lib().getNilObject()) {
            return "nil:NilClass";
        } else if (receiver instanceof Boolean) {
            // Java Booleans stand for true and false, giving "true:TrueClass" or
            // "false:FalseClass".
            return receiver + ":" + ((Boolean) receiver ? "TrueClass" : "FalseClass");
        } else if (receiver instanceof Integer || receiver instanceof Long || receiver instanceof Double) {
            // Numbers print their value and then their class name from inspectClass, e.g. a Double
            // 1.5 gives "1.5:" followed by that name.
            return receiver + ":" + inspectClass(receiver);
        } else if (Layouts.MODULE.isModule(receiver)) {
            // A class Foo gives "Foo:Class" and a module Bar gives "Bar:Module".
            return Layouts.MODULE.getFields((DynamicObject) receiver).getName() + ":"
                    + (Layouts.CLASS.isClass(receiver) ? "Class" : "Module");
        } else if (receiver == lib().getMainObject()) {
            return "main:Object";
        } else if (Layouts.SYMBOL.isSymbol(receiver)) {
            // A Symbol :foo gives ":foo:Symbol".
            return ":" + Layouts.SYMBOL.getString((DynamicObject) receiver) + ":Symbol";
        } else if (Layouts.STRING.isString(receiver)) {
            // The contents are wrapped in double quotes and followed by ":String", so "abc" gives
            // "abc" in quotes then ":String".
            return "\"" + org.jruby.truffle.core.string.StringOperations.getString((DynamicObject) receiver) + "\":String";
        }
        final String className = inspectClass(receiver);
        // The hex part comes from System.identityHashCode of the Java object, giving a form such
        // as #<Foo:0x1b6d3586>.
        return "#<" + className + ":0x" + Integer.toHexString(System.identityHashCode(receiver)) + ">";
    }

    // Other errors

    public DynamicObject runtimeError(String message, Node currentNode) {
        return create(lib().getRuntimeErrorClass(), message, currentNode);
    }

    public DynamicObject frozenError(String what, Node currentNode) {
        return runtimeError("can't modify frozen " + what, currentNode);
    }

    public DynamicObject frozenError(Object object, Node currentNode) {
        // Names the object by inspectClass, so a frozen String reports "can't modify frozen
        // String".
        return frozenError(inspectClass(object), currentNode);
    }

    public DynamicObject zeroDivisionError(Node currentNode) {
        // The message is fixed, whatever was divided.
        return create(lib().getZeroDivisionErrorClass(), "divided by 0", currentNode);
    }

    public DynamicObject localJumpError(String message, Node currentNode) {
        return create(lib().getLocalJumpErrorClass(), message, currentNode);
    }

    public DynamicObject noBlockGiven(Node currentNode) {
        return localJumpError("no block given (yield)", currentNode);
    }

    public DynamicObject breakFromProcClosure(Node currentNode) {
        return localJumpError("break from proc-closure", currentNode);
    }

    public DynamicObject unexpectedReturn(Node currentNode) {
        return localJumpError("unexpected return", currentNode);
    }

    public DynamicObject indexError(String message, Node currentNode) {
        return create(lib().getIndexErrorClass(), message, currentNode);
    }

    public DynamicObject indexTooSmallError(String type, int index, int length, Node currentNode) {
        // The minimum shown is the negated length: index -5 on an array of 3 gives "index -5 too
        // small for array; minimum: -3".
        return indexError(String.format("index %d too small for %s; minimum: -%d", index, type, length), currentNode);
    }

    public DynamicObject keyError(String message, Node currentNode) {
        return create(lib().getKeyErrorClass(), message, currentNode);
    }

    public DynamicObject stopIteration(String message, Node currentNode) {
        return create(lib().getStopIterationClass(), message, currentNode);
    }

    public DynamicObject rangeError(String message, Node currentNode) {
        return create(lib().getRangeErrorClass(), message, currentNode);
    }

    public DynamicObject rangeError(long value, String type, Node currentNode) {
        // E.g. 4294967296 for int gives "integer 4294967296 too big to convert to `int'".
        return rangeError(String.format("integer %d too big to convert to `%s'", value, type), currentNode);
    }

    public DynamicObject floatDomainError(String value, Node currentNode) {
        return create(lib().getFloatDomainErrorClass(), value, currentNode);
    }

    public DynamicObject mathDomainError(String method, Node currentNode) {
        // The method name is quoted in the message: "log" gives Numerical argument is out of
        // domain - "log" with the quotes.
        return create(lib().getMathDomainErrorClass(), String.format("Numerical argument is out of domain - \"%s\"", method), currentNode);
    }

    public DynamicObject ioError(String message, Node currentNode) {
        return create(lib().getIOErrorClass(), message, currentNode);
    }

    public DynamicObject eofError(String message, Node currentNode) {
        return create(lib().getEOFErrorClass(), message, currentNode);
    }

    public DynamicObject notImplementedError(String message, Node currentNode) {
        return create(lib().getNotImplementedErrorClass(), message, currentNode);
    }

    public DynamicObject loadError(String message, String path, Node currentNode) {
        final DynamicObject exception = create(lib().getLoadErrorClass(), message, currentNode);
        // The path is kept as a Ruby String in @path, apart from the message.
        exception.define("@path", org.jruby.truffle.core.string.StringOperations.createString(context, path));
        return exception;
    }

    public DynamicObject loadErrorCannotLoad(String name, Node currentNode) {
        // The one name serves both in the message and as @path.
        return loadError("cannot load such file -- " + name, name, currentNode);
    }

    public DynamicObject syntaxError(String message, Node currentNode) {
        return create(lib().getSyntaxErrorClass(), message, currentNode);
    }

    public DynamicObject securityError(String message, Node currentNode) {
        return create(lib().getSecurityErrorClass(), message, currentNode);
    }

    public DynamicObject threadError(String message, Node currentNode) {
        return create(lib().getThreadErrorClass(), message, currentNode);
    }

    public DynamicObject fiberError(String message, Node currentNode) {
        return create(lib().getFiberErrorClass(), message, currentNode);
    }

    public DynamicObject encodingError(String message, Node currentNode) {
        return create(lib().getEncodingErrorClass(), message, currentNode);
    }

    public DynamicObject regexpError(String message, Node currentNode) {
        return create(lib().getRegexpErrorClass(), message, currentNode);
    }

    public DynamicObject interrupt(Node currentNode) {
        // The message is just the class name.
        return create(lib().getInterruptClass(), "Interrupt", currentNode);
    }

    public DynamicObject systemStackError(String message, Node currentNode) {
        return create(lib().getSystemStackErrorClass(), message, currentNode);
    }

    @TruffleBoundary
    public DynamicObject systemExit(int exitStatus, Node currentNode) {
        final DynamicObject exception = create(lib().getSystemExitClass(), "exit", currentNode);
        // The exit status goes into @status as a Java int.
        exception.define("@status", exitStatus);
        return exception;
    }

    /** A SystemCallError subclass for {@code errno} (Errno::ENOENT, ...) with the usual message. */
    @TruffleBoundary
    public DynamicObject errnoError(int errno, String extraMessage, Node currentNode) {
        // When getErrnoClass gives null for a number, the error falls back to SystemCallError
        // below while still carrying the number.
        DynamicObject errnoClass = lib().getErrnoClass(errno);
        final String description = errnoDescription(errno);
        // Null and empty extras both leave the bare description; otherwise the two are joined:
        // errno 2 with "a.txt" gives "No such file or directory - a.txt".
        final String message = extraMessage == null || extraMessage.isEmpty() ? description : description + " - " + extraMessage;
        if (errnoClass == null) {
            errnoClass = lib().getSystemCallErrorClass();
        }
        // Built through the SystemCallError layout so the errno number itself is stored on the
        // exception along with the message and backtrace.
        return Layouts.SYSTEM_CALL_ERROR.createSystemCallError(Layouts.CLASS.getInstanceFactory(errnoClass),
                StringOperations.createString(context, message), context.getBacktraceFormatter().getBacktrace(currentNode), errno);
    }

    public DynamicObject errnoError(String name, String extraMessage, Node currentNode) {
        final DynamicObject errnoClass = lib().getErrnoClass(name);
        // The number is read from the Errno constant on the class found by name and cast to int,
        // so that class must define that constant as an Integer.
        final Object errno = Layouts.MODULE.getFields(errnoClass).getConstant("Errno").getValue();
        return errnoError((int) errno, extraMessage, currentNode);
    }

    public static String errnoDescription(int errno) {
        // Only the numbers listed have text; any other, e.g. 3, gives "Unknown error 3".
        switch (errno) {
            case 1: return "Operation not permitted";
            case 2: return "No such file or directory";
            case 4: return "Interrupted system call";
            case 5: return "Input/output error";
            case 9: return "Bad file descriptor";
            case 10: return "No child processes";
            case 11: return "Resource temporarily unavailable";
            case 12: return "Cannot allocate memory";
            case 13: return "Permission denied";
            case 17: return "File exists";
            case 20: return "Not a directory";
            case 21: return "Is a directory";
            case 22: return "Invalid argument";
            case 24: return "Too many open files";
            case 28: return "No space left on device";
            case 29: return "Illegal seek";
            case 32: return "Broken pipe";
            case 33: return "Numerical argument out of domain";
            case 34: return "Numerical result out of range";
            case 39: return "Directory not empty";
            default: return "Unknown error " + errno;
        }
    }

}
