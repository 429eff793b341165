/*
 * Implements the singleton methods of Truffle::Primitive and a few Rubinius-style primitives. Most
 * nodes forward to the matching module under Truffle, through handOn or a direct send, and look
 * that module up by constant name on every call, so each returns whatever the Ruby method returns,
 * cast to the node's declared type. The remaining nodes answer in Java: runtime queries, compiler
 * assertions, C-extension stubs, an interleaved backtrace and line coverage. Coverage is kept per
 * RubyContext in one shared object, which coverage_start fills through instrumentation listeners
 * and coverage_result reads from a copy. install_rubinius_primitive registers a constructor whose
 * nodes later call a Ruby Method.
 */
package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerAsserts;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.TruffleOptions;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.instrumentation.EventContext;
import com.oracle.truffle.api.instrumentation.ExecutionEventListener;
import com.oracle.truffle.api.instrumentation.Instrumenter;
import com.oracle.truffle.api.instrumentation.SourceSectionFilter;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.source.Source;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.builtins.CallPrimitiveNode;
import org.jruby.truffle.builtins.Primitive;
import org.jruby.truffle.core.hash.HashOperations;
import org.jruby.truffle.core.rubinius.RubiniusPrimitiveConstructor;
import org.jruby.truffle.core.tracepoint.TracePointNodes;
import org.jruby.truffle.language.arguments.MissingArgumentBehavior;
import org.jruby.truffle.language.arguments.ReadPreArgumentNode;
import org.jruby.truffle.language.control.ReturnID;
import org.jruby.truffle.language.methods.InternalMethod;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyConstant;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;

import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * {@code Truffle::Primitive}: the older form of the Truffle modules. The program registers only
 * the methods it has no other copy of (CoreLibrary lists them): {@code graal?},
 * {@code substrate?}, {@code graal_version}, {@code assert_constant}, {@code assert_not_compiled},
 * {@code coverage_start}, {@code coverage_result}, {@code cext_supported?}, {@code cext_load},
 * {@code install_rubinius_primitive}, {@code fixnum_lower}, {@code logical_processors} and
 * {@code print_interleaved_backtrace}. The others repeat methods of the program's Truffle::Boot,
 * Truffle::Debug, Truffle::GC, Truffle::Kernel, Truffle::System, Truffle::Binding,
 * Truffle::Process and Truffle::Ropes; their nodes here hand on to those.
 */
@CoreClass("Truffle::Primitive")
public abstract class TrufflePrimitiveNodes {

    /** Calls the program's method that this older node repeats: {@code Truffle::<module>.<name>(arguments)}. */
    @TruffleBoundary
    private static Object handOn(RubyNode node, String module, String name, Object... arguments) {
        // The lookup and send are left to the interpreter (the method is a boundary), so a
        // forwarding node costs a full dynamic call on every use.
        final RubyContext context = node.getContext();
        // Resolves the module by name among the constants of the Truffle module, so "GC" finds
        // Truffle::GC; an absent constant yields null rather than raising.
        final RubyConstant constant = Layouts.MODULE.getFields(context.getCoreLibrary().getTruffleModule()).getConstant(module);
        if (constant == null) {
            // A missing module becomes a Ruby NotImplementedError naming the intended call, for
            // example "Truffle::GC.count", instead of a Java NullPointerException.
            throw new RaiseException(context.getCoreExceptions().notImplementedError("Truffle::" + module + "." + name, node));
        }
        // Sends with no block (the null); the arguments are passed positionally in the order the
        // caller gave them.
        return context.send(constant.getValue(), name, null, arguments);
    }

    @CoreMethod(names = "binding_of_caller", onSingleton = true)
    public abstract static class BindingOfCallerNode extends CoreMethodArrayArgumentsNode {

        public BindingOfCallerNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object bindingOfCaller() {
            // Forwards to Truffle::Binding.of_caller with no arguments.
            return handOn(this, "Binding", "of_caller");
        }

    }

