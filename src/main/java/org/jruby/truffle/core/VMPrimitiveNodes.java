/*
 * Implements the VM-level primitives that the Ruby core library calls for control flow, object
 * introspection, process and signal handling, and configuration. vm_catch and vm_throw share a
 * per-thread stack of catch tags. A catch pushes its tag before running its block and pops it in a
 * finally. A throw scans that stack to choose between a ThrowException that unwinds to the
 * matching catch and an immediate uncaught-throw error. vm_exit and vm_exec end the program by
 * throwing ExitException, and systemExitStatus gives the top level the status of a SystemExit.
 * Signals wraps the reflective signal calls that vm_watch_signal makes, and configValue converts
 * values for both configuration primitives.
 */
package org.jruby.truffle.core;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Fallback;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.ControlFlowException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.profiles.ConditionProfile;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.Primitive;
import org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode;
import org.jruby.truffle.core.basicobject.BasicObjectNodes.ReferenceEqualNode;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.core.proc.ProcOperations;
import org.jruby.truffle.core.rubinius.FileDescriptors;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.RubyConstant;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.Visibility;
import org.jruby.truffle.language.backtrace.Activation;
import org.jruby.truffle.language.backtrace.Backtrace;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.control.ThrowException;
import org.jruby.truffle.language.methods.InternalMethod;
import org.jruby.truffle.language.objects.ReadObjectFieldNode;
import org.jruby.truffle.language.translator.TranslatorDriver;
import org.jruby.truffle.language.yield.YieldNode;

import java.io.IOException;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The VM primitives: raising, catch/throw, exit, the class and kind-of queries on any object,
 * singleton classes, module names, process time, signals, configuration and exec. All of them
 * take their operands as arguments (no self).
 */
public abstract class VMPrimitiveNodes {

    /**
     * Ends the program with an exit status (vm_exit for {@code exit!}, and vm_exec once the command
     * has run): no Ruby code rescues it, no ensure clause runs. The top level ends the process at
     * once when it reaches it.
     */
    public static final class ExitException extends ControlFlowException {

        private static final long serialVersionUID = 1L;

        /**
         * Exit status handed to the top level; fixed when the exception is made.
         */
        private final int status;

        public ExitException(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

    }

    /** The status of a SystemExit ({@code exit} raises one), or null for another exception. */
    @TruffleBoundary
    public static Integer systemExitStatus(RubyContext context, DynamicObject exception) {
        // Tests the metaclass rather than the logical class, so a subclass of SystemExit also
        // counts and a singleton class on the exception does not hide its class.
        if (!ModuleOperations.assignableTo(context.getCoreLibrary().getMetaClass(exception), context.getCoreLibrary().getSystemExitClass())) {
            return null;
        }
        // An unset @status reads as the default 0. Going through Number lets an Integer or a Long
        // field both become an int.
        return ((Number) ReadObjectFieldNode.read(exception, "@status", 0)).intValue();
    }

    /** The tags of the catch blocks running on each thread, innermost last. */
    private static final ThreadLocal<Deque<Object>> CATCH_TAGS = ThreadLocal.withInitial(ArrayDeque::new);

    /** equal? of two values: identity, and the same number for Integers and Floats. */
    private static boolean referenceEqual(Object a, Object b) {
        // Identity comes first, so a value is always equal to itself, including the same boxed
        // instance.
        if (a == b) {
            return true;
        }
        // Integer and Long boxes compare by value, so a small integer held as Integer 5 equals one
        // held as Long 5 even though they are distinct boxes.
        if ((a instanceof Integer || a instanceof Long) && (b instanceof Integer || b instanceof Long)) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        // Doubles compare by raw bit pattern. A NaN equals a NaN with the same bits, while 0.0 and
        // -0.0 differ because their sign bits differ.
        if (a instanceof Double && b instanceof Double) {
            return Double.doubleToRawLongBits((double) a) == Double.doubleToRawLongBits((double) b);
        }
        // true equals only true, and false only false.
        if (a instanceof Boolean && b instanceof Boolean) {
            return a.equals(b);
        }
        // Any other pair is unequal, including distinct objects and mixed numeric kinds such as
        // Integer 1 against Double 1.0.
        return false;
    }

    /** The Java string of a Ruby String or Symbol name. */
    private static String nameString(Object name) {
        // Callers handle the null result differently: method_lookup and respond_to raise
        // TypeError, method_is_basic answers false, and vm_exec falls back to String.valueOf.
        if (RubyGuards.isRubySymbol(name)) {
            return Layouts.SYMBOL.getString((DynamicObject) name);
        } else if (RubyGuards.isRubyString(name)) {
            return StringOperations.getString((DynamicObject) name);
        }
        return null;
    }

    /**
     * vm_catch: the push before the block and the pop in finally keep CATCH_TAGS balanced whether
     * the block returns, a matching throw ends it, or another exception passes through.
     */
    @Primitive(name = "vm_catch", needsSelf = false)
    public abstract static class CatchNode extends PrimitiveArrayArgumentsNode {

        /**
         * Yields the tag as the block's one argument, as catch { |tag| ... } expects.
         */
        @Child private YieldNode dispatchNode = new YieldNode();

