/*
 * Implements the Regexp core methods and primitives on a few shared static helpers. compile turns
 * a source rope and options into a Regex, and createRegexp wraps that Regex in a new Regexp
 * object. search runs the Regex over a String's bytes and, on a match, builds a MatchData through
 * createMatchData. The last match sits in a "$~" slot of the outermost declaration frame, wrapped
 * in a ThreadLocalObject. getLastMatch and setLastMatch reach that slot either for a given frame
 * or for the innermost frame that findUserFrame finds outside core code. The method nodes check
 * that a Regexp is initialized before using its regex, because allocate leaves the regex null.
 */
package org.jruby.truffle.core.regexp;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.RootCallTarget;
import com.oracle.truffle.api.Truffle;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Fallback;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.Frame;
import com.oracle.truffle.api.frame.FrameInstance;
import com.oracle.truffle.api.frame.FrameSlot;
import com.oracle.truffle.api.frame.FrameSlotKind;
import com.oracle.truffle.api.frame.MaterializedFrame;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.nodes.RootNode;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jcodings.Encoding;
import org.joni.Regex;
import org.joni.Region;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.Primitive;
import org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode;
import org.jruby.truffle.core.cast.ToStrNode;
import org.jruby.truffle.core.cast.ToStrNodeGen;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.rope.RopeNodes;
import org.jruby.truffle.core.rope.RopeOperations;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyArguments;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.RubyRootNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;
import org.jruby.truffle.language.threadlocal.ThreadLocalObject;
import org.jruby.truffle.language.translator.TranslatorDriver;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The Ruby methods and primitives of Regexp, and the operations they share: compiling a pattern
 * (through the org.joni stand-in), searching a String into a MatchData, and the last match
 * ({@code $~}).
 *
 * <p>{@code $~} is local to a method body (blocks share their method's) and to a thread: it lives in
 * a frame slot of the method's frame, holding a {@link ThreadLocalObject}. Core methods (Java ones and
 * those of the boot Ruby files) have no {@code $~} of their own: they read and set the one of the
 * innermost Ruby code that is not core code.
 */
@CoreClass("Regexp")
public abstract class RegexpNodes {

    /** The frame slot name of the last match. */
    public static final String LAST_MATCH_SLOT = "$~";

    /**
     * Built once from the translator's list; isCoreCode matches a frame's source name against it
     * exactly.
     */
    private static final Set<String> CORE_FILES = new HashSet<>(Arrays.asList(TranslatorDriver.CORE_FILES));

    // Compiling and searching

    /** A compiled pattern; a RegexpError "message: /source/" for a bad pattern. */
    @TruffleBoundary
    public static Regex compile(Node currentNode, RubyContext context, Rope source, RegexpOptions options) {
        // Any IllegalArgumentException from the Regex constructor is treated as a pattern error
        // and becomes a Ruby RegexpError whose message ends with the pattern between slashes, as
        // in "...: /a(b/".
        try {
            return new Regex(source.getBytes(), 0, source.byteLength(), options.toEmbeddedOptions(), source.getEncoding());
        } catch (IllegalArgumentException e) {
            throw new RaiseException(context.getCoreExceptions().regexpError(
                    e.getMessage() + ": /" + RopeOperations.decodeRope(source) + "/", currentNode));
        }
    }

    /** A new initialized Regexp of class Regexp. */
    @TruffleBoundary
    public static DynamicObject createRegexp(Node currentNode, RubyContext context, Rope source, RegexpOptions options) {
        // Compiling first means a bad pattern raises before any object exists; the extra slot is
        // left null.
        final Regex regex = compile(currentNode, context, source, options);
        return Layouts.REGEXP.createRegexp(Layouts.CLASS.getInstanceFactory(context.getCoreLibrary().getRegexpClass()),
                regex, source, options, null);
    }

