/*
 * Provides the shared base for every Ruby AST node. Subclasses implement only execute; each typed
 * execute method runs it, then returns the value if it has the requested type or throws
 * UnexpectedResultException carrying the value. Callers specialised on one type catch this
 * exception and continue generically with the value it carries. The context is resolved lazily and
 * cached, and every core-library helper reaches its objects through it. The newLine flag makes a
 * node report TracePoint line events, and RubyNodeWrapper overrides the execute methods to
 * surround them with probe events.
 */
package org.jruby.truffle.language;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.dsl.ImportStatic;
import com.oracle.truffle.api.dsl.TypeSystemReference;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.instrumentation.Instrumentable;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.RubyLanguage;
import org.jruby.truffle.core.CoreExceptions;
import org.jruby.truffle.core.CoreLibrary;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.core.tracepoint.TracePointNodes;
import org.jruby.truffle.runtime.core.RubyBasicObject;
import org.jruby.truffle.runtime.core.RubyFile;
import org.jruby.truffle.runtime.core.RubyProc;
import org.jruby.truffle.runtime.core.RubyString;

/**
 * The base of every node of a Ruby program. A node knows its context (given at construction, or
 * else found through its root node once adopted) and its source section.
 */
@TypeSystemReference(RubyTypes.class)
@ImportStatic(RubyGuards.class)
@Instrumentable(factory = RubyNodeWrapper.class)
public abstract class RubyNode extends Node {

    /**
     * One shared instance is handed out by emptyArguments, so callers must never write into it.
     */
    private static final Object[] EMPTY_ARGUMENTS = new Object[]{};

    /**
     * Null until it is given to the constructor, set by unsafeSetContext, or found by getContext.
     * As a compilation-final field, compiled code treats it as a constant.
     */
    @CompilationFinal private RubyContext context;
    @CompilationFinal private SourceSection sourceSection;
    /**
     * False by default. Only unsafeSetIsNewLine sets it, and only isTaggedWith reads it.
     */
    private boolean newLine;

    /**
     * Both shorter constructors pass a null context, so getContext finds it on first use.
     */
    public RubyNode() {
        this(null, null);
    }

    public RubyNode(SourceSection sourceSection) {
        this(null, sourceSection);
    }

    public RubyNode(RubyContext context, SourceSection sourceSection) {
        this.context = context;
        this.sourceSection = sourceSection;
    }

    // Execute methods

    public abstract Object execute(VirtualFrame frame);

    /**
     * The default answer to defined? builds a fresh String on every call through coreStrings.
     */
    public Object isDefined(VirtualFrame frame) {
        return coreStrings().createString("expression");
    }

    public int executeInteger(VirtualFrame frame) throws UnexpectedResultException {
        final Object value = execute(frame);
        if (value instanceof Integer) {
            return (int) value;
        }
        // The exception carries the value, so a caller can still use it. For example, if execute
        // yields 5L, this throws with 5L.
        throw new UnexpectedResultException(value);
    }

    public long executeLong(VirtualFrame frame) throws UnexpectedResultException {
        final Object value = execute(frame);
        if (value instanceof Long) {
            return (long) value;
        }
        throw new UnexpectedResultException(value);
    }

    public double executeDouble(VirtualFrame frame) throws UnexpectedResultException {
        final Object value = execute(frame);
        if (value instanceof Double) {
            return (double) value;
        }
        throw new UnexpectedResultException(value);
    }

    public boolean executeBoolean(VirtualFrame frame) throws UnexpectedResultException {
        final Object value = execute(frame);
        if (value instanceof Boolean) {
            return (boolean) value;
        }
        throw new UnexpectedResultException(value);
    }

    public DynamicObject executeDynamicObject(VirtualFrame frame) throws UnexpectedResultException {
        final Object value = execute(frame);
        if (value instanceof DynamicObject) {
            return (DynamicObject) value;
        }
        throw new UnexpectedResultException(value);
    }

    public Object[] executeObjectArray(VirtualFrame frame) throws UnexpectedResultException {
        final Object value = execute(frame);
        if (value instanceof Object[]) {
            return (Object[]) value;
        }
        throw new UnexpectedResultException(value);
    }

    public NotProvided executeNotProvided(VirtualFrame frame) throws UnexpectedResultException {
        final Object value = execute(frame);
        // The check is identity against the singleton, not a type check.
        if (value == NotProvided.INSTANCE) {
            return NotProvided.INSTANCE;
        }
        throw new UnexpectedResultException(value);
    }

    // The execute methods of the older generated code: the older Java classes of Ruby objects