        /** Runs the block with the tag; a throw of that tag inside it ends it with the thrown value. */
        @Specialization
        public Object doCatch(VirtualFrame frame, Object tag, DynamicObject block,
                              @Cached("create()") BranchProfile catchProfile,
                              @Cached("createBinaryProfile()") ConditionProfile matchProfile,
                              @Cached("create()") ReferenceEqualNode referenceEqualNode) {
            // The block is checked before any tag is pushed, so a missing block raises without
            // leaving a stray tag on this thread's stack.
            if (!RubyGuards.isRubyProc(block)) {
                throw new RaiseException(coreExceptions().noBlockGiven(this));
            }
            // The tag is pushed before the block runs, so a vm_throw at any depth inside the block
            // on this thread finds it.
            pushTag(tag);
            try {
                return dispatchNode.dispatch(frame, block, tag);
            } catch (ThrowException e) {
                // Records for the compiler that throws do reach this node; the matchProfile below
                // records how often the tag matches.
                catchProfile.enter();
                if (matchProfile.profile(referenceEqualNode.executeReferenceEqual(e.getTag(), tag))) {
                    return e.getValue();
                } else {
                    // The throw belongs to an enclosing catch. The finally still pops this catch's
                    // tag before the exception leaves.
                    throw e;
                }
            } finally {
                // removeLast drops this call's tag, because tags nested inside it have already
                // been popped by their own finally blocks.
                popTag();
            }
        }

        @TruffleBoundary
        private static void pushTag(Object tag) {
            // Appending puts the innermost catch last, which keeps the stack in the order the pops
            // undo it.
            CATCH_TAGS.get().addLast(tag);
        }

        @TruffleBoundary
        private static void popTag() {
            CATCH_TAGS.get().removeLast();
        }

    }

    /**
     * vm_throw: relies on the tags that vm_catch keeps on CATCH_TAGS for the current thread.
     */
    @Primitive(name = "vm_throw", needsSelf = false)
    public abstract static class ThrowNode extends PrimitiveArrayArgumentsNode {

        /** Ends the innermost catch block of the tag with the value; UncaughtThrowError if there is none. */
        @Specialization
        public Object doThrow(Object tag, Object value) {
            // Checking first turns a throw that has no catch into a Ruby exception raised at the
            // throw itself, instead of a ThrowException unwinding through every frame.
            if (!isCaught(tag)) {
                throw new RaiseException(uncaughtThrow(tag));
            }
            // ThrowException carries the tag and value up the stack until a vm_catch with an equal
            // tag returns the value.
            throw new ThrowException(tag, value);
        }

        @TruffleBoundary
        private static boolean isCaught(Object tag) {
            // Walks the whole deque, so any enclosing catch on this thread counts, not only the
            // innermost. It uses the static referenceEqual because this runs behind a boundary.
            for (Object caught : CATCH_TAGS.get()) {
                if (referenceEqual(caught, tag)) {
                    return true;
                }
            }
            return false;
        }

        @TruffleBoundary
        private DynamicObject uncaughtThrow(Object tag) {
            final RubyContext context = getContext();
            // Builds a message such as "uncaught throw :foo" from the tag's inspect output.
            final String message = "uncaught throw " + inspect(context, tag);
            // UncaughtThrowError is looked up under Object at throw time. If it is absent or not a
            // class, an ArgumentError with the same message is raised instead.
            final RubyConstant constant = ModuleOperations.lookupConstant(context, coreLibrary().getObjectClass(), "UncaughtThrowError");
            if (constant != null && RubyGuards.isRubyClass(constant.getValue())) {
                return coreExceptions().create((DynamicObject) constant.getValue(), message, this);
            }
            return coreExceptions().argumentError(message, this);
        }

        private static String inspect(RubyContext context, Object value) {
            // Calls the Ruby inspect method; if it returns something other than a String, Java's
            // String.valueOf of the value is used.
            final Object inspected = context.send(value, "inspect", null);
            if (RubyGuards.isRubyString(inspected)) {
                return StringOperations.getString((DynamicObject) inspected);
            }
            return String.valueOf(value);
        }

    }

    @Primitive(name = "vm_gc_start", needsSelf = false)
    public abstract static class VMGCStartPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject vmGCStart() {
            // System.gc only requests a collection; the JVM decides whether one runs. Pending
            // finalizers are then run either way.
            System.gc();
            org.jruby.truffle.core.objectspace.FinalizerManager.runPendingFinalizers(getContext());
            return nil();
        }

    }

    @Primitive(name = "vm_exit", needsSelf = false, lowerFixnum = 0)
    public abstract static class VMExitPrimitiveNode extends PrimitiveArrayArgumentsNode {

        /** Ends the program now with the status (no ensure, no at_exit). */
        @Specialization
        public Object vmExit(int status) {
            // ExitException is a ControlFlowException, so it unwinds every frame up to the top
            // level rather than being rescued as a Ruby error.
            throw new ExitException(status);
        }

        /** true is status 0, false status 1. */
        @Fallback
        public Object vmExit(Object status) {
            // true maps to 0 and false to 1, so exit!(false) ends with status 1. Any other value,
            // such as nil or a String, raises TypeError.
            if (status instanceof Boolean) {
                throw new ExitException((boolean) status ? 0 : 1);
            }
            throw new RaiseException(coreExceptions().typeErrorNoImplicitConversion(status, "Integer", this));
        }

    }

