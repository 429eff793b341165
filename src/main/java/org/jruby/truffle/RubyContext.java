package org.jruby.truffle;

import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.utilities.CyclicAssumption;
import org.jruby.truffle.builtins.PrimitiveManager;
import org.jruby.truffle.core.CoreExceptions;
import org.jruby.truffle.core.CoreLibrary;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.rubinius.FileDescriptors;
import org.jruby.truffle.core.symbol.SymbolTable;
import org.jruby.truffle.core.thread.ThreadManager;
import org.jruby.truffle.language.LexicalScope;
import org.jruby.truffle.language.backtrace.BacktraceFormatter;
import org.jruby.truffle.language.dispatch.DispatchOperations;
import org.jruby.truffle.language.globals.GlobalVariables;
import org.jruby.truffle.language.loader.RequireNode;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.translator.TranslatorDriver;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The state of one Ruby interpreter in an engine: the core library, symbols, globals, primitives,
 * load path and standard streams.
 */
public class RubyContext {

    private final RubyLanguage language;
    /**
     * May be null. The constructor then falls back to System.out, System.err and System.in.
     */
    private final TruffleLanguage.Env env;

    /**
     * Not final because it is set through setCoreLibrary while `new CoreLibrary(this)` runs, not
     * by an assignment here.
     */
    private CoreLibrary coreLibrary;
    private final CoreExceptions coreExceptions;
    private final SymbolTable symbolTable;
    private final PrimitiveManager primitiveManager;
    private final BacktraceFormatter backtraceFormatter;
    private GlobalVariables globalVariables;
    private LexicalScope rootLexicalScope;
    private final FileDescriptors fileDescriptors;
    /**
     * Field initializers run before the constructor body. This manager, threadManager and
     * interopManager get a context whose other fields are all still unset.
     */
    private final org.jruby.truffle.core.encoding.EncodingManager encodingManager = new org.jruby.truffle.core.encoding.EncodingManager(this);

    private final List<String> loadPath = new ArrayList<>();
    private final List<String> loadedFeatures = new ArrayList<>();

    private final PrintStream out;
    private final PrintStream err;
    private final InputStream in;

    /** Invalidated whenever a constant of any module is set, removed or changes visibility. */
    private final CyclicAssumption constantsUnmodifiedAssumption = new CyclicAssumption("constants are unmodified");
    /** Invalidated whenever a module is included or a superclass set anywhere. */
    private final CyclicAssumption hierarchyUnmodifiedAssumption = new CyclicAssumption("module hierarchy is unmodified");
    private final ThreadManager threadManager = new ThreadManager(this);
    private final org.jruby.truffle.interop.InteropManager interopManager = new org.jruby.truffle.interop.InteropManager();

    @TruffleBoundary
    public RubyContext(RubyLanguage language, TruffleLanguage.Env env) {
        this.language = language;
        this.env = env;
        // Set first, so that objects and nodes created during boot can find this context through
        // RubyLanguage.getCurrentContext().
        RubyLanguage.setCurrentContext(this);
        this.out = printStream(env == null ? System.out : env.out());
        this.err = printStream(env == null ? System.err : env.err());
        this.in = env == null ? System.in : env.in();

        // These must follow the stream setup: FileDescriptors takes in, out and err.
        coreExceptions = new CoreExceptions(this);
        symbolTable = new SymbolTable(this);
        primitiveManager = new PrimitiveManager();
        backtraceFormatter = new BacktraceFormatter(this);
        fileDescriptors = new FileDescriptors(in, out, err);

        // The result is not kept. The CoreLibrary constructor registers itself, and coreLibrary is
        // null until this line returns. Everything below reads it.
        new CoreLibrary(this);
        encodingManager.defineEncodings();
        // Needs nil from the core library, so it cannot be made earlier.
        globalVariables = new GlobalVariables(coreLibrary.getNilObject());
        rootLexicalScope = new LexicalScope(null, coreLibrary.getObjectClass());
        // The standard library's Ruby files (resources under stdlib/); the current directory is not on the load path
        final java.net.URL stdlib = RubyContext.class.getClassLoader().getResource("stdlib");
        // Only a plain directory is added. A resource inside a jar has a "jar:" URL and is
        // skipped, which leaves the load path empty.
        if (stdlib != null && "file".equals(stdlib.getProtocol())) {
            loadPath.add(new File(java.net.URI.create(stdlib.toString())).getAbsolutePath());
        }
        // $LOAD_PATH ($:) and $LOADED_FEATURES ($"), read and extended by require
        final Object[] loadPathStrings = new Object[loadPath.size()];
        for (int n = 0; n < loadPathStrings.length; n++) {
            loadPathStrings[n] = StringOperations.createString(this, loadPath.get(n));
        }
        // The Ruby array is a separate object from the Java list loadPath; adding to one does not
        // change the other.
        globalVariables.put(RequireNode.LOAD_PATH, Layouts.ARRAY.createArray(coreLibrary.getArrayFactory(),
                loadPathStrings, loadPathStrings.length));
        // The alias shares the storage made by the put above, so it must come after it. Assigning
        // $: or $LOAD_PATH changes both.
        globalVariables.alias("$:", globalVariables.getStorage(RequireNode.LOAD_PATH));
        globalVariables.put(RequireNode.LOADED_FEATURES, Layouts.ARRAY.createArray(coreLibrary.getArrayFactory(), null, 0));
        globalVariables.alias("$\"", globalVariables.getStorage(RequireNode.LOADED_FEATURES));
        // $0 and $PROGRAM_NAME: the path of the main file, the first named on the command line
        final String mainScript = org.jruby.truffle.language.TruffleBootNodes.mainScript(this);
        // mainScript may be null, and then neither global is set. Both names hold the same string
        // object but are not aliases: reassigning one leaves the other unchanged.
        if (mainScript != null) {
            final DynamicObject programName = StringOperations.createString(this, mainScript);
            globalVariables.put("$0", programName);
            globalVariables.put("$PROGRAM_NAME", programName);
        }

        // Installed before loadCoreFiles below, so the boot Ruby code can call the core methods.
        coreLibrary.addCoreMethods(primitiveManager);

        // The boot Ruby code, run at the top level once the core library is in place.
        TranslatorDriver.loadCoreFiles(this);
    }

