package org.jruby.truffle.language;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.RootCallTarget;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.FrameInstance;
import com.oracle.truffle.api.frame.FrameInstanceVisitor;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.IndirectCallNode;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.Source;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.PolyglotEngineMain;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.RubyLanguage;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.core.VMPrimitiveNodes;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.methods.DeclarationContext;
import org.jruby.truffle.language.translator.ParserContext;
import org.jruby.truffle.language.translator.TranslatorDriver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * {@code Truffle::Boot}: how the program was started (its home, its command-line arguments, the
 * main script, the load path it began with), running or syntax-checking the main script, and the
 * file of the calling code.
 */
@CoreClass("Truffle::Boot")
public abstract class TruffleBootNodes {

    /** The configuration key (of the engine, for this language) under which a host may pass the command-line arguments. */
    public static final String ORIGINAL_ARGV_KEY = "original_argv";

    /** The command-line arguments the program was started with (an empty list if none were passed). */
    @TruffleBoundary
    public static List<String> originalArguments(RubyContext context) {
        // A new list is built on every call, so a caller may change it.
        final List<String> arguments = new ArrayList<>();
        // With no environment (null), no such key, or a value that is not a String[] (a List,
        // say), the arguments come from the JVM command below.
        final Object configured = context.getEnv() == null ? null : context.getEnv().getConfig().get(ORIGINAL_ARGV_KEY);
        if (configured instanceof String[]) {
            for (String argument : (String[]) configured) {
                arguments.add(argument);
            }
        } else {
            // Started by PolyglotEngineMain, which passes no configuration: its arguments are the
            // words after the main class in the JVM's command.
            final String command = System.getProperty("sun.java.command", "");
            // For example, "org.jruby.truffle.PolyglotEngineMain a.rb -v" gives a.rb and -v. An
            // unset or blank property splits to one empty word, which gives no arguments.
            final String[] words = command.trim().split("\\s+");
            // The main class must be the first word. Any other start gives an empty list.
            if (words.length > 1 && words[0].equals(PolyglotEngineMain.class.getName())) {
                arguments.addAll(Arrays.asList(words).subList(1, words.length));
            }
        }
        return arguments;
    }

    /** The main script: the first command-line argument, or null. */
    public static String mainScript(RubyContext context) {
        final List<String> arguments = originalArguments(context);
        // Every caller here reads null as "no main script".
        return arguments.isEmpty() ? null : arguments.get(0);
    }

    /** The directory the interpreter is installed in (the {@code ruby.home} system property), or nil. */
    @CoreMethod(names = "ruby_home", onSingleton = true)
    public abstract static class RubyHomeNode extends CoreMethodNode {

        @TruffleBoundary
        @Specialization
        public Object ruby_home() {
            // Unset gives nil. A relative value is resolved against the working directory.
            final String home = System.getProperty("ruby.home");
            if (home == null) {
                return nil();
            }
            return createString(new File(home).getAbsolutePath());
        }

    }