    @Primitive(name = "vm_extended_modules", needsSelf = false)
    public abstract static class VMExtendedModulesNode extends PrimitiveArrayArgumentsNode {

        /** The modules the object was extended with (included into its singleton class), last extended first. */
        @TruffleBoundary
        @Specialization
        public Object vmExtendedModules(VirtualFrame frame, Object object) {
            // When the object has a singleton class, the metaclass is that singleton class;
            // otherwise the metaclass is its ordinary class.
            final DynamicObject metaClass = coreLibrary().getMetaClass(object);
            final List<Object> modules = new ArrayList<>();
            // Without a singleton class nothing can have been extended, so the result is an empty
            // array.
            if (Layouts.CLASS.getIsSingleton(metaClass)) {
                final DynamicObject logicalClass = coreLibrary().getLogicalClass(object);
                // Ancestors run from the singleton class through the extended modules to the
                // logical class. For o.extend(A); o.extend(B) the order is singleton, B, A, class,
                // and the result is [B, A].
                for (DynamicObject module : Layouts.MODULE.getFields(metaClass).ancestors()) {
                    if (module == logicalClass) {
                        // Stopping at the logical class leaves out the modules included into the
                        // class itself.
                        break;
                    }
                    // Skips the singleton class itself and any class entry, keeping only modules.
                    if (module != metaClass && !RubyGuards.isRubyClass(module)) {
                        modules.add(module);
                    }
                }
            }
            return createArray(modules.toArray());
        }

    }

    @Primitive(name = "vm_get_module_name", needsSelf = false)
    public abstract static class VMGetModuleNamePrimitiveNode extends PrimitiveArrayArgumentsNode {

        /** The module's full name (A::B), or its anonymous description (#<Class:0x...>). */
        @TruffleBoundary
        @Specialization
        public Object vmGetModuleName(DynamicObject module) {
            // The parameter is typed DynamicObject but may be any Ruby object, such as a String,
            // which gets a TypeError here.
            if (!RubyGuards.isRubyModule(module)) {
                throw new RaiseException(coreExceptions().typeErrorNoImplicitConversion(module, "Module", this));
            }
            return createString(Layouts.MODULE.getFields(module).getName());
        }

    }

    @Primitive(name = "vm_set_module_name", needsSelf = false)
    public abstract static class VMSetModuleNamePrimitiveNode extends PrimitiveArrayArgumentsNode {

        /**
         * A module is named when it is first stored in a constant (the runtime does that when the
         * constant is set), so this gives the name it got: a String, or nil while it has none.
         */
        @TruffleBoundary
        @Specialization
        public Object vmSetModuleName(Object module) {
            if (!RubyGuards.isRubyModule(module)) {
                throw new RaiseException(coreExceptions().typeErrorNoImplicitConversion(module, "Module", this));
            }
            // Only reads the module's fields; the name itself was assigned when the module was
            // first stored in a constant.
            final org.jruby.truffle.core.module.ModuleFields fields = Layouts.MODULE.getFields((DynamicObject) module);
            // hasName separates a named module from an anonymous one. An anonymous module answers
            // nil instead of the description that getName would give.
            return fields.hasName() ? createString(fields.getName()) : nil();
        }

    }

    @Primitive(name = "vm_get_user_home", needsSelf = false)
    public abstract static class VMGetUserHomePrimitiveNode extends PrimitiveArrayArgumentsNode {

        /** The home directory of the named user, from the password database. */
        @TruffleBoundary
        @Specialization(guards = "isRubyString(username)")
        public Object vmGetUserHome(DynamicObject username) {
            final String name = StringOperations.getString(username);
            // The current user is answered from the JVM's own properties, without reading the
            // password file.
            if (name.equals(System.getProperty("user.name"))) {
                return createString(System.getProperty("user.home"));
            }
            try {
                // Each line of /etc/passwd has seven colon-separated fields: name, password, uid,
                // gid, gecos, home and shell. fields[5] is the home directory.
                for (String line : Files.readAllLines(Paths.get("/etc/passwd"), StandardCharsets.UTF_8)) {
                    // The limit -1 keeps trailing empty fields, so a line with an empty shell
                    // still splits into seven fields and passes the length test.
                    final String[] fields = line.split(":", -1);
                    if (fields.length >= 7 && fields[0].equals(name)) {
                        return createString(fields[5]);
                    }
                }
            } catch (IOException e) {
                // No password database: only the current user is known.
            }
            // Reached when the file cannot be read or no line names the user.
            throw new RaiseException(coreExceptions().argumentError("user " + name + " doesn't exist", this));
        }

    }

    @Primitive(name = "vm_object_class", needsSelf = false)
    public abstract static class VMObjectClassPrimitiveNode extends PrimitiveArrayArgumentsNode {

        /** {@code object.class}: its class, singleton classes left out. */
        @Specialization
        public DynamicObject vmObjectClass(VirtualFrame frame, Object object) {
            // The logical class skips any singleton class. An object with singleton methods has
            // its singleton class as metaclass but still reports its ordinary class here.
            return coreLibrary().getLogicalClass(object);
        }

    }