    /**
     * Searches the String for the Regexp: forwards from byte offset start for a match beginning at
     * or before range, backwards if range is below start, or (anchored) only at start. The
     * MatchData, or nil.
     */
    @TruffleBoundary
    public static Object search(RubyContext context, DynamicObject regexp, DynamicObject string, int start, int range, boolean anchored) {
        // search does not check that the regex is set, so each caller here runs checkInitialized
        // or guards on isInitialized first, since an allocated Regexp has a null regex.
        final Regex regex = Layouts.REGEXP.getRegex(regexp);
        final Rope rope = StringOperations.rope(string);
        final Region region;
        // matchAt tries only at start, so range plays no part when anchored, and MatchStartNode
        // passes 0 for it.
        if (anchored) {
            region = regex.matchAt(rope.getBytes(), 0, rope.byteLength(), rope.getEncoding(), start);
        } else {
            // An unanchored search treats range as the far end: a range above start searches
            // forwards and a range below start searches backwards.
            region = regex.search(rope.getBytes(), 0, rope.byteLength(), rope.getEncoding(), start, range);
        }
        // A null region means no match, so the result is nil and no MatchData is built.
        if (region == null) {
            return context.getCoreLibrary().getNilObject();
        }
        return createMatchData(context, regexp, string, region);
    }

    @TruffleBoundary
    private static DynamicObject createMatchData(RubyContext context, DynamicObject regexp, DynamicObject string, Region region) {
        final Rope rope = StringOperations.rope(string);
        // One value per register: register 0 is the whole match and the rest are the groups in
        // order.
        final Object[] values = new Object[region.numRegs];
        for (int n = 0; n < region.numRegs; n++) {
            // A begin of -1 marks a group that took no part in the match, and it becomes nil
            // rather than an empty String.
            if (region.beg[n] == -1) {
                values[n] = context.getCoreLibrary().getNilObject();
            } else {
                values[n] = substring(context, rope, region.beg[n], region.end[n]);
            }
        }
        // pre and post are cut at the byte offsets of the whole match: for "hello" matched at
        // bytes 1 to 3, pre is "h" and post is "lo".
        final DynamicObject pre = substring(context, rope, 0, region.beg[0]);
        final DynamicObject post = substring(context, rope, region.end[0], rope.byteLength());
        // The MatchData keeps its own copy of the String searched (later changes to it don't show)
        final DynamicObject source = StringOperations.createString(context, rope);
        // values[0] is also passed as its own argument, so the whole-match String is the same
        // object as group 0; the last argument is left null.
        return Layouts.MATCH_DATA.createMatchData(Layouts.CLASS.getInstanceFactory(context.getCoreLibrary().getMatchDataClass()),
                source, regexp, region, values, pre, post, (DynamicObject) values[0], null);
    }

    private static DynamicObject substring(RubyContext context, Rope rope, int begin, int end) {
        // Takes an end offset but passes a length of end - begin, so begin equal to end gives an
        // empty String.
        return StringOperations.createString(context, RopeOperations.substring(rope, begin, end - begin));
    }

    /** The byte offset of a character index of a String (clamped to its length). */
    @TruffleBoundary
    public static int byteIndex(DynamicObject string, int characterIndex) {
        final Rope rope = StringOperations.rope(string);
        // Characters past the end count as one byte each: for a String of 3 characters in 5 bytes,
        // character index 4 maps to byte 5 + 1 = 6.
        if (characterIndex >= rope.characterLength()) {
            return rope.byteLength() + (characterIndex - rope.characterLength());
        }
        // Inside the String the offset comes from the rope, so each multibyte character counts by
        // its encoded length.
        return RopeOperations.byteIndex(rope, characterIndex);
    }

    /** nil or a MatchData: what {@code $~} may hold. */
    public static boolean isSuitableMatchDataType(RubyContext context, DynamicObject matchData) {
        // nil is recognized by identity with the nil object, and any other object must have the
        // MatchData layout.
        return matchData == context.getCoreLibrary().getNilObject() || Layouts.MATCH_DATA.isMatchData(matchData);
    }

    // The last match ($~)