    /** The interpreter's context object itself (for a Java host). */
    @CoreMethod(names = "context", onSingleton = true)
    public abstract static class ContextNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public RubyContext context() {
            return getContext();
        }

    }

    /**
     * Runs the main script (the first command-line argument) at the top level and gives the exit
     * status: 0, the status of an exit in it, or 1 after printing an exception nothing rescued
     * (also a syntax error).
     * ArgumentError if the program was started without a main script.
     */
    @CoreMethod(names = "main", onSingleton = true)
    public abstract static class MainNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public Object main(VirtualFrame frame, @Cached("create()") IndirectCallNode callNode) {
            final String path = mainScript(getContext());
            // The script is checked for before anything is parsed, so a missing script raises
            // ArgumentError and never LoadError.
            if (path == null) {
                throw new RaiseException(coreExceptions().argumentError("no main script", this));
            }
            try {
                final RootCallTarget callTarget = parse(getContext(), path, this);
                // Runs at the top level with the main object as self and no user arguments, so
                // definitions in the script land where a top-level script's would.
                callNode.call(frame, callTarget, RubyArguments.pack(null, null, null, DeclarationContext.TOP_LEVEL, null,
                        coreLibrary().getMainObject(), null, new Object[]{}));
                return 0;
            } catch (RaiseException e) {
                // An exit in the script arrives as a Ruby exception that carries a status. It is
                // returned and nothing is printed; only other exceptions are reported.
                final Integer status = VMPrimitiveNodes.systemExitStatus(getContext(), e.getException());
                if (status != null) {
                    return status;
                }
                printException(e.getException());
                return 1;
            } catch (VMPrimitiveNodes.ExitException e) {
                // This status is returned as the exit call gave it.
                return e.getStatus();
            }
        }

        @TruffleBoundary
        private void printException(DynamicObject exception) {
            // Standard output is flushed first, so the program's earlier output comes before the
            // error report.
            getContext().getOut().flush();
            getContext().getBacktraceFormatter().printTopLevelException(exception, getContext().getErr());
        }

    }

    /** The command-line arguments, as an Array of Strings. */
    @CoreMethod(names = "original_argv", onSingleton = true)
    public abstract static class OriginalArgvNode extends CoreMethodNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject originalArgv() {
            final List<Object> strings = new ArrayList<>();
            for (String argument : originalArguments(getContext())) {
                strings.add(createString(argument));
            }
            return createArray(strings.toArray());
        }

    }

    /** The path of the main script, or nil. */
    @CoreMethod(names = "original_input_file", onSingleton = true)
    public abstract static class OriginalInputFileNode extends CoreMethodNode {

        @TruffleBoundary
        @Specialization
        public Object originalInputFile() {
            final String path = mainScript(getContext());
            return path == null ? nil() : createString(path);
        }

    }

    /** The load path the context started with, as an Array of Strings. */
    @CoreMethod(names = "original_load_path", onSingleton = true)
    public abstract static class OriginalLoadPathNode extends CoreMethodNode {

        @TruffleBoundary
        @Specialization
        public DynamicObject originalLoadPath() {
            final List<Object> strings = new ArrayList<>();
            for (String directory : getContext().getLoadPath()) {
                strings.add(createString(directory));
            }
            return createArray(strings.toArray());
        }

    }

    /** Whether RubyGems is loaded at start: the program ships without it, so false. */
    @CoreMethod(names = "rubygems_enabled?", onSingleton = true)
    public abstract static class RubygemsEnabledNode extends CoreMethodNode {

        @Specialization
        public boolean isRubygemsEnabled() {
            return false;
        }

    }

    /**
     * The path of the file whose code called the method that asks (the caller's caller), or nil
     * when there is none.
     */
    @CoreMethod(names = "source_of_caller", onSingleton = true)
    public abstract static class SourceOfCallerNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public Object sourceOfCaller() {
            final List<String> sources = new ArrayList<>();
            Truffle.getRuntime().iterateFrames(new FrameInstanceVisitor<Object>() {
                @Override
                public Object visitFrame(FrameInstance frameInstance) {
                    // Frames of non-Ruby roots are not counted.
                    if (!(frameInstance.getCallTarget() instanceof RootCallTarget)
                            || !(((RootCallTarget) frameInstance.getCallTarget()).getRootNode() instanceof RubyRootNode)) {
                        return null;
                    }
                    final Node callNode = frameInstance.getCallNode();
                    final SourceSection section = callNode == null ? null : callNode.getEncapsulatingSourceSection();
                    // Frames without a call node, section or source are not counted either.
                    if (section != null && section.getSource() != null) {
                        sources.add(section.getSource().getName());
                        // A non-null return stops the frame walk once two files are known.
                        if (sources.size() == 2) {
                            return sources;
                        }
                    }
                    return null;
                }
            });
            // Fewer than two counted frames gives nil.
            if (sources.size() < 2) {
                return nil();
            }
            // Element 1 is the second file found.
            return createString(sources.get(1));
        }

    }

    /**
     * Checks the syntax of the main script without running it: true, or SyntaxError with the
     * message of the first error.
     */
    @CoreMethod(names = "inner_check_syntax", onSingleton = true)
    public abstract static class InnerCheckSyntaxNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public Object innerCheckSyntax() {
            final String path = mainScript(getContext());
            if (path == null) {
                throw new RaiseException(coreExceptions().argumentError("no main script", this));
            }
            // The call target is discarded, so the script is never run. Parsing alone raises
            // LoadError or SyntaxError.
            parse(getContext(), path, this);
            return true;
        }

    }

    /** Parses a Ruby file; LoadError if it cannot be read, SyntaxError if it does not parse. */
    @TruffleBoundary
    private static RootCallTarget parse(RubyContext context, String path, RubyNode currentNode) {
        final String code;
        try {
            // The whole file is read and decoded as UTF-8.
            code = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Any IOException (missing, unreadable, a directory) becomes LoadError naming the
            // path.
            throw new RaiseException(context.getCoreExceptions().loadError("cannot load such file -- " + path, path, currentNode));
        }
        // The path becomes the source name that backtraces and source_of_caller show.
        final Source source = Source.fromText(code, path).withMimeType(RubyLanguage.MIME_TYPE);
        final RubyRootNode rootNode = new TranslatorDriver(context).parse(source, ParserContext.TOP_LEVEL, null);
        return Truffle.getRuntime().createCallTarget(rootNode);
    }

}