    @Primitive(name = "vm_object_equal", needsSelf = false)
    public abstract static class VMObjectEqualPrimitiveNode extends PrimitiveArrayArgumentsNode {

        /** {@code a.equal?(b)}. */
        @Specialization
        public boolean vmObjectEqual(VirtualFrame frame, Object a, Object b,
                                     @Cached("create()") ReferenceEqualNode referenceEqualNode) {
            // The node form can specialize on the operand types it sees, unlike the static
            // referenceEqual used behind boundaries.
            return referenceEqualNode.executeReferenceEqual(a, b);
        }

    }

    @Primitive(name = "vm_object_kind_of", needsSelf = false)
    public abstract static class VMObjectKindOfPrimitiveNode extends PrimitiveArrayArgumentsNode {

        /** {@code object.kind_of?(module)}: the module is its class, a superclass or included (also by extend). */
        @TruffleBoundary
        @Specialization
        public boolean vmObjectKindOf(Object object, DynamicObject rubyModule) {
            // rubyModule is typed DynamicObject but may be any object, so a non-module argument
            // gets a TypeError rather than a false answer.
            if (!RubyGuards.isRubyModule(rubyModule)) {
                throw new RaiseException(coreExceptions().typeError("class or module required", this));
            }
            // Tests the metaclass, so after o.extend(M), kind_of?(M) is true for o even though M
            // is not among its class's ancestors.
            return ModuleOperations.assignableTo(coreLibrary().getMetaClass(object), rubyModule);
        }

    }

    @Primitive(name = "vm_method_is_basic", needsSelf = false)
    public abstract static class VMMethodIsBasicNode extends PrimitiveArrayArgumentsNode {

        /** Whether a Method object is one of the core library's built-in methods (not redefined in Ruby). */
        @TruffleBoundary
        @Specialization
        public boolean vmMethodIsBasic(VirtualFrame frame, DynamicObject method) {
            // Owner and name are fetched through Ruby method calls on the Method object, so they
            // come from whatever Method#owner and Method#name answer.
            final Object owner = getContext().send(method, "owner", null);
            final String name = nameString(getContext().send(method, "name", null));
            // An owner that is not a module, or a name that is neither Symbol nor String, gives
            // false rather than an error.
            if (!RubyGuards.isRubyModule(owner) || name == null) {
                return false;
            }
            // Looks only in the owner's own method table, not its ancestors. No entry means false,
            // as does an entry that is not built in.
            final InternalMethod internalMethod = Layouts.MODULE.getFields((DynamicObject) owner).getMethod(name);
            return internalMethod != null && internalMethod.isBuiltIn();
        }

    }

    @Primitive(name = "vm_method_lookup", needsSelf = false)
    public abstract static class VMMethodLookupNode extends PrimitiveArrayArgumentsNode {

        /** The Method object of the receiver's method of that name (private ones too), or nil if it has none. */
        @TruffleBoundary
        @Specialization
        public Object vmMethodLookup(VirtualFrame frame, Object receiver, Object name) {
            final String methodName = nameString(name);
            if (methodName == null) {
                throw new RaiseException(coreExceptions().typeError(name + " is not a symbol nor a string", this));
            }
            // Searches the receiver's metaclass and its ancestors regardless of visibility, so
            // private methods are found too.
            final InternalMethod method = ModuleOperations.lookupMethod(coreLibrary().getMetaClass(receiver), methodName);
            // An undefined entry, as left by undef_method, hides any inherited method of that
            // name, so it counts as no method.
            if (method == null || method.isUndefined()) {
                return nil();
            }
            // The Method object is built by calling method on the receiver with the name as a
            // Symbol.
            return getContext().send(receiver, "method", null, getSymbol(methodName));
        }

    }

    @Primitive(name = "vm_object_respond_to", needsSelf = false)
    public abstract static class VMObjectRespondToPrimitiveNode extends PrimitiveArrayArgumentsNode {

        /** {@code object.respond_to?(name, include_private)}: it has a method of that name, public or protected unless private ones count. */
        @TruffleBoundary
        @Specialization
        public boolean vmObjectRespondTo(VirtualFrame frame, Object object, Object name, boolean includePrivate) {
            final String methodName = nameString(name);
            if (methodName == null) {
                throw new RaiseException(coreExceptions().typeError(name + " is not a symbol nor a string", this));
            }
            // Same search as vm_method_lookup: through the metaclass, so singleton methods count.
            final InternalMethod method = ModuleOperations.lookupMethod(coreLibrary().getMetaClass(object), methodName);
            if (method == null || method.isUndefined()) {
                return false;
            }
            // Without includePrivate, only PUBLIC visibility answers true. For example, a method
            // declared private gives false unless includePrivate is true.
            return includePrivate || method.getVisibility() == Visibility.PUBLIC;
        }

    }

    @Primitive(name = "vm_object_singleton_class", needsSelf = false)
    public abstract static class VMObjectSingletonClassPrimitiveNode extends PrimitiveArrayArgumentsNode {

        /** {@code object.singleton_class}, made if needed; TypeError for Integers, Floats and Symbols. */
        @Specialization
        public Object vmObjectSingletonClass(Object object) {
            // The core library makes the singleton class on first request and reuses it
            // afterwards.
            return coreLibrary().getSingletonClass(object);
        }

    }