    private static PrintStream printStream(OutputStream stream) {
        if (stream instanceof PrintStream) {
            return (PrintStream) stream;
        }
        // Autoflush, so output written through the wrapper reaches the engine's stream without an
        // explicit flush.
        return new PrintStream(stream, true);
    }

    // Accessors

    public Assumption getConstantsUnmodifiedAssumption() {
        // CyclicAssumption.invalidate replaces the assumption with a new valid one. Callers must
        // fetch again after invalidation, because a held one stays invalid.
        return constantsUnmodifiedAssumption.getAssumption();
    }

    public void invalidateConstantsUnmodifiedAssumption() {
        // Invalidation deoptimizes all compiled code that relied on the current assumption.
        constantsUnmodifiedAssumption.invalidate();
    }

    public Assumption getHierarchyUnmodifiedAssumption() {
        return hierarchyUnmodifiedAssumption.getAssumption();
    }

    public void invalidateHierarchyUnmodifiedAssumption() {
        hierarchyUnmodifiedAssumption.invalidate();
    }

    public org.jruby.truffle.core.encoding.EncodingManager getEncodingManager() {
        return encodingManager;
    }

    public ThreadManager getThreadManager() {
        return threadManager;
    }

    public org.jruby.truffle.interop.InteropManager getInteropManager() {
        return interopManager;
    }

    public RubyLanguage getLanguage() {
        return language;
    }

    public TruffleLanguage.Env getEnv() {
        return env;
    }

    public CoreLibrary getCoreLibrary() {
        return coreLibrary;
    }

    /** Called by the core library's constructor, so that classes made while booting can reach it. */
    public void setCoreLibrary(CoreLibrary coreLibrary) {
        this.coreLibrary = coreLibrary;
    }

    public CoreExceptions getCoreExceptions() {
        return coreExceptions;
    }

    public SymbolTable getSymbolTable() {
        return symbolTable;
    }

    public DynamicObject getSymbol(String name) {
        return symbolTable.getSymbol(name);
    }

    public DynamicObject getSymbol(Rope name) {
        return symbolTable.getSymbol(name);
    }

    public PrimitiveManager getPrimitiveManager() {
        return primitiveManager;
    }

    public BacktraceFormatter getBacktraceFormatter() {
        return backtraceFormatter;
    }

    public GlobalVariables getGlobalVariables() {
        return globalVariables;
    }

    public LexicalScope getRootLexicalScope() {
        return rootLexicalScope;
    }

    public FileDescriptors getFileDescriptors() {
        return fileDescriptors;
    }

    /**
     * This is the live list, not a copy.
     */
    public List<String> getLoadPath() {
        return loadPath;
    }

    public List<String> getLoadedFeatures() {
        return loadedFeatures;
    }

    /** The engine's standard output (fd 1). */
    public PrintStream getOut() {
        return out;
    }

    /** The engine's standard error (fd 2). */
    public PrintStream getErr() {
        return err;
    }

    /** The engine's standard input (fd 0). */
    public InputStream getIn() {
        return in;
    }

    /**
     * Calls a Ruby method from Java code (not from a node): looks up {@code name} on the receiver
     * (private methods included) and calls it; method_missing if there is none.
     */
    @TruffleBoundary
    public Object send(Object receiver, String name, DynamicObject block, Object... arguments) {
        return DispatchOperations.send(this, receiver, name, block, arguments);
    }

}
