/*
 * Builds the Ruby core class graph once, in the constructor. Class, BasicObject, Object and Module
 * are wired by hand because each needs the others to exist. Every other core class and module then
 * goes through defineClass or defineModule, which also set it as a constant of its lexical parent,
 * and most classes get an instance factory that fixes the layout of their instances. Afterwards
 * the object holds the nil and main objects and two errno lookup maps. addCoreMethods feeds the
 * lists from getCoreNodeFactories, in order, to a CoreMethodNodeManager. getLogicalClass,
 * getMetaClass and getSingletonClass map any Java value, boxed primitives included, to its Ruby
 * class.
 */
package org.jruby.truffle.core;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.object.DynamicObjectFactory;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.CoreMethodNodeManager;
import org.jruby.truffle.builtins.PrimitiveManager;
import org.jruby.truffle.core.exception.ExceptionNodesFactory;
import org.jruby.truffle.core.klass.ClassOperations;
import org.jruby.truffle.core.module.ModuleFields;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.nodes.core.FixnumNodesFactory;
import org.jruby.truffle.runtime.core.RubyBasicObject;
import org.jruby.truffle.runtime.core.RubyBasicObjectFactory;
import org.jruby.truffle.runtime.core.RubyBignum;
import org.jruby.truffle.runtime.core.RubyFile;
import org.jruby.truffle.runtime.core.RubyProc;
import org.jruby.truffle.runtime.core.RubyString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates the core classes and modules and the core objects (nil, main), and installs the Ruby
 * methods and primitives of the joined factories.
 */
public class CoreLibrary {

    /**
     * The runtime this library belongs to. It goes to every class, module, constant and string
     * creation below, so all of them are made within this one context.
     */
    private final RubyContext context;

    /**
     * The four bootstrap classes. The constructor builds them by hand before anything else, and
     * every later class sits below Object in the superclass chain.
     */
    private final DynamicObject basicObjectClass;
    private final DynamicObject objectClass;
    private final DynamicObject moduleClass;
    private final DynamicObject classClass;

    /**
     * Included into Object by the constructor, so every class that has Object as an ancestor sees
     * Kernel's methods.
     */
    private final DynamicObject kernelModule;
    private final DynamicObject comparableModule;
    private final DynamicObject enumerableModule;
    /**
     * Its instance factory is the one nilObject is created from, so nilObject's logical class is
     * this class.
     */
    private final DynamicObject nilClass;
    private final DynamicObject trueClass;
    private final DynamicObject falseClass;
    private final DynamicObject numericClass;
    private final DynamicObject integerClass;
    /**
     * Returned by getLogicalClass for any boxed Integer or Long, so Java ints and longs both
     * report as Fixnum.
     */
    private final DynamicObject fixnumClass;
    /**
     * Instances are made with bignumFactory, which is also installed as this class's instance
     * factory.
     */
    private final DynamicObject bignumClass;
    private final DynamicObject floatClass;
    private final DynamicObject stringClass;
    private final DynamicObject symbolClass;
    private final DynamicObject arrayClass;
    private final DynamicObject hashClass;
    private final DynamicObject rangeClass;
    private final DynamicObject procClass;
    private final DynamicObject methodClass;
    private final DynamicObject unboundMethodClass;
    private final DynamicObject bindingClass;
    private final DynamicObject tracePointClass;
    private final DynamicObject threadBacktraceLocationClass;
    private final DynamicObject threadClass;
    private final DynamicObject fiberClass;
    private final DynamicObject ioClass;
    private final DynamicObject fileClass;
    private final DynamicObject timeClass;
    private final DynamicObject encodingClass;
    private final DynamicObject regexpClass;
    private final DynamicObject matchDataClass;
    private final DynamicObject dirClass;
    private final DynamicObject processModule;
    private final DynamicObject mathModule;
    private final DynamicObject objectSpaceModule;
    private final DynamicObject gcModule;
    private final DynamicObject signalModule;

    /**
     * Root of the exception hierarchy built in the constructor; exceptionFactory gives its
     * instances their own layout.
     */
    private final DynamicObject exceptionClass;
    private final DynamicObject scriptErrorClass;
    private final DynamicObject loadErrorClass;
    private final DynamicObject notImplementedErrorClass;
    private final DynamicObject syntaxErrorClass;
    private final DynamicObject standardErrorClass;
    private final DynamicObject argumentErrorClass;
    private final DynamicObject encodingErrorClass;
    private final DynamicObject fiberErrorClass;
    private final DynamicObject ioErrorClass;
    private final DynamicObject eofErrorClass;
    private final DynamicObject indexErrorClass;
    private final DynamicObject keyErrorClass;
    private final DynamicObject stopIterationClass;
    private final DynamicObject localJumpErrorClass;
    private final DynamicObject nameErrorClass;
    private final DynamicObject noMethodErrorClass;
    private final DynamicObject rangeErrorClass;
    private final DynamicObject floatDomainErrorClass;
    private final DynamicObject regexpErrorClass;
    private final DynamicObject runtimeErrorClass;
    private final DynamicObject securityErrorClass;
    private final DynamicObject systemCallErrorClass;
    private final DynamicObject threadErrorClass;
    private final DynamicObject typeErrorClass;
    private final DynamicObject zeroDivisionErrorClass;
    private final DynamicObject noMemoryErrorClass;
    private final DynamicObject signalExceptionClass;
    private final DynamicObject interruptClass;
    private final DynamicObject systemExitClass;
    private final DynamicObject systemStackErrorClass;
    private final DynamicObject mathDomainErrorClass;
    /**
     * Lexical parent of every class made by defineErrno, so those classes are reached from Ruby as
     * Errno::NAME.
     */
    private final DynamicObject errnoModule;
    /**
     * Maps an errno name such as "ENOENT" to its class. It is filled only by defineErrno, and
     * getErrnoClass(String) returns null for any name never defined.
     */
    private final Map<String, DynamicObject> errnoClasses = new HashMap<>();
    /**
     * Maps an errno number to its class; for example 2 maps to the class defined as ENOENT. It is
     * filled only by defineErrno, and a number never defined gives null.
     */
    private final Map<Integer, DynamicObject> errnoClassesByValue = new HashMap<>();

    /**
     * Truffle and Truffle::Boot/Kernel, made as plain modules in the constructor, hold the
     * runtime's own helper methods once node factories are installed.
     */
    private final DynamicObject truffleModule;
    private final DynamicObject truffleBootModule;
    private final DynamicObject truffleKernelModule;
    /**
     * Rubinius and its Type and FFI submodules; the constructor also defines the ByteArray,
     * Randomizer, AtomicReference and FFI::Pointer classes under them.
     */
    private final DynamicObject rubiniusModule;
    private final DynamicObject rubiniusTypeModule;
    private final DynamicObject rubiniusFFIModule;

