/*
 * Converts a value implicitly to a Ruby String. A String is returned unchanged. Any other value
 * goes through the static toStr helper, which ToPathNode also uses. The helper asks
 * respond_to?(:to_str, true) first and only then sends to_str, whose answer must be a String.
 * Every failure raises TypeError.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;

/**
 * Converts a value to a Ruby String implicitly: Strings as they are, other objects through
 * {@code to_str}, which must answer a String. TypeError otherwise.
 */
@NodeChild(value = "child", type = RubyNode.class)
public abstract class ToStrNode extends RubyNode {

    /**
     * Inserted lazily the first time a non-String value arrives.
     */
    @Child private CallDispatchHeadNode toStrNode;

    public abstract DynamicObject executeToStr(VirtualFrame frame, Object object);

    @Specialization(guards = "isRubyString(string)")
    public DynamicObject coerceRubyString(DynamicObject string) {
        return string;
    }

    @Specialization(guards = "!isRubyString(object)")
    public DynamicObject coerceObject(VirtualFrame frame, Object object, @Cached("create()") BranchProfile errorProfile) {
        if (toStrNode == null) {
            com.oracle.truffle.api.CompilerDirectives.transferToInterpreterAndInvalidate();
            toStrNode = insert(CallDispatchHeadNode.createMethodCallOnSelf());
        }
        // Each specialization instance keeps its own cached BranchProfile, so the error paths are
        // profiled per node.
        return toStr(this, frame, toStrNode, object, errorProfile);
    }

    /** Calls {@code to_str} if the object responds to it and checks that it answers a String. */
    static DynamicObject toStr(RubyNode node, VirtualFrame frame, CallDispatchHeadNode toStrNode, Object object, BranchProfile errorProfile) {
        // The second argument true makes respond_to? count a private to_str as well. The call on
        // self can then invoke it.
        final Object respondTo = toStrNode.call(frame, object, "respond_to?", null, node.getContext().getSymbol("to_str"), true);
        // An answer that is not a Java Boolean is treated as false, so for example a nil answer
        // also raises "no implicit conversion" TypeError.
        if (!(respondTo instanceof Boolean) || !(Boolean) respondTo) {
            errorProfile.enter();
            throw new RaiseException(node.getContext().getCoreExceptions().typeErrorNoImplicitConversion(object, "String", node));
        }
        final Object coerced = toStrNode.call(frame, object, "to_str", null);
        // A to_str that answers anything but a String, such as an Integer, raises the
        // can't-convert TypeError naming to_str and the answer.
        if (RubyGuards.isRubyString(coerced)) {
            return (DynamicObject) coerced;
        }
        errorProfile.enter();
        throw new RaiseException(node.getContext().getCoreExceptions().typeErrorCantConvertTo(object, "String", "to_str", coerced, node));
    }

}