    @Primitive(name = "vm_singleton_class_object", needsSelf = false)
    public abstract static class VMObjectSingletonClassObjectPrimitiveNode extends PrimitiveArrayArgumentsNode {

        /** The object a singleton class is attached to; nil for any other value. */
        @Specialization
        public Object vmSingletonClassObject(Object object) {
            // A class that is not a singleton class, such as String, answers nil, as does any
            // value that is not a class.
            if (RubyGuards.isRubyClass(object) && Layouts.CLASS.getIsSingleton((DynamicObject) object)) {
                return Layouts.CLASS.getAttached((DynamicObject) object);
            }
            return nil();
        }

    }

    @Primitive(name = "vm_raise_exception", needsSelf = false)
    public abstract static class VMRaiseExceptionPrimitiveNode extends PrimitiveArrayArgumentsNode {

        /**
         * Raises the exception object, taking its backtrace here if it has none yet. The boot
         * code's frames where it is raised (Kernel#raise, ...) are left out, as for core methods
         * written in Java: the backtrace starts at the program's line.
         */
        @Specialization(guards = "isRubyException(exception)")
        public Object vmRaiseException(DynamicObject exception) {
            // The backtrace is captured only when it is still null, so re-raising a rescued
            // exception keeps the backtrace from where it was first raised.
            if (Layouts.EXCEPTION.getBacktrace(exception) == null) {
                captureBacktrace(exception);
            }
            throw new RaiseException(exception);
        }

        @TruffleBoundary
        private void captureBacktrace(DynamicObject exception) {
            // Activations are taken at this node, innermost first. The loop below drops the
            // leading ones that lie in the core library's boot files.
            final List<Activation> activations = getContext().getBacktraceFormatter().getBacktrace(this).getActivations();
            int from = 0;
            // The size() - 1 bound always keeps at least one activation. If all three activations
            // are boot code, from stops at 2 and the backtrace holds only the last one.
            while (from < activations.size() - 1 && isBootCode(activations.get(from))) {
                from++;
            }
            // subList is a view of the formatter's list, so it is copied into a new ArrayList
            // before being stored in the exception.
            Layouts.EXCEPTION.setBacktrace(exception, new Backtrace(new ArrayList<>(activations.subList(from, activations.size()))));
        }

        private static boolean isBootCode(Activation activation) {
            // An activation with no call site or no source is never counted as boot code, so
            // skipping stops at it.
            final SourceSection callSite = activation.getCallSite();
            // Matches the source's name exactly against the names in TranslatorDriver.CORE_FILES.
            return callSite != null && callSite.getSource() != null
                    && Arrays.asList(TranslatorDriver.CORE_FILES).contains(callSite.getSource().getName());
        }

    }

    @Primitive(name = "vm_time", needsSelf = false)
    public abstract static class TimeNode extends PrimitiveArrayArgumentsNode {

        /** Seconds since the epoch. */
        @TruffleBoundary
        @Specialization
        public long time() {
            // Integer division truncates toward zero, e.g. 12999 ms gives 12 seconds.
            return System.currentTimeMillis() / 1000;
        }

    }

    @Primitive(name = "vm_times", needsSelf = false)
    public abstract static class TimesNode extends PrimitiveArrayArgumentsNode {

        /** CPU seconds used: [user, system, children's user, children's system] (Floats). */
        @TruffleBoundary
        @Specialization
        public DynamicObject times() {
            final ThreadMXBean threads = ManagementFactory.getThreadMXBean();
            long userNanos = 0;
            long totalNanos = 0;
            // When the JVM cannot measure thread CPU time, both sums stay 0 and the result is
            // [0.0, 0.0, 0.0, 0.0].
            if (threads.isThreadCpuTimeSupported()) {
                // Sums over the threads alive at this moment, so CPU time used by threads that
                // have already ended is not counted.
                for (long id : threads.getAllThreadIds()) {
                    final long user = threads.getThreadUserTime(id);
                    final long total = threads.getThreadCpuTime(id);
                    // ThreadMXBean returns -1 for a thread that has died or when measurement is
                    // disabled, so only positive readings are added.
                    if (user > 0) {
                        userNanos += user;
                    }
                    if (total > 0) {
                        totalNanos += total;
                    }
                }
            }
            final double user = userNanos / 1e9;
            // System time is total minus user, clamped at 0 because the two readings per thread
            // are taken at slightly different moments. Total 3e9 ns and user 2e9 ns give [2.0,
            // 1.0, 0.0, 0.0].
            final double system = Math.max(totalNanos - userNanos, 0) / 1e9;
            // The children's times are always reported as 0.0.
            return createArray(new Object[]{ user, system, 0.0, 0.0 });
        }

    }

    @Primitive(name = "vm_watch_signal", needsSelf = false)
    public abstract static class VMWatchSignalPrimitiveNode extends PrimitiveArrayArgumentsNode {