    /**
     * Kept so that core code can allocate instances directly. For all but the int and long range
     * factories, the constructor also installs the same factory as the class's instance factory,
     * so both paths produce one layout.
     */
    private final DynamicObjectFactory stringFactory;
    private final DynamicObjectFactory symbolFactory;
    private final DynamicObjectFactory arrayFactory;
    private final DynamicObjectFactory bignumFactory;
    private final DynamicObjectFactory procFactory;
    private final DynamicObjectFactory hashFactory;
    /**
     * The int and long range factories are never set on Range; only objectRangeFactory is, so
     * these two layouts come only from their getters.
     */
    private final DynamicObjectFactory intRangeFactory;
    private final DynamicObjectFactory longRangeFactory;
    private final DynamicObjectFactory objectRangeFactory;
    private final DynamicObjectFactory exceptionFactory;
    /**
     * Rubinius::ByteArray, whose instances use byteArrayFactory.
     */
    private final DynamicObject byteArrayClass;
    private final DynamicObjectFactory byteArrayFactory;
    // The standard library's classes (stdlib part): Rubinius::Randomizer, Truffle::BigDecimal, Truffle::Psych::Emitter
    private final DynamicObjectFactory randomizerFactory;
    /**
     * Defined as Truffle::BigDecimal with Numeric as superclass, so it inherits Numeric's
     * inclusion of Comparable.
     */
    private final DynamicObject bigDecimalClass;
    private final DynamicObjectFactory bigDecimalFactory;
    /**
     * Encoding::Converter: lexically under Encoding, with Object as superclass.
     */
    private final DynamicObject encodingConverterClass;
    private final DynamicObjectFactory encodingConverterFactory;

    /**
     * The single nil object. isTruthy and getSingletonClass recognise nil by identity with this
     * instance, so no other nil object may be made.
     */
    private final DynamicObject nilObject;
    /**
     * The top-level self, a plain instance of Object made from Object's instance factory.
     */
    private final DynamicObject mainObject;