    /** {@code $~} of the code running in the frame (the frame of a method body, block or file). */
    @TruffleBoundary
    public static Object getLastMatch(RubyContext context, Frame frame) {
        // Blocks share $~ with their method because the slot is looked up in the outermost
        // declaration frame, not in the frame passed in.
        final MaterializedFrame methodFrame = RubyArguments.getOuterMostDeclarationFrame(frame);
        final FrameSlot slot = methodFrame.getFrameDescriptor().findFrameSlot(LAST_MATCH_SLOT);
        // A frame with no $~ slot, or a slot not yet holding a ThreadLocalObject, reads as nil
        // rather than failing.
        if (slot != null) {
            final Object value = methodFrame.getValue(slot);
            if (value instanceof ThreadLocalObject) {
                return ((ThreadLocalObject) value).get();
            }
        }
        return context.getCoreLibrary().getNilObject();
    }

    /** Sets {@code $~} of the code running in the frame. */
    @TruffleBoundary
    public static void setLastMatch(RubyContext context, Frame frame, Object matchData) {
        final MaterializedFrame methodFrame = RubyArguments.getOuterMostDeclarationFrame(frame);
        // findOrAddFrameSlot adds the slot to the frame descriptor the first time a method sets
        // $~, and later calls find it.
        final FrameSlot slot = methodFrame.getFrameDescriptor().findOrAddFrameSlot(LAST_MATCH_SLOT, FrameSlotKind.Object);
        final Object value = methodFrame.getValue(slot);
        // Once the slot holds a ThreadLocalObject it is updated in place; only the first set
        // stores a new wrapper.
        if (value instanceof ThreadLocalObject) {
            ((ThreadLocalObject) value).set(matchData);
        } else {
            methodFrame.setObject(slot, ThreadLocalObject.wrap(context, matchData));
        }
    }

    /** {@code $~} of the innermost Ruby code that is not core code (nil if there is none). */
    @TruffleBoundary
    public static Object getLastMatch(RubyContext context) {
        // With no non-core frame on the stack, $~ reads as nil.
        final Frame frame = findUserFrame();
        return frame == null ? context.getCoreLibrary().getNilObject() : getLastMatch(context, frame);
    }

    /** Sets {@code $~} of the innermost Ruby code that is not core code. */
    @TruffleBoundary
    public static void setLastMatch(RubyContext context, Object matchData) {
        final Frame frame = findUserFrame();
        // With no non-core frame there is nowhere to store $~, so the value is dropped without
        // error.
        if (frame != null) {
            setLastMatch(context, frame, matchData);
        }
    }

    @TruffleBoundary
    private static Frame findUserFrame() {
        final FrameInstance current = Truffle.getRuntime().getCurrentFrame();
        // The current frame is checked first, and only when it is core code does the search move
        // on to iterateFrames.
        if (current != null && !isCoreCode(current)) {
            return current.getFrame(FrameInstance.FrameAccess.MATERIALIZE, true);
        }
        // iterateFrames stops at the first non-null answer, so returning null skips a core frame;
        // the first non-core frame is materialized and returned, and the result is null if every
        // frame is core.
        return Truffle.getRuntime().iterateFrames(frameInstance -> {
            if (isCoreCode(frameInstance)) {
                return null;
            }
            return frameInstance.getFrame(FrameInstance.FrameAccess.MATERIALIZE, true);
        });
    }

    /** Java core methods (no source), boot Ruby code, and root nodes that are not Ruby code. */
    private static boolean isCoreCode(FrameInstance frameInstance) {
        // A call target that is not a RootCallTarget, or a root node that is not a RubyRootNode,
        // counts as core, so $~ is never stored in such a frame.
        if (!(frameInstance.getCallTarget() instanceof RootCallTarget)) {
            return true;
        }
        final RootNode rootNode = ((RootCallTarget) frameInstance.getCallTarget()).getRootNode();
        if (!(rootNode instanceof RubyRootNode)) {
            return true;
        }
        final SourceSection section = rootNode.getSourceSection();
        // Java core methods have no source section or no source, and boot files are recognized by
        // their source name.
        return section == null || section.getSource() == null || CORE_FILES.contains(section.getSource().getName());
    }

    // Ruby methods

    @CoreMethod(names = "=~", required = 1)
    public abstract static class MatchOperatorNode extends CoreMethodArrayArgumentsNode {

        @Child private ToStrNode toStrNode;

