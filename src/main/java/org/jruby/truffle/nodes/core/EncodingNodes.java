package org.jruby.truffle.nodes.core;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jcodings.Encoding;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.UnaryCoreMethodNode;
import org.jruby.truffle.core.encoding.EncodingManager;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.rope.RopeOperations;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;
import org.jruby.truffle.language.dispatch.DispatchOperations;

import java.util.List;

/**
 * The Encoding core methods.
 */
@CoreClass("Encoding")
public abstract class EncodingNodes {

    /**
     * The EncodingManager of the context the node runs in. It holds the default external and
     * internal encodings and the list of Ruby Encoding objects that the methods below read and
     * change.
     */
    static EncodingManager manager(RubyNode node) {
        return node.getContext().getEncodingManager();
    }

    @CoreMethod(names = "ascii_compatible?")
    public abstract static class AsciiCompatibleNode extends CoreMethodArrayArgumentsNode {

        public AsciiCompatibleNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object isCompatible(DynamicObject encoding) {
            return Layouts.ENCODING.getEncoding(encoding).isAsciiCompatible();
        }

    }

    /**
     * {@code Encoding.compatible?(a, b)}: the encoding that a concatenation of the two would have,
     * or nil. Strings, symbols, regexps and encodings are compared by their encodings.
     */
    @CoreMethod(names = "compatible?", needsSelf = false, onSingleton = true, required = 2)
    public abstract static class CompatibleQueryNode extends CoreMethodArrayArgumentsNode {

        public CompatibleQueryNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        /**
         * Up to this many pairs of encodings get their own cached instance. Past that, the
         * uncached specialization replaces them all, through its `contains`.
         */
        protected int getCacheLimit() {
            return CallDispatchHeadNode.CACHE_LIMIT;
        }

        /**
         * Returns null for anything that is not a String, so the guards can evaluate it on any
         * argument.
         */
        protected Encoding extractEncoding(DynamicObject string) {
            return RubyGuards.isRubyString(string) ? Layouts.STRING.getRope(string).getEncoding() : null;
        }

        /**
         * Each cached instance is keyed on a pair of encodings. Its result is computed once, from
         * the first pair of strings that reaches it.
         */
        @Specialization(guards = { "isRubyString(first)", "isRubyString(second)", "extractEncoding(first) == firstEncoding",
                "extractEncoding(second) == secondEncoding" }, limit = "getCacheLimit()")
        public Object isCompatibleStringStringCached(DynamicObject first, DynamicObject second,
                                                     @Cached("extractEncoding(first)") Encoding firstEncoding,
                                                     @Cached("extractEncoding(second)") Encoding secondEncoding,
                                                     @Cached("isCompatibleStringStringUncached(first, second)") DynamicObject rubyEncoding) {
            // the result depends on the content too (7-bit or not), so it is only cached for equal encodings
            if (firstEncoding == secondEncoding) {
                return rubyEncoding;
            }
            // With two different encodings, strings of the same pair can answer differently, so
            // the answer is worked out again on every call.
            return isCompatibleStringStringUncached(first, second);
        }

        @Specialization(guards = { "isRubyString(first)", "isRubyString(second)" }, contains = "isCompatibleStringStringCached")
        public DynamicObject isCompatibleStringStringUncached(DynamicObject first, DynamicObject second) {
            // Returns nil when EncodingManager.compatibleEncoding finds no common encoding.
            return compatible(Layouts.STRING.getRope(first), Layouts.STRING.getRope(second));
        }

        /**
         * Two Encoding objects have no content to look at, so only their names count. For example,
         * compatible?(UTF-8, US-ASCII) gives UTF-8, and UTF-8 with ISO-8859-1 gives nil.
         */
        @Specialization(guards = { "isRubyEncoding(first)", "isRubyEncoding(second)" })
        public Object isCompatibleEncodingEncoding(DynamicObject first, DynamicObject second) {
            final Encoding a = Layouts.ENCODING.getEncoding(first);
            final Encoding b = Layouts.ENCODING.getEncoding(second);
            // For the same encoding, the first object is returned.
            if (a == b) {
                return first;
            }
            // Without ASCII compatibility on both sides, no shared subset can make them
            // compatible.
            if (!a.isAsciiCompatible() || !b.isAsciiCompatible()) {
                return nil();
            }
            // US-ASCII adds nothing beyond the other's ASCII range, so the other one wins. Two
            // US-ASCII arguments were already caught by a == b.
            if (b == Encoding.US_ASCII) {
                return first;
            }
            if (a == Encoding.US_ASCII) {
                return second;
            }
            // These are two different ASCII-compatible encodings and neither is US-ASCII. With no
            // content to show it is 7-bit, the answer is nil.
            return nil();
        }

        @Specialization(guards = { "isRubyString(first)", "isRubyRegexp(second)" })
        public Object isCompatibleStringRegexp(DynamicObject first, DynamicObject second) {
            // A regexp takes part through the rope of its source, so the source's encoding and
            // whether it is ASCII-only decide.
            return compatible(Layouts.STRING.getRope(first), regexpRope(second));
        }