        /**
         * Sets what a signal does: "DEFAULT"/"SYSTEM_DEFAULT" (the system's action), "IGNORE"/
         * "SIG_IGN" (nothing), "EXIT" (exit). Whether the platform let it be set.
         */
        @TruffleBoundary
        @Specialization(guards = { "isRubyString(signalName)", "isRubyString(action)" })
        public boolean watchSignal(DynamicObject signalName, DynamicObject action) {
            final String actionString = StringOperations.getString(action);
            // Three names select the system action, two select ignoring, and EXIT installs a
            // handler; the signal name loses any SIG prefix first.
            switch (actionString) {
                case "DEFAULT":
                case "SYSTEM_DEFAULT":
                case "SIG_DFL":
                    return Signals.handleDefault(signalName(signalName));
                case "IGNORE":
                case "SIG_IGN":
                    return Signals.handleIgnore(signalName(signalName));
                case "EXIT":
                    // The handler calls System.exit(0), which ends the JVM with status 0 from the
                    // thread the handler starts.
                    return Signals.handle(signalName(signalName), () -> System.exit(0));
                default:
                    // Any other action string raises ArgumentError, and no handler is changed.
                    throw new RaiseException(coreExceptions().argumentError("unsupported signal action " + actionString, this));
            }
        }

        /** nil: the signal gets the system's action back. */
        @TruffleBoundary
        @Specialization(guards = { "isRubyString(signalName)", "isNil(nil)" })
        public boolean watchSignal(DynamicObject signalName, Object nil) {
            // A nil action puts back the system's own action for the signal.
            return Signals.handleDefault(signalName(signalName));
        }

        /** The proc runs (with the signal number) when the signal arrives. */
        @TruffleBoundary
        @Specialization(guards = { "isRubyString(signalName)", "isRubyProc(proc)" })
        public boolean watchSignalProc(DynamicObject signalName, DynamicObject proc) {
            final String name = signalName(signalName);
            // The proc is called with the signal's number, which Signals.number gives as 0 if the
            // name is unknown.
            return Signals.handle(name, () -> ProcOperations.rootCall(proc, Signals.number(name)));
        }

        private static String signalName(DynamicObject signalName) {
            final String name = StringOperations.getString(signalName);
            // Strips a leading SIG, so "SIGINT" and "INT" name the same signal; sun.misc.Signal
            // takes names without the prefix.
            return name.startsWith("SIG") ? name.substring(3) : name;
        }

    }

    /**
     * Signal handling through the JDK's signal API (loaded reflectively: it is not part of the
     * Java 8 compile-time platform). Signals the JVM keeps for itself cannot be set (false).
     */
    private static final class Signals {

        /**
         * Answers 0 when the signal class is missing or the name is not a known signal, since the
         * constructor then throws.
         */
        static int number(String name) {
            try {
                final Object signal = signalClass().getConstructor(String.class).newInstance(name);
                return (int) signalClass().getMethod("getNumber").invoke(signal);
            } catch (ReflectiveOperationException | RuntimeException e) {
                return 0;
            }
        }

        static boolean handleDefault(String name) {
            // SIG_DFL is read reflectively from SignalHandler. If that class is missing the
            // constant is null, and install answers false.
            return install(name, handlerConstant("SIG_DFL"));
        }

        static boolean handleIgnore(String name) {
            return install(name, handlerConstant("SIG_IGN"));
        }

        /**
         * Wraps the Runnable in a dynamic proxy that implements sun.misc.SignalHandler, because
         * the interface is only reachable reflectively.
         */
        static boolean handle(String name, Runnable action) {
            try {
                final Class<?> handlerClass = Class.forName("sun.misc.SignalHandler");
                final InvocationHandler invocationHandler = (proxy, method, args) -> {
                    if (method.getName().equals("handle")) {
                        // Each delivery starts a fresh thread named after the signal, so two
                        // deliveries close together run their actions concurrently.
                        new Thread(action, "signal " + name).start();
                        return null;
                    } else if (method.getName().equals("hashCode")) {
                        // hashCode and equals work by identity, so the proxy behaves as a plain
                        // object in hash tables.
                        return System.identityHashCode(proxy);
                    } else if (method.getName().equals("equals")) {
                        return proxy == args[0];
                    }
                    // toString and any other method fall through to a descriptive string.
                    return "signal handler for " + name;
                };
                final Object handler = Proxy.newProxyInstance(handlerClass.getClassLoader(), new Class<?>[]{ handlerClass }, invocationHandler);
                return install(name, handler);
            } catch (ReflectiveOperationException | RuntimeException e) {
                // An unknown or JVM-reserved signal name makes the constructor or Signal.handle
                // throw a RuntimeException, which turns into false.
                return false;
            }
        }

        private static Object handlerConstant(String field) {
            try {
                return Class.forName("sun.misc.SignalHandler").getField(field).get(null);
            } catch (ReflectiveOperationException | RuntimeException e) {
                return null;
            }
        }

        private static boolean install(String name, Object handler) {
            // A null handler means the SignalHandler constant could not be read, so nothing is
            // installed.
            if (handler == null) {
                return false;
            }
            try {
                final Class<?> handlerClass = Class.forName("sun.misc.SignalHandler");
                final Object signal = signalClass().getConstructor(String.class).newInstance(name);
                final Method handle = signalClass().getMethod("handle", signalClass(), handlerClass);
                // Signal.handle is static, so it is invoked with a null receiver; its previous
                // handler is discarded.
                handle.invoke(null, signal, handler);
                return true;
            } catch (ReflectiveOperationException | RuntimeException e) {
                return false;
            }
        }

