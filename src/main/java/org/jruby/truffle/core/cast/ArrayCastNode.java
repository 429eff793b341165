/*
 * Maps a value to an Array, to nil, or to a TypeError. Primitives and Bignums give nil without a
 * method call, and Arrays pass through. nil follows nilBehavior, which the no-argument constructor
 * sets to NIL. Any other object is sent to_ary only if its class defines it, and the result must
 * be nil or an Array.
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

/**
 * Tries to see a value as an Array: an Array is itself, an object with {@code to_ary} gives what
 * that returns (which must be an Array or nil), anything else nil. nil itself gives what the
 * {@link SplatCastNode.NilBehavior} says.
 */
@NodeChild(value = "child", type = RubyNode.class)
public abstract class ArrayCastNode extends RubyNode {

    /**
     * Chooses what nil maps to; it is fixed at construction.
     */
    private final SplatCastNode.NilBehavior nilBehavior;

    @Child private CallDispatchHeadNode toArrayNode;

    public ArrayCastNode() {
        this(SplatCastNode.NilBehavior.NIL);
    }

    public ArrayCastNode(SplatCastNode.NilBehavior nilBehavior) {
        this.nilBehavior = nilBehavior;
    }

    protected abstract RubyNode getChild();

    @Specialization
    public DynamicObject cast(boolean value) {
        return nil();
    }

    @Specialization
    public DynamicObject cast(int value) {
        return nil();
    }

    @Specialization
    public DynamicObject cast(long value) {
        return nil();
    }

    @Specialization
    public DynamicObject cast(double value) {
        return nil();
    }

    @Specialization(guards = "isRubyBignum(value)")
    public DynamicObject castBignum(DynamicObject value) {
        return nil();
    }

    @Specialization(guards = "isRubyArray(array)")
    public DynamicObject castArray(DynamicObject array) {
        return array;
    }

    @Specialization(guards = "isNil(nil)")
    public Object cast(Object nil) {
        // EMPTY_ARRAY gives [], ARRAY_WITH_NIL gives [nil], and NIL gives nil itself.
        switch (nilBehavior) {
            case EMPTY_ARRAY:
                return createArray(null, 0);
            case ARRAY_WITH_NIL:
                return createArray(new Object[]{ nil() }, 1);
            default:
                return nil();
        }
    }

    /**
     * The guards keep nil, Bignums and Arrays on their own specializations, so only other objects
     * reach the to_ary path.
     */
    @Specialization(guards = { "!isNil(object)", "!isRubyBignum(object)", "!isRubyArray(object)" })
    public Object cast(VirtualFrame frame, DynamicObject object,
            @Cached("create()") BranchProfile errorProfile) {
        // The lookup comes first so that an object without to_ary is never sent the message and
        // gives nil without a NoMethodError or method_missing.
        if (ModuleOperations.lookupMethod(coreLibrary().getMetaClass(object), "to_ary") == null) {
            return nil();
        }
        // The dispatch node is created on first use; invalidating drops compiled code that was
        // made without it.
        if (toArrayNode == null) {
            CompilerDirectives.transferToInterpreterAndInvalidate();
            toArrayNode = insert(CallDispatchHeadNode.createMethodCallOnSelf());
        }
        final Object result = toArrayNode.call(frame, object, "to_ary", null);
        // A to_ary result other than nil or an Array raises TypeError naming both the object and
        // the result.
        if (result == nil() || RubyGuards.isRubyArray(result)) {
            return result;
        }
        // The profile marks the error branch as taken, so compiled code leaves it out until it
        // runs.
        errorProfile.enter();
        throw new RaiseException(coreExceptions().typeErrorCantConvertTo(object, "Array", "to_ary", result, this));
    }

}