        @Specialization(guards = { "isRubyRegexp(first)", "isRubyString(second)" })
        public Object isCompatibleRegexpString(DynamicObject first, DynamicObject second) {
            return compatible(regexpRope(first), Layouts.STRING.getRope(second));
        }

        @Specialization(guards = { "isRubyRegexp(first)", "isRubyRegexp(second)" })
        public Object isCompatibleRegexpRegexp(DynamicObject first, DynamicObject second) {
            return compatible(regexpRope(first), regexpRope(second));
        }

        @Specialization(guards = { "isRubyRegexp(first)", "isRubySymbol(second)" })
        public Object isCompatibleRegexpSymbol(DynamicObject first, DynamicObject second) {
            // A symbol takes part through its rope, which has an encoding just like a String's.
            return compatible(regexpRope(first), Layouts.SYMBOL.getRope(second));
        }

        @Specialization(guards = { "isRubySymbol(first)", "isRubyRegexp(second)" })
        public Object isCompatibleSymbolRegexp(DynamicObject first, DynamicObject second) {
            return compatible(Layouts.SYMBOL.getRope(first), regexpRope(second));
        }

        @Specialization(guards = { "isRubyString(first)", "isRubySymbol(second)" })
        public Object isCompatibleStringSymbol(DynamicObject first, DynamicObject second) {
            return compatible(Layouts.STRING.getRope(first), Layouts.SYMBOL.getRope(second));
        }

        @Specialization(guards = { "isRubySymbol(first)", "isRubySymbol(second)" })
        public Object isCompatibleSymbolSymbol(DynamicObject first, DynamicObject second) {
            return compatible(Layouts.SYMBOL.getRope(first), Layouts.SYMBOL.getRope(second));
        }

        @Specialization(guards = { "isRubyString(first)", "isRubyEncoding(second)" })
        public Object isCompatibleStringEncoding(DynamicObject first, DynamicObject second) {
            final Rope rope = Layouts.STRING.getRope(first);
            final Encoding encoding = Layouts.ENCODING.getEncoding(second);
            // The string qualifies if it already has that encoding. It also qualifies if it is
            // ASCII-only and both encodings are ASCII-compatible: "abc" in UTF-8 with ISO-8859-1
            // gives ISO-8859-1.
            if (rope.getEncoding() == encoding || (encoding.isAsciiCompatible() && rope.isAsciiOnly()
                    && rope.getEncoding().isAsciiCompatible())) {
                // The Encoding argument itself is returned, not the string's encoding.
                return second;
            }
            return nil();
        }

        private DynamicObject compatible(Rope a, Rope b) {
            final Encoding encoding = EncodingManager.compatibleEncoding(a, b);
            // A null from compatibleEncoding means incompatible. Otherwise the result is the
            // manager's Ruby object for that encoding.
            return encoding == null ? nil() : manager(this).getRubyEncoding(encoding);
        }

        /** A regexp's source (as a rope of its encoding), asked through Regexp#source. */
        @TruffleBoundary
        private Rope regexpRope(DynamicObject regexp) {
            // This is a full dynamic call to Regexp#source, kept out of compiled code. The result
            // is taken to be a String.
            return Layouts.STRING.getRope((DynamicObject) DispatchOperations.send(getContext(), regexp, "source", null));
        }

    }

