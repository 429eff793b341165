/*
 * Implements the Ruby methods of MatchData as Truffle nodes that read the fields of a MatchData
 * object through Layouts.MATCH_DATA. Indexing, captures, to_a and length work on the values array,
 * whose slot 0 is the whole match and whose later slots are the groups. begin and end go through
 * characterOffsets, which turns the byte-offset Region into a character-offset Region the first
 * time and stores it on the object, so later calls reuse it; byte_begin and byte_end read the byte
 * Region directly. Group names are turned into group numbers through the joni Regex of the
 * MatchData's Regexp. The source primitive is installed through a hand-written NodeFactory.
 */
package org.jruby.truffle.core.regexp;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.NodeFactory;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.Node;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.joni.Regex;
import org.joni.Region;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodNode;
import org.jruby.truffle.builtins.Primitive;
import org.jruby.truffle.builtins.PrimitiveNode;
import org.jruby.truffle.builtins.UnaryCoreMethodNode;
import org.jruby.truffle.core.cast.ToIntNode;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.rope.RopeOperations;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.NotProvided;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The Ruby methods of MatchData. Group texts are made when the match is made; character offsets
 * (for begin and end) when first asked for.
 */
@CoreClass("MatchData")
public abstract class MatchDataNodes {

    /** The character offsets of the groups of a MatchData (computed once from the byte offsets). */
    @TruffleBoundary
    public static Region characterOffsets(Object matchData) {
        // The argument must be a MatchData DynamicObject; any other object fails this cast with a
        // ClassCastException.
        final DynamicObject match = (DynamicObject) matchData;
        // A null field means the offsets were never asked for; once it is filled, the loop below
        // is skipped for every later begin or end call on this MatchData.
        Region charOffsets = Layouts.MATCH_DATA.getCharOffsets(match);
        if (charOffsets == null) {
            final Region byteOffsets = Layouts.MATCH_DATA.getRegion(match);
            final Rope rope = StringOperations.rope(Layouts.MATCH_DATA.getSource(match));
            // The new Region has one slot per byte-offset slot, so an index that passes the
            // numRegs bound in begin and end is valid in both Regions.
            charOffsets = new Region(byteOffsets.numRegs);
            // Each byte offset is mapped to a character index in the source rope; for a UTF-8
            // source starting with a two-byte character, a group at byte 2 is at character 1.
            for (int n = 0; n < byteOffsets.numRegs; n++) {
                // Slots that are -1 in the byte Region mark groups that did not take part; they
                // are skipped rather than converted.
                if (byteOffsets.beg[n] != -1) {
                    charOffsets.beg[n] = RopeOperations.characterIndex(rope, byteOffsets.beg[n]);
                    charOffsets.end[n] = RopeOperations.characterIndex(rope, byteOffsets.end[n]);
                }
            }
            // Stored only after every slot is filled, so a later reader never sees a half-built
            // Region.
            Layouts.MATCH_DATA.setCharOffsets(match, charOffsets);
        }
        return charOffsets;
    }

    /** The group number of a name in the MatchData's Regexp, or -1. */
    @TruffleBoundary
    private static int nameToGroup(DynamicObject matchData, Rope name) {
        // The name is decoded to a Java String and looked up in the compiled Regex, with this
        // match's byte Region passed in; the result indexes the values array directly.
        final Regex regex = Layouts.REGEXP.getRegex(Layouts.MATCH_DATA.getRegexp(matchData));
        return regex.nameToBackrefNumber(RopeOperations.decodeRope(name), Layouts.MATCH_DATA.getRegion(matchData));
    }

    /** {@code md[n]}, {@code md[start, length]}, {@code md[range]}, {@code md[name]}. */
    @CoreMethod(names = "[]", required = 1, optional = 1, lowerFixnumParameters = { 0, 1 })
    @NodeChildren({
            // Three children; when only one argument is given, length is NotProvided, which is how
            // the specializations tell md[i], md[name] and md[range] apart from md[start, length].
            @NodeChild(value = "receiver", type = RubyNode.class),
            @NodeChild(value = "index", type = RubyNode.class),
            @NodeChild(value = "length", type = RubyNode.class)
    })
    public abstract static class GetIndexNode extends CoreMethodNode {

        // Created on first use, only by the specialization that converts other index objects with
        // to_int.
        @Child private ToIntNode toIntNode;

        // Made without child nodes, for callers that pass the receiver and arguments as values
        // through executeGetIndex.
        public static GetIndexNode create() {
            return MatchDataNodesFactory.GetIndexNodeFactory.create(null);
        }

        // Entry point used by nodes built with create(), which runs the same specializations on
        // values already computed.
        public abstract Object executeGetIndex(VirtualFrame frame, Object matchData, Object index, Object length);