        /**
         * Looked up through Class.forName on each call rather than cached.
         */
        private static Class<?> signalClass() throws ClassNotFoundException {
            return Class.forName("sun.misc.Signal");
        }

    }

    @Primitive(name = "vm_get_config_item", needsSelf = false)
    public abstract static class VMGetConfigItemPrimitiveNode extends PrimitiveArrayArgumentsNode {

        /** The configuration item of that key (a JVM system property): true/false, an Integer or a String; nil if unset. */
        @TruffleBoundary
        @Specialization(guards = "isRubyString(key)")
        public Object get(DynamicObject key) {
            // The key is used as a JVM system property name as it stands, with no prefix added.
            final String value = System.getProperty(StringOperations.getString(key));
            if (value == null) {
                return nil();
            }
            return configValue(this, value);
        }

    }

    /** A configuration value as Ruby sees it. */
    private static Object configValue(org.jruby.truffle.language.RubyNode node, String value) {
        // Only exact "true" and "false" become booleans; "True" stays a String.
        if (value.equals("true")) {
            return true;
        } else if (value.equals("false")) {
            return false;
        }
        try {
            // "42" gives 42 and "-7" gives -7, while "4.2", or a number beyond int range such as
            // "99999999999", falls through to a String.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return StringOperations.createString(node.getContext(), value);
        }
    }

    @Primitive(name = "vm_get_config_section", needsSelf = false)
    public abstract static class VMGetConfigSectionPrimitiveNode extends PrimitiveArrayArgumentsNode {

        /** The configuration items under "section." as [[key, value], ...], sorted by key. */
        @TruffleBoundary
        @Specialization(guards = "isRubyString(section)")
        public Object getSection(DynamicObject section) {
            // The trailing dot means section "foo" matches "foo.bar" but not "foobar". The keys
            // returned keep the full prefix.
            final String prefix = StringOperations.getString(section) + ".";
            final Properties properties = System.getProperties();
            final List<String> keys = new ArrayList<>();
            // stringPropertyNames returns only entries whose key and value are both Strings.
            for (String key : properties.stringPropertyNames()) {
                if (key.startsWith(prefix)) {
                    keys.add(key);
                }
            }
            // Sorted so the pairs come out ordered by full key, independent of the Properties
            // table's order.
            java.util.Collections.sort(keys);
            final Object[] pairs = new Object[keys.size()];
            for (int n = 0; n < pairs.length; n++) {
                final String key = keys.get(n);
                pairs[n] = createArray(new Object[]{ createString(key), configValue(this, properties.getProperty(key)) });
            }
            return createArray(pairs);
        }

    }

    @Primitive(name = "vm_wait_pid", needsSelf = false, lowerFixnum = 0)
    public abstract static class VMWaitPidPrimitiveNode extends PrimitiveArrayArgumentsNode {

        /**
         * waitpid(2) for the children Truffle::Process.spawn started: [pid, exit status, nil, nil]
         * (no term or stop signal: a killed child's status is 128 + the signal); nil with noHang
         * while no such child has ended; ECHILD if the program has no such child.
         */
        @TruffleBoundary
        @Specialization
        public Object waitPID(int inputPID, boolean noHang) {
            // found is a one-element array that waitFor sets when the program has such a child;
            // status is null when nothing has ended yet.
            final boolean[] found = new boolean[1];
            final int[] status;
            try {
                status = org.jruby.truffle.core.ChildProcesses.waitFor(inputPID, noHang, found);
            } catch (InterruptedException e) {
                // The interrupt flag is restored before raising, so later code on this thread can
                // still see the interruption.
                Thread.currentThread().interrupt();
                throw new RaiseException(coreExceptions().interrupt(this));
            }
            // With no such child, an errno error is raised even when noHang is set.
            if (!found[0]) {
                throw new RaiseException(coreExceptions().errnoError(10, null, this));
            }
            // A null status with a found child means it is still running and noHang was set.
            if (status == null) {
                return nil();
            }
            // status[0] is the pid and status[1] the exit status; the two signal fields are always
            // nil.
            return createArray(new Object[]{ status[0], status[1], nil(), nil() });
        }

    }

    @Primitive(name = "vm_set_class", needsSelf = false)
    public abstract static class VMSetClassPrimitiveNode extends PrimitiveArrayArgumentsNode {

        /** Makes the object an instance of the new class; returns the object. */
        @TruffleBoundary
        @Specialization(guards = "isRubyClass(newClass)")
        public DynamicObject setClass(DynamicObject object, DynamicObject newClass) {
            // Both the logical class and the metaclass become the new class, so any singleton
            // class the object had stops being its metaclass and its singleton methods no longer
            // apply.
            Layouts.BASIC_OBJECT.setLogicalClass(object, newClass);
            Layouts.BASIC_OBJECT.setMetaClass(object, newClass);
            return object;
        }

    }

    @Primitive(name = "vm_set_process_title", needsSelf = false)
    public abstract static class VMSetProcessTitleNode extends PrimitiveArrayArgumentsNode {

