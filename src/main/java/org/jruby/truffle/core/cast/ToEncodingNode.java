/*
 * Maps a Ruby value to the jcodings Encoding behind it, with one specialization per kind of value.
 * Strings and Symbols give their rope's encoding. A Regexp gives the encoding of the String its
 * source method answers. An Encoding object gives the one it wraps, and every other value gives
 * null, so callers must be ready for null.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Fallback;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jcodings.Encoding;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.string.StringOperations;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.dispatch.DispatchOperations;

/**
 * The encoding of a value: of a String's, Symbol's or Regexp's content, of an Encoding object;
 * null (no encoding) for anything else.
 */
@NodeChild(value = "value", type = RubyNode.class)
public abstract class ToEncodingNode extends RubyNode {

    public static ToEncodingNode create() {
        // Built with no child node, so the caller supplies the value through executeToEncoding.
        return ToEncodingNodeGen.create(null);
    }

    public abstract Encoding executeToEncoding(Object value);

    @Specialization(guards = "isRubyString(value)")
    public Encoding stringToEncoding(DynamicObject value) {
        return StringOperations.rope(value).getEncoding();
    }

    @Specialization(guards = "isRubySymbol(value)")
    public Encoding symbolToEncoding(DynamicObject value) {
        return Layouts.SYMBOL.getRope(value).getEncoding();
    }

    /** A regexp's encoding is its source's, asked through Regexp#source. */
    @TruffleBoundary
    @Specialization(guards = "isRubyRegexp(value)")
    public Encoding regexpToEncoding(DynamicObject value) {
        // Regexp#source goes through a full dynamic call, which is why this specialization sits
        // behind a TruffleBoundary. Its answer is cast to a String and handled as one.
        return stringToEncoding((DynamicObject) DispatchOperations.send(getContext(), value, "source", null));
    }

    @Specialization(guards = "isRubyEncoding(value)")
    public Encoding rubyEncodingToEncoding(DynamicObject value) {
        return Layouts.ENCODING.getEncoding(value);
    }

    @Fallback
    public Encoding failure(Object value) {
        // Covers nil, numbers and any object of another class; no error is raised here.
        return null;
    }

}