    @CoreMethod(names = "default_external=", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class SetDefaultExternalNode extends CoreMethodArrayArgumentsNode {

        /**
         * Converts arguments that are neither Encoding, String nor nil with to_str.
         */
        @com.oracle.truffle.api.nodes.Node.Child private CallDispatchHeadNode toStrNode = CallDispatchHeadNode.createMethodCallOnSelf();

        public SetDefaultExternalNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization(guards = "isRubyEncoding(encoding)")
        public DynamicObject defaultExternalEncoding(DynamicObject encoding) {
            manager(this).setDefaultExternal(Layouts.ENCODING.getEncoding(encoding));
            return encoding;
        }

        @Specialization(guards = "isRubyString(encodingString)")
        public DynamicObject defaultExternal(DynamicObject encodingString) {
            // An unknown name raises here, before the default external encoding changes.
            final Encoding encoding = manager(this).findEncodingOrRaise(StringOperations.getString(encodingString), this);
            manager(this).setDefaultExternal(encoding);
            // Returns the String that was given, not the Encoding it named.
            return encodingString;
        }

        /**
         * nil is refused here, while default_internal= accepts it.
         */
        @Specialization(guards = "isNil(nil)")
        public DynamicObject defaultExternal(Object nil) {
            throw new RaiseException(coreExceptions().argumentError("default external can not be nil", this));
        }

        @Specialization(guards = { "!isRubyEncoding(encoding)", "!isRubyString(encoding)", "!isNil(encoding)" })
        public DynamicObject defaultExternal(VirtualFrame frame, Object encoding) {
            // The to_str result goes on through the String specialization, which looks up the
            // name.
            return defaultExternal(StringNodes.toStr(this, frame, toStrNode, encoding));
        }

    }

    @CoreMethod(names = "default_internal=", onSingleton = true, needsSelf = false, required = 1)
    public abstract static class SetDefaultInternalNode extends CoreMethodArrayArgumentsNode {

        @com.oracle.truffle.api.nodes.Node.Child private CallDispatchHeadNode toStrNode = CallDispatchHeadNode.createMethodCallOnSelf();

        public SetDefaultInternalNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization(guards = "isRubyEncoding(encoding)")
        public DynamicObject defaultInternal(DynamicObject encoding) {
            manager(this).setDefaultInternal(Layouts.ENCODING.getEncoding(encoding));
            return encoding;
        }

        /**
         * nil clears the default internal encoding, which is stored as null.
         */
        @Specialization(guards = "isNil(encoding)")
        public DynamicObject defaultInternal(Object encoding) {
            manager(this).setDefaultInternal(null);
            return nil();
        }

        /**
         * Strings come here too, since no String specialization exists. The name after to_str is
         * what gets returned.
         */
        @Specialization(guards = { "!isRubyEncoding(encoding)", "!isNil(encoding)" })
        public DynamicObject defaultInternal(VirtualFrame frame, Object encoding) {
            final DynamicObject name = StringNodes.toStr(this, frame, toStrNode, encoding);
            manager(this).setDefaultInternal(manager(this).findEncodingOrRaise(StringOperations.getString(name), this));
            return name;
        }

    }

    @CoreMethod(names = "list", onSingleton = true, needsSelf = false)
    public abstract static class ListNode extends CoreMethodArrayArgumentsNode {

        public ListNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @TruffleBoundary
        @Specialization
        public DynamicObject list() {
            // The list is copied into an array, so the Ruby Array does not follow later changes to
            // the manager's list.
            final Object[] store = manager(this).getRubyEncodings().toArray();
            return createArray(store, store.length);
        }

    }

    @CoreMethod(names = "locale_charmap", onSingleton = true, needsSelf = false)
    public abstract static class LocaleCharacterMapNode extends CoreMethodArrayArgumentsNode {

        public LocaleCharacterMapNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @TruffleBoundary
        @Specialization
        public DynamicObject localeCharacterMap() {
            // Looks up the JVM default charset's name in jcodings. A name that jcodings does not
            // know falls back to UTF-8.
            final Encoding encoding = Encoding.find(java.nio.charset.Charset.defaultCharset().name());
            return createString((encoding == null ? Encoding.UTF8 : encoding).getName());
        }

    }

    @CoreMethod(names = "dummy?")
    public abstract static class DummyNode extends CoreMethodArrayArgumentsNode {

        public DummyNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization(guards = "isRubyEncoding(encoding)")
        public boolean isDummy(DynamicObject encoding) {
            return Layouts.ENCODING.getDummy(encoding);
        }

    }

    /**
     * The table of encoding names: upper-case name Symbol to {@code [nil_or_alias_of, index]},
     * for each name and alias.
     */
    @CoreMethod(names = "encoding_map", onSingleton = true, needsSelf = false)
    public abstract static class EncodingMapNode extends CoreMethodArrayArgumentsNode {

        @com.oracle.truffle.api.nodes.Node.Child private CallDispatchHeadNode callNode = CallDispatchHeadNode.createMethodCallOnSelf();

        public EncodingMapNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public Object encodingMap(VirtualFrame frame) {
            // The table is built through Hash.new and []= calls, so the result is an ordinary Ruby
            // Hash.
            final Object hash = callNode.call(frame, coreLibrary().getHashClass(), "new", null);
            final List<DynamicObject> encodings = manager(this).getRubyEncodings();
            for (DynamicObject rubyEncoding : encodings) {
                final Encoding encoding = Layouts.ENCODING.getEncoding(rubyEncoding);
                // The key is the upper-cased name as a Symbol. A primary name maps to [nil,
                // index].
                callNode.call(frame, hash, "[]=", null, getSymbol(encoding.getName().toUpperCase()),
                        createArray(new Object[]{ nil(), encoding.getIndex() }, 2));
                for (String alias : encoding.getAliases()) {
                    // An alias maps to [its encoding's name, index]. A key that repeats an earlier
                    // one, once upper-cased, overwrites that entry.
                    callNode.call(frame, hash, "[]=", null, getSymbol(alias.toUpperCase()),
                            createArray(new Object[]{ createString(encoding.getName()), encoding.getIndex() }, 2));
                }
            }
            return hash;
        }

    }

    @CoreMethod(names = { "to_s", "name" })
    public abstract static class ToSNode extends CoreMethodArrayArgumentsNode {

        public ToSNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization(guards = "isRubyEncoding(encoding)")
        public DynamicObject toS(DynamicObject encoding) {
            // A new String is made on every call.
            return StringOperations.createString(getContext(), RopeOperations.create(
                    Layouts.ENCODING.getName(encoding).toString()));
        }

    }

    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends UnaryCoreMethodNode {

        public AllocateNode(RubyContext context, SourceSection sourceSection) {
            super(context, sourceSection);
        }

        @Specialization
        public DynamicObject allocate(DynamicObject rubyClass) {
            // Encoding objects come only from the manager, so allocate always raises a TypeError.
            throw new RaiseException(coreExceptions().typeError("allocator undefined for Encoding", this));
        }

    }

}
