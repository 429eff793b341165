/*
 * Answers the encoding_get_object_encoding primitive by the kind of its argument. Strings and
 * Symbols take the encoding of their rope and map it to the Ruby Encoding object through the
 * context's encoding manager. An Encoding is returned as it is, a Regexp is asked for its source
 * and handled as that String, and any other object yields nil. The last guard excludes exactly the
 * four kinds the others accept, so each object matches one case.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.CompilerDirectives.TruffleBoundary;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.Primitive;
import org.jruby.truffle.builtins.PrimitiveArrayArgumentsNode;
import org.jruby.truffle.language.dispatch.DispatchOperations;

/**
 * Primitives of Encoding reached from the Ruby side of the core library.
 */
public abstract class EncodingPrimitiveNodes {

    /** The Encoding of a String, Symbol, Regexp or Encoding; nil for other objects. */
    @Primitive(name = "encoding_get_object_encoding", needsSelf = false)
    public static abstract class EncodingGetObjectEncodingNode extends PrimitiveArrayArgumentsNode {

        @Specialization(guards = "isRubyString(string)")
        public DynamicObject encodingGetObjectEncodingString(DynamicObject string) {
            // The rope holds the Java-level encoding; the manager looks up the matching Ruby
            // Encoding object.
            return getContext().getEncodingManager().getRubyEncoding(Layouts.STRING.getRope(string).getEncoding());
        }

        @Specialization(guards = "isRubySymbol(symbol)")
        public DynamicObject encodingGetObjectEncodingSymbol(DynamicObject symbol) {
            return getContext().getEncodingManager().getRubyEncoding(Layouts.SYMBOL.getRope(symbol).getEncoding());
        }

        @Specialization(guards = "isRubyEncoding(encoding)")
        public DynamicObject encodingGetObjectEncoding(DynamicObject encoding) {
            return encoding;
        }

        /** A regexp's encoding is its source's, asked through Regexp#source. */
        @TruffleBoundary
        @Specialization(guards = "isRubyRegexp(regexp)")
        public DynamicObject encodingGetObjectEncodingRegexp(DynamicObject regexp) {
            // The cast relies on source returning a String; the result is passed straight to the
            // String case, not dispatched again.
            final DynamicObject source = (DynamicObject) DispatchOperations.send(getContext(), regexp, "source", null);
            return encodingGetObjectEncodingString(source);
        }

        @Specialization(guards = { "!isRubyString(object)", "!isRubySymbol(object)", "!isRubyEncoding(object)", "!isRubyRegexp(object)" })
        public DynamicObject encodingGetObjectEncodingNil(DynamicObject object) {
            return nil();
        }

    }

}
