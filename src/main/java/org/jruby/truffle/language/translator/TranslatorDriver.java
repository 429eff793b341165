package org.jruby.truffle.language.translator;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.RootCallTarget;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.frame.FrameDescriptor;
import com.oracle.truffle.api.frame.MaterializedFrame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.DirectCallNode;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.Source;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.RubyLanguage;
import org.jruby.truffle.core.VMPrimitiveNodes;
import org.jruby.truffle.core.kernel.AtExitManager;
import org.jruby.truffle.language.LexicalScope;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyRootNode;
import org.jruby.truffle.language.control.CatchReturnNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.control.ReturnID;
import org.jruby.truffle.language.methods.Arity;
import org.jruby.truffle.language.methods.DeclarationContext;
import org.jruby.truffle.language.methods.SharedMethodInfo;
import org.jruby.truffle.parser.RootParseNode;
import org.jruby.truffle.parser.RubyParser;
import org.jruby.truffle.parser.RubySyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * The one way from Ruby source to something to run: parses a source with the parser and
 * translates the tree into a {@link RubyRootNode}; runs files at the top level against
 * {@code main}; loads the boot Ruby code of the core library.
 */
public class TranslatorDriver {

    /** The boot Ruby code, under src/main/resources/core/, in load order. */
    public static final String[] CORE_FILES = {
            "core/basic.rb",
            "core/kernel.rb",
            "core/exception.rb",
            "core/procs.rb",
            "core/numbers.rb",
            "core/io.rb",
            "core/vm.rb",
            "core/system.rb",
            "core/objects.rb",
            "core/arrays.rb",
            "core/hash.rb",
            "core/string.rb",
            "core/io_os.rb",
            "core/regexp.rb",
            "core/time.rb",
            "core/thread.rb",
            "core/random.rb",
            "core/format.rb",
    };

    private final RubyContext context;

    public TranslatorDriver(RubyContext context) {
        this.context = context;
    }

    /**
     * Parses and translates {@code source}. The root reads self, method, declaration context and
     * block from its frame arguments (see {@link RubyArguments}). A syntax error is raised as a
     * Ruby SyntaxError naming the file and line.
     */
    @TruffleBoundary
    public RubyRootNode parse(Source source, ParserContext parserContext, MaterializedFrame parentFrame) {
        // With no scope given, the top level's constants go to the context's root lexical scope.
        return parse(source, parserContext, parentFrame, context.getRootLexicalScope());
    }

    /** As {@link #parse(Source, ParserContext, MaterializedFrame)}, the top level's constants going to {@code lexicalScope}. */
    @TruffleBoundary
    public RubyRootNode parse(Source source, ParserContext parserContext, MaterializedFrame parentFrame, LexicalScope lexicalScope) {
        final RootParseNode rootParseNode;
        try {
            rootParseNode = RubyParser.parse(source.getCode(), source.getName());
        } catch (RubySyntaxException e) {
            // The parser's message becomes the message of the Ruby SyntaxError.
            throw new RaiseException(syntaxError(e));
        }
        return translate(source, rootParseNode, lexicalScope);
    }

    @TruffleBoundary
    private RubyRootNode translate(Source source, RootParseNode rootParseNode, LexicalScope lexicalScope) {
        // One section spans the whole source, from offset 0 to its length.
        final SourceSection sourceSection = source.createSection(source.getName(), 0, source.getLength());
        final SharedMethodInfo sharedMethodInfo = new SharedMethodInfo(sourceSection, lexicalScope,
                Arity.NO_ARGUMENTS, null, false, null);
        // Each file gets a fresh ReturnID, so CatchReturnNode takes only returns from this file's
        // top level.
        final ReturnID returnID = new ReturnID();
        // There is no parent environment and isBlock is false, so locals are looked up only in
        // this frame.
        final TranslatorEnvironment environment = new TranslatorEnvironment(context, null, new FrameDescriptor(null), sharedMethodInfo,
                null, false, returnID, lexicalScope);
        if (rootParseNode.getLocals() != null) {
            for (String local : rootParseNode.getLocals()) {
                environment.declareVar(local);
            }
        }
        // Each file gets its own section map.
        final BodyTranslator translator = new BodyTranslator(context, source, environment, new HashMap<>());
        final RubyNode body = new CatchReturnNode(returnID, translator.translate(rootParseNode));
        return new RubyRootNode(context, sourceSection, environment.getFrameDescriptor(), sharedMethodInfo, body);
    }

    @TruffleBoundary
    private DynamicObject syntaxError(RubySyntaxException e) {
        return context.getCoreExceptions().create(context.getCoreLibrary().getSyntaxErrorClass(), e.getMessage(), null);
    }

    /**
     * What the engine runs for a file: a call target taking no arguments that runs the file at the
     * top level against {@code main}. For a file run from the start, a Ruby exception that nothing
     * rescued is printed to the engine's err stream with its backtrace after the at_exit blocks, and
     * the process ends with status 1, a syntax error as well; {@code exit} and {@code exit!} end the
     * process. Under a Ruby frame (Truffle::Interop.eval, import_file) they go on to the caller.
     */
    @TruffleBoundary
    public static CallTarget parseTopLevel(RubyContext context, Source source) {
        // Exactly one of root and syntaxError ends up non-null.
        RubyRootNode root = null;
        String syntaxError = null;
        try {
            final RootParseNode rootParseNode = RubyParser.parse(source.getCode(), source.getName());
            root = new TranslatorDriver(context).translate(source, rootParseNode, context.getRootLexicalScope());
        } catch (RubySyntaxException e) {
            // The syntax error is not raised here. The call target handles it when run, because
            // whether it is printed or raised depends on the caller's stack at that time.
            syntaxError = e.getMessage();
        }
        return Truffle.getRuntime().createCallTarget(new TopLevelRootNode(context, root, syntaxError));
    }