        /**
         * The program name ($0 and $PROGRAM_NAME). The JVM cannot change the title the operating
         * system shows for the process, so the title lives there.
         */
        @TruffleBoundary
        @Specialization(guards = "isRubyString(name)")
        public Object writeProgramName(DynamicObject name) {
            // The same String object is stored in both globals, so a change to the object through
            // one name shows through the other.
            getContext().getGlobalVariables().put("$0", name);
            getContext().getGlobalVariables().put("$PROGRAM_NAME", name);
            return name;
        }

    }

    @Primitive(name = "vm_exec", needsSelf = false)
    public abstract static class VMExecNode extends PrimitiveArrayArgumentsNode {

        /**
         * exec(2): runs the command with the arguments (argv, argv[0] first) and the environment
         * (an array of [name, value] pairs or "name=value" strings) in place of the program: its
         * output goes to this program's standard output and error, and the program ends with its
         * exit status.
         */
        @TruffleBoundary
        @Specialization(guards = { "isRubyString(command)", "isRubyArray(args)", "isRubyArray(env)" })
        public Object vmExec(DynamicObject command, DynamicObject args, DynamicObject env) {
            final List<String> commandLine = new ArrayList<>();
            // The command takes argv[0]'s place and the loop starts at 1. Command "/bin/ls" with
            // args ["ls", "-l"] runs ["/bin/ls", "-l"].
            commandLine.add(StringOperations.getString(command));
            final Object[] argv = toArray(args);
            for (int n = 1; n < argv.length; n++) {
                commandLine.add(toJavaString(argv[n]));
            }

            final ProcessBuilder builder = new ProcessBuilder(commandLine);
            final Map<String, String> environment = builder.environment();
            // Clearing first means the child sees only the given entries, not this JVM's
            // environment.
            environment.clear();
            for (Object entry : toArray(env)) {
                if (RubyGuards.isRubyArray(entry)) {
                    final Object[] pair = toArray((DynamicObject) entry);
                    // An array entry that is not exactly a name and a value is skipped.
                    if (pair.length == 2) {
                        environment.put(toJavaString(pair[0]), toJavaString(pair[1]));
                    }
                } else {
                    final String string = toJavaString(entry);
                    final int equals = string.indexOf('=');
                    // Splits at the first '=', so "A=b=c" sets A to "b=c". A string with no '=',
                    // or one starting with '=', is skipped.
                    if (equals > 0) {
                        environment.put(string.substring(0, equals), string.substring(equals + 1));
                    }
                }
            }

            final FileDescriptors fds = getContext().getFileDescriptors();
            final int status;
            try {
                final Process process = builder.start();
                // Closing the child's standard input at once means a command that reads input sees
                // end of input instead of waiting.
                process.getOutputStream().close();
                // Standard error is copied on its own thread while standard output is copied here.
                // Draining both pipes at once keeps a full pipe from blocking the child.
                final Thread errorCopier = new Thread(() -> copy(process.getErrorStream(), fds, 2), "exec stderr");
                errorCopier.start();
                copy(process.getInputStream(), fds, 1);
                // Joining before waitFor ensures all of the command's error output has been
                // written before the program ends.
                errorCopier.join();
                status = process.waitFor();
            } catch (IOException e) {
                // A failure to start the command, for example when it does not exist, becomes an
                // errno error carrying the command name.
                throw new RaiseException(coreExceptions().errnoError(2, commandLine.get(0), this));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new RaiseException(coreExceptions().interrupt(this));
            }
            // Ends this program with the child's exit status, the same way vm_exit does.
            throw new ExitException(status);
        }

        private static void copy(InputStream in, FileDescriptors fds, int fd) {
            // Copies in chunks of 8192 bytes to the given file descriptor until read reports the
            // end of the stream.
            final byte[] buffer = new byte[8192];
            try {
                int read;
                while ((read = in.read(buffer)) > 0) {
                    fds.write(fd, buffer, 0, read);
                }
            } catch (IOException | FileDescriptors.ErrnoException e) {
                // The command's output has nowhere to go any more; it still runs to its end.
            }
        }

        private static Object[] toArray(DynamicObject array) {
            final Object store = Layouts.ARRAY.getStore(array);
            // Uses the array's size rather than the store's length, because the store can hold
            // more slots than the array uses.
            final int size = Layouts.ARRAY.getSize(array);
            final Object[] values = new Object[size];
            for (int n = 0; n < size; n++) {
                // Primitive stores are boxed element by element, so ints, longs and doubles come
                // out as Integer, Long and Double.
                if (store instanceof Object[]) {
                    values[n] = ((Object[]) store)[n];
                } else if (store instanceof int[]) {
                    values[n] = ((int[]) store)[n];
                } else if (store instanceof long[]) {
                    values[n] = ((long[]) store)[n];
                } else if (store instanceof double[]) {
                    values[n] = ((double[]) store)[n];
                }
            }
            return values;
        }

        private static String toJavaString(Object value) {
            final String string = nameString(value);
            // Symbols and Strings are decoded; anything else goes through String.valueOf, so a
            // boxed Integer 3 becomes "3".
            return string != null ? string : String.valueOf(value);
        }

    }

}
