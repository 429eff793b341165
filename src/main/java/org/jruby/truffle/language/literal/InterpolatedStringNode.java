/*
 * Evaluates each part in order and turns it into a Ruby String. The parts' ropes are gathered and
 * concatenated at a boundary, and the joined rope then becomes either a fresh String or a Symbol.
 */
package org.jruby.truffle.language.literal;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.nodes.ExplodeLoop;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.source.SourceSection;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.RubyContext;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.core.rope.RopeOperations;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;

/**
 * {@code "a#{b}c"}: each part that is not a String is converted with {@code to_s} (when that gives
 * no String, the object's default {@code #<Class>} form is used); the parts are joined into a new
 * String. With {@code toSymbol}, the result is the Symbol of that text ({@code :"a#{b}"}).
 */
public class InterpolatedStringNode extends RubyNode {

    @Children private final RubyNode[] children;
    private final boolean toSymbol;

    @Child private CallDispatchHeadNode toSNode = CallDispatchHeadNode.createMethodCallOnSelf();

    public InterpolatedStringNode(RubyContext context, SourceSection sourceSection, RubyNode[] children, boolean toSymbol) {
        super(context, sourceSection);
        this.children = children;
        this.toSymbol = toSymbol;
    }

    @ExplodeLoop
    @Override
    public Object execute(VirtualFrame frame) {
        final Rope[] ropes = new Rope[children.length];
        for (int n = 0; n < children.length; n++) {
            Object value = children[n].execute(frame);
            if (!RubyGuards.isRubyString(value)) {
                // to_s is called with no arguments. A result that is not a Ruby String, e.g. nil
                // from an overridden to_s, falls back to anyToS.
                final Object converted = toSNode.call(frame, value, "to_s", null);
                value = RubyGuards.isRubyString(converted) ? converted : createString(anyToS(value));
            }
            // By here value is always a Ruby String, so the cast holds.
            ropes[n] = StringOperations.rope((DynamicObject) value);
        }
        final Rope joined = join(ropes);
        if (toSymbol) {
            return getSymbol(joined);
        }
        return createString(joined);
    }

    @TruffleBoundary
    private static Rope join(Rope[] ropes) {
        Rope joined = RopeOperations.EMPTY_UTF8_ROPE;
        for (Rope rope : ropes) {
            // Starting from an empty UTF-8 rope, each concat takes the next rope's encoding while
            // joined is still empty, and joined's encoding afterwards. So for parts "", A, B the
            // result keeps A's encoding.
            joined = RopeOperations.concat(joined, rope, joined.isEmpty() ? rope.getEncoding() : joined.getEncoding());
        }
        return joined;
    }

    @TruffleBoundary
    private String anyToS(Object value) {
        // Uses the name of the value's logical class, e.g. #<Foo> for an instance of Foo.
        return "#<" + Layouts.MODULE.getFields(coreLibrary().getLogicalClass(value)).getName() + ">";
    }

}