    /** Whether a Ruby method or block is running, so that a file is not run from the start (Truffle::Interop.eval, import_file). */
    @TruffleBoundary
    public static boolean underRubyFrame() {
        final Boolean found = Truffle.getRuntime().iterateFrames(frameInstance ->
                ((RootCallTarget) frameInstance.getCallTarget()).getRootNode() instanceof RubyRootNode ? true : null);
        return found != null;
    }

    /** Runs the boot Ruby code listed in {@link #CORE_FILES}; called once when a context starts. */
    @TruffleBoundary
    public static void loadCoreFiles(RubyContext context) {
        for (String file : CORE_FILES) {
            final String code = readResource(file);
            final Source source = Source.fromText(code, file).withMimeType(RubyLanguage.MIME_TYPE);
            // Files run in CORE_FILES order. Each runs to its end before the next is read, so a
            // later file can use what an earlier one defined.
            parseTopLevel(context, source).call();
        }
    }

    private static String readResource(String path) {
        // ClassLoader resource names are relative to the classpath root, with no leading slash.
        try (InputStream stream = TranslatorDriver.class.getClassLoader().getResourceAsStream(path)) {
            if (stream == null) {
                throw new IllegalStateException("missing boot file " + path);
            }
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            final byte[] buffer = new byte[8192];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            // The text is decoded only after all bytes are read, so a multibyte UTF-8 character
            // split across two 8192-byte reads still decodes whole.
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read boot file " + path, e);
        }
    }

    private static final class TopLevelRootNode extends RootNode {

        private final RubyContext context;
        private final String syntaxError;

        @Child private DirectCallNode callNode;

        TopLevelRootNode(RubyContext context, RubyRootNode root, String syntaxError) {
            // A file that failed to parse has no root, and so no source section.
            super(RubyLanguage.class, root == null ? null : root.getSourceSection(), new FrameDescriptor());
            this.context = context;
            this.syntaxError = syntaxError;
            if (root != null) {
                this.callNode = Truffle.getRuntime().createDirectCallNode(Truffle.getRuntime().createCallTarget(root));
            }
        }

        @Override
        public Object execute(VirtualFrame frame) {
            // This is decided on entry, from the stack the call target was run from.
            final boolean fromTheStart = !underRubyFrame();
            if (callNode == null) {
                if (!fromTheStart) {
                    // Under a Ruby frame, the syntax error is raised to the caller so it can be
                    // rescued there.
                    throw new RaiseException(context.getCoreExceptions().create(context.getCoreLibrary().getSyntaxErrorClass(), syntaxError, null));
                }
                // A syntax error that nothing rescued: as below, the at_exit blocks run, it is printed, and
                // the process ends with status 1.
                final Integer atExitStatus = AtExitManager.runAtExitHooks(context);
                printSyntaxError();
                exitProcess(atExitStatus != null ? atExitStatus : 1, true);
                return context.getCoreLibrary().getNilObject();
            }
            try {
                // self is main, with no method, block or arguments.
                return callNode.call(frame, RubyArguments.pack(null, null, null, DeclarationContext.TOP_LEVEL, null,
                        context.getCoreLibrary().getMainObject(), null, new Object[]{}));
            } catch (RaiseException e) {
                if (!fromTheStart) {
                    throw e;
                }
                // A SystemExit from `exit` gives its status. Any other exception gives null.
                final Integer status = VMPrimitiveNodes.systemExitStatus(context, e.getException());
                if (status != null) {
                    // exit: the at_exit blocks run, then the process ends with the status.
                    exitProcess(status, true);
                }
                // Nothing rescued it: the at_exit blocks run, the exception is printed, and the process
                // ends with status 1 (or the status that exit in an at_exit block gave).
                final Integer atExitStatus = AtExitManager.runAtExitHooks(context);
                printException(e.getException());
                exitProcess(atExitStatus != null ? atExitStatus : 1, true);
                return context.getCoreLibrary().getNilObject();
            } catch (VMPrimitiveNodes.ExitException e) {
                if (!fromTheStart) {
                    throw e;
                }
                // exit!: the process ends here, without the at_exit blocks.
                exitProcess(e.getStatus(), false);
                return context.getCoreLibrary().getNilObject();
            }
        }

        @TruffleBoundary
        private void exitProcess(int status, boolean atExit) {
            // When at_exit blocks run, a status that `exit` gave inside one of them replaces
            // `status`.
            final Integer atExitStatus = atExit ? AtExitManager.runAtExitHooks(context) : null;
            // Output is flushed first: Runtime.halt ends the JVM without running shutdown hooks,
            // so anything still buffered would be lost.
            context.getOut().flush();
            context.getErr().flush();
            if (atExit) {
                System.exit(atExitStatus != null ? atExitStatus : status);
            }
            // This is reached only without at_exit, because System.exit does not return.
            Runtime.getRuntime().halt(status);
        }

        @TruffleBoundary
        private void printSyntaxError() {
            context.getErr().println(syntaxError + " (SyntaxError)");
            context.getErr().flush();
        }

        @TruffleBoundary
        private void printException(DynamicObject exception) {
            // stdout is flushed first so the program's own output comes out before the error
            // report.
            context.getOut().flush();
            context.getBacktraceFormatter().printTopLevelException(exception, context.getErr());
        }

    }

}