    /**
     * Order matters throughout: a class must exist before it is used as superclass, lexical parent
     * or inclusion target, and a field that a helper reads must be assigned before that helper is
     * called.
     */
    @TruffleBoundary
    public CoreLibrary(RubyContext context) {
        // Stored first because every helper called below passes this field on.
        this.context = context;
        // Class creation below asks the context for the core library (for Class and Object).
        context.setCoreLibrary(this);

        // Class, whose class is itself
        final DynamicObjectFactory bootClassFactory = Layouts.CLASS.createClassShape(null, null);
        // The lexical parent is null because no module exists yet to hold Class; its superclass is
        // also unset here and is filled at the end of this block, once Module exists.
        final ModuleFields classFields = new ModuleFields(context, null, "Class");
        // bootClassFactory was made with null logical and meta classes, since Class does not exist
        // yet to be given as either.
        classClass = Layouts.CLASS.createClass(bootClassFactory, classFields, false, null, null);
        classFields.setRubyModuleObject(classClass);
        // These two lines make Class its own logical class and metaclass, so Class.class is Class.
        Layouts.BASIC_OBJECT.setLogicalClass(classClass, classClass);
        Layouts.BASIC_OBJECT.setMetaClass(classClass, classClass);
        // From now on, each new class object made through Class's factory carries Class as both
        // logical and meta class.
        Layouts.CLASS.setInstanceFactoryUnsafe(classClass, Layouts.CLASS.createClassShape(classClass, classClass));

        // BasicObject, Object, Module
        basicObjectClass = ClassOperations.createRubyClass(context, classClass, null, null, "BasicObject", false, null);
        // Instances of BasicObject get the basic-object layout, with BasicObject as their logical
        // and meta class.
        Layouts.CLASS.setInstanceFactoryUnsafe(basicObjectClass, Layouts.BASIC_OBJECT.createBasicObjectShape(basicObjectClass, basicObjectClass));
        objectClass = ClassOperations.createRubyClass(context, classClass, null, basicObjectClass, "Object", false, null);
        // Module's instances are modules, so they get the module layout.
        moduleClass = ClassOperations.createRubyClass(context, classClass, null, objectClass, "Module", false, null);
        Layouts.CLASS.setInstanceFactoryUnsafe(moduleClass, Layouts.MODULE.createModuleShape(moduleClass, moduleClass));
        // Closes the chain Class < Module < Object < BasicObject; until this point Class had no
        // superclass.
        classFields.setSuperClass(moduleClass);

        // Their metaclasses, in superclass order
        ClassOperations.ensureMetaClass(context, basicObjectClass);
        ClassOperations.ensureMetaClass(context, objectClass);
        ClassOperations.ensureMetaClass(context, moduleClass);
        ClassOperations.ensureMetaClass(context, classClass);

        // Kernel goes in before any other class is defined, so every class defined below with
        // Object as an ancestor already sees it.
        kernelModule = defineModule("Kernel");
        Layouts.MODULE.getFields(objectClass).include(context, null, kernelModule);
        comparableModule = defineModule("Comparable");
        enumerableModule = defineModule("Enumerable");

        nilClass = defineClass("NilClass");
        // Wraps NilClass's default factory so that its instances are created through
        // RubyBasicObject's constructor; nilObject is made from this factory.
        Layouts.CLASS.setInstanceFactoryUnsafe(nilClass, new RubyBasicObjectFactory(Layouts.CLASS.getInstanceFactory(nilClass), RubyBasicObject::new));
        trueClass = defineClass("TrueClass");
        falseClass = defineClass("FalseClass");

        numericClass = defineClass("Numeric");
        // Integer, Fixnum, Bignum, Float and Truffle::BigDecimal all have Numeric as an ancestor,
        // so this one include gives all of them Comparable.
        Layouts.MODULE.getFields(numericClass).include(context, null, comparableModule);
        integerClass = defineClass(numericClass, "Integer");
        fixnumClass = defineClass(integerClass, "Fixnum");
        bignumClass = defineClass(integerClass, "Bignum");
        // Stored in a field as well as installed, so Bignum values can be allocated without first
        // fetching the class's factory.
        bignumFactory = Layouts.BIGNUM.createBignumShape(bignumClass, bignumClass);
        Layouts.CLASS.setInstanceFactoryUnsafe(bignumClass, bignumFactory);
        floatClass = defineClass(numericClass, "Float");

        stringClass = defineClass("String");
        Layouts.MODULE.getFields(stringClass).include(context, null, comparableModule);
        // Pairs the string layout with RubyString's constructor, and the same factory is also
        // installed on String below.
        stringFactory = new RubyBasicObjectFactory(Layouts.STRING.createStringShape(stringClass, stringClass), RubyString::new);
        Layouts.CLASS.setInstanceFactoryUnsafe(stringClass, stringFactory);
        symbolClass = defineClass("Symbol");
        // Symbol instances use their own layout; getSingletonClass checks for this layout to
        // refuse symbols.
        symbolFactory = Layouts.SYMBOL.createSymbolShape(symbolClass, symbolClass);
        Layouts.CLASS.setInstanceFactoryUnsafe(symbolClass, symbolFactory);

        arrayClass = defineClass("Array");
        Layouts.MODULE.getFields(arrayClass).include(context, null, enumerableModule);
        arrayFactory = Layouts.ARRAY.createArrayShape(arrayClass, arrayClass);
        Layouts.CLASS.setInstanceFactoryUnsafe(arrayClass, arrayFactory);
        hashClass = defineClass("Hash");
        Layouts.MODULE.getFields(hashClass).include(context, null, enumerableModule);
        rangeClass = defineClass("Range");
        Layouts.MODULE.getFields(rangeClass).include(context, null, enumerableModule);
        // Hash's factory is set only after Range is defined; both have Object as superclass, so
        // the order among these lines has no effect on the hierarchy.
        hashFactory = Layouts.HASH.createHashShape(hashClass, hashClass);
        Layouts.CLASS.setInstanceFactoryUnsafe(hashClass, hashFactory);
        intRangeFactory = Layouts.INT_RANGE.createIntRangeShape(rangeClass, rangeClass);
        longRangeFactory = Layouts.LONG_RANGE.createLongRangeShape(rangeClass, rangeClass);
        objectRangeFactory = Layouts.OBJECT_RANGE.createObjectRangeShape(rangeClass, rangeClass);
        // Allocation through Range itself uses the object-range layout; the int and long layouts
        // are used only when core code picks them.
        Layouts.CLASS.setInstanceFactoryUnsafe(rangeClass, objectRangeFactory);

        procClass = defineClass("Proc");
        // Pairs the Proc layout with RubyProc's constructor, and the same factory is installed on
        // Proc and kept in procFactory.
        procFactory = new RubyBasicObjectFactory(Layouts.PROC.createProcShape(procClass, procClass), RubyProc::new);
        Layouts.CLASS.setInstanceFactoryUnsafe(procClass, procFactory);
        methodClass = defineClass("Method");
        unboundMethodClass = defineClass("UnboundMethod");
        bindingClass = defineClass("Binding");
        // Method, UnboundMethod and Binding each get their own layout once all three classes
        // exist.
        Layouts.CLASS.setInstanceFactoryUnsafe(methodClass, Layouts.METHOD.createMethodShape(methodClass, methodClass));
        Layouts.CLASS.setInstanceFactoryUnsafe(unboundMethodClass, Layouts.UNBOUND_METHOD.createUnboundMethodShape(unboundMethodClass, unboundMethodClass));
        Layouts.CLASS.setInstanceFactoryUnsafe(bindingClass, Layouts.BINDING.createBindingShape(bindingClass, bindingClass));
        tracePointClass = defineClass("TracePoint");
        Layouts.CLASS.setInstanceFactoryUnsafe(tracePointClass, Layouts.TRACE_POINT.createTracePointShape(tracePointClass, tracePointClass));

        threadClass = defineClass("Thread");
        Layouts.CLASS.setInstanceFactoryUnsafe(threadClass, Layouts.THREAD.createThreadShape(threadClass, threadClass));
        fiberClass = defineClass("Fiber");
        Layouts.CLASS.setInstanceFactoryUnsafe(fiberClass, Layouts.FIBER.createFiberShape(fiberClass, fiberClass));
        // Kept only in a local, so after construction Mutex is reachable only through its constant
        // on Object.
        final DynamicObject mutexClass = defineClass("Mutex");
        Layouts.CLASS.setInstanceFactoryUnsafe(mutexClass, new RubyBasicObjectFactory(Layouts.MUTEX.createMutexShape(mutexClass, mutexClass), RubyBasicObject::new));
        final DynamicObject conditionVariableClass = defineClass("ConditionVariable");
        // ConditionVariable keeps its default layout but is wrapped so that instances come from
        // RubyBasicObject's constructor.
        Layouts.CLASS.setInstanceFactoryUnsafe(conditionVariableClass, new RubyBasicObjectFactory(Layouts.CLASS.getInstanceFactory(conditionVariableClass), RubyBasicObject::new));
        final DynamicObject queueClass = defineClass("Queue");
        Layouts.CLASS.setInstanceFactoryUnsafe(queueClass, Layouts.QUEUE.createQueueShape(queueClass, queueClass));
        // SizedQueue has Queue as superclass; no factory is set on it here.
        defineClass(queueClass, "SizedQueue");
        // Defines the module Thread::Backtrace first, then the class Thread::Backtrace::Location
        // inside it, with Object as superclass.
        threadBacktraceLocationClass = defineClass(defineModule(threadClass, "Backtrace"), objectClass, "Location");
        Layouts.CLASS.setInstanceFactoryUnsafe(threadBacktraceLocationClass, Layouts.THREAD_BACKTRACE_LOCATION.createThreadBacktraceLocationShape(threadBacktraceLocationClass, threadBacktraceLocationClass));
        ioClass = defineClass("IO");
        Layouts.MODULE.getFields(ioClass).include(context, null, enumerableModule);
        fileClass = defineClass(ioClass, "File");
        // File has IO as superclass, and its default layout is wrapped so that instances come from
        // RubyFile's constructor.
        Layouts.CLASS.setInstanceFactoryUnsafe(fileClass, new RubyBasicObjectFactory(Layouts.CLASS.getInstanceFactory(fileClass), RubyFile::new));
        timeClass = defineClass("Time");
        Layouts.CLASS.setInstanceFactoryUnsafe(timeClass, Layouts.TIME.createTimeShape(timeClass, timeClass));
        // Comparable is included after the factory is set; the two steps are independent.
        Layouts.MODULE.getFields(timeClass).include(context, null, comparableModule);
        encodingClass = defineClass("Encoding");
        regexpClass = defineClass("Regexp");
        Layouts.CLASS.setInstanceFactoryUnsafe(regexpClass, Layouts.REGEXP.createRegexpShape(regexpClass, regexpClass));
        matchDataClass = defineClass("MatchData");
        Layouts.CLASS.setInstanceFactoryUnsafe(matchDataClass, Layouts.MATCH_DATA.createMatchDataShape(matchDataClass, matchDataClass));
        dirClass = defineClass("Dir");
        // Dir gets Enumerable here, but its instance factory is set further down, next to the
        // other IO-related layouts.
        Layouts.MODULE.getFields(dirClass).include(context, null, enumerableModule);
        // Process, Math, ObjectSpace, GC and Signal are plain modules with no instance layout.
        processModule = defineModule("Process");
        mathModule = defineModule("Math");
        objectSpaceModule = defineModule("ObjectSpace");
        gcModule = defineModule("GC");
        signalModule = defineModule("Signal");

        // Exceptions
        exceptionClass = defineClass("Exception");
        // Every exception class below inherits from this one; only NameError, NoMethodError and
        // SystemCallError get layouts of their own.
        exceptionFactory = Layouts.EXCEPTION.createExceptionShape(exceptionClass, exceptionClass);
        Layouts.CLASS.setInstanceFactoryUnsafe(exceptionClass, exceptionFactory);
        // The two-argument defineClass always uses Object as lexical parent, so every exception
        // class here, nested ones such as KeyError included, becomes a top-level constant.
        noMemoryErrorClass = defineClass(exceptionClass, "NoMemoryError");
        scriptErrorClass = defineClass(exceptionClass, "ScriptError");
        loadErrorClass = defineClass(scriptErrorClass, "LoadError");
        notImplementedErrorClass = defineClass(scriptErrorClass, "NotImplementedError");
        syntaxErrorClass = defineClass(scriptErrorClass, "SyntaxError");
        securityErrorClass = defineClass(exceptionClass, "SecurityError");
        signalExceptionClass = defineClass(exceptionClass, "SignalException");
        interruptClass = defineClass(signalExceptionClass, "Interrupt");
        systemExitClass = defineClass(exceptionClass, "SystemExit");
        systemStackErrorClass = defineClass(exceptionClass, "SystemStackError");
        standardErrorClass = defineClass(exceptionClass, "StandardError");
        argumentErrorClass = defineClass(standardErrorClass, "ArgumentError");
        encodingErrorClass = defineClass(standardErrorClass, "EncodingError");
        fiberErrorClass = defineClass(standardErrorClass, "FiberError");
        ioErrorClass = defineClass(standardErrorClass, "IOError");
        eofErrorClass = defineClass(ioErrorClass, "EOFError");
        indexErrorClass = defineClass(standardErrorClass, "IndexError");
        // KeyError and StopIteration both have IndexError as superclass, so rescuing IndexError
        // catches both.
        keyErrorClass = defineClass(indexErrorClass, "KeyError");
        stopIterationClass = defineClass(indexErrorClass, "StopIteration");
        localJumpErrorClass = defineClass(standardErrorClass, "LocalJumpError");
        nameErrorClass = defineClass(standardErrorClass, "NameError");
        // NameError gets its own layout; NoMethodError, which has NameError as superclass, is
        // given a further layout of its own right after.
        Layouts.CLASS.setInstanceFactoryUnsafe(nameErrorClass, Layouts.NAME_ERROR.createNameErrorShape(nameErrorClass, nameErrorClass));
        noMethodErrorClass = defineClass(nameErrorClass, "NoMethodError");
        Layouts.CLASS.setInstanceFactoryUnsafe(noMethodErrorClass, Layouts.NO_METHOD_ERROR.createNoMethodErrorShape(noMethodErrorClass, noMethodErrorClass));
        rangeErrorClass = defineClass(standardErrorClass, "RangeError");
        floatDomainErrorClass = defineClass(rangeErrorClass, "FloatDomainError");
        regexpErrorClass = defineClass(standardErrorClass, "RegexpError");
        runtimeErrorClass = defineClass(standardErrorClass, "RuntimeError");
        systemCallErrorClass = defineClass(standardErrorClass, "SystemCallError");
        // SystemCallError's layout is what each Errno class below is made under, since they all
        // have it as superclass.
        Layouts.CLASS.setInstanceFactoryUnsafe(systemCallErrorClass, Layouts.SYSTEM_CALL_ERROR.createSystemCallErrorShape(systemCallErrorClass, systemCallErrorClass));
        threadErrorClass = defineClass(standardErrorClass, "ThreadError");
        typeErrorClass = defineClass(standardErrorClass, "TypeError");
        zeroDivisionErrorClass = defineClass(standardErrorClass, "ZeroDivisionError");
        // Math::DomainError is lexically under Math but has ArgumentError as superclass, so a
        // rescue of ArgumentError also catches it.
        mathDomainErrorClass = defineClass(mathModule, argumentErrorClass, "DomainError");
        // defineErrno reads errnoModule and systemCallErrorClass, so both must be assigned before
        // the first call; called earlier, it would pass null for both.
        errnoModule = defineModule("Errno");
        // For example, the first call defines Errno::EPERM with SystemCallError as superclass and
        // Errno::EPERM::Errno = 1, and maps both "EPERM" and 1 to that class. The names and
        // numbers in this list are all distinct, so no map entry is overwritten.
        defineErrno("EPERM", 1);
        defineErrno("ENOENT", 2);
        defineErrno("EINTR", 4);
        defineErrno("EIO", 5);
        defineErrno("EBADF", 9);
        defineErrno("ECHILD", 10);
        defineErrno("EAGAIN", 11);
        defineErrno("ENOMEM", 12);
        defineErrno("EACCES", 13);
        defineErrno("EEXIST", 17);
        defineErrno("ENOTDIR", 20);
        defineErrno("EISDIR", 21);
        defineErrno("EINVAL", 22);
        defineErrno("EMFILE", 24);
        defineErrno("ENOSPC", 28);
        defineErrno("ESPIPE", 29);
        defineErrno("EPIPE", 32);
        defineErrno("EDOM", 33);
        defineErrno("ERANGE", 34);
        defineErrno("ENOTEMPTY", 39);

        // Truffle and Rubinius-style modules
        truffleModule = defineModule("Truffle");
        truffleBootModule = defineModule(truffleModule, "Boot");
        truffleKernelModule = defineModule(truffleModule, "Kernel");
        rubiniusModule = defineModule("Rubinius");
        // Rubinius::AtomicReference is kept only in a local, so it is reachable afterwards through
        // its constant alone.
        final DynamicObject atomicReferenceClass = defineClass(rubiniusModule, objectClass, "AtomicReference");
        Layouts.CLASS.setInstanceFactoryUnsafe(atomicReferenceClass, Layouts.ATOMIC_REFERENCE.createAtomicReferenceShape(atomicReferenceClass, atomicReferenceClass));
        rubiniusTypeModule = defineModule(rubiniusModule, "Type");
        rubiniusFFIModule = defineModule(rubiniusModule, "FFI");
        // Rubinius::ByteArray's factory is kept in a field and installed on the class, like the
        // other stored factories.
        byteArrayClass = defineClass(rubiniusModule, objectClass, "ByteArray");
        byteArrayFactory = Layouts.BYTE_ARRAY.createByteArrayShape(byteArrayClass, byteArrayClass);
        Layouts.CLASS.setInstanceFactoryUnsafe(byteArrayClass, byteArrayFactory);
        final DynamicObject randomizerClass = defineClass(rubiniusModule, objectClass, "Randomizer");
        randomizerFactory = Layouts.RANDOMIZER.createRandomizerShape(randomizerClass, randomizerClass);
        Layouts.CLASS.setInstanceFactoryUnsafe(randomizerClass, randomizerFactory);
        // Truffle::BigDecimal has Numeric as superclass, so it inherits Comparable through
        // Numeric.
        bigDecimalClass = defineClass(truffleModule, numericClass, "BigDecimal");
        bigDecimalFactory = Layouts.BIG_DECIMAL.createBigDecimalShape(bigDecimalClass, bigDecimalClass);
        Layouts.CLASS.setInstanceFactoryUnsafe(bigDecimalClass, bigDecimalFactory);
        // Truffle::Psych holds Emitter and Parser; only Emitter gets its own layout.
        final DynamicObject psychModule = defineModule(truffleModule, "Psych");
        final DynamicObject emitterClass = defineClass(psychModule, objectClass, "Emitter");
        defineClass(psychModule, objectClass, "Parser");
        Layouts.CLASS.setInstanceFactoryUnsafe(emitterClass, Layouts.PSYCH_EMITTER.createEmitterShape(emitterClass, emitterClass));
        // Encoding::Converter lives inside Encoding, which was defined much earlier; its factory
        // is stored as well as installed.
        encodingConverterClass = defineClass(encodingClass, objectClass, "Converter");
        encodingConverterFactory = Layouts.ENCODING_CONVERTER.createEncodingConverterShape(encodingConverterClass, encodingConverterClass);
        Layouts.CLASS.setInstanceFactoryUnsafe(encodingConverterClass, encodingConverterFactory);
        final DynamicObject weakRefClass = defineClass("WeakRef");
        Layouts.CLASS.setInstanceFactoryUnsafe(weakRefClass, Layouts.WEAK_REF.createWeakRefShape(weakRefClass, weakRefClass));
        // IO and the OS: classes whose instances have their own layouts
        final DynamicObject ioBufferClass = defineClass(ioClass, objectClass, "InternalBuffer");
        Layouts.CLASS.setInstanceFactoryUnsafe(ioBufferClass, Layouts.IO_BUFFER.createIOBufferShape(ioBufferClass, ioBufferClass));
        Layouts.CLASS.setInstanceFactoryUnsafe(dirClass, Layouts.DIR.createDirShape(dirClass, dirClass));
        // File::Stat and Rubinius::FFI::Pointer are classes nested in existing ones, each with
        // Object as superclass and its own layout.
        final DynamicObject statClass = defineClass(fileClass, objectClass, "Stat");
        Layouts.CLASS.setInstanceFactoryUnsafe(statClass, Layouts.STAT.createStatShape(statClass, statClass));
        final DynamicObject pointerClass = defineClass(rubiniusFFIModule, objectClass, "Pointer");
        Layouts.CLASS.setInstanceFactoryUnsafe(pointerClass, Layouts.POINTER.createPointerShape(pointerClass, pointerClass));

        // Core objects
        nilObject = Layouts.BASIC_OBJECT.createBasicObject(Layouts.CLASS.getInstanceFactory(nilClass));
        mainObject = Layouts.BASIC_OBJECT.createBasicObject(Layouts.CLASS.getInstanceFactory(objectClass));

        // Only these four classes get their constants here. None of the calls above set them,
        // because these classes were made through createRubyClass rather than defineClass.
        setConstant(objectClass, "BasicObject", basicObjectClass);
        setConstant(objectClass, "Object", objectClass);
        setConstant(objectClass, "Module", moduleClass);
        setConstant(objectClass, "Class", classClass);
        // NIL holds nilObject itself. TRUE and FALSE are autoboxed to the cached Boolean instances
        // that isTruthy and getLogicalClass expect.
        setConstant(objectClass, "NIL", nilObject);
        setConstant(objectClass, "TRUE", true);
        setConstant(objectClass, "FALSE", false);
        // Frozen strings made through stringConstant, so Ruby code cannot change these values in
        // place.
        setConstant(objectClass, "RUBY_VERSION", stringConstant("2.3.1"));
        // Stored as a boxed Integer, so getLogicalClass reports it as Fixnum.
        setConstant(objectClass, "RUBY_PATCHLEVEL", 0);
        setConstant(objectClass, "RUBY_ENGINE", stringConstant("truffleruby"));
        setConstant(objectClass, "RUBY_PLATFORM", stringConstant("java"));
        // Fixnum's bounds are the full long range, matching getLogicalClass, which maps every Long
        // to Fixnum; MAX is 9223372036854775807.
        setConstant(fixnumClass, "MAX", Long.MAX_VALUE);
        setConstant(fixnumClass, "MIN", Long.MIN_VALUE);
        // Java's positive infinity and NaN doubles, which getLogicalClass maps to Float.
        setConstant(floatClass, "INFINITY", Double.POSITIVE_INFINITY);
        setConstant(floatClass, "NAN", Double.NaN);
    }

