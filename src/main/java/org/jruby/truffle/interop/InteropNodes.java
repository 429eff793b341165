/*
 * Implements the Truffle::Interop module functions: each node class turns a Ruby call into one
 * interop message, sent through ForeignAccess to a TruffleObject, or into a call on the engine
 * environment. Message nodes are created once per specialization instance and kept by @Cached.
 * Where the argument count or identifier varies, a bounded set of cached instances keyed on that
 * value is kept. Past the limit, an uncached specialization takes over: it builds nodes on every
 * call and tells the compiler to bail out. The InteropExceptions these nodes catch all pass
 * through interopError, which turns them into Ruby NameError, ArgumentError or TypeError. The
 * remaining functions parse files or text through the environment, import and export global
 * symbols, and convert between Ruby and Java strings.
 */
package org.jruby.truffle.interop;

import com.oracle.truffle.api.CallTarget;
import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.CreateCast;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.interop.ArityException;
import com.oracle.truffle.api.interop.ForeignAccess;
import com.oracle.truffle.api.interop.InteropException;
import com.oracle.truffle.api.interop.Message;
import com.oracle.truffle.api.interop.TruffleObject;
import com.oracle.truffle.api.interop.UnknownIdentifierException;
import com.oracle.truffle.api.interop.UnsupportedMessageException;
import com.oracle.truffle.api.interop.UnsupportedTypeException;
import com.oracle.truffle.api.nodes.DirectCallNode;
import com.oracle.truffle.api.nodes.IndirectCallNode;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.source.Source;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyLanguage;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.core.cast.NameToJavaStringNode;
import org.jruby.truffle.core.cast.NameToJavaStringNodeGen;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.SnippetNode;
import org.jruby.truffle.language.control.RaiseException;

import java.io.File;
import java.io.IOException;

/**
 * {@code Truffle::Interop}: sends the framework's interop messages to foreign objects (and to Ruby
 * objects, which answer them through {@link RubyMessageResolution}), exports and imports values
 * through the engine's global symbols, and evaluates source in another language.
 */
@CoreClass("Truffle::Interop")
public abstract class InteropNodes {

    /**
     * Bound on cached instances for the argument-count, String-identifier and eval caches. For
     * execute, for example, the ninth distinct argument count makes the uncached specialization
     * replace the cached ones. The Symbol caches in read and write use their own limit of 3.
     */
    private static final int CACHE_LIMIT = 8;

    /** A Ruby error for an interop exception that a message send threw. */
    @TruffleBoundary
    private static RaiseException interopError(RubyNode node, InteropException e) {
        // An unknown member becomes a NameError. The identifier appears in the message text and is
        // also passed as its own argument, with null for the receiver.
        if (e instanceof UnknownIdentifierException) {
            final String identifier = ((UnknownIdentifierException) e).getUnknownIdentifier();
            return new RaiseException(node.getContext().getCoreExceptions().nameError(
                    "unknown identifier " + identifier, null, identifier, node));
        } else if (e instanceof ArityException) {
            // An arity mismatch becomes the wrong-number-of-arguments ArgumentError, built from
            // the given count and the expected count (for example, 3 given where 2 were expected).
            final ArityException arity = (ArityException) e;
            return new RaiseException(node.getContext().getCoreExceptions().argumentError(
                    arity.getActualArity(), arity.getExpectedArity(), node));
        } else if (e instanceof UnsupportedMessageException) {
            // The refused message is rendered with Message.toString, so the TypeError says which
            // message the receiver did not support.
            return new RaiseException(node.getContext().getCoreExceptions().typeError(
                    "message not supported: " + Message.toString(((UnsupportedMessageException) e).getUnsupportedMessage()), node));
        } else if (e instanceof UnsupportedTypeException) {
            // Refused argument types become a TypeError whose text does not name the offending
            // values.
            return new RaiseException(node.getContext().getCoreExceptions().typeError("unsupported argument types", node));
        }
        // Any other InteropException subtype falls back to an ArgumentError that carries the
        // exception's own string form.
        return new RaiseException(node.getContext().getCoreExceptions().argumentError(e.toString(), node));
    }

