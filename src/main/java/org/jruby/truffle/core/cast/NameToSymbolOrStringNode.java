/*
 * Symbols and Strings pass through without any conversion. Any other object is converted with
 * to_str through ToStrNode.toStr, using a dispatch node that is created lazily the first time such
 * an object appears.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;

/**
 * A method or constant name as a Symbol or String: Symbols and Strings as they are, other objects
 * through {@code to_str}.
 */
@NodeChild(value = "child", type = RubyNode.class)
public abstract class NameToSymbolOrStringNode extends RubyNode {

    /**
     * Stays null until a value that is neither a Symbol nor a String arrives, so sites that only
     * see names never create it.
     */
    @Child private CallDispatchHeadNode toStrNode;

    public abstract DynamicObject executeToSymbolOrString(VirtualFrame frame, Object name);

    @Specialization(guards = "isRubySymbol(symbol)")
    public DynamicObject coerceRubySymbol(DynamicObject symbol) {
        return symbol;
    }

    @Specialization(guards = "isRubyString(string)")
    public DynamicObject coerceRubyString(DynamicObject string) {
        return string;
    }

    @Specialization(guards = { "!isRubySymbol(object)", "!isRubyString(object)" })
    public DynamicObject coerceObject(VirtualFrame frame, Object object,
            @Cached("create()") BranchProfile errorProfile) {
        if (toStrNode == null) {
            // Invalidation is needed because the node tree is about to change, and insert adopts
            // the new node as a child of this one.
            com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
            toStrNode = insert(CallDispatchHeadNode.createMethodCallOnSelf());
        }
        return ToStrNode.toStr(this, frame, toStrNode, object, errorProfile);
    }

}