    /**
     * The factories whose Ruby methods and primitives are installed at start. A part that joins a
     * factory adds one line here.
     */
    public static List<List<? extends NodeFactory<? extends RubyNode>>> getCoreNodeFactories() {
        // A fresh list is built on every call. addCoreMethods walks it in this order, one inner
        // list per entry.
        final List<List<? extends NodeFactory<? extends RubyNode>>> factories = new ArrayList<>();
        // Added without castFactories because its element type needs no retyping; the
        // castFactories calls below retype their lists without checking any element.
        factories.add(ExceptionNodesFactory.getFactories());
        factories.add(castFactories(FixnumNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.nodes.core.NumericNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.nodes.core.StringNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.rubinius.ByteArrayNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.rope.TruffleRopesNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.string.TruffleStringNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.rubinius.EncodingPrimitiveNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.encoding.TruffleEncodingNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.encoding.EncodingConverterNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.rubinius.StringPrimitiveNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.nodes.core.EncodingNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.symbol.SymbolNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.rubinius.SymbolPrimitiveNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.numeric.IntegerNodesFactory.getFactories()));
        // Bignum, Math, IO, File and several later factories are also added as they are, with no
        // cast.
        factories.add(org.jruby.truffle.core.numeric.BignumNodesFactory.getFactories());
        factories.add(castFactories(org.jruby.truffle.core.numeric.TruffleFixnumNodesFactory.getFactories()));
        factories.add(org.jruby.truffle.core.MathNodesFactory.getFactories());
        factories.add(castFactories(org.jruby.truffle.core.rubinius.FloatPrimitiveNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.range.RangeNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.nodes.core.hash.HashNodesFactory.getFactories()));
        factories.add(org.jruby.truffle.core.rubinius.IOPrimitiveNodesFactory.getFactories());
        factories.add(castFactories(org.jruby.truffle.core.rubinius.IOBufferPrimitiveNodesFactory.getFactories()));
        factories.add(org.jruby.truffle.nodes.core.FileNodesFactory.getFactories());
        factories.add(org.jruby.truffle.nodes.core.IONodesFactory.getFactories());
        factories.add(castFactories(org.jruby.truffle.core.dir.DirNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.rubinius.StatPrimitiveNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.ProcessNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.TruffleProcessNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.extra.TrufflePosixNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.extra.ffi.PointerPrimitiveNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.rubinius.NativeFunctionPrimitiveNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.nodes.ext.EtcNodesFactory.getFactories()));
        factories.add(VMPrimitiveNodesFactory.getFactories());
        factories.add(org.jruby.truffle.core.basicobject.BasicObjectNodesFactory.getFactories());
        factories.add(org.jruby.truffle.core.klass.ClassNodesFactory.getFactories());
        factories.add(castFactories(org.jruby.truffle.core.module.ModuleNodesFactory.getFactories()));
        factories.add(castFactories(ObjectNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.nodes.core.MainNodesFactory.getFactories()));
        factories.add(org.jruby.truffle.core.bool.TrueClassNodesFactory.getFactories());
        factories.add(org.jruby.truffle.core.bool.FalseClassNodesFactory.getFactories());
        factories.add(castFactories(org.jruby.truffle.core.rubinius.RubiniusTypeNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.rubinius.UndefinedPrimitiveNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.array.ArrayNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.array.TruffleArrayNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.proc.ProcNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.method.MethodNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.method.UnboundMethodNodesFactory.getFactories()));
        // KernelMethodNodes, SystemCallErrorNodes, PrintfNodes and TimeNodes lists come straight
        // from their node classes' own getFactories.
        factories.add(org.jruby.truffle.core.method.KernelMethodNodes.getFactories());
        factories.add(castFactories(org.jruby.truffle.core.binding.BindingNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.binding.TruffleBindingNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.exception.NameErrorNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.exception.NoMethodErrorNodesFactory.getFactories()));
        factories.add(org.jruby.truffle.core.exception.SystemCallErrorNodes.getFactories());
        factories.add(castFactories(org.jruby.truffle.core.thread.ThreadBacktraceLocationNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.thread.ThreadNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.fiber.FiberNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.mutex.MutexNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.nodes.core.ConditionVariableNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.queue.QueueNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.queue.SizedQueueNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.nodes.rubinius.AtomicReferenceNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.tracepoint.TracePointNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.TruffleGCNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.TruffleSystemNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.kernel.TruffleKernelNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.language.TruffleBootNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.language.TruffleSafeNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.objectspace.ObjectSpaceNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.rubinius.WeakRefPrimitiveNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.stdlib.ObjSpaceNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.debug.TruffleDebugNodesFactory.getFactories()));
        // Arrays.asList gives a fixed-size list over the instances named below, so this entry
        // cannot be grown later.
        factories.add(castFactories(java.util.Arrays.asList( // older Truffle::Primitive: only what the program has no other copy of
                org.jruby.truffle.nodes.core.TrufflePrimitiveNodesFactory.GraalNodeFactory.getInstance(),
                org.jruby.truffle.nodes.core.TrufflePrimitiveNodesFactory.SubstrateNodeFactory.getInstance(),
                org.jruby.truffle.nodes.core.TrufflePrimitiveNodesFactory.GraalVersionNodeFactory.getInstance(),
                org.jruby.truffle.nodes.core.TrufflePrimitiveNodesFactory.AssertConstantNodeFactory.getInstance(),
                org.jruby.truffle.nodes.core.TrufflePrimitiveNodesFactory.AssertNotCompiledNodeFactory.getInstance(),
                org.jruby.truffle.nodes.core.TrufflePrimitiveNodesFactory.CoverageStartNodeFactory.getInstance(),
                org.jruby.truffle.nodes.core.TrufflePrimitiveNodesFactory.CoverageResultNodeFactory.getInstance(),
                org.jruby.truffle.nodes.core.TrufflePrimitiveNodesFactory.CExtSupportedNodeFactory.getInstance(),
                org.jruby.truffle.nodes.core.TrufflePrimitiveNodesFactory.CExtLoadNodeFactory.getInstance(),
                org.jruby.truffle.nodes.core.TrufflePrimitiveNodesFactory.InstallRubiniusPrimitiveNodeFactory.getInstance(),
                org.jruby.truffle.nodes.core.TrufflePrimitiveNodesFactory.FixnumLowerPrimitiveNodeFactory.getInstance(),
                org.jruby.truffle.nodes.core.TrufflePrimitiveNodesFactory.LogicalProcessorsNodeFactory.getInstance(),
                org.jruby.truffle.nodes.core.TrufflePrimitiveNodesFactory.PrintInterleavedBacktraceNodeFactory.getInstance())));
        factories.add(castFactories(org.jruby.truffle.interop.InteropNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.regexp.RegexpNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.regexp.MatchDataNodesFactory.getFactories()));
        // MatchData's source node factory is added on its own, as an immutable one-element list
        // holding a newly built instance.
        factories.add(java.util.Collections.singletonList(new org.jruby.truffle.core.regexp.MatchDataNodes.SourceNodeFactory()));
        factories.add(org.jruby.truffle.core.time.TimeNodesFactory.getFactories());
        factories.add(org.jruby.truffle.core.format.printf.PrintfNodes.getFactories());
        factories.add(castFactories(org.jruby.truffle.stdlib.digest.DigestNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.core.rubinius.RandomizerPrimitiveNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.gem.bcrypt.BCryptNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.nodes.ext.ZlibNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.stdlib.bigdecimal.BigDecimalNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.stdlib.psych.PsychEmitterNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.nodes.ext.psych.PsychParserNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.stdlib.readline.ReadlineNodesFactory.getFactories()));
        factories.add(castFactories(org.jruby.truffle.stdlib.readline.ReadlineHistoryNodesFactory.getFactories()));
        // Last entry; since each entry is handed to the manager in turn, a list added after this
        // one is installed last.
        factories.add(castFactories(org.jruby.truffle.cext.CExtNodesFactory.getFactories()));
        return factories;
    }