        /**
         * Guards split the argument into String, Symbol, nil and anything else; the last case
         * converts the argument with to_str.
         */
        @Specialization(guards = "isRubyString(string)")
        public Object matchString(VirtualFrame frame, DynamicObject regexp, DynamicObject string) {
            return matchRope(regexp, string);
        }

        @Specialization(guards = "isRubySymbol(symbol)")
        public Object matchSymbol(VirtualFrame frame, DynamicObject regexp, DynamicObject symbol) {
            // A Symbol is matched by making a new String from its rope.
            return matchRope(regexp, createString(Layouts.SYMBOL.getRope(symbol)));
        }

        @Specialization(guards = "isNil(nil)")
        public Object matchNil(DynamicObject regexp, Object nil) {
            // nil =~ sets $~ to nil as well as answering nil, the same as a failed match.
            setLastMatch(getContext(), nil());
            return nil();
        }

        @Specialization(guards = { "!isRubyString(other)", "!isRubySymbol(other)", "!isNil(other)" })
        public Object matchGeneric(VirtualFrame frame, DynamicObject regexp, DynamicObject other) {
            if (toStrNode == null) {
                // The ToStrNode is created on first use, and the deopt discards compiled code that
                // assumed the field was null.
                CompilerDirectives.transferToInterpreterAndInvalidate();
                toStrNode = insert(ToStrNodeGen.create(null));
            }
            return matchRope(regexp, toStrNode.executeToStr(frame, other));
        }

        /** Sets $~ and answers the character index of the match, or nil. */
        @TruffleBoundary
        private Object matchRope(DynamicObject regexp, DynamicObject string) {
            checkInitialized(this, getContext(), regexp);
            // Searches the whole String forwards, from byte 0 to its byte length.
            final Object matchData = search(getContext(), regexp, string, 0, StringOperations.rope(string).byteLength(), false);
            // $~ is set whatever the outcome, so a failed match clears it to nil.
            setLastMatch(getContext(), matchData);
            if (matchData == nil()) {
                return nil();
            }
            // The answer is a character index, not a byte offset: for "é!" =~ /!/ in UTF-8 the
            // match begins at byte 2 but the answer is 1.
            return MatchDataNodes.characterOffsets(matchData).beg[0];
        }

    }

