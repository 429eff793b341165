/*
 * Arrays pass through unchanged. For other objects the metaclass is checked for to_ary, and its
 * absence gives a "no implicit conversion" TypeError. Otherwise to_ary is called, and its result
 * must itself be an Array or a TypeError is raised. Both error branches share one profile.
 */
package org.jruby.truffle.core.cast;

import com.oracle.truffle.api.CompilerDirectives;
import com.oracle.truffle.api.dsl.Cached;
import com.oracle.truffle.api.dsl.NodeChild;
import com.oracle.truffle.api.dsl.Specialization;
import com.oracle.truffle.api.frame.VirtualFrame;
import com.oracle.truffle.api.object.DynamicObject;
import com.oracle.truffle.api.profiles.BranchProfile;
import org.jruby.truffle.core.module.ModuleOperations;
import org.jruby.truffle.language.RubyGuards;
import org.jruby.truffle.language.RubyNode;
import org.jruby.truffle.language.control.RaiseException;
import org.jruby.truffle.language.dispatch.CallDispatchHeadNode;

/** An argument that must be an Array: an Array, or what the object's {@code to_ary} returns. */
@NodeChild(value = "child", type = RubyNode.class)
public abstract class ToAryNode extends RubyNode {

    /**
     * Created on the first non-Array value and reused after that.
     */
    @Child private CallDispatchHeadNode toAryNode;

    @Specialization(guards = "isRubyArray(array)")
    public DynamicObject coerceRubyArray(DynamicObject array) {
        return array;
    }

    @Specialization(guards = "!isRubyArray(object)")
    public DynamicObject coerceObject(VirtualFrame frame, Object object,
            @Cached("create()") BranchProfile errorProfile) {
        // Checking before calling means an object without to_ary gets the implicit-conversion
        // TypeError instead of a dispatch that finds no method.
        if (ModuleOperations.lookupMethod(coreLibrary().getMetaClass(object), "to_ary") == null) {
            errorProfile.enter();
            throw new RaiseException(coreExceptions().typeErrorNoImplicitConversion(object, "Array", this));
        }
        if (toAryNode == null) {
            // Invalidates compiled code because a child node is being added to the tree.
            CompilerDirectives.transferToInterpreterAndInvalidate();
            toAryNode = insert(CallDispatchHeadNode.createMethodCallOnSelf());
        }
        final Object result = toAryNode.call(frame, object, "to_ary", null);
        // The result is not converted further. A to_ary answering with nil or any other non-Array
        // is rejected, and an Array is returned as it is.
        if (RubyGuards.isRubyArray(result)) {
            return (DynamicObject) result;
        }
        errorProfile.enter();
        throw new RaiseException(coreExceptions().typeErrorCantConvertTo(object, "Array", "to_ary", result, this));
    }

}