        // Negative indices count from the end; with three values, index -1 gives slot 2, while 3
        // or -4 give nil.
        @Specialization
        public Object getIndex(DynamicObject matchData, int index, NotProvided length,
                               @Cached("createBinaryProfile()") ConditionProfile indexOutOfBoundsProfile) {
            final Object[] values = Layouts.MATCH_DATA.getValues(matchData);
            final int normalizedIndex = index < 0 ? index + values.length : index;
            if (indexOutOfBoundsProfile.profile(normalizedIndex < 0 || normalizedIndex >= values.length)) {
                return nil();
            }
            return values[normalizedIndex];
        }

        // With three values, md[1, 5] caps the end at 3 and returns slots 1 and 2; md[3, 1] gives
        // an empty array because a start equal to the length is allowed; md[4, 1] or a negative
        // length gives nil.
        @TruffleBoundary
        @Specialization
        public Object getIndex(DynamicObject matchData, int index, int length) {
            final Object[] values = Layouts.MATCH_DATA.getValues(matchData);
            final int start = index < 0 ? index + values.length : index;
            if (start < 0 || start > values.length || length < 0) {
                return nil();
            }
            final int end = Math.min(values.length, start + length);
            return createArray(Arrays.copyOfRange(values, start, end));
        }

        // A Symbol index is looked up by name; an unknown name raises IndexError after entering
        // the branch profile.
        @Specialization(guards = "isRubySymbol(index)")
        public Object getIndexSymbol(DynamicObject matchData, DynamicObject index, NotProvided length,
                                     @Cached("create()") BranchProfile errorProfile,
                                     @Cached("createBinaryProfile()") ConditionProfile indexOutOfBoundsProfile) {
            return getIndexName(matchData, Layouts.SYMBOL.getRope(index), errorProfile);
        }

        // A String index is looked up by name like a Symbol, but with no branch profile;
        // getIndexName skips the profile when it is null.
        @Specialization(guards = "isRubyString(index)")
        public Object getIndexString(DynamicObject matchData, DynamicObject index, NotProvided length,
                                     @Cached("createBinaryProfile()") ConditionProfile indexOutOfBoundsProfile) {
            return getIndexName(matchData, StringOperations.rope(index), null);
        }

        /** Other indices are converted with {@code to_int}. */
        @Specialization(guards = { "!isRubySymbol(index)", "!isRubyString(index)", "!isIntRange(index)" })
        public Object getIndex(VirtualFrame frame, DynamicObject matchData, Object index, NotProvided length,
                               @Cached("createBinaryProfile()") ConditionProfile indexOutOfBoundsProfile) {
            // The child is inserted after invalidating, so compiled code built without it is
            // discarded and rebuilt.
            if (toIntNode == null) {
                CompilerDirectives.transferToInterpreterAndInvalidate();
                toIntNode = insert(ToIntNode.create());
            }
            // to_int may give a Long for values outside the int range; such an index always gives
            // nil.
            final Object intIndex = toIntNode.executeIntOrLong(frame, index);
            if (!(intIndex instanceof Integer)) {
                return nil();
            }
            // Delegates to the int specialization, so negative and out-of-range indices behave the
            // same as with an int index.
            return getIndex(matchData, (int) intIndex, length, indexOutOfBoundsProfile);
        }

        // With three values, 0..-1 gives all three, 1...1 gives an empty array, and 2..0 gives an
        // empty array because the copy end is raised to the start; a start past the length gives
        // nil.
        @TruffleBoundary
        @Specialization(guards = "isIntRange(range)")
        public Object getIndex(DynamicObject matchData, DynamicObject range, NotProvided length) {
            final Object[] values = Layouts.MATCH_DATA.getValues(matchData);
            final int begin = Layouts.INT_RANGE.getBegin(range);
            final int end = Layouts.INT_RANGE.getEnd(range);
            final int start = begin < 0 ? begin + values.length : begin;
            final int last = end < 0 ? end + values.length : end;
            if (start < 0 || start > values.length) {
                return nil();
            }
            // The end is made exclusive (one added for an inclusive range) and capped at the
            // number of values.
            final int exclusiveEnd = Math.min(values.length, Layouts.INT_RANGE.getExcludedEnd(range) ? last : last + 1);
            return createArray(Arrays.copyOfRange(values, start, Math.max(start, exclusiveEnd)));
        }

        // Resolves the name to a group number and returns that group's text, or nil if the group
        // did not take part.
        private Object getIndexName(DynamicObject matchData, Rope name, BranchProfile errorProfile) {
            final int group = nameToGroup(matchData, name);
            if (group == -1) {
                if (errorProfile != null) {
                    errorProfile.enter();
                }
                throw new RaiseException(coreExceptions().indexError(
                        "undefined group name reference: " + RopeOperations.decodeRope(name), this));
            }
            return Layouts.MATCH_DATA.getValues(matchData)[group];
        }

    }

