/*
 * Turns a path argument into a Ruby String. A String is returned as it is. Any other value is
 * first replaced by its to_path answer if it responds to to_path, and the result is returned if it
 * is a String. Otherwise the result goes through the same to_str check as ToStrNode, which raises
 * TypeError when no String comes back.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.SnippetNode;

/**
 * A path argument as a String: Strings as they are, other objects through {@code to_path} if they
 * have it, then {@code to_str} (TypeError if neither answers a String).
 */
@NodeChild(value = "child", type = RubyNode.class)
public abstract class ToPathNode extends RubyNode {

    /**
     * Created lazily and shared with ToStrNode.toStr for the respond_to? and to_str calls.
     */
    @Child private org.jruby.truffle.language.dispatch.CallDispatchHeadNode toStrNode;

    @Specialization(guards = "isRubyString(path)")
    public DynamicObject coerceRubyString(DynamicObject path) {
        return path;
    }

    @Specialization(guards = "!isRubyString(object)")
    public DynamicObject coerceObject(VirtualFrame frame, Object object,
                                      @Cached("new()") SnippetNode snippetNode) {
        // The Ruby snippet keeps the object itself when it lacks to_path, so that plain value then
        // goes through to_str.
        final Object path = snippetNode.execute(frame, "object.respond_to?(:to_path) ? object.to_path : object", "object", object);
        if (RubyGuards.isRubyString(path)) {
            return (DynamicObject) path;
        }
        // The dispatch node is inserted on first use, in the interpreter.
        if (toStrNode == null) {
            com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
            toStrNode = insert(org.jruby.truffle.language.dispatch.CallDispatchHeadNode.createMethodCallOnSelf());
        }
        // A new BranchProfile is made on each call here, unlike in ToStrNode, which caches one per
        // specialization.
        return ToStrNode.toStr(this, frame, toStrNode, path, com.oracle.truffle.api.profiles.BranchProfile.create());
    }

}
