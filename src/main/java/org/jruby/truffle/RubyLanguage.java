package org.jruby.truffle;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.TruffleLanguage;
import com.oracle.truffle.api.frame.MaterializedFrame;
import com.oracle.truffle.api.instrumentation.ProvidedTags;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.Source;
import java.lang.ref.WeakReference;
import org.jruby.truffle.core.kernel.AtExitManager;
import org.jruby.truffle.core.tracepoint.TracePointNodes;
import org.jruby.truffle.language.translator.TranslatorDriver;

/**
 * The Ruby language for the Truffle engine (mime type {@code application/x-ruby}). Registered by
 * {@code META-INF/truffle/language}; the engine reads {@link #INSTANCE}.
 */
@ProvidedTags(TracePointNodes.LineTag.class)
public class RubyLanguage extends TruffleLanguage<RubyContext> {

    public static final String NAME = "Ruby";
    public static final String VERSION = "2.3.1";
    public static final String MIME_TYPE = "application/x-ruby";

    /**
     * The only instance; the constructor is private.
     */
    public static final RubyLanguage INSTANCE = new RubyLanguage();

    /** The context made last, for nodes that are asked for their context before adoption. */
    private static volatile RubyContext currentContext;

    private RubyLanguage() {
    }

    public static RubyContext getCurrentContext() {
        return currentContext;
    }

    @Override
    protected RubyContext createContext(Env env) {
        // The RubyContext constructor also sets currentContext itself.
        final RubyContext context = new RubyContext(this, env);
        // The program's at_exit blocks and finalizers run when the engine is disposed, or else when
        // the process ends; the hook holds the context weakly so that engines can still be freed.
        final WeakReference<RubyContext> contextReference = new WeakReference<>(context);
        // The hook runs on its own thread at process exit, for every context ever created.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            final RubyContext exitingContext = contextReference.get();
            if (exitingContext != null) {
                final Integer status = AtExitManager.runAtExitHooks(exitingContext);
                disposeContext(exitingContext);
                // A non-null status means an at_exit block called exit. The process uses halt, not
                // System.exit, because calling exit from within a shutdown hook blocks forever.
                if (status != null) {
                    // exit in an at_exit block: the process ends with its status
                    Runtime.getRuntime().halt(status);
                }
            }
        }));
        return context;
    }

    @Override
    protected void disposeContext(RubyContext context) {
        AtExitManager.runAtExitHooks(context);
        context.getOut().flush();
        context.getErr().flush();
    }

    @Override
    protected CallTarget parse(Source source, Node node, String... argumentNames) throws Exception {
        final RubyContext context = findContext(createFindContextNode());
        // Set before translating, so nodes built while parsing find this context.
        currentContext = context;
        final CallTarget file = TranslatorDriver.parseTopLevel(context, source);
        // Only a file run from the start ends the threads it leaves, not one run under Ruby code
        return TranslatorDriver.underRubyFrame() ? file : context.getThreadManager().endingThreadsAfter(file);
    }

    @Override
    protected Object findExportedSymbol(RubyContext context, String globalName, boolean onlyExplicit) {
        return context.getInteropManager().findExportedSymbol(globalName, onlyExplicit);
    }

    @Override
    protected Object getLanguageGlobal(RubyContext context) {
        return context.getCoreLibrary().getObjectClass();
    }

    @Override
    protected boolean isObjectOfLanguage(Object object) {
        // Both checks are needed: another language's DynamicObject fails the layout test.
        return object instanceof DynamicObject && Layouts.BASIC_OBJECT.isBasicObject(object);
    }

    @Override
    protected Object evalInContext(Source source, Node node, MaterializedFrame mFrame) throws Exception {
        throw new UnsupportedOperationException("evalInContext");
    }

    @Override
    protected String toString(RubyContext context, Object value) {
        // Null is rendered as "<null>"; there is no exception.
        if (value == null) {
            return "<null>";
        }
        return value.toString();
    }

    static void setCurrentContext(RubyContext context) {
        currentContext = context;
    }

}
