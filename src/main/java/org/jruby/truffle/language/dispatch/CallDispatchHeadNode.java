package org.jruby.truffle.language.dispatch;

import com.oracle.truffle.api.Assumption;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.CompilationFinal;
import com.oracle.truffle.api.frame.MaterializedFrame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.TruffleObject;
import com.oracle.truffle.api.nodes.DirectCallNode;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.nodes.IndirectCallNode;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.UnexpectedResultException;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.interop.OutgoingForeignCallNode;
import org.jruby.truffle.interop.OutgoingForeignCallNodeGen;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.methods.DeclarationContext;
import org.jruby.truffle.language.methods.InternalMethod;

/**
 * Calls a Ruby method by name on a receiver, with a block (a Proc or null) and arguments. Caches
 * the method found per receiver metaclass (up to {@link #CACHE_LIMIT}, then looks up every time);
 * an entry holds while its class is unmodified. Visibility is checked unless the node was made to
 * ignore it (calls with an implicit receiver); a missing method goes to method_missing, or raises
 * NoMethodError (NameError for a variable-like call).
 */
public class CallDispatchHeadNode extends Node {

    /**
     * The number of metaclass/name pairs cached before the node goes megamorphic and looks up the
     * method on every call.
     */
    public static final int CACHE_LIMIT = 8;

    private final boolean ignoreVisibility;
    private final boolean isVCall;

    /**
     * Found lazily from the nearest RubyNode ancestor, because this node is not a RubyNode and
     * takes no context in its constructor.
     */
    @CompilationFinal private RubyContext context;
    /**
     * Always replaced as a whole and never changed in place, after compiled code has been
     * invalidated, since compiled code treats its elements as constants.
     */
    @CompilationFinal(dimensions = 1) private CacheEntry[] entries = new CacheEntry[0];
    /**
     * Never cleared in this class; once it is set, no entries are added and every miss goes
     * through the indirect call.
     */
    @CompilationFinal private boolean megamorphic = false;
    /** Parallel to entries; each call node is adopted by insert() when made (the array changes, so it is no @Children field). */
    @CompilationFinal(dimensions = 1) private DirectCallNode[] callNodes = new DirectCallNode[0];
    @Child private IndirectCallNode indirectCallNode;
    @Child private OutgoingForeignCallNode foreignCallNode;
    /**
     * The name foreignCallNode was built for; a call with a different name rebuilds that node.
     */
    private String foreignCallName;

    private CallDispatchHeadNode(boolean ignoreVisibility, boolean isVCall) {
        this.ignoreVisibility = ignoreVisibility;
        this.isVCall = isVCall;
    }

    /** A call with an explicit receiver: private and protected methods are checked. */
    public static CallDispatchHeadNode createMethodCall() {
        return new CallDispatchHeadNode(false, false);
    }

    /** A call that ignores visibility: implicit-receiver calls, {@code send}, calls from the runtime. */
    public static CallDispatchHeadNode createMethodCallOnSelf() {
        return new CallDispatchHeadNode(true, false);
    }

    public static CallDispatchHeadNode createMethodCall(boolean ignoreVisibility) {
        return new CallDispatchHeadNode(ignoreVisibility, false);
    }

    /** An explicit-receiver call that ignores visibility (private methods are called too). */
    public static CallDispatchHeadNode createMethodCallIgnoreVisibility() {
        return createMethodCall(true);
    }

    /** A bare identifier that may be a method call ({@code foo} with no receiver and no arguments). */
    public static CallDispatchHeadNode createVCall() {
        return new CallDispatchHeadNode(true, true);
    }

    /** Calls method {@code name}; {@code block} is a Proc or null. */
    public Object call(VirtualFrame frame, Object receiver, String name, DynamicObject block, Object... arguments) {
        return dispatch(frame, receiver, name, block, arguments);
    }

