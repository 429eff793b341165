/*
 * Specializations send primitives, nil and Bignums straight to nil without any method lookup and
 * return Hash objects unchanged. Any other object is checked for a to_hash method before it is
 * called. The error branch is profiled so that compiled code stays on the success path.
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

/**
 * The child's value as a Hash: a Hash as it is, an object with {@code to_hash} converted (a
 * TypeError if that gives no Hash), anything else nil.
 */
@NodeChild(value = "child", type = RubyNode.class)
public abstract class HashCastNode extends RubyNode {

    protected abstract RubyNode getChild();

    /**
     * Booleans and numeric primitives never convert, so they give nil directly.
     */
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

    @Specialization(guards = "isNil(nil)")
    public DynamicObject castNil(DynamicObject nil) {
        return nil();
    }

    @Specialization(guards = "isRubyBignum(value)")
    public DynamicObject castBignum(DynamicObject value) {
        return nil();
    }

    @Specialization(guards = "isRubyHash(hash)")
    public DynamicObject castHash(DynamicObject hash) {
        return hash;
    }

    @Specialization(guards = { "!isNil(object)", "!isRubyBignum(object)", "!isRubyHash(object)" })
    public DynamicObject cast(VirtualFrame frame, DynamicObject object, @Cached("create()") BranchProfile errorProfile) {
        // Looking the method up first means an object without to_hash yields nil rather than
        // dispatching a call that would find no method.
        if (!respondsToToHash(object)) {
            return nil();
        }
        // The call goes through the context's send, not through a cached dispatch node.
        final Object result = getContext().send(object, "to_hash", null);
        // A to_hash that answers with something other than a Hash is an error, not a nil result.
        if (!RubyGuards.isRubyHash(result)) {
            errorProfile.enter();
            throw new RaiseException(coreExceptions().typeErrorCantConvertTo(object, "Hash", "to_hash", result, this));
        }
        return (DynamicObject) result;
    }

    @CompilerDirectives.TruffleBoundary
    private boolean respondsToToHash(DynamicObject object) {
        // The lookup uses the object's metaclass.
        return ModuleOperations.lookupMethod(coreLibrary().getMetaClass(object), "to_hash") != null;
    }

    @Override
    public boolean isNil(Object value) {
        return super.isNil(value);
    }

}