    /** The character offset where group n begins (nil if it did not take part). */
    @CoreMethod(names = "begin", required = 1, lowerFixnumParameters = 0)
    @NodeChildren({
            @NodeChild(value = "receiver", type = RubyNode.class),
            @NodeChild(value = "index", type = RubyNode.class)
    })
    public abstract static class BeginNode extends CoreMethodNode {

        // Only indices from 0 up to the group count are read; any other int falls to the error
        // specialization below.
        @Specialization(guards = "inBounds(matchData, index)")
        public Object begin(DynamicObject matchData, int index) {
            // A -1 entry marks a group that did not take part and becomes nil.
            final int begin = characterOffsets(matchData).beg[index];
            return begin == -1 ? nil() : begin;
        }

        @Specialization(guards = "!inBounds(matchData, index)")
        public Object beginError(DynamicObject matchData, int index) {
            // Raises IndexError with the message shared with end.
            throw new RaiseException(coreExceptions().indexError(outOfMatches(index), this));
        }

        protected boolean inBounds(DynamicObject matchData, int index) {
            // Bounded by the byte Region's numRegs, which is also the size of the character Region
            // built from it.
            return index >= 0 && index < Layouts.MATCH_DATA.getRegion(matchData).numRegs;
        }

    }

    /** The texts of the capture groups (not the whole match). */
    @CoreMethod(names = "captures")
    @NodeChild(value = "receiver", type = RubyNode.class)
    public abstract static class CapturesNode extends CoreMethodNode {

        @Specialization
        public DynamicObject toA(DynamicObject matchData) {
            // Copying from slot 1 drops the whole match; with no groups this gives an empty array.
            final Object[] values = Layouts.MATCH_DATA.getValues(matchData);
            return createArray(Arrays.copyOfRange(values, 1, values.length));
        }

    }

    /** The character offset where group n ends (nil if it did not take part). */
    @CoreMethod(names = "end", required = 1, lowerFixnumParameters = 0)
    @NodeChildren({
            @NodeChild(value = "receiver", type = RubyNode.class),
            @NodeChild(value = "index", type = RubyNode.class)
    })
    public abstract static class EndNode extends CoreMethodNode {

        @Specialization(guards = "inBounds(matchData, index)")
        public Object end(DynamicObject matchData, int index) {
            // A -1 entry marks a group that did not take part and becomes nil.
            final int end = characterOffsets(matchData).end[index];
            return end == -1 ? nil() : end;
        }

        @Specialization(guards = "!inBounds(matchData, index)")
        public Object endError(DynamicObject matchData, int index) {
            // Raises IndexError with the message shared with begin.
            throw new RaiseException(coreExceptions().indexError(outOfMatches(index), this));
        }

        protected boolean inBounds(DynamicObject matchData, int index) {
            // Same bound as BeginNode: index from 0 up to numRegs.
            return index >= 0 && index < Layouts.MATCH_DATA.getRegion(matchData).numRegs;
        }

    }

    /** The byte offset where group n begins (nil if it did not take part). */
    @CoreMethod(names = "byte_begin", required = 1, lowerFixnumParameters = 0)
    @NodeChildren({
            @NodeChild(value = "receiver", type = RubyNode.class),
            @NodeChild(value = "index", type = RubyNode.class)
    })
    public abstract static class ByteBeginNode extends CoreMethodNode {

        @Specialization(guards = "inBounds(matchData, index)")
        public Object byteBegin(DynamicObject matchData, int index) {
            // Reads the byte Region directly, with no conversion to characters, so
            // characterOffsets is never triggered here.
            final int begin = Layouts.MATCH_DATA.getRegion(matchData).beg[index];
            return begin == -1 ? nil() : begin;
        }

        protected boolean inBounds(DynamicObject matchData, int index) {
            return index >= 0 && index < Layouts.MATCH_DATA.getRegion(matchData).numRegs;
        }

    }

    /** The byte offset where group n ends (nil if it did not take part). */
    @CoreMethod(names = "byte_end", required = 1, lowerFixnumParameters = 0)
    @NodeChildren({
            @NodeChild(value = "receiver", type = RubyNode.class),
            @NodeChild(value = "index", type = RubyNode.class)
    })
    public abstract static class ByteEndNode extends CoreMethodNode {

        @Specialization(guards = "inBounds(matchData, index)")
        public Object byteEnd(DynamicObject matchData, int index) {
            // Reads the byte Region directly, with no conversion to characters.
            final int end = Layouts.MATCH_DATA.getRegion(matchData).end[index];
            return end == -1 ? nil() : end;
        }

        protected boolean inBounds(DynamicObject matchData, int index) {
            return index >= 0 && index < Layouts.MATCH_DATA.getRegion(matchData).numRegs;
        }

    }

