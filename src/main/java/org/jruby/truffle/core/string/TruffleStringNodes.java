/*
 * Exposes Truffle::String.truncate, called with a string and a byte length that is lowered to a
 * Java int. Three specializations split the length into negative, longer than the string's byte
 * length, and in range. The first two raise ArgumentError. The last replaces the string's rope
 * with the leading bytes of the old one, so the same string object is changed and returned.
 */
package org.jruby.truffle.core.string;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.core.rope.RopeNodes;
import org.jruby.truffle.language.control.RaiseException;

/**
 * Truffle::String: string operations for the Ruby side of the core library.
 */
@CoreClass("Truffle::String")
public abstract class TruffleStringNodes {

    /** Cuts a string to its first {@code newByteLength} bytes. */
    @CoreMethod(names = "truncate", onSingleton = true, needsSelf = false, required = 2, lowerFixnumParameters = 1)
    public abstract static class TruncateNode extends CoreMethodArrayArgumentsNode {

        /**
         * The test is strictly less than, so a length equal to the byte length is in range: a
         * 5-byte string can be truncated to 5, but 6 is too large.
         */
        public static boolean isNewLengthTooLarge(DynamicObject string, int newByteLength) {
            return Layouts.STRING.getRope(string).byteLength() < newByteLength;
        }

        /**
         * Only the length is guarded, so a negative length raises before the first argument is
         * tested to be a Ruby string.
         */
        @Specialization(guards = "newByteLength < 0")
        public DynamicObject truncateLengthNegative(DynamicObject string, int newByteLength) {
            throw new RaiseException(coreExceptions().argumentError("Invalid byte length: " + newByteLength, this));
        }

        @Specialization(guards = { "newByteLength >= 0", "isRubyString(string)", "isNewLengthTooLarge(string, newByteLength)" })
        public DynamicObject truncateLengthTooLong(DynamicObject string, int newByteLength) {
            // Truncating a 3-byte string to 10 gives the message "Invalid byte length: 10
            // (bytesize 3)".
            throw new RaiseException(coreExceptions().argumentError("Invalid byte length: " + newByteLength
                    + " (bytesize " + Layouts.STRING.getRope(string).byteLength() + ")", this));
        }

        @Specialization(guards = { "newByteLength >= 0", "isRubyString(string)", "!isNewLengthTooLarge(string, newByteLength)" })
        public DynamicObject truncate(DynamicObject string, int newByteLength,
                                      @Cached("create()") RopeNodes.MakeSubstringNode makeSubstringNode) {
            // The substring node takes the old rope, byte offset 0 and the byte count; for "hello"
            // and 2 the string then holds "he".
            Layouts.STRING.setRope(string, makeSubstringNode.executeMake(Layouts.STRING.getRope(string), 0, newByteLength));
            return string;
        }

    }

}