    /**
     * The unchecked cast is needed because the lists' declared element types differ from the one
     * getCoreNodeFactories stores.
     */
    @SuppressWarnings("unchecked")
    private static List<? extends NodeFactory<? extends RubyNode>> castFactories(List<?> factories) {
        // Returns the same list object, only retyped. Because of erasure nothing is checked here;
        // a wrong element would fail only later, as a ClassCastException where it is used.
        return (List<? extends NodeFactory<? extends RubyNode>>) factories;
    }

    /** Installs the methods and primitives of {@link #getCoreNodeFactories()}. */
    @TruffleBoundary
    public void addCoreMethods(PrimitiveManager primitiveManager) {
        // A new manager is made per call, sharing this context and the given primitive manager.
        final CoreMethodNodeManager manager = new CoreMethodNodeManager(context, primitiveManager);
        // Each inner list goes to the manager separately, in the order getCoreNodeFactories builds
        // them.
        for (List<? extends NodeFactory<? extends RubyNode>> factories : getCoreNodeFactories()) {
            manager.addCoreMethodNodes(factories);
        }
    }

    // Helpers for defining classes and modules

    private DynamicObject defineClass(String name) {
        // Object serves as both lexical parent and superclass, so for example defineClass("Hash")
        // gives the top-level Hash < Object.
        return defineClass(objectClass, name);
    }