    public int executeIntegerFixnum(VirtualFrame frame) throws UnexpectedResultException {
        // Calls the virtual executeInteger, so any subclass override of executeInteger, including
        // the wrapper's, applies here too.
        return executeInteger(frame);
    }

    public RubyBasicObject executeRubyBasicObject(VirtualFrame frame) throws UnexpectedResultException {
        return expect(RubyBasicObject.class, execute(frame));
    }

    public RubyString executeRubyString(VirtualFrame frame) throws UnexpectedResultException {
        return expect(RubyString.class, execute(frame));
    }

    public RubyFile executeRubyFile(VirtualFrame frame) throws UnexpectedResultException {
        return expect(RubyFile.class, execute(frame));
    }

    public RubyProc executeRubyProc(VirtualFrame frame) throws UnexpectedResultException {
        return expect(RubyProc.class, execute(frame));
    }

    private static <T> T expect(Class<T> type, Object value) throws UnexpectedResultException {
        // isInstance accepts subclasses and rejects null, so a null result throws with null as the
        // value.
        if (type.isInstance(value)) {
            return type.cast(value);
        }
        throw new UnexpectedResultException(value);
    }

    public void executeVoid(VirtualFrame frame) {
        // The result is discarded. RubyNodeWrapper overrides this method to report null as the
        // returned value.
        execute(frame);
    }

    // Context and the core library

    public RubyContext getContext() {
        if (context == null) {
            // The field is compilation-final, so compiled code is invalidated before it is
            // written. Once set, later calls skip this branch.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            final RootNode rootNode = getRootNode();
            // A node with no RubyRootNode above it, including one not yet adopted, falls back to
            // the language's current context.
            if (rootNode instanceof RubyRootNode) {
                context = ((RubyRootNode) rootNode).getContext();
            } else {
                context = RubyLanguage.getCurrentContext();
            }
        }
        return context;
    }

    /**
     * Writes only this node's field and does not invalidate compiled code. RubyRootNode calls it
     * on its body at construction.
     */
    public void unsafeSetContext(RubyContext context) {
        this.context = context;
    }

    protected CoreLibrary coreLibrary() {
        return getContext().getCoreLibrary();
    }

    protected CoreExceptions coreExceptions() {
        return getContext().getCoreExceptions();
    }

    protected CoreStringsHelper coreStrings() {
        // Each call allocates a new helper bound to the current context.
        return new CoreStringsHelper(getContext());
    }

    protected DynamicObject nil() {
        return coreLibrary().getNilObject();
    }

    protected boolean isNil(Object value) {
        // This is an identity comparison with the context's single nil object.
        return value == nil();
    }

    protected DynamicObject getSymbol(String name) {
        return getContext().getSymbol(name);
    }

    protected DynamicObject getSymbol(Rope name) {
        return getContext().getSymbol(name);
    }

    protected DynamicObject createString(String string) {
        return StringOperations.createString(getContext(), string);
    }

    protected DynamicObject createString(Rope rope) {
        return StringOperations.createString(getContext(), rope);
    }

    protected DynamicObject createArray(Object store, int size) {
        return Layouts.ARRAY.createArray(coreLibrary().getArrayFactory(), store, size);
    }

    /**
     * The array's length becomes the size, so the whole array is the store.
     */
    protected DynamicObject createArray(Object[] values) {
        return createArray(values, values.length);
    }

    protected Object[] emptyArguments() {
        return EMPTY_ARGUMENTS;
    }

    // Source

    @Override
    public SourceSection getSourceSection() {
        return sourceSection;
    }

    /**
     * Replaces the compilation-final field without invalidation.
     */
    public void unsafeSetSourceSection(SourceSection sourceSection) {
        this.sourceSection = sourceSection;
    }

    /** Marks the node as the first statement of a line (set by the translator; tagged for TracePoint line events). */
    public void unsafeSetIsNewLine() {
        this.newLine = true;
    }

    @Override
    protected boolean isTaggedWith(Class<?> tag) {
        // Only the TracePoint line tag is ever answered, and only for nodes marked as new lines.
        // Every other tag gives false.
        return tag == TracePointNodes.LineTag.class && newLine;
    }

    /**
     * Creates Ruby strings for messages; a small helper so that nodes can write
     * {@code coreStrings().createString("...")}.
     */
    public static final class CoreStringsHelper {

        private final RubyContext context;

        /**
         * Package-private, so other code reaches it only through coreStrings.
         */
        CoreStringsHelper(RubyContext context) {
            this.context = context;
        }

        public DynamicObject createString(String string) {
            return StringOperations.createString(context, string);
        }

    }

}
