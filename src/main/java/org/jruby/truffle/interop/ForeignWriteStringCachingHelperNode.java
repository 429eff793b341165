/*
 * Classifies a WRITE name before ForeignWriteStringCachedHelperNode performs the write, through
 * two complementary specializations on isStringLike. A string-like name is converted once to a
 * Java string and tested for a leading @ with the read step's rule. Any other name is passed on
 * with a null string name and isIVar false. Unlike the read step, a Ruby String receiver gets no
 * byte-index handling here.
 */
package org.jruby.truffle.interop;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.NodeChildren;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.core.cast.NameToJavaStringNode;
import org.jruby.truffle.language.RubyNode;

/**
 * The WRITE message on a Ruby object, first step: a String, Symbol or Java string name goes on as
 * a Java string (with whether it names an instance variable); another name or index as it is.
 */
@NodeChildren({
        @NodeChild(value = "receiver", type = RubyNode.class),
        @NodeChild(value = "name", type = RubyNode.class),
        @NodeChild(value = "value", type = RubyNode.class)
})
abstract class ForeignWriteStringCachingHelperNode extends RubyNode {

    @Child private IsStringLikeNode isStringLikeNode;

    public abstract Object executeStringCachingHelper(VirtualFrame frame, DynamicObject receiver, Object name, Object value);

    @Specialization(guards = "isStringLike(name)")
    public Object cacheStringLikeAndForward(VirtualFrame frame, DynamicObject receiver, Object name, Object value,
                                            @Cached("create()") NameToJavaStringNode toJavaStringNode,
                                            @Cached("createNextHelper()") ForeignWriteStringCachedHelperNode nextHelper) {
        final String nameAsJavaString = toJavaStringNode.executeToJavaString(frame, name);
        // Reusing the read step's rule means "@x" counts as a variable and "x" as a method name on
        // both paths.
        final boolean isIVar = ForeignReadStringCachingHelperNode.isIVar(nameAsJavaString);
        // The original name is kept next to its Java form, since a []= call receives the original.
        return nextHelper.executeStringCachedHelper(frame, receiver, name, nameAsJavaString, isIVar, value);
    }

    @Specialization(guards = "!isStringLike(name)")
    public Object passThroughNonString(VirtualFrame frame, DynamicObject receiver, Object name, Object value,
                                       @Cached("createNextHelper()") ForeignWriteStringCachedHelperNode nextHelper) {
        // A null stringName sends the next helper straight to []=, for example for an Integer
        // index into an Array.
        return nextHelper.executeStringCachedHelper(frame, receiver, name, null, false, value);
    }

    protected boolean isStringLike(Object value) {
        if (isStringLikeNode == null) {
            // Created on first use and adopted through insert.
            isStringLikeNode = insert(IsStringLikeNode.create());
        }
        return isStringLikeNode.executeIsStringLike(value);
    }

    protected ForeignWriteStringCachedHelperNode createNextHelper() {
        // All five children are null because the helper is run only through
        // executeStringCachedHelper with explicit arguments.
        return ForeignWriteStringCachedHelperNodeGen.create(null, null, null, null, null);
    }

}