    private DynamicObject defineClass(DynamicObject superclass, String name) {
        // Only the superclass varies, and the constant is always set on Object, whatever the
        // superclass.
        return defineClass(objectClass, superclass, name);
    }

    /** Defines a class named {@code name} under {@code lexicalParent} and sets the constant. */
    @TruffleBoundary
    public DynamicObject defineClass(DynamicObject lexicalParent, DynamicObject superclass, String name) {
        // Creates the class and runs its initialization through ClassOperations, then exposes it
        // as a constant, so the class is usable from Ruby as soon as this returns.
        final DynamicObject rubyClass = ClassOperations.createInitializedRubyClass(context, lexicalParent, superclass, name);
        // The constant goes on lexicalParent, not on the superclass; for example Math::DomainError
        // is set on Math.
        setConstant(lexicalParent, name, rubyClass);
        return rubyClass;
    }

    private DynamicObject defineModule(String name) {
        // Top-level module; for example defineModule("Kernel") sets Object's constant Kernel.
        return defineModule(objectClass, name);
    }

    /** Defines a module named {@code name} under {@code lexicalParent} and sets the constant. */
    @TruffleBoundary
    public DynamicObject defineModule(DynamicObject lexicalParent, String name) {
        // Modules have no superclass, so only the lexical parent and the name are needed.
        final DynamicObject module = ClassOperations.createModule(context, lexicalParent, name);
        setConstant(lexicalParent, name, module);
        return module;
    }