    /**
     * The boundary keeps symbol and rope string extraction out of partial evaluation.
     */
    @TruffleBoundary
    private static String nameToString(DynamicObject name) {
        // Every caller guards that name is a Symbol or a String. A Symbol yields its stored
        // string; anything else is read as a Ruby String through StringOperations.
        return RubyGuards.isRubySymbol(name) ? Layouts.SYMBOL.getString(name) : StringOperations.getString(name);
    }

    /**
     * import_file(path) parses and runs a file in the language the engine picks for it, and
     * returns nil.
     */
    @CoreMethod(names = "import_file", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class ImportFileNode extends CoreMethodArrayArgumentsNode {

        /**
         * The whole method sits behind a boundary, because file I/O and parsing cannot be
         * partially evaluated.
         */
        @TruffleBoundary
        @Specialization(guards = "isRubyString(fileName)")
        public Object importFile(DynamicObject fileName) {
            final String path = StringOperations.getString(fileName);
            Source source;
            try {
                // Canonicalising resolves relative paths against the working directory. Any
                // IOException from resolving or reading the file is reported as Errno::ENOENT with
                // the path as the caller gave it.
                source = Source.fromFileName(new File(path).getCanonicalPath());
            } catch (IOException e) {
                throw new RaiseException(coreExceptions().errnoError("ENOENT", path, this));
            }
            // If the engine detected no mime type, a .rb suffix is enough to send the file to
            // Ruby. Other undetected files keep a null type and are left to parse.
            if (source.getMimeType() == null && path.endsWith(".rb")) {
                source = source.withMimeType(RubyLanguage.MIME_TYPE);
            }
            try {
                // Parsing and calling happen together, so the file's top level runs at once. Its
                // result is dropped in favour of nil.
                getContext().getEnv().parse(source).call();
            } catch (RaiseException e) {
                // Ruby exceptions raised while the file runs propagate unchanged. Only other
                // failures, such as parse errors or exceptions from another language, are wrapped.
                throw e;
            } catch (Exception e) {
                // The wrapper uses the exception's message, or its toString when the message is
                // null, so the ArgumentError text is never the word null.
                throw new RaiseException(coreExceptions().argumentError(e.getMessage() == null ? e.toString() : e.getMessage(), this));
            }
            return nil();
        }

    }

    /**
     * executable? sends IS_EXECUTABLE. Only TruffleObject receivers have a specialization; there
     * is no fallback answer for other values.
     */
    @CoreMethod(names = "executable?", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class IsExecutableNode extends CoreMethodArrayArgumentsNode {

        /**
         * One IS_EXECUTABLE node per specialization instance, created on first use and reused by
         * every later call.
         */
        protected Node createIsExecutableNode() {
            return Message.IS_EXECUTABLE.createNode();
        }

        @Specialization
        public boolean isExecutable(VirtualFrame frame, TruffleObject receiver,
                                    @Cached("createIsExecutableNode()") Node isExecutableNode) {
            return ForeignAccess.sendIsExecutable(isExecutableNode, frame, receiver);
        }

    }

    /**
     * execute(receiver, *args) sends EXECUTE with the rest arguments exactly as given; no
     * Ruby-to-foreign conversion is applied.
     */
    @CoreMethod(names = "execute", isModuleFunction = true, needsSelf = false, required = 1, rest = true)
    public abstract static class ExecuteNode extends CoreMethodArrayArgumentsNode {

        protected int getCacheLimit() {
            return CACHE_LIMIT;
        }

        protected Node createExecuteNode(int argsLength) {
            return Message.createExecute(argsLength).createNode();
        }

        /**
         * An EXECUTE node is created for a fixed arity, so each distinct argument count gets its
         * own cached instance. Calls with 0 and with 2 arguments, for example, fill two of the
         * eight slots.
         */
        @Specialization(guards = "args.length == cachedArgsLength", limit = "getCacheLimit()")
        public Object executeForeignCached(VirtualFrame frame, TruffleObject receiver, Object[] args,
                                           @Cached("args.length") int cachedArgsLength,
                                           @Cached("createExecuteNode(cachedArgsLength)") Node executeNode,
                                           @Cached("create()") BranchProfile exceptionProfile) {
            try {
                return ForeignAccess.sendExecute(executeNode, frame, receiver, args);
            } catch (InteropException e) {
                // The profile keeps the error path out of compiled code until an exception has
                // actually been seen here.
                exceptionProfile.enter();
                throw interopError(this, e);
            }
        }

        /**
         * Once the cache limit is passed, this specialization replaces all executeForeignCached
         * instances for this node.
         */
        @Specialization(contains = "executeForeignCached")
        public Object executeForeignUncached(VirtualFrame frame, TruffleObject receiver, Object[] args) {
            // Bailing out stops compilation of this path, whose message node is different on every
            // call.
            CompilerDirectives.bailout("can't compile megamorphic interop execute message sends");
            try {
                // A fresh EXECUTE node for this call's arity is inserted into the tree on each
                // call, because no single node serves every arity.
                return ForeignAccess.sendExecute(insert(createExecuteNode(args.length)), frame, receiver, args);
            } catch (InteropException e) {
                throw interopError(this, e);
            }
        }

    }

    /**
     * invoke(receiver, name, *args) sends INVOKE of the member called name, which must be a Ruby
     * String or Symbol. The arguments go unconverted.
     */
    @CoreMethod(names = "invoke", isModuleFunction = true, needsSelf = false, required = 2, rest = true)
    public abstract static class InvokeNode extends CoreMethodArrayArgumentsNode {

        protected int getCacheLimit() {
            return CACHE_LIMIT;
        }

        protected Node createInvokeNode(int argsLength) {
            return Message.createInvoke(argsLength).createNode();
        }

        /**
         * Cached by argument count only. The name is converted on every call, so calls to
         * different members with the same arity share one instance.
         */
        @Specialization(guards = { "isRubyString(identifier) || isRubySymbol(identifier)", "args.length == cachedArgsLength" },
                limit = "getCacheLimit()")
        public Object invokeCached(VirtualFrame frame, TruffleObject receiver, DynamicObject identifier, Object[] args,
                                   @Cached("args.length") int cachedArgsLength,
                                   @Cached("createInvokeNode(cachedArgsLength)") Node invokeNode,
                                   @Cached("create()") NameToJavaStringNode toJavaStringNode,
                                   @Cached("create()") BranchProfile exceptionProfile) {
            // The name is converted before the try, so a conversion failure raises its own error
            // instead of passing through interopError.
            final String name = toJavaStringNode.executeToJavaString(frame, identifier);
            try {
                return ForeignAccess.sendInvoke(invokeNode, frame, receiver, name, args);
            } catch (InteropException e) {
                exceptionProfile.enter();
                throw interopError(this, e);
            }
        }

        @Specialization(guards = "isRubyString(identifier) || isRubySymbol(identifier)", contains = "invokeCached")
        public Object invokeUncached(VirtualFrame frame, TruffleObject receiver, DynamicObject identifier, Object[] args) {
            CompilerDirectives.bailout("can't compile megamorphic interop invoke message sends");
            try {
                // Past the limit, both the INVOKE node and the name string are created per call,
                // the name behind nameToString's boundary.
                return ForeignAccess.sendInvoke(insert(createInvokeNode(args.length)), frame, receiver, nameToString(identifier), args);
            } catch (InteropException e) {
                throw interopError(this, e);
            }
        }

    }

    /**
     * size? sends HAS_SIZE, the check for an array-like receiver, to TruffleObjects only.
     */
    @CoreMethod(names = "size?", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class HasSizeNode extends CoreMethodArrayArgumentsNode {

        protected Node createHasSizeNode() {
            return Message.HAS_SIZE.createNode();
        }

        @Specialization
        public boolean hasSize(VirtualFrame frame, TruffleObject receiver,
                               @Cached("createHasSizeNode()") Node hasSizeNode) {
            return ForeignAccess.sendHasSize(hasSizeNode, frame, receiver);
        }

    }

    /**
     * size answers Java strings itself and sends GET_SIZE to TruffleObjects. Together with read by
     * index, this lets Ruby code walk foreign arrays.
     */
    @CoreMethod(names = "size", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class SizeNode extends CoreMethodArrayArgumentsNode {

        protected Node createGetSizeNode() {
            return Message.GET_SIZE.createNode();
        }

        @Specialization
        public Object size(String receiver) {
            // A Java String reports its count of UTF-16 chars, for example 3 for "abc", returned
            // as a boxed Integer.
            return receiver.length();
        }

        @Specialization
        public Object size(VirtualFrame frame, TruffleObject receiver,
                           @Cached("createGetSizeNode()") Node getSizeNode,
                           @Cached("create()") BranchProfile exceptionProfile) {
            try {
                return ForeignAccess.sendGetSize(getSizeNode, frame, receiver);
            } catch (UnsupportedMessageException e) {
                exceptionProfile.enter();
                throw interopError(this, e);
            }
        }

    }

    /**
     * boxed? is true for Java primitives and character sequences, asks IS_BOXED of TruffleObjects,
     * and is false for everything else.
     */
    @CoreMethod(names = "boxed?", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class BoxedNode extends CoreMethodArrayArgumentsNode {

        protected Node createIsBoxedNode() {
            return Message.IS_BOXED.createNode();
        }

        /**
         * The DSL matches on the parameter's static type, so each primitive type needs its own
         * specialization; every one of them answers true.
         */
        @Specialization
        public boolean isBoxed(boolean receiver) {
            return true;
        }

        @Specialization
        public boolean isBoxed(byte receiver) {
            return true;
        }

        @Specialization
        public boolean isBoxed(short receiver) {
            return true;
        }

        @Specialization
        public boolean isBoxed(int receiver) {
            return true;
        }

        @Specialization
        public boolean isBoxed(long receiver) {
            return true;
        }

        @Specialization
        public boolean isBoxed(float receiver) {
            return true;
        }

        @Specialization
        public boolean isBoxed(double receiver) {
            return true;
        }

        /**
         * CharSequence also matches java.lang.String, so Java strings count as boxed.
         */
        @Specialization
        public boolean isBoxed(CharSequence receiver) {
            return true;
        }

        @Specialization
        public boolean isBoxed(VirtualFrame frame, TruffleObject receiver,
                               @Cached("createIsBoxedNode()") Node isBoxedNode,
                               @Cached("create()") BranchProfile exceptionProfile) {
            return ForeignAccess.sendIsBoxed(isBoxedNode, frame, receiver);
        }

        /**
         * Values whose type matches none of the specializations above answer false without any
         * message being sent.
         */
        @com.oracle.truffle.api.dsl.Fallback
        public boolean isBoxed(Object receiver) {
            return false;
        }

    }

    /**
     * unbox returns Java strings as Ruby Strings, unboxes TruffleObjects through UNBOX, and hands
     * back any other value as it is.
     */
    @CoreMethod(names = "unbox", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class UnboxNode extends CoreMethodArrayArgumentsNode {

        protected Node createUnboxNode() {
            return Message.UNBOX.createNode();
        }

        /** A Java string unboxes to a Ruby string. */
        @Specialization
        public Object unbox(CharSequence receiver) {
            return createString(receiver.toString());
        }

        @Specialization
        public Object unbox(VirtualFrame frame, TruffleObject receiver,
                            @Cached("createUnboxNode()") Node unboxNode,
                            @Cached("create()") BranchProfile exceptionProfile) {
            final Object value;
            try {
                // A receiver that is not boxed throws UnsupportedMessageException, which becomes a
                // TypeError.
                value = ForeignAccess.sendUnbox(unboxNode, frame, receiver);
            } catch (UnsupportedMessageException e) {
                exceptionProfile.enter();
                throw interopError(this, e);
            }
            // A foreign unbox may yield a Java String. It is wrapped as a Ruby String so that this
            // path, like the CharSequence one, never returns a raw java.lang.String.
            if (value instanceof String) {
                return createString((String) value);
            }
            return value;
        }

        /** Primitive values are not boxed: they unbox to themselves. */
        @com.oracle.truffle.api.dsl.Fallback
        public Object unbox(Object receiver) {
            return receiver;
        }

    }

    /**
     * null? sends IS_NULL to TruffleObjects. Values of any other type answer false without a
     * message.
     */
    @CoreMethod(names = "null?", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class NullNode extends CoreMethodArrayArgumentsNode {

        protected Node createIsNullNode() {
            return Message.IS_NULL.createNode();
        }

        @Specialization
        public boolean isNull(VirtualFrame frame, TruffleObject receiver,
                              @Cached("createIsNullNode()") Node isNullNode) {
            return ForeignAccess.sendIsNull(isNullNode, frame, receiver);
        }

        @com.oracle.truffle.api.dsl.Fallback
        public boolean isNull(Object receiver) {
            return false;
        }

    }

    /**
     * read(receiver, identifier) sends READ. The specialization is chosen by the identifier's
     * kind, so names are converted to Java strings once per cached instance rather than once per
     * call.
     */
    @CoreMethod(names = "read", isModuleFunction = true, needsSelf = false, required = 2)
    public abstract static class ReadNode extends CoreMethodArrayArgumentsNode {

        public static Node createReadNode() {
            return Message.READ.createNode();
        }

        protected int getCacheLimit() {
            return CACHE_LIMIT;
        }

        /** An identifier that is neither a Symbol nor a String (an index) goes as it is. */
        @Specialization(guards = { "!isRubySymbol(identifier)", "!isRubyString(identifier)" })
        public Object read(VirtualFrame frame, TruffleObject receiver, Object identifier,
                           @Cached("createReadNode()") Node readNode,
                           @Cached("create()") BranchProfile exceptionProfile) {
            // Integers and other non-name keys are sent unconverted; read(array, 0), for example,
            // reads element 0.
            return send(frame, readNode, receiver, identifier, exceptionProfile);
        }

        /**
         * Symbols are interned, so an identity check finds the cached instance. Up to three
         * symbols each keep a string computed once by toString. A fourth distinct symbol matches
         * no free instance and goes on to readUncached.
         */
        @Specialization(guards = { "isRubySymbol(identifier)", "identifier == cachedIdentifier" }, limit = "3")
        public Object read(VirtualFrame frame, TruffleObject receiver, DynamicObject identifier,
                           @Cached("identifier") DynamicObject cachedIdentifier,
                           @Cached("cachedIdentifier.toString()") String identifierString,
                           @Cached("createReadNode()") Node readNode,
                           @Cached("create()") BranchProfile exceptionProfile) {
            return send(frame, readNode, receiver, identifierString, exceptionProfile);
        }

        /**
         * A String's identity says nothing about its contents, so this cache keys on the rope
         * returned by privatizeRope and matches by rope equality. Up to eight distinct strings are
         * kept.
         */
        @Specialization(guards = { "isRubyString(identifier)", "ropesEqual(identifier, cachedIdentifier)" }, limit = "getCacheLimit()")
        public Object readCached(VirtualFrame frame, TruffleObject receiver, DynamicObject identifier,
                                 @Cached("privatizeRope(identifier)") Rope cachedIdentifier,
                                 @Cached("cachedIdentifier.toString()") String identifierString,
                                 @Cached("createReadNode()") Node readNode,
                                 @Cached("create()") BranchProfile exceptionProfile) {
            return send(frame, readNode, receiver, identifierString, exceptionProfile);
        }

        /**
         * Past the String limit, this replaces the readCached instances and converts the name on
         * every call behind a boundary. It also takes Symbols that found no cached instance.
         */
        @Specialization(guards = "isRubyString(identifier) || isRubySymbol(identifier)", contains = "readCached")
        public Object readUncached(VirtualFrame frame, TruffleObject receiver, DynamicObject identifier,
                                   @Cached("createReadNode()") Node readNode,
                                   @Cached("create()") BranchProfile exceptionProfile) {
            return send(frame, readNode, receiver, nameToString(identifier), exceptionProfile);
        }

        /**
         * Shared by all four read specializations. READ declares only unknown-identifier and
         * unsupported-message failures, which become NameError and TypeError.
         */
        private Object send(VirtualFrame frame, Node readNode, TruffleObject receiver, Object identifier, BranchProfile exceptionProfile) {
            try {
                return ForeignAccess.sendRead(readNode, frame, receiver, identifier);
            } catch (UnknownIdentifierException | UnsupportedMessageException e) {
                exceptionProfile.enter();
                throw interopError(this, e);
            }
        }

    }

    /**
     * write(receiver, identifier, value) mirrors read with WRITE, using the same identifier
     * specializations, and returns whatever the send returns.
     */
    @CoreMethod(names = "write", isModuleFunction = true, needsSelf = false, required = 3)
    public abstract static class WriteNode extends CoreMethodArrayArgumentsNode {

        public static Node createWriteNode() {
            return Message.WRITE.createNode();
        }

        protected int getCacheLimit() {
            return CACHE_LIMIT;
        }

        /** An identifier that is neither a Symbol nor a String (an index) goes as it is. */
        @Specialization(guards = { "!isRubySymbol(identifier)", "!isRubyString(identifier)" })
        public Object write(VirtualFrame frame, TruffleObject receiver, Object identifier, Object value,
                            @Cached("createWriteNode()") Node writeNode,
                            @Cached("create()") BranchProfile exceptionProfile) {
            return send(frame, writeNode, receiver, identifier, value, exceptionProfile);
        }

        /**
         * Identity matching again works because Symbols are interned. The three-symbol limit is
         * separate from the String cache's limit.
         */
        @Specialization(guards = { "isRubySymbol(identifier)", "identifier == cachedIdentifier" }, limit = "3")
        public Object write(VirtualFrame frame, TruffleObject receiver, DynamicObject identifier, Object value,
                            @Cached("identifier") DynamicObject cachedIdentifier,
                            @Cached("cachedIdentifier.toString()") String identifierString,
                            @Cached("createWriteNode()") Node writeNode,
                            @Cached("create()") BranchProfile exceptionProfile) {
            return send(frame, writeNode, receiver, identifierString, value, exceptionProfile);
        }

        /**
         * Matching is by rope contents, so two distinct String objects spelled alike share one
         * instance.
         */
        @Specialization(guards = { "isRubyString(identifier)", "ropesEqual(identifier, cachedIdentifier)" }, limit = "getCacheLimit()")
        public Object writeCached(VirtualFrame frame, TruffleObject receiver, DynamicObject identifier, Object value,
                                  @Cached("privatizeRope(identifier)") Rope cachedIdentifier,
                                  @Cached("cachedIdentifier.toString()") String identifierString,
                                  @Cached("createWriteNode()") Node writeNode,
                                  @Cached("create()") BranchProfile exceptionProfile) {
            return send(frame, writeNode, receiver, identifierString, value, exceptionProfile);
        }

        @Specialization(guards = "isRubyString(identifier) || isRubySymbol(identifier)", contains = "writeCached")
        public Object writeUncached(VirtualFrame frame, TruffleObject receiver, DynamicObject identifier, Object value,
                                    @Cached("createWriteNode()") Node writeNode,
                                    @Cached("create()") BranchProfile exceptionProfile) {
            return send(frame, writeNode, receiver, nameToString(identifier), value, exceptionProfile);
        }

        /**
         * WRITE can also refuse the value's type, which becomes a TypeError. The value itself is
         * sent without conversion.
         */
        private Object send(VirtualFrame frame, Node writeNode, TruffleObject receiver, Object identifier, Object value,
                            BranchProfile exceptionProfile) {
            try {
                return ForeignAccess.sendWrite(writeNode, frame, receiver, identifier, value);
            } catch (UnknownIdentifierException | UnsupportedTypeException | UnsupportedMessageException e) {
                exceptionProfile.enter();
                throw interopError(this, e);
            }
        }

    }

    /**
     * keys sends KEYS, then walks the returned key object from Ruby code.
     */
    @CoreMethod(names = "keys", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class KeysNode extends CoreMethodArrayArgumentsNode {

        protected Node createKeysNode() {
            return Message.KEYS.createNode();
        }

        /** The foreign object's keys (an object with a size and indexed elements) as a Ruby Array of Strings. */
        @Specialization
        public Object keys(VirtualFrame frame, TruffleObject receiver,
                           @Cached("createKeysNode()") Node keysNode,
                           @Cached("new()") SnippetNode snippetNode,
                           @Cached("create()") BranchProfile exceptionProfile) {
            final TruffleObject keys;
            try {
                // The result is itself a foreign object. The snippet treats it as array-like,
                // asking its size and then reading each index.
                keys = ForeignAccess.sendKeys(keysNode, frame, receiver);
            } catch (UnsupportedMessageException e) {
                exceptionProfile.enter();
                throw interopError(this, e);
            }
            // The snippet runs as Ruby, with the local keys bound to the foreign key object. It
            // reuses this module's size, read and from_java_string, so each key passes through
            // from_java_string before being appended; two keys a and b, for example, give a
            // two-element Array.
            return snippetNode.execute(frame,
                    "result = []; i = 0; n = Truffle::Interop.size(keys); " +
                            "while i < n; result << Truffle::Interop.from_java_string(Truffle::Interop.read(keys, i)); i += 1; end; result",
                    "keys", keys);
        }

    }

    /**
     * export(name, object) registers object with the interop manager under name and returns it.
     * Only TruffleObjects have a specialization.
     */
    @CoreMethod(names = "export", isModuleFunction = true, needsSelf = false, required = 2)
    public abstract static class ExportNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyString(name) || isRubySymbol(name)")
        public Object export(DynamicObject name, TruffleObject object) {
            getContext().getInteropManager().exportObject(nameToString(name), object);
            return object;
        }

    }

    /**
     * import(name) resolves a global symbol and raises NameError when no source provides it.
     */
    @CoreMethod(names = "import", isModuleFunction = true, needsSelf = false, required = 1)
    @NodeChildren(@NodeChild(value = "name", type = RubyNode.class))
    public abstract static class ImportNode extends CoreMethodNode {

        /**
         * The cast wraps the name child, so importObject receives a Java String whatever name-like
         * Ruby value the caller passed.
         */
        @CreateCast("name")
        protected RubyNode coerceNameToString(RubyNode name) {
            return NameToJavaStringNodeGen.create(name);
        }

        @Specialization
        public Object importObject(String name,
                                   @Cached("create()") BranchProfile errorProfile) {
            final Object object = importSymbol(name);
            // null means neither the engine nor Ruby's own exports know the name. The message
            // quotes it, for example import 'foo' not found.
            if (object == null) {
                errorProfile.enter();
                throw new RaiseException(coreExceptions().nameError("import '" + name + "' not found", null, name, this));
            }
            return object;
        }

        /** The engine's symbol (the host's or another language's); the engine does not ask Ruby itself, so Ruby's own exports come last. */
        @TruffleBoundary
        private Object importSymbol(String name) {
            final Object object = getContext().getEnv().importSymbol(name);
            if (object != null) {
                return object;
            }
            return getContext().getInteropManager().findExportedSymbol(name, true);
        }

    }

    /**
     * mime_type_supported? asks the engine whether any installed language handles the given mime
     * type string.
     */
    @CoreMethod(names = "mime_type_supported?", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class MimeTypeSupportedNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization(guards = "isRubyString(mimeType)")
        public boolean isMimeTypeSupported(DynamicObject mimeType) {
            return getContext().getEnv().isMimeTypeSupported(StringOperations.getString(mimeType));
        }

    }

    /**
     * eval(mime_type, source) parses the source text in the language for that mime type and runs
     * it with no arguments.
     */
    @CoreMethod(names = "eval", isModuleFunction = true, needsSelf = false, required = 2)
    public abstract static class EvalNode extends CoreMethodArrayArgumentsNode {

        protected int getCacheLimit() {
            return CACHE_LIMIT;
        }

        /**
         * Cached by the contents of both strings. Evaluating the same text with the same type
         * again reuses one parsed call target through a direct call node, which the compiler can
         * inline. Up to eight pairs are kept.
         */
        @Specialization(guards = { "isRubyString(mimeType)", "isRubyString(source)", "ropesEqual(mimeType, cachedMimeType)",
                "ropesEqual(source, cachedSource)" }, limit = "getCacheLimit()")
        public Object evalCached(VirtualFrame frame, DynamicObject mimeType, DynamicObject source,
                                 @Cached("privatizeRope(mimeType)") Rope cachedMimeType,
                                 @Cached("privatizeRope(source)") Rope cachedSource,
                                 @Cached("create(parse(mimeType, source))") DirectCallNode callNode) {
            // Parsing happened once, when this instance was created; each call only runs the
            // target.
            return callNode.call(frame, new Object[]{});
        }

        /**
         * Past eight pairs, every eval parses its source again and calls the target through an
         * indirect call node.
         */
        @Specialization(guards = { "isRubyString(mimeType)", "isRubyString(source)" }, contains = "evalCached")
        public Object evalUncached(VirtualFrame frame, DynamicObject mimeType, DynamicObject source,
                                   @Cached("create()") IndirectCallNode callNode) {
            return callNode.call(frame, parse(mimeType, source), new Object[]{});
        }

        /** The call target of the source in the language of the mime type; ArgumentError if the engine has none. */
        @TruffleBoundary
        protected CallTarget parse(DynamicObject mimeType, DynamicObject source) {
            final String mimeTypeString = StringOperations.getString(mimeType);
            // The text is named (eval) and carries the mime type, which the engine uses to choose
            // the language's parser.
            final Source sourceObject = Source.fromText(StringOperations.getString(source), "(eval)").withMimeType(mimeTypeString);
            // The support check runs before parsing, so an unknown type gives this ArgumentError
            // rather than an engine exception.
            if (!getContext().getEnv().isMimeTypeSupported(mimeTypeString)) {
                throw new RaiseException(coreExceptions().argumentError("no language for mime type " + mimeTypeString, this));
            }
            try {
                return getContext().getEnv().parse(sourceObject);
            } catch (RaiseException e) {
                // Ruby errors from parsing Ruby code stay as they are. Other parse failures become
                // an ArgumentError, using the message or else toString.
                throw e;
            } catch (Exception e) {
                throw new RaiseException(coreExceptions().argumentError(e.getMessage() == null ? e.toString() : e.getMessage(), this));
            }
        }

    }

    /**
     * to_java_string converts a name-like Ruby value with NameToJavaStringNode and returns the
     * Java String.
     */
    @CoreMethod(names = "to_java_string", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class InteropToJavaStringNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public Object toJavaString(VirtualFrame frame, Object value,
                                   @Cached("create()") NameToJavaStringNode toJavaStringNode) {
            return toJavaStringNode.executeToJavaString(frame, value);
        }

    }

    /**
     * from_java_string passes the value through ForeignToRubyNode and returns whatever that
     * conversion produces.
     */
    @CoreMethod(names = "from_java_string", isModuleFunction = true, needsSelf = false, required = 1)
    public abstract static class InteropFromJavaStringNode extends CoreMethodArrayArgumentsNode {

        protected ForeignToRubyNode createForeignToRubyNode() {
            // The node is created with a null child because it is only ever run through
            // executeConvert with an explicit value.
            return ForeignToRubyNodeGen.create(null);
        }

        @Specialization
        public Object fromJavaString(VirtualFrame frame, Object value,
                                     @Cached("createForeignToRubyNode()") ForeignToRubyNode foreignToRubyNode) {
            return foreignToRubyNode.executeConvert(frame, value);
        }

    }

}