    /** The number of groups, the whole match included. */
    @CoreMethod(names = { "length", "size" })
    @NodeChild(value = "receiver", type = RubyNode.class)
    public abstract static class LengthNode extends CoreMethodNode {

        @Specialization
        public int length(DynamicObject matchData) {
            // Counts every slot of the values array, the whole match included, so a Regexp with
            // two groups gives 3.
            return Layouts.MATCH_DATA.getValues(matchData).length;
        }

    }

    /**
     * Returns the text before the match as it was stored when the match was made.
     */
    @CoreMethod(names = "pre_match")
    @NodeChild(value = "receiver", type = RubyNode.class)
    public abstract static class PreMatchNode extends CoreMethodNode {

        @Specialization
        public Object preMatch(DynamicObject matchData) {
            return Layouts.MATCH_DATA.getPre(matchData);
        }

    }

    /**
     * Returns the text after the match as it was stored when the match was made.
     */
    @CoreMethod(names = "post_match")
    @NodeChild(value = "receiver", type = RubyNode.class)
    public abstract static class PostMatchNode extends CoreMethodNode {

        @Specialization
        public Object postMatch(DynamicObject matchData) {
            return Layouts.MATCH_DATA.getPost(matchData);
        }

    }

    /** The whole match then the capture groups. */
    @CoreMethod(names = "to_a")
    @NodeChild(value = "receiver", type = RubyNode.class)
    public abstract static class ToANode extends CoreMethodNode {

        @Specialization
        public DynamicObject toA(DynamicObject matchData) {
            // The values array is cloned so the returned Ruby Array does not share storage with
            // the MatchData; changing the Array leaves later md[i] results unchanged.
            return createArray(Layouts.MATCH_DATA.getValues(matchData).clone());
        }

    }

    /** The matched text. */
    @CoreMethod(names = "to_s")
    @NodeChild(value = "receiver", type = RubyNode.class)
    public abstract static class ToSNode extends CoreMethodNode {

        @Specialization
        public DynamicObject toS(DynamicObject matchData) {
            // A new String is built from the rope of the matched text, so each call returns a
            // separate String object.
            return createString(StringOperations.rope(Layouts.MATCH_DATA.getGlobal(matchData)));
        }

    }

    @CoreMethod(names = "regexp")
    @NodeChild(value = "receiver", type = RubyNode.class)
    public abstract static class RegexpNode extends CoreMethodNode {

        @Specialization
        public DynamicObject regexp(DynamicObject matchData) {
            // Returns the Regexp that produced this match, as stored in the MatchData.
            return Layouts.MATCH_DATA.getRegexp(matchData);
        }

    }

    /** MatchData objects are made only by matching. */
    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends UnaryCoreMethodNode {

        @Specialization
        public DynamicObject allocate(DynamicObject rubyClass) {
            // Allocation always raises TypeError.
            throw new RaiseException(coreExceptions().typeError("allocator undefined for MatchData", this));
        }

    }

    /**
     * The copy of the searched String a MatchData keeps. The generated MatchDataNodesFactory leaves
     * this node out of getFactories (it has only RubiniusSourceNodeGen.create), so
     * {@link SourceNodeFactory} installs it.
     */
    @Primitive(name = "match_data_get_source")
    @NodeChild(value = "self", type = RubyNode.class)
    public abstract static class RubiniusSourceNode extends PrimitiveNode {

        /**
         * Returns the stored source object itself, not a new String.
         */
        @Specialization
        public DynamicObject rubiniusSource(DynamicObject matchData) {
            return Layouts.MATCH_DATA.getSource(matchData);
        }

    }

    /** The factory of RubiniusSourceNode, for the method installer. */
    public static final class SourceNodeFactory implements NodeFactory<RubiniusSourceNode> {

        @Override
        public RubiniusSourceNode createNode(Object... arguments) {
            // The single argument is the node giving self; the cast fails for any other kind of
            // argument.
            return MatchDataNodesFactory.RubiniusSourceNodeGen.create((RubyNode) arguments[0]);
        }

        @Override
        public Class<RubiniusSourceNode> getNodeClass() {
            return RubiniusSourceNode.class;
        }

        @Override
        public List<List<Class<?>>> getNodeSignatures() {
            // One signature with one RubyNode child, matching the single "self" NodeChild of
            // RubiniusSourceNode.
            return Collections.<List<Class<?>>>singletonList(Collections.<Class<?>>singletonList(RubyNode.class));
        }

        @Override
        public List<Class<? extends Node>> getExecutionSignature() {
            // Execution takes one RubyNode, again the self child.
            return Collections.<Class<? extends Node>>singletonList(RubyNode.class);
        }

    }

    /**
     * Builds the IndexError message used by begin and end, e.g. index 5 gives "index 5 out of
     * matches".
     */
    private static String outOfMatches(int index) {
        return "index " + index + " out of matches";
    }

}
