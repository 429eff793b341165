package org.jruby.truffle.debug;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.RootCallTarget;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.instrumentation.EventBinding;
import com.oracle.truffle.api.instrumentation.EventContext;
import com.oracle.truffle.api.instrumentation.ExecutionEventListener;
import com.oracle.truffle.api.instrumentation.Instrumenter;
import com.oracle.truffle.api.instrumentation.SourceSectionFilter;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.Source;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.RubyLanguage;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.core.binding.BindingNodes;
import org.jruby.truffle.core.proc.ProcOperations;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.core.tracepoint.TracePointNodes;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyRootNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.methods.DeclarationContext;
import org.jruby.truffle.language.methods.InternalMethod;
import org.jruby.truffle.language.objects.shared.SharedObjects;
import org.jruby.truffle.language.translator.ParserContext;
import org.jruby.truffle.language.translator.TranslatorDriver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * {@code Truffle::Debug}: breakpoints, a small read-eval-print shell, the backtrace, and what the
 * interpreter makes of a value (its Java class, object type, shape, array storage, AST).
 */
@CoreClass("Truffle::Debug")
public abstract class TruffleDebugNodes {

    /**
     * {@code Truffle::Debug.break(file, line) { |binding| ... }}: the block runs with the binding
     * each time the program reaches a statement beginning on that line of that file (statements
     * tagged as lines by the instrumentation); a handle for {@code remove}.
     */
    @CoreMethod(names = "break", onSingleton = true, needsSelf = false, required = 2, needsBlock = true)
    public abstract static class BreakNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyString(file)")
        public DynamicObject setBreak(DynamicObject file, int line, DynamicObject block) {
            // The block is declared as a DynamicObject, but only a Proc is accepted; anything else
            // raises the no-block-given error.
            if (!RubyGuards.isRubyProc(block)) {
                throw new RaiseException(coreExceptions().noBlockGiven(this));
            }
            final String path = StringOperations.getString(file);
            final RubyContext context = getContext();
            // A new listener is attached on every call. Two breaks on the same line each fire, and
            // each has its own handle.
            final Instrumenter instrumenter = context.getEnv().lookup(Instrumenter.class);
            // The line is compared here: the filter's line test does not see the lines of every
            // node (those in method bodies).
            final SourceSectionFilter filter = SourceSectionFilter.newBuilder()
                    .sourceIs(source -> path.equals(source.getName()) || path.equals(source.getPath()))
                    .tagIs(TracePointNodes.LineTag.class)
                    .build();
            // The filter only narrows the events to tagged line nodes of the file. The line itself
            // is compared in onEnter.
            final EventBinding<?> breakpoint = instrumenter.attachListener(filter, new ExecutionEventListener() {

                @Override
                public void onEnter(EventContext eventContext, VirtualFrame frame) {
                    final SourceSection section = eventContext.getInstrumentedSourceSection();
                    // A section may be null. Only nodes whose section starts on exactly the given
                    // line fire, so a statement continuing from an earlier line does not.
                    if (section != null && section.getStartLine() == line) {
                        callBlock(context, block, frame);
                    }
                }

                // Breakpoints act only on entry. Return values and exceptions are ignored.
                @Override
                public void onReturnValue(EventContext eventContext, VirtualFrame frame, Object result) {
                }

                @Override
                public void onReturnExceptional(EventContext eventContext, VirtualFrame frame, Throwable exception) {
                }

            });
            // The handle keeps the EventBinding. Removing it through remove is the only way to
            // stop the listener.
            return createHandle(context, breakpoint);
        }

        /** Whether a breakpoint's block is running on this thread (its own lines do not stop it again). */
        private static final ThreadLocal<Boolean> IN_BREAKPOINT = ThreadLocal.withInitial(() -> false);