    private void defineErrno(String name, int errno) {
        // Every errno class has SystemCallError as superclass and lives in Errno. For example,
        // ("EINVAL", 22) defines Errno::EINVAL.
        final DynamicObject errnoClass = defineClass(errnoModule, systemCallErrorClass, name);
        // Each errno class carries its number as its own Errno constant, so Errno::EINVAL::Errno
        // is 22.
        setConstant(errnoClass, "Errno", errno);
        // HashMap.put replaces an existing entry, so a repeated name or number would leave only
        // the last class mapped; the constructor's list has no repeats.
        errnoClasses.put(name, errnoClass);
        errnoClassesByValue.put(errno, errnoClass);
    }

    private void setConstant(DynamicObject module, String name, Object value) {
        // Goes through the module's ModuleFields with this context, the same path every constant
        // in this class takes.
        Layouts.MODULE.getFields(module).setConstant(context, null, name, value);
    }

    private DynamicObject stringConstant(String value) {
        // Builds a frozen Ruby string in this context.
        return org.jruby.truffle.core.string.StringOperations.createFrozenString(context, value);
    }

    // Classes of values

    /** The class of a value as Ruby shows it ({@code value.class}). */
    public DynamicObject getLogicalClass(Object object) {
        // For example, a Long 5 gives Fixnum, 2.5 gives Float, and Boolean true gives TrueClass.
        // Any other Java value, and null (for which instanceof is always false), falls through to
        // Object.
        if (object instanceof DynamicObject) {
            return Layouts.BASIC_OBJECT.getLogicalClass((DynamicObject) object);
        } else if (object instanceof Boolean) {
            // Booleans share no object with a class, so the class is chosen from the value.
            return (boolean) object ? trueClass : falseClass;
        } else if (object instanceof Integer || object instanceof Long) {
            return fixnumClass;
        } else if (object instanceof Double) {
            return floatClass;
        } else {
            return objectClass;
        }
    }

    /** The class where method lookup for a value starts (its singleton class if it has one). */
    public DynamicObject getMetaClass(Object object) {
        // Only Ruby objects store a metaclass, which may be a singleton class; boxed primitives
        // cannot, so they fall back to their logical class.
        if (object instanceof DynamicObject) {
            return Layouts.BASIC_OBJECT.getMetaClass((DynamicObject) object);
        }
        return getLogicalClass(object);
    }

    /** The singleton class of a value, made if needed; TypeError for values that cannot have one. */
    @TruffleBoundary
    public DynamicObject getSingletonClass(Object object) {
        // Booleans are checked first: they are not Ruby objects, so the later check would
        // otherwise reject them. true and false answer with their own classes instead of a new
        // singleton class.
        if (object instanceof Boolean) {
            return (boolean) object ? trueClass : falseClass;
        }
        // nil is a Ruby object, so without this check it would get a fresh singleton class; it
        // answers with NilClass instead, matched by identity with nilObject.
        if (object == nilObject) {
            return nilClass;
        }
        // Boxed numbers, null, Bignums and Symbols are all refused, so every value reaching the
        // last line is a Ruby object of another kind.
        if (!(object instanceof DynamicObject) || object instanceof RubyBignum
                || Layouts.SYMBOL.isSymbol(object)) {
            // Wraps a Ruby TypeError built by the context's core exceptions, so Ruby code can
            // rescue it as TypeError.
            throw new org.jruby.truffle.language.control.RaiseException(
                    context.getCoreExceptions().typeError("can't define singleton", null));
        }
        // ClassOperations makes the singleton class when the object has none yet.
        return ClassOperations.getSingletonClassForInstance(context, (DynamicObject) object);
    }

    public boolean isTruthy(Object value) {
        // Only nil and false are falsy, so 0, empty strings and empty arrays all count as true.
        // The false test is by identity with Boolean.FALSE, which autoboxing of false always
        // yields.
        return value != nilObject && value != Boolean.FALSE;
    }

    // Errno

    public DynamicObject getErrnoClass(String name) {
        // Returns null for a name not passed to defineErrno; for example "ENOENT" is found, while
        // any name outside the constructor's list is not.
        return errnoClasses.get(name);
    }

    public DynamicObject getErrnoClass(int errno) {
        // The int argument is autoboxed to match the Integer keys; for example 13 finds the class
        // defined as EACCES, and an undefined number gives null.
        return errnoClassesByValue.get(errno);
    }

    // Getters

    public RubyContext getContext() {
        return context;
    }

    /**
     * Returns the same object as getNil, typed as DynamicObject instead of Object.
     */
    public DynamicObject getNilObject() {
        return nilObject;
    }

    /**
     * The top-level self made in the constructor.
     */
    public DynamicObject getMainObject() {
        return mainObject;
    }

    public DynamicObject getBasicObjectClass() {
        return basicObjectClass;
    }

    public DynamicObject getObjectClass() {
        return objectClass;
    }

    public DynamicObject getModuleClass() {
        return moduleClass;
    }

    public DynamicObject getClassClass() {
        return classClass;
    }

    public DynamicObject getKernelModule() {
        return kernelModule;
    }

    public DynamicObject getComparableModule() {
        return comparableModule;
    }

    public DynamicObject getEnumerableModule() {
        return enumerableModule;
    }

    public DynamicObject getNilClass() {
        return nilClass;
    }

    public DynamicObject getTrueClass() {
        return trueClass;
    }

    public DynamicObject getFalseClass() {
        return falseClass;
    }

    public DynamicObject getNumericClass() {
        return numericClass;
    }

    public DynamicObject getIntegerClass() {
        return integerClass;
    }

    public DynamicObject getFixnumClass() {
        return fixnumClass;
    }

    public DynamicObject getBignumClass() {
        return bignumClass;
    }

    public DynamicObject getFloatClass() {
        return floatClass;
    }

    public DynamicObject getStringClass() {
        return stringClass;
    }

    public DynamicObject getSymbolClass() {
        return symbolClass;
    }

    public DynamicObject getArrayClass() {
        return arrayClass;
    }

    public DynamicObject getHashClass() {
        return hashClass;
    }

    public DynamicObject getRangeClass() {
        return rangeClass;
    }

    public DynamicObject getProcClass() {
        return procClass;
    }

    public DynamicObject getMethodClass() {
        return methodClass;
    }

    public DynamicObject getUnboundMethodClass() {
        return unboundMethodClass;
    }