    /** A call on a foreign object goes out as interop messages. */
    private Object callForeign(VirtualFrame frame, TruffleObject receiver, String name, Object[] arguments) {
        if (foreignCallNode == null || !name.equals(foreignCallName)) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            foreignCallName = name;
            foreignCallNode = insert(OutgoingForeignCallNodeGen.create(name, null, null));
        }
        return foreignCallNode.executeCall(frame, receiver, arguments);
    }

    /** As {@link #call}, with the name as a Java string, Ruby symbol or Ruby string. */
    public Object dispatch(VirtualFrame frame, Object receiver, Object methodName, DynamicObject block, Object[] arguments) {
        final String name = nameToString(methodName);
        // DynamicObject is also a TruffleObject, so Ruby objects are excluded explicitly; any
        // other TruffleObject is called through interop.
        if (receiver instanceof TruffleObject && !(receiver instanceof DynamicObject)) {
            return callForeign(frame, (TruffleObject) receiver, name, arguments);
        }
        final DynamicObject metaClass = getContext().getCoreLibrary().getMetaClass(receiver);
        // Materialized because it is packed into the callee's arguments, which can outlive this
        // virtual frame. It is null when there is no frame.
        final MaterializedFrame callerFrame = frame == null ? null : frame.materialize();

        // Read once, so the lookup and the indexed entry come from the same array.
        final CacheEntry[] currentEntries = entries;
        final int index = findEntry(currentEntries, metaClass, name);
        if (index >= 0) {
            final CacheEntry entry = currentEntries[index];
            return callNodes[index].call(frame, RubyArguments.pack(null, callerFrame, entry.method, DeclarationContext.METHOD,
                    null, receiver, block, arguments));
        }

        // This is a cache miss: everything below runs in the interpreter and may rewrite this
        // node.
        CompilerDirectives.transferToInterpreterAndInvalidate();
        final InternalMethod method = DispatchOperations.lookup(getContext(), this, callerFrame, receiver, name, ignoreVisibility);
        // Missing methods are never cached, so every such call repeats the lookup before
        // method_missing is called.
        if (method == null) {
            return DispatchOperations.callMethodMissing(getContext(), this, callerFrame, receiver, name, block, arguments, isVCall);
        }
        // The entry holds the class's unmodified assumption; modifying the class invalidates the
        // entry, and the next call looks the method up and refills the cache.
        if (!megamorphic && entries.length < CACHE_LIMIT) {
            addEntry(new CacheEntry(metaClass, name, method, Layouts.MODULE.getFields(metaClass).getUnmodifiedAssumption()));
            // addEntry places the new call node last.
            return callNodes[callNodes.length - 1].call(frame, RubyArguments.pack(null, callerFrame, method,
                    DeclarationContext.METHOD, null, receiver, block, arguments));
        }
        // Reached once the cache is full; existing entries still serve their hits before any call
        // gets here.
        megamorphic = true;
        if (indirectCallNode == null) {
            indirectCallNode = insert(IndirectCallNode.create());
        }
        return indirectCallNode.call(frame, method.getCallTarget(), RubyArguments.pack(null, callerFrame, method,
                DeclarationContext.METHOD, null, receiver, block, arguments));
    }

    @ExplodeLoop
    private static int findEntry(CacheEntry[] entries, DynamicObject metaClass, String name) {
        // The metaclass is compared by identity and the name by equals; an entry whose class was
        // modified counts as a miss.
        for (int n = 0; n < entries.length; n++) {
            final CacheEntry entry = entries[n];
            if (entry.metaClass == metaClass && entry.name.equals(name)) {
                if (entry.assumption.isValid()) {
                    return n;
                }
            }
        }
        return -1;
    }

    private void addEntry(CacheEntry entry) {
        // Drop entries whose class changed.
        int valid = 0;
        for (CacheEntry existing : entries) {
            if (existing.assumption.isValid()) {
                valid++;
            }
        }
        // Makes room for the valid entries plus the new one; for example, 3 entries with 1 invalid
        // give new arrays of length 3.
        final CacheEntry[] newEntries = new CacheEntry[valid + 1];
        final DirectCallNode[] newCallNodes = new DirectCallNode[valid + 1];
        int n = 0;
        for (int i = 0; i < entries.length; i++) {
            if (entries[i].assumption.isValid()) {
                newEntries[n] = entries[i];
                newCallNodes[n] = callNodes[i];
                n++;
            }
        }
        newEntries[n] = entry;
        // insert() adopts the call node; the arrays are not @Children, so this is its only
        // adoption.
        newCallNodes[n] = insert(DirectCallNode.create(entry.method.getCallTarget()));
        entries = newEntries;
        callNodes = newCallNodes;
    }

    public boolean callBoolean(VirtualFrame frame, Object receiver, String name, DynamicObject block, Object... arguments) {
        final Object value = call(frame, receiver, name, block, arguments);
        // Only nil and false count as false, as in TruthyNode.
        return value != getContext().getCoreLibrary().getNilObject() && value != Boolean.FALSE;
    }

    public long callLongFixnum(VirtualFrame frame, Object receiver, String name, DynamicObject block, Object... arguments)
            throws UnexpectedResultException {
        final Object value = call(frame, receiver, name, block, arguments);
        // An Integer result widens to long; any other value goes back inside
        // UnexpectedResultException so the caller can take its general path.
        if (value instanceof Integer) {
            return (int) value;
        }
        if (value instanceof Long) {
            return (long) value;
        }
        throw new UnexpectedResultException(value);
    }

    private String nameToString(Object methodName) {
        if (methodName instanceof String) {
            return (String) methodName;
        }
        if (Layouts.SYMBOL.isSymbol(methodName)) {
            return Layouts.SYMBOL.getString((DynamicObject) methodName);
        }
        if (Layouts.STRING.isString(methodName)) {
            return StringOperations.getString((DynamicObject) methodName);
        }
        // This error path rewrites nothing, so it only leaves compiled code without invalidating
        // it.
        CompilerDirectives.transferToInterpreter();
        throw new org.jruby.truffle.language.control.RaiseException(getContext().getCoreExceptions().typeError(
                methodName + " is not a symbol nor a string", this));
    }

    private RubyContext getContext() {
        if (context == null) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            Node parent = getParent();
            // Non-Ruby nodes can sit between this node and a RubyNode, so the walk skips them; an
            // unadopted node uses the current context.
            while (parent != null && !(parent instanceof RubyNode)) {
                parent = parent.getParent();
            }
            context = parent != null ? ((RubyNode) parent).getContext() : org.jruby.truffle.RubyLanguage.getCurrentContext();
        }
        return context;
    }

    private static final class CacheEntry {
        final DynamicObject metaClass;
        final String name;
        final InternalMethod method;
        /**
         * The metaclass's unmodified assumption when the entry was cached; once it is invalid, the
         * entry is never hit again.
         */
        final Assumption assumption;

        CacheEntry(DynamicObject metaClass, String name, InternalMethod method, Assumption assumption) {
            this.metaClass = metaClass;
            this.name = name;
            this.method = method;
            this.assumption = assumption;
        }
    }

}
