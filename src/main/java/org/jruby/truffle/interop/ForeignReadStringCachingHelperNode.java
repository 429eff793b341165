/*
 * Classifies a READ name before ForeignReadStringCachedHelperNode resolves it. A string-like name
 * is converted once to a Java string and tagged by its leading @. An int index on a Ruby String is
 * answered here from the rope's bytes and never reaches the second step. Any other name on any
 * other receiver is forwarded with a null string name. Each forwarding specialization caches its
 * own instance of the next helper.
 */
package org.jruby.truffle.interop;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.ImportStatic;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.Layouts;
import org.jruby.truffle.core.cast.NameToJavaStringNode;
import org.jruby.truffle.core.string.StringCachingGuards;
import org.jruby.truffle.language.RubyNode;

/**
 * The READ message on a Ruby object, first step: a String, Symbol or Java string name goes on as a
 * Java string (with whether it names an instance variable); an integer index into a Ruby String
 * reads a byte (0 past the end, as a C string would); another index goes on as it is.
 */
@ImportStatic(StringCachingGuards.class)
@NodeChildren({
        @NodeChild(value = "receiver", type = RubyNode.class),
        @NodeChild(value = "name", type = RubyNode.class)
})
abstract class ForeignReadStringCachingHelperNode extends RubyNode {

    @Child private IsStringLikeNode isStringLikeNode;

    public abstract Object executeStringCachingHelper(VirtualFrame frame, DynamicObject receiver, Object name);

    @Specialization(guards = "isStringLike(name)")
    public Object cacheStringLikeAndForward(VirtualFrame frame, DynamicObject receiver, Object name,
                                            @Cached("create()") NameToJavaStringNode toJavaStringNode,
                                            @Cached("createNextHelper()") ForeignReadStringCachedHelperNode nextHelper) {
        final String nameAsJavaString = toJavaStringNode.executeToJavaString(frame, name);
        // For example "@count" gives true, while "count" and the empty string give false.
        final boolean isIVar = isIVar(nameAsJavaString);
        // The original name travels with its Java form: the Java string drives the lookups, and
        // the original is what [] would receive.
        return nextHelper.executeStringCachedHelper(frame, receiver, name, nameAsJavaString, isIVar);
    }

    @Specialization(guards = { "isRubyString(receiver)", "inRange(receiver, index)" })
    public int indexString(DynamicObject receiver, int index) {
        // For a 3-byte string, index 1 returns the byte at offset 1 as an int.
        return Layouts.STRING.getRope(receiver).get(index);
    }

    @Specialization(guards = { "isRubyString(receiver)", "!inRange(receiver, index)" })
    public int indexStringOutOfRange(DynamicObject receiver, int index) {
        // Any index outside 0 to byteLength - 1, for example -1 or 3 on a 3-byte string, reads as
        // 0 instead of failing.
        return 0;
    }

    @Specialization(guards = { "!isRubyString(receiver)", "!isStringLike(index)" })
    public Object indexObject(VirtualFrame frame, DynamicObject receiver, Object index,
                              @Cached("createNextHelper()") ForeignReadStringCachedHelperNode nextHelper) {
        // With stringName null and isIVar false, the next helper can only take its [] path.
        return nextHelper.executeStringCachedHelper(frame, receiver, index, null, false);
    }

    protected boolean inRange(DynamicObject string, int index) {
        // The bound is byteLength, so the index counts bytes, not characters.
        return index >= 0 && index < Layouts.STRING.getRope(string).byteLength();
    }

    protected boolean isStringLike(Object value) {
        if (isStringLikeNode == null) {
            // Created on first use and adopted through insert.
            isStringLikeNode = insert(IsStringLikeNode.create());
        }
        return isStringLikeNode.executeIsStringLike(value);
    }

    protected static boolean isIVar(String name) {
        // The empty test protects charAt(0); the write step calls this same method, so both paths
        // agree on what names a variable.
        return !name.isEmpty() && name.charAt(0) == '@';
    }

    protected ForeignReadStringCachedHelperNode createNextHelper() {
        // All children are null because the helper is run only through executeStringCachedHelper
        // with explicit arguments.
        return ForeignReadStringCachedHelperNodeGen.create(null, null, null, null);
    }

}