    @CoreMethod(names = "source_of_caller", onSingleton = true)
    public abstract static class SourceOfCallerNode extends CoreMethodArrayArgumentsNode {

        public SourceOfCallerNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object sourceOfCaller() {
            // Forwards to Truffle::Boot.source_of_caller.
            return handOn(this, "Boot", "source_of_caller");
        }

    }

    @CoreMethod(names = "gc_count", onSingleton = true)
    public abstract static class GCCountNode extends CoreMethodArrayArgumentsNode {

        public GCCountNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public int gcCount() {
            // The cast requires Truffle::GC.count to return a boxed Java Integer, which the int
            // return then unboxes.
            return (int) handOn(this, "GC", "count");
        }

    }

    @CoreMethod(names = "gc_time", onSingleton = true)
    public abstract static class GCTimeNode extends CoreMethodArrayArgumentsNode {

        public GCTimeNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public long gcTime() {
            // Going through Number accepts either an Integer or a Long from Truffle::GC.time and
            // widens it to long.
            return ((Number) handOn(this, "GC", "time")).longValue();
        }

    }

    /**
     * {@code assert_constant(value)}: asks the compiler to prove the value a constant where the
     * call is compiled (an error if it cannot); run by the interpreter it checks nothing; nil.
     */
    @CoreMethod(names = "assert_constant", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class AssertConstantNode extends CoreMethodArrayArgumentsNode {

        public AssertConstantNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject assertConstant(Object value) {
            // The fully qualified name is needed because this nested class has the same simple
            // name as the debug node whose static check it calls.
            org.jruby.truffle.nodes.debug.AssertConstantNode.check(value);
            return nil();
        }

    }

    /**
     * {@code assert_not_compiled}: an error if the code that calls it is ever compiled; run by the
     * interpreter it passes; nil.
     */
    @CoreMethod(names = "assert_not_compiled", onSingleton = true)
    public abstract static class AssertNotCompiledNode extends CoreMethodArrayArgumentsNode {

        public AssertNotCompiledNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject assertNotCompiled() {
            // Fully qualified for the same reason: the nested class shadows the debug node's
            // simple name.
            org.jruby.truffle.nodes.debug.AssertNotCompiledNode.check();
            return nil();
        }

    }

    @CoreMethod(names = "java_class_of", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class JavaClassOfNode extends CoreMethodArrayArgumentsNode {

        public JavaClassOfNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object javaClassOf(Object value) {
            // The argument is passed on unchanged to Truffle::Debug.java_class_of.
            return handOn(this, "Debug", "java_class_of", value);
        }

    }

    @CoreMethod(names = "dump_string", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class DumpStringNode extends CoreMethodArrayArgumentsNode {

        public DumpStringNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /**
         * The guard admits only Ruby String objects; with no other specialization, any other
         * argument fails node specialization.
         */
        @Specialization(guards = "isRubyString(string)")
        public Object dumpString(DynamicObject string) {
            // Forwards the string to Truffle::Ropes.dump_string.
            return handOn(this, "Ropes", "dump_string", string);
        }

    }

    /** {@code graal?}: whether the program runs on a compiling (Graal) Truffle runtime. */
    @CoreMethod(names = "graal?", onSingleton = true)
    public abstract static class GraalNode extends CoreMethodArrayArgumentsNode {

        public GraalNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @TruffleBoundary
        @Specialization
        public boolean graal() {
            // The check is a case-insensitive substring test on the runtime's name, so any runtime
            // whose name contains "graal" in any case answers true.
            return Truffle.getRuntime().getName().toLowerCase().contains("graal");
        }

    }

    /** {@code substrate?}: whether the program runs ahead-of-time compiled (as a native image). */
    @CoreMethod(names = "substrate?", onSingleton = true)
    public abstract static class SubstrateNode extends CoreMethodArrayArgumentsNode {

        public SubstrateNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public boolean substrate() {
            // A constant fixed when the runtime is built, so the answer cannot change while the
            // program runs.
            return TruffleOptions.AOT;
        }

    }

    /** {@code graal_version}: the version of the Graal compiler (the {@code graal.version} property), "unknown" without one. */
    @CoreMethod(names = "graal_version", onSingleton = true)
    public abstract static class GraalVersionNode extends CoreMethodArrayArgumentsNode {

        public GraalVersionNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @TruffleBoundary
        @Specialization
        public DynamicObject graalVersion() {
            // Reads the JVM system property on each call and falls back to the literal "unknown"
            // when it is unset.
            return createString(System.getProperty("graal.version", "unknown"));
        }

    }

    @CoreMethod(names = "simple_shell", onSingleton = true)
    public abstract static class SimpleShellNode extends CoreMethodArrayArgumentsNode {

        public SimpleShellNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object simpleShell() {
            // Forwards to Truffle::Debug.simple_shell with no arguments.
            return handOn(this, "Debug", "simple_shell");
        }

    }

    /**
     * Line coverage of the code loaded since {@code coverage_start}: for each file, an Array with
     * one entry per line, the times a statement beginning on that line ran (0 if never), nil for
     * lines without one. Lines are the statements tagged as lines by the instrumentation.
     */
    private static final class Coverage {

        /**
         * One Coverage per RubyContext. Weak keys let a context that is no longer referenced, and
         * its counts, be collected; access goes through the synchronized get because WeakHashMap
         * is not thread-safe.
         */
        private static final Map<RubyContext, Coverage> COVERAGES = new WeakHashMap<>();

        /**
         * Per source, one slot per line: -1 means no line statement is known, 0 means loaded but
         * never run, and n > 0 means it ran n times. The LinkedHashMap keeps files in the order
         * they were first seen, which becomes the order of the result hash.
         */
        private final Map<Source, long[]> counts = new LinkedHashMap<>();
        /**
         * Makes start idempotent, so calling coverage_start twice does not attach a second pair of
         * listeners and double every count.
         */
        private boolean started;

        static synchronized Coverage get(RubyContext context) {
            // Creates the Coverage on first use, so coverage_result before any coverage_start
            // returns an empty hash rather than failing.
            return COVERAGES.computeIfAbsent(context, c -> new Coverage());
        }

        synchronized void start(RubyContext context) {
            if (started) {
                return;
            }
            started = true;
            // Listeners are attached through the Instrumenter that the context's environment
            // provides; only statements carrying the line tag are observed.
            final Instrumenter instrumenter = context.getEnv().lookup(Instrumenter.class);
            final SourceSectionFilter lines = SourceSectionFilter.newBuilder().tagIs(TracePointNodes.LineTag.class).build();
            // The final true also reports sections already loaded, so code loaded before
            // coverage_start still gets its lines marked 0 rather than staying nil.
            instrumenter.attachLoadSourceSectionListener(lines, event -> lineLoaded(event.getSourceSection()), true);
            instrumenter.attachListener(lines, new ExecutionEventListener() {

                @Override
                public void onEnter(EventContext eventContext, VirtualFrame frame) {
                    // Counting happens on entry to a line statement, so a statement that raises is
                    // still counted once.
                    lineRan(eventContext.getInstrumentedSourceSection());
                }

                // Nothing is recorded on return; the entry count alone is the coverage figure.
                @Override
                public void onReturnValue(EventContext eventContext, VirtualFrame frame, Object result) {
                }

                @Override
                public void onReturnExceptional(EventContext eventContext, VirtualFrame frame, Throwable exception) {
                }

            });
        }

        @TruffleBoundary
        private synchronized long[] lines(Source source) {
            // Lazily sizes the array to the source's line count and fills it with -1, so lines
            // that never receive a line statement report nil. For example, a 3-line file starts as
            // [-1, -1, -1].
            return counts.computeIfAbsent(source, s -> {
                final long[] array = new long[s.getLineCount()];
                java.util.Arrays.fill(array, -1);
                return array;
            });
        }

        @TruffleBoundary
        synchronized void lineLoaded(SourceSection section) {
            if (section != null && section.getSource() != null) {
                final long[] array = lines(section.getSource());
                final int line = section.getStartLine() - 1;
                // The bounds check skips sections whose start line falls outside the array. Only a
                // slot still at -1 is reset, so a load event that arrives after counting began
                // never erases a count.
                if (line >= 0 && line < array.length && array[line] < 0) {
                    array[line] = 0;
                }
            }
        }

        @TruffleBoundary
        synchronized void lineRan(SourceSection section) {
            if (section != null && section.getSource() != null) {
                final long[] array = lines(section.getSource());
                final int line = section.getStartLine() - 1;
                if (line >= 0 && line < array.length) {
                    // Clamping to 0 before adding 1 makes a line that ran without a load event
                    // count from 1 instead of 0: -1 becomes 1, 0 becomes 1, and 3 becomes 4.
                    array[line] = Math.max(array[line], 0) + 1;
                }
            }
        }

        synchronized Map<Source, long[]> snapshot() {
            // Copies each array under the lock, so the caller can build the Ruby result without
            // holding it while listeners on other threads keep counting.
            final Map<Source, long[]> copy = new LinkedHashMap<>();
            for (Map.Entry<Source, long[]> entry : counts.entrySet()) {
                copy.put(entry.getKey(), entry.getValue().clone());
            }
            return copy;
        }

    }

    @CoreMethod(names = "coverage_result", onSingleton = true)
    public abstract static class CoverageResultNode extends CoreMethodArrayArgumentsNode {

        public CoverageResultNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @TruffleBoundary
        @Specialization
        public DynamicObject coverageResult() {
            final Coverage coverage = Coverage.get(getContext());
            final DynamicObject result = HashOperations.createEmptyHash(getContext());
            for (Map.Entry<Source, long[]> entry : coverage.snapshot().entrySet()) {
                final long[] counts = entry.getValue();
                final Object[] lines = new Object[counts.length];
                for (int n = 0; n < counts.length; n++) {
                    // Slots below zero (lines with no statement) become nil; the others are boxed
                    // as Long counts, for example [-1, 0, 2] becomes [nil, 0, 2].
                    lines[n] = counts[n] < 0 ? nil() : (Object) counts[n];
                }
                // Keys the hash by the source's path when it has one, and otherwise by its name,
                // as for code evaluated from a string.
                final String path = entry.getKey().getPath() != null ? entry.getKey().getPath() : entry.getKey().getName();
                // Each file maps to a new String key and a new Array, so changing the result does
                // not touch the live counts.
                HashOperations.set(getContext(), result, createString(path), createArray(lines), false);
            }
            return result;
        }

    }

    /** {@code coverage_start}: starts counting the lines that run (see {@code coverage_result}); nil. */
    @CoreMethod(names = "coverage_start", onSingleton = true)
    public abstract static class CoverageStartNode extends CoreMethodArrayArgumentsNode {

        public CoverageStartNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @TruffleBoundary
        @Specialization
        public DynamicObject coverageStart() {
            // The node only obtains the context's Coverage and starts it; repeat calls return nil
            // without further effect.
            Coverage.get(getContext()).start(getContext());
            return nil();
        }

    }

    @CoreMethod(names = "attach", onSingleton = true, needsSelf = false, required = 2, needsBlock = true)
    public abstract static class AttachNode extends CoreMethodArrayArgumentsNode {

        public AttachNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @TruffleBoundary
        @Specialization(guards = "isRubyString(file)")
        public DynamicObject attach(DynamicObject file, int line, DynamicObject block) {
            // Looks up Truffle::Debug directly (no handOn) because the block has to be passed on,
            // which handOn cannot do.
            final Object debug = Layouts.MODULE.getFields(coreLibrary().getTruffleModule()).getConstant("Debug").getValue();
            // Forwards to Truffle::Debug.break(file, line) with the block, and casts the reply to
            // a DynamicObject.
            return (DynamicObject) getContext().send(debug, "break", block, file, line);
        }

    }

    @CoreMethod(names = "detach", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class DetachNode extends CoreMethodArrayArgumentsNode {

        public DetachNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /**
         * Accepts only breakpoint handles; the handle goes on to Truffle::Debug.remove.
         */
        @Specialization(guards = "isHandle(handle)")
        public Object detach(DynamicObject handle) {
            return handOn(this, "Debug", "remove", handle);
        }

    }

    @CoreMethod(names = "cext_load", onSingleton = true, needsSelf = false, required = 3)
    public abstract static class CExtLoadNode extends CoreMethodArrayArgumentsNode {

        public CExtLoadNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /** The program cannot compile and link C code, so no C extension loads: LoadError. */
        @Specialization(guards = { "isRubyArray(initFunctions)", "isRubyArray(cFlags)", "isRubyArray(files)" })
        public boolean cExtLoad(DynamicObject initFunctions, DynamicObject cFlags, DynamicObject files) {
            // None of the three arrays is inspected: every call with three arrays raises
            // LoadError, so the boolean return is never produced.
            throw new RaiseException(coreExceptions().loadError("C extensions are not supported", "", this));
        }

    }

    @CoreMethod(names = "cext_supported?", onSingleton = true)
    public abstract static class CExtSupportedNode extends CoreMethodArrayArgumentsNode {

        public CExtSupportedNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /** Whether C extensions can be loaded: the program has no C compiler and linker to build them with. */
        @Specialization
        public boolean cExtSupported() {
            return false;
        }

    }

    @CoreMethod(names = "debug_print", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class DebugPrintNode extends CoreMethodArrayArgumentsNode {

        public DebugPrintNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization(guards = "isRubyString(string)")
        public Object debugPrint(DynamicObject string) {
            // Forwards the string to Truffle::Ropes.debug_print.
            return handOn(this, "Ropes", "debug_print", string);
        }

    }

    @CoreMethod(names = "jruby_home_directory", onSingleton = true)
    public abstract static class JRubyHomeDirectoryNode extends CoreMethodNode {

        public JRubyHomeDirectoryNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object jrubyHomeDirectory() {
            // Answers with Truffle::Boot.ruby_home under the older method name.
            return handOn(this, "Boot", "ruby_home");
        }

    }

    @CoreMethod(names = "host_os", onSingleton = true)
    public abstract static class HostOSNode extends CoreMethodNode {

        public HostOSNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object hostOS() {
            // Forwards to Truffle::System.host_os.
            return handOn(this, "System", "host_os");
        }

    }

    @CoreMethod(names = "at_exit", isModuleFunction = true, needsSelf = false, required = 1, needsBlock = true)
    public abstract static class AtExitSystemNode extends CoreMethodArrayArgumentsNode {

        public AtExitSystemNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @TruffleBoundary
        @Specialization
        public Object atExit(boolean always, DynamicObject block) {
            final Object kernel = Layouts.MODULE.getFields(coreLibrary().getTruffleModule()).getConstant("Kernel").getValue();
            // Sent directly, not through handOn, so that the block reaches Kernel.at_exit.
            return getContext().send(kernel, "at_exit", block, always);
        }

    }

    @CoreMethod(names = "install_rubinius_primitive", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class InstallRubiniusPrimitiveNode extends CoreMethodArrayArgumentsNode {

        public InstallRubiniusPrimitiveNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /**
         * Makes the Method the primitive of its name: Ruby code translated from now on that calls
         * that primitive calls the method with the primitive's arguments; nil.
         */
        @TruffleBoundary
        @Specialization(guards = "isRubyMethod(method)")
        public DynamicObject installRubiniusPrimitive(DynamicObject method) {
            // The Method's name becomes the primitive's name, so a method named foo takes over the
            // primitive foo.
            final InternalMethod internalMethod = Layouts.METHOD.getMethod(method);
            getContext().getPrimitiveManager().addPrimitive(internalMethod.getName(),
                    new MethodPrimitiveConstructor(method, internalMethod.getSharedMethodInfo().getArity().getRequired()));
            return nil();
        }

    }

    /** A primitive whose work a Ruby Method does (install_rubinius_primitive). */
    private static final class MethodPrimitiveConstructor implements RubiniusPrimitiveConstructor {

        /**
         * The Ruby Method object that every node built by this constructor calls.
         */
        private final DynamicObject method;
        /**
         * The number of leading arguments a call-primitive node reads from the enclosing method's
         * frame.
         */
        private final int arity;

        MethodPrimitiveConstructor(DynamicObject method, int arity) {
            this.method = method;
            this.arity = arity;
        }

        @Override
        public int getPrimitiveArity() {
            return arity;
        }

        /** As the first statement of a method: calls the Method with that method's arguments and returns its value. */
        @Override
        public RubyNode createCallPrimitiveNode(RubyContext context, SourceSection sourceSection, ReturnID returnID) {
            // Builds one reader per required argument, for example arity 2 gives readers for
            // pre-arguments 0 and 1; an argument the caller did not supply reads as nil instead of
            // failing.
            final RubyNode[] arguments = new RubyNode[arity];
            for (int n = 0; n < arity; n++) {
                arguments[n] = new ReadPreArgumentNode(n, MissingArgumentBehavior.NIL);
            }
            // CallPrimitiveNode receives the returnID of the method it is placed in, which lets
            // the primitive's value become that method's return value.
            return new CallPrimitiveNode(context, sourceSection, new CallMethodNode(context, sourceSection, method, arguments), returnID);
        }

        @Override
        public RubyNode createInvokePrimitiveNode(RubyContext context, SourceSection sourceSection, RubyNode[] arguments) {
            // When a primitive is invoked explicitly, the caller's own argument nodes are used as
            // given, so their number follows the call site rather than the arity.
            return new CallMethodNode(context, sourceSection, method, arguments);
        }

    }

    /** Calls a Method object with the values of its argument nodes. */
    private static final class CallMethodNode extends RubyNode {

        private final DynamicObject method;
        /**
         * The argument nodes are adopted as children, so rewriting them stays within this node's
         * tree.
         */
        @Children private final RubyNode[] arguments;

        CallMethodNode(RubyContext context, SourceSection sourceSection, DynamicObject method, RubyNode[] arguments) {
            super(context, sourceSection);
            this.method = method;
            this.arguments = arguments;
        }

        @Override
        @ExplodeLoop
        public Object execute(VirtualFrame frame) {
            final Object[] values = new Object[arguments.length];
            // Arguments are evaluated in order, left to right, in the caller's frame, before any
            // call happens.
            for (int n = 0; n < arguments.length; n++) {
                values[n] = arguments[n].execute(frame);
            }
            return call(values);
        }

        @TruffleBoundary
        private Object call(Object[] values) {
            // Calls Method#call through a full dynamic send with no block, kept outside compiled
            // code by the boundary.
            return getContext().send(method, "call", null, values);
        }

    }

    /** {@code fixnum_lower(n)}: an Integer as a Java int when it fits in one (how the interpreter stores it). */
    @Primitive(name = "fixnum_lower", needsSelf = false)
    @NodeChild(value = "operand", type = RubyNode.class)
    public abstract static class FixnumLowerPrimitiveNode extends CoreMethodNode {

        public FixnumLowerPrimitiveNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /**
         * Gives access to the single child node that supplies the value to lower.
         */
        public abstract RubyNode getOperand();

        public static boolean canLower(long value) {
            // The bounds are inclusive: -2147483648 and 2147483647 fit, while 2147483648 does not.
            return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE;
        }

        @Specialization
        public int lower(int value) {
            // An int is already in the lowest form and passes through unchanged.
            return value;
        }

        @Specialization(guards = "canLower(value)")
        public int lower(long value) {
            // A long within int range is narrowed, for example 5L becomes int 5, with no loss of
            // value.
            return (int) value;
        }

        @Specialization(guards = "!canLower(value)")
        public long lowerFails(long value) {
            // A long outside int range is returned unchanged, as a long: 2147483648L stays a long.
            return value;
        }

    }

    @Primitive(name = "synchronized", needsSelf = false)
    public abstract static class SynchronizedPrimitiveNode extends CoreMethodArrayArgumentsNode {

        public SynchronizedPrimitiveNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object synchronize(VirtualFrame frame, DynamicObject object, DynamicObject block) {
            // Looks up Truffle::System by name and sends synchronized with the object and the
            // block; the frame is not used.
            final Object system = Layouts.MODULE.getFields(coreLibrary().getTruffleModule()).getConstant("System").getValue();
            return getContext().send(system, "synchronized", block, object);
        }

    }

    @Primitive(name = "full_memory_barrier", needsSelf = false)
    public abstract static class FullMemoryBarrierPrimitiveNode extends CoreMethodArrayArgumentsNode {

        public FullMemoryBarrierPrimitiveNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object fullMemoryBarrier() {
            // Forwards to Truffle::System.full_memory_barrier.
            return handOn(this, "System", "full_memory_barrier");
        }

    }

    @CoreMethod(names = "print_backtrace", onSingleton = true)
    public abstract static class PrintBacktraceNode extends CoreMethodArrayArgumentsNode {

        public PrintBacktraceNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object printBacktrace() {
            // Forwards to Truffle::Debug.print_backtrace.
            return handOn(this, "Debug", "print_backtrace");
        }

    }

    /**
     * {@code print_interleaved_backtrace}: prints to standard error the Ruby backtrace and, after
     * it, the Java stack of the interpreter running it (the Java frames between the Ruby ones);
     * nil.
     */
    @CoreMethod(names = "print_interleaved_backtrace", onSingleton = true)
    public abstract static class PrintInterleavedBacktraceNode extends CoreMethodArrayArgumentsNode {

        public PrintInterleavedBacktraceNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @TruffleBoundary
        @Specialization
        public DynamicObject printInterleavedBacktrace() {
            // All output goes to the context's error stream, not to the JVM's System.err.
            final PrintStream err = getContext().getErr();
            // The Ruby backtrace is taken from this node's position and formatted into lines by
            // the context's backtrace formatter.
            for (String line : getContext().getBacktraceFormatter().formatBacktrace(
                    getContext().getBacktraceFormatter().getBacktrace(this))) {
                err.println(line);
            }
            // A fresh Throwable captures the current Java stack, starting with this method's own
            // frame; each frame is printed after a tab.
            for (StackTraceElement element : new Throwable().getStackTrace()) {
                err.println("\t" + element);
            }
            // Flushing makes the trace appear at once even if the stream buffers.
            err.flush();
            return nil();
        }

    }

    @CoreMethod(names = "ast", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class ASTNode extends CoreMethodArrayArgumentsNode {

        public ASTNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization(guards = "isRubyMethod(method)")
        public DynamicObject astMethod(DynamicObject method) {
            // Method, UnboundMethod and Proc each have their own specialization, but all forward
            // the same way, to Truffle::Debug.ast.
            return (DynamicObject) handOn(this, "Debug", "ast", method);
        }

        @Specialization(guards = "isRubyUnboundMethod(method)")
        public DynamicObject astUnboundMethod(DynamicObject method) {
            return (DynamicObject) handOn(this, "Debug", "ast", method);
        }

        @Specialization(guards = "isRubyProc(proc)")
        public DynamicObject astProc(DynamicObject proc) {
            return (DynamicObject) handOn(this, "Debug", "ast", proc);
        }

    }

    @CoreMethod(names = "object_type_of", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class ObjectTypeOfNode extends CoreMethodArrayArgumentsNode {

        public ObjectTypeOfNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object objectTypeOf(DynamicObject value) {
            // Forwards to Truffle::Debug.object_type_of; the parameter admits only DynamicObject
            // values.
            return handOn(this, "Debug", "object_type_of", value);
        }

    }

    @CoreMethod(names = "spawn_process", onSingleton = true, needsSelf = false, required = 3)
    public abstract static class SpawnProcessNode extends CoreMethodArrayArgumentsNode {

        public SpawnProcessNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization(guards = { "isRubyString(command)", "isRubyArray(arguments)", "isRubyArray(environmentVariables)" })
        public int spawn(DynamicObject command, DynamicObject arguments, DynamicObject environmentVariables) {
            // Passes an empty Hash as a fourth argument to Truffle::Process.spawn and narrows the
            // numeric result to an int.
            return ((Number) handOn(this, "Process", "spawn", command, arguments, environmentVariables,
                    HashOperations.createEmptyHash(getContext()))).intValue();
        }

    }

    @CoreMethod(names = "context", onSingleton = true)
    public abstract static class ContextNode extends CoreMethodArrayArgumentsNode {

        public ContextNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public RubyContext context() {
            // Returns the RubyContext Java object itself, not a Ruby wrapper around it.
            return getContext();
        }

    }

    @CoreMethod(names = "load", isModuleFunction = true, needsSelf = false, required = 1, optional = 1)
    public abstract static class LoadNode extends CoreMethodArrayArgumentsNode {

        public LoadNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization(guards = "isRubyString(file)")
        public boolean load(DynamicObject file, boolean wrap) {
            final Object kernel = Layouts.MODULE.getFields(coreLibrary().getTruffleModule()).getConstant("Kernel").getValue();
            // Looks up Truffle::Kernel and sends load with no block, then turns the reply into a
            // Java boolean by Ruby truthiness, so nil and false give false.
            return coreLibrary().isTruthy(getContext().send(kernel, "load", null, file, wrap));
        }

        @Specialization(guards = "isRubyString(file)")
        public boolean load(DynamicObject file, NotProvided wrap) {
            // Calling load without a second argument behaves like passing false for wrap.
            return load(file, false);
        }

    }

    @CoreMethod(names = "run_jruby_root", onSingleton = true)
    public abstract static class RunJRubyRootNode extends CoreMethodArrayArgumentsNode {

        public RunJRubyRootNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object runJRubyRootNode() {
            // Forwards to Truffle::Boot.main.
            return handOn(this, "Boot", "main");
        }

    }

    @CoreMethod(names = "create_simple_string", onSingleton = true)
    public abstract static class CreateSimpleStringNode extends CoreMethodArrayArgumentsNode {

        public CreateSimpleStringNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object createSimpleString() {
            // Forwards to Truffle::Ropes.create_simple_string with no arguments.
            return handOn(this, "Ropes", "create_simple_string");
        }

    }

    /** {@code logical_processors}: the number of processors the JVM may use. */
    @CoreMethod(names = "logical_processors", onSingleton = true)
    public abstract static class LogicalProcessorsNode extends CoreMethodArrayArgumentsNode {

        public LogicalProcessorsNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @TruffleBoundary
        @Specialization
        public int logicalProcessors() {
            // Asked on every call, so the answer can change if the JVM's processor allowance
            // changes while the program runs.
            return Runtime.getRuntime().availableProcessors();
        }

    }

}