    @CoreMethod(names = "hash")
    public abstract static class HashNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public int hash(DynamicObject regexp) {
            final Rope source = Layouts.REGEXP.getSource(regexp);
            final int options = Layouts.REGEXP.getOptions(regexp).toEmbeddedOptions();
            // Combines the source bytes with the option bits; an allocated but uninitialized
            // Regexp has a null source and hashes to its option bits alone.
            return (source == null ? 0 : Arrays.hashCode(source.getBytes()) * 31) + options;
        }

    }

    /** The MatchData of a match starting exactly at a character index, or nil ($~ is left alone). */
    @CoreMethod(names = "match_start", required = 2, lowerFixnumParameters = 1)
    public abstract static class MatchStartNode extends CoreMethodArrayArgumentsNode {

        @Specialization(guards = "isRubyString(string)")
        public Object matchStart(VirtualFrame frame, DynamicObject regexp, DynamicObject string, int startPos) {
            checkInitialized(this, getContext(), regexp);
            // The character index is converted to bytes and the search is anchored there, so a
            // match that starts later is not found.
            return search(getContext(), regexp, string, byteIndex(string, startPos), 0, true);
        }

    }

    /** {@code Regexp.last_match}: $~; {@code Regexp.last_match(n)}: $~[n]. */
    @CoreMethod(names = "last_match", onSingleton = true, needsSelf = false, optional = 1, lowerFixnumParameters = 0)
    public abstract static class LastMatchNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public Object lastMatch(NotProvided index) {
            // Reads the $~ of the calling user code, because this Java method has no $~ of its
            // own.
            return getLastMatch(getContext());
        }

        @Specialization
        public Object lastMatch(VirtualFrame frame, int index,
                                @Cached("create()") MatchDataNodes.GetIndexNode getIndexNode) {
            final Object matchData = getLastMatch(getContext());
            // With no last match the index is never looked at, so last_match(5) is also nil.
            if (matchData == nil()) {
                return nil();
            }
            return getIndexNode.executeGetIndex(frame, matchData, index, NotProvided.INSTANCE);
        }

    }

    /** Sets $~ of the calling Ruby code to a MatchData or nil; answers it. */
    @Primitive(name = "regexp_set_last_match", needsSelf = false)
    public abstract static class RegexpSetLastMatchPrimitiveNode extends PrimitiveArrayArgumentsNode {

        public abstract DynamicObject executeSetLastMatch(Object matchData);

        @Specialization(guards = "isSuitableMatchDataType(getContext(), matchData)")
        public DynamicObject setLastMatchData(DynamicObject matchData) {
            // The guard admits only nil or a MatchData, so any other argument finds no
            // specialization.
            setLastMatch(getContext(), matchData);
            return matchData;
        }

    }

    /** Sets $~ of the method a block belongs to (for methods that yield to a block after a match). */
    @Primitive(name = "regexp_set_block_last_match", needsSelf = false)
    public abstract static class RegexpSetBlockLastMatchPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization(guards = { "isRubyProc(block)", "isSuitableMatchDataType(getContext(), matchData)" })
        public Object setBlockLastMatch(DynamicObject block, DynamicObject matchData) {
            // The declaration frame belongs to the code that created the block, so the match
            // reaches that method's $~ and the block body sees it; a block without a declaration
            // frame is left alone.
            final MaterializedFrame declarationFrame = Layouts.PROC.getDeclarationFrame(block);
            if (declarationFrame != null) {
                setLastMatch(getContext(), declarationFrame, matchData);
            }
            return matchData;
        }

    }

    /** {@code Regexp.escape(str)}: the String with every pattern metacharacter escaped. */
    @CoreMethod(names = { "escape", "quote" }, onSingleton = true, needsSelf = false, required = 1)
    public abstract static class QuoteNode extends CoreMethodArrayArgumentsNode {

        @Child private ToStrNode toStrNode;

        // Lets the fallback dispatch again after to_str, so the converted String reaches
        // quoteString.
        public abstract DynamicObject executeQuote(VirtualFrame frame, Object raw);

        @Specialization(guards = "isRubyString(raw)")
        public DynamicObject quoteString(DynamicObject raw) {
            return createString(quote(StringOperations.rope(raw)));
        }

        @Specialization(guards = "isRubySymbol(raw)")
        public DynamicObject quoteSymbol(DynamicObject raw) {
            return createString(quote(Layouts.SYMBOL.getRope(raw)));
        }

        // Anything that is neither a String nor a Symbol goes through to_str and then back through
        // executeQuote.
        @Fallback
        public DynamicObject quote(VirtualFrame frame, Object raw) {
            if (toStrNode == null) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                toStrNode = insert(ToStrNodeGen.create(null));
            }
            return executeQuote(frame, toStrNode.executeToStr(frame, raw));
        }

        @TruffleBoundary
        private static Rope quote(Rope rope) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream(rope.byteLength());
            // Works byte by byte on the rope's bytes, changing only the ASCII bytes listed and
            // copying every other byte unchanged.
            for (byte b : rope.getBytes()) {
                switch (b) {
                    // Each of these bytes is written after a backslash: a.b c becomes a\.b\ c.
                    case '[': case ']': case '{': case '}': case '(': case ')': case '|': case '-': case '*':
                    case '.': case '\\': case '?': case '+': case '^': case '$': case '#': case ' ':
                        out.write('\\');
                        out.write(b);
                        break;
                    // Whitespace control bytes become letter escapes instead, so a tab turns into
                    // a backslash followed by t.
                    case '\t': out.write('\\'); out.write('t'); break;
                    case '\n': out.write('\\'); out.write('n'); break;
                    case '\r': out.write('\\'); out.write('r'); break;
                    case '\f': out.write('\\'); out.write('f'); break;
                    case 0x0B: out.write('\\'); out.write('v'); break;
                    default:
                        out.write(b);
                }
            }
            // The result keeps the input's encoding and code range; only ASCII bytes are added.
            return RopeOperations.create(out.toByteArray(), rope.getEncoding(), rope.getCodeRange());
        }

    }

    /** The MatchData of the first match at or after a character index, or nil ($~ is left alone). */
    @CoreMethod(names = "search_from", required = 2, lowerFixnumParameters = 1)
    public abstract static class SearchFromNode extends CoreMethodArrayArgumentsNode {

        @Specialization(guards = "isRubyString(string)")
        public Object searchFrom(VirtualFrame frame, DynamicObject regexp, DynamicObject string, int startPos) {
            checkInitialized(this, getContext(), regexp);
            final int length = StringOperations.rope(string).byteLength();
            // Searches forwards from the converted start to the end of the String.
            return search(getContext(), regexp, string, byteIndex(string, startPos), length, false);
        }

    }

    @CoreMethod(names = "source")
    public abstract static class SourceNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public Object source(DynamicObject regexp) {
            // An allocated Regexp still has a null source, so the initialized check comes before
            // the read.
            checkInitialized(this, getContext(), regexp);
            return createString(Layouts.REGEXP.getSource(regexp));
        }

    }

    /** {@code (?on-off:source)}. */
    @CoreMethod(names = "to_s")
    public abstract static class ToSNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public Object toS(DynamicObject regexp) {
            checkInitialized(this, getContext(), regexp);
            final Rope source = Layouts.REGEXP.getSource(regexp);
            // Wraps the decoded source in (? flags : source ), taking the flags text from
            // toOptionsString; the new String keeps the source's encoding.
            final String text = "(?" + Layouts.REGEXP.getOptions(regexp).toOptionsString() + ":" + RopeOperations.decodeRope(source) + ")";
            return createString(RopeOperations.create(text, source.getEncoding()));
        }

    }

    /** The names of the named groups, as Strings in the order they appear. */
    @CoreMethod(names = "names")
    public abstract static class RubiniusNamesNode extends CoreMethodArrayArgumentsNode {

        @TruffleBoundary
        @Specialization
        public Object rubiniusNames(DynamicObject regexp) {
            checkInitialized(this, getContext(), regexp);
            // The names come from the compiled Regex, so a Regexp with no named groups gives an
            // empty Array.
            final List<String> names = Layouts.REGEXP.getRegex(regexp).getNames();
            final Object[] strings = new Object[names.size()];
            for (int n = 0; n < strings.length; n++) {
                strings[n] = createString(names.get(n));
            }
            return createArray(strings);
        }

    }

    /** An uninitialized Regexp of the class (initialize gives it a pattern). */
    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public DynamicObject allocate(DynamicObject rubyClass) {
            // Regex and source stay null and the options are built from bits 0, so isInitialized
            // is false until regexp_initialize runs.
            return Layouts.REGEXP.createRegexp(Layouts.CLASS.getInstanceFactory(rubyClass), null, null,
                    RegexpOptions.fromEmbeddedOptions(0), null);
        }

    }

    @Primitive(name = "regexp_fixed_encoding_p")
    public abstract static class RegexpFixedEncodingPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization
        public boolean fixedEncoding(DynamicObject regexp) {
            // Has no initialized check; allocate and every other creation path set non-null
            // options.
            return Layouts.REGEXP.getOptions(regexp).isFixed();
        }

    }

    /** Gives an allocated Regexp its pattern (a String) and option bits. */
    @Primitive(name = "regexp_initialize", lowerFixnum = 1)
    public abstract static class RegexpInitializePrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization(guards = { "isRegexpLiteral(regexp)", "isRubyString(pattern)" })
        public DynamicObject initializeRegexpLiteral(DynamicObject regexp, DynamicObject pattern, int options) {
            // The literal flag is checked before the regex, so a literal Regexp raises
            // SecurityError rather than the already-initialized TypeError.
            throw new RaiseException(coreExceptions().securityError("can't modify literal regexp", this));
        }

        @Specialization(guards = { "!isRegexpLiteral(regexp)", "isInitialized(regexp)", "isRubyString(pattern)" })
        public DynamicObject initializeAlreadyInitialized(DynamicObject regexp, DynamicObject pattern, int options) {
            // A second initialize on a non-literal Regexp raises TypeError, so a Regexp's pattern
            // is set at most once.
            throw new RaiseException(coreExceptions().typeError("already initialized regexp", this));
        }

        @Specialization(guards = { "!isRegexpLiteral(regexp)", "!isInitialized(regexp)", "isRubyString(pattern)" })
        public DynamicObject initialize(DynamicObject regexp, DynamicObject pattern, int options) {
            final Rope source = StringOperations.rope(pattern);
            final RegexpOptions regexpOptions = RegexpOptions.fromEmbeddedOptions(options);
            // Compiling before any set means a bad pattern raises RegexpError and leaves the
            // Regexp uninitialized; the regex is set last, so isInitialized turns true only after
            // source and options are in place.
            final Regex regex = compile(this, getContext(), source, regexpOptions);
            Layouts.REGEXP.setSource(regexp, source);
            Layouts.REGEXP.setOptions(regexp, regexpOptions);
            Layouts.REGEXP.setRegex(regexp, regex);
            return regexp;
        }

    }

    @Primitive(name = "regexp_options")
    public abstract static class RegexpOptionsPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization(guards = "isInitialized(regexp)")
        public int options(DynamicObject regexp) {
            return Layouts.REGEXP.getOptions(regexp).toEmbeddedOptions();
        }

        @Specialization(guards = "!isInitialized(regexp)")
        public int optionsNotInitialized(DynamicObject regexp) {
            // An allocated Regexp raises TypeError here instead of reporting its default option
            // bits.
            throw new RaiseException(coreExceptions().typeError("uninitialized Regexp", this));
        }

    }

    /**
     * The MatchData of a match in the String between byte offsets start and end: searched forwards
     * from start, or backwards from end; nil if none ($~ is left alone).
     */
    @Primitive(name = "regexp_search_region", lowerFixnum = { 1, 2 })
    public abstract static class RegexpSearchRegionPrimitiveNode extends PrimitiveArrayArgumentsNode {

        @Specialization(guards = { "!isInitialized(regexp)", "isRubyString(string)" })
        public Object searchRegionNotInitialized(DynamicObject regexp, DynamicObject string, int start, int end, boolean forward) {
            throw new RaiseException(coreExceptions().typeError("uninitialized Regexp", this));
        }

        @Specialization(guards = { "isRubyString(string)", "!isValidEncoding(string)" })
        public Object searchRegionInvalidEncoding(DynamicObject regexp, DynamicObject string, int start, int end, boolean forward) {
            // A String with broken bytes raises ArgumentError naming its encoding before any
            // search runs.
            throw new RaiseException(coreExceptions().argumentError(invalidByteSequence(string), this));
        }

        /**
         * The searched String is copied for the MatchData by sharing its (immutable) rope, which is
         * what {@code dup} gives for a String; the substring node is not needed for flat ropes.
         */
        @Specialization(guards = { "isInitialized(regexp)", "isRubyString(string)", "isValidEncoding(string)" })
        public Object searchRegion(VirtualFrame frame, DynamicObject regexp, DynamicObject string, int start, int end, boolean forward,
                                   @Cached("create()") RopeNodes.MakeSubstringNode makeSubstringNode,
                                   @Cached("createMethodCall()") CallDispatchHeadNode dupNode) {
            // Forwards, start is the start and end is the range; backwards the two swap, so for
            // bytes 2 to 8 searched backwards, search gets start 8 and range 2.
            if (forward) {
                return search(getContext(), regexp, string, start, end, false);
            } else {
                return search(getContext(), regexp, string, end, start, false);
            }
        }

        @TruffleBoundary
        private static String invalidByteSequence(DynamicObject string) {
            final Encoding encoding = StringOperations.rope(string).getEncoding();
            return "invalid byte sequence in " + encoding.getName();
        }

    }

    /** TypeError for a Regexp that was allocated but never initialized. */
    static void checkInitialized(Node currentNode, RubyContext context, DynamicObject regexp) {
        // Only the regex field is checked, and the deopt keeps the throw out of compiled code.
        if (Layouts.REGEXP.getRegex(regexp) == null) {
            CompilerDirectives.transferToInterpreter();
            throw new RaiseException(context.getCoreExceptions().typeError("uninitialized Regexp", currentNode));
        }
    }

}
