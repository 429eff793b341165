/*
 * Reads the last match of the current method and returns one part of it, picked by a reference
 * code fixed at construction. execute gets the last match from RegexpNodes.getLastMatch on the
 * materialized frame. It returns that value as is when it is nil or when the whole MatchData is
 * wanted. Otherwise read takes one entry from the MatchData's values array or returns its stored
 * pre- or post-match String. isDefined runs the same read and turns a nil result into nil and
 * anything else into the String "global-variable".
 */
package org.jruby.truffle.core.regexp;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.language.RubyNode;

/**
 * A read of the last match of the running method: {@code $~} itself, a group {@code $1} ...
 * ({@code $&} is group 0), {@code $`} (pre-match), {@code $'} (post-match), {@code $+} (the last
 * group that matched). nil when there is no last match.
 */
public class MatchReferenceNode extends RubyNode {

    /**
     * The four codes are negative so they stay apart from group numbers, which start at 0 for the
     * whole match.
     */
    public static final int MATCH_DATA = -1;
    public static final int PRE = -2;
    public static final int POST = -3;
    public static final int LAST_GROUP = -4;

    /** A group number, or one of the constants above. */
    private final int reference;

    /**
     * Group numbers reach this constructor directly, while backReference maps the punctuation
     * forms to 0 or to one of the codes.
     */
    public MatchReferenceNode(RubyContext context, SourceSection sourceSection, int reference) {
        super(context, sourceSection);
        this.reference = reference;
    }

    /** The node of a back reference {@code $& $` $' $+} (by its character). */
    public static MatchReferenceNode backReference(RubyContext context, SourceSection sourceSection, char kind) {
        // $& is the whole match, so it becomes group 0 rather than a code of its own; any other
        // character raises IllegalArgumentException.
        switch (kind) {
            case '&':
                return new MatchReferenceNode(context, sourceSection, 0);
            case '`':
                return new MatchReferenceNode(context, sourceSection, PRE);
            case '\'':
                return new MatchReferenceNode(context, sourceSection, POST);
            case '+':
                return new MatchReferenceNode(context, sourceSection, LAST_GROUP);
            default:
                throw new IllegalArgumentException("unknown back reference $" + kind);
        }
    }

    @Override
    public Object execute(VirtualFrame frame) {
        // The frame is materialized because getLastMatch walks out to the outermost declaration
        // frame and reads a slot there.
        final Object matchData = RegexpNodes.getLastMatch(getContext(), frame.materialize());
        // nil is returned before the cast, so read only ever receives a MatchData; MATCH_DATA
        // hands back $~ itself without looking at its values.
        if (matchData == nil() || reference == MATCH_DATA) {
            return matchData;
        }
        return read((DynamicObject) matchData);
    }

    /**
     * The switch is on a final field, so a given node always takes the same branch.
     */
    @TruffleBoundary
    private Object read(DynamicObject matchData) {
        final Object[] values = Layouts.MATCH_DATA.getValues(matchData);
        switch (reference) {
            case PRE:
                return Layouts.MATCH_DATA.getPre(matchData);
            case POST:
                return Layouts.MATCH_DATA.getPost(matchData);
            case LAST_GROUP:
                // Scans from the highest group down and stops above 0, so group 0 is never the
                // answer: for values [m, nil, "b", nil] it returns "b", and with no group matched
                // it returns nil.
                for (int n = values.length - 1; n > 0; n--) {
                    if (values[n] != nil()) {
                        return values[n];
                    }
                }
                return nil();
            default:
                // A group past the last one is nil rather than an error: with a values array of
                // length 3, $5 gives nil.
                return reference < values.length ? values[reference] : nil();
        }
    }

    @Override
    public Object isDefined(VirtualFrame frame) {
        // defined?($1) and the like give nil exactly when reading gives nil, which includes a
        // group that took no part in the match.
        if (execute(frame) == nil()) {
            return nil();
        }
        return coreStrings().createString("global-variable");
    }

}
