/*
 * Backs the Truffle::Kernel functions at_exit and load. at_exit checks that its block is a proc
 * and hands it to the context's AtExitManager, which holds it until the exit hooks run. load turns
 * a name into a path, reads and parses that file into a new call target, and calls it with the
 * main object as self. With wrap, a fresh anonymous module becomes both the parent of the parse's
 * lexical scope and the declaration context of the call.
 */
package org.jruby.truffle.core.kernel;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.RootCallTarget;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.CreateCast;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.IndirectCallNode;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.source.Source;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.RubyLanguage;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.core.cast.BooleanCastWithDefaultNodeGen;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.LexicalScope;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyRootNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.loader.RequireNode;
import org.jruby.truffle.language.methods.DeclarationContext;
import org.jruby.truffle.language.translator.ParserContext;
import org.jruby.truffle.language.translator.TranslatorDriver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * {@code Truffle::Kernel}: the Java side of {@code Kernel#at_exit} and {@code Kernel#load}.
 */
@CoreClass("Truffle::Kernel")
public abstract class TruffleKernelNodes {

    /**
     * {@code at_exit(always) { ... }}: the block runs when the program ends (the last registered
     * first); an "always" block (the core library's) runs after the program's. Returns the block.
     */
    @CoreMethod(names = "at_exit", isModuleFunction = true, needsSelf = false, required = 1, needsBlock = true)
    public abstract static class AtExitSystemNode extends CoreMethodArrayArgumentsNode {

        /**
         * The always flag reaches this method as a Java boolean. The block is checked at run time
         * rather than by a guard, so a non-proc object gets a Ruby ArgumentError.
         */
        @Specialization
        public Object atExit(boolean always, DynamicObject block) {
            // Any object that is not a Proc fails here, before registration, so the manager only
            // ever holds procs.
            if (!RubyGuards.isRubyProc(block)) {
                throw new RaiseException(coreExceptions().argumentError("called without a block", this));
            }
            // The manager is made for this context on first use. Nothing removes duplicates, so
            // the same proc registered twice is pushed twice and runs twice.
            AtExitManager.get(getContext()).add(block, always);
            return block;
        }

    }

    /**
     * {@code load(file, wrap = false)}: runs the Ruby file (found as given, else in
     * {@code $LOAD_PATH}) at the top level every time it is called; true. With wrap, the methods
     * and constants it defines at its top level go to an anonymous module instead of Object.
     * LoadError if there is no such file.
     */
    @CoreMethod(names = "load", isModuleFunction = true, needsSelf = false, required = 1, optional = 1)
    @NodeChildren({
            @NodeChild(value = "file", type = RubyNode.class),
            @NodeChild(value = "wrap", type = RubyNode.class)
    })
    public abstract static class LoadNode extends CoreMethodNode {

        // An omitted wrap becomes false through this cast, so the load specialization always
        // receives a plain boolean.
        @CreateCast("wrap")
        public RubyNode coerceToBoolean(RubyNode wrap) {
            return BooleanCastWithDefaultNodeGen.create(false, wrap);
        }

        // Only a Ruby String is accepted as the file name by this specialization.
        @Specialization(guards = "isRubyString(file)")
        public boolean load(VirtualFrame frame, DynamicObject file, boolean wrap,
                            @Cached("create()") IndirectCallNode callNode,
                            @Cached("create()") BranchProfile errorProfile) {
            final String feature = StringOperations.getString(file);
            // The current directory is used only by the load-path search, not by the first check
            // in findFile.
            final String path = findFile(getContext(), feature, RequireNode.currentDirectory(this));
            if (path == null) {
                // The branch profile records that the missing-file path was taken, so it stays out
                // of the common case until it actually happens.
                errorProfile.enter();
                throw new RaiseException(coreExceptions().loadErrorCannotLoad(feature, this));
            }
            // A new module is made on every wrapped call. Loading the same file twice with wrap
            // therefore gives two separate modules that share no definitions.
            final DynamicObject wrapModule = wrap ? wrapModule() : null;
            // Nothing is cached, so the file is read and parsed again on every load, and edits
            // made between two loads are seen.
            final RootCallTarget callTarget = parse(getContext(), path, wrapModule);
            final DeclarationContext declarationContext = wrap
                    ? DeclarationContext.forModule(wrapModule)
                    : DeclarationContext.TOP_LEVEL;
            // The file's top level runs with main as self and no arguments. Its result is dropped,
            // and load returns true.
            callNode.call(frame, callTarget, RubyArguments.pack(null, null, null, declarationContext, null,
                    coreLibrary().getMainObject(), null, new Object[]{}));
            return true;
        }

        @TruffleBoundary
        private DynamicObject wrapModule() {
            return org.jruby.truffle.core.klass.ClassOperations.createModule(getContext(), null, null);
        }

        @TruffleBoundary
        private static String findFile(RubyContext context, String feature, String currentDirectory) {
            final File file = new File(feature);
            if (file.isFile()) {
                return file.getPath();
            }
            if (file.isAbsolute()) {
                return null;
            }
            return RequireNode.findFeature(context, feature, currentDirectory);
        }

        @TruffleBoundary
        private RootCallTarget parse(RubyContext context, String path, DynamicObject wrapModule) {
            final String code;
            try {
                // The whole file is decoded as UTF-8, and Java's String constructor replaces
                // malformed bytes instead of failing.
                code = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            } catch (IOException e) {
                // A file that findFile resolved but that cannot be read still ends as a LoadError
                // naming the resolved path.
                throw new RaiseException(coreExceptions().loadError("cannot load such file -- " + path, path, this));
            }
            final Source source = Source.fromText(code, path).withMimeType(RubyLanguage.MIME_TYPE);
            // Without wrap the file sees the root lexical scope. With wrap it gets a scope nested
            // inside it whose module is the wrap module, so constant definitions land there.
            final RubyRootNode rootNode = new TranslatorDriver(context).parse(source, ParserContext.TOP_LEVEL, null,
                    wrapModule == null ? context.getRootLexicalScope() : new LexicalScope(context.getRootLexicalScope(), wrapModule));
            return Truffle.getRuntime().createCallTarget(rootNode);
        }

    }

}
