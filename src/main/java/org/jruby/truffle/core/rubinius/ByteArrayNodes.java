/*
 * Core methods of Rubinius::ByteArray over a ByteList stored in the object's layout. They read and
 * write single bytes with bounds checks, report the size, search for a string's bytes, and build a
 * new array with a string's bytes in front. allocate always raises TypeError, so Ruby code cannot
 * make instances this way; prepend makes them through the byte-array factory. set_byte changes the
 * receiver's ByteList in place, while prepend leaves the receiver as it was.
 */
package org.jruby.truffle.core.rubinius;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import com.oracle.truffle.api.profiles.ConditionProfile;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.builtins.CoreClass;
import org.jruby.truffle.builtins.CoreMethod;
import org.jruby.truffle.builtins.CoreMethodArrayArgumentsNode;
import org.jruby.truffle.builtins.UnaryCoreMethodNode;
import org.jruby.truffle.core.rope.Rope;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.util.ByteList;

/**
 * Rubinius::ByteArray: a fixed buffer of bytes, as String#data answers.
 */
@CoreClass("Rubinius::ByteArray")
public abstract class ByteArrayNodes {

    /**
     * get_byte: lowerFixnumParameters = 0 lowers the index argument to an int.
     */
    @CoreMethod(names = "get_byte", required = 1, lowerFixnumParameters = 0)
    public abstract static class GetByteNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public int getByte(DynamicObject bytes, int index,
                           @Cached("createBinaryProfile()") ConditionProfile nullByteIndexProfile) {
            final ByteList byteList = Layouts.BYTE_ARRAY.getBytes(bytes);
            // the byte just past the end reads as the terminating NUL
            if (nullByteIndexProfile.profile(index == byteList.length())) {
                return 0;
            }
            // index == length has already returned, so this rejects negatives and indices past the
            // end. The 0xff mask returns the byte as 0..255.
            if (index < 0 || index > byteList.length()) {
                throw new RaiseException(coreExceptions().indexError("index out of bounds", this));
            }
            return byteList.get(index) & 0xff;
        }

    }

    /** A new byte array of the string's bytes followed by this one's. */
    @CoreMethod(names = "prepend", required = 1)
    public abstract static class PrependNode extends CoreMethodArrayArgumentsNode {

        @Specialization(guards = "isRubyString(string)")
        public DynamicObject prepend(DynamicObject bytes, DynamicObject string) {
            final Rope rope = Layouts.STRING.getRope(string);
            final ByteList byteList = Layouts.BYTE_ARRAY.getBytes(bytes);
            // Sized for both parts up front; string "ab" before bytes [1, 2] gives a, b, 1, 2.
            final ByteList result = new ByteList(rope.byteLength() + byteList.length());
            result.append(rope.getBytes(), 0, rope.byteLength());
            // The backing array is read only up to length, since it can be longer than the
            // content.
            result.append(byteList.getUnsafeBytes(), 0, byteList.length());
            return Layouts.BYTE_ARRAY.createByteArray(coreLibrary().getByteArrayFactory(), result);
        }

    }

    @CoreMethod(names = "set_byte", required = 2, lowerFixnumParameters = { 0, 1 })
    public abstract static class SetByteNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public Object setByte(DynamicObject bytes, int index, int value,
                              @Cached("create()") BranchProfile errorProfile) {
            final ByteList byteList = Layouts.BYTE_ARRAY.getBytes(bytes);
            // Unlike get_byte, the index equal to the length is rejected here; the profile marks
            // the error branch as rarely taken.
            if (index < 0 || index >= byteList.length()) {
                errorProfile.enter();
                throw new RaiseException(coreExceptions().indexError("index out of bounds", this));
            }
            byteList.set(index, value);
            // Returns the value argument as given, not the byte read back.
            return value;
        }

    }

    @CoreMethod(names = "size")
    public abstract static class SizeNode extends CoreMethodArrayArgumentsNode {

        @Specialization
        public int size(DynamicObject bytes) {
            return Layouts.BYTE_ARRAY.getBytes(bytes).length();
        }

    }

    /** The index just after the first match of the pattern at or after {@code start}, below {@code length}; or nil. */
    @CoreMethod(names = "locate", required = 3, lowerFixnumParameters = { 1, 2 })
    public abstract static class LocateNode extends CoreMethodArrayArgumentsNode {

        @Specialization(guards = "isRubyString(pattern)")
        public Object locate(DynamicObject bytes, DynamicObject pattern, int start, int length) {
            final byte[] patternBytes = Layouts.STRING.getRope(pattern).getBytes();
            final ByteList byteList = Layouts.BYTE_ARRAY.getBytes(bytes);
            final byte[] data = byteList.getUnsafeBytes();
            // The search stops at the smaller of length and the array's size, and a negative start
            // is treated as 0.
            final int end = Math.min(length, byteList.length());
            outer:
            for (int n = Math.max(0, start); n + patternBytes.length <= end; n++) {
                for (int m = 0; m < patternBytes.length; m++) {
                    if (data[n + m] != patternBytes[m]) {
                        continue outer;
                    }
                }
                // Returns the index after the match, not where the match begins.
                return n + patternBytes.length;
            }
            return nil();
        }

    }

    @CoreMethod(names = "allocate", constructor = true)
    public abstract static class AllocateNode extends UnaryCoreMethodNode {

        @Specialization
        public DynamicObject allocate(DynamicObject rubyClass) {
            // allocate: it always raises TypeError, so no instance is created here.
            throw new RaiseException(coreExceptions().typeError("allocator undefined for Rubinius::ByteArray", this));
        }

    }

}