    public DynamicObject getBindingClass() {
        return bindingClass;
    }

    public DynamicObject getTracePointClass() {
        return tracePointClass;
    }

    public DynamicObject getThreadBacktraceLocationClass() {
        return threadBacktraceLocationClass;
    }

    public DynamicObject getThreadClass() {
        return threadClass;
    }

    public DynamicObject getFiberClass() {
        return fiberClass;
    }

    public DynamicObject getIOClass() {
        return ioClass;
    }

    public DynamicObject getFileClass() {
        return fileClass;
    }

    public DynamicObject getTimeClass() {
        return timeClass;
    }

    public DynamicObject getByteArrayClass() {
        return byteArrayClass;
    }

    /**
     * Returns the factory also installed on Rubinius::ByteArray, so direct allocation and
     * allocation through the class give the same layout.
     */
    public DynamicObjectFactory getByteArrayFactory() {
        return byteArrayFactory;
    }

    /**
     * Randomizer's class is held only in a constructor local, so this factory is the way its
     * instances are made directly.
     */
    public DynamicObjectFactory getRandomizerFactory() {
        return randomizerFactory;
    }

    public DynamicObject getBigDecimalClass() {
        return bigDecimalClass;
    }

    public DynamicObjectFactory getBigDecimalFactory() {
        return bigDecimalFactory;
    }

    public DynamicObject getEncodingConverterClass() {
        return encodingConverterClass;
    }

    public DynamicObjectFactory getEncodingConverterFactory() {
        return encodingConverterFactory;
    }

    public DynamicObject getEncodingClass() {
        return encodingClass;
    }

    public DynamicObject getRegexpClass() {
        return regexpClass;
    }

    public DynamicObject getMatchDataClass() {
        return matchDataClass;
    }

    public DynamicObject getDirClass() {
        return dirClass;
    }

    public DynamicObject getProcessModule() {
        return processModule;
    }

    public DynamicObject getMathModule() {
        return mathModule;
    }

    public DynamicObject getObjectSpaceModule() {
        return objectSpaceModule;
    }

    public DynamicObject getGCModule() {
        return gcModule;
    }

    public DynamicObject getSignalModule() {
        return signalModule;
    }

    public DynamicObject getExceptionClass() {
        return exceptionClass;
    }

    public DynamicObject getScriptErrorClass() {
        return scriptErrorClass;
    }

    public DynamicObject getLoadErrorClass() {
        return loadErrorClass;
    }

    public DynamicObject getNotImplementedErrorClass() {
        return notImplementedErrorClass;
    }

    public DynamicObject getSyntaxErrorClass() {
        return syntaxErrorClass;
    }

    public DynamicObject getStandardErrorClass() {
        return standardErrorClass;
    }

    public DynamicObject getArgumentErrorClass() {
        return argumentErrorClass;
    }

    public DynamicObject getEncodingErrorClass() {
        return encodingErrorClass;
    }

    public DynamicObject getFiberErrorClass() {
        return fiberErrorClass;
    }

    public DynamicObject getIOErrorClass() {
        return ioErrorClass;
    }

    public DynamicObject getEOFErrorClass() {
        return eofErrorClass;
    }

    public DynamicObject getIndexErrorClass() {
        return indexErrorClass;
    }

    public DynamicObject getKeyErrorClass() {
        return keyErrorClass;
    }

    public DynamicObject getStopIterationClass() {
        return stopIterationClass;
    }

    public DynamicObject getLocalJumpErrorClass() {
        return localJumpErrorClass;
    }

    public DynamicObject getNameErrorClass() {
        return nameErrorClass;
    }

    public DynamicObject getNoMethodErrorClass() {
        return noMethodErrorClass;
    }

    public DynamicObject getRangeErrorClass() {
        return rangeErrorClass;
    }

    public DynamicObject getFloatDomainErrorClass() {
        return floatDomainErrorClass;
    }

    public DynamicObject getRegexpErrorClass() {
        return regexpErrorClass;
    }

    public DynamicObject getRuntimeErrorClass() {
        return runtimeErrorClass;
    }

    public DynamicObject getSecurityErrorClass() {
        return securityErrorClass;
    }

    public DynamicObject getSystemCallErrorClass() {
        return systemCallErrorClass;
    }

    public DynamicObject getThreadErrorClass() {
        return threadErrorClass;
    }

    public DynamicObject getTypeErrorClass() {
        return typeErrorClass;
    }

    public DynamicObject getZeroDivisionErrorClass() {
        return zeroDivisionErrorClass;
    }

    public DynamicObject getNoMemoryErrorClass() {
        return noMemoryErrorClass;
    }

    public DynamicObject getSignalExceptionClass() {
        return signalExceptionClass;
    }

    public DynamicObject getInterruptClass() {
        return interruptClass;
    }

    public DynamicObject getSystemExitClass() {
        return systemExitClass;
    }

    public DynamicObject getSystemStackErrorClass() {
        return systemStackErrorClass;
    }

    public DynamicObject getMathDomainErrorClass() {
        return mathDomainErrorClass;
    }

    public DynamicObject getErrnoModule() {
        return errnoModule;
    }

    public DynamicObject getTruffleModule() {
        return truffleModule;
    }

    public DynamicObject getTruffleBootModule() {
        return truffleBootModule;
    }

    public DynamicObject getTruffleKernelModule() {
        return truffleKernelModule;
    }

    public DynamicObject getRubiniusModule() {
        return rubiniusModule;
    }

    public DynamicObject getRubiniusTypeModule() {
        return rubiniusTypeModule;
    }

    public DynamicObject getRubiniusFFIModule() {
        return rubiniusFFIModule;
    }

    /**
     * The factory installed on String, which pairs the string layout with RubyString's
     * constructor.
     */
    public DynamicObjectFactory getStringFactory() {
        return stringFactory;
    }

    public DynamicObjectFactory getSymbolFactory() {
        return symbolFactory;
    }

    public DynamicObjectFactory getArrayFactory() {
        return arrayFactory;
    }

    public DynamicObjectFactory getBignumFactory() {
        return bignumFactory;
    }

    public DynamicObjectFactory getProcFactory() {
        return procFactory;
    }

    public DynamicObjectFactory getHashFactory() {
        return hashFactory;
    }

    /**
     * Neither this factory nor the long-range one is installed on Range, so objects with these
     * layouts come only from code that fetches them here.
     */
    public DynamicObjectFactory getIntRangeFactory() {
        return intRangeFactory;
    }

    public DynamicObjectFactory getLongRangeFactory() {
        return longRangeFactory;
    }

    /**
     * The factory also installed on Range, used when a range is allocated through the class.
     */
    public DynamicObjectFactory getObjectRangeFactory() {
        return objectRangeFactory;
    }

    public DynamicObjectFactory getExceptionFactory() {
        return exceptionFactory;
    }

    /**
     * Returns the same object as getNilObject, typed as Object for callers that hold any Ruby
     * value.
     */
    public Object getNil() {
        return nilObject;
    }

}