        @TruffleBoundary
        private static void callBlock(RubyContext context, DynamicObject block, VirtualFrame frame) {
            // The flag is shared by all breakpoints but kept per thread. While any breakpoint
            // block runs on this thread, no breakpoint fires here, but other threads still stop.
            if (IN_BREAKPOINT.get()) {
                return;
            }
            IN_BREAKPOINT.set(true);
            try {
                // The frame is materialized because the Binding passed to the block outlives this
                // event.
                ProcOperations.rootCall(block, BindingNodes.createBinding(context, frame.materialize()));
            } finally {
                // The flag is reset in finally, so a block that raises does not switch off
                // breakpoints for the rest of the thread's life.
                IN_BREAKPOINT.set(false);
            }
        }

    }

    /** A Ruby object holding a Java object for the program (a breakpoint for {@code remove}). */
    @TruffleBoundary
    public static DynamicObject createHandle(RubyContext context, Object javaObject) {
        // A handle is a plain Object instance. The Java object sits under a hidden identifier key,
        // out of reach of Ruby code.
        final DynamicObject handle = Layouts.BASIC_OBJECT.createBasicObject(
                Layouts.CLASS.getInstanceFactory(context.getCoreLibrary().getObjectClass()));
        handle.define(Layouts.HANDLE_IDENTIFIER, javaObject);
        return handle;
    }

    /** {@code Truffle::Debug.remove(handle)}: the breakpoint of the handle no longer fires; nil. */
    @CoreMethod(names = "remove", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class RemoveNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isHandle(handle)")
        public DynamicObject remove(DynamicObject handle) {
            // Handles holding anything other than an EventBinding are left alone, and nil is
            // returned either way.
            final Object breakpoint = handle.get(Layouts.HANDLE_IDENTIFIER);
            if (breakpoint instanceof EventBinding) {
                ((EventBinding<?>) breakpoint).dispose();
            }
            return nil();
        }

    }

    /** {@code Truffle::Debug.java_class_of(value)}: the name of the Java class that holds the value. */
    @CoreMethod(names = "java_class_of", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class JavaClassOfNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject javaClassOf(Object value) {
            // The value's Java class is reported, not its Ruby class. For example, a small Ruby
            // Integer arrives boxed and gives "Integer".
            return createString(value.getClass().getSimpleName());
        }

    }

    /**
     * {@code Truffle::Debug.simple_shell}: reads Ruby lines from standard input and prints what
     * each gives (or the error it raises) until {@code exit} or the end of the input; nil.
     */
    @CoreMethod(names = "simple_shell", onSingleton = true)
    public abstract static class SimpleShellNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject simpleShell() {
            final RubyContext context = getContext();
            final PrintStream out = context.getOut();
            // The reader wraps the context's input stream and is never closed, so standard input
            // stays open after the shell returns.
            final BufferedReader in = new BufferedReader(new InputStreamReader(context.getIn(), StandardCharsets.UTF_8));
            while (true) {
                out.print("> ");
                // The flush is needed so the prompt shows before readLine blocks.
                out.flush();
                final String line;
                try {
                    // An I/O error ends the shell exactly as the end of input does.
                    line = in.readLine();
                } catch (IOException e) {
                    break;
                }
                // The line is trimmed before the comparison, so "  exit  " also ends the shell.
                if (line == null || line.trim().equals("exit")) {
                    break;
                }
                // Blank lines are skipped without being parsed and print nothing.
                if (line.trim().isEmpty()) {
                    continue;
                }
                try {
                    // Each line is parsed as a separate top-level source named "(shell)" and run
                    // with main as self.
                    final Source source = Source.fromText(line, "(shell)").withMimeType(RubyLanguage.MIME_TYPE);
                    final RubyRootNode rootNode = new TranslatorDriver(context).parse(source, ParserContext.TOP_LEVEL, null);
                    final RootCallTarget callTarget = Truffle.getRuntime().createCallTarget(rootNode);
                    final Object result = callTarget.call(RubyArguments.pack(null, null, null, DeclarationContext.TOP_LEVEL,
                            null, context.getCoreLibrary().getMainObject(), null, new Object[]{}));
                    out.println(inspect(context, result));
                } catch (RaiseException e) {
                    context.getBacktraceFormatter().printTopLevelException(e.getException(), out);
                }
            }
            out.flush();
            return nil();
        }

        private static String inspect(RubyContext context, Object value) {
            // A result whose inspect does not return a String is printed with String.valueOf.
            final Object inspected = context.send(value, "inspect", null);
            return RubyGuards.isRubyString(inspected) ? StringOperations.getString((DynamicObject) inspected) : String.valueOf(inspected);
        }

    }

    /** {@code Truffle::Debug.print_backtrace}: prints the current backtrace to standard error; nil. */
    @CoreMethod(names = "print_backtrace", onSingleton = true)
    public abstract static class PrintBacktraceNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject printBacktrace() {
            final PrintStream err = getContext().getErr();
            // The backtrace is taken at this node, so it starts at the print_backtrace call.
            for (String line : getContext().getBacktraceFormatter().formatBacktrace(
                    getContext().getBacktraceFormatter().getBacktrace(this))) {
                err.println(line);
            }
            err.flush();
            return nil();
        }

    }

    /**
     * {@code Truffle::Debug.ast(method_or_proc)}: the tree of nodes the interpreter runs for it, as
     * nested Arrays: [node class name, child, ...].
     */
    @CoreMethod(names = "ast", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class ASTNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyMethod(method)")
        public DynamicObject astMethod(DynamicObject method) {
            return ast(Layouts.METHOD.getMethod(method));
        }

        @TruffleBoundary
        @Specialization(guards = "isRubyUnboundMethod(method)")
        public DynamicObject astUnboundMethod(DynamicObject method) {
            return ast(Layouts.UNBOUND_METHOD.getMethod(method));
        }

        @TruffleBoundary
        @Specialization(guards = "isRubyProc(proc)")
        public DynamicObject astProc(DynamicObject proc) {
            // A Proc's tree is the root node of its call target for the Proc's type.
            return ast(((RootCallTarget) Layouts.PROC.getCallTargetForType(proc)).getRootNode());
        }

        private DynamicObject ast(InternalMethod method) {
            return ast(((RootCallTarget) method.getCallTarget()).getRootNode());
        }

        /**
         * This recurses once per tree level. Each level is [class name, children...], so a node X
         * with leaf children A and B gives ["X", ["A"], ["B"]].
         */
        private DynamicObject ast(Node node) {
            final List<Object> tree = new ArrayList<>();
            tree.add(createString(node.getClass().getSimpleName()));
            for (Node child : node.getChildren()) {
                tree.add(ast(child));
            }
            return createArray(tree.toArray());
        }

    }

    /** {@code Truffle::Debug.object_type_of(object)}: the name of its object type (its kind of layout), a Symbol. */
    @CoreMethod(names = "object_type_of", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class ObjectTypeOfNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject objectTypeOf(DynamicObject value) {
            // The result is the simple Java class name of the shape's object type, interned as a
            // Symbol.
            return getSymbol(value.getShape().getObjectType().getClass().getSimpleName());
        }

    }

    /** {@code Truffle::Debug.shape(object)}: a description of its shape (its fields and their locations). */
    @CoreMethod(names = "shape", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class ShapeNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject shape(DynamicObject object) {
            // The text is whatever Shape.toString gives.
            return createString(object.getShape().toString());
        }

    }

    /** {@code Truffle::Debug.array_storage(array)}: how the array holds its elements ("int[]", "Object[]", "null", ...). */
    @CoreMethod(names = "array_storage", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class ArrayStorageNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyArray(array)")
        public DynamicObject arrayStorage(DynamicObject array) {
            final Object store = Layouts.ARRAY.getStore(array);
            // An array with no store reports "null". Otherwise the simple class name of the store
            // is given, for example "int[]".
            return createString(store == null ? "null" : store.getClass().getSimpleName());
        }

    }

    /** {@code Truffle::Debug.shared?(object)}: whether other threads may see the object (its shape is shared). */
    @CoreMethod(names = "shared?", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class IsSharedNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public boolean isShared(DynamicObject object) {
            return SharedObjects.isShared(object);
        }

    }

}
